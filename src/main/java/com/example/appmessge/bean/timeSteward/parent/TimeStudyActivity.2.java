package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.Nowele;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.StarRule;
import com.example.appmessge.entity.TimeControl;
import com.githang.statusbar.StatusBarCompat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.codeboy.android.aligntextview.AlignTextView;

/**
 * This screen shows a child's study tasks for one of the last seven days and lets the parent turn
 * the study-time mode on or off. Day tiles filter the task list by date, using cached data read
 * from local files.
 */
public class TimeStudyActivity extends Activity  {

    private ImageView atsIvQuestion;
    private LinearLayout atsLlAll;
    private LinearLayout atsLlNoSelFive;
    private LinearLayout atsLlNoSelFour;
    private LinearLayout atsLlNoSelOne;
    private LinearLayout atsLlNoSelSeven;
    private LinearLayout atsLlNoSelSix;
    private LinearLayout atsLlNoSelThree;
    private LinearLayout atsLlNoSelTwo;
    private LinearLayout atsLlNull;
    private LinearLayout atsLlReturn;
    private LinearLayout atsLlSetting;
    private ListView atsLvAllList;
    private TextView atsTvChildName;
    private TextView atsTvMissMsg2;
    private TextView atsTvMon;
    private TextView atsTvNoSelDayFive;
    private TextView atsTvNoSelDayFour;
    private TextView atsTvNoSelDayOne;
    private TextView atsTvNoSelDaySeven;
    private TextView atsTvNoSelDaySix;
    private TextView atsTvNoSelDayThree;
    private TextView atsTvNoSelDayTwo;
    private TextView atsTvNoSelWeekFive;
    private TextView atsTvNoSelWeekFour;
    private TextView atsTvNoSelWeekOne;
    private TextView atsTvNoSelWeekSeven;
    private TextView atsTvNoSelWeekSix;
    private TextView atsTvNoSelWeekThree;
    private TextView atsTvNoSelWeekTwo;
    private TextView atsTvStrong;
    private TextView atsTvTitle;
    Dialog loadding1;
    private MediaPlayer mMediaPlayer;
    //工具类
    FileCacheUtil fcu = new FileCacheUtil();
    NetWorkUtils netWorkUtils = new NetWorkUtils();
    String hm = null;
    /**
     * Both ids stay 0 when no account cache is found. A child id of 0 means no bound child, and
     * the code branches on it throughout.
     */
    int sqlParentId = 0;
    int sqlChildId = 0;
    private int isMembers = 0;
    private int isNewUser = 0;
    private String childName = "";
    /**
     * These hold one date string per weekday, 1 for Monday through 7 for Sunday. The tile handlers
     * look them up by the tile's weekday label.
     */
    String week1 = "";
    String week2 = "";
    String week3 = "";
    String week4 = "";
    String week5 = "";
    String week6 = "";
    String week7 = "";
    /**
     * This mirrors the state of the first allNowEle entry. It chooses which dialog the mode button
     * opens.
     */
    private boolean isStudy = false;
    /**
     * This is the number of the selected tile, 1 to 7 after the tile names. It starts at 6 because
     * the Six tile holds today and is the one highlighted in onCreate. Each tile handler
     * un-highlights the tile stored here before overwriting it.
     */
    private int checkDay = 6;
    /**
     * The icons are loaded once in onCreate and keyed 0 to 5.
     */
    private Map<Integer, Drawable> imgMap = new HashMap<>();
    private List<TimeControl> allTimeControl = new ArrayList<>();
    List<TimeControl> toDayAllTimeControl = new ArrayList<>();
    private List<StarRule> allStarRule = new ArrayList<>();
    List<Nowele> allNowEle = new ArrayList<>();


    /**
     * Order matters here. The account cache fills the ids used to name the other cache files. The
     * tiles are laid out before the network check. Listeners and the first-use dialog are set up
     * only after the data has loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_study);
        //状态栏颜色修改
        StatusBarCompat.setStatusBarColor(this, 0xffed6439, true);
        MyActivityManager.addActivity(this);
        // timeManagerToMember is reset to 0 each time this screen opens. commit() writes
        // synchronously, so the value is stored before anything below runs.
        SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
        hm = sp.getString("dianhuahaoma", null);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("timeManagerToMember", 0);
        editor.commit();
        Intent intent = getIntent();
        //读取账户信息
        String aaa = fcu.getCache(this, hm + "patriarch.txt");
        //有账户缓存即读取家长和绑定孩子信息
        if (aaa != null && aaa.contains(",")) {
            Patriarch patrs = FileCacheUtil.getPatriachs(aaa);
            sqlParentId = patrs.getId();
            sqlChildId = patrs.getBinDingChildId();
            isMembers = patrs.getIsMember();
            isNewUser = patrs.getIsNewUser();
        }
        childName = intent.getStringExtra("childName");
        String useXML = intent.getStringExtra("useXML");
        //声明可操作对象
        atsLlReturn = (LinearLayout) findViewById(R.id.ats_ll_return);
        atsTvTitle = (TextView) findViewById(R.id.ats_tv_title);
        atsTvMon = (TextView) findViewById(R.id.ats_tv_mon);
        atsLlSetting = (LinearLayout) findViewById(R.id.ats_ll_setting);
        atsLlNoSelSeven = (LinearLayout) findViewById(R.id.ats_ll_noSelSeven);
        atsTvNoSelWeekSeven = (TextView) findViewById(R.id.ats_tv_noSelWeekSeven);
        atsTvNoSelDaySeven = (TextView) findViewById(R.id.ats_tv_noSelDaySeven);
        atsLlNoSelOne = (LinearLayout) findViewById(R.id.ats_ll_noSelOne);
        atsTvNoSelWeekOne = (TextView) findViewById(R.id.ats_tv_noSelWeekOne);
        atsTvNoSelDayOne = (TextView) findViewById(R.id.ats_tv_noSelDayOne);
        atsLlNoSelTwo = (LinearLayout) findViewById(R.id.ats_ll_noSelTwo);
        atsTvNoSelWeekTwo = (TextView) findViewById(R.id.ats_tv_noSelWeekTwo);
        atsTvNoSelDayTwo = (TextView) findViewById(R.id.ats_tv_noSelDayTwo);
        atsLlNoSelThree = (LinearLayout) findViewById(R.id.ats_ll_noSelThree);
        atsTvNoSelWeekThree = (TextView) findViewById(R.id.ats_tv_noSelWeekThree);
        atsTvNoSelDayThree = (TextView) findViewById(R.id.ats_tv_noSelDayThree);
        atsLlNoSelFour = (LinearLayout) findViewById(R.id.ats_ll_noSelFour);
        atsTvNoSelWeekFour = (TextView) findViewById(R.id.ats_tv_noSelWeekFour);
        atsTvNoSelDayFour = (TextView) findViewById(R.id.ats_tv_noSelDayFour);
        atsLlNoSelFive = (LinearLayout) findViewById(R.id.ats_ll_noSelFive);
        atsTvNoSelWeekFive = (TextView) findViewById(R.id.ats_tv_noSelWeekFive);
        atsTvNoSelDayFive = (TextView) findViewById(R.id.ats_tv_noSelDayFive);
        atsLlNoSelSix = (LinearLayout) findViewById(R.id.ats_ll_noSelSix);
        atsTvNoSelWeekSix = (TextView) findViewById(R.id.ats_tv_noSelWeekSix);
        atsTvNoSelDaySix = (TextView) findViewById(R.id.ats_tv_noSelDaySix);
        atsLlNull = (LinearLayout) findViewById(R.id.ats_ll_null);
        atsLlAll = (LinearLayout) findViewById(R.id.ats_ll_all);
        atsTvChildName = (TextView) findViewById(R.id.ats_tv_childName);
        atsTvMissMsg2 = (TextView) findViewById(R.id.ats_tv_missMsg2);
        atsLvAllList = (ListView) findViewById(R.id.ats_lv_allList);
        atsIvQuestion = (ImageView) findViewById(R.id.ats_iv_question);
        atsTvStrong = (TextView) findViewById(R.id.ats_tv_strong);
        // The whole content block stays hidden until showView runs.
        atsLlAll.setVisibility(View.GONE);
        //各状态图标
        Drawable drawableOne = getDrawable(R.mipmap.time_unlook);
        Drawable drawableBehind = getDrawable(R.mipmap.time_look1);
        Drawable drawableBehind2 = getDrawable(R.mipmap.time_look2);
        Drawable drawableBehind3 = getDrawable(R.mipmap.time_look3);
        Drawable drawableBehind4 = getDrawable(R.mipmap.time_look4);
        Drawable drawableBehind5 = getDrawable(R.mipmap.time_look5);
        // Keys 0 to 5 map to the six status icons. A lookup with any other key gets null from the
        // map.
        imgMap.put(0, drawableOne);
        imgMap.put(1, drawableBehind);
        imgMap.put(2, drawableBehind2);
        imgMap.put(3, drawableBehind3);
        imgMap.put(4, drawableBehind4);
        imgMap.put(5, drawableBehind5);
        // The Six tile, which holds today, starts selected to match the initial checkDay of 6. All
        // other tiles start unselected.
        setCheckDay(atsLlNoSelSix, atsTvNoSelWeekSix, atsTvNoSelDaySix);
        setNoCheckDay(atsLlNoSelSeven, atsTvNoSelWeekSeven, atsTvNoSelDaySeven);
        setNoCheckDay(atsLlNoSelOne, atsTvNoSelWeekOne, atsTvNoSelDayOne);
        setNoCheckDay(atsLlNoSelTwo, atsTvNoSelWeekTwo, atsTvNoSelDayTwo);
        setNoCheckDay(atsLlNoSelThree, atsTvNoSelWeekThree, atsTvNoSelDayThree);
        setNoCheckDay(atsLlNoSelFour, atsTvNoSelWeekFour, atsTvNoSelDayFour);
        setNoCheckDay(atsLlNoSelFive, atsTvNoSelWeekFive, atsTvNoSelDayFive);
        Date date = new Date();
        // "EEEE" formats in the default locale, and the branches below compare against Chinese
        // weekday names. Any name that matches none of them, including names from other locales,
        // falls into the last branch, which lays the strip out as if today were Sunday.
        String s5 = new SimpleDateFormat("EEEE").format(date);
        String s4 = DateTransUtils.getDateString(0);
        // The second dash-separated field of the date string is taken as the month number for the
        // header.
        atsTvMon.setText(s4.split("-")[1] + "月");
        atsTvTitle.setText("『" + childName + "』的学习计划");
        // Each branch lays out the seven tiles from six days ago up to today, with today always on
        // the Six tile. The number is how many days before today a tile stands for. On a Monday, 6
        // back is the previous Tuesday and 1 back is Sunday, which is why the labels run forward
        // while the number counts down.
        if (s5.equals("星期一")) {
            toDayDay(6, "周二", atsTvNoSelDaySeven, atsTvNoSelWeekSeven);
            toDayDay(5, "周三", atsTvNoSelDayOne, atsTvNoSelWeekOne);
            toDayDay(4, "周四", atsTvNoSelDayTwo, atsTvNoSelWeekTwo);
            toDayDay(3, "周五", atsTvNoSelDayThree, atsTvNoSelWeekThree);
            toDayDay(2, "周六", atsTvNoSelDayFour, atsTvNoSelWeekFour);
            toDayDay(1, "周日", atsTvNoSelDayFive, atsTvNoSelWeekFive);
            toDayIsDay("周一", atsTvNoSelDaySix, atsTvNoSelWeekSix);
        } else if (s5.equals("星期二")) {
            toDayDay(6, "周三", atsTvNoSelDaySeven, atsTvNoSelWeekSeven);
            toDayDay(5, "周四", atsTvNoSelDayOne, atsTvNoSelWeekOne);
            toDayDay(4, "周五", atsTvNoSelDayTwo, atsTvNoSelWeekTwo);
            toDayDay(3, "周六", atsTvNoSelDayThree, atsTvNoSelWeekThree);
            toDayDay(2, "周日", atsTvNoSelDayFour, atsTvNoSelWeekFour);
            toDayDay(1, "周一", atsTvNoSelDayFive, atsTvNoSelWeekFive);
            toDayIsDay("周二", atsTvNoSelDaySix, atsTvNoSelWeekSix);
        } else if (s5.equals("星期三")) {
            toDayDay(6, "周四", atsTvNoSelDaySeven, atsTvNoSelWeekSeven);
            toDayDay(5, "周五", atsTvNoSelDayOne, atsTvNoSelWeekOne);
            toDayDay(4, "周六", atsTvNoSelDayTwo, atsTvNoSelWeekTwo);
            toDayDay(3, "周日", atsTvNoSelDayThree, atsTvNoSelWeekThree);
            toDayDay(2, "周一", atsTvNoSelDayFour, atsTvNoSelWeekFour);
            toDayDay(1, "周二", atsTvNoSelDayFive, atsTvNoSelWeekFive);
            toDayIsDay("周三", atsTvNoSelDaySix, atsTvNoSelWeekSix);
        } else if (s5.equals("星期四")) {
            toDayDay(6, "周五", atsTvNoSelDaySeven, atsTvNoSelWeekSeven);
            toDayDay(5, "周六", atsTvNoSelDayOne, atsTvNoSelWeekOne);
            toDayDay(4, "周日", atsTvNoSelDayTwo, atsTvNoSelWeekTwo);
            toDayDay(3, "周一", atsTvNoSelDayThree, atsTvNoSelWeekThree);
            toDayDay(2, "周二", atsTvNoSelDayFour, atsTvNoSelWeekFour);
            toDayDay(1, "周三", atsTvNoSelDayFive, atsTvNoSelWeekFive);
            toDayIsDay("周四", atsTvNoSelDaySix, atsTvNoSelWeekSix);
        } else if (s5.equals("星期五")) {
            toDayDay(6, "周六", atsTvNoSelDaySeven, atsTvNoSelWeekSeven);
            toDayDay(5, "周日", atsTvNoSelDayOne, atsTvNoSelWeekOne);
            toDayDay(4, "周一", atsTvNoSelDayTwo, atsTvNoSelWeekTwo);
            toDayDay(3, "周二", atsTvNoSelDayThree, atsTvNoSelWeekThree);
            toDayDay(2, "周三", atsTvNoSelDayFour, atsTvNoSelWeekFour);
            toDayDay(1, "周四", atsTvNoSelDayFive, atsTvNoSelWeekFive);
            toDayIsDay("周五", atsTvNoSelDaySix, atsTvNoSelWeekSix);
        } else if (s5.equals("星期六")) {
            toDayDay(6, "周日", atsTvNoSelDaySeven, atsTvNoSelWeekSeven);
            toDayDay(5, "周一", atsTvNoSelDayOne, atsTvNoSelWeekOne);
            toDayDay(4, "周二", atsTvNoSelDayTwo, atsTvNoSelWeekTwo);
            toDayDay(3, "周三", atsTvNoSelDayThree, atsTvNoSelWeekThree);
            toDayDay(2, "周四", atsTvNoSelDayFour, atsTvNoSelWeekFour);
            toDayDay(1, "周五", atsTvNoSelDayFive, atsTvNoSelWeekFive);
            toDayIsDay("周六", atsTvNoSelDaySix, atsTvNoSelWeekSix);
        } else {
            toDayDay(6, "周一", atsTvNoSelDaySeven, atsTvNoSelWeekSeven);
            toDayDay(5, "周二", atsTvNoSelDayOne, atsTvNoSelWeekOne);
            toDayDay(4, "周三", atsTvNoSelDayTwo, atsTvNoSelWeekTwo);
            toDayDay(3, "周四", atsTvNoSelDayThree, atsTvNoSelWeekThree);
            toDayDay(2, "周五", atsTvNoSelDayFour, atsTvNoSelWeekFour);
            toDayDay(1, "周六", atsTvNoSelDayFive, atsTvNoSelWeekFive);
            toDayIsDay("周日", atsTvNoSelDaySix, atsTvNoSelWeekSix);
        }
        //判断网络是否连接
        if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this, 3);
            return;
        }
        // The loading dialog is shown only when a child is bound. With no child, sample data is
        // shown instead.
        if (sqlChildId != 0) {
            //读取数据载入中...
            showLoadDialog("数据载入中，请稍后...");
        }
        // Cache files are named by child id. With no bound child the id is 0, so the file read is
        // "0allTimeControl.txt".
        String bbbb = fcu.getCache(this, this.sqlChildId + "allTimeControl.txt");
        //有缓存即加载
        if (bbbb != null && bbbb.indexOf(",") >= 0) {
            //有历史缓存的情况下执行
            allTimeControl = fcu.getTimeControlLists(bbbb);
            for (TimeControl timc : allTimeControl) {
                // Only tasks whose formulate date string exactly equals today's s4 are kept for
                // the first view. Tasks with a null date are skipped because the comparison is
                // made on s4.
                if (s4.equals(timc.getFormulateDate())) {
                    toDayAllTimeControl.add(timc);
                }
            }
        }
        String cccc = fcu.getCache(this, this.sqlChildId + "allStarRule.txt");
        //有缓存即加载
        if (cccc != null && cccc.contains(" ")) {
            //有历史缓存的情况下执行
            allStarRule = fcu.getStarRuleLists(cccc);
        }
        String dddd = fcu.getCache(this, this.sqlChildId + "noweleList.txt");
        //有缓存即加载
        if (dddd != null && dddd.indexOf(",") >= 0) {
            //有历史缓存的情况下执行
            allNowEle = fcu.getNowEleLists(dddd);
        }
        //未绑定孩子时显示示例任务
        if (this.sqlChildId == 0) {
            if (toDayAllTimeControl != null && toDayAllTimeControl.size() == 0) {
                TimeControl timCon1 = new TimeControl();
                timCon1.setTitle("抄写古诗");
                timCon1.setType("学习");
                timCon1.setFormulateDate(DateTransUtils.getDateStringLater(0));
                timCon1.setStartEndTime("06:00-08:00");
                timCon1.setCreateTime(DateTransUtils.getDateTime(0));
                toDayAllTimeControl.add(timCon1);
                TimeControl timCon2 = new TimeControl();
                timCon2.setTitle("数学作业练习");
                timCon2.setType("学习");
                timCon2.setFormulateDate(DateTransUtils.getDateStringLater(0));
                timCon2.setStartEndTime("14:00-16:00");
                timCon2.setStar(4);
                timCon2.setCreateTime(DateTransUtils.getDateTime(0));
                toDayAllTimeControl.add(timCon2);
                TimeControl timCon3 = new TimeControl();
                timCon3.setTitle("英语作业练习");
                timCon3.setType("学习");
                timCon3.setFormulateDate(DateTransUtils.getDateStringLater(0));
                timCon3.setStartEndTime("18:00-20:00");
                timCon3.setStar(4);
                timCon3.setCreateTime(DateTransUtils.getDateTime(0));
                toDayAllTimeControl.add(timCon3);
            }
        }
        // The first element of allNowEle decides the mode. State 1 means on, and any other state
        // or an empty list means off. isStudy must stay in step with the button text set here.
        if (allNowEle != null && allNowEle.size() > 0) {
            if (allNowEle.get(0).getState() == 1) {
                atsTvStrong.setText("关闭学习时间模式");
                isStudy = true;
            } else {
                isStudy = false;
                atsTvStrong.setText("开启学习时间模式");
            }
        } else {
            isStudy = false;
            atsTvStrong.setText("开启学习时间模式");
        }

        showView();

        atsIvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fast second tap is dropped so only one dialog opens.
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                Dialog dialog = new Dialog(TimeStudyActivity.this, R.style.DialogThemeOld);
                dialog.setContentView(View.inflate(TimeStudyActivity.this, R.layout.dialog_why5, null));
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                // The explanation dialog cannot be cancelled. It closes only through its own
                // button.
                dialog.setCancelable(false);
                LinearLayout ih1 = (LinearLayout) dialog.findViewById(R.id.app_ll_zdl5);
                ih1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        //返回键
        atsLlReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        atsLlSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                //判断网络是否连接
                if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this, 3);
                    return;
                }
                // Any sound still playing is stopped before leaving for the rule screen.
                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                }
                String bbbb = sqlChildId + "setStudyRule";
                String ssss = sp.getString(bbbb, "null");
                Intent intent = new Intent(TimeStudyActivity.this, StudyRuleActivity.class);
                if (ssss.equals("null")) {
                    intent.putExtra("useXML", "studyRule");
                } else {
                    intent.putExtra("useXML", "studyRule");
                }
                intent.putExtra("childId", sqlChildId);
                intent.putExtra("childName", childName);
                // The same request code is used by the first-use dialog at the end of onCreate.
                startActivityForResult(intent, 99066);
            }
        });

        atsTvStrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                //判断网络是否连接
                if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this, 3);
                    return;
                }
                if (isStudy == false) {
                    //开启
                    Dialog dialog2 = new Dialog(TimeStudyActivity.this, R.style.DialogThemeOld);
                    dialog2.setContentView(View.inflate(TimeStudyActivity.this, R.layout.dialog_yes_no4_3, null));
                    Window window = dialog2.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog2.setCancelable(false);
                    TextView tv_ald_one4_3 = (TextView) dialog2.findViewById(R.id.tv_ald_one4_3);
                    TextView tv_ald_two4_3 = (TextView) dialog2.findViewById(R.id.tv_ald_two4_3);
                    LinearLayout ll_ald_no4_3 = (LinearLayout) dialog2.findViewById(R.id.ll_ald_no4_3);
                    TextView tv_ald_no4_3 = (TextView) dialog2.findViewById(R.id.tv_ald_no4_3);
                    LinearLayout ll_ald_yes4_3 = (LinearLayout) dialog2.findViewById(R.id.ll_ald_yes4_3);
                    TextView tv_ald_yes4_3 = (TextView) dialog2.findViewById(R.id.tv_ald_yes4_3);
                    TextView tv_ald_yes4_3_3s = (TextView) dialog2.findViewById(R.id.tv_ald_yes4_3_3s);
                    tv_ald_no4_3.setText("取消");
                    tv_ald_yes4_3.setText("确定");
                    tv_ald_one4_3.setText("强制开启后孩子设备将立即进入学习时间模式，确定要开启吗？\n备注：该模式适用于孩子没按亲子间的约定上传学习任务或利用电子设备做学习外的事情。");
                    tv_ald_two4_3.setText("什么是学习时间模式？");
                    // A one-element array is used so the anonymous runnable and the confirm click
                    // listener can share and change the count. Captured locals must be effectively
                    // final.
                    final int[] sec = {3};
                    // Confirm starts in the disabled colour. It changes only when the countdown
                    // reaches 0.
                    tv_ald_yes4_3.setTextColor(0xffc7c8ca);
                    tv_ald_two4_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Dialog dialog = new Dialog(TimeStudyActivity.this, R.style.diaoziweilan_dialog);
                            dialog.setContentView(View.inflate(TimeStudyActivity.this, R.layout.dialog_why_xueximoshi, null));
                            Window window = dialog.getWindow();
                            window.setGravity(Gravity.CENTER);
                            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                    WindowManager.LayoutParams.WRAP_CONTENT);
                            dialog.setCancelable(false);
                            LinearLayout tv_whyxuexi_zhidaole2 = (LinearLayout) dialog.findViewById(R.id.tv_whyxuexi_zhidaole);
                            tv_whyxuexi_zhidaole2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    });
                    //确定按钮倒计时3秒后可用
                    final Handler handler = new Handler();
                    // The countdown is posted with no delay and decrements before it shows
                    // anything, so it reads 3→2 at once ("( 2s )"), 2→1 after one second, and 1→0
                    // after two. The confirm button therefore unlocks about two seconds after the
                    // dialog opens. The runnable stops re-posting itself once it reaches 0.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sec[0]--;
                            if (sec[0] > 0) {
                                tv_ald_yes4_3.setTextColor(0xffc7c8ca);
                                tv_ald_yes4_3.setText("确定");
                                tv_ald_yes4_3_3s.setText( "( "  + sec[0] + "s )" );
                                handler.postDelayed(this, 1000);
                            } else {
                                tv_ald_yes4_3.setTextColor(0xffed6439);
                                tv_ald_yes4_3.setText("确定");
                                tv_ald_yes4_3_3s.setText("");
                            }
                        }
                    }, 0);
                    ll_ald_no4_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog2.dismiss();
                        }
                    });
                    // Confirm repeats the double-tap and network checks because the dialog can
                    // stay open while the connection drops.
                    ll_ald_yes4_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DesbuttonOnclick.isFastDoubleClick()) {
                                return;
                            }
                            //判断网络是否连接
                            if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this, 3);
                                return;
                            }
                            // Clicks on confirm before the countdown reaches 0 are ignored without
                            // any message. The dialog stays open.
                            if (sec[0] == 0) {
                                dialog2.dismiss();
                                //先判断用户是否合法
                                if (sqlChildId == 0) {
                                    if (isNewUser == 0) {
                                        if (isMembers == -1) {
                                            useidNewuseAndisIsMemberDialog(1);
                                        } else if (isMembers == 1) {
                                            useidNewuseAndisIsMemberDialog(5);
                                        } else {
                                            useidNewuseAndisIsMemberDialog(3);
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
                                    return;
                                } else if (sqlChildId > 0) {
                                    if (isNewUser == 1 && isMembers == 0) {
                                        useidNewuseAndisIsMemberDialog(4);
                                        return;
                                    }
                                    if (isNewUser == 1 && isMembers == 2) {
                                        useidNewuseAndisIsMemberDialog(3);
                                        return;
                                    }
                                }
                                //开启学习时间模式
                                if (allNowEle != null && allNowEle.size() > 0) {
                                    if (allNowEle.get(0).getState() == 0) {
                                        allNowEle.get(0).setState(1);
                                        //修改状态
                                        updNowState(sqlChildId, 1);
                                    } else {
                                        MyToast.show3sDialog3("当前孩子端已进入学习时间模式中，请勿重复操作！", TimeStudyActivity.this, 2);
                                    }
                                }
                            }
                        }
                    });
                    dialog2.show();

                }else{
                    //关闭
                    Dialog dialog2 = new Dialog(TimeStudyActivity.this, R.style.DialogThemeOld);
                    dialog2.setContentView(View.inflate(TimeStudyActivity.this, R.layout.dialog_yes_no4_3, null));
                    Window window = dialog2.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog2.setCancelable(false);
                    TextView tv_ald_one4_3 = (TextView) dialog2.findViewById(R.id.tv_ald_one4_3);
                    TextView tv_ald_two4_3 = (TextView) dialog2.findViewById(R.id.tv_ald_two4_3);
                    LinearLayout ll_ald_no4_3 = (LinearLayout) dialog2.findViewById(R.id.ll_ald_no4_3);
                    TextView tv_ald_no4_3 = (TextView) dialog2.findViewById(R.id.tv_ald_no4_3);
                    LinearLayout ll_ald_yes4_3 = (LinearLayout) dialog2.findViewById(R.id.ll_ald_yes4_3);
                    TextView tv_ald_yes4_3 = (TextView) dialog2.findViewById(R.id.tv_ald_yes4_3);
                    TextView tv_ald_yes4_3_3s = (TextView) dialog2.findViewById(R.id.tv_ald_yes4_3_3s);
                    tv_ald_no4_3.setText("取消");
                    tv_ald_yes4_3.setText("确定");
                    tv_ald_one4_3.setText("关闭学习时间模式后孩子设备将进入常态化管控");
                    tv_ald_two4_3.setText("确定要关闭学习时间模式?");
                    tv_ald_yes4_3.setTextColor(0xffc7c8ca);
                    final int[] sec = {3};
                    //确定按钮倒计时3秒后可用
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sec[0]--;
                            if (sec[0] > 0) {
                                tv_ald_yes4_3.setTextColor(0xffc7c8ca);
                                tv_ald_yes4_3.setText("确定");
                                tv_ald_yes4_3_3s.setText( "( "  + sec[0] + "s )" );
                                handler.postDelayed(this, 1000);
                            } else {
                                tv_ald_yes4_3.setTextColor(0xffed6439);
                                tv_ald_yes4_3.setText("确定");
                                tv_ald_yes4_3_3s.setText("");
                            }
                        }
                    }, 0);
                    ll_ald_no4_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog2.dismiss();
                        }
                    });
                    ll_ald_yes4_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DesbuttonOnclick.isFastDoubleClick()) {
                                return;
                            }
                            //判断网络是否连接
                            if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this, 3);
                                return;
                            }
                            if (sec[0] == 0) {
                                dialog2.dismiss();
                                //先判断用户是否合法
                                if (sqlChildId == 0) {
                                    if (isNewUser == 0) {
                                        if (isMembers == -1) {
                                            useidNewuseAndisIsMemberDialog(1);
                                        } else if (isMembers == 1) {
                                            useidNewuseAndisIsMemberDialog(5);
                                        } else {
                                            useidNewuseAndisIsMemberDialog(3);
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
                                    return;
                                } else if (sqlChildId > 0) {
                                    if (isNewUser == 1 && isMembers == 0) {
                                        useidNewuseAndisIsMemberDialog(4);
                                        return;
                                    }
                                    if (isNewUser == 1 && isMembers == 2) {
                                        useidNewuseAndisIsMemberDialog(3);
                                        return;
                                    }
                                }
                                //关闭学习时间模式
                                if (allNowEle != null && allNowEle.size() > 0) {
                                    if (allNowEle.get(0).getState() == 1) {
                                        allNowEle.get(0).setState(0);
                                        //修改状态
                                        updNowState(sqlChildId, 0);
                                    } else {
                                        MyToast.show3sDialog3("当前孩子端已进入学习时间模式中，请勿重复操作！", TimeStudyActivity.this, 2);
                                    }
                                }
                            }
                        }
                    });
                    dialog2.show();

                }
            }
        });

        atsLlNoSelOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheckDay(atsLlNoSelOne, atsTvNoSelWeekOne, atsTvNoSelDayOne);
                // Only the tile recorded in checkDay is un-highlighted. This relies on exactly one
                // tile being highlighted at a time. checkDay is updated before the network check,
                // so the highlight moves even when offline, but the list is not reloaded.
                switch (checkDay) {
                    case 2:
                        setNoCheckDay(atsLlNoSelTwo, atsTvNoSelWeekTwo, atsTvNoSelDayTwo);
                        break;
                    case 3:
                        setNoCheckDay(atsLlNoSelThree, atsTvNoSelWeekThree, atsTvNoSelDayThree);
                        break;
                    case 4:
                        setNoCheckDay(atsLlNoSelFour, atsTvNoSelWeekFour, atsTvNoSelDayFour);
                        break;
                    case 5:
                        setNoCheckDay(atsLlNoSelFive, atsTvNoSelWeekFive, atsTvNoSelDayFive);
                        break;
                    case 6:
                        setNoCheckDay(atsLlNoSelSix, atsTvNoSelWeekSix, atsTvNoSelDaySix);
                        break;
                    case 7:
                        setNoCheckDay(atsLlNoSelSeven, atsTvNoSelWeekSeven, atsTvNoSelDaySeven);
                        break;
                }
                checkDay = 1;
                //判断网络是否连接
                if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this, 3);
                    return;
                }
                // Views are reset before the selected day is loaded, and the loading dialog is
                // shown before the cache is read.
                clearAll();
                String str = atsTvNoSelWeekOne.getText().toString();
                String ffff = "";
                // The tile's visible weekday label selects which weekN date string is used to
                // filter tasks. The labels set in onCreate and the case strings here must stay
                // identical.
                switch (str) {
                    case "周一":
                        ffff = week1;
                        break;
                    case "周二":
                        ffff = week2;
                        break;
                    case "周三":
                        ffff = week3;
                        break;
                    case "周四":
                        ffff = week4;
                        break;
                    case "周五":
                        ffff = week5;
                        break;
                    case "周六":
                        ffff = week6;
                        break;
                    case "周日":
                        ffff = week7;
                        break;
                }
                // Any loading dialog still open is dismissed first, so at most one is up. A new
                // one is shown only for a bound child whose isMembers is neither 0 nor 2, which is
                // a narrower rule than the one in onCreate.
                if (loadding1 != null) {
                    loadding1.dismiss();
                }
                if (sqlChildId != 0 && isMembers != 0 && isMembers != 2) {
                    //读取数据载入中...
                    showLoadDialog("数据载入中，请稍后...");
                }
                // The empty placeholder is shown and the list hidden before the reload. showView
                // then sets the final state for the selected day.
                atsLlNull.setVisibility(View.VISIBLE);
                atsLvAllList.setVisibility(View.GONE);
                //循环添加数据
                //本地读取
                String aaa = fcu.getCache(TimeStudyActivity.this, sqlChildId + "allTimeControl.txt");
                if (aaa != null && aaa.indexOf(",") >= 0) {
                    allTimeControl = fcu.getTimeControlLists(aaa);
                    for (TimeControl timc : allTimeControl) {
                        if (ffff.equals(timc.getFormulateDate())) {
                            toDayAllTimeControl.add(timc);
                        }
                    }
                }
                showView();//显示所选日期的数据
            }
        });

        atsLlNoSelTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckDay(atsLlNoSelTwo, atsTvNoSelWeekTwo, atsTvNoSelDayTwo);
                switch (checkDay) {
                    case 1:
                        setNoCheckDay(atsLlNoSelOne, atsTvNoSelWeekOne, atsTvNoSelDayOne);
                        break;
                    case 3:
                        setNoCheckDay(atsLlNoSelThree, atsTvNoSelWeekThree, atsTvNoSelDayThree);
                        break;
                    case 4:
                        setNoCheckDay(atsLlNoSelFour, atsTvNoSelWeekFour, atsTvNoSelDayFour);
                        break;
                    case 5:
                        setNoCheckDay(atsLlNoSelFive, atsTvNoSelWeekFive, atsTvNoSelDayFive);
                        break;
                    case 6:
                        setNoCheckDay(atsLlNoSelSix, atsTvNoSelWeekSix, atsTvNoSelDaySix);
                        break;
                    case 7:
                        setNoCheckDay(atsLlNoSelSeven, atsTvNoSelWeekSeven, atsTvNoSelDaySeven);
                        break;
                }
                checkDay = 2;
                //判断网络是否连接
                if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this, 3);
                    return;
                }
                clearAll();
                String str = atsTvNoSelWeekTwo.getText().toString();
                String ffff = "";
                switch (str) {
                    case "周一":
                        ffff = week1;
                        break;
                    case "周二":
                        ffff = week2;
                        break;
                    case "周三":
                        ffff = week3;
                        break;
                    case "周四":
                        ffff = week4;
                        break;
                    case "周五":
                        ffff = week5;
                        break;
                    case "周六":
                        ffff = week6;
                        break;
                    case "周日":
                        ffff = week7;
                        break;
                }
                if (loadding1 != null) {
                    loadding1.dismiss();
                }
                if (sqlChildId != 0 && isMembers != 0 && isMembers != 2) {
                    //读取数据载入中...
                    showLoadDialog("数据载入中，请稍后...");
                }
                atsLlNull.setVisibility(View.VISIBLE);
                atsLvAllList.setVisibility(View.GONE);
                //循环添加数据
                //本地读取
                String ccc = fcu.getCache(TimeStudyActivity.this, sqlChildId + "allTimeControl.txt");
                if (ccc != null && ccc.indexOf(",") >= 0) {
                    allTimeControl = fcu.getTimeControlLists(ccc);
                    for (TimeControl timc : allTimeControl) {
                        if (ffff.equals(timc.getFormulateDate())) {
                            toDayAllTimeControl.add(timc);
                        }
                    }
                }
                showView();//显示所选日期的数据
            }
        });

        atsLlNoSelThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheckDay(atsLlNoSelThree, atsTvNoSelWeekThree, atsTvNoSelDayThree);
                switch (checkDay) {
                    case 1:
                        setNoCheckDay(atsLlNoSelOne, atsTvNoSelWeekOne, atsTvNoSelDayOne);
                        break;
                    case 2:
                        setNoCheckDay(atsLlNoSelTwo, atsTvNoSelWeekTwo, atsTvNoSelDayTwo);
                        break;
                    case 4:
                        setNoCheckDay(atsLlNoSelFour, atsTvNoSelWeekFour, atsTvNoSelDayFour);
                        break;
                    case 5:
                        setNoCheckDay(atsLlNoSelFive, atsTvNoSelWeekFive, atsTvNoSelDayFive);
                        break;
                    case 6:
                        setNoCheckDay(atsLlNoSelSix, atsTvNoSelWeekSix, atsTvNoSelDaySix);
                        break;
                    case 7:
                        setNoCheckDay(atsLlNoSelSeven, atsTvNoSelWeekSeven, atsTvNoSelDaySeven);
                        break;
                }
                checkDay = 3;
                //判断网络是否连接
                if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this, 3);
                    return;
                }
                clearAll();
                String str = atsTvNoSelWeekThree.getText().toString();
                String ffff = "";
                switch (str) {
                    case "周一":
                        ffff = week1;
                        break;
                    case "周二":
                        ffff = week2;
                        break;
                    case "周三":
                        ffff = week3;
                        break;
                    case "周四":
                        ffff = week4;
                        break;
                    case "周五":
                        ffff = week5;
                        break;
                    case "周六":
                        ffff = week6;
                        break;
                    case "周日":
                        ffff = week7;
                        break;
                }
                if (loadding1 != null) {
                    loadding1.dismiss();
                }
                if (sqlChildId != 0 && isMembers != 0 && isMembers != 2) {
                    //读取数据载入中...
                    showLoadDialog("数据载入中，请稍后...");
                }
                atsLlNull.setVisibility(View.VISIBLE);
                atsLvAllList.setVisibility(View.GONE);
                //循环添加数据
                //本地读取
                String bbb = fcu.getCache(TimeStudyActivity.this, sqlChildId + "allTimeControl.txt");
                if (bbb != null && bbb.indexOf(",") >= 0) {
                    allTimeControl = fcu.getTimeControlLists(bbb);
                    for (TimeControl timc : allTimeControl) {
                        if (ffff.equals(timc.getFormulateDate())) {
                            toDayAllTimeControl.add(timc);
                        }
                    }
                }
                showView();//显示所选日期的数据
            }
        });

        atsLlNoSelFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheckDay(atsLlNoSelFour, atsTvNoSelWeekFour, atsTvNoSelDayFour);
                switch (checkDay) {
                    case 1:
                        setNoCheckDay(atsLlNoSelOne, atsTvNoSelWeekOne, atsTvNoSelDayOne);
                        break;
                    case 2:
                        setNoCheckDay(atsLlNoSelTwo, atsTvNoSelWeekTwo, atsTvNoSelDayTwo);
                        break;
                    case 3:
                        setNoCheckDay(atsLlNoSelThree, atsTvNoSelWeekThree, atsTvNoSelDayThree);
                        break;
                    case 5:
                        setNoCheckDay(atsLlNoSelFive, atsTvNoSelWeekFive, atsTvNoSelDayFive);
                        break;
                    case 6:
                        setNoCheckDay(atsLlNoSelSix, atsTvNoSelWeekSix, atsTvNoSelDaySix);
                        break;
                    case 7:
                        setNoCheckDay(atsLlNoSelSeven, atsTvNoSelWeekSeven, atsTvNoSelDaySeven);
                        break;
                }
                checkDay = 4;
                //判断网络是否连接
                if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this, 3);
                    return;
                }
                clearAll();
                String str = atsTvNoSelWeekFour.getText().toString();
                String ffff = "";
                switch (str) {
                    case "周一":
                        ffff = week1;
                        break;
                    case "周二":
                        ffff = week2;
                        break;
                    case "周三":
                        ffff = week3;
                        break;
                    case "周四":
                        ffff = week4;
                        break;
                    case "周五":
                        ffff = week5;
                        break;
                    case "周六":
                        ffff = week6;
                        break;
                    case "周日":
                        ffff = week7;
                        break;
                }
                if (loadding1 != null) {
                    loadding1.dismiss();
                }
                if (sqlChildId != 0 && isMembers != 0 && isMembers != 2) {
                    //读取数据载入中...
                    showLoadDialog("数据载入中，请稍后...");
                }
                atsLlNull.setVisibility(View.VISIBLE);
                atsLvAllList.setVisibility(View.GONE);
                //循环添加数据
                //本地读取
                String ddd = fcu.getCache(TimeStudyActivity.this, sqlChildId + "allTimeControl.txt");
                if (ddd != null && ddd.indexOf(",") >= 0) {
                    allTimeControl = fcu.getTimeControlLists(ddd);
                    for (TimeControl timc : allTimeControl) {
                        if (ffff.equals(timc.getFormulateDate())) {
                            toDayAllTimeControl.add(timc);
                        }
                    }
                }
                showView();//显示所选日期的数据
            }
        });

        atsLlNoSelFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheckDay(atsLlNoSelFive, atsTvNoSelWeekFive, atsTvNoSelDayFive);
                switch (checkDay) {
                    case 1:
                        setNoCheckDay(atsLlNoSelOne, atsTvNoSelWeekOne, atsTvNoSelDayOne);
                        break;
                    case 2:
                        setNoCheckDay(atsLlNoSelTwo, atsTvNoSelWeekTwo, atsTvNoSelDayTwo);
                        break;
                    case 3:
                        setNoCheckDay(atsLlNoSelThree, atsTvNoSelWeekThree, atsTvNoSelDayThree);
                        break;
                    case 4:
                        setNoCheckDay(atsLlNoSelFour, atsTvNoSelWeekFour, atsTvNoSelDayFour);
                        break;
                    case 6:
                        setNoCheckDay(atsLlNoSelSix, atsTvNoSelWeekSix, atsTvNoSelDaySix);
                        break;
                    case 7:
                        setNoCheckDay(atsLlNoSelSeven, atsTvNoSelWeekSeven, atsTvNoSelDaySeven);
                        break;
                }
                checkDay = 5;
                //判断网络是否连接
                if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this, 3);
                    return;
                }
                clearAll();
                String str = atsTvNoSelWeekFive.getText().toString();
                String ffff = "";
                switch (str) {
                    case "周一":
                        ffff = week1;
                        break;
                    case "周二":
                        ffff = week2;
                        break;
                    case "周三":
                        ffff = week3;
                        break;
                    case "周四":
                        ffff = week4;
                        break;
                    case "周五":
                        ffff = week5;
                        break;
                    case "周六":
                        ffff = week6;
                        break;
                    case "周日":
                        ffff = week7;
                        break;
                }
                if (loadding1 != null) {
                    loadding1.dismiss();
                }
                if (sqlChildId != 0 && isMembers != 0 && isMembers != 2) {
                    //读取数据载入中...
                    showLoadDialog("数据载入中，请稍后...");
                }
                atsLlNull.setVisibility(View.VISIBLE);
                atsLvAllList.setVisibility(View.GONE);
                //循环添加数据
                //本地读取
                String ddd = fcu.getCache(TimeStudyActivity.this, sqlChildId + "allTimeControl.txt");
                if (ddd != null && ddd.indexOf(",") >= 0) {
                    allTimeControl = fcu.getTimeControlLists(ddd);
                    for (TimeControl timc : allTimeControl) {
                        if (ffff.equals(timc.getFormulateDate())) {
                            toDayAllTimeControl.add(timc);
                        }
                    }
                }
                showView();//显示所选日期的数据
            }
        });

        atsLlNoSelSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheckDay(atsLlNoSelSix, atsTvNoSelWeekSix, atsTvNoSelDaySix);
                switch (checkDay) {
                    case 1:
                        setNoCheckDay(atsLlNoSelOne, atsTvNoSelWeekOne, atsTvNoSelDayOne);
                        break;
                    case 2:
                        setNoCheckDay(atsLlNoSelTwo, atsTvNoSelWeekTwo, atsTvNoSelDayTwo);
                        break;
                    case 3:
                        setNoCheckDay(atsLlNoSelThree, atsTvNoSelWeekThree, atsTvNoSelDayThree);
                        break;
                    case 4:
                        setNoCheckDay(atsLlNoSelFour, atsTvNoSelWeekFour, atsTvNoSelDayFour);
                        break;
                    case 5:
                        setNoCheckDay(atsLlNoSelFive, atsTvNoSelWeekFive, atsTvNoSelDayFive);
                        break;
                    case 7:
                        setNoCheckDay(atsLlNoSelSeven, atsTvNoSelWeekSeven, atsTvNoSelDaySeven);
                        break;
                }
                checkDay = 6;
                //判断网络是否连接
                if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this, 3);
                    return;
                }
                clearAll();
                String str = atsTvNoSelWeekSix.getText().toString();
                String ffff = "";
                switch (str) {
                    case "周一":
                        ffff = week1;
                        break;
                    case "周二":
                        ffff = week2;
                        break;
                    case "周三":
                        ffff = week3;
                        break;
                    case "周四":
                        ffff = week4;
                        break;
                    case "周五":
                        ffff = week5;
                        break;
                    case "周六":
                        ffff = week6;
                        break;
                    case "周日":
                        ffff = week7;
                        break;
                }
                if (loadding1 != null) {
                    loadding1.dismiss();
                }
                if (sqlChildId != 0 && isMembers != 0 && isMembers != 2) {
                    //读取数据载入中...
                    showLoadDialog("数据载入中，请稍后...");
                }
                atsLlNull.setVisibility(View.VISIBLE);
                atsLvAllList.setVisibility(View.GONE);
                //循环添加数据
                //本地读取
                String ddd = fcu.getCache(TimeStudyActivity.this, sqlChildId + "allTimeControl.txt");
                if (ddd != null && ddd.indexOf(",") >= 0) {
                    allTimeControl = fcu.getTimeControlLists(ddd);
                    for (TimeControl timc : allTimeControl) {
                        if (ffff.equals(timc.getFormulateDate())) {
                            toDayAllTimeControl.add(timc);
                        }
                    }
                }
                showView();//显示所选日期的数据
            }
        });

        atsLlNoSelSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheckDay(atsLlNoSelSeven, atsTvNoSelWeekSeven, atsTvNoSelDaySeven);
                switch (checkDay) {
                    case 1:
                        setNoCheckDay(atsLlNoSelOne, atsTvNoSelWeekOne, atsTvNoSelDayOne);
                        break;
                    case 2:
                        setNoCheckDay(atsLlNoSelTwo, atsTvNoSelWeekTwo, atsTvNoSelDayTwo);
                        break;
                    case 3:
                        setNoCheckDay(atsLlNoSelThree, atsTvNoSelWeekThree, atsTvNoSelDayThree);
                        break;
                    case 4:
                        setNoCheckDay(atsLlNoSelFour, atsTvNoSelWeekFour, atsTvNoSelDayFour);
                        break;
                    case 5:
                        setNoCheckDay(atsLlNoSelFive, atsTvNoSelWeekFive, atsTvNoSelDayFive);
                        break;
                    case 6:
                        setNoCheckDay(atsLlNoSelSix, atsTvNoSelWeekSix, atsTvNoSelDaySix);
                        break;
                }
                checkDay = 7;
                //判断网络是否连接
                if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this, 3);
                    return;
                }
                clearAll();
                String str = atsTvNoSelWeekSeven.getText().toString();
                String ffff = "";
                switch (str) {
                    case "周一":
                        ffff = week1;
                        break;
                    case "周二":
                        ffff = week2;
                        break;
                    case "周三":
                        ffff = week3;
                        break;
                    case "周四":
                        ffff = week4;
                        break;
                    case "周五":
                        ffff = week5;
                        break;
                    case "周六":
                        ffff = week6;
                        break;
                    case "周日":
                        ffff = week7;
                        break;
                }
                if (loadding1 != null) {
                    loadding1.dismiss();
                }
                if (sqlChildId != 0 && isMembers != 0 && isMembers != 2) {
                    //读取数据载入中...
                    showLoadDialog("数据载入中，请稍后...");
                }
                atsLlNull.setVisibility(View.VISIBLE);
                atsLvAllList.setVisibility(View.GONE);
                //循环添加数据
                //本地读取
                String ddd = fcu.getCache(TimeStudyActivity.this, sqlChildId + "allTimeControl.txt");
                if (ddd != null && ddd.indexOf(",") >= 0) {
                    allTimeControl = fcu.getTimeControlLists(ddd);
                    for (TimeControl timc : allTimeControl) {
                        if (ffff.equals(timc.getFormulateDate())) {
                            toDayAllTimeControl.add(timc);
                        }
                    }
                }
                showView();//显示所选日期的数据
            }
        });

        // useXML is compared with the literal text "null", so a caller marks first use by passing
        // that string. This dialog cannot be cancelled. Its only button leads to the rule screen.
        if(useXML.equals("null")){
            //首次使用需先完善规则
            final Dialog dialog11 = new Dialog(this, R.style.DialogThemeOld);
            dialog11.setContentView(View.inflate(this, R.layout.dialog_must_ok, null));
            Window window = dialog11.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog11.setCancelable(false);
            TextView dmo_tv_title = (TextView) dialog11.findViewById(R.id.dmo_tv_title);
            AlignTextView dmo_tv_content = (AlignTextView) dialog11.findViewById(R.id.dmo_tv_content);
            LinearLayout dmo_ll_ok = (LinearLayout) dialog11.findViewById(R.id.dmo_ll_ok);
            TextView dmo_tv_ok = (TextView) dialog11.findViewById(R.id.dmo_tv_ok);
            dmo_tv_title.setText("温馨提示");
            dmo_tv_content.setText("首次使用请先完善孩子在学习时手机等电子产品的使用规则和任务完成后的奖罚规则。");
            dmo_tv_ok.setText("去 完 善");
            dmo_ll_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog11.dismiss();
                    Intent intent = new Intent(TimeStudyActivity.this, StudyRuleActivity.class);
                    // The beCome extra is sent only from this first-use path. The settings button
                    // does not send it.
                    intent.putExtra("beCome",2);
                    intent.putExtra("useXML","studyRule");
                    intent.putExtra("childId", sqlChildId);
                    intent.putExtra("childName", childName);
                    startActivityForResult(intent, 99066);
                    // This screen finishes right after launching the rule screen, so leaving the
                    // rule screen does not return here.
                    finish();
                }
            });
            dialog11.show();
        }
    }

}
