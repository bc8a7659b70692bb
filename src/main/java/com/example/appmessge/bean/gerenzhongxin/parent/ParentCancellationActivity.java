/*
 * Deletes the logged-in parent account after the user ticks a checkbox and accepts a confirmation
 * dialog. On confirm, three SharedPreferences files are cleared, two services are stopped, and a
 * worker thread fetches the parent's children. A main-thread Handler polls volatile flags that the
 * worker threads set. Once the children are loaded, it blanks the cache files, updates per-child
 * flags and starts the account-cancellation thread. When that thread reports back, the loader
 * closes, JudgeActivity2 starts with "zx"=1, and every activity registered with MyActivityManager
 * is closed. The worker threads and the polling runnable share childList and the isLoad flags.
 */
package com.example.appmessge.bean.gerenzhongxin.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.appmessge.JudgeActivity2;
import com.example.appmessge.MyService2;
import com.example.appmessge.R;
import com.example.appmessge.UpdService;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.myTextView.MyAutoSplitTextView;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.service.ChildTableService;
import com.example.appmessge.service.PatriarchService;
import com.example.appmessge.service.TableUpdateService;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class ParentCancellationActivity extends Activity {
    private LinearLayout fanhui;
    private ImageView fanhui2;
    private CheckBox queding;
    private Button parent_user_Cancellation,no_Cancellation;
    /**
     * Replaced in onCreate by the "userNumbers" extra. It becomes part of the cleared preference
     * and cache file names and is sent to the server call.
     */
    String hm="null";
    /**
     * isLoad1 and isLoad2 are written by worker threads and read by the Handler runnable on the
     * main thread; volatile makes those writes visible across threads.
     */
    volatile int isLoad1 = 0;
    volatile int isLoad2 = 0;
    int isLoad3 = 0;
    int isLoad4 = 0;
    int isLoad5 = 0;
    int isLoad6 = 0;
    /**
     * Filled by the child-query thread. It is read afterwards on the main thread and by the
     * cancellation thread, after isLoad1 is set.
     */
    private List<ChildTable> childList = new ArrayList<>();
    /**
     * A missing "parentIDs" extra leaves this at 0; the confirm button then shows a failure toast
     * and does nothing else.
     */
    private int parentID = 0;
    private TextView dlhm;
    NetWorkUtils netWorkUtils = new NetWorkUtils();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_cancellation_view);
        MyActivityManager.addActivity(this);
        MyActivityManager.addActivity2(this);
        StatusBarCompat.setStatusBarColor(this, 0xffed6439, true);//false表示状态栏不用黑色图标
        Intent intent = getIntent();
        parentID = intent.getIntExtra("parentIDs", 0);
        hm = intent.getStringExtra("userNumbers");
        dlhm = findViewById(R.id.dlhm);
        dlhm.setText("当前登录账号："+hm);
        queding  = (CheckBox)findViewById(R.id.queding);
        fanhui2 =findViewById(R.id.pcv_iv_fanhui2);
        parent_user_Cancellation = findViewById(R.id.parent_user_Cancellation);
        no_Cancellation = findViewById(R.id.no_Cancellation);
        fanhui =findViewById(R.id.pcv_ll_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fanhui2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Built once and shown only while the cancellation is in progress. It covers the whole
        // screen and cannot be cancelled, so the user cannot leave mid-way.
        loadding1 = new Dialog(this,R.style.DialogTheme0);
        View view4 = View.inflate(this, R.layout.dialog_loadding,null);
        loadding1.setContentView(view4);
        Window window2 = loadding1.getWindow();
        window2.setGravity(Gravity.CENTER);
        window2.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        final ProgressBar pb1 = loadding1.findViewById(R.id.loadding_pb);
        pb1.setIndeterminateDrawable(getDrawable(R.drawable.loadding_bar));
        TextView load_text = loadding1.findViewById(R.id.load_text);
        load_text.setText("注销中...");
        loadding1.setCancelable(false);
        // When offline at creation, onCreate returns before the two button listeners are attached,
        // so those buttons do nothing for this instance. The back controls are already wired.
        if (!NetWorkUtils.isNetworkConnected(this)){
            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",this,3);
            return;
        }
        parent_user_Cancellation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again on each tap, because the network can drop after
                // the screen opens.
                if (!NetWorkUtils.isNetworkConnected(ParentCancellationActivity.this)){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",ParentCancellationActivity.this,3);
                    return;
                }
                if (!queding.isChecked()){
                    MyToast.show3sDialog2("请勾选“我已知晓”",ParentCancellationActivity.this,1);
                    return;
                }
                showDialog();

            }
        });
        no_Cancellation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Builds a new confirmation dialog on each call. Cancel only closes it. Confirm runs the whole
     * cancellation sequence, provided a parent id is known.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        dialog.setContentView(View.inflate(this, R.layout.denglu_tk, null));
        Window window = dialog.getWindow();
        //设置弹出位置
        window.setGravity(Gravity.CENTER);
        // 设置布局铺满的绝对方案
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        MyAutoSplitTextView text = dialog.findViewById(R.id.dt_view2);
        text.setText("注销后将会删除当前账号所涉及的全部信息及操作记录,确定要注销吗？");
        Button quxiao= dialog.findViewById(R.id.quxiao);
        Button queren= dialog.findViewById(R.id.queren);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parentID!=0){
                    dialog.dismiss();
                    loadding1.show();
                    // commit() writes synchronously. The general "data" file, the parent-id file
                    // and the account-number file are all emptied before the services are stopped.
                    SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.clear();
                    editor.commit();
                    SharedPreferences sharedPreferences2 = getSharedPreferences(parentID+"data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                    editor2.clear();
                    editor2.commit();
                    SharedPreferences sharedPreferences4 = getSharedPreferences(hm+"data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor4 = sharedPreferences4.edit();
                    editor4.clear();
                    editor4.commit();
                    Intent intent = new Intent(ParentCancellationActivity.this, MyService2.class);
                    stopService(intent);
                    Intent intent4 = new Intent(ParentCancellationActivity.this, UpdService.class);
                    stopService(intent4);
                    // Starts the background query. Its result reaches childList only later, which
                    // is why the runnable below polls isLoad1 instead of reading childList right
                    // away.
                    selectChildInfoByJzid(parentID);
                    // A one-element array lets the anonymous runnable change the flag. Setting it
                    // to 1 makes the cleanup block run only once across the repeated posts.
                    final int[] done = {0};
                    // The no-argument Handler binds to the main thread's Looper, so every poll
                    // runs on the UI thread and may touch dialogs and start activities.
                    final Handler appTimerHandler3 = new Handler() ;
                    appTimerHandler3.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Timeline example: the query finishes at 0.4 s. The first tick at 1 s
                            // runs the cleanup and starts the cancellation thread, then reposts
                            // for 3 s. If isLoad2 is 1 at 3 s the activity exits; otherwise it
                            // rechecks at 4 s, 5 s and so on.
                            if (isLoad1 ==1){
                                if (done[0] ==0) {
                                    done[0] =1;
                                    FileCacheUtil fileCacheUtil = new FileCacheUtil();
                                    fileCacheUtil.setCache("null", ParentCancellationActivity.this, parentID+"allMyInclusive.txt", 0);
                                    fileCacheUtil.setCache("null", ParentCancellationActivity.this, hm+"patriarch.txt", 0);
                                    fileCacheUtil.setCache("null", ParentCancellationActivity.this, parentID+"orderList.txt", 0);
                                    fileCacheUtil.setCache("null", ParentCancellationActivity.this, "allCard.txt", 0);
                                    // Each child gets the "isBind" flag set to 1. If the child's
                                    // "tableUpdate" preferences hold chutManager=false, those
                                    // preferences are cleared and "memberOrder" is set to 2. A
                                    // missing key reads as true and skips that step. Each update
                                    // runs on its own thread and is not awaited.
                                    for (ChildTable childTable : childList) {
                                        upDateTableById(childTable.getId(), "isBind", 1);

                                        SharedPreferences sharedPreferences3 = getSharedPreferences(childTable.getId()+"tableUpdate", Context.MODE_PRIVATE);
                                        boolean chutManager = sharedPreferences3.getBoolean("chutManager", true);
                                        if (!chutManager){
                                            SharedPreferences.Editor edit3 = sharedPreferences3.edit();
                                            edit3.clear();
                                            edit3.commit();
                                            upDateTableById(childTable.getId(), "memberOrder", 2);
                                        }
                                        clearFiles(childTable.getId());
                                    }
                                    // Started only after the per-child loop, so its own pass over
                                    // childList sees the same list the loop used.
                                    cancellationParent(hm,parentID,-2);

                                    // The longer 2000 ms delay gives the cancellation thread its
                                    // first chance to finish. Every later check falls back to 1000
                                    // ms.
                                    appTimerHandler3.postDelayed(this, 2000);
                                }else if (isLoad2 == 1) {
                                    loadding1.dismiss();
                                    Intent intent2 = new Intent(ParentCancellationActivity.this, JudgeActivity2.class);
                                    intent2.putExtra("zx",1);
                                    startActivity(intent2);
                                    // The next activity is started before the registered
                                    // activities, this one included, are closed.
                                    MyActivityManager.exit();
                                }else {
                                    appTimerHandler3.postDelayed(this, 1000);
                                }
                            }else {
                                // isLoad1 is also set when the query returns an error. Cleanup
                                // then proceeds with whatever childList already holds, which is
                                // the initial empty list on a first attempt.
                                appTimerHandler3.postDelayed(this, 1000);
                            }
                        }
                    }, 1000);
                }else {
                    Toast.makeText(ParentCancellationActivity.this, "注销失败", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }

            }
        });
        dialog.show();
    }
    /**
     * Overwrites with "null" every per-child cache file named from the child id. For lock records,
     * the date string at each offset from 0 to -6 is added, giving seven names.
     */
    public void clearFiles(int childID) {
        DateTransUtils dateTransUtils = new DateTransUtils();
        FileCacheUtil fileCacheUtil = new FileCacheUtil();
        fileCacheUtil.setCache("null", this, childID + "allExtendRule.txt", 0);
        fileCacheUtil.setCache("null", this, childID + "allStarRule.txt", 0);
        fileCacheUtil.setCache("null", this, childID + "allTimeControlRule.txt", 0);
        fileCacheUtil.setCache("null", this, childID+"enclosures.txt", 0);
        fileCacheUtil.setCache("null", this, childID + dateTransUtils.getDateString(0)+"lockRecords.txt", 0);
        fileCacheUtil.setCache("null", this, childID +dateTransUtils.getDateString(-1)+ "lockRecords.txt", 0);
        fileCacheUtil.setCache("null", this, childID +dateTransUtils.getDateString(-2)+ "lockRecords.txt", 0);
        fileCacheUtil.setCache("null", this, childID +dateTransUtils.getDateString(-3)+ "lockRecords.txt", 0);
        fileCacheUtil.setCache("null", this, childID +dateTransUtils.getDateString(-4)+ "lockRecords.txt", 0);
        fileCacheUtil.setCache("null", this, childID +dateTransUtils.getDateString(-5)+ "lockRecords.txt", 0);
        fileCacheUtil.setCache("null", this, childID +dateTransUtils.getDateString(-6)+ "lockRecords.txt", 0);
        fileCacheUtil.setCache("null", this, childID + "recordList.txt", 0);
        fileCacheUtil.setCache("null", this, childID + "allContact.txt", 0);
        fileCacheUtil.setCache("null", this, childID + "integralList.txt", 0);
        fileCacheUtil.setCache("null", this, childID + "allWish.txt", 0);
        fileCacheUtil.setCache("null", this, childID + "allTypeAppFree.txt", 0);
        fileCacheUtil.setCache("null", this, childID + "allTypeAppLimit.txt", 0);
        fileCacheUtil.setCache("null", this, childID + "allTypeAppBan.txt", 0);
        fileCacheUtil.setCache("null", this, childID + "allTypeAppStudy.txt", 0);
        fileCacheUtil.setCache("null", this, childID +"Patriarch.txt", 0);
        fileCacheUtil.setCache("null", this, childID + "allMessage.txt", 0);
        fileCacheUtil.setCache("null", this, childID + "noweleList.txt", 0);
        fileCacheUtil.setCache("null", this, childID +"allTimeControl.txt", 0);
        fileCacheUtil.setCache("null", this, childID +  "realtimeList.txt", 0);
        fileCacheUtil.setCache("null", this, childID + "childList.txt", 0);
    }
    /**
     * Each helper creates a fresh DBThread because a Thread can be started only once. The setters
     * run before start(), and start() makes their values visible to the new thread.
     */
    private void upDateTableById(int jzid, String stringTable,int bool){
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(jzid);
        dbThread.setUpdateTable(stringTable);
        dbThread.setTableFlag(bool);
        dbThread.upDateTableByIdT.start();
    }
    private void selectChildInfoByJzid(int jzid){
        DBThread dbThread = new DBThread();
        dbThread.setParentid(jzid);
        dbThread.setContext(this);
        dbThread.selectChildInfoByJzid.start();
    }
    private void cancellationParent(String userNumber,int parentId,int state){
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentId);
        dbThread.setPhoneNumber(userNumber);
        dbThread.setState(state);
        dbThread.cancellationParentT.start();
    }
    private void cancellationChild(int jzid){
        DBThread dbThread = new DBThread();
        dbThread.setChildId(jzid);
        dbThread.cancellationChildT.start();
    }
    /**
     * Holds four pre-built threads, each reading the fields set through the setters. Each instance
     * is used to start exactly one of them.
     */
    class DBThread {
        Thread cancellationChildT  = new Thread(new Runnable() {
            @Override
            public void run() {
                ChildTableService.cancellationChild(childId);
            }
        });
        /**
         * The child cancellation threads are only started here. isLoad2 is set right after they
         * are launched, without waiting for them to complete.
         */
        Thread cancellationParentT  = new Thread(new Runnable() {
            @Override
            public void run() {
                PatriarchService.updParentLikeDel(phoneNumber);
                for (ChildTable childTable : childList) {
                    cancellationChild(childTable.getId());
                }
                isLoad2 =1;
            }
        });
        Thread selectChildInfoByJzid = new Thread(new Runnable() {
            @Override
            public void run() {
                List<ChildTable> list = new ArrayList<>();
                String result = ChildTableService.selChildInfoByParentId(parentid);
                // A null result, "IOException" or "Not Find" is treated as a failed query.
                // childList is left as it was, and isLoad1 is still set so the poller can
                // continue.
                if (result == null || result.equals("IOException") || result.equals("Not Find")){
                    Log.d("TAG", "error: " + "数据异常---selChildInfoByParentId");
                }else {
                    list = JSON.parseArray(result, ChildTable.class);
                    // A non-empty parse replaces the list reference. An empty or null parse clears
                    // the existing list in place.
                    if (list!=null && list.size()>0){
                        childList = list;
                    }else {
                        childList.clear();
                    }
                }
                isLoad1 =1 ;
            }
        });
        Thread  upDateTableByIdT = new Thread(new Runnable() {
            @Override
            public void run() {
                TableUpdateService.updTableUpdateFlag(childId, updateTable, tableFlag);
            }
        });
        private int childId;
        private String updateTable;
        private int tableFlag;
        private String phoneNumber;
        private int parentid;
        private int state;
        private Context context;
        public void setState(int state) {
            this.state = state;
        }
        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
        public void setChildId(int childId) {
            this.childId = childId;
        }
        public void setUpdateTable(String updateTable) {
            this.updateTable = updateTable;
        }
        public void setTableFlag(int tableFlag) {
            this.tableFlag = tableFlag;
        }
        public void setParentid(int parentid) {
            this.parentid = parentid;
        }
        public void setContext(Context context) {
            this.context = context;
        }
    }
    Dialog loadding1;
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyToast.dialogDissMiss();
    }
}
