/*
 * Removes views and menus whose context isDestroyed reports as destroyed, as the flags select.
 * Views go through WovnViewManager.removeView, while menus are removed straight from menusByHash.
 */
package app.translation;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Drops the views, and menus, that WovnViewManager still holds for destroyed activities.
 */
public final class DestroyedViewCleanup implements Runnable {
    public final WovnViewManager viewManager;
    public final boolean cleanViews;
    public final boolean cleanMenus;

    public DestroyedViewCleanup(WovnViewManager viewManager, boolean cleanViews, boolean cleanMenus) {
        this.viewManager = viewManager;
        this.cleanViews = cleanViews;
        this.cleanMenus = cleanMenus;
    }

    @Override
    public void run() {
        // The two flags are independent, so one run can clean views, menus, both or nothing.
        if (cleanViews) {
            for (Object view : viewManager.viewsByHash.values()) {
                if (viewManager.isContextDestroyed(((View) view).getContext())) {
                    viewManager.removeView((View) view);
                }
            }
        }
        if (cleanMenus) {
            for (Object key : viewManager.menusByHash.keySet()) {
                Menu menu = (Menu) viewManager.menusByHash.get(key);
                // Only a MenuBuilder exposes a context here, so menus of any other type are always
                // kept.
                if (menu instanceof MenuBuilder && viewManager.isContextDestroyed(((MenuBuilder) menu).getContext())) {
                    viewManager.menusByHash.remove(key);
                }
            }
        }
    }
}
