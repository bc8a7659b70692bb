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
import android.text.TextPaint;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSON;
import com.example.appmessge.MyService2;
import com.example.appmessge.R;
import com.example.appmessge.UpdService;
import com.example.appmessge.Utils.AppIcon;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.erweima.EncodingUtils;
import com.example.appmessge.Utils.erweima.QrCodeActivity;
import com.example.appmessge.Utils.myTextView.MyAutoSplitTextView;
import com.example.appmessge.Utils.myTextView.PreventInjection;
import com.example.appmessge.Utils.textDetection.SensitiveWord;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.bean.member.MemberCenterActivity;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.Message;
import com.example.appmessge.entity.NowAppUseTime;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.SuperVision;
import com.example.appmessge.entity.TencentCheckInfo;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parent-side screen for an app's free-use limits. Its adapters render supervised apps, WeChat/QQ
 * entries and the per-app time-period list.
 */
public class FreeActivity extends Activity {

    private TextView af_tv_title;
    private TextView af_tv_longText;
    private LinearLayout af_ll_select;
    private TextView af_tv_selNumber;
    private LinearLayout af_ll_selInfo;
    private CheckBox af_cb_selAll;
    private ListView af_lv_appItem2;
    private ListView af_lv_appItem;

    private LinearLayout af_ll_free;
    private TextView af_tv_freeNumber;
    private TextView af_tv_freeText;
    private View af_v_freeLine;

    private LinearLayout af_ll_ban;
    private TextView af_tv_banNumber;
    private TextView af_tv_banText;
    private View af_v_banLine;

    private LinearLayout af_ll_limit;
    private TextView af_tv_limitNumber;
    private TextView af_tv_limitText;
    private View af_v_limitLine;

    private LinearLayout af_ll_weChat;
    private TextView af_tv_weChatNumber;
    private TextView af_tv_weChatText;
    private View af_v_weChatLine;

    private LinearLayout af_ll_mobileQQ;
    private TextView af_tv_qqNumber;
    private TextView af_tv_mobileQQText;
    private View af_v_mobileQQLine;

    private LinearLayout af_ll_why;

    private LinearLayout af_ll_none;

    private LinearLayout af_ll_all;

    private LinearLayout af_ll_creturn;

    private EditText af_et_select;

    private Button af_btn_addSet;
    Dialog dialog;
    TextView dul2_tv_one;
    TextView dul2_tv_two;
    TextView dul2_tv_three;
    TextView dul2_tv_four;
    TextView dul2_tv_five;
    TextView dul2_tv_six;
    TextView dul2_tv_seven;


    private TimeListAdapter timeListAdapter;
    private AppListAdapter appListAdapter;
    private TencentListAdapter tencentListAdapter;

    /**
     * One helper instance is created with each activity instance, before any lifecycle callback
     * runs.
     */
    private DateTransUtils dtUtil=new DateTransUtils();
    //第二个弹窗确定按钮
    LinearLayout dul2_ll_ok;
    //第二个弹窗确定按钮
    LinearLayout dul2_ll_ok2;
    private String hm=null;

    /**
     * nowView is the category the currently selected apps belong to. nowView2 is the category the
     * dialog is opened for, and the one the list shows afterwards. flag is reset to 0 on each
     * opening.
     *
     * When this is 0, the free, limit and ban loaders show built-in sample lists instead of
     * querying the server, and the limit-free loader does nothing.
     */
    int sqlChildId=0;
    int parentID=0;
    int nowView=1;
    //不为腾讯应用列表时，表示当前应用列表的所在类型（列表内需要隐藏选中框等的作用控件）
    /**
     * Chooses which list btnOperateList reads: 1 free, 2 limited, 3 banned.
     *
     * A value of 2 switches app rows to the checkbox-or-arrow mode used in getView.
     */
    int nowView2=1;
    //表示腾讯应用列表被打开。（为0时表示未打开，为1时表示QQ内置列表被打开，为2时表示微信内置列表被打开）
    int nowView3=0;
    private int isMembers=0;
    private int isNewUser=0;


    int flag=0;
    /**
     * Read only while nowView2 is 2. When true, rows show checkboxes instead of the arrow.
     */
    boolean checkAll=false;
    //第二个弹窗中的数据是否有修改
    /**
     * This is a boxed Boolean, so assigning it null and then using it as a condition would throw a
     * NullPointerException on unboxing.
     */
    Boolean isUpdate=false;

    /**
     * Each of these is a one-element array, so code reads and writes the value at index 0.
     *
     * These one-element arrays hold the dialog's working state per weekday. sTimes[0] is the
     * selected day: 1 to 7 for day one to day seven, or 0 when no day is selected. selN[0] is day
     * N's working mode: 0 for a duration, 1 for a list of time periods, 2 when the day has not
     * been set in this dialog. The matching sTimeN[0] holds the duration as "HH:mm", and "00:00"
     * means no duration.
     */
    //时间限制版默认模式
    int[] sTimes ={0,};int[] sel1 ={2,};int[] sel2 ={2,};int[] sel3 ={2,};int[] sel4 ={2,};int[] sel5 ={2,};int[] sel6 ={2,};int[] sel7 ={2,};
    //对应日期的数据是否有修改
    /**
     * Final fixes only these array references, not their contents, so index 0 of each one-element
     * array can still be rewritten.
     *
     * Per-day modified flags written by isUpdate and isUpdatePlus; the digit maps to the day, so
     * i1 goes with sel1, sTime1, limitTime1 and dayOne.
     */
    final boolean[] i1 = {false,};  final boolean[] i2 = {false,};  final boolean[] i3 = {false,};  final boolean[] i4 = {false,};  final boolean[] i5 = {false,};  final boolean[] i6 = {false,};  final boolean[] i7 = {false,};

    private String TAG="输出";
    TextView textsize_bd;
    //时间（0-23：0-59）
    /**
     * Each sTime array starts with the single value "00:00" at index 0.
     *
     * "00:00" is the unset value that both update checks treat as no change.
     */
    String[] sTime1 ={"00:00",};
    String[] sTime2 ={"00:00",};
    String[] sTime3 ={"00:00",};
    String[] sTime4 ={"00:00",};
    String[] sTime5 ={"00:00",};
    String[] sTime6 ={"00:00",};
    String[] sTime7 ={"00:00",};

    /**
     * These are per-category counters, -1 until set. They are compared with the list sizes to
     * decide whether a reload is needed, and they are persisted whenever apps change category.
     *
     * -1 means not counted yet; the load thread replaces these values.
     */
    int free=-1;
    int ban=-1;
    int limit=-1;

    List<TencentCheckInfo> allTencentwxInfo =new ArrayList<>();
    List<TencentCheckInfo> allTencentqqInfo =new ArrayList<>();
    //用于存储自由类应用
    /**
     * These lists are replaced or refilled from the loader threads. Hold the field, not an earlier
     * reference, when reading them.
     */
    List<SuperVision> allTypeAppFree =new ArrayList<>();
    //用于存储限时类应用
    List<SuperVision> allTypeAppLimit =new ArrayList<>();
    //用于存储禁用类应用
    List<SuperVision> allTypeAppBan =new ArrayList<>();
    /**
     * This holds apps that return to free when limit mode is confirmed.
     */
    List<SuperVision> allTypeAppLimitFree =new ArrayList<>();

    List<SuperVision> allApp =new ArrayList<>();
    List<SuperVision> viewOne =new ArrayList<>();
    List<SuperVision> viewTwo =new ArrayList<>();

    //选中的app名列表
    /**
     * These three start as null, unlike the lists above, so any read before assignment throws a
     * NullPointerException.
     */
    List<String> checkData;
    //选中的app包名列表
    List<String> checkDataPack;
    //选中的app数据列表
    /**
     * Apps being edited. The count decides how a deleted time period is saved.
     */
    List<SuperVision> checkDataS;

    //网络加载超时检测
    /**
     * The handler and runnable start as null and must be assigned before a post or removeCallbacks
     * call uses them.
     */
    Handler loadHandler=null;
    Runnable loadRun= null;
    /**
     * isLoad1, isLoad11 and isLoad111 are the load flags for free, limit and ban, and isLoad2 is
     * the flag for selAllByChildId2. The polling waits for these to be 1. loadSec counts poll
     * retries from 0 to 20.
     *
     * Load flags for each list, set to 1 once that list is ready: isLoad1 for the free list,
     * isLoad11 for the limit list, isLoad111 for the ban list. No flag tracks the limit-free list.
     */
    int isLoad1=0;
    int isLoadB1=0;
    int isLoad11=0;
    int isLoadB11=0;


    int isLoad111=0;
    int isLoadB111=0;
    /**
     * Each flag stays 0 until its load thread finishes: isLoad2 for the app counts, isLoad3 for
     * the child lookup and isLoad4 for the parent role.
     */
    int isLoad2=0;
    int loadSec=0;

    private int jishu=0;
    Handler loadHandler2=null;
    Runnable loadRun2= null;

    int isLoad3=0;
    int isLoad4=0;


    /**
     * The seven limitTime lists start as null and must be assigned before use.
     *
     * These are the working period lists per weekday: limitTime1 for day one through limitTime7
     * for day seven. Each entry is one period containing "~". Each list is recreated every time
     * the dialog opens.
     */
    List<String> limitTime1;
    List<String> limitTime2;
    List<String> limitTime3;
    List<String> limitTime4;
    List<String> limitTime5;
    List<String> limitTime6;
    List<String> limitTime7;

    int childPhoneNum=0;
    List<ChildTable> childTableList=new ArrayList<>();
    List<ChildTable> childTableList2=new ArrayList<>();
    /**
     * While this stays 0, tapping the confirm text in the binding dialog leaves the dialog open.
     */
    private int childID =0;


    //提示框（用于当读取数据时进行用户点击保护）
    //加载dialog
    Dialog loadding1;

    private int parentRole=0;
    NetWorkUtils netWorkUtils=new NetWorkUtils();
    // 绑定弹出框  扫一扫二维码
    private boolean isOpee =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free);
        StatusBarCompat.setStatusBarColor(FreeActivity.this, 0xffed6439, true);
        MyActivityManager.addActivity(FreeActivity.this);

        af_tv_title = (TextView) findViewById(R.id.af_tv_title);
        af_ll_selInfo = (LinearLayout) findViewById(R.id.af_ll_selInfo);
        af_ll_all = (LinearLayout) findViewById(R.id.af_ll_all);
        // Hidden until the initial load succeeds; only the success branch of the first poll shows
        // it.
        af_ll_all.setVisibility(View.GONE);
        af_ll_none = (LinearLayout) findViewById(R.id.af_ll_none);
        af_ll_why = (LinearLayout) findViewById(R.id.af_ll_why);
        af_ll_select = (LinearLayout) findViewById(R.id.af_ll_select);
        af_et_select = (EditText) findViewById(R.id.af_et_select);
        af_ll_free = (LinearLayout) findViewById(R.id.af_ll_free);
        af_ll_limit = (LinearLayout) findViewById(R.id.af_ll_limit);
        af_ll_ban = (LinearLayout) findViewById(R.id.af_ll_ban);
        af_ll_mobileQQ = (LinearLayout) findViewById(R.id.af_ll_mobileQQ);
        af_ll_weChat = (LinearLayout) findViewById(R.id.af_ll_weChat);
        af_tv_freeText = (TextView) findViewById(R.id.af_tv_freeText);
        af_tv_limitText = (TextView) findViewById(R.id.af_tv_limitText);
        af_tv_banText = (TextView) findViewById(R.id.af_tv_banText);
        af_tv_mobileQQText = (TextView) findViewById(R.id.af_tv_mobileQQText);
        af_tv_weChatText = (TextView) findViewById(R.id.af_tv_weChatText);
        af_tv_freeNumber = (TextView) findViewById(R.id.af_tv_freeNumber);
        af_tv_limitNumber = (TextView) findViewById(R.id.af_tv_limitNumber);
        af_tv_banNumber = (TextView) findViewById(R.id.af_tv_banNumber);
        af_tv_qqNumber = (TextView) findViewById(R.id.af_tv_qqNumber);
        af_tv_weChatNumber = (TextView) findViewById(R.id.af_tv_weChatNumber);
        af_v_freeLine = (View) findViewById(R.id.af_v_freeLine);
        af_v_limitLine = (View) findViewById(R.id.af_v_limitLine);
        af_v_banLine = (View) findViewById(R.id.af_v_banLine);
        af_v_mobileQQLine = (View) findViewById(R.id.af_v_mobileQQLine);
        af_v_weChatLine = (View) findViewById(R.id.af_v_weChatLine);
        af_ll_creturn = (LinearLayout) findViewById(R.id.af_ll_creturn);
        af_lv_appItem = (ListView) findViewById(R.id.af_lv_appItem);
        af_lv_appItem2 = (ListView) findViewById(R.id.af_lv_appItem2);
        af_btn_addSet = (Button) findViewById(R.id.af_btn_addSet);
        af_tv_selNumber = (TextView) findViewById(R.id.af_tv_selNumber);
        af_cb_selAll = (CheckBox) findViewById(R.id.af_cb_selAll);
        af_tv_longText = (TextView) findViewById(R.id.af_tv_longText);
        // The free tab starts selected, matching nowView and nowView2 being 1.
        checkStyle(af_tv_freeText,af_tv_freeNumber,af_v_freeLine);
        defaultStyle(af_tv_limitText,af_tv_limitNumber,af_v_limitLine);
        defaultStyle(af_tv_banText,af_tv_banNumber,af_v_banLine);
        defaultStyle(af_tv_mobileQQText,af_tv_qqNumber,af_v_mobileQQLine);
        defaultStyle(af_tv_weChatText,af_tv_weChatNumber,af_v_weChatLine);
        af_btn_addSet.setVisibility(View.VISIBLE);
        af_lv_appItem.setVisibility(View.GONE);
        af_lv_appItem2.setVisibility(View.GONE);
        af_ll_none.setVisibility(View.VISIBLE);

        // One loading dialog is shared by the initial load and all three tab loads.
        loadding1 = new Dialog(FreeActivity.this,R.style.DialogTheme0);
        View view1 = View.inflate(FreeActivity.this,R.layout.dialog_loadding,null);
        loadding1.setContentView(view1);
        Window window1 = loadding1.getWindow();
        window1.setGravity(Gravity.CENTER);
        window1.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ProgressBar load_pb = (ProgressBar) loadding1.findViewById(R.id.loadding_pb);
        load_pb.setIndeterminateDrawable(getDrawable(R.drawable.loadding_bar));
        TextView tv_tips = (TextView) loadding1.findViewById(R.id.load_text);
        tv_tips.setText("数据载入中，请稍后...");

        SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
        hm = sp.getString("dianhuahaoma", null);//获取用户登录账号

        Intent intent = getIntent();
        final String nickName = intent.getStringExtra("nickName");//获取子女名称

        FileCacheUtil fc = new FileCacheUtil();
        // When no login number is stored, hm is null and the concatenation gives the file name
        // "nullpatriarch.txt". The comma test skips parsing of a missing or malformed cache, which
        // leaves parentID, sqlChildId, isMembers and isNewUser at 0.
        String tempSql = fc.getCache(FreeActivity.this, hm+"patriarch.txt");//得到本地缓存
        if (tempSql != null && tempSql.contains(",")) {
            Patriarch patriarch = fc.getPatriachs(tempSql);
            parentID = patriarch.getId();
            sqlChildId = patriarch.getBinDingChildId();
            isMembers = patriarch.getIsMember();
            isNewUser = patriarch.getIsNewUser();
        }

        // sqlChildId is still 0 here if the account cache was missing or had no comma. The child
        // list is then read from "0childList.txt".
        String tempChild = FileCacheUtil.getCache(FreeActivity.this, sqlChildId + "childList.txt");//得到本地缓存
        if (tempChild != null && tempChild.contains(",")) {
            List<ChildTable> childTableList = new ArrayList<>();
            childTableList = FileCacheUtil.getChildTableLists(tempChild);
            for (int i=0; i<childTableList.size(); i++) {
                // Only an entry whose id equals sqlChildId sets childPhoneNum. If several entries
                // match, the last one in the list decides.
                if (childTableList.get(i).getId() == sqlChildId) {
                    String imei = childTableList.get(i).getMobileIdentification();
                    if (imei != null) {
                        String imeiStr = imei.toLowerCase();//子机型字符串
                        // The brand checks are separate ifs, not else-if, so the last matching
                        // substring wins. Example: a string containing both the code-2 and code-3
                        // substrings ends with childPhoneNum 3. Lower-casing first makes the match
                        // case-insensitive. With no match, or a null identification, childPhoneNum
                        // stays 0.
                        if (imeiStr.contains("xiaomi") || imeiStr.contains("redmi") || imeiStr.contains("meitu")) {
                            childPhoneNum = 1;//小米处理
                        }
                        if (imeiStr.contains("huawei")) {
                            childPhoneNum = 2;//华为处理
                        }
                        if (imeiStr.contains("honor")) {
                            childPhoneNum = 3;//华为荣耀处理
                        }
                        if (imeiStr.contains("oppo")) {
                            childPhoneNum = 4;//OPPO处理
                        }
                        if (imeiStr.contains("vivo")) {
                            childPhoneNum = 5;//VIVO处理
                        }
                        if (imeiStr.contains("oneplus")) {
                            childPhoneNum = 6;//一加（OnePlus）处理
                        }
                    }
                }
            }
        }

        // Not cancelable, so the back key cannot close it while data loads. Every load path
        // dismisses it on success or on timeout.
        loadding1.setCancelable(false);
        // One preference file per child id. It stores the checked state of every entry shown in
        // the second list.
        SharedPreferences tableUpdate = getSharedPreferences(sqlChildId + "tableUpdate", MODE_PRIVATE);

        af_tv_title.setText("『" + nickName + "』的应用限制设置");
        af_tv_selNumber.setText("(0)");
        nowView = 1;
        nowView2 = 1;

        // All listeners and the initial load are set up only in this branch. With no network at
        // creation the page keeps its initial static state.
        if (!NetWorkUtils.isNetworkConnected(FreeActivity.this)) {
            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", FreeActivity.this, 3);
        } else {//网络已链接

            //设置点击事件,关闭当前activity
            af_ll_creturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FreeActivity.this.finish();
                }
            });

            af_ll_why.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DesbuttonOnclick.isFastDoubleClick()) {//双次点击保护
                        return;
                    }
                    final Dialog dialog5 = new Dialog(FreeActivity.this, R.style.DialogThemeOld);
                    View view5 = View.inflate(FreeActivity.this, R.layout.dialog_why, null);
                    dialog5.setContentView(view5);
                    Window window5 = dialog5.getWindow();
                    window5.setGravity(Gravity.CENTER);
                    window5.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog5.setCancelable(false);//设置用户无法点击取消
                    LinearLayout app_ll_zdl = (LinearLayout) dialog5.findViewById(R.id.app_ll_zdl);
                    app_ll_zdl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog5.dismiss();
                        }
                    });
                    dialog5.show();
                }
            });

            af_et_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!NetWorkUtils.isNetworkConnected(FreeActivity.this)) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", FreeActivity.this, 3);
                    } else {//网络已链接
                        // Focus is dropped so the tap opens the search page instead of the
                        // keyboard.
                        af_et_select.setFocusable(false);
                        Intent intentSe = new Intent(FreeActivity.this,FreeSelectActivity.class);
                        intentSe.putExtra("nickName", nickName);
                        startActivity(intentSe);
                        FreeActivity.this.finish();
                    }
                }
            });

            //自由
            af_ll_free.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    btnNoList();//结束，清除对list选择的所有操作。
                    nowView3 = 0;//当本列表为非手机QQ/微信内置应用列表时，赋值表示腾讯应用列表被关闭
                    af_tv_longText.setText("自由类应用是不受控制可自由使用，家长可按需来设置哪些为限时、哪些为禁用。");
                    af_btn_addSet.setVisibility(View.VISIBLE);//添加至按钮显示
                    af_ll_selInfo.setVisibility(View.VISIBLE);//应用选择控件组显示

                    checkStyle(af_tv_freeText,af_tv_freeNumber,af_v_freeLine);
                    defaultStyle(af_tv_limitText,af_tv_limitNumber,af_v_limitLine);
                    defaultStyle(af_tv_banText,af_tv_banNumber,af_v_banLine);
                    defaultStyle(af_tv_mobileQQText,af_tv_qqNumber,af_v_mobileQQLine);
                    defaultStyle(af_tv_weChatText,af_tv_weChatNumber,af_v_weChatLine);

                    af_tv_selNumber.setText("(0)");
                    af_cb_selAll.setChecked(false);//全选框状态重置

                    nowView = 1;
                    nowView2 = 1;

                    if (!NetWorkUtils.isNetworkConnected(FreeActivity.this)) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", FreeActivity.this, 3);
                    } else {//网络已链接

                        // Any value other than 0 loads the list, including -1 when the count is
                        // not known yet. At 0 the empty view is shown and the handler returns
                        // without touching the list.
                        if (free != 0) {

                            //开始在本地文件缓存中获取数据列表
                            isLoadB1 = 0;
                            FileCacheUtil freeCache = new FileCacheUtil();
                            String appSql = freeCache.getCache(FreeActivity.this, sqlChildId + "appNameFree.txt");//得到本地缓存
                            // The index must contain ".txt" to be read as a list of record file
                            // names joined by "=-=". For example "a.txt=-=b.txt" loads two
                            // records. Anything else, including the "null" written after the
                            // initial load, sends the tab to the query path.
                            if (appSql != null && appSql.contains(".txt")) {
                                allTypeAppFree.clear();
                                String[] nameS = appSql.split("=-=");
                                for (int i=0; i<nameS.length; i++) {
                                    String tempStr = FileCacheUtil.getCache(FreeActivity.this,nameS[i]);
                                    SuperVision newSV = new SuperVision();//具体应用信息转换为本地应用实体
                                    // Each record file must hold at least 15 fields separated by
                                    // "-,-", in this order: id, childId, name, package, icon,
                                    // state, limit mode, seven day values, remarks. Fields 0 and 1
                                    // must parse as int. A shorter record or a non-numeric id
                                    // throws here, inside the click handler.
                                    newSV.setId(Integer.parseInt(tempStr.split("-,-")[0]));
                                    newSV.setChildId(Integer.parseInt(tempStr.split("-,-")[1]));
                                    newSV.setAppName(tempStr.split("-,-")[2]);
                                    newSV.setAppPack(tempStr.split("-,-")[3]);
                                    newSV.setAppIcon(tempStr.split("-,-")[4]);
                                    newSV.setAppState(tempStr.split("-,-")[5]);
                                    newSV.setLimitMode(tempStr.split("-,-")[6]);
                                    newSV.setDayOne(tempStr.split("-,-")[7]);
                                    newSV.setDayTwo(tempStr.split("-,-")[8]);
                                    newSV.setDayThree(tempStr.split("-,-")[9]);
                                    newSV.setDayFour(tempStr.split("-,-")[10]);
                                    newSV.setDayFive(tempStr.split("-,-")[11]);
                                    newSV.setDaySix(tempStr.split("-,-")[12]);
                                    newSV.setDaySeven(tempStr.split("-,-")[13]);
                                    newSV.setRemarks(tempStr.split("-,-")[14]);
                                    allTypeAppFree.add(newSV);
                                }
                                // Setting isLoadB1 to 1 lets the poll below finish on its first
                                // run. That is why loadSec is only reset on the query path.
                                isLoadB1 = 1;
                            } else {
                                // isLoad1 is cleared before the query starts, so the poll cannot
                                // accept a result left over from the initial load or an earlier
                                // click.
                                isLoad1 = 0;//清除查询结果
                                // loadSec is shared by every poll, so this reset also gives a
                                // still-running initial poll another 20 checks.
                                loadSec = 0;
                                selAllSuperVisionFree(sqlChildId, "自由%", childPhoneNum);
                            }

                            // The loading dialog is shown only for a nonzero child id on the query
                            // path. The poll dismisses it under the same two conditions, on
                            // success and on timeout. With sqlChildId 0 the query still runs, but
                            // no blocking dialog appears.
                            if (sqlChildId != 0) {//是注册用户
                                if (isLoadB1 == 0) {//是注册用户，但未实例化本地列表
                                    loadding1.show();
                                }
                            }

                            // Each tab click replaces loadHandler and loadRun. A runnable already
                            // posted by onCreate or an earlier click is not removed and keeps
                            // polling its own flags.
                            loadHandler = new Handler();
                            loadRun = new Runnable() {
                                @Override
                                public void run() {
                                    if (isLoad1 == 1 || isLoadB1 == 1) {//查询完成,刷新界面

                                        // The sorted list is stored back before the adapter is
                                        // built. This keeps the positions the item click reads
                                        // from allTypeAppFree matched to the rows on screen.
                                        allTypeAppFree = sortSuperVision(allTypeAppFree);
                                        appListAdapter = new AppListAdapter(allTypeAppFree);
                                        af_lv_appItem.setAdapter(appListAdapter);
                                        appListAdapter.notifyDataSetChanged();

                                        // When free is 0 the empty view is shown, even if records
                                        // were read from the file cache.
                                        if (free == 0) {
                                            af_lv_appItem2.setVisibility(View.GONE);
                                            af_lv_appItem.setVisibility(View.GONE);
                                            af_ll_none.setVisibility(View.VISIBLE);
                                        } else {
                                            af_lv_appItem2.setVisibility(View.GONE);
                                            af_lv_appItem.setVisibility(View.VISIBLE);
                                            af_ll_none.setVisibility(View.GONE);
                                        }

                                        if (sqlChildId != 0) {//是注册用户
                                            if (isLoadB1 == 0) {//是注册用户，但未实例化本地列表
                                                loadding1.dismiss();
                                            }
                                        }
                                    } else if (loadSec < 20) {
                                        loadSec++;
                                        loadHandler.postDelayed(this,1000);
                                    } else {
                                        if (sqlChildId != 0) {//是注册用户
                                            if (isLoadB1 == 0) {//是注册用户，但未实例化本地列表
                                                loadding1.dismiss();
                                            }
                                        }
                                        showDialogTips();
                                    }
                                }
                            };
                            loadHandler.postDelayed(loadRun,0);

                        } else {

                            af_lv_appItem.setVisibility(View.GONE);
                            af_lv_appItem2.setVisibility(View.GONE);
                            af_ll_none.setVisibility(View.VISIBLE);

                            return;
                        }
                    }
                }
            });

            //限时
            af_ll_limit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    btnNoList();//结束，清除对list选择的所有操作。
                    nowView3 = 0;//当本列表为非手机QQ/微信内置应用列表时，赋值表示腾讯应用列表被关闭
                    af_tv_longText.setText("限时类应用是根据家长设定的受限规则来使用，分为时长和时段受限。");
                    // On the limit tab the add button stays hidden until select-all shows it.
                    af_btn_addSet.setVisibility(View.GONE);//添加至按钮不显示
                    af_ll_selInfo.setVisibility(View.VISIBLE);//应用选择控件组显示

                    defaultStyle(af_tv_freeText,af_tv_freeNumber,af_v_freeLine);
                    checkStyle(af_tv_limitText,af_tv_limitNumber,af_v_limitLine);
                    defaultStyle(af_tv_banText,af_tv_banNumber,af_v_banLine);
                    defaultStyle(af_tv_mobileQQText,af_tv_qqNumber,af_v_mobileQQLine);
                    defaultStyle(af_tv_weChatText,af_tv_weChatNumber,af_v_weChatLine);

                    af_tv_selNumber.setText("(0)");
                    af_cb_selAll.setChecked(false);//全选框状态重置
                    // checkAll is read only on the limit tab, so it is reset here on entry. The
                    // free and ban tabs leave it unchanged.
                    checkAll = false;

                    nowView = 2;
                    nowView2 = 2;

                    if (!NetWorkUtils.isNetworkConnected(FreeActivity.this)) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", FreeActivity.this, 3);
                    } else {//网络已链接

                        if (limit != 0) {

                            //开始在本地文件缓存中获取数据列表
                            isLoadB11 = 0;
                            FileCacheUtil limitCache = new FileCacheUtil();
                            String appSql = limitCache.getCache(FreeActivity.this, sqlChildId + "appNameLimit.txt");//得到本地缓存
                            // Same index rule as the free tab: only a value containing ".txt" is
                            // read from files.
                            if (appSql != null && appSql.contains(".txt")) {
                                allTypeAppLimit.clear();
                                String[] nameS = appSql.split("=-=");
                                for (int i=0; i<nameS.length; i++) {
                                    String tempStr = FileCacheUtil.getCache(FreeActivity.this,nameS[i]);
                                    SuperVision newSV = new SuperVision();//具体应用信息转换为本地应用实体
                                    // Limit records follow the same 15-field "-,-" layout as free
                                    // records.
                                    newSV.setId(Integer.parseInt(tempStr.split("-,-")[0]));
                                    newSV.setChildId(Integer.parseInt(tempStr.split("-,-")[1]));
                                    newSV.setAppName(tempStr.split("-,-")[2]);
                                    newSV.setAppPack(tempStr.split("-,-")[3]);
                                    newSV.setAppIcon(tempStr.split("-,-")[4]);
                                    newSV.setAppState(tempStr.split("-,-")[5]);
                                    newSV.setLimitMode(tempStr.split("-,-")[6]);
                                    newSV.setDayOne(tempStr.split("-,-")[7]);
                                    newSV.setDayTwo(tempStr.split("-,-")[8]);
                                    newSV.setDayThree(tempStr.split("-,-")[9]);
                                    newSV.setDayFour(tempStr.split("-,-")[10]);
                                    newSV.setDayFive(tempStr.split("-,-")[11]);
                                    newSV.setDaySix(tempStr.split("-,-")[12]);
                                    newSV.setDaySeven(tempStr.split("-,-")[13]);
                                    newSV.setRemarks(tempStr.split("-,-")[14]);
                                    allTypeAppLimit.add(newSV);
                                }
                                // Lets the poll finish on its first run without waiting for
                                // selAllSuperVisionLimit.
                                isLoadB11 = 1;
                            } else {
                                // Cleared so the poll waits for this click's query rather than an
                                // older result.
                                isLoad11 = 0;//清除查询结果
                                loadSec = 0;
                                selAllSuperVisionLimit(sqlChildId, "限时%", childPhoneNum);
                            }

                            if (sqlChildId != 0) {//是注册用户
                                if (isLoadB11 == 0) {//是注册用户，但未实例化本地列表
                                    loadding1.show();
                                }
                            }

                            loadHandler = new Handler();
                            loadRun = new Runnable() {
                                @Override
                                public void run() {
                                    if (isLoad11 == 1 || isLoadB11 == 1) {//查询完成,刷新界面

                                        // Stored back before the adapter is built, so position
                                        // lookups in allTypeAppLimit match the screen.
                                        allTypeAppLimit = sortSuperVision(allTypeAppLimit);
                                        appListAdapter = new AppListAdapter(allTypeAppLimit);
                                        af_lv_appItem.setAdapter(appListAdapter);
                                        appListAdapter.notifyDataSetChanged();

                                        if (limit == 0) {
                                            af_lv_appItem2.setVisibility(View.GONE);
                                            af_lv_appItem.setVisibility(View.GONE);
                                            af_ll_none.setVisibility(View.VISIBLE);
                                        } else {
                                            af_lv_appItem.setVisibility(View.VISIBLE);
                                            af_lv_appItem2.setVisibility(View.GONE);
                                            af_ll_none.setVisibility(View.GONE);
                                        }

                                        if (sqlChildId != 0) {//是注册用户
                                            if (isLoadB11 == 0) {//是注册用户，但未实例化本地列表
                                                loadding1.dismiss();
                                            }
                                        }
                                    } else if (loadSec < 20) {
                                        loadSec++;
                                        loadHandler.postDelayed(this,1000);
                                    } else {
                                        if (sqlChildId != 0) {//是注册用户
                                            if (isLoadB11 == 0) {//是注册用户，但未实例化本地列表
                                                loadding1.dismiss();
                                            }
                                        }
                                        showDialogTips();
                                    }
                                }
                            };
                            loadHandler.postDelayed(loadRun,0);

                        } else {

                            af_lv_appItem.setVisibility(View.GONE);
                            af_lv_appItem2.setVisibility(View.GONE);
                            af_ll_none.setVisibility(View.VISIBLE);

                            return;
                        }
                    }
                }
            });

            //禁用
            af_ll_ban.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    btnNoList();//结束，清除对list选择的所有操作。
                    nowView3 = 0;//当本列表为非手机QQ/微信内置应用列表时，赋值表示腾讯应用列表被关闭
                    af_tv_longText.setText("禁用类应用在任何时间都不可使用，属于黑名单应用；列表中应用是系统自动默认设置为禁用（此类应用会影响管控效果），家长可临时开放给孩子使用，但务必谨慎操作。");
                    af_ll_selInfo.setVisibility(View.VISIBLE);//应用选择控件组显示
                    af_btn_addSet.setVisibility(View.VISIBLE);//添加至按钮显示

                    defaultStyle(af_tv_freeText,af_tv_freeNumber,af_v_freeLine);
                    defaultStyle(af_tv_limitText,af_tv_limitNumber,af_v_limitLine);
                    checkStyle(af_tv_banText,af_tv_banNumber,af_v_banLine);
                    defaultStyle(af_tv_mobileQQText,af_tv_qqNumber,af_v_mobileQQLine);
                    defaultStyle(af_tv_weChatText,af_tv_weChatNumber,af_v_weChatLine);

                    af_tv_selNumber.setText("(0)");
                    af_cb_selAll.setChecked(false);//全选框状态重置

                    nowView = 3;
                    nowView2 = 3;

                    if (!NetWorkUtils.isNetworkConnected(FreeActivity.this)) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", FreeActivity.this, 3);
                    } else {//网络已链接

                        if (ban != 0) {

                            //开始在本地文件缓存中获取数据列表
                            isLoadB111 = 0;
                            FileCacheUtil banCache = new FileCacheUtil();
                            String appSql = banCache.getCache(FreeActivity.this, sqlChildId + "appNameBan.txt");//得到本地缓存
                            // Same index rule for the ban list.
                            if (appSql != null && appSql.contains(".txt")) {
                                allTypeAppBan.clear();
                                String[] nameS = appSql.split("=-=");
                                for (int i=0; i<nameS.length; i++) {
                                    String tempStr = FileCacheUtil.getCache(FreeActivity.this,nameS[i]);
                                    SuperVision newSV = new SuperVision();//具体应用信息转换为本地应用实体
                                    // Ban records follow the same 15-field "-,-" layout.
                                    newSV.setId(Integer.parseInt(tempStr.split("-,-")[0]));
                                    newSV.setChildId(Integer.parseInt(tempStr.split("-,-")[1]));
                                    newSV.setAppName(tempStr.split("-,-")[2]);
                                    newSV.setAppPack(tempStr.split("-,-")[3]);
                                    newSV.setAppIcon(tempStr.split("-,-")[4]);
                                    newSV.setAppState(tempStr.split("-,-")[5]);
                                    newSV.setLimitMode(tempStr.split("-,-")[6]);
                                    newSV.setDayOne(tempStr.split("-,-")[7]);
                                    newSV.setDayTwo(tempStr.split("-,-")[8]);
                                    newSV.setDayThree(tempStr.split("-,-")[9]);
                                    newSV.setDayFour(tempStr.split("-,-")[10]);
                                    newSV.setDayFive(tempStr.split("-,-")[11]);
                                    newSV.setDaySix(tempStr.split("-,-")[12]);
                                    newSV.setDaySeven(tempStr.split("-,-")[13]);
                                    newSV.setRemarks(tempStr.split("-,-")[14]);
                                    allTypeAppBan.add(newSV);
                                }
                                isLoadB111 = 1;
                            } else {
                                // Cleared so the poll waits for this click's ban query.
                                isLoad111 = 0;//清除查询结果
                                loadSec = 0;
                                selAllSuperVisionBan(sqlChildId, "禁用%", childPhoneNum);
                            }

                            if (sqlChildId != 0) {//是注册用户
                                if (isLoadB111 == 0) {//是注册用户，但未实例化本地列表
                                    loadding1.show();
                                }
                            }

                            loadHandler = new Handler();
                            loadRun = new Runnable() {
                                @Override
                                public void run() {
                                    if (isLoad111 == 1 || isLoadB111 == 1) {//查询完成,刷新界面

                                        // Stored back before the adapter is built, so position
                                        // lookups in allTypeAppBan match the screen.
                                        allTypeAppBan = sortSuperVision(allTypeAppBan);
                                        appListAdapter = new AppListAdapter(allTypeAppBan);
                                        af_lv_appItem.setAdapter(appListAdapter);
                                        appListAdapter.notifyDataSetChanged();

                                        if (ban == 0) {
                                            af_lv_appItem.setVisibility(View.GONE);
                                            af_lv_appItem2.setVisibility(View.GONE);
                                            af_ll_none.setVisibility(View.VISIBLE);
                                        } else {
                                            af_lv_appItem.setVisibility(View.VISIBLE);
                                            af_lv_appItem2.setVisibility(View.GONE);
                                            af_ll_none.setVisibility(View.GONE);
                                        }

                                        if (sqlChildId != 0) {//是注册用户
                                            if (isLoadB111 == 0) {//是注册用户，但未实例化本地列表
                                                loadding1.dismiss();
                                            }
                                        }
                                    } else if (loadSec < 20) {
                                        loadSec++;
                                        loadHandler.postDelayed(this,1000);
                                    } else {
                                        if (sqlChildId != 0) {//是注册用户
                                            if (isLoadB111 == 0) {//是注册用户，但未实例化本地列表
                                                loadding1.dismiss();
                                            }
                                        }
                                        showDialogTips();
                                    }
                                }
                            };
                            loadHandler.postDelayed(loadRun,0);

                        } else {

                            af_lv_appItem.setVisibility(View.GONE);
                            af_lv_appItem2.setVisibility(View.GONE);
                            af_ll_none.setVisibility(View.VISIBLE);

                            return;
                        }
                    }
                }
            });

            //手机QQ
            af_ll_mobileQQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    btnNoList();//结束，清除对list选择的所有操作。
                    // A nonzero nowView3 makes the main list ignore taps and lets the second list
                    // handle them.
                    nowView3 = 1;//当本列表为手机QQ应用列表时，赋值表示腾讯应用列表被打开
                    af_ll_selInfo.setVisibility(View.GONE);//应用选择控件组不显示
                    af_tv_longText.setText("本列表显示的是QQ内嵌所有插件应用，家长可根据需求来设置是否禁用。");
                    af_btn_addSet.setVisibility(View.GONE);//添加至按钮不显示

                    defaultStyle(af_tv_freeText,af_tv_freeNumber,af_v_freeLine);
                    defaultStyle(af_tv_limitText,af_tv_limitNumber,af_v_limitLine);
                    defaultStyle(af_tv_banText,af_tv_banNumber,af_v_banLine);
                    checkStyle(af_tv_mobileQQText,af_tv_qqNumber,af_v_mobileQQLine);
                    defaultStyle(af_tv_weChatText,af_tv_weChatNumber,af_v_weChatLine);

                    // Only the second list is visible; the main list and the empty view are
                    // hidden.
                    af_lv_appItem2.setVisibility(View.VISIBLE);
                    af_lv_appItem.setVisibility(View.GONE);
                    af_ll_none.setVisibility(View.GONE);

                    af_tv_selNumber.setText("(0)");
                    af_cb_selAll.setChecked(false);//全选框状态重置

                    List<String> checkName = new ArrayList<>();
                    checkName.add("搜索");
                    checkName.add("小程序");
                    checkName.add("小世界");
                    checkName.add("QQ钱包");
                    checkName.add("腾讯视频");
                    checkName.add("游戏中心");
                    checkName.add("结伴");
                    checkName.add("直播");
                    checkName.add("小窝");
                    checkName.add("小游戏");
                    checkName.add("阅读");
                    checkName.add("购物");
                    checkName.add("微视");
                    checkName.add("腾讯新闻");

                    allTencentqqInfo.clear();

                    // The bound is a fixed 14, not checkName.size(). The name list must hold at
                    // least 14 entries, and a 15th would be ignored. The list order also fixes
                    // each entry's position in the string built by the item click.
                    for (int i=0;i<14;i++) {
                        TencentCheckInfo messageInfo = new TencentCheckInfo();
                        messageInfo.setTencentIcon("qq");
                        messageInfo.setTencentName(checkName.get(i));
                        // A stored true, which is also the default when the key is missing, shows
                        // the entry unchecked; only an explicit false shows it checked. The key is
                        // the prefix plus the display name, so renaming an entry drops its saved
                        // state.
                        messageInfo.setCheck(!tableUpdate.getBoolean("QQ"+checkName.get(i),true));
                        allTencentqqInfo.add(messageInfo);
                    }

                    tencentListAdapter = new TencentListAdapter(allTencentqqInfo);
                    af_lv_appItem2.setAdapter(tencentListAdapter);
                    tencentListAdapter.notifyDataSetChanged();
                }
            });

            //微信
            af_ll_weChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    btnNoList();//结束，清除对list选择的所有操作。
                    nowView3 = 2;//当本列表为微信应用列表时，赋值表示腾讯应用列表被打开
                    af_tv_longText.setText("本列表显示的是微信内嵌所有插件应用，家长可根据需求来设置是否禁用。");
                    af_btn_addSet.setVisibility(View.GONE);//添加至按钮不显示
                    af_ll_selInfo.setVisibility(View.GONE);//应用选择控件组不显示

                    af_lv_appItem2.setVisibility(View.VISIBLE);
                    af_lv_appItem.setVisibility(View.GONE);
                    af_ll_none.setVisibility(View.GONE);

                    defaultStyle(af_tv_freeText,af_tv_freeNumber,af_v_freeLine);
                    defaultStyle(af_tv_limitText,af_tv_limitNumber,af_v_limitLine);
                    defaultStyle(af_tv_banText,af_tv_banNumber,af_v_banLine);
                    defaultStyle(af_tv_mobileQQText,af_tv_qqNumber,af_v_mobileQQLine);
                    checkStyle(af_tv_weChatText,af_tv_weChatNumber,af_v_weChatLine);

                    af_tv_selNumber.setText("(0)");
                    af_cb_selAll.setChecked(false);//全选框状态重置

                    List<String> checkName = new ArrayList<>();
                    checkName.add("小程序");
                    checkName.add("搜索");
                    checkName.add("公众号");
                    checkName.add("订阅号");
                    checkName.add("视频号");
                    checkName.add("直播");
                    checkName.add("扫一扫");
                    checkName.add("摇一摇");
                    checkName.add("看一看");
                    checkName.add("搜一搜");
                    checkName.add("游戏");
                    checkName.add("服务");
                    checkName.add("收藏");
                    checkName.add("附近");

                    allTencentwxInfo.clear();

                    // Same fixed bound of 14 as the nowView3 == 1 list; the names above must stay
                    // at least 14 long.
                    for (int i=0;i<14;i++) {
                        TencentCheckInfo messageInfo = new TencentCheckInfo();
                        messageInfo.setTencentIcon("weChat");
                        messageInfo.setTencentName(checkName.get(i));
                        // Same inverted default: a missing key shows the entry unchecked.
                        messageInfo.setCheck(!tableUpdate.getBoolean("WX"+checkName.get(i),true));
                        allTencentwxInfo.add(messageInfo);
                    }

                    tencentListAdapter = new TencentListAdapter(allTencentwxInfo);
                    af_lv_appItem2.setAdapter(tencentListAdapter);
                    tencentListAdapter.notifyDataSetChanged();
                }
            });

            //应用列表点击事件
            af_lv_appItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!NetWorkUtils.isNetworkConnected(FreeActivity.this)) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", FreeActivity.this, 3);
                    } else {//网络已链接
                        if (nowView3 == 0) {//当本列表为非腾讯列表时，开始查看
                            // The account checks apply only on the limit tab. On the free and ban
                            // tabs a tap always toggles the row's selection.
                            if (nowView2 == 2) {
                                if (sqlChildId == 0) {
                                    if (isNewUser == 0) {//仅跳转为未注册用户时新用户处理
                                        if (isMembers == -1) {
                                            useidNewuseAndisIsMemberDialog(1);
                                        } else {
                                            if (isMembers == 1) {
                                                useidNewuseAndisIsMemberDialog(5);
                                            } else {
                                                useidNewuseAndisIsMemberDialog(3);
                                            }
                                        }
                                    } else {
                                        if (isMembers == -1 || isMembers == 1) {
                                            useidNewuseAndisIsMemberDialog(2);
                                        }
                                        if (isMembers == 2) {
                                            useidNewuseAndisIsMemberDialog(3);
                                        }
                                        if (isMembers == 0) {
                                            useidNewuseAndisIsMemberDialog(1);
                                        }
                                    }
                                } else if (sqlChildId > 0 && isNewUser == 1 && isMembers == 0) {
                                    useidNewuseAndisIsMemberDialog(4);
                                } else if (sqlChildId > 0 && isNewUser == 1 && isMembers == 2) {
                                    useidNewuseAndisIsMemberDialog(3);
                                } else {
                                    // On the limit tab, rows toggle only after select-all.
                                    // Otherwise a tap picks that single app and opens the type
                                    // dialog at once.
                                    if (checkAll) {//在全选状态则手动添加
                                        SuperVision mSuperVision = new SuperVision();
                                        // position indexes the current tab's list. This holds
                                        // because each adapter is built from the same sorted list
                                        // stored back in its field.
                                        if (nowView2 == 1) {
                                            mSuperVision = allTypeAppFree.get(position);
                                        } else if (nowView2 == 2) {
                                            mSuperVision = allTypeAppLimit.get(position);
                                        } else if (nowView2 == 3) {
                                            mSuperVision = allTypeAppBan.get(position);
                                        }

                                        if (mSuperVision.isCheck()) {
                                            mSuperVision.setCheck(false);
                                            if (af_cb_selAll.isChecked()) {
                                                af_cb_selAll.setChecked(false);
                                            }
                                            appListAdapter.notifyDataSetChanged();

                                            // checkData is read only after btnOperateList, so the
                                            // count shown includes this toggle.
                                            btnOperateList(view);

                                            af_tv_selNumber.setText("("+checkData.size()+")");
                                        } else {
                                            mSuperVision.setCheck(true);
                                            appListAdapter.notifyDataSetChanged();

                                            btnOperateList(view);
                                            if (nowView2 == 1) {
                                                // The select-all box turns on when the selected
                                                // count reaches the list size, e.g. 5 of 5. Any
                                                // deselect turns it off again.
                                                if (checkData.size() == allTypeAppFree.size()) {
                                                    af_cb_selAll.setChecked(true);
                                                }
                                            } else if (nowView2 == 2) {
                                                if (checkData.size() == allTypeAppLimit.size()) {
                                                    af_cb_selAll.setChecked(true);
                                                }
                                            } else if (nowView2 == 3) {
                                                if (checkData.size() == allTypeAppBan.size()) {
                                                    af_cb_selAll.setChecked(true);
                                                }
                                            }
                                            af_tv_selNumber.setText("("+checkData.size()+")");
                                        }
                                    } else {
                                        SuperVision mSuperVision = new SuperVision();
                                        if (nowView2 == 1) {
                                            mSuperVision = allTypeAppFree.get(position);
                                        } else if (nowView2 == 2) {
                                            mSuperVision = allTypeAppLimit.get(position);
                                        } else if (nowView2 == 3) {
                                            mSuperVision = allTypeAppBan.get(position);
                                        }
                                        // The new lists hold only the tapped app, so the dialog
                                        // acts on one item and ignores any earlier selection.
                                        checkData = new ArrayList<>();//准备进入时清空集合
                                        checkDataPack = new ArrayList<>();
                                        checkDataS = new ArrayList<>();
                                        checkData.add(mSuperVision.getAppName());
                                        checkDataPack.add(mSuperVision.getAppPack());
                                        checkDataS.add(mSuperVision);
                                        showAddTypeDialog();
                                    }
                                }
                            } else {
                                SuperVision mSuperVision = new SuperVision();
                                if (nowView2 == 1) {
                                    mSuperVision = allTypeAppFree.get(position);
                                } else if (nowView2 == 2) {
                                    mSuperVision = allTypeAppLimit.get(position);
                                } else if (nowView2 == 3) {
                                    mSuperVision = allTypeAppBan.get(position);
                                }

                                // Free and ban tabs: a tap toggles the row, with the same count
                                // and select-all rules as above.
                                if (mSuperVision.isCheck()) {
                                    mSuperVision.setCheck(false);
                                    if (af_cb_selAll.isChecked()) {
                                        af_cb_selAll.setChecked(false);
                                    }
                                    appListAdapter.notifyDataSetChanged();

                                    btnOperateList(view);

                                    af_tv_selNumber.setText("("+checkData.size()+")");
                                } else {
                                    mSuperVision.setCheck(true);
                                    appListAdapter.notifyDataSetChanged();

                                    btnOperateList(view);
                                    if (nowView2 == 1) {
                                        if (checkData.size() == allTypeAppFree.size()) {
                                            af_cb_selAll.setChecked(true);
                                        }
                                    } else if (nowView2 == 2) {
                                        if (checkData.size() == allTypeAppLimit.size()) {
                                            af_cb_selAll.setChecked(true);
                                        }
                                    } else if (nowView2 == 3) {
                                        if (checkData.size() == allTypeAppBan.size()) {
                                            af_cb_selAll.setChecked(true);
                                        }
                                    }
                                    af_tv_selNumber.setText("("+checkData.size()+")");
                                }
                            }
                        }
                    }
                }
            });

            //微信、QQ内置应用列表点击事件
            af_lv_appItem2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (DesbuttonOnclick.isFastDoubleClick()) {//双次点击保护
                        return;
                    }

                    if (!NetWorkUtils.isNetworkConnected(FreeActivity.this)) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", FreeActivity.this, 3);
                    } else {//网络已链接
                        if (nowView3 != 0) {//当本列表为腾讯列表时，开始查看
                            // With no bound child, the dialog code depends on isNewUser and
                            // isMembers. In the isNewUser != 0 branch, an isMembers value outside
                            // -1..2 shows nothing and the tap has no effect.
                            if (sqlChildId == 0) {
                                if (isNewUser == 0) {//仅跳转为未注册用户时新用户处理
                                    if (isMembers == -1) {
                                        useidNewuseAndisIsMemberDialog(1);
                                    } else {
                                        if (isMembers == 1) {
                                            useidNewuseAndisIsMemberDialog(5);
                                        } else {
                                            useidNewuseAndisIsMemberDialog(3);
                                        }
                                    }
                                } else {
                                    if (isMembers == -1 || isMembers == 1) {
                                        useidNewuseAndisIsMemberDialog(2);
                                    }
                                    if (isMembers == 2) {
                                        useidNewuseAndisIsMemberDialog(3);
                                    }
                                    if (isMembers == 0) {
                                        useidNewuseAndisIsMemberDialog(1);
                                    }
                                }
                            } else {
                                // Only a positive child id goes through the account checks. A
                                // negative id falls to the else branch below and toggles without
                                // them.
                                if (sqlChildId > 0) {
                                    if (isNewUser == 1 && isMembers == 0) {
                                        useidNewuseAndisIsMemberDialog(4);
                                    } else if (isNewUser == 1 && isMembers == 2) {
                                        useidNewuseAndisIsMemberDialog(3);
                                    } else {
                                        if (nowView3 == 1) {
                                            TencentCheckInfo mTencentCheckInfo = allTencentqqInfo.get(position);
                                            // The toggle happens before encoding, so the string
                                            // and the flag passed to upDateTableById2 both carry
                                            // the new state.
                                            if (mTencentCheckInfo.getCheck()) {
                                                mTencentCheckInfo.setCheck(false);
                                            } else {
                                                mTencentCheckInfo.setCheck(true);
                                            }
                                            // Encodes the whole list after the toggle, one digit
                                            // per entry in list order: "1" for checked, "2" for
                                            // unchecked, joined by "-". Example: 14 entries with
                                            // only the first two checked give
                                            // "1-1-2-2-2-2-2-2-2-2-2-2-2-2".
                                            String addCache = "";
                                            for (int i=0;i<allTencentqqInfo.size();i++) {
                                                if (allTencentqqInfo.get(i).getCheck()) {
                                                    if (i == 0) {
                                                        addCache = "1";
                                                    } else {
                                                        addCache+= "-1";
                                                    }
                                                } else {
                                                    if (i == 0) {
                                                        addCache = "2";
                                                    } else {
                                                        addCache+= "-2";
                                                    }
                                                }
                                            }
                                            upDateTableById2(sqlChildId,"mobileqq",addCache,mTencentCheckInfo.getTencentName(),mTencentCheckInfo.getCheck());
                                            tencentListAdapter.notifyDataSetChanged();
                                        } else {
                                            // The nowView3 == 2 list is toggled and encoded the
                                            // same way, with its own entry order.
                                            TencentCheckInfo mTencentCheckInfo = allTencentwxInfo.get(position);
                                            if (mTencentCheckInfo.getCheck()) {
                                                mTencentCheckInfo.setCheck(false);
                                            } else {
                                                mTencentCheckInfo.setCheck(true);
                                            }
                                            String addCache = "";
                                            for (int i=0;i<allTencentwxInfo.size();i++) {
                                                if (allTencentwxInfo.get(i).getCheck()) {
                                                    if (i == 0) {
                                                        addCache = "1";
                                                    } else {
                                                        addCache+= "-1";
                                                    }
                                                } else {
                                                    if (i == 0) {
                                                        addCache = "2";
                                                    } else {
                                                        addCache+= "-2";
                                                    }
                                                }
                                            }
                                            upDateTableById2(sqlChildId,"wechat",addCache,mTencentCheckInfo.getTencentName(),mTencentCheckInfo.getCheck());
                                            tencentListAdapter.notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    // Reached only for a negative child id; it toggles and sends
                                    // the update exactly as the positive-id path does.
                                    if (nowView3 == 1) {
                                        TencentCheckInfo mTencentCheckInfo = allTencentqqInfo.get(position);
                                        if (mTencentCheckInfo.getCheck()) {
                                            mTencentCheckInfo.setCheck(false);
                                        } else {
                                            mTencentCheckInfo.setCheck(true);
                                        }
                                        String addCache = "";
                                        for (int i=0;i<allTencentqqInfo.size();i++) {
                                            if (allTencentqqInfo.get(i).getCheck()) {
                                                if (i == 0) {
                                                    addCache = "1";
                                                } else {
                                                    addCache+= "-1";
                                                }
                                            } else {
                                                if (i == 0) {
                                                    addCache = "2";
                                                } else {
                                                    addCache+= "-2";
                                                }
                                            }
                                        }
                                        upDateTableById2(sqlChildId,"mobileqq",addCache,mTencentCheckInfo.getTencentName(),mTencentCheckInfo.getCheck());
                                        tencentListAdapter.notifyDataSetChanged();
                                    } else {
                                        TencentCheckInfo mTencentCheckInfo = allTencentwxInfo.get(position);
                                        if (mTencentCheckInfo.getCheck()) {
                                            mTencentCheckInfo.setCheck(false);
                                        } else {
                                            mTencentCheckInfo.setCheck(true);
                                        }
                                        String addCache = "";
                                        for (int i=0;i<allTencentwxInfo.size();i++) {
                                            if (allTencentwxInfo.get(i).getCheck()) {
                                                if (i == 0) {
                                                    addCache = "1";
                                                } else {
                                                    addCache+= "-1";
                                                }
                                            } else {
                                                if (i == 0) {
                                                    addCache = "2";
                                                } else {
                                                    addCache+= "-2";
                                                }
                                            }
                                        }
                                        upDateTableById2(sqlChildId,"wechat",addCache,mTencentCheckInfo.getTencentName(),mTencentCheckInfo.getCheck());
                                        tencentListAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                }
            });

            //添加至按钮点击事件
            af_btn_addSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (DesbuttonOnclick.isFastDoubleClick()) {//双次点击保护
                        return;
                    }

                    if (!NetWorkUtils.isNetworkConnected(FreeActivity.this)) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", FreeActivity.this, 3);
                    } else {//网络已链接

                        if (sqlChildId == 0) {
                            if (isNewUser == 0) {//仅跳转为未注册用户时新用户处理
                                if (isMembers == -1) {
                                    useidNewuseAndisIsMemberDialog(1);
                                } else {
                                    if (isMembers == 1) {
                                        useidNewuseAndisIsMemberDialog(5);
                                    } else {
                                        useidNewuseAndisIsMemberDialog(3);
                                    }
                                }
                            } else {
                                if (isMembers == -1 || isMembers == 1) {
                                    useidNewuseAndisIsMemberDialog(2);
                                }
                                if (isMembers == 2) {
                                    useidNewuseAndisIsMemberDialog(3);
                                }
                                if (isMembers == 0) {
                                    useidNewuseAndisIsMemberDialog(1);
                                }
                            }
                        } else {
                            if (sqlChildId > 0) {
                                if (isNewUser == 1 && isMembers == 0) {
                                    useidNewuseAndisIsMemberDialog(4);
                                } else if (isNewUser == 1 && isMembers == 2) {
                                    useidNewuseAndisIsMemberDialog(3);
                                } else {
                                    // btnOperateList runs first, so checkData reflects the current
                                    // checks before the empty test.
                                    btnOperateList(v);
                                    if (checkData != null && checkData.size() > 0) {
                                        // On the limit tab, more than one selection asks for
                                        // confirmation first, because continuing clears the
                                        // existing limit rules. A single selection goes straight
                                        // to showAddTypeDialog.
                                        if (nowView2 == 2 && checkData.size() > 1) {
                                            final Dialog dialog = new Dialog(FreeActivity.this, R.style.DialogThemeOld);
                                            View view = View.inflate(FreeActivity.this,R.layout.dialog_yes_no3,null);
                                            dialog.setContentView(view);
                                            Window window = dialog.getWindow();
                                            window.setGravity(Gravity.CENTER);
                                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            // Only the two buttons close this dialog. "放弃" closes
                                            // it without changes; "继续" closes it and opens the
                                            // type dialog.
                                            dialog.setCancelable(false);
                                            TextView tv_ald_one = (TextView) dialog.findViewById(R.id.tv_ald_one3);
                                            Button btn_ald_no = (Button) dialog.findViewById(R.id.btn_ald_no3);
                                            Button btn_ald_yes = (Button) dialog.findViewById(R.id.btn_ald_yes3);
                                            btn_ald_no.setText("放弃");
                                            btn_ald_yes.setText("继续");
                                            tv_ald_one.setText("您已选择多个限时应用，点击“继续”后原先设定的限时规则将被清除（只保留应用已使用的时长），请谨慎操作！");
                                            btn_ald_no.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            btn_ald_yes.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                    showAddTypeDialog();
                                                }
                                            });
                                            dialog.show();
                                        } else {
                                            showAddTypeDialog();
                                        }
                                    } else {
                                        // Shown when nothing is selected, including when checkData
                                        // is still null.
                                        MyToast.show3sDialog3("请先选择要设置的应用",
                                                FreeActivity.this,
                                                2);
                                    }
                                }
                            } else {
                                // Reached only for a negative child id. Selection and confirmation
                                // follow the same rules as above, without the account checks.
                                btnOperateList(v);
                                if (checkData != null && checkData.size() > 0) {
                                    if (nowView2 == 2 && checkData.size() > 1) {
                                        final Dialog dialog = new Dialog(FreeActivity.this, R.style.DialogThemeOld);
                                        View view = View.inflate(FreeActivity.this,R.layout.dialog_yes_no3,null);
                                        dialog.setContentView(view);
                                        Window window = dialog.getWindow();
                                        window.setGravity(Gravity.CENTER);
                                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        dialog.setCancelable(false);
                                        TextView tv_ald_one = (TextView) dialog.findViewById(R.id.tv_ald_one3);
                                        Button btn_ald_no = (Button) dialog.findViewById(R.id.btn_ald_no3);
                                        Button btn_ald_yes = (Button) dialog.findViewById(R.id.btn_ald_yes3);
                                        btn_ald_no.setText("放弃");
                                        btn_ald_yes.setText("继续");
                                        tv_ald_one.setText("您已选择多个限时应用，点击“继续”后原先设定的限时规则将被清除（只保留应用已使用的时长），请谨慎操作！");
                                        btn_ald_no.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                        btn_ald_yes.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                showAddTypeDialog();
                                            }
                                        });
                                        dialog.show();
                                    } else {
                                        showAddTypeDialog();
                                    }
                                } else {
                                    MyToast.show3sDialog3("请先选择要设置的应用",
                                            FreeActivity.this,
                                            2);
                                }
                            }
                        }
                    }
                }
            });

            //全选事件
            af_cb_selAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!NetWorkUtils.isNetworkConnected(FreeActivity.this)) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", FreeActivity.this, 3);
                    } else {//网络已链接
                        // On the limit tab, select-all follows checkAll instead of the box state.
                        // The box is set explicitly, the add button is visible only while
                        // everything is selected, and the adapter is rebuilt so the rows redraw.
                        if (nowView2 == 2) {
                            if (checkAll) {
                                af_cb_selAll.setChecked(false);
                                btnNoList();
                                af_tv_selNumber.setText("(0)");
                                af_btn_addSet.setVisibility(View.GONE);
                                checkAll = false;
                                if (nowView2 == 1) {
                                    allTypeAppFree = sortSuperVision(allTypeAppFree);
                                    appListAdapter = new AppListAdapter(allTypeAppFree);
                                } else if (nowView2 == 2) {
                                    allTypeAppLimit = sortSuperVision(allTypeAppLimit);
                                    appListAdapter = new AppListAdapter(allTypeAppLimit);
                                } else if (nowView2 == 3) {
                                    allTypeAppBan = sortSuperVision(allTypeAppBan);
                                    appListAdapter = new AppListAdapter(allTypeAppBan);
                                }
                                af_lv_appItem.setAdapter(appListAdapter);
                                appListAdapter.notifyDataSetChanged();
                            } else {
                                af_cb_selAll.setChecked(true);
                                btnSelectAllList(v);//全选
                                //进行确认操作
                                btnOperateList(v);
                                // Read after btnOperateList, so the count equals the full list
                                // size.
                                af_tv_selNumber.setText("("+checkData.size()+")");
                                af_btn_addSet.setVisibility(View.VISIBLE);
                                checkAll = true;
                                if (nowView2 == 1) {
                                    allTypeAppFree = sortSuperVision(allTypeAppFree);
                                    appListAdapter = new AppListAdapter(allTypeAppFree);
                                } else if (nowView2 == 2) {
                                    allTypeAppLimit = sortSuperVision(allTypeAppLimit);
                                    appListAdapter = new AppListAdapter(allTypeAppLimit);
                                } else if (nowView2 == 3) {
                                    allTypeAppBan = sortSuperVision(allTypeAppBan);
                                    appListAdapter = new AppListAdapter(allTypeAppBan);
                                }
                                af_lv_appItem.setAdapter(appListAdapter);
                                appListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Other tabs use the box's own checked state, which the click has
                            // already toggled by the time this listener runs.
                            if (af_cb_selAll.isChecked()) {
                                btnSelectAllList(v);//全选
                                //进行确认操作
                                btnOperateList(v);
                                af_tv_selNumber.setText("("+checkData.size()+")");
                            } else {
                                //清除
                                btnNoList();
                                af_tv_selNumber.setText("(0)");
                            }
                        }
                    }
                }
            });

            //初始化各类型app列表的获取状态
            isLoad1 = 0;
            isLoad11 = 0;
            isLoad111 = 0;
            isLoad2 = 0;
            loadSec = 0;
            selAllByChildId2(sqlChildId);
            selAllSuperVisionFree(sqlChildId, "自由%", childPhoneNum);//获取自由
            selAllSuperVisionLimit(sqlChildId, "限时%", childPhoneNum);//获取限时
            selAllSuperVisionBan(sqlChildId, "禁用%", childPhoneNum);//获取禁用
            selAllSuperVisionLimitFree(sqlChildId, "设备限时可用%", childPhoneNum);//获取自由（设备限时可用部分）

            loadding1.show();
            loadHandler = new Handler();
            loadRun = new Runnable() {
                @Override
                public void run() {
                    // Waits for isLoad1, isLoad2, isLoad11 and isLoad111 to all be 1; the
                    // selAllSuperVisionLimitFree query is not part of this condition. The first
                    // check runs at once, then one check every 1000 ms while loadSec < 20. On the
                    // run at about 20 s loadSec has reached 20, so after 21 checks the dialog is
                    // closed and showDialogTips is called instead.
                    if (isLoad1 == 1 && isLoad2 == 1 && isLoad11 == 1 && isLoad111 == 1) {//查询完成,刷新界面

                        if (allTypeAppFree != null) {
                            // free, limit and ban start at -1 and are compared here with the
                            // fetched list sizes. On any mismatch the name index file is
                            // overwritten with "null", which has no ".txt", so the next tab click
                            // skips the file cache and queries again. Example: if free is still -1
                            // and 12 apps were fetched, 12 != -1, so the free index is reset.
                            if (allTypeAppFree.size() != free) {
                                FileCacheUtil.setCache("null",FreeActivity.this, sqlChildId + "appNameFree.txt", 0);
                            }
                        }
                        // Same rule for the limit index: a size different from limit makes the
                        // next limit tab click query again.
                        if (allTypeAppLimit != null) {
                            if (allTypeAppLimit.size() != limit) {
                                FileCacheUtil.setCache("null",FreeActivity.this, sqlChildId + "appNameLimit.txt", 0);
                            }
                        }
                        // Same rule for the ban index: a size different from ban makes the next
                        // ban tab click query again.
                        if (allTypeAppBan != null) {
                            if (allTypeAppBan.size() != ban) {
                                FileCacheUtil.setCache("null",FreeActivity.this, sqlChildId + "appNameBan.txt", 0);
                            }
                        }

                        loadding1.dismiss();
                        af_ll_all.setVisibility(View.VISIBLE);

                        // After the initial load only the free list is shown, because the free tab
                        // is the selected one.
                        if (free == 0) {
                            af_lv_appItem.setVisibility(View.GONE);
                            af_ll_none.setVisibility(View.VISIBLE);
                        } else {
                            af_lv_appItem.setVisibility(View.VISIBLE);
                            af_ll_none.setVisibility(View.GONE);
                        }

                        // Stored back before the adapter is built, so the first item click indexes
                        // the same order shown.
                        allTypeAppFree = sortSuperVision(allTypeAppFree);
                        appListAdapter = new AppListAdapter(allTypeAppFree);
                        af_lv_appItem.setAdapter(appListAdapter);
                        appListAdapter.notifyDataSetChanged();
                    } else if (loadSec < 20) {
                        loadSec++;
                        loadHandler.postDelayed(this,1000);
                    } else {
                        loadding1.dismiss();
                        showDialogTips();
                    }
                }
            };
            loadHandler.postDelayed(loadRun,0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //加载中的圆圈销毁
        MyToast.dialogDissMiss();
        if (loadHandler != null) loadHandler.removeCallbacks(loadRun);
        if (loadHandler2 != null) loadHandler2.removeCallbacks(loadRun2);
    }



    // 屏蔽回车,禁止输入空格
    public void setEditTextInputSpace(EditText editText) {

        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                // A newline is dropped and the soft keyboard is hidden, so Enter closes input
                // instead of adding a line.
                if (source.toString().contentEquals("\n")) {
                    InputMethodManager imm = (InputMethodManager) FreeActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(),
                            0);
                    return "";
                }
                // Only input that is exactly one space is removed; pasted text that contains
                // spaces is kept.
                if (source.equals(" ")) {
                    return "";
                }
                // Returning null keeps the input unchanged.
                return null;
            }
        };
        // This replaces every filter already on the field, such as a length limit.
        editText.setFilters(new InputFilter[]{filter});

    }

    // 排序方法
    List<SuperVision> sortSuperVision(List<SuperVision> superVisions) {
        // Apps with recorded use time come first, ordered by minutes from most to least; apps with
        // no time follow in their incoming order.
        Map<String, Integer> appUseTime = getAppUseTime();
        List<SuperVision> haveUseTime = new ArrayList<>();
        List<SuperVision> unHaveUseTime = new ArrayList<>();


        for (int i = 0; i < superVisions.size(); i++) {
            //判断 获取过来的应用信息 在不在 有使用时长 的管控列表里面
            Integer useTime = appUseTime.get(superVisions.get(i).getAppName());
            if (useTime != null && useTime > 0) {
                //在
                haveUseTime.add((SuperVision) superVisions.get(i));
            } else {
                //不在
                unHaveUseTime.add((SuperVision) superVisions.get(i));
            }
        }

        //有使用时长的数组排序

            for (int i = 0; i < haveUseTime.size() ; i++) {
                // Exchange sort that swaps only when the later entry has strictly more minutes,
                // giving descending order; e.g. 10, 40, 25 becomes 40, 25, 10.
                for (int j = i + 1; j <= haveUseTime.size() - 1 ; j++) {
                    Integer iUseTime = appUseTime.get(haveUseTime.get(i).getAppName());
                    Integer jUseTime = appUseTime.get(haveUseTime.get(j).getAppName());
                    //null对比
                    if (iUseTime==null) {
                        iUseTime=0;
                    }

                    if (jUseTime == null) {
                        jUseTime=0;
                    }

                    if (iUseTime < jUseTime) {
                        SuperVision obj = haveUseTime.get(i);
                        haveUseTime.set(i, (SuperVision) haveUseTime.get(j));
                        haveUseTime.set(j, obj);
                    }
                }
            }

        // Apps without use time are appended after the sorted part, so their relative order is
        // kept.
        for (SuperVision su:unHaveUseTime) {
            haveUseTime.add(su);
        }





        return haveUseTime;
    }



    // 获取APP使用时长信息
    Map<String, Integer> getAppUseTime() {
        new FileCacheUtil();
        Map<String, Integer> appUseTimes = new HashMap<>();//key:appName value:该应用的使用时长
        List<NowAppUseTime> nowAppUseTimes = new ArrayList<>();
        // The cache file is per child: with sqlChildId 12 the name is "12allAppUseTime.txt".
        String cache = FileCacheUtil.getCache(this, sqlChildId + "allAppUseTime.txt");
        // A cache without any comma is treated as having no entries, so the map comes back empty.
        if (cache != null && cache.indexOf(",") >= 0) {
            nowAppUseTimes = FileCacheUtil.getNowAppUseTimeLists(cache);
        } else {
            nowAppUseTimes.clear();
        }
        for (NowAppUseTime now : nowAppUseTimes
        ) {
            String useTime = now.getUseTime();
            int i = 0;

            // useTime must be "hours:minutes", e.g. "1:30" gives 1*60+30 = 90; text without a
            // colon or with non-numeric parts throws here.
            int mins = Integer.parseInt(useTime.split(":")[0]) * 60 + Integer.parseInt(useTime.split(":")[1]);
            if (mins >= 1) {
                i = mins;
            } else {
                i = 0;
            }
            // Only apps with at least one minute enter the map, so a missing key means zero use.
            if (i > 0) {
                // Several cache entries for the same app are added up, e.g. 30 and 15 minutes give
                // 45 for that app name.
                if (appUseTimes.size() > 0 && appUseTimes.get(now.getAppName()) != null) {
                    appUseTimes.put(now.getAppName(), appUseTimes.get(now.getAppName()) + i);
                } else {
                    appUseTimes.put(now.getAppName(), i);
                }
            }
        }

        return appUseTimes;
    }

    //获取首字母的编号，非字母按1处理
    int getSpellNum(String spell) {
        // Letters a to z map to 1 to 26, case ignored; anything else also gives 1, so it ties with
        // "a". The string must be non-empty or substring throws.
        int num = 1;
        switch (spell.substring(0, 1).toLowerCase()) {
            case "a":
                num = 1;
                break;
            case "b":
                num = 2;
                break;
            case "c":
                num = 3;
                break;
            case "d":
                num = 4;
                break;
            case "e":
                num = 5;
                break;
            case "f":
                num = 6;
                break;
            case "g":
                num = 7;
                break;
            case "h":
                num = 8;
                break;
            case "i":
                num = 9;
                break;
            case "j":
                num = 10;
                break;
            case "k":
                num = 11;
                break;
            case "l":
                num = 12;
                break;
            case "m":
                num = 13;
                break;
            case "n":
                num = 14;
                break;
            case "o":
                num = 15;
                break;
            case "p":
                num = 16;
                break;
            case "q":
                num = 17;
                break;
            case "r":
                num = 18;
                break;
            case "s":
                num = 19;
                break;
            case "t":
                num = 20;
                break;
            case "u":
                num = 21;
                break;
            case "v":
                num = 22;
                break;
            case "w":
                num = 23;
                break;
            case "x":
                num = 24;
                break;
            case "y":
                num = 25;
                break;
            case "z":
                num = 26;
                break;
        }

        return num;
    }



    //网络连接失败弹出dialog
    void showDialogTips() {
        final Dialog dialog = new Dialog(this, R.style.DialogThemeOld);
        // The dialog cannot be cancelled, so the user has to pick exit or retry.
        dialog.setCancelable(false);
        dialog.setContentView(View.inflate(this, R.layout.dialog_title, null));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button yes = (Button) dialog.findViewById(R.id.btn_ald_yes5);
        Button no = (Button) dialog.findViewById(R.id.btn_ald_no5);
        TextView tv_ald_one5 = (TextView) dialog.findViewById(R.id.tv_ald_one5);
        LinearLayout ll_ald_why = (LinearLayout) dialog.findViewById(R.id.ll_ald_why);
        LinearLayout ll_ald_why2 = (LinearLayout) dialog.findViewById(R.id.ll_ald_why2);
        ll_ald_why.setVisibility(View.GONE);
        ll_ald_why2.setVisibility(View.GONE);
        tv_ald_one5.setText("网络异常，数据加载失败！");
        no.setText("退出");
        no.setTextColor(0xff2E2E2E);
        yes.setText("刷新重试");
        no.setVisibility(View.VISIBLE);
        yes.setVisibility(View.VISIBLE);


        no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog.dismiss();
                // The timeout counter is reset on both buttons so a new load starts counting from
                // zero.
                loadSec = 0;
                finish();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Repeated fast taps are ignored so the load is not started twice.
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }

                dialog.dismiss();
                loadding1.show();
                loadSec = 0;
                // A zero delay runs the first load step at once, with the loading dialog already
                // visible.
                loadHandler.postDelayed(loadRun, 0);
            }
        });
        dialog.show();
    }


    //网络连接失败弹出dialog
    void showDialogTips2() {
        final Dialog dialog = new Dialog(this, R.style.DialogThemeOld);
        dialog.setCancelable(false);
        dialog.setContentView(View.inflate(this, R.layout.dialog_title, null));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button yes = (Button) dialog.findViewById(R.id.btn_ald_yes5);
        Button no = (Button) dialog.findViewById(R.id.btn_ald_no5);
        TextView tv_ald_one5 = (TextView) dialog.findViewById(R.id.tv_ald_one5);
        LinearLayout ll_ald_why = (LinearLayout) dialog.findViewById(R.id.ll_ald_why);
        LinearLayout ll_ald_why2 = (LinearLayout) dialog.findViewById(R.id.ll_ald_why2);
        ll_ald_why.setVisibility(View.GONE);
        ll_ald_why2.setVisibility(View.GONE);
        tv_ald_one5.setText("网络异常，数据加载失败！");
        no.setText("退出");
        no.setTextColor(0xff2E2E2E);
        yes.setText("刷新重试");
        no.setVisibility(View.VISIBLE);
        yes.setVisibility(View.VISIBLE);


        no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog.dismiss();
                loadSec = 0;
                finish();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                dialog.dismiss();
                loadding1.show();
                loadSec = 0;
                // Same retry as the first network dialog, but it restarts the second handler and
                // runnable pair.
                loadHandler2.postDelayed(loadRun2, 0);
            }
        });
        dialog.show();
    }



    //手机会员信息显示dialog
    private void useidNewuseAndisIsMemberDialog(int type) {
        final Dialog dialog;
        dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        dialog.setContentView(View.inflate(this, R.layout.parent_homepage_dialog2_4, null));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        final MyAutoSplitTextView tv_ald_one4 = (MyAutoSplitTextView) dialog.findViewById(R.id.tv_ald_one24);

        final Button no = (Button) dialog.findViewById(R.id.btn_ald_no24);
        final Button yes = (Button) dialog.findViewById(R.id.btn_ald_yes24);
        // Types outside 1 to 5 keep whatever text the layout already holds.
        if (type == 1) {//3天免费体验期，未绑定孩子设备
            tv_ald_one4.setText("当前为3天免费会员特权体验期，您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        } else if (type == 2) {//已解绑
            tv_ald_one4.setText("尊敬的会员用户！您与孩子设备已解绑，完成绑定后才可享会员特权服务。");
        } else if (type == 3) {//您的会员已到期失效，为不影响管控孩子设备的连续性，请及时续费
            tv_ald_one4.setText("您的会员已到期失效，为不影响管控孩子设备的连续性，请及时续费");
            yes.setText("去开通");
        } else if (type == 4) {//还未开通会员
            tv_ald_one4.setText("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。");
            yes.setText("去开通");
        } else if (type == 5) {//会员用户，还未绑定孩子设备
            tv_ald_one4.setText("尊敬的会员用户！您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        }

        no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                //判断网络是否连接
                if (!NetWorkUtils.isNetworkConnected(FreeActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", FreeActivity.this, 3);
                    return;
                }
                dialog.dismiss();
                // Types 3 and 4 open the member center under request code 9966; types 1, 2 and 5
                // go to device binding.
                if (type > 2 && type != 5) {
                    Intent intent = new Intent(FreeActivity.this, MemberCenterActivity.class);
                    startActivityForResult(intent, 9966);
                } else {

                    bangDingTanChuang();
                }

            }
        });
        dialog.show();
    }


//启动zxing第3方库，页面跳转，回调结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
// requestCode：请求码（A请求码），resultCode结果码（B结果码），由B传递给A
        super.onActivityResult(requestCode, resultCode, data);
//扫描二维码结果
        if (isOpee) {
            // The flag is cleared before any result is parsed, so a later result from another
            // screen is never read as a scan.
            isOpee = false;
            // Zero is Activity.RESULT_CANCELED; a cancelled scan returns here, which also skips
            // the 9966 check below.
            if (resultCode == 0) {
                return;
            }
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanResult != null) {
// handle scan result
                if (scanResult.getContents() == null) {

                    Toast.makeText(this, "扫描失败!", Toast.LENGTH_SHORT).show();
                } else {
                    String contents = scanResult.getContents();

                    // Scanned text is read as "<prefix>-<type>%<code>"; e.g. "P-1%abc" gives
                    // prefix "P", type 1 and code "abc". A value with no "-" or "%" after the
                    // matching prefix is refused with a hint.
                    String contents1 = contents.split("-")[0];

                    if (contents1.equals("http://qrcode.example/")) {
// 执行扫描后的逻辑代码
                        int type;
                        String safetyCode;
                        try {
                            type = Integer.parseInt(contents.split("-")[1].split("%")[0]);
                            safetyCode = contents.split("%")[1];
                        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                            Toast.makeText(this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only type 1 is accepted as a child install code; any other number shows
                        // a hint and does nothing more.
                        if (type == 1) {
                            logicalprocessing(safetyCode);
                        } else {
                            Toast.makeText(this, "请扫描孩子安装码", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        // This check does not depend on the scan flag, so the member center result code is stored
        // whatever the flag was.
        if (requestCode == 9966) {
            jishu = resultCode;
            fanhui();
        }
    }

    /**
     * Polls once a second until the binding lookup sets isLoad3 to 1. Counters and the list are
     * reset first so results from an earlier scan cannot satisfy this one.
     */
    private void logicalprocessing(String MobileIdentification) {
        loadSec = 0;//恢复计时器
        isLoad3 = 0;
        isLoad4 = 0;
        loadding1.show();
        // A one-element array so the anonymous Runnable can change it. It makes chaxunParentRole
        // run once per scan; later ticks only check isLoad4.
        int use1[] = {0};
        childTableList.clear();
        chaxunBindingId(MobileIdentification);//1.根据设备识别码查询有没有被绑定
        loadHandler2 = new Handler();
        loadRun2 = new Runnable() {
            @Override
            public void run() {

                if (isLoad3 == 1) {
                    if (childTableList != null && childTableList.size() > 0) {
                        childID = childTableList.get(0).getId();
                        int patrId = childTableList.get(0).getRelevancePatriarchId();
                        // A relevance id of 0 means no parent holds this child yet, so the plain
                        // bind dialog is shown.
                        if (patrId == 0) {
                            loadding1.dismiss();
                            showDailog(childID, childTableList.get(0).getMobileIdentification());
                        } else {
                            // The child is already bound to the current parent. Only a notice is
                            // shown and nothing is written.
                            if (parentID == patrId) {
                                loadding1.dismiss();
                                Dialog dialog = new Dialog(FreeActivity.this, R.style.diaoziweilan_dialog);
                                View view = View.inflate(FreeActivity.this, R.layout.denglu_tk, null);
                                dialog.setContentView(view);

                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


                                TextView text_biaoti = (TextView) dialog.findViewById(R.id.biaoti);
                                text_biaoti.setVisibility(View.GONE);
                                MyAutoSplitTextView title = (MyAutoSplitTextView) dialog.findViewById(R.id.dt_view2);
                                title.setText("本孩子设备已绑定，无需重复操作!");
                                Button quxiao = (Button) dialog.findViewById(R.id.quxiao);
                                quxiao.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                Button queren = (Button) dialog.findViewById(R.id.queren);
                                queren.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            } else {
                                // The child belongs to another parent. Fetch that parent's role
                                // once, then keep polling until isLoad4 is 1.
                                if (use1[0] == 0) {
                                    use1[0] = 1;
                                    chaxunParentRole(patrId);
                                    // loadSec is not reset between phases. The 20-tick budget
                                    // (about 20 s at 1000 ms per tick) covers the wait for isLoad3
                                    // and the wait for isLoad4 together. If the first phase used
                                    // 15 ticks, only 5 remain for the role lookup.
                                    if (loadSec < 20) {
                                        loadSec++;
                                        loadHandler2.postDelayed(this, 1000);
                                    } else {
                                        loadding1.dismiss();
                                        showDialogTips2();//数据查询超时
                                    }
                                } else {
                                    if (isLoad4 == 1) {
                                        // Role values outside 1 to 6 fall back to the default
                                        // label.
                                        String juese = "妈妈";
                                        if (parentRole == 1) juese = "爸爸";
                                        if (parentRole == 2) juese = "妈妈";
                                        if (parentRole == 3) juese = "爷爷";
                                        if (parentRole == 4) juese = "奶奶";
                                        if (parentRole == 5) juese = "外公";
                                        if (parentRole == 6) juese = "外婆";
                                        Dialog dialog = new Dialog(FreeActivity.this, R.style.diaoziweilan_dialog);
                                        View view = View.inflate(FreeActivity.this, R.layout.denglu_tk, null);
                                        dialog.setContentView(view);

                                        Window window = dialog.getWindow();
                                        window.setGravity(Gravity.CENTER);
                                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                        dialog.setCancelable(false);
                                        TextView text_biaoti = (TextView) dialog.findViewById(R.id.biaoti);
                                        text_biaoti.setVisibility(View.GONE);
                                        MyAutoSplitTextView title = (MyAutoSplitTextView) dialog.findViewById(R.id.dt_view2);
                                        title.setText("当前孩子设备【" + childTableList.get(0).getMobileIdentification() + "】已被【" + juese + "】绑定,是否确定接管");
                                        Button quxiao = (Button) dialog.findViewById(R.id.quxiao);
                                        quxiao.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();

                                            }
                                        });
                                        Button queren = (Button) dialog.findViewById(R.id.queren);
                                        queren.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                                // The takeover is skipped while parentID is still 0.
                                                // The dialog has already closed, so nothing happens.
                                                if (parentID != 0)
                                                    addnickname(patrId, 1);
                                            }
                                        });
                                        loadding1.dismiss();
                                        dialog.show();
                                    } else {
                                        if (loadSec < 20) {
                                            loadSec++;
                                            loadHandler2.postDelayed(this, 1000);
                                        } else {
                                            loadding1.dismiss();
                                            showDialogTips2();//数据查询超时
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        loadding1.dismiss();
                        Toast.makeText(FreeActivity.this, "未查询到孩子信息", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (loadSec < 20) {
                        loadSec++;
                        loadHandler2.postDelayed(this, 1000);
                    } else {
                        loadding1.dismiss();
                        showDialogTips2();//数据查询超时
                    }
                }
            }
        };
        // The first check runs one second after the query is started, not immediately.
        loadHandler2.postDelayed(loadRun2, 1000);
    }

    private void showDailog(int xsid, String MobileIdentification) {
        Dialog dialog = new Dialog(FreeActivity.this, R.style.diaoziweilan_dialog);
        View view = View.inflate(FreeActivity.this, R.layout.denglu_tk, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        TextView text_biaoti = (TextView) dialog.findViewById(R.id.biaoti);
        text_biaoti.setVisibility(View.GONE);
        MyAutoSplitTextView title = (MyAutoSplitTextView) dialog.findViewById(R.id.dt_view2);
        title.setText("扫码成功！确定要绑定【" + MobileIdentification + "】孩子端设备？");
        Button quxiao = (Button) dialog.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button queren = (Button) dialog.findViewById(R.id.queren);
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while either id is 0. The dialog cannot be cancelled, so only
                // the cancel button closes it then.
                if (parentID != 0 && xsid != 0) {
                    dialog.dismiss();
                    addnickname(xsid, 2);
                }

            }
        });
        dialog.show();
    }

    /**
     * type 1 takes the child over from parent idd. type 2 binds the unbound child idd. Both read
     * childTableList.get(0), which the callers only reach after checking that the list is
     * non-empty.
     */
    private void addnickname(int idd, int type) {

        // Both services are stopped if running before the binding is rewritten. They are not
        // restarted here.
        boolean isMini2 = isServiceRunning(FreeActivity.this, "com.example.appmessge.MyService2");
        Intent iMini2 = new Intent(FreeActivity.this, MyService2.class);
        if (isMini2) {
            stopService(iMini2);
        }

        boolean isMini1 = isServiceRunning(FreeActivity.this, "com.example.appmessge.UpdService");
        Intent iMini1 = new Intent(FreeActivity.this, UpdService.class);
        if (isMini1) {
            stopService(iMini1);
        }
        Dialog dialog = new Dialog(FreeActivity.this, R.style.diaoziweilan_dialog);
        View view = View.inflate(FreeActivity.this, R.layout.bangding_tk, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        textsize_bd = (TextView) dialog.findViewById(R.id.textsize_bd);
        EditText view_bd = (EditText) dialog.findViewById(R.id.view_bd);
        Button quxiao = (Button) dialog.findViewById(R.id.quxiao_bd);
        Button queren = (Button) dialog.findViewById(R.id.queren_bd);
        // The watcher is attached before setText so the counter already shows the length of the
        // prefilled nickname.
        view_bd.addTextChangedListener(beizhuListener());
        view_bd.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        view_bd.setText(childTableList.get(0).getNickname());
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptiness is judged on the trimmed text, but the untrimmed text is what gets
                // stored.
                if ("".equals(view_bd.getText().toString().trim())) {
                    MyToast.show3sDialog3("备注名不能为空", FreeActivity.this, 1);
                } else {
                    String nickname = view_bd.getText().toString();
                    List<String> stringList = new SensitiveWord().SensitiveWordDetection(nickname, FreeActivity.this);
                    if (stringList != null && stringList.size() > 0) {
                        MyToast.show3sDialog3("您输入的”" + stringList.get(0) + "”为敏感词汇，请重新录入", FreeActivity.this, 3);
                    } else {

                        // The checks run in a fixed order: empty text, then sensitive words, then
                        // PreventInjection. A single space returned by PreventInjection counts as
                        // a rejection.
                        if (" ".equals(PreventInjection.TransactSQLInjection(nickname))) {
                            MyToast.show3sDialog2("备注名不可含有标点\n及特殊符号", FreeActivity.this, 3);

                        } else {
                            dialog.dismiss();

                            if (type == 1) {
                                // The notice names this parent's role; parentRole holds the previous parent's.
                                int ownRole = FileCacheUtil.getPatriachs(FileCacheUtil.getCache(FreeActivity.this, hm + "patriarch.txt")).getPart();
                                String juese = null;
                                if (ownRole > 0) {
                                    if (ownRole == 1) juese = "爸爸";
                                    if (ownRole == 2) juese = "妈妈";
                                    if (ownRole == 3) juese = "爷爷";
                                    if (ownRole == 4) juese = "奶奶";
                                    if (ownRole == 5) juese = "外公";
                                    if (ownRole == 6) juese = "外婆";
                                }
                                xiugaiBindingID(parentID, nickname, childID);
                                xiugaiParentBindingId(parentID, childID);
                                  // jishu becomes the result code in fanhui. 2 reports a completed
                                  // binding; it stays 0 when the user backs out.
                                  jishu = 2;
                                // The previous parent idd is moved to the first child left in
                                // childTableList2, or to 0 when it has none.
                                selectchildTableList(idd);
                                if (childTableList2 != null && childTableList2.size() > 0) {
                                    xiugaiParentBindingId(idd, childTableList2.get(0).getId());
                                } else {
                                    xiugaiParentBindingId(idd, 0);
                                }

                                Message msg = new Message();
                                msg.setChildId(childID);//被动方
                                msg.setContentTitle("换绑成功");
                                msg.setContentText("当前设备于" + dtUtil.getDateTime(0) + "被【" + juese + "】绑定");
                                msg.setToActivity("时间管家");
                                msg.setContentFlag(1);
                                msg.setCreateTime(dtUtil.getDateTime(0));
                                msg.setRemark("无");
                                msg.setCorp("孩子");
                                addMsg(msg);
                                upDateTableById(childID, "message", 1, 0);
                                xiugaiDindingUnboundTime(idd, childID, dtUtil.getDateTime(0));
                                sqlChildId = childID;
                                insertDindingList(parentID, childID, dtUtil.getDateTime(0));
                                // Flags are kept in a per-parent file named parentID + "data",
                                // keyed by child id. commit writes synchronously, so the flag is
                                // stored before finish.
                                SharedPreferences settings = getSharedPreferences(parentID + "data", MODE_PRIVATE);
                                SharedPreferences.Editor edit = settings.edit();
                                edit.putInt("showPowerAll" + sqlChildId, 1);
                                edit.commit();
                            }
                            if (type == 2) {

                                xiugaiBindingID(parentID, nickname, idd);
                                xiugaiParentBindingId(parentID, childID);
                                  jishu = 2;
                                sqlChildId = childID;
                                insertDindingList(parentID, idd, dtUtil.getDateTime(0));
                                SharedPreferences settings = getSharedPreferences(parentID + "data", MODE_PRIVATE);
                                SharedPreferences.Editor edit = settings.edit();
                                edit.putInt("showPowerAll" + sqlChildId, 1);
                                edit.commit();
                            }
                            // Set on both binding paths just before the activity closes.
                            isNewUser = 1;
                            fanhui();
                        }
                    }
                }
            }
        });
        dialog.show();

    }

    private TextWatcher beizhuListener() {

        return new TextWatcher() {

            @Override

            public void afterTextChanged(Editable s) {

                // The count is shown against 4. This watcher only displays the length and does not
                // cut the text.
                int tvt = s.length();

                //输入字数提示赋值

                textsize_bd.setText(tvt + "/4");

            }

            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

        };

    }


    private void fanhui() {
        Intent intent = new Intent();
        // Always finishes, returning jishu as the result code with an empty Intent.
        setResult(jishu, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes through fanhui so the caller still gets a result code. Returning
        // false leaves other keys to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) fanhui();
        return false;
    }


    private void openQr() {
        // When the permission is missing, the request is made and the toast is shown at the same
        // time. The scan then starts from onRequestPermissionsResult once access is granted.
        if (hasPermission()) {
            new IntentIntegrator(this)
                    .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                    .setCameraId(0)
                    .setBeepEnabled(false)
                    .setCaptureActivity(QrCodeActivity.class)
                    .initiateScan();
            isOpee = true;
        } else {
            Toast.makeText(this, "请打开相机权限，才能使用扫码绑定功能,如已打开，请忽略", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns false after firing the request, so callers must not wait for the answer here.
     */
    private boolean hasPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 8899 must match the code checked in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 8899);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Checks the actual permission state rather than grantResults, which can be empty when the
        // request is interrupted.
        if (requestCode == 8899 &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            new IntentIntegrator(this)
                    .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                    .setCameraId(0)
                    .setBeepEnabled(false)
                    .setCaptureActivity(QrCodeActivity.class)
                    .initiateScan();
            // Set on both scan launch paths.
            isOpee = true;
        }
    }

    /**
     * This builds and shows the full-screen bottom dialog for the selected apps (checkDataS) in
     * the category nowView2: 1 free, 2 limit, 3 ban, matching the titles set below. checkDataS
     * must be non-null, because its size is read before any null check. The fields it uses persist
     * between openings, so the method resets them each time.
     */
    private void showAddTypeDialog() {
        dialog = new Dialog(FreeActivity.this, R.style.DialogTheme);
        View view = View.inflate(FreeActivity.this, R.layout.dialog_upd_state2, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView dus2_tv_limitName = (TextView) dialog.findViewById(R.id.dus2_tv_limitName);
        TextView dus2_tv_banName = (TextView) dialog.findViewById(R.id.dus2_tv_banName);
        TextView dus2_tv_freeName = (TextView) dialog.findViewById(R.id.dus2_tv_freeName);
        ImageView dul2_iv_addMode = (ImageView) dialog.findViewById(R.id.dul2_iv_detail);
        LinearLayout dus2_ll_setLimit = (LinearLayout) dialog.findViewById(R.id.dus2_ll_setLimit);
        View dus2_v_limit = (View) dialog.findViewById(R.id.dus2_v_limit);
        TextView dul2_tv_title = (TextView) dialog.findViewById(R.id.dul2_tv_title);
        RecyclerView dul2_rv_appInfo = (RecyclerView) dialog.findViewById(R.id.dul2_rv_appInfo);
        LinearLayout dus2_ll_cancel = (LinearLayout) dialog.findViewById(R.id.dus2_ll_cancel);
        LinearLayout dus2_ll_return = (LinearLayout) dialog.findViewById(R.id.dus2_ll_return);
        TextView dul2_tv_appNumber = (TextView) dialog.findViewById(R.id.dul2_tv_appNumber);
        TextView dul2_tv_appType = (TextView) dialog.findViewById(R.id.dul2_tv_appType);
        LinearLayout dul2_ll_seven = (LinearLayout) dialog.findViewById(R.id.dul2_ll_seven);
        LinearLayout dul2_ll_one = (LinearLayout) dialog.findViewById(R.id.dul2_ll_one);
        LinearLayout dul2_ll_two = (LinearLayout) dialog.findViewById(R.id.dul2_ll_two);
        LinearLayout dul2_ll_three = (LinearLayout) dialog.findViewById(R.id.dul2_ll_three);
        LinearLayout dul2_ll_four = (LinearLayout) dialog.findViewById(R.id.dul2_ll_four);
        LinearLayout dul2_ll_five = (LinearLayout) dialog.findViewById(R.id.dul2_ll_five);
        LinearLayout dul2_ll_six = (LinearLayout) dialog.findViewById(R.id.dul2_ll_six);
        dul2_tv_seven = (TextView) dialog.findViewById(R.id.dul2_tv_seven);
        dul2_tv_one = (TextView) dialog.findViewById(R.id.dul2_tv_one);
        dul2_tv_two = (TextView) dialog.findViewById(R.id.dul2_tv_two);
        dul2_tv_three = (TextView) dialog.findViewById(R.id.dul2_tv_three);
        dul2_tv_four = (TextView) dialog.findViewById(R.id.dul2_tv_four);
        dul2_tv_five = (TextView) dialog.findViewById(R.id.dul2_tv_five);
        dul2_tv_six = (TextView) dialog.findViewById(R.id.dul2_tv_six);
        LinearLayout dul2_ll_useLimit = (LinearLayout) dialog.findViewById(R.id.dul2_ll_useLimit);
        TextView dul2_tv_useLimit = (TextView) dialog.findViewById(R.id.dul2_tv_useLimit);
        LinearLayout dul2_ll_useTime = (LinearLayout) dialog.findViewById(R.id.dul2_ll_useTime);
        TextView dul2_tv_useTime = (TextView) dialog.findViewById(R.id.dul2_tv_useTime);
        LinearLayout dul2_ll_useLimitSel = (LinearLayout) dialog.findViewById(R.id.dul2_ll_useLimitSel);
        LinearLayout dul2_ll_useTimeSel = (LinearLayout) dialog.findViewById(R.id.dul2_ll_useTimeSel);
        PickerView aul2_pv_useTime = (PickerView) dialog.findViewById(R.id.aul2_pv_useTime);
        ImageView dul2_ib_addLimit = (ImageView) dialog.findViewById(R.id.dul2_ib_addLimit);
        ListView dul2_lv_timeLimit = (ListView) dialog.findViewById(R.id.dul2_lv_timeLimit);
        dul2_ll_ok = (LinearLayout) dialog.findViewById(R.id.dul2_ll_ok);
        dul2_ll_ok2 = (LinearLayout) dialog.findViewById(R.id.dul2_ll_ok2);
        MyAdapter adapter = new MyAdapter();
        viewOne.clear();
        viewTwo.clear();
        int firstHalf;
        // This opens the per-parent preferences, named with parentID + "data". The counters saved
        // after a category change are written through this handle.
        SharedPreferences sp3 = getSharedPreferences(parentID + "data", MODE_PRIVATE);
        // The selection is split into two halves, and an odd count puts the extra item in the
        // first half. Example: 5 apps give 3 in viewOne and 2 in viewTwo; 4 apps give 2 and 2.
        if (checkDataS.size() % 2 == 1) {
            // 列表奇数个时, 前面多一个
            firstHalf = (checkDataS.size() + 1) / 2;
        } else {
            firstHalf = checkDataS.size() / 2;
        }
        for (int i = 0; i < checkDataS.size(); i++) {
            if (i < firstHalf) {
                viewOne.add(checkDataS.get(i));
            } else {
                viewTwo.add(checkDataS.get(i));
            }
        }
        dul2_rv_appInfo.setAdapter(adapter);
        LinearLayoutManager ms = new LinearLayoutManager(FreeActivity.this);
        ms.setOrientation(RecyclerView.HORIZONTAL);
        dul2_rv_appInfo.setLayoutManager(ms);
        dul2_tv_appNumber.setText("【" + checkDataS.size() + "】");
        dus2_ll_return.setVisibility(View.GONE);
        dul2_ll_ok.setVisibility(View.GONE);
        dul2_ll_ok2.setVisibility(View.GONE);
        dus2_ll_cancel.setVisibility(View.GONE);
        dus2_v_limit.setVisibility(View.GONE);
        // Only the limit view (nowView2 2) shows OK and Cancel. The free and ban views offer only
        // Return.
        if (nowView2 != 2) {
            dus2_ll_return.setVisibility(View.VISIBLE);
        } else {
            dul2_ll_ok.setVisibility(View.VISIBLE);
            dus2_ll_cancel.setVisibility(View.VISIBLE);
            isUpdate = false;
        }
        CheckBox dus2_cb_free = (CheckBox) dialog.findViewById(R.id.dus2_cb_free);
        CheckBox dus2_cb_limit = (CheckBox) dialog.findViewById(R.id.dus2_cb_limit);
        CheckBox dus2_cb_ban = (CheckBox) dialog.findViewById(R.id.dus2_cb_ban);
        setNoCheckState(dul2_ll_seven, dul2_tv_seven);
        setNoCheckState(dul2_ll_one, dul2_tv_one);
        setNoCheckState(dul2_ll_two, dul2_tv_two);
        setNoCheckState(dul2_ll_three, dul2_tv_three);
        setNoCheckState(dul2_ll_four, dul2_tv_four);
        setNoCheckState(dul2_ll_five, dul2_tv_five);
        setNoCheckState(dul2_ll_six, dul2_tv_six);
        // These fields outlive the dialog. Without this reset, the day modes, durations and
        // periods of the previous selection would carry over into this one.
        flag = 0;
        limitTime1 = new ArrayList<String>();
        limitTime2 = new ArrayList<String>();
        limitTime3 = new ArrayList<String>();
        limitTime4 = new ArrayList<String>();
        limitTime5 = new ArrayList<String>();
        limitTime6 = new ArrayList<String>();
        limitTime7 = new ArrayList<String>();
        sTimes[0] = 0;
        sel1[0] = 2;
        sel2[0] = 2;
        sel3[0] = 2;
        sel4[0] = 2;
        sel5[0] = 2;
        sel6[0] = 2;
        sel7[0] = 2;
        sTime1[0] = "00:00";
        sTime2[0] = "00:00";
        sTime3[0] = "00:00";
        sTime4[0] = "00:00";
        sTime5[0] = "00:00";
        sTime6[0] = "00:00";
        sTime7[0] = "00:00";
        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
        aul2_pv_useTime.setNameFormat(null, null, null, "小时", "分种", null, null);
        aul2_pv_useTime.setFontColor(0xFF878787, 0xFFCC6A00);
        aul2_pv_useTime.setFontSize(25, 50);
        aul2_pv_useTime.setSeparateTvStyle(null, 0xFFDD8E0F);
        aul2_pv_useTime.setHour(0);
        aul2_pv_useTime.setMinute(0);
        if (nowView2 == 1) {
            dus2_cb_free.setChecked(true);
            dus2_tv_freeName.setTextColor(0xFF966A30);
            dus2_v_limit.setVisibility(View.VISIBLE);
            dus2_ll_setLimit.setVisibility(View.GONE);
            dul2_tv_title.setText("自由应用设置");
            dul2_tv_appType.setText("已选择自由应用");
        } else if (nowView2 == 2) {
            dus2_cb_limit.setChecked(true);
            dus2_tv_limitName.setTextColor(0xFF966A30);
            dus2_v_limit.setVisibility(View.GONE);
            dus2_ll_setLimit.setVisibility(View.VISIBLE);
            dul2_tv_title.setText("限时应用设置");
            dul2_tv_appType.setText("已选限时应用");
        } else if (nowView2 == 3) {
            dus2_cb_ban.setChecked(true);
            dus2_tv_banName.setTextColor(0xFF966A30);
            dus2_v_limit.setVisibility(View.VISIBLE);
            dus2_ll_setLimit.setVisibility(View.GONE);
            dul2_tv_title.setText("禁用应用设置");
            dul2_tv_appType.setText("已选择禁用应用");
        }
        // For several apps in the limit view, nothing stored is loaded. Only today is preselected,
        // and every day starts unset with a duration of 00:00.
        if (nowView2 == 2 && !(checkDataS != null && checkDataS.size() == 1)) {
            // The cases match only when the default locale renders weekday names in this form. If
            // none matches, no day is preselected and sTimes[0] stays 0.
            Date date = new Date();
            String time = new SimpleDateFormat("EEEE").format(date);
            switch (time) {
                case "星期日":
                    setOnCheckState(dul2_ll_seven, dul2_tv_seven);
                    sTimes[0] = 7;
                    break;
                case "星期一":
                    setOnCheckState(dul2_ll_one, dul2_tv_one);
                    sTimes[0] = 1;
                    break;
                case "星期二":
                    setOnCheckState(dul2_ll_two, dul2_tv_two);
                    sTimes[0] = 2;
                    break;
                case "星期三":
                    setOnCheckState(dul2_ll_three, dul2_tv_three);
                    sTimes[0] = 3;
                    break;
                case "星期四":
                    setOnCheckState(dul2_ll_four, dul2_tv_four);
                    sTimes[0] = 4;
                    break;
                case "星期五":
                    setOnCheckState(dul2_ll_five, dul2_tv_five);
                    sTimes[0] = 5;
                    break;
                case "星期六":
                    setOnCheckState(dul2_ll_six, dul2_tv_six);
                    sTimes[0] = 6;
                    break;
            }
            aul2_pv_useTime.setHour(0);
            aul2_pv_useTime.setMinute(0);
        } else if (nowView2 == 2 && checkDataS != null && checkDataS.size() == 1) {
            String s1 = checkDataS.get(0).getDayOne();
            String s2 = checkDataS.get(0).getDayTwo();
            String s3 = checkDataS.get(0).getDayThree();
            String s4 = checkDataS.get(0).getDayFour();
            String s5 = checkDataS.get(0).getDayFive();
            String s6 = checkDataS.get(0).getDaySix();
            String s7 = checkDataS.get(0).getDaySeven();
            // The text "null" is treated like a missing value. A value without "~" is a duration
            // "HH:mm" (mode 0). A value with "~" is a ";"-separated period list (mode 1).
            if (!(s1 == null || s1.equals("null"))) {
                if (s1.indexOf("~") < 0) {
                    sel1[0] = 0;
                    sTime1[0] = s1;
                } else {
                    sel1[0] = 1;
                    // Example: "08:00~09:30;14:00~15:00" becomes two entries in limitTime1.
                    String[] s11 = s1.split(";");
                    for (String s : s11) {
                        limitTime1.add(s);
                    }
                }
            }
            if (!(s2 == null || s2.equals("null"))) {
                if (s2.indexOf("~") < 0) {
                    sel2[0] = 0;
                    sTime2[0] = s2;
                } else {
                    sel2[0] = 1;
                    String[] s22 = s2.split(";");
                    for (String s : s22) {
                        limitTime2.add(s);
                    }
                }
            }
            if (!(s3 == null || s3.equals("null"))) {
                if (s3.indexOf("~") < 0) {
                    sel3[0] = 0;
                    sTime3[0] = s3;
                } else {
                    sel3[0] = 1;
                    String[] s33 = s3.split(";");
                    for (String s : s33) {
                        limitTime3.add(s);
                    }
                }
            }
            if (!(s4 == null || s4.equals("null"))) {
                if (s4.indexOf("~") < 0) {
                    sel4[0] = 0;
                    sTime4[0] = s4;
                } else {
                    sel4[0] = 1;
                    String[] s44 = s4.split(";");
                    for (String s : s44) {
                        limitTime4.add(s);
                    }
                }
            }
            if (!(s5 == null || s5.equals("null"))) {
                if (s5.indexOf("~") < 0) {
                    sel5[0] = 0;
                    sTime5[0] = s5;
                } else {
                    sel5[0] = 1;
                    String[] s55 = s5.split(";");
                    for (String s : s55) {
                        limitTime5.add(s);
                    }
                }
            }
            if (!(s6 == null || s6.equals("null"))) {
                if (s6.indexOf("~") < 0) {
                    sel6[0] = 0;
                    sTime6[0] = s6;
                } else {
                    sel6[0] = 1;
                    String[] s66 = s6.split(";");
                    for (String s : s66) {
                        limitTime6.add(s);
                    }
                }
            }
            if (!(s7 == null || s7.equals("null"))) {
                if (s7.indexOf("~") < 0) {
                    sel7[0] = 0;
                    sTime7[0] = s7;
                } else {
                    sel7[0] = 1;
                    String[] s77 = s7.split(";");
                    for (String s : s77) {
                        limitTime7.add(s);
                    }
                }
            }
            // The picker shows today's duration. If today is in period mode, sTime stays "00:00"
            // and the picker shows zero.
            Date date = new Date();
            String time = new SimpleDateFormat("EEEE").format(date);
            switch (time) {
                case "星期日":
                    setOnCheckState(dul2_ll_seven, dul2_tv_seven);
                    sTimes[0] = 7;
                    aul2_pv_useTime.setHour(Integer.parseInt(sTime7[0].split(":")[0]));
                    aul2_pv_useTime.setMinute(Integer.parseInt(sTime7[0].split(":")[1]));
                    break;
                case "星期一":
                    setOnCheckState(dul2_ll_one, dul2_tv_one);
                    sTimes[0] = 1;
                    aul2_pv_useTime.setHour(Integer.parseInt(sTime1[0].split(":")[0]));
                    aul2_pv_useTime.setMinute(Integer.parseInt(sTime1[0].split(":")[1]));
                    break;
                case "星期二":
                    setOnCheckState(dul2_ll_two, dul2_tv_two);
                    sTimes[0] = 2;
                    aul2_pv_useTime.setHour(Integer.parseInt(sTime2[0].split(":")[0]));
                    aul2_pv_useTime.setMinute(Integer.parseInt(sTime2[0].split(":")[1]));
                    break;
                case "星期三":
                    setOnCheckState(dul2_ll_three, dul2_tv_three);
                    sTimes[0] = 3;
                    aul2_pv_useTime.setHour(Integer.parseInt(sTime3[0].split(":")[0]));
                    aul2_pv_useTime.setMinute(Integer.parseInt(sTime3[0].split(":")[1]));
                    break;
                case "星期四":
                    setOnCheckState(dul2_ll_four, dul2_tv_four);
                    sTimes[0] = 4;
                    aul2_pv_useTime.setHour(Integer.parseInt(sTime4[0].split(":")[0]));
                    aul2_pv_useTime.setMinute(Integer.parseInt(sTime4[0].split(":")[1]));
                    break;
                case "星期五":
                    setOnCheckState(dul2_ll_five, dul2_tv_five);
                    sTimes[0] = 5;
                    aul2_pv_useTime.setHour(Integer.parseInt(sTime5[0].split(":")[0]));
                    aul2_pv_useTime.setMinute(Integer.parseInt(sTime5[0].split(":")[1]));
                    break;
                case "星期六":
                    setOnCheckState(dul2_ll_six, dul2_tv_six);
                    sTimes[0] = 6;
                    aul2_pv_useTime.setHour(Integer.parseInt(sTime6[0].split(":")[0]));
                    aul2_pv_useTime.setMinute(Integer.parseInt(sTime6[0].split(":")[1]));
                    break;
            }
        }
        // This opens an explanation dialog that closes on tapping its area.
        dul2_iv_addMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that isFastDoubleClick reports as too quick are ignored, so a double tap
                // does not open two dialogs.
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                final Dialog nodialog = new Dialog(FreeActivity.this, R.style.DialogThemeOld);
                View longvView = View.inflate(FreeActivity.this, R.layout.dialog_longtext, null);
                nodialog.setContentView(longvView);
                Window nodialogWindow = nodialog.getWindow();
                nodialogWindow.setGravity(Gravity.CENTER);
                nodialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout dl_app_ll_zdl = (LinearLayout) nodialog.findViewById(R.id.dl_app_ll_zdl);
                dl_app_ll_zdl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nodialog.dismiss();
                    }
                });
                nodialog.show();
            }
        });
        i1[0] = false;
        i2[0] = false;
        i3[0] = false;
        i4[0] = false;
        i5[0] = false;
        i6[0] = false;
        i7[0] = false;
        // This is a local one-element array so the anonymous listeners can change it. It is scoped
        // to this opening of the dialog.
        final boolean[] dayDialogShownP = {false};
        // Selecting a day highlights it alone and marks it as the selected day. It then loads that
        // day's settings into either the duration picker or the period list.
        View.OnClickListener dayOneListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 1;
                sTimes[0] = 1;
                setOnCheckState(dul2_ll_one, dul2_tv_one);
                setNoCheckState(dul2_ll_two, dul2_tv_two);
                setNoCheckState(dul2_ll_three, dul2_tv_three);
                setNoCheckState(dul2_ll_four, dul2_tv_four);
                setNoCheckState(dul2_ll_five, dul2_tv_five);
                setNoCheckState(dul2_ll_six, dul2_tv_six);
                setNoCheckState(dul2_ll_seven, dul2_tv_seven);
                setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                // With exactly one app, this day's field in the stored limitMode (index 0 for day
                // one) decides the view. If the user already changed the day in this dialog (sel1
                // is not 2), the working mode wins instead. The stored mode string must have seven
                // comma-separated fields for these index lookups.
                if (checkDataS != null && checkDataS.size() == 1) {
                    String dayModes = checkDataS.get(0).getLimitMode().split(",")[0];
                    String day = checkDataS.get(0).getDayOne();
                    if (sel1[0] != 2) {
                        dayModes = sel1[0] + "";
                    }
                    if (dayModes.equals("0")) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        if (sel1[0] == 0) {
                            day = sTime1[0];
                        }
                        // A missing or "null" duration shows 00:00 in the picker.
                        if (day == null || day.equals("null")) {
                            aul2_pv_useTime.setHour(0);
                            aul2_pv_useTime.setMinute(0);
                        } else {
                            // Example: "01:30" gives h = 1 and m = 30. A value not in "HH:mm" form
                            // throws NumberFormatException.
                            int h = Integer.parseInt(day.split(":")[0]);
                            int m = Integer.parseInt(day.split(":")[1]);
                            // The stored value is copied into the working state, so a save keeps
                            // it even if the picker is never touched.
                            sTime1[0] = day;
                            aul2_pv_useTime.setHour(h);
                            aul2_pv_useTime.setMinute(m);
                        }
                    } else {
                        // Once the day is in mode 1, the working periods take precedence over the
                        // stored string.
                        if (sel1[0] == 1) {
                            day = litsToString(limitTime1);
                        }
                        limitTime1.clear();
                        for (String s : day.split(";")) {
                            limitTime1.add(s);
                        }
                        // A stored duration has no "~", so it is not a period list and is dropped
                        // here. This leaves the period list empty rather than showing "HH:mm" as a
                        // period.
                        if (!(limitTime1.toString().indexOf("~") >= 0)) {
                            limitTime1.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime1, 1);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                } else {
                    // With several apps there is no stored value. Mode 0 or an unset day shows the
                    // working duration, which is 00:00 by default.
                    if ((sel1[0] == 0 || sel1[0] == 2)) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        int h = Integer.parseInt(sTime1[0].split(":")[0]);
                        int m = Integer.parseInt(sTime1[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                    } else {
                        if (!(limitTime1.toString().indexOf("~") >= 0)) {
                            limitTime1.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime1, 1);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                }
            }
        };
        dul2_ll_one.setOnClickListener(dayOneListener);
        View.OnClickListener dayTwoListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 1;
                sTimes[0] = 2;
                setNoCheckState(dul2_ll_one, dul2_tv_one);
                setOnCheckState(dul2_ll_two, dul2_tv_two);
                setNoCheckState(dul2_ll_three, dul2_tv_three);
                setNoCheckState(dul2_ll_four, dul2_tv_four);
                setNoCheckState(dul2_ll_five, dul2_tv_five);
                setNoCheckState(dul2_ll_six, dul2_tv_six);
                setNoCheckState(dul2_ll_seven, dul2_tv_seven);
                setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                if (checkDataS != null && checkDataS.size() == 1) {
                    // Index 1 of the mode string belongs to day two.
                    String dayModes = checkDataS.get(0).getLimitMode().split(",")[1];
                    String day = checkDataS.get(0).getDayTwo();
                    if (sel2[0] != 2) {
                        dayModes = sel2[0] + "";
                    }
                    if (dayModes.equals("0")) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        if (sel2[0] == 0) {
                            day = sTime2[0];
                        }
                        if (day == null || day.equals("null")) {
                            aul2_pv_useTime.setHour(0);
                            aul2_pv_useTime.setMinute(0);
                        } else {
                            int h = Integer.parseInt(day.split(":")[0]);
                            int m = Integer.parseInt(day.split(":")[1]);
                            sTime2[0] = day;
                            aul2_pv_useTime.setHour(h);
                            aul2_pv_useTime.setMinute(m);
                        }
                    } else {
                        if (sel2[0] == 1) {
                            day = litsToString(limitTime2);
                        }
                        limitTime2.clear();
                        for (String s : day.split(";")) {
                            limitTime2.add(s);
                        }
                        if (!(limitTime2.toString().indexOf("~") >= 0)) {
                            limitTime2.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime2, 2);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                } else {
                    if (sel2[0] == 0 || sel2[0] == 2) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        int h = Integer.parseInt(sTime2[0].split(":")[0]);
                        int m = Integer.parseInt(sTime2[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                    } else {
                        if (!(limitTime2.toString().indexOf("~") >= 0)) {
                            limitTime2.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime2, 2);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                }
            }
        };
        dul2_ll_two.setOnClickListener(dayTwoListener);
        View.OnClickListener dayThreeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 1;
                sTimes[0] = 3;
                setNoCheckState(dul2_ll_one, dul2_tv_one);
                setNoCheckState(dul2_ll_two, dul2_tv_two);
                setOnCheckState(dul2_ll_three, dul2_tv_three);
                setNoCheckState(dul2_ll_four, dul2_tv_four);
                setNoCheckState(dul2_ll_five, dul2_tv_five);
                setNoCheckState(dul2_ll_six, dul2_tv_six);
                setNoCheckState(dul2_ll_seven, dul2_tv_seven);
                setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                if (checkDataS != null && checkDataS.size() == 1) {
                    // Index 2 of the mode string belongs to day three.
                    String dayModes = checkDataS.get(0).getLimitMode().split(",")[2];
                    String day = checkDataS.get(0).getDayThree();
                    if (sel3[0] != 2) {
                        dayModes = sel3[0] + "";
                    }
                    if (dayModes.equals("0")) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        if (sel3[0] == 0) {
                            day = sTime3[0];
                        }
                        if (day == null || day.equals("null")) {
                            aul2_pv_useTime.setHour(0);
                            aul2_pv_useTime.setMinute(0);
                        } else {
                            int h = Integer.parseInt(day.split(":")[0]);
                            int m = Integer.parseInt(day.split(":")[1]);
                            sTime3[0] = day;
                            aul2_pv_useTime.setHour(h);
                            aul2_pv_useTime.setMinute(m);
                        }
                    } else {
                        if (sel3[0] == 1) {
                            day = litsToString(limitTime3);
                        }
                        limitTime3.clear();
                        for (String s : day.split(";")) {
                            limitTime3.add(s);
                        }
                        if (!(limitTime3.toString().indexOf("~") >= 0)) {
                            limitTime3.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime3, 3);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                } else {
                    if (sel3[0] == 0 || sel3[0] == 2) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        int h = Integer.parseInt(sTime3[0].split(":")[0]);
                        int m = Integer.parseInt(sTime3[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                    } else {
                        if (!(limitTime3.toString().indexOf("~") >= 0)) {
                            limitTime3.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime3, 3);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                }
            }
        };
        dul2_ll_three.setOnClickListener(dayThreeListener);
        View.OnClickListener dayFourListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 1;
                sTimes[0] = 4;
                setNoCheckState(dul2_ll_one, dul2_tv_one);
                setNoCheckState(dul2_ll_two, dul2_tv_two);
                setNoCheckState(dul2_ll_three, dul2_tv_three);
                setOnCheckState(dul2_ll_four, dul2_tv_four);
                setNoCheckState(dul2_ll_five, dul2_tv_five);
                setNoCheckState(dul2_ll_six, dul2_tv_six);
                setNoCheckState(dul2_ll_seven, dul2_tv_seven);
                if (checkDataS != null && checkDataS.size() == 1) {
                    // Index 3 of the mode string belongs to day four.
                    String dayModes = checkDataS.get(0).getLimitMode().split(",")[3];
                    String day = checkDataS.get(0).getDayFour();
                    if (sel4[0] != 2) {
                        dayModes = sel4[0] + "";
                    }
                    if (dayModes.equals("0")) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        if (sel4[0] == 0) {
                            day = sTime4[0];
                        }
                        if (day == null || day.equals("null")) {
                            aul2_pv_useTime.setHour(0);
                            aul2_pv_useTime.setMinute(0);
                        } else {
                            int h = Integer.parseInt(day.split(":")[0]);
                            int m = Integer.parseInt(day.split(":")[1]);
                            sTime4[0] = day;
                            aul2_pv_useTime.setHour(h);
                            aul2_pv_useTime.setMinute(m);
                        }
                    } else {
                        if (sel4[0] == 1) {
                            day = litsToString(limitTime4);
                        }
                        limitTime4.clear();
                        for (String s : day.split(";")) {
                            limitTime4.add(s);
                        }
                        if (!(limitTime4.toString().indexOf("~") >= 0)) {
                            limitTime4.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime4, 4);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                } else {
                    if (sel4[0] == 0 || sel4[0] == 2) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        int h = Integer.parseInt(sTime4[0].split(":")[0]);
                        int m = Integer.parseInt(sTime4[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                    } else {
                        if (!(limitTime4.toString().indexOf("~") >= 0)) {
                            limitTime4.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime4, 4);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                }
            }
        };
        dul2_ll_four.setOnClickListener(dayFourListener);
        View.OnClickListener dayFiveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 1;
                sTimes[0] = 5;
                setNoCheckState(dul2_ll_one, dul2_tv_one);
                setNoCheckState(dul2_ll_two, dul2_tv_two);
                setNoCheckState(dul2_ll_three, dul2_tv_three);
                setNoCheckState(dul2_ll_four, dul2_tv_four);
                setOnCheckState(dul2_ll_five, dul2_tv_five);
                setNoCheckState(dul2_ll_six, dul2_tv_six);
                setNoCheckState(dul2_ll_seven, dul2_tv_seven);
                if (checkDataS != null && checkDataS.size() == 1) {
                    // Index 4 of the mode string belongs to day five.
                    String dayModes = checkDataS.get(0).getLimitMode().split(",")[4];
                    String day = checkDataS.get(0).getDayFive();
                    if (sel5[0] != 2) {
                        dayModes = sel5[0] + "";
                    }
                    if (dayModes.equals("0")) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        if (sel5[0] == 0) {
                            day = sTime5[0];
                        }
                        if (day == null || day.equals("null")) {
                            aul2_pv_useTime.setHour(0);
                            aul2_pv_useTime.setMinute(0);
                        } else {
                            int h = Integer.parseInt(day.split(":")[0]);
                            int m = Integer.parseInt(day.split(":")[1]);
                            aul2_pv_useTime.setHour(h);
                            aul2_pv_useTime.setMinute(m);
                            sTime5[0] = day;
                        }
                    } else {
                        if (sel5[0] == 1) {
                            day = litsToString(limitTime5);
                        }
                        limitTime5.clear();
                        for (String s : day.split(";")) {
                            limitTime5.add(s);
                        }
                        if (!(limitTime5.toString().indexOf("~") >= 0)) {
                            limitTime5.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime5, 5);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                } else {
                    if (sel5[0] == 0 || sel5[0] == 2) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        int h = Integer.parseInt(sTime5[0].split(":")[0]);
                        int m = Integer.parseInt(sTime5[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                    } else {
                        if (!(limitTime5.toString().indexOf("~") >= 0)) {
                            limitTime5.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime5, 5);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                }
            }
        };
        dul2_ll_five.setOnClickListener(dayFiveListener);
        View.OnClickListener daySixListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 1;
                sTimes[0] = 6;
                setNoCheckState(dul2_ll_one, dul2_tv_one);
                setNoCheckState(dul2_ll_two, dul2_tv_two);
                setNoCheckState(dul2_ll_three, dul2_tv_three);
                setNoCheckState(dul2_ll_four, dul2_tv_four);
                setNoCheckState(dul2_ll_five, dul2_tv_five);
                setOnCheckState(dul2_ll_six, dul2_tv_six);
                setNoCheckState(dul2_ll_seven, dul2_tv_seven);
                if (checkDataS != null && checkDataS.size() == 1) {
                    // Index 5 of the mode string belongs to day six.
                    String dayModes = checkDataS.get(0).getLimitMode().split(",")[5];
                    String day = checkDataS.get(0).getDaySix();
                    if (sel6[0] != 2) {
                        dayModes = sel6[0] + "";
                    }
                    if (dayModes.equals("0")) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        if (sel6[0] == 0) {
                            day = sTime6[0];
                        }
                        if (day == null || day.equals("null")) {
                            aul2_pv_useTime.setHour(0);
                            aul2_pv_useTime.setMinute(0);
                        } else {
                            int h = Integer.parseInt(day.split(":")[0]);
                            int m = Integer.parseInt(day.split(":")[1]);
                            sTime6[0] = day;
                            aul2_pv_useTime.setHour(h);
                            aul2_pv_useTime.setMinute(m);
                        }
                    } else {
                        if (sel6[0] == 1) {
                            day = litsToString(limitTime6);
                        }
                        limitTime6.clear();
                        for (String s : day.split(";")) {
                            limitTime6.add(s);
                        }
                        if (!(limitTime6.toString().indexOf("~") >= 0)) {
                            limitTime6.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime6, 6);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                } else {
                    if (sel6[0] == 0 || sel6[0] == 2) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        int h = Integer.parseInt(sTime6[0].split(":")[0]);
                        int m = Integer.parseInt(sTime6[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                    } else {
                        if (!(limitTime6.toString().indexOf("~") >= 0)) {
                            limitTime6.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime6, 6);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                }
            }
        };
        dul2_ll_six.setOnClickListener(daySixListener);
        View.OnClickListener daySevenListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 1;
                sTimes[0] = 7;
                setNoCheckState(dul2_ll_one, dul2_tv_one);
                setNoCheckState(dul2_ll_two, dul2_tv_two);
                setNoCheckState(dul2_ll_three, dul2_tv_three);
                setNoCheckState(dul2_ll_four, dul2_tv_four);
                setNoCheckState(dul2_ll_five, dul2_tv_five);
                setNoCheckState(dul2_ll_six, dul2_tv_six);
                setOnCheckState(dul2_ll_seven, dul2_tv_seven);
                if (checkDataS != null && checkDataS.size() == 1) {
                    // Index 6 of the mode string belongs to day seven.
                    String dayModes = checkDataS.get(0).getLimitMode().split(",")[6];
                    String day = checkDataS.get(0).getDaySeven();
                    if (sel7[0] != 2) {
                        dayModes = sel7[0] + "";
                    }
                    if (dayModes.equals("0")) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        if (sel7[0] == 0) {
                            day = sTime7[0];
                        }
                        if (day == null || day.equals("null")) {
                            aul2_pv_useTime.setHour(0);
                            aul2_pv_useTime.setMinute(0);
                        } else {
                            int h = Integer.parseInt(day.split(":")[0]);
                            int m = Integer.parseInt(day.split(":")[1]);
                            sTime7[0] = day;
                            aul2_pv_useTime.setHour(h);
                            aul2_pv_useTime.setMinute(m);
                        }
                    } else {
                        if (sel7[0] == 1) {
                            day = litsToString(limitTime7);
                        }
                        limitTime7.clear();
                        for (String s : day.split(";")) {
                            limitTime7.add(s);
                        }
                        if (!(limitTime7.toString().indexOf("~") >= 0)) {
                            limitTime7.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime7, 7);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                } else {
                    if (sel7[0] == 0 || sel7[0] == 2) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        int h = Integer.parseInt(sTime7[0].split(":")[0]);
                        int m = Integer.parseInt(sTime7[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                    } else {
                        if (!(limitTime7.toString().indexOf("~") >= 0)) {
                            limitTime7.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime7, 7);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                }
            }
        };
        dul2_ll_seven.setOnClickListener(daySevenListener);
        PickerView.OnPickerViewListener onPickerViewListener = new PickerView.OnPickerViewListener() {
            @Override
            public void onChange(PickerView pickerView) {
                // This fires on each picker change. A day holds either a duration or periods,
                // never both. So if the selected day already has periods, a non-zero duration
                // needs confirmation before it replaces them.
                boolean showDialog = false;
                switch (sTimes[0]) {
                    case 1:
                        //通过list来确定是否要弹窗
                        showDialog = limitTime1 != null && limitTime1.size() > 0;
                        break;
                    case 2:
                        showDialog = limitTime2 != null && limitTime2.size() > 0;
                        break;
                    case 3:
                        showDialog = limitTime3 != null && limitTime3.size() > 0;
                        break;
                    case 4:
                        showDialog = limitTime4 != null && limitTime4.size() > 0;
                        break;
                    case 5:
                        showDialog = limitTime5 != null && limitTime5.size() > 0;
                        break;
                    case 6:
                        showDialog = limitTime6 != null && limitTime6.size() > 0;
                        break;
                    case 7:
                        showDialog = limitTime7 != null && limitTime7.size() > 0;
                        break;
                }
                if (showDialog) {
                    final Dialog dialog3 = new Dialog(FreeActivity.this, R.style.DialogThemeOld);
                    View v3 = View.inflate(FreeActivity.this, R.layout.dialog_yes_no3, null);
                    dialog3.setContentView(v3);
                    Window dialogWindow3 = dialog3.getWindow();
                    dialogWindow3.setGravity(Gravity.CENTER);
                    dialogWindow3.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The confirm dialog cannot be dismissed with back. Only its buttons clear
                    // dayDialogShownP, so a back-dismissed dialog would leave the flag set and no
                    // further prompt would ever appear for this opening.
                    dialog3.setCancelable(false);
                    TextView tv_ald_one3 = (TextView) dialog3.findViewById(R.id.tv_ald_one3);
                    Button btn_ald_no3 = (Button) dialog3.findViewById(R.id.btn_ald_no3);
                    Button btn_ald_yes3 = (Button) dialog3.findViewById(R.id.btn_ald_yes3);
                    tv_ald_one3.setText("同一日内不可同时设置时长和时段，点击“继续”则会清除已设置的时段数据。");
                    btn_ald_no3.setText("放弃");
                    btn_ald_yes3.setText("继续");
                    btn_ald_no3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Abandon resets the picker and the day's duration to 00:00 and keeps
                            // the periods, putting the day back in period mode.
                            flag = 0;
                            dayDialogShownP[0] = false;
                            dialog3.dismiss();
                            pickerView.setHour(0);
                            pickerView.setMinute(0);
                            switch (sTimes[0]) {
                                case 1:
                                    sTime1[0] = "00:00";
                                    sel1[0] = 1;
                                    break;
                                case 2:
                                    sTime2[0] = "00:00";
                                    sel2[0] = 1;
                                    break;
                                case 3:
                                    sTime3[0] = "00:00";
                                    sel3[0] = 1;
                                    break;
                                case 4:
                                    sTime4[0] = "00:00";
                                    sel4[0] = 1;
                                    break;
                                case 5:
                                    sTime5[0] = "00:00";
                                    sel5[0] = 1;
                                    break;
                                case 6:
                                    sTime6[0] = "00:00";
                                    sel6[0] = 1;
                                    break;
                                case 7:
                                    sTime7[0] = "00:00";
                                    sel7[0] = 1;
                                    break;
                            }
                        }
                    });
                    btn_ald_yes3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            flag = 1;
                            dialog3.dismiss();
                            dayDialogShownP[0] = false;
                            // Continue drops the selected day's periods and keeps the new
                            // duration.
                            switch (sTimes[0]) {
                                case 1:
                                    limitTime1.clear();
                                    break;
                                case 2:
                                    limitTime2.clear();
                                    break;
                                case 3:
                                    limitTime3.clear();
                                    break;
                                case 4:
                                    limitTime4.clear();
                                    break;
                                case 5:
                                    limitTime5.clear();
                                    break;
                                case 6:
                                    limitTime6.clear();
                                    break;
                                case 7:
                                    limitTime7.clear();
                                    break;
                            }
                        }
                    });
                    // A duration of 00:00 means none, so scrolling back to zero raises no prompt.
                    String hour = pickerView.getHour() <= 9 ? "0" + pickerView.getHour() : "" + pickerView.getHour();
                    String min = pickerView.getMinute() <= 9 ? "0" + pickerView.getMinute() : "" + pickerView.getMinute();
                    // 时长为00:00时不弹窗
                    if (!(hour + ":" + min).equals("00:00")) {
                        // The picker reports many changes during a single scroll. dayDialogShownP
                        // lets only one confirm dialog open at a time, and both of its buttons
                        // reset the flag. Without the guard, every scroll step past 00:00 would
                        // stack another dialog.
                        if (!dayDialogShownP[0]) {
                            dayDialogShownP[0] = true;
                            dialog3.show();
                        }
                    }
                }
                // The duration is recorded and the day switched to mode 0 on every change, before
                // any confirm dialog is answered. Abandon later writes "00:00" back. With no day
                // selected (sTimes 0), none of these branches run.
                if (sTimes[0] == 1) {
                    sel1[0] = 0;
                    // Values are padded to two digits: hour 7 and minute 5 give "07:05". This
                    // matches the "HH:mm" form that is split on ":" when read back.
                    String hour = pickerView.getHour() <= 9 ? "0" + pickerView.getHour() : "" + pickerView.getHour();
                    String min = pickerView.getMinute() <= 9 ? "0" + pickerView.getMinute() : "" + pickerView.getMinute();
                    sTime1[0] = hour + ":" + min;
                }
                if (sTimes[0] == 2) {
                    sel2[0] = 0;
                    String hour = pickerView.getHour() <= 9 ? "0" + pickerView.getHour() : "" + pickerView.getHour();
                    String min = pickerView.getMinute() <= 9 ? "0" + pickerView.getMinute() : "" + pickerView.getMinute();
                    sTime2[0] = hour + ":" + min;
                }
                if (sTimes[0] == 3) {
                    sel3[0] = 0;
                    String hour = pickerView.getHour() <= 9 ? "0" + pickerView.getHour() : "" + pickerView.getHour();
                    String min = pickerView.getMinute() <= 9 ? "0" + pickerView.getMinute() : "" + pickerView.getMinute();
                    sTime3[0] = hour + ":" + min;
                }
                if (sTimes[0] == 4) {
                    sel4[0] = 0;
                    String hour = pickerView.getHour() <= 9 ? "0" + pickerView.getHour() : "" + pickerView.getHour();
                    String min = pickerView.getMinute() <= 9 ? "0" + pickerView.getMinute() : "" + pickerView.getMinute();
                    sTime4[0] = hour + ":" + min;
                }
                if (sTimes[0] == 5) {
                    sel5[0] = 0;
                    String hour = pickerView.getHour() <= 9 ? "0" + pickerView.getHour() : "" + pickerView.getHour();
                    String min = pickerView.getMinute() <= 9 ? "0" + pickerView.getMinute() : "" + pickerView.getMinute();
                    sTime5[0] = hour + ":" + min;
                }
                if (sTimes[0] == 6) {
                    sel6[0] = 0;
                    String hour = pickerView.getHour() <= 9 ? "0" + pickerView.getHour() : "" + pickerView.getHour();
                    String min = pickerView.getMinute() <= 9 ? "0" + pickerView.getMinute() : "" + pickerView.getMinute();
                    sTime6[0] = hour + ":" + min;
                }
                if (sTimes[0] == 7) {
                    sel7[0] = 0;
                    String hour = pickerView.getHour() <= 9 ? "0" + pickerView.getHour() : "" + pickerView.getHour();
                    String min = pickerView.getMinute() <= 9 ? "0" + pickerView.getMinute() : "" + pickerView.getMinute();
                    sTime7[0] = hour + ":" + min;
                }
                boolean isCheck = false;
                // A single selected app is passed to isUpdate(that app); several apps go through
                // isUpdatePlus().
                if (checkDataS != null && checkDataS.size() == 1)
                    isCheck = true;
                if (isCheck) {
                    isUpdate(checkDataS.get(0));
                } else {
                    isUpdatePlus();
                }
            }
        };
        aul2_pv_useTime.setOnPickerViewChangeListener(onPickerViewListener);
        dul2_ib_addLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                // Adding a period to a day that already has a non-zero duration needs
                // confirmation, since one day cannot hold both.
                boolean showDialog = false;
                switch (sTimes[0]) {
                    case 1:
                        //已设置时长时需要弹窗确认
                        if (sTime1[0].equals("00:00"))
                            showDialog = false;
                        else
                            showDialog = true;
                        break;
                    case 2:
                        if (sTime2[0].equals("00:00"))
                            showDialog = false;
                        else
                            showDialog = true;
                        break;
                    case 3:
                        if (sTime3[0].equals("00:00"))
                            showDialog = false;
                        else
                            showDialog = true;
                        break;
                    case 4:
                        if (sTime4[0].equals("00:00"))
                            showDialog = false;
                        else
                            showDialog = true;
                        break;
                    case 5:
                        if (sTime5[0].equals("00:00"))
                            showDialog = false;
                        else
                            showDialog = true;
                        break;
                    case 6:
                        if (sTime6[0].equals("00:00"))
                            showDialog = false;
                        else
                            showDialog = true;
                        break;
                    case 7:
                        if (sTime7[0].equals("00:00"))
                            showDialog = false;
                        else
                            showDialog = true;
                        break;
                }
                if (showDialog) {
                    final Dialog dialog3 = new Dialog(FreeActivity.this, R.style.DialogThemeOld);
                    View v3 = View.inflate(FreeActivity.this, R.layout.dialog_yes_no3, null);
                    dialog3.setContentView(v3);
                    Window dialogWindow3 = dialog3.getWindow();
                    dialogWindow3.setGravity(Gravity.CENTER);
                    dialogWindow3.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog3.setCancelable(false);
                    TextView tv_ald_one3 = (TextView) dialog3.findViewById(R.id.tv_ald_one3);
                    Button btn_ald_no3 = (Button) dialog3.findViewById(R.id.btn_ald_no3);
                    Button btn_ald_yes3 = (Button) dialog3.findViewById(R.id.btn_ald_yes3);
                    tv_ald_one3.setText("同一日内不可同时设置时长和时段，点击“继续”则会清除已设置的时长数据。");
                    btn_ald_no3.setText("放弃");
                    btn_ald_yes3.setText("继续");
                    btn_ald_no3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            flag = 1;
                            dialog3.dismiss();
                        }
                    });
                    btn_ald_yes3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On continue, the duration is reset to "00:00" before the period is
                            // added. The day's sel value is not changed here.
                            dialog3.dismiss();
                            switch (sTimes[0]) {
                                case 1:
                                    sTime1[0] = "00:00";
                                    break;
                                case 2:
                                    sTime2[0] = "00:00";
                                    break;
                                case 3:
                                    sTime3[0] = "00:00";
                                    break;
                                case 4:
                                    sTime4[0] = "00:00";
                                    break;
                                case 5:
                                    sTime5[0] = "00:00";
                                    break;
                                case 6:
                                    sTime6[0] = "00:00";
                                    break;
                                case 7:
                                    sTime7[0] = "00:00";
                                    break;
                            }
                            boolean isCheck = false;
                            if (checkDataS != null && checkDataS.size() == 1)
                                isCheck = true;
                            if (isCheck) {
                                isUpdate(checkDataS.get(0));
                            } else {
                                isUpdatePlus();
                            }
                            switch (sTimes[0]) {
                                case 1:
                                    // Each day holds at most three periods. Adding is allowed only
                                    // while the list has fewer than 3 entries; otherwise a notice
                                    // is shown.
                                    if (limitTime1 != null && limitTime1.size() < 3) {
                                        addLimit2(dul2_lv_timeLimit);
                                    } else {
                                        MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                                    }
                                    break;
                                case 2:
                                    if (limitTime2 != null && limitTime2.size() < 3) {
                                        addLimit2(dul2_lv_timeLimit);
                                    } else {
                                        MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                                    }
                                    break;
                                case 3:
                                    if (limitTime3 != null && limitTime3.size() < 3) {
                                        addLimit2(dul2_lv_timeLimit);
                                    } else {
                                        MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                                    }
                                    break;
                                case 4:
                                    if (limitTime4 != null && limitTime4.size() < 3) {
                                        addLimit2(dul2_lv_timeLimit);
                                    } else {
                                        MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                                    }
                                    break;
                                case 5:
                                    if (limitTime5 != null && limitTime5.size() < 3) {
                                        addLimit2(dul2_lv_timeLimit);
                                    } else {
                                        MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                                    }
                                    break;
                                case 6:
                                    if (limitTime6 != null && limitTime6.size() < 3) {
                                        addLimit2(dul2_lv_timeLimit);
                                    } else {
                                        MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                                    }
                                    break;
                                case 7:
                                    if (limitTime7 != null && limitTime7.size() < 3) {
                                        addLimit2(dul2_lv_timeLimit);
                                    } else {
                                        MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                                    }
                                    break;
                            }
                        }
                    });
                    dialog3.show();
                } else {
                    switch (sTimes[0]) {
                        case 1:
                            // This applies the same three-period limit as after the confirmation,
                            // for days with no duration set.
                            if (limitTime1 != null && limitTime1.size() < 3) {
                                addLimit2(dul2_lv_timeLimit);
                            } else {
                                MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                            }
                            break;
                        case 2:
                            if (limitTime2 != null && limitTime2.size() < 3) {
                                addLimit2(dul2_lv_timeLimit);
                            } else {
                                MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                            }
                            break;
                        case 3:
                            if (limitTime3 != null && limitTime3.size() < 3) {
                                addLimit2(dul2_lv_timeLimit);
                            } else {
                                MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                            }
                            break;
                        case 4:
                            if (limitTime4 != null && limitTime4.size() < 3) {
                                addLimit2(dul2_lv_timeLimit);
                            } else {
                                MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                            }
                            break;
                        case 5:
                            if (limitTime5 != null && limitTime5.size() < 3) {
                                addLimit2(dul2_lv_timeLimit);
                            } else {
                                MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                            }
                            break;
                        case 6:
                            if (limitTime6 != null && limitTime6.size() < 3) {
                                addLimit2(dul2_lv_timeLimit);
                            } else {
                                MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                            }
                            break;
                        case 7:
                            if (limitTime7 != null && limitTime7.size() < 3) {
                                addLimit2(dul2_lv_timeLimit);
                            } else {
                                MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                            }
                            break;
                    }
                }
            }
        });
        // This handles the Return button. It closes the dialog, clears the selection and
        // redisplays the nowView2 list, refetching it first when its length and counter disagree.
        View.OnClickListener allOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnNoList();
                af_cb_selAll.setChecked(false);
                int size1 = 0, size2 = 0;
                if (nowView2 == 1) {
                    size1 = allTypeAppFree.size();
                    size2 = free;
                } else if (nowView2 == 2) {
                    size1 = allTypeAppLimit.size();
                    size2 = limit;
                } else if (nowView2 == 3) {
                    size1 = allTypeAppBan.size();
                    size2 = ban;
                }
                // A size mismatch means the in-memory list is out of step with the counter, so the
                // list is fetched again before display.
                if (size1 != size2) {
                    isLoad2 = 0;
                    loadSec = 0;
                    selAllByChildId2(sqlChildId);
                    if (nowView2 == 1) {
                        isLoad1 = 0;
                        selAllSuperVisionFree(sqlChildId, "自由%", childPhoneNum);
                    } else if (nowView2 == 2) {
                        isLoad11 = 0;
                        selAllSuperVisionLimit(sqlChildId, "限时%", childPhoneNum);
                    } else if (nowView2 == 3) {
                        isLoad111 = 0;
                        selAllSuperVisionBan(sqlChildId, "禁用%", childPhoneNum);
                    }
                    loadding1.show();
                    loadHandler = new Handler();
                    loadRun = new Runnable() {
                        @Override
                        public void run() {
                            // Both the category load and the second load must have finished;
                            // either one alone keeps the poll waiting.
                            if ((nowView2 == 1 && isLoad1 == 1) || (nowView2 == 2 && isLoad11 == 1) || (nowView2 == 3 && isLoad111 == 1)) {
                                if (isLoad2 == 1) {
                                    dialog.dismiss();
                                    checkData.clear();
                                    checkDataPack.clear();
                                    checkDataS.clear();
                                    af_tv_selNumber.setText("(0)");
                                    List<SuperVision> list = new ArrayList<>();
                                    int n = 0;
                                    if (nowView2 == 1) {
                                        list = allTypeAppFree;
                                        n = free;
                                    } else if (nowView2 == 2) {
                                        list = allTypeAppLimit;
                                        n = limit;
                                    } else if (nowView2 == 3) {
                                        list = allTypeAppBan;
                                        n = ban;
                                    }
                                    List<SuperVision> list2 = sortSuperVision(list);
                                    appListAdapter = new AppListAdapter(list2);
                                    af_lv_appItem.setAdapter(appListAdapter);
                                    appListAdapter.notifyDataSetChanged();
                                    if (n == 0) {
                                        af_lv_appItem.setVisibility(View.GONE);
                                        af_ll_none.setVisibility(View.VISIBLE);
                                    } else {
                                        af_lv_appItem.setVisibility(View.VISIBLE);
                                        af_ll_none.setVisibility(View.GONE);
                                    }
                                    loadding1.dismiss();
                                } else if (loadSec < 20) {
                                    loadSec++;
                                    loadHandler.postDelayed(this, 1000);
                                } else {
                                    loadding1.dismiss();
                                    showDialogTips();
                                }
                            } else if (loadSec < 20) {
                                loadSec++;
                                loadHandler.postDelayed(this, 1000);
                            } else {
                                loadding1.dismiss();
                                showDialogTips();
                            }
                        }
                    };
                    loadHandler.postDelayed(loadRun, 1000);
                } else {
                    dialog.dismiss();
                    checkData.clear();
                    checkDataPack.clear();
                    checkDataS.clear();
                    af_tv_selNumber.setText("(0)");
                    List<SuperVision> list = new ArrayList<>();
                    int n = 0;
                    if (nowView2 == 1) {
                        list = allTypeAppFree;
                        n = free;
                    } else if (nowView2 == 2) {
                        list = allTypeAppLimit;
                        n = limit;
                    } else if (nowView2 == 3) {
                        list = allTypeAppBan;
                        n = ban;
                    }
                    List<SuperVision> list2 = sortSuperVision(list);
                    appListAdapter = new AppListAdapter(list2);
                    af_lv_appItem.setAdapter(appListAdapter);
                    appListAdapter.notifyDataSetChanged();
                    if (n == 0) {
                        af_lv_appItem.setVisibility(View.GONE);
                        af_ll_none.setVisibility(View.VISIBLE);
                    } else {
                        af_lv_appItem.setVisibility(View.VISIBLE);
                        af_ll_none.setVisibility(View.GONE);
                    }
                }
            }
        };
        //return按钮
        dus2_ll_return.setOnClickListener(allOnClick);
        //Cancel按钮
        dus2_ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The discard prompt appears only when the limit box is ticked and isUpdate is
                // true. Otherwise Cancel closes the dialog at once.
                if (dus2_cb_limit.isChecked() && isUpdate) {
                    Dialog dialog3 = new Dialog(FreeActivity.this, R.style.DialogThemeOld);
                    View v3 = View.inflate(FreeActivity.this, R.layout.dialog_yes_no3, null);
                    dialog3.setContentView(v3);
                    Window dialogWindow3 = dialog3.getWindow();
                    dialogWindow3.setGravity(Gravity.CENTER);
                    dialogWindow3.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    Button btn_ald_yes3 = (Button) dialog3.findViewById(R.id.btn_ald_yes3);
                    Button btn_ald_no3 = (Button) dialog3.findViewById(R.id.btn_ald_no3);
                    TextView tv_ald_one3 = (TextView) dialog3.findViewById(R.id.tv_ald_one3);
                    tv_ald_one3.setText("您选择的应用限时设置数据未保存\n确定放弃？");
                    btn_ald_yes3.setText("确定");
                    // The prompt can only be closed with its buttons.
                    dialog3.setCancelable(false);
                    btn_ald_no3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog3.dismiss();
                        }
                    });
                    btn_ald_yes3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog3.dismiss();
                            btnNoList();
                            af_cb_selAll.setChecked(false);
                            af_tv_selNumber.setText("(0)");
                            int size1 = 0, size2 = 0;
                            if (nowView2 == 1) {
                                size1 = allTypeAppFree.size();
                                size2 = free;
                            } else if (nowView2 == 2) {
                                size1 = allTypeAppLimit.size();
                                size2 = limit;
                            } else if (nowView2 == 3) {
                                size1 = allTypeAppBan.size();
                                size2 = ban;
                            }
                            if (size1 != size2) {
                                isLoad2 = 0;
                                loadSec = 0;
                                selAllByChildId2(sqlChildId);
                                if (nowView2 == 1) {
                                    isLoad1 = 0;
                                    selAllSuperVisionFree(sqlChildId, "自由%", childPhoneNum);
                                } else if (nowView2 == 2) {
                                    isLoad11 = 0;
                                    selAllSuperVisionLimit(sqlChildId, "限时%", childPhoneNum);
                                } else if (nowView2 == 3) {
                                    isLoad111 = 0;
                                    selAllSuperVisionBan(sqlChildId, "禁用%", childPhoneNum);
                                }
                                loadding1.show();
                                loadHandler = new Handler();
                                loadRun = new Runnable() {
                                    @Override
                                    public void run() {
                                        if ((nowView2 == 1 && isLoad1 == 1) || (nowView2 == 2 && isLoad11 == 1) || (nowView2 == 3 && isLoad111 == 1)) {
                                            if (isLoad2 == 1) {
                                                dialog.dismiss();
                                                checkData.clear();
                                                checkDataPack.clear();
                                                checkDataS.clear();
                                                af_tv_selNumber.setText("(0)");
                                                flag = 1;
                                                List<SuperVision> list = new ArrayList<>();
                                                int n = 0;
                                                if (nowView2 == 1) {
                                                    list = allTypeAppFree;
                                                    n = free;
                                                } else if (nowView2 == 2) {
                                                    list = allTypeAppLimit;
                                                    n = limit;
                                                } else if (nowView2 == 3) {
                                                    list = allTypeAppBan;
                                                    n = ban;
                                                }
                                                List<SuperVision> list2 = sortSuperVision(list);
                                                appListAdapter = new AppListAdapter(list2);
                                                af_lv_appItem.setAdapter(appListAdapter);
                                                appListAdapter.notifyDataSetChanged();
                                                if (n == 0) {
                                                    af_lv_appItem.setVisibility(View.GONE);
                                                    af_ll_none.setVisibility(View.VISIBLE);
                                                } else {
                                                    af_lv_appItem.setVisibility(View.VISIBLE);
                                                    af_ll_none.setVisibility(View.GONE);
                                                }
                                                loadding1.dismiss();
                                            } else if (loadSec < 20) {
                                                loadSec++;
                                                loadHandler.postDelayed(this, 1000);
                                            } else {
                                                loadding1.dismiss();
                                                showDialogTips();
                                            }
                                        } else if (loadSec < 20) {
                                            loadSec++;
                                            loadHandler.postDelayed(this, 1000);
                                        } else {
                                            loadding1.dismiss();
                                            showDialogTips();
                                        }
                                    }
                                };
                                loadHandler.postDelayed(loadRun, 1000);
                            } else {
                                dialog.dismiss();
                                flag = 1;
                                checkData.clear();
                                checkDataPack.clear();
                                checkDataS.clear();
                                af_tv_selNumber.setText("(0)");
                                List<SuperVision> list = new ArrayList<>();
                                int n = 0;
                                if (nowView2 == 1) {
                                    list = allTypeAppFree;
                                    n = free;
                                } else if (nowView2 == 2) {
                                    list = allTypeAppLimit;
                                    n = limit;
                                } else if (nowView2 == 3) {
                                    list = allTypeAppBan;
                                    n = ban;
                                }
                                List<SuperVision> list2 = sortSuperVision(list);
                                appListAdapter = new AppListAdapter(list2);
                                af_lv_appItem.setAdapter(appListAdapter);
                                appListAdapter.notifyDataSetChanged();
                                if (n == 0) {
                                    af_lv_appItem.setVisibility(View.GONE);
                                    af_ll_none.setVisibility(View.VISIBLE);
                                } else {
                                    af_lv_appItem.setVisibility(View.VISIBLE);
                                    af_ll_none.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                    dialog3.show();
                } else {
                    btnNoList();
                    af_cb_selAll.setChecked(false);
                    int size1 = 0, size2 = 0;
                    if (nowView2 == 1) {
                        size1 = allTypeAppFree.size();
                        size2 = free;
                    } else if (nowView2 == 2) {
                        size1 = allTypeAppLimit.size();
                        size2 = limit;
                    } else if (nowView2 == 3) {
                        size1 = allTypeAppBan.size();
                        size2 = ban;
                    }
                    if (size1 != size2) {
                        isLoad2 = 0;
                        loadSec = 0;
                        selAllByChildId2(sqlChildId);
                        if (nowView2 == 1) {
                            isLoad1 = 0;
                            selAllSuperVisionFree(sqlChildId, "自由%", childPhoneNum);
                        } else if (nowView2 == 2) {
                            isLoad11 = 0;
                            selAllSuperVisionLimit(sqlChildId, "限时%", childPhoneNum);
                        } else if (nowView2 == 3) {
                            isLoad111 = 0;
                            selAllSuperVisionBan(sqlChildId, "禁用%", childPhoneNum);
                        }
                        loadding1.show();
                        loadHandler = new Handler();
                        loadRun = new Runnable() {
                            @Override
                            public void run() {
                                if ((nowView2 == 1 && isLoad1 == 1) || (nowView2 == 2 && isLoad11 == 1) || (nowView2 == 3 && isLoad111 == 1)) {
                                    if (isLoad2 == 1) {
                                        dialog.dismiss();
                                        checkData.clear();
                                        checkDataPack.clear();
                                        checkDataS.clear();
                                        af_tv_selNumber.setText("(0)");
                                        flag = 1;
                                        List<SuperVision> list = new ArrayList<>();
                                        int n = 0;
                                        if (nowView2 == 1) {
                                            list = allTypeAppFree;
                                            n = free;
                                        } else if (nowView2 == 2) {
                                            list = allTypeAppLimit;
                                            n = limit;
                                        } else if (nowView2 == 3) {
                                            list = allTypeAppBan;
                                            n = ban;
                                        }
                                        List<SuperVision> list2 = sortSuperVision(list);
                                        appListAdapter = new AppListAdapter(list2);
                                        af_lv_appItem.setAdapter(appListAdapter);
                                        appListAdapter.notifyDataSetChanged();
                                        if (n == 0) {
                                            af_lv_appItem.setVisibility(View.GONE);
                                            af_ll_none.setVisibility(View.VISIBLE);
                                        } else {
                                            af_lv_appItem.setVisibility(View.VISIBLE);
                                            af_ll_none.setVisibility(View.GONE);
                                        }
                                        loadding1.dismiss();
                                    } else if (loadSec < 20) {
                                        loadSec++;
                                        loadHandler.postDelayed(this, 1000);
                                    } else {
                                        loadding1.dismiss();
                                        showDialogTips();
                                    }
                                } else if (loadSec < 20) {
                                    loadSec++;
                                    loadHandler.postDelayed(this, 1000);
                                } else {
                                    loadding1.dismiss();
                                    showDialogTips();
                                }
                            }
                        };
                        loadHandler.postDelayed(loadRun, 1000);
                    } else {
                        dialog.dismiss();
                        flag = 1;
                        checkData.clear();
                        checkDataPack.clear();
                        checkDataS.clear();
                        af_tv_selNumber.setText("(0)");
                        List<SuperVision> list = new ArrayList<>();
                        int n = 0;
                        if (nowView2 == 1) {
                            list = allTypeAppFree;
                            n = free;
                        } else if (nowView2 == 2) {
                            list = allTypeAppLimit;
                            n = limit;
                        } else if (nowView2 == 3) {
                            list = allTypeAppBan;
                            n = ban;
                        }
                        List<SuperVision> list2 = sortSuperVision(list);
                        appListAdapter = new AppListAdapter(list2);
                        af_lv_appItem.setAdapter(appListAdapter);
                        appListAdapter.notifyDataSetChanged();
                        if (n == 0) {
                            af_lv_appItem.setVisibility(View.GONE);
                            af_ll_none.setVisibility(View.VISIBLE);
                        } else {
                            af_lv_appItem.setVisibility(View.VISIBLE);
                            af_ll_none.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        //OK2按钮
        dul2_ll_ok2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                flag = 1;
                // Saving applies only while the limit box is ticked. Otherwise only the double-tap
                // guard and flag = 1 take effect.
                if (dus2_cb_limit.isChecked()) {
                    String o1 = null, o2 = null, o3 = null, o4 = null, o5 = null, o6 = null, o7 = null;
                    // This turns each day's working state into the value to store. Mode 0 stores
                    // the duration unless it is "00:00", which stores null. Mode 1 stores the
                    // joined periods only when at least one contains "~"; otherwise the day drops
                    // back to mode 0 with a null value. Mode 2 (a day never touched) is stored as
                    // mode 0 with null, so no 2 ever reaches the stored mode string.
                    if (sel1[0] == 0) {
                        if (!sTime1[0].equals("00:00")) {
                            o1 = sTime1[0];
                        }
                    } else if (sel1[0] == 1) {
                        if (litsToString(limitTime1).indexOf("~") >= 0) {
                            o1 = litsToString(limitTime1);
                        } else
                            sel1[0] = 0;
                    } else
                        sel1[0] = 0;
                    if (sel2[0] == 0) {
                        if (!sTime2[0].equals("00:00")) {
                            o2 = sTime2[0];
                        }
                    } else if (sel2[0] == 1) {
                        if (litsToString(limitTime2).indexOf("~") >= 0) {
                            o2 = litsToString(limitTime2);
                        } else
                            sel2[0] = 0;
                    } else
                        sel2[0] = 0;
                    if (sel3[0] == 0) {
                        if (!sTime3[0].equals("00:00")) {
                            o3 = sTime3[0];
                        }
                    } else if (sel3[0] == 1) {
                        if (litsToString(limitTime3).indexOf("~") >= 0) {
                            o3 = litsToString(limitTime3);
                        } else
                            sel3[0] = 0;
                    } else
                        sel3[0] = 0;
                    if (sel4[0] == 0) {
                        if (!sTime4[0].equals("00:00")) {
                            o4 = sTime4[0];
                        }
                    } else if (sel4[0] == 1) {
                        if (litsToString(limitTime4).indexOf("~") >= 0) {
                            o4 = litsToString(limitTime4);
                        } else
                            sel4[0] = 0;
                    } else
                        sel4[0] = 0;
                    if (sel5[0] == 0) {
                        if (!sTime5[0].equals("00:00")) {
                            o5 = sTime5[0];
                        }
                    } else if (sel5[0] == 1) {
                        if (litsToString(limitTime5).indexOf("~") >= 0) {
                            o5 = litsToString(limitTime5);
                        } else
                            sel5[0] = 0;
                    } else
                        sel5[0] = 0;
                    if (sel6[0] == 0) {
                        if (!sTime6[0].equals("00:00")) {
                            o6 = sTime6[0];
                        }
                    } else if (sel6[0] == 1) {
                        if (litsToString(limitTime6).indexOf("~") >= 0) {
                            o6 = litsToString(limitTime6);
                        } else
                            sel6[0] = 0;
                    } else
                        sel6[0] = 0;
                    if (sel7[0] == 0) {
                        if (!sTime7[0].equals("00:00")) {
                            o7 = sTime7[0];
                        }
                    } else if (sel7[0] == 1) {
                        if (litsToString(limitTime7).indexOf("~") >= 0) {
                            o7 = litsToString(limitTime7);
                        } else
                            sel7[0] = 0;
                    } else
                        sel7[0] = 0;
                    //缓存取出的包名列表
                    new FileCacheUtil();
                    String cacheFree = FileCacheUtil.getCache(FreeActivity.this, sqlChildId + "appNameFree.txt");
                    String cacheLimit = FileCacheUtil.getCache(FreeActivity.this, sqlChildId + "appNameLimit.txt");
                    String cacheBan = FileCacheUtil.getCache(FreeActivity.this, sqlChildId + "appNameBan.txt");
                    //将包名放进新的list
                    List<String> newList0 = new ArrayList<>();
                    List<String> newList1 = new ArrayList<>();
                    List<String> newList2 = new ArrayList<>();
                    // Each category name file holds "=-="-joined entries, and the literal text
                    // "null" marks an empty list. Example: "12.txt=-=15.txt" yields the two
                    // entries "12.txt" and "15.txt".
                    if (cacheFree.equals("null")) {
                        newList0.clear();
                    } else {
                        String[] si = cacheFree.split("=-=");
                        for (int i = 0; i < si.length; i++) {
                            newList0.add(si[i]);
                        }
                    }
                    if (cacheLimit.equals("null")) {
                        newList1.clear();
                    } else {
                        String[] si = cacheLimit.split("=-=");
                        for (int i = 0; i < si.length; i++) {
                            newList1.add(si[i]);
                        }
                    }
                    if (cacheBan.equals("null")) {
                        newList2.clear();
                    } else {
                        String[] si = cacheBan.split("=-=");
                        for (int i = 0; i < si.length; i++) {
                            newList2.add(si[i]);
                        }
                    }
                    //更改数据包名以及限时mode
                    for (SuperVision supervision : checkDataS) {
                        // The seven-field mode string follows day order one to seven. Day seven is
                        // the one the weekday switches match to 星期日. After the checks above, every
                        // field is 0 or 1 and never 2. Example: a duration on day one, periods on
                        // day two and nothing else gives "0,1,0,0,0,0,0", with o1 such as "01:30",
                        // o2 the joined periods, and o3 to o7 null.
                        updLimitByAppPack(sqlChildId, sel1[0] + "," + sel2[0] + "," + sel3[0] + "," + sel4[0] + "," + sel5[0] + "," + sel6[0] + "," + sel7[0], o1, o2, o3, o4, o5, o6, o7, "限时", supervision.getAppPack());
                        //对象的信息同步
                        supervision.setAppState("限时");
                        supervision.setLimitMode(sel1[0] + "," + sel2[0] + "," + sel3[0] + "," + sel4[0] + "," + sel5[0] + "," + sel6[0] + "," + sel7[0]);
                        supervision.setDayOne(o1);
                        supervision.setDayTwo(o2);
                        supervision.setDayThree(o3);
                        supervision.setDayFour(o4);
                        supervision.setDayFive(o5);
                        supervision.setDaySix(o6);
                        supervision.setDaySeven(o7);
                        // Each app's cached record is its toString() stored as id + ".txt". It is
                        // rewritten after the setters above, so the file carries the new state and
                        // day values.
                        FileCacheUtil.setCache(supervision.toString(), FreeActivity.this, supervision.getId() + ".txt", 0);
                        // nowView is the category the selected apps were taken from. Only free (1)
                        // and ban (3) sources move lists, name files and counters. Apps already in
                        // the limit list keep their place and only get new settings.
                        if (nowView == 1) {
                            // List.remove matches by equals, so checkDataS must hold the same
                            // objects (or equal ones) as the category lists. If nothing matches,
                            // the counters below still move while the lists do not, and the later
                            // size check sees a mismatch.
                            allTypeAppFree.remove(supervision);
                            allTypeAppLimit.add(supervision);
                            // Name-list entries are per-app cache file names, the id plus ".txt".
                            // Adding and removing must use exactly this form, or the entry is not
                            // found and stays in the old file.
                            newList0.remove(supervision.getId() + ".txt");
                            newList1.add(supervision.getId() + ".txt");
                            free--;
                            limit++;
                        } else if (nowView == 3) {
                            allTypeAppBan.remove(supervision);
                            allTypeAppLimit.add(supervision);
                            newList2.remove(supervision.getId() + ".txt");
                            newList1.add(supervision.getId() + ".txt");
                            ban--;
                            limit++;
                        }
                    }
                    upDateTableById(sqlChildId, "supervision_1", 1, 2);
                    if (nowView == 1) {
                        if (newList0.size() > 0) {
                            String sl = newList0.get(0);
                            for (int k = 1; k < newList0.size(); k++) {
                                sl += "=-=" + newList0.get(k);
                            }
                            FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameFree.txt", 0);
                        } else {
                            // An empty list is written as the text "null", never as an empty
                            // string. Readers test equals("null"), and an empty string would split
                            // into a single empty entry.
                            FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameFree.txt", 0);
                        }
                        if (newList1.size() > 0) {
                            String sl = newList1.get(0);
                            for (int k = 1; k < newList1.size(); k++) {
                                sl += "=-=" + newList1.get(k);
                            }
                            FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameLimit.txt", 0);
                        } else {
                            FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameLimit.txt", 0);
                        }
                    } else if (nowView == 3) {
                        if (newList2.size() > 0) {
                            String sl = newList2.get(0);
                            for (int k = 1; k < newList2.size(); k++) {
                                sl += "=-=" + newList2.get(k);
                            }
                            FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameBan.txt", 0);
                        } else {
                            FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameBan.txt", 0);
                        }
                        if (newList1.size() > 0) {
                            String sl = newList1.get(0);
                            for (int k = 1; k < newList1.size(); k++) {
                                sl += "=-=" + newList1.get(k);
                            }
                            FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameLimit.txt", 0);
                        } else {
                            FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameLimit.txt", 0);
                        }
                    }
                    // This arms the discard prompt that Cancel and the back key show while the
                    // limit box is ticked.
                    isUpdate = true;
                    af_tv_freeNumber.setText("(" + free + ")");
                    af_tv_banNumber.setText("(" + ban + ")");
                    af_tv_limitNumber.setText("(" + limit + ")");
                    // The counters go to the parentID + "data" preferences under keys prefixed
                    // with sqlChildId; child 7, for example, uses "7free", "7ban" and "7limit".
                    // commit() writes synchronously, so the values are stored before the list is
                    // redisplayed.
                    SharedPreferences.Editor editor = sp3.edit();
                    editor.putInt(sqlChildId + "free", free);
                    editor.putInt(sqlChildId + "ban", ban);
                    editor.putInt(sqlChildId + "limit", limit);
                    editor.commit();
                    af_tv_selNumber.setText("(0)");
                    checkAll = false;

                    btnNoList();
                    af_cb_selAll.setChecked(false);
                    // This must come after the moves above, which branch on the old nowView. From
                    // here on, the selection's category is the one the dialog was opened for.
                    nowView = nowView2;
                    int size1 = 0, size2 = 0;
                    if (nowView2 == 1) {
                        size1 = allTypeAppFree.size();
                        size2 = free;
                    } else if (nowView2 == 2) {
                        size1 = allTypeAppLimit.size();
                        size2 = limit;
                    } else if (nowView2 == 3) {
                        size1 = allTypeAppBan.size();
                        size2 = ban;
                    }
                    // If the in-memory list length and the counter for the shown category
                    // disagree, the list is refetched before it is redisplayed. Otherwise it is
                    // shown right away from memory.
                    if (size1 != size2) {
                        // The flags are cleared before the loads start, so a completion left over
                        // from an earlier load cannot end this wait early.
                        isLoad2 = 0;
                        loadSec = 0;
                        selAllByChildId2(sqlChildId);
                        if (nowView2 == 1) {
                            isLoad1 = 0;
                            selAllSuperVisionFree(sqlChildId, "自由%", childPhoneNum);
                        } else if (nowView2 == 2) {
                            isLoad11 = 0;
                            selAllSuperVisionLimit(sqlChildId, "限时%", childPhoneNum);
                        } else if (nowView2 == 3) {
                            isLoad111 = 0;
                            selAllSuperVisionBan(sqlChildId, "禁用%", childPhoneNum);
                        }
                        loadding1.show();
                        loadHandler = new Handler();
                        // This polls once a second. It proceeds only when the load flag of the
                        // nowView2 category and isLoad2 are both 1. loadSec counts retries: the
                        // first check runs after 1 s, and after 20 retries (about 21 s in all) it
                        // closes the loading dialog and shows the tip dialog instead.
                        loadRun = new Runnable() {
                            @Override
                            public void run() {
                                if ((nowView2 == 1 && isLoad1 == 1) || (nowView2 == 2 && isLoad11 == 1) || (nowView2 == 3 && isLoad111 == 1)) {
                                    if (isLoad2 == 1) {
                                        dialog.dismiss();
                                        checkData.clear();
                                        checkDataPack.clear();
                                        checkDataS.clear();
                                        af_tv_selNumber.setText("(0)");
                                        flag = 1;
                                        List<SuperVision> list = new ArrayList<>();
                                        int n = 0;
                                        if (nowView2 == 1) {
                                            list = allTypeAppFree;
                                            n = free;
                                        } else if (nowView2 == 2) {
                                            list = allTypeAppLimit;
                                            n = limit;
                                        } else if (nowView2 == 3) {
                                            list = allTypeAppBan;
                                            n = ban;
                                        }
                                        List<SuperVision> list2 = sortSuperVision(list);
                                        appListAdapter = new AppListAdapter(list2);
                                        af_lv_appItem.setAdapter(appListAdapter);
                                        appListAdapter.notifyDataSetChanged();
                                        // Emptiness is decided by the counter n, not by the size
                                        // of the list.
                                        if (n == 0) {
                                            af_lv_appItem.setVisibility(View.GONE);
                                            af_ll_none.setVisibility(View.VISIBLE);
                                        } else {
                                            af_lv_appItem.setVisibility(View.VISIBLE);
                                            af_ll_none.setVisibility(View.GONE);
                                        }
                                        loadding1.dismiss();
                                    } else if (loadSec < 20) {
                                        loadSec++;
                                        loadHandler.postDelayed(this, 1000);
                                    } else {
                                        loadding1.dismiss();
                                        showDialogTips();
                                    }
                                } else if (loadSec < 20) {
                                    loadSec++;
                                    loadHandler.postDelayed(this, 1000);
                                } else {
                                    loadding1.dismiss();
                                    showDialogTips();
                                }
                            }
                        };
                        loadHandler.postDelayed(loadRun, 1000);
                    } else {
                        dialog.dismiss();
                        flag = 1;
                        checkData.clear();
                        checkDataPack.clear();
                        checkDataS.clear();
                        af_tv_selNumber.setText("(0)");
                        List<SuperVision> list = new ArrayList<>();
                        int n = 0;
                        if (nowView2 == 1) {
                            list = allTypeAppFree;
                            n = free;
                        } else if (nowView2 == 2) {
                            list = allTypeAppLimit;
                            n = limit;
                        } else if (nowView2 == 3) {
                            list = allTypeAppBan;
                            n = ban;
                        }
                        List<SuperVision> list2 = sortSuperVision(list);
                        appListAdapter = new AppListAdapter(list2);
                        af_lv_appItem.setAdapter(appListAdapter);
                        appListAdapter.notifyDataSetChanged();
                        if (n == 0) {
                            af_lv_appItem.setVisibility(View.GONE);
                            af_ll_none.setVisibility(View.VISIBLE);
                        } else {
                            af_lv_appItem.setVisibility(View.VISIBLE);
                            af_ll_none.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        View.OnClickListener useTimeOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 1;
                setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                // This loads the selected day's duration into the picker. With sTimes 0, nothing
                // changes.
                switch (sTimes[0]) {
                    case 1:
                        int h = Integer.parseInt(sTime1[0].split(":")[0]);
                        int m = Integer.parseInt(sTime1[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                        break;
                    case 2:
                        h = Integer.parseInt(sTime2[0].split(":")[0]);
                        m = Integer.parseInt(sTime2[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                        break;
                    case 3:
                        h = Integer.parseInt(sTime3[0].split(":")[0]);
                        m = Integer.parseInt(sTime3[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                        break;
                    case 4:
                        h = Integer.parseInt(sTime4[0].split(":")[0]);
                        m = Integer.parseInt(sTime4[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                        break;
                    case 5:
                        h = Integer.parseInt(sTime5[0].split(":")[0]);
                        m = Integer.parseInt(sTime5[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                        break;
                    case 6:
                        h = Integer.parseInt(sTime6[0].split(":")[0]);
                        m = Integer.parseInt(sTime6[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                        break;
                    case 7:
                        h = Integer.parseInt(sTime7[0].split(":")[0]);
                        m = Integer.parseInt(sTime7[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                        break;
                }
            }
        };
        dul2_ll_useTime.setOnClickListener(useTimeOnClick);
        // This switches to period mode for the selected day. With no day selected, no case matches
        // and the list keeps its current adapter.
        View.OnClickListener useLimitOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 0;
                setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                switch (sTimes[0]) {
                    case 1:
                        //调用自定义的adapter
                        timeListAdapter = new TimeListAdapter(limitTime1, 1);
                        break;
                    case 2:
                        timeListAdapter = new TimeListAdapter(limitTime2, 2);
                        break;
                    case 3:
                        timeListAdapter = new TimeListAdapter(limitTime3, 3);
                        break;
                    case 4:
                        timeListAdapter = new TimeListAdapter(limitTime4, 4);
                        break;
                    case 5:
                        timeListAdapter = new TimeListAdapter(limitTime5, 5);
                        break;
                    case 6:
                        timeListAdapter = new TimeListAdapter(limitTime6, 6);
                        break;
                    case 7:
                        timeListAdapter = new TimeListAdapter(limitTime7, 7);
                        break;
                }
                dul2_lv_timeLimit.setAdapter(timeListAdapter);
            }
        };
        dul2_ll_useLimit.setOnClickListener(useLimitOnClick);
        View.OnClickListener dus2_cb_limit_onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox flips its own state before onClick runs, so isChecked() true here
                // means the user has just ticked it. The tick is undone at once and only put back
                // when the confirm dialog is accepted. Without this undo, abandoning the dialog
                // would leave limit looking selected.
                if (dus2_cb_limit.isChecked()) {
                    dus2_cb_limit.setChecked(false);
                    Dialog nodialog = new Dialog(FreeActivity.this, R.style.DialogThemeOld);
                    View nodialogView = View.inflate(FreeActivity.this, R.layout.dialog_yes_no3, null);
                    nodialog.setContentView(nodialogView);
                    Window nodialogWindow = nodialog.getWindow();
                    nodialogWindow.setGravity(Gravity.CENTER);
                    nodialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    Button btn_ald_yes3 = (Button) nodialog.findViewById(R.id.btn_ald_yes3);
                    Button btn_ald_no3 = (Button) nodialog.findViewById(R.id.btn_ald_no3);
                    TextView tv_ald_one3 = (TextView) nodialog.findViewById(R.id.tv_ald_one3);
                    // These are per-child preferences. When "limitApp" is true, the prompt warns
                    // that device-limit mode will be turned off.
                    SharedPreferences sp2 = getSharedPreferences(sqlChildId + "tableUpdate", MODE_PRIVATE);
                    if (sp2.getBoolean("limitApp", false)) {
                        tv_ald_one3.setText("当前孩子设备正处于“设备限时”模式中，切换后已开启的设备限时将被强制关闭，确定要切换吗？");
                    } else {
                        tv_ald_one3.setText("确定要将选择应用设置为[限时模式]？");
                    }
                    btn_ald_yes3.setText("确定");
                    btn_ald_no3.setText("放弃");
                    nodialog.setCancelable(false);
                    btn_ald_no3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Abandon leaves the box unticked, so the category stays as it was.
                            dus2_cb_limit.setChecked(false);
                            nodialog.dismiss();
                        }
                    });
                    btn_ald_yes3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // While device-limit mode is on, confirming limit mode turns it off
                            // first.
                            if (sp2.getBoolean("limitApp", false)) {
                                upDateTableById(sqlChildId, "appLimitType", 0, 1);
                            }
                            // Apps in allTypeAppLimitFree return to free. Their state, mode
                            // "0,0,0,0,0,0,0" and all day values are reset, their entries move
                            // from the limit-free name file to the free one, and free is counted
                            // up. Only the free counter is persisted here.
                            if (allTypeAppLimitFree != null && allTypeAppLimitFree.size() > 0) {
                                //缓存取出的包名列表
                                new FileCacheUtil();
                                String cacheFree = FileCacheUtil.getCache(FreeActivity.this, sqlChildId + "appNameFree.txt");
                                String cacheLimitFree = FileCacheUtil.getCache(FreeActivity.this, sqlChildId + "appNameLimitFree.txt");
                                //将包名放进新的list
                                List<String> newList0 = new ArrayList<>();
                                List<String> newList1 = new ArrayList<>();
                                if (cacheFree.equals("null")) {
                                    newList0.clear();
                                } else {
                                    String[] si = cacheFree.split("=-=");
                                    for (int i = 0; i < si.length; i++) {
                                        newList0.add(si[i]);
                                    }
                                }
                                if (cacheLimitFree.equals("null")) {
                                    newList1.clear();
                                } else {
                                    String[] si = cacheLimitFree.split("=-=");
                                    for (int i = 0; i < si.length; i++) {
                                        newList1.add(si[i]);
                                    }
                                }
                                // Each app is updated in three places together: through
                                // updAllInfo, on the object itself, and in its own cache file.
                                for (SuperVision supervision : allTypeAppLimitFree) {
                                    //更改app在数据库中的状态
                                    updAllInfo(sqlChildId, supervision.getAppPack(), "自由");
                                    //同步自身的信息
                                    supervision.setLimitMode("0,0,0,0,0,0,0");
                                    supervision.setAppState("自由");
                                    supervision.setDayOne(null);
                                    supervision.setDayTwo(null);
                                    supervision.setDayThree(null);
                                    supervision.setDayFour(null);
                                    supervision.setDayFive(null);
                                    supervision.setDaySix(null);
                                    supervision.setDaySeven(null);
                                    FileCacheUtil.setCache(supervision.toString(), FreeActivity.this, supervision.getId() + ".txt", 0);
                                    allTypeAppFree.add(supervision);
                                    newList1.remove(supervision.getId() + ".txt");
                                    newList0.add(supervision.getId() + ".txt");
                                    free++;
                                }
                                // The list is cleared after the loop rather than during it.
                                // Removing from the list being iterated would throw
                                // ConcurrentModificationException.
                                allTypeAppLimitFree.clear();
                                upDateTableById(sqlChildId, "supervision_1", 1, 0);
                                if (newList1.size() > 0) {
                                    String sl = newList1.get(0);
                                    for (int k = 1; k < newList1.size(); k++) {
                                        sl += "=-=" + newList1.get(k);
                                    }
                                    FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameLimitFree.txt", 0);
                                } else {
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameLimitFree.txt", 0);
                                }
                                if (newList0.size() > 0) {
                                    String sl = newList0.get(0);
                                    for (int k = 1; k < newList0.size(); k++) {
                                        sl += "=-=" + newList0.get(k);
                                    }
                                    FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameFree.txt", 0);
                                } else {
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameFree.txt", 0);
                                }
                                // The free counter is written under the same parentID + "data"
                                // file and sqlChildId-prefixed key as elsewhere.
                                SharedPreferences sp3 = getSharedPreferences(parentID + "data", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp3.edit();
                                editor.putInt(sqlChildId + "free", free);
                                editor.commit();
                            }
                            // When limit mode starts, today is preselected and the controls begin
                            // in duration mode with the picker at 00:00.
                            flag = 0;
                            //获取日期
                            Date date = new Date();
                            String time = new SimpleDateFormat("EEEE").format(date);
                            switch (time) {
                                case "星期日":
                                    setOnCheckState(dul2_ll_seven, dul2_tv_seven);
                                    sTimes[0] = 7;
                                    break;
                                case "星期一":
                                    setOnCheckState(dul2_ll_one, dul2_tv_one);
                                    sTimes[0] = 1;
                                    break;
                                case "星期二":
                                    setOnCheckState(dul2_ll_two, dul2_tv_two);
                                    sTimes[0] = 2;
                                    break;
                                case "星期三":
                                    setOnCheckState(dul2_ll_three, dul2_tv_three);
                                    sTimes[0] = 3;
                                    break;
                                case "星期四":
                                    setOnCheckState(dul2_ll_four, dul2_tv_four);
                                    sTimes[0] = 4;
                                    break;
                                case "星期五":
                                    setOnCheckState(dul2_ll_five, dul2_tv_five);
                                    sTimes[0] = 5;
                                    break;
                                case "星期六":
                                    setOnCheckState(dul2_ll_six, dul2_tv_six);
                                    sTimes[0] = 6;
                                    break;
                            }
                            setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                            setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                            dus2_tv_limitName.setTextColor(0xFF966A30);
                            dus2_tv_freeName.setTextColor(0xFF494949);
                            dus2_tv_banName.setTextColor(0xFF494949);
                            nodialog.dismiss();
                            dus2_cb_limit.setChecked(true);
                            dus2_v_limit.setVisibility(View.GONE);
                            dus2_cb_free.setChecked(false);
                            dus2_cb_ban.setChecked(false);
                            dus2_ll_setLimit.setVisibility(View.VISIBLE);
                            // The picker is reinitialised and set to zero, so no earlier value
                            // shows for the new limit setup.
                            aul2_pv_useTime.initView();
                            aul2_pv_useTime.setHour(0);
                            aul2_pv_useTime.setMinute(0);
                            dus2_ll_return.setVisibility(View.GONE);
                            dul2_ll_ok2.setVisibility(View.GONE);
                            dul2_ll_ok.setVisibility(View.VISIBLE);
                            dus2_ll_cancel.setVisibility(View.VISIBLE);
                            // Nothing has been saved yet in this limit session, so Cancel and back
                            // skip the discard prompt.
                            isUpdate = false;
                        }
                    });
                    nodialog.show();
                } else {
                    // Tapping the already ticked box unticked it. It is ticked again, so the
                    // current category cannot be cleared by tapping.
                    dus2_cb_limit.setChecked(true);
                    dus2_v_limit.setVisibility(View.VISIBLE);
                }
            }
        };
        dus2_cb_limit.setOnClickListener(dus2_cb_limit_onClick);
        View.OnClickListener dus2_cb_free_onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticking free is undone until the confirm dialog is accepted, for the same reason
                // as the limit box.
                if (dus2_cb_free.isChecked()) {
                    dus2_cb_free.setChecked(false);
                    Dialog nodialog = new Dialog(FreeActivity.this, R.style.DialogThemeOld);
                    View nodialogView = View.inflate(FreeActivity.this, R.layout.dialog_yes_no3, null);
                    nodialog.setContentView(nodialogView);
                    Window nodialogWindow = nodialog.getWindow();
                    nodialogWindow.setGravity(Gravity.CENTER);
                    nodialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    Button btn_ald_yes3 = (Button) nodialog.findViewById(R.id.btn_ald_yes3);
                    Button btn_ald_no3 = (Button) nodialog.findViewById(R.id.btn_ald_no3);
                    TextView tv_ald_one3 = (TextView) nodialog.findViewById(R.id.tv_ald_one3);
                    tv_ald_one3.setText("确定要将选择应用设置为[自由使用]？");
                    btn_ald_yes3.setText("确定");
                    btn_ald_no3.setText("放弃");
                    nodialog.setCancelable(false);
                    btn_ald_no3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dus2_cb_free.setChecked(false);
                            nodialog.dismiss();
                        }
                    });
                    btn_ald_yes3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            flag = 1;
                            dus2_tv_freeName.setTextColor(0xFF966A30);
                            dus2_tv_limitName.setTextColor(0xFF494949);
                            dus2_tv_banName.setTextColor(0xFF494949);
                            dus2_cb_free.setChecked(true);
                            nodialog.dismiss();
                            dus2_v_limit.setVisibility(View.VISIBLE);
                            dus2_cb_limit.setChecked(false);
                            dus2_cb_ban.setChecked(false);
                            dus2_ll_setLimit.setVisibility(View.GONE);
                            dul2_ll_ok.setVisibility(View.GONE);
                            dul2_ll_ok2.setVisibility(View.GONE);
                            dus2_ll_cancel.setVisibility(View.GONE);
                            dus2_ll_return.setVisibility(View.VISIBLE);
                            //缓存取出的包名列表
                            new FileCacheUtil();
                            String cacheFree = FileCacheUtil.getCache(FreeActivity.this, sqlChildId + "appNameFree.txt");
                            String cacheLimit = FileCacheUtil.getCache(FreeActivity.this, sqlChildId + "appNameLimit.txt");
                            String cacheBan = FileCacheUtil.getCache(FreeActivity.this, sqlChildId + "appNameBan.txt");
                            //将包名放进新的list
                            List<String> newList0 = new ArrayList<>();
                            List<String> newList1 = new ArrayList<>();
                            List<String> newList2 = new ArrayList<>();
                            if (cacheFree.equals("null")) {
                                newList0.clear();
                            } else {
                                String[] si = cacheFree.split("=-=");
                                for (int i = 0; i < si.length; i++) {
                                    newList0.add(si[i]);
                                }
                            }
                            if (cacheLimit.equals("null")) {
                                newList1.clear();
                            } else {
                                String[] si = cacheLimit.split("=-=");
                                for (int i = 0; i < si.length; i++) {
                                    newList1.add(si[i]);
                                }
                            }
                            if (cacheBan.equals("null")) {
                                newList2.clear();
                            } else {
                                String[] si = cacheBan.split("=-=");
                                for (int i = 0; i < si.length; i++) {
                                    newList2.add(si[i]);
                                }
                            }
                            // Every selected app becomes free, with mode "0,0,0,0,0,0,0" and null
                            // day values. updAllInfo, the object and its cache file are updated
                            // together.
                            for (SuperVision supervision : checkDataS) {
                                updAllInfo(sqlChildId, supervision.getAppPack(), "自由");
                                supervision.setLimitMode("0,0,0,0,0,0,0");
                                supervision.setAppState("自由");
                                supervision.setDayOne(null);
                                supervision.setDayTwo(null);
                                supervision.setDayThree(null);
                                supervision.setDayFour(null);
                                supervision.setDayFive(null);
                                supervision.setDaySix(null);
                                supervision.setDaySeven(null);
                                FileCacheUtil.setCache(supervision.toString(), FreeActivity.this, supervision.getId() + ".txt", 0);
                                // Only limit (2) and ban (3) sources move lists, name files and
                                // counters. Apps already in the free list keep their place.
                                if (nowView == 2) {
                                    allTypeAppLimit.remove(supervision);
                                    allTypeAppFree.add(supervision);
                                    newList1.remove(supervision.getId() + ".txt");
                                    newList0.add(supervision.getId() + ".txt");
                                    limit--;
                                    free++;
                                } else if (nowView == 3) {
                                    allTypeAppBan.remove(supervision);
                                    allTypeAppFree.add(supervision);
                                    newList2.remove(supervision.getId() + ".txt");
                                    newList0.add(supervision.getId() + ".txt");
                                    ban--;
                                    free++;
                                }
                            }
                            upDateTableById(sqlChildId, "supervision_1", 1, 2);
                            if (nowView == 2) {
                                if (newList1.size() > 0) {
                                    String sl = newList1.get(0);
                                    for (int k = 1; k < newList1.size(); k++) {
                                        sl += "=-=" + newList1.get(k);
                                    }
                                    FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameLimit.txt", 0);
                                } else {
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameLimit.txt", 0);
                                }
                                if (newList0.size() > 0) {
                                    String sl = newList0.get(0);
                                    for (int k = 1; k < newList0.size(); k++) {
                                        sl += "=-=" + newList0.get(k);
                                    }
                                    FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameFree.txt", 0);
                                } else {
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameFree.txt", 0);
                                }
                            } else if (nowView == 3) {
                                if (newList2.size() > 0) {
                                    String sl = newList2.get(0);
                                    for (int k = 1; k < newList2.size(); k++) {
                                        sl += "=-=" + newList2.get(k);
                                    }
                                    FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameBan.txt", 0);
                                } else {
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameBan.txt", 0);
                                }
                                if (newList0.size() > 0) {
                                    String sl = newList0.get(0);
                                    for (int k = 1; k < newList0.size(); k++) {
                                        sl += "=-=" + newList0.get(k);
                                    }
                                    FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameFree.txt", 0);
                                } else {
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameFree.txt", 0);
                                }
                            }
                            af_tv_freeNumber.setText("(" + free + ")");
                            af_tv_banNumber.setText("(" + ban + ")");
                            af_tv_limitNumber.setText("(" + limit + ")");
                            SharedPreferences.Editor editor = sp3.edit();
                            editor.putInt(sqlChildId + "free", free);
                            editor.putInt(sqlChildId + "ban", ban);
                            editor.putInt(sqlChildId + "limit", limit);
                            editor.commit();
                            af_tv_selNumber.setText("(0)");
                            btnNoList();
                            af_cb_selAll.setChecked(false);
                            int size1 = 0, size2 = 0;
                            if (nowView2 == 1) {
                                size1 = allTypeAppFree.size();
                                size2 = free;
                            } else if (nowView2 == 2) {
                                size1 = allTypeAppLimit.size();
                                size2 = limit;
                            } else if (nowView2 == 3) {
                                size1 = allTypeAppBan.size();
                                size2 = ban;
                            }
                            if (size1 != size2) {
                                isLoad2 = 0;
                                loadSec = 0;
                                selAllByChildId2(sqlChildId);
                                if (nowView2 == 1) {
                                    isLoad1 = 0;
                                    selAllSuperVisionFree(sqlChildId, "自由%", childPhoneNum);
                                } else if (nowView2 == 2) {
                                    isLoad11 = 0;
                                    selAllSuperVisionLimit(sqlChildId, "限时%", childPhoneNum);
                                } else if (nowView2 == 3) {
                                    isLoad111 = 0;
                                    selAllSuperVisionBan(sqlChildId, "禁用%", childPhoneNum);
                                }
                                loadding1.show();
                                loadHandler = new Handler();
                                loadRun = new Runnable() {
                                    @Override
                                    public void run() {
                                        if ((nowView2 == 1 && isLoad1 == 1) || (nowView2 == 2 && isLoad11 == 1) || (nowView2 == 3 && isLoad111 == 1)) {
                                            if (isLoad2 == 1) {
                                                dialog.dismiss();
                                                nowView = nowView2;
                                                checkData.clear();
                                                checkDataPack.clear();
                                                checkDataS.clear();
                                                af_tv_selNumber.setText("(0)");
                                                List<SuperVision> list = new ArrayList<>();
                                                int n = 0;
                                                if (nowView2 == 1) {
                                                    list = allTypeAppFree;
                                                    n = free;
                                                } else if (nowView2 == 2) {
                                                    list = allTypeAppLimit;
                                                    n = limit;
                                                } else if (nowView2 == 3) {
                                                    list = allTypeAppBan;
                                                    n = ban;
                                                }
                                                List<SuperVision> list2 = sortSuperVision(list);
                                                appListAdapter = new AppListAdapter(list2);
                                                af_lv_appItem.setAdapter(appListAdapter);
                                                appListAdapter.notifyDataSetChanged();
                                                if (n == 0) {
                                                    af_lv_appItem.setVisibility(View.GONE);
                                                    af_ll_none.setVisibility(View.VISIBLE);
                                                } else {
                                                    af_lv_appItem.setVisibility(View.VISIBLE);
                                                    af_ll_none.setVisibility(View.GONE);
                                                }
                                                loadding1.dismiss();
                                            } else if (loadSec < 20) {
                                                loadSec++;
                                                loadHandler.postDelayed(this, 1000);
                                            } else {
                                                loadding1.dismiss();
                                                showDialogTips();
                                            }
                                        } else if (loadSec < 20) {
                                            loadSec++;
                                            loadHandler.postDelayed(this, 1000);
                                        } else {
                                            loadding1.dismiss();
                                            showDialogTips();
                                        }
                                    }
                                };
                                loadHandler.postDelayed(loadRun, 1000);
                            } else {
                                dialog.dismiss();
                                checkData.clear();
                                checkDataPack.clear();
                                checkDataS.clear();
                                af_tv_selNumber.setText("(0)");
                                List<SuperVision> list = new ArrayList<>();
                                int n = 0;
                                if (nowView2 == 1) {
                                    list = allTypeAppFree;
                                    n = free;
                                } else if (nowView2 == 2) {
                                    list = allTypeAppLimit;
                                    n = limit;
                                } else if (nowView2 == 3) {
                                    list = allTypeAppBan;
                                    n = ban;
                                }
                                List<SuperVision> list2 = sortSuperVision(list);
                                appListAdapter = new AppListAdapter(list2);
                                af_lv_appItem.setAdapter(appListAdapter);
                                appListAdapter.notifyDataSetChanged();
                                if (n == 0) {
                                    af_lv_appItem.setVisibility(View.GONE);
                                    af_ll_none.setVisibility(View.VISIBLE);
                                } else {
                                    af_lv_appItem.setVisibility(View.VISIBLE);
                                    af_ll_none.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                    nodialog.show();
                } else {
                    // Tapping the ticked free box is undone, so the box stays ticked.
                    dus2_cb_free.setChecked(true);
                    dus2_v_limit.setVisibility(View.VISIBLE);
                }
            }
        };
        dus2_cb_free.setOnClickListener(dus2_cb_free_onClick);
        dus2_cb_ban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticking ban is undone until the confirm dialog is accepted.
                if (dus2_cb_ban.isChecked()) {
                    dus2_cb_ban.setChecked(false);
                    Dialog nodialog = new Dialog(FreeActivity.this, R.style.DialogThemeOld);
                    View nodialogView = View.inflate(FreeActivity.this, R.layout.dialog_yes_no3, null);
                    nodialog.setContentView(nodialogView);
                    Window nodialogWindow = nodialog.getWindow();
                    nodialogWindow.setGravity(Gravity.CENTER);
                    nodialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    Button btn_ald_yes3 = (Button) nodialog.findViewById(R.id.btn_ald_yes3);
                    Button btn_ald_no3 = (Button) nodialog.findViewById(R.id.btn_ald_no3);
                    TextView tv_ald_one3 = (TextView) nodialog.findViewById(R.id.tv_ald_one3);
                    tv_ald_one3.setText("确定要将选择应用设置为[禁用]？");
                    btn_ald_yes3.setText("确定");
                    btn_ald_no3.setText("放弃");
                    nodialog.setCancelable(false);
                    btn_ald_no3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dus2_cb_ban.setChecked(false);
                            nodialog.dismiss();
                        }
                    });
                    btn_ald_yes3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            flag = 1;
                            dus2_tv_banName.setTextColor(0xFF966A30);
                            dus2_tv_freeName.setTextColor(0xFF494949);
                            dus2_tv_limitName.setTextColor(0xFF494949);
                            dus2_cb_ban.setChecked(true);
                            dus2_v_limit.setVisibility(View.VISIBLE);
                            dus2_cb_free.setChecked(false);
                            dus2_cb_limit.setChecked(false);
                            dus2_ll_setLimit.setVisibility(View.GONE);
                            nodialog.dismiss();
                            dul2_ll_ok.setVisibility(View.GONE);
                            dul2_ll_ok2.setVisibility(View.GONE);
                            dus2_ll_cancel.setVisibility(View.GONE);
                            dus2_ll_return.setVisibility(View.VISIBLE);
                            //缓存取出的包名列表
                            new FileCacheUtil();
                            String cacheFree = FileCacheUtil.getCache(FreeActivity.this, sqlChildId + "appNameFree.txt");
                            String cacheLimit = FileCacheUtil.getCache(FreeActivity.this, sqlChildId + "appNameLimit.txt");
                            String cacheBan = FileCacheUtil.getCache(FreeActivity.this, sqlChildId + "appNameBan.txt");
                            //将包名放进新的list
                            List<String> newList0 = new ArrayList<>();
                            List<String> newList1 = new ArrayList<>();
                            List<String> newList2 = new ArrayList<>();
                            if (cacheFree.equals("null")) {
                                newList0.clear();
                            } else {
                                String[] si = cacheFree.split("=-=");
                                for (int i = 0; i < si.length; i++) {
                                    newList0.add(si[i]);
                                }
                            }
                            if (cacheLimit.equals("null")) {
                                newList1.clear();
                            } else {
                                String[] si = cacheLimit.split("=-=");
                                for (int i = 0; i < si.length; i++) {
                                    newList1.add(si[i]);
                                }
                            }
                            if (cacheBan.equals("null")) {
                                newList2.clear();
                            } else {
                                String[] si = cacheBan.split("=-=");
                                for (int i = 0; i < si.length; i++) {
                                    newList2.add(si[i]);
                                }
                            }
                            // Every selected app becomes banned, with mode "0,0,0,0,0,0,0" and
                            // null day values.
                            for (SuperVision supervision : checkDataS) {
                                updAllInfo(sqlChildId, supervision.getAppPack(), "禁用");
                                supervision.setLimitMode("0,0,0,0,0,0,0");
                                supervision.setAppState("禁用");
                                supervision.setDayOne(null);
                                supervision.setDayTwo(null);
                                supervision.setDayThree(null);
                                supervision.setDayFour(null);
                                supervision.setDayFive(null);
                                supervision.setDaySix(null);
                                supervision.setDaySeven(null);
                                FileCacheUtil.setCache(supervision.toString(), FreeActivity.this, supervision.getId() + ".txt", 0);
                                // Only free (1) and limit (2) sources move lists, name files and
                                // counters. Apps already banned keep their place.
                                if (nowView == 1) {
                                    allTypeAppFree.remove(supervision);
                                    allTypeAppBan.add(supervision);
                                    newList0.remove(supervision.getId() + ".txt");
                                    newList2.add(supervision.getId() + ".txt");
                                    free--;
                                    ban++;
                                } else if (nowView == 2) {
                                    allTypeAppLimit.remove(supervision);
                                    allTypeAppBan.add(supervision);
                                    newList1.remove(supervision.getId() + ".txt");
                                    newList2.add(supervision.getId() + ".txt");
                                    limit--;
                                    ban++;
                                }
                            }
                            upDateTableById(sqlChildId, "supervision_1", 1, 2);
                            if (nowView == 1) {
                                if (newList0.size() > 0) {
                                    String sl = newList0.get(0);
                                    for (int k = 1; k < newList0.size(); k++) {
                                        sl += "=-=" + newList0.get(k);
                                    }
                                    FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameFree.txt", 0);
                                } else {
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameFree.txt", 0);
                                }
                                if (newList2.size() > 0) {
                                    String sl = newList2.get(0);
                                    for (int k = 1; k < newList2.size(); k++) {
                                        sl += "=-=" + newList2.get(k);
                                    }
                                    FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameBan.txt", 0);
                                } else {
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameBan.txt", 0);
                                }
                            } else if (nowView == 2) {
                                if (newList1.size() > 0) {
                                    String sl = newList1.get(0);
                                    for (int k = 1; k < newList1.size(); k++) {
                                        sl += "=-=" + newList1.get(k);
                                    }
                                    FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameLimit.txt", 0);
                                } else {
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameLimit.txt", 0);
                                }
                                if (newList2.size() > 0) {
                                    String sl = newList2.get(0);
                                    for (int k = 1; k < newList2.size(); k++) {
                                        sl += "=-=" + newList2.get(k);
                                    }
                                    FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameBan.txt", 0);
                                } else {
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameBan.txt", 0);
                                }
                            }
                            af_tv_freeNumber.setText("(" + free + ")");
                            af_tv_banNumber.setText("(" + ban + ")");
                            af_tv_limitNumber.setText("(" + limit + ")");
                            SharedPreferences.Editor editor = sp3.edit();
                            editor.putInt(sqlChildId + "free", free);
                            editor.putInt(sqlChildId + "ban", ban);
                            editor.putInt(sqlChildId + "limit", limit);
                            editor.commit();
                            af_tv_selNumber.setText("(0)");
                            btnNoList();
                            af_cb_selAll.setChecked(false);
                            int size1 = 0, size2 = 0;
                            if (nowView2 == 1) {
                                size1 = allTypeAppFree.size();
                                size2 = free;
                            } else if (nowView2 == 2) {
                                size1 = allTypeAppLimit.size();
                                size2 = limit;
                            } else if (nowView2 == 3) {
                                size1 = allTypeAppBan.size();
                                size2 = ban;
                            }
                            if (size1 != size2) {
                                isLoad2 = 0;
                                loadSec = 0;
                                selAllByChildId2(sqlChildId);
                                if (nowView2 == 1) {
                                    isLoad1 = 0;
                                    selAllSuperVisionFree(sqlChildId, "自由%", childPhoneNum);
                                } else if (nowView2 == 2) {
                                    isLoad11 = 0;
                                    selAllSuperVisionLimit(sqlChildId, "限时%", childPhoneNum);
                                } else if (nowView2 == 3) {
                                    isLoad111 = 0;
                                    selAllSuperVisionBan(sqlChildId, "禁用%", childPhoneNum);
                                }
                                loadding1.show();
                                loadHandler = new Handler();
                                loadRun = new Runnable() {
                                    @Override
                                    public void run() {
                                        if ((nowView2 == 1 && isLoad1 == 1) || (nowView2 == 2 && isLoad11 == 1) || (nowView2 == 3 && isLoad111 == 1)) {
                                            if (isLoad2 == 1) {
                                                dialog.dismiss();
                                                nowView = nowView2;
                                                checkData.clear();
                                                checkDataPack.clear();
                                                checkDataS.clear();
                                                af_tv_selNumber.setText("(0)");
                                                List<SuperVision> list = new ArrayList<>();
                                                int n = 0;
                                                if (nowView2 == 1) {
                                                    list = allTypeAppFree;
                                                    n = free;
                                                } else if (nowView2 == 2) {
                                                    list = allTypeAppLimit;
                                                    n = limit;
                                                } else if (nowView2 == 3) {
                                                    list = allTypeAppBan;
                                                    n = ban;
                                                }
                                                List<SuperVision> list2 = sortSuperVision(list);
                                                appListAdapter = new AppListAdapter(list2);
                                                af_lv_appItem.setAdapter(appListAdapter);
                                                appListAdapter.notifyDataSetChanged();
                                                if (n == 0) {
                                                    af_lv_appItem.setVisibility(View.GONE);
                                                    af_ll_none.setVisibility(View.VISIBLE);
                                                } else {
                                                    af_lv_appItem.setVisibility(View.VISIBLE);
                                                    af_ll_none.setVisibility(View.GONE);
                                                }
                                                loadding1.dismiss();
                                            } else if (loadSec < 20) {
                                                loadSec++;
                                                loadHandler.postDelayed(this, 1000);
                                            } else {
                                                loadding1.dismiss();
                                                showDialogTips();
                                            }
                                        } else if (loadSec < 20) {
                                            loadSec++;
                                            loadHandler.postDelayed(this, 1000);
                                        } else {
                                            loadding1.dismiss();
                                            showDialogTips();
                                        }
                                    }
                                };
                                loadHandler.postDelayed(loadRun, 1000);
                            } else {
                                dialog.dismiss();
                                checkData.clear();
                                checkDataPack.clear();
                                checkDataS.clear();
                                af_tv_selNumber.setText("(0)");
                                List<SuperVision> list = new ArrayList<>();
                                int n = 0;
                                if (nowView2 == 1) {
                                    list = allTypeAppFree;
                                    n = free;
                                } else if (nowView2 == 2) {
                                    list = allTypeAppLimit;
                                    n = limit;
                                } else if (nowView2 == 3) {
                                    list = allTypeAppBan;
                                    n = ban;
                                }
                                List<SuperVision> list2 = sortSuperVision(list);
                                appListAdapter = new AppListAdapter(list2);
                                af_lv_appItem.setAdapter(appListAdapter);
                                appListAdapter.notifyDataSetChanged();
                                if (n == 0) {
                                    af_lv_appItem.setVisibility(View.GONE);
                                    af_ll_none.setVisibility(View.VISIBLE);
                                } else {
                                    af_lv_appItem.setVisibility(View.VISIBLE);
                                    af_ll_none.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                    nodialog.show();
                } else {
                    // Tapping the ticked ban box is undone, so the box stays ticked.
                    dus2_cb_ban.setChecked(true);
                    dus2_v_limit.setVisibility(View.VISIBLE);
                }
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Key events arrive as DOWN and then UP. Acting only on DOWN keeps one back press
                // from running this twice.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (dus2_cb_limit.isChecked() && isUpdate) {
                        Dialog dialog3 = new Dialog(FreeActivity.this, R.style.DialogThemeOld);
                        View v3 = View.inflate(FreeActivity.this, R.layout.dialog_yes_no3, null);
                        dialog3.setContentView(v3);
                        Window dialogWindow3 = dialog3.getWindow();
                        dialogWindow3.setGravity(Gravity.CENTER);
                        dialogWindow3.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        Button btn_ald_yes3 = (Button) dialog3.findViewById(R.id.btn_ald_yes3);
                        Button btn_ald_no3 = (Button) dialog3.findViewById(R.id.btn_ald_no3);
                        TextView tv_ald_one3 = (TextView) dialog3.findViewById(R.id.tv_ald_one3);
                        tv_ald_one3.setText("您选择的应用限时设置数据未保存\n确定放弃？");
                        btn_ald_yes3.setText("确定");
                        dialog3.setCancelable(false);
                        btn_ald_no3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog3.dismiss();
                            }
                        });
                        btn_ald_yes3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog3.dismiss();
                                btnNoList();
                                af_cb_selAll.setChecked(false);
                                af_tv_selNumber.setText("(0)");
                                int size1 = 0, size2 = 0;
                                if (nowView2 == 1) {
                                    size1 = allTypeAppFree.size();
                                    size2 = free;
                                } else if (nowView2 == 2) {
                                    size1 = allTypeAppLimit.size();
                                    size2 = limit;
                                } else if (nowView2 == 3) {
                                    size1 = allTypeAppBan.size();
                                    size2 = ban;
                                }
                                if (size1 != size2) {
                                    isLoad2 = 0;
                                    loadSec = 0;
                                    selAllByChildId2(sqlChildId);
                                    if (nowView2 == 1) {
                                        isLoad1 = 0;
                                        selAllSuperVisionFree(sqlChildId, "自由%", childPhoneNum);
                                    } else if (nowView2 == 2) {
                                        isLoad11 = 0;
                                        selAllSuperVisionLimit(sqlChildId, "限时%", childPhoneNum);
                                    } else if (nowView2 == 3) {
                                        isLoad111 = 0;
                                        selAllSuperVisionBan(sqlChildId, "禁用%", childPhoneNum);
                                    }
                                    loadding1.show();
                                    loadHandler = new Handler();
                                    loadRun = new Runnable() {
                                        @Override
                                        public void run() {
                                            if ((nowView2 == 1 && isLoad1 == 1) || (nowView2 == 2 && isLoad11 == 1) || (nowView2 == 3 && isLoad111 == 1)) {
                                                if (isLoad2 == 1) {
                                                    dialog.dismiss();
                                                    checkData.clear();
                                                    checkDataPack.clear();
                                                    checkDataS.clear();
                                                    af_tv_selNumber.setText("(0)");
                                                    flag = 1;
                                                    List<SuperVision> list = new ArrayList<>();
                                                    int n = 0;
                                                    if (nowView2 == 1) {
                                                        list = allTypeAppFree;
                                                        n = free;
                                                    } else if (nowView2 == 2) {
                                                        list = allTypeAppLimit;
                                                        n = limit;
                                                    } else if (nowView2 == 3) {
                                                        list = allTypeAppBan;
                                                        n = ban;
                                                    }
                                                    List<SuperVision> list2 = sortSuperVision(list);
                                                    appListAdapter = new AppListAdapter(list2);
                                                    af_lv_appItem.setAdapter(appListAdapter);
                                                    appListAdapter.notifyDataSetChanged();
                                                    if (n == 0) {
                                                        af_lv_appItem.setVisibility(View.GONE);
                                                        af_ll_none.setVisibility(View.VISIBLE);
                                                    } else {
                                                        af_lv_appItem.setVisibility(View.VISIBLE);
                                                        af_ll_none.setVisibility(View.GONE);
                                                    }
                                                    loadding1.dismiss();
                                                } else if (loadSec < 20) {
                                                    loadSec++;
                                                    loadHandler.postDelayed(this, 1000);
                                                } else {
                                                    loadding1.dismiss();
                                                    showDialogTips();
                                                }
                                            } else if (loadSec < 20) {
                                                loadSec++;
                                                loadHandler.postDelayed(this, 1000);
                                            } else {
                                                loadding1.dismiss();
                                                showDialogTips();
                                            }
                                        }
                                    };
                                    loadHandler.postDelayed(loadRun, 1000);
                                } else {
                                    dialog.dismiss();
                                    flag = 1;
                                    checkData.clear();
                                    checkDataPack.clear();
                                    checkDataS.clear();
                                    af_tv_selNumber.setText("(0)");
                                    List<SuperVision> list = new ArrayList<>();
                                    int n = 0;
                                    if (nowView2 == 1) {
                                        list = allTypeAppFree;
                                        n = free;
                                    } else if (nowView2 == 2) {
                                        list = allTypeAppLimit;
                                        n = limit;
                                    } else if (nowView2 == 3) {
                                        list = allTypeAppBan;
                                        n = ban;
                                    }
                                    List<SuperVision> list2 = sortSuperVision(list);
                                    appListAdapter = new AppListAdapter(list2);
                                    af_lv_appItem.setAdapter(appListAdapter);
                                    appListAdapter.notifyDataSetChanged();
                                    if (n == 0) {
                                        af_lv_appItem.setVisibility(View.GONE);
                                        af_ll_none.setVisibility(View.VISIBLE);
                                    } else {
                                        af_lv_appItem.setVisibility(View.VISIBLE);
                                        af_ll_none.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                        dialog3.show();
                    } else {
                        btnNoList();
                        af_cb_selAll.setChecked(false);
                        int size1 = 0, size2 = 0;
                        if (nowView2 == 1) {
                            size1 = allTypeAppFree.size();
                            size2 = free;
                        } else if (nowView2 == 2) {
                            size1 = allTypeAppLimit.size();
                            size2 = limit;
                        } else if (nowView2 == 3) {
                            size1 = allTypeAppBan.size();
                            size2 = ban;
                        }
                        if (size1 != size2) {
                            isLoad2 = 0;
                            loadSec = 0;
                            selAllByChildId2(sqlChildId);
                            if (nowView2 == 1) {
                                isLoad1 = 0;
                                selAllSuperVisionFree(sqlChildId, "自由%", childPhoneNum);
                            } else if (nowView2 == 2) {
                                isLoad11 = 0;
                                selAllSuperVisionLimit(sqlChildId, "限时%", childPhoneNum);
                            } else if (nowView2 == 3) {
                                isLoad111 = 0;
                                selAllSuperVisionBan(sqlChildId, "禁用%", childPhoneNum);
                            }
                            loadding1.show();
                            loadHandler = new Handler();
                            loadRun = new Runnable() {
                                @Override
                                public void run() {
                                    if ((nowView2 == 1 && isLoad1 == 1) || (nowView2 == 2 && isLoad11 == 1) || (nowView2 == 3 && isLoad111 == 1)) {
                                        if (isLoad2 == 1) {
                                            dialog.dismiss();
                                            checkData.clear();
                                            checkDataPack.clear();
                                            checkDataS.clear();
                                            af_tv_selNumber.setText("(0)");
                                            flag = 1;
                                            List<SuperVision> list = new ArrayList<>();
                                            int n = 0;
                                            if (nowView2 == 1) {
                                                list = allTypeAppFree;
                                                n = free;
                                            } else if (nowView2 == 2) {
                                                list = allTypeAppLimit;
                                                n = limit;
                                            } else if (nowView2 == 3) {
                                                list = allTypeAppBan;
                                                n = ban;
                                            }
                                            List<SuperVision> list2 = sortSuperVision(list);
                                            appListAdapter = new AppListAdapter(list2);
                                            af_lv_appItem.setAdapter(appListAdapter);
                                            appListAdapter.notifyDataSetChanged();
                                            if (n == 0) {
                                                af_lv_appItem.setVisibility(View.GONE);
                                                af_ll_none.setVisibility(View.VISIBLE);
                                            } else {
                                                af_lv_appItem.setVisibility(View.VISIBLE);
                                                af_ll_none.setVisibility(View.GONE);
                                            }
                                            loadding1.dismiss();
                                        } else if (loadSec < 20) {
                                            loadSec++;
                                            loadHandler.postDelayed(this, 1000);
                                        } else {
                                            loadding1.dismiss();
                                            showDialogTips();
                                        }
                                    } else if (loadSec < 20) {
                                        loadSec++;
                                        loadHandler.postDelayed(this, 1000);
                                    } else {
                                        loadding1.dismiss();
                                        showDialogTips();
                                    }
                                }
                            };
                            loadHandler.postDelayed(loadRun, 1000);
                        } else {
                            dialog.dismiss();
                            flag = 1;
                            checkData.clear();
                            checkDataPack.clear();
                            checkDataS.clear();
                            af_tv_selNumber.setText("(0)");
                            List<SuperVision> list = new ArrayList<>();
                            int n = 0;
                            if (nowView2 == 1) {
                                list = allTypeAppFree;
                                n = free;
                            } else if (nowView2 == 2) {
                                list = allTypeAppLimit;
                                n = limit;
                            } else if (nowView2 == 3) {
                                list = allTypeAppBan;
                                n = ban;
                            }
                            List<SuperVision> list2 = sortSuperVision(list);
                            appListAdapter = new AppListAdapter(list2);
                            af_lv_appItem.setAdapter(appListAdapter);
                            appListAdapter.notifyDataSetChanged();
                            if (n == 0) {
                                af_lv_appItem.setVisibility(View.GONE);
                                af_ll_none.setVisibility(View.VISIBLE);
                            } else {
                                af_lv_appItem.setVisibility(View.VISIBLE);
                                af_ll_none.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                // This returns false, so the event is not consumed and the dialog's own back
                // handling still runs afterwards.
                return false;
            }
        });
        // The dialog is shown only after all listeners are attached, so no tap can arrive before
        // its handler exists.
        dialog.show();
    }

    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 30 running services are inspected, so a matching service beyond that count is
        // reported as not running.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30); //最多只返回30条在运行的服务信息
        // An empty result returns false before the loop.
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }


    //添加时间段的时候判断时间段时候有冲突 碰撞检测
    private boolean isAllOk(List<String> list) {
        boolean flag = false;
        switch (list.size()) {
            case 1:
                return true;
            case 2:
                return timeYesOrNo(list.get(0), list.get(1));
            case 3:
                boolean timeYY_YN = timeYesOrNo(list.get(0), list.get(1));
                boolean timeNY_YN = timeYesOrNo(list.get(0), list.get(2));
                boolean timeNN_YN = timeYesOrNo(list.get(1), list.get(2));
                if (timeYY_YN & timeNY_YN & timeNN_YN) {
                    return true;
                } else {
                    return false;
                }
            case 4:
                boolean timeYY_YNN = timeYesOrNo(list.get(0), list.get(1));
                boolean timeNY_YNN = timeYesOrNo(list.get(0), list.get(2));
                boolean timeNN_YNN = timeYesOrNo(list.get(0), list.get(3));
                boolean timeYYY_YNNN = timeYesOrNo(list.get(1), list.get(2));
                boolean timeNYY_YNNN = timeYesOrNo(list.get(1), list.get(3));
                boolean timeNNY_YNNN = timeYesOrNo(list.get(2), list.get(3));
                if (timeYY_YNN & timeNY_YNN & timeNN_YNN & timeYYY_YNNN & timeNYY_YNNN & timeNNY_YNNN) {
                    return true;
                } else {
                    return false;
                }
        }
        return flag;

    }

    //将时间段的元素用分号分隔
    private String litsToString(List<String> limitTime) {
        String strLimitTime = "";
        if (limitTime != null && limitTime.size() > 0) {
            for (int i = 0; i < limitTime.size(); i++) {
                if (i == limitTime.size() - 1) {
                    strLimitTime = strLimitTime + limitTime.get(i);
                } else {
                    strLimitTime = strLimitTime + limitTime.get(i) + ";";
                }
            }
        }
        return strLimitTime;
    }



    //自由时间添加
    private void addLimit2(ListView TimeList) {
        final Dialog mDialog2 = new Dialog(this, R.style.DialogThemeOld);
        View inflate2 = View.inflate(this, R.layout.dialog_getlimit_time, null);
        mDialog2.setContentView(inflate2);
        Window dialogWindow2 = mDialog2.getWindow();
        dialogWindow2.setGravity(Gravity.CENTER);
        //改变这个弹窗的大小
        dialogWindow2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog cannot be dismissed with back or an outside tap. Only the cancel button or a
        // conflict-free add closes it.
        mDialog2.setCancelable(false);
        final PickerView dgt_pv_begin_time = (PickerView) mDialog2.findViewById(R.id.dgt_pv_begin);
        final PickerView dgt_pv_end_time = (PickerView) mDialog2.findViewById(R.id.dgt_pv_end);
        Button dgt_btn_cancel = (Button) mDialog2.findViewById(R.id.dgt_btn_cancel);
        Button dgt_btn_ok = (Button) mDialog2.findViewById(R.id.dgt_btn_ok);
        dgt_pv_begin_time.setNameFormat(null, null, null, "时", "分", null, null);
        dgt_pv_begin_time.setFontColor(0xff878787, 0xffcc6a00);
        dgt_pv_begin_time.setFontSize(25, 50);
        dgt_pv_begin_time.setSeparateTvStyle(null, 0xffdd8e0f);
        dgt_pv_begin_time.setHour(0);
        dgt_pv_begin_time.setMinute(00);
        // The one-element arrays let the anonymous listeners change the value while the local
        // variable stays final. If a picker is never moved, its time stays "00:00", and the OK
        // check then rejects it.
        final String[] beginTime = {"00:00"};
        dgt_pv_begin_time.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {
            @Override
            public void onChange(PickerView pickerView) {
                int hour = pickerView.getHour();
                int min = pickerView.getMinute();
                String nowHour = "";
                String nowMin = "";
                // Pads single digits so the value always has the "HH:mm" shape that the OK handler
                // and timeYesOrNo split on ":". For example, 7 becomes "07".
                if (hour <= 9) {
                    nowHour = "0" + hour;
                } else {
                    nowHour = "" + hour;
                }
                if (min <= 9) {
                    nowMin = "0" + min;
                } else {
                    nowMin = "" + min;
                }
                beginTime[0] = nowHour + ":" + nowMin;
            }
        });
        dgt_pv_end_time.setNameFormat(null, null, null, "时", "分", null, null);
        dgt_pv_end_time.setFontColor(0xff878787, 0xffcc6a00);
        dgt_pv_end_time.setFontSize(25, 50);
        dgt_pv_end_time.setSeparateTvStyle(null, 0xffdd8e0f);
        dgt_pv_end_time.setHour(0);
        dgt_pv_end_time.setMinute(00);
        final String[] endTime = {"00:00"};
        dgt_pv_end_time.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {
            @Override
            public void onChange(PickerView pickerView) {
                int hour = pickerView.getHour();
                int min = pickerView.getMinute();
                String nowHour = "";
                String nowMin = "";
                // Same zero padding as the begin picker, so both strings split the same way.
                if (hour <= 9) {
                    nowHour = "0" + hour;
                } else {
                    nowHour = "" + hour;
                }
                if (min <= 9) {
                    nowMin = "0" + min;
                } else {
                    nowMin = "" + min;
                }
                endTime[0] = nowHour + ":" + nowMin;
            }
        });
        dgt_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog2.dismiss();
            }
        });
        dgt_btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int beginTimesTotal = Integer.parseInt(beginTime[0].split(":")[0]) * 60 + Integer.parseInt(beginTime[0].split(":")[1]);
                int endTimesTotal = Integer.parseInt(endTime[0].split(":")[0]) * 60 + Integer.parseInt(endTime[0].split(":")[1]);
                // Both times are minutes since midnight, so "07:30" is 450. A start not strictly
                // before the end is rejected.
                if (beginTimesTotal >= endTimesTotal) {
                    MyToast.show3sDialog3("开始时间不能晚于结束时间", FreeActivity.this, 2);
                } else {
                    // The slot is appended before the check because isAllOk compares the whole
                    // list. On a conflict, the last element is removed, which leaves the day's
                    // list as it was. sTimes[0] picks the day list from 1 to 7. Any other value
                    // adds nothing.
                    if (sTimes[0] == 1) {
                        limitTime1.add(beginTime[0] + "~" + endTime[0]);
                        if (isAllOk(limitTime1)) {//添加的时间段没有冲突
                            sel1[0] = 1;
                            // isUpdate is called only when exactly one checked item exists. A null
                            // list, an empty list or several items take the isUpdatePlus path.
                            if (checkDataS == null || checkDataS.size() != 1) {
                                isUpdatePlus();
                            } else {
                                isUpdate(checkDataS.get(0));
                            }
                            timeListAdapter = new TimeListAdapter(limitTime1, 1);
                            mDialog2.dismiss();
                        } else {//添加的时间段有冲突
                            limitTime1.remove(limitTime1.size() - 1);
                            MyToast.show3sDialog3("设置的时间段有冲突", FreeActivity.this, 2);
                        }

                    }
                    if (sTimes[0] == 2) {
                        limitTime2.add(beginTime[0] + "~" + endTime[0]);
                        if (isAllOk(limitTime2)) {//添加的时间段没有冲突
                            sel2[0] = 1;
                            if (checkDataS == null || checkDataS.size() != 1) {
                                isUpdatePlus();
                            } else {
                                isUpdate(checkDataS.get(0));
                            }
                            timeListAdapter = new TimeListAdapter(limitTime2, 2);
                            mDialog2.dismiss();
                        } else {//添加的时间段有冲突
                            limitTime2.remove(limitTime2.size() - 1);
                            MyToast.show3sDialog3("设置的时间段有冲突", FreeActivity.this, 2);
                        }

                    }
                    if (sTimes[0] == 3) {
                        limitTime3.add(beginTime[0] + "~" + endTime[0]);
                        if (isAllOk(limitTime3)) {//添加的时间段没有冲突
                            sel3[0] = 1;
                            if (checkDataS == null || checkDataS.size() != 1) {
                                isUpdatePlus();
                            } else {
                                isUpdate(checkDataS.get(0));
                            }
                            timeListAdapter = new TimeListAdapter(limitTime3, 3);
                            mDialog2.dismiss();
                        } else {//添加的时间段有冲突
                            limitTime3.remove(limitTime3.size() - 1);
                            MyToast.show3sDialog3("设置的时间段有冲突", FreeActivity.this, 2);
                        }

                    }
                    if (sTimes[0] == 4) {
                        limitTime4.add(beginTime[0] + "~" + endTime[0]);
                        if (isAllOk(limitTime4)) {//添加的时间段没有冲突
                            sel4[0] = 1;
                            if (checkDataS == null || checkDataS.size() != 1) {
                                isUpdatePlus();
                            } else {
                                isUpdate(checkDataS.get(0));
                            }
                            timeListAdapter = new TimeListAdapter(limitTime4, 4);
                            mDialog2.dismiss();
                        } else {//添加的时间段有冲突
                            limitTime4.remove(limitTime4.size() - 1);
                            MyToast.show3sDialog3("设置的时间段有冲突", FreeActivity.this, 2);
                        }

                    }
                    if (sTimes[0] == 5) {
                        limitTime5.add(beginTime[0] + "~" + endTime[0]);
                        if (isAllOk(limitTime5)) {//添加的时间段没有冲突
                            sel5[0] = 1;
                            if (checkDataS == null || checkDataS.size() != 1) {
                                isUpdatePlus();
                            } else {
                                isUpdate(checkDataS.get(0));
                            }
                            timeListAdapter = new TimeListAdapter(limitTime5, 5);
                            mDialog2.dismiss();
                        } else {//添加的时间段有冲突
                            limitTime5.remove(limitTime5.size() - 1);
                            MyToast.show3sDialog3("设置的时间段有冲突", FreeActivity.this, 2);
                        }

                    }
                    if (sTimes[0] == 6) {
                        limitTime6.add(beginTime[0] + "~" + endTime[0]);
                        if (isAllOk(limitTime6)) {//添加的时间段没有冲突
                            sel6[0] = 1;
                            if (checkDataS == null || checkDataS.size() != 1) {
                                isUpdatePlus();
                            } else {
                                isUpdate(checkDataS.get(0));
                            }
                            timeListAdapter = new TimeListAdapter(limitTime6, 6);
                            mDialog2.dismiss();
                        } else {//添加的时间段有冲突
                            limitTime6.remove(limitTime6.size() - 1);
                            MyToast.show3sDialog3("设置的时间段有冲突", FreeActivity.this, 2);
                        }

                    }
                    if (sTimes[0] == 7) {
                        limitTime7.add(beginTime[0] + "~" + endTime[0]);
                        if (isAllOk(limitTime7)) {//添加的时间段没有冲突
                            sel7[0] = 1;
                            if (checkDataS == null || checkDataS.size() != 1) {
                                isUpdatePlus();
                            } else {
                                isUpdate(checkDataS.get(0));
                            }
                            timeListAdapter = new TimeListAdapter(limitTime7, 7);
                            mDialog2.dismiss();
                        } else {//添加的时间段有冲突
                            limitTime7.remove(limitTime7.size() - 1);
                            MyToast.show3sDialog3("设置的时间段有冲突", FreeActivity.this, 2);
                        }

                    }
                    // This runs after every valid-range OK, including a rejected conflict. In that
                    // case it reapplies whichever adapter was built last.
                    TimeList.setAdapter(timeListAdapter);
                }
            }
        });
        mDialog2.show();

    }

    //设置选中状态
    private void setOnCheckState(LinearLayout layout, TextView tv) {
        layout.setBackgroundResource(R.drawable.shape_atm_day);
        tv.setTextColor(0xffed6439);

    }

    //设置非选中状态
    private void setNoCheckState(LinearLayout layout, TextView tv) {
        layout.setBackground(null);
        tv.setTextColor(0xff4a4a4a);
    }

    //点击的样式
    private void setOnClickStyle(LinearLayout layout, TextView tv, LinearLayout layout_dayNow) {
        layout.setBackgroundResource(R.drawable.index_sel4_g);
        tv.setTextColor(0xffd94a1d);
        // Fake bold is set on the view's paint, so it stays until setNoClickStyle turns it off.
        TextPaint tp = tv.getPaint();
        tp.setFakeBoldText(true);
        layout_dayNow.setVisibility(View.VISIBLE);

    }

    //去除点击的状态
    private void setNoClickStyle(LinearLayout layout, TextView tv, LinearLayout layout_dayNow) {
        // Undoes setOnClickStyle, including the bold flag and the day view visibility, so the two
        // calls should stay paired.
        layout.setBackgroundResource(R.drawable.index_sel4_w);
        tv.setTextColor(0xff2e2e2e);
        TextPaint tp = tv.getPaint();
        tp.setFakeBoldText(false);
        layout_dayNow.setVisibility(View.GONE);
    }


    //判断两个时间段有无冲突 有冲突返回false 无冲突返回true
    public Boolean timeYesOrNo(String time0, String time1) {
        String beginStr0 = time0.split("~")[0];
        String endStr0 = time0.split("~")[1];
        String beginStr1 = time1.split("~")[0];
        String endStr1 = time1.split("~")[1];
        int beginTimesTotal0 = Integer.parseInt(beginStr0.split(":")[0]) * 60 + Integer.parseInt(beginStr0.split(":")[1]);
        int endTimesTotal0 = Integer.parseInt(endStr0.split(":")[0]) * 60 + Integer.parseInt(endStr0.split(":")[1]);
        int beginTimesTotal1 = Integer.parseInt(beginStr1.split(":")[0]) * 60 + Integer.parseInt(beginStr1.split(":")[1]);
        int endTimesTotal1 = Integer.parseInt(endStr1.split(":")[0]) * 60 + Integer.parseInt(endStr1.split(":")[1]);
        // Both ranges are treated as inclusive, so the test uses <= rather than <.
        if ((beginTimesTotal1 <= endTimesTotal0) && (beginTimesTotal0 <= endTimesTotal1)) {
            return false;//有冲突
        }
        return true;
    }


    /**
     * 全选
     */
    public void btnSelectAllList(View ignored) {
        // Nothing changes unless appListAdapter.appFlag is set. nowView2 picks the list: 1 is
        // free, 2 is limit, 3 is ban. Other values leave every item unchanged.
        if (appListAdapter.appFlag) {
            if (nowView2 == 1) {
                for (int i = 0; i < allTypeAppFree.size(); i++) {
                    allTypeAppFree.get(i).setCheck(true);
                }
                appListAdapter.notifyDataSetChanged();
            } else if (nowView2 == 2) {
                for (int i = 0; i < allTypeAppLimit.size(); i++) {
                    allTypeAppLimit.get(i).setCheck(true);
                }
                appListAdapter.notifyDataSetChanged();
            } else if (nowView2 == 3) {
                for (int i = 0; i < allTypeAppBan.size(); i++) {
                    allTypeAppBan.get(i).setCheck(true);
                }
                appListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 全不选
     */
    public void btnNoList() {
        // Mirrors btnSelectAllList. It uses the same appFlag guard and the same nowView2 mapping,
        // and clears the check instead of setting it.
        if (appListAdapter.appFlag) {
            if (nowView2 == 1) {
                for (int i = 0; i < allTypeAppFree.size(); i++) {
                    allTypeAppFree.get(i).setCheck(false);
                }
                appListAdapter.notifyDataSetChanged();
            } else if (nowView2 == 2) {
                for (int i = 0; i < allTypeAppLimit.size(); i++) {
                    allTypeAppLimit.get(i).setCheck(false);
                }
                appListAdapter.notifyDataSetChanged();
            } else if (nowView2 == 3) {
                for (int i = 0; i < allTypeAppBan.size(); i++) {
                    allTypeAppBan.get(i).setCheck(false);
                }
                appListAdapter.notifyDataSetChanged();
            }
        }
    }

    //要显示的版本有：自由版、限制版、禁止版


    /**
     * Shows a full-screen binding dialog with a QR code. Both back controls only dismiss it.
     */
    public void bangDingTanChuang() {
        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        View view = View.inflate(this, R.layout.bangding_liucheng, null);
        dialog.setContentView(view);
        //得到窗体
        Window window = dialog.getWindow();
        //设置窗体大小
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        TextView  tv_tishi_bangding_liucheng = dialog.findViewById(R.id.tv_zhidaole);
        ImageView fanhuiClick = dialog.findViewById(R.id.bl_iv_fanhui2);
        LinearLayout ll_bl_fanhui = dialog.findViewById(R.id.bl_ll_fanhui);
        ImageView ivErweima = view.findViewById(R.id.erweima);
        /*
        生成二维码的网址必须是合法的！
         */
        String demo = "http://www.qrcode.example/admin/children";
        // The cast requires ewm_logo to load as a BitmapDrawable; any other drawable type throws
        // ClassCastException here.
        final Bitmap bitmap = ((BitmapDrawable) getDrawable(R.mipmap.ewm_logo)).getBitmap();
        // The QR code is rendered at 460 by 460 pixels with the logo bitmap passed in.
        Bitmap bitmap1 = EncodingUtils.createQRCode(demo,460,460,bitmap);
        ivErweima.setImageBitmap(bitmap1);
        fanhuiClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ll_bl_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_tishi_bangding_liucheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes only once childID is nonzero, but openQr() runs on every tap
                // either way.
                if(childID != 0){//生成二维码后，点击知道了
                    dialog.dismiss();
                }
                openQr();
            }
        });
        dialog.show();
    }

    /**
     * Rebuilds three parallel lists in which index i refers to the same checked app. Nothing is
     * collected unless appListAdapter.appFlag is true, and nowView2 picks the source: 1 free, 2
     * limited, 3 banned. Any other value leaves all three empty. Earlier selections are dropped
     * because new lists are created on every call.
     */
    public void btnOperateList(View view) {
        checkData = new ArrayList<>();//选中的app名列表
        checkDataPack = new ArrayList<>();//选中的app包名列表
        checkDataS = new ArrayList<>();//选中的app数据列表

        if(appListAdapter.appFlag == true){
            if(nowView2 == 1){
                for (int i = 0; i < allTypeAppFree.size(); i++) {
                    if (allTypeAppFree.get(i).isCheck() == true) {
                        checkData.add(allTypeAppFree.get(i).getAppName());
                        checkDataPack.add(allTypeAppFree.get(i).getAppPack());
                        checkDataS.add(allTypeAppFree.get(i));
                    }
                }
            } else  if(nowView2 == 2){
                for (int i = 0; i < allTypeAppLimit.size(); i++) {
                    if (allTypeAppLimit.get(i).isCheck() == true) {
                        checkData.add(allTypeAppLimit.get(i).getAppName());
                        checkDataPack.add(allTypeAppLimit.get(i).getAppPack());
                        checkDataS.add(allTypeAppLimit.get(i));
                    }
                }
            } else  if(nowView2 == 3){
                for (int i = 0; i < allTypeAppBan.size(); i++) {
                    if (allTypeAppBan.get(i).isCheck() == true) {
                        checkData.add(allTypeAppBan.get(i).getAppName());
                        checkDataPack.add(allTypeAppBan.get(i).getAppPack());
                        checkDataS.add(allTypeAppBan.get(i));
                    }
                }
            }

        }
    }

    /*
    判断限时设置是否有修改，据此切换确定按钮和保存按钮
     */
    private void isUpdate(SuperVision superVision) {
        // Sets one modified flag per day and then shows either the confirm button (dul2_ll_ok) or
        // the save button (dul2_ll_ok2). Both views and all seven limitTime lists must be assigned
        // before this runs.
        String dayOne = superVision.getDayOne();//最新数据库时间
        String dayTwo = superVision.getDayTwo();
        String dayThree = superVision.getDayThree();
        String dayFour = superVision.getDayFour();
        String dayFive = superVision.getDayFive();
        String daySix = superVision.getDaySix();
        String daySeven = superVision.getDaySeven();

        // For an app stored as "限时", each day is compared with its stored value according to its
        // mode: sel 0 compares the single time in sTime, sel 1 compares the joined range list. A
        // sel of 2, the default, matches neither branch, so that day's flag keeps its previous
        // value. getAppState() must not be null here.
        if(superVision.getAppState().equals("限时")) {//现在数据库App是限时版，与数据库中的时间比较
            if(sel1[0] == 0){
                // A missing stored time counts as "00:00", so a day never set matches an untouched
                // picker.
                if(dayOne == null){
                    dayOne = "00:00";
                }
                // Picking "00:00" counts as a change only when a real duration was stored, so
                // clearing a saved day shows the save button.
                if(sTime1[0].equals(dayOne) || (sTime1[0].equals("00:00") && dayOne.equals("null"))){
                    i1[0] = false;
                }else {
                    i1[0] = true;
                }
            }else  if(sel1[0] ==1){
                // An empty joined list likewise counts as a change only when a real value was
                // stored before; a null stored value is read as empty.
                String s1 = litsToString(limitTime1);
                if(dayOne == null){
                    dayOne = "";
                }
                if(s1.equals(dayOne) || (s1.equals("") && dayOne.equals("null"))){
                    i1[0] = false;
                }else {
                    i1[0] = true;
                }
            }
            if(sel2[0] == 0){
                if(dayTwo == null){
                    dayTwo = "00:00";
                }
                if(sTime2[0].equals(dayTwo) || (sTime2[0].equals("00:00") && dayTwo.equals("null"))){
                    i2[0] = false;
                }else {
                    i2[0] = true;
                }
            }else  if(sel2[0] == 1){
                String s1 = litsToString(limitTime2);
                if(dayTwo == null){
                    dayTwo = "";
                }
                if(s1.equals(dayTwo) || (s1.equals("") && dayTwo.equals("null"))){
                    i2[0] = false;
                }else {
                    i2[0] = true;
                }
            }
            if(sel3[0] == 0){
                if(dayThree == null){
                    dayThree = "00:00";
                }
                if(sTime3[0].equals(dayThree) || (sTime3[0].equals("00:00") && dayThree.equals("null"))){
                    i3[0] = false;
                }else {
                    i3[0] = true;
                }
            }else  if(sel3[0] == 1){
                String s1 = litsToString(limitTime3);
                if(dayThree == null){
                    dayThree = "";
                }
                if(s1.equals(dayThree) || (s1.equals("") && dayThree.equals("null"))){
                    i3[0] = false;
                }else {
                    i3[0] = true;
                }
            }
            if(sel4[0] == 0){
                if(dayFour == null){
                    dayFour = "00:00";
                }
                if(sTime4[0].equals(dayFour) || (sTime4[0].equals("00:00") && dayFour.equals("null"))){
                    i4[0] = false;
                }else {
                    i4[0] = true;
                }
            }else  if(sel4[0] == 1){
                String s1 = litsToString(limitTime4);
                if(dayFour == null){
                    dayFour = "";
                }
                if(s1.equals(dayFour) || (s1.equals("") && dayFour.equals("null"))){
                    i4[0] = false;
                }else {
                    i4[0] = true;
                }
            }
            if(sel5[0] == 0){
                if(dayFive == null){
                    dayFive = "00:00";
                }
                if(sTime5[0].equals(dayFive) || (sTime5[0].equals("00:00") && dayFive.equals("null"))){
                    i5[0] = false;
                }else {
                    i5[0] = true;
                }
            }else  if(sel5[0] == 1){
                String s1 = litsToString(limitTime5);
                if(dayFive == null){
                    dayFive = "";
                }
                if(s1.equals(dayFive) || (s1.equals("") && dayFive.equals("null"))){
                    i5[0] = false;
                }else {
                    i5[0] = true;
                }
            }
            if(sel6[0] == 0){
                if(daySix == null){
                    daySix = "00:00";
                }
                if(sTime6[0].equals(daySix) || (sTime6[0].equals("00:00") && daySix.equals("null"))){
                    i6[0] = false;
                }else {
                    i6[0] = true;
                }
            }else  if(sel6[0] == 1){
                String s1 = litsToString(limitTime6);
                if(daySix == null){
                    daySix = "";
                }
                if(s1.equals(daySix) || (s1.equals("") && daySix.equals("null"))){
                    i6[0] = false;
                }else {
                    i6[0] = true;
                }
            }
            if(sel7[0] == 0){
                if(daySeven == null){
                    daySeven = "00:00";
                }
                if(sTime7[0].equals(daySeven) || (sTime7[0].equals("00:00") && daySeven.equals("null"))){
                    i7[0] = false;
                }else {
                    i7[0] = true;
                }
            }else  if(sel7[0] == 1){
                String s1 = litsToString(limitTime7);
                if(daySeven == null){
                    daySeven = "";
                }
                if(s1.equals(daySeven) || (s1.equals("") && daySeven.equals("null"))){
                    i7[0] = false;
                }else {
                    i7[0] = true;
                }
            }

        }else {//现在数据库App不是限时版，设置了时间就显示保存
            // For any other state there is no stored limit to compare with, so a day counts as
            // changed once it has a time other than "00:00" or any range. List.toString gives
            // "[08:00~09:00]" for one range and "[]" for none, so the "~" test is true only when
            // some element contains "~". The sel mode is not checked here.
            if(sTime1[0].equals("00:00") && limitTime1.toString().indexOf("~") < 0 ){
                i1[0] = false;
            }else {
                i1[0] = true;
            }
            if(sTime2[0].equals("00:00") && limitTime2.toString().indexOf("~") < 0  ){
                i2[0] = false;
            }else {
                i2[0] = true;
            }
            if(sTime3[0].equals("00:00") && limitTime3.toString().indexOf("~") < 0 ){
                i3[0] = false;
            }else {
                i3[0] = true;
            }
            if(sTime4[0].equals("00:00")  && limitTime4.toString().indexOf("~") < 0){
                i4[0] = false;
            }else {
                i4[0] = true;
            }
            if(sTime5[0].equals("00:00") && limitTime5.toString().indexOf("~") < 0 ){
                i5[0] = false;
            }else {
                i5[0] = true;
            }
            if(sTime6[0].equals("00:00")&& limitTime6.toString().indexOf("~") < 0 ){
                i6[0] = false;
            }else {
                i6[0] = true;
            }
            if(sTime7[0].equals("00:00") && limitTime7.toString().indexOf("~") < 0 ){
                i7[0] = false;
            }else {
                i7[0] = true;
            }
        }
        // Confirm is shown only when all seven flags are false; a single changed day sets isUpdate
        // and switches to save.
        if(!i1[0] && !i2[0] && !i3[0] && !i4[0] && !i5[0] && !i6[0] && !i7[0]){
            isUpdate = false;
            dul2_ll_ok.setVisibility(View.VISIBLE);
            dul2_ll_ok2.setVisibility(View.GONE);
        }else {
            isUpdate = true;
            dul2_ll_ok.setVisibility(View.GONE);
            dul2_ll_ok2.setVisibility(View.VISIBLE);
        }
    }

    /*
    根据已设置的时间切换确定按钮和保存按钮
     */
    private void isUpdatePlus() {
            // Same rule as the non-"限时" branch of isUpdate, applied without reading any stored
            // times: a day counts as set when its time is not "00:00" or a range containing "~"
            // exists.
            if(sTime1[0].equals("00:00") && limitTime1.toString().indexOf("~") < 0 ){
                i1[0] = false;
            }else {
                i1[0] = true;
            }
            if(sTime2[0].equals("00:00") && limitTime2.toString().indexOf("~") < 0  ){
                i2[0] = false;
            }else {
                i2[0] = true;
            }
            if(sTime3[0].equals("00:00") && limitTime3.toString().indexOf("~") < 0 ){
                i3[0] = false;
            }else {
                i3[0] = true;
            }
            if(sTime4[0].equals("00:00")  && limitTime4.toString().indexOf("~") < 0){
                i4[0] = false;
            }else {
                i4[0] = true;
            }
            if(sTime5[0].equals("00:00") && limitTime5.toString().indexOf("~") < 0 ){
                i5[0] = false;
            }else {
                i5[0] = true;
            }
            if(sTime6[0].equals("00:00")&& limitTime6.toString().indexOf("~") < 0 ){
                i6[0] = false;
            }else {
                i6[0] = true;
            }
            if(sTime7[0].equals("00:00") && limitTime7.toString().indexOf("~") < 0 ){
                i7[0] = false;
            }else {
                i7[0] = true;
            }
        if(!i1[0] && !i2[0] && !i3[0] && !i4[0] && !i5[0] && !i6[0] && !i7[0]){
            isUpdate = false;
            dul2_ll_ok.setVisibility(View.VISIBLE);
            dul2_ll_ok2.setVisibility(View.GONE);
        }else {
            isUpdate = true;
            dul2_ll_ok.setVisibility(View.GONE);
            dul2_ll_ok2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each DB helper below creates its own DBThread, so concurrent calls never share parameters.
     * Most start the worker and return at once without waiting for its result.
     */
    private void delAllAppUseTime(int childId,String appName,String appType,String createTime) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(FreeActivity.this);
        dbThread.setChildId(childId);
        dbThread.setAppName(appName);
        dbThread.setAppType(appType);
        dbThread.setCreateTime(createTime);
        dbThread.delAppUseTimeT.start();
    }

    private void updLimitByAppPack(int childId, String limitMode, String dayOne, String dayTwo, String dayThree, String dayFour, String dayFive, String daySix, String daySeven, String appState, String appPack) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(FreeActivity.this);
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

    private void selAllByChildId2(int childId){
        DBThread dbThread = new DBThread();
        dbThread.setContext(FreeActivity.this);
        dbThread.setChildId(childId);
        dbThread.selAllByChildIdT2.start();
    }
    private void chaxunParentRole(int parentid){
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setContext(FreeActivity.this);
        dbThread.chaxunParentRole.start();
    }
    private void chaxunBindingId(String childNumber){
        DBThread dbThread = new DBThread();
        dbThread.setChildNumber(childNumber);
        dbThread.setContext(FreeActivity.this);
        dbThread.chaxunBindingId.start();
    }
    /**
     * Unlike most helpers, this joins the worker, blocking the calling thread until the update
     * ends. An interrupt is only printed, and the method then returns whether or not the update
     * finished.
     */
    private void xiugaiBindingID(int parentid,String beizhu,int childId){
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setBeizhu(beizhu);
        dbThread.setChildId(childId);
        dbThread.setContext(FreeActivity.this);
        dbThread.xiugaiBindingID.start();
        //将主线程阻塞，待子线程执行完成
        try {
            dbThread.xiugaiBindingID.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    private void selectchildTableList(int parentid){
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setContext(FreeActivity.this);
        dbThread.selectchildTableList.start();
        try {
            dbThread.selectchildTableList.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    private void xiugaiParentBindingId(int parentid,int childId){
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setChildId(childId);
        dbThread.setContext(FreeActivity.this);
        dbThread.xiugaiParentBindingId.start();
    }
    private void insertDindingList(int parentid,int childId,String bindingTime){
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setChildId(childId);
        dbThread.setNowDateTime(bindingTime);
        dbThread.setContext(FreeActivity.this);
        dbThread.insertDindingList.start();
    }
    /**
     * Joins like xiugaiBindingID: the caller waits for the unbinding time to be written, and an
     * interrupt returns early after printing.
     */
    private void xiugaiDindingUnboundTime(int oldjzid,int childId,String unBindingTime){
        DBThread dbThread = new DBThread();
        dbThread.setOldjzid(oldjzid);
        dbThread.setChildId(childId);
        dbThread.setNowDateTime(unBindingTime);
        dbThread.setContext(FreeActivity.this);
        dbThread.xiugaiDindingUnboundTime.start();
        //将主线程阻塞，待子线程执行完成
        try {
            dbThread.xiugaiDindingUnboundTime.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Joins like xiugaiBindingID: the caller waits for the insert, and an interrupt returns early
     * after printing.
     */
    private void addMsg(Message message){
        DBThread dbThread = new DBThread();
        dbThread.setContext(FreeActivity.this);
        dbThread.setMessage(message);
        dbThread.addMsgT.start();
        //将主线程阻塞，待子线程执行完成
        try {
            dbThread.addMsgT.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    private void upDateTableById(int id, String tableName, int tableFlag, int isDialog) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(FreeActivity.this);
        dbThread.setChildId(id);
        dbThread.setUpdateTable(tableName);
        dbThread.setTableFlag(tableFlag);
        dbThread.setIsDialog(isDialog);
        dbThread.upDateTableByIdT.start();
    }
    private void upDateTableById2(int id, String tableName, String tableFlag,String flagName, boolean check) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(FreeActivity.this);
        dbThread.setChildId(id);
        dbThread.setUpdateTable(tableName);
        dbThread.setTableFlag2(tableFlag);
        dbThread.setFlagName(flagName);
        dbThread.setCheck(check);
        dbThread.upDateTableById2T.start();
    }


    private void updAllInfo(int childId, String appPack, String appState) {
        DBThread dbThread = new DBThread();
        dbThread.setChildId(childId);
        dbThread.setAppPack(appPack);
        dbThread.setAppState(appState);
        dbThread.setContext(FreeActivity.this);
        dbThread.updAllInfoT.start();
    }

    private void selAllSuperVisionFree(int childId, String state, int phoneNum) {
        DBThread dbThread = new DBThread();
        dbThread.setChildId(childId);
        dbThread.setState(state);
        dbThread.setPhoneNum(phoneNum);
        dbThread.setContext(FreeActivity.this);
        dbThread.selAllSuperVisionFreeT.start();
    }
    private void selAllSuperVisionBan(int childId, String state, int phoneNum) {
        DBThread dbThread = new DBThread();
        dbThread.setChildId(childId);
        dbThread.setState(state);
        dbThread.setPhoneNum(phoneNum);
        dbThread.setContext(FreeActivity.this);
        dbThread.selAllSuperVisionBanT.start();
    }
    private void selAllSuperVisionLimitFree(int childId, String state, int phoneNum) {
        DBThread dbThread = new DBThread();
        dbThread.setChildId(childId);
        dbThread.setState(state);
        dbThread.setPhoneNum(phoneNum);
        dbThread.setContext(FreeActivity.this);
        dbThread.selAllSuperVisionLimitFreeT.start();
    }
    private void selAllSuperVisionLimit(int childId, String state, int phoneNum) {
        DBThread dbThread = new DBThread();
        dbThread.setChildId(childId);
        dbThread.setState(state);
        dbThread.setPhoneNum(phoneNum);
        dbThread.setContext(FreeActivity.this);
        dbThread.selAllSuperVisionLimitT.start();
    }

    /**
     * Unselected style: grey text, no fake bold, line view hidden. txtView2 may be null; txtView1
     * and line must not be.
     */
    private void defaultStyle(TextView txtView1, TextView txtView2, View line) {
        txtView1.setTextColor(0xFF2E2E2E);
        txtView1.getPaint().setFakeBoldText(false);
        if (txtView2 != null) {
            txtView2.setTextColor(0xFF2E2E2E);
            txtView2.getPaint().setFakeBoldText(false);
        }
        line.setVisibility(View.GONE);
    }

    /**
     * Selected style: the opaque orange-red ARGB color, fake bold, line view shown. As in
     * defaultStyle, only txtView2 may be null.
     */
    private void checkStyle(TextView txtView1, TextView txtView2, View line) {
        txtView1.setTextColor(0xFFD94A1D);
        txtView1.getPaint().setFakeBoldText(true);
        if (txtView2 != null) {
            txtView2.setTextColor(0xFFD94A1D);
            txtView2.getPaint().setFakeBoldText(true);
        }
        line.setVisibility(View.VISIBLE);
    }

    class MyViewHoder extends RecyclerView.ViewHolder {
        ImageView dus2_iv_icon;
        TextView dus2_tv_name;
        ImageView dus2_iv_icon2;
        TextView dus2_tv_name2;
        public MyViewHoder(View itemView) {
            super(itemView);
            dus2_iv_icon = itemView.findViewById(R.id.dus2_iv_icon);
            dus2_tv_name = itemView.findViewById(R.id.dus2_tv_name);
            dus2_iv_icon2 = itemView.findViewById(R.id.dus2_iv_icon2);
            dus2_tv_name2 = itemView.findViewById(R.id.dus2_tv_name2);
        }
    }
    class MyAdapter extends RecyclerView.Adapter<MyViewHoder> {
        @Override
        public MyViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(FreeActivity.this,R.layout.item_appinfo_list,null);
            return new MyViewHoder(view);
        }
        @Override
        public void onBindViewHolder(MyViewHoder holder, int position) {
            // viewOne fills the left column and viewTwo the right. When their sizes differ, the
            // right side of a row is only set while position is within viewTwo, leaving the last
            // right cell untouched.
            if (viewOne.size() == viewTwo.size()){
                holder.dus2_iv_icon.setImageDrawable(dtUtil.byteToDrawable(viewOne.get(position).getAppIcon()));
                holder.dus2_tv_name.setText(viewOne.get(position).getAppName());
                holder.dus2_iv_icon2.setImageDrawable(dtUtil.byteToDrawable(viewTwo.get(position).getAppIcon()));
                holder.dus2_tv_name2.setText(viewTwo.get(position).getAppName());
            }else {
                holder.dus2_iv_icon.setImageDrawable(dtUtil.byteToDrawable(viewOne.get(position).getAppIcon()));
                holder.dus2_tv_name.setText(viewOne.get(position).getAppName());
                if (position < viewTwo.size()){
                    holder.dus2_iv_icon2.setImageDrawable(dtUtil.byteToDrawable(viewTwo.get(position).getAppIcon()));
                    holder.dus2_tv_name2.setText(viewTwo.get(position).getAppName());
                }
            }
        }
        @Override
        public int getItemCount() {
            // Each row shows two apps, so the row count is the app count divided by two, rounded
            // up; for example, 7 apps give 4 rows and 6 apps give 3.
            if (checkDataS.size()%2 == 0){
                return checkDataS.size() / 2;
            }else{
                return (checkDataS.size()+1) / 2;
            }
        }
    }



    /**
     * Not itself a thread: it holds the parameters that its Thread fields read, so those fields
     * must be set before calling start(). A Java Thread can be started only once, so each field
     * serves a single run.
     *
     * Holds the parameters for background service calls. A caller sets only the fields a given
     * operation needs, then starts the matching thread.
     */
    class DBThread{
        private Context context;
        //当前时间
        private String nowDateTime;
        //孩子编号
        private int childId;
        //家长Id
        private int parentid;
        private String flagName;
        private String beizhu;
        private String tableFlag2;
        private String updateTable;
        private Message message;
        private String appName;
        private String limitMode;
        private String createTime;
        private int tableFlag;
        private int phoneNum;
        private String childNumber;
        private String appPack;
        private String appType;
        private String dayOne;
        private String dayTwo;
        private String dayThree;
        private String dayFour;
        private String dayFive;
        private String daySix;
        private String daySeven;
        private String appState;
        private String state;
        private boolean check;
        private int isDialog;
        private int oldjzid;

        /*
         *查询孩子的全部应用信息，并统计自由、限时、禁用的数量
         */
        Thread selAllByChildIdT2 = new Thread(new Runnable() {
            @Override
            public void run() {
                if (sqlChildId != 0) {
                    String s = SuperVisionService.selAllAppInfo(childId);
                    // The service reports failure as null or as the strings "IOException" or "Not
                    // Find". In that case only a log line is written: the counts and isLoad2 keep
                    // their previous values.
                    if (s == null || s.equals("IOException") || s.equals("Not Find")) {
                        Log.d("TAG", "error: 数据异常---selAllAppInfo");
                    } else {
                        allApp = JSON.parseArray(s, SuperVision.class);
                        FreeActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Counts are stored per child in the preferences file named
                                // parentID+"data". For example, parentID 12 and sqlChildId 7 write
                                // "7free", "7ban" and "7limit" in "12data".
                                SharedPreferences sharedPreferences1 = getSharedPreferences(parentID+"data", MODE_PRIVATE);

                                free = 0;
                                limit = 0;
                                ban = 0;
                                if (allApp != null){
                                    for (SuperVision appInfos:allApp) {
                                        // The checks are independent substring tests, so a state
                                        // containing more than one keyword is counted in each
                                        // matching total. Limited states that also contain "设备"
                                        // are not counted as limited.
                                        if (appInfos.getAppState().contains("自由")){
                                            free++;
                                        }
                                        if (appInfos.getAppState().contains("限时") && !appInfos.getAppState().contains("设备")){
                                            limit++;
                                        }
                                        if (appInfos.getAppState().contains("禁用")){
                                            ban++;
                                        }
                                    }
                                    af_tv_freeNumber.setText("("+free+")");
                                    af_tv_banNumber.setText("("+ban+")");
                                    af_tv_limitNumber.setText("("+limit+")");
                                    SharedPreferences.Editor editor = sharedPreferences1.edit(); //获取编辑器
                                    editor.putInt(sqlChildId+"free", free);
                                    editor.putInt(sqlChildId+"ban", ban);
                                    editor.putInt(sqlChildId+"limit", limit);
                                    editor.commit();
                                }
                                // Set even when allApp parsed to null, so a finished load does not
                                // mean the counts were refreshed.
                                isLoad2 = 1;
                            }
                        });

                    }
                }else{
                    // With no child id no query is made, and these fixed counts are shown instead.
                    free = 5;
                    limit = 4;
                    ban = 2;
                    isLoad2 = 1;
                    af_tv_freeNumber.setText("("+free+")");
                    af_tv_banNumber.setText("("+ban+")");
                    af_tv_limitNumber.setText("("+limit+")");
                }
            }
        });
        /*
         *查询绑定的孩子的信息（id、电话、昵称等）
         */
        Thread chaxunBindingId = new Thread(new Runnable() {
            @Override
            public void run() {
                ChildTable childTable = ChildTableService.selChildInfoByCode(childNumber);
                // An id of 0 is ignored and -1 is logged as an error; only other ids are added to
                // childTableList. isLoad3 is set in every case.
                if (childTable != null && childTable.getId() != 0) {
                    if (childTable.getId() == -1) {
                        Log.d(TAG, "error: 获取数据异常---selChildInfoByCode");
                    }else{
                        childTableList.add(childTable);
                    }
                }
                isLoad3 = 1;
            }
        });
        /*
         *修改绑定关系中的解除绑定时间
         */
        Thread xiugaiDindingUnboundTime = new Thread(new Runnable() {
            @Override
            public void run() {
                new HashMap<String, Object>();

                int Id = PatriarchService.selBindRecordId(oldjzid,childId);
                // selBindRecordId gives 0 when no record matches, and then nothing is updated.
                if (Id!=0){
                    PatriarchService.updBindTimeById(nowDateTime,Id);
                }
            }
        });
        /*
         *修改绑定关系中的绑定表
         */
        Thread insertDindingList = new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses the activity's parentID, not this object's parentid.
                PatriarchService.addBindRecord(parentID,childId,nowDateTime);
            }
        });
        /*
         *修改绑定家长的绑定孩子的绑定ID
         */
        Thread xiugaiParentBindingId = new Thread(new Runnable() {
            @Override
            public void run() {
                PatriarchService.updChildByParentId(childId, parentid);
                FileCacheUtil fileCacheUtil = new FileCacheUtil();
                // The cache file name is hm followed by "patriarch.txt", so it depends on hm
                // having been assigned.
                String result = FileCacheUtil.getCache(FreeActivity.this, hm + "patriarch.txt");
                // The cache file is rewritten only for the current parent and when it holds
                // comma-separated content; the server update above is sent either way.
                if (parentid == parentID && result != null && result.contains(",")) {
                    Patriarch patriach = FileCacheUtil.getPatriachs(result);
                    patriach.setBinDingChildId(childId);
                    FileCacheUtil.setCache(FileCacheUtil.setStrings(patriach), FreeActivity.this, hm + "patriarch.txt", MODE_PRIVATE);
                }
            }
        });
        /*
         *更新设置表
         */
        Thread upDateTableByIdT = new Thread(new Runnable() {
            @Override
            public void run() {
                int count = TableUpdateService.updTableUpdateFlag(childId,updateTable,tableFlag);
                FreeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (updateTable.equals("supervision_1")) {
                            // A toast appears only when exactly one row was updated. isDialog 1
                            // and 2 pick the message, and any other value stays silent.
                            if (count==1){
                                if (isDialog==1){
                                    MyToast.show3sDialog3("切换成功",FreeActivity.this,2);
                                }else if (isDialog == 2){
                                    MyToast.show3sDialog3("设置成功",FreeActivity.this,2);
                                }
                            }
                        }else if (updateTable.equals("appLimitType")){
                            SharedPreferences sharedPreferences = getSharedPreferences(childId+"tableUpdate", MODE_PRIVATE);
                            // A tableFlag of 1 or more turns device limiting on and stores
                            // limitApp true; 0 or below stores false.
                            if (tableFlag >=1){
                                SharedPreferences.Editor shardEditor = sharedPreferences.edit(); //获取编辑器
                                shardEditor.putBoolean("limitApp",true);
                                shardEditor.commit();
                                delAllAppUseTime(childId,"QQ", "应用限时",dtUtil.getDateStringLater(0));
                            }else{
                                SharedPreferences.Editor shardEditor = sharedPreferences.edit(); //获取编辑器
                                shardEditor.putBoolean("limitApp",false);
                                shardEditor.commit();
                                delAllAppUseTime(childId,"QQ", "设备限时-自由",dtUtil.getDateStringLater(0));
                            }
                            if (isDialog==1){
                                if (tableFlag >=1){
                                    // The counter is 0 only before the first switch-on. It is then
                                    // set to 1, so this message appears once per child, and later
                                    // saves report a modification.
                                    if (sharedPreferences.getInt("设备限时次数",0) == 0){
                                        SharedPreferences.Editor shardEditor = sharedPreferences.edit(); //获取编辑器
                                        shardEditor.putInt("设备限时次数",1);
                                        shardEditor.commit();
                                        MyToast.show3sDialog3("设备限时开启成功！",FreeActivity.this,2);
                                    }else {
                                        MyToast.show3sDialog3("设备限时修改成功！",FreeActivity.this,2);
                                    }
                                }else{
                                    MyToast.show3sDialog3("切换成功！",FreeActivity.this,2);
                                }
                            }
                        }
                    }
                });
            }
        });
        /*
         *更新设置表2
         */
        Thread upDateTableById2T = new Thread(new Runnable() {
            @Override
            public void run() {
                int count = TableUpdateService.updTableUpdateFlagS(childId,updateTable,tableFlag2);
                FreeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferences sharedPreferences = getSharedPreferences(childId+"tableUpdate", MODE_PRIVATE);
                        if (updateTable.equals("mobileqq")) {
                            if (count != 0) {
                                List<String> configs = new ArrayList<>();
                                configs.add("搜索");
                                configs.add("小程序");
                                configs.add("小世界");
                                configs.add("QQ钱包");
                                configs.add("腾讯视频");
                                configs.add("游戏中心");
                                configs.add("结伴");
                                configs.add("直播");
                                configs.add("小窝");
                                configs.add("小游戏");
                                configs.add("阅读");
                                configs.add("购物");
                                configs.add("微视");
                                configs.add("腾讯新闻");
                                // Reads exactly 14 entries, so allTencentqqInfo must hold at least
                                // 14, in the same order as the names above. A checked entry is
                                // stored as false and an unchecked one as true, under keys such as
                                // "QQ搜索".
                                for (int i =0;i<14;i++) {
                                    if (allTencentqqInfo.get(i).getCheck()){
                                        SharedPreferences.Editor shardEditor = sharedPreferences.edit(); //获取编辑器
                                        shardEditor.putBoolean("QQ"+configs.get(i),false);
                                        shardEditor.commit();
                                    }else{
                                        SharedPreferences.Editor shardEditor = sharedPreferences.edit(); //获取编辑器
                                        shardEditor.putBoolean("QQ"+configs.get(i),true);
                                        shardEditor.commit();
                                    }
                                }
                            }
                        } else {
                            List<String> configs = new ArrayList<>();
                            configs.add("小程序");
                            configs.add("搜索");
                            configs.add("公众号");
                            configs.add("订阅号");
                            configs.add("视频号");
                            configs.add("直播");
                            configs.add("扫一扫");
                            configs.add("摇一摇");
                            configs.add("看一看");
                            configs.add("搜一搜");
                            configs.add("游戏");
                            configs.add("服务");
                            configs.add("收藏");
                            configs.add("附近");
                            // Same rule for allTencentwxInfo: at least 14 entries, ordered like
                            // this list. Any updateTable other than "mobileqq" lands here and
                            // writes the "WX" keys, and it does so even when count is 0.
                            for (int i =0;i<14;i++) {
                                if (allTencentwxInfo.get(i).getCheck()){
                                    SharedPreferences.Editor shardEditor = sharedPreferences.edit(); //获取编辑器
                                    shardEditor.putBoolean("WX"+configs.get(i),false);
                                    shardEditor.commit();
                                }else{
                                    SharedPreferences.Editor shardEditor = sharedPreferences.edit(); //获取编辑器
                                    shardEditor.putBoolean("WX"+configs.get(i),true);
                                    shardEditor.commit();
                                }
                            }
                        }
                        // This toast follows only check, not the update count.
                        if (check) {
                            MyToast.show3sDialog3("“"+flagName + "”已被设为禁用", FreeActivity.this, 2);
                        } else {
                            MyToast.show3sDialog3("“"+flagName + "”禁用已关闭", FreeActivity.this, 2);
                        }
                    }
                });
            }
        });
        /*
         *查询家长绑定的孩子列表
         */
        Thread selectchildTableList = new Thread(new Runnable() {
            @Override
            public void run() {
                new ArrayList<ChildTable>();
                String s = ChildTableService.selChildInfoByParentId(parentid);
                if (s == null || s.equals("IOException") || s.equals("Not Find")) {
                    Log.d(TAG, "error: 数据异常---selChildInfoByParentId");
                }else {
                    List<ChildTable> childTables  = JSON.parseArray(s, ChildTable.class);
                    // Appends to childTableList2 without clearing it, so running this more than
                    // once adds the same children again.
                    for (ChildTable elemChild:childTables) {
                        childTableList2.add(elemChild);
                    }
                }
            }
        });
        /*
         *修改孩子的绑定家长和备注
         */
        Thread xiugaiBindingID = new Thread(new Runnable() {
            @Override
            public void run() {
                // When offline the user is told and no update is sent.
                if (!netWorkUtils.isNetworkConnected(context)) {
                    FreeActivity.this.runOnUiThread(new Runnable() {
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
        /*
         *查询家长角色
         */
        Thread chaxunParentRole = new Thread(new Runnable() {
            @Override
            public void run() {
                parentRole = PatriarchService.selParentRoleById(parentid);
                // Set after parentRole is assigned, so a reader that waits for isLoad4 to become 1
                // sees the queried role.
                isLoad4 = 1;
            }
        });

        /**
         * Each operation is one Thread built when DBThread is constructed. A Java Thread can be
         * started only once, so starting the same one twice throws IllegalThreadStateException.
         * The fields are read when run() executes, so the matching setters must be called before
         * start().
         */
        Thread addMsgT = new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends whatever message was last set. If setMessage was never called, it passes
                // null.
                MessageService.addMessage(message);
            }
        });
        Thread updAllInfoT = new Thread(new Runnable() {
            @Override
            public void run() {
                // Needs childId, appPack and appState set before start. No result is read back.
                SuperVisionService.updAppStateByPack(childId, appPack, appState);
            }
        });
        /**
         * 根据childId和state从服务器获取应用信息,并写入缓存文件
         */
        Thread selAllSuperVisionFreeT=new Thread(new Runnable() {
            @Override
            public void run() {
                // The guard and the cache file names use the outer sqlChildId, but the server
                // query uses this object's childId. Both must refer to the same child.
                if(sqlChildId!=0){
                    FileCacheUtil fileCacheUtil = new FileCacheUtil();
                    String allSuperVision = SuperVisionService.selAppInfoByState(childId, state, phoneNum);
                    // The service reports failure as null or as the literal strings "IOException"
                    // or "Not Find". On those results nothing is parsed or cached, and isLoad1
                    // keeps its previous value.
                    if (allSuperVision != null&&!allSuperVision.equals("IOException")&&!allSuperVision.equals("Not Find")) {
                        // The field is replaced with a new list, and the main-thread runnable
                        // below reads the field, not a captured copy.
                        allTypeAppFree = JSON.parseArray(allSuperVision, SuperVision.class);
                        // Parsing runs on this background thread. The cache writes and the isLoad1
                        // update are posted to the main thread afterwards.
                        FreeActivity.this.runOnUiThread(new Runnable() {//主线程
                            @Override
                            public void run() {
                                //将应用信息写入缓存,并记录缓存文件名列表
                                if (allTypeAppFree != null && allTypeAppFree.size() > 0) {
                                    // The index file lists every cached entry's file name, joined
                                    // by "=-=". For example, ids 3, 7 and 9 give
                                    // "3.txt=-=7.txt=-=9.txt". Each entry's toString() goes into
                                    // its own "<id>.txt".
                                    String file="";
                                    file+=allTypeAppFree.get(0).getId()+".txt";
                                    FileCacheUtil.setCache(allTypeAppFree.get(0).toString(), FreeActivity.this, allTypeAppFree.get(0).getId()+".txt", 0);
                                    for (int i = 1; i < allTypeAppFree.size(); i++) {
                                        FileCacheUtil.setCache(allTypeAppFree.get(i).toString(), FreeActivity.this, allTypeAppFree.get(i).getId()+".txt", 0);
                                        file+="=-="+allTypeAppFree.get(i).getId()+".txt";
                                    }
                                    FileCacheUtil.setCache(file, FreeActivity.this, sqlChildId + "appNameFree.txt", 0);
                                    isLoad1=1;
                                } else {
                                    // An empty result still writes the index file, with the text
                                    // "null" as its content.
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameFree.txt", 0);
                                    isLoad1=1;
                                }
                            }
                        });
                    } else {
                        Log.d("TAG", "error: 数据异常---selAllSuperVisionFree");
                    }
                }else{
                    // With sqlChildId at 0, no server call is made and nothing is cached. The list
                    // is filled with fixed sample entries, and isLoad1 is set directly on this
                    // background thread.
                    AppIcon appIcon = new AppIcon();
                    allTypeAppFree.clear();
                    if (allTypeAppFree != null && allTypeAppFree.size() <= 0) {
                        SuperVision superVision = new SuperVision();
                        superVision.setAppName("百度网盘");
                        superVision.setAppIcon(appIcon.getNetDisk());
                        allTypeAppFree.add(superVision);
                        SuperVision superVision2 = new SuperVision();
                        superVision2.setAppName("迅雷");
                        superVision2.setAppIcon(appIcon.getXunLei());
                        allTypeAppFree.add(superVision2);
                        SuperVision superVision3 = new SuperVision();
                        superVision3.setAppName("高德地图");
                        superVision3.setAppIcon(appIcon.getMinimap());
                        allTypeAppFree.add(superVision3);
                        SuperVision superVision4 = new SuperVision();
                        superVision4.setAppName("哔哩哔哩");
                        superVision4.setAppIcon(appIcon.getBili());
                        allTypeAppFree.add(superVision4);
                        SuperVision superVision5 = new SuperVision();
                        superVision5.setAppName("手机淘宝");
                        superVision5.setAppIcon(appIcon.getTaoBao());
                        allTypeAppFree.add(superVision5);
                    }
                    isLoad1=1;
                }
            }
        });
        /**
         * 根据childId和state从服务器获取应用信息,并写入缓存文件
         */
        Thread selAllSuperVisionBanT=new Thread(new Runnable() {
            @Override
            public void run() {
                if(sqlChildId!=0){
                    FileCacheUtil fileCacheUtil = new FileCacheUtil();
                    String allSuperVision = SuperVisionService.selAppInfoByState(childId, state, phoneNum);
                    if (allSuperVision != null&&!allSuperVision.equals("IOException")&&!allSuperVision.equals("Not Find")) {
                        // As with the free list, a failed query leaves allTypeAppBan and isLoad111
                        // unchanged.
                        allTypeAppBan = JSON.parseArray(allSuperVision, SuperVision.class);
                        FreeActivity.this.runOnUiThread(new Runnable() {//主线程
                            @Override
                            public void run() {
                                if (allTypeAppBan != null && allTypeAppBan.size() > 0) {
                                    String file="";
                                    file+=allTypeAppBan.get(0).getId()+".txt";
                                    FileCacheUtil.setCache(allTypeAppBan.get(0).toString(), FreeActivity.this, allTypeAppBan.get(0).getId()+".txt", 0);
                                    for (int i = 1; i < allTypeAppBan.size(); i++) {
                                        FileCacheUtil.setCache(allTypeAppBan.get(i).toString(), FreeActivity.this, allTypeAppBan.get(i).getId()+".txt", 0);
                                        file+="=-="+allTypeAppBan.get(i).getId()+".txt";
                                    }
                                    // The ban index goes to "<sqlChildId>appNameBan.txt", using
                                    // the same "=-=" joined format as the free list.
                                    FileCacheUtil.setCache(file, FreeActivity.this, sqlChildId + "appNameBan.txt", 0);
                                    isLoad111=1;
                                } else {
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameBan.txt", 0);
                                    isLoad111=1;
                                }
                            }
                        });
                    } else {
                        Log.d("TAG", "error: 数据异常---selAllSuperVisionBan");
                    }
                }else{
                    // The sample ban list is rebuilt from scratch each run. Clearing first keeps
                    // repeated runs from adding duplicates.
                    AppIcon appIcon = new AppIcon();
                    allTypeAppBan.clear();
                    if (allTypeAppBan != null && allTypeAppBan.size() <= 0) {
                        SuperVision superVision = new SuperVision();
                        superVision.setAppIcon(appIcon.getEmail());
                        superVision.setAppName("电子邮件");
                        allTypeAppBan.add(superVision);
                        SuperVision superVision2 = new SuperVision();
                        superVision2.setAppName("文件管理");
                        superVision2.setAppIcon(appIcon.getFileExplorer());
                        allTypeAppBan.add(superVision2);
                    }
                    isLoad111=1;
                }
            }
        });
        /**
         * 根据childId和state从服务器获取应用信息,并写入缓存文件
         */
        Thread selAllSuperVisionLimitFreeT=new Thread(new Runnable() {
            @Override
            public void run() {
                // This loader has no sample-data branch and sets no load flag, so with sqlChildId
                // at 0 the limit-free list stays as it was.
                if(sqlChildId!=0){
                    FileCacheUtil fileCacheUtil = new FileCacheUtil();
                    String allSuperVision = SuperVisionService.selAppInfoByState(childId, state, phoneNum);
                    if (allSuperVision != null&&!allSuperVision.equals("IOException")&&!allSuperVision.equals("Not Find")) {
                        allTypeAppLimitFree = JSON.parseArray(allSuperVision, SuperVision.class);
                        FreeActivity.this.runOnUiThread(new Runnable() {//主线程
                            @Override
                            public void run() {
                                if (allTypeAppLimitFree != null && allTypeAppLimitFree.size() > 0) {
                                    String file="";
                                    file+=allTypeAppLimitFree.get(0).getId()+".txt";
                                    FileCacheUtil.setCache(allTypeAppLimitFree.get(0).toString(), FreeActivity.this, allTypeAppLimitFree.get(0).getId()+".txt", 0);
                                    for (int i = 1; i < allTypeAppLimitFree.size(); i++) {
                                        FileCacheUtil.setCache(allTypeAppLimitFree.get(i).toString(), FreeActivity.this, allTypeAppLimitFree.get(i).getId()+".txt", 0);
                                        file+="=-="+allTypeAppLimitFree.get(i).getId()+".txt";
                                    }
                                    // The limit-free index is stored under
                                    // "<sqlChildId>appNameLimitFree.txt". Entry files share the
                                    // "<id>.txt" naming with the other lists, so entries with
                                    // equal ids overwrite each other.
                                    FileCacheUtil.setCache(file, FreeActivity.this, sqlChildId + "appNameLimitFree.txt", 0);
                                } else {
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameLimitFree.txt", 0);
                                }
                            }
                        });
                    } else {
                        // This log tag names the ban loader, although the failure here comes from
                        // the limit-free query.
                        Log.d("TAG", "error: 数据异常---selAllSuperVisionBan");
                    }
                }
            }
        });
        /**
         * 根据childId和state从服务器获取应用信息,并写入缓存文件
         */
        Thread selAllSuperVisionLimitT=new Thread(new Runnable() {
            @Override
            public void run() {
                if(sqlChildId!=0){
                    FileCacheUtil fileCacheUtil = new FileCacheUtil();
                    String allSuperVision = SuperVisionService.selAppInfoByState(childId, state, phoneNum);
                    if (allSuperVision != null&&!allSuperVision.equals("IOException")&&!allSuperVision.equals("Not Find")) {
                        allTypeAppLimit = JSON.parseArray(allSuperVision, SuperVision.class);
                        FreeActivity.this.runOnUiThread(new Runnable() {//主线程
                            @Override
                            public void run() {
                                if (allTypeAppLimit != null && allTypeAppLimit.size() > 0) {
                                    String file="";
                                    file+=allTypeAppLimit.get(0).getId()+".txt";
                                    FileCacheUtil.setCache(allTypeAppLimit.get(0).toString(), FreeActivity.this, allTypeAppLimit.get(0).getId()+".txt", 0);
                                    for (int i = 1; i < allTypeAppLimit.size(); i++) {
                                        FileCacheUtil.setCache(allTypeAppLimit.get(i).toString(), FreeActivity.this, allTypeAppLimit.get(i).getId()+".txt", 0);
                                        file+="=-="+allTypeAppLimit.get(i).getId()+".txt";
                                    }
                                    // The limit index goes to "<sqlChildId>appNameLimit.txt".
                                    // isLoad11 is set on both the filled and the empty path.
                                    FileCacheUtil.setCache(file, FreeActivity.this, sqlChildId + "appNameLimit.txt", 0);
                                    isLoad11=1;
                                } else {
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameLimit.txt", 0);
                                    isLoad11=1;
                                }
                            }
                        });
                    } else {
                        Log.d("TAG", "error: 数据异常---selAllSuperVisionLimit");
                    }
                }else{
                    AppIcon appIcon = new AppIcon();
                    // Clearing before adding means the sample limit list always ends with exactly
                    // these four entries.
                    allTypeAppLimit.clear();
                    if (allTypeAppLimit != null && allTypeAppLimit.size() <= 0) {
                        SuperVision superVision = new SuperVision();
                        superVision.setAppIcon(appIcon.getQqMusicIcon());
                        superVision.setAppName("QQ音乐");
                        // Sample limit entries carry a first-day limit of "00:30". The other day
                        // fields stay unset.
                        superVision.setDayOne("00:30");
                        allTypeAppLimit.add(superVision);
                        SuperVision superVision2 = new SuperVision();
                        superVision2.setAppName("支付宝");
                        superVision2.setAppIcon(appIcon.getAlipay());
                        superVision2.setDayOne("00:30");
                        allTypeAppLimit.add(superVision2);
                        SuperVision superVision3 = new SuperVision();
                        superVision3.setAppName("抖音");
                        superVision3.setAppIcon(appIcon.getAweMe());
                        superVision3.setDayOne("00:30");
                        allTypeAppLimit.add(superVision3);
                        SuperVision superVision4 = new SuperVision();
                        superVision4.setAppName("微信");
                        superVision4.setAppIcon(appIcon.getWeChat());
                        superVision4.setDayOne("00:30");
                        allTypeAppLimit.add(superVision4);
                    }
                    isLoad11=1;
                }
            }
        });Thread updLimitByAppPackT = new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends the limit mode, the seven per-day values, the state and the package in one
                // call. Any day field left unset is passed as null.
                SuperVisionService.updAppLimitByPack(childId, limitMode, dayOne,
                        dayTwo, dayThree, dayFour, dayFive, daySix, daySeven, appState, appPack);
            }
        });
        Thread delAppUseTimeT=new Thread(new Runnable() {
            @Override
            public void run() {
                AppUseTimeService.delAppUseTime(childId, appName, appType, createTime);
                // The table update is posted only after delAppUseTime returns, so it always
                // follows the delete call.
                FreeActivity.this.runOnUiThread(new Runnable() {//主线程
                    @Override
                    public void run() {
                        upDateTableById(childId,"appUseTime",1,0);
                    }
                });
            }
        });
        public void setCheck(boolean check) {
            this.check = check;
        }
        public void setFlagName(String flagName) {
            this.flagName = flagName;
        } public void setAppType(String appType) {
            this.appType = appType;
        } public void setCreateTime(String createTime) {
            this.createTime = createTime;
        } public void setIsDialog(int isDialog) {
            this.isDialog = isDialog;
        } public void setTableFlag2(String tableFlag2) {
            this.tableFlag2 = tableFlag2;
        } public void setPhoneNum(int phoneNum) {
            this.phoneNum = phoneNum;
        } public void setMessage(Message message) {
            this.message = message;
        } public void setUpdateTable(String updateTable) {
            this.updateTable = updateTable;
        } public void setTableFlag(int tableFlag) {
            this.tableFlag = tableFlag;
        } public void setChildNumber(String childNumber) {
            this.childNumber = childNumber;
        } public void setParentid(int parentid) {
            this.parentid = parentid;
        } public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        } public void setOldjzid(int oldjzid) {
            this.oldjzid = oldjzid;
        } public void setNowDateTime(String nowDateTime) {
            this.nowDateTime = nowDateTime;
        }
        public void setAppName(String appName) {
            this.appName = appName;
        } public void setLimitMode(String limitMode) {
            this.limitMode = limitMode;
        } public void setChildId(int childId) {
            this.childId = childId;
        } public void setContext(Context context) {
            this.context = context;
        } public void setState(String state) {
            this.state = state;
        }
        public void setAppState(String appState) {
            this.appState = appState;
        } public void setDayOne(String dayOne) {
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
    }

    /**
     * 时间限制列表项的视图持有者
     */
    static class TimeListViewHolder {
        LinearLayout isl_ll_timeLimit;
        LinearLayout isl_ll_timeLimitDel; //删除限制时间段
        TextView isl_tv_timeLimit;
        }

    /**
     * Rows for supervised apps, each with its icon, name, a summary of its per-day limits and a
     * selection checkbox.
     */
    class AppListAdapter extends BaseAdapter {
        /**
         * Checkbox visibility outside mode 2. It is public so the activity can toggle it before
         * refreshing.
         */
        public boolean appFlag = true;
        private LayoutInflater mInflater;
        private List<SuperVision> appTypeList;


        public AppListAdapter(List<SuperVision> appTypeList) {
            this.appTypeList = appTypeList;
            //根据context上下文加载布局，这里的是FreeActivity本身
            this.mInflater = LayoutInflater.from(FreeActivity.this);
        }

        @Override
        public int getCount() {
            return appTypeList.size();
        }
        @Override
        public Object getItem(int position) {
            return appTypeList.get(position);
        }
        @Override
        public long getItemId(int position) {
            // Ids are list positions, so they shift when items are removed.
            return position;
        }

        /**
         * Every view field is set again on each bind because rows are reused across positions.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //复用convertView和ViewHolder，只按需改变该view的内容，以提高性能
            AppListViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_app_list,null );//加载布局
                viewHolder = new AppListViewHolder();
                viewHolder.af_item_ial_check = (CheckBox) convertView.findViewById(R.id.af_item_ial_check);
                viewHolder.af_item_ial_icon = (ImageView) convertView.findViewById(R.id.af_item_ial_icon);
                viewHolder.af_item_ial_name = (TextView) convertView.findViewById(R.id.af_item_ial_name);
                viewHolder.af_item_ial_detail = (TextView) convertView.findViewById(R.id.af_item_ial_detail);
                viewHolder.af_item_ial_and = (ImageView) convertView.findViewById(R.id.af_item_ial_and);
                convertView.setTag(viewHolder);  //view的私有数据，存入ViewHolder
            } else {
                viewHolder = (AppListViewHolder) convertView.getTag();
            }
            //设置list_item的内容
            SuperVision appType = appTypeList.get(position);
            if(appType != null){
                // The stored icon is a byte array, turned into a drawable by the shared
                // DateTransUtils.
                viewHolder.af_item_ial_icon.setImageDrawable(dtUtil.byteToDrawable(appType.getAppIcon()));
                viewHolder.af_item_ial_name.setText(appType.getAppName());

                // The view may be recycled, so the detail line is hidden first. It stays hidden
                // unless some day adds text below.
                viewHolder.af_item_ial_detail.setVisibility(View.GONE);
                String detailText = "";
                int flag = 0;
                // Each day value is either a period containing "~", shown as-is, or an "H:M"
                // duration. A missing value or the literal text "null" means no limit is set for
                // that day. Any other value must hold two integers around a colon, or parsing
                // throws.
                if(appType.getDayOne()!=null && !appType.getDayOne().equals("null")){
                    if(appType.getDayOne().indexOf("~")>=0){
                        detailText += "周一可用时段"+appType.getDayOne()+"；";
                        flag = 1;
                    }else{
                        int lim_hour = Integer.parseInt(appType.getDayOne().split(":")[0]);
                        int lim_min = Integer.parseInt(appType.getDayOne().split(":")[1]);
                        String timeText = "";
                        // The product is zero when either part is zero. For example, "0:45" gives
                        // "45分钟", "2:0" gives "2小时", and "1:30" takes the else branch to give
                        // "1小时30分钟". "0:0" passes both checks, and the assignment in the second
                        // replaces the first, so it shows "0小时".
                        if(lim_hour*lim_min==0){
                            if(lim_hour==0){
                                timeText += lim_min+"分钟";
                            }
                            // This uses assignment rather than append, so when both parts are zero
                            // the hours text wins.
                            if(lim_min==0){
                                timeText = lim_hour+"小时";
                            }
                        }else{
                            timeText += lim_hour+"小时"+lim_min+"分钟";
                        }
                        detailText += "周一可用时长"+timeText+"；";
                        flag = 1;
                    }
                }
                // Tuesday through Sunday repeat Monday's rules exactly. Only the getter and the
                // day label differ, and text is appended in week order.
                if(appType.getDayTwo()!=null && !appType.getDayTwo().equals("null")){
                    if(appType.getDayTwo().indexOf("~")>=0){
                        detailText += "周二可用时段"+appType.getDayTwo()+"；";
                        flag = 1;
                    }else{
                        int lim_hour = Integer.parseInt(appType.getDayTwo().split(":")[0]);
                        int lim_min = Integer.parseInt(appType.getDayTwo().split(":")[1]);
                        String timeText = "";
                        if(lim_hour*lim_min==0){
                            if(lim_hour==0){
                                timeText += lim_min+"分钟";
                            }
                            if(lim_min==0){
                                timeText = lim_hour+"小时";
                            }
                        }else{
                            timeText += lim_hour+"小时"+lim_min+"分钟";
                        }
                        detailText += "周二可用时长"+timeText+"；";
                        flag = 1;
                    }
                }
                if(appType.getDayThree()!=null && !appType.getDayThree().equals("null")){
                    if(appType.getDayThree().indexOf("~")>=0){
                        detailText += "周三可用时段"+appType.getDayThree()+"；";
                        flag = 1;
                    }else{
                        int lim_hour = Integer.parseInt(appType.getDayThree().split(":")[0]);
                        int lim_min = Integer.parseInt(appType.getDayThree().split(":")[1]);
                        String timeText = "";
                        if(lim_hour*lim_min==0){
                            if(lim_hour==0){
                                timeText += lim_min+"分钟";
                            }
                            if(lim_min==0){
                                timeText = lim_hour+"小时";
                            }
                        }else{
                            timeText += lim_hour+"小时"+lim_min+"分钟";
                        }
                        detailText += "周三可用时长"+timeText+"；";
                        flag = 1;
                    }
                }
                if(appType.getDayFour()!=null && !appType.getDayFour().equals("null")){
                    if(appType.getDayFour().indexOf("~")>=0){
                        detailText += "周四可用时段"+appType.getDayFour()+"；";
                        flag = 1;
                    }else{
                        int lim_hour = Integer.parseInt(appType.getDayFour().split(":")[0]);
                        int lim_min = Integer.parseInt(appType.getDayFour().split(":")[1]);
                        String timeText = "";
                        if(lim_hour*lim_min==0){
                            if(lim_hour==0){
                                timeText += lim_min+"分钟";
                            }
                            if(lim_min==0){
                                timeText = lim_hour+"小时";
                            }
                        }else{
                            timeText += lim_hour+"小时"+lim_min+"分钟";
                        }
                        detailText += "周四可用时长"+timeText+"；";
                        flag = 1;
                    }
                }
                if(appType.getDayFive()!=null && !appType.getDayFive().equals("null")){
                    if(appType.getDayFive().indexOf("~")>=0){
                        detailText += "周五可用时段"+appType.getDayFive()+"；";
                        flag = 1;
                    }else{
                        int lim_hour = Integer.parseInt(appType.getDayFive().split(":")[0]);
                        int lim_min = Integer.parseInt(appType.getDayFive().split(":")[1]);
                        String timeText = "";
                        if(lim_hour*lim_min==0){
                            if(lim_hour==0){
                                timeText += lim_min+"分钟";
                            }
                            if(lim_min==0){
                                timeText = lim_hour+"小时";
                            }
                        }else{
                            timeText += lim_hour+"小时"+lim_min+"分钟";
                        }
                        detailText += "周五可用时长"+timeText+"；";
                        flag = 1;
                    }
                }
                if(appType.getDaySix()!=null && !appType.getDaySix().equals("null")){
                    if(appType.getDaySix().indexOf("~")>=0){
                        detailText += "周六可用时段"+appType.getDaySix()+"；";
                        flag = 1;
                    }else{
                        int lim_hour = Integer.parseInt(appType.getDaySix().split(":")[0]);
                        int lim_min = Integer.parseInt(appType.getDaySix().split(":")[1]);
                        String timeText = "";
                        if(lim_hour*lim_min==0){
                            if(lim_hour==0){
                                timeText += lim_min+"分钟";
                            }
                            if(lim_min==0){
                                timeText = lim_hour+"小时";
                            }
                        }else{
                            timeText += lim_hour+"小时"+lim_min+"分钟";
                        }
                        detailText += "周六可用时长"+timeText+"；";
                        flag = 1;
                    }
                }
                if(appType.getDaySeven()!=null && !appType.getDaySeven().equals("null")){
                    if(appType.getDaySeven().indexOf("~")>=0){
                        detailText += "周日可用时段"+appType.getDaySeven()+"；";
                        flag = 1;
                    }else{
                        int lim_hour = Integer.parseInt(appType.getDaySeven().split(":")[0]);
                        int lim_min = Integer.parseInt(appType.getDaySeven().split(":")[1]);
                        String timeText = "";
                        if(lim_hour*lim_min==0){
                            if(lim_hour==0){
                                timeText += lim_min+"分钟";
                            }
                            if(lim_min==0){
                                timeText = lim_hour+"小时";
                            }
                        }else{
                            timeText += lim_hour+"小时"+lim_min+"分钟";
                        }
                        detailText += "周日可用时长"+timeText+"；";
                        flag = 1;
                    }
                }

                // flag is set once any day has a limit. With none, the detail line stays hidden
                // instead of showing empty text.
                if(flag==1){
                    viewHolder.af_item_ial_detail.setVisibility(View.VISIBLE);
                    viewHolder.af_item_ial_detail.setText(detailText+"");
                }

                // When nowView2 is 2, checkAll chooses between checkbox and arrow, and appFlag is
                // ignored. In any other mode the arrow is always hidden and appFlag alone decides
                // the checkbox.
                if(nowView2==2){
                    if(checkAll){
                        viewHolder.af_item_ial_check.setVisibility(View.VISIBLE);
                        viewHolder.af_item_ial_and.setVisibility(View.GONE);
                    }else{
                        viewHolder.af_item_ial_check.setVisibility(View.GONE);
                        viewHolder.af_item_ial_and.setVisibility(View.VISIBLE);
                    }
                }else{
                    viewHolder.af_item_ial_and.setVisibility(View.GONE);
                    if(appFlag){
                        viewHolder.af_item_ial_check.setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.af_item_ial_check.setVisibility(View.GONE);
                    }
                }


                // The checkbox only mirrors the item's isCheck() state. Making it non-clickable
                // lets taps fall through to the list row, so the box cannot change apart from the
                // data.
                viewHolder.af_item_ial_check.setChecked(appType.isCheck());
                viewHolder.af_item_ial_check.setClickable(false);
            }


            return convertView;
        }
    }

    static class AppListViewHolder {
        ImageView af_item_ial_icon;
        CheckBox af_item_ial_check;
        TextView af_item_ial_name;
        TextView af_item_ial_detail;

        ImageView af_item_ial_and;
    }

    /**
     * Rows for WeChat/QQ entries. Each shows an icon picked by the entry's icon key, its name and
     * its check state.
     */
    class TencentListAdapter extends BaseAdapter{
        private List<TencentCheckInfo> tencentList;
        private LayoutInflater mInflater;
        public boolean appFlag = true;

        public TencentListAdapter(List<TencentCheckInfo> tencentList) {
            this.tencentList = tencentList;
            //根据context上下文加载布局，这里的是FreeActivity本身
            this.mInflater = LayoutInflater.from(FreeActivity.this);
        }
        @Override
        public int getCount() {
            return tencentList.size();
        }
        @Override
        public Object getItem(int position) {
            return tencentList.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            //复用convertView和ViewHolder，只按需改变该view的内容，以提高性能
            TencentListViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_tencent_list,null );//加载布局
                viewHolder = new TencentListViewHolder();
                viewHolder.itlCbTencentCheck = (CheckBox) convertView.findViewById(R.id.itl_cb_tencentCheck);
                viewHolder.itlIvIcon = (ImageView) convertView.findViewById(R.id.itl_iv_icon);
                viewHolder.itlTvTencentName = (TextView) convertView.findViewById(R.id.itl_tv_tencentName);
                viewHolder.itlTvTencentInfo = (TextView) convertView.findViewById(R.id.itl_tv_tencentInfo);
                convertView.setTag(viewHolder);  //view的私有数据，存入ViewHolder
            } else {
                viewHolder = (TencentListViewHolder) convertView.getTag();
            }
            //设置list_item的内容
            TencentCheckInfo appClass = tencentList.get(position);
            if(appClass != null){
                // Only the exact value "weChat" selects the WeChat icon. Any other value gets the
                // QQ icon.
                if(appClass.getTencentIcon().equals("weChat")){
                    viewHolder.itlIvIcon.setImageDrawable(dtUtil.byteToDrawable(new AppIcon().getWeChat()));
                }else{
                    viewHolder.itlIvIcon.setImageDrawable(dtUtil.byteToDrawable(new AppIcon().getMobileqq()));
                }
                viewHolder.itlTvTencentName.setText(appClass.getTencentName());
                // The info line is always hidden in this list, even on a recycled view.
                viewHolder.itlTvTencentInfo.setVisibility(View.GONE);
                viewHolder.itlCbTencentCheck.setChecked(appClass.getCheck());
            }

            return convertView;
        }
    }

    static class TencentListViewHolder {
        ImageView itlIvIcon;
        CheckBox itlCbTencentCheck;
        TextView itlTvTencentName;
        TextView itlTvTencentInfo;
    }

    /**
     * Rows for an app's time periods, stored as "start~end" strings. Each row has a delete button
     * that edits appLimit in place.
     */
    class TimeListAdapter extends BaseAdapter{
        private List<String> appLimit;
        private LayoutInflater mInflater;
        private int number;

        public TimeListAdapter(List<String> appLimit,int number) {
            this.appLimit = appLimit;
            this.number = number;
            //根据context上下文加载布局，这里的是FreeActivity本身
            this.mInflater = LayoutInflater.from(FreeActivity.this);
        }
        @Override
        public int getCount() {
            return appLimit.size();
        }
        @Override
        public Object getItem(int position) {
            return appLimit.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * position is final so the delete listener can capture it.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            //复用convertView和ViewHolder，只按需改变该view的内容，以提高性能
            TimeListViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_settime_list,null );//加载布局
                viewHolder = new TimeListViewHolder();
                viewHolder.isl_ll_timeLimit = (LinearLayout) convertView.findViewById(R.id.isl_ll_timeLimit);
                viewHolder.isl_ll_timeLimitDel = (LinearLayout) convertView.findViewById(R.id.isl_ll_timeLimitDel);
                viewHolder.isl_tv_timeLimit = (TextView) convertView.findViewById(R.id.isl_tv_timeLimit);
                convertView.setTag(viewHolder);  //view的私有数据，存入ViewHolder
            } else {
                viewHolder = (TimeListViewHolder) convertView.getTag();
            }
            //设置list_item的内容
            String timeLimit = appLimit.get(position);
            // Only entries with "~" after the first character are shown as periods. Other entries
            // get a hidden row but still count in getCount().
            if(timeLimit.indexOf("~")>0){
                viewHolder.isl_ll_timeLimit.setVisibility(View.VISIBLE);
                // A stored "08:00~09:00" is shown as "08:00 ~ 09:00". Only the first two parts of
                // the split are used.
                viewHolder.isl_tv_timeLimit.setText(timeLimit.split("~")[0]+" ~ "+timeLimit.split("~")[1]);
                // A new listener is set on every bind, so a recycled row deletes its current
                // position, not the one it was first built for.
                viewHolder.isl_ll_timeLimitDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This removes the entry at the position captured at bind time. The
                        // refresh below rebinds every row, so the remaining listeners get their
                        // new positions.
                        appLimit.remove(position);

                        // With exactly one selected app, the change is saved for that app alone.
                        // With no list or several apps, it goes through isUpdatePlus().
                        if(checkDataS!=null && checkDataS.size()==1){
                            isUpdate(checkDataS.get(0));
                        }else{
                            isUpdatePlus();
                        }

                        MyToast.show3sDialog3("删除成功", FreeActivity.this, 2);
                        // The refresh goes through the activity's timeListAdapter field, not
                        // through this adapter directly.
                        timeListAdapter.notifyDataSetChanged();
                    }
                });
            }else{
                viewHolder.isl_ll_timeLimit.setVisibility(View.GONE);
            }
            return convertView;
        }

    }
}
