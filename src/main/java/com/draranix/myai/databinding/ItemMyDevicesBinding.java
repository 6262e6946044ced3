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

/**
 * A view binding class for the layout file {@code /item_my_devices.xml}.
 */
@SuppressWarnings("unused")
public final class ItemMyDevicesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView deviceCode;

  @NonNull
  public final NewMediumBoldTextView titleTv;

  public ItemMyDevicesBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceCode,
      @NonNull NewMediumBoldTextView titleTv) {
    this.rootView = rootView;
    this.deviceCode = deviceCode;
    this.titleTv = titleTv;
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
   * @return The new ItemMyDevicesBinding instance.
   */
  @NonNull
  public static ItemMyDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates detached so the returned view is this layout's LinearLayout root, not the parent;
    // root still provides the layout params.
    View rootView = inflater.inflate(R.layout.item_my_devices, root, false);
    // attachToRoot true needs a non-null root, else addView throws NullPointerException.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * The entry point to inflate the view binding.
   * @param inflater inflater to use to inflate current View.
   * @return The new ItemMyDevicesBinding instance.
   */
  @NonNull
  public static ItemMyDevicesBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  /**
   * Bind an existing view hierarchy to this ItemMyDevicesBinding instance.
   * @param rootView the view, representing the root of the given hierarchy.
   * @return A ItemMyDevicesBinding instance bound to the given root view.
   * @throws NullPointerException if rootView is null or a required view is missing.
   */
  @NonNull
  public static ItemMyDevicesBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so a break names the first missing view, deviceCode before
    // titleTv.
    missingId:
    {
      id = R.id.deviceCode;
      TextView deviceCode = ViewBindings.findChildViewById(rootView, id);
      if (deviceCode == null) {
        break missingId;
      }

      id = R.id.titleTv;
      NewMediumBoldTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; reached only after both
      // children are found.
      return new ItemMyDevicesBinding((LinearLayout) rootView, deviceCode, titleTv);
    }
    // For example "Missing required view with ID: <package>:id/titleTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
