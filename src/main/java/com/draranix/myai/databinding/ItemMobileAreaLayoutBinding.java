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
 * A view binding class for the layout file {@code /item_mobile_area_layout.xml}.
 */
@SuppressWarnings("unused")
public final class ItemMobileAreaLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countryTv;

  @NonNull
  public final TextView mobileNumber;

  public ItemMobileAreaLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countryTv, @NonNull TextView mobileNumber) {
    this.rootView = rootView;
    this.countryTv = countryTv;
    this.mobileNumber = mobileNumber;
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
   * @return The new ItemMobileAreaLayoutBinding instance.
   */
  @NonNull
  public static ItemMobileAreaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing false makes the inflater return the layout's ConstraintLayout root, which bind
    // casts; root only supplies the layout params.
    View rootView = inflater.inflate(R.layout.item_mobile_area_layout, root, false);
    // A null root with attachToRoot true throws NullPointerException.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * The entry point to inflate the view binding.
   * @param inflater inflater to use to inflate current View.
   * @return The new ItemMobileAreaLayoutBinding instance.
   */
  @NonNull
  public static ItemMobileAreaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  /**
   * Bind an existing view hierarchy to this ItemMobileAreaLayoutBinding instance.
   * @param rootView the view, representing the root of the given hierarchy.
   * @return A ItemMobileAreaLayoutBinding instance bound to the given root view.
   * @throws NullPointerException if rootView is null or a required view is missing.
   */
  @NonNull
  public static ItemMobileAreaLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so the error names the first missing view, countryTv before
    // mobileNumber.
    missingId:
    {
      id = R.id.countryTv;
      TextView countryTv = ViewBindings.findChildViewById(rootView, id);
      if (countryTv == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      TextView mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; reached only when both
      // children exist.
      return new ItemMobileAreaLayoutBinding((ConstraintLayout) rootView, countryTv, mobileNumber);
    }
    // Example: "Missing required view with ID: <package>:id/mobileNumber".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
