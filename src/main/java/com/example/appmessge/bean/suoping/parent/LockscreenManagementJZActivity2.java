/*
 * Lets a parent edit the lock rules for one bound child: a same-day temporary lock measured in
 * minutes, and weekly timed windows of lock types 2, 3 and 4, each type with its own message to
 * the child. onCreate reads the parent record from the file cache, then starts background DBThread
 * jobs that load the message catalogue, the stored messages, the weekly timed locks and today's
 * temporary locks, each posting its UI changes back through runOnUiThread. New entries go into
 * addTemporaryLock or addTimingLock only after isAddByTemporary2 and isAddByTiming2 find no clash;
 * a clashing lock is left in badTimingLock for dialog2, and isLightUp then decides whether the
 * submit button is active. tijiao checks the message, requires at least one cached emergency
 * contact, and writes locks and messages through further DBThread jobs. A second flow scans a
 * child's QR code, polls once a second for the lookup result, binds or takes over the child, and
 * returns jishu as the result code.
 */
package com.example.appmessge.bean.suoping.parent;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.alibaba.fastjson.JSON;
import com.example.appmessge.MyService2;
import com.example.appmessge.R;
import com.example.appmessge.UpdService;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.MyActivityManager;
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
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.Contact;
import com.example.appmessge.entity.Message;
import com.example.appmessge.entity.Nowele;
import com.example.appmessge.entity.ParentalMessage;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.TemporaryLock;
import com.example.appmessge.entity.TimingLock;
import com.example.appmessge.service.ChildTableService;
import com.example.appmessge.service.LockRecordService;
import com.example.appmessge.service.MessageService;
import com.example.appmessge.service.NoweleService;
import com.example.appmessge.service.PatriarchService;
import com.example.appmessge.service.TableUpdateService;
import com.example.appmessge.shijian_kongjian.PickerView;
import com.githang.statusbar.StatusBarCompat;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Parent-side lock screen settings for the bound child. The activity is its own click listener, so
 * every view registered in onCreate is routed through this class's onClick.
 *
 * 修改锁屏数据页面
 *
 * Dialog screen for editing timed lock periods per weekday. Each day keeps two parallel lists, and
 * every new lock also goes into allTimingLock and addTimingLock.
 *
 * Screen that edits the temporary lock (type 1) and timing locks (types 2 to 4) with their
 * messages for child hzId, and lights the submit button only when something changed.
 *
 * Parent-side screen for binding a child device to this parent account. Database work goes through
 * DBThread helpers; some of them block the caller until they finish and others return at once. The
 * result code passed back to the caller is jishu.
 *
 * 锁屏管理Activity（父）
 */
public class LockscreenManagementJZActivity2 extends Activity implements View.OnClickListener {

    private LinearLayout ljs2Return;  // 标题栏返回
    private TextView ljs2TvTitle; // 标题
    private LinearLayout ljs2LlLockDetail; // 创建锁屏时间
    //是否启用时长
    private CheckBox ljs2CbUseTime; // 使用时间锁
    //是否启用时段
    private CheckBox ljs2CbUseLimit; // 使用权限锁
    //限制类型
    private LinearLayout ljs2LlLimitType;
    private LinearLayout ljs2LlPhone,ljs2LlSleep,ljs2LlSchool;
    //手机限制字体
    //手机限制下划线
    //休眠限制字体
    //休眠限制下划线
    //校园限制字体
    //校园限制下划线
    private TextView ljs2TvPhoneTxt,ljs2TvPhoneLine,ljs2TvSleepTxt,ljs2TvSleepLine,ljs2TvSchoolTxt,ljs2TvSchoolLine;
    private LinearLayout ljs2LlSetLimit; // 锁屏设置
    private LinearLayout ljs2LlSetLimitWhy; // 为什么要设置锁屏
    /*
     * +++++++++++
     * 继续锁屏页面定义
     * */
    //限制信息
    //锁屏时段信息
    // 当前下发限制屏幕信息
    private TextView ljs2TvLimitInfo; // 锁屏介绍
    //限制信息标题
    private TextView ljs2TvLimitTitle; // 根据不同设置修改的标头
    //设置原因
    //设置寄语
    private EditText ljs2EtSetMsg; // 输入框
    private TextView ljs2TvChange; // 换一条消息
    /**
     * 家长消息
     */
    private LinearLayout ljs2LlMsgOne,ljs2LlMsgTwo,ljs2LlMsgThree,ljs2LlMsgFour; // 消息设置
    private TextView ljs2TvMsgOne,ljs2TvMsgTwo,ljs2TvMsgThree,ljs2TvMsgFour;
    // *+ 添加锁屏 ，亮橙色   **灰色
    private TextView ljs2TvAddLock; // 添加锁屏时间
    /**
     * Points at the list inside the weekday dialog and stays null until showBottomDialog2 first
     * runs; myCalendar2, dialog2's delete branch and the adapter's delete handler all set or
     * refresh adapters on it, and each of them is reached from inside that dialog.
     */
    private ListView lsdLvLock; // 锁屏时间列表
    private LinearLayout lsdLlNo;
    /**
     * The seven weekday tabs of that dialog, looked up again each time it opens; a tab click
     * restyles all seven so only the tapped one looks selected.
     */
    private TextView lsdTvWeekOne,lsdTvWeekTwo,lsdTvWeekThree,lsdTvWeekFour,lsdTvWeekFive,lsdTvWeekSix,lsdTvWeekSeven;
    private ImageView lsdIvAddLock;
    //锁屏时间适配器
    private LockTimeAdapter lockTimeAdapter;
    /**
     * dsdialogs is the weekday dialog, kept in a field so the add-slot listener can hand it to
     * myCalendar2; loadding1 is the non-cancellable wait dialog built once in onCreate and shown
     * while a scanned code is looked up.
     */
    private Dialog dsdialogs,loadding1;
    /**
     * Character counter of the nickname dialog; it is a field because beizhuListener builds its
     * watcher apart from addnickname, which assigns this view before attaching that watcher.
     */
    TextView textsize_bd;
    //是否把按钮高亮（如果数据没发生变化就灰色）
    private boolean isLight = false;
    //单选需要保存信息
    //保存数据库获取数据
    //临时锁屏的数据库中的值
    //如周锁的数据库中的值
    //周末的数据库中的值
    //单天的数据库中的值
    private String sqlMsg1 = "",sqlMsg2 = "",sqlMsg3 = "",sqlMsg4 = "";
    //保存设置数据
    //点哪个家长消息按钮，传入
    //临时锁屏界面的值
    //如周锁界面的值
    //周末界面的值
    //单天界面的值
    private String setMsg1 = "",setMsg2 = "",setMsg3 = "",setMsg4 = ""; // 各类型输入框的文字
    //1是时长，2是电话，3是休眠，4是校园
    //选择按钮
    //选中锁屏类型值；
    // 当前选择的数字 1临时 2如周 3周末 4天 ，默认显示临时
    /**
     * Chosen type index, which also selects the matching reason pair: 1 uses sqlMsg1/setMsg1
     * (duration), 2 uses sqlMsg2/setMsg2 (phone), 3 uses sqlMsg3/setMsg3 (sleep), 4 uses
     * sqlMsg4/setMsg4 (school).
     *
     * This is the lock type the adapter shows. Rows of other types are collapsed.
     */
    private int selTypeNum = 1; // 当前选中的消息类型
    //家长消息分页（1）
    private int msgSpilt = 1;
    //设置时选择的星期
    //默认点击星期一的时间段
    //周几；当前为周一；1~0；
    /**
     * Copied from zhouji2 just before the slot dialog opens, so that dialog starts on the weekday
     * currently shown.
     *
     * Weekday code in the range 0..6, where 0 is Sunday (see the switch in myCalendar2).
     * Neighbouring days wrap around between 0 and 6.
     *
     * This is the selected day whose per-day lists a delete trims. Day 0 uses the seven lists.
     */
    private int zhouji = 1; // 周几
    //存放数据库消息对象
    private List<ParentalMessage> messageList = new ArrayList<>();
    //数据库查询锁屏数据
    //保存全部时段
    //所有定时锁屏；
    // 此时数据中的TimingLock
    //定时锁列表
    private List<TimingLock> allTimingLock = new ArrayList<>(); // 所有定时锁
    //状态为1或个位为3的定时锁（开始时间+类型 -> 状态）
    /**
     * 非当天其他时段锁屏
     *
     * Keys are start time plus lock type. The adapter reads the values 1 and 3 to choose the lock
     * indicator.
     */
    private Map<String,Integer> otherTimingLock = new HashMap<>(); // 其他定时锁
    //保存状态为0的周一数据
    //保存全部周一数据
    //存放从数据库中获取的指定周几的定时锁对象
    //周一的
    //周一的所有
    /**
     * Each weekday has two lists. The "All" list holds every record with that lockcreenday, and
     * the other holds only those with lstatu 0. Display code reads only the lstatu 0 lists.
     *
     * One list per weekday tab. sevenTimingLock belongs to tab value 0, and the others belong to 1
     * through 6.
     */
    private List<TimingLock> oneTimingLock = new ArrayList<>(),oneAllTimingLock = new ArrayList<>(); // 周一定时锁
    //保存周二数据
    //周二的
    //周二的所有
    private List<TimingLock> twoTimingLock = new ArrayList<>(),twoAllTimingLock = new ArrayList<>(); // 周二定时锁
    //保存周三数据
    //周三的
    //周三的所有
    private List<TimingLock> threeTimingLock = new ArrayList<>(),threeAllTimingLock = new ArrayList<>(); // 周三定时锁
    //保存周四数据
    //周四的
    //周四的所有
    private List<TimingLock> fourTimingLock = new ArrayList<>(),fourAllTimingLock = new ArrayList<>(); // 周四定时锁
    //保存周五数据
    //周五的
    //周五的所有
    private List<TimingLock> fiveTimingLock = new ArrayList<>(),fiveAllTimingLock = new ArrayList<>(); // 周五定时锁
    //保存周六数据
    //周六的
    //周六的所有
    private List<TimingLock> sixTimingLock = new ArrayList<>(),sixAllTimingLock = new ArrayList<>(); // 周六定时锁
    //保存周日数据
    //周日的
    //周日的所有
    private List<TimingLock> sevenTimingLock = new ArrayList<>(),sevenAllTimingLock = new ArrayList<>(); // 周日定时锁
    //新添加的时段锁屏数据
    // 当前添加中的TimingLock
    private List<TimingLock> addTimingLock = new ArrayList<>(); // 添加定时锁
    // 时间冲突的TimingLock
    private List<TimingLock> badTimingLock = new ArrayList<>(); // 违规定时锁
    // 上面时间冲突锁的类型
    private int badTimingType = 0; // 违规状态
    // 数据中的TemporaryLock
    //定义临时锁对象
    private List<TemporaryLock> allTemporaryLock = new ArrayList<>(); // 所有临时锁
    //数据库内继续锁屏数据
    //正在执行的临时锁
    private List<TemporaryLock> onTemporaryLock = new ArrayList<>(); // 当天临时锁
    //新添加的继续锁屏数据
    // 当前添加中的TemporaryLock
    private List<TemporaryLock> addTemporaryLock = new ArrayList<>(); // 添加临时锁
    //导入数据库的时分，实现下次默认显示的时间
    // 数据库中临时锁的小时
    // 数据库中临时锁的分钟
    private int sqlHour = 0,sqlMin = 0; // 保存的临时锁时分
    //用于实例化Calendar的一个对象，Calendar获取与时间日期操作有关的方法
    private Calendar calendar = Calendar.getInstance(); //获取Calendar对象
    //存放家长绑定的子表信息
    List<ChildTable> childTableList2 = new ArrayList<>(); // 子项
    //当前显示的星期，0为周日
    //当天是星期几
    //星期几（临时锁屏判断定时锁屏用）
    /**
     * Indexes the per-day lists as 1 to 6 for the one to six lists and 0 for the seven list. Any
     * other value finds no list and the placeholder is shown.
     *
     * The weekday the dialog opens on, using the same 0 to 6 numbering as zhouji.
     *
     * Temporary locks are checked only when zhouji equals this value.
     *
     * The active-window check compares each lock's day against this value.
     */
    private int zhouji2,zhouji3; // 今天是周几（0为周日），前一天是周几
    //子女id
    //成员状态
    //用户状态
    //非0时提交后调用powerIsOver提示
    //默认
    //绑定的家长
    private int hzId = 0,jzids = 0,isMembers = 0,isNewUser = 0,isPowerAll = 0; // hzId 绑定的孩子id, jzids 家长id, isMembers 是否会员, isNewUser 是否是新用户
    //信息存储处
    //孩子名字
    //界面要显示的子女名字
    private String childName = null;
    //是否第一次上传
    private int uploadNumber = 0;
    /**
     * Handler and runnable of the once-a-second poll started by logicalprocessing; they live in
     * fields so showDialogTips2 can post the same runnable again and onDestroy can remove it.
     */
    Handler loadHandler2 = null; // 正在加载框Handler
    Runnable loadRun2 = null; // 正在加载框的Runnable
    /**
     * Number of re-posts made by the current poll; once it reaches 10 the poll stops and the
     * network error dialog appears, so a lookup gets about ten seconds in total.
     */
    int loadSec = 0; // 正在加载次数
    /**
     * Set to 1 by the chaxunBindingId thread when the code lookup ends, whether or not a child was
     * found; logicalprocessing resets it to 0 before each lookup. isLoad4 plays the same part for
     * the parent role query.
     */
    int isLoad3 = 0;
    //控制本地存储子设备的加载
    int isLoad4 = 0;
    /**
     * Shared date helper; getDateTime(0) is split on a space and then on colons throughout this
     * class, so the code expects a date, one space and an hh:mm:ss time.
     */
    DateTransUtils dtUtil = new DateTransUtils();
    /**
     * Used only to refuse leaving for the membership or binding flow while the device is offline.
     */
    NetWorkUtils netWorkUtils = new NetWorkUtils(); // 申请数据

    /**
     * Holds at most the one record fetched by selOneNoweleT, whose update time decides isPowerAll.
     */
    List<Nowele> noweleList = new ArrayList<>();
    //是否需要刷新数据
    private int jishu = 0; //计数
    /**
     * True only between starting a scan here and the next onActivityResult, so results from the
     * record screen (9997) or the member centre (9966) are not parsed as scans.
     */
    private boolean isOpee = false; // 开关
    /**
     * Filled by the chaxunBindingId thread with the child matching a scanned code;
     * logicalprocessing clears it before each lookup, so index 0 is always that scan's child.
     */
    List<ChildTable> childTableList = new ArrayList<>(); // 子项

    /**
     * Id of the scanned child, set by the poll; bangDingTanChuang's button closes its dialog only
     * once this is non-zero, and addnickname binds this id.
     */
    private int childID = 0; // 子项id
    /**
     * Role number of the parent already bound to the scanned child, written by the
     * chaxunParentRole thread and read by the poll once isLoad4 is 1.
     */
    private int parentRole = 0; // 家长属性

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_jz_screen2);
        StatusBarCompat.setStatusBarColor(LockscreenManagementJZActivity2.this, 0xffED6439, true);


        MyActivityManager.addActivity(this);
        MyActivityManager.addActivity2(this);

        ljs2Return = findViewById(R.id.ljs2_return);
        ljs2Return.setOnClickListener(this);
        ljs2TvTitle = findViewById(R.id.ljs2_tv_title);
        ljs2LlLockDetail = findViewById(R.id.ljs2_ll_lockDetail);
        ljs2LlLockDetail.setOnClickListener(this);
        ljs2CbUseTime = findViewById(R.id.ljs2_cb_useTime);
        ljs2CbUseTime.setOnClickListener(this);
        ljs2CbUseLimit = findViewById(R.id.ljs2_cb_useLimit);
        ljs2CbUseLimit.setOnClickListener(this);
        ljs2LlLimitType = findViewById(R.id.ljs2_ll_limitType);
        ljs2LlPhone = findViewById(R.id.ljs2_ll_phone);
        ljs2LlPhone.setOnClickListener(this);
        ljs2TvPhoneTxt = findViewById(R.id.ljs2_tv_phoneTxt);
        ljs2TvPhoneLine = findViewById(R.id.ljs2_tv_phoneLine);
        ljs2LlSleep = findViewById(R.id.ljs2_ll_sleep);
        ljs2LlSleep.setOnClickListener(this);
        ljs2TvSleepTxt = findViewById(R.id.ljs2_tv_sleepTxt);
        ljs2TvSleepLine = findViewById(R.id.ljs2_tv_sleepLine);
        ljs2LlSchool = findViewById(R.id.ljs2_ll_school);
        ljs2LlSchool.setOnClickListener(this);
        ljs2TvSchoolTxt = findViewById(R.id.ljs2_tv_schoolTxt);
        ljs2TvSchoolLine = findViewById(R.id.ljs2_tv_schoolLine);
        ljs2LlSetLimit = findViewById(R.id.ljs2_ll_setLimit);
        ljs2LlSetLimit.setOnClickListener(this);
        ljs2LlSetLimitWhy = findViewById(R.id.ljs2_ll_setLimitWhy);
        ljs2LlSetLimitWhy.setOnClickListener(this);
        ljs2TvLimitInfo = findViewById(R.id.ljs2_tv_limitInfo);
        ljs2TvLimitTitle = findViewById(R.id.ljs2_tv_limitTitle);
        ljs2EtSetMsg = findViewById(R.id.ljs2_et_setMsg);
        ljs2TvChange = findViewById(R.id.ljs2_tv_change);
        ljs2TvChange.setOnClickListener(this);
        ljs2LlMsgOne = findViewById(R.id.ljs2_ll_msgOne);
        ljs2TvMsgOne = findViewById(R.id.ljs2_tv_msgOne);
        ljs2LlMsgTwo = findViewById(R.id.ljs2_ll_msgTwo);
        ljs2TvMsgTwo = findViewById(R.id.ljs2_tv_msgTwo);
        ljs2LlMsgThree = findViewById(R.id.ljs2_ll_msgThree);
        ljs2TvMsgThree = findViewById(R.id.ljs2_tv_msgThree);
        ljs2LlMsgFour = findViewById(R.id.ljs2_ll_msgFour);
        ljs2TvMsgFour = findViewById(R.id.ljs2_tv_msgFour);

        ljs2TvAddLock = findViewById(R.id.ljs2_tv_addLock);
        ljs2TvAddLock.setOnClickListener(this);

        // The watcher is attached before any text is loaded, so every later setText, including the
        // one posted by the selectByid thread, also runs afterTextChanged and stores the text
        // under the type selected at that moment.
        ljs2EtSetMsg.addTextChangedListener(btnListener());

        // 获取缓存号码
        SharedPreferences sp = getSharedPreferences("data",MODE_PRIVATE);
        // The phone number only prefixes the cache file name; if nothing was stored, hm is null
        // and string concatenation makes that prefix the text null.
        hm = sp.getString("dianhuahaoma",null);

        String patriarchStr1 = new FileCacheUtil().getCache(this,hm + "patriarch.txt");
        // The parent record is used only if the cache exists and contains a comma; otherwise hzId
        // stays 0, no lock data is loaded below, and tijiao routes every submit to the membership
        // and binding dialogs.
        if (Objects.nonNull(patriarchStr1) && patriarchStr1.contains(",")) {
            Patriarch patriarch2 = FileCacheUtil.getPatriachs(patriarchStr1);
            jzids = patriarch2.getId();
            hzId = patriarch2.getBinDingChildId();
            isMembers = patriarch2.getIsMember();
            isNewUser = patriarch2.getIsNewUser();
        }

        // The child's display name comes from the launching screen, while the child id used for
        // every query comes from the cached parent record above.
        Intent intent = getIntent();
        childName = intent.getStringExtra("childName");
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives
        // the 0 to 6 numbering of lockcreenday; on a Monday 2 becomes 1 and zhouji3 is 0, and on a
        // Sunday zhouji2 is 0 and zhouji3 wraps to 6.
        zhouji2 = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        zhouji3 = zhouji2 - 1;
        if (zhouji3 < 0) zhouji3 = 6;

        // The screen starts in duration mode to match selTypeNum 1, with the lock type row hidden
        // until the period checkbox is chosen.
        checkStyle(ljs2CbUseTime);
        noCheckStyle(ljs2CbUseLimit);
        ljs2LlLimitType.setVisibility(View.GONE);

        // 等待框
        loadding1 = new Dialog(LockscreenManagementJZActivity2.this, R.style.DialogTheme0);
        // Built once here and reused for every lookup; setCancelable(false) keeps it up until the
        // poll or its error path dismisses it.
        View view1 = View.inflate(LockscreenManagementJZActivity2.this, R.layout.dialog_loadding, null);
        loadding1.setContentView(view1);
        Window window1 = loadding1.getWindow();
        window1.setGravity(Gravity.CENTER);
        window1.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final ProgressBar pb = view1.findViewById(R.id.loadding_pb);
        pb.setIndeterminateDrawable(getDrawable(R.drawable.loadding_bar));
        TextView loadText = view1.findViewById(R.id.load_text);
        loadText.setText("数据载入中，请稍后...");
        loadding1.setCancelable(false);

        // If the launching intent carries no childName extra, the title shows the text null inside
        // the brackets.
        ljs2TvTitle.setText("『" + childName + "』的锁屏设置");

        // The message catalogue is not tied to a child, so it is loaded even when no child is
        // bound.
        fenyechaxun();
        if (hzId != 0) {
            // These loads each start a background thread without waiting; they can finish in any
            // order and each posts its own UI changes, so the screen is usable before all data has
            // arrived.
            chaxunByid(hzId);
            String todayStr = DateTransUtils.getDateString(0); // 今天

            // 查询定时锁
            selAllTiming(hzId);

            // 查询当日临时锁
            selAllTemporaryByDate(hzId,todayStr);

        }

    }

    // 输入框监听事件
    private TextWatcher btnListener(){
        // Returns a watcher that copies the edit box into the setMsg field of whichever type is
        // selected when the text changes, then recomputes the submit button.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable editable) {

                // Only one of these matches, since selTypeNum holds a single value; a value
                // outside 1 to 4 would store nothing but isLightUp would still run.
                if (selTypeNum == 1) setMsg1 = editable.toString(); // 输入框内容
                if (selTypeNum == 2) setMsg2 = editable.toString();
                if (selTypeNum == 3) setMsg3 = editable.toString();
                if (selTypeNum == 4) setMsg4 = editable.toString();

                isLightUp();
            }

            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }


        };
    }

    @Override
    public void onClick(View view) {
        // Dispatches every view registered in onCreate; the dialogs built later use their own
        // anonymous listeners instead of this method.
        int clickId = view.getId();
        switch (clickId) {
            case R.id.ljs2_tv_addLock://提交
                // uploadNumber goes from 0 to 1 on the first submit tap only; shwodialog's button
                // puts it back to 0 when the parent leaves to add contacts.
                if (uploadNumber == 0) {
                    uploadNumber++;
                }
                tijiao();
                break;
            case R.id.ljs2_return://返回
                fanhui();
                break;
            case R.id.ljs2_ll_lockDetail://锁屏明细
                // Fast repeated taps are dropped so only one record screen opens.
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                //打开锁屏时长记录页面
                Intent intent = new Intent(LockscreenManagementJZActivity2.this, LockscreenRecordActivity.class);
                intent.putExtra("childName", childName);
                // Request code 9997 is matched in onActivityResult, where result code 2 reloads
                // today's temporary locks and the status map from the file cache.
                startActivityForResult(intent, 9997);
                break;
            case R.id.ljs2_cb_useTime://选择使用时长
                // Tapping the duration box while duration is already active only restores its
                // checked look, because a CheckBox flips its own state on each tap.
                if (selTypeNum == 1) {
                    checkStyle(ljs2CbUseTime);
                    noCheckStyle(ljs2CbUseLimit);
                } else {
                    // Leaving period mode with unsubmitted timed locks throws them away: they are
                    // removed from allTimingLock, then all fourteen weekday lists are rebuilt from
                    // what remains. With two stored Monday locks and one pending one,
                    // oneAllTimingLock and oneTimingLock end up holding just the two stored ones.
                    if ((addTimingLock != null && addTimingLock.size() > 0)) {
                        //清空时段,并恢复界面初始
                        oneTimingLock.clear();
                        oneAllTimingLock.clear();
                        twoTimingLock.clear();
                        twoAllTimingLock.clear();
                        threeTimingLock.clear();
                        threeAllTimingLock.clear();
                        fourTimingLock.clear();
                        fourAllTimingLock.clear();
                        fiveTimingLock.clear();
                        fiveAllTimingLock.clear();
                        sixTimingLock.clear();
                        sixAllTimingLock.clear();
                        sevenTimingLock.clear();
                        sevenAllTimingLock.clear();
                        //清空设置内容
                        setMsg2 = "";
                        // Unsaved messages of types 2 to 4 are dropped when switching to duration;
                        // setMsg1 is kept so an edit made earlier in duration mode survives the
                        // round trip.
                        setMsg3 = "";
                        setMsg4 = "";
                        //移除新添加的时段
                        for (TimingLock a : addTimingLock) {
                            // The pending objects are the same instances myCalendar2 put into
                            // allTimingLock, so each removal finds its lock.
                            allTimingLock.remove(a);
                        }
                        addTimingLock.clear();
                        //重新赋值
                        for (TimingLock a : allTimingLock) {
                            //周一
                            if (a.getLockcreenday() == 1) {
                                // Every record goes into the All list of its day and only status 0
                                // records also go into the displayed list; a lockcreenday outside
                                // 0 to 6 lands in neither.
                                oneAllTimingLock.add(a);
                                if (a.getLstatu() == 0) {
                                    oneTimingLock.add(a);
                                }
                            }
                            //周二
                            if (a.getLockcreenday() == 2) {
                                twoAllTimingLock.add(a);
                                if (a.getLstatu() == 0) {
                                    twoTimingLock.add(a);
                                }
                            }
                            //周三
                            if (a.getLockcreenday() == 3) {
                                threeAllTimingLock.add(a);
                                if (a.getLstatu() == 0) {
                                    threeTimingLock.add(a);
                                }
                            }
                            //周四
                            if (a.getLockcreenday() == 4) {
                                fourAllTimingLock.add(a);
                                if (a.getLstatu() == 0) {
                                    fourTimingLock.add(a);
                                }
                            }
                            //周五
                            if (a.getLockcreenday() == 5) {
                                fiveAllTimingLock.add(a);
                                if (a.getLstatu() == 0) {
                                    fiveTimingLock.add(a);
                                }
                            }
                            //周六
                            if (a.getLockcreenday() == 6) {
                                sixAllTimingLock.add(a);
                                if (a.getLstatu() == 0) {
                                    sixTimingLock.add(a);
                                }
                            }
                            //周日
                            if (a.getLockcreenday() == 0) {
                                sevenAllTimingLock.add(a);
                                if (a.getLstatu() == 0) {
                                    sevenTimingLock.add(a);
                                }
                            }
                        }
                        //重新赋设置原因
                        if ((sqlMsg1 != null && !sqlMsg1.equals(""))) {//数据库内有数据
                            // Shows the edit only when it is non-empty and differs from the stored
                            // text: stored A with edit B shows B, while an empty edit or one equal
                            // to A shows A.
                            if (setMsg1 != null && !setMsg1.equals("") && !setMsg1.equals(sqlMsg1)) {//已经编辑不一样，用编辑的数据
                                ljs2EtSetMsg.setText(setMsg1);
                            } else {//用数据库内的数据
                                ljs2EtSetMsg.setText(sqlMsg1);
                            }
                        } else {//数据库内没有数据
                            if (setMsg1 != null && !setMsg1.equals("")) {
                                ljs2EtSetMsg.setText(setMsg1);
                            } else {
                                ljs2EtSetMsg.setText("");
                            }
                        }

                        //修改页面
                        ljs2LlLimitType.setVisibility(View.GONE);//类型隐藏
                        // Recording the mode here makes the next tap on the duration box take the
                        // first branch and only restyle.
                        selTypeNum = 1;//选中时长
                        checkStyle(ljs2CbUseTime);
                        noCheckStyle(ljs2CbUseLimit);
                        //设置本地数据
                        ljs2TvLimitTitle.setText("锁控时长");
                        // A running temporary lock's length is shown as a hint in hours and
                        // minutes: 95 minutes gives 95 / 60 = 1 and 95 % 60 = 35, so 1小时35分钟 in
                        // the accent colour; without one a grey prompt is shown.
                        if (onTemporaryLock != null && onTemporaryLock.size() > 0) {
                            ljs2TvLimitInfo.setText("");
                            ljs2TvLimitInfo.setHint(onTemporaryLock.get(0).getLockscreenduration() / 60 + "小时" + onTemporaryLock.get(0).getLockscreenduration() % 60 + "分钟");
                            ljs2TvLimitInfo.setHintTextColor(0xffED6439);
                        } else {
                            ljs2TvLimitInfo.setText("");
                            ljs2TvLimitInfo.setHint("为Ta设置锁屏时长");
                            ljs2TvLimitInfo.setHintTextColor(0xffC7C8CA);
                        }
                    } else {
                        //清空设置内容
                        setMsg2 = "";
                        setMsg3 = "";
                        setMsg4 = "";
                        //修改页面
                        ljs2LlLimitType.setVisibility(View.GONE);//类型隐藏
                        // Without pending timed locks there is nothing to undo, so only the
                        // messages, the mode and the hint are reset and the weekday lists stay as
                        // they are.
                        selTypeNum = 1;//选中时长
                        checkStyle(ljs2CbUseTime);
                        noCheckStyle(ljs2CbUseLimit);
                        //设置本地数据
                        ljs2TvLimitTitle.setText("锁控时长");
                        if (onTemporaryLock != null && onTemporaryLock.size() > 0) {
                            ljs2TvLimitInfo.setHint(onTemporaryLock.get(0).getLockscreenduration() / 60 + "小时" + onTemporaryLock.get(0).getLockscreenduration() % 60 + "分钟");
                            ljs2TvLimitInfo.setHintTextColor(0xffED6439);
                        } else {
                            ljs2TvLimitInfo.setHint("为Ta设置锁屏时长");
                            ljs2TvLimitInfo.setHintTextColor(0xffC7C8CA);
                        }
                        ljs2TvLimitInfo.setText("");
                        //重新赋设置原因
                        if ((sqlMsg1 != null && !sqlMsg1.equals(""))) {//数据库内有数据
                            if (setMsg1 != null && !setMsg1.equals("") && !setMsg1.equals(sqlMsg1)) {//已经编辑不一样，用编辑的数据
                                ljs2EtSetMsg.setText(setMsg1);
                            } else {//用数据库内的数据
                                ljs2EtSetMsg.setText(sqlMsg1);
                            }
                        } else {//数据库内没有数据
                            if (setMsg1 != null && !setMsg1.equals("")) {
                                ljs2EtSetMsg.setText(setMsg1);
                            } else {
                                ljs2EtSetMsg.setText("");
                            }
                        }
                    }
                }
                break;
            case R.id.ljs2_cb_useLimit://选择使用时段
                // Tapping the period box while a period type is active only restores its checked
                // look and keeps the chosen type.
                if (selTypeNum != 1) {
                    checkStyle(ljs2CbUseLimit);
                    noCheckStyle(ljs2CbUseTime);
                    break;
                }
                // Entering period mode discards the pending temporary lock and the unsaved
                // duration message; both branches below then open on type 4.
                if ((addTemporaryLock != null && addTemporaryLock.size() > 0)) {
                    //清空时长,并恢复界面初始
                    addTemporaryLock.clear();
                    //清空设置内容
                    setMsg1 = "";
                    //修改页面
                    ljs2LlLimitType.setVisibility(View.VISIBLE);//类型显示
                    checkStyle(ljs2CbUseLimit);
                    noCheckStyle(ljs2CbUseTime);
                    setNoSelStyle(ljs2TvPhoneTxt, ljs2TvPhoneLine);
                    setNoSelStyle(ljs2TvSleepTxt, ljs2TvSleepLine);
                    setSelStyle(ljs2TvSchoolTxt, ljs2TvSchoolLine);
                    selTypeNum = 4;//显示校园
                    //标题修改
                    ljs2TvLimitTitle.setText("锁控时段");
                    List<TimingLock> oneSchoolTimingLock = new ArrayList<>();
                    // Picks today's displayed list by zhouji2; the local refers to the field list
                    // itself, nothing is copied, and since zhouji2 is set only from DAY_OF_WEEK
                    // minus 1 one of the seven cases always applies.
                    switch (zhouji2) {
                        case 1:
                            oneSchoolTimingLock = oneTimingLock;
                            break;
                        case 2:
                            oneSchoolTimingLock = twoTimingLock;
                            break;
                        case 3:
                            oneSchoolTimingLock = threeTimingLock;
                            break;
                        case 4:
                            oneSchoolTimingLock = fourTimingLock;
                            break;
                        case 5:
                            oneSchoolTimingLock = fiveTimingLock;
                            break;
                        case 6:
                            oneSchoolTimingLock = sixTimingLock;
                            break;
                        case 0:
                            oneSchoolTimingLock = sevenTimingLock;
                            break;
                    }
                    boolean isfive = false;
                    // Scans today's displayed list, which holds stored and pending status 0 locks
                    // alike, and shows the first type 4 window as a hint; the trailing dots stand
                    // for any further windows.
                    if (oneSchoolTimingLock != null && oneSchoolTimingLock.size() > 0) {
                        for (TimingLock c : oneSchoolTimingLock) {
                            if (c.getLockType() == 4) {
                                ljs2TvLimitInfo.setHint(c.getStartTime() + "~" + c.getEndtime() + "...");
                                ljs2TvLimitInfo.setHintTextColor(0xffED6439);
                                isfive = true;
                                break;
                            }
                        }
                    }
                    // With no type 4 window today the text is cleared so the grey prompt hint
                    // becomes visible.
                    if (!isfive) {
                        ljs2TvLimitInfo.setText("");
                        ljs2TvLimitInfo.setHint("为Ta设置锁屏时段");
                        ljs2TvLimitInfo.setHintTextColor(0xffC7C8CA);
                    }
                    //重新赋设置原因
                    if ((sqlMsg4 != null && !sqlMsg4.equals(""))) {//数据库内有数据
                        // Same choice as for duration, on the type 4 pair: a non-empty edit that
                        // differs from the stored message wins, otherwise the stored one is shown.
                        if (setMsg4 != null && !setMsg4.equals("") && !setMsg4.equals(sqlMsg4)) {//已经编辑不一样，用编辑的数据
                            ljs2EtSetMsg.setText(setMsg4);
                        } else {//用数据库内的数据
                            ljs2EtSetMsg.setText(sqlMsg4);
                        }
                    } else {//数据库内没有数据
                        if (setMsg4 != null && !setMsg4.equals("")) {
                            ljs2EtSetMsg.setText(setMsg4);
                        } else {
                            ljs2EtSetMsg.setText("");
                        }
                    }
                } else {
                    //清空设置内容
                    setMsg1 = "";
                    //修改页面
                    ljs2LlLimitType.setVisibility(View.VISIBLE);//类型显示
                    // Mirrors the branch above without a pending temporary lock to clear; setMsg1
                    // is still emptied and type 4 selected.
                    checkStyle(ljs2CbUseLimit);
                    noCheckStyle(ljs2CbUseTime);
                    setNoSelStyle(ljs2TvPhoneTxt, ljs2TvPhoneLine);
                    setNoSelStyle(ljs2TvSleepTxt, ljs2TvSleepLine);
                    setSelStyle(ljs2TvSchoolTxt, ljs2TvSchoolLine);
                    selTypeNum = 4;//显示校园
                    //标题修改
                    ljs2TvLimitTitle.setText("锁控时段");
                    List<TimingLock> oneSchoolTimingLock = new ArrayList<>();
                    switch (zhouji2) {
                        case 1:
                            oneSchoolTimingLock = oneTimingLock;
                            break;
                        case 2:
                            oneSchoolTimingLock = twoTimingLock;
                            break;
                        case 3:
                            oneSchoolTimingLock = threeTimingLock;
                            break;
                        case 4:
                            oneSchoolTimingLock = fourTimingLock;
                            break;
                        case 5:
                            oneSchoolTimingLock = fiveTimingLock;
                            break;
                        case 6:
                            oneSchoolTimingLock = sixTimingLock;
                            break;
                        case 0:
                            oneSchoolTimingLock = sevenTimingLock;
                            break;
                    }
                    boolean isfive = false;
                    if (oneSchoolTimingLock != null && oneSchoolTimingLock.size() > 0) {
                        for (TimingLock c : oneSchoolTimingLock) {
                            if (c.getLockType() == 4) {
                                ljs2TvLimitInfo.setText("");
                                ljs2TvLimitInfo.setHint(c.getStartTime() + "~" + c.getEndtime() + "...");
                                ljs2TvLimitInfo.setHintTextColor(0xffED6439);
                                isfive = true;
                                break;
                            }
                        }
                    }
                    if (!isfive) {
                        ljs2TvLimitInfo.setText("");
                        ljs2TvLimitInfo.setHint("为Ta设置锁屏时段");
                        ljs2TvLimitInfo.setHintTextColor(0xffC7C8CA);
                    }
                    //重新赋设置原因
                    if ((sqlMsg4 != null && !sqlMsg4.equals(""))) {//数据库内有数据
                        if (setMsg4 != null && !setMsg4.equals("") && !setMsg4.equals(sqlMsg4)) {//已经编辑不一样，用编辑的数据
                            ljs2EtSetMsg.setText(setMsg4);
                        } else {//用数据库内的数据
                            ljs2EtSetMsg.setText(sqlMsg4);
                        }
                    } else {//数据库内没有数据
                        if (setMsg4 != null && !setMsg4.equals("")) {
                            ljs2EtSetMsg.setText(setMsg4);
                        } else {
                            ljs2EtSetMsg.setText("");
                        }
                    }
                }
                break;
            case R.id.ljs2_ll_sleep://选择休眠
                // Acts only on a change of type; tapping the already selected tab does nothing.
                if (selTypeNum != 3) {
                    selTypeNum = 3;
                    setNoSelStyle(ljs2TvPhoneTxt, ljs2TvPhoneLine);
                    setSelStyle(ljs2TvSleepTxt, ljs2TvSleepLine);
                    setNoSelStyle(ljs2TvSchoolTxt, ljs2TvSchoolLine);
                    List<TimingLock> oneSchoolTimingLock = new ArrayList<>();
                    switch (zhouji2) {
                        case 1:
                            oneSchoolTimingLock = oneTimingLock;
                            break;
                        case 2:
                            oneSchoolTimingLock = twoTimingLock;
                            break;
                        case 3:
                            oneSchoolTimingLock = threeTimingLock;
                            break;
                        case 4:
                            oneSchoolTimingLock = fourTimingLock;
                            break;
                        case 5:
                            oneSchoolTimingLock = fiveTimingLock;
                            break;
                        case 6:
                            oneSchoolTimingLock = sixTimingLock;
                            break;
                        case 0:
                            oneSchoolTimingLock = sevenTimingLock;
                            break;
                    }
                    boolean isfive = false;
                    // Pending type 3 locks for today take precedence and are written as the
                    // field's text, while stored ones below only set the hint, so a new window
                    // shows as entered text and a saved one as a hint.
                    if (addTimingLock != null && addTimingLock.size() > 0) {
                        for (TimingLock b : addTimingLock) {
                            if (b.getLockType() == 3 && b.getLockcreenday() == zhouji2) {
                                ljs2TvLimitInfo.setHint(b.getStartTime() + "~" + b.getEndtime() + "...");
                                ljs2TvLimitInfo.setHintTextColor(0xffED6439);
                                ljs2TvLimitInfo.setText(b.getStartTime() + "~" + b.getEndtime() + "...");
                                isfive = true;
                                break;
                            }
                        }
                    }
                    // Runs only if no pending match was found; the first stored type 3 window of
                    // today becomes the hint.
                    if (!isfive && oneSchoolTimingLock != null && oneSchoolTimingLock.size() > 0) {
                        for (TimingLock c : oneSchoolTimingLock) {
                            if (c.getLockType() == 3) {
                                ljs2TvLimitInfo.setText("");
                                ljs2TvLimitInfo.setHint(c.getStartTime() + "~" + c.getEndtime() + "...");
                                ljs2TvLimitInfo.setHintTextColor(0xffED6439);
                                isfive = true;
                                break;
                            }
                        }
                    }
                    if (!isfive) {
                        ljs2TvLimitInfo.setText("");
                        ljs2TvLimitInfo.setHint("为Ta设置锁屏时段");
                        ljs2TvLimitInfo.setHintTextColor(0xffC7C8CA);
                    }
                    //重新赋设置原因
                    if ((sqlMsg3 != null && !sqlMsg3.equals(""))) {//数据库内有数据
                        // Type 3 message: stored text unless a differing non-empty edit exists,
                        // the same rule as the other types.
                        if (setMsg3 != null && !setMsg3.equals("") && !setMsg3.equals(sqlMsg3)) {//已经编辑不一样，用编辑的数据
                            ljs2EtSetMsg.setText(setMsg3);
                        } else {//用数据库内的数据
                            ljs2EtSetMsg.setText(sqlMsg3);
                        }
                    } else {//数据库内没有数据
                        if (setMsg3 != null && !setMsg3.equals("")) {
                            ljs2EtSetMsg.setText(setMsg3);
                        } else {
                            ljs2EtSetMsg.setText("");
                        }
                    }
                }
                break;
            case R.id.ljs2_ll_phone://选择手机
                // Switches to type 2; as with the other tabs, nothing happens when it is already
                // selected.
                if (selTypeNum != 2) {
                    selTypeNum = 2;
                    setSelStyle(ljs2TvPhoneTxt, ljs2TvPhoneLine);
                    setNoSelStyle(ljs2TvSleepTxt, ljs2TvSleepLine);
                    setNoSelStyle(ljs2TvSchoolTxt, ljs2TvSchoolLine);
                    List<TimingLock> onePhoneTimingLock = new ArrayList<>();
                    switch (zhouji2) {
                        case 1:
                            onePhoneTimingLock = oneTimingLock;
                            break;
                        case 2:
                            onePhoneTimingLock = twoTimingLock;
                            break;
                        case 3:
                            onePhoneTimingLock = threeTimingLock;
                            break;
                        case 4:
                            onePhoneTimingLock = fourTimingLock;
                            break;
                        case 5:
                            onePhoneTimingLock = fiveTimingLock;
                            break;
                        case 6:
                            onePhoneTimingLock = sixTimingLock;
                            break;
                        case 0:
                            onePhoneTimingLock = sevenTimingLock;
                            break;
                    }
                    boolean isfive = false;
                    //进行页面显示
                    if (addTimingLock != null && addTimingLock.size() > 0) {
                        // Here pending type 2 locks match whatever their weekday, whereas the
                        // sleep and school tabs also require the day to equal zhouji2.
                        for (TimingLock b : addTimingLock) {
                            if (b.getLockType() == 2) {
                                ljs2TvLimitInfo.setHint(b.getStartTime() + "~" + b.getEndtime() + "...");
                                ljs2TvLimitInfo.setHintTextColor(0xffED6439);
                                ljs2TvLimitInfo.setText(b.getStartTime() + "~" + b.getEndtime() + "...");
                                isfive = true;
                                break;
                            }
                        }
                    }
                    if (!isfive && onePhoneTimingLock != null && onePhoneTimingLock.size() > 0) {
                        for (TimingLock c : onePhoneTimingLock) {
                            if (c.getLockType() == 2) {
                                ljs2TvLimitInfo.setText("");
                                ljs2TvLimitInfo.setHint(c.getStartTime() + "~" + c.getEndtime() + "...");
                                ljs2TvLimitInfo.setHintTextColor(0xffED6439);
                                isfive = true;
                                break;
                            }
                        }
                    }
                    if (!isfive) {
                        ljs2TvLimitInfo.setText("");
                        ljs2TvLimitInfo.setHint("为Ta设置锁屏时段");
                        ljs2TvLimitInfo.setHintTextColor(0xffC7C8CA);
                    }
                    //重新赋设置原因
                    if ((sqlMsg2 != null && !sqlMsg2.equals(""))) {//数据库内有数据
                        if (setMsg2 != null && !setMsg2.equals("") && !setMsg2.equals(sqlMsg2)) {//已经编辑不一样，用编辑的数据
                            ljs2EtSetMsg.setText(setMsg2);
                        } else {//用数据库内的数据
                            ljs2EtSetMsg.setText(sqlMsg2);
                        }
                    } else {//数据库内没有数据
                        if (setMsg2 != null && !setMsg2.equals("")) {
                            ljs2EtSetMsg.setText(setMsg2);
                        } else {
                            ljs2EtSetMsg.setText("");
                        }
                    }
                }
                break;
            case R.id.ljs2_ll_school://选择校园
                // Type 4 tab: the same steps as the sleep tab, with lock type 4 and the sqlMsg4
                // and setMsg4 pair.
                if (selTypeNum != 4) {
                    selTypeNum = 4;
                    setNoSelStyle(ljs2TvPhoneTxt, ljs2TvPhoneLine);
                    setNoSelStyle(ljs2TvSleepTxt, ljs2TvSleepLine);
                    setSelStyle(ljs2TvSchoolTxt, ljs2TvSchoolLine);
                    List<TimingLock> oneSchoolTimingLock = new ArrayList<>();
                    switch (zhouji2) {
                        case 1:
                            oneSchoolTimingLock = oneTimingLock;
                            break;
                        case 2:
                            oneSchoolTimingLock = twoTimingLock;
                            break;
                        case 3:
                            oneSchoolTimingLock = threeTimingLock;
                            break;
                        case 4:
                            oneSchoolTimingLock = fourTimingLock;
                            break;
                        case 5:
                            oneSchoolTimingLock = fiveTimingLock;
                            break;
                        case 6:
                            oneSchoolTimingLock = sixTimingLock;
                            break;
                        case 0:
                            oneSchoolTimingLock = sevenTimingLock;
                            break;
                    }
                    boolean isfive = false;
                    if (addTimingLock != null && addTimingLock.size() > 0) {
                        for (TimingLock b : addTimingLock) {
                            if (b.getLockType() == 4 && b.getLockcreenday() == zhouji2) {
                                ljs2TvLimitInfo.setHint(b.getStartTime() + "~" + b.getEndtime() + "...");
                                ljs2TvLimitInfo.setHintTextColor(0xffED6439);
                                ljs2TvLimitInfo.setText(b.getStartTime() + "~" + b.getEndtime() + "...");
                                isfive = true;
                                break;
                            }
                        }
                    }
                    if (!isfive && oneSchoolTimingLock != null && oneSchoolTimingLock.size() > 0) {
                        for (TimingLock c : oneSchoolTimingLock) {
                            if (c.getLockType() == 4) {
                                ljs2TvLimitInfo.setText("");
                                ljs2TvLimitInfo.setHint(c.getStartTime() + "~" + c.getEndtime() + "...");
                                ljs2TvLimitInfo.setHintTextColor(0xffED6439);
                                isfive = true;
                                break;
                            }
                        }
                    }
                    if (!isfive) {
                        ljs2TvLimitInfo.setText("");
                        ljs2TvLimitInfo.setHint("为Ta设置锁屏时段");
                        ljs2TvLimitInfo.setHintTextColor(0xffC7C8CA);
                    }
                    //重新赋设置原因
                    if ((sqlMsg4 != null && !sqlMsg4.equals(""))) {//数据库内有数据
                        if (setMsg4 != null && !setMsg4.equals("") && !setMsg4.equals(sqlMsg4)) {//已经编辑不一样，用编辑的数据
                            ljs2EtSetMsg.setText(setMsg4);
                        } else {//用数据库内的数据
                            ljs2EtSetMsg.setText(sqlMsg4);
                        }
                    } else {//数据库内没有数据
                        if (setMsg4 != null && !setMsg4.equals("")) {
                            ljs2EtSetMsg.setText(setMsg4);
                        } else {
                            ljs2EtSetMsg.setText("");
                        }
                    }
                }
                break;
            // Shows the next page of four catalogue messages.
            case R.id.ljs2_tv_change:
                jiyuFenye();
                break;
            case R.id.ljs2_ll_setLimit://设置限制
                // Double taps are ignored so only one picker dialog opens.
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    break;
                }
                // Duration mode opens the hour and minute picker; period modes open the weekday
                // dialog, with zhouji reset to today first so adding a slot without touching the
                // tabs targets today.
                if (selTypeNum == 1) {
                    showBottomDialog();
                } else {
                    zhouji = zhouji2;
                    showBottomDialog2();
                }
                break;
            case R.id.ljs2_ll_setLimitWhy://设置原因
                // Shows the explanation for duration (1) or periods (2); text 3 is used by the
                // temporary picker when the chosen length would run past midnight.
                if (selTypeNum == 1) {
                    dialog(1);
                } else {
                    dialog(2);
                }
                break;
        }
    }

    /**
     * Builds a centred dialog whose title and wrapped body are chosen by type; any other type
     * leaves the layout's own texts, and the single button only dismisses it.
     */
    private void dialog(final int type) {
        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        View view = View.inflate(this, R.layout.parent_homepage_dialog3, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();//得到对话框
        window.setGravity(Gravity.CENTER);//设置弹出位置
        window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        TextView biaoti = dialog.findViewById(R.id.biaoti);
        MyAutoSplitTextView wenben = dialog.findViewById(R.id.wenben);
        if (type == 1) {
            biaoti.setText("临时锁屏操作说明");
            wenben.setText("家长可自定义锁屏时长例如：对孩子设备进行30分钟的惩罚锁屏，提交后孩子设备将在1分钟内进入30分钟锁屏模式；（家长可在锁屏记录中提前解除锁屏）");
        }
        if (type == 2) {
            biaoti.setText("定时锁屏操作说明");
            wenben.setText("定时锁时间分为：不玩手机锁、在校锁、睡眠锁三类锁机管控，家长可自行设置每天锁控时段，每天最多可设置3个时段，如：7:30-17:00，18:00-21:30，22:00-6:00，系统根据设置的时段每周循环自动开启锁屏（执行定时锁屏期间家长可在锁屏记录中暂停锁屏）");
        }
        if (type == 3) {
            biaoti.setText("温馨提示");
            wenben.setText("临时锁屏属于短时锁屏模式，锁屏时长请勿超过今日23:59分");
        }
        TextView zhidaole = (TextView) dialog.findViewById(R.id.zhidaole);
        zhidaole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 分页
     */
    private void jiyuFenye() {
        // Fills the four message slots with the next page. Slot k uses index msgSpilt * 4 + k,
        // reduced modulo the list size only once it reaches the size: with 10 messages and
        // msgSpilt 2 the slots show indexes 8, 9, 0 and 1.
        int messageListSize = messageList.size();
        // Nothing is shown before the catalogue has loaded.
        if (messageListSize == 0) return;
        //透明div分页(一页显示4条)
        int size11 = 0;
        if (msgSpilt * 4 >= messageListSize) {
            size11 = (msgSpilt * 4) % messageListSize;
        } else {
            size11 = msgSpilt * 4;
        }
        String messege11 = messageList.get(size11).getMessege();
        ljs2TvMsgOne.setText(messege11);
        ljs2LlMsgOne.setVisibility(View.VISIBLE);//到底可以显示
        // Rebinding each slot keeps its tap tied to the index now on display.
        setOnclick(ljs2TvMsgOne, size11);

        int size22 = 0;
        if ((msgSpilt * 4 + 1) >= messageListSize) {
            size22 = (msgSpilt * 4 + 1) % messageListSize;
        } else {
            size22 = msgSpilt * 4 + 1;
        }
        String messege22 = messageList.get(size22).getMessege();
        ljs2TvMsgTwo.setText(messege22);
        ljs2LlMsgTwo.setVisibility(View.VISIBLE);//到底可以显示
        setOnclick(ljs2TvMsgTwo, size22);

        int size33 = 0;
        if ((msgSpilt * 4 + 2) >= messageListSize) {
            size33 = (msgSpilt * 4 + 2) % messageListSize;
        } else {
            size33 = msgSpilt * 4 + 2;
        }
        String messege33 = messageList.get(size33).getMessege();
        ljs2TvMsgThree.setText(messege33);
        ljs2LlMsgThree.setVisibility(View.VISIBLE);//到底可以显示
        setOnclick(ljs2TvMsgThree, size33);

        int size44 = 0;
        if ((msgSpilt * 4 + 3) >= messageListSize) {
            size44 = (msgSpilt * 4 + 3) % messageListSize;
        } else {
            size44 = msgSpilt * 4 + 3;
        }
        String messege44 = messageList.get(size44).getMessege();
        ljs2TvMsgFour.setText(messege44);
        ljs2LlMsgFour.setVisibility(View.VISIBLE);//到底可以显示
        setOnclick(ljs2TvMsgFour, size44);

        // Advances the page and wraps to 0 after the last one. With 10 messages the test is
        // msgSpilt <= 10 / 4 - 1 = 1, so the shown pages cycle 1, 2, 0; with 8 messages it is
        // msgSpilt <= 0, so pages alternate 1 and 0.
        if (messageListSize % 4 != 0) {
            if (msgSpilt <= messageListSize / 4 - 1) {
                msgSpilt++;
            } else {
                msgSpilt = 0;
            }
        } else {
            if (msgSpilt <= messageListSize / 4 - 2) {
                msgSpilt++;
            } else {
                msgSpilt = 0;
            }
        }
    }

    /**
     * Binds one message slot to a fixed catalogue index. A tap copies that message into the setMsg
     * field of the selected type and into the edit box; the box's watcher then stores the same
     * text again and updates the button.
     */
    private void setOnclick(TextView tv, int size) {
        final int index = size;
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (selTypeNum == 1) {
                    setMsg1 = messageList.get(index).getMessege();
                } else if (selTypeNum == 2) {
                    setMsg2 = messageList.get(index).getMessege();
                } else if (selTypeNum == 3) {
                    setMsg3 = messageList.get(index).getMessege();
                } else if (selTypeNum == 4) {
                    setMsg4 = messageList.get(index).getMessege();
                }
                ljs2EtSetMsg.setText(messageList.get(index).getMessege());
            }
        });
    }

    /**
     * 临时锁屏
     */
    private void showBottomDialog() {
        // Opens the hour and minute picker for a temporary lock. On OK it builds a window starting
        // now for the chosen length, checks it against the end of today and against today's
        // temporary and timed locks, and either keeps one pending TemporaryLock or explains the
        // clash.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.lock_shiduan_dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        ImageView gou1 = dialog.findViewById(R.id.gou1);
        ImageView gou2 = dialog.findViewById(R.id.gou2);
        final LinearLayout ok = dialog.findViewById(R.id.ok);
        // OK starts disabled; it is enabled below when a saved length exists and by the listener
        // whenever the picker is not at 0:00.
        ok.setEnabled(false);
        View no = dialog.findViewById(R.id.no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // sqlHour and sqlMin remember the last accepted length, so the picker reopens at it; both
        // zero means nothing has been accepted yet.
        if (sqlHour > 0 || sqlMin > 0) {
            gou1.setVisibility(View.VISIBLE);
            gou2.setVisibility(View.GONE);
            ok.setEnabled(true);
        }

        // One-element arrays let the anonymous listeners change the picked values, since they may
        // capture only effectively final locals.
        final int[] pvHour = {sqlHour};
        final int[] pvMin = {sqlMin};
        PickerView pv_time = (PickerView) dialog.findViewById(R.id.pv_time);
        pv_time.setNameFormat(null, null, null, "时", "分", null, null);
        int pitchedFontColor = 0xff878787;
        int floatFontColor = 0xffCC6A00;
        pv_time.setFontColor(pitchedFontColor, floatFontColor);
        pv_time.setFontSize(25, 50);
        int separateTvColor = 0xffDD8E0F;
        pv_time.setSeparateTvStyle(null, separateTvColor);
        pv_time.setHour(pvHour[0]);
        pv_time.setMinute(pvMin[0]);
        // The listener enables OK only for a non-zero length and swaps the two check icons to
        // match.
        pv_time.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {
            @Override
            public void onChange(PickerView pickerView) {
                pvHour[0] = pickerView.getHour();
                pvMin[0] = pickerView.getMinute();
                if (pvHour[0] == 0 && pvMin[0] == 0) {
                    gou1.setVisibility(View.GONE);
                    gou2.setVisibility(View.VISIBLE);
                    ok.setEnabled(false);
                } else {
                    gou1.setVisibility(View.VISIBLE);
                    gou2.setVisibility(View.GONE);
                    ok.setEnabled(true);
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pending lock is cleared before validation, so a rejected attempt also drops
                // any previously accepted length.
                addTemporaryLock.clear();
                // Expects getDateTime to return a date and an hh:mm:ss time separated by one
                // space; the date part becomes the lock's date.
                String sj = dtUtil.getDateTime(0);
                String sqlDate = sj.split(" ")[0];
                String timeDate = sj.split(" ")[1];
                int hour = Integer.parseInt(timeDate.split(":")[0]);
                int min = Integer.parseInt(timeDate.split(":")[1]);
                //秒数大于0时开始时间加一分
                int bb = 0;
                // Any seconds past the minute move the start up by one minute: at 14:20:15 the
                // start is 14:21, which is minute 861.
                if (Integer.parseInt(timeDate.split(":")[2]) > 0) {
                    bb = 1;
                }
                //设置的临时锁屏分钟
                int cc = pvHour[0] * 60;
                // Refuses a lock that would end at or after midnight, with a two-minute margin: at
                // 22:00 (1320), 1 h 58 min gives 1320 + 2 + 118 = 1440 and is refused, while 1 h
                // 57 min gives 1439 and passes.
                if ((hour * 60 + min + 2) + cc + pvMin[0] >= 1440) {
                    ljs2TvLimitInfo.setText("");
                    isLightUp();
                    dialog(3);
                } else {
                    // Lengths below five minutes are refused; the picker itself already blocks
                    // 0:00.
                    if (cc + pvMin[0] < 5) {
                        ljs2TvLimitInfo.setText("");
                        isLightUp();
                        MyToast.show3sDialog3("锁屏时长至少为5分钟", LockscreenManagementJZActivity2.this, 1);
                    } else {
                        // tiMin and sum are the start and end in minutes after midnight: at
                        // 14:20:15 with 30 minutes they are 861 and 891.
                        int tiMin = (hour * 60 + min + bb);
                        int sum = tiMin + cc + pvMin[0];
                        //比对临时锁屏表
                        boolean judgeTe = false;
                        // Timed locks are checked only when no active temporary lock overlaps;
                        // today's locks are compared along with yesterday's (zhouji3) and
                        // tomorrow's, where tomorrow wraps from 6 to 0.
                        judgeTe = isAddByTemporary2(allTemporaryLock, tiMin, sum);
                        //比对定时锁屏表
                        if (judgeTe) {
                            int kaishZHOUJ = zhouji2 + 1;
                            if (kaishZHOUJ > 6) {
                                kaishZHOUJ = 0;
                            }
                            judgeTe = isAddByTiming2(allTimingLock, tiMin, sum, zhouji2, zhouji3, kaishZHOUJ);
                        }
                        // When a timed lock clashed, dialog2 type 3 names its lock type; otherwise
                        // the general notice about a running temporary lock is shown. The picker
                        // stays open in both cases.
                        if (!judgeTe) {
                            if (badTimingLock != null && badTimingLock.size() > 0) {
                                dialog2(3, badTimingLock.get(0).getId(), badTimingLock.get(0).getLockType());
                            } else {
                                dialog2(1, 0, 0);
                            }
                        } else {
                            if (judgeTe) {
                                // The pending lock keeps only the date and the length; tijiao
                                // computes the start and end times again at submit time.
                                TemporaryLock temporaryLock = new TemporaryLock();
                                temporaryLock.setLockcreendata(sqlDate);
                                temporaryLock.setLockscreenduration(cc + pvMin[0]);
                                addTemporaryLock.add(temporaryLock);
                                sqlHour = pvHour[0];
                                sqlMin = pvMin[0];
                                ljs2TvLimitInfo.setText(pvHour[0] + "小时" + pvMin[0] + "分钟");
                            }
                            // The button is recomputed after a pending lock is added, so it turns
                            // orange, and the picker closes only on this path.
                            isLightUp();
                            dialog.dismiss();
                        }
                    }
                }
            }
        });

        dialog.show();
    }

    /**
     * Shows a clash message. Type 1 is the fixed temporary lock notice; type 3 names the clashing
     * lock's type from id2 with only an OK button; type 2 offers to delete badTimingLock element
     * 0, where id is its database id or 0 when it has not been saved.
     */
    private void dialog2(int dialogType, int id, int id2) {
        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        dialog.setContentView(View.inflate(this, R.layout.denglu_tk, null));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView tv_title = dialog.findViewById(R.id.biaoti);
        MyAutoSplitTextView dtview2 = dialog.findViewById(R.id.dt_view2);
        LinearLayout lin = dialog.findViewById(R.id.lin);
        LinearLayout lin1 = dialog.findViewById(R.id.lin1);
        if (dialogType == 1) {
            dtview2.setText("当前正在执行【临时】锁屏，请待锁屏结束或提前解锁后再修改提交！");
            lin.setVisibility(View.GONE);
            lin1.setVisibility(View.VISIBLE);
            Button queren = dialog.findViewById(R.id.queren2);
            queren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (dialogType == 3) {
            if (id2 == 1) {
                dtview2.setText("当前正在执行【临时】锁屏，请待锁屏结束或提前解锁后再修改提交！");
            }
            if (id2 == 2) {
                dtview2.setText("当前正在执行【不玩手机锁】，请待锁屏结束后再修改提交！");
            }
            if (id2 == 3) {
                dtview2.setText("当前正在执行【睡眠锁】，请待锁屏结束后再修改提交！");
            }
            if (id2 == 4) {
                dtview2.setText("当前正在执行【在校锁】，请待锁屏结束后再修改提交！");
            }

            lin.setVisibility(View.GONE);
            lin1.setVisibility(View.VISIBLE);
            Button queren = dialog.findViewById(R.id.queren2);
            queren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (dialogType == 2) {
            if (id2 == 2) {
                dtview2.setText("同一时段范围内不可重复设置，点击“继续”则会删除已设置的【不玩手机锁】时段，请核实后再操作！");
            }
            if (id2 == 3) {
                dtview2.setText("同一时段范围内不可重复设置，点击“继续”则会删除已设置的【睡眠锁】时段，请核实后再操作！");
            }
            if (id2 == 4) {
                dtview2.setText("同一时段范围内不可重复设置，点击“继续”则会删除已设置的【在校锁】时段，请核实后再操作！");
            }
            lin.setVisibility(View.VISIBLE);
            lin1.setVisibility(View.GONE);
            Button quxiao = dialog.findViewById(R.id.quxiao);
            quxiao.setText("取消");
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Button queren = dialog.findViewById(R.id.queren);
            queren.setText("继续");
            queren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A positive id is deleted at once; an unsaved lock is first looked up by
                    // start, end, status 0, type and weekday, and selIdByInfoT deletes whatever id
                    // it finds.
                    if (id > 0) {
                        removeByid(hzId, id);
                    } else {
                        selIdByInfo(hzId, badTimingLock.get(0).getStartTime(), badTimingLock.get(0).getEndtime(), 0, badTimingLock.get(0).getLockType(), badTimingLock.get(0).getLockcreenday());
                    }
                    // Removing it from addTimingLock covers a clashing lock that was itself added
                    // in this session and not yet submitted.
                    if (addTimingLock != null && addTimingLock.size() > 0) {
                        addTimingLock.remove(badTimingLock.get(0));
                    }
                    allTimingLock.remove(badTimingLock.get(0));
                    // The summary line then shows the first remaining pending window, or the grey
                    // prompt when none is left.
                    if (addTimingLock != null && addTimingLock.size() > 0) {
                        ljs2TvLimitInfo.setText(addTimingLock.get(0).getStartTime() + "~" + addTimingLock.get(0).getEndtime() + "...");
                    } else {
                        ljs2TvLimitInfo.setText("");
                        ljs2TvLimitInfo.setHint("为Ta设置锁屏时段");
                        ljs2TvLimitInfo.setHintTextColor(0xffc7c8ca);
                    }
                    isLightUp();
                    // The lock also leaves its weekday's lists; the dialog's list gets a new
                    // adapter only when that weekday is today (zhouji2).
                    switch (badTimingLock.get(0).getLockcreenday()) {
                        case 1:
                            oneTimingLock.remove(badTimingLock.get(0));
                            oneAllTimingLock.remove(badTimingLock.get(0));
                            allTemporaryLock.remove(badTimingLock.get(0));
                            if (zhouji2 == 1) {
                                lockTimeAdapter = new LockTimeAdapter(oneTimingLock);
                                lsdLvLock.setAdapter(lockTimeAdapter);
                                lockTimeAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 2:
                            twoTimingLock.remove(badTimingLock.get(0));
                            twoAllTimingLock.remove(badTimingLock.get(0));
                            allTemporaryLock.remove(badTimingLock.get(0));
                            if (zhouji2 == 2) {
                                lockTimeAdapter = new LockTimeAdapter(twoTimingLock);
                                lsdLvLock.setAdapter(lockTimeAdapter);
                                lockTimeAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 3:
                            threeTimingLock.remove(badTimingLock.get(0));
                            threeAllTimingLock.remove(badTimingLock.get(0));
                            allTemporaryLock.remove(badTimingLock.get(0));
                            if (zhouji2 == 3) {
                                lockTimeAdapter = new LockTimeAdapter(threeTimingLock);
                                lsdLvLock.setAdapter(lockTimeAdapter);
                                lockTimeAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 4:
                            fourTimingLock.remove(badTimingLock.get(0));
                            fourAllTimingLock.remove(badTimingLock.get(0));
                            allTemporaryLock.remove(badTimingLock.get(0));
                            if (zhouji2 == 4) {
                                lockTimeAdapter = new LockTimeAdapter(fourTimingLock);
                                lsdLvLock.setAdapter(lockTimeAdapter);
                                lockTimeAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 5:
                            fiveTimingLock.remove(badTimingLock.get(0));
                            fiveAllTimingLock.remove(badTimingLock.get(0));
                            allTemporaryLock.remove(badTimingLock.get(0));
                            if (zhouji2 == 5) {
                                lockTimeAdapter = new LockTimeAdapter(fiveTimingLock);
                                lsdLvLock.setAdapter(lockTimeAdapter);
                                lockTimeAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 6:
                            sixTimingLock.remove(badTimingLock.get(0));
                            sixAllTimingLock.remove(badTimingLock.get(0));
                            allTemporaryLock.remove(badTimingLock.get(0));
                            if (zhouji2 == 6) {
                                lockTimeAdapter = new LockTimeAdapter(sixTimingLock);
                                lsdLvLock.setAdapter(lockTimeAdapter);
                                lockTimeAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 0:
                            sevenTimingLock.remove(badTimingLock.get(0));
                            sevenAllTimingLock.remove(badTimingLock.get(0));
                            allTemporaryLock.remove(badTimingLock.get(0));
                            if (zhouji2 == 0) {
                                lockTimeAdapter = new LockTimeAdapter(sevenTimingLock);
                                lsdLvLock.setAdapter(lockTimeAdapter);
                                lockTimeAdapter.notifyDataSetChanged();
                            }
                            break;
                    }
                    // Clearing the clash state lets later checks start fresh.
                    badTimingType = 0;
                    badTimingLock.clear();
                    dialog.dismiss();
                    MyToast.show3sDialog3("清除成功！", LockscreenManagementJZActivity2.this, 1);
                }
            });
        }
        dialog.show();
    }

    // Bottom dialog listing the timed locks of one weekday, with a tab per weekday
    private void showBottomDialog2() {
        // Builds the weekday dialog. It opens on today's tab and list; each tab click sets zhouji
        // and shows that day's displayed list, and the add button opens myCalendar2 for the day in
        // zhouji.
        dsdialogs = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.lock_shichang_dialog, null);
        dsdialogs.setContentView(view);
        Window window = dsdialogs.getWindow();
        window.setGravity( Gravity.BOTTOM);	//dialog显示在底部
        // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT.
        window.setLayout(-1, -2);
        lsdLlNo = dsdialogs.findViewById(R.id.lsd_ll_no);
        lsdTvWeekOne = dsdialogs.findViewById(R.id.lsd_tv_weekOne);
        lsdTvWeekTwo = dsdialogs.findViewById(R.id.lsd_tv_weekTwo);
        lsdTvWeekThree = dsdialogs.findViewById(R.id.lsd_tv_weekThree);
        lsdTvWeekFour = dsdialogs.findViewById(R.id.lsd_tv_weekFour);
        lsdTvWeekFive = dsdialogs.findViewById(R.id.lsd_tv_weekFive);
        lsdTvWeekSix = dsdialogs.findViewById(R.id.lsd_tv_weekSix);
        lsdTvWeekSeven = dsdialogs.findViewById(R.id.lsd_tv_weekSeven);
        lsdLvLock = dsdialogs.findViewById(R.id.lsd_lv_lock);
        lsdIvAddLock = dsdialogs.findViewById(R.id.lsd_iv_addLock);
        lsdLlNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dsdialogs.dismiss();
            }
        });
        List<TimingLock> listTimingLock = new ArrayList<TimingLock>();//定义局部的显示哪天星期的数据
        //判断哪天星期的被选中
        switch (zhouji2){
            case 0:
                setOnCheckState(lsdTvWeekSeven);
                listTimingLock = sevenTimingLock;
                break;
            case 1:
                setOnCheckState(lsdTvWeekOne);
                listTimingLock = oneTimingLock;
                break;
            case 2:
                setOnCheckState(lsdTvWeekTwo);
                listTimingLock = twoTimingLock;
                break;
            case 3:
                setOnCheckState(lsdTvWeekThree);
                listTimingLock = threeTimingLock;
                break;
            case 4:
                setOnCheckState(lsdTvWeekFour);
                listTimingLock = fourTimingLock;
                break;
            case 5:
                setOnCheckState(lsdTvWeekFive);
                listTimingLock = fiveTimingLock;
                break;
            case 6:
                setOnCheckState(lsdTvWeekSix);
                listTimingLock = sixTimingLock;
                break;
        }
        // Each tab makes a new adapter over that day's field list; the adapter holds the list
        // itself, so later adds and deletes on it show after notifyDataSetChanged.
        lsdTvWeekOne.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setOnCheckState(lsdTvWeekOne);
                setNoCheckState(lsdTvWeekTwo);
                setNoCheckState(lsdTvWeekThree);
                setNoCheckState(lsdTvWeekFour);
                setNoCheckState(lsdTvWeekFive);
                setNoCheckState(lsdTvWeekSix);
                setNoCheckState(lsdTvWeekSeven);
                zhouji=1;
                lockTimeAdapter = new LockTimeAdapter(oneTimingLock);
                lsdLvLock.setAdapter(lockTimeAdapter);
                lockTimeAdapter.notifyDataSetChanged();
            }
        });
        lsdTvWeekTwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setNoCheckState(lsdTvWeekOne);
                setOnCheckState(lsdTvWeekTwo);
                setNoCheckState(lsdTvWeekThree);
                setNoCheckState(lsdTvWeekFour);
                setNoCheckState(lsdTvWeekFive);
                setNoCheckState(lsdTvWeekSix);
                setNoCheckState(lsdTvWeekSeven);
                zhouji=2;
                lockTimeAdapter = new LockTimeAdapter(twoTimingLock);
                lsdLvLock.setAdapter(lockTimeAdapter);
                lockTimeAdapter.notifyDataSetChanged();
            }
        });
        lsdTvWeekThree.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setNoCheckState(lsdTvWeekOne);
                setNoCheckState(lsdTvWeekTwo);
                setOnCheckState(lsdTvWeekThree);
                setNoCheckState(lsdTvWeekFour);
                setNoCheckState(lsdTvWeekFive);
                setNoCheckState(lsdTvWeekSix);
                setNoCheckState(lsdTvWeekSeven);
                zhouji=3;
                lockTimeAdapter = new LockTimeAdapter(threeTimingLock);
                lsdLvLock.setAdapter(lockTimeAdapter);
                lockTimeAdapter.notifyDataSetChanged();
            }
        });
        lsdTvWeekFour.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setNoCheckState(lsdTvWeekOne);
                setNoCheckState(lsdTvWeekTwo);
                setNoCheckState(lsdTvWeekThree);
                setOnCheckState(lsdTvWeekFour);
                setNoCheckState(lsdTvWeekFive);
                setNoCheckState(lsdTvWeekSix);
                setNoCheckState(lsdTvWeekSeven);
                zhouji=4;
                lockTimeAdapter = new LockTimeAdapter(fourTimingLock);
                lsdLvLock.setAdapter(lockTimeAdapter);
                lockTimeAdapter.notifyDataSetChanged();
            }
        });
        lsdTvWeekFive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setNoCheckState(lsdTvWeekOne);
                setNoCheckState(lsdTvWeekTwo);
                setNoCheckState(lsdTvWeekThree);
                setNoCheckState(lsdTvWeekFour);
                setOnCheckState(lsdTvWeekFive);
                setNoCheckState(lsdTvWeekSix);
                setNoCheckState(lsdTvWeekSeven);
                zhouji=5;
                lockTimeAdapter = new LockTimeAdapter(fiveTimingLock);
                lsdLvLock.setAdapter(lockTimeAdapter);
                lockTimeAdapter.notifyDataSetChanged();
            }
        });
        lsdTvWeekSix.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setNoCheckState(lsdTvWeekOne);
                setNoCheckState(lsdTvWeekTwo);
                setNoCheckState(lsdTvWeekThree);
                setNoCheckState(lsdTvWeekFour);
                setNoCheckState(lsdTvWeekFive);
                setOnCheckState(lsdTvWeekSix);
                setNoCheckState(lsdTvWeekSeven);
                zhouji=6;
                lockTimeAdapter = new LockTimeAdapter(sixTimingLock);
                lsdLvLock.setAdapter(lockTimeAdapter);
                lockTimeAdapter.notifyDataSetChanged();
            }
        });
        lsdTvWeekSeven.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setNoCheckState(lsdTvWeekOne);
                setNoCheckState(lsdTvWeekTwo);
                setNoCheckState(lsdTvWeekThree);
                setNoCheckState(lsdTvWeekFour);
                setNoCheckState(lsdTvWeekFive);
                setNoCheckState(lsdTvWeekSix);
                setOnCheckState(lsdTvWeekSeven);
                zhouji=0;
                lockTimeAdapter = new LockTimeAdapter(sevenTimingLock);
                lsdLvLock.setAdapter(lockTimeAdapter);
                lockTimeAdapter.notifyDataSetChanged();
            }
        });
        lsdIvAddLock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                myCalendar2(dsdialogs);
            }
        });
        // The first adapter shows today's list, matching the tab styled above and the zhouji value
        // set by onClick.
        lockTimeAdapter = new LockTimeAdapter(listTimingLock);
        lsdLvLock.setAdapter(lockTimeAdapter);
        lockTimeAdapter.notifyDataSetChanged();

        dsdialogs.show();
    }
    /**
     * Marks a weekday tab as selected with the rounded background and accent text; setNoCheckState
     * gives the plain white look.
     */
    private void setOnCheckState(TextView lsdTvWeek) {
       lsdTvWeek.setBackgroundResource(R.drawable.shape_atm_day);
       lsdTvWeek.setTextColor(0xFFED6439);
    }
    private void setNoCheckState(TextView lsdTvWeek) {
        lsdTvWeek.setBackgroundColor(0xFFFFFFFF);
        lsdTvWeek.setTextColor(0xFF2E2E2E);
    }
    /**
     * Checks the box and bolds its label through the paint's fake bold flag; noCheckStyle undoes
     * both.
     */
    private void checkStyle(CheckBox checkBox) {
        checkBox.setChecked(true);
        checkBox.setTextColor(0xFFD94A1D);
        checkBox.getPaint().setFakeBoldText(true);
    }

    private void noCheckStyle(CheckBox checkBox) {
        checkBox.setChecked(false);
        checkBox.setTextColor(0xFF2E2E2E);
        checkBox.getPaint().setFakeBoldText(false);
    }

    /**
     * Selected type tab: accent bold text and a visible underline; setNoSelStyle hides the
     * underline with INVISIBLE so the row keeps its height.
     */
    private void setSelStyle(TextView textView,TextView lineSel){
        textView.setTextColor(0xFFD94A1D);
        textView.getPaint().setFakeBoldText(true);
        lineSel.setVisibility(View.VISIBLE);
    }

    private void setNoSelStyle(TextView textView,TextView lineSel){

        textView.setTextColor(0xFF2E2E2E);
        textView.getPaint().setFakeBoldText(false);
        lineSel.setVisibility(View.INVISIBLE);
    }

	/**
	 * Asks for a start and end time and adds a timed lock of type selTypeNum on weekday zhouji,
	 * after the equal-time, per-day count and clash checks; the list refresh goes through
	 * lsdLvLock.
	 */
	public void myCalendar2(Dialog sgDialogInst) {
		// Picked values start at 0 to match the pickers' preset 00:00; a picker the user never
		// moves keeps 0.
		int[] hour = {0};
		int[] minute = {0};
		int[] hour2 = {0};
		int[] minute2 = {0};
		final Dialog builder = new Dialog(LockscreenManagementJZActivity2.this, R.style.diaoziweilan_dialog);
		View contentView = View.inflate(LockscreenManagementJZActivity2.this, R.layout.lock_shichang_calendan2, null);
		builder.setContentView(contentView);
		Window window = builder.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		builder.setCancelable(false);
		PickerView pv_time = builder.findViewById(R.id.pv_time);
		Button lsc_btn_cancel = builder.findViewById(R.id.lsc_btn_cancel);
		Button lsc_btn_ok = builder.findViewById(R.id.lsc_btn_ok);
		PickerView pv_time2 = builder.findViewById(R.id.pv_time2);

		pv_time.setNameFormat(null, null, null, "时", "分", null, null);
		pv_time.setFontColor(0xFF878787, 0xFFCC6A00);
		pv_time.setFontSize(30, 80);
		pv_time.setSeparateTvStyle(null, 0xFFDD8E0F);
		pv_time.setHour(0);
		pv_time.setMinute(0);
		pv_time.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {
			@Override
			public void onChange(PickerView pickerView) {
				hour[0] = pickerView.getHour();
				minute[0] = pickerView.getMinute();
			}
		});
		pv_time2.setNameFormat(null, null, null, "时", "分", null, null);
		pv_time2.setFontColor(0xFF878787, 0xFFCC6A00);
		pv_time2.setFontSize(30, 80);
		pv_time2.setSeparateTvStyle(null, 0xFFDD8E0F);
		pv_time2.setHour(0);
		pv_time2.setMinute(0);
		pv_time2.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {
			@Override
			public void onChange(PickerView pickerView) {
				hour2[0] = pickerView.getHour();
				minute2[0] = pickerView.getMinute();
			}
		});

		lsc_btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				builder.dismiss();
			}
		});
		lsc_btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Times become minutes after midnight and zero-padded strings: hour 7 and minute 5
				// give 425 and 07:05.
				int minutesStart = (hour[0] * 60) + minute[0];
				int minutesEnd = (hour2[0] * 60) + minute2[0];
				String starTimeStr = "";
				String endTimeStr = "";
				if (hour[0] > 9) {//开始时间
					starTimeStr += hour[0];
				} else {
					starTimeStr += "0" + hour[0];
				}
				if (minute[0] > 9) {
					starTimeStr += ":" + minute[0];
				} else {
					starTimeStr += ":0" + minute[0];
				}
				if (hour2[0] > 9) {//结束时间
					endTimeStr += hour2[0];
				} else {
					endTimeStr += "0" + hour2[0];
				}
				if (minute2[0] > 9) {
					endTimeStr += ":" + minute2[0];
				} else {
					endTimeStr += ":0" + minute2[0];
				}
				// Equal start and end are refused, since the window would have no length.
				if (minutesStart != minutesEnd) {
					// Counts status 0 locks of the selected weekday across all three types in
					// allTimingLock, pending ones included, and allows a new one only while fewer
					// than three exist.
					int thisDay = 0;//设置某一天限制几个定时锁屏
					for (TimingLock timingLock : allTimingLock) {
						if (timingLock.getLockcreenday() == zhouji && timingLock.getLstatu() == 0) {
							thisDay++;
						}
					}
					if (thisDay < 3) {
						//考虑临时锁屏；
						int dayOne = zhouji - 1;//前一天；
						int dayTwo = zhouji + 1;//后一天；
						if (dayTwo > 6) {
							dayTwo = 0;
						}
						if (dayOne < 0) {
							dayOne = 6;
						}
						boolean canAdd = false;
						// Temporary locks belong to today only, so they are checked only when the
						// chosen weekday is today.
						if (zhouji == zhouji2) {
							canAdd = isAddByTemporary2(allTemporaryLock, minutesStart, minutesEnd);
						} else {
							canAdd = true;
						}

						if (canAdd) {
							canAdd = isAddByTiming2(allTimingLock, minutesStart, minutesEnd, zhouji, dayOne, dayTwo);
						}

						if (canAdd) {
							//新建默认定时锁屏；
							TimingLock timingLock = new TimingLock();
							// Id 0 marks a lock not yet saved; deleting such a lock looks its id
							// up first.
							timingLock.setId(0);
							timingLock.setRelevanceChildId(hzId);
							timingLock.setLockcreenday(zhouji);
							int minuteZong = 0;//分钟数
							// A window crossing midnight is measured into the next day: 22:00 to
							// 06:00 gives 1320 and 360, the end becomes 1800, and the length is
							// 480 minutes.
							if (minutesStart > minutesEnd) {//跨天；
								minutesEnd += 1440;
								minuteZong = minutesEnd - minutesStart;
							} else {
								minuteZong = minutesEnd - minutesStart;
							}
							timingLock.setLockscreenduration(minuteZong);
							timingLock.setStartTime(starTimeStr);
							timingLock.setEndtime(endTimeStr);
							timingLock.setLstatu(0);//默认锁屏
							timingLock.setLockType(selTypeNum);
							timingLock.setCreateDate(dtUtil.getDateTime(0));
							// The new lock goes into addTimingLock for submission, into
							// allTimingLock for later checks and the per-day count, and into both
							// lists of its weekday.
							addTimingLock.add(timingLock);
							allTimingLock.add(timingLock);
							switch (zhouji) {
								case 0://周日
									sevenTimingLock.add(timingLock);
									sevenAllTimingLock.add(timingLock);
									lockTimeAdapter = new LockTimeAdapter(sevenTimingLock);
									break;
								case 1:
									oneTimingLock.add(timingLock);
									oneAllTimingLock.add(timingLock);
									lockTimeAdapter = new LockTimeAdapter(oneTimingLock);
									break;
								case 2:
									twoTimingLock.add(timingLock);
									twoAllTimingLock.add(timingLock);
									lockTimeAdapter = new LockTimeAdapter(twoTimingLock);
									break;
								case 3:
									threeTimingLock.add(timingLock);
									threeAllTimingLock.add(timingLock);
									lockTimeAdapter = new LockTimeAdapter(threeTimingLock);
									break;
								case 4:
									fourTimingLock.add(timingLock);
									fourAllTimingLock.add(timingLock);
									lockTimeAdapter = new LockTimeAdapter(fourTimingLock);
									break;
								case 5:
									fiveTimingLock.add(timingLock);
									fiveAllTimingLock.add(timingLock);
									lockTimeAdapter = new LockTimeAdapter(fiveTimingLock);
									break;
								case 6:
									sixTimingLock.add(timingLock);
									sixAllTimingLock.add(timingLock);
									lockTimeAdapter = new LockTimeAdapter(sixTimingLock);
									break;
							}
							// The list shows the weekday just edited, since the adapter was
							// rebuilt on that day's list.
							lsdLvLock.setAdapter(lockTimeAdapter);
							lockTimeAdapter.notifyDataSetChanged();
							// The summary line shows the newest window as entered text, with dots
							// for any others.
							ljs2TvLimitInfo.setText(starTimeStr + "~" + endTimeStr + "...");
							isLightUp();
							builder.dismiss();
						} else {
							// A clash with a known lock opens the read-only notice (type 3) when
							// badTimingType is positive and the delete offer (type 2) otherwise;
							// with no lock recorded the clash came from a temporary lock and type
							// 1 is shown.
							if (badTimingLock != null && badTimingLock.size() > 0) {
								if (badTimingType > 0) {
									dialog2(3, badTimingLock.get(0).getId(), badTimingLock.get(0).getLockType());
								} else {
									dialog2(2, badTimingLock.get(0).getId(), badTimingLock.get(0).getLockType());
								}
							} else {
								dialog2(1, 0, 0);
							}
						}
					} else {
						// The count check runs before the clash checks, so a fourth window is
						// refused even when it would not overlap anything.
						MyToast.show3sDialog2("已超限定值！\n每天最多可设置3个定时锁屏时段", LockscreenManagementJZActivity2.this, 2);
					}
				} else {
					MyToast.show3sDialog2("锁屏起止时间不能相同", LockscreenManagementJZActivity2.this, 2);
				}
			}
		});
		builder.show();
	}


	/**
	 * Returns false as soon as a temporary lock whose status is not 2 overlaps the window
	 * timeStart2 to timeEnd2, in minutes after midnight, and true for a null or empty list.
	 * Touching ends count as overlap, so a window starting at the minute another ends is refused.
	 */
	private boolean isAddByTemporary2(List<TemporaryLock> temporaryLocks, int timeStart2, int timeEnd2) {
		if (temporaryLocks != null && temporaryLocks.size() > 0) {
			for (TemporaryLock temporaryLock : temporaryLocks) {
				// Each lock's hh:mm start and end are turned into minutes after midnight.
				int startA = Integer.parseInt(temporaryLock.getStartTime().split(":")[0]) * 60 + Integer.parseInt(temporaryLock.getStartTime().split(":")[1]);
				int endA = Integer.parseInt(temporaryLock.getEndtime().split(":")[0]) * 60 + Integer.parseInt(temporaryLock.getEndtime().split(":")[1]);
				// A window crossing midnight gets 1440 added to its end; after that it no longer
				// crosses, so this happens at most once per call.
				if (timeStart2 > timeEnd2) {
					timeEnd2 += 1440;
				}
				if (temporaryLock.getLstatu() != 2) {
					// The four tests catch the new start inside, the new end inside, the new
					// window covering the lock, and the new window inside it. With a lock at 840
					// to 870 and a window of 860 to 900 the first test holds and the result is
					// false.
					if ((timeStart2 >= startA && timeStart2 <= endA) || (timeEnd2 >= startA && timeEnd2 <= endA) || (timeStart2 <= startA && timeEnd2 >= endA) || (timeStart2 >= startA && timeEnd2 <= endA)) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Checks a window on weekday thisDay against timed locks on that day, locks on dayOne that run
	 * past midnight, and locks on dayTwo when the window itself runs past midnight; status 2 locks
	 * never clash. It does not stop at the first clash: every clashing lock is added to
	 * badTimingLock, and callers read element 0.
	 */
	private boolean isAddByTiming2(List<TimingLock> timingLocks, int timeStart2, int timeEnd2, int thisDay, int dayOne, int dayTwo) {
		badTimingLock.clear();//清空原来的；
		boolean canAdd = true;
		// The start is restored for each lock because the next-day branch sets it to 0.
		int timeStart2Orig = timeStart2;
		if (timingLocks != null && timingLocks.size() > 0) {
			for (TimingLock timingLock : timingLocks) {
				timeStart2 = timeStart2Orig;
				// 考虑上一天、下一天和当天的跨天；
				int startA3 = Integer.parseInt(timingLock.getStartTime().split(":")[0]) * 60 + Integer.parseInt(timingLock.getStartTime().split(":")[1]);
				int endA3 = Integer.parseInt(timingLock.getEndtime().split(":")[0]) * 60 + Integer.parseInt(timingLock.getEndtime().split(":")[1]);
				//同一天
				if (timingLock.getLockcreenday() == thisDay) {
					// On the same day a lock crossing midnight is cut at 1440, and so is a window
					// crossing midnight; timeEnd2 stays at 1440 for the locks that follow.
					if (startA3 > endA3) {
						endA3 = 1440;
					}
					if (timeStart2 > timeEnd2) {
						timeEnd2 = 1440;
					}
					if (timingLock.getLstatu() != 2) {
						if ((timeStart2 >= startA3 && timeStart2 <= endA3) || (timeEnd2 >= startA3 && timeEnd2 <= endA3) || (timeStart2 <= startA3 && timeEnd2 >= endA3) || (timeStart2 >= startA3 && timeEnd2 <= endA3)) {
							badTimingLock.add(timingLock);
							canAdd = false;
						}
					}
				}
				if (timingLock.getLockcreenday() == dayOne) {
					// Only a previous-day lock that crosses midnight reaches into this day,
					// covering 0 to its end. A Sunday lock 22:00 to 07:00 checked for a Monday
					// window 06:00 to 08:00 becomes 0 to 420, the start 360 lies inside, so it
					// clashes.
					if (startA3 > endA3) {
						startA3 = 0;
						if (timeStart2 > timeEnd2) {
							timeEnd2 = 1440;
						}
						if (timingLock.getLstatu() != 2) {
							if (timeStart2 >= startA3 && timeStart2 <= endA3 || timeEnd2 >= startA3 && timeEnd2 <= endA3 || timeStart2 <= startA3 && timeEnd2 >= endA3 || timeStart2 >= startA3 && timeEnd2 <= endA3) {
								badTimingLock.add(timingLock);
								canAdd = false;
							}
						}
					}
				}
				if (timingLock.getLockcreenday() == dayTwo) {
					// Reached only while the window still crosses midnight at this point; the
					// next-day lock is compared with the window's early part, 0 to timeEnd2, and a
					// lock starting at 00:00 always clashes.
					if (timeStart2 > timeEnd2) {
						if (startA3 > endA3) {
							endA3 = 1440;
						}
						if (timingLock.getLstatu() != 2) {
							if (startA3 <= 0 && endA3 >= 0) {
								badTimingLock.add(timingLock);
								canAdd = false;
							} else {
								if (timeEnd2 >= startA3 && timeEnd2 <= endA3) {
									badTimingLock.add(timingLock);
									canAdd = false;
								} else if (startA3 >= 0 && timeEnd2 >= endA3) {
									badTimingLock.add(timingLock);
									canAdd = false;
								} else if (startA3 <= 0 && timeEnd2 <= endA3) {
									badTimingLock.add(timingLock);
									canAdd = false;
								}
							}
						}
						// timeStart2 stays 0 for the rest of this lock and is restored for the
						// next one.
						timeStart2 = 0;
					}
				}

				//上一天跨日；和当天是不可以的；
				if (timingLock.getLockcreenday() == thisDay || (timingLock.getLockcreenday() == dayOne && startA3 > endA3)) {
					if (timingLock.getLockcreenday() == thisDay && startA3 > endA3) {//当天跨日；截止到当天结束；
						endA3 = 1440;
					}
					if (timingLock.getLockcreenday() == dayOne) {//前一天跨日；从0点开始；
						startA3 = 0;
					}
					if (timingLock.getLstatu() != 2) {
						if (timeStart2 >= startA3 && timeStart2 <= endA3 || timeEnd2 >= startA3 && timeEnd2 <= endA3 || timeStart2 <= startA3 && timeEnd2 >= endA3 || timeStart2 >= startA3 && timeEnd2 <= endA3) {
							badTimingLock.add(timingLock);
							canAdd = false;
						}
					}
				}
			}
		}
		return canAdd;
	}

	/**
	 * Variant of isAddByTemporary2 that cuts a midnight-crossing window at 1440 instead of
	 * extending it, and uses only three overlap tests.
	 */
	private boolean isAddByTemporary(List<TemporaryLock> temporaryLocks, int timeStart2, int timeEnd2) {
		if (temporaryLocks != null && temporaryLocks.size() > 0) {
			for (TemporaryLock temporaryLock : temporaryLocks) {
				int startA = Integer.parseInt(temporaryLock.getStartTime().split(":")[0]) * 60 + Integer.parseInt(temporaryLock.getStartTime().split(":")[1]);
				int endA = Integer.parseInt(temporaryLock.getEndtime().split(":")[0]) * 60 + Integer.parseInt(temporaryLock.getEndtime().split(":")[1]);
				if (timeStart2 > timeEnd2) {
					timeEnd2 = 1440;
				}
				if (temporaryLock.getLstatu() != 2) {
					if ((timeStart2 >= startA && timeStart2 <= endA) || (timeEnd2 >= startA && timeEnd2 <= endA) || (timeStart2 <= startA && timeEnd2 >= endA)) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Sorts timed locks that overlap the window into status groups and decides from them, leaving
	 * the reported lock and its type in badTimingLock and badTimingType. Status 2 and 1 locks
	 * count only if their creation string contains the full current date-time string from
	 * getDateTime(0).
	 */
	private boolean isAddByTiming(List<TimingLock> timingLocks, int timeStart2, int timeEnd2) {
		badTimingLock.clear();//清空原来的；
		boolean canAdd = true;//默认都可以
		boolean canAdd2 = true;//新时间段能否添加；查询到冲突的锁屏时不可以；
		badTimingType = 0;
		List<TimingLock> zhengzhengZhengzaiList = new ArrayList<>();
		List<TimingLock> zhengzhengWanchengList = new ArrayList<>();
		List<TimingLock> yijahuoDongList = new ArrayList<>();
		List<TimingLock> yijahuoDongList2 = new ArrayList<>();
		//当前的时分；
		String dateTime = dtUtil.getDateTime(0);
		int dateTime_1 = Integer.parseInt(dateTime.split(" ")[1].split(":")[0]) * 60 + Integer.parseInt(dateTime.split(" ")[1].split(":")[1]);
		if (timeStart2 > timeEnd2) {
			timeEnd2 = 1440;
		}
		if (timingLocks != null && timingLocks.size() > 0) {
			for (TimingLock timingLock : timingLocks) {
				int startA = Integer.parseInt(timingLock.getStartTime().split(":")[0]) * 60 + Integer.parseInt(timingLock.getStartTime().split(":")[1]);
				int endA = Integer.parseInt(timingLock.getEndtime().split(":")[0]) * 60 + Integer.parseInt(timingLock.getEndtime().split(":")[1]);
				if (startA > endA) {
					endA = 1440;
				}
				// 新时间段与该锁屏时间段重叠；
				if ((timeStart2 >= startA && timeStart2 <= endA) || (timeEnd2 >= startA && timeEnd2 <= endA) || (timeStart2 <= startA && timeEnd2 >= endA)) {
					// 1.已完成的，当天创建，新任务开始时间为当前时间；
					if (timingLock.getLstatu() == 2 && timingLock.getCreateDate().contains(dateTime)) {
						// Both bounds are the current minute, so this holds only when the window
						// starts exactly now.
						if (timeStart2 >= dateTime_1 && timeStart2 <= dateTime_1) {
							zhengzhengWanchengList.add(timingLock);
						}
					}
					// 2.未完成的，当天创建；
					if (timingLock.getLstatu() == 1 && timingLock.getCreateDate().contains(dateTime)) {
						yijahuoDongList.add(timingLock);
					}
					// 3.默认锁屏；记下包含当前时间的；
					if (timingLock.getLstatu() == 0) {
						zhengzhengZhengzaiList.add(timingLock);
						if (dateTime_1 >= startA && dateTime_1 <= endA) {
							yijahuoDongList2.add(timingLock);
						}
					}
				}
			}
			// Status 2 matches decide first: a single one is reported; with several, the first
			// whose start and end equal those of a status 0 lock is reported, and if none match
			// the window is allowed.
			if (zhengzhengWanchengList.size() > 0) {//有已经完成；
				if (zhengzhengWanchengList.size() > 1) {
					canAdd2 = true;//只靠默认锁屏里匹配;
					for (TimingLock timingLock : zhengzhengZhengzaiList) {
						if (badTimingLock != null && badTimingLock.size() > 0) {
							break;
						}
						for (TimingLock timingLock2 : zhengzhengWanchengList) {
							if (timingLock.getStartTime().equals(timingLock2.getStartTime()) && timingLock.getEndtime().equals(timingLock2.getEndtime())) {
								badTimingLock.add(timingLock2);
								badTimingType = timingLock.getLockType();
								canAdd2 = false;
								break;
							}
						}
					}
				} else {
					badTimingLock.add(zhengzhengWanchengList.get(0));
					badTimingType = zhengzhengWanchengList.get(0).getLockType();
					canAdd2 = false;
				}
			} else if (yijahuoDongList.size() > 0) {//有未完成的；
				if (zhengzhengWanchengList.size() > 1) {
					badTimingLock.add(yijahuoDongList.get(0));
					badTimingType = yijahuoDongList.get(0).getLockType();
					canAdd2 = false;
				} else {
					canAdd2 = true;
				}
			} else if (zhengzhengZhengzaiList.size() > 0) {//有默认；
				canAdd2 = true;
				if (yijahuoDongList2.size() > 0) {//有正在执行的默认；
					badTimingType = yijahuoDongList2.get(0).getLockType();
					badTimingLock.add(yijahuoDongList2.get(0));
				} else {
					badTimingLock.add(zhengzhengZhengzaiList.get(0));
				}
				canAdd2 = false;
			}
			canAdd = canAdd2;
		}
		return canAdd;
	}

	/**
	 * Same decision as isAddByTiming, but only for locks crossing midnight, using their part from
	 * 0 to the end time, the part of a previous day's lock that reaches into today.
	 */
	private boolean isAddByTimingYesterday(List<TimingLock> timingLocks, int timeStart2, int timeEnd2) {
		badTimingLock.clear();//清空原来的；
		boolean canAdd = true;//默认都可以
		boolean canAdd2 = true;//新时间段能否添加；查询到冲突的锁屏时不可以；
		badTimingType = 0;
		List<TimingLock> zhengzhengZhengzaiList = new ArrayList<>();
		List<TimingLock> zhengzhengWanchengList = new ArrayList<>();
		List<TimingLock> yijahuoDongList = new ArrayList<>();
		List<TimingLock> yijahuoDongList2 = new ArrayList<>();
		//当前的时分；
		String dateTime = dtUtil.getDateTime(0);
		int dateTime_1 = Integer.parseInt(dateTime.split(" ")[1].split(":")[0]) * 60 + Integer.parseInt(dateTime.split(" ")[1].split(":")[1]);
		if (timeStart2 > timeEnd2) {
			timeEnd2 = 1440;
		}
		if (timingLocks != null && timingLocks.size() > 0) {
			for (TimingLock timingLock : timingLocks) {
				int startA = Integer.parseInt(timingLock.getStartTime().split(":")[0]) * 60 + Integer.parseInt(timingLock.getStartTime().split(":")[1]);
				int endA = Integer.parseInt(timingLock.getEndtime().split(":")[0]) * 60 + Integer.parseInt(timingLock.getEndtime().split(":")[1]);
				// 只处理跨天的锁屏，取0点到结束时间；
				if (startA > endA) {
					startA = 0;
					if (timeStart2 > timeEnd2) {
						timeEnd2 = 1440;
					}
					if ((timeStart2 >= startA && timeStart2 <= endA) || (timeEnd2 >= startA && timeEnd2 <= endA) || (timeStart2 <= startA && timeEnd2 >= endA)) {
						// 1.已完成的，当天创建，新任务开始时间为当前时间；
						if (timingLock.getLstatu() == 2 && timingLock.getCreateDate().contains(dateTime)) {
							if (timeStart2 >= dateTime_1 && timeStart2 <= dateTime_1) {
								zhengzhengWanchengList.add(timingLock);
							}
						}
						// 2.未完成的，当天创建；
						if (timingLock.getLstatu() == 1 && timingLock.getCreateDate().contains(dateTime)) {
							yijahuoDongList.add(timingLock);
						}
						// 3.默认锁屏；记下包含当前时间的；
						if (timingLock.getLstatu() == 0) {
							zhengzhengZhengzaiList.add(timingLock);
							if (dateTime_1 >= startA && dateTime_1 <= endA) {
								yijahuoDongList2.add(timingLock);
							}
						}
					}
				}
			}
			if (zhengzhengWanchengList.size() > 0) {//有已经完成；
				if (zhengzhengWanchengList.size() > 1) {
					canAdd2 = true;//只靠默认锁屏里匹配;
					for (TimingLock timingLock : zhengzhengZhengzaiList) {
						if (badTimingLock != null && badTimingLock.size() > 0) {
							break;
						}
						for (TimingLock timingLock2 : zhengzhengWanchengList) {
							if (timingLock.getStartTime().equals(timingLock2.getStartTime()) && timingLock.getEndtime().equals(timingLock2.getEndtime())) {
								badTimingLock.add(timingLock2);
								badTimingType = timingLock.getLockType();
								canAdd2 = false;
								break;
							}
						}
					}
				} else {
					badTimingLock.add(zhengzhengWanchengList.get(0));
					badTimingType = zhengzhengWanchengList.get(0).getLockType();
					canAdd2 = false;
				}
			} else if (yijahuoDongList.size() > 0) {//有未完成的；
				if (zhengzhengWanchengList.size() > 1) {
					badTimingLock.add(yijahuoDongList.get(0));
					badTimingType = yijahuoDongList.get(0).getLockType();
					canAdd2 = false;
				} else {
					canAdd2 = true;
				}
			} else if (zhengzhengZhengzaiList.size() > 0) {//有默认；
				canAdd2 = true;
				if (yijahuoDongList2.size() > 0) {//有正在执行的默认；
					badTimingType = yijahuoDongList2.get(0).getLockType();
					badTimingLock.add(yijahuoDongList2.get(0));
				} else {
					badTimingLock.add(zhengzhengZhengzaiList.get(0));
				}
				canAdd2 = false;
			}
			canAdd = canAdd2;
		}
		return canAdd;
	}

	/**
	 * 是否亮起按钮
	 */
	private void isLightUp(){
		if(addTemporaryLock!=null && addTemporaryLock.size()>0){	//有数据说明都设置了自动亮起
			ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_orange);
			isLight = true;
		}else if(addTimingLock!=null && addTimingLock.size()>0){
			ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_orange);
			isLight = true;
		}else{
			ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_false);
			isLight = false;
		}
		//没有新添加的锁时，根据寄语是否有变化亮起/灰色按钮
		if(!isLight){
			// The duration message counts only when today has a temporary lock, and types 2 to 4
			// only when allTimingLock is not empty; with no locks at all, editing a message leaves
			// the button grey.
			if(allTemporaryLock!=null && allTemporaryLock.size()>0){
				// Changed means non-empty and different from the stored text, and with nothing
				// stored any non-empty text counts: for stored A, edit B lights the button while A
				// or an empty box does not.
				if(sqlMsg1!=null && !sqlMsg1.equals("")){
					if(setMsg1==null || setMsg1.equals("") || setMsg1.equals(sqlMsg1)){
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_false);
						isLight = false;
					}else{
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_orange);
						isLight = true;
					}
				}else{						
					if(setMsg1==null || setMsg1.equals("")){
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_false);
						isLight = false;
					}else{
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_orange);
						isLight = true;
					}
				}
			}
		}
		if(!isLight){
			if(allTimingLock!=null && allTimingLock.size()>0){	
				if(sqlMsg2!=null && !sqlMsg2.equals("")){
					if(setMsg2==null || setMsg2.equals("") || setMsg2.equals(sqlMsg2)){
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_false);
						isLight = false;
					}else{
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_orange);
						isLight = true;
					}
				}else{						
					if(setMsg2==null || setMsg2.equals("")){
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_false);
						isLight = false;
					}else{
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_orange);
						isLight = true;
					}
				}
			}
		}
		if(!isLight){
			if(allTimingLock!=null && allTimingLock.size()>0){	
				if(sqlMsg3!=null && !sqlMsg3.equals("")){
					if(setMsg3==null || setMsg3.equals("") || setMsg3.equals(sqlMsg3)){
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_false);
						isLight = false;
					}else{
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_orange);
						isLight = true;
					}
				}else{						
					if(setMsg3==null || setMsg3.equals("")){
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_false);
						isLight = false;
					}else{
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_orange);
						isLight = true;
					}
				}
			}
		}
		if(!isLight){
			if(allTimingLock!=null && allTimingLock.size()>0){	
				if(sqlMsg4!=null && !sqlMsg4.equals("")){
					if(setMsg4==null || setMsg4.equals("") || setMsg4.equals(sqlMsg4)){
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_false);
						isLight = false;
					}else{
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_orange);
						isLight = true;
					}
				}else{						
					if(setMsg4==null || setMsg4.equals("")){
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_false);
						isLight = false;
					}else{
						ljs2TvAddLock.setBackgroundResource(R.drawable.index_bg_orange);
						isLight = true;
					}
				}
			}
		}
	}
	
	/**
	 *判断添加的周期锁当前时间是否在此周期,next选择提醒冲突
	 * @param al			指定的锁屏列表
	 * @param start			判断时间的开始分钟
	 * @param end			判断时间的结束分钟
	 * @return				true+没有其他锁屏限制，false+有限制 
	 */
	private boolean isAddByTimingTomorrow(List<TimingLock> al,int start,int end){
		boolean flag = true;
		badTimingLock.clear();badTimingType = 0;
		List<TimingLock> twoTimingLock = new ArrayList<TimingLock>();
		List<TimingLock> oneTimingLock = new ArrayList<TimingLock>();
		List<TimingLock> zeroTimingLock = new ArrayList<TimingLock>();
		List<TimingLock> zeroTimingLockTwo = new ArrayList<TimingLock>();
		String startTime = DateTransUtils.getDateTime(0);// 获取当前时间
		String[] startTimes = startTime.split(" ");
		int minutes = Integer.parseInt(startTimes[1].split(":")[0])* 60 + Integer.parseInt(startTimes[1].split(":")[1]);
		
		if (al != null && al.size() > 0) {
			for (TimingLock timingLock : al) {
				int lockStart = Integer.parseInt(timingLock.getStartTime().split(
						":")[0])* 60+ Integer.parseInt(timingLock.getStartTime().split(":")[1]);
				int lockEnd = Integer.parseInt(timingLock.getEndtime().split(":")[0])* 60+ Integer.parseInt(timingLock.getEndtime().split(":")[1]);
				// A lock crossing midnight is cut at 24 * 60 = 1440.
				if (lockStart > lockEnd) {// 跨天的时间段，结束时间按当天24点计算
					lockEnd = 24 * 60;
				}
				if((start>=lockStart && start<=lockEnd)
						|| (end>=lockStart && end<=lockEnd) 
						|| (start<=lockStart && end>=lockEnd)){
					if(timingLock.getLstatu() == 2 
						&& timingLock.getCreateDate().contains(startTime)
						&& start>=minutes && start<=minutes){	//正在锁屏中
						twoTimingLock.add(timingLock);
					}
					if(timingLock.getLstatu() == 1 
							&& timingLock.getCreateDate().contains(startTime)){
						oneTimingLock.add(timingLock);
					}
					if(timingLock.getLstatu() == 0){
						zeroTimingLock.add(timingLock);
						if(minutes>=lockStart && minutes<=lockEnd){	//当前时间在此时间段内
							zeroTimingLockTwo.add(timingLock);
						}
					}
				}
			}
			//判断status==2的锁屏
			if(twoTimingLock.size() > 0){
				if(twoTimingLock.size() > 1){
					for (TimingLock timingLock : zeroTimingLock) {
						if(badTimingLock!=null && badTimingLock.size()>0){
							break;
						}
						for (TimingLock timingLock2 : twoTimingLock) {
							if(timingLock.getStartTime().equals(timingLock2.getStartTime()) 
							&& timingLock.getEndtime().equals(timingLock2.getEndtime())){
								badTimingLock.add(timingLock2);
								badTimingType = timingLock.getLockType();
								flag=false;break;
							}
						}
					}
				}else{
					badTimingLock.add(twoTimingLock.get(0));
					badTimingType = twoTimingLock.get(0).getLockType();
					flag=false;
				}
			}
			//判断status==1的锁屏
			else if(oneTimingLock.size( )>0 ){
				if(twoTimingLock.size() > 1){
					badTimingLock.add(oneTimingLock.get(0));
					badTimingType = oneTimingLock.get(0).getLockType();
					flag=false;
				}
			}
			//判断status==0的锁屏（与此时添加时间判断）
			else if(zeroTimingLock.size()>0){
				if(zeroTimingLockTwo.size()>0){
					badTimingType = zeroTimingLockTwo.get(0).getLockType();
					badTimingLock.add(zeroTimingLockTwo.get(0));
				}else{
					badTimingLock.add(zeroTimingLock.get(0));
				}
				flag=false;
			}
		}
		return flag;
	}
	
	/**
	 * 提交Data保存数据
	 */
	private void tijiao(){		
		if(DesbuttonOnclick.isFastDoubleClick()){	//防止重复提交
			return;
		}
		// Nothing is sent while the button is grey, as isLightUp last decided.
		if(!isLight){return;}	//判断按钮是否亮起
		// Without a bound child a membership or binding dialog is chosen from isNewUser and
		// isMembers and the method stops; in the second group an isMembers value outside -1 to 2
		// shows no dialog but still stops.
		if(hzId == 0){	//还未选择子女
			if(isNewUser == 0){
				if(isMembers == -1){
					useidNewuseAndisIsMemberDialog(1);
				}else if(isMembers==1){
					useidNewuseAndisIsMemberDialog(5);
				}else{
					useidNewuseAndisIsMemberDialog(3);
				}
			}else{
				if(isMembers==-1 || isMembers==1){
					useidNewuseAndisIsMemberDialog(2);
				}if(isMembers==2){
					useidNewuseAndisIsMemberDialog(3);
				}if(isMembers==0){
					useidNewuseAndisIsMemberDialog(1);
				}
			}
			return;
		}else if(hzId > 0){	//已选择子女

			// With a bound child, a new user who is not a member (0) or whose membership ran out
			// (2) gets a dialog and nothing is saved.
			if(isNewUser == 1 && isMembers == 0){
				useidNewuseAndisIsMemberDialog(4);
				return;
			}else if(isNewUser == 1 && isMembers == 2){
				useidNewuseAndisIsMemberDialog(3);
				return;
			}
		}
		if (selTypeNum == 1) {	//添加临时锁屏
			String inputMsg = ljs2EtSetMsg.getText().toString();
			// Checks run in order: empty text, then the sensitive word list, whose first hit is
			// named, then the injection filter, where a result of a single space means the text is
			// refused.
			if(inputMsg.equals("")){
				MyToast.show3sDialog3("锁屏寄语不能为空", LockscreenManagementJZActivity2.this, 1);return;
			}
			//关键字处理
			SensitiveWord	sensitiveWord = new SensitiveWord();
			List<String> list = new ArrayList<String>();
			list = sensitiveWord.SensitiveWordDetection(inputMsg,this);
			if(list!=null &&list.size()>0){
			MyToast.show3sDialog3("您输入的”"+list.get(0)+"”为敏感词汇，请重新录入", LockscreenManagementJZActivity2.this, 3);return;
			}
			//防止sql注入
			String patternInput = PreventInjection.TransactSQLInjection2(inputMsg);
			if(" ".equals(patternInput)){
				MyToast.show3sDialog3("请重新输入寄语", LockscreenManagementJZActivity2.this, 1);return;
			}
			//判断是否绑定好联系人
			FileCacheUtil fileCacheUtil = new FileCacheUtil();
			int serUseId = hzId;
			String all_contact = fileCacheUtil.getCache(this, serUseId+"allContact.txt");
			int Amount = 0;
			if(all_contact!=null && all_contact.contains(",")){
				List<Contact> list2 = new ArrayList<Contact>();
				list2 = fileCacheUtil.getContactLists(all_contact);
				Amount = list2.size();
			}
			if(Amount < 1){
				shwodialog();return;
			}
			// The stored duration message is replaced whether or not a lock is pending, and
			// sqlMsg1 follows so later comparisons treat the text as saved.
			insertMessage( hzId,inputMsg, selTypeNum);
			sqlMsg1 = inputMsg;
			
			// Start and end come from DateTransUtils.getDateStringByHour with offsets (0, 1) and
			// (sqlHour, sqlMin + 1), keeping only the hh:mm part of each; the lock is sent with
			// status 0 and the current time as its creation date.
			if(addTemporaryLock!=null && addTemporaryLock.size()>0){
				String nowTime = DateTransUtils.getDateStringByHour(0, 1);
				String endTime = DateTransUtils.getDateStringByHour(sqlHour,sqlMin+1);
				nowTime = nowTime.split(" ")[1].split(":")[0]+":"+nowTime.split(" ")[1].split(":")[1];
				endTime = endTime.split(" ")[1].split(":")[0]+":"+endTime.split(" ")[1].split(":")[1];
				addTemporary(hzId,addTemporaryLock.get(0).getLockcreendata() ,
						addTemporaryLock.get(0).getLockscreenduration(),
						0, nowTime, endTime,DateTransUtils.getDateTime(0));
				// After sending, the saved length becomes the hint and the pending lock is
				// cleared, so isLightUp below greys the button unless a message still differs.
				ljs2TvLimitInfo.setHint(sqlHour+"小时"+sqlMin+"分钟");
				ljs2TvLimitInfo.setHintTextColor(0xFFED6439);
				addTemporaryLock.clear();
			}
			// selOneNowele waits for its thread, so isPowerAll below reflects the latest status
			// record.
			selOneNowele(hzId);
			// isPowerAll 0 gives a plain success notice; any other value opens powerIsOver with
			// the child's name.
			if(isPowerAll==0){
				MyToast.show3sDialog2("临时锁屏数据设置成功！", LockscreenManagementJZActivity2.this, 2);
			}else{
				powerIsOver(isPowerAll,childName);
			}
			isLightUp();
		}else{			//添加定时锁屏
			//判断是否绑定好联系人
			FileCacheUtil fileCacheUtil = new FileCacheUtil();
			int serUseId = hzId;
			String all_contact = fileCacheUtil.getCache(this, serUseId+"allContact.txt");
			int Amount = 0;
			if(all_contact!=null&&all_contact.contains(",")){
				List<Contact> list2 = new ArrayList<Contact>();
				list2 = fileCacheUtil.getContactLists(all_contact);
				Amount = list2.size();
			}
			if(Amount < 1){
				shwodialog();return;
			}
			// Pending timed locks are grouped by type; each type that has some needs either a
			// stored or an edited message, and the edited one is screened like the duration
			// message.
			if(addTimingLock!=null && addTimingLock.size()>0){
				List<TimingLock> lock2 = new ArrayList<TimingLock>();
				List<TimingLock> lock3 = new ArrayList<TimingLock>();
				List<TimingLock> lock4 = new ArrayList<TimingLock>();
				for (TimingLock temp : addTimingLock) {
					if(temp.getLockType()==2){lock2.add(temp);}
					if(temp.getLockType()==3){lock3.add(temp);}
					if(temp.getLockType()==4){lock4.add(temp);}
				}
				if(lock2.size()>0){
					if(sqlMsg2.equals("") && setMsg2.equals("")){
						MyToast.show3sDialog3("锁屏寄语不能为空", LockscreenManagementJZActivity2.this, 1);return;
					}
					//关键字处理
					SensitiveWord	sensitiveWord2 = new SensitiveWord();
					List<String> list2 = new ArrayList<String>();
					list2 = sensitiveWord2.SensitiveWordDetection(setMsg2,this);
					if(list2!=null &&list2.size()>0){
						MyToast.show3sDialog3("您输入的”"+list2.get(0)+"”为敏感词汇，请重新录入", LockscreenManagementJZActivity2.this, 3);return;
					}
					//防止sql注入
					String patternInput2 = PreventInjection.TransactSQLInjection2(setMsg2);
					if(" ".equals(patternInput2)){
						MyToast.show3sDialog3("请重新输入寄语", LockscreenManagementJZActivity2.this, 1);return;
					}
				}if(lock3.size()>0){
					if(sqlMsg3.equals("") && setMsg3.equals("")){
						MyToast.show3sDialog3("锁屏寄语不能为空", LockscreenManagementJZActivity2.this, 1);return;
					}
					//关键字处理
					SensitiveWord	sensitiveWord3 = new SensitiveWord();
					List<String> list3 = new ArrayList<String>();
					list3 = sensitiveWord3.SensitiveWordDetection(setMsg3,this);
					if(list3!=null &&list3.size()>0){
						MyToast.show3sDialog3("您输入的”"+list3.get(0)+"”为敏感词汇，请重新录入", LockscreenManagementJZActivity2.this, 3);return;
					}
					//防止sql注入
					String patternInput3 = PreventInjection.TransactSQLInjection2(setMsg3);
					if(" ".equals(patternInput3)){
						MyToast.show3sDialog3("请重新输入寄语", LockscreenManagementJZActivity2.this, 1);return;
					}
				}if(lock4.size()>0){
					if(sqlMsg4.equals("") && setMsg4.equals("")){
						MyToast.show3sDialog3("锁屏寄语不能为空", LockscreenManagementJZActivity2.this, 1);return;
					}
					//关键字处理
					SensitiveWord	sensitiveWord4 = new SensitiveWord();
					List<String> list4 = new ArrayList<String>();
					list4 = sensitiveWord4.SensitiveWordDetection(setMsg4,this);
					if(list4!=null &&list4.size()>0){
						MyToast.show3sDialog3("您输入的”"+list4.get(0)+"”为敏感词汇，请重新录入", LockscreenManagementJZActivity2.this, 3);return;
					}
					//防止sql注入
					String patternInput4 = PreventInjection.TransactSQLInjection2(setMsg4);
					if(" ".equals(patternInput4)){
						MyToast.show3sDialog3("请重新输入寄语", LockscreenManagementJZActivity2.this, 1);return;
					}
				}
				
				//可以提交添加
				addTimingLocks(hzId,addTimingLock);
				if(sqlMsg2!=null && !sqlMsg2.equals("")){
					if(setMsg2!=null && !setMsg2.equals("") && !setMsg2.equals(sqlMsg2)){
						insertMessage( hzId,setMsg2, 2);
						sqlMsg2 = setMsg2;
					}
				}else{
					if(setMsg2!=null && !setMsg2.equals("")){
						insertMessage( hzId,setMsg2, 2);
						sqlMsg2 = setMsg2;
					}
				}if(sqlMsg3!=null && !sqlMsg3.equals("")){
					if(setMsg3!=null && !setMsg3.equals("") && !setMsg3.equals(sqlMsg3)){
						insertMessage( hzId,setMsg3, 3);
						sqlMsg3 = setMsg3;
					}
				}else{
					if(setMsg3!=null && !setMsg3.equals("")){
						insertMessage( hzId,setMsg3, 3);
						sqlMsg3 = setMsg3;
					}
				}if(sqlMsg4!=null && !sqlMsg4.equals("")){
					if(setMsg4!=null && !setMsg4.equals("") && !setMsg4.equals(sqlMsg4)){
						insertMessage( hzId,setMsg4, 4);
						sqlMsg4 = setMsg4;
					}
				}else{
					if(setMsg4!=null && !setMsg4.equals("")){
						insertMessage( hzId,setMsg4, 4);
						sqlMsg4 = setMsg4;
					}
				}
				
			}else{	//时间未修改，只修改锁屏寄语
				if(sqlMsg2!=null && !sqlMsg2.equals("")){
					if(setMsg2!=null && !setMsg2.equals("") && !setMsg2.equals(sqlMsg2)){
						insertMessage( hzId,setMsg2, 2);
						sqlMsg2 = setMsg2;
					}
				}else{
					if(setMsg2!=null && !setMsg2.equals("")){
						insertMessage( hzId,setMsg2, 2);
						sqlMsg2 = setMsg2;
					}
				}if(sqlMsg3!=null && !sqlMsg3.equals("")){
					if(setMsg3!=null && !setMsg3.equals("") && !setMsg3.equals(sqlMsg3)){
						insertMessage( hzId,setMsg3, 3);
						sqlMsg3 = setMsg3;
					}
				}else{
					if(setMsg3!=null && !setMsg3.equals("")){
						insertMessage( hzId,setMsg3, 3);
						sqlMsg3 = setMsg3;
					}
				}if(sqlMsg4!=null && !sqlMsg4.equals("")){
					if(setMsg4!=null && !setMsg4.equals("") && !setMsg4.equals(sqlMsg4)){
						insertMessage( hzId,setMsg4, 4);
						sqlMsg4 = setMsg4;
					}
				}else{
					if(setMsg4!=null && !setMsg4.equals("")){
						insertMessage( hzId,setMsg4, 4);
						sqlMsg4 = setMsg4;
					}
				}
				
			}
			selOneNowele(hzId);
			if(isPowerAll==0){
				MyToast.show3sDialog2("定时锁屏数据设置成功！", LockscreenManagementJZActivity2.this, 2);
			}else{
				powerIsOver(isPowerAll,childName);
			}
			isLightUp();
		}
	}
	
	/**
	 * 保存寄语数据
	 */
	private void insertMessage(int hzId,String message,int type) {
		// Replaces a child's message of one type: removeMsg waits for its delete to finish, so the
		// insert, started afterwards and not awaited, cannot run before it.
		removeMsg(hzId,type);
		addMesssage(hzId,message,type);
	}

    /**
     * 判断非会员对应的显示
     */
    private void useidNewuseAndisIsMemberDialog(final int type) {
        final Dialog dialog = new Dialog(this,R.style.diaoziweilan_dialog);
        View view = View.inflate(this,R.layout.parent_homepage_dialog2_4,null);
        dialog.setContentView(view);
        Window window=dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(-1,-2);
        dialog.setCancelable(false);
        MyAutoSplitTextView tv_ald_one=dialog.findViewById(R.id.tv_ald_one24);//提示语
        Button btn_ald_no=dialog.findViewById(R.id.btn_ald_no24);//提醒我
        Button btn_ald_yes=dialog.findViewById(R.id.btn_ald_yes24);//去开通
        if(type==1){
            tv_ald_one.setText("当前为3天免费会员特权体验期，您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        }else if(type==2){
            tv_ald_one.setText("尊敬的会员用户！您与孩子设备已解绑，完成绑定后才可享会员特权服务。");
        }else if(type==3){
            tv_ald_one.setText("您的会员已到期失效，为不影响管控孩子设备的连续性，请及时续费");
            btn_ald_yes.setText("去开通");
        }else if(type==4){
            tv_ald_one.setText("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。");
            btn_ald_yes.setText("去开通");
        }else if(type==5){
            tv_ald_one.setText("尊敬的会员用户！您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        }

        btn_ald_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_ald_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(DesbuttonOnclick.isFastDoubleClick()){
                    return;
                }
                if(!netWorkUtils.isNetworkConnected(LockscreenManagementJZActivity2.this)){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",LockscreenManagementJZActivity2.this,3);
                    return;
                }
                dialog.dismiss();
                // Types below 3 and type 5 are about binding a child, while 3 and 4 are about
                // membership.
                if(type<3||type==5){
                    bangDingTanChuang();
                }else {
                    Intent i1 = new Intent(LockscreenManagementJZActivity2.this, MemberCenterActivity.class);
                    startActivityForResult(i1, 9966);
                }
            }
        });

        dialog.show();
    }

    /**
     * Tells the parent the data was sent but the child device is not reporting; the underlined
     * question opens an explanation dialog only when type is above 1.
     */
    private void powerIsOver(final int type,String deviceName) {
        final Dialog dialog = new Dialog(this,R.style.diaoziweilan_dialog);
        View view = View.inflate(this,R.layout.parent_homepage_dialog2_5,null);
        dialog.setContentView(view);
        Window window=dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(-1,-2);
        dialog.setCancelable(false);

        MyAutoSplitTextView tv_ald_one=dialog.findViewById(R.id.tv_ald_one25);//提示语
        Button btn_ald_yes=dialog.findViewById(R.id.btn_ald_yes25);//知道了
        MyAutoSplitTextView tv_ald_two=dialog.findViewById(R.id.tv_ald_two25);//为何脱管
        MyAutoSplitTextView tv_ald_three=dialog.findViewById(R.id.tv_ald_three25);//提交结果

        btn_ald_yes.setText("知道了");
        tv_ald_three.setText("数据提交成功！");
        tv_ald_one.setText("当前『"+deviceName+"』设备处于“脱管”状态，锁屏数据无法更新，请及时检查脱管原因！");
        tv_ald_two.setText("为何脱管？");
        tv_ald_two.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        btn_ald_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tv_ald_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(type>1){
                    if(DesbuttonOnclick.isFastDoubleClick()){
                        return;
                    }
                    final Dialog dialogM = new Dialog(LockscreenManagementJZActivity2.this,R.style.DialogTheme1);
                    View viewM = View.inflate(LockscreenManagementJZActivity2.this,R.layout.dialog_why8,null);
                    dialogM.setContentView(viewM);
                    Window windowM = dialogM.getWindow();
                    windowM.setGravity(Gravity.CENTER);
                    windowM.setLayout(-1,-2);
                    dialogM.setCancelable(false);
                    LinearLayout app_ll_zdl=dialogM.findViewById(R.id.app_ll_zdl8);

                    app_ll_zdl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogM.dismiss();
                        }
                    });
                    dialogM.show();
                }
            }
        });
        dialog.show();

    }

    /**
     * Full-screen binding guide with a 460 by 460 QR image built by EncodingUtils with the app
     * logo in its centre; its button starts the scanner.
     */
    public void bangDingTanChuang(){
        final Dialog dialogx = new Dialog(this,R.style.diaoziweilan_dialog);
        View viewx = View.inflate(this,R.layout.bangding_liucheng,null);
        dialogx.setContentView(viewx);
        Window windowx = dialogx.getWindow();
        windowx.setGravity(Gravity.CENTER);
        windowx.setLayout(-1,-1);

        TextView tv_zhidaole=dialogx.findViewById(R.id.tv_zhidaole);
        ImageView iv_fanhui=dialogx.findViewById(R.id.bl_iv_fanhui2);
        LinearLayout ll_bl_fanhui=dialogx.findViewById(R.id.bl_ll_fanhui);
        iv_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogx.dismiss();
            }
        });
        ll_bl_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogx.dismiss();
            }
        });

        ImageView erweima=viewx.findViewById(R.id.erweima);
        erweima.setImageBitmap(EncodingUtils.createQRCode("http://www.bindsite.example/admin/children",460,460,((BitmapDrawable)getDrawable(R.mipmap.ewm_logo)).getBitmap()));

        tv_zhidaole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guide closes on this tap only once a child id is known; the scanner is
                // started either way.
                if(childID!=0){
                    dialogx.dismiss();
                }
                openQr();
            }
        });

        dialogx.show();
    }

    /**
     * Starts the scanner with the custom capture activity, all code formats, camera 0 and no beep,
     * and sets isOpee so onActivityResult parses the result. Without camera permission,
     * hasPermission has already asked for it and a toast explains the need.
     */
    private void openQr() {
        if (hasPermission()) {//如果已经授权
            new IntentIntegrator(LockscreenManagementJZActivity2.this)
                    .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES) // 扫描的类型,可选：一维码，二维码，或RFID，默认包括所有支持的格式
                    .setCameraId(0) // 选择摄像头,可使用前置或者后置
                    .setBeepEnabled(false)// 是否启用扫描成功后的“哔哔”声，默认为true
                    .setCaptureActivity(QrCodeActivity.class)// 设置自定义的activity
                    .initiateScan(); // 初始化扫描
            isOpee=true;
        }
        else {
            Toast.makeText(LockscreenManagementJZActivity2.this,"请打开相机权限，才能使用扫码绑定功能,如已打开，请忽略",Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Returns whether the camera permission is granted; when it is not, it asks with request code
     * 8899 and returns false at once, since the answer arrives later in
     * onRequestPermissionsResult.
     */
    private boolean hasPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    8899);
            return false;
        } else {
            return true;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 8899://扫码
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED){//如果用户授权成功
                    new IntentIntegrator(LockscreenManagementJZActivity2.this)
                            .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES) // 扫描的类型,可选：一维码，二维码，或RFID，默认包括所有支持的格式
                            .setCameraId(0) // 选择摄像头,可使用前置或者后置
                            .setBeepEnabled(false)// 是否启用扫描成功后的“哔哔”声，默认为true
                            .setCaptureActivity(QrCodeActivity.class)// 设置自定义的activity
                            .initiateScan(); // 初始化扫描
                    isOpee=true;
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(isOpee){
            // The flag is cleared first so each scan result is parsed only once.
            isOpee=false;
            // Result code 0 is Activity.RESULT_CANCELED, so a cancelled scan is ignored.
            if (resultCode == 0) {//没有数据
                return;
            }
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanResult != null) {
                //处理扫描结果（在界面上显示）
                if (null == scanResult.getContents()) {
                    Toast.makeText(LockscreenManagementJZActivity2.this,"扫描失败!",Toast.LENGTH_SHORT).show();
                } else {
                    //如果是需要的文本信息
                    String getQrValue=scanResult.getContents();
                    // Content must be a prefix, a dash, a number, a percent sign and the child
                    // code: for content of the form PREFIX-1%CODE, kl[0] is PREFIX, lstx is 1 and
                    // kll is CODE. Content that does not split this way is refused by the catch
                    // below.
                    String []kl=getQrValue.split("-");
                    if(!kl[0].equals("http://bindsite.example/")){
                        Toast.makeText(LockscreenManagementJZActivity2.this,"请扫描正确二维码",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    int lstx;
                    String kll;
                    try {
                        lstx=Integer.parseInt(kl[1].split("%")[0]);
                        kll=getQrValue.split("%")[1];
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        Toast.makeText(LockscreenManagementJZActivity2.this,"请扫描正确二维码",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only code number 1 leads to binding; any other number gets a hint to scan
                    // the child's code instead.
                    if(lstx!=1){
                        Toast.makeText(LockscreenManagementJZActivity2.this,"请扫描孩子安装码",Toast.LENGTH_SHORT).show();
                    }else {
                        logicalprocessing(kll);
                    }
                }
            }
        }
        // The member centre's result code becomes jishu and the screen closes at once, passing it
        // on to the caller.
        if(requestCode==9966){
            this.jishu=resultCode;
            fanhui();
        }else if(requestCode==9997&&resultCode==2){
            /**重载本地所有临时锁*/
            FileCacheUtil fileCache=new FileCacheUtil();
            // Reloads today's temporary locks from the cache file named by the child id;
            // allTemporaryLock keeps those dated today and onTemporaryLock the status 1 ones among
            // them.
            String cache=fileCache.getCache(this,hzId+"allTemporaryLock.txt");
            allTemporaryLock.clear();onTemporaryLock.clear();
            if(cache!=null&&cache.contains(",")){
                List<TemporaryLock> strings=new ArrayList<>();
                strings=fileCache.getTemporaryLockLists(cache);
                String ptime= DateTransUtils.getDateString(0);
                for (TemporaryLock tme:strings) {
                    if(tme.getLockcreendata().equals(ptime)){
                        allTemporaryLock.add(tme);
                        if(tme.getLstatu()==1){
                            onTemporaryLock.add(tme);
                        }
                    }
                }
            }
            /**加载其他非今日锁*/
            String cache1=fileCache.getCache(this,hzId+"allTimingLock.txt");
            // The status map is rebuilt from cached timed locks of status 1 or with last digit 3:
            // status 13 gives 13 % 10 = 3 and is kept, keyed by start time plus type.
            otherTimingLock.clear();
            if(cache1!=null&&cache1.contains(",")){
                List<TimingLock> tlmlist=new ArrayList<>();
                tlmlist=fileCache.getTimingLockLists(cache1);
                for (TimingLock tk:tlmlist) {
                    if(tk.getLstatu()==1||tk.getLstatu()%10==3){//生效和重复过期锁
                        otherTimingLock.put(tk.getStartTime()+tk.getLockType(),tk.getLstatu());
                    }
                }
            }
        }
    }
    /**扫码逻辑处理*/
    private void logicalprocessing(String sca){
        isLoad3=0;isLoad4=0;loadSec=0;loadding1.show();
        // use1 makes sure the parent role query starts only once per scan, though the poll
        // re-enters this branch.
        final int [] use1={0};
        childTableList.clear();
        chaxunBindingId(sca);//查询绑定关系
        loadHandler2=new Handler();
        loadRun2=new Runnable() {
            @Override
            public void run() {
                // isLoad3 is 1 once the lookup thread has finished; until then the poll only
                // re-posts itself.
                if(isLoad3==1){
                    if(childTableList!=null&& childTableList.size()>0) {
                        childID = childTableList.get(0).getId();int usexis=childTableList.get(0).getRelevancePatriarchId();//关联的家长ID
                        // An owner id of 0 means the child is unbound, so the plain bind
                        // confirmation is shown.
                        if(usexis==0){
                            loadding1.dismiss();
                            showDailog(childID,childTableList.get(0).getMobileIdentification());
                        }else {
                            /**判断当前登录用户是否绑定该孩子*/
                            if(jzids==usexis){
                                loadding1.dismiss();
                                final Dialog dialog = new Dialog(LockscreenManagementJZActivity2.this,R.style.diaoziweilan_dialog);
                                View view = View.inflate(LockscreenManagementJZActivity2.this,R.layout.denglu_tk,null);
                                dialog.setContentView(view);
                                Window window=dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(-1,-2);
                                TextView bt = dialog.findViewById(R.id.biaoti);
                                MyAutoSplitTextView dt=dialog.findViewById(R.id.dt_view2);//分割自动换行
                                Button btn_qx=dialog.findViewById(R.id.quxiao);
                                Button btn_qr=dialog.findViewById(R.id.queren);
                                bt.setVisibility(View.GONE);
                                dt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                dt.setText("本孩子设备已绑定，无需重复操作!");
                                btn_qx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                btn_qr.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }else if(use1[0]==0){
                                use1[0]=1;//防止回调一直循环
                                // The role query and the next poll start together; the poll then
                                // waits for isLoad4 within the same ten-retry budget, since
                                // loadSec is not reset.
                                chaxunParentRole(usexis);//查询绑定家长的身份
                                if(loadSec<10){
                                    loadSec++;loadHandler2.postDelayed(this,1000);
                                }else {
                                    loadding1.dismiss();
                                    showDialogTips2();
                                }
                            }else {
                                if(isLoad4==1) {
                                    // Role numbers 1 to 6 map to a family title; any other value
                                    // keeps the default set just above.
                                    String btname = "妈妈";
                                    if(parentRole==1){
                                        btname="爸爸";
                                    }else if(parentRole==2){
                                        btname="妈妈";
                                    }else if(parentRole==3){
                                        btname="爷爷";
                                    }else if(parentRole==4){
                                        btname="奶奶";
                                    }else if(parentRole==5){
                                        btname="外公";
                                    }else if(parentRole==6){
                                        btname="外婆";
                                    }
                                    final Dialog dialog = new Dialog(LockscreenManagementJZActivity2.this, R.style.diaoziweilan_dialog);
                                    View view = View.inflate(LockscreenManagementJZActivity2.this, R.layout.denglu_tk, null);
                                    dialog.setContentView(view);
                                    Window window = dialog.getWindow();
                                    window.setGravity(Gravity.CENTER);
                                    window.setLayout(-1, -2);
                                    dialog.setCancelable(false);
                                    TextView bt = dialog.findViewById(R.id.biaoti);
                                    MyAutoSplitTextView dt = dialog.findViewById(R.id.dt_view2);//分割自动换行
                                    Button btn_qx = dialog.findViewById(R.id.quxiao);
                                    Button btn_qr = dialog.findViewById(R.id.queren);
                                    bt.setVisibility(View.GONE);
                                    dt.setText("当前孩子设备【" + childTableList.get(0).getMobileIdentification() + "】已被【" + btname + "】绑定,是否确定接管");
                                    btn_qx.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    btn_qr.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                            // Taking over needs a known parent id; with jzids 0
                                            // the dialog just closes.
                                            if(jzids!=0){
                                                addnickname(usexis,1);
                                            }
                                        }
                                    });
                                    loadding1.dismiss();dialog.show();
                                }else {
                                    if(loadSec<10){
                                        loadSec++;loadHandler2.postDelayed(this,1000);
                                    }else {
                                        loadding1.dismiss();
                                        showDialogTips2();
                                    }
                                }
                            }
                        }
                    }else {
                        // A finished lookup that found nothing ends the wait with a toast.
                        loadding1.dismiss();
                        Toast.makeText(LockscreenManagementJZActivity2.this,"未查询到孩子信息",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    if(loadSec<10){
                        loadSec++;loadHandler2.postDelayed(this,1000);
                    }else {
                        loadding1.dismiss();
                        showDialogTips2();
                    }
                }
            }
        };
        loadHandler2.postDelayed(loadRun2,1000);
    }

    /**
     * Network error dialog for the binding poll. Exit resets the counter and closes the activity;
     * retry posts the same runnable at once with a fresh counter, without starting a new lookup,
     * so it polls the flags of the lookup already made.
     */
    void showDialogTips2(){
        final Dialog dialogSDT = new Dialog(LockscreenManagementJZActivity2.this, R.style.DialogThemeOld);
        dialogSDT.setCancelable(false);
        View vieww = View.inflate(LockscreenManagementJZActivity2.this, R.layout.dialog_title, null);
        dialogSDT.setContentView(vieww);
        Window dialogWindowNoInfoSDT = dialogSDT.getWindow();
        dialogWindowNoInfoSDT.setGravity(Gravity.CENTER);
        dialogWindowNoInfoSDT.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button ald_yes = dialogSDT.findViewById(R.id.btn_ald_yes5);
        Button ald_no = dialogSDT.findViewById(R.id.btn_ald_no5);
        TextView ald_one = dialogSDT.findViewById(R.id.tv_ald_one5);
        LinearLayout ll_ald_why = dialogSDT.findViewById(R.id.ll_ald_why);
        LinearLayout ll_ald_why2 = dialogSDT.findViewById(R.id.ll_ald_why2);
        ll_ald_why.setVisibility(View.GONE);
        ll_ald_why2.setVisibility(View.GONE);
        ald_one.setText("网络异常，数据加载失败！");
        ald_no.setText("退出");
        ald_no.setTextColor(0xFF2E2E2E);
        ald_yes.setText("刷新重试");
        ald_no.setVisibility(View.VISIBLE);
        ald_yes.setVisibility(View.VISIBLE);
        ald_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSDT.dismiss();
                loadSec = 0;
                finish();
            }
        });
        ald_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                dialogSDT.dismiss();
                loadding1.show();
                loadSec = 0;
                loadHandler2.postDelayed(loadRun2, 0);
            }
        });

        dialogSDT.show();
    }
    /**
     * Asks to bind an unbound child, named by its device label. Confirm binds with type 2 only
     * when both the parent id and the child id are non-zero; otherwise the dialog stays open.
     */
    private void showDailog(final int  xsid, String nickname) {
        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        View view = View.inflate(this, R.layout.denglu_tk, null);//设置布局
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);//设置window的位置
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置窗口宽高
        dialog.setCancelable(false);
        TextView biaoti = view.findViewById(R.id.biaoti);
        biaoti.setVisibility(View.GONE);
        MyAutoSplitTextView dt_view2 = view.findViewById(R.id.dt_view2);
        dt_view2.setText("扫码成功！确定要绑定【"+nickname+"】孩子端设备？");
        Button quxiao = view.findViewById(R.id.quxiao);
        Button queren =  view.findViewById(R.id.queren);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ( !(jzids==0 || xsid==0)){
                    dialog.dismiss();
                    addnickname(xsid,2);
                }
            }
        });

        dialog.show();
    }
    /**
     * Lets the parent name the child and then binds it: type 1 takes the child over from parent
     * xsid, type 2 binds an unbound child whose id is xsid. Both end by returning result 2 to the
     * caller.
     */
    private void addnickname(final int  xsid, final int type){
        // Both services are stopped first if running, found by class name through
        // isServiceRunning.
        Boolean isServiceWork = isServiceRunning(LockscreenManagementJZActivity2.this, "com.example.appmessge.MyService2");
        Intent serviceIntent = new Intent(LockscreenManagementJZActivity2.this, MyService2.class);
        if (isServiceWork) {
            stopService(serviceIntent);
        }
        Boolean isServiceWork2 = isServiceRunning(LockscreenManagementJZActivity2.this, "com.example.appmessge.UpdService");
        Intent serviceIntent2 = new Intent(LockscreenManagementJZActivity2.this, UpdService.class);
        if (isServiceWork2) {
            stopService(serviceIntent2);
        }
        final Dialog dialog = new Dialog(LockscreenManagementJZActivity2.this, R.style.diaoziweilan_dialog);
        View view = View.inflate(LockscreenManagementJZActivity2.this, R.layout.bangding_tk, null);//设置布局
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);//设置window的位置
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置窗口宽高
        dialog.setCancelable(false);
        textsize_bd = view.findViewById(R.id.textsize_bd);//备注大小
        final EditText view_bd = view.findViewById(R.id.view_bd);//备注输入框
        Button quxiao_bd = view.findViewById(R.id.quxiao_bd);
        Button queren_bd =  view.findViewById(R.id.queren_bd);

        view_bd.addTextChangedListener(beizhuListener());
        view_bd.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);//文字居中
        // childTableList index 0 is the scanned child; this dialog is reached only after the
        // lookup found one.
        view_bd.setText(childTableList.get(0).getNickname());//把昵称放在输入框
        quxiao_bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        queren_bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //昵称不可为空
                if ("".equals(view_bd.getText().toString().trim())) {
                    MyToast.show3sDialog3("备注名不能为空",LockscreenManagementJZActivity2.this ,1);
                }else{
                    //输入的备注名
                    String nickname = view_bd.getText().toString();
                    //验证备注名是否含有敏感词汇
                    List<String> sl=new ArrayList<>();
                    SensitiveWord vv = new SensitiveWord();
                    sl = vv.SensitiveWordDetection(nickname,LockscreenManagementJZActivity2.this);
                    if ( sl != null && sl.size()>0){
                        MyToast.show3sDialog3("您输入的”"+sl.get(0)+"”为敏感词汇，请重新录入" ,LockscreenManagementJZActivity2.this, 3);
                    }else{
                        //防止修改接口注入
                        boolean flag = !" ".equals(PreventInjection.TransactSQLInjection(nickname));
                        if(flag==false)
                        {
                            MyToast.show3sDialog2("备注名不可含有标点\n及特殊符号" , LockscreenManagementJZActivity2.this, 3);
                        }else{
                            dialog.dismiss();
                            if (type==1){
                                // The notice names this parent's role; parentRole holds the previous parent's.
                                int ownRole = FileCacheUtil.getPatriachs(FileCacheUtil.getCache(LockscreenManagementJZActivity2.this, hm + "patriarch.txt")).getPart();
                                String ps=null;
                                // ownRole values 1 to 6 map to a role title. Any other value
                                // leaves ps null.
                                if (ownRole > 0){
                                    if (ownRole==1)
                                        ps="爸爸";
                                    if (ownRole==2)
                                        ps="妈妈";
                                    if (ownRole==3)
                                        ps="爷爷";
                                    if (ownRole==4)
                                        ps="奶奶";
                                    if (ownRole==5)
                                        ps="外公";
                                    if (ownRole==6)
                                        ps="外婆";
                                }
                                // In a takeover the blocking calls run in this order: set the
                                // child's parent and nickname, point this parent at the child,
                                // read the previous parent's children and point that parent at the
                                // first one returned or at 0, send the child a notice, close the
                                // previous binding record, then add a new one.
                                xiugaiBindingID(jzids,nickname,childID);
                                xiugaiParentBindingId(jzids,childID);
                                jishu = 2;
                                selectchildTableList(xsid);
                                if (childTableList2 != null && childTableList2.size()>0){
                                    xiugaiParentBindingId(xsid,childTableList2.get(0).getId());
                                }else{
                                    xiugaiParentBindingId(xsid,0);
                                }

                                Message message = new Message();
                                message.setChildId(childID);
                                message.setContentTitle("换绑成功");
                                message.setContentText("当前设备于"+dtUtil.getDateTime(0)+"被【"+ps+"】绑定");
                                message.setToActivity("时间管家");
                                message.setContentFlag(1);
                                message.setCreateTime(dtUtil.getDateTime(0));
                                message.setRemark("无");
                                message.setCorp("孩子");
                                addMsg(message);
                                xiugaiDindingUnboundTime(xsid,childID,dtUtil.getDateTime(0));
                                hzId =childID;

                                insertDindingList(jzids,childID,dtUtil.getDateTime(0));
                                SharedPreferences sharedPreferences = getSharedPreferences(jzids + "data", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor3 = sharedPreferences.edit();
                                // The key showPowerAll plus the child id is stored as 1 in the
                                // preference file named by this parent's id.
                                editor3.putInt("showPowerAll" + childID, 1);
                                editor3.commit();
                            }
                            if (type==2){
                                // For a fresh bind xsid and childID are the same child, since
                                // showDailog was given childID.
                                xiugaiBindingID(jzids,nickname,xsid);
                                xiugaiParentBindingId(jzids,childID);
                                jishu = 2;
                                hzId =childID;
                                insertDindingList(jzids,xsid,dtUtil.getDateTime(0));
                                SharedPreferences sharedPreferences = getSharedPreferences(jzids + "data", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor3 = sharedPreferences.edit();
                                editor3.putInt("showPowerAll" + childID, 1);
                                editor3.commit();
                            }
                            // The parent now counts as a user with a bound child, and fanhui
                            // returns the result 2 set above.
                            isNewUser = 1;
                            fanhui();
                        }
                    }
                }

            }
        });

        dialog.show();
    }
    /**
     * Shows the current length over 4, for example 3/4; it only displays the count and does not
     * cut the text.
     */
    private TextWatcher beizhuListener(){
        TextWatcher textWatcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {
                int number = s.length();
                textsize_bd.setText(number + "/4");
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        };
        return textWatcher;
    }
    /**
     * 设置返回结果并关闭界面
     */
    private void fanhui(){
        Intent intent = new Intent();
        setResult(jishu,intent);//设置返回数据
        finish();
    }

    /**
     * 判断服务是否启动,context上下文对象 ， className服务的name
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
        if (serviceList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (keyCode == event.KEYCODE_BACK) {
                fanhui();
            }
        return false;
    }
    /**
     * Inserts a child notice in the background without waiting; its thread then flags the message
     * table for hzId.
     */
    private void addMsg(Message mes) {
        DBThread dt = new DBThread();
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.setMessage(mes);
        dt.addMsgT.start();
    }
    /**
     * Adds a binding record in the background without waiting.
     */
    private void insertDindingList(int jiazhangid,int childId,String date) {
        DBThread dt = new DBThread();
        dt.setJiazhangid(jiazhangid);
        dt.setChildId(childId);
        dt.setNowDateTime(date);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.insertDindingList.start();
    }
    /**
     * Closes the old parent's binding record and waits for it, blocking the calling thread.
     */
    private void xiugaiDindingUnboundTime(int oldjzid,int childId,String date) {
        DBThread dt = new DBThread();
        dt.setOldjzid(oldjzid);
        dt.setChildId(childId);
        dt.setNowDateTime(date);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.xiugaiDindingUnboundTime.start();
        try {
            dt.xiugaiDindingUnboundTime.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads a parent's children into childTableList2 and waits, so the list can be used on return.
     */
    private void selectchildTableList(int jiazhangid) {
        DBThread dt = new DBThread();
        dt.setJiazhangid(jiazhangid);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.selectchildTableList.start();
        try {
            dt.selectchildTableList.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Points a parent at a child id and waits; for the current parent the cached record is updated
     * as well.
     */
    private void xiugaiParentBindingId(int jiazhangid,int childId) {
        DBThread dt = new DBThread();
        dt.setJiazhangid(jiazhangid);
        dt.setChildId(childId);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.xiugaiParentBindingId.start();
        try {
            dt.xiugaiParentBindingId.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Writes the child's parent id and nickname and waits.
     */
    private void xiugaiBindingID(int jiazhangid,String beizhu,int childId) {
        DBThread dt = new DBThread();
        dt.setJiazhangid(jiazhangid);
        dt.setBeizhu(beizhu);
        dt.setChildId(childId);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.xiugaiBindingID.start();
        try {
            dt.xiugaiBindingID.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts the parent role query without waiting; the poll learns it finished through isLoad4.
     */
    private void chaxunParentRole(int jiazhangid) {
        DBThread dt = new DBThread();
        dt.setJiazhangid(jiazhangid);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.chaxunParentRole.start();
    }
    /**
     * Starts the lookup of a scanned code without waiting; completion is signalled through
     * isLoad3.
     */
    private void chaxunBindingId(String childNumber) {
        DBThread dt = new DBThread();
        dt.setChildNumber(childNumber);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.chaxunBindingId.start();
    }
    /**
     * Sends a temporary lock in the background; its thread checks contacts again and on success
     * adds a local copy to allTemporaryLock.
     */
    private void addTemporary(int childId,String lockDate,int lockLongTime,int lockState,String lockBeginTime,String lockEndTime,String createDate) {
        DBThread dt = new DBThread();
        dt.setChildId(childId);
        dt.setLockDate(lockDate);
        dt.setLockLongTime(lockLongTime);
        dt.setLockState(lockState);
        dt.setLockBeginTime(lockBeginTime);
        dt.setLockEndTime(lockEndTime);
        dt.setCreateDate(createDate);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.addTemporaryT.start();
    }
    /**
     * Deletes a timed lock by id in the background and then flags the timing table as updated.
     */
    private void removeByid(int childId,int id) {
        DBThread dt = new DBThread();
        dt.setChildId(childId);
        dt.setId(id);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.deleteByid3.start();
    }
    /**
     * Looks up a saved timed lock's id by its fields in the background and deletes it when found.
     */
    private void selIdByInfo(int childId, String lockBeginTime, String lockEndTime, int lockState, int lockType, int lockDay) {
        DBThread dt = new DBThread();
        dt.setChildId(childId);
        dt.setLockBeginTime(lockBeginTime);
        dt.setLockEndTime(lockEndTime);
        dt.setLockState(lockState);
        dt.setLockType(lockType);
        dt.setLockDay(lockDay);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.selIdByInfoT.start();
    }
    /**
     * Loads all timed locks of the child in the background; the weekday lists are replaced on the
     * UI thread.
     */
    private void selAllTiming(int childId) {
        DBThread dt = new DBThread();
        dt.setChildId(childId);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.selAllTimingT.start();
    }
    /**
     * Reads the child's status record and waits, so isPowerAll is set when this returns.
     */
    private void selOneNowele(int childId) {
        DBThread dt = new DBThread();
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.setChildId(childId);
        dt.selOneNoweleT.start();
        try {
            dt.selOneNoweleT.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads the child's temporary locks for one date in the background; no context is set because
     * that thread does not use one.
     */
    private void selAllTemporaryByDate(int childId,String nowDate) {
        DBThread dt = new DBThread();
        dt.setChildId(childId);
        dt.setNowDate(nowDate);
        dt.selAllTemporaryByDateT.start();
    }
    /**
     * Sends the given locks in the background; the list passed is addTimingLock itself, which the
     * thread's UI step then refills with any failed ones.
     */
    private void addTimingLocks(int childId, List<TimingLock> allTiming) {
        DBThread dt = new DBThread();
        dt.setChildId(childId);
        dt.setAllTiming(allTiming);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.addTimingLocksT.start();
    }
    /**
     * Loads the shared message catalogue in the background.
     */
    private void fenyechaxun() {
        DBThread dt = new DBThread();
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.fenye.start();
    }
    /**
     * Inserts a message in the background without waiting.
     */
    private void addMesssage(int childId,String jyMsg, int msgState) {
        DBThread dt = new DBThread();
        dt.setChildId(childId);
        dt.setJyMsg(jyMsg);
        dt.setMsgState(msgState);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.insertMsg.start();
    }
    /**
     * Deletes the child's message of one type and waits, which insertMessage relies on before
     * inserting.
     */
    private void removeMsg(int childId,int state) {
        DBThread dt = new DBThread();
        dt.setChildId(childId);
        dt.setMsgState(state);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.deleteMsg.start();
        try {
            dt.deleteMsg.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads the child's stored messages in the background and then puts the type 1 text into the
     * edit box.
     */
    private void chaxunByid(int childId) {
        DBThread dt = new DBThread();
        dt.setChildId(childId);
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.selectByid.start();
    }
    /**
     * Writes a table update flag for the child in the background.
     */
    private void upDateTableById(int childId, String updateTable, int flag) {
        DBThread dt = new DBThread();
        dt.setContext(LockscreenManagementJZActivity2.this);
        dt.setChildId(childId);
        dt.setUpdateTable(updateTable);
        dt.setTableFlag(flag);
        dt.upDateTableByIdT.start();
    }
    //第一次登陆弹出提示
    private void shwodialog(){
        final Dialog dialog = new Dialog(LockscreenManagementJZActivity2.this, R.style.diaoziweilan_dialog);
        View view = View.inflate(LockscreenManagementJZActivity2.this, R.layout.parent_homepage_dialog3, null);//设置布局
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);//设置window的位置
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置窗口宽高
        dialog.setCancelable(false);
        TextView biaoti = view.findViewById(R.id.biaoti);
        biaoti.setText("温馨提示");
        MyAutoSplitTextView wenben = view.findViewById(R.id.wenben);
        wenben.setText("孩子设备锁屏期间手机只能接打电话，不可进行其他任何操作，首次使用平台用户需完善孩子手机紧急联系人的信息");
        TextView zhidaole =  view.findViewById(R.id.zhidaole);
        zhidaole.setText("去完善");
        zhidaole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadNumber=0;
                Intent intent = new Intent(LockscreenManagementJZActivity2.this, AddContactsActivity.class);
                intent.putExtra("childId",hzId);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Phone number read in onCreate; it prefixes the parent cache file name here and in the
     * DBThread cache update.
     */
    private String hm;

    @Override
    protected void onDestroy() {
        messageList.clear();
        allTimingLock.clear();
        oneTimingLock.clear();
        twoTimingLock.clear();
        threeTimingLock.clear();
        fourTimingLock.clear();
        fiveTimingLock.clear();
        sixTimingLock.clear();
        sevenTimingLock.clear();
        addTimingLock.clear();
        badTimingLock.clear();
        allTemporaryLock.clear();
        calendar = null;
        childTableList2.clear();
        if (loadHandler2 != null) loadHandler2.removeCallbacks(loadRun2);
        MyToast.dialogDissMiss();
        super.onDestroy();
    }




    /**
     * DBThread子线程类，此线程主要用来处理访问网络的操作
     *
     * This holds the parameters for one background job. Setters must run before the chosen Thread
     * is started, because run() reads the fields at that moment. Each Thread field can be started
     * only once, so a repeat run needs a new DBThread.
     */
    class DBThread {
        private String updateTable;
        private int tableFlag;
        private int childId;
        private String createDate;
        private String lockDate;
        private int lockLongTime;
        private int lockState;
        private String lockBeginTime;
        private String lockEndTime;
        private int lockDay;
        private String spEndtime;
        private String spStrattime;
        private int isLD;
        private Message message;
        private int lockType;
        private List<TimingLock> allTiming;
        private int id;
        private int zhoujii;
        private String nowDate;
        private int msgState;
        private String beizhu;
        private int img;
        private int jiazhangid;
        private Context context;
        private int oldjzid;
        private String nowZhouji;
        private String jyMsg;
        private String nowDateTime;
        private String childNumber;


        /**
         * Adds a binding record for jiazhangid and childId dated nowDateTime.
         */
        Thread insertDindingList = new Thread(new Runnable() {
            public void run() {
                //向绑定记录表中插入记录
                PatriarchService.addBindRecord(jiazhangid, childId, nowDateTime);

            }
        });

        /**
         * 通过绑定信息获取子表的信息列表
         */
        Thread selectchildTableList = new Thread(new Runnable() {
            // Appends the parent's children to childTableList2; the replies IOException and Not
            // Find, or null, count as failure and add nothing.
            public void run() {
                List<ChildTable> childTableList3 = new ArrayList<ChildTable>();
                String info = ChildTableService.selChildInfoByParentId(jiazhangid);

                if (info == null || info.equals("IOException") || info.equals("Not Find")) {//存在异常
                    Log.d("TAG", "error: 数据异常---selChildInfoByParentId");
                } else {
                    List<ChildTable> ctList = JSON.parseArray(info, ChildTable.class);//一定要解析为List集合
                    for (ChildTable ct : ctList) {//解析child
                        //添加
                        childTableList2.add(ct);
                    }
                }
            }
        });


        /**
         * 修改绑定记录表中的绑定的结束时间。
         */
        Thread xiugaiDindingUnboundTime = new Thread(new Runnable() {
            // Finds the binding record of oldjzid and childId and writes nowDateTime as its end;
            // an id of 0 means none was found and nothing is written.
            public void run() {
                int id= PatriarchService.selBindRecordId(oldjzid,childId);
                if(id!=0){
                    PatriarchService.updBindTimeById(nowDateTime,id);
                }
            }
        });

        /*
         * 修改父绑定的childid，并更新父的缓存信息
         */
        Thread xiugaiParentBindingId = new Thread(new Runnable() {
            // The server record is changed first and the local cache second.
            public void run() {
                //修改父绑定的childid
                PatriarchService.updChildByParentId(childId, jiazhangid);
                //修改父的缓存信息
                FileCacheUtil fileCacheUtil = new FileCacheUtil();
                String info2 = fileCacheUtil.getCache(LockscreenManagementJZActivity2.this,hm+"patriarch.txt");
                // The cache is rewritten only for the current parent and when it exists and contains
                // a comma. Otherwise only the server record is changed.
                if(jiazhangid==jzids&&info2!=null&&info2.contains(",")){
                    Patriarch patriachs = FileCacheUtil.getPatriachs(info2);
                    patriachs.setBinDingChildId(childId);
                    String str = FileCacheUtil.setStrings(patriachs);
                    fileCacheUtil.setCache(str, LockscreenManagementJZActivity2.this,hm+"patriarch.txt",0);//父的缓存
                }

            }
        });

        /*
         * 修改子的绑定id和备注名
         */
        Thread xiugaiBindingID = new Thread(new Runnable() {
            public void run() {
                ChildTableService.updBindIdAndNickNameById(jiazhangid, beizhu, childId);
            }
        });

        /**
         * 查询家长角色
         */
        Thread chaxunParentRole = new Thread(new Runnable() {
            // parentRole is assigned before isLoad4, so the poll reads the role only after the
            // flag shows the query ended.
            public void run() {
                parentRole = PatriarchService.selParentRoleById(jiazhangid);
                isLoad4=1;
            }
        });
        /**
         * 查询此绑定码有没有存在
         */
        Thread chaxunBindingId = new Thread(new Runnable() {
            // The child is added only when one with a positive id comes back; isLoad3 is set
            // either way, so the poll stops waiting even on a miss.
            public void run() {
                ChildTable childTable = ChildTableService.selChildInfoByCode(childNumber);
                if (childTable != null && childTable.getId() > 0) {//找到
                    //添加
                    childTableList.add(childTable);
                }
                isLoad3=1;
            }
        });


        //定义用于修改数据表的更新标识符的子线程
        Thread upDateTableByIdT = new Thread(new Runnable() {
            public void run() {

                TableUpdateService.updTableUpdateFlag(childId, updateTable, tableFlag);
            }
        });

        //添加临时锁的任务
        Thread addTemporaryT = new Thread(new Runnable() {
            // Checks the cached contacts again on this thread; with none the contacts prompt is
            // posted to the UI thread and nothing is sent.
            public void run() {
                //取出联系人缓存，没有联系人则不允许设置
                FileCacheUtil fileCacheUtil = new FileCacheUtil();
                int conctNum=0;

                String info = fileCacheUtil.getCache(LockscreenManagementJZActivity2.this,childId+"allContact.txt");
                if (info != null&&info.contains(",")) {
                    conctNum=FileCacheUtil.getContactLists(info).size();
                }
                if(conctNum < 1){//无联系人，返回
                    runOnUiThread(new Runnable() {
                        public void run() {
                            shwodialog();
                        }
                    });
                }else{//存在联系人
                    // On success the lock is saved, the child gets a notice containing the length
                    // in minutes, and a local copy with the same fields joins allTemporaryLock on
                    // the UI thread before the table flag is set.
                    LockRecordService.addTemporaryLock(childId, lockDate, lockLongTime, lockState, lockBeginTime, lockEndTime, createDate);
                    //往消息表中插入消息
                    Message message = new Message();
                    message.setChildId(childId);
                    message.setContentTitle("临时锁屏通知");
                    message.setContentText("您的手机设备将在1分钟内进入" + lockLongTime + "分钟的临时锁屏模式，请做好准备！");
                    message.setToActivity("应用管控");
                    message.setContentFlag(1);
                    message.setCreateTime(dtUtil.getDateTime(0));
                    message.setRemark("无");
                    message.setCorp("孩子");
                    addMsg(message);

                    //刷新页面列表更新
                    runOnUiThread(new Runnable() {
                        public void run() {
                            //更新ui
                            TemporaryLock temporaryLock = new TemporaryLock();
                            temporaryLock.setRelevanceChildId(childId);
                            temporaryLock.setLockcreendata(lockDate);
                            temporaryLock.setLockscreenduration(lockLongTime);
                            temporaryLock.setLstatu(lockState);
                            temporaryLock.setStartTime(lockBeginTime);
                            temporaryLock.setEndtime(lockEndTime);
                            temporaryLock.setCreateDate(createDate);

                            //将临时锁添加到集合中
                            allTemporaryLock.add(temporaryLock);//往原集合中添加
                            upDateTableById(childId,"temporaryLock",1);
                            isLightUp();
                        }
                    });
                }



            }
        });

        //查询原记录的id，找到后删除
        Thread selIdByInfoT = new Thread(new Runnable() {
            // The found id is deleted through removeByid with hzId as the child; an id of 0
            // deletes nothing.
            public void run() {
                int id = LockRecordService.selIdByInfo(childId, lockBeginTime, lockEndTime, lockState, lockType, lockDay);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (id > 0) {
                            removeByid(hzId, id);
                        }

                    }
                });

            }
        });
        /*
         * 删除定时锁
         */
        Thread deleteByid3 = new Thread(new Runnable() {
            // After the delete the timing table is flagged on the server and in the preference
            // file named by the child id plus tableUpdate, under the key child id plus timingLock.
            public void run() {
                LockRecordService.delTimingLockById(id);

                //修改更新表时间标识符,一定会更新
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        upDateTableById(childId, "timingLock", 1);
                        SharedPreferences sharedPreferences=getSharedPreferences(childId+"tableUpdate", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt(childId+"timingLock", 1);
                        editor.commit();
                    }
                });
            }
        });

        /*
         * 往子的消息表中插入消息
         */
        Thread addMsgT = new Thread(new Runnable() {
            // After the insert the message table is flagged for hzId, not for the child stored in
            // the message.
            @Override
            public void run() {

                MessageService.addMessage(message);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        upDateTableById(hzId, "message", 1);
                    }
                });
            }
        });

        //查询所有定时锁，并按周几分组
        Thread selAllTimingT = new Thread(new Runnable() {
            @Override
            public void run() {
                List<TimingLock> timingLocks2 = new ArrayList<TimingLock>();
                String info = LockRecordService.selAllTiming(childId);
                if (info == null || info.equals("IOException") || info.equals("Not Find")) {
                    Log.d("TAG", "error: 数据异常---selAllTiming");
                } else {
                    // The lists are cleared only after a successful query, so on "IOException",
                    // "Not Find" or null the previous contents stay on screen. They are changed
                    // on the UI thread.
                    List<TimingLock> timingLocks = JSON.parseArray(info, TimingLock.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            allTimingLock.clear();
                            oneTimingLock.clear();
                            oneAllTimingLock.clear();
                            twoTimingLock.clear();
                            twoAllTimingLock.clear();
                            threeTimingLock.clear();
                            threeAllTimingLock.clear();
                            fourTimingLock.clear();
                            fourAllTimingLock.clear();
                            fiveTimingLock.clear();
                            fiveAllTimingLock.clear();
                            sixTimingLock.clear();
                            sixAllTimingLock.clear();
                            sevenTimingLock.clear();
                            sevenAllTimingLock.clear();
                            // Every record goes into its day's All list; status 0 records also go
                            // into the displayed day list and into allTimingLock, and records of
                            // status 1 or last digit 3 go into otherTimingLock.
                            if (timingLocks != null && timingLocks.size() > 0) {
                                for (TimingLock tl : timingLocks) {//定时锁到集合
                                    if (tl.getLockcreenday() == 1) {//周一
                                        oneAllTimingLock.add(tl);
                                        if (tl.getLstatu() == 0) {
                                            allTimingLock.add(tl);
                                            oneTimingLock.add(tl);//添加当前周的锁定时锁
                                        }
                                    }
                                    if (tl.getLockcreenday() == 2) {
                                        twoAllTimingLock.add(tl);
                                        if (tl.getLstatu() == 0) {
                                            allTimingLock.add(tl);
                                            twoTimingLock.add(tl);//添加当前周的锁定时锁
                                        }
                                    }
                                    if (tl.getLockcreenday() == 3) {
                                        threeAllTimingLock.add(tl);
                                        if (tl.getLstatu() == 0) {
                                            allTimingLock.add(tl);
                                            threeTimingLock.add(tl);//添加当前周的锁定时锁
                                        }
                                    }
                                    if (tl.getLockcreenday() == 4) {
                                        fourAllTimingLock.add(tl);
                                        if (tl.getLstatu() == 0) {
                                            allTimingLock.add(tl);
                                            fourTimingLock.add(tl);//添加当前周的锁定时锁
                                        }
                                    }
                                    if (tl.getLockcreenday() == 5) {
                                        fiveAllTimingLock.add(tl);
                                        if (tl.getLstatu() == 0) {
                                            allTimingLock.add(tl);
                                            fiveTimingLock.add(tl);//添加当前周的锁定时锁
                                        }
                                    }
                                    if (tl.getLockcreenday() == 6) {
                                        sixAllTimingLock.add(tl);
                                        if (tl.getLstatu() == 0) {
                                            allTimingLock.add(tl);
                                            sixTimingLock.add(tl);//添加当前周的锁定时锁
                                        }
                                    }
                                    if (tl.getLockcreenday() == 0) {
                                        sevenAllTimingLock.add(tl);
                                        if (tl.getLstatu() == 0) {
                                            allTimingLock.add(tl);
                                            sevenTimingLock.add(tl);//添加当前周的锁定时锁
                                        }
                                    }

                                    //状态为1或个位为3的定时锁存入otherTimingLock集合里
                                    if (tl.getLstatu() == 1 || tl.getLstatu() % 10 == 3) {
                                        otherTimingLock.put(tl.getStartTime() + tl.getLockType(), tl.getLstatu());
                                    }
                                }

                            }
                        }
                    });

                }
            }
        });
        //查询所有定时锁
        Thread selAllTimingT2 = new Thread(new Runnable() {
            @Override
            public void run() {
                List<TimingLock> timingLocks2 = new ArrayList<TimingLock>();
                String info = LockRecordService.selAllTiming(childId);
                if (info == null || info.equals("IOException") || info.equals("Not Find")) {
                    Log.d("TAG", "error: 数据异常---selAllTiming");
                } else {
                    allTimingLock.clear();
                    List<TimingLock> timingLocks = JSON.parseArray(info, TimingLock.class);
                    if (timingLocks != null && timingLocks.size() > 0) {
                        allTimingLock = timingLocks;//定时锁到集合

                    }

                }
            }
        });

        //查询当前临时锁列表
        Thread selAllTemporaryByDateT = new Thread(new Runnable() {
            @Override
            public void run() {
                List<TemporaryLock> temporaryLocks2 = new ArrayList<TemporaryLock>();
                String info = LockRecordService.selAllTemporaryByDate(childId, nowDate);
                if (info == null || info.equals("IOException") || info.equals("Not Find")) {
                    Log.d("TAG", "error: 数据异常---selAllTemporaryByDate");
                } else {//存在临时锁
                    allTemporaryLock.clear();
                    List<TemporaryLock> temporaryLocks = JSON.parseArray(info, TemporaryLock.class);
                    if (temporaryLocks != null && temporaryLocks.size() > 0) {
                        for (TemporaryLock tpLock : temporaryLocks) {
                            allTemporaryLock.add(tpLock);
                            if (tpLock.getLstatu() == 1) {//执行中的
                                onTemporaryLock.add(tpLock);
                                //更新ui显示内容
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ljs2TvLimitInfo.setHint(tpLock.getLockscreenduration()/60+"小时"+tpLock.getLockscreenduration()%60+"分钟");
                                        ljs2TvLimitInfo.setHintTextColor(0xffed6439);
                                    }
                                });
                            }
                        }


                    }

                }
            }
        });

        //添加多個定時鎖
        Thread addTimingLocksT = new Thread(new Runnable() {
            @Override
            public void run() {
                final List<TimingLock> failedTL = new ArrayList<TimingLock>();
                for (TimingLock tl : allTiming) {
                    int isOKTL = LockRecordService.addTimingLock(tl.getRelevanceChildId(), tl.getLockcreenday(), tl.getLockscreenduration(), tl.getStartTime(), tl.getEndtime(), tl.getLstatu(), tl.getLockType(), tl.getCreateDate());//返回值1为插入成功
                    // A failed insert is retried once. If the second try also fails, that lock is
                    // kept for a later submit and the loop goes on with the rest.
                    if (isOKTL != 1) {//失败，重新插入一次
                        isOKTL = LockRecordService.addTimingLock(tl.getRelevanceChildId(), tl.getLockcreenday(), tl.getLockscreenduration(), tl.getStartTime(), tl.getEndtime(), tl.getLstatu(), tl.getLockType(), tl.getCreateDate());//再次添加
                        if (isOKTL != 1) {
                            failedTL.add(tl);
                        }
                    }
                }
                // This runs whatever the insert results were. addTimingLock keeps only the locks
                // whose inserts failed, and the update flag is set either way.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addTimingLock.clear();
                        addTimingLock.addAll(failedTL);

                        //修改更新表时间标识符
                        upDateTableById(childId, "timingLock", 1);
                        SharedPreferences sharedPreferences=getSharedPreferences(childId+"tableUpdate", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt(childId+"timingLock", 1);
                        editor.commit();
                        if (failedTL.size() > 0) {
                            MyToast.show3sDialog2("定时锁屏数据提交失败，请稍后重试！", LockscreenManagementJZActivity2.this, 3);
                        }
                        isLightUp();
                    }
                });
            }
        });

        public void setLockDay(int lockDay) {
            this.lockDay = lockDay;
        }

        public void setAllTiming(List<TimingLock> allTiming) {
            this.allTiming = allTiming;
        }

        public void setLockType(int lockType) {
            this.lockType = lockType;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setLockDate(String lockDate) {
            this.lockDate = lockDate;
        }

        public void setMsgState(int msgState) {
            this.msgState = msgState;
        }

        public void setMessage(Message message) {
            this.message = message;
        }

        public void setUpdateTable(String updateTable) {
            this.updateTable = updateTable;
        }

        public void setTableFlag(int tableFlag) {
            this.tableFlag = tableFlag;
        }

        public void setChildId(int childId) {
            this.childId = childId;
        }

        public void setNowDate(String nowDate) {
            this.nowDate = nowDate;
        }

        public void setSpStrattime(String spStrattime) {
            this.spStrattime = spStrattime;
        }

        public void setSpEndtime(String spEndtime) {
            this.spEndtime = spEndtime;
        }

        public void setNowZhouji(String nowZhouji) {
            this.nowZhouji = nowZhouji;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setJiazhangid(int jiazhangid) {
            this.jiazhangid = jiazhangid;
        }

        public void setJyMsg(String jyMsg) {
            this.jyMsg = jyMsg;
        }

        public void setZhoujii(int zhoujii) {
            this.zhoujii = zhoujii;
        }

        public void setLockLongTime(int lockLongTime) {
            this.lockLongTime = lockLongTime;
        }

        public void setLockBeginTime(String lockBeginTime) {
            this.lockBeginTime = lockBeginTime;
        }

        public void setLockEndTime(String lockEndTime) {
            this.lockEndTime = lockEndTime;
        }

        public void setLockState(int lockState) {
            this.lockState = lockState;
        }

        public void setImg(int img) {
            this.img = img;
        }

        public void setNowDateTime(String nowDateTime) {
            this.nowDateTime = nowDateTime;
        }

        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }

        public void setChildNumber(String childNumber) {
            this.childNumber = childNumber;
        }

        public void setOldjzid(int oldjzid) {
            this.oldjzid = oldjzid;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public void setIsLD(int isLD) {
            this.isLD = isLD;
        }

        Thread fenye = new Thread(new Runnable() {
            @Override
            public void run() {
                messageList.clear();
                List<ParentalMessage> parentalMessages = new ArrayList<>();
                String allParentalMessage = LockRecordService.selAllParentalMessage();
                if (!(allParentalMessage == null || allParentalMessage.equals("IOException") || allParentalMessage.equals("Not Find"))) {
                    parentalMessages = JSON.parseArray(allParentalMessage, ParentalMessage.class);
                } else {
                    Log.d("TAG", "error: 数据异常---selAllParentalMessage");
                }
                if (parentalMessages != null && parentalMessages.size() > 0) {
                    for (ParentalMessage parentalMessage : parentalMessages) {
                        messageList.add(parentalMessage);
                    }
                    //根据分页的数据检索器获取到的数据更新到UI主线程
                    if (messageList == null || messageList.size() == 0) {
                        return;
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (messageList != null && messageList.size() >= 1) {
                                String messege = messageList.get(0).getMessege();
                                ljs2TvMsgOne.setText(messege);
                                ljs2LlMsgOne.setVisibility(View.VISIBLE);
                                setOnclick(ljs2TvMsgOne, 0);
                            }

                            if (messageList != null && messageList.size() >= 2) {
                                String messege = messageList.get(1).getMessege();
                                ljs2TvMsgTwo.setText(messege);
                                ljs2LlMsgTwo.setVisibility(View.VISIBLE);
                                setOnclick(ljs2TvMsgTwo, 1);
                            }

                            if (messageList != null && messageList.size() >= 3) {
                                String messege = messageList.get(2).getMessege();
                                ljs2TvMsgThree.setText(messege);
                                ljs2LlMsgThree.setVisibility(View.VISIBLE);
                                setOnclick(ljs2TvMsgThree, 2);
                            }

                            if (messageList != null && messageList.size() >= 4) {
                                String messege = messageList.get(3).getMessege();
                                ljs2TvMsgFour.setText(messege);
                                ljs2LlMsgFour.setVisibility(View.VISIBLE);
                                setOnclick(ljs2TvMsgFour, 3);
                            }
                        }
                    });
                }
            }
        });

        Thread insertMsg = new Thread(new Runnable() {
            @Override
            public void run() {
                LockRecordService.addParentMessage(childId, jyMsg, msgState);
            }
        });

        Thread deleteMsg = new Thread(new Runnable() {
            @Override
            public void run() {
                LockRecordService.delParentMessage(childId, msgState);
            }
        });

        Thread selectByid = new Thread(new Runnable() {
            @Override
            public void run() {
                List<ParentalMessage> allMsg = new ArrayList<>();
                String allMsgById = LockRecordService.selAllMsgById(childId);
                if (!(allMsgById == null || allMsgById.equals("IOException") || allMsgById.equals("Not Find"))) {
                    allMsg = JSON.parseArray(allMsgById, ParentalMessage.class);
                } else {
                    Log.d("TAG", "error: 数据异常---selAllMsgById");
                }

                if (allMsg != null && allMsg.size() > 0) {
                    for (ParentalMessage idMsg : allMsg) {
                        if (idMsg.getState() == 1) {
                            sqlMsg1 = idMsg.getMessege();
                        }
                        if (idMsg.getState() == 2) {
                            sqlMsg2 = idMsg.getMessege();
                        }
                        if (idMsg.getState() == 3) {
                            sqlMsg3 = idMsg.getMessege();
                        }
                        if (idMsg.getState() == 4) {
                            sqlMsg4 = idMsg.getMessege();
                        }
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ljs2EtSetMsg.setText(sqlMsg1);
                    }
                });
            }
        });

        Thread selOneNoweleT = new Thread(new Runnable() {
            @Override
            public void run() {
                noweleList.clear();
                Nowele noweleT = new Nowele();

                FileCacheUtil fileCacheUtil = new FileCacheUtil();
                noweleT = NoweleService.selNoweleById(childId);

                if (noweleT != null && noweleT.getId() > 0) {
                    noweleList.add(noweleT);

                    if (noweleList.size() > 0) {
                        fileCacheUtil.setCache(fileCacheUtil.setStrings(noweleList), LockscreenManagementJZActivity2.this, childId + "noweleList.txt", 0);
                    }
                }


                if (noweleList != null && noweleList.size() > 0) {
                    Nowele nowele = noweleList.get(noweleList.size() - 1);
                    if (dtUtil.getSSNumberToNow(nowele.getUpdateTime()) > 23) {
                        isPowerAll = 2;
                    } else {
                        isPowerAll = 0;
                    }
                }
            }
        });
    }

    /**
     * Caches one row's views so getView can reuse recycled rows without looking them up again.
     */
    static class LockTimeHolder {
        TextView aldItemTvLockTime;
        LinearLayout aldItemLlDelLockTime;
        LinearLayout aldItemLlLockTimeLine;
        LinearLayout aldItemLlIsLocked;
        LinearLayout aldItemLlChutLocked;
    }


    /**
     * Shows one weekday's timed locks in the weekday dialog. The list is the activity's own field
     * list, not a copy, so deletes made here and adds made by myCalendar2 appear after
     * notifyDataSetChanged.
     */
    class LockTimeAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        public boolean appFlag = true;
        private List<TimingLock> timingLockList;

        public LockTimeAdapter(List<TimingLock> list) {
            mInflater = LayoutInflater.from(LockscreenManagementJZActivity2.this);
            this.timingLockList = list;
        }

        @Override
        public int getCount() {
            //返回数据的个数
            return timingLockList.size();
        }

        @Override
        public Object getItem(int i) {
            return timingLockList.get(i);
        }

        @Override
        public long getItemId(int position) {
            //返回每个Item的ID标记
            return position;
        }


        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            // Fills one row. A row whose window contains the current minute, on today, and that is
            // not a pending new lock counts as active: it gets no delete button and shows a status
            // indicator. Any other row of the selected type gets a delete button.
            LockTimeHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_lock_list, null);
                holder = new LockTimeHolder();
                holder.aldItemTvLockTime = convertView.findViewById(R.id.ald_item_tv_lockTime);
                holder.aldItemLlDelLockTime = convertView.findViewById(R.id.ald_item_ll_delLockTime);
                holder.aldItemLlLockTimeLine = convertView.findViewById(R.id.ald_item_ll_lockTimeLine);
                holder.aldItemLlIsLocked = convertView.findViewById(R.id.ald_item_ll_isLocked);
                holder.aldItemLlChutLocked = convertView.findViewById(R.id.ald_item_ll_chutLocked);
                convertView.setTag(holder);
            } else {
                holder = (LockTimeHolder) convertView.getTag();
            }
            final TimingLock lockTime = timingLockList.get(position);

            // Rows of other types are collapsed rather than removed, so positions still match the
            // whole day list.
            if (lockTime != null && lockTime.getLockType() == selTypeNum) {
                holder.aldItemLlLockTimeLine.setVisibility(View.VISIBLE);
                holder.aldItemTvLockTime.setText(lockTime.getStartTime() + " ~ " + lockTime.getEndtime());

                int istrue = 0;

                // istrue marks a pending lock with the same start, end and today's weekday, so a
                // window just added is never shown as active.
                for (TimingLock aa : addTimingLock) {
                    if (aa.getStartTime().equals(lockTime.getStartTime()) && aa.getEndtime().equals(lockTime.getEndtime()) && aa.getLockcreenday() == zhouji2) {
                        istrue = 1;
                    }
                }

                int beginTime = Integer.parseInt(lockTime.getStartTime().split(":")[0]) * 60 + Integer.parseInt(lockTime.getStartTime().split(":")[1]);
                int endTime = Integer.parseInt(lockTime.getEndtime().split(":")[0]) * 60 + Integer.parseInt(lockTime.getEndtime().split(":")[1]);
                String nowTime = dtUtil.getDateTime(0);
                int nowTim = Integer.parseInt(nowTime.split(" ")[1].split(":")[0]) * 60 + Integer.parseInt(nowTime.split(" ")[1].split(":")[1]);


                // Midnight-crossing windows count only up to 1440, so a 21:00 to 06:00 lock is
                // active from 1260 to 1439 on its own day; at 23:00, minute 1380, it is active.
                if (nowTim >= beginTime && nowTim < (beginTime <= endTime ? endTime : 1440) && lockTime.getLockcreenday() == zhouji2 && istrue == 0) {
                    holder.aldItemLlDelLockTime.setVisibility(View.GONE);

                    // The key is start time plus type; status 3 shows the second indicator, while
                    // 1 or no entry shows the locked one.
                    Integer aa = otherTimingLock.get("" + lockTime.getStartTime() + lockTime.getLockType());
                    if (aa == null) {
                        aa = 0;
                    }

                    if (aa == 1) {
                        holder.aldItemLlIsLocked.setVisibility(View.VISIBLE);
                        holder.aldItemLlChutLocked.setVisibility(View.GONE);
                    } else if (aa == 3) {
                        holder.aldItemLlIsLocked.setVisibility(View.GONE);
                        holder.aldItemLlChutLocked.setVisibility(View
                                .VISIBLE);
                    } else {
                        holder.aldItemLlIsLocked.setVisibility(View.VISIBLE);
                        holder.aldItemLlChutLocked.setVisibility(View.GONE);
                    }
                } else {
                    holder.aldItemLlIsLocked.setVisibility(View.GONE);
                    holder.aldItemLlChutLocked.setVisibility(View.GONE);
                    holder.aldItemLlDelLockTime.setVisibility(View.VISIBLE);
                    holder.aldItemLlDelLockTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saved locks are deleted by id and unsaved ones through the id
                            // lookup; the toast appears at once, before the background delete
                            // finishes.
                            if (lockTime.getId() > 0) {
                                removeByid(hzId, lockTime.getId());
                                MyToast.show3sDialog3("清除成功！", LockscreenManagementJZActivity2.this, 1);
                            } else {
                                selIdByInfo(hzId, lockTime.getStartTime(), lockTime.getEndtime(), 0, lockTime.getLockType(), lockTime.getLockcreenday());
                                MyToast.show3sDialog3("清除成功！", LockscreenManagementJZActivity2.this, 1);
                            }
                            if (addTimingLock != null && addTimingLock.size() > 0) {
                                addTimingLock.remove(lockTime);
                            }
                            if (addTimingLock != null && addTimingLock.size() > 0) {
                                ljs2TvLimitInfo.setText(addTimingLock.get(0).getStartTime() + "~" + addTimingLock.get(0).getEndtime() + "...");
                            } else {
                                ljs2TvLimitInfo.setText("");
                                ljs2TvLimitInfo.setHint("为Ta设置锁屏时段");
                                ljs2TvLimitInfo.setHintTextColor(0xffc7c8ca);
                            }
                            //是否亮灯显示
                            isLightUp();

                            // The lock leaves the lists of the weekday selected in the dialog,
                            // zhouji, and allTimingLock, so the per-day count and later clash
                            // checks no longer see it.
                            if (zhouji == 1) {
                                oneTimingLock.remove(lockTime);
                                oneAllTimingLock.remove(lockTime);
                            }
                            if (zhouji == 2) {
                                twoTimingLock.remove(lockTime);
                                twoAllTimingLock.remove(lockTime);
                            }
                            if (zhouji == 3) {
                                threeTimingLock.remove(lockTime);
                                threeAllTimingLock.remove(lockTime);
                            }
                            if (zhouji == 4) {
                                fourTimingLock.remove(lockTime);
                                fourAllTimingLock.remove(lockTime);
                            }
                            if (zhouji == 5) {
                                fiveTimingLock.remove(lockTime);
                                fiveAllTimingLock.remove(lockTime);
                            }
                            if (zhouji == 6) {
                                sixTimingLock.remove(lockTime);
                                sixAllTimingLock.remove(lockTime);
                            }
                            if (zhouji == 0) {
                                sevenTimingLock.remove(lockTime);
                                sevenAllTimingLock.remove(lockTime);
                            }
                            allTimingLock.remove(lockTime);

                            //更新UI（刷新适配器）
                            lockTimeAdapter.notifyDataSetChanged();
                        }
                    });
                }
            } else {
                holder.aldItemLlLockTimeLine.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
