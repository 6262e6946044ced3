/*
 * Binds the dialog_testing_guide layout, a LinearLayout root with a single required Banner child,
 * to a binding object; inflate builds the tree, and bind checks for the Banner and wraps both
 * views.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.youth.banner.Banner;

public final class DialogTestingGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Banner viewBanner;

  public DialogTestingGuideBinding(@NonNull LinearLayout rootView, @NonNull Banner viewBanner) {
    this.rootView = rootView;
    this.viewBanner = viewBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTestingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestingGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own; parent only shapes layout params, and addView
    // attaches when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_testing_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestingGuideBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.viewBanner;
      // The found view is cast to Banner by the assignment, so a view with this ID of another
      // class throws ClassCastException here.
      Banner viewBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewBanner == null) {
        break missingId;
      }

      // Reached only when the Banner was found; the cast fails with ClassCastException if the root
      // is not a LinearLayout.
      return new DialogTestingGuideBinding((LinearLayout) rootView, viewBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
