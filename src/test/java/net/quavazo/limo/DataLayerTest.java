/*
 * Robolectric tests of the login state, the read history kept in the database, and uploading
 * several photos. Each test begins after Forum.start() in setUp. The first logs out and in and
 * checks that the user object is updated in place. The second saves a topic's position and replies
 * and reads them back after the session cache is cleared. The third uploads two small files and
 * checks the returned html.
 */
package net.quavazo.limo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import net.quavazo.limo.base.BaseApplication;
import net.quavazo.limo.data.bean.UserInfo;
import net.quavazo.limo.data.sp.SpManager;
import net.quavazo.limo.data.sql.entity.DaoSession;
import net.quavazo.limo.data.sql.entity.ReadHistory;
import net.quavazo.limo.model.TopicModel;
import net.quavazo.limo.model.UserModel;
import net.quavazo.limo.net.response.Topic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The data layer the screens rest on, against the server stand-in: the shared login state, the
 * saved reading position, and the TopicModel paths no screen test takes.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Before
    public void setUp() {
        Forum.start();
    }

    @Test
    public void loginAndLogoutChangeTheOneLiveUserInPlace() {
        // Starts from a logged-out user, so the login below is the first change counted.
        Forum.logout();
        UserInfo live = UserModel.getInstance().getUserInfo();
        // The counter is a one-element array because the anonymous callback can only change
        // captured state through an effectively final reference.
        int[] changes = {0};
        live.addOnPropertyChangedCallback(new android.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
                changes[0]++;
            }
        });

        Forum.login("bob", "bob123");
        // Login must fill the existing object rather than replace it, otherwise holders of the old
        // reference would miss the change.
        assertSame(live, UserModel.getInstance().getUserInfo());
        assertEquals(Integer.valueOf(1002), live.getUserId());
        assertEquals("老鲍", live.getNickName());
        assertNotNull(live.getToken());

        // exit clears the id and the token on the same object, but keeps the account name as the
        // last login.
        UserModel.getInstance().exit();
        assertSame(live, UserModel.getInstance().getUserInfo());
        assertNull(live.getUserId());
        assertNull(live.getToken());
        assertEquals("bob", SpManager.getInstance().getLastLogin());
        // The count must be exactly 2 across login and exit. One notification per changed field
        // would push it higher, since login alone sets the id, nickname and token.
        assertEquals(2, changes[0]);
    }

    @Test
    public void readHistoryKeepsRepliesWithTheirQuotes() {
        // blockingFirst waits for the first emission, so the test runs synchronously against topic
        // 102, page 1.
        Topic topic = TopicModel.getInstance().getTopicContent(102, 1, false).blockingFirst();
        List<Topic.DataBean.ReplysBean> replys = topic.getData().getReplys();
        DaoSession session = BaseApplication.getBaseApplication().getDaoSession();
        // Stores scroll position 40, the title and preview, the first reply as the head reply, and
        // the full reply list for topic 102.
        session.getReadHistoryDao().insertOrReplace(new ReadHistory(102L, 40, 1, 1, 2, topic.getData().title,
                topic.getData().preview, replys.subList(0, 1), replys));
        // Clearing the session cache makes load rebuild the entity from the database, so the
        // replies have to survive storage and not just stay in memory.
        session.clear();

        ReadHistory saved = session.getReadHistoryDao().load(102L);
        assertEquals(40, saved.getScrollY());
        assertEquals("房车川西自驾游记", saved.getTitle());
        assertEquals(replys, saved.getReplys());
        // Reply index 3 must quote floors 2 and 3, in that order, which checks that nested quote
        // lists come back intact.
        Topic.DataBean.ReplysBean twoQuotes = saved.getReplys().get(3);
        assertEquals(Arrays.asList(2, 3), Arrays.asList(twoQuotes.getQuote_list().get(0).getFloor(),
                twoQuotes.getQuote_list().get(1).getFloor()));
        // A field nested inside the head reply's user data is compared, so that list must also be
        // stored with its inner objects.
        assertEquals(replys.get(0).userdata.getPhoto(), saved.getHeadReply().get(0).userdata.getPhoto());
    }

    @Test
    public void uploadManyPhotosJoinsThePicturesInOrder() throws IOException {
        // Logs in first, because the token passed to the upload comes from the logged-in user.
        Forum.login("alice", "alice123");
        File dir = BaseApplication.getBaseApplication().getCacheDir();
        List<String> paths = Arrays.asList(file(dir, "first.png"), file(dir, "second.png"));

        // blockingFirst returns the single html string that joins all uploads.
        String html = TopicModel.getInstance().uploadManyPhotos(paths, "1001",
                UserModel.getInstance().getUserInfo().token, 334).blockingFirst();

        // Splitting on "<img" gives one more piece than there are matches. For example, "a<img
        // b<img c" splits into three pieces, so 2 here means exactly two images.
        assertEquals(2, html.split("<img").length - 1);
        assertNotEquals(-1, html.indexOf("first.png"));
        // Both names must appear and the first file's name must come first, so the order of the
        // path list is kept.
        assertEquals(true, html.indexOf("first.png") < html.indexOf("second.png"));
    }

    private static String file(File dir, String name) throws IOException {
        File file = new File(dir, name);
        // try-with-resources closes the stream even when the write throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file's own name, written as UTF-8 bytes, is enough to make the file non-empty.
            out.write(name.getBytes("UTF-8"));
        }
        return file.getAbsolutePath();
    }
}
