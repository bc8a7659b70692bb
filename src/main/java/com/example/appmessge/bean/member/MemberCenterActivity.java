/*
 * Membership purchase screen. onCreate loads the parent id, member flag, type and end date from
 * the patriarch cache and shows the state line. With network, it also lists the cached cards at
 * their price minus the coupon. A pay tap turns the checked row into its card and hands it to pay.
 * On a worker thread, pay records the order and runs the Alipay payment; on success it writes the
 * new period through the services and preferences and updates the fields. fanhui sends those
 * fields back with jishu as the result code, from both the return button and back press.
 */
package com.example.appmessge.bean.member;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.MemberCard;
import com.example.appmessge.entity.MemberOrder;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.service.MemberOrderService;
import com.example.appmessge.service.MyInclusiveService;
import com.example.appmessge.service.PatriarchService;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 会员中心：会员卡列表（UpdService 缓存的 allCard.txt），开通会员（下单 addMemberOrder 后交给支付宝支付，
 * 支付成功才更新订单、会员状态和到期时间），以及订单记录、会员权益、会员协议入口。
 * 从券包进入时带抵扣券 selMyInclusiveId / selMyInclusiveFor（抵扣金额）。
 * 返回时 resultCode 为 2 表示已开通，数据中带 userIsMember、memberType。
 */
public class MemberCenterActivity extends Activity implements View.OnClickListener {
    private ListView amc_lv_card;
    private TextView amc_tv_state;
    /**
     * Kept in the same order as the list rows, so a checked position indexes it directly.
     */
    List<MemberCard> cardList = new ArrayList<>();
    DateTransUtils dtUtils = new DateTransUtils();
    String userMobile = null;
    int parentId = 0;
    int userIsMember = 0;
    int memberType = 0;
    String endDate = null;
    int selMyInclusiveId = 0;
    /**
     * Subtracted from every card price shown and charged; 0 when the intent carries no coupon.
     */
    int selMyInclusiveFor = 0;
    /**
     * Result code for fanhui: 0 unless a payment succeeds, which sets 2.
     */
    int jishu = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_center);
        StatusBarCompat.setStatusBarColor(this, 0xFFED6439, true);
        amc_lv_card = (ListView) findViewById(R.id.amc_lv_card);
        amc_tv_state = (TextView) findViewById(R.id.amc_tv_state);
        findViewById(R.id.amc_ll_return).setOnClickListener(this);
        selMyInclusiveId = getIntent().getIntExtra("selMyInclusiveId", 0);
        selMyInclusiveFor = getIntent().getIntExtra("selMyInclusiveFor", 0);
        userMobile = getSharedPreferences("data", MODE_PRIVATE).getString("dianhuahaoma", null);
        String patriarchText = FileCacheUtil.getCache(this, userMobile + "patriarch.txt");
        if (patriarchText != null && patriarchText.contains(",")) {
            Patriarch patriarch = FileCacheUtil.getPatriachs(patriarchText);
            parentId = patriarch.getId();
            userIsMember = patriarch.getIsMember();
            memberType = patriarch.getMemberType();
            endDate = patriarch.getEndDate();
        }
        // Only the text before the first space of endDate is shown, so a date-time appears as its
        // date.
        amc_tv_state.setText((userIsMember == 1 || userIsMember == -1) && endDate != null ? "会员到期时间：" + endDate.split(" ")[0] : "您还不是会员");
        // Without network the method stops here: no cards are listed and only the return button
        // has a listener.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", this, 3);
            return;
        }
        String cards = FileCacheUtil.getCache(this, "allCard.txt");
        if (cards != null && cards.contains(",")) {
            cardList = FileCacheUtil.getMemberCardLists(cards);
        }
        List<String> names = new ArrayList<>();
        for (MemberCard card : cardList) {
            // e.g. card money 30 with coupon 10 shows '￥20'.
            names.add(card.getCardType() + "    ￥" + (card.getCardMoney() - selMyInclusiveFor));
        }
        amc_lv_card.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        // Single choice lets getCheckedItemPosition in onClick find the chosen row.
        amc_lv_card.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        findViewById(R.id.amc_tv_pay).setOnClickListener(this);
        findViewById(R.id.amc_tv_order).setOnClickListener(this);
        findViewById(R.id.amc_tv_detail).setOnClickListener(this);
        findViewById(R.id.amc_tv_agreement).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (DesbuttonOnclick.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.amc_ll_return:
                fanhui();
                break;
            case R.id.amc_tv_order:
                Intent order = new Intent(this, MemberOrderListActivity.class);
                order.putExtra("userPhone", userMobile);
                order.putExtra("parentId", parentId);
                startActivity(order);
                break;
            case R.id.amc_tv_detail:
                Intent detail = new Intent(this, MemberDetailActivity.class);
                detail.putExtra("type", "时间");
                startActivity(detail);
                break;
            case R.id.amc_tv_agreement:
                startActivity(new Intent(this, MemberAgreementActivity.class));
                break;
            case R.id.amc_tv_pay:
                int position = amc_lv_card.getCheckedItemPosition();
                if (position == ListView.INVALID_POSITION) {
                    MyToast.show3sDialog2("请选择会员卡", this, 3);
                } else {
                    pay(cardList.get(position));
                }
                break;
        }
    }

    /**
     * 下单后支付；只有支付宝返回 9000（支付成功）才更新订单、会员状态和到期时间。
     */
    private void pay(MemberCard card) {
        MemberOrder order = new MemberOrder();
        // Order number is 'M' followed by the current time in milliseconds.
        order.setOrderNo("M" + System.currentTimeMillis());
        order.setMemberType(card.getCardType());
        order.setUserMobile(userMobile);
        order.setTotalFree(String.valueOf(card.getCardMoney() - selMyInclusiveFor));
        order.setPayType("支付宝");
        // Status '0' at creation; only a successful payment sets it to '1' below.
        order.setStatu("0");
        order.setCreateDate(dtUtils.getDateTime(0));
        // The service calls and payV2 block, so the sequence runs off the main thread and the
        // result goes back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The order is recorded before paying, so an unfinished payment still leaves an
                // order with status '0'.
                MemberOrderService.addMemberOrder(order);
                Map<String, String> result = new PayTask(MemberCenterActivity.this)
                        .payV2("orderNo=" + order.getOrderNo() + "&totalFree=" + order.getTotalFree(), true);
                boolean paid = "9000".equals(result.get("resultStatus"));
                if (paid) {
                    String type = card.getCardType();
                    // The card type text sets the length: containing '年' gives 365 days, else
                    // containing '季' gives 90, else 30; the next line maps the same cases to types
                    // 4, 3 and 2.
                    int days = type.contains("年") ? 365 : type.contains("季") ? 90 : 30;
                    int newType = type.contains("年") ? 4 : type.contains("季") ? 3 : 2;
                    String startDate = dtUtils.getDateTime(0);
                    // 仍是会员（含体验会员）时从原到期时间往后续期
                    if ((userIsMember == 1 || userIsMember == -1) && endDate != null && dtUtils.getSSNumberToNow(endDate) < 0) {
                        startDate = endDate;
                    }
                    // Adds days to the date part and keeps the time part, so start 'D T' with a
                    // yearly card ends at 'D plus 365 days, T'.
                    String newEndDate = dtUtils.getDateLater(startDate.split(" ")[0], days) + " " + startDate.split(" ")[1];
                    MemberOrderService.updMemberOrderByOrderNo(order.getOrderNo(), userMobile, "1", startDate, newEndDate);
                    PatriarchService.updParentEndDateByMobile(userMobile, 1, startDate, newEndDate);
                    // The end date is written by mobile above, while the member flag, new type and
                    // update time go by parent id.
                    PatriarchService.updParentMemberById(parentId, 1, newType, dtUtils.getDateTime(0));
                    // The coupon is marked used only when one was passed in and the payment
                    // succeeded.
                    if (selMyInclusiveId != 0) {
                        MyInclusiveService.updMyInclusiveById(selMyInclusiveId, 1);
                    }
                    // Flag key and file carry the parent id, e.g. parent 12 writes '12memberOrder'
                    // = 1 into '12tableUpdate'.
                    SharedPreferences.Editor flag = getSharedPreferences(parentId + "tableUpdate", MODE_PRIVATE).edit();
                    flag.putInt(parentId + "memberOrder", 1);
                    flag.commit();
                    SharedPreferences.Editor data = getSharedPreferences(parentId + "data", MODE_PRIVATE).edit();
                    data.putString("endDate", newEndDate);
                    data.commit();
                    // Set on the worker thread, then read by the UI runnable and by fanhui.
                    userIsMember = 1;
                    memberType = newType;
                    endDate = newEndDate;
                    jishu = 2;
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (paid) {
                            amc_tv_state.setText("会员到期时间：" + endDate.split(" ")[0]);
                            MyToast.show3sDialog2("会员开通成功", MemberCenterActivity.this, 3);
                        } else {
                            MyToast.show3sDialog2("支付未完成，会员未开通", MemberCenterActivity.this, 3);
                        }
                    }
                });
            }
        }).start();
    }

    private void fanhui() {
        Intent intent = new Intent();
        // Sent back even when nothing changed, holding the cached values or those from the last
        // successful payment.
        intent.putExtra("userIsMember", userIsMember);
        intent.putExtra("memberType", memberType);
        setResult(jishu, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        fanhui();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any dialog MyToast still shows so it does not outlive the activity.
        MyToast.dialogDissMiss();
    }
}
