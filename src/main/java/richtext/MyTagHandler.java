/*
 * Turns the custom tags that Html.fromHtml meets into spans. Quote gets a line background whose
 * drawable depends on a stored night flag. Signal is drawn as a quote icon. KDSAudio and
 * KDSAudioStop become audio icon spans that store their enclosed text as a URL, and ClickSpan
 * becomes a clickable span that calls the view's quote listener. Each opening tag records
 * output.length() as a start offset in a TagSignal, and the matching closing tag records the end
 * and attaches the span over that range. Pairs that share a TagSignal must not nest or overlap,
 * because a second opening tag overwrites the recorded start.
 */
package richtext;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.text.style.LineBackgroundSpan;
import android.view.View;

import net.quavazo.limo.R;
import net.quavazo.limo.base.BaseApplication;

import org.xml.sax.XMLReader;

// 我们自定义的标签处理类
// 仿网页构建图文空间
public class MyTagHandler implements Html.TagHandler {
    /**
     * Icons for KDSAudioStop spans; handleTag picks one entry at random for each tag.
     */
    int[] StopAudioSpanImage = {
            R.drawable.ic_audio_stop,
            R.drawable.ic_account_circle_black_24dp,
            R.drawable.ic_account_circle_black_24dp,
            R.drawable.ic_arrow_back_black_24dp_night,
            R.drawable.ic_arrow_forward_black_24dp
    };

    // 用来记录自定义标签的起始坐标，创建和刷新自定义标签就是通过这两个坐标来实现的
    public class TagSignal {
        public String tag;
        /**
         * Offset into the output Editable, taken when the opening tag is seen; end is taken at the
         * closing tag, and the span covers start to end.
         */
        public int start;
        public int end;
    }

    /**
     * The view this handler serves. The ClickSpan click handler casts it to RichText, so a
     * RichText must be passed whenever the text contains ClickSpan tags.
     */
    View view;
    public MyTagHandler(View view) {this.view = view;}
    // 记录引用标签对
    TagSignal quoteTag = new TagSignal();
    // 记录空信号
    TagSignal quoteSignalTag = new TagSignal();

    /**
     * Shared by KDSAudio and KDSAudioStop tags, so a pair of one kind cannot be open while a pair
     * of the other is.
     */
    TagSignal audioTag = new TagSignal();

    TagSignal ClickTag = new TagSignal();




    /**
     * opening是标签的开始，closing是标签的结束
     */
    @Override
    public void handleTag(boolean opening, final String tag, Editable output, XMLReader xmlReader) {
        // A new span object is built on every handleTag call, but only a Quote closing tag
        // attaches it to the output.
        LineBackgroundSpan quoteBackgroundSpan = new LineBackgroundSpan() {

            int next = 0;
            final Rect rect = new Rect();

            @Override
            public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom,
                                       CharSequence text, int start, int end, int lnum) {
                // The preferences are read on every draw, so a change to the night flag shows on
                // the next redraw without parsing again.
                SharedPreferences sp = BaseApplication.getBaseApplication().getSharedPreferences("newsetting",Context.MODE_PRIVATE);

                // 第一行使用顶部背景，其余行使用普通背景，区分日间/夜间模式
                Drawable drawable = null;
                // The quote's first line is the one holding the span's start; lnum counts the
                // lines of the whole text.
                if (start <= ((Spanned) text).getSpanStart(this)) {
                    if (!sp.getBoolean("isNight",false)){
                        drawable = BaseApplication.getBaseApplication().getResources().getDrawable(R.drawable.quote_background_top);

                    }else{
                        drawable = BaseApplication.getBaseApplication().getResources().getDrawable(R.drawable.quote_background_top_night);

                    }

                } else {
                    if (!sp.getBoolean("isNight",false)){
                        drawable = BaseApplication.getBaseApplication().getResources().getDrawable(R.drawable.quote_background);
                    }else{
                        drawable = BaseApplication.getBaseApplication().getResources().getDrawable(R.drawable.quote_background_night);

                    }
                }
                // The drawable fills the whole line box, from left to right and from top to
                // bottom, behind the text.
                drawable.setBounds(left,top,right,bottom);
                drawable.draw(canvas);


            }
        };


        // 如果标签的结束为Quote的打开，记录坐标
        if (tag.equals("Quote") && opening) {
            // Html calls handleTag while it appends text, so the current length is where the
            // quote's first character will land.
            quoteTag.start = output.length();
            quoteTag.tag = "Quote";
        // 如果标签的结束为Quote的关闭，记录坐标
        } else if (tag.equals("Quote") && !opening) {
            quoteTag.end = output.length();
            // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the background.
            output.setSpan(quoteBackgroundSpan, quoteTag.start, quoteTag.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        //标签开始替换为空 记录坐标
        else if (tag.equals("Signal") && opening) {
            quoteSignalTag.start = output.length();
        }
        //标签结束替换为icon 记录坐标
        else if (tag.equals("Signal") && !opening) {
            quoteSignalTag.end = output.length();

            // The image span covers the characters between the Signal tags, so they are drawn as
            // the quote icon instead of as text.
            ImageSpan span = new ImageSpan(BaseApplication.getBaseApplication(), R.drawable.quote_icon);
            // 替换标签
            output.setSpan(span, quoteSignalTag.start, quoteSignalTag.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else  if (tag.equals("KDSAudio") && opening) {
            audioTag.start = output.length();
        }
        //标签结束替换为icon 记录坐标
        else if (tag.equals("KDSAudio") && !opening) {
            audioTag.end = output.length();

            ImageSpan2 span = new ImageSpan2(BaseApplication.getBaseApplication(), R.drawable.ic_play_audio);
            // 替换标签 音频点击
            output.setSpan(span, audioTag.start, audioTag.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The URL is the text enclosed by the tags, read after the span is set; on screen that
            // text is hidden behind the play icon.
            span.setVideoUrl(output.toString().substring(audioTag.start, audioTag.end));
        }

        else  if (tag.equals("KDSAudioStop") && opening) {
            audioTag.start = output.length();
        }
        //标签结束替换为icon 记录坐标
        else if (tag.equals("KDSAudioStop") && !opening) {
            audioTag.end = output.length();

            // Math.random() returns a value in [0,1), so the index runs from 0 to 4 for the five
            // entries; for example, 0.73 * 5 = 3.65 gives index 3.
            int index = (int)(Math.random()*StopAudioSpanImage.length);
            StopAudioSpan span = new StopAudioSpan(BaseApplication.getBaseApplication(), StopAudioSpanImage[index]);
            // 替换标签
            output.setSpan(span, audioTag.start, audioTag.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setVideoUrl(output.toString().substring(audioTag.start, audioTag.end));
        }
        else  if (tag.equals("ClickSpan") && opening) {
            ClickTag.start = output.length();
        }
        //标签结束设置可点击的span 记录坐标
        else if (tag.equals("ClickSpan") && !opening) {
            ClickTag.end = output.length();

            MyClickSpan myclickSpan = new MyClickSpan() {

                // quoteListener is read at tap time, so setQuoteListener must have been called on
                // the RichText before the first tap.
                @Override
                public void onClick(View widget) {
                    ((RichText)view).quoteListener.onQuoteClick();
                }

            };
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(Color.GRAY);
            textPaint.linkColor = Color.GRAY;
            myclickSpan.updateDrawState(textPaint);


            output.setSpan(myclickSpan, ClickTag.start, ClickTag.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
    }


}
