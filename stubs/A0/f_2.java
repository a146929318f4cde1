package A0;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.ArrayList;

/**
 * Stand-in for two classes the app names alike. As Play Billing's BillingFlowParams.Builder
 * (made with an int): d = obfuscated account id, e = product details params, f = subscription
 * update params, h() = build. As androidx's ViewModelProvider (made with an owner and a factory):
 * s() = get, handed on to androidx.
 */
public class f_2 {
    public String d;
    public ArrayList<g_2> e;
    public h f;
    private final ViewModelProvider provider;

    public f_2(int kind) {
        provider = null;
    }

    public f_2(ViewModelStoreOwner owner, ViewModelProvider.Factory factory) {
        provider = new ViewModelProvider(owner, factory);
    }

    public j_2 h() {
        return new j_2(this);
    }

    public <T extends ViewModel> T s(Class<T> modelClass) {
        return provider.get(modelClass);
    }
}
