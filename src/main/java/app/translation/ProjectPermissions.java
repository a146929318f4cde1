/*
 * Reads WovnConfig.projectSettings on each call and answers false until settings are loaded.
 */
package app.translation;

import app.settings.ProjectSettings;

public final class ProjectPermissions {

    private ProjectPermissions() {
    }

    /**
     * Whether the project's settings let the app report its source texts.
     */
    public static boolean allowsEndUserReport() {
        ProjectSettings settings = WovnConfig.projectSettings;
        return settings != null && settings.reportEnabled;
    }
}
