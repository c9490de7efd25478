/*
 * Trims a video in whole seconds. onCreate checks the path, reads the length, then initViews wires
 * the two bars and the axis and loadFrames decodes one frame a second in the background. The bars
 * write startPos and endPos through the ClipEventListener callbacks. OK sends endPos to
 * onSureClip, which runs clip() and the first-frame write off the main thread and ends in onClipOk
 * or onCLipError. The frame subscription is kept in frames so onDestroy can stop decoding.
 */
package net.quavazo.limo.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garritro.clipui.ClipEventListener;
import cn.garritro.clipui.ClipPositionListener;
import cn.garritro.clipui.ClipScrollView;
import cn.garritro.clipui.ClipSeekBar;
import cn.garritro.clipui.TimeUtils;

import com.blankj.utilcode.util.ConvertUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import net.quavazo.limo.R;
import net.quavazo.limo.base.BaseActivity;
import net.quavazo.limo.utils.FileUtils;
import net.quavazo.limo.utils.RxJavaUtils;
import net.quavazo.limo.utils.VideoUtils;

/**
 * Trims the picked video ("intentDataUrl"): the time axis shows a frame a second, two bars pick
 * the start and the end in seconds. OK copies that span into the clip folder, returns the clip and
 * its first-frame picture and hands the clip to SendVideoActivity.
 */
public class ClipActivity extends BaseActivity implements ClipEventListener, ClipPositionListener {
    @BindView(R.id.tv_cancel) TextView tvCancel;
    @BindView(R.id.tv_ok) TextView tvOk;
    @BindView(R.id.tv_pos) TextView tvPos;
    @BindView(R.id.csv_axis) ClipScrollView csvAxis;
    @BindView(R.id.ll_frames) LinearLayout llFrames;
    @BindView(R.id.sb_start) ClipSeekBar sbStart;
    @BindView(R.id.tv_start) TextView tvStart;
    @BindView(R.id.sb_end) ClipSeekBar sbEnd;
    @BindView(R.id.tv_end) TextView tvEnd;

    /**
     * Also divides the axis scroll offset into seconds: at density 2 a cell is 80px, so scrollX
     * 400 reads second 5.
     */
    static final int FRAME_WIDTH = 40;//时间轴上每秒一帧的宽度(dp)
    String videoPath;
    String clipVideoPath;
    /**
     * Whole seconds from getVideoTime, 0 when unknown; then the axis is empty, both bars have max
     * 0, and OK is always refused because 0 <= 0.
     */
    int duration;
    /**
     * Seconds, written only by onStartPosChange and onEndPosChange.
     */
    int startPos;
    int endPos;
    ProgressDialog progressDialog;
    /**
     * Held so onDestroy can dispose it and stop the decode loop.
     */
    Disposable frames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip);
        ButterKnife.bind(this);
        videoPath = getIntent().getStringExtra("intentDataUrl");
        // The picker's Uri may not have given a path.
        if (videoPath == null || !new File(videoPath).isFile()) {
            onCLipError();
            // onCLipError only calls finish(), so without this return initViews and loadFrames
            // would still run on a bad path.
            return;
        }
        duration = VideoUtils.getVideoTime(videoPath);
        initViews();
        loadFrames();
    }

    private void initViews() {
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // One listener serves both bars and tells them apart by identity; progress is
                // already seconds because each max is duration.
                if (seekBar == sbStart)
                    onStartPosChange(progress, getPage(), TimeUtils.SecondToString(progress));
                else
                    onEndPosChange(progress, getPage(), TimeUtils.SecondToString(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        };
        // The clip starts as the whole video.
        sbStart.setMax(duration);
        sbEnd.setMax(duration);
        sbEnd.setProgress(duration);
        // The listeners are attached only below, so setProgress above fires nothing; these direct
        // calls set startPos, endPos and their labels.
        onStartPosChange(0, 0, TimeUtils.SecondToString(0));
        onEndPosChange(duration, 0, TimeUtils.SecondToString(duration));
        sbStart.setOnSeekBarChangeListener(listener);
        sbEnd.setOnSeekBarChangeListener(listener);
        csvAxis.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // Integer division floors to the second under the left edge: 250px at 80px a cell
            // gives second 3.
            int pos = csvAxis.getScrollX() / ConvertUtils.dp2px(FRAME_WIDTH);
            onScrollPosChange(pos, getPage(), TimeUtils.SecondToString(pos));
        });
        // Only the end travels as pos; onSureClip takes the start from startPos.
        tvOk.setOnClickListener(v -> onSureClip(endPos, getPage(), TimeUtils.SecondToString(endPos)));
        tvCancel.setOnClickListener(v -> onCancelClip());
    }

    /**
     * The screen-wide page of the time axis now showing.
     */
    private int getPage() {
        // Math.max keeps a width of 0 before layout from dividing by zero; at width 1080 and
        // scrollX 2500 the page is 2.
        return csvAxis.getScrollX() / Math.max(1, csvAxis.getWidth());
    }

    /**
     * One grey cell a second on the time axis, filled with that second's frame as it is decoded.
     */
    private void loadFrames() {
        int width = ConvertUtils.dp2px(FRAME_WIDTH);
        // Cells are added in second order before any decoding, so child index equals second, which
        // the subscriber's getChildAt relies on.
        for (int sec = 0; sec < duration; sec++) {
            ImageView frame = new ImageView(this);
            frame.setBackgroundColor(0xFF616161);
            llFrames.addView(frame, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        frames = Observable.<Pair<Integer, Bitmap>>create(emitter -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                // Checks disposal each pass so leaving the screen stops decoding early.
                for (int sec = 0; sec < duration && !emitter.isDisposed(); sec++) {
                    // getFrameAtTime takes microseconds, hence seconds times 1,000,000.
                    Bitmap bitmap = retriever.getFrameAtTime(sec * 1000000L);
                    if (bitmap != null)
                        emitter.onNext(new Pair<>(sec, Bitmap.createScaledBitmap(bitmap, width, width * bitmap.getHeight() / bitmap.getWidth(), true)));
                }
            } finally {
                // Released even when a decode throws; the throw then reaches the error handler,
                // which only prints it.
                retriever.release();
            }
            emitter.onComplete();
        }).compose(RxJavaUtils.applySchedules())
                .subscribe(frame -> ((ImageView) llFrames.getChildAt(frame.first)).setImageBitmap(frame.second), Throwable::printStackTrace);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loop and keeps late frames from being set on views of a destroyed screen.
        if (frames != null) frames.dispose();
    }

    @Override
    public void onScrollPosChange(int pos, int page, String posStr) {
        tvPos.setText(posStr);
    }

    @Override
    public void onStartPosChange(int pos, int page, String posStr) {
        startPos = pos;
        tvStart.setText(posStr);
    }

    @Override
    public void onEndPosChange(int pos, int page, String posStr) {
        endPos = pos;
        tvEnd.setText(posStr);
    }

    /**
     * Clips from the start to pos off the main thread, then writes the clip's first frame beside it.
     */
    @Override
    public void onSureClip(int pos, int page, String posStr) {
        // Example: start 10 and end 10 is refused, as is any end before the start.
        if (pos <= startPos) {
            Toast.makeText(this, "结束时间需晚于开始时间", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("裁剪中...");
        progressDialog.show();
        // Copied now so a bar moved during clipping cannot change what is cut or what onClipOk
        // reports.
        int start = startPos;
        // Millisecond naming keeps clips from overwriting one another; the picture goes beside the
        // clip with .png in place of .mp4.
        clipVideoPath = FileUtils.getAppClipFloderString() + "clip_" + System.currentTimeMillis() + ".mp4";
        String thumbPath = clipVideoPath.replace(".mp4", ".png");
        Observable.fromCallable(() -> {
            clip(start, pos);
            // Never null, so compress always has a bitmap; a clip with no readable frame gets the
            // placeholder picture written.
            Bitmap firstBitmap = VideoUtils.getVideoThumbByMedia(clipVideoPath);
            try (FileOutputStream out = new FileOutputStream(thumbPath)) {
                firstBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return firstBitmap;
        }).compose(RxJavaUtils.applySchedules())
                .subscribe(firstBitmap -> {
                    progressDialog.dismiss();
                    onClipOk(start, pos, TimeUtils.SecondToString(start), posStr, firstBitmap, thumbPath);
                }, t -> {
                    t.printStackTrace();
                    progressDialog.dismiss();
                    onCLipError();
                });
    }

    /**
     * Copies the samples of every track from start to end (seconds) into clipVideoPath, a track at
     * a time, beginning at the sync sample before the start, with times counted from the start.
     */
    private void clip(int start, int end) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(videoPath);
            muxer = new MediaMuxer(clipVideoPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // Maps extractor track i to its muxer index; every track must be added before
            // muxer.start().
            int[] tracks = new int[extractor.getTrackCount()];
            for (int i = 0; i < tracks.length; i++)
                tracks[i] = muxer.addTrack(extractor.getTrackFormat(i));
            muxer.start();
            // One 4 MiB buffer is reused for every sample, each read whole from offset 0.
            ByteBuffer buffer = ByteBuffer.allocate(4 * 1024 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            for (int i = 0; i < tracks.length; i++) {
                // Only one track is selected at a time, so readSampleData returns that track's
                // samples alone.
                extractor.selectTrack(i);
                // Seeks back to the sync sample at or before the start so the clip opens on a key
                // frame.
                extractor.seekTo(start * 1000000L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                // Ends at end of stream (negative size) or at the first sample past the end: for
                // end 8, samples up to 8,000,000 µs are kept.
                while ((info.size = extractor.readSampleData(buffer, 0)) >= 0 && extractor.getSampleTime() <= end * 1000000L) {
                    info.offset = 0;
                    // Shifts times so the clip starts at 0; samples from the sync point before the
                    // start would be negative and are clamped: a sync at 2.5s with start 3 gives
                    // 0.
                    info.presentationTimeUs = Math.max(0, extractor.getSampleTime() - start * 1000000L);
                    info.flags = extractor.getSampleFlags();
                    muxer.writeSampleData(tracks[i], buffer, info);
                    // Reset before the next read reuses the buffer.
                    buffer.clear();
                    extractor.advance();
                }
                // Unselected so the next track's reads don't mix with this one.
                extractor.unselectTrack(i);
            }
            // Finishes the MP4; on a throw it is skipped but both objects are still released
            // below.
            muxer.stop();
        } finally {
            if (muxer != null) muxer.release();
            extractor.release();
        }
    }

    @Override
    public void onCancelClip() {
        onClipCancel();
    }

    /**
     * clipPath is the first frame's picture; the clip goes on to SendVideoActivity with the
     * channel the caller passed.
     */
    @Override
    public void onClipOk(int startPos, int endPos, String startPosStr, String endPosStr, Bitmap firstBitmap, String clipPath) {
        // Passed through unchanged; null when the caller gave no channel.
        Parcelable channel = getIntent().getParcelableExtra(SendActivity.INTENT_FLAGS_SELECTED_CHANNEL);
        startActivity(new Intent(this, SendVideoActivity.class)
                .putExtra(SendVideoActivity.INTENT_ARGS_VIDEO, clipVideoPath)
                .putExtra(SendActivity.INTENT_FLAGS_SELECTED_CHANNEL, channel));
        // The caller gets the picture path as clipThumb and the clip as clipVideoPath.
        setResult(RESULT_OK, new Intent().putExtra("clipThumb", clipPath).putExtra("clipVideoPath", clipVideoPath));
        finish();
    }

    @Override
    public void onClipCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCLipError() {
        // No result is set, so the caller sees RESULT_CANCELED.
        Toast.makeText(this, "视频裁剪失败", Toast.LENGTH_SHORT).show();
        finish();
    }
}
