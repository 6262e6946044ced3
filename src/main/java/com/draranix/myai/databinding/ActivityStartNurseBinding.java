/*
 * Collects the views of the activity_start_nurse layout into one object with final, non-null
 * fields, so a caller can reach each child without looking it up again. Both inflate overloads
 * inflate the layout and pass the tree to bind, which finds every required child by id. bind also
 * wraps the headTitle include in its own HeadTitleLayoutBinding, and calls the constructor only
 * once all of them are found. Beyond these references the object keeps no state, and getRoot
 * returns the LinearLayout root.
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

public final class ActivityStartNurseBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to LinearLayout only after every
   * child lookup has succeeded, so a tree with another root type fails at that point with a
   * ClassCastException.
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
  public final LinearLayout drainageLL;

  /**
   * Holds a nested binding rather than a View. bind finds the included layout's root by the id
   * headTitle and wraps it, so the include's children are reached through that binding's own
   * fields.
   */
  @NonNull
  public final HeadTitleLayoutBinding headTitle;

  @NonNull
  public final ImageView modeIv;

  @NonNull
  public final LinearLayout modeLL;

  @NonNull
  public final NewMediumBoldTextView modeName;

  @NonNull
  public final LinearLayout noConnectLL;

  @NonNull
  public final LinearLayout powerLL;

  @NonNull
  public final TextView reConnect;

  @NonNull
  public final LinearLayout testingLL;

  @NonNull
  public final TextView useTips;

  @NonNull
  public final TextView waitTips;

  public ActivityStartNurseBinding(@NonNull LinearLayout rootView, @NonNull ImageView batteryIv,
      @NonNull TextView connectStateTv, @NonNull LinearLayout connectedLL,
      @NonNull LinearLayout connectingLL, @NonNull TextView deviceCode,
      @NonNull LinearLayout deviceConnectSta, @NonNull NewMediumBoldTextView deviceName,
      @NonNull LinearLayout disconnectLL, @NonNull LinearLayout drainageLL,
      @NonNull HeadTitleLayoutBinding headTitle, @NonNull ImageView modeIv,
      @NonNull LinearLayout modeLL, @NonNull NewMediumBoldTextView modeName,
      @NonNull LinearLayout noConnectLL, @NonNull LinearLayout powerLL, @NonNull TextView reConnect,
      @NonNull LinearLayout testingLL, @NonNull TextView useTips, @NonNull TextView waitTips) {
    this.rootView = rootView;
    this.batteryIv = batteryIv;
    this.connectStateTv = connectStateTv;
    this.connectedLL = connectedLL;
    this.connectingLL = connectingLL;
    this.deviceCode = deviceCode;
    this.deviceConnectSta = deviceConnectSta;
    this.deviceName = deviceName;
    this.disconnectLL = disconnectLL;
    this.drainageLL = drainageLL;
    this.headTitle = headTitle;
    this.modeIv = modeIv;
    this.modeLL = modeLL;
    this.modeName = modeName;
    this.noConnectLL = noConnectLL;
    this.powerLL = powerLL;
    this.reConnect = reConnect;
    this.testingLL = testingLL;
    this.useTips = useTips;
    this.waitTips = waitTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no LayoutParams from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityStartNurseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call, so the parent only supplies LayoutParams for
   * the root. The root is then added by hand when attachToParent is true; that branch dereferences
   * parent, so it needs parent to be non-null.
   */
  @NonNull
  public static ActivityStartNurseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start_nurse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in field order, batteryIv first and waitTips last, and only the first missing
   * one is reported. Example: with batteryIv present and connectStateTv absent, id holds
   * R.id.connectStateTv when the block is left, and the exception message ends in
   * id/connectStateTv.
   */
  @NonNull
  public static ActivityStartNurseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.batteryIv;
      // findChildViewById searches below rootView, never rootView itself, and yields null when no
      // descendant has the id. A view of the wrong type fails this typed assignment with a
      // ClassCastException instead.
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

      id = R.id.drainageLL;
      LinearLayout drainageLL = ViewBindings.findChildViewById(rootView, id);
      if (drainageLL == null) {
        break missingId;
      }

      id = R.id.headTitle;
      // Only the presence of the include root is checked here. HeadTitleLayoutBinding.bind then
      // resolves its children, and anything that call throws passes out of this method unchanged.
      View headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }
      HeadTitleLayoutBinding binding_headTitle = HeadTitleLayoutBinding.bind(headTitle);

      id = R.id.modeIv;
      ImageView modeIv = ViewBindings.findChildViewById(rootView, id);
      if (modeIv == null) {
        break missingId;
      }

      id = R.id.modeLL;
      LinearLayout modeLL = ViewBindings.findChildViewById(rootView, id);
      if (modeLL == null) {
        break missingId;
      }

      id = R.id.modeName;
      NewMediumBoldTextView modeName = ViewBindings.findChildViewById(rootView, id);
      if (modeName == null) {
        break missingId;
      }

      id = R.id.noConnectLL;
      LinearLayout noConnectLL = ViewBindings.findChildViewById(rootView, id);
      if (noConnectLL == null) {
        break missingId;
      }

      id = R.id.powerLL;
      LinearLayout powerLL = ViewBindings.findChildViewById(rootView, id);
      if (powerLL == null) {
        break missingId;
      }

      id = R.id.reConnect;
      TextView reConnect = ViewBindings.findChildViewById(rootView, id);
      if (reConnect == null) {
        break missingId;
      }

      id = R.id.testingLL;
      LinearLayout testingLL = ViewBindings.findChildViewById(rootView, id);
      if (testingLL == null) {
        break missingId;
      }

      id = R.id.useTips;
      TextView useTips = ViewBindings.findChildViewById(rootView, id);
      if (useTips == null) {
        break missingId;
      }

      id = R.id.waitTips;
      TextView waitTips = ViewBindings.findChildViewById(rootView, id);
      if (waitTips == null) {
        break missingId;
      }

      return new ActivityStartNurseBinding((LinearLayout) rootView, batteryIv, connectStateTv,
          connectedLL, connectingLL, deviceCode, deviceConnectSta, deviceName, disconnectLL,
          drainageLL, binding_headTitle, modeIv, modeLL, modeName, noConnectLL, powerLL, reConnect,
          testingLL, useTips, waitTips);
    }
    // getResourceName gives the id's package:type/entry name, so the message can name the missing
    // view. An id with no name makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
