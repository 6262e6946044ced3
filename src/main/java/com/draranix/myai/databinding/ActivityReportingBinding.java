/*
 * Binds the activity_reporting layout: a number text view, a ProgressBar and an included title bar
 * held as its own binding. inflate creates the layout and passes its root to bind, which finds
 * each child by ID and builds the object only when all three are present. Otherwise it throws with
 * the name of the first missing ID.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.app.widget.NewMediumBoldTextView;

public final class ActivityReportingBinding implements ViewBinding {
  /**
   * Layout root; bind casts the given view to LinearLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NewMediumBoldTextView completeNum;

  @NonNull
  public final ProgressBar reportingPb;

  /**
   * Binding object for the included title layout rather than the View itself.
   */
  @NonNull
  public final HeadTitleLayoutBinding titleBar;

  public ActivityReportingBinding(@NonNull LinearLayout rootView,
      @NonNull NewMediumBoldTextView completeNum, @NonNull ProgressBar reportingPb,
      @NonNull HeadTitleLayoutBinding titleBar) {
    this.rootView = rootView;
    this.completeNum = completeNum;
    this.reportingPb = reportingPb;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout parameters and the root returned here
    // is the layout's own root.
    View root = inflater.inflate(R.layout.activity_reporting, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID to id, so a break leaves the failing ID there for the error
    // message after the block.
    missingId: {
      id = R.id.completeNum;
      NewMediumBoldTextView completeNum = ViewBindings.findChildViewById(rootView, id);
      if (completeNum == null) {
        break missingId;
      }

      id = R.id.reportingPb;
      ProgressBar reportingPb = ViewBindings.findChildViewById(rootView, id);
      if (reportingPb == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is found as a plain View and then wrapped, so its children are reached
      // through the stored binding.
      HeadTitleLayoutBinding binding_titleBar = HeadTitleLayoutBinding.bind(titleBar);

      return new ActivityReportingBinding((LinearLayout) rootView, completeNum, reportingPb,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first ID in lookup order that was not found, by its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
