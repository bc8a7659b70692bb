package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.example.appmessge.bean.gerenzhongxin.parent.AddContactsActivity;
import com.example.appmessge.bean.member.MemberCenterActivity;
import com.example.appmessge.entity.AppUseTime;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.Contact;
import com.example.appmessge.entity.IntegralDetails;
import com.example.appmessge.entity.Message;
import com.example.appmessge.entity.Nowele;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.StarRule;
import com.example.appmessge.entity.TimeControl;
import com.example.appmessge.service.AppUseTimeService;
import com.example.appmessge.service.ChildTableService;
import com.example.appmessge.service.IntegralDetailsService;
import com.example.appmessge.service.MessageService;
import com.example.appmessge.service.NoweleService;
import com.example.appmessge.service.PatriarchService;
import com.example.appmessge.service.TableUpdateService;
import com.example.appmessge.service.TimeControlService;
import com.example.appmessge.shijian_kongjian.PickerView;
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
 * All state here is per instance and nothing is static, so it is lost whenever the system
 * recreates this activity unless it is saved separately.
 *
 * Parent-side screen for one bound child's tasks. It has a seven-day strip ending with today,
 * three task tabs, an add-task dialog, and a switch for study mode. It reads cached files keyed by
 * the child id and gates actions by isNewUser and isMembers.
 *
 * Parent-side screen for the time steward. Tasks are listed in study, focus and extend tabs, and
 * their completion proofs are reviewed and given star ratings.
 *
 * Screen for the parent's time manager, which also binds a child device. The result code handed
 * back on exit is jishu, which binding sets to 2.
 *
 * 时间管家
 *
 * Parent-side screen listing today's time-control entries. Rows for toDayAllByExtend are bound by
 * ExtendAdapter and rows for toDayAllByFocus by FocusAdapter. Fetched images and audio are looked
 * up through sImgUrl and sMP3.
 *
 * Parent screen for one child's tasks of the day. Focus task rows are bound by FocusAdapter, and a
 * sqlChildId of 0 makes them sample rows.
 *
 * Shows today's study tasks for the logged-in child. The parent can play audio proofs, open image
 * proofs and rate each task with 1 to 5 stars, using the points defined in allStarRule.
 *
 * Parent-side screen for a child's focus tasks and the study-time mode. Server calls run on worker
 * threads built by DBThread, and results reach the views through runOnUiThread.
 */
public class TimeManagerActivity extends Activity{
	
	/*所有任务列表*/
	private ListView atm_lv_allList;
	private LinearLayout atm_ll_return;
	private TextView atm_tv_title;
	/*孩子姓名*/
	private TextView atm_tv_childName;	
	private LinearLayout atm_ll_setting;
	private LinearLayout atm_ll_all;
	private TextView atm_tv_mon;
	// 学习时间模式开关
	private TextView atm_tv_strong;
	private LinearLayout atm_ll_bottom;
	/*atm_ll_all用于显示三项任务列表      atm_ll_null为无任务提示*/
	// 无任务时的提示布局
	private LinearLayout atm_ll_null;
	LinearLayout atm_ll_question;
	ImageView atm_iv_question;
	/*atm_tv_missMsg为孩子还未填写   atm_tv_missMsg2剩余文字*/
	private TextView atm_tv_missMsg;
	private TextView atm_tv_missMsg2;
	private TextView atm_tv_addMisstion;
	private LinearLayout atm_ll_noSelOne;
	private LinearLayout atm_ll_noSelTwo;
	private LinearLayout atm_ll_noSelThree;
	private LinearLayout atm_ll_noSelFour;
	private LinearLayout atm_ll_noSelFive;
	private LinearLayout atm_ll_noSelSix;
	private LinearLayout atm_ll_noSelSeven;
	private TextView atm_tv_noSelDayOne;
	private TextView atm_tv_noSelDayTwo;
	private TextView atm_tv_noSelDayThree;
	private TextView atm_tv_noSelDayFour;
	private TextView atm_tv_noSelDayFive;
	private TextView atm_tv_noSelDaySix;
	private TextView atm_tv_noSelDaySeven;
	private TextView atm_tv_noSelWeekOne;
	private TextView atm_tv_noSelWeekTwo;
	private TextView atm_tv_noSelWeekThree;
	private TextView atm_tv_noSelWeekFour;
	private TextView atm_tv_noSelWeekFive;
	private TextView atm_tv_noSelWeekSix;
	private TextView atm_tv_noSelWeekSeven;
	private View atm_v_bottom;
	private LinearLayout ll_daf2_selWeek;
	private LinearLayout ll_daf2_habitTip2;
	// Defines the study, focus, and extend filter checkboxes used by the task manager.
	/*今日学习，今日专注，今日激励*/
	private CheckBox atm_cb_study;
	private CheckBox atm_cb_focus;
	private CheckBox atm_cb_extend;
	private LinearLayout ll_daf2_habit;
	private TextView tv_daf2_detail;
	private TextView tv_daf2_detail2;
	/**
	 * The single mMediaPlayer is shared by every row. Starting playback on a row replaces it, so
	 * any later stop() call, from any row's handler, acts on the player started most recently.
	 */
	private ExtendAdapter extendAdapter;
	/*专注任务列表*/
	private FocusAdapter focusadapter;
	//时间管控适配器
	private StudyAdapter studyadapter;
	private LinearLayout ll_daf2_target;
	private CheckBox cb_daf2_target;
	private LinearLayout ll_daf2_targetTip;
	private EditText et_daf2_target;
	private CheckBox cb_daf2_habit;
	private EditText et_daf2_habit1;
	private LinearLayout ll_daf2_selWeek2;
	private EditText et_daf2_weekUse;
	private EditText et_daf2_weekUse2;
	private LinearLayout ll_daf2_do;
	private LinearLayout ll_daf2_cancel;
	private EditText et_daf2_tOne;
	private EditText et_daf2_tAll;
	private LinearLayout ll_daf2_selDay;
	private Spinner sp_daf2_date;
	private Spinner sp_daf2_time1;
	private Spinner sp_daf2_time2;
	private Spinner sp_daf2_time3;
	private Spinner sp_daf2_time4;
	private TextView tv_daf2_selDate;
	private TextView tv_daf2_selTime1;
	private TextView tv_daf2_selTime2;
	LinearLayout ll_dialogItem_cancel;
	LinearLayout ll_dialogItem_ok;
	TextView tv_dialogItem_selDate;
	TextView textsize_bd;
	//加载对话框
	/**
	 * A Dialog still showing when the activity is destroyed leaks its window, so it is dismissed
	 * before then.
	 *
	 * 加载框
	 */
	Dialog loadding1;
	/*--公用工具-- 转化时间*/
	//时间格式化工具类对象
	// 转换工具类
	/**
	 * These helpers are built by field initializers, which run in the constructor before onCreate,
	 * so building them must not need the Activity's Context.
	 */
	DateTransUtils dtUtil = new DateTransUtils();
	FileCacheUtil fcu = new FileCacheUtil();
	//网络连接工具类
	/*--公用工具-- 检测网络*/
	//网络检查
	// 常用工具类
	NetWorkUtils netWorkUtils = new NetWorkUtils();
	//家长编号
	int parentID = 0;
	//数据库孩子id
	/*子女id*/
	//登陆账号ID,0是没有登陆
	/**
	 * 0 means no bound child. The screen then runs as a guest: sample tasks, no loading dialog,
	 * and every add or mode change ends in a membership dialog.
	 *
	 * The child every write in this screen targets. It also names that child's preferences file.
	 *
	 * 0 means no child is stored. Upload routing treats values above 0 as a child being present.
	 *
	 * Zero takes the branch in getView that shows built-in drawables and no rating or audio
	 * controls. Any other value shows the entry's fetched images, audio and rating panel.
	 */
	int sqlChildId = 0;

	//是否是会员
	//会员状态
	private int isMembers = 0;
	//是否是新用户
	//是否新用户
	private int isNewUser = 0;

	// Defines the task lists for study, focus, and extend in today's view.
	/*今日学习任务*/
	/*学习任务今日数据*/
	//TimeControl表当天所有学习任务
	/**
	 * These start as empty lists rather than null, so reading them before anything is loaded
	 * yields zero entries.
	 */
	List<TimeControl> toDayAllByStudy = new ArrayList<TimeControl>();
	/*今日专注任务*/
	/*专注任务今日数据*/
	//集合
	List<TimeControl> toDayAllByFocus = new ArrayList<TimeControl>();
	/*今日激励任务*/
	List<TimeControl> toDayAllByExtend = new ArrayList<TimeControl>();
	List<TimeControl> toDayAllTimeControl = new ArrayList<TimeControl>();
	//规则
	/*评星规则*/
	//预设评星规则
	private List<StarRule> allStarRule = new ArrayList<StarRule>();
	
	/*一周七天对应的日期*/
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
	private String TAG = "输出";
	// 变量
	/**
	 * Whether the child's device is in study mode, taken from the first study-mode record in
	 * onCreate.
	 */
	boolean isStudy = false;
	/*把自己创建的task的id查询出来*/
	/**
	 * Id found by title, date and child, filled in by selIdByTimeFT.
	 */
	int sqlId = 0;
	// 今天应用使用时间记录
	/**
	 * Set by selIdByToDay and read right after it, when an extension is granted.
	 *
	 * Filled by selIdByToDay and read immediately afterwards in the rating confirm handler.
	 * selIdByToDay sets it back to null before the lookup, so it is null when no row matches.
	 */
	AppUseTime toDayAppId = null;
	int contactCount = 0;
	/**
	 * Number of the highlighted day slot: One to Six are 1 to 6 and Seven is 7. It starts at 6
	 * because slot Six is today.
	 */
	int checkDay = 6;
	// 每天/每周
	/**
	 * Holds "每天" or "每周" from the add-task date spinner.
	 */
	String date = "";
	//时间单位（分钟/小时）
	String time1 = "";
	String time2 = "";
	//显示弹窗用
	String time3 = "";
	String time4 = "";
	//孩子名字
	/**
	 * 孩子姓名
	 *
	 * Shown in row tips as 『name』; it stays empty until it is set.
	 */
	private String childName = "";
	/*星级对应的评星图片*/
	//<评星数,drawable>
	/**
	 * Keys 0 to 5. Key 0 holds time_unlook and keys 1 to 5 hold time_look1 to time_look5.
	 *
	 * Keyed by star count. Key 0 is used for entries that have not been rated yet, and 1 to 5 for
	 * rated entries.
	 *
	 * Key 0 is used for unrated tasks, keys 1 to 5 for star counts.
	 */
	private Map<Integer,Drawable> imgMap = new HashMap<Integer,Drawable>();
	TimeControl oneTimeControl = new TimeControl();
	/**
	 * These lists hold file names still to be downloaded, one image list and one audio list per
	 * tab. showView only adds to them and never clears them.
	 */
	List<String> imgNameStudy = new ArrayList<String>();
	List<String> imgNameFocus = new ArrayList<String>();
	List<String> imgNameExtend = new ArrayList<String>();
	
	List<String> mp3NameStudy = new ArrayList<String>();
	List<String> mp3NameFocus = new ArrayList<String>();
	List<String> mp3NameExtend = new ArrayList<String>();
	
	// 图片名 -> 下载后的本地文件路径
	/*图片名称对应的本地地址*/
	//图片名称服务器过来List转Map <imgName,SDImgUrl>
	/**
	 * A HashMap keeps one value per key, so a second put under the same name replaces the earlier
	 * URL or file.
	 *
	 * Downloaded images by name. The tab listeners wait until every name in the tab's image list
	 * has an entry here.
	 *
	 * Maps an image name to a local path or URI string. Used when a task has no cached path or its
	 * file is missing.
	 *
	 * These maps are keyed by image or audio name. The polling in showView treats a non-null
	 * value as that file having finished downloading.
	 *
	 * Maps a remote name taken from an entry's urlName (split on ';') to a local path string. A
	 * missing key means the image has not been fetched yet, and the row shows the loading
	 * placeholder.
	 *
	 * Filled from the server list. getView uses it to turn image names into local paths, stored as
	 * purl.
	 */
	Map<String,String> sImgUrl = new HashMap<String,String>();
	/*音频名称对应的本地文件*/
	//音频名称服务器过来List转Map <mp3Name,File>
	/**
	 * Downloaded recordings by name, checked the same way as sImgUrl.
	 *
	 * Maps an audio name to its local file. Used when a task has no cached audio path or its file
	 * is missing.
	 *
	 * Recording name -> downloaded local file.
	 *
	 * Keyed by the part of mp3Name before the first ';'. The File's path is what gets stored as
	 * the entry's pmp3url.
	 *
	 * getView reads getPath() of these files as local audio paths.
	 */
	Map<String,File> sMP3 = new HashMap<String,File>();
	// Set on the UI thread when a download request fails, so the waiting loop can stop.
	boolean downloadFailed = false;
	
	List<Nowele> allNowEle = new ArrayList<Nowele>();
	/**
	 * Unlike the other string fields this starts as null, so any read before assignment needs a
	 * null check.
	 *
	 * Read from prefs in onCreate. It is the prefix of the parent cache file name.
	 *
	 * Prefix of the patriarch.txt cache file name.
	 */
	String hm = null;
	// 强制任务数据集
	private List<TimeControl> allTimeControl = new ArrayList<TimeControl>();
	/**
	 * Both start as null. A Runnable posted to a Handler still runs after the activity finishes
	 * unless it is removed from that Handler.
	 */
	Handler loadHandler2 = null;
	Runnable loadRun2 = null;
	/**
	 * loadSec is reset to 0 on each retry or exit of the network dialog.
	 */
	int loadSec = 0;
	// 是否完成加载3
	/**
	 * Set to 1 when the child lookup by number has finished.
	 */
	int isLoad3 = 0;
	// 是否完成加载4
	/**
	 * Set to 1 when the parent role lookup has finished.
	 */
	int isLoad4 = 0;
	/*条目点击后创建和播放音乐*/
	//播放音频
	/**
	 * A MediaPlayer assigned here holds native playback resources until release() is called on it.
	 *
	 * Replaced on every play started from the proof dialog.
	 */
	private MediaPlayer mMediaPlayer;
	private int jishu = 0;
	// 按编号查询到的孩子列表
	List<ChildTable> childTableList = new ArrayList<ChildTable>();
	// 按家长id查询到的孩子列表
	List<ChildTable> childTableList2 = new ArrayList<ChildTable>();
	private int childID = 0;
	// 家长角色
	private int parentRole = 0;
	private boolean isOpee = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_manager);
        //时间管家色调
        StatusBarCompat.setStatusBarColor(this, 0xffed6439, true);
        MyActivityManager.addActivity(this);
        SharedPreferences share = getSharedPreferences("data", Context.MODE_PRIVATE);
        // 从专注规则设置回来（useXML 为 setRule）
        final boolean fromFocusRule = "setRule".equals(getIntent().getStringExtra("useXML"));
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
                    et_daf2_target.setFilters(new InputFilter[]{et_daf2_target.getFilters()[0], new InputFilter.LengthFilter(10)});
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
                    et_daf2_habit1.setFilters(new InputFilter[]{et_daf2_habit1.getFilters()[0], new InputFilter.LengthFilter(10)});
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
                        downloadFailed = false;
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
                                if (downloadFailed) {
                                    return;
                                }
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
                // 首次使用专注需先完善规则（同学习时间）；从规则设置回来时不再提示
                if (!fromFocusRule && share.getString(sqlChildId + "setFocusRule", "null").equals("null")) {
                    showFocusRuleFirstUse();
                    return;
                }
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
                        downloadFailed = false;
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
                                if (downloadFailed) {
                                    return;
                                }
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
                        downloadFailed = false;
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
                                if (downloadFailed) {
                                    return;
                                }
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
        // 从专注规则设置回来时显示专注任务
        if (fromFocusRule) {
            atm_cb_focus.performClick();
        }
    }

    //首次使用专注需先完善规则：去专注规则设置，设置完回到本页的专注任务
    private void showFocusRuleFirstUse() {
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
        dmo_tv_content.setText("首次使用请先完善孩子在专注时手机等电子产品的使用规则和任务完成后的奖罚规则。");
        dmo_tv_ok.setText("去 完 善");
        dmo_ll_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog11.dismiss();
                Intent intent = new Intent(TimeManagerActivity.this, StudyRuleActivity.class);
                intent.putExtra("beCome", 1);
                intent.putExtra("useXML", "focusRule");
                intent.putExtra("childId", sqlChildId);
                intent.putExtra("childName", childName);
                startActivityForResult(intent, 99066);
                finish();
            }
        });
        dialog11.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadHandler2 != null) loadHandler2.removeCallbacks(loadRun2);
        // Closes the dialog held by MyToast when this activity is destroyed.
        MyToast.dialogDissMiss();

    }
    private void showLoadDialog(String title) {
        // Each call replaces the field, so only the latest dialog can be reached through it.
        loadding1 = new Dialog(this, R.style.DialogTheme0);
        View view = View.inflate(this, R.layout.dialog_loadding, null);
        loadding1.setContentView(view);
        Window window = loadding1.getWindow();
        window.setGravity(Gravity.CENTER);
        // Fills the whole window so the overlay covers the screen while loading.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        TextView mLoadText= (TextView)loadding1.findViewById(R.id.load_text);
        ProgressBar mProgressBar= (ProgressBar) loadding1.findViewById(R.id.loadding_pb);
        Drawable drawable=this.getDrawable(R.drawable.loadding_bar);
        mProgressBar.setIndeterminateDrawable(drawable);
        mLoadText.setText(title);
        // Not cancelable, so the back key cannot close it; it stays until dismissed in code.
        loadding1.setCancelable(false);
        loadding1.show();
    }
    /**
     * Blocks a lone space, a newline, and any single insertion longer than ten characters.
     */
    public static void setEditTextInputSpace( EditText editText){
        // setFilters replaces every filter already on the field, including any length limit set in
        // the layout.
        editText.setFilters( new InputFilter[]{

                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Returning "" drops the inserted text and null keeps it unchanged; the
                        // length check applies to each single insertion, so pasting eleven
                        // characters at once is rejected while typing them one by one is not.
                        if(source.equals(" ") || source.toString().contentEquals("\n") || source.length()>10) //禁止输入为空格,换行符 超过十个文字
                            return "";
                        return null;
                    }
                }
        });
    }
    private void updPurl(int id,String purl){
        // Each helper builds a fresh DBThread and sets every value before start(); writes made
        // before start() are visible to the new thread, later ones are not guaranteed to be.
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setId(id);
        dbThread.setPurl(purl);
        // Started without join, so this returns at once and the update may finish after later
        // calls.
        dbThread.updPurlT.start();
    }
    private void updPmp3url(int id,String pmp3url){
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setId(id);
        dbThread.setPmp3url(pmp3url);
        dbThread.updPmp3urlT.start();
    }
    private void updExTimeById(int id,int extendTime,int allExtendTime){
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setId(id);
        dbThread.setExtendTime(extendTime);
        dbThread.setAllExtendTime(allExtendTime);
        dbThread.updExTimeByIdT.start();
    }
    private void selIdByToDay(String createTime,String appName,String type,int childId) {
        toDayAppId = null;
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setCreateTime(createTime);
        dbThread.setAppName(appName);
        dbThread.setType(type);
        dbThread.setChildId(childId);
        dbThread.selIdByTodayT.start();
        try {
            // join makes the caller wait until the query thread has finished; called on the UI
            // thread, this blocks it for the whole database round trip.
            dbThread.selIdByTodayT.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    private void addIntegralDetails(IntegralDetails integralDetails) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setIntegralDetails(integralDetails);
        dbThread.addIntegralDetailsT.start();
    }
    private void addAppUseTime(AppUseTime appUseTime){
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setAppUseTime(appUseTime);
        dbThread.addAppUseTimeT.start();
    }
    private void upDateTableById(int childId,String updateTable,int tableFlag) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childId);
        dbThread.setUpdateTable(updateTable);
        dbThread.setTableFlag(tableFlag);
        dbThread.upDateTableByIdT.start();
    }
    private void selIdByTimeF(String title, String formulateDate,int childId) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setTitle(title);
        dbThread.setFormulateDate(formulateDate);
        dbThread.setChildId(childId);
        dbThread.selIdByTimeFT.start();
        try {
            dbThread.selIdByTimeFT.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    private void updFlagToTime(int id,  int addFlag) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setId(id);
        dbThread.setFlag(addFlag);
        dbThread.updFlagToTimeT.start();
    }
    private void addMsg(Message message) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setMessage(message);
        dbThread.addMsgT.start();
        try {
            dbThread.addMsgT.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    private void delTimeControlByDate(String title,String createDate,int childId){
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setTitle(title);
        // createDate is passed on as the formulate date, the same field selIdByTimeF fills.
        dbThread.setFormulateDate(createDate);
        dbThread.setChildId(childId);
        dbThread.delTimeControlByDateT.start();
    }
    private void chaxunBindingId(String deviceid){

        DBThread dbThread = new DBThread();
        dbThread.setChildNumber(deviceid);
        dbThread.setContext(this);
        dbThread.chaxunBindingId.start();
    }
    private void xiugaiDindingUnboundTime(int oldjzid, int jz, String sj){

         DBThread dbThread = new DBThread();
        dbThread.setOldjzid(oldjzid);
        dbThread.setChildId(jz);
        dbThread.setNowDateTime(sj);
        dbThread.setContext(this);
        dbThread.xiugaiDindingUnboundTime.start();
        try {
            dbThread.xiugaiDindingUnboundTime.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    private void insertDindingList(int ad, int jz,String sj){

        DBThread dbThread = new DBThread();
        dbThread.setParentid(ad);
        dbThread.setChildId(jz);
        dbThread.setNowDateTime(sj);
        dbThread.setContext(this);
        dbThread.insertDindingList.start();
    }
    private void selectchildTableList(int pId){
        DBThread dbThread = new DBThread();
        dbThread.setParentid(pId);
        dbThread.setContext(this);
        dbThread.selectchildTableList.start();
        try {
            dbThread.selectchildTableList.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    private void xiugaiParentBindingId(int pId,int cId){
        DBThread dbThread = new DBThread();
        dbThread.setParentid(pId);
        dbThread.setChildId(cId);
        dbThread.setContext(this);
        dbThread.xiugaiParentBindingId.start();
        try {
            dbThread.xiugaiParentBindingId.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    private void xiugaiBindingID(int pId,String beizhu,int cId){
         DBThread dbThread = new DBThread();
        dbThread.setParentid(pId);
        dbThread.setBeizhu(beizhu);
        dbThread.setChildId(cId);
        dbThread.setContext(this);
        dbThread.xiugaiBindingID.start();
        try {
            dbThread.xiugaiBindingID.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    private void chaxunParentRole(int parentId){
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentId);
        dbThread.setContext(this);
        dbThread.chaxunParentRole.start();
    }
    /**
     * Values are passed on under other names: flag becomes the id, state the star value and star
     * the number.
     */
    private void updTControlStar(int flag,int state,int star){
        DBThread dbThread = new DBThread();
        dbThread.setId(flag);
        dbThread.setStar(state);
        dbThread.setNumber(star);
        dbThread.setContext(this);
        dbThread.updTControlStarT.start();

    }
    /**
     * flag is passed on as the child id.
     */
    private void updNowState(int flag,int state){
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(flag);
        dbThread.setAppState(state);
        dbThread.updNowStateT.start();
    }
    private void addTimeControlFocus(TimeControl timeControl) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setTimeControl(timeControl);
        dbThread.addTimeControlStudyT.start();
    }

    /*
    时间管家
    查看任务完成凭证并评星
     */
    private void showSetStarDialog(final TimeControl timeControl) {

        // A one-element array so the anonymous listeners can change it. 0 means no star chosen.
        final int[] starNumber = new int[1];

        // Opens the proof viewer for one task: its title and time summary, up to four images in a
        // pager, and an optional voice clip. An unrated task can be given a star rating here.
        // Submitting writes the star, the points record and a notice to the child.
        final Dialog dialog1 = new Dialog(TimeManagerActivity.this, R.style.DialogTheme);
        View inflate = View.inflate(TimeManagerActivity.this, R.layout.activity_img, null);
        dialog1.setContentView(inflate);
        Window dialogWindow = dialog1.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Bottom gravity with both sides matching the parent, so the dialog fills the screen.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        final ImageView ai_iv_anim = dialog1.findViewById(R.id.ai_iv_anim);
        // The layout must give this view an animation-list background, or the cast fails. Frame 0
        // serves as the idle frame whenever playback stops.
        final AnimationDrawable background = (AnimationDrawable) ai_iv_anim.getBackground();

        LinearLayout ai_ll_mp3 = dialog1.findViewById(R.id.ai_ll_mp3);
        final TextView ai_tv_mp3L = dialog1.findViewById(R.id.ai_tv_mp3L);
        final TextView ai_tv_oneFour = dialog1.findViewById(R.id.ai_tv_oneFour);
        LinearLayout cancel_text = dialog1.findViewById(R.id.cancel_text);
        final TextView ai_tv_Three = dialog1.findViewById(R.id.ai_tv_Three);
        final TextView ai_tv_misStarNumber = dialog1.findViewById(R.id.ai_tv_misStarNumber);
        final CheckBox ai_cb_starOne = dialog1.findViewById(R.id.ai_cb_starOne);
        final CheckBox ai_cb_starTwo = dialog1.findViewById(R.id.ai_cb_starTwo);
        final CheckBox ai_cb_starThree = dialog1.findViewById(R.id.ai_cb_starThree);
        final CheckBox ai_cb_starFour = dialog1.findViewById(R.id.ai_cb_starFour);
        final CheckBox ai_cb_starFive = dialog1.findViewById(R.id.ai_cb_starFive);
        Button alu_btn_upload = dialog1.findViewById(R.id.alu_btn_upload);

        TextView ai_tv_title = dialog1.findViewById(R.id.ai_tv_title);
        TextView ai_tv_start = dialog1.findViewById(R.id.ai_tv_start);
        TextView ai_tv_end = dialog1.findViewById(R.id.ai_tv_end);
        TextView ai_tv_formulate = dialog1.findViewById(R.id.ai_tv_formulate);
        ai_tv_title.setText(timeControl.getTitle());
        // Maps star level to points, built from allStarRule each time the dialog opens. If a star
        // appears twice, the later rule wins. A level from 1 to 5 without a rule counts 0 points.
        Map<Integer, Integer> map = new HashMap<>();
        for (StarRule starRule : allStarRule) {
            map.put(starRule.getStar(), starRule.getNumber());
        }
        for (int i = 1; i < 6; i++) map.putIfAbsent(i, 0);
        // The type is matched by substring, in this order. A type containing both "学习" and "激励"
        // takes the "学习" branch. For "学习", getStartEndTime() must hold "start-end", or index [1]
        // throws.
        if (timeControl.getType().indexOf("学习") >= 0) {
            ai_tv_start.setText(timeControl.getStartEndTime().split("-")[0]);
            ai_tv_end.setText(timeControl.getStartEndTime().split("-")[1]);
        } else if (timeControl.getType().indexOf("激励") >= 0) {
            String remarks = timeControl.getRemarks();
            if (remarks.length() > 4) {
                remarks = remarks.substring(0, 4) + "..";
            }
            ai_tv_start.setText(remarks);
            ai_tv_end.setText("延时" + timeControl.getStartEndTime() + "分钟");
        } else {
            // Only the start part counts here, as a length in hours and minutes. "01:30-..." shows
            // 90 minutes. The guard only skips the sum when both parts are 0, which gives the same
            // "0".
            if (timeControl.getType().indexOf("目标") >= 0) {
                String start = timeControl.getStartEndTime().split("-")[0];
                int startH = Integer.parseInt(start.split(":")[0]);
                int startM = Integer.parseInt(start.split(":")[1]);
                String time = "0";
                if (startH + startM != 0) {
                    time = (startH * 60 + startM) + "";
                }
                ai_tv_start.setText("专注目标");
                ai_tv_end.setText(time + "分钟");
            } else if (timeControl.getType().indexOf("习惯-每周") >= 0) {
                String start = timeControl.getStartEndTime().split("-")[0];
                int startH = Integer.parseInt(start.split(":")[0]);
                int startM = Integer.parseInt(start.split(":")[1]);
                String time = "0";
                if (startH + startM != 0) {
                    time = (startH * 60 + startM) + "";
                }
                ai_tv_start.setText("专注习惯");
                ai_tv_end.setText(time + "分钟");
            } else {
                // The minutes shown are end minus start. "08:15-09:05" gives (9-8)*60 + (5-15) =
                // 50. The result stays "0" only when both times are 00:00, since the parsed parts
                // are not negative.
                String start = timeControl.getStartEndTime().split("-")[0];
                String end = timeControl.getStartEndTime().split("-")[1];
                int startH = Integer.parseInt(start.split(":")[0]);
                int startM = Integer.parseInt(start.split(":")[1]);
                int endH = Integer.parseInt(end.split(":")[0]);
                int endM = Integer.parseInt(end.split(":")[1]);
                String time = "0";
                if (startH + startM != 0 || endH + endM != 0) {
                    time = (((endH - startH) * 60) + (endM - startM)) + "";
                }
                ai_tv_start.setText("每次专注");
                ai_tv_end.setText(time + "分钟");
            }
        }
        // The formulate date is split on '-', and its second and third fields show as month and
        // day, so a-b-c shows as b月c日.
        ai_tv_formulate.setText(timeControl.getFormulateDate().split("-")[1] + "月" + timeControl.getFormulateDate().split("-")[2] + "日");

        // Set to false on every path that closes dialog1, so the key listener does not dismiss it
        // a second time.
        final boolean[] flag = {true};

        final ViewPager element_view_page;
        View view1, view2, view3, view4;

        element_view_page = dialog1.findViewById(R.id.img_view_page);
        LayoutInflater layoutInflater = getLayoutInflater();
        final List<String> imgName = new ArrayList<>();
        // A null urlName means no images, the counter reads "1/0" and the pager stays empty. A
        // name without ';' is a single image; anything else is split on ';'.
        if (timeControl.getUrlName() == null || timeControl.getUrlName().indexOf(";") < 0) {
            if (timeControl.getUrlName() == null) {
                //没有插图
                view1 = null;
                view2 = null;
                view3 = null;
                view4 = null;
            } else {
                String url = "";
                //有插图
                imgName.add(timeControl.getUrlName());
                view1 = layoutInflater.inflate(R.layout.item_img_look, null);
                MyImageView img_test1 = view1.findViewById(R.id.img_test1);
                // getPurl() holds a cached local path. If it is null, or its file is gone, the
                // image comes from sImgUrl by name. That path is then stored on the object and
                // through updPurl, so the next opening uses it directly. Nothing is stored when
                // the name has no sImgUrl entry.
                if (timeControl.getPurl() == null) {
                    img_test1.setImageURI(Uri.parse(sImgUrl.get(timeControl.getUrlName())));
                    url = sImgUrl.get(timeControl.getUrlName());
                    if (url != null) {
                        //更新下载路径
                        timeControl.setPurl(url);
                        updPurl(timeControl.getId(), url);
                    }
                } else {

                    File file = new File(timeControl.getPurl());
                    if (!file.exists()) {
                        img_test1.setImageURI(Uri.parse(sImgUrl.get(timeControl.getUrlName())));
                        url = sImgUrl.get(timeControl.getUrlName());
                        if (url != null) {
                            //更新下载路径
                            timeControl.setPurl(url);
                            updPurl(timeControl.getId(), url);
                        }
                    } else {
                        img_test1.setImageURI(Uri.parse(timeControl.getPurl()));
                    }
                }

                view2 = null;
                view3 = null;
                view4 = null;
            }
        } else {

            view1 = null;
            view2 = null;
            view3 = null;
            view4 = null;


            // For multiple images, getPurl() is expected to use the same ';' layout as urlName,
            // with at least as many segments. Segment i is the cached local path for name i. Names
            // past the fourth get no page.
            String[] fileName = timeControl.getUrlName().split(";");
            for (String name : fileName
            ) {
                imgName.add(name);
            }

            //查看图片
            String url1 = "", url2 = "", url3 = "", url4 = "";
            if (imgName.size() >= 1) {
                view1 = layoutInflater.inflate(R.layout.item_img_look, null);
                MyImageView img_test1 = view1.findViewById(R.id.img_test1);
                if (timeControl.getPurl() == null) {
                    img_test1.setImageURI(Uri.parse(sImgUrl.get(imgName.get(0))));
                    url1 = sImgUrl.get(imgName.get(0));
                } else {
                    File file2 = new File(timeControl.getPurl().split(";")[0]);
                    if (!file2.exists()) {
                        img_test1.setImageURI(Uri.parse(sImgUrl.get(imgName.get(0))));
                        url1 = sImgUrl.get(imgName.get(0));
                    } else {
                        img_test1.setImageURI(Uri.parse(timeControl.getPurl().split(";")[0]));
                        url1 = timeControl.getPurl().split(";")[0];
                    }
                }
                // The stored path list is written only in the block whose index equals the final
                // image count. Until then every block reads the old getPurl(), so segment i of the
                // old list always lines up with name i. This branch runs for a single name only
                // when urlName has a trailing ';', for example "a;".
                if (imgName.size() == 1) {
                    //更新下载路径
                    updPurl(timeControl.getId(), url1);
                    timeControl.setPurl(url1);
                }
            }
            if (imgName.size() >= 2) {
                view2 = layoutInflater.inflate(R.layout.item_img_look2, null);
                MyImageView img_test2 = view2.findViewById(R.id.img_test2);
                if (timeControl.getPurl() == null) {
                    img_test2.setImageURI(Uri.parse(sImgUrl.get(imgName.get(1))));
                    url2 = sImgUrl.get(imgName.get(1));
                } else {
                    File file2 = new File(timeControl.getPurl().split(";")[1]);
                    if (!file2.exists()) {
                        img_test2.setImageURI(Uri.parse(sImgUrl.get(imgName.get(1))));
                        url2 = sImgUrl.get(imgName.get(1));
                    } else {
                        img_test2.setImageURI(Uri.parse(timeControl.getPurl().split(";")[1]));
                        url2 = timeControl.getPurl().split(";")[1];
                    }
                }
                if (imgName.size() == 2) {
                    //更新下载路径
                    String a = url1 + ";" + url2;
                    updPurl(timeControl.getId(), a);
                    timeControl.setPurl(a);
                }
            }
            if (imgName.size() >= 3) {

                view3 = layoutInflater.inflate(R.layout.item_img_look3, null);
                MyImageView img_test3 = view3.findViewById(R.id.img_test3);
                if (timeControl.getPurl() == null) {
                    img_test3.setImageURI(Uri.parse(sImgUrl.get(imgName.get(2))));
                    url3 = sImgUrl.get(imgName.get(2));
                } else {
                    File file2 = new File(timeControl.getPurl().split(";")[2]);
                    if (!file2.exists()) {
                        img_test3.setImageURI(Uri.parse(sImgUrl.get(imgName.get(2))));
                        url3 = sImgUrl.get(imgName.get(2));
                    } else {
                        img_test3.setImageURI(Uri.parse(timeControl.getPurl().split(";")[2]));
                        url3 = timeControl.getPurl().split(";")[2];
                    }
                }
                if (imgName.size() == 3) {
                    //更新下载路径
                    String a = url1 + ";" + url2 + ";" + url3;
                    updPurl(timeControl.getId(), a);
                    timeControl.setPurl(a);
                }
            } else {
                view3 = null;
            }
            if (imgName.size() >= 4) {
                view4 = layoutInflater.inflate(R.layout.item_img_look4, null);
                MyImageView img_test4 = view4.findViewById(R.id.img_test4);
                if (timeControl.getPurl() == null) {
                    img_test4.setImageURI(Uri.parse(sImgUrl.get(imgName.get(3))));
                    url4 = sImgUrl.get(imgName.get(3));
                } else {
                    File file2 = new File(timeControl.getPurl().split(";")[3]);
                    if (!file2.exists()) {
                        img_test4.setImageURI(Uri.parse(sImgUrl.get(imgName.get(3))));
                        url4 = sImgUrl.get(imgName.get(3));
                    } else {
                        img_test4.setImageURI(Uri.parse(timeControl.getPurl().split(";")[3]));
                        url4 = timeControl.getPurl().split(";")[3];
                    }
                }
                //更新下载路径
                String a = url1 + ";" + url2 + ";" + url3 + ";" + url4;
                updPurl(timeControl.getId(), a);
                timeControl.setPurl(a);

            } else {
                view4 = null;
            }
        }

        // The counter always uses the full name count. Its first number is 1-based, while the
        // pager position is 0-based.
        ai_tv_oneFour.setText("1/" + imgName.size());
        // Pages are added in name order, so the page index equals the index in imgName.
        final List<View> mViews = new ArrayList<>();

        if (imgName.size() >= 1) {
            mViews.add(view1);
        }
        if (imgName.size() >= 2) {
            mViews.add(view2);
        }
        if (imgName.size() >= 3) {
            mViews.add(view3);
        }
        if (imgName.size() >= 4) {
            mViews.add(view4);
        }

        // The page views are built up front and reused. instantiateItem returns the view itself,
        // so isViewFromObject can compare by identity.
        element_view_page.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(mViews.get(position));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(mViews.get(position));
                return mViews.get(position);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });

        element_view_page.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager position starts at 0, so 1 is added for the counter.
                ai_tv_oneFour.setText((position + 1) + "/" + imgName.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //拦截按键，back键只关闭一次弹窗
        dialog1.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (flag[0]) {
                        flag[0] = false;
                        dialog1.dismiss();
                    }
                }
                return true;
            }
        });

        if (timeControl.getMp3Name() != null) {

            if (timeControl.getPmp3url() == null) {
                // The audio path is looked up in sMP3 by the first ';' part of getMp3Name(). It is
                // refreshed, in the object and in storage, when it is unset or its file no longer
                // exists.
                updPmp3url(timeControl.getId(), sMP3.get(timeControl.getMp3Name().split(";")[0]).getPath());
                timeControl.setPmp3url(sMP3.get(timeControl.getMp3Name().split(";")[0]).getPath());
            } else {
                File file = new File(timeControl.getPmp3url());
                if (!file.exists()) {
                    updPmp3url(timeControl.getId(), sMP3.get(timeControl.getMp3Name().split(";")[0]).getPath());
                    timeControl.setPmp3url(sMP3.get(timeControl.getMp3Name().split(";")[0]).getPath());
                }
            }

            // The second ';' part of getMp3Name() has the form M'S. For "x;1'05", payM is 1 and
            // payS is 5, and the label shows "1'05" as it stands. With M equal to 0, only the
            // seconds show, for example "5''".
            final int payM = Integer.parseInt(timeControl.getMp3Name().split(";")[1].split("'")[0]);
            final int payS = Integer.parseInt(timeControl.getMp3Name().split(";")[1].split("'")[1]);
            if (payM == 0) {
                ai_tv_mp3L.setText(payS + "''");
            } else {
                ai_tv_mp3L.setText(timeControl.getMp3Name().split(";")[1]);
            }
            final int[] times = {0};
            final boolean[] isPlaying = {false};

            ai_ll_mp3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Playback is blocked when there is no network connection, with the same
                    // three-second message used for submitting.
                    if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                        return;
                    }

                    final Handler timeHandler = new Handler();
                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // The counter is decremented before it is checked. With 3 seconds the
                            // label goes 0'2'', 0'1'', 0'0'', and the next tick (-1) stops. A stop
                            // by tap is also picked up at the next tick. Both paths reset the
                            // label to the raw M'S text and put the animation back on frame 0.
                            times[0]--;
                            if (times[0] < 0 || !isPlaying[0]) {
                                if (!isPlaying[0]) {
                                    ai_tv_mp3L.setText(timeControl.getMp3Name().split(";")[1]);
                                    background.selectDrawable(0);
                                    background.stop();
                                    mMediaPlayer.stop();
                                } else {
                                    ai_tv_mp3L.setText(timeControl.getMp3Name().split(";")[1]);
                                    isPlaying[0] = false;
                                    background.selectDrawable(0);
                                    background.stop();
                                    mMediaPlayer.stop();
                                }
                            } else {
                                // Minutes and seconds come from the remaining count without
                                // padding. 64 seconds shows "1'4''".
                                int m = times[0] / 60;
                                int s = times[0] % 60;
                                ai_tv_mp3L.setText(m + "'" + s + "''");
                                timeHandler.postDelayed(this, 1000);
                            }
                        }
                    };

                    try {
                        if (isPlaying[0]) {
                            isPlaying[0] = false;
                            background.selectDrawable(0);
                            background.stop();
                            mMediaPlayer.stop();
                        } else {
                            isPlaying[0] = true;
                            // Playback state lives in one-element arrays shared by all taps on
                            // this dialog. A second tap while playing stops the player instead of
                            // starting another one. The first countdown tick comes after 800 ms,
                            // then one tick per second.
                            times[0] = payM * 60 + payS;
                            background.start();
                            // A new MediaPlayer is created for every play and replaces the field.
                            // prepare() is the synchronous form, so it blocks until the source is
                            // ready.
                            mMediaPlayer = new MediaPlayer();
                            mMediaPlayer.reset();
                            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            mMediaPlayer.setDataSource(timeControl.getPmp3url());
                            mMediaPlayer.prepare();
                            mMediaPlayer.start();
                            timeHandler.postDelayed(runnable, 800);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ai_ll_mp3.setVisibility(View.GONE);
        }

        // A star above 0 means the task was already rated. The upload button is hidden, and the
        // boxes show the stored rating with higher stars hidden.
        if (timeControl.getStar() > 0) {
            alu_btn_upload.setVisibility(View.GONE);
            if (timeControl.getStar() == 1) {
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
            if (timeControl.getStar() == 2) {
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
            if (timeControl.getStar() == 3) {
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
            if (timeControl.getStar() == 4) {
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
            if (timeControl.getStar() == 5) {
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

            ai_cb_starOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An already rated task is read-only. The tap has already toggled the box, so
                    // each listener sets it back to match the stored star, and the displayed
                    // rating cannot change.
                    if (timeControl.getStar() >= 1) {
                        ai_cb_starOne.setChecked(true);
                    } else {
                        ai_cb_starOne.setChecked(false);
                    }
                }
            });
            ai_cb_starTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (timeControl.getStar() >= 2) {
                        ai_cb_starTwo.setChecked(true);
                    } else {
                        ai_cb_starTwo.setChecked(false);
                    }
                }
            });
            ai_cb_starThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (timeControl.getStar() >= 3) {
                        ai_cb_starThree.setChecked(true);
                    } else {
                        ai_cb_starThree.setChecked(false);
                    }
                }
            });
            ai_cb_starFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (timeControl.getStar() >= 4) {
                        ai_cb_starFour.setChecked(true);
                    } else {
                        ai_cb_starFour.setChecked(false);
                    }
                }
            });
            ai_cb_starFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (timeControl.getStar() == 5) {
                        ai_cb_starFive.setChecked(true);
                    } else {
                        ai_cb_starFive.setChecked(false);
                    }
                }
            });
        } else {

            // An unrated task starts with no stars chosen and no labels, and starNumber[0] is
            // reset to 0, so saving is refused until a star is picked.
            alu_btn_upload.setVisibility(View.VISIBLE);

            ai_cb_starOne.setChecked(false);
            ai_cb_starTwo.setChecked(false);
            ai_cb_starThree.setChecked(false);
            ai_cb_starFour.setChecked(false);
            ai_cb_starFive.setChecked(false);
            ai_tv_Three.setVisibility(View.GONE);
            ai_tv_misStarNumber.setVisibility(View.GONE);
            starNumber[0] = 0;

            ai_cb_starOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox flips its own checked state before this listener runs, so
                    // isChecked() here is the state after the tap. Star k becomes the rating if it
                    // is now checked, or if star k+1 is still checked (the user tapped a lower
                    // star of the current rating). With rating 3, tapping star 2 unchecks it, but
                    // star 3 is still checked, so the rating drops to 2. Tapping the top star of
                    // the current rating unchecks it with nothing above it, so the rating clears
                    // to 0.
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
            ai_cb_starTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule as star one, one level up. Checked stars always form a run from
                    // star one up to the rating, and starNumber[0] always equals the length of
                    // that run.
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
                        ai_tv_misStarNumber.setVisibility(View.GONE);
                        ai_tv_Three.setVisibility(View.GONE);
                        starNumber[0] = 0;
                    }
                }
            });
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
            ai_cb_starFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Star five has no higher neighbour, so tapping it while the rating is 5
                    // clears the rating to 0 rather than keeping it.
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
                        ai_tv_misStarNumber.setVisibility(View.GONE);
                        ai_tv_Three.setVisibility(View.GONE);
                        starNumber[0] = 0;
                    }
                }
            });
        }

        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes straight through when the task is already rated or nothing was
                // picked. An unsaved pick asks for confirmation first.
                if (timeControl.getStar() > 0) {
                    //结束
                    flag[0] = false;
                    dialog1.dismiss();
                } else {
                    if (starNumber[0] > 0) {
                        //弹窗
                        final Dialog dialog11 = new Dialog(TimeManagerActivity.this, R.style.DialogThemeOld);
                        View inflate1 = View.inflate(TimeManagerActivity.this, R.layout.dialog_yes_no3, null);
                        dialog11.setContentView(inflate1);
                        Window dialogWindow = dialog11.getWindow();
                        dialogWindow.setGravity(Gravity.CENTER);
                        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        Button ald_btn_yes = dialog11.findViewById(R.id.btn_ald_yes3);
                        Button ald_btn_no = dialog11.findViewById(R.id.btn_ald_no3);
                        TextView content = dialog11.findViewById(R.id.tv_ald_one3);
                        content.setText("当前评星未保存，确认退出");
                        // Not cancelable, so only its two buttons close it. "No" keeps dialog1
                        // open with the pick intact.
                        dialog11.setCancelable(false);
                        ald_btn_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                flag[0] = false;
                                dialog11.dismiss();
                                dialog1.dismiss();
                            }
                        });
                        ald_btn_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog11.dismiss();
                            }
                        });
                        dialog11.show();
                    } else {
                        //结束
                        flag[0] = false;
                        dialog1.dismiss();
                    }
                }
            }
        });

        alu_btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The double-tap guard and the network check run here and again on the confirm
                // button, because the confirm dialog can stay open while the connection changes.
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                    return;
                }

                //提交评星
                if (starNumber[0] > 0) {
                    final Dialog dialog11 = new Dialog(TimeManagerActivity.this, R.style.DialogThemeOld);
                    View inflate1 = View.inflate(TimeManagerActivity.this, R.layout.dialog_yes_no3, null);
                    dialog11.setContentView(inflate1);
                    Window dialogWindow = dialog11.getWindow();
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    dialog11.setCancelable(false);

                    TextView ald_tv_one = dialog11.findViewById(R.id.tv_ald_one3);
                    //评星确认弹出框
                    final Button btn_ald_no = dialog11.findViewById(R.id.btn_ald_no3);
                    final Button btn_ald_yes = dialog11.findViewById(R.id.btn_ald_yes3);

                    // The confirm text reuses the "[n星]" label set by the star listeners, so it
                    // matches starNumber[0].
                    ald_tv_one.setText("本条任务评星为" + ai_tv_misStarNumber.getText().toString() + "\n" + "确定提交？");
                    dialog11.setCancelable(false);

                    btn_ald_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog11.dismiss();
                        }
                    });

                    btn_ald_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (DesbuttonOnclick.isFastDoubleClick()) {
                                return;
                            }
                            if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                                return;
                            }

                            // Cleared before dialog1 is dismissed, so a back key arriving in
                            // between does nothing.
                            flag[0] = false;

                            // For a "激励" task, any rating from 1 to 5 grants the extension before
                            // points are recorded. In that case getStartEndTime() holds a plain
                            // minute count and getRemarks() holds the app name.
                            if (timeControl.getType().indexOf("激励") >= 0) {
                                //放进今日限时app
                                String appType = "";
                                // Which app-type row receives the extension depends on the
                                // per-child "limitApp" flag in the preferences file named
                                // sqlChildId + "tableUpdate". It defaults to false, which gives
                                // "应用限时".
                                if (!getSharedPreferences(sqlChildId + "tableUpdate", MODE_PRIVATE).getBoolean("limitApp", false)) {
                                    appType = "应用限时";
                                } else {
                                    appType = "设备限时-自由";
                                }
                                // selIdByToDay leaves its result in the toDayAppId field, which is
                                // read right below. A row counts as existing only when it is
                                // non-null with a non-zero id.
                                selIdByToDay(dtUtil.getDateString(0), timeControl.getRemarks(), appType, sqlChildId);
                                if (toDayAppId != null && toDayAppId.getId() != 0) {
                                    //存在数据，则增加延时和累计延时
                                    int upEx = toDayAppId.getExtendTime() + Integer.parseInt(timeControl.getStartEndTime());
                                    int upAEx = toDayAppId.getAllExtendTime() + Integer.parseInt(timeControl.getStartEndTime());
                                    updExTimeById(toDayAppId.getId(), upEx, upAEx);
                                } else {
                                    //不存在数据，则新增
                                    AppUseTime addAppUseTime = new AppUseTime();
                                    addAppUseTime.setChildId(sqlChildId);
                                    addAppUseTime.setAppName(timeControl.getRemarks());
                                    addAppUseTime.setAppType(appType);
                                    addAppUseTime.setUseTime("00:00");
                                    addAppUseTime.setExtendTime(Integer.parseInt(timeControl.getStartEndTime()));
                                    addAppUseTime.setAllExtendTime(Integer.parseInt(timeControl.getStartEndTime()));
                                    addAppUseTime.setCreateTime(dtUtil.getDateString(0));
                                    addAppUseTime(addAppUseTime);
                                }
                            }

                            // Every type branch does the same thing for a given star: the points
                            // come from map.get(star). The star and points are set on the object,
                            // persisted through updTControlStar, and then one "评星" record is added
                            // for the child.
                            switch (starNumber[0]) {
                                case 1:
                                    if (timeControl.getType().indexOf("激励") >= 0) {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(1));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(1));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(1));
                                        addIntegralDetails(integralDetails);
                                    } else if (timeControl.getType().indexOf("学习") >= 0) {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(1));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(1));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(1));
                                        addIntegralDetails(integralDetails);
                                    } else {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(1));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(1));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(1));
                                        addIntegralDetails(integralDetails);
                                    }
                                    break;
                                case 2:
                                    if (timeControl.getType().indexOf("激励") >= 0) {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(2));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(2));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(2));
                                        addIntegralDetails(integralDetails);
                                    } else if (timeControl.getType().indexOf("学习") >= 0) {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(2));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(2));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(2));
                                        addIntegralDetails(integralDetails);
                                    } else {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(2));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(2));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(2));
                                        addIntegralDetails(integralDetails);
                                    }
                                    break;
                                case 3:
                                    if (timeControl.getType().indexOf("激励") >= 0) {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(3));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(3));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(3));
                                        addIntegralDetails(integralDetails);
                                    } else if (timeControl.getType().indexOf("学习") >= 0) {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(3));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(3));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(3));
                                        addIntegralDetails(integralDetails);
                                    } else {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(3));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(3));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(3));
                                        addIntegralDetails(integralDetails);
                                    }
                                    break;
                                case 4:
                                    if (timeControl.getType().indexOf("激励") >= 0) {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(4));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(4));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(4));
                                        addIntegralDetails(integralDetails);
                                    } else if (timeControl.getType().indexOf("学习") >= 0) {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(4));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(4));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(4));
                                        addIntegralDetails(integralDetails);
                                    } else {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(4));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(4));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(4));
                                        addIntegralDetails(integralDetails);
                                    }
                                    break;
                                case 5:
                                    if (timeControl.getType().indexOf("激励") >= 0) {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(5));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(5));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(5));
                                        addIntegralDetails(integralDetails);
                                    } else if (timeControl.getType().indexOf("学习") >= 0) {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(5));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(5));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(5));
                                        addIntegralDetails(integralDetails);
                                    } else {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(5));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(5));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(5));
                                        addIntegralDetails(integralDetails);
                                    }
                                    break;
                            }

                            // Both dialogs close before the notice is built. The rating has
                            // already been written at this point.
                            dialog11.dismiss();
                            dialog1.dismiss();
                            Message message = new Message();
                            message.setChildId(sqlChildId);
                            // getDateTime(0) is expected to give "date time", with '-' in the date
                            // and ':' in the time. The date and time parts come from separate
                            // calls.
                            String date = dtUtil.getDateTime(0).split(" ")[0];
                            String time = dtUtil.getDateTime(0).split(" ")[1];
                            String date1 = date.split("-")[1] + "月" + date.split("-")[2] + "日";
                            String time1 = time.split(":")[0] + "时" + time.split(":")[1] + "分";
                            // The message title follows whichever tab box is checked. If more than
                            // one is checked, the last match wins. Only that tab's adapter is
                            // refreshed so the list shows the new star.
                            if (atm_cb_study.isChecked()) {
                                message.setContentTitle("学习任务审阅提醒");
                                message.setContentText("家长已于" + date1 + time1 + "审阅学习任务【" + timeControl.getTitle() + "】的完成凭证，快去看看评星结果~~！");
                                studyadapter.notifyDataSetChanged();
                            }
                            if (atm_cb_focus.isChecked()) {
                                message.setContentTitle("专注任务审阅提醒");
                                message.setContentText("家长已于" + date1 + time1 + "审阅专注任务【" + timeControl.getTitle() + "】的完成凭证，快去看看评星结果~~！");
                                focusadapter.notifyDataSetChanged();
                            }
                            if (atm_cb_extend.isChecked()) {
                                message.setContentTitle("激励任务审阅提醒");
                                message.setContentText("家长已于" + date1 + time1 + "审阅激励任务【" + timeControl.getTitle() + "】的完成凭证，快去看看评星结果~~！");
                                extendAdapter.notifyDataSetChanged();
                            }
                            message.setToActivity("时间管家");
                            message.setContentFlag(1);
                            message.setCreateTime(dtUtil.getDateTime(0));
                            message.setRemark("无");
                            message.setCorp("孩子");
                            addMsg(message);
                            // Both tables are flagged as updated for this child, after the message
                            // has been added.
                            upDateTableById(sqlChildId, "timecontrol", 1);

                            upDateTableById(sqlChildId, "message", 1);

                        }
                    });

                    dialog11.show();

                } else {
                    // Shown when no star is selected; nothing is written.
                    show3sDialog("任务评星不能为空");
                }
            }
        });
        dialog1.show();
    }

    /**
     * Builds and shows the full-screen sheet for one task. If the task already has stars, it shows
     * them read-only and hides upload. Otherwise the five boxes act as a 0–5 rating picker.
     */
    private void showSetStarDialog2(TimeControl ts){
        // This is a one-element array so the star click listeners can write the chosen rating.
        final int[] starNumber = {0};
        final Dialog setStarDialog = new Dialog(TimeManagerActivity.this, R.style.DialogTheme);
        View inflate = View.inflate(TimeManagerActivity.this, R.layout.activity_img, null);
        setStarDialog.setContentView(inflate);
        Window dialogWindow = setStarDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置弹窗全屏
        dialogWindow.setLayout(-1, -1);
        ImageView ai_iv_anim = setStarDialog.findViewById(R.id.ai_iv_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable)ai_iv_anim.getBackground();
        LinearLayout ai_ll_mp3 = setStarDialog.findViewById(R.id.ai_ll_mp3);
        ai_ll_mp3.setVisibility(View.VISIBLE);


        TextView ai_tv_mp3L = setStarDialog.findViewById(R.id.ai_tv_mp3L);
        TextView ai_tv_oneFour = setStarDialog.findViewById(R.id.ai_tv_oneFour);
        LinearLayout cancelLayout = setStarDialog.findViewById(R.id.cancel_text);

        TextView ai_tv_Three = setStarDialog.findViewById(R.id.ai_tv_Three);
        TextView ai_tv_misStarNumber = setStarDialog.findViewById(R.id.ai_tv_misStarNumber);
        CheckBox ai_cb_starOne = setStarDialog.findViewById(R.id.ai_cb_starOne);
        CheckBox ai_cb_starTwo = setStarDialog.findViewById(R.id.ai_cb_starTwo);
        CheckBox ai_cb_starThree = setStarDialog.findViewById(R.id.ai_cb_starThree);
        CheckBox ai_cb_starFour = setStarDialog.findViewById(R.id.ai_cb_starFour);
        CheckBox ai_cb_starFive = setStarDialog.findViewById(R.id.ai_cb_starFive);

        Button button = (Button) setStarDialog.findViewById(R.id.alu_btn_upload);

        TextView ai_tv_title = setStarDialog.findViewById(R.id.ai_tv_title);
        TextView ai_tv_start = setStarDialog.findViewById(R.id.ai_tv_start);
        TextView ai_tv_end = setStarDialog.findViewById(R.id.ai_tv_end);
        TextView ai_tv_formulate = setStarDialog.findViewById(R.id.ai_tv_formulate);
        ai_tv_title.setText(ts.getTitle());
        // The map is keyed by star level. If two rules share a star, the later rule's number wins.
        Map starIndexMap = new HashMap<>();
        for (StarRule sr:allStarRule){
            starIndexMap.put(sr.getStar(),sr.getNumber());
        }

        // The type is matched by substring, and the first match wins. A type containing both "目标"
        // and "习惯-每周" takes the 目标 branch. Any type matching none of these uses the last branch,
        // which expects both a start and an end time.
        if (ts.getType().indexOf("学习")>=0){
            // Here startEndTime must look like "HH:mm-HH:mm". Without a "-", index 1 throws
            // ArrayIndexOutOfBoundsException.
            ai_tv_start.setText(ts.getStartEndTime().split("-")[0]);
            ai_tv_end.setText(ts.getStartEndTime().split("-")[1]);
        }else if (ts.getType().indexOf("激励")>=0){
            String chapter = ts.getRemarks();
            // Remarks longer than four characters are cut to four plus "..". For example, "静夜思古诗"
            // (5 chars) shows as "静夜思古..".
            if (chapter.length() > 4){
                chapter = chapter.substring(0, 4) + "..";
            }
            ai_tv_start.setText(chapter);
            // For 激励 tasks, startEndTime holds a plain minute count, not a time range.
            ai_tv_end.setText("延时"+ts.getStartEndTime()+"分钟");
        }else if (ts.getType().indexOf("目标")>=0){
            String hour = ts.getStartEndTime().split("-")[0].split(":")[0];
            String Min = ts.getStartEndTime().split("-")[0].split(":")[1];
            // Only the start half is read and treated as a duration. For example, "01:30-..."
            // gives 1*60 + 30 = 90 minutes.
            int countMin = Integer.parseInt(hour) * 60 + Integer.parseInt(Min);
            if (countMin==0){
                countMin = 0;
            }
            ai_tv_start.setText("专注目标");
            ai_tv_end.setText(countMin+"分钟");
        }else if (ts.getType().indexOf("习惯-每周")>=0){

            String hour = ts.getStartEndTime().split("-")[0].split(":")[0];
            String Min = ts.getStartEndTime().split("-")[0].split(":")[1];
            int countMin = Integer.parseInt(hour) * 60 + Integer.parseInt(Min);
            if (countMin==0){
                countMin = 0;
            }
            ai_tv_start.setText("专注习惯");
            ai_tv_end.setText(countMin+"分钟");
        }else {
            String hour = ts.getStartEndTime().split("-")[0].split(":")[0];
            String Min = ts.getStartEndTime().split("-")[0].split(":")[1];
            String E_hour = ts.getStartEndTime().split("-")[1].split(":")[0];
            String E_Min = ts.getStartEndTime().split("-")[1].split(":")[1];
            // The minutes are end minus start on the same day. For example, "08:00-09:15" gives
            // 555 - 480 = 75.
            int countMin = (Integer.parseInt(E_hour) * 60 + Integer.parseInt(E_Min)) - (Integer.parseInt(hour) * 60 + Integer.parseInt(Min));
            if(Integer.parseInt(hour) * 60 + Integer.parseInt(Min) == 0 && Integer.parseInt(E_hour) * 60 + Integer.parseInt(E_Min) == 0){
                countMin = 0;
            }
            ai_tv_start.setText("每次专注");
            ai_tv_end.setText(countMin+"分钟");

        }

        // The date is expected as three "-" separated fields, and the second and third are shown
        // as text. A value ending in "-05-07" shows "05月07日", keeping leading zeros because
        // nothing is parsed.
        ai_tv_formulate.setText(ts.getFormulateDate().split("-")[1] + "月" + ts.getFormulateDate().split("-")[2] + "日");

        // This is a one-element array so the anonymous listeners can change it. Once it is false,
        // the back key no longer calls dismiss again.
        final boolean[] isCanbanmian = {true};
        ViewPager img_view_page = setStarDialog.findViewById(R.id.img_view_page);
        final List<View> mViews = new ArrayList<>();
        LayoutInflater mLi = getLayoutInflater();
        View view1 = mLi.inflate(R.layout.item_img_look, null);
        View view2 = mLi.inflate(R.layout.item_img_look2, null);
        MyImageView img_test = view1.findViewById(R.id.img_test1);
        MyImageView img_test2 = view2.findViewById(R.id.img_test2);
        // The pictures are chosen by exact title text. Any title not listed gets the shufa pair.
        if (ai_tv_title.getText().equals("抄写古诗")){

            img_test.setImageDrawable(getDrawable(R.drawable.gushi1));
            img_test2.setImageDrawable(getDrawable(R.drawable.gushi2));
        }else if (ai_tv_title.getText().equals("数学作业练习")) {

            img_test.setImageDrawable(getDrawable(R.drawable.shuxue1));
            img_test2.setImageDrawable(getDrawable(R.drawable.shuxue2));
        }else if (ai_tv_title.getText().equals("英语作业练习")) {
            img_test.setImageDrawable(getDrawable(R.drawable.eng1));
            img_test2.setImageDrawable(getDrawable(R.drawable.eng2));
        } else if (ai_tv_title.getText().equals("每天晨读文言文")) {
            img_test.setImageDrawable(getDrawable(R.drawable.chendu));
            img_test2.setImageDrawable(getDrawable(R.drawable.chendu1));
        }else if (ai_tv_title.getText().equals("英语和语文作文各一篇")) {
            img_test.setImageDrawable(getDrawable(R.drawable.engzuowen));
            img_test2.setImageDrawable(getDrawable(R.drawable.yuwenzuowen));
        }else if (ai_tv_title.getText().equals("跳绳")) {
            img_test.setImageDrawable(getDrawable(R.drawable.tiaosheng));
            img_test2.setImageDrawable(getDrawable(R.drawable.tiaosheng1));
        }else if (ai_tv_title.getText().equals("画画")) {
            img_test.setImageDrawable(getDrawable(R.drawable.huahua));
            img_test2.setImageDrawable(getDrawable(R.drawable.huahua1));
        }else {
            img_test.setImageDrawable(getDrawable(R.drawable.shufa));
            img_test2.setImageDrawable(getDrawable(R.drawable.shufa1));
        }

        // The "/2" total must match the two pages added to mViews. Adding a page means updating
        // this and onPageSelected.
        ai_tv_oneFour.setText("1/2");

        mViews.add(view1);
        mViews.add(view2);

        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The pages are the two pre-inflated views, so removing and re-adding reuses the
                // same instances.
                container.removeView(mViews.get(position));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(mViews.get(position));
                return mViews.get(position);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page object is the View itself, so identity comparison is enough.
                return view == object;
            }
        };
        img_view_page.setAdapter(pagerAdapter);


        img_view_page.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the first page reads "1/2".
                ai_tv_oneFour.setText((position+1)+"/2");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        //设置返回监听
        setStarDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // This returns true for every key, so the dialog consumes all key events, not just
                // back.
                if (i == KeyEvent.KEYCODE_BACK ) {//具体操作
                    if(isCanbanmian[0]){
                        isCanbanmian[0] = false;
                        setStarDialog.dismiss();
                    }
                }
                return true;
            }
        });
        // Only ratings 1 to 5 have a branch below. A larger value hides upload but leaves the five
        // boxes in their layout state.
        if(ts.getStar() > 0){
            button.setVisibility(View.GONE);
            if(ts.getStar() == 1){
                // Each rating branch sets the checked state and visibility of all five boxes, plus
                // both labels, so the result does not depend on the layout defaults.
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
            if(ts.getStar() == 2){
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
            if(ts.getStar() == 3){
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
            if(ts.getStar() == 4){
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
            if(ts.getStar() == 5){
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
            //一星点击
            ai_cb_starOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In the rated view the click has already flipped the box. Re-applying the
                    // stored star count undoes that, so the boxes act as read-only.
                    if (ts.getStar() >= 1){
                        ai_cb_starOne.setChecked(true);
                    }else {
                        ai_cb_starOne.setChecked(false);
                    }

                }
            });

            //二星点击
            ai_cb_starTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ts.getStar() >= 2){
                        ai_cb_starTwo.setChecked(true);
                    }else {
                        ai_cb_starTwo.setChecked(false);
                    }

                }
            });

            //三星点击
            ai_cb_starThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ts.getStar() >= 3){
                        ai_cb_starThree.setChecked(true);
                    }else {
                        ai_cb_starThree.setChecked(false);
                    }

                }
            });
            //四星点击
            ai_cb_starFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ts.getStar() >= 4){
                        ai_cb_starFour.setChecked(true);
                    }else {
                        ai_cb_starFour.setChecked(false);
                    }
                }
            });
            //五星点击
            ai_cb_starFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For ratings 1 to 5, "== 5" gives the same result as the ">=" tests on the
                    // other stars.
                    if (ts.getStar() == 5){
                        ai_cb_starFive.setChecked(true);
                    }else {
                        ai_cb_starFive.setChecked(false);
                    }
                }
            });
        }else {
            button.setVisibility(View.VISIBLE);
            ai_cb_starOne.setChecked(false);
            ai_cb_starTwo.setChecked(false);
            ai_cb_starThree.setChecked(false);
            ai_cb_starFour.setChecked(false);
            ai_cb_starFive.setChecked(false);
            ai_tv_Three.setVisibility(View.GONE);
            ai_tv_misStarNumber.setVisibility(View.GONE);
            // The unrated view starts at 0 stars, matching the five boxes cleared above.
            starNumber[0] = 0;

            //一星点击
            ai_cb_starOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A CheckBox has already toggled itself when onClick runs. The rule for every
                    // star N is this: tapping N sets the rating to N, unless N was the highest
                    // checked star, in which case it clears all stars. With rating 4, tapping star
                    // 3 unchecks it, but star 4 is still checked, so the rating becomes 3. With
                    // rating 3, tapping star 3 clears to 0.
                    if (ai_cb_starOne.isChecked() || ai_cb_starTwo.isChecked()){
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
                    }else {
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

            //二星点击
            View.OnClickListener starClicktwo = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ai_cb_starTwo.isChecked() || ai_cb_starThree.isChecked()){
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
                    }else {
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
            };
            ai_cb_starTwo.setOnClickListener(starClicktwo);

            //三星点击
            View.OnClickListener starClickthree = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ai_cb_starThree.isChecked() || ai_cb_starFour.isChecked()){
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
                    }else {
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
            };
            ai_cb_starThree.setOnClickListener(starClickthree);


            //四星点击
            View.OnClickListener starClickfour = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ai_cb_starFour.isChecked() || ai_cb_starFive.isChecked()){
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
                    }else {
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
            };
            ai_cb_starFour.setOnClickListener(starClickfour);

            //五星点击
            ai_cb_starFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Star five has no higher neighbour, so only its own state decides. Tapping it
                    // at rating 5 clears every star.
                    if (ai_cb_starFive.isChecked()){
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
                    }else {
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
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCanbanmian[0] = false;
                setStarDialog.dismiss();
            }
        });
        //上传按钮
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 防止双击
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                //判断网络是否联网
                if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeManagerActivity.this,3);
                    return;
                }
                // sqlChildId 0 means no child is stored yet. The prompt type depends on isNewUser
                // and isMembers, and the dialog is always closed first in this branch.
                if (sqlChildId==0){//还未添加孩子
                    if (isNewUser==0){//不是新用户
                        // Existing user: isMembers -1 gives prompt 1, 1 gives prompt 5, and any
                        // other value gives prompt 3.
                        if (isMembers==-1){
                            setStarDialog.dismiss();
                            useidNewuseAndisIsMemberDialog(1);
                        } else if (isMembers==1) {
                            setStarDialog.dismiss();
                            useidNewuseAndisIsMemberDialog(5);
                        }
                        else {
                            setStarDialog.dismiss();
                            useidNewuseAndisIsMemberDialog(3);
                        }
                    }else {//新用户
                        // These are separate ifs, not else-if. For a new user with isMembers
                        // outside -1..2, none matches. The sheet then stays open and the method
                        // returns.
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
                }else if (sqlChildId>0) {//孩子已经添加
                    // With a child present, only a new user with isMembers 0 or 2 gets a prompt.
                    // Every other case falls through to closing the sheet.
                    if (isNewUser==1){
                        if (isMembers==0){
                            // Here the prompt is opened before this sheet is dismissed, the
                            // reverse of the order in the no-child branch.
                            useidNewuseAndisIsMemberDialog(4);
                            setStarDialog.dismiss();
                            return;
                        } else if (isMembers==2) {
                            useidNewuseAndisIsMemberDialog(3);
                            setStarDialog.dismiss();
                            return;
                        }
                    }
                }
                // The flag is cleared before dismiss so a later back key does not dismiss again.
                isCanbanmian[0] = false;
                setStarDialog.dismiss();
            }
        });

        setStarDialog.show();

    }

    private void showdialog(final int type) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String currentTime = sdf.format(date);
        // Only the year is kept as an int. Month and day stay as the two-digit strings from the
        // formatter, so the initial value stays zero-padded.
        int nian = Integer.parseInt(currentTime.split(" ")[0].split("-")[0]);
        String yue = currentTime.split(" ")[0].split("-")[1];
        String ri = currentTime.split(" ")[0].split("-")[2];
        String currentTime2 = nian + "年" + yue + "月" + ri + "日";
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.dialog_date_select, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_dialogItem_ok = dialog.findViewById(R.id.ll_dialogItem_ok);
        ll_dialogItem_cancel = dialog.findViewById(R.id.ll_dialogItem_cancel);
        tv_dialogItem_selDate = dialog.findViewById(R.id.tv_dialogItem_selDate);
        tv_dialogItem_selDate.setText(currentTime2);

        PickerView pv_month_day = dialog.findViewById(R.id.pv_time);
        int se_hour = 0, se_minutes = 0;
        if (type == 0) {
            pv_month_day.setNameFormat(null, "月", "日", null, null, null, null);

            String selectDate = tv_daf2_selDate.getText().toString();
            // The field is parsed only once it holds a date with "-". Otherwise the picker keeps
            // its own month and day.
            if (selectDate.indexOf("-") >= 0) {
                pv_month_day.setMonth(Integer.parseInt(selectDate.split("-")[1]));
                yue = selectDate.split("-")[1];
                pv_month_day.setDay(Integer.parseInt(selectDate.split("-")[2]));
                ri = selectDate.split("-")[2];
            }

        } else if (type == 1) {
            pv_month_day.setNameFormat(null, null, null, "时", "分", null, null);
            String selectDate = tv_daf2_selTime1.getText().toString();
            // Without a ":" the field holds no time yet, so the picker starts at 00:00.
            if (selectDate.indexOf(":") >= 0) {
                se_hour = Integer.parseInt(selectDate.split(":")[0]);
                pv_month_day.setHour(se_hour);
                se_minutes = Integer.parseInt(selectDate.split(":")[1]);
                pv_month_day.setMinute(se_minutes);
            }else{
                pv_month_day.setHour(0);
                pv_month_day.setMinute(0);
            }
        } else if (type == 2) {
            pv_month_day.setNameFormat(null, null, null, "时", "分", null, null);
            String selectDate = tv_daf2_selTime2.getText().toString();
            if (selectDate.indexOf(":") >= 0) {
                se_hour = Integer.parseInt(selectDate.split(":")[0]);
                pv_month_day.setHour(se_hour);
                se_minutes = Integer.parseInt(selectDate.split(":")[1]);
                pv_month_day.setMinute(se_minutes);
            }else{
                pv_month_day.setHour(0);
                pv_month_day.setMinute(0);
            }
        }else if (type == 3) {
            pv_month_day.setNameFormat(null, null, null, "时", "分", null, null);
            pv_month_day.setHour(0);
            pv_month_day.setMinute(0);
        }
        pv_month_day.setFontColor(0xff878787, 0xffcc6a00);
        pv_month_day.setFontSize(25, 50);
        pv_month_day.setSeparateTvStyle(null, 0xffdd8e0f);

        // The one-element array lets the listener below replace the value. Until the picker fires,
        // it holds this initial value, e.g. hour 9 and minute 5 give "... 09:05". The month and
        // day come from the field for type 0, or from today otherwise.
        final String[] sTime = {nian + "-" + yue + "-" + ri + " " + (se_hour < 10 ? ("0" + se_hour) : ("" + se_hour)) + ":" + (se_minutes < 10 ? ("0" + se_minutes) : ("" + se_minutes))};
        pv_month_day.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {

            @Override
            public void onChange(PickerView pickerView) {
                int year = pickerView.getYear();
                int month = pickerView.getMonth();
                int day = pickerView.getDay();
                int hour = pickerView.getHour();
                int minute = pickerView.getMinute();
                String mi = month < 10 ? ("0" + month) : ("" + month);
                String dii = day < 10 ? ("0" + day) : ("" + day);
                String hh = hour < 10 ? ("0" + hour) : ("" + hour);
                String mm = minute < 10 ? ("0" + minute) : ("" + minute);
                // Each part is padded to two digits, so the OK handler can always split on " ",
                // "-" and ":" at fixed positions.
                sTime[0] = "" + year + "-" + mi + "-" + dii + " " + hh + ":" + mm;
            }
        });


        ll_dialogItem_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Today's month and day are taken when the dialog opens, not when OK is pressed.
        final String endMonth = currentTime.split(" ")[0].split("-")[1];
        final String endDay = currentTime.split(" ")[0].split("-")[2];

        ll_dialogItem_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 0) {
                    // Month and day are joined as strings before parsing, so "03" + "15" gives
                    // 315. Both parts are two-digit, so numeric order matches calendar order
                    // within one year. The year is not part of the comparison. A value equal to
                    // today's is rejected, so only later days pass.
                    int sid = Integer.parseInt((sTime[0].split(" ")[0].split("-")[1]) + (sTime[0].split(" ")[0].split("-")[2]));
                    int eid = Integer.parseInt(endMonth + endDay);
                    if (sid <= eid) {
                        show3sDialog("选择的日期必须在今天之后");
                    } else {
                        tv_daf2_selDate.setText(sTime[0].split(" ")[0]);
                        dialog.dismiss();
                    }

                } else if (type == 1) {
                    tv_daf2_selTime1.setText(sTime[0].split(" ")[1]);
                    dialog.dismiss();
                } else if (type == 2) {
                    // The start field still shows its placeholder text until a start time is
                    // picked. This check runs before the parsing below, which could not read that
                    // text as a number.
                    if (tv_daf2_selTime1.getText().toString().equals("开始")) {
                        show3sDialog("请先选择开始时间");
                        dialog.dismiss();
                    } else {
                        // Start and end are turned into minutes since midnight, e.g. "08:30"
                        // becomes 8*60+30 = 510. The end must be strictly greater than the start,
                        // so equal times are rejected.
                        int sid = Integer.parseInt(tv_daf2_selTime1.getText().toString().split(":")[0]) * 60
                                + Integer.parseInt(tv_daf2_selTime1.getText().toString().split(":")[1]);
                        int eid = Integer.parseInt(sTime[0].split(" ")[1].split(":")[0]) * 60
                                + Integer.parseInt(sTime[0].split(" ")[1].split(":")[1]);
                        if (sid >= eid) {
                            show3sDialog("开始时间不能早于结束时间");
                        } else {
                            tv_daf2_selTime2.setText(sTime[0].split(" ")[1]);
                            dialog.dismiss();
                        }
                    }
                }

            }
        });
        dialog.show();
    }

    public void bangDingTanChuang() {
        //首次绑定童程弹窗
        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        View inflate = View.inflate(this, R.layout.bangding_liucheng, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView zhidaole = dialog.findViewById(R.id.tv_zhidaole);
        ImageView blf = dialog.findViewById(R.id.bl_iv_fanhui2);
        LinearLayout ll_fanhui = dialog.findViewById(R.id.bl_ll_fanhui);
        ImageView bt_erweima = inflate.findViewById(R.id.erweima);
        //生成中间图片
        String filePath = "http://www.vendor.example/admin/children";
        Drawable drawable = getDrawable(R.mipmap.ewm_logo);
        // The cast requires the logo resource to be a bitmap drawable.
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap mBitroot = bd.getBitmap();//LOGO文件
        // The logo bitmap is passed in to be placed in the middle of a 460x460 code.
        Bitmap mBit = EncodingUtils.createQRCode(filePath, 460, 460, mBitroot);
        bt_erweima.setImageBitmap(mBit);//生成的二维码

        blf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ll_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        zhidaole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes only once a child is already bound. openQr runs on every tap
                // either way.
                if (childID != 0) {
                    dialog.dismiss();

                }
                openQr();
            }
        });

        dialog.show();
    }

    /**
     * Types 1, 2 and 5 lead to the binding dialog. Types 3 and 4 open the member center with
     * request code 9966. The dialog cannot be cancelled, so it closes only through its buttons.
     */
    private void useidNewuseAndisIsMemberDialog(int type) {
        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        View view = View.inflate(this, R.layout.parent_homepage_dialog2_4, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        MyAutoSplitTextView tv_uad = dialog.findViewById(R.id.tv_ald_one24);
        Button btn_uad_no = dialog.findViewById(R.id.btn_ald_no24);
        Button btn_uad_yes = dialog.findViewById(R.id.btn_ald_yes24);

        if (type == 1) {
            tv_uad.setText("当前为3天免费会员特权体验期，您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        } else if (type == 2) {
            tv_uad.setText("尊敬的会员用户！您与孩子设备已解绑，完成绑定后才可享会员特权服务。");
        } else if (type == 3) {
            tv_uad.setText("您的会员已到期失效，为不影响管控孩子设备的连续性，请及时续费");
            btn_uad_yes.setText("去开通");
        } else if (type == 4) {
            tv_uad.setText("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。");
            btn_uad_yes.setText("去开通");
        } else if (type == 5) {
            tv_uad.setText("尊敬的会员用户！您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        }
        btn_uad_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_uad_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored.
                if (DesbuttonOnclick.isFastDoubleClick()) {// 判断按钮是否快速点击 有的话就不执行代码。
                    return;
                } else {
                    // The network is checked before dismissing, so the dialog stays open when
                    // there is no connection.
                    if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                        return;
                    } else {
                        dialog.dismiss();
                        if (type <= 2 || type == 5) {
                            //首次绑定童程弹窗
                            bangDingTanChuang();
                        } else {
                            Intent intent = new Intent(TimeManagerActivity.this, MemberCenterActivity.class);
                            startActivityForResult(intent, 9966);
                        }
                    }
                }
            }
        });

        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is read as a scan only while isOpee is set. The flag is cleared first, so a
        // later result cannot be taken as a scan again. A cancelled scan returns before the
        // request codes below are checked.
        if (isOpee) {
            isOpee = false;
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            } else {
                IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (scanResult != null) {
                    String scanResult2 = scanResult.getContents();
                    if (scanResult2 == null) {
                        Toast.makeText(TimeManagerActivity.this, "扫描失败!", Toast.LENGTH_SHORT).show();
                    } else {
                        // The text before the first "-" must equal the expected prefix. The number
                        // between that "-" and the first "%" is the code type, and everything
                        // after the first "%" is the identification. E.g. "<prefix>-1%abc" gives
                        // type 1 and identification "abc". A matching prefix without both
                        // separators is refused.
                        String gongzhonghao = scanResult2.split("-")[0];
                        if (gongzhonghao.equals("http://vendor.example/")) {
                            int typeId;
                            final String identification;
                            try {
                                typeId = Integer.parseInt(scanResult2.split("-")[1].split("%")[0]);
                                identification = scanResult2.split("%")[1];
                            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                                Toast.makeText(TimeManagerActivity.this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Only type 1 starts the binding flow. Other types just show a
                            // message.
                            if (typeId == 1) {
                                logicalprocessing(identification);
                            } else {
                                Toast.makeText(TimeManagerActivity.this, "请扫描孩子安装码", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(TimeManagerActivity.this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
            }
        }
        // A scan result that did not return early also reaches these request-code checks.
        // resultCode is kept in jishu.
        if (requestCode == 9966) {
            jishu = resultCode;
            fanhui();
        } else if (requestCode == 99066) {
            jishu = resultCode;

            // The cache file name is keyed by sqlChildId. The list is replaced only when the
            // cached text contains a space. Otherwise the current rules stay.
            String ruleStr = FileCacheUtil.getCache(this, sqlChildId + "allStarRule.txt");
            if (ruleStr != null) {
                if (ruleStr.contains(" ")) allStarRule = FileCacheUtil.getStarRuleLists(ruleStr);
            }
            if (jishu == 2) {
                fanhui();
            }
        }
    }

    /***
     * 孩子绑定逻辑
     ***/
    private void logicalprocessing(String identification) {
        // The flags are reset before each query, so values from an earlier scan cannot satisfy the
        // polling below.
        isLoad3 = 0;
        isLoad4 = 0;
        loadSec = 0;
        showLoadDialog("数据载入中，请稍后...");
        // This array is mutable from the runnable. It ensures the parent-role query is sent only
        // once, even though the runnable repeats.
        final int[] use1 = new int[]{0};
        childTableList.clear();
        chaxunBindingId(identification);
        loadHandler2 = new Handler();
        // The runnable reschedules itself every second until the data it waits for arrives.
        // loadSec is shared by both waits, so there are at most 10 retries in total, after which
        // the loading dialog closes and showDialogTips2 runs.
        loadRun2 = new Runnable() {
            @Override
            public void run() {
                if (isLoad3 == 1) {
                    if (childTableList != null && childTableList.size() > 0) {
                        // Only the first returned child is used.
                        childID = childTableList.get(0).getId();
                        final int relevancePatriarchId = childTableList.get(0).getRelevancePatriarchId();
                        // A relevancePatriarchId of 0 means no parent is linked yet, so binding
                        // goes ahead directly.
                        if (relevancePatriarchId == 0) {
                            loadding1.dismiss();
                            showDailog(childID, childTableList.get(0).getMobileIdentification());
                        } else if (parentID == relevancePatriarchId) {
                            loadding1.dismiss();
                            final Dialog dialog = new Dialog(TimeManagerActivity.this, R.style.diaoziweilan_dialog);
                            View view = View.inflate(TimeManagerActivity.this, R.layout.denglu_tk, null);
                            dialog.setContentView(view);
                            Window dialogWindow = dialog.getWindow();
                            dialogWindow.setGravity(Gravity.CENTER);
                            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            TextView biaoti = dialog.findViewById(R.id.biaoti);
                            biaoti.setVisibility(View.GONE);
                            MyAutoSplitTextView view1 = dialog.findViewById(R.id.dt_view2);
                            view1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            view1.setText("本孩子设备已绑定，无需重复操作!");

                            Button btn_quxiao = dialog.findViewById(R.id.quxiao);
                            Button btn_queren = dialog.findViewById(R.id.queren);
                            btn_quxiao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            btn_queren.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            // Another parent holds the device. The first pass sends the role
                            // query, and later passes wait for isLoad4.
                            if (use1[0] == 0) {
                                use1[0] = 1;
                                chaxunParentRole(relevancePatriarchId);
                                if (loadSec < 10) {
                                    loadSec++;
                                    loadHandler2.postDelayed(this, 1000);
                                } else {
                                    loadding1.dismiss();
                                    showDialogTips2();
                                }
                            } else {
                                if (isLoad4 == 1) {
                                    // Role 1 gives the first label. Every other value starts with
                                    // the second label, and roles 2 to 6 then set their own. Any
                                    // role outside 1 to 6 keeps the second label.
                                    String chongqiu = parentRole == 1 ? "爸爸" : "妈妈";
                                    if (parentRole == 2) {
                                        chongqiu = "妈妈";
                                    } else if (parentRole == 3) {
                                        chongqiu = "爷爷";
                                    } else if (parentRole == 4) {
                                        chongqiu = "奶奶";
                                    } else if (parentRole == 5) {
                                        chongqiu = "外公";
                                    } else if (parentRole == 6) {
                                        chongqiu = "外婆";
                                    }
                                    final Dialog dialog = new Dialog(TimeManagerActivity.this, R.style.diaoziweilan_dialog);
                                    View view = View.inflate(TimeManagerActivity.this, R.layout.denglu_tk, null);
                                    dialog.setContentView(view);
                                    Window dialogWindow = dialog.getWindow();
                                    dialogWindow.setGravity(Gravity.CENTER);
                                    dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    dialog.setCancelable(false);
                                    TextView biaoti = dialog.findViewById(R.id.biaoti);
                                    biaoti.setVisibility(View.GONE);
                                    MyAutoSplitTextView view1 = dialog.findViewById(R.id.dt_view2);
                                    view1.setText("当前孩子设备【" + childTableList.get(0).getMobileIdentification() + "】已被【" + chongqiu + "】绑定,是否确定接管");
                                    Button btn_quxiao = dialog.findViewById(R.id.quxiao);
                                    Button btn_queren = dialog.findViewById(R.id.queren);
                                    btn_quxiao.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    btn_queren.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            // The takeover is requested only when this parent's ID
                                            // is known, i.e. non-zero.
                                            if (parentID != 0) {

                                                addnickname(relevancePatriarchId, 1);
                                            }
                                        }
                                    });
                                    // The loading dialog is closed right before the confirmation
                                    // appears, so the two are never shown together.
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
                        }
                    } else {
                        // An empty result ends the flow with a message and no retry.
                        loadding1.dismiss();
                        Toast.makeText(TimeManagerActivity.this, "未查询到孩子信息", Toast.LENGTH_SHORT).show();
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
     * 弹出网络异常dialog
     */
    void showDialogTips2() {
        final Dialog dialog2 = new Dialog(this, R.style.DialogThemeOld);
        dialog2.setCancelable(false);
        View view2 = View.inflate(this, R.layout.dialog_title, null);
        dialog2.setContentView(view2);
        Window window = dialog2.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Button btn_ald_yes5 = (Button) dialog2.findViewById(R.id.btn_ald_yes5);
        final Button btn_ald_no5 = (Button) dialog2.findViewById(R.id.btn_ald_no5);
        TextView tv_ald_one5 = (TextView) dialog2.findViewById(R.id.tv_ald_one5);
        LinearLayout ll_ald_why5 = dialog2.findViewById(R.id.ll_ald_why);
        LinearLayout ll_ald_why6 = dialog2.findViewById(R.id.ll_ald_why2);
        ll_ald_why5.setVisibility(View.GONE);
        ll_ald_why6.setVisibility(View.GONE);
        tv_ald_one5.setText("网络异常，数据加载失败！");
        btn_ald_no5.setText("退出");
        btn_ald_no5.setTextColor( 0xFF2E2E2E);
        btn_ald_yes5.setText("刷新重试");
        btn_ald_no5.setVisibility(View.VISIBLE);
        btn_ald_yes5.setVisibility(View.VISIBLE);
        btn_ald_no5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.dismiss();
                // Resets the load counter before finishing, so a later load starts from zero.
                loadSec = 0;
                finish();
            }
        });
        btn_ald_yes5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores rapid repeat taps, so one tap queues only one reload.
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                dialog2.dismiss();
               showLoadDialog("数据载入中，请稍后...");
                loadSec = 0;
                // Runs loadRun2 at once on loadHandler2. Both fields start as null and must be
                // assigned before this button can be tapped.
                loadHandler2.postDelayed(loadRun2, 0);
            }
        });
        dialog2.show();
    }

    /**
     * Asks the user to confirm binding the child device just scanned. xsid is that device's id and
     * nickname is only used in the prompt text.
     */
    private void showDailog(final int xsid, String nickname) {
        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        View view = View.inflate(this, R.layout.denglu_tk, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        TextView title = (TextView) dialog.findViewById(R.id.biaoti);
        title.setVisibility(View.GONE);
        MyAutoSplitTextView dts = (MyAutoSplitTextView) dialog.findViewById(R.id.dt_view2);
        dts.setText("扫码成功！确定要绑定【" + nickname + "】孩子端设备？");
        Button btn1 = (Button) dialog.findViewById(R.id.quxiao);
        Button btn2 = (Button) dialog.findViewById(R.id.queren);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                    return;
                }
                // With either id still 0 the tap does nothing and the dialog stays open, so no
                // binding is written for an unknown parent or child.
                if (parentID == 0 || xsid == 0) {
                    return;
                }
                dialog.dismiss();
                // Type 2 means a fresh binding from a scan.
                addnickname(xsid,2);
            }
        });
        dialog.show();
    }

    /**
     * Asks for a remark name and then writes the binding. Type 1 rebinds and also records the
     * handover for the old side; type 2 binds a newly scanned device. Both services are stopped
     * first, if running. childTableList must hold at least one entry, because its first nickname
     * fills the field.
     */
    private void addnickname(final int idd, final int type) {
        Boolean k1 = isServiceRunning(this, "com.example.appmessge.MyService2");
        final Intent intent1 = new Intent(this, MyService2.class);
        if (k1==true) stopService(intent1);
        Boolean k2 = isServiceRunning(this, "com.example.appmessge.UpdService");
        final Intent intent2 = new Intent(this, UpdService.class);
        if (k2==true) stopService(intent2);

        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        View view = View.inflate(this, R.layout.bangding_tk, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        textsize_bd = (TextView) dialog.findViewById(R.id.textsize_bd);
        final EditText view_bd = (EditText) dialog.findViewById(R.id.view_bd);
        Button btn_bd1 = (Button) dialog.findViewById(R.id.queren_bd);
        Button btn_bd2 = (Button) dialog.findViewById(R.id.quxiao_bd);
        view_bd.addTextChangedListener(beizhuListener());
        view_bd.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        view_bd.setText(childTableList.get(0).getNickname());
        btn_bd2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_bd1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                    return;
                }
                // The emptiness check uses trimmed text, but the untrimmed text is what gets
                // checked and saved below.
                if ("".equals(view_bd.getText().toString().trim())) {
                    MyToast.show3sDialog3("备注名不能为空", TimeManagerActivity.this, 1);
                    return;
                }
                String nickname = view_bd.getText().toString();
                List<String> wordList = new SensitiveWord().SensitiveWordDetection(nickname, TimeManagerActivity.this);
                // Only the first sensitive word found is named to the user.
                if (wordList != null && wordList.size() > 0) {
                    MyToast.show3sDialog3("您输入的”" + wordList.get(0) + "”为敏感词汇，请重新录入", TimeManagerActivity.this, 3);
                    return;
                }
                String nickName = PreventInjection.TransactSQLInjection(nickname);
                // A single-space result from the filter counts as rejected input.
                if (" ".equals(nickName)) {
                    MyToast.show3sDialog2("备注名不可含有标点\n及特殊符号", TimeManagerActivity.this, 3);
                    return;
                }
                dialog.dismiss();
                String qinshu=null;
                if (type==1){
                    // The notice names this parent's role; parentRole holds the previous parent's.
                    int ownRole = FileCacheUtil.getPatriachs(FileCacheUtil.getCache(TimeManagerActivity.this, hm + "patriarch.txt")).getPart();
                    // Roles 1 to 6 map to a family title. Any other value leaves qinshu null, and
                    // it is then concatenated into the message text.
                    if (ownRole > 0) {
                        if (ownRole == 1)qinshu="爸爸";
                        if (ownRole == 2)qinshu="妈妈";
                        if (ownRole == 3)qinshu="爷爷";
                        if (ownRole == 4)qinshu="奶奶";
                        if (ownRole == 5)qinshu="外公";
                        if (ownRole == 6)qinshu="外婆";
                    }
                    xiugaiBindingID(parentID, nickname, childID);
                    xiugaiParentBindingId(parentID, childID);
                    jishu = 2;
                    selectchildTableList(idd);

                    // When childTableList2 is empty after the lookup, the binding id of idd is set
                    // to 0.
                    if (childTableList2 != null && childTableList2.size() > 0) {
                        xiugaiParentBindingId(idd, childTableList2.get(0).getId());
                    } else {
                        xiugaiParentBindingId(idd, 0);
                    }

                    Message message = new Message();
                    message.setChildId(childID);
                    message.setContentTitle("换绑成功");
                    message.setContentText("当前设备于"+dtUtil.getDateTime(0)+"被【"+qinshu+"】绑定");
                    message.setToActivity("时间管家");
                    message.setContentFlag(1);
                    message.setCreateTime(dtUtil.getDateTime(0));
                    message.setRemark("无");
                    message.setCorp("孩子");
                    addMsg(message);

                    upDateTableById(childID,"message", 1);
                    xiugaiDindingUnboundTime(idd,childID,dtUtil.getDateTime(0));

                    sqlChildId = childID;
                    insertDindingList(parentID, childID,dtUtil.getDateTime(0));

                    // Preferences are kept per parent, in a file named parentID + "data", with a
                    // key per child. Mode 0 is MODE_PRIVATE. commit writes synchronously before
                    // the activity finishes.
                    SharedPreferences sp = getSharedPreferences(parentID+"data", 0);
                    SharedPreferences.Editor edit9 = sp.edit();
                    edit9.putInt("showPowerAll"+sqlChildId,1);
                    edit9.commit();
                }
               if (type==2){
                           xiugaiBindingID(parentID, nickname, idd);
                           xiugaiParentBindingId(parentID, childID);
                           jishu = 2;
                           sqlChildId = childID;
                           insertDindingList(parentID, idd,dtUtil.getDateTime(0));
                           SharedPreferences sp = getSharedPreferences(parentID+"data", 0);
                           SharedPreferences.Editor edit9 = sp.edit();
                           edit9.putInt("showPowerAll"+sqlChildId,1);
                           edit9.commit();
               }
                // Binding of either type ends the screen with result code 2.
                isNewUser = 1;
                fanhui();
            }
        });
        dialog.show();
    }

    private TextWatcher beizhuListener() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int len = editable.length();
                // Shows the typed length against 4, for example "3/4". The watcher only displays
                // the count and does not cut the text.
                textsize_bd.setText(len + "/4");
            }
        };
    }


    /**
     * Prompts first-time users to fill in the child's emergency contacts for sqlChildId. The
     * dialog can only be left through its one button.
     */
    private void shwodialog() {
        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        View view = View.inflate(this, R.layout.parent_homepage_dialog3, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        TextView title = (TextView) dialog.findViewById(R.id.biaoti);
        title.setText("温馨提示");
        MyAutoSplitTextView dt_view = (MyAutoSplitTextView) dialog.findViewById(R.id.wenben);
        dt_view.setText("首次使用平台用户需完善孩子手机紧急联系人的信息");

        TextView dt_view3 = (TextView) dialog.findViewById(R.id.zhidaole);
        dt_view3.setText("去完善");
        dt_view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                    return;
                }
                Intent intent6 = new Intent(TimeManagerActivity.this, AddContactsActivity.class);
                intent6.putExtra("childId", sqlChildId);
                startActivity(intent6);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Checks by full class name. Only the first 30 entries from getRunningServices are examined.
     * On newer Android versions that call returns only the app's own services.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        // 设置开启标志
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // 正在运行的服务，最多取30个
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(30);
        // An empty list means nothing to match, so the result is false.
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) { // 如果有服务和要查找的Service类名一样的，
            // 说明就是开启了
            ActivityManager.RunningServiceInfo service = serviceList.get(i);
            if (service.service.getClassName().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    private void fanhui() {
        Intent intent = new Intent();
        // jishu stays 0 unless a binding ran. 0 equals RESULT_CANCELED, so the caller sees a
        // cancel in that case and 2 after a binding.
        setResult(jishu, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always goes through fanhui so that a result code is set before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fanhui();
            return false;
        }
        return false;
    }

    /**
     * Starts the scan with the rear camera and no beep, using QrCodeActivity as the capture
     * screen. isOpee records that a scan was launched.
     */
    private void openQr() {
        new IntentIntegrator(this).setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                .setCameraId(0)
                .setBeepEnabled(false) // 扫描成功的声音
                .setCaptureActivity(QrCodeActivity.class)
                .initiateScan(); // 初始化扫描
        isOpee = true;
    }

    private void show3sDialog(String msg) {
        final Dialog dialog3 = new Dialog(this, R.style.DialogTheme0);
        View view3 = View.inflate(this, R.layout.dialog_ok_add2, null);
        dialog3.setContentView(view3);
        Window window3 = dialog3.getWindow();
        window3.setGravity(Gravity.CENTER);
        window3.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog3.setCancelable(true);
        TextView tv_ald_message2 = (TextView) dialog3.findViewById(R.id.tv_ald_message2);
        tv_ald_message2.setText(msg);
        // This one-element array acts as a counter the runnable can change. It hides the String
        // field of the same name.
        int[] time3 = {0};
        final Handler timeLimitHandler3 = new Handler();
        // The first run is at 0 ms: the count becomes 1 and the runnable is posted again for 1000
        // ms. The second run makes it 2 and dismisses. The dialog therefore closes after about 1
        // s, or earlier if the user cancels it.
        timeLimitHandler3.postDelayed(new Runnable() {
            @Override
            public void run() {
                time3[0] = time3[0] + 1;
                if (time3[0] <= 1) {
                    timeLimitHandler3.postDelayed(this, 1000);
                } else {
                    dialog3.dismiss();
                }
            }
        }, 0);
        dialog3.show();
    }

    /**
     * Highlights a day option with the orange background and text color. setNoCheckDay restores
     * white and dark gray.
     */
    private void setCheckDay(LinearLayout ll, TextView tv1, TextView tv2) {
        ll.setBackgroundResource(R.drawable.shape_atm_day);
        tv1.setTextColor(0xFFF79121);
        tv2.setTextColor(0xFFF79121);
    }

    private void setNoCheckDay(LinearLayout ll, TextView tv1, TextView tv2) {
        ll.setBackgroundColor(0xFFFFFFFF);
        tv1.setTextColor(0xFF2E2E2E);
        tv2.setTextColor(0xFF2E2E2E);
    }

	 /**展示数据 页面*/
	//离线的图片数据下载后显示
		private void showView() {
			// Sorts today's tasks into the three type lists, queues media not yet on disk, then
			// fills the list for whichever tab is checked. If toDayAllTimeControl is null or
			// empty, the three type lists keep their previous contents.
			if(toDayAllTimeControl !=null&& toDayAllTimeControl.size()>0){
				//清空集合
				toDayAllByStudy.clear();
				toDayAllByFocus.clear();
				toDayAllByExtend.clear();
				//分类放入集合
				for (TimeControl timeControl : toDayAllTimeControl) {
					// Only "学习" and "激励" are matched by name. Every other type, including unknown
					// ones, goes to the focus list.
					if (timeControl.getType().equals("学习")) {/*当条目类型为学习时，把条目放进toDayAllByStudy集合*/
						toDayAllByStudy.add(timeControl);
						if(timeControl.getUrlName()!=null){
							// A name containing ';' holds several images. The i-th name is paired
							// with the i-th ';'-separated local path in getPurl.
							if(timeControl.getUrlName().indexOf(";")>=0){
								String[] arr = timeControl.getUrlName().split(";");
								if(timeControl.getPurl()!=null){
									String[] arr2 = timeControl.getPurl().split(";");
									for (int i = 0; i < arr.length; i++) {
										File file = new File(arr2[i]);
										if(!file.exists()){
											imgNameStudy.add(arr[i]);
										}
									}
								}else{
									for (int i = 0; i < arr.length; i++) {
										imgNameStudy.add(arr[i]);
									}
								}
							}else{
								// A single image is queued when it has no local path or its path
								// no longer exists on disk.
								if(timeControl.getPurl()!=null){
									File file = new File(timeControl.getPurl());
									if(!file.exists()){
										imgNameStudy.add(timeControl.getUrlName());
									}
								}else{
									imgNameStudy.add(timeControl.getUrlName());
								}
							}
						}
						// Only the first ';'-separated audio name is queued, and it is checked
						// against one local path only.
						if(timeControl.getMp3Name()!=null){
							if(timeControl.getPmp3url()==null){
								mp3NameStudy.add(timeControl.getMp3Name().split(";")[0]);
							}else{
								File file = new File(timeControl.getPmp3url());
								if(!file.exists()){
									mp3NameStudy.add(timeControl.getMp3Name().split(";")[0]);
								}
							}
						}
						
					
					}else if(timeControl.getType().equals("激励")){/*当条目类型为激励时，把条目放进toDayAllByExtend集合*/
						toDayAllByExtend.add(timeControl);
						if(timeControl.getUrlName()!=null){
							if(timeControl.getUrlName().indexOf(";")>=0){
								String[] arr = timeControl.getUrlName().split(";");
								if(timeControl.getPurl()!=null){
									String[] arr2 = timeControl.getPurl().split(";");
									for (int i = 0; i < arr.length; i++) {
										File file = new File(arr2[i]);
										if(!file.exists()){
											imgNameExtend.add(arr[i]);
										}
									}
								}else{
									for (int i = 0; i < arr.length; i++) {
										imgNameExtend.add(arr[i]);
									}
								}
							}else{
								if(timeControl.getPurl()!=null){
									File file = new File(timeControl.getPurl());
									if(!file.exists()){
										imgNameExtend.add(timeControl.getUrlName());
									}
								}else{
									imgNameExtend.add(timeControl.getUrlName());
								}
							}
						}
						if(timeControl.getMp3Name()!=null){
							if(timeControl.getPmp3url()==null){
								mp3NameExtend.add(timeControl.getMp3Name().split(";")[0]);
							}else{
								File file = new File(timeControl.getPmp3url());
								if(!file.exists()){
									mp3NameExtend.add(timeControl.getMp3Name().split(";")[0]);
								}
							}
						}
						
					
					}else{
						toDayAllByFocus.add(timeControl);
						if(timeControl.getUrlName()!=null){
							if(timeControl.getUrlName().indexOf(";")>=0){
								String[] arr = timeControl.getUrlName().split(";");
								if(timeControl.getPurl()!=null){
									String[] arr2 = timeControl.getPurl().split(";");
									for (int i = 0; i < arr.length; i++) {
										File file = new File(arr2[i]);
										if(!file.exists()){
											imgNameFocus.add(arr[i]);
										}
									}
								}else{
									for (int i = 0; i < arr.length; i++) {
										imgNameFocus.add(arr[i]);
									}
								}
							}else{
								if(timeControl.getPurl()!=null){
									File file = new File(timeControl.getPurl());
									if(!file.exists()){
										imgNameFocus.add(timeControl.getUrlName());
									}
								}else{
									imgNameFocus.add(timeControl.getUrlName());
								}
							}
						}
						if(timeControl.getMp3Name()!=null){
							if(timeControl.getPmp3url()==null){
								mp3NameFocus.add(timeControl.getMp3Name().split(";")[0]);
							}else{
								File file = new File(timeControl.getPmp3url());
								if(!file.exists()){
									mp3NameFocus.add(timeControl.getMp3Name().split(";")[0]);
								}
							}
						}
					
					}
					
				}
			}
			
			//先判断下载模块有图片/MP3
			if(atm_cb_study.isChecked()){
				if(toDayAllByStudy !=null && toDayAllByStudy.size()==0){
					atm_ll_all.setVisibility(View.VISIBLE);
					// The loading dialog is dismissed only when sqlChildId is nonzero. The same
					// rule holds in every branch below.
					if(sqlChildId !=0){
						loadding1.dismiss();
					}
					atm_ll_null.setVisibility(View.VISIBLE);
					// The three text views read as one sentence: prefix, the child's name in 『』,
					// then suffix. An empty prefix leaves only name and suffix.
					atm_tv_missMsg.setText("");
					atm_tv_childName.setText("『"+childName+"』");
					atm_tv_missMsg2.setText("今日还未录入任务!");
					atm_lv_allList.setVisibility(View.GONE);
				}else{
					sortToDayAllByStudy();
					//从下载模块取回的集合的引用
					if((imgNameStudy != null && imgNameStudy.size()>0) || (mp3NameStudy != null&& mp3NameStudy.size()>0)){
						// While media is still being fetched, the empty-state area is shown and
						// the list stays hidden.
						atm_ll_null.setVisibility(View.VISIBLE);
						atm_lv_allList.setVisibility(View.GONE);
						downloadFailed = false;
						if(imgNameStudy!=null&&imgNameStudy.size()>0){
							downloadFromServer(imgNameStudy,"jpg");
						}
						if(mp3NameStudy!=null&&mp3NameStudy.size()>0){
							downloadFromServer(mp3NameStudy, "amr");
						}
						
						// A Handler created here posts to this thread's Looper, so run() updates
						// the views on the thread that called showView.
						final Handler  timeLimitHandler  =  new  Handler();
						Runnable runnable =  new  Runnable(){
						@Override
						public  void  run() {
							if(downloadFailed){
								if(sqlChildId !=0){
									loadding1.dismiss();
								}
								return;
							}
							boolean imgTag = true;
							boolean mp3Tag = true;
							// Media is ready once every queued image name has a non-null entry in
							// sImgUrl and every queued audio name has one in sMP3. Images are
							// checked first, and audio is checked only if all images are present.
							for (String name : imgNameStudy) {
								if(sImgUrl.get(name) ==null){
									imgTag = false;
									break;
								}
							}
							if(imgTag){
								for (String name : mp3NameStudy) {
									if(sMP3.get(name) ==null){
										mp3Tag = false;
										break;
									}
								}
								if(mp3Tag){
									// The adapter is built only after all media for the tab is
									// available, so rows are never drawn while their files are
									// missing.
									atm_ll_all.setVisibility(View.VISIBLE);
									atm_ll_null.setVisibility(View.GONE);
									atm_lv_allList.setVisibility(View.VISIBLE);
									studyadapter = new StudyAdapter();
									atm_lv_allList.setAdapter(studyadapter);
									studyadapter.notifyDataSetChanged();
									if(sqlChildId !=0){
										loadding1.dismiss();
									}
									return;
								}
							}
							//下载未完成，稍后再检查
							timeLimitHandler.postDelayed(this,  800 );
							}
						};
						//开始一次性消息延迟运行
						timeLimitHandler.postDelayed(runnable,  0 );
					}else{
						// When nothing needs downloading, the list is shown at once.
						atm_ll_all.setVisibility(View.VISIBLE);
						atm_ll_null.setVisibility(View.GONE);
						atm_lv_allList.setVisibility(View.VISIBLE);
						studyadapter = new StudyAdapter();
						atm_lv_allList.setAdapter(studyadapter);
						studyadapter.notifyDataSetChanged();
						if(sqlChildId !=0){
							loadding1.dismiss();
						}
					}
				}
			}else if(atm_cb_focus.isChecked()){
				if(toDayAllByFocus !=null && toDayAllByFocus.size()==0){
					atm_ll_all.setVisibility(View.VISIBLE);
					if(sqlChildId !=0){
						loadding1.dismiss();
					}
					atm_lv_allList.setVisibility(View.GONE);
					atm_ll_null.setVisibility(View.VISIBLE);
					atm_tv_missMsg.setText("您今日还未定制");
					atm_tv_childName.setText("『"+childName+"』");
					atm_tv_missMsg2.setText("的专注任务!");
				}else{
					sortToDayAllByFocus();
					// Same flow as the study tab, using the focus lists and FocusAdapter.
					if((imgNameFocus != null && imgNameFocus.size()>0) || (mp3NameFocus != null&& mp3NameFocus.size()>0)){
						atm_ll_null.setVisibility(View.VISIBLE);
						atm_lv_allList.setVisibility(View.GONE);
						downloadFailed = false;
						if(imgNameFocus!=null&&imgNameFocus.size()>0){
							//开始下载专注图片
							downloadFromServer(imgNameFocus,"jpg");
						}
						if(mp3NameFocus!=null&&mp3NameFocus.size()>0){
							//开始下载专注音频
							downloadFromServer(mp3NameFocus, "amr");
						}
						final Handler  timeLimitHandler  =  new  Handler();
						Runnable runnable =  new  Runnable(){
						@Override
						public  void  run() {
							if(downloadFailed){
								if(sqlChildId !=0){
									loadding1.dismiss();
								}
								return;
							}
							boolean imgTag = true;
							boolean mp3Tag = true;
							for (String name : imgNameFocus) {
								if(sImgUrl.get(name) ==null){
									imgTag = false;
									break;
								}
							}
							if(imgTag){
								for (String name : mp3NameFocus) {
									if(sMP3.get(name) ==null){
										mp3Tag = false;
										break;
									}
								}
								if(mp3Tag){
									atm_ll_all.setVisibility(View.VISIBLE);
									atm_ll_null.setVisibility(View.GONE);
									atm_lv_allList.setVisibility(View.VISIBLE);
									focusadapter = new FocusAdapter();
									atm_lv_allList.setAdapter(focusadapter);
									focusadapter.notifyDataSetChanged();
									if(sqlChildId !=0){
										loadding1.dismiss();
									}
									return;
								}
							}
							//下载未完成，稍后再检查
							timeLimitHandler.postDelayed(this,  800 );
							}
						};
						//开始一次性消息延迟运行
						timeLimitHandler.postDelayed(runnable,  0 );
						
					}else{
						atm_ll_all.setVisibility(View.VISIBLE);
						atm_ll_null.setVisibility(View.GONE);
						atm_lv_allList.setVisibility(View.VISIBLE);
						focusadapter = new FocusAdapter();
						atm_lv_allList.setAdapter(focusadapter);
						focusadapter.notifyDataSetChanged();
						if(sqlChildId !=0){
							loadding1.dismiss();
						}
					}
				}
			}else if(atm_cb_extend.isChecked()){
				if(toDayAllByExtend !=null && toDayAllByExtend.size()==0){
					atm_ll_all.setVisibility(View.VISIBLE);
					if(sqlChildId !=0){
						loadding1.dismiss();
					}
					atm_ll_null.setVisibility(View.VISIBLE);
					atm_tv_missMsg.setText("");
					atm_tv_childName.setText("『"+childName+"』");
					atm_tv_missMsg2.setText("今日还未创建激励任务!");
					atm_lv_allList.setVisibility(View.GONE);
				}else{
					sortToDayAllByExtend();
					// Same flow as the study tab, using the extend lists and ExtendAdapter.
					if((imgNameExtend != null && imgNameExtend.size()>0) || (mp3NameExtend != null&& mp3NameExtend.size()>0)){
						atm_ll_null.setVisibility(View.VISIBLE);
						atm_lv_allList.setVisibility(View.GONE);
						downloadFailed = false;
						if(imgNameExtend!=null&&imgNameExtend.size()>0){
							//开始下载激励图片
							downloadFromServer(imgNameExtend,"jpg");
						}
						if(mp3NameExtend!=null&&mp3NameExtend.size()>0){
							//开始下载激励音频
							downloadFromServer(mp3NameExtend, "amr");
						}
						final Handler  timeLimitHandler  =  new  Handler();
						Runnable runnable =  new  Runnable(){
						@Override
						public  void  run() {
							if(downloadFailed){
								if(sqlChildId !=0){
									loadding1.dismiss();
								}
								return;
							}
							boolean imgTag = true;
							boolean mp3Tag = true;
							for (String name : imgNameExtend) {
								if(sImgUrl.get(name) ==null){
									imgTag = false;
									break;
								}
							}
							if(imgTag){
								for (String name : mp3NameExtend) {
									if(sMP3.get(name) ==null){
										mp3Tag = false;
										break;
									}
								}
								if(mp3Tag){
									atm_ll_all.setVisibility(View.VISIBLE);
									atm_ll_null.setVisibility(View.GONE);
									atm_lv_allList.setVisibility(View.VISIBLE);
									extendAdapter = new ExtendAdapter();
									atm_lv_allList.setAdapter(extendAdapter);
									extendAdapter.notifyDataSetChanged();
									if(sqlChildId !=0){
										loadding1.dismiss();
									}
									return;
								}
							}
							//下载未完成，稍后再检查
							timeLimitHandler.postDelayed(this,  800 );
							}
						};
						//开始一次性消息延迟运行
						timeLimitHandler.postDelayed(runnable,  0 );
					}else{
					atm_ll_all.setVisibility(View.VISIBLE);
					atm_ll_null.setVisibility(View.GONE);
					atm_lv_allList.setVisibility(View.VISIBLE);
					extendAdapter = new ExtendAdapter();
					atm_lv_allList.setAdapter(extendAdapter);
					extendAdapter.notifyDataSetChanged();
					if(sqlChildId !=0){
						loadding1.dismiss();
					}
					}
				}
			}
		}	
		/**
		 * Marks a tab as selected with orange bold text. A flag of 1 shows only textView1, 2 shows
		 * only textView2, and any other value hides both.
		 */
		private void showStyle(CheckBox checkBox,TextView textView1,TextView textView2,int flag){
			checkBox.setChecked(true);
			checkBox.setTextColor(0xffed6439);
			checkBox.getPaint().setFakeBoldText(true);
			if(flag ==1){
				textView1.setVisibility(View.VISIBLE);
				textView2.setVisibility(View.GONE);
			}else if(flag ==2){
				textView1.setVisibility(View.GONE);
				textView2.setVisibility(View.VISIBLE);
			}else{
				textView1.setVisibility(View.GONE);
				textView2.setVisibility(View.GONE);
			}
		}
		
		/**
		 * Restores a tab to unselected: unchecked, dark grey and not bold.
		 */
		private void goneStyle(CheckBox checkBox){
			checkBox.setChecked(false);
			checkBox.setTextColor(0xff2e2e2e);
			checkBox.getPaint().setFakeBoldText(false);
		
		}
	
	
	/**
	 * Stores today's date (offset 0) in the weekN field that matches the label and shows "今" in
	 * place of the day number. A label outside 周一..周日 sets no field but still updates both text
	 * views.
	 */
	private void toDayIsDay(String week,TextView textView1,TextView tView){
		String cureentDate= DateTransUtils.getDateString(0);
		if(week.equals("周一"))
			week1 = cureentDate;
		if(week.equals("周二"))
			week2 = cureentDate;
		if(week.equals("周三"))
			week3 = cureentDate;
		if(week.equals("周四"))
			week4 = cureentDate;
		if(week.equals("周五"))
			week5 = cureentDate;
		if(week.equals("周六"))
			week6 = cureentDate;
		if(week.equals("周日"))
			week7 = cureentDate;
		textView1.setText("今");
		tView.setText(week);
	}

	/**
	 * Same as toDayIsDay, but for a date i days away. The shown number is the third '-'-separated
	 * segment of that date string, so the string must contain at least two '-' characters.
	 */
	private void toDayDay(int i,String week,TextView textView1,TextView tView){
		String cureentDate= DateTransUtils.getDateString(i);
		if(week.equals("周一"))
			week1 = cureentDate;
		if(week.equals("周二"))
			week2 = cureentDate;
		if(week.equals("周三"))
			week3 = cureentDate;
		if(week.equals("周四"))
			week4 = cureentDate;
		if(week.equals("周五"))
			week5 = cureentDate;
		if(week.equals("周六"))
			week6 = cureentDate;
		if(week.equals("周日"))
			week7 = cureentDate;
		String dat=cureentDate.split("-")[2];
		textView1.setText(dat);
		tView.setText(week);
	}

    {
        // The instance initializer runs before any constructor body, so every list and map is
        // non-null from creation.
        toDayAllByStudy = new ArrayList<TimeControl>();
        toDayAllByFocus = new ArrayList<TimeControl>();
        toDayAllByExtend = new ArrayList<TimeControl>();
        toDayAllTimeControl = new ArrayList<>();
        imgNameStudy = new ArrayList<String>();
        imgNameFocus = new ArrayList<String>();
        imgNameExtend = new ArrayList<String>();
        mp3NameStudy = new ArrayList<>();
        mp3NameFocus = new ArrayList<>();
        mp3NameExtend = new ArrayList<>();
        sImgUrl = new HashMap<>();
        sMP3 = new HashMap<>();
    }

    private void sortToDayAllByStudy (){
        List<TimeControl> listMoring = new ArrayList<>();
        List<TimeControl> listNoon = new ArrayList<>();
        List<TimeControl> listEvening = new ArrayList<>();

        // With zero or one entry there is nothing to reorder.
        if (toDayAllByStudy.size() <= 1)
            return;

        for (TimeControl el : toDayAllByStudy) {
            String[] s = el.getStartEndTime().split("-");
            // Only the start half of "HH:mm-HH:mm" counts. For example "07:30-08:15" gives 60*7+30
            // = 450, which lands in morning. A value without '-' or ':', or with non-digits,
            // throws.
            int min = 60 * Integer.parseInt(s[0].split(":")[0]) + Integer.parseInt(s[0].split(":")[1]);
            // Buckets are morning 06:00–10:59 (360–659), noon 11:00–17:59 (660–1079) and evening
            // for the rest. The three conditions cover every minute, so no entry is dropped.
            if (min >= 360 && min < 660) {
                listMoring.add(el);
            } else if (min >= 660 && min < 1080) {
                listNoon.add(el);
            } else if (min >= 1080 || min < 360) {
                listEvening.add(el);
            }
        }

        // After each outer pass, position i holds the earliest remaining start. Equal starts are
        // never swapped. Both strings are reparsed on every comparison.
        for (int i = 0; i < listMoring.size(); i++) {
            for (int j = i + 1; j <= listMoring.size() - 1; j++) {
                String s1 = listMoring.get(i).getStartEndTime().split("-")[0];
                String s2 = listMoring.get(j).getStartEndTime().split("-")[0];
                int min1 = 60 * Integer.parseInt(s1.split(":")[0]) + Integer.parseInt(s1.split(":")[1]);
                int min2 = 60 * Integer.parseInt(s2.split(":")[0]) + Integer.parseInt(s2.split(":")[1]);
                if (min1 > min2) {
                    TimeControl temp1 = listMoring.get(i);
                    listMoring.set(i,listMoring.get(j));
                    listMoring.set(j,temp1);
                }
            }
        }

        for (int i = 0; i < listNoon.size(); i++) {
            for (int j = i + 1; j <= listNoon.size() - 1; j++) {
                String s1 = listNoon.get(i).getStartEndTime().split("-")[0];
                String s2 = listNoon.get(j).getStartEndTime().split("-")[0];
                int min1 = 60 * Integer.parseInt(s1.split(":")[0]) + Integer.parseInt(s1.split(":")[1]);
                int min2 = 60 * Integer.parseInt(s2.split(":")[0]) + Integer.parseInt(s2.split(":")[1]);
                if (min1 > min2) {
                    TimeControl temp1 = listNoon.get(i);
                    listNoon.set(i,listNoon.get(j));
                    listNoon.set(j,temp1);
                }
            }
        }

        for (int i = 0; i < listEvening.size(); i++) {
            for (int j = i + 1; j <= listEvening.size() - 1; j++) {
                String s1 = listEvening.get(i).getStartEndTime().split("-")[0];
                String s2 = listEvening.get(j).getStartEndTime().split("-")[0];
                int min1 = 60 * Integer.parseInt(s1.split(":")[0]) + Integer.parseInt(s1.split(":")[1]);
                int min2 = 60 * Integer.parseInt(s2.split(":")[0]) + Integer.parseInt(s2.split(":")[1]);
                if (min1 > min2) {
                    TimeControl temp1 = listEvening.get(i);
                    listEvening.set(i,listEvening.get(j));
                    listEvening.set(j,temp1);
                }
            }
        }

        // The same list instance is refilled rather than replaced, so anything holding a reference
        // to it sees the new order.
        toDayAllByStudy.clear();

        for (TimeControl el : listMoring)
            toDayAllByStudy.add(el);

        for (TimeControl el : listNoon)
            toDayAllByStudy.add(el);

        for (TimeControl el : listEvening)
            toDayAllByStudy.add(el);
    }

    /**
     * Uses the same bucketing and ordering as sortToDayAllByStudy, but keyed on createTime instead
     * of startEndTime.
     */
    private void sortToDayAllByExtend (){
        List<TimeControl> listMoring = new ArrayList<>();
        List<TimeControl> listNoon = new ArrayList<>();
        List<TimeControl> listEvening = new ArrayList<>();

        // toDayAllByExtend只有一个或零个TimeControl实例
        if (toDayAllByExtend.size() <= 1)
            return;

        for (TimeControl el : toDayAllByExtend) {
            // Only the time of day in createTime counts, taken from the part after the first
            // space; the date and seconds are ignored. For example "... 18:05:00" gives 60*18+5 =
            // 1085 and goes to evening.
            String s = el.getCreateTime().split(" ")[1];
            int min = 60 * Integer.parseInt(s.split(":")[0]) + Integer.parseInt(s.split(":")[1]);
            if (min >= 360 && min < 660) {
                listMoring.add(el);
            } else if (min >= 660 && min < 1080) {
                listNoon.add(el);
            } else if (min >= 1080 || min < 360) {
                listEvening.add(el);
            }
        }

        for (int i = 0; i < listMoring.size(); i++) {
            for (int j = i + 1; j <= listMoring.size() - 1; j++) {
                String s1 = listMoring.get(i).getCreateTime().split(" ")[1];
                String s2 = listMoring.get(j).getCreateTime().split(" ")[1];
                int min1 = 60 * Integer.parseInt(s1.split(":")[0]) + Integer.parseInt(s1.split(":")[1]);
                int min2 = 60 * Integer.parseInt(s2.split(":")[0]) + Integer.parseInt(s2.split(":")[1]);
                if (min1 > min2) {
                    TimeControl temp1 = listMoring.get(i);
                    listMoring.set(i,listMoring.get(j));
                    listMoring.set(j,temp1);
                }
            }
        }

        for (int i = 0; i < listNoon.size(); i++) {
            for (int j = i + 1; j <= listNoon.size() - 1; j++) {
                String s1 = listNoon.get(i).getCreateTime().split(" ")[1];
                String s2 = listNoon.get(j).getCreateTime().split(" ")[1];
                int min1 = 60 * Integer.parseInt(s1.split(":")[0]) + Integer.parseInt(s1.split(":")[1]);
                int min2 = 60 * Integer.parseInt(s2.split(":")[0]) + Integer.parseInt(s2.split(":")[1]);
                if (min1 > min2) {
                    TimeControl temp1 = listNoon.get(i);
                    listNoon.set(i,listNoon.get(j));
                    listNoon.set(j,temp1);
                }
            }
        }

        for (int i = 0; i < listEvening.size(); i++) {
            for (int j = i + 1; j <= listEvening.size() - 1; j++) {
                String s1 = listEvening.get(i).getCreateTime().split(" ")[1];
                String s2 = listEvening.get(j).getCreateTime().split(" ")[1];
                int min1 = 60 * Integer.parseInt(s1.split(":")[0]) + Integer.parseInt(s1.split(":")[1]);
                int min2 = 60 * Integer.parseInt(s2.split(":")[0]) + Integer.parseInt(s2.split(":")[1]);
                if (min1 > min2) {
                    TimeControl temp1 = listEvening.get(i);
                    listEvening.set(i,listEvening.get(j));
                    listEvening.set(j,temp1);
                }
            }
        }

        toDayAllByExtend.clear();

        for (TimeControl el : listMoring)
            toDayAllByExtend.add(el);

        for (TimeControl el : listNoon)
            toDayAllByExtend.add(el);

        for (TimeControl el : listEvening)
            toDayAllByExtend.add(el);
    }

    /**
     * Uses the same bucketing and ordering as sortToDayAllByStudy, but keyed on createTime instead
     * of startEndTime.
     */
    private void sortToDayAllByFocus (){
        List<TimeControl> listMoring = new ArrayList<>();
        List<TimeControl> listNoon = new ArrayList<>();
        List<TimeControl> listEvening = new ArrayList<>();

        if (toDayAllByFocus.size() <= 1)
            return;

        for (TimeControl el : toDayAllByFocus) {
            String s = el.getCreateTime().split(" ")[1];
            int min = 60 * Integer.parseInt(s.split(":")[0]) + Integer.parseInt(s.split(":")[1]);
            if (min >= 360 && min < 660) {
                listMoring.add(el);
            } else if (min >= 660 && min < 1080) {
                listNoon.add(el);
            } else if (min >= 1080 || min < 360) {
                listEvening.add(el);
            }
        }

        for (int i = 0; i < listMoring.size(); i++) {
            for (int j = i + 1; j <= listMoring.size() - 1; j++) {
                String s1 = listMoring.get(i).getCreateTime().split(" ")[1];
                String s2 = listMoring.get(j).getCreateTime().split(" ")[1];
                int min1 = 60 * Integer.parseInt(s1.split(":")[0]) + Integer.parseInt(s1.split(":")[1]);
                int min2 = 60 * Integer.parseInt(s2.split(":")[0]) + Integer.parseInt(s2.split(":")[1]);
                if (min1 > min2) {
                    TimeControl temp1 = listMoring.get(i);
                    listMoring.set(i,listMoring.get(j));
                    listMoring.set(j,temp1);
                }
            }
        }

        for (int i = 0; i < listNoon.size(); i++) {
            for (int j = i + 1; j <= listNoon.size() - 1; j++) {
                String s1 = listNoon.get(i).getCreateTime().split(" ")[1];
                String s2 = listNoon.get(j).getCreateTime().split(" ")[1];
                int min1 = 60 * Integer.parseInt(s1.split(":")[0]) + Integer.parseInt(s1.split(":")[1]);
                int min2 = 60 * Integer.parseInt(s2.split(":")[0]) + Integer.parseInt(s2.split(":")[1]);
                if (min1 > min2) {
                    TimeControl temp1 = listNoon.get(i);
                    listNoon.set(i,listNoon.get(j));
                    listNoon.set(j,temp1);
                }
            }
        }

        for (int i = 0; i < listEvening.size(); i++) {
            for (int j = i + 1; j <= listEvening.size() - 1; j++) {
                String s1 = listEvening.get(i).getCreateTime().split(" ")[1];
                String s2 = listEvening.get(j).getCreateTime().split(" ")[1];
                int min1 = 60 * Integer.parseInt(s1.split(":")[0]) + Integer.parseInt(s1.split(":")[1]);
                int min2 = 60 * Integer.parseInt(s2.split(":")[0]) + Integer.parseInt(s2.split(":")[1]);
                if (min1 > min2) {
                    TimeControl temp1 = listEvening.get(i);
                    listEvening.set(i,listEvening.get(j));
                    listEvening.set(j,temp1);
                }
            }
        }

        toDayAllByFocus.clear();

        for (TimeControl el : listMoring)
            toDayAllByFocus.add(el);

        for (TimeControl el : listNoon)
            toDayAllByFocus.add(el);

        for (TimeControl el : listEvening)
            toDayAllByFocus.add(el);
    }

    /**
     * The download maps sImgUrl and sMP3 are kept, so names fetched earlier are skipped by later
     * downloads after a clear.
     */
    private void clearAll() {
        toDayAllByStudy.clear();
        toDayAllByFocus.clear();
        toDayAllByExtend.clear();
        toDayAllTimeControl.clear();
        imgNameStudy.clear();
        imgNameFocus.clear();
        imgNameExtend.clear();
        mp3NameStudy.clear();
        mp3NameFocus.clear();
        mp3NameExtend.clear();
    }

    /**
     * Requests every listed name from the server. "jpg" saves images and records their paths in
     * sImgUrl; any other value saves recordings into sMP3. Names already in the matching map are
     * skipped. Results arrive asynchronously, so the maps are not yet filled when this returns.
     * jpgOrMp3 must be non-null.
     */
    public void downloadFromServer(List<String> imgNameStudyOrFocus, String jpgOrMp3) {
        if (jpgOrMp3.equals("jpg")) {
            // 根据图片名字下载全部图片
            OkHttpClient okHttpClient = new OkHttpClient();
            for (int i = 0; i <imgNameStudyOrFocus.size(); i++) {
                final String imgname = imgNameStudyOrFocus.get(i);
                // A name counts as done only once its response has been written and put in the
                // map. A second call made before that requests it again.
                if (sImgUrl.get(imgname) != null)
                    continue;
                Request request = new Request.Builder().url(HttpConnectionUtil.FILE_URL_PREFIX + "/download?filename="
                        +imgNameStudyOrFocus.get(i)).build();
                Call call = okHttpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                downloadFailed = true;
                                show3sDialog("网络故障");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream is = response.body().byteStream();
                        // 创建文件
                        String JPEG_TIME_FLAG = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
                        String JPEGNANE = "JPEG_" + JPEG_TIME_FLAG + "_";
                        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                        // createTempFile adds a unique part to the name, so two downloads
                        // finishing in the same second still get separate files.
                        final File imgFile = File.createTempFile(JPEGNANE, ".jpg", storageDir);
                        OutputStream os = new FileOutputStream(imgFile);
                        byte[] buffer = new byte[8192];
                        int len;
                        // 读取输入流，写入输出流里
                        while ((len = is.read(buffer, 0, 8192)) != -1) {
                            os.write(buffer, 0, len);
                        }
                        os.close();
                        is.close();
                        // 在UI线程中提示
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (imgFile == null) {
                                    show3sDialog("图片丢失");
                                }
                                // The image path is put in the map on the UI thread, after the
                                // file is fully written and closed.
                                sImgUrl.put(imgname, imgFile.getPath());
                            }
                        });
                    }
                });
            }
        } else {// 根据名字下载对应的录音
            OkHttpClient okHttpClient = new OkHttpClient();
            for (int i = 0; i <imgNameStudyOrFocus.size(); i++) {
                final String mp3name = imgNameStudyOrFocus.get(i);
                if (sMP3.get(mp3name) != null)
                    continue;
                Request request = new Request.Builder().url(HttpConnectionUtil.FILE_URL_PREFIX + "/download?filename="
                        +imgNameStudyOrFocus.get(i)).build();
                Call call = okHttpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                downloadFailed = true;
                                show3sDialog("网络故障");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream is = response.body().byteStream();
                        // 创建文件
                        String JPEG_TIME_FLAG = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
                        String JPEGNANE = "JPEG_" + JPEG_TIME_FLAG + "_";
                        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                        // Recordings go to the same pictures directory with the JPEG_ prefix; only
                        // the .amr suffix tells them apart.
                        final File mp3File = File.createTempFile(JPEGNANE, ".amr", storageDir);
                        OutputStream os = new FileOutputStream(mp3File);
                        byte[] buffer = new byte[8192];
                        int len;
                        // 读取输入流，写入输出流里
                        while ((len = is.read(buffer, 0, 8192)) != -1) {
                            os.write(buffer, 0, len);
                        }
                        os.close();
                        is.close();
                        // 在UI线程中提示或保存
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mp3File == null) {
                                    show3sDialog("录音丢失");
                                } else {
                                    // As with images, a recording is put in the map on the UI
                                    // thread.
                                    sMP3.put(mp3name, mp3File);
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Reads toDayAllByExtend directly, so positions follow whatever order sortToDayAllByExtend
     * last left.
     *
     * Adapter for toDayAllByExtend. Rows are recycled, so getView sets every visibility, text and
     * listener again for each position instead of relying on the inflated defaults.
     */
    class ExtendAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return toDayAllByExtend.size();
        }

        @Override
        public Object getItem(int arg0) {
            return toDayAllByExtend.get(arg0);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View appView;
            if (convertView == null) {
                appView = View.inflate(TimeManagerActivity.this, R.layout.item_time_list2, null);
            } else {
                appView = convertView;
            }
            final TimeControl timeControle = toDayAllByExtend.get(position);
            AlignTextView msgTv = appView.findViewById(R.id.atm_item_tv_msg2);
            RelativeLayout atm_item_rl_one1 = appView.findViewById(R.id.atm_item_rl_one2);
            RelativeLayout atm_item_rl_two1 = appView.findViewById(R.id.atm_item_rl_two2);
            LinearLayout atm_item_rl_oneLook1 = appView.findViewById(R.id.atm_item_ll_oneLook2);
            LinearLayout atm_item_rl_twoLook1 = appView.findViewById(R.id.atm_item_ll_twoLook2);
            ImageView atm_item_iv_oneIs1 = appView.findViewById(R.id.atm_item_iv_oneIs2);
            ImageView atm_item_iv_twoIs1 = appView.findViewById(R.id.atm_item_iv_twoIs2);
            View atm_item_v_bgColor1 = appView.findViewById(R.id.atm_item_v_bgColor2);
            LinearLayout atm_item_ll_mp31 = appView.findViewById(R.id.atm_item_ll_mp32);
            TextView atm_item_ll_mp3L1 = appView.findViewById(R.id.atm_item_ll_mp3L2);
            ImageView iv = appView.findViewById(R.id.atm_iv_anim2);
            // The layout must give this ImageView an AnimationDrawable background, or the cast
            // throws. The same drawable is started and stopped by the audio handlers below.
            final AnimationDrawable anim = (AnimationDrawable) iv.getBackground();
            LinearLayout atm_item_ll_mp3SetStar2 = appView.findViewById(R.id.atm_item_ll_mp3SetStar2);
            final TextView atm_item_tv_misStarNumber2 = appView.findViewById(R.id.atm_item_tv_misStarNumber2);
            final TextView atm_item_tv_Three2 = appView.findViewById(R.id.atm_item_tv_Three2);
            final CheckBox atm_item_cb_starOne2 = appView.findViewById(R.id.atm_item_cb_starOne2);
            CheckBox atm_item_cb_starTwo2 = appView.findViewById(R.id.atm_item_cb_starTwo2);
            CheckBox atm_item_cb_starThree2 = appView.findViewById(R.id.atm_item_cb_starThree2);
            CheckBox atm_item_cb_starFour2 = appView.findViewById(R.id.atm_item_cb_starFour2);
            CheckBox atm_item_cb_starFive2 = appView.findViewById(R.id.atm_item_cb_starFive2);
            Button atm_item_btn_upload2 = appView.findViewById(R.id.atm_item_btn_upload2);
            ImageView atm_item_tv_sun2 = appView.findViewById(R.id.atm_item_tv_sun2);
            ImageView atm_item_tv_later2 = appView.findViewById(R.id.atm_item_tv_later2);
            ImageView atm_item_tv_moon2 = appView.findViewById(R.id.atm_item_tv_moon2);
            TextView atm_item_tv_timeType2 = appView.findViewById(R.id.atm_item_tv_timeType2);
            TextView atm_item_tv_extend2 = appView.findViewById(R.id.atm_item_tv_extend2);
            TextView atm_item_tv_name2 = appView.findViewById(R.id.atm_item_tv_name2);
            final CheckBox atm_item_cb_isSuccess2 = appView.findViewById(R.id.atm_item_cb_isSuccess2);
            LinearLayout atm_item_ll_noSuccess2 = appView.findViewById(R.id.atm_item_ll_noSuccess2);
            TextView atm_item_tv_tipsName2 = appView.findViewById(R.id.atm_item_tv_tipsName2);
            TextView atm_item_tv_tipsButton2 = appView.findViewById(R.id.atm_item_tv_tipsButton2);
            LinearLayout atm_item_ll_isSuccess2 = appView.findViewById(R.id.atm_item_ll_isSuccess2);
            ImageView atm_item_iv_one2 = appView.findViewById(R.id.atm_item_iv_one2);
            ImageView atm_item_iv_two2 = appView.findViewById(R.id.atm_item_iv_two2);
            LinearLayout atm_item_ll_img2 = appView.findViewById(R.id.atm_item_ll_img2);
            ImageView atm_item_iv_starOne2 = appView.findViewById(R.id.atm_item_iv_starOne2);
            ImageView atm_item_iv_starTwo2 = appView.findViewById(R.id.atm_item_iv_starTwo2);
            ImageView atm_item_iv_starThree2 = appView.findViewById(R.id.atm_item_iv_starThree2);
            ImageView atm_item_iv_starFour2 = appView.findViewById(R.id.atm_item_iv_starFour2);
            ImageView atm_item_iv_starFive2 = appView.findViewById(R.id.atm_item_iv_starFive2);
            TextView atm_item_tv_starAll2 = appView.findViewById(R.id.atm_item_tv_starAll2);
            TextView atm_item_tv_create2 = appView.findViewById(R.id.atm_item_tv_create2);
            LinearLayout atm_item_ll_bellow2 = appView.findViewById(R.id.atm_item_ll_bellow2);
            LinearLayout atm_item_ll_bellowB2 = appView.findViewById(R.id.atm_item_ll_bellowB2);

            // Reset parts that only some branches turn on, so a recycled view does not keep a
            // previous row's state.
            msgTv.setVisibility(View.GONE);
            atm_item_tv_tipsButton2.setVisibility(View.GONE);
            atm_item_rl_one1.setVisibility(View.GONE);
            atm_item_rl_two1.setVisibility(View.GONE);

            // The bottom border views are set again further down according to position, so the
            // final state depends on whether this is the last row.
            if (toDayAllByExtend.size() > 1) {
                atm_item_ll_bellow2.setVisibility(View.GONE);
                atm_item_ll_bellowB2.setVisibility(View.GONE);
            } else {
                atm_item_ll_bellow2.setVisibility(View.VISIBLE);
                atm_item_ll_bellowB2.setVisibility(View.VISIBLE);
            }

            if (sqlChildId != 0) {
                //如果有语音
                if (timeControle.getUrlName() == null && timeControle.getMp3Name() != null && timeControle.getStar() <= 0) {
                    atm_item_ll_mp3SetStar2.setVisibility(View.VISIBLE);
                    // One-element array, so the anonymous listeners can change the chosen star
                    // count. It is recreated at 0 on every bind, so a rating chosen but not
                    // uploaded is lost when the row is rebound.
                    final int[] starNumber1 = {0};
                    atm_item_cb_starOne2.setChecked(false);
                    atm_item_cb_starTwo2.setChecked(false);
                    atm_item_cb_starThree2.setChecked(false);
                    atm_item_cb_starFour2.setChecked(false);
                    atm_item_cb_starFive2.setChecked(false);
                    atm_item_tv_misStarNumber2.setVisibility(View.GONE);
                    atm_item_tv_Three2.setVisibility(View.GONE);
                    atm_item_cb_starOne2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The checkbox has already toggled when onClick runs. If star one is
                            // now checked, or a higher star is still checked, the user is picking
                            // one star, for example lowering from three stars. Otherwise the user
                            // tapped the only checked star, and the rating clears to 0.
                            if (atm_item_cb_starOne2.isChecked() || atm_item_cb_starTwo2.isChecked()) {
                                atm_item_cb_starOne2.setChecked(true);
                                atm_item_cb_starTwo2.setChecked(false);
                                atm_item_cb_starThree2.setChecked(false);
                                atm_item_cb_starFour2.setChecked(false);
                                atm_item_cb_starFive2.setChecked(false);
                                starNumber1[0] = 1;
                                atm_item_tv_misStarNumber2.setVisibility(View.VISIBLE);
                                atm_item_tv_Three2.setVisibility(View.VISIBLE);
                                atm_item_tv_Three2.setText("非常差");
                                atm_item_tv_misStarNumber2.setText("[" + starNumber1[0] + "星" + "]");
                            } else {
                                atm_item_cb_starOne2.setChecked(false);
                                atm_item_cb_starTwo2.setChecked(false);
                                atm_item_cb_starThree2.setChecked(false);
                                atm_item_cb_starFour2.setChecked(false);
                                atm_item_cb_starFive2.setChecked(false);
                                atm_item_tv_misStarNumber2.setVisibility(View.GONE);
                                atm_item_tv_Three2.setVisibility(View.GONE);
                                starNumber1[0] = 0;
                            }
                        }
                    });
                    atm_item_cb_starTwo2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same rule for two stars. At three stars, tapping star two unchecks
                            // it while star three stays checked, so the rating drops to 2. At
                            // exactly two stars, the same tap clears everything.
                            if (atm_item_cb_starTwo2.isChecked() || atm_item_cb_starThree2.isChecked()) {
                                atm_item_cb_starOne2.setChecked(true);
                                atm_item_cb_starTwo2.setChecked(true);
                                atm_item_cb_starThree2.setChecked(false);
                                atm_item_cb_starFour2.setChecked(false);
                                atm_item_cb_starFive2.setChecked(false);
                                starNumber1[0] = 2;
                                atm_item_tv_misStarNumber2.setVisibility(View.VISIBLE);
                                atm_item_tv_Three2.setVisibility(View.VISIBLE);
                                atm_item_tv_Three2.setText("差");
                                atm_item_tv_misStarNumber2.setText("[" + starNumber1[0] + "星" + "]");
                            } else {
                                atm_item_cb_starOne2.setChecked(false);
                                atm_item_cb_starTwo2.setChecked(false);
                                atm_item_cb_starThree2.setChecked(false);
                                atm_item_cb_starFour2.setChecked(false);
                                atm_item_cb_starFive2.setChecked(false);
                                atm_item_tv_misStarNumber2.setVisibility(View.GONE);
                                atm_item_tv_Three2.setVisibility(View.GONE);
                                starNumber1[0] = 0;
                            }
                        }
                    });
                    atm_item_cb_starThree2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same rule for three stars: keep three when star three ends up
                            // checked or star four is still checked, otherwise clear.
                            if (atm_item_cb_starThree2.isChecked() || atm_item_cb_starFour2.isChecked()) {
                                atm_item_cb_starOne2.setChecked(true);
                                atm_item_cb_starTwo2.setChecked(true);
                                atm_item_cb_starThree2.setChecked(true);
                                atm_item_cb_starFour2.setChecked(false);
                                atm_item_cb_starFive2.setChecked(false);
                                starNumber1[0] = 3;
                                atm_item_tv_misStarNumber2.setVisibility(View.VISIBLE);
                                atm_item_tv_Three2.setVisibility(View.VISIBLE);
                                atm_item_tv_Three2.setText("一般");
                                atm_item_tv_misStarNumber2.setText("[" + starNumber1[0] + "星" + "]");
                            } else {
                                atm_item_cb_starOne2.setChecked(false);
                                atm_item_cb_starTwo2.setChecked(false);
                                atm_item_cb_starThree2.setChecked(false);
                                atm_item_cb_starFour2.setChecked(false);
                                atm_item_cb_starFive2.setChecked(false);
                                atm_item_tv_misStarNumber2.setVisibility(View.GONE);
                                atm_item_tv_Three2.setVisibility(View.GONE);
                                starNumber1[0] = 0;
                            }
                        }
                    });
                    atm_item_cb_starFour2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same rule for four stars, using star five as the higher neighbour.
                            if (atm_item_cb_starFour2.isChecked() || atm_item_cb_starFive2.isChecked()) {
                                atm_item_cb_starOne2.setChecked(true);
                                atm_item_cb_starTwo2.setChecked(true);
                                atm_item_cb_starThree2.setChecked(true);
                                atm_item_cb_starFour2.setChecked(true);
                                atm_item_cb_starFive2.setChecked(false);
                                starNumber1[0] = 4;
                                atm_item_tv_misStarNumber2.setVisibility(View.VISIBLE);
                                atm_item_tv_Three2.setVisibility(View.VISIBLE);
                                atm_item_tv_Three2.setText("好");
                                atm_item_tv_misStarNumber2.setText("[" + starNumber1[0] + "星" + "]");
                            } else {
                                atm_item_cb_starOne2.setChecked(false);
                                atm_item_cb_starTwo2.setChecked(false);
                                atm_item_cb_starThree2.setChecked(false);
                                atm_item_cb_starFour2.setChecked(false);
                                atm_item_cb_starFive2.setChecked(false);
                                atm_item_tv_misStarNumber2.setVisibility(View.GONE);
                                atm_item_tv_Three2.setVisibility(View.GONE);
                                starNumber1[0] = 0;
                            }
                        }
                    });
                    atm_item_cb_starFive2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Star five has no higher neighbour, so only its own checked state
                            // decides between five stars and clearing.
                            if (atm_item_cb_starFive2.isChecked()) {
                                atm_item_cb_starOne2.setChecked(true);
                                atm_item_cb_starTwo2.setChecked(true);
                                atm_item_cb_starThree2.setChecked(true);
                                atm_item_cb_starFour2.setChecked(true);
                                atm_item_cb_starFive2.setChecked(true);
                                starNumber1[0] = 5;
                                atm_item_tv_misStarNumber2.setVisibility(View.VISIBLE);
                                atm_item_tv_Three2.setVisibility(View.VISIBLE);
                                atm_item_tv_Three2.setText("非常好");
                                atm_item_tv_misStarNumber2.setText("[" + starNumber1[0] + "星" + "]");
                            } else {
                                atm_item_cb_starOne2.setChecked(false);
                                atm_item_cb_starTwo2.setChecked(false);
                                atm_item_cb_starThree2.setChecked(false);
                                atm_item_cb_starFour2.setChecked(false);
                                atm_item_cb_starFive2.setChecked(false);
                                atm_item_tv_misStarNumber2.setVisibility(View.GONE);
                                atm_item_tv_Three2.setVisibility(View.GONE);
                                starNumber1[0] = 0;
                            }
                        }
                    });
                    atm_item_btn_upload2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DesbuttonOnclick.isFastDoubleClick()) {
                                return;
                            }
                            if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                                //没有网络
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                            } else {
                                // Uploading needs a chosen rating of 1 to 5. With 0, only the "not
                                // rated" prompt is shown.
                                if (starNumber1[0] > 0) {
                                    final Dialog alertDialog = new Dialog(TimeManagerActivity.this, R.style.DialogThemeOld);
                                    View ald = View.inflate(TimeManagerActivity.this, R.layout.dialog_yes_no3, null);
                                    alertDialog.setContentView(ald);
                                    Window win1 = alertDialog.getWindow();
                                    win1.setGravity(Gravity.BOTTOM);
                                    // A full-width bottom dialog that cannot be cancelled with
                                    // back or by tapping outside. Only the two buttons close it.
                                    win1.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                    alertDialog.setCancelable(false);
                                    TextView tv_one = alertDialog.findViewById(R.id.tv_ald_one3);
                                    Button btn_no = alertDialog.findViewById(R.id.btn_ald_no3), btn_yes = alertDialog.findViewById(R.id.btn_ald_yes3);
                                    tv_one.setText("本次任务评星为" + atm_item_tv_misStarNumber2.getText().toString() + "\n确定提交？");
                                    // Star level to points, built from allStarRule. If two rules
                                    // share a star level, the later one wins. A level with no rule
                                    // counts 0 points.
                                    final Map<Integer, Integer> nameNumber = new HashMap<>();
                                    for (StarRule starRule : allStarRule) {
                                        nameNumber.put(starRule.getStar(), starRule.getNumber());
                                    }
                                    for (int i = 1; i < 6; i++) nameNumber.putIfAbsent(i, 0);
                                    alertDialog.setCancelable(false);
                                    btn_no.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    btn_yes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String timeType;
                                            // The preference file name depends on the child id.
                                            // When limitApp is absent or false, the extension is
                                            // recorded against the app limit type; when it is
                                            // true, against the device limit type.
                                            if (!getSharedPreferences(sqlChildId + "tableUpdate", Context.MODE_PRIVATE).getBoolean("limitApp", false)) {
                                                timeType = "应用限时";
                                            } else {
                                                timeType = "设备限时-自由";
                                            }
                                            // Looks up today's usage row for this app name and
                                            // limit type, so extra minutes are added to it instead
                                            // of creating a duplicate row.
                                            selIdByToDay(dtUtil.getDateString(0), timeControle.getRemarks(), timeType, sqlChildId);
                                            if (toDayAppId != null && toDayAppId.getId() != 0) {
                                                // startEndTime holds whole minutes (shown with 分钟
                                                // below) and must parse as an int, or
                                                // NumberFormatException is thrown. Example:
                                                // extendTime 30 plus "15" gives 45, and
                                                // allExtendTime grows by the same 15.
                                                int nowTime = toDayAppId.getExtendTime() + Integer.parseInt(timeControle.getStartEndTime());
                                                int allTime = toDayAppId.getAllExtendTime() + Integer.parseInt(timeControle.getStartEndTime());
                                                updExTimeById(toDayAppId.getId(), nowTime, allTime);
                                            } else {
                                                // No usage row exists yet for today, so one is
                                                // created with zero use time and the granted minutes
                                                // as both today's and the total extension.
                                                AppUseTime appUseTime = new AppUseTime();
                                                appUseTime.setChildId(sqlChildId);
                                                appUseTime.setAppName(timeControle.getRemarks());
                                                appUseTime.setAppType(timeType);
                                                appUseTime.setUseTime("00:00");
                                                appUseTime.setExtendTime(Integer.parseInt(timeControle.getStartEndTime()));
                                                appUseTime.setAllExtendTime(Integer.parseInt(timeControle.getStartEndTime()));
                                                appUseTime.setCreateTime(dtUtil.getDateString(0));
                                                addAppUseTime(appUseTime);
                                            }
                                            //增加评星积分
                                            IntegralDetails integralDetails = new IntegralDetails();
                                            integralDetails.setRelevanceChildId(sqlChildId);
                                            integralDetails.setItemName(timeControle.getTitle());
                                            integralDetails.setUnit(timeControle.getQuantity());
                                            integralDetails.setType("评星");
                                            // starNumber1 is 1 to 5 here because the upload path
                                            // requires a value above 0 and the checkboxes cannot
                                            // go past 5. The points saved on the server, on the
                                            // local entry and in the points record all come from
                                            // the same nameNumber entry.
                                            switch (starNumber1[0]) {
                                                case 1:
                                                    updTControlStar(timeControle.getId(), starNumber1[0], nameNumber.get(1));
                                                    timeControle.setNumber(nameNumber.get(1));
                                                    integralDetails.setNumber(nameNumber.get(1));
                                                    break;
                                                case 2:
                                                    updTControlStar(timeControle.getId(), starNumber1[0], nameNumber.get(2));
                                                    timeControle.setNumber(nameNumber.get(2));
                                                    integralDetails.setNumber(nameNumber.get(2));
                                                    break;
                                                case 3:
                                                    updTControlStar(timeControle.getId(), starNumber1[0], nameNumber.get(3));
                                                    timeControle.setNumber(nameNumber.get(3));
                                                    integralDetails.setNumber(nameNumber.get(3));
                                                    break;
                                                case 4:
                                                    updTControlStar(timeControle.getId(), starNumber1[0], nameNumber.get(4));
                                                    timeControle.setNumber(nameNumber.get(4));
                                                    integralDetails.setNumber(nameNumber.get(4));
                                                    break;
                                                case 5:
                                                    updTControlStar(timeControle.getId(), starNumber1[0], nameNumber.get(5));
                                                    timeControle.setNumber(nameNumber.get(5));
                                                    integralDetails.setNumber(nameNumber.get(5));
                                                    break;
                                            }
                                            integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                            addIntegralDetails(integralDetails);
                                            alertDialog.dismiss();
                                            //更新评星，发送消息
                                            timeControle.setStar(starNumber1[0]);
                                            Message message = new Message();
                                            message.setChildId(sqlChildId);
                                            // Relies on getDateTime(0) being "date time" separated
                                            // by a space, with a dash-separated date and a
                                            // colon-separated time. The second and third date
                                            // fields become the 月 and 日 parts, and the hour and
                                            // minute become 时 and 分.
                                            String toDay = dtUtil.getDateTime(0).split(" ")[0];
                                            String timeTime = dtUtil.getDateTime(0).split(" ")[1];
                                            String ryNumber = toDay.split("-")[1] + "月" + toDay.split("-")[2] + "日";
                                            String timeNumber = timeTime.split(":")[0] + "时" + timeTime.split(":")[1] + "分";
                                            message.setContentTitle("激励任务审阅提醒");
                                            message.setContentText("家长已于" + ryNumber + timeNumber + "审阅激励任务【" + timeControle.getTitle() + "】的完成凭证，快去看看评星结果~~！");
                                            message.setToActivity("时间管家");
                                            message.setContentFlag(1);
                                            message.setCreateTime(dtUtil.getDateTime(0));
                                            message.setRemark("无");
                                            message.setCorp("孩子");
                                            addMsg(message);
                                            upDateTableById(sqlChildId, "timecontrol", 1);
                                            // Marks the message table for this child as changed
                                            // after the message is added.
                                            upDateTableById(sqlChildId, "message", 1);
                                            //更新列表控件
                                            extendAdapter.notifyDataSetChanged();
                                        }
                                    });
                                    alertDialog.show();
                                } else {
                                    //前端提示
                                    show3sDialog("没有进行评星");
                                }
                            }
                        }
                    });
                } else {
                    atm_item_ll_mp3SetStar2.setVisibility(View.GONE);
                }

                // Neither a url nor an mp3url means nothing was submitted. The row shows the
                // not-done state and hides all star icons.
                if (timeControle.getUrl() == null && timeControle.getMp3url() == null) {
                    atm_item_iv_starOne2.setVisibility(View.GONE);
                    atm_item_iv_starTwo2.setVisibility(View.GONE);
                    atm_item_iv_starThree2.setVisibility(View.GONE);
                    atm_item_iv_starFour2.setVisibility(View.GONE);
                    atm_item_iv_starFive2.setVisibility(View.GONE);
                    atm_item_tv_starAll2.setVisibility(View.GONE);
                    atm_item_ll_noSuccess2.setVisibility(View.VISIBLE);
                    atm_item_ll_isSuccess2.setVisibility(View.GONE);
                    atm_item_cb_isSuccess2.setText("未完成");
                    atm_item_cb_isSuccess2.setChecked(false);
                    // formulateDate is compared as a string with today's date part. Any other day,
                    // earlier or later, gets the overdue label instead of the plain not-done one.
                    if (!timeControle.getFormulateDate().equals(dtUtil.getDateTime(0).split(" ")[0])) {
                        atm_item_cb_isSuccess2.setText("超时未完成");
                    }
                    atm_item_tv_tipsName2.setText("『" + childName + "』");
                } else {
                    // A submission exists but has not been rated, so the row is shown as awaiting
                    // review.
                    if (timeControle.getStar() == 0) {
                        atm_item_iv_starOne2.setVisibility(View.GONE);
                        atm_item_iv_starTwo2.setVisibility(View.GONE);
                        atm_item_iv_starThree2.setVisibility(View.GONE);
                        atm_item_iv_starFour2.setVisibility(View.GONE);
                        atm_item_iv_starFive2.setVisibility(View.GONE);
                        atm_item_tv_starAll2.setVisibility(View.GONE);
                        atm_item_cb_isSuccess2.setText("待审阅");
                        atm_item_cb_isSuccess2.setChecked(true);
                    } else {
                        // Only star values 1 to 5 set the five icons and the label. Each branch
                        // sets all five icons, so a recycled view never keeps extra stars from
                        // another row.
                        if (timeControle.getStar() == 1) {
                            atm_item_iv_starOne2.setVisibility(View.VISIBLE);
                            atm_item_iv_starTwo2.setVisibility(View.GONE);
                            atm_item_iv_starThree2.setVisibility(View.GONE);
                            atm_item_iv_starFour2.setVisibility(View.GONE);
                            atm_item_iv_starFive2.setVisibility(View.GONE);
                            atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll2.setText("[一星]");
                        }
                        if (timeControle.getStar() == 2) {
                            atm_item_iv_starOne2.setVisibility(View.VISIBLE);
                            atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                            atm_item_iv_starThree2.setVisibility(View.GONE);
                            atm_item_iv_starFour2.setVisibility(View.GONE);
                            atm_item_iv_starFive2.setVisibility(View.GONE);
                            atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll2.setText("[二星]");
                        }
                        if (timeControle.getStar() == 3) {
                            atm_item_iv_starOne2.setVisibility(View.VISIBLE);
                            atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                            atm_item_iv_starThree2.setVisibility(View.VISIBLE);
                            atm_item_iv_starFour2.setVisibility(View.GONE);
                            atm_item_iv_starFive2.setVisibility(View.GONE);
                            atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll2.setText("[三星]");
                        }
                        if (timeControle.getStar() == 4) {
                            atm_item_iv_starOne2.setVisibility(View.VISIBLE);
                            atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                            atm_item_iv_starThree2.setVisibility(View.VISIBLE);
                            atm_item_iv_starFour2.setVisibility(View.VISIBLE);
                            atm_item_iv_starFive2.setVisibility(View.GONE);
                            atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll2.setText("[四星]");
                        }
                        if (timeControle.getStar() == 5) {
                            atm_item_iv_starOne2.setVisibility(View.VISIBLE);
                            atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                            atm_item_iv_starThree2.setVisibility(View.VISIBLE);
                            atm_item_iv_starFour2.setVisibility(View.VISIBLE);
                            atm_item_iv_starFive2.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll2.setText("[五星]");
                        }
                        atm_item_cb_isSuccess2.setText("已完成");
                        atm_item_cb_isSuccess2.setChecked(true);
                    }
                    atm_item_ll_noSuccess2.setVisibility(View.GONE);
                    atm_item_ll_isSuccess2.setVisibility(View.VISIBLE);
                    if (timeControle.getUrlName() == null) {
                        atm_item_ll_img2.setVisibility(View.GONE);
                    } else {
                        // A ';' in urlName means several images. Only the first two are displayed,
                        // but up to four paths are kept in purl.
                        if (timeControle.getUrlName().indexOf(";") >= 0) {
                            //两个图
                            atm_item_ll_img2.setVisibility(View.VISIBLE);
                            final String[] imgPaths = timeControle.getUrlName().split(";");
                            atm_item_iv_one2.setVisibility(View.VISIBLE);
                            atm_item_iv_two2.setVisibility(View.VISIBLE);
                            atm_item_rl_one1.setVisibility(View.VISIBLE);
                            atm_item_rl_two1.setVisibility(View.VISIBLE);
                            atm_item_rl_oneLook1.setVisibility(View.VISIBLE);
                            atm_item_rl_twoLook1.setVisibility(View.VISIBLE);
                            // No saved local paths yet. A joined list is stored only when every
                            // image named in urlName already has a fetched path, so a partial list
                            // is never saved.
                            if (timeControle.getPurl() == null) {
                                String urlOne = "";
                                String urlTwo = "";
                                //如果没有本地地址
                                //显示以及获取
                                if (sImgUrl.get(imgPaths[0]) != null) {
                                    //获取到图片
                                    atm_item_iv_one2.setImageURI(Uri.parse(sImgUrl.get(imgPaths[0])));
                                    urlOne = sImgUrl.get(imgPaths[0]);
                                } else {
                                    //加载还在中
                                    atm_item_iv_one2.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                }
                                if (sImgUrl.get(imgPaths[1]) != null) {
                                    //获取到图片
                                    atm_item_iv_two2.setImageURI(Uri.parse(sImgUrl.get(imgPaths[1])));
                                    urlTwo = sImgUrl.get(imgPaths[1]);
                                } else {
                                    //加载还在中
                                    atm_item_iv_two2.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                }
                                //保存
                                String noPath = "";
                                boolean isJB = true;
                                // Handles two to four images. Example: names "a;b;c" with fetched
                                // paths pa, pb and pc give purl "pa;pb;pc". If any one is still
                                // loading, nothing is saved and the next bind tries again. A count
                                // above four is never saved.
                                switch (imgPaths.length) {
                                    case 2:
                                        if (!urlOne.equals("") && !urlTwo.equals("")) {
                                            noPath = urlOne + ";" + urlTwo;
                                        } else {
                                            isJB = false;
                                            // 还没获取到地址
                                        }
                                        break;
                                    case 3:
                                        if (!urlOne.equals("") && !urlTwo.equals("")) {
                                            if (sImgUrl.get(imgPaths[2]) != null) {
                                                noPath = urlOne + ";" + urlTwo + ";" + sImgUrl.get(imgPaths[2]);
                                            } else {
                                                isJB = false;
                                            }
                                        } else {
                                            isJB = false;
                                            // 还没获取到地址
                                        }
                                        break;
                                    case 4:
                                        if (!urlOne.equals("") && !urlTwo.equals("")) {
                                            if (sImgUrl.get(imgPaths[2]) != null && sImgUrl.get(imgPaths[3]) != null) {
                                                noPath = urlOne + ";" + urlTwo + ";" + sImgUrl.get(imgPaths[2]) + ";" + sImgUrl.get(imgPaths[3]);
                                            } else {
                                                isJB = false;
                                            }
                                        } else {
                                            isJB = false;
                                            // 还没获取到地址
                                        }
                                        break;
                                    default:
                                        isJB = false;
                                        break;
                                }
                                if (isJB) {
                                    timeControle.setPurl(noPath);
                                    updPurl(timeControle.getId(), noPath);
                                }
                            } else {
                                // 有图片被换成新获取的地址时才保存
                                boolean isJB = true;
                                // Entries in purl line up with the names in urlName by index. A
                                // stored path whose file still exists is kept. A missing one is
                                // replaced by its fetched path when available. Otherwise the old
                                // path stays, and the row shows the placeholder.
                                String[] urls = timeControle.getPurl().split(";");
                                String urlOne = "";
                                String urlTwo = "";
                                // A still-present first file clears isJB. It becomes true again
                                // only if a later entry is replaced, so a list whose files all
                                // exist is not saved again.
                                if (new File(urls[0]).exists()) {
                                    isJB = false;
                                    atm_item_iv_one2.setImageURI(Uri.parse(urls[0]));
                                    urlOne = urls[0];
                                } else {
                                    if (sImgUrl.get(imgPaths[0]) != null) {
                                        //获取到图片
                                        atm_item_iv_one2.setImageURI(Uri.parse(sImgUrl.get(imgPaths[0])));
                                        urlOne = sImgUrl.get(imgPaths[0]);
                                    } else {
                                        //加载还在中
                                        atm_item_iv_one2.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                        // The old path is kept in the joined string so its
                                        // position is not lost while the image is still loading.
                                        urlOne = urls[0];
                                        isJB = false;
                                    }
                                }
                                if (new File(urls[1]).exists()) {
                                    atm_item_iv_two2.setImageURI(Uri.parse(urls[1]));
                                    urlTwo = urls[1];
                                } else {
                                    if (sImgUrl.get(imgPaths[1]) != null) {
                                        //获取到图片
                                        isJB = true;
                                        atm_item_iv_two2.setImageURI(Uri.parse(sImgUrl.get(imgPaths[1])));
                                        urlTwo = sImgUrl.get(imgPaths[1]);
                                    } else {
                                        //加载还在中
                                        atm_item_iv_two2.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                        urlTwo = urls[1];
                                    }
                                }
                                String noPath = "";
                                // The third and fourth entries are not displayed. Their paths are
                                // only refreshed so the saved list stays complete.
                                switch (urls.length) {
                                    case 2:
                                        noPath = urlOne + ";" + urlTwo;
                                        break;
                                    case 3:
                                        if (!new File(urls[2]).exists()) {
                                            if (sImgUrl.get(imgPaths[2]) != null) {
                                                isJB = true;
                                                urls[2] = sImgUrl.get(imgPaths[2]);
                                            }
                                        }
                                        noPath = urlOne + ";" + urlTwo + ";" + urls[2];
                                        break;
                                    case 4:
                                        if (!new File(urls[2]).exists()) {
                                            if (sImgUrl.get(imgPaths[2]) != null) {
                                                isJB = true;
                                                urls[2] = sImgUrl.get(imgPaths[2]);
                                            }
                                        }
                                        if (!new File(urls[3]).exists()) {
                                            if (sImgUrl.get(imgPaths[3]) != null) {
                                                isJB = true;
                                                urls[3] = sImgUrl.get(imgPaths[3]);
                                            }
                                        }
                                        noPath = urlOne + ";" + urlTwo + ";" + urls[2] + ";" + urls[3];
                                        break;
                                }
                                if (isJB) {
                                    timeControle.setPurl(noPath);
                                    updPurl(timeControle.getId(), noPath);
                                }
                            }
                            // The overlay on both images comes from imgMap. The row's star count
                            // is used once rated, otherwise key 0.
                            if (timeControle.getStar() > 0) {
                                atm_item_iv_oneIs1.setImageDrawable(imgMap.get(timeControle.getStar()));
                                atm_item_iv_twoIs1.setImageDrawable(imgMap.get(timeControle.getStar()));
                            } else {
                                atm_item_iv_oneIs1.setImageDrawable(imgMap.get(0));
                                atm_item_iv_twoIs1.setImageDrawable(imgMap.get(0));
                            }
                        } else {
                            // Single image. Only the first slot and its overlay are shown; the
                            // second slot is hidden.
                            atm_item_ll_img2.setVisibility(View.VISIBLE);

                            if (timeControle.getStar() > 0) {
                                atm_item_rl_oneLook1.setVisibility(View.VISIBLE);
                                atm_item_iv_oneIs1.setImageDrawable(imgMap.get(timeControle.getStar()));
                            } else {
                                atm_item_rl_oneLook1.setVisibility(View.VISIBLE);
                                atm_item_iv_oneIs1.setImageDrawable(imgMap.get(0));
                            }
                            atm_item_rl_twoLook1.setVisibility(View.GONE);
                            atm_item_iv_twoIs1.setVisibility(View.GONE);

                            if (timeControle.getPurl() == null) {
                                //显示以及获取
                                if (sImgUrl.get(timeControle.getUrlName()) != null) {
                                    //获取到图片
                                    atm_item_iv_one2.setImageURI(Uri.parse(sImgUrl.get(timeControle.getUrlName())));
                                } else {
                                    //加载还在中
                                    atm_item_iv_one2.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                }
                                // Once the image is fetched, its path is saved as purl, so later
                                // binds load the file directly instead of waiting on sImgUrl.
                                String getUrlName = sImgUrl.get(timeControle.getUrlName());
                                if (getUrlName != null) {
                                    timeControle.setPurl(getUrlName);
                                    updPurl(timeControle.getId(), getUrlName);
                                }
                            } else {
                                // The saved file is gone. The row falls back to the fetched path
                                // and saves it again when one is available.
                                if (!new File(timeControle.getPurl()).exists()) {
                                    //显示以及获取
                                    if (sImgUrl.get(timeControle.getUrlName()) != null) {
                                        //获取到图片
                                        atm_item_iv_one2.setImageURI(Uri.parse(sImgUrl.get(timeControle.getUrlName())));
                                    } else {
                                        //加载还在中
                                        atm_item_iv_one2.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                    }
                                    String getUrlName = sImgUrl.get(timeControle.getUrlName());
                                    if (getUrlName != null) {
                                        timeControle.setPurl(getUrlName);
                                        updPurl(timeControle.getId(), getUrlName);
                                    }
                                } else {
                                    atm_item_iv_one2.setImageURI(Uri.parse(timeControle.getPurl()));
                                }
                            }
                            atm_item_rl_one1.setVisibility(View.VISIBLE);
                            atm_item_iv_two2.setVisibility(View.GONE);
                            atm_item_rl_two1.setVisibility(View.GONE);
                        }
                    }
                    //再处理音频
                    if (timeControle.getMp3Name() != null) {
                        atm_item_ll_mp31.setVisibility(View.VISIBLE);
                        if (timeControle.getPmp3url() == null) {
                            if (sMP3.get(timeControle.getMp3Name().split(";")[0]) != null) {
                                updPmp3url(timeControle.getId(), sMP3.get(timeControle.getMp3Name().split(";")[0]).getPath());
                                timeControle.setPmp3url(sMP3.get(timeControle.getMp3Name().split(";")[0]).getPath());
                            }
                        } else {
                            if (!new File(timeControle.getPmp3url()).exists()) {
                                updPmp3url(timeControle.getId(), sMP3.get(timeControle.getMp3Name().split(";")[0]).getPath());
                                timeControle.setPmp3url(sMP3.get(timeControle.getMp3Name().split(";")[0]).getPath());
                            }
                        }
                        // Expects mp3Name as key;M'SS. Example: "k;1'05" gives min1 1 and sec1 5,
                        // and the label shows the raw "1'05". "k;0'12" shows "12''". If the part
                        // after ';' does not have that form, parsing throws.
                        final int min1 = Integer.parseInt(timeControle.getMp3Name().split(";")[1].split("'")[0]);
                        final int sec1 = Integer.parseInt(timeControle.getMp3Name().split(";")[1].split("'")[1]);
                        if (min1 == 0) {
                            atm_item_ll_mp3L1.setText(sec1 + "''");
                        } else {
                            atm_item_ll_mp3L1.setText(timeControle.getMp3Name().split(";")[1]);
                        }
                        // Per-row countdown and play state, kept in one-element arrays so the
                        // click listener and the ticking Runnable share them. Both are recreated
                        // on every bind.
                        final int[] nowTime = {0};
                        final boolean[] isPlayVoice = {false};
                        atm_item_ll_mp31.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                                    //没有网络
                                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                                } else {
                                    // A new Handler on the UI thread for each click. The Runnable
                                    // counts nowTime down once per second, with the first tick
                                    // after 800 ms. Example: a 12-second clip shows 11'' at the
                                    // first tick and reaches -1 on the thirteenth tick, which
                                    // restores the label and stops playback.
                                    final Handler handler = new Handler();
                                    final Runnable runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            nowTime[0]--;
                                            if (nowTime[0] >= 0 && isPlayVoice[0]) {
                                                int min = nowTime[0] / 60;
                                                int sec = nowTime[0] % 60;
                                                if (min == 0) {
                                                    atm_item_ll_mp3L1.setText(sec + "''");
                                                } else {
                                                    atm_item_ll_mp3L1.setText(min + "'" + sec + "''");
                                                }
                                                handler.postDelayed(this, 1000);
                                            } else {
                                                // Playback was switched off by a second tap. The
                                                // tick that is still pending restores the
                                                // full-length label and stops the animation and the
                                                // shared player again.
                                                if (!isPlayVoice[0]) {
                                                    if (min1 == 0) {
                                                        atm_item_ll_mp3L1.setText(sec1 + "''");
                                                    } else {
                                                        atm_item_ll_mp3L1.setText(timeControle.getMp3Name().split(";")[1]);
                                                    }
                                                    anim.selectDrawable(0);
                                                    anim.stop();
                                                    mMediaPlayer.stop();
                                                } else {
                                                    // The countdown ran out while still playing. The
                                                    // flag is cleared so the next tap starts over from
                                                    // the full length.
                                                    if (min1 == 0) {
                                                        atm_item_ll_mp3L1.setText(sec1 + "''");
                                                    } else {
                                                        atm_item_ll_mp3L1.setText(timeControle.getMp3Name().split(";")[1]);
                                                    }
                                                    isPlayVoice[0] = false;
                                                    anim.selectDrawable(0);
                                                    anim.stop();
                                                    mMediaPlayer.stop();
                                                }
                                            }
                                        }
                                    };
                                    try {
                                        // A tap while playing only stops playback and clears the
                                        // flag. The pending tick then sees the flag off and resets
                                        // the label.
                                        if (isPlayVoice[0]) {
                                            isPlayVoice[0] = false;
                                            anim.selectDrawable(0);
                                            anim.stop();
                                            mMediaPlayer.stop();
                                        } else {
                                            isPlayVoice[0] = true;
                                            // The countdown starts from the full clip length.
                                            // Example: min1 1 and sec1 5 give 65 seconds.
                                            nowTime[0] = min1 * 60 + sec1;
                                            anim.start();

                                            // A new player is created for every start and stored
                                            // in the shared field, replacing any earlier one.
                                            // prepare() blocks until the local file at pmp3url is
                                            // ready. An IOException from the data source or
                                            // prepare() is only printed.
                                            mMediaPlayer = new MediaPlayer();
                                            mMediaPlayer.reset();//重置为初始状态
                                            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                            mMediaPlayer.setDataSource(timeControle.getPmp3url());
                                            mMediaPlayer.prepare();
                                            mMediaPlayer.start();
                                            handler.postDelayed(runnable, 800);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    } else {
                        atm_item_ll_mp31.setVisibility(View.GONE);
                    }
                }
                //上下边框
                atm_item_ll_bellow2.setVisibility(View.GONE);
                //上午下午晚上图标
                atm_item_tv_sun2.setVisibility(View.GONE);
                atm_item_tv_later2.setVisibility(View.GONE);
                atm_item_tv_moon2.setVisibility(View.GONE);
                //创建时间
                String createTime = timeControle.getCreateTime().split(" ")[1];
                int hm = Integer.parseInt(createTime.split(":")[0]) * 60 + Integer.parseInt(createTime.split(":")[1]);
                // Morning icon for 06:00 to 10:59, afternoon icon for 11:00 to 17:59, and moon
                // icon for 18:00 through 05:59.
                if (hm >= 6 * 60 && hm < 11 * 60) {
                    atm_item_tv_sun2.setVisibility(View.VISIBLE);
                    atm_item_tv_later2.setVisibility(View.GONE);
                    atm_item_tv_moon2.setVisibility(View.GONE);
                } else {
                    if (hm >= 11 * 60 && hm < 18 * 60) {
                        atm_item_tv_sun2.setVisibility(View.GONE);
                        atm_item_tv_later2.setVisibility(View.VISIBLE);
                        atm_item_tv_moon2.setVisibility(View.GONE);
                    } else {
                        if (hm >= 18 * 60 || hm < 6 * 60) {
                            atm_item_tv_sun2.setVisibility(View.GONE);
                            atm_item_tv_later2.setVisibility(View.GONE);
                            atm_item_tv_moon2.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The top background strip is shown only on the first row.
                if (position > 0) {
                    atm_item_v_bgColor1.setVisibility(View.GONE);
                } else {
                    atm_item_v_bgColor1.setVisibility(View.VISIBLE);
                }
                // The bottom borders are shown only on the last row, overriding the size-based
                // choice made at the top of getView.
                if (position >= toDayAllByExtend.size() - 1) {
                    atm_item_ll_bellowB2.setVisibility(View.VISIBLE);
                    atm_item_ll_bellow2.setVisibility(View.VISIBLE);
                } else {
                    atm_item_ll_bellowB2.setVisibility(View.GONE);
                    atm_item_ll_bellow2.setVisibility(View.GONE);
                }
                atm_item_tv_extend2.setText(timeControle.getStartEndTime() + "分钟");
                // Shows only HH:mm from the time part of createTime.
                atm_item_tv_create2.setText("创建时间： " + timeControle.getCreateTime().split(" ")[1].split(":")[0] + ":" + timeControle.getCreateTime().split(" ")[1].split(":")[1]);
                atm_item_tv_timeType2.setText(timeControle.getTitle());
                atm_item_tv_name2.setText(timeControle.getRemarks());
                atm_item_cb_isSuccess2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the checkbox cannot change it. It is put back to checked when
                        // the entry has a url and to unchecked when it does not.
                        if (timeControle.getUrl() == null) {
                            atm_item_cb_isSuccess2.setChecked(false);
                        } else {
                            atm_item_cb_isSuccess2.setChecked(true);
                        }
                    }
                });
                atm_item_ll_img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (DesbuttonOnclick.isFastDoubleClick()) {
                            return;
                        }
                        if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                            //没有网络
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                        } else {
                            if (sqlChildId == 0) {
                                return;
                            }
                            // The rating dialog opens only when purl is set and every file it
                            // lists exists on disk. Otherwise the tap does nothing.
                            if (timeControle.getPurl() != null) {
                                String[] urls = timeControle.getPurl().split(";");
                                boolean isAJB = true;
                                for (int i1 = 0; i1 < urls.length; i1++) {
                                    if (!new File(urls[i1]).exists()) {
                                        isAJB = false;
                                    }
                                }
                                if (isAJB) {
                                    showSetStarDialog(timeControle);
                                }
                            }
                        }
                    }
                });
            } else {
                // Without a child id, the row always shows two fixed drawings with their overlays
                // and no audio or rating panel.
                atm_item_ll_mp3SetStar2.setVisibility(View.GONE);
                if (timeControle.getStar() == 0) {
                    atm_item_iv_starOne2.setVisibility(View.GONE);
                    atm_item_iv_starTwo2.setVisibility(View.GONE);
                    atm_item_iv_starThree2.setVisibility(View.GONE);
                    atm_item_iv_starFour2.setVisibility(View.GONE);
                    atm_item_iv_starFive2.setVisibility(View.GONE);
                    atm_item_tv_starAll2.setVisibility(View.GONE);
                    atm_item_cb_isSuccess2.setText("待审阅");
                    atm_item_cb_isSuccess2.setChecked(true);
                } else {
                    if (timeControle.getStar() == 1) {
                        atm_item_iv_starOne2.setVisibility(View.VISIBLE);
                        atm_item_iv_starTwo2.setVisibility(View.GONE);
                        atm_item_iv_starThree2.setVisibility(View.GONE);
                        atm_item_iv_starFour2.setVisibility(View.GONE);
                        atm_item_iv_starFive2.setVisibility(View.GONE);
                        atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                        atm_item_tv_starAll2.setText("[一星]");
                    }
                    if (timeControle.getStar() == 2) {
                        atm_item_iv_starOne2.setVisibility(View.VISIBLE);
                        atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                        atm_item_iv_starThree2.setVisibility(View.GONE);
                        atm_item_iv_starFour2.setVisibility(View.GONE);
                        atm_item_iv_starFive2.setVisibility(View.GONE);
                        atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                        atm_item_tv_starAll2.setText("[二星]");
                    }
                    if (timeControle.getStar() == 3) {
                        atm_item_iv_starOne2.setVisibility(View.VISIBLE);
                        atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                        atm_item_iv_starThree2.setVisibility(View.VISIBLE);
                        atm_item_iv_starFour2.setVisibility(View.GONE);
                        atm_item_iv_starFive2.setVisibility(View.GONE);
                        atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                        atm_item_tv_starAll2.setText("[三星]");
                    }
                    if (timeControle.getStar() == 4) {
                        atm_item_iv_starOne2.setVisibility(View.VISIBLE);
                        atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                        atm_item_iv_starThree2.setVisibility(View.VISIBLE);
                        atm_item_iv_starFour2.setVisibility(View.VISIBLE);
                        atm_item_iv_starFive2.setVisibility(View.GONE);
                        atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                        atm_item_tv_starAll2.setText("[四星]");
                    }
                    if (timeControle.getStar() == 5) {
                        atm_item_iv_starOne2.setVisibility(View.VISIBLE);
                        atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                        atm_item_iv_starThree2.setVisibility(View.VISIBLE);
                        atm_item_iv_starFour2.setVisibility(View.VISIBLE);
                        atm_item_iv_starFive2.setVisibility(View.VISIBLE);
                        atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                        atm_item_tv_starAll2.setText("[五星]");
                    }
                    atm_item_cb_isSuccess2.setText("已完成");
                    atm_item_cb_isSuccess2.setChecked(true);
                }
                atm_item_ll_noSuccess2.setVisibility(View.GONE);
                atm_item_ll_isSuccess2.setVisibility(View.VISIBLE);
                atm_item_ll_img2.setVisibility(View.VISIBLE);
                atm_item_rl_one1.setVisibility(View.VISIBLE);
                atm_item_rl_two1.setVisibility(View.VISIBLE);
                atm_item_iv_one2.setVisibility(View.VISIBLE);
                atm_item_iv_two2.setVisibility(View.VISIBLE);
                atm_item_rl_oneLook1.setVisibility(View.VISIBLE);
                atm_item_rl_twoLook1.setVisibility(View.VISIBLE);
                if (timeControle.getStar() > 0) {
                    atm_item_iv_oneIs1.setImageDrawable(imgMap.get(timeControle.getStar()));
                    atm_item_iv_twoIs1.setImageDrawable(imgMap.get(timeControle.getStar()));
                } else {
                    atm_item_iv_oneIs1.setImageDrawable(imgMap.get(0));
                    atm_item_iv_twoIs1.setImageDrawable(imgMap.get(0));
                }
                //确定图片
                if (timeControle.getTitle().equals("画画")) {
                    atm_item_iv_one2.setImageDrawable(getDrawable(R.drawable.huahua));
                    atm_item_iv_two2.setImageDrawable(getDrawable(R.drawable.huahua1));
                } else {
                    atm_item_iv_one2.setImageDrawable(getDrawable(R.drawable.shufa));
                    atm_item_iv_two2.setImageDrawable(getDrawable(R.drawable.shufa1));
                }
                //上下边框
                atm_item_ll_bellow2.setVisibility(View.GONE);
                //上午下午晚上图标
                atm_item_tv_sun2.setVisibility(View.GONE);
                atm_item_tv_later2.setVisibility(View.GONE);
                atm_item_tv_moon2.setVisibility(View.GONE);
                //创建时间
                String createTime = timeControle.getCreateTime().split(" ")[1];
                int hm = Integer.parseInt(createTime.split(":")[0]) * 60 + Integer.parseInt(createTime.split(":")[1]);
                if (hm >= 6 * 60 && hm < 11 * 60) {
                    atm_item_tv_sun2.setVisibility(View.VISIBLE);
                    atm_item_tv_later2.setVisibility(View.GONE);
                    atm_item_tv_moon2.setVisibility(View.GONE);
                } else {
                    if (hm >= 11 * 60 && hm < 18 * 60) {
                        atm_item_tv_sun2.setVisibility(View.GONE);
                        atm_item_tv_later2.setVisibility(View.VISIBLE);
                        atm_item_tv_moon2.setVisibility(View.GONE);
                    } else {
                        if (hm >= 18 * 60 || hm < 6 * 60) {
                            atm_item_tv_sun2.setVisibility(View.GONE);
                            atm_item_tv_later2.setVisibility(View.GONE);
                            atm_item_tv_moon2.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (position > 0) {
                    atm_item_v_bgColor1.setVisibility(View.GONE);
                } else {
                    atm_item_v_bgColor1.setVisibility(View.VISIBLE);
                }
                if (position >= toDayAllByExtend.size() - 1) {
                    atm_item_ll_bellowB2.setVisibility(View.VISIBLE);
                    atm_item_ll_bellow2.setVisibility(View.VISIBLE);
                } else {
                    atm_item_ll_bellowB2.setVisibility(View.GONE);
                    atm_item_ll_bellow2.setVisibility(View.GONE);
                }
                atm_item_tv_extend2.setText(timeControle.getStartEndTime() + "分钟");
                atm_item_tv_create2.setText("创建时间： " + timeControle.getCreateTime().split(" ")[1].split(":")[0] + ":" + timeControle.getCreateTime().split(" ")[1].split(":")[1]);
                atm_item_tv_timeType2.setText(timeControle.getTitle());
                atm_item_tv_name2.setText(timeControle.getRemarks());
                atm_item_cb_isSuccess2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping always leaves the checkbox unchecked, whatever it showed before.
                        atm_item_cb_isSuccess2.setChecked(false);
                    }
                });
                atm_item_ll_img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (DesbuttonOnclick.isFastDoubleClick()) {
                            return;
                        }
                        if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                            //没有网络
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                        } else {
                            // Without a child id, this opens showSetStarDialog2 with no check on
                            // files or purl.
                            showSetStarDialog2(timeControle);
                        }
                    }
                });
            }
            return appView;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }
    }

    /**
     * Adapter over toDayAllByFocus. Count and items come straight from that list, so changes to it
     * show after the adapter is notified.
     *
     * 专注任务列表适配器
     */
    class FocusAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return toDayAllByFocus.size();
        }

        @Override
        public Object getItem(int i) {
            return toDayAllByFocus.get(i);
        }

        /**
         * Every row reports id 0, so item ids do not tell rows apart.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Binds one focus task row. With a child id it handles review, rating, audio playback and
         * the end-task long press; with sqlChildId 0 it shows a sample row.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            /*1、组件实例化*/
            /*1-1、布局*/
            if(convertView == null) {
                // A recycled row keeps every visibility, text, check state and listener from the
                // row it last showed, so the branches below set all of them again.
                convertView = View.inflate(TimeManagerActivity.this,R.layout.item_time_list3,null);
            }

            // position indexes toDayAllByFocus directly, so the list and the rows on screen must
            // agree until notifyDataSetChanged runs.
            final TimeControl timeControlf = toDayAllByFocus.get(position);

            LinearLayout longClick = convertView.findViewById(R.id.atm_item_ll_longClick3);/*长按取消*/
            LinearLayout mp3SetStar = convertView.findViewById(R.id.atm_item_ll_mp3SetStar3);/*家长给音频打星*/
            final TextView misStarNumber = convertView.findViewById(R.id.atm_item_tv_misStarNumber3);/*评星数量*/
            final TextView three = convertView.findViewById(R.id.atm_item_tv_Three3);/*评星描述*/
            final CheckBox atm_item_cb_starOne = convertView.findViewById(R.id.atm_item_cb_starOne3);/*评论星数*/
            CheckBox atm_item_cb_starTwo = convertView.findViewById(R.id.atm_item_cb_starTwo3);
            CheckBox atm_item_cb_starThree = convertView.findViewById(R.id.atm_item_cb_starThree3);
            CheckBox atm_item_cb_starFour = convertView.findViewById(R.id.atm_item_cb_starFour3);
            CheckBox atm_item_cb_starFive = convertView.findViewById(R.id.atm_item_cb_starFive3);
            Button upload = convertView.findViewById(R.id.atm_item_btn_upload3);/*上传按钮*/
            final RelativeLayout one = convertView.findViewById(R.id.atm_item_rl_one3);/*照片左*/
            final RelativeLayout two = convertView.findViewById(R.id.atm_item_rl_two3);/*照片右*/
            LinearLayout oneLook = convertView.findViewById(R.id.atm_item_ll_oneLook3);
            LinearLayout twoLook = convertView.findViewById(R.id.atm_item_ll_twoLook3);
            ImageView oneIs = convertView.findViewById(R.id.atm_item_iv_oneIs3);
            ImageView twoIs = convertView.findViewById(R.id.atm_item_iv_twoIs3);
            AlignTextView msg = convertView.findViewById(R.id.atm_item_tv_msg3);/*拍摄进行评星*/
            final LinearLayout mp3 = convertView.findViewById(R.id.atm_item_ll_mp33);/*音频录制*/
            final TextView mp3LL = convertView.findViewById(R.id.atm_item_ll_mp3L3);/*音频播放进度*/

            // The cast requires the background of atm_iv_anim3 to be an AnimationDrawable. Any
            // other drawable throws ClassCastException here.
            final AnimationDrawable anim3 = (AnimationDrawable) ((ImageView) convertView.findViewById(R.id.atm_iv_anim3)).getBackground();/*mp3动画*/
            final View bgColor = convertView.findViewById(R.id.atm_item_v_bgColor3);/*底部背景颜色*/
            ImageView sun = convertView.findViewById(R.id.atm_item_tv_sun3);
            ImageView later = convertView.findViewById(R.id.atm_item_tv_later3);
            ImageView moon = convertView.findViewById(R.id.atm_item_tv_moon3);

            TextView timeTyep = convertView.findViewById(R.id.atm_item_tv_timeType3);
            TextView fcy = convertView.findViewById(R.id.atm_item_tv_fcy3);
            TextView name = convertView.findViewById(R.id.atm_item_tv_name3);

            CheckBox isSuccess = convertView.findViewById(R.id.atm_item_cb_isSuccess3);/*是否照片完成*/
            final LinearLayout noSuccuess = convertView.findViewById(R.id.atm_item_ll_noSuccess3);
            final TextView tipsName = convertView.findViewById(R.id.atm_item_tv_tipsName3);/*提示词*/
            final TextView tipsText = convertView.findViewById(R.id.atm_item_tv_tipsText3);
            TextView tipsButton = convertView.findViewById(R.id.atm_item_tv_tipsButton3);
            final LinearLayout isSuccess2 = convertView.findViewById(R.id.atm_item_ll_isSuccess3);
            LinearLayout img = convertView.findViewById(R.id.atm_item_ll_img3);
            final ImageView oneIv = convertView.findViewById(R.id.atm_item_iv_one3);
            final ImageView twoIv = convertView.findViewById(R.id.atm_item_iv_two3);
            ImageView starOne = convertView.findViewById(R.id.atm_item_iv_starOne3);/*评星显示*/
            ImageView starTwo = convertView.findViewById(R.id.atm_item_iv_starTwo3);
            ImageView starThree = convertView.findViewById(R.id.atm_item_iv_starThree3);
            ImageView starFour = convertView.findViewById(R.id.atm_item_iv_starFour3);
            ImageView starFive = convertView.findViewById(R.id.atm_item_iv_starFive3);
            TextView starAll = convertView.findViewById(R.id.atm_item_tv_starAll3);
            TextView create = convertView.findViewById(R.id.atm_item_tv_create3);/*创建时间*/
            TextView useTime = convertView.findViewById(R.id.atm_item_tv_useTime3);/*提示语*/
            LinearLayout bellow = convertView.findViewById(R.id.atm_item_ll_bellow3);
            LinearLayout bellowB = convertView.findViewById(R.id.atm_item_ll_bellowB3);
            TextView typeTop = convertView.findViewById(R.id.atm_item_tv_Type3);

            /*先隐藏拍照提示和相框*/
            msg.setVisibility(View.GONE);
            // These are the default state for every bind. The branches below show them again where
            // they apply.
            tipsButton.setVisibility(View.GONE);
            typeTop.setVisibility(View.VISIBLE);/*种类*/

            one.setVisibility(View.GONE);
            two.setVisibility(View.GONE);

            if(toDayAllByFocus != null && toDayAllByFocus.size() > 1) {
                bellow.setVisibility(View.GONE);
                bellowB.setVisibility(View.GONE);
            } else {
                bellow.setVisibility(View.VISIBLE);
                bellowB.setVisibility(View.VISIBLE);
            }

            // A child id of 0 means no child is selected. Rows then fall to the sample branch at
            // the end, which uses bundled pictures.
            if(sqlChildId != 0) {
                /*判断 没有图片但是有音频且 没有打星   ---> 家长可以打星 mp3打星*/
                if(timeControlf.getUrlName() == null && timeControlf.getMp3Name() != null && timeControlf.getStar()<= 0) {
                    /*打开音频 选择分数*/
                    mp3SetStar.setVisibility(View.VISIBLE);
                    // A one-element array lets the anonymous listeners below share and change the
                    // chosen rating, because they can only capture effectively final locals. 0
                    // means no rating is chosen, and the listeners only ever store 0 to 5.
                    final int[] starNumber = {0};

                    final CheckBox finalAtm_item_cb_starOne = atm_item_cb_starOne;
                    final CheckBox finalAtm_item_cb_starTwo = atm_item_cb_starTwo;
                    final CheckBox finalAtm_item_cb_starThree = atm_item_cb_starThree;
                    final CheckBox finalAtm_item_cb_starFour = atm_item_cb_starFour;
                    final CheckBox finalAtm_item_cb_starFive = atm_item_cb_starFive;

                    // Rows are recycled, so the checkboxes and labels may still show a rating
                    // chosen on another row. Each bind starts this row at no stars with the rating
                    // labels hidden.
                    finalAtm_item_cb_starOne.setChecked(false);
                    finalAtm_item_cb_starTwo.setChecked(false);
                    finalAtm_item_cb_starThree.setChecked(false);
                    finalAtm_item_cb_starFour.setChecked(false);
                    finalAtm_item_cb_starFive.setChecked(false);
                    final TextView finalMisStarNumber = misStarNumber;
                    misStarNumber.setVisibility(View.GONE);
                    final TextView finalThree = three;
                    three.setVisibility(View.GONE);
                    /*设置星的虚实及点击事件*/
                    atm_item_cb_starOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Android flips a CheckBox before onClick runs, so isChecked() here is
                            // the state after the tap. If star one is now checked, or star two is
                            // still checked from a higher rating, the rating becomes 1. Otherwise
                            // star one was the only checked star and the tap clears the rating to
                            // 0. For example, a rating of 3 tapped on star one drops to 1, and a
                            // rating of 1 tapped on star one goes to 0.
                            if(finalAtm_item_cb_starOne.isChecked() || finalAtm_item_cb_starTwo.isChecked()) {/*点击第一个以上*/
                                finalAtm_item_cb_starOne.setChecked(true);
                                finalAtm_item_cb_starTwo.setChecked(false);
                                finalAtm_item_cb_starThree.setChecked(false);
                                finalAtm_item_cb_starFour.setChecked(false);
                                finalAtm_item_cb_starFive.setChecked(false);
                                starNumber[0] = 1;
                                finalMisStarNumber.setVisibility(View.VISIBLE);
                                finalThree.setVisibility(View.VISIBLE);
                                finalThree.setText("非常差");
                                finalMisStarNumber.setText("[1星]");
                            } else {
                                finalAtm_item_cb_starOne.setChecked(false);
                                finalAtm_item_cb_starTwo.setChecked(false);
                                finalAtm_item_cb_starThree.setChecked(false);
                                finalAtm_item_cb_starFour.setChecked(false);
                                finalAtm_item_cb_starFive.setChecked(false);
                                finalMisStarNumber.setVisibility(View.GONE);
                                finalThree.setVisibility(View.GONE);
                                starNumber[0] = 0;
                            }
                        }
                    });/*end*/

                    final View.OnClickListener starTwoListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The same rule one step up. The rating becomes 2 when star two is now
                            // checked or star three was checked, so tapping star two on a rating
                            // of 4 lowers it to 2. Tapping star two on a rating of exactly 2
                            // clears every star.
                            if(finalAtm_item_cb_starTwo.isChecked() || finalAtm_item_cb_starThree.isChecked()) {/*点击第二个以上*/
                                finalAtm_item_cb_starOne.setChecked(true);
                                finalAtm_item_cb_starTwo.setChecked(true);
                                finalAtm_item_cb_starThree.setChecked(false);
                                finalAtm_item_cb_starFour.setChecked(false);
                                finalAtm_item_cb_starFive.setChecked(false);
                                starNumber[0] = 2;
                                finalMisStarNumber.setVisibility(View.VISIBLE);
                                finalThree.setVisibility(View.VISIBLE);
                                finalThree.setText("差");
                                finalMisStarNumber.setText("[2星]");
                            } else {
                                finalAtm_item_cb_starOne.setChecked(false);
                                finalAtm_item_cb_starTwo.setChecked(false);
                                finalAtm_item_cb_starThree.setChecked(false);
                                finalAtm_item_cb_starFour.setChecked(false);
                                finalAtm_item_cb_starFive.setChecked(false);
                                finalMisStarNumber.setVisibility(View.GONE);
                                finalThree.setVisibility(View.GONE);
                                starNumber[0] = 0;
                            }
                        }
                    };
                    atm_item_cb_starTwo.setOnClickListener(starTwoListener);/*end*/

                    final View.OnClickListener starThreeListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(finalAtm_item_cb_starThree.isChecked() || finalAtm_item_cb_starFour.isChecked()) {/*点击第三个以上*/
                                finalAtm_item_cb_starOne.setChecked(true);
                                finalAtm_item_cb_starTwo.setChecked(true);
                                finalAtm_item_cb_starThree.setChecked(true);
                                finalAtm_item_cb_starFour.setChecked(false);
                                finalAtm_item_cb_starFive.setChecked(false);
                                starNumber[0] = 3;
                                finalMisStarNumber.setVisibility(View.VISIBLE);
                                finalThree.setVisibility(View.VISIBLE);
                                finalThree.setText("一般");
                                finalMisStarNumber.setText("[3星]");
                            } else {
                                finalAtm_item_cb_starOne.setChecked(false);
                                finalAtm_item_cb_starTwo.setChecked(false);
                                finalAtm_item_cb_starThree.setChecked(false);
                                finalAtm_item_cb_starFour.setChecked(false);
                                finalAtm_item_cb_starFive.setChecked(false);
                                finalMisStarNumber.setVisibility(View.GONE);
                                finalThree.setVisibility(View.GONE);
                                starNumber[0] = 0;
                            }
                        }
                    };
                    atm_item_cb_starThree.setOnClickListener(starThreeListener);

                    final View.OnClickListener starFourListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The rating becomes 4 when star four is now checked or star five was
                            // checked. Star five still checked means a 5-star rating is being
                            // lowered to 4.
                            if(finalAtm_item_cb_starFour.isChecked() || finalAtm_item_cb_starFive.isChecked()) {/*点击第四个以上*/
                                finalAtm_item_cb_starOne.setChecked(true);
                                finalAtm_item_cb_starTwo.setChecked(true);
                                finalAtm_item_cb_starThree.setChecked(true);
                                finalAtm_item_cb_starFour.setChecked(true);
                                finalAtm_item_cb_starFive.setChecked(false);
                                starNumber[0] = 4;
                                finalMisStarNumber.setVisibility(View.VISIBLE);
                                finalThree.setVisibility(View.VISIBLE);
                                finalThree.setText("好");
                                finalMisStarNumber.setText("[4星]");
                            } else {
                                finalAtm_item_cb_starOne.setChecked(false);
                                finalAtm_item_cb_starTwo.setChecked(false);
                                finalAtm_item_cb_starThree.setChecked(false);
                                finalAtm_item_cb_starFour.setChecked(false);
                                finalAtm_item_cb_starFive.setChecked(false);
                                finalMisStarNumber.setVisibility(View.GONE);
                                finalThree.setVisibility(View.GONE);
                                starNumber[0] = 0;
                            }
                        }
                    };
                    atm_item_cb_starFour.setOnClickListener(starFourListener);

                    atm_item_cb_starFive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Star five has no higher neighbour, so only its own new state decides
                            // between 5 and 0.
                            if(finalAtm_item_cb_starFive.isChecked()) {/*点击第五个*/
                                finalAtm_item_cb_starOne.setChecked(true);
                                finalAtm_item_cb_starTwo.setChecked(true);
                                finalAtm_item_cb_starThree.setChecked(true);
                                finalAtm_item_cb_starFour.setChecked(true);
                                finalAtm_item_cb_starFive.setChecked(true);
                                starNumber[0] = 5;
                                finalMisStarNumber.setVisibility(View.VISIBLE);
                                finalThree.setVisibility(View.VISIBLE);
                                finalThree.setText("非常好");
                                finalMisStarNumber.setText("[5星]");
                            } else {
                                finalAtm_item_cb_starOne.setChecked(false);
                                finalAtm_item_cb_starTwo.setChecked(false);
                                finalAtm_item_cb_starThree.setChecked(false);
                                finalAtm_item_cb_starFour.setChecked(false);
                                finalAtm_item_cb_starFive.setChecked(false);
                                finalMisStarNumber.setVisibility(View.GONE);
                                finalThree.setVisibility(View.GONE);
                                starNumber[0] = 0;
                            }
                        }
                    });/*end*/

                    upload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The second of two taps that arrive too close together is dropped, so
                            // one tap opens one dialog.
                            if (DesbuttonOnclick.isFastDoubleClick()){/*防止用户恶意点击*/
                                return;
                            }
                            /*1、检查网络是否连接，没有就请退出*/
                            if (!NetWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {/*调用网络连接*/
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeManagerActivity.this,3);
                                return;
                            }

                            /*分数为0 点击后在面板上显示  没有进行评星    ，否则显示出来*/
                            if(starNumber[0] <= 0) {
                                // With no star chosen nothing is submitted, and only a notice is
                                // shown.
                                show3sDialog("没有进行评星");
                            } else {
                                /*评星确认框*/
                                final Dialog starDialog = new Dialog(TimeManagerActivity.this,R.style.DialogThemeOld);
                                starDialog.setContentView(View.inflate(TimeManagerActivity.this,R.layout.dialog_yes_no3,null));
                                Window starWindow = starDialog.getWindow();
                                starWindow.setGravity(Gravity.BOTTOM);
                                starWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);//设置宽高 -1代表MATCH_PARENT
                                // Back presses and outside taps do not close the dialog; only its
                                // two buttons do.
                                starDialog.setCancelable(false);

                                /*获取控件*/
                                TextView starText = starDialog.findViewById(R.id.tv_ald_one3);
                                Button starNo = starDialog.findViewById(R.id.btn_ald_no3);
                                Button starYes = starDialog.findViewById(R.id.btn_ald_yes3);

                                // The rating text comes from the label set by the star listeners,
                                // for example "[3星]".
                                starText.setText("本次任务评星为" + finalMisStarNumber.getText().toString() + "\n确定提交？");

                                /*星级对应的积分*/
                                final Map<Integer,Integer> starMap = new HashMap<>();
                                // Star levels map to points from allStarRule as it is when the
                                // dialog opens. A later rule for the same star replaces an earlier
                                // one. A star level with no rule counts 0 points in the switch
                                // below.
                                for (int i = 0; i < allStarRule.size(); i++) {
                                    starMap.put(allStarRule.get(i).getStar(),allStarRule.get(i).getNumber());
                                }/*end*/
                                for (int i = 1; i < 6; i++) starMap.putIfAbsent(i, 0);

                                starDialog.setCancelable(false);
                                starNo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        starDialog.dismiss();
                                    }
                                });

                                starYes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // The fast-click check is repeated here so that one
                                        // confirmation writes the rating, the points record and
                                        // the message only once.
                                        if (DesbuttonOnclick.isFastDoubleClick()){/*防止用户恶意点击*/
                                            return;
                                        }
                                        /*1、检查网络是否连接，没有就请退出*/
                                        if (!NetWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {/*调用网络连接*/
                                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeManagerActivity.this,3);
                                            return;
                                        }

                                        /*积分增加明细记录*/
                                        IntegralDetails da = new IntegralDetails();
                                        da.setRelevanceChildId(sqlChildId);/*储存子女id*/
                                        da.setItemName(timeControlf.getTitle());/*储存条目名称*/
                                        da.setUnit(timeControlf.getQuantity());/*单位*/
                                        da.setType("评星");

                                        // starNumber[0] is positive when the dialog opens, because
                                        // the upload button shows a notice instead for 0. Each
                                        // case stores the same points on the server row, on the
                                        // local row and on the points record.
                                        switch (starNumber[0]) {
                                            case 1: {
                                                updTControlStar(timeControlf.getId(),starNumber[0],starMap.get(1));
                                                timeControlf.setNumber(starMap.get(1));
                                                da.setNumber(starMap.get(1));
                                                break;
                                            }
                                            case 2: {
                                                updTControlStar(timeControlf.getId(),starNumber[0],starMap.get(2));
                                                timeControlf.setNumber(starMap.get(2));
                                                da.setNumber(starMap.get(2));
                                                break;
                                            }
                                            case 3: {
                                                updTControlStar(timeControlf.getId(),starNumber[0],starMap.get(3));
                                                timeControlf.setNumber(starMap.get(3));
                                                da.setNumber(starMap.get(3));
                                                break;
                                            }
                                            case 4: {
                                                updTControlStar(timeControlf.getId(),starNumber[0],starMap.get(4));
                                                timeControlf.setNumber(starMap.get(4));
                                                da.setNumber(starMap.get(4));
                                                break;
                                            }
                                            case 5: {
                                                updTControlStar(timeControlf.getId(),starNumber[0],starMap.get(5));
                                                timeControlf.setNumber(starMap.get(5));
                                                da.setNumber(starMap.get(5));
                                                break;
                                            }
                                        }/*end*/

                                        // The points record is stamped with the current time
                                        // before it is saved.
                                        da.setGenerationDate(dtUtil.getDateTime(0));
                                        addIntegralDetails(da);

                                        // After dismissing, the rating is written into the row
                                        // object. The next bind then sees getStar() > 0, hides the
                                        // audio rating panel and shows the star icons instead.
                                        starDialog.dismiss();

                                        /*已经评分存储到本地了*/
                                        timeControlf.setStar(starNumber[0]);

                                        /*发送消息到子女表现页面*/
                                        Message m = new Message();
                                        m.setChildId(sqlChildId);

                                        String year = dtUtil.getDateTime(0).split(" ")[0];
                                        String hour = dtUtil.getDateTime(0).split(" ")[1];
                                        // getDateTime(0) is read as "YYYY-MM-DD HH:MM…", so the
                                        // notice time becomes "MM月DD日HH时MM分".
                                        String auditTime = year.split("-")[1] + "月" + year.split("-")[2] + "日";
                                        String auditTime2 = hour.split(":")[0] + "时" + hour.split(":")[1] + "分";

                                        // This message is addressed to the child side, and 时间管家 is
                                        // the screen named for it.
                                        m.setContentTitle("专注任务审阅提醒");
                                        m.setContentText("家长已于" + auditTime + auditTime2 + "审阅专注任务【" + timeControlf.getTitle() + "】的完成凭证，快去看看评星结果~~！");
                                        m.setToActivity("时间管家");
                                        m.setContentFlag(1);
                                        m.setCreateTime(dtUtil.getDateTime(0));
                                        m.setRemark("无");
                                        m.setCorp("孩子");
                                        addMsg(m);
                                        upDateTableById(sqlChildId,"timecontrol",1);
                                        upDateTableById(sqlChildId,"message",1);/*子女表增加消息-未读*/

                                        // Rebinds every row so the new rating and panel visibility
                                        // appear at once.
                                        focusadapter.notifyDataSetChanged();
                                    }
                                });/*end*/

                                starDialog.show();
                            }

                        }
                    });/*end*/

                } else {
                    mp3SetStar.setVisibility(View.GONE);
                }

                // Neither a photo URL nor an audio URL means nothing was submitted for this task.
                if(timeControlf.getUrl()==null && timeControlf.getMp3url() == null) {

                    starOne.setVisibility(View.GONE);
                    starTwo.setVisibility(View.GONE);
                    starThree.setVisibility(View.GONE);
                    starFour.setVisibility(View.GONE);
                    starFive.setVisibility(View.GONE);
                    starAll.setVisibility(View.GONE);

                    /*没有提交任务的*/
                    noSuccuess.setVisibility(View.VISIBLE);/*显示无法进行任务提示*/
                    isSuccess2.setVisibility(View.GONE);
                    isSuccess.setVisibility(View.GONE);
                    useTime.setVisibility(View.VISIBLE);

                    if(timeControlf.getType().indexOf("每天") >= 0) {
                        /*判断是否已经过了任务的结束时间*/
                        String date1 = timeControlf.getFormulateDate();
                        String date2 = dtUtil.getDateTime(0).split(" ")[0];
                        // startEndTime starts with "HH:MM-HH:MM", so index 1 is the end time. Both
                        // times are converted to minutes after midnight: an end of 21:30 gives
                        // 1290, and a current time of 21:45 gives 1305.
                        String time = timeControlf.getStartEndTime().split("-")[1];
                        String time2 = dtUtil.getDateTime(0).split(" ")[1];
                        int hour1 = Integer.parseInt(time.split(":")[0]) * 60 + Integer.parseInt(time.split(":")[1]);
                        int hour2 = Integer.parseInt(time2.split(":")[0]) * 60 + Integer.parseInt(time2.split(":")[1]);

                        // The task counts as overdue when the current time is past its end time,
                        // or when it was set for a day other than today.
                        if(hour2 > hour1 || date1.equals(date2) == false) {
                            isSuccess.setText("超时未完成");
                            isSuccess.setChecked(false);
                        }
                    }


                    tipsText.setVisibility(View.VISIBLE);
                    tipsName.setText("『" + childName + "』");/*得到子女名称*/
                } else {/*已经进行提交任务的*/

                    /*判断是否已经评星  没有评星前全部隐藏*/
                    if(timeControlf.getStar() == 0) {
                        // 0 stars on a submitted task means it is waiting for review. Ratings 1 to
                        // 5 decide how many star icons show.
                        starOne.setVisibility(View.GONE);
                        starTwo.setVisibility(View.GONE);
                        starThree.setVisibility(View.GONE);
                        starFour.setVisibility(View.GONE);
                        starFive.setVisibility(View.GONE);
                        starAll.setVisibility(View.GONE);

                        useTime.setVisibility(View.GONE);
                        isSuccess.setVisibility(View.VISIBLE);/*左下角评数*/
                        isSuccess.setText("待审阅");
                        isSuccess.setChecked(true);
                    } else {
                        if(timeControlf.getStar() == 1) {
                            starOne.setVisibility(View.VISIBLE);
                            starTwo.setVisibility(View.GONE);
                            starThree.setVisibility(View.GONE);
                            starFour.setVisibility(View.GONE);
                            starFive.setVisibility(View.GONE);
                            starAll.setVisibility(View.VISIBLE);
                            starAll.setText("[一星]");
                        }
                        if(timeControlf.getStar() == 2) {
                            starOne.setVisibility(View.VISIBLE);
                            starTwo.setVisibility(View.VISIBLE);
                            starThree.setVisibility(View.GONE);
                            starFour.setVisibility(View.GONE);
                            starFive.setVisibility(View.GONE);
                            starAll.setVisibility(View.VISIBLE);
                            starAll.setText("[二星]");
                        }
                        if(timeControlf.getStar() == 3) {
                            starOne.setVisibility(View.VISIBLE);
                            starTwo.setVisibility(View.VISIBLE);
                            starThree.setVisibility(View.VISIBLE);
                            starFour.setVisibility(View.GONE);
                            starFive.setVisibility(View.GONE);
                            starAll.setVisibility(View.VISIBLE);
                            starAll.setText("[三星]");
                        }
                        if(timeControlf.getStar() == 4) {
                            starOne.setVisibility(View.VISIBLE);
                            starTwo.setVisibility(View.VISIBLE);
                            starThree.setVisibility(View.VISIBLE);
                            starFour.setVisibility(View.VISIBLE);
                            starFive.setVisibility(View.GONE);
                            starAll.setVisibility(View.VISIBLE);
                            starAll.setText("[四星]");
                        }
                        if(timeControlf.getStar() == 5) {
                            starOne.setVisibility(View.VISIBLE);
                            starTwo.setVisibility(View.VISIBLE);
                            starThree.setVisibility(View.VISIBLE);
                            starFour.setVisibility(View.VISIBLE);
                            starFive.setVisibility(View.VISIBLE);
                            starAll.setVisibility(View.VISIBLE);
                            starAll.setText("[五星]");
                        }

                        useTime.setVisibility(View.GONE);
                        isSuccess.setVisibility(View.VISIBLE);/*左下角评数*/
                        isSuccess.setText("已完成");
                        isSuccess.setChecked(true);

                        if(timeControlf.getType().indexOf("每天") >= 0) {
                            // For a submitted daily task, the upload time rather than the current
                            // time is compared with the end time, and only the time of day is
                            // compared. An upload at 20:05 against an end of 20:00 gives 1205 >
                            // 1200, so the row reads 超时完成.
                            String time1 = timeControlf.getStartEndTime().split("-")[1];
                            String date = timeControlf.getUploadTime().split(" ")[0];
                            String time2 = timeControlf.getUploadTime().split(" ")[1];
                            int hour1 = Integer.parseInt(time1.split(":")[0]) * 60 + Integer.parseInt(time1.split(":")[1]);
                            int hour2 = Integer.parseInt(time2.split(":")[0]) * 60 + Integer.parseInt(time2.split(":")[1]);

                            if(hour2 > hour1) {
                                isSuccess.setText("超时完成");
                                isSuccess.setChecked(false);
                            }
                        }
                    }

                    // Submitted rows hide the no-submission tip and show the result area.
                    noSuccuess.setVisibility(View.GONE);/*隐藏无法进行任务提示*/
                    isSuccess2.setVisibility(View.VISIBLE);

                    /*一、第一种判断是否有照片 或者图片是否完整*/
                    if (timeControlf.getUrlName() == null || timeControlf.getUrlName().indexOf(";") < 0) {
                        /*判断第二种情况有照片*/
                        if (timeControlf.getUrlName() != null) {
                            // A UrlName without ";" is a single photo, so only the left frame and
                            // its badge are used.
                            img.setVisibility(View.VISIBLE);
                            if(timeControlf.getStar()>0) {
                                oneLook.setVisibility(View.VISIBLE);
                                oneIs.setImageDrawable(imgMap.get(timeControlf.getStar()));
                            } else {
                                oneLook.setVisibility(View.VISIBLE);
                                oneIs.setImageDrawable(imgMap.get(0));
                            }
                            twoLook.setVisibility(View.GONE);
                            twoIs.setVisibility(View.GONE);

                            // Purl holds the local file path of the photo. With no path stored,
                            // sImgUrl, which maps a photo name to a local path, is tried. The path
                            // is saved only when it is known, so later binds keep retrying while
                            // it is missing.
                            if (timeControlf.getPurl() == null) {/*如果本地不存在图片  就去在本地设置是否有地址*/
                                if(sImgUrl.get(timeControlf.getUrlName()) != null) {
                                    oneIv.setImageURI(Uri.parse(sImgUrl.get(timeControlf.getUrlName())));
                                } else {
                                    oneIv.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                }
                                /*存好后存到数据库*/
                                final String url = sImgUrl.get(timeControlf.getUrlName());
                                if(url != null) {
                                    timeControlf.setPurl(url);
                                    updPurl(timeControlf.getId(),url);
                                }
                            } else {
                                // A stored path whose file was deleted is handled the same way as
                                // no path: sImgUrl is tried again, and a new path is stored if one
                                // is found.
                                File file = new File(timeControlf.getPurl());
                                if(file.exists() == false) {
                                    if(sImgUrl.get(timeControlf.getUrlName()) != null) {
                                        oneIv.setImageURI(Uri.parse(sImgUrl.get(timeControlf.getUrlName())));
                                    } else {
                                        oneIv.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                    }
                                    /*存好后存到数据库*/
                                    final String url = sImgUrl.get(timeControlf.getUrlName());
                                    if(url != null) {
                                        timeControlf.setPurl(url);
                                        updPurl(timeControlf.getId(),url);
                                    }
                                } else {/*如果本地存在图片  就直接显示*/
                                    oneIv.setImageURI(Uri.parse(timeControlf.getPurl()));
                                }

                            }

                            // With a single photo, only the left frame is shown; the right frame
                            // and its image are hidden.
                            one.setVisibility(View.VISIBLE);/*显示可以点击*/
                            twoIv.setVisibility(View.GONE);
                            two.setVisibility(View.GONE);

                        } else {/*没有照片*/
                            // With no photo name, as in an audio-only submission, the frame row is
                            // hidden and there is nothing to tap for rating.
                            img.setVisibility(View.GONE);/*像框取消*/
                        }
                    } else {/*有两张照片的*/

                        img.setVisibility(View.VISIBLE);
                        // UrlName holds photo names joined by ";", with at least one ";" in this
                        // branch. Only the first two names get image views; names from the third
                        // on only take part in the stored path list.
                        String[] url = timeControlf.getUrlName().split(";");

                        oneIv.setVisibility(View.VISIBLE);
                        twoIv.setVisibility(View.VISIBLE);
                        one.setVisibility(View.VISIBLE);/*相框*/
                        two.setVisibility(View.VISIBLE);
                        oneLook.setVisibility(View.VISIBLE);/*评星标记像框*/
                        twoLook.setVisibility(View.VISIBLE);


                        // With no local paths stored yet, the first two frames show whatever
                        // sImgUrl already holds for their names, or the loading picture if it
                        // holds nothing.
                        if (timeControlf.getPurl() == null) {/*如果本地不存在图片  就去在本地设置是否有地址*/
                            String oneUrl = "";
                            String twoUrl = "";
                            if(sImgUrl.get(url[0]) != null) {
                                oneIv.setImageURI(Uri.parse(sImgUrl.get(url[0])));/*第一张*/
                                oneUrl = sImgUrl.get(url[0]);
                            } else {
                                oneIv.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                            }
                            if(sImgUrl.get(url[1]) != null) {
                                twoIv.setImageURI(Uri.parse(sImgUrl.get(url[1])));/*第二张*/
                                twoUrl = sImgUrl.get(url[1]);
                            } else {
                                twoIv.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                            }

                            /*所有图片都有地址时才写入数据库*/
                            switch (url.length) {
                                // Paths are written only when every name has one. They are joined
                                // in the same order as UrlName, so entry i of Purl belongs to name
                                // i. Two to four names are handled; any other count writes
                                // nothing.
                                case 2: {
                                    if(!oneUrl.equals("") && !twoUrl.equals("")) {
                                        timeControlf.setPurl(oneUrl + ";" + twoUrl);
                                        updPurl(timeControlf.getId(),timeControlf.getPurl());
                                    }

                                    break;
                                }
                                case 3: {

                                    if(!oneUrl.equals("") && !twoUrl.equals("") && sImgUrl.get(url[2]) != null) {
                                        String aa = oneUrl + ";" + twoUrl + ";" + sImgUrl.get(url[2]);
                                        timeControlf.setPurl(aa);
                                        updPurl(timeControlf.getId(),timeControlf.getPurl());
                                    }
                                    break;
                                }
                                case 4: {
                                    if(!oneUrl.equals("") && !twoUrl.equals("") && (sImgUrl.get(url[2]) != null && sImgUrl.get(url[3]) != null)) {
                                        String aa = oneUrl + ";" + twoUrl + ";" + sImgUrl.get(url[2]) + ";" + sImgUrl.get(url[3]);
                                        timeControlf.setPurl(aa);
                                        updPurl(timeControlf.getId(),timeControlf.getPurl());
                                    }

                                    break;
                                }
                            }

                        } else {

                            /*先拆分利于以后接口获取图片数量改变*/
                            String purlUrl = timeControlf.getPurl();
                            // Purl is split in the same order as UrlName, so purl[i] and url[i]
                            // refer to the same photo.
                            String[] purl = purlUrl.split(";");

                            // isChange becomes true only when a path was swapped, and the database
                            // write below happens only then.
                            String pp0 = "";
                            String pp1 = "";

                            /*本地图片缺失而改用缓存地址时，需要更新数据库*/
                            boolean isChange = false;

                            // A stored path whose file is missing is swapped for the sImgUrl path
                            // of the same name when one is known. If none is known, the old path
                            // is kept so the list keeps its length and order.
                            File file = new File(purl[0]);

                            if(file.exists() == false) {
                                if(sImgUrl.get(url[0]) != null) {
                                    oneIv.setImageURI(Uri.parse(sImgUrl.get(url[0])));
                                    pp0 = sImgUrl.get(url[0]);
                                    isChange = true;
                                } else {
                                    oneIv.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                    pp0 = purl[0];
                                }
                            }else {/*如果本地存在图片  就直接显示*/
                                oneIv.setImageURI(Uri.parse(purl[0]));
                                pp0 = purl[0];
                            }

                            File file1 = new File(purl[1]);
                            if(file1.exists() == false) {
                                if(sImgUrl.get(url[1]) != null) {
                                    twoIv.setImageURI(Uri.parse(sImgUrl.get(url[1])));
                                    pp1 = sImgUrl.get(url[1]);
                                    isChange = true;
                                } else {
                                    twoIv.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                    pp1 = purl[1];
                                }
                            }else {/*如果本地存在图片  就直接显示*/
                                twoIv.setImageURI(Uri.parse(purl[1]));
                                pp1 = purl[1];
                            }

                            String newPurl;
                            switch (purl.length) {
                                case 2: {
                                    newPurl = pp0 + ";" + pp1;
                                    break;
                                }
                                case 3: {
                                    if(new File(purl[2]).exists() == false && sImgUrl.get(url[2]) != null) {
                                        purl[2] = sImgUrl.get(url[2]);
                                        isChange = true;
                                    }
                                    newPurl = pp0 + ";" + pp1 + ";" + purl[2];
                                    break;
                                }
                                case 4: {
                                    if(new File(purl[2]).exists() == false && sImgUrl.get(url[2]) != null) {
                                        purl[2] = sImgUrl.get(url[2]);
                                        isChange = true;
                                    }
                                    if(new File(purl[3]).exists() == false && sImgUrl.get(url[3]) != null) {
                                        purl[3] = sImgUrl.get(url[3]);
                                        isChange = true;
                                    }
                                    newPurl = pp0 + ";" + pp1 + ";" + purl[2] + ";" + purl[3];
                                    break;
                                }
                                default: {
                                    newPurl = "";
                                    break;
                                }
                            }

                            // Writing only on change keeps a row whose files are all present from
                            // updating the database on every bind.
                            if(isChange) {
                                timeControlf.setPurl(newPurl);
                                updPurl(timeControlf.getId(), newPurl);
                            }
                        }


                        // imgMap is keyed by star count, with 0 for the unrated badge. Both frames
                        // of a row get the same badge.
                        if(timeControlf.getStar()>0) {
                            oneIs.setImageDrawable(imgMap.get(timeControlf.getStar()));
                            twoIs.setImageDrawable(imgMap.get(timeControlf.getStar()));
                        } else {
                            oneIs.setImageDrawable(imgMap.get(0));
                            twoIs.setImageDrawable(imgMap.get(0));
                        }
                    }

                    /*有音频*/
                    if(timeControlf.getMp3Name() != null) {
                        mp3.setVisibility(View.VISIBLE);

                        /*1、存mp3地址到数据库*/
                        if (timeControlf.getPmp3url() == null) {/*如果本地没存mp3*/
                            // With no local path stored, the File registered under the first part
                            // of Mp3Name is used, and its path is saved to both the database and
                            // the row. If sMP3 has no entry for that name, nothing is stored.
                            final File mp3File = sMP3.get(timeControlf.getMp3Name().split(";")[0]);

                            if (mp3File != null) {
                                updPmp3url(timeControlf.getId(),sMP3.get(timeControlf.getMp3Name().split(";")[0]).getPath());
                                timeControlf.setPmp3url(sMP3.get(timeControlf.getMp3Name().split(";")[0]).getPath());
                            }
                        } else {
                            /*数据还存在，但是本地的mp3文件已经不存在*/
                            File file = new File(timeControlf.getPmp3url());
                            // The stored path no longer exists on disk, so it is replaced by the
                            // path of the file now registered in sMP3 under the same name.
                            if (file.exists() == false) {
                                updPmp3url(timeControlf.getId(),sMP3.get(timeControlf.getMp3Name().split(";")[0]).getPath());
                                timeControlf.setPmp3url(sMP3.get(timeControlf.getMp3Name().split(";")[0]).getPath());
                            }
                        }


                        /*音乐时间*/
                        final int min3 = Integer.parseInt(timeControlf.getMp3Name().split(";")[1].split("'")[0]);
                        // Mp3Name has the form "name;M'S". The part before ";" keys sMP3, and the
                        // part after is the length in minutes and seconds, split on the
                        // apostrophe. A field of 0'42 gives min3 0 and sec3 42; 2'15 gives 2 and
                        // 15.
                        final int sec3 = Integer.parseInt(timeControlf.getMp3Name().split(";")[1].split("'")[1]);
                        // Under a minute the label shows only seconds, as in 42''. Otherwise it
                        // shows the stored M'S text as it is.
                        if(min3 == 0) {
                            mp3LL.setText(sec3 + "''");
                        } else {
                            mp3LL.setText(timeControlf.getMp3Name().split(";")[1]);
                        }


                        /*点击按钮播放录音*/
                        final int[] timeLeft = {0};//剩余时间

                        /*标记下次点击是暂停*/
                        final boolean[] isClose = {false};
                        // timeLeft and isClose belong to this bind of the row. Every tap shares
                        // them until the row is bound again, and isClose stays true while audio
                        // plays.
                        final TextView atm_item_ll_mp3L3 = mp3LL;
                        mp3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                /*1、检查网络是否连接，没有就请退出*/
                                if (!NetWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {/*调用网络连接*/
                                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeManagerActivity.this,3);
                                    return;
                                }

                                // Each tap that starts playback creates its own Handler and
                                // Runnable. A second tap that stops playback does not remove the
                                // pending tick, which then runs once more in the isClose false
                                // branch and restores the label.
                                final Handler handler = new Handler();
                                final Runnable runnable = new Runnable(){
                                    @Override
                                    public void run() {
                                        // The tick decrements before testing, so the last counted
                                        // value shown is 0 and the following tick ends playback.
                                        timeLeft[0]--;
                                        if((timeLeft[0] >= 0) && isClose[0]){
                                            int min = timeLeft[0] / 60;
                                            int sec = timeLeft[0] % 60;
                                            if(min == 0) {
                                                atm_item_ll_mp3L3.setText(sec + "''");
                                            } else {
                                                atm_item_ll_mp3L3.setText(min + "'" + sec + "''");
                                            }
                                            handler.postDelayed(this, 1000);
                                        }else if (isClose[0] == false) {
                                            if(min3 == 0) {
                                                atm_item_ll_mp3L3.setText(sec3 + "''");
                                            } else {
                                                atm_item_ll_mp3L3.setText( timeControlf.getMp3Name().split(";")[1]);
                                            }
                                            // Stopping the animation leaves whatever frame it was
                                            // on, so frame 0 is selected first to show the idle
                                            // image.
                                            anim3.selectDrawable(0);
                                            anim3.stop();
                                            mMediaPlayer.stop();
                                        } else{//结束的时候
                                            if(min3 == 0) {
                                                atm_item_ll_mp3L3.setText(sec3 + "''");
                                            } else {
                                                atm_item_ll_mp3L3.setText( timeControlf.getMp3Name().split(";")[1]);
                                            }

                                            // On a natural end the playing flag is cleared, so the
                                            // next tap starts playback again instead of stopping
                                            // it.
                                            isClose[0] = false;
                                            anim3.selectDrawable(0);
                                            anim3.stop();
                                            mMediaPlayer.stop();
                                        }
                                    }
                                };

                                try {
                                    // isClose true means audio is playing and this tap stops it;
                                    // false means this tap starts it.
                                    if (isClose[0]) {
                                        isClose[0] = false;
                                        anim3.selectDrawable(0);
                                        anim3.stop();
                                        mMediaPlayer.stop();
                                    } else {
                                        isClose[0] = true;

                                        // The countdown starts at the full clip length in seconds.
                                        // A duration field of 2'15 gives 2*60+15 = 135.
                                        timeLeft[0] = min3*60+sec3;
                                        anim3.start();
                                        // mMediaPlayer is one field for the whole activity, so
                                        // starting audio on any row replaces the reference held
                                        // from earlier plays.
                                        mMediaPlayer = new MediaPlayer();
                                        mMediaPlayer.reset();
                                        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                        mMediaPlayer.setDataSource(timeControlf.getPmp3url());
                                        // prepare() is synchronous and returns only once the file
                                        // at getPmp3url() is ready. It throws IOException when the
                                        // path cannot be read, which the catch below handles.
                                        mMediaPlayer.prepare();
                                        mMediaPlayer.start();
                                        // The first tick comes after 800 ms, then one every 1000
                                        // ms. With a 3-second clip the label reads 2'', 1'', 0'',
                                        // and the fourth tick, at -1, takes the end branch.
                                        handler.postDelayed(runnable, 800);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        mp3.setVisibility(View.GONE);
                    }


                    /*点击相框换评星*/
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            /*根据当前条目点击赠送星星*/
                            if (DesbuttonOnclick.isFastDoubleClick()){/*防止用户恶意点击*/
                                return;
                            }
                            /*1、检查网络是否连接，没有就请退出*/
                            if (!NetWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {/*调用网络连接*/
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeManagerActivity.this,3);
                                return;
                            }

                            if(sqlChildId == 0) {
                                return;
                            } else {
                                /*从数据库中获取存在的数据*/

                                if (timeControlf.getPurl() != null) {
                                    // The rating dialog opens only when every path in Purl exists
                                    // on disk. With no stored paths, or with any file missing, the
                                    // tap does nothing.
                                    String[] purl = timeControlf.getPurl().split(";");

                                    /*判断是否存在照片*/
                                    boolean flag = true;
                                    for (int i = 0; i < purl.length; i++) {
                                        File file = new File(purl[i]);
                                        if(file.exists() == false) {
                                            flag = false;
                                        }
                                    }
                                    if(flag) {
                                        showSetStarDialog(timeControlf);
                                    }
                                }
                            }

                        }
                    });
                }

                /*长按显示取消弹出框*/
                longClick.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Rows that are already ended (flag 2) ignore the long press.
                        if(timeControlf.getFlag() != 2) {

                            /*取消   计划*/
                            final Dialog unCompleteDialog = new Dialog(TimeManagerActivity.this,R.style.DialogThemeOld);
                            unCompleteDialog.setContentView(View.inflate(TimeManagerActivity.this,R.layout.dialog_yes_no3,null));
                            Window unCompleteWindow = unCompleteDialog.getWindow();
                            unCompleteWindow.setGravity(Gravity.CENTER);
                            unCompleteWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);//设置宽高 -1代表MATCH_PARENT
                            Button unCompleteYes = unCompleteDialog.findViewById(R.id.btn_ald_yes3);
                            Button unCompleteNo = unCompleteDialog.findViewById(R.id.btn_ald_no3);
                            TextView unCompleteText = unCompleteDialog.findViewById(R.id.tv_ald_one3);
                            unCompleteText.setText("确定要结束执行本条专注任务吗");
                            unCompleteDialog.setCancelable(false);
                            unCompleteYes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (DesbuttonOnclick.isFastDoubleClick()){/*防止用户恶意点击*/
                                        return;
                                    }
                                    /*1、检查网络是否连接，没有就请退出*/
                                    if (!NetWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {/*调用网络连接*/
                                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeManagerActivity.this,3);
                                        return;
                                    }

                                    int idout = 0;
                                    // A row id of 0 means the row does not carry its database id.
                                    // selIdByTimeF must fill sqlId before it returns, because
                                    // sqlId is read right after the call.
                                    if(timeControlf.getId() == 0) {
                                        selIdByTimeF(timeControlf.getTitle(),timeControlf.getFormulateDate(),timeControlf.getChildId());
                                        idout = sqlId;
                                    } else {
                                        idout = timeControlf.getId();
                                    }
                                    // Flag 2 marks the task as ended. It is written to the server
                                    // record first and then to the local row, so the rebind shows
                                    // the ended state.
                                    updFlagToTime(idout,2);
                                    timeControlf.setFlag(2);
                                    /*删除明天同名的时间控制条*/
                                    String date = dtUtil.getDateStringLater(1);
                                    // Ending the task also deletes this child's entry with the
                                    // same title that is dated one day after today.
                                    delTimeControlByDate(timeControlf.getTitle(),date,sqlChildId);
                                    focusadapter.notifyDataSetChanged();
                                    unCompleteDialog.dismiss();
                                }
                            });
                            unCompleteNo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    unCompleteDialog.dismiss();
                                }
                            });

                            unCompleteDialog.show();
                        }
                        // Returning false in every case leaves the long press unconsumed.
                        return false;
                    }
                });

                // The filler is hidden here and set again by the position check further down.
                bellow.setVisibility(View.GONE);/*隐藏底部正常情况填充状态*/
                sun.setVisibility(View.GONE);/*先隐藏时间段图标*/
                later.setVisibility(View.GONE);
                moon.setVisibility(View.GONE);

                /*根据创建时间显示时间段图标*/
                String date = timeControlf.getCreateTime().split(" ")[1];
                // The time of day of creation, in minutes after midnight, picks the icon: 360–659
                // is the sun, 660–1079 is later, and anything else is the moon. 10:59 gives 659
                // (sun), 11:00 gives 660 (later), and 05:30 gives 330 (moon).
                int hour = Integer.parseInt(date.split(":")[0]) * 60 + Integer.parseInt(date.split(":")[1]);
                if(hour >= 360 && hour < 660) {/*太阳 6:00-11:00*/
                    sun.setVisibility(View.VISIBLE);
                    later.setVisibility(View.GONE);
                    moon.setVisibility(View.GONE);
                } else if(hour >= 660 && hour < 1080) {/*11:00-18:00*/
                    sun.setVisibility(View.GONE);
                    later.setVisibility(View.VISIBLE);
                    moon.setVisibility(View.GONE);
                } else if(hour >= 1080 || hour < 360) {/*月亮 18:00-6:00*/
                    // This branch takes every remaining value, so exactly one of the three icons
                    // is always visible.
                    sun.setVisibility(View.GONE);
                    later.setVisibility(View.GONE);
                    moon.setVisibility(View.VISIBLE);
                }
                /*end*/

                if(position > 0) {
                    // Only the first row shows the background strip.
                    bgColor.setVisibility(View.GONE);
                } else {
                    bgColor.setVisibility(View.VISIBLE);
                }

                // Only the last row, at position size-1, shows the bottom filler. This overrides
                // the earlier filler settings made in this bind.
                if(position >= (toDayAllByFocus.size() - 1)) {
                    bellowB.setVisibility(View.VISIBLE);/*显示填充状态*/
                    bellow.setVisibility(View.VISIBLE);/*显示填充状态*/
                } else {
                    bellowB.setVisibility(View.GONE);
                    bellow.setVisibility(View.GONE);
                }


                // createTime has the form "YYYY-MM-DD HH:MM:SS". The part before the first ":" is
                // "YYYY-MM-DD HH", and dropping the year leaves "MM-DD HH", so the label reads
                // "MM-DD HH:MM".
                String date1 = timeControlf.getCreateTime().split(":")[0];

                date1 = date1.split("-")[1] + "-" + date1.split("-")[2];

                create.setText("创建时间：" + date1 + ":" + timeControlf.getCreateTime().split(":")[1]);
                // Any type containing 习惯 shows 每天 or 每周 instead of a deadline.
                if(timeControlf.getType().indexOf("习惯") >= 0) {
                    if(timeControlf.getType().indexOf("每天") >= 0) {
                        useTime.setText("每天");

                    } else {
                        useTime.setText("每周");

                    }
                } else {

                    // Tasks that are not habits carry a deadline in Remarks as "YYYY-MM-DD", and
                    // the label shows "MM-DD之前".
                    date1 = timeControlf.getRemarks().split("-")[1] + "-" + timeControlf.getRemarks().split("-")[2];
                    useTime.setText(date1 + "之前");
                }

                // The segment of the type before the first "-" is the category shown at the top.
                typeTop.setText(timeControlf.getType().split("-")[0]);

                // Types are tested in this order, so a type containing 目标 takes this branch even
                // if it also contains 习惯-每周.
                if(timeControlf.getType().indexOf("目标") >= 0) {
                    // For 目标 rows, startEndTime is "H:M-count": the first part is the length of
                    // one session and the second is the number of times done. "0:25-3" shows 25
                    // minutes and 3 times.
                    date = timeControlf.getStartEndTime().split("-")[0];
                    int hour2 = Integer.parseInt(date.split(":")[0]);
                    int hour3 = Integer.parseInt(date.split(":")[1]);
                    String fncTime = "";
                    if((hour2 + hour3) == 0) {
                        fncTime = 0 + "";
                    } else {
                        fncTime = (hour2 * 60 + hour3) + "";
                    }
                    String fcyNumber = timeControlf.getStartEndTime().split("-")[1];
                    Integer.parseInt(fcyNumber);
                    Integer.parseInt(fncTime);
                    fcy.setText("已累计专注" + fcyNumber + "次");
                    name.setText("每次专注" + fncTime + "分钟");

                    // The second "-" segment of the type is the target length, so "目标-1:30" puts
                    // 90 minutes in the title.
                    String typeTime = timeControlf.getType().split("-")[1];
                    hour2 = Integer.parseInt(typeTime.split(":")[0]);
                    hour3 = Integer.parseInt(typeTime.split(":")[1]);
                    if((hour2 + hour3) == 0) {
                        fncTime = 0 + "";
                    } else {
                        fncTime = (hour2 * 60 + hour3) + "";
                    }
                    timeTyep.setText(timeControlf.getTitle() + "-" + fncTime + "分钟");

                } else if(timeControlf.getType().indexOf("习惯-每周") >= 0) {/*习惯每周*/
                    date = timeControlf.getStartEndTime().split("-")[0];
                    int hour2 = Integer.parseInt(date.split(":")[0]);
                    int hour3 = Integer.parseInt(date.split(":")[1]);
                    String fncTime = "";
                    if((hour2 + hour3) == 0) {
                        fncTime = 0 + "";
                    } else {
                        fncTime = (hour2 * 60 + hour3) + "";
                    }
                    String fcyNumber = timeControlf.getStartEndTime().split("-")[1];
                    Integer.parseInt(fcyNumber);
                    Integer.parseInt(fncTime);
                    fcy.setText("已累计专注" + fcyNumber + "次");
                    name.setText("每次专注" + fncTime + "分钟");

                    // For 习惯-每周 the target length is the third segment, so "习惯-每周-0:45" gives 45
                    // minutes.
                    String typeTime = timeControlf.getType().split("-")[2];
                    hour2 = Integer.parseInt(typeTime.split(":")[0]);
                    hour3 = Integer.parseInt(typeTime.split(":")[1]);
                    if((hour2 + hour3) == 0) {
                        fncTime = 0 + "";
                    } else {
                        fncTime = (hour2 * 60 + hour3) + "";
                    }
                    timeTyep.setText(timeControlf.getTitle() + "-" + fncTime + "分钟");

                } else {
                    // Other rows hold "HH:MM-HH:MM-count". The duration is end minus start in
                    // minutes, and the third part is the count. "19:00-19:45-2" shows 45 minutes
                    // and 2 times.
                    String date2 = timeControlf.getStartEndTime().split("-")[0];
                    String date3 = timeControlf.getStartEndTime().split("-")[1];

                    int hour1Minute = Integer.parseInt(date2.split(":")[0]);
                    int hour1Hour = Integer.parseInt(date2.split(":")[1]);
                    int hour2Minute = Integer.parseInt(date3.split(":")[0]);
                    int hour2Hour = Integer.parseInt(date3.split(":")[1]);

                    String fncTime = "";
                    if((hour1Minute + hour1Hour) == 0 && (hour2Minute + hour2Hour) == 0) {
                        fncTime = 0 + "";
                    } else {
                        fncTime = ((hour2Minute - hour1Minute) * 60 + (hour2Hour - hour1Hour)) + "";
                    }

                    String fcyNumber = timeControlf.getStartEndTime().split("-")[2];
                    Integer.parseInt(fcyNumber);
                    Integer.parseInt(fncTime);
                    fcy.setText("已累计专注" + fcyNumber + "次");
                    timeTyep.setText(timeControlf.getTitle() + "-" + fncTime + "分钟");

                    /*同样的任务开始＋结束时间*/
                    date1 = timeControlf.getStartEndTime();
                    // The second line shows the raw start and end times, for example 19:00-19:45.
                    name.setText(date1.split("-")[0] + "-" + date1.split("-")[1]);
                }

                // Flag 2 overrides the status set earlier in this bind: the row reads 已结束 and the
                // title is struck through.
                if(timeControlf.getFlag() == 2) {
                    useTime.setVisibility(View.GONE);
                    isSuccess.setVisibility(View.VISIBLE);/*左下角评数*/
                    tipsName.setText("该任务已结束还未上传凭证");
                    tipsText.setVisibility(View.GONE);
                    isSuccess.setText("已结束");
                    isSuccess.setChecked(false);
                    timeTyep.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    // Only the strike-through bit is cleared, so a view recycled from an ended row
                    // does not keep the line through the title.
                    timeTyep.setPaintFlags(timeTyep.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    tipsText.setVisibility(View.VISIBLE);
                    // This restores the child's name, which an ended row on the same view replaced
                    // with the ended-task message.
                    tipsName.setText("『" + childName + "』");/*更新*/
                }

                final CheckBox finalAtm_item_cb_isSuccess = isSuccess;
                isSuccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The CheckBox is display only. After a tap its state is forced back to
                        // checked when the row has a photo URL, and to unchecked otherwise.
                        if(timeControlf.getUrl() == null) {
                            finalAtm_item_cb_isSuccess.setChecked(false);
                        } else {
                            finalAtm_item_cb_isSuccess.setChecked(true);
                        }
                    }
                });

            } else {/*子女id为0时显示示例条目*/

                if(timeControlf.getStar() != 0) {
                    if(timeControlf.getStar() == 1) {
                        starOne.setVisibility(View.VISIBLE);
                        starTwo.setVisibility(View.GONE);
                        starThree.setVisibility(View.GONE);
                        starFour.setVisibility(View.GONE);
                        starFive.setVisibility(View.GONE);
                        starAll.setVisibility(View.VISIBLE);
                        starAll.setText("[一星]");
                    }
                    if(timeControlf.getStar() == 2) {
                        starOne.setVisibility(View.VISIBLE);
                        starTwo.setVisibility(View.VISIBLE);
                        starThree.setVisibility(View.GONE);
                        starFour.setVisibility(View.GONE);
                        starFive.setVisibility(View.GONE);
                        starAll.setVisibility(View.VISIBLE);
                        starAll.setText("[二星]");
                    }
                    if(timeControlf.getStar() == 3) {
                        starOne.setVisibility(View.VISIBLE);
                        starTwo.setVisibility(View.VISIBLE);
                        starThree.setVisibility(View.VISIBLE);
                        starFour.setVisibility(View.GONE);
                        starFive.setVisibility(View.GONE);
                        starAll.setVisibility(View.VISIBLE);
                        starAll.setText("[三星]");
                    }
                    if(timeControlf.getStar() == 4) {
                        starOne.setVisibility(View.VISIBLE);
                        starTwo.setVisibility(View.VISIBLE);
                        starThree.setVisibility(View.VISIBLE);
                        starFour.setVisibility(View.VISIBLE);
                        starFive.setVisibility(View.GONE);
                        starAll.setVisibility(View.VISIBLE);
                        starAll.setText("[四星]");
                    }
                    if(timeControlf.getStar() == 5) {
                        starOne.setVisibility(View.VISIBLE);
                        starTwo.setVisibility(View.VISIBLE);
                        starThree.setVisibility(View.VISIBLE);
                        starFour.setVisibility(View.VISIBLE);
                        starFive.setVisibility(View.VISIBLE);
                        starAll.setVisibility(View.VISIBLE);
                        starAll.setText("[五星]");
                    }

                    useTime.setVisibility(View.GONE);
                    isSuccess.setVisibility(View.VISIBLE);/*左下角评数*/
                    isSuccess.setText("已完成");
                    isSuccess.setChecked(true);
                } else {
                    starOne.setVisibility(View.GONE);
                    starTwo.setVisibility(View.GONE);
                    starThree.setVisibility(View.GONE);
                    starFour.setVisibility(View.GONE);
                    starFive.setVisibility(View.GONE);
                    starAll.setVisibility(View.GONE);

                    useTime.setVisibility(View.GONE);
                    isSuccess.setVisibility(View.VISIBLE);/*左下角评数*/
                    isSuccess.setText("待审阅");
                    isSuccess.setChecked(true);
                }

                // Sample rows never show the audio rating panel and always show both photo frames.
                mp3SetStar.setVisibility(View.GONE);
                noSuccuess.setVisibility(View.GONE);/*隐藏无法进行任务提示*/
                isSuccess2.setVisibility(View.VISIBLE);
                img.setVisibility(View.VISIBLE);
                one.setVisibility(View.VISIBLE);
                two.setVisibility(View.VISIBLE);

                oneIv.setVisibility(View.VISIBLE);
                twoIv.setVisibility(View.VISIBLE);
                oneLook.setVisibility(View.VISIBLE);
                twoLook.setVisibility(View.VISIBLE);

                if(timeControlf.getStar()>0) {
                    oneIs.setImageDrawable(imgMap.get(timeControlf.getStar()));
                    twoIs.setImageDrawable(imgMap.get(timeControlf.getStar()));
                } else {
                    oneIs.setImageDrawable(imgMap.get(0));
                    twoIs.setImageDrawable(imgMap.get(0));
                }
                // Sample rows pick bundled pictures by exact title match, and any other title gets
                // the third pair.
                if(timeControlf.getTitle().equals("每天晨读文言文")) {
                    oneIv.setImageDrawable(getDrawable(R.drawable.chendu));
                    twoIv.setImageDrawable(getDrawable(R.drawable.chendu1));
                } else if(timeControlf.getTitle().equals("英语和语文作文各一篇")) {
                    oneIv.setImageDrawable(getDrawable(R.drawable.engzuowen));
                    twoIv.setImageDrawable(getDrawable(R.drawable.yuwenzuowen));
                } else {
                    oneIv.setImageDrawable(getDrawable(R.drawable.tiaosheng));
                    twoIv.setImageDrawable(getDrawable(R.drawable.tiaosheng1));
                }

                bellow.setVisibility(View.GONE);/*隐藏底部正常情况填充状态*/
                sun.setVisibility(View.GONE);/*先隐藏时间段图标*/
                later.setVisibility(View.GONE);
                moon.setVisibility(View.GONE);

                /*根据创建时间显示时间段图标*/
                String date = timeControlf.getCreateTime().split(" ")[1];
                int hour = Integer.parseInt(date.split(":")[0]) * 60 + Integer.parseInt(date.split(":")[1]);
                if(hour >= 360 && hour < 660) {/*太阳 6:00-11:00*/
                    sun.setVisibility(View.VISIBLE);
                    later.setVisibility(View.GONE);
                    moon.setVisibility(View.GONE);
                } else if(hour >= 660 && hour < 1080) {/*11:00-18:00*/
                    sun.setVisibility(View.GONE);
                    later.setVisibility(View.VISIBLE);
                    moon.setVisibility(View.GONE);
                } else if(hour >= 1080 || hour < 360) {/*月亮 18:00-6:00*/
                    sun.setVisibility(View.GONE);
                    later.setVisibility(View.GONE);
                    moon.setVisibility(View.VISIBLE);
                }
                /*end*/

                if(position > 0) {
                    bgColor.setVisibility(View.GONE);
                } else {
                    bgColor.setVisibility(View.VISIBLE);
                }

                if(position >= (toDayAllByFocus.size() - 1)) {
                    bellowB.setVisibility(View.VISIBLE);/*显示填充状态*/
                    bellow.setVisibility(View.VISIBLE);/*显示填充状态*/
                } else {
                    bellowB.setVisibility(View.GONE);
                    bellow.setVisibility(View.GONE);
                }


                String date1 = timeControlf.getCreateTime().split(":")[0];

                date1 = date1.split("-")[1] + "-" + date1.split("-")[2];

                create.setText("创建时间：" + date1 + ":" + timeControlf.getCreateTime().split(":")[1]);
                if(timeControlf.getType().indexOf("习惯") >= 0) {
                    if(timeControlf.getType().indexOf("每天") >= 0) {
                        useTime.setText("每天");

                    } else {
                        useTime.setText("每周");

                    }
                } else {

                    date1 = timeControlf.getRemarks().split("-")[1] + "-" + timeControlf.getRemarks().split("-")[2];
                    useTime.setText(date1 + "之前");
                }

                typeTop.setText(timeControlf.getType().split("-")[0]);

                if(timeControlf.getType().indexOf("目标") >= 0) {
                    date = timeControlf.getStartEndTime().split("-")[0];
                    int hour2 = Integer.parseInt(date.split(":")[0]);
                    int hour3 = Integer.parseInt(date.split(":")[1]);
                    String fncTime = "";
                    if((hour2 + hour3) == 0) {
                        fncTime = 0 + "";
                    } else {
                        fncTime = (hour2 * 60 + hour3) + "";
                    }
                    String fcyNumber = timeControlf.getStartEndTime().split("-")[1];
                    Integer.parseInt(fcyNumber);
                    Integer.parseInt(fncTime);
                    fcy.setText("已累计专注" + fcyNumber + "次");
                    name.setText("每次专注" + fncTime + "分钟");

                    String typeTime = timeControlf.getType().split("-")[1];
                    hour2 = Integer.parseInt(typeTime.split(":")[0]);
                    hour3 = Integer.parseInt(typeTime.split(":")[1]);
                    if((hour2 + hour3) == 0) {
                        fncTime = 0 + "";
                    } else {
                        fncTime = (hour2 * 60 + hour3) + "";
                    }
                    timeTyep.setText(timeControlf.getTitle() + "-" + fncTime + "分钟");

                } else if(timeControlf.getType().indexOf("习惯-每周") >= 0) {/*习惯每周*/
                    date = timeControlf.getStartEndTime().split("-")[0];
                    int hour2 = Integer.parseInt(date.split(":")[0]);
                    int hour3 = Integer.parseInt(date.split(":")[1]);
                    String fncTime = "";
                    if((hour2 + hour3) == 0) {
                        fncTime = 0 + "";
                    } else {
                        fncTime = (hour2 * 60 + hour3) + "";
                    }
                    String fcyNumber = timeControlf.getStartEndTime().split("-")[1];
                    Integer.parseInt(fcyNumber);
                    Integer.parseInt(fncTime);
                    fcy.setText("已累计专注" + fcyNumber + "次");
                    name.setText("每次专注" + fncTime + "分钟");

                    String typeTime = timeControlf.getType().split("-")[2];
                    hour2 = Integer.parseInt(typeTime.split(":")[0]);
                    hour3 = Integer.parseInt(typeTime.split(":")[1]);
                    if((hour2 + hour3) == 0) {
                        fncTime = 0 + "";
                    } else {
                        fncTime = (hour2 * 60 + hour3) + "";
                    }
                    timeTyep.setText(timeControlf.getTitle() + "-" + fncTime + "分钟");

                } else {
                    String date2 = timeControlf.getStartEndTime().split("-")[0];
                    String date3 = timeControlf.getStartEndTime().split("-")[1];

                    int hour1Minute = Integer.parseInt(date2.split(":")[0]);
                    int hour1Hour = Integer.parseInt(date2.split(":")[1]);
                    int hour2Minute = Integer.parseInt(date3.split(":")[0]);
                    int hour2Hour = Integer.parseInt(date3.split(":")[1]);

                    String fncTime = "";
                    if((hour1Minute + hour1Hour) == 0 && (hour2Minute + hour2Hour) == 0) {
                        fncTime = 0 + "";
                    } else {
                        fncTime = ((hour2Minute - hour1Minute) * 60 + (hour2Hour - hour1Hour)) + "";
                    }

                    String fcyNumber = timeControlf.getStartEndTime().split("-")[2];
                    Integer.parseInt(fcyNumber);
                    Integer.parseInt(fncTime);
                    fcy.setText("已累计专注" + fcyNumber + "次");
                    timeTyep.setText(timeControlf.getTitle() + "-" + fncTime + "分钟");

                    /*同样的任务开始＋结束时间*/
                    date1 = timeControlf.getStartEndTime();
                    name.setText(date1.split("-")[0] + "-" + date1.split("-")[1]);
                }

                final CheckBox finalAtm_item_cb_isSuccess = isSuccess;
                isSuccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sample rows force the box back to unchecked after any tap.
                        finalAtm_item_cb_isSuccess.setChecked(false);
                    }
                });
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DesbuttonOnclick.isFastDoubleClick()){/*防止用户恶意点击*/
                            return;
                        }
                        /*1、检查网络是否连接，没有就请退出*/
                        if (!NetWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {/*调用网络连接*/
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeManagerActivity.this,3);
                            return;
                        }
                        // Sample rows open showSetStarDialog2 without checking for any stored
                        // files.
                        showSetStarDialog2(timeControlf);
                    }
                });
            }
            // The same view is returned, now fully rebound, so the list can reuse it.
            return convertView;
        }
    }

    /**
     * 学习任务列表适配器
     *
     * Adapter over toDayAllByStudy, one item_time_list row per task. What a row shows depends on
     * login (sqlChildId) and on what the child uploaded: image names, audio name, local paths and
     * star count.
     */
    class StudyAdapter extends BaseAdapter {
        /**
         * Count and items come straight from toDayAllByStudy, so any change to that list has to be
         * followed by notifyDataSetChanged before the list reads it again.
         */
        @Override
        public int getCount() {
            return toDayAllByStudy.size();
        }

        @Override
        public Object getItem(int position) {
            return toDayAllByStudy.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            if (convertView==null){
                view = View.inflate(TimeManagerActivity.this,R.layout.item_time_list,null);
            }else{
                view = convertView;
            }
            final TimeControl timeControls = toDayAllByStudy.get(position);
            final LinearLayout atm_item_ll_mp3SetStar = view.findViewById(R.id.atm_item_ll_mp3SetStar);
            final TextView atm_item_tv_misStarNumber = view.findViewById(R.id.atm_item_tv_misStarNumber);
            final TextView atm_item_tv_Three = view.findViewById(R.id.atm_item_tv_Three);
            final CheckBox atm_item_cb_starOne = view.findViewById(R.id.atm_item_cb_starOne);//非常差
            final CheckBox atm_item_cb_starTwo = view.findViewById(R.id.atm_item_cb_starTwo);//差
            final CheckBox atm_item_cb_starThree = view.findViewById(R.id.atm_item_cb_starThree);//一般
            final CheckBox atm_item_cb_starFour = view.findViewById(R.id.atm_item_cb_starFour);//好
            final CheckBox atm_item_cb_starFive = view.findViewById(R.id.atm_item_cb_starFive);//非常好
            final Button atm_item_btn_upload = view.findViewById(R.id.atm_item_btn_upload);
            final LinearLayout atm_item_ll_mp3 = view.findViewById(R.id.atm_item_ll_mp3);
            final TextView atm_item_ll_mp3L = view.findViewById(R.id.atm_item_ll_mp3L);
            final ImageView iv_anim = view.findViewById(R.id.atm_iv_anim);
            // The background of atm_iv_anim must be an AnimationDrawable, or this cast throws
            // ClassCastException.
            final AnimationDrawable anim = (AnimationDrawable) iv_anim.getBackground();
            final AlignTextView atm_item_tv_msg = view.findViewById(R.id.atm_item_tv_msg);
            final RelativeLayout atm_item_rl_one = view.findViewById(R.id.atm_item_rl_one);
            final RelativeLayout atm_item_rl_two = view.findViewById(R.id.atm_item_rl_two);
            final LinearLayout atm_item_ll_oneLook = view.findViewById(R.id.atm_item_ll_oneLook);
            final LinearLayout atm_item_ll_twoLook = view.findViewById(R.id.atm_item_ll_twoLook);
            final ImageView atm_item_iv_oneIs = view.findViewById(R.id.atm_item_iv_oneIs);
            final ImageView atm_item_iv_twoIs = view.findViewById(R.id.atm_item_iv_twoIs);
            final LinearLayout atm_item_ll_img = view.findViewById(R.id.atm_item_ll_img);
            final View atm_item_v_bgColor = view.findViewById(R.id.atm_item_v_bgColor);
            final ImageView atm_item_tv_sun = view.findViewById(R.id.atm_item_tv_sun);
            final ImageView atm_item_tv_later = view.findViewById(R.id.atm_item_tv_later);
            final ImageView atm_item_tv_moon = view.findViewById(R.id.atm_item_tv_moon);
            final TextView atm_item_tv_timeName = view.findViewById(R.id.atm_item_tv_timeName);
            final TextView atm_item_tv_timeTime = view.findViewById(R.id.atm_item_tv_timeTime);
            final TextView atm_item_tv_timeTimeO = view.findViewById(R.id.atm_item_tv_timeTimeO);
            final TextView atm_item_tv_starEnd = view.findViewById(R.id.atm_item_tv_starEnd);
            final CheckBox atm_item_cb_isSuccess = view.findViewById(R.id.atm_item_cb_isSuccess);
            final LinearLayout atm_item_ll_noSuccess = view.findViewById(R.id.atm_item_ll_noSuccess);
            final TextView atm_item_tv_tipsName = view.findViewById(R.id.atm_item_tv_tipsName);
            final TextView atm_item_tv_tipsButton = view.findViewById(R.id.atm_item_tv_tipsButton);
            final LinearLayout atm_item_ll_isSuccess = view.findViewById(R.id.atm_item_ll_isSuccess);
            final ImageView atm_item_iv_one = view.findViewById(R.id.atm_item_iv_one);
            final ImageView atm_item_iv_two = view.findViewById(R.id.atm_item_iv_two);
            final ImageView atm_item_iv_starOne = view.findViewById(R.id.atm_item_iv_starOne);
            final ImageView atm_item_iv_starTwo = view.findViewById(R.id.atm_item_iv_starTwo);
            final ImageView atm_item_iv_starThree = view.findViewById(R.id.atm_item_iv_starThree);
            final ImageView atm_item_iv_starFour = view.findViewById(R.id.atm_item_iv_starFour);
            final ImageView atm_item_iv_starFive = view.findViewById(R.id.atm_item_iv_starFive);
            final TextView atm_item_tv_starAll = view.findViewById(R.id.atm_item_tv_starAll);
            final TextView atm_item_tv_create = view.findViewById(R.id.atm_item_tv_create);
            final TextView atm_item_tv_useTime = view.findViewById(R.id.atm_item_tv_useTime);
            final LinearLayout atm_item_ll_bellow = view.findViewById(R.id.atm_item_ll_bellow);
            final LinearLayout atm_item_ll_bellowB = view.findViewById(R.id.atm_item_ll_bellowB);
            // Views are recycled, so every bind resets these before the branches below decide.
            atm_item_tv_msg.setVisibility(View.GONE);
            atm_item_tv_tipsButton.setVisibility(View.GONE);
            if(toDayAllByStudy!=null&&toDayAllByStudy.size()>1){
                atm_item_ll_bellow.setVisibility(View.GONE);
                atm_item_ll_bellowB.setVisibility(View.GONE);
            }else {
                atm_item_ll_bellow.setVisibility(View.VISIBLE);
                atm_item_ll_bellowB.setVisibility(View.VISIBLE);
            }
            // A sqlChildId of 0 means nobody is logged in. The else branch then shows a fixed
            // sample layout instead of the child's uploads.
            if(sqlChildId!=0){
                // The inline rating panel appears only for an unrated task that has audio and no
                // image names. Tasks with images are rated through the image dialog instead.
                if(timeControls.getUrlName()==null&&timeControls.getMp3Name()!=null&&timeControls.getStar()<=0){
                    atm_item_ll_mp3SetStar.setVisibility(View.VISIBLE);//整个评星布局
                    // A single-element array lets the anonymous listeners write the chosen rating.
                    // It is recreated on every bind and the boxes are unchecked right below, so a
                    // recycled row starts with rating 0 and no ticks.
                    final int[] starNumber = {0};
                    atm_item_cb_starOne.setChecked(false);
                    atm_item_cb_starTwo.setChecked(false);
                    atm_item_cb_starThree.setChecked(false);
                    atm_item_cb_starFour.setChecked(false);
                    atm_item_cb_starFive.setChecked(false);
                    atm_item_tv_misStarNumber.setVisibility(View.GONE);
                    atm_item_tv_Three.setVisibility(View.GONE);
                    atm_item_cb_starOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A CheckBox flips its own state before onClick runs, so this test
                            // reads the state after the tap. If this box is now checked, or the
                            // box above is still checked (the rating was higher and the tap
                            // lowered it), the rating becomes 1. If the tap just unchecked the
                            // current top star, every box clears and the rating returns to 0.
                            if(atm_item_cb_starOne.isChecked()||atm_item_cb_starTwo.isChecked()){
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
                            }else {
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
                    final CheckBox finalStarTwoCheckBox = atm_item_cb_starTwo;
                    View.OnClickListener starTwoClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same rule for two stars. If this box is checked after the tap, or
                            // star three is still checked, the rating becomes 2 and the boxes
                            // below fill. Otherwise the tap removed the top star and all boxes
                            // clear.
                            if(atm_item_cb_starTwo.isChecked()||atm_item_cb_starThree.isChecked()){
                                atm_item_cb_starOne.setChecked(true);
                                atm_item_cb_starTwo.setChecked(true);
                                atm_item_cb_starThree.setChecked(false);
                                atm_item_cb_starFour.setChecked(false);
                                atm_item_cb_starFive.setChecked(false);
                                starNumber[0] = 2;
                                atm_item_tv_misStarNumber.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setText("差");
                                atm_item_tv_misStarNumber.setText("[2星]");
                            }else {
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
                    };
                    atm_item_cb_starTwo.setOnClickListener(starTwoClick);
                    final CheckBox finalStarThreeCheckBox = atm_item_cb_starThree;
                    View.OnClickListener starThreeClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same rule for three stars, with star four as the box above.
                            if(atm_item_cb_starThree.isChecked()||atm_item_cb_starFour.isChecked()){
                                atm_item_cb_starOne.setChecked(true);
                                finalStarTwoCheckBox.setChecked(true);
                                atm_item_cb_starThree.setChecked(true);
                                atm_item_cb_starFour.setChecked(false);
                                atm_item_cb_starFive.setChecked(false);
                                starNumber[0] = 3;
                                atm_item_tv_misStarNumber.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setText("一般");
                                atm_item_tv_misStarNumber.setText("[3星]");
                            }else {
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
                    };
                    atm_item_cb_starThree.setOnClickListener(starThreeClick);
                    final CheckBox finalStarFourCheckBox = atm_item_cb_starFour;
                    View.OnClickListener starFourClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same rule for four stars, with star five as the box above.
                            if(atm_item_cb_starFour.isChecked()||atm_item_cb_starFive.isChecked()){
                                atm_item_cb_starOne.setChecked(true);
                                atm_item_cb_starTwo.setChecked(true);
                                finalStarThreeCheckBox.setChecked(true);
                                finalStarFourCheckBox.setChecked(true);
                                atm_item_cb_starFive.setChecked(false);
                                starNumber[0] = 4;
                                atm_item_tv_misStarNumber.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setText("好");
                                atm_item_tv_misStarNumber.setText("[4星]");
                            }else {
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
                    };
                    atm_item_cb_starFour.setOnClickListener(starFourClick);
                    final CheckBox finalStarFourCheckBox1 = atm_item_cb_starFour;
                    atm_item_cb_starFive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Five has no box above it, so only its own post-tap state counts:
                            // checked gives 5, unchecked clears the rating.
                            if(atm_item_cb_starFive.isChecked()){
                                atm_item_cb_starOne.setChecked(true);
                                atm_item_cb_starTwo.setChecked(true);
                                atm_item_cb_starThree.setChecked(true);
                                finalStarFourCheckBox1.setChecked(true);
                                atm_item_cb_starFive.setChecked(true);
                                starNumber[0] = 5;
                                atm_item_tv_misStarNumber.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setText("非常好");
                                atm_item_tv_misStarNumber.setText("[5星]");
                            }else {
                                atm_item_cb_starOne.setChecked(false);
                                atm_item_cb_starTwo.setChecked(false);
                                atm_item_cb_starThree.setChecked(false);
                                finalStarFourCheckBox1.setChecked(false);
                                atm_item_cb_starFive.setChecked(false);
                                atm_item_tv_misStarNumber.setVisibility(View.GONE);
                                atm_item_tv_Three.setVisibility(View.GONE);
                                starNumber[0] = 0;
                            }
                        }
                    });
                    atm_item_btn_upload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Drops a repeated tap that arrives too soon after the last one.
                            if (DesbuttonOnclick.isFastDoubleClick()) {
                                return;
                            }
                            // Submitting needs a connection. Without one, a 3-second notice
                            // appears and nothing is sent.
                            if(!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)){
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeManagerActivity.this,3);
                                return;
                            }
                            if(starNumber[0]<=0){
                                show3sDialog("没有进行评星");
                            }else {
                                // The dialog is not cancelable, so back and outside taps do
                                // nothing; only its two buttons close it.
                                final Dialog dialog = new Dialog(TimeManagerActivity.this, R.style.DialogThemeOld);
                                View yes_no3 = View.inflate(TimeManagerActivity.this, R.layout.dialog_yes_no3, null);
                                dialog.setContentView(yes_no3);
                                Window dialogWindow = dialog.getWindow();
                                dialogWindow.setGravity(Gravity.BOTTOM);
                                dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.MATCH_PARENT);
                                dialog.setCancelable(false);
                                TextView tv_ald_one = dialog.findViewById(R.id.tv_ald_one3);
                                Button btn_ald_no = dialog.findViewById(R.id.btn_ald_no3);
                                Button btn_ald_yes = dialog.findViewById(R.id.btn_ald_yes3);
                                // The text comes from the label set by the star boxes, such as
                                // "[3星]".
                                tv_ald_one.setText("本次任务评星为"+atm_item_tv_misStarNumber.getText().toString()+"\n确定提交？");
                                // Built fresh from allStarRule on every submit. If two rules share
                                // a star count, the later one in the list wins. A count with no
                                // rule counts 0 points.
                                final Map<Integer, Integer> nameNumber = new HashMap<>();//<星数,积分>
                                for(StarRule n:allStarRule){
                                    nameNumber.put(n.getStar(),n.getNumber());
                                }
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
                                        // The same double-tap and connection guards run again,
                                        // since the dialog can stay open while the connection
                                        // drops.
                                        if (DesbuttonOnclick.isFastDoubleClick()) {
                                            return;
                                        }
                                        if(!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)){
                                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeManagerActivity.this,3);
                                            return;
                                        }
                                        //提交评星：记录积分明细并给孩子发送提醒
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControls.getTitle());
                                        integralDetails.setUnit(timeControls.getQuantity());
                                        integralDetails.setType("评星");
                                        // Every case looks up the points for its own star count.
                                        // starNumber is 1 to 5 here, because the dialog only opens
                                        // when it is above 0.
                                        switch (starNumber[0]){
                                            case 1:
                                                updTControlStar(timeControls.getId(),starNumber[0],nameNumber.get(1));
                                                timeControls.setNumber(nameNumber.get(1));
                                                integralDetails.setNumber(nameNumber.get(1));
                                                break;
                                            case 2:
                                                updTControlStar(timeControls.getId(),starNumber[0],nameNumber.get(2));
                                                timeControls.setNumber(nameNumber.get(2));
                                                integralDetails.setNumber(nameNumber.get(2));
                                                break;
                                            case 3:
                                                updTControlStar(timeControls.getId(),starNumber[0],nameNumber.get(3));
                                                timeControls.setNumber(nameNumber.get(3));
                                                integralDetails.setNumber(nameNumber.get(3));
                                                break;
                                            case 4:
                                                updTControlStar(timeControls.getId(),starNumber[0],nameNumber.get(4));
                                                timeControls.setNumber(nameNumber.get(4));
                                                integralDetails.setNumber(nameNumber.get(4));
                                                break;
                                            case 5:
                                                updTControlStar(timeControls.getId(),starNumber[0],nameNumber.get(5));
                                                timeControls.setNumber(nameNumber.get(5));
                                                integralDetails.setNumber(nameNumber.get(5));
                                                break;
                                            default:
                                                break;
                                        }
                                        // The generation time is the moment of submitting, from
                                        // the same clock as the message below.
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        addIntegralDetails(integralDetails);
                                        // Setting the star locally before notifyDataSetChanged
                                        // makes the row redraw as rated, so the condition above
                                        // hides its rating panel.
                                        timeControls.setStar(starNumber[0]);
                                        dialog.dismiss();
                                        // Rebinds every row, so this row comes back through
                                        // getView with the new star.
                                        studyadapter.notifyDataSetChanged();
                                        Message message = new Message();
                                        message.setChildId(sqlChildId);
                                        // getDateTime(0) is read as date and time split by a
                                        // space, date parts by '-' and time parts by ':'. For
                                        // "yyyy-MM-dd HH:mm:ss", monthDay becomes "MM月dd日" and
                                        // hourMinutes "HH时mm分".
                                        String date = dtUtil.getDateTime(0).split(" ")[0];
                                        String time = dtUtil.getDateTime(0).split(" ")[1];
                                        String monthDay = date.split("-")[1] + "月" + date.split("-")[2] + "日";
                                        String hourMinutes = time.split(":")[0] + "时" + time.split(":")[1] + "分";
                                        message.setContentTitle("学习任务审阅提醒");
                                        message.setContentText("家长已于"+monthDay+hourMinutes+"审阅学习任务【"+timeControls.getTitle()+"】的完成凭证，快去看看评星结果~~！");
                                        message.setToActivity("时间管家");
                                        message.setContentFlag(1);//提示
                                        message.setCreateTime(dtUtil.getDateTime(0));
                                        message.setRemark("无");
                                        message.setCorp("孩子");
                                        addMsg(message);
                                        // Both tables are flagged for this child after the writes
                                        // above.
                                        upDateTableById(sqlChildId,"timecontrol",1);
                                        upDateTableById(sqlChildId,"message",1);
                                    }
                                });
                                dialog.show();
                            }
                        }
                    });
                }else{
                    atm_item_ll_mp3SetStar.setVisibility(View.GONE);//整个评星布局
                }
                if(timeControls.getUrl() == null&&timeControls.getMp3url() == null){//没看和没听
                    atm_item_iv_starOne.setVisibility(View.GONE);
                    atm_item_iv_starTwo.setVisibility(View.GONE);
                    atm_item_iv_starThree.setVisibility(View.GONE);
                    atm_item_iv_starFour.setVisibility(View.GONE);
                    atm_item_iv_starFive.setVisibility(View.GONE);
                    atm_item_tv_starAll.setVisibility(View.GONE);
                    atm_item_ll_noSuccess.setVisibility(View.VISIBLE);//没看和没听布局
                    atm_item_ll_isSuccess.setVisibility(View.GONE);//看了和听了布局
                    atm_item_tv_timeTimeO.setVisibility(View.GONE);
                    atm_item_tv_timeTime.setVisibility(View.VISIBLE);
                    atm_item_cb_isSuccess.setText("未完成");
                    atm_item_cb_isSuccess.setChecked(false);
                    // A task with neither an image url nor an audio url has not been handed in. It
                    // is overdue when it was created on another day, or when now is past the end
                    // of its time span on the same day.
                    String date = timeControls.getCreateTime().split(" ")[0];
                    // getStartEndTime is read as "HH:mm-HH:mm"; index 1 is the end time.
                    String time = timeControls.getStartEndTime().split("-")[1];
                    String curDate = dtUtil.getDateTime(0).split(" ")[0];
                    String curTime = dtUtil.getDateTime(0).split(" ")[1];
                    // Minutes since midnight. An end of "09:30" gives 9*60+30 = 570; at 09:31
                    // curTimeN is 571, so the label turns to overdue.
                    int timeN = Integer.parseInt(time.split(":")[0])*60+Integer.parseInt(time.split(":")[1]);
                    int curTimeN = Integer.parseInt(curTime.split(":")[0])*60+Integer.parseInt(curTime.split(":")[1]);
                    if(!date.equals(curDate)){
                        atm_item_cb_isSuccess.setText("超时未完成");
                    }else{
                        if(curTimeN>timeN){
                            atm_item_cb_isSuccess.setText("超时未完成");
                        }
                    }
                    atm_item_tv_tipsName.setText("『"+childName+"』");
                }else{
                    // Star 0 means unrated; 1 to 5 choose how many star icons show.
                    if(timeControls.getStar()!=0){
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
                        // A rated task counts as late when the upload day differs from the
                        // creation day, or the upload minute is past the end minute. With an end
                        // of 570 and an upload at "09:45" (585), it shows "超时完成" with the box
                        // unchecked.
                        String date = timeControls.getCreateTime().split(" ")[0];
                        String time = timeControls.getStartEndTime().split("-")[1];
                        String date2 = timeControls.getUploadTime().split(" ")[0];
                        String time2 = timeControls.getUploadTime().split(" ")[1];
                        int timeN = Integer.parseInt(time.split(":")[0])*60+Integer.parseInt(time.split(":")[1]);
                        int timeN2 = Integer.parseInt(time2.split(":")[0])*60+Integer.parseInt(time2.split(":")[1]);
                        if(!date.equals(date2)){
                            atm_item_cb_isSuccess.setText("超时完成");
                            atm_item_cb_isSuccess.setChecked(false);
                        }else{
                            if(timeN2>timeN){
                                atm_item_cb_isSuccess.setText("超时完成");
                                atm_item_cb_isSuccess.setChecked(false);
                            }
                        }
                    }else {
                        atm_item_iv_starOne.setVisibility(View.GONE);
                        atm_item_iv_starTwo.setVisibility(View.GONE);
                        atm_item_iv_starThree.setVisibility(View.GONE);
                        atm_item_iv_starFour.setVisibility(View.GONE);
                        atm_item_iv_starFive.setVisibility(View.GONE);
                        atm_item_tv_starAll.setVisibility(View.GONE);
                        // Star 0 with something uploaded means the task is waiting for the
                        // parent's review.
                        atm_item_cb_isSuccess.setText("待审阅");
                        atm_item_cb_isSuccess.setChecked(true);
                    }
                    atm_item_ll_noSuccess.setVisibility(View.GONE);//没看和没听布局
                    atm_item_ll_isSuccess.setVisibility(View.VISIBLE);//看了和听了布局
                    // A ';' in getUrlName marks several image names. Only the first two are shown;
                    // the third and fourth are only carried into purl.
                    if(timeControls.getUrlName()!=null&&timeControls.getUrlName().indexOf(";")>=0){
                        atm_item_ll_img.setVisibility(View.VISIBLE);//图片总布局
                        String[] imgName = timeControls.getUrlName().split(";");
                        atm_item_rl_one.setVisibility(View.VISIBLE);//图片1
                        atm_item_rl_two.setVisibility(View.VISIBLE);//图片2
                        atm_item_iv_one.setVisibility(View.VISIBLE);//图片
                        atm_item_iv_two.setVisibility(View.VISIBLE);//图片
                        // Decides whether the rebuilt path string is stored, both through updPurl
                        // and on the entity.
                        boolean isOk = true;//是否需要更新本地图片路径
                        // No local paths are stored yet, so they are built from sImgUrl, which
                        // maps an image name to a local path. purl is written only when every name
                        // resolves and there are 2, 3 or 4 names. Otherwise it stays null and a
                        // later bind tries again.
                        if(timeControls.getPurl()==null){
                            String imgUrl1 ="";
                            String imgUrl2 ="";
                            String lastImgUrl = "";
                            if(sImgUrl.get(imgName[0])!=null){
                                atm_item_iv_one.setImageURI(Uri.parse(sImgUrl.get(imgName[0])));
                                imgUrl1 = sImgUrl.get(imgName[0]);
                            }else {
                                atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                isOk = false;
                            }
                            if(sImgUrl.get(imgName[1])!=null){
                                atm_item_iv_two.setImageURI(Uri.parse(sImgUrl.get(imgName[1])));
                                imgUrl2 = sImgUrl.get(imgName[1]);
                            }else {
                                atm_item_iv_two.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                isOk = false;
                            }
                            switch (imgName.length){
                                case 2:
                                    if(!imgUrl1.equals("")&&!imgUrl2.equals("")){
                                        // Names "a;b" with paths "p1" and "p2" give "p1;p2".
                                        lastImgUrl =imgUrl1+";"+imgUrl2;
                                        isOk = true;
                                    }else {
                                        isOk = false;
                                    }
                                    break;
                                case 3:
                                    if(!imgUrl1.equals("")&&!imgUrl2.equals("")
                                            &&sImgUrl.get(imgName[2])!=null){
                                        lastImgUrl =imgUrl1+";"+imgUrl2
                                                +";"+sImgUrl.get(imgName[2]);
                                        isOk = true;
                                    }else {
                                        isOk = false;
                                    }
                                    break;
                                case 4:
                                    if(!imgUrl1.equals("")&&!imgUrl2.equals("")
                                            &&sImgUrl.get(imgName[2])!=null
                                            &&sImgUrl.get(imgName[3])!=null){
                                        lastImgUrl =imgUrl1+";"+imgUrl2
                                                +";"+sImgUrl.get(imgName[2])+";"+sImgUrl.get(imgName[3]);
                                        isOk = true;
                                    }else {
                                        isOk = false;
                                    }
                                    break;
                                default:
                                    isOk = false;
                                    break;
                            }
                            if(isOk){
                                timeControls.setPurl(lastImgUrl);
                                updPurl(timeControls.getId(),lastImgUrl);
                            }
                        }else{
                            // Stored paths exist. Indexes 0 and 1 assume purl holds at least two
                            // paths, as the branch above writes. Each slot keeps its stored path
                            // while the file exists, and otherwise takes the path from sImgUrl
                            // when one is known.
                            String[] imgsName = timeControls.getPurl().split(";");
                            isOk = true;
                            String imgUrl1 ="";
                            String imgUrl2 ="";
                            // Over the slots below, isOk ends true only when at least one slot
                            // took a path from sImgUrl. So purl is rewritten only after such a
                            // replacement.
                            if(!new File(imgsName[0]).exists()){
                                if(sImgUrl.get(imgName[0])!=null){
                                    atm_item_iv_one.setImageURI(Uri.parse(sImgUrl.get(imgName[0])));
                                    imgUrl1 = sImgUrl.get(imgName[0]);
                                }else {
                                    atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                    imgUrl1 = imgsName[0];
                                    isOk = false;
                                }
                            }else{
                                atm_item_iv_one.setImageURI(Uri.parse(imgsName[0]));
                                imgUrl1 = imgsName[0];
                                isOk = false;
                            }
                            if(!new File(imgsName[1]).exists()){
                                if(sImgUrl.get(imgName[1])!=null){
                                    atm_item_iv_two.setImageURI(Uri.parse(sImgUrl.get(imgName[1])));
                                    imgUrl2 = sImgUrl.get(imgName[1]);
                                    isOk = true;
                                }else {
                                    atm_item_iv_two.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                    imgUrl2 = imgsName[1];
                                }
                            }else {
                                atm_item_iv_two.setImageURI(Uri.parse(imgsName[1]));
                                imgUrl2 = imgsName[1];
                            }
                            String lastImgUrl = "";
                            // Switches on the number of stored paths, not on the number of image
                            // names.
                            switch (imgsName.length){
                                case 2:
                                    lastImgUrl =imgUrl1+";"+imgUrl2;
                                    break;
                                case 3:
                                    if(!new File(imgsName[2]).exists()){
                                        if(sImgUrl.get(imgName[2])!=null){
                                            imgsName[2] = sImgUrl.get(imgName[2]);
                                            isOk = true;
                                        }
                                    }
                                    lastImgUrl =imgUrl1+";"+imgUrl2+";"+imgsName[2];
                                    break;
                                case 4:
                                    if(!new File(imgsName[2]).exists()){
                                        if(sImgUrl.get(imgName[2])!=null){
                                            imgsName[2] = sImgUrl.get(imgName[2]);
                                            isOk = true;
                                        }
                                    }
                                    if(!new File(imgsName[3]).exists()){
                                        if(sImgUrl.get(imgName[3])!=null){
                                            imgsName[3] = sImgUrl.get(imgName[3]);
                                            isOk = true;
                                        }
                                    }
                                    lastImgUrl =imgUrl1+";"+imgUrl2
                                            +";"+imgsName[2]+";"+imgsName[3];
                                    break;
                                default:
                                    break;
                            }
                            if(isOk){
                                timeControls.setPurl(lastImgUrl);
                                updPurl(timeControls.getId(),lastImgUrl);
                            }
                        }
                        atm_item_ll_oneLook.setVisibility(View.VISIBLE);//看图是否完成1
                        atm_item_ll_twoLook.setVisibility(View.VISIBLE);//看图是否完成2
                        // imgMap holds one drawable per star count, with key 0 used for an unrated
                        // task.
                        if(timeControls.getStar()>0){
                            atm_item_iv_oneIs.setImageDrawable(imgMap.get(timeControls.getStar()));
                            atm_item_iv_twoIs.setImageDrawable(imgMap.get(timeControls.getStar()));
                        }else{
                            atm_item_iv_oneIs.setImageDrawable(imgMap.get(0));
                            atm_item_iv_twoIs.setImageDrawable(imgMap.get(0));
                        }
                    }else if(timeControls.getUrlName()==null){
                        atm_item_ll_img.setVisibility(View.GONE);//图片总布局
                    }else {
                        // A single image name without ';' uses only the first image slot. Its
                        // local path is resolved the same way as above: it is filled in when purl
                        // is null or when its file is gone.
                        atm_item_ll_img.setVisibility(View.VISIBLE);//图片总布局
                        if(timeControls.getStar()>0){
                            atm_item_ll_oneLook.setVisibility(View.VISIBLE);//看图是否完成1
                            atm_item_iv_oneIs.setImageDrawable(imgMap.get(timeControls.getStar()));
                        }else {
                            atm_item_ll_oneLook.setVisibility(View.VISIBLE);//看图是否完成1
                            atm_item_iv_oneIs.setImageDrawable(imgMap.get(0));
                        }
                        atm_item_ll_twoLook.setVisibility(View.GONE);//看图是否完成2
                        atm_item_iv_twoIs.setVisibility(View.GONE);//看图是否完成
                        if(timeControls.getPurl()==null){
                            if(sImgUrl.get(timeControls.getUrlName())!=null) {
                                atm_item_iv_one.setImageURI(Uri.parse(sImgUrl.get(timeControls.getUrlName())));
                            }else {
                                atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                            }
                            String imgUrl = sImgUrl.get(timeControls.getUrlName());
                            if(imgUrl!=null){
                                timeControls.setPurl(imgUrl);
                                updPurl(timeControls.getId(),imgUrl);
                            }
                        }else if(!new File(timeControls.getPurl()).exists()){
                            if(sImgUrl.get(timeControls.getUrlName())!=null){
                                atm_item_iv_one.setImageURI(Uri.parse(sImgUrl.get(timeControls.getUrlName())));
                            }else {
                                atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                            }
                            String imgUrl = sImgUrl.get(timeControls.getUrlName());
                            if(imgUrl!=null) {
                                timeControls.setPurl(imgUrl);
                                updPurl(timeControls.getId(), imgUrl);
                            }
                        }else{
                            atm_item_iv_one.setImageURI(Uri.parse(timeControls.getPurl()));
                        }
                        atm_item_rl_one.setVisibility(View.VISIBLE);//图片1
                        atm_item_rl_two.setVisibility(View.GONE);//图片2
                        atm_item_iv_two.setVisibility(View.GONE);//图片
                    }
                    if(timeControls.getMp3Name()!=null){
                        atm_item_ll_mp3.setVisibility(View.VISIBLE);//听音频
                        // The local audio path is filled from sMP3 when absent, and replaced from
                        // sMP3 when its file no longer exists.
                        if(timeControls.getPmp3url()==null){
                            if(sMP3.get(timeControls.getMp3Name().split(";")[0])!=null){
                                updPmp3url(timeControls.getId(),sMP3.get(timeControls.getMp3Name().split(";")[0]).getPath());
                                timeControls.setPmp3url(sMP3.get(timeControls.getMp3Name().split(";")[0]).getPath());
                            }
                        }else if(!new File(timeControls.getPmp3url()).exists()){
                            updPmp3url(timeControls.getId(),sMP3.get(timeControls.getMp3Name().split(";")[0]).getPath());
                            timeControls.setPmp3url(sMP3.get(timeControls.getMp3Name().split(";")[0]).getPath());
                        }
                        // getMp3Name is read as "name;M'S". "rec;1'05" gives fen 1 and miao 5, and
                        // both parts must parse as integers. Under a minute only the seconds show,
                        // as "5''".
                        int fen = Integer.parseInt(timeControls.getMp3Name().split(";")[1].split("'")[0]);
                        int miao = Integer.parseInt(timeControls.getMp3Name().split(";")[1].split("'")[1]);
                        if(fen==0){
                            atm_item_ll_mp3L.setText(miao+"''");
                        }else {
                            atm_item_ll_mp3L.setText(timeControls.getMp3Name().split(";")[1]);
                        }
                        // Per-row playback state held by the click listener; rebinding the row
                        // starts it over.
                        final int[] time = {0};//剩余播放秒数
                        final boolean[] isT = {false};//是否在听音中
                        atm_item_ll_mp3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)){
                                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeManagerActivity.this,3);
                                    return;
                                }
                                // Created on the click thread, so the runnable runs on the UI
                                // thread and may update the views.
                                final Handler myHandler=new Handler();
                                final Runnable myRunnable=new Runnable() {
                                    @Override
                                    public void run() {
                                        // Stops rescheduling once the count falls below 0 or
                                        // playback was stopped. Either way it resets the label,
                                        // the animation frame and the player.
                                        time[0] = time[0] -1;
                                        if(time[0] >= 0 && isT[0]){
                                            int f = time[0] /60; //计算分钟
                                            int m = time[0] % 60; //计算秒
                                            if(f==0){
                                                atm_item_ll_mp3L.setText(m+"''");
                                            }else {
                                                atm_item_ll_mp3L.setText(f+"'"+m+"''");
                                            }
                                            myHandler.postDelayed(this,1000);
                                        }else {
                                            if(!isT[0]){
                                                if(fen==0){
                                                    atm_item_ll_mp3L.setText(miao+"''");
                                                }else {
                                                    atm_item_ll_mp3L.setText(timeControls.getMp3Name().split(";")[1]);
                                                }
                                                anim.selectDrawable(0);
                                                anim.stop();
                                                mMediaPlayer.stop();
                                            }else {
                                                if(fen==0){
                                                    atm_item_ll_mp3L.setText(miao+"''");
                                                }else {
                                                    atm_item_ll_mp3L.setText(timeControls.getMp3Name().split(";")[1]);
                                                }
                                                isT[0] = false;
                                                anim.selectDrawable(0);
                                                anim.stop();
                                                mMediaPlayer.stop();
                                            }
                                        }
                                    }
                                };
                                try {
                                    // Tapping while playing stops at once. The pending countdown
                                    // then sees isT false on its next tick and restores the
                                    // full-length label.
                                    if(isT[0]){
                                        isT[0] = false;
                                        anim.selectDrawable(0);
                                        anim.stop();
                                        mMediaPlayer.stop();
                                    }else{
                                        isT[0] = true;
                                        // The countdown starts from the stated length: 1'05 gives
                                        // 65. The first tick comes after 800 ms and shows 64 as
                                        // "1'4''"; later ticks follow every second.
                                        time[0] = fen*60+miao;
                                        anim.start();
                                        // A new player is made for each start. The single field
                                        // holds only the most recent one, and every stop call in
                                        // any row goes to that one.
                                        mMediaPlayer = new MediaPlayer();
                                        mMediaPlayer.reset();
                                        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                        // Plays the local file in Pmp3url; prepare() blocks until
                                        // the file is ready.
                                        mMediaPlayer.setDataSource(timeControls.getPmp3url());
                                        mMediaPlayer.prepare();
                                        mMediaPlayer.start();
                                        myHandler.postDelayed(myRunnable,800);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }else {
                        atm_item_ll_mp3.setVisibility(View.GONE);//听音频
                    }
                    atm_item_tv_timeTime.setVisibility(View.GONE);
                    atm_item_tv_timeTimeO.setVisibility(View.VISIBLE);
                }
                atm_item_tv_sun.setVisibility(View.GONE);
                atm_item_tv_later.setVisibility(View.GONE);
                atm_item_tv_moon.setVisibility(View.GONE);
                // The icon is chosen by start time in minutes: 360-659 (06:00-10:59) shows the
                // sun, 660-1079 (11:00-17:59) shows "later", and 1080 and up or under 360 shows
                // the moon. "07:30" is 450, so it shows the sun.
                String time = timeControls.getStartEndTime().split("-")[0];
                int timeN = Integer.parseInt(time.split(":")[0])*60+Integer.parseInt(time.split(":")[1]);
                if(timeN>=360&&timeN<660){
                    atm_item_tv_sun.setVisibility(View.VISIBLE);
                    atm_item_tv_later.setVisibility(View.GONE);
                    atm_item_tv_moon.setVisibility(View.GONE);
                }else if(timeN>=660&&timeN<1080){
                    atm_item_tv_sun.setVisibility(View.GONE);
                    atm_item_tv_later.setVisibility(View.VISIBLE);
                    atm_item_tv_moon.setVisibility(View.GONE);
                }else if(timeN>=1080||timeN<360){
                    atm_item_tv_sun.setVisibility(View.GONE);
                    atm_item_tv_later.setVisibility(View.GONE);
                    atm_item_tv_moon.setVisibility(View.VISIBLE);
                }
                if(position>0){//只有第一个显示顶色
                    atm_item_v_bgColor.setVisibility(View.GONE);
                }else {
                    atm_item_v_bgColor.setVisibility(View.VISIBLE);
                }
                if(position >=toDayAllByStudy.size()-1){//如果是最后一个则都显示底色
                    atm_item_ll_bellowB.setVisibility(View.VISIBLE);
                    atm_item_ll_bellow.setVisibility(View.VISIBLE);
                }else {
                    atm_item_ll_bellowB.setVisibility(View.GONE);
                    atm_item_ll_bellow.setVisibility(View.GONE);
                }
                // getCreateTime is like "yyyy-MM-dd HH:mm:ss". The part before the first ':' is
                // "yyyy-MM-dd HH", whose '-' split gives MM and "dd HH", so the label reads "MM-dd
                // HH:mm".
                String datetime = timeControls.getCreateTime().split(":")[0];
                String datetime2 = datetime.split("-")[1]+"-"+datetime.split("-")[2];
                atm_item_tv_create.setText("创建时间："+datetime2+":"+timeControls.getCreateTime().split(":")[1]);
                String startDateTime = timeControls.getStartEndTime().split("-")[0];
                String endDateTime = timeControls.getStartEndTime().split("-")[1];
                int startTimeH = Integer.parseInt(startDateTime.split(":")[0]);
                int endTimeH = Integer.parseInt(endDateTime.split(":")[0]);
                int startTimeM = Integer.parseInt(startDateTime.split(":")[1]);
                int endTimeM = Integer.parseInt(endDateTime.split(":")[1]);
                // Planned length in minutes. "08:00-09:30" gives (9-8)*60+(30-0) = 90, shown as
                // "-90分钟".
                int topZhonL = (endTimeH - startTimeH)*60+(endTimeM - startTimeM);
                atm_item_tv_useTime.setText("-"+topZhonL+"分钟");
                atm_item_tv_timeName.setText(timeControls.getTitle());
                atm_item_tv_starEnd.setText(timeControls.getStartEndTime());
                // Any tap is undone. The box shows checked only when an image url exists, so the
                // user cannot change it.
                atm_item_cb_isSuccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if( timeControls.getUrl() == null){//没看和没听
                            atm_item_cb_isSuccess.setChecked(false);
                        }else{
                            atm_item_cb_isSuccess.setChecked(true);
                        }
                    }
                });
                // Opens the rating dialog only when a child is logged in, purl is set and every
                // path in it exists on disk; otherwise the tap does nothing.
                atm_item_ll_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DesbuttonOnclick.isFastDoubleClick()) {
                            return;
                        }
                        if(!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)){
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeManagerActivity.this,3);
                            return;
                        }
                        if(sqlChildId == 0){
                            return;
                        }
                        if(timeControls.getPurl()!=null){
                            String[] lImgUrl = timeControls.getPurl().split(";");
                            boolean isHaveImg = true;
                            for(int i=0;i<lImgUrl.length;i++){
                                if(!new File(lImgUrl[i]).exists()){
                                    isHaveImg = false;
                                }
                            }
                            if(isHaveImg){
                                showSetStarDialog(timeControls);
                            }
                        }
                    }
                });
            }else {//未登录
                // With no child logged in, the row is shown as a sample with both image slots and
                // no audio. Tasks with the three known titles get bundled pictures.
                atm_item_ll_mp3SetStar.setVisibility(View.GONE);//整个评星布局
                atm_item_ll_noSuccess.setVisibility(View.GONE);//没看和没听布局
                atm_item_ll_isSuccess.setVisibility(View.VISIBLE);//看了和听了布局
                if(timeControls.getStar()!=0){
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
                }else {
                    atm_item_iv_starOne.setVisibility(View.GONE);
                    atm_item_iv_starTwo.setVisibility(View.GONE);
                    atm_item_iv_starThree.setVisibility(View.GONE);
                    atm_item_iv_starFour.setVisibility(View.GONE);
                    atm_item_iv_starFive.setVisibility(View.GONE);
                    atm_item_tv_starAll.setVisibility(View.GONE);
                    atm_item_cb_isSuccess.setText("待审阅");
                    atm_item_cb_isSuccess.setChecked(true);
                }
                atm_item_ll_img.setVisibility(View.VISIBLE);//图片总布局
                atm_item_rl_one.setVisibility(View.VISIBLE);//图片1
                atm_item_rl_two.setVisibility(View.VISIBLE);//图片2
                atm_item_iv_one.setVisibility(View.VISIBLE);//图片
                atm_item_iv_two.setVisibility(View.VISIBLE);//图片
                atm_item_ll_oneLook.setVisibility(View.VISIBLE);//看图是否完成1
                atm_item_ll_twoLook.setVisibility(View.VISIBLE);//看图是否完成2
                if(timeControls.getStar()>0){
                    atm_item_iv_oneIs.setImageDrawable(imgMap.get(timeControls.getStar()));
                    atm_item_iv_twoIs.setImageDrawable(imgMap.get(timeControls.getStar()));
                }else{
                    atm_item_iv_oneIs.setImageDrawable(imgMap.get(0));
                    atm_item_iv_twoIs.setImageDrawable(imgMap.get(0));
                }
                if(timeControls.getTitle().equals("抄写古诗")){
                    atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.gushi1));
                    atm_item_iv_two.setImageDrawable(getDrawable(R.drawable.gushi2));
                }else if(timeControls.getTitle().equals("数学作业练习")){
                    atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.shuxue1));
                    atm_item_iv_two.setImageDrawable(getDrawable(R.drawable.shuxue2));
                }else if(timeControls.getTitle().equals("英语作业练习")){
                    atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.eng1));
                    atm_item_iv_two.setImageDrawable(getDrawable(R.drawable.eng2));
                }
                atm_item_tv_timeTime.setVisibility(View.GONE);
                atm_item_tv_timeTimeO.setVisibility(View.VISIBLE);
                atm_item_tv_sun.setVisibility(View.GONE);
                atm_item_tv_later.setVisibility(View.GONE);
                atm_item_tv_moon.setVisibility(View.GONE);
                String time = timeControls.getStartEndTime().split("-")[0];
                int timeN = Integer.parseInt(time.split(":")[0])*60+Integer.parseInt(time.split(":")[1]);
                if(timeN>=360&&timeN<660){
                    atm_item_tv_sun.setVisibility(View.VISIBLE);
                    atm_item_tv_later.setVisibility(View.GONE);
                    atm_item_tv_moon.setVisibility(View.GONE);
                }else if(timeN>=660&&timeN<1080){
                    atm_item_tv_sun.setVisibility(View.GONE);
                    atm_item_tv_later.setVisibility(View.VISIBLE);
                    atm_item_tv_moon.setVisibility(View.GONE);
                }else if(timeN>=1080||timeN<360){
                    atm_item_tv_sun.setVisibility(View.GONE);
                    atm_item_tv_later.setVisibility(View.GONE);
                    atm_item_tv_moon.setVisibility(View.VISIBLE);
                }

                if(position>0){//只有第一个显示顶色
                    atm_item_v_bgColor.setVisibility(View.GONE);
                }else {
                    atm_item_v_bgColor.setVisibility(View.VISIBLE);
                }
                if(position >=toDayAllByStudy.size()-1){//如果是最后一个则都显示底色
                    atm_item_ll_bellowB.setVisibility(View.VISIBLE);
                    atm_item_ll_bellow.setVisibility(View.VISIBLE);
                }else {
                    atm_item_ll_bellowB.setVisibility(View.GONE);
                    atm_item_ll_bellow.setVisibility(View.GONE);
                }
                String datetime = timeControls.getCreateTime().split(":")[0];
                String datetime2 = datetime.split("-")[1]+"-"+datetime.split("-")[2];
                atm_item_tv_create.setText("创建时间："+datetime2+":"+timeControls.getCreateTime().split(":")[1]);
                String startDateTime = timeControls.getStartEndTime().split("-")[0];
                String endDateTime = timeControls.getStartEndTime().split("-")[1];
                int startTimeH = Integer.parseInt(startDateTime.split(":")[0]);
                int endTimeH = Integer.parseInt(endDateTime.split(":")[0]);
                int startTimeM = Integer.parseInt(startDateTime.split(":")[1]);
                int endTimeM = Integer.parseInt(endDateTime.split(":")[1]);
                int topZhonL = (endTimeH - startTimeH)*60+(endTimeM - startTimeM);
                atm_item_tv_useTime.setText("-"+topZhonL+"分钟");
                atm_item_tv_timeName.setText(timeControls.getTitle());
                atm_item_tv_starEnd.setText(timeControls.getStartEndTime());
                // Logged out, the box stays checked whatever is tapped.
                atm_item_cb_isSuccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        atm_item_cb_isSuccess.setChecked(true);
                    }
                });
                // Logged out, the second dialog opens without the purl and file checks used for a
                // logged-in child.
                atm_item_ll_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DesbuttonOnclick.isFastDoubleClick()) {
                            return;
                        }
                        if(!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)){
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeManagerActivity.this,3);
                            return;
                        }
                        showSetStarDialog2(timeControls);
                    }
                });
            }
            return view;
        }

		@Override
		public long getItemId(int arg0) {
			return 0;
		}
    }

	/**
	 * 子线程所需的参数及数据库操作线程
	 */
	class DBThread {


		private Message message;
		private int oldjzid;
		private String beizhu;
		private int star;
		private int number;
		private int id;
		private Context context;
		private int childId;
		private int parentid;
		private int extendTime; 
		private int allExtendTime; 
		
		private String pmp3url;
		private String type;
		private String formulateDate;
		private String title;
		private String purl;
		private int tableFlag;
	    private String updateTable;
	    private String state;
	    private String createTime;
	    private IntegralDetails integralDetails;
	    private String childNumber;
	    private AppUseTime appUseTime;
	    private int flag;
	    private String appName;
	    private int appState; // 学习时间模式状态
	    private String name;
	    private String nowDateTime; // 当前时间字符串
	    private TimeControl timeControl;
	    public void setTimeControl(TimeControl timeControl) {
			this.timeControl = timeControl;
		}
		public void setId(int int1) {
			this.id = int1;
		}
		public void setTitle(String string) {
			this.title = string;
		}
		
		
		public void setFormulateDate(String string) {
			this.formulateDate = string;
		}
		public void setContext(Context timeControlActivity) {
			this.context = timeControlActivity;
		}
		public void setType(String type2) {
			this.type = type2;
		}
		public void setAppName(String appName2) {
			this.appName = appName2;
		}
		public void setState(String state2) {
			this.state = state2;
		}
		public void setChildId(int int1) {
			this.childId = int1;
		}
		public void setNumber(int int1) {
			this.number = int1;
		}
		public void setStar(int int1) {
			this.star = int1;
		}
		public void setMessage(Message message2) {
			this.message = message2;
		}
		public void setFlag(int int1) {
			this.flag = int1;
		}
		public void setAppUseTime(AppUseTime appUseTime2) {
			this.appUseTime = appUseTime2;
		}
		public void setCreateTime(String string) {
			this.createTime = string;
		}
		public void setAllExtendTime(int int1) {
			this.allExtendTime = int1;
		}
		public void setExtendTime(int int1) {
			this.extendTime = int1;
		}
		public void setPurl(String purl2) {
			this.purl = purl2;
		}
		public void setPmp3url(String pmp3url2) {
			this.pmp3url = pmp3url2;
		}
		public void setName(String string) {
			this.name = string;
		}
		public void setIntegralDetails(IntegralDetails integralDetails2) {
			this.integralDetails = integralDetails2;
		}
		public void setChildNumber(String childNumber2) {
			this.childNumber = childNumber2;
		}
		public void setParentid(int int1) {
			this.parentid = int1;
		}
		public void setBeizhu(String string) {
			this.beizhu = string;
		}
		public void setOldjzid(int int1) {
			this.oldjzid = int1;
		}
		public void setNowDateTime(String nowDateTime) {
			this.nowDateTime = nowDateTime;
		}
		public void setAppState(int appState) {
			this.appState = appState;
		}
		public void setTableFlag(int tableFlag) {
	    	this.tableFlag = tableFlag;
	    }
		public void setUpdateTable(String updateTable) {
	    	this.updateTable = updateTable;
	    }
		
		
		/**
		 * 更新表标签
		 */
		Thread upDateTableByIdT = new Thread(new Runnable() {

			@Override
			public void run() {
				TableUpdateService.updTableUpdateFlag(childId,updateTable, tableFlag);
			}
		});
		/**
		 * 插入消息
		 */
		Thread addMsgT = new Thread(new Runnable() {

			@Override
			public void run() {
				MessageService.addMessage(message);
			}
		});
		
		/**
		 * 按日期删除专注任务
		 */
		Thread delTimeControlByDateT = new Thread(new Runnable() {

			@Override
			public void run() {
				TimeControlService.delTimeControlByDate(childId, formulateDate,title);
				
				upDateTableById(sqlChildId, "timecontrol", 1);
				// The per-child "tableUpdate" preferences hold a flag for each table that has
				// changed locally.
				SharedPreferences preferences=getSharedPreferences(childId+"tableUpdate", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit(); 
				editor.putInt(childId+"timeControl", 1);
				editor.commit(); //完成提交
			
			}
		});
		Thread chaxunBindingId = new Thread(new Runnable() {
			
			@Override
			public void run() {
				ChildTable cTable = ChildTableService.selChildInfoByCode(childNumber);
				// Only a record with a positive id counts as a found child.
				if (cTable != null && cTable.getId()>0) {
					childTableList.add(cTable);
				}
				// Set after the lookup ends, whether or not a child was found. It marks
				// completion, not success.
				isLoad3 = 1;
			}
		});
		Thread xiugaiDindingUnboundTime = new Thread(new Runnable() {
			
			@Override
			public void run() {
				int bangId = PatriarchService.selBindRecordId(oldjzid, childId);
				// A record id of 0 means no binding record exists for this parent and child, so
				// nothing is updated.
				if (bangId != 0) {
					PatriarchService.updBindTimeById(nowDateTime, bangId);
				}
			}
		});
		Thread insertDindingList = new Thread(new Runnable() {
			
			@Override
			public void run() {
				PatriarchService.addBindRecord(parentID, childId, nowDateTime);
			}
		});
		Thread selectchildTableList = new Thread(new Runnable() {
			
			@Override
			public void run() {
				List<ChildTable> childTableList3 = new ArrayList<ChildTable>();
				String result = ChildTableService.selChildInfoByParentId(parentid);
				// "IOException" and "Not Find" are error strings returned in place of JSON.
				// Anything else is parsed as a ChildTable array.
				if (result != null && !result.equals("IOException") && !result.equals("Not Find")){
					childTableList3 = JSON.parseArray(result, ChildTable.class);
					// Results are appended without clearing childTableList2 first, so running this
					// again adds duplicates.
					for (ChildTable cT : childTableList3) {
	    				childTableList2.add(cT);
	    			}
				}else{
					Log.d("TAG", "error: 数据异常---selChildInfoByParentId");
				}
				
			}
		});
		Thread xiugaiParentBindingId = new Thread(new Runnable() {
			
			@Override
			public void run() {
				PatriarchService.updChildByParentId(childId, parentid);
				
				FileCacheUtil fileCacheUtil = new FileCacheUtil();
				String cache = fileCacheUtil.getCache(TimeManagerActivity.this, hm+"patriarch.txt");
				// The cached parent is rewritten only for the current parent and when a cache exists
				// and contains a comma. Otherwise only the server record changes.
				if (parentid == parentID && cache != null && cache.contains(",")) {
					Patriarch Parent = fileCacheUtil.getPatriachs(cache);
					Parent.setBinDingChildId(childId);
					String parentStr = fileCacheUtil.setStrings(Parent);
					fileCacheUtil.setCache(parentStr, TimeManagerActivity.this,  hm+"patriarch.txt", 0);
				}
				
			}
		});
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
				}else{
					ChildTableService.updBindIdAndNickNameById(parentid, beizhu, childId);
				}
				
			}
		});
		Thread chaxunParentRole = new Thread(new Runnable() {
			
			@Override
			public void run() {
				parentRole = PatriarchService.selParentRoleById(parentid);
				// Set after parentRole has been assigned.
				isLoad4 = 1;
			}
		});
		Thread updTControlStarT = new Thread(new Runnable() {
			
			@Override
			public void run() {
				final int count = TimeControlService.updTimeControlById(id, star, number);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// The local list and the allTimeControl.txt cache change only when exactly
						// one row was updated, so the cache does not drift from the server on
						// failure.
						if (count == 1) {
							for (TimeControl aa : allTimeControl) {
								if (aa.getId() == id) {
									aa.setStar(star);
									aa.setNumber(number);
								}
							}
							FileCacheUtil fileCacheUtil = new FileCacheUtil();
							String timeCs = fileCacheUtil.setTimeControlStrings(allTimeControl);
							fileCacheUtil.setCache(timeCs, TimeManagerActivity.this, sqlChildId+"allTimeControl.txt", 0);
							MyToast.show3sDialog3("审阅完成！", context, 2);
						}else {
							MyToast.show3sDialog3("审阅失败！", context, 2);
						}
					}
				});
			}
		});
		
		Thread updNowStateT = new Thread(new Runnable() {
			
			@Override
			public void run() {
				final int count = NoweleService.updStateById(childId, appState);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Any positive row count counts as success here, while the star update
						// below requires exactly one row.
						if (count >= 1) { // 更新状态成功
							// appState 0 means the mode was switched off. The button text then
							// offers the opposite action.
							if (appState == 0) {
								atm_tv_strong.setText("开启学习时间模式");
								// 添加提示详情
								Message message = new Message();
			                  	message.setChildId(childId);
			                  	message.setContentTitle("学习时间模式提醒");
			                  	message.setContentText("家长已关闭学习时间模式");
			                  	message.setToActivity("时间管家");
			                  	message.setContentFlag(1);
			                  	message.setCreateTime(dtUtil.getDateTime(0));
			                  	message.setRemark("无");
			                  	message.setCorp("孩子");
			                  	addMsg(message);
			                  	
								upDateTableById(childId, "nowele", 1);
								upDateTableById(childId, "message", 1);
								MyToast.show3sDialog3("学习时间模式已关闭", TimeManagerActivity.this, 2);
								isStudy = false;
							}else {
								atm_tv_strong.setText("关闭学习时间模式");
								upDateTableById(childId, "nowele", 1);
								upDateTableById(childId, "message", 1);
								MyToast.show3sDialog3("学习时间模式已开启", TimeManagerActivity.this, 2);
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
						}else {
							if (appState == 0) {
								MyToast.show3sDialog3("学习时间模式关闭失败", TimeManagerActivity.this, 2);
							}else{
								MyToast.show3sDialog3("学习时间模式开启失败", TimeManagerActivity.this, 2);
							}
						}
					}
				});
				// This runs on the worker thread whether or not the state update succeeded. It may
				// also run before the posted UI block.
				if(allNowEle != null && allNowEle.size()>0){
					FileCacheUtil fileCacheUtil = new FileCacheUtil();
					String nowStr = fileCacheUtil.setStrings(allNowEle);
					fileCacheUtil.setCache(nowStr, TimeManagerActivity.this, childId+"noweleList.txt", 0);
				}
			}
		});
		
		
		Thread addTimeControlStudyT = new Thread(new Runnable() {
			
			@Override
			public void run() {
				final int count = TimeControlService.addTimeControl(timeControl);
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (count > 0) { // 添加成功
							toDayAllByFocus.add(timeControl); // 添加到集合
							sortToDayAllByFocus(); // 排序
							 MyToast.show3sDialog3("任务保存成功", TimeManagerActivity.this, 2);
							
							// 添加提示详情
							Message message = new Message();
		                  	message.setChildId(sqlChildId);
		                  	message.setContentTitle("专注任务添加提醒");
                            // Splits a date-time shaped like "yyyy-MM-dd HH:mm:ss" into
                            // "MM月dd日HH时mm分". For example, a time of "… 14:30:00" on month 05, day
                            // 08 gives "05月08日14时30分". A value without a space, '-' or ':' throws
                            // ArrayIndexOutOfBoundsException.
                            String dateTempt = dtUtil.getDateTime(0).split(" ")[0];
                            String timeTempt = dtUtil.getDateTime(0).split(" ")[1];
                            String hlR = dateTempt.split("-")[1]+"月"+dateTempt.split("-")[2]+"日";
                            String hmR = timeTempt.split(":")[0]+"时"+timeTempt.split(":")[1]+"分";
		                  	message.setContentText("家长已于"+hlR+hmR+"添加1条『"+timeControl.getTitle()+"』的专注任务，请合理安排好任务的执行时间哦。");
		                  	message.setToActivity("时间管家");
		                  	message.setContentFlag(1);
		                  	message.setCreateTime(dtUtil.getDateTime(0));
		                  	message.setRemark("无");
		                  	message.setCorp("孩子");
		                  	addMsg(message);
		                  	
		                  	upDateTableById(sqlChildId, "message", 1);
		                  	upDateTableById(sqlChildId, "timecontrol", 1);
							// 刷新控件
		                  	if (toDayAllByFocus != null && toDayAllByFocus.size() <= 1) {
								atm_ll_null.setVisibility(View.GONE);
								atm_lv_allList.setVisibility(View.VISIBLE);
								focusadapter = new FocusAdapter();
					    		atm_lv_allList.setAdapter(focusadapter);
							}else {
								focusadapter.notifyDataSetChanged();
							}
						}
					}
				});
				// This runs on the worker thread right after posting to the UI thread, whatever
				// count was. The timeControl table is marked as changed even when the insert
				// failed.
				SharedPreferences preferences=getSharedPreferences(sqlChildId+"tableUpdate", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit(); 
				editor.putInt(sqlChildId+"timeControl", 1);
				editor.commit(); //完成提交
			}
		});
		
		Thread updFlagToTimeT = new Thread(new Runnable() {
			
			@Override
			public void run() {
				TimeControlService.updTimeControlFlagById(id, flag);
				// The local list and the cache are updated without checking the server result.
				for (TimeControl aa:allTimeControl) {
					if (aa.getId() == id) {
						aa.setFlag(flag);
					}
				}
				FileCacheUtil fileCacheUtil = new FileCacheUtil();
				String toTimeStr = fileCacheUtil.setTimeControlStrings(allTimeControl);
				fileCacheUtil.setCache(toTimeStr, TimeManagerActivity.this, sqlChildId+"allTimeControl.txt", 0);
			}
		});
		
		Thread selIdByTimeFT = new Thread(new Runnable() {
			
			@Override
			public void run() {
				// The result lands in the outer sqlId and is readable only after this thread has
				// finished.
				sqlId = TimeControlService.selIdByTimeControlInfo(title, formulateDate,childId);
			}
		});
		
		Thread addAppUseTimeT = new Thread(new Runnable() {
			
			@Override
			public void run() {
				AppUseTimeService.addAppUseTime(appUseTime);
				upDateTableById(sqlChildId, "appUseTime", 1);
			}
		});
		
		Thread addIntegralDetailsT = new Thread(new Runnable() {
			
			@Override
			public void run() {
				IntegralDetailsService.addIntegralDetails(integralDetails);
				SharedPreferences preferences=getSharedPreferences(sqlChildId+"tableUpdate", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit(); 
				editor.putInt(sqlChildId+"integralDetail", 1);
				editor.commit(); //完成提交
			}
		});
		
		Thread selIdByTodayT = new Thread(new Runnable() {
			
			@Override
			public void run() {
				String result = AppUseTimeService.selIdByAppUseTimeInfo(createTime, appName, type, childId);
				if (result != null && !result.equals("IOException") && !result.equals("Not Find")){
					List<AppUseTime> appUseTimeList = JSON.parseArray(result, AppUseTime.class);
					// Only the first matching record is kept. If nothing matches, toDayAppId stays
					// null.
					if (appUseTimeList != null && appUseTimeList.size() > 0) {
						toDayAppId = appUseTimeList.get(0);
					}
				}else{
					Log.d(TAG, "error: 数据异常---selIdByAppUseTimeInfo");
				}
				
			}
		});
		
		Thread updExTimeByIdT = new Thread(new Runnable() {
			
			@Override
			public void run() {
				AppUseTimeService.updExtendTimeById(id, extendTime, allExtendTime);
				upDateTableById(sqlChildId, "appUseTime", 1);
			}
		});
		
		Thread updPurlT = new Thread(new Runnable() {
			
			@Override
			public void run() {
				TimeControlService.updImgUrlById(id, purl);
				for (TimeControl aa:allTimeControl) {
					if (aa.getId() == id) {
						aa.setPurl(purl);
					}
				}
				FileCacheUtil fileCacheUtil = new FileCacheUtil();
				String toTimeStr = fileCacheUtil.setTimeControlStrings(allTimeControl);
				fileCacheUtil.setCache(toTimeStr, TimeManagerActivity.this, sqlChildId+"allTimeControl.txt", 0);
			}
		});
		
		Thread updPmp3urlT = new Thread(new Runnable() {
			
			@Override
			public void run() {
				TimeControlService.updMp3UrlById(id, pmp3url);
				for (TimeControl aa:allTimeControl) {
					if (aa.getId() == id) {
						aa.setPmp3url(pmp3url);
					}
				}
				FileCacheUtil fileCacheUtil = new FileCacheUtil();
				String toTimeStr = fileCacheUtil.setTimeControlStrings(allTimeControl);
				fileCacheUtil.setCache(toTimeStr, TimeManagerActivity.this, sqlChildId+"allTimeControl.txt", 0);
			}
		});
	}
}
