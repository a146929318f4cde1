/*
 * Provides a Glide request-options type whose builder methods here all return GlideOptions, so
 * chained option calls keep this type instead of dropping back to RequestOptions. Static factories
 * start from a new instance and apply one setting. The six parameterless presets are built once,
 * made auto-cloning and then shared through static fields. Instance methods either override a
 * RequestOptions method and cast its result, or forward a public name to an apply* method that
 * calls the superclass version directly. Because a shared preset auto-clones, a mutating call on
 * it works on a copy, so one caller cannot change what later callers receive.
 */
package com.vallaria.tracrev.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable {
  /**
   * Each of these six fields holds one shared preset for a parameterless factory; it stays null
   * until that factory is first called and is then reused.
   */
  private static GlideOptions centerCropTransformCache;
  private static GlideOptions centerInsideTransformCache;
  private static GlideOptions circleCropTransformCache;
  private static GlideOptions fitCenterTransformCache;
  private static GlideOptions noAnimationCache;
  private static GlideOptions noTransformationCache;

  @NonNull
  @CheckResult
  public static GlideOptions bitmapTransform(@NonNull Transformation transformation) {
    // A single argument picks the non-varargs transform(Transformation) overload, because Java
    // tries exact-arity matches before varargs ones.
    return new GlideOptions().transform(transformation);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions centerCropTransform() {
    // Builds the preset on first use and then returns the same object. autoClone() locks it, so a
    // later call such as centerCropTransform().placeholder(x) clones first and leaves the cached
    // preset untouched.
    if (centerCropTransformCache == null)
      centerCropTransformCache = (new GlideOptions()).applyCenterCrop().autoClone(); 
    return centerCropTransformCache;
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions centerInsideTransform() {
    // Same lazy, auto-cloning preset pattern as centerCropTransform, using center-inside scaling.
    if (centerInsideTransformCache == null)
      centerInsideTransformCache = (new GlideOptions()).applyCenterInside().autoClone(); 
    return centerInsideTransformCache;
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions circleCropTransform() {
    // Same lazy preset pattern, with a circle crop applied.
    if (circleCropTransformCache == null)
      circleCropTransformCache = (new GlideOptions()).applyCircleCrop().autoClone(); 
    return circleCropTransformCache;
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions decodeTypeOf(@NonNull Class resourceClass) {
    // Factories that take an argument build a new instance on each call instead of caching, since
    // each result depends on its argument.
    return new GlideOptions().decode(resourceClass);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy strategy) {
    return new GlideOptions().diskCacheStrategy(strategy);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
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
    // A null drawable is allowed here, as the annotation marks.
    return new GlideOptions().error(drawable);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions fitCenterTransform() {
    // Same lazy preset pattern, with fit-center scaling.
    if (fitCenterTransformCache == null)
      fitCenterTransformCache = (new GlideOptions()).applyFitCenter().autoClone(); 
    return fitCenterTransformCache;
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions formatOf(@NonNull DecodeFormat format) {
    return new GlideOptions().applyFormat(format);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions frameOf(@IntRange(from = 0L) long frame) {
    // The @IntRange bound is a lint hint only; nothing in this method checks the frame value at
    // run time.
    return new GlideOptions().applyFrame(frame);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions noAnimation() {
    // Same lazy preset pattern, with animation turned off through applyDontAnimate.
    if (noAnimationCache == null)
      noAnimationCache = (new GlideOptions()).applyDontAnimate().autoClone(); 
    return noAnimationCache;
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions noTransformation() {
    // Uses dontTransform() directly, since there is no apply* variant; the override at 432 still
    // returns GlideOptions.
    if (noTransformationCache == null)
      noTransformationCache = (new GlideOptions()).dontTransform().autoClone(); 
    return noTransformationCache;
  }
  
  @NonNull
  @CheckResult
  public static <T> GlideOptions option(@NonNull Option<T> option, @NonNull T value) {
    // The shared type parameter T means a value of the wrong type for the option fails to compile.
    return new GlideOptions().set(option, value);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions overrideOf(int size) {
    // A single size sets both target dimensions, so overrideOf(200) requests a 200×200 load.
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
  public static GlideOptions priorityOf(@NonNull Priority priority) {
    return new GlideOptions().priority(priority);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions signatureOf(@NonNull Key signature) {
    return new GlideOptions().signature(signature);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions sizeMultiplierOf(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
    // The 0 to 1 range is an annotation hint for tools, not a check made in this method.
    return new GlideOptions().sizeMultiplier(sizeMultiplier);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions skipMemoryCacheOf(boolean skip) {
    return new GlideOptions().skipMemoryCache(skip);
  }
  
  @NonNull
  @CheckResult
  public static GlideOptions timeoutOf(@IntRange(from = 0L, to = Integer.MAX_VALUE) int timeout) {
    // The timeout range is also annotation-only here; the value goes to the superclass unchanged.
    return new GlideOptions().applyTimeout(timeout);
  }
  
  @NonNull
  @CheckResult
  public GlideOptions centerCrop() {
    // Public names forward to apply* methods. Those call super.centerCrop() and friends, which
    // bind to the RequestOptions version and so never loop back into these overrides.
    return applyCenterCrop();
  }
  
  @NonNull
  @CheckResult
  public GlideOptions centerInside() {
    return applyCenterInside();
  }
  
  @NonNull
  @CheckResult
  public GlideOptions circleCrop() {
    return applyCircleCrop();
  }
  
  @NonNull
  @CheckResult
  public GlideOptions disallowHardwareConfig() {
    return applyDisallowHardwareConfig();
  }
  
  @NonNull
  @CheckResult
  public GlideOptions dontAnimate() {
    return applyDontAnimate();
  }
  
  @NonNull
  @CheckResult
  public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return applyEncodeFormat(format);
  }
  
  @NonNull
  @CheckResult
  public GlideOptions encodeQuality(int quality) {
    return applyEncodeQuality(quality);
  }
  
  @NonNull
  @CheckResult
  public GlideOptions fitCenter() {
    return applyFitCenter();
  }
  
  @NonNull
  @CheckResult
  public GlideOptions format(@NonNull DecodeFormat format) {
    return applyFormat(format);
  }
  
  @NonNull
  @CheckResult
  public GlideOptions frame(@IntRange(from = 0L) long frame) {
    return applyFrame(frame);
  }
  
  @NonNull
  @CheckResult
  public GlideOptions optionalCircleCrop() {
    return applyOptionalCircleCrop();
  }
  
  @NonNull
  @CheckResult
  public <T> GlideOptions optionalTransform(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
    return applyOptionalTransformClass(resourceClass, transformation);
  }
  
  @NonNull
  @CheckResult
  public GlideOptions optionalTransform(@NonNull Transformation transformation) {
    return applyOptionalTransform(transformation);
  }
  
  @NonNull
  @CheckResult
  public GlideOptions override(int size) {
    return applyOverride(size);
  }
  
  @NonNull
  @CheckResult
  public GlideOptions timeout(int timeout) {
    return applyTimeout(timeout);
  }
  
  @SafeVarargs
  @NonNull
  @CheckResult
  public final GlideOptions transform(@NonNull Transformation... transformations) {
    return applyTransformArray(transformations);
  }
  
  @NonNull
  @CheckResult
  @Deprecated
  public GlideOptions transforms(@NonNull Transformation[] transformations) {
    // A Transformation[] is passed straight through as the varargs array of applyTransforms.
    return applyTransforms(transformations);
  }
  
  @Override
  @NonNull
  @CheckResult
  public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
    // Merges the given options into this one; the cast restores the subtype that the superclass
    // signature widens away.
    return (GlideOptions)super.apply(options);
  }
  
  @NonNull
  public GlideOptions applyCenterCrop() {
    // The cast holds because the base builder returns either this object or a clone of it, and
    // Object.clone keeps the runtime class GlideOptions.
    return (GlideOptions)super.centerCrop();
  }
  
  @NonNull
  public GlideOptions applyCenterInside() {
    return (GlideOptions)super.centerInside();
  }
  
  @NonNull
  public GlideOptions applyCircleCrop() {
    return (GlideOptions)super.circleCrop();
  }
  
  @NonNull
  public GlideOptions applyDisallowHardwareConfig() {
    return (GlideOptions)super.disallowHardwareConfig();
  }
  
  @NonNull
  public GlideOptions applyDontAnimate() {
    return (GlideOptions)super.dontAnimate();
  }
  
  @NonNull
  public GlideOptions applyEncodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (GlideOptions)super.encodeFormat(format);
  }
  
  @NonNull
  public GlideOptions applyEncodeQuality(int quality) {
    return (GlideOptions)super.encodeQuality(quality);
  }
  
  @NonNull
  public GlideOptions applyFitCenter() {
    return (GlideOptions)super.fitCenter();
  }
  
  @NonNull
  public GlideOptions applyFormat(@NonNull DecodeFormat format) {
    return (GlideOptions)super.format(format);
  }
  
  @NonNull
  public GlideOptions applyFrame(@IntRange(from = 0L) long frame) {
    return (GlideOptions)super.frame(frame);
  }
  
  @NonNull
  public GlideOptions applyOptionalCircleCrop() {
    return (GlideOptions)super.optionalCircleCrop();
  }
  
  @NonNull
  public GlideOptions applyOptionalTransform(@NonNull Transformation transformation) {
    return (GlideOptions)super.optionalTransform(transformation);
  }
  
  @NonNull
  public <Y> GlideOptions applyOptionalTransformClass(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
    // Applies the transformation optionally for the given resource class, which the generic Y ties
    // to the transformation's type.
    return (GlideOptions)super.optionalTransform(resourceClass, transformation);
  }
  
  @NonNull
  public GlideOptions applyOverride(int size) {
    return (GlideOptions)super.override(size);
  }
  
  @NonNull
  public GlideOptions applyTimeout(int timeout) {
    return (GlideOptions)super.timeout(timeout);
  }
  
  @NonNull
  public <Y> GlideOptions applyTransformClass(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
    return (GlideOptions)super.transform(resourceClass, transformation);
  }
  
  @SafeVarargs
  @NonNull
  public final GlideOptions applyTransformArray(@NonNull Transformation... transformations) {
    // Hands the whole array to the superclass varargs transform, which combines the
    // transformations in order.
    return (GlideOptions)super.transform(transformations);
  }
  
  @SafeVarargs
  @NonNull
  @Deprecated
  public final GlideOptions applyTransforms(@NonNull Transformation... transformations) {
    return (GlideOptions)super.transforms(transformations);
  }
  
  @Override
  @NonNull
  public GlideOptions autoClone() {
    // Locks this instance and turns on clone-before-mutate; the static presets depend on this to
    // stay unchanged.
    return (GlideOptions)super.autoClone();
  }
  
  @Override
  @NonNull
  public GlideOptions clone() {
    // Returns a GlideOptions copy that can be changed freely, even when this instance is locked.
    return (GlideOptions)super.clone();
  }
  
  @Override
  @NonNull
  public GlideOptions decode(@NonNull Class<?> resourceClass) {
    return (GlideOptions)super.decode(resourceClass);
  }
  
  @Override
  @NonNull
  public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideOptions)super.diskCacheStrategy(strategy);
  }
  
  @Override
  @NonNull
  public GlideOptions dontTransform() {
    return (GlideOptions)super.dontTransform();
  }
  
  @Override
  @NonNull
  public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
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
  
  @Override
  public GlideOptions lock() {
    // Returns this object after locking it, instead of casting the superclass result.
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
  public GlideOptions priority(@NonNull Priority priority) {
    return (GlideOptions)super.priority(priority);
  }
  
  @Override
  @NonNull
  public <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y value) {
    return (GlideOptions)super.set(option, value);
  }
  
  @Override
  @NonNull
  public GlideOptions signature(@NonNull Key signature) {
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
    // The theme may be null, as the annotation marks.
    return (GlideOptions)super.theme(theme);
  }
  
  @NonNull
  public GlideOptions transform(@NonNull Class resourceClass, @NonNull Transformation transformation) {
    // Raw-typed overload that forwards to the generic applyTransformClass, so both paths reach the
    // same superclass transform(Class, Transformation).
    return applyTransformClass(resourceClass, transformation);
  }
  
  @Override
  @NonNull
  public GlideOptions transform(@NonNull Transformation transformation) {
    return (GlideOptions)super.transform(transformation);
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
