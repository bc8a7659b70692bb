/*
 * Robolectric tests of TimeManagerActivity cover several areas: the task list filtered by the
 * study, focus and incentive boxes and by the week strip, the add-task dialog and its checks, and
 * the emergency-contact and membership prompts. They also cover proof review with star ratings and
 * the points, messages and app time that follow, and ending a focus task. Two @Before steps make
 * the parent a member and mark the focus rules as set, so the add button goes straight to its
 * dialog. Tests seed extra time_control rows through server.exec before opening the screen. They
 * then read rows built from the list adapter, or find a row by the text it shows, and check the
 * server tables.
 */
package com.example.appmessge.shijian;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.appmessge.AppTest;
import com.example.appmessge.R;
import com.example.appmessge.bean.gerenzhongxin.parent.AddContactsActivity;
import com.example.appmessge.bean.homepage.parent.ParenthomepageActivity;
import com.example.appmessge.bean.member.MemberCenterActivity;
import com.example.appmessge.bean.timeSteward.parent.TimeManagerActivity;
import com.example.appmessge.shijian_kongjian.PickerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The time manager's task list by kind and day, creating, reviewing and ending tasks. */
public class TimeManagerTest extends AppTest {

    /** The features here are for members: the seeded parent, who never paid, becomes one. */
    @Before
    public void asMember() {
        member();
    }

    /** The focus rules are set (their first use leads to them: StudyIncentiveTimeTest). */
    @Before
    public void focusRulesSet() {
        // commit writes synchronously, so the flag is in place before any activity is started.
        context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("1setFocusRule", "timeManager").commit();
    }

    /**
     * This is ISO yyyy-MM-dd text, the same form the seeded rows' date columns hold. It is
     * computed once, when the class loads.
     */
    private static final String TODAY = LocalDate.now().toString();

    private TimeManagerActivity open() {
        loginAndLoad(PARENT_MOBILE);
        TimeManagerActivity a = start(TimeManagerActivity.class, new Intent().putExtra("childName", "儿子"));
        // Loading is asynchronous, so callers wait until rows can be read.
        waitFor(() -> listShown(a));
        return a;
    }

    private static boolean listShown(TimeManagerActivity a) {
        ListView lv = a.findViewById(R.id.atm_lv_allList);
        // Both conditions are needed: a visible list whose adapter is not yet set would make
        // rows() throw a NullPointerException.
        return lv.getVisibility() == View.VISIBLE && lv.getAdapter() != null;
    }

    /** Row views as the list's adapter builds them. */
    private static View row(TimeManagerActivity a, int position) {
        ListView lv = a.findViewById(R.id.atm_lv_allList);
        return lv.getAdapter().getView(position, null, lv);
    }

    private static int rows(TimeManagerActivity a) {
        return ((ListView) a.findViewById(R.id.atm_lv_allList)).getAdapter().getCount();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(TimeManagerActivity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Turns the date/time wheel as a user would and confirms it. */
    private void pick(LocalDate date, String time) {
        Dialog picker = dialog();
        PickerView pv = picker.findViewById(R.id.pv_time);
        // With a date, only year, month and day are set. Otherwise time must be "HH:mm", for
        // example "18:30" gives hour 18 and minute 30. Passing both as null throws on time.split.
        if (date != null) {
            pv.setYear(date.getYear());
            pv.setMonth(date.getMonthValue());
            pv.setDay(date.getDayOfMonth());
        } else {
            pv.setHour(Integer.parseInt(time.split(":")[0]));
            pv.setMinute(Integer.parseInt(time.split(":")[1]));
        }
        ((PickerView.OnPickerViewListener) ReflectionHelpers.getField(pv, "onPickerViewChangeListener")).onChange(pv);
        click(picker.findViewById(R.id.ll_dialogItem_ok));
    }

    private Dialog openAddDialog(TimeManagerActivity a) {
        // Ticking the focus box first makes the add button open the focus-task dialog and keeps
        // the list on focus tasks. That is why row counts after an add include the seeded focus
        // task.
        click(a.findViewById(R.id.atm_cb_focus));
        click(a.findViewById(R.id.atm_tv_addMisstion));
        return dialog();
    }

    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    private Map<String, Object> task(String title) {
        // Ordered by id, so the earliest row with that title is returned. The result is null when
        // there is none.
        List<Map<String, Object>> r = server.rows("SELECT * FROM time_control WHERE childId = 1 AND title = ? ORDER BY id", title);
        return r.isEmpty() ? null : r.get(0);
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The row whose view shows the given text in the given view. */
    private static View rowWith(TimeManagerActivity a, int id, String shown) {
        // Each row view is built afresh. If no row shows the text, an AssertionError naming it is
        // thrown.
        for (int i = 0; i < rows(a); i++) {
            View row = row(a, i);
            if (text(row, id).equals(shown)) return row;
        }
        throw new AssertionError("no row " + shown);
    }

    /** Opens the proof of the row and rates it with the given star box. */
    private void rate(View row, int imgId, int starBox) {
        // Upload brings up a confirmation, and the test answers yes. It does not wait for the
        // server, so callers poll for the result.
        click(row.findViewById(imgId));
        Dialog proof = dialog();
        click(proof.findViewById(starBox));
        click(proof.findViewById(R.id.alu_btn_upload));
        click(dialog().findViewById(R.id.btn_ald_yes3));
    }

    @Test
    public void homeOpensTodaysTasksByKindAndTheWeekStrip() {
        String yesterday = LocalDate.now().minusDays(1).toString();
        // Seeds a daily habit dated yesterday, which should show only under yesterday's slot in
        // the strip.
        server.exec("INSERT INTO time_control (childId, title, ruleid, grade, number, quantity, type, formulateDate, flag,"
                + " star, startEndTime, yesOrNo, createTime) VALUES (1, '练字', 0, '无', 0, '1个', '习惯-每天', ?, 0, 0,"
                + " '07:00-07:30-0', 0, ?)", yesterday, yesterday + " 06:50:00");
        loginAndLoad(PARENT_MOBILE);
        ParenthomepageActivity home = start(ParenthomepageActivity.class, new Intent());
        // Lets the home screen finish loading before its time-manager entry is clicked.
        idle(2000);
        click(home.findViewById(R.id.ph_tv_timeManager));
        Intent toManager = shadowOf(home).getNextStartedActivity();
        assertEquals(TimeManagerActivity.class.getName(), toManager.getComponent().getClassName());
        TimeManagerActivity a = start(TimeManagerActivity.class, toManager);
        waitFor(() -> listShown(a));
        assertEquals("『儿子』的时间管家", text(a, R.id.atm_tv_title));
        assertEquals("开启学习时间模式", text(a, R.id.atm_tv_strong));
        // the strip ends with today
        assertEquals("今", text(a, R.id.atm_tv_noSelDaySix));
        // The weekday value runs from 1 (Monday) to 7 (Sunday). So a Monday picks index 0, '一',
        // and a Sunday picks index 6, '日'.
        assertEquals("周" + "一二三四五六日".charAt(LocalDate.now().getDayOfWeek().getValue() - 1),
                text(a, R.id.atm_tv_noSelWeekSix));
        // study: the child's finished task waits for review
        assertEquals(1, rows(a));
        assertEquals("语文作业", text(row(a, 0), R.id.atm_item_tv_timeName));
        assertEquals("待审阅", text(row(a, 0), R.id.atm_item_cb_isSuccess));
        // focus: today's daily habit
        click(a.findViewById(R.id.atm_cb_focus));
        // Today's focus list holds only the seeded daily reading habit, not yesterday's 练字.
        assertEquals(1, rows(a));
        assertEquals("课外阅读-30分钟", text(row(a, 0), R.id.atm_item_tv_timeType3));
        assertEquals("每天", text(row(a, 0), R.id.atm_item_tv_useTime3));
        // incentive: none today
        click(a.findViewById(R.id.atm_cb_extend));
        assertEquals(View.VISIBLE, a.findViewById(R.id.atm_ll_null).getVisibility());
        assertEquals("『儿子』今日还未创建激励任务!", text(a, R.id.atm_tv_childName) + text(a, R.id.atm_tv_missMsg2));
        // yesterday's slot lists yesterday's focus task
        click(a.findViewById(R.id.atm_cb_focus));
        // noSelFive is the slot just before today's noSelSix, so it is yesterday.
        click(a.findViewById(R.id.atm_ll_noSelFive));
        waitFor(() -> listShown(a));
        assertEquals(1, rows(a));
        assertEquals("练字-30分钟", text(row(a, 0), R.id.atm_item_tv_timeType3));
        // back: no binding happened, home gets result 0
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        assertEquals(0, shadowOf(a).getResultCode());
    }

    @Test
    public void parentCreatesATargetADailyHabitAndAWeeklyHabit() {
        TimeManagerActivity a = open();
        Dialog add = openAddDialog(a);
        type(add, R.id.et_daf2_target, "晨读");
        // A total of 90 minutes and 30 minutes each time are stored as type "目标-01:30" and
        // startEndTime "00:30-0". Here 90 minutes is written as hh:mm, giving 01:30.
        type(add, R.id.et_daf2_tAll, "90");
        type(add, R.id.et_daf2_tOne, "30");
        click(add.findViewById(R.id.tv_daf2_selDate));
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        pick(tomorrow, null);
        click(add.findViewById(R.id.ll_daf2_do));
        waitFor(() -> "任务保存成功".equals(toast()));
        Map<String, Object> target = task("晨读");
        assertEquals("目标-01:30", target.get("type"));
        assertEquals("00:30-0", target.get("startEndTime"));
        // The chosen deadline goes into remarks, while formulateDate records the day of creation.
        assertEquals(tomorrow.toString(), target.get("remarks"));
        assertEquals(TODAY, target.get("formulateDate"));

        add = openAddDialog(a);
        click(add.findViewById(R.id.cb_daf2_habit));
        type(add, R.id.et_daf2_habit1, "跳绳");
        click(add.findViewById(R.id.tv_daf2_selTime1));
        pick(null, "18:00");
        click(add.findViewById(R.id.tv_daf2_selTime2));
        pick(null, "18:30");
        click(add.findViewById(R.id.ll_daf2_do));
        // Three rows: the seeded reading habit, 晨读 and 跳绳.
        waitFor(() -> rows(a) == 3);
        assertEquals("习惯-每天", task("跳绳").get("type"));
        assertEquals("18:00-18:30-0", task("跳绳").get("startEndTime"));

        add = openAddDialog(a);
        click(add.findViewById(R.id.cb_daf2_habit));
        ((Spinner) add.findViewById(R.id.sp_daf2_date)).setSelection(1);
        ((Spinner) add.findViewById(R.id.sp_daf2_time3)).setSelection(1);
        // Gives the spinner selections time to reach their listeners before the fields are typed.
        idle(100);
        type(add, R.id.et_daf2_habit1, "练琴");
        type(add, R.id.et_daf2_weekUse, "2");
        type(add, R.id.et_daf2_weekUse2, "45");
        click(add.findViewById(R.id.ll_daf2_do));
        waitFor(() -> rows(a) == 4);
        // The weekly amount 2 becomes "02:00" in the type, and 45 becomes the "00:45-0" time
        // field.
        assertEquals("习惯-每周-02:00", task("练琴").get("type"));
        assertEquals("00:45-0", task("练琴").get("startEndTime"));
        // the child is told of each new focus task
        assertEquals(3, server.rows("SELECT * FROM message WHERE childId = 1 AND contentTitle = '专注任务添加提醒'").size());
    }

    @Test
    public void addingATaskChecksItsFieldsInTheCodesOrder() {
        TimeManagerActivity a = open();
        Dialog add = openAddDialog(a);
        click(add.findViewById(R.id.ll_daf2_do));
        assertEquals("任务名不能为空", toast());
        type(add, R.id.et_daf2_target, "晨读！");
        click(add.findViewById(R.id.ll_daf2_do));
        assertEquals("任务名不可含有标点\n及特殊符号", toast());
        type(add, R.id.et_daf2_target, "晨读");
        click(add.findViewById(R.id.ll_daf2_do));
        assertEquals("计时量不能为空", toast());
        type(add, R.id.et_daf2_tOne, "30");
        click(add.findViewById(R.id.ll_daf2_do));
        assertEquals("完成量不能为空", toast());
        type(add, R.id.et_daf2_tAll, "60");
        click(add.findViewById(R.id.ll_daf2_do));
        assertEquals("请选择日期", toast());
        click(add.findViewById(R.id.tv_daf2_selDate));
        pick(LocalDate.now(), null);
        // Today is refused: the deadline must be a later day.
        assertEquals("选择的日期必须在今天之后", toast());
        // a daily habit needs both times, the end after the start
        click(add.findViewById(R.id.cb_daf2_habit));
        type(add, R.id.et_daf2_habit1, "跳绳");
        click(add.findViewById(R.id.ll_daf2_do));
        assertEquals("开始时间不能为空", toast());
        click(add.findViewById(R.id.tv_daf2_selTime2));
        pick(null, "18:00");
        // The end-time wheel is refused until a start time has been chosen.
        assertEquals("请先选择开始时间", toast());
        click(add.findViewById(R.id.tv_daf2_selTime1));
        pick(null, "18:00");
        click(add.findViewById(R.id.ll_daf2_do));
        assertEquals("结束时间不能为空", toast());
        click(add.findViewById(R.id.tv_daf2_selTime2));
        pick(null, "17:30");
        // An end of 17:30 before a start of 18:00 is refused.
        assertEquals("开始时间不能早于结束时间", toast());
        idle(3000);
        assertTrue(add.isShowing());
        // After a wait the dialog is still open, and time_control still holds only the two seeded
        // rows.
        assertEquals(2, server.rows("SELECT * FROM time_control").size());
    }

    @Test
    public void addingATaskFirstAsksForTheChildsEmergencyContact() {
        // With no contacts, the add button shows the emergency-contact prompt instead of the add
        // dialog.
        server.exec("DELETE FROM contact");
        TimeManagerActivity a = open();
        openAddDialog(a);
        assertEquals("首次使用平台用户需完善孩子手机紧急联系人的信息", text(dialog(), R.id.wenben));
        click(dialog().findViewById(R.id.zhidaole));
        Intent toContacts = shadowOf(a).getNextStartedActivity();
        assertEquals(AddContactsActivity.class.getName(), toContacts.getComponent().getClassName());
        // The contacts screen is told which child to complete.
        assertEquals(1, toContacts.getIntExtra("childId", 0));
    }

    @Test
    public void aNewUserWhoIsNoMemberCannotAddATask() {
        server.exec("UPDATE patriarch SET isMember = 0");
        TimeManagerActivity a = open();
        Dialog add = openAddDialog(a);
        click(add.findViewById(R.id.cb_daf2_habit));
        type(add, R.id.et_daf2_habit1, "跳绳");
        click(add.findViewById(R.id.ll_daf2_do));
        assertEquals("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。", text(dialog(), R.id.tv_ald_one24));
        // The add dialog closes before the membership prompt appears, and no task row is written.
        assertTrue(!add.isShowing());
        click(dialog().findViewById(R.id.btn_ald_yes24));
        assertEquals(MemberCenterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, server.rows("SELECT * FROM time_control").size());
    }

    @Test
    public void parentViewsTheProofPlaysTheRecordingAndRatesTheStudyTask() throws Exception {
        // Every media source reports 5000 ms, so the player can prepare and the length label reads
        // 5''.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        TimeManagerActivity a = open();
        click(row(a, 0).findViewById(R.id.atm_item_ll_img));
        Dialog proof = dialog();
        assertEquals("语文作业", text(proof, R.id.ai_tv_title));
        assertEquals("18:00", text(proof, R.id.ai_tv_start));
        assertEquals("19:00", text(proof, R.id.ai_tv_end));
        assertEquals("1/1", text(proof, R.id.ai_tv_oneFour));
        // the child's picture and recording were fetched from the file server, their local copies noted
        waitFor(() -> task("语文作业").get("purl") != null && task("语文作业").get("pmp3url") != null);
        byte[] picture = Files.readAllBytes(new File((String) task("语文作业").get("purl")).toPath());
        // The stored paths point at files with real picture and recording headers, not empty
        // placeholders.
        assertEquals((byte) 0xFF, picture[0]);
        assertEquals((byte) 0xD8, picture[1]);
        byte[] recording = Files.readAllBytes(new File((String) task("语文作业").get("pmp3url")).toPath());
        assertEquals("#!AMR", new String(recording, 0, 5, "US-ASCII"));
        assertEquals("5''", text(proof, R.id.ai_tv_mp3L));
        click(proof.findViewById(R.id.ai_ll_mp3));
        idle(800);
        // Playing changes the label from the total length to a running value.
        assertEquals("0'4''", text(proof, R.id.ai_tv_mp3L));

        click(proof.findViewById(R.id.ai_cb_starFour));
        assertEquals("[4星]", text(proof, R.id.ai_tv_misStarNumber));
        click(proof.findViewById(R.id.alu_btn_upload));
        assertEquals("本条任务评星为[4星]\n确定提交？", text(dialog(), R.id.tv_ald_one3));
        click(dialog().findViewById(R.id.btn_ald_yes3));
        waitFor(() -> "审阅完成！".equals(toast()));
        assertTrue(!proof.isShowing());
        assertEquals(4, task("语文作业").get("star"));
        // With the seeded star rules, four stars give 10 points. The next test removes those rules
        // and gets 0.
        assertEquals(10, task("语文作业").get("number"));
        waitFor(() -> server.rows("SELECT * FROM integral_details WHERE itemName = '语文作业'").size() == 1);
        Map<String, Object> points = server.rows("SELECT * FROM integral_details WHERE itemName = '语文作业'").get(0);
        assertEquals(10, points.get("number"));
        assertEquals("评星", points.get("type"));
        assertEquals(1, server.rows("SELECT * FROM message WHERE contentTitle = '学习任务审阅提醒'").size());
        // The row now shows the rating, and the task counts as reviewed.
        assertEquals("[四星]", text(row(a, 0), R.id.atm_item_tv_starAll));
        // a rated task opens read-only
        click(row(a, 0).findViewById(R.id.atm_item_ll_img));
        // A task that already has a rating opens without the upload button.
        assertEquals(View.GONE, dialog().findViewById(R.id.alu_btn_upload).getVisibility());
    }

    @Test
    public void withoutStarRulesARatingGivesNoPoints() {
        server.exec("DELETE FROM star_rule WHERE childId = 1");
        TimeManagerActivity a = open();
        rate(row(a, 0), R.id.atm_item_ll_img, R.id.ai_cb_starFour);
        waitFor(() -> "审阅完成！".equals(toast()));
        assertEquals(4, task("语文作业").get("star"));
        // The star is still stored, but with no star rule the points stay 0.
        assertEquals(0, task("语文作业").get("number"));
    }

    @Test
    public void aRatingMustBePickedAndAnUnsavedOneIsConfirmedOnClosing() {
        TimeManagerActivity a = open();
        click(row(a, 0).findViewById(R.id.atm_item_ll_img));
        Dialog proof = dialog();
        click(proof.findViewById(R.id.alu_btn_upload));
        // Uploading with no star ticked is refused.
        assertEquals("任务评星不能为空", toast());
        click(proof.findViewById(R.id.ai_cb_starTwo));
        click(proof.findViewById(R.id.cancel_text));
        assertEquals("当前评星未保存，确认退出", text(dialog(), R.id.tv_ald_one3));
        click(dialog().findViewById(R.id.btn_ald_yes3));
        assertTrue(!proof.isShowing());
        idle(1000);
        // After confirming the exit and waiting, neither the star nor a points record was written.
        assertEquals(0, task("语文作业").get("star"));
        assertEquals(0, server.rows("SELECT * FROM integral_details WHERE itemName = '语文作业'").size());
    }

    @Test
    public void ratingAnIncentiveTaskGrantsItsMinutesToTheApp() {
        String now = TODAY + " 17:00:00";
        for (Object[] t : new Object[][]{{"画画", "30", "QQ"}, {"练书法", "20", "抖音"}}) {
            // Seeds two incentive tasks whose startEndTime holds the granted minutes ("30", "20")
            // and whose remarks hold the app name.
            server.exec("INSERT INTO time_control (childId, name, title, ruleid, grade, number, quantity, type, formulateDate,"
                    + " url, urlName, flag, star, startEndTime, remarks, yesOrNo, uploadTime, createTime) VALUES (1, '激励',"
                    + " ?, 0, '无', 0, '1个', '激励', ?, 'proof_1.jpg', 'proof_1.jpg', 0, 0, ?, ?, 31, ?, ?)",
                    t[0], TODAY, t[1], t[2], now, now);
        }
        TimeManagerActivity a = open();
        click(a.findViewById(R.id.atm_cb_extend));
        waitFor(() -> listShown(a) && rows(a) == 2);
        rate(rowWith(a, R.id.atm_item_tv_timeType2, "画画"), R.id.atm_item_ll_img2, R.id.ai_cb_starFive);
        waitFor(() -> Integer.valueOf(5).equals(task("画画").get("star")));
        rate(rowWith(a, R.id.atm_item_tv_timeType2, "练书法"), R.id.atm_item_ll_img2, R.id.ai_cb_starFive);
        waitFor(() -> Integer.valueOf(5).equals(task("练书法").get("star")));
        // QQ already has today's row: its extension grows; 抖音 gets a new row
        waitFor(() -> server.rows("SELECT * FROM app_use_time WHERE appName = '抖音'").size() == 1);
        Map<String, Object> qq = server.rows("SELECT * FROM app_use_time WHERE appName = 'QQ'").get(0);
        // QQ already had today's row, so its extension was raised to 30 on both counters.
        assertEquals(30, qq.get("extendTime"));
        assertEquals(30, qq.get("allExtendTime"));
        Map<String, Object> douyin = server.rows("SELECT * FROM app_use_time WHERE appName = '抖音'").get(0);
        assertEquals("应用限时", douyin.get("appType"));
        assertEquals(20, douyin.get("extendTime"));
        assertEquals(TODAY, douyin.get("createTime"));
        // Five stars on an incentive task give 15 points under the seeded rules.
        assertEquals(15, task("画画").get("number"));
    }

    @Test
    public void endingARunningFocusTaskMarksItEndedAndDropsTomorrowsCopy() {
        String tomorrow = LocalDate.now().plusDays(1).toString();
        // Seeds tomorrow's copy of the daily reading habit, which ending the task should delete.
        server.exec("INSERT INTO time_control (childId, title, ruleid, grade, number, quantity, type, formulateDate, flag,"
                + " star, startEndTime, yesOrNo, createTime) VALUES (1, '课外阅读', 0, '无', 0, '1个', '习惯-每天', ?, 0, 0,"
                + " '19:30-20:00-0', 31, ?)", tomorrow, TODAY + " 00:01:00");
        TimeManagerActivity a = open();
        click(a.findViewById(R.id.atm_cb_focus));
        row(a, 0).findViewById(R.id.atm_item_ll_longClick3).performLongClick();
        Dialog confirm = dialog();
        assertEquals("确定要结束执行本条专注任务吗", text(confirm, R.id.tv_ald_one3));
        click(confirm.findViewById(R.id.btn_ald_yes3));
        // Ending sets flag 2 and removes every row dated tomorrow.
        waitFor(() -> Integer.valueOf(2).equals(task("课外阅读").get("flag"))
                && server.rows("SELECT * FROM time_control WHERE formulateDate = ?", tomorrow).isEmpty());
        assertEquals("已结束", text(row(a, 0), R.id.atm_item_cb_isSuccess3));
        // an ended task ignores a long press
        row(a, 0).findViewById(R.id.atm_item_ll_longClick3).performLongClick();
        // A long press on an ended task opens no new dialog, so the latest dialog is still the old
        // confirmation.
        assertTrue(dialog() == confirm);
    }

    @Test
    public void aTaskJustCreatedHereIsEndedByTheIdFoundForItsTitleAndDate() {
        TimeManagerActivity a = open();
        Dialog add = openAddDialog(a);
        click(add.findViewById(R.id.cb_daf2_habit));
        type(add, R.id.et_daf2_habit1, "跳绳");
        click(add.findViewById(R.id.tv_daf2_selTime1));
        pick(null, "06:00");
        click(add.findViewById(R.id.tv_daf2_selTime2));
        pick(null, "06:30");
        click(add.findViewById(R.id.ll_daf2_do));
        waitFor(() -> rows(a) == 2);
        // 06:00 to 06:30 is shown as "跳绳-30分钟". The row is found by that text because the new
        // task's position is not fixed.
        rowWith(a, R.id.atm_item_tv_timeType3, "跳绳-30分钟").findViewById(R.id.atm_item_ll_longClick3).performLongClick();
        click(dialog().findViewById(R.id.btn_ald_yes3));
        waitFor(() -> Integer.valueOf(2).equals(task("跳绳").get("flag")));
        // The seeded reading habit keeps flag 0, so the lookup by title and date ended only the
        // new task.
        assertEquals(0, task("课外阅读").get("flag"));
    }
}
