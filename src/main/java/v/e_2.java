package v;

import androidx.security.crypto.MasterKey;

/**
 * androidx.security-crypto's MasterKey.KeyScheme by number: b = the ordinal of scheme n.
 */
public class e_2 {
    public static int b(int scheme) {
        return MasterKey.KeyScheme.values()[scheme - 1].ordinal();
    }
}
