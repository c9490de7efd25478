/*
 * A video player on the library's standard player that shows its own empty_control_video layout
 * and turns off double-tap and swipe gestures. Its constructors only forward to the parent's.
 */
package net.quavazo.limo.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import net.quavazo.limo.R;

/**
 * Empty Control Video Player
 *
 */

public class EmptyControlVideo extends StandardGSYVideoPlayer {


    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    /**
     * Left empty, so a double tap does nothing.
     */
    @Override
    protected void touchDoubleUp() {

    }

    //滑动的时候不需要改变进度和改变音量大小
    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        // Clearing all three flags after the parent ran undoes whichever gesture mode it just
        // chose, brightness included.
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }


}
