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
import com.example.appmessge.entity.AppUseTime;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.StarRule;
import com.example.appmessge.entity.TimeControl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen state lives in instance fields. Every list and map starts empty rather than null, so it
 * can be iterated or sized before any data has been loaded.
 */
public class TimeExtendActivity extends Activity{
    private LinearLayout ateLlReturn,ateLlAll,ateLlNull,
            ateLlNoSelOne,ateLlNoSelSix,ateLlNoSelTwo,
            ateLlNoSelThree,ateLlNoSelFour,ateLlNoSelFive,ateLlNoSelSeven;
    private LinearLayout ateLlSetting;
    private TextView ateTvTitle,ateTvChildName,ateTvMon,ateTvMissMsg2,
            ateTvNoSelWeekOne,ateTvNoSelWeekTwo,ateTvNoSelWeekThree,
            ateTvNoSelWeekFour,ateTvNoSelWeekFive,ateTvNoSelWeekSix,
            ateTvNoSelWeekSeven,ateTvNoSelDayOne,ateTvNoSelDayTwo,
            ateTvNoSelDayThree,ateTvNoSelDayFour,ateTvNoSelDayFive,
            ateTvNoSelDaySix,ateTvNoSelDaySeven;
    DateTransUtils dtUtil = new DateTransUtils();
    FileCacheUtil fcu = new FileCacheUtil();
    NetWorkUtils netWorkUtils = new NetWorkUtils();
    /**
     * hm starts null, unlike the String fields below, which start empty. Check it for null before
     * use.
     */
    String hm = null;
    int sqlParentId = 0;
    int sqlChildId = 0;
    private int isMembers = 0,isNewUser = 0;
    private String childName = "";
    private int childId = 0;
    private int parentRole = 0;
    /**
     * toDayAppId stays null until it is assigned, so guard reads of it.
     */
    AppUseTime toDayAppId = null;
    private String TAG = "输出";
    /**
     * loadHandler2 and loadRun2 both start null and are not created here.
     */
    Handler loadHandler2 = null;
    Runnable loadRun2 = null;
    Dialog loadding1;
    int loadSec = 0;
    int isLoad3 = 0,isLoad4 = 0;
    /**
     * The seven week strings start as empty strings, so they can be concatenated or compared
     * before being filled.
     */
    String week1 = "",
            week2 = "",
            week3 = "",
            week4 = "",
            week5 = "",
            week6 = "",
            week7 = "";
    private ListView ateLvAllList;
    private ExtendAdapter extendAdapter;

    private boolean isOpee = false;
    private int jishu = 0;
    private int checkDay = 6;
    TextView textsize_bd;


    List<ChildTable> childTableList = new ArrayList<>();
    List<ChildTable> childTableList2 = new ArrayList<>();
    private Map<Integer, Drawable> imgMap = new HashMap<>();
    private MediaPlayer mMediaPlayer;



    List<String> mp3NameExtend = new ArrayList<>();
    List<String> imgNameExtend = new ArrayList<>();
    private ImageView ateIvQuestion;

    //图片资源使用Map
    Map<String,String> sImgUrl = new HashMap<>();
    //声音资源使用Map
    Map<String,File> sMP3 = new HashMap<>();

    private List<TimeControl> allTimeControl = new ArrayList<>();

    List<TimeControl> toDayAllTimeControl = new ArrayList<>();

    List<TimeControl> toDayAllByExtend = new ArrayList<>();

    private List<StarRule> allStarRule = new ArrayList<>();
}
