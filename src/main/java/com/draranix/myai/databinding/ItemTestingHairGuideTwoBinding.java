/*
 * Binds the item_testing_hair_guide_two layout: a LinearLayout root with one required TextView
 * child named submit. The inflate overloads hand the view tree to bind, which finds submit by id
 * or throws an exception naming it.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

public final class ItemTestingHairGuideTwoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView submit;

  public ItemTestingHairGuideTwoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView submit) {
    this.rootView = rootView;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestingHairGuideTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestingHairGuideTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. The root is attached separately so the return
    // value is the item, not the parent.
    View root = inflater.inflate(R.layout.item_testing_hair_guide_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestingHairGuideTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.submit;
      // submit is searched for below the root. If the matching view is not a TextView, the
      // assignment throws ClassCastException.
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new ItemTestingHairGuideTwoBinding((LinearLayout) rootView, submit);
    }
    // This is reached only when submit is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
