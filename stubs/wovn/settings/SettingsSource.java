package wovn.settings;

// Compile-only stand-in for a settings source of the kind 0 holder: nothing in the app reaches it.
public class SettingsSource {
}
