package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

/**
 * A view binding class for the layout file {@code /item_ble_device.xml}.
 */
@SuppressWarnings("unused")
public final class ItemBleDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceAddress;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView textView2;

  public ItemBleDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceAddress, @NonNull TextView deviceName, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.deviceAddress = deviceAddress;
    this.deviceName = deviceName;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The entry point to inflate the view binding.
   * @param inflater inflater to use to inflate current View.
   * @param root optional view to be the parent of the generated hierarchy, if attachToRoot is true.
   * @param attachToRoot If true, root is the parent of the inflated hierarchy.
   *                     If false, root only provides{@link LayoutParams}.
   * @return The new ItemBleDeviceBinding instance.
   */
  @NonNull
  public static ItemBleDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // false keeps the returned view the ConstraintLayout root rather than the parent, which bind
    // then casts.
    View rootView = inflater.inflate(R.layout.item_ble_device, root, false);
    // A null root with attachToRoot true throws NullPointerException at addView.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * The entry point to inflate the view binding.
   * @param inflater inflater to use to inflate current View.
   * @return The new ItemBleDeviceBinding instance.
   */
  @NonNull
  public static ItemBleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  /**
   * Bind an existing view hierarchy to this ItemBleDeviceBinding instance.
   * @param rootView the view, representing the root of the given hierarchy.
   * @return A ItemBleDeviceBinding instance bound to the given root view.
   * @throws NullPointerException if rootView is null or a required view is missing.
   */
  @NonNull
  public static ItemBleDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the view just tried, so a break reports the first missing one in
    // the order deviceAddress, deviceName, textView2.
    missingId:
    {
      id = R.id.deviceAddress;
      TextView deviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddress == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      // textView2 is required like the others; without it in the layout, bind throws.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException for any root other than a ConstraintLayout.
      return new ItemBleDeviceBinding((ConstraintLayout) rootView, deviceAddress, deviceName,
          textView2);
    }
    // Example: "Missing required view with ID: <package>:id/deviceName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
