/*
 * Tests the parent's study, focus and incentive time screens against a test server. Each test
 * seeds rows with server.exec, logs in, and starts activities with explicit intents. It then
 * clicks views and dialogs and checks both the screen and the rows the server stores. Helpers
 * insert finished tasks as the child's phone would upload them, turn picker wheels, and read
 * single SQL values. Saves run asynchronously and UpdService refreshes the cache files in the
 * background, so most server-side checks poll with waitFor. The table_update counters show which
 * sync flag a screen raised. Every test starts as a member, and the non-member test revokes that
 * itself.
 */
package com.example.appmessge.xuexi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.appmessge.AppTest;
import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.bean.homepage.parent.ParenthomepageActivity;
import com.example.appmessge.bean.member.MemberCenterActivity;
import com.example.appmessge.bean.timeSteward.parent.ExtendRuleActivity;
import com.example.appmessge.bean.timeSteward.parent.StudyRuleActivity;
import com.example.appmessge.bean.timeSteward.parent.TimeExtendActivity;
import com.example.appmessge.bean.timeSteward.parent.TimeManagerActivity;
import com.example.appmessge.bean.timeSteward.parent.TimeStudyActivity;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.TimeControl;
import com.example.appmessge.shijian_kongjian.PickerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Study and incentive time — study mode, study/focus rules, incentive rules, weekday history, extra time. */
public class StudyIncentiveTimeTest extends AppTest {

    /** The features here are for members: the seeded parent, who never paid, becomes one. */
    @Before
    public void asMember() {
        // Runs before each test; tests about non-members set isMember = 0 afterwards.
        member();
    }

    /** Turns a picker's wheel to the value as a user's scroll does. */
    static void pick(PickerView p, int value, boolean minutes) {
        // The reward-minutes picker takes setMinute, and the credit pickers take setMillisecond.
        // Callers choose with the flag.
        if (minutes) p.setMinute(value); else p.setMillisecond(value);
        // Setting the value does not notify anyone. Calling the private listener's onChange runs
        // the callback a scroll would, so the dialog records the value.
        ReflectionHelpers.<PickerView.OnPickerViewListener>getField(p, "onPickerViewChangeListener").onChange(p);
    }

    /** The first column of the first row as an int (-1 when there is none). */
    int one(String sql, Object... args) {
        List<Map<String, Object>> rows = server.rows(sql, args);
        // An empty result and a SQL NULL both end up as -1. For example, MAX(id) on an empty table
        // returns -1, while COUNT(*) with no match returns 0.
        Object v = rows.isEmpty() ? null : rows.get(0).values().iterator().next();
        return v == null ? -1 : ((Number) v).intValue();
    }

    /** A study task the child's phone has finished, with the proof picture on the file server. */
    int childFinishedStudyTask(String title, String day) {
        // The task belongs to child 1 and has picture proof named proof_1.jpg; the same name later
        // keys the downloaded picture. Star and number start at 0, and rating sets both. It is
        // uploaded at 09:01 on the given day.
        server.exec("INSERT INTO time_control (childId, name, title, grade, number, quantity, type, formulateDate, url, urlName, "
                + "flag, star, startEndTime, yesOrNo, uploadTime, createTime) VALUES (1, '学习时间', ?, '无', 0, '1个', '学习', ?, "
                + "'/sdcard/proof.jpg', 'proof_1.jpg', 2, 0, '08:00-09:00-0', 31, ?, ?)", title, day, day + " 09:01:00", day + " 07:00:00");
        // The row just inserted has the largest id.
        return one("SELECT MAX(id) FROM time_control");
    }

    TimeStudyActivity openStudy(String useXML) {
        // useXML tells the screen how it was reached. Home sends "null" before the rule is set and
        // "timeManager" after. The idle lets the screen's first load settle.
        TimeStudyActivity a = start(TimeStudyActivity.class, new Intent().putExtra("childName", "儿子").putExtra("useXML", useXML));
        idle(1000);
        return a;
    }

    @Test
    public void studyModeTurnsOnAndOffOnTheChildsDevice() {
        loginAndLoad(PARENT_MOBILE);
        // the child's phone reports its state; UpdService brings it into the cache the screen reads
        server.exec("UPDATE table_update SET nowEle = 2 WHERE childId = 1");
        // The cache file name is prefixed with child id 1. Waiting for it ensures the screen reads
        // a loaded state, not an empty one.
        waitFor(() -> FileCacheUtil.getCache(context, "1noweleList.txt") != null);
        TimeStudyActivity a = openStudy("timeManager");
        TextView strong = a.findViewById(R.id.ats_tv_strong);
        assertEquals("开启学习时间模式", strong.getText().toString());

        click(strong);
        Dialog confirm = dialog();
        click(confirm.findViewById(R.id.ll_ald_yes4_3)); // before the 3 s countdown ends: nothing happens
        assertTrue(confirm.isShowing());
        // Waits out the 3-second countdown so the next click is accepted.
        idle(3000);
        click(confirm.findViewById(R.id.ll_ald_yes4_3));
        waitFor(() -> "学习时间模式已开启".equals(toast()));
        // The server's nowele row for child 1 now holds state 1, and the label flips to the off
        // action.
        assertEquals(1, one("SELECT state FROM nowele WHERE childId = 1"));
        assertEquals("关闭学习时间模式", strong.getText().toString());
        // The switch also writes a message row for the child and sets table_update.nowEle to 1.
        waitFor(() -> one("SELECT COUNT(*) FROM message WHERE childId = 1 AND contentText = '家长已开启学习时间模式'") == 1);
        waitFor(() -> one("SELECT nowEle FROM table_update WHERE childId = 1") == 1);

        click(strong);
        // Turning the mode off goes through the same countdown dialog.
        idle(3000);
        click(dialog().findViewById(R.id.ll_ald_yes4_3));
        waitFor(() -> "学习时间模式已关闭".equals(toast()));
        assertEquals(0, one("SELECT state FROM nowele WHERE childId = 1"));
        assertEquals("开启学习时间模式", strong.getText().toString());
    }

    @Test
    public void aStudyModeSwitchThatFailsCanBeTriedAgain() {
        loginAndLoad(PARENT_MOBILE);
        server.exec("UPDATE table_update SET nowEle = 2 WHERE childId = 1");
        waitFor(() -> FileCacheUtil.getCache(context, "1noweleList.txt") != null);
        // With the row gone the update changes nothing, so every attempt reports failure.
        server.exec("DELETE FROM nowele WHERE childId = 1"); // the server then updates nothing
        TimeStudyActivity a = openStudy("timeManager");
        // Two rounds show that a failure leaves the button usable: the second attempt reaches the
        // dialog and fails the same way instead of being blocked.
        for (int attempt = 0; attempt < 2; attempt++) {
            click(a.findViewById(R.id.ats_tv_strong));
            idle(3000);
            click(dialog().findViewById(R.id.ll_ald_yes4_3));
            waitFor(() -> "学习时间模式开启失败".equals(toast()));
        }
        assertEquals("开启学习时间模式", ((TextView) a.findViewById(R.id.ats_tv_strong)).getText().toString());
    }

    @Test
    public void firstUseFromHomeLeadsToTheStudyRulesAndSavingThemEndsIt() {
        loginAndLoad(PARENT_MOBILE);
        ParenthomepageActivity home = start(ParenthomepageActivity.class, new Intent());
        idle(2000);
        click(home.findViewById(R.id.ph_tv_study));
        Intent toStudy = nextStarted(home);
        // Before the study rule is set, home passes the literal string "null", not a missing
        // extra.
        assertEquals("null", toStudy.getStringExtra("useXML"));
        TimeStudyActivity study = start(TimeStudyActivity.class, toStudy);
        idle(1000);
        // The first-use dialog is picked out by its dmo_ll_ok button among all shown dialogs, not
        // taken as the latest one.
        Dialog first = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.dmo_ll_ok) != null).findFirst().get();
        click(first.findViewById(R.id.dmo_ll_ok));
        Intent toRule = nextStarted(study);
        assertEquals(StudyRuleActivity.class.getName(), toRule.getComponent().getClassName());
        // From the study screen the rule screen gets beCome 2; the focus and incentive first-use
        // paths send 1.
        assertEquals(2, toRule.getIntExtra("beCome", 0));
        assertEquals("studyRule", toRule.getStringExtra("useXML"));
        // The study screen closes as the rule screen opens, which is why the rule screen later
        // starts a new one.
        assertTrue(study.isFinishing());

        StudyRuleActivity rule = start(StudyRuleActivity.class, toRule);
        // proof by recording only; the last proof type cannot be unticked
        click(rule.findViewById(R.id.asr2_cb_img));
        // Unticking the last ticked proof type is refused with a toast, and the box stays ticked.
        click(rule.findViewById(R.id.asr2_cb_mp3));
        assertEquals("至少选择一个上传凭证类型", toast());
        assertTrue(((CheckBox) rule.findViewById(R.id.asr2_cb_mp3)).isChecked());
        click(rule.findViewById(R.id.asr2_btn_toDo));
        // Saving gives every study rule yesOrNo 21. The focus rule keeps 31, so the proof setting
        // is saved only for the rules shown.
        waitFor(() -> one("SELECT MIN(yesOrNo) FROM time_control_rule WHERE childId = 1 AND name LIKE '%学习%'") == 21);
        assertEquals(31, one("SELECT yesOrNo FROM time_control_rule WHERE childId = 1 AND name LIKE '%专注%'"));
        // The preference "1setStudyRule" marks child 1's study rule as set. Home reads it, which
        // is why the second home click skips the first-use dialog.
        assertEquals("timeManager", context.getSharedPreferences("data", Context.MODE_PRIVATE).getString("1setStudyRule", null));
        Intent back = nextStarted(rule);
        assertEquals(TimeStudyActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("setRule", back.getStringExtra("useXML"));
        waitFor(rule::isFinishing);
        // The study rule save sets table_update.timeControlRule to 1. The focus save sets 3 and
        // the incentive credit edit sets 4.
        waitFor(() -> one("SELECT timeControlRule FROM table_update WHERE childId = 1") == 1);

        // from now on home opens the study screen without the first-use dialog
        click(home.findViewById(R.id.ph_tv_study));
        assertEquals("timeManager", nextStarted(home).getStringExtra("useXML"));
    }

    private View row(ListView list, int position) {
        // A new row view is built without a recycled view, so its click listeners are the ones the
        // adapter sets. The view is never attached to the list.
        return list.getAdapter().getView(position, null, list);
    }

    private void editCredit(StudyRuleActivity rule, int position, int credit) {
        ListView list = rule.findViewById(R.id.asr2_lv_list);
        click(row(list, position).findViewById(R.id.mrsas_item_ll_update));
        // dialog() is read right after each click, so it returns the dialog that click opened:
        // first the edit dialog, then the number picker.
        Dialog edit = dialog();
        click(edit.findViewById(R.id.mrsa_dialog_tv_number1));
        Dialog picker = dialog();
        pick(picker.findViewById(R.id.drn_rl_selNumber), credit, false);
        // The picker is confirmed first, then the edit dialog. Confirming the edit dialog saves.
        click(picker.findViewById(R.id.drn_btn_ok));
        click(edit.findViewById(R.id.mrsa_dialog_ll_ok1));
    }

    @Test
    public void creditRulesAreStoredAndTheStudyScreenRatesWithThem() {
        // Offset 0 gives today, so the task appears on the study screen's default list.
        int task = childFinishedStudyTask("数学口算", DateTransUtils.getDateString(0));
        loginAndLoad(PARENT_MOBILE);
        TimeStudyActivity study = openStudy("timeManager");
        click(study.findViewById(R.id.ats_ll_setting));
        Intent toRule = nextStarted(study);
        assertEquals("studyRule", toRule.getStringExtra("useXML"));
        StudyRuleActivity rule = start(StudyRuleActivity.class, toRule);
        ListView list = rule.findViewById(R.id.asr2_lv_list);
        // the child's two study rules, then the five star rules
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("创建学习时间任务", ((TextView) row(list, 0).findViewById(R.id.mrsas_item_tv_name)).getText().toString());

        editCredit(rule, 0, 8);
        waitFor(() -> "修改成功！".equals(toast()));
        // Row 0 is the rule for creating a study task; its credit changes from the seed value to
        // 8.
        assertEquals(8, one("SELECT number FROM time_control_rule WHERE childId = 1 AND name = '创建学习时间任务'"));

        editCredit(rule, 1, 0); // a task rule needs credits
        assertEquals("学分不能为空", toast());
        // A zero credit is refused, so the seeded 5 stays on the server.
        assertEquals(5, one("SELECT number FROM time_control_rule WHERE childId = 1 AND name = '完成学习时间任务并上传凭证'"));

        // Rows 2 to 6 are the star rules for one to five stars, so a row index is the star count
        // plus one; row 5 is four stars.
        editCredit(rule, 5, 12); // four stars
        waitFor(() -> "修改成功！".equals(toast()));
        assertEquals(12, one("SELECT number FROM star_rule WHERE childId = 1 AND star = 4"));
        editCredit(rule, 2, -10); // star credits may be negative
        // Star credits are saved to star_rule keyed by child and star.
        waitFor(() -> one("SELECT number FROM star_rule WHERE childId = 1 AND star = 1") == -10);
        // UpdService reloads the star rules the study screen rates with
        waitFor(() -> FileCacheUtil.getCache(context, "1allStarRule.txt").contains(" 4 12 "));
        click(rule.findViewById(R.id.asr2_ll_return));
        assertTrue(rule.isFinishing());
        // The test hands the result to the study screen itself, with result code 0 and no data, so
        // the screen's result handling runs.
        shadowOf(study).receiveResult(toRule, 0, null);

        ListView tasks = study.findViewById(R.id.ats_lv_allList);
        waitFor(() -> tasks.getVisibility() == View.VISIBLE && tasks.getAdapter() != null);
        int pos = 0;
        while (!"数学口算".equals(((TimeControl) tasks.getAdapter().getItem(pos)).getTitle())) pos++;
        View taskRow = row(tasks, pos);
        idle(1000);
        click(taskRow.findViewById(R.id.atm_item_ll_img));
        Dialog stars = dialog();
        // Four stars are ticked and confirmed.
        click(stars.findViewById(R.id.ai_cb_starFour));
        click(stars.findViewById(R.id.alu_btn_upload));
        click(dialog().findViewById(R.id.btn_ald_yes3));
        waitFor(() -> "审阅完成！".equals(toast()));
        assertEquals(4, one("SELECT star FROM time_control WHERE id = ?", task));
        // Rating stores the star count and the credit for four stars just set (12). An
        // integral_details row with 12 is added under the task's title.
        assertEquals(12, one("SELECT number FROM time_control WHERE id = ?", task));
        waitFor(() -> one("SELECT number FROM integral_details WHERE itemName = '数学口算'") == 12);
    }

    /** An incentive task the child's phone has finished: reward minutes for an app, proof by picture or by recording. */
    int childFinishedIncentiveTask(String title, String app, int minutes, String day, boolean picture) {
        // picture true fills url and urlName and leaves the mp3 fields NULL; false does the
        // reverse. The reward minutes go into startEndTime as text and the app name into remarks,
        // so passing 10 stores "10".
        server.exec("INSERT INTO time_control (childId, name, title, grade, number, quantity, type, formulateDate, url, urlName, "
                + "mp3url, mp3Name, flag, star, startEndTime, remarks, yesOrNo, uploadTime, createTime) VALUES (1, '激励任务', ?, '无', 0, "
                + "'1篇', '激励', ?, ?, ?, ?, ?, 2, 0, ?, ?, 31, ?, ?)", title, day,
                picture ? "/sdcard/proof.jpg" : null, picture ? "proof_1.jpg" : null,
                picture ? null : "/sdcard/proof.amr", picture ? null : "proof_1.amr;0'05",
                String.valueOf(minutes), app, day + " 10:01:00", day + " 10:00:00");
        return one("SELECT MAX(id) FROM time_control");
    }

    TimeExtendActivity openExtend() {
        TimeExtendActivity a = start(TimeExtendActivity.class, new Intent().putExtra("childName", "儿子").putExtra("useXML", "timeManager"));
        idle(1000);
        return a;
    }

    /**
     * Returns -1 when no row has the title, which lets a test check that a task is absent.
     */
    int position(ListView tasks, String title) {
        for (int i = 0; i < tasks.getAdapter().getCount(); i++) {
            if (title.equals(((TimeControl) tasks.getAdapter().getItem(i)).getTitle())) return i;
        }
        return -1;
    }

    @Test
    public void ratingIncentiveTasksExtendsTheAppsTimeToday() {
        String today = DateTransUtils.getDateString(0);
        int byPicture = childFinishedIncentiveTask("课外阅读1篇", "QQ", 10, today, true);
        int byVoice = childFinishedIncentiveTask("朗读课文1篇", "哔哩哔哩", 5, today, false);
        loginAndLoad(PARENT_MOBILE);
        TimeExtendActivity a = openExtend();
        ListView tasks = a.findViewById(R.id.ate_lv_allList);
        waitFor(() -> tasks.getVisibility() == View.VISIBLE && tasks.getAdapter() != null);

        // QQ already has today's record (seed): its extra time grows
        click(row(tasks, position(tasks, "课外阅读1篇")).findViewById(R.id.atm_item_ll_img2));
        Dialog stars = dialog();
        // Uploading with no star ticked is refused with a toast, and the dialog stays open for the
        // retry.
        click(stars.findViewById(R.id.alu_btn_upload));
        assertEquals("任务评星不能为空", toast());
        click(stars.findViewById(R.id.ai_cb_starFive));
        click(stars.findViewById(R.id.alu_btn_upload));
        click(dialog().findViewById(R.id.btn_ald_yes3));
        // The seeded app_use_time row 1 is this app's record for today. Both extendTime and
        // allExtendTime grow to the task's 10 reward minutes.
        waitFor(() -> one("SELECT extendTime FROM app_use_time WHERE id = 1") == 10);
        assertEquals(10, one("SELECT allExtendTime FROM app_use_time WHERE id = 1"));
        waitFor(() -> one("SELECT star FROM time_control WHERE id = ?", byPicture) == 5);
        // Five stars gives 15 credits, taken from the seeded five-star rule.
        assertEquals(15, one("SELECT number FROM time_control WHERE id = ?", byPicture));

        // 哔哩哔哩 has none yet: a record with the reward as its extra time is added (rated in the row)
        View voiceRow = row(tasks, position(tasks, "朗读课文1篇"));
        // This task is rated inside its list row, with the row's own star box and upload button,
        // not the star dialog.
        click(voiceRow.findViewById(R.id.atm_item_cb_starThree2));
        click(voiceRow.findViewById(R.id.atm_item_btn_upload2));
        click(dialog().findViewById(R.id.btn_ald_yes3));
        // The new record is found by child, app name, limit type and today's date, and its extra
        // time is the 5 reward minutes.
        waitFor(() -> one("SELECT extendTime FROM app_use_time WHERE childId = 1 AND appName = '哔哩哔哩' AND appType = '应用限时' AND createTime = ?", today) == 5);
        waitFor(() -> one("SELECT star FROM time_control WHERE id = ?", byVoice) == 3);
        // The first app's record is untouched by the second rating.
        assertEquals(10, one("SELECT extendTime FROM app_use_time WHERE id = 1"));
        waitFor(() -> one("SELECT COUNT(*) FROM integral_details WHERE itemName IN ('课外阅读1篇', '朗读课文1篇')") == 2);
        // Rating raises table_update.appUseTime to 1.
        waitFor(() -> one("SELECT appUseTime FROM table_update WHERE childId = 1") == 1);
    }

    private void pickIn(Dialog rule, int viewId, int pickerId, int okId, int value, boolean minutes) {
        // Opens the picker from the field, turns it to the value, and confirms, leaving the rule
        // dialog open.
        click(rule.findViewById(viewId));
        Dialog picker = dialog();
        pick(picker.findViewById(pickerId), value, minutes);
        click(picker.findViewById(okId));
    }

    private void fillIncentive(Dialog edit, String name, int minutes, int credits) {
        ((EditText) edit.findViewById(R.id.mrsa_dialog_et_name)).setText(name);
        // A zero skips that picker, so the field keeps what it shows. When adding, that leaves it
        // empty to trigger the check; when editing, it keeps the current value.
        if (minutes > 0) pickIn(edit, R.id.mrsa_dialog_tv_extend, R.id.drt_pl_selNumber, R.id.drt_btn_ok, minutes, true);
        if (credits > 0) pickIn(edit, R.id.mrsa_dialog_tv_number, R.id.drn_rl_selNumber, R.id.drn_btn_ok, credits, false);
        click(edit.findViewById(R.id.mrsa_dialog_ll_ok));
    }

    @Test
    public void aChildWithoutIncentiveRulesOpensAndLeavesTheirScreen() {
        server.exec("DELETE FROM extend_rule WHERE childId = 1");
        loginAndLoad(PARENT_MOBILE);
        ExtendRuleActivity a = start(ExtendRuleActivity.class, new Intent().putExtra("useXML", "extendRule")
                .putExtra("childId", 1).putExtra("childName", "儿子").putExtra("grade", "三年级"));
        // With the incentive rules deleted, only the two credit rules remain. Proof by recording
        // is ticked by default.
        assertEquals(2, ((ListView) a.findViewById(R.id.aer2_lv_list)).getAdapter().getCount());
        assertTrue(((CheckBox) a.findViewById(R.id.aer2_cb_mp3)).isChecked());
        click(a.findViewById(R.id.aer2_ll_return));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aChildWithoutStudyOrStarRulesOpensTheRulesAndItsTasksAreRatedForNoPoints() {
        String today = DateTransUtils.getDateString(0);
        // Inserted inline because childFinishedStudyTask only makes picture proof; this study task
        // has recording proof.
        server.exec("INSERT INTO time_control (childId, name, title, grade, number, quantity, type, formulateDate, mp3url, mp3Name, "
                + "flag, star, startEndTime, yesOrNo, uploadTime, createTime) VALUES (1, '学习时间', '背课文', '无', 0, '1个', '学习', ?, "
                + "'/sdcard/proof.amr', ?, 2, 0, '08:00-09:00-0', 31, ?, ?)", today, "proof_1.amr;0'05", today + " 09:01:00", today + " 07:00:00");
        int byVoice = one("SELECT MAX(id) FROM time_control");
        int byPicture = childFinishedIncentiveTask("课外阅读1篇", "QQ", 10, today, true);
        server.exec("DELETE FROM time_control_rule WHERE childId = 1");
        server.exec("DELETE FROM star_rule WHERE childId = 1");
        loginAndLoad(PARENT_MOBILE);
        StudyRuleActivity a = start(StudyRuleActivity.class, new Intent().putExtra("useXML", "studyRule")
                .putExtra("childId", 1).putExtra("childName", "儿子"));
        // With no study or star rules, the rule screen lists nothing but still opens, and
        // recording proof is ticked.
        assertEquals(0, ((ListView) a.findViewById(R.id.asr2_lv_list)).getAdapter().getCount());
        assertTrue(((CheckBox) a.findViewById(R.id.asr2_cb_mp3)).isChecked());
        click(a.findViewById(R.id.asr2_ll_return));
        assertTrue(a.isFinishing());

        TimeStudyActivity study = openStudy("timeManager");
        ListView tasks = study.findViewById(R.id.ats_lv_allList);
        waitFor(() -> tasks.getVisibility() == View.VISIBLE && tasks.getAdapter() != null);
        View voiceRow = row(tasks, position(tasks, "背课文"));
        click(voiceRow.findViewById(R.id.atm_item_cb_starThree));
        click(voiceRow.findViewById(R.id.atm_item_btn_upload));
        click(dialog().findViewById(R.id.btn_ald_yes3));
        waitFor(() -> one("SELECT star FROM time_control WHERE id = ?", byVoice) == 3);
        // With no star rules, rating stores the star but credits 0.
        assertEquals(0, one("SELECT number FROM time_control WHERE id = ?", byVoice));

        TimeExtendActivity extend = openExtend();
        ListView incentives = extend.findViewById(R.id.ate_lv_allList);
        waitFor(() -> incentives.getVisibility() == View.VISIBLE && incentives.getAdapter() != null);
        click(row(incentives, position(incentives, "课外阅读1篇")).findViewById(R.id.atm_item_ll_img2));
        click(dialog().findViewById(R.id.ai_cb_starFive));
        click(dialog().findViewById(R.id.alu_btn_upload));
        click(dialog().findViewById(R.id.btn_ald_yes3));
        waitFor(() -> one("SELECT star FROM time_control WHERE id = ?", byPicture) == 5);
        // The incentive task is also rated for 0 credits.
        assertEquals(0, one("SELECT number FROM time_control WHERE id = ?", byPicture));
    }

    @Test
    public void incentiveRulesAreAddedEditedAndDeleted() {
        loginAndLoad(PARENT_MOBILE);
        ExtendRuleActivity a = start(ExtendRuleActivity.class, new Intent().putExtra("useXML", "extendRule")
                .putExtra("childId", 1).putExtra("childName", "儿子").putExtra("grade", "三年级"));
        ListView list = a.findViewById(R.id.aer2_lv_list);
        assertEquals(12 + 2, list.getAdapter().getCount()); // the incentive rules, then the two 激励 credit rules

        click(a.findViewById(R.id.aer2_tv_addE));
        Dialog add = dialog();
        // The same add dialog is reused, since a failed check keeps it open. The checks run in
        // order: name, then minutes, then credits.
        fillIncentive(add, "", 0, 0);
        assertEquals("任务名不能为空", toast());
        fillIncentive(add, "练习跳绳", 0, 0);
        assertEquals("奖励时长不能为空", toast());
        fillIncentive(add, "练习跳绳", 20, 0);
        assertEquals("奖励学分不能为空", toast());
        fillIncentive(add, "练习跳绳", 20, 6);
        waitFor(() -> "激励任务规则添加成功！".equals(toast()));
        // extendMin is stored as text, hence the quoted '20'.
        assertEquals(6, one("SELECT number FROM extend_rule WHERE childId = 1 AND name = '练习跳绳' AND extendMin = '20'"));
        // The new rule is appended at index 14, after the two credit rows at 12 and 13.
        assertEquals(15, list.getAdapter().getCount());

        // the new row has no id yet: editing finds it by its name and minutes
        click(row(list, 14).findViewById(R.id.mrsae_item_ll_update));
        Dialog edit = dialog();
        assertEquals("20 分钟", ((TextView) edit.findViewById(R.id.mrsa_dialog_tv_extend)).getText().toString());
        fillIncentive(edit, "跳绳20分钟", 0, 0); // the shown minutes and credits are kept
        waitFor(() -> "激励任务规则修改成功！".equals(toast()));
        // CAST is needed because the minutes are stored as text.
        assertEquals(20, one("SELECT CAST(extendMin AS INT) FROM extend_rule WHERE childId = 1 AND name = '跳绳20分钟'"));

        // A long press on a rule row asks for confirmation, then deletes the rule from the server.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 14), 14, 0);
        click(dialog().findViewById(R.id.btn_ald_yes3));
        waitFor(() -> "删除成功！".equals(toast()));
        assertEquals(0, one("SELECT COUNT(*) FROM extend_rule WHERE childId = 1 AND name LIKE '%跳绳2%'"));
        // After the deletion, index 12 is the first credit row. Its long press returns false and
        // offers no deletion.
        assertFalse(list.getOnItemLongClickListener().onItemLongClick(list, row(list, 12), 12, 0)); // credit rules stay

        // the credits for creating an incentive task
        click(row(list, 12).findViewById(R.id.mrsae_item_ll_update));
        Dialog credit = dialog();
        pickIn(credit, R.id.mrsa_dialog_tv_number1, R.id.drn_rl_selNumber, R.id.drn_btn_ok, 7, false);
        click(credit.findViewById(R.id.mrsa_dialog_ll_ok1));
        waitFor(() -> "修改成功！".equals(toast()));
        // The row for creating an incentive task now holds 7 credits.
        assertEquals(7, one("SELECT number FROM time_control_rule WHERE childId = 1 AND name = '创建激励任务任务'"));
        waitFor(() -> one("SELECT timeControlRule FROM table_update WHERE childId = 1") == 4);
    }

    @Test
    public void incentiveFirstUseFromHomeLeadsToItsRules() {
        loginAndLoad(PARENT_MOBILE);
        ParenthomepageActivity home = start(ParenthomepageActivity.class, new Intent());
        idle(2000);
        click(home.findViewById(R.id.ph_tv_extend));
        Intent toExtend = nextStarted(home);
        // As with study time, home sends the literal "null" before the incentive rule is set.
        assertEquals("null", toExtend.getStringExtra("useXML"));
        TimeExtendActivity extend = start(TimeExtendActivity.class, toExtend);
        idle(1000);
        Dialog first = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.dmo_ll_ok) != null).findFirst().get();
        click(first.findViewById(R.id.dmo_ll_ok));
        Intent toRule = nextStarted(extend);
        assertEquals(ExtendRuleActivity.class.getName(), toRule.getComponent().getClassName());
        // The incentive first-use path sends beCome 1.
        assertEquals(1, toRule.getIntExtra("beCome", 0));

        ExtendRuleActivity rule = start(ExtendRuleActivity.class, toRule);
        click(rule.findViewById(R.id.aer2_cb_mp3)); // proof by picture only
        click(rule.findViewById(R.id.aer2_btn_toDo));
        // Saving with picture-only proof gives all 12 incentive rules yesOrNo 11.
        waitFor(() -> one("SELECT COUNT(*) FROM extend_rule WHERE childId = 1 AND yesOrNo = 11") == 12);
        // The preference "1setExtendRule" records that child 1's incentive rule is set.
        assertEquals("timeManager", context.getSharedPreferences("data", Context.MODE_PRIVATE).getString("1setExtendRule", null));
        assertEquals("setRule", nextStarted(rule).getStringExtra("useXML"));
        waitFor(rule::isFinishing);
        click(home.findViewById(R.id.ph_tv_extend));
        assertEquals("timeManager", nextStarted(home).getStringExtra("useXML"));
    }

    private void clickTileAndWait(Activity a, int tile, int listId, String title) {
        ListView tasks = a.findViewById(listId);
        // a tile shows the day's tasks that UpdService's load has cached
        waitFor(() -> String.valueOf(FileCacheUtil.getCache(context, "1allTimeControl.txt")).contains(title));
        click(a.findViewById(tile));
        waitFor(() -> tasks.getVisibility() == View.VISIBLE && tasks.getAdapter() != null && position(tasks, title) >= 0);
        // A tile lists only its own day, so exactly one task is shown.
        assertEquals(1, tasks.getAdapter().getCount());
    }

    @Test
    public void eachWeekdayTileShowsThatDaysTasksWithTheirProofPictures() {
        String threeDaysAgo = DateTransUtils.getDateString(3);
        childFinishedStudyTask("背诵古诗", threeDaysAgo);
        childFinishedIncentiveTask("练琴1小时", "QQ", 5, DateTransUtils.getDateString(2), true);
        loginAndLoad(PARENT_MOBILE);

        TimeStudyActivity study = openStudy("timeManager");
        ListView tasks = study.findViewById(R.id.ats_lv_allList);
        waitFor(() -> tasks.getAdapter() != null);
        assertEquals(-1, position(tasks, "背诵古诗")); // today shows today's tasks
        // The tile label shows the third "-"-separated part of the date three days back.
        assertEquals(threeDaysAgo.split("-")[2], ((TextView) study.findViewById(R.id.ats_tv_noSelDayThree)).getText().toString());
        clickTileAndWait(study, R.id.ats_ll_noSelThree, R.id.ats_lv_allList, "背诵古诗");
        // the proof picture came from the file server
        String picture = ReflectionHelpers.<Map<String, String>>getField(study, "sImgUrl").get("proof_1.jpg");
        assertTrue(new File(picture).length() > 0);
        click(study.findViewById(R.id.ats_ll_noSelOne)); // five days ago: nothing
        waitFor(() -> study.findViewById(R.id.ats_ll_null).getVisibility() == View.VISIBLE
                && tasks.getVisibility() == View.GONE);

        TimeExtendActivity extend = openExtend();
        // In these tests, tile One is five days back, Three is three days back, and Four is two
        // days back. So Four holds the incentive task from two days ago.
        clickTileAndWait(extend, R.id.ate_ll_noSelFour, R.id.ate_lv_allList, "练琴1小时");
    }

    @Test
    public void nonMembersAreStoppedOrSaveNothing() {
        server.exec("UPDATE patriarch SET isMember = 0 WHERE id = 1"); // a new user who has not joined
        loginAndLoad(PARENT_MOBILE);
        TimeStudyActivity study = openStudy("timeManager");
        click(study.findViewById(R.id.ats_tv_strong));
        idle(3000);
        // The membership check comes after the countdown dialog is confirmed, not when the button
        // is first clicked.
        click(dialog().findViewById(R.id.ll_ald_yes4_3));
        Dialog gate = dialog();
        assertEquals("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。",
                ((TextView) gate.findViewById(R.id.tv_ald_one24)).getText().toString());
        click(gate.findViewById(R.id.btn_ald_yes24));
        // The dialog's yes button leads to the member centre.
        assertEquals(MemberCenterActivity.class.getName(), nextStarted(study).getComponent().getClassName());
        idle(2000);
        // The study mode stays off on the server.
        assertEquals(0, one("SELECT state FROM nowele WHERE childId = 1"));

        ExtendRuleActivity extendRule = start(ExtendRuleActivity.class, new Intent().putExtra("useXML", "extendRule")
                .putExtra("childId", 1).putExtra("childName", "儿子"));
        click(extendRule.findViewById(R.id.aer2_tv_addE));
        // A fully valid rule still ends at the membership dialog, and no row is written.
        fillIncentive(dialog(), "练习跳绳", 20, 6);
        assertEquals("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。",
                ((TextView) dialog().findViewById(R.id.tv_ald_one24)).getText().toString());
        assertEquals(0, one("SELECT COUNT(*) FROM extend_rule WHERE name = '练习跳绳'"));

        // one who was a user before: the rule screen says saved but sends nothing
        server.exec("UPDATE patriarch SET isNewUser = 0 WHERE id = 1");
        Patriarch p = FileCacheUtil.getPatriachs(FileCacheUtil.getCache(context, PARENT_MOBILE + "patriarch.txt"));
        p.setIsNewUser(0);
        // Screens read the parent from this cache file, so the flag is changed there as well as on
        // the server.
        FileCacheUtil.setCache(FileCacheUtil.setStrings(p), context, PARENT_MOBILE + "patriarch.txt", 0);
        StudyRuleActivity rule = start(StudyRuleActivity.class, new Intent().putExtra("useXML", "studyRule")
                .putExtra("childId", 1).putExtra("childName", "儿子"));
        click(rule.findViewById(R.id.asr2_cb_img));
        click(rule.findViewById(R.id.asr2_btn_toDo));
        // The rule screen reports success.
        assertEquals("保存成功", toast());
        idle(2000);
        // All rules keep yesOrNo 31, so unticking picture proof never reached the server.
        assertEquals(31, one("SELECT MIN(yesOrNo) FROM time_control_rule WHERE childId = 1"));
    }

    @Test
    public void focusRulesComeFirstOnTheTimeManagersFocusTabAndKeepTheirOwnProofSetting() {
        loginAndLoad(PARENT_MOBILE);
        TimeManagerActivity manager = start(TimeManagerActivity.class, new Intent().putExtra("childName", "儿子"));
        idle(2000);
        // With no focus rule set, the focus tab opens the first-use dialog, which leads to the
        // rule screen.
        click(manager.findViewById(R.id.atm_cb_focus));
        Dialog first = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.dmo_ll_ok) != null).findFirst().get();
        click(first.findViewById(R.id.dmo_ll_ok));
        Intent toRule = nextStarted(manager);
        assertEquals(StudyRuleActivity.class.getName(), toRule.getComponent().getClassName());
        assertEquals(1, toRule.getIntExtra("beCome", 0));
        // The rule screen opens in focus mode, and the time manager closes.
        assertEquals("focusRule", toRule.getStringExtra("useXML"));
        assertTrue(manager.isFinishing());

        StudyRuleActivity rule = start(StudyRuleActivity.class, toRule);
        ListView list = rule.findViewById(R.id.asr2_lv_list);
        assertEquals(1 + 5, list.getAdapter().getCount()); // the focus rule, then the star rules
        assertEquals("完成专注时间任务并上传凭证", ((TextView) row(list, 0).findViewById(R.id.mrsas_item_tv_name)).getText().toString());
        // The study-app section is hidden for focus rules.
        assertEquals(View.GONE, rule.findViewById(R.id.asr_ll_studyApp).getVisibility());
        click(rule.findViewById(R.id.asr2_cb_false)); // 否 instead of 是
        click(rule.findViewById(R.id.asr2_btn_toDo));
        // Only the focus rule changes, to 32, while the study rules keep 31. The flag becomes 3.
        waitFor(() -> one("SELECT yesOrNo FROM time_control_rule WHERE childId = 1 AND name LIKE '%专注%'") == 32);
        assertEquals(31, one("SELECT MIN(yesOrNo) FROM time_control_rule WHERE childId = 1 AND name LIKE '%学习%'"));
        waitFor(() -> one("SELECT timeControlRule FROM table_update WHERE childId = 1") == 3);
        // The preference "1setFocusRule" records that the focus rule is set.
        assertEquals("timeManager", context.getSharedPreferences("data", Context.MODE_PRIVATE).getString("1setFocusRule", null));

        // back on the time manager, the focus tasks show
        Intent back = nextStarted(rule);
        assertEquals(TimeManagerActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("setRule", back.getStringExtra("useXML"));
        TimeManagerActivity focus = start(TimeManagerActivity.class, back);
        // Coming back with "setRule", the time manager opens on the focus tab.
        assertTrue(((CheckBox) focus.findViewById(R.id.atm_cb_focus)).isChecked());
        assertFalse(((CheckBox) focus.findViewById(R.id.atm_cb_study)).isChecked());
    }

    private String appState(String pack) {
        // Reads appState for one package of child 1 from the first matching super_vision row.
        return (String) server.rows("SELECT appState FROM super_vision WHERE childId = 1 AND appPack = ?", pack).get(0).get("appState");
    }

    @Test
    public void onlyFreeAppsCanBeMadeUsableInStudyTimeAndTakenBack() {
        loginAndLoad(PARENT_MOBILE);
        StudyRuleActivity rule = start(StudyRuleActivity.class, new Intent().putExtra("useXML", "studyRule")
                .putExtra("childId", 1).putExtra("childName", "儿子"));
        TextView count = rule.findViewById(R.id.asr2_tv_selNum);
        click(rule.findViewById(R.id.asr_ll_addLimitUse));
        Dialog apps = dialog();
        ListView studyApps = apps.findViewById(R.id.dfs2_lv_selApp);
        // The dialog lists the apps already allowed in study time; one is seeded.
        waitFor(() -> studyApps.getAdapter() != null && studyApps.getAdapter().getCount() == 1); // 作业帮

        click(apps.findViewById(R.id.dfs2_et_select));
        Dialog search = dialog();
        EditText name = search.findViewById(R.id.dfs22_et_select);
        name.setText("抖音"); // banned, not free
        // A banned app is not found, and the empty-result text repeats the query.
        assertEquals("没有找到任何关于“抖音”的应用", ((TextView) search.findViewById(R.id.dfs22_tv_null)).getText().toString());
        // Only one free app matches the one-character query.
        name.setText("微");
        ListView found = search.findViewById(R.id.dfs22_lv_selApp);
        assertEquals(1, found.getAdapter().getCount());
        // Waits 600 ms before each item click.
        idle(600);
        found.performItemClick(null, 0, 0);
        // Picking the app sets its appState to the study value, and the counter shows (2).
        waitFor(() -> "学习".equals(appState("com.tencent.mm")));
        assertEquals("(2)", count.getText().toString());

        idle(600);
        studyApps.performItemClick(null, 0, 0);
        Dialog sure = dialog();
        // Clicking an allowed app asks for confirmation before taking it back.
        assertEquals("确定取消学习时间模式可用应用吗？", ((TextView) sure.findViewById(R.id.tv_ald_one3)).getText().toString());
        click(sure.findViewById(R.id.btn_ald_yes3));
        // The app returns to the free state, and the counter drops to (1).
        waitFor(() -> "自由".equals(appState("com.baidu.homework")));
        assertEquals("(1)", count.getText().toString());
        // Both changes raise table_update.supervision_1 to 1.
        waitFor(() -> one("SELECT supervision_1 FROM table_update WHERE childId = 1") == 1);
    }
}
