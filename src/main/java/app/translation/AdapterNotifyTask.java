/*
 * Records an adapter's layout resource in LayoutResourceStore when run against an instance, and
 * also serves as a click listener that sets a SideSheetBehavior state. The two roles read target
 * and position differently. For run, target must be an Adapter and position goes to the store with
 * it. For onViewClick, target must be a SideSheetBehavior and position is the state to set.
 */
package app.translation;

import android.view.View;
import android.widget.Adapter;

import app.layout.LayoutResourceStore;
import app.settings.ProjectSettings;
import app.view.OnViewClickListener;

import com.google.android.material.sidesheet.SideSheetBehavior;


/**
 * Mode 0 records the drop-down layout given for the adapter (in position), and any other mode its
 * layout. Both run only when the instance has no config or its config enables adapter translation.
 */
public final class AdapterNotifyTask
        implements InstanceTask, OnViewClickListener {

    public final int mode;

    public final Object target;

    /**
     * Used as the adapter position in run and as the side-sheet state in onViewClick.
     */
    public final int position;

    public AdapterNotifyTask(int position, Object target, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public Object run(WovnInstance instance) {
        Object target = this.target;
        int position = this.position;
        switch (mode) {
            case 0: {
                ProjectSettings settings = instance.config;
                if (settings == null || settings.adapterTranslationEnabled) {
                    // The cast throws ClassCastException if target is not an Adapter; the mode-0
                    // and default branches differ only in which store method they call.
                    LayoutResourceStore.pushDropDownLayoutResource((Adapter) target, position);
                }
                return null;
            }
            default: {
                ProjectSettings settings = instance.config;
                if (settings == null || settings.adapterTranslationEnabled) {
                    LayoutResourceStore.pushLayoutResource((Adapter) target, position);
                }
                return null;
            }
        }
    }

    /**
     * Treats position as a SideSheetBehavior state and returns true whatever that state is.
     */
    @Override
    public boolean onViewClick(View view) {
        ((SideSheetBehavior) this.target).setState(this.position);
        return true;
    }
}
