package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draranix.myai.R;

/**
 * A view binding class for the layout file {@code /home_wifi_popup.xml}.
 */
@SuppressWarnings("unused")
public final class HomeWifiPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public HomeWifiPopupBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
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
   * @return The new HomeWifiPopupBinding instance.
   */
  @NonNull
  public static HomeWifiPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing false keeps the returned view the popup's own root; with true the inflater would
    // return root instead.
    View rootView = inflater.inflate(R.layout.home_wifi_popup, root, false);
    // A null root here throws NullPointerException.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * The entry point to inflate the view binding.
   * @param inflater inflater to use to inflate current View.
   * @return The new HomeWifiPopupBinding instance.
   */
  @NonNull
  public static HomeWifiPopupBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  /**
   * Bind an existing view hierarchy to this HomeWifiPopupBinding instance.
   * @param rootView the view, representing the root of the given hierarchy.
   * @return A HomeWifiPopupBinding instance bound to the given root view.
   * @throws NullPointerException if rootView is null.
   */
  @NonNull
  public static HomeWifiPopupBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this check a null root would land in the non-null field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException for a root that is not a LinearLayout; there are no children to
    // look up.
    return new HomeWifiPopupBinding((LinearLayout) rootView);
  }
}
