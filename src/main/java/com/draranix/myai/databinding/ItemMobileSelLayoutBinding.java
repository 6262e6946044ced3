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
 * A view binding class for the layout file {@code /item_mobile_sel_layout.xml}.
 */
@SuppressWarnings("unused")
public final class ItemMobileSelLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView mobileNumber;

  /**
   * Same object as rootView, so a change made through either field affects one view.
   */
  @NonNull
  public final ConstraintLayout layout;

  public ItemMobileSelLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mobileNumber, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.mobileNumber = mobileNumber;
    this.layout = layout;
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
   * @return The new ItemMobileSelLayoutBinding instance.
   */
  @NonNull
  public static ItemMobileSelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // false keeps the returned view this layout's ConstraintLayout root; root only supplies the
    // layout params.
    View rootView = inflater.inflate(R.layout.item_mobile_sel_layout, root, false);
    // A null root with attachToRoot true throws NullPointerException at addView.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * The entry point to inflate the view binding.
   * @param inflater inflater to use to inflate current View.
   * @return The new ItemMobileSelLayoutBinding instance.
   */
  @NonNull
  public static ItemMobileSelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  /**
   * Bind an existing view hierarchy to this ItemMobileSelLayoutBinding instance.
   * @param rootView the view, representing the root of the given hierarchy.
   * @return A ItemMobileSelLayoutBinding instance bound to the given root view.
   * @throws NullPointerException if rootView is null or a required view is missing.
   */
  @NonNull
  public static ItemMobileSelLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Only mobileNumber is looked up, so a break always reports its id.
    missingId:
    {
      // Looked up before the root is cast, so a missing view is reported ahead of any
      // ClassCastException for a root that is not a ConstraintLayout.
      id = R.id.mobileNumber;
      TextView mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      // The root view itself serves as the layout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new ItemMobileSelLayoutBinding(layout, mobileNumber, layout);
    }
    // Gives "Missing required view with ID: <package>:id/mobileNumber".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
