/*
 * Binds the item_scan_result layout, whose root is a LinearLayout, to four typed children: a
 * progress bar, a relative layout and two text views. Both inflate overloads go through bind. bind
 * resolves every child by id in declaration order, and raises NullPointerException naming the
 * first id it cannot find. Unlike the ConstraintLayout-based bindings, no field aliases the root
 * here.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

public final class ItemScanResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar connectPb;

  @NonNull
  public final RelativeLayout connectRL;

  @NonNull
  public final TextView connectTv;

  @NonNull
  public final TextView deviceCode;

  public ItemScanResultBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar connectPb,
      @NonNull RelativeLayout connectRL, @NonNull TextView connectTv,
      @NonNull TextView deviceCode) {
    this.rootView = rootView;
    this.connectPb = connectPb;
    this.connectRL = connectRL;
    this.connectTv = connectTv;
    this.deviceCode = deviceCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item with no parent and no attachment. The caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater. This way the parent only supplies
    // layout params, and the method still returns the inflated root.
    View root = inflater.inflate(R.layout.item_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each id is looked up only among the root's descendants. A child of the wrong class fails
      // with ClassCastException when it is assigned to its typed local.
      id = R.id.connectPb;
      ProgressBar connectPb = ViewBindings.findChildViewById(rootView, id);
      if (connectPb == null) {
        break missingId;
      }

      id = R.id.connectRL;
      RelativeLayout connectRL = ViewBindings.findChildViewById(rootView, id);
      if (connectRL == null) {
        break missingId;
      }

      id = R.id.connectTv;
      TextView connectTv = ViewBindings.findChildViewById(rootView, id);
      if (connectTv == null) {
        break missingId;
      }

      id = R.id.deviceCode;
      TextView deviceCode = ViewBindings.findChildViewById(rootView, id);
      if (deviceCode == null) {
        break missingId;
      }

      // This cast requires the layout's top element to be a LinearLayout. It runs only after all
      // four children were found.
      return new ItemScanResultBinding((LinearLayout) rootView, connectPb, connectRL, connectTv,
          deviceCode);
    }
    // The id still holds the lookup that broke the block. For example, a missing connectTv yields
    // its resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
