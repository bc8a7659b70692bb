/*
 * These tests cover the share screen that the personal centre opens: the parent's own invitation
 * code, the list of people invited, redeeming a friend's code, copying, and sharing to WeChat.
 * friend() seeds a second parent with a known code. share() logs in and opens the screen. redeem()
 * drives the code dialog and returns the answering dialog's TJ3 text, or null when the answer has
 * no such view. In that case the test checks the toast or another view.
 */
package com.example.appmessge.member;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.appmessge.AppTest;
import com.example.appmessge.R;
import com.example.appmessge.bean.gerenzhongxin.parent.ParentPersonalCenterActivity;
import com.example.appmessge.bean.gerenzhongxin.parent.ShareAvtivity;
import com.example.appmessge.bean.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Invitation codes (助力), the invitation records and sharing to WeChat. */
public class InviteTest extends AppTest {

    /** Adds a friend's account with the given invitation code; returns its id. */
    private int friend(String mobile, String code) {
        // The friend is a non-member (isMember 0) with statu 0. Its id is read back by mobile, so
        // each mobile must be unique among the seeded rows.
        server.exec("INSERT INTO patriarch (patriarchName, mobile, part, isMember, invitationCode, statu) VALUES ('妈妈', ?, 2, 0, ?, 0)", mobile, code);
        return (Integer) server.rows("SELECT id FROM patriarch WHERE mobile = ?", mobile).get(0).get("id");
    }

    /** The share screen as the personal centre opens it. */
    private ShareAvtivity share() {
        loginAndLoad(PARENT_MOBILE);
        ParentPersonalCenterActivity pc = start(ParentPersonalCenterActivity.class, new Intent());
        idle(2000);
        click(pc.findViewById(R.id.fenxiang));
        Intent toShare = shadowOf(pc).getNextStartedActivity();
        // The centre passes the logged-in parent's id, 1, as parentIDs.
        assertEquals(1, toShare.getIntExtra("parentIDs", 0));
        return start(ShareAvtivity.class, toShare);
    }

    /** Types a code into "输入邀请码助力" and confirms; returns the text of the dialog that answers, if it has one. */
    private String redeem(ShareAvtivity s, String code) {
        click(s.findViewById(R.id.sv_tv_yaoQinMa));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.jifennn)).setText(code);
        click(input.findViewById(R.id.queren));
        // Waits until a new dialog replaces the input dialog. The answer dialog may use a layout
        // without TJ3, which is why the next lines allow null.
        waitFor(() -> ShadowDialog.getLatestDialog() != input);
        TextView answer = ShadowDialog.getLatestDialog().findViewById(R.id.TJ3);
        return answer == null ? null : answer.getText().toString();
    }

    private int count(String sql, Object... args) {
        return server.rows(sql, args).size();
    }

    @Test
    public void redeemingAFriendsCodeRecordsItAndGivesTheFriendATrialCouponOnce() {
        int friend = friend("13800000002", "k2m9qa");
        ShareAvtivity s = share();
        // The parent's own seeded code is shown, and row 0 of the records shows the invited mobile
        // with its middle four digits masked.
        assertEquals("3fa0g1", ((TextView) s.findViewById(R.id.tv_myYaoQingMa)).getText().toString());
        ListView records = s.findViewById(R.id.sv_list_item);
        waitFor(() -> records.getAdapter() != null);
        TextView invited = records.getAdapter().getView(0, null, records).findViewById(R.id.number);
        assertEquals("138****0003", invited.getText().toString());

        // A first redeem records the help, gives the friend one unused 7-day type 1 coupon, and
        // sets the helper's statu to 1.
        assertEquals("助力成功!", redeem(s, "k2m9qa"));
        assertEquals(1, count("SELECT * FROM invitation_record WHERE parentId = ? AND invitationUser = ?", friend, PARENT_MOBILE));
        assertEquals(1, count("SELECT * FROM my_inclusive WHERE parentId = ? AND days = 7 AND TYPE = 1 AND isUse = 0", friend));
        assertEquals(1, server.rows("SELECT statu FROM patriarch WHERE id = 1").get(0).get("statu"));

        // A second redeem of the same code only toasts. Both counts stay at 1.
        redeem(s, "k2m9qa");
        assertEquals("您已经助力过了", toast());
        assertEquals(1, count("SELECT * FROM invitation_record WHERE parentId = ?", friend));
        assertEquals(1, count("SELECT * FROM my_inclusive WHERE parentId = ?", friend));
    }

    @Test
    public void emptyCodeFullFriendAndUnboundHelperAreHandledAsTheScreenChecks() {
        int full = friend("13800000002", "k2m9qa"), other = friend("13800000004", "p5r7tb");
        // Ten unused 7-day coupons put this friend at the limit, so redeeming its code is refused
        // and nothing is recorded.
        for (int i = 0; i < 10; i++) {
            server.exec("INSERT INTO my_inclusive (parentId, days, forehead, termOfvalidity, TYPE, isUse) VALUES (?, 7, 0, '2030-01-01 00:00:00', 1, 0)", full);
        }
        ShareAvtivity s = share();

        // An empty code gets the dialog that contains ZDL2.
        redeem(s, "");
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ZDL2));
        // a code no parent has gets the not-found answer, and nothing is recorded or granted
        redeem(s, "zzzzzz");
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ZDL));
        assertEquals(0, server.rows("SELECT statu FROM patriarch WHERE id = 1").get(0).get("statu"));
        assertEquals(0, count("SELECT * FROM invitation_record WHERE invitationUser = ?", PARENT_MOBILE));
        assertEquals("您的好友获得助力次数已达上线!", redeem(s, "k2m9qa"));
        assertEquals(0, count("SELECT * FROM invitation_record WHERE parentId = ?", full));

        // a helper with no bound child helps, but the friend gets no coupon
        server.exec("UPDATE patriarch SET binDingChildId = 0 WHERE id = 1");
        assertEquals("助力成功!", redeem(s, "p5r7tb"));
        assertEquals(1, count("SELECT * FROM invitation_record WHERE parentId = ?", other));
        assertEquals(0, count("SELECT * FROM my_inclusive WHERE parentId = ?", other));
    }

    @Test
    public void copyingTheCodeAndSharingToWeChatWithoutWeChat() {
        ShareAvtivity s = share();
        click(s.findViewById(R.id.tv_copyYaoQingMa));
        assertEquals("邀请码已复制，快发给你的好友吧！", toast());
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("3fa0g1", clipboard.getText().toString());

        // Both WeChat targets get the same "not installed" toast, because nothing in the test
        // device provides WeChat.
        for (int target : new int[]{R.id.bottom_share_wechat, R.id.bottom_share_wxcircle}) {
            click(s.findViewById(R.id.sv_iv_fenxiang));
            click(ShadowDialog.getLatestDialog().findViewById(target));
            assertEquals("您还没有安装微信", toast());
        }

        // WeChat answers at <package>.wxapi.WXEntryActivity: the alias leads to the class in bean.wxapi
        Intent callback = new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
        // The package manager resolves the alias, and targetActivity names the class it leads to.
        ResolveInfo ri = context.getPackageManager().resolveActivity(callback, 0);
        assertEquals(WXEntryActivity.class.getName(), ri.activityInfo.targetActivity);
    }
}
