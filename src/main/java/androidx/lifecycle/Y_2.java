package androidx.lifecycle;

/**
 * ViewModelProvider.AndroidViewModelFactory made without an Application (the callers pass null):
 * the one in the owner's creation extras is used.
 */
public class Y_2 extends ViewModelProvider.AndroidViewModelFactory {

    public Y_2(Object application) {
        super();
    }
}
