package app.text;

// Compile-only stand-in for Material's TextDrawableHelper.TextDrawableDelegate: nothing in the app reaches it.
public interface TextDelegate {
}
