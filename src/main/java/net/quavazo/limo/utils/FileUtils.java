package net.quavazo.limo.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import net.quavazo.limo.base.BaseApplication;

/**
 * The app's folders, all under its external files dir (the FileProvider's root, res/xml/file_paths),
 * and picker Uris turned into file paths.
 */
public class FileUtils {

    /**
     * A file or schemeless Uri gives its path, a content Uri the MediaStore DATA column; null when
     * neither is known.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) return uri.getPath();
        String path = null;
        if ("content".equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) path = cursor.getString(0);
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Clipped and compressed videos; ends with "/".
     */
    public static String getAppClipFloderString() {
        return folder("clip") + File.separator;
    }

    /**
     * Cropped avatar pictures.
     */
    public static String getKDSTempImageFolderString() {
        return folder("temp");
    }

    /**
     * Photos and videos taken with the camera.
     */
    public static String getAppCameraFloderString() {
        return folder("camera");
    }

    private static String folder(String name) {
        File dir = new File(BaseApplication.getBaseApplication().getExternalFilesDir(null), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
