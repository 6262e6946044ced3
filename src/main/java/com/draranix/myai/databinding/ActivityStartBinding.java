/*
 * Gives typed access to four views of R.layout.activity_start: a clickable container, a custom
 * bold text view, a GIF view and a plain text view. inflate builds the tree and hands its root to
 * bind. bind finds each child by ID and constructs the binding only when all four are present;
 * otherwise it throws, naming the first one missing. getRoot returns the FrameLayout root.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.app.widget.NewMediumBoldTextView;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout goLogin;

  /**
   * The declared type is the app's own text view class, so the view in the layout under this ID
   * must be of that class.
   */
  @NonNull
  public final NewMediumBoldTextView goLoginTv;

  /**
   * A view type from the pl.droidsonroids.gif library that plays GIF content.
   */
  @NonNull
  public final GifImageView videoPlayer;

  @NonNull
  public final TextView visitorTv;

  public ActivityStartBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout goLogin,
      @NonNull NewMediumBoldTextView goLoginTv, @NonNull GifImageView videoPlayer,
      @NonNull TextView visitorTv) {
    this.rootView = rootView;
    this.goLogin = goLogin;
    this.goLoginTv = goLoginTv;
    this.videoPlayer = videoPlayer;
    this.visitorTv = visitorTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout's own root; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a null result the break leaves it naming the missing
    // view; goLogin is checked first, visitorTv last.
    missingId: {
      id = R.id.goLogin;
      LinearLayout goLogin = ViewBindings.findChildViewById(rootView, id);
      if (goLogin == null) {
        break missingId;
      }

      id = R.id.goLoginTv;
      NewMediumBoldTextView goLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (goLoginTv == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      GifImageView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.visitorTv;
      TextView visitorTv = ViewBindings.findChildViewById(rootView, id);
      if (visitorTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityStartBinding((FrameLayout) rootView, goLogin, goLoginTv, videoPlayer,
          visitorTv);
    }
    // Builds the message from the resource name of the first missing ID, e.g. one ending in
    // "id/videoPlayer", and throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
