/*
 * Tracks the views and menus handed out for translation, keyed by their hash codes, along with
 * activity lifecycle state used to skip or clean up destroyed screens. getId hands out ids and
 * registers views and menus the first time it sees them. markActivityState moves activities in and
 * out of the active set. On destruction it records the activity's hash and posts a view cleanup to
 * the UI thread. isContextDestroyed walks a context's wrapper chain against those recorded hashes,
 * so views from destroyed activities are not registered.
 */
package app.translation;

import app.util.EnumOrdinals;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bumptech.glide.util.Util;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class WovnViewManager {
    public static final WovnViewManager INSTANCE = new WovnViewManager();
    public final ConcurrentHashMap viewsByHash = new ConcurrentHashMap();
    public final ConcurrentHashMap menusByHash = new ConcurrentHashMap();
    /**
     * Hash codes of destroyed activities, checked by isContextDestroyed.
     */
    public final HashSet removedActivityHashes = new HashSet();
    public final HashSet removedViewHashes = new HashSet();
    public final HashSet activeActivities = new HashSet();

    /**
     * A View, a Menu or a MenuItem gets an id; a menu item's is its hash, kept nowhere. Null or
     * any other object gives -1.
     */
    public final int getId(Object viewOrMenu) {
        if (viewOrMenu == null) {
            return -1;
        }
        if (viewOrMenu instanceof View) {
            return getViewId((View) viewOrMenu);
        }
        if (viewOrMenu instanceof Menu) {
            return getMenuId((Menu) viewOrMenu);
        }
        if (viewOrMenu instanceof MenuItem) {
            return viewOrMenu.hashCode();
        }
        return -1;
    }

    public final int getViewId(View view) {
        // Views whose context class name contains DecorContext get -1 and are never registered.
        if (view == null || view.getContext().getClass().getName().contains("DecorContext")) {
            return -1;
        }
        int viewHashCode = view.hashCode();
        // A view already registered returns its hash at once, even if its context has since been
        // destroyed.
        if (this.viewsByHash.containsKey(viewHashCode)) {
            return viewHashCode;
        }
        // A view from a destroyed context still gets its hash as id but is not stored, so a later
        // call checks it again.
        if (isContextDestroyed(view.getContext())) {
            return viewHashCode;
        }
        this.viewsByHash.put(viewHashCode, view);
        return viewHashCode;
    }

    public final int getMenuId(Menu menu) {
        if (menu == null) {
            return -1;
        }
        int menuHashCode = menu.hashCode();
        // Menus are registered and logged only on first sight; the message is verbose and written
        // only at log level 0 or below.
        if (!this.menusByHash.containsKey(menuHashCode)) {
            this.menusByHash.put(menuHashCode, menu);

            String message = "WovnViewManager: getMenuId: add menu: " + menu + ": id: " + menuHashCode + "; hashCodeToMenusSize: " + this.menusByHash.size();
            if (WovnConfig.logLevel <= 0) {
                LogInstrumentation.v("WOVN", message);
            }
        }
        return menuHashCode;
    }

    public final void removeView(View view) {
        int viewHashCode = view.hashCode();
        this.viewsByHash.remove(Integer.valueOf(viewHashCode));
        // Both the registry entry and any removed-view mark for this hash are cleared.
        this.removedViewHashes.remove(viewHashCode);

        String message = "WovnViewManager: removeView: view: " + view + ": viewHashCode: " + viewHashCode + "; hashCodeToViewsSize: " + this.viewsByHash.size();
        if (WovnConfig.logLevel <= 0) {
            LogInstrumentation.v("WOVN", message);
        }
        // A menu found for the view is dropped from the menu registry as well.
        Menu menu = MenuHelper.findMenu(view);
        if (menu != null) {
            Integer menuHashCode = Integer.valueOf(menu.hashCode());
            this.menusByHash.remove(menuHashCode);

            String menuMessage = "WovnViewManager: removeMenu: menu: " + menu + ": menuHashCode: " + menuHashCode + "; hashCodeToMenusSize: " + this.menusByHash.size();
            if (WovnConfig.logLevel <= 0) {
                LogInstrumentation.v("WOVN", menuMessage);
            }
        }
    }

    public final void cleanViewsForState(int viewState) {
        // State 1 cleans views, 2 cleans menus and 3 cleans both; any other value posts a cleanup
        // with both flags false.
        boolean cleanViews = viewState == 1 || viewState == 3;
        boolean cleanMenus = viewState == 2 || viewState == 3;

        Util.postOnUiThread(new DestroyedViewCleanup(this, cleanViews, cleanMenus));
    }

    public final void markActivityState(Activity activity, int activityState) {
        String message = "WovnViewManager: markActivityState: activity: " + activity + "; activityState: " + StringHelper.lifecycleStateName(activityState);
        if (WovnConfig.logLevel <= 1) {
            LogInstrumentation.d("WOVN", message);
        }
        if (activity != null) {
            // A null activity or state 0 is ignored after logging. Other states map through
            // ActivityStateMapping to 1, which adds the activity to the active set, 2, which
            // removes it, or 3, which handles destruction; anything else is logged as a warning.
            if (activityState != 0) {
                int state = ActivityStateMapping.stateIndex[EnumOrdinals.ordinal(activityState)];
                if (state == 1) {
                    this.activeActivities.add(activity);
                    return;
                }
                if (state == 2) {
                    this.activeActivities.remove(activity);
                    return;
                }
                if (state != 3) {
                    String unknownMessage = "WovnViewManager: markActivityState: unknown activityState: " + StringHelper.lifecycleStateName(activityState);
                    if (WovnConfig.logLevel <= 3) {
                        LogInstrumentation.w("WOVN", unknownMessage);
                        return;
                    }
                    return;
                }
                String destroyedMessage = "WovnViewManager: markActivityDestroyedThenCleanViews: activity.hashcode: " + activity.hashCode();
                if (WovnConfig.logLevel <= 1) {
                    LogInstrumentation.d("WOVN", destroyedMessage);
                }
                this.activeActivities.remove(activity);
                // Recording the hash makes isContextDestroyed report true for this activity and
                // for any context wrapping it, so its views are no longer registered.
                this.removedActivityHashes.add(activity.hashCode());
                cleanViewsForState(1);
            }
        }
    }

    public final boolean isContextDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        if (this.removedActivityHashes.contains(context.hashCode())) {
            return true;
        }
        // Recursion ends at a context that is not a ContextWrapper; a chain that wraps a destroyed
        // activity returns true when it reaches that activity.
        if (!(context instanceof ContextWrapper)) {
            return false;
        }
        return isContextDestroyed(((ContextWrapper) context).getBaseContext());
    }
}
