/*
 * Shows a member's order records from a local cache file, choosing one of two row layouts per
 * record. onCreate reads the phone and parent id from the launching intent, loads the cache named
 * after parentId, sorts it with sortByCreate and binds it through OrderAdapter, or shows the
 * empty-state layout instead. OrderAdapter reads the shared orderList field directly, so the list
 * must be loaded and sorted before the adapter is attached. The shown code makes no network
 * request; the connectivity check only shows a notice.
 */
package com.example.appmessge.bean.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.MemberOrder;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员订单记录
 */
public class MemberOrderListActivity extends Activity {

    private final String TAG = "输出";
    private ListView lv_amol_order;
    private OrderAdapter orderAdapter;
    private LinearLayout ll_amol_return,ll_amol_null;
    String userMobile = null;
    int parentId=0;
    DateTransUtils dtUtils = new DateTransUtils();
    /**
     * Starts empty so size checks work when there is no cache; it is replaced wholesale by
     * getMemberOrderLists when the cache is parsed, and that result may be null.
     */
    List<MemberOrder> orderList = new ArrayList<MemberOrder>();
    NetWorkUtils netWorkUtils = new NetWorkUtils();
    int isLoad1=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_order_list);
        StatusBarCompat.setStatusBarColor(this, 0xffED6439, true);

        Intent intent = getIntent();
        // A missing userPhone leaves userMobile null, which skips all list setup below; a missing
        // parentId falls back to 0.
        userMobile = intent.getStringExtra("userPhone");
        parentId = intent.getIntExtra("parentId",0);

        lv_amol_order = (ListView) findViewById(R.id.lv_amol_order);
        ll_amol_return = (LinearLayout) findViewById(R.id.ll_amol_return);
        ll_amol_null = (LinearLayout) findViewById(R.id.ll_amol_null);

        // Offline, the notice shows and the cached orders and the return button still load.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", MemberOrderListActivity.this, 0x3);
        }

        // The literal string "null" counts as a missing phone. In that case neither the list nor
        // the empty view is touched, so both keep the visibility set in the layout.
        if(userMobile!=null&&!userMobile.equals("null")){
            isLoad1=0;
            FileCacheUtil fcu = new FileCacheUtil();
            // The cache key is the parent id followed by a fixed name, so parentId 7 reads
            // "7orderList.txt". Text without a comma is treated as holding no orders and is not
            // parsed.
            String orders = fcu.getCache(MemberOrderListActivity.this, parentId+"orderList.txt");
            if(orders!=null&&orders.indexOf(",")>=0){
                orderList = fcu.getMemberOrderLists(orders);
                if(orderList!=null&&orderList.size()>0){
                    // Sorting happens before the adapter exists because getView indexes orderList
                    // by position and decorates the first and last rows specially.
                    sortByCreate();
                }
            }

            // The null check guards against getMemberOrderLists returning null before size is
            // called.
            if (orderList!=null && orderList.size() > 0) {
                ll_amol_null.setVisibility(View.GONE);
                lv_amol_order.setVisibility(View.VISIBLE);
                orderAdapter = new OrderAdapter();
                lv_amol_order.setAdapter(orderAdapter);
            } else { // 没有数据时显示
                ll_amol_null.setVisibility(View.VISIBLE);  //暂无数据显示
                lv_amol_order.setVisibility(View.GONE);
            }
        }


        //  返回键
        ll_amol_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that DesbuttonOnclick reports as a fast double click is dropped, so finish
                // runs once per real tap.
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                MemberOrderListActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and pairs with the show3sDialog2 notice that onCreate opens
        // when offline.
        MyToast.dialogDissMiss();
    }

    /**
     * Has no list of its own: every method reads the activity's orderList field at call time.
     */
    class OrderAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return orderList.size();
        }

        @Override
        public Object getItem(int position) {
            return orderList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The ListView hands back recycled rows through convertView, so every visibility below
            // is set on each bind; otherwise a row would keep the state of the order it showed
            // before.
            View view = null;
            if (convertView == null) {
                view = View.inflate(MemberOrderListActivity.this, R.layout.item_order_list, null);
            } else {
                view = convertView;
            }

            if (orderList != null && orderList.size() > 0) {
                MemberOrder order = orderList.get(position);
                View ivv = view.findViewById(R.id.item_order_view);
                TextView tvod = (TextView)view.findViewById(R.id.item_order_sDate);
                TextView tvids = (TextView)view.findViewById(R.id.item_inclusive_sDate);
                TextView tvoln = (TextView)view.findViewById(R.id.item_order_orderNo);
                TextView tvom = (TextView)view.findViewById(R.id.item_order_money);
                TextView tvim = (TextView)view.findViewById(R.id.item_inclusive_money);
                TextView tvomt = (TextView)view.findViewById(R.id.item_order_memberType);
                TextView tvimt = (TextView)view.findViewById(R.id.item_inclusive_memberType);
                TextView tvome = (TextView)view.findViewById(R.id.item_order_memberEnd);
                TextView tvime = (TextView)view.findViewById(R.id.item_inclusive_memberEnd);

                View iv_ll_bgColor = view.findViewById(R.id.item_order_bgColor);
                LinearLayout ll_bellowB = (LinearLayout)view.findViewById(R.id.item_order_bellowB);
                LinearLayout ll_bellowNOOrder = (LinearLayout)view.findViewById(R.id.item_order);
                LinearLayout ll_bellowNOInclusive = (LinearLayout)view.findViewById(R.id.item_inclusive);

                // The block is hidden first and shown only on the final row. With 5 orders, only
                // position 4 shows it.
                ll_bellowB.setVisibility(View.GONE);
                if(position==orderList.size()-1){
                    ll_bellowB.setVisibility(View.VISIBLE);
                }

                // A member type containing "卡" selects the layout with an order number and a
                // payment-time label. Any other type selects the second layout, which has no
                // order-number field and labels the same create date as a usage time.
                if(order.getMemberType().indexOf("卡")>=0){
                    ll_bellowNOOrder.setVisibility(View.VISIBLE);
                    ll_bellowNOInclusive.setVisibility(View.GONE);
                    String OrderNo = order.getOrderNo();

                    String payDateOrigin = order.getCreateDate();
                    // A create date containing "." loses its last two characters, so a
                    // 21-character value ending in ".0" is shown as 19 characters.
                    if(payDateOrigin.contains(".")){
                        payDateOrigin = payDateOrigin.substring(0, payDateOrigin.length() - 2);
                    }
                    String PayDate = payDateOrigin;
                    String PayMoney = order.getTotalFree();
                    String MemberType = "【"+order.getMemberType()+"】";
                    // split(" ")[0] keeps the text before the first space, so only the date part
                    // of each bound is shown, joined by "至".
                    String MemberEndDate = order.getStartDate().split(" ")[0]+"至"+order.getEndDate().split(" ")[0];

                    tvoln.setText("订单号：" + OrderNo);
                    tvod.setText("支付时间：" + PayDate);
                    tvom.setText(PayMoney);
                    tvomt.setText(MemberType);
                    tvome.setText("会员期限：" + MemberEndDate);
                } else {
                    ll_bellowNOOrder.setVisibility(View.GONE);
                    ll_bellowNOInclusive.setVisibility(View.VISIBLE);
                    String payDateOrigin = order.getCreateDate();
                    if(payDateOrigin.contains(".")){
                        payDateOrigin = payDateOrigin.substring(0, payDateOrigin.length() - 2);
                    }
                    String PayDate = payDateOrigin;
                    String PayMoney = order.getTotalFree();
                    String MemberType = "【"+order.getMemberType()+"】";
                    String MemberEndDate = order.getStartDate().split(" ")[0]+"至"+order.getEndDate().split(" ")[0];

                    tvids.setText("使用时间：" + PayDate);
                    tvim.setText(PayMoney);
                    tvimt.setText(MemberType);
                    tvime.setText("会员期限：" + MemberEndDate);
                }

                // Only position 0 shows the two top decoration views. Every other position hides
                // them explicitly, which recycled rows need.
                if (position == 0) {
                    iv_ll_bgColor.setVisibility(View.VISIBLE);
                    ivv.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    iv_ll_bgColor.setVisibility(View.GONE);
                    ivv.setVisibility(View.GONE);
                } else {
                    iv_ll_bgColor.setVisibility(View.GONE);
                    ivv.setVisibility(View.GONE);
                }
            }
            return view;
        }
    }

    /**
     * Exchange sort of orderList in place. For each pair i<j it swaps the two when i's
     * getSSNumberToNow value is larger, so after outer pass i the smallest remaining value sits at
     * i. With values 5, 2, 9 the first pass swaps 5 and 2 to give 2, 5, 9, and later passes change
     * nothing. Dates are trimmed exactly as getView trims them before comparison. Lists of 0 or 1
     * items are left alone.
     */
    private void sortByCreate(){
        if(orderList!=null&&orderList.size()>1){
            for(int i=0;i<orderList.size();i++){

                for(int j=i+1;j<=orderList.size()-1;j++){
                    String createDateI = orderList.get(i).getCreateDate();
                    if(createDateI.contains(".")){
                        createDateI = createDateI.substring(0,createDateI.length()-2);
                    }
                    String createDateJ = orderList.get(j).getCreateDate();
                    if(createDateJ.contains(".")){
                        createDateJ = createDateJ.substring(0,createDateJ.length()-2);
                    }
                    if( DateTransUtils.getSSNumberToNow(createDateI) > DateTransUtils.getSSNumberToNow(createDateJ)  ){
                        MemberOrder temporder=orderList.get(i);
                        orderList.set(i,orderList.get(j));
                        orderList.set(j,temporder);
                    }
                }
            }
        }
    }
}
