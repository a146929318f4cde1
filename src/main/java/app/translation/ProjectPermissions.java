package app.translation;

import app.settings.ConnectionSettings;

public final class ProjectPermissions {

    private ProjectPermissions() {
    }

    /**
     * Whether the project's settings let the app report its source texts.
     */
    public static boolean allowsEndUserReport() {
        ConnectionSettings settings = WovnConfig.projectSettings;
        return settings != null && settings.reportEnabled;
    }
}
