package app.translation;

import io.selmelor.wovnapp.Wovn;
import io.selmelor.wovnapp.WovnPermission;

/**
 * Sets one WovnPermission to the given flag. The instance passed to run2 is not used, and the
 * result is always null.
 */
public final class PermissionTask
        implements Task2 {

    public final WovnPermission permission;

    public final boolean enabled;

    public PermissionTask(WovnPermission permission, boolean enabled) {
        this.permission = permission;
        this.enabled = enabled;
    }

    @Override
    public final Object run2(WovnInstance instance) {
        String sdkVersion = Wovn.SDK_VERSION;
        UserPermissions.setPermission(permission, enabled);
        return null;
    }
}
