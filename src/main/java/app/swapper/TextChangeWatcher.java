/*
 * Retranslates a watched view after its text changes, unless the new text equals the view's stored
 * translation. viewId and screenName must be set before the first change.
 */
package app.swapper;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.translation.WovnViewManager;

import io.selmelor.wovnapp.Wovn;

/**
 * Translates a text view again when the app sets a new text on it. A text equal to the one WOVN
 * wrote last is WOVN's own write and is left alone.
 */
public final class TextChangeWatcher implements TextWatcher {
    public String screenName;
    public int viewId;

    public TextChangeWatcher() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // getData never returns null. A view that was never translated has no "text" entry, so
        // written is null and the text is treated as new.
        CharSequence written = ViewsData.getData(viewId).translations.get("text");
        if (written != null && written.toString().equals(s.toString())) {
            return;
        }
        View view = (View) WovnViewManager.INSTANCE.viewsByHash.get(viewId);
        if (view != null) {
            Wovn.translateView(view, screenName);
        }
    }
}
