package com.example.appmessge.bean.suoping.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.Nowele;
import com.example.appmessge.entity.ParentalMessage;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.TemporaryLock;
import com.example.appmessge.entity.TimingLock;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Parent-side lock screen settings for the bound child. The activity is its own click listener, so
 * every view registered in onCreate is routed through this class's onClick.
 */
public class LockscreenManagementJZActivity2 extends Activity implements View.OnClickListener {

    private LinearLayout ljs2Return;  // 标题栏返回
    private TextView ljs2TvTitle; // 标题
    private LinearLayout ljs2LlLockDetail; // 创建锁屏时间
    private CheckBox ljs2CbUseTime; // 使用时间锁
    private CheckBox ljs2CbUseLimit; // 使用权限锁
    private LinearLayout ljs2LlLimitType;
    private LinearLayout ljs2LlPhone,ljs2LlSleep,ljs2LlSchool;
    private TextView ljs2TvPhoneTxt,ljs2TvPhoneLine,ljs2TvSleepTxt,ljs2TvSleepLine,ljs2TvSchoolTxt,ljs2TvSchoolLine;
    private LinearLayout ljs2LlSetLimit; // 锁屏设置
    private LinearLayout ljs2LlSetLimitWhy; // 为什么要设置锁屏
    private TextView ljs2TvLimitInfo; // 锁屏介绍
    private TextView ljs2TvLimitTitle; // 根据不同设置修改的标头
    private EditText ljs2EtSetMsg; // 输入框
    private TextView ljs2TvChange; // 换一条消息
    private LinearLayout ljs2LlMsgOne,ljs2LlMsgTwo,ljs2LlMsgThree,ljs2LlMsgFour; // 消息设置
    private TextView ljs2TvMsgOne,ljs2TvMsgTwo,ljs2TvMsgThree,ljs2TvMsgFour;
    private TextView ljs2TvAddLock; // 添加锁屏时间
    private ListView lsdLvLock; // 锁屏时间列表
    private LinearLayout lsdLlNo;
    private TextView lsdTvWeekOne,lsdTvWeekTwo,lsdTvWeekThree,lsdTvWeekFour,lsdTvWeekFive,lsdTvWeekSix,lsdTvWeekSeven;
    private ImageView lsdIvAddLock;
    private LockTimeAdapter lockTimeAdapter;
    private Dialog dsdialogs,loadding1;
    TextView textsize_bd;
    private boolean isLight = false;
    private String sqlMsg1 = "",sqlMsg2 = "",sqlMsg3 = "",sqlMsg4 = "";
    private String setMsg1 = "",setMsg2 = "",setMsg3 = "",setMsg4 = ""; // 各类型输入框的文字
    private int selTypeNum = 1; // 当前选中的消息类型
    private int msgSpilt = 1;
    private int zhouji = 1; // 周几
    private List<ParentalMessage> messageList = new ArrayList<>();
    private List<TimingLock> allTimingLock = new ArrayList<>(); // 所有定时锁
    private Map<String,Integer> otherTimingLock = new HashMap<>(); // 其他定时锁
    private List<TimingLock> oneTimingLock = new ArrayList<>(),oneAllTimingLock = new ArrayList<>(); // 周一定时锁
    private List<TimingLock> twoTimingLock = new ArrayList<>(),twoAllTimingLock = new ArrayList<>(); // 周二定时锁
    private List<TimingLock> threeTimingLock = new ArrayList<>(),threeAllTimingLock = new ArrayList<>(); // 周三定时锁
    private List<TimingLock> fourTimingLock = new ArrayList<>(),fourAllTimingLock = new ArrayList<>(); // 周四定时锁
    private List<TimingLock> fiveTimingLock = new ArrayList<>(),fiveAllTimingLock = new ArrayList<>(); // 周五定时锁
    private List<TimingLock> sixTimingLock = new ArrayList<>(),sixAllTimingLock = new ArrayList<>(); // 周六定时锁
    private List<TimingLock> sevenTimingLock = new ArrayList<>(),sevenAllTimingLock = new ArrayList<>(); // 周日定时锁
    private List<TimingLock> addTimingLock = new ArrayList<>(); // 添加定时锁
    private List<TimingLock> badTimingLock = new ArrayList<>(); // 违规定时锁
    private int badTimingType = 0; // 违规状态
    private List<TemporaryLock> allTemporaryLock = new ArrayList<>(); // 所有临时锁
    private List<TemporaryLock> onTemporaryLock = new ArrayList<>(); // 当天临时锁
    private List<TemporaryLock> addTemporaryLock = new ArrayList<>(); // 添加临时锁
    private int sqlHour = 0,sqlMin = 0; // 保存的临时锁时分
    private Calendar calendar = Calendar.getInstance(); //获取Calendar对象
    List<ChildTable> childTableList2 = new ArrayList<>(); // 子项
    private int zhouji2,zhouji3; // 今天是周几（0为周日），前一天是周几
    private int hzId = 0,jzids = 0,isMembers = 0,isNewUser = 0,isPowerAll = 0; // hzId 绑定的孩子id, jzids 家长id, isMembers 是否会员, isNewUser 是否是新用户
    private String childName = null;
    private int uploadNumber = 0;
    Handler loadHandler2 = null; // 正在加载框Handler
    Runnable loadRun2 = null; // 正在加载框的Runnable
    int loadSec = 0; // 正在加载次数
    int isLoad3 = 0;
    int isLoad4 = 0;
    DateTransUtils dtUtil = new DateTransUtils();
    NetWorkUtils netWorkUtils = new NetWorkUtils(); // 申请数据

    List<Nowele> noweleList = new ArrayList<>();
    private int jishu = 0; //计数
    private boolean isOpee = false; // 开关
    List<ChildTable> childTableList = new ArrayList<>(); // 子项

    private int childID = 0; // 子项id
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

        ljs2EtSetMsg.addTextChangedListener(btnListener());

        // 获取缓存号码
        SharedPreferences sp = getSharedPreferences("data",MODE_PRIVATE);
        hm = sp.getString("dianhuahaoma",null);

        // If no phone number was saved, the getString default is null, so the concatenated cache
        // key becomes "nullpatriarch.txt" instead of failing.
        String patriarchStr1 = new FileCacheUtil().getCache(this,hm + "patriarch.txt");
        // The record is parsed only when the cache exists and holds at least one comma. Otherwise
        // jzids, hzId, isMembers and isNewUser stay 0.
        if (Objects.nonNull(patriarchStr1) && patriarchStr1.contains(",")) {
            Patriarch patriarch2 = FileCacheUtil.getPatriachs(patriarchStr1);
            jzids = patriarch2.getId();
            hzId = patriarch2.getBinDingChildId();
            isMembers = patriarch2.getIsMember();
            isNewUser = patriarch2.getIsNewUser();
        }

        Intent intent = getIntent();
        childName = intent.getStringExtra("childName");
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 for
        // Sunday through 6 for Saturday. For example, a Monday gives 2 - 1 = 1.
        zhouji2 = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        zhouji3 = zhouji2 - 1;
        // The day before Sunday (0) wraps to Saturday (6). For example, Monday gives zhouji2 = 1
        // and zhouji3 = 0, while Sunday gives zhouji2 = 0 and zhouji3 = 6.
        if (zhouji3 < 0) zhouji3 = 6;

        // The screen opens with the time lock selected and the permission lock unselected. The
        // permission type row stays hidden to match.
        checkStyle(ljs2CbUseTime);
        noCheckStyle(ljs2CbUseLimit);
        ljs2LlLimitType.setVisibility(View.GONE);

        // 等待框
        loadding1 = new Dialog(LockscreenManagementJZActivity2.this, R.style.DialogTheme0);
        View view1 = View.inflate(LockscreenManagementJZActivity2.this, R.layout.dialog_loadding, null);
        loadding1.setContentView(view1);
        Window window1 = loadding1.getWindow();
        window1.setGravity(Gravity.CENTER);
        // The dialog window fills the whole screen, so it covers the page while data loads.
        window1.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final ProgressBar pb = view1.findViewById(R.id.loadding_pb);
        pb.setIndeterminateDrawable(getDrawable(R.drawable.loadding_bar));
        TextView loadText = view1.findViewById(R.id.load_text);
        loadText.setText("数据载入中，请稍后...");
        // The user cannot dismiss the loading dialog with back or an outside touch, so it stays up
        // until the code closes it.
        loadding1.setCancelable(false);

        // When the "childName" extra is absent, the title reads 『null』.
        ljs2TvTitle.setText("『" + childName + "』的锁屏设置");

        fenyechaxun();
        // The ids keep their default of 0 when the cached record is missing or unparsed. In that
        // case the timing and temporary lock queries are skipped, and only fenyechaxun runs.
        if (hzId != 0) {
            chaxunByid(hzId);
            // Offset 0 selects today. The same date string limits the temporary lock query to the
            // current day.
            String todayStr = DateTransUtils.getDateString(0); // 今天

            // 查询定时锁
            selAllTiming(hzId);

            // 查询当日临时锁
            selAllTemporaryByDate(hzId,todayStr);

        }

    }

    // 输入框监听事件
    private TextWatcher btnListener(){
        // Only afterTextChanged does any work. The other two callbacks are intentionally empty.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable editable) {

                // Typed text is stored only in the draft of the currently selected message type (1
                // to 4). Any other selTypeNum value drops the text, but isLightUp still runs.
                if (selTypeNum == 1) setMsg1 = editable.toString(); // 输入框内容
                if (selTypeNum == 2) setMsg2 = editable.toString();
                if (selTypeNum == 3) setMsg3 = editable.toString();
                if (selTypeNum == 4) setMsg4 = editable.toString();

                // This runs after every edit, including edits that clear the field, so the light
                // state always reflects the latest draft.
                isLightUp();
            }

            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }


        };
    }


}
