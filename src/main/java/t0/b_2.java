package t0;

import A0.D_2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * androidx.security-crypto's EncryptedSharedPreferences.create for AppConfidentialData's file,
 * with the master key that D_2 describes.
 */
public class b_2 {
    public static SharedPreferences a(Context context, D_2 key) throws GeneralSecurityException, IOException {
        MasterKey masterKey = new MasterKey.Builder(context, key.c)
                .setKeyScheme(MasterKey.KeyScheme.values()[key.a - 1])
                .build();
        return EncryptedSharedPreferences.create(context, "app_encrypted_prefs", masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
    }
}
