package com.example.appmessge.bean.applicationControl.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.AppLimitType;
import com.example.appmessge.shijian_kongjian.PickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Activity that hosts the editor for how long the device may be used on each weekday. The editor's
 * working values live in local arrays captured by its listeners, not in fields.
 */
public class AppPhoneActivity extends Activity {

    private CheckBox aapCbLimit2;
    private DateTransUtils dtUtil = new DateTransUtils();
    /**
     * Names the cache file read by the editor and is written into the saved record, so it must
     * hold the right child before the editor opens.
     */
    int sqlChildId = 0;
    /**
     * Keeps the open editor so the nested listeners can close it.
     */
    Dialog dialog2 = null;

    /**
     * 5.app应用限制：设备限时设置
     **/
    void showAppLimitTypeSetting(String updField) {
        dialog2 = new Dialog(this, R.style.diaoziweilan_dialog);

        View view = View.inflate(this, R.layout.dialog_upd_state,
                null);
        dialog2.setContentView(view);
        Window dialogWindow = dialog2.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        /**
         * 设置窗口的大小
         */
        dialogWindow.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Back presses and outside touches do not close the editor. It closes only through the
        // return row, the back-key listener, a confirmed discard or a successful save.
        dialog2.setCancelable(false);
        // One-element arrays let the anonymous listeners below replace each day's value. t1 to t6
        // hold Monday to Saturday and t7 holds Sunday. Each is the allowed use for that day as
        // hours:minutes text, where "00:00" means no time set.
        final String[] t1 = {"00:00"};
        final String[] t2 = {"00:00"};
        final String[] t3 = {"00:00"};
        final String[] t4 = {"00:00"};
        final String[] t5 = {"00:00"};
        final String[] t6 = {"00:00"};
        final String[] t7 = {"00:00"};
        // 当前正在编辑的星期（1-7）
        int[] updStateFlag = {0};

        // These lookups must come after setContentView, because before it the dialog holds no
        // views and every lookup returns null.
        TextView updLimitInfo = dialog2.findViewById(R.id.dus_tv_limitInfo);
        LinearLayout dusRes = dialog2.findViewById(R.id.dus_ll_return);
        TextView dusTvTitle = dialog2.findViewById(R.id.dus_tv_title);
        LinearLayout dusSevenLine = dialog2.findViewById(R.id.dus_ll_seven);
        TextView dusTvSeven = dialog2.findViewById(R.id.dus_tv_seven);
        LinearLayout dusOneLine = dialog2.findViewById(R.id.dus_ll_one);
        TextView dusTvOne = dialog2.findViewById(R.id.dus_tv_one);
        LinearLayout dusTwoLine = dialog2.findViewById(R.id.dus_ll_two);
        TextView dusTvTwo = dialog2.findViewById(R.id.dus_tv_two);
        LinearLayout dusThreeLine = dialog2.findViewById(R.id.dus_ll_three);
        TextView dusTvThree = dialog2.findViewById(R.id.dus_tv_three);
        LinearLayout dusFourLine = dialog2.findViewById(R.id.dus_ll_four);
        TextView dusTvFour = dialog2.findViewById(R.id.dus_tv_four);
        LinearLayout dusFiveLine = dialog2.findViewById(R.id.dus_ll_five);
        TextView dusTvFive = dialog2.findViewById(R.id.dus_tv_five);
        LinearLayout dusSixLine = dialog2.findViewById(R.id.dus_ll_six);
        TextView dusTvSix = dialog2.findViewById(R.id.dus_tv_six);
        PickerView dusPickerView = dialog2.findViewById(R.id.dus_pv_useTime);
        Button dusBtnAddSet = dialog2.findViewById(R.id.dus_btn_addSet);
        // 设置时间单位提示文字
        dusPickerView.setNameFormat(null, null, null, "小时", "分种", null, null);

        // 设置字体颜色
        dusPickerView.setFontColor(0xff878787, 0xffcc6a00);

        // 设置字体大小
        dusPickerView.setFontSize(25, 50);

        // 设置单位样式
        dusPickerView.setSeparateTvStyle(null, 0xffdd8e0f);

        // The picker starts at 0:00 and keeps that when today is not matched below.
        dusPickerView.setHour(0);
        dusPickerView.setMinute(0);
        dusTvTitle.setText("每日可用总时长设置");
        // All rows start unselected, and the switch below highlights today's row.
        setNoCheckState(dusSevenLine, dusTvSeven);
        setNoCheckState(dusOneLine, dusTvOne);
        setNoCheckState(dusTwoLine, dusTvTwo);
        setNoCheckState(dusThreeLine, dusTvThree);
        setNoCheckState(dusFourLine, dusTvFour);
        setNoCheckState(dusFiveLine, dusTvFive);
        setNoCheckState(dusSixLine, dusTvSix);

        FileCacheUtil fu = new FileCacheUtil();
        // The cache file is named per child, so sqlChildId must be set before this dialog opens.
        // With sqlChildId 12 the file is "12appLimitType.txt", and with the default 0 it is
        // "0appLimitType.txt".
        String childId = sqlChildId + "appLimitType.txt";
        String str = fu.getCache(AppPhoneActivity.this, childId);
        AppLimitType alt = new AppLimitType();
        // Cached text without a comma is treated as no saved limits, and every day falls back to
        // "00:00".
        if(str != null && str.contains(",")) {
            alt = fu.getAppLimitType(str);
        } else {
            alt.setDayOne("00:00");
            alt.setDayTwo("00:00");
            alt.setDayThree("00:00");
            alt.setDayFour("00:00");
            alt.setDayFive("00:00");
            alt.setDaySix("00:00");
            alt.setDaySeven("00:00");
        }
        String dayOne = alt.getDayOne();
        String dayTwo = alt.getDayTwo();
        String dayThree = alt.getDayThree();
        String dayFour = alt.getDayFour();
        String dayFive = alt.getDayFive();
        String daySix = alt.getDaySix();
        String daySeven = alt.getDaySeven();
        // Each stored day must be "H:M" with numeric parts, since it is split on ':' and parsed
        // below; a missing colon or a non-numeric part throws. A null or the text "null" leaves
        // the "00:00" default in place.
        if (dayOne != null && !dayOne.equals("null"))
            t1[0] = dayOne;
        if (dayTwo != null && !dayTwo.equals("null"))
            t2[0] = dayTwo;
        if (dayThree != null && !dayThree.equals("null"))
            t3[0] = dayThree;
        if (dayFour != null && !dayFour.equals("null"))
            t4[0] = dayFour;
        if (dayFive != null && !dayFive.equals("null"))
            t5[0] = dayFive;
        if (daySix != null && !daySix.equals("null"))
            t6[0] = daySix;
        if (daySeven != null && !daySeven.equals("null"))
            t7[0] = daySeven;

        String s;
        Date d = new Date();
        // The weekday name comes from the default locale, and the switch below only matches
        // Chinese names such as 星期一. In any other locale no case matches, so no row is highlighted
        // and the picker stays at 0:00. updStateFlag also stays 0, so picker changes are not kept
        // until the user taps a day row.
        SimpleDateFormat f = new SimpleDateFormat("EEEE");
        String week = f.format(d);
        switch (week) {
            case "星期日":
                updStateFlag[0] = 7;
                setOnCheckState(dusSevenLine, dusTvSeven);
                s = "周日可用时长：";
                if(daySeven != null && !daySeven.equals("null")) {
                    // For example, "01:30" gives h 1, m 30 and the label "周日可用时长：1小时30分钟". "02:00"
                    // gives only "2小时" after the prefix, and "00:00" leaves the bare prefix.
                    String[] t = daySeven.split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        // substring(0) returns the whole part, so res ends up with the same
                        // contents as t.
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周日" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周日" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周日" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                // t7 already holds the loaded value or the "00:00" default, so the picker opens on
                // the value being edited.
                dusPickerView.setHour(Integer.parseInt(t7[0].split(":")[0]));
                dusPickerView.setMinute(Integer.parseInt(t7[0].split(":")[1]));
                break;
            case "星期一":
                updStateFlag[0] = 1;
                setOnCheckState(dusOneLine, dusTvOne);
                s = "周一可用时长：";
                if(dayOne != null && !dayOne.equals("null")) {
                    String[] t = dayOne.split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周一" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周一" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周一" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                dusPickerView.setHour(Integer.parseInt(t1[0].split(":")[0]));
                dusPickerView.setMinute(Integer.parseInt(t1[0].split(":")[1]));
                break;
            case "星期二":
                updStateFlag[0] = 2;
                setOnCheckState(dusTwoLine, dusTvTwo);
                s = "周二可用时长：";
                if(dayTwo != null && !dayTwo.equals("null")) {
                    String[] t = dayTwo.split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周二" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周二" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周二" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                dusPickerView.setHour(Integer.parseInt(t2[0].split(":")[0]));
                dusPickerView.setMinute(Integer.parseInt(t2[0].split(":")[1]));
                break;
            case "星期三":
                updStateFlag[0] = 3;
                setOnCheckState(dusThreeLine, dusTvThree);
                s = "周三可用时长：";
                if(dayThree != null && !dayThree.equals("null")) {
                    String[] t = dayThree.split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周三" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周三" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周三" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                dusPickerView.setHour(Integer.parseInt(t3[0].split(":")[0]));
                dusPickerView.setMinute(Integer.parseInt(t3[0].split(":")[1]));
                break;
            case "星期四":
                updStateFlag[0] = 4;
                setOnCheckState(dusFourLine, dusTvFour);
                s = "周四可用时长：";
                if(dayFour != null && !dayFour.equals("null")) {
                    String[] t = dayFour.split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周四" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周四" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周四" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                dusPickerView.setHour(Integer.parseInt(t4[0].split(":")[0]));
                dusPickerView.setMinute(Integer.parseInt(t4[0].split(":")[1]));
                break;
            case "星期五":
                updStateFlag[0] = 5;
                setOnCheckState(dusFiveLine, dusTvFive);
                s = "周五可用时长：";
                if(dayFive != null && !dayFive.equals("null")) {
                    String[] t = dayFive.split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周五" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周五" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周五" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                dusPickerView.setHour(Integer.parseInt(t5[0].split(":")[0]));
                dusPickerView.setMinute(Integer.parseInt(t5[0].split(":")[1]));
                break;
            case "星期六":
                updStateFlag[0] = 6;
                setOnCheckState(dusSixLine, dusTvSix);
                s = "周六可用时长：";
                if(daySix != null && !daySix.equals("null")) {
                    String[] t = daySix.split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周六" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周六" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周六" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                dusPickerView.setHour(Integer.parseInt(t6[0].split(":")[0]));
                dusPickerView.setMinute(Integer.parseInt(t6[0].split(":")[1]));
                break;
        }
        // The return row runs the same unsaved-change check as the back key.
        dusRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing with no edits dismisses the editor at once, and any difference asks for
                // confirmation first. A day loaded as null or as the text "null" keeps "00:00" in
                // its slot, which never equals the loaded value. Closing then always asks for
                // confirmation.
                if (t1[0].equals(dayOne) && t2[0].equals(dayTwo)
                        && t3[0].equals(dayThree)
                        && t4[0].equals(dayFour) && t5[0].equals(dayFive) && t6[0].equals
                        (daySix) && t7[0].equals(daySeven))
                    dialog2.dismiss();
                else {
                    // 声明dialog对象
                    final Dialog dialog3 = new Dialog(AppPhoneActivity.this,
                            R.style.DialogThemeOld);
                    // 给dialog设置要显示的布局
                    dialog3.setContentView(View.inflate(AppPhoneActivity.this,
                            R.layout.dialog_yes_no3, null));

                    Window dialogWindow = dialog3.getWindow();
                    dialogWindow.setGravity(Gravity.CENTER);
                    /**
                     * 设置窗口的大小
                     */
                    dialogWindow.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    Button is = (Button) dialog3.findViewById(R.id.btn_ald_yes3);
                    Button no = (Button) dialog3.findViewById(R.id.btn_ald_no3);
                    TextView tiShi = (TextView) dialog3.findViewById(R.id.tv_ald_one3);
                    tiShi.setText("设备限时数据未保存" + "\n" + "确定放弃？");
                    is.setText("确定");
                    // The confirmation cannot be closed by back or an outside touch, so the user
                    // must press one of its two buttons.
                    dialog3.setCancelable(false);
                    // 实现两个点击事件
                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling closes only the confirmation and keeps the editor open
                            // with its unsaved values.
                            dialog3.dismiss();
                        }
                    });
                    is.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Discarding closes both dialogs without writing anything, so the
                            // cached limits stay as they were.
                            dialog3.dismiss();
                            dialog2.dismiss();
                        }
                    });
                    dialog3.show();
                }
            }
        });
        // Tapping a row selects only that day and shows its current value in the label and on the
        // picker. It also points later picker changes at that day through updStateFlag.
        dusOneLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnCheckState(dusOneLine, dusTvOne);
                setNoCheckState(dusTwoLine, dusTvTwo);
                setNoCheckState(dusThreeLine, dusTvThree);
                setNoCheckState(dusFourLine, dusTvFour);
                setNoCheckState(dusFiveLine, dusTvFive);
                setNoCheckState(dusSixLine, dusTvSix);
                setNoCheckState(dusSevenLine, dusTvSeven);

                String s = "周一可用时长：";
                if (t1[0] != null && !t1[0].equals("null")) {
                    String[] t = t1[0].split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周一" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周一" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周一" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                updStateFlag[0] = 1;
                dusPickerView.setHour(Integer
                        .parseInt(t1[0].split(":")[0]));
                dusPickerView.setMinute(Integer
                        .parseInt(t1[0].split(":")[1]));
            }
        });
        dusTwoLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoCheckState(dusOneLine, dusTvOne);
                setOnCheckState(dusTwoLine, dusTvTwo);
                setNoCheckState(dusThreeLine, dusTvThree);
                setNoCheckState(dusFourLine, dusTvFour);
                setNoCheckState(dusFiveLine, dusTvFive);
                setNoCheckState(dusSixLine, dusTvSix);
                setNoCheckState(dusSevenLine, dusTvSeven);
                String s = "周二可用时长：";
                if (t2[0] != null && !t2[0].equals("null")) {
                    String[] t = t2[0].split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周二" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周二" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周二" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                updStateFlag[0] = 2;
                dusPickerView.setHour(Integer
                        .parseInt(t2[0].split(":")[0]));
                dusPickerView.setMinute(Integer
                        .parseInt(t2[0].split(":")[1]));
            }
        });
        dusThreeLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoCheckState(dusOneLine, dusTvOne);
                setNoCheckState(dusTwoLine, dusTvTwo);
                setOnCheckState(dusThreeLine, dusTvThree);
                setNoCheckState(dusFourLine, dusTvFour);
                setNoCheckState(dusFiveLine, dusTvFive);
                setNoCheckState(dusSixLine, dusTvSix);
                setNoCheckState(dusSevenLine, dusTvSeven);

                String s = "周三可用时长：";
                if (t3[0] != null && !t3[0].equals("null")) {
                    String[] t = t3[0].split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周三" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周三" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周三" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                updStateFlag[0] = 3;
                dusPickerView.setHour(Integer
                        .parseInt(t3[0].split(":")[0]));
                dusPickerView.setMinute(Integer
                        .parseInt(t3[0].split(":")[1]));
            }
        });
        dusFourLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoCheckState(dusOneLine, dusTvOne);
                setNoCheckState(dusTwoLine, dusTvTwo);
                setNoCheckState(dusThreeLine, dusTvThree);
                setOnCheckState(dusFourLine, dusTvFour);
                setNoCheckState(dusFiveLine, dusTvFive);
                setNoCheckState(dusSixLine, dusTvSix);
                setNoCheckState(dusSevenLine, dusTvSeven);

                String s = "周四可用时长：";
                if (t4[0] != null && !t4[0].equals("null")) {
                    String[] t = t4[0].split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周四" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周四" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周四" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                updStateFlag[0] = 4;
                dusPickerView.setHour(Integer
                        .parseInt(t4[0].split(":")[0]));
                dusPickerView.setMinute(Integer
                        .parseInt(t4[0].split(":")[1]));
            }
        });
        dusFiveLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoCheckState(dusOneLine, dusTvOne);
                setNoCheckState(dusTwoLine, dusTvTwo);
                setNoCheckState(dusThreeLine, dusTvThree);
                setNoCheckState(dusFourLine, dusTvFour);
                setOnCheckState(dusFiveLine, dusTvFive);
                setNoCheckState(dusSixLine, dusTvSix);
                setNoCheckState(dusSevenLine, dusTvSeven);

                String s = "周五可用时长：";
                if (t5[0] != null && !t5[0].equals("null")) {
                    String[] t = t5[0].split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周五" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周五" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周五" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                updStateFlag[0] = 5;
                dusPickerView.setHour(Integer
                        .parseInt(t5[0].split(":")[0]));
                dusPickerView.setMinute(Integer
                        .parseInt(t5[0].split(":")[1]));
            }
        });
        dusSixLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoCheckState(dusOneLine, dusTvOne);
                setNoCheckState(dusTwoLine, dusTvTwo);
                setNoCheckState(dusThreeLine, dusTvThree);
                setNoCheckState(dusFourLine, dusTvFour);
                setNoCheckState(dusFiveLine, dusTvFive);
                setOnCheckState(dusSixLine, dusTvSix);
                setNoCheckState(dusSevenLine, dusTvSeven);

                String s = "周六可用时长：";
                if (t6[0] != null && !t6[0].equals("null")) {
                    String[] t = t6[0].split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周六" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周六" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周六" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                updStateFlag[0] = 6;
                dusPickerView.setHour(Integer
                        .parseInt(t6[0].split(":")[0]));
                dusPickerView.setMinute(Integer
                        .parseInt(t6[0].split(":")[1]));
            }
        });
        dusSevenLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoCheckState(dusOneLine, dusTvOne);
                setNoCheckState(dusTwoLine, dusTvTwo);
                setNoCheckState(dusThreeLine, dusTvThree);
                setNoCheckState(dusFourLine, dusTvFour);
                setNoCheckState(dusFiveLine, dusTvFive);
                setNoCheckState(dusSixLine, dusTvSix);
                setOnCheckState(dusSevenLine, dusTvSeven);

                String s = "周日可用时长：";
                if (t7[0] != null && !t7[0].equals("null")) {
                    String[] t = t7[0].split(":");
                    String[] res = new String[t.length];
                    for (int i = 0, j = res.length; i < j; i++) {
                        res[i] = t[i].substring(0);
                    }
                    int h = Integer.parseInt(res[0]);
                    int m = Integer.parseInt(res[1]);
                    if (h > 0) {
                        if (m > 0) {
                            s = "周日" + "可用时长：" + h + "小时" + m + "分钟";
                        } else {
                            s = "周日" + "可用时长：" + h + "小时";
                        }
                    } else {
                        if (m > 0) {
                            s = "周日" + "可用时长：" + m + "分钟";
                        }
                    }
                }
                updLimitInfo.setText(s);
                updStateFlag[0] = 7;
                dusPickerView.setHour(Integer
                        .parseInt(t7[0].split(":")[0]));
                dusPickerView.setMinute(Integer
                        .parseInt(t7[0].split(":")[1]));
            }
        });
        dusPickerView.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {

            @Override
            public void onChange(PickerView pickerView) {
                // Both picker values are padded to two digits so the stored text has the same
                // shape as the "00:00" default. For example, hour 7 and minute 5 become "07:05".
                // The save check and the unsaved-change check compare these strings exactly.
                int hour = pickerView.getHour();
                int minute = pickerView.getMinute();
                String timeHour;
                String timeMinute;
                if (hour <= 9) {
                    timeHour = "0" + hour;
                } else {
                    timeHour = hour + "";
                }
                if (minute <= 9) {
                    timeMinute = "0" + minute;
                } else {
                    timeMinute = minute + "";
                }

                // updStateFlag picks the day that receives the new value: 1 to 6 are Monday to
                // Saturday and 7 is Sunday. While it is still 0 none of these branches runs, so
                // the picker moves but nothing is kept.
                if (updStateFlag[0] == 1) {
                    t1[0] = timeHour + ":" + timeMinute;
                    String s = "周一可用时长：";
                    if (hour > 0) {
                        if (minute > 0) {
                            s = "周一" + "可用时长：" + hour + "小时" + minute + "分钟";
                        } else {
                            s = "周一" + "可用时长：" + hour + "小时";
                        }
                    } else {
                        if (minute > 0) {
                            s = "周一" + "可用时长：" + minute + "分钟";
                        }
                    }
                    updLimitInfo.setText(s);
                }
                if (updStateFlag[0] == 2) {
                    t2[0] = timeHour + ":" + timeMinute;
                    String s = "周二可用时长：";
                    if (hour > 0) {
                        if (minute > 0) {
                            s = "周二" + "可用时长：" + hour + "小时" + minute + "分钟";
                        } else {
                            s = "周二" + "可用时长：" + hour + "小时";
                        }
                    } else {
                        if (minute > 0) {
                            s = "周二" + "可用时长：" + minute + "分钟";
                        }
                    }
                    updLimitInfo.setText(s);
                }
                if (updStateFlag[0] == 3) {
                    t3[0] = timeHour + ":" + timeMinute;
                    String s = "周三可用时长：";
                    if (hour > 0) {
                        if (minute > 0) {
                            s = "周三" + "可用时长：" + hour + "小时" + minute + "分钟";
                        } else {
                            s = "周三" + "可用时长：" + hour + "小时";
                        }
                    } else {
                        if (minute > 0) {
                            s = "周三" + "可用时长：" + minute + "分钟";
                        }
                    }
                    updLimitInfo.setText(s);
                }
                if (updStateFlag[0] == 4) {
                    t4[0] = timeHour + ":" + timeMinute;
                    String s = "周四可用时长：";
                    if (hour > 0) {
                        if (minute > 0) {
                            s = "周四" + "可用时长：" + hour + "小时" + minute + "分钟";
                        } else {
                            s = "周四" + "可用时长：" + hour + "小时";
                        }
                    } else {
                        if (minute > 0) {
                            s = "周四" + "可用时长：" + minute + "分钟";
                        }
                    }
                    updLimitInfo.setText(s);
                }
                if (updStateFlag[0] == 5) {
                    t5[0] = timeHour + ":" + timeMinute;
                    String s = "周五可用时长：";
                    if (hour > 0) {
                        if (minute > 0) {
                            s = "周五" + "可用时长：" + hour + "小时" + minute + "分钟";
                        } else {
                            s = "周五" + "可用时长：" + hour + "小时";
                        }
                    } else {
                        if (minute > 0) {
                            s = "周五" + "可用时长：" + minute + "分钟";
                        }
                    }
                    updLimitInfo.setText(s);
                }
                if (updStateFlag[0] == 6) {
                    t6[0] = timeHour + ":" + timeMinute;
                    String s = "周六可用时长：";
                    if (hour > 0) {
                        if (minute > 0) {
                            s = "周六" + "可用时长：" + hour + "小时" + minute + "分钟";
                        } else {
                            s = "周六" + "可用时长：" + hour + "小时";
                        }
                    } else {
                        if (minute > 0) {
                            s = "周六" + "可用时长：" + minute + "分钟";
                        }
                    }
                    updLimitInfo.setText(s);
                }
                if (updStateFlag[0] == 7) {
                    t7[0] = timeHour + ":" + timeMinute;
                    String s = "周日可用时长：";
                    if (hour > 0) {
                        if (minute > 0) {
                            s = "周日" + "可用时长：" + hour + "小时" + minute + "分钟";
                        } else {
                            s = "周日" + "可用时长：" + hour + "小时";
                        }
                    } else {
                        if (minute > 0) {
                            s = "周日" + "可用时长：" + minute + "分钟";
                        }
                    }
                    updLimitInfo.setText(s);
                }
            }
        });
        dusBtnAddSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is refused while all seven days are exactly "00:00"; the toast shows and
                // the editor stays open. A value loaded in another spelling, such as "0:00",
                // counts as set.
                if (t1[0].equals("00:00") && t2[0].equals("00:00") && t3[0].equals("00:00") &&
                        t4[0].equals("00:00") && t5[0].equals("00:00") && t6[0].equals("00:00") &&
                        t7[0].equals("00:00")) {
                    MyToast.show3sDialog3("未设置设备限时时长", AppPhoneActivity.this, 3);
                } else {
                    // aapCbLimit2 is not assigned in this method, so it must already be set up
                    // before the user saves, or this line throws.
                    aapCbLimit2.setChecked(true);
                    AppLimitType alt = new AppLimitType();
                    alt.setChildId(sqlChildId);
                    alt.setDayOne(t1[0]);
                    alt.setDayTwo(t2[0]);
                    alt.setDayThree(t3[0]);
                    alt.setDayFour(t4[0]);
                    alt.setDayFive(t5[0]);
                    alt.setDaySix(t6[0]);
                    alt.setDaySeven(t7[0]);
                    alt.setCreateDate(dtUtil.getDateTime(0));
                    alt.setRemark("无");
                    // The record carries the child id, all seven daily values, the current
                    // date-time text and a fixed remark. The editor closes right after this call
                    // returns.
                    delAppLimitType(sqlChildId, alt);
                    dialog2.dismiss();
                }
            }
        });
        dialog2.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0,
                                 int keyCode,
                                 KeyEvent event) {
                // Only the key-down half of a back press is handled, so one press opens at most
                // one confirmation dialog rather than one for the press and one for the release.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // This is the same check as the return row: unchanged values close at
                        // once, and anything else asks for confirmation.
                        if (t1[0].equals(dayOne) && t2[0].equals(dayTwo)
                                && t3[0].equals(dayThree)
                                && t4[0].equals(dayFour) && t5[0].equals(dayFive) && t6[0].equals
                                (daySix) && t7[0].equals(daySeven))
                            dialog2.dismiss();
                        else {
                            // 声明dialog对象
                            final Dialog dialog3 = new Dialog(AppPhoneActivity.this,
                                    R.style.DialogThemeOld);
                            // 给dialog设置要显示的布局
                            dialog3.setContentView(View.inflate(AppPhoneActivity.this,
                                    R.layout.dialog_yes_no3, null));

                            Window dialogWindow = dialog3.getWindow();
                            dialogWindow.setGravity(Gravity.CENTER);
                            /**
                             * 设置窗口的大小
                             */
                            dialogWindow.setLayout(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);

                            Button is = (Button) dialog3.findViewById(R.id.btn_ald_yes3);
                            Button no = (Button) dialog3.findViewById(R.id.btn_ald_no3);
                            TextView tiShi = (TextView) dialog3.findViewById(R.id.tv_ald_one3);
                            tiShi.setText("设备限时数据未保存" + "\n" + "确定放弃？");
                            is.setText("确定");
                            dialog3.setCancelable(false);
                            // 实现两个点击事件
                            no.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog3.dismiss();
                                }
                            });
                            is.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog3.dismiss();
                                    dialog2.dismiss();
                                }
                            });
                            dialog3.show();
                        }
                    }
                }
                // Returning false leaves the event unconsumed. Because the editor is not
                // cancelable, the default back handling does not close it, so closing happens only
                // through the branches above.
                return false;
            }
        });
        dialog2.show();
    }
}
