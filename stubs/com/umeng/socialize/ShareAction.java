/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize): a sharing service is not rebuilt here.
 * open() hands the link's title, description and address to the system share sheet and reports
 * onStart, then onResult, to the callback with SHARE_MEDIA.MORE (the sheet does not tell which app
 * was chosen).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    /** The share board's platforms; the system sheet lists the installed apps itself. */
    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                .putExtra(Intent.EXTRA_TEXT, web.getTitle() + "\n" + web.getDescription() + "\n" + web.toUrl());
        if (callback != null) callback.onStart(SHARE_MEDIA.MORE);
        activity.startActivity(Intent.createChooser(send, web.getTitle()));
        if (callback != null) callback.onResult(SHARE_MEDIA.MORE);
    }
}
