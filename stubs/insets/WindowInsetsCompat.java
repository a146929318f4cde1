package insets;

// Compile-only stand-in for androidx WindowInsetsCompat's internals: nothing in the app reaches it.
public abstract class WindowInsetsCompat {

    public InsetsHolder holder;

    public abstract int getBottomInset();
}
