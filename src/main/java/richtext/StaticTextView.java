/*
 * Draws a SpannableStringBuilder directly with a StaticLayout instead of a TextView, in black at
 * text size 50 and wrapped to the canvas width. Each onDraw builds a new layout, draws it, and
 * then resizes the view to the layout's width and height through RelativeLayout params.
 */
package richtext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class StaticTextView extends View {


    SpannableStringBuilder spannableStringBuilder=null;

    public StaticTextView(Context context) {
        super(context);

    }

    public StaticTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public StaticTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

   /**
    * Only stores the reference; nothing here calls invalidate, so the text appears on the next
    * draw.
    */
   public void setSpannableStringBuilder(SpannableStringBuilder spannableStringBuilder){
        this.spannableStringBuilder = spannableStringBuilder;
   }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        TextPaint paint = new TextPaint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        // TextPaint.setTextSize takes pixels, so this is 50 px regardless of screen density.
        paint.setTextSize(50);
        if (spannableStringBuilder!=null){
            // The width comes from the canvas. A spacing multiplier of 1.0 and an extra of 0 keep
            // the default line height, and false leaves out font padding.
            StaticLayout layout = new StaticLayout(spannableStringBuilder,paint,canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL,1.0F,0.0F,false);
            layout.draw(canvas);
            // Uses RelativeLayout params sized to the laid-out text. Setting params requests
            // another layout pass, so they are set only when that size changes.
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params == null || params.width != layout.getWidth() || params.height != layout.getHeight())
                this.setLayoutParams(new RelativeLayout.LayoutParams(layout.getWidth(),layout.getHeight()));

        }
        canvas.restore();
    }



    int height=-1;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Plain measuring; the size the text needs is applied only through the params set in
        // onDraw.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
