/*
 * Robolectric tests drive MissionRuleSetActivity through its panels as a member parent and check
 * what each edit stores in the test server's tables and in shared preferences. Each test opens the
 * activity with a "useXML" extra that picks the starting panel: either the value
 * TimeManagerActivity's settings entry sends, or "studyRule" set directly. The helpers build list
 * rows straight from the adapter, turn a dialog's wheel and fire its listener as a scroll would,
 * then read back the first matching rule row for child 1. The last test revokes membership after
 * the @Before step to show that nothing is stored.
 */
package com.example.appmessge.shijian;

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
import com.example.appmessge.bean.timeSteward.parent.MissionRuleSetActivity;
import com.example.appmessge.bean.timeSteward.parent.TimeManagerActivity;
import com.example.appmessge.shijian_kongjian.PickerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task, incentive and star rules of MissionRuleSetActivity. */
public class MissionRuleSetTest extends AppTest {

    /** The features here are for members: the seeded parent, who never paid, becomes one. */
    @Before
    public void asMember() {
        // A test that needs a non-member parent runs after this and sets isMember back to 0
        // itself.
        member();
    }

    /**
     * Logs in first so the activity has a session. childId 1 is the child that rule() always
     * queries. For example, "studyRule" opens straight on the amrs2 study panel.
     */
    private MissionRuleSetActivity open(String useXML) {
        loginAndLoad(PARENT_MOBILE);
        return start(MissionRuleSetActivity.class, new Intent().putExtra("useXML", useXML)
                .putExtra("childId", 1).putExtra("childName", "儿子"));
    }

    /**
     * Passing no convertView makes getView build a fresh row from the adapter's current data, even
     * though no layout pass has run. Clicks on its children run whatever listeners getView
     * attached.
     */
    private static View row(MissionRuleSetActivity m, int listId, int position) {
        ListView lv = m.findViewById(listId);
        return lv.getAdapter().getView(position, null, lv);
    }

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both give false.
     */
    private static boolean shown(MissionRuleSetActivity m, int id) {
        return m.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Turns the latest wheel dialog's wheel to the value as a user would and confirms it. */
    private void pick(int wheelId, int okId, int value) {
        Dialog picker = dialog();
        PickerView pv = picker.findViewById(wheelId);
        // The duration dialog's drt_pl_selNumber wheel takes setMinute, and any other wheel id
        // takes setMillisecond. The private change listener is then fired by hand, so the dialog
        // receives the value the way a scroll would deliver it.
        if (wheelId == R.id.drt_pl_selNumber) pv.setMinute(value); else pv.setMillisecond(value);
        ((PickerView.OnPickerViewListener) ReflectionHelpers.getField(pv, "onPickerViewChangeListener")).onChange(pv);
        click(picker.findViewById(okId));
    }

    private Map<String, Object> rule(String table, String where) {
        // The where text is joined into the SQL as it stands, so callers quote their own strings.
        // Only the first row is returned, and an empty result throws IndexOutOfBoundsException.
        return server.rows("SELECT * FROM " + table + " WHERE childId = 1 AND " + where).get(0);
    }

    @Test
    public void firstUseWalksThroughTheRulesAndStoresEachEdit() {
        loginAndLoad(PARENT_MOBILE);
        TimeManagerActivity tm = start(TimeManagerActivity.class, new Intent().putExtra("childName", "儿子"));
        click(tm.findViewById(R.id.atm_ll_setting));
        ShadowActivity.IntentForResult toRules = shadowOf(tm).getNextStartedActivityForResult();
        // The settings entry starts the rules screen for a result with this request code, which
        // the test later feeds back.
        assertEquals(99066, toRules.requestCode);
        // Before any rule is set, the extra is the literal string "null", and the activity then
        // starts on the amrs1 intro panel.
        assertEquals("null", toRules.intent.getStringExtra("useXML"));
        assertEquals(1, toRules.intent.getIntExtra("childId", 0));
        // The activity is started by hand, because Robolectric only records the intent from
        // startActivityForResult.
        MissionRuleSetActivity m = start(MissionRuleSetActivity.class, toRules.intent);
        assertEquals("『儿子』的时间管家", ((TextView) m.findViewById(R.id.amrs_tv_title)).getText().toString());
        assertTrue(shown(m, R.id.amrs1_ll_view));
        click(m.findViewById(R.id.amrs1_tv_toDo));
        assertTrue(shown(m, R.id.amrs2_ll_view));

        // study and focus rules: 20 points for creating a study task, proof by picture only
        View first = row(m, R.id.amrs2_lv_list, 0);
        assertEquals("创建学习时间任务", ((TextView) first.findViewById(R.id.mrsas_item_tv_name)).getText().toString());
        click(first.findViewById(R.id.mrsas_item_ll_update));
        Dialog edit = dialog();
        click(edit.findViewById(R.id.mrsa_dialog_tv_number1));
        pick(R.id.drn_rl_selNumber, R.id.drn_btn_ok, 20);
        click(edit.findViewById(R.id.mrsa_dialog_ll_ok1));
        // The success toast follows a server round-trip, so the test polls for it instead of
        // asserting at once.
        waitFor(() -> "专注与学习任务规则修改成功！".equals(toast()));
        assertEquals(20, rule("time_control_rule", "name = '创建学习时间任务'").get("number"));
        // Unchecking the recording box leaves picture-only proof. This stores yesOrNo 11, where
        // the untouched seed value is 31.
        click(m.findViewById(R.id.amrs2_cb_mp3));
        click(m.findViewById(R.id.amrs2_btn_toDo));
        waitFor(() -> Integer.valueOf(11).equals(rule("time_control_rule", "name = '创建学习时间任务'").get("yesOrNo")));
        // the panel is the study and focus tasks' rule: the focus rule takes the proof types too
        waitFor(() -> Integer.valueOf(11).equals(rule("time_control_rule", "name LIKE '%专注%'").get("yesOrNo")));
        assertTrue(shown(m, R.id.amrs3_ll_view));

        // incentive rules unchanged; star rules: five stars earn 20
        click(m.findViewById(R.id.amrs3_btn_toDo));
        assertTrue(shown(m, R.id.amrs4_ll_view));
        // Position 4 of the star list is the five-star rule, as the star = 5 query below confirms.
        click(row(m, R.id.amrs4_lv_list, 4).findViewById(R.id.mrsas_item_ll_update));
        edit = dialog();
        click(edit.findViewById(R.id.mrsa_dialog_tv_number2));
        pick(R.id.drn_rl_selNumber, R.id.drn_btn_ok, 20);
        click(edit.findViewById(R.id.mrsa_dialog_ll_ok2));
        waitFor(() -> "星级评定规则修改成功！".equals(toast()));
        assertEquals(20, rule("star_rule", "star = 5").get("number"));

        click(m.findViewById(R.id.amrs4_btn_toDo));
        // Leaving the last panel finishes the activity. It marks the rules as set in the "data"
        // preferences and sets timeControlRule to 1 in table_update.
        assertTrue(m.isFinishing());
        assertEquals("timeManager", context.getSharedPreferences("data", Context.MODE_PRIVATE).getString("1setRule", null));
        waitFor(() -> Integer.valueOf(1).equals(server.rows("SELECT timeControlRule FROM table_update WHERE childId = 1").get(0).get("timeControlRule")));
        // set up once: the manager now opens the rules themselves
        shadowOf(tm).receiveResult(toRules.intent, 0, null);
        click(tm.findViewById(R.id.atm_ll_setting));
        assertEquals("studyRule", shadowOf(tm).getNextStartedActivityForResult().intent.getStringExtra("useXML"));
    }

    @Test
    public void rulePanelsKeepAProofTypeRefuseZeroPointsAndAskBeforeDroppingChanges() {
        MissionRuleSetActivity m = open("studyRule");
        assertTrue(shown(m, R.id.amrs2_ll_view));
        click(m.findViewById(R.id.amrs2_cb_mp3));
        click(m.findViewById(R.id.amrs2_cb_img));
        // Unchecking the recording and then the picture would leave no proof type. The second
        // click is refused and the picture box stays checked.
        assertEquals("至少选择一个上传凭证类型", toast());
        assertTrue(((CheckBox) m.findViewById(R.id.amrs2_cb_img)).isChecked());
        click(row(m, R.id.amrs2_lv_list, 0).findViewById(R.id.mrsas_item_ll_update));
        Dialog edit = dialog();
        click(edit.findViewById(R.id.mrsa_dialog_tv_number1));
        // A wheel value of 0 is treated like an empty value and refused.
        pick(R.id.drn_rl_selNumber, R.id.drn_btn_ok, 0);
        click(edit.findViewById(R.id.mrsa_dialog_ll_ok1));
        assertEquals("学分不能为空", toast());
        click(edit.findViewById(R.id.mrsa_dialog_ll_return1));
        // The dialog was left without saving, so the panel still holds an unsaved proof change and
        // asks before quitting.
        click(m.findViewById(R.id.amrs2_ll_return));
        assertEquals("学习与专注任务规则数据未保存，确认退出？", ((TextView) dialog().findViewById(R.id.tv_ald_one3)).getText().toString());
        click(dialog().findViewById(R.id.btn_ald_yes3));
        assertTrue(m.isFinishing());
        // Neither the proof change (still 31) nor the zero points (still 10) reached the server.
        assertEquals(31, rule("time_control_rule", "name = '创建学习时间任务'").get("yesOrNo"));
        assertEquals(10, rule("time_control_rule", "name = '创建学习时间任务'").get("number"));
    }

    @Test
    public void anIncentiveRuleIsAddedThenDeleted() {
        MissionRuleSetActivity m = open("studyRule");
        click(m.findViewById(R.id.amrs2_btn_toDo));
        click(m.findViewById(R.id.amrs3_tv_addE));
        Dialog add = dialog();
        // The checks run in a fixed order (name, extension minutes, then points), and each toast
        // names the first field still missing.
        click(add.findViewById(R.id.mrsa_dialog_ll_ok));
        assertEquals("任务名不能为空", toast());
        ((EditText) add.findViewById(R.id.mrsa_dialog_et_name)).setText("拖地");
        click(add.findViewById(R.id.mrsa_dialog_ll_ok));
        assertEquals("奖励时长不能为空", toast());
        click(add.findViewById(R.id.mrsa_dialog_tv_extend));
        // The extension minutes come from the duration dialog, whose wheel takes setMinute.
        pick(R.id.drt_pl_selNumber, R.id.drt_btn_ok, 15);
        click(add.findViewById(R.id.mrsa_dialog_ll_ok));
        assertEquals("奖励学分不能为空", toast());
        click(add.findViewById(R.id.mrsa_dialog_tv_number));
        pick(R.id.drn_rl_selNumber, R.id.drn_btn_ok, 10);
        click(add.findViewById(R.id.mrsa_dialog_ll_ok));
        waitFor(() -> "激励任务规则添加成功！".equals(toast()));
        Map<String, Object> added = rule("extend_rule", "name = '拖地'");
        // extendMin is stored as the string "15", while number is the integer 10. A new rule gets
        // yesOrNo 31 by default.
        assertEquals("15", added.get("extendMin"));
        assertEquals(10, added.get("number"));
        assertEquals(31, added.get("yesOrNo"));

        // the new row carries no id: deleting it looks the id up by name and minutes
        ListView list = m.findViewById(R.id.amrs3_lv_list);
        // The newly added rule is the last row of the incentive list.
        int last = list.getAdapter().getCount() - 1;
        View row = row(m, R.id.amrs3_lv_list, last);
        assertEquals("拖地", ((TextView) row.findViewById(R.id.mrsae_item_tv_name)).getText().toString());
        // The long-press listener is called directly, because a Robolectric view has no real touch
        // input.
        list.getOnItemLongClickListener().onItemLongClick(list, row, last, 0);
        assertEquals("是否删除", ((TextView) dialog().findViewById(R.id.tv_ald_one3)).getText().toString());
        click(dialog().findViewById(R.id.btn_ald_yes3));
        waitFor(() -> "删除成功！".equals(toast()));
        assertTrue(server.rows("SELECT * FROM extend_rule WHERE name = '拖地'").isEmpty());
        // The list returns to 12 rows, the seeded count for child 1 that the non-member test also
        // finds.
        assertEquals(12, list.getAdapter().getCount());
    }

    @Test
    public void aNewUserWithoutMembershipChangesNothing() {
        // Runs after the @Before step, so it undoes the membership that step granted.
        server.exec("UPDATE patriarch SET isMember = 0");
        MissionRuleSetActivity m = open("studyRule");
        // proof types: the panel moves on, nothing is sent
        click(m.findViewById(R.id.amrs2_cb_mp3));
        // Without membership the panel still moves on, but no proof change is sent.
        click(m.findViewById(R.id.amrs2_btn_toDo));
        assertTrue(shown(m, R.id.amrs3_ll_view));
        // deleting an incentive rule is stopped by the membership prompt
        ListView list = m.findViewById(R.id.amrs3_lv_list);
        list.getOnItemLongClickListener().onItemLongClick(list, row(m, R.id.amrs3_lv_list, 0), 0, 0);
        assertEquals("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。",
                ((TextView) dialog().findViewById(R.id.tv_ald_one24)).getText().toString());
        // Declining the membership prompt leaves the rule in place.
        click(dialog().findViewById(R.id.btn_ald_no24));
        click(m.findViewById(R.id.amrs3_btn_toDo));
        click(m.findViewById(R.id.amrs4_btn_toDo));
        assertTrue(m.isFinishing());
        // Waiting here gives any background send time to run, so the checks below cannot pass only
        // because work was still pending.
        idle(1000);
        // The preference stays unset, yesOrNo stays 31, all 12 incentive rules remain and
        // timeControlRule stays 0.
        assertNull(context.getSharedPreferences("data", Context.MODE_PRIVATE).getString("1setRule", null));
        assertEquals(31, rule("time_control_rule", "name = '创建学习时间任务'").get("yesOrNo"));
        assertEquals(12, server.rows("SELECT * FROM extend_rule WHERE childId = 1").size());
        assertEquals(0, server.rows("SELECT timeControlRule FROM table_update WHERE childId = 1").get(0).get("timeControlRule"));
    }
}
