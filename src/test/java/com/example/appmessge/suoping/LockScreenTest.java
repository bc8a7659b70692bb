/*
 * Robolectric tests that drive the lock-screen screen, the lock-record screen and the parent home
 * screen through real clicks, touch drags and activity results. Each test then checks the rows
 * written to the shared test database, along with the dialogs, toasts and intents the screens
 * produce. Tests seed or change rows through server.exec, log a parent in with loginAndLoad, and
 * only then start a screen, so the screen loads the state the test prepared. The private helpers
 * wrap the recurring steps: finding dialog text by walking view trees, dragging PickerView
 * columns, opening the duration and week dialogs, and handing back a fake zxing scan result. Work
 * the screens finish in the background is awaited with waitFor, not asserted at once.
 */
package com.example.appmessge.suoping;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.appmessge.AppTest;
import com.example.appmessge.R;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.erweima.QrCodeActivity;
import com.example.appmessge.bean.gerenzhongxin.parent.AddContactsActivity;
import com.example.appmessge.bean.homepage.parent.ParenthomepageActivity;
import com.example.appmessge.bean.member.MemberCenterActivity;
import com.example.appmessge.bean.suoping.parent.LockscreenManagementJZActivity2;
import com.example.appmessge.bean.suoping.parent.LockscreenRecordActivity;
import com.example.appmessge.shijian_kongjian.PickerView;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding a child's phone by its QR code (from the lock screen), lock now, scheduled locks, lock records. */
public class LockScreenTest extends AppTest {

    /** The features here are for members: the seeded parent, who never paid, becomes one. */
    @Before
    public void asMember() {
        member();
    }

    /** A second parent with no child: trial member who has never bound one. */
    private static final String MOTHER = "13800000002";
    /**
     * Every accepted scan text in these tests starts with this. The bind tests show the screen
     * checks what follows it: another host gives "请扫描正确二维码", a leading 2 instead of 1 gives
     * "请扫描孩子安装码", and an unknown code after "%" gives "未查询到孩子信息".
     */
    private static final String PREFIX = "http://bindsite.example/-";

    /**
     * Adds parent row id 2, which the bind assertions query. Its binDingChildId of 0 is the
     * no-child state that makes the lock screen show the bind guide in bindGuide.
     */
    private void addMother() {
        server.exec("INSERT INTO patriarch (id, binDingChildId, patriarchName, mobile, part, isMember, isNewUser, identificationCode, invitationCode, endDate) "
                + "VALUES (2, 0, '妈妈', ?, 2, -1, 0, '654321', 'm0m0m0', '2099-01-01 00:00:00')", MOTHER);
    }

    /** The child's phone reports in (or, with an old time, has not for long: "脱管"). */
    private void childReported(String time) {
        // Only child 1's nowele row is touched, so only that device's "脱管" state changes. Passing
        // the current time keeps it counted as reporting, and a time in 2000 makes it unmanaged.
        server.exec("UPDATE nowele SET updateTime = ? WHERE childId = 1", time);
    }

    /**
     * Shifts today by the given number of days, then formats in the default time zone. For
     * example, now(-1, "yyyy-MM-dd") gives yesterday's date and now(0, "yyyy-MM-dd HH:mm:ss")
     * gives the current moment, which is how the tests compare dates the screens write.
     */
    private static String now(int days, String format) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(format).format(c.getTime());
    }

    /**
     * Returns the first value of the first row, or null when nothing matches; callers query a
     * single column, so the map's order does not matter. Values keep the type the database
     * returns, so assertEquals(2, cell(...)) compares boxed Integers and passes only if the column
     * comes back as an Integer.
     */
    private Object cell(String sql, Object... params) {
        List<Map<String, Object>> rows = server.rows(sql, params);
        return rows.isEmpty() ? null : rows.get(0).values().iterator().next();
    }

    /** The last shown dialog holding a text that contains the text (line breaks ignored), or null. */
    private Dialog dialogWith(String text) {
        // Scans newest first, so when several shown dialogs contain the text, the latest one wins;
        // dialogs already dismissed are skipped.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            // Line breaks are stripped from the search text here and from each view's text in
            // find, so "已超限定值！\n每天…" matches however the dialog breaks its lines.
            if (d.isShowing() && find(d.getWindow().getDecorView(), text.replace("\n", "")) != null) return d;
        }
        return null;
    }

    /**
     * Depth-first search that returns the first TextView (EditText and Button included) whose text
     * contains the search text. It matches by containment, so a prefix such as "扫码成功！" finds the
     * longer confirmation message.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().replace("\n", "").contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private Dialog waitDialog(String text) {
        // waitFor's condition only yields true or false, so the dialog is looked up again once it
        // has appeared.
        waitFor(() -> dialogWith(text) != null);
        return dialogWith(text);
    }

    /** Rolls a picker column (0 = first shown of columns) by steps items, as a finger drag does. */
    private void roll(PickerView pv, int column, int columns, int steps) {
        // Lets the picker be laid out before its width and height are read.
        idle(100);
        // x is the centre of the chosen column: column 1 of 2 on a 400-pixel-wide picker gives x =
        // 300. The drag starts at the vertical centre and moves up by steps fifths of the height,
        // treating a fifth as one item; with height 500 and steps 10, y = 250 - 1000 = -750. A
        // negative steps value drags downwards.
        float x = pv.getWidth() * (column + 0.5f) / columns, cy = pv.getHeight() / 2f, y = cy - steps * pv.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        // Down, move and up are spread over two seconds of event time, and idle(2000) afterwards
        // gives the picker time to settle on its new item before the caller reads or confirms it.
        pv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, cy, 0));
        pv.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, y, 0));
        pv.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y, 0));
        idle(2000);
    }

    private LockscreenManagementJZActivity2 openLock() {
        // The name passed here is the one the "脱管" dialogs quote as 『儿子』.
        return start(LockscreenManagementJZActivity2.class, new Intent().putExtra("childName", "儿子"));
    }

    /** Picks the lock-now duration in the bottom picker and confirms it. */
    private void pickDuration(LockscreenManagementJZActivity2 a, int hours, int minutes) {
        // With no scheduled-lock mode checked, the limit row opens the duration picker; once
        // ljs2_cb_useLimit is checked, the same row opens the week dialog instead (see
        // weekDialog).
        click(a.findViewById(R.id.ljs2_ll_setLimit));
        Dialog d = dialog();
        PickerView pv = d.findViewById(R.id.pv_time);
        // Column 0 holds hours and column 1 minutes. A zero skips the roll, so that column keeps
        // its starting item.
        if (hours > 0) roll(pv, 0, 2, hours);
        if (minutes > 0) roll(pv, 1, 2, minutes);
        click(d.findViewById(R.id.ok));
    }

    private void submit(LockscreenManagementJZActivity2 a, String message) {
        ((EditText) a.findViewById(R.id.ljs2_et_setMsg)).setText(message);
        // Whatever the press leads to, whether a success, refusal or gate dialog, is checked by
        // the caller.
        click(a.findViewById(R.id.ljs2_tv_addLock));
    }

    /** A parent without a child asks to lock: the gate offers the bind guide; returns its scan button. */
    private View bindGuide(LockscreenManagementJZActivity2 lock) {
        // Ten minutes clears the five-minute minimum, so the add press reaches the membership and
        // child gate rather than a duration refusal.
        pickDuration(lock, 0, 10);
        click(lock.findViewById(R.id.ljs2_tv_addLock));
        // Accepting the trial-period dialog opens the next dialog, whose button the tests use to
        // start scanning.
        click(waitDialog("当前为3天免费会员特权体验期").findViewById(R.id.btn_ald_yes24));
        return dialog().findViewById(R.id.tv_zhidaole);
    }

    private void grantCamera() {
        // With CAMERA granted on the shadow application, the scan button opens the scanner
        // directly instead of asking for the permission first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Opens the scanner and hands it a scanned text back as zxing's capture activity returns it. */
    private void scan(Activity a, View scanButton, String contents) {
        // A null button means the scanner was already started some other way, as after the
        // permission result in bindRefusesBadCodesAndRemarks.
        if (scanButton != null) click(scanButton);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // Checks that the scanner is QrCodeActivity started with zxing's request code;
        // receiveResult below relies on that intent and code to reach the handler that parses the
        // result.
        assertEquals(QrCodeActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(IntentIntegrator.REQUEST_CODE, started.requestCode);
        // The intent mimics zxing's returned result; null contents stand for a failed scan, which
        // the screen answers with "扫描失败!".
        Intent result = new Intent("com.google.zxing.client.android.SCAN")
                .putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, result);
        // Runs the work posted while the result was handled, so callers can check toasts and
        // dialogs at once.
        idle(0);
    }

    // ---------------------------------------------------------------- bind by QR code

    @Test
    public void bindFromTheLockScreenThenHomeShowsTheChild() {
        addMother();
        loginAndLoad(MOTHER);
        ParenthomepageActivity home = start(ParenthomepageActivity.class, new Intent());
        // The home lock button starts the lock screen. The started intent is kept so it can open
        // that screen and later carry its result back to home.
        click(home.findViewById(R.id.ph_tv_lock));
        Intent toLock = shadowOf(home).getNextStartedActivity();
        LockscreenManagementJZActivity2 lock = start(LockscreenManagementJZActivity2.class, toLock);
        grantCamera();
        scan(lock, bindGuide(lock), PREFIX + "1%M3N8R5");
        // The confirm dialog names the scanned device; accepting it opens the remark dialog.
        click(waitDialog("扫码成功！确定要绑定【HUAWEI nova 9】孩子端设备？").findViewById(R.id.queren));
        Dialog remark = dialog();
        ((EditText) remark.findViewById(R.id.view_bd)).setText("女儿");
        click(remark.findViewById(R.id.queren_bd));
        // After the remark is accepted, the lock screen closes with result code 2, which home
        // receives below.
        assertTrue(lock.isFinishing());
        assertEquals(2, shadowOf(lock).getResultCode());

        // The bind is stored on both sides: parent 2 points to child 2 and child 2 points back to
        // parent 2, with the remark as its nickname.
        assertEquals(2, cell("SELECT binDingChildId FROM patriarch WHERE id = 2"));
        assertEquals(2, cell("SELECT relevancePatriarchId FROM child_table WHERE id = 2"));
        assertEquals("女儿", cell("SELECT nickname FROM child_table WHERE id = 2"));
        // The bind record is written asynchronously, so it is awaited rather than asserted at
        // once.
        waitFor(() -> server.rows("SELECT * FROM bind_record WHERE parentId = 2 AND childId = 2").size() == 1);
        assertEquals(1, context.getSharedPreferences("2data", Context.MODE_PRIVATE).getInt("showPowerAll2", 0));

        // Returning code 2 to home and running the services it started makes home reload, after
        // which its child label shows the new remark name.
        shadowOf(home).receiveResult(toLock, 2, new Intent());
        runStartedServices();
        waitFor(() -> ((TextView) home.findViewById(R.id.ph_tv_child)).getText().toString().contains("女儿"));
    }

    @Test
    public void bindRefusesBadCodesAndRemarks() {
        addMother();
        loginAndLoad(MOTHER);
        LockscreenManagementJZActivity2 lock = openLock();
        View scanButton = bindGuide(lock);
        // no camera permission yet: asked for, and the scanner opens once it is granted
        click(scanButton);
        assertEquals("请打开相机权限，才能使用扫码绑定功能,如已打开，请忽略", ShadowToast.getTextOfLatestToast());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(lock).getNextStartedActivity().getAction());
        grantCamera();
        // Request code 8899 with a grant result of 0 is the path that opens the scanner, so the
        // next scan passes no button.
        lock.onRequestPermissionsResult(8899, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        scan(lock, null, "http://qrcode.example/-1%M3N8R5");
        assertEquals("请扫描正确二维码", ShadowToast.getTextOfLatestToast());
        scan(lock, scanButton, PREFIX + "2%M3N8R5");
        assertEquals("请扫描孩子安装码", ShadowToast.getTextOfLatestToast());
        scan(lock, scanButton, null);
        assertEquals("扫描失败!", ShadowToast.getTextOfLatestToast());
        scan(lock, scanButton, PREFIX + "1%ZZ9ZZ9");
        // An unknown code is only refused after a lookup, so the toast is awaited.
        waitFor(() -> "未查询到孩子信息".equals(ShadowToast.getTextOfLatestToast()));

        scan(lock, scanButton, PREFIX + "1%M3N8R5");
        click(waitDialog("扫码成功！").findViewById(R.id.queren));
        Dialog remark = dialog();
        EditText name = remark.findViewById(R.id.view_bd);
        // Each pair is a remark and the refusal dialog it must raise: empty text, text with a
        // sensitive word, and text with punctuation.
        String[][] refused = {{"", "备注名不能为空"}, {"去死", "您输入的”去死”为敏感词汇，请重新录入"}, {"小红!", "备注名不可含有标点\n及特殊符号"}};
        for (String[] r : refused) {
            name.setText(r[0]);
            click(remark.findViewById(R.id.queren_bd));
            assertNotNull(r[1], dialogWith(r[1]));
        }
        // Cancelling the remark keeps the screen open and child 2 unbound, so relevancePatriarchId
        // stays 0.
        click(remark.findViewById(R.id.quxiao_bd));
        assertFalse(lock.isFinishing());
        assertEquals(0, cell("SELECT relevancePatriarchId FROM child_table WHERE id = 2"));

        // the phone is already bound to this parent
        server.exec("UPDATE child_table SET relevancePatriarchId = 2 WHERE id = 2");
        // Scanning a device already bound to this parent stops at a dialog before any confirm
        // step.
        scan(lock, scanButton, PREFIX + "1%M3N8R5");
        waitDialog("本孩子设备已绑定，无需重复操作!");
    }

    @Test
    public void takingOverAChildBoundToAnotherParentMovesItAndLeavesAMessage() {
        addMother();
        loginAndLoad(MOTHER);
        LockscreenManagementJZActivity2 lock = openLock();
        grantCamera();
        // This code belongs to child 1, which is bound to the seeded parent, so the first dialog
        // asks whether to take it over.
        scan(lock, bindGuide(lock), PREFIX + "1%K7P2Q9");
        click(waitDialog("当前孩子设备【Redmi Note 11】已被【爸爸】绑定,是否确定接管").findViewById(R.id.queren));
        Dialog remark = dialog();
        ((EditText) remark.findViewById(R.id.view_bd)).setText("宝贝");
        click(remark.findViewById(R.id.queren_bd));
        assertEquals(2, shadowOf(lock).getResultCode());

        // Taking over moves child 1 to parent 2, and parent 1's binDingChildId falls to 0.
        assertEquals(2, cell("SELECT relevancePatriarchId FROM child_table WHERE id = 1"));
        assertEquals("宝贝", cell("SELECT nickname FROM child_table WHERE id = 1"));
        assertEquals(1, cell("SELECT binDingChildId FROM patriarch WHERE id = 2"));
        assertEquals(0, cell("SELECT binDingChildId FROM patriarch WHERE id = 1"));
        // The old bind record id 1 is closed with an unbindTime, while a new open record for
        // parent 2 appears.
        assertNotNull(cell("SELECT unbindTime FROM bind_record WHERE id = 1"));
        waitFor(() -> server.rows("SELECT * FROM bind_record WHERE parentId = 2 AND childId = 1 AND unbindTime IS NULL").size() == 1);
        // A 换绑成功 message is written for child 1, and its text ends with the new parent's name.
        waitFor(() -> server.rows("SELECT * FROM message WHERE contentTitle = '换绑成功'").size() == 1);
        assertEquals(1, cell("SELECT childId FROM message WHERE contentTitle = '换绑成功'"));
        assertTrue(((String) cell("SELECT contentText FROM message WHERE contentTitle = '换绑成功'")).endsWith("被【妈妈】绑定"));
    }

    // ---------------------------------------------------------------- lock now

    @Test
    public void lockNowWritesTheTemporaryLockItsMessageAndFlag() {
        loginAndLoad(PARENT_MOBILE);
        // A fresh report keeps the device out of the "脱管" state, so the add press goes straight to
        // success.
        childReported(now(0, "yyyy-MM-dd HH:mm:ss"));
        LockscreenManagementJZActivity2 lock = openLock();
        EditText msg = lock.findViewById(R.id.ljs2_et_setMsg);
        // The first suggestion fills the message box once loaded; waiting for it makes sure the
        // suggestions are in place before the preset is clicked.
        waitFor(() -> "先完成作业再玩哦".equals(msg.getText().toString()));
        pickDuration(lock, 0, 5);
        TextView preset = lock.findViewById(R.id.ljs2_tv_msgTwo);
        waitFor(() -> "该休息一下眼睛了".equals(preset.getText().toString()));
        // Clicking the second suggestion replaces the message, and that text is what gets saved
        // below.
        click(preset);
        click(lock.findViewById(R.id.ljs2_tv_addLock));
        assertNotNull(dialogWith("临时锁屏数据设置成功！"));

        // The change flag for temporary locks on child 1 is set to 1.
        waitFor(() -> Integer.valueOf(1).equals(cell("SELECT temporaryLock FROM table_update WHERE childId = 1")));
        // The new lock has lstatu 0, the five minutes picked, and today's date.
        Map<String, Object> t = server.rows("SELECT * FROM temporary_lock WHERE relevanceChildId = 1 AND lstatu = 0").get(0);
        assertEquals(5, t.get("lockscreenduration"));
        assertEquals(now(0, "yyyy-MM-dd"), t.get("lockcreendata"));
        // The chosen message is saved with state 1, and it is the only parental_message row for
        // child 1.
        assertEquals("该休息一下眼睛了", cell("SELECT messege FROM parental_message WHERE childId = 1 AND state = 1"));
        assertEquals(1, server.rows("SELECT * FROM parental_message WHERE childId = 1").size());
        waitFor(() -> server.rows("SELECT * FROM message WHERE childId = 1 AND contentTitle = '临时锁屏通知'").size() == 1);
    }

    @Test
    public void changingTheSuggestedMessagesWorksWithOnlyOne() {
        // Leaves a single shared suggestion (childId 0, id 1). With only that one, the change
        // button fills all four slots with it instead of failing.
        server.exec("DELETE FROM parental_message WHERE childId = 0 AND id > 1");
        loginAndLoad(PARENT_MOBILE);
        LockscreenManagementJZActivity2 lock = openLock();
        TextView one = lock.findViewById(R.id.ljs2_tv_msgOne);
        waitFor(() -> "先完成作业再玩哦".equals(one.getText().toString()));
        click(lock.findViewById(R.id.ljs2_tv_change));
        for (int id : new int[]{R.id.ljs2_tv_msgOne, R.id.ljs2_tv_msgTwo, R.id.ljs2_tv_msgThree, R.id.ljs2_tv_msgFour}) {
            assertEquals("先完成作业再玩哦", ((TextView) lock.findViewById(id)).getText().toString());
        }
    }

    @Test
    public void lockNowChecksDurationMessageContactsAndRunningLocks() {
        loginAndLoad(PARENT_MOBILE);
        LockscreenManagementJZActivity2 lock = openLock();
        // 23 hours 59 minutes runs past today's end, and 3 minutes is below the 5-minute minimum;
        // each choice is refused as soon as the picker is confirmed.
        pickDuration(lock, 23, 59);
        assertNotNull(dialogWith("锁屏时长请勿超过今日23:59分"));
        pickDuration(lock, 0, 3);
        assertNotNull(dialogWith("锁屏时长至少为5分钟"));

        pickDuration(lock, 0, 10);
        // Refused messages: empty text, a sensitive word inside longer text, and text with a
        // quote, semicolon and dashes.
        String[][] refused = {{"", "锁屏寄语不能为空"}, {"别去死", "您输入的”去死”为敏感词汇，请重新录入"}, {"ok';--", "请重新输入寄语"}};
        for (String[] r : refused) {
            submit(lock, r[0]);
            assertNotNull(r[1], dialogWith(r[1]));
        }
        // no emergency contact yet: off to fill them in
        String contacts = FileCacheUtil.getCache(context, "1allContact.txt");
        FileCacheUtil.setCache("null", context, "1allContact.txt", 0);
        submit(lock, "休息一下");
        click(waitDialog("首次使用平台用户需完善孩子手机紧急联系人的信息").findViewById(R.id.zhidaole));
        Intent toContacts = shadowOf(lock).getNextStartedActivity();
        assertEquals(AddContactsActivity.class.getName(), toContacts.getComponent().getClassName());
        assertEquals(1, toContacts.getIntExtra("childId", 0));
        // Being sent to fill in contacts saves no lock.
        assertEquals(0, server.rows("SELECT * FROM temporary_lock WHERE lstatu = 0").size());

        // the child's phone has not reported for long: saved, but "脱管"
        FileCacheUtil.setCache(contacts, context, "1allContact.txt", 0);
        childReported("2000-01-01 00:00:00");
        submit(lock, "休息一下");
        waitDialog("当前『儿子』设备处于“脱管”状态");
        waitFor(() -> server.rows("SELECT * FROM temporary_lock WHERE lstatu = 0").size() == 1);

        // that lock now runs: another one is refused, also once the screen is opened again and has loaded
        pickDuration(lock, 0, 10);
        assertNotNull(dialogWith("当前正在执行【临时】锁屏"));
        // many old texts: the lock messages arrive well after today's locks
        server.exec("INSERT INTO parental_message (childId, messege, state) SELECT 1, '早点睡觉', 0 FROM SYSTEM_RANGE(1, 20000)");
        LockscreenManagementJZActivity2 again = openLock();
        waitFor(() -> "休息一下".equals(((EditText) again.findViewById(R.id.ljs2_et_setMsg)).getText().toString()));
        // Lets the reopened screen finish its slower loading before the check.
        idle(1000);
        // Clears the shown-dialog list, so the earlier refusal from the first screen cannot
        // satisfy the next dialogWith.
        ShadowDialog.reset();
        pickDuration(again, 0, 10);
        assertNotNull(dialogWith("当前正在执行【临时】锁屏"));
    }

    @Test
    public void aNonMemberIsStoppedOnTheLockAndRecordScreens() {
        // Overrides the membership set by @Before, so parent 1 is a non-member in this test only.
        server.exec("UPDATE patriarch SET isMember = 0 WHERE id = 1");
        loginAndLoad(PARENT_MOBILE);
        LockscreenManagementJZActivity2 lock = openLock();
        pickDuration(lock, 0, 10);
        submit(lock, "休息一下");
        click(waitDialog("您还未开通会员？所有操作结果不生效").findViewById(R.id.btn_ald_yes24));
        // Accepting the dialog starts the member centre with request code 9966, and no lock is
        // saved.
        ShadowActivity.IntentForResult toMember = shadowOf(lock).getNextStartedActivityForResult();
        assertEquals(MemberCenterActivity.class.getName(), toMember.intent.getComponent().getClassName());
        assertEquals(9966, toMember.requestCode);
        assertEquals(0, server.rows("SELECT * FROM temporary_lock WHERE lstatu = 0").size());

        LockscreenRecordActivity rec = start(LockscreenRecordActivity.class, new Intent());
        click(rec.findViewById(R.id.jilu_dateXz));
        // Confirming a date on the record screen hits the same membership gate.
        click(dialog().findViewById(R.id.gds_ok));
        assertNotNull(dialogWith("您还未开通会员？所有操作结果不生效"));
    }

    // ---------------------------------------------------------------- scheduled locks

    /** The week day days from today as the screen numbers them (0 = Sunday); slots on later days never run now. */
    private static int dayAfter(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        // DAY_OF_WEEK counts Sunday as 1, so subtracting 1 gives 0 for Sunday, and Monday (2)
        // gives 1.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Indexed by dayAfter's numbering, so index 0 is the weekSeven tab, which stands for Sunday.
     */
    private static final int[] WEEK_TABS = {R.id.lsd_tv_weekSeven, R.id.lsd_tv_weekOne, R.id.lsd_tv_weekTwo,
            R.id.lsd_tv_weekThree, R.id.lsd_tv_weekFour, R.id.lsd_tv_weekFive, R.id.lsd_tv_weekSix};

    /** Opens the week dialog of the scheduled locks on the given day; returns it. */
    private Dialog weekDialog(LockscreenManagementJZActivity2 lock, int day) {
        click(lock.findViewById(R.id.ljs2_ll_setLimit));
        Dialog week = dialog();
        // Clicking the tab selects the day whose slots are listed and added to.
        click(week.findViewById(WEEK_TABS[day]));
        return week;
    }

    /** Adds a slot from..to (whole hours) in the week dialog. */
    private void addSlot(Dialog week, int from, int to) {
        click(week.findViewById(R.id.lsd_iv_addLock));
        Dialog cal = dialog();
        // Only the hour column of each picker is rolled. Zero leaves the starting item, so
        // addSlot(week, 0, 0) gives equal start and end times.
        if (from > 0) roll(cal.findViewById(R.id.pv_time), 0, 2, from);
        if (to > 0) roll(cal.findViewById(R.id.pv_time2), 0, 2, to);
        click(cal.findViewById(R.id.lsc_btn_ok));
    }

    @Test
    public void scheduledLockIsSavedThenDeleted() {
        loginAndLoad(PARENT_MOBILE);
        childReported(now(0, "yyyy-MM-dd HH:mm:ss"));
        int day = dayAfter(1);
        LockscreenManagementJZActivity2 lock = openLock();
        click(lock.findViewById(R.id.ljs2_cb_useLimit));   // 在校锁
        // The slot is set for tomorrow, so it is not running while the test continues.
        addSlot(weekDialog(lock, day), 8, 12);
        submit(lock, "在校好好学习");
        assertNotNull(dialogWith("定时锁屏数据设置成功！"));
        waitFor(() -> Integer.valueOf(1).equals(cell("SELECT timingLock FROM table_update WHERE childId = 1")));
        Map<String, Object> t = server.rows("SELECT * FROM timing_lock WHERE relevanceChildId = 1 AND lstatu = 0").get(0);
        // In 在校锁 mode, lockType is 4; the duration of 240 minutes is (12 - 8) × 60.
        assertEquals(day, t.get("lockcreenday"));
        assertEquals("08:00", t.get("startTime"));
        assertEquals("12:00", t.get("endtime"));
        assertEquals(4, t.get("lockType"));
        assertEquals(240, t.get("lockscreenduration"));
        // The scheduled message is saved with state 4, which matches this lock type.
        waitFor(() -> "在校好好学习".equals(cell("SELECT messege FROM parental_message WHERE childId = 1 AND state = 4")));

        // The flag is reset so the later wait for 1 shows that deleting raised it again.
        server.exec("UPDATE table_update SET timingLock = 0 WHERE childId = 1");
        lock = openLock();
        click(lock.findViewById(R.id.ljs2_cb_useLimit));
        ListView slots = weekDialog(lock, day).findViewById(R.id.lsd_lv_lock);
        waitFor(() -> slots.getAdapter().getCount() == 1);
        // The row is built straight from the adapter so its delete button can be clicked without
        // scrolling the list.
        View row = slots.getAdapter().getView(0, null, slots);
        assertEquals("08:00 ~ 12:00", ((TextView) row.findViewById(R.id.ald_item_tv_lockTime)).getText().toString());
        click(row.findViewById(R.id.ald_item_ll_delLockTime));
        assertNotNull(dialogWith("清除成功！"));
        waitFor(() -> server.rows("SELECT * FROM timing_lock WHERE lstatu = 0").isEmpty());
        waitFor(() -> Integer.valueOf(1).equals(cell("SELECT timingLock FROM table_update WHERE childId = 1")));
        // The local copy of the flag in "1tableUpdate" is set as well.
        assertEquals(1, context.getSharedPreferences("1tableUpdate", Context.MODE_PRIVATE).getInt("1timingLock", 0));
    }

    @Test
    public void scheduledLocksRefuseEqualTimesAFourthSlotAndReplaceAnOverlap() {
        int day = dayAfter(1), day2 = dayAfter(2);
        String created = now(-1, "yyyy-MM-dd HH:mm:ss");
        // Seeds three slots on tomorrow's day with types 4, 2 and 3, and one type-2 slot from
        // 09:00 to 10:00 on the day after.
        for (Object[] s : new Object[][]{{day, "07:00", "08:00", 4}, {day, "09:00", "10:00", 2}, {day, "20:00", "21:00", 3}, {day2, "09:00", "10:00", 2}}) {
            server.exec("INSERT INTO timing_lock (relevanceChildId, lockcreenday, lockscreenduration, startTime, endtime, lstatu, lockType, createDate) "
                    + "VALUES (1, ?, 60, ?, ?, 0, ?, ?)", s[0], s[1], s[2], s[3], created);
        }
        loginAndLoad(PARENT_MOBILE);
        LockscreenManagementJZActivity2 lock = openLock();
        // Lets the screen load the seeded slots before the checks rely on them.
        idle(1000);
        click(lock.findViewById(R.id.ljs2_cb_useLimit));
        click(lock.findViewById(R.id.ljs2_ll_sleep));       // 睡眠锁
        Dialog week = weekDialog(lock, day);
        addSlot(week, 0, 0);
        assertNotNull(dialogWith("锁屏起止时间不能相同"));
        // Tomorrow already holds three slots, so a fourth is refused.
        addSlot(week, 13, 14);
        assertNotNull(dialogWith("已超限定值！\n每天最多可设置3个定时锁屏时段"));

        click(week.findViewById(WEEK_TABS[day2]));
        // 08:00 to 12:00 overlaps the seeded 09:00 to 10:00 slot, so the dialog offers to delete
        // it.
        addSlot(week, 8, 12);
        Dialog overlap = waitDialog("同一时段范围内不可重复设置，点击“继续”则会删除已设置的【不玩手机锁】时段");
        click(overlap.findViewById(R.id.queren));
        assertNotNull(dialogWith("清除成功！"));
        // Accepting removes the day-after rows entirely, not only their status, while tomorrow
        // keeps its three slots.
        waitFor(() -> server.rows("SELECT * FROM timing_lock WHERE lockcreenday = ?", day2).isEmpty());
        assertEquals(3, server.rows("SELECT * FROM timing_lock WHERE lockcreenday = ? AND lstatu = 0", day).size());
    }

    // ---------------------------------------------------------------- lock records

    private void addLocks(String created) {
        // Starts from empty lock tables. The temporary lock today runs all day with lstatu 1. The
        // three timing locks today have (lstatu, lockType) of (1, 4), (3, 3) created yesterday,
        // and (0, 2).
        server.exec("DELETE FROM timing_lock");
        server.exec("DELETE FROM temporary_lock");
        server.exec("INSERT INTO temporary_lock (relevanceChildId, lockcreendata, lockscreenduration, lstatu, startTime, endtime, createDate) "
                + "VALUES (1, ?, 60, 1, '00:00', '23:59', ?)", now(0, "yyyy-MM-dd"), now(0, "yyyy-MM-dd") + " 00:00:00");
        String[][] locks = {{"1", "4", created}, {"3", "3", now(-1, "yyyy-MM-dd") + " 09:00:00"}, {"0", "2", created}};
        for (String[] l : locks) {
            server.exec("INSERT INTO timing_lock (relevanceChildId, lockcreenday, lockscreenduration, startTime, endtime, lstatu, lockType, createDate) "
                    + "VALUES (1, ?, 60, '00:00', '23:59', ?, ?, ?)", dayAfter(0), Integer.parseInt(l[0]), Integer.parseInt(l[1]), l[2]);
        }
    }

    /** The record row (built by the list's adapter) whose mode text is the given one. */
    private View recordRow(LockscreenRecordActivity rec, String mode) {
        ListView list = rec.findViewById(R.id.sp_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Matches the full mode label exactly. When no row matches, the method returns null
            // and the caller's click fails.
            if (((TextView) row.findViewById(R.id.suoping_moshi)).getText().toString().equals("锁屏模式：" + mode)) return row;
        }
        return null;
    }

    @Test
    public void recordsListUnlockPauseAndResume() {
        // One second past midnight keeps these locks inside today whenever the test runs.
        String created = now(0, "yyyy-MM-dd") + " 00:00:01";
        addLocks(created);
        loginAndLoad(PARENT_MOBILE);
        childReported(now(0, "yyyy-MM-dd HH:mm:ss"));
        LockscreenManagementJZActivity2 lock = openLock();
        click(lock.findViewById(R.id.ljs2_ll_lockDetail));
        ShadowActivity.IntentForResult toRecords = shadowOf(lock).getNextStartedActivityForResult();
        // The detail row opens the records with request code 9997.
        assertEquals(9997, toRecords.requestCode);
        LockscreenRecordActivity rec = start(LockscreenRecordActivity.class, toRecords.intent);
        ListView list = rec.findViewById(R.id.sp_list);
        waitFor(() -> list.getAdapter() != null);
        // The list shows three of the four seeded locks.
        assertEquals(3, list.getAdapter().getCount());

        // unlock the running temporary lock
        click(recordRow(rec, "临时锁").findViewById(R.id.jiechu1));
        Dialog unlock = waitDialog("确定要解锁孩子设备？");
        idle(5000);
        click(unlock.findViewById(R.id.dlt_ll_agree_1));
        waitDialog("解锁成功");
        // Unlocking sets child 1's lockRecord flag to 1.
        assertEquals(1, cell("SELECT lockRecord FROM table_update WHERE childId = 1"));

        // pause the running 在校锁 for 30 minutes
        click(recordRow(rec, "在校锁").findViewById(R.id.jiechu3));
        Dialog pause = waitDialog("确定要暂停锁屏吗？");
        click(pause.findViewById(R.id.cb_ald_two4_5));
        Dialog duration = dialog();
        // Pausing opens a duration picker. Rolling the minutes column by 30 sets the automatic
        // resume shown in the label.
        roll(duration.findViewById(R.id.pv_time), 1, 2, 30);
        click(duration.findViewById(R.id.ok));
        assertEquals("【30分钟后自动恢复锁屏】", ((TextView) pause.findViewById(R.id.tv_ald_three4_5)).getText().toString());
        idle(5000);
        click(pause.findViewById(R.id.ll_ald_yes4_5));
        // The paused lock gets lstatu 303, the same value goes into the lockRecord flag, and an
        // end time is stored locally.
        waitFor(() -> Integer.valueOf(303).equals(cell("SELECT lstatu FROM timing_lock WHERE createDate = ?", created)));
        waitFor(() -> Integer.valueOf(303).equals(cell("SELECT lockRecord FROM table_update WHERE childId = 1")));
        assertNotNull(context.getSharedPreferences("1data", Context.MODE_PRIVATE).getString("LockTimingEndDate", null));

        // resume the paused 睡眠锁
        click(recordRow(rec, "睡眠锁").findViewById(R.id.jiechu4));
        Dialog resume = waitDialog("确定要继续锁屏吗？");
        idle(5000);
        click(resume.findViewById(R.id.dlt_ll_agree_1));
        // Resuming the paused 睡眠锁, which was seeded with lstatu 3, sets it to 1 and the flag to 4.
        waitFor(() -> Integer.valueOf(1).equals(cell("SELECT lstatu FROM timing_lock WHERE lockType = 3")));
        waitFor(() -> Integer.valueOf(4).equals(cell("SELECT lockRecord FROM table_update WHERE childId = 1")));

        click(rec.findViewById(R.id.lr_ll_fanhui));
        // Going back returns result code 2 to the lock screen.
        assertEquals(2, shadowOf(rec).getResultCode());
    }

    @Test
    public void recordsStopAnUnmanagedOrPausedDeviceAndLookBackSevenDays() {
        // The locks are created three days back, inside the seven-day range the record screen
        // allows.
        addLocks(now(-3, "yyyy-MM-dd") + " 08:00:00");
        loginAndLoad(PARENT_MOBILE);
        childReported("2000-01-01 00:00:00");
        LockscreenRecordActivity rec = start(LockscreenRecordActivity.class, new Intent().putExtra("childName", "儿子"));
        ListView list = rec.findViewById(R.id.sp_list);
        waitFor(() -> list.getAdapter() != null);
        View paused = recordRow(rec, "在校锁");
        click(paused.findViewById(R.id.jiechu3));
        // While the device is unmanaged, pausing stops at the "脱管" dialog.
        assertNotNull(dialogWith("当前『儿子』设备处于“脱管”状态"));

        childReported(now(0, "yyyy-MM-dd HH:mm:ss"));
        // Setting chutManager to false in the local table-update preferences makes pausing stop at
        // the "暂停管控" dialog; the lock keeps lstatu 1.
        context.getSharedPreferences("1tableUpdate", Context.MODE_PRIVATE).edit().putBoolean("chutManager", false).commit();
        click(paused.findViewById(R.id.jiechu3));
        assertNotNull(dialogWith("当前『儿子』设备处于“暂停管控”状态"));
        assertEquals(1, cell("SELECT lstatu FROM timing_lock WHERE lockType = 4"));

        // today: only today's lock
        click(rec.findViewById(R.id.jilu_dateXz));
        click(dialog().findViewById(R.id.gds_ok));
        assertEquals(1, list.getAdapter().getCount());
        // a year back: refused
        click(rec.findViewById(R.id.jilu_dateXz));
        Dialog date = dialog();
        // Column 0 of the three-column date picker is dragged down by one item, and the resulting
        // range is refused.
        roll(date.findViewById(R.id.pv_time), 0, 3, -1);
        click(date.findViewById(R.id.gds_ok));
        assertNotNull(dialogWith("当前只可查询近7天的锁屏记录"));
    }
}
