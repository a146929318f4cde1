package androidx.databinding;

/**
 * Holds the app's data binding mapper.
 */
public final class g_2 {
    public static final DataBinderMapperImpl a = new DataBinderMapperImpl();
}
