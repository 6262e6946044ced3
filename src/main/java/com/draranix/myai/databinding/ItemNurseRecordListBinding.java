/*
 * Binds the item_nurse_record_list layout to typed fields: a date text, a device image, a TimeView
 * and a title text, plus the root. inflate builds the view tree and hands it to bind. bind checks
 * each required child in a fixed order, and stops at the first missing one with an exception that
 * names it. The root is exposed twice, as rootView and as contentLayout.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.app.widget.TimeView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemNurseRecordListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final RoundedImageView deviceIv;

  /**
   * bind fills this with the root view after a cast, not with a looked-up child, so both fields
   * point at one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TimeView timeV;

  @NonNull
  public final TextView titleTv;

  public ItemNurseRecordListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateTv,
      @NonNull RoundedImageView deviceIv, @NonNull ConstraintLayout contentLayout,
      @NonNull TimeView timeV, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.deviceIv = deviceIv;
    this.contentLayout = contentLayout;
    this.timeV = timeV;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNurseRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shortcut for a detached item. Without a parent the root's own layout attributes
    // get no params object to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNurseRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item root itself. When attachToParent is true, a
    // null parent throws at addView, so that mode needs a real container.
    View root = inflater.inflate(R.layout.item_nurse_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNurseRecordListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.dateTv;
      // The lookups run in field order. The earliest absent id decides which name the exception
      // reports, even if later ones are missing too.
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.deviceIv;
      RoundedImageView deviceIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIv == null) {
        break missingId;
      }

      // No lookup is needed here, since contentLayout is the root. Only the type cast can fail.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.timeV;
      TimeView timeV = ViewBindings.findChildViewById(rootView, id);
      if (timeV == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemNurseRecordListBinding((ConstraintLayout) rootView, dateTv, deviceIv,
          contentLayout, timeV, titleTv);
    }
    // The loop recorded the failing id before breaking out. getResourceName turns it into a
    // package:type/name string for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
