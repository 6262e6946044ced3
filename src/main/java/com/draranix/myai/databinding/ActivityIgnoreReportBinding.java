/*
 * Gives typed access to the views of the activity_ignore_report layout, including a
 * SmartRefreshLayout with a ClassicsFooter, a NestedScrollView and a RecyclerView. The inflate
 * overloads inflate the layout and hand the root to bind. bind resolves ten required children in a
 * fixed order, wraps titleBar in a HeadTitleLayoutBinding and builds the immutable binding through
 * the constructor. If any lookup returns null, bind throws an exception that names the missing id.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.app.widget.NewMediumBoldTextView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityIgnoreReportBinding implements ViewBinding {
  /**
   * The inflated root itself, not a child; bind casts it to FrameLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView goTop;

  @NonNull
  public final NewMediumBoldTextView ignoreTv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView noMoreData;

  @NonNull
  public final RelativeLayout rvTop;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ClassicsFooter smFoot;

  @NonNull
  public final SmartRefreshLayout smartRl;

  @NonNull
  public final RecyclerView testingRv;

  /**
   * A nested binding rather than a view; the title bar's children are reached through it.
   */
  @NonNull
  public final HeadTitleLayoutBinding titleBar;

  public ActivityIgnoreReportBinding(@NonNull FrameLayout rootView, @NonNull ImageView goTop,
      @NonNull NewMediumBoldTextView ignoreTv, @NonNull ImageView imageView,
      @NonNull TextView noMoreData, @NonNull RelativeLayout rvTop,
      @NonNull NestedScrollView scrollView, @NonNull ClassicsFooter smFoot,
      @NonNull SmartRefreshLayout smartRl, @NonNull RecyclerView testingRv,
      @NonNull HeadTitleLayoutBinding titleBar) {
    this.rootView = rootView;
    this.goTop = goTop;
    this.ignoreTv = ignoreTv;
    this.imageView = imageView;
    this.noMoreData = noMoreData;
    this.rvTop = rvTop;
    this.scrollView = scrollView;
    this.smFoot = smFoot;
    this.smartRl = smartRl;
    this.testingRv = testingRv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIgnoreReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach, so the root's layout_ attributes get no layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIgnoreReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ignore_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIgnoreReportBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the block can report the first missing
    // view; titleBar is checked last here, so it is reported only when the nine lookups before it
    // succeed.
    int id;
    missingId: {
      id = R.id.goTop;
      // The return type is inferred from the local variable, so a view with this id but an
      // incompatible class throws ClassCastException instead of giving null.
      ImageView goTop = ViewBindings.findChildViewById(rootView, id);
      if (goTop == null) {
        break missingId;
      }

      id = R.id.ignoreTv;
      NewMediumBoldTextView ignoreTv = ViewBindings.findChildViewById(rootView, id);
      if (ignoreTv == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.noMoreData;
      TextView noMoreData = ViewBindings.findChildViewById(rootView, id);
      if (noMoreData == null) {
        break missingId;
      }

      id = R.id.rvTop;
      RelativeLayout rvTop = ViewBindings.findChildViewById(rootView, id);
      if (rvTop == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.smFoot;
      ClassicsFooter smFoot = ViewBindings.findChildViewById(rootView, id);
      if (smFoot == null) {
        break missingId;
      }

      id = R.id.smartRl;
      SmartRefreshLayout smartRl = ViewBindings.findChildViewById(rootView, id);
      if (smartRl == null) {
        break missingId;
      }

      id = R.id.testingRv;
      RecyclerView testingRv = ViewBindings.findChildViewById(rootView, id);
      if (testingRv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Built only once titleBar is known to be non-null.
      HeadTitleLayoutBinding binding_titleBar = HeadTitleLayoutBinding.bind(titleBar);

      // Arguments must follow the constructor's parameter order; swapping two fields of the same
      // type, such as goTop and imageView, would compile but bind the wrong views.
      return new ActivityIgnoreReportBinding((FrameLayout) rootView, goTop, ignoreTv, imageView,
          noMoreData, rvTop, scrollView, smFoot, smartRl, testingRv, binding_titleBar);
    }
    // Reached only through a break, when id is the one whose lookup returned null; its resource
    // name, in package:type/entry form, makes up the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
