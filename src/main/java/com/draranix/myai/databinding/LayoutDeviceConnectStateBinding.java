/*
 * Gives typed access to the device connection state row: a LinearLayout root with a battery
 * ImageView, two TextViews and a NewMediumBoldTextView for the name. Inflate reads the layout and
 * calls bind, which finds the four children one by one. Each time it first stores the id it is
 * about to look for in id, so a failed lookup leaves the right id for the error message. Only a
 * binding with every child present is ever built.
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

public final class LayoutDeviceConnectStateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView batteryIcon;

  @NonNull
  public final TextView connectStateText;

  @NonNull
  public final TextView deviceCodeText;

  @NonNull
  public final NewMediumBoldTextView deviceName;

  public LayoutDeviceConnectStateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView batteryIcon, @NonNull TextView connectStateText,
      @NonNull TextView deviceCodeText, @NonNull NewMediumBoldTextView deviceName) {
    this.rootView = rootView;
    this.batteryIcon = batteryIcon;
    this.connectStateText = connectStateText;
    this.deviceCodeText = deviceCodeText;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceConnectStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceConnectStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the false flag keeps the inflater from attaching, and
    // the optional addView below does it. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_device_connect_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceConnectStateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.batteryIv;
      ImageView batteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (batteryIcon == null) {
        break missingId;
      }

      id = R.id.connectStateTv;
      TextView connectStateText = ViewBindings.findChildViewById(rootView, id);
      if (connectStateText == null) {
        break missingId;
      }

      id = R.id.deviceCode;
      TextView deviceCodeText = ViewBindings.findChildViewById(rootView, id);
      if (deviceCodeText == null) {
        break missingId;
      }

      id = R.id.deviceName;
      // The generic lookup is cast to the variable's type, so a view with this id that is not a
      // NewMediumBoldTextView fails with ClassCastException, not the missing-view error.
      NewMediumBoldTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      return new LayoutDeviceConnectStateBinding((LinearLayout) rootView, batteryIcon,
          connectStateText, deviceCodeText, deviceName);
    }
    // Example: if batteryIv and connectStateTv are found but deviceCode is not, id still holds
    // deviceCode here and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
