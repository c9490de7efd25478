/*
 * Horizontal scroll view used to show a timeline. It overrides only fling, so every fling runs at
 * a fixed speed in the swipe's direction, however fast the user swiped.
 */
package cn.garritro.clipui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动控件，用于显示时间轴
 */


public class ClipScrollView extends HorizontalScrollView {
    public ClipScrollView(Context context) {
        this(context,null);
    }

    public ClipScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ClipScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 忽略传入速度大小，以固定速度向滑动方向惯性滑动
     */
    @Override
    public void fling(int velocityX) {
        // Zero velocity counts as forward, so it flings at +10000.
        super.fling(velocityX >= 0 ? 10000 : -10000);
    }
}
