package screens;

import java.util.HashSet;

/**
 * Texts and image URLs of one screen waiting to be reported, guarded by lock.
 */
public class ScreenValues {
    public final Object lock = new Object();
    public boolean dirty;
    public final HashSet<String> texts = new HashSet<>();
    public final HashSet<String> images = new HashSet<>();
}
