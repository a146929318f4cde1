/*
 * Per-screen collection of values to report; the hash sets keep each text or image URL only once.
 */
package app.screens;

import java.util.HashSet;

/**
 * Texts and image URLs of one screen waiting to be reported, guarded by lock.
 */
public final class ScreenReport {
    public final Object lock = new Object();
    public boolean dirty;
    public final HashSet<String> textValues = new HashSet<>();
    public final HashSet<String> imageValues = new HashSet<>();
}
