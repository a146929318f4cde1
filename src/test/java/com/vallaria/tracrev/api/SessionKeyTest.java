/*
 * Checks how a call made with a session key the server does not know is handled. callWithStaleKey
 * signs in and waits for the sign-in's flag call. It can then overwrite the stored JWT, stores
 * "stale" as the session key and calls getMenuControlFlag with it. The first test expects
 * specifiedFlag to fall back and a new, non-empty key to be stored. The second passes a JWT that
 * cannot be used and expects the network-error dialog, with the stale key left in place.
 */
package com.vallaria.tracrev.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.vallaria.tracrev.AppTestBase;
import com.vallaria.tracrev.R;
import com.vallaria.tracrev.appdef.AppConfidentialData;
import com.vallaria.tracrev.appdef.AppConfidentialData.ConfidentialDataType;

import org.junit.Test;

/** Re-authentication: a call the server refuses for its session key gets a new key from the JWT. */
public class SessionKeyTest extends AppTestBase {

    /** After the sign-in, with the given JWT stored if any, a call with a key the server does not know. */
    private void callWithStaleKey(String jwt) {
        signIn();
        // Waiting until the sign-in's own call has set specifiedFlag keeps that call from landing
        // after the stale key is stored below.
        waitFor(() -> activity.viewModel.specifiedFlag);
        if (jwt != null) {
            AppConfidentialData.getInstance().setValue(ConfidentialDataType.JWT, jwt);
        }
        AppConfidentialData.getInstance().setValue(ConfidentialDataType.SESSION_KEY, "stale");
        activity.viewModel.getMenuControlFlag("stale", "US");
    }

    @Test
    public void aRefusedKeyIsRenewedAndTheCallRetried() {
        callWithStaleKey(null);
        // specifiedFlag turning false is taken as the answer of the retried call.
        waitFor(() -> !activity.viewModel.specifiedFlag);
        String renewed = stored(ConfidentialDataType.SESSION_KEY);
        assertNotEquals("stale", renewed);
        assertFalse(renewed.isEmpty());
    }

    @Test
    public void withoutAValidJwtTheCallFailsWithTheConnectionNotice() {
        callWithStaleKey("not-a-jwt");
        AlertDialog notice = (AlertDialog) dialog();
        assertEquals(activity.getString(R.string.splash_check_error_network), shadowOf(notice).getMessage());
        // A renewal that fails leaves the key exactly as the test stored it.
        assertEquals("stale", stored(ConfidentialDataType.SESSION_KEY));
    }
}
