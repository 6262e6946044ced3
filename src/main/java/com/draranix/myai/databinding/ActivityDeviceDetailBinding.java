/*
 * Binds the activity_device_detail layout, whose root is a LinearLayout, to twenty-two typed child
 * fields. One of them is a nested HeadTitleLayoutBinding for the included title bar. inflate turns
 * the layout into a view tree and delegates to bind. bind looks up every required child by id and
 * wraps the title bar view in its own binding before it calls the constructor, so bind never
 * builds an instance with a view missing. If any lookup returns null, bind throws a
 * NullPointerException carrying that id's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.app.widget.NewMediumBoldTextView;

public final class ActivityDeviceDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout connectDevice;

  @NonNull
  public final ProgressBar connectPb;

  @NonNull
  public final NewMediumBoldTextView connectState;

  @NonNull
  public final TextView deleteDevice;

  @NonNull
  public final TextView deviceCodeTv;

  @NonNull
  public final LinearLayout deviceConnect;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ConstraintLayout deviceNoConnect;

  @NonNull
  public final ImageView hardwareMore;

  @NonNull
  public final NewMediumBoldTextView noConnectTv;

  @NonNull
  public final TextView resetBtn;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  /**
   * This field holds the binding of the included title bar, not a view, so that layout's children
   * are reached through titleBar rather than through fields of this class.
   */
  @NonNull
  public final HeadTitleLayoutBinding titleBar;

  @NonNull
  public final LinearLayout upgradeLL;

  @NonNull
  public final LinearLayout useInfo;

  @NonNull
  public final ConstraintLayout wifiConnect;

  @NonNull
  public final ProgressBar wifiConnectPb;

  @NonNull
  public final TextView wifiConnectTv;

  @NonNull
  public final NewMediumBoldTextView wifiNameTv;

  /**
   * Each argument is stored as given, with no null or type checks; the NonNull annotations are not
   * enforced at runtime, so only bind guarantees non-null values.
   */
  public ActivityDeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout connectDevice, @NonNull ProgressBar connectPb,
      @NonNull NewMediumBoldTextView connectState, @NonNull TextView deleteDevice,
      @NonNull TextView deviceCodeTv, @NonNull LinearLayout deviceConnect,
      @NonNull TextView deviceName, @NonNull ConstraintLayout deviceNoConnect,
      @NonNull ImageView hardwareMore, @NonNull NewMediumBoldTextView noConnectTv,
      @NonNull TextView resetBtn, @NonNull TextView textView17, @NonNull TextView textView18,
      @NonNull TextView textView19, @NonNull TextView textView20,
      @NonNull HeadTitleLayoutBinding titleBar, @NonNull LinearLayout upgradeLL,
      @NonNull LinearLayout useInfo, @NonNull ConstraintLayout wifiConnect,
      @NonNull ProgressBar wifiConnectPb, @NonNull TextView wifiConnectTv,
      @NonNull NewMediumBoldTextView wifiNameTv) {
    this.rootView = rootView;
    this.connectDevice = connectDevice;
    this.connectPb = connectPb;
    this.connectState = connectState;
    this.deleteDevice = deleteDevice;
    this.deviceCodeTv = deviceCodeTv;
    this.deviceConnect = deviceConnect;
    this.deviceName = deviceName;
    this.deviceNoConnect = deviceNoConnect;
    this.hardwareMore = hardwareMore;
    this.noConnectTv = noConnectTv;
    this.resetBtn = resetBtn;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.titleBar = titleBar;
    this.upgradeLL = upgradeLL;
    this.useInfo = useInfo;
    this.wifiConnect = wifiConnect;
    this.wifiConnectPb = wifiConnectPb;
    this.wifiConnectTv = wifiConnectTv;
    this.wifiNameTv = wifiNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent. The parent,
    // if given, still supplies layout parameters, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_device_detail, parent, false);
    // Attaching after inflation adds the root as the parent's last child; this branch requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The twenty-two children are looked up in alphabetical field order with
   * ViewBindings.findChildViewById, which searches below rootView. Each result is cast to its
   * field type, so a view with the right id but another class throws ClassCastException instead of
   * being reported as missing.
   */
  @NonNull
  public static ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.connectDevice;
      LinearLayout connectDevice = ViewBindings.findChildViewById(rootView, id);
      if (connectDevice == null) {
        break missingId;
      }

      id = R.id.connectPb;
      ProgressBar connectPb = ViewBindings.findChildViewById(rootView, id);
      if (connectPb == null) {
        break missingId;
      }

      id = R.id.connectState;
      NewMediumBoldTextView connectState = ViewBindings.findChildViewById(rootView, id);
      if (connectState == null) {
        break missingId;
      }

      id = R.id.deleteDevice;
      TextView deleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (deleteDevice == null) {
        break missingId;
      }

      id = R.id.deviceCodeTv;
      TextView deviceCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceCodeTv == null) {
        break missingId;
      }

      id = R.id.deviceConnect;
      LinearLayout deviceConnect = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnect == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.deviceNoConnect;
      ConstraintLayout deviceNoConnect = ViewBindings.findChildViewById(rootView, id);
      if (deviceNoConnect == null) {
        break missingId;
      }

      id = R.id.hardwareMore;
      ImageView hardwareMore = ViewBindings.findChildViewById(rootView, id);
      if (hardwareMore == null) {
        break missingId;
      }

      id = R.id.noConnectTv;
      NewMediumBoldTextView noConnectTv = ViewBindings.findChildViewById(rootView, id);
      if (noConnectTv == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      TextView resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The included title bar is fetched as a plain View, because the field stores its binding
      // rather than the view.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The include is bound here, before the remaining lookups, so any exception thrown by
      // HeadTitleLayoutBinding.bind surfaces before later ids such as upgradeLL are checked.
      HeadTitleLayoutBinding binding_titleBar = HeadTitleLayoutBinding.bind(titleBar);

      id = R.id.upgradeLL;
      LinearLayout upgradeLL = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLL == null) {
        break missingId;
      }

      id = R.id.useInfo;
      LinearLayout useInfo = ViewBindings.findChildViewById(rootView, id);
      if (useInfo == null) {
        break missingId;
      }

      id = R.id.wifiConnect;
      ConstraintLayout wifiConnect = ViewBindings.findChildViewById(rootView, id);
      if (wifiConnect == null) {
        break missingId;
      }

      id = R.id.wifiConnectPb;
      ProgressBar wifiConnectPb = ViewBindings.findChildViewById(rootView, id);
      if (wifiConnectPb == null) {
        break missingId;
      }

      id = R.id.wifiConnectTv;
      TextView wifiConnectTv = ViewBindings.findChildViewById(rootView, id);
      if (wifiConnectTv == null) {
        break missingId;
      }

      id = R.id.wifiNameTv;
      NewMediumBoldTextView wifiNameTv = ViewBindings.findChildViewById(rootView, id);
      if (wifiNameTv == null) {
        break missingId;
      }

      // Reaching this line means all twenty-two lookups succeeded. The cast then requires the
      // layout root itself to be a LinearLayout.
      return new ActivityDeviceDetailBinding((LinearLayout) rootView, connectDevice, connectPb,
          connectState, deleteDevice, deviceCodeTv, deviceConnect, deviceName, deviceNoConnect,
          hardwareMore, noConnectTv, resetBtn, textView17, textView18, textView19, textView20,
          binding_titleBar, upgradeLL, useInfo, wifiConnect, wifiConnectPb, wifiConnectTv,
          wifiNameTv);
    }
    // id holds the last value assigned before the break. For example, if resetBtn and wifiNameTv
    // are both missing, resetBtn is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
