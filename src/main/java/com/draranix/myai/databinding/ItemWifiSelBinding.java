/*
 * Binds the item_wifi_sel layout: a ConstraintLayout root with two ImageViews, imageView3 and
 * needPwd, and a TextView wifiSSID. Both inflate overloads route the inflated tree into bind. bind
 * resolves the three ids in order, and throws a NullPointerException naming the first one absent.
 * Callers use the public fields instead of findViewById on each use.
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

public final class ItemWifiSelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView needPwd;

  @NonNull
  public final TextView wifiSSID;

  public ItemWifiSelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView3,
      @NonNull ImageView needPwd, @NonNull TextView wifiSSID) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.needPwd = needPwd;
    this.wifiSSID = wifiSSID;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiSelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller is responsible for attaching getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent only contributes layout params, and the root is
    // added afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.item_wifi_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiSelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.imageView3;
      // Order matters only for the error: with imageView3 and wifiSSID both missing, the message
      // names imageView3.
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.needPwd;
      ImageView needPwd = ViewBindings.findChildViewById(rootView, id);
      if (needPwd == null) {
        break missingId;
      }

      id = R.id.wifiSSID;
      // The SSID text lookup comes last. A view under this id that is not a TextView throws
      // ClassCastException here.
      TextView wifiSSID = ViewBindings.findChildViewById(rootView, id);
      if (wifiSSID == null) {
        break missingId;
      }

      // All three children are found before the root is cast. A root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ItemWifiSelBinding((ConstraintLayout) rootView, imageView3, needPwd, wifiSSID);
    }
    // id still holds the failed lookup, for example R.id.needPwd when only that image is missing,
    // and getResourceName supplies its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
