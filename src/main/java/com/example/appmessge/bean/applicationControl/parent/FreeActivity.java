package com.example.appmessge.bean.applicationControl.parent;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.SuperVision;
import com.example.appmessge.entity.TencentCheckInfo;
import java.util.ArrayList;
import java.util.List;

public class FreeActivity extends Activity {

    private TextView af_tv_title;
    private TextView af_tv_longText;
    private LinearLayout af_ll_select;
    private TextView af_tv_selNumber;
    private LinearLayout af_ll_selInfo;
    private CheckBox af_cb_selAll;
    private ListView af_lv_appItem2;
    private ListView af_lv_appItem;

    private LinearLayout af_ll_free;
    private TextView af_tv_freeNumber;
    private TextView af_tv_freeText;
    private View af_v_freeLine;

    private LinearLayout af_ll_ban;
    private TextView af_tv_banNumber;
    private TextView af_tv_banText;
    private View af_v_banLine;

    private LinearLayout af_ll_limit;
    private TextView af_tv_limitNumber;
    private TextView af_tv_limitText;
    private View af_v_limitLine;

    private LinearLayout af_ll_weChat;
    private TextView af_tv_weChatNumber;
    private TextView af_tv_weChatText;
    private View af_v_weChatLine;

    private LinearLayout af_ll_mobileQQ;
    private TextView af_tv_qqNumber;
    private TextView af_tv_mobileQQText;
    private View af_v_mobileQQLine;

    private LinearLayout af_ll_why;

    private LinearLayout af_ll_none;

    private LinearLayout af_ll_all;

    private LinearLayout af_ll_creturn;

    private EditText af_et_select;

    private Button af_btn_addSet;
    Dialog dialog;
    TextView dul2_tv_one;
    TextView dul2_tv_two;
    TextView dul2_tv_three;
    TextView dul2_tv_four;
    TextView dul2_tv_five;
    TextView dul2_tv_six;
    TextView dul2_tv_seven;


    private TimeListAdapter timeListAdapter;
    private AppListAdapter appListAdapter;
    private TencentListAdapter tencentListAdapter;

    /**
     * One helper instance is created with each activity instance, before any lifecycle callback
     * runs.
     */
    private DateTransUtils dtUtil=new DateTransUtils();
    LinearLayout dul2_ll_ok;
    LinearLayout dul2_ll_ok2;
    private String hm=null;

    int sqlChildId=0;
    int parentID=0;
    int nowView=1;
    int nowView2=1;
    int nowView3=0;
    private int isMembers=0;
    private int isNewUser=0;


    int flag=0;
    boolean checkAll=false;
    /**
     * This is a boxed Boolean, so assigning it null and then using it as a condition would throw a
     * NullPointerException on unboxing.
     */
    Boolean isUpdate=false;

    /**
     * Each of these is a one-element array, so code reads and writes the value at index 0.
     */
    int[] sTimes ={0,};int[] sel1 ={2,};int[] sel2 ={2,};int[] sel3 ={2,};int[] sel4 ={2,};int[] sel5 ={2,};int[] sel6 ={2,};int[] sel7 ={2,};
    /**
     * Final fixes only these array references, not their contents, so index 0 of each one-element
     * array can still be rewritten.
     */
    final boolean[] i1 = {false,};  final boolean[] i2 = {false,};  final boolean[] i3 = {false,};  final boolean[] i4 = {false,};  final boolean[] i5 = {false,};  final boolean[] i6 = {false,};  final boolean[] i7 = {false,};

    private String TAG="输出";
    TextView textsize_bd;
    /**
     * Each sTime array starts with the single value "00:00" at index 0.
     */
    String[] sTime1 ={"00:00",};
    String[] sTime2 ={"00:00",};
    String[] sTime3 ={"00:00",};
    String[] sTime4 ={"00:00",};
    String[] sTime5 ={"00:00",};
    String[] sTime6 ={"00:00",};
    String[] sTime7 ={"00:00",};

    int free=-1;
    int ban=-1;
    int limit=-1;

    List<TencentCheckInfo> allTencentwxInfo =new ArrayList<>();
    List<TencentCheckInfo> allTencentqqInfo =new ArrayList<>();
    List<SuperVision> allTypeAppFree =new ArrayList<>();
    List<SuperVision> allTypeAppLimit =new ArrayList<>();
    List<SuperVision> allTypeAppBan =new ArrayList<>();
    List<SuperVision> allTypeAppLimitFree =new ArrayList<>();

    List<SuperVision> allApp =new ArrayList<>();
    List<SuperVision> viewOne =new ArrayList<>();
    List<SuperVision> viewTwo =new ArrayList<>();

    /**
     * These three start as null, unlike the lists above, so any read before assignment throws a
     * NullPointerException.
     */
    List<String> checkData;
    List<String> checkDataPack;
    List<SuperVision> checkDataS;

    /**
     * The handler and runnable start as null and must be assigned before a post or removeCallbacks
     * call uses them.
     */
    Handler loadHandler=null;
    Runnable loadRun= null;
    int isLoad1=0;
    int isLoadB1=0;
    int isLoad11=0;
    int isLoadB11=0;


    int isLoad111=0;
    int isLoadB111=0;
    int isLoad2=0;
    int loadSec=0;

    private int jishu=0;
    Handler loadHandler2=null;
    Runnable loadRun2= null;

    int isLoad3=0;
    int isLoad4=0;


    /**
     * The seven limitTime lists start as null and must be assigned before use.
     */
    List<String> limitTime1;
    List<String> limitTime2;
    List<String> limitTime3;
    List<String> limitTime4;
    List<String> limitTime5;
    List<String> limitTime6;
    List<String> limitTime7;

    int childPhoneNum=0;
    List<ChildTable> childTableList=new ArrayList<>();
    List<ChildTable> childTableList2=new ArrayList<>();
    private int childID =0;


    Dialog loadding1;

    private int parentRole=0;
    NetWorkUtils netWorkUtils=new NetWorkUtils();
    private boolean isOpee =false;


}
