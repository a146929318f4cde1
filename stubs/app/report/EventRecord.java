package app.report;

// Compile-only stand-in for the transport runtime's EventInternal: nothing in the app reaches it.
public class EventRecord extends LogEvent {
}
