/*
 * Binds the dialog_testing_sel_device layout to typed fields: inflate builds the tree from it and
 * passes the root to bind. bind finds four required children, a text view, an image view, a
 * RecyclerView and a plain View, and wraps them with the LinearLayout root. bind throws on the
 * first absent child, so no partial binding is returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

public final class DialogTestingSelDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addDevice;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final RecyclerView deviceRv;

  /**
   * Typed as plain View, so any widget carrying the topView ID satisfies bind.
   */
  @NonNull
  public final View topView;

  public DialogTestingSelDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addDevice, @NonNull ImageView closeDialog, @NonNull RecyclerView deviceRv,
      @NonNull View topView) {
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.closeDialog = closeDialog;
    this.deviceRv = deviceRv;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTestingSelDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestingSelDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is left to addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_testing_sel_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestingSelDeviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // For example, with closeDialog absent, id is R.id.closeDialog when the block exits, so
    // deviceRv and topView are never looked up.
    missingId: {
      id = R.id.addDevice;
      TextView addDevice = ViewBindings.findChildViewById(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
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

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogTestingSelDeviceBinding((LinearLayout) rootView, addDevice, closeDialog,
          deviceRv, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
