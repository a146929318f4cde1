/*
 * Holds a text value and writes it into the target object chosen by kind when run: 0 sets a
 * Switch's off text, 1 sets its on text, and any other value sets a MenuItem's title.
 */
package app.swapper;

import android.view.MenuItem;
import android.widget.Switch;

import app.action.TextAction;

public final class CharSequenceSetter extends TextAction {
    public final int kind;
    public final Object target;

    public CharSequenceSetter(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    private void setTextOff() {
        ((Switch) target).setTextOff(text);
    }

    private void setTextOn() {
        ((Switch) target).setTextOn(text);
    }

    private void setTitle() {
        ((MenuItem) target).setTitle(text);
    }

    @Override
    public final void run() {
        // The cast in each branch needs target to match the kind, so a Switch must come with 0 or
        // 1 and a MenuItem with another value.
        switch (this.kind) {
            case 0:
                this.setTextOff();
                break;
            case 1:
                this.setTextOn();
                break;
            default:
                this.setTitle();
                break;

        }
    }

}
