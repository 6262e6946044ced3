package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.app.widget.NewMediumBoldTextView;

/**
 * A view binding class for the layout file {@code /item_add_device.xml}.
 */
@SuppressWarnings("unused")
public final class ItemAddDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView connectDevice;

  @NonNull
  public final LinearLayout connectLL;

  @NonNull
  public final TextView connectTv;

  @NonNull
  public final ProgressBar connecting;

  @NonNull
  public final TextView deviceCode;

  @NonNull
  public final NewMediumBoldTextView deviceTitle;

  public ItemAddDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView connectDevice,
      @NonNull LinearLayout connectLL, @NonNull TextView connectTv, @NonNull ProgressBar connecting,
      @NonNull TextView deviceCode, @NonNull NewMediumBoldTextView deviceTitle) {
    this.rootView = rootView;
    this.connectDevice = connectDevice;
    this.connectLL = connectLL;
    this.connectTv = connectTv;
    this.connecting = connecting;
    this.deviceCode = deviceCode;
    this.deviceTitle = deviceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The entry point to inflate the view binding.
   * @param inflater inflater to use to inflate current View.
   * @param root optional view to be the parent of the generated hierarchy, if attachToRoot is true.
   * @param attachToRoot If true, root is the parent of the inflated hierarchy.
   *                     If false, root only provides{@link LayoutParams}.
   * @return The new ItemAddDeviceBinding instance.
   */
  @NonNull
  public static ItemAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes false so the returned view is this layout's LinearLayout root, not the parent; root
    // still supplies the layout params.
    View rootView = inflater.inflate(R.layout.item_add_device, root, false);
    // attachToRoot true needs a non-null root, else addView throws NullPointerException.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * The entry point to inflate the view binding.
   * @param inflater inflater to use to inflate current View.
   * @return The new ItemAddDeviceBinding instance.
   */
  @NonNull
  public static ItemAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  /**
   * Bind an existing view hierarchy to this ItemAddDeviceBinding instance.
   * @param rootView the view, representing the root of the given hierarchy.
   * @return A ItemAddDeviceBinding instance bound to the given root view.
   * @throws NullPointerException if rootView is null or a required view is missing.
   */
  @NonNull
  public static ItemAddDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: connectDevice, connectLL, connectTv, connecting, deviceCode,
    // deviceTitle. id holds the last one tried, so the error names the first missing view.
    // Reordering the lookups changes which id is reported when several are missing.
    missingId:
    {
      id = R.id.connectDevice;
      TextView connectDevice = ViewBindings.findChildViewById(rootView, id);
      if (connectDevice == null) {
        break missingId;
      }

      id = R.id.connectLL;
      LinearLayout connectLL = ViewBindings.findChildViewById(rootView, id);
      if (connectLL == null) {
        break missingId;
      }

      id = R.id.connectTv;
      TextView connectTv = ViewBindings.findChildViewById(rootView, id);
      if (connectTv == null) {
        break missingId;
      }

      id = R.id.connecting;
      ProgressBar connecting = ViewBindings.findChildViewById(rootView, id);
      if (connecting == null) {
        break missingId;
      }

      id = R.id.deviceCode;
      TextView deviceCode = ViewBindings.findChildViewById(rootView, id);
      if (deviceCode == null) {
        break missingId;
      }

      id = R.id.deviceTitle;
      NewMediumBoldTextView deviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; reached only after all six
      // children are found.
      return new ItemAddDeviceBinding((LinearLayout) rootView, connectDevice, connectLL, connectTv,
          connecting, deviceCode, deviceTitle);
    }
    // For example "Missing required view with ID: <package>:id/connecting" when the progress bar
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
