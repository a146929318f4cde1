package Z;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * DrawerLayout.DrawerListener under the short names: a slide, b opened, c closed.
 */
public interface c_2 extends DrawerLayout.DrawerListener {

    void a(float offset);

    void b(View drawer);

    void c(View drawer);

    @Override
    default void onDrawerSlide(View drawer, float offset) {
        a(offset);
    }

    @Override
    default void onDrawerOpened(View drawer) {
        b(drawer);
    }

    @Override
    default void onDrawerClosed(View drawer) {
        c(drawer);
    }

    @Override
    default void onDrawerStateChanged(int state) {
    }
}
