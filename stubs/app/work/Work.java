package app.work;

// Compile-only stand-in for androidx ModernAsyncTask's background work: nothing in the app reaches it.
public interface Work {

    Object execute();
}
