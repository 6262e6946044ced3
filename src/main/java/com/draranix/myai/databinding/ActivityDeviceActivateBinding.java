/*
 * Gives the device-activation screen code typed access to its views: progress bars, text and image
 * views, several LinearLayout containers and a nested header binding. inflate creates
 * R.layout.activity_device_activate and delegates to bind, which walks twenty-three child IDs in a
 * fixed order. The first one not found stops the walk and raises a NullPointerException carrying
 * that ID's resource name; otherwise all views go to the constructor at once. The class itself
 * holds only these final references and changes no view state.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

public final class ActivityDeviceActivateBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar activatePb;

  @NonNull
  public final TextView backHome;

  @NonNull
  public final TextView connectStateTv;

  @NonNull
  public final LinearLayout connectedLL;

  @NonNull
  public final LinearLayout deviceActivate;

  @NonNull
  public final ImageView deviceActivateIv;

  @NonNull
  public final LinearLayout deviceActivateSc;

  @NonNull
  public final TextView deviceCode;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView goTesting;

  /**
   * The header is held as a HeadTitleLayoutBinding rather than a View; it is the one field built
   * by a second bind call instead of a direct lookup.
   */
  @NonNull
  public final HeadTitleLayoutBinding headTitle;

  @NonNull
  public final TextView isMonitoring;

  @NonNull
  public final TextView isSettingTips;

  @NonNull
  public final ImageView monitoringIv;

  @NonNull
  public final TextView reconfigureTv;

  @NonNull
  public final ProgressBar stateClickPb;

  @NonNull
  public final LinearLayout stateMonitoring;

  @NonNull
  public final ImageView wifiAnimation;

  @NonNull
  public final LinearLayout wifiResult;

  @NonNull
  public final LinearLayout wifiSetting;

  @NonNull
  public final ProgressBar wifiSettingPb;

  @NonNull
  public final ImageView wifiStateIv;

  @NonNull
  public final TextView wifiStateTv;

  /**
   * Parameters follow the same order as the lookups in bind, which passes them positionally. Many
   * share a type, such as nine TextView parameters, so swapping two arguments would still compile.
   */
  public ActivityDeviceActivateBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar activatePb, @NonNull TextView backHome, @NonNull TextView connectStateTv,
      @NonNull LinearLayout connectedLL, @NonNull LinearLayout deviceActivate,
      @NonNull ImageView deviceActivateIv, @NonNull LinearLayout deviceActivateSc,
      @NonNull TextView deviceCode, @NonNull TextView deviceName, @NonNull TextView goTesting,
      @NonNull HeadTitleLayoutBinding headTitle, @NonNull TextView isMonitoring,
      @NonNull TextView isSettingTips, @NonNull ImageView monitoringIv,
      @NonNull TextView reconfigureTv, @NonNull ProgressBar stateClickPb,
      @NonNull LinearLayout stateMonitoring, @NonNull ImageView wifiAnimation,
      @NonNull LinearLayout wifiResult, @NonNull LinearLayout wifiSetting,
      @NonNull ProgressBar wifiSettingPb, @NonNull ImageView wifiStateIv,
      @NonNull TextView wifiStateTv) {
    this.rootView = rootView;
    this.activatePb = activatePb;
    this.backHome = backHome;
    this.connectStateTv = connectStateTv;
    this.connectedLL = connectedLL;
    this.deviceActivate = deviceActivate;
    this.deviceActivateIv = deviceActivateIv;
    this.deviceActivateSc = deviceActivateSc;
    this.deviceCode = deviceCode;
    this.deviceName = deviceName;
    this.goTesting = goTesting;
    this.headTitle = headTitle;
    this.isMonitoring = isMonitoring;
    this.isSettingTips = isSettingTips;
    this.monitoringIv = monitoringIv;
    this.reconfigureTv = reconfigureTv;
    this.stateClickPb = stateClickPb;
    this.stateMonitoring = stateMonitoring;
    this.wifiAnimation = wifiAnimation;
    this.wifiResult = wifiResult;
    this.wifiSetting = wifiSetting;
    this.wifiSettingPb = wifiSettingPb;
    this.wifiStateIv = wifiStateIv;
    this.wifiStateTv = wifiStateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is created detached and without container layout
   * params.
   */
  @NonNull
  public static ActivityDeviceActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent. When attachToParent is true the root is added afterwards, and a null parent in
    // that case fails at addView.
    View root = inflater.inflate(R.layout.activity_device_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceActivateBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup and survives the break, so its value at exit is the first
    // required ID that was not found.
    int id;
    // For example, a layout lacking connectedLL and wifiResult leaves the block right after the
    // connectedLL check, with id equal to R.id.connectedLL; wifiResult is never searched.
    missingId: {
      id = R.id.activatePb;
      ProgressBar activatePb = ViewBindings.findChildViewById(rootView, id);
      if (activatePb == null) {
        break missingId;
      }

      id = R.id.backHome;
      // Each remaining step repeats the same find-then-check pattern. A new view needs its own
      // step here, a field, and a constructor argument in the matching position.
      TextView backHome = ViewBindings.findChildViewById(rootView, id);
      if (backHome == null) {
        break missingId;
      }

      id = R.id.connectStateTv;
      TextView connectStateTv = ViewBindings.findChildViewById(rootView, id);
      if (connectStateTv == null) {
        break missingId;
      }

      id = R.id.connectedLL;
      LinearLayout connectedLL = ViewBindings.findChildViewById(rootView, id);
      if (connectedLL == null) {
        break missingId;
      }

      id = R.id.deviceActivate;
      LinearLayout deviceActivate = ViewBindings.findChildViewById(rootView, id);
      if (deviceActivate == null) {
        break missingId;
      }

      id = R.id.deviceActivateIv;
      ImageView deviceActivateIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceActivateIv == null) {
        break missingId;
      }

      id = R.id.deviceActivateSc;
      LinearLayout deviceActivateSc = ViewBindings.findChildViewById(rootView, id);
      if (deviceActivateSc == null) {
        break missingId;
      }

      id = R.id.deviceCode;
      TextView deviceCode = ViewBindings.findChildViewById(rootView, id);
      if (deviceCode == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.goTesting;
      TextView goTesting = ViewBindings.findChildViewById(rootView, id);
      if (goTesting == null) {
        break missingId;
      }

      id = R.id.headTitle;
      // The header is found as a plain View and converted with HeadTitleLayoutBinding.bind before
      // the walk continues with the next ID.
      View headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }
      HeadTitleLayoutBinding binding_headTitle = HeadTitleLayoutBinding.bind(headTitle);

      id = R.id.isMonitoring;
      TextView isMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (isMonitoring == null) {
        break missingId;
      }

      id = R.id.isSettingTips;
      TextView isSettingTips = ViewBindings.findChildViewById(rootView, id);
      if (isSettingTips == null) {
        break missingId;
      }

      id = R.id.monitoringIv;
      ImageView monitoringIv = ViewBindings.findChildViewById(rootView, id);
      if (monitoringIv == null) {
        break missingId;
      }

      id = R.id.reconfigureTv;
      TextView reconfigureTv = ViewBindings.findChildViewById(rootView, id);
      if (reconfigureTv == null) {
        break missingId;
      }

      id = R.id.stateClickPb;
      ProgressBar stateClickPb = ViewBindings.findChildViewById(rootView, id);
      if (stateClickPb == null) {
        break missingId;
      }

      id = R.id.stateMonitoring;
      LinearLayout stateMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (stateMonitoring == null) {
        break missingId;
      }

      id = R.id.wifiAnimation;
      ImageView wifiAnimation = ViewBindings.findChildViewById(rootView, id);
      if (wifiAnimation == null) {
        break missingId;
      }

      id = R.id.wifiResult;
      LinearLayout wifiResult = ViewBindings.findChildViewById(rootView, id);
      if (wifiResult == null) {
        break missingId;
      }

      id = R.id.wifiSetting;
      LinearLayout wifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (wifiSetting == null) {
        break missingId;
      }

      id = R.id.wifiSettingPb;
      ProgressBar wifiSettingPb = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingPb == null) {
        break missingId;
      }

      id = R.id.wifiStateIv;
      ImageView wifiStateIv = ViewBindings.findChildViewById(rootView, id);
      if (wifiStateIv == null) {
        break missingId;
      }

      id = R.id.wifiStateTv;
      TextView wifiStateTv = ViewBindings.findChildViewById(rootView, id);
      if (wifiStateTv == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups returned non-null. The cast then requires the
      // inflated root itself to be a LinearLayout.
      return new ActivityDeviceActivateBinding((LinearLayout) rootView, activatePb, backHome,
          connectStateTv, connectedLL, deviceActivate, deviceActivateIv, deviceActivateSc,
          deviceCode, deviceName, goTesting, binding_headTitle, isMonitoring, isSettingTips,
          monitoringIv, reconfigureTv, stateClickPb, stateMonitoring, wifiAnimation, wifiResult,
          wifiSetting, wifiSettingPb, wifiStateIv, wifiStateTv);
    }
    // Converts the failing integer ID to its resource name, for example one ending in
    // id/wifiStateTv, so the message names the view to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
