package scheduler;

// Compile-only stand-in for the transport runtime's Scheduler: nothing in the app reaches it.
public interface Scheduler {
}
