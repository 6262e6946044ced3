/*
 * Keeps typed references to the children of the activity_product_strategy layout so callers reach
 * them through fields instead of repeated ID lookups. Both inflate overloads create the layout and
 * pass its root to bind, and bind can also be called directly on a root that already exists. bind
 * looks up each required child by ID, wraps the included title bar in its own binding, and builds
 * the object only after every lookup succeeds. If any lookup fails, bind throws, so no partly
 * filled instance is ever returned.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.app.widget.NewMediumBoldTextView;
import com.draranix.myai.ui.view.video.StrategyVideo;

public final class ActivityProductStrategyBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the view it receives to LinearLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NewMediumBoldTextView text2;

  /**
   * Binding of the included title layout rather than a View; that layout's own children are
   * reached through this object.
   */
  @NonNull
  public final HeadTitleLayoutBinding titleBar;

  @NonNull
  public final StrategyVideo videoPlayer;

  @NonNull
  public final RecyclerView videoRv;

  @NonNull
  public final NewMediumBoldTextView videoTitleTv;

  public ActivityProductStrategyBinding(@NonNull LinearLayout rootView,
      @NonNull NewMediumBoldTextView text2, @NonNull HeadTitleLayoutBinding titleBar,
      @NonNull StrategyVideo videoPlayer, @NonNull RecyclerView videoRv,
      @NonNull NewMediumBoldTextView videoTitleTv) {
    this.rootView = rootView;
    this.text2 = text2;
    this.titleBar = titleBar;
    this.videoPlayer = videoPlayer;
    this.videoRv = videoRv;
    this.videoTitleTv = videoTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout
    // parameters and the result is the layout root itself, never parent.
    View root = inflater.inflate(R.layout.activity_product_strategy, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductStrategyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break out of this labelled block
    // leaves id naming the view that was not found; only a full pass reaches the return.
    missingId: {
      id = R.id.text2;
      NewMediumBoldTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is found as a plain View and then given its own binding, which this object
      // holds in place of the view.
      HeadTitleLayoutBinding binding_titleBar = HeadTitleLayoutBinding.bind(titleBar);

      id = R.id.videoPlayer;
      StrategyVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.videoRv;
      RecyclerView videoRv = ViewBindings.findChildViewById(rootView, id);
      if (videoRv == null) {
        break missingId;
      }

      id = R.id.videoTitleTv;
      NewMediumBoldTextView videoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleTv == null) {
        break missingId;
      }

      return new ActivityProductStrategyBinding((LinearLayout) rootView, text2, binding_titleBar,
          videoPlayer, videoRv, videoTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, because the lookups after it never
    // run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
