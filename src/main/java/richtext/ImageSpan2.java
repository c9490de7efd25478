package richtext;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

/**
 * Image span for a KDSAudio tag. RichText sorts it with the audio spans, not with the pictures.
 */
public class ImageSpan2 extends ImageSpan {
    /**
     * Holds the text the tag enclosed. MyTagHandler sets it after placing the span.
     */
    public String videoUrl;

    public ImageSpan2(@NonNull Context context, @DrawableRes int resourceId) {
        super(context, resourceId);
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
