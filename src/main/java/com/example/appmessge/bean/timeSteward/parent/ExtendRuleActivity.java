/*
 * Lists a child's incentive-task rules, each with reward minutes and credits, together with the
 * time-control rules whose names contain 激励, and lets a parent add, edit and delete them and set
 * the yes/no and proof-type options. onCreate builds the lists either from fixed defaults or from
 * per-child cache files, attaches every listener and gives allRule to the list adapter. Each
 * server change goes through a new DBThread whose setters load the inputs before one of its
 * threads starts; most report back through runOnUiThread, and a few are joined because the caller
 * needs the result. Scanning a QR code starts a polling loop that leads into the binding dialogs,
 * which close the screen with result code jishu.
 */
package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.Extend;
import com.example.appmessge.entity.Message;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.Rule;
import com.example.appmessge.entity.TimeControl;
import com.example.appmessge.service.ChildTableService;
import com.example.appmessge.service.ExtendService;
import com.example.appmessge.service.MessageService;
import com.example.appmessge.service.PatriarchService;
import com.example.appmessge.service.TableUpdateService;
import com.example.appmessge.service.TimeControlService;
import com.example.appmessge.shijian_kongjian.PickerView;
import com.githang.statusbar.StatusBarCompat;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Nearly all state lives in fields of this activity, so the anonymous listeners, the adapter and
 * the DBThread workers read and write the same lists, ids and flags.
 */
public class ExtendRuleActivity extends Activity {
    /**
     * The adapter renders allRule, so each change to that list is followed by notifyDataSetChanged
     * on this adapter.
     */
    private aerExtendAdapter aerExtend;
    private LinearLayout aer2LlReturn;
    private ListView aer2LvList;
    private TextView aer2TvAddE;
    private TextView textsize_bd;
    private LinearLayout aer2LlSmallWhy;
    private CheckBox aer2CbTrue;
    private CheckBox aer2CbFalse;
    private LinearLayout aer2LlSmallWhy2;
    private CheckBox aer2CbImg;
    private CheckBox aer2CbMp3;
    private Button aer2BtnToDo;
    private TextView aer2TvTitle;
    /**
     * The delete confirmation is held in a field so that its own button listeners, created inside
     * the long-click handler, can dismiss it.
     */
    private Dialog dialog3;
    /**
     * Full-screen, non-cancelable loading dialog built in onCreate and shown while a scanned child
     * code is being looked up; logicalprocessing and showDialogTips2 both show and dismiss it.
     */
    private Dialog loadding1;
    /**
     * Handler and runnable of the scan-lookup poll, kept as fields so the retry button in
     * showDialogTips2 can post the same runnable again and onDestroy can remove it.
     */
    Handler loadHandler2 = null;
    Runnable loadRun2 = null;
    /**
     * Number of one-second re-polls made so far; once it reaches 10 the poll stops and the
     * network-failure dialog is shown.
     */
    int loadSec = 0;
    /**
     * Completion flags written by background threads: isLoad3 becomes 1 when the child-code lookup
     * ends, isLoad4 when the parent-role lookup ends; logicalprocessing resets both to 0 before a
     * new scan.
     */
    int isLoad3 = 0;
    int isLoad4 = 0;
    /**
     * One-element arrays so anonymous listeners can write them; they hold the credits and minutes
     * picked in the open add or edit dialog, 0 meaning nothing picked, and validation rejects 0.
     */
    int[] sNumber = {0};
    int[] sTime = {0};
    /**
     * childTableList2 receives the previous parent's children during a takeover; childTableList
     * receives at most one child, the one found by the scanned code.
     */
    List<ChildTable> childTableList2 = new ArrayList<>();
    List<ChildTable> childTableList = new ArrayList<>();
    /**
     * Row id used by delete and edit; when a row has id 0, selIdByRuleT writes the looked-up id
     * here and the caller reads it after joining that thread.
     */
    private int ruleId = 0;
    DateTransUtils dtUtil = new DateTransUtils();
    NetWorkUtils netWorkUtils = new NetWorkUtils();
    /**
     * Child id from the intent; 0 means no bound child, which selects the default rules and blocks
     * writes, and a successful binding in addnickname sets it to the newly bound child.
     */
    private int sqlChildId = 0;
    /**
     * Filled from the cached patriarch file in onCreate; it stays 0 when that cache is missing or
     * holds no comma.
     */
    private int sqlParentId = 0;
    private String childName = null;
    private String useXML = "null";
    /**
     * A value above 0 makes the save button open TimeExtendActivity with request code 9966 before
     * closing this screen.
     */
    private int beCome = 0;
    /**
     * Value stored under the preference key dianhuahaoma; it prefixes the patriarch cache file
     * name.
     */
    private String hm = null;
    /**
     * Result code handed to setResult by fanhui; binding sets it to 2, and with 2 the back key
     * also goes through fanhui so the caller receives that code.
     */
    private int jishu = 0;
    /**
     * Copied into the default rules and into each rule added here.
     */
    private String grade = "空";
    /**
     * Membership state from the patriarch cache; the gating code compares it with -1, 0, 1 and 2,
     * and 0 or 2 also selects the default rules and blocks saving.
     */
    private int isMembers = 0;
    private int isNewUser = 0;
    /**
     * Id of the child found by the scanned code; it stays separate from sqlChildId until a binding
     * assigns it there.
     */
    private int childId = 0;
    /**
     * Role of the parent already bound to the scanned child, written by the chaxunParentRole
     * thread; values 1 to 6 map to family titles and any other value leaves the default title.
     */
    private int parentRole = 0;
    /**
     * Set by openQr and cleared by the next onActivityResult, so only that one result is parsed as
     * a scan.
     */
    private boolean isOpee = false;
    /**
     * allExtendRule supplies the stored yes/no code through element 0, or 31 when it is empty;
     * allRule is what the list shows, built from both rule kinds, and time-control rows carry a
     * quantity ending in 条.
     */
    private List<Extend> allExtendRule = new ArrayList<>();
    private List<TimeControl> allTimeControlRule = new ArrayList<>();
    private List<Rule> allRule = new ArrayList<>();

    /**
     * Builds the rule lists, decodes the stored code into the four checkboxes and attaches all
     * listeners; nothing is written to the server here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extend_rule);
        // Tints the status bar with the screen's orange accent and asks for dark status icons.
        StatusBarCompat.setStatusBarColor(this, 0xFFED6439, true);
        aer2LlReturn = (LinearLayout) findViewById(R.id.aer2_ll_return);
        aer2LvList = (ListView) findViewById(R.id.aer2_lv_list);
        aer2TvAddE = (TextView) findViewById(R.id.aer2_tv_addE);
        aer2LlSmallWhy = (LinearLayout) findViewById(R.id.aer2_ll_smallWhy);
        aer2CbTrue = (CheckBox) findViewById(R.id.aer2_cb_true);
        aer2CbFalse = (CheckBox) findViewById(R.id.aer2_cb_false);
        aer2LlSmallWhy2 = (LinearLayout) findViewById(R.id.aer2_ll_smallWhy2);
        aer2CbImg = (CheckBox) findViewById(R.id.aer2_cb_img);
        aer2CbMp3 = (CheckBox) findViewById(R.id.aer2_cb_mp3);
        aer2BtnToDo = (Button) findViewById(R.id.aer2_btn_toDo);
        aer2TvTitle = (TextView) findViewById(R.id.aer2_tv_title);
        // Without a network this returns before the intent is read, the lists are built, the
        // loading dialog exists or any listener or adapter is attached, so the list stays empty
        // and the buttons do nothing.
        boolean connected = netWorkUtils.isNetworkConnected(this);
        if (!connected) {
            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", ExtendRuleActivity.this, 3);
            return;
        }
        // The stored value read here decides the patriarch cache file name below.
        SharedPreferences data = getSharedPreferences("data", Context.MODE_PRIVATE);
        hm = data.getString("dianhuahaoma", null);
        Intent intent = getIntent();
        useXML = intent.getStringExtra("useXML");
        sqlChildId = intent.getIntExtra("childId", 0);
        grade = intent.getStringExtra("grade");
        FileCacheUtil fileCacheUtil = new FileCacheUtil();
        // The comma check is the only test that the cache holds parsed data; without it the parent
        // id stays 0 and isMembers stays 0, which leads to the default-rules branch.
        String patriarch = fileCacheUtil.getCache(this, hm + "patriarch.txt");
        if (patriarch != null && patriarch.contains(",")) {
            Patriarch patriachs = fileCacheUtil.getPatriachs(patriarch);
            sqlParentId = patriachs.getId();
            isMembers = patriachs.getIsMember();
            isNewUser = patriachs.getIsNewUser();
        }
        childName = intent.getStringExtra("childName");
        beCome = intent.getIntExtra("beCome", 0);
        // Both branches set the same button text.
        if (beCome > 0) {
            aer2BtnToDo.setText("保存并提交");
        } else {
            aer2BtnToDo.setText("保存并提交");
        }
        aer2TvTitle.setText("『" + childName + "』的激励任务规则");
        // With no child, or with membership 0 or 2, a fixed default set is shown instead of the
        // child's cache; those rules carry the intent's child id, which may be 0, and have no row
        // id.
        if (sqlChildId == 0 || isMembers == 0 || isMembers == 2){
            String todayTime = dtUtil.getDateTime(0);
            // Each entry is "name,credits,minutes" split on commas; for example "朗读课文1篇,5,5" gives
            // name 朗读课文1篇, number 5 and extendMin "5".
            List<String> base = new ArrayList<>();
            base.add("背默古诗文1篇,5,5");
            base.add("朗读课文1篇,5,5");
            base.add("课外阅读1篇,10,10");
            base.add("作文写作1篇,10,10");
            base.add("练习册1页,5,5");
            base.add("背默单词词组30个,10,10");
            base.add("背默英语课文1篇,10,10");
            base.add("整理错题1次,5,5");
            base.add("画画30分钟,5,5");
            base.add("练琴1小时,5,5");
            base.add("练字或者书法30分钟,5,5");
            base.add("跳绳30分钟,5,5");
            for (int i = 0; i < base.size(); i++) {
                Extend extend = new Extend();
                extend.setChildId(sqlChildId);
                extend.setGrade(grade);
                // 31 is the default code: units digit 1 ticks the first option and tens digit 3
                // ticks both proof types.
                extend.setYesOrNo(31);
                extend.setName(base.get(i).split(",")[0]);
                extend.setNumber(Integer.parseInt(base.get(i).split(",")[1]));
                extend.setExtendMin(base.get(i).split(",")[2]);
                extend.setCreateTime(todayTime);
                allExtendRule.add(extend);
                // Each Extend is mirrored as a Rule whose quantity is the minute string, so the
                // adapter can show extend and time-control rows the same way.
                Rule rule = new Rule();
                rule.setChildId(extend.getChildId());
                rule.setRuleName(extend.getName());
                rule.setQuantity(extend.getExtendMin());
                rule.setNumber(extend.getNumber());
                rule.setCreateTime(extend.getCreateTime());
                allRule.add(rule);
            }
            // Two default time-control rules in "name,credits" form; their quantity is fixed to
            // "1条", and that 条 suffix is what later marks a row as a time-control row.
            List<String> rule = new ArrayList<>();
            rule.add("创建激励任务任务,5");
            rule.add("完成激励任务任务并上传凭证,5");
            // The loop runs for i = 1 and 2 and reads entry i-1, so exactly the two entries above
            // are created.
            for (int i = 1; i < 3; i++) {
                TimeControl timeControl = new TimeControl();
                timeControl.setChildId(sqlChildId);
                timeControl.setName(rule.get(i - 1).split(",")[0]);
                timeControl.setGrade(grade);
                timeControl.setQuantity("1条");
                timeControl.setNumber(Integer.parseInt(rule.get(i - 1).split(",")[1]));
                timeControl.setYesOrNo(31);
                timeControl.setCreateTime(todayTime);
                allTimeControlRule.add(timeControl);
                Rule rule1 = new Rule();
                rule1.setChildId(timeControl.getChildId());
                rule1.setRuleName(timeControl.getName());
                rule1.setQuantity(timeControl.getQuantity());
                rule1.setNumber(timeControl.getNumber());
                rule1.setYesOrNo(timeControl.getYesOrNo());
                rule1.setCreateTime(timeControl.getCreateTime());
                allRule.add(rule1);
            }
        } else {
            // Cached branch: the lists are cleared and then replaced from files named with the
            // child id as prefix; each file is used only if it contains the separator its parser
            // relies on.
            allExtendRule.clear();
            allTimeControlRule.clear();
            allRule.clear();
            String extendRule = fileCacheUtil.getCache(this, sqlChildId + "allExtendRule.txt");
            if (extendRule != null && extendRule.contains(" ")) {
                allExtendRule = fileCacheUtil.getExtendLists(extendRule);
            }
            String timeControlRule = fileCacheUtil.getCache(this, sqlChildId + "allTimeControlRule.txt");
            if (timeControlRule != null && timeControlRule.contains(",")) {
                allTimeControlRule = fileCacheUtil.getTimeControlLists(timeControlRule);
            }
            // Extend rows keep their stored id, so edit and delete on them can skip the id lookup.
            if (allExtendRule != null && allExtendRule.size() > 0){
                for (Extend extend:allExtendRule) {
                    Rule rule = new Rule();
                    rule.setId(extend.getId());
                    rule.setChildId(extend.getChildId());
                    rule.setRuleName(extend.getName());
                    rule.setQuantity(extend.getExtendMin());
                    rule.setNumber(extend.getNumber());
                    rule.setCreateTime(extend.getCreateTime());
                    allRule.add(rule);
                }
            }
            if (allTimeControlRule != null && allTimeControlRule.size() > 0){
                for (TimeControl timeControl:allTimeControlRule) {
                    // Only time-control rules whose name contains 激励 are listed; the rest stay in
                    // allTimeControlRule and are not shown.
                    if (timeControl.getName().contains("激励")){
                        Rule rule = new Rule();
                        rule.setId(timeControl.getId());
                        rule.setChildId(timeControl.getChildId());
                        rule.setRuleName(timeControl.getName());
                        rule.setQuantity(timeControl.getQuantity());
                        rule.setNumber(timeControl.getNumber());
                        rule.setCreateTime(timeControl.getCreateTime());
                        allRule.add(rule);
                    }
                }
            }
        }
        // The stored code packs two choices: units digit 1 or 2 picks one of the two options, tens
        // digit 1, 2 or 3 picks image, audio or both; for example 12 ticks the second option and
        // image only.
        int yesOrNo = allExtendRule.isEmpty() ? 31 : allExtendRule.get(0).getYesOrNo();
        int trueOrFalse = yesOrNo % 10;
        if (trueOrFalse == 1) {
            aer2CbTrue.setChecked(true);
            aer2CbFalse.setChecked(false);
        } else if (trueOrFalse == 2) {
            aer2CbTrue.setChecked(false);
            aer2CbFalse.setChecked(true);
        } else {
            aer2CbTrue.setChecked(false);
            aer2CbFalse.setChecked(false);
        }
        // Integer division keeps the tens digit; 31 / 10 gives 3, which ticks both proof
        // checkboxes.
        int voucherType = yesOrNo / 10;
        if (voucherType == 1) {
            aer2CbImg.setChecked(true);
            aer2CbMp3.setChecked(false);
        } else if (voucherType == 2) {
            aer2CbImg.setChecked(false);
            aer2CbMp3.setChecked(true);
        } else if (voucherType == 3) {
            aer2CbImg.setChecked(true);
            aer2CbMp3.setChecked(true);
        } else {
            aer2CbImg.setChecked(false);
            aer2CbMp3.setChecked(false);
        }
        // Loading dialog used by the scan lookup; it fills the screen and cannot be cancelled, so
        // only logicalprocessing or showDialogTips2 can take it down.
        loadding1 = new Dialog(this, R.style.DialogTheme0);
        View loadding = View.inflate(this, R.layout.dialog_loadding, null);
        loadding1.setContentView(loadding);
        Window window6 = loadding1.getWindow();
        window6.setGravity(Gravity.CENTER);
        window6.setLayout(-1, -1);
        ProgressBar progressBar = loadding1.findViewById(R.id.loadding_pb);
        progressBar.setIndeterminateDrawable(getDrawable(R.drawable.loadding_bar));
        TextView textView = loadding1.findViewById(R.id.load_text);
        textView.setText("数据载入中，请稍后...");
        loadding1.setCancelable(false);
        // The adapter reads allRule directly, so it must be set after the lists above are final.
        aerExtend = new aerExtendAdapter();
        aer2LvList.setAdapter(aerExtend);
        aer2LlReturn.setOnClickListener(new View.OnClickListener() {
            // Leaving the screen; for members with a child, an unsaved change to the checkboxes
            // triggers a confirm dialog first.
            @Override
            public void onClick(View v) {
                if (sqlChildId == 0 || isMembers == 0 || isMembers == 2){
                    fanhui();
                } else {
                    // The checkboxes are encoded the same way the save button does; for example
                    // stored 31 with the audio box unticked gives 1 + 10 = 11, which differs and
                    // brings up the prompt.
                    int yesOrNo = allExtendRule.isEmpty() ? 31 : allExtendRule.get(0).getYesOrNo();
                    int trueOrFalse = aer2CbTrue.isChecked() ? 1 : 0;
                    trueOrFalse += aer2CbFalse.isChecked() ? 2 : 0;
                    trueOrFalse += aer2CbImg.isChecked() ? 10 : 0;
                    trueOrFalse += aer2CbMp3.isChecked() ? 20 : 0;
                    if (trueOrFalse != yesOrNo){
                        Dialog dialog = new Dialog(ExtendRuleActivity.this, R.style.DialogThemeOld);
                        View view = View.inflate(ExtendRuleActivity.this, R.layout.dialog_yes_no3, null);
                        dialog.setContentView(view);
                        Window window6 = dialog.getWindow();
                        window6.setGravity(Gravity.CENTER);
                        window6.setLayout(-1, -2);
                        dialog.setCancelable(false);
                        TextView tv_ald_one3 = dialog.findViewById(R.id.tv_ald_one3);
                        Button btn_ald_no3 = dialog.findViewById(R.id.btn_ald_no3);
                        Button btn_ald_yes3 = dialog.findViewById(R.id.btn_ald_yes3);
                        tv_ald_one3.setText("激励任务规则数据未保存，确认退出？");
                        btn_ald_no3.setText("取消");
                        btn_ald_yes3.setText("确定");
                        btn_ald_no3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        btn_ald_yes3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                fanhui();
                            }
                        });
                        dialog.show();
                    } else {
                        fanhui();
                    }
                }
            }
        });
        aer2BtnToDo.setOnClickListener(new View.OnClickListener() {
            // Save: runs the same membership gate as the add and edit dialogs, writes the checkbox
            // code when it changed, then closes the screen, optionally via TimeExtendActivity.
            @Override
            public void onClick(View v) {
                // Gate for no bound child: when isNewUser is 0, isMembers -1 gives prompt 1, 1
                // gives 5 and anything else gives 3; otherwise -1 or 1 gives 2, 2 gives 3 and 0
                // gives 1, and other values show nothing; every path returns.
                if (sqlChildId == 0) {
                    if (isNewUser == 0){
                        if (isMembers == -1){
                            useidNewuseAndisIsMemberDialog(1);
                        } else if (isMembers == 1){
                            useidNewuseAndisIsMemberDialog(5);
                        } else {
                            useidNewuseAndisIsMemberDialog(3);
                        }
                        return;
                    } else {
                        if (isMembers == -1 || isMembers == 1){
                            useidNewuseAndisIsMemberDialog(2);
                        }
                        if (isMembers == 2){
                            useidNewuseAndisIsMemberDialog(3);
                        }
                        if (isMembers == 0){
                            useidNewuseAndisIsMemberDialog(1);
                        }
                        return;
                    }
                }
                // With a child, a new user whose membership is 0 or 2 gets prompt 4 or 3 and stops
                // here; other combinations fall through to the checks below.
                if (sqlChildId > 0){
                    if (isNewUser == 1 && isMembers == 0){
                        useidNewuseAndisIsMemberDialog(4);
                        return;
                    }
                    if (isNewUser == 1 && isMembers == 2){
                        useidNewuseAndisIsMemberDialog(3);
                        return;
                    }
                }
                // Writes happen only for a bound child with membership other than 0 and 2; the
                // else branch below navigates the same way without saving.
                if (sqlChildId != 0 && isMembers != 0 && isMembers != 2) {
                    int yesOrNo = aer2CbTrue.isChecked() ? 1 : 0;
                    yesOrNo += aer2CbFalse.isChecked() ? 2 : 0;
                    yesOrNo += aer2CbImg.isChecked() ? 10 : 0;
                    yesOrNo += aer2CbMp3.isChecked() ? 20 : 0;
                    // Only a changed code is written: the in-memory extend rules are updated and
                    // one server call sets the code on all of this child's extend rules.
                    if ((allExtendRule.isEmpty() ? 31 : allExtendRule.get(0).getYesOrNo()) != yesOrNo){
                        for (Extend extend:allExtendRule) {
                            extend.setYesOrNo(yesOrNo);
                        }
                        updExtendCbRule(sqlChildId, yesOrNo);
                    }
                    // The server update flag for extendRule is raised once per child; the
                    // preference value timeManager under the child-specific key records that this
                    // was done.
                    if (beCome > 0){
                        SharedPreferences.Editor edit = data.edit();
                        String string = data.getString(sqlChildId + "setExtendRule", null);
                        if (string == null || !string.equals("timeManager")){
                            upDateTableById(sqlChildId, "extendRule", 1);
                            edit.putString(sqlChildId + "setExtendRule", "timeManager");
                            edit.commit();
                        }
                        Intent intent = new Intent(ExtendRuleActivity.this, TimeExtendActivity.class);
                        intent.putExtra("childId", sqlChildId);
                        intent.putExtra("childName", childName);
                        intent.putExtra("useXML", "setRule");
                        // The request code 9966 makes onActivityResult copy TimeExtendActivity's
                        // result code into jishu and finish this screen.
                        startActivityForResult(intent, 9966);//保存成功界面跳转
                        // show3sDialog closes this screen through fanhui about one second after it
                        // appears.
                        show3sDialog("保存成功");
                    } else {
                        show3sDialog("保存成功");
                    }
                } else {
                    if (beCome > 0){
                        Intent intent = new Intent(ExtendRuleActivity.this, TimeExtendActivity.class);
                        intent.putExtra("childId", sqlChildId);
                        intent.putExtra("childName", childName);
                        intent.putExtra("useXML", "setRule");
                        startActivityForResult(intent, 9966);//保存成功界面跳转
                        show3sDialog("保存成功");
                    } else {
                        show3sDialog("保存成功");
                    }
                }
            }
        });
        aer2LlSmallWhy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guard against a second tap landing while the first dialog is opening.
                if (DesbuttonOnclick.isFastDoubleClick()) return;
                showSmallWhy();
            }
        });
        aer2LlSmallWhy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) return;
                showSmallWhy2();
            }
        });
        // The two option boxes act as a radio pair: a click on either ticks it and clears the
        // other, so tapping the ticked one leaves it ticked.
        aer2CbTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aer2CbTrue.setChecked(true);
                aer2CbFalse.setChecked(false);
            }
        });
        aer2CbFalse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aer2CbFalse.setChecked(true);
                aer2CbTrue.setChecked(false);
            }
        });
        // The box has already toggled when onClick runs; if image is now off and audio is also
        // off, image is ticked again with a warning, so at least one proof type stays selected.
        aer2CbImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aer2CbImg.isChecked()) {
                    aer2CbImg.setChecked(true);
                } else if (aer2CbMp3.isChecked()) {
                    aer2CbImg.setChecked(false);
                } else {
                    aer2CbImg.setChecked(true);
                    MyToast.show3sDialog3("至少选择一个上传凭证类型", ExtendRuleActivity.this, 2);
                }
            }
        });
        // Mirror of the image handler: audio may be cleared only while image is ticked.
        aer2CbMp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aer2CbMp3.isChecked()) {
                    aer2CbMp3.setChecked(true);
                } else if (aer2CbImg.isChecked()) {
                    aer2CbMp3.setChecked(false);
                } else {
                    aer2CbMp3.setChecked(true);
                    MyToast.show3sDialog3("至少选择一个上传凭证类型", ExtendRuleActivity.this, 2);
                }
            }
        });
        // Long press offers deletion of an extend rule.
        aer2LvList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                boolean connected = netWorkUtils.isNetworkConnected(ExtendRuleActivity.this);
                if (!connected) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", ExtendRuleActivity.this, 3);
                    return false;
                }
                Rule rule = allRule.get(position);
                // Time-control rows, whose quantity contains 条, cannot be deleted; returning false
                // leaves the long press unconsumed.
                if (rule.getQuantity().contains("条")) return false;
                if (sqlChildId == 0) return false;
                if (sqlChildId > 0){
                    // Non-members and expired members get their prompt instead of the delete
                    // dialog.
                    if (isMembers == 0) {
                        useidNewuseAndisIsMemberDialog(4);
                        return false;
                    } else if (isMembers == 2){
                        useidNewuseAndisIsMemberDialog(3);
                        return false;
                    }
                }
                // The row stays highlighted while the dialog is open; both buttons restore white.
                view.setBackgroundColor(0xFFFBE5E3);
                dialog3 = new Dialog(ExtendRuleActivity.this, R.style.DialogThemeOld);
                View inflate1 = View.inflate(ExtendRuleActivity.this, R.layout.dialog_yes_no3, null);
                dialog3.setContentView(inflate1);
                Window window6 = dialog3.getWindow();
                window6.setGravity(Gravity.BOTTOM);
                window6.setLayout(-1, -2);
                Button btn_ald_yes3 = dialog3.findViewById(R.id.btn_ald_yes3);
                Button btn_ald_no3 = dialog3.findViewById(R.id.btn_ald_no3);
                TextView tv_ald_one3 = dialog3.findViewById(R.id.tv_ald_one3);
                tv_ald_one3.setText("是否删除");
                dialog3.setCancelable(false);
                btn_ald_yes3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.setBackgroundColor(0xffffffff);
                        // Rows from the defaults or added in this session have id 0; the id is
                        // then looked up by name and minutes on a joined thread, so ruleId is set
                        // before delExtendRule reads it.
                        ruleId = 0;
                        ruleId = rule.getId();
                        if (ruleId == 0){
                            selIdByRule(sqlChildId, rule.getRuleName(), rule.getQuantity());
                        }
                        delExtendRule(ruleId);
                        // The position captured at long-press time is removed from allRule only;
                        // allExtendRule keeps its entry.
                        allRule.remove(position);
                        aerExtend.notifyDataSetChanged();
                        dialog3.dismiss();
                    }
                });
                btn_ald_no3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.setBackgroundColor(0xffffffff);
                        dialog3.dismiss();
                    }
                });
                dialog3.show();
                return true;
            }
        });
        aer2TvAddE.setOnClickListener(new View.OnClickListener() {
            // Opens the add dialog for a new extend rule; the same membership gate as save runs
            // when the user confirms.
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) return;
                boolean connected = netWorkUtils.isNetworkConnected(ExtendRuleActivity.this);
                if (!connected) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", ExtendRuleActivity.this, 3);
                    return;
                }
                // Picks from an earlier dialog are cleared so validation sees only this dialog's
                // choices.
                sTime[0] = 0;
                sNumber[0] = 0;
                Dialog dialog = new Dialog(ExtendRuleActivity.this, R.style.DialogThemeOld);
                dialog.setCancelable(false);
                View inflate = View.inflate(ExtendRuleActivity.this, R.layout.dialog_rule_upd, null);
                dialog.setContentView(inflate);
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(-1, -2);
                TextView mrsa_dialog_tv_textLength = dialog.findViewById(R.id.mrsa_dialog_tv_textLength);
                LinearLayout mrsa_dialog_ll_return = dialog.findViewById(R.id.mrsa_dialog_ll_return);
                EditText mrsa_dialog_et_name = dialog.findViewById(R.id.mrsa_dialog_et_name);
                TextView mrsa_dialog_tv_extend = dialog.findViewById(R.id.mrsa_dialog_tv_extend);
                TextView mrsa_dialog_tv_number = dialog.findViewById(R.id.mrsa_dialog_tv_number);
                LinearLayout mrsa_dialog_ll_ok = dialog.findViewById(R.id.mrsa_dialog_ll_ok);
                TextView mrsa_dialog_tv_tips = dialog.findViewById(R.id.mrsa_dialog_tv_tips);
                mrsa_dialog_tv_tips.setText("添加激励任务规则");
                mrsa_dialog_tv_number.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DesbuttonOnclick.isFastDoubleClick()) return;
                        // NumberType is set to 其他 before the credit picker opens; the picker
                        // buttons and onDestroy write the same value.
                        SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
                        editor.putString("NumberType", "其他");
                        editor.commit();
                        selNumberVoid(mrsa_dialog_tv_number);
                    }
                });
                mrsa_dialog_tv_extend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DesbuttonOnclick.isFastDoubleClick()) return;
                        boolean connected = netWorkUtils.isNetworkConnected(ExtendRuleActivity.this);
                        if (!connected) {
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", ExtendRuleActivity.this, 3);
                            return;
                        }
                        selTimeVoid(mrsa_dialog_tv_extend);
                    }
                });
                // setEditTextInputSpace replaces the whole filter array, so it must run first; the
                // next line keeps that filter at index 0 and adds the 10-character limit after it.
                setEditTextInputSpace(mrsa_dialog_et_name);
                mrsa_dialog_et_name.setFilters(new InputFilter[]{mrsa_dialog_et_name.getFilters()[0], new InputFilter.LengthFilter(10)});
                mrsa_dialog_et_name.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The counter shows 0/10 for empty input or a lone space, otherwise the
                        // length; for example "跳绳" shows 2/10.
                        if (s.toString().equals("") || s == null || s.toString().equals(" ")){
                            mrsa_dialog_tv_textLength.setText("0/10");
                        } else {
                            mrsa_dialog_tv_textLength.setText(s.length() + "/10");
                        }
                    }
                });
                mrsa_dialog_ll_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The name is read before the double-tap guard; a rejected tap returns
                        // without using it.
                        String newName = mrsa_dialog_et_name.getText().toString();
                        if (DesbuttonOnclick.isFastDoubleClick()) return;
                        boolean connected = netWorkUtils.isNetworkConnected(ExtendRuleActivity.this);
                        if (!connected) {
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", ExtendRuleActivity.this, 3);
                            return;
                        }
                        // Same gate as the save button, except that the add dialog is dismissed
                        // before the prompt.
                        if (sqlChildId == 0) {
                            if (isNewUser == 0){
                                if (isMembers == -1){
                                    dialog.dismiss();
                                    useidNewuseAndisIsMemberDialog(1);
                                } else if (isMembers == 1){
                                    dialog.dismiss();
                                    useidNewuseAndisIsMemberDialog(5);
                                } else {
                                    dialog.dismiss();
                                    useidNewuseAndisIsMemberDialog(3);
                                }
                                return;
                            } else {
                                if (isMembers == -1 || isMembers == 1){
                                    dialog.dismiss();
                                    useidNewuseAndisIsMemberDialog(2);
                                }
                                if (isMembers == 2){
                                    dialog.dismiss();
                                    useidNewuseAndisIsMemberDialog(3);
                                }
                                if (isMembers == 0){
                                    dialog.dismiss();
                                    useidNewuseAndisIsMemberDialog(1);
                                }
                                return;
                            }
                        }
                        if (sqlChildId > 0){
                            if (isNewUser == 1 && isMembers == 0){
                                useidNewuseAndisIsMemberDialog(4);
                                dialog.dismiss();
                                return;
                            }
                            if (isNewUser == 1 && isMembers == 2){
                                useidNewuseAndisIsMemberDialog(3);
                                dialog.dismiss();
                                return;
                            }
                        }
                        // Checks run in order name, minutes, credits; for example a name of "跳绳"
                        // with no minutes picked reports 奖励时长不能为空, and with minutes but no credits
                        // reports 奖励学分不能为空.
                        if (newName.equals(" ") || newName.equals("") || sTime[0] == 0 || sNumber[0] == 0) {
                            String errorString = "任务名不能为空";
                            if (!newName.equals(" ") && !newName.equals("")){
                                errorString = sTime[0] == 0 ? "奖励时长不能为空" : (sNumber[0] == 0 ? "奖励学分不能为空" : "不能为空");
                            }
                            MyToast.show3sDialog3(errorString, ExtendRuleActivity.this, 2);
                            return;
                        }
                        String createDate = dtUtil.getDateTime(0);
                        Extend extend = new Extend();
                        extend.setChildId(sqlChildId);
                        extend.setGrade(grade);
                        // The new rule takes the current stored code, or 31 when there are no
                        // extend rules yet.
                        extend.setYesOrNo(allExtendRule.isEmpty() ? 31 : allExtendRule.get(0).getYesOrNo());
                        extend.setName(newName);
                        extend.setNumber(sNumber[0]);
                        extend.setExtendMin(sTime[0] + "");
                        extend.setCreateTime(createDate);
                        // Added to both lists; the mirrored Rule has no id, so a later edit or
                        // delete of this row looks its id up by name and minutes.
                        allExtendRule.add(extend);
                        Rule rule = new Rule();
                        rule.setChildId(extend.getChildId());
                        rule.setRuleName(extend.getName());
                        rule.setQuantity(extend.getExtendMin());
                        rule.setNumber(extend.getNumber());
                        rule.setCreateTime(extend.getCreateTime());
                        allRule.add(rule);
                        //存入SQL
                        addExtendRule(extend);
                        // addExtendRule runs asynchronously, so the row appears before the server
                        // answers; the result is only reported by a toast.
                        aerExtend.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
                mrsa_dialog_ll_return.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Shows one of five membership or binding prompts chosen by use; for codes 3 and 4 the confirm
     * button reads 去开通, and for other codes the layout's own text stays.
     */
    private void useidNewuseAndisIsMemberDialog(int use){
        Dialog dialog5 = new Dialog(this, R.style.diaoziweilan_dialog);
        View view = View.inflate(this, R.layout.parent_homepage_dialog2_4, null);
        dialog5.setContentView(view);
        Window window5 = dialog5.getWindow();
        window5.setGravity(Gravity.CENTER);
        window5.setLayout(-1, -2);
        dialog5.setCancelable(false);
        MyAutoSplitTextView tv_ald_one24 = dialog5.findViewById(R.id.tv_ald_one24);
        Button btn_ald_no24 = dialog5.findViewById(R.id.btn_ald_no24);
        Button btn_ald_yes24 = dialog5.findViewById(R.id.btn_ald_yes24);
        // Codes 1, 2 and 5 ask the parent to bind a child device, code 3 reports an expired
        // membership and code 4 reports that no membership is active.
        if (use == 1){
            tv_ald_one24.setText("当前为3天免费会员特权体验期，您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        } else if (use == 2){
            tv_ald_one24.setText("尊敬的会员用户！您与孩子设备已解绑，完成绑定后才可享会员特权服务。");
        } else if (use == 3){
            tv_ald_one24.setText("您的会员已到期失效，为不影响管控孩子设备的连续性，请及时续费");
            btn_ald_yes24.setText("去开通");
        } else if (use == 4){
            tv_ald_one24.setText("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。");
            btn_ald_yes24.setText("去开通");
        } else if (use == 5){
            tv_ald_one24.setText("尊敬的会员用户！您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        }
        btn_ald_no24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog5.dismiss();
            }
        });
        btn_ald_yes24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) return;
                boolean connected = netWorkUtils.isNetworkConnected(ExtendRuleActivity.this);
                if (!connected) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", ExtendRuleActivity.this, 3);
                    return;
                }
                dialog5.dismiss();
                // Codes 3 and 4 open the member center with request 9966, whose result closes this
                // screen; codes 1, 2 and 5 open the binding flow.
                if (use > 2 && use != 5){
                    Intent intent = new Intent(ExtendRuleActivity.this, MemberCenterActivity.class);
                    startActivityForResult(intent, 9966);
                } else {
                    bangDingTanChuang();
                }
            }
        });
        dialog5.show();
    }

    /**
     * Full-screen binding guide that shows a 460 by 460 QR code with the ewm_logo bitmap drawn in,
     * and whose acknowledge button starts the scanner.
     */
    public void bangDingTanChuang(){
        Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        View view = View.inflate(this, R.layout.bangding_liucheng, null);
        dialog.setContentView(view);
        Window window3 = dialog.getWindow();
        window3.setGravity(Gravity.CENTER);
        window3.setLayout(-1, -1);
        TextView tv_zhidaole = dialog.findViewById(R.id.tv_zhidaole);
        ImageView bl_iv_fanhui2 = dialog.findViewById(R.id.bl_iv_fanhui2);
        LinearLayout bl_ll_fanhui = dialog.findViewById(R.id.bl_ll_fanhui);
        ImageView imageView = view.findViewById(R.id.erweima);
        BitmapDrawable drawable = (BitmapDrawable)this.getDrawable(R.mipmap.ewm_logo);
        // The QR is encoded from a fixed address each time the dialog opens; nothing about the
        // current child is encoded.
        imageView.setImageBitmap(EncodingUtils.createQRCode("http://www.vendor.example/admin/children", 460, 460, drawable.getBitmap()));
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
        tv_zhidaole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide is dismissed only when a child id is already known; otherwise it stays
                // open behind the scanner, and the scanner starts in both cases.
                if (childId!=0){
                    dialog.dismiss();
                }
                openQr();
            }
        });
        dialog.show();
    }

    /**
     * Scan-lookup state machine: starts the child-code query, then checks every second whether it
     * finished and, depending on who owns the child, shows the bind dialog, the already-bound
     * notice or the takeover dialog, giving up after 10 re-polls.
     */
    private void logicalprocessing(String childNumber) {
        isLoad3 = 0;
        isLoad4 = 0;
        loadSec = 0;
        loadding1.show();
        // Local one-element array so the runnable can record that the parent-role query was
        // started; it keeps its value across retries of the same scan, so that query starts once.
        int[] parentRoleNumber = {0};
        childTableList.clear();
        // The query thread starts before the runnable is first posted, and the first check happens
        // one second later.
        chaxunBindingId(childNumber);
        loadHandler2 = new Handler();
        loadRun2 = new Runnable() {
            @Override
            public void run() {
                // isLoad3 is 1 when the query thread finished, whether or not a child was found.
                if (isLoad3 == 1) {
                    if (childTableList != null && childTableList.size() > 0) {
                        childId = childTableList.get(0).getId();
                        int bindingId = childTableList.get(0).getRelevancePatriarchId();
                        // Binding id 0 means no parent owns the device, so the plain bind
                        // confirmation is shown.
                        if (bindingId == 0) {
                            loadding1.dismiss();
                            showDailog(childId, childTableList.get(0).getMobileIdentification());
                        }else if (sqlParentId == bindingId) {
                            loadding1.dismiss();
                            Dialog d = new Dialog(ExtendRuleActivity.this, R.style.diaoziweilan_dialog);
                            d.setContentView(View.inflate(ExtendRuleActivity.this, R.layout.denglu_tk, null));
                            Window window3 = d.getWindow();
                            window3.setGravity(Gravity.CENTER);
                            window3.setLayout(-1, -2);
                            TextView biaoti = d.findViewById(R.id.biaoti);
                            biaoti.setVisibility(View.GONE);
                            MyAutoSplitTextView dt_view2 = d.findViewById(R.id.dt_view2);
                            dt_view2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            dt_view2.setText("本孩子设备已绑定，无需重复操作!");
                            Button quxiao = d.findViewById(R.id.quxiao);
                            quxiao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    d.dismiss();
                                }
                            });
                            Button queren = d.findViewById(R.id.queren);
                            queren.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    d.dismiss();
                                }
                            });
                            d.show();
                        } else if (parentRoleNumber[0] == 0){
                            parentRoleNumber[0] = 1;
                            chaxunParentRole(bindingId);
                            if (loadSec < 10){
                                loadSec ++ ;
                                loadHandler2.postDelayed(this, 1000);
                            } else {
                                loadding1.dismiss();
                                showDialogTips2();
                            }
                        } else if (isLoad4 == 1){
                            String bdGg = "妈妈";
                            if (parentRole == 1){
                                bdGg = "爸爸";
                            }
                            if (parentRole == 2){
                                bdGg = "妈妈";
                            }
                            if (parentRole == 3){
                                bdGg = "爷爷";
                            }
                            if (parentRole == 4){
                                bdGg = "奶奶";
                            }
                            if (parentRole == 5){
                                bdGg = "外公";
                            }
                            if (parentRole == 6){
                                bdGg = "外婆";
                            }
                            Dialog d = new Dialog(ExtendRuleActivity.this, R.style.diaoziweilan_dialog);
                            d.setContentView(View.inflate(ExtendRuleActivity.this, R.layout.denglu_tk, null));
                            Window window3 = d.getWindow();
                            window3.setGravity(Gravity.CENTER);
                            window3.setLayout(-1, -2);
                            d.setCancelable(false);
                            TextView biaoti = d.findViewById(R.id.biaoti);
                            biaoti.setVisibility(View.GONE);
                            MyAutoSplitTextView dt_view2 = d.findViewById(R.id.dt_view2);
                            dt_view2.setText("当前孩子设备【" + childTableList.get(0).getMobileIdentification() +
                                    "】已被【" + bdGg + "】绑定,是否确定接管");
                            Button quxiao = d.findViewById(R.id.quxiao);
                            quxiao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    d.dismiss();
                                }
                            });
                            Button queren = d.findViewById(R.id.queren);
                            queren.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    d.dismiss();
                                    // Takeover needs this parent's id; addnickname receives the
                                    // previous owner's id and mode 1.
                                    if (sqlParentId != 0) {
                                        addnickname(bindingId, 1);
                                    }
                                }
                            });
                            loadding1.dismiss();
                            d.show();
                        } else {
                            if (loadSec < 10){
                                loadSec ++ ;
                                loadHandler2.postDelayed(this, 1000);
                            } else {
                                loadding1.dismiss();
                                showDialogTips2();
                            }
                        }
                    } else {
                        loadding1.dismiss();
                        Toast.makeText(ExtendRuleActivity.this, "未查询到孩子信息", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Lookup still running; each wait adds one to loadSec, so the failure dialog
                    // appears after about 11 seconds.
                    if (loadSec < 10){
                        loadSec ++ ;
                        loadHandler2.postDelayed(this, 1000);
                    } else {
                        loadding1.dismiss();
                        showDialogTips2();
                    }
                }
            }
        };
        loadHandler2.postDelayed(loadRun2, 1000);
    }

    /**
     * Starts the child-code lookup asynchronously; logicalprocessing detects completion through
     * isLoad3.
     */
    private void chaxunBindingId(String childNumber) {
        DBThread dbThread = new DBThread();
        dbThread.setChildNumber(childNumber);
        dbThread.setContext(ExtendRuleActivity.this);
        dbThread.chaxunBindingId.start();
    }

    /**
     * Worker holder: each call site makes a new instance, sets the inputs it needs and starts one
     * of the prebuilt threads, which reads the fields when it runs; a Thread can start only once,
     * so instances are not reused. Its childId field shadows the activity's.
     */
    class DBThread{
        private String beizhu;
        private int childId;
        private String childNumber;
        private Context context;
        private String createTime;
        private Extend extend;
        private String extendMin;
        private int id;
        private Message message;
        private String name;
        private String nowDateTime;
        private int number;
        private int oldjzid;
        private int parentid;
        private String quantity;
        private int tableFlag;
        private String updateTable;
        private int yesOrNo;

        /**
         * Adds the child only when the returned id is above 0, then sets isLoad3 in every case so
         * the poll can tell finished-but-not-found from still running.
         */
        Thread chaxunBindingId = new Thread(new Runnable() {
            @Override
            public void run() {
                ChildTable ch = null;
                ch = ChildTableService.selChildInfoByCode(childNumber);
                if (ch.getId() > 0){
                    childTableList.add(ch);
                }
                isLoad3 = 1;
            }
        });

        /**
         * Finds the binding record of the previous parent and this child and stamps its end time;
         * nothing is written when no record id comes back.
         */
        Thread xiugaiDindingUnboundTime = new Thread(new Runnable() {
            @Override
            public void run() {
                int dingdingId = PatriarchService.selBindRecordId(oldjzid, childId);
                if (dingdingId != 0) {
                    PatriarchService.updBindTimeById(nowDateTime, dingdingId);
                }
            }
        });

        /**
         * Records the new parent-child binding with the given time.
         */
        Thread insertDindingList = new Thread(new Runnable() {
            @Override
            public void run() {
                PatriarchService.addBindRecord(parentid, childId, nowDateTime);
            }
        });

        /**
         * Updates the parent's bound child on the server; when that parent is this user and the
         * cache holds data, the cached patriarch file is rewritten with the new child id so later
         * screens read it.
         */
        Thread xiugaiParentBindingId = new Thread(new Runnable() {
            @Override
            public void run() {
                PatriarchService.updChildByParentId(childId, parentid);
                FileCacheUtil fileCacheUtil = new FileCacheUtil();
                String patriarch = fileCacheUtil.getCache(ExtendRuleActivity.this, hm + "patriarch.txt");
                if (parentid == sqlParentId && patriarch != null && patriarch.contains(",")) {
                    Patriarch patriachs = fileCacheUtil.getPatriachs(patriarch);
                    patriachs.setBinDingChildId(childId);
                    fileCacheUtil.setCache(fileCacheUtil.setStrings(patriachs), ExtendRuleActivity.this, hm + "patriarch.txt", 0);
                }
            }
        });

        /**
         * Sends the prepared message to the server; nothing reports the outcome.
         */
        Thread addMsgT = new Thread(new Runnable() {
            @Override
            public void run() {
                MessageService.addMessage(message);
            }
        });

        /**
         * Sets the update flag of the named table for the child, which the flag value identifies;
         * nothing reports the outcome.
         */
        Thread upDateTableByIdT = new Thread(new Runnable() {
            @Override
            public void run() {
                TableUpdateService.updTableUpdateFlag(childId, updateTable, tableFlag);
            }
        });

        /**
         * Replaces childTableList2 with the parent's children parsed from JSON; null, IOException
         * or Not Find answers are only logged and leave the list empty.
         */
        Thread selectchildTableList = new Thread(new Runnable() {
            @Override
            public void run() {
                List<ChildTable> list = new ArrayList<>();
                childTableList2.clear();
                String s = ChildTableService.selChildInfoByParentId(parentid);
                if(s==null||s.equals("IOException")||s.equals("Not Find")){
                    String errorInfo = "数据异常---selChildInfoByParentId";
                    Log.d("TAG", "error: " + errorInfo);
                }else {
                    list = JSON.parseArray(s, ChildTable.class);
                    for (ChildTable c : list) {
                        childTableList2.add(c);
                    }
                }
            }
        });

        /**
         * The network check runs on the worker thread and its toast is posted to the UI thread;
         * with a network, the child's parent id and nickname are updated.
         */
        Thread xiugaiBindingID = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean connected = netWorkUtils.isNetworkConnected(context);
                if (!connected) {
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

        /**
         * Stores the parent's role in the activity field and then raises isLoad4, in that order,
         * so the poll reads a finished role.
         */
        Thread chaxunParentRole = new Thread(new Runnable() {
            @Override
            public void run() {
                parentRole = PatriarchService.selParentRoleById(parentid);
                isLoad4 = 1;
            }
        });

        /**
         * A result of 1 means the rule was stored; the server update flag for extendRule is then
         * raised and the per-child tableUpdate preference records the same change.
         */
        Thread addExtendRuleT = new Thread(new Runnable() {
            @Override
            public void run() {
                int i = ExtendService.addExtendRule(extend);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (i == 1) {
                            upDateTableById(sqlChildId, "extendRule", 1);
                            MyToast.show3sDialog3("激励任务规则添加成功！", ExtendRuleActivity.this, 2);
                            SharedPreferences.Editor editor = getSharedPreferences(sqlChildId + "tableUpdate", MODE_PRIVATE).edit();
                            editor.putInt(sqlChildId + "extendRule", 1);
                            editor.commit();
                        } else {
                            MyToast.show3sDialog3("添加失败！", ExtendRuleActivity.this, 2);
                        }
                    }
                });
            }
        });

        /**
         * Updates one extend rule by id; success raises the same server and local update flags as
         * an insert.
         */
        Thread updExtendRuleT = new Thread(new Runnable() {
            @Override
            public void run() {
                int i = ExtendService.updExtendRule(id, name, extendMin, number, createTime);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (i == 1) {
                            upDateTableById(sqlChildId, "extendRule", 1);
                            SharedPreferences.Editor editor = getSharedPreferences(sqlChildId + "tableUpdate", MODE_PRIVATE).edit();
                            editor.putInt(sqlChildId + "extendRule", 1);
                            editor.commit();
                            MyToast.show3sDialog3("激励任务规则修改成功！", ExtendRuleActivity.this, 2);
                        } else {
                            MyToast.show3sDialog3("修改失败！", ExtendRuleActivity.this, 2);
                        }
                    }
                });
            }
        });

        /**
         * A single call may update every extend rule of the child, so any count above 0 counts as
         * success; no toast is shown either way.
         */
        Thread updExtendCbRuleT = new Thread(new Runnable() {
            @Override
            public void run() {
                int i = ExtendService.updExtendYesOrNo(childId, yesOrNo);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (i > 0) {
                            upDateTableById(sqlChildId, "extendRule", 1);
                            SharedPreferences.Editor editor = getSharedPreferences(sqlChildId + "tableUpdate", MODE_PRIVATE).edit();
                            editor.putInt(sqlChildId + "extendRule", 1);
                            editor.commit();
                        }
                    }
                });
            }
        });

        /**
         * On success the update flags are raised and a toast confirms; a failed delete shows
         * nothing.
         */
        Thread delExtendRuleT = new Thread(new Runnable() {
            @Override
            public void run() {
                int i = ExtendService.delExtendRuleById(id);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (i == 1) {
                            upDateTableById(sqlChildId, "extendRule", 1);
                            SharedPreferences.Editor editor = getSharedPreferences(sqlChildId + "tableUpdate", MODE_PRIVATE).edit();
                            editor.putInt(sqlChildId + "extendRule", 1);
                            editor.commit();
                            MyToast.show3sDialog3("删除成功！", ExtendRuleActivity.this, 2);
                        }
                    }
                });
            }
        });

        /**
         * Writes the activity's ruleId field, not a DBThread field; callers join this thread
         * before reading ruleId.
         */
        Thread selIdByRuleT = new Thread(new Runnable() {
            @Override
            public void run() {
                ruleId = ExtendService.selRuleIdByInfo(childId, name, extendMin);
            }
        });

        /**
         * On success the setExtendRule marker is stored if absent, the timeControlRule table is
         * flagged with 4 and the studyRule preference is set.
         */
        Thread updTimeControlRuleT = new Thread(new Runnable() {
            @Override
            public void run() {
                int i = TimeControlService.updTimeControlRule(id, name, quantity, number);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (i == 1) {
                            SharedPreferences data = getSharedPreferences("data", MODE_PRIVATE);
                            SharedPreferences.Editor editor = data.edit();
                            String string = data.getString(sqlChildId + "setExtendRule", null);
                            if (string == null || !string.equals("timeManager")){
                                editor.putString(sqlChildId + "setExtendRule", "timeManager");
                                editor.commit();
                            }
                            upDateTableById(sqlChildId, "timeControlRule", 4);
                            SharedPreferences.Editor editor3 = getSharedPreferences(sqlChildId + "tableUpdate", MODE_PRIVATE).edit();
                            editor3.putInt(sqlChildId + "studyRule", 1);
                            editor3.commit();
                            MyToast.show3sDialog3("修改成功！", ExtendRuleActivity.this, 2);
                        } else {
                            MyToast.show3sDialog3("修改失败！", ExtendRuleActivity.this, 2);
                        }
                    }
                });
            }
        });

        /**
         * These setters only load inputs; each must be called before the matching thread starts,
         * because the thread reads the field when it runs.
         */
        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setUpdateTable(String updateTable) {
            this.updateTable = updateTable;
        }

        public void setTableFlag(int tableFlag) {
            this.tableFlag = tableFlag;
        }

        public void setMessage(Message message) {
            this.message = message;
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

        public void setChildNumber(String childNumber) {
            this.childNumber = childNumber;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setChildId(int childId) {
            this.childId = childId;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public void setExtend(Extend extend) {
            this.extend = extend;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setExtendMin(String extendMin) {
            this.extendMin = extendMin;
        }

        public void setYesOrNo(int yesOrNo) {
            this.yesOrNo = yesOrNo;
        }
    }

    /**
     * Asks for the child's nickname and performs the binding: mode 1 takes a device over from
     * parent idd, mode 2 binds an unowned device whose child id is idd; both finish the screen
     * with jishu 2.
     */
    private void addnickname(int idd, int useid) {
        // The two services are stopped if running before the binding changes, compared by class
        // name.
        Boolean b1 = isServiceRunning(this, "com.example.appmessge.MyService2");
        Intent intent = new Intent(this, MyService2.class);
        if (b1) {
            stopService(intent);
        }
        Boolean b11 = isServiceRunning(this, "com.example.appmessge.UpdService");
        Intent intent1 = new Intent(this, UpdService.class);
        if (b11) {
            stopService(intent1);
        }
        Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        dialog.setContentView(View.inflate(this, R.layout.bangding_tk,null));
        Window window2 = dialog.getWindow();
        window2.setGravity(Gravity.CENTER);
        window2.setLayout(-1, -2);
        dialog.setCancelable(false);
        // The counter view is stored in a field because beizhuListener writes to it; it must be
        // assigned before setText below, which already fires the listener.
        textsize_bd = dialog.findViewById(R.id.textsize_bd);//备注个数提示
        EditText view_bd = dialog.findViewById(R.id.view_bd);
        Button quxiao_bd = dialog.findViewById(R.id.quxiao_bd);
        Button queren_bd = dialog.findViewById(R.id.queren_bd);
        view_bd.addTextChangedListener(beizhuListener());//备注框监听
        view_bd.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // Reached only after the scan lookup added a child, so element 0 exists and its current
        // nickname is offered for editing.
        view_bd.setText(childTableList.get(0).getNickname());
        //取消
        quxiao_bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确定绑定
        queren_bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) return;
                boolean connected = netWorkUtils.isNetworkConnected(ExtendRuleActivity.this);
                if (!connected) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", ExtendRuleActivity.this, 3);
                    return;
                }
                // Rejects, in order, an empty or blank name, a name containing a word from the
                // sensitive list, and a name that PreventInjection maps to a single space.
                if ("".equals(view_bd.getText().toString().trim())) {
                    MyToast.show3sDialog3("备注名不能为空", ExtendRuleActivity.this, 3);
                } else {
                    String s = view_bd.getText().toString();
                    SensitiveWord sensitiveWord = new SensitiveWord();
                    List<String> mapList = sensitiveWord.SensitiveWordDetection(s, ExtendRuleActivity.this);
                    if (mapList != null && mapList.size() > 0) {
                        String str = "您输入的”" + mapList.get(0) + "”为敏感词汇，请重新录入";
                        MyToast.show3sDialog3(str, ExtendRuleActivity.this, 3);
                        return;
                    }
                    if (" ".equals(PreventInjection.TransactSQLInjection(s))) {
                        MyToast.show3sDialog2("备注名不可含有标点\n及特殊符号", ExtendRuleActivity.this, 3);
                        return;
                    }
                    dialog.dismiss();
                    if (useid==1) {
                        // The notice names this parent's role; parentRole holds the previous parent's.
                        int ownRole = FileCacheUtil.getPatriachs(FileCacheUtil.getCache(ExtendRuleActivity.this, hm + "patriarch.txt")).getPart();
                        // ownRole 1 to 6 maps to a family title for the message text; other values
                        // leave it null.
                        String string = null;
                        if (ownRole > 0){
                            if (ownRole == 1){
                                string = "爸爸";
                            }
                            if (ownRole == 2){
                                string = "妈妈";
                            }
                            if (ownRole == 3){
                                string = "爷爷";
                            }
                            if (ownRole == 4){
                                string = "奶奶";
                            }
                            if (ownRole == 5){
                                string = "外公";
                            }
                            if (ownRole == 6){
                                string = "外婆";
                            }
                        }
                        // These two updates are joined, so the child and this parent are updated
                        // before the previous parent's list is fetched.
                        xiugaiBindingID(sqlParentId, s, childId);
                        xiugaiParentBindingId(sqlParentId, childId);//修改家长表信息
                        jishu = 2;
                        // Joined, so childTableList2 is ready: the previous parent is then pointed
                        // at its first remaining child, or 0 when none is left.
                        selectchildTableList(idd);
                        if (childTableList2.size()>0){
                            xiugaiParentBindingId(idd, childTableList2.get(0).getId());//修改家长表信息
                        }else {
                            xiugaiParentBindingId(idd, 0);//修改家长表信息
                        }
                        // A notice for the child device records the time and title of the new
                        // binding.
                        Message message = new Message();
                        message.setChildId(childId);
                        message.setContentTitle("换绑成功");
                        message.setContentText("当前设备于" + dtUtil.getDateTime(0) + "被【" + string + "】绑定");
                        message.setToActivity("时间管家");
                        message.setContentFlag(1);
                        message.setCreateTime(dtUtil.getDateTime(0));
                        message.setRemark("无");
                        message.setCorp("孩子");
                        addMsg(message);
                        // The message table is flagged for the child so the device notices the new
                        // message.
                        upDateTableById(childId, "message", 1);
                        //修改设备解绑时间
                        xiugaiDindingUnboundTime(idd, childId, dtUtil.getDateTime(0));
                        // From here on this screen treats the newly bound child as its child.
                        sqlChildId = childId;
                        //新绑定信息添加记录
                        insertDindingList(sqlParentId, childId, dtUtil.getDateTime(0));
                        // Per-parent preference, keyed by the child id, that the binding sets to
                        // 1.
                        SharedPreferences.Editor edit = getSharedPreferences(sqlParentId + "data", MODE_PRIVATE).edit();
                        edit.putInt("showPowerAll" + sqlChildId, 1);
                        edit.commit();
                    }else if (useid==2){//覆盖绑定
                        xiugaiBindingID(sqlParentId, s, idd);
                        xiugaiParentBindingId(sqlParentId, childId);//修改家长表信息
                        jishu = 2;
                        sqlChildId = childId;
                        //新绑定信息添加记录
                        insertDindingList(sqlParentId, idd, dtUtil.getDateTime(0));
                        SharedPreferences.Editor edit = getSharedPreferences(sqlParentId + "data", MODE_PRIVATE).edit();
                        edit.putInt("showPowerAll" + sqlChildId, 1);
                        edit.commit();
                    }
                    // isNewUser becomes 1 and the screen closes with jishu, which was set to 2
                    // above.
                    isNewUser = 1;
                    fanhui();
                }
            }
        });
        dialog.show();
    }

    /**
     * Confirms binding an unowned device; imei is shown as the device identifier and xsid is the
     * child id passed on.
     */
    private void showDailog(int xsid, String imei) {
        Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        dialog.setContentView(View.inflate(this, R.layout.denglu_tk,null));
        Window window4 = dialog.getWindow();
        window4.setGravity(Gravity.CENTER);
        window4.setLayout(-1, -2);
        dialog.setCancelable(false);
        TextView biaoti = dialog.findViewById(R.id.biaoti);
        biaoti.setVisibility(View.GONE);
        MyAutoSplitTextView dt_view2 = dialog.findViewById(R.id.dt_view2);
        dt_view2.setText("扫码成功！确定要绑定【" + imei + "】孩子端设备？");
        Button quxiao = dialog.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button queren = dialog.findViewById(R.id.queren);
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) return;
                boolean connected = netWorkUtils.isNetworkConnected(ExtendRuleActivity.this);
                if (!connected) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", ExtendRuleActivity.this, 3);
                    return;
                }
                // The tap does nothing when either id is 0; the dialog stays open.
                if (sqlParentId != 0 && xsid !=0){
                    dialog.dismiss();
                    addnickname(xsid, 2);
                }
            }
        });
        dialog.show();
    }

    /**
     * Lookup-failure dialog: 退出 finishes the screen, and 刷新重试 shows the loading dialog again,
     * resets loadSec and posts loadRun2 at once, resuming the same poll with its earlier state.
     */
    void showDialogTips2(){
        Dialog dialog4 = new Dialog(this, R.style.DialogThemeOld);
        dialog4.setCancelable(false);
        dialog4.setContentView(View.inflate(this, R.layout.dialog_title, null));
        Window window4 = dialog4.getWindow();
        window4.setGravity(Gravity.CENTER);
        window4.setLayout(-1, -2);
        Button btn_ald_yes5 = dialog4.findViewById(R.id.btn_ald_yes5);
        Button btn_ald_no5 = dialog4.findViewById(R.id.btn_ald_no5);
        TextView tv_ald_one5 = dialog4.findViewById(R.id.tv_ald_one5);
        LinearLayout ll_ald_why = dialog4.findViewById(R.id.ll_ald_why);
        LinearLayout ll_ald_why2 = dialog4.findViewById(R.id.ll_ald_why2);
        ll_ald_why.setVisibility(View.GONE);
        ll_ald_why2.setVisibility(View.GONE);
        tv_ald_one5.setText("网络异常，数据加载失败！");
        btn_ald_no5.setText("退出");
        btn_ald_no5.setTextColor(0xFF2E2E2E);
        btn_ald_yes5.setText("刷新重试");
        btn_ald_no5.setVisibility(View.VISIBLE);
        btn_ald_yes5.setVisibility(View.VISIBLE);
        btn_ald_no5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog4.dismiss();
                loadSec = 0;
                finish();
            }
        });
        btn_ald_yes5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) return;
                dialog4.dismiss();
                loadding1.show();
                loadSec = 0;
                loadHandler2.postDelayed(loadRun2, 0);
            }
        });
        dialog4.show();
    }

    /**
     * Shows a confirmation, then closes the screen: the first run at 0 ms sets time3 to 1 and
     * reposts, the second run a second later sets it to 2, dismisses and calls fanhui.
     */
    private void show3sDialog(String str){
        int time3[] = {0};
        Dialog dialog4 = new Dialog(this, R.style.DialogTheme0);
        dialog4.setContentView(View.inflate(this,R.layout.dialog_ok_add2,null));
        Window window3 = dialog4.getWindow();
        window3.setGravity(Gravity.CENTER);
        window3.setLayout(-1, -2);
        dialog4.setCancelable(true);
        TextView tv5 = (TextView) dialog4.findViewById(R.id.tv_ald_message2);
        tv5.setText(str);
        Handler timeLimitHandler3 = new Handler();
        Runnable timeLimitRun3 = new Runnable() {
            @Override
            public void run() {
                time3[0]++;
                if (time3[0] <= 1) {
                    timeLimitHandler3.postDelayed(this , 1000);
                } else {
                    dialog4.dismiss();
                    fanhui();
                }
            }
        };
        timeLimitHandler3.postDelayed(timeLimitRun3, 0);
        dialog4.show();
    }
    /**
     * Static help dialog for the first option pair; only its confirm area closes it.
     */
    private void showSmallWhy() {
        Dialog dialog5 = new Dialog(this, R.style.DialogThemeOld);
        dialog5.setContentView(View.inflate(this, R.layout.dialog_why2, null));
        Window window5 = dialog5.getWindow();
        window5.setGravity(Gravity.CENTER);
        window5.setLayout(-1, -2);
        dialog5.setCancelable(false);
        //确定
        LinearLayout app_ll_zdl2 = dialog5.findViewById(R.id.app_ll_zdl2);
        app_ll_zdl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog5.dismiss();
            }
        });
        dialog5.show();
    }
    /**
     * Static help dialog for the proof-type options, closed the same way.
     */
    private void showSmallWhy2() {
        Dialog dialog5 = new Dialog(this, R.style.DialogThemeOld);
        dialog5.setContentView(View.inflate(this, R.layout.dialog_why22, null));
        Window window5 = dialog5.getWindow();
        window5.setGravity(Gravity.CENTER);
        window5.setLayout(-1, -2);
        dialog5.setCancelable(false);
        //确定
        LinearLayout app_ll_zdl22 = dialog5.findViewById(R.id.app_ll_zdl22);
        app_ll_zdl22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog5.dismiss();
            }
        });
        dialog5.show();
    }
    //选择数字取值
    private void selNumberVoid(TextView tvv) {
        // Credit picker: the value travels in the PickerView's millisecond slot, starts from
        // sNumber, and only OK copies the live value into sNumber and writes "N 学分" to the given
        // view.
        Dialog dialog = new Dialog(this, R.style.DialogThemeOld);
        View inflate = View.inflate(this, R.layout.dialog_rule_number, null);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(-1, -2);
        PickerView drn_rl_selNumber = dialog.findViewById(R.id.drn_rl_selNumber);
        Button drn_btn_ok = dialog.findViewById(R.id.drn_btn_ok);
        Button drn_btn_cancel = dialog.findViewById(R.id.drn_btn_cancel);
        drn_rl_selNumber.setNameFormat(null, null, null, null, null, null, "学分");
        drn_rl_selNumber.setFontColor(0xFF878787, 0xFFCC6A00);
        drn_rl_selNumber.setFontSize(60, 80);
        drn_rl_selNumber.setSeparateTvStyle(null, 0xFFDD8E0F);
        // For example sNumber 5 opens the wheel on 5; turning it to 8 and pressing OK sets sNumber
        // to 8 and shows 8 学分.
        drn_rl_selNumber.setMillisecond(sNumber[0]);
        final int[] selNumber = {sNumber[0]};
        drn_rl_selNumber.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {
            @Override
            public void onChange(PickerView pickerView) {
                selNumber[0] = pickerView.getMillisecond();
            }
        });
        drn_btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开数据存储
                SharedPreferences.Editor editor6 = getSharedPreferences("data", MODE_PRIVATE).edit();
                editor6.putString("NumberType", "其他");
                editor6.commit();
                sNumber[0] = selNumber[0];
                String s = sNumber[0] + " 学分";
                tvv.setText(s);
                dialog.dismiss();
            }
        });
        // Cancel keeps sNumber unchanged and only rewrites the NumberType preference.
        drn_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开数据存储
                SharedPreferences.Editor editor6 = getSharedPreferences("data", MODE_PRIVATE).edit();
                editor6.putString("NumberType", "其他");
                editor6.commit();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    //选择时间
    private void selTimeVoid(TextView tvv) {
        // Minute picker: the PickerView's minute slot starts from sTime, and OK copies the live
        // value into sTime and writes "N 分钟"; cancel leaves sTime unchanged.
        Dialog dialog = new Dialog(this, R.style.DialogThemeOld);
        View inflate = View.inflate(this, R.layout.dialog_rule_time, null);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(-1, -2);
        PickerView drn_rl_selNumber = dialog.findViewById(R.id.drt_pl_selNumber);
        Button drn_btn_ok = dialog.findViewById(R.id.drt_btn_ok);
        Button drn_btn_cancel = dialog.findViewById(R.id.drt_btn_cancel);
        drn_rl_selNumber.setNameFormat(null, null, null, null, "分钟", null, null);
        drn_rl_selNumber.setFontColor(0xFF878787, 0xFFCC6A00);
        drn_rl_selNumber.setFontSize(60, 80);
        drn_rl_selNumber.setSeparateTvStyle(null, 0xFFDD8E0F);
        drn_rl_selNumber.setMinute(sTime[0]);
        final int[] selTime = {sTime[0]};
        drn_rl_selNumber.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {
            @Override
            public void onChange(PickerView pickerView) {
                selTime[0] = pickerView.getMinute();
            }
        });
        drn_btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sTime[0] = selTime[0];
                String s =  sTime[0] + " 分钟";
                tvv.setText(s);
                dialog.dismiss();
            }
        });
        drn_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Runs the time-control credit update asynchronously; the result is reported by toast.
     */
    private void updTimeControlRule(int id, String name, String quantity, int number){
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setId(id);
        dbThread.setName(name);
        dbThread.setQuantity(quantity);
        dbThread.setNumber(number);
        dbThread.updTimeControlRuleT.start();
    }
    /**
     * Starts the role lookup without waiting; logicalprocessing waits for isLoad4.
     */
    private void chaxunParentRole(int bindingId){
        DBThread dbThread = new DBThread();
        dbThread.setParentid(bindingId);
        dbThread.setContext(this);
        dbThread.chaxunParentRole.start();
    }
    //修改孩子表绑定家长id和备注
    private void xiugaiBindingID(int parentid, String beizhu, int childId){
        // Joined, so the calling thread waits until the child record is updated.
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setBeizhu(beizhu);
        dbThread.setChildId(childId);
        dbThread.setContext(this);
        dbThread.xiugaiBindingID.start();
        try {
            dbThread.xiugaiBindingID.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    //查询将换绑的设备信息
    private void selectchildTableList(int parentid){
        // Joined, so childTableList2 is filled when this returns.
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setContext(this);
        dbThread.selectchildTableList.start();
        try {
            dbThread.selectchildTableList.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    //消息添加
    private void addMsg(Message message){
        // Fire-and-forget; the message is sent in the background.
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setMessage(message);
        dbThread.addMsgT.start();
    }
    //更新表更新状态
    private void upDateTableById(int childId, String updateTable, int flag){
        // Fire-and-forget; nothing waits for the flag update.
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childId);
        dbThread.setUpdateTable(updateTable);
        dbThread.setTableFlag(flag);
        dbThread.upDateTableByIdT.start();
    }
    //修改家长表孩子id
    private void xiugaiParentBindingId(int parentid, int childId){
        // Joined, so the parent record and, for this user, the cache file are updated when this
        // returns.
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setChildId(childId);
        dbThread.setContext(this);
        dbThread.xiugaiParentBindingId.start();
        try {
            dbThread.xiugaiParentBindingId.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    //新绑定信息添加记录
    private void insertDindingList(int parentid, int childId, String nowDateTime){
        // Fire-and-forget insert of the new binding record.
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setChildId(childId);
        dbThread.setNowDateTime(nowDateTime);
        dbThread.setContext(this);
        dbThread.insertDindingList.start();
    }
    //修改设备解绑时间
    private void xiugaiDindingUnboundTime(int oldjzid, int childId, String nowDateTime){
        // Fire-and-forget update of the previous binding's end time.
        DBThread dbThread = new DBThread();
        dbThread.setOldjzid(oldjzid);
        dbThread.setChildId(childId);
        dbThread.setNowDateTime(nowDateTime);
        dbThread.setContext(this);
        dbThread.xiugaiDindingUnboundTime.start();
    }
    /**
     * Asynchronous insert; the success path raises the update flags.
     */
    private void addExtendRule(Extend extend){
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setExtend(extend);
        dbThread.addExtendRuleT.start();
    }
    /**
     * Asynchronous update by id; all fields given here replace the stored ones.
     */
    private void updExtendRule(int id, String name, String extendMin, int number, String createTime){
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setId(id);
        dbThread.setName(name);
        dbThread.setExtendMin(extendMin);
        dbThread.setNumber(number);
        dbThread.setCreateTime(createTime);
        dbThread.updExtendRuleT.start();
    }
    /**
     * Asynchronous update of the stored code on all extend rules of the child.
     */
    private void updExtendCbRule(int childId, int yesOrNo){
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childId);
        dbThread.setYesOrNo(yesOrNo);
        dbThread.updExtendCbRuleT.start();
    }
    /**
     * Asynchronous delete by id.
     */
    private void delExtendRule(int id){
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setId(id);
        dbThread.delExtendRuleT.start();
    }
    /**
     * Joined lookup: ruleId holds the found id when this returns.
     */
    private void selIdByRule(int childId, String name, String extendMin){
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childId);
        dbThread.setName(name);
        dbThread.setExtendMin(extendMin);
        dbThread.selIdByRuleT.start();
        try {
            dbThread.selIdByRuleT.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts the ZXing scanner for any barcode format on camera 0, without a beep, using
     * QrCodeActivity as the capture screen.
     */
    private void openQr() {
        IntentIntegrator integrator = new IntentIntegrator(this);
        // 设置要扫描的条码类型，ONE_D_CODE_TYPES：一维码，QR_CODE_TYPES-二维码
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        integrator.setCameraId(0);  // 前置或者后置摄像头
        integrator.setBeepEnabled(false);  // 扫描成功的「哔哔」声
        // 自定义扫描界面
        integrator.setCaptureActivity(QrCodeActivity.class);
        // isOpee is set right after the scan starts so onActivityResult parses the next result as
        // this scan.
        integrator.initiateScan();
        isOpee = true;
    }

    /**
     * Handles three results: a pending scan, request 9966 and request 99066; the latter two close
     * this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isOpee) {
            isOpee = false;
            // A cancelled scan returns here, before the request-code checks below.
            if (resultCode == Activity.RESULT_CANCELED) return;
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                if(result.getContents() == null) {
                    Toast.makeText(this, "扫描失败!", Toast.LENGTH_SHORT).show();
                }else{
                    String contents = result.getContents();
                    String before = contents.split("-")[0];
                    // The part before the first hyphen must equal a fixed prefix; for content
                    // "<prefix>-1%ABC", aft1 is 1 and entity is "ABC".
                    if (!before.equals("http://vendor.example/")){
                        Toast.makeText(this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    int aft1;
                    String entity;
                    try {
                        aft1 = Integer.parseInt(contents.split("-")[1].split("%")[0]);
                        entity = contents.split("%")[1];
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        Toast.makeText(this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Type 1 marks a child install code; other types are rejected.
                    if (aft1 == 1){
                        logicalprocessing(entity);
                    } else {
                        Toast.makeText(this, "请扫描孩子安装码", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        // The child screen's result code becomes this screen's result before it finishes.
        if(requestCode == 9966) {
            jishu = resultCode;
            fanhui();
        }
        // Result 2 is kept as jishu; any other result still closes the screen with the current
        // jishu.
        if(requestCode == 99066) {
            if (resultCode == 2) {
                jishu = 2;
                fanhui();
            } else {
                fanhui();
            }
        }
    }
    /**
     * After a binding (jishu 2) Back goes through fanhui so the caller gets result 2; returning
     * false does not stop finish, which fanhui already called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (jishu == 2){
                fanhui();
                return false;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The NumberType preference is reset to 其他, a pending lookup poll is removed so it cannot run
     * after destruction, and any MyToast dialog is dismissed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //打开数据存储
        SharedPreferences.Editor editor6 = getSharedPreferences("data", MODE_PRIVATE).edit();
        editor6.putString("NumberType", "其他");
        editor6.commit();
        if (loadHandler2 != null) loadHandler2.removeCallbacks(loadRun2);
        MyToast.dialogDissMiss();
    }

    /**
     * Every exit path that should report a result calls this; jishu is the result code and the
     * intent carries no extras.
     */
    private void fanhui() {
        Intent intent = new Intent();
        setResult(jishu, intent);
        finish();
    }
    /**
     * Replaces the field's filters with one that drops a chunk equal to a single space, a newline
     * or longer than 10 characters; callers add a LengthFilter afterwards.
     */
    public static void setEditTextInputSpace(EditText editText) {
        InputFilter filter=new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if(source.equals(" ") || source.toString().contentEquals("\n")||source.length()>10){
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }
    /**
     * 对备注框设置监听
     */
    private TextWatcher beizhuListener() {
        // Counter for the nickname field, shown as length out of 4; it writes to textsize_bd,
        // which addnickname assigns before attaching it.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                int ss = s.length();
                textsize_bd.setText(ss+"/4");
            }
        };
        return textWatcher;
    }
    /**
     * List adapter over allRule; each row's edit area opens one of two dialogs depending on
     * whether the row is an extend rule or a time-control rule.
     */
    class aerExtendAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return allRule.size();
        }
        @Override
        public Object getItem(int position) {
            return allRule.get(position);
        }
        /**
         * A recycled view is reused, and its click listener is replaced on every bind so it refers
         * to the rule at this position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View inflate;
            if (convertView == null) {
                inflate = View.inflate(ExtendRuleActivity.this, R.layout.item_extend_ruleall, null);
            } else {
                inflate = convertView;
            }
            Rule rule = allRule.get(position);
            TextView mrsae_item_tv_name = inflate.findViewById(R.id.mrsae_item_tv_name);
            TextView mrsae_item_tv_extendMin = inflate.findViewById(R.id.mrsae_item_tv_extendMin);
            TextView mrsae_item_tv_number = inflate.findViewById(R.id.mrsae_item_tv_number);
            LinearLayout mrsae_item_ll_update = inflate.findViewById(R.id.mrsae_item_ll_update);
            String name = rule.getRuleName();
            mrsae_item_tv_name.setText(name);
            String quantity = rule.getQuantity();
            mrsae_item_tv_extendMin.setText(quantity + "");
            mrsae_item_tv_number.setText(rule.getNumber() + "");
            mrsae_item_ll_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DesbuttonOnclick.isFastDoubleClick()) return;
                    boolean connected = netWorkUtils.isNetworkConnected(ExtendRuleActivity.this);
                    if (!connected) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", ExtendRuleActivity.this, 3);
                        return;
                    }
                    // Picks are cleared first and then reseeded from the row, so an abandoned
                    // dialog does not affect the next one.
                    sTime[0] = 0;
                    sNumber[0] = 0;
                    // Rows without 条 are extend rules and get the full editor; rows with 条 get the
                    // credit-only editor below.
                    if (!rule.getQuantity().contains("条")){
                        Dialog dialog = new Dialog(ExtendRuleActivity.this, R.style.DialogThemeOld);
                        dialog.setCancelable(false);
                        View inflate = View.inflate(ExtendRuleActivity.this, R.layout.dialog_rule_upd, null);
                        dialog.setContentView(inflate);
                        Window window = dialog.getWindow();
                        window.setGravity(Gravity.BOTTOM);
                        window.setLayout(-1, -2);
                        TextView mrsa_dialog_tv_textLength = dialog.findViewById(R.id.mrsa_dialog_tv_textLength);
                        TextView mrsa_dialog_tv_tips = dialog.findViewById(R.id.mrsa_dialog_tv_tips);
                        LinearLayout mrsa_dialog_ll_return = dialog.findViewById(R.id.mrsa_dialog_ll_return);
                        EditText mrsa_dialog_et_name = dialog.findViewById(R.id.mrsa_dialog_et_name);
                        TextView mrsa_dialog_tv_extend = dialog.findViewById(R.id.mrsa_dialog_tv_extend);
                        TextView mrsa_dialog_tv_number = dialog.findViewById(R.id.mrsa_dialog_tv_number);
                        LinearLayout mrsa_dialog_ll_ok = dialog.findViewById(R.id.mrsa_dialog_ll_ok);
                        mrsa_dialog_tv_tips.setText("编辑激励任务规则");
                        mrsa_dialog_et_name.setText(rule.getRuleName());
                        mrsa_dialog_tv_extend.setText(rule.getQuantity() + " 分钟");
                        mrsa_dialog_tv_number.setText(rule.getNumber() + " 学分");
                        mrsa_dialog_tv_textLength.setText(rule.getRuleName().length() + "/10");
                        // Extend rows keep minutes as a digit string, for example "10" becomes 10,
                        // so the pickers open on the stored values.
                        sTime[0] = Integer.parseInt(rule.getQuantity());
                        sNumber[0] = rule.getNumber();
                        // The space filter must be set before the length filter line, which relies
                        // on it at index 0.
                        setEditTextInputSpace(mrsa_dialog_et_name);
                        mrsa_dialog_et_name.setFilters(new InputFilter[]{mrsa_dialog_et_name.getFilters()[0], new InputFilter.LengthFilter(10)});
                        mrsa_dialog_et_name.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }
                            @Override
                            public void afterTextChanged(Editable s) {
                                if (s.toString().equals("") || s == null || s.toString().equals(" ")){
                                    mrsa_dialog_tv_textLength.setText("0/10");
                                } else {
                                    mrsa_dialog_tv_textLength.setText(s.length() + "/10");
                                }
                            }
                        });
                        mrsa_dialog_tv_number.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (DesbuttonOnclick.isFastDoubleClick()) return;
                                boolean connected = netWorkUtils.isNetworkConnected(ExtendRuleActivity.this);
                                if (!connected) {
                                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", ExtendRuleActivity.this, 3);
                                    return;
                                }
                                //打开数据存储
                                SharedPreferences.Editor editor6 = getSharedPreferences("data", MODE_PRIVATE).edit();
                                editor6.putString("NumberType", "其他");
                                editor6.commit();
                                selNumberVoid(mrsa_dialog_tv_number);
                            }
                        });
                        mrsa_dialog_tv_extend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (DesbuttonOnclick.isFastDoubleClick()) return;
                                boolean connected = netWorkUtils.isNetworkConnected(ExtendRuleActivity.this);
                                if (!connected) {
                                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", ExtendRuleActivity.this, 3);
                                    return;
                                }
                                selTimeVoid(mrsa_dialog_tv_extend);
                            }
                        });
                        mrsa_dialog_ll_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (DesbuttonOnclick.isFastDoubleClick()) return;
                                boolean connected = netWorkUtils.isNetworkConnected(ExtendRuleActivity.this);
                                if (!connected) {
                                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", ExtendRuleActivity.this, 3);
                                    return;
                                }
                                // Same membership gate as the add dialog and the save button.
                                if (sqlChildId == 0) {
                                    if (isNewUser == 0){
                                        if (isMembers == -1){
                                            dialog.dismiss();
                                            useidNewuseAndisIsMemberDialog(1);
                                        } else if (isMembers == 1){
                                            dialog.dismiss();
                                            useidNewuseAndisIsMemberDialog(5);
                                        } else {
                                            dialog.dismiss();
                                            useidNewuseAndisIsMemberDialog(3);
                                        }

                                        return;
                                    } else {
                                        if (isMembers == -1 || isMembers == 1){
                                            dialog.dismiss();
                                            useidNewuseAndisIsMemberDialog(2);
                                        }
                                        if (isMembers == 2){
                                            dialog.dismiss();
                                            useidNewuseAndisIsMemberDialog(3);
                                        }
                                        if (isMembers == 0){
                                            dialog.dismiss();
                                            useidNewuseAndisIsMemberDialog(1);
                                        }
                                        return;
                                    }
                                }
                                if (sqlChildId > 0){
                                    if (isNewUser == 1 && isMembers == 0){
                                        useidNewuseAndisIsMemberDialog(4);
                                        dialog.dismiss();
                                        return;
                                    }
                                    if (isNewUser == 1 && isMembers == 2){
                                        useidNewuseAndisIsMemberDialog(3);
                                        dialog.dismiss();
                                        return;
                                    }
                                }
                                String newName = mrsa_dialog_et_name.getText().toString();
                                // Same validation order as the add dialog: name, then minutes,
                                // then credits.
                                if (newName.equals(" ") || newName.equals("") || sTime[0] == 0 || sNumber[0] == 0) {
                                    String errorString = "任务名不能为空";
                                    if (!newName.equals(" ") && !newName.equals("")){
                                        errorString = sTime[0] == 0 ? "奖励时长不能为空" : (sNumber[0] == 0 ? "奖励学分不能为空" : "不能为空");
                                    }
                                    MyToast.show3sDialog3(errorString, ExtendRuleActivity.this, 2);
                                    return;
                                }
                                ruleId = rule.getId();
                                // When ruleId is 0 the lookup must run before the row is changed,
                                // because it searches by the stored name and minutes.
                                if (ruleId == 0){
                                    // 按修改前的名称和时长查找已存规则的id
                                    selIdByRule(sqlChildId, rule.getRuleName(), rule.getQuantity());
                                }
                                String createDate = dtUtil.getDateTime(0);
                                // The row is updated in memory first; updExtendRule then writes
                                // the same values asynchronously, and allExtendRule is left as it
                                // was.
                                rule.setId(ruleId);
                                rule.setRuleName(newName);
                                rule.setQuantity(sTime[0] + "");
                                rule.setNumber(sNumber[0]);
                                rule.setCreateTime(createDate);
                                updExtendRule(ruleId, newName, sTime[0] + "", sNumber[0], createDate);
                                aerExtend.notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        });
                        mrsa_dialog_ll_return.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        // Time-control rows: name and quantity are shown read-only and only the
                        // credits can change.
                        Dialog dialog = new Dialog(ExtendRuleActivity.this, R.style.DialogThemeOld);
                        dialog.setCancelable(false);
                        View inflate = View.inflate(ExtendRuleActivity.this, R.layout.dialog_rule_upde, null);
                        dialog.setContentView(inflate);
                        Window window = dialog.getWindow();
                        window.setGravity(Gravity.BOTTOM);
                        window.setLayout(-1, -2);
                        TextView mrsa_dialog_tv_tips1 = dialog.findViewById(R.id.mrsa_dialog_tv_tips1);
                        LinearLayout mrsa_dialog_ll_return1 = dialog.findViewById(R.id.mrsa_dialog_ll_return1);
                        TextView mrsa_dialog_tv_name1 = dialog.findViewById(R.id.mrsa_dialog_tv_name1);
                        TextView mrsa_dialog_tv_quantity1 = dialog.findViewById(R.id.mrsa_dialog_tv_quantity1);
                        TextView mrsa_dialog_tv_number1 = dialog.findViewById(R.id.mrsa_dialog_tv_number1);
                        LinearLayout mrsa_dialog_ll_ok1 = dialog.findViewById(R.id.mrsa_dialog_ll_ok1);
                        mrsa_dialog_tv_tips1.setText("编辑学习与专注任务");
                        mrsa_dialog_tv_name1.setText(rule.getRuleName());
                        mrsa_dialog_tv_quantity1.setText(rule.getQuantity());
                        mrsa_dialog_tv_number1.setText(rule.getNumber() + " 学分");
                        // Seeded so that confirming without opening the picker keeps the current
                        // credits.
                        sNumber[0] = rule.getNumber();
                        mrsa_dialog_tv_number1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (DesbuttonOnclick.isFastDoubleClick()) return;
                                boolean connected = netWorkUtils.isNetworkConnected(ExtendRuleActivity.this);
                                if (!connected) {
                                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", ExtendRuleActivity.this, 3);
                                    return;
                                }
                                //打开数据存储
                                SharedPreferences.Editor editor6 = getSharedPreferences("data", MODE_PRIVATE).edit();
                                editor6.putString("NumberType", "其他");
                                editor6.commit();
                                selNumberVoid(mrsa_dialog_tv_number1);
                            }
                        });
                        mrsa_dialog_ll_ok1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (DesbuttonOnclick.isFastDoubleClick()) return;
                                boolean connected = netWorkUtils.isNetworkConnected(ExtendRuleActivity.this);
                                if (!connected) {
                                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", ExtendRuleActivity.this, 3);
                                    return;
                                }
                                // Same gate again; in its second part the dialog is dismissed
                                // before any prompt.
                                if (sqlChildId == 0) {
                                    if (isNewUser == 0){
                                        if (isMembers == -1){
                                            dialog.dismiss();
                                            useidNewuseAndisIsMemberDialog(1);
                                        } else if (isMembers == 1){
                                            dialog.dismiss();
                                            useidNewuseAndisIsMemberDialog(5);
                                        } else {
                                            dialog.dismiss();
                                            useidNewuseAndisIsMemberDialog(3);
                                        }

                                        return;
                                    } else {
                                        dialog.dismiss();
                                        if (isMembers == -1 || isMembers == 1){
                                            dialog.dismiss();
                                            useidNewuseAndisIsMemberDialog(2);
                                        }
                                        if (isMembers == 2){
                                            dialog.dismiss();
                                            useidNewuseAndisIsMemberDialog(3);
                                        }
                                        if (isMembers == 0){
                                            dialog.dismiss();
                                            useidNewuseAndisIsMemberDialog(1);
                                        }
                                        return;
                                    }
                                }
                                if (sqlChildId > 0){
                                    if (isNewUser == 1 && isMembers == 0){
                                        dialog.dismiss();
                                        useidNewuseAndisIsMemberDialog(4);
                                        return;
                                    }
                                    if (isNewUser == 1 && isMembers == 2){
                                        dialog.dismiss();
                                        useidNewuseAndisIsMemberDialog(3);
                                        return;
                                    }
                                }
                                // The row's unchanged quantity and the name read when the row was
                                // bound are sent, with the new credits as the only changed value.
                                String quantity = rule.getQuantity();
                                // A zero credit value is refused with a toast and the dialog stays
                                // open.
                                if (sNumber[0] != 0) {
                                    updTimeControlRule(rule.getId(), name, quantity, sNumber[0]);
                                    rule.setNumber(sNumber[0]);
                                    aerExtend.notifyDataSetChanged();
                                    dialog.dismiss();
                                } else {
                                    MyToast.show3sDialog3("学分不能为空", ExtendRuleActivity.this, 2);
                                }
                            }
                        });
                        mrsa_dialog_ll_return1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            });
            return inflate;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
    }
    /**
     * Reports whether a service with the given full class name is among the first 30 running
     * services returned by ActivityManager; an empty list gives false.
     */
    public static boolean isServiceRunning(Context context, String ServiceName) {
        ActivityManager myManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(30);
        if (runningService.size() <= 0)
            return false;
        int i = 0;
        for (i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(ServiceName))
                return true;
        }
        return false;
    }
}
