/*
 * Runs the app under Robolectric against a StandInServer and records what its first screen shows.
 * The test starts the server and launches the activity the manifest names as launcher. It pumps
 * the main looper for three seconds so start-up replies land, then prints the texts of the
 * activity's window and of each showing dialog. Each of these is also saved as a PNG under
 * target/. The server is stopped even when a step throws.
 */
package com.jaltetix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.stub.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README "Start"): runs the app in its host. Starts the stand-in server, launches the
 * manifest's launcher activity, prints the visible texts and saves screenshots under target/.
 * Run it with {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = TestSupport.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The launcher's class name comes from the manifest, so the test follows whichever
            // activity it names.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs the activity through create, start and resume, so its views are laid out
            // before they are drawn.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // let the start-up requests (version, adverts, map) land
            for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
                // idle runs the tasks queued on the main looper, where request callbacks are
                // delivered; the sleep in between lets background replies arrive.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            System.out.println("== " + launcher.getSimpleName() + " (server " + server.baseUrl() + ")");
            show(activity.getWindow().getDecorView(), "target/start.png");
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    System.out.println("== dialog " + dialog.getClass().getSimpleName());
                    // Every showing dialog writes the same file, so when there are several, the
                    // last one remains.
                    show(dialog.getWindow().getDecorView(), "target/start-dialog.png");
                }
            }
        } finally {
            server.stop();
        }
    }

    private static void show(View root, String png) throws Exception {
        printTexts(root);
        // The bitmap takes the root's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + new File(png).getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Hidden views, and everything under them, are skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
