/*
 * Binds the fragment_nurse layout, whose LinearLayout root holds twenty-three named children. One
 * of them is an included item layout, exposed as a nested ItemNurseRecordBinding rather than as a
 * view. Either inflate overload inflates the layout and passes the root to bind. bind looks up the
 * children in a fixed order, wraps the included one with ItemNurseRecordBinding.bind, and then
 * calls the constructor. A missing child ends binding with a NullPointerException naming the
 * resource id that failed, and a root that is not a LinearLayout fails at the cast.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.app.widget.NewMediumBoldTextView;
import com.draranix.myai.ui.view.CustomizedFrameLayout;
import com.draranix.myai.ui.view.CustomizedImageView;
import com.draranix.myai.ui.view.CustomizedLinearLayout;
import com.draranix.myai.ui.view.CustomizedTextView;
import com.draranix.myai.ui.view.scroll.CustomScrollView;

public final class FragmentNurseBinding implements ViewBinding {
  /**
   * The root view that getRoot returns; bind casts its argument to LinearLayout to fill it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NewMediumBoldTextView addDevice;

  @NonNull
  public final CustomizedFrameLayout addDeviceFl;

  @NonNull
  public final CustomizedTextView addDeviceTv;

  @NonNull
  public final CustomizedLinearLayout changeDeviceCl;

  @NonNull
  public final ProgressBar connectPb;

  @NonNull
  public final TextView connectStateTv;

  @NonNull
  public final CustomizedLinearLayout contentBottom;

  @NonNull
  public final CustomizedLinearLayout contentTopLL;

  @NonNull
  public final CustomizedImageView deviceIv;

  @NonNull
  public final LinearLayout emptyB;

  @NonNull
  public final LinearLayout emptyL;

  @NonNull
  public final LinearLayout noConnectTip;

  @NonNull
  public final LinearLayout normalView;

  @NonNull
  public final NewMediumBoldTextView nurseTitle;

  /**
   * Holds a nested binding built from the view found under R.id.oneRecord, not that view itself.
   */
  @NonNull
  public final ItemNurseRecordBinding oneRecord;

  @NonNull
  public final LinearLayout recordList;

  @NonNull
  public final CustomScrollView recordListNs;

  @NonNull
  public final LinearLayout recordTitle;

  @NonNull
  public final LinearLayout scrollLL;

  @NonNull
  public final ImageView selDevice;

  @NonNull
  public final LinearLayout shortView;

  @NonNull
  public final TextView testingTips;

  @NonNull
  public final TextView timesTv;

  /**
   * Stores the arguments as given, with no null checks. bind is the path that guarantees every
   * argument came from a successful lookup.
   */
  public FragmentNurseBinding(@NonNull LinearLayout rootView,
      @NonNull NewMediumBoldTextView addDevice, @NonNull CustomizedFrameLayout addDeviceFl,
      @NonNull CustomizedTextView addDeviceTv, @NonNull CustomizedLinearLayout changeDeviceCl,
      @NonNull ProgressBar connectPb, @NonNull TextView connectStateTv,
      @NonNull CustomizedLinearLayout contentBottom, @NonNull CustomizedLinearLayout contentTopLL,
      @NonNull CustomizedImageView deviceIv, @NonNull LinearLayout emptyB,
      @NonNull LinearLayout emptyL, @NonNull LinearLayout noConnectTip,
      @NonNull LinearLayout normalView, @NonNull NewMediumBoldTextView nurseTitle,
      @NonNull ItemNurseRecordBinding oneRecord, @NonNull LinearLayout recordList,
      @NonNull CustomScrollView recordListNs, @NonNull LinearLayout recordTitle,
      @NonNull LinearLayout scrollLL, @NonNull ImageView selDevice,
      @NonNull LinearLayout shortView, @NonNull TextView testingTips, @NonNull TextView timesTv) {
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.addDeviceFl = addDeviceFl;
    this.addDeviceTv = addDeviceTv;
    this.changeDeviceCl = changeDeviceCl;
    this.connectPb = connectPb;
    this.connectStateTv = connectStateTv;
    this.contentBottom = contentBottom;
    this.contentTopLL = contentTopLL;
    this.deviceIv = deviceIv;
    this.emptyB = emptyB;
    this.emptyL = emptyL;
    this.noConnectTip = noConnectTip;
    this.normalView = normalView;
    this.nurseTitle = nurseTitle;
    this.oneRecord = oneRecord;
    this.recordList = recordList;
    this.recordListNs = recordListNs;
    this.recordTitle = recordTitle;
    this.scrollLL = scrollLL;
    this.selDevice = selDevice;
    this.shortView = shortView;
    this.testingTips = testingTips;
    this.timesTv = timesTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Covariant override: it returns the LinearLayout root, typed more narrowly than ViewBinding's
    // View.
    return rootView;
  }

  @NonNull
  public static FragmentNurseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout parameters are built for the root, so layout
    // attributes on the root tag are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNurseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView separately keeps root as the inflated
    // layout, which bind needs; inflating with attach true would hand back the parent instead. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_nurse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNurseBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and then searches. A null result breaks out of the block with id
    // still naming that view, and the code after the block turns it into the error message.
    missingId: {
      id = R.id.addDevice;
      NewMediumBoldTextView addDevice = ViewBindings.findChildViewById(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.addDeviceFl;
      CustomizedFrameLayout addDeviceFl = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceFl == null) {
        break missingId;
      }

      id = R.id.addDeviceTv;
      CustomizedTextView addDeviceTv = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceTv == null) {
        break missingId;
      }

      id = R.id.changeDeviceCl;
      CustomizedLinearLayout changeDeviceCl = ViewBindings.findChildViewById(rootView, id);
      if (changeDeviceCl == null) {
        break missingId;
      }

      id = R.id.connectPb;
      ProgressBar connectPb = ViewBindings.findChildViewById(rootView, id);
      if (connectPb == null) {
        break missingId;
      }

      id = R.id.connectStateTv;
      TextView connectStateTv = ViewBindings.findChildViewById(rootView, id);
      if (connectStateTv == null) {
        break missingId;
      }

      id = R.id.contentBottom;
      CustomizedLinearLayout contentBottom = ViewBindings.findChildViewById(rootView, id);
      if (contentBottom == null) {
        break missingId;
      }

      id = R.id.contentTopLL;
      CustomizedLinearLayout contentTopLL = ViewBindings.findChildViewById(rootView, id);
      if (contentTopLL == null) {
        break missingId;
      }

      id = R.id.deviceIv;
      CustomizedImageView deviceIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIv == null) {
        break missingId;
      }

      // emptyB and emptyL are separate ids checked one after the other. Each must exist in the
      // layout, since the lookup finds views regardless of their visibility.
      id = R.id.emptyB;
      LinearLayout emptyB = ViewBindings.findChildViewById(rootView, id);
      if (emptyB == null) {
        break missingId;
      }

      id = R.id.emptyL;
      LinearLayout emptyL = ViewBindings.findChildViewById(rootView, id);
      if (emptyL == null) {
        break missingId;
      }

      id = R.id.noConnectTip;
      LinearLayout noConnectTip = ViewBindings.findChildViewById(rootView, id);
      if (noConnectTip == null) {
        break missingId;
      }

      id = R.id.normalView;
      LinearLayout normalView = ViewBindings.findChildViewById(rootView, id);
      if (normalView == null) {
        break missingId;
      }

      id = R.id.nurseTitle;
      NewMediumBoldTextView nurseTitle = ViewBindings.findChildViewById(rootView, id);
      if (nurseTitle == null) {
        break missingId;
      }

      id = R.id.oneRecord;
      // Found as a plain View because the field type is a binding; here the view is only checked
      // for presence before it is wrapped.
      View oneRecord = ViewBindings.findChildViewById(rootView, id);
      if (oneRecord == null) {
        break missingId;
      }
      // ItemNurseRecordBinding.bind runs only after the included view was found, so a missing
      // include is reported under oneRecord's id by the code below.
      ItemNurseRecordBinding binding_oneRecord = ItemNurseRecordBinding.bind(oneRecord);

      id = R.id.recordList;
      LinearLayout recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.recordListNs;
      CustomScrollView recordListNs = ViewBindings.findChildViewById(rootView, id);
      if (recordListNs == null) {
        break missingId;
      }

      id = R.id.recordTitle;
      LinearLayout recordTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordTitle == null) {
        break missingId;
      }

      id = R.id.scrollLL;
      LinearLayout scrollLL = ViewBindings.findChildViewById(rootView, id);
      if (scrollLL == null) {
        break missingId;
      }

      // Example: if selDevice and timesTv were both removed from the layout, the search stops here
      // and the message names selDevice; the lookups after it never run.
      id = R.id.selDevice;
      ImageView selDevice = ViewBindings.findChildViewById(rootView, id);
      if (selDevice == null) {
        break missingId;
      }

      id = R.id.shortView;
      LinearLayout shortView = ViewBindings.findChildViewById(rootView, id);
      if (shortView == null) {
        break missingId;
      }

      id = R.id.testingTips;
      TextView testingTips = ViewBindings.findChildViewById(rootView, id);
      if (testingTips == null) {
        break missingId;
      }

      id = R.id.timesTv;
      TextView timesTv = ViewBindings.findChildViewById(rootView, id);
      if (timesTv == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and binding_oneRecord goes in the
      // oneRecord slot, so that field holds the nested binding. The cast fails with
      // ClassCastException when the root is not a LinearLayout.
      return new FragmentNurseBinding((LinearLayout) rootView, addDevice, addDeviceFl, addDeviceTv,
          changeDeviceCl, connectPb, connectStateTv, contentBottom, contentTopLL, deviceIv, emptyB,
          emptyL, noConnectTip, normalView, nurseTitle, binding_oneRecord, recordList,
          recordListNs, recordTitle, scrollLL, selDevice, shortView, testingTips, timesTv);
    }
    // Reached only through a break. getResourceName resolves the id of the failed lookup to its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
