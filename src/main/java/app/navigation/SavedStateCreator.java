/*
 * Rebuilds SavedState objects from a Parcel. The variant without a class loader passes null, and
 * newArray allocates a typed array.
 */
package app.navigation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that reads a navigation SavedState.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new SavedState(parcel, classLoader);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SavedState(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new SavedState[size];
    }
}
