/*
 * Binds the dialog_prompt_open layout, keeping its LinearLayout root, a CheckBox, an ImageView and
 * a TextView. inflate inflates without attaching, adds the root to the parent only when asked, and
 * passes it to bind. bind resolves the three ids in order and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

public final class DialogPromptOpenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkOffBox;

  @NonNull
  public final ImageView closeDialogIv;

  @NonNull
  public final TextView sureTv;

  public DialogPromptOpenBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkOffBox,
      @NonNull ImageView closeDialogIv, @NonNull TextView sureTv) {
    this.rootView = rootView;
    this.checkOffBox = checkOffBox;
    this.closeDialogIv = closeDialogIv;
    this.sureTv = sureTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromptOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromptOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the LinearLayout bind casts. The parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_prompt_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromptOpenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field checkOffBox comes from the id checkOff. Its lookup result is cast to CheckBox,
      // so another view type with this id throws a ClassCastException.
      id = R.id.checkOff;
      CheckBox checkOffBox = ViewBindings.findChildViewById(rootView, id);
      if (checkOffBox == null) {
        break missingId;
      }

      // closeDialog is bound as an ImageView here but as a LinearLayout in DialogNewUserBinding.
      // Both work because each lookup searches only the tree passed to bind.
      id = R.id.closeDialog;
      ImageView closeDialogIv = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogIv == null) {
        break missingId;
      }

      id = R.id.sureTv;
      TextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      // Reached only when all three views are present. The LinearLayout cast on the root is the
      // final check.
      return new DialogPromptOpenBinding((LinearLayout) rootView, checkOffBox, closeDialogIv,
          sureTv);
    }
    // id holds the failed lookup, whose resource name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
