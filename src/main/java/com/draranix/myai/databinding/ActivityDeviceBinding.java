/*
 * Holds typed references to the views of the activity_device layout: a ConstraintLayout root, a
 * RecyclerView, a TextView and three Buttons. inflate builds the view tree and passes it to bind.
 * bind looks up each child by id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id not found.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

public final class ActivityDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bleDeviceRv;

  @NonNull
  public final TextView deviceBack;

  @NonNull
  public final Button deviceInfo;

  @NonNull
  public final Button disconnect;

  @NonNull
  public final Button startScan;

  public ActivityDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bleDeviceRv, @NonNull TextView deviceBack, @NonNull Button deviceInfo,
      @NonNull Button disconnect, @NonNull Button startScan) {
    this.rootView = rootView;
    this.bleDeviceRv = bleDeviceRv;
    this.deviceBack = deviceBack;
    this.deviceInfo = deviceInfo;
    this.disconnect = disconnect;
    this.startScan = startScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root has no parent and gets no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root rather than the
    // parent; when attaching is asked for, addView does it afterwards.
    View root = inflater.inflate(R.layout.activity_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.bleDeviceRv;
      RecyclerView bleDeviceRv = ViewBindings.findChildViewById(rootView, id);
      if (bleDeviceRv == null) {
        break missingId;
      }

      id = R.id.deviceBack;
      TextView deviceBack = ViewBindings.findChildViewById(rootView, id);
      if (deviceBack == null) {
        break missingId;
      }

      id = R.id.deviceInfo;
      Button deviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfo == null) {
        break missingId;
      }

      id = R.id.disconnect;
      Button disconnect = ViewBindings.findChildViewById(rootView, id);
      if (disconnect == null) {
        break missingId;
      }

      id = R.id.startScan;
      Button startScan = ViewBindings.findChildViewById(rootView, id);
      if (startScan == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException even after all five lookups have succeeded.
      return new ActivityDeviceBinding((ConstraintLayout) rootView, bleDeviceRv, deviceBack,
          deviceInfo, disconnect, startScan);
    }
    // Lookups run in field order, so if deviceBack and startScan were both absent, id still holds
    // the deviceBack id and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
