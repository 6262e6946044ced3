/*
 * Wraps view_record_empty by its LinearLayout root alone; no child views are looked up, so bind
 * cannot fail on a missing id.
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

public final class ViewRecordEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewRecordEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_record_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordEmptyBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard. It turns a null root into a
    // NullPointerException naming rootView, where a plain cast of null would pass and leave the
    // field null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new ViewRecordEmptyBinding((LinearLayout) rootView);
  }
}
