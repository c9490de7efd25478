/*
 * An ImageSpan that also carries a string, videoUrl. MyTagHandler builds one from a context and a
 * drawable resource for each KDSAudioStop tag and sets videoUrl to the text the tag encloses.
 * RichText treats it, together with ImageSpan2, as an audio icon and not as a picture. Each
 * constructor only forwards to the matching ImageSpan constructor.
 */
package richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public class StopAudioSpan extends ImageSpan {
    /**
     * Null until setVideoUrl is called; MyTagHandler calls it right after attaching the span to
     * the text.
     */
    public String videoUrl;
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }



    public StopAudioSpan(@NonNull Bitmap b) {
        super(b);
    }

    public StopAudioSpan(@NonNull Bitmap b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public StopAudioSpan(@NonNull Context context, @NonNull Bitmap b) {
        super(context, b);
    }

    public StopAudioSpan(@NonNull Context context, @NonNull Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public StopAudioSpan(@NonNull Drawable d) {
        super(d);
    }

    public StopAudioSpan(@NonNull Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    public StopAudioSpan(@NonNull Drawable d, String source) {
        super(d, source);
    }

    public StopAudioSpan(@NonNull Drawable d, String source, int verticalAlignment) {
        super(d, source, verticalAlignment);
    }

    public StopAudioSpan(@NonNull Context context, @NonNull Uri uri) {
        super(context, uri);
    }

    public StopAudioSpan(@NonNull Context context, @NonNull Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    /**
     * The constructor MyTagHandler uses; the drawable is resolved from the resource id through the
     * given context.
     */
    public StopAudioSpan(@NonNull Context context, @DrawableRes int resourceId) {
        super(context, resourceId);
    }

    public StopAudioSpan(@NonNull Context context, @DrawableRes int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }
}
