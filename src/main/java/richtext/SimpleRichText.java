/*
 * Shows a prebuilt SpannableStringBuilder with LinkMovementMethod, so its clickable spans respond
 * to taps, and keeps a caller-supplied id alongside it.
 */
package richtext;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import java.util.Map;

public class SimpleRichText extends AppCompatTextView{

    int _id;
    public SimpleRichText(Context context) {
        super(context,null);
    }

    public SimpleRichText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SimpleRichText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    public void setRichText(SpannableStringBuilder spanned,int id){
        _id = id;
        super.setText(spanned);
        setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * A width and height pair stored as a value of the static hashMap; as an inner class, creating
     * one needs a SimpleRichText instance.
     */
    public  class wAndH{
        public int w;
        public int h;

        public wAndH(int w, int h) {
            this.w = w;
            this.h = h;
        }
    }

   //缓存宽高
   public static Map<Integer,wAndH>hashMap;
}
