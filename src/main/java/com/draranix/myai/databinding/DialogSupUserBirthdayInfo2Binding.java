/*
 * Provides typed references to the dialog_sup_user_birthday_info2 layout: two text views, the
 * timepicker container, five WheelView columns and a month view. Either inflate path ends in bind.
 * bind resolves nine children in a fixed order and throws on the first missing one. It mirrors
 * DialogSupUserBirthdayInfoBinding but also requires cancelTv.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.contrarywind.view.WheelView;

public final class DialogSupUserBirthdayInfo2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView min;

  @NonNull
  public final View month;

  @NonNull
  public final WheelView second;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final WheelView year;

  /**
   * Several parameters share the WheelView type, so a direct caller that swaps day, hour or year
   * would still compile. bind passes them in the declared order.
   */
  public DialogSupUserBirthdayInfo2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull WheelView day, @NonNull WheelView hour,
      @NonNull WheelView min, @NonNull View month, @NonNull WheelView second,
      @NonNull TextView sureTv, @NonNull LinearLayout timepicker, @NonNull WheelView year) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.day = day;
    this.hour = hour;
    this.min = min;
    this.month = month;
    this.second = second;
    this.sureTv = sureTv;
    this.timepicker = timepicker;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSupUserBirthdayInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSupUserBirthdayInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_sup_user_birthday_info2, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSupUserBirthdayInfo2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // cancelTv is looked up first, so a layout lacking it is reported as cancelTv even if other
      // ids are also missing.
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.day;
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      // Typed as View, so any class of view with this id is accepted. Only an absent id breaks out
      // here.
      View month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.sureTv;
      TextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. A non-LinearLayout root throws
      // ClassCastException at the cast.
      return new DialogSupUserBirthdayInfo2Binding((LinearLayout) rootView, cancelTv, day, hour,
          min, month, second, sureTv, timepicker, year);
    }
    // getResourceName gives the failed id its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
