package listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Page changes of the banner's pager. index is the item's index in the banner's list.
 */
public interface ViewExt {
    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
