/*
 * Holds typed references to the identified views of a video control layout: top and bottom bars,
 * start buttons, a progress bar and a seek bar, a loading spinner, a poster, a surface container,
 * a retry panel and a no-network panel. Either inflate overload creates the layout and passes its
 * root to bind. bind looks each id up in a fixed order among the root's descendants, then fills
 * every field in one constructor call. The first id not found ends the search and is named in a
 * NullPointerException, so callers only ever receive a binding whose lookups all succeeded.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

public final class StrategyVideoControlLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts whatever view it receives to RelativeLayout before
   * storing it here.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final SeekBar bottomSeekProgress;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final Space leftSpace;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView playerNotNetWorkContent;

  @NonNull
  public final ConstraintLayout playerNotNetWorkLayout;

  @NonNull
  public final TextView playerNotNetWorkRetry;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final Space rightSpace;

  /**
   * Same object as rootView. bind fills it by casting the root rather than by an id lookup,
   * because the child search never matches the root itself.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView start;

  @NonNull
  public final ImageView startBottom;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  /**
   * Found by id beneath the root, so it is a different view from rootView and rootLayout.
   */
  @NonNull
  public final RelativeLayout videoControlLayout;

  /**
   * Stores each view as given with no checks. bind is the path that guarantees none is null, so
   * code calling this constructor directly must supply every view itself.
   */
  public StrategyVideoControlLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull ImageView backTiny, @NonNull ProgressBar bottomProgress,
      @NonNull SeekBar bottomSeekProgress, @NonNull TextView current, @NonNull ImageView fullscreen,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutTop,
      @NonNull Space leftSpace, @NonNull ProgressBar loading,
      @NonNull TextView playerNotNetWorkContent,
      @NonNull ConstraintLayout playerNotNetWorkLayout,
      @NonNull TextView playerNotNetWorkRetry, @NonNull ImageView poster,
      @NonNull TextView retryBtn, @NonNull LinearLayout retryLayout, @NonNull Space rightSpace,
      @NonNull RelativeLayout rootLayout, @NonNull ImageView start,
      @NonNull ImageView startBottom, @NonNull LinearLayout startLayout,
      @NonNull FrameLayout surfaceContainer, @NonNull TextView title, @NonNull TextView total,
      @NonNull RelativeLayout videoControlLayout) {
    this.rootView = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.bottomProgress = bottomProgress;
    this.bottomSeekProgress = bottomSeekProgress;
    this.current = current;
    this.fullscreen = fullscreen;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.leftSpace = leftSpace;
    this.loading = loading;
    this.playerNotNetWorkContent = playerNotNetWorkContent;
    this.playerNotNetWorkLayout = playerNotNetWorkLayout;
    this.playerNotNetWorkRetry = playerNotNetWorkRetry;
    this.poster = poster;
    this.retryBtn = retryBtn;
    this.retryLayout = retryLayout;
    this.rightSpace = rightSpace;
    this.rootLayout = rootLayout;
    this.start = start;
    this.startBottom = startBottom;
    this.startLayout = startLayout;
    this.surfaceContainer = surfaceContainer;
    this.title = title;
    this.total = total;
    this.videoControlLayout = videoControlLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached, and the layout_ attributes on its XML element are
   * not applied until the caller adds getRoot() to a container.
   */
  @NonNull
  public static StrategyVideoControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrategyVideoControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach off lets the root take layout params from parent, while
    // attachment is left to the explicit addView below. attachToParent true with a null parent
    // fails at that addView.
    View root = inflater.inflate(R.layout.strategy_video_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrategyVideoControlLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labelled block lets any failed check jump straight to the error below, skipping every
    // later lookup. For example, if every view through poster is found but retry_btn is not,
    // control leaves at that check with id still equal to R.id.retry_btn. The message then ends
    // with that id's full resource name in package:type/entry form.
    missingId: {
      id = R.id.back;
      // findChildViewById searches only the descendants of rootView. It returns null when nothing
      // matches or when rootView is not a ViewGroup, so a non-container root fails at this first
      // lookup with back reported missing.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_tiny;
      ImageView backTiny = ViewBindings.findChildViewById(rootView, id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.bottom_seek_progress;
      // If a view has this id but is not a SeekBar, the assignment throws ClassCastException
      // rather than reporting the id as missing.
      SeekBar bottomSeekProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeekProgress == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.leftSpace;
      Space leftSpace = ViewBindings.findChildViewById(rootView, id);
      if (leftSpace == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.player_notNetWork_content;
      TextView playerNotNetWorkContent = ViewBindings.findChildViewById(rootView, id);
      if (playerNotNetWorkContent == null) {
        break missingId;
      }

      id = R.id.player_notNetWork_layout;
      ConstraintLayout playerNotNetWorkLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerNotNetWorkLayout == null) {
        break missingId;
      }

      id = R.id.player_notNetWork_retry;
      TextView playerNotNetWorkRetry = ViewBindings.findChildViewById(rootView, id);
      if (playerNotNetWorkRetry == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.rightSpace;
      Space rightSpace = ViewBindings.findChildViewById(rootView, id);
      if (rightSpace == null) {
        break missingId;
      }

      // The root is cast here, mid-sequence, following the field order, not looked up. A root that
      // is not a RelativeLayout throws ClassCastException at this point, after the earlier lookups
      // passed and before start is checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_bottom;
      ImageView startBottom = ViewBindings.findChildViewById(rootView, id);
      if (startBottom == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.video_control_layout;
      // The search covers only the root's descendants, so this id must sit on a view inside the
      // root. If only the root carries it, the lookup returns null and this id is reported
      // missing.
      RelativeLayout videoControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoControlLayout == null) {
        break missingId;
      }

      // Reached only after every lookup above returned a view, so each field of the new binding is
      // non-null.
      return new StrategyVideoControlLayoutBinding((RelativeLayout) rootView, back, backTiny,
          bottomProgress, bottomSeekProgress, current, fullscreen, layoutBottom, layoutTop,
          leftSpace, loading, playerNotNetWorkContent, playerNotNetWorkLayout, playerNotNetWorkRetry,
          poster, retryBtn, retryLayout, rightSpace, rootLayout, start, startBottom, startLayout,
          surfaceContainer, title, total, videoControlLayout);
    }
    // Reached only through a break. It turns the failed id into its full resource name so the
    // exception shows which view the layout lacks; for example, the name ends in id/total when
    // total is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
