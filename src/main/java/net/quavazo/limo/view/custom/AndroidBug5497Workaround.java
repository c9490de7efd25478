/*
 * Keeps the first child of the activity's content frame sized to the visible part of the window,
 * so a soft keyboard shrinks it instead of covering it. The constructor registers a global-layout
 * listener. On each layout pass the listener measures the visible frame; only when that height has
 * changed does it set the child's layout-params height and request a layout. The content view must
 * already be set, because the constructor reads child 0 of android.R.id.content.
 */
package net.quavazo.limo.view.custom;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Resizes the activity's content view to the visible display frame so that it is not
 * covered by the soft keyboard.
 * Call {@link AndroidBug5497Workaround#assistActivity(AppCompatActivity)} after the content view is set.
 */
public class AndroidBug5497Workaround {

    /**
     * Nothing stores the new instance; the registered listener holds it and keeps it alive.
     */
    public static void assistActivity(AppCompatActivity activity) {
        new AndroidBug5497Workaround(activity);
    }
    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass always counts as a change and sets a height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new
                ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
        // This is the params object the child itself holds, so changing its height takes effect
        // when requestLayout runs.
        frameLayoutParams = (FrameLayout.LayoutParams)
                mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int rootViewHeight = mChildOfContent.getRootView().getHeight();
            int heightDifference = rootViewHeight -
                    usableHeightNow;
            // More than a quarter of the root height hidden counts as a keyboard. With root 1920
            // and visible 1000, the difference is 920 > 480, so the height becomes 1000. With
            // visible 1800, the difference is 120, so the height goes back to 1920.
            if (heightDifference > (rootViewHeight / 4)) {
            // keyboard probably just became visible

                frameLayoutParams.height = rootViewHeight -
                        heightDifference;
            } else {                                        // keyboard
                // probably just became hidden
                frameLayoutParams.height = rootViewHeight;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }
}
