package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draranix.myai.R;
import com.draranix.myai.app.widget.NewMediumBoldTextView;

/**
 * A view binding class for the layout file {@code /item_change_part.xml}.
 */
@SuppressWarnings("unused")
public final class ItemChangePartBinding implements ViewBinding {
  @NonNull
  public final NewMediumBoldTextView rootView;

  /**
   * text is the same object as rootView; the layout has no separate child view.
   */
  @NonNull
  public final NewMediumBoldTextView text;

  public ItemChangePartBinding(@NonNull NewMediumBoldTextView rootView,
      @NonNull NewMediumBoldTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public NewMediumBoldTextView getRoot() {
    return rootView;
  }

  /**
   * The entry point to inflate the view binding.
   * @param inflater inflater to use to inflate current View.
   * @param root optional view to be the parent of the generated hierarchy, if attachToRoot is true.
   * @param attachToRoot If true, root is the parent of the inflated hierarchy.
   *                     If false, root only provides{@link LayoutParams}.
   * @return The new ItemChangePartBinding instance.
   */
  @NonNull
  public static ItemChangePartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // false keeps the returned view the text view itself, which bind casts; root only supplies
    // layout params.
    View rootView = inflater.inflate(R.layout.item_change_part, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * The entry point to inflate the view binding.
   * @param inflater inflater to use to inflate current View.
   * @return The new ItemChangePartBinding instance.
   */
  @NonNull
  public static ItemChangePartBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  /**
   * Bind an existing view hierarchy to this ItemChangePartBinding instance.
   * @param rootView the view, representing the root of the given hierarchy.
   * @return A ItemChangePartBinding instance bound to the given root view.
   * @throws NullPointerException if rootView is null.
   */
  @NonNull
  public static ItemChangePartBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check keeps null out of both non-null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a NewMediumBoldTextView.
    NewMediumBoldTextView text = (NewMediumBoldTextView) rootView;

    return new ItemChangePartBinding(text, text);
  }
}
