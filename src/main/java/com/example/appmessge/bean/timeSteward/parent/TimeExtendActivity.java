package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.ActivityManager;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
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
import com.example.appmessge.entity.AppUseTime;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.IntegralDetails;
import com.example.appmessge.entity.Message;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.StarRule;
import com.example.appmessge.entity.TimeControl;
import com.example.appmessge.service.AppUseTimeService;
import com.example.appmessge.service.ChildTableService;
import com.example.appmessge.service.IntegralDetailsService;
import com.example.appmessge.service.MessageService;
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
 * Screen state lives in instance fields. Every list and map starts empty rather than null, so it
 * can be iterated or sized before any data has been loaded.
 *
 * Parent-side screen that shows a bound child's incentive tasks for one day in a strip of seven
 * day tabs. It reads cached lists and, when no child is bound, shows two sample tasks instead.
 *
 * 时间延长页面
 *
 * Screen state here is shared with the worker threads in DBThread. Those threads write the lists
 * and the isLoad flags, and other code reads them once a flag turns to 1.
 *
 * Lists the items in toDayAllByExtend through ExtendAdapter. A sqlChildId of 0 switches every row
 * to the sample layout.
 */
public class TimeExtendActivity extends Activity{
    /**
     * Day-tab containers ateLlNoSelOne to ateLlNoSelSeven are addressed by the checkDay numbers 1
     * to 7. onCreate gives tab Seven the date six days before today, tab One five days, and so on
     * down to tab Five at one day, while tab Six is always today. ateLlAll wraps the whole list
     * section and ateLlNull the empty-state block that shows while nothing is listed.
     */
    private LinearLayout ateLlReturn,ateLlAll,ateLlNull,
            ateLlNoSelOne,ateLlNoSelSix,ateLlNoSelTwo,
            ateLlNoSelThree,ateLlNoSelFour,ateLlNoSelFive,ateLlNoSelSeven;
    /**
     * Settings area; its listener opens ExtendRuleActivity with request code 99066, and the result
     * of that screen makes onActivityResult reload the star rules and possibly close this screen.
     */
    private LinearLayout ateLlSetting;
    /**
     * Week and day labels of the seven tabs. Each week label holds a text such as 周三, which the
     * tab listener maps back to one of week1 to week7, and each day label holds the day part of
     * that tab's date, or 今 on today's tab.
     */
    private TextView ateTvTitle,ateTvChildName,ateTvMon,ateTvMissMsg2,
            ateTvNoSelWeekOne,ateTvNoSelWeekTwo,ateTvNoSelWeekThree,
            ateTvNoSelWeekFour,ateTvNoSelWeekFive,ateTvNoSelWeekSix,
            ateTvNoSelWeekSeven,ateTvNoSelDayOne,ateTvNoSelDayTwo,
            ateTvNoSelDayThree,ateTvNoSelDayFour,ateTvNoSelDayFive,
            ateTvNoSelDaySix,ateTvNoSelDaySeven;
    /**
     * Instance used for getDateTime and getDateString calls while building records and notices;
     * onCreate, toDayIsDay and toDayDay reach the same helpers statically.
     */
    DateTransUtils dtUtil = new DateTransUtils();
    FileCacheUtil fcu = new FileCacheUtil();
    //网络连接状态判断工具类
    NetWorkUtils netWorkUtils = new NetWorkUtils();
    /**
     * Value read from the "data" preferences under dianhuahaoma. It prefixes the cache file name
     * of the logged-in parent record, hm + "patriarch.txt", which onCreate reads, addnickname
     * reads for the own role, and xiugaiParentBindingId rewrites.
     */
    String hm = null;
    /**
     * Id of the logged-in parent from the cached record. It stays 0 when that cache is missing or
     * holds no comma, and the bind confirmation paths do nothing while it is 0. sqlChildId below
     * is filled the same way; its value 0 selects the sample mode of onCreate, showView and
     * ExtendAdapter, and it also names the child cache files such as 0allTimeControl.txt.
     */
    int sqlParentId = 0;
    //子账号id
    int sqlChildId = 0;
    /**
     * The upload routing distinguishes the values -1, 0, 1 and 2.
     *
     * The upload routing treats 1 as a new user and 0 separately.
     */
    private int isMembers = 0,isNewUser = 0;
    // 子名字
    private String childName = "";
    //小孩id
    //拿到当前登录用户的ID
    private int childId = 0;
    //家长角色
    //当前用户的家庭角色
    private int parentRole = 0;
    //今日当前选项记录
    /**
     * toDayAppId stays null until it is assigned, so guard reads of it.
     *
     * Holds today's extension record for the lookup made on submit.
     */
    AppUseTime toDayAppId = null;
    /**
     * Log tag used by selIdByTodayT when the lookup result is null or one of the failure markers.
     */
    private String TAG = "输出";
    /**
     * Handler and Runnable of the scan-lookup poll built in logicalprocessing. They are fields so
     * that onDestroy can remove pending posts and showDialogTips2 can repost the same Runnable for
     * a retry. The poll counts its one-second reposts in loadSec, capped at 10, and closes
     * loadding1, the loading dialog most recently created by showLoadDialog.
     */
    Handler loadHandler2 = null;
    Runnable loadRun2 = null;
    //Dialog
    Dialog loadding1;
    //控制加载时间
    int loadSec = 0;
    //判断绑定信息是否获得
    //判断家庭角色信息是否获得
    /**
     * Set to 1 when the child lookup (isLoad3) or the parent-role lookup (isLoad4) has finished.
     * The polling Runnable only reads them.
     *
     * Set to 1 by chaxunBindingId once its query returns, even when no child is found. It means
     * "query finished", not "child found".
     *
     * Set to 1 by chaxunParentRole only after parentRole has been assigned.
     */
    int isLoad3 = 0,isLoad4 = 0;
    /**
     * The seven week strings start as empty strings, so they can be concatenated or compared
     * before being filled.
     *
     * Date strings for each weekday, filled in by toDayIsDay and toDayDay. Each stays empty until
     * its weekday is processed.
     */
    String week1 = "",
            week2 = "",
            week3 = "",
            week4 = "",
            week5 = "",
            week6 = "",
            week7 = "";
    /**
     * Shows toDayAllByExtend through a new ExtendAdapter each time showView finds the rows ready;
     * it is hidden while proof downloads are pending or when the day has no rows.
     */
    private ListView ateLvAllList;
    /**
     * Replaced on every successful showView. The star submit paths call notifyDataSetChanged on
     * it; they are reached only from rows this adapter drew, so it has been assigned by then.
     */
    private ExtendAdapter extendAdapter;

    /**
     * Set true by openQr and cleared by the first onActivityResult call after it, so only that one
     * result is parsed as a scan, whatever its request code.
     */
    private boolean isOpee = false;
    //返回计数
    private int jishu = 0;
    /**
     * Number of the highlighted tab, 1 to 7. It starts at 6 because onCreate highlights tab Six,
     * today. Each tab listener reads it to reset the colours of the previously highlighted tab and
     * then stores its own number.
     */
    private int checkDay = 6;
    /**
     * Counter label of the nickname dialog. It is a field because beizhuListener, built in a
     * separate method, writes to it; it points at the label of the dialog addnickname created
     * last.
     */
    TextView textsize_bd;


    /**
     * Filled by the chaxunBindingId thread with the child matched to a scanned code.
     * logicalprocessing clears it before each lookup and reads index 0 once isLoad3 is 1;
     * addnickname later takes the initial nickname from the same row.
     */
    List<ChildTable> childTableList = new ArrayList<>();
    /**
     * Rows appended by the selectchildTableList thread for the parent id passed to it. The
     * takeover path reads its first row after the joined call to choose the previous parent's new
     * bound child, or 0 when the list is empty.
     */
    List<ChildTable> childTableList2 = new ArrayList<>();
    /**
     * Six drawables keyed 0 to 5; the keys must stay contiguous for any lookup by an int count.
     *
     * Overlay drawables keyed by star count, with 0 for unrated.
     */
    private Map<Integer, Drawable> imgMap = new HashMap<>();
    /**
     * Shared by every sheet this activity opens. Each close path stops it when it is non-null.
     *
     * This may be null, so every close path checks it before calling stop().
     *
     * This single player is shared by every row's voice button.
     */
    private MediaPlayer mMediaPlayer;



    // 请求下载的mp3
    List<String> mp3NameExtend = new ArrayList<>();
    // 请求下载的img
    List<String> imgNameExtend = new ArrayList<>();
    /**
     * Help icon; its listener shows the dialog_why5_4 layout, which closes when its app_ll_zdl5_4
     * area is tapped.
     */
    private ImageView ateIvQuestion;

    //图片资源使用Map
    // 本地保存path
    /**
     * Image name to fallback URI, used when a stored local path no longer exists.
     *
     * Maps a remote image name to a local path. A missing entry shows the loading placeholder.
     */
    Map<String,String> sImgUrl = new HashMap<>();
    //声音资源使用Map
    // 本地保存File
    /**
     * Audio name to local file, used when the stored audio path is missing or gone.
     *
     * Maps a voice remote name to its local File.
     */
    Map<String,File> sMP3 = new HashMap<>();
    // Set on the UI thread when a download request fails, so the waiting loop can stop.
    boolean downloadFailed = false;

    /**
     * Every task parsed from sqlChildId + "allTimeControl.txt", reassigned on each day switch. The
     * update threads change the matching entries in it and write the whole list back to that file,
     * so it has to hold every day's tasks, not only the shown day.
     */
    private List<TimeControl> allTimeControl = new ArrayList<>();

    // 列表数据
    List<TimeControl> toDayAllTimeControl = new ArrayList<>();

    /**
     * Backing list of ExtendAdapter: the 激励 entries of toDayAllTimeControl, rebuilt by showView
     * and ordered by sortToDayAllByExtend. The adapter reads this same list object on every call,
     * so it is cleared and refilled rather than replaced.
     */
    List<TimeControl> toDayAllByExtend = new ArrayList<>();

    //表示星级描述
    private List<StarRule> allStarRule = new ArrayList<>();

    /**
     * Builds the screen once: reads ids and membership flags from the cached parent record, fills
     * the day strip and the week dates, loads today's tasks and the star rules from the caches,
     * substitutes two sample tasks when no child is bound, draws the list and attaches the click
     * listeners. With no network it stops right after the day strip. A useXML extra equal to the
     * text "null" ends it with the first-use dialog that sends the parent to ExtendRuleActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_extend);
        StatusBarCompat.setStatusBarColor(this, -1219527, true);
        //加入Activity管理器管理
        MyActivityManager.addActivity(this);

        // Private preferences file "data"; it supplies hm here, and the settings listener later
        // reads the per-child rule flag from the same sp.
        SharedPreferences sp = this.getSharedPreferences("data", Context.MODE_PRIVATE);
        hm = sp.getString("dianhuahaoma", null);

        // Stores 0 under timeManagerToMember each time the screen is created; commit writes
        // synchronously before onCreate goes on.
        SharedPreferences.Editor editor0 = sp.edit();
        editor0.putInt("timeManagerToMember", 0);
        editor0.commit();

        Intent intent0 = getIntent();

        // The parent record is parsed only when the cached text exists and contains a comma.
        // Otherwise sqlParentId, sqlChildId, isMembers and isNewUser all keep 0 and the screen
        // runs in sample mode.
        String str = FileCacheUtil.getCache(TimeExtendActivity.this, hm + "patriarch.txt");
        if (str != null && str.contains(",")) {
            Patriarch patriarch = FileCacheUtil.getPatriachs(str);
            sqlParentId = patriarch.getId();
            sqlChildId = patriarch.getBinDingChildId();
            isMembers = patriarch.getIsMember();
            isNewUser = patriarch.getIsNewUser();
        }
        // When the extra is absent childName becomes null, and the title below then reads 『null』,
        // because string concatenation prints a null reference as that word.
        childName = intent0.getStringExtra("childName");

        // Compared at the very end of onCreate: the text "null" opens the non-cancelable first-use
        // rule dialog.
        String useXML = intent0.getStringExtra("useXML");


        // View lookups. Each tab has a container, a week label and a day label, and setCheckDay
        // and setNoCheckDay always recolour these three together.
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


        // The list section stays hidden until showView decides between the empty message and the
        // list.
        ateLlAll.setVisibility(View.GONE);


        // Overlay drawables for the proof thumbnails; getView picks imgMap.get(star), and 0 stands
        // for a task not yet rated.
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

        // Today's tab Six starts highlighted to agree with checkDay = 6; the other six tabs start
        // plain.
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
        // Full weekday name in the device's default locale. The branches below compare it with 星期一
        // to 星期六, and any other text, 星期日 included, takes the last branch.
        dayOfWeek = new SimpleDateFormat("EEEE").format(date);
        toDay = DateTransUtils.getDateString(0);

        // Today's date string is split on '-' and part 1 is shown as the month, e.g. a month part
        // 05 shows 05月.
        String[] arrMon = toDay.split("-");
        decimalStr = arrMon[1] + "月";
        ateTvMon.setText(decimalStr);

        // Title wraps the child name in 『』 before the fixed suffix.
        ateTvTitle.setText("『" + childName + "』" + "的激励任务");
//    插入时间段排布
        if (dayOfWeek.equals("星期一")) {
            // Each branch gives tabs Seven, One, Two, Three, Four and Five the offsets 6 down to
            // 1, each with the weekday that lies that many days before today, and tab Six today's
            // date. On 星期一, for example, offset 6 is paired with 周二 and offset 1 with 周日. toDayDay
            // and toDayIsDay also store each date in week1 to week7, which the tab listeners read
            // later.
            toDayDay(6, "周二", ateTvNoSelDaySeven, ateTvNoSelWeekSeven);
            toDayDay(5, "周三", ateTvNoSelDayOne, ateTvNoSelWeekOne);
            toDayDay(4, "周四", ateTvNoSelDayTwo, ateTvNoSelWeekTwo);
            toDayDay(3, "周五", ateTvNoSelDayThree, ateTvNoSelWeekThree);
            toDayDay(2, "周六", ateTvNoSelDayFour, ateTvNoSelWeekFour);
            toDayDay(1, "周日", ateTvNoSelDayFive, ateTvNoSelWeekFive);
            // Today always occupies tab Six, which shows 今 instead of a day number.
            toDayIsDay("周一",
                    ateTvNoSelDaySix, ateTvNoSelWeekSix);
        } else if (dayOfWeek.equals("星期二")) {
            // On 星期二 the strip runs from 周三, six days back, to 周一 yesterday, with 周二 on tab Six.
            toDayDay(6, "周三", ateTvNoSelDaySeven, ateTvNoSelWeekSeven);
            toDayDay(5, "周四", ateTvNoSelDayOne, ateTvNoSelWeekOne);
            toDayDay(4, "周五", ateTvNoSelDayTwo, ateTvNoSelWeekTwo);
            toDayDay(3, "周六", ateTvNoSelDayThree, ateTvNoSelWeekThree);
            toDayDay(2, "周日", ateTvNoSelDayFour, ateTvNoSelWeekFour);
            toDayDay(1, "周一", ateTvNoSelDayFive, ateTvNoSelWeekFive);
            toDayIsDay("周二",
                    ateTvNoSelDaySix, ateTvNoSelWeekSix);
        } else if (dayOfWeek.equals("星期三")) {
            // On 星期三 tab Seven is 周四 six days back and tab Five 周二.
            toDayDay(6, "周四", ateTvNoSelDaySeven, ateTvNoSelWeekSeven);
            toDayDay(5, "周五", ateTvNoSelDayOne, ateTvNoSelWeekOne);
            toDayDay(4, "周六", ateTvNoSelDayTwo, ateTvNoSelWeekTwo);
            toDayDay(3, "周日", ateTvNoSelDayThree, ateTvNoSelWeekThree);
            toDayDay(2, "周一", ateTvNoSelDayFour, ateTvNoSelWeekFour);
            toDayDay(1, "周二", ateTvNoSelDayFive, ateTvNoSelWeekFive);
            toDayIsDay("周三",
                    ateTvNoSelDaySix, ateTvNoSelWeekSix);
        } else if (dayOfWeek.equals("星期四")) {
            // On 星期四 tab Seven is 周五 six days back and tab Five 周三.
            toDayDay(6, "周五", ateTvNoSelDaySeven, ateTvNoSelWeekSeven);
            toDayDay(5, "周六", ateTvNoSelDayOne, ateTvNoSelWeekOne);
            toDayDay(4, "周日", ateTvNoSelDayTwo, ateTvNoSelWeekTwo);
            toDayDay(3, "周一", ateTvNoSelDayThree, ateTvNoSelWeekThree);
            toDayDay(2, "周二", ateTvNoSelDayFour, ateTvNoSelWeekFour);
            toDayDay(1, "周三", ateTvNoSelDayFive, ateTvNoSelWeekFive);
            toDayIsDay("周四",
                    ateTvNoSelDaySix, ateTvNoSelWeekSix);
        } else if (dayOfWeek.equals("星期五")) {
            // On 星期五 tab Seven is 周六 six days back and tab Five 周四.
            toDayDay(6, "周六", ateTvNoSelDaySeven, ateTvNoSelWeekSeven);
            toDayDay(5, "周日", ateTvNoSelDayOne, ateTvNoSelWeekOne);
            toDayDay(4, "周一", ateTvNoSelDayTwo, ateTvNoSelWeekTwo);
            toDayDay(3, "周二", ateTvNoSelDayThree, ateTvNoSelWeekThree);
            toDayDay(2, "周三", ateTvNoSelDayFour, ateTvNoSelWeekFour);
            toDayDay(1, "周四", ateTvNoSelDayFive, ateTvNoSelWeekFive);
            toDayIsDay("周五",
                    ateTvNoSelDaySix, ateTvNoSelWeekSix);
        } else if (dayOfWeek.equals("星期六")) {
            // On 星期六 tab Seven is 周日 six days back and tab Five 周五.
            toDayDay(6, "周日", ateTvNoSelDaySeven, ateTvNoSelWeekSeven);
            toDayDay(5, "周一", ateTvNoSelDayOne, ateTvNoSelWeekOne);
            toDayDay(4, "周二", ateTvNoSelDayTwo, ateTvNoSelWeekTwo);
            toDayDay(3, "周三", ateTvNoSelDayThree, ateTvNoSelWeekThree);
            toDayDay(2, "周四", ateTvNoSelDayFour, ateTvNoSelWeekFour);
            toDayDay(1, "周五", ateTvNoSelDayFive, ateTvNoSelWeekFive);
            toDayIsDay("周六",
                    ateTvNoSelDaySix, ateTvNoSelWeekSix);
        } else {
            // Reached for 星期日 and for any day name not matched above, so the strip then ends on 周日
            // with 周一 six days back.
            toDayDay(6, "周一", ateTvNoSelDaySeven, ateTvNoSelWeekSeven);
            toDayDay(5, "周二", ateTvNoSelDayOne, ateTvNoSelWeekOne);
            toDayDay(4, "周三", ateTvNoSelDayTwo, ateTvNoSelWeekTwo);
            toDayDay(3, "周四", ateTvNoSelDayThree, ateTvNoSelWeekThree);
            toDayDay(2, "周五", ateTvNoSelDayFour, ateTvNoSelWeekFour);
            toDayDay(1, "周六", ateTvNoSelDayFive, ateTvNoSelWeekFive);
            toDayIsDay("周日",
                    ateTvNoSelDaySix, ateTvNoSelWeekSix);
        }

        // Offline at start, onCreate returns here: no cached task is read, the list section stays
        // hidden, no button or tab gets a listener, and the first-use dialog is not shown either.
        if (!NetWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {
            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
            return;
        }

        // The loading dialog exists only for a bound child; showView later dismisses it under the
        // same sqlChildId != 0 test, so in sample mode loadding1 may still be null when showView
        // runs.
        if (sqlChildId != 0) {
            showLoadDialog("数据载入中，请稍后...");
        }

        // The cache file name is the child id followed by allTimeControl.txt, e.g.
        // 12allTimeControl.txt; text without a comma is ignored and both task lists stay empty.
        String AllTimeControl = FileCacheUtil.getCache(TimeExtendActivity.this, sqlChildId + "allTimeControl.txt");
        if (AllTimeControl != null) {
            if (AllTimeControl.indexOf(",") >= 0) {

                allTimeControl = FileCacheUtil.getTimeControlLists(AllTimeControl);

                // Keeps tasks of every type whose formulate date string equals today's; showView
                // narrows them to type 激励 afterwards.
                for (TimeControl timeControl : allTimeControl) {
                    if (toDay.equals(timeControl.getFormulateDate())) {
                        toDayAllTimeControl.add(timeControl);
                    }
                }
            }
        }

        // Star rules are parsed only when the cached text contains a space; otherwise allStarRule
        // stays empty and every star level is worth 0 points at submit time.
        String AllStarRule = FileCacheUtil.getCache(TimeExtendActivity.this, sqlChildId + "allStarRule.txt");
        if (AllStarRule != null && AllStarRule.contains(" ")) {
            allStarRule = FileCacheUtil.getStarRuleLists(AllStarRule);
        }

        // 未绑定孩子时展示示例任务
        if (sqlChildId == 0) {
            // Sample tasks are added only when nothing was found for today. Both get type 激励 so
            // showView keeps them, a createTime from getDateTime(0) so the sort and the row can
            // parse a time part, extension minutes 30 and 40 as text, and the second is pre-rated
            // with 5 stars so it draws as reviewed.
            if (toDayAllTimeControl != null && toDayAllTimeControl.size() == 0) {
                TimeControl timeControl1 = new TimeControl();
                timeControl1.setTitle("画画");
                timeControl1.setType("激励");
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
                timeControl2.setStar(5);
                timeControl2.setCreateTime(DateTransUtils.getDateTime(0));
                toDayAllTimeControl.add(timeControl2);
            }
        }


        // Draws today's rows, or starts the proof downloads they need and waits for them.
        showView();

        ateIvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from DesbuttonOnclick.isFastDoubleClick ends the handler without
                // action; the same check fronts most buttons in this class.
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }

                // Help dialog: centred, full width, wrap height, and closable only through its own
                // tap area.
                final Dialog dialogE = new Dialog(TimeExtendActivity.this, R.style.DialogThemeOld);
                dialogE.setContentView(View.inflate(TimeExtendActivity.this, R.layout.dialog_why5_4, null));
                Window dialogWindow1 = dialogE.getWindow();
                dialogWindow1.setGravity(Gravity.CENTER);
                dialogWindow1.setLayout(-1, -2);   //设置大小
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
                    if (!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                    } else {
                        // Stops any playing clip before leaving, since one MediaPlayer is shared
                        // by the rows and the dialogs.
                        if (mMediaPlayer != null) {
                            mMediaPlayer.stop();
                        }
                        // The flag key joins the child id with setExtendRule, e.g.
                        // 12setExtendRule. When it is absent the default text "null" makes the
                        // rule screen open with useXML "null"; any stored value passes
                        // "extendRule" instead.
                        String sharePreferenceName = "setExtendRule";
                        sharePreferenceName = (sqlChildId + sharePreferenceName);

                        String useXML = sp.getString(sharePreferenceName, "null");
                        Intent aI = new Intent(TimeExtendActivity.this, ExtendRuleActivity.class);
                        if (useXML.equals("null")) {
                            aI.putExtra("useXML", "null");
                        } else {
                            aI.putExtra("useXML", "extendRule");
                        }
                        aI.putExtra("childId", sqlChildId);
                        aI.putExtra("childName", childName);
                        // Request code 99066 brings back a result code that onActivityResult uses
                        // to reload the star rules and, when it is 2, to close this screen through
                        // fanhui.
                        startActivityForResult(aI, 99066);
                    }
                }
            }
        });

        ateLlReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without setResult, unlike the back key, which goes through fanhui and
                // returns jishu as the result code.
                finish();
            }
        });

        ateLlNoSelOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tab One: highlight it, then reset whichever tab checkDay names. The switch has
                // no case 1 because that is the tab being selected, so tapping the current tab
                // leaves its highlight and reloads the same day.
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
                // Stored after the reset so the next tap knows which tab to clear; it changes even
                // when the network check below fails.
                checkDay = 1;
                // Without network the highlight has already moved, but the list keeps showing the
                // previous day's rows.
                if (!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                } else {
                    String toDayIsDay = null;
                    // Empties the row, task and pending-download lists before another day is
                    // loaded. The download maps sImgUrl and sMP3 are kept, so files fetched for
                    // earlier days are reused without a new request.
                    clearAll();
                    // Maps the tab's weekday label to the date stored by toDayDay or toDayIsDay,
                    // e.g. 周三 to week3; a label outside the seven gives an empty string that
                    // matches no task.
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

                        default:
                            toDayIsDay = "";
                            break;
                    }
                    // Any earlier loading dialog is closed first, because showLoadDialog
                    // overwrites loadding1 and the old dialog could no longer be reached
                    // afterwards.
                    if (loadding1 != null) {
                        loadding1.dismiss();
                    }

                    // A new loading dialog only appears for a bound child whose isMembers is
                    // neither 0 nor 2; in the other cases showView's dismiss call lands on the
                    // dialog already closed above.
                    if (sqlChildId != 0 && isMembers != 0 && isMembers != 2) {
                        showLoadDialog("数据载入中，请稍后...");
                    }
                    // The empty block is shown and the list hidden while the day is loaded;
                    // showView swaps them back once rows are ready.
                    ateLlNull.setVisibility(View.VISIBLE);
                    ateLvAllList.setVisibility(View.GONE);

                    // The whole cache is read and parsed again on every tab switch, so values
                    // written back by the update threads, such as stars and local paths, are
                    // picked up.
                    String AllTimeControl = FileCacheUtil.getCache(TimeExtendActivity.this, sqlChildId + "allTimeControl.txt");
                    if (AllTimeControl != null) {
                        if (AllTimeControl.indexOf(",") >= 0) {

                            allTimeControl = FileCacheUtil.getTimeControlLists(AllTimeControl);

                            for (TimeControl timeControl : allTimeControl) {
                                // toDayIsDay cannot be null here, since every switch branch
                                // assigns it; an empty string simply matches no formulate date.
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
                // Tab Two follows the same steps as tab One; only case 2 is left out of the reset
                // switch, and the selected day comes from ateTvNoSelWeekTwo.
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

                    // Tab Two sits four days back: on 星期三 its label reads 周六, so week6 supplies
                    // the date.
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
                // Tab Three, same steps as tab One with case 3 left out of the reset switch.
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

                    // Tab Three sits three days back: on 星期五 it holds 周二, so week2 supplies the
                    // date.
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
                // Tab Four, same steps as tab One with case 4 left out of the reset switch.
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
                    // Tab Four sits two days back: on 星期一 it holds 周六, giving week6.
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
                // Tab Five, same steps as tab One with case 5 left out of the reset switch.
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

                    // Tab Five always holds yesterday, e.g. 周四 on 星期五.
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
                // Tab Six, same steps as tab One with case 6 left out; it reloads today after
                // another tab was shown.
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

                    // Tab Six carries today's weekday, and its week field holds getDateString(0)
                    // from toDayIsDay.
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
                // Tab Seven, same steps as tab One with case 7 left out of the reset switch.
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
                    // Tab Seven sits six days back and carries the weekday after today's, e.g. 周二
                    // on 星期一.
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

        // First-use path: a non-cancelable dialog whose only button opens ExtendRuleActivity with
        // useXML "null" and beCome 1.
        if (useXML.equals("null")) {

            final Dialog dialog = new Dialog(TimeExtendActivity.this, R.style.DialogThemeOld);
            dialog.setContentView(View.inflate(TimeExtendActivity.this, R.layout.dialog_must_ok, null));
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setLayout(-1, -2);   //设置大小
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
                    dialog.dismiss();

                    Intent aI = new Intent(TimeExtendActivity.this, ExtendRuleActivity.class);
                    aI.putExtra("useXML", "null");
                    aI.putExtra("beCome", 1);
                    aI.putExtra("childId", sqlChildId);
                    aI.putExtra("childName", childName);
                    startActivityForResult(aI, 99066);
                    // finish runs right after the launch, so the 99066 result is never delivered
                    // here and this screen's caller gets the default result code rather than
                    // jishu.
                    TimeExtendActivity.this.finish();
                }
            });

            dialog.show();

        }
    }

	/**
	 * Stops the shared player if one was created, removes pending runs of the scan poll when it
	 * was started, and closes any dialog MyToast still shows.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
		}
		if (loadHandler2 != null) loadHandler2.removeCallbacks(loadRun2);
		MyToast.dialogDissMiss();
	}


	/**
	 * Turns toDayAllTimeControl into the shown list: keeps the 激励 rows in toDayAllByExtend, queues
	 * each proof image and voice clip without an existing local file, sorts the rows, and either
	 * draws them at once or starts downloads and polls until each queued name has a local copy.
	 * Both the empty case and the ready case dismiss loadding1 only for a bound child. It runs
	 * from onCreate and from each tab listener after clearAll, so the queues start empty every
	 * time.
	 */
	private void showView() {
		if (toDayAllTimeControl != null && toDayAllTimeControl.size() > 0) {
			// Cleared here too so that the rows are rebuilt from scratch on every call.
			toDayAllByExtend.clear();
			for (TimeControl toDat : toDayAllTimeControl) {
				// Only type 激励 is listed; every cached task needs a non-null type here, since
				// equals is called on it.
				if (toDat.getType().equals("激励")) {
					toDayAllByExtend.add(toDat);
					// Proof images: urlName holds one remote name or several joined by ';', and
					// purl the local paths in the same order. A name is queued when purl is null,
					// or when the path at the same index is not an existing file. Example: urlName
					// a;b with purl p1;p2 where only p1 exists queues b.
					if (toDat.getUrlName() != null) {
						if (toDat.getUrlName().indexOf(";") >= 0) {
							String[] imgName = toDat.getUrlName().split(";");
							if (toDat.getPurl() != null) {
								String[] imgUrl = toDat.getPurl().split(";");
								for (int i = 0; i < imgName.length; i++) {
									if (!new File(imgUrl[i]).exists()) {
										imgNameExtend.add(imgName[i]);
									}
								}
							} else {
								for (int i = 0; i < imgName.length; i++) {
									imgNameExtend.add(imgName[i]);
								}
							}
						} else {
							if (toDat.getPurl() != null) {
								if (!new File(toDat.getPurl()).exists()) {
									imgNameExtend.add(toDat.getUrlName());
								}
							} else {
								imgNameExtend.add(toDat.getUrlName());
							}
						}
					}
					// Voice proof: mp3Name holds the remote name before ';' and the duration after
					// it. Only the name part is queued, when pmp3url is null or names a file that
					// no longer exists.
					if (toDat.getMp3Name() != null) {
						if (toDat.getPmp3url() == null) {
							mp3NameExtend.add(toDat.getMp3Name().split(";")[0]);
						} else {
							if (!new File(toDat.getPmp3url()).exists()) {
								mp3NameExtend.add(toDat.getMp3Name().split(";")[0]);
							}
						}
					}
				}
			}
		}
		// No 激励 row for the day: show the empty message with the child's name instead of the list.
		if (toDayAllByExtend != null && toDayAllByExtend.size() == 0) {
			ateLlAll.setVisibility(View.VISIBLE);
			if (sqlChildId != 0) {
				loadding1.dismiss();
			}
			ateLlNull.setVisibility(View.VISIBLE);
			ateTvChildName.setText("『" + childName + "』");
			ateTvMissMsg2.setText("今日还未创建激励任务!");
			ateLvAllList.setVisibility(View.GONE);
		} else {
			//根据时间排序
			sortToDayAllByExtend();
			//去判断mp3和Png是否下载
			//判断是否下载跟本地是否有缓存
			if ((imgNameExtend != null && imgNameExtend.size() > 0)
					|| (mp3NameExtend != null && mp3NameExtend.size() > 0)) {
				//下载好再显示
				ateLlNull.setVisibility(View.VISIBLE);
				ateLvAllList.setVisibility(View.GONE);
				// Reset before the new requests, so a failure left over from another day does not
				// end this wait at once.
				downloadFailed = false;
				if (imgNameExtend != null && imgNameExtend.size() > 0) {
					// Starts one asynchronous request per queued name not yet in sImgUrl; clips go
					// through the same method with type amr and land in sMP3.
					downloadFromServer(imgNameExtend, "jpg");
				}
				if (mp3NameExtend != null && mp3NameExtend.size() > 0) {
					downloadFromServer(mp3NameExtend, "amr");
				}
				// Poll on the UI thread, first at once and then every 800 ms. It stops when a
				// download failure has been flagged, or when every queued image name has an
				// sImgUrl entry and every clip name an sMP3 entry; there is no retry count. The
				// maps are written through runOnUiThread, the same thread this check runs on.
				final Handler timeLimitHandler = new Handler();
				timeLimitHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// After a failure the list stays hidden and only the loading dialog
						// closes; a later tab switch queues and requests the missing files again.
						if (downloadFailed) {
							if (sqlChildId != 0) {
								loadding1.dismiss();
							}
							return;
						}
						//判断图片是否下载完
						boolean yesNo = true;
						// Example: two queued images and one clip need three map entries before
						// the list appears.
						for (String img : imgNameExtend) {
							if (sImgUrl.get(img) == null) {
								yesNo = false;
								break;
							}
						}
						//在判断录音是否下载完
						if (yesNo) {
							for (String mp3 : mp3NameExtend) {
								if (sMP3.get(mp3) == null) {
									yesNo = false;
									break;
								}
							}
							// Every file is local: show the list with a fresh adapter and close
							// the loader of a bound child.
							if (yesNo) {
								ateLlAll.setVisibility(View.VISIBLE);
								ateLlNull.setVisibility(View.GONE);
								ateLvAllList.setVisibility(View.VISIBLE);
								extendAdapter = new ExtendAdapter();
								ateLvAllList.setAdapter(extendAdapter);
								extendAdapter.notifyDataSetChanged();
								if (sqlChildId != 0) {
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
				// Nothing to download: draw the list straight away.
				ateLlAll.setVisibility(View.VISIBLE);
				ateLlNull.setVisibility(View.GONE);
				ateLvAllList.setVisibility(View.VISIBLE);
				extendAdapter = new ExtendAdapter();
				ateLvAllList.setAdapter(extendAdapter);
				extendAdapter.notifyDataSetChanged();
				if (sqlChildId != 0) {
					loadding1.dismiss();
				}
			}
		}
	}

	// 数据置空
	private void clearAll() {
		// Called before a day switch; the download maps and allTimeControl are left as they are.
		toDayAllByExtend.clear();
		toDayAllTimeControl.clear();
		imgNameExtend.clear();
		mp3NameExtend.clear();
	}

	// 时间排序
	private void sortToDayAllByExtend() {
		// Three buckets by minute of day taken from createTime's time part: morning covers 06:00
		// up to 10:59, morning2 11:00 up to 17:59, and morning3 the rest, early hours included.
		// Each bucket is sorted ascending and the buckets are joined in that order, so a 05:30
		// task lists after a 17:00 one.
		List<TimeControl> morning = new ArrayList<TimeControl>();
		List<TimeControl> morning2 = new ArrayList<TimeControl>();
		List<TimeControl> morning3 = new ArrayList<TimeControl>();
		// A single row needs no ordering, and the list is left untouched then.
		if (toDayAllByExtend.size() > 1) {
			for (TimeControl tc : toDayAllByExtend) {
				// createTime must hold a space followed by hh:mm; part 1 after the space is
				// parsed, e.g. 08:05 gives 8 * 60 + 5 = 485.
				String strar = tc.getCreateTime().split(" ")[1];
				int clock = Integer.parseInt(strar.split(":")[0]) * 60
						+ Integer.parseInt(strar.split(":")[1]);

				if (clock >= (6 * 60) && clock < (11 * 60)) {
					morning.add(tc);
				} else if (clock >= (11 * 60) && clock < (18 * 60)) {
					morning2.add(tc);
				} else if ((clock >= (18 * 60) && clock < 24 * 60)
						|| clock < (6 * 60)) {
					morning3.add(tc);
				} else {
					// Only minute counts of 1440 and above reach this branch, e.g. an hour part of
					// 24, and they join the last bucket too.
					morning3.add(tc);
				}
			}

			// Exchange sort: for each position i every later entry with an earlier time is swapped
			// in, so after pass i the earliest remaining time sits at i. Example: 10:00, 07:30,
			// 09:15 becomes 07:30, 10:00, 09:15 after the first pass and 07:30, 09:15, 10:00 after
			// the second.
			for (int i = 0; i < morning.size(); i++) {
				for (int j = i + 1; j <= morning.size() - 1; j++) {
					String time1 = morning.get(i).getCreateTime().split(" ")[1];
					String time2 = morning.get(j).getCreateTime().split(" ")[1];
					int a1 = Integer.parseInt(time1.split(":")[0]);
					int a2 = Integer.parseInt(time1.split(":")[1]);
					int b1 = Integer.parseInt(time2.split(":")[0]);
					int b2 = Integer.parseInt(time2.split(":")[1]);
					if ((a1 * 60 + a2) > (b1 * 60 + b2)) {
						TimeControl tc = morning.get(i);
						morning.set(i, morning.get(j));
						morning.set(j, tc);
					}
				}
			}

			// Same exchange sort for the 11:00 to 17:59 bucket.
			for (int i = 0; i < morning2.size(); i++) {
				for (int j = i + 1; j <= morning2.size() - 1; j++) {
					String time1 = morning2.get(i).getCreateTime()
							.split(" ")[1];
					String time2 = morning2.get(j).getCreateTime()
							.split(" ")[1];
					int a1 = Integer.parseInt(time1.split(":")[0]);
					int a2 = Integer.parseInt(time1.split(":")[1]);
					int b1 = Integer.parseInt(time2.split(":")[0]);
					int b2 = Integer.parseInt(time2.split(":")[1]);
					if ((a1 * 60 + a2) > (b1 * 60 + b2)) {
						TimeControl tc = morning2.get(i);
						morning2.set(i, morning2.get(j));
						morning2.set(j, tc);
					}
				}
			}

			// Same for the last bucket; entries from 00:00 to 05:59 sort before evening ones
			// because their minute counts are smaller.
			for (int i = 0; i < morning3.size(); i++) {
				for (int j = i + 1; j <= morning3.size() - 1; j++) {
					String time1 = morning3.get(i).getCreateTime()
							.split(" ")[1];
					String time2 = morning3.get(j).getCreateTime()
							.split(" ")[1];
					int a1 = Integer.parseInt(time1.split(":")[0]);
					int a2 = Integer.parseInt(time1.split(":")[1]);
					int b1 = Integer.parseInt(time2.split(":")[0]);
					int b2 = Integer.parseInt(time2.split(":")[1]);
					if ((a1 * 60 + a2) > (b1 * 60 + b2)) {
						TimeControl tc = morning3.get(i);
						morning3.set(i, morning3.get(j));
						morning3.set(j, tc);
					}
				}
			}

			// Refills the shared row list in bucket order; the adapter reads this same list
			// object.
			toDayAllByExtend.clear();
			for (TimeControl t : morning) {
				toDayAllByExtend.add(t);
			}
			for (TimeControl t : morning2) {
				toDayAllByExtend.add(t);
			}
			for (TimeControl t : morning3) {
				toDayAllByExtend.add(t);
			}

		}
	}


	// 按文件名下载图片或录音
	public void downloadFromServer(final List<String> fileName,
			String type) {
		// Fetches each listed name that has no map entry yet, as an OkHttp asynchronous GET of the
		// download endpoint under HttpConnectionUtil.FILE_URL_PREFIX with the name as the filename
		// parameter. Type "jpg" selects the image branch and sImgUrl; any other type stores clips
		// in sMP3. Each response body goes into a new temp file in the app's external Pictures
		// directory, and the entry is added on the UI thread where showView's poll sees it; a
		// transport failure sets downloadFailed and shows a short notice.
		if (type.equals("jpg")) {
			// A new client per call; enqueue returns at once, so this loop only starts the
			// downloads and the method ends before any of them finishes.
			final OkHttpClient client = new OkHttpClient();
			for (int i = 0; i < fileName.size(); i++) {
				// Names already downloaded during this screen's life are skipped.
				if (sImgUrl.get(fileName.get(i)) == null) {
					Request request = new Request.Builder()
							.url(HttpConnectionUtil.FILE_URL_PREFIX + "/download?filename=" + fileName.get(i))
							.build();
					final Call call = client.newCall(request);
					// Copied into a final local so the callback records the file under the name it
					// was requested for, not under the loop's later values.
					final String name = fileName.get(i);
					call.enqueue(new Callback() {

						@Override
						public void onResponse(Call arg0, Response arg1)
								throws IOException {

							// Runs on an OkHttp worker thread, so the copy below does not block
							// the UI; the body is streamed through an 8192-byte buffer.
							InputStream is = arg1.body().byteStream();
							String timeStamp = new SimpleDateFormat(
									"yyyyMMdd_HHmmss", Locale.CHINA)
									.format(new Date());
							String imageFileName = "JPEG_" + timeStamp + "_";
							// createTempFile places a unique number between prefix and suffix, so
							// two downloads in the same second still get different files.
							final File img = File.createTempFile(imageFileName, /*
																				 * prefix
																				 */
									".jpg", /* suffix */
									getExternalFilesDir(
											Environment.DIRECTORY_PICTURES)
									/* directory */);

							OutputStream os = new FileOutputStream(img);

							int len = 0;
							byte[] buf = new byte[8192];

							try {
								// read returns -1 at the end of the stream; each chunk is written
								// with its real length len, so the last partial chunk carries no
								// stale bytes.
								while ((len = is.read(buf, 0, buf.length)) != -1) {
									os.write(buf, 0, len);
								}
							} finally {
								// The file stream and the response are closed even when a read or
								// write throws.
								os.close();
								arg1.close();
							}
							is.close();
							// Map writes are posted to the UI thread, where showView's poll and
							// getView read them.
							runOnUiThread(new Runnable() {

								@Override
								public void run() {

									if (img == null) {

										show3sDialog("图片丢失");

									}
									// The entry maps the remote name to the local file path, used
									// later as a Uri and stored as purl.
									sImgUrl.put(name, img.getPath());

								}
							});
						}

						// OkHttp calls this for transport problems such as no connection or a
						// timeout; a reply with an error status still goes to onResponse.
						@Override
						public void onFailure(Call arg0, IOException arg1) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Read by showView's poll, which then stops waiting and closes
									// the loader.
									downloadFailed = true;
									show3sDialog("网络故障");
								}
							});
						}
					});
				}
			}
		} else {
			// Clip branch: same request and copy steps, with a .amr suffix and entries stored as
			// File objects in sMP3.
			final OkHttpClient client = new OkHttpClient();
			for (int i = 0; i < fileName.size(); i++) {
				if (sMP3.get(fileName.get(i)) == null) {
					Request request = new Request.Builder()
							.url(HttpConnectionUtil.FILE_URL_PREFIX + "/download?filename="
									+ fileName.get(i)).build();
					final Call call = client.newCall(request);
					final String name = fileName.get(i);
					call.enqueue(new Callback() {
						@Override
						public void onResponse(Call arg0, Response arg1)
								throws IOException {

							InputStream is = arg1.body().byteStream();
							String timeStamp = new SimpleDateFormat(
									"yyyyMMdd_HHmmss", Locale.CHINA)
									.format(new Date());
							// Clips use the same JPEG_ prefix and Pictures directory as images;
							// only the suffix differs.
							String soundFileName = "JPEG_" + timeStamp + "_";
							final File amr = File.createTempFile(soundFileName, /*
																				 * prefix
																				 */
									".amr", /* suffix */
									getExternalFilesDir(
											Environment.DIRECTORY_PICTURES)
									/* directory */);
							OutputStream os = new FileOutputStream(amr);
							int len = 0;
							byte[] buf = new byte[8192];
							try {
								while ((len = is.read(buf, 0, buf.length)) != -1) {
									os.write(buf, 0, len);
								}
							} finally {
								os.close();
								arg1.close();
							}
							is.close();
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (amr == null) {
										show3sDialog("录音丢失");
									} else {
										// sMP3 keeps the File; the callers take getPath when they
										// store pmp3url.
										sMP3.put(name, amr);
									}
								}
							});
						}

						@Override
						public void onFailure(Call arg0, IOException arg1) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									downloadFailed = true;
									show3sDialog("网络故障");
								}
							});

						}
					});

				}

			}

		}
	}

	/**
	 * Each wrapper below builds a fresh DBThread, sets only the fields its operation reads, then
	 * starts that one Thread. A Java Thread can be started only once, which is why every call
	 * builds a new holder, and the setters must run before start because the worker reads the
	 * fields when it runs. This one stores a task's local image paths on the server and in the
	 * cache.
	 */
	private void updPurl(int id, String purl) {
		DBThread thread = new DBThread();
		thread.setContext(this);
		thread.setId(id);
		thread.setPurl(purl);
		thread.updPurlT.start();
	}

	/**
	 * Stores a task's local clip path on the server and in the cached task list without waiting.
	 */
	private void updPmp3url(int id, String pmp3url) {
		DBThread thread = new DBThread();
		thread.setContext(this);
		thread.setId(id);
		thread.setPmp3url(pmp3url);
		thread.updPmp3urlT.start();
	}

	/**
	 * Writes both extension totals of an existing AppUseTime record; not joined, so the caller
	 * goes on before the server replies.
	 */
	private void updExTimeById(int id, int extendTime, int allExtendTime) {
		DBThread thread = new DBThread();
		thread.setContext(this);
		thread.setId(id);
		thread.setExtendTime(extendTime);
		thread.setAllExtendTime(allExtendTime);
		thread.updExTimeByIdT.start();
	}

	/**
	 * Looks up the AppUseTime record for a date, app name, type and child, and joins the worker so
	 * that toDayAppId is set when this returns. The UI thread waits for the whole network call.
	 */
	private void selIdByToDay(String createTime, String appName, String type, int childId) {
		DBThread thread = new DBThread();
		thread.setContext(this);
		thread.setCreateTime(createTime);
		thread.setAppName(appName);
		thread.setType(type);
		thread.setChildId(childId);
		thread.selIdByTodayT.start();
		// join makes the lookup synchronous; without it the submit code would read toDayAppId
		// before the worker had written it.
		try {
			thread.selIdByTodayT.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds a points record and sets the child's integralDetail flag; not joined.
	 */
	private void addIntegralDetails(IntegralDetails integralDetails) {
		DBThread thread = new DBThread();
		thread.setContext(this);
		thread.setIntegralDetails(integralDetails);
		thread.addIntegralDetailsT.start();
	}

	/**
	 * Sets the update flag of one table name for a child, e.g. "message" with 1; not joined.
	 */
	private void upDateTableById(int childId, String updateTable, int tableFlag) {
		DBThread thread = new DBThread();
		thread.setContext(this);
		thread.setChildId(childId);
		thread.setUpdateTable(updateTable);
		thread.setTableFlag(tableFlag);
		thread.upDateTableByIdT.start();
	}

	/**
	 * Adds a notice and waits for it, so the insert has finished before the table-flag calls that
	 * follow it are started.
	 */
	private void addMsg(Message message) {
		DBThread thread = new DBThread();
		thread.setContext(this);
		thread.setMessage(message);
		thread.addMsgT.start();
		try {
			thread.addMsgT.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the star and points on the server; on success the worker updates allTimeControl and
	 * the cache and shows a toast, on failure it shows a failure toast.
	 */
	private void updTControlStar(int id, int star, int number) {
		DBThread thread = new DBThread();
		thread.setId(id);
		thread.setStar(star);
		thread.setNumber(number);
		thread.setContext(this);
		thread.updTControlStarT.start();
	}

	/**
	 * Inserts a new AppUseTime row and then flags the appUseTime table; not joined.
	 */
	private void addAppUseTime(AppUseTime appUseTime) {
		DBThread thread = new DBThread();
		thread.setContext(this);
		thread.setAppUseTime(appUseTime);
		thread.addAppUseTimeT.start();
	}

	/**
	 * Starts the role lookup without joining; the poll in logicalprocessing waits on isLoad4
	 * instead.
	 */
	private void chaxunParentRole(int parentid) {
		DBThread thread = new DBThread();
		thread.setParentid(parentid);
		thread.setContext(this);
		thread.chaxunParentRole.start();
	}

	/**
	 * Starts the lookup of the scanned code without joining; the poll waits on isLoad3.
	 */
	private void chaxunBindingId(String childNumber) {
		DBThread thread = new DBThread();
		thread.setChildNumber(childNumber);
		thread.setContext(this);
		thread.chaxunBindingId.start();
	}

	/**
	 * Updates the child row's parent id and nickname and waits for it.
	 */
	private void xiugaiBindingID(int parentid, String beizhu, int childId) {
		DBThread thread = new DBThread();
		thread.setParentid(parentid);
		thread.setBeizhu(beizhu);
		thread.setChildId(childId);
		thread.setContext(this);
		thread.xiugaiBindingID.start();
		try {
			thread.xiugaiBindingID.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the given parent's children into childTableList2 and waits, so the caller can read the
	 * list on return.
	 */
	private void selectchildTableList(int parentid) {
		DBThread thread = new DBThread();
		thread.setParentid(parentid);
		thread.setContext(this);
		thread.selectchildTableList.start();
		try {
			thread.selectchildTableList.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets a parent's bound child on the server and waits; when that parent is the logged-in one,
	 * the cached parent record is rewritten too.
	 */
	private void xiugaiParentBindingId(int parentid, int childId) {
		DBThread thread = new DBThread();
		thread.setParentid(parentid);
		thread.setChildId(childId);
		thread.setContext(this);
		thread.xiugaiParentBindingId.start();
		try {
			thread.xiugaiParentBindingId.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds a bind record for the parent and child at nowDateTime without waiting.
	 */
	private void insertDindingList(int parentid, int childId, String nowDateTime) {
		DBThread thread = new DBThread();
		thread.setParentid(parentid);
		thread.setChildId(childId);
		thread.setNowDateTime(nowDateTime);
		thread.setContext(this);
		thread.insertDindingList.start();
	}

	/**
	 * Marks the earlier parent's bind record as ended at nowDateTime and waits.
	 */
	private void xiugaiDindingUnboundTime(int oldjzid, int childId, String nowDateTime) {
		DBThread thread = new DBThread();
		thread.setOldjzid(oldjzid);
		thread.setChildId(childId);
		thread.setNowDateTime(nowDateTime);
		thread.setContext(this);
		thread.xiugaiDindingUnboundTime.start();
		try {
			thread.xiugaiDindingUnboundTime.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Three result sources share this callback: a scan started by openQr, recognised by isOpee
	 * rather than by request code; the member centre with 9966; and the rule screen with 99066.
	 * The scan check runs first and clears isOpee, so a later unrelated result is not mistaken for
	 * a scan.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);



		if(isOpee){
			isOpee= false;
			// Result code 0 is RESULT_CANCELED, e.g. the scanner closed with back; nothing else
			// happens then.
			if (resultCode == 0) {// 调取扫描失败
				return;
			}
			// 获取解析结果
			IntentResult result = IntentIntegrator.parseActivityResult(requestCode,
					resultCode, intent);
			// parseActivityResult returns null unless the request code is the integrator's own,
			// and a null result ends the scan branch silently.
			if (result != null) {
				if (result.getContents() == null) {
					Toast.makeText(TimeExtendActivity.this, "扫描失败!",  Toast.LENGTH_SHORT).show();
				} else {
					String s = result.getContents();
					// Expected text: the fixed prefix compared below, a dash, a type number, a %
					// and the device code. For prefix-1%ABC the parts are the prefix, type 1 and
					// terminalId ABC; terminalId is the text between the first and second %.
					String[] s1 = s.split("-");
					String qrCod = s1[0]; // 二维码内容
					if (!qrCod.equals("http://qrcode.example/")) {
						Toast.makeText(TimeExtendActivity.this, "请扫描正确二维码",  Toast.LENGTH_SHORT).show();
						return;
					}
					int type;
					String terminalId;
					try {
						// A missing dash or %, or a type that is not a number, lands in the catch
						// and shows the same wrong-code toast as a wrong prefix.
						type = Integer.parseInt(s1[1].split("%")[0]);
						terminalId = s.split("%")[1];
					} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
						Toast.makeText(TimeExtendActivity.this, "请扫描正确二维码",  Toast.LENGTH_SHORT).show();
						return;
					}
					// Only type 1, a child install code, starts the lookup; other types show a
					// toast.
					if(type==1){
						logicalprocessing(terminalId);
					}else{
						Toast.makeText(TimeExtendActivity.this, "请扫描孩子安装码",  Toast.LENGTH_SHORT).show();
					}
				}
			}
		}


		// Member centre closed: its result code is passed on unchanged through fanhui, which also
		// finishes this screen.
		if (requestCode == 9966) {

			jishu = resultCode;
			fanhui();

		}

		// Rule screen closed: the star rules are read again from sqlChildId + "allStarRule.txt",
		// and result code 2 also closes this screen with that code.
		if(requestCode==99066){ //刷新星星规则
			jishu = resultCode;
			String starRuleValue = FileCacheUtil.getCache(TimeExtendActivity.this, sqlChildId+"allStarRule.txt");
			if(starRuleValue!=null&&starRuleValue.contains(" ")){
				allStarRule = FileCacheUtil.getStarRuleLists(starRuleValue);
			}
			if(jishu ==2){
				fanhui();
			}
		}
	}

    /**
     * 返回
     */
    private void fanhui(){
        // Returns jishu as the result code with an empty Intent and closes the screen; jishu is 0
        // unless a binding or a returning screen has set it.
        Intent intent = new Intent();
        setResult(jishu,intent);
        finish();
}
    /**
     * 调用相关方法
     * @param resultString
     */
    private void logicalprocessing(String resultString) {
        // Starts the child lookup for a scanned code and polls its outcome once a second on the UI
        // thread. The poll ends with a not-found toast, a bind confirmation when the device has no
        // parent, an already-bound notice when the parent is this user, or, after a second lookup
        // of the other parent's role, a takeover dialog. Both lookups share one budget of 10
        // reposts in loadSec, after which showDialogTips2 offers a retry.
        isLoad3 = 0;
        isLoad4 = 0;
        loadSec = 0;
        showLoadDialog("数据载入中，请稍后...");
        // One-element array so the anonymous Runnable can change it; 0 means the role lookup has
        // not been started yet.
        final int[] use1 = {0};
        // Emptied before the lookup thread may add the matched child, so a row from an earlier
        // scan is not read.
        childTableList.clear();
        chaxunBindingId(resultString);
        loadHandler2 = new Handler();
        loadRun2 = new Runnable() {
            @Override
            public void run() {
                // Until the lookup has finished, the last branch reposts this Runnable.
                if (isLoad3 == 1){
                    if (childTableList!=null && childTableList.size()>0){
                        childId = childTableList.get(0).getId();
                        final int patriarchId = childTableList.get(0).getRelevancePatriarchId();
                        // A relevance parent id of 0 means no parent holds this device, so the
                        // parent may bind it directly.
                        if (patriarchId == 0){
                            loadding1.dismiss();
                            showDialog(childId,childTableList.get(0).getMobileIdentification());
                        }else {
                            // The device is already bound to this parent: a notice only, and both
                            // of its buttons just close it.
                            if (sqlParentId == patriarchId){
                                loadding1.dismiss();
                                Dialog dialog = new Dialog(TimeExtendActivity.this, R.style.diaoziweilan_dialog);
                                View mView = View.inflate(TimeExtendActivity.this,R.layout.denglu_tk,null);
                                dialog.setContentView(mView);
                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                final TextView biaoti = (TextView) dialog.findViewById(R.id.biaoti);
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
                                Button caozuoqueren = (Button) dialog.findViewById(R.id.queren);
                                caozuoqueren.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }else {
                                // First pass with another parent: start the role lookup and check
                                // again in a second. The role wait draws on the same loadSec
                                // budget the child lookup already used, e.g. three reposts for the
                                // child plus one here leave six for the role.
                                if (use1[0] == 0){
                                    use1[0] = 1;
                                    chaxunParentRole(patriarchId);
                                    if (loadSec < 10) {
                                        loadSec++;
                                        loadHandler2.postDelayed(this, 1000);
                                    }else {
                                        loadding1.dismiss();
                                        showDialogTips2();
                                    }
                                }else {
                                    if (isLoad4 == 1){
                                        // Role code to name: 1 to 6 give 爸爸, 妈妈, 爷爷, 奶奶, 外公 and
                                        // 外婆; any other code, 0 included, keeps the 妈妈 chosen by
                                        // the first test. Example: 4 picks 奶奶 at the fourth test
                                        // and the two later tests leave it.
                                        String rolename1 = parentRole == 1?"爸爸":"妈妈";
                                        String rolename2 = parentRole == 2?"妈妈":rolename1;
                                        String rolename3 = parentRole == 3?"爷爷":rolename2;
                                        String rolename4 = parentRole == 4?"奶奶":rolename3;
                                        String rolename5 = parentRole == 5?"外公":rolename4;
                                        String rolename = parentRole == 6?"外婆":rolename5;
                                        final Dialog dialog = new Dialog(TimeExtendActivity.this, R.style.diaoziweilan_dialog);
                                        View mView = View.inflate(TimeExtendActivity.this,R.layout.denglu_tk,null);
                                        dialog.setContentView(mView);
                                        Window window = dialog.getWindow();
                                        window.setGravity(Gravity.CENTER);
                                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        dialog.setCancelable(false);
                                        final TextView biaoti = (TextView) dialog.findViewById(R.id.biaoti);
                                        biaoti.setVisibility(View.GONE);
                                        MyAutoSplitTextView dt_view2 = (MyAutoSplitTextView) dialog.findViewById(R.id.dt_view2);
                                        dt_view2.setText("当前孩子设备【"+childTableList.get(0).getMobileIdentification()+"】已被【"+rolename+"】绑定,是否确定接管");
                                        Button quxiao = (Button) dialog.findViewById(R.id.quxiao);
                                        quxiao.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });
                                        Button caozuoqueren = (Button) dialog.findViewById(R.id.queren);
                                        caozuoqueren.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                                // Takeover needs a known own id; addnickname gets
                                                // the previous parent's id and type 1.
                                                if (sqlParentId!=0)
                                                {
                                                    addnickname(patriarchId,1);
                                                }

                                            }
                                        });
                                        loadding1.dismiss();
                                        dialog.show();
                                    }else {
                                        if (loadSec < 10) {
                                            loadSec++;
                                            loadHandler2.postDelayed(this, 1000);
                                        }else {
                                            loadding1.dismiss();
                                            showDialogTips2();
                                        }
                                    }
                                }
                            }
                        }
                    }else {
                        // Lookup finished without a child: close the loader and tell the parent.
                        loadding1.dismiss();
                        Toast.makeText(TimeExtendActivity.this,"未查询到孩子信息",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // Lookup still running: repost up to 10 times, then show the network error
                    // dialog.
                    if (loadSec < 10) {
                        loadSec++;
                        loadHandler2.postDelayed(this, 1000);
                    }else {
                        loadding1.dismiss();
                        showDialogTips2();
                    }
                }
            }
        };

        // First check one second after the lookup thread starts.
        loadHandler2.postDelayed(loadRun2, 1000);
    }
    /**
     * 给添加备注名
     * @param idd
     */
    private void addnickname(final int idd,final int type){
        //获取service运行状态
        Boolean bl = isServiceRunning(TimeExtendActivity.this,"com.example.appmessge.MyService2");
        // Asks for the child's nickname and then writes the binding. Type 1 takes the device over
        // from parent idd, type 2 binds a device with no parent; both set jishu to 2 and isNewUser
        // to 1 and close through fanhui. MyService2 and UpdService are stopped before the dialog
        // appears, whether or not the parent then confirms.
        final Intent intentth = new Intent(TimeExtendActivity.this,MyService2.class);
        //关闭该service
        if (bl){
            stopService(intentth);
        }
        //获取service运行状态
        Boolean bl2 = isServiceRunning(TimeExtendActivity.this,"com.example.appmessge.UpdService");
        final Intent intentth2 = new Intent(TimeExtendActivity.this,UpdService.class);
        //关闭该service
        if (bl2){
            stopService(intentth2);
        }
        final Dialog dialog = new Dialog(TimeExtendActivity.this, R.style.diaoziweilan_dialog);
        View mView = View.inflate(TimeExtendActivity.this,R.layout.bangding_tk,null);
        dialog.setContentView(mView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        // Counter label written by beizhuListener with the typed length over 4.
        textsize_bd = (TextView) dialog.findViewById(R.id.textsize_bd);
        final EditText view_bd = (EditText) dialog.findViewById(R.id.view_bd);
        Button queren_bd = (Button) dialog.findViewById(R.id.queren_bd);
        Button quxiao_bd = (Button) dialog.findViewById(R.id.quxiao_bd);
        view_bd.addTextChangedListener(beizhuListener());
        view_bd.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // Starts from the nickname stored on the matched child, index 0 of childTableList.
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
                //防止连续点击
                if (DesbuttonOnclick.isFastDoubleClick()){
                    return;
                }
                if(!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeExtendActivity.this,3);
                    return;
                }

                // Checks run in order: empty after trimming, sensitive words, then special
                // characters; each failure shows a notice and leaves the dialog open.
                if ("".equals(view_bd.getText().toString().trim())){
                    MyToast.show3sDialog3("备注名不能为空",TimeExtendActivity.this,1);
                    return;
                }
                String beizhu = view_bd.getText().toString();
                SensitiveWord sensitiveWord = new SensitiveWord();
                // A non-empty list means the detector found words; the first one is quoted back in
                // the notice.
                List<String> tassdffds = sensitiveWord.SensitiveWordDetection(beizhu,TimeExtendActivity.this);
                if (tassdffds!=null && tassdffds.size()>0){
                    MyToast.show3sDialog3("您输入的”"+tassdffds.get(0)+"”为敏感词汇，请重新录入",TimeExtendActivity.this,3);
                    return;
                }
                //特殊符号判断
                if (" ".equals(PreventInjection.TransactSQLInjection(beizhu))){
                    // A result of exactly one space from TransactSQLInjection counts as a rejected
                    // name.
                    MyToast.show3sDialog2("备注名不可含有标点\n及特殊符号",TimeExtendActivity.this,3);
                    return;
                }
                // From here the dialog is closed and the writes run; the joined ones finish in the
                // order written.
                dialog.dismiss();
                if(type == 1){
                    // The notice names this parent's role; parentRole holds the previous parent's.
                    int ownRole = FileCacheUtil.getPatriachs(FileCacheUtil.getCache(TimeExtendActivity.this, hm + "patriarch.txt")).getPart();
                    // Stays null for a code outside 1 to 6, and string concatenation then writes
                    // 【null】 into the notice.
                    String rolename=null;
                    if(ownRole>0){
                        if (ownRole == 1){
                            rolename = "爸爸";
                        }
                        if (ownRole == 2){
                            rolename = "妈妈";
                        }
                        if (ownRole == 3){
                            rolename = "爷爷";
                        }
                        if (ownRole == 4){
                            rolename = "奶奶";
                        }
                        if (ownRole == 5){
                            rolename = "外公";
                        }
                        if (ownRole == 6){
                            rolename = "外婆";
                        }
                    }
                    // Order matters: the child row and this parent's bound child are updated, both
                    // joined, before the previous parent's children are listed.
                    xiugaiBindingID(sqlParentId,beizhu,childId);
                    xiugaiParentBindingId(sqlParentId,childId);
                    jishu = 2;
                    // childTableList2 now holds the children the server returns for parent idd;
                    // its first row becomes that parent's bound child, or 0 when the list is
                    // empty.
                    selectchildTableList(idd);
                    if (childTableList2!=null && childTableList2.size()>0){
                        xiugaiParentBindingId(idd,childTableList2.get(0).getId());
                    }else {
                        xiugaiParentBindingId(idd,0);
                    }
                    // Notice for the child side, flagged 1 and routed to 时间管家; its insert is
                    // joined before the message table flag is set.
                    Message message = new Message();
                    message.setChildId(childId);
                    message.setContentTitle("换绑成功");
                    message.setContentText("当前设备于"+dtUtil.getDateTime(0)+"被【"+rolename+"】绑定");
                    message.setToActivity("时间管家");
                    message.setContentFlag(1);
                    message.setCreateTime(dtUtil.getDateTime(0));
                    message.setRemark("无");
                    message.setCorp("孩子");
                    addMsg(message);
                    upDateTableById(childId,"message",1);
                    // Closes the previous parent's bind record at the current time before a new
                    // record is opened for this parent.
                    xiugaiDindingUnboundTime(idd,childId,dtUtil.getDateTime(0));
                    // sqlChildId changes before the preference key below is built, so the key
                    // names the new child, e.g. showPowerAll12 in the file 5data for parent 5.
                    sqlChildId = childId;
                    insertDindingList(sqlParentId,childId,dtUtil.getDateTime(0));
                    SharedPreferences sp = getSharedPreferences(sqlParentId+"data",0);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("showPowerAll"+sqlChildId,1);
                    editor.commit();
                }
                // Fresh bind: there is no previous parent to unbind, so only the child row, this
                // parent's bound child, the new bind record and the flag are written.
                if (type == 2){
                    xiugaiBindingID(sqlParentId,beizhu,childId);
                    xiugaiParentBindingId(sqlParentId,childId);
                    jishu = 2;
                    sqlChildId = childId;
                    insertDindingList(sqlParentId,childId,dtUtil.getDateTime(0));
                    SharedPreferences sp = getSharedPreferences(sqlParentId+"data",0);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("showPowerAll"+sqlChildId,1);
                    editor.commit();
                }
                // Set in memory just before the screen closes; the cache rewrite in
                // xiugaiParentBindingId changes only the bound child id.
                isNewUser = 1;
                fanhui();
            }
        });
        dialog.show();
    }
    /**
     * 二维码弹窗
     */
    private void showDialog(int xsid,String mobileIdentification){
        // Bind confirmation for a device with no parent. Confirm proceeds only with a known own id
        // and a non-zero child id xsid; if either is 0 the tap does nothing and the dialog stays
        // open.
        final int xsid1 = xsid;
        final Dialog dialog = new Dialog(TimeExtendActivity.this, R.style.diaoziweilan_dialog);
        View mView = View.inflate(TimeExtendActivity.this,R.layout.denglu_tk,null);
        dialog.setContentView(mView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        final TextView biaoti = (TextView) dialog.findViewById(R.id.biaoti);
        biaoti.setVisibility(View.GONE);
        MyAutoSplitTextView dt_view2 = (MyAutoSplitTextView) dialog.findViewById(R.id.dt_view2);
        dt_view2.setText("扫码成功！确定要绑定【"+mobileIdentification+"】孩子端设备？");
        Button quxiao = (Button) dialog.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button caozuoqueren = (Button) dialog.findViewById(R.id.queren);
        caozuoqueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止连续点击
                if (DesbuttonOnclick.isFastDoubleClick()){
                    return;
                }
                if(!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeExtendActivity.this,3);
                    return;
                }
                if (sqlParentId!=0 && xsid1!=0){
                    dialog.dismiss();
                    // Type 2 has no previous parent, so 0 is passed as idd.
                    addnickname(0,2);
                }

            }
        });
        dialog.show();
    }
    /**
     * 网络不佳，数据加载失败，专门用来处理此问题
     */
    private void showDialogTips2(){
        // Shown when the polling budget runs out. Exit finishes the screen; retry reposts the same
        // loadRun2 with loadSec back at 0. No new lookup thread is started, so the retry waits
        // again on the isLoad flags and on use1 as they stand.
        final Dialog dialogSDT = new Dialog(TimeExtendActivity.this,R.style.DialogThemeOld);
        dialogSDT.setCancelable(false);
        dialogSDT.setContentView(View.inflate(TimeExtendActivity.this, R.layout.dialog_title, null));
        Window window = dialogSDT.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button queding = (Button) dialogSDT.findViewById(R.id.btn_ald_yes5);
        Button quxiao_loading = (Button) dialogSDT.findViewById(R.id.btn_ald_no5);
        TextView textView = (TextView) dialogSDT.findViewById(R.id.tv_ald_one5);
        LinearLayout choicel = (LinearLayout) dialogSDT.findViewById(R.id.ll_ald_why);
        LinearLayout contentl = (LinearLayout) dialogSDT.findViewById(R.id.ll_ald_why2);
        choicel.setVisibility(View.GONE);
        contentl.setVisibility(View.GONE);
        textView.setText("网络异常，数据加载失败！");
        quxiao_loading.setText("退出");
        quxiao_loading.setTextColor(0xff2e2e2e);
        queding.setText("刷新重试");
        quxiao_loading.setVisibility(View.VISIBLE);
        queding.setVisibility(View.VISIBLE);
        quxiao_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSDT.dismiss();
                loadSec = 0;
                finish();
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止连续点击
                if (DesbuttonOnclick.isFastDoubleClick()){
                    return;
                }
                dialogSDT.dismiss();
                showLoadDialog("数据载入中，请稍后...");
                loadSec = 0;
                // Delay 0: the first check runs on the next pass of the UI loop.
                loadHandler2.postDelayed(loadRun2, 0);
            }
        });
        dialogSDT.show();
    }

    /**
     * Full-screen review dialog for a real task: title, remark, extension minutes and date, a
     * pager of up to four proof images, the voice clip with a countdown, and the stars. A rated
     * task shows its stars read-only; otherwise the parent picks 1 to 5 stars and submits, which
     * adds the task's minutes to today's AppUseTime record for the remark, records points from the
     * star rules, marks the task rated and notifies the child. Opening it also stores resolved
     * local image and clip paths through updPurl and updPmp3url.
     */
    private void showSetStarDialog(TimeControl ts) {
        //点击items设置星星，获取展示数字
        Map nameNumber = new HashMap<>();
        // One-element array so the star listeners can change the chosen count; 0 means nothing
        // picked.
        int[] starNumber = new int[1];

        final Dialog setStarDialog = new Dialog(this, R.style.DialogTheme);
        setStarDialog.setContentView(View.inflate(this, R.layout.activity_img, null));
        Window windows = setStarDialog.getWindow();
        windows.setGravity(Gravity.BOTTOM);
        windows.setLayout(-1, -1);
        // Not cancelable, so back and the close area go through the listeners below, which stop
        // the clip and may ask before discarding a pick.
        setStarDialog.setCancelable(false);

        //声明view控件
        ImageView ai_iv_anim = setStarDialog.findViewById(R.id.ai_iv_anim);
        // Frame animation from the ai_iv_anim background; it runs while the clip plays and is
        // reset to frame 0 when playback stops.
        final AnimationDrawable setStarAnim = (AnimationDrawable) ai_iv_anim.getBackground();
        LinearLayout ai_ll_mp3 = setStarDialog.findViewById(R.id.ai_ll_mp3);
        final TextView ai_tv_mp3L = setStarDialog.findViewById(R.id.ai_tv_mp3L);
        final TextView ai_tv_oneFour = setStarDialog.findViewById(R.id.ai_tv_oneFour);
        LinearLayout cancel_text = setStarDialog.findViewById(R.id.cancel_text);
        final TextView ai_tv_Three = setStarDialog.findViewById(R.id.ai_tv_Three);
        final TextView ai_tv_misStarNumber = setStarDialog.findViewById(R.id.ai_tv_misStarNumber);
        CheckBox ai_cb_starOne = setStarDialog.findViewById(R.id.ai_cb_starOne);
        CheckBox ai_cb_starTwo = setStarDialog.findViewById(R.id.ai_cb_starTwo);
        CheckBox ai_cb_starThree = setStarDialog.findViewById(R.id.ai_cb_starThree);
        CheckBox ai_cb_starFour = setStarDialog.findViewById(R.id.ai_cb_starFour);
        CheckBox ai_cb_starFive = setStarDialog.findViewById(R.id.ai_cb_starFive);
        Button alu_btn_upload = setStarDialog.findViewById(R.id.alu_btn_upload);
        TextView ai_tv_title = setStarDialog.findViewById(R.id.ai_tv_title);
        TextView ai_tv_start = setStarDialog.findViewById(R.id.ai_tv_start);
        TextView ai_tv_end = setStarDialog.findViewById(R.id.ai_tv_end);
        TextView ai_tv_formulate = setStarDialog.findViewById(R.id.ai_tv_formulate);

        ai_tv_title.setText(ts.getTitle());

        // Maps each star level to its point value. A later rule with the same star replaces an
        // earlier one, and a level without a rule counts 0 points.
        for (StarRule str : allStarRule) {
            nameNumber.put(str.getStar(), str.getNumber());
        }
        for (int i = 1; i < 6; i++) nameNumber.putIfAbsent(i, 0);
        String getRemarks = ts.getRemarks();
        // Remarks longer than four characters are cut to four with .. appended, e.g. 练习书法比赛 shows
        // 练习书法..; a remark of exactly four is shown whole.
        int length = getRemarks.length();
        if (length > 4) {
            getRemarks = getRemarks.substring(0, 4) + "..";
        }
        ai_tv_start.setText(getRemarks);
        // startEndTime holds the extension minutes as text, e.g. 30 shows 延时30分钟.
        ai_tv_end.setText("延时" + ts.getStartEndTime() + "分钟");
        // Parts 1 and 2 of the '-'-separated formulate date are shown followed by 月 and 日.
        ai_tv_formulate.setText(ts.getFormulateDate().split("-")[1] + "月" +
                ts.getFormulateDate().split("-")[2] + "日");
        //设置图片轮播(ViewPager，imageView)
        final boolean[] isShow = {true};
        ViewPager view_page = setStarDialog.findViewById(R.id.img_view_page);
        LayoutInflater inflate = getLayoutInflater();
        List<String> imgName = new ArrayList<>();
        View item_img_look = null;
        View item_img_look2 = null;
        View item_img_look3 = null;
        View item_img_look4 = null;
        String path1 = "";
        String path2 = "";
        String path3 = "";
        String path4;
        if (ts.getUrlName() != null) {
            // Several images: each of the first four names gets a page. Its image is the purl path
            // at the same index when that file exists, otherwise the sImgUrl entry from this
            // screen's downloads.
            if (ts.getUrlName().indexOf(";") >= 0) {
                String[] split = ts.getUrlName().split(";");
                for (String str : split) {
                    imgName.add(str);
                }
                if (imgName.size() >= 1) {
                    item_img_look = inflate.inflate(R.layout.item_img_look, null);
                    MyImageView img_test1 = item_img_look.findViewById(R.id.img_test1);
                    //显示图片，图片是手机的路径Uri
                    if (ts.getPurl() != null) {
                        if (new File(ts.getPurl().split(";")[0]).exists()) {
                            img_test1.setImageURI(Uri.parse(ts.getPurl().split(";")[0]));
                            path1 = ts.getPurl().split(";")[0];
                        } else {
                            img_test1.setImageURI(Uri.parse(sImgUrl.get(imgName.get(0))));
                            path1 = sImgUrl.get(imgName.get(0));
                        }
                    } else {
                        img_test1.setImageURI(Uri.parse(sImgUrl.get(imgName.get(0))));
                        path1 = sImgUrl.get(imgName.get(0));
                    }
                    // In this branch purl is rewritten on every opening, once, with as many paths
                    // as there are names up to four; with a single name it is path1 alone.
                    if (imgName.size() == 1) {
                        updPurl(ts.getId(), path1);
                        ts.setPurl(path1);
                    }
                }

                if (imgName.size() >= 2) {
                    item_img_look2 = inflate.inflate(R.layout.item_img_look2, null);
                    MyImageView img_test2 = item_img_look2.findViewById(R.id.img_test2);
                    //显示图片，图片是手机的路径Uri
                    if (ts.getPurl() != null) {
                        if (new File(ts.getPurl().split(";")[1]).exists()) {
                            img_test2.setImageURI(Uri.parse(ts.getPurl().split(";")[1]));
                            path2 = ts.getPurl().split(";")[1];
                        } else {
                            img_test2.setImageURI(Uri.parse(sImgUrl.get(imgName.get(1))));
                            path2 = sImgUrl.get(imgName.get(1));
                        }
                    } else {
                        img_test2.setImageURI(Uri.parse(sImgUrl.get(imgName.get(1))));
                        path2 = sImgUrl.get(imgName.get(1));
                    }
                    if (imgName.size() == 2) {
                        // Exactly two names, e.g. giving p1 and p2: purl becomes p1;p2 in memory,
                        // on the server and in the cache.
                        String purl = path1 + ";" + path2;
                        updPurl(ts.getId(), purl);
                        ts.setPurl(purl);
                    }
                }
                if (imgName.size() >= 3) {
                    item_img_look3 = inflate.inflate(R.layout.item_img_look3, null);
                    MyImageView img_test3 = item_img_look3.findViewById(R.id.img_test3);
                    //显示图片，图片是手机的路径Uri
                    if (ts.getPurl() != null) {
                        if (new File(ts.getPurl().split(";")[2]).exists()) {
                            img_test3.setImageURI(Uri.parse(ts.getPurl().split(";")[2]));
                            path3 = ts.getPurl().split(";")[2];
                        } else {
                            img_test3.setImageURI(Uri.parse(sImgUrl.get(imgName.get(2))));
                            path3 = sImgUrl.get(imgName.get(2));
                        }
                    } else {
                        img_test3.setImageURI(Uri.parse(sImgUrl.get(imgName.get(2))));
                        path3 = sImgUrl.get(imgName.get(2));
                    }
                    if (imgName.size() == 3) {
                        String purl = path1 + ";" + path2 + ";" + path3;
                        updPurl(ts.getId(), purl);
                        ts.setPurl(purl);
                    }
                }
                if (imgName.size() >= 4) {
                    item_img_look4 = inflate.inflate(R.layout.item_img_look4, null);
                    MyImageView img_test4 = item_img_look4.findViewById(R.id.img_test4);
                    //显示图片，图片是手机的路径Uri
                    if (ts.getPurl() != null) {
                        if (new File(ts.getPurl().split(";")[3]).exists()) {
                            img_test4.setImageURI(Uri.parse(ts.getPurl().split(";")[3]));
                            path4 = ts.getPurl().split(";")[3];
                        } else {
                            img_test4.setImageURI(Uri.parse(sImgUrl.get(imgName.get(3))));
                            path4 = sImgUrl.get(imgName.get(3));
                        }
                    } else {
                        img_test4.setImageURI(Uri.parse(sImgUrl.get(imgName.get(3))));
                        path4 = sImgUrl.get(imgName.get(3));
                    }
                    // Four or more names: only the first four get pages, and purl is rewritten
                    // with those four paths.
                    String purl = path1 + ";" + path2 + ";" + path3 + ";" + path4;
                    updPurl(ts.getId(), purl);
                    ts.setPurl(purl);
                }
            } else {
                // Single image: shown from purl when that file exists; otherwise from sImgUrl, and
                // that path is stored only when the download map has it.
                imgName.add(ts.getUrlName());

                item_img_look = inflate.inflate(R.layout.item_img_look, null);
                MyImageView img_test1 = item_img_look.findViewById(R.id.img_test1);
                //显示图片，图片是手机的路径Uri
                if (ts.getPurl() != null) {
                    if (new File(ts.getPurl()).exists()) {
                        img_test1.setImageURI(Uri.parse(ts.getPurl()));
                    } else {
                        img_test1.setImageURI(Uri.parse(sImgUrl.get(ts.getUrlName())));
                        String tmb = sImgUrl.get(ts.getUrlName());
                        if (tmb != null) {
                            ts.setPurl(tmb);
                            updPurl(ts.getId(), tmb);
                        }
                    }
                } else {
                    img_test1.setImageURI(Uri.parse(sImgUrl.get(ts.getUrlName())));
                    String tmb = sImgUrl.get(ts.getUrlName());
                    if (tmb != null) {
                        ts.setPurl(tmb);
                        updPurl(ts.getId(), tmb);
                    }
                }

            }
        }
        // The counter starts at page 1 of the name count, e.g. 1/3; the page listener updates the
        // first number.
        ai_tv_oneFour.setText("1/" + imgName.size());

        List<View> mViews = new ArrayList<>();
        if (imgName.size() >= 1) {
            mViews.add(item_img_look);
        }
        if (imgName.size() >= 2) {
            mViews.add(item_img_look2);
        }
        if (imgName.size() >= 3) {
            mViews.add(item_img_look3);
        }
        if (imgName.size() >= 4) {
            mViews.add(item_img_look4);
        }

        //设置adapter
        view_page.setAdapter(new PagerAdapter() {
            // Adapter over prebuilt views: instantiateItem adds the page's view to the pager and
            // returns it as the key, isViewFromObject matches by identity, and destroyItem removes
            // the view again.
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
        view_page.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Pages are numbered from 0, so page 2 shows 3/n.
                ai_tv_oneFour.setText((i + 1) + "/" + imgName.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Back key on key-down only: a rated task closes at once, an unrated one with stars picked
        // asks before discarding, and with no pick it closes. Returning false leaves the event to
        // the dialog, which, being non-cancelable, does not close on its own.
        setStarDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (ts.getStar() > 0) {
                            if (mMediaPlayer != null) {
                                mMediaPlayer.stop();
                            }
                            isShow[0] = false;
                            setStarDialog.dismiss();
                        } else {
                            if (starNumber[0] > 0) {
                                Dialog show2 = new Dialog(TimeExtendActivity.this, R.style.DialogThemeOld);
                                show2.setContentView(View.inflate(TimeExtendActivity.this, R.layout.dialog_yes_no3, null));
                                Window windows = show2.getWindow();
                                windows.setGravity(Gravity.CENTER);
                                windows.setLayout(-1, -2);

                                Button btn_ald_yes = show2.findViewById(R.id.btn_ald_yes3);
                                Button btn_ald_no = show2.findViewById(R.id.btn_ald_no3);
                                TextView tv_ald_one = show2.findViewById(R.id.tv_ald_one3);

                                tv_ald_one.setText("当前评星未保存，确认退出");
                                show2.setCancelable(false);

                                btn_ald_yes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        isShow[0] = false;
                                        if (mMediaPlayer != null) {
                                            mMediaPlayer.stop();
                                        }
                                        show2.dismiss();
                                        setStarDialog.dismiss();
                                    }
                                });

                                btn_ald_no.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        show2.dismiss();
                                    }
                                });
                                show2.show();

                            } else {
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.stop();
                                }
                                isShow[0] = false;
                                setStarDialog.dismiss();
                            }
                        }
                    }
                }
                return false;
            }
        });
        //音频判断，有则显示，没有不显示
        if (ts.getMp3Name() != null) {
            //判断下载地址中文件是否存在
            if (ts.getPmp3url() != null) {
                // Clip path: when pmp3url is missing or its file is gone, the downloaded File for
                // the name before ';' becomes the new path, in memory and through updPmp3url.
                if (!new File(ts.getPmp3url()).exists()) {
                    updPmp3url(ts.getId(), sMP3.get(ts.getMp3Name().split(";")[0]).getPath());
                    ts.setPmp3url(sMP3.get(ts.getMp3Name().split(";")[0]).getPath());
                }
            } else {
                updPmp3url(ts.getId(), sMP3.get(ts.getMp3Name().split(";")[0]).getPath());
                ts.setPmp3url(sMP3.get(ts.getMp3Name().split(";")[0]).getPath());
            }

            // The duration after ';' is minutes, an apostrophe, then seconds, e.g. 1'05 gives 1
            // and 5. With 0 minutes only the seconds are shown, e.g. 0'08 shows 8''; otherwise the
            // raw text such as 1'05 is shown.
            int minutes = Integer.parseInt(ts.getMp3Name().split(";")[1].split("'")[0]);
            int seconds = Integer.parseInt(ts.getMp3Name().split(";")[1].split("'")[1]);
            //设置备注语音时间长度显示
            if (minutes == 0) {
                ai_tv_mp3L.setText(seconds + "''");
            } else {
                ai_tv_mp3L.setText(ts.getMp3Name().split(";")[1]);
            }
            //声明倒计时
            final int[] timeRemaining = {0};
            // Shared with the countdown Runnable: timeRemaining holds the seconds left and
            // musicPlay whether playback is on.
            final boolean[] musicPlay = {false};
            //音频控件监听
            ai_ll_mp3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Playback asks for a network connection even though pmp3url names a local
                    // file.
                    if (!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                    } else {
                        //倒计时效果
                        Handler handler = new Handler();
                        // Countdown step, first run 800 ms after start and then once a second: it
                        // decrements, shows m's'' while time remains and play is on, and stops the
                        // player and resets the label once the user has stopped it or the time has
                        // run out. Example: a 0'03 clip shows 2'', 1'' and 0'', then the next step
                        // finds -1 and resets the label to 3''.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // 每秒减1秒，如果时间到0，不再执行。
                                timeRemaining[0]--;
                                if (timeRemaining[0] >= 0 && musicPlay[0]) {
                                    int m = timeRemaining[0] / 60;
                                    int s = timeRemaining[0] % 60;
                                    if (m == 0) {
                                        ai_tv_mp3L.setText(s + "''");
                                    } else {
                                        ai_tv_mp3L.setText(m + "'" + s + "''");
                                    }

                                    handler.postDelayed(this, 1000);
                                } else if (!musicPlay[0]) {
                                    if (minutes == 0) {
                                        ai_tv_mp3L.setText(seconds + "''");
                                    } else {
                                        ai_tv_mp3L.setText(ts.getMp3Name().split(";")[1]);
                                    }
                                    setStarAnim.selectDrawable(0);
                                    setStarAnim.stop();
                                    mMediaPlayer.stop();
                                } else {
                                    //这里处理时间到的情况，
                                    if (minutes == 0) {
                                        ai_tv_mp3L.setText(seconds + "''");
                                    } else {
                                        ai_tv_mp3L.setText(ts.getMp3Name().split(";")[1]);
                                    }
                                    musicPlay[0] = false;
                                    setStarAnim.selectDrawable(0);
                                    setStarAnim.stop();
                                    mMediaPlayer.stop();
                                }
                            }
                        };

                        try {
                            //点击音频确定播放或停止
                            if (musicPlay[0]) {
                                //停止
                                musicPlay[0] = false;
                                // A tap while playing stops it here; the next countdown step sees
                                // musicPlay false and restores the label.
                                setStarAnim.selectDrawable(0);
                                setStarAnim.stop();
                                mMediaPlayer.stop();
                            } else {
                                // Start: the previous player, whether from this dialog, another
                                // dialog or a row, is released and a new one is prepared from
                                // pmp3url before it starts.
                                musicPlay[0] = true;
                                timeRemaining[0] = minutes * 60 + seconds;
                                setStarAnim.start();
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.release();
                                }
                                mMediaPlayer = new MediaPlayer();
                                mMediaPlayer.reset();
                                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置流媒体类型
                                mMediaPlayer.setDataSource(ts.getPmp3url());
                                // prepare runs synchronously on the UI thread; an IOException is
                                // caught below and the countdown is then not scheduled.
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
            ai_ll_mp3.setVisibility(View.GONE);
        }

        // Already rated: the submit button is hidden, stars up to the stored count are checked and
        // shown, the rest hidden, with the matching label.
        if (ts.getStar() > 0) {
            //已评星：隐藏提交按钮，只展示评星结果
            alu_btn_upload.setVisibility(View.GONE);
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
            // Rated stars are read-only: a tap toggles the box and this listener puts it back,
            // checked when the star is within the stored count.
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
            // Unrated: start with no star and no label; starNumber stays 0 until a star is picked.
            alu_btn_upload.setVisibility(View.VISIBLE);

            ai_cb_starOne.setChecked(false);
            ai_cb_starTwo.setChecked(false);
            ai_cb_starThree.setChecked(false);
            ai_cb_starFour.setChecked(false);
            ai_cb_starFive.setChecked(false);
            ai_tv_Three.setVisibility(View.GONE);
            ai_tv_misStarNumber.setVisibility(View.GONE);
            starNumber[0] = 0;
            // A tap toggles the box before onClick runs. If star one or two is checked afterwards
            // the pick becomes 1, otherwise everything clears. So tapping one while 3 stars are
            // picked gives 1, and tapping one when exactly 1 is picked clears the pick.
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
            // Star two becomes 2 when two or three is checked after the toggle, e.g. from 4 picked
            // stars, where three stays checked; tapping two at exactly 2 clears.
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
            // Star three follows the same rule with three or four; at exactly 3 a tap on three
            // clears the pick.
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
            // Star four follows the same rule with four or five.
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
            // and none.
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

        // Close area: stops the clip first, then handles the rated, picked and empty cases like
        // the back key.
        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                }
                if (ts.getStar() > 0) {
                    isShow[0] = false;
                    setStarDialog.dismiss();
                } else {
                    if (starNumber[0] > 0) {
                        Dialog show2 = new Dialog(TimeExtendActivity.this, R.style.DialogThemeOld);
                        show2.setContentView(View.inflate(TimeExtendActivity.this, R.layout.dialog_yes_no3, null));
                        Window windows = show2.getWindow();
                        windows.setGravity(Gravity.CENTER);
                        windows.setLayout(-1, -2);

                        Button btn_ald_yes = show2.findViewById(R.id.btn_ald_yes3);
                        Button btn_ald_no = show2.findViewById(R.id.btn_ald_no3);
                        TextView tv_ald_one = show2.findViewById(R.id.tv_ald_one3);

                        tv_ald_one.setText("当前评星未保存，确认退出");
                        show2.setCancelable(false);

                        btn_ald_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isShow[0] = false;
                                show2.dismiss();
                                setStarDialog.dismiss();
                            }
                        });

                        btn_ald_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show2.dismiss();
                            }
                        });
                        show2.show();
                    } else {
                        isShow[0] = false;
                        setStarDialog.dismiss();
                    }
                }
            }
        });
        alu_btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                if (!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                } else {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.stop();
                    }
                    // Nothing picked: a short notice, and the dialog stays open.
                    if (starNumber[0] <= 0) {
                        show3sDialog("任务评星不能为空");
                    } else {
                        // The confirmation quotes the current label, e.g. [3星], before anything is
                        // written.
                        final Dialog show2 = new Dialog(TimeExtendActivity.this, R.style.DialogThemeOld);
                        show2.setContentView(View.inflate(TimeExtendActivity.this, R.layout.dialog_yes_no3, null));
                        Window windows = show2.getWindow();
                        windows.setGravity(Gravity.BOTTOM);
                        windows.setLayout(-1, -1);
                        show2.setCancelable(false);

                        TextView tv_ald_one = show2.findViewById(R.id.tv_ald_one3);
                        Button btn_ald_no = show2.findViewById(R.id.btn_ald_no3);
                        Button btn_ald_yes = show2.findViewById(R.id.btn_ald_yes3);

                        tv_ald_one.setText("本条任务评星为" + ai_tv_misStarNumber.getText().toString() + "\n确定提交？");
                        show2.setCancelable(false);

                        btn_ald_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show2.dismiss();
                            }
                        });
                        btn_ald_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (DesbuttonOnclick.isFastDoubleClick()) {
                                    return;
                                }
                                if (!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {
                                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                                } else {
                                    isShow[0] = false;
                                    // Per-child preferences file, e.g. 12tableUpdate; a true
                                    // limitApp selects the type 设备限时-自由, otherwise 应用限时, and the
                                    // same type serves both the lookup and a new record.
                                    SharedPreferences sharedPreferences = getSharedPreferences((sqlChildId + "tableUpdate"), Context.MODE_PRIVATE);
                                    boolean booValue = sharedPreferences.getBoolean("limitApp", false);
                                    String appType = "";
                                    if (booValue) {
                                        appType = "设备限时-自由";
                                    } else {
                                        appType = "应用限时";
                                    }
                                    //按当日日期与备注查询延时记录
                                    selIdByToDay(dtUtil.getDateString(0), ts.getRemarks(), appType, sqlChildId);
                                    // Joined lookup by today's date, the remark as app name, that
                                    // type and the child. A found record gets the task minutes
                                    // added to both totals, e.g. totals 20 and 50 with a task of
                                    // 30 become 50 and 80; otherwise a new record starts both
                                    // totals at the task minutes with use time 00:00.
                                    if (toDayAppId != null && toDayAppId.getId() != 0) {
                                        //有延时数据，直接进行累增
                                        int extendTime = toDayAppId.getExtendTime()
                                                + Integer.parseInt(ts.getStartEndTime());
                                        int allextendTime = toDayAppId.getAllExtendTime()
                                                + Integer.parseInt(ts.getStartEndTime());
                                        updExTimeById(toDayAppId.getId(), extendTime, allextendTime);
                                    } else {//没有延时数据，新增一条
                                        AppUseTime appUseTime = new AppUseTime();
                                        appUseTime.setChildId(sqlChildId);
                                        appUseTime.setAppName(ts.getRemarks());//应用名设置为备注
                                        appUseTime.setAppType(appType);
                                        appUseTime.setUseTime("00:00");
                                        appUseTime.setExtendTime(Integer.parseInt(ts.getStartEndTime()));
                                        appUseTime.setAllExtendTime(Integer.parseInt(ts.getStartEndTime()));
                                        appUseTime.setCreateTime(dtUtil.getDateString(0));
                                        addAppUseTime(appUseTime);
                                    }
                                    //积分明细记录
                                    IntegralDetails integralDetails = new IntegralDetails();
                                    integralDetails.setRelevanceChildId(sqlChildId);
                                    integralDetails.setItemName(ts.getTitle());
                                    integralDetails.setUnit(ts.getQuantity());
                                    integralDetails.setType("评星");
                                    integralDetails.setGenerationDate(dtUtil.getDateTime(0));

                                    // The star is set on ts at once, so the adapter refresh below
                                    // draws the row as rated; updTControlStarT changes
                                    // allTimeControl and the cache only after the server confirms.
                                    ts.setStar(starNumber[0]);
                                    // Points for the chosen star come from nameNumber, e.g. a rule
                                    // giving 2 points for three stars yields 2; the same value
                                    // goes to the points record, to ts and to the server update.
                                    switch (starNumber[0]) {
                                        case 1:
                                            integralDetails.setNumber((Integer) nameNumber.get(1));
                                            ts.setNumber((Integer) nameNumber.get(1));
                                            updTControlStar(ts.getId(), starNumber[0], (Integer) nameNumber.get(1));
                                            addIntegralDetails(integralDetails);
                                            break;
                                        case 2:
                                            integralDetails.setNumber((Integer) nameNumber.get(2));
                                            ts.setNumber((Integer) nameNumber.get(2));
                                            updTControlStar(ts.getId(), starNumber[0], (Integer) nameNumber.get(2));
                                            addIntegralDetails(integralDetails);
                                            break;
                                        case 3:
                                            integralDetails.setNumber((Integer) nameNumber.get(3));
                                            ts.setNumber((Integer) nameNumber.get(3));
                                            updTControlStar(ts.getId(), starNumber[0], (Integer) nameNumber.get(3));
                                            addIntegralDetails(integralDetails);
                                            break;
                                        case 4:
                                            integralDetails.setNumber((Integer) nameNumber.get(4));
                                            ts.setNumber((Integer) nameNumber.get(4));
                                            updTControlStar(ts.getId(), starNumber[0], (Integer) nameNumber.get(4));
                                            addIntegralDetails(integralDetails);
                                            break;
                                        case 5:
                                            integralDetails.setNumber((Integer) nameNumber.get(5));
                                            ts.setNumber((Integer) nameNumber.get(5));
                                            updTControlStar(ts.getId(), starNumber[0], (Integer) nameNumber.get(5));
                                            addIntegralDetails(integralDetails);
                                            break;
                                        default:
                                            break;
                                    }
                                    // Both dialogs close before the notice is built; the notice
                                    // insert below is joined, so the UI thread waits for it.
                                    show2.dismiss();
                                    setStarDialog.dismiss();
                                    //消息提醒添加
                                    Message ms = new Message();
                                    ms.setChildId(sqlChildId);
                                    // getDateTime(0) is split into a date and a time part; the
                                    // notice shows month and day with 月 and 日, and hour and minute
                                    // with 时 and 分.
                                    String time = (dtUtil.getDateTime(0)).split(" ")[0];//提醒时间
                                    String times = (dtUtil.getDateTime(0)).split(" ")[1];//提醒时间
                                    String time2 = time.split("-")[1] + "月" + time.split("-")[2] + "日";
                                    String times2 = times.split(":")[0] + "时" + times.split(":")[1] + "分";
                                    ms.setContentTitle("激励任务审阅提醒");
                                    ms.setContentText("家长已于" + time2 + times2 + "审阅激励任务【" + ts.getTitle() + "】的完成凭证，快去看看评星结果~~！");//提示内容
                                    //评星更新父布局显示
                                    extendAdapter.notifyDataSetChanged();

                                    ms.setToActivity("时间管家");//跳转页面
                                    ms.setContentFlag(1);
                                    ms.setCreateTime(dtUtil.getDateTime(0));
                                    ms.setRemark("无");
                                    ms.setCorp("孩子");//哪个角色的消息界面
                                    addMsg(ms);

                                    // Flags the timecontrol and message tables for this child with
                                    // 1, after the notice insert has finished.
                                    upDateTableById(sqlChildId, "timecontrol", 1);
                                    upDateTableById(sqlChildId, "message", 1);
                                }
                            }
                        });
                        show2.show();
                    }
                }
            }
        });
        setStarDialog.show();
    }

    /**
     * Rating dialog for the two sample tasks. It shows the sample text and two bundled pictures
     * and mirrors the star display and picking of showSetStarDialog, but its submit writes
     * nothing: it closes the dialog and, depending on sqlChildId, isNewUser and isMembers, opens a
     * membership or binding prompt.
     */
    private void showSetStarDialog2(TimeControl ts) {
        Dialog setStarDialog = new Dialog(TimeExtendActivity.this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.activity_img, null);
        setStarDialog.setContentView(inflate);
        Window window = setStarDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        //星级
        ImageView ai_iv_anim= setStarDialog.findViewById(R.id.ai_iv_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) ai_iv_anim.getBackground();
        //播放mp3
        LinearLayout ai_ll_mp3=setStarDialog.findViewById(R.id.ai_ll_mp3);
        //展示mp3播放状态文字
        TextView ai_tv_mp3L=setStarDialog.findViewById(R.id.ai_tv_mp3L);
        //图片页码
        TextView ai_tv_oneFour=setStarDialog.findViewById(R.id.ai_tv_oneFour);

        //关闭弹出框
        LinearLayout cancelLayout = (LinearLayout) setStarDialog.findViewById(R.id.cancel_text);
        //等级的描述
        TextView ai_tv_Three = (TextView) setStarDialog.findViewById(R.id.ai_tv_Three);
        //表示评价星级的值
        TextView ai_tv_misStarNumber = (TextView) setStarDialog.findViewById(R.id.ai_tv_misStarNumber);
        //星级评定
        CheckBox ai_cb_starOne=setStarDialog.findViewById(R.id.ai_cb_starOne);
        CheckBox ai_cb_starTwo=setStarDialog.findViewById(R.id.ai_cb_starTwo);
        CheckBox ai_cb_starThree=setStarDialog.findViewById(R.id.ai_cb_starThree);
        CheckBox ai_cb_starFour=setStarDialog.findViewById(R.id.ai_cb_starFour);
        CheckBox ai_cb_starFive=setStarDialog.findViewById(R.id.ai_cb_starFive);
        Button alu_btn_upload = setStarDialog.findViewById( R.id.alu_btn_upload );

        //事项
        TextView ai_tv_title=setStarDialog.findViewById(R.id.ai_tv_title);
        //备注
        TextView ai_tv_start=setStarDialog.findViewById(R.id.ai_tv_start);
        //延时分钟
        TextView ai_tv_end=setStarDialog.findViewById(R.id.ai_tv_end);
        //制定日期
        TextView ai_tv_formulate=setStarDialog.findViewById(R.id.ai_tv_formulate);

        ai_tv_title.setText(ts.getTitle());

        Map map=new HashMap<>();
        for (StarRule sr :
                allStarRule) {
            map.put(sr.getStar(),sr.getNumber());
        }
        String strTitle = ts.getRemarks();
        if (strTitle.length()>4){
            strTitle = strTitle.substring(0,4) +"..";
        }
        ai_tv_start.setText(strTitle);
        ai_tv_end.setText("延时"+ts.getStartEndTime()+"分钟");
        ai_tv_formulate.setText(ts.getFormulateDate().split("-")[1]+"月"+ts.getFormulateDate().split("-")[2]+"日");

         final int[] starNumber = {0};
         final  boolean[] judge = {true};

        //图片浏览
        ViewPager vp_img = setStarDialog.findViewById(R.id.img_view_page);

        LayoutInflater inflater = getLayoutInflater();
        // Two fixed pages: the title 画画 picks the huahua pictures, any other title the shufa ones.
        View view1 = inflater.inflate(R.layout.item_img_look, null);
        View view2 = inflater.inflate(R.layout.item_img_look2, null);
        MyImageView sr_img1 = view1.findViewById(R.id.img_test1);
        MyImageView sr_img2 = view2.findViewById(R.id.img_test2);
        if (ai_tv_title.getText().equals("画画")){
            sr_img1.setImageDrawable(getDrawable(R.drawable.huahua));
            sr_img2.setImageDrawable(getDrawable(R.drawable.huahua1));
        }else{
            sr_img1.setImageDrawable(getDrawable(R.drawable.shufa));
            sr_img2.setImageDrawable(getDrawable(R.drawable.shufa1));
        }

        ai_tv_oneFour.setText("1/2");
        final ArrayList<View> mViews = new ArrayList<View>();
        mViews.add(view1);
        mViews.add(view2);
        vp_img.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return mViews.size();}
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mViews.get(position));
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mViews.get(position));
                return mViews.get(position);
            }
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) { return arg0 == arg1;
            }
        });
        vp_img.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                ai_tv_oneFour.setText(i+1+"/2");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //半圆弹窗点击物理键消失
        setStarDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A back key-down stops the clip and closes; returning true consumes every key, so
                // other keys do nothing while this dialog has focus.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mMediaPlayer!=null){
                        mMediaPlayer.stop();
                    }
                    judge[0] =false;
                    setStarDialog.dismiss();
                }
                return true;
            }
        });
        // The clip row is visible, but this dialog attaches no click listener to it.
        ai_ll_mp3.setVisibility(View.VISIBLE);
        // A rated sample, such as the second one with 5 stars, shows read-only stars as in the
        // real dialog.
        if (ts.getStar()>0){
            alu_btn_upload.setVisibility(View.GONE);
            if (ts.getStar()==1){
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
            if (ts.getStar()==2){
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
                ai_tv_misStarNumber.setText("[3星]");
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
                ai_tv_misStarNumber.setText("[4星]");
                ai_tv_Three.setVisibility(View.VISIBLE);
                ai_tv_Three.setText("好");
            }
            if (ts.getStar()==5){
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
            // Unrated sample: the same picking rules as in showSetStarDialog apply.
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
                    if (ai_cb_starOne.isChecked()|| ai_cb_starTwo.isChecked()){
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

            ai_cb_starTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ai_cb_starTwo.isChecked()|| ai_cb_starThree.isChecked()){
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

        //取消按钮处理事件
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaPlayer!=null) {
                    mMediaPlayer.stop();
                }
                judge[0] =false;
                setStarDialog.dismiss();
            }
        });
        //上传按钮的处理事件
        alu_btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用快速双击方法
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }

                if (!NetWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                    return;
                } else {
                    //音频不为空则停止播放
                    if (mMediaPlayer!=null){
                        mMediaPlayer.stop();
                    }
                    // Routing with no bound child: for isNewUser 0, isMembers -1 gives prompt 1, 1
                    // gives 5 and any other value 3; otherwise -1 or 1 give 2, 2 gives 3 and 0
                    // gives 1, and any other value leaves the dialog open with no prompt.
                    if (sqlChildId == 0){
                        if (isNewUser == 0){
                            if (isMembers == -1){
                                setStarDialog.dismiss();
                               useidNewuseAndisIsMemberDialog(1);
                            }else if(isMembers == 1) {
                                setStarDialog.dismiss();
                                useidNewuseAndisIsMemberDialog(5);
                            }else {
                               setStarDialog.dismiss();
                               useidNewuseAndisIsMemberDialog(3);
                            }
                       }else {
                            if (isMembers == -1 || isMembers == 1){
                                setStarDialog.dismiss();
                                useidNewuseAndisIsMemberDialog(2);
                            }
                            if (isMembers == 2){
                                setStarDialog.dismiss();
                                useidNewuseAndisIsMemberDialog(3);
                            }
                            if (isMembers == 0){
                                setStarDialog.dismiss();
                                useidNewuseAndisIsMemberDialog(1);
                            }
                        }
                    }else if (sqlChildId > 0){
                        // Bound child: a new user gets prompt 4 when isMembers is 0 and prompt 3
                        // when it is 2; every other case only closes the dialog.
                        if (isNewUser == 1 && isMembers == 0){
                            useidNewuseAndisIsMemberDialog(4);
                            setStarDialog.dismiss();
                        }else if (isNewUser == 1 && isMembers == 2){
                            useidNewuseAndisIsMemberDialog(3);
                            setStarDialog.dismiss();
                        }else{
                            judge[0] = false;
                            setStarDialog.dismiss();
                        }
                    }else{
                        // Negative child ids also only close the dialog.
                        judge[0] = false;
                        setStarDialog.dismiss();
                    }

                }
            }
        });
        setStarDialog.show();
    }

    /**
     * Prompt chosen by ff: codes 1, 2 and 5 concern binding and lead to bangDingTanChuang; codes 3
     * and 4 concern membership, relabel the confirm button, and open MemberCenterActivity with
     * request 9966, whose result code leaves through fanhui.
     */
    private void useidNewuseAndisIsMemberDialog(final int ff) {
        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        View view = View.inflate(this, R.layout.parent_homepage_dialog2_4, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        MyAutoSplitTextView tv_height_prompt = dialog.findViewById(R.id.tv_ald_one24);
        Button btn_ald_no = dialog.findViewById(R.id.btn_ald_no24);
        Button btn_ald_yes = dialog.findViewById(R.id.btn_ald_yes24);

        if (ff == 1) {
            tv_height_prompt.setText("当前为3天免费会员特权体验期，您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        } else if (ff == 2) {
            tv_height_prompt.setText("尊敬的会员用户！您与孩子设备已解绑，完成绑定后才可享会员特权服务。");
        } else if (ff == 3) {
            tv_height_prompt.setText("您的会员已到期失效，为不影响管控孩子设备的连续性，请及时续费");
            btn_ald_yes.setText("去开通");
        } else if (ff == 4) {
            tv_height_prompt.setText("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。");
            btn_ald_yes.setText("去开通");
        } else if (ff == 5) {
            tv_height_prompt.setText("尊敬的会员用户！您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        }

        btn_ald_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消按钮逻辑
                dialog.dismiss();
            }

        });
        btn_ald_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //确认按钮逻辑
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                if (!NetWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                    return;
                }
                dialog.dismiss();
                // Codes 3 and 4 pass this test; 5 is excluded explicitly, and 1 and 2 fail its
                // first part.
                if ((ff > 2) && (ff != 5)) {
                    //会员相关的去开通
                    Intent intent = new Intent(TimeExtendActivity.this, MemberCenterActivity.class);
                    startActivityForResult(intent, 9966);
                } else {
                    //绑定相关的去绑定
                    bangDingTanChuang();
                }
            }

        });
        dialog.show();
    }

    /**
     * Full-screen binding guide with a 460 by 460 QR code of a fixed page address, built with the
     * app logo bitmap; its main button starts the scanner.
     */
    public void bangDingTanChuang() {
        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        View view = View.inflate(this, R.layout.bangding_liucheng, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView zhidaole = dialog.findViewById(R.id.tv_zhidaole);
        ImageView bl_iv_fanhui2 = dialog.findViewById(R.id.bl_iv_fanhui2);
        LinearLayout bl_ll_fanhui = dialog.findViewById(R.id.bl_ll_fanhui);
        ImageView erweima = view.findViewById(R.id.erweima);
        //二维码内容，生成的二维码宽，高，logo图片
        String url = "http://www.qrcode-host.example/admin/children";
        // The logo drawable must be a BitmapDrawable for this cast.
        Bitmap qrCode = EncodingUtils.createQRCode(url, 460, 460, ((BitmapDrawable) getDrawable(R.mipmap.ewm_logo)).getBitmap());
        erweima.setImageBitmap(qrCode);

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
        // The guide closes only when childId is already non-zero, so on a first scan it stays open
        // beneath the scanner; openQr runs in both cases.
        zhidaole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //已有孩子时先关闭弹窗，再开扫码
                if (childId != 0) {
                    dialog.dismiss();
                }

                //扫码方法
                openQr();
            }

        });

        dialog.show();
    }

    /**
     * 显示短暂的提示框,消息内容为参数msg.
     *
     * @param msg
     */
    private void show3sDialog(String msg) {
        // Short notice with the given text. The Runnable runs at once, raising time3 to 1 and
        // reposting after 1000 ms; the second run raises it to 2 and dismisses, so the notice
        // closes about a second after it appears, or earlier if the user cancels it.
        final Dialog dialog3s = new Dialog(TimeExtendActivity.this, R.style.DialogTheme0);
        View view = View.inflate(TimeExtendActivity.this, R.layout.dialog_ok_add2, null);
        dialog3s.setContentView(view);
        Window window = dialog3s.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog3s.setCancelable(true);
        TextView tv_height_prompt = dialog3s.findViewById(R.id.tv_ald_message2);
        tv_height_prompt.setText(msg);

        final int[] time3 = {0};
        final Handler handler3s = new Handler();
        final Runnable runnable3s = new Runnable() {
            @Override
            public void run() {
                time3[0] = time3[0] + 1;
                if (time3[0] <= 1) {
                    handler3s.postDelayed(this, 1000);

                } else {
                    dialog3s.dismiss();
                }
            }
        };
        handler3s.postDelayed(runnable3s, 0);//每1000ms执行
        dialog3s.show();
    }

    /**
     * 显示加载框.
     *
     * @param msg
     */
    private void showLoadDialog(String msg) {
        // Creates and shows a new full-screen, non-cancelable loading dialog and stores it in
        // loadding1, replacing the earlier reference; callers dismiss the previous one first when
        // it may still be showing.
        loadding1 = new Dialog(this, R.style.DialogTheme0);
        View view = View.inflate(this, R.layout.dialog_loadding, null);
        loadding1.setContentView(view);
        Window window = loadding1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView load_text = (TextView) loadding1.findViewById(R.id.load_text);
        ProgressBar loadding_pb = (ProgressBar) loadding1.findViewById(R.id.loadding_pb);
        loadding_pb.setIndeterminateDrawable(getDrawable(R.drawable.loadding_bar));//设置新进度条样式
        load_text.setText(msg);
        loadding1.setCancelable(false);
        loadding1.show();
    }


    //扫码方法
    private void openQr() {
        // Starts the zxing IntentIntegrator scan: any barcode format, camera 0, no beep,
        // QrCodeActivity as the capture screen. isOpee is set just after initiateScan; the result
        // arrives later on this same thread, so onActivityResult still sees it set.
        IntentIntegrator intentIntegrator2 = new IntentIntegrator(TimeExtendActivity.this)
                .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                .setCameraId(0)  // 摄像头编号
                .setBeepEnabled(false)  //提示音开关
                .setCaptureActivity(QrCodeActivity.class);
        intentIntegrator2.initiateScan();

        //设置允许扫码
        isOpee = true;
    }

    /**
     * The back key closes through fanhui, so the caller receives jishu as the result code; the
     * method returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fanhui();
        }
        return false;
    }

    /**
     * Examines at most 30 entries from getRunningServices and matches the fully qualified class
     * name exactly, such as the MyService2 name passed by addnickname; an empty list returns false
     * at once.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);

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

    //备注输入字数监听
    private TextWatcher beizhuListener() {
        // Counter watcher for the nickname field: after every change it shows the length over 4,
        // e.g. three characters give 3/4. It does not limit the input itself.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                //输入后更新字数
                int i = s.length();
                textsize_bd.setText(i + "/4");
            }
        };
        return watcher;
    }

    //周一到周天-今天
    private void toDayIsDay(String week, TextView tv1, TextView tv2) {

        // Stores today's date in the week field named by the label, e.g. 周三 fills week3, and shows
        // 今 with that label on the tab.
        String dateString = DateTransUtils.getDateString(0);
        // A label outside 周一 to 周日 stores nothing; at most one of these tests can match.
        if (week.equals("周一")) {
            week1 = dateString;
        }
        if (week.equals("周二")) {
            week2 = dateString;
        }
        if (week.equals("周三")) {
            week3 = dateString;
        }
        if (week.equals("周四")) {
            week4 = dateString;
        }
        if (week.equals("周五")) {
            week5 = dateString;
        }
        if (week.equals("周六")) {
            week6 = dateString;
        }
        if (week.equals("周日")) {
            week7 = dateString;
        }
        tv1.setText("今");
        tv2.setText(week);
    }

    //(明天及以后)
    private void toDayDay(int testDay, String week, TextView tv1, TextView tv2) {

        // Stores the date for offset testDay in the field matching the label, the same way as
        // toDayIsDay, and shows its day part on the tab.
        String dateString = DateTransUtils.getDateString(testDay);
        if (week.equals("周一")) {
            week1 = dateString;
        }
        if (week.equals("周二")) {
            week2 = dateString;
        }
        if (week.equals("周三")) {
            week3 = dateString;
        }
        if (week.equals("周四")) {
            week4 = dateString;
        }
        if (week.equals("周五")) {
            week5 = dateString;
        }
        if (week.equals("周六")) {
            week6 = dateString;
        }
        if (week.equals("周日")) {
            week7 = dateString;
        }
        // Part 2 of the '-'-separated date string is the day of month shown on the tab.
        tv1.setText(dateString.split("-")[2]);
        tv2.setText(week);
    }


    /**
     * Highlighted look: the shape_atm_day background with both labels recoloured; setNoCheckDay
     * restores a white background and dark text, and the tab listeners pair the two calls so one
     * tab stays highlighted.
     */
    private void setCheckDay(LinearLayout layout, TextView tv1, TextView tv2) {

        layout.setBackgroundResource(R.drawable.shape_atm_day);
        tv1.setTextColor(0xfff79121);
        tv2.setTextColor(0xfff79121);

    }

    private void setNoCheckDay(LinearLayout layout, TextView tv1, TextView tv2) {

        layout.setBackgroundColor(0xffffffff);
        tv1.setTextColor(0xff2e2e2e);
        tv2.setTextColor(0xff2e2e2e);
    }

    /**
     * Every call reads toDayAllByExtend directly, so after the list is cleared or refilled the
     * view only needs notifyDataSetChanged or a new adapter.
     */
    class ExtendAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return toDayAllByExtend.size() ;
        }

        @Override
        public Object getItem(int i) {
            return toDayAllByExtend.get(i);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; nothing in this class relies on stable ids.
            return 0;
        }

        /**
         * Binds one task row. Views are looked up again on every call and all listeners are
         * replaced, so a recycled row keeps no state from its earlier task. A bound child gets the
         * full row: inline stars for a clip-only unrated task, completion state, thumbnails
         * resolved from local paths or downloads, clip playback and a tap into the review dialog.
         * Sample rows use bundled pictures and open showSetStarDialog2.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflated only when no view is recycled; the lookups below run on every call.
            if (convertView == null) {
                convertView = View.inflate(TimeExtendActivity.this, R.layout.item_time_list2, null);
            }
            final TimeControl timeControle = toDayAllByExtend.get(position);

            final AlignTextView atm_item_tv_msg2 = convertView.findViewById(R.id.atm_item_tv_msg2);
            final RelativeLayout atm_item_rl_one2 = convertView.findViewById(R.id.atm_item_rl_one2);
            final RelativeLayout atm_item_rl_two2 = convertView.findViewById(R.id.atm_item_rl_two2);
            final LinearLayout atm_item_ll_oneLook2 = convertView.findViewById(R.id.atm_item_ll_oneLook2);
            final LinearLayout atm_item_ll_twoLook2 = convertView.findViewById(R.id.atm_item_ll_twoLook2);
            final ImageView atm_item_iv_oneIs2 = convertView.findViewById(R.id.atm_item_iv_oneIs2);
            final ImageView atm_item_iv_twoIs2 = convertView.findViewById(R.id.atm_item_iv_twoIs2);
            final View atm_item_v_bgColor2 = convertView.findViewById(R.id.atm_item_v_bgColor2);

            //语音
            final LinearLayout atm_item_ll_mp32 = convertView.findViewById(R.id.atm_item_ll_mp32);
            final TextView atm_item_ll_mp3L2 = convertView.findViewById(R.id.atm_item_ll_mp3L2);
            final ImageView atm_iv_anim2 = convertView.findViewById(R.id.atm_iv_anim2);
            final LinearLayout atm_item_ll_mp3SetStar2 = convertView.findViewById(R.id.atm_item_ll_mp3SetStar2);
            final TextView atm_item_tv_misStarNumber2 = convertView.findViewById(R.id.atm_item_tv_misStarNumber2);//星星几星
            final TextView atm_item_tv_Three2 = convertView.findViewById(R.id.atm_item_tv_Three2);//星星评价等级
            // Each row has its own animation drawable, taken from the atm_iv_anim2 background.
            final AnimationDrawable animDrawable = (AnimationDrawable) atm_iv_anim2.getBackground();

            //评分星星
            final CheckBox atm_item_cb_starOne2 = convertView.findViewById(R.id.atm_item_cb_starOne2);//星星1
            final CheckBox atm_item_cb_starTwo2 = convertView.findViewById(R.id.atm_item_cb_starTwo2);
            final CheckBox atm_item_cb_starThree2 = convertView.findViewById(R.id.atm_item_cb_starThree2);
            final CheckBox atm_item_cb_starFour2 = convertView.findViewById(R.id.atm_item_cb_starFour2);
            final CheckBox atm_item_cb_starFive2 = convertView.findViewById(R.id.atm_item_cb_starFive2);//星星5
            final Button atm_item_btn_upload2 = convertView.findViewById(R.id.atm_item_btn_upload2); //评分提交按钮

            final ImageView atm_item_tv_sun2 = convertView.findViewById(R.id.atm_item_tv_sun2);
            final ImageView atm_item_tv_later2 = convertView.findViewById(R.id.atm_item_tv_later2);
            final ImageView atm_item_tv_moon2 = convertView.findViewById(R.id.atm_item_tv_moon2);

            final TextView atm_item_tv_timeType2 = convertView.findViewById(R.id.atm_item_tv_timeType2);
            final TextView atm_item_tv_extend2 = convertView.findViewById(R.id.atm_item_tv_extend2);
            final TextView atm_item_tv_name2 = convertView.findViewById(R.id.atm_item_tv_name2);
            final CheckBox atm_item_cb_isSuccess2 = convertView.findViewById(R.id.atm_item_cb_isSuccess2);
            final LinearLayout atm_item_ll_noSuccess2 = convertView.findViewById(R.id.atm_item_ll_noSuccess2);
            final TextView atm_item_tv_tipsName2 = convertView.findViewById(R.id.atm_item_tv_tipsName2);
            final TextView atm_item_tv_tipsButton2 = convertView.findViewById(R.id.atm_item_tv_tipsButton2);
            final LinearLayout atm_item_ll_isSuccess2 = convertView.findViewById(R.id.atm_item_ll_isSuccess2);
            final ImageView atm_item_iv_one2 = convertView.findViewById(R.id.atm_item_iv_one2);
            final ImageView atm_item_iv_two2 = convertView.findViewById(R.id.atm_item_iv_two2);
            final LinearLayout atm_item_ll_img2 = convertView.findViewById(R.id.atm_item_ll_img2);
            final ImageView atm_item_iv_starOne2 = convertView.findViewById(R.id.atm_item_iv_starOne2);
            final ImageView atm_item_iv_starTwo2 = convertView.findViewById(R.id.atm_item_iv_starTwo2);
            final ImageView atm_item_iv_starThree2 = convertView.findViewById(R.id.atm_item_iv_starThree2);
            final ImageView atm_item_iv_starFour2 = convertView.findViewById(R.id.atm_item_iv_starFour2);
            final ImageView atm_item_iv_starFive2 = convertView.findViewById(R.id.atm_item_iv_starFive2);
            final TextView atm_item_tv_starAll2 = convertView.findViewById(R.id.atm_item_tv_starAll2);
            final TextView atm_item_tv_create2 = convertView.findViewById(R.id.atm_item_tv_create2);

            final LinearLayout atm_item_ll_bellow2 = convertView.findViewById(R.id.atm_item_ll_bellow2);
            final LinearLayout atm_item_ll_bellowB2 = convertView.findViewById(R.id.atm_item_ll_bellowB2);

            atm_item_tv_msg2.setVisibility(View.GONE);
            atm_item_tv_tipsButton2.setVisibility(View.GONE);//一键
            atm_item_rl_one2.setVisibility(View.GONE);
            atm_item_rl_two2.setVisibility(View.GONE);

            // Footer blocks start visible only for a one-row list; the position test further down
            // sets them again for the last row.
            if (toDayAllByExtend.size() > 1) {
                atm_item_ll_bellow2.setVisibility(View.GONE);
                atm_item_ll_bellowB2.setVisibility(View.GONE);
            } else {
                atm_item_ll_bellow2.setVisibility(View.VISIBLE);
                atm_item_ll_bellowB2.setVisibility(View.VISIBLE);
            }
                // Real rows for a bound child; the else part at the end draws the sample layout.
                if (sqlChildId!=0) {
                    // Inline rating appears only for a clip-only proof, no image names but a clip
                    // name, that has not been rated. Its stars start unchecked on every bind, so a
                    // pick in progress is lost when the row is redrawn.
                    if (timeControle.getUrlName() == null && timeControle.getMp3Name() != null && timeControle.getStar() <= 0) {
                        atm_item_ll_mp3SetStar2.setVisibility(View.VISIBLE);
                        final int[] starNumber2 = {0};
                        atm_item_cb_starOne2.setChecked(false);
                        atm_item_cb_starTwo2.setChecked(false);
                        atm_item_cb_starThree2.setChecked(false);
                        atm_item_cb_starFour2.setChecked(false);
                        atm_item_cb_starFive2.setChecked(false);
                        atm_item_tv_misStarNumber2.setVisibility(View.GONE);//几星看不到
                        final TextView finalAtm_item_tv_Three2 = atm_item_tv_Three2;
                        finalAtm_item_tv_Three2.setVisibility(View.GONE);

                        // Star one, toggled before onClick: the pick becomes 1 when one or two is
                        // checked afterwards and clears otherwise, as in the dialog.
                        atm_item_cb_starOne2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!atm_item_cb_starOne2.isChecked() && !atm_item_cb_starTwo2.isChecked()) {
                                    atm_item_cb_starOne2.setChecked(false);
                                    atm_item_cb_starTwo2.setChecked(false);
                                    atm_item_cb_starThree2.setChecked(false);
                                    atm_item_cb_starFour2.setChecked(false);
                                    atm_item_cb_starFive2.setChecked(false);
                                    atm_item_tv_misStarNumber2.setVisibility(View.GONE);//几星看不到
                                    finalAtm_item_tv_Three2.setVisibility(View.GONE);
                                    starNumber2[0] = 0;

                                } else {
                                    atm_item_cb_starOne2.setChecked(true);
                                    atm_item_cb_starTwo2.setChecked(false);
                                    atm_item_cb_starThree2.setChecked(false);
                                    atm_item_cb_starFour2.setChecked(false);
                                    atm_item_cb_starFive2.setChecked(false);

                                    starNumber2[0] = 1;

                                    atm_item_tv_misStarNumber2.setVisibility(View.VISIBLE);
                                    finalAtm_item_tv_Three2.setVisibility(View.VISIBLE);
                                    finalAtm_item_tv_Three2.setText("非常差");
                                    atm_item_tv_misStarNumber2.setText("[" + starNumber2[0] + "星]");

                                }
                            }


                        });

                        // oneListener goes on star two: the pick becomes 2 when two or three is
                        // checked after the toggle, otherwise it clears.
                        View.OnClickListener oneListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!atm_item_cb_starTwo2.isChecked() && !atm_item_cb_starThree2.isChecked()) {
                                    atm_item_cb_starOne2.setChecked(false);
                                    atm_item_cb_starTwo2.setChecked(false);
                                    atm_item_cb_starThree2.setChecked(false);
                                    atm_item_cb_starFour2.setChecked(false);
                                    atm_item_cb_starFive2.setChecked(false);
                                    atm_item_tv_misStarNumber2.setVisibility(View.GONE);//几星看不到
                                    finalAtm_item_tv_Three2.setVisibility(View.GONE);
                                    starNumber2[0] = 0;
                                } else {
                                    atm_item_cb_starOne2.setChecked(true);
                                    atm_item_cb_starTwo2.setChecked(true);
                                    atm_item_cb_starThree2.setChecked(false);
                                    atm_item_cb_starFour2.setChecked(false);
                                    atm_item_cb_starFive2.setChecked(false);

                                    starNumber2[0] = 2;

                                    atm_item_tv_misStarNumber2.setVisibility(View.VISIBLE);
                                    finalAtm_item_tv_Three2.setVisibility(View.VISIBLE);
                                    finalAtm_item_tv_Three2.setText("差");
                                    atm_item_tv_misStarNumber2.setText("[" + starNumber2[0] + "星]");

                                }
                            }
                        };
                        atm_item_cb_starTwo2.setOnClickListener(oneListener);


                        // Extra final names for the same CheckBox objects; they act on the same
                        // views as the originals.
                        final CheckBox atm_item_cb_starTwo3 = atm_item_cb_starTwo2;
                        // twoListener goes on star three: 3 when three or four is checked after
                        // the toggle, else cleared.
                        View.OnClickListener twoListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!atm_item_cb_starThree2.isChecked() && !atm_item_cb_starFour2.isChecked()) {
                                    atm_item_cb_starOne2.setChecked(false);
                                    atm_item_cb_starTwo3.setChecked(false);
                                    atm_item_cb_starThree2.setChecked(false);
                                    atm_item_cb_starFour2.setChecked(false);
                                    atm_item_cb_starFive2.setChecked(false);
                                    atm_item_tv_misStarNumber2.setVisibility(View.GONE);//几星看不到
                                    finalAtm_item_tv_Three2.setVisibility(View.GONE);
                                    starNumber2[0] = 0;
                                } else {
                                    atm_item_cb_starOne2.setChecked(true);
                                    atm_item_cb_starTwo3.setChecked(true);
                                    atm_item_cb_starThree2.setChecked(true);
                                    atm_item_cb_starFour2.setChecked(false);
                                    atm_item_cb_starFive2.setChecked(false);

                                    starNumber2[0] = 3;

                                    atm_item_tv_misStarNumber2.setVisibility(View.VISIBLE);
                                    finalAtm_item_tv_Three2.setVisibility(View.VISIBLE);
                                    finalAtm_item_tv_Three2.setText("一般");
                                    atm_item_tv_misStarNumber2.setText("[" + starNumber2[0] + "星]");

                                }
                            }
                        };
                        atm_item_cb_starThree2.setOnClickListener(twoListener);


                        final CheckBox atm_item_cb_starOne3 = atm_item_cb_starOne2;
                        final CheckBox atm_item_cb_starTwo5 = atm_item_cb_starTwo2;
                        final CheckBox atm_item_cb_starThree6 = atm_item_cb_starThree2;
                        final CheckBox atm_item_cb_starFour3 = atm_item_cb_starFour2;
                        // threeListener goes on star four: 4 when four or five is checked after
                        // the toggle, else cleared.
                        View.OnClickListener threeListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!atm_item_cb_starFour2.isChecked() && !atm_item_cb_starFive2.isChecked()) {
                                    atm_item_cb_starOne3.setChecked(false);
                                    atm_item_cb_starTwo5.setChecked(false);
                                    atm_item_cb_starThree6.setChecked(false);
                                    atm_item_cb_starFour3.setChecked(false);
                                    atm_item_cb_starFive2.setChecked(false);
                                    atm_item_tv_misStarNumber2.setVisibility(View.GONE);//几星看不到
                                    finalAtm_item_tv_Three2.setVisibility(View.GONE);
                                    starNumber2[0] = 0;
                                } else {
                                    atm_item_cb_starOne3.setChecked(true);
                                    atm_item_cb_starTwo5.setChecked(true);
                                    atm_item_cb_starThree6.setChecked(true);
                                    atm_item_cb_starFour3.setChecked(true);
                                    atm_item_cb_starFive2.setChecked(false);

                                    starNumber2[0] = 4;

                                    atm_item_tv_misStarNumber2.setVisibility(View.VISIBLE);
                                    finalAtm_item_tv_Three2.setVisibility(View.VISIBLE);
                                    finalAtm_item_tv_Three2.setText("好");
                                    atm_item_tv_misStarNumber2.setText("[" + starNumber2[0] + "星]");

                                }
                            }
                        };
                        atm_item_cb_starFour2.setOnClickListener(threeListener);


                        final CheckBox atm_item_cb_starOne4 = atm_item_cb_starOne3;
                        final CheckBox atm_item_cb_starTwo6 = atm_item_cb_starTwo5;
                        final CheckBox atm_item_cb_starThree7 = atm_item_cb_starThree6;
                        final CheckBox atm_item_cb_starFour4 = atm_item_cb_starFour3;
                        // Star five depends only on its own state: 5 or cleared.
                        atm_item_cb_starFive2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (atm_item_cb_starFive2.isChecked()) {//为选中状态
                                    atm_item_cb_starOne4.setChecked(true);
                                    atm_item_cb_starTwo6.setChecked(true);
                                    atm_item_cb_starThree7.setChecked(true);
                                    atm_item_cb_starFour4.setChecked(true);
                                    atm_item_cb_starFive2.setChecked(true);

                                    starNumber2[0] = 5;

                                    atm_item_tv_misStarNumber2.setVisibility(View.VISIBLE);
                                    finalAtm_item_tv_Three2.setVisibility(View.VISIBLE);
                                    finalAtm_item_tv_Three2.setText("非常好");
                                    atm_item_tv_misStarNumber2.setText("[" + starNumber2[0] + "星]");

                                } else {
                                    atm_item_cb_starOne4.setChecked(false);
                                    atm_item_cb_starTwo6.setChecked(false);
                                    atm_item_cb_starThree7.setChecked(false);
                                    atm_item_cb_starFour4.setChecked(false);
                                    atm_item_cb_starFive2.setChecked(false);
                                    atm_item_tv_misStarNumber2.setVisibility(View.GONE);//几星看不到
                                    finalAtm_item_tv_Three2.setVisibility(View.GONE);
                                    starNumber2[0] = 0;
                                }
                            }
                        });

                        // Inline submit: guards for fast taps, the network and a picked star, then
                        // a confirmation. Confirming runs the same writes as the dialog submit: a
                        // joined AppUseTime lookup, an update or insert of the minutes, the points
                        // record, the star update, a joined notice and the table flags.
                        atm_item_btn_upload2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (DesbuttonOnclick.isFastDoubleClick()) {
                                    return;
                                }

                                if (!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {//查看是否有网络
                                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                                    return;
                                }


                                if (starNumber2[0] <= 0) {
                                    show3sDialog("没有进行评星");

                                } else {
                                    //弹窗开始
                                    final Dialog dialog = new Dialog(TimeExtendActivity.this, R.style.DialogThemeOld);
                                    View view = View.inflate(TimeExtendActivity.this, R.layout.dialog_yes_no3, null);
                                    dialog.setContentView(view);
                                    Window dialogWindow = dialog.getWindow();
                                    dialogWindow.setGravity(Gravity.BOTTOM);
                                    dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

                                    dialog.setCancelable(false);

                                    final TextView tv_dialog_msg = dialog.findViewById(R.id.tv_ald_one3);
                                    final Button btn_ald_no = dialog.findViewById(R.id.btn_ald_no3);
                                    final Button btn_ald_yes = dialog.findViewById(R.id.btn_ald_yes3);

                                    // The confirmation quotes the star label, e.g. [4星].
                                    tv_dialog_msg.setText("本次任务评星为" + atm_item_tv_misStarNumber2.getText().toString() + "\n确定提交？");
                                    // This maps each star level to its points. If two rules share
                                    // a level, the later one wins, and a level with no rule counts
                                    // 0 points in the switch below.
                                    final Map<Integer, Integer> nameNumber = new HashMap<>();
                                    for (StarRule starRule : allStarRule) {
                                        nameNumber.put(starRule.getStar(), starRule.getNumber());
                                    }
                                    for (int i = 1; i < 6; i++) nameNumber.putIfAbsent(i, 0);


                                    dialog.setCancelable(false);
                                    btn_ald_no.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    btn_ald_yes.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            String appTypeT;
                                            // Type choice from the child's tableUpdate
                                            // preferences, as in the dialog: limitApp false gives
                                            // 应用限时, true gives 设备限时-自由.
                                            SharedPreferences timeTable = getSharedPreferences(sqlChildId + "tableUpdate", MODE_PRIVATE);
                                            boolean limitApp = timeTable.getBoolean("limitApp", false);
                                            if (limitApp == false) {
                                                appTypeT = "应用限时";
                                            } else {
                                                appTypeT = "设备限时-自由";
                                            }
                                                selIdByToDay(dtUtil.getDateString(0), timeControle.getRemarks(), appTypeT, sqlChildId);

                                                // Same accumulation as in the dialog: the task
                                                // minutes go onto both totals of a found record, or
                                                // start a new record.
                                                if (toDayAppId != null && toDayAppId.getId() != 0) {
                                                    int upTime = toDayAppId.getExtendTime() + Integer.parseInt(timeControle.getStartEndTime());
                                                    int upAllTime = toDayAppId.getAllExtendTime() + Integer.parseInt(timeControle.getStartEndTime());
                                                    //更新延时
                                                    updExTimeById(toDayAppId.getId(), upTime, upAllTime);
                                                } else {//没有这个插入
                                                    AppUseTime appUseTime = new AppUseTime();
                                                    appUseTime.setChildId(sqlChildId);
                                                    appUseTime.setAppName(timeControle.getRemarks());
                                                    appUseTime.setAppType(appTypeT);
                                                    appUseTime.setUseTime("00:00");//使用时间
                                                    appUseTime.setExtendTime(Integer.parseInt(timeControle.getStartEndTime()));//延时
                                                    appUseTime.setAllExtendTime(Integer.parseInt(timeControle.getStartEndTime()));//总延时
                                                    appUseTime.setCreateTime(dtUtil.getDateString(0));//日期获取
                                                    //插入新增
                                                    addAppUseTime(appUseTime);

                                                }

                                                //插入积分明细

                                                IntegralDetails integralDetails = new IntegralDetails();
                                                integralDetails.setRelevanceChildId(sqlChildId);
                                                integralDetails.setItemName(timeControle.getTitle());//事项名
                                                integralDetails.setUnit(timeControle.getQuantity());//单位
                                                integralDetails.setType("评星");
                                                // starNumber2 is 1 to 5 here, since submit refused
                                                // 0; each level's points come from the rule map,
                                                // where a level without a rule counts 0.
                                                switch (starNumber2[0]) {
                                                    case 1:
                                                        updTControlStar(timeControle.getId(), starNumber2[0], nameNumber.get(1));
                                                        timeControle.setNumber(nameNumber.get(1));
                                                        integralDetails.setNumber(nameNumber.get(1));
                                                        break;
                                                    case 2:
                                                        updTControlStar(timeControle.getId(), starNumber2[0], nameNumber.get(2));
                                                        timeControle.setNumber(nameNumber.get(2));
                                                        integralDetails.setNumber(nameNumber.get(2));
                                                        break;
                                                    case 3:
                                                        updTControlStar(timeControle.getId(), starNumber2[0], nameNumber.get(3));
                                                        timeControle.setNumber(nameNumber.get(3));
                                                        integralDetails.setNumber(nameNumber.get(3));
                                                        break;
                                                    case 4:
                                                        updTControlStar(timeControle.getId(), starNumber2[0], nameNumber.get(4));
                                                        timeControle.setNumber(nameNumber.get(4));
                                                        integralDetails.setNumber(nameNumber.get(4));
                                                        break;
                                                    case 5:
                                                        updTControlStar(timeControle.getId(), starNumber2[0], nameNumber.get(5));
                                                        timeControle.setNumber(nameNumber.get(5));
                                                        integralDetails.setNumber(nameNumber.get(5));
                                                        break;
                                                }

                                                //插入时间
                                                integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                                // The points record is started only after its number
                                                // and generation date are set, because the worker
                                                // reads the same object when it runs.
                                                addIntegralDetails(integralDetails);

                                                dialog.dismiss();
                                                // Marked rated in memory before the refresh below;
                                                // on redraw the inline rating block disappears
                                                // because the star is now above 0.
                                                timeControle.setStar(starNumber2[0]);

                                                //添加消息
                                                Message message = new Message();
                                                message.setChildId(sqlChildId);
                                                String datePat = dtUtil.getDateTime(0).split(" ")[0];
                                                String clockPat = dtUtil.getDateTime(0).split(" ")[1];
                                                String zDate = datePat.split("-")[1] + "月" + datePat.split("-")[2] + "日";
                                                String TClock = clockPat.split(":")[0] + "时" + clockPat.split(":")[1] + "分";
                                                message.setContentTitle("激励任务审阅提醒");
                                                message.setContentText("家长已于" + zDate + TClock + "审阅激励任务【" + timeControle.getTitle() + "】的完成凭证，快去看看评星结果~~！");
                                                message.setToActivity("时间管家");
                                                message.setContentFlag(1);
                                                message.setCreateTime(dtUtil.getDateTime(0));

                                                message.setRemark("无");
                                                message.setCorp("孩子");
                                                addMsg(message);
                                                upDateTableById(sqlChildId, "timecontrol", 1);
                                                upDateTableById(sqlChildId, "message", 1);

                                                // Redraws every row from the shared list.
                                                extendAdapter.notifyDataSetChanged();
                                        }
                                    });
                                    dialog.show();//显示提示框
                                }
                            }
                        });
                    } else
                        atm_item_ll_mp3SetStar2.setVisibility(View.GONE);

                    // No proof at all, neither an image url nor a clip url: star icons hidden and
                    // the not-done block shown. The label reads 超时未完成 when the task's formulate
                    // date is not today's date, as on every earlier tab.
                    if (timeControle.getUrl() == null && timeControle.getMp3url() == null) {//没有审阅凭证的
                        atm_item_iv_starOne2.setVisibility(View.GONE);//星星隐藏
                        atm_item_iv_starTwo2.setVisibility(View.GONE);
                        atm_item_iv_starThree2.setVisibility(View.GONE);
                        atm_item_iv_starFour2.setVisibility(View.GONE);
                        atm_item_iv_starFive2.setVisibility(View.GONE);
                        atm_item_tv_starAll2.setVisibility(View.GONE);

                        atm_item_ll_noSuccess2.setVisibility(View.VISIBLE);
                        atm_item_ll_isSuccess2.setVisibility(View.GONE);

                        atm_item_cb_isSuccess2.setText("未完成");
                        atm_item_cb_isSuccess2.setChecked(false);//取消选中
                        String strF = timeControle.getFormulateDate();
                        // Date part of getDateTime(0), the text before the space, compared with
                        // formulateDate as a plain string.
                        String strT = dtUtil.getDateTime(0).split(" ")[0];
                        if (!strF.equals(strT)) {
                            atm_item_cb_isSuccess2.setText("超时未完成");
                        }

                        atm_item_tv_tipsName2.setText("『" + childName + "』");

                    } else {//有凭证的

                        // Proof present: a stored star draws that many star icons with its label
                        // and 已完成; a star of 0 means the proof waits for review, shown as 待审阅.
                        if (timeControle.getStar() != 0) {
                            if (timeControle.getStar() == 1) {
                                atm_item_iv_starOne2.setVisibility(View.VISIBLE);//星星显示
                                atm_item_iv_starTwo2.setVisibility(View.GONE);
                                atm_item_iv_starThree2.setVisibility(View.GONE);
                                atm_item_iv_starFour2.setVisibility(View.GONE);
                                atm_item_iv_starFive2.setVisibility(View.GONE);

                                atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                                atm_item_tv_starAll2.setText("[一星]");
                            }
                            if (timeControle.getStar() == 2) {
                                atm_item_iv_starOne2.setVisibility(View.VISIBLE);//星星显示
                                atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                                atm_item_iv_starThree2.setVisibility(View.GONE);
                                atm_item_iv_starFour2.setVisibility(View.GONE);
                                atm_item_iv_starFive2.setVisibility(View.GONE);
                                atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                                atm_item_tv_starAll2.setText("[二星]");
                            }
                            if (timeControle.getStar() == 3) {
                                atm_item_iv_starOne2.setVisibility(View.VISIBLE);//星星显示
                                atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                                atm_item_iv_starThree2.setVisibility(View.VISIBLE);
                                atm_item_iv_starFour2.setVisibility(View.GONE);
                                atm_item_iv_starFive2.setVisibility(View.GONE);
                                atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                                atm_item_tv_starAll2.setText("[三星]");
                            }
                            if (timeControle.getStar() == 4) {
                                atm_item_iv_starOne2.setVisibility(View.VISIBLE);//星星显示
                                atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                                atm_item_iv_starThree2.setVisibility(View.VISIBLE);
                                atm_item_iv_starFour2.setVisibility(View.VISIBLE);
                                atm_item_iv_starFive2.setVisibility(View.GONE);
                                atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                                atm_item_tv_starAll2.setText("[四星]");
                            }
                            if (timeControle.getStar() == 5) {
                                atm_item_iv_starOne2.setVisibility(View.VISIBLE);//星星显示
                                atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                                atm_item_iv_starThree2.setVisibility(View.VISIBLE);
                                atm_item_iv_starFour2.setVisibility(View.VISIBLE);
                                atm_item_iv_starFive2.setVisibility(View.VISIBLE);
                                atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                                atm_item_tv_starAll2.setText("[五星]");
                            }
                            atm_item_cb_isSuccess2.setText("已完成");
                            atm_item_cb_isSuccess2.setChecked(true);
                        } else {

                            atm_item_iv_starOne2.setVisibility(View.GONE);//星星隐藏
                            atm_item_iv_starTwo2.setVisibility(View.GONE);
                            atm_item_iv_starThree2.setVisibility(View.GONE);
                            atm_item_iv_starFour2.setVisibility(View.GONE);
                            atm_item_iv_starFive2.setVisibility(View.GONE);
                            atm_item_tv_starAll2.setVisibility(View.GONE);
                            atm_item_cb_isSuccess2.setText("待审阅"); //待审阅
                            atm_item_cb_isSuccess2.setChecked(true);
                        }

                        atm_item_ll_noSuccess2.setVisibility(View.GONE);
                        atm_item_ll_isSuccess2.setVisibility(View.VISIBLE);

                        // Several image names: only the first two get thumbnails, with overlays
                        // showing the star state.
                        if (timeControle.getUrlName() != null && timeControle.getUrlName().indexOf(";") >= 0) {//是图片类型的 若干张
                            atm_item_ll_img2.setVisibility(View.VISIBLE);

                            String urlP = timeControle.getUrlName();
                            String[] urls = urlP.split(";");
                            atm_item_iv_one2.setVisibility(View.VISIBLE);
                            atm_item_iv_two2.setVisibility(View.VISIBLE);

                            atm_item_rl_one2.setVisibility(View.VISIBLE);
                            atm_item_rl_two2.setVisibility(View.VISIBLE);
                            atm_item_ll_oneLook2.setVisibility(View.VISIBLE);
                            atm_item_ll_twoLook2.setVisibility(View.VISIBLE);
                            // No stored paths yet: thumbnails come from this screen's downloads or
                            // show the loading placeholder. purl is written only when every name,
                            // two to four of them, has a download, e.g. three downloaded names
                            // give p1;p2;p3; any other count writes nothing.
                            if (timeControle.getPurl() == null) {
                                String urlDtfo1 = "";
                                String urlDtfo2 = "";
                                if (sImgUrl.get(urls[0]) != null) {
                                    atm_item_iv_one2.setImageURI(Uri.parse(sImgUrl.get(urls[0])));
                                    urlDtfo1 = sImgUrl.get(urls[0]);
                                } else {
                                    atm_item_iv_one2.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                }
                                if (sImgUrl.get(urls[1]) != null) {
                                    atm_item_iv_two2.setImageURI(Uri.parse(sImgUrl.get(urls[1])));
                                    urlDtfo2 = sImgUrl.get(urls[1]);
                                } else {
                                    atm_item_iv_two2.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                }
                                String urlP1 = "";
                                boolean updwrong = true;
                                switch (urls.length) {
                                    case 2:
                                        if (urlDtfo1.equals("") || urlDtfo2.equals(""))
                                            updwrong = false;
                                        else
                                            urlP1 = urlDtfo1 + ";" + urlDtfo2;
                                        break;
                                    case 3:
                                        if (urlDtfo1.equals("") || urlDtfo2.equals("") || sImgUrl.get(urls[2]) == null) {
                                            updwrong = false;
                                        } else {
                                            urlP1 = urlDtfo1 + ";" + urlDtfo2 + ";" + sImgUrl.get(urls[2]);
                                        }
                                        break;
                                    case 4:
                                        if (urlDtfo1.equals("") || urlDtfo2.equals("") || sImgUrl.get(urls[2]) == null || sImgUrl.get(urls[3]) == null)
                                            updwrong = false;
                                        else
                                            urlP1 = urlDtfo1 + ";" + urlDtfo2 + ";" + sImgUrl.get(urls[2]) + ";" + sImgUrl.get(urls[3]);
                                        break;
                                    default:
                                        updwrong = false;
                                        break;
                                }

                                if (updwrong) {
                                    timeControle.setPurl(urlP1);
                                    updPurl(timeControle.getId(), urlP1);
                                }
                            } else {
                                // Stored paths: each existing file is used as is. A missing first
                                // or second file is replaced by its download when there is one;
                                // otherwise the old path is kept and the placeholder shown. Third
                                // and fourth paths are replaced only when missing and downloaded.
                                // purl is rewritten only if something was replaced, e.g. p1;p2;p3
                                // with p1 gone and download q1 becomes q1;p2;p3.
                                String[] purlS = timeControle.getPurl().split(";");
                                boolean solveBool = true;
                                String urlDtfo1;
                                if (!new File(purlS[0]).exists()) {
                                    if (sImgUrl.get(urls[0]) != null) {
                                        atm_item_iv_one2.setImageURI(Uri.parse(sImgUrl.get(urls[0])));
                                        urlDtfo1 = sImgUrl.get(urls[0]);
                                        solveBool = false;
                                    } else {
                                        atm_item_iv_one2.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                        urlDtfo1 = purlS[0];
                                    }
                                } else {
                                    atm_item_iv_one2.setImageURI(Uri.parse(purlS[0]));
                                    urlDtfo1 = purlS[0];
                                }
                                String urlDtfo2;
                                if (!new File(purlS[1]).exists()) {
                                    if (sImgUrl.get(urls[1]) != null) {
                                        atm_item_iv_two2.setImageURI(Uri.parse(sImgUrl.get(urls[1])));
                                        urlDtfo2 = sImgUrl.get(urls[1]);
                                        solveBool = false;
                                    } else {
                                        atm_item_iv_two2.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                        urlDtfo2 = purlS[1];
                                    }
                                } else {
                                    atm_item_iv_two2.setImageURI(Uri.parse(purlS[1]));
                                    urlDtfo2 = purlS[1];
                                }


                                String urlP1 = "";
                                switch (purlS.length) {
                                    case 2:
                                        urlP1 = urlDtfo1 + ";" + urlDtfo2;
                                        break;
                                    case 3:
                                        if (!new File(purlS[2]).exists() && sImgUrl.get(urls[2]) != null) {
                                            purlS[2] = sImgUrl.get(urls[2]);
                                            solveBool = false;
                                        }
                                        urlP1 = urlDtfo1 + ";" + urlDtfo2 + ";" + purlS[2];
                                        break;
                                    case 4:
                                        if (!new File(purlS[2]).exists() && sImgUrl.get(urls[2]) != null) {
                                            purlS[2] = sImgUrl.get(urls[2]);
                                            solveBool = false;
                                        }
                                        if (!new File(purlS[3]).exists() && sImgUrl.get(urls[3]) != null) {
                                            purlS[3] = sImgUrl.get(urls[3]);
                                            solveBool = false;
                                        }
                                        urlP1 = urlDtfo1 + ";" + urlDtfo2 + ";" + purlS[2] + ";" + purlS[3];
                                        break;
                                }

                                if (!solveBool) {
                                    timeControle.setPurl(urlP1);
                                    updPurl(timeControle.getId(), urlP1);
                                }
                            }

                            // Overlay on both thumbnails by star count, with 0 for unrated, from
                            // imgMap.
                            if (timeControle.getStar() > 0) {
                                atm_item_iv_oneIs2.setImageDrawable(imgMap.get(timeControle.getStar()));
                                atm_item_iv_twoIs2.setImageDrawable(imgMap.get(timeControle.getStar()));
                            } else {
                                atm_item_iv_oneIs2.setImageDrawable(imgMap.get(0));
                                atm_item_iv_twoIs2.setImageDrawable(imgMap.get(0));
                            }

                        } else if (timeControle.getUrlName() == null) {//不是图片类型的
                            // No image names: the clip is the only proof, so the image area is
                            // hidden.
                            atm_item_ll_img2.setVisibility(View.GONE);
                        } else {//是图片类型的 只有一张图片

                            // Single image: one thumbnail and overlay, and the second slot is
                            // hidden.
                            atm_item_ll_img2.setVisibility(View.VISIBLE);
                            if (timeControle.getStar() > 0) {
                                atm_item_ll_oneLook2.setVisibility(View.VISIBLE);
                                atm_item_iv_oneIs2.setImageDrawable(imgMap.get(timeControle.getStar()));


                            } else {
                                atm_item_ll_oneLook2.setVisibility(View.VISIBLE);
                                atm_item_iv_oneIs2.setImageDrawable(imgMap.get(0));
                            }
                            atm_item_ll_twoLook2.setVisibility(View.GONE);
                            atm_item_iv_twoIs2.setVisibility(View.GONE);

                            // Path resolution as in the dialog: an existing purl file is used;
                            // otherwise the download, when present, is shown and stored as purl.
                            if (timeControle.getPurl() == null) {
                                if (sImgUrl.get(timeControle.getUrlName()) != null) {
                                    atm_item_iv_one2.setImageURI(Uri.parse(sImgUrl.get(timeControle.getUrlName())));
                                } else {
                                    atm_item_iv_one2.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                }
                                String urlTem = sImgUrl.get(timeControle.getUrlName());
                                if (urlTem != null) {
                                    timeControle.setPurl(urlTem);
                                    updPurl(timeControle.getId(), urlTem);
                                }
                            } else {
                                if (!new File(timeControle.getPurl()).exists()) {
                                    if (sImgUrl.get(timeControle.getUrlName()) != null) {
                                        atm_item_iv_one2.setImageURI(Uri.parse(sImgUrl.get(timeControle.getUrlName())));
                                    } else {
                                        atm_item_iv_one2.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                    }
                                    String urlTem = sImgUrl.get(timeControle.getUrlName());
                                    if (urlTem != null) {
                                        timeControle.setPurl(urlTem);
                                        updPurl(timeControle.getId(), urlTem);
                                    }
                                } else {
                                    atm_item_iv_one2.setImageURI(Uri.parse(timeControle.getPurl()));
                                }
                            }

                            atm_item_rl_one2.setVisibility(View.VISIBLE);
                            atm_item_iv_two2.setVisibility(View.GONE);
                            atm_item_rl_two2.setVisibility(View.GONE);
                        }


                        // Clip proof: pmp3url is refreshed from sMP3 when it is null and a
                        // download exists, or when its file no longer exists.
                        if (timeControle.getMp3Name() != null) {
                            atm_item_ll_mp32.setVisibility(View.VISIBLE);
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


                            // Duration after ';' read as minutes'seconds, e.g. 2'30 gives 2 and
                            // 30; 0'30 is shown as 30'' and 2'30 as written.
                            final int minutes = Integer.parseInt(timeControle.getMp3Name().split(";")[1].split("'")[0]);
                            final int seconds = Integer.parseInt(timeControle.getMp3Name().split(";")[1].split("'")[1]);

                            if (minutes == 0) {
                                atm_item_ll_mp3L2.setText(seconds + "''");
                            } else {
                                atm_item_ll_mp3L2.setText(timeControle.getMp3Name().split(";")[1]);
                            }
                            final TextView atm_item_ll_mp3L = atm_item_ll_mp3L2;
                            // Per-row countdown state captured by the listener: the seconds left
                            // and whether this row is playing.
                            final int[] lengMp3 = {0};
                            final boolean[] isClose = {false};
                            atm_item_ll_mp32.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {//查看是否有网络
                                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                                        return;
                                    }
                                    final Handler handler = new Handler();
                                    // Same countdown as in the dialog, on this row's label and
                                    // animation; when it ends it stops the shared player.
                                    final Runnable runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            lengMp3[0] = lengMp3[0] - 1;
                                            if (lengMp3[0] >= 0 && isClose[0] == true) {
                                                int m = lengMp3[0] / 60;
                                                int s = lengMp3[0] % 60;
                                                if (m == 0) {
                                                    atm_item_ll_mp3L.setText(s + "''");
                                                } else {
                                                    atm_item_ll_mp3L.setText(m + "'" + s + "''");
                                                }
                                                handler.postDelayed(this, 1000);
                                            } else {
                                                if (isClose[0] == false) {
                                                    if (minutes == 0) {
                                                        atm_item_ll_mp3L.setText(seconds + "''");
                                                    } else {
                                                        atm_item_ll_mp3L.setText(timeControle.getMp3Name().split(";")[1]);
                                                    }
                                                    animDrawable.selectDrawable(0);
                                                    animDrawable.stop();
                                                    mMediaPlayer.stop();
                                                } else {
                                                    if (minutes == 0) {
                                                        atm_item_ll_mp3L.setText(seconds + "''");
                                                    } else {
                                                        atm_item_ll_mp3L.setText(timeControle.getMp3Name().split(";")[1]);
                                                    }
                                                    isClose[0] = false;
                                                    animDrawable.selectDrawable(0);
                                                    animDrawable.stop();
                                                    mMediaPlayer.stop();
                                                }
                                            }
                                        }
                                    };
                                    try {
                                        // A second tap stops playback; a first tap releases any
                                        // earlier player, even one started by another row or
                                        // dialog, and plays this row's clip.
                                        if (isClose[0] == true) {
                                            isClose[0] = false;
                                            animDrawable.selectDrawable(0);
                                            animDrawable.stop();
                                            mMediaPlayer.stop();
                                        } else {
                                            isClose[0] = true;//true为点击
                                            lengMp3[0] = minutes * 60 + seconds;
                                            animDrawable.start();

                                            if (mMediaPlayer != null) {
                                                mMediaPlayer.release();
                                            }
                                            mMediaPlayer = new MediaPlayer();
                                            mMediaPlayer.reset();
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
                            });
                        } else {
                            atm_item_ll_mp32.setVisibility(View.GONE);
                        }


                    }
                    atm_item_ll_bellow2.setVisibility(View.GONE);
                    atm_item_tv_sun2.setVisibility(View.GONE);
                    atm_item_tv_later2.setVisibility(View.GONE);
                    atm_item_tv_moon2.setVisibility(View.GONE);
                    String creatDate = timeControle.getCreateTime().split(" ")[1];
                    int minute = Integer.parseInt(creatDate.split(":")[0]) * 60 + Integer.parseInt(creatDate.split(":")[1]);
                    // Time-of-day icon from the createTime minute count: sun for 06:00 to 10:59,
                    // atm_item_tv_later2 for 11:00 to 17:59, moon otherwise. Example: 17:59 gives
                    // 1079 and the middle icon, 18:00 gives 1080 and the moon.
                    if (minute >= 6 * 60 && minute < 11 * 60) {
                        atm_item_tv_sun2.setVisibility(View.VISIBLE);
                        atm_item_tv_later2.setVisibility(View.GONE);
                        atm_item_tv_moon2.setVisibility(View.GONE);
                    } else if (minute >= 11 * 60 && minute < 18 * 60) {
                        atm_item_tv_sun2.setVisibility(View.GONE);
                        atm_item_tv_later2.setVisibility(View.VISIBLE);
                        atm_item_tv_moon2.setVisibility(View.GONE);
                    } else if (minute >= 18 * 60 || minute < 6 * 60) {
                        atm_item_tv_sun2.setVisibility(View.GONE);
                        atm_item_tv_later2.setVisibility(View.GONE);
                        atm_item_tv_moon2.setVisibility(View.VISIBLE);
                    }

                    // Top divider only on the first row.
                    if (position > 0) {
                        //系统分割间条隐藏颜色
                        atm_item_v_bgColor2.setVisibility(View.GONE);
                    } else {
                        atm_item_v_bgColor2.setVisibility(View.VISIBLE);
                    }

                    // Footer blocks only after the last row; with a single row that row is also
                    // the last.
                    if (position >= toDayAllByExtend.size() - 1) {//只有一个的时候也会显示这条
                        atm_item_ll_bellowB2.setVisibility(View.VISIBLE);
                        atm_item_ll_bellow2.setVisibility(View.VISIBLE);
                    } else {
                        atm_item_ll_bellowB2.setVisibility(View.GONE);
                        atm_item_ll_bellow2.setVisibility(View.GONE);
                    }

                    atm_item_tv_extend2.setText(timeControle.getStartEndTime() + "分钟");
                    // Creation time shown as hh:mm from the time part, seconds dropped.
                    atm_item_tv_create2.setText("创建时间： " + timeControle.getCreateTime().split(" ")[1].split(":")[0] + ":" + timeControle.getCreateTime().split(" ")[1].split(":")[1]);
                    atm_item_tv_timeType2.setText(timeControle.getTitle());
                    atm_item_tv_name2.setText(timeControle.getRemarks());

                    final CheckBox atm_item_cb_isSuccess3 = atm_item_cb_isSuccess2;

                    // The completion box is read-only: a tap restores checked when the task has an
                    // image url, unchecked otherwise.
                    atm_item_cb_isSuccess2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (timeControle.getUrl() == null) {//取消
                                atm_item_cb_isSuccess3.setChecked(false);
                            } else {
                                atm_item_cb_isSuccess3.setChecked(true);
                            }
                        }
                    });

                    // Thumbnail tap opens the review dialog only with a bound child, a stored purl
                    // and every listed path existing; e.g. p1;p2 with p2 missing does nothing.
                    // getView fills purl from downloads beforehand.
                    atm_item_ll_img2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DesbuttonOnclick.isFastDoubleClick()) {
                                return;
                            }

                            if (!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {//查看是否有网络
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                                return;
                            }
                            if (sqlChildId == 0) {
                                return;
                            }
                            boolean urlB = true;
                            if (timeControle.getPurl() != null) {
                                String urlDtfo[] = timeControle.getPurl().split(";");
                                for (int k = 0; k < urlDtfo.length; k++) {
                                    if (!new File(urlDtfo[k]).exists()) {
                                        urlB = false;
                                    }
                                }

                                if (urlB) {
                                    showSetStarDialog(timeControle);
                                }
                            }
                        }
                    });
                }
            else{
                    // Sample row: state from the sample task's star, with both thumbnails and
                    // overlays shown from bundled pictures.
                    final CheckBox atm_item_cb_isSuccess3 = atm_item_cb_isSuccess2;
                    atm_item_ll_mp3SetStar2.setVisibility(View.GONE);

                    if (timeControle.getStar() != 0) {
                        if (timeControle.getStar() == 1) {
                            atm_item_iv_starOne2.setVisibility(View.VISIBLE);//星星显示
                            atm_item_iv_starTwo2.setVisibility(View.GONE);
                            atm_item_iv_starThree2.setVisibility(View.GONE);
                            atm_item_iv_starFour2.setVisibility(View.GONE);
                            atm_item_iv_starFive2.setVisibility(View.GONE);

                            atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll2.setText("[一星]");
                        }
                        if (timeControle.getStar() == 2) {
                            atm_item_iv_starOne2.setVisibility(View.VISIBLE);//星星显示
                            atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                            atm_item_iv_starThree2.setVisibility(View.GONE);
                            atm_item_iv_starFour2.setVisibility(View.GONE);
                            atm_item_iv_starFive2.setVisibility(View.GONE);
                            atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll2.setText("[二星]");
                        }
                        if (timeControle.getStar() == 3) {
                            atm_item_iv_starOne2.setVisibility(View.VISIBLE);//星星显示
                            atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                            atm_item_iv_starThree2.setVisibility(View.VISIBLE);
                            atm_item_iv_starFour2.setVisibility(View.GONE);
                            atm_item_iv_starFive2.setVisibility(View.GONE);
                            atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll2.setText("[三星]");
                        }
                        if (timeControle.getStar() == 4) {
                            atm_item_iv_starOne2.setVisibility(View.VISIBLE);//星星显示
                            atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                            atm_item_iv_starThree2.setVisibility(View.VISIBLE);
                            atm_item_iv_starFour2.setVisibility(View.VISIBLE);
                            atm_item_iv_starFive2.setVisibility(View.GONE);
                            atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll2.setText("[四星]");
                        }
                        if (timeControle.getStar() == 5) {
                            atm_item_iv_starOne2.setVisibility(View.VISIBLE);//星星显示
                            atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                            atm_item_iv_starThree2.setVisibility(View.VISIBLE);
                            atm_item_iv_starFour2.setVisibility(View.VISIBLE);
                            atm_item_iv_starFive2.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll2.setText("[五星]");
                        }
                        atm_item_cb_isSuccess2.setText("已完成");
                        atm_item_cb_isSuccess2.setChecked(true);
                    } else {
                        atm_item_iv_starOne2.setVisibility(View.GONE);//星星隐藏
                        atm_item_iv_starTwo2.setVisibility(View.GONE);
                        atm_item_iv_starThree2.setVisibility(View.GONE);
                        atm_item_iv_starFour2.setVisibility(View.GONE);
                        atm_item_iv_starFive2.setVisibility(View.GONE);
                        atm_item_tv_starAll2.setVisibility(View.GONE);
                        atm_item_cb_isSuccess2.setText("待审阅");
                        atm_item_cb_isSuccess2.setChecked(true);
                    }

                    atm_item_ll_noSuccess2.setVisibility(View.GONE);
                    atm_item_ll_isSuccess2.setVisibility(View.VISIBLE);

                    atm_item_ll_img2.setVisibility(View.VISIBLE);
                    atm_item_rl_one2.setVisibility(View.VISIBLE);
                    atm_item_rl_two2.setVisibility(View.VISIBLE);
                    atm_item_iv_one2.setVisibility(View.VISIBLE);
                    atm_item_iv_two2.setVisibility(View.VISIBLE);

                    atm_item_ll_oneLook2.setVisibility(View.VISIBLE);
                    atm_item_ll_twoLook2.setVisibility(View.VISIBLE);

                    if (timeControle.getStar() > 0) {
                        atm_item_iv_oneIs2.setImageDrawable(imgMap.get(timeControle.getStar()));
                        atm_item_iv_twoIs2.setImageDrawable(imgMap.get(timeControle.getStar()));
                    } else {
                        atm_item_iv_oneIs2.setImageDrawable(imgMap.get(0));
                        atm_item_iv_twoIs2.setImageDrawable(imgMap.get(0));
                    }

                    // 画画 gets the huahua pictures and any other title the shufa ones, matching
                    // showSetStarDialog2.
                    if (timeControle.getTitle().equals("画画")) {
                        atm_item_iv_one2.setImageDrawable(getDrawable(R.drawable.huahua));
                        atm_item_iv_two2.setImageDrawable(getDrawable(R.drawable.huahua1));
                    } else {
                        atm_item_iv_one2.setImageDrawable(getDrawable(R.drawable.shufa));
                        atm_item_iv_two2.setImageDrawable(getDrawable(R.drawable.shufa1));
                    }
                    atm_item_ll_bellow2.setVisibility(View.GONE);
                    atm_item_tv_sun2.setVisibility(View.GONE);
                    atm_item_tv_later2.setVisibility(View.GONE);
                    atm_item_tv_moon2.setVisibility(View.GONE);
                    String creatDate = timeControle.getCreateTime().split(" ")[1];
                    int minute = Integer.parseInt(creatDate.split(":")[0]) * 60 + Integer.parseInt(creatDate.split(":")[1]);
                    if (minute >= 6 * 60 && minute < 11 * 60) {
                        atm_item_tv_sun2.setVisibility(View.VISIBLE);
                        atm_item_tv_later2.setVisibility(View.GONE);
                        atm_item_tv_moon2.setVisibility(View.GONE);
                    } else if (minute >= 11 * 60 && minute < 18 * 60) {
                        atm_item_tv_sun2.setVisibility(View.GONE);
                        atm_item_tv_later2.setVisibility(View.VISIBLE);
                        atm_item_tv_moon2.setVisibility(View.GONE);
                    } else if (minute >= 18 * 60 || minute < 6 * 60) {
                        atm_item_tv_sun2.setVisibility(View.GONE);
                        atm_item_tv_later2.setVisibility(View.GONE);
                        atm_item_tv_moon2.setVisibility(View.VISIBLE);
                    }

                    if (position > 0) {
                        //系统分割间条隐藏颜色
                        atm_item_v_bgColor2.setVisibility(View.GONE);
                    } else {
                        atm_item_v_bgColor2.setVisibility(View.VISIBLE);
                    }

                    if (position >= toDayAllByExtend.size() - 1) {//只有一个的时候也会显示这条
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
                        public void onClick(View v) {
                            // Every tap leaves the box checked, as it is drawn.
                            atm_item_cb_isSuccess3.setChecked(true);
                        }
                    });

                    // Sample tap: opens the sample rating dialog after the fast-tap and network
                    // checks.
                    atm_item_ll_img2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DesbuttonOnclick.isFastDoubleClick()) {
                                return;
                            }

                            if (!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {//查看是否有网络
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                                return;
                            }

                            showSetStarDialog2(timeControle);
                        }
                    });
                }
            return convertView;
        }
    }

    /**
     * Holder of parameters plus one Thread per server operation. Every Thread field is built when
     * the holder is constructed, and each wrapper starts exactly one of them; the Runnables read
     * the holder's fields and the activity's fields when they run, so those values must be set
     * before start.
     */
    class DBThread {

        /**
         * Record id read by the update threads; updTControlStarT declares a local also named id
         * and therefore reaches this one as DBThread.this.id.
         */
        private int id;
        private String type;
        private int star;
        private int extendTime; //延长时间
        private int allExtendTime; //当天延长增加的时间
        private int appState;  //应用当前的状态
        private int flag;  //记录标志
        private Message message;
        private TimeControl timeControl;
        private int childId;  //孩子表ID
        private String createTime;
        private String state;
        private String nowDateTime;
        private int oldjzid;  //父母原始ID
        private int number;
        private String appName; //app的应用名
        private String formulateDate;

        private String beizhu; //要绑定的孩子的昵称

        private int tableFlag;
        private String updateTable; //更新的表名

        private AppUseTime appUseTime;

        private int parentid;

        private String childNumber;
        private String name;
        private String title;
        /**
         * Context for the toasts these threads show; the wrappers always pass the activity.
         */
        private Context context;
        private IntegralDetails integralDetails;
        private String purl;
        private String pmp3url;


        /**
         * Lookup by scanned code; only a row with an id above 0 is added to childTableList.
         */
        Thread chaxunBindingId = new Thread(new Runnable() {
            @Override
            public void run() {
                ChildTable childTable = ChildTableService.selChildInfoByCode(childNumber);
                if(childTable != null && childTable.getId()>0){
                    childTableList.add(childTable);
                }
                isLoad3 = 1;
            }
        });

        /**
         * Closes an earlier bind record: an id of 0 means there is no record for that parent and
         * child, and then nothing is updated.
         */
        Thread xiugaiDindingUnboundTime = new Thread(new Runnable() {
            @Override
            public void run() {
                //要先查询该关系原先是否存在
                int id = PatriarchService.selBindRecordId(oldjzid, childId);
                if (id != 0) {
                    //将该条绑定记录中的解绑时间修改为当前时间
                    PatriarchService.updBindTimeById(nowDateTime, id);
                }
            }
        });

        /**
         * Opens the bind record for parentid and childId at nowDateTime.
         */
        Thread insertDindingList = new Thread(new Runnable() {
            @Override
            public void run() {
                //将绑定关系写入到表中
                PatriarchService.addBindRecord(parentid,childId,nowDateTime);
            }
        });

        Thread addMsgT = new Thread(new Runnable() {
            @Override
            public void run() {
                MessageService.addMessage(message);  //将通知信息写入消息表
            }
        });

        Thread upDateTableByIdT = new Thread(new Runnable() {
            @Override
            public void run() {
                TableUpdateService.updTableUpdateFlag(childId,updateTable,tableFlag);
            }
        });

        /**
         * Parses the JSON array into childTableList2; null and the markers IOException and Not
         * Find count as failure and are only logged, leaving the list unchanged.
         */
        Thread selectchildTableList = new Thread(new Runnable() {
            @Override
            public void run() {
                List<ChildTable> list = new ArrayList<>();
                String result  = ChildTableService.selChildInfoByParentId(parentid);
                if(result != null && !result.equals("IOException") && !result.equals("Not Find")){
                     list = JSON.parseArray(result,ChildTable.class);
                    for (ChildTable t : list){
                        childTableList2.add(t);
                    }
                }else{
                    Log.d("TAG", "error: 数据异常---selChildInfoByParentId");
                }
            }
        });

        /**
         * Server update first; the cache is rewritten only when parentid is the logged-in parent
         * and the cached text contains a comma, so during a takeover the call for the previous
         * parent changes the server alone.
         */
        Thread xiugaiParentBindingId = new Thread(new Runnable() {
            @Override
            public void run() {
                //修改家长的默认绑定孩子ID，并同步到本地缓存
                PatriarchService.updChildByParentId(childId, parentid);

                FileCacheUtil fileCacheUtil = new FileCacheUtil();
                String string = fileCacheUtil.getCache(TimeExtendActivity.this, hm + "patriarch.txt");
                if (string != null && parentid == sqlParentId) {
                    if (string.contains(",")) {
                        Patriarch patriarch = fileCacheUtil.getPatriachs(string);
                        patriarch.setBinDingChildId(childId);
                        String strAdd = fileCacheUtil.setStrings(patriarch);
                        fileCacheUtil.setCache(strAdd, TimeExtendActivity.this, hm + "patriarch.txt", 0);
                    }
                }
            }
        });

        /**
         * The network is checked on the worker: with no connection a toast is posted to the UI
         * thread and nothing is sent, and the joining caller then carries on with its next step.
         */
        Thread xiugaiBindingID = new Thread(new Runnable() {
            @Override
            public void run() {
                    if (!NetWorkUtils.isNetworkConnected(context)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",context,3);
                            }
                        });
                    } else {
                        //更新绑定用户的绑定信息
                        ChildTableService.updBindIdAndNickNameById(parentid, beizhu, childId);
                    }

            }
        });

        Thread chaxunParentRole = new Thread(new Runnable() {
            @Override
            public void run() {
                parentRole = PatriarchService.selParentRoleById(parentid); //获取当前用户的家庭角色
                isLoad4 = 1;
            }
        });

        /**
         * The server call returns 1 for success; only then are the matching allTimeControl entries
         * updated and the cache rewritten, on the UI thread, followed by the 审阅完成！ toast.
         */
        Thread updTControlStarT = new Thread(new Runnable() {
            @Override
            public void run() {
                int id = TimeControlService.updTimeControlById(DBThread.this.id,star,number); //提交服务器修改。
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (id == 1) {
                            for (TimeControl timeControl : allTimeControl) {
                                if (timeControl.getId() == DBThread.this.id) {
                                    timeControl.setStar(star);
                                    timeControl.setNumber(number);
                                }
                            }

                            //将所有的更新信息保存到缓存
                            FileCacheUtil fileCacheUtil = new FileCacheUtil();
                            String str = fileCacheUtil.setTimeControlStrings(allTimeControl);
                            fileCacheUtil.setCache(str, TimeExtendActivity.this, sqlChildId + "allTimeControl.txt", 0);

                            //并提醒用户操作完成
                            MyToast.show3sDialog3("审阅完成！", context,2);

                        } else {
                            //提醒用户操作失败！
                            MyToast.show3sDialog3("审阅失败！", context,2);
                        }
                    }
                });
            }
        });

        /**
         * Insert, then flag the appUseTime table; calling upDateTableById from this worker starts
         * one more worker.
         */
        Thread addAppUseTimeT = new Thread(new Runnable() {
            @Override
            public void run() {
                AppUseTimeService.addAppUseTime(appUseTime);
                upDateTableById(sqlChildId, "appUseTime", 1);
            }
        });

        /**
         * Points insert, then a flag in the child's tableUpdate preferences, e.g. key
         * 12integralDetail in 12tableUpdate for child 12; commit writes synchronously on this
         * worker.
         */
        Thread addIntegralDetailsT = new Thread(new Runnable() {
            @Override
            public void run() {
                IntegralDetailsService.addIntegralDetails(integralDetails);
                SharedPreferences.Editor editor = getSharedPreferences(sqlChildId + "tableUpdate", MODE_PRIVATE).edit();
                editor.putInt(sqlChildId + "integralDetail", 1);
                editor.commit();
            }
        });

        Thread selIdByTodayT = new Thread(new Runnable() {
            @Override
            public void run() {
                // A record found for an earlier task must not stand for this one.
                toDayAppId = null;
                // Null and the markers IOException and Not Find, like an empty list, leave
                // toDayAppId null, so the submit code inserts a new record.
                String result  = AppUseTimeService.selIdByAppUseTimeInfo(createTime, appName, type,childId);
                if(result != null && !result.equals("IOException") && !result.equals("Not Find")){
                    List<AppUseTime> list = JSON.parseArray(result,AppUseTime.class);
                    if (list != null) {
                        // Only the first matching row is kept. If there is no match, toDayAppId
                        // stays null.
                        if (list.size() > 0) {
                            toDayAppId = list.get(0);
                        }
                    }
                }else{
                    Log.d(TAG, "error: 数据异常---selIdByAppUseTimeInfo");
                }
            }
        });

        /**
         * Writes both totals and then flags the appUseTime table.
         */
        Thread updExTimeByIdT= new Thread(new Runnable() {
            @Override
            public void run() {
                AppUseTimeService.updExtendTimeById(id, extendTime, allExtendTime);
                upDateTableById(sqlChildId, "appUseTime", 1);
            }
        });

        /**
         * Server update, then every allTimeControl entry with that id gets the path and the whole
         * list is written back to the child's cache file.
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

                //将所有的更新信息保存到缓存
                FileCacheUtil fileCacheUtil = new FileCacheUtil();
                String str = fileCacheUtil.setTimeControlStrings(allTimeControl);
                fileCacheUtil.setCache(str, TimeExtendActivity.this, sqlChildId + "allTimeControl.txt", 0);
            }
        });

         /**
          * Same as updPurlT for the clip path.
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

                //将所有的更新信息保存到缓存
                FileCacheUtil fileCacheUtil = new FileCacheUtil();
                String str = fileCacheUtil.setTimeControlStrings(allTimeControl);
                fileCacheUtil.setCache(str, TimeExtendActivity.this, sqlChildId + "allTimeControl.txt", 0);
            }
        });

        /**
         * Plain setters; each operation reads only its own fields, e.g. updExTimeByIdT reads id,
         * extendTime and allExtendTime.
         */
        public void setType(String type) {
            this.type = type;
        }
        public void setUpdateTable(String updateTable) {this.updateTable = updateTable;}
        public void setTableFlag(int tableFlag) {this.tableFlag = tableFlag;}
        public void setState(String state) {this.state = state;}
        public void setAppState(int appState) {
            this.appState = appState;
        }
        public void setNowDateTime(String nowDateTime) {this.nowDateTime = nowDateTime; }
        public void setOldjzid(int oldjzid) {
            this.oldjzid = oldjzid;
        }
        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }
        public void setParentid(int parentid) {this.parentid = parentid; }
        public void setChildNumber(String childNumber) {
            this.childNumber = childNumber;
        }
        public void setIntegralDetails(IntegralDetails integralDetails) {
            this.integralDetails = integralDetails;
        }
        public void setName(String name) {
            this.name = name;
        }
        public void setPmp3url(String pmp3url) {
            this.pmp3url = pmp3url;
        }
        public void setPurl(String purl) {
            this.purl = purl;
        }
        public void setExtendTime(int extendTime) {this.extendTime = extendTime; }
        public void setAllExtendTime(int allExtendTime) {this.allExtendTime = allExtendTime; }
        public void setCreateTime(String createTime) {this.createTime = createTime; }
        public void setAppUseTime(AppUseTime appUseTime) {
            this.appUseTime = appUseTime;
        }

        public void setFlag(int flag) {
            this.flag = flag;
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
        public void setChildId(int childId) {this.childId = childId; }
        public void setAppName(String appName) { this.appName = appName; }
        public void setContext(Context context) {this.context = context; }

        public void setFormulateDate(String formulateDate) {this.formulateDate = formulateDate; }
        public void setTitle(String title) {
            this.title = title;
        }
        public void setId(int id) {
            this.id = id;
        }

        public void setTimeControl(TimeControl timeControl) { this.timeControl = timeControl; }

    }
}
