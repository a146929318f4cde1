package app.account;

import com.google.android.gms.common.internal.Preconditions;

public final class Checks {

    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNull(value);
    }
}
