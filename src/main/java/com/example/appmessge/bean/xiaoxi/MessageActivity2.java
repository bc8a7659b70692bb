/*
 * Lists the messages cached for the child bound to the stored parent phone, flags the ones it
 * judges new, and prompts for notification permission when notifications are off. onCreate follows
 * a chain of cache lookups: the phone number from the "data" preferences names the patriarch
 * cache, that cache yields childId, and childId names the message cache. The list is sorted by
 * sortByCreate and shown through IntegralDetailsAdapter, whose getView compares each message time
 * with beforeDate and writes nowDate back to preferences. The permission dialog is kept in
 * noticeDialog so onDestroy can close it.
 */
package com.example.appmessge.bean.xiaoxi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.Message;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity2 extends Activity implements View.OnClickListener{

    private TextView msg_tv_title;
    private LinearLayout mv3_ll_all,mv3_no_data;
    private ListView mv3_message_list;
    private IntegralDetailsAdapter integralDetailsAdapter;
    List<Message> messageList = new ArrayList<Message>();
    private LinearLayout msgBack;   // 返回键
    /**
     * Stays 0 when the patriarch cache is absent or has no comma, which sends onCreate to the
     * empty-state branch.
     */
    private int childId=0;
    NetWorkUtils netWorkUtils = new NetWorkUtils();
    DateTransUtils dtUtils = new DateTransUtils();
    /**
     * beforeDate is read once from preferences in onCreate. getView writes new values only to
     * preferences, never to this field, so the comparison uses the value loaded at start for the
     * whole screen.
     */
    String nowDate = "null";
    String beforeDate = "null";
    private String hm=null;
    private Dialog noticeDialog;

    FileCacheUtil fcu = new FileCacheUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_view3);
        StatusBarCompat.setStatusBarColor(this, 0xffED6439, true);
        MyActivityManager.addActivity(this);
        MyActivityManager.addActivity2(this);

        SharedPreferences sPerferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        hm = sPerferences.getString("dianhuahaoma", null);

        msg_tv_title = (TextView) findViewById(R.id.msg_tv_title);
        mv3_message_list = (ListView) findViewById(R.id.mv3_message_list);
        mv3_no_data = (LinearLayout) findViewById(R.id.mv3_no_data);
        mv3_message_list.setVisibility(View.GONE);
        mv3_no_data.setVisibility(View.VISIBLE);
        msgBack = (LinearLayout) findViewById(R.id.msg_back);
        msgBack.setOnClickListener(this);
        mv3_ll_all = (LinearLayout)findViewById(R.id.mv3_ll_all);
        mv3_ll_all.setVisibility(View.INVISIBLE);  //加载数据前透明，以免看见叠加影


        // When offline, onCreate returns right after the notice. mv3_ll_all stays invisible,
        // childId stays 0 and neither date is read, so only the notice appears.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", MessageActivity2.this, 0x3);
            return;
        }
        // nowDate is the value written back as the new beforeDate whenever a row is flagged.
        nowDate = dtUtils.getDateTime(0);
        beforeDate = sPerferences.getString("beforeDate", "null");

        // A missing phone preference still builds a key through Java string concatenation:
        // "nullpatriarch.txt".
        String patriarchString = fcu.getCache(MessageActivity2.this,hm+"patriarch.txt");
        if(patriarchString!=null&&patriarchString.contains(",")){
            childId = fcu.getPatriachs(patriarchString).getBinDingChildId();
        }

        String childName = getIntent().getStringExtra("childName");
        // A missing extra or the literal "null" gives the plain title.
        if(childName!=null&&!childName.equals("null")){
            msg_tv_title.setText("『"+childName+"』的消息");
        } else {
            msg_tv_title.setText("消息");
        }

        if(childId!=0){

            // The message cache key is the child id followed by a fixed name, so childId 12 reads
            // "12allMessage.txt". Content without a comma leaves messageList empty.
            String messages = fcu.getCache(MessageActivity2.this, childId+"allMessage.txt");
            if(messages!=null&&messages.indexOf(",")>=0){
                messageList = fcu.getMessageLists(messages);
            }

            mv3_ll_all.setVisibility(View.VISIBLE);
            if(messageList!=null&&messageList.size()>0){
                // Sorting comes before the adapter is built because the adapter keeps this same
                // list object and marks the last position with the footer.
                sortByCreate();
                mv3_no_data.setVisibility(View.GONE);
                mv3_message_list.setVisibility(View.VISIBLE);
                integralDetailsAdapter = new IntegralDetailsAdapter(messageList);
                mv3_message_list.setAdapter(integralDetailsAdapter);
                integralDetailsAdapter.notifyDataSetChanged();

                // The permission prompt is built the same way in both branches. It appears
                // whenever a child is bound, with or without messages, but never offline or when
                // childId is 0.
                boolean isOpened2 = NotificationManagerCompat.from(this).areNotificationsEnabled();
                if (!isOpened2) { // 通知权限未开启时提示
                    final Dialog dialog3 = new Dialog(MessageActivity2.this, R.style.diaoziweilan_dialog);
                    View view3 = View.inflate(MessageActivity2.this, R.layout.parent_homepage_dialog, null);
                    dialog3.setContentView(view3);
                    Window window = dialog3.getWindow();
                    window.setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    window.setLayout(lp.width, lp.height);
                    // The dialog is not cancelable, so back presses and outside taps do nothing;
                    // only the two buttons close it.
                    dialog3.setCancelable(false);

                    View vLine = (View) dialog3.findViewById(R.id.v_line);  //底部点击分割线
                    TextView text = (TextView) dialog3.findViewById(R.id.text);  //提示
                    LinearLayout llno = (LinearLayout) dialog3.findViewById(R.id.ll_phd_no);
                    TextView tvno = (TextView) dialog3.findViewById(R.id.tv_phd_no);   //底部点击取消
                    TextView tvno3s = (TextView) dialog3.findViewById(R.id.tv_phd_no_3s); //底部点击取消的倒计时提示
                    LinearLayout llyes = (LinearLayout) dialog3.findViewById(R.id.ll_phd_yes);
                    TextView tvyes = (TextView) dialog3.findViewById(R.id.tv_phd_yes);  //底部点击确认
                    TextView tvyes3s = (TextView) dialog3.findViewById(R.id.tv_phd_yes_3s);  //底部点击确认的倒计时提示

                    text.setText("需要开启通知权限以接收孩子端发出的消息！");
                    tvyes.setText("去开启");
                    tvno.setText("暂不开启");
                    vLine.setVisibility(View.VISIBLE);
                    tvno3s.setVisibility(View.GONE);
                    tvyes3s.setVisibility(View.GONE);

                    llyes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The settings screen is started before the dialog is dismissed. The
                            // dialog is then gone whatever the user chooses there.
                            openNotificationSettings(MessageActivity2.this);

                            dialog3.dismiss();
                        }
                    });

                    llno.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog3.dismiss();
                        }
                    });

                    dialog3.show(); //显示dialog
                    // Stored so onDestroy can dismiss the dialog if the activity ends while it is
                    // still showing.
                    noticeDialog = dialog3;
                }
            } else {
                mv3_no_data.setVisibility(View.VISIBLE);
                mv3_message_list.setVisibility(View.GONE);

                boolean isOpened2 = NotificationManagerCompat.from(this).areNotificationsEnabled();
                if (!isOpened2) { // 通知权限未开启时提示
                    final Dialog dialog3 = new Dialog(MessageActivity2.this, R.style.diaoziweilan_dialog);
                    View view3 = View.inflate(MessageActivity2.this, R.layout.parent_homepage_dialog, null);
                    dialog3.setContentView(view3);
                    Window window = dialog3.getWindow();
                    window.setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    window.setLayout(lp.width, lp.height);
                    dialog3.setCancelable(false);

                    View vLine = (View) dialog3.findViewById(R.id.v_line);  //底部点击分割线
                    TextView text = (TextView) dialog3.findViewById(R.id.text);  //提示
                    LinearLayout llno = (LinearLayout) dialog3.findViewById(R.id.ll_phd_no);
                    TextView tvno = (TextView) dialog3.findViewById(R.id.tv_phd_no);   //底部点击取消
                    TextView tvno3s = (TextView) dialog3.findViewById(R.id.tv_phd_no_3s); //底部点击取消的倒计时提示
                    LinearLayout llyes = (LinearLayout) dialog3.findViewById(R.id.ll_phd_yes);
                    TextView tvyes = (TextView) dialog3.findViewById(R.id.tv_phd_yes);  //底部点击确认
                    TextView tvyes3s = (TextView) dialog3.findViewById(R.id.tv_phd_yes_3s);  //底部点击确认的倒计时提示

                    text.setText("需要开启通知权限以接收孩子端发出的消息！");
                    tvyes.setText("去开启");
                    tvno.setText("暂不开启");
                    vLine.setVisibility(View.VISIBLE);
                    tvno3s.setVisibility(View.GONE);
                    tvyes3s.setVisibility(View.GONE);

                    llyes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openNotificationSettings(MessageActivity2.this);

                            dialog3.dismiss();
                        }
                    });

                    llno.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog3.dismiss();
                        }
                    });

                    dialog3.show(); //显示dialog
                    noticeDialog = dialog3;
                }
            }
        } else {
            mv3_ll_all.setVisibility(View.VISIBLE);
            mv3_message_list.setVisibility(View.GONE);
            mv3_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window closes while the activity
        // is still alive.
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }
        super.onDestroy();
        MyToast.dialogDissMiss();
    }

    /**
     * Opens the system notification settings screen for this app. The package is passed under both
     * the "app_package"/"app_uid" keys and the android.provider key, so the screen finds it
     * whichever set it reads. FLAG_ACTIVITY_NEW_TASK lets any Context start it, not only an
     * Activity.
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the back button registers this listener, so any other id falls through with no
        // effect.
        switch (v.getId()) {

            case R.id.msg_back:
                this.finish();
                break;
        }
    }

    class IntegralDetailsAdapter extends BaseAdapter {
        /**
         * Holds the same list object as messageList, not a copy, because the constructor stores
         * the reference it is given.
         */
        private List<Message> msgList;
        private LayoutInflater mInflater;

        public IntegralDetailsAdapter(List<Message> msgList) {
            this.msgList = msgList;
            mInflater = LayoutInflater.from(MessageActivity2.this);
        }

        @Override
        public int getCount() {
            return msgList.size();
        }

        @Override
        public Object getItem(int position) {

            return msgList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Holder pattern: the five lookups run once per inflated row and are stored as the
            // view's tag. Recycled rows fetch them back with getTag instead of searching the view
            // tree again.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.message_view2, null);
                holder = new ViewHolder();
                holder.msgType = (TextView) convertView.findViewById(R.id.msg_type);
                holder.biaoti = (TextView) convertView.findViewById(R.id.biaoti);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.wenben = (TextView) convertView.findViewById(R.id.wenben);
                holder.dibu = (TextView) convertView.findViewById(R.id.dibu);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Message mOrder = msgList.get(position);
            if (mOrder != null) {
                holder.biaoti.setText(mOrder.getContentTitle());
                String timefalglish = mOrder.getCreateTime();
                // Times longer than 19 characters are cut to the first 19, so a 21-character time
                // with a ".0" tail loses the tail. Shorter or null values are shown and compared
                // unchanged.
                if(timefalglish!=null&&timefalglish.length()>=19){
                    timefalglish = timefalglish.substring(0,19);
                }
                holder.time.setText(timefalglish);
                holder.wenben.setText(mOrder.getContentText());
                // dibu shows only on the last row. The else branch is needed because a recycled
                // row may still carry the footer from an earlier position.
                if (position == msgList.size() - 1) {
                    holder.dibu.setVisibility(View.VISIBLE);
                } else {
                    holder.dibu.setVisibility(View.GONE);
                }

                SharedPreferences sPerferences = getSharedPreferences("data", Context.MODE_PRIVATE);
                // With no stored beforeDate, every row bound during this screen is flagged new,
                // because the field itself never changes here. The nowDate stored by commit takes
                // effect from the next onCreate.
                if(beforeDate.equals("null")){ //首次显示“新”消息
                    holder.msgType.setVisibility(View.VISIBLE);
                    SharedPreferences.Editor editor = sPerferences.edit();
                    editor.putString("beforeDate", nowDate);
                    editor.commit();
                } else {
                    // A message is flagged when its getSSNumberToNow value is smaller than
                    // beforeDate's. Each flagged bind commits nowDate again synchronously,
                    // including when a row scrolls back into view and is rebound.
                    if( dtUtils.getSSNumberToNow(timefalglish) < dtUtils.getSSNumberToNow(beforeDate)  ){
                        holder.msgType.setVisibility(View.VISIBLE);
                        SharedPreferences.Editor editor2 = sPerferences.edit();
                        editor2.putString("beforeDate", nowDate);
                        editor2.commit();
                    } else {
                        holder.msgType.setVisibility(View.GONE);
                    }
                }
            }

            return convertView;
        }

        // ViewHolder内部类
        class ViewHolder {
            private TextView biaoti;
            private TextView wenben;
            private TextView time;
            private TextView dibu;
            private TextView msgType;
        }

    }

    /**
     * The same in-place exchange sort as the order list. For every pair i<j, the two are swapped
     * when i's getSSNumberToNow value is larger, leaving the list ascending by that value; values
     * 4, 1, 3 end as 1, 3, 4. Unlike getView, createTime is passed untrimmed.
     */
    private void sortByCreate(){
        if(messageList!=null&&messageList.size()>1){
            for(int i=0;i<messageList.size();i++){

                for(int j=i+1;j<=messageList.size()-1;j++){
                    if( DateTransUtils.getSSNumberToNow(messageList.get(i).getCreateTime()) > DateTransUtils.getSSNumberToNow(messageList.get(j).getCreateTime())  ){
                        Message temporder=messageList.get(i);
                        messageList.set(i,messageList.get(j));
                        messageList.set(j,temporder);
                    }
                }
            }
        }
    }

}
