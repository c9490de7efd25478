/*
 * Drives the account screens under Robolectric: login, the profile with its modify sheet, the
 * nickname and avatar flows, the favourite, reply and topic lists, another user's space, search
 * and feedback. Tests act through small helpers: start builds and resumes an activity, click taps
 * a view by id and idles the main looper, type sets text, and nextStarted checks the class of the
 * next started activity. Results are checked in views, toasts and through the forum API reached
 * with RetrofitManager. The avatar tests share the current field: pickAvatar sets it, and
 * cropAndUpload and writeJpeg work on it, so pickAvatar must run first.
 */
package net.quavazo.limo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import net.quavazo.limo.data.bean.UserInfo;
import net.quavazo.limo.model.UserModel;
import net.quavazo.limo.net.RetrofitManager;
import net.quavazo.limo.net.response.loadCount;
import net.quavazo.limo.view.activity.FavActivity;
import net.quavazo.limo.view.activity.FeedBackActivity;
import net.quavazo.limo.view.activity.LoginActivity;
import net.quavazo.limo.view.activity.ModifyNickActivity;
import net.quavazo.limo.view.activity.MyTopicActivity;
import net.quavazo.limo.view.activity.ReplyActivity;
import net.quavazo.limo.view.activity.SearchActivity;
import net.quavazo.limo.view.activity.TopicActivity;
import net.quavazo.limo.view.activity.UserActivity;
import net.quavazo.limo.view.activity.UserInfoActivity;
import net.quavazo.limo.view.fragment.ModifyTipFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The user side against the server stand-in: login and logout, the profile, nickname and avatar,
 * the "my" lists, another user's space, search and feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

    @Before
    public void setUp() throws Exception {
        Forum.start();
        // FileProvider caches its roots in a static map, which outlives the per-test app folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void loginSwitchesTheOpenProfileToTheUser() {
        Forum.logout();
        UserInfoActivity profile = start(UserInfoActivity.class, null);
        TextView name = profile.findViewById(R.id.tv_username);
        assertEquals(View.GONE, name.getVisibility());

        click(profile, R.id.iv_mobile);
        LoginActivity login = start(LoginActivity.class, nextStarted(profile, LoginActivity.class));
        type(login, R.id.et_account, "alice");
        type(login, R.id.et_password, "alice123");
        click(login, R.id.btn_login);

        Forum.waitFor(login::isFinishing);
        Forum.waitFor(() -> name.isShown() && "阿丽".equals(name.getText().toString()));
        assertFalse(profile.findViewById(R.id.iv_mobile).isShown());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        Forum.logout();
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_account, "alice");
        type(login, R.id.et_password, "alice124");
        click(login, R.id.btn_login);

        // The toast carries the server's message; the login screen stays, and no user id is
        // stored.
        Forum.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(UserModel.getInstance().getUserInfo().userId);
    }

    @Test
    public void emptyPasswordIsRefused() {
        Forum.logout();
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_account, "alice");
        click(login, R.id.btn_login);

        // Read at once with no wait: the empty password is refused before any request.
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wechatButtonSaysWechatIsMissing() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.iv_wechat);
        // Robolectric's package manager has no WeChat installed, so the button shows this toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileShowsTheUserAndTheirCounts() {
        Forum.login("bob", "bob123");
        UserInfo me = UserModel.getInstance().getUserInfo();
        loadCount count = RetrofitManager.getInstance().getUserApi().loadCount("1002").blockingFirst();
        UserInfoActivity profile = start(UserInfoActivity.class, null);

        assertEquals("老鲍", text(profile, R.id.tv_username));
        assertEquals("" + me.fansNum, text(profile, R.id.tv_follow));
        assertEquals("" + me.friendsNum, text(profile, R.id.tv_fans));
        // Only the topic count is waited for; the reply and favourite counts are read straight
        // after it.
        Forum.waitFor(() -> text(profile, R.id.tv_topic_num).equals("" + count.getTopicCount()));
        assertEquals("" + count.getReplyCount(), text(profile, R.id.tv_reply_num));
        assertEquals("" + count.getFavcount(), text(profile, R.id.tv_fav_num));
    }

    @Test
    public void logoutShowsTheLoggedOutBlockAtOnceAndLoginOffersTheAccount() {
        Forum.login("alice", "alice123");
        UserInfoActivity profile = start(UserInfoActivity.class, null);
        assertTrue(profile.findViewById(R.id.tv_username).isShown());

        click(profile, R.id.ll_exit);

        // Checked without waiting, so logout must switch the views during the click itself.
        assertFalse(profile.findViewById(R.id.tv_username).isShown());
        assertTrue(profile.findViewById(R.id.iv_mobile).isShown());
        assertFalse(profile.isFinishing());
        LoginActivity login = start(LoginActivity.class, null);
        // A fresh login screen is prefilled with the account that just logged out.
        assertEquals("alice", text(login, R.id.et_account));
    }

    @Test
    public void newNicknameShowsOnTheProfile() {
        Forum.login("carol", "carol123");
        UserInfoActivity profile = start(UserInfoActivity.class, null);
        // A four-digit suffix from nanoTime: a value ending in 1234567 gives "卡萝4567".
        String nick = "卡萝" + System.nanoTime() % 10000;
        try {
            click(profile, R.id.ll_modify);
            click(sheet(profile), R.id.tv_modify_name);
            ModifyNickActivity modify = start(ModifyNickActivity.class, nextStarted(profile, ModifyNickActivity.class));
            assertEquals("卡萝", text(modify, R.id.et_nick));
            type(modify, R.id.et_nick, nick);
            click(modify, R.id.tv_save);

            Forum.waitFor(modify::isFinishing);
            Forum.waitFor(() -> nick.equals(text(profile, R.id.tv_username)));
            assertEquals(nick, RetrofitManager.getInstance().getUserApi().getUserInfo(1003).blockingFirst().nickName);
        } finally {
            // Puts the nickname back to "卡萝" with the current token, even when an assert failed,
            // so later tests see the seeded name.
            RetrofitManager.getInstance().getUserApi()
                    .modifyUserNickName(UserModel.getInstance().getUserInfo().token, "android", "1.0", "卡萝").blockingFirst();
        }
    }

    @Test
    public void avatarFromTheCameraIsCroppedAndUploaded() throws Exception {
        ShadowActivity.IntentForResult camera = pickAvatar(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(114, camera.requestCode);
        // The camera request names an output URI; a JPEG is written there before the result
        // arrives, as a camera app would.
        writeJpeg(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(current).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // The crop request must use the same URI the camera wrote to.
        cropAndUpload(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    @Test
    public void avatarFromTheGalleryIsCroppedAndUploaded() throws Exception {
        ShadowActivity.IntentForResult gallery = pickAvatar(1);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals(115, gallery.requestCode);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The gallery result's content URI is passed on unchanged to the crop request.
        shadowOf(current).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));

        cropAndUpload(picked);
    }

    @Test
    public void avatarWithoutACropAppSaysSo() {
        ShadowActivity.IntentForResult gallery = pickAvatar(1);
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, which the app must turn into the toast below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        try {
            shadowOf(current).receiveResult(gallery.intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        } finally {
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }
        assertEquals("没有可以裁剪图片的应用", ShadowToast.getTextOfLatestToast());
        assertFalse(current.isFinishing());
    }

    @Test
    public void myFavouritesListTheSeededTopics() {
        Forum.login("alice", "alice123");
        openRow(start(FavActivity.class, null), "房车改装长篇连载", 104);
    }

    @Test
    public void myRepliesListTheTopicsRepliedTo() {
        Forum.login("alice", "alice123");
        openRow(start(ReplyActivity.class, null), "视频：雨林", 148);
    }

    @Test
    public void myTopicsListTheTopicsStarted() {
        Forum.login("carol", "carol123");
        openRow(start(MyTopicActivity.class, null), "视频：星空", 146);
    }

    @Test
    public void myRepliesAndTopicsLoadTheirSecondPage() {
        Forum.login("alice", "alice123");
        // Both lists show 10 rows on their first page and must add more after a pull-up.
        for (Class<? extends Activity> type : Arrays.asList(ReplyActivity.class, MyTopicActivity.class)) {
            Activity screen = start(type, null);
            RecyclerView rv = screen.findViewById(R.id.rv);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Forum.waitFor(() -> rv.getAdapter().getItemCount() == 10);
            Forum.pullUp(screen.findViewById(R.id.srl), rv);
            Forum.waitFor(() -> rv.getAdapter().getItemCount() > 10);
        }
    }

    @Test
    public void anotherUsersSpaceShowsTheirHeaderAndTopics() {
        UserActivity space = start(UserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra("userId", "1002"));
        Forum.waitFor(() -> "老鲍".equals(text(space, R.id.tv_username)));
        // the counts as the profile shows them: fansNum under 关注, friendsNum under 粉丝
        UserInfo bob = RetrofitManager.getInstance().getUserApi().getUserInfo(1002).blockingFirst();
        // The space shows the counts with labels, in the same fansNum and friendsNum order as the
        // profile.
        assertEquals(bob.fansNum + " 关注", text(space, R.id.tv_followers));
        assertEquals(bob.friendsNum + " 粉丝", text(space, R.id.tv_stars));
        openRow(space, "视频：峡谷", 145);
    }

    @Test
    public void leavingTheSpaceBeforeItLoadsLeavesItsViews() {
        ActivityController<UserActivity> space = Robolectric.buildActivity(UserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra("userId", "1002")).create();
        space.destroy();
        // A direct request for the same user plus 300 ms give a late response time to arrive; the
        // username must stay empty.
        RetrofitManager.getInstance().getUserApi().getUserInfo(1002).blockingFirst();
        long end = System.currentTimeMillis() + 300;
        Forum.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals("", text(space.get(), R.id.tv_username));
    }

    @Test
    public void spaceWithoutUserIdCloses() {
        UserActivity space = start(UserActivity.class, null);
        // With no userId extra the space finishes at once and shows this toast.
        assertTrue(space.isFinishing());
        assertEquals("查看的账号错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchFindsASeededTitleAndOpensIt() {
        SearchActivity search = start(SearchActivity.class, null);
        type(search, R.id.et_search, "川西");
        click(search, R.id.tv_search);
        openRow(search, "房车川西自驾游记", 102);
    }

    @Test
    public void feedbackScreenOpensAndGoesBack() {
        Forum.login("alice", "alice123");
        UserInfoActivity profile = start(UserInfoActivity.class, null);
        click(profile, R.id.ll_feed);
        FeedBackActivity feedback = start(FeedBackActivity.class, nextStarted(profile, FeedBackActivity.class));
        click(feedback, R.id.iv_back);
        assertTrue(feedback.isFinishing());
    }

    // ---- helpers ----

    private UserInfoActivity current;

    /** Logged in as bob, profile -> modify -> photo -> the dialog's item; returns the started request. */
    private ShadowActivity.IntentForResult pickAvatar(int item) {
        // CAMERA is granted before the profile opens so the camera choice can start without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Forum.login("bob", "bob123");
        current = start(UserInfoActivity.class, null);
        click(current, R.id.ll_modify);
        click(sheet(current), R.id.tv_modify_photo);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Calls the list's item listener with position and id both set to item: 0 chooses the
        // camera, 1 the gallery.
        dialog.getListView().performItemClick(null, item, item);
        idle();
        return shadowOf(current).getNextStartedActivityForResult();
    }

    /** The crop app gets the picture, writes its square into the given output; the upload follows. */
    private void cropAndUpload(Uri source) throws Exception {
        // The crop request is the next one started after the camera or gallery result was
        // delivered.
        ShadowActivity.IntentForResult crop = shadowOf(current).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(113, crop.requestCode);
        assertEquals(source, crop.intent.getData());
        writeJpeg(crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(current).receiveResult(crop.intent, Activity.RESULT_OK, null);
        Forum.waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void writeJpeg(Uri uri) throws Exception {
        // The stream comes from the activity's ContentResolver, so it works for the FileProvider
        // URI of the camera and crop outputs; a 100x100 black JPEG at quality 90 is written.
        try (OutputStream out = current.getContentResolver().openOutputStream(uri)) {
            Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Waits for a row titled so, taps it and checks the topic it opens. */
    private void openRow(Activity screen, String title, int bbsId) {
        RecyclerView rv = screen.findViewById(R.id.rv);
        // The lists' first load is an autoRefresh 300 ms after the screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View[] row = {null};
        Forum.waitFor(() -> (row[0] = rowTitled(rv, title)) != null);
        row[0].performClick();
        Intent topic = nextStarted(screen, TopicActivity.class);
        // The tapped row must open TopicActivity with this bbs id; 0 means the extra was missing.
        assertEquals(bbsId, topic.getIntExtra("intentArgsBbsId", 0));
    }

    /** Scrolls through the listed rows for one titled so. */
    private static View rowTitled(RecyclerView rv, String title) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            // The idle lets layout run after scrolling; positions whose holder is still null are
            // skipped rather than failing.
            idle();
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            if (holder != null && title.equals(((TextView) holder.itemView.findViewById(R.id.tv_title)).getText().toString())) {
                return holder.itemView;
            }
        }
        return null;
    }

    private static View sheet(UserInfoActivity profile) {
        // The idle lets the fragment commit started by the tap run, so the sheet can be found by
        // its tag.
        idle();
        return ((ModifyTipFragment) profile.getSupportFragmentManager().findFragmentByTag("modifyTipFragment")).getView();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent nextStarted(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        // android.R.id.content covers the activity's own layout; views in fragments or dialogs are
        // tapped through the View overload instead.
        click(screen.findViewById(android.R.id.content), id);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs the main-looper tasks that are due without moving the clock, unlike the idleFor
        // calls elsewhere.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
