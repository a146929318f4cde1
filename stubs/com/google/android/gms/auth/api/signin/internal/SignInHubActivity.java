package com.google.android.gms.auth.api.signin.internal;

// Compile-only stand-in for Google sign-in's hub activity (not served): nothing in the app reaches it.
import android.app.Activity;
import android.content.Intent;

public class SignInHubActivity extends Activity {

    public int f;

    public Intent g;
}
