/*
 * Drives TopicActivity under Robolectric against the forum backend that setUp starts through
 * Forum.start. The tests cover the topic's floors, paging, the saved reading position, the reply
 * composer with quotes, emoji and pictures, the favourite and follow toggles, sharing, copying,
 * the picture viewer and video. Helpers open a topic by its bbs id in an Intent extra, scroll rows
 * into view to read their texts, send finger drags to the refresh layout and send replies through
 * the composer. Most tests follow open, then row or findRow, then an action, then a Forum.waitFor
 * on a visible change or on the intent the activity started. Login state is set per test with
 * Forum.login or Forum.logout.
 */
package net.quavazo.limo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import io.reactivex.plugins.RxJavaPlugins;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

import net.quavazo.limo.data.bean.UserInfo;
import net.quavazo.limo.model.TopicModel;
import net.quavazo.limo.model.UserModel;
import net.quavazo.limo.net.RetrofitManager;
import net.quavazo.limo.view.activity.ImageDetailActivity;
import net.quavazo.limo.view.activity.LoginActivity;
import net.quavazo.limo.view.activity.PlayVideoActivity;
import net.quavazo.limo.view.activity.TopicActivity;
import net.quavazo.limo.view.activity.UserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import richtext.MyClickSpan;
import richtext.RichText;
import richtext.StaticTextView;

/**
 * Reading a topic in TopicActivity against the server stand-in: its rows, paging, the saved
 * reading position, replying, favourite, follow, pictures and video.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    @Before
    public void setUp() {
        // Runs before every test; tests that depend on who is logged in call Forum.login or
        // Forum.logout themselves afterwards.
        Forum.start();
    }

    /** Opens the topic as a list row does and waits until its rows are shown. */
    private static ActivityController<TopicActivity> open(int bbsId) {
        // After setup() the 300 ms idleFor advances the looper clock, so tasks posted with a delay
        // during start-up also run.
        ActivityController<TopicActivity> controller = Robolectric.buildActivity(TopicActivity.class,
                new Intent().putExtra(TopicActivity.INTENT_ARGS_BBS_ID, bbsId)).setup();
        idle(300);
        RecyclerView rv = controller.get().findViewById(R.id.rv);
        // Both counts are needed: the adapter can hold items before the RecyclerView has laid out
        // any row views, and the helpers read views.
        Forum.waitFor(() -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        return controller;
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The row at position, scrolled into view. */
    private static View row(RecyclerView rv, int position) {
        // Scrolling and then idling lets layout run so a holder exists; if the position never gets
        // laid out, findViewHolderForAdapterPosition returns null and itemView throws.
        rv.scrollToPosition(position);
        idle(50);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first row whose texts contain needle, or null. */
    private static View findRow(RecyclerView rv, String needle) {
        // Scrolls the list through every position in turn, so the list is left moved afterwards,
        // and the lowest matching position wins.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            if (text(row).contains(needle)) return row;
        }
        return null;
    }

    /** Every text shown in view, one per line. */
    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        // Only this view's own visibility is checked: GONE or INVISIBLE views add nothing,
        // children included, but clipping is not considered.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Every TextView adds a line even when empty, and EditTexts are included, so a composer's
        // draft text also matches a needle.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static RichText richText(View row) {
        return row.findViewById(R.id.tv_topic);
    }

    /** A finger drag by dy pixels over the refresh layout: down pulls to refresh, up loads more. */
    private static void drag(View layout, float dy) {
        long t = SystemClock.uptimeMillis();
        // Downward drags start near the top and upward ones near the bottom so the finger stays
        // inside the layout: dy 400 moves 50, 150, 250, 350, 450, and dy -400 moves 450 down to
        // 50.
        float y = dy > 0 ? 50 : 450;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Four moves 10 ms apart, each a quarter of dy further, followed by ACTION_UP at t+50
            // at the full distance.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, y + dy * i / 4, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    /** Pulls down and waits until a row shows needle. */
    private static View reloadAndFind(TopicActivity activity, String needle) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        // The pull is made with the list at its first row, after an idle so the scroll has taken
        // effect.
        rv.scrollToPosition(0);
        idle(50);
        drag(activity.findViewById(R.id.refreshLayout), 400);
        // A one-element array lets the lambda store the row it found, since a lambda cannot assign
        // a local variable.
        View[] found = {null};
        Forum.waitFor(() -> (found[0] = findRow(rv, needle)) != null);
        return found[0];
    }

    private static void send(TopicActivity activity, String text) {
        EditText etReply = activity.findViewById(R.id.et_reply);
        // append rather than setText, so an emoji inserted earlier stays in front, as the emoji
        // test expects "{微笑}" before the text.
        etReply.append(text);
        activity.findViewById(R.id.tv_send).performClick();
        // Success is recognised only by the latest toast's text; the composer must then be empty.
        Forum.waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", etReply.getText().toString());
    }

    private static String unique(String prefix) {
        // The nanoTime suffix gives each run's reply a different text, so findRow cannot match a
        // reply left on the server by an earlier run.
        return prefix + System.nanoTime();
    }

    /** The tap handlers RichText put on its pictures, in reading order. */
    private static List<ClickableSpan> pictureTaps(TextView view) {
        Spanned text = (Spanned) view.getText();
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        // getSpans does not promise text order, so the images are sorted by their start offsets.
        Arrays.sort(images, Comparator.comparingInt(text::getSpanStart));
        ClickableSpan[] taps = new ClickableSpan[images.length];
        for (int i = 0; i < images.length; i++) {
            // Takes the first ClickableSpan overlapping each image's range; an image without one
            // makes this throw ArrayIndexOutOfBoundsException.
            taps[i] = text.getSpans(text.getSpanStart(images[i]), text.getSpanEnd(images[i]), ClickableSpan.class)[0];
        }
        return Arrays.asList(taps);
    }

    private static String pngFile(File dir, String name) throws IOException {
        File file = new File(dir, name);
        // Writes an all-black 8x8 RGB PNG; tests later find it on the server by the file name at
        // the end of the URL, such as "_reply.png".
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    @Test
    public void openShowsHeaderAndReplies() {
        // Logged out, so the topic can be read without an account; row 0 is the header with title,
        // author and first post.
        Forum.logout();
        TopicActivity activity = open(102).get();
        RecyclerView rv = activity.findViewById(R.id.rv);

        String header = text(row(rv, 0));
        assertTrue(header.contains("房车川西自驾游记"));
        assertTrue(header.contains("阿丽"));
        assertTrue(header.contains("从成都出发，一路向西。"));
        // floor 2, then floor 3 quoting it (shown as "引用自1楼")
        assertTrue(text(row(rv, 1)).contains("路况怎么样？"));
        String quoting = text(row(rv, 2));
        assertTrue(quoting.contains("卡萝") && quoting.contains("我也想知道路况。"));
        assertTrue(quoting.contains("引用自1楼:老鲍(bob)"));
    }

    @Test
    public void pullUpLoadsTheNextPageOfReplies() {
        TopicActivity activity = open(104).get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertNotNull(findRow(rv, "第10楼：追更！"));
        assertEquals(null, findRow(rv, "第12楼：追更！"));

        activity.findViewById(R.id.iv_down).performClick();
        idle(50);
        drag(activity.findViewById(R.id.refreshLayout), -400);
        Forum.waitFor(() -> findRow(rv, "第12楼：追更！") != null);
    }

    @Test
    public void headerShowsMoreOfTheStartersPosts() {
        TopicActivity activity = open(104).get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        LinearLayout blocks = row(rv, 0).findViewById(R.id.ll_rich_text_split);
        TextView more = row(rv, 0).findViewById(R.id.tv_more);
        // The header holds the starter's first 10 posts and shows page 1 of 2; tapping more loads
        // the second page, giving 12 posts and hiding the button.
        assertEquals(10, blocks.getChildCount());
        assertEquals("显示更多内容(1/2页)", more.getText().toString());

        more.performClick();
        // row(rv, 0) is looked up again on each check because the header may be rebound to a new
        // view when the adapter changes.
        Forum.waitFor(() -> ((LinearLayout) row(rv, 0).findViewById(R.id.ll_rich_text_split)).getChildCount() == 12);
        assertTrue(text(row(rv, 0)).contains("第12篇：改装进展。"));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tv_more).getVisibility());
    }

    @Test
    public void reopeningRestoresTheReadingPositionWithoutARequest() {
        ActivityController<TopicActivity> first = open(104);
        RecyclerView rv = first.get().findViewById(R.id.rv);
        // Scrolling 120 px puts the first child's top at -120, which the reopened screen must
        // restore exactly.
        rv.scrollBy(0, 120);
        idle(50);
        assertEquals(-120, rv.getChildAt(0).getTop());
        first.pause().stop().destroy();
        // hitNum is read after the first screen is closed and again after the reopened one has
        // idled for 1 s; equal values are taken to show the reopen sent no topic request to the
        // server.
        int hits = TopicModel.getInstance().getTopicContent(104, 1, true).blockingFirst().getData().hitNum;

        TopicActivity again = Robolectric.buildActivity(TopicActivity.class,
                new Intent().putExtra(TopicActivity.INTENT_ARGS_BBS_ID, 104)).setup().get();
        RecyclerView rv2 = again.findViewById(R.id.rv);
        // Checked straight after setup(), without waiting, so the rows must already be there when
        // the activity starts.
        assertEquals(rv.getAdapter().getItemCount(), rv2.getAdapter().getItemCount());
        assertEquals("房车改装长篇连载", ((TextView) again.findViewById(R.id.tv_title)).getText().toString());
        // Idling inside the condition also runs pending main-looper work on each check until the
        // offset comes back.
        Forum.waitFor(() -> {
            idle(50);
            return rv2.getChildCount() > 0 && rv2.getChildAt(0).getTop() == -120;
        });
        idle(1000);
        assertEquals(hits, TopicModel.getInstance().getTopicContent(104, 1, true).blockingFirst().getData().hitNum);
    }

    @Test
    public void leavingBeforeTheTopicLoadedSavesNoPositionForAnother() {
        // Topic 104 is opened and closed normally; 109 is then closed straight after setup()
        // without idling, before its content arrives.
        open(104).pause().stop().destroy();
        Robolectric.buildActivity(TopicActivity.class,
                new Intent().putExtra(TopicActivity.INTENT_ARGS_BBS_ID, 109)).setup().pause().stop().destroy();

        // Topic 105 must still open at its own header rather than at a position saved by the
        // earlier screens.
        TopicActivity activity = open(105).get();
        assertTrue(text(row(activity.findViewById(R.id.rv), 0)).contains("房车游记：青海湖"));
    }

    @Test
    public void plainReplyWithEmojiAppearsOnReload() {
        Forum.login("alice", "alice123");
        TopicActivity activity = open(109).get();
        activity.findViewById(R.id.view_emoji).performClick();
        RecyclerView emoji = activity.findViewById(R.id.rv_emoji);
        idle(50);
        // The first emoji in the grid is inserted into the composer and comes back in the reply as
        // "{微笑}".
        emoji.getChildAt(0).performClick();
        String text = unique("一起去吧");

        send(activity, text);
        View row = reloadAndFind(activity, text);
        assertTrue(text(row).contains("{微笑}" + text));
        assertTrue(text(row).contains("阿丽"));
    }

    @Test
    public void quotedReplyAppearsOnReloadWithTheQuote() {
        Forum.login("alice", "alice123");
        TopicActivity activity = open(102).get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Long-pressing row 1 opens a dialog whose item 0 quotes the reply and whose item 1 copies
        // it.
        row(rv, 1).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(0);
        idle(50);
        TextView quote = activity.findViewById(R.id.tv_quote);
        // The composer's quote bar and the posted reply's label use different formats: "引用自 2 楼"
        // here, "引用自1楼:老鲍(bob)" after reload.
        assertEquals("引用自 2 楼:路况怎么样？", quote.getText().toString());
        String text = unique("回二楼");

        send(activity, text);
        // After sending, the quote bar is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_quote).getVisibility());
        String shown = text(reloadAndFind(activity, text));
        assertTrue(shown.contains("引用自1楼:老鲍(bob)"));
        assertTrue(shown.contains("路况怎么样？"));
    }

    @Test
    public void photoReplyAppearsOnReloadWithThePicture() throws IOException {
        Forum.login("alice", "alice123");
        TopicActivity activity = open(109).get();
        activity.findViewById(R.id.view_pic).performClick();
        RecyclerView strip = activity.findViewById(R.id.rv_pic);
        idle(50);
        // Tapping the strip's first item starts a picker for result; the result below hands it a
        // PNG file URI.
        strip.getChildAt(0).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri picked = Uri.fromFile(new File(pngFile(activity.getFilesDir(), "reply.png")));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        idle(50);
        // The strip grows from one item to two after the pick and is back to one after sending.
        assertEquals(2, strip.getAdapter().getItemCount());
        String text = unique("看这张图");

        send(activity, text);
        assertEquals(1, strip.getAdapter().getItemCount());
        RichText shown = richText(reloadAndFind(activity, text));
        ImageSpan[] pictures = ((Spanned) shown.getText()).getSpans(0, shown.getText().length(), ImageSpan.class);
        assertEquals(1, pictures.length);
        // The picture's source ends with the uploaded file's name after an underscore.
        assertTrue(pictures[0].getSource().endsWith("_reply.png"));
    }

    @Test
    public void loggedOutReplyGoesToLogin() {
        Forum.logout();
        TopicActivity activity = open(109).get();
        EditText etReply = activity.findViewById(R.id.et_reply);
        etReply.setText("还没登录");
        activity.findViewById(R.id.tv_send).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("还没登录", etReply.getText().toString());
    }

    @Test
    public void replyWithAnExpiredLoginShowsTheServerMessageAndKeepsTheText() {
        Forum.login("carol", "carol123");
        // carol logs in elsewhere: the stored token is no longer valid
        RetrofitManager.getInstance().getUserApi().login("carol", "carol123", "android").blockingFirst();
        TopicActivity activity = open(109).get();
        EditText etReply = activity.findViewById(R.id.et_reply);
        etReply.setText("过期的回复");
        activity.findViewById(R.id.tv_send).performClick();

        // The server's message is shown as a toast and the draft is not cleared.
        Forum.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("过期的回复", etReply.getText().toString());
    }

    @Test
    public void favouriteAndUnfavourite() {
        Forum.login("bob", "bob123");
        TopicActivity activity = open(105).get();
        View fav = activity.findViewById(R.id.iv_fav);
        Forum.waitFor(() -> fav.getVisibility() == View.VISIBLE);
        // The starting icon is read first, so the test works whether topic 105 is already bob's
        // favourite or not.
        int before = shadowOf(fav.getBackground()).getCreatedFromResId();

        fav.performClick();
        Forum.waitFor(() -> shadowOf(fav.getBackground()).getCreatedFromResId() != before);
        boolean nowFav = shadowOf(fav.getBackground()).getCreatedFromResId() == R.drawable.fav;
        assertEquals(nowFav ? R.drawable.notfav : R.drawable.fav, before);
        // The server's flag for user 1002 (bob) and topic 105 must agree with the new icon: "1"
        // for fav, "0" for notfav.
        assertEquals(nowFav ? "1" : "0", RetrofitManager.getInstance().getUserApi().isFavTopic(1002, 105).blockingFirst().getFlag());

        fav.performClick();
        // A second tap must bring back the starting icon.
        Forum.waitFor(() -> shadowOf(fav.getBackground()).getCreatedFromResId() == before);
    }

    @Test
    public void followAndUnfollowTheStarter() {
        Forum.login("alice", "alice123");
        TopicActivity activity = open(106).get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        TextView star = row(rv, 0).findViewById(R.id.tv_star);
        // Both the label and the click listener are waited for, since performClick does nothing
        // before a listener is set.
        Forum.waitFor(() -> star.getText().length() > 0 && star.hasOnClickListeners());
        String before = star.getText().toString();
        String after = before.equals("关注") ? "已关注" : "关注";

        star.performClick();
        Forum.waitFor(() -> star.getText().toString().equals(after));
        // The followed state uses rect_tip2 as background and the unfollowed state rect_tip.
        assertEquals(after.equals("已关注") ? R.drawable.rect_tip2 : R.drawable.rect_tip,
                shadowOf(star.getBackground()).getCreatedFromResId());
        star.performClick();
        Forum.waitFor(() -> star.getText().toString().equals(before));
    }

    @Test
    public void shareHandsTheTopicLinkToTheShareSheet() {
        TopicActivity activity = open(102).get();
        activity.findViewById(R.id.iv_share).performClick();

        // The started activity is a chooser whose EXTRA_INTENT holds the send intent with the
        // text.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with the title, a newline and the first post, and ends with the
        // topic's tid.
        assertTrue(text.startsWith("房车川西自驾游记\n从成都出发，一路向西。"));
        assertTrue(text.endsWith("tid=102"));
    }

    @Test
    public void copyPutsTheReplyTextOnTheClipboard() {
        TopicActivity activity = open(102).get();
        row(activity.findViewById(R.id.rv), 1).performLongClick();
        // Item 1 of the long-press dialog copies the reply's text.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("路况怎么样？", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void avatarTapOpensTheAuthorsSpace() {
        TopicActivity activity = open(102).get();
        // Row 1's author is bob, so his space is opened with the user id "1002" as a String extra.
        row(activity.findViewById(R.id.rv), 1).findViewById(R.id.iv_header).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1002", intent.getStringExtra("userId"));
    }

    @Test
    public void pictureTapOpensTheViewerAtThatPicture() throws IOException {
        Forum.login("bob", "bob123");
        UserInfo bob = UserModel.getInstance().getUserInfo();
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // Two PNGs are uploaded for bob through the model, and the returned HTML is posted as a
        // reply to topic 110 through the API.
        String html = TopicModel.getInstance().uploadManyPhotos(Arrays.asList(pngFile(dir, "one.png"),
                pngFile(dir, "two.png")), "1002", bob.token, 334).blockingFirst();
        String text = unique("两张图");
        RetrofitManager.getInstance().getTopicApi().replyTopic(bob.token, 110, 1002, text, "android", "1.0", html).blockingFirst();
        // Logged out before opening, so the viewer path is checked without an account.
        Forum.logout();
        TopicActivity activity = open(110).get();
        RichText shown = richText(findRow(activity.findViewById(R.id.rv), text));

        // Taps the second picture, which must open the viewer at index 1.
        pictureTaps(shown).get(1).onClick(shown);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), intent.getComponent().getClassName());
        List<String> imgs = intent.getStringArrayListExtra("detailImgs");
        assertEquals(2, imgs.size());
        assertTrue(imgs.get(0).endsWith("_one.png") && imgs.get(1).endsWith("_two.png"));
        // The thumbnail list equals the full-size list, and imgUrl is the tapped picture's URL.
        assertEquals(imgs, intent.getStringArrayListExtra("detailThumbs"));
        assertEquals(imgs.get(1), intent.getStringExtra("imgUrl"));
        assertEquals(1, intent.getIntExtra("detailSelect", -1));

        ImageDetailActivity viewer = Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().get();
        android.support.v4.view.ViewPager pager = viewer.findViewById(R.id.vp);
        assertEquals(2, pager.getAdapter().getCount());
        // The viewer pages through both pictures and starts on the tapped one.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void viewerWithoutThumbnailsShowsEveryPicture() {
        // Only detailImgs is given, with no thumbnails; both pictures must still get pages.
        String base = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class)
                .putStringArrayListExtra("detailImgs", new ArrayList<>(Arrays.asList(base + "files/pic102.png", base + "files/thumb.png")));
        android.support.v4.view.ViewPager pager = Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().get().findViewById(R.id.vp);
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void pictureInAnAlreadyParsedTextCanBeTapped() {
        RichText view = new RichText(RuntimeEnvironment.getApplication());
        SpannableString parsed = new SpannableString("图");
        parsed.setSpan(new ImageSpan(new ColorDrawable(Color.GRAY), "http://h/a.png"), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The spannable already holds an ImageSpan; the view must still add a tap handler over it.
        view.setRichText2("图", parsed, true, false);
        assertEquals(1, pictureTaps(view).size());
    }

    @Test
    public void quoteViewIsLaidOutOnceForItsText() {
        RelativeLayout parent = new RelativeLayout(RuntimeEnvironment.getApplication());
        StaticTextView view = new StaticTextView(RuntimeEnvironment.getApplication());
        parent.addView(view);
        view.setSpannableStringBuilder(new SpannableStringBuilder("引用自1楼"));
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        // Two full measure, layout and draw passes at 400x400; after them no new layout may be
        // requested, so drawing does not start another layout.
        for (int pass = 0; pass < 2; pass++) {
            parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            parent.layout(0, 0, 400, 400);
            view.draw(canvas);
        }
        assertFalse(view.isLayoutRequested());
    }

    @Test
    public void reopeningOfflineRaisesNoErrorFromTheFollowState() {
        Forum.login("alice", "alice123");
        // The first, online open of topic 106 runs to completion before the server is stopped.
        open(106).pause().stop().destroy();
        List<Throwable> errors = new ArrayList<>();
        // Errors reaching RxJava's global handler are collected in the list instead of going to
        // the default handler.
        RxJavaPlugins.setErrorHandler(errors::add);
        Forum.stop();
        try {
            TopicActivity again = Robolectric.buildActivity(TopicActivity.class,
                    new Intent().putExtra(TopicActivity.INTENT_ARGS_BBS_ID, 106)).setup().get();
            // Offline, the header is still shown, so it comes from data kept by the first open.
            assertTrue(text(row(again.findViewById(R.id.rv), 0)).contains("房车游记：大理"));
            long end = System.currentTimeMillis() + 500;
            // The condition is only a time check, so this acts as a 500 ms pause during which
            // errors could arrive.
            Forum.waitFor(() -> System.currentTimeMillis() > end);
            assertEquals(new ArrayList<>(), errors);
        } finally {
            // The finally restores RxJava's handler and restarts the server even when an assert
            // above fails.
            RxJavaPlugins.reset();
            Forum.start();
        }
    }

    @Test
    public void videoTapPlaysTheVideo() {
        TopicActivity activity = open(103).get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        LinearLayout video = row(rv, 0).findViewById(R.id.ll_video);

        // Tapping the first child of the video block starts PlayVideoActivity with the URL built
        // from base_url.
        video.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("intentArgsVideoUrl");
        assertEquals(activity.getString(R.string.base_url) + "files/video.mp4", url);

        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        VideoView view = player.findViewById(R.id.surface_container);
        // The player's VideoView must get the same URL the intent carried.
        assertEquals(url, shadowOf(view).getVideoURIString());
    }

    @Test
    public void quoteLinkListsEveryQuoteLevel() {
        TopicActivity activity = open(102).get();
        RichText shown = richText(findRow(activity.findViewById(R.id.rv), "路况很好，放心去。"));
        Spanned text = (Spanned) shown.getText();
        // The reply quoting floor 3's quote carries a link naming how many quote levels it holds.
        MyClickSpan link = text.getSpans(0, text.length(), MyClickSpan.class)[0];
        assertEquals("点击查看全部2层引用", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());

        link.onClick(shown);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter items = dialog.getListView().getAdapter();
        assertEquals(2, items.getCount());
        // The dialog lists the levels starting with floor 1, each as "引用自N楼:name" then the quoted
        // text on the next line.
        assertEquals("引用自1楼:老鲍\n路况怎么样？", items.getItem(0).toString());
        assertEquals("引用自2楼:卡萝\n我也想知道路况。", items.getItem(1).toString());
    }
}
