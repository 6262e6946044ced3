/*
 * Holds typed references to the views of the activity_hardware_upgrade layout, so callers use
 * fields instead of looking each view up by id. Both inflate overloads end in bind, which looks up
 * each required child once and wraps the titleBar subtree in its own HeadTitleLayoutBinding. It
 * then passes everything to the constructor, which only stores what it is given. The binding keeps
 * the root it was built from, and getRoot returns it.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.app.widget.NewMediumBoldTextView;

public final class ActivityHardwareUpgradeBinding implements ViewBinding {
  /**
   * The layout root itself, kept as passed to bind rather than found by id; bind casts it to
   * LinearLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bottomTv;

  /**
   * A nested binding built over the child with id titleBar, not a view, so the title bar's own
   * views are reached through this object.
   */
  @NonNull
  public final HeadTitleLayoutBinding titleBar;

  @NonNull
  public final TextView upDateContent;

  @NonNull
  public final RelativeLayout updatePbRl;

  @NonNull
  public final RelativeLayout updateRl;

  @NonNull
  public final TextView updateTv;

  @NonNull
  public final ProgressBar upgradePb;

  @NonNull
  public final TextView upgradePbTv;

  @NonNull
  public final NewMediumBoldTextView versionTv;

  public ActivityHardwareUpgradeBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomTv,
      @NonNull HeadTitleLayoutBinding titleBar, @NonNull TextView upDateContent,
      @NonNull RelativeLayout updatePbRl, @NonNull RelativeLayout updateRl,
      @NonNull TextView updateTv, @NonNull ProgressBar upgradePb, @NonNull TextView upgradePbTv,
      @NonNull NewMediumBoldTextView versionTv) {
    this.rootView = rootView;
    this.bottomTv = bottomTv;
    this.titleBar = titleBar;
    this.upDateContent = upDateContent;
    this.updatePbRl = updatePbRl;
    this.updateRl = updateRl;
    this.updateTv = updateTv;
    this.upgradePb = upgradePb;
    this.upgradePbTv = upgradePbTv;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHardwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not applied and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHardwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params and attaching
    // happens through addView below; with attachToParent true, parent must be non-null because it
    // is dereferenced directly.
    View root = inflater.inflate(R.layout.activity_hardware_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHardwareUpgradeBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after a break it still holds the id that was not found;
    // checks run in the written order, so when several views are missing only the earliest is
    // reported.
    int id;
    missingId: {
      id = R.id.bottomTv;
      TextView bottomTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested binding is always built over a view that
      // exists.
      HeadTitleLayoutBinding binding_titleBar = HeadTitleLayoutBinding.bind(titleBar);

      id = R.id.upDateContent;
      TextView upDateContent = ViewBindings.findChildViewById(rootView, id);
      if (upDateContent == null) {
        break missingId;
      }

      id = R.id.updatePbRl;
      RelativeLayout updatePbRl = ViewBindings.findChildViewById(rootView, id);
      if (updatePbRl == null) {
        break missingId;
      }

      id = R.id.updateRl;
      RelativeLayout updateRl = ViewBindings.findChildViewById(rootView, id);
      if (updateRl == null) {
        break missingId;
      }

      id = R.id.updateTv;
      TextView updateTv = ViewBindings.findChildViewById(rootView, id);
      if (updateTv == null) {
        break missingId;
      }

      id = R.id.upgradePb;
      ProgressBar upgradePb = ViewBindings.findChildViewById(rootView, id);
      if (upgradePb == null) {
        break missingId;
      }

      id = R.id.upgradePbTv;
      TextView upgradePbTv = ViewBindings.findChildViewById(rootView, id);
      if (upgradePbTv == null) {
        break missingId;
      }

      id = R.id.versionTv;
      NewMediumBoldTextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      return new ActivityHardwareUpgradeBinding((LinearLayout) rootView, bottomTv, binding_titleBar,
          upDateContent, updatePbRl, updateRl, updateTv, upgradePb, upgradePbTv, versionTv);
    }
    // Turns the id into its package:type/entry resource name for the message; if only versionTv is
    // missing, id is R.id.versionTv at the break and the message ends in id/versionTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
