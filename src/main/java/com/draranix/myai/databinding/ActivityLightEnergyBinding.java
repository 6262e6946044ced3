/*
 * Binds the views of the activity_light_energy layout, among them NurseGearView, JzvdMassageStd
 * and VideoSeekBar from the app itself. It also holds two nested bindings, connectState and
 * titleBar. The inflate overloads inflate the layout and call bind. bind checks each required
 * child in a fixed order and builds a nested binding right after finding that child's view. It
 * then builds the immutable binding through the constructor, or throws with the first id it could
 * not find.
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
import com.draranix.myai.ui.view.NurseGearView;
import com.draranix.myai.ui.view.video.JzvdMassageStd;
import com.draranix.myai.ui.view.video.VideoSeekBar;

public final class ActivityLightEnergyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A LayoutDeviceConnectStateBinding over the connectState child, not a view; the views inside
   * that included layout are reached through it.
   */
  @NonNull
  public final LayoutDeviceConnectStateBinding connectState;

  @NonNull
  public final NurseGearView nurseGearV;

  @NonNull
  public final NewMediumBoldTextView nurseTime;

  @NonNull
  public final TextView offTv;

  @NonNull
  public final TextView onTv;

  @NonNull
  public final TextView startNurse;

  /**
   * A nested binding over the titleBar child, built the same way as connectState.
   */
  @NonNull
  public final HeadTitleLayoutBinding titleBar;

  @NonNull
  public final ImageView vibrateIv;

  @NonNull
  public final JzvdMassageStd videoPlayer;

  @NonNull
  public final VideoSeekBar videoSeekBar;

  public ActivityLightEnergyBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutDeviceConnectStateBinding connectState, @NonNull NurseGearView nurseGearV,
      @NonNull NewMediumBoldTextView nurseTime, @NonNull TextView offTv, @NonNull TextView onTv,
      @NonNull TextView startNurse, @NonNull HeadTitleLayoutBinding titleBar,
      @NonNull ImageView vibrateIv, @NonNull JzvdMassageStd videoPlayer,
      @NonNull VideoSeekBar videoSeekBar) {
    this.rootView = rootView;
    this.connectState = connectState;
    this.nurseGearV = nurseGearV;
    this.nurseTime = nurseTime;
    this.offTv = offTv;
    this.onTv = onTv;
    this.startNurse = startNurse;
    this.titleBar = titleBar;
    this.vibrateIv = vibrateIv;
    this.videoPlayer = videoPlayer;
    this.videoSeekBar = videoSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightEnergyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; the parent, when given, only supplies
    // layout params, and attachToParent true needs it non-null for addView.
    View root = inflater.inflate(R.layout.activity_light_energy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightEnergyBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the first view not found;
    // connectState is checked first, so if it is missing, no later view is looked up.
    int id;
    missingId: {
      id = R.id.connectState;
      View connectState = ViewBindings.findChildViewById(rootView, id);
      if (connectState == null) {
        break missingId;
      }
      // Called only after the null check; if this nested bind throws, the exception leaves the
      // method directly, and the missing-id message below covers only the lookups made here.
      LayoutDeviceConnectStateBinding binding_connectState = LayoutDeviceConnectStateBinding.bind(connectState);

      id = R.id.nurseGearV;
      NurseGearView nurseGearV = ViewBindings.findChildViewById(rootView, id);
      if (nurseGearV == null) {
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

      id = R.id.startNurse;
      TextView startNurse = ViewBindings.findChildViewById(rootView, id);
      if (startNurse == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      HeadTitleLayoutBinding binding_titleBar = HeadTitleLayoutBinding.bind(titleBar);

      id = R.id.vibrateIv;
      ImageView vibrateIv = ViewBindings.findChildViewById(rootView, id);
      if (vibrateIv == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      // For these app-specific view classes, a view with this id of another class throws
      // ClassCastException at assignment rather than producing null.
      JzvdMassageStd videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.videoSeekBar;
      VideoSeekBar videoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBar == null) {
        break missingId;
      }

      // The two nested bindings go in where the constructor expects them, second and eighth,
      // matching the field order.
      return new ActivityLightEnergyBinding((LinearLayout) rootView, binding_connectState, nurseGearV,
          nurseTime, offTv, onTv, startNurse, binding_titleBar, vibrateIv, videoPlayer,
          videoSeekBar);
    }
    // Converts the stuck id into its package:type/entry resource name; if videoSeekBar alone is
    // missing, the message ends in id/videoSeekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
