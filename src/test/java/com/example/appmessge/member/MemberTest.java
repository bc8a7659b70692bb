/*
 * These tests cover the member centre: its card list, buying through the Alipay PayTask, orders,
 * benefits, the agreement, the coupon list, and how each screen passes results back. Without
 * PaidPayTask a purchase ends as not paid. Tests that bind it see a paid answer instead.
 * openFrom() keeps the intent that opened the centre in toCentre, and coupons() keeps the personal
 * centre and its intent in pc and toCoupons. Tests use these to hand a closed screen's result back
 * to the screen that opened it.
 */
package com.example.appmessge.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.appmessge.AppTest;
import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.bean.gerenzhongxin.parent.MyInclusiveActivity;
import com.example.appmessge.bean.gerenzhongxin.parent.ParentPersonalCenterActivity;
import com.example.appmessge.bean.homepage.parent.ParenthomepageActivity;
import com.example.appmessge.bean.member.MemberAgreementActivity;
import com.example.appmessge.bean.member.MemberCenterActivity;
import com.example.appmessge.bean.member.MemberDetailActivity;
import com.example.appmessge.bean.member.MemberOrderListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member centre (cards, buying, orders, benefits, agreement) and the coupons. */
public class MemberTest extends AppTest {

    /** Test-only payment answer: the payment SDK says "paid" (9000). Bound only by the tests that name it. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    /** An unused 7-day trial coupon of the parent, as an invitation gives one. */
    private void trialCoupon() {
        // Fixed id 1 lets tests check this coupon's isUse later. It stays valid for 30 days from
        // now.
        server.exec("INSERT INTO my_inclusive (id, parentId, days, forehead, termOfvalidity, TYPE, isUse) VALUES (1, 1, 7, 0, ?, 1, 0)",
                DateTransUtils.getDateTime(30));
    }

    private Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private Map<String, Object> parent() {
        return server.rows("SELECT * FROM patriarch WHERE id = 1").get(0);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private ParentPersonalCenterActivity personalCentre() {
        ParentPersonalCenterActivity pc = start(ParentPersonalCenterActivity.class, new Intent());
        idle(2000);
        return pc;
    }

    private Intent toCentre;

    /**
     * Stores the opening intent in toCentre. This must happen before the centre starts so
     * receiveResult can be given the same intent later.
     */
    private MemberCenterActivity openFrom(Activity caller, int button) {
        click(caller.findViewById(button));
        toCentre = next(caller);
        assertEquals(MemberCenterActivity.class.getName(), toCentre.getComponent().getClassName());
        return start(MemberCenterActivity.class, toCentre);
    }

    private List<String> cards(MemberCenterActivity m) {
        ListView lv = m.findViewById(R.id.amc_lv_card);
        List<String> names = new ArrayList<>();
        // Each item's text is the row label, for example "VIP月卡    ￥30", with the spacing kept.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) names.add(String.valueOf(lv.getAdapter().getItem(i)));
        return names;
    }

    /** Picks a card and taps 立即开通; waits for the payment's answer. */
    private void buy(MemberCenterActivity m, int position) {
        ListView lv = m.findViewById(R.id.amc_lv_card);
        // Clicks the row at the given position, using the position as the item id too. The centre
        // then remembers that card for the pay button.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        click(m.findViewById(R.id.amc_tv_pay));
        // Waits for either outcome toast: 会员开通成功 when paid, 支付未完成，会员未开通 otherwise.
        waitFor(() -> toast() != null && (toast().equals("会员开通成功") || toast().equals("支付未完成，会员未开通")));
    }

    /** Closes the centre as the back key does and returns its result. */
    private ShadowActivity back(MemberCenterActivity m) {
        m.onBackPressed();
        assertTrue(m.isFinishing());
        return shadowOf(m);
    }

    @Test
    public void memberCentreShowsTheCardsAndPricesFromTheStandIn() {
        loginAndLoad(PARENT_MOBILE);
        MemberCenterActivity m = openFrom(personalCentre(), R.id.btn_member);
        // Three cards, in this order and at these prices: month ￥30, quarter ￥88, year ￥298.
        assertEquals(List.of("VIP月卡    ￥30", "季卡    ￥88", "年卡    ￥298"), cards(m));
    }

    @Test
    public void buyingACardWritesAnUnpaidOrderAndLeavesMembershipAsItWas() {
        loginAndLoad(PARENT_MOBILE);
        Map<String, Object> before = parent();
        ParenthomepageActivity home = start(ParenthomepageActivity.class, new Intent());
        MemberCenterActivity m = openFrom(home, R.id.ph_tv_member);

        // Paying before choosing a card only toasts 请选择会员卡.
        click(m.findViewById(R.id.amc_tv_pay));
        assertEquals("请选择会员卡", toast());

        // Position 2 is the ￥298 年卡. Unpaid, it leaves one order with statu "0", totalFree "298"
        // and no endDate. The parent's isMember, memberType and endDate stay unchanged, and
        // 1memberOrder stays 0.
        buy(m, 2);
        assertEquals("支付未完成，会员未开通", toast());
        List<Map<String, Object>> orders = server.rows("SELECT * FROM member_order WHERE memberType = '年卡'");
        assertEquals(1, orders.size());
        assertEquals("0", orders.get(0).get("statu"));
        assertEquals("298", orders.get(0).get("totalFree"));
        assertNull(orders.get(0).get("endDate"));
        Map<String, Object> after = parent();
        for (String k : new String[]{"isMember", "memberType", "endDate"}) assertEquals(k, before.get(k), after.get(k));
        assertEquals(0, context.getSharedPreferences("1tableUpdate", Context.MODE_PRIVATE).getInt("1memberOrder", 0));

        ShadowActivity r = back(m);
        assertEquals(Activity.RESULT_CANCELED, r.getResultCode());
        // The result code is RESULT_CANCELED, but the returned intent still carries userIsMember
        // 2.
        assertEquals(2, r.getResultIntent().getIntExtra("userIsMember", 0));
        // home restarts its services only for result 2
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) ;
        shadowOf(home).receiveResult(toCentre, r.getResultCode(), r.getResultIntent());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
    public void paidCardRenewsATrialMemberFromItsEndDateAndThePersonalCentreShowsIt() {
        member();
        // Marks the parent as a trial member (isMember -1, memberType 1), the same values the
        // trial coupon writes for a non-member.
        server.exec("UPDATE patriarch SET isMember = -1, memberType = 1 WHERE id = 1");
        loginAndLoad(PARENT_MOBILE);
        String oldEnd = String.valueOf(parent().get("endDate"));
        ParentPersonalCenterActivity pc = personalCentre();
        MemberCenterActivity m = openFrom(pc, R.id.btn_member);
        // The state line shows only the date part of the current end date.
        assertEquals("会员到期时间：" + oldEnd.split(" ")[0], text(m.getWindow().getDecorView(), R.id.amc_tv_state));
        buy(m, 1);
        assertEquals("会员开通成功", toast());

        // The quarter card (position 1) adds 90 days to the old end date and keeps its time of
        // day. The renewal counts from the old end, not from today.
        String newEnd = DateTransUtils.getDateLater(oldEnd.split(" ")[0], 90) + " " + oldEnd.split(" ")[1];
        Map<String, Object> p = parent();
        assertEquals(1, p.get("isMember"));
        // After paying, the parent is a full member (isMember 1) with memberType 3 for the 季卡. The
        // order runs from the old end to the new end.
        assertEquals(3, p.get("memberType"));
        assertEquals(newEnd, p.get("endDate"));
        Map<String, Object> order = server.rows("SELECT * FROM member_order WHERE memberType = '季卡'").get(0);
        assertEquals("1", order.get("statu"));
        assertEquals(oldEnd, order.get("startDate"));
        assertEquals(newEnd, order.get("endDate"));
        assertEquals(1, context.getSharedPreferences("1tableUpdate", Context.MODE_PRIVATE).getInt("1memberOrder", 0));
        assertEquals(newEnd, context.getSharedPreferences("1data", Context.MODE_PRIVATE).getString("endDate", null));

        ShadowActivity r = back(m);
        // A paid purchase returns 2. The centre then shows the card name and the new end date
        // written as yyyy.MM.dd followed by 到期.
        assertEquals(2, r.getResultCode());
        shadowOf(pc).receiveResult(toCentre, r.getResultCode(), r.getResultIntent());
        assertEquals("VIP季卡会员", text(pc.getWindow().getDecorView(), R.id.memberTypes));
        assertEquals(newEnd.split(" ")[0].replace("-", ".") + "到期", text(pc.getWindow().getDecorView(), R.id.parent_end_date));
    }

    private ParentPersonalCenterActivity pc;
    private Intent toCoupons;

    /** The coupon list (未使用 / 已使用) as the personal centre's 券包 opens it. */
    private MyInclusiveActivity coupons() {
        pc = personalCentre();
        click(pc.findViewById(R.id.myquanbao));
        toCoupons = next(pc);
        MyInclusiveActivity c = start(MyInclusiveActivity.class, toCoupons);
        waitFor(() -> !text(c.getWindow().getDecorView(), R.id.mi_tv_text1).isEmpty());
        idle(500);
        return c;
    }

    /** Taps 使用 on the n-th unused coupon and confirms. */
    private void use(MyInclusiveActivity c, int n) {
        ListView lv = c.findViewById(R.id.list_item);
        View row = lv.getAdapter().getView(n, null, lv);
        click(row.findViewById(R.id.txt1));
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.btn_ald_yes3);
        click(confirm);
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
    public void discountCouponLowersThePriceAndIsSpentWhenPaid() {
        // isMember 2 with an end date in the past makes the centre say 您还不是会员, and a purchase
        // counts 30 days from today.
        server.exec("UPDATE patriarch SET isMember = 2, endDate = '2020-01-01 08:00:00' WHERE id = 1");
        trialCoupon();
        // Adds a ￥10 discount coupon (type 2) that is still valid and a trial coupon that has
        // already expired.
        server.exec("INSERT INTO my_inclusive (parentId, days, forehead, termOfvalidity, TYPE, isUse) VALUES "
                + "(1, 0, 10, ?, 2, 0), (1, 7, 0, '2020-01-01 00:00:00', 1, 0)", DateTransUtils.getDateTime(30));
        loginAndLoad(PARENT_MOBILE);
        MyInclusiveActivity c = coupons();
        // an expired coupon counts as spent
        assertEquals("未使用(2)", text(c.getWindow().getDecorView(), R.id.mi_tv_text1));
        assertEquals("已使用(2)", text(c.getWindow().getDecorView(), R.id.mi_tv_text2));
        // Row 1 is the discount coupon. Using it opens the centre with selMyInclusiveFor 10, so
        // the month card drops from ￥30 to ￥20.
        use(c, 1);
        Intent toCentre = next(c);
        assertEquals(MemberCenterActivity.class.getName(), toCentre.getComponent().getClassName());
        assertEquals(10, toCentre.getIntExtra("selMyInclusiveFor", 0));
        MemberCenterActivity m = start(MemberCenterActivity.class, toCentre);
        assertEquals("您还不是会员", text(m.getWindow().getDecorView(), R.id.amc_tv_state));
        assertEquals("VIP月卡    ￥20", cards(m).get(0));
        buy(m, 0);

        Map<String, Object> p = parent();
        assertEquals(1, p.get("isMember"));
        assertEquals(2, p.get("memberType"));
        // Paying for the month card sets memberType 2 and an end date 30 days from today. The paid
        // order records 20.
        assertEquals(DateTransUtils.getDateStringLater(30), String.valueOf(p.get("endDate")).split(" ")[0]);
        assertEquals("20", server.rows("SELECT totalFree FROM member_order WHERE statu = '1'").get(0).get("totalFree"));
        // The centre receives the coupon's id in the intent and marks that coupon used once the
        // payment succeeds.
        int couponId = toCentre.getIntExtra("selMyInclusiveId", 0);
        assertEquals(1, server.rows("SELECT isUse FROM my_inclusive WHERE id = ?", couponId).get(0).get("isUse"));

        ShadowActivity r = back(m);
        shadowOf(c).receiveResult(toCentre, r.getResultCode(), r.getResultIntent());
        // When the centre returns, the list reloads and the unused count falls from 2 to 1.
        waitFor(() -> text(c.getWindow().getDecorView(), R.id.mi_tv_text1).equals("未使用(1)"));
    }

    @Test
    public void trialCouponExtendsAMembersEndDateBySevenDays() {
        member();
        trialCoupon();
        loginAndLoad(PARENT_MOBILE);
        String oldEnd = String.valueOf(parent().get("endDate"));
        MyInclusiveActivity c = coupons();
        assertEquals("未使用(1)", text(c.getWindow().getDecorView(), R.id.mi_tv_text1));
        use(c, 0);
        // A member's trial coupon adds 7 days to the current end date and keeps its time, for
        // example an end seven days later at the same hour.
        String newEnd = DateTransUtils.getDateLater(oldEnd.split(" ")[0], 7) + " " + oldEnd.split(" ")[1];
        assertEquals("会员时间延长至" + newEnd.split(" ")[0], toast());
        // These writes happen in the background, so the test waits until the end date, the used
        // coupon and the 券包 order are all present.
        waitFor(() -> newEnd.equals(parent().get("endDate"))
                && server.rows("SELECT * FROM my_inclusive WHERE id = 1 AND isUse = 1").size() == 1
                && server.rows("SELECT * FROM member_order WHERE memberType = '券包'").size() == 1);
        assertEquals(1, parent().get("isMember"));
        assertEquals(newEnd, context.getSharedPreferences("1data", Context.MODE_PRIVATE).getString("endDate", null));
        waitFor(() -> context.getSharedPreferences("1tableUpdate", Context.MODE_PRIVATE).getInt("1memberOrder", 0) == 1);
    }

    @Test
    public void trialCouponGivesANonMemberSevenTrialDays() {
        // A non-member with an expired end date. The discount coupon added next stays unused, so a
        // coupon is still left to open the centre afterwards.
        server.exec("UPDATE patriarch SET isMember = 0, memberType = 0, endDate = '2020-01-01 08:00:00' WHERE id = 1");
        trialCoupon();
        server.exec("INSERT INTO my_inclusive (parentId, days, forehead, termOfvalidity, TYPE, isUse) VALUES (1, 0, 10, ?, 2, 0)",
                DateTransUtils.getDateTime(30));
        loginAndLoad(PARENT_MOBILE);
        MyInclusiveActivity c = coupons();
        use(c, 0);
        assertEquals("获得7天体验会员时间", toast());
        waitFor(() -> Integer.valueOf(-1).equals(parent().get("isMember")) && Integer.valueOf(1).equals(parent().get("memberType"))
                && server.rows("SELECT * FROM my_inclusive WHERE id = 1 AND isUse = 1").size() == 1);
        // Seven trial days counted from today end six days ahead. The 券包 order stores 7天体验券 as its
        // total.
        assertEquals(DateTransUtils.getDateStringLater(6), String.valueOf(parent().get("endDate")).split(" ")[0]);
        Map<String, Object> order = server.rows("SELECT * FROM member_order WHERE memberType = '券包'").get(0);
        assertEquals("7天体验券", order.get("totalFree"));
        // coming back unpaid from the member centre (where the discount coupon leads) keeps that change
        waitFor(() -> text(c.getWindow().getDecorView(), R.id.mi_tv_text1).equals("未使用(1)"));
        use(c, 0);
        Intent toCentre = next(c);
        // Leaves the centre without paying and passes its result back to the coupon list.
        ShadowActivity r = back(start(MemberCenterActivity.class, toCentre));
        shadowOf(c).receiveResult(toCentre, r.getResultCode(), r.getResultIntent());
        // the change goes back through the personal centre to home (result 2)
        click(c.findViewById(R.id.mi_ll_fanhui));
        shadowOf(pc).receiveResult(toCoupons, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        assertTrue(pc.isFinishing());
        assertEquals(2, shadowOf(pc).getResultCode());
    }

    @Test
    public void offlineTheCentreAndTheCouponsSaySoAndDoNothing() {
        loginAndLoad(PARENT_MOBILE);
        // A null active network makes each screen act as if it were offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MemberCenterActivity m = start(MemberCenterActivity.class, new Intent());
        assertEquals("网络连接失败，请检查并稍后重试！", toast());
        assertNull(((ListView) m.findViewById(R.id.amc_lv_card)).getAdapter());
        MyInclusiveActivity c = start(MyInclusiveActivity.class, new Intent());
        assertEquals("网络连接失败，请检查并稍后重试！", toast());
        assertNull(((ListView) c.findViewById(R.id.list_item)).getAdapter());
    }

    @Test
    public void ordersBenefitsAndAgreementOpenFromTheMemberCentre() {
        // Two orders for this parent: a paid 25 month card and a trial-coupon use. The card has
        // the later createDate.
        server.exec("INSERT INTO member_order (orderNo, memberType, userMobile, totalFree, payType, statu, startDate, endDate, createDate) "
                + "VALUES ('202400000000001', 'VIP月卡', ?, '25', '支付宝', '1', '2026-02-01 08:00:00', '2026-03-01 08:00:00', '2026-02-01 08:00:00'), "
                + "('xxxxxxxxxxxxxxx', '券包', ?, '7天体验券', '体验券', '1', '2026-01-01 08:00:00', '2026-01-07 08:00:00', '2026-01-01 08:00:00')",
                PARENT_MOBILE, PARENT_MOBILE);
        loginAndLoad(PARENT_MOBILE);
        MemberCenterActivity m = openFrom(personalCentre(), R.id.btn_member);

        click(m.findViewById(R.id.amc_tv_order));
        Intent toOrders = next(m);
        // The centre opens the order list for the logged-in parent's mobile.
        assertEquals(PARENT_MOBILE, toOrders.getStringExtra("userPhone"));
        MemberOrderListActivity orders = start(MemberOrderListActivity.class, toOrders);
        ListView lv = orders.findViewById(R.id.lv_amol_order);
        assertEquals(2, lv.getAdapter().getCount());
        // newest first: the paid card shows its order number, the coupon its time of use
        View card = lv.getAdapter().getView(0, null, lv), coupon = lv.getAdapter().getView(1, null, lv);
        assertEquals("订单号：202400000000001", text(card, R.id.item_order_orderNo));
        assertEquals("使用时间：2026-01-01 08:00:00", text(coupon, R.id.item_inclusive_sDate));
        assertEquals("会员期限：2026-01-01至2026-01-07", text(coupon, R.id.item_inclusive_memberEnd));

        click(m.findViewById(R.id.amc_tv_detail));
        MemberDetailActivity detail = start(MemberDetailActivity.class, next(m));
        // The benefits page starts on 时间管家. Tapping the 电子围栏 title switches the name and shows its
        // message block.
        assertEquals("时间管家", text(detail.getWindow().getDecorView(), R.id.amd_iv_name));
        click(detail.findViewById(R.id.amd_ll_eleTit));
        assertEquals("电子围栏", text(detail.getWindow().getDecorView(), R.id.amd_iv_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.amd_ll_eleMsg).getVisibility());

        click(m.findViewById(R.id.amc_tv_agreement));
        MemberAgreementActivity agreement = start(MemberAgreementActivity.class, next(m));
        click(agreement.findViewById(R.id.ama_ll_return));
        assertTrue(agreement.isFinishing());

        // offline the cached orders still show and the return button still leaves
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Reopens the order list with the same intent while offline. It toasts the failure but
        // still lists both orders.
        MemberOrderListActivity offline = start(MemberOrderListActivity.class, toOrders);
        assertEquals("网络连接失败，请检查并稍后重试！", toast());
        assertEquals(2, ((ListView) offline.findViewById(R.id.lv_amol_order)).getAdapter().getCount());
        click(offline.findViewById(R.id.ll_amol_return));
        assertTrue(offline.isFinishing());
    }
}
