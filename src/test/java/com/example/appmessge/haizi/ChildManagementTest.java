/*
 * These Robolectric tests walk the parent's child-management screen the way a user reaches it and
 * check what each control writes to the database, to preferences and to the screen. open() logs in
 * and goes from the home screen to the personal centre and then to the management screen. It keeps
 * the activities and intents of that chain in fields, so a later test can pass result codes back
 * along the same path. Each test then taps controls and checks table_update through flag(), the
 * child's preferences through childPrefs(), and the server rows, toasts and dialogs. Dialog
 * helpers assume their dialog is the latest one shown.
 */
package com.example.appmessge.haizi;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.appmessge.AppTest;
import com.example.appmessge.MyService2;
import com.example.appmessge.R;
import com.example.appmessge.UpdService;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.bean.gerenzhongxin.parent.AddContactsActivity;
import com.example.appmessge.bean.gerenzhongxin.parent.ParentChildIntegralDetailedActivity;
import com.example.appmessge.bean.gerenzhongxin.parent.ParentChildManagementActivity;
import com.example.appmessge.bean.gerenzhongxin.parent.ParentChildrenWishManagerActivity;
import com.example.appmessge.bean.gerenzhongxin.parent.ParentPersonalCenterActivity;
import com.example.appmessge.bean.homepage.parent.ParenthomepageActivity;
import com.example.appmessge.bean.member.MemberCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Child management — stats, switching child, pause/resume, app icon, unbind, points, wishes, contacts. */
public class ChildManagementTest extends AppTest {

    /** The features here are for members: the seeded parent, who never paid, becomes one. */
    @Before
    public void asMember() {
        // Runs before every test body, so a test that needs a non-member writes isMember = 0 after
        // this has already made the parent one.
        member();
    }

    /**
     * open() fills these four fields. receiveResult must be given the same intent that started the
     * child screen, which is why the unbinding test keeps them.
     */
    ParenthomepageActivity home;
    ParentPersonalCenterActivity centre;
    Intent toCentre, toMgmt;

    /**
     * Casts the view to TextView, so the id must name a TextView in that activity or the cast
     * throws.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads one column from child 1's table_update row. get(0) throws if that row is missing, and
     * the value comes back boxed, so callers compare it with Integer values.
     */
    Object flag(String column) {
        return server.rows("SELECT " + column + " FROM table_update WHERE childId = 1").get(0).get(column);
    }

    /**
     * This is the preferences file where the screens record per-child switches such as chutManager
     * and iconEnable. The test reads it from the same process.
     */
    SharedPreferences childPrefs() {
        return context.getSharedPreferences("1tableUpdate", Context.MODE_PRIVATE);
    }

    /** Home, "我的", "孩子管理", as the user goes; waits until the bound child's figures are shown. */
    ParentChildManagementActivity open() {
        loginAndLoad(PARENT_MOBILE);
        home = start(ParenthomepageActivity.class, new Intent());
        idle(2000);
        click(home.findViewById(R.id.ph_tv_mine));
        // Robolectric only records the intent a click starts. Popping it here and passing it to
        // start() is how the next screen actually opens.
        toCentre = shadowOf(home).getNextStartedActivity();
        centre = start(ParentPersonalCenterActivity.class, toCentre);
        click(centre.findViewById(R.id.chilrd_manager));
        toMgmt = shadowOf(centre).getNextStartedActivity();
        assertEquals(ParentChildManagementActivity.class.getName(), toMgmt.getComponent().getClassName());
        ParentChildManagementActivity m = start(ParentChildManagementActivity.class, toMgmt);
        // "1.00" is child 1's seeded study time. Waiting for it means the screen has loaded its
        // figures, so the assertions that follow do not race the load.
        waitFor(() -> text(m, R.id.pcm_tv_studyTime).equals("1.00"));
        idle(1000);
        // Drops the services started while the screens opened, so the unbinding test counts only
        // the services that unbinding starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        return m;
    }

    /** Opens a 3-second confirm, checks agree is refused before the countdown ends, then agrees. */
    void confirmAfterCountdown(int agreeId) {
        // The caller's click must already have opened the confirm dialog, because this takes
        // whichever dialog was shown last.
        Dialog d = ShadowDialog.getLatestDialog();
        View agree = d.findViewById(agreeId);
        // A tap before the countdown ends must leave the dialog open. The second tap, after three
        // idle seconds, closes it.
        click(agree);
        assertTrue(d.isShowing());
        idle(3000);
        click(agree);
        assertFalse(d.isShowing());
    }

    @Test
    public void showsTheBoundChildsStatsAndSwitchesToAnotherChild() {
        // Binding child 2 to parent 1 gives the spinner two children, which the count of 2 checks.
        server.exec("UPDATE child_table SET relevancePatriarchId = 1 WHERE id = 2");
        // One points row worth 3 for child 2, so after switching the total reads "3" and the
        // detail list has exactly one row.
        server.exec("INSERT INTO integral_details (relevanceChildId, itemName, number, unit, type, generationDate, remarks) "
                + "VALUES (2, '跳绳', 3, '分', '评星', '2026-01-01 08:00:00', '无')");
        ParentChildManagementActivity m = open();
        assertEquals("三年级", text(m, R.id.xuesheng_nianji));
        assertEquals("10", text(m, R.id.pcm_tv_days));
        assertEquals("6", text(m, R.id.pcm_tv_allApp));
        assertEquals("1", text(m, R.id.pcm_tv_freeApp));
        assertEquals("2", text(m, R.id.pcm_tv_limitApp));
        assertEquals("2", text(m, R.id.pcm_tv_banApp));
        assertEquals("1", text(m, R.id.pcm_tv_studyApp));
        assertEquals("0.50", text(m, R.id.pcm_tv_lockTime));
        assertEquals("5", text(m, R.id.haizi_xuefen));

        Spinner spinner = m.findViewById(R.id.grade_select);
        assertEquals(2, spinner.getCount());
        // Choosing position 1 reloads the stats for child 2. The wait on allApp turning "0" marks
        // the end of that reload.
        spinner.setSelection(1);
        waitFor(() -> text(m, R.id.pcm_tv_allApp).equals("0"));
        assertEquals("一年级", text(m, R.id.xuesheng_nianji));
        assertEquals("3", text(m, R.id.pcm_tv_days));
        assertEquals("0.00", text(m, R.id.pcm_tv_lockTime));
        // the chosen child's points come with it: the total, and the detail that brings it back
        waitFor(() -> text(m, R.id.haizi_xuefen).equals("3"));
        click(m.findViewById(R.id.haizi_xuefen_detailed));
        ParentChildIntegralDetailedActivity p = start(ParentChildIntegralDetailedActivity.class,
                shadowOf(m).getNextStartedActivityForResult().intent);
        assertEquals(1, ((ListView) p.findViewById(R.id.integral_tview)).getAdapter().getCount());
        click(p.findViewById(R.id.integral_back));
        // Going back from the detail stores the shown total in the "data" preferences under jifen,
        // here 3 for child 2.
        assertEquals(3, context.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("jifen", 0));
    }

    @Test
    public void pausesAndResumesControlAfterTheCountdown() {
        ParentChildManagementActivity m = open();
        click(m.findViewById(R.id.pcm_chut_manager));
        confirmAfterCountdown(R.id.pcm_ll_agree);
        waitFor(() -> "继续管控".equals(text(m, R.id.pcm_chut_manager)));
        // Pausing writes memberOrder 1 and chutManager false. Resuming writes memberOrder 2 and
        // chutManager true, and the button label flips each time.
        assertEquals(1, flag("memberOrder"));
        assertFalse(childPrefs().getBoolean("chutManager", true));
        assertEquals("操作成功！", toast());

        click(m.findViewById(R.id.pcm_chut_manager));
        confirmAfterCountdown(R.id.pcm_ll_agree);
        waitFor(() -> "暂停管控".equals(text(m, R.id.pcm_chut_manager)));
        assertEquals(2, flag("memberOrder"));
        assertTrue(childPrefs().getBoolean("chutManager", false));
    }

    @Test
    public void aChildOutOfTouchGetsTheOfflinePauseCodeAndNoResume() {
        ParentChildManagementActivity m = open();
        // Moves every nowele update time five minutes into the past, so the screen takes the child
        // for out of touch.
        server.exec("UPDATE nowele SET updateTime = FORMATDATETIME(DATEADD('MINUTE', -5, LOCALTIMESTAMP), 'yyyy-MM-dd HH:mm:ss')");
        click(m.findViewById(R.id.pcm_chut_manager));
        confirmAfterCountdown(R.id.pcm_ll_agree);
        Dialog code = ShadowDialog.getLatestDialog();
        // The code is shown inside 【】, but the copy button puts it on the clipboard without the
        // brackets.
        assertEquals("【886622】", ((TextView) code.findViewById(R.id.tv_dpcm_code)).getText().toString());
        click(code.findViewById(R.id.tv_dpcm_copy));
        assertEquals("复制成功！", toast());
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("886622", clip.getText().toString());
        // The pause is still recorded as memberOrder 1 even though the child is out of touch.
        waitFor(() -> Integer.valueOf(1).equals(flag("memberOrder")));

        // resuming a child out of touch only warns; nothing is sent
        waitFor(() -> "继续管控".equals(text(m, R.id.pcm_chut_manager)));
        click(m.findViewById(R.id.pcm_chut_manager));
        confirmAfterCountdown(R.id.pcm_ll_agree);
        Dialog warn = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) warn.findViewById(R.id.tv_phd232_childName)).getText().toString().contains("“脱管”状态"));
        // Idling gives any write a chance to land. memberOrder still being 1 proves the resume
        // sent nothing.
        idle(1000);
        assertEquals(1, flag("memberOrder"));
    }

    @Test
    public void aNonMemberIsSentToTheMemberCentreInsteadOfPausing() {
        // Takes away the membership that asMember() granted, so the pause button opens the member
        // gate instead.
        server.exec("UPDATE patriarch SET isMember = 0 WHERE id = 1");
        ParentChildManagementActivity m = open();
        click(m.findViewById(R.id.pcm_chut_manager));
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) gate.findViewById(R.id.tv_ald_one24)).getText().toString().startsWith("您还未开通会员？"));
        click(gate.findViewById(R.id.btn_ald_yes24));
        Intent next = shadowOf(m).getNextStartedActivityForResult().intent;
        assertEquals(MemberCenterActivity.class.getName(), next.getComponent().getClassName());
        // memberOrder keeps its seeded 0 because no pause is written.
        assertEquals(0, flag("memberOrder"));
    }

    @Test
    public void hidesAndShowsTheAppIcon() {
        ParentChildManagementActivity m = open();
        View icon = m.findViewById(R.id.pcm_enable_icon);
        click(icon);
        Dialog d = ShadowDialog.getLatestDialog();
        // Cancelling the hide confirm leaves the checkbox unchecked and writes nothing.
        click(d.findViewById(R.id.pie_ll_cancel));
        assertFalse(((CheckBox) icon).isChecked());
        click(icon);
        confirmAfterCountdown(R.id.pie_ll_agree);
        // Hiding writes iconEnable false locally and myInclusive 1 in table_update.
        waitFor(() -> !childPrefs().getBoolean("iconEnable", true));
        assertEquals(1, flag("myInclusive"));

        // Showing the icon again needs no countdown confirm: one tap writes iconEnable true and
        // myInclusive 0.
        click(icon);
        waitFor(() -> childPrefs().getBoolean("iconEnable", false));
        assertEquals(0, flag("myInclusive"));
        assertEquals("操作成功！", toast());
    }

    @Test
    public void unbindingEndsTheBindingAndHomeRestartsTheServices() {
        SharedPreferences data = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // A stored study rule and a paused child are set up first, so the test can show that
        // unbinding clears the rule and releases the pause.
        data.edit().putString("1setStudyRule", "timeManager").commit();
        childPrefs().edit().putBoolean("chutManager", false).commit();
        ParentChildManagementActivity m = open();
        click(m.findViewById(R.id.parent_user_log_out));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("解除绑定后孩子设备将不受管控，确定解绑吗？", ((TextView) d.findViewById(R.id.dt_view2)).getText().toString());
        click(d.findViewById(R.id.queren));
        // Unbinding overwrites the parent's cache file and the study rule with the string "null",
        // not with an empty value.
        assertEquals("null", FileCacheUtil.getCache(context, PARENT_MOBILE + "patriarch.txt"));
        assertEquals("null", data.getString("1setStudyRule", null));
        List<String> started = new ArrayList<>();
        // Drains every service started since open() cleared the list, in the order they were
        // started.
        for (Intent s; (s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started.add(s.getComponent().getClassName());
        }
        assertTrue(started.contains(MyService2.class.getName()) && started.contains(UpdService.class.getName()));
        waitFor(() -> m.findViewById(R.id.ym2).getVisibility() == View.VISIBLE);

        assertEquals(0, server.rows("SELECT relevancePatriarchId FROM child_table WHERE id = 1").get(0).get("relevancePatriarchId"));
        assertEquals(0, server.rows("SELECT binDingChildId FROM patriarch WHERE id = 1").get(0).get("binDingChildId"));
        assertTrue(server.rows("SELECT unbindTime FROM bind_record WHERE id = 1").get(0).get("unbindTime") != null);
        assertEquals(1, flag("isBind"));
        assertEquals(2, flag("memberOrder"));  // a paused child is released first
        assertEquals(0, server.rows("SELECT powerState FROM child_table WHERE id = 1").get(0).get("powerState"));

        // nothing is bound any more
        click(m.findViewById(R.id.xuesheng_wish));
        assertEquals("暂无绑定", toast());

        // result 2 goes back through the personal centre to home, which restarts both services
        m.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(2, shadowOf(m).getResultCode());
        // Passes code 2 to the centre as if the management screen had returned. The centre must
        // then finish with 2 as well.
        shadowOf(centre).receiveResult(toMgmt, 2, new Intent());
        centre.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(2, shadowOf(centre).getResultCode());
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        // Home, given result 2, starts exactly two services: UpdService first, then MyService2.
        shadowOf(home).receiveResult(toCentre, 2, new Intent());
        assertEquals(UpdService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals(MyService2.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    /**
     * Asks the adapter for a new row with no recycled view, so the row reflects the adapter's
     * current data.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void showsThePointsDetailAndBringsTheTotalBack() {
        ParentChildManagementActivity m = open();
        click(m.findViewById(R.id.haizi_xuefen_detailed));
        Intent toDetail = shadowOf(m).getNextStartedActivityForResult().intent;
        ParentChildIntegralDetailedActivity p = start(ParentChildIntegralDetailedActivity.class, toDetail);
        ListView list = p.findViewById(R.id.integral_tview);
        // Child 1 has three seeded points rows. The first is 数学作业 worth 10, and the total reads 5.
        assertEquals(3, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("数学作业", ((TextView) first.findViewById(R.id.jf_name)).getText().toString());
        assertEquals("10学分", ((TextView) first.findViewById(R.id.jf_num)).getText().toString());
        assertEquals("5", text(p, R.id.user_integral2));
        click(p.findViewById(R.id.integral_back));
        // The back button only finishes the detail screen. No result reaches the management screen
        // by itself.
        assertTrue(p.isFinishing());
        assertEquals(5, context.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("jifen", 0));
        // Delivers the cancelled, data-less result by hand. The total must stay "5" because the
        // detail stored 5 under jifen.
        shadowOf(m).receiveResult(toDetail, Activity.RESULT_CANCELED, null);
        assertEquals("5", text(m, R.id.haizi_xuefen));
    }

    ParentChildrenWishManagerActivity openWishes() {
        ParentChildManagementActivity m = open();
        click(m.findViewById(R.id.xuesheng_wish));
        return start(ParentChildrenWishManagerActivity.class, shadowOf(m).getNextStartedActivity());
    }

    /** Opens the points dialog of the pending wish (sorted first) and returns it. */
    Dialog approveDialog(ParentChildrenWishManagerActivity w) {
        // The pending wish sorts first, which is why row 0 has to show 待审批.
        View pending = row(w.findViewById(R.id.wish_listview), 0);
        assertEquals("待审批", ((TextView) pending.findViewById(R.id.yes_click)).getText().toString());
        click(pending.findViewById(R.id.yes_click));
        return ShadowDialog.getLatestDialog();
    }

    String approve(Dialog d, String points) {
        ((EditText) d.findViewById(R.id.jifen)).setText(points);
        click(d.findViewById(R.id.queren));
        // Returns the latest toast, so each call reports only the answer to its own submit.
        return toast();
    }

    @Test
    public void approvesAWishWithPointsAndShowsItsPicture() {
        ParentChildrenWishManagerActivity w = openWishes();
        ListView list = w.findViewById(R.id.wish_listview);
        // Child 1 has two wishes. The pending one is 乐高积木, and its picture must load before it can
        // be enlarged.
        assertEquals(2, list.getAdapter().getCount());
        View pending = row(list, 0);
        assertEquals("乐高积木", ((TextView) pending.findViewById(R.id.wish_name)).getText().toString());
        ImageView img = pending.findViewById(R.id.wish_img);
        waitFor(() -> img.getDrawable() != null);
        click(img);
        Dialog big = ShadowDialog.getLatestDialog();
        assertTrue(big.isShowing());
        assertTrue(((ImageView) big.findViewById(R.id.wil_big_img)).getDrawable() != null);
        click(big.findViewById(R.id.wil_fanhui));

        // Approving with 50 writes wishIntegral 50 and statu 1, sends one 心愿审批提醒 message to the
        // child, and raises the wishList and message flags.
        Dialog d = approveDialog(w);
        assertEquals("设置成功", approve(d, "50"));
        assertFalse(d.isShowing());
        waitFor(() -> Integer.valueOf(1).equals(flag("wishList")));
        assertEquals(50, server.rows("SELECT wishIntegral FROM wish_list WHERE id = 1").get(0).get("wishIntegral"));
        assertEquals(1, server.rows("SELECT statu FROM wish_list WHERE id = 1").get(0).get("statu"));
        assertEquals(1, server.rows("SELECT * FROM message WHERE contentTitle = '心愿审批提醒' AND corp = '孩子' AND childId = 1").size());
        waitFor(() -> Integer.valueOf(1).equals(flag("message")));
        assertEquals("待孩子兑换", ((TextView) row(list, 0).findViewById(R.id.no_click)).getText().toString());
    }

    @Test
    public void wishPointsMustBeAPositiveInteger() {
        ParentChildrenWishManagerActivity w = openWishes();
        Dialog d = approveDialog(w);
        // A single space counts as empty. Text, zero and negatives each get 请输入正整数, and the dialog
        // stays open after every rejection.
        assertEquals("积分不能为空", approve(d, " "));
        assertEquals("请输入正整数", approve(d, "abc"));
        assertEquals("请输入正整数", approve(d, "0"));
        assertEquals("请输入正整数", approve(d, "-5"));
        assertTrue(d.isShowing());
        idle(1000);
        // After all four rejections the wish is still unapproved (statu 0).
        assertEquals(0, server.rows("SELECT statu FROM wish_list WHERE id = 1").get(0).get("statu"));
    }

    AddContactsActivity openContacts() {
        ParentChildManagementActivity m = open();
        click(m.findViewById(R.id.lianxiren));
        return start(AddContactsActivity.class, shadowOf(m).getNextStartedActivity());
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Each contact becomes "name phone", ordered by id, so the comparison also checks the order
     * the rows were written in.
     */
    List<Object> phones() {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> row : server.rows("SELECT phoneName, phone FROM contact WHERE childId = 1 ORDER BY id")) {
            r.add(row.get("phoneName") + " " + row.get("phone"));
        }
        return r;
    }

    @Test
    public void editsAndAddsEmergencyContacts() {
        AddContactsActivity a = openContacts();
        assertEquals("13800000001", text(a, R.id.lxr1));
        assertEquals("妈妈", text(a, R.id.name2));
        assertEquals("13800000002", text(a, R.id.lxr2));
        // Changes the second number and fills only the number of the empty third slot. The third
        // name, 爷爷, was not typed here but is still saved with it.
        type(a, R.id.lxr2, "13800000009");
        type(a, R.id.lxr3, "13900000003");
        click(a.findViewById(R.id.tijiao));
        assertEquals("紧急联系人信息完善成功", toast());
        waitFor(() -> phones().size() == 3);
        assertEquals(Arrays.asList("爸爸 13800000001", "妈妈 13800000009", "爷爷 13900000003"), phones());
        waitFor(() -> Integer.valueOf(1).equals(flag("contact")));
        waitFor(() -> childPrefs().getInt("1allContact", 0) == 1);
        // After the success toast the screen closes itself once three seconds have passed.
        idle(3000);
        assertTrue(a.isFinishing());
    }

    @Test
    public void contactsRefuseBadInputAndDeleteAClearedOne() {
        AddContactsActivity a = openContacts();
        // The warning under the field appears as soon as the text changes, before submit. It
        // clears once the number is valid.
        type(a, R.id.lxr1, "12345");
        assertEquals("* 号码格式不正确", text(a, R.id.attion1));
        click(a.findViewById(R.id.tijiao));
        assertEquals("爸爸联系人号码格式不正确", toast());
        type(a, R.id.lxr1, "13800000001");
        assertEquals("", text(a, R.id.attion1));
        type(a, R.id.name1, "");
        click(a.findViewById(R.id.tijiao));
        assertEquals("一号联系人称谓不能为空”", toast());
        type(a, R.id.name1, "去死吧");
        click(a.findViewById(R.id.tijiao));
        assertEquals("您输入的“去死”为敏感词汇，请重新录入", toast());
        type(a, R.id.name1, "爸爸");
        // With both numbers cleared, submit is refused and the server keeps its two rows.
        type(a, R.id.lxr1, "");
        type(a, R.id.lxr2, "");
        click(a.findViewById(R.id.tijiao));
        assertEquals("请录入任意一位联系人手机号", toast());
        assertEquals(2, phones().size());

        // Submitting with only the first number deletes the cleared second contact, leaving one
        // row.
        type(a, R.id.lxr1, "13800000001");
        click(a.findViewById(R.id.tijiao));
        assertEquals("紧急联系人信息完善成功", toast());
        waitFor(() -> phones().size() == 1);
        assertEquals("爸爸 13800000001", phones().get(0));
        waitFor(() -> Integer.valueOf(1).equals(flag("contact")));
    }
}
