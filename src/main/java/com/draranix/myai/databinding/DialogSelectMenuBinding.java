/*
 * Gives typed access to the cancel button and the list of the dialog_select_menu layout. The
 * inflate methods create the view tree and hand its root to bind. bind requires both children
 * below a LinearLayout root before it constructs the holder. A root inflated elsewhere can be
 * bound directly.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

public final class DialogSelectMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final RecyclerView recyclerView;

  public DialogSelectMenuBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means bind always sees the layout's own root. Attachment happens afterwards,
    // if requested, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_select_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // cancelBtn is checked before recyclerView, so when both are absent the exception names
      // cancelBtn.
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Only reached when both lookups succeed. The cast fails with ClassCastException if the root
      // is not a LinearLayout.
      return new DialogSelectMenuBinding((LinearLayout) rootView, cancelBtn, recyclerView);
    }
    // getResourceName turns the failed integer id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
