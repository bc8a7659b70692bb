package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.entity.AppUseTime;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.Nowele;
import com.example.appmessge.entity.StarRule;
import com.example.appmessge.entity.TimeControl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All state here is per instance and nothing is static, so it is lost whenever the system
 * recreates this activity unless it is saved separately.
 */
public class TimeManagerActivity extends Activity{
	
	private ListView atm_lv_allList;
	private LinearLayout atm_ll_return;
	private TextView atm_tv_title;
	private TextView atm_tv_childName;	
	private LinearLayout atm_ll_setting;
	private LinearLayout atm_ll_all;
	private TextView atm_tv_mon;
	private TextView atm_tv_strong;
	private LinearLayout atm_ll_bottom;
	private LinearLayout atm_ll_null;
	LinearLayout atm_ll_question;
	ImageView atm_iv_question;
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
	private CheckBox atm_cb_study;
	private CheckBox atm_cb_focus;
	private CheckBox atm_cb_extend;
	private LinearLayout ll_daf2_habit;
	private TextView tv_daf2_detail;
	private TextView tv_daf2_detail2;
	private ExtendAdapter extendAdapter;
	private FocusAdapter focusadapter;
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
	/**
	 * A Dialog still showing when the activity is destroyed leaks its window, so it is dismissed
	 * before then.
	 */
	Dialog loadding1;
	/**
	 * These helpers are built by field initializers, which run in the constructor before onCreate,
	 * so building them must not need the Activity's Context.
	 */
	DateTransUtils dtUtil = new DateTransUtils();
	FileCacheUtil fcu = new FileCacheUtil();
	NetWorkUtils netWorkUtils = new NetWorkUtils();
	int parentID = 0;
	int sqlChildId = 0;

	private int isMembers = 0;
	private int isNewUser = 0;

	/**
	 * These start as empty lists rather than null, so reading them before anything is loaded
	 * yields zero entries.
	 */
	List<TimeControl> toDayAllByStudy = new ArrayList<TimeControl>();
	List<TimeControl> toDayAllByFocus = new ArrayList<TimeControl>();
	List<TimeControl> toDayAllByExtend = new ArrayList<TimeControl>();
	List<TimeControl> toDayAllTimeControl = new ArrayList<TimeControl>();
	private List<StarRule> allStarRule = new ArrayList<StarRule>();
	
	String week1 = "";
	String week2 = "";
	String week3 = "";
	String week4 = "";
	String week5 = "";
	String week6 = "";
	String week7 = "";
	private String TAG = "输出";
	boolean isStudy = false;
	int sqlId = 0;
	AppUseTime toDayAppId = null;
	int contactCount = 0;
	int checkDay = 6;
	String date = "";
	String time1 = "";
	String time2 = "";
	String time3 = "";
	String time4 = "";
	private String childName = "";
	private Map<Integer,Drawable> imgMap = new HashMap<Integer,Drawable>();
	TimeControl oneTimeControl = new TimeControl();
	List<String> imgNameStudy = new ArrayList<String>();
	List<String> imgNameFocus = new ArrayList<String>();
	List<String> imgNameExtend = new ArrayList<String>();
	
	List<String> mp3NameStudy = new ArrayList<String>();
	List<String> mp3NameFocus = new ArrayList<String>();
	List<String> mp3NameExtend = new ArrayList<String>();
	
	/**
	 * A HashMap keeps one value per key, so a second put under the same name replaces the earlier
	 * URL or file.
	 */
	Map<String,String> sImgUrl = new HashMap<String,String>();
	Map<String,File> sMP3 = new HashMap<String,File>();
	
	List<Nowele> allNowEle = new ArrayList<Nowele>();
	/**
	 * Unlike the other string fields this starts as null, so any read before assignment needs a
	 * null check.
	 */
	String hm = null;
	private List<TimeControl> allTimeControl = new ArrayList<TimeControl>();
	/**
	 * Both start as null. A Runnable posted to a Handler still runs after the activity finishes
	 * unless it is removed from that Handler.
	 */
	Handler loadHandler2 = null;
	Runnable loadRun2 = null;
	int loadSec = 0;
	int isLoad3 = 0;
	int isLoad4 = 0;
	/**
	 * A MediaPlayer assigned here holds native playback resources until release() is called on it.
	 */
	private MediaPlayer mMediaPlayer;
	private int jishu = 0;
	List<ChildTable> childTableList = new ArrayList<ChildTable>();
	List<ChildTable> childTableList2 = new ArrayList<ChildTable>();
	private int childID = 0;
	private int parentRole = 0;
	private boolean isOpee = false;

}
