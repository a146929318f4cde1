package A0;

import android.app.Activity;

import app.callback.ResultCallback;
import app.dispatch.BillingFlowParams;

/**
 * Stand-in for Play Billing's BillingClient, which the app ships under invented names:
 * a = acknowledgePurchase, b = endConnection, c = isReady, d = launchBillingFlow,
 * e = queryProductDetailsAsync, f = queryPurchasesAsync, g = startConnection.
 */
public abstract class c_2 {
    public abstract void a(a_2 params, ResultCallback listener);

    public abstract void b();

    public abstract boolean c();

    public abstract k_2 d(Activity activity, BillingFlowParams params);

    public abstract void e(u_2 params, q_2 listener);

    public abstract void f(v_2 params, r_2 listener);

    public abstract void g(e_2 listener);
}
