// Stand-in for ConvenientBanner's com.bigkoo.convenientbanner.view.CBLoopViewPager (the library
// is not served by any registry here): the banner's horizontal pager, a RecyclerView whose fling
// speed is capped so that one swipe turns about one page.
package com.bigkoo.convenientbanner.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CBLoopViewPager extends RecyclerView {
    private static final int FLING_MAX_VELOCITY = 3000;

    public CBLoopViewPager(Context context) {
        super(context);
    }

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CBLoopViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling(clamp(velocityX), clamp(velocityY));
    }

    private static int clamp(int velocity) {
        return Math.max(-FLING_MAX_VELOCITY, Math.min(FLING_MAX_VELOCITY, velocity));
    }
}
