package upload;

// Compile-only stand-in for the transport runtime's Uploader: nothing in the app reaches it.
import app.upload.EventUploader;

public class Uploader extends EventUploader {
}
