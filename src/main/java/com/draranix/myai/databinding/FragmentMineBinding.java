/*
 * Binds the fragment_mine layout, a FrameLayout root with twenty child views that callers reach
 * through public final fields: eight TextViews, five LinearLayouts, three RelativeLayouts, three
 * NewMediumBoldTextViews and one RoundedImageView. Control runs from either inflate overload into
 * bind. bind resolves the twenty ids one at a time in a fixed order and passes them to the
 * constructor in its parameter order. If any lookup returns null, bind skips construction and
 * throws a NullPointerException built from the resource name of that id, so bind never returns a
 * half-filled binding.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.app.widget.NewMediumBoldTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; its FrameLayout type is why bind
   * casts the root view.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView aboutTv;

  @NonNull
  public final LinearLayout aboutUsLL;

  @NonNull
  public final LinearLayout contactService;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceNum;

  @NonNull
  public final TextView gotoLogin;

  @NonNull
  public final NewMediumBoldTextView myDevice;

  @NonNull
  public final RelativeLayout myDeviceRl;

  @NonNull
  public final NewMediumBoldTextView myTesting;

  @NonNull
  public final RelativeLayout myTestingRl;

  @NonNull
  public final TextView noReport;

  @NonNull
  public final RelativeLayout noRl;

  @NonNull
  public final LinearLayout setting;

  @NonNull
  public final TextView testingContent;

  @NonNull
  public final TextView testingTime;

  @NonNull
  public final TextView userCode;

  @NonNull
  public final RoundedImageView userHead;

  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final NewMediumBoldTextView userName;

  @NonNull
  public final LinearLayout userNumLL;

  public FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull TextView aboutTv,
      @NonNull LinearLayout aboutUsLL, @NonNull LinearLayout contactService,
      @NonNull TextView deviceName, @NonNull TextView deviceNum, @NonNull TextView gotoLogin,
      @NonNull NewMediumBoldTextView myDevice, @NonNull RelativeLayout myDeviceRl,
      @NonNull NewMediumBoldTextView myTesting, @NonNull RelativeLayout myTestingRl,
      @NonNull TextView noReport, @NonNull RelativeLayout noRl, @NonNull LinearLayout setting,
      @NonNull TextView testingContent, @NonNull TextView testingTime, @NonNull TextView userCode,
      @NonNull RoundedImageView userHead, @NonNull LinearLayout userInfo,
      @NonNull NewMediumBoldTextView userName, @NonNull LinearLayout userNumLL) {
    this.rootView = rootView;
    this.aboutTv = aboutTv;
    this.aboutUsLL = aboutUsLL;
    this.contactService = contactService;
    this.deviceName = deviceName;
    this.deviceNum = deviceNum;
    this.gotoLogin = gotoLogin;
    this.myDevice = myDevice;
    this.myDeviceRl = myDeviceRl;
    this.myTesting = myTesting;
    this.myTestingRl = myTestingRl;
    this.noReport = noReport;
    this.noRl = noRl;
    this.setting = setting;
    this.testingContent = testingContent;
    this.testingTime = testingTime;
    this.userCode = userCode;
    this.userHead = userHead;
    this.userInfo = userInfo;
    this.userName = userName;
    this.userNumLL = userNumLL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows ViewBinding's View result to FrameLayout, so callers can use FrameLayout methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build root layout parameters from, so layout
    // attributes set on the root tag of the layout are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the inflated layout for bind. Passing
    // attachToParent true with a null parent fails at addView, so that combination needs a parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump straight to the error code below without
    // nesting. id is assigned before each lookup, so on a break it names the view that was
    // missing.
    missingId: {
      id = R.id.aboutTv;
      TextView aboutTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutTv == null) {
        break missingId;
      }

      id = R.id.aboutUsLL;
      LinearLayout aboutUsLL = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsLL == null) {
        break missingId;
      }

      id = R.id.contactService;
      LinearLayout contactService = ViewBindings.findChildViewById(rootView, id);
      if (contactService == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.deviceNum;
      TextView deviceNum = ViewBindings.findChildViewById(rootView, id);
      if (deviceNum == null) {
        break missingId;
      }

      id = R.id.gotoLogin;
      TextView gotoLogin = ViewBindings.findChildViewById(rootView, id);
      if (gotoLogin == null) {
        break missingId;
      }

      id = R.id.myDevice;
      NewMediumBoldTextView myDevice = ViewBindings.findChildViewById(rootView, id);
      if (myDevice == null) {
        break missingId;
      }

      id = R.id.myDeviceRl;
      RelativeLayout myDeviceRl = ViewBindings.findChildViewById(rootView, id);
      if (myDeviceRl == null) {
        break missingId;
      }

      id = R.id.myTesting;
      NewMediumBoldTextView myTesting = ViewBindings.findChildViewById(rootView, id);
      if (myTesting == null) {
        break missingId;
      }

      id = R.id.myTestingRl;
      RelativeLayout myTestingRl = ViewBindings.findChildViewById(rootView, id);
      if (myTestingRl == null) {
        break missingId;
      }

      id = R.id.noReport;
      TextView noReport = ViewBindings.findChildViewById(rootView, id);
      if (noReport == null) {
        break missingId;
      }

      // noRl is searched after noReport and before setting. Moving a lookup changes which id is
      // reported when several views are missing, not whether binding fails.
      id = R.id.noRl;
      RelativeLayout noRl = ViewBindings.findChildViewById(rootView, id);
      if (noRl == null) {
        break missingId;
      }

      id = R.id.setting;
      LinearLayout setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.testingContent;
      TextView testingContent = ViewBindings.findChildViewById(rootView, id);
      if (testingContent == null) {
        break missingId;
      }

      id = R.id.testingTime;
      TextView testingTime = ViewBindings.findChildViewById(rootView, id);
      if (testingTime == null) {
        break missingId;
      }

      id = R.id.userCode;
      TextView userCode = ViewBindings.findChildViewById(rootView, id);
      if (userCode == null) {
        break missingId;
      }

      // Example: if the layout lost both userHead and userName, the break here fires first and the
      // message names userHead; userName is never searched.
      id = R.id.userHead;
      RoundedImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.userInfo;
      LinearLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.userName;
      NewMediumBoldTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userNumLL;
      LinearLayout userNumLL = ViewBindings.findChildViewById(rootView, id);
      if (userNumLL == null) {
        break missingId;
      }

      // The cast is checked only at run time. A layout whose root is not a FrameLayout throws
      // ClassCastException here even after every child was found.
      return new FragmentMineBinding((FrameLayout) rootView, aboutTv, aboutUsLL, contactService,
          deviceName, deviceNum, gotoLogin, myDevice, myDeviceRl, myTesting, myTestingRl, noReport,
          noRl, setting, testingContent, testingTime, userCode, userHead, userInfo, userName,
          userNumLL);
    }
    // Reached only through a break. getResourceName turns the failed id into its full
    // package:type/name form, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
