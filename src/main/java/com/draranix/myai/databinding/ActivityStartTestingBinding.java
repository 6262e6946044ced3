/*
 * Gathers the views of the activity_start_testing layout into final, non-null fields, so a caller
 * reaches each child without its own lookups. Both inflate overloads inflate the layout and hand
 * the tree to bind, which resolves every required child by id. bind then wraps the titleBar
 * include in a HeadTitleLayoutBinding and only after that calls the constructor. Besides those
 * references the object keeps no state, and getRoot returns the LinearLayout root.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.app.widget.NewMediumBoldTextView;

public final class ActivityStartTestingBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts its argument to that type in the return statement
   * after all children have been found.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView batteryIv;

  @NonNull
  public final TextView connectStateTv;

  @NonNull
  public final LinearLayout connectedLL;

  @NonNull
  public final LinearLayout connectingLL;

  @NonNull
  public final TextView deviceCode;

  @NonNull
  public final LinearLayout deviceConnectSta;

  @NonNull
  public final NewMediumBoldTextView deviceName;

  @NonNull
  public final LinearLayout disconnectLL;

  @NonNull
  public final ImageView modeIv;

  @NonNull
  public final NewMediumBoldTextView newMediumBoldTextView6;

  @NonNull
  public final LinearLayout noConnectLL;

  @NonNull
  public final TextView reConnect;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  /**
   * Nested binding that bind builds from the view with id titleBar. The include's own children sit
   * in its fields, not in this class.
   */
  @NonNull
  public final HeadTitleLayoutBinding titleBar;

  public ActivityStartTestingBinding(@NonNull LinearLayout rootView, @NonNull ImageView batteryIv,
      @NonNull TextView connectStateTv, @NonNull LinearLayout connectedLL,
      @NonNull LinearLayout connectingLL, @NonNull TextView deviceCode,
      @NonNull LinearLayout deviceConnectSta, @NonNull NewMediumBoldTextView deviceName,
      @NonNull LinearLayout disconnectLL, @NonNull ImageView modeIv,
      @NonNull NewMediumBoldTextView newMediumBoldTextView6, @NonNull LinearLayout noConnectLL,
      @NonNull TextView reConnect, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull HeadTitleLayoutBinding titleBar) {
    this.rootView = rootView;
    this.batteryIv = batteryIv;
    this.connectStateTv = connectStateTv;
    this.connectedLL = connectedLL;
    this.connectingLL = connectingLL;
    this.deviceCode = deviceCode;
    this.deviceConnectSta = deviceConnectSta;
    this.deviceName = deviceName;
    this.disconnectLL = disconnectLL;
    this.modeIv = modeIv;
    this.newMediumBoldTextView6 = newMediumBoldTextView6;
    this.noConnectLL = noConnectLL;
    this.reConnect = reConnect;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root's layout
   * parameters come from no container.
   */
  @NonNull
  public static ActivityStartTestingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so parent only shapes the root's
   * LayoutParams. Attaching is a separate addView call, so attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static ActivityStartTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start_testing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order from batteryIv to titleBar, and the first absent id ends the search.
   * Example: if every view up to newMediumBoldTextView6 is found but noConnectLL is absent, id is
   * R.id.noConnectLL on leaving the block, and the later ids are never looked up.
   */
  @NonNull
  public static ActivityStartTestingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.batteryIv;
      // findChildViewById looks only among the descendants of rootView and returns null for an
      // unknown id. A view that is found but belongs to another class makes this typed assignment
      // throw ClassCastException.
      ImageView batteryIv = ViewBindings.findChildViewById(rootView, id);
      if (batteryIv == null) {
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

      id = R.id.connectingLL;
      LinearLayout connectingLL = ViewBindings.findChildViewById(rootView, id);
      if (connectingLL == null) {
        break missingId;
      }

      id = R.id.deviceCode;
      TextView deviceCode = ViewBindings.findChildViewById(rootView, id);
      if (deviceCode == null) {
        break missingId;
      }

      id = R.id.deviceConnectSta;
      LinearLayout deviceConnectSta = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectSta == null) {
        break missingId;
      }

      id = R.id.deviceName;
      NewMediumBoldTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.disconnectLL;
      LinearLayout disconnectLL = ViewBindings.findChildViewById(rootView, id);
      if (disconnectLL == null) {
        break missingId;
      }

      id = R.id.modeIv;
      ImageView modeIv = ViewBindings.findChildViewById(rootView, id);
      if (modeIv == null) {
        break missingId;
      }

      id = R.id.newMediumBoldTextView6;
      NewMediumBoldTextView newMediumBoldTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (newMediumBoldTextView6 == null) {
        break missingId;
      }

      id = R.id.noConnectLL;
      LinearLayout noConnectLL = ViewBindings.findChildViewById(rootView, id);
      if (noConnectLL == null) {
        break missingId;
      }

      id = R.id.reConnect;
      TextView reConnect = ViewBindings.findChildViewById(rootView, id);
      if (reConnect == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Fetched as a plain View because only the include's root is checked here.
      // HeadTitleLayoutBinding.bind resolves the rest, and its exceptions pass through unchanged.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      HeadTitleLayoutBinding binding_titleBar = HeadTitleLayoutBinding.bind(titleBar);

      return new ActivityStartTestingBinding((LinearLayout) rootView, batteryIv, connectStateTv,
          connectedLL, connectingLL, deviceCode, deviceConnectSta, deviceName, disconnectLL, modeIv,
          newMediumBoldTextView6, noConnectLL, reConnect, textView13, textView14, textView15,
          binding_titleBar);
    }
    // Converts the numeric id to its package:type/entry resource name for the message.
    // Resources.NotFoundException is thrown instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
