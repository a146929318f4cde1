package project;

import app.settings.ConnectionSettings;
import app.translation.WovnConfig;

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
