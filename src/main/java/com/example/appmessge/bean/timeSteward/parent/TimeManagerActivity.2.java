package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.myTextView.PreventInjection;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.Contact;
import com.example.appmessge.entity.Nowele;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.StarRule;
import com.example.appmessge.entity.TimeControl;
import com.githang.statusbar.StatusBarCompat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parent-side screen for one bound child's tasks. It has a seven-day strip ending with today,
 * three task tabs, an add-task dialog, and a switch for study mode. It reads cached files keyed by
 * the child id and gates actions by isNewUser and isMembers.
 */
public class TimeManagerActivity extends Activity {

    private Spinner sp_daf2_time1, sp_daf2_time2, sp_daf2_time3, sp_daf2_time4, sp_daf2_date;
    private TextView tv_daf2_selDate, tv_daf2_selTime1, tv_daf2_selTime2;

    private LinearLayout ll_daf2_selDay, ll_daf2_selWeek, ll_daf2_selWeek2, ll_daf2_cancel,
            ll_daf2_do, ll_daf2_target, ll_daf2_habit, ll_daf2_targetTip, ll_daf2_habitTip2;
    private CheckBox cb_daf2_target, cb_daf2_habit;

    DateTransUtils dtUtil = new DateTransUtils();
    FileCacheUtil fcu = new FileCacheUtil();
    NetWorkUtils netWorkUtils = new NetWorkUtils();
    int parentID = 0;
    /**
     * 0 means no bound child. The screen then runs as a guest: sample tasks, no loading dialog,
     * and every add or mode change ends in a membership dialog.
     */
    int sqlChildId = 0;
    // Defines the study, focus, and extend filter checkboxes used by the task manager.
    private CheckBox atm_cb_study, atm_cb_focus, atm_cb_extend;
    //是否是会员
    private int isMembers = 0;
    //是否是新用户
    private int isNewUser = 0;
    // Defines the task lists for study, focus, and extend in today's view.
    List<TimeControl> toDayAllByStudy = new ArrayList<>();
    List<TimeControl> toDayAllByFocus = new ArrayList<>();
    List<TimeControl> toDayAllByExtend = new ArrayList<>();
    List<TimeControl> toDayAllTimeControl = new ArrayList<>();
    private List<StarRule> allStarRule = new ArrayList<>();
    /**
     * Date strings for 周一 (week1) through 周日 (week7), compared with each task's formulate date
     * when a day slot is tapped.
     */
    String week1 = "";
    String week2 = "";
    String week3 = "";
    String week4 = "";
    String week5 = "";
    String week6 = "";
    String week7 = "";
    /**
     * Whether the child's device is in study mode, taken from the first study-mode record in
     * onCreate.
     */
    boolean isStudy = false;
    int contactCount = 0;
    /**
     * Number of the highlighted day slot: One to Six are 1 to 6 and Seven is 7. It starts at 6
     * because slot Six is today.
     */
    int checkDay = 6;
    /**
     * Holds "每天" or "每周" from the add-task date spinner.
     */
    String date = ""; // 每天/每周

    //时间单位（分钟/小时）
    String time1 = "";
    String time2 = "";
    String time3 = "";
    String time4 = "";
    private String childName = "";
    /**
     * Keys 0 to 5. Key 0 holds time_unlook and keys 1 to 5 hold time_look1 to time_look5.
     */
    private Map<Integer, Drawable> imgMap = new HashMap<>();

    List<String> imgNameStudy = new ArrayList<>();
    List<String> imgNameFocus = new ArrayList<>();
    List<String> imgNameExtend = new ArrayList<>();
    List<String> mp3NameStudy = new ArrayList<>();
    List<String> mp3NameFocus = new ArrayList<>();
    List<String> mp3NameExtend = new ArrayList<>();
    /**
     * Downloaded images by name. The tab listeners wait until every name in the tab's image list
     * has an entry here.
     */
    Map<String, String> sImgUrl = new HashMap<>();
    /**
     * Downloaded recordings by name, checked the same way as sImgUrl.
     */
    Map<String, File> sMP3 = new HashMap<>();
    List<Nowele> allNowEle = new ArrayList<>();
    /**
     * Read from prefs in onCreate. It is the prefix of the parent cache file name.
     */
    String hm = null;
    private List<TimeControl> allTimeControl = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_manager);
        //时间管家色调
        StatusBarCompat.setStatusBarColor(this, 0xffed6439, true);
        MyActivityManager.addActivity(this);
        SharedPreferences share = getSharedPreferences("data", Context.MODE_PRIVATE);
        hm = share.getString("dianhuahaoma", null);
        SharedPreferences.Editor ed2 = share.edit();
        ed2.putInt("timeManagerToMember", 0);
        // commit writes synchronously, so the 0 is stored before onCreate goes on.
        ed2.commit();
        // A missing extra gives null, and string joining then shows the title as "『null』".
        childName = getIntent().getStringExtra("childName");
        //根据手机号获取家长端id，获取绑定的孩子端id
        String user = FileCacheUtil.getCache(this, hm + "patriarch.txt");
        // The parent record is parsed only when the cache text contains ','. Otherwise parentID,
        // sqlChildId, isMembers and isNewUser stay 0, and the screen runs as an unbound guest.
        if (user != null && user.contains(",")) {
            Patriarch patriachs = FileCacheUtil.getPatriachs(user);
            parentID = patriachs.getId();
            sqlChildId = patriachs.getBinDingChildId();
            isMembers = patriachs.getIsMember();
            isNewUser = patriachs.getIsNewUser();
        }
        atm_ll_question = (LinearLayout) findViewById(R.id.atm_ll_question);
        atm_iv_question = (ImageView) findViewById(R.id.atm_iv_question);
        atm_tv_mon = (TextView) findViewById(R.id.atm_tv_mon);
        atm_tv_strong = (TextView) findViewById(R.id.atm_tv_strong);
        atm_tv_addMisstion = (TextView) findViewById(R.id.atm_tv_addMisstion);
        atm_lv_allList = (ListView) findViewById(R.id.atm_lv_allList);
        atm_ll_bottom = (LinearLayout) findViewById(R.id.atm_ll_bottom);
        atm_v_bottom = (View) findViewById(R.id.atm_v_bottom);
        atm_ll_setting = (LinearLayout) findViewById(R.id.atm_ll_setting);
        atm_ll_return = (LinearLayout) findViewById(R.id.atm_ll_return);
        atm_cb_study = (CheckBox) findViewById(R.id.atm_cb_study);
        atm_cb_focus = (CheckBox) findViewById(R.id.atm_cb_focus);
        atm_cb_extend = (CheckBox) findViewById(R.id.atm_cb_extend);
        atm_ll_noSelSeven = (LinearLayout) findViewById(R.id.atm_ll_noSelSeven);
        atm_ll_noSelOne = (LinearLayout) findViewById(R.id.atm_ll_noSelOne);
        atm_ll_noSelTwo = (LinearLayout) findViewById(R.id.atm_ll_noSelTwo);
        atm_ll_noSelThree = (LinearLayout) findViewById(R.id.atm_ll_noSelThree);
        atm_ll_noSelFour = (LinearLayout) findViewById(R.id.atm_ll_noSelFour);
        atm_ll_noSelFive = (LinearLayout) findViewById(R.id.atm_ll_noSelFive);
        atm_ll_noSelSix = (LinearLayout) findViewById(R.id.atm_ll_noSelSix);
        atm_tv_noSelWeekSeven = (TextView) findViewById(R.id.atm_tv_noSelWeekSeven);
        atm_tv_noSelWeekOne = (TextView) findViewById(R.id.atm_tv_noSelWeekOne);
        atm_tv_noSelWeekTwo = (TextView) findViewById(R.id.atm_tv_noSelWeekTwo);
        atm_tv_noSelWeekThree = (TextView) findViewById(R.id.atm_tv_noSelWeekThree);
        atm_tv_noSelWeekFour = (TextView) findViewById(R.id.atm_tv_noSelWeekFour);
        atm_tv_noSelWeekFive = (TextView) findViewById(R.id.atm_tv_noSelWeekFive);
        atm_tv_noSelWeekSix = (TextView) findViewById(R.id.atm_tv_noSelWeekSix);
        atm_tv_noSelDaySeven = (TextView) findViewById(R.id.atm_tv_noSelDaySeven);
        atm_tv_noSelDayOne = (TextView) findViewById(R.id.atm_tv_noSelDayOne);
        atm_tv_noSelDayTwo = (TextView) findViewById(R.id.atm_tv_noSelDayTwo);
        atm_tv_noSelDayThree = (TextView) findViewById(R.id.atm_tv_noSelDayThree);
        atm_tv_noSelDayFour = (TextView) findViewById(R.id.atm_tv_noSelDayFour);
        atm_tv_noSelDayFive = (TextView) findViewById(R.id.atm_tv_noSelDayFive);
        atm_tv_noSelDaySix = (TextView) findViewById(R.id.atm_tv_noSelDaySix);
        atm_ll_null = (LinearLayout) findViewById(R.id.atm_ll_null);
        atm_tv_missMsg2 = (TextView) findViewById(R.id.atm_tv_missMsg2);
        atm_tv_missMsg = (TextView) findViewById(R.id.atm_tv_missMsg);
        atm_tv_childName = (TextView) findViewById(R.id.atm_tv_childName);
        atm_tv_title = (TextView) findViewById(R.id.atm_tv_title);
        atm_ll_all = (LinearLayout) findViewById(R.id.atm_ll_all);
        // The whole task area starts hidden. Nothing else in onCreate shows it again.
        atm_ll_all.setVisibility(View.GONE);
        //图片
        Drawable userImg = this.getDrawable(R.mipmap.time_unlook);
        Drawable userImg1 = this.getDrawable(R.mipmap.time_look1);
        Drawable userImg2 = this.getDrawable(R.mipmap.time_look2);
        Drawable userImg3 = this.getDrawable(R.mipmap.time_look3);
        Drawable userImg4 = this.getDrawable(R.mipmap.time_look4);
        Drawable userImg5 = this.getDrawable(R.mipmap.time_look5);
        imgMap.put(0, userImg);
        imgMap.put(1, userImg1);
        imgMap.put(2, userImg2);
        imgMap.put(3, userImg3);
        imgMap.put(4, userImg4);
        imgMap.put(5, userImg5);
        // Slot Six always holds today, so it starts checked. This must agree with the initial
        // checkDay of 6.
        setCheckDay(atm_ll_noSelSix, atm_tv_noSelWeekSix, atm_tv_noSelDaySix);
        setNoCheckDay(atm_ll_noSelSeven, atm_tv_noSelWeekSeven, atm_tv_noSelDaySeven);
        setNoCheckDay(atm_ll_noSelOne, atm_tv_noSelWeekOne, atm_tv_noSelDayOne);
        setNoCheckDay(atm_ll_noSelTwo, atm_tv_noSelWeekTwo, atm_tv_noSelDayTwo);
        setNoCheckDay(atm_ll_noSelThree, atm_tv_noSelWeekThree, atm_tv_noSelDayThree);
        setNoCheckDay(atm_ll_noSelFour, atm_tv_noSelWeekFour, atm_tv_noSelDayFour);
        setNoCheckDay(atm_ll_noSelFive, atm_tv_noSelWeekFive, atm_tv_noSelDayFive);
        Drawable userImg6 = this.getDrawable(R.mipmap.time_study_why);
        atm_iv_question.setImageDrawable(userImg6);
        Date da = new Date();
        // The pattern "EEEE" follows the default locale. The branches below match only the Chinese
        // forms 星期一 to 星期六; every other result, including 星期日, takes the last branch.
        String dayOfWeek = new SimpleDateFormat("EEEE").format(da);
        String time_to = dtUtil.getDateString(0);
        // The month label is the second '-'-separated part of today's date string, followed by
        // "月".
        atm_tv_mon.setText(time_to.split("-")[1] + "月");
        atm_tv_title.setText("『" + childName + "』的时间管家");
        // Each branch fills the seven slots in the order Seven, One, Two, … Five with the six
        // weekdays that follow today's weekday, and Six with today. The first argument falls from
        // 6 to 1 as the label comes closer to today, e.g. on Monday, Seven gets "周二" and 6, and
        // Five gets "周日" and 1.
        if (dayOfWeek.equals("星期一")) {
            toDayDay(6, "周二", atm_tv_noSelDaySeven, atm_tv_noSelWeekSeven);
            toDayDay(5, "周三", atm_tv_noSelDayOne, atm_tv_noSelWeekOne);
            toDayDay(4, "周四", atm_tv_noSelDayTwo, atm_tv_noSelWeekTwo);
            toDayDay(3, "周五", atm_tv_noSelDayThree, atm_tv_noSelWeekThree);
            toDayDay(2, "周六", atm_tv_noSelDayFour, atm_tv_noSelWeekFour);
            toDayDay(1, "周日", atm_tv_noSelDayFive, atm_tv_noSelWeekFive);
            toDayIsDay("周一", atm_tv_noSelDaySix, atm_tv_noSelWeekSix);

        } else if (dayOfWeek.equals("星期二")) {
            toDayDay(6, "周三", atm_tv_noSelDaySeven, atm_tv_noSelWeekSeven);
            toDayDay(5, "周四", atm_tv_noSelDayOne, atm_tv_noSelWeekOne);
            toDayDay(4, "周五", atm_tv_noSelDayTwo, atm_tv_noSelWeekTwo);
            toDayDay(3, "周六", atm_tv_noSelDayThree, atm_tv_noSelWeekThree);
            toDayDay(2, "周日", atm_tv_noSelDayFour, atm_tv_noSelWeekFour);
            toDayDay(1, "周一", atm_tv_noSelDayFive, atm_tv_noSelWeekFive);
            toDayIsDay("周二", atm_tv_noSelDaySix, atm_tv_noSelWeekSix);
        } else if (dayOfWeek.equals("星期三")) {
            toDayDay(6, "周四", atm_tv_noSelDaySeven, atm_tv_noSelWeekSeven);
            toDayDay(5, "周五", atm_tv_noSelDayOne, atm_tv_noSelWeekOne);
            toDayDay(4, "周六", atm_tv_noSelDayTwo, atm_tv_noSelWeekTwo);
            toDayDay(3, "周日", atm_tv_noSelDayThree, atm_tv_noSelWeekThree);
            toDayDay(2, "周一", atm_tv_noSelDayFour, atm_tv_noSelWeekFour);
            toDayDay(1, "周二", atm_tv_noSelDayFive, atm_tv_noSelWeekFive);
            toDayIsDay("周三", atm_tv_noSelDaySix, atm_tv_noSelWeekSix);
        } else if (dayOfWeek.equals("星期四")) {
            toDayDay(6, "周五", atm_tv_noSelDaySeven, atm_tv_noSelWeekSeven);
            toDayDay(5, "周六", atm_tv_noSelDayOne, atm_tv_noSelWeekOne);
            toDayDay(4, "周日", atm_tv_noSelDayTwo, atm_tv_noSelWeekTwo);
            toDayDay(3, "周一", atm_tv_noSelDayThree, atm_tv_noSelWeekThree);
            toDayDay(2, "周二", atm_tv_noSelDayFour, atm_tv_noSelWeekFour);
            toDayDay(1, "周三", atm_tv_noSelDayFive, atm_tv_noSelWeekFive);
            toDayIsDay("周四", atm_tv_noSelDaySix, atm_tv_noSelWeekSix);
        } else if (dayOfWeek.equals("星期五")) {
            toDayDay(6, "周六", atm_tv_noSelDaySeven, atm_tv_noSelWeekSeven);
            toDayDay(5, "周日", atm_tv_noSelDayOne, atm_tv_noSelWeekOne);
            toDayDay(4, "周一", atm_tv_noSelDayTwo, atm_tv_noSelWeekTwo);
            toDayDay(3, "周二", atm_tv_noSelDayThree, atm_tv_noSelWeekThree);
            toDayDay(2, "周三", atm_tv_noSelDayFour, atm_tv_noSelWeekFour);
            toDayDay(1, "周四", atm_tv_noSelDayFive, atm_tv_noSelWeekFive);
            toDayIsDay("周五", atm_tv_noSelDaySix, atm_tv_noSelWeekSix);
        } else if (dayOfWeek.equals("星期六")) {
            toDayDay(6, "周日", atm_tv_noSelDaySeven, atm_tv_noSelWeekSeven);
            toDayDay(5, "周一", atm_tv_noSelDayOne, atm_tv_noSelWeekOne);
            toDayDay(4, "周二", atm_tv_noSelDayTwo, atm_tv_noSelWeekTwo);
            toDayDay(3, "周三", atm_tv_noSelDayThree, atm_tv_noSelWeekThree);
            toDayDay(2, "周四", atm_tv_noSelDayFour, atm_tv_noSelWeekFour);
            toDayDay(1, "周五", atm_tv_noSelDayFive, atm_tv_noSelWeekFive);
            toDayIsDay("周六", atm_tv_noSelDaySix, atm_tv_noSelWeekSix);
        } else {
            // Sunday layout: Seven gets "周一" and Six is "周日".
            toDayDay(6, "周一", atm_tv_noSelDaySeven, atm_tv_noSelWeekSeven);
            toDayDay(5, "周二", atm_tv_noSelDayOne, atm_tv_noSelWeekOne);
            toDayDay(4, "周三", atm_tv_noSelDayTwo, atm_tv_noSelWeekTwo);
            toDayDay(3, "周四", atm_tv_noSelDayThree, atm_tv_noSelWeekThree);
            toDayDay(2, "周五", atm_tv_noSelDayFour, atm_tv_noSelWeekFour);
            toDayDay(1, "周六", atm_tv_noSelDayFive, atm_tv_noSelWeekFive);
            toDayIsDay("周日", atm_tv_noSelDaySix, atm_tv_noSelWeekSix);
        }
        // The study tab is the starting tab. The third argument of showStyle is 1 for study, 2 for
        // focus and 3 for extend.
        showStyle(atm_cb_study, atm_tv_strong, atm_tv_addMisstion, 1);
        goneStyle(atm_cb_focus);
        goneStyle(atm_cb_extend);
        //**********************************************数据************************************************************************
        //先判断网络
        if (!NetWorkUtils.isNetworkConnected(this)) {
            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", this, 3);
            // Returning here also skips every listener set up below, so with no network at start
            // none of this screen's buttons, including return, get a handler.
            return;
        } else {
            // The loading dialog is shown only for a bound child. Guests go straight on to cached
            // data and the sample tasks.
            if (sqlChildId != 0) {
                showLoadDialog("数据载入中，请稍后...");
            }
            //从缓存获取今天的任务
            String allTCs = fcu.getCache(this, sqlChildId + "allTimeControl.txt");
            // Cached task text counts as data only if it contains ','. Only tasks whose formulate
            // date equals today's date string are kept for the first view.
            if (allTCs != null && allTCs.indexOf(",") >= 0) {
                allTimeControl = fcu.getTimeControlLists(allTCs);
                for (TimeControl timeControl : allTimeControl) {
                    if (time_to.equals(timeControl.getFormulateDate())) {
                        toDayAllTimeControl.add(timeControl);//添加到今日全部时间控制
                    }
                }
            }
            //从缓存获取积分规则
            String allSRs = fcu.getCache(this, sqlChildId + "allStarRule.txt");
            // Star rules use a space instead of ',' as the sign that the cache holds data.
            if (allSRs != null && allSRs.contains(" ")) {
                allStarRule = fcu.getStarRuleLists(allSRs);
            }
            //好友信息，判断加号是否可用
            String allContacts = fcu.getCache(this, sqlChildId + "allContact.txt");
            if (allContacts != null && allContacts.contains(",")) {
                List<Contact> allContact = new ArrayList<>();
                allContact = fcu.getContactLists(allContacts);
                contactCount = allContact.size();
            }
            //强制学习模式
            String ele = fcu.getCache(this, sqlChildId + "noweleList.txt");
            if (ele != null && ele.indexOf(",") >= 0) {
                allNowEle = fcu.getNowEleLists(ele);
            }
            //没绑定孩子之前，加载测试数据
            if (sqlChildId == 0) {
                // Sample tasks are added only for a guest with no cached tasks for today, so they
                // never mix with real tasks. Each task kind uses the same startEndTime shape as
                // the add-task form.
                if (toDayAllTimeControl != null && toDayAllTimeControl.size() == 0) {
                    TimeControl timeControl6 = new TimeControl();
                    timeControl6.setTitle("抄写古诗");
                    timeControl6.setType("学习");
                    timeControl6.setFormulateDate(dtUtil.getDateStringLater(0));
                    timeControl6.setStartEndTime("06:00-08:00");
                    timeControl6.setCreateTime(dtUtil.getDateTime(0));
                    toDayAllTimeControl.add(timeControl6);

                    TimeControl timeControl7 = new TimeControl();
                    timeControl7.setTitle("数学作业练习");
                    timeControl7.setType("学习");
                    timeControl7.setFormulateDate(dtUtil.getDateStringLater(0));
                    timeControl7.setStartEndTime("14:00-16:00");
                    timeControl7.setStar(4);
                    timeControl7.setCreateTime(dtUtil.getDateTime(0));
                    toDayAllTimeControl.add(timeControl7);

                    TimeControl timeControl8 = new TimeControl();
                    timeControl8.setTitle("英语作业练习");
                    timeControl8.setType("学习");
                    timeControl8.setFormulateDate(dtUtil.getDateStringLater(0));
                    timeControl8.setStartEndTime("18:00-20:00");
                    timeControl8.setStar(4);
                    timeControl8.setCreateTime(dtUtil.getDateTime(0));
                    toDayAllTimeControl.add(timeControl8);

                    TimeControl timeControl2 = new TimeControl();
                    timeControl2.setTitle("画画");
                    timeControl2.setType("激励");
                    timeControl2.setFormulateDate(dtUtil.getDateStringLater(0));
                    // A "激励" task keeps a plain minute count in startEndTime, with the app name in
                    // remarks.
                    timeControl2.setStartEndTime("30");
                    timeControl2.setRemarks("王者荣耀");
                    timeControl2.setCreateTime(dtUtil.getDateTime(0));
                    toDayAllTimeControl.add(timeControl2);

                    TimeControl timeControl1 = new TimeControl();
                    timeControl1.setTitle("练习书法");
                    timeControl1.setType("激励");
                    timeControl1.setFormulateDate(dtUtil.getDateStringLater(0));
                    timeControl1.setStartEndTime("40");
                    timeControl1.setRemarks("抖音");
                    timeControl1.setStar(5);
                    timeControl1.setCreateTime(dtUtil.getDateTime(0));
                    toDayAllTimeControl.add(timeControl1);

                    TimeControl timeControl3 = new TimeControl();
                    timeControl3.setTitle("每天晨读文言文");
                    // A target task carries its completion time in the type ("目标-HH:mm"). Its date
                    // goes in remarks, as in the add-task form.
                    timeControl3.setType("目标-08:20");
                    timeControl3.setFormulateDate(dtUtil.getDateStringLater(0));
                    // The part after '-' is the field the form always writes as 0. Sample targets
                    // use other values.
                    timeControl3.setStartEndTime("00:30-1");
                    timeControl3.setRemarks(dtUtil.getDateStringLater(0));
                    timeControl3.setCreateTime(dtUtil.getDateTime(0));
                    toDayAllTimeControl.add(timeControl3);

                    TimeControl timeControl4 = new TimeControl();
                    timeControl4.setTitle("英语和语文作文各一篇");
                    timeControl4.setType("目标-01:30");
                    timeControl4.setFormulateDate(dtUtil.getDateStringLater(0));
                    timeControl4.setStartEndTime("00:40-1");
                    timeControl4.setRemarks(dtUtil.getDateStringLater(0));
                    timeControl4.setCreateTime(dtUtil.getDateTime(0));
                    timeControl4.setStar(4);
                    toDayAllTimeControl.add(timeControl4);

                    TimeControl timeControl5 = new TimeControl();
                    timeControl5.setTitle("跳绳");
                    timeControl5.setType("目标-16:40");
                    timeControl5.setFormulateDate(dtUtil.getDateStringLater(0));
                    timeControl5.setStartEndTime("00:30-34");
                    timeControl5.setRemarks(dtUtil.getDateStringLater(0));
                    timeControl5.setCreateTime(dtUtil.getDateTime(0));
                    timeControl5.setStar(4);
                    toDayAllTimeControl.add(timeControl5);


                }
            }
            //先判断是否进入学习模式
            if (allNowEle != null && allNowEle.size() > 0) {
                // Only the first record counts, and state 1 means study mode is on. The button
                // text always names the opposite action: with the mode on it reads "关闭学习时间模式".
                if (allNowEle.get(0).getState() == 1) {
                    atm_tv_strong.setText("关闭学习时间模式");
                    isStudy = true;
                } else {
                    isStudy = false;
                    atm_tv_strong.setText("开启学习时间模式");
                }
            } else {
                isStudy = false;
                atm_tv_strong.setText("开启学习时间模式");
            }
            showView();//把数据显示出
        }

        atm_iv_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) return;
                // The help dialog follows the checked tab, tested in the order study, focus,
                // extend. With no tab checked, nothing opens.
                if (atm_cb_study.isChecked()) {//家长须知
                    final Dialog ff2 = new Dialog(TimeManagerActivity.this, R.style.DialogThemeOld);
                    View mView = View.inflate(TimeManagerActivity.this, R.layout.dialog_why5, null);
                    ff2.setContentView(mView);
                    Window window = ff2.getWindow();
                    window.setGravity(Gravity.CENTER);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Not cancelable, so the dialog closes only through its own button. The same
                    // applies to every help dialog on this screen.
                    ff2.setCancelable(false);
                    LinearLayout app_ll_zdl6 = (LinearLayout) ff2.findViewById(R.id.app_ll_zdl5);
                    app_ll_zdl6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ff2.dismiss();
                        }
                    });
                    ff2.show();
                } else
                    if (atm_cb_focus.isChecked()) {//专注任务
                        final Dialog ff2 = new Dialog(TimeManagerActivity.this, R.style.DialogThemeOld);
                        View mView = View.inflate(TimeManagerActivity.this, R.layout.dialog_why5_2, null);
                        ff2.setContentView(mView);
                        Window window = ff2.getWindow();
                        window.setGravity(Gravity.CENTER);
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        ff2.setCancelable(false);
                        LinearLayout app_ll_zdl6 = (LinearLayout) ff2.findViewById(R.id.app_ll_zdl5_2);
                        app_ll_zdl6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ff2.dismiss();
                            }
                        });
                        ff2.show();
                    } else if (atm_cb_extend.isChecked()) {//激励任务
                        final Dialog ff2 = new Dialog(TimeManagerActivity.this, R.style.DialogThemeOld);
                        View mView = View.inflate(TimeManagerActivity.this, R.layout.dialog_why5_4, null);
                        ff2.setContentView(mView);
                        Window window = ff2.getWindow();
                        window.setGravity(Gravity.CENTER);
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        ff2.setCancelable(false);
                        LinearLayout app_ll_zdl6 = (LinearLayout) ff2.findViewById(R.id.app_ll_zdl5_4);
                        app_ll_zdl6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ff2.dismiss();
                            }
                        });
                        ff2.show();
                    }
            }
        });
        atm_ll_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //添加到今天的任务，先判断网络再判断好友
        atm_tv_addMisstion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) return;
                //先判断网络
                if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                    return;
                }
                //从缓存获取好友信息
                String allContacts = fcu.getCache(TimeManagerActivity.this, sqlChildId + "allContact.txt");
                // The contact count is read from the cache again on every click, so contacts added
                // since onCreate are seen. Without a cache entry containing ',', the count from an
                // earlier read is kept.
                if (allContacts != null && allContacts.contains(",")) {
                    List<Contact> allContact = new ArrayList<>();
                    allContact = fcu.getContactLists(allContacts);
                    contactCount = allContact.size();
                }
                // A bound child with no cached contacts gets shwodialog instead of the form.
                // Guests (sqlChildId == 0) always reach the form, whatever the count.
                if (contactCount < 1 && sqlChildId != 0) {
                    shwodialog();
                }
                //否则弹出任务添加框，且沒有专注等级选择
                else {
                    //显示添加专注任务的框
                    final Dialog ff = new Dialog(TimeManagerActivity.this, R.style.DialogThemeOld);
                    View inflate = View.inflate(TimeManagerActivity.this, R.layout.dialog_add_fcus2, null);
                    ff.setContentView(inflate);
                    Window window = ff.getWindow();
                    // The form sits at the bottom of the screen at full width.
                    // setCancelable(false) means only the cancel button or a successful submit
                    // closes it.
                    window.setGravity(Gravity.BOTTOM);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    ff.setCancelable(false);
                    // type is a one-element array so the spinner listener, an inner class, can
                    // change it. 1 means "每天" (fixed-time habit) and 0 means "每周" (timed weekly
                    // habit). It starts at 1 to match the first spinner item.
                    final int[] type = {1};
                    sp_daf2_time1 = (Spinner) ff.findViewById(R.id.sp_daf2_time1);
                    sp_daf2_time2 = (Spinner) ff.findViewById(R.id.sp_daf2_time2);
                    sp_daf2_time3 = (Spinner) ff.findViewById(R.id.sp_daf2_time3);
                    sp_daf2_time4 = (Spinner) ff.findViewById(R.id.sp_daf2_time4);
                    sp_daf2_date = (Spinner) ff.findViewById(R.id.sp_daf2_date);
                    tv_daf2_selDate = (TextView) ff.findViewById(R.id.tv_daf2_selDate);
                    tv_daf2_selTime1 = (TextView) ff.findViewById(R.id.tv_daf2_selTime1);
                    tv_daf2_selTime2 = (TextView) ff.findViewById(R.id.tv_daf2_selTime2);
                    ll_daf2_selDay = (LinearLayout) ff.findViewById(R.id.ll_daf2_selDay);
                    ll_daf2_selWeek = (LinearLayout) ff.findViewById(R.id.ll_daf2_selWeek);
                    ll_daf2_selWeek2 = (LinearLayout) ff.findViewById(R.id.ll_daf2_selWeek2);
                    et_daf2_target = (EditText) ff.findViewById(R.id.et_daf2_target);
                    et_daf2_tAll = (EditText) ff.findViewById(R.id.et_daf2_tAll);
                    et_daf2_tOne = (EditText) ff.findViewById(R.id.et_daf2_tOne);
                    et_daf2_habit1 = (EditText) ff.findViewById(R.id.et_daf2_habit1);
                    et_daf2_weekUse = (EditText) ff.findViewById(R.id.et_daf2_weekUse);
                    et_daf2_weekUse2 = (EditText) ff.findViewById(R.id.et_daf2_weekUse2);
                    tv_daf2_detail = (TextView) ff.findViewById(R.id.tv_daf2_detail);
                    tv_daf2_detail2 = (TextView) ff.findViewById(R.id.tv_daf2_detail2);
                    ll_daf2_habitTip2 = (LinearLayout) ff.findViewById(R.id.ll_daf2_habitTip2);
                    ll_daf2_targetTip = (LinearLayout) ff.findViewById(R.id.ll_daf2_targetTip);
                    cb_daf2_target = (CheckBox) ff.findViewById(R.id.cb_daf2_target);
                    cb_daf2_habit = (CheckBox) ff.findViewById(R.id.cb_daf2_habit);
                    ll_daf2_selWeek.setVisibility(View.GONE);
                    ll_daf2_selWeek2.setVisibility(View.GONE);
                    ll_daf2_cancel = (LinearLayout) ff.findViewById(R.id.ll_daf2_cancel);
                    ll_daf2_target = (LinearLayout) ff.findViewById(R.id.ll_daf2_target);
                    ll_daf2_habit = (LinearLayout) ff.findViewById(R.id.ll_daf2_habit);
                    ll_daf2_do = (LinearLayout) ff.findViewById(R.id.ll_daf2_do);
                    // The dialog opens on the target tab. The checkboxes act as two exclusive
                    // tabs, and each click listener below sets both boxes, both sections and both
                    // tips so only one tab is ever showing.
                    cb_daf2_target.setChecked(true);
                    cb_daf2_habit.setChecked(false);
                    ll_daf2_target.setVisibility(View.VISIBLE);
                    ll_daf2_habit.setVisibility(View.GONE);
                    ll_daf2_targetTip.setVisibility(View.VISIBLE);
                    ll_daf2_habitTip2.setVisibility(View.GONE);
                    //et_daf2_target
                    setEditTextInputSpace(et_daf2_target);
                    // setFilters replaces the field's whole filter array, so any input filter
                    // meant to stay on this field has to be in this array. Task names are limited
                    // to 10 characters.
                    et_daf2_target.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    //et_daf2_tAll
                    setEditTextInputSpace(et_daf2_tAll);
                    // Completion amounts are limited to 4 characters. In minutes that caps a value
                    // at 9999, i.e. "166:39".
                    et_daf2_tAll.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                    setEditTextInputSpace(et_daf2_tOne);
                    // Timing amounts are limited to 2 characters, so at most 99 minutes or 99
                    // hours.
                    et_daf2_tOne.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                    //et_daf2_habit1
                    setEditTextInputSpace(et_daf2_habit1);
                    et_daf2_habit1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    setEditTextInputSpace(et_daf2_weekUse);
                    et_daf2_weekUse.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                    setEditTextInputSpace(et_daf2_weekUse2);
                    // Same 2-character limit as the target timing field, for the weekly habit
                    // timing amount.
                    et_daf2_weekUse2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                    //时间适配选项
                    final List<String> list = new ArrayList<>();
                    list.add("分钟");
                    list.add("小时");
                    final ArrayAdapter<String> adapter = new ArrayAdapter<String>(TimeManagerActivity.this, R.layout.item_spinner_s, list);
                    //设置下拉样式
                    adapter.setDropDownViewResource(R.layout.item_spinner);
                    // One adapter is shared by all four unit spinners. Its list must keep "分钟" at
                    // index 0, because the fallbacks read item 0.
                    sp_daf2_time1.setAdapter(adapter);
                    sp_daf2_time2.setAdapter(adapter);
                    sp_daf2_time3.setAdapter(adapter);
                    sp_daf2_time4.setAdapter(adapter);
                    sp_daf2_time1.setBackgroundColor(Color.TRANSPARENT);
                    sp_daf2_time2.setBackgroundColor(Color.TRANSPARENT);
                    sp_daf2_time3.setBackgroundColor(Color.TRANSPARENT);
                    sp_daf2_time4.setBackgroundColor(Color.TRANSPARENT);

                    //日期每天或者每周
                    final List<String> listDate = new ArrayList<>();
                    listDate.add("每天");
                    listDate.add("每周");
                    final ArrayAdapter<String> adapterDate = new ArrayAdapter<>(TimeManagerActivity.this, R.layout.item_spinner_s, listDate);
                    adapterDate.setDropDownViewResource(R.layout.item_spinner);
                    sp_daf2_date.setAdapter(adapterDate);
                    sp_daf2_date.setBackgroundColor(Color.TRANSPARENT);
                    // Preset to the first adapter item so date has a value even before the spinner
                    // reports a selection.
                    date = "每天";

                    sp_daf2_date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // This runs for the spinner's first selection as well as for user
                            // picks, so date, type and the visible rows always follow the selected
                            // item.
                            date = adapterDate.getItem(position);
                            if (adapterDate.getItem(position).equals("每天")) {
                                // "每天" shows the fixed start/end row and hides both weekly rows.
                                type[0] = 1;
                                ll_daf2_selDay.setVisibility(View.VISIBLE);
                                ll_daf2_selWeek.setVisibility(View.GONE);
                                ll_daf2_selWeek2.setVisibility(View.GONE);
                            } else {
                                // "每周" hides the start/end row and shows the completion and timing
                                // rows that feed the else-branch of the habit submit.
                                type[0] = 0;
                                ll_daf2_selDay.setVisibility(View.GONE);
                                ll_daf2_selWeek.setVisibility(View.VISIBLE);
                                ll_daf2_selWeek2.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    // All four units start as "分钟", the first adapter item, so an untouched
                    // spinner converts its amount as minutes.
                    time1 = "分钟";
                    time2 = "分钟";
                    time3 = "分钟";
                    time4 = "分钟";
                    sp_daf2_time1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            time1 = adapter.getItem(position);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            // With nothing selected, the unit falls back to item 0, "分钟", the same
                            // as the preset.
                            time1 = adapter.getItem(0);
                        }
                    });
                    sp_daf2_time2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            time2 = adapter.getItem(position);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            time2 = adapter.getItem(0);
                        }
                    });
                    sp_daf2_time3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            time3 = adapter.getItem(position);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            time3 = adapter.getItem(0);
                        }
                    });
                    sp_daf2_time4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            time4 = adapter.getItem(position);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            time4 = adapter.getItem(0);
                        }
                    });

                    tv_daf2_detail2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DesbuttonOnclick.isFastDoubleClick()) return;
                            //dialog_why6
                            final Dialog ff4 = new Dialog(TimeManagerActivity.this, R.style.DialogThemeOld);
                            View mView = View.inflate(TimeManagerActivity.this, R.layout.dialog_why6, null);
                            ff4.setContentView(mView);
                            Window window = ff4.getWindow();
                            window.setGravity(Gravity.CENTER);
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            ff4.setCancelable(false);
                            LinearLayout app_ll_zdl6 = (LinearLayout) ff4.findViewById(R.id.app_ll_zdl6);
                            app_ll_zdl6.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ff4.dismiss();
                                }
                            });
                            ff4.show();
                        }
                    });
                    tv_daf2_detail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //为什么
                            if (DesbuttonOnclick.isFastDoubleClick()) return;
                            final Dialog ff3 = new Dialog(TimeManagerActivity.this, R.style.DialogThemeOld);
                            View mView = View.inflate(TimeManagerActivity.this, R.layout.dialog_why4, null);
                            ff3.setContentView(mView);
                            Window window = ff3.getWindow();
                            window.setGravity(Gravity.CENTER);
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            ff3.setCancelable(false);
                            LinearLayout app_ll_zdl6 = (LinearLayout) ff3.findViewById(R.id.app_ll_zdl4);
                            app_ll_zdl6.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ff3.dismiss();
                                }
                            });
                            ff3.show();
                        }
                    });
                    // The "why" link follows the tab: tv_daf2_detail shows with the target tab,
                    // tv_daf2_detail2 with the habit tab.
                    tv_daf2_detail.setVisibility(View.VISIBLE);
                    tv_daf2_detail2.setVisibility(View.GONE);
                    // Clicking a box that is already checked would normally uncheck it. This
                    // listener forces the target box back on, so the pair never ends up with both
                    // boxes off.
                    cb_daf2_target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_daf2_detail.setVisibility(View.VISIBLE);
                            tv_daf2_detail2.setVisibility(View.GONE);
                            cb_daf2_habit.setTextColor(0xff2e2e2e);
                            cb_daf2_target.setTextColor(0xffffffff);
                            cb_daf2_target.setChecked(true);
                            cb_daf2_habit.setChecked(false);
                            ll_daf2_target.setVisibility(View.VISIBLE);
                            ll_daf2_habit.setVisibility(View.GONE);
                            ll_daf2_targetTip.setVisibility(View.VISIBLE);
                            ll_daf2_habitTip2.setVisibility(View.GONE);
                        }
                    });
                    cb_daf2_habit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_daf2_detail2.setVisibility(View.VISIBLE);
                            tv_daf2_detail.setVisibility(View.GONE);
                            cb_daf2_target.setTextColor(0xff2e2e2e);
                            cb_daf2_habit.setTextColor(0xffffffff);
                            cb_daf2_target.setChecked(false);
                            cb_daf2_habit.setChecked(true);
                            ll_daf2_target.setVisibility(View.GONE);
                            ll_daf2_habit.setVisibility(View.VISIBLE);
                            ll_daf2_targetTip.setVisibility(View.GONE);
                            ll_daf2_habitTip2.setVisibility(View.VISIBLE);
                        }
                    });
                    tv_daf2_selDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //选择定点日期
                            if (DesbuttonOnclick.isFastDoubleClick()) return;
                            // The argument picks which field the selector fills: 0 the target
                            // date, 1 the habit start time, 2 the habit end time.
                            showdialog(0);
                        }
                    });
                    tv_daf2_selTime1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //选择定点时间
                            if (DesbuttonOnclick.isFastDoubleClick()) return;
                            showdialog(1);
                        }
                    });
                    tv_daf2_selTime2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //选择定点时间
                            if (DesbuttonOnclick.isFastDoubleClick()) return;
                            showdialog(2);
                        }
                    });
                    ll_daf2_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //取消
                            if (DesbuttonOnclick.isFastDoubleClick()) return;
                            ff.dismiss();
                        }
                    });
                    //添加任务的位置
                    ll_daf2_do.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //确定添加
                            if (DesbuttonOnclick.isFastDoubleClick()) return;
                            // After this network check, every submit goes through the same
                            // membership gate as the study-mode buttons. A guest (sqlChildId == 0)
                            // always ends in a dialog and returns. A bound child (sqlChildId > 0)
                            // is stopped only when isNewUser == 1 and isMembers is 0 or 2.
                            if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                                return;
                            }
                            //游客添加
                            if (sqlChildId == 0) {
                                // 提示登录后或者获取会员权限后才能使用
                                if (isNewUser == 0) {
                                    //普通用户
                                    if (isMembers == -1) {//小于0为普通的,需要登录
                                        // With isNewUser == 0, a guest gets dialog 1 for isMembers
                                        // -1, dialog 5 for 1, and dialog 3 for every other value.
                                        ff.dismiss();
                                        useidNewuseAndisIsMemberDialog(1);
                                    } else if (isMembers == 1) {
                                        ff.dismiss();
                                        useidNewuseAndisIsMemberDialog(5);
                                    } else {
                                        ff.dismiss();
                                        useidNewuseAndisIsMemberDialog(3);
                                    }
                                } else {
                                    // With isNewUser other than 0, a guest gets dialog 2 for
                                    // isMembers -1 or 1, 3 for 2, and 1 for 0. Any other isMembers
                                    // value closes the form with no dialog.
                                    if (isMembers == -1 || isMembers == 1) {
                                        ff.dismiss();
                                        useidNewuseAndisIsMemberDialog(2);
                                    }
                                    //普通会员
                                    if (isMembers == 2) {
                                        ff.dismiss();
                                        useidNewuseAndisIsMemberDialog(3);
                                    }
                                    if (isMembers == 0) {
                                        ff.dismiss();
                                        useidNewuseAndisIsMemberDialog(1);
                                    }
                                }
                                // Guests never reach the add code below, whichever dialog was
                                // shown.
                                return;
                            } else if (sqlChildId > 0) {
                                //已经登录只提示会员权限
                                if (isNewUser == 1) {
                                    // A bound child with isNewUser == 1 is stopped for isMembers 0
                                    // (dialog 4) or 2 (dialog 3). Any other combination falls
                                    // through and the task is added.
                                    if (isMembers == 0) {
                                        useidNewuseAndisIsMemberDialog(4);
                                        ff.dismiss();
                                        return;
                                    } else if (isMembers == 2) {//普通会员
                                        useidNewuseAndisIsMemberDialog(3);
                                        ff.dismiss();
                                        return;
                                    }
                                }
                            }
                            //开启添加
                            if (cb_daf2_habit.isChecked()) {
                                //习惯任务
                                if (type[0] == 1) {
                                    //定点任务
                                    final String str = et_daf2_habit1.getText().toString();
                                    final String str2 = tv_daf2_selTime1.getText().toString();
                                    final String str3 = tv_daf2_selTime2.getText().toString();
                                    // A result of exactly one space from TransactSQLInjection
                                    // means the name was refused. The check runs before the blank
                                    // checks, so a refused name never reaches them.
                                    if (" ".equals(PreventInjection.TransactSQLInjection(str))) {
                                        MyToast.show3sDialog2("任务名不可含有标点\n及特殊符号", TimeManagerActivity.this, 3);
                                        return;
                                    }
                                    // The picker texts "开始" and "结束" are the unset placeholders,
                                    // so they count as empty just like "" and " ". Only the first
                                    // missing item is reported.
                                    if (str.equals(" ") || str.equals("") || str2.equals(" ") || str2.equals("") || str2.equals("开始") || str3.equals(" ") || str3.equals("") || str3.equals("结束")) {
                                        if (str.equals(" ") || str.equals("")) {
                                            MyToast.show3sDialog3("任务名不能为空", TimeManagerActivity.this, 2);
                                        } else if (str2.equals(" ") || str2.equals("") || str2.equals("开始")) {
                                            MyToast.show3sDialog3("开始时间不能为空", TimeManagerActivity.this, 2);
                                        } else if (str3.equals(" ") || str3.equals("") || str3.equals("结束")) {
                                            MyToast.show3sDialog3("结束时间不能为空", TimeManagerActivity.this, 2);
                                        }
                                    } else {
                                        //开始时间不能大于结束时间
                                        int hour0 = Integer.parseInt(str2.split(":")[0]);//将字符串转化为interger
                                        int minutes0 = Integer.parseInt(str2.split(":")[1]);
                                        int time0 = hour0 * 60 + minutes0;//时间换算为分钟
                                        // This local time1 hides the field time1, the unit label
                                        // of the first spinner, until the end of the block. In
                                        // here time1 means the end time in minutes.
                                        int hour1 = Integer.parseInt(str3.split(":")[0]);//将字符串转化为interger
                                        int minutes1 = Integer.parseInt(str3.split(":")[1]);
                                        int time1 = hour1 * 60 + minutes1;//时间换算为分钟
                                        // Both times become minutes since midnight before they are
                                        // compared, e.g. "08:30" gives 8 * 60 + 30 = 510 and
                                        // "09:00" gives 540. Equal times are rejected as well, so
                                        // a range must span at least one minute. Each string must
                                        // hold one ':' with digits on both sides, or parseInt
                                        // throws.
                                        if (time0 >= time1) {
                                            show3sDialog("开始时间不能早于结束时间");
                                            return;
                                        }
                                        // Every task added from this dialog gets grade "无",
                                        // quantity "1个" and rule id 0. Only title, type, dates and
                                        // times differ between the three kinds.
                                        TimeControl timeControl = new TimeControl();
                                        timeControl.setChildId(sqlChildId);
                                        timeControl.setGrade("无");
                                        timeControl.setQuantity("1个");
                                        timeControl.setRuleid(0);
                                        timeControl.setTitle(str);
                                        // A daily habit keeps a fixed time range. Its type carries
                                        // no amount, unlike the weekly habit and target types
                                        // below.
                                        timeControl.setType("习惯-每天");
                                        timeControl.setFormulateDate(dtUtil.getDateString(0));
                                        // The layout is "start-end-0", e.g. "08:30-09:30-0". The
                                        // trailing field is always written as 0 when a task is
                                        // created here.
                                        timeControl.setStartEndTime(str2 + "-" + str3 + "-" + "0");
                                        timeControl.setCreateTime(dtUtil.getDateTime(0));
                                        addTimeControlFocus(timeControl);
                                        ff.dismiss();//取消dialog
                                    }
                                } else { //计时
                                    String str = et_daf2_habit1.getText().toString();
                                    final String str2 = et_daf2_weekUse.getText().toString();//完成量
                                    final String str3 = et_daf2_weekUse2.getText().toString();//计时量
                                    if (" ".equals(PreventInjection.TransactSQLInjection(str))) {
                                        MyToast.show3sDialog2("任务名不可含有标点\n及特殊符号", TimeManagerActivity.this, 3);
                                        return;
                                    }
                                    // A weekly habit needs a name, a completion amount and a
                                    // timing amount. Only the first missing one is reported and
                                    // the dialog stays open.
                                    if (str.equals(" ") || str.equals("") || str2.equals(" ") || str2.equals("") || str3.equals(" ") || str3.equals("")) {
                                        if (str.equals(" ") || str.equals("")) {
                                            MyToast.show3sDialog3("任务名不能为空", TimeManagerActivity.this, 2);
                                        } else if (str2.equals(" ") || str2.equals("")) {
                                            MyToast.show3sDialog3("完成量不能为空", TimeManagerActivity.this, 2);
                                        } else if (str3.equals(" ") || str3.equals("")) {
                                            MyToast.show3sDialog3("计时量不能为空", TimeManagerActivity.this, 2);
                                        }
                                    } else {
                                        //转换为数据库的数据
                                        String habitTime = "";
                                        String focusTime = "";
                                        if (time3.equals("小时")) {
                                            // parseInt throws on anything other than an optional
                                            // sign and digits. The checks above only reject blank
                                            // text, so the field's input type is all that keeps
                                            // letters out.
                                            Integer ht = Integer.parseInt(str2);
                                            // An hours entry is stored as whole hours with zero
                                            // minutes: 2 gives "02:00" and 12 gives "12:00". Only
                                            // single-digit values get a leading zero.
                                            if (ht <= 9) {
                                                habitTime = "0" + ht + ":00";
                                            } else {
                                                habitTime = ht + ":00";
                                            }
                                        } else {
                                            Integer ht = Integer.parseInt(str2);
                                            // A minutes entry is split into hours and remainder,
                                            // e.g. 90 gives h = 1, hm = 30 and then "01:30". The
                                            // largest four-digit entry, 9999, gives h = 166 and
                                            // "166:39", so the hour part can grow past two digits.
                                            Integer h = ht / 60;
                                            // This local hm hides the field hm, the phone number
                                            // read in onCreate, for the rest of the block. The
                                            // field itself is not changed.
                                            Integer hm = ht % 60;
                                            String h1 = "";
                                            String hm1 = "";
                                            if (h <= 9) {
                                                h1 = "0" + h;
                                            } else {
                                                h1 = "" + h;
                                            }
                                            if (hm <= 9) {
                                                hm1 = "0" + hm;
                                            } else {
                                                hm1 = "" + hm;
                                            }
                                            // The result is always "hours:minutes" with at least
                                            // two digits on each side. Readers of the type string
                                            // depend on that shape.
                                            habitTime = h1 + ":" + hm1;
                                        }
                                        // time4 belongs to sp_daf2_time4, the spinner beside the
                                        // timing amount. time3 belongs to the completion amount,
                                        // so swapping the two would convert each number with the
                                        // wrong unit.
                                        if (time4.equals("小时")) {
                                            Integer ht = Integer.parseInt(str3);
                                            if (ht <= 9) {
                                                focusTime = "0" + ht + ":00";
                                            } else {
                                                focusTime = ht + ":00";
                                            }
                                        } else {
                                            Integer ht = Integer.parseInt(str3);
                                            Integer h = ht / 60;
                                            Integer hm = ht % 60;
                                            String h1 = "";
                                            String hm1 = "";
                                            if (h <= 9) {
                                                h1 = "0" + h;
                                            } else {
                                                h1 = "" + h;
                                            }
                                            if (hm <= 9) {
                                                hm1 = "0" + hm;
                                            } else {
                                                hm1 = "" + hm;
                                            }
                                            focusTime = h1 + ":" + hm1;

                                        }
                                        TimeControl timeControl = new TimeControl();
                                        timeControl.setChildId(sqlChildId);
                                        timeControl.setGrade("无");
                                        timeControl.setQuantity("1个");
                                        timeControl.setRuleid(0);
                                        timeControl.setTitle(str);
                                        // A weekly habit stores its completion amount inside the
                                        // type, e.g. 90 minutes gives "习惯-每周-01:30". Unlike the
                                        // daily habit, the timing goes to startEndTime.
                                        timeControl.setType("习惯-每周" + "-" + habitTime);
                                        timeControl.setFormulateDate(dtUtil.getDateString(0));
                                        // The timing amount is followed by "-0", e.g. 40 minutes
                                        // gives "00:40-0". The daily habit instead stores
                                        // "start-end-0".
                                        timeControl.setStartEndTime(focusTime + "-" + "0");
                                        timeControl.setCreateTime(dtUtil.getDateTime(0));
                                        addTimeControlFocus(timeControl);
                                        ff.dismiss();//取消dialog
                                    }
                                }
                            } else if (cb_daf2_target.isChecked()) {
                                //目标任务
                                final String str = et_daf2_target.getText().toString();//目标任务
                                final String str2 = tv_daf2_selDate.getText().toString(); //选择日期
                                final String str3 = et_daf2_tAll.getText().toString();//完成量
                                final String str4 = et_daf2_tOne.getText().toString();//计时量
                                // The name is passed through PreventInjection first. A result of
                                // exactly one space counts as rejection and stops the add before
                                // the blank checks.
                                if (" ".equals(PreventInjection.TransactSQLInjection(str))) {
                                    MyToast.show3sDialog2("任务名不可含有标点\n及特殊符号", TimeManagerActivity.this, 3);
                                    return;
                                }
                                // A target needs a name, both amounts and a picked date. The date
                                // counts as picked only when its text contains '-'. Messages are
                                // shown in this order: name, timing amount, completion amount,
                                // date.
                                if (str.equals(" ") || str.equals("") || str4.equals(" ") || str4.equals("") || str3.equals(" ") || str3.equals("") || str2.indexOf("-") < 0) {
                                    if (str.equals(" ") || str.equals("")) {
                                        MyToast.show3sDialog3("任务名不能为空", TimeManagerActivity.this, 2);
                                    } else if (str4.equals(" ") || str4.equals("")) {
                                        MyToast.show3sDialog3("计时量不能为空", TimeManagerActivity.this, 2);
                                    } else if (str3.equals(" ") || str3.equals("")) {
                                        MyToast.show3sDialog3("完成量不能为空", TimeManagerActivity.this, 2);
                                    } else if (str2.indexOf("-") < 0) {
                                        MyToast.show3sDialog3("请选择日期", TimeManagerActivity.this, 2);
                                    }
                                } else {
                                    //转换为数据库的数据
                                    String habitTime = "";
                                    String focusTime = "";
                                    // For a target, time1 converts the completion amount
                                    // (et_daf2_tAll) and time2 converts the timing amount
                                    // (et_daf2_tOne). This is the same hour/minute conversion as
                                    // the habit branch.
                                    if (time1.equals("小时")) {
                                        Integer ht = Integer.parseInt(str3);
                                        if (ht <= 9) {
                                            habitTime = "0" + ht + ":00";
                                        } else {
                                            habitTime = ht + ":00";
                                        }
                                    } else {
                                        // Same split as the habit branch: 130 minutes gives h = 2,
                                        // hm = 10 and "02:10".
                                        Integer ht = Integer.parseInt(str3);
                                        Integer h = ht / 60;
                                        Integer hm = ht % 60;
                                        String h1 = "";
                                        String hm1 = "";
                                        if (h <= 9) {
                                            h1 = "0" + h;
                                        } else {
                                            h1 = "" + h;
                                        }
                                        if (hm <= 9) {
                                            hm1 = "0" + hm;
                                        } else {
                                            hm1 = "" + hm;
                                        }
                                        habitTime = h1 + ":" + hm1;

                                    }
                                    if (time2.equals("小时")) {
                                        Integer ht = Integer.parseInt(str4);
                                        if (ht <= 9) {
                                            focusTime = "0" + ht + ":00";
                                        } else {
                                            focusTime = ht + ":00";
                                        }
                                    } else {
                                        Integer ht = Integer.parseInt(str4);
                                        Integer h = ht / 60;
                                        Integer hm = ht % 60;
                                        String h1 = "";
                                        String hm1 = "";
                                        if (h <= 9) {
                                            h1 = "0" + h;
                                        } else {
                                            h1 = "" + h;
                                        }
                                        if (hm <= 9) {
                                            hm1 = "0" + hm;
                                        } else {
                                            hm1 = "" + hm;
                                        }
                                        focusTime = h1 + ":" + hm1;

                                    }
                                    TimeControl timeControl;
                                    timeControl = new TimeControl();
                                    timeControl.setChildId(sqlChildId);
                                    timeControl.setGrade("无");
                                    timeControl.setQuantity("1个");
                                    timeControl.setRuleid(0);
                                    timeControl.setTitle(str);
                                    // A target stores its completion amount in the type, e.g. 1
                                    // hour gives "目标-01:00". The sample data in onCreate uses the
                                    // same shape.
                                    timeControl.setType("目标-" + habitTime);
                                    timeControl.setFormulateDate(dtUtil.getDateString(0));
                                    // The timing amount is followed by "-0", e.g. 30 minutes gives
                                    // "00:30-0".
                                    timeControl.setStartEndTime(focusTime + "-" + "0");
                                    // The picked date goes to remarks. It always contains '-',
                                    // because the check above rejects any date text without one.
                                    timeControl.setRemarks(str2);//选择的日期
                                    timeControl.setCreateTime(dtUtil.getDateTime(0));
                                    addTimeControlFocus(timeControl);
                                    ff.dismiss();
                                }
                            }
                        }
                    });
                    // All views and listeners are bound before show(), and a new dialog is built
                    // on every click. The sp_daf2_* and et_daf2_* fields always point at the
                    // dialog opened last.
                    ff.show();
                }
            }
        });
        //跳转到时间计划制定界面
        atm_ll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) return;
                //先判断网络
                if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                    return;
                }
                // The pref key is the child id followed by "setRule". A missing value reads as the
                // string "null", which sends useXML "null"; any stored value sends "studyRule".
                String allSRs = sqlChildId + "setRule";
                String useXml = "null";
                Intent intent;
                if (share.getString(allSRs, "null").equals("null")) {
                    intent = new Intent(TimeManagerActivity.this, MissionRuleSetActivity.class);
                    useXml = "null";
                    intent.putExtra("useXML", useXml);
                } else {
                    intent = new Intent(TimeManagerActivity.this, MissionRuleSetActivity.class);
                    useXml = "studyRule";
                    intent.putExtra("useXML", useXml);
                }
                intent.putExtra("childId", sqlChildId);
                intent.putExtra("childName", childName);
                // The rule screen returns under request code 99066, which any result handling for
                // it has to match.
                startActivityForResult(intent, 99066);
            }
        });
        atm_tv_strong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) return;
                //先判断网络
                if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                    return;
                }
                // isStudy is set once in onCreate from the first study-mode record. It decides
                // whether the button opens the enable or the disable dialog.
                if (!isStudy) {//false进入学习时间
                    final Dialog aldialog = new Dialog(TimeManagerActivity.this, R.style.DialogThemeOld);
                    View aldialogview = View.inflate(TimeManagerActivity.this, R.layout.dialog_yes_no4_3, null);
                    aldialog.setContentView(aldialogview);
                    Window window = aldialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    aldialog.setCancelable(false);
                    TextView tv_ald_one = (TextView) aldialog.findViewById(R.id.tv_ald_one4_3);
                    TextView tv_ald_two = (TextView) aldialog.findViewById(R.id.tv_ald_two4_3);
                    LinearLayout ll_ald_no = (LinearLayout) aldialog.findViewById(R.id.ll_ald_no4_3);
                    TextView tv_ald_no = (TextView) aldialog.findViewById(R.id.tv_ald_no4_3);
                    LinearLayout ll_ald_yes = (LinearLayout) aldialog.findViewById(R.id.ll_ald_yes4_3);
                    TextView tv_ald_yes = (TextView) aldialog.findViewById(R.id.tv_ald_yes4_3);
                    TextView tv_ald_yes_3s = (TextView) aldialog.findViewById(R.id.tv_ald_yes4_3_3s);
                    tv_ald_no.setText("取消");
                    tv_ald_yes.setText("确定");
                    tv_ald_one.setText("强制开启后孩子设备将立即进入学习时间模式，确定要开启吗？\n备注：该模式适用于孩子没按亲子间的约定上传学习任务或利用电子设备做学习外的事情。");
                    tv_ald_two.setText("什么是学习时间模式？");
                    // sec counts down the lock on the confirm button. The first run has a delay of
                    // 0 and moves it to 2 at once, then to 1 after one second, then to 0 one
                    // second later. So the button is live about two seconds after the dialog
                    // opens.
                    final int[] sec = {3};
                    tv_ald_yes.setTextColor(0xffc7c8ca);
                    tv_ald_two.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Dialog ff2 = new Dialog(TimeManagerActivity.this, R.style.diaoziweilan_dialog);
                            View mView2 = View.inflate(TimeManagerActivity.this, R.layout.dialog_why_xueximoshi, null);
                            ff2.setContentView(mView2);
                            Window window = ff2.getWindow();
                            window.setGravity(Gravity.CENTER);
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            ff2.setCancelable(false);
                            LinearLayout tv_whyxuexi_zhidaole = (LinearLayout) ff2.findViewById(R.id.tv_whyxuexi_zhidaole);
                            tv_whyxuexi_zhidaole.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ff2.dismiss();
                                }
                            });
                            ff2.show();
                        }
                    });
                    // Created on the UI thread, this Handler runs its Runnable on that thread too,
                    // so the button text and colour may be changed directly.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sec[0]--;
                            // While the count is above zero the button stays grey with "( n s )"
                            // and the Runnable posts itself again. At zero it turns orange and
                            // stops posting.
                            if (sec[0] > 0) {
                                tv_ald_yes.setTextColor(0xffc7c8ca);
                                tv_ald_yes.setText("确定");
                                tv_ald_yes_3s.setText("( " + sec[0] + "s )");
                                handler.postDelayed(this, 1000);
                            } else {
                                tv_ald_yes.setTextColor(0xffed6439);
                                tv_ald_yes.setText("确定");
                                tv_ald_yes_3s.setText("");
                            }
                        }
                    }, 0);
                    ll_ald_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            aldialog.dismiss();
                        }
                    });
                    ll_ald_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DesbuttonOnclick.isFastDoubleClick()) return;
                            if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                                return;
                            }
                            // Taps before the countdown reaches zero do nothing. The dialog stays
                            // open until the lock ends or the user cancels.
                            if (sec[0] == 0) {
                                //游客添加
                                aldialog.dismiss();
                                // The dialog is already dismissed at this point, so a blocked user
                                // still loses the confirm dialog. The gate is the same table as
                                // the add-task submit.
                                if (sqlChildId == 0) {
                                    //普通用户
                                    if (isNewUser == 0) {
                                        if (isMembers == -1) {//小于0为普通的,需要登录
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
                                        //普通会员
                                        if (isMembers == 2) {
                                            useidNewuseAndisIsMemberDialog(3);
                                        }
                                        if (isMembers == 0) {
                                            useidNewuseAndisIsMemberDialog(1);
                                        }
                                    }
                                    return;
                                } else if (sqlChildId > 0) {
                                    //已经登录只提示会员权限
                                    if (isNewUser == 1) {
                                        if (isMembers == 0) {
                                            useidNewuseAndisIsMemberDialog(4);
                                            return;
                                        } else if (isMembers == 2) {//普通会员
                                            useidNewuseAndisIsMemberDialog(3);
                                            return;
                                        }
                                    }
                                }
                                // Only the first study-mode record is read or changed. With an
                                // empty list, the confirm closes the dialog and nothing is sent.
                                if (allNowEle != null && allNowEle.size() > 0) {
                                    if (allNowEle.get(0).getState() == 0) {
                                        // The cached record is switched to 1 before updNowState is
                                        // called with the same value, so a second confirm in this
                                        // session finds state 1 and gets the repeat warning.
                                        allNowEle.get(0).setState(1);
                                        updNowState(sqlChildId, 1);
                                    } else {
                                        MyToast.show3sDialog3("当前孩子端已进入学习时间模式中，请勿重复操作！", TimeManagerActivity.this, 2);
                                    }
                                }
                            }
                        }
                    });
                    aldialog.show();
                } else {//true关闭学习时间
                    final Dialog aldialog = new Dialog(TimeManagerActivity.this, R.style.DialogThemeOld);
                    View aldialogview = View.inflate(TimeManagerActivity.this, R.layout.dialog_yes_no4_3, null);
                    aldialog.setContentView(aldialogview);
                    Window window = aldialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    aldialog.setCancelable(false);
                    TextView tv_ald_one = (TextView) aldialog.findViewById(R.id.tv_ald_one4_3);
                    TextView tv_ald_two = (TextView) aldialog.findViewById(R.id.tv_ald_two4_3);
                    LinearLayout ll_ald_no = (LinearLayout) aldialog.findViewById(R.id.ll_ald_no4_3);
                    TextView tv_ald_no = (TextView) aldialog.findViewById(R.id.tv_ald_no4_3);
                    LinearLayout ll_ald_yes = (LinearLayout) aldialog.findViewById(R.id.ll_ald_yes4_3);
                    TextView tv_ald_yes = (TextView) aldialog.findViewById(R.id.tv_ald_yes4_3);
                    TextView tv_ald_yes_3s = (TextView) aldialog.findViewById(R.id.tv_ald_yes4_3_3s);
                    tv_ald_no.setText("取消");
                    tv_ald_yes.setText("确定");
                    tv_ald_one.setText("关闭学习时间模式后孩子设备将进入常态化管控");
                    tv_ald_two.setText("确定要关闭学习时间模式?");
                    // Same two-second lock as the enable dialog: the first tick moves 3 to 2 right
                    // away.
                    final int[] sec = {3};
                    tv_ald_yes.setTextColor(0xffc7c8ca);
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sec[0]--;
                            if (sec[0] > 0) {
                                tv_ald_yes.setTextColor(0xffc7c8ca);
                                tv_ald_yes.setText("确定");
                                tv_ald_yes_3s.setText("( " + sec[0] + "s )");
                                handler.postDelayed(this, 1000);
                            } else {
                                tv_ald_yes.setTextColor(0xffed6439);
                                tv_ald_yes.setText("确定");
                                tv_ald_yes_3s.setText("");
                            }
                        }
                    }, 0);
                    ll_ald_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            aldialog.dismiss();
                        }
                    });
                    ll_ald_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DesbuttonOnclick.isFastDoubleClick()) return;
                            if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                                return;
                            }
                            if (sec[0] == 0) {
                                // The dismiss comes before the membership gate, as in the enable
                                // path.
                                aldialog.dismiss();
                                //游客添加
                                if (sqlChildId == 0) {
                                    //普通用户
                                    if (isNewUser == 0) {
                                        if (isMembers == -1) {//小于0为普通的,需要登录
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
                                        //普通会员
                                        if (isMembers == 2) {
                                            useidNewuseAndisIsMemberDialog(3);
                                        }
                                        if (isMembers == 0) {
                                            useidNewuseAndisIsMemberDialog(1);
                                        }
                                    }
                                    return;
                                } else if (sqlChildId > 0) {
                                    //已经登录只提示会员权限
                                    if (isNewUser == 1) {
                                        if (isMembers == 0) {
                                            useidNewuseAndisIsMemberDialog(4);
                                            return;
                                        } else if (isMembers == 2) {//普通会员
                                            useidNewuseAndisIsMemberDialog(3);
                                            return;
                                        }
                                    }
                                }
                                if (allNowEle != null && allNowEle.size() > 0) {
                                    if (allNowEle.get(0).getState() == 1) {//孩子端已经进入
                                        // The cached record is set to 0 before updNowState(…, 0)
                                        // is called, mirroring the enable path.
                                        allNowEle.get(0).setState(0);//结束学习模式
                                        updNowState(sqlChildId, 0);
                                    } else {
                                        MyToast.show3sDialog3("当前孩子端已进入学习时间模式中，请勿重复操作！", TimeManagerActivity.this, 2);
                                    }
                                }
                            }
                        }
                    });
                    aldialog.show();
                }
            }
        });
        atm_ll_noSelOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped slot is highlighted first. The switch then clears the slot named by
                // checkDay, leaving out this slot's own number, so tapping the checked slot again
                // keeps it highlighted.
                setCheckDay(atm_ll_noSelOne, atm_tv_noSelWeekOne, atm_tv_noSelDayOne);
                switch (checkDay) {
                    case 2:
                        setNoCheckDay(atm_ll_noSelTwo, atm_tv_noSelWeekTwo, atm_tv_noSelDayTwo);
                        break;
                    case 3:
                        setNoCheckDay(atm_ll_noSelThree, atm_tv_noSelWeekThree, atm_tv_noSelDayThree);
                        break;
                    case 4:
                        setNoCheckDay(atm_ll_noSelFour, atm_tv_noSelWeekFour, atm_tv_noSelDayFour);
                        break;
                    case 5:
                        setNoCheckDay(atm_ll_noSelFive, atm_tv_noSelWeekFive, atm_tv_noSelDayFive);
                        break;
                    case 6:
                        setNoCheckDay(atm_ll_noSelSix, atm_tv_noSelWeekSix, atm_tv_noSelDaySix);
                        break;
                    case 7:
                        setNoCheckDay(atm_ll_noSelSeven, atm_tv_noSelWeekSeven, atm_tv_noSelDaySeven);
                        break;
                }
                // checkDay is updated before the network check, so offline taps still move the
                // highlight while the old task list stays on screen.
                checkDay = 1;
                //先判断网络
                if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                    return;
                }
                // The loop below only adds to toDayAllTimeControl and never empties it itself.
                clearAll();
                String toDayTimes = "";
                // Week labels map 周一 to week1 … 周六 to week6 and 周日 to week7. A label outside these
                // seven leaves toDayTimes empty.
                switch (atm_tv_noSelWeekOne.getText().toString()) {
                    case "周日":
                        toDayTimes = week7;
                        break;
                    case "周一":
                        toDayTimes = week1;
                        break;
                    case "周二":
                        toDayTimes = week2;
                        break;
                    case "周三":
                        toDayTimes = week3;
                        break;
                    case "周四":
                        toDayTimes = week4;
                        break;
                    case "周五":
                        toDayTimes = week5;
                        break;
                    case "周六":
                        toDayTimes = week6;
                        break;
                }
                // Any loading dialog still open is closed before a new one may be shown, so two
                // never stack.
                if (loadding1 != null) {
                    loadding1.dismiss();
                }
                // A new loading dialog is shown only for a bound child whose isMembers is neither
                // 0 nor 2.
                if (sqlChildId != 0 && isMembers != 0 && isMembers != 2) {
                    showLoadDialog("数据载入中，请稍后...");
                }
                // The empty view is shown and the list hidden before the reload. showView decides
                // what ends up visible.
                atm_ll_null.setVisibility(View.VISIBLE);
                atm_lv_allList.setVisibility(View.GONE);
                String allTCs = fcu.getCache(TimeManagerActivity.this, sqlChildId + "allTimeControl.txt");
                if (allTCs != null && allTCs.indexOf(",") >= 0) {
                    allTimeControl = fcu.getTimeControlLists(allTCs);
                    for (TimeControl timeControl : allTimeControl) {
                        // Tasks are picked by exact string match between the day's date string and
                        // each formulate date.
                        if (toDayTimes.equals(timeControl.getFormulateDate())) {
                            toDayAllTimeControl.add(timeControl);//添加到今日全部时间控制
                        }
                    }
                }
                //把数据显示出
                showView();
            }
        });
        atm_ll_noSelTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as slot One: highlight this slot, clear the one in checkDay, then
                // record 2.
                setCheckDay(atm_ll_noSelTwo, atm_tv_noSelWeekTwo, atm_tv_noSelDayTwo);
                switch (checkDay) {
                    case 1:
                        setNoCheckDay(atm_ll_noSelOne, atm_tv_noSelWeekOne, atm_tv_noSelDayOne);
                        break;
                    case 3:
                        setNoCheckDay(atm_ll_noSelThree, atm_tv_noSelWeekThree, atm_tv_noSelDayThree);
                        break;
                    case 4:
                        setNoCheckDay(atm_ll_noSelFour, atm_tv_noSelWeekFour, atm_tv_noSelDayFour);
                        break;
                    case 5:
                        setNoCheckDay(atm_ll_noSelFive, atm_tv_noSelWeekFive, atm_tv_noSelDayFive);
                        break;
                    case 6:
                        setNoCheckDay(atm_ll_noSelSix, atm_tv_noSelWeekSix, atm_tv_noSelDaySix);
                        break;
                    case 7:
                        setNoCheckDay(atm_ll_noSelSeven, atm_tv_noSelWeekSeven, atm_tv_noSelDaySeven);
                        break;
                }
                // Recorded before the network check, as in every slot handler.
                checkDay = 2;
                //先判断网络
                if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                    return;
                }
                // The list is only appended to below, so it is cleared first here as well.
                clearAll();
                String toDayTimes = "";
                switch (atm_tv_noSelWeekTwo.getText().toString()) {
                    case "周日":
                        toDayTimes = week7;
                        break;
                    case "周一":
                        toDayTimes = week1;
                        break;
                    case "周二":
                        toDayTimes = week2;
                        break;
                    case "周三":
                        toDayTimes = week3;
                        break;
                    case "周四":
                        toDayTimes = week4;
                        break;
                    case "周五":
                        toDayTimes = week5;
                        break;
                    case "周六":
                        toDayTimes = week6;
                        break;
                }
                if (loadding1 != null) {
                    loadding1.dismiss();
                }
                if (sqlChildId != 0 && isMembers != 0 && isMembers != 2) {
                    showLoadDialog("数据载入中，请稍后...");
                }
                atm_ll_null.setVisibility(View.VISIBLE);
                atm_lv_allList.setVisibility(View.GONE);
                String allTCs = fcu.getCache(TimeManagerActivity.this, sqlChildId + "allTimeControl.txt");
                if (allTCs != null && allTCs.indexOf(",") >= 0) {
                    allTimeControl = fcu.getTimeControlLists(allTCs);
                    for (TimeControl timeControl : allTimeControl) {
                        if (toDayTimes.equals(timeControl.getFormulateDate())) {
                            toDayAllTimeControl.add(timeControl);//添加到今日全部时间控制
                        }
                    }
                }
                //把数据显示出
                showView();
            }
        });
        atm_ll_noSelThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot Three: the switch covers every slot number except 3.
                setCheckDay(atm_ll_noSelThree, atm_tv_noSelWeekThree, atm_tv_noSelDayThree);
                switch (checkDay) {
                    case 1:
                        setNoCheckDay(atm_ll_noSelOne, atm_tv_noSelWeekOne, atm_tv_noSelDayOne);
                        break;
                    case 2:
                        setNoCheckDay(atm_ll_noSelTwo, atm_tv_noSelWeekTwo, atm_tv_noSelDayTwo);
                        break;
                    case 4:
                        setNoCheckDay(atm_ll_noSelFour, atm_tv_noSelWeekFour, atm_tv_noSelDayFour);
                        break;
                    case 5:
                        setNoCheckDay(atm_ll_noSelFive, atm_tv_noSelWeekFive, atm_tv_noSelDayFive);
                        break;
                    case 6:
                        setNoCheckDay(atm_ll_noSelSix, atm_tv_noSelWeekSix, atm_tv_noSelDaySix);
                        break;
                    case 7:
                        setNoCheckDay(atm_ll_noSelSeven, atm_tv_noSelWeekSeven, atm_tv_noSelDaySeven);
                        break;
                }
                checkDay = 3;
                //先判断网络
                if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                    return;
                }
                // Cleared before the reload for the same reason as the other slots.
                clearAll();
                String toDayTimes = "";
                switch (atm_tv_noSelWeekThree.getText().toString()) {
                    case "周日":
                        toDayTimes = week7;
                        break;
                    case "周一":
                        toDayTimes = week1;
                        break;
                    case "周二":
                        toDayTimes = week2;
                        break;
                    case "周三":
                        toDayTimes = week3;
                        break;
                    case "周四":
                        toDayTimes = week4;
                        break;
                    case "周五":
                        toDayTimes = week5;
                        break;
                    case "周六":
                        toDayTimes = week6;
                        break;
                }
                if (loadding1 != null) {
                    loadding1.dismiss();
                }
                if (sqlChildId != 0 && isMembers != 0 && isMembers != 2) {
                    showLoadDialog("数据载入中，请稍后...");
                }
                atm_ll_null.setVisibility(View.VISIBLE);
                atm_lv_allList.setVisibility(View.GONE);
                String allTCs = fcu.getCache(TimeManagerActivity.this, sqlChildId + "allTimeControl.txt");
                if (allTCs != null && allTCs.indexOf(",") >= 0) {
                    allTimeControl = fcu.getTimeControlLists(allTCs);
                    for (TimeControl timeControl : allTimeControl) {
                        if (toDayTimes.equals(timeControl.getFormulateDate())) {
                            toDayAllTimeControl.add(timeControl);//添加到今日全部时间控制
                        }
                    }
                }
                //把数据显示出
                showView();
            }
        });
        atm_ll_noSelFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot Four: the switch covers every slot number except 4.
                setCheckDay(atm_ll_noSelFour, atm_tv_noSelWeekFour, atm_tv_noSelDayFour);
                switch (checkDay) {
                    case 1:
                        setNoCheckDay(atm_ll_noSelOne, atm_tv_noSelWeekOne, atm_tv_noSelDayOne);
                        break;
                    case 2:
                        setNoCheckDay(atm_ll_noSelTwo, atm_tv_noSelWeekTwo, atm_tv_noSelDayTwo);
                        break;
                    case 3:
                        setNoCheckDay(atm_ll_noSelThree, atm_tv_noSelWeekThree, atm_tv_noSelDayThree);
                        break;
                    case 5:
                        setNoCheckDay(atm_ll_noSelFive, atm_tv_noSelWeekFive, atm_tv_noSelDayFive);
                        break;
                    case 6:
                        setNoCheckDay(atm_ll_noSelSix, atm_tv_noSelWeekSix, atm_tv_noSelDaySix);
                        break;
                    case 7:
                        setNoCheckDay(atm_ll_noSelSeven, atm_tv_noSelWeekSeven, atm_tv_noSelDaySeven);
                        break;
                }
                checkDay = 4;
                //先判断网络
                if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                    return;
                }
                // Cleared before the reload so the chosen day's tasks do not join the previous
                // day's.
                clearAll();
                String toDayTimes = "";
                switch (atm_tv_noSelWeekFour.getText().toString()) {
                    case "周日":
                        toDayTimes = week7;
                        break;
                    case "周一":
                        toDayTimes = week1;
                        break;
                    case "周二":
                        toDayTimes = week2;
                        break;
                    case "周三":
                        toDayTimes = week3;
                        break;
                    case "周四":
                        toDayTimes = week4;
                        break;
                    case "周五":
                        toDayTimes = week5;
                        break;
                    case "周六":
                        toDayTimes = week6;
                        break;
                }
                if (loadding1 != null) {
                    loadding1.dismiss();
                }
                if (sqlChildId != 0 && isMembers != 0 && isMembers != 2) {
                    showLoadDialog("数据载入中，请稍后...");
                }
                atm_ll_null.setVisibility(View.VISIBLE);
                atm_lv_allList.setVisibility(View.GONE);
                String allTCs = fcu.getCache(TimeManagerActivity.this, sqlChildId + "allTimeControl.txt");
                if (allTCs != null && allTCs.indexOf(",") >= 0) {
                    allTimeControl = fcu.getTimeControlLists(allTCs);
                    for (TimeControl timeControl : allTimeControl) {
                        if (toDayTimes.equals(timeControl.getFormulateDate())) {
                            toDayAllTimeControl.add(timeControl);//添加到今日全部时间控制
                        }
                    }
                }
                //把数据显示出
                showView();
            }
        });
        atm_ll_noSelFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot Five: the switch covers every slot number except 5.
                setCheckDay(atm_ll_noSelFive, atm_tv_noSelWeekFive, atm_tv_noSelDayFive);
                switch (checkDay) {
                    case 1:
                        setNoCheckDay(atm_ll_noSelOne, atm_tv_noSelWeekOne, atm_tv_noSelDayOne);
                        break;
                    case 2:
                        setNoCheckDay(atm_ll_noSelTwo, atm_tv_noSelWeekTwo, atm_tv_noSelDayTwo);
                        break;
                    case 3:
                        setNoCheckDay(atm_ll_noSelThree, atm_tv_noSelWeekThree, atm_tv_noSelDayThree);
                        break;
                    case 4:
                        setNoCheckDay(atm_ll_noSelFour, atm_tv_noSelWeekFour, atm_tv_noSelDayFour);
                        break;
                    case 6:
                        setNoCheckDay(atm_ll_noSelSix, atm_tv_noSelWeekSix, atm_tv_noSelDaySix);
                        break;
                    case 7:
                        setNoCheckDay(atm_ll_noSelSeven, atm_tv_noSelWeekSeven, atm_tv_noSelDaySeven);
                        break;
                }
                checkDay = 5;
                //先判断网络
                if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                    return;
                }
                // Cleared before the reload, as in the other slot handlers.
                clearAll();
                String toDayTimes = "";
                switch (atm_tv_noSelWeekFive.getText().toString()) {
                    case "周日":
                        toDayTimes = week7;
                        break;
                    case "周一":
                        toDayTimes = week1;
                        break;
                    case "周二":
                        toDayTimes = week2;
                        break;
                    case "周三":
                        toDayTimes = week3;
                        break;
                    case "周四":
                        toDayTimes = week4;
                        break;
                    case "周五":
                        toDayTimes = week5;
                        break;
                    case "周六":
                        toDayTimes = week6;
                        break;
                }
                if (loadding1 != null) {
                    loadding1.dismiss();
                }
                if (sqlChildId != 0 && isMembers != 0 && isMembers != 2) {
                    showLoadDialog("数据载入中，请稍后...");
                }
                atm_ll_null.setVisibility(View.VISIBLE);
                atm_lv_allList.setVisibility(View.GONE);
                String allTCs = fcu.getCache(TimeManagerActivity.this, sqlChildId + "allTimeControl.txt");
                if (allTCs != null && allTCs.indexOf(",") >= 0) {
                    allTimeControl = fcu.getTimeControlLists(allTCs);
                    for (TimeControl timeControl : allTimeControl) {
                        if (toDayTimes.equals(timeControl.getFormulateDate())) {
                            toDayAllTimeControl.add(timeControl);//添加到今日全部时间控制
                        }
                    }
                }
                //把数据显示出
                showView();
            }
        });
        atm_ll_noSelSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot Six is today's slot and the one checked at start.
                setCheckDay(atm_ll_noSelSix, atm_tv_noSelWeekSix, atm_tv_noSelDaySix);
                switch (checkDay) {
                    case 1:
                        setNoCheckDay(atm_ll_noSelOne, atm_tv_noSelWeekOne, atm_tv_noSelDayOne);
                        break;
                    case 2:
                        setNoCheckDay(atm_ll_noSelTwo, atm_tv_noSelWeekTwo, atm_tv_noSelDayTwo);
                        break;
                    case 3:
                        setNoCheckDay(atm_ll_noSelThree, atm_tv_noSelWeekThree, atm_tv_noSelDayThree);
                        break;
                    case 4:
                        setNoCheckDay(atm_ll_noSelFour, atm_tv_noSelWeekFour, atm_tv_noSelDayFour);
                        break;
                    case 5:
                        setNoCheckDay(atm_ll_noSelFive, atm_tv_noSelWeekFive, atm_tv_noSelDayFive);
                        break;
                    case 7:
                        setNoCheckDay(atm_ll_noSelSeven, atm_tv_noSelWeekSeven, atm_tv_noSelDaySeven);
                        break;
                }
                checkDay = 6;
                //先判断网络
                if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                    return;
                }
                // Cleared before the reload, as in the other slot handlers.
                clearAll();
                String toDayTimes = "";
                switch (atm_tv_noSelWeekSix.getText().toString()) {
                    case "周日":
                        toDayTimes = week7;
                        break;
                    case "周一":
                        toDayTimes = week1;
                        break;
                    case "周二":
                        toDayTimes = week2;
                        break;
                    case "周三":
                        toDayTimes = week3;
                        break;
                    case "周四":
                        toDayTimes = week4;
                        break;
                    case "周五":
                        toDayTimes = week5;
                        break;
                    case "周六":
                        toDayTimes = week6;
                        break;
                }
                if (loadding1 != null) {
                    loadding1.dismiss();
                }
                if (sqlChildId != 0 && isMembers != 0 && isMembers != 2) {
                    showLoadDialog("数据载入中，请稍后...");
                }
                atm_ll_null.setVisibility(View.VISIBLE);
                atm_lv_allList.setVisibility(View.GONE);
                String allTCs = fcu.getCache(TimeManagerActivity.this, sqlChildId + "allTimeControl.txt");
                if (allTCs != null && allTCs.indexOf(",") >= 0) {
                    allTimeControl = fcu.getTimeControlLists(allTCs);
                    for (TimeControl timeControl : allTimeControl) {
                        if (toDayTimes.equals(timeControl.getFormulateDate())) {
                            toDayAllTimeControl.add(timeControl);//添加到今日全部时间控制
                        }
                    }
                }
                //把数据显示出
                showView();
            }
        });
        atm_ll_noSelSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot Seven has number 7, even though it sits first in the row.
                setCheckDay(atm_ll_noSelSeven, atm_tv_noSelWeekSeven, atm_tv_noSelDaySeven);
                switch (checkDay) {
                    case 1:
                        setNoCheckDay(atm_ll_noSelOne, atm_tv_noSelWeekOne, atm_tv_noSelDayOne);
                        break;
                    case 2:
                        setNoCheckDay(atm_ll_noSelTwo, atm_tv_noSelWeekTwo, atm_tv_noSelDayTwo);
                        break;
                    case 3:
                        setNoCheckDay(atm_ll_noSelThree, atm_tv_noSelWeekThree, atm_tv_noSelDayThree);
                        break;
                    case 4:
                        setNoCheckDay(atm_ll_noSelFour, atm_tv_noSelWeekFour, atm_tv_noSelDayFour);
                        break;
                    case 5:
                        setNoCheckDay(atm_ll_noSelFive, atm_tv_noSelWeekFive, atm_tv_noSelDayFive);
                        break;
                    case 6:
                        setNoCheckDay(atm_ll_noSelSix, atm_tv_noSelWeekSix, atm_tv_noSelDaySix);
                        break;
                }
                checkDay = 7;
                //先判断网络
                if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                    return;
                }
                // Cleared before the reload, as in the other slot handlers.
                clearAll();
                String toDayTimes = "";
                switch (atm_tv_noSelWeekSeven.getText().toString()) {
                    case "周日":
                        toDayTimes = week7;
                        break;
                    case "周一":
                        toDayTimes = week1;
                        break;
                    case "周二":
                        toDayTimes = week2;
                        break;
                    case "周三":
                        toDayTimes = week3;
                        break;
                    case "周四":
                        toDayTimes = week4;
                        break;
                    case "周五":
                        toDayTimes = week5;
                        break;
                    case "周六":
                        toDayTimes = week6;
                        break;
                }
                if (loadding1 != null) {
                    loadding1.dismiss();
                }
                if (sqlChildId != 0 && isMembers != 0 && isMembers != 2) {
                    showLoadDialog("数据载入中，请稍后...");
                }
                atm_ll_null.setVisibility(View.VISIBLE);
                atm_lv_allList.setVisibility(View.GONE);
                String allTCs = fcu.getCache(TimeManagerActivity.this, sqlChildId + "allTimeControl.txt");
                if (allTCs != null && allTCs.indexOf(",") >= 0) {
                    allTimeControl = fcu.getTimeControlLists(allTCs);
                    for (TimeControl timeControl : allTimeControl) {
                        if (toDayTimes.equals(timeControl.getFormulateDate())) {
                            toDayAllTimeControl.add(timeControl);//添加到今日全部时间控制
                        }
                    }
                }
                //把数据显示出
                showView();
            }
        });
        atm_cb_study.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The study and focus tabs show the bottom bar; only the extend tab hides it.
                showStyle(atm_cb_study, atm_tv_strong, atm_tv_addMisstion, 1);
                goneStyle(atm_cb_focus);
                goneStyle(atm_cb_extend);
                //显示两个
                atm_ll_bottom.setVisibility(View.VISIBLE);
                atm_v_bottom.setVisibility(View.VISIBLE);
                Drawable userImg6 = TimeManagerActivity.this.getDrawable(R.mipmap.time_study_why);
                atm_iv_question.setImageDrawable(userImg6);
                //先判断网络
                if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                    return;
                }
                // An empty study list shows the placeholder with the child's name and hides the
                // list.
                if (toDayAllByStudy != null && toDayAllByStudy.size() == 0) {
                    atm_ll_null.setVisibility(View.VISIBLE);
                    atm_tv_missMsg.setText("");
                    atm_tv_childName.setText("『" + childName + "』");
                    atm_tv_missMsg2.setText("今日还未录入任务!");
                    atm_lv_allList.setVisibility(View.GONE);
                } else {
                    //排序
                    sortToDayAllByStudy();
                    // With images or recordings to fetch, the empty view stays up and the list is
                    // built only once every file is present.
                    if ((imgNameStudy != null && imgNameStudy.size() > 0) || (mp3NameStudy != null && mp3NameStudy.size() > 0)) {
                        //显示加载中
                        atm_ll_null.setVisibility(View.VISIBLE);
                        atm_lv_allList.setVisibility(View.GONE);
                        if (imgNameStudy != null && imgNameStudy.size() > 0) {
                            downloadFromServer(imgNameStudy, "jpg");//下载图片
                        }
                        if (mp3NameStudy != null && mp3NameStudy.size() > 0) {
                            downloadFromServer(mp3NameStudy, "amr");//下载mp3
                        }
                        final Handler timeLimitHandler = new Handler();
                        // The first check runs after 1000 ms, then every 800 ms while any name is
                        // missing.
                        timeLimitHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // jI is 1 when ready, 2 when an image name has no entry in
                                // sImgUrl, and 3 when a recording name has no entry in sMP3.
                                // Recordings are checked only after every image is present.
                                int jI = 1;
                                for (String name : imgNameStudy) {
                                    //这里是根据图标的名称进行映射的
                                    if (sImgUrl.get(name) == null) {
                                        jI = 2;
                                        break;
                                    }
                                }
                                if (jI == 1) {
                                    for (String name : mp3NameStudy) {
                                        if (sMP3.get(name) == null) {
                                            jI = 3;
                                            break;
                                        }
                                    }
                                    if (jI != 1) {
                                        timeLimitHandler.postDelayed(this, 800);
                                    } else {
                                        atm_ll_null.setVisibility(View.GONE);
                                        atm_lv_allList.setVisibility(View.VISIBLE);
                                        // A fresh adapter is set on every tab click rather than
                                        // reusing the previous one.
                                        studyadapter = new StudyAdapter();
                                        atm_lv_allList.setAdapter(studyadapter);
                                        studyadapter.notifyDataSetChanged();
                                    }
                                } else {
                                    timeLimitHandler.postDelayed(this, 800);
                                }
                            }
                        }, 1000);
                    } else {
                        atm_ll_null.setVisibility(View.GONE);
                        atm_lv_allList.setVisibility(View.VISIBLE);
                        studyadapter = new StudyAdapter();
                        atm_lv_allList.setAdapter(studyadapter);
                        studyadapter.notifyDataSetChanged();
                    }
                }
            }
        });
        atm_cb_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goneStyle(atm_cb_study);
                showStyle(atm_cb_focus, atm_tv_strong, atm_tv_addMisstion, 2);
                goneStyle(atm_cb_extend);
                //显示两个
                atm_ll_bottom.setVisibility(View.VISIBLE);
                atm_v_bottom.setVisibility(View.VISIBLE);
                Drawable userImg6 = TimeManagerActivity.this.getDrawable(R.mipmap.time_focus_why);
                atm_iv_question.setImageDrawable(userImg6);
                //先判断网络
                if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                    return;
                }
                // An empty focus list shows "您今日还未定制", the child's name and "的专注任务!" in place of
                // the list.
                if (toDayAllByFocus != null && toDayAllByFocus.size() == 0) {
                    atm_ll_null.setVisibility(View.VISIBLE);
                    atm_tv_missMsg.setText("您今日还未定制");
                    atm_tv_childName.setText("『" + childName + "』");
                    atm_tv_missMsg2.setText("的专注任务!");
                    atm_lv_allList.setVisibility(View.GONE);
                } else {
                    //排序
                    sortToDayAllByFocus();
                    // Same wait-for-files path as the study tab, using the focus name lists.
                    if ((imgNameFocus != null && imgNameFocus.size() > 0) || (mp3NameFocus != null && mp3NameFocus.size() > 0)) {
                        //显示加载中
                        atm_ll_null.setVisibility(View.VISIBLE);
                        atm_lv_allList.setVisibility(View.GONE);
                        if (imgNameFocus != null && imgNameFocus.size() > 0) {
                            downloadFromServer(imgNameFocus, "jpg");//下载图片
                        }
                        if (mp3NameFocus != null && mp3NameFocus.size() > 0) {
                            downloadFromServer(mp3NameFocus, "amr");//下载mp3
                        }
                        final Handler timeLimitHandler = new Handler();
                        timeLimitHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The same 1/2/3 meaning of jI as in the study tab.
                                int jI = 1;
                                for (String name : imgNameFocus) {
                                    //这里是根据图标的名称进行映射的
                                    if (sImgUrl.get(name) == null) {
                                        jI = 2;
                                        break;
                                    }
                                }
                                if (jI == 1) {
                                    for (String name : mp3NameFocus) {
                                        if (sMP3.get(name) == null) {
                                            jI = 3;
                                            break;
                                        }
                                    }
                                    if (jI != 1) {
                                        timeLimitHandler.postDelayed(this, 800);
                                    } else {
                                        atm_ll_null.setVisibility(View.GONE);
                                        atm_lv_allList.setVisibility(View.VISIBLE);
                                        focusadapter = new FocusAdapter();
                                        atm_lv_allList.setAdapter(focusadapter);
                                        focusadapter.notifyDataSetChanged();
                                    }
                                } else {
                                    timeLimitHandler.postDelayed(this, 800);
                                }
                            }
                        }, 1000);
                    } else {
                        atm_ll_null.setVisibility(View.GONE);
                        atm_lv_allList.setVisibility(View.VISIBLE);
                        focusadapter = new FocusAdapter();
                        atm_lv_allList.setAdapter(focusadapter);
                        focusadapter.notifyDataSetChanged();
                    }
                }
            }
        });
        atm_cb_extend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extend tab hides the bottom bar that the study and focus tabs show.
                atm_ll_bottom.setVisibility(View.GONE);
                atm_v_bottom.setVisibility(View.GONE);
                Drawable userImg6 = TimeManagerActivity.this.getDrawable(R.mipmap.time_extend_why);
                atm_iv_question.setImageDrawable(userImg6);
                goneStyle(atm_cb_study);
                goneStyle(atm_cb_focus);
                showStyle(atm_cb_extend, atm_tv_strong, atm_tv_addMisstion, 3);
                //先判断网络
                if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                    return;
                }
                // An empty extend list shows "今日还未创建激励任务!" with the child's name.
                if (toDayAllByExtend != null && toDayAllByExtend.size() == 0) {
                    atm_lv_allList.setVisibility(View.GONE);
                    atm_ll_null.setVisibility(View.VISIBLE);
                    atm_tv_missMsg.setText("");
                    atm_tv_childName.setText("『" + childName + "』");
                    atm_tv_missMsg2.setText("今日还未创建激励任务!");
                } else {
                    // Sorting runs before the file check, as in the other tabs.
                    sortToDayAllByExtend();
                    if ((imgNameExtend != null && imgNameExtend.size() > 0) || (mp3NameExtend != null && mp3NameExtend.size() > 0)) {
                        //显示加载中
                        atm_ll_null.setVisibility(View.VISIBLE);
                        atm_lv_allList.setVisibility(View.GONE);
                        if (imgNameExtend != null && imgNameExtend.size() > 0) {
                            downloadFromServer(imgNameExtend, "jpg");//下载图片
                        }
                        if (mp3NameExtend != null && mp3NameExtend.size() > 0) {
                            downloadFromServer(mp3NameExtend, "amr");//下载mp3
                        }
                        // Same polling as the other tabs: first check after 1000 ms, then every
                        // 800 ms.
                        final Handler timeLimitHandler = new Handler();
                        timeLimitHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The same 1/2/3 meaning of jI as in the study tab.
                                int jI = 1;
                                for (String name : imgNameExtend) {
                                    //这里是根据图标的名称进行映射的
                                    if (sImgUrl.get(name) == null) {
                                        jI = 2;
                                        break;
                                    }
                                }
                                if (jI == 1) {
                                    for (String name : mp3NameExtend) {
                                        if (sMP3.get(name) == null) {
                                            jI = 3;
                                            break;
                                        }
                                    }
                                    if (jI != 1) {
                                        timeLimitHandler.postDelayed(this, 800);
                                    } else {
                                        atm_ll_null.setVisibility(View.GONE);
                                        atm_lv_allList.setVisibility(View.VISIBLE);
                                        extendAdapter = new ExtendAdapter();
                                        atm_lv_allList.setAdapter(extendAdapter);
                                        extendAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    timeLimitHandler.postDelayed(this, 800);
                                }
                            }
                        }, 1000);
                    } else {
                        atm_ll_null.setVisibility(View.GONE);
                        atm_lv_allList.setVisibility(View.VISIBLE);
                        extendAdapter = new ExtendAdapter();
                        atm_lv_allList.setAdapter(extendAdapter);
                        extendAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private EditText et_daf2_target;
    private EditText et_daf2_tAll;
    private EditText et_daf2_tOne;
    private TextView tv_daf2_detail;
    private TextView tv_daf2_detail2;
    private EditText et_daf2_habit1;
    private EditText et_daf2_weekUse;
    private EditText et_daf2_weekUse2;
    private ExtendAdapter extendAdapter;
    private FocusAdapter focusadapter;
    private StudyAdapter studyadapter;
    ImageView atm_iv_question;
    LinearLayout atm_ll_question;
    private ListView atm_lv_allList;
    private LinearLayout atm_ll_setting, atm_ll_return, atm_ll_bottom;
    private TextView atm_tv_mon, atm_tv_strong, atm_tv_addMisstion;
    private View atm_v_bottom;
    private LinearLayout atm_ll_noSelSeven, atm_ll_noSelOne, atm_ll_noSelTwo, atm_ll_noSelThree, atm_ll_noSelFour, atm_ll_noSelFive, atm_ll_noSelSix;
    private LinearLayout atm_ll_null, atm_ll_all;
    private TextView atm_tv_noSelWeekSeven, atm_tv_noSelWeekOne, atm_tv_noSelWeekTwo, atm_tv_noSelWeekThree, atm_tv_noSelWeekFour, atm_tv_noSelWeekFive, atm_tv_noSelWeekSix;
    private TextView atm_tv_noSelDaySeven, atm_tv_noSelDayOne, atm_tv_noSelDayTwo, atm_tv_noSelDayThree, atm_tv_noSelDayFour, atm_tv_noSelDayFive, atm_tv_noSelDaySix;
    private TextView atm_tv_missMsg, atm_tv_missMsg2, atm_tv_childName, atm_tv_title;

    //加载对话框
    Dialog loadding1;

}
