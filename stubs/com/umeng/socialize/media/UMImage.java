/* Stand-in for the Umeng share SDK (com.umeng.socialize.media): an image given by its address; the system text share carries no picture, so it keeps nothing. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
