/*
 * Wraps the dialog_select_device layout, whose binding exposes only its LinearLayout root and no
 * child views. inflate builds the view and passes it to bind, which checks for null and casts.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draranix.myai.R;

public final class DialogSelectDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogSelectDeviceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached by hand only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDeviceBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only guard against a null root. Casting null
    // succeeds in Java, so a null root would otherwise produce a binding with a null field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogSelectDeviceBinding((LinearLayout) rootView);
  }
}
