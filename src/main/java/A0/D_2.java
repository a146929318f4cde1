package A0;

import android.security.keystore.KeyGenParameterSpec;

/**
 * androidx.security-crypto's MasterKey.Builder as AppConfidentialData fills it: a = key scheme
 * number (1 = AES256_GCM), b = a KeyGenParameterSpec instead, c = key alias. The key needs a
 * Context, which only t0.b_2.a gets, so b() hands the settings on and the key is built there.
 */
public class D_2 {
    public int a;
    public KeyGenParameterSpec b;
    public String c;

    public D_2 b() {
        return this;
    }
}
