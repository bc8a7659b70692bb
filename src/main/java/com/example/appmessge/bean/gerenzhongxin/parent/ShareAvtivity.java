/*
 * Shows the logged-in parent's own invitation code and invitation history, lets them copy the code
 * or share it to WeChat, and lets them enter another parent's code to redeem it. onCreate reads
 * the phone number from preferences and the cached parent profile. If the launching intent carries
 * a parent id, it also starts an asynchronous load of invitation records into the shared list that
 * MyAdapter renders. Entering a code starts a worker thread that calls several helpers in a fixed
 * order. Each helper builds a fresh DBThread, starts one of its prebuilt threads and joins it, so
 * service results land in activity fields (prtid, userInvitationCode, userInvitationCode2, statu,
 * childrenId) that the next step reads. Those fields decide which result dialog appears, and pd
 * performs the redemption writes.
 */
package com.example.appmessge.bean.gerenzhongxin.parent;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.appmessge.R;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.aliUtils.AuthResult;
import com.example.appmessge.Utils.fenXiang.WeChatShareUtils;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.InvitationRecord;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.service.InvitationRecordService;
import com.example.appmessge.service.MyInclusiveService;
import com.example.appmessge.service.PatriarchService;
import com.githang.statusbar.StatusBarCompat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Screen state lives in fields that background threads write and the UI thread reads; during one
 * redemption attempt each result field is overwritten by its lookup before it is read.
 */
public class ShareAvtivity extends Activity {
    /**
     * Phone number of the logged-in user, read in onCreate; it forms the cache file name,
     * identifies the user in the state lookup and update, and is the invitee that
     * addInvitationRecord stores.
     */
    private String hm;
    FileCacheUtil fcu = new FileCacheUtil();
    private TextView no_data,tv_myYaoQingMa;
    private ListView list_item;
    private LinearLayout fanhui;
    private ImageView fenxiang;
    /**
     * Backing list shared with MyAdapter; the record loader clears and refills it off the UI
     * thread, and each new adapter wraps this same instance.
     */
    private List<InvitationRecord> list = new ArrayList<>();
    private MyAdapter adapter;
    Patriarch patriarch=new Patriarch();
    /**
     * The user's own code, shown on screen and appended to the WeChat share text; it stays null
     * when no usable cached profile is found.
     */
    private String invitationCode=null;//邀请码
    private int userYqm = 0;
    /**
     * Result of looking up the entered code; only the value 1 lets redemption proceed, and any
     * other value leads to the zdl dialog.
     */
    private int userInvitationCode = 0;
    /**
     * Count of inclusive records held by the code's owner; 9 still lets pd run, while 10 or more
     * shows the limit dialog.
     */
    private int userInvitationCode2 = 0;
    /**
     * Redemption state of the current user; pd writes records only when the lookup returns 0 here.
     */
    private int statu = 0;
    /**
     * The current user's bound child id; pd grants the owner a 7-day item only when this is above
     * 0.
     */
    private int childrenId = 0;
    private int userIsMember = 0;
    /**
     * parentId comes from the launching intent and gates the history load; prtid is the owner of
     * the entered code and holds -1 until setectBycode fills it.
     */
    private int parentId=0,prtid = -1,insertGBJL=0;
    private TextView yaoQinMa,tv_copyYaoQingMa;
    private AuthResult Intager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_view);
        //把当前的activity添加到activity栈当中
        MyActivityManager.addActivity(this);
        MyActivityManager.addActivity2(this);
        // 拿到登录成功的手机号码
        SharedPreferences preferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        // Null when no number was saved; the cache name below then begins with the text null,
        // because string concatenation turns null into that word.
        hm = preferences.getString("dianhuahaoma", null);
        //微信分享注册
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // Uses the same app id string that the two share methods later pass to
        // WeChatShareUtils.shareWeb.
        api.registerApp("YOUR_WECHAT_APP_ID");

        list_item = (ListView) findViewById(R.id.sv_list_item);
        no_data = (TextView) findViewById(R.id.sv_no_data);
        fanhui = (LinearLayout)findViewById(R.id.sv_ll_fanhui);
        tv_myYaoQingMa = (TextView) findViewById(R.id.tv_myYaoQingMa);
        tv_copyYaoQingMa = (TextView) findViewById(R.id.tv_copyYaoQingMa);
        fenxiang = (ImageView) findViewById(R.id.sv_iv_fenxiang);
        yaoQinMa = (TextView) findViewById(R.id.sv_tv_yaoQinMa);
        //返回
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //分享上方按钮
        fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fenxiangDialog();
            }
        });

        // Only a non-null cache containing a comma is parsed into a Patriarch; anything else
        // leaves childrenId, userIsMember and invitationCode at their defaults.
        String cache = FileCacheUtil.getCache(ShareAvtivity.this,hm+"patriarch.txt");
        if (cache != null && cache.contains(",")){
            Patriarch patriarchs = FileCacheUtil.getPatriachs(cache);
            patriarch=patriarchs;
            childrenId = patriarch.getBinDingChildId();
            userIsMember = patriarch.getIsMember();
            invitationCode=patriarch.getInvitationCode();
        }
        // With a null code the TextView shows empty text, and copying it then puts an empty string
        // on the clipboard.
        tv_myYaoQingMa.setText(invitationCode);
        //复制我的邀请码
        tv_copyYaoQingMa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 剪贴板管理器
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 剪贴数据结构
                clipboard.setText(tv_myYaoQingMa.getText());
                MyToast.show3sDialog2("邀请码已复制，快发给你的好友吧！",ShareAvtivity.this,1);
            }
        });
        //输入邀请码
        yaoQinMa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMyDialog();
            }
        });
        //设置状态栏颜色
        StatusBarCompat.setStatusBarColor(this, 0xFFFB993D, true);
        //获取家长id并查询邀请记录
        Intent intent = getIntent();
        // A missing extra yields 0, and 0 skips the history load, so neither the list nor the
        // no-data view is made visible.
        parentId = intent.getIntExtra("parentIDs",0);
        if (parentId != 0){
            // Runs asynchronously, unlike the other database helpers, so onCreate returns before
            // the records arrive.
            selectAllbyi(parentId);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁所有dialog
        MyToast.dialogDissMiss();
    }
/*
 * 功能：分享至微信的dialog
 */

    private void fenxiangDialog() {
        //对话框
        final Dialog dialog = new Dialog(ShareAvtivity.this,R.style.diaoziweilan_dialog);
        // Bottom sheet: the popup layout is pinned to the bottom edge and stretched to full width,
        // with its height wrapping the content.
        View ppwView = View.inflate(ShareAvtivity.this,R.layout.popupwindow,null);
        dialog.setContentView(ppwView);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(MATCH_PARENT, WRAP_CONTENT);
        //下面的对话框界面
        dialog.show();
        //微信好友
        LinearLayout weixinhaoyou = (LinearLayout) dialog.findViewById(R.id.bottom_share_wechat);
        // Each share option dismisses the sheet before sharing, so it is already closed when
        // WeChat opens.
        weixinhaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // fun_handleShare passes share type 1 for a friend chat, and fun_handleShare2
                // passes type 2 for the timeline.
                fun_handleShare(0);

            }
        });
        //微信朋友圈
        LinearLayout pengyouquan = (LinearLayout) dialog.findViewById(R.id.bottom_share_wxcircle);
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                fun_handleShare2(0);

            }
        });
        //取消
        LinearLayout qu = (LinearLayout) dialog.findViewById(R.id.ppw_no);
        qu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 输入邀请码的弹出框
     */
    private void showMyDialog() {
        //对话框
        final Dialog dialog = new Dialog(ShareAvtivity.this,R.style.diaoziweilan_dialog);
        View ppwView = View.inflate(ShareAvtivity.this,R.layout.parent_edit_code,null);
        dialog.setContentView(ppwView);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(MATCH_PARENT, WRAP_CONTENT);
        // Not cancelable, so back presses and outside taps do nothing; only the cancel or confirm
        // button closes it.
        dialog.setCancelable(false);
        Button quxiao = (Button) dialog.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final EditText jifennn = (EditText) dialog.findViewById(R.id.jifennn);
        //确认助力
        Button queren = (Button) dialog.findViewById(R.id.queren);
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is captured before dismissing. The lookups run on a new thread because
                // every helper blocks on join until its database thread finishes, which would
                // otherwise stall the UI thread.
                final String yqm = jifennn.getText().toString();
                dialog.dismiss();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Order matters: setectBycode sets prtid, selYQM sets userInvitationCode,
                        // and selParentId needs that prtid to count the owner's records. All three
                        // run even for empty input, which is then the string looked up.
                        setectBycode(yqm);
                        selYQM(yqm);
                        // prtid is turned into text and parsed back by selParentId, so -1 becomes
                        // "-1" and then -1 again.
                        selParentId(prtid + "");
                        // Empty input shows zdl2, a lookup result of 1 goes on to the limit check,
                        // and any other result shows zdl.
                        if ("".equals(yqm)){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A dialog is shown only while the activity is not finishing,
                                    // since this thread can outlive the screen and a dialog needs
                                    // a live window.
                                    if (!isFinishing()) {
                                        showMyDialogss();
                                    }
                                }
                            });
                        }else if (userInvitationCode==1){
                            // With 10 or more records for the owner, the limit dialog is shown and
                            // nothing is written.
                            if (userInvitationCode2 >=10){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isFinishing()) {
                                            showMyDialogssss();
                                        }
                                    }
                                });
                            }else {
                                // pd still runs on this worker thread, where its own blocking
                                // helpers can join without freezing the UI.
                                pd();
                            }
                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isFinishing()) {
                                        showMyDialogs();
                                    }
                                }
                            });
                        }
                    }
                }).start();
            }
        });
        dialog.show();
    }
    /**
     * Redeems the entered code for the current user. Only when the user's state is 0 does it mark
     * the user, refresh the account, record the invitation, possibly grant the owner an item and
     * report success; otherwise it reports that the user already assisted. It must run off the UI
     * thread, because every helper it calls joins a database thread.
     */
    private void pd(){
        selStatu(hm);
        if (statu == 0){
            // updStatu replaces statu with the service's return value, so statu holds that value
            // from here on.
            updStatu(hm);
            userYqm = 1;
            // Refreshes childrenId and userIsMember from the server; if the lookup returns null or
            // id 0, the cached values from onCreate remain.
            chaxuncurrentAccountId(hm);
            // Links the owner prtid to this user; the record thread reads the phone number from
            // hm.
            addInvitationRecord(prtid,hm);
            Date date = new Date();
            //设置要获取到什么样的时间
            SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //获取30天后的时间
            Calendar calendar = Calendar.getInstance();
            // Expiry is 30 days from now, with month and year rolled over as needed. For example,
            // day 20 of a 31-day month becomes day 19 of the next, formatted as year-month-day
            // hours:minutes:seconds.
            calendar.add(Calendar.DATE,30);
            date = calendar.getTime();
            String createdate = sdf.format(date);
            // The check uses the current user's child id, but the grant goes to prtid, the code's
            // owner, with 7 as its day count, type 1 and isUse 0; insertTYJ routes the 7 through
            // setDays.
            if (childrenId > 0 ){
                insertTYJ(prtid,7,createdate,1,0);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        showMyDialogsss();
                    }
                }
            });
        }else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        MyToast.show3sDialog2("您已经助力过了",ShareAvtivity.this,1);
                    }
                }
            });
        }
    }


    /**
     * Non-cancelable notice built from the zdl layout, shown when the code lookup did not return
     * 1.
     */
    private void showMyDialogs() {
        //对话框
        final Dialog dialog = new Dialog(ShareAvtivity.this,R.style.diaoziweilan_dialog);
        View ppwView = View.inflate(ShareAvtivity.this,R.layout.zdl,null);
        dialog.setContentView(ppwView);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(MATCH_PARENT, WRAP_CONTENT);
        dialog.setCancelable(false);
        Button ZDL = (Button) dialog.findViewById(R.id.ZDL);
        ZDL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Same dialog shape with the zdl2 layout, shown for empty input.
     */
    private void showMyDialogss() {
        //对话框
        final Dialog dialog = new Dialog(ShareAvtivity.this,R.style.diaoziweilan_dialog);
        View ppwView = View.inflate(ShareAvtivity.this,R.layout.zdl2,null);
        dialog.setContentView(ppwView);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(MATCH_PARENT, WRAP_CONTENT);
        dialog.setCancelable(false);
        Button ZDL2 = (Button) dialog.findViewById(R.id.ZDL2);
        ZDL2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * zdl3 layout with its text set to the success message, shown after pd writes its records.
     */
    private void showMyDialogsss() {
        //对话框
        final Dialog dialog = new Dialog(ShareAvtivity.this,R.style.diaoziweilan_dialog);
        View ppwView = View.inflate(ShareAvtivity.this,R.layout.zdl3,null);
        dialog.setContentView(ppwView);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(MATCH_PARENT, WRAP_CONTENT);
        dialog.setCancelable(false);
        TextView TJ3 = (TextView) dialog.findViewById(R.id.TJ3);
        TJ3.setText("助力成功!");
        Button ZDL3 = (Button) dialog.findViewById(R.id.ZDL3);
        ZDL3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Reuses the zdl3 layout but replaces its text with the limit message, so two outcomes share
     * one layout.
     */
    private void showMyDialogssss() {
        //对话框
        final Dialog dialog = new Dialog(ShareAvtivity.this,R.style.diaoziweilan_dialog);
        View ppwView = View.inflate(ShareAvtivity.this,R.layout.zdl3,null);
        dialog.setContentView(ppwView);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(MATCH_PARENT, WRAP_CONTENT);
        dialog.setCancelable(false);
        TextView TJ3 = (TextView) dialog.findViewById(R.id.TJ3);
        TJ3.setText("您的好友获得助力次数已达上线!");
        Button ZDL3 = (Button) dialog.findViewById(R.id.ZDL3);
        ZDL3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Each helper follows one pattern. A new DBThread is needed per call because a Thread can
     * start only once, and its fields are set before start so the thread sees them. join then
     * blocks until the thread has written its result into an activity field and makes that write
     * visible here. If the wait is interrupted, the stack trace is printed and the caller reads
     * whatever the field already held.
     */
    private void selYQM(String invitationcode){
        DBThread mainActivity = new DBThread();
        mainActivity.setInvitationCode(invitationcode);
        mainActivity.setContext(this);
        mainActivity.selYQM.start();
        try {
            mainActivity.selYQM.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the owner's record count in userInvitationCode2; parseInt receives the text form of
     * prtid from its only caller.
     */
    private void selParentId(String parentId){
        // 开启子线程
        DBThread mainActivity = new DBThread();

        mainActivity.setParentId(Integer.parseInt(parentId));
        mainActivity.setContext(this);

        mainActivity.selParentId.start();

        try {
            mainActivity.selParentId.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the user's redemption state into statu, which pd reads immediately after.
     */
    private void selStatu(String hm){
        // 开启子线程
        DBThread mainActivity = new DBThread();

        mainActivity.setMobile(hm);
        mainActivity.setContext(this);

        mainActivity.selStatu.start();

        try {
            mainActivity.selStatu.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Replaces statu with whatever the update call returns.
     */
    private void updStatu(String hm){
        // 开启子线程
        DBThread mainActivity = new DBThread();

        mainActivity.setMobile(hm);
        mainActivity.setContext(this);

        mainActivity.updStatu.start();

        try {
            mainActivity.updStatu.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * The thread reads hm directly, so the mobile set here only fills a field.
     */
    private void chaxuncurrentAccountId(String hm){
        // 开启子线程
        DBThread mainActivity = new DBThread();

        mainActivity.setMobile(hm);
        mainActivity.setContext(this);

        mainActivity.selectcurrentAccountId.start();

        try {
            mainActivity.selectcurrentAccountId.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Passes forehead as the days value, which DBThread.insertTYJT reads; the service result ends
     * up in insertGBJL.
     */
    private void insertTYJ(int userId,int forehead, String termOfValidity,int type,int isUse){
        DBThread mainActivity = new DBThread();
        mainActivity.setParentId(userId);
        mainActivity.setDays(forehead);
        mainActivity.setTermOfvalidity(termOfValidity);
        mainActivity.setTypeer(type);
        mainActivity.setIsUse(isUse);
        mainActivity.setContext(this);
        mainActivity.insertTYJT.start();
        try {
            mainActivity.insertTYJT.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * The record thread reads the outer hm rather than the mobile argument and sends two empty
     * strings for the last two fields.
     */
    private void addInvitationRecord(int parentId,String mobile){
        DBThread mainActivity = new DBThread();
        mainActivity.setParentId(parentId);
        mainActivity.setMobile(mobile);
        mainActivity.addInvitationRecord.start();
        try {
            mainActivity.addInvitationRecord.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Like insertTYJ, but routes the amount through setForehead, which insertTKJT reads.
     */
    private void insertTKJ(int userId,int forehead, String termOfValidity,int type,int isUse){
        DBThread mainActivity = new DBThread();
        mainActivity.setParentId(userId);
        mainActivity.setForehead(forehead);
        mainActivity.setTermOfvalidity(termOfValidity);
        mainActivity.setTypeer(type);
        mainActivity.setIsUse(isUse);
        mainActivity.setContext(this);
        mainActivity.insertTKJT.start();
        try {
            mainActivity.insertTKJT.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Looks up the owner of the entered code and stores the id in prtid.
     */
    private void setectBycode(String invitation){
        // 开启子线程
        DBThread mainActivity = new DBThread();

        mainActivity.setInvitation(invitation);
        mainActivity.setContext(this);

        mainActivity.setectBycodeT.start();

        try {
            mainActivity.setectBycodeT.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Inner class whose construction creates all of its threads at once. Each thread reads the
     * fields filled by the setters and writes its result to an activity field, since a Runnable
     * cannot return a value. Each helper starts exactly one of them per instance.
     */
    class DBThread{
        String invitationCode;
        private int parentId;
        private int forehead;
        private int days;
        private String termOfvalidity;
        private String invitation;
        private int typeer;
        private int isUse;
        String mobile;
        Context context;

        public void setForehead(int forehead) {
            this.forehead = forehead;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationCode = invitationCode;
        }

        public void setMobile(String mobile){
            this.mobile = mobile;
        }
        public void setInvitation(String invitation){
            this.invitation = invitation;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setIsUse(int isUse) {
            this.isUse = isUse;
        }

        public void setTypeer(int typeer) {
            this.typeer = typeer;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public void setTermOfvalidity(String termOfvalidity) {
            this.termOfvalidity = termOfvalidity;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        Thread setectBycodeT = new Thread(new Runnable() {
            @Override
            public void run() {
                prtid = PatriarchService.selParentIdByInvitationCode(invitation);
            }
        });
        Thread insertTYJT = new Thread(new Runnable() {
            @Override
            public void run() {
                // Both insert threads call the same service and store its return value in
                // insertGBJL; they differ only in whether days or forehead supplies the amount.
                insertGBJL = MyInclusiveService.addMyInclusive(parentId,days,termOfvalidity,typeer,isUse);
            }
        });
        Thread addInvitationRecord = new Thread(new Runnable() {
            @Override
            public void run() {
                InvitationRecordService.addInvitationRecord(parentId,hm,"","");
            }
        });
        Thread insertTKJT = new Thread(new Runnable() {
            @Override
            public void run() {
                insertGBJL = MyInclusiveService.addMyInclusive(parentId,forehead,termOfvalidity,typeer,isUse);
            }
        });
        private Thread selYQM = new Thread(new Runnable() {
            @Override
            public void run() {
                userInvitationCode = PatriarchService.selIdByInvitationCode(invitationCode);
            }
        });
        private Thread selParentId = new Thread(new Runnable() {
            @Override
            public void run() {
                userInvitationCode2 = MyInclusiveService.selMyInclusiveCount(parentId);
            }
        });
        private Thread selStatu = new Thread(new Runnable() {
            @Override
            public void run() {
                statu = PatriarchService.selParentStateByMobile(mobile);
            }
        });
        private Thread updStatu = new Thread(new Runnable() {
            @Override
            public void run() {
                statu = PatriarchService.updStateByMobile(mobile);
            }
        });
        final Thread selectcurrentAccountId = new Thread(new Runnable() {
            @Override
            public void run() {
                // The placeholder Patriarch is replaced by the service result, and the id check
                // keeps an empty or failed lookup from overwriting the child and member values.
                Patriarch patriarch=new Patriarch();
                patriarch = PatriarchService.selParentInfoByMobile(hm);
                if (patriarch != null && patriarch.getId() != 0) {
                    childrenId = patriarch.getBinDingChildId();
                    userIsMember = patriarch.getIsMember();
                }
            }
        });
        private final Thread selectAllbyid = new Thread(new Runnable() {
            @Override
            public void run() {
                // Clearing first stops rows from piling up on reload; on an error reply the list
                // stays empty, and neither the list nor the no-data view is changed.
                list.clear();
                String selectPatriarch = InvitationRecordService.selAllInvitationRecord(parentId);
                // The service reports failure as null or the literal replies IOException or Not
                // Find; these are only logged.
                if (selectPatriarch == null || selectPatriarch.equals("IOException") || selectPatriarch.equals("Not Find")) {
                    Log.d("TAG", "error: 数据异常---selAllInvitationRecord");
                } else {
                    // fastjson parses the reply as a JSON array of InvitationRecord; an empty
                    // array leaves the list empty and leads to the no-data view.
                    List<InvitationRecord> invitationRecordList = JSON.parseArray(selectPatriarch,InvitationRecord.class);
                    if (invitationRecordList != null && invitationRecordList.size() > 0){
                        for (InvitationRecord invitationRecord : invitationRecordList) {
                            list.add(invitationRecord);
                        }
                    }
                    // Views may only be changed on the UI thread, so visibility and the adapter
                    // are set there; each load builds a new adapter around the same list.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (list != null && list.size() > 0) {
                                list_item.setVisibility(View.VISIBLE);
                                adapter = new MyAdapter(list);
                                list_item.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else {
                                no_data.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * 微信好友分享
     */
    private void fun_handleShare(int shareTarget2) {
        // The logo is decoded into a Bitmap for the share thumbnail, and the stream is closed
        // right after decoding; a failure to close is only logged.
        InputStream is = this.getResources().openRawResource(R.drawable.share_logo);
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The last argument, 1 here and 2 in fun_handleShare2, is the only difference between the
        // two shares; a null invitationCode appears in the text as the word null.
        WeChatShareUtils.shareWeb(ShareAvtivity.this,"YOUR_WECHAT_APP_ID","http://www.share.example/admin/parent","一款不仅防沉迷，还可培养孩子养成自律习惯的管控产品","新人注册可立得3天全功能免费会员体验特权【邀请码："+invitationCode+"】",bitmap,1);
    }

    /**
     * 微信朋友圈分享
     */
    private void fun_handleShare2(int shareTarget) {
        InputStream is = this.getResources().openRawResource(R.drawable.share_logo);
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        WeChatShareUtils.shareWeb(ShareAvtivity.this,"YOUR_WECHAT_APP_ID","http://www.share.example/admin/parent","一款不仅防沉迷，还可培养孩子养成自律习惯的管控产品","新人注册可立得3天全功能免费会员体验特权【邀请码："+invitationCode+"】",bitmap,2);
    }






    /**
     * Starts the loader without join, so the caller is not blocked; results reach the screen
     * through runOnUiThread inside the thread.
     */
    private void selectAllbyi(int parentId){
        DBThread mainActivity = new DBThread();
        mainActivity.setParentId(parentId);
        mainActivity.setContext(this);

        mainActivity.selectAllbyid.start();
    }
    /**
     * Renders invitation records from the list it is given, keeping that reference, so its rows
     * reflect the activity's list.
     */
    class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<InvitationRecord> integrallist;
        public MyAdapter(List<InvitationRecord> integrallist) {
            //根据context上下文加载布局
            this.integrallist= integrallist;
            this.mInflater = LayoutInflater.from(ShareAvtivity.this);
        }
        @Override
        //在此方法中返回数组的大小
        public int getCount() {
            return integrallist.size();
        }
        @Override
        //根据position返回相应项
        public Object getItem(int position) {
            return integrallist.get(position);
        }
        @Override
        //根据索引返回所选项
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            InvitationRecord invitationRecord=null;
            ViewHolder viewHolder=null;
            // Each row view is inflated only when no recycled view is offered; the ViewHolder in
            // the tag then saves repeated findViewById calls on reuse.
            if (convertView == null){
                convertView=mInflater.inflate(R.layout.share_view2,null);
                viewHolder=new ViewHolder();
                viewHolder.number=convertView.findViewById(R.id.number);
                viewHolder.type=convertView.findViewById(R.id.type);
                viewHolder.jl=convertView.findViewById(R.id.jl);
                viewHolder.dibu=convertView.findViewById(R.id.dibu);
                //将设置好的布局文件保存到缓存中
                convertView.setTag(viewHolder);
            }else {
                viewHolder=(ViewHolder) convertView.getTag();
            }
            //获取当前项的邀请记录
            invitationRecord=integrallist.get(position);
            if(invitationRecord!=null){
                String number= invitationRecord.getInvitationUser();
                String phone;
                // Values of 11 or more characters keep the first 3 and characters 7 to 10, so
                // 12345678901 becomes 123****8901 and anything past the 11th is dropped; shorter
                // values are shown as they are.
                if (number.length()>=11){
                    String s = number.substring(0, 3);
                    String s1 = number.substring(7, 11);
                    phone= s+ "****" + s1;
                    viewHolder.number.setText(phone);}
                else {
                    viewHolder.number.setText(number);
                }
                viewHolder.type.setText(invitationRecord.getType());
                String jl = invitationRecord.getInvitation();
                // Reward text longer than 5 characters is cut to its first 4 plus two dots, so
                // ABCDEF becomes ABCD..; text of exactly 5 characters is shown whole.
                if (jl.length() > 5){
                    String s = jl.substring(0, 4);
                    String jl2 = s + "..";
                    viewHolder.jl.setText(jl2);
                }else {
                    viewHolder.jl.setText(jl);
                }
                // Only the last row shows the bottom view; the else branch hides it explicitly
                // because a recycled row may still have it visible.
                if (position==integrallist.size()-1)
                {
                    viewHolder.dibu.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.dibu.setVisibility(View.GONE);
                }
            }
            return convertView;
        }
    }
    /**
     * Holds one row's views and is stored as the row view's tag so recycled rows skip the lookups.
     */
    static class ViewHolder{

        TextView number;
        TextView type;
        TextView jl;
        View dibu;
    }
}
