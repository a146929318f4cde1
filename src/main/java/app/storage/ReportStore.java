/*
 * Holds the per-screen report container, fixed at construction, together with a lock and a dirty
 * flag.
 */
package app.storage;

/**
 * Source values waiting to be reported, keyed by screen name. dirty is set when a screen got new
 * values since the last report.
 */
public class ReportStore {
    public final Object lock = new Object();
    public boolean dirty;
    public final Object screenReports;

    public ReportStore(Object screenReports) {
        this.screenReports = screenReports;
    }
}
