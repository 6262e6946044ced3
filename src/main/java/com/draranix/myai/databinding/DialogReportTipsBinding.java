/*
 * Binds the dialog_report_tips layout, keeping its LinearLayout root and five descendants: a
 * RelativeLayout, two ImageViews, a TextView and a plain View. inflate inflates without attaching,
 * optionally adds the root to a given parent, and hands it to bind. bind searches for each id in a
 * fixed order, returns a binding only when all are present, and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

public final class DialogReportTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * contentView is held as a RelativeLayout while the root is a LinearLayout, so the two
   * containers have different types and must not be confused when the layout changes.
   */
  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final ImageView handIv;

  @NonNull
  public final ImageView slideIv;

  @NonNull
  public final TextView slideTv;

  /**
   * Typed as View, so any view type with the id topView is accepted without a cast failure.
   */
  @NonNull
  public final View topView;

  public DialogReportTipsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentView, @NonNull ImageView handIv, @NonNull ImageView slideIv,
      @NonNull TextView slideTv, @NonNull View topView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.handIv = handIv;
    this.slideIv = slideIv;
    this.slideTv = slideTv;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies only layout parameters here. Attachment happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_report_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportTipsBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides the reported id. With handIv and slideTv both missing, the message
    // names handIv and slideTv is never searched.
    missingId: {
      id = R.id.contentView;
      // The result is cast to RelativeLayout on assignment, so a container of another type with
      // this id throws a ClassCastException rather than the missing-id error.
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.handIv;
      ImageView handIv = ViewBindings.findChildViewById(rootView, id);
      if (handIv == null) {
        break missingId;
      }

      id = R.id.slideIv;
      ImageView slideIv = ViewBindings.findChildViewById(rootView, id);
      if (slideIv == null) {
        break missingId;
      }

      id = R.id.slideTv;
      TextView slideTv = ViewBindings.findChildViewById(rootView, id);
      if (slideTv == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed.
      return new DialogReportTipsBinding((LinearLayout) rootView, contentView, handIv, slideIv,
          slideTv, topView);
    }
    // The numeric id left from the failed step is converted to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
