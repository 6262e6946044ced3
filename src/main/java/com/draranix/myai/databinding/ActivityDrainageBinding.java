/*
 * Binds the activity_drainage layout, rooted in a LinearLayout, to twenty typed child fields.
 * These mix platform widgets with app views such as MyWaveView and NewMediumBoldTextView,
 * third-party GifImageView and RoundedImageView, and a nested HeadTitleLayoutBinding for the
 * included title bar. Both inflate overloads end in bind. bind checks each id in field order,
 * turns the title bar into its own binding, and builds the instance only when every lookup
 * succeeds. A missing view stops bind with a NullPointerException naming that view's resource.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.app.widget.NewMediumBoldTextView;
import com.draranix.myai.ui.view.MyWaveView;
import com.makeramen.roundedimageview.RoundedImageView;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityDrainageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView batteryIv;

  @NonNull
  public final FrameLayout drainageFl1;

  @NonNull
  public final FrameLayout drainageFl2;

  @NonNull
  public final TextView drainageTv;

  @NonNull
  public final ImageView moreIv;

  /**
   * bind assigns the found view to this custom type, so the layout must declare a MyWaveView or a
   * subclass under this id.
   */
  @NonNull
  public final MyWaveView myWave;

  /**
   * Like myWave, this field's type is a library view class, so the layout must use that class at
   * this id.
   */
  @NonNull
  public final GifImageView myWaveGif;

  @NonNull
  public final ImageView myWaveIv;

  @NonNull
  public final NewMediumBoldTextView nurseTime;

  @NonNull
  public final TextView offTv;

  @NonNull
  public final TextView onTv;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final ImageView qipaoIv;

  @NonNull
  public final LinearLayout solutionInfo;

  @NonNull
  public final LinearLayout solutionInfoLL;

  @NonNull
  public final RoundedImageView solutionIv;

  @NonNull
  public final NewMediumBoldTextView solutionName;

  @NonNull
  public final TextView startNurse;

  /**
   * Stores the nested binding of the included title bar rather than the included view.
   */
  @NonNull
  public final HeadTitleLayoutBinding titleBar;

  @NonNull
  public final ImageView vibrateIv;

  /**
   * Arguments are stored in declaration order without checks; only bind ensures each one was
   * actually found.
   */
  public ActivityDrainageBinding(@NonNull LinearLayout rootView, @NonNull ImageView batteryIv,
      @NonNull FrameLayout drainageFl1, @NonNull FrameLayout drainageFl2,
      @NonNull TextView drainageTv, @NonNull ImageView moreIv, @NonNull MyWaveView myWave,
      @NonNull GifImageView myWaveGif, @NonNull ImageView myWaveIv,
      @NonNull NewMediumBoldTextView nurseTime, @NonNull TextView offTv, @NonNull TextView onTv,
      @NonNull TextView progressTv, @NonNull ImageView qipaoIv, @NonNull LinearLayout solutionInfo,
      @NonNull LinearLayout solutionInfoLL, @NonNull RoundedImageView solutionIv,
      @NonNull NewMediumBoldTextView solutionName, @NonNull TextView startNurse,
      @NonNull HeadTitleLayoutBinding titleBar, @NonNull ImageView vibrateIv) {
    this.rootView = rootView;
    this.batteryIv = batteryIv;
    this.drainageFl1 = drainageFl1;
    this.drainageFl2 = drainageFl2;
    this.drainageTv = drainageTv;
    this.moreIv = moreIv;
    this.myWave = myWave;
    this.myWaveGif = myWaveGif;
    this.myWaveIv = myWaveIv;
    this.nurseTime = nurseTime;
    this.offTv = offTv;
    this.onTv = onTv;
    this.progressTv = progressTv;
    this.qipaoIv = qipaoIv;
    this.solutionInfo = solutionInfo;
    this.solutionInfoLL = solutionInfoLL;
    this.solutionIv = solutionIv;
    this.solutionName = solutionName;
    this.startNurse = startNurse;
    this.titleBar = titleBar;
    this.vibrateIv = vibrateIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrainageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's own layout attributes are not turned into layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrainageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root; with true, inflate would return the
    // parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_drainage, parent, false);
    if (attachToParent) {
      // This branch runs only when attaching is requested, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById is generic, so each result is cast to its declared field type. A view with a
   * matching id but another class, such as a plain ImageView where MyWaveView is expected, throws
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static ActivityDrainageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.batteryIv;
      ImageView batteryIv = ViewBindings.findChildViewById(rootView, id);
      if (batteryIv == null) {
        break missingId;
      }

      id = R.id.drainageFl1;
      FrameLayout drainageFl1 = ViewBindings.findChildViewById(rootView, id);
      if (drainageFl1 == null) {
        break missingId;
      }

      id = R.id.drainageFl2;
      FrameLayout drainageFl2 = ViewBindings.findChildViewById(rootView, id);
      if (drainageFl2 == null) {
        break missingId;
      }

      id = R.id.drainageTv;
      TextView drainageTv = ViewBindings.findChildViewById(rootView, id);
      if (drainageTv == null) {
        break missingId;
      }

      id = R.id.moreIv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.myWave;
      MyWaveView myWave = ViewBindings.findChildViewById(rootView, id);
      if (myWave == null) {
        break missingId;
      }

      id = R.id.myWaveGif;
      GifImageView myWaveGif = ViewBindings.findChildViewById(rootView, id);
      if (myWaveGif == null) {
        break missingId;
      }

      id = R.id.myWaveIv;
      ImageView myWaveIv = ViewBindings.findChildViewById(rootView, id);
      if (myWaveIv == null) {
        break missingId;
      }

      id = R.id.nurseTime;
      NewMediumBoldTextView nurseTime = ViewBindings.findChildViewById(rootView, id);
      if (nurseTime == null) {
        break missingId;
      }

      id = R.id.offTv;
      TextView offTv = ViewBindings.findChildViewById(rootView, id);
      if (offTv == null) {
        break missingId;
      }

      id = R.id.onTv;
      TextView onTv = ViewBindings.findChildViewById(rootView, id);
      if (onTv == null) {
        break missingId;
      }

      id = R.id.progressTv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.qipaoIv;
      ImageView qipaoIv = ViewBindings.findChildViewById(rootView, id);
      if (qipaoIv == null) {
        break missingId;
      }

      id = R.id.solutionInfo;
      LinearLayout solutionInfo = ViewBindings.findChildViewById(rootView, id);
      if (solutionInfo == null) {
        break missingId;
      }

      id = R.id.solutionInfoLL;
      LinearLayout solutionInfoLL = ViewBindings.findChildViewById(rootView, id);
      if (solutionInfoLL == null) {
        break missingId;
      }

      id = R.id.solutionIv;
      RoundedImageView solutionIv = ViewBindings.findChildViewById(rootView, id);
      if (solutionIv == null) {
        break missingId;
      }

      id = R.id.solutionName;
      NewMediumBoldTextView solutionName = ViewBindings.findChildViewById(rootView, id);
      if (solutionName == null) {
        break missingId;
      }

      id = R.id.startNurse;
      TextView startNurse = ViewBindings.findChildViewById(rootView, id);
      if (startNurse == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Only the presence of the included view is checked here; its own children are left to
      // HeadTitleLayoutBinding.bind on the next line.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      HeadTitleLayoutBinding binding_titleBar = HeadTitleLayoutBinding.bind(titleBar);

      // vibrateIv is checked last, so it is reached only after the nested title bar binding has
      // been built.
      id = R.id.vibrateIv;
      ImageView vibrateIv = ViewBindings.findChildViewById(rootView, id);
      if (vibrateIv == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only check made on the root itself.
      return new ActivityDrainageBinding((LinearLayout) rootView, batteryIv, drainageFl1,
          drainageFl2, drainageTv, moreIv, myWave, myWaveGif, myWaveIv, nurseTime, offTv, onTv,
          progressTv, qipaoIv, solutionInfo, solutionInfoLL, solutionIv, solutionName, startNurse,
          binding_titleBar, vibrateIv);
    }
    // getResourceName turns the int id into a package-qualified name of the form package:id/name.
    // For example, a missing startNurse yields a message ending in id/startNurse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
