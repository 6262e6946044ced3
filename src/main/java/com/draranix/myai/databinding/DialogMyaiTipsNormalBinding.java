/*
 * Binds the dialog_myai_tips_normal layout and exposes the same root type and field set as
 * DialogMyaiTipsBinding: a LinearLayout root, three TextViews and a NewMediumBoldTextView title.
 * inflate inflates without attaching, optionally adds the root to the parent, and passes it to
 * bind. bind checks each required id in sequence and throws a NullPointerException naming the
 * first id it cannot find. bind does not check which layout the root came from, so any
 * LinearLayout tree holding these ids with matching view types is accepted.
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

public final class DialogMyaiTipsNormalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final NewMediumBoldTextView titleTv;

  public DialogMyaiTipsNormalBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView contentTv, @NonNull TextView sureTv,
      @NonNull NewMediumBoldTextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.contentTv = contentTv;
    this.sureTv = sureTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyaiTipsNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyaiTipsNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the tips binding. The parent supplies layout
    // parameters, and attaching is left to the explicit addView, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_myai_tips_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyaiTipsNormalBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which id is reported when several are absent. If both
    // contentTv and titleTv are missing, the message names contentTv.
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

      id = R.id.sureTv;
      TextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      // A view with this id that is not a NewMediumBoldTextView makes this assignment throw a
      // ClassCastException.
      NewMediumBoldTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast happens last, after every descendant has been found.
      return new DialogMyaiTipsNormalBinding((LinearLayout) rootView, cancelTv, contentTv, sureTv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
