/*
 * Connects the activity_main layout to typed fields. The inflate overloads build the tree from
 * R.layout.activity_main and pass its root to bind. bind finds the ImageView, TabLayout and
 * ViewPager2 by id and stores them, with the ConstraintLayout root, in final fields. bind can also
 * wrap a tree inflated elsewhere, as long as its root is a ConstraintLayout and all three ids
 * exist beneath it.
 */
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
import androidx.viewpager2.widget.ViewPager2;

import com.draranix.myai.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView findBg;

  @NonNull
  public final TabLayout homeTab;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView findBg,
      @NonNull TabLayout homeTab, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.findBg = findBg;
    this.homeTab = homeTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive LayoutParams from, so the root
    // gets none until the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. Attaching is done by hand afterwards, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. For example,
    // if homeTab is absent the error names homeTab and viewPager is never searched for.
    missingId: {
      id = R.id.findBg;
      ImageView findBg = ViewBindings.findChildViewById(rootView, id);
      if (findBg == null) {
        break missingId;
      }

      id = R.id.homeTab;
      TabLayout homeTab = ViewBindings.findChildViewById(rootView, id);
      if (homeTab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, findBg, homeTab, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
