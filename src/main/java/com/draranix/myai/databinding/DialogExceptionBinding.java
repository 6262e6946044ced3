/*
 * Binds the dialog_exception layout: a LinearLayout root with a title, a back control and an error
 * text. bind fetches the three children by id in that order and builds the binding; inflate
 * creates the tree and passes it to bind.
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

public final class DialogExceptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Typed as the app's NewMediumBoldTextView, so the view under tv_back must be of that class, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NewMediumBoldTextView tvBack;

  @NonNull
  public final TextView tvErrorContent;

  public DialogExceptionBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull NewMediumBoldTextView tvBack, @NonNull TextView tvErrorContent) {
    this.rootView = rootView;
    this.title = title;
    this.tvBack = tvBack;
    this.tvErrorContent = tvErrorContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens below, so bind always receives the layout
    // root.
    View root = inflater.inflate(R.layout.dialog_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExceptionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout ids are snake_case while the fields are camelCase, so a missing-view message
      // names tv_back, not tvBack.
      id = R.id.tv_back;
      NewMediumBoldTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_error_content;
      TextView tvErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorContent == null) {
        break missingId;
      }

      return new DialogExceptionBinding((LinearLayout) rootView, title, tvBack, tvErrorContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
