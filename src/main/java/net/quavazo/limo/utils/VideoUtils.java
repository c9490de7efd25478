package net.quavazo.limo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import net.quavazo.limo.R;
import net.quavazo.limo.base.BaseApplication;

/**
 * A video file's first frame and length, read with MediaMetadataRetriever.
 */
public class VideoUtils {

    /**
     * The first frame; a placeholder picture when the file gives none, so never null.
     */
    public static Bitmap getVideoThumbByMedia(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            retriever.setDataSource(path);
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            release(retriever);
        }
        return bitmap != null ? bitmap
                : BitmapFactory.decodeResource(BaseApplication.getBaseApplication().getResources(), R.drawable.ic_video_thumb);
    }

    /**
     * The length in whole seconds; 0 when unknown.
     */
    public static int getVideoTime(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
        } catch (Exception e) {
            return 0;
        } finally {
            release(retriever);
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
