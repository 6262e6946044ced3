/*
 * Binds the activity_sel_mobile layout, a RecyclerView plus an included title bar kept as its own
 * binding. inflate creates the layout and passes its root to bind, which builds the object only
 * after both children are found and otherwise throws with the missing ID's name.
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

public final class ActivitySelMobileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView selMobileRv;

  /**
   * Binding of the included title layout rather than a View; its children are reached through this
   * object.
   */
  @NonNull
  public final HeadTitleLayoutBinding titleBar;

  public ActivitySelMobileBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView selMobileRv, @NonNull HeadTitleLayoutBinding titleBar) {
    this.rootView = rootView;
    this.selMobileRv = selMobileRv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters; the add below requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sel_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelMobileBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the ID that failed for the error message
    // after the block.
    missingId: {
      id = R.id.selMobileRv;
      RecyclerView selMobileRv = ViewBindings.findChildViewById(rootView, id);
      if (selMobileRv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is found as a plain View and wrapped so the field holds its binding.
      HeadTitleLayoutBinding binding_titleBar = HeadTitleLayoutBinding.bind(titleBar);

      // The root is cast to LinearLayout only here; a root of another type throws
      // ClassCastException.
      return new ActivitySelMobileBinding((LinearLayout) rootView, selMobileRv, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If selMobileRv is missing, the title bar is never looked up, and the message names only
    // selMobileRv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
