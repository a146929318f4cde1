/*
 * Writes a translated on or off label into a ToggleButton, off for kind 0 and on for any other
 * kind.
 */
package app.swapper;

import android.widget.ToggleButton;

import app.action.TextAction;

public final class ToggleTextSetter extends TextAction {
    public final int kind;
    public final ToggleButton button;

    public ToggleTextSetter(ToggleButton button, int kind) {
        super();
        this.kind = kind;
        this.button = button;
    }

    private void setTextOff() {
        button.setTextOff(text);
        // Setting the checked state to its current value re-syncs the shown label with the new
        // text without toggling the button.
        button.setChecked(button.isChecked());
    }

    private void setTextOn() {
        button.setTextOn(text);
        button.setChecked(button.isChecked());
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.setTextOff();
                break;
            default:
                this.setTextOn();
                break;
        }
    }
}
