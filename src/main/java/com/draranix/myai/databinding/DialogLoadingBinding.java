/*
 * Binds the dialog_loading layout, a LinearLayout root with a Lottie animation view, a text and a
 * spacer view. bind looks up three children by id, reuses the root as contentLayout, and builds
 * the binding; inflate creates the tree and sends it through bind.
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

import com.airbnb.lottie.LottieAnimationView;
import com.draranix.myai.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  /**
   * The same object as rootView, because the root view carries this id.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView loadingTv;

  /**
   * Typed as plain View, so a view of any class under spaceView is accepted.
   */
  @NonNull
  public final View spaceView;

  public DialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull LinearLayout contentLayout,
      @NonNull TextView loadingTv, @NonNull View spaceView) {
    this.rootView = rootView;
    this.animation = animation;
    this.contentLayout = contentLayout;
    this.loadingTv = loadingTv;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this step cannot fail; it leaves id at the
      // animation's value, and the next lookup resets it.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.loadingTv;
      TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      id = R.id.spaceView;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      return new DialogLoadingBinding((LinearLayout) rootView, animation, contentLayout, loadingTv,
          spaceView);
    }
    // id names the first view that failed; for example, it is R.id.loadingTv if the text is
    // missing while the animation was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
