package com.example.appmessge.bean.applicationControl.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.AppLimitType;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.SuperVision;
import com.example.appmessge.entity.TableUpdate;
import com.githang.statusbar.StatusBarCompat;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import java.util.ArrayList;
import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

// Screen where the parent sets the device time limit of the bound child's phone
public class AppPhoneActivity extends Activity{

    private LinearLayout aapLlReturn;
    private TextView aapTvTitle;
    private LinearLayout aapLlLimitLine;
    private TextView aapTvLimitState;
    private CheckBox aapCbLimit2;
    private EditText aapEtSelect;
    private ListView aapLvSelApp;
    private LinearLayout aapLlNone;
    private TextView aapTvSelNumber;
    TextView textsize_bd;

    private DateTransUtils dtUtil = new DateTransUtils();
    NetWorkUtils netWorkUtils = new NetWorkUtils();

    /**
     * hm prefixes the parent cache file name. It stays null when the "data" preferences hold no
     * value, and string concatenation then reads the file "nullpatriarch.txt".
     */
    private String hm = null;

    /**
     * sqlChildId 0 means no child is bound. Every click handler checks it before doing anything,
     * and onCreate shows the empty state without loading any app list when it is 0.
     */
    int sqlChildId = 0;
    int sqlParentId = 0;

    boolean isBack = false;
    private int childId = 0;
    private int parentRole = 0;

    private int isMembers = 0;
    private int isNewUser = 0;

    Dialog loadding1;
    private String TAG = "输出";

    Handler loadHandler = null;
    Runnable loadRun = null;
    Handler loadHandler2 = null;
    Runnable loadRun2 = null;
    /**
     * isLoad1, isLoad11 and isLoad111 become 1 when the free, limit and limit-free lists are
     * rebuilt from cache in onCreate. The poll in onCreate builds the screen only when these three
     * and isLoad2 are all 1. isLoad2 is reset but never set in this method. loadSec counts poll
     * retries and stops at 20.
     */
    int isLoad1 = 0,isLoad11 = 0,isLoad111 = 0,isLoad2 = 0,isLoad3 = 0,isLoad4 = 0,isLoad5 = 0,loadSec = 0;

    private int jishu = 0;

/**
 * childPhoneNum stays 0 unless the bound child's device identification matches one of the names
 * checked in onCreate. It is passed to the three list queries.
 */
int childPhoneNum = 0;

    /**
     * These counters start at -1. The switch handlers change free and limit by one per moved app
     * and write them to the parent's preferences under childId + "free" and childId + "limit".
     */
    int free = -1;
    int ban = -1;
    int limit = -1;
    int study = -1;

//所有类型应用信息List
    List<SuperVision> allTypeAppFree = new ArrayList<>();
    /**
     * Apps are kept in three lists by state. allTypeAppFree holds 自由, allTypeAppLimit holds 限时 and
     * allTypeAppLimitFree holds 设备限时可用. Moving an app removes it from one list, adds it to
     * another, rewrites its own cache file and rewrites both name-list files.
     */
    List<SuperVision> allTypeAppLimit = new ArrayList<>();
    List<SuperVision> allTypeAppLimitFree = new ArrayList<>();
    List<SuperVision> allApp = new ArrayList<>();

    List<ChildTable> childTableList = new ArrayList<>();
    List<ChildTable> childTableList2 = new ArrayList<>();
    List<TableUpdate> tableUpdateList = new ArrayList<>();

    Dialog dialog2 = null;

    /**
     * onActivityResult reads a scan result only while this flag is true, and it resets the flag on
     * the first result.
     */
    private boolean isOpee = false;

    /**
     * Builds the screen from local caches in a fixed order: parent data, then the child's device,
     * then listeners, then the three app lists, then a poll that fills the UI once every list is
     * ready.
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

        // The loading dialog covers the whole screen and is made non-cancelable below, so the user
        // cannot act on half-loaded lists.
        loadding1 = new Dialog(AppPhoneActivity.this,R.style.DialogTheme0);
        View inflate1 = View.inflate(AppPhoneActivity.this, R.layout.dialog_loadding, null);
        loadding1.setContentView(inflate1);
        Window dialogWindow1 = loadding1.getWindow();
        dialogWindow1.setGravity(Gravity.CENTER);
        dialogWindow1.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        ProgressBar loadding_pb1 = loadding1.findViewById(R.id.loadding_pb );loadding_pb1.setIndeterminateDrawable(getDrawable(R.drawable.loadding_bar));
        TextView load_text1 = loadding1.findViewById(R.id.load_text );load_text1.setText("数据载入中，请稍后...");

        SharedPreferences days = getSharedPreferences("data", MODE_PRIVATE);
        String userName = days.getString("dianhuahaoma", null);
        hm = userName;

        Intent intent = getIntent();
        String nickName = intent.getStringExtra("nickName");

        FileCacheUtil fileCacheUtil = new FileCacheUtil();
        //有缓存取缓存
        String patriarchMessage = FileCacheUtil.getCache(  this,hm + "patriarch.txt");
        //判断从缓存中获取的Patriarch对象是否正确
        if (patriarchMessage != null && patriarchMessage.contains(",")) {
            // The parent cache must be read first, because the sqlChildId taken from it keys the
            // child-list file read next. contains(",") is the only format check applied before
            // parsing.
            Patriarch patriarch = FileCacheUtil.getPatriachs(patriarchMessage);
            sqlParentId = patriarch.getId();
            sqlChildId = patriarch.getBinDingChildId();
            isMembers = patriarch.getIsMember();
            isNewUser = patriarch.getIsNewUser();
        }
        // If the parent cache was missing or malformed, sqlChildId is still 0 and the file read
        // here is "0childList.txt".
        String childsMSG = FileCacheUtil.getCache(AppPhoneActivity.this, sqlChildId + "childList.txt");
        if (childsMSG != null && childsMSG.contains(",")) {
            List<ChildTable> childs = new ArrayList<>();
            childs = FileCacheUtil.getChildTableLists(childsMSG);
            // Only the entry whose id equals the bound child id is examined. The identification is
            // lowercased first, so matching ignores case.
            for (int i = 0; i < childs.size(); i++) {
                if (childs.get(i).getId() == sqlChildId) {
                    String deviceFeature = childs.get(i).getMobileIdentification();
                    if (deviceFeature != null) {
                        deviceFeature = deviceFeature.toLowerCase();

                        // These are independent ifs, so the last matching name wins. An
                        // identification containing both the name checked for 2 and the one
                        // checked for 3 ends with childPhoneNum 3.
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
        // The loading dialog ignores the back key while it is shown.
        loadding1.setCancelable(false);
        aapTvTitle.setText("『" + nickName + "』的设备限时设置");

        //不可柔性登录离线登录
        if (!NetWorkUtils.isNetworkConnected(AppPhoneActivity.this)) {
            // When offline, onCreate returns before any listener is set and before any list is
            // loaded. The screen then shows only its title, and no control responds.
            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", AppPhoneActivity.this, 3);
            return;
        }

        aapLlReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping the limit line first runs the membership gate. With no 限时 apps it opens the
        // setting directly; otherwise it asks to clear every app time-limit rule first.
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
                // With no child bound, this gate always returns, after a prompt where one applies.
                // In the new-user branch the ifs are not chained, but isMembers matches at most
                // one of them, and any other value returns without a prompt. With a bound child,
                // only new users whose isMembers is 0 or 2 are stopped here.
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


                // When no app is in 限时 state there are no rules to clear, so the setting opens
                // without confirmation.
                if (allTypeAppLimit == null || allTypeAppLimit.size() <= 0) {
                    showAppLimitTypeSetting(nickName);
                    return;
                }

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
                // The counter is an array so the anonymous Runnable can change it. The first run
                // happens at once and makes it 3, showing "( 3s )". It then drops to 2 and 1, one
                // second apart, and at 0 the confirm text switches to the active colour, about
                // three seconds after opening.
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
                ll_ald_no4_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling leaves the checkbox unchecked and changes no data.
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
                        // Confirm taps are ignored until the countdown has reached 0.
                        if (sec[0] > 0) {
                            return;
                        }
                        FileCacheUtil fcu = new FileCacheUtil();
                        // Each name-list file holds "<id>.txt" names joined by "=-=", or the
                        // literal "null" when empty. For example, apps 12 and 15 are stored as
                        // "12.txt=-=15.txt".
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
                        // Each limited app is reset to 自由 with limit mode "0,0,0,0,0,0,0" and all
                        // seven day values null. Its own file "<id>.txt" is rewritten, and its
                        // name moves from the limit list to the free list.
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
                        // The list is cleared only after the loop, because clearing it while the
                        // for-each iterates would throw ConcurrentModificationException.
                        allTypeAppLimit.clear();
                        // The table update runs once for the whole batch, not once per app.
                        upDateTableById(sqlChildId, "supervision_1", 1, 1);

                        // A list left empty is written as "null" rather than "", which keeps the
                        // "null" check in the readers working.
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

                        // The counts live in a preferences file scoped to the parent id and keyed
                        // by child id. This path stores limit as 0. commit() writes synchronously
                        // before the setting opens.
                        SharedPreferences days = getSharedPreferences(sqlParentId + "data", MODE_PRIVATE);
                        SharedPreferences.Editor edit = days.edit();// 获取编辑器
                        edit.putInt(sqlChildId + "free", free);
                        edit.putInt(sqlChildId + "limit", 0);
                        edit.commit();// 提交修改

                        showAppLimitTypeSetting(nickName);
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });

        // isChecked() already reports the state after the tap, so the true branch handles
        // switching on and the else branch handles switching off. Both branches reset the box to
        // unchecked at once, and only the load poll in onCreate sets it to checked.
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

                    // Switching on follows the same path as tapping the limit line. It asks for
                    // confirmation only when 限时 apps exist.
                    if (allTypeAppLimit == null || allTypeAppLimit.size() <= 0) {
                        showAppLimitTypeSetting(nickName);
                        return;
                    }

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
                    // This uses the same three-second countdown as the limit-line dialog, and
                    // confirm taps are ignored until it ends.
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
                            // Unlike the limit-line path, this stores the counter value after the
                            // decrements.
                            edit.putInt(sqlChildId + "limit", limit);
                            edit.commit();// 提交修改

                            showAppLimitTypeSetting(nickName);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                } else {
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

                    // This step is skipped when no app is in the limit-free list. The summary text
                    // and the appLimitType table update below still run.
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
                            // Only free changes on this path; the limit counter is not touched.
                            free++;
                        }
                        allTypeAppLimitFree.clear();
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
                        // The list was cleared just above, so this always shows the empty
                        // placeholder.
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

                    upDateTableById(sqlChildId, "appLimitType", 0, 1);

                }
            }
        });

        // A tap on a row removes that app from 设备限时可用 after confirmation. position indexes
        // allTypeAppLimitFree as it stood when the adapter was built.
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
                // Both name lists are read when the dialog opens. A missing value, or one without
                // "txt" such as "null", counts as an empty list.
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
                        // The app is updated, saved, added to the free list and moved between name
                        // lists while position still points at it.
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

                        allTypeAppFree.add(allTypeAppLimitFree.get(position));

                        oldLFName.remove(allTypeAppLimitFree.get(position).getId() + ".txt");
                        oldFName.add(allTypeAppLimitFree.get(position).getId() + ".txt");

                        // Removal comes last, because every earlier call looks the app up by
                        // position and would hit the next app after the removal.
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

                // Adding apps through search requires the device limit to be switched on.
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


                // The search dialog fills the screen and cannot be dismissed with back; only its
                // return control closes it.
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

                // Closing the dialog rebuilds the main list and its count, so additions made
                // inside it become visible.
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
                setEditTextInputSpace(dfs22_et_select);

                dfs22_et_select.requestFocus();
                dfs22_et_select.setFocusable(true);
                final List<SuperVision> allByName = new ArrayList<>();
                // The name lists are captured once per dialog opening and updated in memory on
                // each pick before being written back.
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
                        // An empty query or a single space shows the prompt. Two or more spaces
                        // still run a search.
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
                            // allByName is cleared and refilled on every change. The results list
                            // shows it directly, so result positions index allByName.
                            allByName.clear();
                            for (SuperVision sl : allTypeAppFree) {
                                // Matching is a case-insensitive substring test on the app name.
                                // For example, the query "map" matches an app named "City Map
                                // Viewer".
                                if (sl.getAppName().toLowerCase().contains(s.toString().toLowerCase())) {
                                    allByName.add(sl);
                                }
                            }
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
                                final SelAppListAdapter selAppListAdapter = new SelAppListAdapter(allByName);
                                dfs22_lv_selApp.setAdapter(selAppListAdapter);
                                selAppListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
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
                        // Picking a result moves that app from 自由 to 设备限时可用 with all day values
                        // cleared, saves it, and closes the dialog.
                        updAllInfo(sqlChildId, allByName.get(position).getAppPack(), "设备限时可用");

                        // The app is taken out of the free list before its fields are changed and
                        // before it is added to the limit-free list.
                        allTypeAppFree.remove(allByName.get(position));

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

                        oldLFName.add(allByName.get(position).getId() + ".txt");
                        oldFName.remove(allByName.get(position).getId() + ".txt");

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
                onFocusChange(dfs22_et_select.isFocused(), dfs22_et_select);
                dialog4.show();
            }
        });

        // With no bound child, the screen shows zero apps and returns, so no loading dialog or
        // poll is started.
        if (sqlChildId == 0) {
            aapCbLimit2.setChecked(false);
            aapTvSelNumber.setText("(0)");
            aapLlNone.setVisibility(View.VISIBLE);
            return;
        } else {
            // All three name lists are read up front. A list holding ".txt" names is rebuilt from
            // the per-app files and its flag is set at once. Otherwise a query by state pattern
            // and childPhoneNum is started instead.
            final String sLFree = FileCacheUtil.getCache(this, sqlChildId + "appNameFree.txt");
            final String sLLimit = FileCacheUtil.getCache(this, sqlChildId + "appNameLimit.txt");
            final String sLLimitFree = FileCacheUtil.getCache(this, sqlChildId + "appNameLimitFree.txt");
            isLoad1 = 0;
            isLoad11 = 0;
            isLoad111 = 0;
            isLoad2 = 0;
            isLoad5 = 0;
            loadSec = 0;
            // When "limitApp" is true in the child's table-update preferences, the table-update
            // query is skipped and the device limit is treated as on when the screen is built.
            final SharedPreferences childSp = getSharedPreferences(sqlChildId + "tableUpdate", MODE_PRIVATE);

            if (childSp.getBoolean("limitApp", false)) {
                isLoad5 = 1;
            } else {
                selTableUpdateByChildId(sqlChildId);
            }
            selAllByChildId2(sqlChildId);
            if (sLFree != null && sLFree.contains(".txt")) {
                allTypeAppFree.clear();
                String[] splitLS = sLFree.split("=-=");
                for (int i = 0; i < splitLS.length; i++) {
                    if (sLFree.indexOf("txt") >= 0) {
                        // A per-app file holds 15 fields separated by "-,-": id, childId, name,
                        // package, icon, state, limit mode, seven day values and remarks. Fields 0
                        // and 1 are parsed as int, so a non-numeric id throws
                        // NumberFormatException. A file with fewer than 15 fields throws
                        // ArrayIndexOutOfBoundsException.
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
                selAllSuperVisionFree(sqlChildId, "自由%", childPhoneNum);
            }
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

            // The loading dialog is shown before the poll starts, so it covers the screen while
            // lists arrive.
            loadding1.show();

            // Poll once a second (up to 20 times) until all app lists are loaded
            loadHandler = new Handler();
            // The first run has no delay, so a fully cached state builds at once. Otherwise the
            // poll retries up to 20 times, one second apart, for about 20 seconds before giving
            // up.
            loadHandler.postDelayed(loadRun = new Runnable() {
                @Override
                public void run() {
                    if (isLoad1 == 1 && isLoad2 == 1 && isLoad11 == 1 && isLoad111 == 1) {
                        String resultContent = "";
                        if (childSp.getBoolean("limitApp", false)) {
                            aapCbLimit2.setChecked(true);
                            // Without a usable cached value (one containing ","), a fresh
                            // AppLimitType is used and its day values come from that default
                            // object.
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

                            // Each day value has the form "H:M". "1:30" adds "周一可用1小时30分钟;", "2:0"
                            // adds "周一可用2小时;", "0:45" adds "周一可用45分钟;", and "0:0" adds nothing. A
                            // null value or the literal "null" skips the day.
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

                        // An empty summary falls back to the prompt text. This also happens
                        // whenever the device limit is off.
                        if (resultContent.equals("")) {
                            aapTvLimitState.setText("设置孩子设备每日可用总时长");
                        } else {
                            aapTvLimitState.setText(resultContent);
                        }

                        // Both views are hidden first and then exactly one is shown, based on
                        // whether any app is in 设备限时可用.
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
     * Open dialogs are dismissed as the activity is destroyed, because a dialog still showing at
     * that point raises a leaked-window error.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog2 != null && dialog2.isShowing()) {
            dialog2.dismiss();
        }
        MyToast.dialogDissMiss();
    }

    /**
     * Two independent checks run here: a scan result read only while isOpee is set, and request
     * 9966, which is handled whatever isOpee says.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isOpee) {
            isOpee = false;
            // resultCode 0 is RESULT_CANCELED, so a scan the user backed out of is dropped
            // silently.
            if (resultCode == 0) return;
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanResult != null) {
                if (scanResult.getContents() == null) {
                    Toast.makeText(this, "扫描失败!", Toast.LENGTH_SHORT).show();
                } else {
                    String content = scanResult.getContents();
                    // The scanned text must be "<prefix>-<type>%<payload>", where the prefix is
                    // everything before the first "-" and must equal the expected value. For
                    // example, "<prefix>-1%abc" gives type 1 and payload "abc".
                    String content0 = content.split("-")[0];
                    if (!content0.equals("http://qrcode.example/")) {
                        Toast.makeText(this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A type that is not a number throws NumberFormatException. Only type 1 is
                    // processed; any other type only shows a toast.
                    int content1 = Integer.parseInt(content.split("-")[1].split("%")[0]);
                    // The payload is the text between the first and second "%", so any later "%"
                    // cuts it short.
                    String content2 = content.split("%")[1];
                    if (content1 == 1) logicalprocessing(content2);
                    else Toast.makeText(this, "请扫描孩子安装码", Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (requestCode == 9966) {
            // The result code is stored in jishu before fanhui() runs.
            jishu = resultCode;
            fanhui();
        }
    }
}
