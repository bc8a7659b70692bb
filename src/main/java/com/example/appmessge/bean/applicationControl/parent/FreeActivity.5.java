package com.example.appmessge.bean.applicationControl.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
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

public class FreeActivity extends Activity {

    private TextView af_tv_selNumber;
    private CheckBox af_cb_selAll;
    private ListView af_lv_appItem;
    List<String> checkData, checkDataPack;
    List<SuperVision> checkDataS;
    private TextView af_tv_freeNumber, af_tv_limitNumber, af_tv_banNumber;
    Dialog dialog, loadding1;
    LinearLayout dul2_ll_ok, dul2_ll_ok2;
    private LinearLayout af_ll_none;
    /**
     * nowView is the category the currently selected apps belong to. nowView2 is the category the
     * dialog is opened for, and the one the list shows afterwards. flag is reset to 0 on each
     * opening.
     */
    int sqlChildId = 0, parentID = 0, nowView = 1, nowView2 = 1, flag = 0;
    boolean checkAll = false;
    Boolean isUpdate = false;
    /**
     * These are the working period lists per weekday: limitTime1 for day one through limitTime7
     * for day seven. Each entry is one period containing "~". Each list is recreated every time
     * the dialog opens.
     */
    List<String> limitTime1, limitTime2, limitTime3, limitTime4, limitTime5, limitTime6, limitTime7;
    /**
     * These one-element arrays hold the dialog's working state per weekday. sTimes[0] is the
     * selected day: 1 to 7 for day one to day seven, or 0 when no day is selected. selN[0] is day
     * N's working mode: 0 for a duration, 1 for a list of time periods, 2 when the day has not
     * been set in this dialog. The matching sTimeN[0] holds the duration as "HH:mm", and "00:00"
     * means no duration.
     */
    int[] sTimes = {0}, sel1 = {2}, sel2 = {2}, sel3 = {2}, sel4 = {2}, sel5 = {2}, sel6 = {2}, sel7 = {2};
    final boolean[] i1 = {false}, i2 = {false}, i3 = {false}, i4 = {false}, i5 = {false}, i6 = {false}, i7 = {false};
    //时间（0-23：0-59）
    String[] sTime1 = {"00:00"}, sTime2 = {"00:00"}, sTime3 = {"00:00"}, sTime4 = {"00:00"}, sTime5 = {"00:00"}, sTime6 = {"00:00"}, sTime7 = {"00:00"};
    private AppListAdapter appListAdapter;
    private TimeListAdapter timeListAdapter;
    TextView dul2_tv_one, dul2_tv_two, dul2_tv_three, dul2_tv_four, dul2_tv_five, dul2_tv_six, dul2_tv_seven;
    /**
     * These are per-category counters, -1 until set. They are compared with the list sizes to
     * decide whether a reload is needed, and they are persisted whenever apps change category.
     */
    int free = -1, ban = -1, limit = -1;
    List<SuperVision> allTypeAppFree = new ArrayList<>();
    List<SuperVision> allTypeAppLimit = new ArrayList<>();
    List<SuperVision> allTypeAppBan = new ArrayList<>();
    /**
     * This holds apps that return to free when limit mode is confirmed.
     */
    List<SuperVision> allTypeAppLimitFree = new ArrayList<>();
    List<SuperVision> viewOne = new ArrayList<>();
    List<SuperVision> viewTwo = new ArrayList<>();
    Handler loadHandler = null;
    Runnable loadRun = null;
    /**
     * isLoad1, isLoad11 and isLoad111 are the load flags for free, limit and ban, and isLoad2 is
     * the flag for selAllByChildId2. The polling waits for these to be 1. loadSec counts poll
     * retries from 0 to 20.
     */
    int isLoad1 = 0, isLoad11 = 0, isLoad111 = 0, isLoad2 = 0, loadSec = 0, childPhoneNum = 0;

    /**
     * This builds and shows the full-screen bottom dialog for the selected apps (checkDataS) in
     * the category nowView2: 1 free, 2 limit, 3 ban, matching the titles set below. checkDataS
     * must be non-null, because its size is read before any null check. The fields it uses persist
     * between openings, so the method resets them each time.
     */
    private void showAddTypeDialog() {
        dialog = new Dialog(FreeActivity.this, R.style.DialogTheme);
        View view = View.inflate(FreeActivity.this, R.layout.dialog_upd_state2, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView dus2_tv_limitName = (TextView) dialog.findViewById(R.id.dus2_tv_limitName);
        TextView dus2_tv_banName = (TextView) dialog.findViewById(R.id.dus2_tv_banName);
        TextView dus2_tv_freeName = (TextView) dialog.findViewById(R.id.dus2_tv_freeName);
        ImageView dul2_iv_addMode = (ImageView) dialog.findViewById(R.id.dul2_iv_detail);
        LinearLayout dus2_ll_setLimit = (LinearLayout) dialog.findViewById(R.id.dus2_ll_setLimit);
        View dus2_v_limit = (View) dialog.findViewById(R.id.dus2_v_limit);
        TextView dul2_tv_title = (TextView) dialog.findViewById(R.id.dul2_tv_title);
        RecyclerView dul2_rv_appInfo = (RecyclerView) dialog.findViewById(R.id.dul2_rv_appInfo);
        LinearLayout dus2_ll_cancel = (LinearLayout) dialog.findViewById(R.id.dus2_ll_cancel);
        LinearLayout dus2_ll_return = (LinearLayout) dialog.findViewById(R.id.dus2_ll_return);
        TextView dul2_tv_appNumber = (TextView) dialog.findViewById(R.id.dul2_tv_appNumber);
        TextView dul2_tv_appType = (TextView) dialog.findViewById(R.id.dul2_tv_appType);
        LinearLayout dul2_ll_seven = (LinearLayout) dialog.findViewById(R.id.dul2_ll_seven);
        LinearLayout dul2_ll_one = (LinearLayout) dialog.findViewById(R.id.dul2_ll_one);
        LinearLayout dul2_ll_two = (LinearLayout) dialog.findViewById(R.id.dul2_ll_two);
        LinearLayout dul2_ll_three = (LinearLayout) dialog.findViewById(R.id.dul2_ll_three);
        LinearLayout dul2_ll_four = (LinearLayout) dialog.findViewById(R.id.dul2_ll_four);
        LinearLayout dul2_ll_five = (LinearLayout) dialog.findViewById(R.id.dul2_ll_five);
        LinearLayout dul2_ll_six = (LinearLayout) dialog.findViewById(R.id.dul2_ll_six);
        dul2_tv_seven = (TextView) dialog.findViewById(R.id.dul2_tv_seven);
        dul2_tv_one = (TextView) dialog.findViewById(R.id.dul2_tv_one);
        dul2_tv_two = (TextView) dialog.findViewById(R.id.dul2_tv_two);
        dul2_tv_three = (TextView) dialog.findViewById(R.id.dul2_tv_three);
        dul2_tv_four = (TextView) dialog.findViewById(R.id.dul2_tv_four);
        dul2_tv_five = (TextView) dialog.findViewById(R.id.dul2_tv_five);
        dul2_tv_six = (TextView) dialog.findViewById(R.id.dul2_tv_six);
        LinearLayout dul2_ll_useLimit = (LinearLayout) dialog.findViewById(R.id.dul2_ll_useLimit);
        TextView dul2_tv_useLimit = (TextView) dialog.findViewById(R.id.dul2_tv_useLimit);
        LinearLayout dul2_ll_useTime = (LinearLayout) dialog.findViewById(R.id.dul2_ll_useTime);
        TextView dul2_tv_useTime = (TextView) dialog.findViewById(R.id.dul2_tv_useTime);
        LinearLayout dul2_ll_useLimitSel = (LinearLayout) dialog.findViewById(R.id.dul2_ll_useLimitSel);
        LinearLayout dul2_ll_useTimeSel = (LinearLayout) dialog.findViewById(R.id.dul2_ll_useTimeSel);
        PickerView aul2_pv_useTime = (PickerView) dialog.findViewById(R.id.aul2_pv_useTime);
        ImageView dul2_ib_addLimit = (ImageView) dialog.findViewById(R.id.dul2_ib_addLimit);
        ListView dul2_lv_timeLimit = (ListView) dialog.findViewById(R.id.dul2_lv_timeLimit);
        dul2_ll_ok = (LinearLayout) dialog.findViewById(R.id.dul2_ll_ok);
        dul2_ll_ok2 = (LinearLayout) dialog.findViewById(R.id.dul2_ll_ok2);
        MyAdapter adapter = new MyAdapter();
        viewOne.clear();
        viewTwo.clear();
        int firstHalf;
        // This opens the per-parent preferences, named with parentID + "data". The counters saved
        // after a category change are written through this handle.
        SharedPreferences sp3 = getSharedPreferences(parentID + "data", MODE_PRIVATE);
        // The selection is split into two halves, and an odd count puts the extra item in the
        // first half. Example: 5 apps give 3 in viewOne and 2 in viewTwo; 4 apps give 2 and 2.
        if (checkDataS.size() % 2 == 1) {
            // 列表奇数个时, 前面多一个
            firstHalf = (checkDataS.size() + 1) / 2;
        } else {
            firstHalf = checkDataS.size() / 2;
        }
        for (int i = 0; i < checkDataS.size(); i++) {
            if (i < firstHalf) {
                viewOne.add(checkDataS.get(i));
            } else {
                viewTwo.add(checkDataS.get(i));
            }
        }
        dul2_rv_appInfo.setAdapter(adapter);
        LinearLayoutManager ms = new LinearLayoutManager(FreeActivity.this);
        ms.setOrientation(RecyclerView.HORIZONTAL);
        dul2_rv_appInfo.setLayoutManager(ms);
        dul2_tv_appNumber.setText("【" + checkDataS.size() + "】");
        dus2_ll_return.setVisibility(View.GONE);
        dul2_ll_ok.setVisibility(View.GONE);
        dul2_ll_ok2.setVisibility(View.GONE);
        dus2_ll_cancel.setVisibility(View.GONE);
        dus2_v_limit.setVisibility(View.GONE);
        // Only the limit view (nowView2 2) shows OK and Cancel. The free and ban views offer only
        // Return.
        if (nowView2 != 2) {
            dus2_ll_return.setVisibility(View.VISIBLE);
        } else {
            dul2_ll_ok.setVisibility(View.VISIBLE);
            dus2_ll_cancel.setVisibility(View.VISIBLE);
            isUpdate = false;
        }
        CheckBox dus2_cb_free = (CheckBox) dialog.findViewById(R.id.dus2_cb_free);
        CheckBox dus2_cb_limit = (CheckBox) dialog.findViewById(R.id.dus2_cb_limit);
        CheckBox dus2_cb_ban = (CheckBox) dialog.findViewById(R.id.dus2_cb_ban);
        setNoCheckState(dul2_ll_seven, dul2_tv_seven);
        setNoCheckState(dul2_ll_one, dul2_tv_one);
        setNoCheckState(dul2_ll_two, dul2_tv_two);
        setNoCheckState(dul2_ll_three, dul2_tv_three);
        setNoCheckState(dul2_ll_four, dul2_tv_four);
        setNoCheckState(dul2_ll_five, dul2_tv_five);
        setNoCheckState(dul2_ll_six, dul2_tv_six);
        // These fields outlive the dialog. Without this reset, the day modes, durations and
        // periods of the previous selection would carry over into this one.
        flag = 0;
        limitTime1 = new ArrayList<String>();
        limitTime2 = new ArrayList<String>();
        limitTime3 = new ArrayList<String>();
        limitTime4 = new ArrayList<String>();
        limitTime5 = new ArrayList<String>();
        limitTime6 = new ArrayList<String>();
        limitTime7 = new ArrayList<String>();
        sTimes[0] = 0;
        sel1[0] = 2;
        sel2[0] = 2;
        sel3[0] = 2;
        sel4[0] = 2;
        sel5[0] = 2;
        sel6[0] = 2;
        sel7[0] = 2;
        sTime1[0] = "00:00";
        sTime2[0] = "00:00";
        sTime3[0] = "00:00";
        sTime4[0] = "00:00";
        sTime5[0] = "00:00";
        sTime6[0] = "00:00";
        sTime7[0] = "00:00";
        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
        aul2_pv_useTime.setNameFormat(null, null, null, "小时", "分种", null, null);
        aul2_pv_useTime.setFontColor(0xFF878787, 0xFFCC6A00);
        aul2_pv_useTime.setFontSize(25, 50);
        aul2_pv_useTime.setSeparateTvStyle(null, 0xFFDD8E0F);
        aul2_pv_useTime.setHour(0);
        aul2_pv_useTime.setMinute(0);
        if (nowView2 == 1) {
            dus2_cb_free.setChecked(true);
            dus2_tv_freeName.setTextColor(0xFF966A30);
            dus2_v_limit.setVisibility(View.VISIBLE);
            dus2_ll_setLimit.setVisibility(View.GONE);
            dul2_tv_title.setText("自由应用设置");
            dul2_tv_appType.setText("已选择自由应用");
        } else if (nowView2 == 2) {
            dus2_cb_limit.setChecked(true);
            dus2_tv_limitName.setTextColor(0xFF966A30);
            dus2_v_limit.setVisibility(View.GONE);
            dus2_ll_setLimit.setVisibility(View.VISIBLE);
            dul2_tv_title.setText("限时应用设置");
            dul2_tv_appType.setText("已选限时应用");
        } else if (nowView2 == 3) {
            dus2_cb_ban.setChecked(true);
            dus2_tv_banName.setTextColor(0xFF966A30);
            dus2_v_limit.setVisibility(View.VISIBLE);
            dus2_ll_setLimit.setVisibility(View.GONE);
            dul2_tv_title.setText("禁用应用设置");
            dul2_tv_appType.setText("已选择禁用应用");
        }
        // For several apps in the limit view, nothing stored is loaded. Only today is preselected,
        // and every day starts unset with a duration of 00:00.
        if (nowView2 == 2 && !(checkDataS != null && checkDataS.size() == 1)) {
            // The cases match only when the default locale renders weekday names in this form. If
            // none matches, no day is preselected and sTimes[0] stays 0.
            Date date = new Date();
            String time = new SimpleDateFormat("EEEE").format(date);
            switch (time) {
                case "星期日":
                    setOnCheckState(dul2_ll_seven, dul2_tv_seven);
                    sTimes[0] = 7;
                    break;
                case "星期一":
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
            }
            aul2_pv_useTime.setHour(0);
            aul2_pv_useTime.setMinute(0);
        } else if (nowView2 == 2 && checkDataS != null && checkDataS.size() == 1) {
            String s1 = checkDataS.get(0).getDayOne();
            String s2 = checkDataS.get(0).getDayTwo();
            String s3 = checkDataS.get(0).getDayThree();
            String s4 = checkDataS.get(0).getDayFour();
            String s5 = checkDataS.get(0).getDayFive();
            String s6 = checkDataS.get(0).getDaySix();
            String s7 = checkDataS.get(0).getDaySeven();
            // The text "null" is treated like a missing value. A value without "~" is a duration
            // "HH:mm" (mode 0). A value with "~" is a ";"-separated period list (mode 1).
            if (!(s1 == null || s1.equals("null"))) {
                if (s1.indexOf("~") < 0) {
                    sel1[0] = 0;
                    sTime1[0] = s1;
                } else {
                    sel1[0] = 1;
                    // Example: "08:00~09:30;14:00~15:00" becomes two entries in limitTime1.
                    String[] s11 = s1.split(";");
                    for (String s : s11) {
                        limitTime1.add(s);
                    }
                }
            }
            if (!(s2 == null || s2.equals("null"))) {
                if (s2.indexOf("~") < 0) {
                    sel2[0] = 0;
                    sTime2[0] = s2;
                } else {
                    sel2[0] = 1;
                    String[] s22 = s2.split(";");
                    for (String s : s22) {
                        limitTime2.add(s);
                    }
                }
            }
            if (!(s3 == null || s3.equals("null"))) {
                if (s3.indexOf("~") < 0) {
                    sel3[0] = 0;
                    sTime3[0] = s3;
                } else {
                    sel3[0] = 1;
                    String[] s33 = s3.split(";");
                    for (String s : s33) {
                        limitTime3.add(s);
                    }
                }
            }
            if (!(s4 == null || s4.equals("null"))) {
                if (s4.indexOf("~") < 0) {
                    sel4[0] = 0;
                    sTime4[0] = s4;
                } else {
                    sel4[0] = 1;
                    String[] s44 = s4.split(";");
                    for (String s : s44) {
                        limitTime4.add(s);
                    }
                }
            }
            if (!(s5 == null || s5.equals("null"))) {
                if (s5.indexOf("~") < 0) {
                    sel5[0] = 0;
                    sTime5[0] = s5;
                } else {
                    sel5[0] = 1;
                    String[] s55 = s5.split(";");
                    for (String s : s55) {
                        limitTime5.add(s);
                    }
                }
            }
            if (!(s6 == null || s6.equals("null"))) {
                if (s6.indexOf("~") < 0) {
                    sel6[0] = 0;
                    sTime6[0] = s6;
                } else {
                    sel6[0] = 1;
                    String[] s66 = s6.split(";");
                    for (String s : s66) {
                        limitTime6.add(s);
                    }
                }
            }
            if (!(s7 == null || s7.equals("null"))) {
                if (s7.indexOf("~") < 0) {
                    sel7[0] = 0;
                    sTime7[0] = s7;
                } else {
                    sel7[0] = 1;
                    String[] s77 = s7.split(";");
                    for (String s : s77) {
                        limitTime7.add(s);
                    }
                }
            }
            // The picker shows today's duration. If today is in period mode, sTime stays "00:00"
            // and the picker shows zero.
            Date date = new Date();
            String time = new SimpleDateFormat("EEEE").format(date);
            switch (time) {
                case "星期日":
                    setOnCheckState(dul2_ll_seven, dul2_tv_seven);
                    sTimes[0] = 7;
                    aul2_pv_useTime.setHour(Integer.parseInt(sTime7[0].split(":")[0]));
                    aul2_pv_useTime.setMinute(Integer.parseInt(sTime7[0].split(":")[1]));
                    break;
                case "星期一":
                    setOnCheckState(dul2_ll_one, dul2_tv_one);
                    sTimes[0] = 1;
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
            }
        }
        // This opens an explanation dialog that closes on tapping its area.
        dul2_iv_addMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that isFastDoubleClick reports as too quick are ignored, so a double tap
                // does not open two dialogs.
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                final Dialog nodialog = new Dialog(FreeActivity.this, R.style.DialogThemeOld);
                View longvView = View.inflate(FreeActivity.this, R.layout.dialog_longtext, null);
                nodialog.setContentView(longvView);
                Window nodialogWindow = nodialog.getWindow();
                nodialogWindow.setGravity(Gravity.CENTER);
                nodialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout dl_app_ll_zdl = (LinearLayout) nodialog.findViewById(R.id.dl_app_ll_zdl);
                dl_app_ll_zdl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nodialog.dismiss();
                    }
                });
                nodialog.show();
            }
        });
        i1[0] = false;
        i2[0] = false;
        i3[0] = false;
        i4[0] = false;
        i5[0] = false;
        i6[0] = false;
        i7[0] = false;
        // This is a local one-element array so the anonymous listeners can change it. It is scoped
        // to this opening of the dialog.
        final boolean[] dayDialogShownP = {false};
        // Selecting a day highlights it alone and marks it as the selected day. It then loads that
        // day's settings into either the duration picker or the period list.
        View.OnClickListener dayOneListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 1;
                sTimes[0] = 1;
                setOnCheckState(dul2_ll_one, dul2_tv_one);
                setNoCheckState(dul2_ll_two, dul2_tv_two);
                setNoCheckState(dul2_ll_three, dul2_tv_three);
                setNoCheckState(dul2_ll_four, dul2_tv_four);
                setNoCheckState(dul2_ll_five, dul2_tv_five);
                setNoCheckState(dul2_ll_six, dul2_tv_six);
                setNoCheckState(dul2_ll_seven, dul2_tv_seven);
                setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                // With exactly one app, this day's field in the stored limitMode (index 0 for day
                // one) decides the view. If the user already changed the day in this dialog (sel1
                // is not 2), the working mode wins instead. The stored mode string must have seven
                // comma-separated fields for these index lookups.
                if (checkDataS != null && checkDataS.size() == 1) {
                    String dayModes = checkDataS.get(0).getLimitMode().split(",")[0];
                    String day = checkDataS.get(0).getDayOne();
                    if (sel1[0] != 2) {
                        dayModes = sel1[0] + "";
                    }
                    if (dayModes.equals("0")) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        if (sel1[0] == 0) {
                            day = sTime1[0];
                        }
                        // A missing or "null" duration shows 00:00 in the picker.
                        if (day == null || day.equals("null")) {
                            aul2_pv_useTime.setHour(0);
                            aul2_pv_useTime.setMinute(0);
                        } else {
                            // Example: "01:30" gives h = 1 and m = 30. A value not in "HH:mm" form
                            // throws NumberFormatException.
                            int h = Integer.parseInt(day.split(":")[0]);
                            int m = Integer.parseInt(day.split(":")[1]);
                            // The stored value is copied into the working state, so a save keeps
                            // it even if the picker is never touched.
                            sTime1[0] = day;
                            aul2_pv_useTime.setHour(h);
                            aul2_pv_useTime.setMinute(m);
                        }
                    } else {
                        // Once the day is in mode 1, the working periods take precedence over the
                        // stored string.
                        if (sel1[0] == 1) {
                            day = litsToString(limitTime1);
                        }
                        limitTime1.clear();
                        for (String s : day.split(";")) {
                            limitTime1.add(s);
                        }
                        // A stored duration has no "~", so it is not a period list and is dropped
                        // here. This leaves the period list empty rather than showing "HH:mm" as a
                        // period.
                        if (!(limitTime1.toString().indexOf("~") >= 0)) {
                            limitTime1.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime1, 1);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                } else {
                    // With several apps there is no stored value. Mode 0 or an unset day shows the
                    // working duration, which is 00:00 by default.
                    if ((sel1[0] == 0 || sel1[0] == 2)) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        int h = Integer.parseInt(sTime1[0].split(":")[0]);
                        int m = Integer.parseInt(sTime1[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                    } else {
                        if (!(limitTime1.toString().indexOf("~") >= 0)) {
                            limitTime1.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime1, 1);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                }
            }
        };
        dul2_ll_one.setOnClickListener(dayOneListener);
        View.OnClickListener dayTwoListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 1;
                sTimes[0] = 2;
                setNoCheckState(dul2_ll_one, dul2_tv_one);
                setOnCheckState(dul2_ll_two, dul2_tv_two);
                setNoCheckState(dul2_ll_three, dul2_tv_three);
                setNoCheckState(dul2_ll_four, dul2_tv_four);
                setNoCheckState(dul2_ll_five, dul2_tv_five);
                setNoCheckState(dul2_ll_six, dul2_tv_six);
                setNoCheckState(dul2_ll_seven, dul2_tv_seven);
                setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                if (checkDataS != null && checkDataS.size() == 1) {
                    // Index 1 of the mode string belongs to day two.
                    String dayModes = checkDataS.get(0).getLimitMode().split(",")[1];
                    String day = checkDataS.get(0).getDayTwo();
                    if (sel2[0] != 2) {
                        dayModes = sel2[0] + "";
                    }
                    if (dayModes.equals("0")) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        if (sel2[0] == 0) {
                            day = sTime2[0];
                        }
                        if (day == null || day.equals("null")) {
                            aul2_pv_useTime.setHour(0);
                            aul2_pv_useTime.setMinute(0);
                        } else {
                            int h = Integer.parseInt(day.split(":")[0]);
                            int m = Integer.parseInt(day.split(":")[1]);
                            sTime2[0] = day;
                            aul2_pv_useTime.setHour(h);
                            aul2_pv_useTime.setMinute(m);
                        }
                    } else {
                        if (sel2[0] == 1) {
                            day = litsToString(limitTime2);
                        }
                        limitTime2.clear();
                        for (String s : day.split(";")) {
                            limitTime2.add(s);
                        }
                        if (!(limitTime2.toString().indexOf("~") >= 0)) {
                            limitTime2.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime2, 2);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                } else {
                    if (sel2[0] == 0 || sel2[0] == 2) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        int h = Integer.parseInt(sTime2[0].split(":")[0]);
                        int m = Integer.parseInt(sTime2[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                    } else {
                        if (!(limitTime2.toString().indexOf("~") >= 0)) {
                            limitTime2.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime2, 2);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                }
            }
        };
        dul2_ll_two.setOnClickListener(dayTwoListener);
        View.OnClickListener dayThreeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 1;
                sTimes[0] = 3;
                setNoCheckState(dul2_ll_one, dul2_tv_one);
                setNoCheckState(dul2_ll_two, dul2_tv_two);
                setOnCheckState(dul2_ll_three, dul2_tv_three);
                setNoCheckState(dul2_ll_four, dul2_tv_four);
                setNoCheckState(dul2_ll_five, dul2_tv_five);
                setNoCheckState(dul2_ll_six, dul2_tv_six);
                setNoCheckState(dul2_ll_seven, dul2_tv_seven);
                setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                if (checkDataS != null && checkDataS.size() == 1) {
                    // Index 2 of the mode string belongs to day three.
                    String dayModes = checkDataS.get(0).getLimitMode().split(",")[2];
                    String day = checkDataS.get(0).getDayThree();
                    if (sel3[0] != 2) {
                        dayModes = sel3[0] + "";
                    }
                    if (dayModes.equals("0")) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        if (sel3[0] == 0) {
                            day = sTime3[0];
                        }
                        if (day == null || day.equals("null")) {
                            aul2_pv_useTime.setHour(0);
                            aul2_pv_useTime.setMinute(0);
                        } else {
                            int h = Integer.parseInt(day.split(":")[0]);
                            int m = Integer.parseInt(day.split(":")[1]);
                            sTime3[0] = day;
                            aul2_pv_useTime.setHour(h);
                            aul2_pv_useTime.setMinute(m);
                        }
                    } else {
                        if (sel3[0] == 1) {
                            day = litsToString(limitTime3);
                        }
                        limitTime3.clear();
                        for (String s : day.split(";")) {
                            limitTime3.add(s);
                        }
                        if (!(limitTime3.toString().indexOf("~") >= 0)) {
                            limitTime3.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime3, 3);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                } else {
                    if (sel3[0] == 0 || sel3[0] == 2) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        int h = Integer.parseInt(sTime3[0].split(":")[0]);
                        int m = Integer.parseInt(sTime3[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                    } else {
                        if (!(limitTime3.toString().indexOf("~") >= 0)) {
                            limitTime3.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime3, 3);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                }
            }
        };
        dul2_ll_three.setOnClickListener(dayThreeListener);
        View.OnClickListener dayFourListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 1;
                sTimes[0] = 4;
                setNoCheckState(dul2_ll_one, dul2_tv_one);
                setNoCheckState(dul2_ll_two, dul2_tv_two);
                setNoCheckState(dul2_ll_three, dul2_tv_three);
                setOnCheckState(dul2_ll_four, dul2_tv_four);
                setNoCheckState(dul2_ll_five, dul2_tv_five);
                setNoCheckState(dul2_ll_six, dul2_tv_six);
                setNoCheckState(dul2_ll_seven, dul2_tv_seven);
                if (checkDataS != null && checkDataS.size() == 1) {
                    // Index 3 of the mode string belongs to day four.
                    String dayModes = checkDataS.get(0).getLimitMode().split(",")[3];
                    String day = checkDataS.get(0).getDayFour();
                    if (sel4[0] != 2) {
                        dayModes = sel4[0] + "";
                    }
                    if (dayModes.equals("0")) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        if (sel4[0] == 0) {
                            day = sTime4[0];
                        }
                        if (day == null || day.equals("null")) {
                            aul2_pv_useTime.setHour(0);
                            aul2_pv_useTime.setMinute(0);
                        } else {
                            int h = Integer.parseInt(day.split(":")[0]);
                            int m = Integer.parseInt(day.split(":")[1]);
                            sTime4[0] = day;
                            aul2_pv_useTime.setHour(h);
                            aul2_pv_useTime.setMinute(m);
                        }
                    } else {
                        if (sel4[0] == 1) {
                            day = litsToString(limitTime4);
                        }
                        limitTime4.clear();
                        for (String s : day.split(";")) {
                            limitTime4.add(s);
                        }
                        if (!(limitTime4.toString().indexOf("~") >= 0)) {
                            limitTime4.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime4, 4);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                } else {
                    if (sel4[0] == 0 || sel4[0] == 2) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        int h = Integer.parseInt(sTime4[0].split(":")[0]);
                        int m = Integer.parseInt(sTime4[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                    } else {
                        if (!(limitTime4.toString().indexOf("~") >= 0)) {
                            limitTime4.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime4, 4);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                }
            }
        };
        dul2_ll_four.setOnClickListener(dayFourListener);
        View.OnClickListener dayFiveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 1;
                sTimes[0] = 5;
                setNoCheckState(dul2_ll_one, dul2_tv_one);
                setNoCheckState(dul2_ll_two, dul2_tv_two);
                setNoCheckState(dul2_ll_three, dul2_tv_three);
                setNoCheckState(dul2_ll_four, dul2_tv_four);
                setOnCheckState(dul2_ll_five, dul2_tv_five);
                setNoCheckState(dul2_ll_six, dul2_tv_six);
                setNoCheckState(dul2_ll_seven, dul2_tv_seven);
                if (checkDataS != null && checkDataS.size() == 1) {
                    // Index 4 of the mode string belongs to day five.
                    String dayModes = checkDataS.get(0).getLimitMode().split(",")[4];
                    String day = checkDataS.get(0).getDayFive();
                    if (sel5[0] != 2) {
                        dayModes = sel5[0] + "";
                    }
                    if (dayModes.equals("0")) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        if (sel5[0] == 0) {
                            day = sTime5[0];
                        }
                        if (day == null || day.equals("null")) {
                            aul2_pv_useTime.setHour(0);
                            aul2_pv_useTime.setMinute(0);
                        } else {
                            int h = Integer.parseInt(day.split(":")[0]);
                            int m = Integer.parseInt(day.split(":")[1]);
                            aul2_pv_useTime.setHour(h);
                            aul2_pv_useTime.setMinute(m);
                            sTime5[0] = day;
                        }
                    } else {
                        if (sel5[0] == 1) {
                            day = litsToString(limitTime5);
                        }
                        limitTime5.clear();
                        for (String s : day.split(";")) {
                            limitTime5.add(s);
                        }
                        if (!(limitTime5.toString().indexOf("~") >= 0)) {
                            limitTime5.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime5, 5);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                } else {
                    if (sel5[0] == 0 || sel5[0] == 2) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        int h = Integer.parseInt(sTime5[0].split(":")[0]);
                        int m = Integer.parseInt(sTime5[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                    } else {
                        if (!(limitTime5.toString().indexOf("~") >= 0)) {
                            limitTime5.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime5, 5);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                }
            }
        };
        dul2_ll_five.setOnClickListener(dayFiveListener);
        View.OnClickListener daySixListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 1;
                sTimes[0] = 6;
                setNoCheckState(dul2_ll_one, dul2_tv_one);
                setNoCheckState(dul2_ll_two, dul2_tv_two);
                setNoCheckState(dul2_ll_three, dul2_tv_three);
                setNoCheckState(dul2_ll_four, dul2_tv_four);
                setNoCheckState(dul2_ll_five, dul2_tv_five);
                setOnCheckState(dul2_ll_six, dul2_tv_six);
                setNoCheckState(dul2_ll_seven, dul2_tv_seven);
                if (checkDataS != null && checkDataS.size() == 1) {
                    // Index 5 of the mode string belongs to day six.
                    String dayModes = checkDataS.get(0).getLimitMode().split(",")[5];
                    String day = checkDataS.get(0).getDaySix();
                    if (sel6[0] != 2) {
                        dayModes = sel6[0] + "";
                    }
                    if (dayModes.equals("0")) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        if (sel6[0] == 0) {
                            day = sTime6[0];
                        }
                        if (day == null || day.equals("null")) {
                            aul2_pv_useTime.setHour(0);
                            aul2_pv_useTime.setMinute(0);
                        } else {
                            int h = Integer.parseInt(day.split(":")[0]);
                            int m = Integer.parseInt(day.split(":")[1]);
                            sTime6[0] = day;
                            aul2_pv_useTime.setHour(h);
                            aul2_pv_useTime.setMinute(m);
                        }
                    } else {
                        if (sel6[0] == 1) {
                            day = litsToString(limitTime6);
                        }
                        limitTime6.clear();
                        for (String s : day.split(";")) {
                            limitTime6.add(s);
                        }
                        if (!(limitTime6.toString().indexOf("~") >= 0)) {
                            limitTime6.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime6, 6);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                } else {
                    if (sel6[0] == 0 || sel6[0] == 2) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        int h = Integer.parseInt(sTime6[0].split(":")[0]);
                        int m = Integer.parseInt(sTime6[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                    } else {
                        if (!(limitTime6.toString().indexOf("~") >= 0)) {
                            limitTime6.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime6, 6);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                }
            }
        };
        dul2_ll_six.setOnClickListener(daySixListener);
        View.OnClickListener daySevenListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 1;
                sTimes[0] = 7;
                setNoCheckState(dul2_ll_one, dul2_tv_one);
                setNoCheckState(dul2_ll_two, dul2_tv_two);
                setNoCheckState(dul2_ll_three, dul2_tv_three);
                setNoCheckState(dul2_ll_four, dul2_tv_four);
                setNoCheckState(dul2_ll_five, dul2_tv_five);
                setNoCheckState(dul2_ll_six, dul2_tv_six);
                setOnCheckState(dul2_ll_seven, dul2_tv_seven);
                if (checkDataS != null && checkDataS.size() == 1) {
                    // Index 6 of the mode string belongs to day seven.
                    String dayModes = checkDataS.get(0).getLimitMode().split(",")[6];
                    String day = checkDataS.get(0).getDaySeven();
                    if (sel7[0] != 2) {
                        dayModes = sel7[0] + "";
                    }
                    if (dayModes.equals("0")) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        if (sel7[0] == 0) {
                            day = sTime7[0];
                        }
                        if (day == null || day.equals("null")) {
                            aul2_pv_useTime.setHour(0);
                            aul2_pv_useTime.setMinute(0);
                        } else {
                            int h = Integer.parseInt(day.split(":")[0]);
                            int m = Integer.parseInt(day.split(":")[1]);
                            sTime7[0] = day;
                            aul2_pv_useTime.setHour(h);
                            aul2_pv_useTime.setMinute(m);
                        }
                    } else {
                        if (sel7[0] == 1) {
                            day = litsToString(limitTime7);
                        }
                        limitTime7.clear();
                        for (String s : day.split(";")) {
                            limitTime7.add(s);
                        }
                        if (!(limitTime7.toString().indexOf("~") >= 0)) {
                            limitTime7.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime7, 7);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                } else {
                    if (sel7[0] == 0 || sel7[0] == 2) {
                        setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        int h = Integer.parseInt(sTime7[0].split(":")[0]);
                        int m = Integer.parseInt(sTime7[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                    } else {
                        if (!(limitTime7.toString().indexOf("~") >= 0)) {
                            limitTime7.clear();
                        }
                        setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                        setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                        timeListAdapter = new TimeListAdapter(limitTime7, 7);
                        dul2_lv_timeLimit.setAdapter(timeListAdapter);
                    }
                }
            }
        };
        dul2_ll_seven.setOnClickListener(daySevenListener);
        PickerView.OnPickerViewListener onPickerViewListener = new PickerView.OnPickerViewListener() {
            @Override
            public void onChange(PickerView pickerView) {
                // This fires on each picker change. A day holds either a duration or periods,
                // never both. So if the selected day already has periods, a non-zero duration
                // needs confirmation before it replaces them.
                boolean showDialog = false;
                switch (sTimes[0]) {
                    case 1:
                        //通过list来确定是否要弹窗
                        showDialog = limitTime1 != null && limitTime1.size() > 0;
                        break;
                    case 2:
                        showDialog = limitTime2 != null && limitTime2.size() > 0;
                        break;
                    case 3:
                        showDialog = limitTime3 != null && limitTime3.size() > 0;
                        break;
                    case 4:
                        showDialog = limitTime4 != null && limitTime4.size() > 0;
                        break;
                    case 5:
                        showDialog = limitTime5 != null && limitTime5.size() > 0;
                        break;
                    case 6:
                        showDialog = limitTime6 != null && limitTime6.size() > 0;
                        break;
                    case 7:
                        showDialog = limitTime7 != null && limitTime7.size() > 0;
                        break;
                }
                if (showDialog) {
                    final Dialog dialog3 = new Dialog(FreeActivity.this, R.style.DialogThemeOld);
                    View v3 = View.inflate(FreeActivity.this, R.layout.dialog_yes_no3, null);
                    dialog3.setContentView(v3);
                    Window dialogWindow3 = dialog3.getWindow();
                    dialogWindow3.setGravity(Gravity.CENTER);
                    dialogWindow3.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The confirm dialog cannot be dismissed with back. Only its buttons clear
                    // dayDialogShownP, so a back-dismissed dialog would leave the flag set and no
                    // further prompt would ever appear for this opening.
                    dialog3.setCancelable(false);
                    TextView tv_ald_one3 = (TextView) dialog3.findViewById(R.id.tv_ald_one3);
                    Button btn_ald_no3 = (Button) dialog3.findViewById(R.id.btn_ald_no3);
                    Button btn_ald_yes3 = (Button) dialog3.findViewById(R.id.btn_ald_yes3);
                    tv_ald_one3.setText("同一日内不可同时设置时长和时段，点击“继续”则会清除已设置的时段数据。");
                    btn_ald_no3.setText("放弃");
                    btn_ald_yes3.setText("继续");
                    btn_ald_no3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Abandon resets the picker and the day's duration to 00:00 and keeps
                            // the periods.
                            flag = 0;
                            dayDialogShownP[0] = false;
                            dialog3.dismiss();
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
                    btn_ald_yes3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            flag = 1;
                            dialog3.dismiss();
                            dayDialogShownP[0] = false;
                            // Continue drops the selected day's periods and keeps the new
                            // duration.
                            switch (sTimes[0]) {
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
                    // A duration of 00:00 means none, so scrolling back to zero raises no prompt.
                    String hour = pickerView.getHour() <= 9 ? "0" + pickerView.getHour() : "" + pickerView.getHour();
                    String min = pickerView.getMinute() <= 9 ? "0" + pickerView.getMinute() : "" + pickerView.getMinute();
                    // 时长为00:00时不弹窗
                    if (!(hour + ":" + min).equals("00:00")) {
                        // The picker reports many changes during a single scroll. dayDialogShownP
                        // lets only one confirm dialog open at a time, and both of its buttons
                        // reset the flag. Without the guard, every scroll step past 00:00 would
                        // stack another dialog.
                        if (!dayDialogShownP[0]) {
                            dayDialogShownP[0] = true;
                            dialog3.show();
                        }
                    }
                }
                // The duration is recorded and the day switched to mode 0 on every change, before
                // any confirm dialog is answered. Abandon later writes "00:00" back. With no day
                // selected (sTimes 0), none of these branches run.
                if (sTimes[0] == 1) {
                    sel1[0] = 0;
                    // Values are padded to two digits: hour 7 and minute 5 give "07:05". This
                    // matches the "HH:mm" form that is split on ":" when read back.
                    String hour = pickerView.getHour() <= 9 ? "0" + pickerView.getHour() : "" + pickerView.getHour();
                    String min = pickerView.getMinute() <= 9 ? "0" + pickerView.getMinute() : "" + pickerView.getMinute();
                    sTime1[0] = hour + ":" + min;
                }
                if (sTimes[0] == 2) {
                    sel2[0] = 0;
                    String hour = pickerView.getHour() <= 9 ? "0" + pickerView.getHour() : "" + pickerView.getHour();
                    String min = pickerView.getMinute() <= 9 ? "0" + pickerView.getMinute() : "" + pickerView.getMinute();
                    sTime2[0] = hour + ":" + min;
                }
                if (sTimes[0] == 3) {
                    sel3[0] = 0;
                    String hour = pickerView.getHour() <= 9 ? "0" + pickerView.getHour() : "" + pickerView.getHour();
                    String min = pickerView.getMinute() <= 9 ? "0" + pickerView.getMinute() : "" + pickerView.getMinute();
                    sTime3[0] = hour + ":" + min;
                }
                if (sTimes[0] == 4) {
                    sel4[0] = 0;
                    String hour = pickerView.getHour() <= 9 ? "0" + pickerView.getHour() : "" + pickerView.getHour();
                    String min = pickerView.getMinute() <= 9 ? "0" + pickerView.getMinute() : "" + pickerView.getMinute();
                    sTime4[0] = hour + ":" + min;
                }
                if (sTimes[0] == 5) {
                    sel5[0] = 0;
                    String hour = pickerView.getHour() <= 9 ? "0" + pickerView.getHour() : "" + pickerView.getHour();
                    String min = pickerView.getMinute() <= 9 ? "0" + pickerView.getMinute() : "" + pickerView.getMinute();
                    sTime5[0] = hour + ":" + min;
                }
                if (sTimes[0] == 6) {
                    sel6[0] = 0;
                    String hour = pickerView.getHour() <= 9 ? "0" + pickerView.getHour() : "" + pickerView.getHour();
                    String min = pickerView.getMinute() <= 9 ? "0" + pickerView.getMinute() : "" + pickerView.getMinute();
                    sTime6[0] = hour + ":" + min;
                }
                if (sTimes[0] == 7) {
                    sel7[0] = 0;
                    String hour = pickerView.getHour() <= 9 ? "0" + pickerView.getHour() : "" + pickerView.getHour();
                    String min = pickerView.getMinute() <= 9 ? "0" + pickerView.getMinute() : "" + pickerView.getMinute();
                    sTime7[0] = hour + ":" + min;
                }
                boolean isCheck = false;
                // A single selected app is passed to isUpdate(that app); several apps go through
                // isUpdatePlus().
                if (checkDataS != null && checkDataS.size() == 1)
                    isCheck = true;
                if (isCheck) {
                    isUpdate(checkDataS.get(0));
                } else {
                    isUpdatePlus();
                }
            }
        };
        aul2_pv_useTime.setOnPickerViewChangeListener(onPickerViewListener);
        dul2_ib_addLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                // Adding a period to a day that already has a non-zero duration needs
                // confirmation, since one day cannot hold both.
                boolean showDialog = false;
                switch (sTimes[0]) {
                    case 1:
                        //已设置时长时需要弹窗确认
                        if (sTime1[0].equals("00:00"))
                            showDialog = false;
                        else
                            showDialog = true;
                        break;
                    case 2:
                        if (sTime2[0].equals("00:00"))
                            showDialog = false;
                        else
                            showDialog = true;
                        break;
                    case 3:
                        if (sTime3[0].equals("00:00"))
                            showDialog = false;
                        else
                            showDialog = true;
                        break;
                    case 4:
                        if (sTime4[0].equals("00:00"))
                            showDialog = false;
                        else
                            showDialog = true;
                        break;
                    case 5:
                        if (sTime5[0].equals("00:00"))
                            showDialog = false;
                        else
                            showDialog = true;
                        break;
                    case 6:
                        if (sTime6[0].equals("00:00"))
                            showDialog = false;
                        else
                            showDialog = true;
                        break;
                    case 7:
                        if (sTime7[0].equals("00:00"))
                            showDialog = false;
                        else
                            showDialog = true;
                        break;
                }
                if (showDialog) {
                    final Dialog dialog3 = new Dialog(FreeActivity.this, R.style.DialogThemeOld);
                    View v3 = View.inflate(FreeActivity.this, R.layout.dialog_yes_no3, null);
                    dialog3.setContentView(v3);
                    Window dialogWindow3 = dialog3.getWindow();
                    dialogWindow3.setGravity(Gravity.CENTER);
                    dialogWindow3.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog3.setCancelable(false);
                    TextView tv_ald_one3 = (TextView) dialog3.findViewById(R.id.tv_ald_one3);
                    Button btn_ald_no3 = (Button) dialog3.findViewById(R.id.btn_ald_no3);
                    Button btn_ald_yes3 = (Button) dialog3.findViewById(R.id.btn_ald_yes3);
                    tv_ald_one3.setText("同一日内不可同时设置时长和时段，点击“继续”则会清除已设置的时长数据。");
                    btn_ald_no3.setText("放弃");
                    btn_ald_yes3.setText("继续");
                    btn_ald_no3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            flag = 1;
                            dialog3.dismiss();
                        }
                    });
                    btn_ald_yes3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On continue, the duration is reset to "00:00" before the period is
                            // added. The day's sel value is not changed here.
                            dialog3.dismiss();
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
                            boolean isCheck = false;
                            if (checkDataS != null && checkDataS.size() == 1)
                                isCheck = true;
                            if (isCheck) {
                                isUpdate(checkDataS.get(0));
                            } else {
                                isUpdatePlus();
                            }
                            switch (sTimes[0]) {
                                case 1:
                                    // Each day holds at most three periods. Adding is allowed only
                                    // while the list has fewer than 3 entries; otherwise a notice
                                    // is shown.
                                    if (limitTime1 != null && limitTime1.size() < 3) {
                                        addLimit2(dul2_lv_timeLimit);
                                    } else {
                                        MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                                    }
                                    break;
                                case 2:
                                    if (limitTime2 != null && limitTime2.size() < 3) {
                                        addLimit2(dul2_lv_timeLimit);
                                    } else {
                                        MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                                    }
                                    break;
                                case 3:
                                    if (limitTime3 != null && limitTime3.size() < 3) {
                                        addLimit2(dul2_lv_timeLimit);
                                    } else {
                                        MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                                    }
                                    break;
                                case 4:
                                    if (limitTime4 != null && limitTime4.size() < 3) {
                                        addLimit2(dul2_lv_timeLimit);
                                    } else {
                                        MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                                    }
                                    break;
                                case 5:
                                    if (limitTime5 != null && limitTime5.size() < 3) {
                                        addLimit2(dul2_lv_timeLimit);
                                    } else {
                                        MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                                    }
                                    break;
                                case 6:
                                    if (limitTime6 != null && limitTime6.size() < 3) {
                                        addLimit2(dul2_lv_timeLimit);
                                    } else {
                                        MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                                    }
                                    break;
                                case 7:
                                    if (limitTime7 != null && limitTime7.size() < 3) {
                                        addLimit2(dul2_lv_timeLimit);
                                    } else {
                                        MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                                    }
                                    break;
                            }
                        }
                    });
                    dialog3.show();
                } else {
                    switch (sTimes[0]) {
                        case 1:
                            // This applies the same three-period limit as after the confirmation,
                            // for days with no duration set.
                            if (limitTime1 != null && limitTime1.size() < 3) {
                                addLimit2(dul2_lv_timeLimit);
                            } else {
                                MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                            }
                            break;
                        case 2:
                            if (limitTime2 != null && limitTime2.size() < 3) {
                                addLimit2(dul2_lv_timeLimit);
                            } else {
                                MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                            }
                            break;
                        case 3:
                            if (limitTime3 != null && limitTime3.size() < 3) {
                                addLimit2(dul2_lv_timeLimit);
                            } else {
                                MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                            }
                            break;
                        case 4:
                            if (limitTime4 != null && limitTime4.size() < 3) {
                                addLimit2(dul2_lv_timeLimit);
                            } else {
                                MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                            }
                            break;
                        case 5:
                            if (limitTime5 != null && limitTime5.size() < 3) {
                                addLimit2(dul2_lv_timeLimit);
                            } else {
                                MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                            }
                            break;
                        case 6:
                            if (limitTime6 != null && limitTime6.size() < 3) {
                                addLimit2(dul2_lv_timeLimit);
                            } else {
                                MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                            }
                            break;
                        case 7:
                            if (limitTime7 != null && limitTime7.size() < 3) {
                                addLimit2(dul2_lv_timeLimit);
                            } else {
                                MyToast.show3sDialog3("最多添加三条记录", FreeActivity.this, 2);
                            }
                            break;
                    }
                }
            }
        });
        // This handles the Return button. It closes the dialog, clears the selection and
        // redisplays the nowView2 list, refetching it first when its length and counter disagree.
        View.OnClickListener allOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnNoList();
                af_cb_selAll.setChecked(false);
                int size1 = 0, size2 = 0;
                if (nowView2 == 1) {
                    size1 = allTypeAppFree.size();
                    size2 = free;
                } else if (nowView2 == 2) {
                    size1 = allTypeAppLimit.size();
                    size2 = limit;
                } else if (nowView2 == 3) {
                    size1 = allTypeAppBan.size();
                    size2 = ban;
                }
                // A size mismatch means the in-memory list is out of step with the counter, so the
                // list is fetched again before display.
                if (size1 != size2) {
                    isLoad2 = 0;
                    loadSec = 0;
                    selAllByChildId2(sqlChildId);
                    if (nowView2 == 1) {
                        isLoad1 = 0;
                        selAllSuperVisionFree(sqlChildId, "自由%", childPhoneNum);
                    } else if (nowView2 == 2) {
                        isLoad11 = 0;
                        selAllSuperVisionLimit(sqlChildId, "限时%", childPhoneNum);
                    } else if (nowView2 == 3) {
                        isLoad111 = 0;
                        selAllSuperVisionBan(sqlChildId, "禁用%", childPhoneNum);
                    }
                    loadding1.show();
                    loadHandler = new Handler();
                    loadRun = new Runnable() {
                        @Override
                        public void run() {
                            // Both the category load and the second load must have finished;
                            // either one alone keeps the poll waiting.
                            if ((nowView2 == 1 && isLoad1 == 1) || (nowView2 == 2 && isLoad11 == 1) || (nowView2 == 3 && isLoad111 == 1)) {
                                if (isLoad2 == 1) {
                                    dialog.dismiss();
                                    checkData.clear();
                                    checkDataPack.clear();
                                    checkDataS.clear();
                                    af_tv_selNumber.setText("(0)");
                                    List<SuperVision> list = new ArrayList<>();
                                    int n = 0;
                                    if (nowView2 == 1) {
                                        list = allTypeAppFree;
                                        n = free;
                                    } else if (nowView2 == 2) {
                                        list = allTypeAppLimit;
                                        n = limit;
                                    } else if (nowView2 == 3) {
                                        list = allTypeAppBan;
                                        n = ban;
                                    }
                                    List<SuperVision> list2 = sortSuperVision(list);
                                    appListAdapter = new AppListAdapter(list2);
                                    af_lv_appItem.setAdapter(appListAdapter);
                                    appListAdapter.notifyDataSetChanged();
                                    if (n == 0) {
                                        af_lv_appItem.setVisibility(View.GONE);
                                        af_ll_none.setVisibility(View.VISIBLE);
                                    } else {
                                        af_lv_appItem.setVisibility(View.VISIBLE);
                                        af_ll_none.setVisibility(View.GONE);
                                    }
                                    loadding1.dismiss();
                                } else if (loadSec < 20) {
                                    loadSec++;
                                    loadHandler.postDelayed(this, 1000);
                                } else {
                                    loadding1.dismiss();
                                    showDialogTips();
                                }
                            } else if (loadSec < 20) {
                                loadSec++;
                                loadHandler.postDelayed(this, 1000);
                            } else {
                                loadding1.dismiss();
                                showDialogTips();
                            }
                        }
                    };
                    loadHandler.postDelayed(loadRun, 1000);
                } else {
                    dialog.dismiss();
                    checkData.clear();
                    checkDataPack.clear();
                    checkDataS.clear();
                    af_tv_selNumber.setText("(0)");
                    List<SuperVision> list = new ArrayList<>();
                    int n = 0;
                    if (nowView2 == 1) {
                        list = allTypeAppFree;
                        n = free;
                    } else if (nowView2 == 2) {
                        list = allTypeAppLimit;
                        n = limit;
                    } else if (nowView2 == 3) {
                        list = allTypeAppBan;
                        n = ban;
                    }
                    List<SuperVision> list2 = sortSuperVision(list);
                    appListAdapter = new AppListAdapter(list2);
                    af_lv_appItem.setAdapter(appListAdapter);
                    appListAdapter.notifyDataSetChanged();
                    if (n == 0) {
                        af_lv_appItem.setVisibility(View.GONE);
                        af_ll_none.setVisibility(View.VISIBLE);
                    } else {
                        af_lv_appItem.setVisibility(View.VISIBLE);
                        af_ll_none.setVisibility(View.GONE);
                    }
                }
            }
        };
        //return按钮
        dus2_ll_return.setOnClickListener(allOnClick);
        //Cancel按钮
        dus2_ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The discard prompt appears only when the limit box is ticked and isUpdate is
                // true. Otherwise Cancel closes the dialog at once.
                if (dus2_cb_limit.isChecked() && isUpdate) {
                    Dialog dialog3 = new Dialog(FreeActivity.this, R.style.DialogThemeOld);
                    View v3 = View.inflate(FreeActivity.this, R.layout.dialog_yes_no3, null);
                    dialog3.setContentView(v3);
                    Window dialogWindow3 = dialog3.getWindow();
                    dialogWindow3.setGravity(Gravity.CENTER);
                    dialogWindow3.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    Button btn_ald_yes3 = (Button) dialog3.findViewById(R.id.btn_ald_yes3);
                    Button btn_ald_no3 = (Button) dialog3.findViewById(R.id.btn_ald_no3);
                    TextView tv_ald_one3 = (TextView) dialog3.findViewById(R.id.tv_ald_one3);
                    tv_ald_one3.setText("您选择的应用限时设置数据未保存\n确定放弃？");
                    btn_ald_yes3.setText("确定");
                    // The prompt can only be closed with its buttons.
                    dialog3.setCancelable(false);
                    btn_ald_no3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog3.dismiss();
                        }
                    });
                    btn_ald_yes3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog3.dismiss();
                            btnNoList();
                            af_cb_selAll.setChecked(false);
                            af_tv_selNumber.setText("(0)");
                            int size1 = 0, size2 = 0;
                            if (nowView2 == 1) {
                                size1 = allTypeAppFree.size();
                                size2 = free;
                            } else if (nowView2 == 2) {
                                size1 = allTypeAppLimit.size();
                                size2 = limit;
                            } else if (nowView2 == 3) {
                                size1 = allTypeAppBan.size();
                                size2 = ban;
                            }
                            if (size1 != size2) {
                                isLoad2 = 0;
                                loadSec = 0;
                                selAllByChildId2(sqlChildId);
                                if (nowView2 == 1) {
                                    isLoad1 = 0;
                                    selAllSuperVisionFree(sqlChildId, "自由%", childPhoneNum);
                                } else if (nowView2 == 2) {
                                    isLoad11 = 0;
                                    selAllSuperVisionLimit(sqlChildId, "限时%", childPhoneNum);
                                } else if (nowView2 == 3) {
                                    isLoad111 = 0;
                                    selAllSuperVisionBan(sqlChildId, "禁用%", childPhoneNum);
                                }
                                loadding1.show();
                                loadHandler = new Handler();
                                loadRun = new Runnable() {
                                    @Override
                                    public void run() {
                                        if ((nowView2 == 1 && isLoad1 == 1) || (nowView2 == 2 && isLoad11 == 1) || (nowView2 == 3 && isLoad111 == 1)) {
                                            if (isLoad2 == 1) {
                                                dialog.dismiss();
                                                checkData.clear();
                                                checkDataPack.clear();
                                                checkDataS.clear();
                                                af_tv_selNumber.setText("(0)");
                                                flag = 1;
                                                List<SuperVision> list = new ArrayList<>();
                                                int n = 0;
                                                if (nowView2 == 1) {
                                                    list = allTypeAppFree;
                                                    n = free;
                                                } else if (nowView2 == 2) {
                                                    list = allTypeAppLimit;
                                                    n = limit;
                                                } else if (nowView2 == 3) {
                                                    list = allTypeAppBan;
                                                    n = ban;
                                                }
                                                List<SuperVision> list2 = sortSuperVision(list);
                                                appListAdapter = new AppListAdapter(list2);
                                                af_lv_appItem.setAdapter(appListAdapter);
                                                appListAdapter.notifyDataSetChanged();
                                                if (n == 0) {
                                                    af_lv_appItem.setVisibility(View.GONE);
                                                    af_ll_none.setVisibility(View.VISIBLE);
                                                } else {
                                                    af_lv_appItem.setVisibility(View.VISIBLE);
                                                    af_ll_none.setVisibility(View.GONE);
                                                }
                                                loadding1.dismiss();
                                            } else if (loadSec < 20) {
                                                loadSec++;
                                                loadHandler.postDelayed(this, 1000);
                                            } else {
                                                loadding1.dismiss();
                                                showDialogTips();
                                            }
                                        } else if (loadSec < 20) {
                                            loadSec++;
                                            loadHandler.postDelayed(this, 1000);
                                        } else {
                                            loadding1.dismiss();
                                            showDialogTips();
                                        }
                                    }
                                };
                                loadHandler.postDelayed(loadRun, 1000);
                            } else {
                                dialog.dismiss();
                                flag = 1;
                                checkData.clear();
                                checkDataPack.clear();
                                checkDataS.clear();
                                af_tv_selNumber.setText("(0)");
                                List<SuperVision> list = new ArrayList<>();
                                int n = 0;
                                if (nowView2 == 1) {
                                    list = allTypeAppFree;
                                    n = free;
                                } else if (nowView2 == 2) {
                                    list = allTypeAppLimit;
                                    n = limit;
                                } else if (nowView2 == 3) {
                                    list = allTypeAppBan;
                                    n = ban;
                                }
                                List<SuperVision> list2 = sortSuperVision(list);
                                appListAdapter = new AppListAdapter(list2);
                                af_lv_appItem.setAdapter(appListAdapter);
                                appListAdapter.notifyDataSetChanged();
                                if (n == 0) {
                                    af_lv_appItem.setVisibility(View.GONE);
                                    af_ll_none.setVisibility(View.VISIBLE);
                                } else {
                                    af_lv_appItem.setVisibility(View.VISIBLE);
                                    af_ll_none.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                    dialog3.show();
                } else {
                    btnNoList();
                    af_cb_selAll.setChecked(false);
                    int size1 = 0, size2 = 0;
                    if (nowView2 == 1) {
                        size1 = allTypeAppFree.size();
                        size2 = free;
                    } else if (nowView2 == 2) {
                        size1 = allTypeAppLimit.size();
                        size2 = limit;
                    } else if (nowView2 == 3) {
                        size1 = allTypeAppBan.size();
                        size2 = ban;
                    }
                    if (size1 != size2) {
                        isLoad2 = 0;
                        loadSec = 0;
                        selAllByChildId2(sqlChildId);
                        if (nowView2 == 1) {
                            isLoad1 = 0;
                            selAllSuperVisionFree(sqlChildId, "自由%", childPhoneNum);
                        } else if (nowView2 == 2) {
                            isLoad11 = 0;
                            selAllSuperVisionLimit(sqlChildId, "限时%", childPhoneNum);
                        } else if (nowView2 == 3) {
                            isLoad111 = 0;
                            selAllSuperVisionBan(sqlChildId, "禁用%", childPhoneNum);
                        }
                        loadding1.show();
                        loadHandler = new Handler();
                        loadRun = new Runnable() {
                            @Override
                            public void run() {
                                if ((nowView2 == 1 && isLoad1 == 1) || (nowView2 == 2 && isLoad11 == 1) || (nowView2 == 3 && isLoad111 == 1)) {
                                    if (isLoad2 == 1) {
                                        dialog.dismiss();
                                        checkData.clear();
                                        checkDataPack.clear();
                                        checkDataS.clear();
                                        af_tv_selNumber.setText("(0)");
                                        flag = 1;
                                        List<SuperVision> list = new ArrayList<>();
                                        int n = 0;
                                        if (nowView2 == 1) {
                                            list = allTypeAppFree;
                                            n = free;
                                        } else if (nowView2 == 2) {
                                            list = allTypeAppLimit;
                                            n = limit;
                                        } else if (nowView2 == 3) {
                                            list = allTypeAppBan;
                                            n = ban;
                                        }
                                        List<SuperVision> list2 = sortSuperVision(list);
                                        appListAdapter = new AppListAdapter(list2);
                                        af_lv_appItem.setAdapter(appListAdapter);
                                        appListAdapter.notifyDataSetChanged();
                                        if (n == 0) {
                                            af_lv_appItem.setVisibility(View.GONE);
                                            af_ll_none.setVisibility(View.VISIBLE);
                                        } else {
                                            af_lv_appItem.setVisibility(View.VISIBLE);
                                            af_ll_none.setVisibility(View.GONE);
                                        }
                                        loadding1.dismiss();
                                    } else if (loadSec < 20) {
                                        loadSec++;
                                        loadHandler.postDelayed(this, 1000);
                                    } else {
                                        loadding1.dismiss();
                                        showDialogTips();
                                    }
                                } else if (loadSec < 20) {
                                    loadSec++;
                                    loadHandler.postDelayed(this, 1000);
                                } else {
                                    loadding1.dismiss();
                                    showDialogTips();
                                }
                            }
                        };
                        loadHandler.postDelayed(loadRun, 1000);
                    } else {
                        dialog.dismiss();
                        flag = 1;
                        checkData.clear();
                        checkDataPack.clear();
                        checkDataS.clear();
                        af_tv_selNumber.setText("(0)");
                        List<SuperVision> list = new ArrayList<>();
                        int n = 0;
                        if (nowView2 == 1) {
                            list = allTypeAppFree;
                            n = free;
                        } else if (nowView2 == 2) {
                            list = allTypeAppLimit;
                            n = limit;
                        } else if (nowView2 == 3) {
                            list = allTypeAppBan;
                            n = ban;
                        }
                        List<SuperVision> list2 = sortSuperVision(list);
                        appListAdapter = new AppListAdapter(list2);
                        af_lv_appItem.setAdapter(appListAdapter);
                        appListAdapter.notifyDataSetChanged();
                        if (n == 0) {
                            af_lv_appItem.setVisibility(View.GONE);
                            af_ll_none.setVisibility(View.VISIBLE);
                        } else {
                            af_lv_appItem.setVisibility(View.VISIBLE);
                            af_ll_none.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        //OK2按钮
        dul2_ll_ok2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                flag = 1;
                // Saving applies only while the limit box is ticked. Otherwise only the double-tap
                // guard and flag = 1 take effect.
                if (dus2_cb_limit.isChecked()) {
                    String o1 = null, o2 = null, o3 = null, o4 = null, o5 = null, o6 = null, o7 = null;
                    // This turns each day's working state into the value to store. Mode 0 stores
                    // the duration unless it is "00:00", which stores null. Mode 1 stores the
                    // joined periods only when at least one contains "~"; otherwise the day drops
                    // back to mode 0 with a null value. Mode 2 (a day never touched) is stored as
                    // mode 0 with null, so no 2 ever reaches the stored mode string.
                    if (sel1[0] == 0) {
                        if (!sTime1[0].equals("00:00")) {
                            o1 = sTime1[0];
                        }
                    } else if (sel1[0] == 1) {
                        if (litsToString(limitTime1).indexOf("~") >= 0) {
                            o1 = litsToString(limitTime1);
                        } else
                            sel1[0] = 0;
                    } else
                        sel1[0] = 0;
                    if (sel2[0] == 0) {
                        if (!sTime2[0].equals("00:00")) {
                            o2 = sTime2[0];
                        }
                    } else if (sel2[0] == 1) {
                        if (litsToString(limitTime2).indexOf("~") >= 0) {
                            o2 = litsToString(limitTime2);
                        } else
                            sel2[0] = 0;
                    } else
                        sel2[0] = 0;
                    if (sel3[0] == 0) {
                        if (!sTime3[0].equals("00:00")) {
                            o3 = sTime3[0];
                        }
                    } else if (sel3[0] == 1) {
                        if (litsToString(limitTime3).indexOf("~") >= 0) {
                            o3 = litsToString(limitTime3);
                        } else
                            sel3[0] = 0;
                    } else
                        sel3[0] = 0;
                    if (sel4[0] == 0) {
                        if (!sTime4[0].equals("00:00")) {
                            o4 = sTime4[0];
                        }
                    } else if (sel4[0] == 1) {
                        if (litsToString(limitTime4).indexOf("~") >= 0) {
                            o4 = litsToString(limitTime4);
                        } else
                            sel4[0] = 0;
                    } else
                        sel4[0] = 0;
                    if (sel5[0] == 0) {
                        if (!sTime5[0].equals("00:00")) {
                            o5 = sTime5[0];
                        }
                    } else if (sel5[0] == 1) {
                        if (litsToString(limitTime5).indexOf("~") >= 0) {
                            o5 = litsToString(limitTime5);
                        } else
                            sel5[0] = 0;
                    } else
                        sel5[0] = 0;
                    if (sel6[0] == 0) {
                        if (!sTime6[0].equals("00:00")) {
                            o6 = sTime6[0];
                        }
                    } else if (sel6[0] == 1) {
                        if (litsToString(limitTime6).indexOf("~") >= 0) {
                            o6 = litsToString(limitTime6);
                        } else
                            sel6[0] = 0;
                    } else
                        sel6[0] = 0;
                    if (sel7[0] == 0) {
                        if (!sTime7[0].equals("00:00")) {
                            o7 = sTime7[0];
                        }
                    } else if (sel7[0] == 1) {
                        if (litsToString(limitTime7).indexOf("~") >= 0) {
                            o7 = litsToString(limitTime7);
                        } else
                            sel7[0] = 0;
                    } else
                        sel7[0] = 0;
                    //缓存取出的包名列表
                    new FileCacheUtil();
                    String cacheFree = FileCacheUtil.getCache(FreeActivity.this, sqlChildId + "appNameFree.txt");
                    String cacheLimit = FileCacheUtil.getCache(FreeActivity.this, sqlChildId + "appNameLimit.txt");
                    String cacheBan = FileCacheUtil.getCache(FreeActivity.this, sqlChildId + "appNameBan.txt");
                    //将包名放进新的list
                    List<String> newList0 = new ArrayList<>();
                    List<String> newList1 = new ArrayList<>();
                    List<String> newList2 = new ArrayList<>();
                    // Each category name file holds "=-="-joined entries, and the literal text
                    // "null" marks an empty list. Example: "12.txt=-=15.txt" yields the two
                    // entries "12.txt" and "15.txt".
                    if (cacheFree.equals("null")) {
                        newList0.clear();
                    } else {
                        String[] si = cacheFree.split("=-=");
                        for (int i = 0; i < si.length; i++) {
                            newList0.add(si[i]);
                        }
                    }
                    if (cacheLimit.equals("null")) {
                        newList1.clear();
                    } else {
                        String[] si = cacheLimit.split("=-=");
                        for (int i = 0; i < si.length; i++) {
                            newList1.add(si[i]);
                        }
                    }
                    if (cacheBan.equals("null")) {
                        newList2.clear();
                    } else {
                        String[] si = cacheBan.split("=-=");
                        for (int i = 0; i < si.length; i++) {
                            newList2.add(si[i]);
                        }
                    }
                    //更改数据包名以及限时mode
                    for (SuperVision supervision : checkDataS) {
                        // The seven-field mode string follows day order one to seven. Day seven is
                        // the one the weekday switches match to 星期日. After the checks above, every
                        // field is 0 or 1 and never 2. Example: a duration on day one, periods on
                        // day two and nothing else gives "0,1,0,0,0,0,0", with o1 such as "01:30",
                        // o2 the joined periods, and o3 to o7 null.
                        updLimitByAppPack(sqlChildId, sel1[0] + "," + sel2[0] + "," + sel3[0] + "," + sel4[0] + "," + sel5[0] + "," + sel6[0] + "," + sel7[0], o1, o2, o3, o4, o5, o6, o7, "限时", supervision.getAppPack());
                        //对象的信息同步
                        supervision.setAppState("限时");
                        supervision.setLimitMode(sel1[0] + "," + sel2[0] + "," + sel3[0] + "," + sel4[0] + "," + sel5[0] + "," + sel6[0] + "," + sel7[0]);
                        supervision.setDayOne(o1);
                        supervision.setDayTwo(o2);
                        supervision.setDayThree(o3);
                        supervision.setDayFour(o4);
                        supervision.setDayFive(o5);
                        supervision.setDaySix(o6);
                        supervision.setDaySeven(o7);
                        // Each app's cached record is its toString() stored as id + ".txt". It is
                        // rewritten after the setters above, so the file carries the new state and
                        // day values.
                        FileCacheUtil.setCache(supervision.toString(), FreeActivity.this, supervision.getId() + ".txt", 0);
                        // nowView is the category the selected apps were taken from. Only free (1)
                        // and ban (3) sources move lists, name files and counters. Apps already in
                        // the limit list keep their place and only get new settings.
                        if (nowView == 1) {
                            // List.remove matches by equals, so checkDataS must hold the same
                            // objects (or equal ones) as the category lists. If nothing matches,
                            // the counters below still move while the lists do not, and the later
                            // size check sees a mismatch.
                            allTypeAppFree.remove(supervision);
                            allTypeAppLimit.add(supervision);
                            // Name-list entries are per-app cache file names, the id plus ".txt".
                            // Adding and removing must use exactly this form, or the entry is not
                            // found and stays in the old file.
                            newList0.remove(supervision.getId() + ".txt");
                            newList1.add(supervision.getId() + ".txt");
                            free--;
                            limit++;
                        } else if (nowView == 3) {
                            allTypeAppBan.remove(supervision);
                            allTypeAppLimit.add(supervision);
                            newList2.remove(supervision.getId() + ".txt");
                            newList1.add(supervision.getId() + ".txt");
                            ban--;
                            limit++;
                        }
                    }
                    upDateTableById(sqlChildId, "supervision_1", 1, 2);
                    if (nowView == 1) {
                        if (newList0.size() > 0) {
                            String sl = newList0.get(0);
                            for (int k = 1; k < newList0.size(); k++) {
                                sl += "=-=" + newList0.get(k);
                            }
                            FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameFree.txt", 0);
                        } else {
                            // An empty list is written as the text "null", never as an empty
                            // string. Readers test equals("null"), and an empty string would split
                            // into a single empty entry.
                            FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameFree.txt", 0);
                        }
                        if (newList1.size() > 0) {
                            String sl = newList1.get(0);
                            for (int k = 1; k < newList1.size(); k++) {
                                sl += "=-=" + newList1.get(k);
                            }
                            FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameLimit.txt", 0);
                        } else {
                            FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameLimit.txt", 0);
                        }
                    } else if (nowView == 3) {
                        if (newList2.size() > 0) {
                            String sl = newList2.get(0);
                            for (int k = 1; k < newList2.size(); k++) {
                                sl += "=-=" + newList2.get(k);
                            }
                            FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameBan.txt", 0);
                        } else {
                            FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameBan.txt", 0);
                        }
                        if (newList1.size() > 0) {
                            String sl = newList1.get(0);
                            for (int k = 1; k < newList1.size(); k++) {
                                sl += "=-=" + newList1.get(k);
                            }
                            FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameLimit.txt", 0);
                        } else {
                            FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameLimit.txt", 0);
                        }
                    }
                    // This arms the discard prompt that Cancel and the back key show while the
                    // limit box is ticked.
                    isUpdate = true;
                    af_tv_freeNumber.setText("(" + free + ")");
                    af_tv_banNumber.setText("(" + ban + ")");
                    af_tv_limitNumber.setText("(" + limit + ")");
                    // The counters go to the parentID + "data" preferences under keys prefixed
                    // with sqlChildId; child 7, for example, uses "7free", "7ban" and "7limit".
                    // commit() writes synchronously, so the values are stored before the list is
                    // redisplayed.
                    SharedPreferences.Editor editor = sp3.edit();
                    editor.putInt(sqlChildId + "free", free);
                    editor.putInt(sqlChildId + "ban", ban);
                    editor.putInt(sqlChildId + "limit", limit);
                    editor.commit();
                    af_tv_selNumber.setText("(0)");
                    checkAll = false;

                    btnNoList();
                    af_cb_selAll.setChecked(false);
                    // This must come after the moves above, which branch on the old nowView. From
                    // here on, the selection's category is the one the dialog was opened for.
                    nowView = nowView2;
                    int size1 = 0, size2 = 0;
                    if (nowView2 == 1) {
                        size1 = allTypeAppFree.size();
                        size2 = free;
                    } else if (nowView2 == 2) {
                        size1 = allTypeAppLimit.size();
                        size2 = limit;
                    } else if (nowView2 == 3) {
                        size1 = allTypeAppBan.size();
                        size2 = ban;
                    }
                    // If the in-memory list length and the counter for the shown category
                    // disagree, the list is refetched before it is redisplayed. Otherwise it is
                    // shown right away from memory.
                    if (size1 != size2) {
                        // The flags are cleared before the loads start, so a completion left over
                        // from an earlier load cannot end this wait early.
                        isLoad2 = 0;
                        loadSec = 0;
                        selAllByChildId2(sqlChildId);
                        if (nowView2 == 1) {
                            isLoad1 = 0;
                            selAllSuperVisionFree(sqlChildId, "自由%", childPhoneNum);
                        } else if (nowView2 == 2) {
                            isLoad11 = 0;
                            selAllSuperVisionLimit(sqlChildId, "限时%", childPhoneNum);
                        } else if (nowView2 == 3) {
                            isLoad111 = 0;
                            selAllSuperVisionBan(sqlChildId, "禁用%", childPhoneNum);
                        }
                        loadding1.show();
                        loadHandler = new Handler();
                        // This polls once a second. It proceeds only when the load flag of the
                        // nowView2 category and isLoad2 are both 1. loadSec counts retries: the
                        // first check runs after 1 s, and after 20 retries (about 21 s in all) it
                        // closes the loading dialog and shows the tip dialog instead.
                        loadRun = new Runnable() {
                            @Override
                            public void run() {
                                if ((nowView2 == 1 && isLoad1 == 1) || (nowView2 == 2 && isLoad11 == 1) || (nowView2 == 3 && isLoad111 == 1)) {
                                    if (isLoad2 == 1) {
                                        dialog.dismiss();
                                        checkData.clear();
                                        checkDataPack.clear();
                                        checkDataS.clear();
                                        af_tv_selNumber.setText("(0)");
                                        flag = 1;
                                        List<SuperVision> list = new ArrayList<>();
                                        int n = 0;
                                        if (nowView2 == 1) {
                                            list = allTypeAppFree;
                                            n = free;
                                        } else if (nowView2 == 2) {
                                            list = allTypeAppLimit;
                                            n = limit;
                                        } else if (nowView2 == 3) {
                                            list = allTypeAppBan;
                                            n = ban;
                                        }
                                        List<SuperVision> list2 = sortSuperVision(list);
                                        appListAdapter = new AppListAdapter(list2);
                                        af_lv_appItem.setAdapter(appListAdapter);
                                        appListAdapter.notifyDataSetChanged();
                                        // Emptiness is decided by the counter n, not by the size
                                        // of the list.
                                        if (n == 0) {
                                            af_lv_appItem.setVisibility(View.GONE);
                                            af_ll_none.setVisibility(View.VISIBLE);
                                        } else {
                                            af_lv_appItem.setVisibility(View.VISIBLE);
                                            af_ll_none.setVisibility(View.GONE);
                                        }
                                        loadding1.dismiss();
                                    } else if (loadSec < 20) {
                                        loadSec++;
                                        loadHandler.postDelayed(this, 1000);
                                    } else {
                                        loadding1.dismiss();
                                        showDialogTips();
                                    }
                                } else if (loadSec < 20) {
                                    loadSec++;
                                    loadHandler.postDelayed(this, 1000);
                                } else {
                                    loadding1.dismiss();
                                    showDialogTips();
                                }
                            }
                        };
                        loadHandler.postDelayed(loadRun, 1000);
                    } else {
                        dialog.dismiss();
                        flag = 1;
                        checkData.clear();
                        checkDataPack.clear();
                        checkDataS.clear();
                        af_tv_selNumber.setText("(0)");
                        List<SuperVision> list = new ArrayList<>();
                        int n = 0;
                        if (nowView2 == 1) {
                            list = allTypeAppFree;
                            n = free;
                        } else if (nowView2 == 2) {
                            list = allTypeAppLimit;
                            n = limit;
                        } else if (nowView2 == 3) {
                            list = allTypeAppBan;
                            n = ban;
                        }
                        List<SuperVision> list2 = sortSuperVision(list);
                        appListAdapter = new AppListAdapter(list2);
                        af_lv_appItem.setAdapter(appListAdapter);
                        appListAdapter.notifyDataSetChanged();
                        if (n == 0) {
                            af_lv_appItem.setVisibility(View.GONE);
                            af_ll_none.setVisibility(View.VISIBLE);
                        } else {
                            af_lv_appItem.setVisibility(View.VISIBLE);
                            af_ll_none.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        View.OnClickListener useTimeOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 1;
                setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                // This loads the selected day's duration into the picker. With sTimes 0, nothing
                // changes.
                switch (sTimes[0]) {
                    case 1:
                        int h = Integer.parseInt(sTime1[0].split(":")[0]);
                        int m = Integer.parseInt(sTime1[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                        break;
                    case 2:
                        h = Integer.parseInt(sTime2[0].split(":")[0]);
                        m = Integer.parseInt(sTime2[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                        break;
                    case 3:
                        h = Integer.parseInt(sTime3[0].split(":")[0]);
                        m = Integer.parseInt(sTime3[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                        break;
                    case 4:
                        h = Integer.parseInt(sTime4[0].split(":")[0]);
                        m = Integer.parseInt(sTime4[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                        break;
                    case 5:
                        h = Integer.parseInt(sTime5[0].split(":")[0]);
                        m = Integer.parseInt(sTime5[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                        break;
                    case 6:
                        h = Integer.parseInt(sTime6[0].split(":")[0]);
                        m = Integer.parseInt(sTime6[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                        break;
                    case 7:
                        h = Integer.parseInt(sTime7[0].split(":")[0]);
                        m = Integer.parseInt(sTime7[0].split(":")[1]);
                        aul2_pv_useTime.setHour(h);
                        aul2_pv_useTime.setMinute(m);
                        break;
                }
            }
        };
        dul2_ll_useTime.setOnClickListener(useTimeOnClick);
        // This switches to period mode for the selected day. With no day selected, no case matches
        // and the list keeps its current adapter.
        View.OnClickListener useLimitOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 0;
                setOnClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                setNoClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                switch (sTimes[0]) {
                    case 1:
                        //调用自定义的adapter
                        timeListAdapter = new TimeListAdapter(limitTime1, 1);
                        break;
                    case 2:
                        timeListAdapter = new TimeListAdapter(limitTime2, 2);
                        break;
                    case 3:
                        timeListAdapter = new TimeListAdapter(limitTime3, 3);
                        break;
                    case 4:
                        timeListAdapter = new TimeListAdapter(limitTime4, 4);
                        break;
                    case 5:
                        timeListAdapter = new TimeListAdapter(limitTime5, 5);
                        break;
                    case 6:
                        timeListAdapter = new TimeListAdapter(limitTime6, 6);
                        break;
                    case 7:
                        timeListAdapter = new TimeListAdapter(limitTime7, 7);
                        break;
                }
                dul2_lv_timeLimit.setAdapter(timeListAdapter);
            }
        };
        dul2_ll_useLimit.setOnClickListener(useLimitOnClick);
        View.OnClickListener dus2_cb_limit_onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox flips its own state before onClick runs, so isChecked() true here
                // means the user has just ticked it. The tick is undone at once and only put back
                // when the confirm dialog is accepted. Without this undo, abandoning the dialog
                // would leave limit looking selected.
                if (dus2_cb_limit.isChecked()) {
                    dus2_cb_limit.setChecked(false);
                    Dialog nodialog = new Dialog(FreeActivity.this, R.style.DialogThemeOld);
                    View nodialogView = View.inflate(FreeActivity.this, R.layout.dialog_yes_no3, null);
                    nodialog.setContentView(nodialogView);
                    Window nodialogWindow = nodialog.getWindow();
                    nodialogWindow.setGravity(Gravity.CENTER);
                    nodialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    Button btn_ald_yes3 = (Button) nodialog.findViewById(R.id.btn_ald_yes3);
                    Button btn_ald_no3 = (Button) nodialog.findViewById(R.id.btn_ald_no3);
                    TextView tv_ald_one3 = (TextView) nodialog.findViewById(R.id.tv_ald_one3);
                    // These are per-child preferences. When "limitApp" is true, the prompt warns
                    // that device-limit mode will be turned off.
                    SharedPreferences sp2 = getSharedPreferences(sqlChildId + "tableUpdate", MODE_PRIVATE);
                    if (sp2.getBoolean("limitApp", false)) {
                        tv_ald_one3.setText("当前孩子设备正处于“设备限时”模式中，切换后已开启的设备限时将被强制关闭，确定要切换吗？");
                    } else {
                        tv_ald_one3.setText("确定要将选择应用设置为[限时模式]？");
                    }
                    btn_ald_yes3.setText("确定");
                    btn_ald_no3.setText("放弃");
                    nodialog.setCancelable(false);
                    btn_ald_no3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Abandon leaves the box unticked, so the category stays as it was.
                            dus2_cb_limit.setChecked(false);
                            nodialog.dismiss();
                        }
                    });
                    btn_ald_yes3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // While device-limit mode is on, confirming limit mode turns it off
                            // first.
                            if (sp2.getBoolean("limitApp", false)) {
                                upDateTableById(sqlChildId, "appLimitType", 0, 1);
                            }
                            // Apps in allTypeAppLimitFree return to free. Their state, mode
                            // "0,0,0,0,0,0,0" and all day values are reset, their entries move
                            // from the limit-free name file to the free one, and free is counted
                            // up. Only the free counter is persisted here.
                            if (allTypeAppLimitFree != null && allTypeAppLimitFree.size() > 0) {
                                //缓存取出的包名列表
                                new FileCacheUtil();
                                String cacheFree = FileCacheUtil.getCache(FreeActivity.this, sqlChildId + "appNameFree.txt");
                                String cacheLimitFree = FileCacheUtil.getCache(FreeActivity.this, sqlChildId + "appNameLimitFree.txt");
                                //将包名放进新的list
                                List<String> newList0 = new ArrayList<>();
                                List<String> newList1 = new ArrayList<>();
                                if (cacheFree.equals("null")) {
                                    newList0.clear();
                                } else {
                                    String[] si = cacheFree.split("=-=");
                                    for (int i = 0; i < si.length; i++) {
                                        newList0.add(si[i]);
                                    }
                                }
                                if (cacheLimitFree.equals("null")) {
                                    newList1.clear();
                                } else {
                                    String[] si = cacheLimitFree.split("=-=");
                                    for (int i = 0; i < si.length; i++) {
                                        newList1.add(si[i]);
                                    }
                                }
                                // Each app is updated in three places together: through
                                // updAllInfo, on the object itself, and in its own cache file.
                                for (SuperVision supervision : allTypeAppLimitFree) {
                                    //更改app在数据库中的状态
                                    updAllInfo(sqlChildId, supervision.getAppPack(), "自由");
                                    //同步自身的信息
                                    supervision.setLimitMode("0,0,0,0,0,0,0");
                                    supervision.setAppState("自由");
                                    supervision.setDayOne(null);
                                    supervision.setDayTwo(null);
                                    supervision.setDayThree(null);
                                    supervision.setDayFour(null);
                                    supervision.setDayFive(null);
                                    supervision.setDaySix(null);
                                    supervision.setDaySeven(null);
                                    FileCacheUtil.setCache(supervision.toString(), FreeActivity.this, supervision.getId() + ".txt", 0);
                                    allTypeAppFree.add(supervision);
                                    newList1.remove(supervision.getId() + ".txt");
                                    newList0.add(supervision.getId() + ".txt");
                                    free++;
                                }
                                // The list is cleared after the loop rather than during it.
                                // Removing from the list being iterated would throw
                                // ConcurrentModificationException.
                                allTypeAppLimitFree.clear();
                                upDateTableById(sqlChildId, "supervision_1", 1, 0);
                                if (newList1.size() > 0) {
                                    String sl = newList1.get(0);
                                    for (int k = 1; k < newList1.size(); k++) {
                                        sl += "=-=" + newList1.get(k);
                                    }
                                    FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameLimitFree.txt", 0);
                                } else {
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameLimitFree.txt", 0);
                                }
                                if (newList0.size() > 0) {
                                    String sl = newList0.get(0);
                                    for (int k = 1; k < newList0.size(); k++) {
                                        sl += "=-=" + newList0.get(k);
                                    }
                                    FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameFree.txt", 0);
                                } else {
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameFree.txt", 0);
                                }
                                // The free counter is written under the same parentID + "data"
                                // file and sqlChildId-prefixed key as elsewhere.
                                SharedPreferences sp3 = getSharedPreferences(parentID + "data", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp3.edit();
                                editor.putInt(sqlChildId + "free", free);
                                editor.commit();
                            }
                            // When limit mode starts, today is preselected and the controls begin
                            // in duration mode with the picker at 00:00.
                            flag = 0;
                            //获取日期
                            Date date = new Date();
                            String time = new SimpleDateFormat("EEEE").format(date);
                            switch (time) {
                                case "星期日":
                                    setOnCheckState(dul2_ll_seven, dul2_tv_seven);
                                    sTimes[0] = 7;
                                    break;
                                case "星期一":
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
                            }
                            setNoClickStyle(dul2_ll_useLimit, dul2_tv_useLimit, dul2_ll_useLimitSel);
                            setOnClickStyle(dul2_ll_useTime, dul2_tv_useTime, dul2_ll_useTimeSel);
                            dus2_tv_limitName.setTextColor(0xFF966A30);
                            dus2_tv_freeName.setTextColor(0xFF494949);
                            dus2_tv_banName.setTextColor(0xFF494949);
                            nodialog.dismiss();
                            dus2_cb_limit.setChecked(true);
                            dus2_v_limit.setVisibility(View.GONE);
                            dus2_cb_free.setChecked(false);
                            dus2_cb_ban.setChecked(false);
                            dus2_ll_setLimit.setVisibility(View.VISIBLE);
                            // The picker is reinitialised and set to zero, so no earlier value
                            // shows for the new limit setup.
                            aul2_pv_useTime.initView();
                            aul2_pv_useTime.setHour(0);
                            aul2_pv_useTime.setMinute(0);
                            dus2_ll_return.setVisibility(View.GONE);
                            dul2_ll_ok2.setVisibility(View.GONE);
                            dul2_ll_ok.setVisibility(View.VISIBLE);
                            dus2_ll_cancel.setVisibility(View.VISIBLE);
                            // Nothing has been saved yet in this limit session, so Cancel and back
                            // skip the discard prompt.
                            isUpdate = false;
                        }
                    });
                    nodialog.show();
                } else {
                    // Tapping the already ticked box unticked it. It is ticked again, so the
                    // current category cannot be cleared by tapping.
                    dus2_cb_limit.setChecked(true);
                    dus2_v_limit.setVisibility(View.VISIBLE);
                }
            }
        };
        dus2_cb_limit.setOnClickListener(dus2_cb_limit_onClick);
        View.OnClickListener dus2_cb_free_onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticking free is undone until the confirm dialog is accepted, for the same reason
                // as the limit box.
                if (dus2_cb_free.isChecked()) {
                    dus2_cb_free.setChecked(false);
                    Dialog nodialog = new Dialog(FreeActivity.this, R.style.DialogThemeOld);
                    View nodialogView = View.inflate(FreeActivity.this, R.layout.dialog_yes_no3, null);
                    nodialog.setContentView(nodialogView);
                    Window nodialogWindow = nodialog.getWindow();
                    nodialogWindow.setGravity(Gravity.CENTER);
                    nodialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    Button btn_ald_yes3 = (Button) nodialog.findViewById(R.id.btn_ald_yes3);
                    Button btn_ald_no3 = (Button) nodialog.findViewById(R.id.btn_ald_no3);
                    TextView tv_ald_one3 = (TextView) nodialog.findViewById(R.id.tv_ald_one3);
                    tv_ald_one3.setText("确定要将选择应用设置为[自由使用]？");
                    btn_ald_yes3.setText("确定");
                    btn_ald_no3.setText("放弃");
                    nodialog.setCancelable(false);
                    btn_ald_no3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dus2_cb_free.setChecked(false);
                            nodialog.dismiss();
                        }
                    });
                    btn_ald_yes3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            flag = 1;
                            dus2_tv_freeName.setTextColor(0xFF966A30);
                            dus2_tv_limitName.setTextColor(0xFF494949);
                            dus2_tv_banName.setTextColor(0xFF494949);
                            dus2_cb_free.setChecked(true);
                            nodialog.dismiss();
                            dus2_v_limit.setVisibility(View.VISIBLE);
                            dus2_cb_limit.setChecked(false);
                            dus2_cb_ban.setChecked(false);
                            dus2_ll_setLimit.setVisibility(View.GONE);
                            dul2_ll_ok.setVisibility(View.GONE);
                            dul2_ll_ok2.setVisibility(View.GONE);
                            dus2_ll_cancel.setVisibility(View.GONE);
                            dus2_ll_return.setVisibility(View.VISIBLE);
                            //缓存取出的包名列表
                            new FileCacheUtil();
                            String cacheFree = FileCacheUtil.getCache(FreeActivity.this, sqlChildId + "appNameFree.txt");
                            String cacheLimit = FileCacheUtil.getCache(FreeActivity.this, sqlChildId + "appNameLimit.txt");
                            String cacheBan = FileCacheUtil.getCache(FreeActivity.this, sqlChildId + "appNameBan.txt");
                            //将包名放进新的list
                            List<String> newList0 = new ArrayList<>();
                            List<String> newList1 = new ArrayList<>();
                            List<String> newList2 = new ArrayList<>();
                            if (cacheFree.equals("null")) {
                                newList0.clear();
                            } else {
                                String[] si = cacheFree.split("=-=");
                                for (int i = 0; i < si.length; i++) {
                                    newList0.add(si[i]);
                                }
                            }
                            if (cacheLimit.equals("null")) {
                                newList1.clear();
                            } else {
                                String[] si = cacheLimit.split("=-=");
                                for (int i = 0; i < si.length; i++) {
                                    newList1.add(si[i]);
                                }
                            }
                            if (cacheBan.equals("null")) {
                                newList2.clear();
                            } else {
                                String[] si = cacheBan.split("=-=");
                                for (int i = 0; i < si.length; i++) {
                                    newList2.add(si[i]);
                                }
                            }
                            // Every selected app becomes free, with mode "0,0,0,0,0,0,0" and null
                            // day values. updAllInfo, the object and its cache file are updated
                            // together.
                            for (SuperVision supervision : checkDataS) {
                                updAllInfo(sqlChildId, supervision.getAppPack(), "自由");
                                supervision.setLimitMode("0,0,0,0,0,0,0");
                                supervision.setAppState("自由");
                                supervision.setDayOne(null);
                                supervision.setDayTwo(null);
                                supervision.setDayThree(null);
                                supervision.setDayFour(null);
                                supervision.setDayFive(null);
                                supervision.setDaySix(null);
                                supervision.setDaySeven(null);
                                FileCacheUtil.setCache(supervision.toString(), FreeActivity.this, supervision.getId() + ".txt", 0);
                                // Only limit (2) and ban (3) sources move lists, name files and
                                // counters. Apps already in the free list keep their place.
                                if (nowView == 2) {
                                    allTypeAppLimit.remove(supervision);
                                    allTypeAppFree.add(supervision);
                                    newList1.remove(supervision.getId() + ".txt");
                                    newList0.add(supervision.getId() + ".txt");
                                    limit--;
                                    free++;
                                } else if (nowView == 3) {
                                    allTypeAppBan.remove(supervision);
                                    allTypeAppFree.add(supervision);
                                    newList2.remove(supervision.getId() + ".txt");
                                    newList0.add(supervision.getId() + ".txt");
                                    ban--;
                                    free++;
                                }
                            }
                            upDateTableById(sqlChildId, "supervision_1", 1, 2);
                            if (nowView == 2) {
                                if (newList1.size() > 0) {
                                    String sl = newList1.get(0);
                                    for (int k = 1; k < newList1.size(); k++) {
                                        sl += "=-=" + newList1.get(k);
                                    }
                                    FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameLimit.txt", 0);
                                } else {
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameLimit.txt", 0);
                                }
                                if (newList0.size() > 0) {
                                    String sl = newList0.get(0);
                                    for (int k = 1; k < newList0.size(); k++) {
                                        sl += "=-=" + newList0.get(k);
                                    }
                                    FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameFree.txt", 0);
                                } else {
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameFree.txt", 0);
                                }
                            } else if (nowView == 3) {
                                if (newList2.size() > 0) {
                                    String sl = newList2.get(0);
                                    for (int k = 1; k < newList2.size(); k++) {
                                        sl += "=-=" + newList2.get(k);
                                    }
                                    FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameBan.txt", 0);
                                } else {
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameBan.txt", 0);
                                }
                                if (newList0.size() > 0) {
                                    String sl = newList0.get(0);
                                    for (int k = 1; k < newList0.size(); k++) {
                                        sl += "=-=" + newList0.get(k);
                                    }
                                    FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameFree.txt", 0);
                                } else {
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameFree.txt", 0);
                                }
                            }
                            af_tv_freeNumber.setText("(" + free + ")");
                            af_tv_banNumber.setText("(" + ban + ")");
                            af_tv_limitNumber.setText("(" + limit + ")");
                            SharedPreferences.Editor editor = sp3.edit();
                            editor.putInt(sqlChildId + "free", free);
                            editor.putInt(sqlChildId + "ban", ban);
                            editor.putInt(sqlChildId + "limit", limit);
                            editor.commit();
                            af_tv_selNumber.setText("(0)");
                            btnNoList();
                            af_cb_selAll.setChecked(false);
                            int size1 = 0, size2 = 0;
                            if (nowView2 == 1) {
                                size1 = allTypeAppFree.size();
                                size2 = free;
                            } else if (nowView2 == 2) {
                                size1 = allTypeAppLimit.size();
                                size2 = limit;
                            } else if (nowView2 == 3) {
                                size1 = allTypeAppBan.size();
                                size2 = ban;
                            }
                            if (size1 != size2) {
                                isLoad2 = 0;
                                loadSec = 0;
                                selAllByChildId2(sqlChildId);
                                if (nowView2 == 1) {
                                    isLoad1 = 0;
                                    selAllSuperVisionFree(sqlChildId, "自由%", childPhoneNum);
                                } else if (nowView2 == 2) {
                                    isLoad11 = 0;
                                    selAllSuperVisionLimit(sqlChildId, "限时%", childPhoneNum);
                                } else if (nowView2 == 3) {
                                    isLoad111 = 0;
                                    selAllSuperVisionBan(sqlChildId, "禁用%", childPhoneNum);
                                }
                                loadding1.show();
                                loadHandler = new Handler();
                                loadRun = new Runnable() {
                                    @Override
                                    public void run() {
                                        if ((nowView2 == 1 && isLoad1 == 1) || (nowView2 == 2 && isLoad11 == 1) || (nowView2 == 3 && isLoad111 == 1)) {
                                            if (isLoad2 == 1) {
                                                dialog.dismiss();
                                                nowView = nowView2;
                                                checkData.clear();
                                                checkDataPack.clear();
                                                checkDataS.clear();
                                                af_tv_selNumber.setText("(0)");
                                                List<SuperVision> list = new ArrayList<>();
                                                int n = 0;
                                                if (nowView2 == 1) {
                                                    list = allTypeAppFree;
                                                    n = free;
                                                } else if (nowView2 == 2) {
                                                    list = allTypeAppLimit;
                                                    n = limit;
                                                } else if (nowView2 == 3) {
                                                    list = allTypeAppBan;
                                                    n = ban;
                                                }
                                                List<SuperVision> list2 = sortSuperVision(list);
                                                appListAdapter = new AppListAdapter(list2);
                                                af_lv_appItem.setAdapter(appListAdapter);
                                                appListAdapter.notifyDataSetChanged();
                                                if (n == 0) {
                                                    af_lv_appItem.setVisibility(View.GONE);
                                                    af_ll_none.setVisibility(View.VISIBLE);
                                                } else {
                                                    af_lv_appItem.setVisibility(View.VISIBLE);
                                                    af_ll_none.setVisibility(View.GONE);
                                                }
                                                loadding1.dismiss();
                                            } else if (loadSec < 20) {
                                                loadSec++;
                                                loadHandler.postDelayed(this, 1000);
                                            } else {
                                                loadding1.dismiss();
                                                showDialogTips();
                                            }
                                        } else if (loadSec < 20) {
                                            loadSec++;
                                            loadHandler.postDelayed(this, 1000);
                                        } else {
                                            loadding1.dismiss();
                                            showDialogTips();
                                        }
                                    }
                                };
                                loadHandler.postDelayed(loadRun, 1000);
                            } else {
                                dialog.dismiss();
                                checkData.clear();
                                checkDataPack.clear();
                                checkDataS.clear();
                                af_tv_selNumber.setText("(0)");
                                List<SuperVision> list = new ArrayList<>();
                                int n = 0;
                                if (nowView2 == 1) {
                                    list = allTypeAppFree;
                                    n = free;
                                } else if (nowView2 == 2) {
                                    list = allTypeAppLimit;
                                    n = limit;
                                } else if (nowView2 == 3) {
                                    list = allTypeAppBan;
                                    n = ban;
                                }
                                List<SuperVision> list2 = sortSuperVision(list);
                                appListAdapter = new AppListAdapter(list2);
                                af_lv_appItem.setAdapter(appListAdapter);
                                appListAdapter.notifyDataSetChanged();
                                if (n == 0) {
                                    af_lv_appItem.setVisibility(View.GONE);
                                    af_ll_none.setVisibility(View.VISIBLE);
                                } else {
                                    af_lv_appItem.setVisibility(View.VISIBLE);
                                    af_ll_none.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                    nodialog.show();
                } else {
                    // Tapping the ticked free box is undone, so the box stays ticked.
                    dus2_cb_free.setChecked(true);
                    dus2_v_limit.setVisibility(View.VISIBLE);
                }
            }
        };
        dus2_cb_free.setOnClickListener(dus2_cb_free_onClick);
        dus2_cb_ban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticking ban is undone until the confirm dialog is accepted.
                if (dus2_cb_ban.isChecked()) {
                    dus2_cb_ban.setChecked(false);
                    Dialog nodialog = new Dialog(FreeActivity.this, R.style.DialogThemeOld);
                    View nodialogView = View.inflate(FreeActivity.this, R.layout.dialog_yes_no3, null);
                    nodialog.setContentView(nodialogView);
                    Window nodialogWindow = nodialog.getWindow();
                    nodialogWindow.setGravity(Gravity.CENTER);
                    nodialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    Button btn_ald_yes3 = (Button) nodialog.findViewById(R.id.btn_ald_yes3);
                    Button btn_ald_no3 = (Button) nodialog.findViewById(R.id.btn_ald_no3);
                    TextView tv_ald_one3 = (TextView) nodialog.findViewById(R.id.tv_ald_one3);
                    tv_ald_one3.setText("确定要将选择应用设置为[禁用]？");
                    btn_ald_yes3.setText("确定");
                    btn_ald_no3.setText("放弃");
                    nodialog.setCancelable(false);
                    btn_ald_no3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dus2_cb_ban.setChecked(false);
                            nodialog.dismiss();
                        }
                    });
                    btn_ald_yes3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            flag = 1;
                            dus2_tv_banName.setTextColor(0xFF966A30);
                            dus2_tv_freeName.setTextColor(0xFF494949);
                            dus2_tv_limitName.setTextColor(0xFF494949);
                            dus2_cb_ban.setChecked(true);
                            dus2_v_limit.setVisibility(View.VISIBLE);
                            dus2_cb_free.setChecked(false);
                            dus2_cb_limit.setChecked(false);
                            dus2_ll_setLimit.setVisibility(View.GONE);
                            nodialog.dismiss();
                            dul2_ll_ok.setVisibility(View.GONE);
                            dul2_ll_ok2.setVisibility(View.GONE);
                            dus2_ll_cancel.setVisibility(View.GONE);
                            dus2_ll_return.setVisibility(View.VISIBLE);
                            //缓存取出的包名列表
                            new FileCacheUtil();
                            String cacheFree = FileCacheUtil.getCache(FreeActivity.this, sqlChildId + "appNameFree.txt");
                            String cacheLimit = FileCacheUtil.getCache(FreeActivity.this, sqlChildId + "appNameLimit.txt");
                            String cacheBan = FileCacheUtil.getCache(FreeActivity.this, sqlChildId + "appNameBan.txt");
                            //将包名放进新的list
                            List<String> newList0 = new ArrayList<>();
                            List<String> newList1 = new ArrayList<>();
                            List<String> newList2 = new ArrayList<>();
                            if (cacheFree.equals("null")) {
                                newList0.clear();
                            } else {
                                String[] si = cacheFree.split("=-=");
                                for (int i = 0; i < si.length; i++) {
                                    newList0.add(si[i]);
                                }
                            }
                            if (cacheLimit.equals("null")) {
                                newList1.clear();
                            } else {
                                String[] si = cacheLimit.split("=-=");
                                for (int i = 0; i < si.length; i++) {
                                    newList1.add(si[i]);
                                }
                            }
                            if (cacheBan.equals("null")) {
                                newList2.clear();
                            } else {
                                String[] si = cacheBan.split("=-=");
                                for (int i = 0; i < si.length; i++) {
                                    newList2.add(si[i]);
                                }
                            }
                            // Every selected app becomes banned, with mode "0,0,0,0,0,0,0" and
                            // null day values.
                            for (SuperVision supervision : checkDataS) {
                                updAllInfo(sqlChildId, supervision.getAppPack(), "禁用");
                                supervision.setLimitMode("0,0,0,0,0,0,0");
                                supervision.setAppState("禁用");
                                supervision.setDayOne(null);
                                supervision.setDayTwo(null);
                                supervision.setDayThree(null);
                                supervision.setDayFour(null);
                                supervision.setDayFive(null);
                                supervision.setDaySix(null);
                                supervision.setDaySeven(null);
                                FileCacheUtil.setCache(supervision.toString(), FreeActivity.this, supervision.getId() + ".txt", 0);
                                // Only free (1) and limit (2) sources move lists, name files and
                                // counters. Apps already banned keep their place.
                                if (nowView == 1) {
                                    allTypeAppFree.remove(supervision);
                                    allTypeAppBan.add(supervision);
                                    newList0.remove(supervision.getId() + ".txt");
                                    newList2.add(supervision.getId() + ".txt");
                                    free--;
                                    ban++;
                                } else if (nowView == 2) {
                                    allTypeAppLimit.remove(supervision);
                                    allTypeAppBan.add(supervision);
                                    newList1.remove(supervision.getId() + ".txt");
                                    newList2.add(supervision.getId() + ".txt");
                                    limit--;
                                    ban++;
                                }
                            }
                            upDateTableById(sqlChildId, "supervision_1", 1, 2);
                            if (nowView == 1) {
                                if (newList0.size() > 0) {
                                    String sl = newList0.get(0);
                                    for (int k = 1; k < newList0.size(); k++) {
                                        sl += "=-=" + newList0.get(k);
                                    }
                                    FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameFree.txt", 0);
                                } else {
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameFree.txt", 0);
                                }
                                if (newList2.size() > 0) {
                                    String sl = newList2.get(0);
                                    for (int k = 1; k < newList2.size(); k++) {
                                        sl += "=-=" + newList2.get(k);
                                    }
                                    FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameBan.txt", 0);
                                } else {
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameBan.txt", 0);
                                }
                            } else if (nowView == 2) {
                                if (newList1.size() > 0) {
                                    String sl = newList1.get(0);
                                    for (int k = 1; k < newList1.size(); k++) {
                                        sl += "=-=" + newList1.get(k);
                                    }
                                    FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameLimit.txt", 0);
                                } else {
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameLimit.txt", 0);
                                }
                                if (newList2.size() > 0) {
                                    String sl = newList2.get(0);
                                    for (int k = 1; k < newList2.size(); k++) {
                                        sl += "=-=" + newList2.get(k);
                                    }
                                    FileCacheUtil.setCache(sl, FreeActivity.this, sqlChildId + "appNameBan.txt", 0);
                                } else {
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameBan.txt", 0);
                                }
                            }
                            af_tv_freeNumber.setText("(" + free + ")");
                            af_tv_banNumber.setText("(" + ban + ")");
                            af_tv_limitNumber.setText("(" + limit + ")");
                            SharedPreferences.Editor editor = sp3.edit();
                            editor.putInt(sqlChildId + "free", free);
                            editor.putInt(sqlChildId + "ban", ban);
                            editor.putInt(sqlChildId + "limit", limit);
                            editor.commit();
                            af_tv_selNumber.setText("(0)");
                            btnNoList();
                            af_cb_selAll.setChecked(false);
                            int size1 = 0, size2 = 0;
                            if (nowView2 == 1) {
                                size1 = allTypeAppFree.size();
                                size2 = free;
                            } else if (nowView2 == 2) {
                                size1 = allTypeAppLimit.size();
                                size2 = limit;
                            } else if (nowView2 == 3) {
                                size1 = allTypeAppBan.size();
                                size2 = ban;
                            }
                            if (size1 != size2) {
                                isLoad2 = 0;
                                loadSec = 0;
                                selAllByChildId2(sqlChildId);
                                if (nowView2 == 1) {
                                    isLoad1 = 0;
                                    selAllSuperVisionFree(sqlChildId, "自由%", childPhoneNum);
                                } else if (nowView2 == 2) {
                                    isLoad11 = 0;
                                    selAllSuperVisionLimit(sqlChildId, "限时%", childPhoneNum);
                                } else if (nowView2 == 3) {
                                    isLoad111 = 0;
                                    selAllSuperVisionBan(sqlChildId, "禁用%", childPhoneNum);
                                }
                                loadding1.show();
                                loadHandler = new Handler();
                                loadRun = new Runnable() {
                                    @Override
                                    public void run() {
                                        if ((nowView2 == 1 && isLoad1 == 1) || (nowView2 == 2 && isLoad11 == 1) || (nowView2 == 3 && isLoad111 == 1)) {
                                            if (isLoad2 == 1) {
                                                dialog.dismiss();
                                                nowView = nowView2;
                                                checkData.clear();
                                                checkDataPack.clear();
                                                checkDataS.clear();
                                                af_tv_selNumber.setText("(0)");
                                                List<SuperVision> list = new ArrayList<>();
                                                int n = 0;
                                                if (nowView2 == 1) {
                                                    list = allTypeAppFree;
                                                    n = free;
                                                } else if (nowView2 == 2) {
                                                    list = allTypeAppLimit;
                                                    n = limit;
                                                } else if (nowView2 == 3) {
                                                    list = allTypeAppBan;
                                                    n = ban;
                                                }
                                                List<SuperVision> list2 = sortSuperVision(list);
                                                appListAdapter = new AppListAdapter(list2);
                                                af_lv_appItem.setAdapter(appListAdapter);
                                                appListAdapter.notifyDataSetChanged();
                                                if (n == 0) {
                                                    af_lv_appItem.setVisibility(View.GONE);
                                                    af_ll_none.setVisibility(View.VISIBLE);
                                                } else {
                                                    af_lv_appItem.setVisibility(View.VISIBLE);
                                                    af_ll_none.setVisibility(View.GONE);
                                                }
                                                loadding1.dismiss();
                                            } else if (loadSec < 20) {
                                                loadSec++;
                                                loadHandler.postDelayed(this, 1000);
                                            } else {
                                                loadding1.dismiss();
                                                showDialogTips();
                                            }
                                        } else if (loadSec < 20) {
                                            loadSec++;
                                            loadHandler.postDelayed(this, 1000);
                                        } else {
                                            loadding1.dismiss();
                                            showDialogTips();
                                        }
                                    }
                                };
                                loadHandler.postDelayed(loadRun, 1000);
                            } else {
                                dialog.dismiss();
                                checkData.clear();
                                checkDataPack.clear();
                                checkDataS.clear();
                                af_tv_selNumber.setText("(0)");
                                List<SuperVision> list = new ArrayList<>();
                                int n = 0;
                                if (nowView2 == 1) {
                                    list = allTypeAppFree;
                                    n = free;
                                } else if (nowView2 == 2) {
                                    list = allTypeAppLimit;
                                    n = limit;
                                } else if (nowView2 == 3) {
                                    list = allTypeAppBan;
                                    n = ban;
                                }
                                List<SuperVision> list2 = sortSuperVision(list);
                                appListAdapter = new AppListAdapter(list2);
                                af_lv_appItem.setAdapter(appListAdapter);
                                appListAdapter.notifyDataSetChanged();
                                if (n == 0) {
                                    af_lv_appItem.setVisibility(View.GONE);
                                    af_ll_none.setVisibility(View.VISIBLE);
                                } else {
                                    af_lv_appItem.setVisibility(View.VISIBLE);
                                    af_ll_none.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                    nodialog.show();
                } else {
                    // Tapping the ticked ban box is undone, so the box stays ticked.
                    dus2_cb_ban.setChecked(true);
                    dus2_v_limit.setVisibility(View.VISIBLE);
                }
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Key events arrive as DOWN and then UP. Acting only on DOWN keeps one back press
                // from running this twice.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (dus2_cb_limit.isChecked() && isUpdate) {
                        Dialog dialog3 = new Dialog(FreeActivity.this, R.style.DialogThemeOld);
                        View v3 = View.inflate(FreeActivity.this, R.layout.dialog_yes_no3, null);
                        dialog3.setContentView(v3);
                        Window dialogWindow3 = dialog3.getWindow();
                        dialogWindow3.setGravity(Gravity.CENTER);
                        dialogWindow3.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        Button btn_ald_yes3 = (Button) dialog3.findViewById(R.id.btn_ald_yes3);
                        Button btn_ald_no3 = (Button) dialog3.findViewById(R.id.btn_ald_no3);
                        TextView tv_ald_one3 = (TextView) dialog3.findViewById(R.id.tv_ald_one3);
                        tv_ald_one3.setText("您选择的应用限时设置数据未保存\n确定放弃？");
                        btn_ald_yes3.setText("确定");
                        dialog3.setCancelable(false);
                        btn_ald_no3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog3.dismiss();
                            }
                        });
                        btn_ald_yes3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog3.dismiss();
                                btnNoList();
                                af_cb_selAll.setChecked(false);
                                af_tv_selNumber.setText("(0)");
                                int size1 = 0, size2 = 0;
                                if (nowView2 == 1) {
                                    size1 = allTypeAppFree.size();
                                    size2 = free;
                                } else if (nowView2 == 2) {
                                    size1 = allTypeAppLimit.size();
                                    size2 = limit;
                                } else if (nowView2 == 3) {
                                    size1 = allTypeAppBan.size();
                                    size2 = ban;
                                }
                                if (size1 != size2) {
                                    isLoad2 = 0;
                                    loadSec = 0;
                                    selAllByChildId2(sqlChildId);
                                    if (nowView2 == 1) {
                                        isLoad1 = 0;
                                        selAllSuperVisionFree(sqlChildId, "自由%", childPhoneNum);
                                    } else if (nowView2 == 2) {
                                        isLoad11 = 0;
                                        selAllSuperVisionLimit(sqlChildId, "限时%", childPhoneNum);
                                    } else if (nowView2 == 3) {
                                        isLoad111 = 0;
                                        selAllSuperVisionBan(sqlChildId, "禁用%", childPhoneNum);
                                    }
                                    loadding1.show();
                                    loadHandler = new Handler();
                                    loadRun = new Runnable() {
                                        @Override
                                        public void run() {
                                            if ((nowView2 == 1 && isLoad1 == 1) || (nowView2 == 2 && isLoad11 == 1) || (nowView2 == 3 && isLoad111 == 1)) {
                                                if (isLoad2 == 1) {
                                                    dialog.dismiss();
                                                    checkData.clear();
                                                    checkDataPack.clear();
                                                    checkDataS.clear();
                                                    af_tv_selNumber.setText("(0)");
                                                    flag = 1;
                                                    List<SuperVision> list = new ArrayList<>();
                                                    int n = 0;
                                                    if (nowView2 == 1) {
                                                        list = allTypeAppFree;
                                                        n = free;
                                                    } else if (nowView2 == 2) {
                                                        list = allTypeAppLimit;
                                                        n = limit;
                                                    } else if (nowView2 == 3) {
                                                        list = allTypeAppBan;
                                                        n = ban;
                                                    }
                                                    List<SuperVision> list2 = sortSuperVision(list);
                                                    appListAdapter = new AppListAdapter(list2);
                                                    af_lv_appItem.setAdapter(appListAdapter);
                                                    appListAdapter.notifyDataSetChanged();
                                                    if (n == 0) {
                                                        af_lv_appItem.setVisibility(View.GONE);
                                                        af_ll_none.setVisibility(View.VISIBLE);
                                                    } else {
                                                        af_lv_appItem.setVisibility(View.VISIBLE);
                                                        af_ll_none.setVisibility(View.GONE);
                                                    }
                                                    loadding1.dismiss();
                                                } else if (loadSec < 20) {
                                                    loadSec++;
                                                    loadHandler.postDelayed(this, 1000);
                                                } else {
                                                    loadding1.dismiss();
                                                    showDialogTips();
                                                }
                                            } else if (loadSec < 20) {
                                                loadSec++;
                                                loadHandler.postDelayed(this, 1000);
                                            } else {
                                                loadding1.dismiss();
                                                showDialogTips();
                                            }
                                        }
                                    };
                                    loadHandler.postDelayed(loadRun, 1000);
                                } else {
                                    dialog.dismiss();
                                    flag = 1;
                                    checkData.clear();
                                    checkDataPack.clear();
                                    checkDataS.clear();
                                    af_tv_selNumber.setText("(0)");
                                    List<SuperVision> list = new ArrayList<>();
                                    int n = 0;
                                    if (nowView2 == 1) {
                                        list = allTypeAppFree;
                                        n = free;
                                    } else if (nowView2 == 2) {
                                        list = allTypeAppLimit;
                                        n = limit;
                                    } else if (nowView2 == 3) {
                                        list = allTypeAppBan;
                                        n = ban;
                                    }
                                    List<SuperVision> list2 = sortSuperVision(list);
                                    appListAdapter = new AppListAdapter(list2);
                                    af_lv_appItem.setAdapter(appListAdapter);
                                    appListAdapter.notifyDataSetChanged();
                                    if (n == 0) {
                                        af_lv_appItem.setVisibility(View.GONE);
                                        af_ll_none.setVisibility(View.VISIBLE);
                                    } else {
                                        af_lv_appItem.setVisibility(View.VISIBLE);
                                        af_ll_none.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                        dialog3.show();
                    } else {
                        btnNoList();
                        af_cb_selAll.setChecked(false);
                        int size1 = 0, size2 = 0;
                        if (nowView2 == 1) {
                            size1 = allTypeAppFree.size();
                            size2 = free;
                        } else if (nowView2 == 2) {
                            size1 = allTypeAppLimit.size();
                            size2 = limit;
                        } else if (nowView2 == 3) {
                            size1 = allTypeAppBan.size();
                            size2 = ban;
                        }
                        if (size1 != size2) {
                            isLoad2 = 0;
                            loadSec = 0;
                            selAllByChildId2(sqlChildId);
                            if (nowView2 == 1) {
                                isLoad1 = 0;
                                selAllSuperVisionFree(sqlChildId, "自由%", childPhoneNum);
                            } else if (nowView2 == 2) {
                                isLoad11 = 0;
                                selAllSuperVisionLimit(sqlChildId, "限时%", childPhoneNum);
                            } else if (nowView2 == 3) {
                                isLoad111 = 0;
                                selAllSuperVisionBan(sqlChildId, "禁用%", childPhoneNum);
                            }
                            loadding1.show();
                            loadHandler = new Handler();
                            loadRun = new Runnable() {
                                @Override
                                public void run() {
                                    if ((nowView2 == 1 && isLoad1 == 1) || (nowView2 == 2 && isLoad11 == 1) || (nowView2 == 3 && isLoad111 == 1)) {
                                        if (isLoad2 == 1) {
                                            dialog.dismiss();
                                            checkData.clear();
                                            checkDataPack.clear();
                                            checkDataS.clear();
                                            af_tv_selNumber.setText("(0)");
                                            flag = 1;
                                            List<SuperVision> list = new ArrayList<>();
                                            int n = 0;
                                            if (nowView2 == 1) {
                                                list = allTypeAppFree;
                                                n = free;
                                            } else if (nowView2 == 2) {
                                                list = allTypeAppLimit;
                                                n = limit;
                                            } else if (nowView2 == 3) {
                                                list = allTypeAppBan;
                                                n = ban;
                                            }
                                            List<SuperVision> list2 = sortSuperVision(list);
                                            appListAdapter = new AppListAdapter(list2);
                                            af_lv_appItem.setAdapter(appListAdapter);
                                            appListAdapter.notifyDataSetChanged();
                                            if (n == 0) {
                                                af_lv_appItem.setVisibility(View.GONE);
                                                af_ll_none.setVisibility(View.VISIBLE);
                                            } else {
                                                af_lv_appItem.setVisibility(View.VISIBLE);
                                                af_ll_none.setVisibility(View.GONE);
                                            }
                                            loadding1.dismiss();
                                        } else if (loadSec < 20) {
                                            loadSec++;
                                            loadHandler.postDelayed(this, 1000);
                                        } else {
                                            loadding1.dismiss();
                                            showDialogTips();
                                        }
                                    } else if (loadSec < 20) {
                                        loadSec++;
                                        loadHandler.postDelayed(this, 1000);
                                    } else {
                                        loadding1.dismiss();
                                        showDialogTips();
                                    }
                                }
                            };
                            loadHandler.postDelayed(loadRun, 1000);
                        } else {
                            dialog.dismiss();
                            flag = 1;
                            checkData.clear();
                            checkDataPack.clear();
                            checkDataS.clear();
                            af_tv_selNumber.setText("(0)");
                            List<SuperVision> list = new ArrayList<>();
                            int n = 0;
                            if (nowView2 == 1) {
                                list = allTypeAppFree;
                                n = free;
                            } else if (nowView2 == 2) {
                                list = allTypeAppLimit;
                                n = limit;
                            } else if (nowView2 == 3) {
                                list = allTypeAppBan;
                                n = ban;
                            }
                            List<SuperVision> list2 = sortSuperVision(list);
                            appListAdapter = new AppListAdapter(list2);
                            af_lv_appItem.setAdapter(appListAdapter);
                            appListAdapter.notifyDataSetChanged();
                            if (n == 0) {
                                af_lv_appItem.setVisibility(View.GONE);
                                af_ll_none.setVisibility(View.VISIBLE);
                            } else {
                                af_lv_appItem.setVisibility(View.VISIBLE);
                                af_ll_none.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                // This returns false, so the event is not consumed and the dialog's own back
                // handling still runs afterwards.
                return false;
            }
        });
        // The dialog is shown only after all listeners are attached, so no tap can arrive before
        // its handler exists.
        dialog.show();
    }
}
