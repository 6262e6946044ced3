// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.BasePickerView (the library is not
// served by any registry here): the picker's custom layout sits at the bottom of the decor view
// over a full-screen shade of the outside colour; it slides in on show() and out on dismiss().
// While it shows it has the focus and the Back key dismisses it (the next Back goes to the activity).
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

public class BasePickerView {
    private static final long ANIM_MS = 300;

    protected final PickerOptions mPickerOptions;
    protected View contentView;
    private final FrameLayout rootView;
    private final FrameLayout contentContainer;
    private boolean showing;
    private boolean dismissing;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        rootView = new FrameLayout(options.context);
        // The shade is transparent by default in this stub, while the library's overlay is a
        // translucent grey until an outside colour is set.
        rootView.setBackgroundColor(options.outSideColor);
        rootView.setClickable(true);
        rootView.setOnClickListener(v -> {
            if (mPickerOptions.cancelable) {
                dismiss();
            }
        });
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && showing) {
                dismiss();
                return true;
            }
            return false;
        });
        contentContainer = new FrameLayout(options.context);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // This stub always inflates layoutRes, even without a custom listener; the library
        // inflates layoutRes only when a CustomListener is set, and otherwise uses its built-in
        // layout with its own submit and cancel buttons.
        contentView = LayoutInflater.from(options.context).inflate(options.layoutRes, contentContainer, false);
        contentContainer.addView(contentView);
        if (options.customListener != null) {
            options.customListener.customLayout(contentView);
        }
    }

    private ViewGroup decorView() {
        if (mPickerOptions.decorView == null && mPickerOptions.context instanceof Activity) {
            mPickerOptions.decorView = ((Activity) mPickerOptions.context).getWindow()
                    .getDecorView().findViewById(android.R.id.content);
        }
        return mPickerOptions.decorView;
    }

    /** A wheel of the custom layout, found by its id name; null if the layout has none. */
    protected WheelView wheel(String idName) {
        int id = mPickerOptions.context.getResources()
                .getIdentifier(idName, "id", mPickerOptions.context.getPackageName());
        View view = id == 0 ? null : contentView.findViewById(id);
        if (!(view instanceof WheelView)) {
            return null;
        }
        WheelView wheel = (WheelView) view;
        wheel.setTextSize(mPickerOptions.textSizeContent);
        wheel.setTextColorCenter(mPickerOptions.textColorCenter);
        wheel.setTextColorOut(mPickerOptions.textColorOut);
        wheel.setDividerColor(mPickerOptions.dividerColor);
        wheel.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheel.setItemsVisibleCount(mPickerOptions.itemsVisibleCount);
        wheel.setCyclic(mPickerOptions.cyclic);
        return wheel;
    }

    public void show() {
        ViewGroup decor = decorView();
        if (showing || decor == null) {
            return;
        }
        showing = true;
        dismissing = false;
        decor.addView(rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer.startAnimation(slide(1f, 0f));
        rootView.requestFocus();
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        if (!showing || dismissing) {
            return;
        }
        dismissing = true;
        Animation out = slide(0f, 1f);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rootView.post(() -> dismissImmediately());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentContainer.startAnimation(out);
    }

    public void dismissImmediately() {
        ViewGroup decor = decorView();
        if (decor != null) {
            decor.removeView(rootView);
        }
        showing = false;
        dismissing = false;
    }

    private static Animation slide(float from, float to) {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        anim.setDuration(ANIM_MS);
        anim.setFillAfter(true);
        return anim;
    }
}
