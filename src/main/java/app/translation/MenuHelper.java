/*
 * Finds the Menu behind a view. findMenu reads androidx and platform ActionMenuView and Toolbar
 * directly. Any other view, or one of these whose menu comes back null, is probed by calling a
 * public no-argument getMenu() through reflection. The result is null for a null view, for a
 * non-Menu result, and for classes whose probe threw before.
 */
package app.translation;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.concurrent.ConcurrentHashMap;

public abstract class MenuHelper {

    /**
     * Keys are class names whose reflective getMenu() call threw, so later views of those classes
     * skip reflection and get null. Only the presence of a key matters; the value is always TRUE.
     */
    public static final ConcurrentHashMap<String, Boolean> menuCache = new ConcurrentHashMap<>();

    public static Menu findMenu(View view) {
        Menu reflectedMenu = null;
        if (view == null) {
            return null;
        }
        Menu menu;
        if (view instanceof ActionMenuView) {
            menu = ((ActionMenuView) view).getMenu();
        } else if (view instanceof Toolbar) {
            menu = ((Toolbar) view).getMenu();
        } else if (view instanceof android.widget.ActionMenuView) {
            menu = ((android.widget.ActionMenuView) view).getMenu();
        } else if (view instanceof android.widget.Toolbar) {
            menu = ((android.widget.Toolbar) view).getMenu();
        } else {
            menu = null;
        }
        if (menu == null) {
            // Other view classes are probed for a getMenu() method; classes where that fails are skipped afterwards.
            Class cls = view.getClass();
            String name = cls.getName();
            if (!menuCache.containsKey(cls.getName())) {
                try {
                    Object result = cls.getMethod("getMenu").invoke(view);
                    // A null or non-Menu result is not recorded in menuCache, so that class is
                    // probed again on the next call.
                    if (result instanceof Menu) {
                        String message = "WovnMenuHelper: getMenu: view: " + view + ": menu: " + result;
                        if (WovnConfig.logLevel <= 3) {
                            LogInstrumentation.w("WOVN", message);
                        }
                        reflectedMenu = (Menu) result;
                    }
                } catch (Exception e) {
                    String message = "WovnMenuHelper: getMenu: viewClass: " + cls + "; error: " + e;
                    if (WovnConfig.logLevel <= 3) {
                        LogInstrumentation.w("WOVN", message);
                    }
                    menuCache.put(name, Boolean.TRUE);
                }
            }
            return reflectedMenu;
        }
        return menu;
    }
}
