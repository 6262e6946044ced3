/*
 * Binds the dialog_upgrade layout, a LinearLayout root with three required TextView children, to a
 * binding object: inflate builds the tree, and bind finds checkNow, noUpgrade and versionTv by ID
 * before constructing it.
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

public final class DialogUpgradeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView checkNow;

  @NonNull
  public final TextView noUpgrade;

  @NonNull
  public final TextView versionTv;

  public DialogUpgradeBinding(@NonNull LinearLayout rootView, @NonNull TextView checkNow,
      @NonNull TextView noUpgrade, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.checkNow = checkNow;
    this.noUpgrade = noUpgrade;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the root is attached by addView below when requested,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // For example, if noUpgrade is absent, id is R.id.noUpgrade at the break and versionTv is
    // never looked up.
    missingId: {
      id = R.id.checkNow;
      TextView checkNow = ViewBindings.findChildViewById(rootView, id);
      if (checkNow == null) {
        break missingId;
      }

      id = R.id.noUpgrade;
      TextView noUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (noUpgrade == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // All three arguments are TextView, so the order must match the constructor's or the fields
      // bind to the wrong views; the cast needs a LinearLayout root.
      return new DialogUpgradeBinding((LinearLayout) rootView, checkNow, noUpgrade, versionTv);
    }
    // getResourceName gives the package:type/entry form, so in the example above the message ends
    // in id/noUpgrade.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
