package pager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.adapter.CBPageAdapter;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import listener.ViewExt;

/**
 * Drives the banner's pager: snaps it page by page, keeps a looping pager inside the middle copy
 * of its items, and reports the selected item. Positions are adapter positions; with looping and
 * n items, position p shows item p % n.
 */
public class PageController {
    private CBLoopViewPager viewPager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private ViewExt onPageChangeListener;
    /** The position shown first, and then the last one the pager settled on. */
    private int selectedPosition;

    public void attachViewPager(final CBLoopViewPager viewPager) {
        if (this.viewPager == viewPager) {
            scrollToPosition(selectedPosition);
            return;
        }
        this.viewPager = viewPager;
        viewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int position = getCurrentPosition();
                CBPageAdapter<?> adapter = (CBPageAdapter<?>) viewPager.getAdapter();
                int count = adapter == null ? 0 : adapter.getRealItemCount();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null && adapter.isCanLoop() && count > 0) {
                    // Back into the middle copy, on the same item.
                    if (position < count) {
                        position += count;
                        scrollToPosition(position);
                    } else if (position >= 2 * count) {
                        position -= count;
                        scrollToPosition(position);
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    selectedPosition = position;
                }
                if (onPageChangeListener != null) {
                    onPageChangeListener.onScrollStateChanged(recyclerView, newState);
                    if (count != 0) {
                        onPageChangeListener.onPageSelected(position % count);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
        snapHelper.attachToRecyclerView(viewPager);
        viewPager.post(() -> scrollToPosition(selectedPosition));
    }

    /** Goes to an adapter position, scrolling smoothly or jumping. */
    public void setCurrentItem(int position, boolean smoothScroll) {
        if (viewPager == null) {
            selectedPosition = position;
            return;
        }
        if (smoothScroll) {
            viewPager.smoothScrollToPosition(position);
        } else {
            scrollToPosition(position);
        }
    }

    /** Sets the position shown, now if the pager is attached, else once it is. */
    public void setCurrentPosition(int position) {
        selectedPosition = position;
        if (viewPager != null) {
            scrollToPosition(position);
        }
    }

    /**
     * After the pages changed: back to the given start position (the first item of the middle
     * copy when looping, 0 otherwise).
     */
    public void setPageCount(int startPosition) {
        setCurrentPosition(startPosition);
    }

    private void scrollToPosition(int position) {
        if (viewPager == null) {
            return;
        }
        RecyclerView.LayoutManager lm = viewPager.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
        } else if (lm != null) {
            lm.scrollToPosition(position);
        }
        selectedPosition = position;
    }

    /** The adapter position of the page in view. */
    public int getCurrentPosition() {
        if (viewPager == null) {
            return selectedPosition;
        }
        RecyclerView.LayoutManager lm = viewPager.getLayoutManager();
        View view = lm == null ? null : snapHelper.findSnapView(lm);
        return view != null ? lm.getPosition(view) : selectedPosition;
    }

    /** The item in view, as an index into the banner's list. */
    public int getCurrentItem() {
        CBPageAdapter<?> adapter = viewPager == null ? null : (CBPageAdapter<?>) viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getRealItemCount();
        return count == 0 ? 0 : getCurrentPosition() % count;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnPageChangeListener(ViewExt listener) {
        onPageChangeListener = listener;
    }
}
