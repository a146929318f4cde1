package androidx.databinding;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.signin.ListenerViewModel;

/**
 * Chosen by kind. Kind 15 is the factory of the sign-in ListenerViewModel; kind 20 is the
 * WovnInstance's translation cache slot, which nothing reads.
 */
public final class q_2 implements ViewModelProvider.Factory {

    public final int kind;

    public q_2(int kind) {
        this.kind = kind;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new ListenerViewModel();
    }
}
