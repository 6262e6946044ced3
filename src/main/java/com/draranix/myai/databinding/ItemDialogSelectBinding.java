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

/**
 * A view binding class for the layout file {@code /item_dialog_select.xml}.
 */
@SuppressWarnings("unused")
public final class ItemDialogSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nameBtn;

  public ItemDialogSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView nameBtn) {
    this.rootView = rootView;
    this.nameBtn = nameBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The entry point to inflate the view binding.
   * @param inflater inflater to use to inflate current View.
   * @param root optional view to be the parent of the generated hierarchy, if attachToRoot is true.
   * @param attachToRoot If true, root is the parent of the inflated hierarchy.
   *                     If false, root only provides{@link LayoutParams}.
   * @return The new ItemDialogSelectBinding instance.
   */
  @NonNull
  public static ItemDialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // false keeps the returned view this layout's LinearLayout root rather than the parent; root
    // only lends layout params.
    View rootView = inflater.inflate(R.layout.item_dialog_select, root, false);
    // A null root with attachToRoot true throws NullPointerException at addView.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * The entry point to inflate the view binding.
   * @param inflater inflater to use to inflate current View.
   * @return The new ItemDialogSelectBinding instance.
   */
  @NonNull
  public static ItemDialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  /**
   * Bind an existing view hierarchy to this ItemDialogSelectBinding instance.
   * @param rootView the view, representing the root of the given hierarchy.
   * @return A ItemDialogSelectBinding instance bound to the given root view.
   * @throws NullPointerException if rootView is null or a required view is missing.
   */
  @NonNull
  public static ItemDialogSelectBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always leaves id set to nameBtn.
    missingId:
    {
      id = R.id.nameBtn;
      TextView nameBtn = ViewBindings.findChildViewById(rootView, id);
      if (nameBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemDialogSelectBinding((LinearLayout) rootView, nameBtn);
    }
    // The message then reads "Missing required view with ID: <package>:id/nameBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
