/*
 * Gives typed access to the views of R.layout.activity_setting_wi_fi, including an editable field,
 * an image, a RecyclerView and an included header. inflate builds the view tree and hands its root
 * to bind. bind looks up nineteen required children by ID in a fixed order, binds the included
 * header through HeadTitleLayoutBinding, and passes everything to the constructor. The fields are
 * final and set once, so a binding always reflects the single view tree it was built from. A
 * missing child aborts bind with an exception naming that child's ID.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

public final class ActivitySettingWiFiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout apRvLL;

  @NonNull
  public final LinearLayout connectStateLL;

  @NonNull
  public final TextView connectStateTv;

  @NonNull
  public final TextView connectWifiState;

  @NonNull
  public final TextView deviceCode;

  @NonNull
  public final TextView deviceName;

  /**
   * A nested binding for the included header; bind creates it from the view found under
   * R.id.headTitle.
   */
  @NonNull
  public final HeadTitleLayoutBinding headTitle;

  @NonNull
  public final LinearLayout scanWiFi;

  @NonNull
  public final LinearLayout selWifi;

  @NonNull
  public final TextView setLater;

  @NonNull
  public final TextView setLater2;

  @NonNull
  public final ImageView setPwIv;

  @NonNull
  public final LinearLayout settingWiFiLL;

  @NonNull
  public final TextView startActivation;

  @NonNull
  public final LinearLayout wifiListLL;

  @NonNull
  public final TextView wifiName;

  /**
   * The one editable view here; its current text is read from this field when needed.
   */
  @NonNull
  public final EditText wifiPwd;

  @NonNull
  public final LinearLayout wifiPwdLL;

  /**
   * Only the reference is held here; the RecyclerView shows nothing until a caller gives it a
   * layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView wifiRv;

  public ActivitySettingWiFiBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout apRvLL,
      @NonNull LinearLayout connectStateLL, @NonNull TextView connectStateTv,
      @NonNull TextView connectWifiState, @NonNull TextView deviceCode,
      @NonNull TextView deviceName, @NonNull HeadTitleLayoutBinding headTitle,
      @NonNull LinearLayout scanWiFi, @NonNull LinearLayout selWifi, @NonNull TextView setLater,
      @NonNull TextView setLater2, @NonNull ImageView setPwIv,
      @NonNull LinearLayout settingWiFiLL, @NonNull TextView startActivation,
      @NonNull LinearLayout wifiListLL, @NonNull TextView wifiName, @NonNull EditText wifiPwd,
      @NonNull LinearLayout wifiPwdLL, @NonNull RecyclerView wifiRv) {
    this.rootView = rootView;
    this.apRvLL = apRvLL;
    this.connectStateLL = connectStateLL;
    this.connectStateTv = connectStateTv;
    this.connectWifiState = connectWifiState;
    this.deviceCode = deviceCode;
    this.deviceName = deviceName;
    this.headTitle = headTitle;
    this.scanWiFi = scanWiFi;
    this.selWifi = selWifi;
    this.setLater = setLater;
    this.setLater2 = setLater2;
    this.setPwIv = setPwIv;
    this.settingWiFiLL = settingWiFiLL;
    this.startActivation = startActivation;
    this.wifiListLL = wifiListLL;
    this.wifiName = wifiName;
    this.wifiPwd = wifiPwd;
    this.wifiPwdLL = wifiPwdLL;
    this.wifiRv = wifiRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingWiFiBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no parent layout params apply and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingWiFiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's root for bind rather than the
    // parent. A non-null parent still supplies layout params. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_setting_wi_fi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingWiFiBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the ID being looked up. A null result breaks out of the
    // block with id still holding that ID, so the error names the first missing view, e.g. apRvLL
    // if it and later views are all absent.
    missingId: {
      id = R.id.apRvLL;
      LinearLayout apRvLL = ViewBindings.findChildViewById(rootView, id);
      if (apRvLL == null) {
        break missingId;
      }

      id = R.id.connectStateLL;
      LinearLayout connectStateLL = ViewBindings.findChildViewById(rootView, id);
      if (connectStateLL == null) {
        break missingId;
      }

      id = R.id.connectStateTv;
      TextView connectStateTv = ViewBindings.findChildViewById(rootView, id);
      if (connectStateTv == null) {
        break missingId;
      }

      id = R.id.connectWifiState;
      TextView connectWifiState = ViewBindings.findChildViewById(rootView, id);
      if (connectWifiState == null) {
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

      id = R.id.headTitle;
      View headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }
      // Creates the header's own binding from the found view; the headTitle field holds this
      // binding, not the raw View.
      HeadTitleLayoutBinding binding_headTitle = HeadTitleLayoutBinding.bind(headTitle);

      id = R.id.scanWiFi;
      LinearLayout scanWiFi = ViewBindings.findChildViewById(rootView, id);
      if (scanWiFi == null) {
        break missingId;
      }

      id = R.id.selWifi;
      LinearLayout selWifi = ViewBindings.findChildViewById(rootView, id);
      if (selWifi == null) {
        break missingId;
      }

      id = R.id.setLater;
      TextView setLater = ViewBindings.findChildViewById(rootView, id);
      if (setLater == null) {
        break missingId;
      }

      id = R.id.setLater2;
      TextView setLater2 = ViewBindings.findChildViewById(rootView, id);
      if (setLater2 == null) {
        break missingId;
      }

      id = R.id.setPwIv;
      ImageView setPwIv = ViewBindings.findChildViewById(rootView, id);
      if (setPwIv == null) {
        break missingId;
      }

      id = R.id.settingWiFiLL;
      LinearLayout settingWiFiLL = ViewBindings.findChildViewById(rootView, id);
      if (settingWiFiLL == null) {
        break missingId;
      }

      id = R.id.startActivation;
      TextView startActivation = ViewBindings.findChildViewById(rootView, id);
      if (startActivation == null) {
        break missingId;
      }

      id = R.id.wifiListLL;
      LinearLayout wifiListLL = ViewBindings.findChildViewById(rootView, id);
      if (wifiListLL == null) {
        break missingId;
      }

      id = R.id.wifiName;
      TextView wifiName = ViewBindings.findChildViewById(rootView, id);
      if (wifiName == null) {
        break missingId;
      }

      id = R.id.wifiPwd;
      EditText wifiPwd = ViewBindings.findChildViewById(rootView, id);
      if (wifiPwd == null) {
        break missingId;
      }

      id = R.id.wifiPwdLL;
      LinearLayout wifiPwdLL = ViewBindings.findChildViewById(rootView, id);
      if (wifiPwdLL == null) {
        break missingId;
      }

      id = R.id.wifiRv;
      RecyclerView wifiRv = ViewBindings.findChildViewById(rootView, id);
      if (wifiRv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException.
      return new ActivitySettingWiFiBinding((LinearLayout) rootView, apRvLL, connectStateLL,
          connectStateTv, connectWifiState, deviceCode, deviceName, binding_headTitle, scanWiFi,
          selWifi, setLater, setLater2, setPwIv, settingWiFiLL, startActivation, wifiListLL,
          wifiName, wifiPwd, wifiPwdLL, wifiRv);
    }
    // Reached only by a break from the block above. getResourceName turns the integer ID into a
    // readable "package:id/name" string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
