package richtext;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the pictures of an html text with Glide. Each <img> gets an empty placeholder at once;
 * when its bitmap arrives, the placeholder takes it, scaled to the text's width, and the text is
 * set again so the lines make room for it.
 */
public class GlideImageGeter implements Html.ImageGetter {
    private static final int PLACEHOLDER_HEIGHT = 200;

    private final Context context;
    private final TextView textView;
    private final List<Target> targets = new ArrayList<>();

    public GlideImageGeter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        UrlDrawable urlDrawable = new UrlDrawable(context.getResources());
        urlDrawable.setBounds(0, 0, maxWidth(), PLACEHOLDER_HEIGHT);
        if (RichText.loadPic && source != null) {
            targets.add(Glide.with(context).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    int width = Math.min(bitmap.getWidth(), maxWidth());
                    int height = bitmap.getHeight() * width / Math.max(bitmap.getWidth(), 1);
                    urlDrawable.drawable = new BitmapDrawable(context.getResources(), bitmap);
                    urlDrawable.drawable.setBounds(0, 0, width, height);
                    urlDrawable.setBounds(0, 0, width, height);
                    textView.setText(textView.getText());
                }
            }));
        }
        return urlDrawable;
    }

    private int maxWidth() {
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        return width > 0 ? width : context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Cancels the loads still running and frees what they hold.
     */
    public void recycle() {
        for (Target target : targets) {
            Glide.clear(target);
        }
        targets.clear();
    }

    /**
     * A BitmapDrawable, so that it has a constant state (RichText compares those), drawing the
     * loaded picture once there is one.
     */
    static class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        UrlDrawable(Resources res) {
            super(res, (Bitmap) null);
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
