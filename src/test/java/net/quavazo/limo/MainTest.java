/*
 * Drives MainActivity under Robolectric against the local forum server that Forum starts, and
 * checks what each screen shows or launches. Most tests build the activity through start(), which
 * starts the server and grants the four permissions before setup runs.
 * refusingAPermissionClosesTheApp builds it without that grant, so the activity asks and the test
 * can answer. The helpers find a tab's fragment by its layout id used as tag, then walk down to
 * its list. Forum.waitFor idles the main looper until a network result lands. Tests that stop the
 * server start it again in a finally block.
 */
package net.quavazo.limo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BlendModeColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import net.quavazo.limo.adapter.NewsPagerAdapter;
import net.quavazo.limo.model.TopicModel;
import net.quavazo.limo.net.response.GetEssentialPostsResponse;
import net.quavazo.limo.view.activity.TopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app shell: start, the four tabs, the post lists (home channels, newest, essence, video), the
 * login-aware toolbar and the permission request, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * The four permissions in the order the activity is expected to request them;
     * refusingAPermissionClosesTheApp compares this order with the request and answers by index.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * setup() drives create, start and resume in one go, so the server and the permission grants
     * have to be in place before it is called.
     */
    private static MainActivity start() {
        Forum.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Tab fragments are looked up by their layout resource id written as a string, the tag these
     * tests expect MainActivity to give them, and the fragment's root view is returned.
     */
    private static View tab(MainActivity activity, int layout) {
        return activity.getSupportFragmentManager().findFragmentByTag(layout + "").getView();
    }

    /** the list of the home channel page being shown */
    private static RecyclerView homeList(MainActivity activity) {
        // The home tab holds a ViewPager of channel pages: the adapter's item at the current index
        // is the page on screen, and its list has id rv.
        ViewPager vp = tab(activity, R.layout.fragment_home).findViewById(R.id.vp);
        return ((NewsPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView().findViewById(R.id.rv);
    }

    /** the row at this position, scrolled into view */
    private static View row(RecyclerView rv, int position) {
        // scrollToPosition only requests a layout; idling the main looper lets that layout run so
        // the row's view holder exists before it is looked up.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView title(RecyclerView rv, int position) {
        return row(rv, position).findViewById(R.id.tv_title);
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /** the tint MainActivity set on a tab icon (a GradientDrawable keeps it in a private filter) */
    private static int tint(ImageView icon) {
        // The color is read by field name through ReflectionHelpers, so this helper depends on
        // that framework field name and on the filter being a BlendModeColorFilter.
        return ((BlendModeColorFilter) ReflectionHelpers.getField(icon.getDrawable(), "mBlendModeColorFilter")).getColor();
    }

    @Test
    public void startShowsHomeWithChannelTabsAndPinnedPostsFirst() {
        MainActivity activity = start();
        TabLayout tabs = tab(activity, R.layout.fragment_home).findViewById(R.id.tablayout);
        List<String> channels = new ArrayList<>();
        // Labels are collected in display order, so the list comparison below also checks the
        // order of the channels.
        for (int i = 0; i < tabs.getTabCount(); i++) channels.add(tabs.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList("推荐", "游记", "改装", "问答"), channels);

        RecyclerView rv = homeList(activity);
        // More than three rows means the pinned posts and at least one further post have arrived.
        Forum.waitFor(() -> count(rv) > 3);
        // the three pinned posts come first
        List<String> pinned = new ArrayList<>();
        for (int i = 0; i < 3; i++) pinned.add(title(rv, i).getText().toString());
        // Compared as sets: the test fixes which three posts are pinned, not their order among
        // themselves.
        assertEquals(new HashSet<>(Arrays.asList("房车游记：青海湖", "房车川西自驾游记", "房车营地使用须知")),
                new HashSet<>(pinned));
    }

    @Test
    public void tabClickShowsItsFragmentAndTintsOnlyItsTab() {
        MainActivity activity = start();
        int primary = activity.getResources().getColor(R.color.colorPrimary);
        int text = activity.getResources().getColor(R.color.textColor);
        // Each row holds one tab's clickable layout, icon, label and fragment layout id; the loop
        // clicks them in this order, ending on home.
        int[][] tabs = {
                {R.id.ll_video, R.id.iv_video, R.id.tv_video, R.layout.fragment_video},
                {R.id.ll_new, R.id.iv_new, R.id.tv_new, R.layout.fragment_newest},
                {R.id.ll_essence, R.id.iv_essence, R.id.tv_essence, R.layout.fragment_ess},
                {R.id.ll_home, R.id.iv_home, R.id.tv_home, R.layout.fragment_home}};
        for (int[] clicked : tabs) {
            activity.findViewById(clicked[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (int[] tab : tabs) {
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tab[3] + "");
                // Identity comparison of the row arrays works because clicked and tab are taken
                // from the same array.
                int color = tab == clicked ? primary : text;
                // Only the clicked tab's fragment is visible and every other one is hidden; the
                // label color and the icon tint follow the same rule.
                assertEquals(tab != clicked, fragment.isHidden());
                assertEquals(color, ((TextView) activity.findViewById(tab[2])).getCurrentTextColor());
                assertEquals(color, tint(activity.findViewById(tab[1])));
            }
        }
    }

    @Test
    public void newestTabListsPostsAndPullUpLoadsMore() {
        MainActivity activity = start();
        activity.findViewById(R.id.ll_new).performClick();
        View page = tab(activity, R.layout.fragment_newest);
        RecyclerView rv = page.findViewById(R.id.rv);
        Forum.waitFor(() -> count(rv) > 0);
        // Once rows are in, the loading shimmer has to be gone.
        assertEquals(View.GONE, page.findViewById(R.id.shimmer_view_container).getVisibility());
        // The count before the pull is kept, so the wait below ends only when a further page has
        // been appended.
        int first = count(rv);
        Forum.pullUp(page.findViewById(R.id.refreshLayout), rv);
        Forum.waitFor(() -> count(rv) > first);
    }

    @Test
    public void essenceTabListsEssentialPostsWithBadgeAndPullUpLoadsMore() {
        MainActivity activity = start();
        activity.findViewById(R.id.ll_essence).performClick();
        View page = tab(activity, R.layout.fragment_ess);
        RecyclerView rv = page.findViewById(R.id.rv);
        Forum.waitFor(() -> count(rv) > 3);
        // after the pinned posts come the essential posts, each title with the badge
        List<String> essential = new ArrayList<>();
        // Fetches the essential posts through TopicModel and converts each thread to a list bean,
        // to collect the titles the rows may carry.
        for (GetEssentialPostsResponse.InfoBean.ThreadBean thread : TopicModel.getInstance().getEssentialPosts(1, 4096).blockingFirst().info.thread) {
            essential.add(thread.convert2NewsListBean().title);
        }
        // Rows 0 to 2 are the pinned posts and only need the badge; rows 3 to 5 must also carry
        // essential titles. The badge is the left compound drawable, index 0 of
        // getCompoundDrawables.
        for (int i = 0; i < 6; i++) {
            assertTrue(i < 3 || essential.contains(title(rv, i).getText().toString()));
            assertNotNull(title(rv, i).getCompoundDrawables()[0]);
        }
        int first = count(rv);
        Forum.pullUp(page.findViewById(R.id.refreshLayout), rv);
        Forum.waitFor(() -> count(rv) > first);
    }

    @Test
    public void videoTabListsVideoPostsPagesToTheEndAndOpensThePost() {
        MainActivity activity = start();
        activity.findViewById(R.id.ll_video).performClick();
        View page = tab(activity, R.layout.fragment_video);
        RecyclerView rv = page.findViewById(R.id.rv);
        SmartRefreshLayout srl = page.findViewById(R.id.srl);
        Forum.waitFor(() -> count(rv) > 0);
        // The first page holds exactly ten rows; the pull-up then has to add more.
        assertEquals(10, count(rv));
        Forum.pullUp(srl, rv);
        Forum.waitFor(() -> count(rv) > 10);
        // Idles once more before reading the total, so main-thread work queued by the load has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        int all = count(rv);
        // every video post is listed now: a further pull starts no loading
        Forum.pullUp(srl, rv);
        // Right after the second pull the layout must not be opening, meaning no load-more
        // started; the count staying equal after idling confirms nothing was appended.
        assertFalse(srl.getState().isOpening);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(all, count(rv));

        // the oldest video post is the last row
        View row = row(rv, all - 1);
        // The last row is checked by title and play icon. Tapping it must start TopicActivity with
        // the expected id in intentArgsBbsId; the default -1 makes the check fail if the extra is
        // absent.
        assertEquals("房车露营视频：洱海日出", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_play).getVisibility());
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(103, intent.getIntExtra("intentArgsBbsId", -1));
    }

    @Test
    public void rowTapOpensThePostWithItsId() {
        MainActivity activity = start();
        RecyclerView rv = homeList(activity);
        Forum.waitFor(() -> count(rv) > 3);
        // The row is found by scanning titles from the top rather than by a fixed position, so the
        // test does not depend on where the server places the post.
        int position = 0;
        while (!title(rv, position).getText().toString().equals("房车川西自驾游记")) position++;
        row(rv, position).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(102, intent.getIntExtra("intentArgsBbsId", -1));
    }

    @Test
    public void toolbarFollowsLoginAndLogout() {
        // Logs out before the activity exists because SpManager keeps the login state between
        // tests.
        Forum.logout();
        MainActivity activity = start();
        activity.findViewById(R.id.ll_video).performClick();
        // The video tab is clicked first so that its fragment is added and has a view; both
        // toolbars are then checked in each phase.
        View[] toolbars = {tab(activity, R.layout.fragment_home), tab(activity, R.layout.fragment_video)};
        for (View toolbar : toolbars) {
            Forum.waitFor(() -> "登录".equals(((TextView) toolbar.findViewById(R.id.tv_account)).getText().toString()));
            // The logged-out avatar is the default account drawable, identified by the resource it
            // was created from.
            assertEquals(R.drawable.ic_account_, avatar(toolbar));
        }
        // Logging in while the activity runs checks that both toolbars pick up the change without
        // the activity being recreated; waitFor idles until the account label shows the user's
        // name.
        Forum.login("alice", "alice123");
        for (View toolbar : toolbars) {
            Forum.waitFor(() -> "阿丽".equals(((TextView) toolbar.findViewById(R.id.tv_account)).getText().toString()));
            assertNotEquals(R.drawable.ic_account_, avatar(toolbar));
        }
        Forum.logout();
        for (View toolbar : toolbars) {
            Forum.waitFor(() -> "登录".equals(((TextView) toolbar.findViewById(R.id.tv_account)).getText().toString()));
            assertEquals(R.drawable.ic_account_, avatar(toolbar));
        }
    }

    /**
     * Returns the resource id the header drawable was created from, or 0 when no drawable is set,
     * so both a missing avatar and a loaded picture differ from ic_account_.
     */
    private static int avatar(View toolbar) {
        Drawable drawable = ((ImageView) toolbar.findViewById(R.id.iv_header)).getDrawable();
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void refusingAPermissionClosesTheApp() {
        // Starts the server but builds the activity without granting the permissions, so the
        // activity has to request them.
        Forum.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));
        // Only the third answer, for CAMERA, is refused; that single refusal must bring the toast
        // and finish the activity.
        int[] answer = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answer);
        // Idling lets main-thread work queued by the result handler run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("权限获取异常", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedRefreshClosesTheHeaderAndHidesTheShimmer() {
        MainActivity activity = start();
        // The server is stopped after the activity is up, so each tab's first load fails; the
        // finally block restarts it for the tests that follow.
        Forum.stop();
        try {
            // Newest and essence are visited in turn; each pair is the clickable tab layout and
            // the fragment's layout id.
            for (int[] tab : new int[][]{{R.id.ll_new, R.layout.fragment_newest}, {R.id.ll_essence, R.layout.fragment_ess}}) {
                activity.findViewById(tab[0]).performClick();
                View page = tab(activity, tab[1]);
                // A failed load must still hide the shimmer and show the no-data toast.
                Forum.waitFor(() -> page.findViewById(R.id.shimmer_view_container).getVisibility() == View.GONE);
                assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
                SmartRefreshLayout refreshLayout = page.findViewById(R.id.refreshLayout);
                // A 300 dp downward drag, scaled by density into pixels, starts a refresh. The
                // header must be opening at once and close again once the request fails.
                Forum.pull(refreshLayout, 300 * activity.getResources().getDisplayMetrics().density);
                assertTrue(refreshLayout.getState().isOpening);
                Forum.waitFor(() -> !refreshLayout.getState().isOpening);
            }
        } finally {
            Forum.start();
        }
    }
}
