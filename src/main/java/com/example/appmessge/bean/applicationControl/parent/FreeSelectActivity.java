/*
 * Lets a parent search the bound child's supervised apps, which onCreate rebuilds from per-child
 * cache files, and change one app's state to 自由, 限时 or 禁用 in a full-screen dialog. Typing filters
 * allDate into allByName, and tapping a result must pass network, binding and membership gates
 * before showAddTypeDialog opens on that record. Inside the dialog, the day chips, the duration
 * picker, addLimit2 and TimeListAdapter all edit the shared per-day fields (sTimeN, selN,
 * limitTimeN) and then call isUpdate, which compares them with the record and swaps the two save
 * buttons. 自由 and 禁用 are written as soon as they are confirmed, while 限时 is written by the save
 * button. Each write rewrites the entry cache and the index files and starts a service call on a
 * new thread through DBThread, and the save, return and cancel paths call onCreate(null) to reload
 * the screen from those caches.
 */
package com.example.appmessge.bean.applicationControl.parent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSON;
import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.myTextView.MyAutoSplitTextView;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.SuperVision;
import com.example.appmessge.service.SuperVisionService;
import com.example.appmessge.service.TableUpdateService;
import com.example.appmessge.shijian_kongjian.PickerView;
import com.githang.statusbar.StatusBarCompat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Search screen for the bound child's already-added apps, read from local file caches. It filters
 * by name as the user types, and a tap on a result passes through network, binding and membership
 * checks before the add-type dialog opens.
 *
 * Editor for one app's supervision state (自由, 限时 or 禁用). The 限时 state also holds a per-day limit
 * for each weekday. Each day is either a single duration or a list of time periods.
 *
 * Activity for the free-time selection screen; it holds the list adapters for the app header, the
 * available time periods and the per-app schedule list.
 */
public class FreeSelectActivity extends Activity {

    /**
     * Replaced by a fresh adapter on each non-empty search. It wraps allByName itself, not a copy,
     * so list positions in the item click handler index straight into allByName.
     */
    AppListAdapter appListAdapter;

    /**
     * Search-screen views bound in onCreate. At the end of each afterTextChanged branch exactly
     * one of the result list, the message text and the progress bar is left visible.
     */
    EditText dfs_et_select;
    LinearLayout dfs_ll_cReturn;
    LinearLayout dfs_ll_toSelect;
    ListView dfs_lv_selApp;
    ProgressBar dfs_pb_lodding;
    TextView dfs_tv_null;

    /**
     * Kept as fields rather than dialog locals because isUpdate, which runs outside
     * showAddTypeDialog, toggles them. dul2_ll_ok shows while nothing differs from the record, and
     * dul2_ll_ok2 shows once something does. Only dul2_ll_ok2 gets a click listener in this class,
     * and that listener does the 限时 save.
     */
    LinearLayout dul2_ll_ok;
    LinearLayout dul2_ll_ok2;
    TextView dul2_tv_five;
    TextView dul2_tv_four;
    TextView dul2_tv_one;
    TextView dul2_tv_seven;
    TextView dul2_tv_six;
    TextView dul2_tv_three;
    TextView dul2_tv_two;

    //星期一添加的时间
    /**
     * Per-day period lists, Monday (limitTime1) through Sunday (limitTime7). Each entry is one
     * "start~end" period. The add button refuses to add once a day holds three entries. These are
     * recreated as empty lists every time the dialog opens.
     *
     * One list per day, read in isUpdate. In the non-"限时" branch, toString() is called on each
     * list, so all seven must be non-null before isUpdate runs.
     */
    List<String> limitTime1;
    //星期二添加的时间
    List<String> limitTime2;
    //星期三添加的时间
    List<String> limitTime3;
    //星期四添加的时间
    List<String> limitTime4;
    //星期五添加的时间
    List<String> limitTime5;
    //星期六添加的时间
    List<String> limitTime6;
    //星期日添加的时间
    List<String> limitTime7;

    //listview适配器
    TimeListAdapter timeListAdapter;

    int flag = 0;
    //当前正在编辑的星期，1~7
    int[] sTimes = new int[]{0};

    //星期一的状态，添加时间段后置为1
    /**
     * Per-day mode, Monday (sel1) through Sunday (sel7). 2 means the day has not been set in this
     * session, 0 means a duration in sTimeN, and 1 means periods in limitTimeN. A set value
     * overrides the matching field of the stored limitMode.
     *
     * Each day keeps its editing mode in a one-element array so inner classes can change it. 0
     * means a single time in sTimeN, 1 means the list in limitTimeN, and the initial 2 matches
     * neither branch of isUpdate.
     */
    int[] sel1 = new int[]{2};
    //星期二的状态，添加时间段后置为1
    int[] sel2 = new int[]{2};
    //星期三的状态，添加时间段后置为1
    int[] sel3 = new int[]{2};
    //星期四的状态，添加时间段后置为1
    int[] sel4 = new int[]{2};
    //星期五的状态，添加时间段后置为1
    int[] sel5 = new int[]{2};
    //星期六的状态，添加时间段后置为1
    int[] sel6 = new int[]{2};
    //星期日的状态，添加时间段后置为1
    int[] sel7 = new int[]{2};

    //判断每天的设置是否有修改
    final boolean[] i1 = new boolean[]{false};
    /**
     * Together with i1 above, these seven one-element arrays are written only by isUpdate and then
     * ORed to choose the save button. showAddTypeDialog resets all seven to false on every open,
     * so a dirty state never carries over from a previous app.
     */
    final boolean[] i2 = new boolean[]{false};
    final boolean[] i3 = new boolean[]{false};
    final boolean[] i4 = new boolean[]{false};
    final boolean[] i5 = new boolean[]{false};
    final boolean[] i6 = new boolean[]{false};
    final boolean[] i7 = new boolean[]{false};

    /**
     * Holds the single record shown in the dialog's header row. showAddTypeDialog clears it and
     * adds the tapped record before it attaches MyAdapter, whose item count is fixed at 1, so only
     * index 0 is ever read.
     */
    List<SuperVision> viewOne = new ArrayList<>();
    //监管设置数据
    List<SuperVision> selDate = new ArrayList<>();
    /**
     * Current search hits, refilled from allDate by afterTextChanged. The item click handler reads
     * it by list position, so it must stay the same list the adapter is showing.
     */
    List<SuperVision> allByName = new ArrayList<>();
    /**
     * Every record from the free, limit and ban index files, merged in that order by onCreate. It
     * is the only source the search filter reads. Records from the LimitFree index are kept apart
     * in allTypeAppLimitFree.
     */
    List<SuperVision> allDate = new ArrayList<>() ;
    /**
     * Records listed in the LimitFree index. Confirming 限时 in the dialog resets each of them to
     * 自由, moves them into allDate and the free index, and then empties this list.
     */
    List<SuperVision> allTypeAppLimitFree = new ArrayList<>() ;


    /**
     * Turns the stored icon string into a Drawable for both the header row and the search rows.
     */
    private DateTransUtils dtUtil = new DateTransUtils();

    /**
     * Per-day duration in "H:M" form, Monday (sTime1) through Sunday (sTime7). "00:00" means no
     * duration. The click handlers and the picker parse these by splitting on ":", so every value
     * must keep that shape.
     *
     * "00:00" is the unset value for a single-time day. isUpdate treats it as "nothing entered",
     * not as a change.
     */
    String[] sTime1 = new String[]{"00:00"};
    String[] sTime2 = new String[]{"00:00"};
    String[] sTime3 = new String[]{"00:00"};
    String[] sTime4 = new String[]{"00:00"};
    String[] sTime5 = new String[]{"00:00"};
    String[] sTime6 = new String[]{"00:00"};
    String[] sTime7 = new String[]{"00:00"};

    //记录  设置按钮  显示状态
    boolean isUpdate  = false;

    /**
     * Bound child's id from the parent cache. It stays 0 when that cache is missing or has no
     * comma, and the item click handler reads 0 as not bound. The value prefixes every per-child
     * cache file name, for example 12appNameFree.txt for id 12.
     */
    int sqlChildId = 0 ;
    /**
     * Device code 0 to 6, derived in onCreate from the bound child's device identification. In
     * this class it is only passed on to DBThread through selAppByName.
     */
    int childPhoneNum = 0 ;
    /**
     * Membership code from the parent cache. The item click handler tells apart -1, 0, 1 and 2,
     * and any other value raises no tip.
     */
    private int isMembers = 0;
    /**
     * Sent back to FreeActivity whenever this screen closes. onCreate replaces the initial "null"
     * text with the intent extra, which is null when the extra is absent.
     */
    private String nickName = "null";
    /**
     * New-user flag from the parent cache. The gates compare it with 0 and 1.
     */
    private int isNewUser = 0;

    NetWorkUtils netWorkUtils = new NetWorkUtils();

    /**
     * Builds the search screen and reloads every cache. Dialog handlers also call it directly as
     * onCreate(null) after a change. Because setContentView runs again each time, a reload brings
     * back a fresh, empty search field with the list hidden. The caches are re-read, so allDate
     * reflects what was just written, and all listeners are attached again to the new views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_free_select);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);

        dfs_ll_cReturn = findViewById(R.id.dfs_ll_cReturn);
        dfs_ll_toSelect = findViewById(R.id.dfs_ll_toSelect);
        dfs_et_select = findViewById(R.id.dfs_et_select);
        dfs_lv_selApp = findViewById(R.id.dfs_lv_selApp);

        dfs_tv_null= findViewById(R.id.dfs_tv_null);

        dfs_pb_lodding = findViewById(R.id.dfs_pb_lodding);
        // Swaps in the app's own indeterminate spinner drawable before the bar is ever shown.
        Drawable drawable = getDrawable(R.drawable.loadding_bar2);
        dfs_pb_lodding.setIndeterminateDrawable(drawable);
        // Starting state: results hidden and the message view shown. Its text comes from the
        // layout until the first edit.
        dfs_lv_selApp.setVisibility(View.GONE);
        dfs_tv_null.setVisibility(View.VISIBLE);


        // Read here and used at the end of onCreate. getIntent returns the same intent on a reload
        // through onCreate(null), so nickName survives reloads.
        Intent intent = getIntent();



        FileCacheUtil fileCacheUtil = new FileCacheUtil();
        // The value stored under key dianhuahaoma prefixes the parent cache file name. If the key
        // is absent, Java string concatenation makes the file name start with the text null.
        SharedPreferences sharedPreferencesType = getSharedPreferences("data", MODE_PRIVATE);
        String usernameType = sharedPreferencesType.getString("dianhuahaoma",null);
        String string = fileCacheUtil.getCache(FreeSelectActivity.this,usernameType+"patriarch.txt");// 家长对象
        // A comma is taken as proof that the cache holds a serialized parent. Without one,
        // sqlChildId, isMembers and isNewUser keep their defaults of 0, which sends any later tap
        // into the unbound branch of the item click handler.
        if (string!=null&&string.contains(",")){
            Patriarch patriachs = fileCacheUtil.getPatriachs(string);
            sqlChildId = patriachs.getBinDingChildId();
            isMembers = patriachs.getIsMember();
            isNewUser = patriachs.getIsNewUser();
        }

        FileCacheUtil fileCacheUtilAll = fileCacheUtil;
        // The child list cache is keyed by the id read just above. With an unbound parent this
        // reads 0childList.txt.
        String childStr=fileCacheUtilAll.getCache(FreeSelectActivity.this,sqlChildId+"childList.txt");// 孩子对象
        if (childStr!=null&&childStr.contains(",")){
            List<ChildTable> allChild = new ArrayList<>();
            allChild = fileCacheUtilAll.getChildTableLists(childStr);
            // Only the entry whose id equals sqlChildId sets childPhoneNum. If no entry matches,
            // the code stays at 0.
            for (ChildTable ch : allChild) {
                if (ch.getId()==sqlChildId){// 绑定的孩子信息
                    String mobileIdentification = ch.getMobileIdentification();
                    if (mobileIdentification!=null){

                        // The identification is lowercased first, so each substring test below
                        // matches whatever the letter case.
                        String cchildPhone = mobileIdentification.toLowerCase();

                        // These are independent ifs, not an else-if chain, so an identification
                        // that matches two tests ends with the code of the later test. For
                        // example, one matching both the code 2 and code 3 substrings ends as 3.
                        if (cchildPhone.contains("xiaomi")||cchildPhone.contains("redmi")||cchildPhone.contains("meitu")){// 小米、红米、美图
                            childPhoneNum = 1;
                        }
                        if (cchildPhone.contains("huawei")){// 华为
                            childPhoneNum = 2;
                        }
                        if (cchildPhone.contains("honor")){// 荣耀
                            childPhoneNum = 3;
                        }
                        if (cchildPhone.contains("oppo")){// OPPO
                            childPhoneNum = 4;
                        }
                        if (cchildPhone.contains("vivo")){// vivo
                            childPhoneNum = 5;
                        }
                        if (cchildPhone.contains("oneplus")){// 一加
                            childPhoneNum = 6;
                        }
                    }
                }
            }
        }

        // Each index file holds entry file names joined by "=-=", for example "12.txt=-=15.txt".
        // Handlers write the text "null" when an index becomes empty.
        String appNameFree=fileCacheUtilAll.getCache(FreeSelectActivity.this,sqlChildId+"appNameFree.txt");// 已添加应用对象
        String appNameLimit=fileCacheUtilAll.getCache(FreeSelectActivity.this,sqlChildId+"appNameLimit.txt");
        String appNameBan=fileCacheUtilAll.getCache(FreeSelectActivity.this,sqlChildId+"appNameBan.txt");

        // LimitFree entries are parsed the same way but kept out of allDate, so they never appear
        // in search results.
        String appNameLimitFree=fileCacheUtilAll.getCache(FreeSelectActivity.this,sqlChildId+"appNameLimitFree.txt");
        // Cleared because this method also runs as a reload. Without the clear, each reload would
        // append duplicates of every record.
        allDate.clear();
        // An index without ".txt", such as the "null" written for an empty list, is skipped
        // entirely. "12.txt=-=15.txt" yields two entry files to read.
        if (appNameFree!=null&&appNameFree.contains(".txt")) {
            // Splitting on "=-=" gives one entry file name per element, each read with getCache
            // below.
            String[] split = appNameFree.split("=-=");
            for (int ii = 0 ;ii< split.length;ii++){
                String sqlName = split[ii];
                // The test looks at the whole index string, which already passed the outer ".txt"
                // check, so it holds for every element of split.
                if (appNameFree.indexOf("txt")>=0){
                    // An entry file holds fifteen fields joined by "-,-", in this order: id, child
                    // id, app name, package, icon, state, limit mode, Monday to Sunday values,
                    // remarks. Fields 0 and 1 go through Integer.parseInt, so non-numeric text
                    // there throws NumberFormatException. Fewer than fifteen fields throws
                    // ArrayIndexOutOfBoundsException.
                    String impStr = fileCacheUtilAll.getCache(FreeSelectActivity.this,sqlName);
                    SuperVision superVision = new SuperVision();
                    superVision.setId(Integer.parseInt(impStr.split("-,-")[0]));
                    superVision.setChildId(Integer.parseInt(impStr.split("-,-")[1]));
                    superVision.setAppName(impStr.split("-,-")[2]);
                    superVision.setAppPack(impStr.split("-,-")[3]);
                    superVision.setAppIcon(impStr.split("-,-")[4]);
                    superVision.setAppState(impStr.split("-,-")[5]);
                    superVision.setLimitMode(impStr.split("-,-")[6]);
                    superVision.setDayOne(impStr.split("-,-")[7]);
                    superVision.setDayTwo(impStr.split("-,-")[8]);
                    superVision.setDayThree(impStr.split("-,-")[9]);
                    superVision.setDayFour(impStr.split("-,-")[10]);
                    superVision.setDayFive(impStr.split("-,-")[11]);
                    superVision.setDaySix(impStr.split("-,-")[12]);
                    superVision.setDaySeven(impStr.split("-,-")[13]);
                    superVision.setRemarks(impStr.split("-,-")[14]);

                    // Free records are added first, then limit, then ban, and that order sets the
                    // order of search results.
                    allDate.add(superVision);
                }
            }
        }
        // Limit records join the same allDate list, so one search covers apps in all three states.
        if (appNameLimit!=null&&appNameLimit.contains(".txt")) {
            String[] split = appNameLimit.split("=-=");
            for (int ii = 0 ;ii< split.length;ii++){
                String sqlName = split[ii];
                if (appNameLimit.indexOf("txt")>=0){
                    String impStr = fileCacheUtilAll.getCache(FreeSelectActivity.this,sqlName);

                    SuperVision superVision = new SuperVision();
                    superVision.setId(Integer.parseInt(impStr.split("-,-")[0]));
                    superVision.setChildId(Integer.parseInt(impStr.split("-,-")[1]));
                    superVision.setAppName(impStr.split("-,-")[2]);
                    superVision.setAppPack(impStr.split("-,-")[3]);
                    superVision.setAppIcon(impStr.split("-,-")[4]);
                    superVision.setAppState(impStr.split("-,-")[5]);
                    superVision.setLimitMode(impStr.split("-,-")[6]);
                    superVision.setDayOne(impStr.split("-,-")[7]);
                    superVision.setDayTwo(impStr.split("-,-")[8]);
                    superVision.setDayThree(impStr.split("-,-")[9]);
                    superVision.setDayFour(impStr.split("-,-")[10]);
                    superVision.setDayFive(impStr.split("-,-")[11]);
                    superVision.setDaySix(impStr.split("-,-")[12]);
                    superVision.setDaySeven(impStr.split("-,-")[13]);
                    superVision.setRemarks(impStr.split("-,-")[14]);

                    allDate.add(superVision);
                }
            }
        }
        // Ban records are parsed and merged exactly like the two blocks above.
        if (appNameBan!=null&&appNameBan.contains(".txt")) {
            String[] split = appNameBan.split("=-=");
            for (int ii = 0 ;ii< split.length;ii++){
                String sqlName = split[ii];
                if (appNameBan.indexOf("txt")>=0){
                    String impStr = fileCacheUtilAll.getCache(FreeSelectActivity.this,sqlName);
                    SuperVision superVision = new SuperVision();
                    superVision.setId(Integer.parseInt(impStr.split("-,-")[0]));
                    superVision.setChildId(Integer.parseInt(impStr.split("-,-")[1]));
                    superVision.setAppName(impStr.split("-,-")[2]);
                    superVision.setAppPack(impStr.split("-,-")[3]);
                    superVision.setAppIcon(impStr.split("-,-")[4]);
                    superVision.setAppState(impStr.split("-,-")[5]);
                    superVision.setLimitMode(impStr.split("-,-")[6]);
                    superVision.setDayOne(impStr.split("-,-")[7]);
                    superVision.setDayTwo(impStr.split("-,-")[8]);
                    superVision.setDayThree(impStr.split("-,-")[9]);
                    superVision.setDayFour(impStr.split("-,-")[10]);
                    superVision.setDayFive(impStr.split("-,-")[11]);
                    superVision.setDaySix(impStr.split("-,-")[12]);
                    superVision.setDaySeven(impStr.split("-,-")[13]);
                    superVision.setRemarks(impStr.split("-,-")[14]);

                    allDate.add(superVision);
                }
            }
        }
        // The LimitFree index is the fourth source, and its parsed records go only to
        // allTypeAppLimitFree.
        if (appNameLimitFree!=null&&appNameLimitFree.contains(".txt")) {
            // Cleared only when the index has entries. When it has none, the list keeps whatever
            // it held before this call; the 限时 confirmation empties it after processing its
            // records.
            allTypeAppLimitFree.clear();
            String[] split = appNameLimitFree.split("=-=");
            for (int ii = 0 ;ii< split.length;ii++){
                String sqlName = split[ii];
                if (appNameLimitFree.indexOf("txt")>=0){
                    String impStr = fileCacheUtilAll.getCache(FreeSelectActivity.this,sqlName);
                    SuperVision superVision = new SuperVision();
                    superVision.setId(Integer.parseInt(impStr.split("-,-")[0]));
                    superVision.setChildId(Integer.parseInt(impStr.split("-,-")[1]));
                    superVision.setAppName(impStr.split("-,-")[2]);
                    superVision.setAppPack(impStr.split("-,-")[3]);
                    superVision.setAppIcon(impStr.split("-,-")[4]);
                    superVision.setAppState(impStr.split("-,-")[5]);
                    superVision.setLimitMode(impStr.split("-,-")[6]);
                    superVision.setDayOne(impStr.split("-,-")[7]);
                    superVision.setDayTwo(impStr.split("-,-")[8]);
                    superVision.setDayThree(impStr.split("-,-")[9]);
                    superVision.setDayFour(impStr.split("-,-")[10]);
                    superVision.setDayFive(impStr.split("-,-")[11]);
                    superVision.setDaySix(impStr.split("-,-")[12]);
                    superVision.setDaySeven(impStr.split("-,-")[13]);
                    superVision.setRemarks(impStr.split("-,-")[14]);
                    // These records keep their own stored state, and only the 限时 confirmation in
                    // showAddTypeDialog rewrites them.
                    allTypeAppLimitFree.add(superVision);
                }
            }
        }


        // On a reload this reads the same extra again, because the intent does not change.
        nickName = intent.getStringExtra("nickName");

        // Installs the newline and space filter defined below. setFilters replaces the field's
        // whole filter array.
        setEditTextInputSpace(dfs_et_select);

         // Focus is requested before onFocusChange is scheduled at the end of onCreate. That call
         // reads isFocused() to decide whether to show the keyboard.
         dfs_et_select.requestFocus();
         dfs_et_select.setFocusable(true);

        // The back arrow leaves the same way the hardware back key does in onKeyDown: it opens
        // FreeActivity with the nickname and finishes this activity.
        dfs_ll_cReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid second tap returns here, so two FreeActivity instances are not started.
                if (DesbuttonOnclick.isFastDoubleClick()){
                    return;
                }
                Intent intent1 = new Intent(FreeSelectActivity.this,FreeActivity.class);
                intent1.putExtra("nickName",nickName);
                startActivity(intent1);
                finish();
            }
        });

        dfs_ll_toSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // Each tap is checked in this order: double-tap guard, network, bound child and
        // membership, and only then the dialog. A tap that fails a check shows a message and opens
        // nothing.
        dfs_lv_selApp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The guard also keeps two add-type dialogs from stacking on a quick double tap.
                if (DesbuttonOnclick.isFastDoubleClick())
                    return;

                // No connection means no dialog at all, because changes made in the dialog go to
                // the server through DBThread.
                if (!netWorkUtils.isNetworkConnected(FreeSelectActivity.this)){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",FreeSelectActivity.this,3);
                    return;
                }

                // 根据绑定状态和会员状态决定是否允许继续
                if (sqlChildId==0){// 孩子未绑定
                    // Unbound tips map as follows. isNewUser 0 gives type 1. Otherwise isMembers
                    // -1 or 1 gives 4, 2 gives 3 and 0 gives 1. Any other isMembers shows nothing,
                    // yet the tap is still dropped by the return below.
                    if (isNewUser==0){
                        bindOrNot(1);
                    }else {
                        if (isMembers==-1||isMembers==1){
                            bindOrNot(4);
                        }
                        if (isMembers==2){
                            bindOrNot(3);
                        }
                        if(isMembers==0){
                            bindOrNot(1);
                        }
                    }
                    // An unbound parent never reaches the dialog, whatever tip was shown.
                    return;
                }else if (sqlChildId>0){//已绑定了孩子
                    // Bound-child tips are checked in order. New user with isMembers 0 gives type
                    // 2. Any other isMembers 0 gives type 6. New user with isMembers 2 gives type
                    // 5. Every other combination passes through to the dialog.
                    if (isNewUser==1&&isMembers==0){
                        bindOrNot(2);
                        return;
                    }
                    // This test can only be reached with isNewUser not equal to 1, because the
                    // new-user case with 0 returned just above.
                    if (isMembers==0){
                        bindOrNot(6);
                        return;
                    }

                    // A bound new user with isMembers 2 is stopped here. A bound user who is not
                    // new with isMembers 2 still opens the dialog.
                    if (isNewUser==1&&isMembers==2){
                        bindOrNot(5);
                        return;
                    }
                }

                // The position is valid for allByName only while the adapter still shows that same
                // list, which afterTextChanged keeps true.
                SuperVision superVision = allByName.get(position);
                // The dialog opens before selDate is filled. That is harmless because selDate is
                // read only from addLimit2 and the period delete button, and both need a user
                // action inside the dialog first.
                showAddTypeDialog(superVision);

                // selDate is cleared and refilled so that selDate.get(0) always names the record
                // the open dialog edits.
                selDate.clear();
                selDate.add(superVision);
            }
        });

        // Only afterTextChanged does anything. The search reruns over allDate on every keystroke.
        dfs_et_select.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Empty text or a lone space shows the prompt. Otherwise the list is filtered and
            // either the hits or a "none found" message quoting the query is shown.
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Text is compared literally, so any other whitespace-only text such as two spaces
                // goes on to the filter below.
                if (s.toString().equals("")||s==null||s.toString().equals(" ")){
                    dfs_tv_null.setText("请输入你要搜索的应用名称");
                    dfs_lv_selApp.setVisibility(View.GONE);
                    dfs_tv_null.setVisibility(View.VISIBLE);
                    dfs_pb_lodding.setVisibility(View.GONE);
                    return;
                }
                // The message text is blanked before filtering so it never shows an old query.
                dfs_tv_null.setText("");
                dfs_lv_selApp.setVisibility(View.GONE);
                dfs_tv_null.setVisibility(View.GONE);
                dfs_pb_lodding.setVisibility(View.VISIBLE);
                // Rebuilt from scratch each time, so deleting characters widens the results again.
                allByName.clear();
                // Matching is a case-insensitive substring test on the app name, so typing "ch"
                // matches a name containing "Ch". Records whose remarks equal the 设备限时无限制 marker
                // are skipped even when their names match.
                for (SuperVision sv :allDate){// 过滤设备限时无限制规则
                    if(sv.getAppName().toLowerCase().contains(s.toString().toLowerCase())&&!sv.getRemarks().equals("设备限时无限制")){
                        allByName.add(sv);
                    }
                }

                // With no hits the list is cleared and hidden, and the message quotes the query,
                // so a later tap cannot reach a stale row.
                if (allByName!=null&&allByName.size()==0){
                    dfs_lv_selApp.setVisibility(View.GONE);
                    dfs_tv_null.setVisibility(View.VISIBLE);
                    dfs_pb_lodding.setVisibility(View.GONE);
                    dfs_tv_null.setText("没有找到任何关于“"+s.toString()+"”的应用");
                    allByName.clear();
                }else {
                    dfs_lv_selApp.setVisibility(View.VISIBLE);
                    dfs_tv_null.setVisibility(View.GONE);
                    dfs_pb_lodding.setVisibility(View.GONE);
                    // A new adapter over the refilled list. The notify call after setAdapter adds
                    // nothing to a fresh adapter.
                    appListAdapter = new AppListAdapter(allByName);
                    dfs_lv_selApp.setAdapter(appListAdapter);
                    appListAdapter.notifyDataSetChanged();
                }

            }
        });

        // Passes the focus state as it is now, after requestFocus, so the keyboard opens 100 ms
        // after the screen is built.
        onFocusChange( dfs_et_select.isFocused(),  dfs_et_select);

    }// end onCreate



    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyToast.dialogDissMiss();
    }

		final boolean[] changedFlag={false};
		//判断两个时间段是否不重叠，重叠返回false
		public Boolean timeYesOrNo(String time1,String time2){
			// Both arguments must look like "H:M~H:M". The halves go to minutes since midnight,
			// and the result is false when the two ranges share any minute, ends included. For
			// example, 08:00~10:00 and 10:00~11:00 give f1=480, f2=600, s1=600, s2=660. Since
			// 600<=600 and 480<=660 the pair is reported as clashing, so periods that merely touch
			// count as overlapping.
			String fTime1=time1.split("~")[0];
			String fTime2=time1.split("~")[1];
			String sTime1=time2.split("~")[0];
			String sTime2=time2.split("~")[1];
			//时间1
			int f1=Integer.parseInt(fTime1.split(":")[0])*60+Integer.parseInt(fTime1.split(":")[1]);
			// Minutes since midnight, for example "10:00" becomes 600. Any text without ":" makes
			// split()[1] throw.
			int f2=Integer.parseInt(fTime2.split(":")[0])*60+Integer.parseInt(fTime2.split(":")[1]);
			//时间2
			int s1=Integer.parseInt(sTime1.split(":")[0])*60+Integer.parseInt(sTime1.split(":")[1]);
			int s2=Integer.parseInt(sTime2.split(":")[0])*60+Integer.parseInt(sTime2.split(":")[1]);
			// This is the standard interval-overlap test. With 08:00~09:00 against 10:00~11:00,
			// 600<=540 fails, so the method returns true, meaning no clash.
			if((s1<=f2&&f1<=s2)){
				return false;
			}
		 return true;
		}
		//输入换行时隐藏键盘，并过滤换行和空格
	    public void setEditTextInputSpace(final EditText edit) {
	        // The filter sees each inserted chunk as source. Returning "" drops the chunk, and
	        // returning null keeps it unchanged.
	        InputFilter filter01 = new InputFilter() {
	            public CharSequence filter(CharSequence source, int start, int end,
	                                       Spanned dest, int dstart, int dend) {
	                // An Enter key arrives as a lone "\n". The filter closes the keyboard and
	                // swallows the newline, so the single-line search never wraps.
	                if(source.toString().contentEquals("\n")){

	                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	                    imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
	                    return "";
	                }
	                // Only a chunk that is exactly one space is dropped. Pasted text with spaces
	                // inside it passes through unchanged.
	                if(source.equals(" ")){
	                    return "";
	                }
	                // Null tells the framework to accept the input as typed.
	                return null;
	            }
	        };
	        InputFilter[] filters01 = new InputFilter[]{filter01};
	        // setFilters replaces the field's whole filter array, so any filter set in the layout,
	        // such as a length limit, no longer applies.
	        edit.setFilters(filters01);
	    }

	/**
	 * Turns a mode tab off and hides its panel. Callers pair it with setOnClickStyle on the other
	 * tab, so only one of the duration and period panels is visible at a time.
	 */
	private void setNoClickStyle(LinearLayout layout,TextView textView,LinearLayout parent){
		layout.setBackgroundResource(R.drawable.index_sel4_w);
		textView.setTextColor(0xff2e2e2e);
		textView.getPaint().setFakeBoldText(false);
		parent.setVisibility(View.GONE);
	}
	/**
	 * Turns a mode tab on and shows the panel passed as parent.
	 */
	private void setOnClickStyle(LinearLayout layout,TextView textView,LinearLayout parent) {
		layout.setBackgroundResource(R.drawable.index_sel4_g);
		textView.setTextColor(0xffd94a1d);
		textView.getPaint().setFakeBoldText(true);
		parent.setVisibility(View.VISIBLE);
	}
		/**
		 * Clears one weekday chip's highlight. Day handlers call it for the other six chips and
		 * setOnCheckState for the tapped one.
		 */
		private void setNoCheckState(LinearLayout layout,TextView textView) {
			layout.setBackground(null);
			textView.setTextColor(0xff4a4a4a);
		}	
		/**
		 * Highlights one weekday chip with the shape_atm_day background and the orange text
		 * colour.
		 */
		private void setOnCheckState(LinearLayout layout,TextView textView) {
			layout.setBackgroundResource(R.drawable.shape_atm_day);
			textView.setTextColor(0xffed6439);
		}
		//延时弹出或隐藏软键盘
		private void onFocusChange(boolean b,final EditText f) {
	    	// The IME call is posted 100 ms later on the current thread's looper, so it runs after
	    	// onCreate returns and the view is attached. With focus true, toggleSoftInput opens
	    	// the keyboard when it is closed. With focus false the keyboard is hidden.
	    	final boolean focus=b;
    	   new Handler().postDelayed(new Runnable() {
    	 
    	    @Override
    	    public void run() {
    	     InputMethodManager inputManager = (InputMethodManager) f.getContext().getSystemService(INPUT_METHOD_SERVICE);
    	    if (focus)
    	     inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    	    else
    	     inputManager.hideSoftInputFromWindow(f.getWindowToken(), 0);
    	    }}, 100); 
	    }
		//判断列表中的时间段两两之间是否都没有冲突
		private boolean isAllOk(List<String> limitTime){
			// Checks every pair in the list with timeYesOrNo. Sizes 1 to 4 are handled, and an
			// empty list or one with more than four entries returns false. For example,
			// ["08:00~09:00","08:30~10:00"] has size 2, the pair overlaps, and false makes
			// addLimit2 drop the entry it just appended.
			int size = limitTime.size();
			switch (size) {
			case 1:
				return true;
			case 2:
				return timeYesOrNo(limitTime.get(0), limitTime.get(1));
			case 3:
				return timeYesOrNo(limitTime.get(0), limitTime.get(1))&&
						timeYesOrNo(limitTime.get(0), limitTime.get(2))&&
						timeYesOrNo(limitTime.get(1), limitTime.get(2));
			case 4:
				return timeYesOrNo(limitTime.get(0), limitTime.get(1))&&
						timeYesOrNo(limitTime.get(0), limitTime.get(2))&&
						timeYesOrNo(limitTime.get(0), limitTime.get(3))&&
						timeYesOrNo(limitTime.get(1), limitTime.get(2))&&
						timeYesOrNo(limitTime.get(1), limitTime.get(3))&&
						timeYesOrNo(limitTime.get(2), limitTime.get(3));
			// Sizes outside 1 to 4 reach this break and return false. The add button only opens
			// addLimit2 below three entries, so this list never grows past three.
			default:
				break;
			}
			return false;
		}
		//添加时间段
		private void addLimit2(final ListView mt){
			//时间段添加对话框
			final Dialog dialog_sel = new Dialog(this,R.style.DialogThemeOld);
			// addLimit2 shows a begin/end picker dialog. On submit it appends "begin~end" to the
			// list of the day in sTimes[0], keeps the entry only if no period clashes, puts that
			// day in period mode, recomputes the dirty state and binds a fresh adapter to mt.
			View view_sel=View.inflate(this, R.layout.dialog_getlimit_time, null);
			dialog_sel.setContentView(view_sel);//加载进dialog中
			Window dialogWindow=dialog_sel.getWindow();
			dialogWindow.setGravity(Gravity.CENTER);
			dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Not cancelable, so it can only be closed through its two buttons.
			dialog_sel.setCancelable(false);		
			final PickerView beginPV=(PickerView)view_sel.findViewById(R.id.dgt_pv_begin);
			final PickerView endPV=(PickerView)view_sel.findViewById(R.id.dgt_pv_end);
			Button cancel=(Button)view_sel.findViewById(R.id.dgt_btn_cancel);
			Button submit=(Button)view_sel.findViewById(R.id.dgt_btn_ok);
			
			beginPV.setNameFormat(null, null, null, "时", "分",null,null);
			beginPV.setFontColor(0xff878787, 0xffcc6a00);//设置字体颜色
			beginPV.setFontSize(25, 50);//设置字体大小
			beginPV.setSeparateTvStyle(null, 0xffdd8e0f);//设置中间分隔符的字体大小，和中间分隔符的字体颜色
			//设置初始时间为00:00
			beginPV.setHour(0);
			beginPV.setMinute(0);
			// This is a one-element array because the anonymous listener can only capture
			// effectively final locals. It starts at 00:00 like the picker, so submitting without
			// moving the picker is rejected by the begin-before-end check.
			final String[] beginTime={"00:00"};
			// Each picker change rewrites beginTime[0]. The submit handler reads that string, not
			// the picker.
			beginPV.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {
				@Override
				public void onChange(PickerView pickerView) {
					String bh="";
					String bm="";
					// Zero padding gives "09:05" rather than "9:5", so entries share one fixed
					// width with other period strings, which litsToString and isUpdate compare as
					// text.
					if(pickerView.getHour()<=9){bh="0"+pickerView.getHour();}else {bh=""+pickerView.getHour();}			
					if(pickerView.getMinute()<=9){bm="0"+pickerView.getMinute();}else {bm=""+pickerView.getMinute();}
					beginTime[0]=bh+":"+bm;
				}
		    });		
			//结束时间
			endPV.setNameFormat(null, null, null, "时", "分",null,null);
			endPV.setFontColor(0xff878787, 0xffcc6a00);//设置字体颜色
			endPV.setFontSize(25, 50);//设置字体大小
			endPV.setSeparateTvStyle(null, 0xffdd8e0f);//设置中间分隔符的字体大小，和中间分隔符的字体颜色
			//设置初始时间为00:00
			endPV.setHour(0);
			endPV.setMinute(0);
			// Same one-element holder as beginTime, for the end picker.
			final String[] endTime={"00:00"};
			endPV.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {
				@Override
				public void onChange(PickerView pickerView) {
					String bh="";
					String bm="";
					if(pickerView.getHour()<=9){bh="0"+pickerView.getHour();}else {bh=""+pickerView.getHour();}			
					if(pickerView.getMinute()<=9){bm="0"+pickerView.getMinute();}else {bm=""+pickerView.getMinute();}
					endTime[0]=bh+":"+bm;
				}
		    });
			// Cancel only closes the picker dialog. Nothing has been appended at that point, so
			// the day's list is unchanged.
			cancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog_sel.dismiss();
				}
			});
			// Submit converts both times to minutes, rejects a range that does not run forwards,
			// then appends to and validates the current day's list.
			submit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//格式化时间
					int b = Integer.parseInt(beginTime[0].split(":")[0])*60+Integer.parseInt(beginTime[0].split(":")[1]);
					// For example, 21:30 becomes 21*60+30 = 1290 minutes.
					int e = Integer.parseInt(endTime[0].split(":")[0])*60+Integer.parseInt(endTime[0].split(":")[1]);

					// A range is rejected unless its begin is before its end, so a range whose
					// begin equals its end lands in the error branch.
					if(b<e){
						// sTimes[0] picks the day list. With sTimes[0] outside 1 to 7 none of
						// these blocks run, and only the adapter line at the end of the branch
						// takes effect.
						if(sTimes[0]==1){
							// The entry is appended first so isAllOk can test it against the
							// existing ones. If the test fails it is removed again at the end,
							// leaving the list exactly as before.
							limitTime1.add(beginTime[0]+"~"+endTime[0]);
							if(isAllOk(limitTime1)){
								// A kept period puts the day in period mode. The save button later
								// writes this day's list instead of its duration.
								sel1[0]=1;
								// Recomputes the dirty flags against the record in selDate, which
								// is the record the open dialog edits.
								isUpdate(selDate.get(0));
								// The adapter wraps the live list, so later deletes in its rows
								// change limitTime1 itself.
								timeListAdapter=new TimeListAdapter(limitTime1,1);
								dialog_sel.dismiss();
							}else{
								// Removing the last element undoes the append above. The dialog
								// stays open so the user can pick another range.
								limitTime1.remove(limitTime1.size()-1);
								MyToast.show3sDialog3("设置的时间段有冲突",FreeSelectActivity.this,2);
							}	
						}							
						// The remaining days repeat the same add, test and keep-or-remove sequence
						// on their own list and sel array.
						if(sTimes[0]==2){
							limitTime2.add(beginTime[0]+"~"+endTime[0]);
							if(isAllOk(limitTime2)){
								sel2[0]=1;
								isUpdate(selDate.get(0));
								timeListAdapter=new TimeListAdapter(limitTime2,2);
								dialog_sel.dismiss();
							}else{
								limitTime2.remove(limitTime2.size()-1);
								MyToast.show3sDialog3("设置的时间段有冲突",FreeSelectActivity.this,2);
							}	
						}
						if(sTimes[0]==3){
							limitTime3.add(beginTime[0]+"~"+endTime[0]);
							if(isAllOk(limitTime3)){
								sel3[0]=1;
								isUpdate(selDate.get(0));
								timeListAdapter=new TimeListAdapter(limitTime3,3);
								dialog_sel.dismiss();
							}else{
								limitTime3.remove(limitTime3.size()-1);
								MyToast.show3sDialog3("设置的时间段有冲突",FreeSelectActivity.this,2);
							}
						}
						if(sTimes[0]==4){
							limitTime4.add(beginTime[0]+"~"+endTime[0]);
							if(isAllOk(limitTime4)){
								sel4[0]=1;
								isUpdate(selDate.get(0));
								timeListAdapter=new TimeListAdapter(limitTime4,4);
								dialog_sel.dismiss();
							}else{
								limitTime4.remove(limitTime4.size()-1);
								MyToast.show3sDialog3("设置的时间段有冲突",FreeSelectActivity.this,2);
							}	
						}
						if(sTimes[0]==5){
							limitTime5.add(beginTime[0]+"~"+endTime[0]);
							if(isAllOk(limitTime5)){
								sel5[0]=1;
								isUpdate(selDate.get(0));
								timeListAdapter=new TimeListAdapter(limitTime5,5);
								dialog_sel.dismiss();
							}else{
								limitTime5.remove(limitTime5.size()-1);
								MyToast.show3sDialog3("设置的时间段有冲突",FreeSelectActivity.this,2);
							}
						}							
						if(sTimes[0]==6){
							limitTime6.add(beginTime[0]+"~"+endTime[0]);
							if(isAllOk(limitTime6)){
								sel6[0]=1;
								isUpdate(selDate.get(0));
								timeListAdapter=new TimeListAdapter(limitTime6,6);
								dialog_sel.dismiss();
							}else{
								limitTime6.remove(limitTime6.size()-1);
								MyToast.show3sDialog3("设置的时间段有冲突",FreeSelectActivity.this,2);
							}	
						}
						if(sTimes[0]==7){
							limitTime7.add(beginTime[0]+"~"+endTime[0]);
							if(isAllOk(limitTime7)){
								sel7[0]=1;
								isUpdate(selDate.get(0));
								timeListAdapter=new TimeListAdapter(limitTime7,7);
								dialog_sel.dismiss();
							}else{
								limitTime7.remove(limitTime7.size()-1);
								MyToast.show3sDialog3("设置的时间段有冲突",FreeSelectActivity.this,2);
							}
						}
						// Binds whichever adapter timeListAdapter now holds. After a clash that is
						// the adapter from before, which already shows the unchanged list.
						mt.setAdapter(timeListAdapter);
					}else{
						// Also reached when begin equals end, for example both left at the
						// starting 00:00.
						MyToast.show3sDialog3("开始时间不能晚于结束时间",FreeSelectActivity.this,2);
					}
					
					
				}
			});
			
		 // Shown last, after every listener is set.
		 dialog_sel.show();
		}

		//弹出会员及绑定状态的提示框
		private void bindOrNot(int type){
			// Shows a tip dialog whose text is picked by type, one fixed message for each of the
			// codes 1 to 6. Any other code leaves the text from the layout. The confirm button
			// only closes the tip, and nothing else changes.
			final Dialog dialog_tip = new Dialog(this,R.style.diaoziweilan_dialog);
			dialog_tip.setContentView(View.inflate(this, R.layout.weilan_dialog, null));
			Window dialogWindow=dialog_tip.getWindow();
			dialogWindow.setGravity(Gravity.CENTER);
			dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// The text view is looked up after setContentView, which is the only reason
			// dialog_tip.findViewById can find it.
			MyAutoSplitTextView tipText=(MyAutoSplitTextView)dialog_tip.findViewById(R.id.txt);
			// Plain ifs on type, so exactly one branch runs for a code from 1 to 6.
			if(type==1){
				tipText.setText("\u5f53\u524d\u4e3a3\u5929\u514d\u8d39\u4f1a\u5458\u7279\u6743\u4f53\u9a8c\u671f\uff0c\u60a8\u8fd8\u672a\u7ed1\u5b9a\u5b69\u5b50\u8bbe\u5907\uff1f\u5b8c\u6210\u7ed1\u5b9a\u540e\u624d\u53ef\u4eab\u4f1a\u5458\u7279\u6743\u670d\u52a1\u3002");
			}
			if(type==2){
				tipText.setText("\u60a8\u8fd8\u672a\u5f00\u901a\u4f1a\u5458\uff1f\u6240\u6709\u64cd\u4f5c\u7ed3\u679c\u4e0d\u751f\u6548\uff0c\u65b0\u7528\u6237\u9996\u5f00\u7279\u60e0\u6709\u793c\u3002");
			}
			if(type==3){
				tipText.setText("\u60a8\u4e0e\u5b69\u5b50\u8bbe\u5907\u5df2\u89e3\u7ed1\uff1f\u53ea\u6709\u7ed1\u5b9a\u5b69\u5b50\u8bbe\u5907\u540e\u624d\u53ef\u4f53\u9a8c\u5b8c\u6574\u529f\u80fd\u3002");
			}
			if(type==4){
				tipText.setText("\u5c0a\u656c\u7684\u4f1a\u5458\u7528\u6237\uff01\u60a8\u4e0e\u5b69\u5b50\u8bbe\u5907\u5df2\u89e3\u7ed1\uff0c\u5b8c\u6210\u7ed1\u5b9a\u540e\u624d\u53ef\u4eab\u4f1a\u5458\u7279\u6743\u670d\u52a1\u3002");
			}
			if(type==5){
				tipText.setText("\u60a8\u7684\u4f1a\u5458\u5df2\u5230\u671f\u5931\u6548\uff0c\u4e3a\u4e0d\u5f71\u54cd\u7ba1\u63a7\u5b69\u5b50\u8bbe\u5907\u7684\u8fde\u7eed\u6027\uff0c\u8bf7\u53ca\u65f6\u7eed\u8d39\uff01");
			}
			if(type==6){
				tipText.setText("\u60a8\u76843\u5929\u514d\u8d39\u4f1a\u5458\u7279\u6743\u4f53\u9a8c\u5df2\u5230\u671f\uff1f\u6240\u6709\u64cd\u4f5c\u7ed3\u679c\u4e0d\u751f\u6548\uff0c\u65b0\u7528\u6237\u9996\u5f00\u7279\u60e0\u6709\u793c\u3002");
			}
			// Confirm is the tip's only action.
			Button confirm=(Button)dialog_tip.findViewById(R.id.queren);
			confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog_tip.dismiss();
				}
			});
			dialog_tip.show();
		}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to FreeActivity with the nickname and finishes this activity, the same as the
		// back arrow. A fast second press is ignored.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if (DesbuttonOnclick.isFastDoubleClick()) {
				return false;
			}
			Intent intent = new Intent(this,FreeActivity.class);
			intent.putExtra("nickName",nickName);
			this.startActivity(intent);
			this.finish();
		}
		// Every key, back included, is reported as not handled here.
		return false;
	}

	//将时间段列表用分号拼接成字符串
	private String litsToString(List<String> list){
		// Joins the list with ";" and no trailing separator, for example
		// ["08:00~09:00","13:00~14:00"] becomes "08:00~09:00;13:00~14:00". An empty list gives "".
		// This is the same shape the loader in showAddTypeDialog splits on ";", so saved periods
		// read back as the same list.
		int size = list.size();
		String result = "";
		if(size>0){
			for(int i=0;i<list.size();i++){
				// The last element gets no ";", so a one-entry list returns that entry unchanged.
				if(i==list.size()-1){
					result = result + list.get(i);
				}else{
					result = result + list.get(i) + ";";
				}
			}
		}
		return result;
	}

    /**
     * Adapter for the header row. It draws the record in viewOne, and its count is fixed at 1.
     */
    class MyAdapter extends RecyclerView.Adapter<MyViewHoder>
    {
        @Override
        public MyViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated without a parent, so the root's layout width and height from the XML are
            // not applied.
            View view=View.inflate(FreeSelectActivity.this,R.layout.item_appinfo_list,null);
            MyViewHoder hoder=new MyViewHoder(view);
            return hoder;
        }

        @Override
        public void onBindViewHolder(MyViewHoder hoder, int position) {
            // Reads viewOne by position. With a count of 1, only index 0 is read.
            hoder.dus2_iv_icon.setImageDrawable(dtUtil.byteToDrawable(viewOne.get(position).getAppIcon()));
            hoder.dus2_tv_name.setText(viewOne.get(position).getAppName());

        }

        @Override
        public int getItemCount() {
            // Fixed at one row whatever viewOne holds.
            return 1;
        }
    }



    /**
     * Opens a full-screen dialog for one record. It resets all per-day editing state, loads the
     * record's 限时 days into that state, and wires the day chips, picker, add and delete controls,
     * which keep isUpdate current. It also wires the three state checkboxes and the save, cancel
     * and return controls. The four index files are read once into local lists, and the handlers
     * move the record's file name between them before rewriting the files.
     */
    private void showAddTypeDialog(SuperVision superVision) {
        final Dialog dialog = new Dialog(this,R.style.DialogTheme);
        final View inflate = View.inflate(this, R.layout.dialog_upd_state2, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        //控制dialog显示在底部
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The window fills the screen, so bottom gravity has no visible effect on placement.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);


        TextView dus2_tv_limitName = dialog.findViewById(R.id.dus2_tv_limitName);
        TextView dus2_tv_banName = dialog.findViewById(R.id.dus2_tv_banName);
        TextView dus2_tv_freeName = dialog.findViewById(R.id.dus2_tv_freeName);
        ImageView dul2_iv_detail = dialog.findViewById(R.id.dul2_iv_detail);
        final View dus2_v_limit = dialog.findViewById(R.id.dus2_v_limit);
        final LinearLayout dus2_ll_setLimit = dialog.findViewById(R.id.dus2_ll_setLimit);
        TextView dul2_tv_title = dialog.findViewById(R.id.dul2_tv_title);

        // A horizontal RecyclerView used as a one-row header for the chosen app.
        RecyclerView dul2_rv_appInfo = dialog.findViewById(R.id.dul2_rv_appInfo);

        LinearLayout dus2_ll_cancel = dialog.findViewById(R.id.dus2_ll_cancel);
        LinearLayout dus2_ll_return = dialog.findViewById(R.id.dus2_ll_return);

        TextView dul2_tv_appNumber = dialog.findViewById(R.id.dul2_tv_appNumber);
        TextView dul2_tv_appType = dialog.findViewById(R.id.dul2_tv_appType);

        // Chip layouts and labels for Sunday, then Monday to Saturday. Each day handler below
        // highlights its own chip and clears the other six.
        final LinearLayout dul2_ll_seven = dialog.findViewById(R.id.dul2_ll_seven);

        //周一至周日
        final LinearLayout dul2_ll_one = dialog.findViewById(R.id.dul2_ll_one);
        final LinearLayout dul2_ll_two = dialog.findViewById(R.id.dul2_ll_two);
        final LinearLayout dul2_ll_three = dialog.findViewById(R.id.dul2_ll_three);
        final LinearLayout dul2_ll_four = dialog.findViewById(R.id.dul2_ll_four);
        final LinearLayout dul2_ll_five = dialog.findViewById(R.id.dul2_ll_five);
        final LinearLayout dul2_ll_six = dialog.findViewById(R.id.dul2_ll_six);

        final TextView dul2_tv_seven = dialog.findViewById(R.id.dul2_tv_seven);
        final TextView dul2_tv_one = dialog.findViewById(R.id.dul2_tv_one);
        final TextView dul2_tv_two = dialog.findViewById(R.id.dul2_tv_two);
        final TextView dul2_tv_three = dialog.findViewById(R.id.dul2_tv_three);
        final TextView dul2_tv_four = dialog.findViewById(R.id.dul2_tv_four);
        final TextView dul2_tv_five = dialog.findViewById(R.id.dul2_tv_five);
        final TextView dul2_tv_six = dialog.findViewById(R.id.dul2_tv_six);


        // Duration and period tabs with their panels. setOnClickStyle and setNoClickStyle swap
        // them as a pair.
        final LinearLayout dul2_ll_useLimit = dialog.findViewById(R.id.dul2_ll_useLimit);
        final TextView dul2_tv_useLimit = dialog.findViewById(R.id.dul2_tv_useLimit);
        final LinearLayout dul2_ll_useTime = dialog.findViewById(R.id.dul2_ll_useTime);
        final TextView dul2_tv_useTime = dialog.findViewById(R.id.dul2_tv_useTime);

        final LinearLayout dul2_ll_useLimitSel = dialog.findViewById(R.id.dul2_ll_useLimitSel);
        final LinearLayout dul2_ll_useTimeSel = dialog.findViewById(R.id.dul2_ll_useTimeSel);

        // The single picker that edits the selected day's duration. Its listener writes into
        // sTimeN for the day in sTimes[0].
        final PickerView aul2_pv_useTime= dialog.findViewById(R.id.aul2_pv_useTime);

        ImageView dul2_ib_addLimit = dialog.findViewById(R.id.dul2_ib_addLimit);

        // Shows the selected day's periods. It is also handed to addLimit2, which rebinds it after
        // an add.
        final ListView dul2_lv_timeLimit = dialog.findViewById(R.id.dul2_lv_timeLimit);


        dul2_ll_ok = dialog.findViewById(R.id.dul2_ll_ok);
        dul2_ll_ok2 = dialog.findViewById(R.id.dul2_ll_ok2);

        //初始化Adapter
        MyAdapter myAdapter =new MyAdapter();
        //给列表设置Adatper
        viewOne.clear();
        // viewOne must hold the record before the adapter is attached, because onBindViewHolder
        // reads index 0.
        viewOne.add(superVision);
        dul2_rv_appInfo.setAdapter(myAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal orientation so the header lays out sideways.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        dul2_rv_appInfo.setLayoutManager(manager);
        // The count is written as fixed text because the dialog always edits exactly one app.
        dul2_tv_appNumber.setText("【1】");

        // All four buttons start hidden. A non-限时 record then shows only return, and a 限时 record
        // shows the unchanged-save button and cancel.
        dus2_ll_return.setVisibility(View.GONE);
        dul2_ll_ok.setVisibility(View.GONE);
        dul2_ll_ok2.setVisibility(View.GONE);
        dus2_ll_cancel.setVisibility(View.GONE);

        dus2_v_limit.setVisibility(View.GONE);
        // Non-限时 states are saved when their checkbox is confirmed, so only a return control is
        // needed.
        if (!superVision.getAppState().equals("限时")){
            dus2_ll_return.setVisibility(View.VISIBLE);
        }else {
            dul2_ll_ok.setVisibility(View.VISIBLE);

            dus2_ll_cancel.setVisibility(View.VISIBLE);
            // A fresh 限时 dialog starts clean. Cancel and the back key test this field to decide
            // whether to ask before discarding.
            isUpdate=false;
        }

        // Exactly one of these is checked by the state branch below, and each checkbox's handler
        // unchecks the other two when its own change is confirmed.
        final CheckBox dus2_cb_free = dialog.findViewById(R.id.dus2_cb_free);
        final CheckBox dus2_cb_limit = dialog.findViewById(R.id.dus2_cb_limit);
        final CheckBox dus2_cb_ban = dialog.findViewById(R.id.dus2_cb_ban);

        //周日
        setNoCheckState(dul2_ll_seven, dul2_tv_seven);
        //设置单天
        setNoCheckState(dul2_ll_one, dul2_tv_one);
        // All seven chips start unhighlighted. For a 限时 record the weekday switch below then
        // highlights today.
        setNoCheckState(dul2_ll_two, dul2_tv_two);
        setNoCheckState(dul2_ll_three, dul2_tv_three);
        setNoCheckState(dul2_ll_four, dul2_tv_four);
        setNoCheckState(dul2_ll_five, dul2_tv_five);
        setNoCheckState(dul2_ll_six, dul2_tv_six);

        // Cleared on each open, like the per-day state below.
        flag = 0;

        // New lists on every open, so periods from an earlier dialog are not carried over. This
        // must come before the 限时 loader below, which appends into these lists.
        limitTime1 = new ArrayList<>();
        limitTime2 = new ArrayList<>();
        limitTime3 = new ArrayList<>();
        limitTime4 = new ArrayList<>();
        limitTime5 = new ArrayList<>();
        limitTime6 = new ArrayList<>();
        limitTime7 = new ArrayList<>();
        // 0 means no day is selected until the weekday switch or a chip tap sets one.
        sTimes[0] = 0;
        sel1[0]=2;
        sel2[0]=2;
        sel3[0]=2;
        sel4[0]=2;
        sel5[0]=2;
        sel6[0]=2;
        sel7[0]=2;
        // Every day starts as "00:00", the value the add button and isUpdate treat as no duration.
        sTime1[0]="00:00";
        sTime2[0]="00:00";
        sTime3[0]="00:00";
        sTime4[0]="00:00";
        sTime5[0]="00:00";
        sTime6[0]="00:00";
        sTime7[0]="00:00";

        //设置按钮效果
        setNoClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
        // The dialog always opens on the duration tab, even when today's saved value is a list of
        // periods.
        setOnClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);

        //小时，分钟滚动控件
        aul2_pv_useTime.setNameFormat(null,null,null,"小时" , "分种", null, null);
        aul2_pv_useTime.setFontColor(0xff878787,0xffcc6a00);
        aul2_pv_useTime.setFontSize(25,50);
        aul2_pv_useTime.setSeparateTvStyle(null,0xffdd8e0f);
        // The picker starts at 0:00. For a 限时 record the weekday switch below moves it to today's
        // loaded duration.
        aul2_pv_useTime.setHour(0);
        aul2_pv_useTime.setMinute(0);

        // fcu is used by the 限时 confirmation to rewrite LimitFree entries. Elsewhere the same
        // cache calls are made statically.
        FileCacheUtil fcu = new FileCacheUtil();
        // Entry file names from the four index files, read once per dialog. The checkbox and save
        // handlers capture these lists, move the record's name between them, and write each
        // changed list back joined by "=-=", or as "null" when it is empty.
        List<String> listFree = new ArrayList<>();
        List<String> listLimit = new ArrayList<>();
        List<String> listBan = new ArrayList<>();
        List<String> listLimitFree = new ArrayList<>();
        // getCache is called statically here, and the result is used without a null test.
        String appNameFree = FileCacheUtil.getCache(this, sqlChildId + "appNameFree.txt");
        // Text without "txt", such as the "null" written for an empty index, leaves the list
        // empty.
        if (appNameFree.indexOf("txt")<0){
            listFree.clear();
        }else {
            // Each element is one entry file name, for example "12.txt".
            String[] split = appNameFree.split("=-=");
            for (int i = 0; i < split.length; i++) {
                listFree.add(split[i]);
            }
        }
        String appNameLimit = FileCacheUtil.getCache(this, sqlChildId + "appNameLimit.txt");
        if (appNameLimit.indexOf("txt")<0){
            listLimit.clear();
        }else {
            String[] split = appNameLimit.split("=-=");
            for (int i = 0; i < split.length; i++) {
                listLimit.add(split[i]);
            }
        }
        String appNameBan = FileCacheUtil.getCache(this, sqlChildId + "appNameBan.txt");
        if (appNameBan.indexOf("txt")<0){
            listBan.clear();
        }else {
            String[] split = appNameBan.split("=-=");
            for (int i = 0; i < split.length; i++) {
                listBan.add(split[i]);
            }
        }
        String appNameLimitFree = FileCacheUtil.getCache(this, sqlChildId + "appNameLimitFree.txt");
        if (appNameLimitFree.indexOf("txt")<0){
            listLimitFree.clear();
        }else {
            String[] split = appNameLimitFree.split("=-=");
            for (int i = 0; i < split.length; i++) {
                listLimitFree.add(split[i]);
            }
        }
        // The stored state chooses which checkbox starts checked, which label is highlighted, the
        // titles, and whether the 限时 panel or the plain cover view is shown.
        if (superVision.getAppState().equals("自由")){
            dus2_cb_free.setChecked(true);
            dus2_tv_freeName.setTextColor(0xff966a30);
            // dus2_v_limit shows for 自由 and 禁用 and hides for 限时, always the opposite of
            // dus2_ll_setLimit.
            dus2_v_limit.setVisibility(View.VISIBLE);
            dus2_ll_setLimit.setVisibility(View.GONE);
            dul2_tv_title.setText("自由应用设置");
            dul2_tv_appType.setText("已选择自由应用");
        }else if (superVision.getAppState().equals("限时")){
            dus2_cb_limit.setChecked(true);
            dus2_tv_limitName.setTextColor(0xff966a30);
            // Only 限时 shows the per-day editor.
            dus2_v_limit.setVisibility(View.GONE);
            dus2_ll_setLimit.setVisibility(View.VISIBLE);
            dul2_tv_title.setText("限时应用设置");
            dul2_tv_appType.setText("已选限时应用");
        }else if (superVision.getAppState().equals("禁用")){
            dus2_cb_ban.setChecked(true);
            dus2_tv_banName.setTextColor(0xff966a30);
            dus2_v_limit.setVisibility(View.VISIBLE);
            dus2_ll_setLimit.setVisibility(View.GONE);
            dul2_tv_title.setText("禁用应用设置");
            dul2_tv_appType.setText("已选择禁用应用");
        }

        /**
         * 读取每天的限时设置
         * 不含“~”：时长（sel 为 0）
         * 含“~”：时段（sel 为 1）
         */
        if (superVision.getAppState().equals("限时")){
            // Day values come from the record. The text "null" and a real null both mean not set,
            // and such a day keeps sel 2 and the "00:00" defaults.
            String dayOne = superVision.getDayOne();
            String dayTwo = superVision.getDayTwo();
            String dayThree = superVision.getDayThree();
            String dayFour = superVision.getDayFour();
            String dayFive = superVision.getDayFive();
            String daySix = superVision.getDaySix();
            String daySeven = superVision.getDaySeven();
            // For example "1:30" becomes duration mode with sTime1 "1:30".
            // "08:00~09:00;13:00~14:00" becomes period mode with two entries in limitTime1.
            if (dayOne!=null&&!dayOne.equals("null")){
                // Any "~" in the value means a period list, and no "~" means one duration.
                if (dayOne.indexOf("~")<0){
                    sel1[0]=0;
                    sTime1[0]=dayOne;
                }else {
                    sel1[0]=1;
                    // The list is filled in saved order. litsToString later rejoins it with ";",
                    // so an unchanged day compares equal in isUpdate.
                    String[] split = dayOne.split(";");
                    for (int i = 0; i < split.length; i++) {
                        limitTime1.add(split[i]);
                    }
                }
            }
            // Tuesday to Sunday repeat the same load into their own sel, sTime and limitTime
            // fields.
            if (dayTwo!=null&&!dayTwo.equals("null")){
                if (dayTwo.indexOf("~")<0){
                    sel2[0]=0;
                    sTime2[0]=dayTwo;
                }else {
                    sel2[0]=1;
                    String[] split = dayTwo.split(";");
                    for (int i = 0; i < split.length; i++) {
                        limitTime2.add(split[i]);
                    }
                }
            }
            if (dayThree!=null&&!dayThree.equals("null")){
                if (dayThree.indexOf("~")<0){
                    sel3[0]=0;
                    sTime3[0]=dayThree;
                }else {
                    sel3[0]=1;
                    String[] split = dayThree.split(";");
                    for (int i = 0; i < split.length; i++) {
                        limitTime3.add(split[i]);
                    }
                }
            }
            if (dayFour!=null&&!dayFour.equals("null")){
                if (dayFour.indexOf("~")<0){
                    sel4[0]=0;
                    sTime4[0]=dayFour;
                }else {
                    sel4[0]=1;
                    String[] split = dayFour.split(";");
                    for (int i = 0; i < split.length; i++) {
                        limitTime4.add(split[i]);
                    }
                }
            }
            if (dayFive!=null&&!dayFive.equals("null")){
                if (dayFive.indexOf("~")<0){
                    sel5[0]=0;
                    sTime5[0]=dayFive;
                }else {
                    sel5[0]=1;
                    String[] split = dayFive.split(";");
                    for (int i = 0; i < split.length; i++) {
                        limitTime5.add(split[i]);
                    }
                }
            }
            if (daySix!=null&&!daySix.equals("null")){
                if (daySix.indexOf("~")<0){
                    sel6[0]=0;
                    sTime6[0]=daySix;
                }else {
                    sel6[0]=1;
                    String[] split = daySix.split(";");
                    for (int i = 0; i < split.length; i++) {
                        limitTime6.add(split[i]);
                    }
                }
            }
            if (daySeven!=null&&!daySeven.equals("null")){
                if (daySeven.indexOf("~")<0){
                    sel7[0]=0;
                    sTime7[0]=daySeven;
                }else {
                    sel7[0]=1;
                    String[] split = daySeven.split(";");
                    for (int i = 0; i < split.length; i++) {
                        limitTime7.add(split[i]);
                    }
                }
            }

            // Preselects today's chip and loads today's duration into the picker.
            Date date = new Date();
            // "EEEE" gives the full weekday name in the default locale. The case labels match only
            // the Chinese names, so under any other locale no chip is preselected and sTimes[0]
            // stays 0.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
            String format = simpleDateFormat.format(date);
            // A switch on String compares by equals, so the labels must match the formatted name
            // exactly.
            switch (format){
                case "星期一":
                    //设置选中状态
                    setOnCheckState(dul2_ll_one, dul2_tv_one);
                    sTimes[0] = 1;
                    // sTime1 is "H:M", so split(":") gives hour and minute. A period day keeps
                    // "00:00" here, so its picker shows 0:00.
                    aul2_pv_useTime.setHour(Integer.parseInt(sTime1[0].split(":")[0]));
                    aul2_pv_useTime.setMinute(Integer.parseInt(sTime1[0].split(":")[1]));

                    break;
                case "星期二":
                    setOnCheckState(dul2_ll_two, dul2_tv_two);
                    sTimes[0] = 2;
                    aul2_pv_useTime.setHour(Integer.parseInt(sTime2[0].split(":")[0]));
                    aul2_pv_useTime.setMinute(Integer.parseInt(sTime2[0].split(":")[1]));
                    break;
                case "星期三":
                    setOnCheckState(dul2_ll_three, dul2_tv_three);
                    sTimes[0] = 3;
                    aul2_pv_useTime.setHour(Integer.parseInt(sTime3[0].split(":")[0]));
                    aul2_pv_useTime.setMinute(Integer.parseInt(sTime3[0].split(":")[1]));
                    break;
                case "星期四":
                    setOnCheckState(dul2_ll_four, dul2_tv_four);
                    sTimes[0] = 4;
                    aul2_pv_useTime.setHour(Integer.parseInt(sTime4[0].split(":")[0]));
                    aul2_pv_useTime.setMinute(Integer.parseInt(sTime4[0].split(":")[1]));

                    break;
                case "星期五":
                    setOnCheckState(dul2_ll_five, dul2_tv_five);
                    sTimes[0] = 5;
                    aul2_pv_useTime.setHour(Integer.parseInt(sTime5[0].split(":")[0]));
                    aul2_pv_useTime.setMinute(Integer.parseInt(sTime5[0].split(":")[1]));
                    break;
                case "星期六":
                    setOnCheckState(dul2_ll_six, dul2_tv_six);
                    sTimes[0] = 6;
                    aul2_pv_useTime.setHour(Integer.parseInt(sTime6[0].split(":")[0]));
                    aul2_pv_useTime.setMinute(Integer.parseInt(sTime6[0].split(":")[1]));
                    break;
                case "星期日":
                    setOnCheckState(dul2_ll_seven, dul2_tv_seven);
                    sTimes[0] = 7;
                    aul2_pv_useTime.setHour(Integer.parseInt(sTime7[0].split(":")[0]));
                    aul2_pv_useTime.setMinute(Integer.parseInt(sTime7[0].split(":")[1]));
                    break;
            }
        }

        // The detail icon opens a text dialog that closes when its dl_app_ll_zdl layout is tapped.
        dul2_iv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DesbuttonOnclick.isFastDoubleClick()){return;}

                // This local dialog shadows the outer add-type dialog inside the listener.
                // Dismissing it closes only the text popup.
                final Dialog dialog = new Dialog(FreeSelectActivity.this, R.style.DialogThemeOld);
                View diaView = View.inflate(FreeSelectActivity.this, R.layout.dialog_longtext, null);
                dialog.setContentView(diaView);

                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                // The popup has no other close control wired here.
                LinearLayout dl_app_ll_zdl= diaView.findViewById(R.id.dl_app_ll_zdl);
                dl_app_ll_zdl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        // Clears the dirty flags so the first isUpdate call in this dialog starts from a clean
        // state.
        i1[0] =false;
        i2[0]=false;
        i3[0]=false;
        i4[0]=false;
        i5[0]=false;
        i6[0]=false;
        i7[0]=false;

        /**
         * 点击星期一
         */
        final boolean[] warned = {false};

        // Selecting a day shows either its duration or its periods. The mode comes from the day's
        // field in the record's limitMode unless this session already set sel for that day, and
        // the shown data comes from the session fields or, failing those, from the record. The
        // warned array above belongs to the picker listener further down, and both conflict-dialog
        // buttons reset it.
        dul2_ll_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Monday becomes the day the picker, add button and period tab act on.
                flag=1;
                sTimes[0] = 1;
                // Highlight moves to Monday and off the other six chips.
                setOnCheckState(dul2_ll_one, dul2_tv_one);
                setNoCheckState(dul2_ll_two, dul2_tv_two);
                setNoCheckState(dul2_ll_three, dul2_tv_three);
                setNoCheckState(dul2_ll_four, dul2_tv_four);
                setNoCheckState(dul2_ll_five, dul2_tv_five);
                setNoCheckState(dul2_ll_six, dul2_tv_six);
                setNoCheckState(dul2_ll_seven, dul2_tv_seven);
                //设置按钮效果
                setNoClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
                // The duration tab is preset, and the branch below switches to periods when the
                // mode says so.
                setOnClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);

                // limitMode holds seven comma-separated modes, Monday first. "0,1,0,0,0,0,0" means
                // Tuesday uses periods and the rest use durations. A mode string with fewer fields
                // makes the index below throw.
                String xianshis = superVision.getLimitMode();
                String[] xians = xianshis.split(",");
                String xianshi =xians[0];
                String shijian = superVision.getDayOne();
                // A mode set in this session overrides the stored one. sel1 of 2 means untouched,
                // so the stored mode stays.
                if (sel1[0]!=2){
                    xianshi=sel1[0]+"";
                }

                // Mode "0" shows the duration. Any other mode text, including "1" and "2", goes to
                // the period branch.
                if (xianshi.equals("0")){
                    setNoClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
                    setOnClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);
                    // In session duration mode the edited sTime1 wins over the stored day value.
                    if (sel1[0]==0){
                        shijian=sTime1[0];
                    }
                    // A null or "null" value puts the picker at 0:00 and leaves sTime1 as it is.
                    if (shijian!=null&&!shijian.equals("null")){
                        // Expects "H:M", for example "1:30" gives hour 1 and minute 30.
                        int hour = Integer.parseInt(shijian.split(":")[0]);
                        int minute = Integer.parseInt(shijian.split(":")[1]);
                        // The shown value is copied into sTime1, so the add button and the save
                        // button see the same duration as the picker.
                        sTime1[0]=shijian;
                        aul2_pv_useTime.setHour(hour);
                        aul2_pv_useTime.setMinute(minute);

                    }else {
                        // No value, so the picker is zeroed.
                        aul2_pv_useTime.setHour(0);
                        aul2_pv_useTime.setMinute(0);
                    }
                }else {
                    // In session period mode the list is turned back into a string first, so the
                    // refill below rebuilds the same entries.
                    if (sel1[0]==1){
                        shijian=litsToString(limitTime1);

                    }
                    // Clearing is safe even when shijian came from this list, because litsToString
                    // already copied it into a new string.
                    limitTime1.clear();
                    // A stored "null" splits into ["null"]. Its toString "[null]" has no "~", so
                    // the test below empties the list again.
                    String[] split = shijian.split(";");
                    for (String s : split) {
                        limitTime1.add(s);
                    }

                    // Filters out lists that hold no real period, such as the "null" case, and
                    // also an empty string, which splits into one empty entry.
                    if (limitTime1.toString().indexOf("~")<0){
                        limitTime1.clear();

                    }
                    // Switches to the period tab so the list below is visible.
                    setOnClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
                    setNoClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);
                    // The adapter is bound to limitTime1 itself, so deleting a row edits this
                    // day's live list.
                    timeListAdapter = new TimeListAdapter(limitTime1,1);
                    dul2_lv_timeLimit.setAdapter(timeListAdapter);

                }

            }
        });
        /**
         * 点击星期二
         */

        dul2_ll_two.setOnClickListener(new View.OnClickListener() {
            // Tuesday's handler, identical to Monday's except that it uses index 1 of limitMode
            // and the sel2, sTime2 and limitTime2 fields.
            @Override
            public void onClick(View view) {
                flag=1;
                sTimes[0] = 2;
                setNoCheckState(dul2_ll_one, dul2_tv_one);
                setOnCheckState(dul2_ll_two, dul2_tv_two);
                setNoCheckState(dul2_ll_three, dul2_tv_three);
                setNoCheckState(dul2_ll_four, dul2_tv_four);
                setNoCheckState(dul2_ll_five, dul2_tv_five);
                setNoCheckState(dul2_ll_six, dul2_tv_six);
                setNoCheckState(dul2_ll_seven, dul2_tv_seven);
                //设置按钮效果
                setNoClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
                setOnClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);

                // Read again on every tap, so a limitMode changed by a save shows up the next time
                // the dialog opens.
                String xianshis = superVision.getLimitMode();
                String[] xians = xianshis.split(",");
                // Index 1 is Tuesday. The save button writes the modes in the same Monday-first
                // order.
                String xianshi =xians[1];
                String shijian = superVision.getDayTwo();
                if (sel2[0]!=2){
                    xianshi=sel2[0]+"";
                }
                // As for Monday, "0" means duration, and anything else opens the period list.
                if (xianshi.equals("0")){
                    setNoClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
                    setOnClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);
                    if (sel2[0]==0){
                        shijian=sTime2[0];
                    }
                    if (shijian!=null&&!shijian.equals("null")){
                        int hour = Integer.parseInt(shijian.split(":")[0]);
                        int minute = Integer.parseInt(shijian.split(":")[1]);
                        sTime2[0]=shijian;
                        aul2_pv_useTime.setHour(hour);
                        aul2_pv_useTime.setMinute(minute);

                    }else {
                        aul2_pv_useTime.setHour(0);
                        aul2_pv_useTime.setMinute(0);
                    }}else {
                    // The session list wins over the stored day value once a period has been kept
                    // for this day.
                    if (sel2[0]==1){
                        shijian=litsToString(limitTime2);
                    }
                    limitTime2.clear();
                    String[] split = shijian.split(";");
                    for (String s : split) {
                        limitTime2.add(s);
                    }
                    if (limitTime2.toString().indexOf("~")<0){
                        limitTime2.clear();
                    }
                    setOnClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
                    setNoClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);
                    timeListAdapter = new TimeListAdapter(limitTime2,2);
                    dul2_lv_timeLimit.setAdapter(timeListAdapter);

                }
            }
        });

        /**
         * 点击星期三
         */

        dul2_ll_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag=1;
                sTimes[0] = 3;
                setNoCheckState(dul2_ll_one, dul2_tv_one);
                setNoCheckState(dul2_ll_two, dul2_tv_two);
                setOnCheckState(dul2_ll_three, dul2_tv_three);
                setNoCheckState(dul2_ll_four, dul2_tv_four);
                setNoCheckState(dul2_ll_five, dul2_tv_five);
                setNoCheckState(dul2_ll_six, dul2_tv_six);
                setNoCheckState(dul2_ll_seven, dul2_tv_seven);
                //设置按钮效果
                setNoClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
                setOnClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);

                String xianshis = superVision.getLimitMode();
                String[] xians = xianshis.split(",");
                // Wednesday's mode is field 2 of limitMode.
                String xianshi =xians[2];
                String shijian = superVision.getDayThree();
                if (sel3[0]!=2){
                    xianshi=sel3[0]+"";
                }

                if (xianshi.equals("0")){
                    setNoClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
                    setOnClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);
                    if (sel3[0]==0){
                        shijian=sTime3[0];
                    }
                    if (shijian!=null&&!shijian.equals("null")){
                        int hour = Integer.parseInt(shijian.split(":")[0]);
                        int minute = Integer.parseInt(shijian.split(":")[1]);
                        sTime3[0]=shijian;
                        aul2_pv_useTime.setHour(hour);
                        aul2_pv_useTime.setMinute(minute);

                    }else {
                        aul2_pv_useTime.setHour(0);
                        aul2_pv_useTime.setMinute(0);
                    }
                }else {
                    if (sel3[0]==1){
                        shijian = litsToString(limitTime3);
                    }
                    limitTime3.clear();
                    String[] split = shijian.split(";");
                    for (String s : split) {
                        limitTime3.add(s);
                    }
                    if (limitTime3.toString().indexOf("~")<0){
                        limitTime3.clear();
                    }
                    setOnClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
                    setNoClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);
                    timeListAdapter = new TimeListAdapter(limitTime3,3);
                    dul2_lv_timeLimit.setAdapter(timeListAdapter);

                }
            }
        });

        /**
         * 点击星期四
         */

        dul2_ll_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag=1;
                sTimes[0] = 4;
                setNoCheckState(dul2_ll_one, dul2_tv_one);
                setNoCheckState(dul2_ll_two, dul2_tv_two);
                setNoCheckState(dul2_ll_three, dul2_tv_three);
                setOnCheckState(dul2_ll_four, dul2_tv_four);
                setNoCheckState(dul2_ll_five, dul2_tv_five);
                setNoCheckState(dul2_ll_six, dul2_tv_six);
                setNoCheckState(dul2_ll_seven, dul2_tv_seven);

                // From Thursday on the handlers skip the preset tab styling, and each branch below
                // sets both tabs anyway.
                String xianshis = superVision.getLimitMode();
                String[] xians = xianshis.split(",");
                // Thursday's mode is field 3 of limitMode.
                String xianshi =xians[3];
                String shijian = superVision.getDayFour();
                if (sel4[0]!=2){
                    xianshi=sel4[0]+"";
                }

                if (xianshi.equals("0")){
                    setNoClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
                    setOnClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);
                    if (sel4[0]==0){
                        shijian=sTime4[0];
                    }
                    if (shijian!=null&&!shijian.equals("null")){
                        int hour = Integer.parseInt(shijian.split(":")[0]);
                        int minute = Integer.parseInt(shijian.split(":")[1]);
                        sTime4[0]=shijian;
                        aul2_pv_useTime.setHour(hour);
                        aul2_pv_useTime.setMinute(minute);

                    }else {
                        aul2_pv_useTime.setHour(0);
                        aul2_pv_useTime.setMinute(0);
                    }
                }else {
                    if (sel4[0]==1){
                        shijian = litsToString(limitTime4);
                    }
                    limitTime4.clear();
                    String[] split = shijian.split(";");
                    for (String s : split) {
                        limitTime4.add(s);
                    }
                    if (limitTime4.toString().indexOf("~")<0){
                        limitTime4.clear();
                    }
                    setOnClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
                    setNoClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);
                    timeListAdapter = new TimeListAdapter(limitTime4,4);
                    dul2_lv_timeLimit.setAdapter(timeListAdapter);

                }
            }
        });

        /**
         * 点击星期五
         */

        dul2_ll_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag=1;
                sTimes[0] = 5;
                setNoCheckState(dul2_ll_one, dul2_tv_one);
                setNoCheckState(dul2_ll_two, dul2_tv_two);
                setNoCheckState(dul2_ll_three, dul2_tv_three);
                setNoCheckState(dul2_ll_four, dul2_tv_four);
                setOnCheckState(dul2_ll_five, dul2_tv_five);
                setNoCheckState(dul2_ll_six, dul2_tv_six);
                setNoCheckState(dul2_ll_seven, dul2_tv_seven);

                String xianshis = superVision.getLimitMode();
                String[] xians = xianshis.split(",");
                // Friday's mode is field 4 of limitMode.
                String xianshi =xians[4];
                String shijian = superVision.getDayFive();
                if (sel5[0]!=2){
                    xianshi=sel5[0]+"";
                }

                if (xianshi.equals("0")){
                    setNoClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
                    setOnClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);
                    if (sel5[0]==0){
                        shijian=sTime5[0];
                    }

                    if (shijian!=null&&!shijian.equals("null")){
                        int hour = Integer.parseInt(shijian.split(":")[0]);
                        int minute = Integer.parseInt(shijian.split(":")[1]);
                        aul2_pv_useTime.setHour(hour);
                        aul2_pv_useTime.setMinute(minute);
                        // Here sTime5 is set after the picker, but the result matches the other
                        // days.
                        sTime5[0]=shijian;

                    }else {
                        aul2_pv_useTime.setHour(0);
                        aul2_pv_useTime.setMinute(0);
                    }
                }else {
                    if (sel5[0]==1){
                        shijian = litsToString(limitTime5);
                    }
                    limitTime5.clear();
                    String[] split = shijian.split(";");
                    for (String s : split) {
                        limitTime5.add(s);
                    }
                    if (limitTime5.toString().indexOf("~")<0){
                        limitTime5.clear();
                    }
                    setOnClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
                    setNoClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);
                    timeListAdapter = new TimeListAdapter(limitTime5,5);
                    dul2_lv_timeLimit.setAdapter(timeListAdapter);

                }
            }
        });

        /**
         * 点击星期六
         */

        dul2_ll_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag=1;
                sTimes[0] = 6;
                setNoCheckState(dul2_ll_one, dul2_tv_one);
                setNoCheckState(dul2_ll_two, dul2_tv_two);
                setNoCheckState(dul2_ll_three, dul2_tv_three);
                setNoCheckState(dul2_ll_four, dul2_tv_four);
                setNoCheckState(dul2_ll_five, dul2_tv_five);
                setOnCheckState(dul2_ll_six, dul2_tv_six);
                setNoCheckState(dul2_ll_seven, dul2_tv_seven);

                String xianshis = superVision.getLimitMode();
                String[] xians = xianshis.split(",");
                // Saturday's mode is field 5 of limitMode.
                String xianshi =xians[5];
                String shijian = superVision.getDaySix();
                if (sel6[0]!=2){
                    xianshi=sel6[0]+"";
                }

                if (xianshi.equals("0")){
                    setNoClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
                    setOnClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);
                    if (sel6[0]==0){
                        shijian=sTime6[0];
                    }

                    if (shijian!=null&&!shijian.equals("null")){
                        int hour = Integer.parseInt(shijian.split(":")[0]);
                        int minute = Integer.parseInt(shijian.split(":")[1]);
                        sTime6[0]=shijian;
                        aul2_pv_useTime.setHour(hour);
                        aul2_pv_useTime.setMinute(minute);

                    }else {
                        aul2_pv_useTime.setHour(0);
                        aul2_pv_useTime.setMinute(0);
                    }
                }else {
                    if (sel6[0]==1){
                        shijian = litsToString(limitTime6);
                    }
                    limitTime6.clear();
                    String[] split = shijian.split(";");
                    for (String s : split) {
                        limitTime6.add(s);
                    }
                    if (limitTime6.toString().indexOf("~")<0){
                        limitTime6.clear();
                    }
                    setOnClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
                    setNoClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);
                    timeListAdapter = new TimeListAdapter(limitTime6,6);
                    dul2_lv_timeLimit.setAdapter(timeListAdapter);

                }
            }
        });

        /**
         * 点击星期日
         */

        dul2_ll_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag=1;
                sTimes[0] = 7;
                setNoCheckState(dul2_ll_one, dul2_tv_one);
                setNoCheckState(dul2_ll_two, dul2_tv_two);
                setNoCheckState(dul2_ll_three, dul2_tv_three);
                setNoCheckState(dul2_ll_four, dul2_tv_four);
                setNoCheckState(dul2_ll_five, dul2_tv_five);
                setNoCheckState(dul2_ll_six, dul2_tv_six);
                setOnCheckState(dul2_ll_seven, dul2_tv_seven);

                String xianshis = superVision.getLimitMode();
                String[] xians = xianshis.split(",");
                // Sunday's mode is field 6, the last of the seven.
                String xianshi =xians[6];
                String shijian = superVision.getDaySeven();
                if (sel7[0]!=2){
                    xianshi=sel7[0]+"";
                }

                if (xianshi.equals("0")){
                    setNoClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
                    setOnClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);
                    if (sel7[0]==0){
                        shijian=sTime7[0];
                    }

                    if (shijian!=null&&!shijian.equals("null")){
                        int hour = Integer.parseInt(shijian.split(":")[0]);
                        int minute = Integer.parseInt(shijian.split(":")[1]);
                        sTime7[0]=shijian;
                        aul2_pv_useTime.setHour(hour);
                        aul2_pv_useTime.setMinute(minute);

                    }else {
                        aul2_pv_useTime.setHour(0);
                        aul2_pv_useTime.setMinute(0);
                    }
                }else {
                    if (sel7[0]==1){
                        shijian = litsToString(limitTime7);
                    }
                    limitTime7.clear();
                    String[] split = shijian.split(";");
                    for (String s : split) {
                        limitTime7.add(s);
                    }
                    if (limitTime7.toString().indexOf("~")<0){
                        limitTime7.clear();
                    }
                    setOnClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
                    setNoClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);
                    timeListAdapter = new TimeListAdapter(limitTime7,7);
                    dul2_lv_timeLimit.setAdapter(timeListAdapter);

                }
            }
        });
        /**
         * 时长滚动控件变化
         */

        PickerView.OnPickerViewListener onPickerViewListener=new PickerView.OnPickerViewListener() {
            // Runs on every picker change. It records the duration for the current day at once and
            // recomputes the dirty state, and when that day also has periods it asks, once per
            // warning, whether to drop them.
            @Override
            public void onChange(final PickerView pickerView) {
                // True when the selected day already holds periods, which conflict with a duration
                // on the same day.
                boolean isSame=false;
                // sTimes[0] of 0 matches no case, so no warning is possible.
                switch (sTimes[0]){
                    case 1:
                        if (limitTime1.size()>0){
                            isSame=true;
                        }
                        break;
                    case 2:
                        if (limitTime2.size()>0){
                            isSame=true;
                        }
                        break;
                    case 3:
                        if (limitTime3.size()>0){
                            isSame=true;
                        }
                        break;
                    case 4:
                        if (limitTime4.size()>0){
                            isSame=true;
                        }
                        break;
                    case 5:
                        if (limitTime5.size()>0){
                            isSame=true;
                        }
                        break;
                    case 6:
                        if (limitTime6.size()>0){
                            isSame=true;
                        }
                        break;
                    case 7:
                        if (limitTime7.size()>0){
                            isSame=true;
                        }
                        break;
                }
                // The warning dialog is built on every change, but it is shown only under the test
                // at the end of this block.
                if (isSame){
                    //当天已设置时段，则弹窗提示
                    final Dialog dialog = new Dialog(FreeSelectActivity.this, R.style.DialogThemeOld);
                    final View inflate = View.inflate(FreeSelectActivity.this,R.layout.dialog_yes_no3,null);
                    dialog.setContentView(inflate);
                    Window dialogWindow = dialog.getWindow();
                    dialogWindow.setGravity(Gravity.CENTER);
                    dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Not cancelable, so the user must pick 放弃 or 继续.
                    dialog.setCancelable(false);
                    TextView dyn_tv_title = inflate.findViewById(R.id.tv_ald_one3);
                    Button dyn_btn_no = inflate.findViewById(R.id.btn_ald_no3);
                    Button dyn_btn_yes = inflate.findViewById(R.id.btn_ald_yes3);

                    // Tells the user that continuing clears that day's periods.
                    dyn_tv_title.setText("同一日内不可同时设置时长和时段，点击“继续”则会清除已设置的时段数据。");
                    dyn_btn_no.setText("放弃");
                    dyn_btn_yes.setText("继续");
                    // 放弃 undoes the duration written below while the dialog was open.
                    dyn_btn_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 放弃 keeps the periods. It puts the picker and the day's duration back
                            // to 0:00 and the day back in period mode, which undoes the assignments
                            // made below while the dialog was open.
                            flag=0;
                            /**
                             * 防止反复滑动
                             */
                            warned[0] =false;
                            dialog.dismiss();
                            // Moves the picker back to 0:00.
                            pickerView.setHour(0);
                            pickerView.setMinute(0);
                            switch (sTimes[0]) {
                                case 1:
                                    sTime1[0] = "00:00";
                                    sel1[0] = 1;
                                    break;
                                case 2:
                                    sTime2[0] = "00:00";
                                    sel2[0] = 1;

                                    break;
                                case 3:
                                    sTime3[0] = "00:00";
                                    sel3[0] = 1;

                                    break;
                                case 4:
                                    sTime4[0] = "00:00";
                                    sel4[0] = 1;

                                    break;
                                case 5:
                                    sTime5[0] = "00:00";
                                    sel5[0] = 1;

                                    break;
                                case 6:
                                    sTime6[0] = "00:00";
                                    sel6[0] = 1;

                                    break;
                                case 7:
                                    sTime7[0] = "00:00";
                                    sel7[0] = 1;

                                    break;
                            }
                        }
                    });
                    // 继续 clears the day's periods. The duration already written below stays, and
                    // the day stays in duration mode.
                    dyn_btn_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Resetting warned lets the next conflicting change ask again.
                            flag=1;
                            /**
                             * 防止反复滑动
                             */

                            dialog.dismiss();
                            // Clearing warned after dismissing means a later conflict can raise a
                            // new dialog.
                            warned[0] =false;
                            // Only the current day's list is emptied. The shown list is not
                            // rebound here.
                            switch (sTimes[0]){
                                case 1:
                                    limitTime1.clear();
                                    break;
                                case 2:
                                    limitTime2.clear();
                                    break;
                                case 3:
                                    limitTime3.clear();
                                    break;
                                case 4:
                                    limitTime4.clear();
                                    break;
                                case 5:
                                    limitTime5.clear();
                                    break;
                                case 6:
                                    limitTime6.clear();
                                    break;
                                case 7:
                                    limitTime7.clear();
                                    break;
                            }

                        }
                    });

                    // Zero-padded hour and minute, for example 1 and 5 give "01" and "05".
                    String s = (pickerView.getHour() <= 9) ? "0" + pickerView.getHour() : pickerView.getHour() + "";
                    String s1 = (pickerView.getMinute() <= 9) ? "0" + pickerView.getMinute() : pickerView.getMinute() + "";
                    // Scrolling back to 00:00 never warns, and warned stays true until a button is
                    // pressed, so repeated change events while the dialog is up show it only once.
                    if (!(s + ":" + s1).equals("00:00")&&!warned[0]){
                        warned[0] =true;
                        dialog.show();
                    }
                }

                // Runs even while the warning is pending. For example hour 1 and minute 5 set sel1
                // to 0 and sTime1 to "01:05".
                if (sTimes[0]==1){
                    sel1[0]=0;
                    String s1 = (pickerView.getHour() <= 9) ? "0" + pickerView.getHour() : pickerView.getHour() + "";
                    String s2 = (pickerView.getMinute() <= 9) ? "0" + pickerView.getMinute() : pickerView.getMinute() + "";
                    String s = s1 + ":" + s2;
                    sTime1[0]=s;

                }
                if (sTimes[0]==2){
                    sel2[0]=0;
                    String s1 = (pickerView.getHour() <= 9) ? "0" + pickerView.getHour() : pickerView.getHour() + "";
                    String s2 = (pickerView.getMinute() <= 9) ? "0" + pickerView.getMinute() : pickerView.getMinute() + "";
                    String s = s1 + ":" + s2;
                    sTime2[0]=s;
                }
                if (sTimes[0]==3){
                    sel3[0]=0;
                    String s1 = (pickerView.getHour() <= 9) ? "0" + pickerView.getHour() : pickerView.getHour() + "";
                    String s2 = (pickerView.getMinute() <= 9) ? "0" + pickerView.getMinute() : pickerView.getMinute() + "";
                    String s = s1 + ":" + s2;
                    sTime3[0]=s;
                }
                if (sTimes[0]==4){
                    sel4[0]=0;
                    String s1 = (pickerView.getHour() <= 9) ? "0" + pickerView.getHour() : pickerView.getHour() + "";
                    String s2 = (pickerView.getMinute() <= 9) ? "0" + pickerView.getMinute() : pickerView.getMinute() + "";
                    String s = s1 + ":" + s2;
                    sTime4[0]=s;
                }
                if (sTimes[0]==5){
                    sel5[0]=0;
                    String s1 = (pickerView.getHour() <= 9) ? "0" + pickerView.getHour() : pickerView.getHour() + "";
                    String s2 = (pickerView.getMinute() <= 9) ? "0" + pickerView.getMinute() : pickerView.getMinute() + "";
                    String s = s1 + ":" + s2;
                    sTime5[0]=s;
                }
                if (sTimes[0]==6){
                    sel6[0]=0;
                    String s1 = (pickerView.getHour() <= 9) ? "0" + pickerView.getHour() : pickerView.getHour() + "";
                    String s2 = (pickerView.getMinute() <= 9) ? "0" + pickerView.getMinute() : pickerView.getMinute() + "";
                    String s = s1 + ":" + s2;
                    sTime6[0]=s;
                }
                if (sTimes[0]==7){
                    sel7[0]=0;
                    String s1 = (pickerView.getHour() <= 9) ? "0" + pickerView.getHour() : pickerView.getHour() + "";
                    String s2 = (pickerView.getMinute() <= 9) ? "0" + pickerView.getMinute() : pickerView.getMinute() + "";
                    String s = s1 + ":" + s2;
                    sTime7[0]=s;
                }
                // Recomputes the dirty flags against the record the dialog was opened with.
                isUpdate(superVision);

            }
        };
        // Attached after setup, so the earlier setHour and setMinute calls run before the listener
        // exists.
        aul2_pv_useTime.setOnPickerViewChangeListener(onPickerViewListener);

        // Adds a period to the selected day. If the day has a duration, the user must first agree
        // to clear it, and the day may hold at most three periods.
        dul2_ib_addLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DesbuttonOnclick.isFastDoubleClick()){return;}
                // True when the selected day already holds a non-zero duration.
                boolean isSame=false;
                switch (sTimes[0]){
                    case 1:
                        if (!sTime1[0].equals("00:00")){
                            isSame=true;
                        }
                        break;
                    case 2:
                        if (!sTime2[0].equals("00:00")){
                            isSame=true;
                        }
                        break;
                    case 3:
                        if (!sTime3[0].equals("00:00")){
                            isSame=true;
                        }
                        break;
                    case 4:
                        if (!sTime4[0].equals("00:00")){
                            isSame=true;
                        }
                        break;
                    case 5:
                        if (!sTime5[0].equals("00:00")){
                            isSame=true;
                        }
                        break;
                    case 6:
                        if (!sTime6[0].equals("00:00")){
                            isSame=true;
                        }
                        break;
                    case 7:
                        if (!sTime7[0].equals("00:00")){
                            isSame=true;
                        }
                        break;
                }

                // With a duration present, a confirmation comes before anything else.
                if (isSame){
                    final Dialog dialog = new Dialog(FreeSelectActivity.this, R.style.DialogThemeOld);
                    View inflate = View.inflate(FreeSelectActivity.this, R.layout.dialog_yes_no3, null);
                    dialog.setContentView(inflate);
                    Window dialogWindow = dialog.getWindow();
                    dialogWindow.setGravity(Gravity.CENTER);
                    dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Not cancelable, so only its buttons close it.
                    dialog.setCancelable(false);
                    TextView dyn_tv_title = inflate.findViewById(R.id.tv_ald_one3);
                    Button dyn_btn_no = inflate.findViewById(R.id.btn_ald_no3);
                    Button dyn_btn_yes = inflate.findViewById(R.id.btn_ald_yes3);

                    dyn_tv_title.setText("同一日内不可同时设置时长和时段，点击“继续”则会清除已设置的时长数据。");
                    dyn_btn_no.setText("放弃");
                    dyn_btn_yes.setText("继续");
                    // 放弃 only closes the prompt, so the duration stays and no period is added.
                    dyn_btn_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            flag=1;
                            dialog.dismiss();
                        }
                    });
                    // 继续 clears the day's duration, recomputes the dirty flags, and then opens
                    // addLimit2 under the usual cap.
                    dyn_btn_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();

                            // The day is chosen from sTimes[0] when the button is pressed.
                            switch (sTimes[0]){
                                case 1:
                                    sTime1[0]="00:00";
                                    // sel1 is not changed here. It turns to 1 only if addLimit2
                                    // keeps a period, so cancelling that picker leaves the day in
                                    // duration mode with "00:00".
                                    isUpdate(superVision);
                                    // The limit is checked before the picker opens, so addLimit2
                                    // never starts with three entries already in the list.
                                    if (limitTime1 !=null&&limitTime1.size()<3){
                                        addLimit2(dul2_lv_timeLimit);
                                    }else {
                                        MyToast.show3sDialog3("最多添加三条记录",FreeSelectActivity.this,2);
                                    }

                                    break;

                                case 2:
                                    sTime2[0]="00:00";
                                    isUpdate(superVision);
                                    if (limitTime2 !=null&&limitTime2.size()<3){
                                        addLimit2(dul2_lv_timeLimit);
                                    }else {
                                        MyToast.show3sDialog3("最多添加三条记录",FreeSelectActivity.this,2);
                                    }
                                    break;
                                case 3:
                                    sTime3[0]="00:00";
                                    isUpdate(superVision);
                                    if (limitTime3 !=null&&limitTime3.size()<3){
                                        addLimit2(dul2_lv_timeLimit);
                                    }else {
                                        MyToast.show3sDialog3("最多添加三条记录",FreeSelectActivity.this,2);
                                    }
                                    break;
                                case 4:
                                    sTime4[0]="00:00";
                                    isUpdate(superVision);
                                    if (limitTime4 !=null&&limitTime4.size()<3){
                                        addLimit2(dul2_lv_timeLimit);
                                    }else {
                                        MyToast.show3sDialog3("最多添加三条记录",FreeSelectActivity.this,2);
                                    }
                                    break;
                                case 5:
                                    sTime5[0]="00:00";
                                    isUpdate(superVision);
                                    if (limitTime5 !=null&&limitTime5.size()<3){
                                        addLimit2(dul2_lv_timeLimit);
                                    }else {
                                        MyToast.show3sDialog3("最多添加三条记录",FreeSelectActivity.this,2);
                                    }
                                    break;
                                case 6:
                                    sTime6[0]="00:00";
                                    isUpdate(superVision);
                                    if (limitTime6 !=null&&limitTime6.size()<3){
                                        addLimit2(dul2_lv_timeLimit);
                                    }else {
                                        MyToast.show3sDialog3("最多添加三条记录",FreeSelectActivity.this,2);
                                    }
                                    break;
                                case 7:
                                    sTime7[0]="00:00";
                                    isUpdate(superVision);
                                    if (limitTime7 !=null&&limitTime7.size()<3){
                                        addLimit2(dul2_lv_timeLimit);
                                    }else {
                                        MyToast.show3sDialog3("最多添加三条记录",FreeSelectActivity.this,2);
                                    }
                                    break;
                            }

                        }
                    });
                    dialog.show();
                }else {
                    // No duration on the day, so the add picker opens at once when there is room.
                    switch (sTimes[0]){
                        case 1:
                            if (limitTime1 !=null&&limitTime1.size()<3){
                                addLimit2(dul2_lv_timeLimit);
                            }else {
                                MyToast.show3sDialog3("最多添加三条记录",FreeSelectActivity.this,2);
                            }

                            break;

                        case 2:
                            if (limitTime2 !=null&&limitTime2.size()<3){
                                addLimit2(dul2_lv_timeLimit);
                            }else {
                                MyToast.show3sDialog3("最多添加三条记录",FreeSelectActivity.this,2);
                            }
                            break;
                        case 3:
                            if (limitTime3 !=null&&limitTime3.size()<3){
                                addLimit2(dul2_lv_timeLimit);
                            }else {
                                MyToast.show3sDialog3("最多添加三条记录",FreeSelectActivity.this,2);
                            }
                            break;
                        case 4:
                            if (limitTime4 !=null&&limitTime4.size()<3){
                                addLimit2(dul2_lv_timeLimit);
                            }else {
                                MyToast.show3sDialog3("最多添加三条记录",FreeSelectActivity.this,2);
                            }
                            break;
                        case 5:
                            if (limitTime5 !=null&&limitTime5.size()<3){
                                addLimit2(dul2_lv_timeLimit);
                            }else {
                                MyToast.show3sDialog3("最多添加三条记录",FreeSelectActivity.this,2);
                            }
                            break;
                        case 6:
                            if (limitTime6 !=null&&limitTime6.size()<3){
                                addLimit2(dul2_lv_timeLimit);
                            }else {
                                MyToast.show3sDialog3("最多添加三条记录",FreeSelectActivity.this,2);
                            }
                            break;
                        case 7:
                            if (limitTime7 !=null&&limitTime7.size()<3){
                                addLimit2(dul2_lv_timeLimit);
                            }else {
                                MyToast.show3sDialog3("最多添加三条记录",FreeSelectActivity.this,2);
                            }
                            break;
                    }
                }
            }
        });

        // Return is shown for 自由 and 禁用 records, whose changes are already saved. It closes the
        // dialog and reloads the screen so the search reflects them.
        dus2_ll_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                flag=1;
                // Reloads the caches and rebuilds the search screen with an empty query.
                onCreate(null);
            }
        });



        // Cancel discards 限时 edits. When the 限时 box is checked and something differs from the
        // record, it first asks to confirm.
        dus2_ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isUpdate is the field set by the isUpdate() method, so the prompt appears only
                // while the changed-save button is showing.
                if (dus2_cb_limit.isChecked()&&isUpdate){
                    final Dialog dialog1 = new Dialog(FreeSelectActivity.this, R.style.DialogThemeOld);
                    View inflate = View.inflate(FreeSelectActivity.this, R.layout.dialog_yes_no3, null);
                    dialog1.setContentView(inflate);
                    Window dialogWindow = dialog1.getWindow();
                    dialogWindow.setGravity(Gravity.CENTER);
                    dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    final Button dyn_btn_yes = inflate.findViewById(R.id.btn_ald_yes3);
                    final Button dyn_btn_no = inflate.findViewById(R.id.btn_ald_no3);
                    TextView dyn_tv_title = inflate.findViewById(R.id.tv_ald_one3);
                    dyn_tv_title.setText("您选择的应用限时设置数据未保存\n确定放弃？");
                    dyn_btn_yes.setText("确定");
                    // The prompt can be left only through its buttons.
                    dialog1.setCancelable(false);

                    dyn_btn_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog1.dismiss();

                        }
                    });
                    // 确定 closes both dialogs and reloads without saving, so the session edits are
                    // lost.
                    dyn_btn_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            flag=1;
                            dialog1.dismiss();
                            dialog.dismiss();
                            // The reload rebuilds the screen from the caches, which were not
                            // written.
                            onCreate(null);
                        }
                    });
                    dialog1.show();

                }else {
                    // With nothing to discard, cancel closes and reloads at once.
                    flag=1;
                    dialog.dismiss();
                    onCreate(null);
                }

            }
        });

        // Saves 限时 settings. It turns each day's session state into a stored mode and value, sends
        // them to the server on a background thread, writes the entry and index caches, shows a
        // result through the table-flag thread, and reloads.
        dul2_ll_ok2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    if (DesbuttonOnclick.isFastDoubleClick()){return;}
                    flag=1;
                    // Nothing happens unless the 限时 box is checked.
                    if (dus2_cb_limit.isChecked()){
                        // A day left as null is stored with no limit value.
                        String shijian1=null;
                        String shijian2=null;
                        String shijian3=null;
                        String shijian4=null;
                        String shijian5=null;
                        String shijian6=null;
                        String shijian7=null;
                        // Per-day rules: mode 0 with a non-zero time stores that time. Mode 0 with
                        // "00:00" stores null. Mode 1 with at least one period stores the
                        // ";"-joined list. Mode 1 with an empty list, or an untouched mode 2,
                        // becomes mode 0 with null. For example, sel1 0 with "01:30" stores
                        // "01:30", and an untouched day stores null with mode 0.
                        if (sel1[0]==0){
                            if (!sTime1[0].equals("00:00")){
                                shijian1=sTime1[0];
                            }
                        }else if (sel1[0]==1){
                            // The "~" test treats an emptied period list as no value and drops the
                            // day back to mode 0.
                            if (litsToString(limitTime1).indexOf("~")>=0){
                                shijian1=litsToString(limitTime1);
                            }else {
                                // Rewriting sel1 here makes the limitMode sent below match the
                                // null value.
                                sel1[0]=0;
                            }
                        }else {
                            // Untouched days are saved as duration mode with no value.
                            sel1[0]=0;
                        }

                        // Tuesday to Sunday follow the same rules on their own fields.
                        if (sel2[0]==0){
                            if (!sTime2[0].equals("00:00")){
                                shijian2=sTime2[0];
                            }
                        }else if (sel2[0]==1){
                            if (litsToString(limitTime2).indexOf("~")>=0) {
                                shijian2 = litsToString(limitTime2);
                            }else {
                                sel2[0]=0;
                            }
                        }else {
                            sel2[0]=0;

                        }

                        if (sel3[0]==0){
                            if (!sTime3[0].equals("00:00")){
                                shijian3=sTime3[0];
                            }
                        }else if (sel3[0]==1){
                            if (litsToString(limitTime3).indexOf("~")>=0) {
                                shijian3 = litsToString(limitTime3);
                            }else {
                                sel3[0]=0;
                            }
                        }else {
                            sel3[0]=0;

                        }

                        if (sel4[0]==0){
                            if (!sTime4[0].equals("00:00")){
                                shijian4=sTime4[0];
                            }
                        }else if (sel4[0]==1){
                            if (litsToString(limitTime4).indexOf("~")>=0) {
                                shijian4 = litsToString(limitTime4);
                            }else {
                                sel4[0]=0;
                            }
                        }else {
                            sel4[0]=0;

                        }

                        if (sel5[0]==0){
                            if (!sTime5[0].equals("00:00")){
                                shijian5=sTime5[0];
                            }
                        }else if (sel5[0]==1){
                            if (litsToString(limitTime5).indexOf("~")>=0) {
                                shijian5 = litsToString(limitTime5);
                            }else {
                                sel5[0]=0;
                            }
                        }else {
                            sel5[0]=0;
                        }

                        if (sel6[0]==0){
                            if (!sTime6[0].equals("00:00")){
                                shijian6=sTime6[0];
                            }
                        }else if (sel6[0]==1){
                            if (litsToString(limitTime6).indexOf("~")>=0) {
                                shijian6 = litsToString(limitTime6);
                            }else {
                                sel6[0]=0;
                            }
                        }else {
                            sel6[0]=0;
                        }

                        if (sel7[0]==0){
                            if (!sTime7[0].equals("00:00")){
                                shijian7=sTime7[0];
                            }
                        }else if (sel7[0]==1){
                            if (litsToString(limitTime7).indexOf("~")>=0) {
                                shijian7 = litsToString(limitTime7);
                            }else {
                                sel7[0]=0;
                            }
                        }else {
                            sel7[0]=0;
                        }


                        // Builds limitMode Monday-first, for example "0,1,0,0,0,0,0". The call
                        // starts a new thread and returns at once, and the local cache below is
                        // written without waiting for the server.
                        updLimitByAppPack(sqlChildId,sel1[0]+","+sel2[0]+","+sel3[0]+","+sel4[0]+","
                                +sel5[0]+","+sel6[0]+","+sel7[0],shijian1,shijian2,shijian3,
                                shijian4,shijian5,shijian6,shijian7,"限时",superVision.getAppPack());
                        //修改缓存内容
                        superVision.setAppState("限时");
                        // The in-memory record gets the same mode and day values that were sent,
                        // so the entry cache written next matches the server request.
                        superVision.setLimitMode(sel1[0]+","+sel2[0]+","+sel3[0]+","+sel4[0]+","
                                +sel5[0]+","+sel6[0]+","+sel7[0]);
                        // Null days stay null in the record, and the day loader and search detail
                        // both skip them.
                        superVision.setDayOne(shijian1);
                        superVision.setDayTwo(shijian2);
                        superVision.setDayThree(shijian3);
                        superVision.setDayFour(shijian4);
                        superVision.setDayFive(shijian5);
                        superVision.setDaySix(shijian6);
                        superVision.setDaySeven(shijian7);
                        //保存到缓存
                        FileCacheUtil.setCache(superVision.toString(),
                                FreeSelectActivity.this,
                                superVision.getId() + ".txt",0);
                        //保存应用名称列表
                        if (listFree.contains(superVision.getId() + ".txt")){
                            // A record saved from 自由 moves its file name from the free index to
                            // the limit index, and both files are rewritten.
                            listFree.remove(superVision.getId() + ".txt");
                            listLimit.add(superVision.getId() + ".txt");
                            // Names are joined with "=-=". An empty list is written as the text
                            // "null", which the loaders read as empty because it has no ".txt".
                            if (listFree.size()>0){
                                String Ids =listFree.get(0);
                                for (int z = 1; z < listFree.size(); z++) {
                                    Ids = Ids + "=-=" + listFree.get(z);
                                }
                                FileCacheUtil.setCache(Ids,FreeSelectActivity.this,sqlChildId+"appNameFree.txt",0);

                            }else {
                                // The free index is now empty.
                                FileCacheUtil.setCache("null",FreeSelectActivity.this,sqlChildId+"appNameFree.txt",0);

                            }
                            if (listLimit.size()>0){
                                String Ids =listLimit.get(0);
                                for (int z = 1; z < listLimit.size(); z++) {
                                    Ids = Ids + "=-=" + listLimit.get(z);
                                }
                                FileCacheUtil.setCache(Ids,FreeSelectActivity.this,sqlChildId+"appNameLimit.txt",0);

                            }else {
                                FileCacheUtil.setCache("null",FreeSelectActivity.this,sqlChildId+"appNameLimit.txt",0);

                            }
                        }
                        // Same move starting from 禁用. A record already in the limit index matches
                        // neither test, so no index file is rewritten.
                        if (listBan.contains(superVision.getId() + ".txt")){
                            listBan.remove(superVision.getId() + ".txt");
                            listLimit.add(superVision.getId() + ".txt");
                            if (listBan.size()>0){
                                String Ids =listBan.get(0);
                                for (int z = 1; z < listBan.size(); z++) {
                                    Ids = Ids + "=-=" + listBan.get(z);
                                }
                                FileCacheUtil.setCache(Ids,FreeSelectActivity.this,sqlChildId+"appNameBan.txt",0);

                            }else {
                                FileCacheUtil.setCache("null",FreeSelectActivity.this,sqlChildId+"appNameBan.txt",0);

                            }
                            if (listLimit.size()>0){
                                String Ids =listLimit.get(0);
                                for (int z = 1; z < listLimit.size(); z++) {
                                    Ids = Ids + "=-=" + listLimit.get(z);
                                }
                                FileCacheUtil.setCache(Ids,FreeSelectActivity.this,sqlChildId+"appNameLimit.txt",0);

                            }else {
                                FileCacheUtil.setCache("null",FreeSelectActivity.this,sqlChildId+"appNameLimit.txt",0);

                            }
                        }
                        // Sets the supervision_1 update flag on a new thread. For that table name
                        // the thread shows a success toast on the UI thread.
                        upDateTableById(sqlChildId,"supervision_1",1);
                        //刷新数据 重新加载
                        onCreate(null);
                        // onCreate(null) on the line above runs before this dismiss, so the reload
                        // already reads the cache files written here.
                        dialog.dismiss();


                    }
            }
        });
        // The duration tab shows the selected day's session duration on the picker. It does not
        // change the day's mode, which changes only when the picker itself moves.
        dul2_ll_useTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Panels swap so the picker is visible.
                flag=1;
                setOnClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);
                setNoClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
                String shijian;
                // sTimes[0] of 0 matches no case, so the picker keeps its value.
                switch (sTimes[0]){
                    case 1:
                        shijian = sTime1[0];
                        int hour = Integer.parseInt(shijian.split(":")[0]);
                        int minute = Integer.parseInt(shijian.split(":")[1]);
                        aul2_pv_useTime.setHour(hour);
                        aul2_pv_useTime.setMinute(minute);
                        break;
                    case 2:
                        shijian = sTime2[0];
                       // hour and minute were declared in case 1 but are in scope for the whole
                       // switch block, so later cases assign them without declaring them again.
                       hour = Integer.parseInt(shijian.split(":")[0]);
                       minute = Integer.parseInt(shijian.split(":")[1]);
                        aul2_pv_useTime.setHour(hour);
                        aul2_pv_useTime.setMinute(minute);
                        break;
                    case 3:
                        shijian = sTime3[0];
                        hour = Integer.parseInt(shijian.split(":")[0]);
                        minute = Integer.parseInt(shijian.split(":")[1]);
                        aul2_pv_useTime.setHour(hour);
                        aul2_pv_useTime.setMinute(minute);
                        break;
                    case 4:
                        shijian = sTime4[0];
                        hour = Integer.parseInt(shijian.split(":")[0]);
                        minute = Integer.parseInt(shijian.split(":")[1]);
                        aul2_pv_useTime.setHour(hour);
                        aul2_pv_useTime.setMinute(minute);
                        break;
                    case 5:
                        shijian = sTime5[0];
                        hour = Integer.parseInt(shijian.split(":")[0]);
                        minute = Integer.parseInt(shijian.split(":")[1]);
                        aul2_pv_useTime.setHour(hour);
                        aul2_pv_useTime.setMinute(minute);
                        break;
                    case 6:
                        shijian = sTime6[0];
                        hour = Integer.parseInt(shijian.split(":")[0]);
                        minute = Integer.parseInt(shijian.split(":")[1]);
                        aul2_pv_useTime.setHour(hour);
                        aul2_pv_useTime.setMinute(minute);
                        break;
                    case 7:
                        shijian = sTime7[0];
                        hour = Integer.parseInt(shijian.split(":")[0]);
                        minute = Integer.parseInt(shijian.split(":")[1]);
                        aul2_pv_useTime.setHour(hour);
                        aul2_pv_useTime.setMinute(minute);
                        break;

                }

            }
        });
        // The period tab shows the selected day's live list. Switching tabs alone does not change
        // the day's mode.
        dul2_ll_useLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared like the other tab-switch writes.
                flag=0;
                setOnClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
                setNoClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);
                // With sTimes[0] of 0 no case runs, and the adapter already in timeListAdapter is
                // set again, possibly null.
                switch (sTimes[0]){
                    case 1:
                        timeListAdapter = new TimeListAdapter(limitTime1,1);
                        break;
                    case 2:
                        timeListAdapter = new TimeListAdapter(limitTime2,2);
                        break;
                    case 3:
                        timeListAdapter = new TimeListAdapter(limitTime3,3);
                        break;
                    case 4:
                        timeListAdapter = new TimeListAdapter(limitTime4,4);
                        break;
                    case 5:
                        timeListAdapter = new TimeListAdapter(limitTime5,5);
                        break;
                    case 6:
                        timeListAdapter = new TimeListAdapter(limitTime6,6);
                        break;
                    case 7:
                        timeListAdapter = new TimeListAdapter(limitTime7,7);
                        break;
                }
                // Setting a null adapter simply empties the list.
                dul2_lv_timeLimit.setAdapter(timeListAdapter);

            }
        });

        // Android toggles a CheckBox before calling the click listener. isChecked true therefore
        // means it was unchecked before the tap, and the handler undoes the toggle until the user
        // confirms.
        dus2_cb_limit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //CheckBox是否选中
                if ( dus2_cb_limit.isChecked() ) {
                    // Undoes the automatic check while the confirmation is open.
                    dus2_cb_limit.setChecked(false);

                    final Dialog dialog = new Dialog(FreeSelectActivity.this, R.style.DialogThemeOld);
                    final View inflate = View.inflate(FreeSelectActivity.this,R.layout.dialog_yes_no3,null);
                    dialog.setContentView(inflate);
                    Window dialogWindow = dialog.getWindow();
                    dialogWindow.setGravity(Gravity.CENTER);
                    dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    final Button dyn_btn_yes = inflate.findViewById(R.id.btn_ald_yes3);
                    final Button dyn_btn_no = inflate.findViewById(R.id.btn_ald_no3);
                    final TextView dyn_tv_title = inflate.findViewById(R.id.tv_ald_one3);
                    // A per-child preferences file named after sqlChildId. Its limitApp flag
                    // changes the warning text and, on confirm, clears the device-limit table
                    // flag.
                    SharedPreferences limitAppFlag = getSharedPreferences(sqlChildId + "tableUpdate", MODE_PRIVATE);
                    // When limitApp is set, the user is warned that the running device limit will
                    // be switched off.
                    if(limitAppFlag.getBoolean("limitApp",false)){
                        dyn_tv_title.setText("当前孩子设备正处于“设备限时”模式中，切换后已开启的设备限时将被强制关闭，确定要切换吗？");
                    }else{
                        dyn_tv_title.setText("确定要将选择应用设置为[限时模式]？");
                    }

                    dyn_btn_yes.setText("确定");
                    dyn_btn_no.setText("放弃");
                    dialog.setCancelable(false);

                    // 放弃 leaves the box unchecked and changes nothing.
                    dyn_btn_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Repeats the uncheck in case the box changed while the dialog was
                            // open.
                            dus2_cb_limit.setChecked(false);

                            dialog.dismiss();

                        }
                    });
                    // 确定 ends any device limit, resets LimitFree records to 自由, and opens the 限时
                    // editor on today. The record itself is saved only by the save button.
                    dyn_btn_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Read again when 确定 is pressed rather than cached from when the
                            // dialog opened.
                            if (limitAppFlag.getBoolean("limitApp",false)){
                                upDateTableById(sqlChildId,"appLimitType",0);
                            }

                            // Each LimitFree record is set to 自由 on the server, reset in memory
                            // and rewritten in its entry cache. It then joins allDate and moves
                            // from the LimitFree index list to the free one.
                            if (allTypeAppLimitFree!=null&&allTypeAppLimitFree.size()>0){
                                // Every record gets its own server thread, so these updates run in
                                // parallel with no ordering between them.
                                for (SuperVision vision:allTypeAppLimitFree){
                                    //修改数据库中app状态
                                    updAllInfo(sqlChildId,vision.getAppPack(),"自由");
                                    // Seven zeros, one duration-mode field per day, matching the
                                    // shape the day handlers split on ",".
                                    vision.setLimitMode("0,0,0,0,0,0,0");
                                    vision.setAppState("自由");
                                    vision.setDayOne(null);
                                    vision.setDayTwo(null);
                                    vision.setDayThree(null);
                                    vision.setDayFour(null);
                                    vision.setDayFive(null);
                                    vision.setDaySix(null);
                                    vision.setDaySeven(null);
                                    //保存到缓存
                                    fcu.setCache(vision.toString(),
                                            FreeSelectActivity.this,
                                            vision.getId() + ".txt",0);

                                    // Makes these records searchable straight away, before any
                                    // reload.
                                    allDate.add(vision);
                                    // Removal is by file name, which matches the entries read from
                                    // the index.
                                    listLimitFree.remove(vision.getId() + ".txt");
                                    listFree.add(vision.getId() + ".txt");

                                }
                                // Emptied so a second confirmation in the same session does not
                                // process them again.
                                allTypeAppLimitFree.clear();

                                // The success toast from this flag appears only when LimitFree
                                // records were reset.
                                upDateTableById(sqlChildId,"supervision_1",1);
                                // Both index files are rewritten with "=-=" joins, or "null" when
                                // a list is empty.
                                if (listLimitFree!=null&&listLimitFree.size()>0){
                                    //保存到txt缓存
                                    String Ids =listLimitFree.get(0);
                                    for (int z = 1; z < listLimitFree.size(); z++) {
                                        Ids = Ids + "=-=" + listLimitFree.get(z);
                                    }

                                    fcu.setCache(Ids,FreeSelectActivity.this,sqlChildId+"appNameLimitFree.txt",0);
                                }else {
                                    fcu.setCache("null",FreeSelectActivity.this,sqlChildId+"appNameLimitFree.txt",0);
                                }
                                if (listFree!=null&&listFree.size()>0){
                                    //保存到txt缓存
                                    String Ids =listFree.get(0);
                                    for (int z = 1; z < listFree.size(); z++) {
                                        Ids = Ids + "=-=" + listFree.get(z);
                                    }

                                    fcu.setCache(Ids,FreeSelectActivity.this,sqlChildId+"appNameFree.txt",0);
                                }else {
                                    fcu.setCache("null",FreeSelectActivity.this,sqlChildId+"appNameFree.txt",0);
                                }

                            }
                            // Preselects today as on opening. Other chips keep their highlight,
                            // because none is cleared here.
                            flag=0;
                            Date date = new Date();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
                            String format = simpleDateFormat.format(date);
                            // The same default-locale weekday match as on opening, so other
                            // locales select no day.
                            switch (format){
                                case "星期一":
                                    //设置选中状态
                                    setOnCheckState(dul2_ll_one, dul2_tv_one);
                                    sTimes[0] = 1;
                                    break;
                                case "星期二":
                                    setOnCheckState(dul2_ll_two, dul2_tv_two);
                                    sTimes[0] = 2;
                                    break;
                                case "星期三":
                                    setOnCheckState(dul2_ll_three, dul2_tv_three);
                                    sTimes[0] = 3;
                                    break;
                                case "星期四":
                                    setOnCheckState(dul2_ll_four, dul2_tv_four);
                                    sTimes[0] = 4;
                                    break;
                                case "星期五":
                                    setOnCheckState(dul2_ll_five, dul2_tv_five);
                                    sTimes[0] = 5;
                                    break;
                                case "星期六":
                                    setOnCheckState(dul2_ll_six, dul2_tv_six);
                                    sTimes[0] = 6;
                                    break;
                                case "星期日":
                                    setOnCheckState(dul2_ll_seven, dul2_tv_seven);
                                    sTimes[0] = 7;
                                    break;
                            }
                            // The editor opens on the duration tab.
                            setNoClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
                            setOnClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);



                            // Only the 限时 label keeps the highlight colour.
                            dus2_tv_limitName.setTextColor(0xff966a30);
                            dus2_tv_freeName.setTextColor(0xff494949);
                            dus2_tv_banName.setTextColor(0xff494949);

                            // The dismiss comes before the box is checked again, so the tick
                            // appears on the underlying dialog.
                            dialog.dismiss();
                            dus2_cb_limit.setChecked(true);
                            dus2_v_limit.setVisibility(View.GONE);
                            dus2_cb_free.setChecked(false);
                            dus2_cb_ban.setChecked(false);

                            dus2_ll_setLimit.setVisibility(View.VISIBLE);
                            // initView runs before the picker is zeroed, so it shows 0:00 whatever
                            // day was loaded.
                            aul2_pv_useTime.initView();
                            aul2_pv_useTime.setHour(0);
                            aul2_pv_useTime.setMinute(0);
                            // Return is hidden because 限时 needs an explicit save or cancel.
                            dus2_ll_return.setVisibility(View.GONE);
                            dul2_ll_ok2.setVisibility(View.GONE);

                            dul2_ll_ok.setVisibility(View.VISIBLE);
                            dus2_ll_cancel.setVisibility(View.VISIBLE);
                            // The unchanged-save button shows until an edit runs isUpdate.
                            isUpdate=false;

                        }
                    });
                    dialog.show();
                } else {
                    // A tap on the already checked box unchecks it, so it is checked again and the
                    // cover view is shown.
                    dus2_cb_limit.setChecked(true);
                    dus2_v_limit.setVisibility(View.VISIBLE);

                }
            }
        });

        // Choosing 自由 takes effect as soon as it is confirmed. The server update, entry cache and
        // index files are all written in the 确定 handler, with no separate save step.
        dus2_cb_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //CheckBox是否选中
                if ( dus2_cb_free.isChecked() ) {
                    // As for 限时, the framework's toggle is undone until the user confirms.
                    dus2_cb_free.setChecked(false);

                    final Dialog dialog = new Dialog(FreeSelectActivity.this, R.style.DialogThemeOld);
                    final View inflate = View.inflate(FreeSelectActivity.this,R.layout.dialog_yes_no3,null);
                    dialog.setContentView(inflate);
                    Window dialogWindow = dialog.getWindow();
                    dialogWindow.setGravity(Gravity.CENTER);
                    dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    final Button dyn_btn_yes = inflate.findViewById(R.id.btn_ald_yes3);
                    final Button dyn_btn_no = inflate.findViewById(R.id.btn_ald_no3);
                    TextView dyn_tv_title = inflate.findViewById(R.id.tv_ald_one3);
                    // The confirmation text for the 自由 choice.
                    dyn_tv_title.setText("确定要将选择应用设置为[模式]？");
                    dyn_btn_yes.setText("确定");
                    dyn_btn_no.setText("放弃");
                    dialog.setCancelable(false);

                    dyn_btn_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dus2_cb_free.setChecked(false);

                            dialog.dismiss();

                        }
                    });
                    // 确定 switches the dialog to the 自由 layout and persists the change.
                    dyn_btn_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Recorded like the other confirming handlers.
                            flag=1;
                            dus2_tv_freeName.setTextColor(0xff966a30);
                            dus2_tv_limitName.setTextColor(0xff494949);
                            dus2_tv_banName.setTextColor(0xff494949);
                            dus2_cb_free.setChecked(true);

                            dialog.dismiss();
                            dus2_v_limit.setVisibility(View.VISIBLE);
                            dus2_cb_limit.setChecked(false);
                            dus2_cb_ban.setChecked(false);

                            // The 限时 panel and its buttons hide, and the return control appears
                            // because the change is already saved.
                            dus2_ll_setLimit.setVisibility(View.GONE);
                            dul2_ll_ok.setVisibility(View.GONE);
                            dul2_ll_ok2.setVisibility(View.GONE);
                            dus2_ll_cancel.setVisibility(View.GONE);
                            dus2_ll_return.setVisibility(View.VISIBLE);
                            //修改load数据库中app状态
                            updAllInfo(sqlChildId,superVision.getAppPack(),"自由");
                            // Clears every day and sets all modes to 0, so a later switch back to
                            // 限时 starts blank.
                            superVision.setLimitMode("0,0,0,0,0,0,0");
                            superVision.setAppState("自由");
                            superVision.setDayOne(null);
                            superVision.setDayTwo(null);
                            superVision.setDayThree(null);
                            superVision.setDayFour(null);
                            superVision.setDayFive(null);
                            superVision.setDaySix(null);
                            superVision.setDaySeven(null);
                            //保存到缓存
                            FileCacheUtil.setCache(superVision.toString(),
                                    FreeSelectActivity.this,
                                    superVision.getId() + ".txt",0);
                            // Moves the file name from the limit index to the free index and
                            // rewrites both files. A record listed in the LimitFree index is not
                            // moved here.
                            if (listLimit.contains(superVision.getId() + ".txt")){
                                listLimit.remove(superVision.getId() + ".txt");
                                listFree.add(superVision.getId() + ".txt");
                                // "=-=" joins, or "null" for an empty list, as the loaders expect.
                                if (listLimit.size()>0){
                                    String Ids =listLimit.get(0);
                                    for (int z = 1; z < listLimit.size(); z++) {
                                        Ids = Ids + "=-=" + listLimit.get(z);
                                    }
                                    FileCacheUtil.setCache(Ids,FreeSelectActivity.this,sqlChildId+"appNameLimit.txt",0);

                                }else {
                                    FileCacheUtil.setCache("null",FreeSelectActivity.this,sqlChildId+"appNameLimit.txt",0);

                                }
                                if (listFree.size()>0){
                                    String Ids =listFree.get(0);
                                    for (int z = 1; z < listFree.size(); z++) {
                                        Ids = Ids + "=-=" + listFree.get(z);
                                    }
                                    FileCacheUtil.setCache(Ids,FreeSelectActivity.this,sqlChildId+"appNameFree.txt",0);

                                }else {
                                    FileCacheUtil.setCache("null",FreeSelectActivity.this,sqlChildId+"appNameFree.txt",0);

                                }
                            }

                            // Same move when coming from 禁用.
                            if (listBan.contains(superVision.getId() + ".txt")){
                                listBan.remove(superVision.getId() + ".txt");
                                listFree.add(superVision.getId() + ".txt");
                                if (listBan.size()>0){
                                    String Ids =listBan.get(0);
                                    for (int z = 1; z < listBan.size(); z++) {
                                        Ids = Ids + "=-=" + listBan.get(z);
                                    }
                                    FileCacheUtil.setCache(Ids,FreeSelectActivity.this,sqlChildId+"appNameBan.txt",0);

                                }else {
                                    FileCacheUtil.setCache("null",FreeSelectActivity.this,sqlChildId+"appNameBan.txt",0);

                                }
                                if (listFree.size()>0){
                                    String Ids =listFree.get(0);
                                    for (int z = 1; z < listFree.size(); z++) {
                                        Ids = Ids + "=-=" + listFree.get(z);
                                    }
                                    FileCacheUtil.setCache(Ids,FreeSelectActivity.this,sqlChildId+"appNameFree.txt",0);

                                }else {
                                    FileCacheUtil.setCache("null",FreeSelectActivity.this,sqlChildId+"appNameFree.txt",0);

                                }
                            }
                            // Sets the update flag, which also shows the success toast.
                            upDateTableById(sqlChildId,"supervision_1",1);


                        }
                    });
                    dialog.show();
                } else {
                    dus2_cb_free.setChecked(true);
                    dus2_v_limit.setVisibility(View.VISIBLE);
                }
            }
        });


        // Choosing 禁用 mirrors the 自由 handler: undo the toggle, confirm, then persist at once.
        dus2_cb_ban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //CheckBox是否选中
                if ( dus2_cb_ban.isChecked() ) {
                    // Undoes the framework toggle until confirmation.
                    dus2_cb_ban.setChecked(false);

                    final Dialog dialog = new Dialog(FreeSelectActivity.this, R.style.DialogThemeOld);
                    final View inflate = View.inflate(FreeSelectActivity.this,R.layout.dialog_yes_no3,null);
                    dialog.setContentView(inflate);
                    Window dialogWindow = dialog.getWindow();
                    dialogWindow.setGravity(Gravity.CENTER);
                    dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    Button dyn_btn_yes = inflate.findViewById(R.id.btn_ald_yes3);
                    Button dyn_btn_no = inflate.findViewById(R.id.btn_ald_no3);
                    TextView dyn_tv_title = inflate.findViewById(R.id.tv_ald_one3);
                    dyn_tv_title.setText("确定要将选择应用设置为[禁用]？");
                    dyn_btn_yes.setText("确定");
                    dyn_btn_no.setText("放弃");
                    dialog.setCancelable(false);

                    dyn_btn_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dus2_cb_ban.setChecked(false);

                            dialog.dismiss();

                        }
                    });
                    // 确定 switches to the 禁用 layout and saves the state, clearing all day limits.
                    dyn_btn_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            flag=1;
                            dus2_tv_banName.setTextColor(0xff966a30);
                            dus2_tv_freeName.setTextColor(0xff494949);
                            dus2_tv_limitName.setTextColor(0xff494949);
                            dus2_cb_ban.setChecked(true);

                            dus2_v_limit.setVisibility(View.VISIBLE);
                            dus2_cb_free.setChecked(false);
                            dus2_cb_limit.setChecked(false);
                            dus2_ll_setLimit.setVisibility(View.GONE);
                            dialog.dismiss();
                            dul2_ll_ok.setVisibility(View.GONE);
                            dul2_ll_ok2.setVisibility(View.GONE);
                            dus2_ll_cancel.setVisibility(View.GONE);
                            dus2_ll_return.setVisibility(View.VISIBLE);
                            //修改load数据库中app状态
                            updAllInfo(sqlChildId,superVision.getAppPack(),"禁用");
                            // Same blank day data as for 自由.
                            superVision.setLimitMode("0,0,0,0,0,0,0");
                            superVision.setAppState("禁用");
                            superVision.setDayOne(null);
                            superVision.setDayTwo(null);
                            superVision.setDayThree(null);
                            superVision.setDayFour(null);
                            superVision.setDayFive(null);
                            superVision.setDaySix(null);
                            superVision.setDaySeven(null);
                            //保存到缓存
                            FileCacheUtil.setCache(superVision.toString(),
                                    FreeSelectActivity.this,
                                    superVision.getId() + ".txt",0);
                            // From 限时, the file name moves to the ban index.
                            if (listLimit.contains(superVision.getId() + ".txt")){
                                listLimit.remove(superVision.getId() + ".txt");
                                listBan.add(superVision.getId() + ".txt");
                                if (listLimit.size()>0){
                                    String Ids =listLimit.get(0);
                                    for (int z = 1; z < listLimit.size(); z++) {
                                        Ids = Ids + "=-=" + listLimit.get(z);
                                    }
                                    FileCacheUtil.setCache(Ids,FreeSelectActivity.this,sqlChildId+"appNameLimit.txt",0);

                                }else {
                                    FileCacheUtil.setCache("null",FreeSelectActivity.this,sqlChildId+"appNameLimit.txt",0);

                                }
                                if (listBan.size()>0){
                                    String Ids =listBan.get(0);
                                    for (int z = 1; z < listBan.size(); z++) {
                                        Ids = Ids + "=-=" + listBan.get(z);
                                    }
                                    FileCacheUtil.setCache(Ids,FreeSelectActivity.this,sqlChildId+"appNameBan.txt",0);

                                }else {
                                    FileCacheUtil.setCache("null",FreeSelectActivity.this,sqlChildId+"appNameBan.txt",0);

                                }
                            }

                            // From 自由, the file name moves to the ban index. A record already in
                            // the ban list matches neither test.
                            if (listFree.contains(superVision.getId() + ".txt")){
                                listFree.remove(superVision.getId() + ".txt");
                                listBan.add(superVision.getId() + ".txt");
                                if (listFree.size()>0){
                                    String Ids =listFree.get(0);
                                    for (int z = 1; z < listFree.size(); z++) {
                                        Ids = Ids + "=-=" + listFree.get(z);
                                    }
                                    FileCacheUtil.setCache(Ids,FreeSelectActivity.this,sqlChildId+"appNameFree.txt",0);

                                }else {
                                    FileCacheUtil.setCache("null",FreeSelectActivity.this,sqlChildId+"appNameFree.txt",0);

                                }
                                if (listBan.size()>0){
                                    String Ids =listBan.get(0);
                                    for (int z = 1; z < listBan.size(); z++) {
                                        Ids = Ids + "=-=" + listBan.get(z);
                                    }
                                    FileCacheUtil.setCache(Ids,FreeSelectActivity.this,sqlChildId+"appNameBan.txt",0);

                                }else {
                                    FileCacheUtil.setCache("null",FreeSelectActivity.this,sqlChildId+"appNameBan.txt",0);

                                }
                            }
                            // Flags the supervision table, which shows the success toast.
                            upDateTableById(sqlChildId,"supervision_1",1);
                        }
                    });
                    dialog.show();
                } else {
                    dus2_cb_ban.setChecked(true);
                    dus2_v_limit.setVisibility(View.VISIBLE);
                }
            }
        });
        // The back key on the dialog follows cancel's logic: it asks first when 限时 edits are
        // pending, otherwise it closes and reloads.
        DialogInterface.OnKeyListener keylistener=new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Only the key-down event acts, so one press does not run this twice.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_BACK ){
                    // Pending 限时 edits need a confirmation before they are dropped.
                    if (dus2_cb_limit.isChecked()&&isUpdate){
                        final Dialog dialog2 = new Dialog(FreeSelectActivity.this, R.style.DialogThemeOld);
                        View inflate = View.inflate(FreeSelectActivity.this, R.layout.dialog_yes_no3, null);
                        dialog2.setContentView(inflate);
                        Window dialogWindow = dialog2.getWindow();
                        dialogWindow.setGravity(Gravity.CENTER);
                        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        final Button dyn_btn_yes = inflate.findViewById(R.id.btn_ald_yes3);
                        final Button dyn_btn_no = inflate.findViewById(R.id.btn_ald_no3);
                        TextView dyn_tv_title = inflate.findViewById(R.id.tv_ald_one3);
                        dyn_tv_title.setText("您选择的应用限时设置数据未保存\n确定放弃？");
                        dyn_btn_yes.setText("确定");
                        dialog2.setCancelable(false);

                        dyn_btn_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog2.dismiss();

                            }
                        });
                        dyn_btn_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                flag=1;
                                dialog2.dismiss();
                                dialog.dismiss();
                                onCreate(null);


                            }
                        });
                        dialog2.show();
                    }else {
                        // Nothing to lose, so it closes and reloads at once.
                        flag=1;
                        dialog.dismiss();
                        onCreate(null);
                    }
                }
                // Returns false even after handling back.
                return false;
            }
        };
        // The key listener is attached before show so it covers the dialog from the start.
        dialog.setOnKeyListener(keylistener);
        dialog.show();

    }

    /**
     * Sets the i flags and swaps the two save buttons. For a 限时 record each day's session value is
     * compared with the record's stored value. For any other state, any duration or period entered
     * counts as a change. For example, stored dayOne "01:00" with sel1 0 and sTime1 "01:30" sets
     * i1, so dul2_ll_ok2 is shown. A day with sel 2 keeps its previous flag, because neither
     * branch touches it.
     */
    private void isUpdate(SuperVision init) {
        //通过flag值 判断是否有修改 然后切换按钮显示内容 ；

        String dayOne = init.getDayOne();
        // These locals may be replaced by default text below. The record itself is not changed.
        String dayTwo = init.getDayTwo();
        String dayThree = init.getDayThree();
        String dayFour = init.getDayFour();
        String dayFive = init.getDayFive();
        String daySix = init.getDaySix();
        String daySeven = init.getDaySeven();
        // The state is the record's stored one, not the checkbox, so a record opened as 自由 stays
        // in the else branch after switching to 限时.
        if (init.getAppState().equals("限时")){
            //按每天的模式 与已保存的值比较
            //-- 1
            if (sel1[0] == 0){
                // A null stored value is compared as "00:00", so an unset day with an unmoved
                // picker counts as unchanged.
                String s = sTime1[0];
                // Only a real null is replaced. The text "null" stays and is handled in the else
                // below.
                if (dayOne == null)
                    dayOne = "00:00";
                // Plain text equality, so "01:05" and "1:05" count as different.
                if (s.equals(dayOne)){
                    i1[0] = false;
                }else {
                    // A time back at "00:00" counts as a change only when a real duration was
                    // saved, so clearing a saved day shows the modified button.
                    if (s.equals("00:00") && dayOne.equals("null"))
                        i1[0] = false;
                    else
                        i1[0] = true;
                }
            }else if (sel1[0] == 1){
                // In period mode the list is joined with ";" and compared with the stored text.
                String s = litsToString(limitTime1);
                // A null stored value is compared as "", so an empty list on an unset day is
                // unchanged.
                if (dayOne == null)
                    dayOne = "";
                // Equal when the list holds the same entries in the same order as saved.
                if (s.equals(dayOne)){
                    i1[0] = false;
                }else {
                    // As with times, an empty list string counts as a change only when a real
                    // value was saved before.
                    if (s.equals("") && dayOne.equals("null"))
                        i1[0] = false;
                    else
                        i1[0] = true;
                }
            }
            //-- 2
            if (sel2[0] == 0){
                // Tuesday to Sunday repeat the same comparison, each against its own stored day.
                String s = sTime2[0];
                if (dayTwo == null)
                    dayTwo = "00:00";
                if (s.equals(dayTwo)){
                    i2[0] = false;
                }else {
                    if (s.equals("00:00") && dayTwo.equals("null"))
                        i2[0] = false;
                    else
                        i2[0] = true;
                }
            }else if (sel2[0] == 1){
                // Tuesday in period mode follows the same rules as Monday.
                String s = litsToString(limitTime2);
                if (dayTwo == null)
                    dayTwo = "";
                if (s.equals(dayTwo)){
                    i2[0] = false;
                }else {
                    if (s.equals("") && dayTwo.equals("null"))
                        i2[0] = false;
                    else
                        i2[0] = true;
                }
            }
            //-- 3
            if (sel3[0] == 0){
                String s = sTime3[0];
                if (dayThree == null)
                    dayThree = "00:00";
                if (s.equals(dayThree)){
                    i3[0] = false;
                }else {
                    if (s.equals("00:00") && dayThree.equals("null"))
                        i3[0] = false;
                    else
                        i3[0] = true;
                }
            }else if (sel3[0] == 1){
                String s = litsToString(limitTime3);
                if (dayThree == null)
                    dayThree = "";
                if (s.equals(dayThree)){
                    i3[0] = false;
                }else {
                    if (s.equals("") && dayThree.equals("null"))
                        i3[0] = false;
                    else
                        i3[0] = true;
                }
            }
            //-- 4
            if (sel4[0] == 0){
                String s = sTime4[0];
                if (dayFour == null)
                    dayFour = "00:00";
                if (s.equals(dayFour)){
                    i4[0] = false;
                }else {
                    if (s.equals("00:00") && dayFour.equals("null"))
                        i4[0] = false;
                    else
                        i4[0] = true;
                }
            }else if (sel4[0] == 1){
                String s = litsToString(limitTime4);
                if (dayFour == null)
                    dayFour = "";
                if (s.equals(dayFour)){
                    i4[0] = false;
                }else {
                    if (s.equals("") && dayFour.equals("null"))
                        i4[0] = false;
                    else
                        i4[0] = true;
                }
            }
            //-- 5
            if (sel5[0] == 0){
                String s = sTime5[0];
                if (dayFive == null)
                    dayFive = "00:00";
                if (s.equals(dayFive)){
                    i5[0] = false;
                }else {
                    if (s.equals("00:00") && dayFive.equals("null"))
                        i5[0] = false;
                    else
                        i5[0] = true;
                }
            }else if (sel5[0] == 1){
                String s = litsToString(limitTime5);
                if (dayFive == null)
                    dayFive = "";
                if (s.equals(dayFive)){
                    i5[0] = false;
                }else {
                    if (s.equals("") && dayFive.equals("null"))
                        i5[0] = false;
                    else
                        i5[0] = true;
                }
            }
            //-- 6
            if (sel6[0] == 0){
                String s = sTime6[0];
                if (daySix == null)
                    daySix = "00:00";
                if (s.equals(daySix)){
                    i6[0] = false;
                }else {
                    if (s.equals("00:00") && daySix.equals("null"))
                        i6[0] = false;
                    else
                        i6[0] = true;
                }
            }else if (sel6[0] == 1){
                String s = litsToString(limitTime6);
                if (daySix == null)
                    daySix = "";
                if (s.equals(daySix)){
                    i6[0] = false;
                }else {
                    if (s.equals("") && daySix.equals("null"))
                        i6[0] = false;
                    else
                        i6[0] = true;
                }
            }
            //-- 7
            if (sel7[0] == 0){
                String s = sTime7[0];
                if (daySeven == null)
                    daySeven = "00:00";
                if (s.equals(daySeven)){
                    i7[0] = false;
                }else {
                    if (s.equals("00:00") && daySeven.equals("null"))
                        i7[0] = false;
                    else
                        i7[0] = true;
                }
            }else if (sel7[0] == 1){
                String s = litsToString(limitTime7);
                if (daySeven == null)
                    daySeven = "";
                if (s.equals(daySeven)){
                    i7[0] = false;
                }else {
                    if (s.equals("") && daySeven.equals("null"))
                        i7[0] = false;
                    else
                        i7[0] = true;
                }
            }
        }else { //不限时：有任何设置即视为修改
            //-- 1
            if (sTime1[0].equals("00:00") && limitTime1.toString().indexOf("~")<0){
                // For a record not yet in 限时, every day is compared with nothing saved: an
                // unchanged "00:00" and a list with no "~" in its toString leave the flag false,
                // and anything else sets it.
                i1[0] = false;
            }else
                i1[0] = true;
            //-- 2
            if (sTime2[0].equals("00:00")&& limitTime2.toString().indexOf("~")<0){
                i2[0] = false;
            }else
                i2[0] = true;
            //-- 3
            if (sTime3[0].equals("00:00")&& limitTime3.toString().indexOf("~")<0){
                i3[0] = false;
            }else
                i3[0] = true;
            //-- 4
            if (sTime4[0].equals("00:00")&& limitTime4.toString().indexOf("~")<0){
                i4[0] = false;
            }else
                i4[0] = true;
            //-- 5
            if (sTime5[0].equals("00:00")&& limitTime5.toString().indexOf("~")<0){
                i5[0] = false;
            }else
                i5[0] = true;
            //-- 6
            if (sTime6[0].equals("00:00")&& limitTime6.toString().indexOf("~")<0){
                i6[0] = false;
            }else
                i6[0] = true;
            //-- 7
            if (sTime7[0].equals("00:00")&& limitTime7.toString().indexOf("~")<0){
                i7[0] = false;
            }else
                i7[0] = true;
        }

        // One changed day is enough to show the changed-save button, which is the one with the
        // save listener.
        if (i1[0] || i2[0]|| i3[0]|| i4[0]|| i5[0]|| i6[0]|| i7[0]){
            // Cancel and the back key read this field to decide whether to ask before discarding.
            isUpdate = true;
            dul2_ll_ok.setVisibility(View.GONE);
            dul2_ll_ok2.setVisibility(View.VISIBLE);
        }else {
            // With no changes the unchanged-save button is shown.
            isUpdate = false;
            dul2_ll_ok.setVisibility(View.VISIBLE);
            dul2_ll_ok2.setVisibility(View.GONE);
        }
    }

    private void selAppByName(int childId,String appName,int phoneNum) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childId);
        dbThread.setAppName(appName);
        dbThread.setPhoneNum(phoneNum);
        dbThread.selAppByNameT.start();
    }

    /**
     * Caches a search row's views in the row's tag so recycled rows skip findViewById.
     */
    static class AppListViewHolder {
        ImageView af_item_ial_icon;     //图标
        TextView af_item_ial_name;      //标题
        TextView af_item_ial_detail;    //详情
        CheckBox af_item_ial_check;     //checkbox
        ImageView af_item_ial_and;
    }

    /**
     * Each call builds a new DBThread. Its Thread fields are created with the object, and a Java
     * Thread can be started only once, so a shared instance could not run twice.
     */
    private void upDateTableById(int childID,String updateTable,int tableFlag) {
        // The setters must run before start, because the thread reads these fields only once it
        // runs.
        FreeSelectActivity.DBThread dbThread = new FreeSelectActivity.DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childID);
        dbThread.setUpdateTable(updateTable);
        dbThread.setTableFlag(tableFlag);

        // Fire and forget: the caller continues at once without any completion callback.
        dbThread.upDateTableByIdT.start();
    }

    /**
     * Passes the 限时 values to a new DBThread and starts its update thread. The values are set
     * first, so the background call sees them.
     */
    private void updLimitByAppPack(int childId,String limitMode,String dayOne,String dayTwo,String dayThree,
                                      String dayFour,String dayFive,String daySix,String daySeven,
                                      String appState,String appPack
    ){
        FreeSelectActivity.DBThread dbThread = new FreeSelectActivity.DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childId);
        dbThread.setLimitMode(limitMode);
        dbThread.setDayOne(dayOne);
        dbThread.setDayTwo(dayTwo);
        dbThread.setDayThree(dayThree);
        dbThread.setDayFour(dayFour);
        dbThread.setDayFive(dayFive);
        dbThread.setDaySix(daySix);
        dbThread.setDaySeven(daySeven);
        dbThread.setAppState(appState);
        dbThread.setAppPack(appPack);
        // Returns at once, and the server update proceeds in the background.
        dbThread.updLimitByAppPackT.start();
    }

    /**
     * Sends a plain state change, 自由 or 禁用, for one package on a new thread.
     */
    private void updAllInfo(int childId,String appPack,String appState){
        FreeSelectActivity.DBThread dbThread = new FreeSelectActivity.DBThread();
        dbThread.setChildId(childId);
        dbThread.setAppPack(appPack);
        dbThread.setAppState(appState);
        dbThread.setContext(this);

        // Fire and forget, like the other service calls.
        dbThread.updAllInfoT.start();
    }

    /*
     * 数据库操作的线程类
     * */
    class DBThread {
        /**
         * Holds the parameters for one background service call. The Thread fields below are
         * created when the object is constructed and read these fields when they run. Thread.start
         * makes the values set beforehand visible to the new thread.
         */
        private Context context;
        private int childId;
        private String appName;
        private String appPack;
        private String appState;

        private String limitMode;
        private String dayOne;
        private String dayTwo;
        private String dayThree;
        private String dayFour;
        private String dayFive;
        private String daySix;
        private String daySeven;
        private String limit;
        private int day;
        private int phoneNum;
        private String updateTable;
        private int tableFlag;

        public void setPhoneNum(int phoneNum) {
            this.phoneNum = phoneNum;
        }

        public void setUpdateTable(String updateTable) {
            this.updateTable = updateTable;
        }

        public void setTableFlag(int tableFlag) {
            this.tableFlag = tableFlag;
        }

        public void setDayOne(String dayOne) {
            this.dayOne = dayOne;
        }

        public void setDayTwo(String dayTwo) {
            this.dayTwo = dayTwo;
        }

        public void setDayThree(String dayThree) {
            this.dayThree = dayThree;
        }

        public void setDayFour(String dayFour) {
            this.dayFour = dayFour;
        }

        public void setDayFive(String dayFive) {
            this.dayFive = dayFive;
        }

        public void setDaySix(String daySix) {
            this.daySix = daySix;
        }

        public void setDaySeven(String daySeven) {
            this.daySeven = daySeven;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setChildId(int childId) {
            this.childId = childId;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public void setAppPack(String appPack) {
            this.appPack = appPack;
        }

        public void setAppState(String appState) {
            this.appState = appState;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setLimitMode(String limitMode) {
            this.limitMode = limitMode;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }


        /**
         * Calls the table-update service for childId and updateTable. For supervision_1 it then
         * posts a success toast to the UI thread, because dialogs must be shown from the main
         * thread.
         */
        Thread upDateTableByIdT = new Thread(new Runnable() {
            @Override
            public void run() { // 线程体
                // Runs off the main thread, so a slow service call does not block the screen.
                TableUpdateService.updTableUpdateFlag(childId,updateTable,tableFlag);
                // Other table names, such as appLimitType, finish without any message.
                if (updateTable.equals("supervision_1")){
                    //必须在主线程才能执行UI操作
                    runOnUiThread(new Runnable(){
                        @Override
                        public void run() {
                            MyToast.show3sDialog3("应用设置成功", FreeSelectActivity.this,2);
                        }
                    });
                }
            }
        });

        /**
         * Sends mode, seven day values, state and package to the service in one call.
         */
        Thread updLimitByAppPackT = new Thread(new Runnable() {
            @Override
            public void run() { // 线程体
                // Every field passed here must be set before start. Null day values are passed as
                // they are.
                SuperVisionService.updAppLimitByPack(childId,limitMode,dayOne,dayTwo,dayThree,dayFour,dayFive,daySix,daySeven,appState,appPack);
            }
        });
        //重新按名字查询应用信息
        Thread selAppByNameT = new Thread(new Runnable() {
            @Override
            public void run() { // 线程体
                String AppInfo = SuperVisionService.selAppInfoByName(childId,appName,phoneNum); //Not Find Error
                if (AppInfo == null || AppInfo.equals("IOException") || AppInfo.equals("Not Find")){
                    Log.d("TAG", "error: 数据异常---selAppInfoByName");
                }else{
                    //JSON化AppInfo
                    allByName = JSON.parseArray(AppInfo,SuperVision.class);
                }
            }
        });

        //更新supervision的信息 -总开关 appstate
        Thread updAllInfoT = new Thread(new Runnable() {
            // Sends the state change for the package in appPack.
            @Override
            public void run() { // 线程体
                // No result is read, so the caller learns nothing about success or failure.
                SuperVisionService.updAppStateByPack(childId,appPack,appState);
            }
        });

    }

    /**
     * Holds the header row's views. MyAdapter fills only the first icon and name, and the second
     * pair is found but never set here.
     */
    class MyViewHoder extends RecyclerView.ViewHolder {
        ImageView dus2_iv_icon;
        TextView dus2_tv_name;

        ImageView dus2_iv_icon2;
        TextView dus2_tv_name2;

        /**
         * Views are looked up once per holder, which RecyclerView then reuses.
         */
        public MyViewHoder(View view) {
            super(view);
            dus2_iv_icon = view.findViewById(R.id.dus2_iv_icon);
            dus2_tv_name = view.findViewById(R.id.dus2_tv_name);

            // These ids are looked up in the same item layout and are null if it lacks them.
            dus2_iv_icon2 = view.findViewById(R.id.dus2_iv_icon2);
            dus2_tv_name2 = view.findViewById(R.id.dus2_tv_name2);
        }
    }


    //可用时间段列表的adapter
    static class TimeListViewHolder {
        /**
         * Row views for one period: the text, its container and the delete control.
         */
        TextView isl_tv_timeLimit;
        LinearLayout isl_ll_timeLimit;
        LinearLayout isl_ll_timeLimitDel;
    }

    /**
     * Lists one day's periods. It wraps the live limitTimeN list, so its delete button edits the
     * session state directly.
     */
    class TimeListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<String> appLimit;
        private int number;

        /**
         * Stores a reference to the caller's list, not a copy.
         */
        public TimeListAdapter(List<String> appLimit, int number) {
            this.appLimit = appLimit;
            this.number = number;
            this.mInflater = LayoutInflater.from(FreeSelectActivity.this);
        }

        @Override
        public int getCount() {
            // Counts every entry, including ones hidden below for having no "~".
            return appLimit.size();
        }

        @Override
        public Object getItem(int position) {
            return appLimit.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Standard view recycling: the row is inflated once, then its holder is fetched back
            // from the tag.
            TimeListViewHolder holder = null;
            // A null convertView means there is no recycled row to reuse.
            if (convertView == null) {
                // Inflated without a parent, so the row root's XML layout size is not applied.
                convertView = mInflater
                    .inflate(R.layout.item_settime_list, null);
                holder = new TimeListViewHolder();
                holder.isl_ll_timeLimit = convertView
                    .findViewById(R.id.isl_ll_timeLimit);
                holder.isl_ll_timeLimitDel = convertView
                    .findViewById(R.id.isl_ll_timeLimitDel);
                holder.isl_tv_timeLimit = convertView
                    .findViewById(R.id.isl_tv_timeLimit);
                convertView.setTag(holder);
            } else {
                // A recycled row keeps its holder, and the new position's data is bound below.
                holder = (TimeListViewHolder) convertView.getTag();
            }
            // One "begin~end" string per row.
            String appItem = appLimit.get(position);
            // The "~" must come after the first character. A row without a valid "~" is hidden but
            // still takes up a position.
            if (appItem.indexOf("~") > 0) {
                holder.isl_ll_timeLimit.setVisibility(View.VISIBLE);
                // "08:00~09:00" is shown as "08:00 ~ 09:00".
                holder.isl_tv_timeLimit.setText(
                    appItem.split("~")[0] + " ~ " + appItem.split("~")[1]);
                // A new listener is set on every bind, so a recycled row deletes its current
                // position, not an old one.
                holder.isl_ll_timeLimitDel
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes from the live day list. The day's sel value does not change,
                            // and an emptied period list is later saved as mode 0 with no value.
                            appLimit.remove(position);
                            // Recomputes the dirty flags against the record in selDate, so the
                            // save buttons reflect the delete.
                            isUpdate(selDate.get(0));
                            MyToast.show3sDialog3("删除成功", FreeSelectActivity.this, 2);
                            // Notifies the adapter held in the field, which is the one currently
                            // set on the list, so the row disappears.
                            timeListAdapter.notifyDataSetChanged();
                        }
                    });
            } else {
                // Hides rows that hold no period text.
                holder.isl_ll_timeLimit.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Shows the search hits, each with icon, name and a one-line summary of its per-day limits.
     */
    class AppListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<SuperVision> appTypeList;
        public boolean appFlag = true;

        /**
         * Keeps a reference to allByName, so later refills show up after a notify.
         */
        public AppListAdapter(List<SuperVision> list) {
            appTypeList = list;
            this.mInflater = LayoutInflater.from(FreeSelectActivity.this);
        }

        @Override
        public int getCount() {
            // One row per search hit.
            return appTypeList.size();
        }

        @Override
        public Object getItem(int position) {
            return appTypeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Same tag-based holder reuse as the period list.
            AppListViewHolder holder = null;
            if (convertView == null) {
                // Inflated without a parent, as with the period rows.
                convertView = mInflater.inflate(R.layout.item_app_list, null);
                holder = new AppListViewHolder();
                holder.af_item_ial_check = (CheckBox) convertView.findViewById(R.id.af_item_ial_check);
                holder.af_item_ial_icon = (ImageView) convertView.findViewById(R.id.af_item_ial_icon);
                holder.af_item_ial_name = (TextView) convertView.findViewById(R.id.af_item_ial_name);
                holder.af_item_ial_detail = (TextView) convertView.findViewById(R.id.af_item_ial_detail);
                holder.af_item_ial_and = (ImageView) convertView.findViewById(R.id.af_item_ial_and);
                // The checkbox is hidden once at inflation, and recycled rows stay hidden.
                holder.af_item_ial_check.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (AppListViewHolder) convertView.getTag();
            }
            // Null entries are tolerated and leave the row's old content as it was.
            SuperVision appitem = appTypeList.get(position);
            // A null item skips all binding.
            if (appitem != null) {
                holder.af_item_ial_icon
                    .setImageDrawable(dtUtil.byteToDrawable(appitem.getAppIcon()));
                holder.af_item_ial_name.setText(appitem.getAppName());

                // Builds one ";"-terminated phrase per day that has a value, Monday first. A
                // period day shows its ";"-joined list, and a duration day shows hours and
                // minutes.
                String timeDetails = "";
                int isHas = 0;
                // Null and "null" both mean no value, so the day adds nothing.
                if (appitem.getDayOne() != null && !appitem.getDayOne().equals("null")) {
                    isHas = 1;
                    // Any "~" marks a period list, shown as saved.
                    if (appitem.getDayOne().indexOf("~") >= 0) {
                        timeDetails = timeDetails + "周一可用时段" + appitem.getDayOne() + "；";
                    } else {
                        // Expects "H:M". Text without ":" makes split()[1] throw.
                        int hours = Integer.parseInt(appitem.getDayOne().split(":")[0]);
                        int munites = Integer.parseInt(appitem.getDayOne().split(":")[1]);
                        String huor = "";
                        // If either part is 0 only one unit is printed. "0:45" gives "45分钟",
                        // "2:00" gives "2小时", and "1:30" gives "1小时30分钟". For "0:00" both tests
                        // pass and the second wins, giving "0小时".
                        if (hours * munites == 0) {
                            if (hours == 0) {
                                huor = munites + "分钟";
                            }
                            // Runs even after the hour test, so it overrides when both parts are
                            // zero.
                            if (munites == 0) {
                                huor = hours + "小时";
                            }
                        } else {
                            huor = hours + "小时" + munites + "分钟";
                        }
                        // Every phrase ends with the full-width "；", including the last.
                        timeDetails = timeDetails + "周一可用时长" + huor + "；";
                    }
                }


                // Tuesday to Sunday build their phrases the same way with their own weekday
                // labels.
                if (appitem.getDayTwo() != null && !appitem.getDayTwo().equals("null")) {
                    isHas = 1;
                    if (appitem.getDayTwo().indexOf("~") >= 0) {
                        timeDetails = timeDetails + "周二可用时段" + appitem.getDayTwo() + "；";
                    } else {
                        int hours = Integer.parseInt(appitem.getDayTwo().split(":")[0]);
                        int munites = Integer.parseInt(appitem.getDayTwo().split(":")[1]);
                        String huor = "";
                        if (hours * munites == 0) {
                            if (hours == 0) {
                                huor = munites + "分钟";
                            }
                            if (munites == 0) {
                                huor = hours + "小时";
                            }
                        } else {
                            huor = hours + "小时" + munites + "分钟";
                        }
                        timeDetails = timeDetails + "周二可用时长" + huor + "；";
                    }
                }

                if (appitem.getDayThree() != null && !appitem.getDayThree().equals("null")) {
                    isHas = 1;
                    if (appitem.getDayThree().indexOf("~") >= 0) {
                        timeDetails = timeDetails + "周三可用时段" + appitem.getDayThree() + "；";
                    } else {
                        int hours = Integer.parseInt(appitem.getDayThree().split(":")[0]);
                        int munites = Integer.parseInt(appitem.getDayThree().split(":")[1]);
                        String huor = "";
                        if (hours * munites == 0) {
                            if (hours == 0) {
                                huor = munites + "分钟";
                            }
                            if (munites == 0) {
                                huor = hours + "小时";
                            }
                        } else {
                            huor = hours + "小时" + munites + "分钟";
                        }
                        timeDetails = timeDetails + "周三可用时长" + huor + "；";
                    }
                }

                if (appitem.getDayFour() != null && !appitem.getDayFour().equals("null")) {
                    isHas = 1;
                    if (appitem.getDayFour().indexOf("~") >= 0) {
                        timeDetails = timeDetails + "周四可用时段" + appitem.getDayFour() + "；";
                    } else {
                        int hours = Integer.parseInt(appitem.getDayFour().split(":")[0]);
                        int munites = Integer.parseInt(appitem.getDayFour().split(":")[1]);
                        String huor = "";
                        if (hours * munites == 0) {
                            if (hours == 0) {
                                huor = munites + "分钟";
                            }
                            if (munites == 0) {
                                huor = hours + "小时";
                            }
                        } else {
                            huor = hours + "小时" + munites + "分钟";
                        }
                        timeDetails = timeDetails + "周四可用时长" + huor + "；";
                    }
                }


                if (appitem.getDayFive() != null && !appitem.getDayFive().equals("null")) {
                    isHas = 1;
                    if (appitem.getDayFive().indexOf("~") >= 0) {
                        timeDetails = timeDetails + "周五可用时段" + appitem.getDayFive() + "；";
                    } else {
                        int hours = Integer.parseInt(appitem.getDayFive().split(":")[0]);
                        int munites = Integer.parseInt(appitem.getDayFive().split(":")[1]);
                        String huor = "";
                        if (hours * munites == 0) {
                            if (hours == 0) {
                                huor = munites + "分钟";
                            }
                            if (munites == 0) {
                                huor = hours + "小时";
                            }
                        } else {
                            huor = hours + "小时" + munites + "分钟";
                        }
                        timeDetails = timeDetails + "周五可用时长" + huor + "；";
                    }
                }
                if (appitem.getDaySix() != null && !appitem.getDaySix().equals("null")) {
                    isHas = 1;
                    if (appitem.getDaySix().indexOf("~") >= 0) {
                        timeDetails = timeDetails + "周六可用时段" + appitem.getDaySix() + "；";
                    } else {
                        int hours = Integer.parseInt(appitem.getDaySix().split(":")[0]);
                        int munites = Integer.parseInt(appitem.getDaySix().split(":")[1]);
                        String huor = "";
                        if (hours * munites == 0) {
                            if (hours == 0) {
                                huor = munites + "分钟";
                            }
                            if (munites == 0) {
                                huor = hours + "小时";
                            }
                        } else {
                            huor = hours + "小时" + munites + "分钟";
                        }
                        timeDetails = timeDetails + "周六可用时长" + huor + "；";
                    }
                }

                if (appitem.getDaySeven() != null && !appitem.getDaySeven().equals("null")) {
                    isHas = 1;
                    if (appitem.getDaySeven().indexOf("~") >= 0) {
                        timeDetails = timeDetails + "周日可用时段" + appitem.getDaySeven() + "；";
                    } else {
                        int hours = Integer.parseInt(appitem.getDaySeven().split(":")[0]);
                        int munites = Integer.parseInt(appitem.getDaySeven().split(":")[1]);
                        String huor = "";
                        if (hours * munites == 0) {
                            if (hours == 0) {
                                huor = munites + "分钟";
                            }
                            if (munites == 0) {
                                huor = hours + "小时";
                            }
                        } else {
                            huor = hours + "小时" + munites + "分钟";
                        }
                        timeDetails = timeDetails + "周日可用时长" + huor + "；";
                    }
                }
                // The summary line is shown only when at least one day has a value. Otherwise it
                // is hidden so the row shrinks.
                if (isHas == 1) {
                    holder.af_item_ial_detail.setVisibility(View.VISIBLE);
                    holder.af_item_ial_detail.setText(timeDetails+"");
                }else{
                    holder.af_item_ial_detail.setVisibility(View.GONE);
                }

            }


            // Returns the reused or new row with its current data.
            return convertView;
        }
    }
}
