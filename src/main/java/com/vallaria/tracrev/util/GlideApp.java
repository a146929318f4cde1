package com.vallaria.tracrev.util;

import M0.y_2;

import S0.m_2;

import Z0.g_2;
import Z0.o_2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.GeneratedAppGlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

import t.b_2;

/**
 * Static front to Glide. Every with() casts its result to GlideRequests, so Glide must create that
 * type.
 */
public final class GlideApp {

  private GlideApp() {
    // do nothing
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
    return com.bumptech.glide.Glide.getPhotoCacheDir(context, cacheName);
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    // Uses the default disk cache folder name. Returns null when no cache directory is available.
    return com.bumptech.glide.Glide.getPhotoCacheDir(context, "image_manager_disk_cache");
  }

  /**
   * Takes and releases the same lock as init, so it returns only after an initialization running
   * on another thread finishes.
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
    // The module is looked up before locking. Teardown and rebuild share one lock, so concurrent
    // init calls cannot interleave.
    GeneratedAppGlideModule module = com.bumptech.glide.Glide.b(context);
    synchronized (com.bumptech.glide.Glide.class) {
      if (com.bumptech.glide.Glide.k != null) {
        com.bumptech.glide.Glide.tearDown();
      }
      com.bumptech.glide.Glide.d(context, builder, module);
    }
  }

  /**
   * Installs a prebuilt instance, tearing down any earlier one first under the same lock.
   */
  @Deprecated
  @SuppressLint("VisibleForTests")
  public static void init(@NonNull Glide glide) {
    synchronized (com.bumptech.glide.Glide.class) {
      if (com.bumptech.glide.Glide.k != null) {
        com.bumptech.glide.Glide.tearDown();
      }
      com.bumptech.glide.Glide.k = glide;
    }
  }

  @SuppressLint("VisibleForTests")
  public static void tearDown() {
    com.bumptech.glide.Glide.tearDown();
  }

  @NonNull
  public static Glide get(@NonNull Context context) {
    return com.bumptech.glide.Glide.get(context);
  }

  /**
   * Uses the application context, so loads are not tied to the activity lifecycle.
   */
  @Deprecated
  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    return (GlideRequests) com.bumptech.glide.Glide.with(activity.getApplicationContext());
  }

  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    g_2.c(activity,
        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
    return (GlideRequests) com.bumptech.glide.Glide.get(activity).h_2.e(activity);
  }

  /**
   * After the attach check, loads run against the application context, not the fragment.
   */
  @Deprecated
  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    Context activity = fragment.getActivity();
    g_2.c(activity,
        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
    return (GlideRequests) com.bumptech.glide.Glide.with(activity.getApplicationContext());
  }

  @NonNull
  public static GlideRequests with(@NonNull androidx.fragment.app.Fragment fragment) {
    Context context = fragment.getContext();
    g_2.c(context,
        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
    return (GlideRequests) com.bumptech.glide.Glide.get(context).h_2.d(fragment);
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) com.bumptech.glide.Glide.with(context);
  }

  @NonNull
  public static GlideRequests with(@NonNull View view) {
    Context context = view.getContext();
    g_2.c(context,
        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
    m_2 retriever = com.bumptech.glide.Glide.get(context).h_2;
    char[] chars = o_2.a;
    RequestManager requestManager;
    // Off the main thread the fragment tree is not inspected, and the application context is used.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      // メインスレッド以外ではアプリケーションのコンテキストで取得する
      requestManager = retriever.c(view.getContext().getApplicationContext());
    } else {
      g_2.c(view.getContext(), "Unable to obtain a request manager for a view without a Context");
      Activity activity = m_2.a(view.getContext());
      if (activity == null) {
        requestManager = retriever.c(view.getContext().getApplicationContext());
      } else if (activity instanceof FragmentActivity) {
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        // The lookup map is shared, so it is cleared before filling and again after the walk. This
        // keeps no views referenced between calls.
        b_2 fragmentsByView = retriever.c;
        fragmentsByView.clear();
        m_2.b(fragmentActivity.getSupportFragmentManager().c.f(), fragmentsByView);
        View contentView = fragmentActivity.findViewById(android.R.id.content);
        androidx.fragment.app.Fragment fragment = null;
        // ビューの親をたどって対応する Fragment を探す
        for (; !view.equals(contentView); view = (View) view.getParent()) {
          fragment = (androidx.fragment.app.Fragment) fragmentsByView.getOrDefault(view, null);
          if (fragment != null || !(view.getParent() instanceof View)) {
            break;
          }
        }
        fragmentsByView.clear();
        // Without an owning fragment the request follows the activity.
        requestManager = fragment != null ? retriever.d(fragment) : retriever.e(fragmentActivity);
      } else {
        requestManager = retriever.c(view.getContext().getApplicationContext());
      }
    }
    return (GlideRequests) requestManager;
  }

  @SuppressLint("VisibleForTests")
  public static void enableHardwareBitmaps() {
    y_2 hardwareState = y_2.a();
    o_2.a();
    // Only ever set to true here. Nothing in this class turns it back off.
    hardwareState.d.set(true);
  }
}
