/*
 * Binds the dialog_testing_type_sel layout, whose LinearLayout root holds nine required views, to
 * typed final fields. inflate builds the tree and hands the root to bind, which looks the children
 * up by ID in declaration order. bind constructs the binding only once all nine are found and
 * otherwise throws with the first missing ID. Several children use the app's NewMediumBoldTextView
 * type, so their layout entries must be that class or a subclass.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.app.widget.NewMediumBoldTextView;

public final class DialogTestingTypeSelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final NewMediumBoldTextView newMediumBoldTextView;

  /**
   * normalContent, normalTv and selNormalType mirror sdContent, sdTv and selSdType: each set is an
   * ImageView, a NewMediumBoldTextView and an ImageView, bound by separate IDs.
   */
  @NonNull
  public final ImageView normalContent;

  @NonNull
  public final NewMediumBoldTextView normalTv;

  @NonNull
  public final ImageView sdContent;

  @NonNull
  public final NewMediumBoldTextView sdTv;

  @NonNull
  public final ImageView selNormalType;

  @NonNull
  public final ImageView selSdType;

  @NonNull
  public final TextView submit;

  public DialogTestingTypeSelBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
      @NonNull NewMediumBoldTextView newMediumBoldTextView, @NonNull ImageView normalContent,
      @NonNull NewMediumBoldTextView normalTv, @NonNull ImageView sdContent,
      @NonNull NewMediumBoldTextView sdTv, @NonNull ImageView selNormalType,
      @NonNull ImageView selSdType, @NonNull TextView submit) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.newMediumBoldTextView = newMediumBoldTextView;
    this.normalContent = normalContent;
    this.normalTv = normalTv;
    this.sdContent = sdContent;
    this.sdTv = sdTv;
    this.selNormalType = selNormalType;
    this.selSdType = selSdType;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTestingTypeSelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestingTypeSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads parent for layout params; attachment, if requested, happens through
    // addView and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_testing_type_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestingTypeSelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Nine lookups run in the order closeIv, newMediumBoldTextView, normalContent, normalTv,
    // sdContent, sdTv, selNormalType, selSdType, submit. If sdTv is the first absent one, id ends
    // as R.id.sdTv and the last three are never searched.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.newMediumBoldTextView;
      // The generic lookup result is cast on assignment, so a view with this ID that is not a
      // NewMediumBoldTextView throws ClassCastException here rather than reaching the missing-ID
      // path.
      NewMediumBoldTextView newMediumBoldTextView = ViewBindings.findChildViewById(rootView, id);
      if (newMediumBoldTextView == null) {
        break missingId;
      }

      id = R.id.normalContent;
      ImageView normalContent = ViewBindings.findChildViewById(rootView, id);
      if (normalContent == null) {
        break missingId;
      }

      id = R.id.normalTv;
      NewMediumBoldTextView normalTv = ViewBindings.findChildViewById(rootView, id);
      if (normalTv == null) {
        break missingId;
      }

      id = R.id.sdContent;
      ImageView sdContent = ViewBindings.findChildViewById(rootView, id);
      if (sdContent == null) {
        break missingId;
      }

      id = R.id.sdTv;
      NewMediumBoldTextView sdTv = ViewBindings.findChildViewById(rootView, id);
      if (sdTv == null) {
        break missingId;
      }

      id = R.id.selNormalType;
      ImageView selNormalType = ViewBindings.findChildViewById(rootView, id);
      if (selNormalType == null) {
        break missingId;
      }

      id = R.id.selSdType;
      ImageView selSdType = ViewBindings.findChildViewById(rootView, id);
      if (selSdType == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several are the same type, so
      // a swap would compile and bind the wrong views.
      return new DialogTestingTypeSelBinding((LinearLayout) rootView, closeIv,
          newMediumBoldTextView, normalContent, normalTv, sdContent, sdTv, selNormalType, selSdType,
          submit);
    }
    // Builds the message from the ID's resource name; for example, a missing submit gives text
    // ending in id/submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
