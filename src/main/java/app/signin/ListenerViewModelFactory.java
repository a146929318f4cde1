/*
 * ViewModel factory that always returns a new ListenerViewModel, ignoring both the requested class
 * and kind.
 */
package app.signin;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the sign-in ListenerViewModel, whatever the kind. Kind 15 is ListenerViewModel.FACTORY; kind
 * 20 is the WovnInstance's translation cache slot, which nothing reads.
 */
public final class ListenerViewModelFactory implements ViewModelProvider.Factory {

    public final int kind;

    public ListenerViewModelFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // This is an unchecked cast: a request for any other class still gets a ListenerViewModel.
        return (T) new ListenerViewModel();
    }
}
