/*
 * A TextView that makes text look heavier by drawing each glyph with FILL_AND_STROKE style. The
 * stroke width defaults to 1, can be set through styleable index 0 in XML, and can be changed
 * later through setStrokeWidth.
 */
package com.draranix.myai.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.draranix.myai.R;

@SuppressLint("AppCompatCustomView")
public class NewMediumBoldTextView extends TextView {
    public float strokeWidth = 1;

    public NewMediumBoldTextView(Context context) {
        // The constructors chain, so every path reads the attribute. With null attrs the default
        // of 1 is kept.
        this(context, null);
    }

    public NewMediumBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewMediumBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.newMediumBoldTextViewAttrs);
        // strokeWidth
        strokeWidth = typedArray.getFloat(0, strokeWidth);
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        // Set on every draw, before super paints the text, so the current width applies to the
        // shared text paint.
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        // invalidate forces a redraw, so onDraw applies the new width.
        invalidate();
    }
}
