package app.translation;

import io.selmelor.wovnapp.WovnPermission;

/**
 * Sets one WovnPermission to the given flag. The instance passed to run is not used, and the
 * result is always null.
 */
public final class PermissionTask
        implements InstanceTask {

    public final WovnPermission permission;

    public final boolean enabled;

    public PermissionTask(WovnPermission permission, boolean enabled) {
        this.permission = permission;
        this.enabled = enabled;
    }

    @Override
    public final Object run(WovnInstance instance) {
        UserPermissions.setPermission(permission, enabled);
        return null;
    }
}
