package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.app.widget.NewMediumBoldTextView;

/**
 * A view binding class for the layout file {@code /head_title_layout.xml}.
 */
@SuppressWarnings("unused")
public final class HeadTitleLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final NewMediumBoldTextView titleTv;

  public HeadTitleLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull NewMediumBoldTextView titleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.titleTv = titleTv;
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
   * @return The new HeadTitleLayoutBinding instance.
   */
  @NonNull
  public static HeadTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with attachToRoot false so the call returns this layout's own root, not the parent;
    // root still supplies the layout params.
    View rootView = inflater.inflate(R.layout.head_title_layout, root, false);
    // A null root with attachToRoot true throws NullPointerException at addView.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * The entry point to inflate the view binding.
   * @param inflater inflater to use to inflate current View.
   * @return The new HeadTitleLayoutBinding instance.
   */
  @NonNull
  public static HeadTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  /**
   * Bind an existing view hierarchy to this HeadTitleLayoutBinding instance.
   * @param rootView the view, representing the root of the given hierarchy.
   * @return A HeadTitleLayoutBinding instance bound to the given root view.
   * @throws NullPointerException if rootView is null or a required view is missing.
   */
  @NonNull
  public static HeadTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break it names the first missing view in lookup
    // order.
    missingId:
    {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      NewMediumBoldTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; the cast runs only once
      // both children are found.
      return new HeadTitleLayoutBinding((ConstraintLayout) rootView, backIv, titleTv);
    }
    // Gives a message such as "Missing required view with ID: <package>:id/backIv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
