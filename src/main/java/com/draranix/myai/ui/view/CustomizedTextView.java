/*
 * A text view whose setHeight and setWidth write the size into its current layout params and
 * reapply them, so the parent layout applies the size; the constructors pass straight to
 * AppCompatTextView.
 */
package com.draranix.myai.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自定义文本框
 */
public class CustomizedTextView extends AppCompatTextView {
    public CustomizedTextView(Context context) {
        super(context);
    }

    /**
     * The layout params are used without a null check, so call this only once the view has params,
     * for example after it is added to a parent; setLayoutParams then requests a new layout with
     * the new height.
     */
    @Override
    public void setHeight(int pixels) {
        // 获取当前的 LayoutParams
        ViewGroup.LayoutParams params = getLayoutParams();
        // 设置新的高度
        params.height = pixels;
        // 设置 LayoutParams
        setLayoutParams(params);
    }

    /**
     * Same as setHeight but for the width, with the same need for existing layout params.
     */
    @Override
    public void setWidth(int pixels) {
        // 获取当前的 LayoutParams
        ViewGroup.LayoutParams params = getLayoutParams();
        // 设置新的宽度
        params.width = pixels;
        // 设置 LayoutParams
        setLayoutParams(params);
    }

    public CustomizedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
