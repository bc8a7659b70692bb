/*
 * Shows one child's study tasks for a day picked from a strip of the last seven days, and lets the
 * parent rate each finished task with one to five stars. Data comes from per-child text caches:
 * time controls, star rules and the study-mode row. showView filters and sorts the day's study
 * tasks and downloads missing proof images and voice notes through OkHttp. It polls on the UI
 * thread until every queued name appears in sImgUrl or sMP3, and only then gives StudyAdapter the
 * list. Server writes go through DBThread, whose threads report back through shared fields
 * (isLoad3, isLoad4, parentRole, childTableList) that logicalprocessing polls once a child QR code
 * is scanned. The same screen switches the child's study-time mode and binds or takes over a child
 * device.
 */
package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.fastjson.JSON;
import com.example.appmessge.MyService2;
import com.example.appmessge.R;
import com.example.appmessge.UpdService;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.MyImageView;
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
import com.example.appmessge.entity.IntegralDetails;
import com.example.appmessge.entity.Message;
import com.example.appmessge.entity.Nowele;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.StarRule;
import com.example.appmessge.entity.TimeControl;
import com.example.appmessge.service.ChildTableService;
import com.example.appmessge.service.IntegralDetailsService;
import com.example.appmessge.service.MessageService;
import com.example.appmessge.service.NoweleService;
import com.example.appmessge.service.PatriarchService;
import com.example.appmessge.service.TableUpdateService;
import com.example.appmessge.service.TimeControlService;
import com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil;
import com.githang.statusbar.StatusBarCompat;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import me.codeboy.android.aligntextview.AlignTextView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Screen state for the current child's study time. Every list and map starts empty rather than
 * null, so it can be iterated before any data is loaded.
 *
 * This screen shows a child's study tasks for one of the last seven days and lets the parent turn
 * the study-time mode on or off. Day tiles filter the task list by date, using cached data read
 * from local files.
 *
 * Parent-side screen that, after a child device is scanned, either binds it, reports it already
 * bound to this parent, or offers to take it over from another parent.
 *
 * Parent-side screen for study-time tasks. The dialog here shows a task's proof images and voice
 * note, and lets the parent give a rating of one to five stars. The rating is turned into points
 * using allStarRule.
 *
 * Lists the study tasks in toDayAllByStudy and lets the parent view completion, play recordings
 * and rate with stars. A rating writes points and a notice message for the child.
 */
public class TimeStudyActivity extends Activity {

	DateTransUtils dtUtil = new DateTransUtils();// 时间转换类
	//工具类
	FileCacheUtil fcu = new FileCacheUtil();// 文件获取类
	NetWorkUtils netWorkUtils = new NetWorkUtils();// 网络获取类
	/**
	 * Phone-number key read from the "data" preferences in onCreate. It prefixes the patriarch.txt
	 * cache name, so with no stored value the file name starts with the text "null", because Java
	 * string concatenation turns a null reference into that text.
	 */
	String hm = null;
	/**
	 * Parent primary key from the cached parent record. It stays 0 when that record is absent or
	 * lacks a comma. The bind and takeover confirm buttons do nothing while it is 0.
	 */
	int sqlParentId = 0;// 主键
	//用户本地存储变量
	/**
	 * Child id written into every points record and message that a rating creates.
	 *
	 * The upload handler treats 0 and positive values differently.
	 *
	 * Prefix for the SharedPreferences file, its keys and the allTimeControl.txt cache.
	 *
	 * 0 selects the bundled-picture branch in getView. Any other value selects the per-child
	 * branch and is the id written into points records and messages.
	 */
	int sqlChildId = 0;// 孩子id
	/**
	 * Membership value from the cached parent record. The gating code tests -1, 0, 1 and 2, each
	 * paired with isNewUser, to pick which prompt useidNewuseAndisIsMemberDialog shows. Tile taps
	 * show the loading dialog only when this is neither 0 nor 2.
	 */
	private int isMembers = 0;// 会员状态
	/**
	 * 0 or 1 in the gating code. addnickname sets it to 1 after any bind, just before the screen
	 * finishes.
	 */
	private int isNewUser = 0;// 是否是新用户
	private String childName = "";// 当前孩子姓名
	//孩子主键
	private int childId = 0;// 当前孩子id
	/**
	 * Written on a worker thread by chaxunParentRole, then read on the UI thread once isLoad4 is
	 * 1. Values 1 to 6 map to family-role labels in the takeover prompt; any other value keeps the
	 * default label.
	 */
	private int parentRole = 0;// 家长角色

	private String TAG = "输出";

	/**
	 * The one loading dialog that later code dismisses. showLoadDialog builds a new Dialog on
	 * every call and overwrites this reference, so a dismiss always reaches the most recently
	 * created dialog, whether or not it is still showing.
	 */
	Dialog loadding1;
	/**
	 * Handler and runnable for the scan-result poll in logicalprocessing. They are kept as fields
	 * so the retry button in showDialogTips2 can post the same runnable again and onDestroy can
	 * remove it.
	 */
	Handler loadHandler2 = null;
	Runnable loadRun2 = null;
	/**
	 * Number of one-second re-posts the scan poll has made. The poll gives up at 10 and shows the
	 * network-error dialog. One counter covers both the child lookup and the role lookup, so
	 * together they share a budget of about ten seconds.
	 */
	int loadSec = 0;

	/**
	 * Completion flags that worker threads set to 1 when the child lookup (isLoad3) and the
	 * parent-role lookup (isLoad4) finish. logicalprocessing resets both to 0 before it starts,
	 * and the UI-thread poll reads them.
	 */
	int isLoad3 = 0;
	int isLoad4 = 0;

	/**
	 * Character counter in the nickname dialog. addnickname assigns it each time the dialog is
	 * built, and beizhuListener writes "n/4" into it.
	 */
	TextView textsize_bd;

	/**
	 * The day labels start empty rather than null, so they can be shown or concatenated before
	 * they are filled.
	 *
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

	// 有关控件
	private ImageView atsIvQuestion;// 问号

	/**
	 * onCreate fills the tiles from left to right in this order: tile Seven holds six days back,
	 * tiles One to Five hold five days back through yesterday, and tile Six holds today. The Day
	 * views show the day of month, or "今" for today.
	 */
	private TextView atsTvNoSelDayOne;// 星期一
	private TextView atsTvNoSelDayTwo;// 星期二
	private TextView atsTvNoSelDayThree;// 星期三
	private TextView atsTvNoSelDayFour;// 星期四
	private TextView atsTvNoSelDayFive;// 星期五
	private TextView atsTvNoSelDaySix;// 星期六
	private TextView atsTvNoSelDaySeven;// 星期日

	/**
	 * Weekday labels such as "周三". Each tile's click handler reads its own label back and maps it
	 * to week1..week7 to find the date to filter by.
	 */
	private TextView atsTvNoSelWeekOne;// 星期一
	private TextView atsTvNoSelWeekTwo;// 星期二
	private TextView atsTvNoSelWeekThree;// 星期三
	private TextView atsTvNoSelWeekFour;// 星期四
	private TextView atsTvNoSelWeekFive;// 星期五
	private TextView atsTvNoSelWeekSix;// 星期六
	private TextView atsTvNoSelWeekSeven;// 星期日

	/**
	 * Clickable tile containers. setCheckDay and setNoCheckDay restyle them together with their
	 * two text views.
	 */
	private LinearLayout atsLlNoSelOne;// 容器一
	private LinearLayout atsLlNoSelTwo;// 容器二
	private LinearLayout atsLlNoSelThree;// 容器三
	private LinearLayout atsLlNoSelFour;// 容器四
	private LinearLayout atsLlNoSelFive;// 容器五
	private LinearLayout atsLlNoSelSix;// 容器六
	private LinearLayout atsLlNoSelSeven;// 容器日

	//学习模式状态
	private boolean isStudy = false;// 当前界面是否在允许学习之中

	/**
	 * Shows the current month, taken from the second dash-separated field of today's date string,
	 * followed by "月".
	 */
	private TextView atsTvMon;// 头部月份
	/**
	 * The study-mode toggle. Its text says whether tapping will switch the mode on or off, and it
	 * is kept in step with isStudy by onCreate and by the success branch of updNowStateT.
	 */
	private TextView atsTvStrong;// 强行点亮星星按钮
	private TextView atsTvMissMsg2;// 无时间显示界面 提示信息
	private LinearLayout atsLlReturn;// 头部返回按钮
	private TextView atsTvTitle;// 头部标题
	private LinearLayout atsLlSetting;// 设置按钮
	/**
	 * The task list and the empty placeholder. showView and the tile handlers always switch them
	 * together, so exactly one of the two is visible.
	 */
	private ListView atsLvAllList;
	private LinearLayout atsLlNull;

	// 是否已打开扫码界面
	private boolean isOpee = false;// 是否是初次打开
	/**
	 * Result code sent back to the caller by fanhui. It is copied from returning screens in
	 * onActivityResult, and both bind paths set it to 2.
	 */
	private int jishu = 0;// 计数器
	/**
	 * Number of the highlighted tile, 1 to 7. It starts at 6 because onCreate highlights tile Six,
	 * today. Each tile handler un-highlights the tile this names and then stores its own number.
	 */
	private int checkDay = 6;

	/**
	 * A new adapter is created each time showView has a list to show. The rating handlers call
	 * notifyDataSetChanged on it so a rated row redraws with its stars.
	 */
	private StudyAdapter studyadapter;

	//音频播放对象
	/**
	 * Null until a player is created, so playback and release must check for null.
	 *
	 * A single field for all rows, so it refers to the player started most recently by any row.
	 */
	private MediaPlayer mMediaPlayer;// 播放器

	//根据绑定识别码,查询子女信息
	List<ChildTable> childTableList = new ArrayList<ChildTable>();// 孩子表
	//查询全部已经绑定的子女
	List<ChildTable> childTableList2 = new ArrayList<ChildTable>();// 孩子表

	// 图片缓存
	/**
	 * The icons are loaded once in onCreate and keyed 0 to 5.
	 *
	 * Keyed by star count 0 to 5, where 0 is the stamp for unrated tasks.
	 */
	private Map<Integer, Drawable> imgMap = new HashMap<Integer, Drawable>();
	/**
	 * Names of proof images that showView found without a usable local file. clearAll empties it
	 * before a day is rebuilt. A name can appear more than once if two tasks share it, but
	 * downloadFromServer skips names already in sImgUrl.
	 */
	List<String> imgNameStudy = new ArrayList<String>();// 准备下载的图片名字集合
	/**
	 * Voice-note names, each being the part of mp3Name before ";", whose local file is absent.
	 * showView fills it and the poll waits for each to appear in sMP3.
	 */
	List<String> mp3NameStudy = new ArrayList<String>();// 准备下载的MP3名字集合
	/**
	 * Keyed by name. A second entry under the same name replaces the first, so each name holds one
	 * URL.
	 *
	 * Maps an image name to a local URI string. It is consulted when a task's stored image path is
	 * absent or its file no longer exists.
	 *
	 * Keyed by a server image name taken from urlName split on ";". The value is a local path
	 * string passed to Uri.parse, and it is null while the image is not loaded.
	 */
	Map<String, String> sImgUrl = new HashMap<String, String>();// 已加载的服务器图片地址集合
	/**
	 * Keyed the same way as sImgUrl: one cached file per MP3 name, and a later put replaces an
	 * earlier one.
	 *
	 * Maps an audio name to a file. The path of the first mp3 name is stored on the task when the
	 * task's own path is missing or gone.
	 *
	 * Keyed by the part of mp3Name before ";".
	 */
	Map<String, File> sMP3 = new HashMap<String, File>();// 已加载的MP3缓存
	// Set on the UI thread when a download request fails, so the waiting loop can stop.
	boolean downloadFailed = false;

	//本地所有时间空间的list
	private List<TimeControl> allTimeControl = new ArrayList<TimeControl>();// 当前孩子的所有时间段
	/**
	 * Entries from allTimeControl whose formulate date equals the selected day's string exactly.
	 * When no child is bound and nothing matched today, onCreate puts three sample tasks here
	 * instead.
	 */
	List<TimeControl> toDayAllTimeControl = new ArrayList<TimeControl>();// 当前孩子在当前日期的所有时间段
	//今日应用管理的集合
	List<TimeControl> toDayAllByStudy = new ArrayList<TimeControl>();// 用来判断是否学习

	/**
	 * Replaced from the allStarRule.txt cache in onCreate and again when the rule screen (request
	 * 99066) returns. Both rating paths read it when a rating is confirmed or the dialog opens.
	 */
	private List<StarRule> allStarRule = new ArrayList<StarRule>();// 当前孩子的所有星星规则

	//实时管理电参数
	List<Nowele> allNowEle = new ArrayList<Nowele>();// 当前孩子的所有点亮星星

    /**
     * Outer content area. onCreate hides it, and showView shows it once it knows whether to
     * display the placeholder or the list.
     */
    private LinearLayout atsLlAll;
    private TextView atsTvChildName;


    /**
     * Builds the screen: reads the parent record, labels the seven day tiles, and loads the cached
     * tasks, star rules and study-mode state. It then calls showView and wires every listener.
     * With no network it returns right after labelling the tiles, leaving the content hidden and
     * no listeners attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_study);
        //状态栏颜色修改
        StatusBarCompat.setStatusBarColor(this, 0xffed6439, true);
        MyActivityManager.addActivity(this);
        // The same preferences object is captured by the settings listener below to read the
        // per-child setStudyRule key.
        SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
        hm = sp.getString("dianhuahaoma", null);
        SharedPreferences.Editor editor = sp.edit();
        // commit() writes synchronously, so the reset of timeManagerToMember is stored before the
        // rest of onCreate runs.
        editor.putInt("timeManagerToMember", 0);
        editor.commit();
        Intent intent = getIntent();
        //读取账户信息
        String aaa = fcu.getCache(this, hm + "patriarch.txt");
        //有账户缓存即读取家长和绑定孩子信息
        if (aaa != null && aaa.contains(",")) {
            // Parsed only when the cached text contains a comma. Otherwise the ids, membership and
            // new-user values keep their defaults of 0, and the screen runs in sample mode with
            // bundled pictures.
            Patriarch patrs = FileCacheUtil.getPatriachs(aaa);
            sqlParentId = patrs.getId();
            sqlChildId = patrs.getBinDingChildId();
            isMembers = patrs.getIsMember();
            isNewUser = patrs.getIsNewUser();
        }
        // Used in the title and in several prompts. If the extra is missing, string concatenation
        // shows the text "null".
        childName = intent.getStringExtra("childName");
        // Checked at the end of onCreate. The literal text "null" there makes the screen ask the
        // parent to set up the study rules first.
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
        // Hidden until showView decides what to show, so no half-filled list appears while caches
        // load or files download.
        atsLlAll.setVisibility(View.GONE);
        //各状态图标
        Drawable drawableOne = getDrawable(R.mipmap.time_unlook);
        Drawable drawableBehind = getDrawable(R.mipmap.time_look1);
        Drawable drawableBehind2 = getDrawable(R.mipmap.time_look2);
        Drawable drawableBehind3 = getDrawable(R.mipmap.time_look3);
        Drawable drawableBehind4 = getDrawable(R.mipmap.time_look4);
        Drawable drawableBehind5 = getDrawable(R.mipmap.time_look5);
        // Keys 1 to 5 hold the stamps that StudyAdapter shows for a rated task, and key 0 holds
        // the stamp for an unrated one.
        imgMap.put(0, drawableOne);
        imgMap.put(1, drawableBehind);
        imgMap.put(2, drawableBehind2);
        imgMap.put(3, drawableBehind3);
        imgMap.put(4, drawableBehind4);
        imgMap.put(5, drawableBehind5);
        // Highlights today's tile to match the starting checkDay of 6. The other six start
        // unselected.
        setCheckDay(atsLlNoSelSix, atsTvNoSelWeekSix, atsTvNoSelDaySix);
        setNoCheckDay(atsLlNoSelSeven, atsTvNoSelWeekSeven, atsTvNoSelDaySeven);
        setNoCheckDay(atsLlNoSelOne, atsTvNoSelWeekOne, atsTvNoSelDayOne);
        setNoCheckDay(atsLlNoSelTwo, atsTvNoSelWeekTwo, atsTvNoSelDayTwo);
        setNoCheckDay(atsLlNoSelThree, atsTvNoSelWeekThree, atsTvNoSelDayThree);
        setNoCheckDay(atsLlNoSelFour, atsTvNoSelWeekFour, atsTvNoSelDayFour);
        setNoCheckDay(atsLlNoSelFive, atsTvNoSelWeekFive, atsTvNoSelDayFive);
        Date date = new Date();
        // SimpleDateFormat("EEEE") uses the device's default locale, so the comparisons below
        // match only when that locale gives Chinese weekday names. Any other text falls to the
        // final else branch.
        String s5 = new SimpleDateFormat("EEEE").format(date);
        // Today's date string. Its second dash-separated field supplies the month shown in the
        // header, and the onCreate filter compares it with each entry's formulate date.
        String s4 = DateTransUtils.getDateString(0);
        atsTvMon.setText(s4.split("-")[1] + "月");
        atsTvTitle.setText("『" + childName + "』的学习计划");
        // One branch per weekday. Each toDayDay call takes an offset in days back, a weekday label
        // and a tile, and records the date in the matching week field. For example, on a Wednesday
        // tile Seven gets offset 6 and the label "周四", the Thursday of the previous week.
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
        // The loading dialog is created only with a bound child. showView dismisses loadding1
        // under the same sqlChildId != 0 condition.
        if (sqlChildId != 0) {
            //读取数据载入中...
            showLoadDialog("数据载入中，请稍后...");
        }
        // Cache files are named by child id. With no child bound, the "0…" files are read.
        String bbbb = fcu.getCache(this, this.sqlChildId + "allTimeControl.txt");
        //有缓存即加载
        if (bbbb != null && bbbb.indexOf(",") >= 0) {
            //有历史缓存的情况下执行
            allTimeControl = fcu.getTimeControlLists(bbbb);
            // Matches by exact string equality with today's date, so an entry's formulate date
            // must use the same format that DateTransUtils.getDateString produces.
            for (TimeControl timc : allTimeControl) {
                if (s4.equals(timc.getFormulateDate())) {
                    toDayAllTimeControl.add(timc);
                }
            }
        }
        // The star-rule cache is accepted only when its text contains a space, unlike the other
        // caches, which need a comma.
        String cccc = fcu.getCache(this, this.sqlChildId + "allStarRule.txt");
        //有缓存即加载
        if (cccc != null && cccc.contains(" ")) {
            //有历史缓存的情况下执行
            allStarRule = fcu.getStarRuleLists(cccc);
        }
        // The study-mode cache. Its first element's state decides the toggle text below.
        String dddd = fcu.getCache(this, this.sqlChildId + "noweleList.txt");
        //有缓存即加载
        if (dddd != null && dddd.indexOf(",") >= 0) {
            //有历史缓存的情况下执行
            allNowEle = fcu.getNowEleLists(dddd);
        }
        //未绑定孩子时显示示例任务
        if (this.sqlChildId == 0) {
            // Sample tasks for an unbound parent. The first has no star and the other two have 4,
            // so the sample list shows both an unrated and a rated row. None has image or voice
            // fields, so StudyAdapter draws them from bundled drawables.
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
        // The first Nowele entry's state is the study-mode flag: 1 means on. An empty or missing
        // list is treated as off.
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

        // Must run after the caches and sample tasks are in place, because it reads
        // toDayAllTimeControl to build the visible list.
        showView();

        atsIvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a second tap that comes too soon, so only one help dialog opens.
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                Dialog dialog = new Dialog(TimeStudyActivity.this, R.style.DialogThemeOld);
                dialog.setContentView(View.inflate(TimeStudyActivity.this, R.layout.dialog_why5, null));
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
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
        // Opens the study-rule screen for this child with request code 99066. On return,
        // onActivityResult reloads star rules from the cache and finishes this screen too if the
        // result is 2.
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
                // Stops any voice note that is playing before the screen is left.
                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                }
                String bbbb = sqlChildId + "setStudyRule";
                // Both branches below put the same useXML value, so the stored setStudyRule text
                // does not change the intent that is sent.
                String ssss = sp.getString(bbbb, "null");
                Intent intent = new Intent(TimeStudyActivity.this, StudyRuleActivity.class);
                if (ssss.equals("null")) {
                    intent.putExtra("useXML", "studyRule");
                } else {
                    intent.putExtra("useXML", "studyRule");
                }
                intent.putExtra("childId", sqlChildId);
                intent.putExtra("childName", childName);
                startActivityForResult(intent, 99066);
            }
        });

        // Opens a bottom confirm dialog to switch study-time mode on or off, depending on isStudy.
        // The confirm button works only after its countdown ends and the membership checks pass.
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
                // isStudy false leads to the switch-on dialog, and the else branch to the
                // switch-off dialog. Both dialogs share one layout and one countdown pattern.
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
                    // Countdown shared by the runnable and the confirm handler. The first run at 0
                    // ms takes it from 3 to 2 and shows "( 2s )". One second later it shows "( 1s
                    // )", and after another second it reaches 0, turns the button orange and
                    // clears the label. The button therefore works about two seconds after the
                    // dialog opens.
                    final int[] sec = {3};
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
                    // Posted with zero delay, so the first decrement happens right after the
                    // dialog shows.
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
                            // Taps before the countdown reaches 0 are ignored, and the dialog
                            // stays open.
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
                            // Same countdown as the switch-on dialog: 3 goes to 2 at once, then to
                            // 1 and 0 at one-second steps, and the button becomes active at 0.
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
                            // Acts only once the countdown has reached 0.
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
                                    // Sends 0 only when the cached state is 1, so the server
                                    // request is never made when the local copy already says off.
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

        // Day-tile handler. It moves the highlight, clears the day lists, maps the tile's weekday
        // label to its stored date, and rebuilds toDayAllTimeControl from a fresh read of the
        // cache file before calling showView. The six other tile handlers below follow the same
        // steps for their own tile.
        atsLlNoSelOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheckDay(atsLlNoSelOne, atsTvNoSelWeekOne, atsTvNoSelDayOne);
                // Un-highlights the tile recorded in checkDay. Its own number has no case, so
                // tapping the selected tile again leaves it highlighted.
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
                // Set before the network check, so the highlight moves even when the reload is
                // refused for lack of a connection.
                checkDay = 1;
                //判断网络是否连接
                if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this, 3);
                    return;
                }
                // Empties the filtered lists and both download queues. sImgUrl and sMP3 keep their
                // entries, so files fetched for another day are not downloaded again.
                clearAll();
                // For example, a label of "周三" selects week3, the date toDayDay or toDayIsDay
                // stored for Wednesday. A label outside the seven leaves the date empty, which
                // matches no entry.
                String str = atsTvNoSelWeekOne.getText().toString();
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
                // Closes any loading dialog still open from an earlier load before a new one may
                // be created.
                if (loadding1 != null) {
                    loadding1.dismiss();
                }
                // The loading dialog appears only for a bound child whose isMembers is neither 0
                // nor 2. showView still dismisses whatever loadding1 refers to when a child is
                // bound.
                if (sqlChildId != 0 && isMembers != 0 && isMembers != 2) {
                    //读取数据载入中...
                    showLoadDialog("数据载入中，请稍后...");
                }
                // Shows the placeholder while showView decides. showView switches back to the list
                // when it has rows and nothing left to download.
                atsLlNull.setVisibility(View.VISIBLE);
                atsLvAllList.setVisibility(View.GONE);
                //循环添加数据
                //本地读取
                String aaa = fcu.getCache(TimeStudyActivity.this, sqlChildId + "allTimeControl.txt");
                // allTimeControl is replaced by a new parse of the file. Rating and path updates
                // reach this file through DBThread, so a fresh read includes them once they have
                // been written.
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

        // Tile Two handler. It has the same flow as tile One: restyle, clear, map the label to a
        // date, reload from cache, showView.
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
                // Recorded before the network check, as in the other tile handlers.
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

        // Tile Three handler, following the same steps as tile One.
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

        // Tile Four handler, following the same steps as tile One.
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

        // Tile Five handler, following the same steps as tile One.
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

        // Tile Six handler. onCreate labels this tile with today, so tapping it shows today's
        // tasks again.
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

        // Tile Seven handler. This tile holds the oldest of the seven days.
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

        // The text "null" in the useXML extra means the rules have not been set up. The
        // non-cancelable dialog's only button sends the parent to the rule screen.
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
                    // beCome 2 tells the rule screen it was opened from this first-use prompt.
                    // finish() follows at once, so this screen closes instead of waiting for
                    // request 99066 to return.
                    Intent intent = new Intent(TimeStudyActivity.this, StudyRuleActivity.class);
                    intent.putExtra("beCome",2);
                    intent.putExtra("useXML","studyRule");
                    intent.putExtra("childId", sqlChildId);
                    intent.putExtra("childName", childName);
                    startActivityForResult(intent, 99066);
                    finish();
                }
            });
            dialog11.show();
        }
    }

	/**
	 * Stops playback, removes the pending scan poll and dismisses any MyToast dialog. Other
	 * handlers created on this screen, such as the countdowns and the download poll, are not
	 * removed here.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mMediaPlayer != null){
			mMediaPlayer.stop();
		}
		if (loadHandler2 != null) loadHandler2.removeCallbacks(loadRun2);
		MyToast.dialogDissMiss();
	}
	

	
	
	/**
	 * Filters toDayAllTimeControl to entries of type "学习" and queues image and voice names that
	 * have no usable local file. If there are no rows it shows the placeholder; otherwise it sorts
	 * the rows and, if files are queued, downloads them and polls every 800 ms until all are
	 * present before attaching StudyAdapter.
	 */
	private void showView() {
		if(toDayAllTimeControl != null && toDayAllTimeControl.size() > 0){
			// Only toDayAllByStudy is cleared here. The download queues rely on clearAll or on
			// being empty at the first call, so calling showView twice without clearAll would
			// queue names twice.
			toDayAllByStudy.clear();
			for(TimeControl tc : toDayAllTimeControl){ //添加学习类型的时间段到列表
				if(tc.getType().equals("学习")){ 
					toDayAllByStudy.add(tc);

					if(tc.getUrlName() != null){
						// urlName and purl are parallel ";"-separated lists, and index i of one
						// pairs with index i of the other. For example, urlName "a;b" with purl
						// "/x;/y", where /y is missing, queues only "b".
						if(tc.getUrlName().indexOf(";") >= 0) {
							String[] arr = tc.getUrlName().split(";");
							// With no local paths recorded, every image name of the task is
							// queued.
							if(tc.getPurl() != null){
								String[] parr = tc.getPurl().split(";");
								for(int i = 0; i < arr.length; i++){
									File file = new File(parr[i]);
									if(!file.exists()){
										imgNameStudy.add(arr[i]);
									}
								}
							} else {
								for(int i = 0; i < arr.length; i++){
									imgNameStudy.add(arr[i]);
								}
							}
						} else {
							// Single image: the name is queued when there is no local path or the
							// recorded file no longer exists.
							if(tc.getPurl() != null){
								File file = new File(tc.getPurl());
								if(!file.exists()){
									imgNameStudy.add(tc.getUrlName());
								}
							} else {
								imgNameStudy.add(tc.getUrlName());
							}
						}
					}
					// mp3Name has the form "name;m's", the length after ";" with minutes before
					// the apostrophe. Only the name part is queued and later used as the sMP3 key.
					if(tc.getMp3Name() != null){
						if(tc.getPmp3url() == null){
							mp3NameStudy.add(tc.getMp3Name().split(";")[0]);
						} else {
							File file = new File(tc.getPmp3url());
							if(!file.exists()){
								mp3NameStudy.add(tc.getMp3Name().split(";")[0]);
							}
						}
					}
				}
			}
		}
		
		// No study tasks for the day. The loading dialog is dismissed under the same condition
		// that showed it in onCreate.
		if(toDayAllByStudy != null && toDayAllByStudy.size() == 0){
			atsLlAll.setVisibility(View.VISIBLE);
			if(sqlChildId != 0){
				loadding1.dismiss();
			}
			atsLlNull.setVisibility(View.VISIBLE);
			atsTvChildName.setText("『"+childName+"』");
			atsTvMissMsg2.setText("今日还未录入任务!");
			atsLvAllList.setVisibility(View.GONE);
		} else {
			// Sorted before the list is shown so rows run morning, afternoon, then evening and
			// night.
			sortToDayAllByStudy();
			// Something must be fetched, so the list stays hidden and the placeholder stays
			// visible until the poll below sees every file.
			if((imgNameStudy != null && imgNameStudy.size() > 0) || (mp3NameStudy != null && mp3NameStudy.size() > 0)){
				atsLlNull.setVisibility(View.VISIBLE);
				atsLvAllList.setVisibility(View.GONE);
				// Cleared before new requests start so that a failure from an earlier day does not
				// stop this poll.
				downloadFailed = false;
				if(imgNameStudy != null && imgNameStudy.size() > 0){
					downloadFromServer(imgNameStudy, "jpg");
				}
				if(mp3NameStudy != null && mp3NameStudy.size() > 0){
					// Any type other than "jpg" takes the audio branch of downloadFromServer.
					downloadFromServer(mp3NameStudy, "amr");
				}
				// Runs on the main thread. Each check reads sImgUrl and sMP3, which the download
				// callbacks update only through runOnUiThread.
				final Handler timeLimitHandler = new Handler();
				// 轮询，直到所有图片和录音都下载完成后再显示列表
				timeLimitHandler.postDelayed(new Runnable(){
					@Override
					public void run() {
						// A failed request ends polling for good. The placeholder stays, and the
						// list is not shown until another day is selected.
						if(downloadFailed){
							if(sqlChildId != 0){
								loadding1.dismiss();
							}
							return;
						}
						// Every queued image name must map to a path, and then every voice name to
						// a file. For example, with two images queued and one done, the check
						// fails and runs again 800 ms later.
						boolean flag = true;
						for(String url : imgNameStudy){
							if(sImgUrl.get(url) == null){
								flag = false;
								break;
							}
						}
						if(flag){
							for(String url : mp3NameStudy){
								if(sMP3.get(url) == null){
									flag = false;
									break;
								}
							}
							if(flag){
								atsLlAll.setVisibility(View.VISIBLE);
								atsLlNull.setVisibility(View.GONE);
								atsLvAllList.setVisibility(View.VISIBLE);
								// A new adapter over toDayAllByStudy, attached only once every
								// queued file is in place, so rows can find downloaded paths in
								// sImgUrl and sMP3.
								studyadapter = new StudyAdapter();
								atsLvAllList.setAdapter(studyadapter);
								studyadapter.notifyDataSetChanged();
								if(sqlChildId != 0){
									loadding1.dismiss();
								}
							} else {
								timeLimitHandler.postDelayed(this, 800);
							}
						} else {
							timeLimitHandler.postDelayed(this, 800);
						}
					}
				}, 0);
			} else {
				// Nothing to download: the list is attached at once.
				atsLlAll.setVisibility(View.VISIBLE);
				atsLlNull.setVisibility(View.GONE);
				atsLvAllList.setVisibility(View.VISIBLE);

				studyadapter = new StudyAdapter();
				atsLvAllList.setAdapter(studyadapter);

				studyadapter.notifyDataSetChanged();
				if(sqlChildId != 0){
					loadding1.dismiss();
				}
			}
		}
	}
	
	
	/**
	 * Resets the lists that depend on the selected day. The maps of downloaded files keep their
	 * entries.
	 */
	private void clearAll() {
		toDayAllByStudy.clear();
		toDayAllTimeControl.clear();
		imgNameStudy.clear();
		mp3NameStudy.clear();
	}
	
	/**
	 * Sorts toDayAllByStudy into three bands by start minute: morning [360, 660), afternoon [660,
	 * 1080), and evening [1080, 1440) together with early morning [0, 360). Each band is ordered
	 * by start time, and the bands are joined in that order. For example, "19:30" gives 1170 and
	 * "05:00" gives 300, so both land in the last band, 05:00 first.
	 */
	private void sortToDayAllByStudy() {
		//对今日学习时间段按时间进行分类
		List<TimeControl> lx = new ArrayList<TimeControl>();//晚上及凌晨
		List<TimeControl> sw = new ArrayList<TimeControl>();//上午
		List<TimeControl> xw = new ArrayList<TimeControl>();//下午
		// A list of zero or one entries is left as it is.
		if(toDayAllByStudy.size() > 1){
			//对学习时间段按三个时段进行分类
			for(TimeControl tc : toDayAllByStudy){
				// startEndTime must look like "HH:mm-HH:mm". The part before "-" gives the start,
				// converted to minutes after midnight.
				String startTime = tc.getStartEndTime().split("-")[0];
				int startTimeInt = Integer.parseInt(startTime.split(":")[0]) * 60 + Integer.parseInt(startTime.split(":")[1]);
				if(startTimeInt >= 360 && startTimeInt < 660){
					sw.add(tc);
				} else if(startTimeInt >= 660 && startTimeInt < 1080) {
					xw.add(tc);
				} else if(startTimeInt >= 1080 || startTimeInt < 360) {
					lx.add(tc);
				}
			}
			//对各自分类的时间段进行排序
				for(int i = 0; i < sw.size(); i++){
					for(int j = i + 1; j <= sw.size()-1; j++){
						String startTime = sw.get(i).getStartEndTime().split("-")[0];
						String startTime2 = sw.get(j).getStartEndTime().split("-")[0];
						if(Integer.parseInt(startTime.split(":")[0]) * 60 + Integer.parseInt(startTime.split(":")[1]) > Integer.parseInt(startTime2.split(":")[0]) * 60 + Integer.parseInt(startTime2.split(":")[1])){
							TimeControl tc = sw.get(i);
							sw.set(i, sw.get(j));
							sw.set(j, tc);
						}
					}
				}
				// Same exchange sort for the afternoon band.
				for(int i = 0; i < xw.size(); i++){
					for(int j = i + 1; j <= xw.size()-1; j++){
						String startTime = xw.get(i).getStartEndTime().split("-")[0];
						String startTime2 = xw.get(j).getStartEndTime().split("-")[0];
						if(Integer.parseInt(startTime.split(":")[0]) * 60 + Integer.parseInt(startTime.split(":")[1]) > Integer.parseInt(startTime2.split(":")[0]) * 60 + Integer.parseInt(startTime2.split(":")[1])){
							TimeControl tc = xw.get(i);
							xw.set(i, xw.get(j));
							xw.set(j, tc);
						}
					}
				}
				// Same exchange sort for the evening and night band, where minutes 0 to 359 come
				// before 1080 and above.
				for(int i = 0; i < lx.size(); i++){
					for(int j = i + 1; j <= lx.size()-1; j++){
						String startTime = lx.get(i).getStartEndTime().split("-")[0];
						String startTime2 = lx.get(j).getStartEndTime().split("-")[0];
						if(Integer.parseInt(startTime.split(":")[0]) * 60 + Integer.parseInt(startTime.split(":")[1]) > Integer.parseInt(startTime2.split(":")[0]) * 60 + Integer.parseInt(startTime2.split(":")[1])){
							TimeControl tc = lx.get(i);
							lx.set(i, lx.get(j));
							lx.set(j, tc);
						}
					}
				}
				// Rebuilt in place, so StudyAdapter, which reads this same list, sees the sorted
				// order.
				toDayAllByStudy.clear();
				for(TimeControl tc : sw){
					toDayAllByStudy.add(tc);
				}
				for(TimeControl tc : xw){
					toDayAllByStudy.add(tc);
				}
				for(TimeControl tc : lx){
					toDayAllByStudy.add(tc);
				}
		}
	}
	
    //下载文件
    public void downloadFromServer(List<String> urls, String type) {
    	// Starts one asynchronous GET per name not yet downloaded and writes each body to a new
    	// temp file. Each path or File is published into sImgUrl or sMP3 on the UI thread. The
    	// method returns at once, and showView's poll waits for the results.
    	if(type.equals("jpg")){
    		// A new client is built for every call and shared by the requests in that batch.
    		OkHttpClient mOkHttpClient = new OkHttpClient();
			for(int i = 0; i < urls.size(); i++){
				final String name = urls.get(i);
	    		// Names already downloaded in this session are skipped, so switching days does not
	    		// fetch them again.
	    		if(sImgUrl.get(name) == null){
					// The file name is appended to the query string as it stands.
					Request request = new Request.Builder()
							.url(HttpConnectionUtil.FILE_URL_PREFIX + "/download?filename="+urls.get(i))
							.build();
					Call call = mOkHttpClient.newCall(request);
					// OkHttp calls these callbacks on its own background thread. Every change to
					// shared state is posted to the UI thread.
					call.enqueue(new Callback() {
						@Override
						public void onFailure(Call call, IOException e) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Tells the showView poll to stop. One failed file stops the
									// whole list from being shown.
									downloadFailed = true;
									show3sDialog("网络故障");
								}
							});
						}
						@Override
						public void onResponse(Call call, Response response) throws IOException {
							InputStream is= response.body().byteStream();
							// createTempFile adds a unique part after the prefix, so downloads
							// finishing in the same second get different files in the app's
							// external pictures folder.
							final File img= File.createTempFile("JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + "_", ".jpg", TimeStudyActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
							// 8 KB copy buffer. The loop writes each chunk until read returns -1
							// at the end of the body.
							byte[] b=new byte[1024*8];
							int len = 0;
							OutputStream os = new FileOutputStream(img);
							while ((len=is.read(b, 0, b.length))!=-1) {
								os.write(b, 0, len);
							}
							is.close();
							os.close();
							
							// Published on the UI thread so the poll, which also runs there, sees
							// the new entry on its next check.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if(img == null){
										show3sDialog("图片丢失");
									}
									// Records the local path under the server name. This is the
									// entry the poll checks and the source StudyAdapter and the
									// rating dialog display.
									sImgUrl.put(name, img.getPath());
								}
							});
						}
					});
	    		}
			}
    	} else {
    		// Audio branch. It is the same download pattern, with results stored as File objects
    		// in sMP3.
    		OkHttpClient mOkHttpClient = new OkHttpClient();
			for(int i = 0; i < urls.size(); i++){
				final String name = urls.get(i);
	    		if(sMP3.get(name) == null){
					Request request = new Request.Builder()
							.url(HttpConnectionUtil.FILE_URL_PREFIX + "/download?filename="+urls.get(i))
							.build();
					Call call = mOkHttpClient.newCall(request);
					call.enqueue(new Callback(){
						@Override
						public void onFailure(Call call, IOException e) {
							
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Stops the showView poll, as in the image branch.
									downloadFailed = true;
									show3sDialog("网络故障");
								}
							});
						}
						@Override
						public void onResponse(Call call, Response response) throws IOException {
							InputStream is= response.body().byteStream();
							// Voice notes go into the same pictures folder with an .amr suffix.
							final File amr= File.createTempFile("JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + "_", ".amr", TimeStudyActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
							byte[] b=new byte[1024*8];
							int len = 0;
							OutputStream os = new FileOutputStream(amr);
							while ((len=is.read(b, 0, b.length))!=-1) {
								os.write(b, 0, len);
							}
							is.close();
							os.close();
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if(amr == null){
										show3sDialog("录音丢失");
									}else {
										// The File is stored under the note's name. Rows and the
										// rating dialog take getPath() from it to play the note
										// and to record a local path.
										sMP3.put(name, amr);
									}
								}
							});
						}
					});
	    		}
			}
    	}
    }
    
    /**
     * Stores a task's local image path list on the server and in the cache in a fresh DBThread. It
     * is not joined, so the caller goes on at once.
     */
    private void updPurl(int id, String purl) {
    	DBThread dbThread = new DBThread();
			dbThread.setContext(this);
			dbThread.setId(id);
			dbThread.setPurl(purl);
    	dbThread.updPurlT.start();
    }
    
    /**
     * Same pattern for the voice-note path. The worker also updates allTimeControl and rewrites
     * the cache file.
     */
    private void updPmp3url(int id, String pmp3url) {
    	DBThread dbThread = new DBThread();
			dbThread.setContext(this);
			dbThread.setId(id);
			dbThread.setPmp3url(pmp3url);
    	dbThread.updPmp3urlT.start();
    }
    
    /**
     * 添加积分明细
     */
    private void addIntegralDetails(IntegralDetails id) {
    	// Sends one points record in the background and then marks the child's integralDetail
    	// update flag in preferences.
    	DBThread dbt = new DBThread();
			dbt.setContext(this);
			dbt.setIntegralDetails(id);
    	dbt.addIntegralDetailsT.start();
    }
    
    /**
     * 更新表，某条
     */
    private void upDateTableById(int id, String control, int sqlUserChlidId) {
    	// Sets the server's update flag for one table of the given child. id becomes the DBThread
    	// childId and control names the table.
    	DBThread dbt = new DBThread();
			dbt.setContext(this);
			dbt.setChildId(id);
			dbt.setUpdateTable(control);
			dbt.setTableFlag(sqlUserChlidId);
    	dbt.upDateTableByIdT.start();
    }
    
    /**
	 * 给孩子留言
	 */
	private void addMsg(Message msg) {
		// join() blocks the calling thread, normally the UI thread, until the message insert
		// returns. This ensures the message exists before the flag updates that usually follow.
		DBThread dbt2 = new DBThread();
			dbt2.setContext(this);
			dbt2.setMessage(msg);
		dbt2.addMsgT.start();
		try {
			dbt2.addMsgT.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据id，修改星星数
	 */
	private void updTControlStar(int id, int star, int addChildId) {
		// The third argument is stored as the DBThread number and written as the task's points.
		// Callers pass the value from the star rules, not a child id.
		DBThread doparentsDatabase = new DBThread();
			doparentsDatabase.setId(id);
			doparentsDatabase.setStar(star);
			doparentsDatabase.setNumber(addChildId);
			doparentsDatabase.setContext(this);
		doparentsDatabase.updTControlStarT.start();
	}
	
	/**
	 * 根据id，更新孩子端app状态
	 * 
	 */
	private void updNowState(int id, int appState) {
		// Writes the study-mode state for the child. The worker puts the local state back on
		// failure and rewrites the noweleList cache.
		DBThread dbt = new DBThread();
			dbt.setContext(this);
			dbt.setChildId(id);
			dbt.setAppState(appState);
		dbt.updNowStateT.start();
	}
	
	/**
	 * 根据家长id，查询家长角色
	 */
	private void chaxunParentRole(int parentid) {
		// Not joined. The worker sets parentRole and then isLoad4, which the scan poll waits for.
		DBThread doparentsDatabase = new DBThread();
			doparentsDatabase.setParentid(parentid);
			doparentsDatabase.setContext(this);
		doparentsDatabase.chaxunParentRole.start();
	}
	
	/**
	 * 根据绑定码，查询绑定id,该码是否有效
	 */
	private void chaxunBindingId(String childNumber) {
		// Not joined. The worker adds the found child to childTableList and sets isLoad3 to 1,
		// which the scan poll waits for.
		DBThread doparentsDatabase = new DBThread();
			doparentsDatabase.setChildNumber(childNumber);
			doparentsDatabase.setContext(this);
		doparentsDatabase.chaxunBindingId.start();
	}
	
	/**
	 * 修改绑定段主孩子id,配对成功，父母绑定
	 */
	private void xiugaiBindingID(int parentid, String beizhu, int bindingstatus) {
		// Assigns the scanned child row to this parent with the chosen nickname. bindingstatus is
		// the child row id. Joined, so the bind is done before the parent record is updated.
		DBThread doparentsDatabase = new DBThread();
			doparentsDatabase.setParentid(parentid);
			doparentsDatabase.setBeizhu(beizhu);
			doparentsDatabase.setChildId(bindingstatus);
			doparentsDatabase.setContext(this);
		doparentsDatabase.xiugaiBindingID.start();
		try {
			doparentsDatabase.xiugaiBindingID.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据用户id，查询所有配对的孩子id
	 * 主要用于，修改孩子id，顺序处理
	 */
	private void selectchildTableList(int parentid) {
		// Joined, so childTableList2 is filled before the caller reads it. The worker appends to
		// the list without clearing it.
		DBThread doparentsDatabase = new DBThread();
			doparentsDatabase.setParentid(parentid);
			doparentsDatabase.setContext(this);
		doparentsDatabase.selectchildTableList.start();
		try {
			doparentsDatabase.selectchildTableList.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据绑定码，修改绑定表主孩子id,配对成功
	 */
	private void xiugaiParentBindingId(int parentid, int childid) {
		// Joined so that the parent's bound-child change, and the local cache change for the
		// current parent, finish before the next step.
		DBThread doparentsDatabase = new DBThread();
			doparentsDatabase.setParentid(parentid);
			doparentsDatabase.setChildId(childid);
			doparentsDatabase.setContext(this);
		doparentsDatabase.xiugaiParentBindingId.start();
		try {
			doparentsDatabase.xiugaiParentBindingId.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 往用户配对对列表中插入数据
	 */
	private void insertDindingList(int parentid, int childid, String current) {
		// Not joined. The bind record is added in the background while the screen finishes.
		DBThread doparentsDatabase = new DBThread();
			doparentsDatabase.setParentid(parentid);
			doparentsDatabase.setChildId(childid);
			doparentsDatabase.setNowDateTime(current);
			doparentsDatabase.setContext(this);
		doparentsDatabase.insertDindingList.start();
	}
	
	/**
	 * 解绑定时，更新用户配对对列表
	 */
	private void xiugaiDindingUnboundTime(int jzid, int childid, String currentTime) {
		// Joined, so the old parent's bind record gets its end time before this parent's new
		// record is added.
		DBThread doparentsDatabase = new DBThread();
			doparentsDatabase.setOldjzid(jzid);
			doparentsDatabase.setChildId(childid);
			doparentsDatabase.setNowDateTime(currentTime);
			doparentsDatabase.setContext(this);
		doparentsDatabase.xiugaiDindingUnboundTime.start();
		try {
			doparentsDatabase.xiugaiDindingUnboundTime.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * First handles a QR scan started by openQr, then routes the request codes this screen uses. A
	 * cancelled scan (result code 0) returns before the switch, and after a completed scan
	 * processing continues into the switch.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// isOpee is set only by openQr and is cleared here at once, so results from other screens
		// never go through the scan handling.
		if(isOpee){
			isOpee = false;
			if(resultCode == 0){ //手动返回
				return;
			}
			// parseActivityResult returns null when the request code is not the scanner's, and
			// then nothing is shown.
			IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
			if (scanResult != null) {
				if(scanResult.getContents() == null){
					Toast.makeText(TimeStudyActivity.this, "扫描失败!", Toast.LENGTH_SHORT).show();
				} else {
					//处理扫描
					String data1 = scanResult.getContents();
					// The part before the first "-" must equal the fixed prefix literal. Any other
					// code is refused with a toast.
					if(!data1.split("-")[0].equals("http://qrcode.example/")){
						Toast.makeText(TimeStudyActivity.this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
						return;
					}
					int modal;
					String passWord;
					// The expected form is "<prefix>-<mode>%<code>". For example, "…-1%ABC" gives
					// modal 1 and passWord "ABC". A missing "%" or a non-numeric mode is caught
					// and treated as a wrong code.
					try {
						modal = Integer.parseInt(data1.split("-")[1].split("%")[0]);
						passWord = data1.split("%")[1];
					} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
						Toast.makeText(TimeStudyActivity.this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
						return;
					}
					// Only mode 1, the child install code, starts the binding lookup.
					if(modal == 1){
						logicalprocessing(passWord);
					} else {
						Toast.makeText(TimeStudyActivity.this, "请扫描孩子安装码", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
		// The scanner's request code matches neither case and falls to default.
		switch (requestCode) {
		case 9966:
			// The membership center's result code is passed straight back to this screen's caller.
			jishu = resultCode;
			fanhui();
			break;
		case 99066:
			jishu = resultCode;
			// The rule screen may have changed the star rules, so they are reloaded from the cache
			// before any later rating.
			String starRuls = FileCacheUtil.getCache(TimeStudyActivity.this, sqlChildId+"allStarRule.txt");
			if(starRuls != null && starRuls.contains(" ")){
				allStarRule = FileCacheUtil.getStarRuleLists(starRuls);
			}
			// Result 2 from the rule screen closes this screen as well and passes 2 back.
			if(jishu == 2){
				fanhui();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Finishes with jishu as the result code. It is reached from the back key, after a bind, and
	 * after certain returning screens.
	 */
	private void fanhui(){
		Intent it = new Intent();
		setResult(jishu, it);
		finish();
	}

    //数据同步
    private void logicalprocessing(String s) {

        //分别控制接口
        isLoad3 = 0;
        // Starts the binding lookup for a scanned code, then polls once a second on the UI thread.
        // No child found gives a toast; an unbound child leads to the bind prompt; a child of this
        // parent gets a notice; a child of another parent first has that parent's role fetched and
        // then gets the takeover prompt. After ten waiting retries the network-error dialog
        // appears.
        isLoad4 = 0;
        loadSec = 0;
        showLoadDialog("数据载入中，请稍后...");
        // 0 until the role lookup has been started, so chaxunParentRole runs once however many
        // times the poll runs.
        final int[] jump = {0};
        //按绑定id查询子账号
        childTableList.clear();
        chaxunBindingId(s);

        // First check one second after the lookup starts. Each later check runs only if the
        // previous one re-posted itself.
        loadHandler2 = new Handler();
        loadRun2 = new Runnable() {
            @Override
            public void run() {

                // Only after the lookup thread has set isLoad3 can childTableList be read as
                // complete.
                if (isLoad3 ==1) {

                    if(childTableList != null &&childTableList.size()>0){
                        childId = childTableList.get(0).getId();
                        int relevancePatriarchId = childTableList.get(0).getRelevancePatriarchId();


                        // 0 means no parent holds the device, so the plain bind prompt is shown.
                        if (relevancePatriarchId == 0) {
                            //扫描成功、是否绑定
                            loadding1.dismiss();
                            showDialog(childId, childTableList.get(0).getMobileIdentification());
                        } else {

                            //扫卡家长与扫描绑定家长一致
                            if(sqlParentId == relevancePatriarchId){
                            loadding1.dismiss();

                            final Dialog dialog = new Dialog(TimeStudyActivity.this, R.style.diaoziweilan_dialog);
                            View contentView = View.inflate(TimeStudyActivity.this, R.layout.denglu_tk, null);
                            dialog.setContentView(contentView);

                            Window dialogWindow = dialog.getWindow();
                            dialogWindow.setGravity(Gravity.CENTER);
                            dialogWindow.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, // 宽度
                                    FrameLayout.LayoutParams.WRAP_CONTENT); // 高度

                            TextView biaoti = dialog.findViewById(R.id.biaoti);
                            biaoti.setVisibility(View.GONE);

                            MyAutoSplitTextView dt_view2 = dialog.findViewById(R.id.dt_view2);
                            dt_view2.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);//居中
                            dt_view2.setText("本孩子设备已绑定，无需重复操作!");

                            Button quxiao = (Button) dialog.findViewById(R.id.quxiao);

                            quxiao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            Button queren = (Button) dialog.findViewById(R.id.queren);

                            queren.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            dialog.show();

                            }else{


                                // First pass with a foreign owner: starts the role lookup and
                                // waits, counting toward the shared limit of 10.
                                if(jump[0]==0){

                                    jump[0]=1;
                                    //查询已绑定家长的角色
                                    chaxunParentRole(relevancePatriarchId);

                                    // loadSec continues from the child lookup. For example, if
                                    // that took two retries, the role lookup has eight left.
                                    if(loadSec<10){
                                        loadSec++;
                                        loadHandler2.postDelayed(this, 1000);
                                    }else{

                                        loadding1.dismiss();
                                        showDialogTips2();
                                    }


                                }else {

                                    // The role has arrived, so the takeover prompt can name the
                                    // current holder.
                                    if(isLoad4==1){

                                        // The label stays at its default for any role value
                                        // outside 1 to 6.
                                        String aaa = "妈妈";
                                        if (parentRole == 1) {
                                            aaa = "爸爸";
                                        }
                                        if (parentRole == 2) {
                                            aaa = "妈妈";
                                        }
                                        if (parentRole == 3) {
                                            aaa = "爷爷";
                                        }
                                        if (parentRole == 4) {
                                            aaa = "奶奶";
                                        }
                                        if (parentRole == 5) {
                                            aaa = "外公";
                                        }
                                        if (parentRole == 6) {
                                            aaa = "外婆";
                                        }


                                        final Dialog dialog = new Dialog(TimeStudyActivity.this, R.style.diaoziweilan_dialog);
                                        View contentView = View.inflate(TimeStudyActivity.this, R.layout.denglu_tk, null);
                                        dialog.setContentView(contentView);

                                        Window dialogWindow = dialog.getWindow();
                                        dialogWindow.setGravity(Gravity.CENTER);
                                        dialogWindow.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, // 宽度
                                                FrameLayout.LayoutParams.WRAP_CONTENT); // 高度
                                        dialog.setCancelable(false);

                                        TextView biaoti = dialog.findViewById(R.id.biaoti);
                                        biaoti.setVisibility(View.GONE);

                                        MyAutoSplitTextView dt_view2 = dialog.findViewById(R.id.dt_view2);
                                        dt_view2.setText("当前孩子设备【" + childTableList.get(0).getMobileIdentification() +
                                                "】已被【" + aaa + "】绑定,是否确定接管");

                                        Button quxiao = (Button) dialog.findViewById(R.id.quxiao);

                                        quxiao.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });

                                        Button queren = (Button) dialog.findViewById(R.id.queren);

                                        queren.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                // Confirming starts the nickname step in takeover
                                                // mode, with the previous parent's id, which it
                                                // needs to reassign that parent's bound child.
                                                if (sqlParentId != 0) {
                                                   addnickname(relevancePatriarchId, 1);
                                                }
                                            }
                                        });
                                        loadding1.dismiss();
                                        dialog.show();

                                    }else {


                                        if(loadSec<10){
                                            loadSec++;
                                            loadHandler2.postDelayed(this, 1000);
                                        }else{
                                            loadding1.dismiss();
                                            showDialogTips2();
                                        }

                                    }


                                }
                            }

                        }

                    }else{
                        // The code matched no child. isLoad3 was set even though nothing was
                        // added.
                        loadding1.dismiss();
                        Toast.makeText(TimeStudyActivity.this, "未查询到孩子信息", Toast.LENGTH_SHORT).show();
                    }

                }else {

                    // The child lookup has not finished yet. The poll waits again until ten
                    // retries have been used.
                    if(loadSec<10){
                        loadSec++;
                        loadHandler2.postDelayed(this, 1000);
                    }else{
                        loadding1.dismiss();
                        showDialogTips2();
                    }

                }
            }
        };
        loadHandler2.postDelayed(loadRun2, 1000);
    }

    private void addnickname(int idd,int type){

        // Stops two app services if they are running, checked by exact class-name match.
        Boolean isRunning = isServiceRunning(TimeStudyActivity.this, "com.example.appmessge.MyService2");
        Intent intentmss = new Intent(TimeStudyActivity.this, MyService2.class);
        if (isRunning) {
            stopService(intentmss);
        }

        Boolean isRunning1 = isServiceRunning(TimeStudyActivity.this, "com.example.appmessge.UpdService");
        Intent Updservice = new Intent(TimeStudyActivity.this, UpdService.class);
        if (isRunning1) {
            stopService(Updservice);
        }

        final Dialog dialog = new Dialog(TimeStudyActivity.this, R.style.diaoziweilan_dialog);
        View contentView = View.inflate(TimeStudyActivity.this, R.layout.bangding_tk, null);
        dialog.setContentView(contentView);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, // 宽度
                FrameLayout.LayoutParams.WRAP_CONTENT); // 高度
        dialog.setCancelable(false);
        textsize_bd = (TextView) dialog.findViewById(R.id.textsize_bd);
        final EditText view_bd = (EditText) dialog.findViewById(R.id.view_bd);
        Button queren = (Button) dialog.findViewById(R.id.queren_bd);
        Button quxiao = (Button) dialog.findViewById(R.id.quxiao_bd);

        // Updates the counter on every edit. It counts characters and does not block input past 4.
        view_bd.addTextChangedListener(beizhuListener());
        view_bd.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);//居中
        // Pre-fills the nickname already stored on the scanned child row.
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

                if(DesbuttonOnclick.isFastDoubleClick()){
                    return;
                }
                if(!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeStudyActivity.this,3);

                    return;
                }
                // A name that is empty after trimming is refused, and the dialog stays open.
                if ("".equals(view_bd.getText().toString().trim())) {
                    MyToast.show3sDialog3("备注名不能为空",TimeStudyActivity.this,1);

                    return;
                }

                String sss;
                sss=view_bd.getText().toString();
                // Only the first sensitive word found is shown, wrapped in curly quotes.
                List<String> aaa = new SensitiveWord().SensitiveWordDetection(sss,TimeStudyActivity.this);

                if(aaa!=null&&aaa.size()>0){

                    String aa = "\u201d";
                    MyToast.show3sDialog3("您输入的”"+aaa.get(0)+aa+"为敏感词汇，请重新录入",TimeStudyActivity.this,3);
                    return;
                }

                // A result of a single space is treated as rejection of the text.
                if(" ".equals(PreventInjection.TransactSQLInjection(sss))) {

                    MyToast.show3sDialog2("备注名不可含有标点\n及特殊符号",TimeStudyActivity.this,3);

                    return;
                }

                dialog.dismiss();
                // Takeover. These steps block the UI thread one after another: bind the child to
                // this parent, record it on this parent, load the previous parent's remaining
                // children and point that parent at the first one or at 0, notify the child, close
                // the previous bind record, then open this parent's record.
                if(type ==1){

                    // The notice names this parent's role; parentRole holds the previous parent's.
                    int ownRole = FileCacheUtil.getPatriachs(FileCacheUtil.getCache(TimeStudyActivity.this, hm + "patriarch.txt")).getPart();
                    // Stays null for a role outside 1 to 6, and the notice text then shows "null"
                    // in its place.
                    String roleName = null;


                    if (ownRole > 0) {
                        if (ownRole == 1) {
                            roleName = "爸爸";
                        }
                        if (ownRole == 2) {
                            roleName = "妈妈";
                        }
                        if (ownRole == 3) {
                            roleName = "爷爷";
                        }
                        if (ownRole == 4) {
                            roleName = "奶奶";
                        }
                        if (ownRole == 5) {
                            roleName = "外公";
                        }
                        if (ownRole == 6) {
                            roleName = "外婆";
                        }
                    }
                    //绑定新用户
                    xiugaiBindingID(sqlParentId,sss,childId);
                    //修改父账号，记录当前绑定用户
                    xiugaiParentBindingId(sqlParentId,childId);
                    // A result of 2 tells the caller that a bind happened. fanhui sends it back
                    // when the screen finishes.
                    jishu =2;
                    //查询原绑定家长的其他子账号
                    selectchildTableList(idd);
                    // Read after the joined query. Because the list is appended to and never
                    // cleared, entries from an earlier call in the same screen would come first.
                    if(childTableList2 != null&&childTableList2.size()>0) {
                        xiugaiParentBindingId(idd, childTableList2.get(0).getId());
                    }else {
                        xiugaiParentBindingId(idd, 0);
                    }



                    //推送接管
                    Message msg = new Message();
                    // The notice goes to the newly bound childId; sqlChildId still holds its earlier
                    // value here and is switched only after the unbind time is recorded.
                    msg.setChildId(childId);
                    // The child sees this as a message that the binding changed, with the time and
                    // the new parent's role.
                    msg.setContentTitle("换绑成功");
                    msg.setContentText("当前设备于"+ dtUtil.getDateTime(0)+"被【" + roleName + "】绑定");
                    msg.setToActivity("时间管家");
                    msg.setContentFlag(1);
                    msg.setCreateTime(dtUtil.getDateTime(0));
                    msg.setRemark("无");
                    msg.setCorp("孩子");
                    // Joined, so the message is inserted before the message table's update flag is
                    // raised.
                    addMsg(msg);
                    upDateTableById(childId,"message",1);

                    //更新原绑定家长注销时间
                    xiugaiDindingUnboundTime(idd,childId,dtUtil.getDateTime(0));

                    // Switched only after the old bind record is closed, so the new record and the
                    // preference key below use the new child.
                    sqlChildId = childId;
                    insertDindingList(sqlParentId,sqlChildId,dtUtil.getDateTime(0));

                    // Per-parent preferences file. The showPowerAll flag is set for the newly
                    // bound child.
                    SharedPreferences getspa = getSharedPreferences(sqlParentId+ "data", MODE_PRIVATE);
                    SharedPreferences.Editor editor4 = getspa.edit();
                    editor4.putInt("showPowerAll"+sqlChildId, 1);
                    editor4.commit();
                }

                // Fresh bind of an unowned device. The same steps as a takeover run, minus the
                // previous-parent updates and the notice.
                if(type ==2){
                    xiugaiBindingID(sqlParentId,sss,childId);
                    //修改父账号，记录当前绑定用户
                    xiugaiParentBindingId(sqlParentId,childId);
                    jishu =2;
                    sqlChildId = childId;
                    insertDindingList(sqlParentId,childId,dtUtil.getDateTime(0));

                    SharedPreferences getspa = getSharedPreferences(sqlParentId+ "data", MODE_PRIVATE);
                    SharedPreferences.Editor editor4 = getspa.edit();
                    editor4.putInt("showPowerAll"+sqlChildId, 1);
                    editor4.commit();
                }

                isNewUser = 1;

                // Ends the screen with result 2, which fanhui reads from jishu.
                fanhui();



            }
        });

        dialog.show();

    }
    /**
     * Asks whether to bind the unowned device whose identification s is shown. Confirming opens
     * the nickname step in fresh-bind mode.
     */
    private void showDialog(int xsid,String s) {
        final Dialog dialog = new Dialog(TimeStudyActivity.this, R.style.diaoziweilan_dialog);
        View contentView = View.inflate(TimeStudyActivity.this, R.layout.denglu_tk, null);
        dialog.setContentView(contentView);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, // 宽度
                FrameLayout.LayoutParams.WRAP_CONTENT); // 高度
        dialog.setCancelable(false);

        TextView biaoti = dialog.findViewById(R.id.biaoti);
        biaoti.setVisibility(View.GONE);

        MyAutoSplitTextView dt_view2 = dialog.findViewById(R.id.dt_view2);
        dt_view2.setText("扫码成功！确定要绑定【"+s+"】孩子端设备？");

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

                if(DesbuttonOnclick.isFastDoubleClick()){
                    return;
                }
                if(!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeStudyActivity.this,3);

                    return;
                }

                // Both ids must be non-zero. Otherwise the tap does nothing and the prompt stays
                // open.
                if(sqlParentId != 0){
                    if(xsid!=0){
                    dialog.dismiss();

                    addnickname(0,2);

                    }

                }

            }
        });

        dialog.show();
    }
    /**
     * Shown when a scan lookup exceeds its retries. Exit closes the screen, and retry shows the
     * loading dialog again and reposts the same poll with loadSec reset to 0, so it gets ten more
     * seconds.
     */
    private void showDialogTips2(){
        final Dialog dialogSDT = new Dialog(TimeStudyActivity.this, R.style.DialogThemeOld); //style样式
        dialogSDT.setCancelable(false);
        View viewSDT = View.inflate(TimeStudyActivity.this, R.layout.dialog_title, null);
        dialogSDT.setContentView(viewSDT);
        Window window = dialogSDT.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        final Button btn_ald_yes5 = (Button) dialogSDT.findViewById(R.id.btn_ald_yes5);
        final Button btn_ald_no5 = (Button) dialogSDT.findViewById(R.id.btn_ald_no5);
        final TextView tv_ald_one5 = (TextView) dialogSDT.findViewById(R.id.tv_ald_one5);

        final LinearLayout ll_ald_why = (LinearLayout) dialogSDT.findViewById(R.id.ll_ald_why);
        final LinearLayout ll_ald_why2 = (LinearLayout) dialogSDT.findViewById(R.id.ll_ald_why2);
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
                dialogSDT.dismiss();
                loadSec = 0;
                TimeStudyActivity.this.finish();
            }
        });
        btn_ald_yes5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(DesbuttonOnclick.isFastDoubleClick()){
                    return;
                }
                dialogSDT.dismiss();

                showLoadDialog("数据载入中，请稍后...");
                loadSec = 0;
                // Posts the same runnable, so jump keeps its value. If the role lookup was already
                // started, it is not started again.
                loadHandler2.postDelayed(loadRun2, 0);



            }
        });
        dialogSDT.show();

    }

    /**
     * Full-screen review of a task with uploaded proof: up to four images in a pager, the voice
     * note with a countdown, and the stars. A rated task is shown read-only. An unrated one can be
     * rated, which writes the star and points to the server, adds a points record and sends the
     * child a message.
     */
    private void showSetStarDialog(final TimeControl ts) {
        // The pending rating, 0 to 5. The back key, the close button and the submit button all
        // read it.
        final int[] starNumber = new int[1];
        final Dialog setStarDialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.activity_img, null);
        setStarDialog.setContentView(view);
        Window window = setStarDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setStarDialog.setCancelable(false);
        ImageView ai_iv_anim = (ImageView) setStarDialog.findViewById(R.id.ai_iv_anim);
        LinearLayout ai_ll_mp3 = (LinearLayout) setStarDialog.findViewById(R.id.ai_ll_mp3);
        final TextView ai_tv_mp3L = (TextView) setStarDialog.findViewById(R.id.ai_tv_mp3L);
        final TextView ai_tv_oneFour = (TextView) setStarDialog.findViewById(R.id.ai_tv_oneFour);
        LinearLayout ai_ll_text = (LinearLayout) setStarDialog.findViewById(R.id.cancel_text);
        final TextView ai_tv_Three = (TextView) setStarDialog.findViewById(R.id.ai_tv_Three);
        final TextView ai_tv_misStarNumber = (TextView) setStarDialog.findViewById(R.id.ai_tv_misStarNumber);
        final CheckBox ai_cb_starOne = (CheckBox) setStarDialog.findViewById(R.id.ai_cb_starOne);
        final CheckBox ai_cb_starTwo = (CheckBox) setStarDialog.findViewById(R.id.ai_cb_starTwo);
        final CheckBox ai_cb_starThree = (CheckBox) setStarDialog.findViewById(R.id.ai_cb_starThree);
        final CheckBox ai_cb_starFour = (CheckBox) setStarDialog.findViewById(R.id.ai_cb_starFour);
        final CheckBox ai_cb_starFive = (CheckBox) setStarDialog.findViewById(R.id.ai_cb_starFive);
        Button ai_btn_upload = (Button) setStarDialog.findViewById(R.id.alu_btn_upload);
        TextView ai_tv_title = (TextView) setStarDialog.findViewById(R.id.ai_tv_title);
        TextView ai_tv_start = (TextView) setStarDialog.findViewById(R.id.ai_tv_start);
        TextView ai_tv_end = (TextView) setStarDialog.findViewById(R.id.ai_tv_end);
        TextView ai_tv_formulate = (TextView) setStarDialog.findViewById(R.id.ai_tv_formulate);
        ai_tv_title.setText(ts.getTitle());

        // star count -> points awarded
        Map<Integer, Integer> starToNumber = new HashMap<>();
        // Built once when the dialog opens. If two rules share a star count, the later one in the
        // list wins. A count with no rule counts 0 points.
        for (StarRule starRule : allStarRule) {
            starToNumber.put(starRule.getStar(), starRule.getNumber());
        }
        // For example, rules {3:2, 5:5} give the map {1:0, 2:0, 3:2, 4:0, 5:5}, so each switch
        // case below finds a value.
        for (int i = 1; i < 6; i++) starToNumber.putIfAbsent(i, 0);
        // startEndTime is split at "-" into the start and end labels.
        ai_tv_start.setText(ts.getStartEndTime().split("-")[0]);
        ai_tv_end.setText(ts.getStartEndTime().split("-")[1]);
        // A formulate date of the form "Y-M-D" is shown as "M月D日".
        ai_tv_formulate.setText(ts.getFormulateDate().split("-")[1] + "月" + ts.getFormulateDate().split("-")[2] + "日");
        final boolean[] isOpen = {true};

        // Up to four pages, each built only when the task has that many image names.
        View view1 = null;
        View view2 = null;
        View view3 = null;
        View view4 = null;
        String purlT1="";
        String purlT2="";
        String purlT3="";
        String purlT4="";
        ViewPager img_view_page = (ViewPager) setStarDialog.findViewById(R.id.img_view_page);

        final LayoutInflater inflaterx = getLayoutInflater();

        final List<String> imgName = new ArrayList<>();
        // With no image names the pager is empty and the counter reads "1/0".
        if (ts.getUrlName() == null) {
            // no images attached
        } else if (ts.getUrlName().indexOf(";") >= 0) {
            for (String url : ts.getUrlName().split(";")) {
                imgName.add(url);
            }
            if (imgName.size() >= 1) {
                view1 = inflaterx.inflate(R.layout.item_img_look, null);
                MyImageView img_test1 = (MyImageView) view1.findViewById(R.id.img_test1);
                // Source for each page: the recorded local path when that file exists, otherwise
                // the downloaded path from sImgUrl.
                if (ts.getPurl() == null) {
                    img_test1.setImageURI(Uri.parse(sImgUrl.get(imgName.get(0))));
                    String purl = sImgUrl.get(imgName.get(0));
                    purlT1 = purl;
                } else if (!new File(ts.getPurl().split(";")[0]).exists()) {
                    img_test1.setImageURI(Uri.parse(sImgUrl.get(imgName.get(0))));
                    String purl = sImgUrl.get(imgName.get(0));
                    purlT1 = purl;
                } else {
                    img_test1.setImageURI(Uri.parse(ts.getPurl().split(";")[0]));
                    String purl = ts.getPurl().split(";")[0];
                    purlT1 = purl;
                }
                // The path list is written back once, after the last image. For example, with
                // three names, the third block saves "p1;p2;p3" to the server, the cache and ts.
                if(imgName.size()==1){
                    String purl = purlT1;
                    updPurl(ts.getId(),purl);
                    ts.setPurl(purl);
                }
            }
            if(imgName.size()>=2) {
                view2 = inflaterx.inflate(R.layout.item_img_look2, null);
                MyImageView img_test2 = (MyImageView) view2.findViewById(R.id.img_test2);
                if (ts.getPurl() == null) {
                    img_test2.setImageURI(Uri.parse(sImgUrl.get(imgName.get(1))));
                    String purl = sImgUrl.get(imgName.get(1));
                    purlT2 = purl;
                } else if (!new File(ts.getPurl().split(";")[1]).exists()) {
                    img_test2.setImageURI(Uri.parse(sImgUrl.get(imgName.get(1))));
                    String purl = sImgUrl.get(imgName.get(1));
                    purlT2 = purl;
                } else {
                    img_test2.setImageURI(Uri.parse(ts.getPurl().split(";")[1]));
                    String purl = ts.getPurl().split(";")[1];
                    purlT2 = purl;
                }
                if(imgName.size()==2){
                    String purl = purlT1+";"+purlT2;
                    updPurl(ts.getId(),purl);
                    ts.setPurl(purl);
                }
            }
            if(imgName.size()>=3) {
                view3 = inflaterx.inflate(R.layout.item_img_look3, null);
                MyImageView img_test3 = (MyImageView) view3.findViewById(R.id.img_test3);
                if (ts.getPurl() == null) {
                    img_test3.setImageURI(Uri.parse(sImgUrl.get(imgName.get(2))));
                    String purl = sImgUrl.get(imgName.get(2));
                    purlT3 = purl;
                } else if (!new File(ts.getPurl().split(";")[2]).exists()) {
                    img_test3.setImageURI(Uri.parse(sImgUrl.get(imgName.get(2))));
                    String purl = sImgUrl.get(imgName.get(2));
                    purlT3 = purl;
                } else {
                    img_test3.setImageURI(Uri.parse(ts.getPurl().split(";")[2]));
                    String purl = ts.getPurl().split(";")[2];
                    purlT3 = purl;
                }
                if(imgName.size()==3){
                    String purl = purlT1+";"+purlT2+";"+purlT3;
                    updPurl(ts.getId(),purl);
                    ts.setPurl(purl);
                }
            }
            if(imgName.size()>=4) {
                view4 = inflaterx.inflate(R.layout.item_img_look4, null);
                MyImageView img_test4 = (MyImageView) view4.findViewById(R.id.img_test4);
                if (ts.getPurl() == null) {
                    img_test4.setImageURI(Uri.parse(sImgUrl.get(imgName.get(3))));
                    String purl = sImgUrl.get(imgName.get(3));
                    purlT4 = purl;
                } else if (!new File(ts.getPurl().split(";")[3]).exists()) {
                    img_test4.setImageURI(Uri.parse(sImgUrl.get(imgName.get(3))));
                    String purl = sImgUrl.get(imgName.get(3));
                    purlT4 = purl;
                } else {
                    img_test4.setImageURI(Uri.parse(ts.getPurl().split(";")[3]));
                    String purl = ts.getPurl().split(";")[3];
                    purlT4 = purl;
                }
                String purl = purlT1+";"+purlT2+";"+purlT3+";"+purlT4;
                updPurl(ts.getId(),purl);
                ts.setPurl(purl);
            }
        } else {
            // A single name without ";" is one image, shown from the recorded path or from
            // sImgUrl.
            imgName.add(ts.getUrlName());
            view1 = inflaterx.inflate(R.layout.item_img_look, null);
            MyImageView img_test1 = (MyImageView) view1.findViewById(R.id.img_test1);
            if (ts.getPurl() == null) {
                img_test1.setImageURI(Uri.parse(sImgUrl.get(ts.getUrlName())));
                String purl = sImgUrl.get(ts.getUrlName());
                // Written back only when a downloaded path is known, so no null path is stored.
                if (purl != null) {
                    ts.setPurl(purl);
                    updPurl(ts.getId(), purl);
                }
            } else if (!new File(ts.getPurl()).exists()) {
                img_test1.setImageURI(Uri.parse(sImgUrl.get(ts.getUrlName())));
                String purl = sImgUrl.get(ts.getUrlName());
                if (purl != null) {
                    ts.setPurl(purl);
                    updPurl(ts.getId(), purl);
                }
            } else {
                img_test1.setImageURI(Uri.parse(ts.getPurl()));
            }
        }
        ai_tv_oneFour.setText("1/"+imgName.size());
        // Pages are added in name order, so page i shows image name i.
        final List<View> mViews = new ArrayList<>();
        if(imgName.size()>=1){
            mViews.add(view1);
        }
        if(imgName.size()>=2){
            mViews.add(view2);
        }
        if(imgName.size()>=3){
            mViews.add(view3);
        }
        if(imgName.size()>=4){
            mViews.add(view4);
        }

        // Pages are the views built above and are added and removed as the pager asks, so each
        // view is reused rather than recreated.
        img_view_page.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mViews.get(position));
                return mViews.get(position);
            }

        });
        img_view_page.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Shows the 1-based page number over the number of images.
                ai_tv_oneFour.setText((position+1)+"/"+imgName.size());
            }
        });

        // Back key. A rated task closes at once, a pending rating asks for confirmation first, and
        // otherwise the dialog closes. Returning false lets the default handling run, and
        // setCancelable(false) keeps that from closing the dialog.
        setStarDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (ts.getStar() > 0) {
                        if (mMediaPlayer != null) mMediaPlayer.stop();
                        isOpen[0] = false;
                        setStarDialog.dismiss();
                    } else if (starNumber[0] > 0) {
                        // unsaved rating: ask before leaving
                        final Dialog delMsgDialog = new Dialog(TimeStudyActivity.this, R.style.DialogThemeOld);
                        delMsgDialog.setContentView(View.inflate(TimeStudyActivity.this, R.layout.dialog_yes_no3, null));
                        Window window = delMsgDialog.getWindow();
                        window.setGravity(Gravity.CENTER);
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        Button btn_ald_yes = (Button) delMsgDialog.findViewById(R.id.btn_ald_yes3);
                        Button btn_ald_no = (Button) delMsgDialog.findViewById(R.id.btn_ald_no3);
                        TextView tv_ald_one = (TextView) delMsgDialog.findViewById(R.id.tv_ald_one3);
                        tv_ald_one.setText("当前评星未保存，确认退出");
                        delMsgDialog.setCancelable(false);
                        btn_ald_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isOpen[0] = false;
                                if (mMediaPlayer != null) mMediaPlayer.stop();
                                delMsgDialog.dismiss();
                                setStarDialog.dismiss();
                            }
                        });
                        btn_ald_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delMsgDialog.dismiss();
                            }
                        });
                        delMsgDialog.show();
                    } else {
                        if (mMediaPlayer != null) mMediaPlayer.stop();
                        isOpen[0] = false;
                        setStarDialog.dismiss();
                    }
                }
                return false;
            }
        });

        // The task list appears only after showView's poll saw every queued voice name in sMP3,
        // and a name is queued exactly when this path is null or its file is missing. So the
        // lookups below find a file for tasks in that list.
        if (ts.getMp3Name() != null) {
            if (ts.getPmp3url() == null) {
                updPmp3url(ts.getId(), sMP3.get(ts.getMp3Name().split(";")[0]).getPath());
                ts.setPmp3url(sMP3.get(ts.getMp3Name().split(";")[0]).getPath());
            } else if (!new File(ts.getPmp3url()).exists()) {
                updPmp3url(ts.getId(), sMP3.get(ts.getMp3Name().split(";")[0]).getPath());
                ts.setPmp3url(sMP3.get(ts.getMp3Name().split(";")[0]).getPath());
            }
            // audio length is stored as minutes'seconds after the file name
            int minutes = Integer.parseInt(ts.getMp3Name().split(";")[1].split("'")[0]);
            // For example, "abc;1'05" gives 1 minute and 5 seconds and the label "1'05", while
            // "abc;0'42" shows "42''".
            int second = Integer.parseInt(ts.getMp3Name().split(";")[1].split("'")[1]);
            if (minutes == 0) {
                ai_tv_mp3L.setText(second + "''");
            } else {
                ai_tv_mp3L.setText(ts.getMp3Name().split(";")[1]);
            }
            // Remaining seconds and play state. They live for this dialog and are shared by every
            // tap on the voice button and by its tick runnable.
            final int[] time = {0};
            final boolean[] isplay = {false};
            ai_ll_mp3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this, 3);
                        return;
                    }
                    // Each tap creates its own handler and runnable. The play state array is what
                    // stops an earlier tick chain.
                    final Handler handler = new Handler();
                    // counts the remaining playback time down once per second
                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // Counts down once a second. For example, 65 seconds shows "1'4''" at
                            // the first tick, 800 ms after start. Below 0 it restores the full
                            // length, resets the animation and stops the player.
                            time[0] = time[0] - 1;
                            if (time[0] >= 0 && isplay[0]) {
                                int i = time[0] / 60;
                                int j = time[0] % 60;
                                if (i == 0) {
                                    ai_tv_mp3L.setText(j + "''");
                                } else {
                                    ai_tv_mp3L.setText(i + "'" + j + "''");
                                }

                                handler.postDelayed(this, 1 * 1000);
                            } else if (!isplay[0]) {
                                if (minutes == 0) {
                                    ai_tv_mp3L.setText(second + "''");
                                } else {
                                    ai_tv_mp3L.setText(ts.getMp3Name().split(";")[1]);
                                }
                                ((AnimationDrawable) ai_iv_anim.getBackground()).selectDrawable(0);
                                ((AnimationDrawable) ai_iv_anim.getBackground()).stop();
                                mMediaPlayer.stop();
                            } else {
                                if (minutes == 0) {
                                    ai_tv_mp3L.setText(second + "''");
                                } else {
                                    ai_tv_mp3L.setText(ts.getMp3Name().split(";")[1]);
                                }
                                isplay[0] = false;
                                ((AnimationDrawable) ai_iv_anim.getBackground()).selectDrawable(0);
                                ((AnimationDrawable) ai_iv_anim.getBackground()).stop();
                                mMediaPlayer.stop();
                            }
                        }
                    };
                    try {
                        // Toggle: a second tap stops the animation and player. The tick that
                        // follows sees isplay false and restores the label.
                        if (isplay[0]) {
                            isplay[0] = false;
                            ((AnimationDrawable) ai_iv_anim.getBackground()).selectDrawable(0);
                            ((AnimationDrawable) ai_iv_anim.getBackground()).stop();
                            mMediaPlayer.stop();
                        } else {
                            isplay[0] = true;
                            time[0] = minutes * 60 + second;
                            ((AnimationDrawable) ai_iv_anim.getBackground()).start();
                            // A new player is made for each play and stored in the shared field,
                            // so the close and back handlers stop this one.
                            mMediaPlayer = new MediaPlayer();
                            mMediaPlayer.reset();
                            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            mMediaPlayer.setDataSource(ts.getPmp3url());
                            mMediaPlayer.prepare();
                            mMediaPlayer.start();
                            // The first tick is at 800 ms rather than a full second after start.
                            handler.postDelayed(runnable, 800);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ai_ll_mp3.setVisibility(View.GONE);
        }
        // Read-only view of an existing rating: stars up to the rating are checked, the rest are
        // hidden, and the submit button is gone. For example, a rating of 3 shows three checked
        // stars.
        if (ts.getStar() > 0) {
            // already rated: show the rating read-only
            ai_btn_upload.setVisibility(View.GONE);
            if (ts.getStar() == 1) {
                ai_cb_starOne.setChecked(true);
                ai_cb_starOne.setVisibility(View.VISIBLE);
                ai_cb_starTwo.setVisibility(View.GONE);
                ai_cb_starThree.setVisibility(View.GONE);
                ai_cb_starFour.setVisibility(View.GONE);
                ai_cb_starFive.setVisibility(View.GONE);
                ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                ai_tv_misStarNumber.setText("[1星]");
                ai_tv_Three.setVisibility(View.VISIBLE);
                ai_tv_Three.setText("非常差");
            }
            if (ts.getStar() == 2) {
                ai_cb_starOne.setChecked(true);
                ai_cb_starOne.setVisibility(View.VISIBLE);
                ai_cb_starTwo.setChecked(true);
                ai_cb_starTwo.setVisibility(View.VISIBLE);
                ai_cb_starThree.setVisibility(View.GONE);
                ai_cb_starFour.setVisibility(View.GONE);
                ai_cb_starFive.setVisibility(View.GONE);
                ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                ai_tv_misStarNumber.setText("[2星]");
                ai_tv_Three.setVisibility(View.VISIBLE);
                ai_tv_Three.setText("差");
            }
            if (ts.getStar() == 3) {
                ai_cb_starOne.setChecked(true);
                ai_cb_starOne.setVisibility(View.VISIBLE);
                ai_cb_starTwo.setChecked(true);
                ai_cb_starTwo.setVisibility(View.VISIBLE);
                ai_cb_starThree.setChecked(true);
                ai_cb_starThree.setVisibility(View.VISIBLE);
                ai_cb_starFour.setVisibility(View.GONE);
                ai_cb_starFive.setVisibility(View.GONE);
                ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                ai_tv_misStarNumber.setText("[3星]");
                ai_tv_Three.setVisibility(View.VISIBLE);
                ai_tv_Three.setText("一般");
            }
            if (ts.getStar() == 4) {
                ai_cb_starOne.setChecked(true);
                ai_cb_starOne.setVisibility(View.VISIBLE);
                ai_cb_starTwo.setChecked(true);
                ai_cb_starTwo.setVisibility(View.VISIBLE);
                ai_cb_starThree.setChecked(true);
                ai_cb_starThree.setVisibility(View.VISIBLE);
                ai_cb_starFour.setChecked(true);
                ai_cb_starFour.setVisibility(View.VISIBLE);
                ai_cb_starFive.setVisibility(View.GONE);
                ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                ai_tv_misStarNumber.setText("[4星]");
                ai_tv_Three.setVisibility(View.VISIBLE);
                ai_tv_Three.setText("好");
            }
            if (ts.getStar() == 5) {
                ai_cb_starOne.setChecked(true);
                ai_cb_starOne.setVisibility(View.VISIBLE);
                ai_cb_starTwo.setChecked(true);
                ai_cb_starTwo.setVisibility(View.VISIBLE);
                ai_cb_starThree.setChecked(true);
                ai_cb_starThree.setVisibility(View.VISIBLE);
                ai_cb_starFour.setChecked(true);
                ai_cb_starFour.setVisibility(View.VISIBLE);
                ai_cb_starFive.setChecked(true);
                ai_cb_starFive.setVisibility(View.VISIBLE);
                ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                ai_tv_misStarNumber.setText("[5星]");
                ai_tv_Three.setVisibility(View.VISIBLE);
                ai_tv_Three.setText("非常好");
            }
            // Puts the stored state back after the tap toggles the box, so clicks cannot change a
            // saved rating.
            ai_cb_starOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ts.getStar() >= 1) {
                        ai_cb_starOne.setChecked(true);
                    } else {
                        ai_cb_starOne.setChecked(false);
                    }
                }
            });
            ai_cb_starTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ts.getStar() >= 2) {
                        ai_cb_starTwo.setChecked(true);
                    } else {
                        ai_cb_starTwo.setChecked(false);
                    }
                }
            });
            ai_cb_starThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ts.getStar() >= 3) {
                        ai_cb_starThree.setChecked(true);
                    } else {
                        ai_cb_starThree.setChecked(false);
                    }
                }
            });
            ai_cb_starFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ts.getStar() >= 4) {
                        ai_cb_starFour.setChecked(true);
                    } else {
                        ai_cb_starFour.setChecked(false);
                    }
                }
            });
            ai_cb_starFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ts.getStar() == 5) {
                        ai_cb_starFive.setChecked(true);
                    } else {
                        ai_cb_starFive.setChecked(false);
                    }
                }
            });
        } else {
            // Unrated task: all boxes start unchecked with no labels, and the submit button is
            // visible.
            ai_btn_upload.setVisibility(View.VISIBLE);
            ai_cb_starOne.setChecked(false);
            ai_cb_starTwo.setChecked(false);
            ai_cb_starThree.setChecked(false);
            ai_cb_starFour.setChecked(false);
            ai_cb_starFive.setChecked(false);
            ai_tv_Three.setVisibility(View.GONE);
            ai_tv_misStarNumber.setVisibility(View.GONE);

            starNumber[0] = 0;
            // CheckBox toggles itself before onClick runs. With rating 3, tapping star one
            // unchecks it, star two is still checked, so the rating becomes 1. With rating 1, the
            // same tap leaves one and two unchecked, so the rating clears to 0.
            ai_cb_starOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ai_cb_starOne.isChecked() || ai_cb_starTwo.isChecked()) {
                        ai_cb_starOne.setChecked(true);
                        ai_cb_starTwo.setChecked(false);
                        ai_cb_starThree.setChecked(false);
                        ai_cb_starFour.setChecked(false);
                        ai_cb_starFive.setChecked(false);
                        starNumber[0] = 1;
                        ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                        ai_tv_misStarNumber.setText("[1星]");
                        ai_tv_Three.setVisibility(View.VISIBLE);
                        ai_tv_Three.setText("非常差");
                    } else {
                        ai_cb_starOne.setChecked(false);
                        ai_cb_starTwo.setChecked(false);
                        ai_cb_starThree.setChecked(false);
                        ai_cb_starFour.setChecked(false);
                        ai_cb_starFive.setChecked(false);
                        ai_tv_Three.setVisibility(View.GONE);
                        ai_tv_misStarNumber.setVisibility(View.GONE);
                        starNumber[0] = 0;
                    }
                }
            });
            // Same rule for star two: tapping the highest checked star clears the rating, and
            // tapping below it lowers the rating to 2.
            ai_cb_starTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ai_cb_starTwo.isChecked() || ai_cb_starThree.isChecked()) {
                        ai_cb_starOne.setChecked(true);
                        ai_cb_starTwo.setChecked(true);
                        ai_cb_starThree.setChecked(false);
                        ai_cb_starFour.setChecked(false);
                        ai_cb_starFive.setChecked(false);
                        starNumber[0] = 2;
                        ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                        ai_tv_misStarNumber.setText("[2星]");
                        ai_tv_Three.setVisibility(View.VISIBLE);
                        ai_tv_Three.setText("差");
                    } else {
                        ai_cb_starOne.setChecked(false);
                        ai_cb_starTwo.setChecked(false);
                        ai_cb_starThree.setChecked(false);
                        ai_cb_starFour.setChecked(false);
                        ai_cb_starFive.setChecked(false);
                        ai_tv_Three.setVisibility(View.GONE);
                        ai_tv_misStarNumber.setVisibility(View.GONE);
                        starNumber[0] = 0;
                    }
                }
            });
            // Same rule for star three, using star four as the higher neighbour.
            ai_cb_starThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ai_cb_starThree.isChecked() || ai_cb_starFour.isChecked()) {
                        ai_cb_starOne.setChecked(true);
                        ai_cb_starTwo.setChecked(true);
                        ai_cb_starThree.setChecked(true);
                        ai_cb_starFour.setChecked(false);
                        ai_cb_starFive.setChecked(false);
                        starNumber[0] = 3;
                        ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                        ai_tv_misStarNumber.setText("[3星]");
                        ai_tv_Three.setVisibility(View.VISIBLE);
                        ai_tv_Three.setText("一般");
                    } else {
                        ai_cb_starOne.setChecked(false);
                        ai_cb_starTwo.setChecked(false);
                        ai_cb_starThree.setChecked(false);
                        ai_cb_starFour.setChecked(false);
                        ai_cb_starFive.setChecked(false);
                        ai_tv_Three.setVisibility(View.GONE);
                        ai_tv_misStarNumber.setVisibility(View.GONE);
                        starNumber[0] = 0;
                    }
                }
            });
            // Same rule for star four, using star five as the higher neighbour.
            ai_cb_starFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ai_cb_starFour.isChecked() || ai_cb_starFive.isChecked()) {
                        ai_cb_starOne.setChecked(true);
                        ai_cb_starTwo.setChecked(true);
                        ai_cb_starThree.setChecked(true);
                        ai_cb_starFour.setChecked(true);
                        ai_cb_starFive.setChecked(false);
                        starNumber[0] = 4;
                        ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                        ai_tv_misStarNumber.setText("[4星]");
                        ai_tv_Three.setVisibility(View.VISIBLE);
                        ai_tv_Three.setText("好");
                    } else {
                        ai_cb_starOne.setChecked(false);
                        ai_cb_starTwo.setChecked(false);
                        ai_cb_starThree.setChecked(false);
                        ai_cb_starFour.setChecked(false);
                        ai_cb_starFive.setChecked(false);
                        ai_tv_Three.setVisibility(View.GONE);
                        ai_tv_misStarNumber.setVisibility(View.GONE);
                        starNumber[0] = 0;
                    }
                }
            });
            // Star five has no higher neighbour, so only its own toggled state decides between 5
            // and clearing.
            ai_cb_starFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ai_cb_starFive.isChecked()) {
                        ai_cb_starOne.setChecked(true);
                        ai_cb_starTwo.setChecked(true);
                        ai_cb_starThree.setChecked(true);
                        ai_cb_starFour.setChecked(true);
                        ai_cb_starFive.setChecked(true);
                        starNumber[0] = 5;
                        ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                        ai_tv_misStarNumber.setText("[5星]");
                        ai_tv_Three.setVisibility(View.VISIBLE);
                        ai_tv_Three.setText("非常好");
                    } else {
                        ai_cb_starOne.setChecked(false);
                        ai_cb_starTwo.setChecked(false);
                        ai_cb_starThree.setChecked(false);
                        ai_cb_starFour.setChecked(false);
                        ai_cb_starFive.setChecked(false);
                        ai_tv_Three.setVisibility(View.GONE);
                        ai_tv_misStarNumber.setVisibility(View.GONE);
                        starNumber[0] = 0;
                    }
                }
            });
        }
        // Close button: playback always stops first. Then it follows the same three cases as the
        // back key.
        ai_ll_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaPlayer != null) mMediaPlayer.stop();
                if (ts.getStar() > 0) {
                    isOpen[0] = false;
                    setStarDialog.dismiss();
                } else {
                    if (starNumber[0] > 0) {
                        final Dialog delMsgDialog = new Dialog(TimeStudyActivity.this, R.style.DialogThemeOld);
                        delMsgDialog.setContentView(View.inflate(TimeStudyActivity.this, R.layout.dialog_yes_no3, null));
                        Window window = delMsgDialog.getWindow();
                        window.setGravity(Gravity.CENTER);
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        Button btn_ald_yes = (Button) delMsgDialog.findViewById(R.id.btn_ald_yes3);
                        Button btn_ald_no = (Button) delMsgDialog.findViewById(R.id.btn_ald_no3);
                        TextView tv_ald_one = (TextView) delMsgDialog.findViewById(R.id.tv_ald_one3);
                        tv_ald_one.setText("当前评星未保存，确认退出");
                        delMsgDialog.setCancelable(false);
                        btn_ald_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isOpen[0] = false;
                                delMsgDialog.dismiss();
                                setStarDialog.dismiss();

                            }
                        });
                        btn_ald_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delMsgDialog.dismiss();
                            }
                        });
                        delMsgDialog.show();
                    } else {
                        isOpen[0] = false;
                        setStarDialog.dismiss();
                    }

                }
            }
        });
        // Submits the pending rating after a second confirmation. A rating of 0 is refused with a
        // short notice.
        ai_btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this, 3);
                    return;
                }
                if (mMediaPlayer != null) mMediaPlayer.stop();
                if (starNumber[0] <= 0) {
                    show3sDialog("任务评星不能为空");
                    return;
                }
                final Dialog dialog = new Dialog(TimeStudyActivity.this, R.style.DialogThemeOld);
                dialog.setContentView(View.inflate(TimeStudyActivity.this, R.layout.dialog_yes_no3, null));
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.setCancelable(false);
                TextView mess = (TextView) dialog.findViewById(R.id.tv_ald_one3);
                Button btn_no = (Button) dialog.findViewById(R.id.btn_ald_no3);
                Button btn_yes = (Button) dialog.findViewById(R.id.btn_ald_yes3);
                // Quotes the label of the pending rating, such as "[4星]", in the question.
                mess.setText("本条任务评星为" + ai_tv_misStarNumber.getText().toString() + "\n确定提交？");
                dialog.setCancelable(false);
                btn_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Confirmed submit. The points come from starToNumber, and ts is updated in memory
                // before the server calls, so the list redraws at once. For example, rating 4 with
                // a rule {4:3} writes star 4 and number 3 to the task, and 3 points to the new
                // record.
                btn_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DesbuttonOnclick.isFastDoubleClick()) {
                            return;
                        }
                        if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this, 3);
                            return;
                        }
                        isOpen[0] = false;
                        final IntegralDetails integralDetails = new IntegralDetails();
                        integralDetails.setRelevanceChildId(sqlChildId);
                        integralDetails.setItemName(ts.getTitle());
                        integralDetails.setUnit(ts.getQuantity());
                        integralDetails.setType("评星");
                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                        // Set before the switch so that ts.getStar() is already non-zero when the
                        // adapter redraws the row.
                        ts.setStar(starNumber[0]);
                        switch (starNumber[0]) {
                            case 1:
                                integralDetails.setNumber(starToNumber.get(1));
                                ts.setNumber(starToNumber.get(1));
                                updTControlStar(ts.getId(), starNumber[0], starToNumber.get(1));
                                addIntegralDetails(integralDetails);
                                break;
                            case 2:
                                integralDetails.setNumber(starToNumber.get(2));
                                ts.setNumber(starToNumber.get(2));
                                updTControlStar(ts.getId(), starNumber[0], starToNumber.get(2));
                                addIntegralDetails(integralDetails);
                                break;
                            case 3:
                                integralDetails.setNumber(starToNumber.get(3));
                                ts.setNumber(starToNumber.get(3));
                                updTControlStar(ts.getId(), starNumber[0], starToNumber.get(3));
                                addIntegralDetails(integralDetails);
                                break;
                            case 4:
                                integralDetails.setNumber(starToNumber.get(4));
                                ts.setNumber(starToNumber.get(4));
                                updTControlStar(ts.getId(), starNumber[0], starToNumber.get(4));
                                addIntegralDetails(integralDetails);
                                break;
                            case 5:
                                integralDetails.setNumber(starToNumber.get(5));
                                ts.setNumber(starToNumber.get(5));
                                updTControlStar(ts.getId(), starNumber[0], starToNumber.get(5));
                                addIntegralDetails(integralDetails);
                                break;
                        }
                        dialog.dismiss();
                        setStarDialog.dismiss();
                        // notify the child that the task was reviewed
                        Message message = new Message();
                        message.setChildId(sqlChildId);
                        // getDateTime(0) is split at the space into date and time. The message
                        // shows them as "MM月DD日" and "HH时mm分".
                        String todayT = dtUtil.getDateTime(0).split(" ")[0];
                        String timeT = dtUtil.getDateTime(0).split(" ")[1];
                        String dateT = todayT.split("-")[1] + "月" + todayT.split("-")[2] + "日";
                        String timeX = timeT.split(":")[0] + "时" + timeT.split(":")[1] + "分";
                        message.setContentTitle("学习任务审阅提醒");
                        message.setContentText("家长已于" + dateT + timeX + "审阅学习任务【" + ts.getTitle() + "】的完成凭证，快去看看评星结果~~！");
                        // Redraws the list so the row shows its new star stamp and no longer
                        // offers a rating.
                        studyadapter.notifyDataSetChanged();
                        message.setToActivity("时间管家");
                        message.setContentFlag(1);
                        message.setCreateTime(dtUtil.getDateTime(0));
                        message.setRemark("无");
                        message.setCorp("孩子");
                        addMsg(message);
                        // Raises the update flags for the task and message tables, so the child
                        // side picks up both changes.
                        upDateTableById(sqlChildId, "timecontrol", 1);
                        upDateTableById(sqlChildId, "message", 1);
                    }
                });
                dialog.show();
            }
        });
        setStarDialog.show();
    }

    /**
     * Sample review dialog used while no child is bound. It shows two bundled pictures chosen by
     * task title, plays nothing and writes nothing. Its submit button only shows the membership or
     * binding prompt, or closes.
     */
    private void showSetStarDialog2(TimeControl ts) {
        Map<Integer, Integer> stringStringMap =new HashMap<>();
        final int[] misStarNumber=new int[1];
        final Dialog setStarDialog = new Dialog(this, R.style.DialogTheme);
        setStarDialog.setContentView(View.inflate(this, R.layout.activity_img, null));       //加载自定义的布局文件
        Window window = setStarDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//此处可以设置dialog显示的位置
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final ImageView ai_iv_anim = setStarDialog.findViewById(R.id.ai_iv_anim);
        final AnimationDrawable animationDrawable = (AnimationDrawable) ai_iv_anim.getBackground();
        final LinearLayout ai_ll_mp3 = setStarDialog.findViewById(R.id.ai_ll_mp3);
        final TextView ai_tv_mp3L = setStarDialog.findViewById(R.id.ai_tv_mp3L);
        final TextView ai_tv_oneFour = setStarDialog.findViewById(R.id.ai_tv_oneFour);
        final CheckBox ai_cb_starOne = setStarDialog.findViewById(R.id.ai_cb_starOne);
        final CheckBox ai_cb_starTwo = setStarDialog.findViewById(R.id.ai_cb_starTwo);
        final CheckBox ai_cb_starThree = setStarDialog.findViewById(R.id.ai_cb_starThree);
        final CheckBox ai_cb_starFour = setStarDialog.findViewById(R.id.ai_cb_starFour);
        final CheckBox ai_cb_starFive = setStarDialog.findViewById(R.id.ai_cb_starFive);
        final Button alu_btn_upload = setStarDialog.findViewById(R.id.alu_btn_upload);
        final TextView ai_tv_title = setStarDialog.findViewById(R.id.ai_tv_title);
        final TextView ai_tv_start = setStarDialog.findViewById(R.id.ai_tv_start);
        final TextView ai_tv_end = setStarDialog.findViewById(R.id.ai_tv_end);
        final TextView ai_tv_formulate = setStarDialog.findViewById(R.id.ai_tv_formulate);
        final LinearLayout cancel = setStarDialog.findViewById(R.id.cancel_text);
        final TextView ai_tv_Three = setStarDialog.findViewById(R.id.ai_tv_Three);
        final TextView ai_tv_misStarNumber = setStarDialog.findViewById(R.id.ai_tv_misStarNumber);
        ai_tv_title.setText(ts.getTitle());
        for (StarRule starRule : allStarRule) {
            stringStringMap.put(starRule.getStar(),starRule.getNumber());
        }
        ai_tv_start.setText(ts.getStartEndTime().split("-")[0]);
        ai_tv_end.setText(ts.getStartEndTime().split("-")[1]);
        ai_tv_formulate.setText(ts.getFormulateDate().split("-")[1] + "月" + ts.getFormulateDate().split("-")[2] + "日");

        final boolean[] exitWindow = {true};
        final ViewPager ai_image_viewPage = setStarDialog.findViewById(R.id.img_view_page);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view1 = layoutInflater.inflate(R.layout.item_img_look, null);
        View view2 = layoutInflater.inflate(R.layout.item_img_look2, null);
        MyImageView img_test1 = view1.findViewById(R.id.img_test1);
        MyImageView img_test2 = view2.findViewById(R.id.img_test2);
        // The three titles match the sample tasks made in onCreate. Any other title leaves both
        // pages without an image.
        if (ai_tv_title.getText().equals("抄写古诗")){
            img_test1.setImageDrawable(getDrawable(R.drawable.gushi1));
            img_test2.setImageDrawable(getDrawable(R.drawable.gushi2));
        }else if (ai_tv_title.getText().equals("数学作业练习")){
            img_test1.setImageDrawable(getDrawable(R.drawable.shuxue1));
            img_test2.setImageDrawable(getDrawable(R.drawable.shuxue2));
        }else if (ai_tv_title.getText().equals("英语作业练习")){
            img_test1.setImageDrawable(getDrawable(R.drawable.eng1));
            img_test2.setImageDrawable(getDrawable(R.drawable.eng2));
        }
        // Always two pages, matching the two bundled pictures.
        ai_tv_oneFour.setText("1/2");
//             设置适配器
        List<View> mViews = new ArrayList<>();
        mViews.add(view1);
        mViews.add(view2);
        ai_image_viewPage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(mViews.get(position));
            }

            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(mViews.get(position));
                return mViews.get(position);
            }
        });
        ai_image_viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ai_tv_oneFour.setText(position + 1 + "/2");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Consumes every key by returning true. Back stops any playback and closes the dialog.
        setStarDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {//自带的返回事件
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.stop();
                    }
                    exitWindow[0] = false;
                    setStarDialog.dismiss();
                }
                return true;
            }
        });
        ai_ll_mp3.setVisibility(View.VISIBLE);
        // Read-only view of a sample task's existing rating. It uses the same pattern as
        // showSetStarDialog, with the label built from ts.getStar().
        if (ts.getStar()>0){
            // 已评星：只展示已有的星级，不可修改
            alu_btn_upload.setVisibility(View.GONE);
            if (ts.getStar()==1){
                ai_cb_starOne.setChecked(true);
                ai_cb_starOne.setVisibility(View.VISIBLE);
                ai_cb_starTwo.setVisibility(View.GONE);
                ai_cb_starThree.setVisibility(View.GONE);
                ai_cb_starFour.setVisibility(View.GONE);
                ai_cb_starFive.setVisibility(View.GONE);
                ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                ai_tv_misStarNumber.setText("["+ts.getStar()+"星]");
                ai_tv_Three.setVisibility(View.VISIBLE);
                ai_tv_Three.setText("非常差");
            }
            if (ts.getStar()==2){
                ai_cb_starOne.setChecked(true);
                ai_cb_starOne.setVisibility(View.VISIBLE);
                ai_cb_starTwo.setChecked(true);
                ai_cb_starTwo.setVisibility(View.VISIBLE);
                ai_cb_starThree.setVisibility(View.GONE);
                ai_cb_starFour.setVisibility(View.GONE);
                ai_cb_starFive.setVisibility(View.GONE);
                ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                ai_tv_misStarNumber.setText("["+ts.getStar()+"星]");
                ai_tv_Three.setVisibility(View.VISIBLE);
                ai_tv_Three.setText("差");
            }
            if (ts.getStar()==3){
                ai_cb_starOne.setChecked(true);
                ai_cb_starOne.setVisibility(View.VISIBLE);
                ai_cb_starTwo.setChecked(true);
                ai_cb_starTwo.setVisibility(View.VISIBLE);
                ai_cb_starThree.setChecked(true);
                ai_cb_starThree.setVisibility(View.VISIBLE);
                ai_cb_starFour.setVisibility(View.GONE);
                ai_cb_starFive.setVisibility(View.GONE);
                ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                ai_tv_misStarNumber.setText("["+ts.getStar()+"星]");
                ai_tv_Three.setVisibility(View.VISIBLE);
                ai_tv_Three.setText("一般");
            }
            if (ts.getStar()==4){
                ai_cb_starOne.setChecked(true);
                ai_cb_starOne.setVisibility(View.VISIBLE);
                ai_cb_starTwo.setChecked(true);
                ai_cb_starTwo.setVisibility(View.VISIBLE);
                ai_cb_starThree.setChecked(true);
                ai_cb_starThree.setVisibility(View.VISIBLE);
                ai_cb_starFour.setChecked(true);
                ai_cb_starFour.setVisibility(View.VISIBLE);
                ai_cb_starFive.setVisibility(View.GONE);
                ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                ai_tv_misStarNumber.setText("["+ts.getStar()+"星]");
                ai_tv_Three.setVisibility(View.VISIBLE);
                ai_tv_Three.setText("好");
            }
            if (ts.getStar()==5){
                ai_cb_starOne.setChecked(true);
                ai_cb_starOne.setVisibility(View.VISIBLE);
                ai_cb_starTwo.setChecked(true);
                ai_cb_starTwo.setVisibility(View.VISIBLE);
                ai_cb_starThree.setChecked(true);
                ai_cb_starFour.setChecked(true);
                ai_cb_starFive.setChecked(true);
                ai_cb_starThree.setVisibility(View.VISIBLE);
                ai_cb_starFour.setVisibility(View.VISIBLE);
                ai_cb_starFive.setVisibility(View.VISIBLE);
                ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                ai_tv_misStarNumber.setText("["+ts.getStar()+"星]");
                ai_tv_Three.setVisibility(View.VISIBLE);
                ai_tv_Three.setText("非常好");
            }

            // Keeps the shown rating fixed: each tap puts the box back to the stored state.
            ai_cb_starOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ts.getStar()>=1){
                        ai_cb_starOne.setChecked(true);
                    }else {
                        ai_cb_starOne.setChecked(false);
                    }
                }
            });
            ai_cb_starTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ts.getStar()>=2){
                        ai_cb_starTwo.setChecked(true);
                    }else {
                        ai_cb_starTwo.setChecked(false);
                    }
                }
            });
            ai_cb_starThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ts.getStar()>=3){
                        ai_cb_starThree.setChecked(true);
                    }else {
                        ai_cb_starThree.setChecked(false);
                    }
                }
            });
            ai_cb_starFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ts.getStar()>=4){
                        ai_cb_starFour.setChecked(true);
                    }else {
                        ai_cb_starFour.setChecked(false);
                    }
                }
            });
            ai_cb_starFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ts.getStar()==5){
                        ai_cb_starFive.setChecked(true);
                    }else {
                        ai_cb_starFive.setChecked(false);
                    }
                }
            });

        }else {
            // Unrated sample task: stars can be picked, but nothing selected here is saved.
            alu_btn_upload.setVisibility(View.VISIBLE);
            ai_cb_starOne.setChecked(false);
            ai_cb_starTwo.setChecked(false);
            ai_cb_starThree.setChecked(false);
            ai_cb_starFour.setChecked(false);
            ai_cb_starFive.setChecked(false);
            ai_tv_Three.setVisibility(View.GONE);
            ai_tv_misStarNumber.setVisibility(View.GONE);
            misStarNumber[0]=0;
            // Same toggle rule as the real dialog: a tap on the highest checked star clears the
            // pending rating, and a tap below it lowers the rating.
            ai_cb_starOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ai_cb_starOne.isChecked()||ai_cb_starTwo.isChecked()){
                        ai_cb_starOne.setChecked(true);
                        ai_cb_starTwo.setChecked(false);
                        ai_cb_starThree.setChecked(false);
                        ai_cb_starFour.setChecked(false);
                        ai_cb_starFive.setChecked(false);
                        misStarNumber[0]=1;
                        ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                        ai_tv_misStarNumber.setText("["+misStarNumber[0]+"星]");
                        ai_tv_Three.setVisibility(View.VISIBLE);
                        ai_tv_Three.setText("非常差");
                    }else {
                        ai_cb_starOne.setChecked(false);
                        ai_cb_starTwo.setChecked(false);
                        ai_cb_starThree.setChecked(false);
                        ai_cb_starFour.setChecked(false);
                        ai_cb_starFive.setChecked(false);
                        ai_tv_Three.setVisibility(View.GONE);
                        ai_tv_misStarNumber.setVisibility(View.GONE);
                        misStarNumber[0]=0;
                    }
                }
            });
            ai_cb_starTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ai_cb_starTwo.isChecked()||ai_cb_starThree.isChecked()){
                        ai_cb_starOne.setChecked(true);
                        ai_cb_starTwo.setChecked(true);
                        ai_cb_starThree.setChecked(false);
                        ai_cb_starFour.setChecked(false);
                        ai_cb_starFive.setChecked(false);
                        misStarNumber[0]=2;
                        ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                        ai_tv_misStarNumber.setText("["+misStarNumber[0]+"星]");
                        ai_tv_Three.setVisibility(View.VISIBLE);
                        ai_tv_Three.setText("差");
                    }else {
                        ai_cb_starOne.setChecked(false);
                        ai_cb_starTwo.setChecked(false);
                        ai_cb_starThree.setChecked(false);
                        ai_cb_starFour.setChecked(false);
                        ai_cb_starFive.setChecked(false);
                        ai_tv_Three.setVisibility(View.GONE);
                        ai_tv_misStarNumber.setVisibility(View.GONE);
                        misStarNumber[0]=0;
                    }
                }
            });
            ai_cb_starThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ai_cb_starThree.isChecked()||ai_cb_starFour.isChecked()){
                        ai_cb_starOne.setChecked(true);
                        ai_cb_starTwo.setChecked(true);
                        ai_cb_starThree.setChecked(true);
                        ai_cb_starFour.setChecked(false);
                        ai_cb_starFive.setChecked(false);
                        misStarNumber[0]=3;
                        ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                        ai_tv_misStarNumber.setText("["+misStarNumber[0]+"星]");
                        ai_tv_Three.setVisibility(View.VISIBLE);
                        ai_tv_Three.setText("一般");
                    }else {
                        ai_cb_starOne.setChecked(false);
                        ai_cb_starTwo.setChecked(false);
                        ai_cb_starThree.setChecked(false);
                        ai_cb_starFour.setChecked(false);
                        ai_cb_starFive.setChecked(false);
                        ai_tv_Three.setVisibility(View.GONE);
                        ai_tv_misStarNumber.setVisibility(View.GONE);
                        misStarNumber[0]=0;
                    }
                }
            });
            ai_cb_starFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ai_cb_starFour.isChecked()||ai_cb_starFive.isChecked()){
                        ai_cb_starOne.setChecked(true);
                        ai_cb_starTwo.setChecked(true);
                        ai_cb_starThree.setChecked(true);
                        ai_cb_starFour.setChecked(true);
                        ai_cb_starFive.setChecked(false);
                        misStarNumber[0]=4;
                        ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                        ai_tv_misStarNumber.setText("["+misStarNumber[0]+"星]");
                        ai_tv_Three.setVisibility(View.VISIBLE);
                        ai_tv_Three.setText("好");
                    }else {
                        ai_cb_starOne.setChecked(false);
                        ai_cb_starTwo.setChecked(false);
                        ai_cb_starThree.setChecked(false);
                        ai_cb_starFour.setChecked(false);
                        ai_cb_starFive.setChecked(false);
                        ai_tv_Three.setVisibility(View.GONE);
                        ai_tv_misStarNumber.setVisibility(View.GONE);
                        misStarNumber[0]=0;
                    }
                }
            });
            ai_cb_starFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ai_cb_starFive.isChecked()){
                        ai_cb_starOne.setChecked(true);
                        ai_cb_starTwo.setChecked(true);
                        ai_cb_starThree.setChecked(true);
                        ai_cb_starFour.setChecked(true);
                        ai_cb_starFive.setChecked(true);
                        misStarNumber[0]=5;
                        ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                        ai_tv_misStarNumber.setText("["+misStarNumber[0]+"星]");
                        ai_tv_Three.setVisibility(View.VISIBLE);
                        ai_tv_Three.setText("非常好");
                    }else {
                        ai_cb_starOne.setChecked(false);
                        ai_cb_starTwo.setChecked(false);
                        ai_cb_starThree.setChecked(false);
                        ai_cb_starFour.setChecked(false);
                        ai_cb_starFive.setChecked(false);
                        ai_tv_Three.setVisibility(View.GONE);
                        ai_tv_misStarNumber.setVisibility(View.GONE);
                        misStarNumber[0]=0;
                    }
                }
            });
        }
        cancel.setOnClickListener(new View.OnClickListener() {//取消按钮
            @Override
            public void onClick(View v) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                }
                exitWindow[0] = false;
                setStarDialog.dismiss();
            }
        });
        // Stops playback, then applies the membership and binding gates. The adapter opens this
        // dialog only from its sqlChildId == 0 branch, so the first block decides which prompt
        // appears.
        alu_btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                if (netWorkUtils.isNetworkConnected(TimeStudyActivity.this)==false){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeStudyActivity.this,3);
                    return;
                }
                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                }
                if (sqlChildId==0){
                    if (isNewUser==0){
                        if (isMembers==-1){
                            setStarDialog.dismiss();
                            useidNewuseAndisIsMemberDialog(1);
                        }else if (isMembers==1){
                            setStarDialog.dismiss();
                            useidNewuseAndisIsMemberDialog(5);
                        }else {
                            setStarDialog.dismiss();
                            useidNewuseAndisIsMemberDialog(3);
                        }
                    }else {
                        if (isMembers==-1||isMembers==1){
                            setStarDialog.dismiss();
                            useidNewuseAndisIsMemberDialog(2);
                        }
                        if (isMembers==2){
                            setStarDialog.dismiss();
                            useidNewuseAndisIsMemberDialog(3);
                        }
                        if (isMembers==0){
                            setStarDialog.dismiss();
                            useidNewuseAndisIsMemberDialog(1);
                        }
                    }
                    return;
                }
                // Kept for a bound child: new users with isMembers 0 or 2 get a prompt. Every
                // other case just closes the dialog.
                if (sqlChildId>0){
                    if (isNewUser==1){
                        if (isMembers==0){
                          useidNewuseAndisIsMemberDialog(4);
                            setStarDialog.dismiss();
                            return;
                        }
                        if (isMembers==2){
                            useidNewuseAndisIsMemberDialog(3);
                            setStarDialog.dismiss();
                            return;
                        }

                    }
                }
                exitWindow[0] = false;
                setStarDialog.dismiss();
            }

        });
        setStarDialog.show();
    }

    /**
     * 跳转会员中心和开通会员
     *
     * @param vipstate:类型1,3天的会员特权体验期
     */
    private void useidNewuseAndisIsMemberDialog(final int vipstate) {
        // Prompt chosen by vipstate 1 to 5. Types 1, 2 and 5 ask for a device bind and lead to the
        // bind guide, while 3 and 4 lead to the membership center with request code 9966. Any
        // other value keeps the layout's own text.
        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        dialog.setContentView(View.inflate(this, R.layout.parent_homepage_dialog2_4, null));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        MyAutoSplitTextView title = dialog.findViewById(R.id.tv_ald_one24);
        Button no = dialog.findViewById(R.id.btn_ald_no24);
        Button yes = dialog.findViewById(R.id.btn_ald_yes24);
        if (vipstate == 1) {
            title.setText("当前为3天免费会员特权体验期，您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        } else if (vipstate == 2) {
            title.setText("尊敬的会员用户！您与孩子设备已解绑，完成绑定后才可享会员特权服务。");
        } else if (vipstate == 3) {
            title.setText("您的会员已到期失效，为不影响管控孩子设备的连续性，请及时续费");
            yes.setText("去开通");
        } else if (vipstate == 4) {
            title.setText("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。");
            yes.setText("去开通");
        } else  if (vipstate==5){
            title.setText("尊敬的会员用户！您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        }

        no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                boolean isNetWorkConnected = netWorkUtils.isNetworkConnected(TimeStudyActivity.this);
                if (!isNetWorkConnected) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this, 3);
                    return;
                }
                dialog.dismiss();
                // 需绑定设备时弹出绑定引导，否则跳转会员中心
                if (vipstate <= 2 || vipstate == 5) {
                    bangDingTanChuang();
                } else {
                    Intent intentVip = new Intent(TimeStudyActivity.this, MemberCenterActivity.class);
                    // When the membership center returns, onActivityResult copies its result into
                    // jishu and finishes this screen.
                    startActivityForResult(intentVip, 9966);
                }
            }
        });

        dialog.show();

    }

    /**
     * Full-screen bind guide showing a QR code for a fixed address with the app logo in the
     * middle. Its confirm text opens the scanner.
     */
    public void bangDingTanChuang(){
        final Dialog dialog=new Dialog(this, R.style.diaoziweilan_dialog);
        View  inflate = View.inflate(this, R.layout.bangding_liucheng, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView dialog_bangding= (TextView) dialog.findViewById(R.id.tv_zhidaole);
        ImageView bl_iv_fanduiu2= (ImageView) dialog.findViewById(R.id.bl_iv_fanhui2);
        LinearLayout bl_ll_fanduiu= (LinearLayout) dialog.findViewById(R.id.bl_ll_fanhui);
        final ImageView qrCodeImg= (ImageView) inflate.findViewById(R.id.erweima);
        String url="http://www.app.example/admin/children";
        // Width and height of the generated code, in pixels.
        int size=460;
        Bitmap mLogo =((BitmapDrawable) getDrawable(R.mipmap.ewm_logo)).getBitmap();
        Bitmap mBitmap= EncodingUtils.createQRCode(url,size,size,mLogo);
        qrCodeImg.setImageBitmap(mBitmap);
        bl_iv_fanduiu2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bl_ll_fanduiu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog_bangding.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no scanned child yet, the guide stays open under the scanner and is still
                // there after the scan returns.
                if (childId!=0){
                    dialog.dismiss();
                }
                openQr();
            }
        });
        dialog.show();
    }


    /**
     * Auto-closing notice. The first run at 0 ms raises the count to 1 and re-posts, and the run
     * one second later raises it to 2 and dismisses, so the notice stays about one second.
     */
    private void show3sDialog(String info) {
        final Dialog dialog3s = new Dialog(this,R.style.DialogTheme0);
        dialog3s.setContentView(View.inflate(this,R.layout.dialog_ok_add2,null));
        Window dialogWindow = dialog3s.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog3s.setCancelable(true);
        TextView textView=dialog3s.findViewById(R.id.tv_ald_message2);
        textView.setText(info);
        final int time3[]={0};
        final Handler timeLimitHandler3=new Handler();
        timeLimitHandler3.postDelayed( new Runnable() {
            @Override
            public void run() {
                time3[0]++;
                if (time3[0] <=1) {
                    timeLimitHandler3.postDelayed(this, 1000);
                }else{
                    dialog3s.dismiss();
                }
            }
        }, 0);
        dialog3s.show();
    }




    /**
     * Builds a new non-cancelable full-screen loading dialog and stores it in loadding1, replacing
     * the previous reference.
     */
    private void showLoadDialog(String info) {
        loadding1 = new Dialog(this,R.style.DialogTheme0);
        View inflate = View.inflate(this,R.layout.dialog_loadding,null);
        loadding1.setContentView(inflate);
        Window dialogWindow = loadding1.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView textView=loadding1.findViewById(R.id.load_text);
        ProgressBar mProgressBar = loadding1.findViewById(R.id.loadding_pb);
        Drawable duihua = getDrawable(R.drawable.loadding_bar);
        mProgressBar.setIndeterminateDrawable(duihua);
        textView.setText(info);
        loadding1.setCancelable(false);
        loadding1.show();
    }
    /**
     * Opens the scanner with camera 0 and no beep, inside the app's own capture activity.
     */
    private void openQr(){
        IntentIntegrator integrator= new IntentIntegrator(this)
                .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                .setCameraId(0)//默认后摄像头
                .setBeepEnabled(false)
                .setCaptureActivity(QrCodeActivity.class);
        integrator.initiateScan();

        // The result arrives later on the main thread, so setting the flag after initiateScan
        // still comes before onActivityResult reads it.
        isOpee=true;
    }

    /**
     * Back always ends the screen through fanhui, so jishu reaches the caller. The method returns
     * false for every key and does not call the superclass handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 按返回键触发的消息
           fanhui();
        }
        return false;
    }

    /**
     * 判断指定的Service是否已经启动
     *
     * @param context 上下文对象
     * @param className service的全路径
     * @return true-服务已启动, false-服务未启动
     */
    public static boolean isServiceRunning(Context context, String className) {
        // Compares only the first 30 entries returned by getRunningServices, by exact class name.
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
        // An empty result is reported as not running.
        if (serviceList.size() <= 0) {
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

    /**
     * 备注输入框键盘文字监听
     */
    private TextWatcher beizhuListener() {
        // Shows the current length out of 4. Only the counter changes, and longer text is still
        // accepted.
        return new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                textsize_bd.setText(number + "/4");
            }
        };
    }

    /**
     * 用来判断今天是否是当前周几，截取当前周时间放到当天本地变量中
     * @param texitem  周几字符串
     * @param textTop  几号string
     * @param textBottom 周几string
     */
    private void toDayIsDay(String texitem, TextView textTop, TextView textBottom) {

        // Stores today's date in the week field for the label and marks the tile "今". A label
        // outside the seven changes no field.
        String dateString = DateTransUtils.getDateString(0);
        if (texitem.equals("周一")) {
            week1 = dateString;
        }

        if (texitem.equals("周二")) {
            week2 = dateString;
        }
        if (texitem.equals("周三")) {
            week3 = dateString;
        }
        if (texitem.equals("周四")) {
            week4 = dateString;
        }
        if (texitem.equals("周五")) {
            week5 = dateString;
        }
        if (texitem.equals("周六")) {
            week6 = dateString;
        }
        if (texitem.equals("周日")) {
            week7 = dateString;
        }

        textTop.setText("今");
        textBottom.setText(texitem);
    }

    /**
     * 设置今天是当前周日期 并构建当前最新时间本地变量
     */
    private void toDayDay(int day1, String texitem, TextView textTop, TextView textBottom) {
        // Stores the date day1 days back in the week field for the label. The tile's top text is
        // the third dash-separated field of that date, the day of month.
        String dateString = DateTransUtils.getDateString(day1);
        if (texitem.equals("周一")) {
            week1 = dateString;
        }
        if (texitem.equals("周二")) {
            week2 = dateString;
        }
        if (texitem.equals("周三")) {
            week3 = dateString;
        }
        if (texitem.equals("周四")) {
            week4 = dateString;
        }
        if (texitem.equals("周五")) {
            week5 = dateString;
        }
        if (texitem.equals("周六")) {
            week6 = dateString;
        }
        if (texitem.equals("周日")) {
            week7 = dateString;
        }
        textTop.setText(dateString.split("-")[2]);
        textBottom.setText(texitem);
    }

    /**
     * 当前type_ll被勾选后的样式设置
     */
    private void setCheckDay(LinearLayout type_ll, TextView textTop, TextView textBottom) {
        // Highlight style for the selected tile: a shaped background and orange text.
        type_ll.setBackgroundResource(R.drawable.shape_atm_day);
        textTop.setTextColor(0xfff79121);
        textBottom.setTextColor(0xfff79121);
    }

    /**
     * 当前type_ll未被选择后的样式设置
     */
    private void setNoCheckDay(LinearLayout type_ll, TextView textTop, TextView textBottom) {
        // Plain style for unselected tiles: white background and dark text.
        type_ll.setBackgroundColor(0xffffffff);
        textTop.setTextColor(0xff2e2e2e);
        textBottom.setTextColor(0xff2e2e2e);
    }

    /**
     * 数据库线程
     */
    class DBThread {
        /**
         * Holds the parameters for one server call plus a set of Thread fields, all created when
         * the object is constructed. A caller sets the fields and starts exactly one thread, whose
         * runnable reads the fields when it runs, so every setter must come before start(). A
         * Thread can be started only once, so each call uses a new DBThread.
         */
        private Context context;//上下文
        //--开启和关闭学习时间模式--
        private int appState;
        /**
         * Carries different ids for different threads: the child id for study mode, bind records
         * and update flags, and the child row id in xiugaiBindingID, where the caller passes it as
         * bindingstatus.
         */
        private int childId;
        private String nowDateTime;//当前时间年月日时分秒
        //--绑定和解绑---------
        private int oldjzid;//原绑定家长主键
        private String childNumber;//孩子识别码
        private int parentid;
        private String beizhu;
        //--修改
        private int number;//分号
        /**
         * Star count written to the task by updTControlStarT, alongside number, the points value.
         */
        private int star;//星星
        private int id;
        //--添加信息记录-----------------------------
        private Message message;
        /**
         * Flag value and table name that upDateTableByIdT sends for childId.
         */
        private int tableFlag;
        private String updateTable;
        //--添加积分明细------------
        private IntegralDetails integralDetails;
        //-添加学习时间信息,修改图片url------------
        private String purl;
        private String pmp3url;

        public void setUpdateTable(String updateTable) {
            this.updateTable = updateTable;
        }
        public void setTableFlag(int tableFlag) {
            this.tableFlag = tableFlag;
        }

        public void setAppState(int appState) {
            this.appState = appState;
        }

        public void setNowDateTime(String nowDateTime) {
            this.nowDateTime = nowDateTime;
        }

        public void setOldjzid(int oldjzid) {
            this.oldjzid = oldjzid;
        }

        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }

        public void setParentid(int parentid) {
            this.parentid = parentid;
        }

        public void setChildNumber(String childNumber) {
            this.childNumber = childNumber;
        }

        public void setIntegralDetails(IntegralDetails integralDetails) {
            this.integralDetails = integralDetails;
        }

        public void setPmp3url(String pmp3url) {
            this.pmp3url = pmp3url;
        }

        public void setPurl(String purl) {
            this.purl = purl;
        }

        public void setMessage(Message message) {
            this.message = message;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setNumber(int number) {
            this.number = number;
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

        /**
         * Inserts the message. addMsg joins this thread.
         */
        Thread addMsgT = new Thread(new Runnable() {
            @Override
            public void run() {
                /**
                 * 添加信息
                 */
                MessageService.addMessage(message);
            }
        });

        /**
         * Sets the server update flag for one table of childId.
         */
        Thread upDateTableByIdT = new Thread(new Runnable() {
            @Override
            public void run() {
                /**
                 * 修改表更新标识
                 */
                TableUpdateService.updTableUpdateFlag(childId,updateTable,tableFlag);
            }
        });

        /**
         * After the points record is sent, marks "<child>integralDetail" as 1 in the child's
         * tableUpdate preferences. It uses the activity's current sqlChildId and does so whatever
         * the server call returned.
         */
        Thread addIntegralDetailsT = new Thread(new Runnable() {
            @Override
            public void run() {
                IntegralDetailsService.addIntegralDetails(integralDetails);
                SharedPreferences updateStudy = getSharedPreferences(sqlChildId + "tableUpdate", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor2 = updateStudy.edit();
                editor2.putInt(sqlChildId + "integralDetail", 1);
                editor2.commit();
            }
        });

        /**
         * The service returns JSON text or one of the sentinels "IOException" and "Not Find". Only
         * other, non-null text is parsed, and its rows are appended to the activity's
         * childTableList2.
         */
        Thread selectchildTableList = new Thread(new Runnable() {
            @Override
            public void run() {
                List<ChildTable> lst = new ArrayList<>();
                String str = ChildTableService.selChildInfoByParentId(parentid);
                if (str != null && !str.equals("IOException") && !str.equals("Not Find")) {
                    lst = JSON.parseArray(str, ChildTable.class);
                    for (ChildTable cus : lst) {
                        childTableList2.add(cus);
                    }
                } else {
                    Log.d("TAG", "error: " + "数据异常---selChildInfoByParentId");
                }
            }
        });

        /**
         * Updates the parent's bound child on the server, with the argument order child id then
         * parent id.
         */
        Thread xiugaiParentBindingId = new Thread(new Runnable() {
            @Override
            public void run() {
                PatriarchService.updChildByParentId(childId, parentid);
                FileCacheUtil fileCacheUtil6 = new FileCacheUtil();
                String chacheByPatriachs3 = fileCacheUtil6.getCache(TimeStudyActivity.this, hm + "patriarch.txt");
                // The local patriarch file changes only for the current parent and only if it exists
                // and contains ","; otherwise only the server is updated.
                if (chacheByPatriachs3 != null && parentid == sqlParentId) {
                    if (chacheByPatriachs3.contains(",")) {
                        Patriarch p = fileCacheUtil6.getPatriachs(chacheByPatriachs3);
                        p.setBinDingChildId(childId);//绑定id
                        String chacheByPatriachs4 = fileCacheUtil6.setStrings(p);//家长对象转字符串
                        fileCacheUtil6.setCache(chacheByPatriachs4, TimeStudyActivity.this, hm + "patriarch.txt", 0);// 将用户信息写入本地文件
                    }
                }
            }
        });

        /**
         * The network is checked again on the worker. With no connection only a notice is shown
         * and no update is sent, and the caller's next steps still run.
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

        /**
         * Adds a bind record for the parent and child with the given time.
         */
        Thread insertDindingList = new Thread(new Runnable() {
            @Override
            public void run() {
                PatriarchService.addBindRecord(parentid, childId, nowDateTime);
            }
        });

        /**
         * A record id of 0 means the old parent has no bind record for this child, so no end time
         * is written.
         */
        Thread xiugaiDindingUnboundTime = new Thread(new Runnable() {
            @Override
            public void run() {
                int selBindRecordId = PatriarchService.selBindRecordId(oldjzid, childId);
                if (selBindRecordId != 0) {
                    PatriarchService.updBindTimeById(nowDateTime, selBindRecordId);
                }
            }
        });

        /**
         * isLoad3 is set even when no child was found, so the poll stops waiting and shows the
         * not-found toast instead of timing out.
         */
        Thread chaxunBindingId = new Thread(new Runnable() {
            @Override
            public void run() {
                ChildTable child = ChildTableService.selChildInfoByCode(childNumber);
                if (child != null && child.getId() > 0) {
                    childTableList.add(child);
                }
                isLoad3 = 1;
            }
        });

        /**
         * The role is stored before isLoad4, so the poll never sees the flag ahead of the value.
         */
        Thread chaxunParentRole = new Thread(new Runnable() {
            @Override
            public void run() {
                parentRole = PatriarchService.selParentRoleById(parentid);
                isLoad4 = 1;
            }
        });

        /**
         * Writes the star and points to the server. Only a count of exactly 1 updates the matching
         * allTimeControl entries and rewrites the cache, on the UI thread, and then shows the
         * success notice.
         */
        Thread updTControlStarT = new Thread(new Runnable() {
            @Override
            public void run() {
                int count = TimeControlService.updTimeControlById(id, star, number);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (count == 1) {
                            for (TimeControl t : allTimeControl) {
                                if (t.getId() == id) {
                                    t.setStar(star);
                                    t.setNumber(number);
                                }
                            }
                            FileCacheUtil fileCacheUtil2 = new FileCacheUtil();
                            String timeControlStrings = fileCacheUtil2.setTimeControlStrings(allTimeControl);
                            fileCacheUtil2.setCache(timeControlStrings, TimeStudyActivity.this, sqlChildId + "allTimeControl.txt", 0);
                            MyToast.show3sDialog3("审阅完成！", context, 2);
                        } else {
                            MyToast.show3sDialog3("审阅失败！", context, 2);
                        }
                    }
                });
            }
        });

        Thread updNowStateT = new Thread(new Runnable() {
            @Override
            public void run() {
                // The count of changed rows decides success: 1 or more counts as success.
                int count = NoweleService.updStateById(childId, appState);
                // A failed update puts the state the confirm button flipped back.
                if (count < 1) allNowEle.get(0).setState(appState == 0 ? 1 : 0);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success: updates the toggle text and isStudy, raises the nowele and
                        // message flags, and sends the child a message. The switch-off branch
                        // inserts the message before raising the flags, and the switch-on branch
                        // raises them first. addMsg joins on the UI thread in both.
                        if (count >= 1) {
                            if (appState == 0) {//关闭
                                atsTvStrong.setText("开启学习时间模式");
                                Message message2 = new Message();
                                message2.setChildId(childId);
                                message2.setContentTitle("学习时间模式提醒");
                                message2.setContentText("家长已关闭学习时间模式");
                                message2.setToActivity("时间管家");
                                message2.setContentFlag(1);
                                message2.setCreateTime(dtUtil.getDateTime(0));
                                message2.setRemark("无");
                                message2.setCorp("孩子");
                                addMsg(message2);
                                upDateTableById(childId, "nowele", 1);
                                upDateTableById(childId, "message", 1);
                                MyToast.show3sDialog3("学习时间模式已关闭", TimeStudyActivity.this, 2);
                                isStudy = false;
                            } else {//开启
                                atsTvStrong.setText("关闭学习时间模式");
                                upDateTableById(childId, "nowele", 1);
                                upDateTableById(childId, "message", 1);
                                MyToast.show3sDialog3("学习时间模式已开启", TimeStudyActivity.this, 2);
                                Message message1 = new Message();
                                message1.setChildId(childId);
                                message1.setContentTitle("学习时间模式提醒");
                                message1.setContentText("家长已开启学习时间模式");
                                message1.setToActivity("时间管家");
                                message1.setContentFlag(1);
                                message1.setCreateTime(dtUtil.getDateTime(0));
                                message1.setRemark("无");
                                message1.setCorp("孩子");
                                addMsg(message1);
                                isStudy = true;
                            }
                        } else {
                            if (appState == 0) {
                                MyToast.show3sDialog3("学习时间模式关闭失败", TimeStudyActivity.this, 2);
                            } else {
                                MyToast.show3sDialog3("学习时间模式开启失败", TimeStudyActivity.this, 2);
                            }
                        }
                    }
                });
                // This runs on the worker right after the UI runnable is posted, so the cache may
                // be written before the UI branch runs. It writes allNowEle, put back on failure,
                // and is skipped when the list is empty.
                if (allNowEle != null && allNowEle.size() > 0) {
                    FileCacheUtil fileCacheUtil2 = new FileCacheUtil();
                    String chacheByPatriachs2 = fileCacheUtil2.setStrings(allNowEle);//字符串
                    fileCacheUtil2.setCache(chacheByPatriachs2, TimeStudyActivity.this, childId + "noweleList.txt", 0);
                }
            }
        });

        /**
         * Saves a task's local image paths to the server, then updates matching allTimeControl
         * entries and rewrites the cache. All of this runs on the worker thread.
         */
        Thread updPurlT = new Thread(new Runnable() {
            @Override
            public void run() {
                TimeControlService.updImgUrlById(id, purl);
                for (TimeControl t : allTimeControl) {
                    if (t.getId() == id) {
                        t.setPurl(purl);
                    }
                }
                FileCacheUtil fileCacheUtil2 = new FileCacheUtil();
                String timeControlStrings = fileCacheUtil2.setTimeControlStrings(allTimeControl);
                fileCacheUtil2.setCache(timeControlStrings, TimeStudyActivity.this, sqlChildId + "allTimeControl.txt", 0);
            }
        });

        /**
         * Same as updPurlT, for the voice-note path.
         */
        Thread updPmp3urlT = new Thread(new Runnable() {
            @Override
            public void run() {
                TimeControlService.updMp3UrlById(id, pmp3url);
                for (TimeControl t : allTimeControl) {
                    if (t.getId() == id) {
                        t.setPmp3url(pmp3url);
                    }
                }
                FileCacheUtil fileCacheUtil2 = new FileCacheUtil();
                String timeControlStrings = fileCacheUtil2.setTimeControlStrings(allTimeControl);
                fileCacheUtil2.setCache(timeControlStrings, TimeStudyActivity.this, sqlChildId + "allTimeControl.txt", 0);
            }
        });
    }
    
    /**
     * 数据适配器
     */
    class StudyAdapter extends BaseAdapter {
        /**
         * Reads toDayAllByStudy directly, so any change to that list must be followed by
         * notifyDataSetChanged before the list is touched again.
         */
        @Override
        public int getCount() {
            return toDayAllByStudy.size();
        }
        @Override
        public Object getItem(int position) {
            return toDayAllByStudy.get(position);
        }

        /**
         * Every row reports id 0. Rows are identified by position only.
         */
        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Binds one task. For a bound child it shows real completion state, local or downloaded
         * images and voice notes, and offers inline rating for voice-only tasks. Without a bound
         * child it shows the sample task with bundled pictures. Listeners are set again on every
         * call, so a recycled row acts on its current task.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row is reused, and every field it shows is set again below.
            if (view == null) {
                view = View.inflate(TimeStudyActivity.this, R.layout.item_time_list, null);
            }
            final TimeControl timeControls = toDayAllByStudy.get(i);

            final LinearLayout mp3SetStarLayout = view.findViewById(R.id.atm_item_ll_mp3SetStar);
            TextView atm_item_tv_misStarNumber = view.findViewById(R.id.atm_item_tv_misStarNumber);
            TextView atm_item_tv_Three = view.findViewById(R.id.atm_item_tv_Three);
            CheckBox atm_item_cb_starOne = view.findViewById(R.id.atm_item_cb_starOne);
            CheckBox atm_item_cb_starTwo = view.findViewById(R.id.atm_item_cb_starTwo);
            CheckBox atm_item_cb_starThree = view.findViewById(R.id.atm_item_cb_starThree);
            CheckBox atm_item_cb_starFour = view.findViewById(R.id.atm_item_cb_starFour);
            CheckBox atm_item_cb_starFive = view.findViewById(R.id.atm_item_cb_starFive);
            Button atm_item_btn_upload = view.findViewById(R.id.atm_item_btn_upload);

            LinearLayout atm_item_ll_mp3 = view.findViewById(R.id.atm_item_ll_mp3);
            final TextView atm_item_ll_mp3L = view.findViewById(R.id.atm_item_ll_mp3L);
            ImageView av = view.findViewById(R.id.atm_iv_anim);
            // The animation frames come from the view's background, which must be an
            // AnimationDrawable for this cast.
            final AnimationDrawable anim = (AnimationDrawable) av.getBackground();

            final AlignTextView atm_item_tv_msg = view.findViewById(R.id.atm_item_tv_msg);
            final RelativeLayout atm_item_rl_one = view.findViewById(R.id.atm_item_rl_one);
            final RelativeLayout atm_item_rl_two = view.findViewById(R.id.atm_item_rl_two);

            final LinearLayout atm_item_ll_oneLook = view.findViewById(R.id.atm_item_ll_oneLook);
            final LinearLayout atm_item_ll_twoLook = view.findViewById(R.id.atm_item_ll_twoLook);
            ImageView atm_item_iv_oneIs = view.findViewById(R.id.atm_item_iv_oneIs);
            ImageView atm_item_iv_twoIs = view.findViewById(R.id.atm_item_iv_twoIs);

            final LinearLayout atm_item_ll_img = view.findViewById(R.id.atm_item_ll_img);
            View atm_item_v_bgColor = view.findViewById(R.id.atm_item_v_bgColor);

            final ImageView atm_item_tv_sun = view.findViewById(R.id.atm_item_tv_sun);
            final ImageView atm_item_tv_later = view.findViewById(R.id.atm_item_tv_later);
            final ImageView atm_item_tv_moon = view.findViewById(R.id.atm_item_tv_moon);
            TextView atm_item_tv_timeName = view.findViewById(R.id.atm_item_tv_timeName);
            TextView atm_item_tv_timeTime = view.findViewById(R.id.atm_item_tv_timeTime);
            TextView atm_item_tv_timeTimeO = view.findViewById(R.id.atm_item_tv_timeTimeO);
            TextView atm_item_tv_starEnd = view.findViewById(R.id.atm_item_tv_starEnd);
            final CheckBox atm_item_cb_isSuccess = view.findViewById(R.id.atm_item_cb_isSuccess);
            final LinearLayout atm_item_ll_noSuccess = view.findViewById(R.id.atm_item_ll_noSuccess);
            TextView atm_item_tv_tipsName = view.findViewById(R.id.atm_item_tv_tipsName);
            TextView atm_item_tv_tipsButton = view.findViewById(R.id.atm_item_tv_tipsButton);

            LinearLayout atm_item_ll_isSuccess = view.findViewById(R.id.atm_item_ll_isSuccess);
            ImageView atm_item_iv_one = view.findViewById(R.id.atm_item_iv_one);
            ImageView atm_item_iv_two = view.findViewById(R.id.atm_item_iv_two);

            ImageView atm_item_iv_starOne = view.findViewById(R.id.atm_item_iv_starOne);
            ImageView atm_item_iv_starTwo = view.findViewById(R.id.atm_item_iv_starTwo);
            ImageView atm_item_iv_starThree = view.findViewById(R.id.atm_item_iv_starThree);
            ImageView atm_item_iv_starFour = view.findViewById(R.id.atm_item_iv_starFour);
            ImageView atm_item_iv_starFive = view.findViewById(R.id.atm_item_iv_starFive);
            TextView atm_item_tv_starAll = view.findViewById(R.id.atm_item_tv_starAll);

            TextView atm_item_tv_create = view.findViewById(R.id.atm_item_tv_create);
            TextView atm_item_tv_useTime = view.findViewById(R.id.atm_item_tv_useTime);

            LinearLayout atm_item_ll_bellow = view.findViewById(R.id.atm_item_ll_bellow);
            LinearLayout atm_item_ll_bellowB = view.findViewById(R.id.atm_item_ll_bellowB);

            atm_item_tv_msg.setVisibility(View.GONE);
            atm_item_tv_tipsButton.setVisibility(View.GONE);

            // Later code sets these two footers again from the row position, so that setting
            // decides what shows.
            if (toDayAllByStudy != null && toDayAllByStudy.size() > 1) {
                atm_item_ll_bellow.setVisibility(View.GONE);
                atm_item_ll_bellowB.setVisibility(View.GONE);
            } else {
                atm_item_ll_bellow.setVisibility(View.VISIBLE);
                atm_item_ll_bellowB.setVisibility(View.VISIBLE);
            }

            if (sqlChildId != 0) {//查看会显示孩子完成的界面
                // Voice-only, unrated tasks are rated inline in the row, because their image area
                // is hidden and cannot open the rating dialog.
                if (timeControls.getUrlName() == null&&timeControls.getMp3Name()!=null&&timeControls.getStar() <= 0) {  //只有录音且尚未评星时显示评星区域
                    mp3SetStarLayout.setVisibility(View.VISIBLE);

                    // The pending rating for this binding of the row. It starts at 0 each time the
                    // row is bound.
                    final int[] starNumber = {0};
                    atm_item_cb_starOne.setChecked(false);
                    atm_item_cb_starTwo.setChecked(false);
                    atm_item_cb_starThree.setChecked(false);
                    atm_item_cb_starFour.setChecked(false);
                    atm_item_cb_starFive.setChecked(false);
                    atm_item_tv_misStarNumber.setVisibility(View.GONE);
                    atm_item_tv_Three.setVisibility(View.GONE);

                    // Same toggle rule as the dialogs. With rating 3, a tap on star one leaves
                    // star two checked, so the rating becomes 1. With rating 1, the same tap
                    // clears it to 0.
                    atm_item_cb_starOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (atm_item_cb_starOne.isChecked() || atm_item_cb_starTwo.isChecked()) {
                                atm_item_cb_starOne.setChecked(true);
                                atm_item_cb_starTwo.setChecked(false);
                                atm_item_cb_starThree.setChecked(false);
                                atm_item_cb_starFour.setChecked(false);
                                atm_item_cb_starFive.setChecked(false);

                                starNumber[0] = 1;
                                atm_item_tv_misStarNumber.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setText("非常差");

                                atm_item_tv_misStarNumber.setText("[1星]");
                            } else {
                                atm_item_cb_starOne.setChecked(false);
                                atm_item_cb_starTwo.setChecked(false);
                                atm_item_cb_starThree.setChecked(false);
                                atm_item_cb_starFour.setChecked(false);
                                atm_item_cb_starFive.setChecked(false);
                                atm_item_tv_misStarNumber.setVisibility(View.GONE);
                                atm_item_tv_Three.setVisibility(View.GONE);
                                starNumber[0] = 0;
                            }
                        }
                    });
                    // The final copies refer to the same CheckBox objects as the originals.
                    final CheckBox finalAtm_item_cb_starTwo = atm_item_cb_starTwo;
                    atm_item_cb_starTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (atm_item_cb_starTwo.isChecked() || atm_item_cb_starThree.isChecked()) {
                                atm_item_cb_starOne.setChecked(true);
                                finalAtm_item_cb_starTwo.setChecked(true);
                                atm_item_cb_starThree.setChecked(false);
                                atm_item_cb_starFour.setChecked(false);
                                atm_item_cb_starFive.setChecked(false);

                                starNumber[0] = 2;
                                atm_item_tv_misStarNumber.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setText("差");

                                atm_item_tv_misStarNumber.setText("[2星]");
                            } else {
                                atm_item_cb_starOne.setChecked(false);
                                finalAtm_item_cb_starTwo.setChecked(false);
                                atm_item_cb_starThree.setChecked(false);
                                atm_item_cb_starFour.setChecked(false);
                                atm_item_cb_starFive.setChecked(false);
                                atm_item_tv_misStarNumber.setVisibility(View.GONE);
                                atm_item_tv_Three.setVisibility(View.GONE);
                                starNumber[0] = 0;
                            }
                        }
                    });
                    final CheckBox finalAtm_item_cb_starThree = atm_item_cb_starThree;
                    atm_item_cb_starThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (atm_item_cb_starThree.isChecked() || atm_item_cb_starFour.isChecked()) {
                                atm_item_cb_starOne.setChecked(true);
                                finalAtm_item_cb_starTwo.setChecked(true);
                                finalAtm_item_cb_starThree.setChecked(true);
                                atm_item_cb_starFour.setChecked(false);
                                atm_item_cb_starFive.setChecked(false);

                                starNumber[0] = 3;
                                atm_item_tv_misStarNumber.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setText("一般");

                                atm_item_tv_misStarNumber.setText("[3星]");
                            } else {
                                atm_item_cb_starOne.setChecked(false);
                                finalAtm_item_cb_starTwo.setChecked(false);
                                finalAtm_item_cb_starThree.setChecked(false);
                                atm_item_cb_starFour.setChecked(false);
                                atm_item_cb_starFive.setChecked(false);
                                atm_item_tv_misStarNumber.setVisibility(View.GONE);
                                atm_item_tv_Three.setVisibility(View.GONE);
                                starNumber[0] = 0;
                            }
                        }
                    });
                    final CheckBox finalAtm_item_cb_starFour = atm_item_cb_starFour;
                    atm_item_cb_starFour.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (atm_item_cb_starFour.isChecked() || atm_item_cb_starFive.isChecked()) {
                                atm_item_cb_starOne.setChecked(true);
                                finalAtm_item_cb_starTwo.setChecked(true);
                                finalAtm_item_cb_starThree.setChecked(true);
                                finalAtm_item_cb_starFour.setChecked(true);
                                atm_item_cb_starFive.setChecked(false);

                                starNumber[0] = 4;
                                atm_item_tv_misStarNumber.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setText("好");

                                atm_item_tv_misStarNumber.setText("[4星]");
                            } else {
                                atm_item_cb_starOne.setChecked(false);
                                finalAtm_item_cb_starTwo.setChecked(false);
                                finalAtm_item_cb_starThree.setChecked(false);
                                finalAtm_item_cb_starFour.setChecked(false);
                                atm_item_cb_starFive.setChecked(false);
                                atm_item_tv_misStarNumber.setVisibility(View.GONE);
                                atm_item_tv_Three.setVisibility(View.GONE);
                                starNumber[0] = 0;
                            }
                        }
                    });
                    atm_item_cb_starFive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (atm_item_cb_starFive.isChecked()) {
                                atm_item_cb_starOne.setChecked(true);
                                finalAtm_item_cb_starTwo.setChecked(true);
                                finalAtm_item_cb_starThree.setChecked(true);
                                finalAtm_item_cb_starFour.setChecked(true);
                                atm_item_cb_starFive.setChecked(true);

                                starNumber[0] = 5;
                                atm_item_tv_misStarNumber.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setText("非常好");

                                atm_item_tv_misStarNumber.setText("[5星]");
                            } else {
                                atm_item_cb_starOne.setChecked(false);
                                finalAtm_item_cb_starTwo.setChecked(false);
                                finalAtm_item_cb_starThree.setChecked(false);
                                finalAtm_item_cb_starFour.setChecked(false);
                                atm_item_cb_starFive.setChecked(false);
                                atm_item_tv_misStarNumber.setVisibility(View.GONE);
                                atm_item_tv_Three.setVisibility(View.GONE);
                                starNumber[0] = 0;
                            }
                        }
                    });
                    // Submits the inline rating after confirmation. The star map is built when
                    // this button is tapped, from the rules loaded at that moment.
                    atm_item_btn_upload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DesbuttonOnclick.isFastDoubleClick()) {
                                return;
                            }
                            if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this,3);
                                return;
                            }
                            if (starNumber[0] > 0) {
                                final Dialog dialog = new Dialog(TimeStudyActivity.this, R.style.DialogThemeOld);
                                dialog.setContentView(View.inflate(TimeStudyActivity.this, R.layout.dialog_yes_no3, null));
                                Window dialogWindow = dialog.getWindow();
                                dialogWindow.setGravity(Gravity.BOTTOM); //加好位置
                                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                dialog.setCancelable(false);

                                TextView tv_ald_one = dialog.findViewById(R.id.tv_ald_one3);
                                Button btn_ald_no = dialog.findViewById(R.id.btn_ald_no3);
                                Button btn_ald_yes = dialog.findViewById(R.id.btn_ald_yes3);
                                tv_ald_one.setText("本次任务评星为" + atm_item_tv_misStarNumber.getText().toString()
                                        + "\n确定提交？");

                                // Maps star count to points from the star rules. If two rules
                                // share a star count, the one later in the list wins. A count with
                                // no rule counts 0 points.
                                Map<Integer, Integer> nameNumber = new HashMap<Integer, Integer>();
                                for (StarRule starRule : allStarRule) {//将他们的星数和分数绑定起来
                                    nameNumber.put(starRule.getStar(), starRule.getNumber());
                                }
                                // Star counts with no rule map to 0 points, so the switch below
                                // always finds a value.
                                for (int i = 1; i < 6; i++) nameNumber.putIfAbsent(i, 0);
                                dialog.setCancelable(false);

                                btn_ald_no.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                btn_ald_yes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (DesbuttonOnclick.isFastDoubleClick()) {
                                            return;
                                        }
                                        if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this,3);
                                            return;
                                        }
                                        IntegralDetails integralDetails2 = new IntegralDetails();
                                        integralDetails2.setRelevanceChildId(sqlChildId);
                                        integralDetails2.setItemName(timeControls.getTitle());
                                        integralDetails2.setUnit(timeControls.getQuantity());
                                        integralDetails2.setType("评星");
                                        // For example, rating 2 with a rule {2:1} writes star 2
                                        // and number 1 to the task, stores 1 on the row's task,
                                        // and puts 1 point in the record.
                                        switch (starNumber[0]) {
                                            case 1:
                                                updTControlStar(timeControls.getId(), starNumber[0], nameNumber.get(1));
                                                timeControls.setNumber(nameNumber.get(1));
                                                integralDetails2.setNumber(nameNumber.get(1));
                                                break;
                                            case 2:
                                                updTControlStar(timeControls.getId(), starNumber[0], nameNumber.get(2));
                                                timeControls.setNumber(nameNumber.get(2));
                                                integralDetails2.setNumber(nameNumber.get(2));
                                                break;
                                            case 3:
                                                updTControlStar(timeControls.getId(), starNumber[0], nameNumber.get(3));
                                                timeControls.setNumber(nameNumber.get(3));
                                                integralDetails2.setNumber(nameNumber.get(3));
                                                break;
                                            case 4:
                                                updTControlStar(timeControls.getId(), starNumber[0], nameNumber.get(4));
                                                timeControls.setNumber(nameNumber.get(4));
                                                integralDetails2.setNumber(nameNumber.get(4));
                                                break;
                                            case 5:
                                                updTControlStar(timeControls.getId(), starNumber[0], nameNumber.get(5));
                                                timeControls.setNumber(nameNumber.get(5));
                                                integralDetails2.setNumber(nameNumber.get(5));
                                                break;
                                        }
                                        integralDetails2.setGenerationDate(dtUtil.getDateTime(0));//获取的是字符串
                                        addIntegralDetails(integralDetails2);//添加评价数据---------------积分数据
                                        // Set before notifyDataSetChanged so the redrawn row fails
                                        // the getStar() <= 0 test and drops the inline rating
                                        // area.
                                        timeControls.setStar(starNumber[0]);
                                        dialog.dismiss();
                                        studyadapter.notifyDataSetChanged();
                                        Message message = new Message();
                                        message.setChildId(sqlChildId);
                                        // getDateTime(0) is split into date and time parts for the
                                        // "MM月DD日HH时mm分" text in the child's message.
                                        String[] strArr = dtUtil.getDateTime(0).split(" ");
                                        String[] strArr2 = strArr[0].split("-");
                                        String[] strArr3 = strArr[1].split(":");
                                        String str1 = "";
                                        String str2 = "";
                                        str1 = strArr2[1] + "月" + strArr2[2] + "日";
                                        str2 = strArr3[0] + "时" + strArr3[1] + "分";
                                        message.setContentTitle("学习任务审阅提醒");
                                        message.setContentText("家长已于" + str1 + str2 + "审阅学习任务【" + timeControls.getTitle() + "】的完成凭证，快去看看评星结果~~！");
                                        message.setToActivity("时间管家");
                                        message.setContentFlag(1);
                                        message.setCreateTime(dtUtil.getDateTime(0));
                                        message.setRemark("无");
                                        message.setCorp("孩子");
                                        addMsg(message);//进行数据插入
                                        // Raises the update flags for the task and message tables.
                                        upDateTableById(sqlChildId,"timecontrol",1);
                                        upDateTableById(sqlChildId,"message",1);
                                    }
                                });
                                dialog.show();
                            } else {
                                // Nothing was selected, so only a short notice appears.
                                show3sDialog("没有进行评星");
                            }
                        }
                    });

                } else {
                    mp3SetStarLayout.setVisibility(View.GONE);
                }

                // No uploaded image or voice URL means the child has not submitted anything, so
                // the row shows the not-done state and hides the stars.
                if (timeControls.getUrl() == null && timeControls.getMp3url() == null) { //如果该任务不是已完成任务
                    atm_item_iv_starOne.setVisibility(View.GONE);
                    atm_item_iv_starTwo.setVisibility(View.GONE);
                    atm_item_iv_starThree.setVisibility(View.GONE);
                    atm_item_iv_starFour.setVisibility(View.GONE);
                    atm_item_iv_starFive.setVisibility(View.GONE);
                    atm_item_tv_starAll.setVisibility(View.GONE);
                    atm_item_ll_noSuccess.setVisibility(View.VISIBLE);
                    atm_item_ll_isSuccess.setVisibility(View.GONE);


                    atm_item_tv_timeTimeO.setVisibility(View.GONE);
                    atm_item_tv_timeTime.setVisibility(View.VISIBLE);
                    atm_item_cb_isSuccess.setText("未完成");
                    atm_item_cb_isSuccess.setChecked(false);

                    //获取创建时间的年月日
                    String[] strArr = timeControls.getCreateTime().split(" ");
                    // The day the task was created, the part of createTime before the space.
                    String date1 = strArr[0];
                    //获取结束小时
                    String endTimestr = timeControls.getStartEndTime().split("-")[1];
                    //获取当前时间的年月日
                    String[] strArr2 = dtUtil.getDateTime(0).split(" ");
                    String date2 = strArr2[0];
                    //获取现在的时分
                    String startTimeStr1 = strArr2[1];
                    //将时间转换为刻度 单位为分钟
                    int time1 = Integer.parseInt(endTimestr.split(":")[0]) * 60 + Integer.parseInt(endTimestr.split(":")[1]);
                    // Current time of day in minutes. For example, an end of "16:00" gives 960,
                    // and at 16:30 the value 990 is larger, so the label changes to overdue.
                    int time2 = Integer.parseInt(startTimeStr1.split(":")[0]) * 60 + Integer.parseInt(startTimeStr1.split(":")[1]);
                    // Created on another day counts as overdue whatever the time now.
                    if (!date1.equals(date2)){
                        atm_item_cb_isSuccess.setText("超时未完成");
                    }else {//如果当前时间已经超过任务截至时间，那么默认为超时未完成
                        if (time2 > time1) {
                            atm_item_cb_isSuccess.setText("超时未完成");
                        }
                    }
                    atm_item_tv_tipsName.setText("『" + childName + "』");
                } else {
                    // A rated submission shows its stars, then compares the upload time with the
                    // task's end. For example, same day, end 20:00 (1200) and upload 20:05 (1205)
                    // gives the late-completion label with the box unchecked.
                    if (timeControls.getStar() != 0) {//如果有星星了才显示这个
                        if(timeControls.getStar()==1){
                            atm_item_iv_starOne.setVisibility(View.VISIBLE);
                            atm_item_iv_starTwo.setVisibility(View.GONE);
                            atm_item_iv_starThree.setVisibility(View.GONE);
                            atm_item_iv_starFour.setVisibility(View.GONE);
                            atm_item_iv_starFive.setVisibility(View.GONE);
                            atm_item_tv_starAll.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll.setText("[一星]");
                        }
                        if(timeControls.getStar()==2){
                            atm_item_iv_starOne.setVisibility(View.VISIBLE);
                            atm_item_iv_starTwo.setVisibility(View.VISIBLE);
                            atm_item_iv_starThree.setVisibility(View.GONE);
                            atm_item_iv_starFour.setVisibility(View.GONE);
                            atm_item_iv_starFive.setVisibility(View.GONE);
                            atm_item_tv_starAll.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll.setText("[二星]");
                        }
                        if(timeControls.getStar()==3){
                            atm_item_iv_starOne.setVisibility(View.VISIBLE);
                            atm_item_iv_starTwo.setVisibility(View.VISIBLE);
                            atm_item_iv_starThree.setVisibility(View.VISIBLE);
                            atm_item_iv_starFour.setVisibility(View.GONE);
                            atm_item_iv_starFive.setVisibility(View.GONE);
                            atm_item_tv_starAll.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll.setText("[三星]");
                        }
                        if(timeControls.getStar()==4){
                            atm_item_iv_starOne.setVisibility(View.VISIBLE);
                            atm_item_iv_starTwo.setVisibility(View.VISIBLE);
                            atm_item_iv_starThree.setVisibility(View.VISIBLE);
                            atm_item_iv_starFour.setVisibility(View.VISIBLE);
                            atm_item_iv_starFive.setVisibility(View.GONE);
                            atm_item_tv_starAll.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll.setText("[四星]");
                        }
                        if(timeControls.getStar()==5){
                            atm_item_iv_starOne.setVisibility(View.VISIBLE);
                            atm_item_iv_starTwo.setVisibility(View.VISIBLE);
                            atm_item_iv_starThree.setVisibility(View.VISIBLE);
                            atm_item_iv_starFour.setVisibility(View.VISIBLE);
                            atm_item_iv_starFive.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll.setText("[五星]");
                        }
                        atm_item_cb_isSuccess.setText("已完成");
                        atm_item_cb_isSuccess.setChecked(true);
                        //获取创建时间的年月日
                        String[] strArr = timeControls.getCreateTime().split(" ");
                        String date1 = strArr[0];
                        //获取任务该任务的预计结束时间
                        String endTimestr = timeControls.getStartEndTime().split("-")[1];
                        //获取上传时间的年月日
                        String uploadDate = timeControls.getUploadTime().split(" ")[0];
                        //获取任务完成时间
                        String uploadTime = timeControls.getUploadTime().split(" ")[1];
                        //将时间转换为刻度 单位为分钟
                        int time1 = Integer.parseInt(endTimestr.split(":")[0]) * 60 + Integer.parseInt(endTimestr.split(":")[1]);
                        int time2 = Integer.parseInt(uploadTime.split(":")[0]) * 60 + Integer.parseInt(uploadTime.split(":")[1]);

                        if (!date1.equals(uploadDate)){//不等于任务创建的日子，说明不是当天完成的
                            atm_item_cb_isSuccess.setText("超时完成");
                            atm_item_cb_isSuccess.setChecked(false);
                        }else {//任务创建的日子一致，所以现在是比较分钟刻度
                            if (time2 > time1) {//超过了任务设置的结束时间
                                atm_item_cb_isSuccess.setText("超时完成");
                                atm_item_cb_isSuccess.setChecked(false);
                            }
                        }

                    } else {
                        atm_item_iv_starOne.setVisibility(View.GONE);
                        atm_item_iv_starTwo.setVisibility(View.GONE);
                        atm_item_iv_starThree.setVisibility(View.GONE);
                        atm_item_iv_starFour.setVisibility(View.GONE);
                        atm_item_iv_starFive.setVisibility(View.GONE);
                        atm_item_tv_starAll.setVisibility(View.GONE);
                        // Submitted but not yet rated: the box is checked and the label says
                        // awaiting review.
                        atm_item_cb_isSuccess.setText("待审阅");
                        atm_item_cb_isSuccess.setChecked(true);
                    }
                    atm_item_ll_noSuccess.setVisibility(View.GONE);
                    atm_item_ll_isSuccess.setVisibility(View.VISIBLE);

                    // No image names: the image area is hidden, so the rating dialog cannot be
                    // opened from this row.
                    if (timeControls.getUrlName() == null) { //代表当前任务没有照片
                        atm_item_ll_img.setVisibility(View.GONE);
                    } else if (timeControls.getUrlName().indexOf(";") >= 0) {//当前任务有多张图片
                        //说明当前的时间任务是已经上传图片了，那么就显示图片区域
                        atm_item_ll_img.setVisibility(View.VISIBLE);
                        //获取服务器上所有图片名称
                        String[] urlNames = timeControls.getUrlName().split(";");
                        atm_item_rl_one.setVisibility(View.VISIBLE);
                        atm_item_rl_two.setVisibility(View.VISIBLE);
                        atm_item_iv_one.setVisibility(View.VISIBLE);
                        atm_item_iv_two.setVisibility(View.VISIBLE);

                        // Whether the built path list should be saved to the task, the server and
                        // the cache.
                        boolean isOk = true;//为true时更新本地图片路径
                        String spurl = "";
                        String purlImg1 = "";
                        String purlImg2 = "";
                        // No local paths yet: the list is saved only when every image of a 2-, 3-
                        // or 4-image task has been downloaded. Otherwise nothing is stored and the
                        // next bind tries again. Tasks with more than four names are never saved
                        // here.
                        if (timeControls.getPurl() == null) {//如果没有本地网址
                            //获取到加载到内存中的网络地址
                            if (sImgUrl.get(urlNames[0]) != null) {//如果已经有缩略图了，就显示
                                atm_item_iv_one.setImageURI(Uri.parse(sImgUrl.get(urlNames[0])));
                                purlImg1 = sImgUrl.get(urlNames[0]);
                            } else {
                                atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                purlImg1 = "";
                            }

                            if (sImgUrl.get(urlNames[1]) != null) {
                                atm_item_iv_two.setImageURI(Uri.parse(sImgUrl.get(urlNames[1])));
                                purlImg2 = sImgUrl.get(urlNames[1]);
                            } else {
                                atm_item_iv_two.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                purlImg2 = "";
                            }
                            if (urlNames.length == 2) {
                                if (purlImg1.equals("") || purlImg2.equals("")) {
                                    isOk = false;
                                } else {
                                    spurl = purlImg1 + ";" + purlImg2;//构造好说明可以更新
                                }
                            } else if (urlNames.length == 3) {
                                if (purlImg1.equals("") || purlImg2.equals("") || sImgUrl.get(urlNames[2]) == null) {
                                    isOk = false;
                                } else {
                                    spurl = purlImg1 + ";" + purlImg2 + ";" + sImgUrl.get(urlNames[2]);//构造好说明可以更新
                                }
                            } else if (urlNames.length == 4) {
                                if (purlImg1.equals("") || purlImg2.equals("") || sImgUrl.get(urlNames[2]) == null || sImgUrl.get(urlNames[3]) == null) {
                                    isOk = false;
                                } else {
                                    spurl = purlImg1 + ";" + purlImg2 + ";" + sImgUrl.get(urlNames[2]) + ";" + sImgUrl.get(urlNames[3]);//构造好说明可以更新
                                }
                            } else {
                                isOk = false;
                            }
                            if (isOk) {
                                timeControls.setPurl(spurl);
                                updPurl(timeControls.getId(), spurl);
                            }
                        } else {
                            //当本地存在图片路径时的复杂缩略图加载
                            String[] purls = timeControls.getPurl().split(";");
                            if (!new File(purls[0]).exists()) {//如果该图片的预览图在本地删除了或者是第一次，为这个图片判定一个路径，同时更新它
                                if (sImgUrl.get(urlNames[0]) != null) {//如果已经有缩略图了，就显示
                                    atm_item_iv_one.setImageURI(Uri.parse(sImgUrl.get(urlNames[0])));
                                    purlImg1 = sImgUrl.get(urlNames[0]);
                                } else {
                                    atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                    purlImg1 = purls[0];
                                    isOk = false;
                                }
                            } else {
                                atm_item_iv_one.setImageURI(Uri.parse(purls[0]));
                                purlImg1 = purls[0];
                                isOk = false;
                            }

                            if (!new File(purls[1]).exists()) {
                                if (sImgUrl.get(urlNames[1]) != null) {
                                    atm_item_iv_two.setImageURI(Uri.parse(sImgUrl.get(urlNames[1])));
                                    purlImg2 = sImgUrl.get(urlNames[1]);
                                    isOk = true;
                                } else {
                                    atm_item_iv_two.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                    purlImg2 = purls[1];
                                }
                            } else {
                                atm_item_iv_two.setImageURI(Uri.parse(purls[1]));
                                purlImg2 = purls[1];
                            }
                            // Entries three and four are replaced only when their file is missing
                            // and a downloaded path is known. Otherwise the old path stays in the
                            // list.
                            if (purls.length == 2) {
                                spurl = purlImg1 + ";" + purlImg2;//构造好说明可以更新
                            } else if (purls.length == 3) {
                                if (!new File(purls[2]).exists()) {
                                    if (sImgUrl.get(urlNames[2]) != null) {//说明网络图片下载加载好了
                                        purls[2] = sImgUrl.get(urlNames[2]);
                                        isOk = true;
                                    }
                                }
                                spurl = purlImg1 + ";" + purlImg2 + ";" + purls[2];//构造好说明可以更新
                            } else if (purls.length == 4) {
                                if (!new File(purls[2]).exists()) {
                                    if (sImgUrl.get(urlNames[2]) != null) {//说明网络图片下载加载好了
                                        purls[2] = sImgUrl.get(urlNames[2]);
                                        isOk = true;
                                    }
                                }
                                if (!new File(purls[3]).exists()) {
                                    if (sImgUrl.get(urlNames[3]) != null) {//说明网络图片下载加载好了
                                        purls[3] = sImgUrl.get(urlNames[3]);
                                        isOk = true;
                                    }
                                }
                                spurl = purlImg1 + ";" + purlImg2 + ";" + purls[2] + ";" + purls[3];//构造好说明可以更新
                            }
                            if (isOk) {//判定好了后再进行更新
                                timeControls.setPurl(spurl);
                                updPurl(timeControls.getId(), spurl);
                            }
                        }


                        // Both stamps use the rating's icon from imgMap, or key 0 while unrated.
                        atm_item_ll_oneLook.setVisibility(View.VISIBLE);
                        atm_item_ll_twoLook.setVisibility(View.VISIBLE);
                        if (timeControls.getStar() > 0) {
                            atm_item_iv_oneIs.setImageDrawable(imgMap.get(timeControls.getStar()));
                            atm_item_iv_twoIs.setImageDrawable(imgMap.get(timeControls.getStar()));
                        } else {
                            atm_item_iv_oneIs.setImageDrawable(imgMap.get(0));
                            atm_item_iv_twoIs.setImageDrawable(imgMap.get(0));
                        }

                    } else {
                        //展示一个图的任务(有图片,但是是单纯图片)
                        atm_item_ll_img.setVisibility(View.VISIBLE);
                        if (timeControls.getStar() > 0) {
                            atm_item_ll_oneLook.setVisibility(View.VISIBLE);
                            atm_item_iv_oneIs.setImageDrawable(imgMap.get(timeControls.getStar()));
                        } else {
                            atm_item_ll_oneLook.setVisibility(View.VISIBLE);
                            atm_item_iv_oneIs.setImageDrawable(imgMap.get(0));
                        }

                        atm_item_ll_twoLook.setVisibility(View.GONE);
                        atm_item_iv_twoIs.setVisibility(View.GONE);
                        // Single image: the downloaded path is saved once it is known, and the row
                        // shows a loading picture until then.
                        if (timeControls.getPurl() == null) {//如果没有本地网址
                            if (sImgUrl.get(timeControls.getUrlName()) != null) {//如果已经有缩略图了，就显示
                                atm_item_iv_one.setImageURI(Uri.parse(sImgUrl.get(timeControls.getUrlName())));
                            } else {
                                atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                            }

                            if (sImgUrl.get(timeControls.getUrlName()) != null) {
                                timeControls.setPurl(sImgUrl.get(timeControls.getUrlName()));
                                updPurl(timeControls.getId(), sImgUrl.get(timeControls.getUrlName()));
                            }
                        } else {
                            // A recorded path whose file has gone is replaced by the downloaded
                            // one when available.
                            if (!new File(timeControls.getPurl()).exists()) {//如果该图片的预览图在本地删除了或者是第一次，为这个图片判定一个路径，同时更新它
                                if (sImgUrl.get(timeControls.getUrlName()) != null) {//如果已经有缩略图了，就显示
                                    atm_item_iv_one.setImageURI(Uri.parse(sImgUrl.get(timeControls.getUrlName())));
                                } else {
                                    atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                }
                                if (sImgUrl.get(timeControls.getUrlName()) != null) {
                                    timeControls.setPurl(sImgUrl.get(timeControls.getUrlName()));
                                    updPurl(timeControls.getId(), sImgUrl.get(timeControls.getUrlName()));
                                }
                            } else {
                                atm_item_iv_one.setImageURI(Uri.parse(timeControls.getPurl()));
                            }
                        }

                        atm_item_rl_one.setVisibility(View.VISIBLE);
                        atm_item_iv_two.setVisibility(View.GONE);
                        atm_item_rl_two.setVisibility(View.GONE);
                    }

                    // Voice note: records the downloaded path when none is stored or the stored
                    // file is missing, then shows the length from mp3Name.
                    if (timeControls.getMp3Name() != null) {//说明有录音
                        atm_item_ll_mp3.setVisibility(View.VISIBLE);
                        //更新本地地址
                        if (timeControls.getPmp3url() == null) {
                            //获取到加载到内存中的录音文件
                            if (sMP3.get(timeControls.getMp3Name().split(";")[0]) != null) {//如果已经有录音文件了，就更新路径
                                updPmp3url(timeControls.getId(), sMP3.get(timeControls.getMp3Name().split(";")[0]).getPath());
                                timeControls.setPmp3url(sMP3.get(timeControls.getMp3Name().split(";")[0]).getPath());
                            }
                        } else {
                            //获得本地后，更新本地录音路径
                            if (!new File(timeControls.getPmp3url()).exists()) {//如果本地文件删除了
                                updPmp3url(timeControls.getId(), sMP3.get(timeControls.getMp3Name().split(";")[0]).getPath());
                                timeControls.setPmp3url(sMP3.get(timeControls.getMp3Name().split(";")[0]).getPath());
                            }
                        }
                        // Length after ";": minutes before the apostrophe and seconds after, as in
                        // "1'05".
                        int min = Integer.parseInt(timeControls.getMp3Name().split(";")[1].split("'")[0]);
                        int sec = Integer.parseInt(timeControls.getMp3Name().split(";")[1].split("'")[1]);
                        // '前代表分钟,后代表秒钟
                        if (min == 0) {
                            atm_item_ll_mp3L.setText(sec + "''");
                        } else {
                            atm_item_ll_mp3L.setText(timeControls.getMp3Name().split(";")[1]);
                        }

                        // New arrays on each bind, so rebinding a row resets its play state and
                        // countdown.
                        final int[] remainingTime = {0};   // 剩余时间
                        final boolean[] isClose = {false};

                        atm_item_ll_mp3.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this,3);
                                    return;
                                }
                                // A new handler per tap. The tick chain stops when isClose is
                                // false or the time runs out.
                                final Handler timeLimitHandler = new Handler();
                                final Runnable timeLimitRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Same countdown as the dialog: one-second steps after a
                                        // first tick at 800 ms, restoring the full length and
                                        // stopping the player at the end.
                                        remainingTime[0]--;
                                        if (remainingTime[0] >= 0 && isClose[0]) {
                                            int timeMin = remainingTime[0] / 60;
                                            int timeSec = remainingTime[0] % 60;
                                            // 设置显示剩余时间
                                            if(timeMin==0){
                                                atm_item_ll_mp3L.setText(timeSec + "''");
                                            }else{
                                                atm_item_ll_mp3L.setText(timeMin + "'"+timeSec+"''");
                                            }
                                            timeLimitHandler.postDelayed(this, 1000);   //再次执行handler的runnable
                                        } else if (!isClose[0]) {
                                            if (min == 0) {
                                                atm_item_ll_mp3L.setText(sec + "''");
                                            } else {
                                                atm_item_ll_mp3L.setText(timeControls.getMp3Name().split(";")[1]);
                                            }
                                            anim.selectDrawable(0);
                                            anim.stop();
                                            mMediaPlayer.stop();
                                        } else {
                                            if (min == 0) {
                                                atm_item_ll_mp3L.setText(sec + "''");
                                            } else {
                                                atm_item_ll_mp3L.setText(timeControls.getMp3Name().split(";")[1]);
                                            }
                                            isClose[0] = false;//超时或关闭播放还原(时间到了，或者录音播放停止了)
                                            anim.selectDrawable(0);
                                            anim.stop();
                                            mMediaPlayer.stop();
                                        }
                                    }
                                };
                                try {
                                    // A second tap stops playback. The next tick sees isClose
                                    // false and restores the label.
                                    if (isClose[0]) {
                                        isClose[0] = false;//超时或关闭播放还原(时间到了，或者录音播放停止了)
                                        anim.selectDrawable(0);
                                        anim.stop();
                                        mMediaPlayer.stop();
                                    } else {
                                        isClose[0] = true;
                                        remainingTime[0] = min * 60 + sec;
                                        anim.start();
                                        // The shared player field now refers to this row's player,
                                        // so the settings button and onDestroy stop this one.
                                        mMediaPlayer = new MediaPlayer();
                                        mMediaPlayer.reset();
                                        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                        //设置播放的数据源
                                        mMediaPlayer.setDataSource(timeControls.getPmp3url());
                                        mMediaPlayer.prepare();
                                        mMediaPlayer.start();
                                        timeLimitHandler.postDelayed(timeLimitRunnable, 800);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        atm_item_ll_mp3.setVisibility(View.GONE);
                    }
                    atm_item_tv_timeTime.setVisibility(View.GONE);
                    atm_item_tv_timeTimeO.setVisibility(View.VISIBLE);
                }
                //无论开始没开始都会显示的内容
                atm_item_tv_sun.setVisibility(View.GONE);
                atm_item_tv_later.setVisibility(View.GONE);
                atm_item_tv_moon.setVisibility(View.GONE);

                String startTime = timeControls.getStartEndTime().split("-")[0];
                int time = Integer.parseInt(startTime.split(":")[0]) * 60 + Integer.parseInt(startTime.split(":")[1]);
                if (time >= 360 && time < 660) {
                    atm_item_tv_sun.setVisibility(View.VISIBLE);
                    atm_item_tv_later.setVisibility(View.GONE);
                    atm_item_tv_moon.setVisibility(View.GONE);
                } else if (time >= 660 && time < 1080) {
                    atm_item_tv_sun.setVisibility(View.GONE);
                    atm_item_tv_later.setVisibility(View.VISIBLE);
                    atm_item_tv_moon.setVisibility(View.GONE);
                } else if (time >= 1080 || time < 360) {
                    atm_item_tv_sun.setVisibility(View.GONE);
                    atm_item_tv_later.setVisibility(View.GONE);
                    atm_item_tv_moon.setVisibility(View.VISIBLE);
                }

                // Only the first row shows the top background strip.
                if (i > 0) {
                    atm_item_v_bgColor.setVisibility(View.GONE);
                } else {
                    atm_item_v_bgColor.setVisibility(View.VISIBLE);
                }

                // Only the last row shows the two footers. This overrides the size-based setting
                // made earlier.
                if (i >= toDayAllByStudy.size() - 1) {
                    atm_item_ll_bellowB.setVisibility(View.VISIBLE);
                    atm_item_ll_bellow.setVisibility(View.VISIBLE);
                } else {
                    atm_item_ll_bellowB.setVisibility(View.GONE);
                    atm_item_ll_bellow.setVisibility(View.GONE);
                }
                //修改获取时间
                String[] strs = timeControls.getCreateTime().split(":");
                // createTime "YYYY-MM-DD hh:mm:ss" splits at ":" and "-" into parts that are
                // rebuilt as "MM-DD hh:mm".
                String[] strs1 = strs[0].split("-");
                String str = strs1[1] + "-" + strs1[2];
                atm_item_tv_create.setText("创建时间：" + str + ":" + timeControls.getCreateTime().split(":")[1]);
                String starTime = timeControls.getStartEndTime().split("-")[0];      //hour:+minute
                String endTime = timeControls.getStartEndTime().split("-")[1];
                int startTimeH = Integer.parseInt(starTime.split(":")[0]);
                int endTimeH = Integer.parseInt(endTime.split(":")[0]);
                int startTimeM = Integer.parseInt(starTime.split(":")[1]);
                int endTimeM = Integer.parseInt(endTime.split(":")[1]);

                // Planned length in minutes. For example, "14:00-16:00" gives 120, shown as
                // "-120分钟".
                int allTime = ((endTimeH - startTimeH) * 60 + (endTimeM - startTimeM));
                atm_item_tv_useTime.setText("-" + allTime + "分钟");

                atm_item_tv_timeName.setText(timeControls.getTitle());
                atm_item_tv_starEnd.setText(timeControls.getStartEndTime());

                //完成显示
                final CheckBox finalAtm_item_cb_isSuccess = atm_item_cb_isSuccess;
                // Puts the completion box back after a tap: unchecked when there is no uploaded
                // image URL, checked otherwise.
                atm_item_cb_isSuccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (timeControls.getUrl() == null) {//如果不是已完成的任务,不能点动观看
                            finalAtm_item_cb_isSuccess.setChecked(false);
                        } else {//如果是已完成的任务，需要不能点动,默认勾选
                            finalAtm_item_cb_isSuccess.setChecked(true);
                        }
                    }
                });
                //点击图片区域，用于评定星级
                atm_item_ll_img.setOnClickListener(new View.OnClickListener() {
                    //显示打星的dialog
                    @Override
                    public void onClick(View v) {
                        // Opens the rating dialog only for a bound child, and only when every
                        // recorded local image file exists. A task without recorded paths does
                        // nothing until getView has saved them.
                        if (DesbuttonOnclick.isFastDoubleClick()) {
                            return;
                        }
                        if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this,3);
                            return;
                        }
                        if (sqlChildId == 0) return;
                        //本地预览图全部存在时才显示评星
                        if (timeControls.getPurl() != null) {
                            // Every path must point to an existing file, because the dialog shows
                            // images from these paths when they exist.
                            String[] purls = timeControls.getPurl().split(";");
                            boolean isInto = true;
                            for (int i = 0; i < purls.length; i++) {
                                if (!new File(purls[i]).exists()) {
                                    isInto = false;
                                    break;
                                }
                            }
                            if (isInto) {
                                showSetStarDialog(timeControls);
                            }
                        }
                    }
                });
            } else {
                // Sample mode for an unbound parent: the same row layout, filled with bundled
                // pictures, with stars taken from the sample task.
                mp3SetStarLayout.setVisibility(View.GONE);

                atm_item_ll_noSuccess.setVisibility(View.GONE);
                atm_item_ll_isSuccess.setVisibility(View.VISIBLE);
                if (timeControls.getStar() != 0) {//如果有星星了才显示这个
                    if(timeControls.getStar()==1){
                        atm_item_iv_starOne.setVisibility(View.VISIBLE);
                        atm_item_iv_starTwo.setVisibility(View.GONE);
                        atm_item_iv_starThree.setVisibility(View.GONE);
                        atm_item_iv_starFour.setVisibility(View.GONE);
                        atm_item_iv_starFive.setVisibility(View.GONE);
                        atm_item_tv_starAll.setVisibility(View.VISIBLE);
                        atm_item_tv_starAll.setText("[一星]");
                    }
                    if(timeControls.getStar()==2){
                        atm_item_iv_starOne.setVisibility(View.VISIBLE);
                        atm_item_iv_starTwo.setVisibility(View.VISIBLE);
                        atm_item_iv_starThree.setVisibility(View.GONE);
                        atm_item_iv_starFour.setVisibility(View.GONE);
                        atm_item_iv_starFive.setVisibility(View.GONE);
                        atm_item_tv_starAll.setVisibility(View.VISIBLE);
                        atm_item_tv_starAll.setText("[二星]");
                    }
                    if(timeControls.getStar()==3){
                        atm_item_iv_starOne.setVisibility(View.VISIBLE);
                        atm_item_iv_starTwo.setVisibility(View.VISIBLE);
                        atm_item_iv_starThree.setVisibility(View.VISIBLE);
                        atm_item_iv_starFour.setVisibility(View.GONE);
                        atm_item_iv_starFive.setVisibility(View.GONE);
                        atm_item_tv_starAll.setVisibility(View.VISIBLE);
                        atm_item_tv_starAll.setText("[三星]");
                    }
                    if(timeControls.getStar()==4){
                        atm_item_iv_starOne.setVisibility(View.VISIBLE);
                        atm_item_iv_starTwo.setVisibility(View.VISIBLE);
                        atm_item_iv_starThree.setVisibility(View.VISIBLE);
                        atm_item_iv_starFour.setVisibility(View.VISIBLE);
                        atm_item_iv_starFive.setVisibility(View.GONE);
                        atm_item_tv_starAll.setVisibility(View.VISIBLE);
                        atm_item_tv_starAll.setText("[四星]");
                    }
                    if(timeControls.getStar()==5){
                        atm_item_iv_starOne.setVisibility(View.VISIBLE);
                        atm_item_iv_starTwo.setVisibility(View.VISIBLE);
                        atm_item_iv_starThree.setVisibility(View.VISIBLE);
                        atm_item_iv_starFour.setVisibility(View.VISIBLE);
                        atm_item_iv_starFive.setVisibility(View.VISIBLE);
                        atm_item_tv_starAll.setVisibility(View.VISIBLE);
                        atm_item_tv_starAll.setText("[五星]");
                    }
                    atm_item_cb_isSuccess.setText("已完成");
                    atm_item_cb_isSuccess.setChecked(true);
                } else {
                    atm_item_iv_starOne.setVisibility(View.GONE);
                    atm_item_iv_starTwo.setVisibility(View.GONE);
                    atm_item_iv_starThree.setVisibility(View.GONE);
                    atm_item_iv_starFour.setVisibility(View.GONE);
                    atm_item_iv_starFive.setVisibility(View.GONE);
                    atm_item_tv_starAll.setVisibility(View.GONE);
                    atm_item_cb_isSuccess.setText("待审阅");
                    atm_item_cb_isSuccess.setChecked(true);
                }

                atm_item_ll_img.setVisibility(View.VISIBLE);
                atm_item_rl_one.setVisibility(View.VISIBLE);
                atm_item_rl_two.setVisibility(View.VISIBLE);
                atm_item_iv_one.setVisibility(View.VISIBLE);
                atm_item_iv_two.setVisibility(View.VISIBLE);

                atm_item_ll_oneLook.setVisibility(View.VISIBLE);
                atm_item_ll_twoLook.setVisibility(View.VISIBLE);
                if (timeControls.getStar() > 0) {
                    atm_item_iv_oneIs.setImageDrawable(imgMap.get(timeControls.getStar()));
                    atm_item_iv_twoIs.setImageDrawable(imgMap.get(timeControls.getStar()));
                } else {
                    atm_item_iv_oneIs.setImageDrawable(imgMap.get(0));
                    atm_item_iv_twoIs.setImageDrawable(imgMap.get(0));
                }

                // Titles of the three sample tasks from onCreate pick their bundled pictures.
                // Other titles leave the image views unchanged.
                if (timeControls.getTitle().equals("抄写古诗")) {
                    atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.gushi1));
                    atm_item_iv_two.setImageDrawable(getDrawable(R.drawable.gushi2));
                } else if (timeControls.getTitle().equals("数学作业练习")) {
                    atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.shuxue1));
                    atm_item_iv_two.setImageDrawable(getDrawable(R.drawable.shuxue2));
                } else if (timeControls.getTitle().equals("英语作业练习")) {
                    atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.eng1));
                    atm_item_iv_two.setImageDrawable(getDrawable(R.drawable.eng2));
                }
                atm_item_tv_timeTime.setVisibility(View.GONE);
                atm_item_tv_timeTimeO.setVisibility(View.VISIBLE);

                atm_item_tv_sun.setVisibility(View.GONE);
                atm_item_tv_later.setVisibility(View.GONE);
                atm_item_tv_moon.setVisibility(View.GONE);

                // Same start-minute bands as in the bound-child branch choose the period icon.
                String startTime = timeControls.getStartEndTime().split("-")[0];
                int time = Integer.parseInt(startTime.split(":")[0]) * 60 + Integer.parseInt(startTime.split(":")[1]);
                if (time >= 360 && time < 660) {
                    atm_item_tv_sun.setVisibility(View.VISIBLE);
                    atm_item_tv_later.setVisibility(View.GONE);
                    atm_item_tv_moon.setVisibility(View.GONE);
                } else if (time >= 660 && time < 1080) {
                    atm_item_tv_sun.setVisibility(View.GONE);
                    atm_item_tv_later.setVisibility(View.VISIBLE);
                    atm_item_tv_moon.setVisibility(View.GONE);
                } else if (time >= 1080 || time < 360) {
                    atm_item_tv_sun.setVisibility(View.GONE);
                    atm_item_tv_later.setVisibility(View.GONE);
                    atm_item_tv_moon.setVisibility(View.VISIBLE);
                }

                if (i > 0) {
                    atm_item_v_bgColor.setVisibility(View.GONE);
                } else {
                    atm_item_v_bgColor.setVisibility(View.VISIBLE);
                }

                // Only the last row shows the two footers.
                if (i >= toDayAllByStudy.size() - 1) {
                    atm_item_ll_bellowB.setVisibility(View.VISIBLE);
                    atm_item_ll_bellow.setVisibility(View.VISIBLE);
                } else {
                    atm_item_ll_bellowB.setVisibility(View.GONE);
                    atm_item_ll_bellow.setVisibility(View.GONE);
                }
                //修改获取时间
                String[] strs = timeControls.getCreateTime().split(":");
                String[] strs1 = strs[0].split("-");
                String str = strs1[1] + "-" + strs1[2];
                atm_item_tv_create.setText("创建时间：" + str + ":" + timeControls.getCreateTime().split(":")[1]);
                String starTime = timeControls.getStartEndTime().split("-")[0];      //hour:+minute
                String endTime = timeControls.getStartEndTime().split("-")[1];
                int startTimeH = Integer.parseInt(starTime.split(":")[0]);
                int endTimeH = Integer.parseInt(endTime.split(":")[0]);
                int startTimeM = Integer.parseInt(starTime.split(":")[1]);
                int endTimeM = Integer.parseInt(endTime.split(":")[1]);

                // Planned length in minutes, end minus start, shown with a leading "-".
                int allTime = ((endTimeH - startTimeH) * 60 + (endTimeM - startTimeM));
                atm_item_tv_useTime.setText("-" + allTime + "分钟");
                atm_item_tv_timeName.setText(timeControls.getTitle());
                atm_item_tv_starEnd.setText(timeControls.getStartEndTime());
                //完成显示
                final CheckBox finalAtm_item_cb_isSuccess1 = atm_item_cb_isSuccess;
                // Sample rows always stay checked whatever is tapped.
                atm_item_cb_isSuccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalAtm_item_cb_isSuccess1.setChecked(true);
                    }
                });
                //点击图片区域，用于评定星级
                atm_item_ll_img.setOnClickListener(new View.OnClickListener() {
                    //显示打星的dialog
                    @Override
                    public void onClick(View v) {
                        if (DesbuttonOnclick.isFastDoubleClick()) {
                            return;
                        }
                        if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this,3);
                            return;
                        }
                        // Opens the sample review dialog, which never writes a rating.
                        showSetStarDialog2(timeControls);
                    }
                });
            }
            return view;
        }
    }
}
