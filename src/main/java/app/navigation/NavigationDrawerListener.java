/*
 * Reacts to the drawer opening or closing only when the view involved is this listener's own
 * navigation view, and ignores slides and state changes. On open, it posts a task that starts
 * listening for back events. On close, it stops listening through the delegate of a fresh
 * BackOrchestrator, and skips this when that delegate is null.
 */
package app.navigation;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public final class NavigationDrawerListener implements DrawerLayout.DrawerListener {

    public final NavigationView navigationView;

    public NavigationDrawerListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final void onDrawerOpened(View view) {
        if (view == navigationView) {
            BackOrchestrator state = new BackOrchestrator();
            // Posting puts the task on the view's message queue, so it runs after this open
            // callback returns.
            view.post(new StartBackListeningTask(state));
        }
    }

    @Override
    public final void onDrawerClosed(View view) {
        if (view == navigationView) {
            BackOrchestrator state = new BackOrchestrator();
            BackCallbackDelegate callback = (BackCallbackDelegate) state.backCallbackDelegate;
            if (callback != null) {
                callback.stopListeningForBackCallbacks((NavigationView) state.backHandler);
            }
        }
    }

    @Override
    public final void onDrawerSlide(View view, float slideOffset) {
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }
}
