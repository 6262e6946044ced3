/*
 * Connects the activity_nurse_record layout to typed fields: a LinearLayout root, a RecyclerView,
 * a SmartRefreshLayout and a title bar. inflate builds the tree and passes its root to bind. bind
 * finds each id and wraps the title bar view in a HeadTitleLayoutBinding. It returns the holder
 * only when all three ids were found and the root is a LinearLayout.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityNurseRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recordRv;

  @NonNull
  public final SmartRefreshLayout smartRl;

  /**
   * Holds the title bar's nested binding, so its children are reached through this field rather
   * than through the root.
   */
  @NonNull
  public final HeadTitleLayoutBinding titleBar;

  public ActivityNurseRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recordRv, @NonNull SmartRefreshLayout smartRl,
      @NonNull HeadTitleLayoutBinding titleBar) {
    this.rootView = rootView;
    this.recordRv = recordRv;
    this.smartRl = smartRl;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNurseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNurseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout's own root view. Adding it is left to
    // the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_nurse_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNurseRecordBinding bind(@NonNull View rootView) {
    int id;
    // The order is recordRv, smartRl, then titleBar. A missing smartRl stops the chain before the
    // title bar is searched for, and the error names smartRl.
    missingId: {
      id = R.id.recordRv;
      RecyclerView recordRv = ViewBindings.findChildViewById(rootView, id);
      if (recordRv == null) {
        break missingId;
      }

      id = R.id.smartRl;
      SmartRefreshLayout smartRl = ViewBindings.findChildViewById(rootView, id);
      if (smartRl == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is created only after the title bar view has been found.
      HeadTitleLayoutBinding binding_titleBar = HeadTitleLayoutBinding.bind(titleBar);

      // The cast to LinearLayout fails with a ClassCastException if the layout root is any other
      // type.
      return new ActivityNurseRecordBinding((LinearLayout) rootView, recordRv, smartRl,
          binding_titleBar);
    }
    // id still holds the value from the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
