/*
 * Connects the activity_my_devices layout to typed fields: a FrameLayout root, an add TextView, a
 * RecyclerView and a title bar. inflate builds the tree and passes its root to bind. bind finds
 * each id, wraps the title bar view in a HeadTitleLayoutBinding, and returns the holder, or throws
 * naming the first id it could not find.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

public final class ActivityMyDevicesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView bottomAdd;

  @NonNull
  public final RecyclerView devicesRv;

  /**
   * Holds the title bar's own binding, so its child views are reached through this field.
   */
  @NonNull
  public final HeadTitleLayoutBinding titleBar;

  public ActivityMyDevicesBinding(@NonNull FrameLayout rootView, @NonNull TextView bottomAdd,
      @NonNull RecyclerView devicesRv, @NonNull HeadTitleLayoutBinding titleBar) {
    this.rootView = rootView;
    this.bottomAdd = bottomAdd;
    this.devicesRv = devicesRv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so this is always the layout root. With a null parent, the root
    // gets no LayoutParams from a container.
    View root = inflater.inflate(R.layout.activity_my_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDevicesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go bottomAdd, devicesRv, then titleBar. A break keeps id on whichever lookup failed
    // first, and later ids are never searched for.
    missingId: {
      id = R.id.bottomAdd;
      TextView bottomAdd = ViewBindings.findChildViewById(rootView, id);
      if (bottomAdd == null) {
        break missingId;
      }

      id = R.id.devicesRv;
      RecyclerView devicesRv = ViewBindings.findChildViewById(rootView, id);
      if (devicesRv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is built only after the title bar view is known to exist.
      HeadTitleLayoutBinding binding_titleBar = HeadTitleLayoutBinding.bind(titleBar);

      // The root must be a FrameLayout for this cast to succeed.
      return new ActivityMyDevicesBinding((FrameLayout) rootView, bottomAdd, devicesRv,
          binding_titleBar);
    }
    // For example, a missing RecyclerView gives "Missing required view with ID: " followed by the
    // package-qualified devicesRv id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
