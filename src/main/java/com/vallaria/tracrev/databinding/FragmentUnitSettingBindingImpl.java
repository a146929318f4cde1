/*
 * Binds the unit-settings layout through the data-binding base class: a static table gives each
 * view id a slot in a 23-entry array, and ViewDataBinding.mapBindings fills that array from the
 * inflated tree. The private constructor casts each slot to its widget type and passes it to the
 * superclass, keeping slot 0 as the root layout. No variables or observable fields are bound, so
 * the only state is mDirtyFlags. invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under a lock on this.
 */
package com.vallaria.tracrev.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallaria.tracrev.R;

public class FragmentUnitSettingBindingImpl extends FragmentUnitSettingBinding  {

    /**
     * Null because the layout has no include tags for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 22 are keyed by view id, and slot 0 is left for the root, which has no entry.
        // For example, R.id.button_save maps to 22, and bindings[22] is later cast to Button and
        // passed as the third view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 1);
        sViewsWithIds.put(R.id.button_close, 2);
        sViewsWithIds.put(R.id.title_unit_setting, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.speedKm, 5);
        sViewsWithIds.put(R.id.layoutKm, 6);
        sViewsWithIds.put(R.id.radio_km2, 7);
        sViewsWithIds.put(R.id.layoutMile, 8);
        sViewsWithIds.put(R.id.radio_mile2, 9);
        sViewsWithIds.put(R.id.tempC, 10);
        sViewsWithIds.put(R.id.layoutC2, 11);
        sViewsWithIds.put(R.id.radio_C2, 12);
        sViewsWithIds.put(R.id.layoutF, 13);
        sViewsWithIds.put(R.id.radio_f2, 14);
        sViewsWithIds.put(R.id.volume, 15);
        sViewsWithIds.put(R.id.layoutVolumeCC2, 16);
        sViewsWithIds.put(R.id.radio_CC2, 17);
        sViewsWithIds.put(R.id.layoutGallon2, 18);
        sViewsWithIds.put(R.id.radio_gal2, 19);
        sViewsWithIds.put(R.id.ll_buttons, 20);
        sViewsWithIds.put(R.id.button_cancel, 21);
        sViewsWithIds.put(R.id.button_save, 22);
    }
    /**
     * Root ConstraintLayout taken from slot 0.
     */
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentUnitSettingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array size: the highest index in sViewsWithIds (22) plus one. Adding a view to
        // the table without raising it would put its slot outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentUnitSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which matches onFieldChange always
        // returning false. The casts must follow the superclass constructor's parameter order, so
        // reordering them misassigns views or fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[21]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.Button) bindings[22]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ScrollView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so the first pass runs after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit in use, because there are no variables to give their
                // own bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means a rebind is still owed, including the initial -1 and the 0x1
            // set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as accepted but stores nothing, because this layout declares
        // no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, since no expressions are bound to views.
            mDirtyFlags = 0;
        }
    }
}
