/*
 * Plays one video in an EmptyControlVideo. onCreate binds the player, sets it up with the URL from
 * the launching intent, and starts playback at once.
 */
package net.quavazo.limo.view.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.quavazo.limo.R;
import net.quavazo.limo.base.BaseActivity;
import net.quavazo.limo.view.custom.EmptyControlVideo;

/**
 * Plays a post's video full screen; the URL comes in the extra "intentArgsVideoUrl".
 */
public class PlayVideoActivity extends BaseActivity {
    public static final String INTENT_ARGS_VIDEO_URL = "intentArgsVideoUrl";

    @BindView(R.id.video_player)
    EmptyControlVideo videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, and that null goes straight to
        // setUp.
        videoPlayer.setUp(getIntent().getStringExtra(INTENT_ARGS_VIDEO_URL), true, "");
        videoPlayer.startPlayLogic();
    }
}
