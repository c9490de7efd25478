/*
 * A RelativeLayout that is always measured as a square, with its side taken from the width spec.
 */
package net.quavazo.limo.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context) {
        this(context, null);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // measure the height with the width spec to keep the layout square
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec twice gives an exactly-360 width a 360 height too, whatever
        // height the parent offered.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
