/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer.video): a player
 * view that inflates getLayoutId() into itself and plays through the first platform VideoView in
 * that layout (a bare VideoView when the layout has none). A double tap pauses or resumes; a
 * mostly sideways swipe seeks.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class StandardGSYVideoPlayer extends FrameLayout {

    // Set by touchSurfaceMoveFullLogic for the swipe under way: seek, change volume, change brightness.
    // This stand-in acts on mChangePosition only.
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;

    private VideoView videoView;
    private GestureDetector gestures;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init();
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init();
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (getLayoutId() != 0) inflate(getContext(), getLayoutId(), this);
        videoView = findVideoView(this);
        if (videoView == null) {
            videoView = new VideoView(getContext());
            addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        gestures = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent e, float distanceX, float distanceY) {
                touchSurfaceMoveFullLogic(Math.abs(e.getX() - down.getX()), Math.abs(e.getY() - down.getY()));
                if (mChangePosition && getWidth() > 0 && videoView.getDuration() > 0) {
                    // A swipe across the whole width moves by the whole length.
                    int position = videoView.getCurrentPosition() - (int) (distanceX / getWidth() * videoView.getDuration());
                    videoView.seekTo(Math.max(0, Math.min(position, videoView.getDuration())));
                }
                return true;
            }
        });
    }

    private static VideoView findVideoView(View view) {
        if (view instanceof VideoView) return (VideoView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                VideoView found = findVideoView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The player's layout; 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    /** Sets the video to play. Playing caches nothing here, and no title is shown. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        videoView.setVideoURI(Uri.parse(url));
        return true;
    }

    public void startPlayLogic() {
        videoView.start();
    }

    protected void touchDoubleUp() {
        if (videoView.isPlaying()) videoView.pause();
        else videoView.start();
    }

    /** Called while a swipe moves; a mostly sideways one seeks. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        mChangePosition = absDeltaX > absDeltaY;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // The player watches every touch for its gestures and still hands it on to its children.
        boolean handled = super.dispatchTouchEvent(e);
        return gestures.onTouchEvent(e) || handled;
    }
}
