package app.view;

import androidx.core.view.ViewCompat;

// ViewCompat, whose postOnAnimation the swipe-dismiss settle uses.
public final class ViewAnimations extends ViewCompat {
}
