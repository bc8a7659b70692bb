package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.NetWorkUtils;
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
 * Screen state for the current child's study time. Every list and map starts empty rather than
 * null, so it can be iterated before any data is loaded.
 */
public class TimeStudyActivity extends Activity {

	DateTransUtils dtUtil = new DateTransUtils();// 时间转换类
	FileCacheUtil fcu = new FileCacheUtil();// 文件获取类
	NetWorkUtils netWorkUtils = new NetWorkUtils();// 网络获取类
	String hm = null;
	int sqlParentId = 0;// 主键
	int sqlChildId = 0;// 孩子id
	private int isMembers = 0;// 会员状态
	private int isNewUser = 0;// 是否是新用户
	private String childName = "";// 当前孩子姓名
	private int childId = 0;// 当前孩子id
	private int parentRole = 0;// 家长角色

	private String TAG = "输出";

	Dialog loadding1;
	/**
	 * The handler and its runnable both start null, so any post or removal must check them first.
	 */
	Handler loadHandler2 = null;
	Runnable loadRun2 = null;
	int loadSec = 0;

	int isLoad3 = 0;
	int isLoad4 = 0;

	TextView textsize_bd;

	/**
	 * The day labels start empty rather than null, so they can be shown or concatenated before
	 * they are filled.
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

	private TextView atsTvNoSelDayOne;// 星期一
	private TextView atsTvNoSelDayTwo;// 星期二
	private TextView atsTvNoSelDayThree;// 星期三
	private TextView atsTvNoSelDayFour;// 星期四
	private TextView atsTvNoSelDayFive;// 星期五
	private TextView atsTvNoSelDaySix;// 星期六
	private TextView atsTvNoSelDaySeven;// 星期日

	private TextView atsTvNoSelWeekOne;// 星期一
	private TextView atsTvNoSelWeekTwo;// 星期二
	private TextView atsTvNoSelWeekThree;// 星期三
	private TextView atsTvNoSelWeekFour;// 星期四
	private TextView atsTvNoSelWeekFive;// 星期五
	private TextView atsTvNoSelWeekSix;// 星期六
	private TextView atsTvNoSelWeekSeven;// 星期日

	private LinearLayout atsLlNoSelOne;// 容器一
	private LinearLayout atsLlNoSelTwo;// 容器二
	private LinearLayout atsLlNoSelThree;// 容器三
	private LinearLayout atsLlNoSelFour;// 容器四
	private LinearLayout atsLlNoSelFive;// 容器五
	private LinearLayout atsLlNoSelSix;// 容器六
	private LinearLayout atsLlNoSelSeven;// 容器日

	private boolean isStudy = false;// 当前界面是否在允许学习之中

	private TextView atsTvMon;// 头部月份
	private TextView atsTvStrong;// 强行点亮星星按钮
	private TextView atsTvMissMsg2;// 无时间显示界面 提示信息
	private LinearLayout atsLlReturn;// 头部返回按钮
	private TextView atsTvTitle;// 头部标题
	private LinearLayout atsLlSetting;// 设置按钮
	private ListView atsLvAllList;
	private LinearLayout atsLlNull;

	private boolean isOpee = false;// 是否是初次打开
	private int jishu = 0;// 计数器
	private int checkDay = 6;

	private StudyAdapter studyadapter;

	/**
	 * Null until a player is created, so playback and release must check for null.
	 */
	private MediaPlayer mMediaPlayer;// 播放器

	List<ChildTable> childTableList = new ArrayList<ChildTable>();// 孩子表
	List<ChildTable> childTableList2 = new ArrayList<ChildTable>();// 孩子表

	// 图片缓存
	private Map<Integer, Drawable> imgMap = new HashMap<Integer, Drawable>();
	List<String> imgNameStudy = new ArrayList<String>();// 准备下载的图片名字集合
	List<String> mp3NameStudy = new ArrayList<String>();// 准备下载的MP3名字集合
	/**
	 * Keyed by name. A second entry under the same name replaces the first, so each name holds one
	 * URL.
	 */
	Map<String, String> sImgUrl = new HashMap<String, String>();// 已加载的服务器图片地址集合
	/**
	 * Keyed the same way as sImgUrl: one cached file per MP3 name, and a later put replaces an
	 * earlier one.
	 */
	Map<String, File> sMP3 = new HashMap<String, File>();// 已加载的MP3缓存

	private List<TimeControl> allTimeControl = new ArrayList<TimeControl>();// 当前孩子的所有时间段
	List<TimeControl> toDayAllTimeControl = new ArrayList<TimeControl>();// 当前孩子在当前日期的所有时间段
	List<TimeControl> toDayAllByStudy = new ArrayList<TimeControl>();// 用来判断是否学习

	private List<StarRule> allStarRule = new ArrayList<StarRule>();// 当前孩子的所有星星规则

	List<Nowele> allNowEle = new ArrayList<Nowele>();// 当前孩子的所有点亮星星
}
