package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * A view binding class for the layout file {@code /item_contents_video.xml}.
 */
@SuppressWarnings("unused")
public final class ItemContentsVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GifImageView audioWave;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final TextView videoTime;

  public ItemContentsVideoBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView audioWave, @NonNull ImageView playIv, @NonNull TextView videoName,
      @NonNull TextView videoTime) {
    this.rootView = rootView;
    this.audioWave = audioWave;
    this.playIv = playIv;
    this.videoName = videoName;
    this.videoTime = videoTime;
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
   * @return The new ItemContentsVideoBinding instance.
   */
  @NonNull
  public static ItemContentsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates detached so the returned view is this layout's own LinearLayout root; root only
    // supplies the layout params.
    View rootView = inflater.inflate(R.layout.item_contents_video, root, false);
    // attachToRoot true with a null root throws NullPointerException.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * The entry point to inflate the view binding.
   * @param inflater inflater to use to inflate current View.
   * @return The new ItemContentsVideoBinding instance.
   */
  @NonNull
  public static ItemContentsVideoBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  /**
   * Bind an existing view hierarchy to this ItemContentsVideoBinding instance.
   * @param rootView the view, representing the root of the given hierarchy.
   * @return A ItemContentsVideoBinding instance bound to the given root view.
   * @throws NullPointerException if rootView is null or a required view is missing.
   */
  @NonNull
  public static ItemContentsVideoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports the first missing view in the order
    // audioWave, playIv, videoName, videoTime.
    missingId:
    {
      id = R.id.audioWave;
      // The lookup is generic, so a view of another type under this id throws ClassCastException
      // at the assignment instead of the missing-view error.
      GifImageView audioWave = ViewBindings.findChildViewById(rootView, id);
      if (audioWave == null) {
        break missingId;
      }

      id = R.id.playIv;
      ImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.videoName;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.videoTime;
      TextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; runs only after all four
      // children are found.
      return new ItemContentsVideoBinding((LinearLayout) rootView, audioWave, playIv, videoName,
          videoTime);
    }
    // For example "Missing required view with ID: <package>:id/playIv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
