/*
 * Wraps the home tab layout, a LinearLayout root holding an icon and a title text, in typed
 * fields. Inflate produces the root and passes it to bind, which resolves the icon first and the
 * title second and throws on the first one it cannot find.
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

public final class LayoutHomeTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView customTabIcon;

  @NonNull
  public final TextView titleText;

  public LayoutHomeTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView customTabIcon,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.customTabIcon = customTabIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout params here; attaching is left to addView below, so
    // attachToParent true with no parent throws there.
    View root = inflater.inflate(R.layout.layout_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.custom_tab_icon;
      ImageView customTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (customTabIcon == null) {
        break missingId;
      }

      // Reached only after the icon was found; if the title is then missing, id now names titleTv
      // for the message.
      id = R.id.titleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top view is not a
      // LinearLayout.
      return new LayoutHomeTabBinding((LinearLayout) rootView, customTabIcon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
