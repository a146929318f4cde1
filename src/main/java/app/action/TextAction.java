/*
 * Base for runnables that hold a text to apply when run.
 */
package app.action;

/**
 * Writes text, set just before run, into one attribute of a view or menu item.
 */
public abstract class TextAction implements Runnable {
    public CharSequence text;

    public TextAction() {
    }
}
