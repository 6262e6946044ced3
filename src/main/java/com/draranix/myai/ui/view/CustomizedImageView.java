package com.draranix.myai.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose height can be set (and animated through the int "height" property NurseFragment
 * uses), like CustomizedTextView. The view must already have LayoutParams.
 */
public class CustomizedImageView extends AppCompatImageView {

    public CustomizedImageView(Context context) {
        super(context);
    }

    public CustomizedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeight(int pixels) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = pixels;
        setLayoutParams(params);
    }
}
