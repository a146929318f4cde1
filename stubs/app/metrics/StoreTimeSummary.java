package app.metrics;

// Compile-only stand-in for the transport runtime's TimeWindow: nothing in the app reaches it.
public class StoreTimeSummary {
}
