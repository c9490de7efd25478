/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a layout around one
 * scrolling content view. Pulling down at its top starts a refresh, pulling up at its end loads
 * more; the content follows the finger and springs back. It draws no header or footer.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    // How far the content must be pulled to start a refresh or a load.
    private final float threshold;
    private float dragRate = 0.5f;
    private float headerMaxDragRate = 2.5f;
    private float footerMaxDragRate = 2.5f;
    private int reboundDuration = 300;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean noMoreData;
    private RefreshState state = RefreshState.None;
    private boolean autoRefreshPending;
    private float downY;
    // 1 while pulling down, -1 while pulling up, 0 otherwise.
    private int pull;

    private final Runnable runAutoRefresh = () -> {
        autoRefreshPending = false;
        if (state == RefreshState.Refreshing && refreshListener != null) refreshListener.onRefresh(this);
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * getResources().getDisplayMetrics().density;
    }

    public RefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    public RefreshLayout setHeaderMaxDragRate(float rate) {
        headerMaxDragRate = rate;
        return this;
    }

    public RefreshLayout setFooterMaxDragRate(float rate) {
        footerMaxDragRate = rate;
        return this;
    }

    public RefreshLayout setReboundDuration(int duration) {
        reboundDuration = duration;
        return this;
    }

    /** Loading more starts only on a pull here; loading on reaching the end is not offered. */
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return this;
    }

    /** The content is never scrolled after a load here, which is what false asks for. */
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Enters the refreshing state now and calls the refresh listener after {@code delayed} ms. */
    @Override
    public boolean autoRefresh(int delayed, int duration, float dragRate) {
        if (state != RefreshState.None) return false;
        state = RefreshState.Refreshing;
        autoRefreshPending = true;
        handler.postDelayed(runAutoRefresh, delayed);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) state = RefreshState.None;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) state = RefreshState.None;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    /** While true, pulling up loads nothing. */
    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A refresh still waiting for its delay goes with the screen.
        if (autoRefreshPending) {
            handler.removeCallbacks(runAutoRefresh);
            autoRefreshPending = false;
            state = RefreshState.None;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - downY;
                if (pull == 0 && content != null && state == RefreshState.None) {
                    if (dy > touchSlop && refreshListener != null && !content.canScrollVertically(-1)) {
                        pull = 1;
                    } else if (dy < -touchSlop && loadMoreListener != null && !noMoreData
                            && !content.canScrollVertically(1)) {
                        pull = -1;
                    }
                    if (pull != 0) {
                        // The content stops following this gesture: the layout has taken it.
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (pull != 0) {
                    content.setTranslationY(offset(dy));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull != 0) {
                    boolean past = e.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(offset(e.getY() - downY)) >= threshold;
                    int pulled = pull;
                    pull = 0;
                    content.animate().translationY(0).setDuration(reboundDuration);
                    if (past && pulled > 0) {
                        state = RefreshState.Refreshing;
                        refreshListener.onRefresh(this);
                    } else if (past) {
                        state = RefreshState.Loading;
                        loadMoreListener.onLoadMore(this);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    /** The content's offset for a finger moved by dy, kept on the side of the pull and within its maximum. */
    private float offset(float dy) {
        float max = threshold * (pull > 0 ? headerMaxDragRate : footerMaxDragRate);
        float offset = dy * dragRate;
        return pull > 0 ? Math.max(0, Math.min(offset, max)) : Math.min(0, Math.max(offset, -max));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int w = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }
}
