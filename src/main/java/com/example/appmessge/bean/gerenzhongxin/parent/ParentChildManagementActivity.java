/*
 * Parent-side screen for one bound child device. It shows app counts by control state, study,
 * focus, extension and lock hours, points and day counts, and it lets the parent switch children
 * with a spinner, pause or resume control, toggle the icon setting and unbind. Each server call
 * runs on a Thread held by an inner DBThread, which writes into activity fields and raises an
 * isLoad flag. A Handler-posted Runnable polls those flags, fills the views once all are 1, and
 * offers a retry dialog after too many polls. The child list fetch (isLoad1) must finish before
 * the poll starts the per-child loads.
 */
package com.example.appmessge.bean.gerenzhongxin.parent;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.appmessge.MyService2;
import com.example.appmessge.R;
import com.example.appmessge.UpdService;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.myTextView.MyAutoSplitTextView;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.bean.member.MemberCenterActivity;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.Contact;
import com.example.appmessge.entity.IntegralDetails;
import com.example.appmessge.entity.Nowele;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.ReturnDatePack;
import com.example.appmessge.entity.SuperVision;
import com.example.appmessge.entity.TemporaryLock;
import com.example.appmessge.entity.TimeControl;
import com.example.appmessge.entity.TimingLock;
import com.example.appmessge.entity.WishList;
import com.example.appmessge.service.ChildManagerService;
import com.example.appmessge.service.ChildTableService;
import com.example.appmessge.service.ContactService;
import com.example.appmessge.service.IntegralDetailsService;
import com.example.appmessge.service.LockRecordService;
import com.example.appmessge.service.NoweleService;
import com.example.appmessge.service.PatriarchService;
import com.example.appmessge.service.SuperVisionService;
import com.example.appmessge.service.TableUpdateService;
import com.example.appmessge.service.TimeControlService;
import com.example.appmessge.service.WishListService;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the static buttons (back, contacts, points detail, unbind,
 * wish). The pause button and the icon checkbox get anonymous listeners in onCreate instead.
 */
public class ParentChildManagementActivity extends Activity implements View.OnClickListener {

    /**
     * Id from the cached patriarch record, read in onCreate. Its only use here is as the second
     * argument of selAllContact when the spinner picks a child other than the startup one.
     */
    private int parentID=0;
    private LinearLayout user_fanhui,ym2,ym1;
    private TextView haizi_xuefen,haizi_xuefen_detailed;
    private TextView  xuesheng_nianji;
    private LinearLayout  lianxiren;
    private Button  parent_user_log_out,pcmChutManager;
    /**
     * Child id that was bound when the screen opened. The spinner listener compares against it so
     * that wishes, points and contacts are refetched only for a different child.
     */
    int indexChildId=0;
    /**
     * Statistic labels. The load poll writes numbers into them: app counts as integers, and
     * durations as hours with two decimals.
     */
    TextView pcm_tv_days,pcm_tv_allApp,pcm_tv_studyApp,pcm_tv_limitApp,pcm_tv_freeApp,pcm_tv_banApp,
            pcm_tv_studyTime,pcm_tv_focusTime,pcm_tv_extendTime,pcm_tv_lockTime;
    /**
     * Filled by the selectchildTableList thread, which appends. Every caller clears it before
     * starting that thread. After loading, index 0 is rearranged to hold the current child.
     */
    List<ChildTable> childTableList=new ArrayList<>(); //孩子
    /**
     * Holds at most one record, filled by selOneNoweleT. The update time of its last entry decides
     * isPowerAll.
     */
    List<Nowele> noweleList=new ArrayList<>();
    DateTransUtils dtUtils=new DateTransUtils();
    private Spinner grade_select;
    /**
     * isPowerAll is 0 or 2, set by selOneNoweleT; a value above 1 makes the pause and resume paths
     * show the out-of-control dialogs instead of acting normally. jzid is the cached patriarch id
     * and is used for the child list and unbinding.
     */
    private int isPowerAll=0,jzid=0;
    private LinearLayout pcm2_ll_all;
    /**
     * Read from the "data" preferences in onCreate. It prefixes the patriarch cache file name, as
     * in hm + "patriarch.txt".
     */
    String hm=null;
    private LinearLayout pcm_ll_timeRule;
    NetWorkUtils netWorkUtils=new NetWorkUtils();
    FileCacheUtil fcu=new FileCacheUtil();
    String setRule="null";
    /**
     * Both are copied from the cached patriarch. Their combinations select which message
     * useidNewuseAndisIsMemberDialog shows when the pause button is pressed.
     */
    int isMember=0,isNewUser=0;
    private CheckBox pcm_enable_icon;
    private LinearLayout xuesheng_wish;
    /**
     * childName comes first from the launching Intent and is later replaced by the nickname chosen
     * in the spinner. childrenId is the child currently shown; 0 means none is bound, and several
     * actions then refuse with a toast.
     */
    private String childName=null;
    private int childrenId = 0;
    /**
     * Sum of the number field over integrallist, recomputed by each poll and replaced on return
     * from the points detail screen.
     */
    private int jifen = 0;
    /**
     * Spinner labels, one nickname per childTableList entry in the same order, so spinner position
     * i maps to childTableList.get(i).
     */
    private List<String> stringList = new ArrayList<String>();
    String code=null; //暂停码
    /**
     * The "data" preferences. They hold hm, the "jifen" value read after the points screen
     * returns, and the per-child rule keys cleared on unbind.
     */
    SharedPreferences sp =null;
    /**
     * These lists and selPatriarch are reassigned from background threads or from caches. The poll
     * runnables read them only after the matching isLoad flag is 1.
     */
    Patriarch selPatriarch=new Patriarch();
    List<SuperVision> superVisions =new ArrayList<>();
    List<TimeControl> allTimeControl = new ArrayList<>();
    private List<TimingLock> allTimingLock = new ArrayList<>();
    private List<TemporaryLock> allTemporaryLock = new ArrayList<>();
    List<IntegralDetails> integrallist=new ArrayList<>();
    //数据加载
    Dialog loadding1;
    TextView load_text2;
    /**
     * The poll that is currently active. showDialogTips reposts loadRun to retry, and onDestroy
     * removes it, so any new load must assign both fields before posting.
     */
    Handler loadHandler=null;
    Runnable loadRun=null;
    /**
     * Flag meaning as set by the threads and the poll: 1 child list, 2 patriarch, 3 app list, 4
     * time rules, 5 timing locks, 6 points, 7 temporary locks. loadSec counts reposts and caps the
     * wait before the failure dialog.
     */
    int isLoad1=0,isLoad2=0,isLoad3=0,isLoad4=0,isLoad5=0,isLoad6=0,isLoad7=0,loadSec=0;
    /**
     * Binds the views, restores ids from the patriarch cache, wires the pause and icon controls,
     * then starts the two-phase load when a child is bound. Without a network connection it
     * returns right after binding the views, so the pause and icon listeners are never attached
     * and no load starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_child_management);
        // Registers this activity with MyActivityManager through both add methods before any early
        // return.
        MyActivityManager.addActivity(this);
        MyActivityManager.addActivity2(this);
        StatusBarCompat.setStatusBarColor(this,0xFFED6439,true);
        pcm_tv_days=findViewById(R.id.pcm_tv_days);
        pcm_tv_allApp=findViewById(R.id.pcm_tv_allApp);
        pcm_tv_freeApp=findViewById(R.id.pcm_tv_freeApp);
        pcm_tv_banApp=findViewById(R.id.pcm_tv_banApp);
        pcm_tv_limitApp=findViewById(R.id.pcm_tv_limitApp);
        pcm_tv_studyApp=findViewById(R.id.pcm_tv_studyApp);
        pcm_tv_studyTime=findViewById(R.id.pcm_tv_studyTime);
        pcm_tv_focusTime=findViewById(R.id.pcm_tv_focusTime);
        pcm_tv_extendTime=findViewById(R.id.pcm_tv_extendTime);
        pcm_tv_lockTime=findViewById(R.id.pcm_tv_lockTime);
        grade_select=findViewById(R.id.grade_select);
        pcm_ll_timeRule=findViewById(R.id.pcm_ll_timeRule);
        user_fanhui=findViewById(R.id.user_fanhui);
        user_fanhui.setOnClickListener(this);
        pcm2_ll_all=findViewById(R.id.pcm2_ll_all);
        pcm2_ll_all.setVisibility(View.GONE);
        haizi_xuefen=findViewById(R.id.haizi_xuefen);
        pcm_enable_icon=findViewById(R.id.pcm_enable_icon);
        xuesheng_nianji=findViewById(R.id.xuesheng_nianji);
        haizi_xuefen_detailed=findViewById(R.id.haizi_xuefen_detailed);
        haizi_xuefen_detailed.setOnClickListener(this);
        lianxiren=findViewById(R.id.lianxiren);
        lianxiren.setOnClickListener(this);
        ym1=findViewById(R.id.ym1);
        ym2=findViewById(R.id.ym2);
        pcmChutManager=findViewById(R.id.pcm_chut_manager);
        parent_user_log_out=findViewById(R.id.parent_user_log_out);
        parent_user_log_out.setOnClickListener(this);
        xuesheng_wish=findViewById(R.id.xuesheng_wish);
        xuesheng_wish.setOnClickListener(this);
        sp=this.getSharedPreferences("data",MODE_PRIVATE);
        hm=sp.getString("dianhuahaoma",null);
        // The early return leaves pcm2_ll_all hidden, since it was set GONE just above.
        if(!NetWorkUtils.isNetworkConnected(this)){
            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",this,3);
            return;
        }
        FileCacheUtil fcu = new FileCacheUtil();
        // A cache counts as present only if it contains a comma. The text "null" written on unbind
        // fails that test, so every id stays 0 and the screen takes the no-child branch.
        String s=FileCacheUtil.getCache(this,hm + "patriarch.txt");
        if(s != null && s.contains(",")){  //已经存有相关缓存
            Patriarch p=FileCacheUtil.getPatriachs(s);
            jzid = p.getId();
            parentID=p.getId();
            isMember=p.getIsMember();
            isNewUser=p.getIsNewUser();
            childrenId=p.getBinDingChildId();
            indexChildId=p.getBinDingChildId();
        }
        childName=getIntent().getStringExtra("childName");
        loadding1 = new Dialog(this, R.style.DialogTheme0);
        View view = View.inflate(this, R.layout.dialog_loadding, null);
        loadding1.setContentView(view);
        Window window = loadding1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ProgressBar pd = loadding1.findViewById(R.id.loadding_pb);
        pd.setIndeterminateDrawable(getDrawable(R.drawable.loadding_bar));
        load_text2=loadding1.findViewById(R.id.load_text);
        load_text2.setText("数据载入中，请稍后...");
        // The returned preferences object is not kept.
        getSharedPreferences(parentID + "data",MODE_PRIVATE);
        loadding1.setCancelable(false);
        // Each child has its own "<childId>tableUpdate" preferences. Absent keys default to true,
        // which means control is active (the label offers "pause") and the icon is enabled (the
        // checkbox stays unchecked). The checkbox is therefore the inverse of iconEnable.
        SharedPreferences childSp=getSharedPreferences(childrenId + "tableUpdate",MODE_PRIVATE);
        if(childSp.getBoolean("chutManager",true)){
            pcmChutManager.setText("暂停管控");
        }else{
            pcmChutManager.setText("继续管控");
        }
        if(childSp.getBoolean("iconEnable",true)){
            pcm_enable_icon.setChecked(false);
        }else{
            pcm_enable_icon.setChecked(true);
        }
        // Pause/resume button. It first screens out accounts without a bound child or without
        // membership, then opens a confirm dialog whose agree button unlocks after a countdown.
        pcmChutManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DesbuttonOnclick.isFastDoubleClick()){ //防止暴力连续点击
                    return;
                }
                // No bound child: a dialog type is chosen from isNewUser and isMember. With
                // isNewUser 0, -1 gives 1, 1 gives 5 and anything else gives 3. Otherwise -1 or 1
                // gives 2, 2 gives 3 and 0 gives 1; any other value shows nothing. The method
                // always returns here.
                if(childrenId==0){
                    if(isNewUser==0){
                        if(isMember==-1){
                            useidNewuseAndisIsMemberDialog(1);
                        }else if(isMember==1){
                            useidNewuseAndisIsMemberDialog(5);
                        }else{
                            useidNewuseAndisIsMemberDialog(3);
                        }
                    }else{ //非新用户
                        if(isMember==-1 || isMember==1){
                            useidNewuseAndisIsMemberDialog(2);
                        }
                        if(isMember==2){
                            useidNewuseAndisIsMemberDialog(3);
                        }
                        if(isMember==0){
                            useidNewuseAndisIsMemberDialog(1);
                        }
                    }
                    return;
                }
                // Bound child: isMember 0 gives dialog 4 and 2 gives dialog 3, and both stop. Any
                // other value, such as 1 or -1, goes on to the confirm dialog.
                if(childrenId>0){
                    if(isMember==0){
                        useidNewuseAndisIsMemberDialog(4);
                        return;
                    }
                    if(isMember==2){
                        useidNewuseAndisIsMemberDialog(3);
                        return;
                    }
                }
                Dialog dialog = new Dialog(ParentChildManagementActivity.this, R.style.diaoziweilan_dialog);
                dialog.setContentView(View.inflate(ParentChildManagementActivity.this, R.layout.pcm_chut_manager, null));
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.setCancelable(false);
                SharedPreferences childSp=getSharedPreferences(childrenId + "tableUpdate",MODE_PRIVATE);
                LinearLayout pcm_ll_yesText=dialog.findViewById(R.id.pcm_ll_yesText);
                LinearLayout pcm_ll_noText=dialog.findViewById(R.id.pcm_ll_noText);
                LinearLayout pcm_ll_cancel=dialog.findViewById(R.id.pcm_ll_cancel);
                LinearLayout pcm_ll_agree=dialog.findViewById(R.id.pcm_ll_agree);
                TextView pcm_tv_agree=dialog.findViewById(R.id.pcm_tv_agree); //确认
                TextView pcm_tv_agree_3s=dialog.findViewById(R.id.pcm_tv_agree_3s); //确认3s
                // Countdown held in a one-element array so the anonymous classes can change it.
                // The first run is immediate and takes 4 to 3, showing "( 3s )". Later runs come
                // each second: 2, then 1, then 0, which recolours the button and stops reposting.
                // So agree becomes usable about three seconds after opening.
                final int[] sec = {4};
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sec[0]--;
                        if (sec[0] > 0) {
                            pcm_tv_agree.setTextColor(0xFFC7C8CA);
                            pcm_tv_agree.setText("确定");
                            pcm_tv_agree_3s.setText("( " + sec[0] + "s )");
                            handler.postDelayed(this, 1000);
                        } else {
                            pcm_tv_agree.setTextColor(0xFFED6439);
                            pcm_tv_agree.setText("确定");
                            pcm_tv_agree_3s.setText("");
                        }
                    }
                }, 0);
                // Shows the explanation for the action that will happen: the "yes" text when
                // control is active (so it will pause), the "no" text when it is already paused.
                if(childSp.getBoolean("chutManager",true)){
                    pcm_ll_yesText.setVisibility(View.VISIBLE);
                    pcm_ll_noText.setVisibility(View.GONE);
                }else{
                    pcm_ll_yesText.setVisibility(View.GONE);
                    pcm_ll_noText.setVisibility(View.VISIBLE);
                }
                pcm_ll_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                pcm_ll_agree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks are ignored until the countdown reaches 0.
                        if(sec[0]<=0){
                            if(DesbuttonOnclick.isFastDoubleClick()){ //防止暴力连续点击
                                return;
                            }
                            // Pausing sends memberOrder flag 1 at once. selOneNowele joins and
                            // refreshes isPowerAll. If the device's record is stale (value 2),
                            // selCode joins to load the pause code, and powerIsOver2 shows it for
                            // offline entry. Otherwise a success toast appears; the update thread
                            // itself was given dialog 0 and shows none.
                            if(childSp.getBoolean("chutManager",true)){
                                //修改操作
                                upDateTableById(childrenId,"memberOrder",1,0);
                                selOneNowele(childrenId);
                                if(isPowerAll>1){
                                    selCode(childrenId);
                                    powerIsOver2(isPowerAll,childName,code);
                                }else{
                                    MyToast.show3sDialog3("操作成功！",ParentChildManagementActivity.this,1);
                                }
                            }else{
                                // Resuming checks freshness first. A stale device only gets the
                                // powerIsOver notice and no update is sent. Otherwise memberOrder
                                // flag 2 is sent with dialog 1, so the update thread shows the
                                // success toast.
                                selOneNowele(childrenId);
                                if(isPowerAll>1){
                                    selCode(childrenId);
                                    powerIsOver(isPowerAll,childName,code);
                                }else{
                                    //修改操作
                                    upDateTableById(childrenId,"memberOrder",2,1);
                                }
                            }
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
            }
        });
        // Icon checkbox. isChecked already reflects the state after the tap. Checking opens a
        // countdown confirm: cancel unchecks, and agree sends myInclusive 1, which the update
        // thread stores as iconEnable false. Unchecking sends myInclusive 0 at once with a toast.
        pcm_enable_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pcm_enable_icon.isChecked()){
                    if(DesbuttonOnclick.isFastDoubleClick()){ //防止暴力连续点击
                        return;
                    }
                    Dialog dialog = new Dialog(ParentChildManagementActivity.this, R.style.diaoziweilan_dialog);
                    dialog.setContentView(View.inflate(ParentChildManagementActivity.this, R.layout.pcm_icon_enable, null));
                    Window dialogWindow = dialog.getWindow();
                    dialogWindow.setGravity(Gravity.CENTER);
                    dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.setCancelable(false);
                    LinearLayout pie_ll_cancel=dialog.findViewById(R.id.pie_ll_cancel);
                    LinearLayout pie_ll_agree=dialog.findViewById(R.id.pie_ll_agree);
                    TextView pie_tv_agree=dialog.findViewById(R.id.pie_tv_agree); //确认
                    TextView pie_tv_agree_3s=dialog.findViewById(R.id.pie_tv_agree_3s); //确认3s
                    final int[] sec = {4};
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sec[0]--;
                            if (sec[0] > 0) {
                                pie_tv_agree.setTextColor(0xFFC7C8CA);
                                pie_tv_agree.setText("确定");
                                pie_tv_agree_3s.setText("( " + sec[0] + "s )");
                                handler.postDelayed(this, 1000);
                            } else {
                                pie_tv_agree.setTextColor(0xFFED6439);
                                pie_tv_agree.setText("确定");
                                pie_tv_agree_3s.setText("");
                            }
                        }
                    }, 0);
                    pie_ll_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pcm_enable_icon.setChecked(false);
                            dialog.dismiss();
                        }
                    });
                    pie_ll_agree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(DesbuttonOnclick.isFastDoubleClick()){ //防止暴力连续点击
                                return;
                            }
                            if(sec[0]<=0){
                                pcm_enable_icon.setChecked(true);
                                //修改操作
                                upDateTableById(childrenId,"myInclusive",1,1);
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.show();
                }else{
                    pcm_enable_icon.setChecked(false);
                    //修改操作
                    upDateTableById(childrenId,"myInclusive",0,1);
                }
            }
        });
        //--------------------------------------------------数据加载----------------------------------------------------
        if(childrenId!=0){
            // Flags, counters and lists are reset before the child list thread starts, so the poll
            // cannot act on values from an earlier load.
            isLoad1=0;isLoad2=0;isLoad3=0;isLoad4=0;isLoad5=0;isLoad6=0;isLoad7=0;loadSec=0;
            allTimeControl.clear();superVisions.clear();allTimingLock.clear();allTemporaryLock.clear();integrallist.clear();
            childTableList.clear();
            loadding1.show();
            selectchildTableList(jzid);
            // Phase marker the runnable can change: 0 means the per-child loads are not started
            // yet, 1 means they are running.
            final int[] sec2 = {0};
            loadHandler=new Handler();
            loadRun=new Runnable(){
                @Override
                public void run(){
                    // Nothing happens until the child list thread sets isLoad1. Until then the
                    // poll only counts down loadSec.
                    if(isLoad1==1){
                        if(sec2[0]==0){
                            // Phase one: the patriarch, time rules and points come from file
                            // caches, and their flags are set at once. The app list, timing locks
                            // and temporary locks are fetched by threads that set isLoad3, isLoad5
                            // and isLoad7 when done.
                            String s=FileCacheUtil.getCache(ParentChildManagementActivity.this,hm + "patriarch.txt");
                            if(s !=null && s.contains(",")){  //已经存有相关缓存
                                selPatriarch=FileCacheUtil.getPatriachs(s);
                            }
                            isLoad2=1;
                            selAllByChildId(childrenId);
                            s=FileCacheUtil.getCache(ParentChildManagementActivity.this,childrenId + "allTimeControl.txt");
                            if(s != null && s.indexOf(",")>=0){  //已经存有相关缓存
                                allTimeControl=FileCacheUtil.getTimeControlLists(s);
                            }
                            isLoad4=1;
                            selAllTiming(childrenId);
                            selAllTemporary(childrenId);
                            s=FileCacheUtil.getCache(ParentChildManagementActivity.this,childrenId + "integralList.txt");
                            if(s !=null && s.contains(",")){  //已经存有相关缓存
                                integrallist=FileCacheUtil.getIntegralDetailsLists(s);
                            }
                            isLoad6=1;
                            sec2[0] =1;
                            // loadSec is shared by both phases. Each repost adds one, and once it
                            // reaches 10 with data still missing the dialog is dismissed and the
                            // retry prompt appears, about ten seconds in total.
                            if(loadSec<10){
                                loadSec++;
                                loadHandler.postDelayed(this, 1000);
                            }else{
                                loadding1.dismiss();
                                showDialogTips();
                            }
                        }else if(isLoad2==1 && isLoad3==1 && isLoad4==1 && isLoad5==1 && isLoad6==1 && isLoad7==1){
                            // An empty child list switches to the unbound page, sets childrenId to
                            // 0 and resets the labels. It returns without reposting, which ends
                            // the poll.
                            if(childTableList==null || childTableList.size()<=0){
                                loadding1.dismiss();
                                pcm2_ll_all.setVisibility(View.VISIBLE);
                                ym2.setVisibility(View.VISIBLE);
                                ym1.setVisibility(View.GONE);
                                childrenId = 0;
                                haizi_xuefen.setText("0");
                                xuesheng_nianji.setText("");
                                stringList.clear();
                                stringList.add("暂无绑定");
                                pcmChutManager.setText("暂停管控");
                                pcm_enable_icon.setChecked(false);
                                return;
                            }else{
                                pcm2_ll_all.setVisibility(View.VISIBLE);
                                ym1.setVisibility(View.VISIBLE);
                                ym2.setVisibility(View.GONE);
                            }
                            loadding1.dismiss();
                            // Days since the first entry's registration date (text before the
                            // space). This value is later capped by the patriarch's days.
                            String time=childTableList.get(0).getRegtime();
                            if(time!=null){
                                pcm_tv_days.setText("" + dtUtils.getDayNumberToNow(time.split(" ")[0]));
                            }
                            // Moves the current child to index 0 by swapping the first two
                            // entries. Example: [A id 5, B id 7] with childrenId 7 becomes [B, A].
                            // Only indexes 0 and 1 are checked.
                            if(childTableList.size()>1 && childrenId!=childTableList.get(0).getId()){
                                ChildTable childTable=childTableList.get(0);
                                childTableList.set(0,childTableList.get(1));
                                childTableList.set(1,childTable);
                            }
                            String uniqueCode=childTableList.get(0).getIdentificationCode();
                            String grade=childTableList.get(0).getGrade();
                            if(grade!=null){
                                xuesheng_nianji.setText(grade);
                            }
                            stringList.clear();
                            for (int i = 0; i < childTableList.size(); i++) {
                                stringList.add(childTableList.get(i).getNickname());
                            }
                            // The spinner starts at position 0, the current child. Android
                            // normally reports the initial selection to the listener, which then
                            // runs the spinner's own reload for that child.
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(ParentChildManagementActivity.this, R.layout.item_spinner_s2, stringList);
                            adapter.setDropDownViewResource(R.layout.item_spinner2);
                            grade_select.setAdapter(adapter);
                            // SpinnerSelectedListener is abstract but declares no abstract
                            // methods, so the empty braces create an anonymous subclass that
                            // inherits everything.
                            grade_select.setOnItemSelectedListener(new ParentChildManagementActivity.SpinnerSelectedListener() {
                            });
                            pcm2_ll_all.setVisibility(View.VISIBLE);
                            ym1.setVisibility(View.VISIBLE);
                            ym2.setVisibility(View.GONE);
                            loadding1.dismiss();
                            // The shown day count is the smaller of child-registration days and
                            // patriarch-insert days. Example: child 40, patriarch 12 shows 12. A
                            // null insert time shows 0. The child days are parsed back from the
                            // label text.
                            time=selPatriarch.getInsertTime();
                            if(time!=null){
                                int days=Integer.parseInt(pcm_tv_days.getText().toString());
                                int tiDay=dtUtils.getDayNumberToNow(time.split(" ")[0]);
                                if(days>tiDay){
                                    pcm_tv_days.setText(""+tiDay);
                                }else{
                                    pcm_tv_days.setText(""+days);
                                }
                            }else{
                                pcm_tv_days.setText("0");
                            }
                            // "all" is the list size. The other counts test substrings of the app
                            // state, so an app whose state matches several words adds to several
                            // buckets.
                            int all=superVisions.size(),free=0,ban=0,limit=0,study=0;
                            for(SuperVision superVision:superVisions){
                                if(superVision.getAppState().contains("自由")){
                                    free++;
                                }
                                if(superVision.getAppState().contains("限时")){
                                    limit++;
                                }
                                if(superVision.getAppState().contains("禁用")){
                                    ban++;
                                }
                                if(superVision.getAppState().contains("学习")){
                                    study++;
                                }
                            }
                            pcm_tv_studyApp.setText(""+study);
                            pcm_tv_allApp.setText("" + all);
                            pcm_tv_banApp.setText("" + ban);
                            pcm_tv_limitApp.setText("" + limit);
                            pcm_tv_freeApp.setText("" + free);
                            int study_=0,focus_=0,extend_=0;
                            int h,m;
                            // Rules without an upload time are skipped. "学习" and "每天" take end
                            // minus start in minutes: "08:30-10:15" gives (10-8)*60+(15-30)=105.
                            // "目标" and "每周" read the first h:m as a length: "01:30-…" gives 90.
                            // "激励" parses the whole string as minutes.
                            for(TimeControl timeControl:allTimeControl){
                                if(timeControl.getUploadTime()==null){ //没有数据可用
                                    continue;
                                }
                                int duration=0;
                                if(timeControl.getType().equals("学习")){ //学习
                                    String st=timeControl.getStartEndTime().split("-")[0];
                                    String et=timeControl.getStartEndTime().split("-")[1];
                                    int st_h=Integer.parseInt(st.split(":")[0]);
                                    int st_m=Integer.parseInt(st.split(":")[1]);
                                    int et_h=Integer.parseInt(et.split(":")[0]);
                                    int et_m=Integer.parseInt(et.split(":")[1]);
                                    duration=(et_h-st_h)*60+(et_m-st_m);
                                }else if(timeControl.getType().indexOf("目标")>=0){//目标
                                    String target=timeControl.getStartEndTime().split("-")[0];
                                    h=Integer.parseInt(target.split(":")[0]);
                                    m=Integer.parseInt(target.split(":")[1]);
                                    duration=h*60+m;
                                }else if(timeControl.getType().indexOf("每周")>=0){ //每周
                                    String st=timeControl.getStartEndTime().split("-")[0];
                                    h=Integer.parseInt(st.split(":")[0]);
                                    m=Integer.parseInt(st.split(":")[1]);
                                    duration=h*60+m;
                                }else if(timeControl.getType().indexOf("每天")>=0){ //每天
                                    String st=timeControl.getStartEndTime().split("-")[0];
                                    String et=timeControl.getStartEndTime().split("-")[1];
                                    int st_h=Integer.parseInt(st.split(":")[0]);
                                    int st_m=Integer.parseInt(st.split(":")[1]);
                                    int et_h=Integer.parseInt(et.split(":")[0]);
                                    int et_m=Integer.parseInt(et.split(":")[1]);
                                    duration=(et_h-st_h)*60+(et_m-st_m);
                                }else if(timeControl.getType().equals("激励")){ //激励
                                    String extend=timeControl.getStartEndTime();
                                    duration=Integer.parseInt(extend);
                                }
                                // Only positive durations count. Study needs the type to equal
                                // "学习", focus takes any type containing "-", and extension needs
                                // "激励". So a 目标, 每周 or 每天 rule adds to focus only if its type text
                                // has a hyphen.
                                if(duration>0){
                                    if(timeControl.getType().equals("学习")){
                                        study_+=duration;
                                    }else if(timeControl.getType().indexOf("-")>=0){
                                        focus_+=duration;
                                    }else if(timeControl.getType().equals("激励")){
                                        extend_+=duration;
                                    }
                                }
                            }
                            // Minutes shown as hours with two decimals: 105 minutes gives "1.75".
                            pcm_tv_studyTime.setText(""+String.format("%.2f",(double)study_/60));
                            pcm_tv_focusTime.setText(""+String.format("%.2f",(double)focus_/60));
                            pcm_tv_extendTime.setText(""+String.format("%.2f",(double)extend_/60));
                            // Lock time adds durations only from timing and temporary lock records
                            // whose status is 2, then uses the same /60 hours display.
                            int lock_=0;
                            for(TimingLock timingLock:allTimingLock){
                                if(timingLock.getLstatu()==2){  //2：成功
                                    lock_+=timingLock.getLockscreenduration();
                                }
                            }
                            for (TemporaryLock temporaryLock:allTemporaryLock){
                                if(temporaryLock.getLstatu()==2){  //2：成功
                                    lock_+=temporaryLock.getLockscreenduration();
                                }
                            }
                            pcm_tv_lockTime.setText(""+String.format("%.2f",(double)lock_/60));
                            // The points total is kept in jifen and shown. onActivityResult may
                            // later replace it.
                            int i=0;
                            for(IntegralDetails r:integrallist){
                                i+=r.getNumber();
                            }
                            jifen=i;
                            haizi_xuefen.setText("" + i);
                        }else{
                            if(loadSec<10){
                                loadSec++;
                                loadHandler.postDelayed(this, 1000);
                            }else{
                                loadding1.dismiss();
                                showDialogTips();
                            }
                        }
                    }else{
                        if(loadSec<10){
                            loadSec++;
                            loadHandler.postDelayed(this, 1000);
                        }else{
                            loadding1.dismiss();
                            showDialogTips();
                        }
                    }
                }
            };
            loadHandler.postDelayed(loadRun, 0);
        }else{
            pcm2_ll_all.setVisibility(View.VISIBLE);
            ym2.setVisibility(View.VISIBLE);
            ym1.setVisibility(View.GONE);
        }
        //----------------------------------------------------------------------------------------------------------------------
    }
    //成为会员规规则---------------------------------------------------------------------------------------------------------------
    private void useidNewuseAndisIsMemberDialog(int t) {
        // Shared prompt for membership or binding problems. t from 1 to 5 picks the message; 3 and
        // 4 also relabel the yes button. Any other t keeps the layout's text. Yes checks the
        // network, then opens MemberCenterActivity for result 9966, and a result of 2 there closes
        // this screen with result 2.
        Dialog dialog24 = new Dialog(this, R.style.diaoziweilan_dialog);
        dialog24.setContentView(View.inflate(this, R.layout.parent_homepage_dialog2_4, null));
        Window dialogWindow24 = dialog24.getWindow();
        dialogWindow24.setGravity(Gravity.CENTER);
        dialogWindow24.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog24.setCancelable(false);
        MyAutoSplitTextView tv_ald_one24 = (MyAutoSplitTextView) dialog24.findViewById(R.id.tv_ald_one24);
        Button btn_ald_no24 = (Button) dialog24.findViewById(R.id.btn_ald_no24);
        Button btn_ald_yes24 = (Button) dialog24.findViewById(R.id.btn_ald_yes24);
        if(t==1){
            tv_ald_one24.setText("当前为3天免费会员特权体验期，您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        }else if(t==2) {
            tv_ald_one24.setText("尊敬的会员用户！您与孩子设备已解绑，完成绑定后才可享会员特权服务。");
        } else if(t==3){
            tv_ald_one24.setText("您的会员已到期失效，为不影响管控孩子设备的连续性，请及时续费");
            btn_ald_yes24.setText("去开通");
        } else if(t==4){
            tv_ald_one24.setText("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。");
            btn_ald_yes24.setText("去开通");
        }else if(t==5){
            tv_ald_one24.setText("尊敬的会员用户！您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        }
        btn_ald_no24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog24.dismiss();
            }
        });
        btn_ald_yes24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DesbuttonOnclick.isFastDoubleClick()){ //防止暴力连续点击
                    return;
                }
                if(!netWorkUtils.isNetworkConnected(ParentChildManagementActivity.this)){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",ParentChildManagementActivity.this,3);
                    return;
                }
                dialog24.dismiss();
                Intent intent = new Intent(ParentChildManagementActivity.this, MemberCenterActivity.class);
                startActivityForResult(intent, 9966);
            }
        });
        dialog24.show();
    }
    //支持------------------------------------------------------------------------------------------------------------------------------------------------
    private void powerIsOver(int p,String cName,String code) {
        // Notice that the device is out of control and that commands cannot reach it. The message
        // uses the childName field. The single button closes the dialog only after the same
        // four-step countdown reaches 0.
        Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        dialog.setContentView(View.inflate(this, R.layout.parent_homepage_dialog2_3_2, null));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        LinearLayout ll_phd232_yes = (LinearLayout) dialog.findViewById(R.id.ll_phd232_yes);
        TextView tv_phd232_yes = (TextView) dialog.findViewById(R.id.tv_phd232_yes);
        TextView tv_phd232_yes_3s = (TextView) dialog.findViewById(R.id.tv_phd232_yes_3s);
        TextView tv_phd232_childName = dialog.findViewById(R.id.tv_phd232_childName);
        tv_phd232_childName.setText("当前『" + childName + "』设备处于“脱管”状态，管控指令无法更新，请在孩子端处于正常管控状态后再操作！");
        tv_phd232_yes.setText("知道了");
        tv_phd232_yes.setTextColor(0xFFC7C8CA);
        tv_phd232_yes_3s.setText("( 3s )");
        final int[] sec = {4};
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sec[0]--;
                if (sec[0] > 0) {
                    tv_phd232_yes.setTextColor(0xFFC7C8CA);
                    tv_phd232_yes.setText("知道了");
                    tv_phd232_yes_3s.setText("( " + sec[0] + "s )");
                    handler.postDelayed(this, 1000);
                } else {
                    tv_phd232_yes.setTextColor(0xFFED6439);
                    tv_phd232_yes.setText("知道了");
                    tv_phd232_yes_3s.setText("");
                }
            }
        }, 0);
        ll_phd232_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sec[0]<=0){
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }
    /**
     * Notice after a pause was sent to a stale device. It shows the pause code from selCode in
     * brackets and offers a copy button, so the code can be typed on the child side. The button
     * closes only when the countdown is exactly 0, which is where it stops.
     */
    private void powerIsOver2(int p,String cName,String code) {
        Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        dialog.setContentView(View.inflate(this, R.layout.dialog_parent_chut_manager, null));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        TextView tv_dpcm_code = (TextView) dialog.findViewById(R.id.tv_dpcm_code);
        TextView tv_dpcm_copy = (TextView) dialog.findViewById(R.id.tv_dpcm_copy);
        TextView tv_dpcm_childName = dialog.findViewById(R.id.tv_dpcm_childName);
        LinearLayout ll_dpcm_yes = (LinearLayout) dialog.findViewById(R.id.ll_dpcm_yes);
        TextView tv_dpcm_yes = (TextView) dialog.findViewById(R.id.tv_dpcm_yes);
        TextView tv_dpcm_yes_3s = (TextView) dialog.findViewById(R.id.tv_dpcm_yes_3s);
        tv_dpcm_yes.setText("知道了");
        tv_dpcm_yes.setTextColor(0xFFC7C8CA);
        tv_dpcm_yes_3s.setText("( 3s )");
        final int[] sec = {4};
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sec[0]--;
                if (sec[0] > 0) {
                    tv_dpcm_yes.setTextColor(0xFFC7C8CA);
                    tv_dpcm_yes.setText("知道了");
                    tv_dpcm_yes_3s.setText("( " + sec[0] + "s )");
                    handler.postDelayed(this, 1000);
                } else {
                    tv_dpcm_yes.setTextColor(0xFFED6439);
                    tv_dpcm_yes.setText("知道了");
                    tv_dpcm_yes_3s.setText("");
                }
            }
        }, 0);
        tv_dpcm_childName.setText("当前『" + cName + "』设备处于“脱管”状态，暂停指令已提交但无法及时更新，请复检脱管原因或执行离线暂停，操作步骤：孩子端程序中“我的” >> “管控码”版块中输入暂停码：");
        tv_dpcm_code.setText("【" + code + "】");
        tv_dpcm_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the raw code, without brackets, on the clipboard.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(code);
                MyToast.show3sDialog3("复制成功！",ParentChildManagementActivity.this,1);
            }
        });
        ll_dpcm_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sec[0]==0){
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }
    //数据加载提示---------------------------------------------------------------------------------------------------------------
    void showDialogTips(){
        // Failure prompt used by every poll when loadSec runs out. Exit resets loadSec and
        // finishes the activity. Retry shows the loading dialog again and reposts the current
        // loadRun with loadSec 0; the isLoad flags and sec2 keep their values, so polling resumes
        // in the same phase.
        Dialog dialogSDT=new Dialog(this, R.style.DialogThemeOld);
        dialogSDT.setCancelable(false);
        dialogSDT.setContentView(View.inflate(this, R.layout.dialog_title, null));
        Window window5 = dialogSDT.getWindow();
        window5.setGravity(Gravity.CENTER);
        window5.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Button btn_ald_yes5 = (Button) window5.findViewById(R.id.btn_ald_yes5);
        Button btn_ald_no5 = (Button) window5.findViewById(R.id.btn_ald_no5);
        TextView tv_ald_one5 = (TextView) window5.findViewById(R.id.tv_ald_one5);
        LinearLayout ll_ald_why=window5.findViewById(R.id.ll_ald_why);
        LinearLayout ll_ald_why2=window5.findViewById(R.id.ll_ald_why2);
        ll_ald_why.setVisibility(View.GONE);ll_ald_why2.setVisibility(View.GONE);
        tv_ald_one5.setText("网络异常，数据加载失败！");
        btn_ald_no5.setText("退出"); btn_ald_no5.setTextColor(0xFF2E2E2E);
        btn_ald_yes5.setText("刷新重试");
        btn_ald_no5.setVisibility(View.VISIBLE);
        btn_ald_yes5.setVisibility(View.VISIBLE);
        btn_ald_no5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSDT.dismiss();
                loadSec=0;
                finish();
            }
        });
        btn_ald_yes5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DesbuttonOnclick.isFastDoubleClick()){ //防止暴力连续点击
                    return;
                }
                dialogSDT.dismiss();
                loadding1.show();
                loadSec=0;
                loadHandler.postDelayed(loadRun, 0);
            }
        });
        dialogSDT.show();
    }
    //显示view---------------------------------------------------------------------------------------------------------------
    private void showView(int i) {
        // Refreshes the days and grade for spinner position i. Index i must be valid in
        // childTableList, and the empty-list guard covers only the first check. The days value is
        // capped again by the spinner's poll.
        if(childTableList!=null && childTableList.size()>0){
            String time=childTableList.get(i).getRegtime();
            if(time!=null){
                pcm_tv_days.setText(""+dtUtils.getDayNumberToNow(time.split(" ")[0]));
            }
            String uniqueCode=childTableList.get(i).getIdentificationCode();
            String grade=childTableList.get(i).getGrade();
            if(grade!=null){
                xuesheng_nianji.setText(grade);
            }
        }
    }
    /**
     * Leaves the screen. When jishu is non-zero, meaning an unbind or a member centre return of 2
     * has happened, result 2 is set first so the caller can tell something changed.
     */
    private void fanhui() {
        if(jishu!=0){
            Intent intent = new Intent();
            setResult(2, intent);
            finish();
        }else{
            finish();
        }
    }
    /**
     * Back goes through fanhui so the result code is set. All keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                fanhui();
                break;
        }
        return false;
    }
    /**
     * Contacts opens even without a bound child and passes childrenId, which may be 0. Points
     * detail and wishes need a child. Points detail passes the current list size and is started
     * for result 576 so the total can be reread.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.user_fanhui:
                fanhui();
                break;
            case R.id.lianxiren:
                if(DesbuttonOnclick.isFastDoubleClick()){ //防止暴力连续点击
                    return;
                }
                Intent intent1 = new Intent(this, AddContactsActivity.class);
                intent1.putExtra("childId",childrenId);
                startActivity(intent1);
                break;
            case R.id.haizi_xuefen_detailed:
                if(DesbuttonOnclick.isFastDoubleClick()){ //防止暴力连续点击
                    return;
                }
                if(childrenId==0){
                    MyToast.show3sDialog2("暂无绑定", this, 1);
                    return;
                }
                Intent intent2 = new Intent(this, ParentChildIntegralDetailedActivity.class);
                intent2.putExtra("childrenID2",childrenId);
                intent2.putExtra("list",integrallist.size());
                startActivityForResult(intent2,576);
                break;
            case R.id.parent_user_log_out:
                if(DesbuttonOnclick.isFastDoubleClick()){ //防止暴力连续点击
                    return;
                }
                if(childrenId==0 || jzid==0){
                    MyToast.show3sDialog2("暂无绑定",this,1);
                    return;
                }
                showMyDialog();
                break;
            case R.id.xuesheng_wish:
                if(DesbuttonOnclick.isFastDoubleClick()){ //防止暴力连续点击
                    return;
                }
                if(childrenId==0){
                    MyToast.show3sDialog2("暂无绑定", this, 1);
                    return;
                }
                Intent intent3 = new Intent(this, ParentChildrenWishManagerActivity.class);
                intent3.putExtra("childId",childrenId);
                intent3.putExtra("nickName",childName);
                startActivity(intent3);
                break;
        }
    }
    /**
     * 576: rereads "jifen" from the "data" preferences, keeping the current total if the key is
     * missing. 9966: member centre result 2 counts as a change and closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case (576) : {
                jifen = sp.getInt("jifen", jifen);
                haizi_xuefen.setText("" + jifen);
                break;
            }
            case (9966) : {
                if(resultCode == 2){
                    jishu++;
                    fanhui();
                }
                break;
            }
            default:
                break;
        }
    }
    /**
     * Number of changes made while this screen is open. fanhui reports result 2 to the caller
     * whenever it is non-zero.
     */
    int jishu=0;
    //解绑对话框
    private void showMyDialog() {
        // Unbind confirmation. Confirming runs the whole unbind sequence and then reloads the
        // screen for whatever child is left.
        Dialog mMyDialog = new Dialog(this, R.style.diaoziweilan_dialog);
        mMyDialog.setContentView(View.inflate(this, R.layout.denglu_tk, null));
        Window dialogWindow = mMyDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        MyAutoSplitTextView dt_view2=(MyAutoSplitTextView) mMyDialog.findViewById(R.id.dt_view2);
        dt_view2.setText("解除绑定后孩子设备将不受管控，确定解绑吗？");
        Button quxiao =(Button) mMyDialog.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });
        Button queren =(Button) mMyDialog.findViewById(R.id.queren);
        queren.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Writes "null" over the patriarch cache. It has no comma, so later reads treat
                // the cache as absent.
                fcu.setCache("null",ParentChildManagementActivity.this,hm+"patriarch.txt",0);
                mMyDialog.dismiss();
                //检查后台服务是否存活
                boolean isRunning = isServiceRunning(ParentChildManagementActivity.this, "com.example.appmessge.MyService2");
                Intent intent = new Intent(ParentChildManagementActivity.this, MyService2.class);
                if(isRunning){
                    stopService(intent);
                }
                startService(intent);

                boolean isRunning2 = isServiceRunning(ParentChildManagementActivity.this, "com.example.appmessge.UpdService");
                Intent intent2 = new Intent(ParentChildManagementActivity.this, UpdService.class);
                if(isRunning2){
                    stopService(intent2);
                }
                startService(intent2);
                // Before unbinding, a paused child gets memberOrder 2 and a child with the icon
                // disabled gets myInclusive 0. Both are sent without toasts, so those per-child
                // switches return to their defaults.
                SharedPreferences childSp=getSharedPreferences(childrenId + "tableUpdate",MODE_PRIVATE);
                if(!childSp.getBoolean("chutManager",true)){
                    upDateTableById(childrenId,"memberOrder",2,0);
                }if(!childSp.getBoolean("iconEnable",true)){
                    upDateTableById(childrenId,"myInclusive",0,0);
                }
                // Clears this child's three rule keys in the "data" preferences by setting them to
                // "null".
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(childrenId + "setExtendRule","null");
                editor.putString(childrenId + "setStudyRule","null");
                editor.putString(childrenId + "setFocusRule","null");
                editor.commit();
                // Order matters: power reset, jishu++, binding id cleared (joined), isBind flag,
                // then the unbound time written (joined). All of these use the old childrenId
                // before it is reassigned below.
                updatePower(0,childrenId);  //更新支付标志
                jishu++;
                xiugaiBindingID(0,childrenId); //修改绑定状态
                upDateTableById(childrenId,"isBind",1,0); //修改绑定状态tableUpdate
                xiugaiDindingUnboundTime(jzid,childrenId,dtUtils.getDateTime(0));//修改绑定时间表中绑定时间
                //重新加载select
                if(childTableList!=null && childTableList.size()>=2){
                    if(childrenId==childTableList.get(0).getId()){
                        childrenId=childTableList.get(1).getId();
                    }else if(childrenId==childTableList.get(1).getId()){
                        childrenId=childTableList.get(0).getId();
                    }
                }
                if(childTableList!=null && childTableList.size()==1){
                    childrenId=0;
                }
                xiugaiParentBindingId(jzid,childrenId); //修改
                //--------------------------------------------------数据加载----------------------------------------------------
                isLoad1=0;isLoad2=0;isLoad3=0;isLoad4=0;isLoad5=0;isLoad6=0;loadSec=0;allTimeControl.clear();superVisions.clear();allTimingLock.clear();allTemporaryLock.clear();integrallist.clear();
                load_text2.setText("解绑成功！数据更新中...");
                childTableList.clear();
                loadding1.show();
                selectchildTableList(jzid);
                final int[] sec2 = {0};
                loadHandler=new Handler();
                loadRun=new Runnable(){
                    @Override
                    public void run(){
                        if(isLoad1==1){
                            if(sec2[0] ==0){
                                // The patriarch comes from a jzid-keyed cache. If that cache is
                                // missing or out of date (checked with cacheIsOutDate with
                                // argument 1), selParentInfoById refetches it and sets isLoad2
                                // when done.
                                String s=fcu.getCache(ParentChildManagementActivity.this,jzid + "selPatriarch.txt");
                                if(s !=null && s.indexOf(",")>=0){  //已经存有相关缓存
                                    if(fcu.cacheIsOutDate(1, jzid + "selPatriarch.txt",ParentChildManagementActivity.this)){
                                        selParentInfoById(jzid);
                                    }else{
                                        selPatriarch=fcu.getPatriachs(s);
                                        isLoad2=1;
                                    }
                                }else{
                                    selParentInfoById(jzid);
                                }
                                // The button label and checkbox are reset from the newly chosen
                                // child's preferences.
                                SharedPreferences childSp=getSharedPreferences(childrenId + "tableUpdate",MODE_PRIVATE);
                                if(childSp.getBoolean("chutManager",true)){
                                    pcmChutManager.setText("暂停管控");
                                }else{
                                    pcmChutManager.setText("继续管控");
                                }
                                if(!childSp.getBoolean("iconEnable",true)){
                                    pcm_enable_icon.setChecked(true);
                                }else{
                                    pcm_enable_icon.setChecked(false);
                                }
                                // One joined call that loads apps, rules, points and both lock
                                // lists from a single response and sets isLoad3 to isLoad7.
                                childManageChange(childrenId);
                                sec2[0] =1;
                                if(loadSec<10){
                                    loadSec++;
                                    loadHandler.postDelayed(this, 1000);
                                }else{
                                    loadding1.dismiss();
                                    showDialogTips();
                                }
                            }else if(isLoad2==1 && isLoad3==1 && isLoad4==1 && isLoad5==1 && isLoad6==1 && isLoad7==1){
                                if(childTableList==null || childTableList.size()<=0){
                                    loadding1.dismiss();
                                    pcm2_ll_all.setVisibility(View.VISIBLE);
                                    ym2.setVisibility(View.VISIBLE);
                                    ym1.setVisibility(View.GONE);
                                    childrenId = 0;
                                    haizi_xuefen.setText("0");
                                    xuesheng_nianji.setText("");
                                    stringList.clear();
                                    stringList.add("暂无绑定");
                                    pcmChutManager.setText("暂停管控");
                                    pcm_enable_icon.setChecked(false);
                                    return;
                                }else{
                                    pcm2_ll_all.setVisibility(View.VISIBLE);
                                    ym1.setVisibility(View.VISIBLE);
                                    ym2.setVisibility(View.GONE);
                                }
                                loadding1.dismiss();
                                String time=childTableList.get(0).getRegtime();
                                if(time!=null){
                                    pcm_tv_days.setText("" + dtUtils.getDayNumberToNow(time.split(" ")[0]));
                                }
                                // The same swap as in onCreate puts the new current child at index
                                // 0. No listener is set here; the one from the earlier load stays
                                // on the spinner.
                                if(childTableList.size()>1 && childrenId!=childTableList.get(0).getId()){
                                    ChildTable childTable=childTableList.get(0);
                                    childTableList.set(0,childTableList.get(1));
                                    childTableList.set(1,childTable);
                                }
                                String uniqueCode=childTableList.get(0).getIdentificationCode();
                                String grade=childTableList.get(0).getGrade();
                                if(grade!=null){
                                    xuesheng_nianji.setText(grade);
                                }
                                stringList.clear();
                                for (int i = 0; i < childTableList.size(); i++) {
                                    stringList.add(childTableList.get(i).getNickname());
                                }
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(ParentChildManagementActivity.this, R.layout.item_spinner_s2, stringList);
                                adapter.setDropDownViewResource(R.layout.item_spinner2);
                                grade_select.setAdapter(adapter);
                                pcm2_ll_all.setVisibility(View.VISIBLE);
                                ym1.setVisibility(View.VISIBLE);
                                ym2.setVisibility(View.GONE);
                                loadding1.dismiss();
                                // The day count, statistics and points below repeat onCreate's
                                // calculation on the reloaded lists.
                                time=selPatriarch.getInsertTime();
                                if(time!=null){
                                    int days=Integer.parseInt(pcm_tv_days.getText().toString());
                                    int tiDay=dtUtils.getDayNumberToNow(time.split(" ")[0]);
                                    if(days>tiDay){
                                        pcm_tv_days.setText(""+tiDay);
                                    }else{
                                        pcm_tv_days.setText(""+days);
                                    }
                                }else{
                                    pcm_tv_days.setText("0");
                                }
                                int all=superVisions.size(),free=0,ban=0,limit=0,study=0;
                                for(SuperVision superVision:superVisions){
                                    if(superVision.getAppState().contains("自由")){
                                        free++;
                                    }
                                    if(superVision.getAppState().contains("限时")){
                                        limit++;
                                    }
                                    if(superVision.getAppState().contains("禁用")){
                                        ban++;
                                    }
                                    if(superVision.getAppState().contains("学习")){
                                        study++;
                                    }
                                }
                                pcm_tv_studyApp.setText(""+study);
                                pcm_tv_allApp.setText("" + all);
                                pcm_tv_banApp.setText("" + ban);
                                pcm_tv_limitApp.setText("" + limit);
                                pcm_tv_freeApp.setText("" + free);
                                int study_=0,focus_=0,extend_=0;
                                int h,m;
                                for(TimeControl timeControl:allTimeControl){
                                    if(timeControl.getUploadTime()==null){ //没有数据可用
                                        continue;
                                    }
                                    int duration=0;
                                    if(timeControl.getType().equals("学习")){ //学习
                                        String st=timeControl.getStartEndTime().split("-")[0];
                                        String et=timeControl.getStartEndTime().split("-")[1];
                                        int st_h=Integer.parseInt(st.split(":")[0]);
                                        int st_m=Integer.parseInt(st.split(":")[1]);
                                        int et_h=Integer.parseInt(et.split(":")[0]);
                                        int et_m=Integer.parseInt(et.split(":")[1]);
                                        duration=(et_h-st_h)*60+(et_m-st_m);
                                    }else if(timeControl.getType().indexOf("目标")>=0){//目标
                                        String target=timeControl.getStartEndTime().split("-")[0];
                                        h=Integer.parseInt(target.split(":")[0]);
                                        m=Integer.parseInt(target.split(":")[1]);
                                        duration=h*60+m;
                                    }else if(timeControl.getType().indexOf("每周")>=0){ //每周
                                        String st=timeControl.getStartEndTime().split("-")[0];
                                        h=Integer.parseInt(st.split(":")[0]);
                                        m=Integer.parseInt(st.split(":")[1]);
                                        duration=h*60+m;
                                    }else if(timeControl.getType().indexOf("每天")>=0){ //每天
                                        String st=timeControl.getStartEndTime().split("-")[0];
                                        String et=timeControl.getStartEndTime().split("-")[1];
                                        int st_h=Integer.parseInt(st.split(":")[0]);
                                        int st_m=Integer.parseInt(st.split(":")[1]);
                                        int et_h=Integer.parseInt(et.split(":")[0]);
                                        int et_m=Integer.parseInt(et.split(":")[1]);
                                        duration=(et_h-st_h)*60+(et_m-st_m);
                                    }else if(timeControl.getType().equals("激励")){ //激励
                                        String extend=timeControl.getStartEndTime();
                                        duration=Integer.parseInt(extend);
                                    }
                                    if(duration>0){
                                        if(timeControl.getType().equals("学习")){
                                            study_+=duration;
                                        }else if(timeControl.getType().indexOf("-")>=0){
                                            focus_+=duration;
                                        }else if(timeControl.getType().equals("激励")){
                                            extend_+=duration;
                                        }
                                    }
                                }
                                pcm_tv_studyTime.setText(""+String.format("%.2f",(double)study_/60));
                                pcm_tv_focusTime.setText(""+String.format("%.2f",(double)focus_/60));
                                pcm_tv_extendTime.setText(""+String.format("%.2f",(double)extend_/60));
                                int lock_=0;
                                for(TimingLock timingLock:allTimingLock){
                                    if(timingLock.getLstatu()==2){  //2：成功
                                        lock_+=timingLock.getLockscreenduration();
                                    }
                                }
                                for (TemporaryLock temporaryLock:allTemporaryLock){
                                    if(temporaryLock.getLstatu()==2){  //2：成功
                                        lock_+=temporaryLock.getLockscreenduration();
                                    }
                                }
                                pcm_tv_lockTime.setText(""+String.format("%.2f",(double)lock_/60));
                                int i=0;
                                for(IntegralDetails r:integrallist){
                                    i+=r.getNumber();
                                }
                                jifen=i;
                                haizi_xuefen.setText("" + i);
                            }else{
                                if(loadSec<10){
                                    loadSec++;
                                    loadHandler.postDelayed(this, 1000);
                                }else{
                                    loadding1.dismiss();
                                    showDialogTips();
                                }
                            }
                        }else{
                            if(loadSec<10){
                                loadSec++;
                                loadHandler.postDelayed(this, 1000);
                            }else{
                                loadding1.dismiss();
                                showDialogTips();
                            }
                        }
                    }
                };
                loadHandler.postDelayed(loadRun, 1000);
                //----------------------------------------------------------------------------------------------------------------------
            }
        });
        mMyDialog.show();
    }
    /**
     * True when a running service's class name equals className exactly. It checks at most 30
     * entries from ActivityManager.getRunningServices and returns false on an empty list.
     */
    public static boolean isServiceRunning(Context mContext,String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(30);
        if (!(serviceList.size()>0)) {
            return false;
        }
        for (int i=0; i<serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Spinner listener. Selecting a child makes it current, refreshes its switches, reloads its
     * data and polls until ready.
     */
    abstract class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener{
        /**
         * showView runs first, then childrenId and childName take the chosen entry, and the button
         * and checkbox follow that child's "tableUpdate" preferences.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            showView(position);
            if(childTableList!=null && childTableList.size()>0){
                childrenId=childTableList.get(position).getId();
                childName=childTableList.get(position).getNickname();
                SharedPreferences childSp=getSharedPreferences(childrenId + "tableUpdate",MODE_PRIVATE);
                if(childSp.getBoolean("chutManager",true)){
                    pcmChutManager.setText("暂停管控");
                }else{
                    pcmChutManager.setText("继续管控");
                }
                if(!childSp.getBoolean("iconEnable",true)){
                    pcm_enable_icon.setChecked(true);
                }else{
                    pcm_enable_icon.setChecked(false);
                }
                //--------------------------------------------------数据加载----------------------------------------------------
                integrallist.clear();superVisions.clear();allTimeControl.clear();allTimingLock.clear();allTemporaryLock.clear();
                isLoad2=0;isLoad3=0;isLoad4=0;isLoad5=0;isLoad6=0;loadSec=0;
                String s= fcu.getCache(ParentChildManagementActivity.this,hm + "patriarch.txt");  //判断数据来源
                if(s!=null && s.contains(",")){  //已经存有相关缓存
                    selPatriarch=fcu.getPatriachs(s);
                }
                isLoad2=1;
                // childManageChange joins and sets isLoad3 to isLoad7 before the poll starts, so
                // the first poll usually finds every flag set.
                childManageChange(childrenId);
                // For a child other than the startup one, wishes and points are refreshed into
                // their caches and contacts are reloaded. selectIntegralByid may replace
                // integrallist after childManageChange has filled it.
                if(childrenId!=indexChildId){
                    selectWishByid(childrenId);
                    selectIntegralByid(childrenId);
                }
                if(childrenId!=indexChildId){ //当前选择不是开机时选择项目
                    selAllContact(childrenId,parentID);
                }
                loadHandler=new Handler();
                loadRun=new Runnable(){
                    @Override
                    public void run(){
                        // Same statistics calculation as the initial load. Here the day label
                        // keeps whatever showView wrote, and that value is capped by the
                        // patriarch's days.
                        if(isLoad2==1 && isLoad3==1 && isLoad4==1 && isLoad5==1 && isLoad6==1 && isLoad7==1){
                            String time=selPatriarch.getInsertTime();
                            if(time!=null){
                                int days=Integer.parseInt(pcm_tv_days.getText().toString());
                                int tiDay=dtUtils.getDayNumberToNow(time.split(" ")[0]);
                                if(days>tiDay){
                                    pcm_tv_days.setText(""+tiDay);
                                }else{
                                    pcm_tv_days.setText(""+days);
                                }
                            }else{
                                pcm_tv_days.setText("0");
                            }
                            int all=superVisions.size(),free=0,ban=0,limit=0,study=0;
                            for(SuperVision superVision:superVisions){
                                if(superVision.getAppState().contains("自由")){
                                    free++;
                                }
                                if(superVision.getAppState().contains("限时")){
                                    limit++;
                                }
                                if(superVision.getAppState().contains("禁用")){
                                    ban++;
                                }
                                if(superVision.getAppState().contains("学习")){
                                    study++;
                                }
                            }
                            pcm_tv_studyApp.setText(""+study);
                            pcm_tv_allApp.setText("" + all);
                            pcm_tv_banApp.setText("" + ban);
                            pcm_tv_limitApp.setText("" + limit);
                            pcm_tv_freeApp.setText("" + free);
                            int study_=0,focus_=0,extend_=0;
                            int h,m;
                            for(TimeControl timeControl:allTimeControl){
                                if(timeControl.getUploadTime()==null){ //没有数据可用
                                    continue;
                                }
                                int duration=0;
                                if(timeControl.getType().equals("学习")){ //学习
                                    String st=timeControl.getStartEndTime().split("-")[0];
                                    String et=timeControl.getStartEndTime().split("-")[1];
                                    int st_h=Integer.parseInt(st.split(":")[0]);
                                    int st_m=Integer.parseInt(st.split(":")[1]);
                                    int et_h=Integer.parseInt(et.split(":")[0]);
                                    int et_m=Integer.parseInt(et.split(":")[1]);
                                    duration=(et_h-st_h)*60+(et_m-st_m);
                                }else if(timeControl.getType().indexOf("目标")>=0){//目标
                                    String target=timeControl.getStartEndTime().split("-")[0];
                                    h=Integer.parseInt(target.split(":")[0]);
                                    m=Integer.parseInt(target.split(":")[1]);
                                    duration=h*60+m;
                                }else if(timeControl.getType().indexOf("每周")>=0){ //每周
                                    String st=timeControl.getStartEndTime().split("-")[0];
                                    h=Integer.parseInt(st.split(":")[0]);
                                    m=Integer.parseInt(st.split(":")[1]);
                                    duration=h*60+m;
                                }else if(timeControl.getType().indexOf("每天")>=0){ //每天
                                    String st=timeControl.getStartEndTime().split("-")[0];
                                    String et=timeControl.getStartEndTime().split("-")[1];
                                    int st_h=Integer.parseInt(st.split(":")[0]);
                                    int st_m=Integer.parseInt(st.split(":")[1]);
                                    int et_h=Integer.parseInt(et.split(":")[0]);
                                    int et_m=Integer.parseInt(et.split(":")[1]);
                                    duration=(et_h-st_h)*60+(et_m-st_m);
                                }else if(timeControl.getType().equals("激励")){ //激励
                                    String extend=timeControl.getStartEndTime();
                                    duration=Integer.parseInt(extend);
                                }
                                if(duration>0){
                                    if(timeControl.getType().equals("学习")){
                                        study_+=duration;
                                    }else if(timeControl.getType().indexOf("-")>=0){
                                        focus_+=duration;
                                    }else if(timeControl.getType().equals("激励")){
                                        extend_+=duration;
                                    }
                                }
                            }
                            pcm_tv_studyTime.setText(""+String.format("%.2f",(double)study_/60));
                            pcm_tv_focusTime.setText(""+String.format("%.2f",(double)focus_/60));
                            pcm_tv_extendTime.setText(""+String.format("%.2f",(double)extend_/60));
                            int lock_=0;
                            for(TimingLock timingLock:allTimingLock){
                                if(timingLock.getLstatu()==2){  //2：成功
                                    lock_+=timingLock.getLockscreenduration();
                                }
                            }
                            for (TemporaryLock temporaryLock:allTemporaryLock){
                                if(temporaryLock.getLstatu()==2){  //2：成功
                                    lock_+=temporaryLock.getLockscreenduration();
                                }
                            }
                            pcm_tv_lockTime.setText(""+String.format("%.2f",(double)lock_/60));
                            int i=0;
                            for(IntegralDetails r:integrallist){
                                i+=r.getNumber();
                            }
                            jifen=i;
                            haizi_xuefen.setText("" + i);
                            loadding1.dismiss();
                        }else{
                            // This poll waits 500 ms per try for up to 25 tries, about 12.5
                            // seconds, before the retry prompt.
                            if(loadSec<25){
                                loadSec++;
                                loadHandler.postDelayed(this, 500);
                            }else{
                                loadding1.dismiss();
                                showDialogTips();
                            }
                        }
                    }
                };
                loadHandler.postDelayed(loadRun, 0);
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    }
    //线程--------------------------------------------------------------------------------------------------------------------
    private void upDateTableById(int hzid, String updateTable, int tableFlag,int dialog) {
        // Sends a per-child switch (memberOrder or myInclusive, with a flag) on a new thread and
        // returns without waiting. The UI thread later updates preferences and the label; dialog 1
        // adds a success toast.
        DBThread t=new DBThread();
        t.setContext(this);
        t.setHzid(hzid);
        t.setUpdateTable(updateTable);
        t.setTableFlag(tableFlag);
        t.setDialog(dialog);
        t.upDateTableByIdT.start();
    }
    /**
     * Blocks until the record fetch ends, because the caller reads isPowerAll right after it
     * returns.
     */
    private void selOneNowele(int hzid) {
        DBThread t=new DBThread();
        t.setContext(this);
        t.setHzid(hzid);
        t.selOneNoweleT.start();
        try {
            t.selOneNoweleT.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Blocks until the code is loaded, because powerIsOver2 shows it right after.
     */
    private void selCode(int hzid) {
        DBThread t=new DBThread();
        t.setContext(this);
        t.setHzid(hzid);
        t.selCodeT.start();
        try {
            t.selCodeT.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts the timing lock fetch; the thread sets isLoad5 when done, whatever the result.
     */
    private void selAllTiming(int hzid) {
        DBThread t = new DBThread();
        t.setHzid(hzid);
        t.setContext(this);
        t.selAllTimingT.start();
    }
    /**
     * Starts the temporary lock fetch; the thread sets isLoad7 when done.
     */
    private void selAllTemporary(int hzid) {
        DBThread t = new DBThread();
        t.setHzid(hzid);
        t.setContext(this);
        t.selAllTemporaryT.start();
    }
    private void selAllBy(int hzid) {
        DBThread t = new DBThread();
        t.setContext(this);
        t.setHzid(hzid);
        t.selAllTimeT.start();
    }
    /**
     * Starts the patriarch fetch; the thread sets isLoad2 and caches a record that has a positive
     * id.
     */
    private void selParentInfoById(int jzid) {
        DBThread t = new DBThread();
        t.setContext(this);
        t.setJzid(jzid);
        t.selParentInfoByIdT.start();
    }
    /**
     * Starts the points fetch, which replaces integrallist, rewrites the cache and sets isLoad6.
     */
    private void selectIntegralByid(int hzid) {
        DBThread t = new DBThread();
        t.setHzid(hzid);
        t.setContext(this);
        t.selectIntegralByid.start();
    }
    /**
     * Starts the wish fetch. It only refreshes the file cache and sets no flag.
     */
    private void selectWishByid(int hzid) {
        DBThread t = new DBThread();
        t.setHzid(hzid);
        t.setContext(this);
        t.selectWishByid.start();
    }
    /**
     * Starts the contact fetch. It only rewrites the contact cache and sets no flag.
     */
    private void selAllContact(int hzid,int jzid) {
        DBThread t = new DBThread();
        t.setHzid(hzid);
        t.setJzid(jzid);
        t.setContext(this);
        t.selAllContactT.start();
    }
    /**
     * Joins so the lists and flags are in place before the caller goes on.
     */
    private void childManageChange(int hzid) {
        DBThread t = new DBThread();
        t.setContext(this);
        t.setHzid(hzid);
        t.childManageChangeT.start();
        try {
            t.childManageChangeT.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts the app list fetch; the thread sets isLoad3.
     */
    private void selAllByChildId(int hzid) {
        DBThread t = new DBThread();
        t.setContext(this);
        t.setHzid(hzid);
        t.selAllByChildIdT.start();
    }
    /**
     * Starts the child list fetch. Callers clear childTableList first because the thread appends,
     * and isLoad1 gates the poll.
     */
    private void selectchildTableList(int jzid) {
        DBThread t = new DBThread();
        t.setJzid(jzid);
        t.setContext(this);
        t.selectchildTableList.start();
    }
    /**
     * Joined so the unbound time is recorded before the binding is switched to the next child.
     */
    private void xiugaiDindingUnboundTime(int jzid,int hzid,String nowtime) {
        DBThread t = new DBThread();
        t.setJzid(jzid);
        t.setHzid(hzid);
        t.setNowtime(nowtime);
        t.setContext(this);
        t.xiugaiDindingUnboundTime.start();
        try {
            t.xiugaiDindingUnboundTime.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the power value for the child without waiting.
     */
    private void updatePower(int power,int hzid) {
        DBThread t = new DBThread();
        t.setContext(this);
        t.setHzid(hzid);
        t.setPower(power);
        t.updatePowerT.start();
    }
    /**
     * Joined so the child-side binding is cleared before the rest of the unbind sequence.
     */
    private void xiugaiBindingID(int jzid,int hzid) {
        DBThread t = new DBThread();
        t.setJzid(jzid);
        t.setHzid(hzid);
        t.setContext(this);
        t.xiugaiBindingID.start();
        try {
            t.xiugaiBindingID.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Joined so the parent's binding id is saved before the reload reads server data.
     */
    private void xiugaiParentBindingId(int jzid,int hzid) {
        DBThread t = new DBThread();
        t.setJzid(jzid);
        t.setHzid(hzid);
        t.setContext(this);
        t.xiugaiParentBindingId.start();
        try {
            t.xiugaiParentBindingId.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Holds parameters for one request. The field initialisers create a Thread per operation, but
     * callers start only one, and its run method reads hzid, jzid and the rest when it runs. So
     * setters must be called before start(), and since a Thread starts only once, each request
     * needs a new DBThread.
     */
    class DBThread{
        private Context context;
        private int hzid,jzid,power,tableFlag,dialog;
        private String updateTable;
        private String nowtime;

        public void setDialog(int dialog) { this.dialog = dialog; }
        public void setPower(int power) {
            this.power = power;
        }
        public void setUpdateTable(String updateTable) { this.updateTable = updateTable; }
        public void setTableFlag(int tableFlag) { this.tableFlag = tableFlag; }
        public void setHzid(int hzid) {
            this.hzid = hzid;
        }
        public void setJzid(int jzid) { this.jzid = jzid; }
        public void setContext(Context context) {
            this.context = context;
        }
        public void setNowtime(String nowtime) { this.nowtime = nowtime; }

        /**
         * Server answers are strings. null, "IOException" and "Not Find" count as failure and are
         * only logged. The flag is still set so the poll does not wait out its limit.
         */
        Thread  selAllTimingT=new Thread(new Runnable() {
            @Override
            public void run() {
                String s= LockRecordService.selAllTiming(hzid);
                if (s != null && !s.equals("IOException") && !s.equals("Not Find")){
                    allTimingLock = JSON.parseArray(s, TimingLock.class);
                }else{ Log.d("TAG", "error: 数据异常---selAllTiming"); }
                isLoad5=1;
            }
        });
        Thread  selAllTemporaryT=new Thread(new Runnable() {
            @Override
            public void run() {
                String s= LockRecordService.selAllTemporary(hzid);
                if (s != null && !s.equals("IOException") && !s.equals("Not Find")){
                    allTemporaryLock = JSON.parseArray(s, TemporaryLock.class);
                }else{ Log.d("TAG", "error: 数据异常---selAllTemporary"); }
                isLoad7=1;
            }
        });
        Thread selAllTimeT=new Thread(new Runnable() {
            @Override
            public void run() {
                List<TimeControl> timeControlList = new ArrayList<>();
                String s = TimeControlService.selAllTimeControl(hzid);
                if (s != null && !s.equals("IOException") && !s.equals("Not Find")){
                    List<TimeControl> tcs = JSON.parseArray(s, TimeControl.class);
                    if (tcs != null && tcs.size() > 0) {
                        allTimeControl = tcs;
                    }else{
                        allTimeControl.clear();
                    }
                }else{ Log.d("TAG", "error: 数据异常---selAllTimeControl"); }
                isLoad4=1;
            }
        });
        /**
         * selPatriarch gets whatever the service returns; only a record with a positive id is
         * written to the jzid-keyed cache.
         */
        Thread selParentInfoByIdT=new Thread(new Runnable() {
            @Override
            public void run() {
                selPatriarch= PatriarchService.selParentInfoById(jzid);
                if(selPatriarch != null && selPatriarch.getId() >0){
                    FileCacheUtil fcu2 = new FileCacheUtil();
                    fcu.setCache(fcu2.setStrings(selPatriarch),ParentChildManagementActivity.this,jzid + "selPatriarch.txt",0);
                }
                isLoad2=1;
            }
        });
        /**
         * Parses one ReturnDatePack holding five list strings. Each list is rebuilt with
         * FileCacheUtil only when its string contains a comma and is cleared otherwise. All five
         * flags are set even when the response is a failure string, which leaves the lists as the
         * caller cleared them.
         */
        private Thread childManageChangeT=new Thread(new Runnable() {
            @Override
            public void run() {
                String s = PatriarchService.childManageChange(hzid);
                if(s!=null && !s.equals("IOException") && !s.equals("Not Find")){
                    ReturnDatePack returnDatePack=JSON.parseObject(s,ReturnDatePack.class);
                    if(returnDatePack.getSuperVisionList()!=null && returnDatePack.getSuperVisionList().contains(",")){ //有效数据
                        superVisions=fcu.getSuperVisionLists(returnDatePack.getSuperVisionList());
                    }else{
                        superVisions.clear();
                    }
                    if(returnDatePack.getTimeControlList()!=null && returnDatePack.getTimeControlList().contains(",")){ //有效数据
                        allTimeControl =fcu.getTimeControlLists(returnDatePack.getTimeControlList());
                    }else{
                        allTimeControl.clear();
                    }
                    if(returnDatePack.getIntegralDetailsList()!=null && returnDatePack.getIntegralDetailsList().contains(",")){ //有效数据
                        integrallist=fcu.getIntegralDetailsLists(returnDatePack.getIntegralDetailsList());
                    }else{
                        integrallist.clear();
                    }
                    if(returnDatePack.getTimingLockList()!=null && returnDatePack.getTimingLockList().contains(",")){ //有效数据
                        allTimingLock=fcu.getTimingLockLists(returnDatePack.getTimingLockList());
                    }else{
                        allTimingLock.clear();
                    }
                    if(returnDatePack.getTemporaryLockList()!=null && returnDatePack.getTemporaryLockList().contains(",")){ //有效数据
                        allTemporaryLock=fcu.getTemporaryLockLists(returnDatePack.getTemporaryLockList());
                    }else{
                        allTemporaryLock.clear();
                    }
                }
                isLoad3=1;isLoad4=1;isLoad5=1;isLoad6=1;isLoad7=1;
            }
        });
        /**
         * Caches contacts as "<hzid>allContact.txt". An empty result writes "null", so cache
         * readers see no contacts.
         */
        Thread selAllContactT=new Thread(new Runnable() {
            @Override
            public void run() {
                List<Contact> list = new ArrayList<>();
                String s = ContactService.selAllContact(hzid, jzid);
                if (s != null && !s.equals("IOException") && !s.equals("Not Find")){
                    FileCacheUtil fcu2 = new FileCacheUtil();
                    list = JSON.parseArray(s, Contact.class);
                    if (list != null && list.size() > 0) {
                        fcu.setCache(fcu2.setStrings(list),ParentChildManagementActivity.this,hzid + "allContact.txt",0);
                    }else{
                        fcu.setCache("null",ParentChildManagementActivity.this,hzid + "allContact.txt",0);
                    }
                }else{ Log.d("TAG", "error: 数据异常---selAllContact"); }
            }
        });
        /**
         * Writes wishes to "<hzid>allWish.txt" only when the list is non-empty; an empty result
         * leaves the old cache as it is.
         */
        Thread selectWishByid=new Thread(new Runnable() {
            @Override
            public void run() {
                List<WishList> list = new ArrayList<>();
                String s = WishListService.selAllMemberOrder(hzid);
                if (s != null && !s.equals("IOException") && !s.equals("Not Find")){
                    list = JSON.parseArray(s, WishList.class);
                    if (list != null && list.size() > 0) {
                        FileCacheUtil fcu2 = new FileCacheUtil();
                        fcu.setCache(fcu2.setStrings(list),ParentChildManagementActivity.this,hzid+ "allWish.txt",0);
                    }
                }else{ Log.d("TAG", "error: 数据异常---selAllMemberOrder"); }
            }
        });
        /**
         * Replaces integrallist directly and mirrors it to "<hzid>integralList.txt", or writes
         * "null" when it is empty. That file is the one the first load phase reads.
         */
        Thread selectIntegralByid=new Thread(new Runnable() {
            @Override
            public void run() {
                String s=IntegralDetailsService.selAllIntegralDetails(hzid);
                if(s!=null && !s.equals("IOException") && !s.equals("Not Find")){
                    integrallist=JSON.parseArray(s,IntegralDetails.class);
                    if(integrallist != null && integrallist.size()>0){
                        FileCacheUtil fcu2=new FileCacheUtil();
                        fcu.setCache(fcu2.setStrings(integrallist),ParentChildManagementActivity.this,hzid+ "integralList.txt",0);
                    }else{
                        FileCacheUtil fcu2=new FileCacheUtil();
                        fcu.setCache("null",ParentChildManagementActivity.this,hzid+ "integralList.txt",0);
                    }
                }else{ Log.d("TAG", "error: 数据异常---selAllIntegralDetails"); }
                isLoad6=1;
            }
        });
        /**
         * Replaces superVisions with the parsed app list and sets isLoad3.
         */
        Thread selAllByChildIdT=new Thread(new Runnable() {
            @Override
            public void run() {
                String s=SuperVisionService.selAllAppInfo(hzid);
                if(s!=null && !s.equals("IOException") && !s.equals("Not Find")){
                    superVisions=JSON.parseArray(s,SuperVision.class);
                }else{ Log.d("TAG", "error: 数据异常---selAllAppInfo"); }
                isLoad3=1;
            }
        });
        /**
         * Calls the service off the UI thread, then updates preferences and the label on it.
         * memberOrder flag 1 stores chutManager false with the "resume" label, and any other flag
         * stores true with "pause". myInclusive 1 stores iconEnable false, otherwise true. The
         * checkbox itself is left to the caller.
         */
        Thread upDateTableByIdT=new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences childSp=getSharedPreferences(hzid + "tableUpdate",MODE_PRIVATE);
                TableUpdateService.updTableUpdateFlag(hzid,updateTable,tableFlag);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(updateTable.equals("memberOrder")){
                            if(tableFlag==1){
                                SharedPreferences.Editor editor = childSp.edit();
                                editor.putBoolean("chutManager",false);
                                editor.commit();
                                pcmChutManager.setText("继续管控");
                            }else{
                                SharedPreferences.Editor editor = childSp.edit();
                                editor.putBoolean("chutManager",true);
                                editor.commit();
                                pcmChutManager.setText("暂停管控");
                            }
                        }else if(updateTable.equals("myInclusive")){
                            if(tableFlag==1){
                                SharedPreferences.Editor editor = childSp.edit();
                                editor.putBoolean("iconEnable",false);
                                editor.commit();
                            }else{
                                SharedPreferences.Editor editor = childSp.edit();
                                editor.putBoolean("iconEnable",true);
                                editor.commit();
                            }
                        }
                        if(dialog==1){
                            MyToast.show3sDialog3("操作成功！",ParentChildManagementActivity.this,1);
                        }
                    }
                });
            }
        });
        /**
         * Appends every parsed child to childTableList and always sets isLoad1. A failed call
         * therefore gives an empty list, which the poll shows as the unbound page.
         */
        Thread selectchildTableList=new Thread(new Runnable() {
            @Override
            public void run() {
                List<ChildTable> soap = new ArrayList<>();
                String s = ChildTableService.selChildInfoByParentId(jzid);
                if (s != null && !s.equals("IOException") && !s.equals("Not Find")){
                    soap = JSON.parseArray(s, ChildTable.class);
                    for(ChildTable e:soap){
                        childTableList.add(e);
                    }
                }else{ Log.d("TAG", "error: 数据异常---selChildInfoByParentId"); }
                isLoad1=1;
            }
        });
        Thread updatePowerT=new Thread(new Runnable() {
            @Override
            public void run() {
                ChildTableService.updPowerById(power,hzid);
            }
        });
        /**
         * Without a network it shows a toast on the UI thread and returns before the binding
         * update.
         */
        Thread xiugaiBindingID=new Thread(new Runnable() {
            @Override
            public void run() {
                if(!NetWorkUtils.isNetworkConnected(context)){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",context,3);
                        }
                    });
                    return;
                }
                ChildTableService.updBindIdById(jzid,hzid);
            }
        });
        /**
         * Updates the unbound time only when a binding record id is found; 0 means none was found
         * and nothing is written.
         */
        Thread xiugaiDindingUnboundTime=new Thread(new Runnable() {
            @Override
            public void run() {
                int bindRecordId=PatriarchService.selBindRecordId(jzid,hzid);
                if(bindRecordId!=0){
                    //通过id修改对应数据
                    int updateRow = PatriarchService.updBindTimeById(nowtime, bindRecordId);
                }
            }
        });
        Thread xiugaiParentBindingId=new Thread(new Runnable() {
            @Override
            public void run() {
                int updateRow = PatriarchService.updChildByParentId(hzid, jzid);
            }
        });
        //任务表
        Thread selOneNoweleT=new Thread(new Runnable() {
            @Override
            public void run() {
                noweleList.clear();
                Nowele nowele=new Nowele();
                FileCacheUtil fcu=new FileCacheUtil();
                nowele= NoweleService.selNoweleById(hzid);
                if(nowele!=null &&nowele.getId()>0){
                    noweleList.add(nowele);
                    if(noweleList.size()>0){
                        fcu.setCache(fcu.setStrings(noweleList),ParentChildManagementActivity.this,hzid + "noweleList.txt",0);
                    }
                }
                if(noweleList!=null &&noweleList.size()>0){
                    if(dtUtils.getSSNumberToNow(noweleList.get(noweleList.size()-1).getUpdateTime())>23){ //失效
                        isPowerAll=2;
                    }else{
                        isPowerAll=0;
                    }
                }
            }
        });
        /**
         * Stores the child's code for powerIsOver2. It is read only after selCode's join.
         */
        Thread selCodeT=new Thread(new Runnable() {
            @Override
            public void run() {
                code=ChildManagerService.selCode(hzid);
            }
        });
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
     * Closes MyToast's dialogs and removes any pending poll, so loadRun cannot touch views after
     * the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyToast.dialogDissMiss();
        if(loadHandler!=null){
            loadHandler.removeCallbacks(loadRun);
        }
    }
}
