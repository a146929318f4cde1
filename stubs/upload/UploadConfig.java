package upload;

// Compile-only stand-in for the transport runtime's SchedulerConfig: nothing in the app reaches it.
public class UploadConfig {
}
