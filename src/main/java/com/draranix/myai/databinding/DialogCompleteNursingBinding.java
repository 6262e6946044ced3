/*
 * Binds the dialog_complete_nursing layout, a LinearLayout root with two TextViews. bind finds
 * both by id and builds the binding, while inflate creates the tree and then calls bind.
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

public final class DialogCompleteNursingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView completeBtn;

  @NonNull
  public final TextView nursingTips;

  public DialogCompleteNursingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView completeBtn, @NonNull TextView nursingTips) {
    this.rootView = rootView;
    this.completeBtn = completeBtn;
    this.nursingTips = nursingTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompleteNursingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompleteNursingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params; adding to it happens below and needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_complete_nursing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompleteNursingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.completeBtn;
      TextView completeBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.nursingTips;
      TextView nursingTips = ViewBindings.findChildViewById(rootView, id);
      if (nursingTips == null) {
        break missingId;
      }

      // Reached only after both lookups returned a view; the root cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new DialogCompleteNursingBinding((LinearLayout) rootView, completeBtn, nursingTips);
    }
    // Reached only through a break, so id holds the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
