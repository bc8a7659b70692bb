/*
 * Lets a parent view and edit a child's study-time or focus-time rules. These are the credits for
 * task rules and star ratings, the proof requirement chosen with four checkboxes, and the apps
 * moved into or out of the study-time allowed list. onCreate reads the cached parent record and
 * the child's cache files, loads the app lists from per-app cache files or from the server, and
 * builds the rule rows from cached rules or from built-in defaults. Every server write goes
 * through a fresh DBThread whose worker threads call the service classes and then raise
 * table-update flags. Save, add and edit actions first pass a membership and binding gate, which
 * can lead into QR scanning and the binding flow in logicalprocessing and addnickname. The result
 * code in jishu is returned through fanhui.
 */
package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.example.appmessge.entity.Message;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.Rule;
import com.example.appmessge.entity.StarRule;
import com.example.appmessge.entity.SuperVision;
import com.example.appmessge.entity.TimeControl;
import com.example.appmessge.service.ChildTableService;
import com.example.appmessge.service.MessageService;
import com.example.appmessge.service.PatriarchService;
import com.example.appmessge.service.StarRuleService;
import com.example.appmessge.service.SuperVisionService;
import com.example.appmessge.service.TableUpdateService;
import com.example.appmessge.service.TimeControlService;
import com.example.appmessge.shijian_kongjian.PickerView;
import com.githang.statusbar.StatusBarCompat;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.List;

/**
 * One screen serves both rule kinds. The "useXML" extra chooses the title, which cached
 * time-control rules are shown, which server update the proof setting goes to, and which table
 * flag gets raised.
 */
public class StudyRuleActivity extends Activity {
    private LinearLayout asr2LlReturn;
    private TextView asr2TvTitle,asr2TvSelNum;
    private ListView asr2LvList;
    private CheckBox asr2CbTrue,asr2CbFalse,asr2CbImg,asr2CbMp3;
    private Button asr2BtnToDo;
    private LinearLayout asr2LlSmallWhy,asr2LlSmallWhy2,asrLlStudyApp,asrLlAddLimitUse;
    private TextView asrTvWhyStudy;
    /**
     * Shared helper: the list adapter uses it to turn an app's stored icon string into a drawable,
     * and the rebinding notice uses it to stamp the current time.
     */
    DateTransUtils dtUtil = new DateTransUtils();
    NetWorkUtils netWorkUtils = new NetWorkUtils();
    /**
     * Child id from the launching intent; 0 means no bound child and sends every save or edit into
     * the membership dialogs. It prefixes the child's cache file names and preference keys, and
     * addnickname reassigns it after a successful bind.
     */
    private int sqlChildId = 0;
    /**
     * Parent id from the cached parent record, left at 0 when no usable record is cached. It
     * prefixes the per-parent preferences file that holds the free and study app counters and the
     * showPowerAll flags.
     */
    private int sqlParentId = 0;
    private String childName = null;
    /**
     * Must arrive as an intent extra. onCreate calls equals on it right away, and only "studyRule"
     * and "focusRule" select behaviour; any other value leaves the title and rule filter
     * untouched.
     */
    private String useXML = "null";
    /**
     * Phone number read from the "data" preferences; the parent cache file name is built from it,
     * so a missing value makes the lookup use the text "null" as its prefix.
     */
    private String hm = null;
    private String grade = "空";
    /**
     * Both are copied from the cached parent record. The gates below test isMembers for -1, 0, 1
     * and 2 and isNewUser for 0 and 1, and the rule list is editable against the server only when
     * isMembers is neither 0 nor 2.
     */
    private int isMembers = 0,isNewUser = 0;
    /**
     * Kept as fields so the retry button in showDialogTips2 can repost the same polling runnable
     * and onDestroy can cancel it.
     */
    Handler loadHandler2 = null;
    Runnable loadRun2 = null;
    /**
     * childId is the id of the child found from a scanned code, and parentRole is the role number
     * of the parent that child is currently bound to. Worker threads fill both during the binding
     * flow.
     */
    private int childId = 0, parentRole = 0;
    /**
     * loadSec counts one-second polling rounds, up to 10. isLoad1 and isLoad1111 become 1 once the
     * free and study app lists are loaded, and isLoad3 and isLoad4 are set by the lookup threads.
     * childPhoneNum is the device code that goes with the app-list server query.
     */
    int loadSec = 0,isLoad1 = 0,isLoad3 = 0,isLoad4 = 0,isLoad1111 = 0,childPhoneNum = 0;
    /**
     * Result code handed to setResult by fanhui; it becomes 2 after a bind and can be copied from
     * a child screen's result.
     */
    private int jishu = 0;
    /**
     * Set only after openQr launches the scanner. onActivityResult reads it, so a scan result is
     * parsed once and results from other screens are not taken for scans.
     */
    private boolean isOpee = false;
    private int beCome = 0;    //1：保存后进入专注时间设置；大于1：保存后进入学习时间设置

    private asrStudyAdapter asrStudy;
    /**
     * One-element arrays so anonymous listeners can write them. sNumber holds the credit chosen in
     * the number picker between opening the rule editor and pressing its confirm button.
     */
    int[] sNumber={0},sTime={0};
    /**
     * Full-screen loading dialog that cannot be cancelled. It stays up while logicalprocessing
     * polls for the scanned child and its current parent.
     */
    private Dialog loadding1;
    /**
     * Apps in study mode; the main count label and the study-app dialog both show its size.
     */
    List<SuperVision> allTypeAppStudy = new ArrayList<>();
    /**
     * Apps in free mode; the search in showStudyApp looks only here.
     */
    List<SuperVision> allTypeAppFree = new ArrayList<>();
    /**
     * Subset of allTypeAppFree matching the current search text; its elements are the same objects
     * as in the free list.
     */
    List<SuperVision> allByName = new ArrayList<>();
    /**
     * Rows of the rule list view. The first element also carries the proof setting for the whole
     * screen.
     */
    private List<Rule> allRule = new ArrayList<>();
    /**
     * childTableList gets at most one entry, the child found for a scanned code. childTableList2
     * collects the children still bound to the parent who loses a child in a takeover.
     */
    List<ChildTable> childTableList = new ArrayList<>();
    List<ChildTable> childTableList2 = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_rule);
        StatusBarCompat.setStatusBarColor(this, 0xFFED6439, true);
        asr2LlReturn = findViewById(R.id.asr2_ll_return);
        asr2TvTitle = findViewById(R.id.asr2_tv_title);
        asr2LvList = findViewById(R.id.asr2_lv_list);
        asr2TvSelNum = findViewById(R.id.asr2_tv_selNum);
        asr2LlSmallWhy = findViewById(R.id.asr2_ll_smallWhy);
        asr2CbTrue = findViewById(R.id.asr2_cb_true);
        asr2CbFalse = findViewById(R.id.asr2_cb_false);
        asr2LlSmallWhy2 = findViewById(R.id.asr2_ll_smallWhy2);
        asr2CbImg = findViewById(R.id.asr2_cb_img);
        asr2CbMp3 = findViewById(R.id.asr2_cb_mp3);
        asr2BtnToDo = findViewById(R.id.asr2_btn_toDo);
        asrTvWhyStudy = findViewById(R.id.asr_tv_whyStudy);
        asrLlStudyApp = findViewById(R.id.asr_ll_studyApp);
        asrLlAddLimitUse = findViewById(R.id.asr_ll_addLimitUse);


        //检测网络
        if(!NetWorkUtils.isNetworkConnected(StudyRuleActivity.this)) {
            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",StudyRuleActivity.this,3);
        }else{



        SharedPreferences sp = getSharedPreferences("data", 0);
        // Read before the parent cache lookup below, because the cache file name depends on it.
        hm = sp.getString("dianhuahaoma", null);

        Intent intent=this.getIntent();
        useXML = intent.getStringExtra("useXML");
        sqlChildId = intent.getIntExtra("childId", 0);//得到孩子id





        // The cached parent text is parsed only when it contains a comma. Otherwise sqlParentId,
        // isMembers and isNewUser stay 0, which later routes actions into the membership dialogs.
        FileCacheUtil fcu = new FileCacheUtil();
        String patrFile = fcu.getCache(StudyRuleActivity.this,hm + "patriarch.txt");
        if(patrFile != null) {
            if(patrFile.contains(",")) {
                Patriarch patriachs = FileCacheUtil.getPatriachs(patrFile);
                sqlParentId = patriachs.getId();
                isMembers = patriachs.getIsMember();
                isNewUser = patriachs.getIsNewUser();
            }
        }

        childName = intent.getStringExtra("childName");
        beCome = intent.getIntExtra("beCome",0);
        // The cached child list is searched for the current child to derive childPhoneNum from its
        // device identification string, matched in lower case.
        String chlilFile = fcu.getCache(StudyRuleActivity.this, sqlChildId + "childList.txt");
        List<ChildTable> abc = new ArrayList<>();
        if(chlilFile != null && chlilFile.contains(",")) {
            abc = FileCacheUtil.getChildTableLists(chlilFile);
            for (ChildTable ct : abc) {
                if(ct.getId() == sqlChildId) {
                    String cc = ct.getMobileIdentification();
                    // A null identification becomes a placeholder that matches no keyword, so
                    // childPhoneNum stays 0.
                    if(cc == null) {
                        cc = "otther";
                    }
                    cc = cc.toLowerCase();
                    // The keyword checks are independent ifs, not else-ifs. A string containing
                    // two keywords gets the code of the later check, and a string with none keeps
                    // 0.
                    if(cc.contains("xiaomi") || cc.contains("redmi") || cc.contains("meitu")) {//小米 1 / 红米 1 /美图 1
                        childPhoneNum = 1;
                    }
                    if(cc.contains("huawei")) {//华为 2
                        childPhoneNum = 2;
                    }
                    if(cc.contains("honor")) {//荣耀 3
                        childPhoneNum = 3;
                    }
                    if(cc.contains("oppo")) {//oppo 4
                        childPhoneNum = 4;
                    }
                    if(cc.contains("vivo")) {//vivo 5
                        childPhoneNum = 5;
                    }
                    if(cc.contains("oneplus")) {//oneplus 6
                        childPhoneNum = 6;
                    }
                }
            }
        }

        // Focus mode hides the study-app section, since the app list applies only to study time.
        if(useXML.equals("studyRule")) {
            asr2TvTitle.setText("『" + childName + "』的学习规则设置");
        }else if(useXML.equals("focusRule")){
            asrLlStudyApp.setVisibility(View.GONE);
            asr2TvTitle.setText("『" + childName + "』的专注规则设置");
        }


        // Each index is a "=-="-separated list of per-app cache file names. For example,
        // "12.txt=-=15.txt" loads files 12.txt and 15.txt. An index without ".txt", such as "null"
        // written for an empty list, triggers a server fetch instead.
        String appNameStudy = fcu.getCache(StudyRuleActivity.this,sqlChildId + "appNameStudy.txt");//获取孩子学习应用信息
        String appNameFree = fcu.getCache(StudyRuleActivity.this,sqlChildId + "appNameFree.txt");//获取孩子自由应用信息
        isLoad1111 = 0;
        isLoad1 = 0;
        if(appNameStudy != null && appNameStudy.contains(".txt")) {
            allTypeAppStudy.clear();
            String[] ss = appNameStudy.split("=-=");
            for (int i = 0; i < ss.length; i++ ) {
                if(appNameStudy.indexOf("txt") >= 0) {

                    // Each per-app file holds one SuperVision as 15 fields split on "-,-", in the
                    // same order as the setters: id, child id, name, package, icon, state, limit
                    // mode, seven day values and remarks.
                    String str = fcu.getCache(StudyRuleActivity.this,ss[i]);
                    SuperVision hts = new SuperVision();
                    hts.setId(Integer.parseInt(str.split("-,-")[0]));
                    hts.setChildId(Integer.parseInt(str.split("-,-")[1]));
                    hts.setAppName(str.split("-,-")[2]);
                    hts.setAppPack(str.split("-,-")[3]);
                    hts.setAppIcon(str.split("-,-")[4]);
                    hts.setAppState(str.split("-,-")[5]);
                    hts.setLimitMode(str.split("-,-")[6]);
                    hts.setDayOne(str.split("-,-")[7]);
                    hts.setDayTwo(str.split("-,-")[8]);
                    hts.setDayThree(str.split("-,-")[9]);
                    hts.setDayFour(str.split("-,-")[10]);
                    hts.setDayFive(str.split("-,-")[11]);
                    hts.setDaySix(str.split("-,-")[12]);
                    hts.setDaySeven(str.split("-,-")[13]);
                    hts.setRemarks(str.split("-,-")[14]);

                    allTypeAppStudy.add(hts);
                }
            }
            // Marks the study list as ready at once on the cached path. On the server path the
            // worker thread sets it later, from its UI runnable.
            isLoad1111 = 1;
        }else{
            // Runs on a worker thread. The list stays empty and the count label shows "(0)" until
            // the thread's UI runnable replaces the list and updates the label.
            selAllSuperVisionStudy(sqlChildId,"学习%",childPhoneNum);
        }


        if(appNameFree != null && appNameFree.contains(".txt")) {
            allTypeAppFree.clear();
            String[] ss = appNameFree.split("=-=");
            for (int i = 0; i < ss.length; i++ ) {
                if(appNameFree.indexOf("txt") >= 0) {

                    String str = fcu.getCache(StudyRuleActivity.this,ss[i]);
                    SuperVision hts = new SuperVision();
                    hts.setId(Integer.parseInt(str.split("-,-")[0]));
                    hts.setChildId(Integer.parseInt(str.split("-,-")[1]));
                    hts.setAppName(str.split("-,-")[2]);
                    hts.setAppPack(str.split("-,-")[3]);
                    hts.setAppIcon(str.split("-,-")[4]);
                    hts.setAppState(str.split("-,-")[5]);
                    hts.setLimitMode(str.split("-,-")[6]);
                    hts.setDayOne(str.split("-,-")[7]);
                    hts.setDayTwo(str.split("-,-")[8]);
                    hts.setDayThree(str.split("-,-")[9]);
                    hts.setDayFour(str.split("-,-")[10]);
                    hts.setDayFive(str.split("-,-")[11]);
                    hts.setDaySix(str.split("-,-")[12]);
                    hts.setDaySeven(str.split("-,-")[13]);
                    hts.setRemarks(str.split("-,-")[14]);
                    allTypeAppFree.add(hts);
                }
            }
            isLoad1 = 1;
        }else{
            selAllSuperVisionFree(sqlChildId,"自由%",childPhoneNum);
        }
        // Shows the count known now; after a server fetch the worker updates it again.
        asr2TvSelNum.setText("(" + allTypeAppStudy.size() + ")");
        asr2BtnToDo.setText("保存并提交");
        // Rules come from cache only for a real child and a member status other than 0 or 2.
        // Everyone else sees the default rows built in the else branch, which save never sends to
        // the server.
        if (sqlChildId != 0 && isMembers != 0 && isMembers != 2) {
            allRule.clear();
            List<TimeControl> ll1 = new ArrayList<>();
            List<StarRule> ll2 = new ArrayList<>();

            String allRuleString = fcu.getCache(StudyRuleActivity.this, sqlChildId + "allTimeControlRule.txt");
            // Time-control rules are parsed only if the cache holds a comma, while star rules need
            // a space. An absent or empty cache leaves the list empty.
            if (allRuleString != null && allRuleString.contains(",")) {
                ll1 = FileCacheUtil.getTimeControlLists(allRuleString);
            }

            String allRuleString2 = fcu.getCache(StudyRuleActivity.this, sqlChildId + "allStarRule.txt");
            if (allRuleString2 != null && allRuleString2.contains(" ")) {
                ll2 = FileCacheUtil.getStarRuleLists(allRuleString2);
            }
            if(ll1 != null && ll1.size() > 0){
                for (TimeControl tc:ll1) {
                    // A time-control rule is kept when its name contains the mode's keyword,
                    // studying or focusing. Star rules are added in both modes.
                    if(useXML.equals("studyRule")) {
                        if (tc.getName().contains("学习")) {
                            Rule rr = new Rule();
                            rr.setId(tc.getId());
                            rr.setChildId(tc.getChildId());
                            rr.setRuleName(tc.getName());
                            rr.setQuantity(tc.getQuantity());
                            rr.setNumber(tc.getNumber());
                            rr.setYesOrNo(tc.getYesOrNo());
                            rr.setCreateTime(tc.getCreateTime());
                            allRule.add(rr);
                        }
                    }else if(useXML.equals("focusRule")){
                        if (tc.getName().contains("专注")) {
                            Rule rr = new Rule();
                            rr.setId(tc.getId());
                            rr.setChildId(tc.getChildId());
                            rr.setRuleName(tc.getName());
                            rr.setQuantity(tc.getQuantity());
                            rr.setNumber(tc.getNumber());
                            rr.setYesOrNo(tc.getYesOrNo());
                            rr.setCreateTime(tc.getCreateTime());
                            allRule.add(rr);
                        }
                    }
                }
            }
            if(ll2 != null && ll2.size() > 0){
                for (StarRule tc:ll2) {
                    Rule rr = new Rule();
                    rr.setId(tc.getId());
                    rr.setChildId(tc.getChildId());
                    rr.setRuleName(tc.getName());
                    // Star rules have no proof setting of their own, so their yesOrNo stays at the
                    // Rule default. Their quantity is the star count with a unit suffix, for
                    // example "3颗".
                    rr.setQuantity(tc.getStar() + "颗");
                    rr.setNumber(tc.getNumber());
                    rr.setCreateTime(tc.getCreateTime());
                    allRule.add(rr);
                }
            }
        }else{
            allRule.clear();
            // Each template is "name,credit", and the name filter picks rows by keyword. Study
            // mode gets the first two templates (credits 10 and 5) and focus mode gets only the
            // third (credit 5). All three start with proof code 31.
            String ntt = DateTransUtils.getDateTime(0);
            List<String> rrStrStudy = new ArrayList<>();
            rrStrStudy.add("创建学习时间任务,10");
            rrStrStudy.add("完成学习时间任务并上传凭证,5");
            rrStrStudy.add("完成专注时间任务并上传凭证,5");
            for(int i = 1;i < 4;i++) {
                if(useXML.equals("studyRule")) {
                    if (rrStrStudy.get(i - 1).split(",")[0].contains("学习")) {
                        Rule rr = new Rule();
                        rr.setChildId(sqlChildId);
                        rr.setRuleName(rrStrStudy.get(i - 1).split(",")[0]);
                        rr.setQuantity("1条");
                        rr.setNumber(Integer.parseInt(rrStrStudy.get(i - 1).split(",")[1]));
                        rr.setYesOrNo(31);
                        rr.setCreateTime(ntt);
                        allRule.add(rr);
                    }
                }else if(useXML.equals("focusRule")){
                    if (rrStrStudy.get(i - 1).split(",")[0].contains("专注")) {
                        Rule rr = new Rule();
                        rr.setChildId(sqlChildId);
                        rr.setRuleName(rrStrStudy.get(i - 1).split(",")[0]);
                        rr.setQuantity("1条");
                        rr.setNumber(Integer.parseInt(rrStrStudy.get(i - 1).split(",")[1]));
                        rr.setYesOrNo(31);
                        rr.setCreateTime(ntt);
                        allRule.add(rr);
                    }
                }
            }

            // Five star-rating rows for 1 to 5 stars. Row i takes credit ff[i-1], so 1 star gives
            // -25, 3 stars give 5 and 5 stars give 15.
            int[] ff = {-25,-10,5,10,15};
            for(int i = 1;i < 6;i++) {
                Rule rr = new Rule();
                rr.setChildId(sqlChildId);
                rr.setRuleName("评星");
                rr.setQuantity( i + "颗");
                rr.setNumber(ff[i - 1]);
                rr.setCreateTime(ntt);
                allRule.add(rr);
            }
        }
        // The first rule carries the shared proof setting. Without rules it is 31, as the default
        // rules have.
        int ggid = allRule.isEmpty() ? 31 : allRule.get(0).getYesOrNo();
        //个位：1 选“是”，2 选“否”；十位：1 图片凭证，2 音频凭证，3 两者都要
        int gfs = ggid % 10;
        if(gfs == 1) {
            asr2CbTrue.setChecked(true);
            asr2CbFalse.setChecked(false);
        }else if(gfs == 2){
            asr2CbTrue.setChecked(false);
            asr2CbFalse.setChecked(true);
        }else{
            asr2CbTrue.setChecked(false);
            asr2CbFalse.setChecked(false);
        }

        gfs = ggid / 10;
        if(gfs == 1) {
            asr2CbImg.setChecked(true);
            asr2CbMp3.setChecked(false);
        }else if(gfs == 2){
            asr2CbImg.setChecked(false);
            asr2CbMp3.setChecked(true);
        }else  if(gfs == 3){
            asr2CbImg.setChecked(true);
            asr2CbMp3.setChecked(true);
        }else{
            asr2CbImg.setChecked(false);
            asr2CbMp3.setChecked(false);
        }

        // Built once here but shown only by logicalprocessing and the retry button. Its text stays
        // the same for every use.
        loadding1 = new Dialog(StudyRuleActivity.this, R.style.DialogTheme0);
        View view = View.inflate(StudyRuleActivity.this, R.layout.dialog_loadding, null);
        //设置Dialog样式
        loadding1.setContentView(view);
        Window window = loadding1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        ProgressBar pb = loadding1.findViewById(R.id.loadding_pb);
        pb.setIndeterminateDrawable(getDrawable(R.drawable.loadding_bar));
        TextView loadTv = loadding1.findViewById(R.id.load_text);
        loadTv.setText("数据载入中，请稍后...");
        loadding1.setCancelable(false);


        // The adapter reads allRule directly, so edits made in place on a Rule need only
        // notifyDataSetChanged to show.
        asrStudy = new asrStudyAdapter();
        asr2LvList.setAdapter(asrStudy);
        asr2LlReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-members and a missing child have nothing to save, so back leaves at once
                // without returning a result.
                if (sqlChildId == 0 || isMembers == 0 || isMembers == 2) {
                    finish();
                }else{
                    // The checkboxes are rebuilt into the same code format as the stored value.
                    // For example, "no" plus image gives 2 + 10 = 12; compared with a stored 31,
                    // that triggers the unsaved-changes prompt. Save writes the new code into the
                    // first rule, so after a save back leaves without asking.
                    int bc = allRule.isEmpty() ? 31 : allRule.get(0).getYesOrNo();
                    int bb = 0;
                    if(asr2CbTrue.isChecked()) {
                        bb = bb + 1;
                    }
                    if(asr2CbFalse.isChecked()) {
                        bb = bb + 2;
                    }
                    if(asr2CbImg.isChecked()) {
                        bb = bb + 10;
                    }
                    if(asr2CbMp3.isChecked()) {
                        bb = bb + 20;
                    }
                    if(bb != bc) {
                        final Dialog dialogSS = new Dialog(StudyRuleActivity.this, R.style.DialogThemeOld);
                        View viewSS = View.inflate(StudyRuleActivity.this, R.layout.dialog_yes_no3, null);
                        dialogSS.setContentView(viewSS);
                        Window windowSS = dialogSS.getWindow();
                        windowSS.setGravity(Gravity.CENTER);
                        windowSS.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.WRAP_CONTENT);
                        dialogSS.setCancelable(false);
                        TextView textDia = dialogSS.findViewById(R.id.tv_ald_one3);
                        Button btn_no1 = dialogSS.findViewById(R.id.btn_ald_no3);
                        Button btn_yes1 = dialogSS.findViewById(R.id.btn_ald_yes3);
                        textDia.setText("学习与专注任务规则数据未保存，确认退出？");
                        btn_no1.setText("取消");
                        btn_yes1.setText("确定");
                        btn_no1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogSS.dismiss();
                            }
                        });
                        btn_yes1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogSS.dismiss();
                                finish();
                            }
                        });
                        dialogSS.show();
                    }else{
                        finish();
                    }
                }
            }
        });

        asr2BtnToDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gate shared by save, add and rule edit. Without a child: for isNewUser 0,
                // isMembers -1 shows dialog 1, 1 shows 5, and any other value shows 3. For other
                // isNewUser values, -1 and 1 show 2, 2 shows 3, 0 shows 1, and any other value
                // shows nothing but still returns.
                if(sqlChildId == 0) {
                    if (isNewUser==0) {
                        if (isMembers == -1) {
                            useidNewuseAndisIsMemberDialog(1);//未绑定      //孩子设备
                        } else if (isMembers == 1) {
                            useidNewuseAndisIsMemberDialog(5);//解绑了
                        } else {
                            useidNewuseAndisIsMemberDialog(3);//未开通
                        }
                    } else {
                        if (isMembers == -1 || isMembers == 1) {
                            useidNewuseAndisIsMemberDialog(2);//未绑定
                        }
                        if (isMembers == 2) {
                            useidNewuseAndisIsMemberDialog(3);//过期会员
                        }
                        if (isMembers == 0) {
                            useidNewuseAndisIsMemberDialog(1);//新用户首开  //孩子设备
                        }
                    }
                    return;
                }else if(sqlChildId > 0 ){
                    if (isNewUser==1 && isMembers == 0) {
                        useidNewuseAndisIsMemberDialog(4);//新用户  未开通
                        return;
                    }else if (isNewUser==1 && isMembers == 2) {
                        useidNewuseAndisIsMemberDialog(3);//新用户  未开通
                        return;
                    }
                }
                // Reached only with a child present but isMembers 0 or 2 and isNewUser not 1.
                // Nothing is written; the screen still reports success and can open the follow-up
                // time screen.
                if (sqlChildId == 0 || isMembers == 0 || isMembers == 2) {
                    if(beCome > 0){
                        Intent inte;
                        if(beCome == 1) {
                            inte = new Intent(StudyRuleActivity.this,TimeManagerActivity.class);
                        }else{
                            inte = new Intent(StudyRuleActivity.this,TimeStudyActivity.class);
                        }
                        inte.putExtra("childId", sqlChildId);
                        inte.putExtra("childName",childName);
                        inte.putExtra("useXML","setRule");
                        // Both branches show the success dialog, which calls fanhui about a second
                        // later. The follow-up screen started here is therefore left as this
                        // activity finishes; its result comes back through request code 9966.
                        startActivityForResult(inte,9966);
                        show3sDialog("保存成功");
                    }else{
                        show3sDialog("保存成功");
                    }
                }else{
                    // Same encoding as the return check: ones digit 1 or 2 for the yes/no pair,
                    // tens digit 1, 2 or 3 for image, audio or both.
                    int bb = 0;
                    if(asr2CbTrue.isChecked()) {
                        bb = bb + 1;
                    }
                    if(asr2CbFalse.isChecked()) {
                        bb = bb + 2;
                    }
                    if(asr2CbImg.isChecked()) {
                        bb = bb + 10;
                    }
                    if(asr2CbMp3.isChecked()) {
                        bb = bb + 20;
                    }
                    if((allRule.isEmpty() ? 31 : allRule.get(0).getYesOrNo()) != bb) {
                        // The first rule is updated in memory before the server call, so the
                        // return button's comparison sees the saved value even while the request
                        // is still running.
                        if(!allRule.isEmpty()) allRule.get(0).setYesOrNo(bb);
                        if(useXML.equals("studyRule")){
                            updStudyCbRule(sqlChildId,bb);
                        }else if(useXML.equals("focusRule")){
                            updFocusCbRule(sqlChildId,bb);
                        }
                    }
                    if(beCome > 0){//设置相关时间规则
                        Intent inte;
                        // A per-child marker in the "data" preferences makes the table-update flag
                        // get raised only the first time each mode's follow-up screen is entered
                        // after saving. Flag 3 is used for focus and flag 1 for study.
                        SharedPreferences sp23 = getSharedPreferences("data", 0);
                        SharedPreferences.Editor editor23 = sp23.edit();
                        if(beCome == 1) {
                            inte = new Intent(StudyRuleActivity.this,TimeManagerActivity.class);
                            String hh = sqlChildId + "setFocusRule";
                            String timeSetSd = sp23.getString(hh,null);
                            if(timeSetSd == null || !timeSetSd.equals("timeManager")) {
                                upDateTableById(sqlChildId,"timeControlRule",3);
                                editor23.putString(hh, "timeManager");
                                editor23.commit();
                            }
                        }else{
                            inte = new Intent(StudyRuleActivity.this,TimeStudyActivity.class);
                            String hh = sqlChildId + "setStudyRule";
                            String timeSetSd = sp23.getString(hh,null);
                            if(timeSetSd == null || !timeSetSd.equals("timeManager")) {
                                upDateTableById(sqlChildId,"timeControlRule",1);
                                editor23.putString(hh, "timeManager");
                                editor23.commit();
                            }

                        }
                        inte.putExtra("childId", sqlChildId);
                        inte.putExtra("childName",childName);
                        inte.putExtra("useXML","setRule");
                        startActivityForResult(inte,9966);
                        show3sDialog("保存成功");
                    }else{
                        show3sDialog("保存成功");
                    }



                }
            }
        });
        //学习模式更多信息
        asr2LlSmallWhy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DesbuttonOnclick.isFastDoubleClick()) {
                }else {
                    showSmallWhy();
                }
            }
        });

        asr2LlSmallWhy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DesbuttonOnclick.isFastDoubleClick()) {
                }else {
                    showSmallWhy2();
                }
            }
        });

        // The yes/no boxes act as a radio pair. Clicking either one checks it and clears the
        // other, and clicking an already checked box leaves it checked.
        asr2CbTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                asr2CbTrue.setChecked(true);
                asr2CbFalse.setChecked(false);
            }
        });

        asr2CbFalse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                asr2CbFalse.setChecked(true);
                asr2CbTrue.setChecked(false);
            }
        });

        // The image and audio boxes are independent, but one must stay checked. Unchecking image
        // while audio is off re-checks image and shows the notice; the audio handler below mirrors
        // this.
        asr2CbImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(asr2CbImg.isChecked()) {
                    asr2CbImg.setChecked(true);
                }else{
                    if(asr2CbMp3.isChecked()) {
                        asr2CbImg.setChecked(false);
                    }else{
                        asr2CbImg.setChecked(true);
                        MyToast.show3sDialog3("至少选择一个上传凭证类型",StudyRuleActivity.this,2);
                    }
                }
            }
        });

        asr2CbMp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(asr2CbMp3.isChecked()) {
                    asr2CbMp3.setChecked(true);
                }else{
                    if(asr2CbImg.isChecked()) {
                        asr2CbMp3.setChecked(false);
                    }else{
                        asr2CbMp3.setChecked(true);
                        MyToast.show3sDialog3("至少选择一个上传凭证类型",StudyRuleActivity.this,2);
                    }
                }
            }
        });

        // Network check first, then the same membership gate as save, before the study-app dialog
        // can be opened.
        asrLlAddLimitUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NetWorkUtils.isNetworkConnected(StudyRuleActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",StudyRuleActivity.this,3);
                    return;
                }

                if (sqlChildId == 0) {
                    if (isNewUser==0) {
                        if (isMembers == -1) {
                            useidNewuseAndisIsMemberDialog(1);//未绑定        //孩子设备
                        } else if (isMembers == 1) {
                            useidNewuseAndisIsMemberDialog(5);//解绑了
                        } else {
                            useidNewuseAndisIsMemberDialog(3);//未开通
                        }
                    } else {
                        if (isMembers == -1 || isMembers == 1) {
                            useidNewuseAndisIsMemberDialog(2);//未绑定
                        }
                        if (isMembers == 2) {
                            useidNewuseAndisIsMemberDialog(3);//过期会员
                        }
                        if (isMembers == 0) {
                            useidNewuseAndisIsMemberDialog(1);//新用户首开  //孩子设备
                        }
                    }
                    return;
                }else if(sqlChildId > 0 ){
                    if (isNewUser==1 && isMembers == 0) {
                        useidNewuseAndisIsMemberDialog(4);//新用户  未开通
                        return;
                    }else if (isNewUser==1 && isMembers == 2) {
                        useidNewuseAndisIsMemberDialog(3);//新用户  未开通
                        return;
                    }
                }
                showStudyApp();
            }
        });
        asrTvWhyStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DesbuttonOnclick.isFastDoubleClick()) {
                }else {
                    showStudyWhy();
                }
            }
        });
        } //网络检测
    }

    /**
     * Worked timing: the runnable runs at once and counts tick 1, then reposts for one second. On
     * tick 2 it dismisses the dialog and calls fanhui, so the dialog lasts about one second before
     * the activity finishes.
     */
    private void show3sDialog(String jj) {
        final Dialog dialog3s = new Dialog(StudyRuleActivity.this, R.style.DialogTheme0);
        //设置Dialog布局
        View viewF = View.inflate(StudyRuleActivity.this, R.layout.dialog_ok_add2, null);
        dialog3s.setContentView(viewF);
        Window window3s = dialog3s.getWindow();
        window3s.setGravity(Gravity.CENTER);
        window3s.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog3s.setCancelable(true);

        TextView tv = dialog3s.findViewById(R.id.tv_ald_message2);
        tv.setText(jj);

        final int[] ticks = {0};
        final Handler timeLimitHandler3 = new Handler();
        timeLimitHandler3.postDelayed(new Runnable() {
            @Override
            public void run() {
                ticks[0]++;
                if (ticks[0] <= 1) {
                    timeLimitHandler3.postDelayed(this,1000);
                }else{
                    dialog3s.dismiss();
                    fanhui();
                }
            }
        },0);
        dialog3s.show();
    }

    /**
     * Full-screen dialog listing the study apps. Tapping the search box opens a second dialog that
     * searches the free apps, and picking one moves it into study mode. Tapping a listed study app
     * asks to move it back to free. Every path that closes the search dialog refreshes this list
     * and the main count label.
     */
    void showStudyApp() {
        final Dialog dialog3 = new Dialog(StudyRuleActivity.this, R.style.diaoziweilan_dialog);
        //设置Dialog布局
        View view3 = View.inflate(StudyRuleActivity.this, R.layout.dialog_free_select2, null);
        dialog3.setContentView(view3);
        Window window3 = dialog3.getWindow();
        window3.setGravity(Gravity.CENTER);
        window3.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        dialog3.setCancelable(false);

        LinearLayout dfs2LlFh = dialog3.findViewById(R.id.dfs2_ll_creturn);
        EditText dfs2EtSelApp = dialog3.findViewById(R.id.dfs2_et_select);
        TextView dfs2TvSelNumber = dialog3.findViewById(R.id.dfs2_tv_selNumber);
        ListView dfs2LvAppList = dialog3.findViewById(R.id.dfs2_lv_selApp);
        LinearLayout dfs2LlNone = dialog3.findViewById(R.id.dfs2_ll_none);

        dfs2LlNone.setVisibility(View.GONE);
        dfs2LvAppList.setVisibility(View.GONE);

        if(allTypeAppStudy != null && allTypeAppStudy.size() > 0) {
            dfs2LvAppList.setVisibility(View.VISIBLE);
            dfs2TvSelNumber.setText("(" + allTypeAppStudy.size() +")");
            asr2TvSelNum.setText("(" + allTypeAppStudy.size() +")");
            SelAppListAdapter ial2 = new SelAppListAdapter(allTypeAppStudy);
            dfs2LvAppList.setAdapter(ial2);
            ial2.notifyDataSetChanged();
        }else{
            dfs2LlNone.setVisibility(View.VISIBLE);
            dfs2TvSelNumber.setText("(0)");
            asr2TvSelNum.setText("(0)");
        }



        dfs2LlFh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog3.dismiss();
            }
        });
        //搜索
        allByName.clear();
        // The search box only opens the second dialog, whose own text field does the actual
        // searching.
        dfs2EtSelApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog4 = new Dialog(StudyRuleActivity.this, R.style.diaoziweilan_dialog);
                //设置Dialog布局
                View viewF = View.inflate(StudyRuleActivity.this, R.layout.dialog_free_select2_2, null);
                dialog4.setContentView(viewF);
                Window window4 = dialog4.getWindow();
                window4.setGravity(Gravity.CENTER);
                window4.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
                dialog4.setCancelable(false);

                TextView tvTitle = dialog4.findViewById(R.id.dfs22_tv_title);
                LinearLayout fllad_fanhuio = dialog4.findViewById(R.id.dfs22_ll_creturn);
                EditText et_where3 = dialog4.findViewById(R.id.dfs22_et_select);
                TextView tv_null = dialog4.findViewById(R.id.dfs22_tv_null);
                ProgressBar pb_loadding = dialog4.findViewById(R.id.dfs22_pb_lodding);
                ListView lv_app = dialog4.findViewById(R.id.dfs22_lv_selApp);

                tvTitle.setText("添加学习时间模式“可用”应用");
                pb_loadding.setIndeterminateDrawable(getDrawable(R.drawable.loadding_bar2));

                fllad_fanhuio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog4.dismiss();

                        if(allTypeAppStudy != null && allTypeAppStudy.size() > 0) {
                            dfs2LlNone.setVisibility(View.GONE);
                            dfs2LvAppList.setVisibility(View.VISIBLE);
                            dfs2TvSelNumber.setText("(" + allTypeAppStudy.size() +")");
                            asr2TvSelNum.setText("(" + allTypeAppStudy.size() +")");
                            SelAppListAdapter ial2 = new SelAppListAdapter(allTypeAppStudy);
                            dfs2LvAppList.setAdapter(ial2);
                            ial2.notifyDataSetChanged();
                        }else{
                            dfs2LlNone.setVisibility(View.VISIBLE);
                            dfs2LvAppList.setVisibility(View.GONE);
                            dfs2TvSelNumber.setText("(0)");
                            asr2TvSelNum.setText("(0)");
                        }
                    }
                });

                // The space/length filter is added before the watcher, so rejected input never
                // reaches the search.
                setEditTextInputSpace(et_where3);
                et_where3.requestFocus();//具备获得焦点能力
                et_where3.setFocusable(true);
                et_where3.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Empty input and a lone space show the prompt instead of searching. Any
                        // other text searches at once on each change.
                        if(!editable.toString().equals("") && editable != null && !editable.toString().equals(" ")){
                            tv_null.setText("");
                            lv_app.setVisibility(View.GONE);
                            tv_null.setVisibility(View.GONE);
                            pb_loadding.setVisibility(View.VISIBLE);
                            allByName.clear();
                            // Case-insensitive substring match on app names in the free list only.
                            // For example, "ab" matches "Tab Notes" and "LAB". Apps already in
                            // study mode never appear.
                            for(SuperVision jhzhz:allTypeAppFree) {
                                if(jhzhz.getAppName().toLowerCase().contains(editable.toString().toLowerCase())){
                                    allByName.add(jhzhz);
                                }
                            }
                            if(allByName != null && allByName.size() != 0){
                                lv_app.setVisibility(View.VISIBLE);
                                tv_null.setVisibility(View.GONE);
                                pb_loadding.setVisibility(View.GONE);
                                SelAppListAdapter ial = new SelAppListAdapter(allByName);
                                lv_app.setAdapter(ial);
                                ial.notifyDataSetChanged();
                            }else{
                                lv_app.setVisibility(View.GONE);
                                tv_null.setVisibility(View.VISIBLE);
                                pb_loadding.setVisibility(View.GONE);
                                tv_null.setText("没有找到任何关于“"+editable.toString() + "”的应用");
                                allByName.clear();
                            }
                        }else{
                            tv_null.setText("请输入你要搜索的应用名称");
                            lv_app.setVisibility(View.GONE);
                            tv_null.setVisibility(View.VISIBLE);
                            pb_loadding.setVisibility(View.GONE);
                        }
                    }
                });
                lv_app.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        //防止重复点击
                        if(DesbuttonOnclick.isFastDoubleClick()) {

                        }else{
                            if(!NetWorkUtils.isNetworkConnected(StudyRuleActivity.this)) {
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",StudyRuleActivity.this,3);
                                return;
                            }
                            // Moving an app rewrites both index caches from their current
                            // contents. An index reading "null" is taken as empty.
                            FileCacheUtil fcu = new FileCacheUtil();
                            String appNameFree = fcu.getCache(StudyRuleActivity.this,sqlChildId + "appNameFree.txt");//获取孩子自由应用信息
                            String appNameStudy = fcu.getCache(StudyRuleActivity.this,sqlChildId + "appNameStudy.txt");//获取孩子学习应用信息
                            List<String> free = new ArrayList<>();
                            List<String> study = new ArrayList<>();

                            if(appNameFree.equals("null")) {
                                free.clear();
                            }else{
                                String[] ss = appNameFree.split("=-=");
                                for (int j = 0; j < ss.length; j++ ) {
                                    free.add(ss[j]);
                                }
                            }
                            if(appNameStudy.equals("null")) {
                                study.clear();
                            }else{
                                String[] ss = appNameStudy.split("=-=");
                                for (int j = 0; j < ss.length; j++ ) {
                                    study.add(ss[j]);
                                }
                            }

                            // Per-child free and study counters in the per-parent preferences move
                            // by one in opposite directions and are saved after the cache rewrite.
                            SharedPreferences spsecond2 = getSharedPreferences(sqlParentId + "data", 0);//第一，获取SharedPreferences
                            int f = spsecond2.getInt(sqlChildId + "free",0);
                            int s = spsecond2.getInt(sqlChildId + "study",0);
                            // Example: with free index "3.txt=-=7.txt" and id 7 picked, the free
                            // index becomes "3.txt" and "7.txt" is appended to the study index. A
                            // list that ends up empty is stored as "null" so the loaders treat it
                            // as empty.
                            free.remove(allByName.get(i).getId() + ".txt");
                            study.add(allByName.get(i).getId() + ".txt");
                            f = f - 1;
                            s = s + 1;
                            String superFree = "null";
                            if(free != null && free.size() > 0){
                                superFree = free.get(0);
                                for(int n = 1;n < free.size();n++){
                                    superFree = superFree + "=-=" + free.get(n);
                                }
                                fcu.setCache(superFree,StudyRuleActivity.this,sqlChildId + "appNameFree.txt",0);
                            }else{
                                fcu.setCache(superFree,StudyRuleActivity.this,sqlChildId + "appNameFree.txt",0);
                            }

                            String superStudy = "null";
                            if(study != null && study.size() > 0){
                                superStudy = study.get(0);
                                for(int n = 1;n < study.size();n++){
                                    superStudy = superStudy + "=-=" + study.get(n);
                                }
                                fcu.setCache(superStudy,StudyRuleActivity.this,sqlChildId + "appNameStudy.txt",0);
                            }else{
                                fcu.setCache(superStudy,StudyRuleActivity.this,sqlChildId + "appNameStudy.txt",0);
                            }

                            // The server change runs in the background while the local copy is
                            // reset at once: state becomes study, the limit mode becomes seven
                            // zeros and all seven day values become null. The app's cache file is
                            // then rewritten from the object's toString, and onCreate reads that
                            // same file for this id.
                            updAllInfo(sqlChildId,allByName.get(i).getAppPack(),"学习");//修改孩子自由应用为学习模式

                            allByName.get(i).setAppState("学习");//修改内存
                            allByName.get(i).setLimitMode("0,0,0,0,0,0,0");//修改内存
                            allByName.get(i).setDayOne(null);//修改内存
                            allByName.get(i).setDayTwo(null);//修改内存
                            allByName.get(i).setDayThree(null);//修改内存
                            allByName.get(i).setDayFour(null);//修改内存
                            allByName.get(i).setDayFive(null);//修改内存
                            allByName.get(i).setDaySix(null);//修改内存
                            allByName.get(i).setDaySeven(null);//修改内存
                            int idid = allByName.get(i).getId();
                            fcu.setCache(allByName.get(i).toString(),StudyRuleActivity.this,idid + ".txt",0);

                            // allByName holds the same objects as allTypeAppFree, so
                            // remove(Object) finds the picked app in the free list.
                            allTypeAppStudy.add(allByName.get(i));
                            allTypeAppFree.remove(allByName.get(i));

                            // Raises the update flag so the child side sees that the app list
                            // changed.
                            upDateTableById(sqlChildId,"supervision_1",1);
                            SharedPreferences sp = getSharedPreferences(sqlParentId + "data", 0);//第一，获取SharedPreferences
                            SharedPreferences.Editor editor = sp.edit();//第二，editor = sp.edit();
                            editor.putInt(sqlChildId + "free", f);
                            editor.putInt(sqlChildId + "study", s);
                            editor.commit();
                            dialog4.dismiss();
                            if(allTypeAppStudy != null && allTypeAppStudy.size() > 0) {
                                dfs2LvAppList.setVisibility(View.VISIBLE);
                                dfs2LlNone.setVisibility(View.GONE);
                                dfs2TvSelNumber.setText("(" + allTypeAppStudy.size() +")");
                                asr2TvSelNum.setText("(" + allTypeAppStudy.size() +")");
                                SelAppListAdapter ial3 = new SelAppListAdapter(allTypeAppStudy);
                                dfs2LvAppList.setAdapter(ial3);
                                ial3.notifyDataSetChanged();
                            }else{
                                dfs2LlNone.setVisibility(View.VISIBLE);
                                dfs2LvAppList.setVisibility(View.GONE);
                                dfs2TvSelNumber.setText("(0)");
                                asr2TvSelNum.setText("(0)");
                            }

                            dialog4.dismiss();

                        }
                    }
                });
                //检查焦点状态
                onFocusChange(et_where3.isFocused(),et_where3);


                // Back closes the search dialog and refreshes the outer list. Returning false
                // leaves the key unconsumed for default handling.
                dialog4.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                        if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                            dialog4.dismiss();
                            if(allTypeAppStudy != null && allTypeAppStudy.size() > 0) {
                                dfs2LlNone.setVisibility(View.GONE);
                                dfs2LvAppList.setVisibility(View.VISIBLE);
                                dfs2TvSelNumber.setText("(" + allTypeAppStudy.size() +")");
                                asr2TvSelNum.setText("(" + allTypeAppStudy.size() +")");
                                SelAppListAdapter ial2 = new SelAppListAdapter(allTypeAppStudy);
                                dfs2LvAppList.setAdapter(ial2);
                                ial2.notifyDataSetChanged();
                            }else{
                                dfs2LlNone.setVisibility(View.VISIBLE);
                                dfs2LvAppList.setVisibility(View.GONE);
                                dfs2TvSelNumber.setText("(0)");
                                asr2TvSelNum.setText("(0)");
                            }
                        }
                        return false;
                    }
                });

                dialog4.show();
            }
        });
        // Position i indexes allTypeAppStudy, which this list's adapter was built from, so the
        // confirm handler uses the same index.
        dfs2LvAppList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                final Dialog dialogFree = new Dialog(StudyRuleActivity.this, R.style.DialogThemeOld);
                //设置Dialog布局
                View viewFree = View.inflate(StudyRuleActivity.this, R.layout.dialog_yes_no3, null);
                //设置Dialog样式
                dialogFree.setContentView(viewFree);
                Window windowFree = dialogFree.getWindow();
                windowFree.setGravity(Gravity.CENTER);
                windowFree.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                //设置Dialog组件
                Button yes = dialogFree.findViewById(R.id.btn_ald_yes3);
                Button no = dialogFree.findViewById(R.id.btn_ald_no3);
                TextView yesNo = dialogFree.findViewById(R.id.tv_ald_one3);
                yesNo.setText("确定取消学习时间模式可用应用吗？");
                yes.setText("确定");
                no.setText("放弃");

                dialogFree.setCancelable(false);
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogFree.dismiss();
                    }
                });
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FileCacheUtil fcu = new FileCacheUtil();
                        String appNameFree = fcu.getCache(StudyRuleActivity.this,sqlChildId + "appNameFree.txt");//获取孩子自由应用信息
                        String appNameStudy = fcu.getCache(StudyRuleActivity.this,sqlChildId + "appNameStudy.txt");//获取孩子学习应用信息
                        List<String> free = new ArrayList<>();
                        List<String> study = new ArrayList<>();

                        if(appNameFree.equals("null")) {
                            free.clear();
                        }else{
                            String[] ss = appNameFree.split("=-=");
                            for (int j = 0; j < ss.length; j++ ) {
                                free.add(ss[j]);
                            }
                        }
                        if(appNameStudy.equals("null")) {
                            study.clear();
                        }else{
                            String[] ss = appNameStudy.split("=-=");
                            for (int j = 0; j < ss.length; j++ ) {
                                study.add(ss[j]);
                            }
                        }

                        SharedPreferences spsecond2 = getSharedPreferences(sqlParentId + "data", 0);//第一，获取SharedPreferences
                        int f = spsecond2.getInt(sqlChildId + "free",0);
                        int s = spsecond2.getInt(sqlChildId + "study",0);
                        // The reverse move: id i leaves the study index and is appended to the
                        // free index. Here superFree holds the joined study index and superStudy
                        // the joined free index, each written to the file its contents came from.
                        study.remove(allTypeAppStudy.get(i).getId() + ".txt");
                        free.add(allTypeAppStudy.get(i).getId() + ".txt");
                        s = s - 1;
                        f = f + 1;
                        String superFree = "null";
                        if(study != null && study.size() > 0){
                            superFree = study.get(0);
                            for(int j = 1;j < study.size();j++){
                                superFree = superFree + "=-=" + study.get(j);
                            }
                            fcu.setCache(superFree,StudyRuleActivity.this,sqlChildId + "appNameStudy.txt",0);
                        }else{
                            fcu.setCache(superFree,StudyRuleActivity.this,sqlChildId + "appNameStudy.txt",0);
                        }

                        String superStudy = "null";
                        if(free != null && free.size() > 0){
                            superStudy = free.get(0);
                            for(int n = 1;n < free.size();n++){
                                superStudy = superStudy + "=-=" + free.get(n);
                            }
                            fcu.setCache(superStudy,StudyRuleActivity.this,sqlChildId + "appNameFree.txt",0);
                        }else{
                            fcu.setCache(superStudy,StudyRuleActivity.this,sqlChildId + "appNameFree.txt",0);
                        }

                        SharedPreferences sp = getSharedPreferences(sqlParentId + "data", 0);//第一，获取SharedPreferences
                        SharedPreferences.Editor editor = sp.edit();//第二，editor = sp.edit();
                        editor.putInt(sqlChildId + "free", f);
                        editor.putInt(sqlChildId + "study", s);
                        editor.commit();

                        // Same reset as the forward move: the app becomes free with zero limits
                        // and no day values, and its cache file is rewritten before the server
                        // update starts.
                        allTypeAppStudy.get(i).setAppState("自由");//修改内存
                        allTypeAppStudy.get(i).setLimitMode("0,0,0,0,0,0,0");//修改内存
                        allTypeAppStudy.get(i).setDayOne(null);//修改内存
                        allTypeAppStudy.get(i).setDayTwo(null);//修改内存
                        allTypeAppStudy.get(i).setDayThree(null);//修改内存
                        allTypeAppStudy.get(i).setDayFour(null);//修改内存
                        allTypeAppStudy.get(i).setDayFive(null);//修改内存
                        allTypeAppStudy.get(i).setDaySix(null);//修改内存
                        allTypeAppStudy.get(i).setDaySeven(null);//修改内存
                        int idid = allTypeAppStudy.get(i).getId();
                        fcu.setCache(allTypeAppStudy.get(i).toString(),StudyRuleActivity.this,idid + ".txt",0);
                        updAllInfo(sqlChildId,allTypeAppStudy.get(i).getAppPack(),"自由");

                        // The app is added to the free list before being removed from the study
                        // list, because get(i) must still find it; removing first would shift
                        // positions.
                        allTypeAppFree.add(allTypeAppStudy.get(i));
                        allTypeAppStudy.remove(allTypeAppStudy.get(i));

                        upDateTableById(sqlChildId,"supervision_1",1);

                        // The adapter is rebuilt from the changed list, so positions in later
                        // clicks match the refreshed rows.
                        if(allTypeAppStudy != null && allTypeAppStudy.size() > 0) {
                            dfs2LlNone.setVisibility(View.GONE);
                            dfs2LvAppList.setVisibility(View.VISIBLE);
                            dfs2TvSelNumber.setText("(" + allTypeAppStudy.size() +")");
                            asr2TvSelNum.setText("(" + allTypeAppStudy.size() +")");
                            SelAppListAdapter ial3 = new SelAppListAdapter(allTypeAppStudy);
                            dfs2LvAppList.setAdapter(ial3);
                            ial3.notifyDataSetChanged();
                        }else{
                            dfs2LvAppList.setVisibility(View.GONE);
                            dfs2LlNone.setVisibility(View.VISIBLE);
                            dfs2TvSelNumber.setText("(0)");
                            asr2TvSelNum.setText("(0)");
                        }
                        dialogFree.dismiss();
                    }
                });

                dialogFree.show();
            }
        });
        dialog3.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog3.dismiss();
                }
                return false;
            }
        });
        dialog3.show();
    }


    /**
     * 捕获键盘动作
     */
    private void onFocusChange(final boolean hasfocus, final EditText editText) {

        final boolean isFocus = hasfocus;
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (isFocus) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        }, 100);
    }

    /**
     * Code 1 to 5 picks the message. Codes 3 and 4 also relabel the confirm button. Confirm opens
     * the member center for codes 3 and 4 and the binding dialog for codes 1, 2 and 5. Other codes
     * keep the layout's default text.
     */
    private void useidNewuseAndisIsMemberDialog(int idid) {
        //弹窗
        final Dialog dialog = new Dialog(StudyRuleActivity.this, R.style.diaoziweilan_dialog);
        //设置Dialog布局
        View view = View.inflate(StudyRuleActivity.this, R.layout.parent_homepage_dialog2_4, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        //设置Dialog组件
        MyAutoSplitTextView tv = dialog.findViewById(R.id.tv_ald_one24);
        Button quxiao = dialog.findViewById(R.id.btn_ald_no24);
        Button enter = dialog.findViewById(R.id.btn_ald_yes24);

        if(idid == 1) {//未绑定
            tv.setText("当前为3天免费会员特权体验期，您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        }else if(idid == 2) {//已解绑
            tv.setText("尊敬的会员用户！您与孩子设备已解绑，完成绑定后才可享会员特权服务。");
        }else if(idid == 3) {//已到期
            tv.setText("您的会员已到期失效，为不影响管控孩子设备的连续性，请及时续费");
            enter.setText("去开通");
        }else if(idid == 4) {//未开通会员
            tv.setText("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。");
            enter.setText("去开通");
        }else if(idid == 5) {//会员未绑定
            tv.setText("尊敬的会员用户！您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        }

        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止重复点击
                if(DesbuttonOnclick.isFastDoubleClick()) {
                }else{
                    if(!NetWorkUtils.isNetworkConnected(StudyRuleActivity.this)) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",StudyRuleActivity.this,3);
                        return;
                    }
                    dialog.dismiss();
                    // idid > 2 and not 5 leaves exactly 3 and 4 among the codes this class passes.
                    // The member center is started with request code 9966, so its result is
                    // relayed through fanhui.
                    if(idid > 2 && idid != 5) {//已过期或未开通
                        Intent intent = new Intent(StudyRuleActivity.this, MemberCenterActivity.class);
                        startActivityForResult(intent,9966);
                    }else{
                        bangDingTanChuang();
                    }
                }
            }
        });

        dialog.show();
    }
    /**
     * Shows a QR bitmap of 460 by 460 pixels, drawn with the app logo, plus a button that starts
     * the camera scan. The scan's result is then handled in onActivityResult.
     */
    public void bangDingTanChuang(){
        final Dialog dialog = new Dialog(StudyRuleActivity.this, R.style.diaoziweilan_dialog);
        //设置Dialog布局
        View viewBwl = View.inflate(this, R.layout.bangding_liucheng, null);
        dialog.setContentView(viewBwl);
        Window window =dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        TextView liyoubangding=dialog.findViewById(R.id.tv_zhidaole);
        ImageView imageView4 = dialog.findViewById(R.id.bl_iv_fanhui2);
        LinearLayout imageView5 = dialog.findViewById(R.id.bl_ll_fanhui);

        ImageView imageView=viewBwl.findViewById(R.id.erweima);
        //设置Dialog组件内容

        Bitmap mBitmap = ((BitmapDrawable) getDrawable(R.mipmap.ewm_logo)).getBitmap();
        Bitmap qrBitmap=EncodingUtils.createQRCode("http://www.app.example/admin/children", 460, 460,mBitmap);
        imageView.setImageBitmap(qrBitmap);
        //返回按钮
        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        liyoubangding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before scanning only when a child id is already known from an
                // earlier lookup; otherwise it stays behind the scanner.
                if(childId!=0){
                    dialog.dismiss();
                }
                openQr();//开启扫描二维码
            }
        });
        dialog.show();
    }
    /**
     * Polls once a second for background lookup results, since the DBThread calls return nothing
     * directly. The loading dialog covers the wait. loadSec is shared by both waits, so the child
     * lookup and the role lookup together get at most 10 retries after the first one-second delay.
     */
    private void logicalprocessing(String nummber) {
        isLoad3 = 0;isLoad4 = 0;loadSec = 0;
        loadding1.show();
        // Local one-element array captured by loadRun2. The parent-role query is started only
        // once, and a retry from showDialogTips2 continues polling instead of querying again.
        final int[] onlyBangding = {0};
        childTableList.clear();
        // The list is cleared before the lookup thread starts, so a stale entry from an earlier
        // scan cannot count as found.
        chaxunBindingId(nummber);
        loadHandler2 = new Handler();
        loadRun2 = new Runnable() {
            @Override
            public void run() {
                if (isLoad3 == 1) {
                    if (childTableList != null && childTableList.size() > 0) {
                        childId = childTableList.get(0).getId();
                        int xsid = childTableList.get(0).getRelevancePatriarchId();
                        // A relevance parent id of 0 means the child is unbound, so the plain bind
                        // confirmation is shown with the child's id.
                        if (xsid == 0) {
                            loadding1.dismiss();
                            showDailog(childId, childTableList.get(0).getMobileIdentification());
                        }else if(sqlParentId == xsid) {
                            loadding1.dismiss();
                            final Dialog dialog = new Dialog(StudyRuleActivity.this, R.style.diaoziweilan_dialog);
                            View viewsk = View.inflate(StudyRuleActivity.this, R.layout.denglu_tk, null);
                            //设置Dialog样式
                            dialog.setContentView(viewsk);
                            Window window = dialog.getWindow();
                            //设置显示位置
                            window.setGravity(Gravity.CENTER);
                            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                    WindowManager.LayoutParams.WRAP_CONTENT);

                            TextView tvt = dialog.findViewById(R.id.biaoti);
                            tvt.setVisibility(View.GONE);

                            MyAutoSplitTextView t2v = dialog.findViewById(R.id.dt_view2);
                            t2v.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            t2v.setText("本孩子设备已绑定，无需重复操作!");


                            //设置Dialog组件内容
                            Button button = dialog.findViewById(R.id.quxiao);
                            Button queding = dialog.findViewById(R.id.queren);
                            //设置Dialog组件监听事件
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                            queding.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                            dialog.show();
                        } else if (onlyBangding[0] == 0) {
                            onlyBangding[0] = 1;
                            chaxunParentRole(xsid);
                            if (loadSec < 10) {
                                loadSec++;
                                loadHandler2.postDelayed(this, 1000);
                            } else {
                                loadding1.dismiss();
                                showDialogTips2();
                            }
                        } else {
                            if (isLoad4 == 1) {
                                String pr;
                                // Role numbers 1 to 6 map to family-role words. Any other number,
                                // including 0 when the query returned nothing usable, keeps the
                                // default set first.
                                pr = "妈妈";
                                if (parentRole == 1) {
                                    pr = "爸爸";
                                }
                                if (parentRole == 2) {
                                    pr = "妈妈";
                                }
                                if (parentRole == 3) {
                                    pr = "爷爷";
                                }
                                if (parentRole == 4) {
                                    pr = "奶奶";
                                }
                                if (parentRole == 5) {
                                    pr = "外公";
                                }
                                if (parentRole == 6) {
                                    pr = "外婆";
                                }
                                final Dialog dialog = new Dialog(StudyRuleActivity.this, R.style.diaoziweilan_dialog);
                                View viewsk = View.inflate(StudyRuleActivity.this, R.layout.denglu_tk, null);
                                //设置Dialog样式
                                dialog.setContentView(viewsk);
                                Window window = dialog.getWindow();
                                //设置显示位置
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.WRAP_CONTENT);
                                dialog.setCancelable(false);

                                TextView tvt = dialog.findViewById(R.id.biaoti);
                                tvt.setVisibility(View.GONE);

                                MyAutoSplitTextView t2v = dialog.findViewById(R.id.dt_view2);
                                t2v.setText("当前孩子设备【" + childTableList.get(0).getMobileIdentification() + "】" + "已被【" + pr + "】" + "绑定,是否确定接管");


                                //设置Dialog组件内容
                                Button button = dialog.findViewById(R.id.quxiao);
                                Button queding = dialog.findViewById(R.id.queren);
                                //设置Dialog组件监听事件
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });

                                queding.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        if (sqlParentId != 0) {
                                            // Takeover bind (mode 1), passing the previous
                                            // parent's id; it goes ahead only if this parent's id
                                            // is known.
                                            addnickname(xsid, 1);//进行绑定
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
                        // The lookup finished but no child with a positive id matched the scanned
                        // code.
                        loadding1.dismiss();
                        Toast.makeText(StudyRuleActivity.this, "未查询到孩子信息", Toast.LENGTH_SHORT).show();
                    }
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
        };
        loadHandler2.postDelayed(loadRun2, 1000);
    }
    /**
     * The two buttons' field names are swapped relative to their ids: btn_no is the retry button
     * and btn_yes is exit. Retry resets loadSec and reposts the same runnable at once, with the
     * flags set so far kept.
     */
    void showDialogTips2() {
        final Dialog dialog5 = new Dialog(StudyRuleActivity.this, R.style.DialogThemeOld);
        dialog5.setCancelable(false);
        View view5 = View.inflate(StudyRuleActivity.this, R.layout.dialog_title, null);
        //设置Dialog样式
        dialog5.setContentView(view5);
        Window window5 = dialog5.getWindow();
        window5.setGravity(Gravity.CENTER);
        window5.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        Button btn_no = dialog5.findViewById(R.id.btn_ald_yes5);
        Button btn_yes = dialog5.findViewById(R.id.btn_ald_no5);
        TextView textDia = dialog5.findViewById(R.id.tv_ald_one5);
        LinearLayout lin1 = dialog5.findViewById(R.id.ll_ald_why);
        LinearLayout lin2 = dialog5.findViewById(R.id.ll_ald_why2);
        lin1.setVisibility(View.GONE);
        lin2.setVisibility(View.GONE);
        textDia.setText("网络异常，数据加载失败！");
        btn_yes.setText("退出");
        btn_yes.setTextColor(0xFF2E2E2E);
        btn_no.setText("刷新重试");
        btn_yes.setVisibility(View.VISIBLE);
        btn_no.setVisibility(View.VISIBLE);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog5.dismiss();
                loadSec = 0;
                finish();
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止重复点击
                if(DesbuttonOnclick.isFastDoubleClick()) {

                }else{
                    dialog5.dismiss();
                    loadding1.show();
                    loadSec = 0;
                    loadHandler2.postDelayed(loadRun2, 0);
                }
            }
        });
        dialog5.show();

    }

    /**
     * The first parameter receives the scanned child's id. Confirm rechecks the network and goes
     * ahead only when both the parent id and that id are nonzero, then starts a plain bind (mode
     * 2).
     */
    private void showDailog(int xsid, String mobile) {
        final Dialog dialog = new Dialog(StudyRuleActivity.this, R.style.diaoziweilan_dialog);
        View viewsk = View.inflate(StudyRuleActivity.this, R.layout.denglu_tk, null);
        //设置Dialog样式
        dialog.setContentView(viewsk);
        Window window = dialog.getWindow();
        //设置显示位置
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        TextView tvt = dialog.findViewById(R.id.biaoti);
        tvt.setVisibility(View.GONE);

        MyAutoSplitTextView t2v = dialog.findViewById(R.id.dt_view2);
        t2v.setText("扫码成功！确定要绑定【" + mobile + "】孩子端设备？");

        //设置Dialog组件内容
        Button button = dialog.findViewById(R.id.quxiao);
        Button queding = dialog.findViewById(R.id.queren);
        //设置Dialog组件监听事件
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止重复点击
                if(DesbuttonOnclick.isFastDoubleClick()) {

                }else{
                    if(!NetWorkUtils.isNetworkConnected(StudyRuleActivity.this)) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",StudyRuleActivity.this,3);
                        return;
                    }
                    if (sqlParentId != 0 && xsid != 0) {
                        dialog.dismiss();
                        addnickname(xsid, 2);//进行绑定
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Rows show only icon and name. The checkbox, detail text and extra icon from the shared item
     * layout are hidden for every row.
     */
    class SelAppListAdapter extends BaseAdapter
    {
        private LayoutInflater mInflater;
        private List<SuperVision> appTypeList;

        public SelAppListAdapter(List<SuperVision> appTypeList)
        {
            this.appTypeList = appTypeList;
            mInflater = LayoutInflater.from(StudyRuleActivity.this);
        }

        @Override
        public int getCount()
        {
            return appTypeList.size();
        }

        @Override
        public Object getItem(int i)
        {
            return appTypeList.get(i);
        }

        @Override
        public long getItemId(int i)
        {
            // Row position serves as the item id, since rows are looked up by position rather than
            // by app id.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent)
        {

            SelAppListViewHolder holder;
            // View holder pattern: child views are found once per inflated row and reused through
            // the tag when the list recycles rows.
            if (convertView == null)
            {

                convertView = mInflater.inflate(R.layout.item_app_list, null);
                holder = new SelAppListViewHolder();
                holder.af_item_ial_check = convertView.findViewById(R.id.af_item_ial_check);
                holder.af_item_ial_icon = convertView.findViewById(R.id.af_item_ial_icon);
                holder.af_item_ial_name = convertView.findViewById(R.id.af_item_ial_name);
                holder.af_item_ial_detail = convertView.findViewById(R.id.af_item_ial_detail);
                holder.af_item_ial_and = convertView.findViewById(R.id.af_item_ial_and);
                convertView.setTag(holder);

            } else
            {
                holder = (SelAppListViewHolder) convertView.getTag();

            }

            SuperVision appInfo = appTypeList.get(i);
            if (appInfo != null)
            {
                // The icon is stored as a string on the SuperVision and decoded by dtUtil for each
                // bind.
                holder.af_item_ial_icon.setImageDrawable(dtUtil.byteToDrawable(appInfo.getAppIcon()));
                holder.af_item_ial_name.setText(appInfo.getAppName());
                holder.af_item_ial_detail.setVisibility(View.GONE);
                holder.af_item_ial_and.setVisibility(View.GONE);
                holder.af_item_ial_check.setChecked(false);
                holder.af_item_ial_check.setVisibility(View.GONE);
                holder.af_item_ial_check.setClickable(false);
            }
            return convertView;
        }

    }
    static class SelAppListViewHolder
    {
        TextView af_item_ial_name,af_item_ial_detail;
        ImageView af_item_ial_icon,af_item_ial_and;
        CheckBox af_item_ial_check;
    }
    private void showSmallWhy() {
        final Dialog dialog5 = new Dialog(StudyRuleActivity.this, R.style.DialogThemeOld);
        //设置Dialog布局
        View viewEW5 = View.inflate(StudyRuleActivity.this, R.layout.dialog_why2, null);
        dialog5.setContentView(viewEW5);
        Window windowEW5 = dialog5.getWindow();
        windowEW5.setGravity(Gravity.CENTER);
        windowEW5.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog5.setCancelable(false);
        LinearLayout fll = dialog5.findViewById(R.id.app_ll_zdl2);
        fll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog5.dismiss();
            }
        });
        dialog5.show();
    }
    private void showStudyWhy() {
        final Dialog dialogF = new Dialog(StudyRuleActivity.this, R.style.diaoziweilan_dialog);
        //设置Dialog布局
        View viewF = View.inflate(StudyRuleActivity.this, R.layout.dialog_why_xueximoshi, null);
        dialogF.setContentView(viewF);
        Window windowF = dialogF.getWindow();
        windowF.setGravity(Gravity.CENTER);
        windowF.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialogF.setCancelable(false);

        LinearLayout tv_whyxuexi_zhidaole = dialogF.findViewById(R.id.tv_whyxuexi_zhidaole);
        tv_whyxuexi_zhidaole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogF.dismiss();
            }
        });
        dialogF.show();
    }

    private void showSmallWhy2() {
        final Dialog dialog52 = new Dialog(StudyRuleActivity.this, R.style.DialogThemeOld);
        //设置Dialog布局
        View viewEW52 = View.inflate(StudyRuleActivity.this, R.layout.dialog_why22, null);
        dialog52.setContentView(viewEW52);
        Window windowEW52 = dialog52.getWindow();
        windowEW52.setGravity(Gravity.CENTER);
        windowEW52.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog52.setCancelable(false);
        LinearLayout fll2 = dialog52.findViewById(R.id.app_ll_zdl22);
        fll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog52.dismiss();
            }
        });
        dialog52.show();
    }
    /**
     * Number picker for a rule's credit. The wheel starts at the current sNumber, and moving it
     * updates only the local copy. Confirm copies that into sNumber and the caller's text, while
     * cancel leaves sNumber unchanged. Both buttons set NumberType back to "其他", undoing the value
     * chosen before the picker opened.
     */
    private void selNumberVoid(final TextView tv) {
        //创建一个选择器弹窗
        final Dialog dialog1 = new Dialog(StudyRuleActivity.this,R.style.DialogThemeOld);
        //设置Dialog布局
        View view1 = View.inflate(StudyRuleActivity.this,R.layout.dialog_rule_number,null);
        dialog1.setContentView(view1);
        Window window = dialog1.getWindow();
        //设置从下方弹出
        window.setGravity(Gravity.BOTTOM);
        //设置宽度-高度不做调整
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        //动态设置滚轴
        PickerView pv = dialog1.findViewById(R.id.drn_rl_selNumber);
        Button ok = dialog1.findViewById(R.id.drn_btn_ok);
        Button cancel = dialog1.findViewById(R.id.drn_btn_cancel);
        //滚轴后缀
        pv.setNameFormat(null,null,null,null,null,null,"学分");
        //滚轴字体颜色和后缀字体颜色设置
        pv.setFontColor(0xFF878787, 0xFFCC6A00);
        //滚轴字体尺寸和后缀字体尺寸设置
        pv.setFontSize(60,80);
        //后缀字体颜色
        pv.setSeparateTvStyle(null,0xFFDD8E0F);
        //滚轴默认显示第Millisecond 个
        pv.setMillisecond(sNumber[0]);
        //监听设置选择器选中事件
        final int[] vhr = {sNumber[0]};
        pv.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {
            @Override
            public void onChange(PickerView pickerView) {
                vhr[0] = pickerView.getMillisecond();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences sp = getSharedPreferences("data", 0);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("NumberType","其他");
                editor.commit();

                sNumber[0] = vhr[0];
                tv.setText(sNumber[0]+" 学分");
                dialog1.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences sp = getSharedPreferences("data", 0);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("NumberType","其他");
                editor.commit();

                dialog1.dismiss();
            }
        });
        dialog1.show();
    }
    /**
     * Lists allRule directly, without a view holder, so child views are looked up on every bind.
     * Each bind attaches a fresh edit listener that captures that row's Rule.
     */
    class asrStudyAdapter extends BaseAdapter{
        public asrStudyAdapter(){
        }

        @Override
        public int getCount() {
            return allRule.size();
        }

        @Override
        public Object getItem(int position) {
            return allRule.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; nothing here uses item ids.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                convertView = View.inflate(StudyRuleActivity.this, R.layout.item_study_ruleall, null);
            }

            Rule rule = allRule.get(position);
            TextView mrsas_item_tv_name = convertView.findViewById(R.id.mrsas_item_tv_name);
            TextView mrsas_item_tv_quantity = convertView.findViewById(R.id.mrsas_item_tv_quantity);
            TextView mrsas_item_tv_number = convertView.findViewById(R.id.mrsas_item_tv_number);
            LinearLayout mrsas_item_ll_update = convertView.findViewById(R.id.mrsas_item_ll_update);
            String name = rule.getRuleName();
            mrsas_item_tv_name.setText(name);
            mrsas_item_tv_quantity.setText(rule.getQuantity());
            mrsas_item_tv_number.setText(rule.getNumber()+"");

            mrsas_item_ll_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //防止重复点击
                    if(DesbuttonOnclick.isFastDoubleClick()) {

                    }else{
                        if(!NetWorkUtils.isNetworkConnected(StudyRuleActivity.this)) {
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",StudyRuleActivity.this,3);
                            return;
                        }
                        // sNumber is cleared and then set to the rule's current credit, so
                        // confirming without touching the picker resubmits the same value.
                        sTime[0] = 0; sNumber[0] = 0;
                        final Dialog dialogUpdT = new Dialog(StudyRuleActivity.this,R.style.DialogThemeOld);
                        dialogUpdT.setCancelable(false);
                        //设置Dialog布局
                        View viewUpdT = View.inflate(StudyRuleActivity.this,R.layout.dialog_rule_upde, null);
                        dialogUpdT.setContentView(viewUpdT);
                        Window windowUpdt = dialogUpdT.getWindow();
                        //设置底部弹出
                        windowUpdt.setGravity(Gravity.BOTTOM);
                        //设置宽度，高度不做调整
                        windowUpdt.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.WRAP_CONTENT);
                        //添加监听事件
                        TextView mrsa_dialog_tv_tips = dialogUpdT.findViewById(R.id.mrsa_dialog_tv_tips1);
                        LinearLayout mrsa_dialog_ll_return = dialogUpdT.findViewById(R.id.mrsa_dialog_ll_return1);
                        TextView mrsa_dialog_tv_name =  dialogUpdT.findViewById(R.id.mrsa_dialog_tv_name1);
                        TextView mrsa_dialog_tv_quantity =  dialogUpdT.findViewById(R.id.mrsa_dialog_tv_quantity1);
                        TextView mrsa_dialog_tv_number =  dialogUpdT.findViewById(R.id.mrsa_dialog_tv_number1);
                        LinearLayout mrsa_dialog_ll_ok =  dialogUpdT.findViewById(R.id.mrsa_dialog_ll_ok1);
                        mrsa_dialog_tv_tips.setText("编辑学习与专注任务");
                        mrsa_dialog_tv_name.setText(rule.getRuleName());
                        mrsa_dialog_tv_quantity.setText(rule.getQuantity());
                        mrsa_dialog_tv_number.setText(rule.getNumber() + " 学分");
                        sNumber[0] = rule.getNumber();
                        //弹出数字滚轴
                            mrsa_dialog_tv_number.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //防止重复点击
                                    if(DesbuttonOnclick.isFastDoubleClick()) {

                                    }else{
                                        if(!NetWorkUtils.isNetworkConnected(StudyRuleActivity.this)) {
                                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",StudyRuleActivity.this,3);
                                            return;
                                        }
                                        SharedPreferences sp = getSharedPreferences("data", 0);
                                        SharedPreferences.Editor editor = sp.edit();
                                        // The picker mode preference is chosen by rule name, with
                                        // one value for star rows and another for all others,
                                        // before the picker is built.
                                        if(name.equals("评星")) {
                                            editor.putString("NumberType","评星");
                                        }else{
                                            editor.putString("NumberType","其他");
                                        }
                                        editor.commit();
                                        selNumberVoid(mrsa_dialog_tv_number);
                                    }
                                }
                            });

                        mrsa_dialog_ll_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //防止重复点击
                                if(DesbuttonOnclick.isFastDoubleClick()) {

                                }else{
                                    if(!NetWorkUtils.isNetworkConnected(StudyRuleActivity.this)) {
                                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",StudyRuleActivity.this,3);
                                        return;
                                    }

                                    // Same membership gate as the save button, except that the
                                    // edit dialog is dismissed before any membership dialog
                                    // appears.
                                    if (sqlChildId == 0) {
                                        if (isNewUser==0) {
                                            if (isMembers == -1) {
                                                dialogUpdT.dismiss();
                                                useidNewuseAndisIsMemberDialog(1);//未绑定        //孩子设备
                                            } else if (isMembers == 1) {
                                                dialogUpdT.dismiss();
                                                useidNewuseAndisIsMemberDialog(5);//解绑了
                                            } else {
                                                dialogUpdT.dismiss();
                                                useidNewuseAndisIsMemberDialog(3);//未开通
                                            }
                                        } else {
                                            dialogUpdT.dismiss();
                                            if (isMembers == -1 || isMembers == 1) {
                                                dialogUpdT.dismiss();
                                                useidNewuseAndisIsMemberDialog(2);//未绑定
                                            }
                                            if (isMembers == 2) {
                                                dialogUpdT.dismiss();
                                                useidNewuseAndisIsMemberDialog(3);//过期会员
                                            }
                                            if (isMembers == 0) {
                                                dialogUpdT.dismiss();
                                                useidNewuseAndisIsMemberDialog(1);//新用户首开  //孩子设备
                                            }
                                        }
                                        return;
                                    }else if(sqlChildId > 0 ){
                                        if (isNewUser==1 && isMembers == 0) {
                                            dialogUpdT.dismiss();
                                            useidNewuseAndisIsMemberDialog(4);//新用户  未开通
                                            return;
                                        }else if (isNewUser==1 && isMembers == 2) {
                                            dialogUpdT.dismiss();
                                            useidNewuseAndisIsMemberDialog(3);//新用户  未开通
                                            return;
                                        }
                                    }

                                    // A nonzero credit is saved as a star rule or a time-control
                                    // rule depending on the name. A credit of 0 is accepted only
                                    // for star rows; time rules refuse it with a notice. The row
                                    // changes in memory right away, while the server outcome shows
                                    // later as a notice.
                                    String quantity = rule.getQuantity();
                                    if(sNumber[0] != 0) {
                                        if (name.equals("评星")) {
                                            updStarRule(rule.getId(), sNumber[0]);
                                        } else {
                                            updTimeControlRule(rule.getId(),name, quantity, sNumber[0]);
                                        }
                                        rule.setNumber(sNumber[0]);//修改内存
                                        asrStudy.notifyDataSetChanged();
                                        dialogUpdT.dismiss();
                                    }else{
                                        if (name.equals("评星")) {
                                            updStarRule(rule.getId(), sNumber[0]);
                                            rule.setNumber(sNumber[0]);//修改内存
                                            asrStudy.notifyDataSetChanged();
                                            dialogUpdT.dismiss();
                                        }else {
                                            MyToast.show3sDialog3("学分不能为空", StudyRuleActivity.this, 2);
                                        }
                                    }
                                }
                            }
                        });
                        mrsa_dialog_ll_return.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogUpdT.dismiss();
                            }
                        });
                        dialogUpdT.show();
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Each wrapper makes a new DBThread, since a Java Thread can be started only once, sets only
     * the fields its task reads, and starts that one thread.
     */
    private void updAllInfo(int idid,String appPack,String appState) {
        DBThread thread =new DBThread();
        thread.setChildId(idid);
        thread.setAppPack(appPack);
        thread.setAppState(appState);
        thread.setContext(StudyRuleActivity.this);
        thread.updAllInfoT.start();
    }

    private void selAllSuperVisionStudy(int idid,String appState,int phoneNum) {
        DBThread thread =new DBThread();
        thread.setChildId(idid);
        thread.setState(appState);
        thread.setPhoneNum(phoneNum);
        thread.setContext(StudyRuleActivity.this);
        thread.selAllSuperVisionStudyT.start();
    }

    private void selAllSuperVisionFree(int idid,String appState,int phoneNum) {
        DBThread thread =new DBThread();
        thread.setChildId(idid);
        thread.setState(appState);
        thread.setPhoneNum(phoneNum);
        thread.setContext(StudyRuleActivity.this);
        thread.selAllSuperVisionFreeT.start();
    }

    private void chaxunBindingId(String nummber) {
        DBThread thread =new DBThread();
        thread.setChildNumber(nummber);
        thread.setContext(StudyRuleActivity.this);
        thread.chaxunBindingId.start();
    }

    private void chaxunParentRole(int xsid) {
        DBThread thread =new DBThread();
        thread.setParentid(xsid);
        thread.setContext(StudyRuleActivity.this);
        thread.chaxunParentRole.start();
    }

    /**
     * Waits with join, so the child's bind change finishes before the parent-side updates that
     * addnickname makes next. Like the other joins, it blocks the UI thread for the length of the
     * request.
     */
    private void xiugaiBindingID(int sqlParentId,String remake,int xsid) {
        DBThread thread =new DBThread();
        thread.setParentid(sqlParentId);
        thread.setBeizhu(remake);
        thread.setChildId(xsid);
        thread.setContext(StudyRuleActivity.this);
        thread.xiugaiBindingID.start();
        try {
            thread.xiugaiBindingID.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Joined so childTableList2 is filled before addnickname reads it right after this call.
     */
    private void selectchildTableList(int oldjzid) {
        DBThread thread =new DBThread();
        thread.setParentid(oldjzid);
        thread.setContext(StudyRuleActivity.this);
        thread.selectchildTableList.start();
        try {
            thread.selectchildTableList.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void addMsg(Message ms) {
        DBThread thread =new DBThread();
        thread.setContext(StudyRuleActivity.this);
        thread.setMessage(ms);
        thread.addMsgT.start();
    }

    private void upDateTableById(int childId,String tableName,int flag) {
        DBThread thread =new DBThread();
        thread.setContext(StudyRuleActivity.this);
        thread.setChildId(childId);
        thread.setUpdateTable(tableName);
        thread.setTableFlag(flag);
        thread.upDateTableByIdT.start();
    }

    /**
     * Joined, keeping the calls in order when addnickname updates the new parent and then the
     * previous parent.
     */
    private void xiugaiParentBindingId(int parentid,int childId) {
        DBThread thread =new DBThread();
        thread.setParentid(parentid);
        thread.setChildId(childId);
        thread.setContext(StudyRuleActivity.this);
        thread.xiugaiParentBindingId.start();
        try {
            thread.xiugaiParentBindingId.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Not joined; the bind record is written in the background while the activity goes on to
     * finish.
     */
    private void insertDindingList(int parentid,int childId,String nowTime) {
        DBThread thread =new DBThread();
        thread.setParentid(parentid);
        thread.setChildId(childId);
        thread.setNowDateTime(nowTime);
        thread.setContext(StudyRuleActivity.this);
        thread.insertDindingList.start();
    }

    private void xiugaiDindingUnboundTime(int oldjzid,int childId,String nowDateTime) {
        DBThread thread =new DBThread();
        thread.setOldjzid(oldjzid);
        thread.setChildId(childId);
        thread.setNowDateTime(nowDateTime);
        thread.setContext(StudyRuleActivity.this);
        thread.xiugaiDindingUnboundTime.start();
    }

    private void updTimeControlRule(int id, String name, String quantity, int number) {
        DBThread thread =new DBThread();
        thread.setContext(StudyRuleActivity.this);
        thread.setId(id);
        thread.setName(name);
        thread.setQuantity(quantity);
        thread.setNumber(number);
        thread.updTimeControlRuleT.start();

    }

    private void updStudyCbRule(int childId, int yesOrNo) {
        DBThread thread =new DBThread();
        thread.setContext(StudyRuleActivity.this);
        thread.setChildId(childId);
        thread.setYesOrNo(yesOrNo);
        thread.updStudyCbRuleT.start();

    }

    private void updFocusCbRule(int childId, int yesOrNo) {
        DBThread thread =new DBThread();
        thread.setContext(StudyRuleActivity.this);
        thread.setChildId(childId);
        thread.setYesOrNo(yesOrNo);
        thread.updFocusCbRuleT.start();

    }

    private void updStarRule(int id, int number) {
        DBThread thread =new DBThread();
        thread.setContext(StudyRuleActivity.this);
        thread.setId(id);
        thread.setNumber(number);
        thread.updStarRuleT.start();
    }


    // 创建一个内部类，在内部类里面获取数据，
    class DBThread {
        private String appPack;
        private String appName;
        private String appState;
        private String childNumber;
        private int childId;
        private Context context;
        private String beizhu;
        private int parentid;
        private int oldjzid;
        private Message message;
        private int tableFlag;
        private String updateTable;
        private String nowDateTime;
        private int id;
        private int number;
        private String quantity;
        private String name;
        private int yesOrNo;
        private String state;
        private int phoneNum;

        public void setAppPack(String appPack) {
            this.appPack = appPack;
        }
        public void setAppState(String appState) {
            this.appState = appState;
        }
        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setState(String state) {
            this.state = state;
        }
        public void setPhoneNum(int phoneNum) {
            this.phoneNum = phoneNum;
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

        public void setChildId(int childId) {
            this.childId = childId;
        }

        public void setContext(Context context) {
            this.context = context;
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

        public void setYesOrNo(int yesOrNo) {
            this.yesOrNo = yesOrNo;
        }
        //修改应用相关信息
        Thread updAllInfoT = new Thread(new Runnable() {
            @Override
            public void run() {
                SuperVisionService.updAppStateByPack(childId,appPack,appState);
            }
        }
        );
        /**
         * The error strings null, "IOException" and "Not Find" are only logged, and then
         * isLoad1111 stays 0. Otherwise the parsed list replaces allTypeAppStudy, and on the UI
         * thread each app is written to its own cache file and the index is rebuilt.
         */
        Thread selAllSuperVisionStudyT = new Thread(new Runnable() {
            @Override
            public void run() {
                FileCacheUtil fcu = new FileCacheUtil();
                String haha = SuperVisionService.selAppInfoByState(childId,state,phoneNum);
                if(haha == null || haha.equals("IOException") || haha.equals("Not Find")){
                    Log.d("TAG", "error: 数据异常---selAllSuperVisionStudy");
                }else{
                    allTypeAppStudy =  JSON.parseArray(haha, SuperVision.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(allTypeAppStudy != null && allTypeAppStudy.size() > 0){
                                asr2TvSelNum.setText("(" + allTypeAppStudy.size() +")");
                                // Example: apps with ids 4 and 9 give the index "4.txt=-=9.txt",
                                // which onCreate's cached path can read on the next visit.
                                String superStudy = allTypeAppStudy.get(0).getId() + ".txt";
                                fcu.setCache(allTypeAppStudy.get(0).toString(),StudyRuleActivity.this,allTypeAppStudy.get(0).getId() + ".txt",0);
                                for(int n = 1;n < allTypeAppStudy.size();n++){
                                    fcu.setCache(allTypeAppStudy.get(n).toString(),StudyRuleActivity.this,allTypeAppStudy.get(n).getId() + ".txt",0);
                                    superStudy = superStudy + "=-=" + allTypeAppStudy.get(n).getId() + ".txt";
                                }
                                fcu.setCache(superStudy,StudyRuleActivity.this,sqlChildId + "appNameStudy.txt",0);
                                isLoad1111 = 1;
                            }else{
                                asr2TvSelNum.setText("(0)");
                                // An empty result is stored as "null", which the loaders treat as
                                // an empty list. isLoad1111 is set in both branches.
                                fcu.setCache("null",StudyRuleActivity.this,sqlChildId + "appNameStudy.txt",0);
                                isLoad1111 = 1;
                            }
                        }
                    });
                }
            }

        });
        /**
         * Same flow as the study fetch, for the free list and its index, without a count label; it
         * sets isLoad1 when finished.
         */
        Thread selAllSuperVisionFreeT = new Thread(new Runnable() {
            @Override
            public void run() {
                FileCacheUtil fcu = new FileCacheUtil();
                String haha = SuperVisionService.selAppInfoByState(childId,state,phoneNum);
                if(haha == null || haha.equals("IOException") || haha.equals("Not Find")){
                    Log.d("TAG", "error: 数据异常---selAllSuperVisionFree");
                }else{
                    allTypeAppFree =  JSON.parseArray(haha, SuperVision.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(allTypeAppFree != null && allTypeAppFree.size() > 0){
                                String superFree = allTypeAppFree.get(0).getId() + ".txt";
                                fcu.setCache(allTypeAppFree.get(0).toString(),StudyRuleActivity.this,allTypeAppFree.get(0).getId() + ".txt",0);
                                for(int i = 1;i < allTypeAppFree.size();i++){
                                    fcu.setCache(allTypeAppFree.get(i).toString(),StudyRuleActivity.this,allTypeAppFree.get(i).getId() + ".txt",0);
                                    superFree = superFree + "=-=" + allTypeAppFree.get(i).getId() + ".txt";
                                } fcu.setCache(superFree,StudyRuleActivity.this,sqlChildId + "appNameFree.txt",0);
                                isLoad1 = 1;
                            }else{
                                fcu.setCache("null",StudyRuleActivity.this,sqlChildId + "appNameFree.txt",0);
                                isLoad1 = 1;
                            }
                        }
                    });
                }
            }

        });

        Thread chaxunBindingId = new Thread(new Runnable() {
            @Override
            public void run() {
                ChildTable c = ChildTableService.selChildInfoByCode(childNumber);
                // Only a child with a positive id counts as found. isLoad3 is set either way, so
                // an unknown code ends polling with the "not found" notice rather than a timeout.
                if (c.getId() > 0) {
                    childTableList.add(c);
                }
                isLoad3 = 1;
            }
        });
        Thread xiugaiDindingUnboundTime = new Thread(new Runnable() {
            @Override
            public void run() {
                // The unbind time is written only when a bind record exists for that parent and
                // child pair; a returned 0 skips the update.
                int abc = PatriarchService.selBindRecordId(oldjzid, childId);
                if (abc != 0) {
                    PatriarchService.updBindTimeById(nowDateTime, abc);
                }
            }
        });
        Thread insertDindingList = new Thread(new Runnable() {
            @Override
            public void run() {
                //插入绑定列表创建列表id
                PatriarchService.addBindRecord(parentid, childId, nowDateTime);
            }
        });
        Thread xiugaiParentBindingId = new Thread(new Runnable() {
            @Override
            public void run() {
                // After the server update, the cached parent record is rewritten with the new
                // bound child id, if this is the current parent and that cache holds a record.
                PatriarchService.updChildByParentId(childId, parentid);
                FileCacheUtil fcu = new FileCacheUtil();
                String patchString = fcu.getCache(StudyRuleActivity.this, hm + "patriarch.txt");
                if (parentid == sqlParentId && patchString != null && patchString.contains(",")) {
                    Patriarch pac = FileCacheUtil.getPatriachs(patchString);
                    pac.setBinDingChildId(childId);
                    String hhs = FileCacheUtil.setStrings(pac);
                    fcu.setCache(hhs, StudyRuleActivity.this, hm + "patriarch.txt", 0);
                }
            }
        });
        Thread addMsgT = new Thread(new Runnable() {
            @Override
            public void run() {
                MessageService.addMessage(message);
            }
        });
        Thread upDateTableByIdT = new Thread(new Runnable() {
            @Override
            public void run() {
                TableUpdateService.updTableUpdateFlag(childId, updateTable, tableFlag);
            }
        });
        Thread selectchildTableList = new Thread(new Runnable() {
            @Override
            public void run() {
                List<ChildTable> j = new ArrayList<>();
                // Cleared inside the thread before the query, so an error result leaves the list
                // empty and the caller binds the previous parent to child 0.
                childTableList2.clear();
                String haha = ChildTableService.selChildInfoByParentId(parentid);
                if (haha == null || haha.equals("IOException") || haha.equals("Not Find")) {
                    Log.d("TAG", "error: 数据异常---selChildInfoByParentId");
                } else {
                    j = JSON.parseArray(haha, ChildTable.class);
                    for (ChildTable tsts : j) {
                        childTableList2.add(tsts);
                    }
                }
            }
        });

        Thread xiugaiBindingID = new Thread(new Runnable() {
            @Override
            public void run() {
                //检测网络
                if(!netWorkUtils.isNetworkConnected(context)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",context,3);
                        }
                    });
                    return;
                }
                ChildTableService.updBindIdAndNickNameById(parentid, beizhu, childId);
            }
        });
        Thread chaxunParentRole = new Thread(new Runnable() {
            @Override
            public void run() {
                // isLoad4 is set after parentRole is written, so the polling loop reads the role
                // only once it is ready.
                parentRole = PatriarchService.selParentRoleById(parentid);
                isLoad4 = 1;
            }
        });

        Thread updTimeControlRuleT = new Thread(new Runnable() {
            @Override
            public void run() {
                int ggid = TimeControlService.updTimeControlRule(id,name,quantity,number);
                StudyRuleActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a return of 1 counts as success. The table flag and the per-child
                        // marker differ by mode: flag 1 for study, flag 3 for focus. Both modes
                        // then set the child's studyRule entry in its tableUpdate preferences.
                        if(ggid == 1){
                            SharedPreferences sp3 = getSharedPreferences("data", 0);
                            SharedPreferences.Editor editor = sp3.edit();
                            if(useXML.equals("studyRule")){
                                upDateTableById(sqlChildId,"timeControlRule",1);
                                String hh = sqlChildId + "setStudyRule";
                                String timeSetSd = sp3.getString(hh,null);
                                if(timeSetSd == null || !timeSetSd.equals("timeManager")) {
                                    editor.putString(hh, "timeManager");
                                    editor.commit();
                                }
                            }else if(useXML.equals("focusRule")){
                                String hh = sqlChildId + "setFocusRule";
                                String timeSetSd = sp3.getString(hh,null);
                                if(timeSetSd == null || !timeSetSd.equals("timeManager")) {
                                    editor.putString(hh, "timeManager");
                                    editor.commit();
                                }
                                upDateTableById(sqlChildId,"timeControlRule",3);
                            }
                            SharedPreferences sp2 = getSharedPreferences(sqlChildId + "tableUpdate", 0);
                            SharedPreferences.Editor editor2 = sp2.edit();
                            editor2.putInt(sqlChildId + "studyRule", 1);
                            editor2.commit();
                            MyToast.show3sDialog3("修改成功！",StudyRuleActivity.this,2);
                        }else{
                            MyToast.show3sDialog3("修改失败！",StudyRuleActivity.this,2);
                        }
                    }
                });
            }
        });
        Thread updStudyCbRuleT = new Thread(new Runnable() {
            @Override
            public void run() {
                int ggid = TimeControlService.updStudyRuleYesOrNo(childId,yesOrNo);
                StudyRuleActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any positive return counts as success, and the follow-up flags are set
                        // without a notice; a failure is silent.
                        if(ggid > 0){
                            upDateTableById(sqlChildId,"timeControlRule",1);
                            SharedPreferences sp2 = getSharedPreferences(sqlChildId + "tableUpdate", 0);
                            SharedPreferences.Editor editor2 = sp2.edit();
                            editor2.putInt(sqlChildId + "studyRule", 1);
                            editor2.commit();
                        }
                    }
                });
            }
        });
        Thread updFocusCbRuleT = new Thread(new Runnable() {
            @Override
            public void run() {
                int ggid = TimeControlService.updFocusRuleYesOrNo(childId,yesOrNo);
                StudyRuleActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(ggid > 0){
                            upDateTableById(sqlChildId,"timeControlRule",3);
                            SharedPreferences sp2 = getSharedPreferences(sqlChildId + "tableUpdate", 0);
                            SharedPreferences.Editor editor2 = sp2.edit();
                            editor2.putInt(sqlChildId + "studyRule", 1);
                            editor2.commit();
                        }
                    }
                });
            }
        });
        Thread updStarRuleT = new Thread(new Runnable() {
            @Override
            public void run() {
                int ggid = StarRuleService.updStarRule(id,number);
                StudyRuleActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success raises the starRule table flag and the matching tableUpdate
                        // entry, then shows the notice. Any other return shows the failure notice.
                        if(ggid == 1){
                            upDateTableById(sqlChildId,"starRule",1);
                            SharedPreferences sp2 = getSharedPreferences(sqlChildId + "tableUpdate", 0);
                            SharedPreferences.Editor editor2 = sp2.edit();
                            editor2.putInt(sqlChildId + "starRule", 1);
                            editor2.commit();
                            MyToast.show3sDialog3("修改成功！",StudyRuleActivity.this,2);
                        }else{
                            MyToast.show3sDialog3("修改失败！",StudyRuleActivity.this,2);
                        }
                    }
                });
            }
        });
    }


    private void openQr() {
        new IntentIntegrator(this).
                setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES).     //设置扫描的内容 .ALL_CODE_TYPES 是全部内容
                        setCameraId(0).                                                 // 选择相机 0 是主相机 1 是从相机
                        setBeepEnabled(false).                                      //是否播放扫描声音
                        setCaptureActivity(QrCodeActivity.class).        //指定扫码界面
                        initiateScan();
        // Set only after the scan intent is launched, so onActivityResult treats just this next
        // result as a scan.
        isOpee = true;

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan result is parsed once, and isOpee is cleared first. A cancelled scan returns
        // before the request-code checks below.
        if(isOpee) {
            isOpee = false;
            if (resultCode == Activity.RESULT_CANCELED)
                return;
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                if (result.getContents() == null) {
                    Toast.makeText(this, "扫描失败!", Toast.LENGTH_SHORT).show();
                } else {
                    String rr = result.getContents();
                    // The expected content is a fixed prefix, then "-", a type number, "%" and the
                    // child code. For content ending in "-1%ABC" the type is 1 and childNumber is
                    // "ABC". Only type 1, a child install code, is accepted. Content with a valid
                    // prefix but no "%" or a non-numeric type is refused as a wrong code.
                    String twpwhole = rr.split("-")[0];
                    if (twpwhole.equals("http://app.example/")) {
                        int ispatriarch;
                        String childNumber;
                        try {
                            ispatriarch = Integer.parseInt(rr.split("-")[1].split("%")[0]);
                            childNumber = rr.split("%")[1];
                        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                            Toast.makeText(StudyRuleActivity.this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only type 1 starts the binding lookup; any other number is refused with
                        // a notice.
                        if (ispatriarch == 1) {
                            logicalprocessing(childNumber);
                        } else {
                            Toast.makeText(StudyRuleActivity.this, "请扫描孩子安装码", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(StudyRuleActivity.this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        // The member center and follow-up rule screens use 9966, and their result code is passed
        // straight up. Request code 99066 sets 2 only when the result is 2, and otherwise keeps
        // the current jishu. Both close this screen.
        if (requestCode == 9966) {
            jishu = resultCode;
            fanhui();
        }
        if (requestCode == 99066) {
            if (resultCode == 2) {
                jishu = 2;
                fanhui();
            } else {
                fanhui();
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果你想要监听返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // After a bind (jishu 2), back returns that result through fanhui. Otherwise the
            // default back finishes without setting a result.
            if (jishu == 2) {
                fanhui();
                return false;// 已处理
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        SharedPreferences sp = getSharedPreferences("data", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("NumberType","其他");
        editor.commit();
        // Cancels pending polling so the runnable cannot touch dialogs after the activity is gone.
        // Resetting NumberType keeps a star-mode value from outliving this screen.
        if (loadHandler2 != null) loadHandler2.removeCallbacks(loadRun2);

        //防止弹窗延迟销毁
        MyToast.dialogDissMiss();
    }

    /**
     * Sets jishu as the result code with an empty intent and finishes. Callers set jishu before
     * calling when they need a specific result.
     */
    private void fanhui() {
        Intent intent1 = new Intent();
        setResult(jishu, intent1);
        finish();
    }

    /**
     * Replaces any filters the field had. Returning "" drops the inserted chunk and returning null
     * keeps it unchanged. A chunk longer than 10 characters, as in a long paste, is dropped
     * entirely, and so is a chunk that passes the space or newline test.
     */
    public static void setEditTextInputSpace(EditText editText) {
        editText.setFilters(new InputFilter[] { new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                if ((source.equals(" ") && source.length() <= 1) || source.toString().contentEquals("\n")) {
                    return "";
                } else if (source.length() > 10) {
                    return "";
                }

                return null;
            }
        } ,

        });
    }

//利用TextWatcher实现监听，然后在txtView输入框中实时显示字数
    private TextWatcher beizhuListener(){
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                textsize_bd.setText(number + "/4");

            }
        };
        return mTextWatcher;
    }
    /**
     * Assigned in addnickname from the bind dialog before the watcher is registered.
     */
    TextView textsize_bd;

    /**
     * Mode 1 takes a child over from parent idd, and mode 2 binds an unbound child whose id
     * arrives in idd. Both validate the nickname, update the server in order, set jishu to 2 and
     * isNewUser to 1, and close the screen through fanhui.
     */
    private void addnickname(int idd,int aaa) {
        //绑定前先停止正在运行的服务
        Boolean isRunning = isServiceRunning(StudyRuleActivity.this, "com.example.appmessge.MyService2");
        Intent consoleService = new Intent(StudyRuleActivity.this, MyService2.class);
        if (isRunning) {
            stopService(consoleService);
        }
        Boolean isRunning2 = isServiceRunning(StudyRuleActivity.this, "com.example.appmessge.UpdService");
        Intent updService = new Intent(StudyRuleActivity.this, UpdService.class);
        if (isRunning2) {
            stopService(updService);
        }
        //弹窗
        final Dialog dialog = new Dialog(StudyRuleActivity.this,R.style.diaoziweilan_dialog);
        View view1 = View.inflate(StudyRuleActivity.this,R.layout.bangding_tk, null);
        dialog.setContentView(view1);
        Window window =dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, //设置显示宽度
                WindowManager.LayoutParams.WRAP_CONTENT);     //设置显示高度自适应

        dialog.setCancelable(false);
        textsize_bd= dialog.findViewById(R.id.textsize_bd);
        EditText textEditC2 = dialog.findViewById(R.id.view_bd);
        Button button = dialog.findViewById(R.id.quxiao_bd);
        Button cq = dialog.findViewById(R.id.queren_bd);

        //实例化TextWatcher对象
        TextWatcher mTextWatcher = beizhuListener();
        //注册TextView的监听事件
        textEditC2.addTextChangedListener(mTextWatcher);
        textEditC2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // Prefilled with the scanned child's current nickname. setText also runs the watcher, so
        // the counter starts at that nickname's length.
        textEditC2.setText(childTableList.get(0).getNickname());

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        cq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止重复点击
                if(DesbuttonOnclick.isFastDoubleClick()) {

                }else{
                    if(!NetWorkUtils.isNetworkConnected(StudyRuleActivity.this)) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",StudyRuleActivity.this,3);
                        return;
                    }
                    // Checks run in this order: a nickname that is blank after trimming, then the
                    // sensitive word list, then the injection check. The first failure shows its
                    // notice and keeps the dialog open.
                    if("".equals(textEditC2.getText().toString().trim())){
                        MyToast.show3sDialog3("备注名不能为空",StudyRuleActivity.this,3);
                        return;
                    }
                    String rekk =textEditC2.getText().toString();

                    List<String> list = new SensitiveWord().SensitiveWordDetection(rekk,StudyRuleActivity.this);
                    if(list != null && list.size() > 0) {
                        MyToast.show3sDialog3("您输入的”" + list.get(0) + "”为敏感词汇，请重新录入",StudyRuleActivity.this,3);
                        return;
                    }
                    String newRekk = PreventInjection.TransactSQLInjection(rekk);
                    //防止sql注入
                    if(" ".equals(newRekk)){
                        MyToast.show3sDialog2("备注名不可含有标点\n及特殊符号",StudyRuleActivity.this,3);
                        return;
                    }

                    dialog.dismiss();//dialog消失
                    if(aaa == 1){

                        // The notice names this parent's role; parentRole holds the previous parent's.
                        int ownRole = FileCacheUtil.getPatriachs(FileCacheUtil.getCache(StudyRuleActivity.this, hm + "patriarch.txt")).getPart();
                        String pr = null;
                        if(ownRole > 0) {
                            if (ownRole == 1) {
                                pr = "爸爸";
                            }
                            if (ownRole == 2) {
                                pr = "妈妈";
                            }
                            if (ownRole == 3) {
                                pr = "爷爷";
                            }
                            if (ownRole == 4) {
                                pr = "奶奶";
                            }
                            if (ownRole == 5) {
                                pr = "外公";
                            }
                            if (ownRole == 6) {
                                pr = "外婆";
                            }
                        }

                        // Order matters: the child is rebound with its nickname first, then this
                        // parent's bound child is set. The joined queries keep these steps in
                        // sequence.
                        xiugaiBindingID(sqlParentId,rekk,childId);

                        xiugaiParentBindingId(sqlParentId,childId);//当前家长绑定该孩子

                            jishu = 2;
                        // Joined, so childTableList2 is filled here. The previous parent gets the
                        // first child left in it, or 0 when none remain.
                        selectchildTableList(idd);
                        if(childTableList2 != null && childTableList2.size() > 0){//原家长绑定的为孩子 （或多个孩子）
                            xiugaiParentBindingId(idd,childTableList2.get(0).getId());//将孩子id加入原家长
                        }else{
                            xiugaiParentBindingId(idd,0);//将孩子id加入原家长
                        }

                        //生成新消息
                        Message message = new Message();

                        // The notice goes to the newly bound childId; sqlChildId still holds the
                        // old value here and switches only after the unbind time is recorded.
                        message.setChildId(childId);
                        message.setContentTitle("换绑成功");
                        message.setContentText("当前设备于" + dtUtil.getDateTime(0) + "被【" + pr +"】绑定");
                        message.setToActivity("时间管家");
                        message.setContentFlag(1);
                        message.setCreateTime(dtUtil.getDateTime(0));
                        message.setRemark("无");
                        message.setCorp("孩子");

                        addMsg(message);
                        upDateTableById(childId,"message",1);

                        // The unbind time for the previous parent is recorded before sqlChildId
                        // switches to the new child.
                        xiugaiDindingUnboundTime(idd,childId,dtUtil.getDateTime(0));
                        //oldjzid 解绑时间
                        sqlChildId = childId;
                        //插入绑定列表 sqlParentId = 改新 ， childId = id
                        insertDindingList(sqlParentId,childId,dtUtil.getDateTime(0));

                        SharedPreferences sp = getSharedPreferences(sqlParentId + "data", 0);//第一，获取SharedPreferences
                        SharedPreferences.Editor editor23 = sp.edit();//第二，editor = sp.edit();
                        // The key uses sqlChildId, just set to childId, so the flag belongs to the
                        // newly bound child.
                        String BsString = "showPowerAll" + sqlChildId;
                        editor23.putInt(BsString, 1);
                        editor23.commit();
                    }

                    if(aaa == 2) {
                        // In this mode idd is the scanned child's id, the same value as childId,
                        // so the nickname update and the bind record target the child found by the
                        // scan.
                        xiugaiBindingID(sqlParentId,rekk,idd);
                        xiugaiParentBindingId(sqlParentId,childId);
                        jishu = 2;
                        sqlChildId = childId;

                        //孩子被绑定，插入绑定记录
                        insertDindingList(sqlParentId,idd,dtUtil.getDateTime(0));
                        SharedPreferences sp = getSharedPreferences(sqlParentId + "data", 0);//第一，获取SharedPreferences
                        SharedPreferences.Editor editor23 = sp.edit();//第二，editor = sp.edit();
                        String BsString = "showPowerAll" + sqlChildId;
                        editor23.putInt(BsString, 1);
                        editor23.commit();
                    }
                        // Set in both modes before returning, then fanhui sends back jishu, which
                        // both modes set to 2.
                        isNewUser = 1;
                        fanhui();
                }
            }
        });
        dialog.show();
    }

    //判断服务是否开启
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(30);

        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

}
