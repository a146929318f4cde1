/*
 * Adapts two callback interfaces to static SplashFragment handlers. An activity result map of
 * string keys to booleans goes to handleActivityResult(), and a version check needing no update
 * goes to completedAppVersionCheck().
 */
package com.vallaria.tracrev.ui.splash;

import com.vallaria.tracrev.activity.MainViewModel;

import java.util.Map;

import androidx.activity.result.ActivityResultCallback;

// Forwards an activity result map and the app version check result to SplashFragment.
public final class SplashCallbacks implements ActivityResultCallback<Map<String, Boolean>>, MainViewModel.AppVersionCheckCallback {

    public final SplashFragment fragment;

    public SplashCallbacks(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        SplashFragment.handleActivityResult(fragment, result);
    }

    @Override
    public void onUpdateNotRequired() {
        // Only the no-update outcome of the version check is forwarded from here.
        SplashFragment.completedAppVersionCheck(fragment);
    }
}
