package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;

/**
 * Compile-only stand-in for Google Sign-In's SignInHubActivity, named only by the library
 * internals in app.signin (the app signs in through Gigya).
 */
public class SignInHubActivity extends Activity {
    public int resultCode;
    public Intent resultData;
}
