package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

/**
 * A view binding class for the layout file {@code /include_viewpager.xml}.
 */
@SuppressWarnings("unused")
public final class IncludeViewpagerBinding implements ViewBinding {
  /**
   * When built through inflateInto, this is the parent passed in, so it is typed as a plain View.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final CBLoopViewPager viewPager;

  @NonNull
  public final LinearLayout pageTurningPoint;

  public IncludeViewpagerBinding(@NonNull View rootView, @NonNull CBLoopViewPager viewPager,
      @NonNull LinearLayout pageTurningPoint) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.pageTurningPoint = pageTurningPoint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into the given {@link ViewGroup} and binds it.
   * @param inflater the LayoutInflater to use to inflate the layout
   * @param root the root to inflate within
   * @return An IncludeViewpagerBinding instance bound to root.
   */
  @NonNull
  public static IncludeViewpagerBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // root is required: the layout's views are added straight into it and it becomes the binding
    // root.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the inflated views attach to root; the returned view is not needed
    // because bind searches root.
    inflater.inflate(R.layout.include_viewpager, root);
    // If root already holds a view with one of these ids, the first match in child order is bound.
    return bind(root);
  }

  /**
   * Bind an existing view hierarchy to this IncludeViewpagerBinding instance.
   * @param rootView the view, representing the root of the given hierarchy.
   * @return An IncludeViewpagerBinding instance bound to the given root view.
   */
  @NonNull
  public static IncludeViewpagerBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.cbLoopViewPager;
      CBLoopViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.loPageTurningPoint;
      LinearLayout pageTurningPoint = ViewBindings.findChildViewById(rootView, id);
      if (pageTurningPoint == null) {
        break missingId;
      }

      // No cast, so any View root is accepted once both children are found.
      return new IncludeViewpagerBinding(rootView, viewPager, pageTurningPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
