/*
 * Receives the pager's page events, repaints the indicator dots on each selection, and forwards
 * all three events to an optional listener. With no listener set, only the dots change.
 */
package listener;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Moves the banner's indicator dots with the page (ids[0] normal dot, ids[1] selected dot) and
 * passes the page changes on to the banner's own listener.
 */
public class PageTurner implements ViewExt {
    /**
     * Dot i stands for item i of the list, which is the same index that onPageSelected receives.
     */
    private final ArrayList<ImageView> pointViews;
    private final int[] pageIndicatorId;
    private ViewExt onPageChangeListener;

    public PageTurner(ArrayList<ImageView> pointViews, int[] pageIndicatorId) {
        this.pointViews = pointViews;
        this.pageIndicatorId = pageIndicatorId;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onScrolled(recyclerView, dx, dy);
        }
    }

    @Override
    public void onPageSelected(int index) {
        // With 3 dots and index 1, dots 0 and 2 get ids[0] and dot 1 gets ids[1]. An index outside
        // the list leaves every dot at ids[0].
        for (int i = 0; i < pointViews.size(); i++) {
            pointViews.get(i).setImageResource(pageIndicatorId[i == index ? 1 : 0]);
        }
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(index);
        }
    }

    /**
     * Passing null stops the forwarding; the dots keep updating.
     */
    public void setOnPageChangeListener(ViewExt onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }
}
