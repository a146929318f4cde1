package A0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.S1_2;
import com.google.android.gms.internal.play_billing.U1_2;
import com.vallaria.tracrev.billing.BillingConst;

import org.json.JSONException;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import app.callback.ResultCallback;
import app.dispatch.BillingClient;
import app.dispatch.BillingFlowParams;
import app.dispatch.PricingPhase;

/**
 * Stand-in for Play Billing's BillingClientImpl. No store is reached: connecting answers OK at
 * once; product details are the app's one-month plan (BillingConst.ONE_MONTH_PRODUCT_ID) with the
 * name, offer token and price in stubs/data/play-billing-products.properties (read from the
 * project root); purchases are those in {@link #purchases}, none unless a test adds one; a
 * purchase flow buys nothing and answers BILLING_UNAVAILABLE (3), also to the purchases-updated
 * listener. Unconnected (before g() or after b()) every call answers SERVICE_DISCONNECTED (-1).
 * q = "ProductDetails supported"; v/x log a failure/success and m/n hand a log message on, which
 * this stand-in does not keep.
 */
public class d_2 extends BillingClient {
    static final String PRODUCTS_FILE = "stubs/data/play-billing-products.properties";

    /** Not in the real client: what the store holds for this user, for tests to change. */
    public final List<Purchase> purchases = new ArrayList<>();
    private final List<p> products = new ArrayList<>();
    public boolean q;
    private boolean ready;

    public d_2(v2.e_2 pendingPurchasesParams, Context context, s_2 listener) {
        super(listener);
        products.add(readPlan());
    }

    public d_2(v2.e_2 pendingPurchasesParams, Context context) {
        this(pendingPurchasesParams, context, null);
    }

    /**
     * Each constructor reads this plan file, relative to the working directory, and throws
     * UncheckedIOException if it cannot; Play Billing's client reads no such file.
     */
    private static p readPlan() {
        Properties plan = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get(PRODUCTS_FILE), StandardCharsets.UTF_8)) {
            plan.load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        PricingPhase phase = new PricingPhase(plan.getProperty("formattedPrice"));
        o_2 offer = new o_2(plan.getProperty("offerToken"), Collections.singletonList(phase));
        return new p(BillingConst.ONE_MONTH_PRODUCT_ID, plan.getProperty("name"), Collections.singletonList(offer));
    }

    private k_2 result() {
        return ready ? P_2.a : P_2.k;
    }

    /**
     * Sets ready and calls the listener with OK before returning, on the caller's thread; Play
     * Billing's startConnection returns first and reports setup to the listener later.
     */
    @Override
    public void g(e_2 listener) {
        ready = true;
        q = true;
        listener.onBillingSetupFinished(P_2.a);
    }

    @Override
    public boolean c() {
        return ready;
    }

    @Override
    public void b() {
        ready = false;
    }

    /**
     * params is ignored and every product held is answered, unlike Play Billing's
     * queryProductDetailsAsync, which answers only the products asked for.
     */
    @Override
    public void e(u_2 params, q_2 listener) {
        listener.onProductDetailsResponse(result(), ready ? new ArrayList<>(products) : new ArrayList<>());
    }

    @Override
    public void f(v_2 params, r_2 listener) {
        listener.onQueryPurchasesResponse(result(), ready ? new ArrayList<>(purchases) : new ArrayList<>());
    }

    @Override
    public void a(a_2 params, ResultCallback listener) {
        if (ready) {
            acknowledge(params.d);
        }
        listener.onResult(result());
    }

    private void acknowledge(String purchaseToken) {
        for (Purchase purchase : purchases) {
            if (purchase.b().equals(purchaseToken)) {
                try {
                    purchase.c.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    @Override
    public k_2 d(Activity activity, BillingFlowParams params) {
        k_2 result = ready ? new k_2(3, "Billing service unavailable on device.") : P_2.k;
        s_2 listener = broadcastManager.listener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(result, null));
        }
        return result;
    }

    public void v(int reason, int operation, k_2 result) {
        logResult(reason, operation, result);
    }

    public void x(int operation) {
    }

    public void m(S1_2 log) {
    }

    public void n(U1_2 log) {
    }
}
