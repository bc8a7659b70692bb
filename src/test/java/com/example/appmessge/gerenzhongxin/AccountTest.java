/*
 * These tests cover the parent's exits from the profile screen against the test backend. They log
 * out through a confirm dialog and log back in, cancel the account once its notice box is ticked,
 * and try a cancellation that fails. Most tests reach the screens after AppTest's login and load.
 * They then check the device's SharedPreferences, the cached parent file, the server's rows and
 * the intents each screen records. The successful cancellation is followed back through
 * JudgeActivity2 to the login screen.
 */
package com.example.appmessge.gerenzhongxin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.appmessge.AppTest;
import com.example.appmessge.JudgeActivity2;
import com.example.appmessge.R;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.bean.denglu2.UserLoginActivity2;
import com.example.appmessge.bean.gerenzhongxin.parent.ParentCancellationActivity;
import com.example.appmessge.bean.gerenzhongxin.parent.ParentPersonalCenterActivity;
import com.example.appmessge.bean.gerenzhongxin.parent.ParentUserDataActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging out and cancelling the account from the profile screen. */
public class AccountTest extends AppTest {

    /** The personal centre, then its profile screen, as the parent reaches it. */
    private ParentUserDataActivity openProfile() {
        loginAndLoad(PARENT_MOBILE);
        ParentPersonalCenterActivity centre = start(ParentPersonalCenterActivity.class, new Intent());
        // Text in the nickname view shows the centre has read the loaded parent, so the profile
        // entry is pressed only after that.
        waitFor(() -> ((TextView) centre.findViewById(R.id.parent_nicheng)).length() > 0);
        click(centre.findViewById(R.id.parent_geren_zl_gh));
        // The recorded start is copied into a new Intent, and the profile screen is built from the
        // copy.
        return start(ParentUserDataActivity.class, new Intent(shadowOf(centre).getNextStartedActivity()));
    }

    @Test
    public void logOutLeadsToLoginWithThisDevicesCode() {
        ParentUserDataActivity data = openProfile();
        // The device code saved by login is read before logout, to compare with the login intent's
        // extra and with the server's row at the end.
        String code = context.getSharedPreferences("data", Context.MODE_PRIVATE).getString("discriminationCode", null);
        click(data.findViewById(R.id.pudv_parent_user_log_out));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认退出登录？", ((TextView) ask.findViewById(R.id.login_out_text)).getText().toString());
        // Cancelling the dialog keeps isLogin at 1; the second press below is confirmed instead.
        click(ask.findViewById(R.id.login_out_cancel));
        assertEquals(1, context.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("isLogin", 0));

        click(data.findViewById(R.id.pudv_parent_user_log_out));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.login_out_agree));
        assertEquals(0, context.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("isLogin", 1));
        Intent toLogin = nextStarted(data);
        assertEquals(UserLoginActivity2.class.getName(), toLogin.getComponent().getClassName());
        // The login intent carries this device's code as codes and loginOut as 1.
        assertEquals(code, toLogin.getStringExtra("codes"));
        assertEquals(1, toLogin.getIntExtra("loginOut", 0));

        // logging in again keeps this device's code, so the account is not signed out here
        UserLoginActivity2 login = start(UserLoginActivity2.class, toLogin);
        // the logged-out account's screens close behind it, so Back does not lead into them
        assertTrue(data.isFinishing());
        assertFalse(login.isFinishing());
        ((EditText) login.findViewById(R.id.ul2_et_phone)).setText(PARENT_MOBILE);
        ((EditText) login.findViewById(R.id.ul2_et_code)).setText("123456");
        click(login.findViewById(R.id.ul2_btn_login));
        waitFor(login::isFinishing);
        assertEquals(1, context.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("isLogin", 0));
        assertEquals(code, server.rows("SELECT identificationCode FROM patriarch WHERE mobile = ?", PARENT_MOBILE)
                .get(0).get("identificationCode"));
    }

    @Test
    public void cancellingNeedsTheNoticeTickedThenClearsTheAccount() {
        ParentUserDataActivity data = openProfile();
        click(data.findViewById(R.id.parent_user_cancellation));
        ParentCancellationActivity c = start(ParentCancellationActivity.class, nextStarted(data));
        assertEquals("当前登录账号：" + PARENT_MOBILE, ((TextView) c.findViewById(R.id.dlhm)).getText().toString());
        // Without the box ticked the press only shows the app's toast.
        click(c.findViewById(R.id.parent_user_Cancellation));
        assertEquals("请勾选“我已知晓”", toast());

        ((CheckBox) c.findViewById(R.id.queding)).setChecked(true);
        click(c.findViewById(R.id.parent_user_Cancellation));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("注销后将会删除当前账号所涉及的全部信息及操作记录,确定要注销吗？",
                ((TextView) confirm.findViewById(R.id.dt_view2)).getText().toString());
        click(confirm.findViewById(R.id.queren));
        // Confirming empties three preference files: data, 1data and the one named by the mobile
        // followed by data.
        assertTrue(context.getSharedPreferences("data", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(context.getSharedPreferences("1data", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(context.getSharedPreferences(PARENT_MOBILE + "data", Context.MODE_PRIVATE).getAll().isEmpty());

        // The next screen starts only after the server answers, so the test waits for its intent
        // before checking that this screen finished.
        waitFor(() -> shadowOf(c).peekNextStartedActivity() != null);
        Intent toJudge = nextStarted(c);
        assertEquals(JudgeActivity2.class.getName(), toJudge.getComponent().getClassName());
        assertEquals(1, toJudge.getIntExtra("zx", 0));
        assertTrue(c.isFinishing());
        // the parent record cached on this phone is gone with the account
        assertEquals("null", FileCacheUtil.getCache(context, PARENT_MOBILE + "patriarch.txt"));
        Map<String, Object> parent = server.rows("SELECT * FROM patriarch WHERE mobile = ?", PARENT_MOBILE).get(0);
        // The server keeps the account row but marks it: statu -2, isMember 2, binDingChildId 0;
        // child 1's table_update isBind becomes 1.
        assertEquals(-2, parent.get("statu"));
        assertEquals(2, parent.get("isMember"));
        assertEquals(0, parent.get("binDingChildId"));
        assertEquals(1, server.rows("SELECT isBind FROM table_update WHERE childId = 1").get(0).get("isBind"));
        // The child's relevancePatriarchId is cleared later than the rest, so it is polled; equals
        // on a boxed 0 avoids unboxing a column that may be null.
        waitFor(() -> Integer.valueOf(0).equals(server.rows("SELECT relevancePatriarchId FROM child_table WHERE id = 1")
                .get(0).get("relevancePatriarchId")));

        // the launcher then opens the login screen
        Activity judge = start(JudgeActivity2.class, toJudge);
        assertEquals(UserLoginActivity2.class.getName(), nextStarted(judge).getComponent().getClassName());
    }

    @Test
    public void cancellingWithoutAParentIdFails() {
        // Only the login is saved, with no cache load, and the intent carries just userNumbers, so
        // the screen has no parent id to send.
        login(PARENT_MOBILE);
        ParentCancellationActivity c = start(ParentCancellationActivity.class, new Intent().putExtra("userNumbers", PARENT_MOBILE));
        ((CheckBox) c.findViewById(R.id.queding)).setChecked(true);
        click(c.findViewById(R.id.parent_user_Cancellation));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.queren));
        // The failure appears as a platform Toast, read through ShadowToast, not as the MyToast
        // dialog that toast() reads.
        assertEquals("注销失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, context.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("isLogin", 0));
        // Nothing changes after the failure: isLogin stays 1, the server's statu stays 0 and the
        // screen stays open.
        assertEquals(0, server.rows("SELECT statu FROM patriarch WHERE mobile = ?", PARENT_MOBILE).get(0).get("statu"));
        assertFalse(c.isFinishing());
    }
}
