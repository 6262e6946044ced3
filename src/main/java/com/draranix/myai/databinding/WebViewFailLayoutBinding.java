/*
 * Wraps web_view_fail_layout: a FrameLayout root containing one required text view, refreshBtn.
 * Either inflate overload builds the layout and passes its root to bind. bind finds refreshBtn
 * beneath the root or throws a NullPointerException naming its id.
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

public final class WebViewFailLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView refreshBtn;

  public WebViewFailLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView refreshBtn) {
    this.rootView = rootView;
    this.refreshBtn = refreshBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewFailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewFailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off and then calling addView keeps one path for both flag values;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.web_view_fail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewFailLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.refreshBtn;
      TextView refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and is applied only once refreshBtn has been found.
      return new WebViewFailLayoutBinding((FrameLayout) rootView, refreshBtn);
    }
    // Only reachable through the break above, so id is always R.id.refreshBtn here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
