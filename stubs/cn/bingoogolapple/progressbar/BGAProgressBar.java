/* Stand-in for BGAProgressBar (cn.bingoogolapple.progressbar): a horizontal platform ProgressBar (0 to 100) inflatable from XML. */
package cn.bingoogolapple.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class BGAProgressBar extends ProgressBar {

    public BGAProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
