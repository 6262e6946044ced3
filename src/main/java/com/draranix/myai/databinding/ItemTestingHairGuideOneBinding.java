/*
 * Binds the item_testing_hair_guide_one layout: a ConstraintLayout root holding one required
 * LinearLayout child. inflate produces the view tree, and bind checks for that single child,
 * throwing with its name if it is absent.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

public final class ItemTestingHairGuideOneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  public ItemTestingHairGuideOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestingHairGuideOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the item is returned detached, and the caller adds getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestingHairGuideOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attachment happens afterwards
    // through addView.
    View root = inflater.inflate(R.layout.item_testing_hair_guide_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestingHairGuideOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This is the only required child, so a missing linearLayout is the only way to reach the
      // exception below.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is cast only on success, and a non-ConstraintLayout root throws
      // ClassCastException.
      return new ItemTestingHairGuideOneBinding((ConstraintLayout) rootView, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
