/*
 * Gives typed access to the add-device button layout, a FrameLayout root with one TextView under
 * addDeviceBtn. Inflate reads the layout and calls bind, which finds that view or throws naming
 * it.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

public final class MyDeviceAddBtnBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView addDeviceButton;

  public MyDeviceAddBtnBinding(@NonNull FrameLayout rootView, @NonNull TextView addDeviceButton) {
    this.rootView = rootView;
    this.addDeviceButton = addDeviceButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDeviceAddBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDeviceAddBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent shapes the layout params only; the optional addView below attaches the root and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.my_device_add_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDeviceAddBtnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addDeviceBtn;
      // The button is a TextView in this layout; a view under this id of an unrelated type fails
      // the implicit cast with ClassCastException.
      TextView addDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceButton == null) {
        break missingId;
      }

      return new MyDeviceAddBtnBinding((FrameLayout) rootView, addDeviceButton);
    }
    // Reached only when the lookup returned null, so id always holds addDeviceBtn here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
