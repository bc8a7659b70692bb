/*
 * Walks a parent through a child's reward rules in four stacked panels: an intro, study-and-focus
 * rules, incentive (extend) rules and star-rating rules, shown one at a time by toggling
 * visibility. Rules come from per-child cache files when the child is bound and the membership
 * code allows saving; otherwise they come from built-in defaults that live only in memory. Edits
 * are sent to the server through MRSThread, a parameter holder whose prebuilt threads are started
 * by small wrapper methods, with results posted back to the UI thread. A QR-scan flow polls
 * background lookups with a Handler and then binds, or takes over, a child device.
 */
package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.example.appmessge.entity.StarRule;
import com.example.appmessge.entity.TimeControl;
import com.example.appmessge.service.ChildTableService;
import com.example.appmessge.service.ExtendService;
import com.example.appmessge.service.MessageService;
import com.example.appmessge.service.PatriarchService;
import com.example.appmessge.service.StarRuleService;
import com.example.appmessge.service.TableUpdateService;
import com.example.appmessge.service.TimeControlService;
import com.example.appmessge.shijian_kongjian.PickerView;
import com.githang.statusbar.StatusBarCompat;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds every step of the flow in one layout and reports its outcome through setResult in fanhui.
 * The result code is the jishu field: it becomes 2 after a successful binding, or takes the member
 * center's result code when that screen returns. onKeyDown sends the Back key through the same
 * fanhui path whenever jishu is 2, so the caller sees the binding result however the user leaves.
 */
public class MissionRuleSetActivity extends Activity {
    /**
     * The amrs1 to amrs4 prefixes name the intro, study-and-focus, incentive and star-rating steps
     * of one layout. Each *_ll_view is a step root. A step change only sets one root GONE and
     * another VISIBLE; no new screen is started. The bigWhy and smallWhy views open help dialogs,
     * and the *_ll_return views go back one step or leave the activity.
     */
    LinearLayout amrs1_ll_view,amrs2_ll_bigWhy,amrs2_ll_view, amrs3_ll_bigWhy,amrs3_ll_view, amrs4_ll_bigWhy,amrs4_ll_view,
            amrs1_ll_return, amrs2_ll_return,amrs2_ll_smallWhy,amrs2_ll_smallWhy2,amrs3_ll_return,amrs3_ll_smallWhy,amrs3_ll_smallWhy2,
            amrs4_ll_return;
    /**
     * Proof settings for steps 2 and 3, one set per step. The true and false boxes act as a radio
     * pair and give the ones digit of the rule code (1 or 2). The img and mp3 boxes give the tens
     * digit: 1 for image, 2 for audio, 3 for both. Checking true, img and mp3 therefore yields 1 +
     * 10 + 20 = 31, the default code.
     */
    CheckBox amrs2_cb_true,amrs2_cb_false,amrs2_cb_img,amrs2_cb_mp3,
    amrs3_cb_true,amrs3_cb_false,amrs3_cb_img,amrs3_cb_mp3;
    Button amrs2_btn_toDo,amrs3_btn_toDo,amrs4_btn_toDo;
    ListView amrs2_lv_list,amrs3_lv_list,amrs4_lv_list;
    /**
     * Each adapter is built when its step is entered and reads the shared rule list directly
     * instead of a copy. After a local add, edit or delete, notifyDataSetChanged on the matching
     * adapter redraws the rows from that list.
     */
    private mrsExtendAdapter mrsExtend;
    private mrsStudyAdapter mrsStudy;
    private mrsStarAdapter mrsStar;
    private TextView amrs_tv_title;
    TextView amrs3_tv_addE;
    DateTransUtils dtUtils = new DateTransUtils();
    TextView textsize_bd,amrs1_tv_toDo;
    private String TAG = "输出";
    /**
     * Full-screen, non-cancelable loading dialog built once in onCreate. logicalprocessing and the
     * retry button show it while the binding lookups are polled, and every outcome of the poll
     * dismisses it before opening the next dialog or toast.
     */
    Dialog loadding1;
    /**
     * One-element holders for the credit value (sNumber) and the minute value (sTime) picked in
     * whichever edit dialog is open. Each dialog first zeroes them, or preloads the row's current
     * values. selNumberVoid and selTimeVoid seed their pickers from them and write the chosen
     * value back on OK. Validation treats 0 as not chosen, so a fresh add dialog cannot be
     * submitted until both pickers have been confirmed.
     */
    int[] sNumber = {0};
    int[] sTime = {0};
    /**
     * Result code passed to setResult by fanhui. Binding sets it to 2, and a return from the
     * member center copies that activity's result code into it. onKeyDown only takes the fanhui
     * path on Back when it is 2.
     */
    private int jishu = 0;
    /**
     * True only between openQr and the next onActivityResult, so only that result is parsed as a
     * scan. The flag is cleared before parsing, so a later result from another screen is never
     * read as a scan.
     */
    private boolean isOpee = false;
    /**
     * Delete-confirmation dialog for an incentive row, kept in a field so its two button listeners
     * can dismiss it.
     */
    private Dialog dialog3;
    /**
     * Backing lists for the three adapters. onCreate either replaces them wholesale with lists
     * parsed from the child's cache files or appends built-in defaults. Later edits change them in
     * place. The first element's yesOrNo is read as the proof code for its whole list, which holds
     * because each save writes the new code to every element.
     */
    private List<Extend> allExtendRule = new ArrayList<>();
    private List<TimeControl> allTimeControlRule = new ArrayList<>();
    private List<StarRule> allStarRule = new ArrayList<>();
    /**
     * childTableList receives the child found by chaxunBindingId and is read by the polling
     * runnable in logicalprocessing. childTableList2 receives the previous parent's children in
     * selectchildTableList and is read right after that call has joined its thread.
     */
    List<ChildTable> childTableList2 = new ArrayList<>();
    List<ChildTable> childTableList = new ArrayList<>();
    private DateTransUtils dtUtil = new DateTransUtils();
    /**
     * sqlChildId 0 means no bound child and disables saving; a binding sets it to the new child's
     * id. ruleId is either copied from a rule's own id or written by the selIdByRuleT worker, and
     * in the second case it is read only after selIdByRule has joined that worker.
     */
    private int sqlChildId = 0, ruleId = 0;
    private String grade = "空";
    /**
     * Membership values come from the cached parent record and stay 0 when that record is missing.
     * Saving and the cached rule lists require a non-zero sqlChildId and an isMembers that is
     * neither 0 nor 2. The OK handlers combine isNewUser with isMembers to pick an upsell message.
     * isNewUser is set to 1 after a binding.
     */
    private int isMembers = 0, isNewUser = 0, parentID = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_rule_set);
        StatusBarCompat.setStatusBarColor(this, 0xffed6439, true);
        amrs1_ll_view = (LinearLayout) findViewById(R.id.amrs1_ll_view);
        amrs1_ll_return = (LinearLayout) findViewById(R.id.amrs1_ll_return);
        amrs1_tv_toDo = (TextView) findViewById(R.id.amrs1_tv_toDo);
        amrs2_ll_view = (LinearLayout) findViewById(R.id.amrs2_ll_view);
        amrs2_ll_return = (LinearLayout) findViewById(R.id.amrs2_ll_return);
        amrs2_ll_bigWhy = (LinearLayout) findViewById(R.id.amrs2_ll_bigWhy);
        amrs2_ll_smallWhy = (LinearLayout) findViewById(R.id.amrs2_ll_smallWhy);
        amrs2_ll_smallWhy2 = (LinearLayout) findViewById(R.id.amrs2_ll_smallWhy2);
        amrs2_lv_list = (ListView) findViewById(R.id.amrs2_lv_list);
        amrs2_cb_true = (CheckBox) findViewById(R.id.amrs2_cb_true);
        amrs2_cb_false = (CheckBox) findViewById(R.id.amrs2_cb_false);
        amrs2_cb_img = (CheckBox) findViewById(R.id.amrs2_cb_img);
        amrs2_cb_mp3 = (CheckBox) findViewById(R.id.amrs2_cb_mp3);
        amrs2_btn_toDo = (Button) findViewById(R.id.amrs2_btn_toDo);
        amrs3_ll_view = (LinearLayout) findViewById(R.id.amrs3_ll_view);
        amrs3_ll_return = (LinearLayout) findViewById(R.id.amrs3_ll_return);
        amrs3_ll_bigWhy = (LinearLayout) findViewById(R.id.amrs3_ll_bigWhy);
        amrs3_ll_smallWhy = (LinearLayout) findViewById(R.id.amrs3_ll_smallWhy);
        amrs3_ll_smallWhy2 = (LinearLayout) findViewById(R.id.amrs3_ll_smallWhy2);
        amrs3_lv_list = (ListView) findViewById(R.id.amrs3_lv_list);
        amrs3_tv_addE= (TextView) findViewById(R.id.amrs3_tv_addE);
        amrs3_cb_true = (CheckBox) findViewById(R.id.amrs3_cb_true);
        amrs3_cb_false = (CheckBox) findViewById(R.id.amrs3_cb_false);
        amrs3_cb_img = (CheckBox) findViewById(R.id.amrs3_cb_img);
        amrs3_cb_mp3 = (CheckBox) findViewById(R.id.amrs3_cb_mp3);
        amrs3_btn_toDo = (Button) findViewById(R.id.amrs3_btn_toDo);
        amrs4_ll_view = (LinearLayout) findViewById(R.id.amrs4_ll_view);
        amrs4_ll_return = (LinearLayout) findViewById(R.id.amrs4_ll_return);
        amrs4_ll_bigWhy = (LinearLayout) findViewById(R.id.amrs4_ll_bigWhy);
        amrs4_lv_list = (ListView) findViewById(R.id.amrs4_lv_list);
        amrs4_btn_toDo = (Button) findViewById(R.id.amrs4_btn_toDo);
        amrs_tv_title = (TextView) findViewById(R.id.amrs_tv_title);
        // The network check comes before any loading or listener wiring. On failure the method
        // returns right after the message, so no step gets click handlers and no rule list is
        // filled.
        boolean networkConnected = NetWorkUtils.isNetworkConnected(this);
        if (!networkConnected){
            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",this,3);
            return;
        }
        // hm is the string stored under dianhuahaoma in the data prefs. It prefixes the parent
        // cache file name, so a stored value of 123 reads 123patriarch.txt. The same prefs object
        // is captured by the step-4 finish handler for its once-per-child flag.
        SharedPreferences sharedPreferences =getSharedPreferences("data",MODE_PRIVATE);
        hm = sharedPreferences.getString("dianhuahaoma",null);
        Intent it = getIntent();
        amrs4_btn_toDo.setText("返回时间管家");
        // Intent extras steer the screen. A useXML equal to the text null starts at the intro
        // step; any other value opens step 2 directly. childId defaults to 0 when absent, which
        // disables saving. grade is copied into every default rule built below.
        useXML = it.getStringExtra("useXML");
        sqlChildId = it.getIntExtra("childId", 0);
        grade = it.getStringExtra("grade");
        FileCacheUtil fileCacheUtil = new FileCacheUtil();
        String patriarch = fileCacheUtil.getCache(this, hm + "patriarch.txt");
        // The parent record is parsed only when the cached text contains a comma. Otherwise
        // parentID, isMembers and isNewUser keep their 0 defaults. Since isMembers 0 falls in the
        // non-saving case, the built-in defaults below are then used and nothing is sent to the
        // server.
        if (patriarch!=null&&patriarch.contains(",")) {
            Patriarch patriachs = FileCacheUtil.getPatriachs(patriarch);
            parentID = patriachs.getId();
            isMembers = patriachs.getIsMember();
            isNewUser = patriachs.getIsNewUser();
        }
        childName = it.getStringExtra("childName");
        loadding1 = new Dialog(MissionRuleSetActivity.this, R.style.DialogTheme0);
        View view1 = View.inflate(MissionRuleSetActivity.this, R.layout.dialog_loadding, null);
        loadding1.setContentView(view1);
        Window window1 = loadding1.getWindow();
        window1.setGravity(Gravity.CENTER);
        window1.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ProgressBar pb1 = (ProgressBar) loadding1.findViewById(R.id.loadding_pb);
        pb1.setIndeterminateDrawable(getDrawable(R.drawable.loadding_bar));
        TextView tv1 = (TextView) loadding1.findViewById(R.id.load_text);
        tv1.setText("数据载入中，请稍后...");
        // The title wraps the childName extra in corner brackets. If the extra is absent, string
        // concatenation prints the text null between them.
        amrs_tv_title.setText("『"+childName+"』的时间管家");
        loadding1.setCancelable(false);
        // Two start paths load the rules the same way. The intro path leaves step 2 unprepared,
        // because amrs1_tv_toDo sets its checkboxes and adapter when clicked. The other path does
        // that setup here, since the intro and its button are skipped.
        if (useXML.equals("null")) {
            amrs1_ll_view.setVisibility(View.VISIBLE);
            amrs2_ll_view.setVisibility(View.GONE);
            amrs3_ll_view.setVisibility(View.GONE);
            amrs4_ll_view.setVisibility(View.GONE);
            // Rules come from the cache only for a bound child (non-zero id) whose isMembers is
            // neither 0 nor 2. Files are keyed by child id, so child 42 reads 42allExtendRule.txt,
            // 42allStarRule.txt and 42allTimeControlRule.txt. The extend and star texts must
            // contain a space, and the time-control text must contain a comma. A file that fails
            // its check leaves its list empty, and that step then shows no rows.
            if (sqlChildId != 0&&isMembers!=0&&isMembers!=2) {
                String allExtendRuleJson = fileCacheUtil.getCache(this, sqlChildId + "allExtendRule.txt");
                if (allExtendRuleJson!=null&&allExtendRuleJson.contains(" ")){
                    allExtendRule = FileCacheUtil.getExtendLists(allExtendRuleJson);
                }
                String allStarRuleJson  =fileCacheUtil.getCache(this,sqlChildId+"allStarRule.txt");
                if (allStarRuleJson!=null&&allStarRuleJson.contains(" ")){
                    allStarRule = FileCacheUtil.getStarRuleLists(allStarRuleJson);
                }
                String allTimeControlRuleJson  =fileCacheUtil.getCache(this,sqlChildId+"allTimeControlRule.txt");
                if (allTimeControlRuleJson!=null&&allTimeControlRuleJson.contains(",")){
                    allTimeControlRule = FileCacheUtil.getTimeControlLists(allTimeControlRuleJson);
                }
            } else {
                String nowDateTime = DateTransUtils.getDateTime(0);
                List<String> ls1 = new ArrayList<>();
                // Each entry joins a name, a credit value and a minute value with commas. The loop
                // splits each entry on commas: part 0 becomes the name, part 1 is parsed as the
                // int number, and part 2 is kept as the extendMin string. An entry ending in
                // ,10,10 therefore gives number 10 and extendMin "10". Names must not contain
                // commas, since the parts are found by position.
                ls1.add("背默古诗文1篇,5,5");
                ls1.add("朗读课文1篇,5,5");
                ls1.add("课外阅读1篇,10,10");
                ls1.add("作文写作1篇,10,10");
                ls1.add("练习册1页,5,5");
                ls1.add("背默单词词组30个,10,10");
                ls1.add("背默英语课文1篇,10,10");
                ls1.add("整理错题1次,5,5");
                ls1.add("画画30分钟,5,5");
                ls1.add("练琴1小时,5,5");
                ls1.add("练字或者书法30分钟,5,5");
                ls1.add("跳绳30分钟,5,5");
                // The bound of 12 matches the number of entries above. Each default gets code 31,
                // which decodes to the true box plus both image and audio proof.
                for (int i = 0; i < 12; i++) {
                    Extend extend = new Extend();
                    extend.setChildId(sqlChildId);
                    extend.setGrade(grade);
                    extend.setYesOrNo(31);
                    extend.setName(ls1.get(i).split(",")[0]);
                    extend.setNumber(Integer.parseInt(ls1.get(i).split(",")[1]));
                    extend.setExtendMin(ls1.get(i).split(",")[2]);
                    extend.setCreateTime(nowDateTime);
                    allExtendRule.add(extend);
                }
                List<String> ls2 = new ArrayList<>();
                // Study-and-focus defaults carry only a name and credits. The loop takes part 0 of
                // the comma split as the name and parses part 1 as the number. quantity is the
                // same fixed text for every default.
                ls2.add("创建学习时间任务,10");
                ls2.add("创建激励任务任务,5");
                ls2.add("完成激励任务任务并上传凭证,5");
                ls2.add("完成学习时间任务并上传凭证,5");
                ls2.add("完成专注时间任务并上传凭证,5");
                // i runs from 1 to 5 and reads entry i - 1, so each of the five entries is used
                // exactly once.
                for (int i = 1; i < 6; i++) {
                    TimeControl timeControl = new TimeControl();
                    timeControl.setChildId(sqlChildId);
                    timeControl.setName(ls2.get(i - 1).split(",")[0]);
                    timeControl.setGrade(grade);
                    timeControl.setQuantity("1条");
                    timeControl.setNumber(Integer.parseInt(ls2.get(i - 1).split(",")[1]));
                    timeControl.setYesOrNo(31);
                    timeControl.setCreateTime(nowDateTime);
                    allTimeControlRule.add(timeControl);
                }
                // Star rule i, for 1 to 5 stars, gets numbers[i - 1] credits. One star gives -25,
                // two give -10, three give 5, four give 10 and five give 15, so the two lowest
                // ratings subtract credits.
                int[] numbers = {-25, -10, 5, 10, 15};
                for (int i = 1; i < 6; i++) {
                    StarRule starRule = new StarRule();
                    starRule.setChildId(sqlChildId);
                    starRule.setName("评星");
                    starRule.setStar(i);
                    starRule.setNumber(numbers[i - 1]);
                    starRule.setRemarks("无");
                    starRule.setCreateTime(nowDateTime);
                    allStarRule.add(starRule);
                }
            }
        } else {
            amrs1_ll_view.setVisibility(View.GONE);
            amrs2_ll_view.setVisibility(View.VISIBLE);
            amrs3_ll_view.setVisibility(View.GONE);
            amrs4_ll_view.setVisibility(View.GONE);
            // Same loading rule as the intro path: the cache for a bound child whose isMembers is
            // neither 0 nor 2, and the in-memory defaults otherwise.
            if (sqlChildId != 0&&isMembers!=0&&isMembers!=2) {
                String allExtendRuleJson = fileCacheUtil.getCache(this, sqlChildId + "allExtendRule.txt");
                if (allExtendRuleJson!=null&&allExtendRuleJson.contains(" ")){
                    allExtendRule = FileCacheUtil.getExtendLists(allExtendRuleJson);
                }
                String allStarRuleJson  =fileCacheUtil.getCache(this,sqlChildId+"allStarRule.txt");
                if (allStarRuleJson!=null&&allStarRuleJson.contains(" ")){
                    allStarRule = FileCacheUtil.getStarRuleLists(allStarRuleJson);
                }
                String allTimeControlRuleJson  =fileCacheUtil.getCache(this,sqlChildId+"allTimeControlRule.txt");
                if (allTimeControlRuleJson!=null&&allTimeControlRuleJson.contains(",")){
                    allTimeControlRule = FileCacheUtil.getTimeControlLists(allTimeControlRuleJson);
                }
            } else {
                String nowDateTime = DateTransUtils.getDateTime(0);
                List<String> ls1 = new ArrayList<>();
                ls1.add("背默古诗文1篇,5,5");
                ls1.add("朗读课文1篇,5,5");
                ls1.add("课外阅读1篇,10,10");
                ls1.add("作文写作1篇,10,10");
                ls1.add("练习册1页,5,5");
                ls1.add("背默单词词组30个,10,10");
                ls1.add("背默英语课文1篇,10,10");
                ls1.add("整理错题1次,5,5");
                ls1.add("画画30分钟,5,5");
                ls1.add("练琴1小时,5,5");
                ls1.add("练字或者书法30分钟,5,5");
                ls1.add("跳绳30分钟,5,5");
                for (int i = 0; i < 12; i++) {
                    Extend extend = new Extend();
                    extend.setChildId(sqlChildId);
                    extend.setGrade(grade);
                    extend.setYesOrNo(31);
                    extend.setName(ls1.get(i).split(",")[0]);
                    extend.setNumber(Integer.parseInt(ls1.get(i).split(",")[1]));
                    extend.setExtendMin(ls1.get(i).split(",")[2]);
                    extend.setCreateTime(nowDateTime);
                    allExtendRule.add(extend);
                }
                List<String> ls2 = new ArrayList<>();
                ls2.add("创建学习时间任务,10");
                ls2.add("创建激励任务任务,5");
                ls2.add("完成激励任务任务并上传凭证,5");
                ls2.add("完成学习时间任务并上传凭证,5");
                ls2.add("完成专注时间任务并上传凭证,5");
                for (int i = 1; i < 6; i++) {
                    TimeControl timeControl = new TimeControl();
                    timeControl.setChildId(sqlChildId);
                    timeControl.setName(ls2.get(i - 1).split(",")[0]);
                    timeControl.setGrade(grade);
                    timeControl.setQuantity("1条");
                    timeControl.setNumber(Integer.parseInt(ls2.get(i - 1).split(",")[1]));
                    timeControl.setYesOrNo(31);
                    timeControl.setCreateTime(nowDateTime);
                    allTimeControlRule.add(timeControl);
                }
                int[] numbers = {-25, -10, 5, 10, 15};
                for (int i = 1; i < 6; i++) {
                    StarRule starRule = new StarRule();
                    starRule.setChildId(sqlChildId);
                    starRule.setName("评星");
                    starRule.setStar(i);
                    starRule.setNumber(numbers[i - 1]);
                    starRule.setRemarks("无");
                    starRule.setCreateTime(nowDateTime);
                    allStarRule.add(starRule);
                }
            }
            // Decodes the shared proof code of the study-and-focus rules from the first rule, or
            // uses 31 for an empty list. The ones digit drives the radio pair: 31 % 10 = 1 checks
            // true, 2 checks false, and any other digit clears both.
            int yesOrNo = allTimeControlRule.isEmpty() ? 31 : allTimeControlRule.get(0).getYesOrNo();
            int left = yesOrNo % 10;
            if (left == 1) {
                amrs2_cb_true.setChecked(true);
                amrs2_cb_false.setChecked(false);
            } else if (left == 2) {
                amrs2_cb_true.setChecked(false);
                amrs2_cb_false.setChecked(true);
            } else {
                amrs2_cb_true.setChecked(false);
                amrs2_cb_false.setChecked(false);
            }
            // The tens digit drives the proof types: 31 / 10 = 3 checks both, 1 checks image only,
            // 2 checks audio only, and anything else checks neither. A code of 12 therefore shows
            // false plus image.
            int right = yesOrNo / 10;
            if (right == 1) {
                amrs2_cb_img.setChecked(true);
                amrs2_cb_mp3.setChecked(false);
            } else if (right == 2) {
                amrs2_cb_img.setChecked(false);
                amrs2_cb_mp3.setChecked(true);
            } else if (right == 3) {
                amrs2_cb_img.setChecked(true);
                amrs2_cb_mp3.setChecked(true);
            } else {
                amrs2_cb_img.setChecked(false);
                amrs2_cb_mp3.setChecked(false);
            }
            // The adapter is created only after the lists are final, because it reads
            // allTimeControlRule directly on every redraw.
            mrsStudy = new mrsStudyAdapter();
            amrs2_lv_list.setAdapter(mrsStudy);
        }
        // Leaving from the intro just closes the activity; no rule can have been changed at this
        // point.
        amrs1_ll_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Entering step 2 from the intro repeats the decoding that the other start path does in
        // onCreate, then builds the study adapter, shows step 2 and hides the intro.
        amrs1_tv_toDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int yesOrNo = allTimeControlRule.isEmpty() ? 31 : allTimeControlRule.get(0).getYesOrNo();
                int left = yesOrNo % 10;
                if (left == 1) {
                    amrs2_cb_true.setChecked(true);
                    amrs2_cb_false.setChecked(false);
                } else if (left == 2) {
                    amrs2_cb_true.setChecked(false);
                    amrs2_cb_false.setChecked(true);
                } else {
                    amrs2_cb_true.setChecked(false);
                    amrs2_cb_false.setChecked(false);
                }
                int right = yesOrNo / 10;
                if (right == 1) {
                    amrs2_cb_img.setChecked(true);
                    amrs2_cb_mp3.setChecked(false);
                } else if (right == 2) {
                    amrs2_cb_img.setChecked(false);
                    amrs2_cb_mp3.setChecked(true);
                } else if (right == 3) {
                    amrs2_cb_img.setChecked(true);
                    amrs2_cb_mp3.setChecked(true);
                } else {
                    amrs2_cb_img.setChecked(false);
                    amrs2_cb_mp3.setChecked(false);
                }
                mrsStudy = new mrsStudyAdapter();
                amrs2_lv_list.setAdapter(mrsStudy);
                amrs1_ll_view.setVisibility(View.GONE);
                amrs2_ll_view.setVisibility(View.VISIBLE);
            }
        });
        // Back from step 2 leaves the activity. When rules are saved for this child, the
        // checkboxes are re-encoded and compared with the first rule's code. A difference means
        // the new setting was never sent, so a confirmation dialog asks before finishing. Without
        // saving there is nothing to lose, so the activity finishes at once.
        amrs2_ll_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sqlChildId!=0&&isMembers!=0&&isMembers!=2) {
                    int yesOrNo1 = allTimeControlRule.isEmpty() ? 31 : allTimeControlRule.get(0).getYesOrNo();
                    int yesOrNo2 = 0;
                    // Encoding mirrors the decoding: true adds 1, false adds 2, image adds 10 and
                    // audio adds 20. With true and image checked the code is 11; false with both
                    // proof types gives 32. Once the user has clicked them, the handlers keep
                    // exactly one of true and false checked and at least one proof type.
                    if (amrs2_cb_true.isChecked()) {
                        yesOrNo2 = 1;
                    }
                    if (amrs2_cb_false.isChecked()) {
                        yesOrNo2 += 2;
                    }
                    if (amrs2_cb_img.isChecked()) {
                        yesOrNo2 += 10;
                    }
                    if (amrs2_cb_mp3.isChecked()) {
                        yesOrNo2 += 20;
                    }
                    if (yesOrNo2!=yesOrNo1){
                        Dialog dialog = new Dialog(MissionRuleSetActivity.this, R.style.DialogThemeOld);
                        View inflate = View.inflate(MissionRuleSetActivity.this, R.layout.dialog_yes_no3, null);
                        dialog.setContentView(inflate);
                        Window dialogWindow = dialog.getWindow();
                        dialogWindow.setGravity(Gravity.CENTER);
                        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.setCancelable(false);
                        TextView tv_ald_one3 = (TextView) dialog.findViewById(R.id.tv_ald_one3);
                        Button btn_ald_no3 = (Button) dialog.findViewById(R.id.btn_ald_no3);
                        Button btn_ald_yes3 = (Button) dialog.findViewById(R.id.btn_ald_yes3);
                        tv_ald_one3.setText("学习与专注任务规则数据未保存，确认退出？");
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
                                finish();
                            }
                        });
                        dialog.show();
                    }else {
                        finish();
                    }
                }else {
                    finish();
                }
            }
        });
        // Next from step 2 saves the proof setting first. Only when rules are saved for this child
        // and the code has changed does every in-memory study-and-focus rule get the new code, so
        // the back handler's first-rule comparison sees it as saved. updStudyCbRule sends it in
        // the background without waiting. Step 3 is then prepared from the incentive rules.
        amrs2_btn_toDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sqlChildId!=0&&isMembers!=0&&isMembers!=2) {
                    int yesOrNo2 = 0;
                    if (amrs2_cb_true.isChecked()) {
                        yesOrNo2 = 1;
                    }
                    if (amrs2_cb_false.isChecked()) {
                        yesOrNo2 += 2;
                    }
                    if (amrs2_cb_img.isChecked()) {
                        yesOrNo2 += 10;
                    }
                    if (amrs2_cb_mp3.isChecked()) {
                        yesOrNo2 += 20;
                    }
                    int yesOrNo1 = allTimeControlRule.isEmpty() ? 31 : allTimeControlRule.get(0).getYesOrNo();
                    if (yesOrNo1 != yesOrNo2) {
                        for (TimeControl timeControl : allTimeControlRule
                        ) {
                            timeControl.setYesOrNo(yesOrNo2);
                        }
                        updStudyCbRule(sqlChildId, yesOrNo2);
                    }
                }
                // The incentive step's checkboxes come from the first incentive rule's code, or 31
                // when that list is empty, decoded with the same digits as in step 2.
                int yesOrNo = allExtendRule.isEmpty() ? 31 : allExtendRule.get(0).getYesOrNo();
                int left = yesOrNo % 10;
                if (left == 1) {
                    amrs3_cb_true.setChecked(true);
                    amrs3_cb_false.setChecked(false);
                } else if (left == 2) {
                    amrs3_cb_true.setChecked(false);
                    amrs3_cb_false.setChecked(true);
                } else {
                    amrs3_cb_true.setChecked(false);
                    amrs3_cb_false.setChecked(false);
                }
                int right = yesOrNo / 10;
                if (right==1) {
                    amrs3_cb_img.setChecked(true);
                    amrs3_cb_mp3.setChecked(false);
                } else if (right==2) {
                    amrs3_cb_img.setChecked(false);
                    amrs3_cb_mp3.setChecked(true);
                } else if (right==3) {
                    amrs3_cb_img.setChecked(true);
                    amrs3_cb_mp3.setChecked(true);
                } else {
                    amrs3_cb_img.setChecked(false);
                    amrs3_cb_mp3.setChecked(false);
                }
                mrsExtend = new mrsExtendAdapter();
                amrs3_lv_list.setAdapter(mrsExtend);
                amrs2_ll_view.setVisibility(View.GONE);
                amrs3_ll_view.setVisibility(View.VISIBLE);
            }
        });
        // When isFastDoubleClick returns true the tap is dropped before any dialog is built. The
        // same guard fronts most buttons and dialog actions in this activity.
        amrs2_ll_bigWhy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                showBigWhy();
            }
        });
        amrs2_ll_smallWhy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                showSmallWhy();
            }
        });
        amrs2_ll_smallWhy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                showSmallWhy2();
            }
        });
        // A CheckBox flips its own state before its click listener runs, and these two handlers
        // override that flip. Clicking either box always leaves it checked and the other cleared,
        // so the pair works as a radio group that clicking can never empty.
        amrs2_cb_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amrs2_cb_true.setChecked(true);
                amrs2_cb_false.setChecked(false);
            }
        });
        amrs2_cb_false.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amrs2_cb_false.setChecked(true);
                amrs2_cb_true.setChecked(false);
            }
        });
        // The box has already toggled when this runs. If it is now checked, it stays checked. If
        // it was just unchecked while audio is still checked, that is allowed. If unchecking would
        // leave no proof type, the box is checked again and a toast says that at least one type is
        // required.
        amrs2_cb_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (amrs2_cb_img.isChecked()) {
                    amrs2_cb_img.setChecked(true);
                } else {
                    if (amrs2_cb_mp3.isChecked()) {
                        amrs2_cb_img.setChecked(false);
                    }else {
                        amrs2_cb_img.setChecked(true);
                        MyToast.show3sDialog3("至少选择一个上传凭证类型", MissionRuleSetActivity.this, 2);
                    }
                }
            }
        });
        // Mirror of the image handler with the roles swapped, so clicking can never leave both
        // proof types unchecked.
        amrs2_cb_mp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (amrs2_cb_mp3.isChecked()) {
                    amrs2_cb_mp3.setChecked(true);
                } else {
                    if (amrs2_cb_img.isChecked()) {
                        amrs2_cb_mp3.setChecked(false);
                    }else {
                        amrs2_cb_mp3.setChecked(true);
                        MyToast.show3sDialog3("至少选择一个上传凭证类型", MissionRuleSetActivity.this, 2);
                    }
                }
            }
        });
        // Back from step 3 returns to step 2 instead of closing the activity. As in step 2, when
        // this child's rules are saved and the incentive checkboxes no longer match the first
        // incentive rule's code, a confirmation dialog appears, and only its confirm button
        // switches the panels.
        amrs3_ll_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sqlChildId!=0&&isMembers!=0&&isMembers!=2) {
                    int yesOrNo1 = allExtendRule.isEmpty() ? 31 : allExtendRule.get(0).getYesOrNo();
                    int yesOrNo2 = 0;
                    if (amrs3_cb_true.isChecked()) {
                        yesOrNo2 = 1;
                    }
                    if (amrs3_cb_false.isChecked()) {
                        yesOrNo2 += 2;
                    }
                    if (amrs3_cb_img.isChecked()) {
                        yesOrNo2 += 10;
                    }
                    if (amrs3_cb_mp3.isChecked()) {
                        yesOrNo2 += 20;
                    }
                    if (yesOrNo2!=yesOrNo1){
                        Dialog dialog = new Dialog(MissionRuleSetActivity.this, R.style.DialogThemeOld);
                        View inflate = View.inflate(MissionRuleSetActivity.this, R.layout.dialog_yes_no3, null);
                        dialog.setContentView(inflate);
                        Window dialogWindow = dialog.getWindow();
                        dialogWindow.setGravity(Gravity.CENTER);
                        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.setCancelable(false);
                        TextView tv_ald_one3 = (TextView) dialog.findViewById(R.id.tv_ald_one3);
                        Button btn_ald_no3 = (Button) dialog.findViewById(R.id.btn_ald_no3);
                        Button btn_ald_yes3 = (Button) dialog.findViewById(R.id.btn_ald_yes3);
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
                                amrs3_ll_view.setVisibility(View.GONE);
                                amrs2_ll_view.setVisibility(View.VISIBLE);
                            }
                        });
                        dialog.show();
                    }else {
                        amrs3_ll_view.setVisibility(View.GONE);
                        amrs2_ll_view.setVisibility(View.VISIBLE);
                    }
                }else {
                    amrs3_ll_view.setVisibility(View.GONE);
                    amrs2_ll_view.setVisibility(View.VISIBLE);
                }
            }
        });
        // Next from step 3 writes a changed incentive proof code into every in-memory incentive
        // rule and sends it with updExtendCbRule in the background. It then builds the star
        // adapter and shows step 4, which has no checkboxes.
        amrs3_btn_toDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sqlChildId!=0&&isMembers!=0&&isMembers!=2) {
                    int yesOrNo2 = 0;
                    if (amrs3_cb_true.isChecked()) {
                        yesOrNo2 = 1;
                    }
                    if (amrs3_cb_false.isChecked()) {
                        yesOrNo2 += 2;
                    }
                    if (amrs3_cb_img.isChecked()) {
                        yesOrNo2 += 10;
                    }
                    if (amrs3_cb_mp3.isChecked()) {
                        yesOrNo2 += 20;
                    }
                    int yesOrNo1 = allExtendRule.isEmpty() ? 31 : allExtendRule.get(0).getYesOrNo();
                    if (yesOrNo1 != yesOrNo2) {
                        for (Extend extend : allExtendRule
                        ) {
                            extend.setYesOrNo(yesOrNo2);
                        }
                        updExtendCbRule(sqlChildId, yesOrNo2);
                    }
                }
                mrsStar = new mrsStarAdapter();
                amrs4_lv_list.setAdapter(mrsStar);
                amrs3_ll_view.setVisibility(View.GONE);
                amrs4_ll_view.setVisibility(View.VISIBLE);
            }
        });
        amrs3_ll_bigWhy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                showBigWhy();
            }
        });
        amrs3_ll_smallWhy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                showSmallWhy();
            }
        });
        amrs3_ll_smallWhy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                showSmallWhy2();
            }
        });
        // Same radio behaviour as the step-2 pair.
        amrs3_cb_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amrs3_cb_true.setChecked(true);
                amrs3_cb_false.setChecked(false);
            }
        });
        amrs3_cb_false.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amrs3_cb_false.setChecked(true);
                amrs3_cb_true.setChecked(false);
            }
        });
        // Same rule as in step 2: the box has already toggled, and unchecking the last remaining
        // proof type is undone with a toast.
        amrs3_cb_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (amrs3_cb_img.isChecked()) {
                    amrs3_cb_img.setChecked(true);
                } else if (amrs3_cb_mp3.isChecked()) {
                    amrs3_cb_img.setChecked(false);
                }else {
                    amrs3_cb_img.setChecked(true);
                    MyToast.show3sDialog3("至少选择一个上传凭证类型", MissionRuleSetActivity.this, 2);
                }
            }
        });
        amrs3_cb_mp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (amrs3_cb_mp3.isChecked()) {
                    amrs3_cb_mp3.setChecked(true);
                } else if (amrs3_cb_img.isChecked()) {
                    amrs3_cb_mp3.setChecked(false);
                } else {
                    amrs3_cb_mp3.setChecked(true);
                    MyToast.show3sDialog3("至少选择一个上传凭证类型", MissionRuleSetActivity.this, 2);
                }
            }
        });
        // A long press on an incentive row offers deletion. Returning false without a dialog
        // leaves the press unconsumed; this happens offline and for an unbound child. A bound
        // child whose isMembers is 0 or 2 gets upsell message 4 or 3 instead of the dialog.
        amrs3_lv_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                boolean networkConnected = NetWorkUtils.isNetworkConnected(MissionRuleSetActivity.this);
                if (!networkConnected){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",MissionRuleSetActivity.this,3);
                    return false;
                }
                if (sqlChildId==0){
                    return false;
                }
                if (sqlChildId>0) {
                    if (isMembers==0){
                        useidNewuseAndisIsMemberDialog(4);
                        return false;
                    }
                    if (isMembers==2){
                        useidNewuseAndisIsMemberDialog(3);
                        return false;
                    }
                }
                // The rule and its position are captured now and used when the user confirms. The
                // row stays tinted until either button restores it to white.
                Extend extend = allExtendRule.get(position);
                view.setBackgroundColor(0xfffbe5e3);
                dialog3 = new Dialog(MissionRuleSetActivity.this, R.style.DialogThemeOld);
                View inflate = View.inflate(MissionRuleSetActivity.this, R.layout.dialog_yes_no3, null);
                dialog3.setContentView(inflate);
                Window dialogWindow = dialog3.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                Button btn_ald_yes3 = (Button) dialog3.findViewById(R.id.btn_ald_yes3);
                Button btn_ald_no3 = (Button) dialog3.findViewById(R.id.btn_ald_no3);
                TextView tv_ald_one3 = (TextView) dialog3.findViewById(R.id.tv_ald_one3);
                tv_ald_one3.setText("是否删除");
                dialog3.setCancelable(false);
                // Confirming resolves the server id first. Rules added in this session never get
                // an id locally, so an id of 0 triggers selIdByRule, which blocks until its worker
                // has stored the id found by child, name and minutes in ruleId. The delete then
                // runs in the background, while the row is removed and the list redrawn at once
                // without waiting for the server's answer.
                btn_ald_yes3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.setBackgroundColor(0xffffffff);
                        ruleId = 0;
                        ruleId = extend.getId();
                        if (ruleId==0){
                            selIdByRule(sqlChildId,extend.getName(),extend.getExtendMin());
                        }
                        delExtendRule(ruleId);
                        allExtendRule.remove(position);
                        mrsExtend.notifyDataSetChanged();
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
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
        // Adds an incentive rule through a bottom dialog. A name, a minute value and a credit
        // value must all be given, and the account checks in the OK handler decide whether the add
        // happens at all.
        amrs3_tv_addE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                boolean networkConnected = NetWorkUtils.isNetworkConnected(MissionRuleSetActivity.this);
                if (!networkConnected){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",MissionRuleSetActivity.this,3);
                    return;
                }
                // Both picks start at 0, so a rule cannot be added until minutes and credits have
                // each been confirmed in a picker during this dialog.
                sTime[0] = 0;
                sNumber[0] = 0;
                Dialog dialog1 = new Dialog(MissionRuleSetActivity.this,R.style.DialogThemeOld);
                dialog1.setCancelable(false);
                View inflate = View.inflate(MissionRuleSetActivity.this, R.layout.dialog_rule_upd, null);
                dialog1.setContentView(inflate);
                Window window = dialog1.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView mrsa_dialog_tv_textLength = (TextView) dialog1.findViewById(R.id.mrsa_dialog_tv_textLength);
                LinearLayout mrsa_dialog_ll_return = (LinearLayout) dialog1.findViewById(R.id.mrsa_dialog_ll_return);
                EditText mrsa_dialog_et_name = (EditText) dialog1.findViewById(R.id.mrsa_dialog_et_name);
                TextView mrsa_dialog_tv_extend = (TextView) dialog1.findViewById(R.id.mrsa_dialog_tv_extend);
                TextView mrsa_dialog_tv_number = (TextView) dialog1.findViewById(R.id.mrsa_dialog_tv_number);
                LinearLayout mrsa_dialog_ll_ok = (LinearLayout) dialog1.findViewById(R.id.mrsa_dialog_ll_ok);
                TextView mrsa_dialog_tv_tips = (TextView) dialog1.findViewById(R.id.mrsa_dialog_tv_tips);
                mrsa_dialog_tv_tips.setText("添加激励任务规则");
                mrsa_dialog_tv_number.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DesbuttonOnclick.isFastDoubleClick()) {
                            return;
                        }
                        // Labels run from 0 to 100 credits in steps of 5: i * 5 for i from 0 to
                        // 20, giving 21 labels. They are passed with their count to selNumberVoid.
                        List<String> numberList = new ArrayList<>();
                        for (int i = 0; i < 21; i++) {
                            numberList.add((i * 5) + "学分");
                        }
                        selNumberVoid(numberList, numberList.size(), mrsa_dialog_tv_number);
                    }
                });
                // Minutes are chosen with selTimeVoid. Offline, the picker does not even open.
                mrsa_dialog_tv_extend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DesbuttonOnclick.isFastDoubleClick()) {
                            return;
                        }
                        boolean networkConnected = NetWorkUtils.isNetworkConnected(MissionRuleSetActivity.this);
                        if (!networkConnected){
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",MissionRuleSetActivity.this,3);
                            return;
                        }
                        selTimeVoid(mrsa_dialog_tv_extend);
                    }
                });
                // Order matters here. setEditTextInputSpace replaces every filter with its own
                // single filter, so getFilters()[0] on the next line is that filter, and the new
                // array keeps it while adding a 10-character cap. In the reverse order the cap
                // would be replaced and lost.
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
                        // Counter under the name field: an empty field or a lone space shows 0/10,
                        // and anything else shows its length, so five characters show 5/10.
                        if (s.toString().equals("") || s == null || s.toString().equals(" ")) {
                            mrsa_dialog_tv_textLength.setText(0 + "/" + 10);
                        } else {
                            mrsa_dialog_tv_textLength.setText(s.length() + "/" + 10);
                        }
                    }
                });
                // The name is read before the fast-tap guard and the network check. After those
                // come the account checks and then validation, so only a rule that passes all of
                // them reaches the server.
                mrsa_dialog_ll_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String s = mrsa_dialog_et_name.getText().toString();
                        if (DesbuttonOnclick.isFastDoubleClick()) {
                            return;
                        }
                        boolean networkConnected = NetWorkUtils.isNetworkConnected(MissionRuleSetActivity.this);
                        if (!networkConnected){
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",MissionRuleSetActivity.this,3);
                            return;
                        }
                        // Without a bound child nothing is saved: the dialog closes and an upsell
                        // message is chosen. With isNewUser 0, isMembers -1 shows message 1, 1
                        // shows 5, and any other value shows 3. With any other isNewUser, -1 or 1
                        // shows 2, 2 shows 3, 0 shows 1, and other values show nothing. Every case
                        // returns here.
                        if (sqlChildId==0) {
                            if (isNewUser==0){
                                if (isMembers == -1) {
                                    dialog1.dismiss();
                                    useidNewuseAndisIsMemberDialog(1);
                                } else if (isMembers == 1) {
                                    dialog1.dismiss();
                                    useidNewuseAndisIsMemberDialog(5);
                                } else {
                                    dialog1.dismiss();
                                    useidNewuseAndisIsMemberDialog(3);
                                }
                            }else {
                                if (isMembers==-1||isMembers==1){
                                    dialog1.dismiss();
                                    useidNewuseAndisIsMemberDialog(2);
                                }
                                if (isMembers==2){
                                    dialog1.dismiss();
                                    useidNewuseAndisIsMemberDialog(3);
                                }
                                if (isMembers==0){
                                    dialog1.dismiss();
                                    useidNewuseAndisIsMemberDialog(1);
                                }
                            }
                            return;
                        }
                        // A bound child is blocked only when isNewUser is 1 and isMembers is 0
                        // (message 4) or 2 (message 3). Every other combination goes on to
                        // validation and the add.
                        if (sqlChildId>0) {
                            if (isNewUser==1&&isMembers==0){
                                useidNewuseAndisIsMemberDialog(4);
                                dialog1.dismiss();
                                return;
                            }
                            if (isNewUser==1&&isMembers==2){
                                useidNewuseAndisIsMemberDialog(3);
                                dialog1.dismiss();
                                return;
                            }
                        }
                        // The name must be neither empty nor a lone space, and both picks must be
                        // non-zero. The new rule takes the proof code of the first incentive rule,
                        // or 31. It is appended to the list, sent by addExtendRule in the
                        // background and shown before the server answers. Its id is not set here,
                        // which is why delete and edit look it up by name and minutes.
                        if (!s.equals(" ")&&!s.equals("")&&sTime[0]!=0&&sNumber[0]!=0) {
                            DateTransUtils dt = new DateTransUtils();
                            String nowDateTime = dt.getDateTime(0);
                            Extend extend = new Extend();
                            extend.setChildId(sqlChildId);
                            extend.setGrade(grade);
                            extend.setYesOrNo(allExtendRule.isEmpty() ? 31 : allExtendRule.get(0).getYesOrNo());
                            extend.setName(s);
                            extend.setNumber(sNumber[0]);
                            extend.setExtendMin(sTime[0] + "");
                            extend.setCreateTime(nowDateTime);
                            allExtendRule.add(extend);
                            addExtendRule(extend);
                            mrsExtend.notifyDataSetChanged();
                            dialog1.dismiss();
                        }else {
                            // The message names the first missing item, in this order: name, then
                            // minutes, then credits. The final fallback text is reached only if
                            // all three checks pass, which the enclosing condition rules out.
                            MyToast.show3sDialog3(s.equals(" ")||s.equals("")?"任务名不能为空":(sTime[0] == 0?"奖励时长不能为空":(sNumber[0] == 0)?"奖励学分不能为空":"不能为空"),MissionRuleSetActivity.this,2);
                        }
                    }
                });
                mrsa_dialog_ll_return.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });
                dialog1.show();
            }
        });
        // Back from step 4 returns to step 3. Star edits are saved one by one as they are made, so
        // there is nothing to confirm.
        amrs4_ll_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amrs4_ll_view.setVisibility(View.GONE);
                amrs3_ll_view.setVisibility(View.VISIBLE);
            }
        });
        // Finishing from step 4 raises the server update flag for timeControlRule once per child.
        // The data prefs key is the child id plus setRule, for example 42setRule. It is set to
        // timeManager after the flag request starts, so later finishes skip the request. When
        // nothing is saved for this child, the button just closes the activity.
        amrs4_btn_toDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sqlChildId!=0&&isMembers!=0&&isMembers!=2) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    String key = sqlChildId+"setRule";
                    String setRule = sharedPreferences.getString(key, null);
                    if (setRule==null||!setRule.equals("timeManager")) {
                        upDateTableById(sqlChildId,"timeControlRule",1);
                        edit.putString(key,"timeManager");
                        edit.commit();
                    }
                }
                finish();
            }
        });
        amrs4_ll_bigWhy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                showBigWhy();
            }
        });
    }

    /**
     * Removing loadRun2 keeps a pending binding poll from running after the activity is gone.
     * MyToast.dialogDissMiss is called as well.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadHandler2 != null) loadHandler2.removeCallbacks(loadRun2);
        MyToast.dialogDissMiss();
    }

    /**
     * showBigWhy, showSmallWhy and showSmallWhy2 each inflate a fixed help layout in a
     * non-cancelable dialog, so Back does not close it. The dialog closes only when its one layout
     * view is tapped. showBigWhy serves steps 2 to 4.
     */
    private void showBigWhy(){
        Dialog dialog = new Dialog(MissionRuleSetActivity.this, R.style.DialogThemeOld);
        View inflate = View.inflate(MissionRuleSetActivity.this, R.layout.dialog_why3, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        LinearLayout app_ll_zdl3 = (LinearLayout) dialog.findViewById(R.id.app_ll_zdl3);
        app_ll_zdl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Same pattern as showBigWhy with the dialog_why2 layout, opened from steps 2 and 3.
     */
    private void showSmallWhy() {
        Dialog dialog = new Dialog(MissionRuleSetActivity.this, R.style.DialogThemeOld);
        View inflate = View.inflate(MissionRuleSetActivity.this, R.layout.dialog_why2, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        LinearLayout app_ll_zdl2 = (LinearLayout) dialog.findViewById(R.id.app_ll_zdl2);
        app_ll_zdl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same pattern with the dialog_why22 layout, opened from steps 2 and 3.
     */
    private void showSmallWhy2() {
        Dialog dialog = new Dialog(MissionRuleSetActivity.this, R.style.DialogThemeOld);
        View inflate = View.inflate(MissionRuleSetActivity.this, R.layout.dialog_why22, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        LinearLayout app_ll_zdl22 = (LinearLayout) dialog.findViewById(R.id.app_ll_zdl22);
        app_ll_zdl22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Lists the study-and-focus rules. Only a row's credit value can be edited; the name and
     * quantity appear read-only in the edit dialog and are sent back unchanged.
     */
    class mrsStudyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return allTimeControlRule.size();
        }

        @Override
        public Object getItem(int position) {
            return allTimeControlRule.get(position);
        }

        /**
         * Rows are identified by position; no handler here reads the item id.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Recycled rows are rebound every time, including a fresh click listener. Each edit dialog
         * therefore captures the TimeControl of the row currently displayed, not the one the view
         * showed when it was first inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(MissionRuleSetActivity.this, R.layout.item_study_ruleall, null);
            }
            TimeControl timeControl = allTimeControlRule.get(position);
            TextView mrsas_item_tv_name = convertView.findViewById(R.id.mrsas_item_tv_name);
            TextView mrsas_item_tv_quantity = convertView.findViewById(R.id.mrsas_item_tv_quantity);
            TextView mrsas_item_tv_number = convertView.findViewById(R.id.mrsas_item_tv_number);
            LinearLayout mrsas_item_ll_update = convertView.findViewById(R.id.mrsas_item_ll_update);
            mrsas_item_tv_name.setText(timeControl.getName());
            mrsas_item_tv_quantity.setText(timeControl.getQuantity());
            mrsas_item_tv_number.setText(timeControl.getNumber() + "");
            mrsas_item_ll_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DesbuttonOnclick.isFastDoubleClick()) {
                        return;
                    }
                    boolean networkConnected = NetWorkUtils.isNetworkConnected(MissionRuleSetActivity.this);
                    if (!networkConnected){
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",MissionRuleSetActivity.this,3);
                        return;
                    }
                    // Clearing both picks first keeps a value chosen in an earlier dialog from
                    // carrying over into this one.
                    sTime[0] = 0;
                    sNumber[0] = 0;
                    Dialog dialog1 = new Dialog(MissionRuleSetActivity.this, R.style.DialogThemeOld);
                    dialog1.setCancelable(false);
                    View inflate = View.inflate(MissionRuleSetActivity.this, R.layout.dialog_rule_upde, null);
                    dialog1.setContentView(inflate);
                    Window window = dialog1.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    TextView mrsa_dialog_tv_tips1 = (TextView) dialog1.findViewById(R.id.mrsa_dialog_tv_tips1);
                    LinearLayout mrsa_dialog_ll_return1 = (LinearLayout) dialog1.findViewById(R.id.mrsa_dialog_ll_return1);
                    TextView mrsa_dialog_tv_name1 = (TextView) dialog1.findViewById(R.id.mrsa_dialog_tv_name1);
                    TextView mrsa_dialog_tv_quantity1 = (TextView) dialog1.findViewById(R.id.mrsa_dialog_tv_quantity1);
                    TextView mrsa_dialog_tv_number1 = (TextView) dialog1.findViewById(R.id.mrsa_dialog_tv_number1);
                    LinearLayout mrsa_dialog_ll_ok1 = (LinearLayout) dialog1.findViewById(R.id.mrsa_dialog_ll_ok1);
                    mrsa_dialog_tv_tips1.setText("编辑学习与专注任务");
                    mrsa_dialog_tv_name1.setText(timeControl.getName());
                    mrsa_dialog_tv_quantity1.setText(timeControl.getQuantity());
                    mrsa_dialog_tv_number1.setText(timeControl.getNumber() + " 学分");
                    // Preloading sNumber with the row's credits lets OK save the current value
                    // when the picker is never opened, and it seeds the picker with that value.
                    sNumber[0] = timeControl.getNumber();
                    mrsa_dialog_tv_number1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DesbuttonOnclick.isFastDoubleClick()) {
                                return;
                            }
                            boolean networkConnected = NetWorkUtils.isNetworkConnected(MissionRuleSetActivity.this);
                            if (!networkConnected){
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",MissionRuleSetActivity.this,3);
                                return;
                            }
                            // The same 21 labels as the add dialog, built by keeping each i from 0
                            // to 100 for which i % 5 == 0.
                            List<String> ls3 = new ArrayList<>();
                            for (int i = 0; i < 101; i++) {
                                if (i%5==0){
                                    ls3.add(i + "学分");
                                }
                            }
                            selNumberVoid(ls3,ls3.size(), mrsa_dialog_tv_number1);
                        }
                    });
                    mrsa_dialog_ll_ok1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DesbuttonOnclick.isFastDoubleClick()) {
                                return;
                            }
                            boolean networkConnected = NetWorkUtils.isNetworkConnected(MissionRuleSetActivity.this);
                            if (!networkConnected){
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",MissionRuleSetActivity.this,3);
                                return;
                            }
                            // Same account checks as the incentive add dialog. Without a bound
                            // child the dialog always ends in an upsell message without saving. A
                            // bound child is blocked only for isNewUser 1 with isMembers 0 or 2.
                            if (sqlChildId==0) {
                                if (isNewUser==0){
                                    if (isMembers == -1) {
                                        dialog1.dismiss();
                                        useidNewuseAndisIsMemberDialog(1);
                                    } else if (isMembers == 1) {
                                        dialog1.dismiss();
                                        useidNewuseAndisIsMemberDialog(5);
                                    } else {
                                        dialog1.dismiss();
                                        useidNewuseAndisIsMemberDialog(3);
                                    }
                                }else {
                                    dialog1.dismiss();
                                    if (isMembers==-1||isMembers==1){
                                        dialog1.dismiss();
                                        useidNewuseAndisIsMemberDialog(2);
                                    }
                                    if (isMembers==2){
                                        dialog1.dismiss();
                                        useidNewuseAndisIsMemberDialog(3);
                                    }
                                    if (isMembers==0){
                                        dialog1.dismiss();
                                        useidNewuseAndisIsMemberDialog(1);
                                    }
                                }
                                return;
                            }
                            if (sqlChildId>0) {
                                if (isNewUser==1&&isMembers==0){
                                    dialog1.dismiss();
                                    useidNewuseAndisIsMemberDialog(4);
                                    return;
                                }
                                if (isNewUser==1&&isMembers==2){
                                    dialog1.dismiss();
                                    useidNewuseAndisIsMemberDialog(3);
                                    return;
                                }
                            }
                            // The name and quantity are sent unchanged together with the new
                            // credits. A credit value of 0 is refused here. The server call runs
                            // in the background while the row updates at once; its result only
                            // drives a toast and the update flags.
                            String name1 = timeControl.getName();
                            String quantity1 = timeControl.getQuantity();
                            if (sNumber[0] != 0) {
                                updTimeControlRule(timeControl.getId(), name1,quantity1,sNumber[0]);
                                timeControl.setNumber(sNumber[0]);
                                mrsStudy.notifyDataSetChanged();
                                dialog1.dismiss();
                            } else {
                                MyToast.show3sDialog3("学分不能为空", MissionRuleSetActivity.this, 2);
                            }
                        }
                    });
                    mrsa_dialog_ll_return1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                        }
                    });
                    dialog1.show();
                }
            });
            return convertView;
        }
    }

    /**
     * Lists the star-rating rules, using the star count as the quantity column. Only the credit
     * value can be edited.
     */
    class mrsStarAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return allStarRule.size();
        }

        @Override
        public Object getItem(int position) {
            return allStarRule.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(MissionRuleSetActivity.this, R.layout.item_study_ruleall, null);
            }
            StarRule starRule = allStarRule.get(position);
            TextView mrsas_item_tv_name = convertView.findViewById(R.id.mrsas_item_tv_name);
            TextView mrsas_item_tv_quantity = convertView.findViewById(R.id.mrsas_item_tv_quantity);
            TextView mrsas_item_tv_number = convertView.findViewById(R.id.mrsas_item_tv_number);
            LinearLayout mrsas_item_ll_update = convertView.findViewById(R.id.mrsas_item_ll_update);
            mrsas_item_tv_name.setText(starRule.getName());
            // The quantity column shows the star count followed by the star unit.
            mrsas_item_tv_quantity.setText(starRule.getStar() + "颗");
            mrsas_item_tv_number.setText(starRule.getNumber() + "");
            mrsas_item_ll_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DesbuttonOnclick.isFastDoubleClick()) {
                        return;
                    }
                    boolean networkConnected = NetWorkUtils.isNetworkConnected(MissionRuleSetActivity.this);
                    if (!networkConnected){
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",MissionRuleSetActivity.this,3);
                        return;
                    }
                    sTime[0] = 0;
                    sNumber[0] = 0;
                    Dialog dialog1 = new Dialog(MissionRuleSetActivity.this, R.style.DialogThemeOld);
                    dialog1.setCancelable(false);
                    View inflate = View.inflate(MissionRuleSetActivity.this, R.layout.dialog_rule_upds, null);
                    dialog1.setContentView(inflate);
                    Window window = dialog1.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    LinearLayout mrsa_dialog_ll_return2 = (LinearLayout) dialog1.findViewById(R.id.mrsa_dialog_ll_return2);
                    TextView mrsa_dialog_tv_name2 = (TextView) dialog1.findViewById(R.id.mrsa_dialog_tv_name2);
                    TextView mrsa_dialog_tv_quantity2 = (TextView) dialog1.findViewById(R.id.mrsa_dialog_tv_quantity2);
                    TextView mrsa_dialog_tv_number2 = (TextView) dialog1.findViewById(R.id.mrsa_dialog_tv_number2);
                    LinearLayout mrsa_dialog_ll_ok2 = (LinearLayout) dialog1.findViewById(R.id.mrsa_dialog_ll_ok2);
                    mrsa_dialog_tv_name2.setText(starRule.getName());
                    mrsa_dialog_tv_quantity2.setText(starRule.getStar() + " 颗");
                    mrsa_dialog_tv_number2.setText(starRule.getNumber() + " 学分");
                    // Preloaded with the current credits, so OK without picking saves the same
                    // value.
                    sNumber[0] = starRule.getNumber();
                    mrsa_dialog_tv_number2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DesbuttonOnclick.isFastDoubleClick()) {
                                return;
                            }
                            boolean networkConnected = NetWorkUtils.isNetworkConnected(MissionRuleSetActivity.this);
                            if (!networkConnected){
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",MissionRuleSetActivity.this,3);
                                return;
                            }
                            // Star credits may be negative. i runs from -100 to 100, and Java's %
                            // gives 0 for negative multiples of 5 (-25 % 5 == 0, while -7 % 5 ==
                            // -2), so 41 labels from -100 to 100 are built.
                            List<String> ls3 = new ArrayList<>();
                            for (int i = -100; i < 101; i++) {
                                if (i%5==0){
                                    ls3.add(i + "学分");
                                }
                            }
                            selNumberVoid(ls3,ls3.size(), mrsa_dialog_tv_number2);
                        }
                    });
                    mrsa_dialog_ll_ok2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DesbuttonOnclick.isFastDoubleClick()) {
                                return;
                            }
                            boolean networkConnected = NetWorkUtils.isNetworkConnected(MissionRuleSetActivity.this);
                            if (!networkConnected){
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",MissionRuleSetActivity.this,3);
                                return;
                            }
                            if (sqlChildId==0) {
                                if (isNewUser==0){
                                    if (isMembers == -1) {
                                        dialog1.dismiss();
                                        useidNewuseAndisIsMemberDialog(1);
                                    } else if (isMembers == 1) {
                                        dialog1.dismiss();
                                        useidNewuseAndisIsMemberDialog(5);
                                    } else {
                                        dialog1.dismiss();
                                        useidNewuseAndisIsMemberDialog(3);
                                    }
                                }else {
                                    if (isMembers==-1||isMembers==1){
                                        dialog1.dismiss();
                                        useidNewuseAndisIsMemberDialog(2);
                                    }
                                    if (isMembers==2){
                                        dialog1.dismiss();
                                        useidNewuseAndisIsMemberDialog(3);
                                    }
                                    if (isMembers==0){
                                        dialog1.dismiss();
                                        useidNewuseAndisIsMemberDialog(1);
                                    }
                                }
                                return;
                            }
                            if (sqlChildId>0) {
                                if (isNewUser==1&&isMembers==0){
                                    useidNewuseAndisIsMemberDialog(4);
                                    dialog1.dismiss();
                                    return;
                                }
                                if (isNewUser==1&&isMembers==2){
                                    useidNewuseAndisIsMemberDialog(3);
                                    dialog1.dismiss();
                                    return;
                                }
                            }
                            // There is no zero check in this editor: any picked value, 0 or
                            // negative included, is sent. The local rule is updated and redrawn
                            // without waiting for the server.
                            updStarRule(starRule.getId(), sNumber[0]);
                            starRule.setNumber(sNumber[0]);
                            mrsStar.notifyDataSetChanged();
                            dialog1.dismiss();
                        }
                    });
                    mrsa_dialog_ll_return2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                        }
                    });
                    dialog1.show();
                }
            });
            return convertView;
        }
    }

    /**
     * Lists the incentive rules. Each row opens an edit dialog in which the name, minutes and
     * credits can all change.
     */
    class mrsExtendAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return allExtendRule.size();
        }

        @Override
        public Object getItem(int position) {
            return allExtendRule.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(MissionRuleSetActivity.this, R.layout.item_extend_ruleall, null);
            }
            Extend extend = allExtendRule.get(position);
            TextView mrsae_item_tv_name = convertView.findViewById(R.id.mrsae_item_tv_name);
            TextView mrsae_item_tv_extendMin = convertView.findViewById(R.id.mrsae_item_tv_extendMin);
            TextView mrsae_item_tv_number = convertView.findViewById(R.id.mrsae_item_tv_number);
            LinearLayout mrsae_item_ll_update = convertView.findViewById(R.id.mrsae_item_ll_update);
            mrsae_item_tv_name.setText(extend.getName());
            // extendMin is stored as text. The edit dialog parses it back with Integer.parseInt,
            // so it has to hold digits only, as both the defaults and the add dialog produce.
            mrsae_item_tv_extendMin.setText(extend.getExtendMin() + "");
            mrsae_item_tv_number.setText(extend.getNumber() + "");
            mrsae_item_ll_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DesbuttonOnclick.isFastDoubleClick()) {
                        return;
                    }
                    boolean networkConnected = NetWorkUtils.isNetworkConnected(MissionRuleSetActivity.this);
                    if (!networkConnected){
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",MissionRuleSetActivity.this,3);
                        return;
                    }
                    sTime[0] = 0;
                    sNumber[0] = 0;
                    Dialog dialog1 = new Dialog(MissionRuleSetActivity.this, R.style.DialogThemeOld);
                    dialog1.setCancelable(false);
                    View inflate = View.inflate(MissionRuleSetActivity.this, R.layout.dialog_rule_upd, null);
                    dialog1.setContentView(inflate);
                    Window window = dialog1.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    TextView mrsa_dialog_tv_textLength = (TextView) dialog1.findViewById(R.id.mrsa_dialog_tv_textLength);
                    TextView mrsa_dialog_tv_tips = (TextView) dialog1.findViewById(R.id.mrsa_dialog_tv_tips);
                    LinearLayout mrsa_dialog_ll_return = (LinearLayout) dialog1.findViewById(R.id.mrsa_dialog_ll_return);
                    EditText mrsa_dialog_et_name = (EditText) dialog1.findViewById(R.id.mrsa_dialog_et_name);
                    TextView mrsa_dialog_tv_extend = (TextView) dialog1.findViewById(R.id.mrsa_dialog_tv_extend);
                    TextView mrsa_dialog_tv_number = (TextView) dialog1.findViewById(R.id.mrsa_dialog_tv_number);
                    LinearLayout mrsa_dialog_ll_ok = (LinearLayout) dialog1.findViewById(R.id.mrsa_dialog_ll_ok);
                    // The add layout is reused here; only the heading changes, and every field is
                    // prefilled from the row.
                    mrsa_dialog_tv_tips.setText("编辑激励任务规则");
                    mrsa_dialog_et_name.setText(extend.getName());
                    mrsa_dialog_tv_extend.setText(extend.getExtendMin() + " 分钟");
                    mrsa_dialog_tv_number.setText(extend.getNumber() + " 学分");
                    mrsa_dialog_tv_textLength.setText(extend.getName().length() + "/" + 10);
                    // Preloading both picks means that a field the user leaves alone keeps its
                    // value on save. Validation still rejects a name left empty.
                    sTime[0] = Integer.parseInt(extend.getExtendMin());
                    sNumber[0] = extend.getNumber();
                    // Same filter order as in the add dialog. The counter was set explicitly
                    // before the watcher is added, so it already shows the prefilled name's
                    // length.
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
                            if (s.toString().equals("") || s == null || s.toString().equals(" ")) {
                                mrsa_dialog_tv_textLength.setText(0 + "/" + 10);
                            } else {
                                mrsa_dialog_tv_textLength.setText(s.length() + "/" + 10);
                            }
                        }
                    });
                    mrsa_dialog_tv_number.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DesbuttonOnclick.isFastDoubleClick()) {
                                return;
                            }
                            boolean networkConnected = NetWorkUtils.isNetworkConnected(MissionRuleSetActivity.this);
                            if (!networkConnected){
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",MissionRuleSetActivity.this,3);
                                return;
                            }
                            List<String> ls3 = new ArrayList<>();
                            // Credit choices from 0 to 100 in steps of 5, 21 labels.
                            for (int i = 0; i < 101; i++) {
                                if (i%5==0){
                                    ls3.add(i + "学分");
                                }
                            }
                            selNumberVoid(ls3,ls3.size(), mrsa_dialog_tv_number);
                        }
                    });
                    mrsa_dialog_tv_extend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DesbuttonOnclick.isFastDoubleClick()) {
                                return;
                            }
                            boolean networkConnected = NetWorkUtils.isNetworkConnected(MissionRuleSetActivity.this);
                            if (!networkConnected){
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",MissionRuleSetActivity.this,3);
                                return;
                            }
                            selTimeVoid(mrsa_dialog_tv_extend);
                        }
                    });
                    mrsa_dialog_ll_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DesbuttonOnclick.isFastDoubleClick()) {
                                return;
                            }
                            boolean networkConnected = NetWorkUtils.isNetworkConnected(MissionRuleSetActivity.this);
                            if (!networkConnected){
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",MissionRuleSetActivity.this,3);
                                return;
                            }
                            // Same account checks as the add dialog, run before anything is
                            // changed.
                            if (sqlChildId==0) {
                                if (isNewUser==0){
                                    if (isMembers == -1) {
                                        dialog1.dismiss();
                                        useidNewuseAndisIsMemberDialog(1);
                                    } else if (isMembers == 1) {
                                        dialog1.dismiss();
                                        useidNewuseAndisIsMemberDialog(5);
                                    } else {
                                        dialog1.dismiss();
                                        useidNewuseAndisIsMemberDialog(3);
                                    }
                                }else {
                                    if (isMembers==-1||isMembers==1){
                                        dialog1.dismiss();
                                        useidNewuseAndisIsMemberDialog(2);
                                    }
                                    if (isMembers==2){
                                        dialog1.dismiss();
                                        useidNewuseAndisIsMemberDialog(3);
                                    }
                                    if (isMembers==0){
                                        dialog1.dismiss();
                                        useidNewuseAndisIsMemberDialog(1);
                                    }
                                }
                                return;
                            }
                            if (sqlChildId>0) {
                                if (isNewUser==1&&isMembers==0){
                                    useidNewuseAndisIsMemberDialog(4);
                                    dialog1.dismiss();
                                    return;
                                }
                                if (isNewUser==1&&isMembers==2){
                                    useidNewuseAndisIsMemberDialog(3);
                                    dialog1.dismiss();
                                    return;
                                }
                            }
                            String s = mrsa_dialog_et_name.getText().toString();
                            // Same validation and messages as the add dialog.
                            if (!s.equals(" ")&&!s.equals("")&&sTime[0]!=0&&sNumber[0]!=0) {
                                // The server id comes from the rule or, for a rule added in this
                                // session, from the blocking lookup by its old name and minutes.
                                // setId then stores it, so a second edit of the same row skips the
                                // lookup.
                                ruleId = extend.getId();
                                if (ruleId==0) {
                                    // look up the stored rule by its current (unedited) values
                                    selIdByRule(sqlChildId, extend.getName(), extend.getExtendMin());
                                }
                                DateTransUtils dt = new DateTransUtils();
                                String nowDateTime = dt.getDateTime(0);
                                extend.setId(ruleId);
                                extend.setName(s);
                                extend.setExtendMin(sTime[0] + "");
                                extend.setNumber(sNumber[0]);
                                // The local rule takes the new values and the current time before
                                // the background update starts. The list redraws at once, and the
                                // server result only drives toasts and the update flags.
                                extend.setCreateTime(nowDateTime);
                                updExtendRule(ruleId, s, sTime[0] + "", sNumber[0], nowDateTime);
                                mrsExtend.notifyDataSetChanged();
                                dialog1.dismiss();
                            }else {
                                MyToast.show3sDialog3(s.equals(" ")||s.equals("")?"任务名不能为空":(sTime[0] == 0?"奖励时长不能为空":(sNumber[0] == 0)?"奖励学分不能为空":"不能为空"),MissionRuleSetActivity.this,2);
                            }
                        }
                    });
                    mrsa_dialog_ll_return.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                        }
                    });
                    dialog1.show();
                }
            });
            return convertView;
        }
    }

    /**
     * Installs a filter that drops any insertion that is exactly one space, exactly a newline, or
     * longer than 10 characters, by returning an empty replacement; returning null keeps the input
     * as typed. It replaces every existing filter, so callers add further filters after calling
     * it. A pasted text of 10 characters or fewer passes even with spaces inside.
     */
    public static void setEditTextInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ") || source.toString().contentEquals("\n") || source.length()>10){ //判断是否有空格或换行符
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }


    /**
     * Shows a bottom dialog with a PickerView whose millisecond field carries the credit value,
     * starting at sNumber. Changes go into a local holder first. OK copies that into sNumber and
     * writes it with the credit unit into the given label; cancel leaves sNumber as it was.
     */
    private void selNumberVoid(List<String> numberList, int number, TextView textView) {
        Dialog dialog = new Dialog(MissionRuleSetActivity.this, R.style.DialogThemeOld);
        View inflate = View.inflate(MissionRuleSetActivity.this, R.layout.dialog_rule_number, null);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        PickerView drn_rl_selNumber = (PickerView) dialog.findViewById(R.id.drn_rl_selNumber);
        Button drn_btn_ok = (Button) dialog.findViewById(R.id.drn_btn_ok);
        Button drn_btn_cancel = (Button) dialog.findViewById(R.id.drn_btn_cancel);
        drn_rl_selNumber.setNameFormat(null,null,null,null,null,null,"学分");
        drn_rl_selNumber.setFontColor(0xff878787,0xffcc6a00);
        drn_rl_selNumber.setFontSize(60,80);
        drn_rl_selNumber.setSeparateTvStyle(null,0xffdd8e0f);
        drn_rl_selNumber.setMillisecond(sNumber[0]);
        // A local holder, so scrolling the picker and then cancelling leaves sNumber untouched.
        final int[] nowNunber = {sNumber[0]};
        drn_rl_selNumber.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {
            @Override
            public void onChange(PickerView pickerView) {
                nowNunber[0] = pickerView.getMillisecond();
            }
        });
        drn_btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sNumber[0] = nowNunber[0];
                textView.setText(sNumber[0] + " 学分");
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
     * Same flow for minutes: the picker's minute field starts at sTime, OK stores the chosen
     * minutes in sTime and labels the view, and cancel keeps the previous value.
     */
    private void selTimeVoid(TextView textView) {
        Dialog dialog = new Dialog(MissionRuleSetActivity.this, R.style.DialogThemeOld);
        View inflate = View.inflate(MissionRuleSetActivity.this, R.layout.dialog_rule_time, null);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        PickerView drt_pl_selNumber = (PickerView) dialog.findViewById(R.id.drt_pl_selNumber);
        Button drt_btn_ok = (Button) dialog.findViewById(R.id.drt_btn_ok);
        Button drt_btn_cancel = (Button) dialog.findViewById(R.id.drt_btn_cancel);
        drt_pl_selNumber.setNameFormat(null,null,null,null,"分钟",null,null);
        drt_pl_selNumber.setFontColor(0xff878787,0xffcc6a00);
        drt_pl_selNumber.setFontSize(60,80);
        drt_pl_selNumber.setSeparateTvStyle(null,0xffdd8e0f);
        drt_pl_selNumber.setMinute(sTime[0]);
        final int[] nowTime = {sTime[0]};
        drt_pl_selNumber.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {
            @Override
            public void onChange(PickerView pickerView) {
                nowTime[0] = pickerView.getMinute();
            }
        });
        drt_btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sTime[0] = nowTime[0];
                textView.setText(sTime[0] + " 分钟");
                dialog.dismiss();
            }
        });
        drt_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows one of five upsell messages chosen by type: 1 for a trial account with no bound
     * device, 2 for a member whose device was unbound, 3 for an expired membership, 4 for no
     * membership, 5 for a member with no bound device. Types 3 and 4 also relabel the confirm
     * button. The dialog cannot be closed with Back.
     */
    private void useidNewuseAndisIsMemberDialog(int type){
        Dialog dialog = new Dialog(MissionRuleSetActivity.this, R.style.diaoziweilan_dialog);
        View inflate = View.inflate(MissionRuleSetActivity.this, R.layout.parent_homepage_dialog2_4, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        MyAutoSplitTextView tv_ald_one24 = (MyAutoSplitTextView) dialog.findViewById(R.id.tv_ald_one24);
        Button btn_ald_no24 = (Button) dialog.findViewById(R.id.btn_ald_no24);
        Button btn_ald_yes24 = (Button) dialog.findViewById(R.id.btn_ald_yes24);
        if (type == 1) {
            tv_ald_one24.setText("当前为3天免费会员特权体验期，您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        } else if (type == 2) {
            tv_ald_one24.setText("尊敬的会员用户！您与孩子设备已解绑，完成绑定后才可享会员特权服务。");
        } else if (type == 3) {
            tv_ald_one24.setText("您的会员已到期失效，为不影响管控孩子设备的连续性，请及时续费");
            btn_ald_yes24.setText("去开通");
        } else if (type == 4) {
            tv_ald_one24.setText("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。");
            btn_ald_yes24.setText("去开通");
        } else if (type == 5) {
            tv_ald_one24.setText("尊敬的会员用户！您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        }
        btn_ald_no24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_ald_yes24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                boolean networkConnected = NetWorkUtils.isNetworkConnected(MissionRuleSetActivity.this);
                if (!networkConnected){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",MissionRuleSetActivity.this,3);
                    return;
                }
                dialog.dismiss();
                // Confirm sends types 3 and 4 to the member center with request code 9966;
                // onActivityResult turns that screen's result into this activity's result. Types
                // 1, 2 and 5 open the binding guide instead.
                if (type > 2&&type!=5) {
                    //会员页
                    Intent intent4 = new Intent(MissionRuleSetActivity.this, MemberCenterActivity.class);
                    startActivityForResult(intent4, 9966);
                } else {
                    bangDingTanChuang();
                }
            }
        });
        dialog.show();
    }

    /**
     * Full-screen binding guide (-1 is MATCH_PARENT for both sides) showing a 460 by 460 QR code
     * generated from a fixed address with the ewm_logo bitmap passed in. Both back views only
     * close it, and the confirm text starts the camera scan.
     */
    public void bangDingTanChuang() {
        Dialog dialog = new Dialog(MissionRuleSetActivity.this, R.style.diaoziweilan_dialog);
        View inflate = View.inflate(MissionRuleSetActivity.this, R.layout.bangding_liucheng, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(-1, -1);
        TextView tv_zhidaole = (TextView) dialog.findViewById(R.id.tv_zhidaole);
        ImageView bl_iv_fanhui2 = (ImageView) dialog.findViewById(R.id.bl_iv_fanhui2);
        LinearLayout bl_ll_fanhui = (LinearLayout) dialog.findViewById(R.id.bl_ll_fanhui);
        ImageView ewm_logo = (ImageView) inflate.findViewById(R.id.erweima);
        Bitmap mBitmap = ((BitmapDrawable) getDrawable(R.mipmap.ewm_logo)).getBitmap();
        Bitmap bitmap = EncodingUtils.createQRCode("http://www.vendor.example/admin/children", 460, 460, mBitmap);
        ewm_logo.setImageBitmap(bitmap);
        bl_iv_fanhui2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        bl_ll_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_zhidaole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guide stays open behind the scanner unless a child was already found earlier
                // (a non-zero childID). The scan starts in both cases.
                if (childID != 0) {
                    dialog.dismiss();
                }
                openQr();
            }
        });
        dialog.show();
    }

    /**
     * Starts a zxing scan for any barcode type on camera 0 with the beep off, using QrCodeActivity
     * as the capture screen.
     */
    private void openQr() {
        new IntentIntegrator(this)
                .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                .setCameraId(0)
                .setBeepEnabled(false)
                .setCaptureActivity(QrCodeActivity.class)//设置扫码类
                .initiateScan(); // 初始化扫描
        // initiateScan only launches the scanner, so the flag set right after it is already in
        // place when the result arrives.
        isOpee = true;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two kinds of result arrive here: a scan, recognised by isOpee, and returns from other
        // screens, recognised by request code.
        super.onActivityResult(requestCode, resultCode, data);
        if (isOpee) {
            isOpee = false;
            // A result code of 0 is RESULT_CANCELED, for example Back pressed in the scanner, and
            // ends handling without a message.
            if (resultCode==0){
                return;
            }
            // parseActivityResult returns null when the request code is not the integrator's own,
            // which skips the parsing block.
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanResult != null) {
                if (scanResult.getContents() == null) {
                    Toast.makeText(MissionRuleSetActivity.this, "扫描失败!", Toast.LENGTH_SHORT).show();
                } else {
                    String result = scanResult.getContents();
                    // The content is split on dashes and percent signs. For P-1%ABC, where P is
                    // the expected prefix, part 0 of the dash split is P. The text before the
                    // first percent sign in part 1 gives type 1. The text between the first and
                    // second percent signs, ABC, is the child code passed to logicalprocessing.
                    String ip = result.split("-")[0];
                    if (ip.equals("http://vendor.example/")) {
                        // A type segment that is not numeric gets the wrong-code toast. Only type 1 is
                        // accepted; any other number gets a toast asking for the child's install
                        // code.
                        int codeType;
                        String num;
                        try {
                            codeType = Integer.parseInt(result.split("-")[1].split("%")[0]);
                            num = result.split("%")[1];
                        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                            Toast.makeText(MissionRuleSetActivity.this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (codeType == 1) {
                            logicalprocessing(num);
                        } else {
                            Toast.makeText(MissionRuleSetActivity.this, "请扫描孩子安装码", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(MissionRuleSetActivity.this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }
        // A result from the member center copies its code into jishu and closes the activity with
        // it. Request 99066 closes with code 2 when that screen returned 2, and with the current
        // jishu otherwise.
        if (requestCode == 9966) {
            jishu = resultCode;
            fanhui();
        } else if (requestCode == 99066) {
            if (resultCode == 2) {
                jishu = 2;
                fanhui();
            } else {
                fanhui();
            }
        }
    }
    /**
     * After a binding (jishu 2), Back closes through fanhui so the caller receives code 2.
     * Returning false there reports the key as not handled, but the activity is already finishing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (jishu == 2) {
                fanhui();
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Parameter holder plus one prebuilt Thread per server operation. Each Runnable reads the
     * holder's fields only when it runs, so the wrapper methods set the fields first and then
     * start a thread. Because a Thread can be started only once, each wrapper builds a new
     * MRSThread. Results come back through runOnUiThread or through activity fields.
     */
    class MRSThread {
        private List<String> ruleString;
        private String updateTable;
        private int tableFlag;
        private Message message;
        private TimeControl timeControl;
        private StarRule starRule;
        private int parentid;
        private String beizhu;
        private int childId;
        private Context context;
        private int oldjzid;
        private String nowDateTime;

        public void setRuleString(List<String> ruleString) {
            this.ruleString = ruleString;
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

        public void setTimeControl(TimeControl timeControl) {
            this.timeControl = timeControl;
        }

        public void setStarRule(StarRule starRule) {
            this.starRule = starRule;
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

        private String childNumber, createTime;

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

        public void setQuantity(String quantity) {
            this.quantity = quantity;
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

        private Extend extend;
        private int id, number;
        private String quantity, name, extendMin;
        private int yesOrNo;

        /**
         * Looks up a child by the scanned code and keeps it only when its id is positive. isLoad3
         * is set to 1 afterwards whenever the lookup returns, and that flag is what the polling
         * runnable waits for.
         */
        Thread chaxunBindingId = new Thread(new Runnable() {
            @Override
            public void run() {
                ChildTable childTable = ChildTableService.selChildInfoByCode(childNumber);
                if (childTable.getId() > 0) {
                    childTableList.add(childTable);
                }
                isLoad3 = 1;
            }
        });
        /**
         * Closes the old parent's bind record: it finds the record for oldjzid and childId and,
         * when one exists (a non-zero id), stamps it with nowDateTime.
         */
        Thread xiugaiDindingUnboundTime = new Thread(new Runnable() {
            @Override
            public void run() {
                int recordId = PatriarchService.selBindRecordId(oldjzid, childId);
                if (recordId != 0) {
                    PatriarchService.updBindTimeById(nowDateTime, recordId);
                }

            }
        });
        /**
         * Adds a bind record for the activity's parentID, not the holder's parentid, with the
         * given child and time.
         */
        Thread insertDindingList = new Thread(new Runnable() {
            @Override
            public void run() {
                PatriarchService.addBindRecord(parentID, childId, nowDateTime);
            }
        });
        /**
         * Sets parentid's bound child to childId on the server. addnickname passes 0 when the
         * previous parent has no other child left.
         */
        Thread xiugaiParentBindingId = new Thread(new Runnable() {
            @Override
            public void run() {
                PatriarchService.updChildByParentId(childId, parentid);
                FileCacheUtil fileCacheUtil = new FileCacheUtil();
                // Besides the server update, the cached parent record in hm + "patriarch.txt" gets
                // its bound child id set to childId. This happens only for the current parent and
                // when that file exists and contains a comma.
                String patriarch = fileCacheUtil.getCache(MissionRuleSetActivity.this, hm + "patriarch.txt");
                if (parentid == parentID && patriarch!=null&&patriarch.contains(",")) {
                    Patriarch patriachs = FileCacheUtil.getPatriachs(patriarch);
                    patriachs.setBinDingChildId(childId);
                    fileCacheUtil.setCache(FileCacheUtil.setStrings(patriachs), MissionRuleSetActivity.this, hm + "patriarch.txt", 0);
                }
            }
        });
        /**
         * Sends the prepared message record to the server; the call's return value is not kept.
         */
        Thread addMsgT = new Thread(new Runnable() {
            @Override
            public void run() {
                MessageService.addMessage(message);
            }
        });
        /**
         * Marks table updateTable for childId with tableFlag on the server. Every call in this
         * activity passes a flag of 1.
         */
        Thread upDateTableByIdT = new Thread(new Runnable() {
            @Override
            public void run() {
                TableUpdateService.updTableUpdateFlag(childId, updateTable, tableFlag);
            }
        });
        /**
         * Refills childTableList2 with the children the server lists for parentid. A null reply or
         * the marker replies IOException and Not Find leave it empty and only log.
         */
        Thread selectchildTableList = new Thread(new Runnable() {
            @Override
            public void run() {
                List<ChildTable> childTables = new ArrayList<>();
                childTableList2.clear();
                String json = ChildTableService.selChildInfoByParentId(parentid);
                if (json != null && !json.equals("IOException") && !json.equals("Not Find")) {
                    childTables = JSON.parseArray(json, ChildTable.class);
                    for (ChildTable childTable : childTables
                    ) {
                        childTableList2.add(childTable);
                    }
                } else {
                    Log.d("TAG", "error: 数据异常---selChildInfoByParentId");
                }
            }
        });
        /**
         * Rebinds child childId to parentid under the nickname beizhu when the device is online.
         * Offline, it only shows the network message on the UI thread.
         */
        Thread xiugaiBindingID = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean networkConnected = NetWorkUtils.isNetworkConnected(context);
                if (!networkConnected){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",context,3);
                        }
                    });
                }else {
                    ChildTableService.updBindIdAndNickNameById(parentid, beizhu, childId);
                }
            }
        });
        /**
         * Fetches the role code of parentid into parentRole and then sets isLoad4, the flag the
         * binding poll waits for after it finds a takeover case.
         */
        Thread chaxunParentRole = new Thread(new Runnable() {
            @Override
            public void run() {
                parentRole = PatriarchService.selParentRoleById(parentid);
                isLoad4 = 1;
            }
        });
        /**
         * Adds the rule and reports on the UI thread. Success means a result of exactly 1; it
         * raises the extendRule server flag and records the same flag locally, so for child 42 the
         * prefs file 42tableUpdate gets key 42extendRule set to 1.
         */
        Thread addExtendRuleT = new Thread(new Runnable() {
            @Override
            public void run() {
                int addExtendRule = ExtendService.addExtendRule(extend);
                MissionRuleSetActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (addExtendRule == 1) {
                            upDateTableById(sqlChildId,"extendRule",1);
                            MyToast.show3sDialog3("激励任务规则添加成功！", MissionRuleSetActivity.this, 2);
                            SharedPreferences.Editor edit = MissionRuleSetActivity.this.getSharedPreferences(sqlChildId+"tableUpdate",MODE_PRIVATE).edit();
                            edit.putInt(sqlChildId+"extendRule",1);
                            edit.commit();
                        } else {
                            MyToast.show3sDialog3("添加失败！", MissionRuleSetActivity.this, 2);
                        }
                    }
                });
            }
        });
        /**
         * Updates one incentive rule by id with name, minutes, credits and time. Success is a
         * result of exactly 1 and raises the same server and local extendRule flags as an add.
         */
        Thread updExtendRuleT = new Thread(new Runnable() {
            @Override
            public void run() {
                int updExtendRule = ExtendService.updExtendRule(id, name, extendMin, number, createTime);
                MissionRuleSetActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (updExtendRule == 1) {
                            upDateTableById(sqlChildId,"extendRule",1);
                            SharedPreferences.Editor edit = MissionRuleSetActivity.this.getSharedPreferences(sqlChildId+"tableUpdate",MODE_PRIVATE).edit();
                            edit.putInt(sqlChildId+"extendRule",1);
                            edit.commit();
                            MyToast.show3sDialog3("激励任务规则修改成功！", MissionRuleSetActivity.this, 2);
                        } else {
                            MyToast.show3sDialog3("修改失败！", MissionRuleSetActivity.this, 2);
                        }
                    }
                });
            }
        });
        /**
         * Sets the proof code on all incentive rules of the child. Any positive count counts as
         * success and raises the extendRule flags; any other result shows nothing.
         */
        Thread updExtendCbRuleT = new Thread(new Runnable() {
            @Override
            public void run() {
                int updExtendCbRule = ExtendService.updExtendYesOrNo(childId, yesOrNo);
                MissionRuleSetActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (updExtendCbRule > 0) {
                            upDateTableById(sqlChildId,"extendRule",1);
                            SharedPreferences.Editor edit = MissionRuleSetActivity.this.getSharedPreferences(sqlChildId+"tableUpdate",MODE_PRIVATE).edit();
                            edit.putInt(sqlChildId+"extendRule",1);
                            edit.commit();
                            MyToast.show3sDialog3("激励任务规则保存成功！", MissionRuleSetActivity.this, 2);
                        }
                    }
                });
            }
        });
        /**
         * Deletes by id. A result of 1 raises the extendRule flags and shows the success message;
         * any other result shows nothing.
         */
        Thread delExtendRuleT = new Thread(new Runnable() {
            @Override
            public void run() {
                int delExtendRuleById = ExtendService.delExtendRuleById(id);
                MissionRuleSetActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (delExtendRuleById == 1) {
                            upDateTableById(sqlChildId,"extendRule",1);
                            SharedPreferences.Editor edit = MissionRuleSetActivity.this.getSharedPreferences(sqlChildId+"tableUpdate",MODE_PRIVATE).edit();
                            edit.putInt(sqlChildId+"extendRule",1);
                            edit.commit();
                            MyToast.show3sDialog3("删除成功！", MissionRuleSetActivity.this, 2);
                        }
                    }
                });
            }
        });
        /**
         * Updates one study-and-focus rule. On success the server flag is timeControlRule, while
         * the local prefs key is the child id plus studyRule, for example 42studyRule.
         */
        Thread updTimeControlRuleT = new Thread(new Runnable() {
            @Override
            public void run() {
                int updTimeControlRule = TimeControlService.updTimeControlRule(id, name, quantity, number);
                MissionRuleSetActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (updTimeControlRule == 1) {
                            upDateTableById(sqlChildId,"timeControlRule",1);
                            SharedPreferences.Editor edit = MissionRuleSetActivity.this.getSharedPreferences(sqlChildId+"tableUpdate",MODE_PRIVATE).edit();
                            edit.putInt(sqlChildId+"studyRule",1);
                            edit.commit();
                            MyToast.show3sDialog3("专注与学习任务规则修改成功！", MissionRuleSetActivity.this, 2);
                        } else {
                            MyToast.show3sDialog3("专注与学习任务规则修改失败！", MissionRuleSetActivity.this, 2);
                        }
                    }
                });
            }
        });
        /**
         * Writes the code to both the study rules and the focus rules. Only the study update's
         * count decides success, and success shows no message.
         */
        Thread updStudyCbRuleT = new Thread(new Runnable() {
            @Override
            public void run() {
                int updStudyCbRule = TimeControlService.updStudyRuleYesOrNo(childId, yesOrNo);
                TimeControlService.updFocusRuleYesOrNo(childId, yesOrNo);
                MissionRuleSetActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (updStudyCbRule > 0) {
                            upDateTableById(sqlChildId,"timeControlRule",1);
                            SharedPreferences.Editor edit = MissionRuleSetActivity.this.getSharedPreferences(sqlChildId+"tableUpdate",MODE_PRIVATE).edit();
                            edit.putInt(sqlChildId+"studyRule",1);
                            edit.commit();
                        }
                    }
                });
            }
        });
        /**
         * Updates the credits of one star rule. A result of 1 raises the starRule server flag and
         * sets the local key made of the child id plus starRule.
         */
        Thread updStarRuleT = new Thread(new Runnable() {
            @Override
            public void run() {
                int updStarRule = StarRuleService.updStarRule(id, number);
                MissionRuleSetActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (updStarRule == 1) {
                            upDateTableById(sqlChildId,"starRule",1);
                            SharedPreferences.Editor edit = MissionRuleSetActivity.this.getSharedPreferences(sqlChildId+"tableUpdate",MODE_PRIVATE).edit();
                            edit.putInt(sqlChildId+"starRule",1);
                            edit.commit();
                            MyToast.show3sDialog3("星级评定规则修改成功！", MissionRuleSetActivity.this, 2);
                        } else {
                            MyToast.show3sDialog3("星级评定规则修改失败！", MissionRuleSetActivity.this, 2);
                        }
                    }
                });
            }
        });
        /**
         * Writes the looked-up id straight into the activity's ruleId. selIdByRule joins this
         * thread, so callers read the value only after it is set.
         */
        Thread selIdByRuleT = new Thread(new Runnable() {
            @Override
            public void run() {
                ruleId = ExtendService.selRuleIdByInfo(childId, name, extendMin);
            }
        });
    }

    /**
     * Fire-and-forget wrapper: the child lookup result is picked up by the polling runnable in
     * logicalprocessing, not here.
     */
    private void chaxunBindingId(String childNumber) {
        MRSThread mrsThread = new MRSThread();
        mrsThread.setChildNumber(childNumber);
        mrsThread.setContext(MissionRuleSetActivity.this);
        mrsThread.chaxunBindingId.start();
    }

    private void chaxunParentRole(int parentId) {
        MRSThread mrsThread = new MRSThread();
        mrsThread.setParentid(parentId);
        mrsThread.setContext(MissionRuleSetActivity.this);
        mrsThread.chaxunParentRole.start();
    }

    /**
     * Like selectchildTableList, xiugaiParentBindingId and selIdByRule, this wrapper joins its
     * thread, which blocks the calling UI thread until the server call ends. addnickname depends
     * on that to run the binding steps in order.
     */
    private void xiugaiBindingID(int parentId, String nickname,int childId) {
        MRSThread mrsThread = new MRSThread();
        mrsThread.setParentid(parentId);
        mrsThread.setBeizhu(nickname);
        mrsThread.setChildId(childId);
        mrsThread.setContext(MissionRuleSetActivity.this);
        mrsThread.xiugaiBindingID.start();
        try {
            mrsThread.xiugaiBindingID.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * The join ensures childTableList2 is complete before the caller reads it.
     */
    private void selectchildTableList(int parentId) {
        MRSThread mrsThread = new MRSThread();
        mrsThread.setParentid(parentId);
        mrsThread.setContext(MissionRuleSetActivity.this);
        mrsThread.selectchildTableList.start();
        try {
            mrsThread.selectchildTableList.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    private void addMsg(Message message) {
        MRSThread timeManageActivity = new MRSThread();
        timeManageActivity.setContext(MissionRuleSetActivity.this);
        timeManageActivity.setMessage(message);
        timeManageActivity.addMsgT.start();
    }

    /**
     * Background flag update; the callers do not wait for it.
     */
    private void upDateTableById(int childId, String table, int flag) {
        MRSThread mrsThread = new MRSThread();
        mrsThread.setContext(MissionRuleSetActivity.this);
        mrsThread.setChildId(childId);
        mrsThread.setUpdateTable(table);
        mrsThread.setTableFlag(flag);
        mrsThread.upDateTableByIdT.start();
    }

    private void xiugaiParentBindingId(int parentId, int childId) {
        MRSThread mFlagshipStoreActivity = new MRSThread();
        mFlagshipStoreActivity.setParentid(parentId);
        mFlagshipStoreActivity.setChildId(childId);
        mFlagshipStoreActivity.setContext(MissionRuleSetActivity.this);
        mFlagshipStoreActivity.xiugaiParentBindingId.start();
        try {
            mFlagshipStoreActivity.xiugaiParentBindingId.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * insertDindingList and xiugaiDindingUnboundTime do not join, so inserting the new record and
     * closing the old one may finish in either order.
     */
    private void insertDindingList(int parentId, int childId, String dateTime) {
        MRSThread mFlagshipStoreActivity = new MRSThread();
        mFlagshipStoreActivity.setParentid(parentId);
        mFlagshipStoreActivity.setChildId(childId);
        mFlagshipStoreActivity.setNowDateTime(dateTime);
        mFlagshipStoreActivity.setContext(MissionRuleSetActivity.this);
        mFlagshipStoreActivity.insertDindingList.start();
    }

    private void xiugaiDindingUnboundTime(int oldParentId, int childId, String dateTime) {
        MRSThread mFlagshipStoreActivity = new MRSThread();
        mFlagshipStoreActivity.setOldjzid(oldParentId);
        mFlagshipStoreActivity.setChildId(childId);
        mFlagshipStoreActivity.setNowDateTime(dateTime);
        mFlagshipStoreActivity.setContext(MissionRuleSetActivity.this);
        mFlagshipStoreActivity.xiugaiDindingUnboundTime.start();
    }
    private void addExtendRule(Extend extend) {
        MRSThread mrsThread = new MRSThread();
        mrsThread.setContext(MissionRuleSetActivity.this);
        mrsThread.setExtend(extend);
        mrsThread.addExtendRuleT.start();
    }

    private void updExtendRule(int id, String name, String extendMin, int number, String createTime) {
        MRSThread mrsThread = new MRSThread();
        mrsThread.setContext(MissionRuleSetActivity.this);
        mrsThread.setExtendMin(extendMin);
        mrsThread.setId(id);
        mrsThread.setName(name);
        mrsThread.setNumber(number);
        mrsThread.setCreateTime(createTime);
        mrsThread.updExtendRuleT.start();
    }

    private void updExtendCbRule(int childId, int yesOrNo) {
        MRSThread mrsThread = new MRSThread();
        mrsThread.setContext(MissionRuleSetActivity.this);
        mrsThread.setChildId(childId);
        mrsThread.setYesOrNo(yesOrNo);
        mrsThread.updExtendCbRuleT.start();
    }

    private void delExtendRule(int id) {
        MRSThread mrsThread = new MRSThread();
        mrsThread.setContext(MissionRuleSetActivity.this);
        mrsThread.setId(id);
        mrsThread.delExtendRuleT.start();
    }

    /**
     * Blocks until the worker has stored the id it found in ruleId, so the delete and edit
     * handlers can use ruleId right after this call.
     */
    private void selIdByRule(int childId, String name, String extendMin) {
        MRSThread mrsThread = new MRSThread();
        mrsThread.setContext(MissionRuleSetActivity.this);
        mrsThread.setChildId(childId);
        mrsThread.setName(name);
        mrsThread.setExtendMin(extendMin);
        mrsThread.selIdByRuleT.start();
        try {
            mrsThread.selIdByRuleT.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void updTimeControlRule(int id, String name, String quantity, int number) {
        MRSThread mrsThread = new MRSThread();
        mrsThread.setContext(MissionRuleSetActivity.this);
        mrsThread.setId(id);
        mrsThread.setName(name);
        mrsThread.setQuantity(quantity);
        mrsThread.setNumber(number);
        mrsThread.updTimeControlRuleT.start();
    }

    private void updStudyCbRule(int childId, int yesOrNo) {
        MRSThread mrsThread = new MRSThread();
        mrsThread.setContext(MissionRuleSetActivity.this);
        mrsThread.setChildId(childId);
        mrsThread.setYesOrNo(yesOrNo);
        mrsThread.updStudyCbRuleT.start();
    }

    private void updStarRule(int id, int number) {
        MRSThread mrsThread = new MRSThread();
        mrsThread.setContext(MissionRuleSetActivity.this);
        mrsThread.setId(id);
        mrsThread.setNumber(number);
        mrsThread.updStarRuleT.start();
    }

    /**
     * Binding-flow state. childID is the child found from the scan. parentRole and the isLoad3 and
     * isLoad4 flags are written by worker threads and polled by loadRun2, and loadSec counts the
     * poll's retries.
     */
    private int childID = 0, parentRole = 0;
    NetWorkUtils netWorkUtils = new NetWorkUtils();
    private String childName = null;
    private String useXML = "null";
    Handler loadHandler2 = null;
    Runnable loadRun2 = null;
    int loadSec = 0;
    int isLoad3 = 0, isLoad4 = 0;
    String hm =null;
    /**
     * Starts the binding lookup for a scanned child code and polls its outcome once per second on
     * the main thread. The poll first waits for the child lookup and then branches on who owns the
     * device. For a device bound to another parent, it also waits for that parent's role before
     * asking whether to take over.
     */
    private void logicalprocessing(String childNumber) {
        isLoad3 = 0;
        isLoad4 = 0;
        loadSec = 0;
            loadding1.show();
            // netWorkSign lives in the runnable's closure, so the role query starts at most once
            // per call to this method, even across retries.
            int[] netWorkSign = {0};
            childTableList.clear();
            //查询绑定关系
            chaxunBindingId(childNumber);
            loadHandler2 = new Handler();
            loadRun2 = new Runnable() {
                @Override
                public void run() {
                    if (isLoad3 == 1) {
                        // An empty childTableList after the lookup means no child matched the
                        // code.
                        if (childTableList != null && childTableList.size() > 0) {
                            childID = childTableList.get(0).getId();
                            int relevancePatriarchId = childTableList.get(0).getRelevancePatriarchId();
                            // A relevancePatriarchId of 0 means the device is unbound and leads to
                            // a plain bind confirmation. The current parent's own id means it is
                            // already bound. Any other id is a takeover.
                            if (relevancePatriarchId == 0) {
                                loadding1.dismiss();
                                showDailog(childID, childTableList.get(0).getMobileIdentification());
                            } else if (parentID == relevancePatriarchId) {
                                loadding1.dismiss();
                                Dialog dialog = new Dialog(MissionRuleSetActivity.this, R.style.diaoziweilan_dialog);
                                View inflate = View.inflate(MissionRuleSetActivity.this, R.layout.denglu_tk, null);
                                dialog.setContentView(inflate);
                                Window dialogWindow = dialog.getWindow();
                                dialogWindow.setGravity(Gravity.CENTER);
                                dialogWindow.setLayout(-1, -2);
                                TextView biaoti = (TextView) dialog.findViewById(R.id.biaoti);
                                biaoti.setVisibility(View.GONE);
                                MyAutoSplitTextView dt_view2 = (MyAutoSplitTextView) dialog.findViewById(R.id.dt_view2);
                                dt_view2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                dt_view2.setText("本孩子设备已绑定，无需重复操作!");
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
                                // On the first takeover pass the role query is started and the
                                // poll is rescheduled. Later passes wait for isLoad4 under the
                                // same retry limit.
                                if (netWorkSign[0] == 0) {
                                    netWorkSign[0] = 1;
                                    chaxunParentRole(relevancePatriarchId);
                                    if (loadSec < 10) {
                                        loadSec++;
                                        loadHandler2.postDelayed(this, 1000);
                                    } else {
                                        loadding1.dismiss();
                                        showDialogTips2();
                                    }
                                } else if (isLoad4 == 1) {
                                    // Role code to label: 1 is the father label, 2 the mother
                                    // label, and 3 to 6 the four grandparent labels. Any other
                                    // code, 0 included, ends on the mother label through the else
                                    // branch.
                                    String roleName = "爸爸";
                                    if (parentRole == 1) {
                                        roleName = "爸爸";
                                    } else {
                                        roleName = "妈妈";
                                    }
                                    if (parentRole == 2) {
                                        roleName = "妈妈";
                                    }
                                    if (parentRole == 3) {
                                        roleName = "爷爷";
                                    }
                                    if (parentRole == 4) {
                                        roleName = "奶奶";
                                    }
                                    if (parentRole == 5) {
                                        roleName = "外公";
                                    }
                                    if (parentRole == 6) {
                                        roleName = "外婆";
                                    }
                                    Dialog dialog = new Dialog(MissionRuleSetActivity.this, R.style.diaoziweilan_dialog);
                                    View inflate = View.inflate(MissionRuleSetActivity.this, R.layout.denglu_tk, null);
                                    dialog.setContentView(inflate);
                                    Window dialogWindow = dialog.getWindow();
                                    dialogWindow.setGravity(Gravity.CENTER);
                                    dialogWindow.setLayout(-1, -2);
                                    dialog.setCancelable(false);
                                    TextView biaoti = (TextView) dialog.findViewById(R.id.biaoti);
                                    biaoti.setVisibility(View.GONE);
                                    MyAutoSplitTextView dt_view2 = (MyAutoSplitTextView) dialog.findViewById(R.id.dt_view2);
                                    dt_view2.setText("当前孩子设备【" + childTableList.get(0).getMobileIdentification() + "】" + "已被【" + roleName + "】绑定,是否确定接管");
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
                                            // A takeover calls addnickname with the previous
                                            // parent's id and type 1.
                                            if (parentID != 0) {
                                                addnickname(relevancePatriarchId, 1);
                                            }
                                        }
                                    });
                                    loadding1.dismiss();
                                    dialog.show();
                                } else {
                                    if (loadSec < 10) {
                                        loadSec++;
                                        loadHandler2.postDelayed(this, 1000);
                                    } else {
                                        loadding1.dismiss();
                                        showDialogTips2();
                                    }
                                }
                            }
                        } else {
                            loadding1.dismiss();
                            Toast.makeText(MissionRuleSetActivity.this, "未查询到孩子信息", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Each unfinished pass reschedules itself one second later while loadSec <
                        // 10. The first pass runs at 1 s, so the tenth reschedule lands at 11 s.
                        // If the reply is still missing then, the loader closes and the retry
                        // dialog opens.
                        if (loadSec < 10) {
                            loadSec++;
                            loadHandler2.postDelayed(this, 1000);
                        } else {
                            loadding1.dismiss();
                            showDialogTips2();
                        }
                    }
                }
            };
            // The first poll runs one second after the lookup has been started.
            loadHandler2.postDelayed(loadRun2, 1000);
    }
    /**
     * Network failure dialog for the binding poll. Exit resets loadSec and closes the activity.
     * Retry shows the loader and reposts loadRun2 at once with a fresh retry count. Retry does not
     * reissue the lookups already sent, so it succeeds only if their replies arrive later.
     */
    void showDialogTips2(){
        Dialog dialog = new Dialog(this,R.style.DialogThemeOld);
        dialog.setCancelable(false);
        View inflate = View.inflate(this, R.layout.dialog_title, null);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button btn_ald_yes5 = dialog.findViewById(R.id.btn_ald_yes5);
        Button btn_ald_no5 = dialog.findViewById(R.id.btn_ald_no5);
        TextView tv_ald_one5 = dialog.findViewById(R.id.tv_ald_one5);
        LinearLayout ll_ald_why = dialog.findViewById(R.id.ll_ald_why);
        LinearLayout ll_ald_why2 = dialog.findViewById(R.id.ll_ald_why2);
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
                dialog.dismiss();
                loadSec = 0;
                finish();
            }
        });
        btn_ald_yes5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                dialog.dismiss();
                loadding1.show();
                loadSec = 0;
                loadHandler2.postDelayed(loadRun2, 0);
            }
        });
        dialog.show();
    }

    /**
     * Asks the user to confirm binding an unbound device, named by its mobile identification.
     * Confirm proceeds only when online and when both parentID and the child id are non-zero;
     * otherwise the dialog stays open.
     */
    private void showDailog(int bindChildId, String mobileIdentification) {
        Dialog dialog = new Dialog(MissionRuleSetActivity.this, R.style.diaoziweilan_dialog);
        View inflate = View.inflate(MissionRuleSetActivity.this, R.layout.denglu_tk, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(-1, -2);
        dialog.setCancelable(false);
        TextView biaoti = (TextView) dialog.findViewById(R.id.biaoti);
        biaoti.setVisibility(View.GONE);
        MyAutoSplitTextView dt_view2 = (MyAutoSplitTextView) dialog.findViewById(R.id.dt_view2);
        dt_view2.setText("扫码成功！确定要绑定【" + mobileIdentification + "】孩子端设备？");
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
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                boolean networkConnected = NetWorkUtils.isNetworkConnected(MissionRuleSetActivity.this);
                if (!networkConnected) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", MissionRuleSetActivity.this, 3);
                    return;
                }
                if (parentID != 0 && bindChildId != 0) {
                    dialog.dismiss();
                    addnickname(bindChildId, 2);
                }
            }
        });
        dialog.show();
    }


    /**
     * Collects a nickname and performs the binding. For type 1, a takeover, idd is the previous
     * parent's id; for type 2, a fresh bind, idd is the child's id. Both end by marking this
     * parent as no longer new, returning result 2 and closing the activity.
     */
    private void addnickname(int idd, int type) {
        // A running MyService2 or UpdService is stopped before binding; each check matches on the
        // service's class name string.
        Boolean aBoolean = isServiceRunning(MissionRuleSetActivity.this, "com.example.appmessge.MyService2");
        Intent intent2 = new Intent(MissionRuleSetActivity.this, MyService2.class);
        if (aBoolean) {
            stopService(intent2);
        }
        Boolean aBoolean1 = isServiceRunning(MissionRuleSetActivity.this, "com.example.appmessge.UpdService");
        Intent intent1 = new Intent(MissionRuleSetActivity.this, UpdService.class);
        if (aBoolean1) {
            stopService(intent1);
        }
        Dialog dialog = new Dialog(MissionRuleSetActivity.this, R.style.diaoziweilan_dialog);
        View inflate = View.inflate(MissionRuleSetActivity.this, R.layout.bangding_tk, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(-1, -2);
        dialog.setCancelable(false);
        textsize_bd = (TextView) dialog.findViewById(R.id.textsize_bd);
        EditText view_bd = (EditText) dialog.findViewById(R.id.view_bd);
        Button quxiao_bd = (Button) dialog.findViewById(R.id.quxiao_bd);
        Button queren_bd = (Button) dialog.findViewById(R.id.queren_bd);
        // The counter watcher is attached before the nickname is prefilled from the found child,
        // so the counter shows the prefilled length at once, for example 3/4 for a three-character
        // name.
        view_bd.addTextChangedListener(beizhuListener());
        view_bd.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        view_bd.setText(childTableList.get(0).getNickname());
        quxiao_bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        queren_bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                boolean networkConnected = NetWorkUtils.isNetworkConnected(MissionRuleSetActivity.this);
                if (!networkConnected){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",MissionRuleSetActivity.this,3);
                    return;
                }
                // Validation order: a blank name after trimming, then any sensitive word (the
                // first one found is quoted), then the injection check, which signals rejection by
                // returning a lone space.
                if ("".equals(view_bd.getText().toString().trim())) {
                    MyToast.show3sDialog3("备注名不能为空", MissionRuleSetActivity.this, 3);
                } else {
                    String nickname = view_bd.getText().toString();
                    SensitiveWord sensitiveWord = new SensitiveWord();
                    List sensitiveWordDetection = sensitiveWord.SensitiveWordDetection(nickname, MissionRuleSetActivity.this);
                    if (sensitiveWordDetection != null && sensitiveWordDetection.size() > 0) {
                        MyToast.show3sDialog3("您输入的”" + sensitiveWordDetection.get(0) + "”为敏感词汇，请重新录入", MissionRuleSetActivity.this, 3);
                        return;
                    }
                    boolean injection = " ".equals(PreventInjection.TransactSQLInjection(nickname));
                    if (injection) {
                        MyToast.show3sDialog2("备注名不可含有标点\n及特殊符号", MissionRuleSetActivity.this, 3);
                    } else {
                        dialog.dismiss();
                        //绑定孩子身份，获取备注名，
                        if (type == 1) {
                            // The notice names this parent's role; parentRole holds the previous parent's.
                            int ownRole = FileCacheUtil.getPatriachs(FileCacheUtil.getCache(MissionRuleSetActivity.this, hm + "patriarch.txt")).getPart();
                            // Label for this parent's own role code, with 1 to 6 mapped as in the
                            // poll. Any other code leaves juese null, and string concatenation
                            // then puts the text null into the message.
                            String juese = null;
                            if (ownRole > 0) {
                                if (ownRole == 1) {
                                    juese = "爸爸";
                                }
                                if (ownRole == 2) {
                                    juese = "妈妈";
                                }
                                if (ownRole == 3) {
                                    juese = "爷爷";
                                }
                                if (ownRole == 4) {
                                    juese = "奶奶";
                                }
                                if (ownRole == 5) {
                                    juese = "外公";
                                }
                                if (ownRole == 6) {
                                    juese = "外婆";
                                }
                            }
                            // The joined calls run in order: rebind the child to this parent with
                            // the nickname, set this parent's bound child, then fetch the previous
                            // parent's remaining children, so that fetch happens after the move.
                            // The previous parent's bound child then becomes the first remaining
                            // child, or 0 when none remain.
                            xiugaiBindingID(parentID, nickname,childID);
                            xiugaiParentBindingId(parentID, childID);
                            jishu = 2;
                            selectchildTableList(idd);
                            if (childTableList2.size() > 0) {
                                xiugaiParentBindingId(idd, childTableList2.get(0).getId());
                            } else {
                                xiugaiParentBindingId(idd, 0);
                            }
                            // Notifies the child side that the device was rebound, flags the
                            // message table, then closes the previous parent's bind record and
                            // opens one for this parent, all stamped with the current time.
                            Message message = new Message();
                            message.setChildId(childID);
                            message.setContentTitle("换绑成功");
                            message.setContentText("当前设备于" + dtUtil.getDateTime(0) + "被【" + juese + "】绑定");
                            message.setToActivity("时间管家");
                            message.setContentFlag(1);
                            message.setCreateTime(dtUtil.getDateTime(0));
                            message.setRemark("无");
                            message.setCorp("孩子");
                            addMsg(message);
                            upDateTableById(childID,"message",1);
                            xiugaiDindingUnboundTime(idd, childID, dtUtil.getDateTime(0));
                            sqlChildId = childID;
                            insertDindingList(parentID, childID, dtUtil.getDateTime(0));
                            // Per-parent prefs file named by parentID plus data: parent 7 binding
                            // child 42 writes key showPowerAll42 = 1 into file 7data.
                            SharedPreferences sharedPreferences1 = getSharedPreferences((parentID)+"data", MODE_PRIVATE);
                            SharedPreferences.Editor edit2 = sharedPreferences1.edit();
                            edit2.putInt("showPowerAll"+sqlChildId,1);
                            edit2.commit();
                        }
                        // Fresh bind. idd is the child id and equals childID here, since
                        // showDailog is only reached with the id taken from the same lookup.
                        if (type == 2) {
                            xiugaiBindingID(parentID, nickname,idd);
                            xiugaiParentBindingId(parentID, childID);
                            jishu = 2;
                            sqlChildId = childID;
                            insertDindingList(parentID, idd, dtUtil.getDateTime(0));
                            SharedPreferences sharedPreferences1 = getSharedPreferences((parentID)+"data", MODE_PRIVATE);
                            SharedPreferences.Editor edit2 = sharedPreferences1.edit();
                            edit2.putInt("showPowerAll"+sqlChildId,1);
                            edit2.commit();
                        }
                        // Both branches set jishu to 2, so fanhui returns code 2; the parent is no
                        // longer treated as new.
                        isNewUser = 1;
                        fanhui();
                    }

                }
            }
        });
        dialog.show();
    }

    /**
     * Ends the activity with jishu as its result code; the empty Intent carries no extras.
     */
    private void fanhui() {
        Intent intent = new Intent();
        setResult(jishu, intent);
        finish();
    }
    /**
     * Watcher for the nickname field that writes the length out of 4 into textsize_bd, the counter
     * view that addnickname assigns before attaching the watcher.
     */
    private TextWatcher beizhuListener(){
        TextWatcher rr = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                textsize_bd.setText(length + "/4");
            }
        };
        return rr;
    }

    /**
     * 判断服务是否开启
     */
    public static boolean isServiceRunning(Context context, String ServiceName) {
        // Looks at up to 30 entries from getRunningServices and compares each service's class name
        // with the given name; an empty list answers false. On Android 8 and later this call
        // reports only the caller's own services, which is enough for the two services of this app
        // that addnickname checks.
        ActivityManager myManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(30);
        if (runningService.size()<=0){
            return false;
        }
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName()
                    .equals(ServiceName)) {
                return true;
            }
        }
        return false;
    }

}
