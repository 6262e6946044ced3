package com.draranix.myai.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * LinearLayout whose height can be set (and animated through the "height" property), like
 * CustomizedTextView. The view must already have LayoutParams.
 */
public class CustomizedLinearLayout extends LinearLayout {

    public CustomizedLinearLayout(Context context) {
        super(context);
    }

    public CustomizedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeight(int pixels) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = pixels;
        setLayoutParams(params);
    }
}
