/*
 * Binds the activity_scan_device layout: a ViewPager2, an included head title, text views, a
 * container LinearLayout, a NestedScrollView and a GifImageView from the pl.droidsonroids.gif
 * package. inflate creates the layout, either detached or added to a parent, and passes its root
 * to bind. bind finds the eight required children by ID in a fixed order and constructs the
 * binding only after all of them are found. A missing child makes bind throw with that child's
 * resource name instead of returning a binding.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.draranix.myai.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityScanDeviceBinding implements ViewBinding {
  /**
   * Layout root; bind casts the given view to LinearLayout, so a root of any other type throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager2 deviceVp;

  /**
   * Binding of the included head title layout, not a View; that layout's children are reached
   * through it.
   */
  @NonNull
  public final HeadTitleLayoutBinding headTitle;

  @NonNull
  public final TextView noDevice;

  @NonNull
  public final LinearLayout noDeviceLL;

  @NonNull
  public final TextView scanAgain;

  @NonNull
  public final NestedScrollView scanDeviceList;

  /**
   * Declared as GifImageView, so the view with this ID in the layout must be that class or a
   * subclass for bind's lookup to succeed.
   */
  @NonNull
  public final GifImageView scanGifV;

  @NonNull
  public final TextView searchTitle;

  /**
   * Assigns the references as given without checking them; only bind guarantees that each field is
   * a view found in the layout.
   */
  public ActivityScanDeviceBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 deviceVp,
      @NonNull HeadTitleLayoutBinding headTitle, @NonNull TextView noDevice,
      @NonNull LinearLayout noDeviceLL, @NonNull TextView scanAgain,
      @NonNull NestedScrollView scanDeviceList, @NonNull GifImageView scanGifV,
      @NonNull TextView searchTitle) {
    this.rootView = rootView;
    this.deviceVp = deviceVp;
    this.headTitle = headTitle;
    this.noDevice = noDevice;
    this.noDeviceLL = noDeviceLL;
    this.scanAgain = scanAgain;
    this.scanDeviceList = scanDeviceList;
    this.scanGifV = scanGifV;
    this.searchTitle = searchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a hierarchy with no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout parameters and the
    // inflated root, not parent, goes to bind.
    View root = inflater.inflate(R.layout.activity_scan_device, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before the lookup, so a break out of this labelled block
    // leaves id naming the child that was not found.
    missingId: {
      id = R.id.deviceVp;
      // findChildViewById returns null when no descendant has the ID, and its generic result is
      // cast to ViewPager2, so a view of another class under this ID throws ClassCastException.
      ViewPager2 deviceVp = ViewBindings.findChildViewById(rootView, id);
      if (deviceVp == null) {
        break missingId;
      }

      id = R.id.headTitle;
      View headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }
      // The head title is fetched as a plain View and wrapped in its own binding, which is what
      // the field stores.
      HeadTitleLayoutBinding binding_headTitle = HeadTitleLayoutBinding.bind(headTitle);

      id = R.id.noDevice;
      TextView noDevice = ViewBindings.findChildViewById(rootView, id);
      if (noDevice == null) {
        break missingId;
      }

      id = R.id.noDeviceLL;
      LinearLayout noDeviceLL = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceLL == null) {
        break missingId;
      }

      id = R.id.scanAgain;
      TextView scanAgain = ViewBindings.findChildViewById(rootView, id);
      if (scanAgain == null) {
        break missingId;
      }

      id = R.id.scanDeviceList;
      NestedScrollView scanDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (scanDeviceList == null) {
        break missingId;
      }

      id = R.id.scanGifV;
      GifImageView scanGifV = ViewBindings.findChildViewById(rootView, id);
      if (scanGifV == null) {
        break missingId;
      }

      id = R.id.searchTitle;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root is cast to LinearLayout only at this
      // point.
      return new ActivityScanDeviceBinding((LinearLayout) rootView, deviceVp, binding_headTitle,
          noDevice, noDeviceLL, scanAgain, scanDeviceList, scanGifV, searchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if deviceVp and headTitle are found but noDevice is not, id holds R.id.noDevice, so
    // the message names that resource, and noDeviceLL and the later IDs are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
