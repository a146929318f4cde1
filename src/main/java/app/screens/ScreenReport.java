package app.screens;

import screens.ScreenValues;

import java.util.HashSet;

public final class ScreenReport extends ScreenValues {
    public final HashSet<String> textValues = texts;
    public final HashSet<String> imageValues = images;
}
