package net.quavazo.limo;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import net.quavazo.limo.data.bean.UserInfo;
import net.quavazo.limo.data.sp.SpManager;
import net.quavazo.limo.net.RetrofitManager;
import net.quavazo.limo.net.response.LoginResponse;

import org.robolectric.RuntimeEnvironment;

import server.ForumServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the forum server stand-in on the base_url port, waiting for IO, the login state
 * (SpManager outlives a test, so a test that depends on it sets it first) and pulling a list.
 */
public class Forum {

    /**
     * Starts the server once per JVM. A Robolectric sandbox has its own copy of ForumServer, so a
     * port already bound by an earlier sandbox's server means that server is used.
     */
    public static void start() {
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        try {
            ForumServer.start(port);
        } catch (UncheckedIOException e) {
            if (!(e.getCause() instanceof BindException)) throw e;
        }
    }

    /** Stops the server, as a lost network does; Forum.start() brings a freshly seeded one back. */
    public static void stop() {
        ForumServer.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort()).stop();
    }

    /**
     * Idles the main looper and sleeps in small steps until the condition holds; fails after 10 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Logs in through UserApi.login and stores the user as LoginActivity does.
     */
    public static void login(String userName, String password) {
        LoginResponse response = RetrofitManager.getInstance().getUserApi().login(userName, password, "android").blockingFirst();
        if (response.getFlag() != 1) throw new AssertionError(response.getErrMessage());
        SpManager.getInstance().insertUserInfo(response.getData());
    }

    public static void logout() {
        SpManager.getInstance().insertUserInfo(new UserInfo());
    }

    /** a finger drag over the refresh layout: dy > 0 pulls down (refresh), dy < 0 pulls up (more) */
    public static void pull(View refreshLayout, float dy) {
        float x = refreshLayout.getWidth() / 2f, y = refreshLayout.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** scrolls the list to its end and pulls up there */
    public static void pullUp(View refreshLayout, RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        pull(refreshLayout, -300 * rv.getResources().getDisplayMetrics().density);
    }
}
