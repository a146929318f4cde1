package com.vallaria.tracrev.util;

import D0.f_2;
import D0.n_2;

import F0.o_2;

import M0.F_2;
import M0.b_2;
import M0.i_2;
import M0.j_2;
import M0.q_2;
import M0.s_2;
import M0.x_2;

import V0.a_2;
import V0.h;

import Z0.g_2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Options builder whose methods all return GlideOptions, so a chain of calls keeps this type. The
 * static factories below start from a new instance. The instance methods delegate to the apply*
 * helpers, so each option is set up in one place.
 */
public final class GlideOptions extends h implements Cloneable {
  /**
   * These six caches are filled on first use and then handed to every caller. They are stored only
   * after autoClone. Filling them is not synchronized, so two threads calling at once may each
   * build an instance, and the last write wins. Both instances are built the same way.
   */
  private static GlideOptions centerCropTransformCache;
  private static GlideOptions centerInsideTransformCache;
  private static GlideOptions circleCropTransformCache;
  private static GlideOptions fitCenterTransformCache;
  private static GlideOptions noAnimationCache;
  private static GlideOptions noTransformationCache;

  /**
   * Every uncached factory builds a new instance, so callers never share its result.
   */
  @NonNull
  @CheckResult
  public static GlideOptions bitmapTransform(@NonNull n_2 transformation) {
    return new GlideOptions().transform(transformation);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions centerCropTransform() {
    if (centerCropTransformCache == null)
      centerCropTransformCache = (new GlideOptions()).applyCenterCrop().autoClone(); 
    return centerCropTransformCache;
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions centerInsideTransform() {
    if (centerInsideTransformCache == null)
      centerInsideTransformCache = (new GlideOptions()).applyCenterInside().autoClone(); 
    return centerInsideTransformCache;
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions circleCropTransform() {
    if (circleCropTransformCache == null)
      circleCropTransformCache = (new GlideOptions()).applyCircleCrop().autoClone(); 
    return circleCropTransformCache;
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions decodeTypeOf(@NonNull Class resourceClass) {
    return new GlideOptions().decode(resourceClass);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions diskCacheStrategyOf(@NonNull o_2 strategy) {
    return new GlideOptions().diskCacheStrategy(strategy);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions downsampleOf(@NonNull q_2 strategy) {
    return new GlideOptions().downsample(strategy);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
    return new GlideOptions().applyEncodeFormat(format);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions encodeQualityOf(int quality) {
    return new GlideOptions().applyEncodeQuality(quality);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions errorOf(@DrawableRes int resourceId) {
    return new GlideOptions().error(resourceId);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions errorOf(@Nullable Drawable drawable) {
    return new GlideOptions().error(drawable);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions fitCenterTransform() {
    if (fitCenterTransformCache == null)
      fitCenterTransformCache = (new GlideOptions()).applyFitCenter().autoClone(); 
    return fitCenterTransformCache;
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions formatOf(@NonNull D0.a_2 format) {
    return new GlideOptions().applyFormat(format);
  }
  
  /**
   * The range annotations here and on sizeMultiplierOf and timeoutOf are lint hints only. A
   * negative frame still compiles and is passed through unchanged.
   */
  @NonNull
  @CheckResult
  public static GlideOptions frameOf(@IntRange(from = 0L) long frame) {
    return new GlideOptions().applyFrame(frame);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions noAnimation() {
    if (noAnimationCache == null)
      noAnimationCache = (new GlideOptions()).applyDontAnimate().autoClone(); 
    return noAnimationCache;
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions noTransformation() {
    if (noTransformationCache == null)
      noTransformationCache = (new GlideOptions()).dontTransform().autoClone(); 
    return noTransformationCache;
  }
  
  @NonNull
  @CheckResult
  public static <T> GlideOptions option(@NonNull D0.i_2 option, @NonNull T value) {
    return new GlideOptions().set(option, value);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions overrideOf(int size) {
    return new GlideOptions().applyOverride(size);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions overrideOf(int width, int height) {
    return new GlideOptions().override(width, height);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions placeholderOf(@DrawableRes int resourceId) {
    return new GlideOptions().placeholder(resourceId);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions placeholderOf(@Nullable Drawable drawable) {
    return new GlideOptions().placeholder(drawable);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions priorityOf(@NonNull com.bumptech.glide.h priority) {
    return new GlideOptions().priority(priority);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions signatureOf(@NonNull f_2 signature) {
    return new GlideOptions().signature(signature);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions sizeMultiplierOf(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
    return new GlideOptions().sizeMultiplier(sizeMultiplier);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions skipMemoryCacheOf(boolean skip) {
    return new GlideOptions().skipMemoryCache(skip);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions timeoutOf(@IntRange(from = 0L, to = 2147483647L) int timeout) {
    return new GlideOptions().applyTimeout(timeout);
  }
  
  /**
   * Returns a_2 rather than GlideOptions, so a chain continuing from here loses the GlideOptions
   * type unless it is cast back.
   */
  @NonNull
  @CheckResult
  public a_2 centerCrop() {
    return (a_2)applyCenterCrop();
  }
  
  @NonNull
  @CheckResult
  public a_2 centerInside() {
    return (a_2)applyCenterInside();
  }
  
  @NonNull
  @CheckResult
  public a_2 circleCrop() {
    return (a_2)applyCircleCrop();
  }
  
  @NonNull
  @CheckResult
  public a_2 disallowHardwareConfig() {
    return (a_2)applyDisallowHardwareConfig();
  }
  
  @NonNull
  @CheckResult
  public a_2 dontAnimate() {
    return (a_2)applyDontAnimate();
  }
  
  @NonNull
  @CheckResult
  public a_2 encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (a_2)applyEncodeFormat(format);
  }
  
  @NonNull
  @CheckResult
  public a_2 encodeQuality(int quality) {
    return (a_2)applyEncodeQuality(quality);
  }
  
  @NonNull
  @CheckResult
  public a_2 fitCenter() {
    return (a_2)applyFitCenter();
  }
  
  @NonNull
  @CheckResult
  public a_2 format(@NonNull D0.a_2 format) {
    return (a_2)applyFormat(format);
  }
  
  @NonNull
  @CheckResult
  public a_2 frame(@IntRange(from = 0L) long frame) {
    return (a_2)applyFrame(frame);
  }
  
  @NonNull
  @CheckResult
  public a_2 optionalCircleCrop() {
    return (a_2)applyOptionalCircleCrop();
  }
  
  @NonNull
  @CheckResult
  public <T> a_2 optionalTransform(@NonNull Class<T> resourceClass, @NonNull n_2<T> transformation) {
    return (a_2)applyOptionalTransformClass(resourceClass, transformation);
  }
  
  @NonNull
  @CheckResult
  public a_2 optionalTransform(@NonNull n_2 transformation) {
    return (a_2)applyOptionalTransform(transformation);
  }
  
  @NonNull
  @CheckResult
  public a_2 override(int size) {
    return (a_2)applyOverride(size);
  }
  
  @NonNull
  @CheckResult
  public a_2 timeout(int timeout) {
    return (a_2)applyTimeout(timeout);
  }
  
  @SafeVarargs
  @NonNull
  @CheckResult
  public final a_2 transform(@NonNull n_2... transformations) {
    return (a_2)applyTransformArray(transformations);
  }
  
  @NonNull
  @CheckResult
  @Deprecated
  public a_2 transforms(@NonNull n_2[] transformations) {
    return (a_2)applyTransforms(transformations);
  }
  
  /**
   * Narrows the return type only. The merge itself happens in super.apply.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideOptions apply(@NonNull a_2<?> options) {
    return (GlideOptions)super.apply(options);
  }
  
  /**
   * Center crop and circle crop go through transform with a q_2 value. Center inside and fit
   * center go through b with true. Keep each pairing when editing one of them.
   */
  @NonNull
  public GlideOptions applyCenterCrop() {
    return (GlideOptions)transform(q_2.c, new M0.h());
  }
  
  @NonNull
  public GlideOptions applyCenterInside() {
    return (GlideOptions)b(q_2.b, new i_2(), true);
  }
  
  @NonNull
  public GlideOptions applyCircleCrop() {
    return (GlideOptions)transform(q_2.b, new j_2());
  }
  
  @NonNull
  public GlideOptions applyDisallowHardwareConfig() {
    return (GlideOptions)set(s_2.i, Boolean.FALSE);
  }
  
  @NonNull
  public GlideOptions applyDontAnimate() {
    return (GlideOptions)set(Q0.i_2.b, Boolean.TRUE);
  }
  
  @NonNull
  public GlideOptions applyEncodeFormat(@NonNull Bitmap.CompressFormat format) {
    g_2.c(format, "Argument must not be null");
    return (GlideOptions)set(b_2.e, format);
  }
  
  @NonNull
  public GlideOptions applyEncodeQuality(int quality) {
    return (GlideOptions)set(b_2.d, Integer.valueOf(quality));
  }
  
  @NonNull
  public GlideOptions applyFitCenter() {
    return (GlideOptions)b(q_2.a, new x_2(), true);
  }
  
  @NonNull
  public GlideOptions applyFormat(@NonNull D0.a_2 format) {
    g_2.b(format);
    // The same format is stored under two option keys, s_2.f and Q0.i_2.a. Setting only one would
    // leave the other unchanged.
    return (GlideOptions)((a_2)set(s_2.f, format)).set(Q0.i_2.a, format);
  }
  
  @NonNull
  public GlideOptions applyFrame(@IntRange(from = 0L) long frame) {
    return (GlideOptions)set(F_2.d, Long.valueOf(frame));
  }
  
  @NonNull
  public GlideOptions applyOptionalCircleCrop() {
    return (GlideOptions)optionalTransform(q_2.c, new j_2());
  }
  
  @NonNull
  public GlideOptions applyOptionalTransform(@NonNull n_2 transformation) {
    // Differs from transform(n_2) only in passing false where that method passes true.
    return (GlideOptions)transform(transformation, false);
  }
  
  @NonNull
  public <Y> GlideOptions applyOptionalTransformClass(@NonNull Class<Y> resourceClass, @NonNull n_2<Y> transformation) {
    return (GlideOptions)transform(resourceClass, transformation, false);
  }
  
  @NonNull
  public GlideOptions applyOverride(int size) {
    // One size is used for both sides, so 200 requests 200 by 200.
    return (GlideOptions)override(size, size);
  }
  
  @NonNull
  public GlideOptions applyTimeout(int timeout) {
    return (GlideOptions)set(K0.a_2.b, Integer.valueOf(timeout));
  }
  
  @NonNull
  public <Y> GlideOptions applyTransformClass(@NonNull Class<Y> resourceClass, @NonNull n_2<Y> transformation) {
    return (GlideOptions)transform(resourceClass, transformation, true);
  }
  
  @SafeVarargs
  @NonNull
  public final GlideOptions applyTransformArray(@NonNull n_2... transformations) {
    // With two or more transformations, they are wrapped in one D0.g_2 and applied with true. With
    // exactly one, it goes straight to transform. An empty array adds nothing and returns through
    // selfOrThrowIfLocked.
    return (GlideOptions)((transformations.length > 1) ? transform(new D0.g_2(transformations), true) : ((transformations.length == 1) ? transform(transformations[0]) : selfOrThrowIfLocked()));
  }
  
  @SafeVarargs
  @NonNull
  @Deprecated
  public final GlideOptions applyTransforms(@NonNull n_2... transformations) {
    // Unlike applyTransformArray, this always wraps in D0.g_2, even for zero or one
    // transformations.
    return (GlideOptions)transform(new D0.g_2(transformations), true);
  }
  
  @Override
  @NonNull
  public GlideOptions autoClone() {
    return (GlideOptions)super.autoClone();
  }
  
  @Override
  @NonNull
  public GlideOptions clone() {
    return (GlideOptions)super.clone();
  }
  
  @Override
  @NonNull
  public GlideOptions decode(@NonNull Class<?> resourceClass) {
    return (GlideOptions)super.decode(resourceClass);
  }
  
  @Override
  @NonNull
  public GlideOptions diskCacheStrategy(@NonNull o_2 strategy) {
    return (GlideOptions)super.diskCacheStrategy(strategy);
  }
  
  @Override
  @NonNull
  public GlideOptions dontTransform() {
    return (GlideOptions)super.dontTransform();
  }
  
  @Override
  @NonNull
  public GlideOptions downsample(@NonNull q_2 strategy) {
    return (GlideOptions)super.downsample(strategy);
  }
  
  @Override
  @NonNull
  public GlideOptions error(@DrawableRes int resourceId) {
    return (GlideOptions)super.error(resourceId);
  }
  
  @Override
  @NonNull
  public GlideOptions error(@Nullable Drawable drawable) {
    return (GlideOptions)super.error(drawable);
  }
  
  @Override
  @NonNull
  public GlideOptions fallback(@DrawableRes int resourceId) {
    return (GlideOptions)super.fallback(resourceId);
  }
  
  @Override
  @NonNull
  public GlideOptions fallback(@Nullable Drawable drawable) {
    return (GlideOptions)super.fallback(drawable);
  }
  
  /**
   * Returns this rather than the result of super.lock(), so the GlideOptions type survives the
   * call.
   */
  @Override
  public GlideOptions lock() {
    super.lock();
    return this;
  }
  
  @Override
  @NonNull
  public GlideOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    return (GlideOptions)super.onlyRetrieveFromCache(onlyRetrieveFromCache);
  }
  
  @Override
  @NonNull
  public GlideOptions optionalCenterCrop() {
    return (GlideOptions)super.optionalCenterCrop();
  }
  
  @Override
  @NonNull
  public GlideOptions optionalCenterInside() {
    return (GlideOptions)super.optionalCenterInside();
  }
  
  @Override
  @NonNull
  public GlideOptions optionalFitCenter() {
    return (GlideOptions)super.optionalFitCenter();
  }
  
  @Override
  @NonNull
  public GlideOptions override(int width, int height) {
    return (GlideOptions)super.override(width, height);
  }
  
  @Override
  @NonNull
  public GlideOptions placeholder(@DrawableRes int resourceId) {
    return (GlideOptions)super.placeholder(resourceId);
  }
  
  @Override
  @NonNull
  public GlideOptions placeholder(@Nullable Drawable drawable) {
    return (GlideOptions)super.placeholder(drawable);
  }
  
  @Override
  @NonNull
  public GlideOptions priority(@NonNull com.bumptech.glide.h priority) {
    return (GlideOptions)super.priority(priority);
  }
  
  @Override
  @NonNull
  public <Y> GlideOptions set(@NonNull D0.i_2<Y> option, @NonNull Y value) {
    return (GlideOptions)super.set(option, value);
  }
  
  @Override
  @NonNull
  public GlideOptions signature(@NonNull f_2 signature) {
    return (GlideOptions)super.signature(signature);
  }
  
  @Override
  @NonNull
  public GlideOptions sizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
    return (GlideOptions)super.sizeMultiplier(sizeMultiplier);
  }
  
  @Override
  @NonNull
  public GlideOptions skipMemoryCache(boolean skip) {
    return (GlideOptions)super.skipMemoryCache(skip);
  }
  
  @Override
  @NonNull
  @CheckResult
  public GlideOptions theme(@Nullable Resources.Theme theme) {
    return (GlideOptions)super.theme(theme);
  }
  
  /**
   * Not an override. It returns a_2 and always takes the required path (true) through
   * applyTransformClass.
   */
  @NonNull
  public a_2 transform(@NonNull Class resourceClass, @NonNull n_2 transformation) {
    return applyTransformClass(resourceClass, transformation);
  }
  
  @Override
  @NonNull
  public GlideOptions transform(@NonNull n_2 transformation) {
    return (GlideOptions)transform(transformation, true);
  }
  
  @Override
  @NonNull
  public GlideOptions useAnimationPool(boolean useAnimationPool) {
    return (GlideOptions)super.useAnimationPool(useAnimationPool);
  }
  
  @Override
  @NonNull
  public GlideOptions useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
    return (GlideOptions)super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
  }
}
