package com.draranix.myai.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * FrameLayout whose size can be set (and animated through the float "height" and "width"
 * properties NurseFragment uses), like CustomizedTextView. The view must already have LayoutParams.
 */
public class CustomizedFrameLayout extends FrameLayout {

    public CustomizedFrameLayout(Context context) {
        super(context);
    }

    public CustomizedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeight(float pixels) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = (int) pixels;
        setLayoutParams(params);
    }

    public void setWidth(float pixels) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = (int) pixels;
        setLayoutParams(params);
    }
}
