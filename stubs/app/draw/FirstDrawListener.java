package app.draw;

// Compile-only stand-in for a first-draw listener: nothing in the app reaches it.
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public abstract class FirstDrawListener implements ViewTreeObserver.OnDrawListener {

    public final DrawState state = new DrawState();

    public View view;

    public static class DrawState {

        public boolean drawn;

        public final ArrayList callbacks = new ArrayList();
    }
}
