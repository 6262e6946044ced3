/*
 * Holds typed references to the children of the dialog_sel_device layout so callers reach them
 * without repeated lookups. Both inflate methods end in bind. bind resolves four required children
 * below a LinearLayout root and builds an immutable holder. A root inflated elsewhere can also be
 * passed straight to bind.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

public final class DialogSelDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addDevice;

  @NonNull
  public final View bottomView;

  @NonNull
  public final RecyclerView deviceRv;

  @NonNull
  public final View topView;

  public DialogSelDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView addDevice,
      @NonNull View bottomView, @NonNull RecyclerView deviceRv, @NonNull View topView) {
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.bottomView = bottomView;
    this.deviceRv = deviceRv;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent then only supplies layout params, and bind
    // receives the layout's own root rather than the parent, which inflate would return when
    // attaching.
    View root = inflater.inflate(R.layout.dialog_sel_device, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelDeviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.addDevice;
      TextView addDevice = ViewBindings.findChildViewById(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.deviceRv;
      RecyclerView deviceRv = ViewBindings.findChildViewById(rootView, id);
      if (deviceRv == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Reached only when all four lookups return non-null views. The cast assumes the layout's
      // root is a LinearLayout.
      return new DialogSelDeviceBinding((LinearLayout) rootView, addDevice, bottomView, deviceRv,
          topView);
    }
    // id still holds the lookup that failed. getResourceName turns it into its package:type/entry
    // form, so a missing deviceRv is reported by name instead of by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
