/*
 * Connects the activity_my_test layout to typed fields: a FrameLayout root, a NestedScrollView, a
 * SmartRefreshLayout with a ClassicsFooter, a RecyclerView, several text, image and layout views,
 * a NewMediumBoldTextView and a title bar. inflate builds the tree from R.layout.activity_my_test
 * and passes its root to bind. bind finds thirteen ids in sequence and turns the title bar view
 * into a HeadTitleLayoutBinding. It then builds the holder, or throws naming the first id it could
 * not find.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActivityMyTestBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView goTop;

  @NonNull
  public final LinearLayout ignoreLL;

  @NonNull
  public final TextView ignoreTv;

  @NonNull
  public final ImageView logIv;

  @NonNull
  public final TextView noMoreData;

  @NonNull
  public final LinearLayout rvTop;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The footer is found by id like any other child, so it must exist in this layout's tree and not
   * only inside the refresh layout's own setup code.
   */
  @NonNull
  public final ClassicsFooter smFoot;

  @NonNull
  public final SmartRefreshLayout smartRl;

  @NonNull
  public final RelativeLayout sproutLL;

  @NonNull
  public final RecyclerView testingRv;

  /**
   * Holds the nested binding built from the view under R.id.titleBar, rather than that view.
   */
  @NonNull
  public final HeadTitleLayoutBinding titleBar;

  @NonNull
  public final NewMediumBoldTextView topTv;

  /**
   * Fields are assigned without checks. Parameters of equal type, such as goTop and logIv or
   * ignoreLL and rvTop, can be swapped in a call without any compile error.
   */
  public ActivityMyTestBinding(@NonNull FrameLayout rootView, @NonNull ImageView goTop,
      @NonNull LinearLayout ignoreLL, @NonNull TextView ignoreTv, @NonNull ImageView logIv,
      @NonNull TextView noMoreData, @NonNull LinearLayout rvTop,
      @NonNull NestedScrollView scrollView, @NonNull ClassicsFooter smFoot,
      @NonNull SmartRefreshLayout smartRl, @NonNull RelativeLayout sproutLL,
      @NonNull RecyclerView testingRv, @NonNull HeadTitleLayoutBinding titleBar,
      @NonNull NewMediumBoldTextView topTv) {
    this.rootView = rootView;
    this.goTop = goTop;
    this.ignoreLL = ignoreLL;
    this.ignoreTv = ignoreTv;
    this.logIv = logIv;
    this.noMoreData = noMoreData;
    this.rvTop = rvTop;
    this.scrollView = scrollView;
    this.smFoot = smFoot;
    this.smartRl = smartRl;
    this.sproutLL = sproutLL;
    this.testingRv = testingRv;
    this.titleBar = titleBar;
    this.topTv = topTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached by the inflater, so root is always the layout's FrameLayout.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_my_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTestBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the exception below always names the view that broke the
    // chain. Lookups follow id name order: goTop through topTv. If only smFoot and topTv are
    // missing, the message names smFoot.
    missingId: {
      id = R.id.goTop;
      ImageView goTop = ViewBindings.findChildViewById(rootView, id);
      if (goTop == null) {
        break missingId;
      }

      id = R.id.ignoreLL;
      LinearLayout ignoreLL = ViewBindings.findChildViewById(rootView, id);
      if (ignoreLL == null) {
        break missingId;
      }

      id = R.id.ignoreTv;
      TextView ignoreTv = ViewBindings.findChildViewById(rootView, id);
      if (ignoreTv == null) {
        break missingId;
      }

      id = R.id.logIv;
      ImageView logIv = ViewBindings.findChildViewById(rootView, id);
      if (logIv == null) {
        break missingId;
      }

      id = R.id.noMoreData;
      TextView noMoreData = ViewBindings.findChildViewById(rootView, id);
      if (noMoreData == null) {
        break missingId;
      }

      id = R.id.rvTop;
      LinearLayout rvTop = ViewBindings.findChildViewById(rootView, id);
      if (rvTop == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.smFoot;
      // findChildViewById is generic and casts its result to the variable's type. A view with this
      // id but of another class would throw ClassCastException here, not the missing-view
      // exception.
      ClassicsFooter smFoot = ViewBindings.findChildViewById(rootView, id);
      if (smFoot == null) {
        break missingId;
      }

      id = R.id.smartRl;
      SmartRefreshLayout smartRl = ViewBindings.findChildViewById(rootView, id);
      if (smartRl == null) {
        break missingId;
      }

      id = R.id.sproutLL;
      RelativeLayout sproutLL = ViewBindings.findChildViewById(rootView, id);
      if (sproutLL == null) {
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
      // The nested bind runs as soon as the title bar is found, before topTv is searched for.
      HeadTitleLayoutBinding binding_titleBar = HeadTitleLayoutBinding.bind(titleBar);

      id = R.id.topTv;
      NewMediumBoldTextView topTv = ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast requires the layout root to
      // be a FrameLayout.
      return new ActivityMyTestBinding((FrameLayout) rootView, goTop, ignoreLL, ignoreTv, logIv,
          noMoreData, rvTop, scrollView, smFoot, smartRl, sproutLL, testingRv, binding_titleBar,
          topTv);
    }
    // getResourceName turns the saved int id into a readable "package:id/name" string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
