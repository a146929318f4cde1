/*
 * Runs one of two menu jobs, chosen by the constructor that built it. With a Swapper it translates
 * a single menu into lang. With a WovnInstance it walks a view tree depth-first and translates
 * every menu it finds. The fields the other mode uses stay null, and type is 0 in swapper mode.
 */
package app.tasks;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.swapper.Swapper;
import app.translation.MenuHelper;
import app.translation.WovnInstance;
import app.translation.WovnViewManager;

/**
 * With a Swapper it translates one menu's items. With an instance it looks for menus (toolbars,
 * action menus) in a view tree and has the instance translate each one.
 */
public final class MenuTranslationTask implements Runnable {
    public final Swapper swapper;
    public final String lang;
    public final Menu menu;
    public final WovnInstance instance;
    public final View view;
    public final String screenName;
    public final int type;

    public MenuTranslationTask(Swapper swapper, String lang, Menu menu, String screenName) {
        this.swapper = swapper;
        this.lang = lang;
        this.menu = menu;
        this.screenName = screenName;
        this.instance = null;
        this.view = null;
        this.type = 0;
    }

    public MenuTranslationTask(WovnInstance instance, View view, String screenName, int type) {
        this.instance = instance;
        this.view = view;
        this.screenName = screenName;
        this.type = type;
        this.swapper = null;
        this.lang = null;
        this.menu = null;
    }

    @Override
    public void run() {
        if (swapper != null) {
            // Screens are recorded before translateMenu runs and removed after it, so the entries
            // exist only while that call runs.
            recordScreen(menu, screenName);
            swapper.translateMenu(menu, lang);
            // Dropped again: updateTranslatedItems takes an id without a view for a gone view and
            // drops its source.
            recordScreen(menu, null);
        } else {
            translateMenusIn(view);
        }
    }

    // The items are looked up under the task's screen, as translateView records a view's screen.
    private void recordScreen(Menu m, String screen) {
        for (int i = 0; i < m.size(); i++) {
            MenuItem item = m.getItem(i);
            int id = WovnViewManager.INSTANCE.getId(item);
            if (screen != null) {
                swapper.viewScreens.put(id, screen);
            } else {
                swapper.viewScreens.remove(id);
            }
            // Submenus are visited recursively, so nested items get the screen too; the recursion
            // depth follows the menu nesting.
            if (item.hasSubMenu()) {
                recordScreen(item.getSubMenu(), screen);
            }
        }
    }

    private void translateMenusIn(View v) {
        // A view's own menu, if MenuHelper finds one, is translated before any menu among its
        // children.
        Menu found = MenuHelper.findMenu(v);
        if (found != null) {
            instance.translateMenu(found, screenName, type, null);
        }
        // Every child is visited even after a menu is found, so a tree that holds several menus
        // gets each one translated.
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                translateMenusIn(group.getChildAt(i));
            }
        }
    }
}
