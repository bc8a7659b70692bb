/*
 * Robolectric tests that drive the parent's app-limit screens through their views and dialogs,
 * then check both what the screens show and what the test server stores. Each test reaches a
 * screen through fromHome or starts one directly with a nickName extra, then taps rows and buttons
 * with the helpers below. Saving finishes after the click, so tests wait on toasts or server rows
 * with waitFor. Results are read back with app, which returns a super_vision row by app name, and
 * flag, which reads one table_update column for child 1. Per-weekday values sit in columns dayOne
 * to daySeven and in comma-separated lists, both indexed through today.
 */
package com.example.appmessge.yingyong;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.appmessge.AppTest;
import com.example.appmessge.R;
import com.example.appmessge.bean.applicationControl.parent.AppPhoneActivity;
import com.example.appmessge.bean.applicationControl.parent.FreeActivity;
import com.example.appmessge.bean.applicationControl.parent.FreeSelectActivity;
import com.example.appmessge.bean.member.MemberCenterActivity;
import com.example.appmessge.bean.homepage.parent.ParenthomepageActivity;
import com.example.appmessge.shijian_kongjian.PickerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * App control (per-app 自由/限时/禁用, QQ/WeChat features, app search, device-wide daily time).
 * The screens preselect today by its Chinese weekday name, so the tests run in the zh-CN locale.
 */
public class AppControlTest extends AppTest {

    /** The features here are for members: the seeded parent, who never paid, becomes one. */
    @Before
    public void asMember() {
        // Runs before every test, so each starts with a member parent; the membership test sets
        // isMember back to 0 itself.
        member();
    }

    /** Logs in, lets UpdService load, and opens a screen from its home tile as the user does. */
    private <T extends Activity> T fromHome(int tile, Class<T> cls) {
        loginAndLoad(PARENT_MOBILE);
        ParenthomepageActivity home = start(ParenthomepageActivity.class, new Intent());
        idle(2000);
        // The tile click only records the next activity intent on the home shadow; the target is
        // then started from that same intent, so extras such as nickName reach it as the app
        // passes them.
        click(home.findViewById(tile));
        Intent next = shadowOf(home).getNextStartedActivity();
        // Fails the test at once if the tile leads to a different screen than expected.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    private FreeActivity openFree() {
        FreeActivity a = fromHome(R.id.ph_tv_free, FreeActivity.class);
        // Waits until the af_ll_all container is visible, the sign the tests use that the lists
        // are filled; reading counts before that could see an empty screen.
        waitFor(() -> a.findViewById(R.id.af_ll_all).getVisibility() == View.VISIBLE);
        return a;
    }

    /**
     * Reads the text of a TextView under root; the Activity and Dialog overloads below reach the
     * same lookup through their window's decor view.
     */
    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private String text(Dialog d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    private View row(ListView lv, int pos) {
        // Builds a fresh row view from the adapter with no view to recycle, so assertions read the
        // adapter's current data for that position, not a view the ListView already shows.
        return lv.getAdapter().getView(pos, null, lv);
    }

    private void tapRow(ListView lv, int pos) {
        idle(600);
        // The id passed equals the position, and performItemClick hands row, position and id to
        // the list's item-click listener.
        lv.performItemClick(row(lv, pos), pos, pos);
        idle(0);
    }

    /** Moves a PickerView as a finished scroll by the user would. */
    private void pick(PickerView p, int h, int m) {
        // Sets both values before the change listener, read by reflection from the private field
        // onPickerViewChangeListener, is fired once, so the screen sees the finished pair as after
        // a scroll; if no listener was registered the call throws NullPointerException.
        p.setHour(h);
        p.setMinute(m);
        ((PickerView.OnPickerViewListener) ReflectionHelpers.getField(p, "onPickerViewChangeListener")).onChange(p);
        idle(0);
    }

    private Map<String, Object> app(String name) {
        // Returns the first super_vision row with that appName; get(0) throws if there is none,
        // failing the test rather than yielding null.
        return server.rows("SELECT * FROM super_vision WHERE appName = ?", name).get(0);
    }

    private Object flag(String col) {
        // The column name is joined into the SQL text, and callers pass only fixed names; the
        // value keeps its stored type, so callers compare it with an Integer or a String.
        return server.rows("SELECT " + col + " FROM table_update WHERE childId = 1").get(0).get(col);
    }

    @Test
    public void appsAreListedByStateWithIconsAndCounts() {
        FreeActivity a = openFree();
        // The seeded child starts with one free app, two limited and two banned, and the free list
        // shows only 微信.
        assertEquals("(1)", text(a, R.id.af_tv_freeNumber));
        assertEquals("(2)", text(a, R.id.af_tv_limitNumber));
        assertEquals("(2)", text(a, R.id.af_tv_banNumber));
        ListView lv = a.findViewById(R.id.af_lv_appItem);
        assertEquals(1, lv.getAdapter().getCount());
        View r = row(lv, 0);
        assertEquals("微信", text(r, R.id.af_item_ial_name));
        assertNotNull(((ImageView) r.findViewById(R.id.af_item_ial_icon)).getDrawable());

        // Switching tabs reloads the list, so the new count is awaited instead of read at once.
        click(a.findViewById(R.id.af_ll_limit));
        waitFor(() -> lv.getAdapter().getCount() == 2);
        assertEquals("QQ", text(row(lv, 0), R.id.af_item_ial_name));
        // Limited rows describe each weekday's rule, starting with Monday.
        assertTrue(text(row(lv, 0), R.id.af_item_ial_detail).startsWith("周一可用时长1小时；"));
        click(a.findViewById(R.id.af_ll_ban));
        waitFor(() -> lv.getAdapter().getCount() == 2);
    }

    @Test
    public void aFreeAppIsBanned() {
        FreeActivity a = openFree();
        ListView lv = a.findViewById(R.id.af_lv_appItem);
        // One tapped row makes the selection count (1), which the add button needs; with nothing
        // ticked it shows a toast instead, as addingWithNothingTickedIsRefused checks.
        tapRow(lv, 0);
        assertEquals("(1)", text(a, R.id.af_tv_selNumber));
        click(a.findViewById(R.id.af_btn_addSet));
        Dialog d = dialog();
        assertEquals("自由应用设置", text(d, R.id.dul2_tv_title));
        click(d.findViewById(R.id.dus2_cb_ban));
        Dialog c = dialog();
        assertEquals("确定要将选择应用设置为[禁用]？", text(c, R.id.tv_ald_one3));
        click(c.findViewById(R.id.btn_ald_yes3));
        waitFor(() -> "设置成功".equals(toast()));
        waitFor(() -> "禁用".equals(app("微信").get("appState")));
        // supervision_1 becoming 1 in table_update is how a saved change is marked for child 1.
        assertEquals(1, flag("supervision_1"));
        // Moving the only free app leaves free at (0) and banned at 3: the two seeded plus 微信.
        assertEquals("(0)", text(a, R.id.af_tv_freeNumber));
        assertEquals("(3)", text(a, R.id.af_tv_banNumber));
    }

    @Test
    public void aFreeAppGetsADailyDuration() {
        FreeActivity a = openFree();
        ListView lv = a.findViewById(R.id.af_lv_appItem);
        tapRow(lv, 0);
        click(a.findViewById(R.id.af_btn_addSet));
        Dialog d = dialog();
        click(d.findViewById(R.id.dus2_cb_limit));
        Dialog c = dialog();
        assertEquals("确定要将选择应用设置为[限时模式]？", text(c, R.id.tv_ald_one3));
        click(c.findViewById(R.id.btn_ald_yes3));
        // Confirming limit mode keeps the same dialog open and shows its limit section.
        assertEquals(View.VISIBLE, d.findViewById(R.id.dus2_ll_setLimit).getVisibility());
        // Picking 1 hour 30 minutes makes the OK control appear, and the value is stored as
        // "01:30" in today's column.
        pick(d.findViewById(R.id.aul2_pv_useTime), 1, 30);
        assertEquals(View.VISIBLE, d.findViewById(R.id.dul2_ll_ok2).getVisibility());
        click(d.findViewById(R.id.dul2_ll_ok2));
        waitFor(() -> "设置成功".equals(toast()));
        waitFor(() -> "限时".equals(app("微信").get("appState")));
        assertEquals("01:30", app("微信").get(todayColumn()));
        // Limited rises from 2 to 3 as 微信 joins QQ and 哔哩哔哩.
        assertEquals("(3)", text(a, R.id.af_tv_limitNumber));
        assertEquals("(0)", text(a, R.id.af_tv_freeNumber));
    }

    /** Today's place in the per-weekday values: 0 = Monday (dayOne) ... 6 = Sunday (daySeven). */
    private int today() {
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so adding 5 modulo 7 maps Monday 2 to
        // 0 and Sunday 1 to 6; Wednesday 4 gives 9 % 7 = 2, dayThree.
        return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    private String todayColumn() {
        // Indexed by today(), so on a Friday this returns dayFive.
        return new String[]{"dayOne", "dayTwo", "dayThree", "dayFour", "dayFive", "daySix", "daySeven"}[today()];
    }

    /** Opens the slot editor of the limit dialog and enters one slot. */
    private void addSlot(Dialog d, int h1, int h2) {
        // Each call opens a new slot dialog; a refused slot leaves that dialog showing, so the
        // caller dismisses it before the next attempt.
        click(d.findViewById(R.id.dul2_ib_addLimit));
        Dialog s = dialog();
        // Only whole hours are used, with minutes at 0.
        pick(s.findViewById(R.id.dgt_pv_begin), h1, 0);
        pick(s.findViewById(R.id.dgt_pv_end), h2, 0);
        click(s.findViewById(R.id.dgt_btn_ok));
    }

    @Test
    public void aFreeAppIsLimitedByTimeSlotsWithinTheRules() {
        FreeActivity a = openFree();
        tapRow(a.findViewById(R.id.af_lv_appItem), 0);
        click(a.findViewById(R.id.af_btn_addSet));
        Dialog d = dialog();
        click(d.findViewById(R.id.dus2_cb_limit));
        click(dialog().findViewById(R.id.btn_ald_yes3));
        // Switches the limit dialog to time slots before any slot is added.
        click(d.findViewById(R.id.dul2_ll_useLimit));
        // 9:00 to 8:00 begins after it ends, so it is refused.
        addSlot(d, 9, 8);
        assertEquals("开始时间不能晚于结束时间", toast());
        dialog().dismiss();
        addSlot(d, 8, 9);
        // 8:00 to 10:00 overlaps the stored 8:00 to 9:00 slot and is refused.
        addSlot(d, 8, 10);
        assertEquals("设置的时间段有冲突", toast());
        dialog().dismiss();
        addSlot(d, 10, 11);
        addSlot(d, 12, 13);
        // With three slots (8-9, 10-11, 12-13) a fourth is refused at the add button, before any
        // slot dialog opens.
        click(d.findViewById(R.id.dul2_ib_addLimit));
        assertEquals("最多添加三条记录", toast());
        ListView slots = d.findViewById(R.id.dul2_lv_timeLimit);
        // Deleting row 2 removes 12:00 to 13:00, leaving two slots.
        click(row(slots, 2).findViewById(R.id.isl_ll_timeLimitDel));
        assertEquals("删除成功", toast());
        assertEquals(2, slots.getAdapter().getCount());
        // a duration on the same day asks first; abandoning it keeps the slots
        click(d.findViewById(R.id.dul2_ll_useTime));
        pick(d.findViewById(R.id.aul2_pv_useTime), 1, 0);
        assertTrue(text(dialog(), R.id.tv_ald_one3).startsWith("同一日内不可同时设置时长和时段"));
        // Declining keeps the slots, so only slots are saved below.
        click(dialog().findViewById(R.id.btn_ald_no3));
        click(d.findViewById(R.id.dul2_ll_ok2));
        waitFor(() -> "设置成功".equals(toast()));
        waitFor(() -> "限时".equals(app("微信").get("appState")));
        Map<String, Object> wx = app("微信");
        // Slots are stored as "begin~end" joined by ";", and limitMode holds one comma-separated
        // entry per weekday, today's being "1" after a slot save.
        assertEquals("08:00~09:00;10:00~11:00", wx.get(todayColumn()));
        assertEquals("1", wx.get("limitMode").toString().split(",")[today()]);
    }

    @Test
    public void addingWithNothingTickedIsRefused() {
        FreeActivity a = openFree();
        click(a.findViewById(R.id.af_btn_addSet));
        assertEquals("请先选择要设置的应用", toast());
    }

    @Test
    public void aNewUserWithoutMembershipIsStoppedOnEachScreen() {
        // Overrides asMember, so every screen below is expected to refuse.
        server.exec("UPDATE patriarch SET isMember = 0 WHERE id = 1");
        FreeActivity a = openFree();
        tapRow(a.findViewById(R.id.af_lv_appItem), 0);
        click(a.findViewById(R.id.af_btn_addSet));
        assertEquals("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。", text(dialog(), R.id.tv_ald_one24));
        // The dialog's yes button leads to MemberCenterActivity.
        click(dialog().findViewById(R.id.btn_ald_yes24));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MemberCenterActivity.class.getName(), next.getComponent().getClassName());

        FreeSelectActivity s = start(FreeSelectActivity.class, new Intent().putExtra("nickName", "儿子"));
        ((EditText) s.findViewById(R.id.dfs_et_select)).setText("微");
        tapRow(s.findViewById(R.id.dfs_lv_selApp), 0);
        // Tapping a search result here shows a dialog holding the queren view.
        assertNotNull(dialog().findViewById(R.id.queren));

        AppPhoneActivity p = start(AppPhoneActivity.class, new Intent().putExtra("nickName", "儿子"));
        waitFor(() -> !text(p, R.id.aap_tv_selNumber).isEmpty() && !dialog().isShowing());
        click(p.findViewById(R.id.aap_ll_limit_line));
        assertEquals("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。", text(dialog(), R.id.tv_ald_one24));
        // Nothing was stored: 微信 stays free and the two seeded limited apps remain.
        assertEquals("自由", app("微信").get("appState"));
        assertEquals(2, server.rows("SELECT * FROM super_vision WHERE appState = '限时'").size());
    }

    @Test
    public void severalLimitedAppsAreResetTogetherAfterAWarning() {
        FreeActivity a = openFree();
        ListView lv = a.findViewById(R.id.af_lv_appItem);
        click(a.findViewById(R.id.af_ll_limit));
        waitFor(() -> lv.getAdapter().getCount() == 2);
        // Select-all ticks both limited apps, giving (2).
        click(a.findViewById(R.id.af_cb_selAll));
        assertEquals("(2)", text(a, R.id.af_tv_selNumber));
        click(a.findViewById(R.id.af_btn_addSet));
        // Choosing several limited apps warns first; confirming opens one dialog for all of them,
        // numbered 【2】.
        assertTrue(text(dialog(), R.id.tv_ald_one3).startsWith("您已选择多个限时应用"));
        click(dialog().findViewById(R.id.btn_ald_yes3));
        Dialog d = dialog();
        assertEquals("【2】", text(d, R.id.dul2_tv_appNumber));
        pick(d.findViewById(R.id.aul2_pv_useTime), 0, 45);
        // Cancelling after a change asks before discarding; answering no keeps the dialog open
        // with 0:45 still picked.
        click(d.findViewById(R.id.dus2_ll_cancel));
        assertEquals("您选择的应用限时设置数据未保存\n确定放弃？", text(dialog(), R.id.tv_ald_one3));
        click(dialog().findViewById(R.id.btn_ald_no3));
        click(d.findViewById(R.id.dul2_ll_ok2));
        waitFor(() -> "设置成功".equals(toast()));
        for (String name : new String[]{"QQ", "哔哩哔哩"}) {
            // Each app gets today's 0:45 as "00:45"; a day other than today is then checked,
            // dayTwo on Mondays and dayOne otherwise, and must be null, so the earlier rules were
            // dropped.
            waitFor(() -> "00:45".equals(app(name).get(todayColumn())));
            // the rules the apps had are cleared: only today's duration is left
            assertEquals(null, app(name).get(todayColumn().equals("dayOne") ? "dayTwo" : "dayOne"));
        }
    }

    @Test
    public void limitingAnAppSwitchesTheDeviceLimitOff() {
        // Seeds an active device limit, appLimitType 2, with 作业帮 allowed under it.
        server.exec("UPDATE table_update SET appLimitType = 2 WHERE childId = 1");
        server.exec("UPDATE super_vision SET appState = '设备限时可用' WHERE appName = '作业帮'");
        AppPhoneActivity p = fromHome(R.id.ph_tv_appPhone, AppPhoneActivity.class);
        waitFor(() -> ((CheckBox) p.findViewById(R.id.aap_cb_limit2)).isChecked());
        FreeActivity a = start(FreeActivity.class, new Intent().putExtra("nickName", "儿子"));
        waitFor(() -> a.findViewById(R.id.af_ll_all).getVisibility() == View.VISIBLE);
        tapRow(a.findViewById(R.id.af_lv_appItem), 0);
        click(a.findViewById(R.id.af_btn_addSet));
        click(dialog().findViewById(R.id.dus2_cb_limit));
        // Limiting an app while the device limit is on warns that it will be switched off;
        // confirming sets appLimitType to 0 and returns 作业帮 to free.
        assertTrue(text(dialog(), R.id.tv_ald_one3).contains("已开启的设备限时将被强制关闭"));
        click(dialog().findViewById(R.id.btn_ald_yes3));
        waitFor(() -> "切换成功！".equals(toast()));
        assertEquals(0, flag("appLimitType"));
        assertEquals("自由", app("作业帮").get("appState"));
    }

    @Test
    public void qqAndWeChatFeaturesAreSwitchedOnAndOff() {
        FreeActivity a = openFree();
        ListView lv2 = a.findViewById(R.id.af_lv_appItem2);
        click(a.findViewById(R.id.af_ll_mobileQQ));
        // The QQ list has 14 features, one per dash-separated value of mobileqq.
        assertEquals(14, lv2.getAdapter().getCount());
        tapRow(lv2, 1);
        waitFor(() -> "“小程序”已被设为禁用".equals(toast()));
        // Tapping row 1 turns the second value from 2 to 1, and the feature is also stored as
        // false in the child's shared preferences, whose read defaults to true; a second tap
        // restores 2.
        assertEquals("2-1-2-2-2-2-2-2-2-2-2-2-2-2", flag("mobileqq"));
        assertEquals(false, context.getSharedPreferences("1tableUpdate", 0).getBoolean("QQ小程序", true));
        tapRow(lv2, 1);
        waitFor(() -> "“小程序”禁用已关闭".equals(toast()));
        assertEquals("2-2-2-2-2-2-2-2-2-2-2-2-2-2", flag("mobileqq"));

        click(a.findViewById(R.id.af_ll_weChat));
        tapRow(lv2, 4);
        waitFor(() -> "“视频号”已被设为禁用".equals(toast()));
        // WeChat row 4 maps to the fifth value of wechat.
        assertEquals("2-2-2-2-1-2-2-2-2-2-2-2-2-2", flag("wechat"));
        // the state is shown again when the list is reopened
        click(a.findViewById(R.id.af_ll_free));
        // Switching away and back rebuilds the list, and the fresh row still shows the feature
        // checked.
        click(a.findViewById(R.id.af_ll_weChat));
        assertTrue(((CheckBox) row(lv2, 4).findViewById(R.id.itl_cb_tencentCheck)).isChecked());
    }

    @Test
    public void searchSetsAnAppAndReturnsToTheLimits() {
        FreeActivity a = openFree();
        click(a.findViewById(R.id.af_et_select));
        Intent toSearch = shadowOf(a).getNextStartedActivity();
        // The search screen gets the child's nickName from the intent that opens it.
        assertEquals("儿子", toSearch.getStringExtra("nickName"));
        FreeSelectActivity s = start(FreeSelectActivity.class, toSearch);
        EditText et = s.findViewById(R.id.dfs_et_select);
        et.setText("xyz");
        // A term with no match shows the empty message naming the term.
        assertEquals("没有找到任何关于“xyz”的应用", text(s, R.id.dfs_tv_null));
        et.setText("哔");
        ListView lv = s.findViewById(R.id.dfs_lv_selApp);
        // "哔" matches only 哔哩哔哩.
        assertEquals(1, lv.getAdapter().getCount());
        tapRow(lv, 0);
        Dialog d = dialog();
        click(d.findViewById(R.id.dus2_cb_ban));
        click(dialog().findViewById(R.id.btn_ald_yes3));
        // The search screen confirms with its own toast text, 应用设置成功.
        waitFor(() -> "应用设置成功".equals(toast()));
        waitFor(() -> "禁用".equals(app("哔哩哔哩").get("appState")));
        assertEquals(1, flag("supervision_1"));
        // Returning starts FreeActivity anew; the new screen counts 3 banned apps and names the
        // child in its title.
        click(s.findViewById(R.id.dfs_ll_cReturn));
        Intent back = shadowOf(s).getNextStartedActivity();
        assertEquals(FreeActivity.class.getName(), back.getComponent().getClassName());
        FreeActivity f = start(FreeActivity.class, back);
        waitFor(() -> f.findViewById(R.id.af_ll_all).getVisibility() == View.VISIBLE);
        assertEquals("(3)", text(f, R.id.af_tv_banNumber));
        assertEquals("『儿子』的应用限制设置", text(f, R.id.af_tv_title));
        click(f.findViewById(R.id.af_ll_ban));
        ListView fl = f.findViewById(R.id.af_lv_appItem);
        waitFor(() -> fl.getAdapter().getCount() == 3);
    }

    @Test
    public void aSearchedLimitedAppSwapsItsDurationForASlot() {
        // Opening the free screen runs the login and load in fromHome; the search screen is then
        // started directly.
        openFree();
        FreeSelectActivity s = start(FreeSelectActivity.class, new Intent().putExtra("nickName", "儿子"));
        ((EditText) s.findViewById(R.id.dfs_et_select)).setText("哔");
        tapRow(s.findViewById(R.id.dfs_lv_selApp), 0);
        Dialog d = dialog();
        // today has a stored duration: a slot asks first and clears it
        click(d.findViewById(R.id.dul2_ib_addLimit));
        assertTrue(text(dialog(), R.id.tv_ald_one3).endsWith("则会清除已设置的时长数据。"));
        click(dialog().findViewById(R.id.btn_ald_yes3));
        Dialog slot = dialog();
        pick(slot.findViewById(R.id.dgt_pv_begin), 8, 0);
        pick(slot.findViewById(R.id.dgt_pv_end), 9, 0);
        click(slot.findViewById(R.id.dgt_btn_ok));
        // a duration now asks the other way; abandoning it keeps the slot
        click(d.findViewById(R.id.dul2_ll_useTime));
        pick(d.findViewById(R.id.aul2_pv_useTime), 1, 0);
        assertTrue(text(dialog(), R.id.tv_ald_one3).endsWith("则会清除已设置的时段数据。"));
        click(dialog().findViewById(R.id.btn_ald_no3));
        click(d.findViewById(R.id.dul2_ll_ok2));
        waitFor(() -> "应用设置成功".equals(toast()));
        waitFor(() -> "08:00~09:00".equals(app("哔哩哔哩").get(todayColumn())));
        assertEquals("1", app("哔哩哔哩").get("limitMode").toString().split(",")[today()]);
    }

    private AppPhoneActivity openAppPhone() {
        AppPhoneActivity a = fromHome(R.id.ph_tv_appPhone, AppPhoneActivity.class);
        // Waits for the selection count to be filled and no dialog to be showing, so each test
        // starts from an idle screen.
        waitFor(() -> !text(a, R.id.aap_tv_selNumber).isEmpty() && !dialog().isShowing());
        return a;
    }

    @Test
    public void deviceDailyTimeReplacesAppLimits() {
        AppPhoneActivity a = openAppPhone();
        assertEquals("『儿子』的设备限时设置", text(a, R.id.aap_tv_title));
        // Switching on the device limit warns that every app-limit rule will be deleted.
        click(a.findViewById(R.id.aap_ll_limit_line));
        Dialog c = dialog();
        assertTrue(text(c, R.id.tv_ald_one4_4).contains("已设置的应用限时管控规则都将失效并删除"));
        // The first confirm leaves the dialog open; only after idle(3000) does the same button go
        // through.
        click(c.findViewById(R.id.ll_ald_yes4_4));
        assertTrue(c.isShowing());
        idle(3000);
        click(c.findViewById(R.id.ll_ald_yes4_4));
        waitFor(() -> "切换成功".equals(toast()));
        assertEquals(0, server.rows("SELECT * FROM super_vision WHERE appState = '限时'").size());
        // More than one dialog can be shown here, so the daily-time dialog is picked by its add
        // button.
        Dialog e = ShadowDialog.getShownDialogs().stream().filter(x -> x.findViewById(R.id.dus_btn_addSet) != null).findFirst().get();
        assertEquals("每日可用总时长设置", text(e, R.id.dus_tv_title));
        pick(e.findViewById(R.id.dus_pv_useTime), 1, 30);
        // 1 hour 30 minutes shows as 1小时30分钟 and is saved as "01:30" in a single app_limit_type
        // row.
        assertTrue(text(e, R.id.dus_tv_limitInfo).endsWith("可用时长：1小时30分钟"));
        click(e.findViewById(R.id.dus_btn_addSet));
        waitFor(() -> "设备限时开启成功！".equals(toast()));
        assertEquals(1, server.rows("SELECT * FROM app_limit_type WHERE childId = 1").size());
        assertEquals("01:30", server.rows("SELECT * FROM app_limit_type WHERE childId = 1").get(0).get(todayColumn()));
        // appLimitType 2 marks the device limit as on; the switch-off tests expect 0.
        assertEquals(2, flag("appLimitType"));
        // Rows of type 应用限时 in app_use_time are removed after the switch, so the test waits for
        // none to remain.
        waitFor(() -> server.rows("SELECT * FROM app_use_time WHERE appType = '应用限时'").isEmpty());
        assertTrue(((CheckBox) a.findViewById(R.id.aap_cb_limit2)).isChecked());
        assertTrue(text(a, R.id.aap_tv_limitState).contains("1小时30分钟"));
    }

    @Test
    public void deviceTimeRefusesEmptyDaysAndAsksBeforeDroppingChanges() {
        // Removes stored device time and frees limited apps, so the device limit starts off and
        // empty.
        server.exec("DELETE FROM app_limit_type");
        server.exec("UPDATE super_vision SET appState = '自由' WHERE appState = '限时'");
        AppPhoneActivity a = openAppPhone();
        click(a.findViewById(R.id.aap_et_select));
        // App search on this screen is refused until the device limit is on.
        assertEquals("请先开启设备限时！", toast());
        click(a.findViewById(R.id.aap_cb_limit2));
        Dialog e = dialog();
        click(e.findViewById(R.id.dus_btn_addSet));
        // Saving with no time picked is refused.
        assertEquals("未设置设备限时时长", toast());
        pick(e.findViewById(R.id.dus_pv_useTime), 2, 0);
        click(e.findViewById(R.id.dus_ll_return));
        assertEquals("设备限时数据未保存\n确定放弃？", text(dialog(), R.id.tv_ald_one3));
        // Discarding after picking 2 hours closes the dialog and stores nothing: no app_limit_type
        // row, and appLimitType stays 0.
        click(dialog().findViewById(R.id.btn_ald_yes3));
        assertFalse(e.isShowing());
        assertEquals(0, server.rows("SELECT * FROM app_limit_type").size());
        assertEquals(0, flag("appLimitType"));
    }

    @Test
    public void appsAllowedDuringDeviceTimeAreAddedAndRemovedAndTheLimitSwitchedOff() {
        // Starts with the device limit on; the shown rule begins with Monday's 2 hours from the
        // seeded data.
        server.exec("UPDATE table_update SET appLimitType = 2 WHERE childId = 1");
        AppPhoneActivity a = openAppPhone();
        CheckBox cb = a.findViewById(R.id.aap_cb_limit2);
        assertTrue(cb.isChecked());
        // The message argument prints the actual text if the prefix check fails.
        assertTrue(text(a, R.id.aap_tv_limitState), text(a, R.id.aap_tv_limitState).startsWith("周一可用2小时;"));
        click(a.findViewById(R.id.aap_et_select));
        Dialog s = dialog();
        ((EditText) s.findViewById(R.id.dfs22_et_select)).setText("微");
        tapRow(s.findViewById(R.id.dfs22_lv_selApp), 0);
        // A tapped search result becomes allowed during device time, raising the count to (1).
        waitFor(() -> "设备限时可用".equals(app("微信").get("appState")));
        assertEquals("(1)", text(a, R.id.aap_tv_selNumber));
        // flag returns Object, so it is compared with a boxed Integer.
        waitFor(() -> Integer.valueOf(1).equals(flag("supervision_1")));

        // Tapping an allowed app asks before removing it; confirming returns 微信 to free.
        tapRow(a.findViewById(R.id.aap_lv_selApp), 0);
        assertEquals("确定取消当前可用应用吗？", text(dialog(), R.id.tv_ald_one3));
        click(dialog().findViewById(R.id.btn_ald_yes3));
        waitFor(() -> "自由".equals(app("微信").get("appState")));

        // Unticking the device-limit box switches it off with a toast and sets appLimitType to 0.
        click(cb);
        waitFor(() -> "切换成功！".equals(toast()));
        assertEquals(0, flag("appLimitType"));
        assertFalse(cb.isChecked());
    }
}
