/*
 * A single test brings the app up by hand for a look at its first screen. It starts the test
 * backend and points the app's URL prefixes at it, and it can preset the saved login. It then
 * resolves and builds the launcher activity and runs any services that launch recorded. After
 * advancing the main looper for a while, it follows one started activity if there is one, prints
 * the screen's views and renders the window to a PNG. main() runs the same test through JUnitCore
 * and turns its outcome into the process exit status.
 */
package com.example.appmessge;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import stubserver.BackendServer;

/**
 * "Start the app": starts the backend stand-in in-process, then the manifest's LAUNCHER activity under
 * Robolectric; follows the screen it opens, prints that screen's view tree (ids, texts) and saves
 * target/screens/launch.png. -Dlogin=<mobile> starts it logged in as that parent. Surefire's default
 * includes skip it: `mvn -q test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Port 0 lets the server bind any free port; the two prefixes are set before any activity
        // is built, so they already hold the server's addresses at launch.
        BackendServer server = BackendServer.start(0, true);
        HttpConnectionUtil.HTTP_URL_PREFIX = server.url();
        HttpConnectionUtil.FILE_URL_PREFIX = server.fileUrl();
        Context ctx = RuntimeEnvironment.getApplication();
        // An absent or empty -Dlogin leaves the preferences untouched.
        String login = System.getProperty("login", "");
        if (!login.isEmpty()) {
            // Unlike AppTest.login, only the mobile and isLogin are written, with no
            // discriminationCode; commit() writes synchronously, so the values exist before the
            // launcher reads them.
            ctx.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                    .putString("dianhuahaoma", login).putInt("isLogin", 1).commit();
        }
        // The query matches activities that declare ACTION_MAIN with CATEGORY_LAUNCHER in this
        // package; get(0) takes the first match and throws if there is none.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(intent, 0);
        String name = found.get(0).activityInfo.name;
        // setup() drives create, start, post-create, resume and visible, so the first screen's
        // startup work has run before the recorded services are collected.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        // Robolectric records started services without running them: run them, and let them load for a while.
        for (Intent svc; (svc = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            // Each recorded intent is run by creating its service class by name;
            // getNextStartedService removes the intent from the queue, so the loop ends once the
            // queue is empty, including services started by these services.
            Robolectric.buildService(Class.forName(svc.getComponent().getClassName()).asSubclass(Service.class), svc).create();
        }
        // 40 rounds of 250 ms looper time and 50 ms real sleep give 10 s of main-thread time and
        // about 2 s of wall time for background threads to reply.
        for (int i = 0; i < 40; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
        // Only one hop is followed: a screen started by this second activity is not built.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("Started " + name + ", showing " + activity.getClass().getName() + " (server " + server.url() + ")");
        // android.R.id.content holds the activity's own layout, so the dump leaves out the window
        // decor.
        dump(activity.findViewById(android.R.id.content), "  ");
        View root = activity.getWindow().getDecorView();
        // The decor view was laid out by setup() from the configured w360dp-h640dp-xhdpi
        // qualifiers; createBitmap throws if either size is 0, and NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory; mkdirs creates target/screens
        // when it is absent.
        File png = new File("target/screens/launch.png").getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png);
        server.stop();
    }

    /**
     * Prints one line per view, depth first, two spaces deeper per level: the simple class name,
     * then #entry-name if the id resolves, then the quoted text for any TextView, including Button
     * and EditText.
     */
    private static void dump(View v, String indent) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            // Ids with no resource entry make getResourceEntryName throw
            // Resources.NotFoundException, a RuntimeException; the line then prints without an id.
            try { id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException ignored) { }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    /** Entry point for `exec:exec@launch`. */
    public static void main(String[] args) {
        // The test runs outside Maven's runner; each failure's trace goes to stderr, and the exit
        // status is 0 only if every test passed, so exec reports a failed launch.
        Result r = JUnitCore.runClasses(LaunchApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
