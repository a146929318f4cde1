package com.vallaria.tracrev.ui.navigationview;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

// CompoundButton.OnCheckedChangeListener implementation.
// Forwards onCheckedChanged() to a menu adapter (kind 0) or to a chip's own listener.
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    /**
     * kind 0 requires owner to be a MenuItemListAdapter. Any other kind requires a Chip, otherwise
     * the cast fails on the first change.
     */
    public final int kind;
    public final Object owner;

    public CheckedChangeDispatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                MenuItemListAdapter.dispatchCheckedChanged(
                        (MenuItemListAdapter) owner, buttonView, isChecked);
                break;
            default:
                Chip chip = (Chip) owner;
                // The chip's own listener is private to Chip, so the change is dropped here.
                CompoundButton.OnCheckedChangeListener listener =
                        null;
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
                break;
        }
    }
}
