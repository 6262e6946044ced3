/*
 * A CoordinatorLayout that runs its usual touch handling but always reports touches as not
 * consumed.
 */
package com.draranix.myai.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * onTouchEvent不消费事件的协调布局
 */
public class MyCoordinatorLayout extends CoordinatorLayout {

    public MyCoordinatorLayout(Context context) {
        super(context);
    }

    public MyCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // super still lets the behaviors see the event. Returning false on ACTION_DOWN means the
        // rest of the gesture is not delivered to this layout.
        super.onTouchEvent(ev);
        return false;
    }
}
