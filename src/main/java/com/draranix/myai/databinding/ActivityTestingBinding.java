/*
 * Holds typed references to the views of the activity_testing layout, so callers can reach them
 * without repeated id lookups. A caller gets an instance from one of the inflate methods, which
 * build the view tree and hand it to bind, or calls bind directly on a tree that is already
 * inflated. bind looks up each required child by id, wraps the included title header in its own
 * binding, and passes everything to the constructor. Every field is final and set once there, so
 * the binding keeps the same references for its whole life.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.app.widget.NewMediumBoldTextView;
import com.draranix.myai.ui.view.linear.ChangePartsTabRv;
import com.youth.banner.Banner;

public final class ActivityTestingBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts whatever view it receives to ConstraintLayout, so the layout
   * root must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChangePartsTabRv changePart;

  @NonNull
  public final ConstraintLayout changeWifi;

  @NonNull
  public final LinearLayout checkExm;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView iKnowTv;

  @NonNull
  public final Banner imageBanner;

  @NonNull
  public final SurfaceView imageSv;

  @NonNull
  public final LinearLayout modeChange;

  @NonNull
  public final NewMediumBoldTextView newMediumBoldTextView5;

  @NonNull
  public final ImageView takePhoto;

  @NonNull
  public final ConstraintLayout testingView;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final ImageView tipsIv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final LinearLayout tipsView;

  /**
   * Not a view but the binding of the included header, built from the view found under id
   * titleLayout; the header's own views are reached through it.
   */
  @NonNull
  public final HeadTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView uploadImage;

  @NonNull
  public final ImageView wifiAnimation;

  public ActivityTestingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChangePartsTabRv changePart, @NonNull ConstraintLayout changeWifi,
      @NonNull LinearLayout checkExm, @NonNull FrameLayout frameLayout,
      @NonNull TextView iKnowTv, @NonNull Banner imageBanner, @NonNull SurfaceView imageSv,
      @NonNull LinearLayout modeChange, @NonNull NewMediumBoldTextView newMediumBoldTextView5,
      @NonNull ImageView takePhoto, @NonNull ConstraintLayout testingView,
      @NonNull TextView textView12, @NonNull ImageView tipsIv, @NonNull TextView tipsTv,
      @NonNull LinearLayout tipsView, @NonNull HeadTitleLayoutBinding titleLayout,
      @NonNull TextView uploadImage, @NonNull ImageView wifiAnimation) {
    this.rootView = rootView;
    this.changePart = changePart;
    this.changeWifi = changeWifi;
    this.checkExm = checkExm;
    this.frameLayout = frameLayout;
    this.iKnowTv = iKnowTv;
    this.imageBanner = imageBanner;
    this.imageSv = imageSv;
    this.modeChange = modeChange;
    this.newMediumBoldTextView5 = newMediumBoldTextView5;
    this.takePhoto = takePhoto;
    this.testingView = testingView;
    this.textView12 = textView12;
    this.tipsIv = tipsIv;
    this.tipsTv = tipsTv;
    this.tipsView = tipsView;
    this.titleLayout = titleLayout;
    this.uploadImage = uploadImage;
    this.wifiAnimation = wifiAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed but attaching stays off: a non-null parent still supplies layout params for
    // the root, and attaching below keeps the returned view the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_testing, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the root is already inside
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityTestingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this block to the throw below and skips all later
    // lookups; only a complete run reaches the return.
    missingId: {
      id = R.id.changePart;
      // findChildViewById is generic, so the declared type on the left picks the cast; a view with
      // this id but of another class fails with ClassCastException instead of being reported as
      // missing.
      ChangePartsTabRv changePart = ViewBindings.findChildViewById(rootView, id);
      if (changePart == null) {
        break missingId;
      }

      id = R.id.changeWifi;
      ConstraintLayout changeWifi = ViewBindings.findChildViewById(rootView, id);
      if (changeWifi == null) {
        break missingId;
      }

      id = R.id.checkExm;
      LinearLayout checkExm = ViewBindings.findChildViewById(rootView, id);
      if (checkExm == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iKnowTv;
      TextView iKnowTv = ViewBindings.findChildViewById(rootView, id);
      if (iKnowTv == null) {
        break missingId;
      }

      id = R.id.imageBanner;
      Banner imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.imageSv;
      SurfaceView imageSv = ViewBindings.findChildViewById(rootView, id);
      if (imageSv == null) {
        break missingId;
      }

      id = R.id.modeChange;
      LinearLayout modeChange = ViewBindings.findChildViewById(rootView, id);
      if (modeChange == null) {
        break missingId;
      }

      id = R.id.newMediumBoldTextView5;
      NewMediumBoldTextView newMediumBoldTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (newMediumBoldTextView5 == null) {
        break missingId;
      }

      id = R.id.takePhoto;
      ImageView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.testingView;
      ConstraintLayout testingView = ViewBindings.findChildViewById(rootView, id);
      if (testingView == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.tipsIv;
      ImageView tipsIv = ViewBindings.findChildViewById(rootView, id);
      if (tipsIv == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.tipsView;
      LinearLayout tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The header is found as a plain View and then wrapped in its own binding, which is what the
      // titleLayout field holds.
      HeadTitleLayoutBinding binding_titleLayout = HeadTitleLayoutBinding.bind(titleLayout);

      id = R.id.uploadImage;
      TextView uploadImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      id = R.id.wifiAnimation;
      ImageView wifiAnimation = ViewBindings.findChildViewById(rootView, id);
      if (wifiAnimation == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after every lookup succeeded, so a root of
      // another class throws ClassCastException even when all children were found.
      return new ActivityTestingBinding((ConstraintLayout) rootView, changePart, changeWifi,
          checkExm, frameLayout, iKnowTv, imageBanner, imageSv, modeChange, newMediumBoldTextView5,
          takePhoto, testingView, textView12, tipsIv, tipsTv, tipsView, binding_titleLayout,
          uploadImage, wifiAnimation);
    }
    // id still holds the value set just before the failed lookup, so getResourceName gives that
    // view's full name in package:type/entry form; a missing takePhoto, for example, yields a name
    // ending in id/takePhoto.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as an unchecked NullPointerException, so an incomplete layout
    // fails at bind time without forcing callers to catch anything.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
