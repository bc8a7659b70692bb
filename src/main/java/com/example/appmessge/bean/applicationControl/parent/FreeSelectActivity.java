package com.example.appmessge.bean.applicationControl.parent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.SuperVision;
import com.githang.statusbar.StatusBarCompat;
import java.util.ArrayList;
import java.util.List;

/**
 * Search screen for the bound child's already-added apps, read from local file caches. It filters
 * by name as the user types, and a tap on a result passes through network, binding and membership
 * checks before the add-type dialog opens.
 */
public class FreeSelectActivity extends Activity {

    AppListAdapter appListAdapter;

    EditText dfs_et_select;
    LinearLayout dfs_ll_cReturn;
    LinearLayout dfs_ll_toSelect;
    ListView dfs_lv_selApp;
    ProgressBar dfs_pb_lodding;
    TextView dfs_tv_null;

    LinearLayout dul2_ll_ok;
    LinearLayout dul2_ll_ok2;
    TextView dul2_tv_five;
    TextView dul2_tv_four;
    TextView dul2_tv_one;
    TextView dul2_tv_seven;
    TextView dul2_tv_six;
    TextView dul2_tv_three;
    TextView dul2_tv_two;

    List<String> limitTime1;
    List<String> limitTime2;
    List<String> limitTime3;
    List<String> limitTime4;
    List<String> limitTime5;
    List<String> limitTime6;
    List<String> limitTime7;

    TimeListAdapter timeListAdapter;

    int flag = 0;
    int[] sTimes = new int[]{0};

    int[] sel1 = new int[]{2};
    int[] sel2 = new int[]{2};
    int[] sel3 = new int[]{2};
    int[] sel4 = new int[]{2};
    int[] sel5 = new int[]{2};
    int[] sel6 = new int[]{2};
    int[] sel7 = new int[]{2};

    final boolean[] i1 = new boolean[]{false};
    final boolean[] i2 = new boolean[]{false};
    final boolean[] i3 = new boolean[]{false};
    final boolean[] i4 = new boolean[]{false};
    final boolean[] i5 = new boolean[]{false};
    final boolean[] i6 = new boolean[]{false};
    final boolean[] i7 = new boolean[]{false};

    List<SuperVision> viewOne = new ArrayList<>();
    List<SuperVision> selDate = new ArrayList<>();
    List<SuperVision> allByName = new ArrayList<>();
    List<SuperVision> allDate = new ArrayList<>() ;
    List<SuperVision> allTypeAppLimitFree = new ArrayList<>() ;


    private DateTransUtils dtUtil = new DateTransUtils();

    String[] sTime1 = new String[]{"00:00"};
    String[] sTime2 = new String[]{"00:00"};
    String[] sTime3 = new String[]{"00:00"};
    String[] sTime4 = new String[]{"00:00"};
    String[] sTime5 = new String[]{"00:00"};
    String[] sTime6 = new String[]{"00:00"};
    String[] sTime7 = new String[]{"00:00"};

    boolean isUpdate  = false;

    int sqlChildId = 0 ;
    int childPhoneNum = 0 ;
    private int isMembers = 0;
    private String nickName = "null";
    private int isNewUser = 0;

    NetWorkUtils netWorkUtils = new NetWorkUtils();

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
        Drawable drawable = getDrawable(R.drawable.loadding_bar2);
        dfs_pb_lodding.setIndeterminateDrawable(drawable);
        // The list starts hidden and the empty-state text is shown until something is typed.
        dfs_lv_selApp.setVisibility(View.GONE);
        dfs_tv_null.setVisibility(View.VISIBLE);


        Intent intent = getIntent();



        FileCacheUtil fileCacheUtil = new FileCacheUtil();
        SharedPreferences sharedPreferencesType = getSharedPreferences("data", MODE_PRIVATE);
        String usernameType = sharedPreferencesType.getString("dianhuahaoma",null);
        // The cache key is the stored phone number plus a suffix. If no number is stored, the
        // concatenation yields "nullpatriarch.txt".
        String string = fileCacheUtil.getCache(FreeSelectActivity.this,usernameType+"patriarch.txt");// 家长对象
        // A record is parsed only when it contains a comma. Otherwise sqlChildId stays 0, and taps
        // on the list are then handled as "child not bound".
        if (string!=null&&string.contains(",")){
            Patriarch patriachs = fileCacheUtil.getPatriachs(string);
            sqlChildId = patriachs.getBinDingChildId();
            isMembers = patriachs.getIsMember();
            isNewUser = patriachs.getIsNewUser();
        }

        FileCacheUtil fileCacheUtilAll = fileCacheUtil;
        // The child list is keyed by sqlChildId, so it must be read after the parent record has
        // set that id.
        String childStr=fileCacheUtilAll.getCache(FreeSelectActivity.this,sqlChildId+"childList.txt");// 孩子对象
        if (childStr!=null&&childStr.contains(",")){
            List<ChildTable> allChild = new ArrayList<>();
            allChild = fileCacheUtilAll.getChildTableLists(childStr);
            for (ChildTable ch : allChild) {
                if (ch.getId()==sqlChildId){// 绑定的孩子信息
                    String mobileIdentification = ch.getMobileIdentification();
                    if (mobileIdentification!=null){

                        String cchildPhone = mobileIdentification.toLowerCase();

                        // These checks are independent ifs, so the last match wins. A string
                        // containing both "huawei" and "honor" ends with childPhoneNum 3, so
                        // reordering them changes the result. No match leaves it at 0.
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

        String appNameFree=fileCacheUtilAll.getCache(FreeSelectActivity.this,sqlChildId+"appNameFree.txt");// 已添加应用对象
        String appNameLimit=fileCacheUtilAll.getCache(FreeSelectActivity.this,sqlChildId+"appNameLimit.txt");
        String appNameBan=fileCacheUtilAll.getCache(FreeSelectActivity.this,sqlChildId+"appNameBan.txt");

        String appNameLimitFree=fileCacheUtilAll.getCache(FreeSelectActivity.this,sqlChildId+"appNameLimitFree.txt");
        // allDate merges the free, limit and ban caches into one search source. It is cleared
        // first so the three loops only append.
        allDate.clear();
        if (appNameFree!=null&&appNameFree.contains(".txt")) {
            // The index holds cache file names separated by "=-=". Each named file is one record
            // of fields split on "-,-".
            String[] split = appNameFree.split("=-=");
            for (int ii = 0 ;ii< split.length;ii++){
                String sqlName = split[ii];
                if (appNameFree.indexOf("txt")>=0){
                    String impStr = fileCacheUtilAll.getCache(FreeSelectActivity.this,sqlName);
                    SuperVision superVision = new SuperVision();
                    // Fields are read by position 0 to 14, and 0 and 1 must parse as ints. A
                    // record with fewer than 15 fields, or a non-numeric id, throws here and stops
                    // onCreate.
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
        if (appNameLimitFree!=null&&appNameLimitFree.contains(".txt")) {
            // The limit-free list is kept apart from allDate and is not searched below. It is
            // cleared only when its cache exists, otherwise it keeps its prior contents.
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
                    allTypeAppLimitFree.add(superVision);
                }
            }
        }


        // getStringExtra returns null when the extra is absent, replacing the "null" default. That
        // value is then passed back at the return button.
        nickName = intent.getStringExtra("nickName");

        setEditTextInputSpace(dfs_et_select);

         dfs_et_select.requestFocus();
         dfs_et_select.setFocusable(true);

        dfs_ll_cReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore rapid repeat taps so the target screen is not started twice.
                if (DesbuttonOnclick.isFastDoubleClick()){
                    return;
                }
                // Return explicitly to FreeActivity with the nickname, and finish so this search
                // screen is not left on the back stack.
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


        dfs_lv_selApp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (DesbuttonOnclick.isFastDoubleClick())
                    return;

                // Nothing is gated or opened without a connection. The check runs before the
                // binding and membership checks.
                if (!netWorkUtils.isNetworkConnected(FreeSelectActivity.this)){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",FreeSelectActivity.this,3);
                    return;
                }

                // 根据绑定状态和会员状态决定是否允许继续
                if (sqlChildId==0){// 孩子未绑定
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
                    return;
                }else if (sqlChildId>0){//已绑定了孩子
                    // This must stay before the plain isMembers == 0 check so new non-members get
                    // 2 rather than 6.
                    if (isNewUser==1&&isMembers==0){
                        bindOrNot(2);
                        return;
                    }
                    if (isMembers==0){
                        bindOrNot(6);
                        return;
                    }

                    // Bound users reach the selection below only when isMembers is neither 0 nor
                    // (2 for a new user). A negative sqlChildId skips all checks.
                    if (isNewUser==1&&isMembers==2){
                        bindOrNot(5);
                        return;
                    }
                }

                // position indexes allByName, which is the same list handed to the adapter. The
                // two must stay in step or the wrong app is opened.
                SuperVision superVision = allByName.get(position);
                showAddTypeDialog(superVision);

                // selDate only ever holds the last tapped app.
                selDate.clear();
                selDate.add(superVision);
            }
        });

        dfs_et_select.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty string or exactly one space counts as blank. Two or more spaces
                // are searched as text.
                if (s.toString().equals("")||s==null||s.toString().equals(" ")){
                    dfs_tv_null.setText("请输入你要搜索的应用名称");
                    dfs_lv_selApp.setVisibility(View.GONE);
                    dfs_tv_null.setVisibility(View.VISIBLE);
                    dfs_pb_lodding.setVisibility(View.GONE);
                    return;
                }
                dfs_tv_null.setText("");
                dfs_lv_selApp.setVisibility(View.GONE);
                dfs_tv_null.setVisibility(View.GONE);
                dfs_pb_lodding.setVisibility(View.VISIBLE);
                allByName.clear();
                // Matching is a case-insensitive substring test on the app name. Entries whose
                // remarks equal "设备限时无限制" never appear in results.
                for (SuperVision sv :allDate){// 过滤设备限时无限制规则
                    if(sv.getAppName().toLowerCase().contains(s.toString().toLowerCase())&&!sv.getRemarks().equals("设备限时无限制")){
                        allByName.add(sv);
                    }
                }

                // allByName is never null here, so only the size decides between the "not found"
                // text and the list.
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
                    // A new adapter is built on every keystroke over the same allByName instance
                    // that was just refilled.
                    appListAdapter = new AppListAdapter(allByName);
                    dfs_lv_selApp.setAdapter(appListAdapter);
                    appListAdapter.notifyDataSetChanged();
                }

            }
        });

        onFocusChange( dfs_et_select.isFocused(),  dfs_et_select);

    }// end onCreate



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismiss any dialog shown through MyToast when the activity goes away.
        MyToast.dialogDissMiss();
    }

}
