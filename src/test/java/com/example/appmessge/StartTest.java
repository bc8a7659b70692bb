/*
 * These tests drive the app's entry flow through real activities against the test backend. They
 * cover JudgeActivity2's routing, the login screen's checks and success, first-time registration
 * by role, home reading and refreshing UpdService's data, the two MyService2 notices, and
 * UpdService's authorisation dialog. From AppTest each test gets a fresh server, the app's URL
 * prefixes aimed at it, and helpers that advance the main looper while background threads reply.
 * Results are checked in SharedPreferences files, in intents recorded by Robolectric's shadows and
 * in database rows read through server.rows.
 */
package com.example.appmessge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.bean.denglu2.ParentIdentitySelectActivity2;
import com.example.appmessge.bean.denglu2.UserLoginActivity2;
import com.example.appmessge.bean.homepage.parent.Bangding_liuchengActivity;
import com.example.appmessge.bean.homepage.parent.ChildJtDialogAvtivity;
import com.example.appmessge.bean.homepage.parent.ParenthomepageActivity;
import com.example.appmessge.bean.homepage.parent.SignOutActivity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, log in, register, home, background sync and the forced sign-out. */
public class StartTest extends AppTest {

    @Test
    public void launchOpensLoginWhenLoggedOutAndHomeWhenLoggedIn() {
        // With no saved login, the launcher routes to the login screen; nextStarted pops the
        // recorded intent for that activity only.
        Activity judge = start(JudgeActivity2.class, new Intent());
        assertEquals(UserLoginActivity2.class.getName(), nextStarted(judge).getComponent().getClassName());

        // login() saves isLogin 1 and the account's identificationCode, which routes the next
        // launcher to the parent home and records UpdService's start; only the first recorded
        // service is checked.
        login(PARENT_MOBILE);
        judge = start(JudgeActivity2.class, new Intent());
        assertEquals(ParenthomepageActivity.class.getName(), nextStarted(judge).getComponent().getClassName());
        Intent svc = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdService.class.getName(), svc.getComponent().getClassName());
    }

    /**
     * Fills both fields before one guarded click; the returned activity lets callers wait for it
     * to finish or read its toast.
     */
    private UserLoginActivity2 typeLogin(String mobile, String code) {
        UserLoginActivity2 a = start(UserLoginActivity2.class, new Intent());
        ((EditText) a.findViewById(R.id.ul2_et_phone)).setText(mobile);
        ((EditText) a.findViewById(R.id.ul2_et_code)).setText(code);
        click(a.findViewById(R.id.ul2_btn_login));
        return a;
    }

    @Test
    public void knownParentLogsInAndReachesHome() {
        // The test relies on the backend accepting 123456 for this number; the refusal test shows
        // 999999 being rejected.
        UserLoginActivity2 a = typeLogin(PARENT_MOBILE, "123456");
        // Login needs a server round trip, so waitFor spins the looper until the screen finishes
        // instead of asserting right after the click.
        waitFor(a::isFinishing);
        SharedPreferences data = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        assertEquals(1, data.getInt("isLogin", 0));
        assertEquals(PARENT_MOBILE, data.getString("dianhuahaoma", null));
        assertEquals(ParenthomepageActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // this device's code is now the account's: another device logging in later is noticed by MyService2
        waitFor(() -> data.getString("discriminationCode", "").equals(
                server.rows("SELECT identificationCode FROM patriarch WHERE mobile = ?", PARENT_MOBILE).get(0).get("identificationCode")));
    }

    @Test
    public void loginRefusesEmptyMalformedAndWrongInput() {
        // The first three cases show their toast within the click itself, so no waitFor is needed:
        // an empty phone, a 5-digit number and an empty code each give their own message.
        typeLogin("", "123456");
        assertEquals("手机号不能为空", toast());
        typeLogin("12345", "123456");
        assertEquals("手机号格式不正确", toast());
        typeLogin(PARENT_MOBILE, "");
        assertEquals("验证码不能为空", toast());
        UserLoginActivity2 a = typeLogin(PARENT_MOBILE, "999999");
        // The wrong code needs the server's answer, hence the wait for the toast's text.
        waitFor(() -> "手机号或验证码有误".equals(toast()));
        // A rejected code leaves the saved login flag at 0 and the screen open for another try.
        assertEquals(0, context.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("isLogin", 0));
        assertTrue(!a.isFinishing());
    }

    /** Logs a new mobile in and picks the role 妈妈 on the registration screen. */
    private ParentIdentitySelectActivity2 pickRole(String mobile, String yqm) {
        // An unknown number with the accepted code leads to registration; the invitation field is
        // filled after the click, before the screen finishes.
        UserLoginActivity2 a = typeLogin(mobile, "123456");
        if (yqm != null) ((EditText) a.findViewById(R.id.ul2_et_yqm)).setText(yqm);
        waitFor(a::isFinishing);
        Intent toRegister = nextStarted(a);
        assertEquals(ParentIdentitySelectActivity2.class.getName(), toRegister.getComponent().getClassName());
        // The test adds the yqm extra itself, empty when none is given, to the recorded intent
        // before building the registration screen from it.
        toRegister.putExtra("yqm", yqm == null ? "" : yqm);
        ParentIdentitySelectActivity2 r = start(ParentIdentitySelectActivity2.class, toRegister);
        // Callers press the confirm button themselves, so one test can press it while offline
        // first.
        click(r.findViewById(R.id.role2));
        return r;
    }

    private void register(String mobile, String yqm) {
        ParentIdentitySelectActivity2 r = pickRole(mobile, yqm);
        // Confirming registers the account; the screen finishes after the server answers, and home
        // is the next start it records.
        click(r.findViewById(R.id.quwren));
        waitFor(r::isFinishing);
        assertEquals(ParenthomepageActivity.class.getName(), nextStarted(r).getComponent().getClassName());
    }

    @Test
    public void newMobileRegistersWithARole() {
        // A new number ends with exactly one patriarch row, part 2 and named 妈妈, and the device's
        // saved mobile switches to it.
        register("13700000007", null);
        List<Map<String, Object>> rows = server.rows("SELECT part, patriarchName FROM patriarch WHERE mobile = ?", "13700000007");
        assertEquals(1, rows.size());
        assertEquals(2, rows.get(0).get("part"));
        assertEquals("妈妈", rows.get(0).get("patriarchName"));
        assertEquals("13700000007", context.getSharedPreferences("data", Context.MODE_PRIVATE).getString("dianhuahaoma", null));
        // the services start with the new account, so its screens read its three-day trial (isMember -1) without a restart
        runStartedServices();
        // The cache file is named by the mobile followed by patriarch.txt; waitFor keeps polling
        // while the services are still loading.
        waitFor(() -> FileCacheUtil.getPatriachs(FileCacheUtil.getCache(context, "13700000007patriarch.txt")).getIsMember() == -1);
    }

    @Test
    public void registrationConfirmedOfflineIsConfirmedAgainOnceOnline() {
        ParentIdentitySelectActivity2 r = pickRole("13700000009", null);
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active NetworkInfo makes the device look offline; the original object is kept so
        // it can be restored.
        shadowOf(network).setActiveNetworkInfo(null);
        click(r.findViewById(R.id.quwren));
        // After the offline press the confirm button is still visible, so the user can press it
        // again.
        assertEquals(View.VISIBLE, r.findViewById(R.id.quwren).getVisibility());
        shadowOf(network).setActiveNetworkInfo(online);
        click(r.findViewById(R.id.quwren));
        waitFor(r::isFinishing);
        // Exactly one row after both presses, so the offline attempt left no duplicate account.
        assertEquals(1, server.rows("SELECT * FROM patriarch WHERE mobile = ?", "13700000009").size());
    }

    @Test
    public void newMobileRegistersWithAnInvitationCode() {
        // The test expects this invitation code to be accepted: besides the account, one
        // invitation_record row names the new number as invitationUser.
        register("13700000008", "3fa0g1");
        assertEquals(1, server.rows("SELECT * FROM patriarch WHERE mobile = ?", "13700000008").size());
        assertEquals(1, server.rows("SELECT * FROM invitation_record WHERE invitationUser = ?", "13700000008").size());
    }

    @Test
    public void homeShowsTheBoundChildAfterUpdServicesLoad() {
        // loginAndLoad waits for UpdService's first load, so home reads a filled cache; idle(2000)
        // then lets home's own delayed work run.
        loginAndLoad(PARENT_MOBILE);
        ParenthomepageActivity home = start(ParenthomepageActivity.class, new Intent());
        idle(2000);
        TextView child = home.findViewById(R.id.ph_tv_child);
        // The child line shows the bound child's label, 儿子 in the seed; its text doubles as the
        // failure message.
        assertTrue(child.getText().toString(), child.getText().toString().contains("儿子"));
        // opening home asks UpdService for a refresh, which brings the device state (study mode reads it from the start)
        waitFor(() -> child.getText().toString().contains("电量 80%"));
        // so does pulling the page down (the refresh gesture's listener)
        server.exec("UPDATE nowele SET ele = 55 WHERE childId = 1");
        SwipeRefreshLayout page = home.findViewById(R.id.ph_srl_refresh);
        // The listener is read by reflection from SwipeRefreshLayout's private mListener field and
        // called directly, as a finished pull gesture would call it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(page, "mListener").onRefresh();
        waitFor(() -> child.getText().toString().contains("电量 55%"));
    }

    @Test
    public void homesBindGuideClosesOnItsButton() {
        loginAndLoad(PARENT_MOBILE);
        ParenthomepageActivity home = start(ParenthomepageActivity.class, new Intent());
        // The bind link records a start of the guide; the guide is built from that intent, and its
        // button must finish it.
        click(home.findViewById(R.id.ph_tv_bind));
        Bangding_liuchengActivity guide = start(Bangding_liuchengActivity.class, nextStarted(home));
        click(guide.findViewById(R.id.tv_zhidaole));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void signingInOnAnotherDeviceSignsThisOneOut() {
        // Only login is needed here, with no cache load; the test expects MyService2 to notice
        // that the server's identificationCode no longer matches this device's.
        login(PARENT_MOBILE);
        Robolectric.buildService(MyService2.class).create();
        server.exec("UPDATE patriarch SET identificationCode = ? WHERE mobile = ?", "other-device", PARENT_MOBILE);
        // peek leaves the intent queued for the next line; the start is read from the
        // application's shadow because the service, not an activity, starts it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent signOut = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignOutActivity.class.getName(), signOut.getComponent().getClassName());
        SignOutActivity s = start(SignOutActivity.class, signOut);
        // Acknowledging the notice clears isLogin and starts JudgeActivity2, which now routes to
        // the login screen.
        click(s.findViewById(R.id.zhidaole));
        assertEquals(0, context.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("isLogin", 1));
        Activity judge = start(JudgeActivity2.class, nextStarted(s));
        assertNotNull(judge);
        assertEquals(UserLoginActivity2.class.getName(), nextStarted(judge).getComponent().getClassName());
    }

    @Test
    public void aBoundChildTakenOverByAnotherParentIsReported() {
        loginAndLoad(PARENT_MOBILE);
        Robolectric.buildService(MyService2.class).create();
        // A second parent, id 2 with part 2, is inserted bound to child 1, and the child row is
        // pointed at that parent.
        server.exec("INSERT INTO patriarch (id, mobile, part, binDingChildId) VALUES (2, '13800000002', 2, 1)");
        server.exec("UPDATE child_table SET relevancePatriarchId = 2 WHERE id = 1");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent notice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChildJtDialogAvtivity.class.getName(), notice.getComponent().getClassName());
        // The notice carries the child's label as ncs and the new parent's role name as
        // finalRoleNames; part 2 shows as 妈妈, as it does in registration.
        assertEquals("儿子", notice.getStringExtra("ncs"));
        assertEquals("妈妈", notice.getStringExtra("finalRoleNames"));
    }

    @Test
    public void updServicesPollShowsTheChildsAuthorisationOnceUntilDismissed() {
        loginAndLoad(PARENT_MOBILE);
        // Setting isBind to 2 on child 1's table_update row is the change this test expects
        // UpdService's poll to react to.
        server.exec("UPDATE table_update SET isBind = 2 WHERE childId = 1");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent tip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LikeDialogActivity.class.getName(), tip.getComponent().getClassName());
        // Besides the dialog, the poll records showPowerAll1 = 2 in 1data and dismiss = 1 in data;
        // the dismiss flag is what keeps the dialog from showing again until it is closed.
        assertEquals(2, context.getSharedPreferences("1data", Context.MODE_PRIVATE).getInt("showPowerAll1", 0));
        SharedPreferences data = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        assertEquals(1, data.getInt("dismiss", 0));
        LikeDialogActivity d = start(LikeDialogActivity.class, tip);
        click(d.findViewById(R.id.ald_ll_zdl2)); // not before the 3 s countdown
        assertTrue(!d.isFinishing());
        // idle(3000) runs the countdown out; the next click closes the dialog and resets dismiss
        // to 0.
        idle(3000);
        click(d.findViewById(R.id.ald_ll_zdl2));
        assertTrue(d.isFinishing());
        assertEquals(0, data.getInt("dismiss", 1));
    }
}
