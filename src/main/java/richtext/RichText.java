/*
 * Shows HTML as styled text in a TextView. setRichText parses the string with Html.fromHtml,
 * passing a GlideImageGeter for img tags and a MyTagHandler for the custom tags; setRichText2
 * starts from a Spanned that is already parsed. Both then collect the ImageSpans and split them
 * into audio icons (ImageSpan2 and StopAudioSpan) and pictures. They cover each one with a
 * ClickableSpan, set the result as text, and install LinkMovementMethod so the spans get taps.
 * Picture taps report the list of picture sources and the tapped index to
 * OnRichTextImageClickListener, while taps on ClickSpan tags go to quoteListener.
 */
package richtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import net.quavazo.limo.R;
import net.quavazo.limo.base.BaseApplication;

/**
 * 描述：RichText,支持默认的webview 和 rvhtml.采用细节请查看setRichText的重载
 */

public class RichText extends AppCompatTextView implements Drawable.Callback, View.OnAttachStateChangeListener {


    /**
     * Receives picture taps. It is read only when a span is tapped, so it may be set after the
     * text.
     */
    private OnRichTextImageClickListener onRichTextImageClickListener;
    /**
     * Rebuilt on every setRichText or setRichText2 call, and recycled when the view is detached
     * from its window.
     */
    private GlideImageGeter glideImageGeter;

    /**
     * Static, so the value from the latest setRichText call on any instance is the one every
     * instance sees.
     */
    public static boolean loadPic=true;

    public boolean isUseSystemWebView=true;
    public RichText(Context context) {
        this(context, null);
    }

    public RichText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    boolean isContainAudio =false;

    /**
     * Set only by the overload that takes two strings, to the first of them; the other overloads
     * leave the previous value in place.
     */
    public String text2= "";
    public void setRichText(String text,Boolean loadPicture,boolean isContainAudio,Boolean isUseSystemWebView ) {
        this.isContainAudio =true;
        setRichText(text, loadPicture, isUseSystemWebView);
        this.isUseSystemWebView=isUseSystemWebView;
    }

    public void setRichText(String text,String text1,Boolean loadPicture,boolean isContainAudio ,Boolean isUseSystemWebView) {
        this.isContainAudio =true;
        setRichText(text,text1, loadPicture, isUseSystemWebView);
        this.isUseSystemWebView=isUseSystemWebView;
    }

    public void setRichText2(String text,Spanned spanned,Boolean loadPicture,boolean isContainAudio,Boolean isUseSystemWebView ) {
        this.isContainAudio =true;
        setRichText2(text,spanned, loadPicture, isUseSystemWebView);
        this.isUseSystemWebView=isUseSystemWebView;
    }

    /**
     * 重载方法，直接使用Spanned对象
     * @param text1  原文
     * @param spanned 已解析的Spanned
     * @param loadPicture 设置图片是否加载，通常规则为：webview:非wifi=不载入 rvhtml: true
     * @param isUseSystemWebView 是否使用系统的WebView
     */
    public void setRichText2( String text1,Spanned spanned,Boolean loadPicture, Boolean isUseSystemWebView ) {
        // Does the same span processing as setRichText, but on an already parsed Spanned. A null
        // spanned leaves the current text unchanged.
        this.isUseSystemWebView=isUseSystemWebView;

        // Created before the null check, so even a null spanned replaces the getter and updates
        // loadPic.
        glideImageGeter = new GlideImageGeter(getContext(),this);
        loadPic=loadPicture;
        if (spanned == null) {
            return;
        }

//提取所有ImageSpan
        SpannableStringBuilder stringBuilder;

        // A SpannableStringBuilder is edited in place, so the caller's object also receives the
        // click spans; any other Spanned is copied first.
        if (spanned instanceof SpannableStringBuilder) {
            stringBuilder = (SpannableStringBuilder) spanned;
        } else {
            stringBuilder = new SpannableStringBuilder(spanned);
        }


        ImageSpan[] spans = stringBuilder.getSpans(0, stringBuilder.length(), ImageSpan.class);

//按照开始位置升序排列
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Spans are sorted only on API 24 and above. Below that they keep the order getSpans
            // returned, and the picture indices passed to the listener follow that order.
            Arrays.sort(spans, new Comparator<ImageSpan>() {
                @Override
                public int compare(ImageSpan o1, ImageSpan o2) {
                    // Span offsets are never negative, so the subtraction cannot overflow. For
                    // example, starts of 10 and 3 give 7, which places the first span after the
                    // second.
                    return stringBuilder.getSpanStart(o1) - stringBuilder.getSpanStart(o2);
                }
            });
        }


        List<ImageSpan> imageSpanList = new ArrayList<>();
        List<ImageSpan> audioSpanList = new ArrayList<>();
        ImageSpan[] audioSpan = new ImageSpan[0];
        ImageSpan[] imageSpans2 = new ImageSpan[0];// 图片span


        //图片、音频过滤
        if(spans!=null&&spans.length>=1) {

            for (int i = 0; i < spans.length; i++) {
                // ImageSpan2 and StopAudioSpan are the audio icons that MyTagHandler creates;
                // every other ImageSpan, including those from the image getter, counts as a
                // picture.
                if (spans[i] instanceof ImageSpan2 || spans[i] instanceof StopAudioSpan) {
                    audioSpanList.add(spans[i]);
                } else {
                    imageSpanList.add(spans[i]);
                }
            }

            //构建数组
            if (imageSpanList.size() == 0) {
                imageSpans2 = new ImageSpan[0];
            } else {
                imageSpans2 = new ImageSpan[imageSpanList.size()];
                for (int i = 0; i < imageSpanList.size(); i++) {
                    imageSpans2[i] = imageSpanList.get(i);
                    Log.d("RichText", "imageSpans2[i]:" + imageSpans2[i].getSource());

                }
            }

            if (audioSpanList.size() == 0) {
                audioSpan = new ImageSpan2[0];
            } else {
                audioSpan = new ImageSpan[audioSpanList.size()];
                for (int i = 0; i < audioSpanList.size(); i++) {
                    audioSpan[i] = audioSpanList.get(i);
                }

            }


        }

        //音频span设置点击事件
        for (int i = 0; i < audioSpan.length; i++) {
            final ImageSpan imageSpan = audioSpan[i];
            String url = imageSpan.getSource();

            final int start = stringBuilder.getSpanStart(imageSpan);

            final int end = stringBuilder.getSpanEnd(imageSpan);



            ClickableSpan audioClickSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                }
            };


            // Removes the ClickableSpans that getSpans reports for the icon's range before adding
            // the new one, so LinkMovementMethod does not meet both.
            ClickableSpan[] clickableSpans = stringBuilder.getSpans(start, end, ClickableSpan.class);
            if (clickableSpans != null && clickableSpans.length != 0) {
                for (ClickableSpan c : clickableSpans) {
                    stringBuilder.removeSpan(c);
                }
            }
            stringBuilder.setSpan(audioClickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Shared by every picture span's click handler. The loop fills it completely before any
        // tap can happen, and its indices match imageSpans2.
        List<String> imageUrls = new ArrayList<>();
//图片span设置点击事件
        for (int i = 0, size = imageSpans2.length; i < size; i++) {
            final ImageSpan imageSpan = imageSpans2[i];
            String url = imageSpan.getSource();

            // Compares drawable constant states with the account-circle resource; a match makes a
            // tap show a toast instead of calling the listener.
            final boolean isEqual = imageSpan.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.ic_account_circle_black_24dp).getConstantState());

            int start = stringBuilder.getSpanStart(imageSpan);

            int end = stringBuilder.getSpanEnd(imageSpan);


           // Added even for spans that match the icon, so that URL index i always belongs to span
           // i.
           imageUrls.add(url);

            // Captured per span, so a tap on the third picture calls imageClicked(imageUrls, 2).
            final int finalI = i;
            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!isEqual) {
                        if (onRichTextImageClickListener != null) {
                            onRichTextImageClickListener.imageClicked(imageUrls, finalI);
                        }

                    } else {
                        Toast.makeText(BaseApplication.getBaseApplication(), "开始播放", Toast.LENGTH_SHORT).show();

                    }

                }
            };

            ClickableSpan[] clickableSpans = stringBuilder.getSpans(start, end, ClickableSpan.class);
            if (clickableSpans != null && clickableSpans.length != 0) {
                for (ClickableSpan c : clickableSpans) {
                    stringBuilder.removeSpan(c);
                }
            }
            stringBuilder.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        super.setText(stringBuilder);

        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());




    }






    /**
     * Called by the ClickSpan spans that MyTagHandler creates, and read only when such a span is
     * tapped.
     */
    quoteListener quoteListener;
    public void setQuoteListener(quoteListener listener){
        this.quoteListener = listener;

    }
    public interface quoteListener{
       void onQuoteClick();
    }


    /**
     * 重载方法，先记录text1再解析text
     * @param text1 保存到text2的原文
     * @param text 原文 Html
     * @param loadPicture 设置图片是否加载，通常规则为：webview:非wifi=不载入 rvhtml: true
     * @param isUseSystemWebView 是否使用系统的WebView
     */
    public void setRichText(String text1,String text,Boolean loadPicture,Boolean isUseSystemWebView){
       this.text2 =text1;
       setRichText(text,loadPicture,isUseSystemWebView);
    }

    /**
     * @param text 原文
     * @param loadPicture 设置图片是否加载，通常规则为：webview:非wifi=不载入 rvhtml: true
     * @param isUseSystemWebView 是否使用系统的WebView
     */
    public void setRichText(String text, Boolean loadPicture,Boolean isUseSystemWebView) {


        this.isUseSystemWebView=isUseSystemWebView;



        //设置图片加载器

        glideImageGeter = new GlideImageGeter(getContext(),this);
        loadPic=loadPicture;
        long t1 = System.nanoTime();
        Spanned spanned;
        // Below API 24 the older fromHtml overload is used. From 24 on, FROM_HTML_MODE_COMPACT
        // separates block elements with single newlines.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

            // Each parse gets a new MyTagHandler, so offsets recorded for one text never carry
            // over into the next.
            spanned = Html.fromHtml(text,glideImageGeter,new MyTagHandler(this));
        } else {
            Log.d("RichText", ">=N");
            spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT, glideImageGeter,new MyTagHandler(this));
        }
        // Logs the nanoseconds spent in fromHtml, measured from t1.
        Log.d("RichText", "(t2-t1):" + (System.nanoTime() - t1));
//提取所有ImageSpan
        SpannableStringBuilder stringBuilder;

        // If fromHtml returns a SpannableStringBuilder it is edited directly; otherwise it is
        // copied into one.
        if (spanned instanceof SpannableStringBuilder) {
            stringBuilder = (SpannableStringBuilder) spanned;
        } else {
            stringBuilder = new SpannableStringBuilder(spanned);
        }


        ImageSpan[] spans = stringBuilder.getSpans(0, stringBuilder.length(), ImageSpan.class);

//按照开始位置升序排列
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Arrays.sort(spans, new Comparator<ImageSpan>() {
                @Override
                public int compare(ImageSpan o1, ImageSpan o2) {
                    return stringBuilder.getSpanStart(o1) - stringBuilder.getSpanStart(o2);
                }
            });
        }


        List<ImageSpan> imageSpanList = new ArrayList<>();
        List<ImageSpan> audioSpanList = new ArrayList<>();
        ImageSpan[] audioSpan = new ImageSpan[0];
        ImageSpan[] imageSpans2 = new ImageSpan[0];// 图片span

        //图片、音频过滤
        if (spans != null && spans.length >= 1) {

            // Same split as in setRichText2: audio icon spans go into one list and every other
            // ImageSpan into the picture list.
            for (int i = 0; i < spans.length; i++) {
                if (spans[i] instanceof ImageSpan2 || spans[i] instanceof StopAudioSpan) {
                    audioSpanList.add(spans[i]);
                } else {
                    imageSpanList.add(spans[i]);
                }
            }

            //构建数组
            if (imageSpanList.size() == 0) {
                imageSpans2 = new ImageSpan[0];
            } else {
                imageSpans2 = new ImageSpan[imageSpanList.size()];
                for (int i = 0; i < imageSpanList.size(); i++) {
                    imageSpans2[i] = imageSpanList.get(i);
                    Log.d("RichText", "imageSpans2[i]:" + imageSpans2[i].getSource());

                }
            }

            if (audioSpanList.size() == 0) {
                audioSpan = new ImageSpan2[0];
            } else {
                audioSpan = new ImageSpan[audioSpanList.size()];
                for (int i = 0; i < audioSpanList.size(); i++) {
                    audioSpan[i] = audioSpanList.get(i);
                }

            }


        }

        //音频span设置点击事件
        for (int i = 0; i < audioSpan.length; i++) {
            final ImageSpan imageSpan = audioSpan[i];
            String url = imageSpan.getSource();

            final int start = stringBuilder.getSpanStart(imageSpan);

            final int end = stringBuilder.getSpanEnd(imageSpan);



            ClickableSpan audioClickSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                }
            };


            ClickableSpan[] clickableSpans = stringBuilder.getSpans(start, end, ClickableSpan.class);
            if (clickableSpans != null && clickableSpans.length != 0) {
                for (ClickableSpan c : clickableSpans) {
                    stringBuilder.removeSpan(c);
                }
            }
            stringBuilder.setSpan(audioClickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        List<String> imageUrls = new ArrayList<>();
//图片span设置点击事件
        for (int i = 0, size = imageSpans2.length; i < size; i++) {
            final ImageSpan imageSpan = imageSpans2[i];
            String url = imageSpan.getSource();

            final boolean isEqual = imageSpan.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.ic_account_circle_black_24dp).getConstantState());

            int start = stringBuilder.getSpanStart(imageSpan);

            int end = stringBuilder.getSpanEnd(imageSpan);


            imageUrls.add(url);

            final int finalI = i;
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!isEqual) {
                        if (onRichTextImageClickListener != null) {
                            // imageUrls and finalI are fixed when the span is built, while the
                            // listener field is read at tap time.
                            onRichTextImageClickListener.imageClicked(imageUrls, finalI);
                        }

                    } else {
                        Toast.makeText(BaseApplication.getBaseApplication(), "开始播放", Toast.LENGTH_SHORT).show();

                    }

                }
            };

            ClickableSpan[] clickableSpans = stringBuilder.getSpans(start, end, ClickableSpan.class);
            if (clickableSpans != null && clickableSpans.length != 0) {
                for (ClickableSpan c : clickableSpans) {
                    stringBuilder.removeSpan(c);
                }
            }
            stringBuilder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }


        // The processed builder, now carrying the click spans, becomes the displayed text.
        super.setText(stringBuilder);


        setMovementMethod(LinkMovementMethod.getInstance());


    }


    /**
     * 图片点击回调
     */
    public void setOnRichTextImageClickListener(int position, OnRichTextImageClickListener onRichTextImageClickListener) {
        // imageClicked receives the span index, not this stored position.
        this.onRichTextImageClickListener = onRichTextImageClickListener;
        this.position = position;
    }

    int position = 0;


    @Override
    public void invalidateDrawable(Drawable drawable) {
        super.invalidateDrawable(drawable);
    }

    /**
     * Empty, so scheduling requests from drawables are ignored by this view.
     */
    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {

    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {

    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Releases the getter from the latest setRichText or setRichText2 call; one of them must
        // have run first, since the field starts null.
        glideImageGeter.recycle();
    }


    /**
     * imageUrls holds the sources of every picture in the text, in span order, and position
     * indexes into that list.
     */
    public interface OnRichTextImageClickListener {
        void imageClicked(List<String> imageUrls, int position);
    }
}
