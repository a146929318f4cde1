/*
 * Carries a Bundle with the superclass's saved view state through a Parcel; writeToParcel writes
 * the bundle after the super state, and the parcel constructor reads both back in that order.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class SavedState extends AbsSavedState {

    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

    public Bundle bundle;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        bundle = parcel.readBundle(classLoader);
    }

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeBundle(bundle);
    }
}
