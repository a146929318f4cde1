package C;

import android.os.Parcel;
import android.os.Parcelable;

import app.navigation.SavedState;

/**
 * Parcelable creator chosen by kind; kind 10 reads a navigation SavedState.
 */
public final class g_2 implements Parcelable.ClassLoaderCreator {

    public final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }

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
