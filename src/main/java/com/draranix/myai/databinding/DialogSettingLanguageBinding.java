/*
 * Exposes the children of the dialog_setting_language layout as typed fields: a TextView and four
 * NewMediumBoldTextView views under a FrameLayout root. Inflation always goes through bind. bind
 * looks up all five children in a fixed order and fails on the first missing id. The immutable
 * holder is built only when every lookup succeeds.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.app.widget.NewMediumBoldTextView;

public final class DialogSettingLanguageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final NewMediumBoldTextView chineseTv;

  @NonNull
  public final NewMediumBoldTextView englishTv;

  @NonNull
  public final NewMediumBoldTextView sureTv;

  @NonNull
  public final NewMediumBoldTextView systemTv;

  public DialogSettingLanguageBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelTv,
      @NonNull NewMediumBoldTextView chineseTv, @NonNull NewMediumBoldTextView englishTv,
      @NonNull NewMediumBoldTextView sureTv, @NonNull NewMediumBoldTextView systemTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.chineseTv = chineseTv;
    this.englishTv = englishTv;
    this.sureTv = sureTv;
    this.systemTv = systemTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so bind gets the layout's own root. A later manual addView
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_setting_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingLanguageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.cancelTv;
      // cancelTv is the first lookup. A layout lacking it is reported as cancelTv even if other
      // ids are also absent.
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.chineseTv;
      // The generic lookup result is assigned to NewMediumBoldTextView. A view with this id but of
      // another class fails with ClassCastException here rather than returning null.
      NewMediumBoldTextView chineseTv = ViewBindings.findChildViewById(rootView, id);
      if (chineseTv == null) {
        break missingId;
      }

      id = R.id.englishTv;
      NewMediumBoldTextView englishTv = ViewBindings.findChildViewById(rootView, id);
      if (englishTv == null) {
        break missingId;
      }

      id = R.id.sureTv;
      NewMediumBoldTextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.systemTv;
      NewMediumBoldTextView systemTv = ViewBindings.findChildViewById(rootView, id);
      if (systemTv == null) {
        break missingId;
      }

      // All five lookups succeeded. The arguments must match the constructor's order because four
      // of them share one type and a swap would still compile.
      return new DialogSettingLanguageBinding((FrameLayout) rootView, cancelTv, chineseTv,
          englishTv, sureTv, systemTv);
    }
    // Builds the message from the id of the first failed lookup, for example the full resource
    // name of sureTv when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
