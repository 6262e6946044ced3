// Stand-in for ConvenientBanner's com.bigkoo.convenientbanner.adapter.CBPageAdapter (the library
// is not served by any registry here): the pages of the banner. When looping it holds the items
// three times over, so the pager can start in the middle copy and be moved back into it when it
// reaches an edge.
package com.bigkoo.convenientbanner.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.Holder;

import java.util.List;

import holder.WifiLinkState;
import listener.OnItemClickListener;

public class CBPageAdapter<T> extends RecyclerView.Adapter<Holder<T>> {
    protected List<T> datas;
    private final WifiLinkState<T> creator;
    private boolean canLoop;
    private OnItemClickListener onItemClickListener;

    public CBPageAdapter(WifiLinkState<T> creator, List<T> datas, boolean canLoop) {
        this.creator = creator;
        this.datas = datas;
        this.canLoop = canLoop;
    }

    @Override
    public Holder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(creator.getLayoutId(), parent, false);
        return creator.createHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Holder<T> holder, int position) {
        final int realPosition = position % datas.size();
        holder.updateUI(datas.get(realPosition));
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(realPosition);
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        if (datas == null || datas.isEmpty()) {
            return 0;
        }
        return canLoop ? 3 * datas.size() : datas.size();
    }

    public int getRealItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public boolean isCanLoop() {
        return canLoop;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
