/*
 * Connects the activity_mobile_area layout to typed fields: a LinearLayout root, a RecyclerView, a
 * search EditText and a header. inflate builds the tree and hands its root to bind. bind looks up
 * each id in turn and wraps the header view in its own HeadTitleLayoutBinding. It stores
 * everything in final fields, or throws naming the first id it cannot find.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

public final class ActivityMobileAreaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the header's own binding rather than the raw View, so the header's children are reached
   * through this field.
   */
  @NonNull
  public final HeadTitleLayoutBinding headLayout;

  @NonNull
  public final RecyclerView mobileNumberRv;

  @NonNull
  public final EditText searchContent;

  public ActivityMobileAreaBinding(@NonNull LinearLayout rootView,
      @NonNull HeadTitleLayoutBinding headLayout, @NonNull RecyclerView mobileNumberRv,
      @NonNull EditText searchContent) {
    this.rootView = rootView;
    this.headLayout = headLayout;
    this.mobileNumberRv = mobileNumberRv;
    this.searchContent = searchContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs LayoutParams here; the view is attached below only when attachToParent
    // asks for it.
    View root = inflater.inflate(R.layout.activity_mobile_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headLayout;
      View headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as the header view is found, before mobileNumberRv is
      // searched for.
      HeadTitleLayoutBinding binding_headLayout = HeadTitleLayoutBinding.bind(headLayout);

      id = R.id.mobileNumberRv;
      RecyclerView mobileNumberRv = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberRv == null) {
        break missingId;
      }

      id = R.id.searchContent;
      EditText searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type fails here
      // with a ClassCastException, even though every id was found.
      return new ActivityMobileAreaBinding((LinearLayout) rootView, binding_headLayout,
          mobileNumberRv, searchContent);
    }
    // getResourceName gives the "package:type/entry" form, so a missing search box yields a
    // message ending in ":id/searchContent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
