/*
 * Records a video through whichever camera app answers ACTION_VIDEO_CAPTURE, then forwards it.
 * record picks a new timestamped .mp4 path in the app's camera folder and shares it through the
 * FileProvider with write permission. The path is kept in the saved state, so a recreated activity
 * reads it back instead of starting a second capture. onActivityResult opens SendVideoActivity
 * with that path and the caller's channel only on RESULT_OK, and finishes in every case.
 */
package net.quavazo.limo.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;

import net.quavazo.limo.R;
import net.quavazo.limo.base.BaseActivity;
import net.quavazo.limo.utils.FileUtils;

/**
 * Records a video with the device's camera into the camera folder, then hands it to
 * SendVideoActivity with the channel the caller passed.
 */
public class VideoRecorderActivity extends BaseActivity {
    /**
     * Request code checked in onActivityResult; results with any other code are ignored there.
     */
    static final int REQUEST_VIDEO_CAPTURE = 1;
    static final String STATE_VIDEO_PATH = "videoPath";
    String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_recorder);
        // Recreated while the camera is open: the camera is already writing to the saved path.
        if (savedInstanceState != null)
            videoPath = savedInstanceState.getString(STATE_VIDEO_PATH);
        // videoPath is null on a fresh start, and also when the saved state held no path. Either
        // way a new capture starts.
        if (videoPath == null)
            record();
    }

    private void record() {
        // The millisecond timestamp in the name keeps recordings made at different moments in
        // separate files.
        File file = new File(FileUtils.getAppCameraFloderString(), "video_" + System.currentTimeMillis() + ".mp4");
        videoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "net.quavazo.limo.MyFileProvider", file))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // When no app can record, a camera-not-found toast is shown and the activity closes
        // instead of staying blank.
        try {
            startActivityForResult(intent, REQUEST_VIDEO_CAPTURE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "未找到相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the path lets a recreation during capture find the file the camera is writing.
        outState.putString(STATE_VIDEO_PATH, videoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VIDEO_CAPTURE) {
            if (resultCode == RESULT_OK) {
                // The channel is forwarded unchanged; if the caller passed none, it is null.
                Parcelable channel = getIntent().getParcelableExtra(SendActivity.INTENT_FLAGS_SELECTED_CHANNEL);
                startActivity(new Intent(this, SendVideoActivity.class)
                        .putExtra(SendVideoActivity.INTENT_ARGS_VIDEO, videoPath)
                        .putExtra(SendActivity.INTENT_FLAGS_SELECTED_CHANNEL, channel));
            }
            // Finishing after a cancel too returns the user straight to the caller.
            finish();
        }
    }
}
