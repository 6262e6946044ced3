/*
 * Runs a horizontal, optionally looping banner with indicator dots. It inflates a layout that
 * holds a CBLoopViewPager and a dot container, and a PageController tracks and moves the current
 * position. setPages must be called before refreshPages, setCanLoop, setCurrentItem or
 * setOnItemClickListener, because it supplies items and adapter. setPageIndicator builds the dots
 * and a PageTurner that takes page-change events from the controller and forwards them to the user
 * listener. When looping, a logical index i maps to position i + items.size(). Auto-play posts an
 * AutoPlayTask on a Handler every autoPlayInterval milliseconds, a touch pauses it and lifting the
 * finger resumes it.
 */
package com.draranix.myai.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draranix.myai.R;
import com.bigkoo.convenientbanner.adapter.CBPageAdapter;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import pager.PageController;
import holder.WifiLinkState;
import listener.OnItemClickListener;
import listener.PageTurner;
import listener.ViewExt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {

    public ArrayList<ImageView> indicatorViews = new ArrayList<>();


    public CBLoopViewPager viewPager;
    public PageController pageController;


    public ViewExt pageChangeListener;

    public LinearLayout indicatorContainer;

    /**
     * Index 0 is the drawable for an unselected dot and index 1 for the selected dot.
     */
    public int[] indicatorIds;

    public List<T> items;

    public Handler handler;

    /**
     * A negative value means no auto-play, because startTurningAfter ignores it.
     */
    public long autoPlayInterval = -1;
    /**
     * Set by startTurningAfter and not cleared by stopTurning. Once auto-play has started, any
     * later touch release restarts it.
     */
    public boolean turning = false;
    /**
     * Gates AutoPlayTask, which stops re-posting itself when this is false.
     */
    public boolean autoPlaying;

    public boolean canLoop = true;

    public CBPageAdapter adapter;
    public AutoPlayTask loopRunnable;
    public PageTurner pageTurner;
    public boolean canTurnPage = false;
    public float downX;
    public float downY;

    public enum Alignment {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }
   
    public ConvenientBanner(Context context) {
        super(context);
        initView(context);
    }
   
    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attribute index 1 is read as canLoop and index 0 as the auto-play interval. The
        // one-argument constructor skips this and keeps canLoop true and the interval at -1.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.convenientBannerAttrs);

        // canLoop
        canLoop = typedArray.getBoolean(1, true);
        // autoTurningTime
        autoPlayInterval = typedArray.getInteger(0, -1);

        typedArray.recycle();

        initView(context);
    }
   
    public final void initView(Context context) {
        View hView = LayoutInflater.from(context).inflate(R.layout.include_viewpager, this, true);

        viewPager = (CBLoopViewPager) hView.findViewById(R.id.cbLoopViewPager);
        indicatorContainer = (LinearLayout) hView.findViewById(R.id.loPageTurningPoint);


        viewPager.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        viewPager.setLayoutManager(layoutManager);

        pageController = new PageController();

        // This Handler is bound to the Looper of the thread that builds the view.
        handler = new Handler();
        // A single task instance is reused so that removeCallbacks in stopTurning can cancel it.
        loopRunnable = new AutoPlayTask(this, handler);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // ACTION_DOWN pauses auto-play. Release or cancel restarts it after a full interval, and
        // super still passes every event on to the children.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (turning){
                    stopTurning();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (turning){
                    startTurningAfter(autoPlayInterval);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public boolean isLoop(){
        return canLoop;
    }
    
    public int getCurrentItem() {
        return pageController.getCurrentItem();
    }
    

    public ViewExt getOnPageChangeListener(){
        return pageChangeListener;
    }

    public boolean isAutoPlaying(){
        return autoPlaying;
    }



    public void refreshPages(){
        viewPager.getAdapter().notifyDataSetChanged();
        if(indicatorIds!=null) setPageIndicator(indicatorIds);
        // The controller gets items.size() as the page count when looping and 0 otherwise.
        pageController.setPageCount(canLoop ? items.size() : 0);
    }


    public ConvenientBanner setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        adapter.setCanLoop(canLoop);
        refreshPages();
        return this;
    }
    

    public ConvenientBanner setCurrentItem(int item, boolean smoothScroll) {
        // With 3 items and looping on, item 1 becomes position 4 in the middle copy.
        pageController.setCurrentItem(canLoop ? item + items.size() : item, smoothScroll);
        return this;
    }


    public ConvenientBanner setCurrentItem(int item) {
        pageController.setCurrentPosition(canLoop ? item + items.size() : item);
        return this;
    }


    public ConvenientBanner setLayoutManager(RecyclerView.LayoutManager layoutManager){
        viewPager.setLayoutManager(layoutManager);
        return this;
    }
    

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        if(listener == null){
            adapter.setOnItemClickListener(null);
            return this;
        }
        adapter.setOnItemClickListener(listener);
        return this;
    }


    /**
     * After setPageIndicator, the PageTurner is the controller's listener, so the user listener is
     * attached to it instead.
     */
    public ConvenientBanner setOnPageChangeListener(ViewExt listener) {
        pageChangeListener = listener;
        if (pageTurner != null)
            pageTurner.setOnPageChangeListener(listener);
        else
            pageController.setOnPageChangeListener(listener);
        return this;
    }
    

    public ConvenientBanner setPageIndicator(int[] pageIndicatorResId) {
        indicatorContainer.removeAllViews();
        indicatorViews.clear();
        this.indicatorIds = pageIndicatorResId;
        // If items are not set yet, only the ids are kept, and setPages calls this method again
        // later.
        if (items == null){
            return this;
        }

        
        for (int count = 0; count < items.size(); count++) {
            // 翻页指示的点
            ImageView pointView = new ImageView(getContext());
            pointView.setPadding(8, 0, 8, 0);
            // The selected position is reduced modulo the item count. With 3 items, position 4
            // highlights dot 1. For an empty list the loop does not run, so there is no modulo by
            // zero.
            if (pageController.getSelectedPosition() % items.size() == count) {
                pointView.setImageResource(pageIndicatorResId[1]);
            } else {
                pointView.setImageResource(pageIndicatorResId[0]);
            }
            indicatorViews.add(pointView);
            indicatorContainer.addView(pointView);
        }
        // Each call replaces the controller's listener with a new PageTurner built from the new
        // dots.
        pageTurner = new PageTurner(indicatorViews, pageIndicatorResId);
        pageController.setOnPageChangeListener(pageTurner);
        if ( pageChangeListener != null)
            pageTurner.setOnPageChangeListener(pageChangeListener);
        return this;
    }


    public ConvenientBanner setPageIndicatorAlign(Alignment align) {
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) indicatorContainer.getLayoutParams();
        // Exactly one rule is set to TRUE, and passing 0 clears the other two.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, align == Alignment.ALIGN_PARENT_LEFT ? RelativeLayout.TRUE : 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, align == Alignment.ALIGN_PARENT_RIGHT ? RelativeLayout.TRUE : 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, align == Alignment.CENTER_HORIZONTAL ? RelativeLayout.TRUE : 0);
        indicatorContainer.setLayoutParams(layoutParams);
        return this;
    }


    public ConvenientBanner setPageIndicatorBottomMargin(int bottomMargin){
        RelativeLayout.LayoutParams params = (LayoutParams) indicatorContainer.getLayoutParams();
        params.bottomMargin = bottomMargin;
        indicatorContainer.setLayoutParams(params);
        return this;
    }




    public ConvenientBanner setPages(WifiLinkState holderCreator, List<T> newsList) {
        this.items = newsList;
        adapter = new CBPageAdapter(holderCreator, newsList, canLoop);
        viewPager.setAdapter(adapter);
        
        // The adapter must exist before the indicators and the start position are set, and the
        // controller attaches last.
        if (indicatorIds != null) setPageIndicator(indicatorIds);
        // With 5 items and looping on, the banner starts at position 5, the first item of the
        // middle copy.
        pageController.setCurrentPosition(canLoop ? items.size() : 0);
        pageController.attachViewPager(viewPager);
        return this;
    }

  
    public ConvenientBanner setPageIndicatorVisible(boolean visible){
        indicatorContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 开始自动翻页
     */
    public ConvenientBanner startTurning() {
        startTurningAfter(autoPlayInterval);
        return this;
    }
    
    public ConvenientBanner startTurningAfter(long autoPlayInterval) {
        // A negative interval leaves every state unchanged.
        if (autoPlayInterval < 0) return this;
        if (autoPlaying) {
            // Removes any pending task first, so only one task is queued at a time.
            stopTurning();
        }
        turning = true;
        this.autoPlayInterval = autoPlayInterval;
        autoPlaying = true;
        handler.postDelayed(loopRunnable, autoPlayInterval);
        return this;
    }

    public void stopTurning() {
        autoPlaying = false;
        handler.removeCallbacks(loopRunnable);
    }

    /**
     * Holds the banner and handler through weak references, so a queued task does not keep a
     * removed banner alive.
     */
    public static class AutoPlayTask implements Runnable {
        public final WeakReference<ConvenientBanner> reference;
        public final WeakReference<Handler> handler;

        public AutoPlayTask(ConvenientBanner cb, Handler handler) {
            reference = new WeakReference<>(cb);
            this.handler = new WeakReference<>(handler);
        }
        
        @Override
        public void run() {
            ConvenientBanner cb = reference.get();
            Handler mHandler = handler.get();
            if (cb != null && cb.viewPager != null && cb.autoPlaying) {
                // Moves one position ahead with smooth scrolling, then re-posts itself using the
                // current interval.
                int page = cb.pageController.getCurrentPosition() + 1;
                cb.pageController.setCurrentItem(page, true);
                if (mHandler != null) {
                    mHandler.postDelayed(cb.loopRunnable, cb.autoPlayInterval);
                }
            }
        }
    }
    
}
