package com.example.appmessge.bean.applicationControl.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.example.appmessge.R;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.SuperVision;
import com.example.appmessge.entity.TencentCheckInfo;
import com.githang.statusbar.StatusBarCompat;
import java.util.ArrayList;
import java.util.List;

public class FreeActivity extends Activity {

    private TextView af_tv_title;
    private LinearLayout af_ll_creturn, af_ll_none, af_ll_why, af_ll_selInfo, af_ll_select, af_ll_free, af_ll_limit, af_ll_ban, af_ll_mobileQQ, af_ll_weChat, af_ll_all;
    private Button af_btn_addSet;
    private CheckBox af_cb_selAll;
    private EditText af_et_select;
    private TextView af_tv_freeNumber, af_tv_limitNumber, af_tv_banNumber, af_tv_weChatNumber, af_tv_qqNumber, af_tv_selNumber;
    private TextView af_tv_freeText, af_tv_limitText, af_tv_banText, af_tv_weChatText, af_tv_mobileQQText;
    private View af_v_freeLine, af_v_limitLine, af_v_banLine, af_v_weChatLine, af_v_mobileQQLine;
    private TextView af_tv_longText;
    private ListView af_lv_appItem, af_lv_appItem2;
    private AppListAdapter appListAdapter;
    private TencentListAdapter tencentListAdapter;
    private String hm = null;

    int sqlChildId = 0;
    int parentID = 0;
    int nowView = 1;
    int nowView2 = 1;//不为腾讯应用列表时，表示当前应用列表的所在类型（列表内需要隐藏选中框等的作用控件）
    int nowView3 = 0;//表示腾讯应用列表被打开。（为0时表示未打开，为1时表示QQ内置列表被打开，为2时表示微信内置列表被打开）

    private int isMembers = 0;
    private int isNewUser = 0;
    boolean checkAll = false;
    final boolean[] i1 = {false};

    int free = -1, ban = -1, limit = -1;

    List<String> checkData;
    List<String> checkDataPack;
    List<SuperVision> checkDataS;

    List<TencentCheckInfo> allTencentwxInfo = new ArrayList<>();
    List<TencentCheckInfo> allTencentqqInfo = new ArrayList<>();

    Dialog loadding1;//提示框（用于当读取数据时进行用户点击保护）

    List<SuperVision> allTypeAppFree = new ArrayList<>();//用于存储自由类应用
    List<SuperVision> allTypeAppLimit = new ArrayList<>();//用于存储限时类应用
    List<SuperVision> allTypeAppBan = new ArrayList<>();//用于存储禁用类应用

    Handler loadHandler = null;
    Runnable loadRun = null;
    int isLoad1 = 0, isLoadB1 = 0, isLoad11 = 0, isLoadB11 = 0, isLoad111 = 0, isLoadB111 = 0, isLoad2 = 0, loadSec = 0, childPhoneNum = 0;

    NetWorkUtils netWorkUtils = new NetWorkUtils();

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
}
