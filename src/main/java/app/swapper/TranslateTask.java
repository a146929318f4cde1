package app.swapper;

import android.view.View;

/**
 * Defers translateView. Type 3 means ignored views are skipped and translateText uses regular mode.
 */
public final class TranslateTask implements Runnable {
    public final Swapper swapper;
    public final String langCode;
    public final View view;
    public final String screenName;

    public TranslateTask(Swapper swapper, String langCode, View view, String screenName) {
        this.swapper = swapper;
        this.langCode = langCode;
        this.view = view;
        this.screenName = screenName;
    }

    @Override
    public final void run() {
        swapper.translateView(this.langCode, this.view, this.screenName, 3);
    }
}
