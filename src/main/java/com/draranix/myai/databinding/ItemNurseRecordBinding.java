/*
 * Gives typed access to the views of the item_nurse_record layout, so callers skip repeated id
 * lookups. Both inflate overloads end in bind. bind resolves four required children by id, uses
 * the root itself as contentLayout, and throws if any child is absent. The finished object only
 * holds final references, and callers reach the hierarchy through getRoot or the public fields.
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

public final class ItemNurseRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final RoundedImageView deviceIv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TimeView timeV;

  @NonNull
  public final TextView titleTv;

  public ItemNurseRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateTv,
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
  public static ItemNurseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNurseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent supplies only layout params. The
    // view is then added by hand, which keeps the return value the item root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_nurse_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNurseRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.deviceIv;
      RoundedImageView deviceIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIv == null) {
        break missingId;
      }

      // The root serves as contentLayout. This cast throws ClassCastException if the layout's root
      // is not a ConstraintLayout.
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

      return new ItemNurseRecordBinding((ConstraintLayout) rootView, dateTv, deviceIv,
          contentLayout, timeV, titleTv);
    }
    // At this point id holds the first lookup that failed. For example, if dateTv and deviceIv
    // resolve but timeV does not, id is R.id.timeV and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
