package com.newrelic.agent.android.instrumentation.androidx.navigation;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import app.translation.WovnViewManager;

/**
 * Drops the views, and menus, that WovnViewManager still holds for destroyed activities.
 */
public final class c_2 implements Runnable {
    public final WovnViewManager viewManager;
    public final boolean cleanViews;
    public final boolean cleanMenus;

    public c_2(WovnViewManager viewManager, boolean cleanViews, boolean cleanMenus, int kind) {
        this.viewManager = viewManager;
        this.cleanViews = cleanViews;
        this.cleanMenus = cleanMenus;
    }

    @Override
    public void run() {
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
                if (menu instanceof MenuBuilder && viewManager.isContextDestroyed(((MenuBuilder) menu).getContext())) {
                    viewManager.menusByHash.remove(key);
                }
            }
        }
    }
}
