/*
 * Wraps the empty nurse record layout, whose only bound view is its LinearLayout root. Inflate
 * reads the layout and calls bind, which has no children to look up and so never fails for a
 * missing view.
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

public final class LayoutNoNurseRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  public LayoutNoNurseRecordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoNurseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoNurseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params only; addView below attaches when asked and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_no_nurse_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoNurseRecordBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check and the cast below are the only ways bind can fail;
    // the message names the argument rather than a view id. The layout field ends up as the same
    // object as rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout layout = (LinearLayout) rootView;

    return new LayoutNoNurseRecordBinding((LinearLayout) rootView, layout);
  }
}
