/*
 * Holds direct references to the views of the fragment_find layout: a FrameLayout root with an app
 * bar, a ConvenientBanner, a RecyclerView, a LinearLayout and a RelativeLayout. Either inflate
 * method inflates the layout and hands the root to bind. bind looks up all five children by id and
 * only then calls the constructor. A missing child stops binding with a NullPointerException that
 * names its id. The fields are final and set once, so a binding keeps pointing at the view tree it
 * was built from.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.app.widget.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentFindBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConvenientBanner bannerView;

  @NonNull
  public final RecyclerView scrollRv;

  @NonNull
  public final LinearLayout scrollView;

  @NonNull
  public final RelativeLayout topBar;

  public FragmentFindBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConvenientBanner bannerView, @NonNull RecyclerView scrollRv,
      @NonNull LinearLayout scrollView, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerView = bannerView;
    this.scrollRv = scrollRv;
    this.scrollView = scrollView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is done by hand afterwards so the returned view is the inflated root, not the
    // parent. With attachToParent true, parent is dereferenced by addView, so it must be non-null
    // then.
    View root = inflater.inflate(R.layout.fragment_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break id holds the first missing view
    // in this order. For example, if scrollRv and topBar are both absent, only scrollRv is
    // reported.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bannerView;
      ConvenientBanner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.scrollRv;
      RecyclerView scrollRv = ViewBindings.findChildViewById(rootView, id);
      if (scrollRv == null) {
        break missingId;
      }

      id = R.id.scrollView;
      LinearLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with another root type fails here with a
      // ClassCastException rather than with the missing-view error.
      return new FragmentFindBinding((FrameLayout) rootView, appBar, bannerView, scrollRv,
          scrollView, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
