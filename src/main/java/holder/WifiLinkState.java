package holder;

import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * Makes the banner's pages: the layout of one page and the holder that binds an item to it.
 */
public interface WifiLinkState<T> {
    Holder<T> createHolder(View itemView);

    int getLayoutId();
}
