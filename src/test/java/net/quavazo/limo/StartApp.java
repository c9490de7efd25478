/*
 * Launches whichever activity the manifest marks as the launcher, under Robolectric with native
 * graphics on a 360x640dp xhdpi screen, then prints the visible texts and saves a PNG of the
 * window. The single test finds the launcher intent through the package manager and grants
 * storage, camera and audio permissions. It then builds that activity and steps the main looper
 * until a visible RecyclerView has rows or 10 s pass. rows() and print() both walk the view tree
 * recursively from the decor view. step() alternates looper idling with real sleeps so work on
 * other threads can post its results back.
 */
package net.quavazo.limo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not part of the test run (its name matches no surefire include): starts the forum
 * server stand-in, opens the app through the manifest's launcher entry with the permissions granted,
 * lets the first lists load, prints the visible texts and writes target/start.png.
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Forum.start();
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so permission checks made while it starts already
        // see these as granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // If the manifest had no launcher entry this would be null and the next line would throw a
        // NullPointerException.
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        Class<? extends Activity> launcherClass = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // decor view is laid out before the loop below.
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        View root = activity.getWindow().getDecorView();

        // the first lists: wait up to 10 s for rows, then a little for the pictures
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && rows(root) == 0) step();
        // Twenty more steps give roughly one further second of real time.
        for (int i = 0; i < 20; i++) step();

        System.out.println("== " + info.activityInfo.name);
        print(root);
        // The size comes from the layout done by setup(): at 360dp by 640dp and xhdpi (2x) this is
        // 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path is resolved against the working directory, and the target folder must
        // already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== target/start.png " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    private static void step() throws InterruptedException {
        // idle() runs the main-looper tasks that are due without moving the clock, and the sleep
        // gives other threads time to post more.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }

    /** rows shown by the visible lists */
    private static int rows(View view) {
        // isShown() is false when this view or any ancestor is not visible, so lists on hidden
        // pages count zero.
        if (!view.isShown()) return 0;
        // Counts the row views currently attached, not the adapter's items, and does not descend
        // into the rows.
        if (view instanceof RecyclerView) return ((RecyclerView) view).getChildCount();
        int rows = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) rows += rows(((ViewGroup) view).getChildAt(i));
        }
        return rows;
    }

    private static void print(View view) {
        // getGlobalVisibleRect returns false when the view is clipped out entirely, so rows
        // scrolled off-screen print nothing.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        // Empty TextViews are skipped; EditTexts are TextViews too and print their content.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
