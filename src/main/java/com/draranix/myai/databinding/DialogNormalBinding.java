/*
 * Binds the dialog_normal layout: a LinearLayout root with title, content, cancel and confirm
 * TextViews and a spacer view. inflate inflates without attaching, adds the root to the parent
 * only when asked, and passes it to bind. bind looks up each id in order and either builds the
 * binding or throws a NullPointerException naming the first absent id. Unlike the tips bindings,
 * the title is held as a plain TextView, and the spacer is held as a plain View.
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

public final class DialogNormalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView contentTv;

  /**
   * Typed as View, so this field accepts any kind of view with the id itemSpace and never fails
   * the type check on assignment.
   */
  @NonNull
  public final View itemSpaceView;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final TextView titleTv;

  public DialogNormalBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView contentTv, @NonNull View itemSpaceView, @NonNull TextView sureTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.contentTv = contentTv;
    this.itemSpaceView = itemSpaceView;
    this.sureTv = sureTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the LinearLayout that bind casts. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id first, so if cancelTv and contentTv are present but itemSpace is
    // not, the exception names itemSpace and sureTv and titleTv are never searched.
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

      // The field name itemSpaceView differs from the id itemSpace, so the layout must keep the id
      // spelled as used here.
      id = R.id.itemSpace;
      View itemSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (itemSpaceView == null) {
        break missingId;
      }

      id = R.id.sureTv;
      TextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      // A plain TextView is enough here. A NewMediumBoldTextView is accepted only if it is a
      // TextView subclass, which is not shown.
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Every descendant is confirmed before the root is cast to LinearLayout.
      return new DialogNormalBinding((LinearLayout) rootView, cancelTv, contentTv, itemSpaceView,
          sureTv, titleTv);
    }
    // getResourceName turns the stored numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
