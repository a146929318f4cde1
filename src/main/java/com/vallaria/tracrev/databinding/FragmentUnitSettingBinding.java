/*
 * Declares the typed view fields for the unit-setting layout on top of the data-binding runtime
 * rather than plain view binding. It does no lookups of its own: every inflate and bind overload
 * funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * AppResources.layout.fragment_unit_setting, and the object the runtime returns is cast to this
 * type. The overloads without a component argument supply DataBindingUtil.getDefaultComponent(),
 * so they use whatever default DataBindingUtil currently holds.
 */
package com.vallaria.tracrev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallaria.tracrev.AppResources;

/**
 * Abstract, so callers receive an instance produced by the data-binding runtime and see it through
 * this type.
 */
public abstract class FragmentUnitSettingBinding extends ViewDataBinding {

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final LinearLayout layoutC2;

  @NonNull
  public final LinearLayout layoutF;

  @NonNull
  public final LinearLayout layoutGallon2;

  @NonNull
  public final LinearLayout layoutKm;

  @NonNull
  public final LinearLayout layoutMile;

  @NonNull
  public final LinearLayout layoutVolumeCC2;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ImageView radioC2;

  @NonNull
  public final ImageView radioCC2;

  @NonNull
  public final ImageView radioF2;

  @NonNull
  public final ImageView radioGal2;

  @NonNull
  public final ImageView radioKm2;

  @NonNull
  public final ImageView radioMile2;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout speedKm;

  @NonNull
  public final ConstraintLayout tempC;

  @NonNull
  public final TextView titleUnitSetting;

  @NonNull
  public final ConstraintLayout volume;

  public FragmentUnitSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonCancel, ImageButton buttonClose, Button buttonSave, LinearLayout layoutC2,
      LinearLayout layoutF, LinearLayout layoutGallon2, LinearLayout layoutKm,
      LinearLayout layoutMile, LinearLayout layoutVolumeCC2, LinearLayout llButtons,
      LinearLayout llTitle, ImageView radioC2, ImageView radioCC2, ImageView radioF2,
      ImageView radioGal2, ImageView radioKm2, ImageView radioMile2, ScrollView scrollView,
      ConstraintLayout speedKm, ConstraintLayout tempC, TextView titleUnitSetting,
      ConstraintLayout volume) {
    // super must run first; the three leading arguments belong to ViewDataBinding and are not
    // stored in this class.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonClose = buttonClose;
    this.buttonSave = buttonSave;
    this.layoutC2 = layoutC2;
    this.layoutF = layoutF;
    this.layoutGallon2 = layoutGallon2;
    this.layoutKm = layoutKm;
    this.layoutMile = layoutMile;
    this.layoutVolumeCC2 = layoutVolumeCC2;
    this.llButtons = llButtons;
    this.llTitle = llTitle;
    this.radioC2 = radioC2;
    this.radioCC2 = radioCC2;
    this.radioF2 = radioF2;
    this.radioGal2 = radioGal2;
    this.radioKm2 = radioKm2;
    this.radioMile2 = radioMile2;
    this.scrollView = scrollView;
    this.speedKm = speedKm;
    this.tempC = tempC;
    this.titleUnitSetting = titleUnitSetting;
    this.volume = volume;
  }

  @NonNull
  public static FragmentUnitSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated (inflater, component) overload with the default component (none
    // is set), so there is no parent and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUnitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the deprecated four-argument overload with the default component; parent and attach
    // flag pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUnitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the runtime maps fragment_unit_setting to a subclass of this type; any
    // other result throws ClassCastException. root and attachToRoot pass through unchanged.
    return (FragmentUnitSettingBinding)ViewDataBinding.inflateInternal(inflater, AppResources.layout.fragment_unit_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUnitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed null parent and false attach, so this call never adds the result to a hierarchy.
    return (FragmentUnitSettingBinding)ViewDataBinding.inflateInternal(inflater, AppResources.layout.fragment_unit_setting, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component; the lookup work is done by
   * ViewDataBinding.bind, not in this class.
   */
  public static FragmentUnitSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUnitSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the runtime which binding to build for the view; the result is cast the
    // same way as in inflate.
    return (FragmentUnitSettingBinding)ViewDataBinding.bind(component, view, AppResources.layout.fragment_unit_setting);
  }
}
