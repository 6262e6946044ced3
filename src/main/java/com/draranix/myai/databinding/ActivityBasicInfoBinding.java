/*
 * Holds typed references to the views of the basic-info screen: profile rows, the avatar image,
 * the name input, the save text and a nested binding for the included title bar. Both inflate
 * overloads build the tree from R.layout.activity_basic_info and finish through bind. bind
 * resolves each child ID in a fixed order and either returns a fully populated instance or throws.
 * Every field is final and is checked before construction, so holders of an instance can read any
 * field without a null test.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.app.widget.MediumEditText;
import com.draranix.myai.app.widget.NewMediumBoldTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityBasicInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout basicLL;

  @NonNull
  public final NewMediumBoldTextView bindState;

  @NonNull
  public final LinearLayout birthdayLL;

  @NonNull
  public final NewMediumBoldTextView birthdayTv;

  @NonNull
  public final ImageView genderImage;

  @NonNull
  public final LinearLayout genderLL;

  @NonNull
  public final NewMediumBoldTextView genderTv;

  @NonNull
  public final NewMediumBoldTextView goBind;

  @NonNull
  public final RelativeLayout headRl;

  @NonNull
  public final LinearLayout modifyNameLL;

  @NonNull
  public final NewMediumBoldTextView nickName;

  @NonNull
  public final LinearLayout nickNameLL;

  @NonNull
  public final NewMediumBoldTextView phoneTv;

  @NonNull
  public final TextView saveTv;

  /**
   * Unlike the other fields this is a nested binding over the included title layout, built in bind
   * from the view found under R.id.titleBar.
   */
  @NonNull
  public final HeadTitleLayoutBinding titleBar;

  @NonNull
  public final RoundedImageView userHead;

  @NonNull
  public final MediumEditText userNameEt;

  @NonNull
  public final LinearLayout wechatLL;

  /**
   * All arguments are stored as given with no checks; bind is the path that verifies each view
   * exists before calling this.
   */
  public ActivityBasicInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout basicLL,
      @NonNull NewMediumBoldTextView bindState, @NonNull LinearLayout birthdayLL,
      @NonNull NewMediumBoldTextView birthdayTv, @NonNull ImageView genderImage,
      @NonNull LinearLayout genderLL, @NonNull NewMediumBoldTextView genderTv,
      @NonNull NewMediumBoldTextView goBind, @NonNull RelativeLayout headRl,
      @NonNull LinearLayout modifyNameLL, @NonNull NewMediumBoldTextView nickName,
      @NonNull LinearLayout nickNameLL, @NonNull NewMediumBoldTextView phoneTv,
      @NonNull TextView saveTv, @NonNull HeadTitleLayoutBinding titleBar,
      @NonNull RoundedImageView userHead, @NonNull MediumEditText userNameEt,
      @NonNull LinearLayout wechatLL) {
    this.rootView = rootView;
    this.basicLL = basicLL;
    this.bindState = bindState;
    this.birthdayLL = birthdayLL;
    this.birthdayTv = birthdayTv;
    this.genderImage = genderImage;
    this.genderLL = genderLL;
    this.genderTv = genderTv;
    this.goBind = goBind;
    this.headRl = headRl;
    this.modifyNameLL = modifyNameLL;
    this.nickName = nickName;
    this.nickNameLL = nickNameLL;
    this.phoneTv = phoneTv;
    this.saveTv = saveTv;
    this.titleBar = titleBar;
    this.userHead = userHead;
    this.userNameEt = userNameEt;
    this.wechatLL = wechatLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent, so the root gets no layout params from a container and
   * is left unattached.
   */
  @NonNull
  public static ActivityBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up layout params from it. If
    // attachToParent is true, parent is then added to by hand and so must not be null.
    View root = inflater.inflate(R.layout.activity_basic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasicInfoBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the ID that
    // failed, which the error message below reports.
    int id;
    // Lookups run in a fixed order and stop at the first miss. If both bindState and userHead were
    // absent, id would be R.id.bindState when the block exits, and only that name would appear in
    // the exception.
    missingId: {
      id = R.id.basicLL;
      LinearLayout basicLL = ViewBindings.findChildViewById(rootView, id);
      if (basicLL == null) {
        break missingId;
      }

      id = R.id.bindState;
      NewMediumBoldTextView bindState = ViewBindings.findChildViewById(rootView, id);
      if (bindState == null) {
        break missingId;
      }

      id = R.id.birthdayLL;
      LinearLayout birthdayLL = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLL == null) {
        break missingId;
      }

      id = R.id.birthdayTv;
      NewMediumBoldTextView birthdayTv = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTv == null) {
        break missingId;
      }

      id = R.id.genderImage;
      ImageView genderImage = ViewBindings.findChildViewById(rootView, id);
      if (genderImage == null) {
        break missingId;
      }

      id = R.id.genderLL;
      LinearLayout genderLL = ViewBindings.findChildViewById(rootView, id);
      if (genderLL == null) {
        break missingId;
      }

      id = R.id.genderTv;
      NewMediumBoldTextView genderTv = ViewBindings.findChildViewById(rootView, id);
      if (genderTv == null) {
        break missingId;
      }

      id = R.id.goBind;
      NewMediumBoldTextView goBind = ViewBindings.findChildViewById(rootView, id);
      if (goBind == null) {
        break missingId;
      }

      id = R.id.headRl;
      RelativeLayout headRl = ViewBindings.findChildViewById(rootView, id);
      if (headRl == null) {
        break missingId;
      }

      id = R.id.modifyNameLL;
      LinearLayout modifyNameLL = ViewBindings.findChildViewById(rootView, id);
      if (modifyNameLL == null) {
        break missingId;
      }

      id = R.id.nickName;
      NewMediumBoldTextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.nickNameLL;
      LinearLayout nickNameLL = ViewBindings.findChildViewById(rootView, id);
      if (nickNameLL == null) {
        break missingId;
      }

      id = R.id.phoneTv;
      NewMediumBoldTextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.saveTv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The included title bar is fetched as a plain View, since only its root is needed here. It
      // is then handed to HeadTitleLayoutBinding.bind, and the resulting binding is what gets
      // stored.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      HeadTitleLayoutBinding binding_titleBar = HeadTitleLayoutBinding.bind(titleBar);

      id = R.id.userHead;
      RoundedImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.userNameEt;
      MediumEditText userNameEt = ViewBindings.findChildViewById(rootView, id);
      if (userNameEt == null) {
        break missingId;
      }

      id = R.id.wechatLL;
      LinearLayout wechatLL = ViewBindings.findChildViewById(rootView, id);
      if (wechatLL == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityBasicInfoBinding((LinearLayout) rootView, basicLL, bindState, birthdayLL,
          birthdayTv, genderImage, genderLL, genderTv, goBind, headRl, modifyNameLL, nickName,
          nickNameLL, phoneTv, saveTv, binding_titleBar, userHead, userNameEt, wechatLL);
    }
    // getResourceName turns the failed integer ID into its full resource name, giving a readable
    // message such as one ending in id/wechatLL.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
