/*
 * Drives the send screens under Robolectric against the local forum server and checks results both
 * on screen and by querying the server afterwards. setUp starts the server, logs in and grants the
 * camera, audio and storage permissions before any activity is built, so every test runs logged
 * in. Media comes from zero-filled files written by videoFile. For the gallery video,
 * Robolectric's media shadows are also given the duration and a track. pickPhotos answers the
 * photo picker with file Uris in ClipData, and release ends a photo drag. Tests that stop the
 * server start it again in a finally block.
 */
package net.quavazo.limo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Canvas;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quavazo.limo.adapter.ChoosePicAdapter;
import net.quavazo.limo.base.Constant;
import net.quavazo.limo.model.TopicModel;
import net.quavazo.limo.net.RetrofitManager;
import net.quavazo.limo.net.response.GetForumPostsResponse;
import net.quavazo.limo.net.response.GetVideoListResponse;
import net.quavazo.limo.utils.FileUtils;
import net.quavazo.limo.view.activity.ClipActivity;
import net.quavazo.limo.view.activity.SendActivity;
import net.quavazo.limo.view.activity.SendVideoActivity;
import net.quavazo.limo.view.activity.VideoRecorderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Sending: an article with photos and a tag, reordering and deleting its photos, a gallery video
 * clipped and sent, a recorded video handed on, and the rules on the way (empty title, a failed
 * send, 30 MB).
 */
@RunWith(RobolectricTestRunner.class)
public class SendTest {

    /**
     * The Robolectric application of the running test, set in setUp and used for intents,
     * permissions and file paths.
     */
    private Application app;

    @Before
    public void setUp() {
        // Login goes over the network, so the server must be up first; the stored user then holds
        // for the activities built later.
        Forum.start();
        Forum.login("alice", "alice123");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void articleWithTwoPhotosAndATagShowsInThatChannel() throws IOException {
        SendActivity activity = Robolectric.buildActivity(SendActivity.class).setup().get();
        // System.nanoTime makes the title unique, so the later search of the channel's posts finds
        // this post and not one sent earlier against the same server.
        String title = "川藏线房车日记 " + System.nanoTime();
        ((EditText) activity.findViewById(R.id.et_title)).setText(title);
        ((EditText) activity.findViewById(R.id.et_content)).setText("第一天到了康定");
        // Two photos are attached; the tag at index 1 is then selected, and the post is later
        // looked up with the params of channel 1 of Constant.channelData2ArrayList2.
        pickPhotos(activity, "day1.png", "day2.png");
        TagFlowLayout tags = activity.findViewById(R.id.flowlayout);
        tags.getChildAt(1).performClick();
        assertTrue(tags.getChildAt(1).isSelected());

        activity.findViewById(R.id.tv_send).performClick();

        // Finishing marks a completed send; waitFor idles the looper while the upload runs.
        Forum.waitFor(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Copies the channel's params into a new map before adding order=1, so the shared constant
        // is left unchanged.
        Map<String, String> query = new HashMap<>(Constant.channelData2ArrayList2.get(1).params);
        query.put("order", "1");
        GetForumPostsResponse.DataBean post = null;
        // If no item matches the title, post stays null and the next line throws, failing the
        // test.
        for (GetForumPostsResponse.DataBean item : TopicModel.getInstance().getForumPosts(query).blockingFirst().data)
            if (item.title.equals(title)) post = item;
        // The first reply's message holds the body that was sent.
        String message = TopicModel.getInstance().getTopicContent(post.bbsId, 1, false).blockingFirst().data.replys.get(0).message;
        assertTrue(message.contains("第一天到了康定"));
        // Splitting on <img gives one more part than there are tags: two photos give three parts,
        // so length - 1 is 2.
        assertEquals(2, message.split("<img").length - 1);
    }

    @Test
    public void articleWithoutTitleIsNotSent() {
        SendActivity activity = Robolectric.buildActivity(SendActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText("只有正文");

        activity.findViewById(R.id.tv_send).performClick();

        // The title check comes before any dialog: only the toast appears and the screen stays
        // open.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void articleThatFailsToSendStaysWithItsText() {
        SendActivity activity = Robolectric.buildActivity(SendActivity.class).setup().get();
        EditText title = activity.findViewById(R.id.et_title);
        title.setText("断网时的游记");
        // Stopping the server after the screen is built but before the tap makes the send fail;
        // the finally block restarts it even if the wait times out.
        Forum.stop();
        try {
            activity.findViewById(R.id.tv_send).performClick();
            Forum.waitFor(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Forum.start();
        }
        assertFalse(activity.isFinishing());
        // The progress dialog must have been closed again, and the typed title must still be in
        // place.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("断网时的游记", title.getText().toString());
    }

    @Test
    public void photosAreReorderedAndDeletedByDragging() throws IOException {
        SendActivity activity = Robolectric.buildActivity(SendActivity.class).setup().get();
        List<String> photos = pickPhotos(activity, "one.png", "two.png", "three.png");
        RecyclerView rv = activity.findViewById(R.id.rv_photo);
        ChoosePicAdapter adapter = (ChoosePicAdapter) rv.getAdapter();
        // The ItemTouchHelper, the list's first item decoration, keeps its callback in a private
        // field; the test calls that callback directly instead of feeding touch moves.
        ItemTouchHelper.Callback callback = ReflectionHelpers.getField(rv.getItemDecorationAt(0), "mCallback");

        // long-press the first photo and drag it onto the second, then let go
        rv.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // A long-press starts the drag and shows the delete bar.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_delete).getVisibility());
        // onMove from position 0 to 1 swaps the first two photos.
        callback.onMove(rv, rv.findViewHolderForAdapterPosition(0), rv.findViewHolderForAdapterPosition(1));
        release(rv);
        // After release the order is second, first, third, and the delete bar is hidden again.
        assertEquals(Arrays.asList(photos.get(1), photos.get(0), photos.get(2)), adapter.getPhotoList());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_delete).getVisibility());

        // long-press the last photo and drag it down onto the delete bar, then let go
        RecyclerView.ViewHolder last = rv.findViewHolderForAdapterPosition(2);
        last.itemView.performLongClick();
        // A 5000 px vertical offset in drag state puts the item far below the list, over the
        // delete bar, which then shows its release-to-delete text.
        callback.onChildDraw(new Canvas(), rv, last, 0, 5000, ItemTouchHelper.ACTION_STATE_DRAG, true);
        assertEquals("松手将图片删除", ((TextView) activity.findViewById(R.id.tv_delete)).getText().toString());
        release(rv);
        // The third photo is gone, yet the adapter still counts three items: the two photos plus
        // the add cell that pickPhotos taps at the end of the list.
        assertEquals(Arrays.asList(photos.get(1), photos.get(0)), adapter.getPhotoList());
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void galleryVideoIsClippedSentAndListed() throws IOException {
        // The picked file is 60,000 zero bytes. The shadows report a 20,000 ms duration and one
        // avc track of 320x240 whose sample data is also 60,000 bytes.
        String picked = videoFile("grassland.mp4", 60_000);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(picked),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(picked),
                MediaFormat.createVideoFormat("video/avc", 320, 240), new byte[60_000]);
        // The intent carries the file path and channel 2 of channelData2ArrayList1, wrapped with
        // Parceler.
        Intent pick = new Intent(app, ClipActivity.class).putExtra("intentDataUrl", picked)
                .putExtra("selectedChannel", Parcels.wrap(Constant.channelData2ArrayList1.get(2)));
        ClipActivity clip = Robolectric.buildActivity(ClipActivity.class, pick).setup().get();
        // 20,000 ms shows as 0:20 on the end label.
        assertEquals("0:20", ((TextView) clip.findViewById(R.id.tv_end)).getText().toString());
        ((SeekBar) clip.findViewById(R.id.sb_start)).setProgress(2);
        ((SeekBar) clip.findViewById(R.id.sb_end)).setProgress(12);
        // The start bar is set to 2 and the end bar to 12, and the end label follows the end bar
        // as 0:12.
        assertEquals("0:12", ((TextView) clip.findViewById(R.id.tv_end)).getText().toString());

        clip.findViewById(R.id.tv_ok).performClick();

        Forum.waitFor(clip::isFinishing);
        ShadowActivity shadow = shadowOf(clip);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The clip is written under the external files directory and has the 60,000 bytes of the
        // track sample; a non-empty thumbnail is saved as well.
        String clipPath = shadow.getResultIntent().getStringExtra("clipVideoPath");
        assertTrue(clipPath.startsWith(app.getExternalFilesDir(null).getPath()));
        assertEquals(60_000, new File(clipPath).length());
        assertTrue(new File(shadow.getResultIntent().getStringExtra("clipThumb")).length() > 0);
        // ClipActivity both returns a result and starts SendVideoActivity with the clip path; the
        // test builds that activity from the same intent.
        Intent next = shadow.getNextStartedActivity();
        assertEquals(clipPath, next.getStringExtra(SendVideoActivity.INTENT_ARGS_VIDEO));

        SendVideoActivity send = Robolectric.buildActivity(SendVideoActivity.class, next).setup().get();
        // Tag 1 is already selected, derived from the channel that was passed to ClipActivity.
        assertTrue(((TagFlowLayout) send.findViewById(R.id.flowlayout)).getChildAt(1).isSelected());
        String title = "视频：草原日落 " + System.nanoTime();
        ((EditText) send.findViewById(R.id.et_title)).setText(title);
        send.findViewById(R.id.tv_send).performClick();

        Forum.waitFor(send::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        boolean listed = false;
        // Lists videos straight through the API with the arguments shown and looks for the unique
        // title.
        for (GetVideoListResponse.DataBean.VideoListBean video : RetrofitManager.getInstance().getTopicApi()
                .getVideoList(1556, 1, 10).blockingFirst().data.video_list)
            listed |= video.subject.equals(title);
        assertTrue(listed);
    }

    @Test
    public void cancelledClipReturnsNothing() throws IOException {
        // The file only has to exist; cancelling must finish with RESULT_CANCELED and start no
        // further activity.
        Intent pick = new Intent(app, ClipActivity.class).putExtra("intentDataUrl", videoFile("dropped.mp4", 1000));
        ClipActivity clip = Robolectric.buildActivity(ClipActivity.class, pick).setup().get();

        clip.findViewById(R.id.tv_cancel).performClick();

        assertTrue(clip.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(clip).getResultCode());
        assertNull(shadowOf(clip).getNextStartedActivity());
    }

    @Test
    public void recordedVideoReachesSendVideoWithItsChannel() throws IOException {
        Intent start = new Intent(app, VideoRecorderActivity.class)
                .putExtra("selectedChannel", Parcels.wrap(Constant.channelData2ArrayList1.get(3)));
        VideoRecorderActivity recorder = Robolectric.buildActivity(VideoRecorderActivity.class, start).setup().get();
        // Setting up the recorder starts the video capture for a result at once, which Robolectric
        // records.
        Intent camera = shadowOf(recorder).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());

        // the camera app records into the file behind the Uri it was given
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri belongs to the app's FileProvider. The test writes 4096 bytes into the
        // app camera folder under the Uri's last path segment, the file it expects behind that
        // Uri.
        assertEquals("net.quavazo.limo.MyFileProvider", output.getAuthority());
        try (OutputStream out = new FileOutputStream(new File(FileUtils.getAppCameraFloderString(), output.getLastPathSegment()))) {
            out.write(new byte[4096]);
        }
        // Delivers RESULT_OK for the capture; the recorder must then finish and pass the 4096-byte
        // file on to SendVideoActivity.
        shadowOf(recorder).receiveResult(camera, Activity.RESULT_OK, new Intent());

        assertTrue(recorder.isFinishing());
        Intent next = shadowOf(recorder).getNextStartedActivity();
        assertEquals(4096, new File(next.getStringExtra(SendVideoActivity.INTENT_ARGS_VIDEO)).length());
        SendVideoActivity send = Robolectric.buildActivity(SendVideoActivity.class, next).setup().get();
        // Channel 3 of channelData2ArrayList1 arrives as the selected tag at index 2.
        assertTrue(((TagFlowLayout) send.findViewById(R.id.flowlayout)).getChildAt(2).isSelected());
        send.findViewById(R.id.tv_cancel).performClick();
        assertTrue(send.isFinishing());
    }

    @Test
    public void videoOf30MBIsRefused() throws IOException {
        // setLength gives the file its 30,000,000-byte size without writing data; that size must
        // already be refused when the screen is set up.
        File big = new File(app.getExternalFilesDir(null), "big.mp4");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            file.setLength(30_000_000L);
        }
        Intent intent = new Intent(app, SendVideoActivity.class).putExtra(SendVideoActivity.INTENT_ARGS_VIDEO, big.getPath());

        SendVideoActivity send = Robolectric.buildActivity(SendVideoActivity.class, intent).setup().get();

        assertEquals("视频文件不能大于30M", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isFinishing());
    }

    @Test
    public void failedCompressionClosesTheDialog() {
        // The path names a file that is never created, so compressing it has to fail.
        String gone = new File(app.getExternalFilesDir(null), "gone.mp4").getPath();
        Intent intent = new Intent(app, SendVideoActivity.class).putExtra(SendVideoActivity.INTENT_ARGS_VIDEO, gone);
        SendVideoActivity send = Robolectric.buildActivity(SendVideoActivity.class, intent).setup().get();
        ((EditText) send.findViewById(R.id.et_title)).setText("没有文件的视频");

        send.findViewById(R.id.tv_send).performClick();

        // waitFor polls the latest toast until the compression failure shows; afterwards the
        // dialog must be closed and the screen still open.
        Forum.waitFor(() -> "视频压缩失败无法上传".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(send.isFinishing());
    }

    /**
     * Taps the "+" cell and answers the picker as the system does: file Uris in the clip data.
     */
    private List<String> pickPhotos(SendActivity activity, String... names) throws IOException {
        // Idles first so the photo list has laid out its cells before one is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = activity.findViewById(R.id.rv_photo);
        // The list's last cell is the add cell; tapping it starts the picker for a result.
        rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        String[] paths = new String[names.length];
        ClipData clip = null;
        // The first Uri creates the ClipData and each later one is added as an item, the shape of
        // a multi-select answer; each file holds 200 zero bytes written by videoFile.
        for (int i = 0; i < names.length; i++) {
            paths[i] = videoFile(names[i], 200);
            Uri uri = Uri.fromFile(new File(paths[i]));
            if (clip == null) clip = ClipData.newRawUri(null, uri);
            else clip.addItem(new ClipData.Item(uri));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        // Hands the result to the activity as if the picker had returned, then idles so the
        // adapter shows the photos.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        return Arrays.asList(paths);
    }

    /**
     * Lets go of the dragged photo and lets the drop animation run out.
     */
    private static void release(RecyclerView rv) {
        // A bare ACTION_UP, at time 0 and point 0,0, is what ItemTouchHelper needs to end the drag
        // and run clearView.
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Writes size zero bytes into a file in the app's internal files directory, replacing any
     * earlier file of that name, and returns its path.
     */
    private String videoFile(String name, int size) throws IOException {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file.getPath();
    }
}
