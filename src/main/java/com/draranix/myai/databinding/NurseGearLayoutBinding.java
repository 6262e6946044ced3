/*
 * Holds typed references to the four text views of the nurse_gear_layout resource, built by
 * inflating that layout straight into a parent the caller supplies. inflate adds the layout's
 * views to the parent, then hands the parent itself to bind. That makes the parent the root, and
 * the four views are searched for among its descendants. bind checks them in a fixed order and
 * either returns a complete binding or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

public final class NurseGearLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView fourGear;

  @NonNull
  public final TextView oneGear;

  @NonNull
  public final TextView threeGear;

  @NonNull
  public final TextView twoGear;

  public NurseGearLayoutBinding(@NonNull View rootView, @NonNull TextView fourGear,
      @NonNull TextView oneGear, @NonNull TextView threeGear, @NonNull TextView twoGear) {
    this.rootView = rootView;
    this.fourGear = fourGear;
    this.oneGear = oneGear;
    this.threeGear = threeGear;
    this.twoGear = twoGear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NurseGearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent with no attach flag makes the inflater attach the new views to parent at
    // once, which is why parent, not an inflated root, is passed to bind.
    inflater.inflate(R.layout.nurse_gear_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static NurseGearLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.fourGear;
      TextView fourGear = ViewBindings.findChildViewById(rootView, id);
      if (fourGear == null) {
        break missingId;
      }

      id = R.id.oneGear;
      TextView oneGear = ViewBindings.findChildViewById(rootView, id);
      if (oneGear == null) {
        break missingId;
      }

      id = R.id.threeGear;
      TextView threeGear = ViewBindings.findChildViewById(rootView, id);
      if (threeGear == null) {
        break missingId;
      }

      id = R.id.twoGear;
      TextView twoGear = ViewBindings.findChildViewById(rootView, id);
      if (twoGear == null) {
        break missingId;
      }

      return new NurseGearLayoutBinding(rootView, fourGear, oneGear, threeGear, twoGear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
