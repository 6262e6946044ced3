/*
 * Binds the header toolbar layout to typed fields: a ConstraintLayout root with a back icon, a
 * right-side icon, a right-side text and a title. Inflate reads the layout and calls bind. Bind
 * looks up four children in order, takes the root itself as toolbarView, and returns the holder or
 * throws with the first missing id.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

public final class LayoutHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView toolbarRightIcon;

  @NonNull
  public final ConstraintLayout toolbarView;

  @NonNull
  public final TextView toolbarRightText;

  @NonNull
  public final TextView toolbarTitle;

  public LayoutHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
      @NonNull ImageView toolbarRightIcon, @NonNull ConstraintLayout toolbarView,
      @NonNull TextView toolbarRightText, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.toolbarRightIcon = toolbarRightIcon;
    this.toolbarView = toolbarView;
    this.toolbarRightText = toolbarRightText;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent only for its layout params. The attach happens below and only when
    // asked, and it then requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_right;
      ImageView toolbarRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightIcon == null) {
        break missingId;
      }

      // ToolbarView is the root cast, not a lookup, so it needs no null check and is the same
      // object as rootView. It sits between the lookups without changing which id gets reported.
      ConstraintLayout toolbarView = (ConstraintLayout) rootView;

      id = R.id.tv_toolbar_right;
      TextView toolbarRightText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightText == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new LayoutHeaderBinding((ConstraintLayout) rootView, backIcon, toolbarRightIcon,
          toolbarView, toolbarRightText, toolbarTitle);
    }
    // Example: with iv_back and iv_toolbar_right present but tv_toolbar_right absent, id holds
    // tv_toolbar_right, and tv_toolbar_title is never looked at.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
