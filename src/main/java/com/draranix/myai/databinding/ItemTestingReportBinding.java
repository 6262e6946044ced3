/*
 * Binds the item_testing_report layout, whose RelativeLayout root holds ten required children, to
 * typed fields. The children include layouts, image and text views, a NewMediumBoldTextView title
 * and a SlideShowLayout. Both inflate overloads lead to bind. bind resolves the ten ids one after
 * another, in field order from ignoreRl to testingDate. It builds the binding only if all ten are
 * found, and otherwise throws a NullPointerException carrying the resource name of the first id
 * that failed.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.app.widget.NewMediumBoldTextView;
import com.draranix.myai.ui.view.SlideShowLayout;

public final class ItemTestingReportBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout ignoreRl;

  /**
   * This field is declared as plain View, so any view type with this id is accepted without a
   * class check.
   */
  @NonNull
  public final View leftView;

  @NonNull
  public final FrameLayout modeFl;

  @NonNull
  public final NewMediumBoldTextView modeTitle;

  @NonNull
  public final RelativeLayout normalClick;

  @NonNull
  public final ImageView normalIv;

  @NonNull
  public final ImageView sdIv;

  @NonNull
  public final TextView slideBtn;

  @NonNull
  public final SlideShowLayout slideSl;

  @NonNull
  public final TextView testingDate;

  public ItemTestingReportBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ignoreRl, @NonNull View leftView, @NonNull FrameLayout modeFl,
      @NonNull NewMediumBoldTextView modeTitle, @NonNull RelativeLayout normalClick,
      @NonNull ImageView normalIv, @NonNull ImageView sdIv, @NonNull TextView slideBtn,
      @NonNull SlideShowLayout slideSl, @NonNull TextView testingDate) {
    this.rootView = rootView;
    this.ignoreRl = ignoreRl;
    this.leftView = leftView;
    this.modeFl = modeFl;
    this.modeTitle = modeTitle;
    this.normalClick = normalClick;
    this.normalIv = normalIv;
    this.sdIv = sdIv;
    this.slideBtn = slideBtn;
    this.slideSl = slideSl;
    this.testingDate = testingDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestingReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached item. No container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestingReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When asked, the root is added to the parent afterwards,
    // and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_testing_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestingReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in a fixed order. If, say, normalIv and slideSl are both missing, the error
      // names normalIv because it comes first.
      id = R.id.ignoreRl;
      RelativeLayout ignoreRl = ViewBindings.findChildViewById(rootView, id);
      if (ignoreRl == null) {
        break missingId;
      }

      id = R.id.leftView;
      // The generic lookup is assigned to View, so this step fails only on absence and never on
      // the child's class.
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.modeFl;
      FrameLayout modeFl = ViewBindings.findChildViewById(rootView, id);
      if (modeFl == null) {
        break missingId;
      }

      id = R.id.modeTitle;
      // A child with this id that is not a NewMediumBoldTextView causes ClassCastException at this
      // assignment rather than the missing-view error.
      NewMediumBoldTextView modeTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeTitle == null) {
        break missingId;
      }

      id = R.id.normalClick;
      RelativeLayout normalClick = ViewBindings.findChildViewById(rootView, id);
      if (normalClick == null) {
        break missingId;
      }

      id = R.id.normalIv;
      ImageView normalIv = ViewBindings.findChildViewById(rootView, id);
      if (normalIv == null) {
        break missingId;
      }

      id = R.id.sdIv;
      ImageView sdIv = ViewBindings.findChildViewById(rootView, id);
      if (sdIv == null) {
        break missingId;
      }

      id = R.id.slideBtn;
      TextView slideBtn = ViewBindings.findChildViewById(rootView, id);
      if (slideBtn == null) {
        break missingId;
      }

      id = R.id.slideSl;
      // The SlideShowLayout slot needs a view of exactly that type. An id clash with another view
      // type throws on assignment.
      SlideShowLayout slideSl = ViewBindings.findChildViewById(rootView, id);
      if (slideSl == null) {
        break missingId;
      }

      id = R.id.testingDate;
      TextView testingDate = ViewBindings.findChildViewById(rootView, id);
      if (testingDate == null) {
        break missingId;
      }

      // This is reached only when all ten lookups succeeded. The root must be a RelativeLayout or
      // the cast throws.
      return new ItemTestingReportBinding((RelativeLayout) rootView, ignoreRl, leftView, modeFl,
          modeTitle, normalClick, normalIv, sdIv, slideBtn, slideSl, testingDate);
    }
    // id was set just before the failed lookup, so getResourceName returns that child's qualified
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
