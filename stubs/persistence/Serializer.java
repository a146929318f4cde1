package persistence;

// Compile-only stand-in for the transport runtime's SchemaManager: nothing in the app reaches it.
public interface Serializer {
}
