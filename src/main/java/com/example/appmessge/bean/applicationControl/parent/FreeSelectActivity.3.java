package com.example.appmessge.bean.applicationControl.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.example.appmessge.R;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.SuperVision;
import com.example.appmessge.shijian_kongjian.PickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Editor for one app's supervision state (自由, 限时 or 禁用). The 限时 state also holds a per-day limit
 * for each weekday. Each day is either a single duration or a list of time periods.
 */
public class FreeSelectActivity extends Activity {

    /**
     * These fields share their names with final locals declared in showAddTypeDialog. The
     * listeners there capture the locals, not these fields.
     */
    TextView dul2_tv_five;
    TextView dul2_tv_four;
    TextView dul2_tv_one;
    TextView dul2_tv_seven;
    TextView dul2_tv_six;
    TextView dul2_tv_three;
    TextView dul2_tv_two;
    /**
     * The listeners below set this to 0 or 1, and it is reset to 0 each time the dialog opens.
     */
    int flag = 0;
    /**
     * The weekday currently selected in the dialog: 1 is Monday through 7 is Sunday. 0 means no
     * day is selected yet, so every per-day switch in the listeners matches nothing.
     */
    int[] sTimes = {0};
    /**
     * Per-day mode, Monday (sel1) through Sunday (sel7). 2 means the day has not been set in this
     * session, 0 means a duration in sTimeN, and 1 means periods in limitTimeN. A set value
     * overrides the matching field of the stored limitMode.
     */
    int[] sel1 = {2};
    int[] sel2 = {2};
    int[] sel3 = {2};
    int[] sel4 = {2};
    int[] sel5 = {2};
    int[] sel6 = {2};
    int[] sel7 = {2};
    /**
     * One-element flags that are reset to false each time the dialog opens.
     */
    final boolean[] i1 = {false};
    final boolean[] i2 = {false};
    final boolean[] i3 = {false};
    final boolean[] i4 = {false};
    final boolean[] i5 = {false};
    final boolean[] i6 = {false};
    final boolean[] i7 = {false};
    /**
     * Backs MyAdapter and holds exactly one app, the one being edited. It is cleared and refilled
     * before the adapter is attached.
     */
    List<SuperVision> viewOne = new ArrayList<>();
    /**
     * Apps switched back to 自由 by the limit-mode confirmation are appended here.
     */
    List<SuperVision> allDate = new ArrayList<>();
    /**
     * When the user confirms 限时, every app in this list is reset to 自由 and then the list is
     * cleared.
     */
    List<SuperVision> allTypeAppLimitFree = new ArrayList<>();
    /**
     * Decides whether cancel and back ask before discarding. Inside showAddTypeDialog it is only
     * ever set to false.
     */
    boolean isUpdate = false;
    /**
     * Prefix for every per-child cache file and preference name. For example, id 3 gives
     * "3appNameFree.txt", "3appNameLimit.txt", "3appNameBan.txt", "3appNameLimitFree.txt" and the
     * preferences "3tableUpdate".
     */
    int sqlChildId = 0;

    /**
     * Horizontal list that shows the icon and name of the single app in viewOne.
     */
    class MyAdapter extends RecyclerView.Adapter<MyViewHoder>
    {
        @Override
        public MyViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated with a null parent, so layout_* attributes on the item's root view are not
            // applied.
            View view=View.inflate(FreeSelectActivity.this,R.layout.item_appinfo_list,null);
            MyViewHoder hoder=new MyViewHoder(view);
            return hoder;
        }

        @Override
        public void onBindViewHolder(MyViewHoder hoder, int position) {
            // The icon bytes from getAppIcon are turned into the drawable by
            // dtUtil.byteToDrawable.
            hoder.dus2_iv_icon.setImageDrawable(dtUtil.byteToDrawable(viewOne.get(position).getAppIcon()));
            hoder.dus2_tv_name.setText(viewOne.get(position).getAppName());

        }

        @Override
        public int getItemCount() {
            // Fixed at 1 because viewOne is cleared and given exactly one element before the
            // adapter is set. Adding more apps to viewOne would not show them unless this changes
            // too.
            return 1;
        }
    }
    /**
     * Per-day period lists, Monday (limitTime1) through Sunday (limitTime7). Each entry is one
     * "start~end" period. The add button refuses to add once a day holds three entries. These are
     * recreated as empty lists every time the dialog opens.
     */
    List<String> limitTime1;
    List<String> limitTime2;
    List<String> limitTime3;
    List<String> limitTime4;
    List<String> limitTime5;
    List<String> limitTime6;
    List<String> limitTime7;



    /**
     * Opens a full-screen dialog for one app and lets the parent switch it between 自由, 限时 and 禁用.
     * For 限时 the parent also edits a duration or up to three periods per weekday. All per-day
     * state in the fields is reset here first, so nothing carries over from the app edited before.
     */
    private void showAddTypeDialog(SuperVision superVision) {
        final Dialog dialog = new Dialog(this,R.style.DialogTheme);
        final View inflate = View.inflate(this, R.layout.dialog_upd_state2, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        //控制dialog显示在底部
        dialogWindow.setGravity(Gravity.BOTTOM);
        // MATCH_PARENT in both directions makes the bottom-gravity dialog cover the whole screen.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);


        TextView dus2_tv_limitName = dialog.findViewById(R.id.dus2_tv_limitName);
        TextView dus2_tv_banName = dialog.findViewById(R.id.dus2_tv_banName);
        TextView dus2_tv_freeName = dialog.findViewById(R.id.dus2_tv_freeName);
        ImageView dul2_iv_detail = dialog.findViewById(R.id.dul2_iv_detail);
        final View dus2_v_limit = dialog.findViewById(R.id.dus2_v_limit);
        final LinearLayout dus2_ll_setLimit = dialog.findViewById(R.id.dus2_ll_setLimit);
        TextView dul2_tv_title = dialog.findViewById(R.id.dul2_tv_title);

        RecyclerView dul2_rv_appInfo = dialog.findViewById(R.id.dul2_rv_appInfo);

        LinearLayout dus2_ll_cancel = dialog.findViewById(R.id.dus2_ll_cancel);
        LinearLayout dus2_ll_return = dialog.findViewById(R.id.dus2_ll_return);

        TextView dul2_tv_appNumber = dialog.findViewById(R.id.dul2_tv_appNumber);
        TextView dul2_tv_appType = dialog.findViewById(R.id.dul2_tv_appType);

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


        final LinearLayout dul2_ll_useLimit = dialog.findViewById(R.id.dul2_ll_useLimit);
        final TextView dul2_tv_useLimit = dialog.findViewById(R.id.dul2_tv_useLimit);
        final LinearLayout dul2_ll_useTime = dialog.findViewById(R.id.dul2_ll_useTime);
        final TextView dul2_tv_useTime = dialog.findViewById(R.id.dul2_tv_useTime);

        final LinearLayout dul2_ll_useLimitSel = dialog.findViewById(R.id.dul2_ll_useLimitSel);
        final LinearLayout dul2_ll_useTimeSel = dialog.findViewById(R.id.dul2_ll_useTimeSel);

        final PickerView aul2_pv_useTime= dialog.findViewById(R.id.aul2_pv_useTime);

        ImageView dul2_ib_addLimit = dialog.findViewById(R.id.dul2_ib_addLimit);

        final ListView dul2_lv_timeLimit = dialog.findViewById(R.id.dul2_lv_timeLimit);


        // Stored in fields rather than locals; the limit checkbox listener switches their
        // visibility later.
        dul2_ll_ok = dialog.findViewById(R.id.dul2_ll_ok);
        dul2_ll_ok2 = dialog.findViewById(R.id.dul2_ll_ok2);

        //初始化Adapter
        MyAdapter myAdapter =new MyAdapter();
        //给列表设置Adatper
        viewOne.clear();
        // The single app must be in viewOne before setAdapter, because MyAdapter always reports
        // one item and reads index 0.
        viewOne.add(superVision);
        dul2_rv_appInfo.setAdapter(myAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal, so the single app card sits in one row.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        dul2_rv_appInfo.setLayoutManager(manager);
        // The count label is fixed at 【1】 because the dialog edits exactly one app.
        dul2_tv_appNumber.setText("【1】");

        // All four bottom actions start hidden; the state check below shows the set that fits.
        dus2_ll_return.setVisibility(View.GONE);
        dul2_ll_ok.setVisibility(View.GONE);
        dul2_ll_ok2.setVisibility(View.GONE);
        dus2_ll_cancel.setVisibility(View.GONE);

        dus2_v_limit.setVisibility(View.GONE);
        // getAppState must not be null here. A 限时 app gets the OK and cancel actions; any other
        // state gets only return.
        if (!superVision.getAppState().equals("限时")){
            dus2_ll_return.setVisibility(View.VISIBLE);
        }else {
            dul2_ll_ok.setVisibility(View.VISIBLE);

            dus2_ll_cancel.setVisibility(View.VISIBLE);
            // A freshly opened 限时 dialog has no unsaved edits, so cancel and back close it without
            // asking.
            isUpdate=false;
        }

        final CheckBox dus2_cb_free = dialog.findViewById(R.id.dus2_cb_free);
        final CheckBox dus2_cb_limit = dialog.findViewById(R.id.dus2_cb_limit);
        final CheckBox dus2_cb_ban = dialog.findViewById(R.id.dus2_cb_ban);

        //周日
        setNoCheckState(dul2_ll_seven, dul2_tv_seven);
        //设置单天
        setNoCheckState(dul2_ll_one, dul2_tv_one);
        setNoCheckState(dul2_ll_two, dul2_tv_two);
        setNoCheckState(dul2_ll_three, dul2_tv_three);
        setNoCheckState(dul2_ll_four, dul2_tv_four);
        setNoCheckState(dul2_ll_five, dul2_tv_five);
        setNoCheckState(dul2_ll_six, dul2_tv_six);

        flag = 0;

        // Fresh lists and default values for every day. The stored limits are parsed into them
        // below, only when the app is 限时.
        limitTime1 = new ArrayList<>();
        limitTime2 = new ArrayList<>();
        limitTime3 = new ArrayList<>();
        limitTime4 = new ArrayList<>();
        limitTime5 = new ArrayList<>();
        limitTime6 = new ArrayList<>();
        limitTime7 = new ArrayList<>();
        // No day is selected until today's weekday is matched below or the user taps a day.
        sTimes[0] = 0;
        sel1[0]=2;
        sel2[0]=2;
        sel3[0]=2;
        sel4[0]=2;
        sel5[0]=2;
        sel6[0]=2;
        sel7[0]=2;
        // "00:00" marks "no duration". The add-period button checks for it to detect a conflicting
        // duration, and saving turns it into a null day value.
        sTime1[0]="00:00";
        sTime2[0]="00:00";
        sTime3[0]="00:00";
        sTime4[0]="00:00";
        sTime5[0]="00:00";
        sTime6[0]="00:00";
        sTime7[0]="00:00";

        //设置按钮效果
        setNoClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
        // The dialog opens on the duration tab, with the period list tab unselected.
        setOnClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);

        //小时，分钟滚动控件
        aul2_pv_useTime.setNameFormat(null,null,null,"小时" , "分种", null, null);
        aul2_pv_useTime.setFontColor(0xff878787,0xffcc6a00);
        aul2_pv_useTime.setFontSize(25,50);
        aul2_pv_useTime.setSeparateTvStyle(null,0xffdd8e0f);
        // The picker starts at 0:00. For a 限时 app it is moved to today's stored duration below.
        aul2_pv_useTime.setHour(0);
        aul2_pv_useTime.setMinute(0);

        FileCacheUtil fcu = new FileCacheUtil();
        List<String> listFree = new ArrayList<>();
        List<String> listLimit = new ArrayList<>();
        List<String> listBan = new ArrayList<>();
        List<String> listLimitFree = new ArrayList<>();
        // Each name-list cache holds entries such as "12.txt" joined by "=-=". For example,
        // "12.txt=-=15.txt" becomes ["12.txt", "15.txt"].
        String appNameFree = FileCacheUtil.getCache(this, sqlChildId + "appNameFree.txt");
        // Content without "txt", such as the literal "null" written when a list becomes empty, is
        // read as an empty list.
        if (appNameFree.indexOf("txt")<0){
            listFree.clear();
        }else {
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
        // The limit-free list is rewritten only by the 限时 checkbox confirmation, which empties it
        // into the free list.
        String appNameLimitFree = FileCacheUtil.getCache(this, sqlChildId + "appNameLimitFree.txt");
        if (appNameLimitFree.indexOf("txt")<0){
            listLimitFree.clear();
        }else {
            String[] split = appNameLimitFree.split("=-=");
            for (int i = 0; i < split.length; i++) {
                listLimitFree.add(split[i]);
            }
        }
        // The three state strings must match exactly. Any other state leaves all three boxes
        // unchecked and the title and type label as the layout defines them.
        if (superVision.getAppState().equals("自由")){
            dus2_cb_free.setChecked(true);
            // Highlight colour for the chosen mode's label. The limit, free and ban confirmations
            // reset the other two labels to 0xff494949.
            dus2_tv_freeName.setTextColor(0xff966a30);
            // The dus2_v_limit view is visible for 自由 and 禁用 and hidden for 限时; the limit settings
            // panel does the opposite.
            dus2_v_limit.setVisibility(View.VISIBLE);
            dus2_ll_setLimit.setVisibility(View.GONE);
            dul2_tv_title.setText("自由应用设置");
            dul2_tv_appType.setText("已选择自由应用");
        }else if (superVision.getAppState().equals("限时")){
            dus2_cb_limit.setChecked(true);
            dus2_tv_limitName.setTextColor(0xff966a30);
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
            // dayOne through daySeven are Monday through Sunday, matching sel1..sel7,
            // sTime1..sTime7 and limitTime1..limitTime7.
            String dayOne = superVision.getDayOne();
            String dayTwo = superVision.getDayTwo();
            String dayThree = superVision.getDayThree();
            String dayFour = superVision.getDayFour();
            String dayFive = superVision.getDayFive();
            String daySix = superVision.getDaySix();
            String daySeven = superVision.getDaySeven();
            // A Java null and the literal string "null" both mean no limit for the day. Such a day
            // keeps sel 2, so its click handler falls back to the stored limitMode.
            if (dayOne!=null&&!dayOne.equals("null")){
                // A value with no "~" is a duration in "H:M" form, for example "01:30". The picker
                // code later splits it on ":" and parses both halves as integers.
                if (dayOne.indexOf("~")<0){
                    sel1[0]=0;
                    sTime1[0]=dayOne;
                }else {
                    sel1[0]=1;
                    // Periods are separated by ";". For example, "08:00~09:00;18:00~19:30" gives
                    // two list entries.
                    String[] split = dayOne.split(";");
                    for (int i = 0; i < split.length; i++) {
                        limitTime1.add(split[i]);
                    }
                }
            }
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

            // "EEEE" formats with the default locale, so these cases match only when that locale
            // produces these Chinese weekday names. Otherwise no day is preselected and sTimes
            // stays 0.
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
            String format = simpleDateFormat.format(date);
            switch (format){
                case "星期一":
                    //设置选中状态
                    setOnCheckState(dul2_ll_one, dul2_tv_one);
                    sTimes[0] = 1;
                    // Only the duration is loaded into the picker. If today uses periods, sTime1
                    // is still "00:00" and the picker shows 0:00 until the period tab is opened.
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

        // The detail icon opens a separate explanation dialog on top of the editor. Tapping
        // dl_app_ll_zdl in that dialog closes it.
        dul2_iv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps within the fast-click window are ignored, so only one explanation
                // dialog opens.
                if (DesbuttonOnclick.isFastDoubleClick()){return;}

                // This local dialog shadows the outer editor dialog, so the close handler below
                // dismisses only the explanation.
                final Dialog dialog = new Dialog(FreeSelectActivity.this, R.style.DialogThemeOld);
                View diaView = View.inflate(FreeSelectActivity.this, R.layout.dialog_longtext, null);
                dialog.setContentView(diaView);

                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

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

        // Reset on every open so the flags from the previous app do not carry over.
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

        // Monday. The day buttons behave as radio buttons: the tapped day is checked and the other
        // six are cleared. The tab and picker or list for that day are then restored from session
        // state if set, otherwise from the stored app. The warned array declared just above has
        // one element so that the picker listener and its dialog buttons, which are inner classes,
        // can change it while the local itself stays effectively final.
        dul2_ll_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag=1;
                sTimes[0] = 1;
                setOnCheckState(dul2_ll_one, dul2_tv_one);
                setNoCheckState(dul2_ll_two, dul2_tv_two);
                setNoCheckState(dul2_ll_three, dul2_tv_three);
                setNoCheckState(dul2_ll_four, dul2_tv_four);
                setNoCheckState(dul2_ll_five, dul2_tv_five);
                setNoCheckState(dul2_ll_six, dul2_tv_six);
                setNoCheckState(dul2_ll_seven, dul2_tv_seven);
                //设置按钮效果
                setNoClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
                setOnClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);

                // limitMode must be non-null and hold at least seven comma-separated fields, with
                // index 0 for Monday. For example, "0,1,0,0,0,0,0" gives Monday "0", a duration.
                String xianshis = superVision.getLimitMode();
                String[] xians = xianshis.split(",");
                String xianshi =xians[0];
                String shijian = superVision.getDayOne();
                // A mode chosen in this session (0 or 1) wins over the stored one. 2 means
                // untouched, so the stored field stays.
                if (sel1[0]!=2){
                    xianshi=sel1[0]+"";
                }

                // Mode "0" shows the duration tab. Any other mode, including "1", shows the period
                // list.
                if (xianshi.equals("0")){
                    setNoClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
                    setOnClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);
                    // A duration edited in this session replaces the stored dayOne.
                    if (sel1[0]==0){
                        shijian=sTime1[0];
                    }
                    // An unset day shows 0:00. A set value must be "H:M", or parseInt throws.
                    if (shijian!=null&&!shijian.equals("null")){
                        int hour = Integer.parseInt(shijian.split(":")[0]);
                        int minute = Integer.parseInt(shijian.split(":")[1]);
                        // Written back so sTime1 always matches what the picker shows for Monday.
                        sTime1[0]=shijian;
                        aul2_pv_useTime.setHour(hour);
                        aul2_pv_useTime.setMinute(minute);

                    }else {
                        aul2_pv_useTime.setHour(0);
                        aul2_pv_useTime.setMinute(0);
                    }
                }else {
                    // Periods edited in this session are joined back into one string by
                    // litsToString before being split again below.
                    if (sel1[0]==1){
                        shijian=litsToString(limitTime1);

                    }
                    // The list is rebuilt from the string so it reflects either the session edits
                    // or the stored day.
                    limitTime1.clear();
                    String[] split = shijian.split(";");
                    for (String s : split) {
                        limitTime1.add(s);
                    }

                    // The list's toString contains "~" only if some entry does. A stored duration
                    // such as "01:30" therefore leaves Monday with no periods instead of a bogus
                    // entry.
                    if (limitTime1.toString().indexOf("~")<0){
                        limitTime1.clear();

                    }
                    setOnClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
                    setNoClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);
                    // A new adapter is made per click, bound to Monday's list and day index 1.
                    timeListAdapter = new TimeListAdapter(limitTime1,1);
                    dul2_lv_timeLimit.setAdapter(timeListAdapter);

                }

            }
        });
        /**
         * 点击星期二
         */

        dul2_ll_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tuesday: the same as Monday, using limitMode index 1, dayTwo, sel2, sTime2,
                // limitTime2 and day 2.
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

                String xianshis = superVision.getLimitMode();
                String[] xians = xianshis.split(",");
                String xianshi =xians[1];
                String shijian = superVision.getDayTwo();
                if (sel2[0]!=2){
                    xianshi=sel2[0]+"";
                }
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
                // Wednesday: the same as Monday, using limitMode index 2, dayThree, sel3, sTime3,
                // limitTime3 and day 3.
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
                // Thursday: the same as Monday, using limitMode index 3, dayFour, sel4, sTime4,
                // limitTime4 and day 4. The tab styles are set only inside the branch below.
                flag=1;
                sTimes[0] = 4;
                setNoCheckState(dul2_ll_one, dul2_tv_one);
                setNoCheckState(dul2_ll_two, dul2_tv_two);
                setNoCheckState(dul2_ll_three, dul2_tv_three);
                setOnCheckState(dul2_ll_four, dul2_tv_four);
                setNoCheckState(dul2_ll_five, dul2_tv_five);
                setNoCheckState(dul2_ll_six, dul2_tv_six);
                setNoCheckState(dul2_ll_seven, dul2_tv_seven);

                String xianshis = superVision.getLimitMode();
                String[] xians = xianshis.split(",");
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
                // Friday: the same as Monday, using limitMode index 4, dayFive, sel5, sTime5,
                // limitTime5 and day 5.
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
                // Saturday: the same as Monday, using limitMode index 5, daySix, sel6, sTime6,
                // limitTime6 and day 6.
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
                // Sunday: the same as Monday, using limitMode index 6 (the last field), daySeven,
                // sel7, sTime7, limitTime7 and day 7.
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
            // Runs on every picker change. A day cannot hold a duration and periods at once, so a
            // non-zero duration on a day that has periods asks which one to keep.
            @Override
            public void onChange(final PickerView pickerView) {
                // isSame here means the selected day already has at least one period. With sTimes
                // 0 it stays false.
                boolean isSame=false;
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
                // The conflict dialog is built on every change but shown at most once per scroll,
                // guarded by warned.
                if (isSame){
                    //当天已设置时段，则弹窗提示
                    final Dialog dialog = new Dialog(FreeSelectActivity.this, R.style.DialogThemeOld);
                    final View inflate = View.inflate(FreeSelectActivity.this,R.layout.dialog_yes_no3,null);
                    dialog.setContentView(inflate);
                    Window dialogWindow = dialog.getWindow();
                    dialogWindow.setGravity(Gravity.CENTER);
                    dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Not cancelable, so the user must pick 放弃 or 继续 and warned is always reset.
                    dialog.setCancelable(false);
                    TextView dyn_tv_title = inflate.findViewById(R.id.tv_ald_one3);
                    Button dyn_btn_no = inflate.findViewById(R.id.btn_ald_no3);
                    Button dyn_btn_yes = inflate.findViewById(R.id.btn_ald_yes3);

                    dyn_tv_title.setText("同一日内不可同时设置时长和时段，点击“继续”则会清除已设置的时段数据。");
                    dyn_btn_no.setText("放弃");
                    dyn_btn_yes.setText("继续");
                    dyn_btn_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 放弃 keeps the periods. It puts the picker and the day's duration back
                            // to 0:00, which undoes the assignment made below while the dialog was
                            // open.
                            flag=0;
                            /**
                             * 防止反复滑动
                             */
                            warned[0] =false;
                            dialog.dismiss();
                            pickerView.setHour(0);
                            pickerView.setMinute(0);
                            switch (sTimes[0]) {
                                case 1:
                                    sTime1[0] = "00:00";
                                    break;
                                case 2:
                                    sTime2[0] = "00:00";

                                    break;
                                case 3:
                                    sTime3[0] = "00:00";

                                    break;
                                case 4:
                                    sTime4[0] = "00:00";

                                    break;
                                case 5:
                                    sTime5[0] = "00:00";

                                    break;
                                case 6:
                                    sTime6[0] = "00:00";

                                    break;
                                case 7:
                                    sTime7[0] = "00:00";

                                    break;
                            }
                        }
                    });
                    dyn_btn_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 继续 keeps the picked duration and drops all periods of the selected
                            // day.
                            flag=1;
                            /**
                             * 防止反复滑动
                             */

                            dialog.dismiss();
                            // Reset so a later conflict on this or another day can prompt again.
                            warned[0] =false;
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

                    // Zero-padded to two digits. For example, 7 hours and 5 minutes gives "07" and
                    // "05"; 12 stays "12".
                    String s = (pickerView.getHour() <= 9) ? "0" + pickerView.getHour() : pickerView.getHour() + "";
                    String s1 = (pickerView.getMinute() <= 9) ? "0" + pickerView.getMinute() : pickerView.getMinute() + "";
                    // A value of 0:00 never prompts, because it does not conflict with periods.
                    if (!(s + ":" + s1).equals("00:00")&&!warned[0]){
                        warned[0] =true;
                        dialog.show();
                    }
                }

                // This runs whether or not the dialog was shown. The selected day is switched to
                // duration mode and its duration updated at once, before the user answers.
                if (sTimes[0]==1){
                    sel1[0]=0;
                    String s1 = (pickerView.getHour() <= 9) ? "0" + pickerView.getHour() : pickerView.getHour() + "";
                    String s2 = (pickerView.getMinute() <= 9) ? "0" + pickerView.getMinute() : pickerView.getMinute() + "";
                    // For example, 1 hour 30 minutes gives "01:30", the same "H:M" form the click
                    // handlers parse back.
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
                isUpdate(superVision);

            }
        };
        aul2_pv_useTime.setOnPickerViewChangeListener(onPickerViewListener);

        // Adds a period to the selected day. A day that already has a non-zero duration must first
        // confirm clearing it.
        dul2_ib_addLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores the second tap of a fast double tap, so one press cannot open the add
                // flow twice.
                if (DesbuttonOnclick.isFastDoubleClick()){return;}
                // isSame here means the selected day has a duration other than "00:00". With
                // sTimes 0 it stays false.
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

                if (isSame){
                    final Dialog dialog = new Dialog(FreeSelectActivity.this, R.style.DialogThemeOld);
                    View inflate = View.inflate(FreeSelectActivity.this, R.layout.dialog_yes_no3, null);
                    dialog.setContentView(inflate);
                    Window dialogWindow = dialog.getWindow();
                    dialogWindow.setGravity(Gravity.CENTER);
                    dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Not cancelable, so the duration is cleared only on an explicit 继续.
                    dialog.setCancelable(false);
                    TextView dyn_tv_title = inflate.findViewById(R.id.tv_ald_one3);
                    Button dyn_btn_no = inflate.findViewById(R.id.btn_ald_no3);
                    Button dyn_btn_yes = inflate.findViewById(R.id.btn_ald_yes3);

                    dyn_tv_title.setText("同一日内不可同时设置时长和时段，点击“继续”则会清除已设置的时长数据。");
                    dyn_btn_no.setText("放弃");
                    dyn_btn_yes.setText("继续");
                    dyn_btn_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 放弃 keeps the duration and adds no period.
                            flag=1;
                            dialog.dismiss();
                        }
                    });
                    dyn_btn_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();

                            // 继续 clears the day's duration and calls isUpdate(superVision). The
                            // period is added only if fewer than three exist; at three, a toast
                            // shows instead.
                            switch (sTimes[0]){
                                case 1:
                                    sTime1[0]="00:00";
                                    isUpdate(superVision);
                                    // Limit of three periods per day: sizes 0 to 2 add, and size 3
                                    // shows "最多添加三条记录".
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
                    // No conflicting duration, so the period is added directly under the same
                    // three-entry limit. With sTimes 0 nothing happens.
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

        // Closes without saving and rebuilds the screen through onCreate(null).
        dus2_ll_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                flag=1;
                onCreate(null);
            }
        });



        // Asks for confirmation only when the app is in 限时 and isUpdate is true. Otherwise it
        // closes at once.
        dus2_ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                    dialog1.setCancelable(false);

                    dyn_btn_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog1.dismiss();

                        }
                    });
                    dyn_btn_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            flag=1;
                            dialog1.dismiss();
                            // Dismisses both the confirmation and the outer editor before
                            // rebuilding.
                            dialog.dismiss();
                            onCreate(null);
                        }
                    });
                    dialog1.show();

                }else {
                    flag=1;
                    dialog.dismiss();
                    onCreate(null);
                }

            }
        });

        // Saves the 限时 settings of all seven days to the database, the app's own cache file and
        // the per-child name lists, then rebuilds the screen.
        dul2_ll_ok2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Ignores the second tap of a fast double tap, so the save does not run twice.
                    if (DesbuttonOnclick.isFastDoubleClick()){return;}
                    flag=1;
                    // Nothing is written unless the 限时 box is checked.
                    if (dus2_cb_limit.isChecked()){
                        // A day value left null is saved as "no limit" for that day.
                        String shijian1=null;
                        String shijian2=null;
                        String shijian3=null;
                        String shijian4=null;
                        String shijian5=null;
                        String shijian6=null;
                        String shijian7=null;
                        // Per-day rules. Mode 0 with "00:00" saves null. Mode 1 with no "~" in its
                        // periods becomes mode 0 with null. Mode 2 (never touched) also becomes
                        // mode 0 with null.
                        if (sel1[0]==0){
                            if (!sTime1[0].equals("00:00")){
                                shijian1=sTime1[0];
                            }
                        }else if (sel1[0]==1){
                            // The joined period string must contain at least one "~" to count as
                            // periods.
                            if (litsToString(limitTime1).indexOf("~")>=0){
                                shijian1=litsToString(limitTime1);
                            }else {
                                sel1[0]=0;
                            }
                        }else {
                            sel1[0]=0;
                        }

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


                        // The mode string lists Monday first. For example, a Monday duration and
                        // Tuesday periods give "0,1,0,0,0,0,0". The seven values follow in the
                        // same Monday-to-Sunday order.
                        updLimitByAppPack(sqlChildId,sel1[0]+","+sel2[0]+","+sel3[0]+","+sel4[0]+","
                                +sel5[0]+","+sel6[0]+","+sel7[0],shijian1,shijian2,shijian3,
                                shijian4,shijian5,shijian6,shijian7,"限时",superVision.getAppPack());
                        //修改缓存内容
                        superVision.setAppState("限时");
                        // The in-memory app is updated with exactly what was sent to
                        // updLimitByAppPack, so its cache file matches the database.
                        superVision.setLimitMode(sel1[0]+","+sel2[0]+","+sel3[0]+","+sel4[0]+","
                                +sel5[0]+","+sel6[0]+","+sel7[0]);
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
                            // The id moves from the free list to the end of the limit list, and
                            // both files are rewritten. An emptied list is written as "null",
                            // which the loader reads back as empty.
                            listFree.remove(superVision.getId() + ".txt");
                            listLimit.add(superVision.getId() + ".txt");
                            if (listFree.size()>0){
                                String Ids =listFree.get(0);
                                // Entries are joined with "=-=". For example, ["12.txt", "15.txt"]
                                // gives "12.txt=-=15.txt".
                                for (int z = 1; z < listFree.size(); z++) {
                                    Ids = Ids + "=-=" + listFree.get(z);
                                }
                                FileCacheUtil.setCache(Ids,FreeSelectActivity.this,sqlChildId+"appNameFree.txt",0);

                            }else {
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
                        // The same move as above, but from the ban list. The limit file is
                        // rewritten again, so it also contains any entry added by the free branch.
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
                        // Called after every state change this dialog saves, with the same
                        // arguments each time.
                        upDateTableById(sqlChildId,"supervision_1",1);
                        //刷新数据 重新加载
                        onCreate(null);
                        // Dismissed after onCreate(null) has run.
                        dialog.dismiss();


                    }
            }
        });
        // Switches to the duration tab and loads the selected day's duration into the picker. With
        // sTimes 0 the picker keeps its value.
        dul2_ll_useTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag=1;
                setOnClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);
                setNoClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
                String shijian;
                switch (sTimes[0]){
                    case 1:
                        shijian = sTime1[0];
                        // hour and minute are declared in the first case but are in scope for the
                        // whole switch block, so the later cases assign them without redeclaring.
                        int hour = Integer.parseInt(shijian.split(":")[0]);
                        int minute = Integer.parseInt(shijian.split(":")[1]);
                        aul2_pv_useTime.setHour(hour);
                        aul2_pv_useTime.setMinute(minute);
                        break;
                    case 2:
                        shijian = sTime2[0];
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
        // Switches to the period tab and shows the selected day's list. With sTimes 0 the switch
        // matches nothing and the current adapter is set again.
        dul2_ll_useLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag=0;
                setOnClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
                setNoClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);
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
                dul2_lv_timeLimit.setAdapter(timeListAdapter);

            }
        });

        // A CheckBox toggles before its click listener runs. isChecked() true therefore means the
        // user just ticked it, and false means the user tried to untick it.
        dus2_cb_limit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //CheckBox是否选中
                if ( dus2_cb_limit.isChecked() ) {
                    // The box is unticked until the user confirms. The no button leaves it that
                    // way.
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
                    // The warning text depends on the boolean "limitApp" in preferences
                    // "<childId>tableUpdate". A missing key counts as false.
                    SharedPreferences limitAppFlag = getSharedPreferences(sqlChildId + "tableUpdate", MODE_PRIVATE);
                    if(limitAppFlag.getBoolean("limitApp",false)){
                        dyn_tv_title.setText("当前孩子设备正处于“设备限时”模式中，切换后已开启的设备限时将被强制关闭，确定要切换吗？");
                    }else{
                        dyn_tv_title.setText("确定要将选择应用设置为[限时模式]？");
                    }

                    dyn_btn_yes.setText("确定");
                    dyn_btn_no.setText("放弃");
                    dialog.setCancelable(false);

                    dyn_btn_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dus2_cb_limit.setChecked(false);

                            dialog.dismiss();

                        }
                    });
                    dyn_btn_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The flag is read again at confirm time. upDateTableById with
                            // "appLimitType" is called only when the flag is set.
                            if (limitAppFlag.getBoolean("limitApp",false)){
                                upDateTableById(sqlChildId,"appLimitType",0);
                            }

                            // Every app waiting in allTypeAppLimitFree is reset to 自由, both in the
                            // database and in its own cache file.
                            if (allTypeAppLimitFree!=null&&allTypeAppLimitFree.size()>0){
                                for (SuperVision vision:allTypeAppLimitFree){
                                    //修改数据库中app状态
                                    updAllInfo(sqlChildId,vision.getAppPack(),"自由");
                                    // Seven zeros and seven null days is the stored form of "no
                                    // limit on any day".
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

                                    // Each reset app is appended to allDate, and its id moves from
                                    // the limit-free list to the free list.
                                    allDate.add(vision);
                                    listLimitFree.remove(vision.getId() + ".txt");
                                    listFree.add(vision.getId() + ".txt");

                                }
                                // Emptied so that a second confirmation does not reset the same
                                // apps again.
                                allTypeAppLimitFree.clear();

                                upDateTableById(sqlChildId,"supervision_1",1);
                                // Both name files are rewritten from the updated lists, with
                                // "null" written for an empty list.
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
                            flag=0;
                            // Today's weekday is preselected as on opening, using the same
                            // default-locale weekday names. The other days' check states are not
                            // touched here.
                            Date date = new Date();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
                            String format = simpleDateFormat.format(date);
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
                            setNoClickStyle(dul2_ll_useLimit,dul2_tv_useLimit,dul2_ll_useLimitSel);
                            setOnClickStyle(dul2_ll_useTime,dul2_tv_useTime,dul2_ll_useTimeSel);



                            // Highlights the 限时 label and returns the other two labels to the
                            // plain colour.
                            dus2_tv_limitName.setTextColor(0xff966a30);
                            dus2_tv_freeName.setTextColor(0xff494949);
                            dus2_tv_banName.setTextColor(0xff494949);

                            dialog.dismiss();
                            dus2_cb_limit.setChecked(true);
                            dus2_v_limit.setVisibility(View.GONE);
                            dus2_cb_free.setChecked(false);
                            dus2_cb_ban.setChecked(false);

                            dus2_ll_setLimit.setVisibility(View.VISIBLE);
                            // The picker is reinitialised and set to 0:00 for the newly chosen
                            // limit mode.
                            aul2_pv_useTime.initView();
                            aul2_pv_useTime.setHour(0);
                            aul2_pv_useTime.setMinute(0);
                            dus2_ll_return.setVisibility(View.GONE);
                            dul2_ll_ok2.setVisibility(View.GONE);

                            dul2_ll_ok.setVisibility(View.VISIBLE);
                            dus2_ll_cancel.setVisibility(View.VISIBLE);
                            // A fresh switch to 限时 has no unsaved edits yet, so cancel and back
                            // close without asking.
                            isUpdate=false;

                        }
                    });
                    dialog.show();
                } else {
                    // Unticking by tap is refused; only choosing another mode clears this box.
                    dus2_cb_limit.setChecked(true);
                    dus2_v_limit.setVisibility(View.VISIBLE);

                }
            }
        });

        // Tapping a newly ticked 自由 box asks for confirmation. On 确定, the app is saved as 自由 at
        // once and its id moves into the free list.
        dus2_cb_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //CheckBox是否选中
                if ( dus2_cb_free.isChecked() ) {
                    // The box is unticked until the user confirms, for the same toggle-order
                    // reason as the 限时 box.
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
                    dyn_btn_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The 自由 change is persisted as soon as 确定 is pressed; no OK press is
                            // needed. Return stays available to leave.
                            flag=1;
                            dus2_tv_freeName.setTextColor(0xff966a30);
                            dus2_tv_limitName.setTextColor(0xff494949);
                            dus2_tv_banName.setTextColor(0xff494949);
                            dus2_cb_free.setChecked(true);

                            dialog.dismiss();
                            dus2_v_limit.setVisibility(View.VISIBLE);
                            dus2_cb_limit.setChecked(false);
                            dus2_cb_ban.setChecked(false);

                            dus2_ll_setLimit.setVisibility(View.GONE);
                            dul2_ll_ok.setVisibility(View.GONE);
                            dul2_ll_ok2.setVisibility(View.GONE);
                            dus2_ll_cancel.setVisibility(View.GONE);
                            dus2_ll_return.setVisibility(View.VISIBLE);
                            //修改load数据库中app状态
                            updAllInfo(sqlChildId,superVision.getAppPack(),"自由");
                            // Seven zeros and seven null days, the same no-limit form used above.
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
                            // The id moves from the limit list to the free list, and both files
                            // are rewritten with "null" for an empty list.
                            if (listLimit.contains(superVision.getId() + ".txt")){
                                listLimit.remove(superVision.getId() + ".txt");
                                listFree.add(superVision.getId() + ".txt");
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

                            // The same move from the ban list. The free file is rewritten again,
                            // so it also contains any entry added just above.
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
                            // Called after every state change this dialog saves, as in the OK
                            // handler.
                            upDateTableById(sqlChildId,"supervision_1",1);


                        }
                    });
                    dialog.show();
                } else {
                    // Unticking by tap is refused.
                    dus2_cb_free.setChecked(true);
                    dus2_v_limit.setVisibility(View.VISIBLE);
                }
            }
        });


        // Tapping a newly ticked 禁用 box asks for confirmation. On 确定, the app is saved as 禁用 at
        // once and its id moves into the ban list.
        dus2_cb_ban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //CheckBox是否选中
                if ( dus2_cb_ban.isChecked() ) {
                    // The box is unticked until the user confirms.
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
                    dyn_btn_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Persisted immediately on 确定, like the free confirmation.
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
                            // 禁用 keeps no per-day limits, so every day is cleared.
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
                            // The id moves from the limit list to the ban list, and both files are
                            // rewritten.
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

                            // The same move from the free list. The ban file is rewritten again,
                            // so it also contains any entry added just above.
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
                            // Called after every state change this dialog saves, as in the OK
                            // handler.
                            upDateTableById(sqlChildId,"supervision_1",1);
                        }
                    });
                    dialog.show();
                } else {
                    // Unticking by tap is refused.
                    dus2_cb_ban.setChecked(true);
                    dus2_v_limit.setVisibility(View.VISIBLE);
                }
            }
        });
        // The back key follows the same rules as the cancel button. Only ACTION_DOWN is handled,
        // so one press opens one prompt.
        DialogInterface.OnKeyListener keylistener=new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_BACK ){
                    // Prompts only for 限时 with isUpdate true. Otherwise the dialog closes and the
                    // screen rebuilds at once.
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
                                // Here dialog is the onKey parameter, which is the editor dialog
                                // this listener is attached to.
                                dialog.dismiss();
                                onCreate(null);


                            }
                        });
                        dialog2.show();
                    }else {
                        flag=1;
                        dialog.dismiss();
                        onCreate(null);
                    }
                }
                // Returning false leaves the event unconsumed, so the dialog's own back handling
                // also runs.
                return false;
            }
        };
        // Installed last, after every view and listener is wired.
        dialog.setOnKeyListener(keylistener);
        dialog.show();

    }
    /**
     * Replaced whenever a day or the period tab is selected, and is always bound to one day's
     * list.
     */
    TimeListAdapter timeListAdapter;

    /**
     * dul2_ll_ok is shown for 限时. dul2_ll_ok2 carries the save handler and is hidden by every path
     * in showAddTypeDialog.
     */
    LinearLayout dul2_ll_ok;
    LinearLayout dul2_ll_ok2;

    /**
     * Per-day duration in "H:M" form, Monday (sTime1) through Sunday (sTime7). "00:00" means no
     * duration. The click handlers and the picker parse these by splitting on ":", so every value
     * must keep that shape.
     */
    String[] sTime1 = {"00:00"};
    String[] sTime2 = {"00:00"};
    String[] sTime3 = {"00:00"};
    String[] sTime4 = {"00:00"};
    String[] sTime5 = {"00:00"};
    String[] sTime6 = {"00:00"};
    String[] sTime7 = {"00:00"};
}
