/*
 * Gives view models a connectivity check and a way to report a lost connection. onFail sends a
 * local broadcast with the NotConnectedToInternet action through LocalBroadcastManager. That
 * broadcast reaches only receivers registered in this app's process.
 */
package com.vallaria.tracrev.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BaseViewModel extends AndroidViewModel {

  public BaseViewModel(@NonNull Application application) {
    super(application);
  }

  /**
   * Returns true whenever an active network reports capabilities, whatever they are; with no
   * active network the capabilities are null and the result is false.
   */
  public boolean isNetworkAvailable(Context context) {
    ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);

    NetworkCapabilities networkCapabilities =
      connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());

    return (networkCapabilities != null);
  }

  public void showNotConnectToInternetDialog() {

    Intent intent = new Intent(IntentActions.NotConnectedToInternet);
    // Uses the application context, so the broadcast does not depend on any activity being alive.
    LocalBroadcastManager.getInstance(this.getApplication()).sendBroadcast(intent);
  }

  public void onFail() {
    showNotConnectToInternetDialog();
  }
}
