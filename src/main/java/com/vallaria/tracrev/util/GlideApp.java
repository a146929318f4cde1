/*
 * Wraps Glide in a static facade that forwards each call to com.bumptech.glide.Glide. It covers
 * cache directories, setup and teardown, and the with overloads that bind image requests to an
 * activity, fragment, view or context. Every with overload casts the request manager Glide returns
 * to GlideRequests, and that cast throws ClassCastException if the manager is of another type. The
 * FragmentActivity and androidx Fragment overloads get a manager tied to that component's
 * lifecycle. The deprecated Activity and platform Fragment overloads use the application context
 * instead.
 */
package com.vallaria.tracrev.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.util.Preconditions;

import java.io.File;

public final class GlideApp {

  /**
   * The private constructor prevents instances, so all access is through the static methods.
   */
  private GlideApp() {
    // do nothing
  }

  /**
   * Resolves a named folder for Glide's photo cache; the result may be null.
   */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
    return com.bumptech.glide.Glide.getPhotoCacheDir(context, cacheName);
  }

  /**
   * Uses Glide's default disk cache folder name.
   */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    return com.bumptech.glide.Glide.getPhotoCacheDir(context, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
  }

  /**
   * Returns nothing and checks nothing; its only effect is to wait until whoever holds the Glide
   * class monitor releases it.
   */
  @SuppressLint("VisibleForTests")
  public static void isInitialized() {
    // 初期化処理と同じロックを取得するのみ
    synchronized (com.bumptech.glide.Glide.class) {
    }
  }

  @SuppressLint("VisibleForTests")
  public static void init(
      @NonNull Context context, @NonNull GlideBuilder builder) {
    // Teardown and rebuild share one lock, so concurrent init calls cannot interleave.
    com.bumptech.glide.Glide.init(context, builder);
  }

  @Deprecated
  @SuppressLint("VisibleForTests")
  public static void init(@NonNull Glide glide) {
    // This deprecated overload installs a Glide instance the caller has already built.
    com.bumptech.glide.Glide.init(glide);
  }

  @SuppressLint("VisibleForTests")
  public static void tearDown() {
    com.bumptech.glide.Glide.tearDown();
  }

  @NonNull
  public static Glide get(@NonNull Context context) {
    return com.bumptech.glide.Glide.get(context);
  }

  @Deprecated
  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    // Binding to the application context means requests are not tied to this activity and keep
    // going after it finishes.
    return (GlideRequests) com.bumptech.glide.Glide.with(activity.getApplicationContext());
  }

  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    // The @NonNull annotation is not enforced at run time; a null activity fails here with
    // NullPointerException and this message.
    Preconditions.checkNotNull(activity,
        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
    return (GlideRequests) com.bumptech.glide.Glide.get(activity).getRequestManagerRetriever().get(activity);
  }

  @Deprecated
  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    // getActivity is null before attach or after detach, which trips the check below; the request
    // then uses the application context, not the fragment's lifecycle.
    Context activity = fragment.getActivity();
    Preconditions.checkNotNull(activity,
        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
    return (GlideRequests) com.bumptech.glide.Glide.with(activity.getApplicationContext());
  }

  @NonNull
  public static GlideRequests with(@NonNull androidx.fragment.app.Fragment fragment) {
    Context context = fragment.getContext();
    // Checks getContext rather than getActivity; the manager returned below follows this
    // fragment's lifecycle.
    Preconditions.checkNotNull(context,
        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
    return (GlideRequests) com.bumptech.glide.Glide.get(context).getRequestManagerRetriever().get(fragment);
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    // Forwards the context unchanged; only the cast to GlideRequests is added.
    return (GlideRequests) com.bumptech.glide.Glide.with(context);
  }

  @NonNull
  public static GlideRequests with(@NonNull View view) {
    // Off the main thread, or without an owning fragment or activity, the application context is
    // used; otherwise the request follows the fragment that holds the view, or the activity.
    return (GlideRequests) com.bumptech.glide.Glide.with(view);
  }

  @SuppressLint("VisibleForTests")
  public static void enableHardwareBitmaps() {
    com.bumptech.glide.Glide.enableHardwareBitmaps();
  }
}
