/*
 * Lets a parent set how long the bound child's device may be used on each weekday, and pick which
 * apps stay usable while that limit is on; it also holds a QR-scan flow that binds a child device
 * or takes one over. onCreate reads the parent and child records from file caches and wires the
 * controls. It then fills three app lists (自由, 限时 and 设备限时可用), either from per-app cache files or
 * from DBThread workers, and polls the isLoad flags once a second before drawing the screen. Each
 * app move in the handlers goes to the server through a DBThread, is written back to the app's own
 * cache file and to the "=-="-joined index files, and is followed by upDateTableById, which bumps
 * the child's update flag. The weekday editor keeps its values in dialog-local arrays and saves by
 * deleting and then re-adding the AppLimitType record, with the add started only after the delete
 * returns. The binding flow waits on its own poll, loadRun2, and ends in fanhui, which hands jishu
 * back as the result code.
 */
package com.example.appmessge.bean.applicationControl.parent;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.alibaba.fastjson.JSON;
import com.example.appmessge.MyService2;
import com.example.appmessge.R;
import com.example.appmessge.UpdService;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.erweima.EncodingUtils;
import com.example.appmessge.Utils.erweima.QrCodeActivity;
import com.example.appmessge.Utils.myTextView.MyAutoSplitTextView;
import com.example.appmessge.Utils.myTextView.PreventInjection;
import com.example.appmessge.Utils.textDetection.SensitiveWord;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.bean.member.MemberCenterActivity;
import com.example.appmessge.entity.AppLimitType;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.Message;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.SuperVision;
import com.example.appmessge.entity.TableUpdate;
import com.example.appmessge.service.AppLimitTypeService;
import com.example.appmessge.service.AppUseTimeService;
import com.example.appmessge.service.ChildTableService;
import com.example.appmessge.service.MessageService;
import com.example.appmessge.service.PatriarchService;
import com.example.appmessge.service.SuperVisionService;
import com.example.appmessge.service.TableUpdateService;
import com.example.appmessge.shijian_kongjian.PickerView;
import com.githang.statusbar.StatusBarCompat;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

// Screen where the parent sets the device time limit of the bound child's phone
/**
 * Activity that hosts the editor for how long the device may be used on each weekday. The editor's
 * working values live in local arrays captured by its listeners, not in fields.
 *
 * Activity state shared with the worker threads below. Each worker fills fields here and then sets
 * one isLoadN flag to 1 to signal that it has finished.
 */
public class AppPhoneActivity extends Activity{

    private LinearLayout aapLlReturn;
    private TextView aapTvTitle;
    private LinearLayout aapLlLimitLine;
    /**
     * Shows either the per-day summary built from the saved AppLimitType, such as "周一可用1小时;", or
     * the prompt text when no day contributed or the limit is off; it is written by onCreate's
     * poll, the switch-off path and addAppLimitTypeT.
     */
    private TextView aapTvLimitState;
    /**
     * Its checked state mirrors whether the device limit is on. The click handler unchecks it at
     * once, and only a successful editor save or the load poll finding limitApp true checks it
     * again.
     */
    private CheckBox aapCbLimit2;
    /**
     * Used as a tap target: its click handler opens the search dialog for adding 自由 apps, and
     * refuses while aapCbLimit2 is unchecked.
     */
    private EditText aapEtSelect;
    /**
     * Shows the 设备限时可用 apps; every adapter set on it is built from allTypeAppLimitFree, so a
     * tapped position indexes that list.
     */
    private ListView aapLvSelApp;
    /**
     * Placeholder shown in place of aapLvSelApp when allTypeAppLimitFree is empty or no child is
     * bound.
     */
    private LinearLayout aapLlNone;
    /**
     * Shows the size of allTypeAppLimitFree in parentheses, for example "(3)", and "(0)" when the
     * list is empty or no child is bound.
     */
    private TextView aapTvSelNumber;
    //填写备注名有多少位的提示
    //字数
    TextView textsize_bd;

    /**
     * Supplies the timestamps for saved records, messages and usage deletions, and decodes app
     * icons for the list rows.
     */
    private DateTransUtils dtUtil = new DateTransUtils();
    //网络请求
    NetWorkUtils netWorkUtils = new NetWorkUtils();

    /**
     * Holds the value read from the "dianhuahaoma" preference. It prefixes the parent cache file
     * name, both here and when xiugaiParentBindingId rewrites that file.
     */
    private String hm = null;

    //当前绑定的孩子id
    /**
     * sqlChildId 0 means no child is bound. Every click handler checks it before doing anything,
     * and onCreate shows the empty state without loading any app list when it is 0.
     *
     * Names the cache file read by the editor and is written into the saved record, so it must
     * hold the right child before the editor opens.
     */
    int sqlChildId = 0;
    //当前登录的家长id
    int sqlParentId = 0;

    boolean isBack = false;
    //孩子id
    private int childId = 0;
    //登录角色  6.外婆 5.外公 4.奶奶  3.爷爷  2.妈妈 1.爸爸
    private int parentRole = 0;

    /**
     * Membership code copied from the cached parent record. Each click handler's gate reads it
     * together with isNewUser: for isNewUser 0, -1 gives dialog type 1, 1 gives type 5, and any
     * other value gives type 3.
     */
    private int isMembers = 0;
    //是否换绑
    private int isNewUser = 0;

    //加载框
    //加载失败提示弹窗
    Dialog loadding1;
    private String TAG = "输出";

    //加载失败提示弹窗 延时加载
    Handler loadHandler = null;
    /**
     * loadHandler and loadRun are kept in fields so that showDialogTips can re-post the same poll
     * after a failure, and onDestroy can cancel a pending check.
     */
    Runnable loadRun = null;
    //加载轮询
    //加载失败提示弹窗 延时加载2
    Handler loadHandler2 = null;
    //加载轮询
    Runnable loadRun2 = null;
    //加载标记
    //加载计数
    //查找文件标记
    /**
     * isLoad1, isLoad11 and isLoad111 become 1 when the free, limit and limit-free lists are
     * rebuilt from cache in onCreate. The poll in onCreate builds the screen only when these three
     * and isLoad2 and isLoad5 are all 1. isLoad2 is reset but never set in this method. loadSec counts poll
     * retries and stops at 20.
     *
     * Each flag stays 0 until its thread's run ends. isLoad2 belongs to selAllByChildIdT2, isLoad3
     * to chaxunBindingId, isLoad4 to chaxunParentRole and isLoad5 to selTableUpdateByChildIdT.
     */
    int isLoad1 = 0,isLoad11 = 0,isLoad111 = 0,isLoad2 = 0,isLoad3 = 0,isLoad4 = 0,isLoad5 = 0,loadSec = 0;

    //刷新数据计数
    private int jishu = 0;

/**
 * Brand code set in onCreate to 1 through 6 from keywords in the child's device identification, or
 * left at 0; each selAppInfoByState query receives it as phoneNum.
 */
int childPhoneNum = 0;

    /**
     * These counters start at -1. The switch handlers change free and limit by one per moved app
     * and write them to the parent's preferences under childId + "free" and childId + "limit".
     *
     * -1 means not counted yet. Each count resets these to 0 before tallying.
     */
    int free = -1;
    /**
     * ban and study are counted only in selAllByChildIdT2 and stored under the child id plus "ban"
     * or "study"; no switch handler changes them.
     */
    int ban = -1;
    int limit = -1;
    int study = -1;

//所有类型应用信息List
    List<SuperVision> allTypeAppFree = new ArrayList<>();
    /**
     * Apps matching the 限时% pattern. When this list is nonempty, opening the editor first asks to
     * move every one of them back to 自由, and the list is cleared after the move.
     */
    List<SuperVision> allTypeAppLimit = new ArrayList<>();
    /**
     * Apps in the 设备限时可用 state, shown in the main list. The search dialog adds to it; item taps
     * and the switch-off path remove from it.
     */
    List<SuperVision> allTypeAppLimitFree = new ArrayList<>();
    /**
     * Full app list, replaced by selAllByChildIdT2; it is read only to count states into free,
     * limit, ban and study.
     */
    List<SuperVision> allApp = new ArrayList<>();

    //按绑定ID查询到的孩子
    List<ChildTable> childTableList = new ArrayList<>();
    //原家长下的孩子
    List<ChildTable> childTableList2 = new ArrayList<>();
    /**
     * Filled by selTableUpdateByChildIdT. Only the appLimitType value of its first row is used, to
     * set the limitApp preference.
     */
    List<TableUpdate> tableUpdateList = new ArrayList<>();

    /**
     * The weekday editor created by showAppLimitTypeSetting. Each call replaces this reference
     * with a new dialog, and onDestroy dismisses it if it is still showing.
     */
    Dialog dialog2 = null;

    //----------------------二维码--------------------//
    //是否打开了相机
    private boolean isOpee = false;

    /**
     * Loads the parent and child from file caches and wires every control. It then loads the three
     * app lists and polls until they, the count fetch and the table-update fetch all report done.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_phone);
        StatusBarCompat.setStatusBarColor(this,0xFFED6439,true);


        aapLlReturn = findViewById(R.id.aap_ll_return);
        aapTvTitle = findViewById(R.id.aap_tv_title);
        aapLlLimitLine = findViewById(R.id.aap_ll_limit_line);
        aapTvLimitState = findViewById(R.id.aap_tv_limitState);
        aapCbLimit2 = findViewById(R.id.aap_cb_limit2);
        aapEtSelect = findViewById(R.id.aap_et_select);
        aapLvSelApp = findViewById(R.id.aap_lv_selApp);
        aapLlNone = findViewById(R.id.aap_ll_none);
        aapTvSelNumber = findViewById(R.id.aap_tv_selNumber);

        // The spinner dialog is built once and reused by the initial load, both retry dialogs and
        // the binding poll. setCancelable(false), further down, stops the back key from closing it
        // mid-load.
        loadding1 = new Dialog(AppPhoneActivity.this,R.style.DialogTheme0);
        View inflate1 = View.inflate(AppPhoneActivity.this, R.layout.dialog_loadding, null);
        loadding1.setContentView(inflate1);
        Window dialogWindow1 = loadding1.getWindow();
        dialogWindow1.setGravity(Gravity.CENTER);
        dialogWindow1.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        ProgressBar loadding_pb1 = loadding1.findViewById(R.id.loadding_pb );loadding_pb1.setIndeterminateDrawable(getDrawable(R.drawable.loadding_bar));
        TextView load_text1 = loadding1.findViewById(R.id.load_text );load_text1.setText("数据载入中，请稍后...");

        // The shared "data" file holds the key that names this parent's cache files; when no value
        // is stored, hm stays null.
        SharedPreferences days = getSharedPreferences("data", MODE_PRIVATE);
        String userName = days.getString("dianhuahaoma", null);
        hm = userName;

        // nickName from the launching intent fills the title and is passed on to
        // showAppLimitTypeSetting.
        Intent intent = getIntent();
        String nickName = intent.getStringExtra("nickName");

        FileCacheUtil fileCacheUtil = new FileCacheUtil();
        //有缓存取缓存
        String patriarchMessage = FileCacheUtil.getCache(  this,hm + "patriarch.txt");
        //判断从缓存中获取的Patriarch对象是否正确
        if (patriarchMessage != null && patriarchMessage.contains(",")) {
            // A cache entry without a comma is ignored, so sqlParentId and sqlChildId stay 0 and
            // the screen ends in the unbound state.
            Patriarch patriarch = FileCacheUtil.getPatriachs(patriarchMessage);
            sqlParentId = patriarch.getId();
            sqlChildId = patriarch.getBinDingChildId();
            isMembers = patriarch.getIsMember();
            isNewUser = patriarch.getIsNewUser();
        }
        // The child list cache is named after sqlChildId, so it is read even when no child is
        // bound; only content that contains a comma is parsed.
        String childsMSG = FileCacheUtil.getCache(AppPhoneActivity.this, sqlChildId + "childList.txt");
        if (childsMSG != null && childsMSG.contains(",")) {
            List<ChildTable> childs = new ArrayList<>();
            childs = FileCacheUtil.getChildTableLists(childsMSG);
            // Only the entry whose id equals sqlChildId is examined; if none matches,
            // childPhoneNum stays 0.
            for (int i = 0; i < childs.size(); i++) {
                if (childs.get(i).getId() == sqlChildId) {
                    String deviceFeature = childs.get(i).getMobileIdentification();
                    if (deviceFeature != null) {
                        // Lower-casing lets each keyword match in any letter case. The tests are
                        // independent ifs, so when several keywords occur the last matching test
                        // wins: an identification containing the keywords for both code 3 and code
                        // 4 ends with 4.
                        deviceFeature = deviceFeature.toLowerCase();

                        if (deviceFeature.contains("xiaomi")||deviceFeature.contains("redmi")||deviceFeature.contains("meitu")) {
                            childPhoneNum = 1;
                        }

                        if (deviceFeature.contains("huawei")) {
                            childPhoneNum = 2;
                        }

                        if (deviceFeature.contains("honor")) {
                            childPhoneNum = 3;
                        }

                        if (deviceFeature.contains("oppo")) {
                            childPhoneNum = 4;
                        }

                        if (deviceFeature.contains("vivo")) {
                            childPhoneNum = 5;
                        }

                        if (deviceFeature.contains("oneplus")) {
                            childPhoneNum = 6;
                        }
                    }
                }
            }
        }
        loadding1.setCancelable(false);
        aapTvTitle.setText("『" + nickName + "』的设备限时设置");

        //不可柔性登录离线登录
        if (!NetWorkUtils.isNetworkConnected(AppPhoneActivity.this)) {
            // Offline, the method returns here, before any listener is attached or any list is
            // loaded. The return row then has no handler, but the back key still leaves through
            // onKeyDown.
            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", AppPhoneActivity.this, 3);
            return;
        }

        // finish() here bypasses fanhui, so this path sets no result code and the caller sees the
        // default.
        aapLlReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the weekday editor. isFastDoubleClick drops quick repeat taps, an offline device
        // gets a toast, and then the binding and membership gate may show a dialog and stop.
        aapLlLimitLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                if (!NetWorkUtils.isNetworkConnected(AppPhoneActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", AppPhoneActivity.this, 3);
                    return;
                }
                // With no bound child every branch shows a dialog and returns. For isNewUser 0:
                // isMembers -1 gives type 1, 1 gives type 5, and anything else gives type 3.
                if (sqlChildId == 0) {
                    if (isNewUser == 0) {
                        //孩子未绑定 用户为未登录
                        if (isMembers == -1) {
                            useidNewuseAndisIsMemberDialog(1);
                        }
                        //孩子未绑定 用户为非会员
                        else if (isMembers == 1) {
                            useidNewuseAndisIsMemberDialog(5);
                        } else {
                            //孩子未绑定 用户为会员
                            useidNewuseAndisIsMemberDialog(3);
                        }
                        return;
                    } else {
                        // When isNewUser is not 0 these are separate ifs: -1 or 1 gives type 2, 2
                        // gives type 3 and 0 gives type 1. Any other value shows nothing but still
                        // returns.
                        if (isMembers == -1 || isMembers == 1) {
                            //新用户未登录绑定  新用户非会员绑定
                            useidNewuseAndisIsMemberDialog(2);
                        }
                        if (isMembers == 2) {
                            useidNewuseAndisIsMemberDialog(3);
                        }
                        if (isMembers == 0) {
                            useidNewuseAndisIsMemberDialog(1);
                        }
                        return;
                    }

                }
                //孩子已保定 用户为新用户未登录
                else if (sqlChildId > 0) {
                    // With a bound child, only isNewUser 1 with isMembers 0 (type 4) or isMembers
                    // 2 (type 3) stops here; every other pairing continues to the editor.
                    if (isNewUser == 1 && isMembers == 0) {
                        useidNewuseAndisIsMemberDialog(4);
                        return;
                    }
                    //孩子已绑定  新用户为会员
                    else if (isNewUser == 1 && isMembers == 2) {
                        useidNewuseAndisIsMemberDialog(3);
                        return;
                    }
                }


                // With no app-limited apps there is nothing to clear first, so the editor opens
                // straight away.
                if (allTypeAppLimit == null || allTypeAppLimit.size() <= 0) {
                    showAppLimitTypeSetting(nickName);
                    return;
                }

                // Asks before every app-limited app is converted to 自由, as the dialog text says
                // the per-app rules will be deleted.
                Dialog dialog = new Dialog(AppPhoneActivity.this, R.style.diaoziweilan_dialog);
                View inflate = View.inflate(AppPhoneActivity.this, R.layout.dialog_yes_no4_4, null);
                dialog.setContentView(inflate);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.setCancelable(false);
                AlignTextView tv_ald_one4_4 = dialog.findViewById(R.id.tv_ald_one4_4);
                LinearLayout ll_ald_no4_4 = dialog.findViewById(R.id.ll_ald_no4_4);
                TextView tv_ald_no4_4 = dialog.findViewById(R.id.tv_ald_no4_4);
                LinearLayout ll_ald_yes4_4 = dialog.findViewById(R.id.ll_ald_yes4_4);
                final TextView tv_ald_yes4_4 = dialog.findViewById(R.id.tv_ald_yes4_4);
                final TextView tv_ald_yes4_4_3s = dialog.findViewById(R.id.tv_ald_yes4_4_3s);
                // sec is a one-element array so the Runnable can change it. It starts at 4 and is
                // decremented before display, so the label reads 3s, 2s, 1s one second apart, and
                // the button turns orange after about three seconds.
                int sec[] = {4};
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sec[0]--;
                        if (sec[0] <= 0) {
                            tv_ald_yes4_4.setTextColor(0xFFED6439);
                            tv_ald_yes4_4.setText("确定");
                            tv_ald_yes4_4_3s.setText("");
                        } else {
                            tv_ald_yes4_4.setTextColor(0xFFC7C8CA);
                            tv_ald_yes4_4.setText("确定");
                            tv_ald_yes4_4_3s.setText("( " + sec[0] + "s )");
                            handler.postDelayed(this, 1000);
                        }
                    }
                }, 0);
                tv_ald_one4_4.setText("当前孩子设备正处于“应用限时”模式中，切换后已设置的应用限时管控规则都将失效并删除，确定要切换吗？");
                // Cancel unchecks the switch and closes the dialog; no list, cache or count has
                // been touched yet.
                ll_ald_no4_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        aapCbLimit2.setChecked(false);
                        dialog.dismiss();
                    }
                });
                ll_ald_yes4_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DesbuttonOnclick.isFastDoubleClick()) {
                            return;
                        }
                        // Taps during the countdown are ignored; sec must reach 0 before anything
                        // is moved.
                        if (sec[0] > 0) {
                            return;
                        }
                        FileCacheUtil fcu = new FileCacheUtil();
                        // Index files name the per-app cache files, joined by "=-="; the literal
                        // "null" marks an empty index and gives an empty list here.
                        String sLFree = FileCacheUtil.getCache(AppPhoneActivity.this, sqlChildId + "appNameFree.txt");
                        String sLLimit = FileCacheUtil.getCache(AppPhoneActivity.this, sqlChildId + "appNameLimit.txt");
                        List<String> cSLFree = new ArrayList<>();
                        List<String> cSLLimit = new ArrayList<>();
                        if (sLFree.equals("null")) {
                            cSLFree.clear();
                        } else {
                            String[] split = sLFree.split("=-=");
                            for (int i = 0; i < split.length; i++) {
                                cSLFree.add(split[i]);
                            }
                        }
                        if (sLLimit.equals("null")) {
                            cSLLimit.clear();
                        } else {
                            String[] split = sLLimit.split("=-=");
                            for (int i = 0; i < split.length; i++) {
                                cSLLimit.add(split[i]);
                            }
                        }
                        // For each app-limited app, its state is set to 自由 on the server, its
                        // limit fields are cleared, its cache file is rewritten, and it moves from
                        // the limit list and index to the free list and index. limit falls and
                        // free rises by one per app, so three apps take free from 10 to 13.
                        for (SuperVision sv : allTypeAppLimit) {

                            // updAllInfo starts a separate thread for each app and does not wait,
                            // so these server updates may finish after the dialog closes.
                            updAllInfo(sqlChildId, sv.getAppPack(), "自由");

                            sv.setLimitMode("0,0,0,0,0,0,0");
                            sv.setAppState("自由");
                            sv.setDayOne(null);
                            sv.setDayTwo(null);
                            sv.setDayThree(null);
                            sv.setDayFour(null);
                            sv.setDayFive(null);
                            sv.setDaySix(null);
                            sv.setDaySeven(null);
                            // The per-app file name is the id plus ".txt", the same token kept in
                            // the index lists, so the remove and add below keep the files and the
                            // indexes consistent.
                            FileCacheUtil.setCache(sv.toString(), AppPhoneActivity.this, sv.getId() + ".txt", 0);
                            allTypeAppFree.add(sv);
                            cSLLimit.remove(sv.getId() + ".txt");
                            cSLFree.add(sv.getId() + ".txt");
                            limit--;
                            free++;
                        }
                        // The list is cleared after the loop rather than inside it, because
                        // removing from a list during a for-each loop over it throws
                        // ConcurrentModificationException.
                        allTypeAppLimit.clear();
                        // Marks supervision_1 as updated; the last argument 1 lets the worker show
                        // its switch toast when exactly one row was updated.
                        upDateTableById(sqlChildId, "supervision_1", 1, 1);

                        // Rebuilds the index string: ["12.txt", "15.txt"] becomes
                        // "12.txt=-=15.txt", and an empty list is stored as "null" so readers can
                        // recognise it.
                        if (cSLLimit.size() > 0) {
                            String p = cSLLimit.get(0);
                            for (int i = 1; i < cSLLimit.size(); i++) {
                                p = p + "=-=" + cSLLimit.get(i);
                            }
                            FileCacheUtil.setCache(p, AppPhoneActivity.this, sqlChildId + "appNameLimit.txt", 0);
                        } else {
                            FileCacheUtil.setCache("null", AppPhoneActivity.this, sqlChildId + "appNameLimit.txt", 0);
                        }
                        if (cSLFree.size() > 0) {
                            String p = cSLFree.get(0);
                            for (int i = 1; i < cSLFree.size(); i++) {
                                p = p + "=-=" + cSLFree.get(i);
                            }
                            FileCacheUtil.setCache(p, AppPhoneActivity.this, sqlChildId + "appNameFree.txt", 0);
                        } else {
                            FileCacheUtil.setCache("null", AppPhoneActivity.this, sqlChildId + "appNameFree.txt", 0);
                        }

                        // The counts live in the parent's file, keyed by child id; limit is
                        // written as 0 here because allTypeAppLimit has just been emptied.
                        SharedPreferences days = getSharedPreferences(sqlParentId + "data", MODE_PRIVATE);
                        SharedPreferences.Editor edit = days.edit();// 获取编辑器
                        edit.putInt(sqlChildId + "free", free);
                        edit.putInt(sqlChildId + "limit", 0);
                        edit.commit();// 提交修改

                        // The editor opens only after the lists, caches and counts have been
                        // saved.
                        showAppLimitTypeSetting(nickName);
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });

        // By the time onClick runs the box has already toggled, so isChecked() reports the new
        // state. Both branches uncheck it at once; the editor's save button or the load poll
        // checks it again.
        aapCbLimit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                if (!NetWorkUtils.isNetworkConnected(AppPhoneActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", AppPhoneActivity.this, 3);
                    return;
                }
                // Turning on uses the same gate and the same clear-then-edit flow as the limit
                // line row.
                if (aapCbLimit2.isChecked()) {
                    aapCbLimit2.setChecked(false);
                    if (sqlChildId == 0) {
                        if (isNewUser == 0) {
                            //孩子未绑定 用户为未登录
                            if (isMembers == -1) {
                                useidNewuseAndisIsMemberDialog(1);
                            }
                            //孩子未绑定 用户为非会员
                            else if (isMembers == 1) {
                                useidNewuseAndisIsMemberDialog(5);
                            } else {
                                //孩子未绑定 用户为会员
                                useidNewuseAndisIsMemberDialog(3);
                            }
                            return;
                        } else {
                            if (isMembers == -1 || isMembers == 1) {
                                //新用户未登录绑定  新用户非会员绑定
                                useidNewuseAndisIsMemberDialog(2);
                            }
                            if (isMembers == 2) {
                                useidNewuseAndisIsMemberDialog(3);
                            }
                            if (isMembers == 0) {
                                useidNewuseAndisIsMemberDialog(1);
                            }
                            return;
                        }
                    }
                    //孩子已保定 用户为新用户未登录
                    else if (sqlChildId > 0) {
                        if (isNewUser == 1 && isMembers == 0) {
                            useidNewuseAndisIsMemberDialog(4);
                            return;
                        }
                        //孩子已绑定  新用户为会员
                        else if (isNewUser == 1 && isMembers == 2) {
                            useidNewuseAndisIsMemberDialog(3);
                            return;
                        }
                    }

                    if (allTypeAppLimit == null || allTypeAppLimit.size() <= 0) {
                        showAppLimitTypeSetting(nickName);
                        return;
                    }

                    // Same countdown confirmation as the limit line row, with the cancel label
                    // centred.
                    Dialog dialog = new Dialog(AppPhoneActivity.this, R.style.diaoziweilan_dialog);
                    View inflate = View.inflate(AppPhoneActivity.this, R.layout.dialog_yes_no4_4, null);
                    dialog.setContentView(inflate);
                    Window dialogWindow = dialog.getWindow();
                    dialogWindow.setGravity(Gravity.CENTER);
                    dialogWindow.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.setCancelable(false);
                    AlignTextView tv_ald_one4_4 = dialog.findViewById(R.id.tv_ald_one4_4);
                    LinearLayout ll_ald_no4_4 = dialog.findViewById(R.id.ll_ald_no4_4);
                    TextView tv_ald_no4_4 = dialog.findViewById(R.id.tv_ald_no4_4);
                    LinearLayout ll_ald_yes4_4 = dialog.findViewById(R.id.ll_ald_yes4_4);
                    final TextView tv_ald_yes4_4 = dialog.findViewById(R.id.tv_ald_yes4_4);
                    final TextView tv_ald_yes4_4_3s = dialog.findViewById(R.id.tv_ald_yes4_4_3s);
                    // The same countdown: the label reads 3s, 2s, 1s, and then the confirm button
                    // works.
                    int sec[] = {4};
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sec[0]--;
                            if (sec[0] <= 0) {
                                tv_ald_yes4_4.setTextColor(0xFFED6439);
                                tv_ald_yes4_4.setText("确定");
                                tv_ald_yes4_4_3s.setText("");
                            } else {
                                tv_ald_yes4_4.setTextColor(0xFFC7C8CA);
                                tv_ald_yes4_4.setText("确定");
                                tv_ald_yes4_4_3s.setText("( " + sec[0] + "s )");
                                handler.postDelayed(this, 1000);
                            }
                        }
                    }, 0);
                    tv_ald_one4_4.setText("当前孩子设备正处于“应用限时”模式中，切换后已设置的应用限时管控规则都将失效并删除，确定要切换吗？");
                    tv_ald_no4_4.setGravity(Gravity.CENTER);
                    ll_ald_no4_4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            aapCbLimit2.setChecked(false);
                            dialog.dismiss();
                        }
                    });
                    ll_ald_yes4_4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DesbuttonOnclick.isFastDoubleClick()) {
                                return;
                            }
                            if (sec[0] > 0) {
                                return;
                            }
                            FileCacheUtil fcu = new FileCacheUtil();
                            String sLFree = FileCacheUtil.getCache(AppPhoneActivity.this, sqlChildId + "appNameFree.txt");
                            String sLLimit = FileCacheUtil.getCache(AppPhoneActivity.this, sqlChildId + "appNameLimit.txt");
                            List<String> cSLFree = new ArrayList<>();
                            List<String> cSLLimit = new ArrayList<>();
                            if (sLFree.equals("null")) {
                                cSLFree.clear();
                            } else {
                                String[] split = sLFree.split("=-=");
                                for (int i = 0; i < split.length; i++) {
                                    cSLFree.add(split[i]);
                                }
                            }
                            if (sLLimit.equals("null")) {
                                cSLLimit.clear();
                            } else {
                                String[] split = sLLimit.split("=-=");
                                for (int i = 0; i < split.length; i++) {
                                    cSLLimit.add(split[i]);
                                }
                            }
                            // Same conversion of app-limited apps to 自由 as in the limit line
                            // handler.
                            for (SuperVision sv : allTypeAppLimit) {

                                updAllInfo(sqlChildId, sv.getAppPack(), "自由");

                                sv.setLimitMode("0,0,0,0,0,0,0");
                                sv.setAppState("自由");
                                sv.setDayOne(null);
                                sv.setDayTwo(null);
                                sv.setDayThree(null);
                                sv.setDayFour(null);
                                sv.setDayFive(null);
                                sv.setDaySix(null);
                                sv.setDaySeven(null);
                                FileCacheUtil.setCache(sv.toString(), AppPhoneActivity.this, sv.getId() + ".txt", 0);
                                allTypeAppFree.add(sv);
                                cSLLimit.remove(sv.getId() + ".txt");
                                cSLFree.add(sv.getId() + ".txt");
                                limit--;
                                free++;
                            }
                            allTypeAppLimit.clear();
                            // supervision_1 is marked with isDialog 1, so a one-row update shows
                            // the switch toast while the editor opens.
                            upDateTableById(sqlChildId, "supervision_1", 1, 1);

                            if (cSLLimit.size() > 0) {
                                String p = cSLLimit.get(0);
                                for (int i = 1; i < cSLLimit.size(); i++) {
                                    p = p + "=-=" + cSLLimit.get(i);
                                }
                                FileCacheUtil.setCache(p, AppPhoneActivity.this, sqlChildId + "appNameLimit.txt", 0);
                            } else {
                                FileCacheUtil.setCache("null", AppPhoneActivity.this, sqlChildId + "appNameLimit.txt", 0);
                            }
                            if (cSLFree.size() > 0) {
                                String p = cSLFree.get(0);
                                for (int i = 1; i < cSLFree.size(); i++) {
                                    p = p + "=-=" + cSLFree.get(i);
                                }
                                FileCacheUtil.setCache(p, AppPhoneActivity.this, sqlChildId + "appNameFree.txt", 0);
                            } else {
                                FileCacheUtil.setCache("null", AppPhoneActivity.this, sqlChildId + "appNameFree.txt", 0);
                            }

                            SharedPreferences days = getSharedPreferences(sqlParentId + "data", MODE_PRIVATE);
                            SharedPreferences.Editor edit = days.edit();// 获取编辑器
                            edit.putInt(sqlChildId + "free", free);
                            // This path stores the current limit value, which the loop has lowered
                            // by one for each converted app.
                            edit.putInt(sqlChildId + "limit", limit);
                            edit.commit();// 提交修改

                            showAppLimitTypeSetting(nickName);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                } else {
                    // Turning off: every 设备限时可用 app goes back to 自由, the summary returns to the
                    // prompt, and the appLimitType flag is set to 0.
                    aapCbLimit2.setChecked(false);
                    if (sqlChildId == 0) {
                        if (isNewUser == 0) {
                            //孩子未绑定 用户为未登录
                            if (isMembers == -1) {
                                useidNewuseAndisIsMemberDialog(1);
                            }
                            //孩子未绑定 用户为非会员
                            else if (isMembers == 1) {
                                useidNewuseAndisIsMemberDialog(5);
                            } else {
                                //孩子未绑定 用户为会员
                                useidNewuseAndisIsMemberDialog(3);
                            }
                            return;
                        } else {
                            if (isMembers == -1 || isMembers == 1) {
                                //新用户未登录绑定  新用户非会员绑定
                                useidNewuseAndisIsMemberDialog(2);
                            }
                            if (isMembers == 2) {
                                useidNewuseAndisIsMemberDialog(3);
                            }
                            if (isMembers == 0) {
                                useidNewuseAndisIsMemberDialog(1);
                            }
                            return;
                        }
                    }
                    //孩子已保定 用户为新用户未登录
                    else if (sqlChildId > 0) {
                        if (isNewUser == 1 && isMembers == 0) {
                            useidNewuseAndisIsMemberDialog(4);
                            return;
                        }
                        //孩子已绑定  新用户为会员
                        else if (isNewUser == 1 && isMembers == 2) {
                            useidNewuseAndisIsMemberDialog(3);
                            return;
                        }
                    }

                    // The move runs only when there are apps to move; the summary reset and flag
                    // update after this block run either way.
                    if (allTypeAppLimitFree != null && allTypeAppLimitFree.size() > 0) {
                        FileCacheUtil fcu = new FileCacheUtil();
                        String sLFree = FileCacheUtil.getCache(AppPhoneActivity.this, sqlChildId + "appNameFree.txt");
                        String sLLimitFree = FileCacheUtil.getCache(AppPhoneActivity.this, sqlChildId + "appNameLimitFree.txt");
                        List<String> cSLFree = new ArrayList<>();
                        List<String> cSLLimitFree = new ArrayList<>();
                        if (sLFree.equals("null")) {
                            cSLFree.clear();
                        } else {
                            String[] split = sLFree.split("=-=");
                            for (int i = 0; i < split.length; i++) {
                                cSLFree.add(split[i]);
                            }
                        }
                        if (sLLimitFree.equals("null")) {
                            cSLLimitFree.clear();
                        } else {
                            String[] split = sLLimitFree.split("=-=");
                            for (int i = 0; i < split.length; i++) {
                                cSLLimitFree.add(split[i]);
                            }
                        }
                        // Each 设备限时可用 app is set to 自由 on the server, has its limit fields
                        // cleared, is rewritten to its cache file and is moved to the free list
                        // and index.
                        for (SuperVision sv : allTypeAppLimitFree) {

                            updAllInfo(sqlChildId, sv.getAppPack(), "自由");

                            sv.setLimitMode("0,0,0,0,0,0,0");
                            sv.setAppState("自由");
                            sv.setDayOne(null);
                            sv.setDayTwo(null);
                            sv.setDayThree(null);
                            sv.setDayFour(null);
                            sv.setDayFive(null);
                            sv.setDaySix(null);
                            sv.setDaySeven(null);
                            FileCacheUtil.setCache(sv.toString(), AppPhoneActivity.this, sv.getId() + ".txt", 0);

                            allTypeAppFree.add(sv);

                            cSLLimitFree.remove(sv.getId() + ".txt");
                            cSLFree.add(sv.getId() + ".txt");
                            // Only free rises: the count in selAllByChildIdT2 put no 设备限时可用 app
                            // into limit, because states containing 设备 are excluded there.
                            free++;
                        }
                        allTypeAppLimitFree.clear();
                        // The last argument 0 suppresses the supervision_1 toast; the appLimitType
                        // update below supplies the feedback.
                        upDateTableById(sqlChildId, "supervision_1", 1, 0);


                        if (cSLLimitFree.size() > 0) {
                            String p = cSLLimitFree.get(0);
                            for (int i = 1; i < cSLLimitFree.size(); i++) {
                                p = p + "=-=" + cSLLimitFree.get(i);
                            }
                            FileCacheUtil.setCache(p, AppPhoneActivity.this, sqlChildId + "appNameLimitFree.txt", 0);
                        } else {
                            FileCacheUtil.setCache("null", AppPhoneActivity.this, sqlChildId + "appNameLimitFree.txt", 0);
                        }
                        if (cSLFree.size() > 0) {
                            String p = cSLFree.get(0);
                            for (int i = 1; i < cSLFree.size(); i++) {
                                p = p + "=-=" + cSLFree.get(i);
                            }
                            FileCacheUtil.setCache(p, AppPhoneActivity.this, sqlChildId + "appNameFree.txt", 0);
                        } else {
                            FileCacheUtil.setCache("null", AppPhoneActivity.this, sqlChildId + "appNameFree.txt", 0);
                        }

                        SharedPreferences days = getSharedPreferences(sqlParentId + "data", MODE_PRIVATE);
                        SharedPreferences.Editor edit = days.edit();// 获取编辑器
                        edit.putInt(sqlChildId + "free", free);
                        edit.commit();// 提交修改
                        // allTypeAppLimitFree was cleared just above, so this takes the empty
                        // branch and shows the placeholder.
                        if (allTypeAppLimitFree == null || allTypeAppLimitFree.size() <= 0) {
                            aapLlNone.setVisibility(View.VISIBLE);
                            aapLvSelApp.setVisibility(View.GONE);
                        } else {
                            aapLlNone.setVisibility(View.GONE);
                            aapLvSelApp.setVisibility(View.VISIBLE);
                            SelAppListAdapter selAppListAdapter = new SelAppListAdapter(allTypeAppLimitFree);
                            aapLvSelApp.setAdapter(selAppListAdapter);
                            selAppListAdapter.notifyDataSetChanged();
                        }

                    }
                    aapTvLimitState.setText("设置孩子设备每日可用总时长");

                    // tableFlag 0 makes the worker store limitApp false and delete today's 设备限时
                    // usage records for the child; because isDialog is 1, it also shows the switch
                    // toast.
                    upDateTableById(sqlChildId, "appLimitType", 0, 1);

                }
            }
        });

        // Removes the tapped app from the 设备限时可用 list after confirmation; position indexes
        // allTypeAppLimitFree, the list behind this ListView.
        aapLvSelApp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                if (!NetWorkUtils.isNetworkConnected(AppPhoneActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", AppPhoneActivity.this, 3);
                    return;
                }
                if (sqlChildId == 0) {
                    if (isNewUser == 0) {
                        //孩子未绑定 用户为未登录
                        if (isMembers == -1) {
                            useidNewuseAndisIsMemberDialog(1);
                        }
                        //孩子未绑定 用户为非会员
                        else if (isMembers == 1) {
                            useidNewuseAndisIsMemberDialog(5);
                        } else {
                            //孩子未绑定 用户为会员
                            useidNewuseAndisIsMemberDialog(3);
                        }
                        return;
                    } else {
                        if (isMembers == -1 || isMembers == 1) {
                            //新用户未登录绑定  新用户非会员绑定
                            useidNewuseAndisIsMemberDialog(2);
                        }
                        if (isMembers == 2) {
                            useidNewuseAndisIsMemberDialog(3);
                        }
                        if (isMembers == 0) {
                            useidNewuseAndisIsMemberDialog(1);
                        }
                        return;
                    }
                }
                //孩子已保定 用户为新用户未登录
                else if (sqlChildId > 0) {
                    if (isNewUser == 1 && isMembers == 0) {
                        useidNewuseAndisIsMemberDialog(4);
                        return;
                    }
                    //孩子已绑定  新用户为会员
                    else if (isNewUser == 1 && isMembers == 2) {
                        useidNewuseAndisIsMemberDialog(3);
                        return;
                    }
                }


                Dialog dialogFree = new Dialog(AppPhoneActivity.this, R.style.DialogThemeOld);
                View inflate = View.inflate(AppPhoneActivity.this, R.layout.dialog_yes_no3, null);
                dialogFree.setContentView(inflate);
                Window dialogWindow = dialogFree.getWindow();
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                Button btn_ald_yes = dialogFree.findViewById(R.id.btn_ald_yes3);
                Button btn_ald_no = dialogFree.findViewById(R.id.btn_ald_no3);
                TextView tv_ald_one = dialogFree.findViewById(R.id.tv_ald_one3);
                tv_ald_one.setText("确定取消当前可用应用吗？");
                btn_ald_yes.setText("确定");
                btn_ald_no.setText("放弃");
                dialogFree.setCancelable(false);
                // Both index lists are read when the dialog opens, so the confirm handler edits
                // this snapshot instead of rereading the files.
                final List<String> oldFName = new ArrayList<>();
                final List<String> oldLFName = new ArrayList<>();
                //获取白名单中的App信息
                String fl = FileCacheUtil.getCache(AppPhoneActivity.this, sqlChildId + "appNameFree.txt");
                // An index is accepted only if it contains "txt", so the "null" marker and a
                // missing file both give an empty list.
                if (fl != null && fl.indexOf("txt") >= 0) {
                    String[] split = fl.split("=-=");
                    for (int i = 0; i < split.length; i++) {
                        oldFName.add(split[i]);
                    }
                } else {
                    oldFName.clear();
                }
                //获取限时中的App信息
                String lfl = FileCacheUtil.getCache(AppPhoneActivity.this, sqlChildId + "appNameLimitFree.txt");
                if (lfl != null && lfl.indexOf("txt") >= 0) {
                    String[] split = lfl.split("=-=");
                    for (int i = 0; i < split.length; i++) {
                        oldLFName.add(split[i]);
                    }
                } else {
                    oldLFName.clear();
                }
                btn_ald_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogFree.dismiss();
                    }
                });
                btn_ald_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DesbuttonOnclick.isFastDoubleClick()) {
                            return;
                        }
                        if (!NetWorkUtils.isNetworkConnected(AppPhoneActivity.this)) {
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", AppPhoneActivity.this, 3);
                            return;
                        }
                        // The server update, the local reset and the cache write come before the
                        // removal, because each of these lines finds the app through position.
                        updAllInfo(sqlChildId, allTypeAppLimitFree.get(position).getAppPack(), "自由");
                        allTypeAppLimitFree.get(position).setLimitMode("0,0,0,0,0,0,0");
                        allTypeAppLimitFree.get(position).setAppState("自由");
                        allTypeAppLimitFree.get(position).setDayOne(null);
                        allTypeAppLimitFree.get(position).setDayTwo(null);
                        allTypeAppLimitFree.get(position).setDayThree(null);
                        allTypeAppLimitFree.get(position).setDayFour(null);
                        allTypeAppLimitFree.get(position).setDayFive(null);
                        allTypeAppLimitFree.get(position).setDaySix(null);
                        allTypeAppLimitFree.get(position).setDaySeven(null);
                        FileCacheUtil.setCache(allTypeAppLimitFree.get(position).toString(), AppPhoneActivity.this, allTypeAppLimitFree.get(position).getId() + ".txt", 0);

                        // The same object goes into the free list, so a later search can find it
                        // again.
                        allTypeAppFree.add(allTypeAppLimitFree.get(position));

                        // Removing the token id plus ".txt" drops the app from the limit-free
                        // index; a token that is not present leaves the list unchanged.
                        oldLFName.remove(allTypeAppLimitFree.get(position).getId() + ".txt");
                        oldFName.add(allTypeAppLimitFree.get(position).getId() + ".txt");

                        // Removal comes last; after it, position would point at the next app.
                        allTypeAppLimitFree.remove(allTypeAppLimitFree.get(position));

                        upDateTableById(sqlChildId, "supervision_1", 1, 0);

                        if (oldLFName != null && oldLFName.size() > 0) {
                            String p = oldLFName.get((0));
                            for (int i = 1; i < oldLFName.size(); i++) {
                                p = p + "=-=" + oldLFName.get(i);
                            }
                            FileCacheUtil.setCache(p, AppPhoneActivity.this, sqlChildId + "appNameLimitFree.txt", 0);
                        } else {
                            FileCacheUtil.setCache("null", AppPhoneActivity.this, sqlChildId + "appNameLimitFree.txt", 0);
                        }
                        if (oldFName != null && oldFName.size() > 0) {
                            String p = oldFName.get((0));
                            for (int i = 1; i < oldFName.size(); i++) {
                                p = p + "=-=" + oldFName.get(i);
                            }
                            FileCacheUtil.setCache(p, AppPhoneActivity.this, sqlChildId + "appNameFree.txt", 0);
                        } else {
                            FileCacheUtil.setCache("null", AppPhoneActivity.this, sqlChildId + "appNameFree.txt", 0);
                        }

                        // The adapter is rebuilt over the shortened list, or the placeholder takes
                        // the list's place when it has become empty.
                        if (allTypeAppLimitFree == null || allTypeAppLimitFree.size() <= 0) {
                            aapLlNone.setVisibility(View.VISIBLE);
                            aapLvSelApp.setVisibility(View.GONE);
                        } else {
                            aapLlNone.setVisibility(View.GONE);
                            aapLvSelApp.setVisibility(View.VISIBLE);
                            SelAppListAdapter selAppListAdapter = new SelAppListAdapter(allTypeAppLimitFree);
                            aapLvSelApp.setAdapter(selAppListAdapter);
                            selAppListAdapter.notifyDataSetChanged();
                        }

                        dialogFree.dismiss();
                    }
                });
                dialogFree.show();
            }
        });

        // Opens the search dialog for adding 自由 apps to the 设备限时可用 list. With the switch off it
        // shows a prompt before even reaching the gate.
        aapEtSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                if (!NetWorkUtils.isNetworkConnected(AppPhoneActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", AppPhoneActivity.this, 3);
                    return;
                }

                if (!aapCbLimit2.isChecked()) {
                    MyToast.show3sDialog2("请先开启设备限时！", AppPhoneActivity.this, 2);
                    return;
                }
                if (sqlChildId == 0) {
                    if (isNewUser == 0) {
                        //孩子未绑定 用户为未登录
                        if (isMembers == -1) {
                            useidNewuseAndisIsMemberDialog(1);
                        }
                        //孩子未绑定 用户为非会员
                        else if (isMembers == 1) {
                            useidNewuseAndisIsMemberDialog(5);
                        } else {
                            //孩子未绑定 用户为会员
                            useidNewuseAndisIsMemberDialog(3);
                        }
                        return;
                    } else {
                        if (isMembers == -1 || isMembers == 1) {
                            //新用户未登录绑定  新用户非会员绑定
                            useidNewuseAndisIsMemberDialog(2);
                        }
                        if (isMembers == 2) {
                            useidNewuseAndisIsMemberDialog(3);
                        }
                        if (isMembers == 0) {
                            useidNewuseAndisIsMemberDialog(1);
                        }
                        return;
                    }
                }
                //孩子已保定 用户为新用户未登录
                else if (sqlChildId > 0) {
                    if (isNewUser == 1 && isMembers == 0) {
                        useidNewuseAndisIsMemberDialog(4);
                        return;
                    }
                    //孩子已绑定  新用户为会员
                    else if (isNewUser == 1 && isMembers == 2) {
                        useidNewuseAndisIsMemberDialog(3);
                        return;
                    }
                }


                // Full-screen search dialog; closing it with the return row redraws the main list
                // and the count from allTypeAppLimitFree.
                Dialog dialog4 = new Dialog(AppPhoneActivity.this, R.style.diaoziweilan_dialog);
                View inflate4 = View.inflate(AppPhoneActivity.this, R.layout.dialog_free_select2_2, null);
                dialog4.setContentView(inflate4);
                Window dialogWindow4 = dialog4.getWindow();
                dialogWindow4.setGravity(Gravity.CENTER);
                dialogWindow4.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
                dialog4.setCancelable(false);
                TextView dfs22_tv_title = inflate4.findViewById(R.id.dfs22_tv_title);
                LinearLayout dfs22_ll_creturn = inflate4.findViewById(R.id.dfs22_ll_creturn);
                final EditText dfs22_et_select = inflate4.findViewById(R.id.dfs22_et_select);
                final TextView dfs22_tv_null = inflate4.findViewById(R.id.dfs22_tv_null);
                final ProgressBar dfs22_pb_lodding = inflate4.findViewById(R.id.dfs22_pb_lodding);
                final ListView dfs22_lv_selApp = inflate4.findViewById(R.id.dfs22_lv_selApp);
                dfs22_tv_title.setText("搜索添加设备限时期间“可用”应用");
                dfs22_pb_lodding.setIndeterminateDrawable(getDrawable(R.drawable.loadding_bar2));

                dfs22_ll_creturn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog4.dismiss();
                        if (allTypeAppLimitFree == null || allTypeAppLimitFree.size() <= 0) {
                            aapLlNone.setVisibility(View.VISIBLE);
                            aapLvSelApp.setVisibility(View.GONE);
                            aapTvSelNumber.setText("(0)");
                        } else {
                            aapLlNone.setVisibility(View.GONE);
                            aapLvSelApp.setVisibility(View.VISIBLE);
                            aapTvSelNumber.setText("(" + allTypeAppLimitFree.size() + ")");
                            SelAppListAdapter selAppListAdapter = new SelAppListAdapter(allTypeAppLimitFree);
                            aapLvSelApp.setAdapter(selAppListAdapter);
                            selAppListAdapter.notifyDataSetChanged();
                        }
                    }
                });
                // Typed spaces are dropped, and Enter hides the keyboard instead of inserting a
                // line.
                setEditTextInputSpace(dfs22_et_select);

                dfs22_et_select.requestFocus();
                dfs22_et_select.setFocusable(true);
                // allByName holds the current hits and backs dfs22_lv_selApp, so an item position
                // indexes into it.
                final List<SuperVision> allByName = new ArrayList<>();
                final List<String> oldFName = new ArrayList<>();
                final List<String> oldLFName = new ArrayList<>();
                //获取白名单中的App信息
                String fl = FileCacheUtil.getCache(AppPhoneActivity.this, sqlChildId + "appNameFree.txt");
                if (fl != null && fl.indexOf("txt") >= 0) {
                    String[] split = fl.split("=-=");
                    for (int i = 0; i < split.length; i++) {
                        oldFName.add(split[i]);
                    }
                } else {
                    oldFName.clear();
                }
                //获取限时中的App信息
                String lfl = FileCacheUtil.getCache(AppPhoneActivity.this, sqlChildId + "appNameLimitFree.txt");
                if (lfl != null && lfl.indexOf("txt") >= 0) {
                    String[] split = lfl.split("=-=");
                    for (int i = 0; i < split.length; i++) {
                        oldLFName.add(split[i]);
                    }
                } else {
                    oldLFName.clear();
                }

                dfs22_et_select.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(final Editable s) {
                        // Empty text or a single space shows the hint and hides the results.
                        if (s.toString().equals("") || s == null || s.toString().equals(" ")) {
                            dfs22_tv_null.setText("请输入你要搜索的应用名称");
                            dfs22_lv_selApp.setVisibility(View.GONE);
                            dfs22_tv_null.setVisibility(View.VISIBLE);
                            dfs22_pb_lodding.setVisibility(View.GONE);
                        } else {
                            dfs22_tv_null.setText("");
                            dfs22_lv_selApp.setVisibility(View.GONE);
                            dfs22_tv_null.setVisibility(View.GONE);
                            dfs22_pb_lodding.setVisibility(View.GONE);
                            // The hit list is cleared and refilled in place on each change, so
                            // adapters built over it see the same object.
                            allByName.clear();
                            // Matching is a case-insensitive substring test over allTypeAppFree
                            // only: typing "AB" matches an app named "Tabs", and apps in other
                            // states never appear.
                            for (SuperVision sl : allTypeAppFree) {
                                if (sl.getAppName().toLowerCase().contains(s.toString().toLowerCase())) {
                                    allByName.add(sl);
                                }
                            }
                            // With no hits, the message quotes the typed text.
                            if (allByName != null && allByName.size() == 0) {
                                dfs22_lv_selApp.setVisibility(View.GONE);
                                dfs22_tv_null.setVisibility(View.VISIBLE);
                                dfs22_pb_lodding.setVisibility(View.GONE);
                                dfs22_tv_null.setText("没有找到任何关于“" + s.toString() + "”的应用");
                                allByName.clear();
                            } else {
                                dfs22_lv_selApp.setVisibility(View.VISIBLE);
                                dfs22_tv_null.setVisibility(View.GONE);
                                dfs22_pb_lodding.setVisibility(View.GONE);
                                // A new adapter is built on every change, over the allByName
                                // object that was just refilled.
                                final SelAppListAdapter selAppListAdapter = new SelAppListAdapter(allByName);
                                dfs22_lv_selApp.setAdapter(selAppListAdapter);
                                selAppListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                // Moves the tapped hit from 自由 to 设备限时可用 on the server, in memory, in its cache
                // file and in both indexes, then closes the search.
                dfs22_lv_selApp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        if (DesbuttonOnclick.isFastDoubleClick()) {
                            return;
                        }
                        if (!NetWorkUtils.isNetworkConnected(AppPhoneActivity.this)) {
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", AppPhoneActivity.this, 3);
                            return;
                        }
                        updAllInfo(sqlChildId, allByName.get(position).getAppPack(), "设备限时可用");

                        // The hit is removed from allTypeAppFree by object; this works because
                        // allByName was filled with the same objects that allTypeAppFree holds.
                        allTypeAppFree.remove(allByName.get(position));

                        // The limit fields are cleared, so the cached record matches a
                        // device-limit app with no per-app rules.
                        allByName.get(position).setLimitMode("0,0,0,0,0,0,0");
                        allByName.get(position).setAppState("设备限时可用");
                        allByName.get(position).setDayOne(null);
                        allByName.get(position).setDayTwo(null);
                        allByName.get(position).setDayThree(null);
                        allByName.get(position).setDayFour(null);
                        allByName.get(position).setDayFive(null);
                        allByName.get(position).setDaySix(null);
                        allByName.get(position).setDaySeven(null);
                        FileCacheUtil.setCache(allByName.get(position).toString(), AppPhoneActivity.this, allByName.get(position).getId() + ".txt", 0);

                        allTypeAppLimitFree.add(allByName.get(position));

                        // The token added and removed is the id plus ".txt", the same name as the
                        // per-app file written above.
                        oldLFName.add(allByName.get(position).getId() + ".txt");
                        oldFName.remove(allByName.get(position).getId() + ".txt");

                        // isDialog 0 means this move shows no supervision_1 toast.
                        upDateTableById(sqlChildId, "supervision_1", 1, 0);

                        if (oldLFName != null && oldLFName.size() > 0) {
                            String p = oldLFName.get((0));
                            for (int i = 1; i < oldLFName.size(); i++) {
                                p = p + "=-=" + oldLFName.get(i);
                            }
                            FileCacheUtil.setCache(p, AppPhoneActivity.this, sqlChildId + "appNameLimitFree.txt", 0);
                        } else {
                            FileCacheUtil.setCache("null", AppPhoneActivity.this, sqlChildId + "appNameLimitFree.txt", 0);
                        }
                        if (oldFName != null && oldFName.size() > 0) {
                            String p = oldFName.get((0));
                            for (int i = 1; i < oldFName.size(); i++) {
                                p = p + "=-=" + oldFName.get(i);
                            }
                            FileCacheUtil.setCache(p, AppPhoneActivity.this, sqlChildId + "appNameFree.txt", 0);
                        } else {
                            FileCacheUtil.setCache("null", AppPhoneActivity.this, sqlChildId + "appNameFree.txt", 0);
                        }

                        dialog4.dismiss();

                        if (allTypeAppLimitFree == null || allTypeAppLimitFree.size() <= 0) {
                            aapLlNone.setVisibility(View.VISIBLE);
                            aapLvSelApp.setVisibility(View.GONE);
                            aapTvSelNumber.setText("(0)");
                        } else {
                            aapLlNone.setVisibility(View.GONE);
                            aapLvSelApp.setVisibility(View.VISIBLE);
                            aapTvSelNumber.setText("(" + allTypeAppLimitFree.size() + ")");
                            SelAppListAdapter selAppListAdapter = new SelAppListAdapter(allTypeAppLimitFree);
                            aapLvSelApp.setAdapter(selAppListAdapter);
                            selAppListAdapter.notifyDataSetChanged();
                        }
                    }
                });
                // After 100 ms, shows the keyboard if the search field took focus, and hides it
                // otherwise.
                onFocusChange(dfs22_et_select.isFocused(), dfs22_et_select);
                dialog4.show();
            }
        });

        // Unbound: show the empty state and return, so no list is loaded and no poll is started.
        if (sqlChildId == 0) {
            aapCbLimit2.setChecked(false);
            aapTvSelNumber.setText("(0)");
            aapLlNone.setVisibility(View.VISIBLE);
            return;
        } else {
            // Each index is read once. A list is rebuilt from the per-app files when its index
            // names at least one ".txt" file; otherwise a server worker fetches it and sets its
            // flag.
            final String sLFree = FileCacheUtil.getCache(this, sqlChildId + "appNameFree.txt");
            final String sLLimit = FileCacheUtil.getCache(this, sqlChildId + "appNameLimit.txt");
            final String sLLimitFree = FileCacheUtil.getCache(this, sqlChildId + "appNameLimitFree.txt");
            isLoad1 = 0;
            isLoad11 = 0;
            isLoad111 = 0;
            isLoad2 = 0;
            isLoad5 = 0;
            loadSec = 0;
            // limitApp in this per-child file records whether the device limit was last known to
            // be on.
            final SharedPreferences childSp = getSharedPreferences(sqlChildId + "tableUpdate", MODE_PRIVATE);

            // When limitApp is already true, the table-update fetch is skipped and isLoad5 is set
            // at once; otherwise selTableUpdateByChildIdT refreshes limitApp and sets isLoad5.
            if (childSp.getBoolean("limitApp", false)) {
                isLoad5 = 1;
            } else {
                selTableUpdateByChildId(sqlChildId);
            }
            // The full-list fetch runs on every load to recount the states, and it is what sets
            // isLoad2.
            selAllByChildId2(sqlChildId);
            if (sLFree != null && sLFree.contains(".txt")) {
                allTypeAppFree.clear();
                String[] splitLS = sLFree.split("=-=");
                for (int i = 0; i < splitLS.length; i++) {
                    // This tests the whole index string, so once the outer check has passed it is
                    // true on every iteration.
                    if (sLFree.indexOf("txt") >= 0) {
                        // Each per-app file holds 15 fields joined by "-,-", in this order: id,
                        // child id, name, package, icon, state, limitMode, Monday to Sunday,
                        // remarks.
                        String aln = FileCacheUtil.getCache(this, splitLS[i]);
                        SuperVision superVision = new SuperVision();
                        superVision.setId(Integer.parseInt(aln.split("-,-")[0]));
                        superVision.setChildId(Integer.parseInt(aln.split("-,-")[1]));
                        superVision.setAppName(aln.split("-,-")[2]);
                        superVision.setAppPack(aln.split("-,-")[3]);
                        superVision.setAppIcon(aln.split("-,-")[4]);
                        superVision.setAppState(aln.split("-,-")[5]);
                        superVision.setLimitMode(aln.split("-,-")[6]);
                        superVision.setDayOne(aln.split("-,-")[7]);
                        superVision.setDayTwo(aln.split("-,-")[8]);
                        superVision.setDayThree(aln.split("-,-")[9]);
                        superVision.setDayFour(aln.split("-,-")[10]);
                        superVision.setDayFive(aln.split("-,-")[11]);
                        superVision.setDaySix(aln.split("-,-")[12]);
                        superVision.setDaySeven(aln.split("-,-")[13]);
                        superVision.setRemarks(aln.split("-,-")[14]);
                        allTypeAppFree.add(superVision);
                    }
                }
                isLoad1 = 1;
            } else {
                // Server fetch with the pattern "自由%"; the worker writes the per-app files and the
                // index, then sets isLoad1.
                selAllSuperVisionFree(sqlChildId, "自由%", childPhoneNum);
            }
            // Same rebuild for the app-limited list, with the flag isLoad11.
            if (sLLimit != null && sLLimit.contains(".txt")) {
                allTypeAppLimit.clear();
                String[] splitLS = sLLimit.split("=-=");
                for (int i = 0; i < splitLS.length; i++) {
                    if (sLLimit.indexOf("txt") >= 0) {
                        String aln = FileCacheUtil.getCache(this, splitLS[i]);
                        SuperVision superVision = new SuperVision();
                        superVision.setId(Integer.parseInt(aln.split("-,-")[0]));
                        superVision.setChildId(Integer.parseInt(aln.split("-,-")[1]));
                        superVision.setAppName(aln.split("-,-")[2]);
                        superVision.setAppPack(aln.split("-,-")[3]);
                        superVision.setAppIcon(aln.split("-,-")[4]);
                        superVision.setAppState(aln.split("-,-")[5]);
                        superVision.setLimitMode(aln.split("-,-")[6]);
                        superVision.setDayOne(aln.split("-,-")[7]);
                        superVision.setDayTwo(aln.split("-,-")[8]);
                        superVision.setDayThree(aln.split("-,-")[9]);
                        superVision.setDayFour(aln.split("-,-")[10]);
                        superVision.setDayFive(aln.split("-,-")[11]);
                        superVision.setDaySix(aln.split("-,-")[12]);
                        superVision.setDaySeven(aln.split("-,-")[13]);
                        superVision.setRemarks(aln.split("-,-")[14]);
                        allTypeAppLimit.add(superVision);
                    }
                }
                isLoad11 = 1;
            } else {
                selAllSuperVisionLimit(sqlChildId, "限时%", childPhoneNum);
            }
            // Same rebuild for the 设备限时可用 list, with the flag isLoad111.
            if (sLLimitFree != null && sLLimitFree.contains(".txt")) {
                allTypeAppLimitFree.clear();
                String[] splitLS = sLLimitFree.split("=-=");
                for (int i = 0; i < splitLS.length; i++) {
                    if (sLLimitFree.indexOf("txt") >= 0) {
                        String aln = FileCacheUtil.getCache(this, splitLS[i]);
                        Log.d(TAG, "onCreatesLFsLF: " + aln);
                        SuperVision superVision = new SuperVision();
                        superVision.setId(Integer.parseInt(aln.split("-,-")[0]));
                        superVision.setChildId(Integer.parseInt(aln.split("-,-")[1]));
                        superVision.setAppName(aln.split("-,-")[2]);
                        superVision.setAppPack(aln.split("-,-")[3]);
                        superVision.setAppIcon(aln.split("-,-")[4]);
                        superVision.setAppState(aln.split("-,-")[5]);
                        superVision.setLimitMode(aln.split("-,-")[6]);
                        superVision.setDayOne(aln.split("-,-")[7]);
                        superVision.setDayTwo(aln.split("-,-")[8]);
                        superVision.setDayThree(aln.split("-,-")[9]);
                        superVision.setDayFour(aln.split("-,-")[10]);
                        superVision.setDayFive(aln.split("-,-")[11]);
                        superVision.setDaySix(aln.split("-,-")[12]);
                        superVision.setDaySeven(aln.split("-,-")[13]);
                        superVision.setRemarks(aln.split("-,-")[14]);
                        allTypeAppLimitFree.add(superVision);
                    }
                }
                isLoad111 = 1;
            } else {
                selAllSuperVisionLimitFree(sqlChildId, "设备限时可用%", childPhoneNum);
            }

            // The spinner stays up until the poll finishes or gives up.
            loadding1.show();

            // Poll once a second (up to 20 times) until all app lists are loaded
            loadHandler = new Handler();
            // The first check runs at once; loadRun keeps a reference to this Runnable so the
            // failure dialog can post it again.
            loadHandler.postDelayed(loadRun = new Runnable() {
                @Override
                public void run() {
                    // All five flags must be 1; if only isLoad2 is still 0, for example, the poll
                    // keeps waiting.
                    if (isLoad1 == 1 && isLoad2 == 1 && isLoad11 == 1 && isLoad111 == 1 && isLoad5 == 1) {
                        String resultContent = "";
                        // The switch follows limitApp, which selTableUpdateByChildIdT may have
                        // just updated.
                        if (childSp.getBoolean("limitApp", false)) {
                            aapCbLimit2.setChecked(true);
                            // The summary comes from the cached AppLimitType; without a usable
                            // cache, a freshly constructed AppLimitType is read instead.
                            String aLT = FileCacheUtil.getCache(AppPhoneActivity.this, sqlChildId + "appLimitType.txt");
                            AppLimitType appLimitType = new AppLimitType();
                            if (aLT != null && aLT.contains(",")) {
                                appLimitType = FileCacheUtil.getAppLimitType(aLT);
                            }
                            String limitMode1 = appLimitType.getDayOne();  //周一
                            String limitMode2 = appLimitType.getDayTwo();  //周二
                            String limitMode3 = appLimitType.getDayThree();  //周三
                            String limitMode4 = appLimitType.getDayFour();  //周四
                            String limitMode5 = appLimitType.getDayFive();  //周五
                            String limitMode6 = appLimitType.getDaySix();  //周六
                            String limitMode7 = appLimitType.getDaySeven();  //周日

                            // Each day value is "HH:MM": "01:30" adds "周一可用1小时30分钟;", "02:00" adds
                            // "周一可用2小时;", "00:45" adds "周一可用45分钟;", and "00:00" adds nothing. The
                            // other six days follow the same rule.
                            if (limitMode1 != null && !limitMode1.equals("null")) {
                                int h = Integer.parseInt(limitMode1.split(":")[0]);
                                int m = Integer.parseInt(limitMode1.split(":")[1]);
                                if (h > 0) {
                                    if (m > 0) {
                                        resultContent += "周一可用" + h + "小时" + m + "分钟;";
                                    } else {
                                        resultContent += "周一可用" + h + "小时;";
                                    }
                                } else {
                                    if (m > 0) {
                                        resultContent += "周一可用" + m + "分钟;";
                                    }
                                }
                            }
                            if (limitMode2 != null && !limitMode2.equals("null")) {
                                int h = Integer.parseInt(limitMode2.split(":")[0]);
                                int m = Integer.parseInt(limitMode2.split(":")[1]);
                                if (h > 0) {
                                    if (m > 0) {
                                        resultContent += "周二可用" + h + "小时" + m + "分钟;";
                                    } else {
                                        resultContent += "周二可用" + h + "小时;";
                                    }
                                } else {
                                    if (m > 0) {
                                        resultContent += "周二可用" + m + "分钟;";
                                    }
                                }
                            }
                            if (limitMode3 != null && !limitMode3.equals("null")) {
                                int h = Integer.parseInt(limitMode3.split(":")[0]);
                                int m = Integer.parseInt(limitMode3.split(":")[1]);
                                if (h > 0) {
                                    if (m > 0) {
                                        resultContent += "周三可用" + h + "小时" + m + "分钟;";
                                    } else {
                                        resultContent += "周三可用" + h + "小时;";
                                    }
                                } else {
                                    if (m > 0) {
                                        resultContent += "周三可用" + m + "分钟;";
                                    }
                                }
                            }
                            if (limitMode4 != null && !limitMode4.equals("null")) {
                                int h = Integer.parseInt(limitMode4.split(":")[0]);
                                int m = Integer.parseInt(limitMode4.split(":")[1]);
                                if (h > 0) {
                                    if (m > 0) {
                                        resultContent += "周四可用" + h + "小时" + m + "分钟;";
                                    } else {
                                        resultContent += "周四可用" + h + "小时;";
                                    }
                                } else {
                                    if (m > 0) {
                                        resultContent += "周四可用" + m + "分钟;";
                                    }
                                }
                            }
                            if (limitMode5 != null && !limitMode5.equals("null")) {
                                int h = Integer.parseInt(limitMode5.split(":")[0]);
                                int m = Integer.parseInt(limitMode5.split(":")[1]);
                                if (h > 0) {
                                    if (m > 0) {
                                        resultContent += "周五可用" + h + "小时" + m + "分钟;";
                                    } else {
                                        resultContent += "周五可用" + h + "小时;";
                                    }
                                } else {
                                    if (m > 0) {
                                        resultContent += "周五可用" + m + "分钟;";
                                    }
                                }
                            }
                            if (limitMode6 != null && !limitMode6.equals("null")) {
                                int h = Integer.parseInt(limitMode6.split(":")[0]);
                                int m = Integer.parseInt(limitMode6.split(":")[1]);
                                if (h > 0) {
                                    if (m > 0) {
                                        resultContent += "周六可用" + h + "小时" + m + "分钟;";
                                    } else {
                                        resultContent += "周六可用" + h + "小时;";
                                    }
                                } else {
                                    if (m > 0) {
                                        resultContent += "周六可用" + m + "分钟;";
                                    }
                                }
                            }
                            if (limitMode7 != null && !limitMode7.equals("null")) {
                                int h = Integer.parseInt(limitMode7.split(":")[0]);
                                int m = Integer.parseInt(limitMode7.split(":")[1]);
                                if (h > 0) {
                                    if (m > 0) {
                                        resultContent += "周日可用" + h + "小时" + m + "分钟;";
                                    } else {
                                        resultContent += "周日可用" + h + "小时;";
                                    }
                                } else {
                                    if (m > 0) {
                                        resultContent += "周日可用" + m + "分钟;";
                                    }
                                }
                            }
                        } else {
                            aapCbLimit2.setChecked(false);
                        }

                        // If no day contributed, or the limit is off, the prompt replaces the
                        // summary.
                        if (resultContent.equals("")) {
                            aapTvLimitState.setText("设置孩子设备每日可用总时长");
                        } else {
                            aapTvLimitState.setText(resultContent);
                        }

                        // Both views are hidden first, and then exactly one is shown, depending on
                        // whether the 设备限时可用 list has entries.
                        aapLlNone.setVisibility(View.GONE);
                        aapLvSelApp.setVisibility(View.GONE);
                        if (allTypeAppLimitFree == null || allTypeAppLimitFree.size() <= 0) {
                            aapLlNone.setVisibility(View.VISIBLE);
                            aapTvSelNumber.setText("(0)");
                        } else {
                            aapLvSelApp.setVisibility(View.VISIBLE);
                            aapTvSelNumber.setText("(" + allTypeAppLimitFree.size() + ")");
                            SelAppListAdapter selAppListAdapter = new SelAppListAdapter(allTypeAppLimitFree);
                            aapLvSelApp.setAdapter(selAppListAdapter);
                            selAppListAdapter.notifyDataSetChanged();
                        }
                        loadding1.dismiss();
                    } else if (loadSec < 20) {
                        loadSec++;
                        loadHandler.postDelayed(this, 1000);
                    } else {
                        loadding1.dismiss();
                        showDialogTips();
                    }

                }
            }, 0);
        }

    }

    /**
     * Removes pending poll callbacks so they cannot touch views after destruction, and closes
     * dialogs that are still on screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog2 != null && dialog2.isShowing()) {
            dialog2.dismiss();
        }
        if (loadHandler != null) {
            loadHandler.removeCallbacks(loadRun);
        }
        if (loadHandler2 != null) {
            loadHandler2.removeCallbacks(loadRun2);
        }
        if (loadding1 != null && loadding1.isShowing()) {
            loadding1.dismiss();
        }
        MyToast.dialogDissMiss();
    }

    /**
     * Two kinds of result arrive here: a scan, recognised by isOpee being set in openQr or the
     * permission callback, and a return from the member centre with request code 9966.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // isOpee is cleared first, so a later, unrelated result is not read as a scan.
        if (isOpee) {
            isOpee = false;
            // resultCode 0 is Activity.RESULT_CANCELED, so a cancelled scan ends quietly.
            if (resultCode == 0) return;
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanResult != null) {
                if (scanResult.getContents() == null) {
                    Toast.makeText(this, "扫描失败!", Toast.LENGTH_SHORT).show();
                } else {
                    String content = scanResult.getContents();
                    // The content must be a fixed prefix, then "-", a numeric type, "%" and the
                    // code. For example, "<prefix>-1%abc" passes the prefix test and yields type 1
                    // and code "abc".
                    String content0 = content.split("-")[0];
                    if (!content0.equals("http://qrcode.example/")) {
                        Toast.makeText(this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A type that is not a number, or a missing "-" or "%", gets the wrong-code
                    // toast. Only type 1 is processed; any other type only shows a toast.
                    int content1;
                    String content2;
                    try {
                        content1 = Integer.parseInt(content.split("-")[1].split("%")[0]);
                        content2 = content.split("%")[1];
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        Toast.makeText(this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (content1 == 1) logicalprocessing(content2);
                    else Toast.makeText(this, "请扫描孩子安装码", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // The member centre's result code becomes jishu and is returned through fanhui, which also
        // closes this screen.
        if (requestCode == 9966) {
            jishu = resultCode;
            fanhui();
        }
    }

    /**
     * 5.app应用限制：设备限时设置
     **/
    void showAppLimitTypeSetting(String updField) {
        // Builds the weekday editor in dialog2. t1 to t7 hold Monday to Sunday as "HH:MM", seeded
        // from the cached AppLimitType or "00:00"; updStateFlag names the day the picker writes
        // to; nothing is saved until the add button is pressed.
        dialog2 = new Dialog(this, R.style.diaoziweilan_dialog);

        View view = View.inflate(this, R.layout.dialog_upd_state,
                null);
        dialog2.setContentView(view);
        Window dialogWindow = dialog2.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        /**
         * 设置窗口的大小
         */
        dialogWindow.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog2.setCancelable(false);
        // Each day sits in a one-element array so the anonymous listeners can replace its value.
        final String[] t1 = {"00:00"};
        final String[] t2 = {"00:00"};
        final String[] t3 = {"00:00"};
        final String[] t4 = {"00:00"};
        final String[] t5 = {"00:00"};
        final String[] t6 = {"00:00"};
        final String[] t7 = {"00:00"};
        // 当前正在编辑的星期（1-7）
        int[] updStateFlag = {0};

        TextView updLimitInfo = dialog2.findViewById(R.id.dus_tv_limitInfo);
        LinearLayout dusRes = dialog2.findViewById(R.id.dus_ll_return);
        TextView dusTvTitle = dialog2.findViewById(R.id.dus_tv_title);
        LinearLayout dusSevenLine = dialog2.findViewById(R.id.dus_ll_seven);
        TextView dusTvSeven = dialog2.findViewById(R.id.dus_tv_seven);
        LinearLayout dusOneLine = dialog2.findViewById(R.id.dus_ll_one);
        TextView dusTvOne = dialog2.findViewById(R.id.dus_tv_one);
        LinearLayout dusTwoLine = dialog2.findViewById(R.id.dus_ll_two);
        TextView dusTvTwo = dialog2.findViewById(R.id.dus_tv_two);
        LinearLayout dusThreeLine = dialog2.findViewById(R.id.dus_ll_three);
        TextView dusTvThree = dialog2.findViewById(R.id.dus_tv_three);
        LinearLayout dusFourLine = dialog2.findViewById(R.id.dus_ll_four);
        TextView dusTvFour = dialog2.findViewById(R.id.dus_tv_four);
        LinearLayout dusFiveLine = dialog2.findViewById(R.id.dus_ll_five);
        TextView dusTvFive = dialog2.findViewById(R.id.dus_tv_five);
        LinearLayout dusSixLine = dialog2.findViewById(R.id.dus_ll_six);
        TextView dusTvSix = dialog2.findViewById(R.id.dus_tv_six);
        PickerView dusPickerView = dialog2.findViewById(R.id.dus_pv_useTime);
        Button dusBtnAddSet = dialog2.findViewById(R.id.dus_btn_addSet);
        // 设置时间单位提示文字
        dusPickerView.setNameFormat(null, null, null, "小时", "分种", null, null);

        // 设置字体颜色
        dusPickerView.setFontColor(0xff878787, 0xffcc6a00);

        // 设置字体大小
        dusPickerView.setFontSize(25, 50);

        // 设置单位样式
        dusPickerView.setSeparateTvStyle(null, 0xffdd8e0f);

        // The picker starts at 0:00; the weekday switch below moves it to today's stored value.
        dusPickerView.setHour(0);
        dusPickerView.setMinute(0);
        dusTvTitle.setText("每日可用总时长设置");
        // All seven rows start unhighlighted; the switch below highlights today's row.
        setNoCheckState(dusSevenLine, dusTvSeven);
        setNoCheckState(dusOneLine, dusTvOne);
        setNoCheckState(dusTwoLine, dusTvTwo);
        setNoCheckState(dusThreeLine, dusTvThree);
        setNoCheckState(dusFourLine, dusTvFour);
        setNoCheckState(dusFiveLine, dusTvFive);
        setNoCheckState(dusSixLine, dusTvSix);

        FileCacheUtil fu = new FileCacheUtil();
        // The cache name is the child id plus "appLimitType.txt"; inside this method, this local
        // childId string hides the field of the same name.
        String childId = sqlChildId + "appLimitType.txt";
        String str = fu.getCache(AppPhoneActivity.this, childId);
        AppLimitType alt = new AppLimitType();
        // Without a cache every day defaults to "00:00", so the working copies and the loaded
        // values start out equal and closing without edits needs no confirmation.
        if(str != null && str.contains(",")) {
            alt = fu.getAppLimitType(str);
        } else {
            alt.setDayOne("00:00");
            alt.setDayTwo("00:00");
            alt.setDayThree("00:00");
            alt.setDayFour("00:00");
            alt.setDayFive("00:00");
            alt.setDaySix("00:00");
            alt.setDaySeven("00:00");
        }
        String dayOne = alt.getDayOne();
        String dayTwo = alt.getDayTwo();
        String dayThree = alt.getDayThree();
        String dayFour = alt.getDayFour();
        String dayFive = alt.getDayFive();
        String daySix = alt.getDaySix();
        String daySeven = alt.getDaySeven();
        if (dayOne != null && !dayOne.equals("null"))
            t1[0] = dayOne;
        if (dayTwo != null && !dayTwo.equals("null"))
            t2[0] = dayTwo;
        if (dayThree != null && !dayThree.equals("null"))
            t3[0] = dayThree;
        if (dayFour != null && !dayFour.equals("null"))
            t4[0] = dayFour;
        if (dayFive != null && !dayFive.equals("null"))
            t5[0] = dayFive;
        if (daySix != null && !daySix.equals("null"))
            t6[0] = daySix;
        if (daySeven != null && !daySeven.equals("null"))
            t7[0] = daySeven;

        String s;
        Date d = new Date();
        // The "EEEE" pattern gives the full weekday name in the default locale, while the case
        // labels are Chinese names. Under another locale no case matches, and updStateFlag stays 0
        // until a day row is tapped.
        SimpleDateFormat f = new SimpleDateFormat("EEEE");
        String week = f.format(d);
        switch (week) {
            case "星期日":
                // Sunday maps to 7 and Monday to 1, matching t7 and t1.
                updStateFlag[0] = 7;
                setOnCheckState(dusSevenLine, dusTvSeven);
                s = "周日可用时长：";
                if(daySeven != null && !daySeven.equals("null")) {
                    // res copies the parts one by one; substring(0) returns each part unchanged.
                    String[] t = daySeven.split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周日" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周日" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周日" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                // The picker takes the working copy t7, which equals daySeven unless that was null
                // or "null".
                dusPickerView.setHour(Integer.parseInt(t7[0].split(":")[0]));
                dusPickerView.setMinute(Integer.parseInt(t7[0].split(":")[1]));
                break;
            case "星期一":
                updStateFlag[0] = 1;
                setOnCheckState(dusOneLine, dusTvOne);
                s = "周一可用时长：";
                if(dayOne != null && !dayOne.equals("null")) {
                    String[] t = dayOne.split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周一" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周一" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周一" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                dusPickerView.setHour(Integer.parseInt(t1[0].split(":")[0]));
                dusPickerView.setMinute(Integer.parseInt(t1[0].split(":")[1]));
                break;
            case "星期二":
                updStateFlag[0] = 2;
                setOnCheckState(dusTwoLine, dusTvTwo);
                s = "周二可用时长：";
                if(dayTwo != null && !dayTwo.equals("null")) {
                    String[] t = dayTwo.split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周二" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周二" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周二" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                dusPickerView.setHour(Integer.parseInt(t2[0].split(":")[0]));
                dusPickerView.setMinute(Integer.parseInt(t2[0].split(":")[1]));
                break;
            case "星期三":
                updStateFlag[0] = 3;
                setOnCheckState(dusThreeLine, dusTvThree);
                s = "周三可用时长：";
                if(dayThree != null && !dayThree.equals("null")) {
                    String[] t = dayThree.split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周三" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周三" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周三" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                dusPickerView.setHour(Integer.parseInt(t3[0].split(":")[0]));
                dusPickerView.setMinute(Integer.parseInt(t3[0].split(":")[1]));
                break;
            case "星期四":
                updStateFlag[0] = 4;
                setOnCheckState(dusFourLine, dusTvFour);
                s = "周四可用时长：";
                if(dayFour != null && !dayFour.equals("null")) {
                    String[] t = dayFour.split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周四" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周四" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周四" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                dusPickerView.setHour(Integer.parseInt(t4[0].split(":")[0]));
                dusPickerView.setMinute(Integer.parseInt(t4[0].split(":")[1]));
                break;
            case "星期五":
                updStateFlag[0] = 5;
                setOnCheckState(dusFiveLine, dusTvFive);
                s = "周五可用时长：";
                if(dayFive != null && !dayFive.equals("null")) {
                    String[] t = dayFive.split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周五" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周五" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周五" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                dusPickerView.setHour(Integer.parseInt(t5[0].split(":")[0]));
                dusPickerView.setMinute(Integer.parseInt(t5[0].split(":")[1]));
                break;
            case "星期六":
                updStateFlag[0] = 6;
                setOnCheckState(dusSixLine, dusTvSix);
                s = "周六可用时长：";
                if(daySix != null && !daySix.equals("null")) {
                    String[] t = daySix.split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周六" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周六" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周六" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                dusPickerView.setHour(Integer.parseInt(t6[0].split(":")[0]));
                dusPickerView.setMinute(Integer.parseInt(t6[0].split(":")[1]));
                break;
        }
        // Close: when all seven working values still equal the loaded ones the editor simply
        // closes; otherwise a second dialog asks before the edits are discarded.
        dusRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (t1[0].equals(dayOne) && t2[0].equals(dayTwo)
                        && t3[0].equals(dayThree)
                        && t4[0].equals(dayFour) && t5[0].equals(dayFive) && t6[0].equals
                        (daySix) && t7[0].equals(daySeven))
                    dialog2.dismiss();
                else {
                    // 声明dialog对象
                    final Dialog dialog3 = new Dialog(AppPhoneActivity.this,
                            R.style.DialogThemeOld);
                    // 给dialog设置要显示的布局
                    dialog3.setContentView(View.inflate(AppPhoneActivity.this,
                            R.layout.dialog_yes_no3, null));

                    Window dialogWindow = dialog3.getWindow();
                    dialogWindow.setGravity(Gravity.CENTER);
                    /**
                     * 设置窗口的大小
                     */
                    dialogWindow.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    Button is = (Button) dialog3.findViewById(R.id.btn_ald_yes3);
                    Button no = (Button) dialog3.findViewById(R.id.btn_ald_no3);
                    TextView tiShi = (TextView) dialog3.findViewById(R.id.tv_ald_one3);
                    tiShi.setText("设备限时数据未保存" + "\n" + "确定放弃？");
                    is.setText("确定");
                    dialog3.setCancelable(false);
                    // 实现两个点击事件
                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog3.dismiss();
                        }
                    });
                    is.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog3.dismiss();
                            dialog2.dismiss();
                        }
                    });
                    dialog3.show();
                }
            }
        });
        // Each day row highlights itself, clears the other six, shows that day's label, sets
        // updStateFlag and moves the picker, so later picker changes go to that day.
        dusOneLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnCheckState(dusOneLine, dusTvOne);
                setNoCheckState(dusTwoLine, dusTvTwo);
                setNoCheckState(dusThreeLine, dusTvThree);
                setNoCheckState(dusFourLine, dusTvFour);
                setNoCheckState(dusFiveLine, dusTvFive);
                setNoCheckState(dusSixLine, dusTvSix);
                setNoCheckState(dusSevenLine, dusTvSeven);

                String s = "周一可用时长：";
                if (t1[0] != null && !t1[0].equals("null")) {
                    String[] t = t1[0].split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周一" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周一" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周一" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                updStateFlag[0] = 1;
                dusPickerView.setHour(Integer
                        .parseInt(t1[0].split(":")[0]));
                dusPickerView.setMinute(Integer
                        .parseInt(t1[0].split(":")[1]));
            }
        });
        dusTwoLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoCheckState(dusOneLine, dusTvOne);
                setOnCheckState(dusTwoLine, dusTvTwo);
                setNoCheckState(dusThreeLine, dusTvThree);
                setNoCheckState(dusFourLine, dusTvFour);
                setNoCheckState(dusFiveLine, dusTvFive);
                setNoCheckState(dusSixLine, dusTvSix);
                setNoCheckState(dusSevenLine, dusTvSeven);
                String s = "周二可用时长：";
                if (t2[0] != null && !t2[0].equals("null")) {
                    String[] t = t2[0].split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周二" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周二" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周二" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                updStateFlag[0] = 2;
                dusPickerView.setHour(Integer
                        .parseInt(t2[0].split(":")[0]));
                dusPickerView.setMinute(Integer
                        .parseInt(t2[0].split(":")[1]));
            }
        });
        dusThreeLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoCheckState(dusOneLine, dusTvOne);
                setNoCheckState(dusTwoLine, dusTvTwo);
                setOnCheckState(dusThreeLine, dusTvThree);
                setNoCheckState(dusFourLine, dusTvFour);
                setNoCheckState(dusFiveLine, dusTvFive);
                setNoCheckState(dusSixLine, dusTvSix);
                setNoCheckState(dusSevenLine, dusTvSeven);

                String s = "周三可用时长：";
                if (t3[0] != null && !t3[0].equals("null")) {
                    String[] t = t3[0].split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周三" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周三" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周三" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                updStateFlag[0] = 3;
                dusPickerView.setHour(Integer
                        .parseInt(t3[0].split(":")[0]));
                dusPickerView.setMinute(Integer
                        .parseInt(t3[0].split(":")[1]));
            }
        });
        dusFourLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoCheckState(dusOneLine, dusTvOne);
                setNoCheckState(dusTwoLine, dusTvTwo);
                setNoCheckState(dusThreeLine, dusTvThree);
                setOnCheckState(dusFourLine, dusTvFour);
                setNoCheckState(dusFiveLine, dusTvFive);
                setNoCheckState(dusSixLine, dusTvSix);
                setNoCheckState(dusSevenLine, dusTvSeven);

                String s = "周四可用时长：";
                if (t4[0] != null && !t4[0].equals("null")) {
                    String[] t = t4[0].split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周四" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周四" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周四" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                updStateFlag[0] = 4;
                dusPickerView.setHour(Integer
                        .parseInt(t4[0].split(":")[0]));
                dusPickerView.setMinute(Integer
                        .parseInt(t4[0].split(":")[1]));
            }
        });
        dusFiveLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoCheckState(dusOneLine, dusTvOne);
                setNoCheckState(dusTwoLine, dusTvTwo);
                setNoCheckState(dusThreeLine, dusTvThree);
                setNoCheckState(dusFourLine, dusTvFour);
                setOnCheckState(dusFiveLine, dusTvFive);
                setNoCheckState(dusSixLine, dusTvSix);
                setNoCheckState(dusSevenLine, dusTvSeven);

                String s = "周五可用时长：";
                if (t5[0] != null && !t5[0].equals("null")) {
                    String[] t = t5[0].split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周五" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周五" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周五" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                updStateFlag[0] = 5;
                dusPickerView.setHour(Integer
                        .parseInt(t5[0].split(":")[0]));
                dusPickerView.setMinute(Integer
                        .parseInt(t5[0].split(":")[1]));
            }
        });
        dusSixLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoCheckState(dusOneLine, dusTvOne);
                setNoCheckState(dusTwoLine, dusTvTwo);
                setNoCheckState(dusThreeLine, dusTvThree);
                setNoCheckState(dusFourLine, dusTvFour);
                setNoCheckState(dusFiveLine, dusTvFive);
                setOnCheckState(dusSixLine, dusTvSix);
                setNoCheckState(dusSevenLine, dusTvSeven);

                String s = "周六可用时长：";
                if (t6[0] != null && !t6[0].equals("null")) {
                    String[] t = t6[0].split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周六" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周六" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周六" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                updStateFlag[0] = 6;
                dusPickerView.setHour(Integer
                        .parseInt(t6[0].split(":")[0]));
                dusPickerView.setMinute(Integer
                        .parseInt(t6[0].split(":")[1]));
            }
        });
        dusSevenLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoCheckState(dusOneLine, dusTvOne);
                setNoCheckState(dusTwoLine, dusTvTwo);
                setNoCheckState(dusThreeLine, dusTvThree);
                setNoCheckState(dusFourLine, dusTvFour);
                setNoCheckState(dusFiveLine, dusTvFive);
                setNoCheckState(dusSixLine, dusTvSix);
                setOnCheckState(dusSevenLine, dusTvSeven);

                String s = "周日可用时长：";
                if (t7[0] != null && !t7[0].equals("null")) {
                    String[] t = t7[0].split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周日" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周日" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周日" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                updStateFlag[0] = 7;
                dusPickerView.setHour(Integer
                        .parseInt(t7[0].split(":")[0]));
                dusPickerView.setMinute(Integer
                        .parseInt(t7[0].split(":")[1]));
            }
        });
        // Each picker change zero-pads both parts and stores them in the day named by
        // updStateFlag. With Monday selected, hour 1 and minute 5 become "01:05" and the label
        // reads "周一可用时长：1小时5分钟".
        dusPickerView.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {

            @Override
            public void onChange(PickerView pickerView) {
                int hour = pickerView.getHour();
                int minute = pickerView.getMinute();
                String timeHour;
                String timeMinute;
                // Values up to 9 get a leading zero; 10 and above are used as they are.
                if (hour <= 9) {
                    timeHour = "0" + hour;
                } else {
                    timeHour = hour + "";
                }
                if (minute <= 9) {
                    timeMinute = "0" + minute;
                } else {
                    timeMinute = minute + "";
                }

                // updStateFlag holds one value, so at most one of these ifs runs, and when it is 0
                // none does.
                if (updStateFlag[0] == 1) {
                    t1[0] = timeHour + ":" + timeMinute;
                    String s = "周一可用时长：";
                    if (hour > 0) {
                        if (minute > 0) {
                            s = "周一" + "可用时长：" + hour + "小时" + minute + "分钟";
                        } else {
                            s = "周一" + "可用时长：" + hour + "小时";
                        }
                    } else {
                        if (minute > 0) {
                            s = "周一" + "可用时长：" + minute + "分钟";
                        }
                    }
                    updLimitInfo.setText(s);
                }
                if (updStateFlag[0] == 2) {
                    t2[0] = timeHour + ":" + timeMinute;
                    String s = "周二可用时长：";
                    if (hour > 0) {
                        if (minute > 0) {
                            s = "周二" + "可用时长：" + hour + "小时" + minute + "分钟";
                        } else {
                            s = "周二" + "可用时长：" + hour + "小时";
                        }
                    } else {
                        if (minute > 0) {
                            s = "周二" + "可用时长：" + minute + "分钟";
                        }
                    }
                    updLimitInfo.setText(s);
                }
                if (updStateFlag[0] == 3) {
                    t3[0] = timeHour + ":" + timeMinute;
                    String s = "周三可用时长：";
                    if (hour > 0) {
                        if (minute > 0) {
                            s = "周三" + "可用时长：" + hour + "小时" + minute + "分钟";
                        } else {
                            s = "周三" + "可用时长：" + hour + "小时";
                        }
                    } else {
                        if (minute > 0) {
                            s = "周三" + "可用时长：" + minute + "分钟";
                        }
                    }
                    updLimitInfo.setText(s);
                }
                if (updStateFlag[0] == 4) {
                    t4[0] = timeHour + ":" + timeMinute;
                    String s = "周四可用时长：";
                    if (hour > 0) {
                        if (minute > 0) {
                            s = "周四" + "可用时长：" + hour + "小时" + minute + "分钟";
                        } else {
                            s = "周四" + "可用时长：" + hour + "小时";
                        }
                    } else {
                        if (minute > 0) {
                            s = "周四" + "可用时长：" + minute + "分钟";
                        }
                    }
                    updLimitInfo.setText(s);
                }
                if (updStateFlag[0] == 5) {
                    t5[0] = timeHour + ":" + timeMinute;
                    String s = "周五可用时长：";
                    if (hour > 0) {
                        if (minute > 0) {
                            s = "周五" + "可用时长：" + hour + "小时" + minute + "分钟";
                        } else {
                            s = "周五" + "可用时长：" + hour + "小时";
                        }
                    } else {
                        if (minute > 0) {
                            s = "周五" + "可用时长：" + minute + "分钟";
                        }
                    }
                    updLimitInfo.setText(s);
                }
                if (updStateFlag[0] == 6) {
                    t6[0] = timeHour + ":" + timeMinute;
                    String s = "周六可用时长：";
                    if (hour > 0) {
                        if (minute > 0) {
                            s = "周六" + "可用时长：" + hour + "小时" + minute + "分钟";
                        } else {
                            s = "周六" + "可用时长：" + hour + "小时";
                        }
                    } else {
                        if (minute > 0) {
                            s = "周六" + "可用时长：" + minute + "分钟";
                        }
                    }
                    updLimitInfo.setText(s);
                }
                if (updStateFlag[0] == 7) {
                    t7[0] = timeHour + ":" + timeMinute;
                    String s = "周日可用时长：";
                    if (hour > 0) {
                        if (minute > 0) {
                            s = "周日" + "可用时长：" + hour + "小时" + minute + "分钟";
                        } else {
                            s = "周日" + "可用时长：" + hour + "小时";
                        }
                    } else {
                        if (minute > 0) {
                            s = "周日" + "可用时长：" + minute + "分钟";
                        }
                    }
                    updLimitInfo.setText(s);
                }
            }
        });
        // Save refuses when all seven days are "00:00". Otherwise it checks the switch, builds a
        // new AppLimitType for sqlChildId and hands it to delAppLimitType, whose thread deletes
        // the old record and then starts the add.
        dusBtnAddSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (t1[0].equals("00:00") && t2[0].equals("00:00") && t3[0].equals("00:00") &&
                        t4[0].equals("00:00") && t5[0].equals("00:00") && t6[0].equals("00:00") &&
                        t7[0].equals("00:00")) {
                    MyToast.show3sDialog3("未设置设备限时时长", AppPhoneActivity.this, 3);
                } else {
                    aapCbLimit2.setChecked(true);
                    AppLimitType alt = new AppLimitType();
                    alt.setChildId(sqlChildId);
                    alt.setDayOne(t1[0]);
                    alt.setDayTwo(t2[0]);
                    alt.setDayThree(t3[0]);
                    alt.setDayFour(t4[0]);
                    alt.setDayFive(t5[0]);
                    alt.setDaySix(t6[0]);
                    alt.setDaySeven(t7[0]);
                    // getDateTime(0) supplies the record's creation timestamp.
                    alt.setCreateDate(dtUtil.getDateTime(0));
                    alt.setRemark("无");
                    delAppLimitType(sqlChildId, alt);
                    // The editor closes before the server calls return; addAppLimitTypeT updates
                    // the summary text later.
                    dialog2.dismiss();
                }
            }
        });
        // The back key mirrors the close button. Returning false passes the key on, and
        // setCancelable(false) keeps the default handling from closing dialog2.
        dialog2.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0,
                                 int keyCode,
                                 KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (t1[0].equals(dayOne) && t2[0].equals(dayTwo)
                                && t3[0].equals(dayThree)
                                && t4[0].equals(dayFour) && t5[0].equals(dayFive) && t6[0].equals
                                (daySix) && t7[0].equals(daySeven))
                            dialog2.dismiss();
                        else {
                            // 声明dialog对象
                            final Dialog dialog3 = new Dialog(AppPhoneActivity.this,
                                    R.style.DialogThemeOld);
                            // 给dialog设置要显示的布局
                            dialog3.setContentView(View.inflate(AppPhoneActivity.this,
                                    R.layout.dialog_yes_no3, null));

                            Window dialogWindow = dialog3.getWindow();
                            dialogWindow.setGravity(Gravity.CENTER);
                            /**
                             * 设置窗口的大小
                             */
                            dialogWindow.setLayout(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);

                            Button is = (Button) dialog3.findViewById(R.id.btn_ald_yes3);
                            Button no = (Button) dialog3.findViewById(R.id.btn_ald_no3);
                            TextView tiShi = (TextView) dialog3.findViewById(R.id.tv_ald_one3);
                            tiShi.setText("设备限时数据未保存" + "\n" + "确定放弃？");
                            is.setText("确定");
                            dialog3.setCancelable(false);
                            // 实现两个点击事件
                            no.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog3.dismiss();
                                }
                            });
                            is.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog3.dismiss();
                                    dialog2.dismiss();
                                }
                            });
                            dialog3.show();
                        }
                    }
                }
                return false;
            }
        });
        dialog2.show();
    }

    /**
     * Looks up the scanned code and polls each second until chaxunBindingId reports. It then
     * branches on three cases: an unbound child, a child already bound to this parent, or a child
     * bound to another parent.
     */
    private void logicalprocessing(final String BidId){

        // The retry counter shared with the initial load, and both lookup flags, are reset before
        // the lookup starts.
        loadSec=0;
        isLoad3=0;
        isLoad4=0;
        loadding1.show();
        final int[] use1={0};//防止重复代码    保证只执行一次

        // Cleared first because chaxunBindingId appends its result and the poll reads element 0.
        childTableList.clear();
        chaxunBindingId(BidId);//查询该bindingID

        loadHandler2=new Handler();
        loadRun2=new Runnable() {
            @Override
            public void run() {// 处理具体的逻辑
                //本段代码先查询绑定ID  如果有  需要继续查询parent表
                if(isLoad3==1){//如果已返回

                    // An empty list means the code matched no child or the lookup failed.
                    if(childTableList!=null&&childTableList.size()>0){//有此用户
                        childId=childTableList.get(0).getId();
                        int BPatriarchId = childTableList.get(0).getRelevancePatriarchId();

                        // A relevance id of 0 means the child has no parent, so binding is offered
                        // directly.
                        if(BPatriarchId==0){//此绑定ID未被绑定过
                            loadding1.dismiss();//关闭加载框
                            showDailog(childId,childTableList.get(0).getMobileIdentification());

                        }else{//有家长id

                            // Same parent: the user is told the device is already bound, and
                            // nothing changes.
                            if(sqlParentId==BPatriarchId){//同一家长
                                loadding1.dismiss();//关闭加载框
                                final Dialog dialog=new Dialog(AppPhoneActivity.this,R.style.diaoziweilan_dialog);
                                View view=View.inflate(AppPhoneActivity.this,R.layout.denglu_tk,null);
                                dialog.setContentView(view);
                                Window  window=dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                                TextView biaoti = dialog.findViewById(R.id.biaoti);
                                biaoti.setVisibility(View.GONE);
                                MyAutoSplitTextView textsize=dialog.findViewById(R.id.dt_view2);

                                textsize.setText("本孩子设备已绑定，无需重复操作!");

                                Button button=dialog.findViewById(R.id.quxiao);
                                Button button02=dialog.findViewById(R.id.queren);
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                button02.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();

                            }else{//不同家长

                                // The first pass in this branch starts the role query and
                                // schedules the next check; later passes wait for isLoad4 under
                                // the same 20-retry limit.
                                if(use1[0]==0){//第一次跳至此  应该查询
                                    use1[0]=1;
                                    chaxunParentRole(BPatriarchId);//查询家长角色
                                    if(loadSec<20){
                                        loadSec=loadSec+1;
                                        loadHandler2.postDelayed(this,1000);
                                    }else{
                                        loadding1.dismiss();//关闭加载框
                                        showDialogTips2();//弹出提示
                                    }
                                }else{
                                    if(isLoad4==1){//如果已返回
                                        // The label defaults to 妈妈 when parentRole is outside 1 to
                                        // 6.
                                        String faXiu="妈妈";
                                        if(parentRole==1){faXiu="爸爸";}
                                        if(parentRole==2){faXiu="妈妈";}
                                        if(parentRole==3){faXiu="爷爷";}
                                        if(parentRole==4){faXiu="奶奶";}
                                        if(parentRole==5){faXiu="外公";}
                                        if(parentRole==6){faXiu="外婆";}

                                        final Dialog dialog=new Dialog(AppPhoneActivity.this,R.style.diaoziweilan_dialog);
                                        View view=View.inflate(AppPhoneActivity.this,R.layout.denglu_tk,null);
                                        dialog.setContentView(view);
                                        Window  window=dialog.getWindow();
                                        window.setGravity(Gravity.CENTER);
                                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        dialog.setCancelable(false);//将返回键黑屏

                                        TextView biaoti = dialog.findViewById(R.id.biaoti);
                                        biaoti.setVisibility(View.GONE);
                                        MyAutoSplitTextView textsize=dialog.findViewById(R.id.dt_view2);
                                        textsize.setText("当前孩子设备【"+childTableList.get(0).getMobileIdentification()+"】已被【"+faXiu+"】绑定,是否确定接管");
                                        Button button=dialog.findViewById(R.id.quxiao);
                                        Button button02=dialog.findViewById(R.id.queren);
                                        button.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });

                                        button02.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                // A takeover goes through addnickname with tp 1 and
                                                // the previous parent's id.
                                                if(sqlParentId!=0){
                                                    addnickname(BPatriarchId,1);//添加备注名字
                                                }
                                            }
                                        });
                                        loadding1.dismiss();//关闭加载框
                                        dialog.show();
                                    }else{
                                        if(loadSec<20){
                                            loadSec=loadSec+1;
                                            loadHandler2.postDelayed(this,1000);
                                        }else{
                                            loadding1.dismiss();//关闭加载框
                                            showDialogTips2();//弹出提示
                                        }
                                    }
                                }
                            }
                        }

                    }else{
                        // A finished lookup that found no child gives a short toast instead of the
                        // retry dialog.
                        loadding1.dismiss();//关闭加载框
                        Toast.makeText(AppPhoneActivity.this,"未查询到孩子信息",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // Lookup not back yet: up to 20 retries one second apart, then the failure
                    // dialog.
                    if(loadSec<20){
                        loadSec=loadSec+1;
                        loadHandler2.postDelayed(this,1000);
                    }else{
                        loadding1.dismiss();//关闭加载框
                        showDialogTips2();//弹出提示
                    }
                }
            }
        };
        // The first check comes one second after the start, not at once as in the initial load
        // poll.
        loadHandler2.postDelayed(loadRun2, 1000);
    }

    /**
     * Confirms binding an unbound child. The confirm button does nothing unless sqlParentId and
     * ddid are both nonzero, and in that case the dialog stays open.
     */
    private void showDailog(final int ddid,String sid) {
        final Dialog dialog=new Dialog(this,R.style.diaoziweilan_dialog);
        View view=View.inflate(this,R.layout.denglu_tk,null);
        dialog.setContentView(view);
        Window  window=dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);//将返回键黑屏

        TextView biaoti = dialog.findViewById(R.id.biaoti);
        biaoti.setVisibility(View.GONE);
        MyAutoSplitTextView textsize=dialog.findViewById(R.id.dt_view2);
        textsize.setText("扫码成功！确定要绑定【"+sid+"】孩子端设备？");

        Button button=dialog.findViewById(R.id.quxiao);
        Button button02=dialog.findViewById(R.id.queren);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        button02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sqlParentId!=0&&ddid!=0){
                    dialog.dismiss();
                    addnickname(ddid,2);//添加备注名字
                }
            }
        });
        dialog.show();


    }
    /**
     * Stops two background services, which are not restarted in this method, then asks for a
     * nickname, validates it and writes the binding. tp 1 takes the child over from parent idd; tp
     * 2 binds the unbound child idd.
     */
    private void addnickname(final int idd,final int tp){
        //判断是否有后台服务，有停掉，无视
        Boolean isRunning1 = isServiceRunning(AppPhoneActivity.this, "com.example.appmessge.MyService2");
        Intent serviceIntent1 = null;
        serviceIntent1 = new Intent(AppPhoneActivity.this, MyService2.class);
        if (isRunning1) {
            stopService(serviceIntent1);
        }
        //判断是否有后台服务，有停掉，无视
        Boolean isRunning2 = isServiceRunning(AppPhoneActivity.this, "com.example.appmessge.UpdService");
        Intent serviceIntent2 = null;
        serviceIntent2 = new Intent(AppPhoneActivity.this, UpdService.class);
        if (isRunning2) {
            stopService(serviceIntent2);
        }
        final Dialog dialog=new Dialog(AppPhoneActivity.this,R.style.diaoziweilan_dialog);
        View view=View.inflate(AppPhoneActivity.this,R.layout.bangding_tk,null);
        dialog.setContentView(view);
        Window  window=dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);//将返回键黑屏
        textsize_bd=dialog.findViewById(R.id.textsize_bd);
        final EditText view_bd=dialog.findViewById(R.id.view_bd);
        Button button=dialog.findViewById(R.id.quxiao_bd);
        Button button02=dialog.findViewById(R.id.queren_bd);
        // The counter listener is attached before setText, so the prefilled name's length shows at
        // once.
        view_bd.addTextChangedListener(beizhuListener());
        view_bd.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // Prefills the nickname from the lookup result, so childTableList must still hold the
        // scanned child.
        view_bd.setText(childTableList.get(0).getNickname());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        button02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is blank after trimming is rejected; the untrimmed text is what gets
                // saved.
                if("".equals(view_bd.getText().toString().trim())){
                    MyToast.show3sDialog3("备注名不能为空",AppPhoneActivity.this,1);
                    return;
                }else{
                    String sdss=view_bd.getText().toString();
                    //验证敏感词汇
                    List<String> list3=new SensitiveWord().SensitiveWordDetection(sdss,AppPhoneActivity.this);
                    // Any sensitive-word hit blocks saving, and the toast names the first hit.
                    if(list3!=null&&list3.size()>0){
                        MyToast.show3sDialog3("您输入的”"+list3.get(0)+"”为敏感词汇，请重新录入",AppPhoneActivity.this,3);
                        return;
                    }

                    //去除非法字符Check

                    String bzm= (String) PreventInjection.TransactSQLInjection(sdss);
                    // A single space returned by TransactSQLInjection is treated as rejection of
                    // the input.
                    if(" ".equals(bzm)){
                        MyToast.show3sDialog2("备注名不可含有标点\n及特殊符号",AppPhoneActivity.this,3);
                        return;
                    }
                    dialog.dismiss();
                    //需要修改子表备注名   家长indingId   这里需更新子表绑定新的家长
                    if(tp==1){
                        // The notice names this parent's role; parentRole holds the previous parent's.
                        int ownRole = FileCacheUtil.getPatriachs(FileCacheUtil.getCache(AppPhoneActivity.this, hm + "patriarch.txt")).getPart();
                        // pt stays null when the role is 0 or outside 1 to 6, and string
                        // concatenation then puts "null" into the message.
                        String pt=null;
                        if(ownRole>0){
                            if(ownRole==1){pt="爸爸";}
                            if(ownRole==2){pt="妈妈";}
                            if(ownRole==3){pt="爷爷";}
                            if(ownRole==4){pt="奶奶";}
                            if(ownRole==5){pt="外公";}
                            if(ownRole==6){pt="外婆";}
                        }
                        // xiugaiBindingID is joined, so the child record is updated before the
                        // parent update starts; the parent update is not waited for.
                        xiugaiBindingID(sqlParentId,sdss,childId);//修改备注名、、孩子id
                        xiugaiParentBindingId(sqlParentId,childId);//修改家长绑定ID
                        // jishu 2 is the result code that fanhui returns to the caller.
                        jishu=2;//计数添加为两次
                        // Joined, so childTableList2 is filled before the next line reads it.
                        selectchildTableList(idd);
                        // The previous parent is rebound to the first child listed for it, or to 0
                        // when the list is empty.
                        if(childTableList2!=null&&childTableList2.size()>0){
                            xiugaiParentBindingId(idd,childTableList2.get(0).getId());//去除老家长中孩子
                        }else{
                            xiugaiParentBindingId(idd,0);//删除老家长中孩子
                        }
                        //添加推送孩子端
                        Message msg=new Message();
                        // Queues a notice for the child: unread flag 1, addressed to the child
                        // side and stamped with the current time.
                        msg.setChildId(childId);
                        msg.setContentTitle("换绑成功");
                        msg.setContentText("当前设备于"+dtUtil.getDateTime(0)+"被【"+pt+"】绑定");
                        msg.setToActivity("时间管家");
                        msg.setContentFlag(1);//默认未读
                        msg.setCreateTime(dtUtil.getDateTime(0));//创建时间
                        msg.setRemark("无");
                        msg.setCorp("孩子");
                        addMsg(msg);//添加消息
                        // Marks the message table for the child without a toast.
                        upDateTableById(childId,"message",1,0);
                        // Joined, so the previous binding record is closed with the current time
                        // before the new record is inserted.
                        xiugaiDindingUnboundTime(idd,childId,dtUtil.getDateTime(0));//将原绑定时间修改为取消 时间  <解绑>
                        // sqlChildId must be updated before the preference key below is built from
                        // it.
                        sqlChildId=childId;
                        insertDindingList(sqlParentId,childId,dtUtil.getDateTime(0));//添加绑定时间执行
                        //记录默认权限状态   为展开
                        SharedPreferences.Editor editor = getSharedPreferences(sqlParentId+"data", MODE_PRIVATE).edit();
                        // "showPowerAll" plus the child id is set to 1 in the parent's data file.
                        editor.putInt("showPowerAll"+sqlChildId, 1);
                        editor.commit();//提交修改
                    }


                    // Plain binding: idd equals the field childId here, because logicalprocessing
                    // passed childId to showDailog as ddid.
                    if(tp==2){

                        xiugaiBindingID(sqlParentId,sdss,idd);//修改备注名、、孩子id
                        xiugaiParentBindingId(sqlParentId,childId);//修改家长绑定ID
                        jishu=2;//计数添加为两次
                        sqlChildId=childId;
                        insertDindingList(sqlParentId,idd,dtUtil.getDateTime(0));//添加绑定时间执行

                        //记录默认权限状态   为展开
                        SharedPreferences.Editor editor = getSharedPreferences(sqlParentId+"data", MODE_PRIVATE).edit();
                        editor.putInt("showPowerAll"+sqlChildId, 1);
                        editor.commit();//提交修改
                    }

                    // After either branch the parent is marked with isNewUser 1, and the screen
                    // closes through fanhui with jishu as the result.
                    isNewUser=1;//新用户
                    fanhui();
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows binding instructions with a 460 by 460 QR image that carries the logo; the confirm
     * label starts scanning.
     */
    public void bangDingTanChuang(){

        final Dialog dialog=new Dialog(AppPhoneActivity.this,R.style.diaoziweilan_dialog);
        View view=View.inflate(this,R.layout.bangding_liucheng,null);
        dialog.setContentView(view);

        Window window=dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);

        TextView bl_zhidaole = (TextView) dialog.findViewById(R.id.tv_zhidaole);
        ImageView bl_iv_fanhui2 = (ImageView) dialog.findViewById(R.id.bl_iv_fanhui2);
        LinearLayout bl_ll_fanhui = (LinearLayout) dialog.findViewById(R.id.bl_ll_fanhui);


        //生成二维码
        ImageView erweima=(ImageView) view.findViewById(R.id.erweima);
        Bitmap mBitmap = ((BitmapDrawable) getDrawable(R.mipmap.ewm_logo)).getBitmap();
        // The encoded address is fixed, so every parent sees the same code.
        Bitmap bt=EncodingUtils.createQRCode( "http://www.qrbind.example/admin/children", 460,460,mBitmap);
        erweima.setImageBitmap(bt);

        bl_iv_fanhui2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        bl_ll_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bl_zhidaole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed only when childId is nonzero, which needs an earlier
                // lookup; openQr runs in either case.
                if(childId!=0){
                    dialog.dismiss();
                }
                //跳转至扫码绑定
                openQr();

            }
        });

        dialog.show();
    }

    //加载失败弹窗
    void showDialogTips() {
        // Failure dialog for the initial load. Quit finishes the activity; retry restarts only the
        // list fetches whose flags are still 0 and re-posts loadRun with loadSec back at 0.
        final Dialog dialogSDT = new Dialog(this, R.style.DialogThemeOld);
        dialogSDT.setCancelable(false);
        View view = View.inflate(this, R.layout.dialog_title, null);
        dialogSDT.setContentView(view);
        Window window = dialogSDT.getWindow();
        //设置弹出位置
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        final Button btnAldNo = dialogSDT.findViewById(R.id.btn_ald_no5);
        final Button btnAldYes = dialogSDT.findViewById(R.id.btn_ald_yes5);
        TextView tvAldOne = dialogSDT.findViewById(R.id.tv_ald_one5);
        LinearLayout ll_ald_why = dialogSDT.findViewById(R.id.ll_ald_why);
        LinearLayout ll_ald_why2 = dialogSDT.findViewById(R.id.ll_ald_why2);
        ll_ald_why.setVisibility(View.GONE);
        ll_ald_why2.setVisibility(View.GONE);
        tvAldOne.setText("网络异常，数据加载失败！");
        btnAldNo.setText("退出");
        btnAldNo.setTextColor(0xff2e2e2e);
        btnAldYes.setText("刷新重试");
        btnAldNo.setVisibility(View.VISIBLE);
        btnAldYes.setVisibility(View.VISIBLE);
        btnAldNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSDT.dismiss();
                loadSec=0;
                finish();
            }
        });
        btnAldYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                dialogSDT.dismiss();
                loadding1.show();//加载中
                loadSec=0;
                if (isLoad1 == 0) selAllSuperVisionFree(sqlChildId, "自由%", childPhoneNum);
                if (isLoad11 == 0) selAllSuperVisionLimit(sqlChildId, "限时%", childPhoneNum);
                if (isLoad111 == 0) selAllSuperVisionLimitFree(sqlChildId, "设备限时可用%", childPhoneNum);
                loadHandler.postDelayed(loadRun,0);
            }
        });
        dialogSDT.show();
    }
    //加载失败弹窗
    void showDialogTips2() {
        // Same dialog for the binding poll. Retry resets loadSec and re-posts loadRun2 without
        // starting a new query, so it waits on the threads already running.
        final Dialog dialogSDT = new Dialog(this, R.style.DialogThemeOld);
        dialogSDT.setCancelable(false);
        View view = View.inflate(this, R.layout.dialog_title, null);
        dialogSDT.setContentView(view);
        Window window = dialogSDT.getWindow();
        //设置弹出位置
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        final Button btnAldNo = dialogSDT.findViewById(R.id.btn_ald_no5);
        final Button btnAldYes = dialogSDT.findViewById(R.id.btn_ald_yes5);
        TextView tvAldOne = dialogSDT.findViewById(R.id.tv_ald_one5);
        LinearLayout ll_ald_why = dialogSDT.findViewById(R.id.ll_ald_why);
        LinearLayout ll_ald_why2 = dialogSDT.findViewById(R.id.ll_ald_why2);
        ll_ald_why.setVisibility(View.GONE);
        ll_ald_why2.setVisibility(View.GONE);
        tvAldOne.setText("网络异常，数据加载失败！");
        btnAldNo.setText("退出");
        btnAldNo.setTextColor(0xff2e2e2e);
        btnAldYes.setText("刷新重试");
        btnAldNo.setVisibility(View.VISIBLE);
        btnAldYes.setVisibility(View.VISIBLE);
        btnAldNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSDT.dismiss();
                loadSec=0;
                finish();
            }
        });
        btnAldYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                dialogSDT.dismiss();
                loadding1.show();//加载中
                loadSec=0;
                loadHandler2.postDelayed(loadRun2,0);
            }
        });
        dialogSDT.show();
    }

    //会员及绑定提示弹窗
    private void useidNewuseAndisIsMemberDialog(final int type) {
        // type sets the message, and types 3 and 4 also relabel the confirm button. Confirming
        // with 3 or 4 opens the member centre for a result (request 9966); 1, 2 or 5 open the
        // binding instructions.
        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        View view = View.inflate(this, R.layout.parent_homepage_dialog2_4, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        //设置弹出位置
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        MyAutoSplitTextView tvAldOne = dialog.findViewById(R.id.tv_ald_one24);
        final Button btnAldNo = dialog.findViewById(R.id.btn_ald_no24);
        final Button btnAldYes = dialog.findViewById(R.id.btn_ald_yes24);
        if (type == 1) {
            tvAldOne.setText("当前为3天免费会员特权体验期，您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        } else if (type == 2) {
            tvAldOne.setText("尊敬的会员用户！您与孩子设备已解绑，完成绑定后才可享会员特权服务。");
        } else if (type == 3) {
            tvAldOne.setText("您的会员已到期失效，为不影响管控孩子设备的连续性，请及时续费");
            btnAldYes.setText("去开通");
        } else if (type == 4) {
            tvAldOne.setText("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。");
            btnAldYes.setText("去开通");
        } else if (type == 5) {
            tvAldOne.setText("尊敬的会员用户！您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        }
        btnAldNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnAldYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                if (!netWorkUtils.isNetworkConnected(AppPhoneActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", AppPhoneActivity.this, 3);
                    return;
                }
                dialog.dismiss();
                if (type > 2 && type != 5) {
                    //去开通会员
                    Intent intent = new Intent(AppPhoneActivity.this, MemberCenterActivity.class);
                    startActivityForResult(intent, 9966);
                } else {
                    //去绑定
                    bangDingTanChuang();
                }
            }
        });
        dialog.show();
    }

    //备注字数监听
    private TextWatcher beizhuListener() {
        // The counter shows the current length against 4; three characters read "3/4".
        return new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                textsize_bd.setText(length + "/4");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
    }

    //推出此页面 返回上一个页面数据
    private void fanhui() {
        // Returns jishu as the result code: 0 unless a binding set it to 2 or the member centre
        // supplied its own code.
        Intent data = new Intent();
        setResult(jishu, data);// 当点击返回键时 jishu
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key on the screen itself leaves through fanhui, so the caller receives jishu.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//这里重写返回键
            fanhui();
        }
        return false;
    }


    /**
     * Starts a scan only when the camera permission is already granted; otherwise hasPermission
     * has asked for it, and onRequestPermissionsResult starts the scan if the user allows it.
     */
    private void openQr() {
        //启动二维码
        //判断权限
        if (hasPermission()) {
            //已授权开始请求二维码
            //启动扫码器
            new IntentIntegrator(this).setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES).setCameraId(0)
                    .setBeepEnabled(false).setCaptureActivity(QrCodeActivity.class).initiateScan();
            // Set so that onActivityResult treats the next result as a scan.
            isOpee = true;
        } else {//没有允许调用摄像头权限
            Toast.makeText(this,
                    "请打开相机权限，才能使用扫码绑定功能,如已打开，请忽略"
                    , Toast.LENGTH_LONG).show();
        }
    }

    // 判断此权限
    private boolean hasPermission() {

        // When the permission is missing this also requests it with code 8899, so a false return
        // means a prompt is on its way.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    8899);
            return false;
        } else {
            return true;
        }


    }

    //判断Activity中返回的权限状态
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission is checked again rather than read from grantResults, and the scan starts
        // the same way as in openQr.
        if (requestCode == 8899) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                new IntentIntegrator(this).setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES).setCameraId(0)
                        .setBeepEnabled(false).setCaptureActivity(QrCodeActivity.class).initiateScan();
                isOpee = true;
            }
        }
    }


    //判断服务是否 运行
    public static boolean isServiceRunning(Context mContext, String className) {
        // Only the first 30 entries from getRunningServices are checked; the loop stops at the
        // first class name equal to className.
        boolean isRunning = false;
        // 取得手机上的活动管理器
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // 取得已启动的服务集合，最多取30个
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(30);
        // An empty service list returns false before the loop.
        if (!(serviceList.size() > 0))
            return false;
        //取得要判断的服务名
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                break;
            } else {
                isRunning = false;
            }
        }
        return isRunning;
    }

    //文本编辑框显示 隐藏
    private void onFocusChange(final boolean hasFocus, final EditText et) {
        // The keyboard call is delayed by 100 ms. When hasFocus is true toggleSoftInput is used;
        // otherwise the keyboard is hidden for et's window.
        final boolean isFocus;
        //显示或者隐藏键盘
        isFocus = hasFocus;
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (isFocus) {
                    //显示

                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    //隐藏
                    imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
                }
            }

        }, 100);
    }

    /**
     * Replaces the field's filters with one that drops a typed space and turns a typed newline
     * into hiding the keyboard; returning null keeps any other input as typed.
     */
    public void setEditTextInputSpace( final EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.toString().contentEquals("\n")) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    return "";
                }

                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        }});
    }

    //删除应用使用时间
    private void delAllAppUseTime(int childId, String appName, String appType, String createTime) {
        // The usage delete runs without waiting; the worker then marks appUseTime as updated.
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childId);
        dbThread.setAppName(appName);
        dbThread.setAppType(appType);
        dbThread.setCreateTime(createTime);
        dbThread.delAppUseTimeT.start();
    }

    //根据包名修改限制
    private void updLimitByAppPack(int childId, String limitMode, String dayOne, String dayTwo, String dayThree,
            String dayFour, String dayFive, String daySix, String daySeven, String appState, String appPack) {
        // Sends all limit fields for one package without waiting for the result.
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childId);
        dbThread.setLimitMode(limitMode);
        dbThread.setDayOne(dayOne);
        dbThread.setDayTwo(dayTwo);
        dbThread.setDayThree(dayThree);
        dbThread.setDayFour(dayFour);
        dbThread.setDayFive(dayFive);
        dbThread.setDaySix(daySix);
        dbThread.setDaySeven(daySeven);
        dbThread.setAppState(appState);
        dbThread.setAppPack(appPack);
        dbThread.updLimitByAppPackT.start();
    }

    //根据包名修改备注
    private void updAppRemarkByPack(int childId, String appPack, String remark) {
        // The worker shows a toast unless remark is "无", and then marks supervision_1 without a
        // further toast.
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childId);
        dbThread.setAppPack(appPack);
        dbThread.setRemark(remark);
        dbThread.updRemarkByPackT.start();
    }

    private void selAllByChildId2(int childId) {
        // The worker sets isLoad2 for the initial load poll.
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childId);
        dbThread.selAllByChildIdT2.start();
    }

    private void selTableUpdateByChildId(int childId) {
        // The worker refreshes limitApp and sets isLoad5.
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childId);
        dbThread.selTableUpdateByChildIdT.start();
    }

    private void chaxunParentRole(int parentid) {
        // Not joined; logicalprocessing polls isLoad4 instead.
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setContext(this);
        dbThread.chaxunParentRole.start();
    }

    private void chaxunBindingId(String childNumber) {
        // Not joined; logicalprocessing polls isLoad3 instead.
        DBThread dbThread = new DBThread();
        dbThread.setChildNumber(childNumber);
        dbThread.setContext(this);
        dbThread.chaxunBindingId.start();
    }

    //等待修改完成
    private void xiugaiBindingID(int parentid, String beizhu, int childId) {
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setBeizhu(beizhu);
        dbThread.setChildId(childId);
        dbThread.setContext(this);
        dbThread.xiugaiBindingID.start();
        // join() blocks the calling thread until the update returns; an interrupt only prints a
        // stack trace.
        try {
            dbThread.xiugaiBindingID.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void selectchildTableList(int parentid) {
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setContext(this);
        dbThread.selectchildTableList.start();
        // Joined, so childTableList2 is filled when this returns.
        try {
            dbThread.selectchildTableList.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void xiugaiParentBindingId(int parentid, int childId) {
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setChildId(childId);
        dbThread.setContext(this);
        // Not joined; the worker also updates the cached parent when parentid equals sqlParentId.
        dbThread.xiugaiParentBindingId.start();
    }

    private void insertDindingList(int parentid, int childId, String nowDateTime) {
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setChildId(childId);
        dbThread.setNowDateTime(nowDateTime);
        dbThread.setContext(this);
        // Inserts the new binding record without waiting.
        dbThread.insertDindingList.start();
    }

    //等待修改完成
    private void xiugaiDindingUnboundTime(int oldjzid, int childId, String nowDateTime) {
        DBThread dbThread = new DBThread();
        dbThread.setOldjzid(oldjzid);
        dbThread.setChildId(childId);
        dbThread.setNowDateTime(nowDateTime);
        dbThread.setContext(this);
        dbThread.xiugaiDindingUnboundTime.start();
        // Joined, so callers can rely on the old record being closed before they continue.
        try {
            dbThread.xiugaiDindingUnboundTime.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    //等待添加完成
    private void addMsg(Message message) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setMessage(message);
        dbThread.addMsgT.start();
        // Joined, so the message is stored before the message table is flagged.
        try {
            dbThread.addMsgT.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void delAppLimitType(int childId, AppLimitType appLimitType) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childId);
        dbThread.setAppLimitType(appLimitType);
        // The delete thread starts addAppLimitType once it has finished, so the add does not
        // overlap the delete.
        dbThread.delAppLimitTypeT.start();
    }

    private void addAppLimitType(int childId, AppLimitType appLimitType) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childId);
        dbThread.setAppLimitType(appLimitType);
        // Called on the UI thread by delAppLimitTypeT after the delete.
        dbThread.addAppLimitTypeT.start();
    }

    private void upDateTableById(int childId, String updateTable, int tableFlag, int isDialog) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childId);
        dbThread.setUpdateTable(updateTable);
        dbThread.setTableFlag(tableFlag);
        dbThread.setIsDialog(isDialog);
        // tableFlag is the value written; isDialog selects the toast in the worker.
        dbThread.upDateTableByIdT.start();
    }

    private void upDateTableById2(int childId, String updateTable, String tableFlag2, String flagName, boolean check) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childId);
        dbThread.setUpdateTable(updateTable);
        dbThread.setTableFlag2(tableFlag2);
        dbThread.setFlagName(flagName);
        dbThread.setCheck(check);
        // Variant with a string flag; its UI-thread callback does nothing.
        dbThread.upDateTableById2T.start();
    }

    private void updAllInfo(int childId, String appPack, String appState) {
        DBThread dbThread = new DBThread();
        dbThread.setChildId(childId);
        dbThread.setAppPack(appPack);
        dbThread.setAppState(appState);
        dbThread.setContext(this);
        // Sets one app's state by package without waiting; the callers update their caches and
        // lists themselves.
        dbThread.updAllInfoT.start();
    }

    private void selAllSuperVisionFree(int childId, String state, int phoneNum) {
        DBThread dbThread = new DBThread();
        dbThread.setChildId(childId);
        dbThread.setState(state);
        dbThread.setPhoneNum(phoneNum);
        dbThread.setContext(this);
        // state is a pattern such as "自由%"; this worker stores its result in allTypeAppFree and
        // sets isLoad1.
        dbThread.selAllSuperVisionFreeT.start();
    }

    private void selAllSuperVisionLimit(int childId, String state, int phoneNum) {
        DBThread dbThread = new DBThread();
        dbThread.setChildId(childId);
        dbThread.setState(state);
        dbThread.setPhoneNum(phoneNum);
        dbThread.setContext(this);
        // The result goes to allTypeAppLimit, and the worker sets isLoad11.
        dbThread.selAllSuperVisionLimitT.start();
    }

    private void selAllSuperVisionLimitFree(int childId, String state, int phoneNum) {
        DBThread dbThread = new DBThread();
        dbThread.setChildId(childId);
        dbThread.setState(state);
        dbThread.setPhoneNum(phoneNum);
        dbThread.setContext(this);
        // The result goes to allTypeAppLimitFree, and the worker sets isLoad111.
        dbThread.selAllSuperVisionLimitFreeT.start();
    }

    //选中样式
    private void setOnCheckState(LinearLayout linearLayout, TextView textView) {
        // Selected day row: highlighted background and orange text.
        linearLayout.setBackgroundResource(R.drawable.shape_atm_day);
        textView.setTextColor(0xffed6439);
    }

    //未选中样式
    private void setNoCheckState(LinearLayout linearLayout, TextView textView) {
        // Unselected day row: no background and grey text.
        linearLayout.setBackground(null);
        textView.setTextColor(0xff4a4a4a);
    }


    /**
     * This is a parameter holder for the database work. The caller sets the fields and then starts
     * one named member. A fresh instance is used on every call.
     *
     * Holds the inputs for the threads below. A Java Thread can be started only once, so a fresh
     * DBThread is needed for each repeat. Inside this class, childId is this object's own field,
     * not the activity's.
     *
     * Holds the parameters for one database call and one ready-made Thread per call. Each Thread
     * is built when the holder is constructed, and a Java Thread can be started only once, so each
     * call needs a fresh DBThread. The setters must run before start(), because run() reads the
     * fields at that moment.
     */
    class DBThread{

        private AppLimitType appLimitType;
        private String appName;
        private String appPack;
        private String appState;
        private String appType;
        private String beizhu;
        private boolean check;
        private int childId;
        private String childNumber;
        private Context context;
        private String createTime;
        private int day;//天数
        private String dayFive;
        private String dayFour;
        private String dayOne;
        private String daySeven;
        private String daySix;
        private String dayThree;
        private String dayTwo;
        private String flagName;//表列明名
        private int isDialog;//延时加载
        /**
         * limit2 is written by both setLimit2 and setLimit.
         */
        private String limit2;
        private String limitMode;
        private Message message;
        private String nowDateTime;
        /**
         * The previous parent's id, used to close its binding record.
         */
        private int oldjzid;
        private int parentid;

        /**
         * Numeric flag passed to updTableUpdateFlag; for appLimitType, a value of 1 or more means
         * the device limit is on.
         */
        private int tableFlag;
        private String tableFlag2;
        /**
         * Query pattern, such as "限时%", passed to selAppInfoByState.
         */
        private String state;
        private String updateTable;
        private String remark;
        /**
         * Brand code passed to selAppInfoByState, taken from childPhoneNum.
         */
        private int phoneNum;

        /**
         * Syncs limitApp with the first row's appLimitType: 0 stores false, 1 or more stores true,
         * and the file is written only when the stored value differs. isLoad5 is set on every
         * path, so the poll never waits on this fetch.
         */
        Thread selTableUpdateByChildIdT = new Thread(new Runnable() {
            @Override
            public void run() {
                List<TableUpdate> list = new ArrayList<>();
                String s = TableUpdateService.selAllTableUpdate(childId);
                // Null or one of the service's error strings counts as no data and is only logged.
                if (s == null || s.equals("IOException") || s.equals("Not Find")) {
                    Log.d(TAG, "error: 数据异常---selAllTableUpdate");
                } else {
                    list = JSON.parseArray(s, TableUpdate.class);
                    if (list != null && list.size() > 0) {
                        tableUpdateList = list;
                        SharedPreferences sp = null;
                        sp = getSharedPreferences(childId + "tableUpdate", MODE_PRIVATE);

                        ////////////////////////////////////////限制类型///////////////////////////////////////////////////////////
                        if (tableUpdateList.get(0).getAppLimitType() == 0 && sp.getBoolean("limitApp", false)) {
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putBoolean("limitApp", false);
                            editor.commit();
                        }
                        if (tableUpdateList.get(0).getAppLimitType() >= 1 && !sp.getBoolean("limitApp", false)) {
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putBoolean("limitApp", true);
                            editor.commit();
                        }
                    } else {
                        // An empty answer clears the list but leaves limitApp as it was.
                        tableUpdateList.clear();
                    }
                }
                isLoad5 = 1;
            }
        });

        /**
         * Fetches every app for the child and recounts the states on the UI thread. Counting is by
         * substring: a state with 自由 adds to free, 限时 without 设备 to limit, 禁用 to ban and 学习 to
         * study, so "设备限时可用" lands in none of them.
         */
        Thread selAllByChildIdT2 = new Thread(new Runnable() {
            @Override
            public void run() {
                // The test reads the activity's sqlChildId, while the query uses this holder's
                // childId.
                if (sqlChildId != 0) {
                    String s = SuperVisionService.selAllAppInfo(childId);
                    if (s == null || s.equals("IOException") || s.equals("Not Find")) {
                        Log.d("TAG", "error: 数据异常---selAllAppInfo");
                    } else {
                        allApp = JSON.parseArray(s, SuperVision.class);
                        // The parsed list is assigned on the worker thread; the counting and the
                        // preference write happen on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SharedPreferences sp = getSharedPreferences(sqlParentId + "data", MODE_PRIVATE);

                                free = 0;
                                limit = 0;
                                ban = 0;
                                study = 0;

                                if (allApp != null) {
                                    for (SuperVision supervisionModel :
                                            allApp) {
                                        if (supervisionModel.getAppState().indexOf("自由") >= 0) {//自由访问
                                            free++;
                                        }
                                        if (supervisionModel.getAppState().contains("限时") && !supervisionModel.getAppState().contains("设备")) {//限制访问
                                            limit++;
                                        }
                                        if (supervisionModel.getAppState().indexOf("禁用") >= 0) {//禁用访问
                                            ban++;
                                        }
                                        if (supervisionModel.getAppState().indexOf("学习") >= 0) {//学习访问
                                            study++;
                                        }
                                    }

                                    // All four counts are written per child into the parent's data
                                    // file.
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.putInt(sqlChildId + "free", free);
                                    editor.putInt(sqlChildId + "ban", ban);
                                    editor.putInt(sqlChildId + "limit", limit);
                                    editor.putInt(sqlChildId + "study", study);
                                    editor.commit();

                                }
                                isLoad2 = 1;
                            }
                        });
                    }
                }
                isLoad2 = 1;
            }
        });

        /**
         * Looks up a child by the scanned code. Null or id 0 means not found, and -1 means a
         * service error; both leave childTableList empty, and isLoad3 is set on every path.
         */
        Thread chaxunBindingId = new Thread(new Runnable() {
            @Override
            public void run() {
                //按编号查询孩子信息
                ChildTable childTable = ChildTableService.selChildInfoByCode(childNumber);
                if (childTable == null || childTable.getId() == 0) {

                } else if (childTable.getId() == -1) {
                    Log.d(TAG, "error: 获取数据异常---selChildInfoByCode");
                } else {
                    childTableList.add(childTable);
                }
                isLoad3 = 1;
            }
        });

        /**
         * Finds the record for oldjzid and childId and stamps it with nowDateTime; id 0 means
         * there is no record, so nothing is updated.
         */
        Thread xiugaiDindingUnboundTime = new Thread(new Runnable() {
            @Override
            public void run() {
                int id = PatriarchService.selBindRecordId(oldjzid, childId);
                if (id != 0) {
                    PatriarchService.updBindTimeById(nowDateTime, id);
                }
            }
        });

        /**
         * Adds a new binding record for parentid and childId, dated nowDateTime.
         */
        Thread insertDindingList = new Thread(new Runnable() {
            @Override
            public void run() {
                PatriarchService.addBindRecord(parentid, childId, nowDateTime);

            }
        });

        Thread xiugaiParentBindingId = new Thread(new Runnable() {
            @Override
            public void run() {
                // The server update comes first; the cache rewrite below stores the same childId.
                PatriarchService.updChildByParentId(childId, parentid);
                FileCacheUtil f = new FileCacheUtil();
                // The cached parent is read with hm, the same key onCreate used to load it.
                String parentCache = f.getCache(AppPhoneActivity.this, hm + "patriarch.txt");
                // The cached parent is rewritten only for the current parent and when the cache
                // holds comma-separated content. This keeps the local binding child id in step with the server.
                if (parentid == sqlParentId && parentCache != null && parentCache.contains(",")) {
                    Patriarch patriarch = f.getPatriachs(parentCache);
                    patriarch.setBinDingChildId(childId);
                    parentCache = f.setStrings(patriarch);
                    f.setCache(parentCache, AppPhoneActivity.this, hm + "patriarch.txt", MODE_PRIVATE);
                }

            }
        });

        /**
         * Appends each child of parentid to childTableList2 without clearing it first, so repeated
         * calls accumulate entries.
         */
        Thread selectchildTableList = new Thread(new Runnable() {
            @Override
            public void run() {

                List<ChildTable> childTables = new ArrayList<>();
                String s = ChildTableService.selChildInfoByParentId(parentid);
                if (s == null || s.equals("IOException") || s.equals("Not Find")) {
                    Log.d(TAG, "error: 数据异常---selChildInfoByParentId");
                } else {
                    childTables = JSON.parseArray(s, ChildTable.class);
                    for (ChildTable c :
                            childTables) {
                        childTableList2.add(c);
                    }
                }
            }
        });

        /**
         * Connectivity is checked again on the worker; when offline, it shows a toast on the UI
         * thread and skips the update.
         */
        Thread xiugaiBindingID = new Thread(new Runnable() {
            @Override
            public void run() {
                if (!netWorkUtils.isNetworkConnected(context)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", context, 3);
                        }
                    });
                } else {
                    ChildTableService.updBindIdAndNickNameById(parentid, beizhu, childId);
                }
            }
        });

        Thread chaxunParentRole = new Thread(new Runnable() {
            @Override
            public void run() {
                // Whatever selParentRoleById returns becomes parentRole, and isLoad4 is set on
                // every path.
                parentRole = PatriarchService.selParentRoleById(parentid);
                isLoad4 = 1;
            }
        });

        /**
         * Deletes the child's AppLimitType, then posts addAppLimitType to the UI thread, which
         * starts a new holder for the add.
         */
        Thread delAppLimitTypeT = new Thread(new Runnable() {
            @Override
            public void run() {

                AppLimitTypeService.delAppLimitTypeByChildId(childId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addAppLimitType(childId, appLimitType);
                    }
                });
            }
        });

        /**
         * Saves the record on the server and caches it under the child id plus "appLimitType.txt".
         * It then builds the summary and, on the UI thread, shows it and marks appLimitType with
         * flag 2 and isDialog 1.
         */
        Thread addAppLimitTypeT = new Thread(new Runnable() {
            @Override
            public void run() {
                AppLimitTypeService.addAppLimitType(appLimitType);
                FileCacheUtil f = new FileCacheUtil();
                String s = f.setStrings(appLimitType);
                f.setCache(s, AppPhoneActivity.this, (appLimitType.getChildId() + "appLimitType.txt"), MODE_PRIVATE);

                final String dayOne = appLimitType.getDayOne();
                final String dayTwo = appLimitType.getDayTwo();
                final String dayThree = appLimitType.getDayThree();
                final String dayFour = appLimitType.getDayFour();
                final String dayFive = appLimitType.getDayFive();
                final String daySix = appLimitType.getDaySix();
                final String daySeven = appLimitType.getDaySeven();

                // Monday assigns s2 and later days append, so the text runs from Monday to Sunday.
                // Monday "01:00" with Sunday "00:30" and the other days "00:00" gives
                // "周一可用1小时;周日可用30分钟;".
                String s2 = "";
                if (dayOne != null && !dayOne.equals("null")) {
                    int xing2 = Integer.parseInt(dayOne.split(":")[0]);
                    int fen2 = Integer.parseInt(dayOne.split(":")[1]);
                    if (xing2 > 0) {
                        if (fen2 > 0) {
                            s2 = "周一可用" + xing2 + "小时" + fen2 + "分钟;";
                        } else {
                            s2 = "周一可用" + xing2 + "小时;";
                        }
                    } else {
                        if (fen2 > 0) {
                            s2 = "周一可用" + fen2 + "分钟;";
                        }
                    }
                }
                if (dayTwo != null && !dayTwo.equals("null")) {
                    int xing2 = Integer.parseInt(dayTwo.split(":")[0]);
                    int fen2 = Integer.parseInt(dayTwo.split(":")[1]);
                    if (xing2 > 0) {
                        if (fen2 > 0) {
                            s2 += "周二可用" + xing2 + "小时" + fen2 + "分钟;";
                        } else {
                            s2 += "周二可用" + xing2 + "小时;";
                        }
                    } else {
                        if (fen2 > 0) {
                            s2 += "周二可用" + fen2 + "分钟;";
                        }
                    }
                }
                if (dayThree != null && !dayThree.equals("null")) {
                    int xing2 = Integer.parseInt(dayThree.split(":")[0]);
                    int fen2 = Integer.parseInt(dayThree.split(":")[1]);
                    if (xing2 > 0) {
                        if (fen2 > 0) {
                            s2 += "周三可用" + xing2 + "小时" + fen2 + "分钟;";
                        } else {
                            s2 += "周三可用" + xing2 + "小时;";
                        }
                    } else {
                        if (fen2 > 0) {
                            s2 += "周三可用" + fen2 + "分钟;";
                        }
                    }
                }
                if (dayFour != null && !dayFour.equals("null")) {
                    int xing2 = Integer.parseInt(dayFour.split(":")[0]);
                    int fen2 = Integer.parseInt(dayFour.split(":")[1]);
                    if (xing2 > 0) {
                        if (fen2 > 0) {
                            s2 += "周四可用" + xing2 + "小时" + fen2 + "分钟;";
                        } else {
                            s2 += "周四可用" + xing2 + "小时;";
                        }
                    } else {
                        if (fen2 > 0) {
                            s2 += "周四可用" + fen2 + "分钟;";
                        }
                    }
                }
                if (dayFive != null && !dayFive.equals("null")) {
                    int xing2 = Integer.parseInt(dayFive.split(":")[0]);
                    int fen2 = Integer.parseInt(dayFive.split(":")[1]);
                    if (xing2 > 0) {
                        if (fen2 > 0) {
                            s2 += "周五可用" + xing2 + "小时" + fen2 + "分钟;";
                        } else {
                            s2 += "周五可用" + xing2 + "小时;";
                        }
                    } else {
                        if (fen2 > 0) {
                            s2 += "周五可用" + fen2 + "分钟;";
                        }
                    }
                }
                if (daySix != null && !daySix.equals("null")) {
                    int xing2 = Integer.parseInt(daySix.split(":")[0]);
                    int fen2 = Integer.parseInt(daySix.split(":")[1]);
                    if (xing2 > 0) {
                        if (fen2 > 0) {
                            s2 += "周六可用" + xing2 + "小时" + fen2 + "分钟;";
                        } else {
                            s2 += "周六可用" + xing2 + "小时;";
                        }
                    } else {
                        if (fen2 > 0) {
                            s2 += "周六可用" + fen2 + "分钟;";
                        }
                    }
                }
                if (daySeven != null && !daySeven.equals("null")) {
                    int xing2 = Integer.parseInt(daySeven.split(":")[0]);
                    int fen2 = Integer.parseInt(daySeven.split(":")[1]);
                    if (xing2 > 0) {
                        if (fen2 > 0) {
                            s2 += "周日可用" + xing2 + "小时" + fen2 + "分钟;";
                        } else {
                            s2 += "周日可用" + xing2 + "小时;";
                        }
                    } else {
                        if (fen2 > 0) {
                            s2 += "周日可用" + fen2 + "分钟;";
                        }
                    }
                }
                // Copied into a final local so the UI-thread Runnable can read it.
                String finalLimitState = s2;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalLimitState.equals("")) {
                            aapTvLimitState.setText("设置孩子设备每日可用总时长");
                        } else {
                            aapTvLimitState.setText(finalLimitState);
                        }
                        // Flag 2 counts as on: the worker stores limitApp true, clears today's
                        // 应用限时 usage records and shows the open or modify toast.
                        upDateTableById(childId, "appLimitType", 2, 1);
                    }
                });
            }
        });

        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setFlagName(String flagName) {
            this.flagName = flagName;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIsDialog(int isDialog) {
            this.isDialog = isDialog;
        }

        public void setTableFlag2(String tableFlag2) {
            this.tableFlag2 = tableFlag2;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setAppLimitType(AppLimitType appLimitType) {
            this.appLimitType = appLimitType;
        }

        public void setPhoneNum(int phoneNum) {
            this.phoneNum = phoneNum;
        }

        public void setMessage(Message message) {
            this.message = message;
        }

        public void setUpdateTable(String updateTable) {
            this.updateTable = updateTable;
        }

        public void setTableFlag(int tableFlag) {
            this.tableFlag = tableFlag;
        }

        public void setLimit2(String limit2) {
            this.limit2 = limit2;
        }

        public void setChildNumber(String childNumber) {
            this.childNumber = childNumber;
        }

        public void setParentid(int parentid) {
            this.parentid = parentid;
        }

        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }

        public void setOldjzid(int oldjzid) {
            this.oldjzid = oldjzid;
        }

        public void setNowDateTime(String nowDateTime) {
            this.nowDateTime = nowDateTime;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setLimit(String limit2) {
            this.limit2 = limit2;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setLimitMode(String limitMode) {
            this.limitMode = limitMode;
        }

        public void setChildId(int childId) {
            this.childId = childId;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setAppState(String appState) {
            this.appState = appState;
        }

        public void setDayOne(String dayOne) {
            this.dayOne = dayOne;
        }

        public void setDayTwo(String dayTwo) {
            this.dayTwo = dayTwo;
        }

        public void setDayThree(String dayThree) {
            this.dayThree = dayThree;
        }

        public void setDayFour(String dayFour) {
            this.dayFour = dayFour;
        }

        public void setDayFive(String dayFive) {
            this.dayFive = dayFive;
        }

        public void setDaySix(String daySix) {
            this.daySix = daySix;
        }

        public void setDaySeven(String daySeven) {
            this.daySeven = daySeven;
        }

        public void setAppPack(String appPack) {
            this.appPack = appPack;
        }

        //更新表的更新标记，并按表名给出提示
        Thread upDateTableByIdT = new Thread(new Runnable() {
            public void run() {
                // count is the number of rows updated; only the supervision_1 branch reads it, and
                // it shows a toast only when count is exactly 1.
                int count = TableUpdateService.updTableUpdateFlag(childId, updateTable, tableFlag);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For supervision_1, isDialog 1 shows a switch toast, 2 a setting toast,
                        // and 0 none.
                        if(updateTable.equals("supervision_1")){
                            if (count == 1) {
                                if (isDialog == 1) {  //1切换，2设置
                                    MyToast.show3sDialog3("切换成功", AppPhoneActivity.this, 2);
                                }else if(isDialog == 2){
                                    MyToast.show3sDialog3("设置成功", AppPhoneActivity.this, 2);
                                }
                            }
                        }
                        else if(updateTable.equals("appLimitType")){
                            // For appLimitType, limitApp follows tableFlag and today's usage
                            // records of the other mode are deleted; a toast appears only when
                            // isDialog is 1.
                            SharedPreferences sp = getSharedPreferences(childId+"tableUpdate",
                                    MODE_PRIVATE);
                            if(tableFlag >= 1){
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putBoolean("limitApp",true);
                                editor.commit();
                                //如果是应用限制就清空应用限时
                                delAllAppUseTime(childId,"QQ","应用限时",dtUtil.getDateStringLater(0));
                            }else{
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putBoolean("limitApp",false);
                                editor.commit();
                                //如果是设备限制就清空设备限时
                                delAllAppUseTime(childId,"QQ","设备限时",dtUtil.getDateStringLater(0));
                            }
                            if (isDialog == 1) {
                                // "设备限时次数" in the per-child file separates the first opening from
                                // later edits; it is set to 1 on the first opening and is not
                                // reset in this class.
                                if(tableFlag >= 1){
                                    //第一次开启设备限时时提示开启，之后提示修改
                                    if(sp.getInt("设备限时次数",0) == 0){
                                        SharedPreferences.Editor editor = sp.edit();
                                        editor.putInt("设备限时次数",1);
                                        editor.commit();
                                        MyToast.show3sDialog3("设备限时开启成功！", AppPhoneActivity.this, 2);
                                    }else{
                                        MyToast.show3sDialog3("设备限时修改成功！", AppPhoneActivity.this, 2);
                                    }
                                }else{
                                    MyToast.show3sDialog3("切换成功！", AppPhoneActivity.this, 2);
                                }
                            }
                        }
                    }
                });
            }
        });

        Thread upDateTableById2T = new Thread(new Runnable() {
            public void run() {
                TableUpdateService.updTableUpdateFlagS(childId, updateTable, tableFlag2);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });

        /*添加消息记录*/
        Thread addMsgT = new Thread(new Runnable() {
            public void run() {
                // Stores the message; addMsg joins this thread.
                MessageService.addMessage(message);
            }
        });

        //更新应用的状态
        Thread updAllInfoT = new Thread(new Runnable() {
            public void run() {
                //入参：childId(int)  APP包名(String)  状态(String)
                SuperVisionService.updAppStateByPack(childId, appPack, appState);
            }
        });

        //按状态查询应用列表，写入缓存文件
        Thread selAllSuperVisionFreeT = new Thread(new Runnable() {
            public void run() {
                // With sqlChildId 0 the list is emptied and isLoad1 is set without a request.
                // After a service error isLoad1 stays 0, so the poll keeps waiting and the failure
                // dialog's retry can fetch again.
                if(sqlChildId != 0){
                    FileCacheUtil fcu = new FileCacheUtil();
                    String updateTableT = SuperVisionService.selAppInfoByState(childId,state,phoneNum);

                    if (updateTableT == null || updateTableT.equals("IOException") || updateTableT.equals("Not Find")) {
                        Log.d("TAG", "error: 数据异常---selAllSuperVisionFree");
                    } else {
                        //json格式，需要转换
                        allTypeAppFree = JSON.parseArray(updateTableT,SuperVision.class);
                        // The cache writes and isLoad1 run on the UI thread after the list has
                        // been replaced.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if(allTypeAppFree != null && allTypeAppFree.size() > 0){
                                    // Each app is written to "<id>.txt", and the names are joined
                                    // with "=-=", so ids 12 and 15 give "12.txt=-=15.txt". An
                                    // empty result stores "null" but still sets isLoad1.
                                    String appNameList = allTypeAppFree.get(0).getId()+".txt";
                                    FileCacheUtil.setCache(allTypeAppFree.get(0).toString(),AppPhoneActivity.this,allTypeAppFree.get(0).getId()+".txt",0);
                                    for (int i = 1;i < allTypeAppFree.size();i++){
                                        FileCacheUtil.setCache(allTypeAppFree.get(i).toString(),AppPhoneActivity.this,allTypeAppFree.get(i).getId()+".txt",0);
                                        appNameList += "=-="+allTypeAppFree.get(i).getId()+".txt";
                                    }
                                    FileCacheUtil.setCache(appNameList,AppPhoneActivity.this,sqlChildId+"appNameFree.txt",0);
                                    isLoad1 = 1;
                                }else{
                                    FileCacheUtil.setCache("null",AppPhoneActivity.this,sqlChildId+"appNameFree.txt",0);
                                    isLoad1 = 1;
                                }
                            }
                        });
                    }
                }else{
                    allTypeAppFree.clear();
                    isLoad1 = 1;
                }

            }
        });
        Thread selAllSuperVisionLimitT = new Thread(new Runnable() {
            public void run() {
                // Same steps as the free worker, for allTypeAppLimit, appNameLimit.txt and
                // isLoad11.
                if(sqlChildId != 0){
                    FileCacheUtil fcu = new FileCacheUtil();
                    String updateTableT = SuperVisionService.selAppInfoByState(childId,state,phoneNum);

                    if (updateTableT == null || updateTableT.equals("IOException") || updateTableT.equals("Not Find")) {
                        Log.d("TAG", "error: 数据异常---selAllSuperVisionLimit");
                    } else {
                        //json格式，需要转换

                        allTypeAppLimit = JSON.parseArray(updateTableT,SuperVision.class);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if(allTypeAppLimit != null && allTypeAppLimit.size() > 0){
                                    String appNameList = allTypeAppLimit.get(0).getId()+".txt";
                                    FileCacheUtil.setCache(allTypeAppLimit.get(0).toString(),AppPhoneActivity.this,allTypeAppLimit.get(0).getId()+".txt",0);
                                    for (int i = 1;i < allTypeAppLimit.size();i++){
                                        FileCacheUtil.setCache(allTypeAppLimit.get(i).toString(),AppPhoneActivity.this,allTypeAppLimit.get(i).getId()+".txt",0);
                                        appNameList += "=-="+allTypeAppLimit.get(i).getId()+".txt";
                                    }
                                    FileCacheUtil.setCache(appNameList,AppPhoneActivity.this,sqlChildId+"appNameLimit.txt",0);
                                    isLoad11 = 1;
                                }else{
                                    FileCacheUtil.setCache("null",AppPhoneActivity.this,sqlChildId+"appNameLimit.txt",0);
                                    isLoad11 = 1;
                                }
                            }
                        });
                    }
                }else{
                    allTypeAppLimit.clear();
                    isLoad11 = 1;
                }

            }
        });
        Thread selAllSuperVisionLimitFreeT = new Thread(new Runnable() {
            public void run() {
                // Same steps as the free worker, for allTypeAppLimitFree, appNameLimitFree.txt and
                // isLoad111.
                if(sqlChildId != 0){
                    FileCacheUtil fcu = new FileCacheUtil();
                    String updateTableT = SuperVisionService.selAppInfoByState(childId,state,phoneNum);

                    if (updateTableT == null || updateTableT.equals("IOException") || updateTableT.equals("Not Find")) {
                        Log.d("TAG", "error: 数据异常---selAllSuperVisionBan");
                    } else {
                        //json格式，需要转换

                        allTypeAppLimitFree = JSON.parseArray(updateTableT,SuperVision.class);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if(allTypeAppLimitFree != null && allTypeAppLimitFree.size() > 0){
                                    String appNameList = allTypeAppLimitFree.get(0).getId()+".txt";
                                    FileCacheUtil.setCache(allTypeAppLimitFree.get(0).toString(),AppPhoneActivity.this,allTypeAppLimitFree.get(0).getId()+".txt",0);
                                    for (int i = 1;i < allTypeAppLimitFree.size();i++){
                                        FileCacheUtil.setCache(allTypeAppLimitFree.get(i).toString(),AppPhoneActivity.this,allTypeAppLimitFree.get(i).getId()+".txt",0);
                                        appNameList += "=-="+allTypeAppLimitFree.get(i).getId()+".txt";
                                    }
                                    FileCacheUtil.setCache(appNameList,AppPhoneActivity.this,sqlChildId+"appNameLimitFree.txt",0);
                                    isLoad111 = 1;
                                }else{
                                    FileCacheUtil.setCache("null",AppPhoneActivity.this,sqlChildId+"appNameLimitFree.txt",0);
                                    isLoad111 = 1;
                                }
                            }
                        });
                    }
                }else {
                    allTypeAppLimitFree.clear();
                    isLoad111 = 1;
                }
            }
        });

        //入参：childId（int）   limitMode（限时模型 String）  dayOne（String）  ......   daySeven（String）   appState(String)   appPack（包名 String）
        Thread updLimitByAppPackT = new Thread(new Runnable() {
            @Override
            public void run() {
                // Writes all limit fields and the state for one package; nothing follows on the UI
                // thread.
                SuperVisionService.updAppLimitByPack(childId, limitMode, dayOne, dayTwo, dayThree, dayFour,
                        dayFive, daySix, daySeven, appState, appPack);
            }
        });

        //入参：childId（int）    appPack(String 包名)       remark(备注 String)
        Thread updRemarkByPackT = new Thread(new Runnable() {
            public void run() {
                SuperVisionService.updAppRemarkByPack(childId, appPack, remark);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A remark of "无" skips the toast; supervision_1 is marked either way,
                        // without a toast of its own.
                        if(!remark.equals("无")){
                            MyToast.show3sDialog3("可用应用添加成功", AppPhoneActivity.this, 2);
                        }
                        upDateTableById(childId,"supervision_1",1,0);
                    }
                });
            }
        });

        //入参：childId(int  id)  APP应用名(string)  限时模型(String)     createTime（String 日期）
        Thread delAppUseTimeT = new Thread(new Runnable() {
            public void run() {
                // After the delete, appUseTime is marked updated without a toast.
                AppUseTimeService.delAppUseTime(childId,appName,appType,createTime);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        upDateTableById(childId,"appUseTime",1,0);
                    }
                });
            }
        });
    }

    /*
        * 应用列表的ViewHolder
        */
    static class SelAppListViewHolder {
        /**
         * Row views are kept in the row's tag so getView can reuse them without new lookups.
         */
        CheckBox af_item_ial_check;
        ImageView af_item_ial_icon;
        TextView af_item_ial_name;
        ImageView af_item_ial_and;
        TextView af_item_ial_detail;
    }

    /*
    * 应用列表的adapter
    */
    class SelAppListAdapter extends BaseAdapter {

        /**
         * Keeps the list reference it is given, not a copy, so the rows reflect later changes to
         * that list once notifyDataSetChanged runs.
         */
        private List<SuperVision> appTypeList;   	//数据集合
        private LayoutInflater mInflater;				//界面生成器

        /**
         * 构造函数
         * @param appTypeList   对象集合
         */
        public SelAppListAdapter(List<SuperVision> appTypeList) {
            this.appTypeList = appTypeList;
            this.mInflater = LayoutInflater.from(AppPhoneActivity.this);
        }

        public int getCount() {
            return appTypeList.size();
        }

        public Object getItem(int position) {
            return appTypeList.get(position);
        }

        public long getItemId(int position) {
            // The row id is just the position.
            return position;
        }

        /**
         * @param position		列表位置
         * @param convertView	列表项视图
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            final AppPhoneActivity.SelAppListViewHolder selAppListViewHolder;
            // New rows are inflated and their holder is stored in the tag; recycled rows reuse
            // that holder.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_app_list, null);
                selAppListViewHolder = new AppPhoneActivity.SelAppListViewHolder();

                selAppListViewHolder.af_item_ial_check = (CheckBox) convertView.findViewById(R.id.af_item_ial_check);
                selAppListViewHolder.af_item_ial_icon = (ImageView) convertView.findViewById(R.id.af_item_ial_icon);
                selAppListViewHolder.af_item_ial_name = (TextView) convertView.findViewById(R.id.af_item_ial_name);
                selAppListViewHolder.af_item_ial_detail = (TextView) convertView.findViewById(R.id.af_item_ial_detail);
                selAppListViewHolder.af_item_ial_and = (ImageView) convertView.findViewById(R.id.af_item_ial_and);

                convertView.setTag(selAppListViewHolder);
            } else {
                selAppListViewHolder = (AppPhoneActivity.SelAppListViewHolder) convertView.getTag();
            }

            SuperVision superVision = appTypeList.get(position);  //获得相关数据
            // The icon is decoded from the stored icon value by dtUtil.byteToDrawable on each
            // bind, and the detail text and arrow are hidden.
            if (superVision != null) {
                //设置应用信息
                selAppListViewHolder.af_item_ial_icon.setImageDrawable(dtUtil.byteToDrawable(superVision.getAppIcon()));
                selAppListViewHolder.af_item_ial_name.setText(superVision.getAppName());
                selAppListViewHolder.af_item_ial_detail.setVisibility(View.GONE);
                selAppListViewHolder.af_item_ial_and.setVisibility(View.GONE);

                // The checkbox only displays state; taps go to the ListView's item listener. Only
                // the exact state 设备限时可用 shows a ticked box, so search hits, which come from the
                // 自由 list, show no box.
                selAppListViewHolder.af_item_ial_check.setClickable(false);
                //设备限时可用的应用显示为选中，其余隐藏选择框
                if(superVision.getAppState().equals("设备限时可用")){
                    selAppListViewHolder.af_item_ial_check.setChecked(true);
                    selAppListViewHolder.af_item_ial_check.setVisibility(View.VISIBLE);
                }else{
                    selAppListViewHolder.af_item_ial_check.setChecked(false);
                    selAppListViewHolder.af_item_ial_check.setVisibility(View.GONE);
                }
            }

            return convertView;
        }
    }
}
