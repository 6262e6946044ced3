/*
 * Wraps the empty device list layout, a LinearLayout root with one TextView under bottomAdd.
 * Inflate reads the layout and hands the root to bind, which finds the text or throws naming
 * bottomAdd.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

public final class MyDeviceNoDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bottomAddText;

  public MyDeviceNoDataBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomAddText) {
    this.rootView = rootView;
    this.bottomAddText = bottomAddText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDeviceNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDeviceNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent shapes the layout params only; the optional addView below attaches the root and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.my_device_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDeviceNoDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomAdd;
      TextView bottomAddText = ViewBindings.findChildViewById(rootView, id);
      if (bottomAddText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a top view other than a LinearLayout throws
      // ClassCastException here.
      return new MyDeviceNoDataBinding((LinearLayout) rootView, bottomAddText);
    }
    // Only bottomAdd can be missing, so id always names it when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
