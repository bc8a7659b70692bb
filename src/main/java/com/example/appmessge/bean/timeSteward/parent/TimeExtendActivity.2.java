package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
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
 * Parent-side screen that shows a bound child's incentive tasks for one day in a strip of seven
 * day tabs. It reads cached lists and, when no child is bound, shows two sample tasks instead.
 */
public class TimeExtendActivity extends Activity {
    private LinearLayout ateLlReturn, ateLlSetting, ateLlNoSelSeven, ateLlNoSelOne,
            ateLlNoSelTwo, ateLlNoSelThree, ateLlNoSelFour, ateLlNoSelFive, ateLlNoSelSix, ateLlNull, ateLlAll;
    private TextView ateTvTitle, ateTvMon, ateTvNoSelWeekSeven, ateTvNoSelDaySeven, ateTvNoSelDaySix, ateTvNoSelWeekOne,
            ateTvNoSelDayOne, ateTvNoSelWeekTwo, ateTvNoSelDayTwo, ateTvNoSelWeekThree, ateTvNoSelDayThree,
            ateTvNoSelWeekFour, ateTvNoSelDayFour, ateTvNoSelWeekFive, ateTvNoSelDayFive, ateTvNoSelWeekSix;
    private ImageView ateIvQuestion;
    private TextView ateTvChildName, ateTvMissMsg2;
    private ListView ateLvAllList;
    FileCacheUtil fcu = new FileCacheUtil();
    NetWorkUtils netWorkUtils = new NetWorkUtils();
    String hm = null;
    int sqlParentId = 0;
    int sqlChildId = 0;
    private int isMembers = 0;
    private int isNewUser = 0;
    private String childName = "";
    String week1 = "";
    String week2 = "";
    String week3 = "";
    String week4 = "";
    String week5 = "";
    String week6 = "";
    String week7 = "";
    /**
     * Number of the checked tab, matching the One to Seven suffix of the tab fields. It starts at
     * 6 because tab Six always shows today and is checked in onCreate. The tab-to-day mapping is
     * Seven = 6 days ago, One = 5, Two = 4, Three = 3, Four = 2, Five = 1 (yesterday), Six =
     * today.
     */
    private int checkDay = 6;
    /**
     * Six drawables keyed 0 to 5; the keys must stay contiguous for any lookup by an int count.
     */
    private Map<Integer, Drawable> imgMap = new HashMap<>();
    private MediaPlayer mMediaPlayer;
    Dialog loadding1;
    private List<TimeControl> allTimeControl = new ArrayList<>();
    List<TimeControl> toDayAllTimeControl = new ArrayList<>();
    private List<StarRule> allStarRule = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_extend);
        StatusBarCompat.setStatusBarColor(this, -1219527, true);
        //加入Activity管理器管理
        MyActivityManager.addActivity(this);

        SharedPreferences sp = this.getSharedPreferences("data", Context.MODE_PRIVATE);
        // If this key is absent, hm stays null and the cache name below becomes
        // "nullpatriarch.txt", because Java string concatenation turns null into "null".
        hm = sp.getString("dianhuahaoma", null);

        // commit() writes synchronously, so the flag is reset to 0 before anything else on this
        // screen runs.
        SharedPreferences.Editor editor0 = sp.edit();
        editor0.putInt("timeManagerToMember", 0);
        editor0.commit();

        Intent intent0 = getIntent();

        String str = FileCacheUtil.getCache(TimeExtendActivity.this, hm + "patriarch.txt");
        // Only a cached string containing a comma is parsed. Otherwise the parent and child ids
        // and the member flags all stay 0, which later selects the unbound-child path.
        if (str != null && str.contains(",")) {
            Patriarch patriarch = FileCacheUtil.getPatriachs(str);
            sqlParentId = patriarch.getId();
            sqlChildId = patriarch.getBinDingChildId();
            isMembers = patriarch.getIsMember();
            isNewUser = patriarch.getIsNewUser();
        }
        // With no extra, childName is null and the title reads 『null』.
        childName = intent0.getStringExtra("childName");

        // Callers must supply useXML; the literal string "null" (not a null reference) triggers
        // the first-run rule dialog at the end of onCreate.
        String useXML = intent0.getStringExtra("useXML");


        ateLlReturn = findViewById(R.id.ate_ll_return);
        ateTvTitle = findViewById(R.id.ate_tv_title);

        ateTvMon = findViewById(R.id.ate_tv_mon);
        ateLlSetting = findViewById(R.id.ate_ll_setting);

        ateLlNoSelSeven = findViewById(R.id.ate_ll_noSelSeven);
        ateTvNoSelWeekSeven = findViewById(R.id.ate_tv_noSelWeekSeven);
        ateTvNoSelDaySeven = findViewById(R.id.ate_tv_noSelDaySeven);

        ateLlNoSelOne = findViewById(R.id.ate_ll_noSelOne);
        ateTvNoSelWeekOne = findViewById(R.id.ate_tv_noSelWeekOne);
        ateTvNoSelDayOne = findViewById(R.id.ate_tv_noSelDayOne);

        ateLlNoSelTwo = findViewById(R.id.ate_ll_noSelTwo);
        ateTvNoSelWeekTwo = findViewById(R.id.ate_tv_noSelWeekTwo);
        ateTvNoSelDayTwo = findViewById(R.id.ate_tv_noSelDayTwo);

        ateLlNoSelThree = findViewById(R.id.ate_ll_noSelThree);
        ateTvNoSelWeekThree = findViewById(R.id.ate_tv_noSelWeekThree);
        ateTvNoSelDayThree = findViewById(R.id.ate_tv_noSelDayThree);

        ateLlNoSelFour = findViewById(R.id.ate_ll_noSelFour);
        ateTvNoSelWeekFour = findViewById(R.id.ate_tv_noSelWeekFour);
        ateTvNoSelDayFour = findViewById(R.id.ate_tv_noSelDayFour);

        ateLlNoSelFive = findViewById(R.id.ate_ll_noSelFive);
        ateTvNoSelWeekFive = findViewById(R.id.ate_tv_noSelWeekFive);
        ateTvNoSelDayFive = findViewById(R.id.ate_tv_noSelDayFive);

        ateLlNoSelSix = findViewById(R.id.ate_ll_noSelSix);
        ateTvNoSelWeekSix = findViewById(R.id.ate_tv_noSelWeekSix);
        ateTvNoSelDaySix = findViewById(R.id.ate_tv_noSelDaySix);


        ateLlNull = findViewById(R.id.ate_ll_null);
        ateLlAll = findViewById(R.id.ate_ll_all);
        ateTvChildName = findViewById(R.id.ate_tv_childName);
        ateTvMissMsg2 = findViewById(R.id.ate_tv_missMsg2);
        ateLvAllList = findViewById(R.id.ate_lv_allList);

        ateIvQuestion = findViewById(R.id.ate_iv_question);


        // The whole-list container stays hidden on this screen.
        ateLlAll.setVisibility(View.GONE);


        Drawable drawable0 = getDrawable(R.mipmap.time_unlook);
        Drawable drawable1 = getDrawable(R.mipmap.time_look1);
        Drawable drawable2 = getDrawable(R.mipmap.time_look2);
        Drawable drawable3 = getDrawable(R.mipmap.time_look3);
        Drawable drawable4 = getDrawable(R.mipmap.time_look4);
        Drawable drawable5 = getDrawable(R.mipmap.time_look5);


        imgMap.put(0, drawable0);
        imgMap.put(1, drawable1);
        imgMap.put(2, drawable2);
        imgMap.put(3, drawable3);
        imgMap.put(4, drawable4);
        imgMap.put(5, drawable5);

        // Today's tab is checked first, and the other six are unchecked, so the visual state
        // agrees with checkDay = 6.
        setCheckDay(ateLlNoSelSix, ateTvNoSelWeekSix, ateTvNoSelDaySix);

        setNoCheckDay(ateLlNoSelSeven, ateTvNoSelWeekSeven, ateTvNoSelDaySeven);
        setNoCheckDay(ateLlNoSelOne, ateTvNoSelWeekOne, ateTvNoSelDayOne);
        setNoCheckDay(ateLlNoSelTwo, ateTvNoSelWeekTwo, ateTvNoSelDayTwo);
        setNoCheckDay(ateLlNoSelThree, ateTvNoSelWeekThree, ateTvNoSelDayThree);
        setNoCheckDay(ateLlNoSelFour, ateTvNoSelWeekFour, ateTvNoSelDayFour);
        setNoCheckDay(ateLlNoSelFive, ateTvNoSelWeekFive, ateTvNoSelDayFive);


        String toDay = null;
        String decimalStr = null;
        String dayOfWeek = null;
        Date date = null;

        date = new Date();
        // The comparisons below rely on the default locale producing Chinese full weekday names
        // such as 星期一. Any other name falls through to the last branch, which lays the week out as
        // if today were Sunday.
        dayOfWeek = new SimpleDateFormat("EEEE").format(date);
        toDay = DateTransUtils.getDateString(0);

        // Takes the second dash-separated field as the month. A yyyy-MM-dd string gives its MM
        // part plus 月.
        String[] arrMon = toDay.split("-");
        decimalStr = arrMon[1] + "月";
        ateTvMon.setText(decimalStr);

        ateTvTitle.setText("『" + childName + "』" + "的激励任务");
//    插入时间段排布
        if (dayOfWeek.equals("星期一")) {
            // The number passed is how many days before today the label's weekday falls. On a
            // Monday, 6 pairs with 周二 and 1 with 周日. Tab Six always gets today via toDayIsDay.
            toDayDay(6, "周二", ateTvNoSelDaySeven, ateTvNoSelWeekSeven);
            toDayDay(5, "周三", ateTvNoSelDayOne, ateTvNoSelWeekOne);
            toDayDay(4, "周四", ateTvNoSelDayTwo, ateTvNoSelWeekTwo);
            toDayDay(3, "周五", ateTvNoSelDayThree, ateTvNoSelWeekThree);
            toDayDay(2, "周六", ateTvNoSelDayFour, ateTvNoSelWeekFour);
            toDayDay(1, "周日", ateTvNoSelDayFive, ateTvNoSelWeekFive);
            toDayIsDay("周一",
                    ateTvNoSelDaySix, ateTvNoSelWeekSix);
        } else if (dayOfWeek.equals("星期二")) {
            toDayDay(6, "周三", ateTvNoSelDaySeven, ateTvNoSelWeekSeven);
            toDayDay(5, "周四", ateTvNoSelDayOne, ateTvNoSelWeekOne);
            toDayDay(4, "周五", ateTvNoSelDayTwo, ateTvNoSelWeekTwo);
            toDayDay(3, "周六", ateTvNoSelDayThree, ateTvNoSelWeekThree);
            toDayDay(2, "周日", ateTvNoSelDayFour, ateTvNoSelWeekFour);
            toDayDay(1, "周一", ateTvNoSelDayFive, ateTvNoSelWeekFive);
            toDayIsDay("周二",
                    ateTvNoSelDaySix, ateTvNoSelWeekSix);
        } else if (dayOfWeek.equals("星期三")) {
            toDayDay(6, "周四", ateTvNoSelDaySeven, ateTvNoSelWeekSeven);
            toDayDay(5, "周五", ateTvNoSelDayOne, ateTvNoSelWeekOne);
            toDayDay(4, "周六", ateTvNoSelDayTwo, ateTvNoSelWeekTwo);
            toDayDay(3, "周日", ateTvNoSelDayThree, ateTvNoSelWeekThree);
            toDayDay(2, "周一", ateTvNoSelDayFour, ateTvNoSelWeekFour);
            toDayDay(1, "周二", ateTvNoSelDayFive, ateTvNoSelWeekFive);
            toDayIsDay("周三",
                    ateTvNoSelDaySix, ateTvNoSelWeekSix);
        } else if (dayOfWeek.equals("星期四")) {
            toDayDay(6, "周五", ateTvNoSelDaySeven, ateTvNoSelWeekSeven);
            toDayDay(5, "周六", ateTvNoSelDayOne, ateTvNoSelWeekOne);
            toDayDay(4, "周日", ateTvNoSelDayTwo, ateTvNoSelWeekTwo);
            toDayDay(3, "周一", ateTvNoSelDayThree, ateTvNoSelWeekThree);
            toDayDay(2, "周二", ateTvNoSelDayFour, ateTvNoSelWeekFour);
            toDayDay(1, "周三", ateTvNoSelDayFive, ateTvNoSelWeekFive);
            toDayIsDay("周四",
                    ateTvNoSelDaySix, ateTvNoSelWeekSix);
        } else if (dayOfWeek.equals("星期五")) {
            toDayDay(6, "周六", ateTvNoSelDaySeven, ateTvNoSelWeekSeven);
            toDayDay(5, "周日", ateTvNoSelDayOne, ateTvNoSelWeekOne);
            toDayDay(4, "周一", ateTvNoSelDayTwo, ateTvNoSelWeekTwo);
            toDayDay(3, "周二", ateTvNoSelDayThree, ateTvNoSelWeekThree);
            toDayDay(2, "周三", ateTvNoSelDayFour, ateTvNoSelWeekFour);
            toDayDay(1, "周四", ateTvNoSelDayFive, ateTvNoSelWeekFive);
            toDayIsDay("周五",
                    ateTvNoSelDaySix, ateTvNoSelWeekSix);
        } else if (dayOfWeek.equals("星期六")) {
            toDayDay(6, "周日", ateTvNoSelDaySeven, ateTvNoSelWeekSeven);
            toDayDay(5, "周一", ateTvNoSelDayOne, ateTvNoSelWeekOne);
            toDayDay(4, "周二", ateTvNoSelDayTwo, ateTvNoSelWeekTwo);
            toDayDay(3, "周三", ateTvNoSelDayThree, ateTvNoSelWeekThree);
            toDayDay(2, "周四", ateTvNoSelDayFour, ateTvNoSelWeekFour);
            toDayDay(1, "周五", ateTvNoSelDayFive, ateTvNoSelWeekFive);
            toDayIsDay("周六",
                    ateTvNoSelDaySix, ateTvNoSelWeekSix);
        } else {
            // Reached on Sunday and whenever the weekday name did not match any Chinese name
            // above.
            toDayDay(6, "周一", ateTvNoSelDaySeven, ateTvNoSelWeekSeven);
            toDayDay(5, "周二", ateTvNoSelDayOne, ateTvNoSelWeekOne);
            toDayDay(4, "周三", ateTvNoSelDayTwo, ateTvNoSelWeekTwo);
            toDayDay(3, "周四", ateTvNoSelDayThree, ateTvNoSelWeekThree);
            toDayDay(2, "周五", ateTvNoSelDayFour, ateTvNoSelWeekFour);
            toDayDay(1, "周六", ateTvNoSelDayFive, ateTvNoSelWeekFive);
            toDayIsDay("周日",
                    ateTvNoSelDaySix, ateTvNoSelWeekSix);
        }

        // Returning here skips everything below: cache loading, showView, every click listener
        // (including the return button) and the first-run dialog.
        if (!NetWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {
            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
            return;
        }

        // The loading dialog is shown only for a bound child; the sample-task path never opens it.
        if (sqlChildId != 0) {
            showLoadDialog("数据载入中，请稍后...");
        }

        // Each child has its own cache file keyed by id. An unbound child reads
        // "0allTimeControl.txt".
        String AllTimeControl = FileCacheUtil.getCache(TimeExtendActivity.this, sqlChildId + "allTimeControl.txt");
        if (AllTimeControl != null) {
            // Text without a comma is treated as no list, and allTimeControl keeps its empty
            // initial value.
            if (AllTimeControl.indexOf(",") >= 0) {

                allTimeControl = FileCacheUtil.getTimeControlLists(AllTimeControl);

                for (TimeControl timeControl : allTimeControl) {
                    // Only tasks whose formulate date equals today's date string are shown at
                    // start-up, matching the checked tab Six.
                    if (toDay.equals(timeControl.getFormulateDate())) {
                        toDayAllTimeControl.add(timeControl);
                    }
                }
            }
        }

        String AllStarRule = FileCacheUtil.getCache(TimeExtendActivity.this, sqlChildId + "allStarRule.txt");
        // This cache counts as present only when it contains a space. Otherwise allStarRule stays
        // empty.
        if (AllStarRule != null && AllStarRule.contains(" ")) {
            allStarRule = FileCacheUtil.getStarRuleLists(AllStarRule);
        }

        // 未绑定孩子时展示示例任务
        if (sqlChildId == 0) {
            // Samples are added only when nothing matched today, and only here in onCreate.
            // Tapping a day tab later does not add them again.
            if (toDayAllTimeControl != null && toDayAllTimeControl.size() == 0) {
                TimeControl timeControl1 = new TimeControl();
                timeControl1.setTitle("画画");
                timeControl1.setType("激励");
                // The samples are dated with offset 0 so they belong to the day shown at start-up.
                timeControl1.setFormulateDate(DateTransUtils.getDateStringLater(0));
                timeControl1.setStartEndTime("30");
                timeControl1.setRemarks("王者荣耀");
                timeControl1.setCreateTime(DateTransUtils.getDateTime(0));
                toDayAllTimeControl.add(timeControl1);

                TimeControl timeControl2 = new TimeControl();
                timeControl2.setTitle("练习书法");
                timeControl2.setType("激励");
                timeControl2.setFormulateDate(DateTransUtils.getDateStringLater(0));
                timeControl2.setStartEndTime("40");
                timeControl2.setRemarks("抖音");
                // Only the second sample sets a star value; the first keeps whatever TimeControl
                // defaults to.
                timeControl2.setStar(5);
                timeControl2.setCreateTime(DateTransUtils.getDateTime(0));
                toDayAllTimeControl.add(timeControl2);
            }
        }


        // Must run after the list for today has been filled, including the samples.
        showView();

        ateIvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a second tap that arrives too quickly, so two help dialogs cannot stack.
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }

                final Dialog dialogE = new Dialog(TimeExtendActivity.this, R.style.DialogThemeOld);
                dialogE.setContentView(View.inflate(TimeExtendActivity.this, R.layout.dialog_why5_4, null));
                Window dialogWindow1 = dialogE.getWindow();
                dialogWindow1.setGravity(Gravity.CENTER);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of the content.
                dialogWindow1.setLayout(-1, -2);   //设置大小
                // Back and outside taps do not close it; the only way out is the listener on
                // app_ll_zdl5_4 below.
                dialogE.setCancelable(false);    //设置不能取消

                LinearLayout tdll6_1 = dialogE.findViewById(R.id.app_ll_zdl5_4);
                tdll6_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogE.dismiss();
                    }
                });


                dialogE.show();
            }
        });

        ateLlSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                } else {
                    // Opening the rule screen requires a connection; otherwise only the toast is
                    // shown.
                    if (!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                    } else {
                        // Stops any playback before leaving for the rule screen.
                        if (mMediaPlayer != null) {
                            mMediaPlayer.stop();
                        }
                        String sharePreferenceName = "setExtendRule";
                        // The preference key is prefixed with the child id; child 12 gives
                        // "12setExtendRule".
                        sharePreferenceName = (sqlChildId + sharePreferenceName);

                        // A missing key reads as the string "null", which tells the rule screen
                        // that no rule has been saved yet. Any stored value sends "extendRule".
                        String useXML = sp.getString(sharePreferenceName, "null");
                        Intent aI = new Intent(TimeExtendActivity.this, ExtendRuleActivity.class);
                        if (useXML.equals("null")) {
                            aI.putExtra("useXML", "null");
                        } else {
                            aI.putExtra("useXML", "extendRule");
                        }
                        aI.putExtra("childId", sqlChildId);
                        aI.putExtra("childName", childName);
                        // Request code 99066 is shared with the first-run dialog below, so both
                        // launches are told apart only by their extras.
                        startActivityForResult(aI, 99066);
                    }
                }
            }
        });

        ateLlReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ateLlNoSelOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped tab is checked before the old one is cleared. The switch must read
                // checkDay before it is overwritten below. The tab's own number has no case, so
                // tapping the checked tab again leaves it checked.
                setCheckDay(ateLlNoSelOne, ateTvNoSelWeekOne, ateTvNoSelDayOne);
                switch (checkDay) {
                    case 2:
                        setNoCheckDay(ateLlNoSelTwo, ateTvNoSelWeekTwo, ateTvNoSelDayTwo);
                        break;
                    case 3:
                        setNoCheckDay(ateLlNoSelThree, ateTvNoSelWeekThree, ateTvNoSelDayThree);
                        break;
                    case 4:
                        setNoCheckDay(ateLlNoSelFour, ateTvNoSelWeekFour, ateTvNoSelDayFour);
                        break;
                    case 5:
                        setNoCheckDay(ateLlNoSelFive, ateTvNoSelWeekFive, ateTvNoSelDayFive);
                        break;
                    case 6:
                        setNoCheckDay(ateLlNoSelSix, ateTvNoSelWeekSix, ateTvNoSelDaySix);
                        break;
                    case 7:
                        setNoCheckDay(ateLlNoSelSeven, ateTvNoSelWeekSeven, ateTvNoSelDaySeven);
                        break;
                }
                // Updated even when the network check below fails. The tab then shows as checked
                // while the list still holds the previous day.
                checkDay = 1;
                if (!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                } else {
                    String toDayIsDay = null;
                    clearAll();
                    // The tab's weekday label selects the date string. week1 to week7 are indexed
                    // Monday to Sunday, not by tab position.
                    switch (ateTvNoSelWeekOne.getText().toString()) {
                        case "周一":
                            toDayIsDay = week1;
                            break;
                        case "周二":
                            toDayIsDay = week2;
                            break;
                        case "周三":
                            toDayIsDay = week3;
                            break;
                        case "周四":
                            toDayIsDay = week4;
                            break;
                        case "周五":
                            toDayIsDay = week5;
                            break;
                        case "周六":
                            toDayIsDay = week6;
                            break;
                        case "周日":
                            toDayIsDay = week7;
                            break;

                        // An unrecognised label yields an empty date, so toDayIsDay is never null
                        // in the equals call below.
                        default:
                            toDayIsDay = "";
                            break;
                    }
                    // Any earlier loading dialog is dismissed before a new one may be shown, so
                    // they do not pile up.
                    if (loadding1 != null) {
                        loadding1.dismiss();
                    }

                    // On a tap, the loading dialog appears only for a bound child whose member
                    // flag is neither 0 nor 2. This is a narrower rule than in onCreate.
                    if (sqlChildId != 0 && isMembers != 0 && isMembers != 2) {
                        showLoadDialog("数据载入中，请稍后...");
                    }
                    // The list starts in the empty state before reloading; showView decides what
                    // is visible afterwards.
                    ateLlNull.setVisibility(View.VISIBLE);
                    ateLvAllList.setVisibility(View.GONE);

                    // The cache file is read again on every tap, so allTimeControl is replaced
                    // with the file's current contents.
                    String AllTimeControl = FileCacheUtil.getCache(TimeExtendActivity.this, sqlChildId + "allTimeControl.txt");
                    if (AllTimeControl != null) {
                        if (AllTimeControl.indexOf(",") >= 0) {

                            allTimeControl = FileCacheUtil.getTimeControlLists(AllTimeControl);

                            for (TimeControl timeControl : allTimeControl) {
                                // Matches are appended to toDayAllTimeControl. A correct reload
                                // depends on clearAll having run first.
                                if (toDayIsDay.equals(timeControl.getFormulateDate())) {
                                    toDayAllTimeControl.add(timeControl);
                                }
                            }
                        }
                    }

                    showView();
                }
            }
        });

        ateLlNoSelTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the first tab, with this tab recorded as checkDay 2.
                setCheckDay(ateLlNoSelTwo, ateTvNoSelWeekTwo, ateTvNoSelDayTwo);
                switch (checkDay) {
                    case 1:
                        setNoCheckDay(ateLlNoSelOne, ateTvNoSelWeekOne, ateTvNoSelDayOne);
                        break;
                    case 3:
                        setNoCheckDay(ateLlNoSelThree, ateTvNoSelWeekThree, ateTvNoSelDayThree);
                        break;
                    case 4:
                        setNoCheckDay(ateLlNoSelFour, ateTvNoSelWeekFour, ateTvNoSelDayFour);
                        break;
                    case 5:
                        setNoCheckDay(ateLlNoSelFive, ateTvNoSelWeekFive, ateTvNoSelDayFive);
                        break;
                    case 6:
                        setNoCheckDay(ateLlNoSelSix, ateTvNoSelWeekSix, ateTvNoSelDaySix);
                        break;
                    case 7:
                        setNoCheckDay(ateLlNoSelSeven, ateTvNoSelWeekSeven, ateTvNoSelDaySeven);
                        break;
                }
                checkDay = 2;
                if (!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                } else {
                    String toDayIsDay = null;

                    clearAll();

                    switch (ateTvNoSelWeekTwo.getText().toString()) {
                        case "周一":
                            toDayIsDay = week1;
                            break;
                        case "周二":
                            toDayIsDay = week2;
                            break;
                        case "周三":
                            toDayIsDay = week3;
                            break;
                        case "周四":
                            toDayIsDay = week4;
                            break;
                        case "周五":
                            toDayIsDay = week5;
                            break;
                        case "周六":
                            toDayIsDay = week6;
                            break;
                        case "周日":
                            toDayIsDay = week7;
                            break;

                        default:
                            toDayIsDay = "";
                            break;
                    }

                    if (loadding1 != null) {
                        loadding1.dismiss();
                    }

                    if (sqlChildId != 0 && isMembers != 0 && isMembers != 2) {
                        showLoadDialog("数据载入中，请稍后...");
                    }
                    ateLlNull.setVisibility(View.VISIBLE);
                    ateLvAllList.setVisibility(View.GONE);

                    String AllTimeControl = FileCacheUtil.getCache(TimeExtendActivity.this, sqlChildId + "allTimeControl.txt");
                    if (AllTimeControl != null) {
                        if (AllTimeControl.indexOf(",") >= 0) {

                            allTimeControl = FileCacheUtil.getTimeControlLists(AllTimeControl);


                            for (TimeControl timeControl : allTimeControl) {
                                if (toDayIsDay.equals(timeControl.getFormulateDate())) {
                                    toDayAllTimeControl.add(timeControl);
                                }
                            }
                        }
                    }

                    showView();
                }
            }
        });

        ateLlNoSelThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the first tab, with this tab recorded as checkDay 3.
                setCheckDay(ateLlNoSelThree, ateTvNoSelWeekThree, ateTvNoSelDayThree);
                switch (checkDay) {
                    case 1:
                        setNoCheckDay(ateLlNoSelOne, ateTvNoSelWeekOne, ateTvNoSelDayOne);
                        break;
                    case 2:
                        setNoCheckDay(ateLlNoSelTwo, ateTvNoSelWeekTwo, ateTvNoSelDayTwo);
                        break;
                    case 4:
                        setNoCheckDay(ateLlNoSelFour, ateTvNoSelWeekFour, ateTvNoSelDayFour);
                        break;
                    case 5:
                        setNoCheckDay(ateLlNoSelFive, ateTvNoSelWeekFive, ateTvNoSelDayFive);
                        break;
                    case 6:
                        setNoCheckDay(ateLlNoSelSix, ateTvNoSelWeekSix, ateTvNoSelDaySix);
                        break;
                    case 7:
                        setNoCheckDay(ateLlNoSelSeven, ateTvNoSelWeekSeven, ateTvNoSelDaySeven);
                        break;
                }
                checkDay = 3;
                if (!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                } else {
                    String toDayIsDay = null;

                    clearAll();

                    switch (ateTvNoSelWeekThree.getText().toString()) {
                        case "周一":
                            toDayIsDay = week1;
                            break;
                        case "周二":
                            toDayIsDay = week2;
                            break;
                        case "周三":
                            toDayIsDay = week3;
                            break;
                        case "周四":
                            toDayIsDay = week4;
                            break;
                        case "周五":
                            toDayIsDay = week5;
                            break;
                        case "周六":
                            toDayIsDay = week6;
                            break;
                        case "周日":
                            toDayIsDay = week7;
                            break;

                        default:
                            toDayIsDay = "";
                            break;
                    }
                    if (loadding1 != null) {
                        loadding1.dismiss();
                    }

                    if (sqlChildId != 0 && isMembers != 0 && isMembers != 2) {
                        showLoadDialog("数据载入中，请稍后...");
                    }
                    ateLlNull.setVisibility(View.VISIBLE);
                    ateLvAllList.setVisibility(View.GONE);

                    String AllTimeControl = FileCacheUtil.getCache(TimeExtendActivity.this, sqlChildId + "allTimeControl.txt");
                    if (AllTimeControl != null) {
                        if (AllTimeControl.indexOf(",") >= 0) {

                            allTimeControl = FileCacheUtil.getTimeControlLists(AllTimeControl);


                            for (TimeControl timeControl : allTimeControl) {
                                if (toDayIsDay.equals(timeControl.getFormulateDate())) {
                                    toDayAllTimeControl.add(timeControl);
                                }
                            }
                        }
                    }

                    showView();
                }
            }
        });

        ateLlNoSelFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the first tab, with this tab recorded as checkDay 4.
                setCheckDay(ateLlNoSelFour, ateTvNoSelWeekFour, ateTvNoSelDayFour);
                switch (checkDay) {
                    case 1:
                        setNoCheckDay(ateLlNoSelOne, ateTvNoSelWeekOne, ateTvNoSelDayOne);
                        break;
                    case 2:
                        setNoCheckDay(ateLlNoSelTwo, ateTvNoSelWeekTwo, ateTvNoSelDayTwo);
                        break;
                    case 3:
                        setNoCheckDay(ateLlNoSelThree, ateTvNoSelWeekThree, ateTvNoSelDayThree);
                        break;
                    case 5:
                        setNoCheckDay(ateLlNoSelFive, ateTvNoSelWeekFive, ateTvNoSelDayFive);
                        break;
                    case 6:
                        setNoCheckDay(ateLlNoSelSix, ateTvNoSelWeekSix, ateTvNoSelDaySix);
                        break;
                    case 7:
                        setNoCheckDay(ateLlNoSelSeven, ateTvNoSelWeekSeven, ateTvNoSelDaySeven);
                        break;
                }
                checkDay = 4;
                if (!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                } else {
                    String toDayIsDay = null;

                    clearAll();
                    switch (ateTvNoSelWeekFour.getText().toString()) {
                        case "周一":
                            toDayIsDay = week1;
                            break;
                        case "周二":
                            toDayIsDay = week2;
                            break;
                        case "周三":
                            toDayIsDay = week3;
                            break;
                        case "周四":
                            toDayIsDay = week4;
                            break;
                        case "周五":
                            toDayIsDay = week5;
                            break;
                        case "周六":
                            toDayIsDay = week6;
                            break;
                        case "周日":
                            toDayIsDay = week7;
                            break;

                        default:
                            toDayIsDay = "";
                            break;
                    }
                    if (loadding1 != null) {
                        loadding1.dismiss();
                    }

                    if (sqlChildId != 0 && isMembers != 0 && isMembers != 2) {
                        showLoadDialog("数据载入中，请稍后...");
                    }
                    ateLlNull.setVisibility(View.VISIBLE);
                    ateLvAllList.setVisibility(View.GONE);

                    String AllTimeControl = FileCacheUtil.getCache(TimeExtendActivity.this, sqlChildId + "allTimeControl.txt");
                    if (AllTimeControl != null) {
                        if (AllTimeControl.indexOf(",") >= 0) {

                            allTimeControl = FileCacheUtil.getTimeControlLists(AllTimeControl);


                            for (TimeControl timeControl : allTimeControl) {
                                if (toDayIsDay.equals(timeControl.getFormulateDate())) {
                                    toDayAllTimeControl.add(timeControl);
                                }
                            }
                        }
                    }


                    showView();
                }
            }
        });

        ateLlNoSelFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the first tab, with this tab recorded as checkDay 5.
                setCheckDay(ateLlNoSelFive, ateTvNoSelWeekFive, ateTvNoSelDayFive);
                switch (checkDay) {
                    case 1:
                        setNoCheckDay(ateLlNoSelOne, ateTvNoSelWeekOne, ateTvNoSelDayOne);
                        break;
                    case 2:
                        setNoCheckDay(ateLlNoSelTwo, ateTvNoSelWeekTwo, ateTvNoSelDayTwo);
                        break;
                    case 3:
                        setNoCheckDay(ateLlNoSelThree, ateTvNoSelWeekThree, ateTvNoSelDayThree);
                        break;
                    case 4:
                        setNoCheckDay(ateLlNoSelFour, ateTvNoSelWeekFour, ateTvNoSelDayFour);
                        break;
                    case 6:
                        setNoCheckDay(ateLlNoSelSix, ateTvNoSelWeekSix, ateTvNoSelDaySix);
                        break;
                    case 7:
                        setNoCheckDay(ateLlNoSelSeven, ateTvNoSelWeekSeven, ateTvNoSelDaySeven);
                        break;
                }
                checkDay = 5;
                if (!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                } else {
                    String toDayIsDay = null;

                    clearAll();

                    switch (ateTvNoSelWeekFive.getText().toString()) {
                        case "周一":
                            toDayIsDay = week1;
                            break;
                        case "周二":
                            toDayIsDay = week2;
                            break;
                        case "周三":
                            toDayIsDay = week3;
                            break;
                        case "周四":
                            toDayIsDay = week4;
                            break;
                        case "周五":
                            toDayIsDay = week5;
                            break;
                        case "周六":
                            toDayIsDay = week6;
                            break;
                        case "周日":
                            toDayIsDay = week7;
                            break;

                        default:
                            toDayIsDay = "";
                            break;
                    }
                    if (loadding1 != null) {
                        loadding1.dismiss();
                    }

                    if (sqlChildId != 0 && isMembers != 0 && isMembers != 2) {
                        showLoadDialog("数据载入中，请稍后...");
                    }
                    ateLlNull.setVisibility(View.VISIBLE);
                    ateLvAllList.setVisibility(View.GONE);

                    String AllTimeControl = FileCacheUtil.getCache(TimeExtendActivity.this, sqlChildId + "allTimeControl.txt");
                    if (AllTimeControl != null) {
                        if (AllTimeControl.indexOf(",") >= 0) {

                            allTimeControl = FileCacheUtil.getTimeControlLists(AllTimeControl);


                            for (TimeControl timeControl : allTimeControl) {
                                if (toDayIsDay.equals(timeControl.getFormulateDate())) {
                                    toDayAllTimeControl.add(timeControl);
                                }
                            }
                        }
                    }

                    showView();
                }
            }
        });

        ateLlNoSelSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the first tab, with this tab recorded as checkDay 6. This is
                // today's tab, checked at start-up.
                setCheckDay(ateLlNoSelSix, ateTvNoSelWeekSix, ateTvNoSelDaySix);
                switch (checkDay) {
                    case 1:
                        setNoCheckDay(ateLlNoSelOne, ateTvNoSelWeekOne, ateTvNoSelDayOne);
                        break;
                    case 2:
                        setNoCheckDay(ateLlNoSelTwo, ateTvNoSelWeekTwo, ateTvNoSelDayTwo);
                        break;
                    case 3:
                        setNoCheckDay(ateLlNoSelThree, ateTvNoSelWeekThree, ateTvNoSelDayThree);
                        break;
                    case 4:
                        setNoCheckDay(ateLlNoSelFour, ateTvNoSelWeekFour, ateTvNoSelDayFour);
                        break;
                    case 5:
                        setNoCheckDay(ateLlNoSelFive, ateTvNoSelWeekFive, ateTvNoSelDayFive);
                        break;
                    case 7:
                        setNoCheckDay(ateLlNoSelSeven, ateTvNoSelWeekSeven, ateTvNoSelDaySeven);
                        break;
                }
                checkDay = 6;
                if (!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                } else {
                    String toDayIsDay = null;

                    clearAll();

                    switch (ateTvNoSelWeekSix.getText().toString()) {
                        case "周一":
                            toDayIsDay = week1;
                            break;
                        case "周二":
                            toDayIsDay = week2;
                            break;
                        case "周三":
                            toDayIsDay = week3;
                            break;
                        case "周四":
                            toDayIsDay = week4;
                            break;
                        case "周五":
                            toDayIsDay = week5;
                            break;
                        case "周六":
                            toDayIsDay = week6;
                            break;
                        case "周日":
                            toDayIsDay = week7;
                            break;

                        default:
                            toDayIsDay = "";
                            break;
                    }

                    if (loadding1 != null) {
                        loadding1.dismiss();
                    }

                    if (sqlChildId != 0 && isMembers != 0 && isMembers != 2) {
                        showLoadDialog("数据载入中，请稍后...");
                    }
                    ateLlNull.setVisibility(View.VISIBLE);
                    ateLvAllList.setVisibility(View.GONE);

                    String AllTimeControl = FileCacheUtil.getCache(TimeExtendActivity.this, sqlChildId + "allTimeControl.txt");
                    if (AllTimeControl != null) {
                        if (AllTimeControl.indexOf(",") >= 0) {

                            allTimeControl = FileCacheUtil.getTimeControlLists(AllTimeControl);


                            for (TimeControl timeControl : allTimeControl) {
                                if (toDayIsDay.equals(timeControl.getFormulateDate())) {
                                    toDayAllTimeControl.add(timeControl);
                                }
                            }
                        }
                    }

                    showView();
                }
            }
        });

        ateLlNoSelSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the first tab, with this tab recorded as checkDay 7, six days
                // before today.
                setCheckDay(ateLlNoSelSeven, ateTvNoSelWeekSeven, ateTvNoSelDaySeven);
                switch (checkDay) {
                    case 1:
                        setNoCheckDay(ateLlNoSelOne, ateTvNoSelWeekOne, ateTvNoSelDayOne);
                        break;
                    case 2:
                        setNoCheckDay(ateLlNoSelTwo, ateTvNoSelWeekTwo, ateTvNoSelDayTwo);
                        break;
                    case 3:
                        setNoCheckDay(ateLlNoSelThree, ateTvNoSelWeekThree, ateTvNoSelDayThree);
                        break;
                    case 4:
                        setNoCheckDay(ateLlNoSelFour, ateTvNoSelWeekFour, ateTvNoSelDayFour);
                        break;
                    case 5:
                        setNoCheckDay(ateLlNoSelFive, ateTvNoSelWeekFive, ateTvNoSelDayFive);
                        break;
                    case 6:
                        setNoCheckDay(ateLlNoSelSix, ateTvNoSelWeekSix, ateTvNoSelDaySix);
                        break;
                }
                checkDay = 7;
                if (!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                } else {
                    String toDayIsDay = null;

                    clearAll();
                    switch (ateTvNoSelWeekSeven.getText().toString()) {
                        case "周一":
                            toDayIsDay = week1;
                            break;
                        case "周二":
                            toDayIsDay = week2;
                            break;
                        case "周三":
                            toDayIsDay = week3;
                            break;
                        case "周四":
                            toDayIsDay = week4;
                            break;
                        case "周五":
                            toDayIsDay = week5;
                            break;
                        case "周六":
                            toDayIsDay = week6;
                            break;
                        case "周日":
                            toDayIsDay = week7;
                            break;

                        default:
                            toDayIsDay = "";
                            break;
                    }
                    if (loadding1 != null) {
                        loadding1.dismiss();
                    }

                    if (sqlChildId != 0 && isMembers != 0 && isMembers != 2) {
                        showLoadDialog("数据载入中，请稍后...");
                    }
                    ateLlNull.setVisibility(View.VISIBLE);
                    ateLvAllList.setVisibility(View.GONE);

                    String AllTimeControl = FileCacheUtil.getCache(TimeExtendActivity.this, sqlChildId + "allTimeControl.txt");
                    if (AllTimeControl != null) {
                        if (AllTimeControl.indexOf(",") >= 0) {

                            allTimeControl = FileCacheUtil.getTimeControlLists(AllTimeControl);


                            for (TimeControl timeControl : allTimeControl) {
                                if (toDayIsDay.equals(timeControl.getFormulateDate())) {
                                    toDayAllTimeControl.add(timeControl);
                                }
                            }
                        }
                    }

                    showView();
                }
            }
        });

        // Runs only when the caller passed the string "null". The dialog is shown over the list
        // that has already been built.
        if (useXML.equals("null")) {

            final Dialog dialog = new Dialog(TimeExtendActivity.this, R.style.DialogThemeOld);
            dialog.setContentView(View.inflate(TimeExtendActivity.this, R.layout.dialog_must_ok, null));
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setLayout(-1, -2);   //设置大小
            // It cannot be dismissed except through the OK button, so a first-time user must go on
            // to set the rules.
            dialog.setCancelable(false);    //设置不能取消

            TextView dmo_tv_title = dialog.findViewById(R.id.dmo_tv_title);
            AlignTextView dmo_tv_content = dialog.findViewById(R.id.dmo_tv_content);

            LinearLayout dmo_ll_ok = dialog.findViewById(R.id.dmo_ll_ok);
            TextView dmo_tv_ok = dialog.findViewById(R.id.dmo_tv_ok);

            dmo_tv_title.setText("温馨提示");
            dmo_tv_content.setText("首次使用请设置孩子端执行完成激励任务后获得的奖励使用时长规则！");
            dmo_tv_ok.setText("去 完 善");

            dmo_ll_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before this activity finishes below, so the dialog window is not
                    // left attached to a finished activity.
                    dialog.dismiss();

                    Intent aI = new Intent(TimeExtendActivity.this, ExtendRuleActivity.class);
                    aI.putExtra("useXML", "null");
                    // beCome = 1 marks this launch as coming from the first-run prompt, unlike the
                    // settings button, which sends no beCome.
                    aI.putExtra("beCome", 1);
                    aI.putExtra("childId", sqlChildId);
                    aI.putExtra("childName", childName);
                    startActivityForResult(aI, 99066);
                    // This screen closes immediately after the launch, so it is gone when the rule
                    // screen returns and does not receive the 99066 result.
                    TimeExtendActivity.this.finish();
                }
            });

            dialog.show();

        }
    }

}
