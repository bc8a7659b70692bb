/*
 * Lists a bound child's lock-screen records for a parent account and lets the parent pause, resume
 * or end locks from the rows. onCreate reads the cached parent record and, when a child id is
 * bound, starts two background queries through DBThread. A one-second poller waits on their isLoad
 * flags, merges both result sets into LockDetail rows, sorts them and binds them to
 * LockDetailAdapter. The date picker narrows the rows to a single day, after membership checks.
 * Row actions write new states through DBThread threads to the services and the local cache files,
 * and set the result code to 2.
 */
package com.example.appmessge.bean.suoping.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.myTextView.MyAutoSplitTextView;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.LockDetail;
import com.example.appmessge.entity.Nowele;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.TemporaryLock;
import com.example.appmessge.entity.TimingLock;
import com.example.appmessge.service.LockRecordService;
import com.example.appmessge.service.NoweleService;
import com.example.appmessge.service.TableUpdateService;
import com.example.appmessge.shijian_kongjian.PickerView;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class LockscreenRecordActivity extends Activity {
    private ImageView jilu_dateXz;
    private LinearLayout fanhui;
    private ImageView fanhui2;
    private LinearLayout lr_ll_all;
    /**
     * Filled by selAllTemporaryT with the temporary records whose lstatu is nonzero. onCreate
     * clears it before the query starts, and the thread clears it again when it gets a usable
     * response.
     */
    private List<TemporaryLock> allTemporaryLock=new ArrayList<>();
    /**
     * Filled by selAllTimingT with the timing records whose lstatu is nonzero. These rows are
     * merged into lockDetailList together with the temporary ones.
     */
    private List<TimingLock> allTimingLock=new ArrayList<>();
    /**
     * Receives the timing records whose lstatu is 0, which keeps them out of allTimingLock and so
     * out of the merged list.
     */
    private List<TimingLock> selTimingLock=new ArrayList<>();
    private ListView sp_list;
    private LinearLayout no_data;
    /**
     * Replaced each time the list is bound (initial load, fixed rows, date filter). The row click
     * handlers call notifyDataSetChanged on whichever adapter is current when they run.
     */
    private LockDetailAdapter lockDetailAdapter;
    DateTransUtils dtUtils=new DateTransUtils();
    Dialog loadding1;
    /**
     * Read from the "childName" intent extra. It is used only to fill the texts built by
     * powerIsOver.
     */
    private String childName=null;
    /**
     * Bound child id from the cached parent record. 0 selects the branch with fixed rows. The id
     * also prefixes the SharedPreferences names and the cache file names that the row actions use.
     */
    private int hzIds=0;
    /**
     * Set by selOneNoweleT to 2 or 0. Any value above 1 makes a row action show powerIsOver
     * instead of its dialog.
     */
    private int isPowerAll=0;
    /**
     * isNewUser and isMembers come from the cached parent record. Only the OK handler of the date
     * picker reads them, to choose which bindOrNot message to show.
     */
    private int isNewUser=0;
    private int isMembers=0;
    NetWorkUtils netWorkUtils=new NetWorkUtils();
    /**
     * Holds the merged rows from both queries. The date filter builds a separate list, so this one
     * stays complete and each later filter starts from all rows.
     */
    private List<LockDetail> lockDetailList=new ArrayList<>();
    /**
     * Cleared and refilled on each run of selOneNoweleT. It holds at most one Nowele, which is
     * also written to the childId + "noweleList.txt" cache.
     */
    List<Nowele> noweleList=new ArrayList<>();
    /**
     * Rows shown when no child id is bound. They are built from literal values in onCreate.
     */
    private List<LockDetail> lockDetailList2=new ArrayList<>();
    /**
     * Result code passed to setResult by returnActivity. It stays 0 until a confirmed row action
     * sets it to 2.
     */
    private int reTurnFlag=0;
    /**
     * selHour and selMin hold the chosen timed-pause duration. The pause dialog resets both to 0
     * when it opens, the OK button of showSelTimeDialog sets them, and the pause confirmation
     * reads them.
     */
    private int selHour=0;
    private int selMin=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_record);
        //设置状态栏颜色
        StatusBarCompat.setStatusBarColor(LockscreenRecordActivity.this, 0xffed6439, true);
        //加入Activity管理列表
        MyActivityManager.addActivity(LockscreenRecordActivity.this);
        // The activity is registered in both MyActivityManager lists before any early return
        // below. It is therefore tracked even when onCreate stops at the network check.
        MyActivityManager.addActivity2(LockscreenRecordActivity.this);
        jilu_dateXz=findViewById(R.id.jilu_dateXz);
        lr_ll_all=findViewById(R.id.lr_ll_all);
        // The content area stays hidden until rows or the empty view are ready. On the no-network
        // return it never becomes visible.
        lr_ll_all.setVisibility(View.GONE);
        sp_list=findViewById(R.id.sp_list);
        no_data=findViewById(R.id.lr_no_data);
        fanhui=findViewById(R.id.lr_ll_fanhui);
        fanhui2=findViewById(R.id.lr_iv_fanhui2);
        // Both back views and the hardware back key go through returnActivity, so the result code
        // is always set before finishing.
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnActivity();
            }
        });
        fanhui2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnActivity();
            }
        });
        // Without a connection onCreate stops here. No cache is read, no query runs and the date
        // button gets no listener, because that listener is attached at the end of this method.
        if (!NetWorkUtils.isNetworkConnected(LockscreenRecordActivity.this)) {
            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", LockscreenRecordActivity.this, 3);
            return;
        }
        FileCacheUtil fileCacheUtil = new FileCacheUtil();
        // The stored phone number prefixes the cache file name. A missing value concatenates as
        // "null", giving "nullpatriarch.txt".
        String phone = getSharedPreferences("data", Context.MODE_PRIVATE).getString("dianhuahaoma", null);
        String patriachs = fileCacheUtil.getCache(LockscreenRecordActivity.this, phone + "patriarch.txt");
        // The cached text is parsed only if it contains a comma. Otherwise hzIds, isMembers and
        // isNewUser keep their initial 0, and the fixed-row branch below runs.
        if (patriachs != null && patriachs.contains(",")) {
            Patriarch patriarch = fileCacheUtil.getPatriachs(patriachs);
            hzIds = patriarch.getBinDingChildId();
            isMembers = patriarch.getIsMember();
            isNewUser = patriarch.getIsNewUser();
        }
        Intent intent1=getIntent();
        childName=intent1.getStringExtra("childName");
        // The loading dialog fills the window (-1, -1 are MATCH_PARENT) and is not cancelable.
        // Only loadRun or the retry flow in showDialogTips dismisses it.
        loadding1 = new Dialog(LockscreenRecordActivity.this, R.style.DialogTheme0);
        // 指定自定义样式
        View view = View.inflate(LockscreenRecordActivity.this, R.layout.dialog_loadding, null);
        loadding1.setContentView(view);
        Window window1 = loadding1.getWindow();
        window1.setGravity(Gravity.CENTER);
        window1.setLayout(-1, -1);
        ProgressBar loadding_pb = loadding1.findViewById(R.id.loadding_pb);
        loadding_pb.setIndeterminateDrawable(getDrawable(R.drawable.loadding_bar));
        TextView load_text = loadding1.findViewById(R.id.load_text);
        load_text.setText("数据载入中，请稍后...");
        loadding1.setCancelable(false);
        // The flags, the poll counter and the lists are reset before the queries start. This way
        // the poller only sees completion from this round of threads.
        if(hzIds!=0){
            isLoad1=0;
            isLoad2=0;
            loadSec=0;
            allTemporaryLock.clear();
            allTimingLock.clear();
            // Each call starts its own thread and returns at once. Only loadRun waits for them,
            // through isLoad1 (temporary) and isLoad2 (timing), which the threads set when they
            // end.
            selAllTemporary(hzIds);
            selAllTiming(hzIds);
            loadding1.show();
            loadHandler = new Handler();
            // Runs on the main thread. Once both flags are 1 it builds the rows, shows the list or
            // the empty view, and dismisses the loading dialog. Otherwise it reposts itself one
            // second later.
            loadRun = new Runnable() {
                public void run() {
                    if(isLoad1==1&&isLoad2==1){
                        // For each timing record, lockDateTime is the part of createDate before
                        // the first space, for example "2023-02-27 08:30:00" gives "2023-02-27".
                        // The week label is derived from the full createDate, and lockType is
                        // copied from the record.
                        if(allTimingLock!=null&&allTimingLock.size()>0){
                            for(TimingLock timingLock:allTimingLock){
                                LockDetail lockDetail=new LockDetail();
                                lockDetail.setId(timingLock.getId());
                                String lockCreateDate=timingLock.getCreateDate().split(" ")[0];
                                lockDetail.setLockDateTime(lockCreateDate);
                                lockDetail.setLockStartTime(timingLock.getStartTime());
                                lockDetail.setLockEndTime(timingLock.getEndtime());
                                String lockWeek=dtUtils.getWeekByDateTime(timingLock.getCreateDate(),2);
                                lockDetail.setLockWeek(lockWeek);
                                lockDetail.setLockTime(timingLock.getLockscreenduration());
                                lockDetail.setLockState(timingLock.getLstatu());
                                lockDetail.setLockType(timingLock.getLockType());
                                lockDetail.setCreateDate(timingLock.getCreateDate());
                                lockDetailList.add(lockDetail);
                            }
                        }
                        // Temporary records take their date from lockcreendata, and their week
                        // label comes from getWeekByDate. lockType is forced to 1, which sends
                        // them into the temporary branch of getView.
                        if(allTemporaryLock!=null&&allTemporaryLock.size()>0){
                            for(TemporaryLock temporaryLock:allTemporaryLock){
                                LockDetail lockDetail=new LockDetail();
                                lockDetail.setId(temporaryLock.getId());
                                String lockCreateDate=temporaryLock.getLockcreendata();
                                lockDetail.setLockDateTime(lockCreateDate);
                                lockDetail.setLockStartTime(temporaryLock.getStartTime());
                                lockDetail.setLockEndTime(temporaryLock.getEndtime());
                                String lockWeek=dtUtils.getWeekByDate(temporaryLock.getLockcreendata(),2);
                                lockDetail.setLockWeek(lockWeek);
                                lockDetail.setLockTime(temporaryLock.getLockscreenduration());
                                lockDetail.setLockState(temporaryLock.getLstatu());
                                lockDetail.setLockType(1);
                                lockDetail.setCreateDate(temporaryLock.getCreateDate());
                                lockDetailList.add(lockDetail);
                            }
                        }
                        lr_ll_all.setVisibility(View.VISIBLE);
                        // An empty merged list, for example when both queries logged an error
                        // marker, shows the no-data view instead of the list.
                        if(lockDetailList!=null&&lockDetailList.size()>0){
                            // Sorting happens before binding, so the adapter positions and the
                            // first-row and last-row decorations follow the sorted order.
                            sortByCreate(lockDetailList);
                            no_data.setVisibility(View.GONE);
                            sp_list.setVisibility(View.VISIBLE);
                            lockDetailAdapter = new  LockDetailAdapter(lockDetailList);
                            sp_list.setAdapter(lockDetailAdapter);
                            // createDate is carried into each row because the pause and resume
                            // actions use it as the key passed to updTimingStateByCreateDate.
                            lockDetailAdapter.notifyDataSetChanged();
                        }else {
                            sp_list.setVisibility(View.GONE);
                            no_data.setVisibility(View.VISIBLE);
                        }
                        loadding1.dismiss();
                    }else {
                        // Trace of the wait: the first check runs at 1 s. Each failed check with
                        // loadSec below 10 increments it and reposts. The check at 11 s finds
                        // loadSec at 10, dismisses the loader and opens the retry dialog, so the
                        // wait makes eleven checks in all.
                        if(loadSec < 10){
                            //控制一秒更新一次
                            loadSec++;
                            loadHandler.postDelayed(this, 1000);
                        }else {
                            loadding1.dismiss();
                            // The retry dialog only restarts this poll. It reads the same flags,
                            // so it succeeds once the original threads have finished.
                            showDialogTips();
                        }
                    }
                }
            };
            //延迟1秒后执行
            loadHandler.postDelayed(loadRun, 1000);
        }else {
            // With no bound child the list is shown at once, with no loading dialog and no sort.
            // All five rows have lock state 2, so getView draws them without any action buttons.
            // Their types 4, 2, 3, 1 and 1 give the at-school, no-phone, sleep and two temporary
            // labels.
            lr_ll_all.setVisibility(View.VISIBLE);
            LockDetail lockDetail = new LockDetail();
            lockDetail.setLockDateTime("2023-02-27");
            lockDetail.setLockStartTime("08:30");
            lockDetail.setLockEndTime("16:00");
            lockDetail.setLockWeek("周一");
            lockDetail.setLockTime(20);
            lockDetail.setLockState(2);
            lockDetail.setLockType(4);
            // Each row's createDate is the current time from getDateTime(0), while the displayed
            // dates come from the literals above.
            lockDetail.setCreateDate(dtUtils.getDateTime(0));
            lockDetailList2.add(lockDetail);
            LockDetail lockDetail1 = new LockDetail();
            lockDetail1.setLockDateTime("2023-02-27");
            lockDetail1.setLockStartTime("17:00");
            lockDetail1.setLockEndTime("19:00");
            lockDetail1.setLockWeek("周一");
            lockDetail1.setLockTime(120);
            lockDetail1.setLockState(2);
            lockDetail1.setLockType(2);
            lockDetail1.setCreateDate(dtUtils.getDateTime(0));
            lockDetailList2.add(lockDetail1);
            LockDetail lockDetail2 = new LockDetail();
            lockDetail2.setLockDateTime("2023-02-27");
            lockDetail2.setLockStartTime("21:00");
            lockDetail2.setLockEndTime("08:30");
            lockDetail2.setLockWeek("周一");
            lockDetail2.setLockTime(30);
            lockDetail2.setLockState(2);
            lockDetail2.setLockType(3);
            lockDetail2.setCreateDate(dtUtils.getDateTime(0));
            lockDetailList2.add(lockDetail2);
            LockDetail lockDetail3 = new LockDetail();
            lockDetail3.setLockDateTime("2023-02-28");
            lockDetail3.setLockStartTime("08:34");
            lockDetail3.setLockEndTime("08:44");
            lockDetail3.setLockWeek("周二");
            lockDetail3.setLockTime(10);
            lockDetail3.setLockState(2);
            lockDetail3.setLockType(1);
            lockDetail3.setCreateDate(dtUtils.getDateTime(0));
            lockDetailList2.add(lockDetail3);
            LockDetail lockDetail4 = new LockDetail();
            lockDetail4.setLockDateTime("2023-03-05");
            lockDetail4.setLockStartTime("13:00");
            lockDetail4.setLockEndTime("14:10");
            lockDetail4.setLockWeek("周日");
            lockDetail4.setLockTime(70);
            lockDetail4.setLockState(2);
            lockDetail4.setLockType(1);
            lockDetail4.setCreateDate(dtUtils.getDateTime(0));
            lockDetailList2.add(lockDetail4);
            lockDetailAdapter = new  LockDetailAdapter(lockDetailList2);
            sp_list.setAdapter(lockDetailAdapter);
            lockDetailAdapter.notifyDataSetChanged();
        }
        // Reached on both branches after a network connection was found. The picker itself checks
        // the connection again before filtering.
        jilu_dateXz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialog();
            }
        });
    }
    /**
     * Exchange sort, ascending by the number getSSNumberToNow returns for each createDate. Trace
     * with values [5, -3, 2]: at i=0, 5 > -3 swaps to give [-3, 5, 2], and -3 < 2 keeps it. At
     * i=1, 5 > 2 swaps to give [-3, 2, 5]. Lists of zero or one element are left as they are.
     */
    private void sortByCreate(List<LockDetail> lockDetailList){
        if (lockDetailList.size() > 1) {
            int i,j;
            for (i = 0; i < lockDetailList.size(); i++) {
                for (j = i+1; j <= lockDetailList.size()-1; j++) {
                    // Both values are recomputed on every comparison. Each pass therefore calls
                    // getSSNumberToNow about twice per pair, so the cost grows with the square of
                    // the row count.
                    int ss1= DateTransUtils.getSSNumberToNow(lockDetailList.get(i).getCreateDate());
                    int ss2= DateTransUtils.getSSNumberToNow(lockDetailList.get(j).getCreateDate());
                    if (ss1>ss2) {
                        LockDetail temp = lockDetailList.get(i);
                        lockDetailList.set(i, lockDetailList.get(j));
                        lockDetailList.set(j, temp);
                    }
                }
            }
        }
    }

    /**
     * Created only in the bound-child branch of onCreate, so both stay null otherwise. onDestroy
     * checks for null before removing the poller, and the retry button reposts the same loadRun.
     */
    Handler loadHandler = null;
    Runnable loadRun = null;
    /**
     * Shown once the poller has used up its ten reposts. It offers an exit and a retry that
     * re-polls the load flags.
     */
    void showDialogTips(){
        Dialog dialogSDT=new Dialog(LockscreenRecordActivity.this, R.style.DialogThemeOld);
        // Not cancelable, so the user must choose exit or retry, and the loading dialog is never
        // left in an unclear state.
        dialogSDT.setCancelable(false);
        //指定自定义样式
        View inflate = View.inflate(LockscreenRecordActivity.this, R.layout.dialog_title, null);
        dialogSDT.setContentView(inflate);
        Window window = dialogSDT.getWindow();
        window.setGravity(Gravity.CENTER);
        // MATCH_PARENT width and WRAP_CONTENT height (-1 and -2), centred.
        window.setLayout(-1, -2);
        Button btn_ald_yes5 = dialogSDT.findViewById(R.id.btn_ald_yes5);
        Button btn_ald_no5 = dialogSDT.findViewById(R.id.btn_ald_no5);
        TextView tv_ald_one5 = dialogSDT.findViewById(R.id.tv_ald_one5);
        LinearLayout ll_ald_why=dialogSDT.findViewById(R.id.ll_ald_why);
        LinearLayout ll_ald_why2=dialogSDT.findViewById(R.id.ll_ald_why2);
        ll_ald_why.setVisibility(View.GONE);
        ll_ald_why2.setVisibility(View.GONE);
        tv_ald_one5.setText("网络异常，数据加载失败！");
        btn_ald_no5.setText("退出");
        btn_ald_no5.setTextColor(0xff2e2e2e);
        btn_ald_yes5.setText("刷新重试");
        btn_ald_no5.setVisibility(View.VISIBLE);
        btn_ald_yes5.setVisibility(View.VISIBLE);
        btn_ald_no5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit finishes without calling setResult, so the caller receives whatever result
                // was set before, which is the default if none was set.
                dialogSDT.dismiss();
                loadSec=0;
                finish();
            }
        });
        btn_ald_yes5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fast-double-click guard stops a second tap from reposting loadRun while the
                // first retry is already running.
                if(DesbuttonOnclick.isFastDoubleClick()){
                    return;
                }
                dialogSDT.dismiss();
                loadding1.show();
                loadSec=0;
                // Posting with a delay of 0 runs the check on the next loop pass. loadSec was
                // reset just above, so another full eleven-check window follows if the data is
                // still missing.
                loadHandler.postDelayed(loadRun, 0);
            }
        });
        dialogSDT.show();
    }

    /**
     * Counts the reposts made by loadRun. It is reset by onCreate, by both buttons in
     * showDialogTips, and never by loadRun itself.
     */
    int loadSec=0;
    /**
     * Shared by all row countdowns. The first countdown row creates it. appmyTimerRun2 holds only
     * the most recently created countdown, and each row's own runnable is kept in its ViewHolder.
     */
    Handler appTimerHandler2 = null;
    Runnable appmyTimerRun2 = null;
    /**
     * Written by the worker threads (isLoad1 by selAllTemporaryT, isLoad2 by selAllTimingT) and
     * read by loadRun on the main thread.
     */
    int isLoad1=0;
    int isLoad2=0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            // Back runs returnActivity, so the current reTurnFlag reaches the caller before the
            // activity finishes.
            case KeyEvent.KEYCODE_BACK:
                returnActivity();
                break;
        }
        return false;
    }
    //返回之前Activity,并回传结果
    void returnActivity() {
        Intent intent = new Intent();
        // reTurnFlag is used as the result code. Its initial 0 equals Activity.RESULT_CANCELED,
        // and confirmed row actions change it to 2.
        setResult(reTurnFlag, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Closes any MyToast dialog and stops the countdown runnables and the loading poller.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyToast.dialogDissMiss();
        // Passing null removes every pending runnable and message on the shared handler, so every
        // row countdown stops, not only appmyTimerRun2.
        if(appTimerHandler2!=null&&appmyTimerRun2!=null){
            appTimerHandler2.removeCallbacksAndMessages(null);
        }
        // Stops the poller if the activity closes while still waiting for the queries.
        if(loadHandler!=null&&loadRun!=null){
            loadHandler.removeCallbacks(loadRun);
        }
    }

    /**
     * Duration picker for a timed pause. It starts at hour and min and, on OK, writes the choice
     * back to selHour and selMin, the description view and both check boxes of the calling pause
     * dialog.
     */
    private void showSelTimeDialog(int hour,int min,TextView tv_ald_three4_5,CheckBox cb_ald_one4_5, CheckBox cb_ald_two4_5) {
        Dialog selTimeDialog = new Dialog(LockscreenRecordActivity.this, R.style.DialogTheme);
        //自定义布局应该在这里添加，要在dialog.show()的前面
        View contentView = View.inflate(LockscreenRecordActivity.this, R.layout.lock_shiduan_dialog, null);
        selTimeDialog.setContentView(contentView);
        Window window = selTimeDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(-1, -2);
        // Not cancelable, so it can only close through the no button or a valid OK.
        selTimeDialog.setCancelable(false);
        ImageView gou1=selTimeDialog.findViewById(R.id.gou1);
        ImageView gou2=selTimeDialog.findViewById(R.id.gou2);
        TextView tv_dialogTitle=selTimeDialog.findViewById(R.id.tv_dialogTitle);
        LinearLayout no=selTimeDialog.findViewById(R.id.no);
        LinearLayout ok=selTimeDialog.findViewById(R.id.ok);
        // OK starts disabled. It becomes enabled below only for a nonzero starting duration, or
        // once the picker moves away from 0:00.
        ok.setEnabled(false);
        tv_dialogTitle.setText("设置定时恢复锁屏时长");
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selTimeDialog.dismiss();
            }
        });
        // A duration chosen earlier shows gou1, hides gou2 and enables OK, matching what onChange
        // does for a nonzero value.
        if(hour>0||min>0){
            gou1.setVisibility(View.VISIBLE);
            gou2.setVisibility(View.GONE);
            ok.setEnabled(true);
        }
        // One-element arrays let the anonymous picker and OK listeners change the chosen hour and
        // minute while they stay effectively final.
        final int[] pvHour = {hour};
        final int[] pvMin = {min};
        PickerView pv_time=selTimeDialog.findViewById(R.id.pv_time);
        pv_time.setNameFormat(null, null, null, "时", "分", null, null);
        pv_time.setFontColor(0xff878787, 0xffcc6a00);
        pv_time.setFontSize(25, 50);
        pv_time.setSeparateTvStyle(null, 0xffdd8e0f);
        pv_time.setHour(pvHour[0]);
        pv_time.setMinute(pvMin[0]);
        pv_time.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {
            @Override
            public void onChange(PickerView pickerView) {
                pvHour[0] =pickerView.getHour();
                pvMin[0] =pickerView.getMinute();
                // Zero hours and zero minutes together show gou2 and disable OK. Any other
                // combination shows gou1 and enables it.
                if(pvHour[0] ==0&&pvMin[0] ==0){
                    gou1.setVisibility(View.GONE);
                    gou2.setVisibility(View.VISIBLE);
                    ok.setEnabled(false);
                }else {
                    gou1.setVisibility(View.VISIBLE);
                    gou2.setVisibility(View.GONE);
                    ok.setEnabled(true);
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label holds only the nonzero parts. For example, 1 h 30 min gives "1小时30分钟",
                // 0 h 45 min gives "45分钟", and 2 h 0 min gives "2小时".
                String times = "";
                if (pvHour[0] !=0) {
                    times +=pvHour[0] +"小时";
                }
                if (pvMin[0] !=0) {
                    times +=pvMin[0] +"分钟";
                }
                //未选择时长时提示
                if (times.equals("")) {
                    MyToast.show3sDialog3("未设置暂停锁屏时长",LockscreenRecordActivity.this, 2);
                }else {
                    // The second check box becomes checked only here. Its own click listener in
                    // getView undoes the toggle made by the tap, so choosing a duration is what
                    // selects the timed option.
                    cb_ald_one4_5.setChecked(false);
                    cb_ald_two4_5.setChecked(true);
                    // Storing the values in fields lets the pause confirmation compute its state
                    // from them, and lets a reopened picker start from this duration.
                    selHour=pvHour[0];
                    selMin=pvMin[0];
                    tv_ald_three4_5.setText("【"+times+"后自动恢复锁屏】");
                    selTimeDialog.dismiss();
                }
            }
        });
        selTimeDialog.show();
    }

    /**
     * Date last shown in the picker. All three being 0 means it has never opened. onChange writes
     * these fields immediately, so a choice that was cancelled is still the preset the next time
     * it opens.
     */
    int myday1=0;
    int month1=0;
    int year1=0;
    /**
     * Opens the bottom-sheet date picker. Its OK button checks the connection and the account
     * state, then narrows the list to rows whose lockDateTime equals the chosen day.
     */
    private void showdialog() {
        String datestr="";
        if(year1==0&&month1==0&&myday1==0){
            // On first use the picker is seeded from getDateString(0), split on "-". For example
            // "2023-03-05" gives 2023, 3 and 5, because parseInt drops the leading zeros.
            String st = DateTransUtils.getDateString(0);
            int year=Integer.parseInt(st.split("-")[0]);
            int month=Integer.parseInt(st.split("-")[1]);
            int myday=Integer.parseInt(st.split("-")[2]);
            datestr=year+"年"+month+"月"+myday+"日";
            year1=year;
            month1=month;
            myday1=myday;
        }else {
            datestr=year1+"年"+month1+"月"+myday1+"日";
        }
        Dialog zhoubian_date_select = new Dialog(LockscreenRecordActivity.this, R.style.DialogTheme);
        //自定义布局应该在这里添加，要在dialog.show()的前面
        View contentView = View.inflate(LockscreenRecordActivity.this, R.layout.guiji_date_selection, null);
        zhoubian_date_select.setContentView(contentView);
        Window window = zhoubian_date_select.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(-1, -2);
        zhoubian_date_select.setCancelable(false);
        // The no, ok and datebyselect fields are reassigned each time the picker opens, so they
        // always point at the views of the newest dialog.
        no=zhoubian_date_select.findViewById(R.id.gds_no);
        ok=zhoubian_date_select.findViewById(R.id.gds_ok);
        datebyselect =zhoubian_date_select.findViewById(R.id.datebyselect);
        datebyselect.setText(datestr);
        PickerView pv_time2=zhoubian_date_select.findViewById(R.id.pv_time);
        pv_time2.setNameFormat("年", "月", "日", null, null, null, null);
        pv_time2.setFontColor(0xff878787, 0xffcc6a00);
        pv_time2.setFontSize(25, 50);
        pv_time2.setSeparateTvStyle(null, 0xffdd8e0f);
        pv_time2.setYear(year1);
        pv_time2.setMonth(month1);
        pv_time2.setDay(myday1);
        pv_time2.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {
            @Override
            public void onChange(PickerView pickerView) {
                //此处为你选择的时间：年月日格式
                year1=pickerView.getYear();
                month1=pickerView.getMonth();
                myday1=pickerView.getDay();
                datebyselect.setText(pickerView.getYear() + "年" + pickerView.getMonth() + "月" + pickerView.getDay() + "日");
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhoubian_date_select.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before the account state, so without a connection the picker stays open
                // and nothing changes.
                if(!netWorkUtils.isNetworkConnected(LockscreenRecordActivity.this)){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",LockscreenRecordActivity.this,3);
                    return;
                }
                // With no bound child the list is never filtered. An old user (isNewUser 0) gets
                // message 1. A new user gets message 4 for isMembers -1 or 1, message 3 for 2 and
                // message 1 for 0. Any other isMembers value shows nothing and leaves the picker
                // open, because the return below skips the final dismiss.
                if(hzIds==0){
                    if(isNewUser==0){
                        zhoubian_date_select.dismiss();
                        bindOrNot(1);
                    }else {
                        if(isMembers==-1||isMembers==1){
                            zhoubian_date_select.dismiss();
                            bindOrNot(4);
                        }
                        if(isMembers==2){
                            zhoubian_date_select.dismiss();
                            bindOrNot(3);
                        }
                        if(isMembers==0){
                            zhoubian_date_select.dismiss();
                            bindOrNot(1);
                        }
                    }
                    return;
                }
                // The order of these checks matters. A new user with isMembers 0 gets message 2
                // before the general isMembers 0 check, which gives message 6. A new user with
                // isMembers 2 gets message 5. Every other combination goes on to filter.
                if(hzIds>0){
                    if(isNewUser==1&&isMembers==0){
                        zhoubian_date_select.dismiss();
                        bindOrNot(2);
                        return;
                    }
                    if(isMembers==0){
                        zhoubian_date_select.dismiss();
                        bindOrNot(6);
                        return;
                    }
                    if(isNewUser==1&&isMembers==2){
                        zhoubian_date_select.dismiss();
                        bindOrNot(5);
                        return;
                    }
                    // Month and day are padded to two digits to match the stored date format. For
                    // example 2023, 3, 5 gives "2023-03-05", and 2023, 12, 25 gives "2023-12-25".
                    String trueMonth="";
                    if(month1<=9){
                        trueMonth="0"+month1;
                    }else {
                        trueMonth=month1+"";
                    }
                    String trueDay="";
                    if(myday1<=9){
                        trueDay="0"+myday1;
                    }else {
                        trueDay=myday1+"";
                    }
                    String selTime=year1+"-"+trueMonth+"-"+trueDay;
                    // The chosen date is accepted only if it equals one of the seven strings from
                    // getDateString(0) through getDateString(6). Any other date shows the notice
                    // below instead of filtering.
                    String now = dtUtils.getDateString(6);
                    String now1 = dtUtils.getDateString(5);
                    String now2 = dtUtils.getDateString(4);
                    String now3 = dtUtils.getDateString(3);
                    String now4 = dtUtils.getDateString(2);
                    String now5 = dtUtils.getDateString(1);
                    String now6 = dtUtils.getDateString(0);
                    if(now6.equals(selTime)||now5.equals(selTime)||now4.equals(selTime)||now3.equals(selTime)||now2.equals(selTime)||now1.equals(selTime)||now.equals(selTime)){
                        zhoubian_date_select.dismiss();
                        // A new list of matching rows becomes the adapter data while
                        // lockDetailList stays whole. If there are no matches, or no rows at all,
                        // the list is hidden and the no-data view is shown.
                        if(lockDetailList!=null&&lockDetailList.size()>0){
                            List<LockDetail> sellockDetailList=new ArrayList<>();
                            for(LockDetail lockDetail:lockDetailList){
                                if(lockDetail.getLockDateTime().equals(selTime)){
                                    sellockDetailList.add(lockDetail);
                                }
                            }
                            if(sellockDetailList.size()>0){
                                no_data.setVisibility(View.GONE);
                                sp_list.setVisibility(View.VISIBLE);
                                lockDetailAdapter = new  LockDetailAdapter(sellockDetailList);
                                sp_list.setAdapter(lockDetailAdapter);
                                lockDetailAdapter.notifyDataSetChanged();
                            }else {
                                sp_list.setVisibility(View.GONE);
                                no_data.setVisibility(View.VISIBLE);
                            }
                        }else {
                            sp_list.setVisibility(View.GONE);
                            no_data.setVisibility(View.VISIBLE);
                        }
                    }else {
                        MyToast.show3sDialog3("当前只可查询近7天的锁屏记录",LockscreenRecordActivity.this, 2);
                    }
                }
                // Runs after the filter or the out-of-range notice. A negative hzIds matches
                // neither branch above and reaches only this dismiss.
                zhoubian_date_select.dismiss();
            }
        });
        zhoubian_date_select.show();
    }

    //绑定处理
    private void bindOrNot(int selId){
        Dialog weilan_dialog=new Dialog(LockscreenRecordActivity.this, R.style.diaoziweilan_dialog);
        //自定义布局应该在这里添加，要在dialog.show()的前面
        View inflate = View.inflate(LockscreenRecordActivity.this, R.layout.weilan_dialog, null);
        weilan_dialog.setContentView(inflate);
        Window window = weilan_dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(-1, -2);
        weilan_dialog.setCancelable(false);
        MyAutoSplitTextView txt=weilan_dialog.findViewById(R.id.txt);
        Button queren=weilan_dialog.findViewById(R.id.queren);
        if(selId==1){
            txt.setText("当前为3天免费会员特权体验期，您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        }
        if(selId==2){
            txt.setText("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。");
        }
        if(selId==3){
            txt.setText("您与孩子设备已解绑？只有绑定孩子设备后才可体验完整功能。");
        }
        if(selId==4){
            txt.setText("尊敬的会员用户！您与孩子设备已解绑，完成绑定后才可享会员特权服务。");
        }
        if(selId==5){
            txt.setText("您的会员已到期失效，为不影响管控孩子设备的连续性，请及时续费！");
        }
        if(selId==6){
            txt.setText("您的3天免费会员特权体验已到期？所有操作结果不生效，新用户首开特惠有礼。");
        }
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weilan_dialog.dismiss();
            }
        });
        weilan_dialog.show();
    }

    /**
     * Confirmation dialog for ending a running temporary lock. On confirm it switches the views of
     * the given holder to the ended look, sets the result code and, for type 1, sends the
     * table-update flag.
     */
    private void showDialog(ViewHolder finalHolder, String lockStartTime, String lockEndTime,int isLsOrDs) {
        Dialog weilan_dialog=new Dialog(LockscreenRecordActivity.this, R.style.diaoziweilan_dialog);
        //自定义布局应该在这里添加，要在dialog.show()的前面
        View inflate = View.inflate(LockscreenRecordActivity.this, R.layout.denglu_tk_1, null);
        weilan_dialog.setContentView(inflate);
        Window window = weilan_dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(-1, -2);
        TextView dlt_tv_agree_3s_1=weilan_dialog.findViewById(R.id.dlt_tv_agree_3s_1);
        TextView dlt_tv_title_1=weilan_dialog.findViewById(R.id.dlt_tv_title_1);
        MyAutoSplitTextView dlt_tv_text_1=weilan_dialog.findViewById(R.id.dlt_tv_text_1);
        LinearLayout dlt_ll_linTwo_2=weilan_dialog.findViewById(R.id.dlt_ll_linTwo_2);
        TextView dlt_tv_cancel_1=weilan_dialog.findViewById(R.id.dlt_tv_cancel_1);
        TextView dlt_tv_agree_1=weilan_dialog.findViewById(R.id.dlt_tv_agree_1);
        LinearLayout dlt_ll_cancel_1=weilan_dialog.findViewById(R.id.dlt_ll_cancel_1);
        LinearLayout dlt_ll_agree_1=weilan_dialog.findViewById(R.id.dlt_ll_agree_1);
        LinearLayout dlt_ll_linOne_1=weilan_dialog.findViewById(R.id.dlt_ll_linOne_1);
        Button dlt_btn_agree2_1=weilan_dialog.findViewById(R.id.dlt_btn_agree2_1);
        dlt_ll_linTwo_2.setVisibility(View.VISIBLE);
        dlt_ll_linOne_1.setVisibility(View.GONE);
        weilan_dialog.setCancelable(false);
        dlt_tv_text_1.setText("确定要解锁孩子设备？");
        dlt_tv_cancel_1.setText("取消");
        dlt_tv_agree_1.setText("确定");
        // The countdown starts at 4 and the first run, at 0 ms, drops it to 3. Later runs every
        // 1500 ms show 2 and 1, then at 0 restore the confirm colour. Confirm is therefore
        // accepted about 4.5 s after the dialog opens.
        final int[] okTime = {4};
        dlt_tv_agree_1.setTextColor(0xffc7c8ca);
        dlt_tv_agree_3s_1.setText("( 3s )");
        Handler handler10s=new Handler();
        handler10s.postDelayed(new Runnable() {
            @Override
            public void run() {
                okTime[0]--;
                if(okTime[0] >0){
                    dlt_tv_agree_1.setTextColor(0xffc7c8ca);
                    dlt_tv_agree_3s_1.setText("( "+okTime[0]+"s )");
                    handler10s.postDelayed(this, 1500);
                }else {
                    dlt_tv_agree_1.setTextColor(0xffed6439);
                    dlt_tv_agree_3s_1.setText("");
                }
            }
        },0);
        dlt_ll_cancel_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weilan_dialog.dismiss();
            }
        });
        dlt_ll_agree_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the countdown reaches 0 are ignored, which gives the delay before
                // confirming.
                if(okTime[0] >0){
                    return;
                }
                weilan_dialog.dismiss();
                // Only this holder's views change, and the row's LockDetail keeps its state. A
                // later rebind of the row draws it from that unchanged state.
                finalHolder.kaishi.setVisibility(View.GONE);
                finalHolder.suoping_shiduan.setText("锁屏时段："+lockStartTime+" - "+lockEndTime);
                finalHolder.suoping_stuta.setVisibility(View.GONE);
                finalHolder.suoping_stuta2.setVisibility(View.VISIBLE);
                finalHolder.jiechu1.setVisibility(View.GONE);
                finalHolder.jiechu2.setVisibility(View.VISIBLE);
                reTurnFlag=2;
                // isLsOrDs receives the row's lockType, and temporary rows always carry 1. Flag 1
                // makes upDateTableByIdT mark the cached temporary locks with state 1 as 2 and
                // show a result message.
                if(isLsOrDs==1){
                    upDateTableById(hzIds,"lockRecord",1);
                }
            }
        });
        weilan_dialog.show();
    }
    //更新记录中的定时锁屏状态，实时锁屏状态也更新
    private void updTimingStateByCreateDate(int hzId,String createDate,int state){
        DBThread dbThread =new DBThread();
        dbThread.setChildId(hzId);
        dbThread.setCreateDate(createDate);
        dbThread.setState(state);
        dbThread.setContext(LockscreenRecordActivity.this);
        dbThread.updTimingStateByCreateDateT.start();
    }
    //更新表的更新标记
    private void upDateTableById(int hzId,String tabelName,int flage){
        DBThread dbThread =new DBThread();
        dbThread.setContext(LockscreenRecordActivity.this);
        dbThread.setChildId(hzId);
        dbThread.setUpdateTable(tabelName);
        dbThread.setTableFlag(flage);
        dbThread.upDateTableByIdT.start();
    }
    /**
     * join blocks the calling thread, here the main thread in the row click handlers, until the
     * query ends. That way isPowerAll reflects the new result before the caller checks it.
     */
    private void selOneNowele(int id){
        DBThread dbThread=new DBThread();
        dbThread.setContext(LockscreenRecordActivity.this);
        dbThread.setChildId(id);
        dbThread.selOneNoweleT.start();
        try {
            dbThread. selOneNoweleT.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    //查询所有的定时锁屏
    private void selAllTiming(int id) {
        DBThread dbThread=new DBThread();
        dbThread.setChildId(id);
        dbThread.setContext(LockscreenRecordActivity.this);
        dbThread.selAllTimingT.start();
    }
    //查询所有的临时锁屏
    private void selAllTemporary(int id) {
        DBThread dbThread=new DBThread();
        dbThread.setChildId(id);
        dbThread.setContext(LockscreenRecordActivity.this);
        dbThread.selAllTemporaryT.start();
    }
    /**
     * 管理功能管控到期
     * @param type
     */
    private void powerIsOver(int type,String childName) {
        Dialog dltlz=new Dialog(LockscreenRecordActivity.this, R.style.diaoziweilan_dialog);
        //自定义布局应该在这里添加，要在dialog.show()的前面
        View inflate = View.inflate(LockscreenRecordActivity.this, R.layout.parent_homepage_dialog2_3, null);
        dltlz.setContentView(inflate);
        Window window = dltlz.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(-1, -2);
        dltlz.setCancelable(false);
        MyAutoSplitTextView tv_ald_one = dltlz.findViewById(R.id.tv_ald_one23);
        Button btn_ald_yes = dltlz.findViewById(R.id.btn_ald_yes23);
        MyAutoSplitTextView tv_ald_two = dltlz.findViewById(R.id.tv_ald_two23);
        MyAutoSplitTextView tv_ald_why = dltlz.findViewById(R.id.tv_ald_two23_2);
        String strbtn_ald_yes = "知道了";
        btn_ald_yes.setText(strbtn_ald_yes);
        tv_ald_why.setVisibility(View.GONE);
        tv_ald_two.setVisibility(View.GONE);
        // The link view stays hidden for type 4. Only the other types can make it clickable, which
        // opens the dialog_why8 layout.
        if(type==4){
            tv_ald_one.setText("当前『"+childName+"』设备处于“暂停管控”状态，设备已脱管且所有管控设置都已失效，请及时关注孩子端操作！");
            strbtn_ald_yes = "知道了";
            btn_ald_yes.setText(strbtn_ald_yes);
        }else {
            tv_ald_one.setText("当前『"+childName+"』设备处于“脱管”状态，锁屏数据无法更新，请检查脱管原因后再试！");
            tv_ald_why.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_ald_why.setVisibility(View.VISIBLE);
        }
        btn_ald_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dltlz.dismiss();
            }
        });
        tv_ald_why.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Callers pass isPowerAll, which is only ever 2 here, or 4. Since the link is
                // visible only for types other than 4, in practice this dialog opens for type 2.
                if(type>1){
                    if(DesbuttonOnclick.isFastDoubleClick()){
                        return;
                    }
                    Dialog zdl_dialog8=new Dialog(LockscreenRecordActivity.this, R.style.DialogTheme1);
                    //自定义布局应该在这里添加，要在dialog.show()的前面
                    View content=View.inflate(LockscreenRecordActivity.this, R.layout.dialog_why8, null);
                    zdl_dialog8.setContentView(content);
                    Window dialogWindow = zdl_dialog8.getWindow();
                    dialogWindow.setGravity(Gravity.CENTER);
                    dialogWindow.setLayout(-1, -2);
                    zdl_dialog8.setCancelable(false);
                    LinearLayout app_ll_zdl8=zdl_dialog8.findViewById(R.id.app_ll_zdl8);
                    app_ll_zdl8.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            zdl_dialog8.dismiss();
                        }
                    });
                    zdl_dialog8.show();
                }
            }
        });
        dltlz.show();
    }
    LinearLayout no;
    LinearLayout ok;
    TextView datebyselect;
    /**
     * Caches the row views of a recycled list item. countdownRun lets a rebind stop the timer the
     * row started before.
     */
    static class ViewHolder {
        View ishide;
        View ishide2;
        TextView suoping_shijian;
        TextView suoping_shiduan;
        TextView dibu;
        TextView suoping_moshi;
        TextView kaishi;
        TextView suoping_stuta;
        TextView suoping_stuta2;
        TextView suoping_stuta3;
        TextView jiechu1;
        TextView jiechu2;
        TextView jiechu3;
        TextView jiechu4;
        /**
         * The pause countdown bound to this row, or null. getView removes it from appTimerHandler2
         * before the holder is reused for another position.
         */
        Runnable countdownRun;
    }
    /**
     * Binds LockDetail rows. lockType above 1 is drawn as a scheduled lock, and any other value as
     * a temporary lock. lockState 1 means running, 2 ended, and any value ending in 3 means
     * paused.
     */
    class LockDetailAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<LockDetail> lockDetailList;
        public LockDetailAdapter(List<LockDetail> lockDetailList) {
            this.lockDetailList=lockDetailList;
            this.mInflater=LayoutInflater.from(LockscreenRecordActivity.this);
        }
        @Override
        public int getCount() {
            return lockDetailList.size();
        }

        @Override
        public Object getItem(int position) {
            return lockDetailList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids follow the current list order and change when
            // the adapter is replaced.
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder finalHolder;
            if (convertView == null) {
                // Inflated without a parent and tagged with its holder, so later calls reuse the
                // looked-up views through getTag.
                convertView = mInflater.inflate(R.layout.lock_list, null);
                finalHolder = new ViewHolder();
                finalHolder.ishide =  convertView.findViewById(R.id.ishide);
                finalHolder.ishide2 =  convertView.findViewById(R.id.ishide2);
                finalHolder.suoping_shijian =  convertView.findViewById(R.id.suoping_shijian);
                finalHolder.suoping_shiduan =  convertView.findViewById(R.id.suoping_shiduan);
                finalHolder.dibu =  convertView.findViewById(R.id.dibu);
                finalHolder.suoping_moshi = convertView.findViewById(R.id.suoping_moshi);
                finalHolder.kaishi =  convertView.findViewById(R.id.kaishi);
                finalHolder.suoping_stuta =  convertView.findViewById(R.id.suoping_stuta);
                finalHolder.suoping_stuta2 =  convertView.findViewById(R.id.suoping_stuta2);
                finalHolder.suoping_stuta3 =  convertView.findViewById(R.id.suoping_stuta3);
                finalHolder.jiechu1 =  convertView.findViewById(R.id.jiechu1);
                finalHolder.jiechu2 =  convertView.findViewById(R.id.jiechu2);
                finalHolder.jiechu3 =  convertView.findViewById(R.id.jiechu3);
                finalHolder.jiechu4 =  convertView.findViewById(R.id.jiechu4);
                convertView.setTag(finalHolder);
            } else {
                finalHolder = (ViewHolder)convertView.getTag();
            }
            // Stops the countdown this recycled row was running for its previous position.
            // Otherwise two timers could write into the same jiechu4 view.
            if(appTimerHandler2!=null&&finalHolder.countdownRun!=null){
                appTimerHandler2.removeCallbacks(finalHolder.countdownRun);
                finalHolder.countdownRun=null;
            }
            ViewHolder finalHolder2 = finalHolder;
            LockDetail lockDetail=lockDetailList.get(position);
            if(lockDetail!=null){
                finalHolder2.suoping_shijian.setText(lockDetail.getLockDateTime()+"  "+lockDetail.getLockWeek());
                // Scheduled rows hide both temporary buttons and show the time range. Types 2, 3
                // and 4 get their own mode labels (no-phone, sleep, at-school), and any other type
                // above 1 gets the timed-lock label.
                if(lockDetail.getLockType()>1){
                    finalHolder2.jiechu1.setVisibility(View.GONE);
                    finalHolder2.jiechu2.setVisibility(View.GONE);
                    finalHolder2.kaishi.setText("锁屏时段："+lockDetail.getLockStartTime()+" - "+lockDetail.getLockEndTime());
                    if(lockDetail.getLockType()==2){
                        finalHolder2.suoping_moshi.setText("锁屏模式：不玩手机锁");
                    }else if(lockDetail.getLockType()==3){
                        finalHolder2.suoping_moshi.setText("锁屏模式：睡眠锁");
                    }else if(lockDetail.getLockType()==4){
                        finalHolder2.suoping_moshi.setText("锁屏模式：在校锁");
                    }else {
                        finalHolder2.suoping_moshi.setText("锁屏模式：定时锁");
                    }
                    // A running scheduled lock shows the start time and the pause button jiechu3.
                    // The click handler below captures this row's lockDetail.
                    if(lockDetail.getLockState()==1){
                        finalHolder2.suoping_shiduan.setVisibility(View.VISIBLE);
                        finalHolder2.suoping_shiduan.setText("开始执行锁屏："+lockDetail.getLockStartTime());
                        finalHolder2.suoping_stuta.setVisibility(View.VISIBLE);
                        finalHolder2.suoping_stuta2.setVisibility(View.GONE);
                        finalHolder2.suoping_stuta3.setVisibility(View.GONE);
                        finalHolder2.jiechu3.setVisibility(View.VISIBLE);
                        finalHolder2.jiechu4.setVisibility(View.GONE);
                        finalHolder2.jiechu2.setVisibility(View.GONE);
                        finalHolder2.jiechu3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(DesbuttonOnclick.isFastDoubleClick2()){
                                    return;
                                }
                                // Refreshes isPowerAll before deciding. Because selOneNowele joins
                                // its thread, the check just below sees the new value.
                                selOneNowele(hzIds);
                                if(isPowerAll>1){
                                    powerIsOver(isPowerAll,childName);
                                    return;
                                }
                                // The "chutManager" flag in the child's "tableUpdate" preferences
                                // defaults to true. Only an explicit false blocks the action, and
                                // it then uses the paused-control message (type 4).
                                boolean chutManager=getSharedPreferences(hzIds+"tableUpdate",Context.MODE_PRIVATE).getBoolean("chutManager",true);
                                if(!chutManager){
                                    powerIsOver(4,childName);
                                    return;
                                }
                                Dialog weilan_dialog=new Dialog(LockscreenRecordActivity.this, R.style.diaoziweilan_dialog);
                                //自定义布局应该在这里添加，要在dialog.show()的前面
                                View inflate = View.inflate(LockscreenRecordActivity.this, R.layout.dialog_yes_no4_5, null);
                                weilan_dialog.setContentView(inflate);
                                Window window = weilan_dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(-1, -2);
                                weilan_dialog.setCancelable(false);
                                TextView tv_ald_yes4_3s=weilan_dialog.findViewById(R.id.tv_ald_yes4_3s_5);
                                CheckBox cb_ald_one4_5=weilan_dialog.findViewById(R.id.cb_ald_one4_5);
                                CheckBox cb_ald_two4_5=weilan_dialog.findViewById(R.id.cb_ald_two4_5);
                                TextView tv_ald_one4_5=weilan_dialog.findViewById(R.id.tv_ald_one4_5);
                                TextView tv_ald_three4_5=weilan_dialog.findViewById(R.id.tv_ald_three4_5);
                                LinearLayout ll_ald_no4_5=weilan_dialog.findViewById(R.id.ll_ald_no4_5);
                                TextView tv_ald_no4_5=weilan_dialog.findViewById(R.id.tv_ald_no4_5);
                                LinearLayout ll_ald_yes4_5=weilan_dialog.findViewById(R.id.ll_ald_yes4_5);
                                TextView tv_ald_yes4_5=weilan_dialog.findViewById(R.id.tv_ald_yes4_5);
                                tv_ald_no4_5.setText("取消");
                                tv_ald_yes4_5.setText("确定");
                                tv_ald_one4_5.setText("确定要暂停锁屏吗？\n暂停后孩子设备将进入常规管控模式。");
                                // Each pause dialog starts with the manual option checked and a
                                // zero duration, so a timed pause always needs a new pick in
                                // showSelTimeDialog.
                                selHour=0;
                                selMin=0;
                                cb_ald_one4_5.setChecked(true);
                                tv_ald_three4_5.setText("【需人工手动点击继续锁屏】");
                                // Same delay as in showDialog: the confirm text is enabled about
                                // 4.5 s after the dialog opens, at 1500 ms per step.
                                final int[] okTime = {4};
                                tv_ald_yes4_5.setTextColor(0xffc7c8ca);
                                tv_ald_yes4_3s.setText("( 3s )");
                                Handler handler10s=new Handler();
                                handler10s.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        okTime[0]--;
                                        if(okTime[0] >0){
                                            tv_ald_yes4_5.setTextColor(0xffc7c8ca);
                                            tv_ald_yes4_3s.setText("( "+okTime[0]+"s )");
                                            handler10s.postDelayed(this, 1500);
                                        }else {
                                            tv_ald_yes4_5.setTextColor(0xffed6439);
                                            tv_ald_yes4_3s.setText("");
                                        }
                                    }
                                },0);
                                cb_ald_one4_5.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping box one always forces the manual option,
                                        // whatever the tap toggled.
                                        cb_ald_one4_5.setChecked(true);
                                        cb_ald_two4_5.setChecked(false);
                                        tv_ald_three4_5.setText("【需人工手动点击继续锁屏】");
                                    }
                                });
                                cb_ald_two4_5.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // CompoundButton toggles itself before onClick runs, so
                                        // these branches undo that toggle. A tap that checked box
                                        // two unchecks it again and checks box one. A tap that
                                        // unchecked it re-checks it. The duration dialog opened
                                        // next decides the final choice.
                                        if(cb_ald_two4_5.isChecked()){
                                            cb_ald_two4_5.setChecked(false);
                                            cb_ald_one4_5.setChecked(true);
                                        }else {
                                            cb_ald_two4_5.setChecked(true);
                                            cb_ald_one4_5.setChecked(false);
                                        }
                                        if(DesbuttonOnclick.isFastDoubleClick()){
                                            return;
                                        }
                                        showSelTimeDialog(selHour, selMin,tv_ald_three4_5,cb_ald_one4_5,cb_ald_two4_5);
                                    }
                                });
                                ll_ald_no4_5.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        weilan_dialog.dismiss();
                                    }
                                });
                                ll_ald_yes4_5.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Ignores taps until the countdown is over, then applies
                                        // the double-click and network guards before closing the
                                        // dialog.
                                        if(okTime[0] >0){
                                            return;
                                        }
                                        if(DesbuttonOnclick.isFastDoubleClick()){
                                            return;
                                        }
                                        if(!netWorkUtils.isNetworkConnected(LockscreenRecordActivity.this)){
                                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",LockscreenRecordActivity.this,3);
                                            return;
                                        }
                                        weilan_dialog.dismiss();
                                        //状态值：暂停分钟数*10+3，手动恢复为3
                                        int lState=3;
                                        // Worked value: 1 h 30 min gives (60 + 30) * 10 + 3 = 903,
                                        // and 903 % 10 == 3 still marks a pause. The manual option
                                        // keeps 3.
                                        if(cb_ald_two4_5.isChecked()){
                                            lState=(selHour*60+selMin)*10+3;
                                        }
                                        // The row model changes first, so the rebind triggered by
                                        // notifyDataSetChanged draws the paused state at once,
                                        // before the service call finishes.
                                        lockDetail.setLockState(lState);
                                        lockDetailAdapter.notifyDataSetChanged();
                                        reTurnFlag=2;
                                        // Keyed by the row's createDate. If there is no connection
                                        // when the thread runs, neither the service nor the cache
                                        // is updated.
                                        updTimingStateByCreateDate(hzIds,lockDetail.getCreateDate(),lState);
                                        // Only timed pauses (state above 3) store an end time. The
                                        // countdown branch below reads it back from the same
                                        // child-specific preferences.
                                        if(lState>3){
                                            String endTime=dtUtils.getDateStringByHour(selHour,selMin);
                                            SharedPreferences sha=getSharedPreferences(hzIds+"data", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor sharedata=sha.edit();
                                            sharedata.putString("LockTimingEndDate",endTime);
                                            // commit writes synchronously, so the value is in
                                            // place before the rebind reads it.
                                            sharedata.commit();
                                        }
                                    }
                                });
                                weilan_dialog.show();
                            }
                        });
                    }else if(lockDetail.getLockState()==2){
                        finalHolder2.suoping_shiduan.setVisibility(View.GONE);
                        finalHolder2.jiechu2.setVisibility(View.VISIBLE);
                        finalHolder2.jiechu3.setVisibility(View.GONE);
                        finalHolder2.jiechu4.setVisibility(View.GONE);
                        finalHolder2.suoping_stuta.setVisibility(View.GONE);
                        finalHolder2.suoping_stuta2.setVisibility(View.VISIBLE);
                        finalHolder2.suoping_stuta3.setVisibility(View.GONE);
                    }else {
                        int lstatu = lockDetail.getLockState();
                        // A pause is recognised by a last digit of 3. Both the manual value 3 and
                        // timed values such as 903 show the paused status and jiechu4.
                        if(lstatu%10==3){
                            finalHolder2.suoping_shiduan.setVisibility(View.GONE);
                            finalHolder2.suoping_stuta.setVisibility(View.GONE);
                            finalHolder2.suoping_stuta2.setVisibility(View.GONE);
                            finalHolder2.suoping_stuta3.setVisibility(View.VISIBLE);
                            finalHolder2.jiechu2.setVisibility(View.GONE);
                            finalHolder2.jiechu3.setVisibility(View.GONE);
                            finalHolder2.jiechu4.setVisibility(View.VISIBLE);
                            // Only the manual pause (exactly 3) gets a resume action on jiechu4.
                            // Timed pauses use jiechu4 as a countdown display instead.
                            if(lockDetail.getLockState()==3){
                                finalHolder2.jiechu4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(DesbuttonOnclick.isFastDoubleClick2()){
                                            return;
                                        }
                                        selOneNowele(hzIds);
                                        if(isPowerAll>1){
                                            powerIsOver(isPowerAll,childName);
                                            return;
                                        }
                                        boolean chutManager=getSharedPreferences(hzIds+"tableUpdate",Context.MODE_PRIVATE).getBoolean("chutManager",true);
                                        if(!chutManager){
                                            powerIsOver(4,childName);
                                            return;
                                        }
                                        Dialog weilan_dialog=new Dialog(LockscreenRecordActivity.this, R.style.diaoziweilan_dialog);
                                        //自定义布局应该在这里添加，要在dialog.show()的前面
                                        View inflate = View.inflate(LockscreenRecordActivity.this, R.layout.denglu_tk_1, null);
                                        weilan_dialog.setContentView(inflate);
                                        Window window = weilan_dialog.getWindow();
                                        window.setGravity(Gravity.CENTER);
                                        window.setLayout(-1, -2);
                                        weilan_dialog.setCancelable(false);
                                        TextView dlt_tv_agree_3s_1=weilan_dialog.findViewById(R.id.dlt_tv_agree_3s_1);
                                        TextView dlt_tv_title_1=weilan_dialog.findViewById(R.id.dlt_tv_title_1);
                                        MyAutoSplitTextView dlt_tv_text_1=weilan_dialog.findViewById(R.id.dlt_tv_text_1);
                                        LinearLayout dlt_ll_linTwo_2=weilan_dialog.findViewById(R.id.dlt_ll_linTwo_2);
                                        TextView dlt_tv_cancel_1=weilan_dialog.findViewById(R.id.dlt_tv_cancel_1);
                                        TextView dlt_tv_agree_1=weilan_dialog.findViewById(R.id.dlt_tv_agree_1);
                                        LinearLayout dlt_ll_cancel_1=weilan_dialog.findViewById(R.id.dlt_ll_cancel_1);
                                        LinearLayout dlt_ll_agree_1=weilan_dialog.findViewById(R.id.dlt_ll_agree_1);
                                        LinearLayout dlt_ll_linOne_1=weilan_dialog.findViewById(R.id.dlt_ll_linOne_1);
                                        Button dlt_btn_agree2_1=weilan_dialog.findViewById(R.id.dlt_btn_agree2_1);
                                        dlt_ll_linTwo_2.setVisibility(View.VISIBLE);
                                        dlt_ll_linOne_1.setVisibility(View.GONE);
                                        dlt_tv_text_1.setText("确定要继续锁屏吗？");
                                        dlt_tv_cancel_1.setText("取消");
                                        dlt_tv_agree_1.setText("确定");
                                        weilan_dialog.setCancelable(false);
                                        final int[] okTime = {4};
                                        dlt_tv_agree_1.setTextColor(0xffc7c8ca);
                                        dlt_tv_agree_3s_1.setText("( 3s )");
                                        Handler handler10s=new Handler();
                                        handler10s.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                okTime[0]--;
                                                if(okTime[0] >0){
                                                    dlt_tv_agree_1.setTextColor(0xffc7c8ca);
                                                    dlt_tv_agree_3s_1.setText("( "+okTime[0]+"s )");
                                                    handler10s.postDelayed(this, 1500);
                                                }else {
                                                    dlt_tv_agree_1.setTextColor(0xffed6439);
                                                    dlt_tv_agree_3s_1.setText("");
                                                }
                                            }
                                        },0);
                                        dlt_ll_cancel_1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                weilan_dialog.dismiss();
                                            }
                                        });
                                        dlt_ll_agree_1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Waits for the same delay of about 4.5 s, then
                                                // needs a connection before resuming.
                                                if(okTime[0] >0){
                                                    return;
                                                }
                                                if(!netWorkUtils.isNetworkConnected(LockscreenRecordActivity.this)){
                                                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",LockscreenRecordActivity.this,3);
                                                    return;
                                                }
                                                weilan_dialog.dismiss();
                                                // Resuming sets state 1. updTimingStateByCreateDateT
                                                // then sends table flag 4, which turns cached timing
                                                // locks with state 3 back to 1.
                                                lockDetail.setLockState(1);
                                                lockDetailAdapter.notifyDataSetChanged();
                                                reTurnFlag=2;
                                                updTimingStateByCreateDate(hzIds,lockDetail.getCreateDate(),1);
                                            }
                                        });
                                        weilan_dialog.show();
                                    }
                                });
                            }else {
                                // The countdown runs only if an end date containing a space is
                                // stored, and only while getSSNumberToNow gives a negative value
                                // for it. Otherwise jiechu4 keeps whatever text it had.
                                String lockTimingEndDate = getSharedPreferences(hzIds+"data", Context.MODE_PRIVATE).getString("LockTimingEndDate", null);
                                if(lockTimingEndDate!=null&&lockTimingEndDate.contains(" ")){
                                    int allSsTime=DateTransUtils.getSSNumberToNow(lockTimingEndDate);
                                    if(allSsTime<0){
                                        // The magnitude is split as seconds. For example, -3725
                                        // becomes 3725, which is 1 h (3725 / 3600), 2 min ((3725 /
                                        // 60) % 60) and 5 s (3725 % 60).
                                        allSsTime=-allSsTime;
                                        int nowHour = allSsTime / 3600;
                                        int nowMin = (allSsTime / 60) % 60;
                                        int nowSec = allSsTime % 60;
                                        final int[] nowHour2 = {nowHour};
                                        final int[] nowMin2 = {nowMin};
                                        final int[] nowSec2 = {nowSec};
                                        // One handler serves the whole activity. Each row keeps
                                        // its own runnable in its holder, which is removed when
                                        // the row is bound again; onDestroy removes them all.
                                        if(appTimerHandler2==null){
                                            appTimerHandler2 = new Handler();
                                        }
                                        appmyTimerRun2 = new Runnable() {
                                            public void run() {
                                                // Each tick first takes one second off, then shows
                                                // the result. From 1:00:00 the first display is
                                                // 00:59:59. At 0:00:00 nothing is decremented and
                                                // 00:00:00 is shown.
                                                if (nowSec2[0] == 0) {
                                                    if (nowMin2[0] > 0) {
                                                        nowMin2[0] = nowMin2[0] - 1;
                                                        nowSec2[0] = 59;
                                                    } else {
                                                        if (nowHour2[0] > 0) {
                                                            nowHour2[0] = nowHour2[0] - 1;
                                                            nowMin2[0] = 59;
                                                            nowSec2[0] = 59;
                                                        }
                                                    }
                                                } else {
                                                    nowSec2[0] = nowSec2[0] - 1;
                                                }
                                                String nowHour3 = "";
                                                if (nowHour2[0] < 10) {
                                                    nowHour3 = "0" + nowHour2[0];
                                                } else {
                                                    nowHour3 = nowHour2[0] + "";
                                                }
                                                String nowMin3 = "";
                                                if (nowMin2[0] < 10) {
                                                    nowMin3 = "0" + nowMin2[0];
                                                } else {
                                                    nowMin3 = nowMin2[0] + "";
                                                }
                                                String nowSec3 = "";
                                                if (nowSec2[0] < 10) {
                                                    nowSec3 = "0" + nowSec2[0];
                                                } else {
                                                    nowSec3 = nowSec2[0] + "";
                                                }
                                                finalHolder2.jiechu4.setText(nowHour3 + ":" + nowMin3 + ":" + nowSec3);
                                                // While any part is above zero the tick repeats
                                                // after 1000 ms. At zero the row is set to running
                                                // (state 1) and rebound. This changes only the local
                                                // model; nothing is sent to the service.
                                                if(nowHour2[0]>0||nowMin2[0]>0||nowSec2[0]>0){
                                                    appTimerHandler2.postDelayed(this, 1000);
                                                }else {
                                                    lockDetail.setLockState(1);
                                                    lockDetailAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        };
                                        // Stored before posting, so a rebind of this holder can
                                        // cancel the countdown from its first tick on.
                                        finalHolder2.countdownRun=appmyTimerRun2;
                                        appTimerHandler2.postDelayed(appmyTimerRun2, 0);
                                    }
                                }
                            }
                        }
                    }
                }else {
                    // Temporary rows hide the scheduled-only views and show the lock duration in
                    // minutes instead of a time range.
                    finalHolder2.suoping_stuta3.setVisibility(View.GONE);
                    finalHolder2.jiechu3.setVisibility(View.GONE);
                    finalHolder2.jiechu4.setVisibility(View.GONE);
                    finalHolder2.kaishi.setText("锁屏时长："+lockDetail.getLockTime()+"分钟");
                    finalHolder2.suoping_moshi.setText("锁屏模式：临时锁");
                    // A running temporary lock shows its start time and the end button jiechu1.
                    // Any other state shows the ended look.
                    if(lockDetail.getLockState()==1){
                        finalHolder2.suoping_shiduan.setVisibility(View.VISIBLE);
                        finalHolder2.suoping_shiduan.setText("开始执行锁屏："+lockDetail.getLockStartTime());
                        finalHolder2.suoping_stuta.setVisibility(View.VISIBLE);
                        finalHolder2.suoping_stuta2.setVisibility(View.GONE);
                        finalHolder2.jiechu1.setVisibility(View.VISIBLE);
                        finalHolder2.jiechu2.setVisibility(View.GONE);
                        finalHolder2.jiechu1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(DesbuttonOnclick.isFastDoubleClick2()){
                                    return;
                                }
                                selOneNowele(hzIds);
                                if(isPowerAll>1){
                                    powerIsOver(isPowerAll,childName);
                                    return;
                                }
                                // The time is taken from getDateTime(0), read as a date, a space,
                                // then hour:minute:second.
                                String nowDateTime=dtUtils.getDateTime(0);
                                String nowHValue=nowDateTime.split(" ")[1].split(":")[0]+":"+nowDateTime.split(" ")[1].split(":")[1];
                                int nowSValue=Integer.parseInt(nowDateTime.split(" ")[1].split(":")[2]);
                                String stateM = lockDetail.getLockStartTime();
                                // Blocks ending a lock during the first 30 seconds of its start
                                // minute. For example, a start of "08:34" and a current time of
                                // 08:34:12 ask the user to wait 18 seconds.
                                if(nowHValue.equals(stateM)&&nowSValue<30){
                                    MyToast.show3sDialog3("请等待"+(30-nowSValue)+"秒后再操作！", LockscreenRecordActivity.this,2);
                                    return;
                                }
                                boolean chutManager=getSharedPreferences(hzIds+"tableUpdate",Context.MODE_PRIVATE).getBoolean("chutManager",true);
                                if(!chutManager){
                                    powerIsOver(4,childName);
                                    return;
                                }
                                // The row's lockType is passed as isLsOrDs. For temporary rows it
                                // is 1, so showDialog also sends the temporary table flag.
                                showDialog(finalHolder2,lockDetail.getLockStartTime(),lockDetail.getLockEndTime(),lockDetail.getLockType());
                            }
                        });
                    }else {
                        finalHolder2.suoping_shiduan.setVisibility(View.GONE);
                        finalHolder2.suoping_stuta.setVisibility(View.GONE);
                        finalHolder2.suoping_stuta2.setVisibility(View.VISIBLE);
                        finalHolder2.jiechu1.setVisibility(View.GONE);
                        finalHolder2.jiechu2.setVisibility(View.VISIBLE);
                    }
                }
                // Extra views are shown only on the first row (ishide) and on the last row (dibu
                // and ishide2). A single-row list gets all of them.
                if(position==0){
                    finalHolder2.ishide.setVisibility(View.VISIBLE);
                }else {
                    finalHolder2.ishide.setVisibility(View.GONE);
                }
                if(position==lockDetailList.size()-1){
                    finalHolder2.dibu.setVisibility(View.VISIBLE);
                    finalHolder2.ishide2.setVisibility(View.VISIBLE);
                }else {
                    finalHolder2.dibu.setVisibility(View.GONE);
                    finalHolder2.ishide2.setVisibility(View.GONE);
                }
            }
            return convertView;
        }
    }

    /**
     * Holds the parameters for one background operation, which are set before its thread starts.
     * Every Thread field is created with the object, and the methods above start only one of them
     * per instance.
     */
    class DBThread {
        private int childId;
        private int day;
        private int TeOrTi;
        private int id;
        private String updateTable;
        private int tableFlag;
        private String nowdate;
        private  Context context;
        private int state;
        private String createDate;

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setChildId(int childId) {
            this.childId = childId;
        }

        public void setDay(int day) {
            this.day = day;
        }
        public void setTeOrTi(int teOrTi) {
            TeOrTi = teOrTi;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUpdateTable(String updateTable) {
            this.updateTable = updateTable;
        }

        public void setTableFlag(int tableFlag) {
            this.tableFlag = tableFlag;
        }

        public void setNowdate(String nowdate) {
            this.nowdate = nowdate;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        /**
         * Updates the table flag through TableUpdateService. For "lockRecord" it then changes the
         * matching cached lock states, so the local files agree with the action just sent.
         */
        Thread upDateTableByIdT = new Thread(new Runnable() {
            @Override
            public void run() {
                int upFlag = TableUpdateService.updTableUpdateFlag(childId, updateTable, tableFlag);
                if(updateTable!=null&&updateTable.equals("lockRecord")){
                    FileCacheUtil fileCacheUtil = new FileCacheUtil();
                    // Flag 1 ends temporary locks: each cached temporary lock with state 1 becomes
                    // 2. The file is rewritten only if the cache held at least one lock.
                    if(tableFlag==1){
                        String cache = fileCacheUtil.getCache(LockscreenRecordActivity.this, childId + "allTemporaryLock.txt");
                        List<TemporaryLock> fenzhongLock=new ArrayList<>();
                        if(cache!=null&&cache.contains(",")){
                            fenzhongLock= fileCacheUtil.getTemporaryLockLists(cache);
                        }else {
                            fenzhongLock.clear();
                        }
                        if(fenzhongLock!=null&&fenzhongLock.size()>0){
                            for(TemporaryLock temporaryLock:fenzhongLock){
                                if(temporaryLock.getLstatu()==1){
                                    temporaryLock.setLstatu(2);
                                }
                            }
                            String s = FileCacheUtil.setStrings(fenzhongLock);
                            FileCacheUtil.setCache(s, LockscreenRecordActivity.this, childId+"allTemporaryLock.txt", 0);
                        }
                        // The result message depends only on upFlag from the service call. It is
                        // shown even when the cache was empty.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(upFlag>0){
                                    MyToast.show3sDialog3("解锁成功", LockscreenRecordActivity.this, 2);
                                }else {
                                    MyToast.show3sDialog3("解锁失败", LockscreenRecordActivity.this, 2);
                                }
                            }
                        });
                    }else {
                        // Other flags change the cached timing locks and show no message.
                        String cache = fileCacheUtil.getCache(LockscreenRecordActivity.this, childId + "allTimingLock.txt");
                        List<TimingLock> dingshiLock=new ArrayList<>();
                        if(cache!=null&&cache.contains(",")){
                            dingshiLock= fileCacheUtil.getTimingLockLists(cache);
                        }else {
                            dingshiLock.clear();
                        }
                        if(dingshiLock!=null&&dingshiLock.size()>0){
                            for(TimingLock timingLock:dingshiLock){
                                // A flag ending in 3 pauses: state 1 becomes the flag, so 903
                                // turns running locks into 903. Flag 4 resumes: only a manual
                                // pause (3) returns to 1, and timed values such as 903 stay.
                                if(tableFlag%10==3){
                                    if(timingLock.getLstatu()==1){
                                        timingLock.setLstatu(tableFlag);
                                    }
                                }else {
                                    if(tableFlag==4){
                                        if(timingLock.getLstatu()==3){
                                            timingLock.setLstatu(1);
                                        }
                                    }
                                }
                            }
                            String s = FileCacheUtil.setStrings(dingshiLock);
                            FileCacheUtil.setCache(s, LockscreenRecordActivity.this, childId+"allTimingLock.txt", 0);
                        }
                    }
                }
            }
        });
        //更新记录中的定时锁屏状态，实时锁屏状态也更新
        Thread updTimingStateByCreateDateT = new Thread(new Runnable() {
            @Override
            public void run() {
                FileCacheUtil fileCacheUtil = new FileCacheUtil();
                // Without a network connection this thread does nothing. The service is not called
                // and no follow-up table update is started.
                if(netWorkUtils.isNetworkConnected(context)){
                    // The service call comes first. The table update that follows is started from
                    // the main thread, and it builds its own DBThread and thread.
                    LockRecordService.updTimingStateByCreateDate(childId,createDate,state);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A pause state (ending in 3) is passed on unchanged as the table
                            // flag. Every other state, such as 1 from a resume, is sent as flag 4.
                            if(state%10==3){
                                upDateTableById(hzIds,"lockRecord",state);
                            }else {
                                upDateTableById(hzIds,"lockRecord",4);
                            }
                        }
                    });
                }
            }
        });
        Thread selAllTimingT = new Thread(new Runnable() {
            @Override
            public void run() {
                // Responses that are null or equal one of the two literal markers checked below
                // are logged and skipped. Any other text is parsed as a JSON array of TimingLock
                // with fastjson.
                List<TimingLock> timingLockList = new ArrayList<>();
                String s = LockRecordService.selAllTiming(childId);
                if (s != null && !s.equals("IOException") && !s.equals("Not Find")) {
                    allTimingLock.clear();
                    timingLockList = JSON.parseArray(s, TimingLock.class);
                    for (TimingLock timingLock : timingLockList) {
                        if(timingLock.getLstatu()!=0){
                            allTimingLock.add(timingLock);
                        }else {
                            selTimingLock.add(timingLock);
                        }
                    }
                } else {
                    Log.d("TAG", "error: 数据异常---selAllTiming");
                }
                // Set whether or not the response was usable. A failed query still ends the wait
                // in loadRun, which then shows whatever allTimingLock holds.
                isLoad2=1;
            }
        });
        Thread selAllTemporaryT = new Thread(new Runnable() {
            @Override
            public void run() {
                // Same handling as the timing query, but records with lstatu 0 are dropped instead
                // of being kept in a second list.
                List<TemporaryLock> temporaryLockList = new ArrayList<>();
                String s = LockRecordService.selAllTemporary(childId);
                if (s != null && !s.equals("IOException") && !s.equals("Not Find")) {
                    allTemporaryLock.clear();
                    temporaryLockList = JSON.parseArray(s, TemporaryLock.class);
                    for (TemporaryLock temporaryLock : temporaryLockList) {
                        if(temporaryLock.getLstatu()!=0){
                            allTemporaryLock.add(temporaryLock);
                        }
                    }
                } else {
                    Log.d("TAG", "error: 数据异常---selAllTemporary");
                }
                // Set on success and on failure alike, so loadRun waits only for the thread to
                // end, not for valid data.
                isLoad1=1;
            }
        });
        /**
         * Fetches the child's Nowele record, caches it as childId + "noweleList.txt", and sets
         * isPowerAll from its updateTime. Callers join this thread before reading isPowerAll.
         */
        Thread selOneNoweleT=new Thread(new Runnable() {
            @Override
            public void run() {
                noweleList.clear();
                Nowele nowele=new Nowele();
                FileCacheUtil fileCacheUtil = new FileCacheUtil();
                nowele= NoweleService.selNoweleById(childId);
                // Only a record with a positive id is kept and cached. Otherwise the list stays
                // empty after the clear above.
                if(nowele!=null&&nowele.getId()>0){
                    noweleList.add(nowele);
                    if(noweleList.size()>0){
                        String s = FileCacheUtil.setStrings(noweleList);
                        FileCacheUtil.setCache(s,LockscreenRecordActivity.this,childId+"noweleList.txt", 0);
                    }
                }
                if(noweleList!=null&& noweleList.size()>0){
                    // The last (and only) record decides the result. A value above 23 from
                    // getSSNumberToNow sets isPowerAll to 2, and any other value sets it to 0.
                    // With no record, isPowerAll keeps its previous value.
                    int selTime= DateTransUtils.getSSNumberToNow(noweleList.get(noweleList.size()-1).getUpdateTime());
                    if(selTime>23){
                        isPowerAll=2;
                    }else {
                        isPowerAll=0;
                    }
                }
            }
        });

    }

}
