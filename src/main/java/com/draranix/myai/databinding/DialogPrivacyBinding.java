/*
 * Binds the dialog_privacy layout, holding its LinearLayout root, four TextViews and a
 * NewMediumBoldTextView title. The two inflate overloads inflate the layout without attaching,
 * optionally add the root to a parent, and hand it to bind. bind checks each required id in a
 * fixed order and returns a new binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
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
import com.draranix.myai.app.widget.NewMediumBoldTextView;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView contentTv;

  /**
   * contentTv1 is a separate view with its own id, looked up independently of contentTv. Either
   * one missing stops the binding.
   */
  @NonNull
  public final TextView contentTv1;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final NewMediumBoldTextView titleTv;

  public DialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView contentTv, @NonNull TextView contentTv1, @NonNull TextView sureTv,
      @NonNull NewMediumBoldTextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.contentTv = contentTv;
    this.contentTv1 = contentTv1;
    this.sureTv = sureTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root is the layout's LinearLayout rather than the parent. The
    // explicit addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // If several ids are absent, the first in lookup order is reported. For example, missing
    // contentTv1 and titleTv yields a message naming contentTv1.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.contentTv1;
      TextView contentTv1 = ViewBindings.findChildViewById(rootView, id);
      if (contentTv1 == null) {
        break missingId;
      }

      id = R.id.sureTv;
      TextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      // The result is cast to NewMediumBoldTextView on assignment, so a plain TextView with this
      // id raises a ClassCastException instead of the missing-id error.
      NewMediumBoldTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Built only after all five lookups succeed. A root that is not a LinearLayout fails at this
      // cast.
      return new DialogPrivacyBinding((LinearLayout) rootView, cancelTv, contentTv, contentTv1,
          sureTv, titleTv);
    }
    // id still holds the lookup that failed, and its resource name completes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
