package storage;

// Compile-only stand-in for the transport runtime's EventStore: nothing in the app reaches it.
public interface EventStorage {
}
