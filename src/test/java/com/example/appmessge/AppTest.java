package com.example.appmessge;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh backend stand-in (with its seed) per test, the app pointed at it,
 * and helpers to log a parent in, let UpdService fill the caches and wait for background work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public abstract class AppTest {
    /** The seeded parent: bound to a child device, never paid, its trial ended. */
    public static final String PARENT_MOBILE = "13800000001";

    // The app and the stand-in read the clock: tests run in the time zone where it is nearest midday now and not
    // the 1st of a month (screens refuse locks near midnight, a test turns the track's day wheel back one row), one
    // zone for the whole run, set before any stand-in starts.
    static {
        if (System.getProperty("appmessge.testZone") == null) {
            Instant now = Instant.now();
            ZoneOffset best = null;
            for (int hours = -12; hours <= 14; hours++) {
                ZoneOffset zone = ZoneOffset.ofHours(hours);
                if (now.atZone(zone).getDayOfMonth() != 1 && (best == null
                        || Math.abs(now.atZone(zone).getHour() - 12) < Math.abs(now.atZone(best).getHour() - 12))) {
                    best = zone;
                }
            }
            System.setProperty("appmessge.testZone", best.getId());
        }
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.of(System.getProperty("appmessge.testZone"))));
    }

    protected BackendServer server;
    protected Context context;

    @Before
    public void startServer() {
        server = BackendServer.start(0, true);
        HttpConnectionUtil.HTTP_URL_PREFIX = server.url();
        HttpConnectionUtil.FILE_URL_PREFIX = server.fileUrl();
        context = RuntimeEnvironment.getApplication();
        // the click guard's statics outlive a test while the clock restarts: forget earlier clicks
        for (String f : new String[]{"lastClickTime", "lastClickTime2"}) {
            ReflectionHelpers.setStaticField(DesbuttonOnclick.class, f, -1000L);
        }
    }

    /** Clicks a view as a user would, after the click guard's half second. */
    protected void click(View v) {
        idle(600);
        v.performClick();
        idle(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Marks the parent logged in on this device, as the login screen does. */
    protected void login(String mobile) {
        context.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                .putString("dianhuahaoma", mobile)
                .putString("discriminationCode", String.valueOf(server.rows(
                        "SELECT identificationCode FROM patriarch WHERE mobile = ?", mobile).get(0).get("identificationCode")))
                .putInt("isLogin", 1).commit();
    }

    /** Makes the seeded parent a member for 20 days, as a purchase would (tests only: the seed never paid). */
    protected void member() {
        server.exec("UPDATE patriarch SET isMember = 1, memberType = 2, endDate = FORMATDATETIME(DATEADD('DAY', 20, LOCALTIMESTAMP),"
                + " 'yyyy-MM-dd HH:mm:ss') WHERE mobile = ?", PARENT_MOBILE);
    }

    /** Logs the parent in and runs UpdService until its first load has written the caches the screens read. */
    protected void loginAndLoad(String mobile) {
        login(mobile);
        Robolectric.buildService(UpdService.class).create();
        waitFor(() -> FileCacheUtil.getCache(context, mobile + "patriarch.txt") != null
                && context.getSharedPreferences(mobile + "data", Context.MODE_PRIVATE).getInt("loadIndex", 0) == 1);
        idle(3000);
    }

    /** Runs the services the app has started since the last call (Robolectric only records startService). */
    protected void runStartedServices() {
        for (Intent svc; (svc = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            try {
                Robolectric.buildService(Class.forName(svc.getComponent().getClassName()).asSubclass(Service.class), svc).create();
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent.setClass(context, cls));
        T activity = c.setup().get();
        idle(0);
        return activity;
    }

    /** Runs the main looper (and lets background threads work) until the condition holds, or fails after 15 s. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            idle(100);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Advances the main looper's clock by the given time, running what falls due. */
    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The activity the given one started last (and forgets it). */
    protected static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The dialog shown last. */
    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the app's MyToast dialog, in either of its two layouts (or any latest dialog with such a view), or null. */
    protected static String toast() {
        Dialog d = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.tv_ald_message2, R.id.tv_ald_message3}) {
            View v = d == null ? null : d.findViewById(id);
            if (v instanceof TextView) return ((TextView) v).getText().toString();
        }
        return null;
    }
}
