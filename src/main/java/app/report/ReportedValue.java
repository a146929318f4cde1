/*
 * Immutable pair of a reported value and its path, written out by ValueListSerializer.
 */
package app.report;

/**
 * One reported source: the text or image URL and the path that tells which ("/android" for texts,
 * "/android/img" for images).
 */
public final class ReportedValue {
    public final String value;
    public final String path;

    public ReportedValue(String value, String path) {
        this.value = value;
        this.path = path;
    }
}
