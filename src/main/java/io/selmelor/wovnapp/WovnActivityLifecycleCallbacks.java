/*
 * Maps activity lifecycle events to the state codes 1 for started, 2 for stopped and 3 for
 * destroyed for WovnViewManager, and starts a translation on each resume, so an activity that
 * returns to the front is translated again. Created, paused and save-state events are ignored.
 */
package io.selmelor.wovnapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.translation.WovnConfig;
import app.translation.WovnViewManager;

/**
 * Translates each activity's views, menus included, when it is shown, under the activity's simple
 * class name, and tells WovnViewManager when it starts, stops and is destroyed, so the views of a
 * destroyed activity are let go. isTestMode is OR-ed in as Wovn.start does.
 */
public final class WovnActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

  public WovnActivityLifecycleCallbacks(boolean isTestMode) {
    // With |= a true from any instance stays set; a later false never clears test mode.
    WovnConfig.isTestMode |= isTestMode;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
    WovnViewManager.INSTANCE.markActivityState(activity, 1);
  }

  @Override
  public void onActivityResumed(Activity activity) {
    // Resume comes after the view hierarchy exists, and the decor view is the root of the whole
    // window.
    Wovn.translate(activity.getWindow().getDecorView(), activity);
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivityStopped(Activity activity) {
    WovnViewManager.INSTANCE.markActivityState(activity, 2);
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    WovnViewManager.INSTANCE.markActivityState(activity, 3);
  }
}
