/*
 * Holds typed references to video_seek_bar_layout, whose ConstraintLayout root contains three text
 * views, four point images and a MySeekBar. The two inflate overloads build the layout and pass
 * its root to bind, which looks the views up among the root's descendants in a fixed order. A
 * binding is returned only when every lookup succeeds; otherwise the first missing id is named in
 * a NullPointerException.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.ui.view.MySeekBar;

public final class VideoSeekBarLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView activationPhase;

  @NonNull
  public final TextView closeoutPhase;

  @NonNull
  public final TextView nursingStage;

  @NonNull
  public final ImageView pointBgOne;

  @NonNull
  public final ImageView pointBgTwo;

  @NonNull
  public final ImageView pointOne;

  @NonNull
  public final ImageView pointTwo;

  /**
   * Typed as MySeekBar from the app's ui.view package, so the view with this id must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MySeekBar seekBar;

  public VideoSeekBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activationPhase, @NonNull TextView closeoutPhase,
      @NonNull TextView nursingStage, @NonNull ImageView pointBgOne,
      @NonNull ImageView pointBgTwo, @NonNull ImageView pointOne, @NonNull ImageView pointTwo,
      @NonNull MySeekBar seekBar) {
    this.rootView = rootView;
    this.activationPhase = activationPhase;
    this.closeoutPhase = closeoutPhase;
    this.nursingStage = nursingStage;
    this.pointBgOne = pointBgOne;
    this.pointBgTwo = pointBgTwo;
    this.pointOne = pointOne;
    this.pointTwo = pointTwo;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSeekBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and the layout_ attributes on its
    // XML element are not applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSeekBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching happens in the separate addView so one path
    // serves both values of attachToParent, and true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.video_seek_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSeekBarLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // For example, if the layout has activationPhase and closeoutPhase but lacks nursingStage, the
    // third check breaks out with id equal to R.id.nursingStage. The five later lookups never run,
    // and the error names nursingStage.
    missingId: {
      id = R.id.activationPhase;
      TextView activationPhase = ViewBindings.findChildViewById(rootView, id);
      if (activationPhase == null) {
        break missingId;
      }

      id = R.id.closeoutPhase;
      TextView closeoutPhase = ViewBindings.findChildViewById(rootView, id);
      if (closeoutPhase == null) {
        break missingId;
      }

      id = R.id.nursingStage;
      TextView nursingStage = ViewBindings.findChildViewById(rootView, id);
      if (nursingStage == null) {
        break missingId;
      }

      id = R.id.pointBgOne;
      ImageView pointBgOne = ViewBindings.findChildViewById(rootView, id);
      if (pointBgOne == null) {
        break missingId;
      }

      id = R.id.pointBgTwo;
      ImageView pointBgTwo = ViewBindings.findChildViewById(rootView, id);
      if (pointBgTwo == null) {
        break missingId;
      }

      id = R.id.pointOne;
      ImageView pointOne = ViewBindings.findChildViewById(rootView, id);
      if (pointOne == null) {
        break missingId;
      }

      id = R.id.pointTwo;
      ImageView pointTwo = ViewBindings.findChildViewById(rootView, id);
      if (pointTwo == null) {
        break missingId;
      }

      id = R.id.seekBar;
      MySeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. It runs only after all lookups pass, so a wrong
      // root type with every child present surfaces here as a ClassCastException.
      return new VideoSeekBarLayoutBinding((ConstraintLayout) rootView, activationPhase,
          closeoutPhase, nursingStage, pointBgOne, pointBgTwo, pointOne, pointTwo, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
