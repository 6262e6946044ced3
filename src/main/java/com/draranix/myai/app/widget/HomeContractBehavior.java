/*
 * Extends the AppBarLayout scroll behavior to report when a fling-driven nested scroll stops.
 * onStartNestedScroll sets isTouchScrolling for touch scrolls, onNestedFling clears it for a fling
 * faster than 200 along y, and onStopNestedScroll calls ContractListener.onContract when a
 * non-touch scroll ends while the flag is clear. Nested scroll callbacks can also stop a non-touch
 * scroll at the fully expanded or fully collapsed edge when canHandleScroll returns false.
 * onLayoutChild records the AppBarLayout and its height on every layout pass.
 */
package com.draranix.myai.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout的滚动行为, 非触摸滚动停止时通知收缩监听.
 */
public class HomeContractBehavior extends AppBarLayout.Behavior {
    public static final String TAG = "HomeContractBehavior";
    public boolean contractEnabled = false;
    public boolean autoContract = true;
    public ContractListener contractListener;
    public AppBarLayout appBarLayout;
    /**
     * Becomes true when a touch-driven nested scroll starts and false after a fast fling. No other
     * code shown here changes it.
     */
    public boolean isTouchScrolling;
    public int appBarHeight;

    public HomeContractBehavior() {
        super();
    }

    public HomeContractBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        if (!canHandleScroll(target)) {
            stopScrollAtEdge(dyUnconsumed, child, target, type);
        }
    }

    /**
     * Returns true for every target.
     */
    public final boolean canHandleScroll(View target) {
        return true;
    }

    public final void stopScrollAtEdge(int dyUnconsumed, AppBarLayout child, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int curOffset = getTopAndBottomOffset();

            // An offset of 0 means fully expanded, and -totalScrollRange means fully collapsed.
            // With a range of 300, an offset of -300 and an upward push (dy > 0) stops the fling,
            // and so does an offset of 0 with dy < 0.
            if ((dyUnconsumed < 0 && curOffset == 0) || (dyUnconsumed > 0 && curOffset == -child.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    public void setContractListener(ContractListener contractListener) {
        this.contractListener = contractListener;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        // Runs after super so that getHeight reflects this layout pass.
        bindAppBarLayout(child);
        return handled;
    }

    public final void bindAppBarLayout(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
        appBarHeight = appBarLayout.getHeight();
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);

        if (!canHandleScroll(target)) {
            stopScrollAtEdge(dy, child, target, type);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        if (type == ViewCompat.TYPE_TOUCH) {
            isTouchScrolling = true;
        }
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild,
                target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        // Touch-driven stops are skipped, and the listener may be null.
        if (type == ViewCompat.TYPE_NON_TOUCH && !isTouchScrolling) {
            if (contractListener != null)
                contractListener.onContract();
        }
    }

    public void setContractEnabled(boolean contractEnabled) {
        this.contractEnabled = contractEnabled;
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        // Only positive velocities above 200 pixels per second clear the flag, so a slower or
        // opposite fling leaves it set and no contract event follows.
        if (velocityY > 200) {
            isTouchScrolling = false;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    public interface ContractListener {
        void onContract();
    }
}
