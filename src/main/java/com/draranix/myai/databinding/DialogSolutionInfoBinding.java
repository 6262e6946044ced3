/*
 * Binds the eleven named children of the dialog_solution_info layout to typed fields: image views,
 * text views, a nested LinearLayout and a RoundedImageView. The inflate methods produce the view
 * tree and pass its root to bind. bind walks the ids one by one and stops at the first absent
 * view. The constructor only stores references, so every holder of the binding shares the same
 * live views.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.app.widget.NewMediumBoldTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogSolutionInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final ImageView effectIv;

  @NonNull
  public final ImageView freshIv;

  @NonNull
  public final LinearLayout freshLL;

  @NonNull
  public final ImageView freshRate;

  @NonNull
  public final ImageView freshTips;

  @NonNull
  public final TextView freshTipsTv;

  @NonNull
  public final NewMediumBoldTextView solutionInfoTv;

  @NonNull
  public final RoundedImageView solutionIv;

  @NonNull
  public final NewMediumBoldTextView typeNumber;

  @NonNull
  public final TextView typeTipsTv;

  /**
   * Stores the views as given without checks. bind is the path that guarantees none of them is
   * null.
   */
  public DialogSolutionInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeDialog,
      @NonNull ImageView effectIv, @NonNull ImageView freshIv, @NonNull LinearLayout freshLL,
      @NonNull ImageView freshRate, @NonNull ImageView freshTips, @NonNull TextView freshTipsTv,
      @NonNull NewMediumBoldTextView solutionInfoTv, @NonNull RoundedImageView solutionIv,
      @NonNull NewMediumBoldTextView typeNumber, @NonNull TextView typeTipsTv) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.effectIv = effectIv;
    this.freshIv = freshIv;
    this.freshLL = freshLL;
    this.freshRate = freshRate;
    this.freshTips = freshTips;
    this.freshTipsTv = freshTipsTv;
    this.solutionInfoTv = solutionInfoTv;
    this.solutionIv = solutionIv;
    this.typeNumber = typeNumber;
    this.typeTipsTv = typeTipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSolutionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSolutionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which bind needs for its
    // cast.
    View root = inflater.inflate(R.layout.dialog_solution_info, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSolutionInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.closeDialog;
      // Lookups run in field order. If both freshTips and typeNumber were absent, the block breaks
      // at freshTips, and that is the name reported.
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.effectIv;
      ImageView effectIv = ViewBindings.findChildViewById(rootView, id);
      if (effectIv == null) {
        break missingId;
      }

      id = R.id.freshIv;
      ImageView freshIv = ViewBindings.findChildViewById(rootView, id);
      if (freshIv == null) {
        break missingId;
      }

      id = R.id.freshLL;
      LinearLayout freshLL = ViewBindings.findChildViewById(rootView, id);
      if (freshLL == null) {
        break missingId;
      }

      id = R.id.freshRate;
      ImageView freshRate = ViewBindings.findChildViewById(rootView, id);
      if (freshRate == null) {
        break missingId;
      }

      id = R.id.freshTips;
      ImageView freshTips = ViewBindings.findChildViewById(rootView, id);
      if (freshTips == null) {
        break missingId;
      }

      id = R.id.freshTipsTv;
      // freshTipsTv and typeTipsTv are plain TextView, while solutionInfoTv and typeNumber must be
      // NewMediumBoldTextView. Changing a widget class in the layout means changing the matching
      // type here.
      TextView freshTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (freshTipsTv == null) {
        break missingId;
      }

      id = R.id.solutionInfoTv;
      NewMediumBoldTextView solutionInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (solutionInfoTv == null) {
        break missingId;
      }

      id = R.id.solutionIv;
      RoundedImageView solutionIv = ViewBindings.findChildViewById(rootView, id);
      if (solutionIv == null) {
        break missingId;
      }

      id = R.id.typeNumber;
      NewMediumBoldTextView typeNumber = ViewBindings.findChildViewById(rootView, id);
      if (typeNumber == null) {
        break missingId;
      }

      id = R.id.typeTipsTv;
      TextView typeTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTipsTv == null) {
        break missingId;
      }

      // Only reached when all eleven lookups returned non-null. The root cast assumes a
      // LinearLayout.
      return new DialogSolutionInfoBinding((LinearLayout) rootView, closeDialog, effectIv, freshIv,
          freshLL, freshRate, freshTips, freshTipsTv, solutionInfoTv, solutionIv, typeNumber,
          typeTipsTv);
    }
    // Converts the failed integer id into its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
