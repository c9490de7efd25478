/*
 * SeekBar subclass that adds no behaviour; each constructor passes its arguments straight to the
 * matching SeekBar constructor.
 */
package cn.garritro.clipui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 拖动条
 *
 */

public class ClipSeekBar extends SeekBar {

    public ClipSeekBar(Context context) {
        super(context);
    }

    public ClipSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
