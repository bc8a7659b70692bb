package com.example.appmessge.bean.applicationControl.parent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.SuperVision;
import com.example.appmessge.service.SuperVisionService;
import com.example.appmessge.service.TableUpdateService;
import java.util.ArrayList;
import java.util.List;

public class FreeSelectActivity extends Activity {

    LinearLayout dul2_ll_ok;
    LinearLayout dul2_ll_ok2;
    /**
     * One list per day, read in isUpdate. In the non-"限时" branch, toString() is called on each
     * list, so all seven must be non-null before isUpdate runs.
     */
    List<String> limitTime1;
    List<String> limitTime2;
    List<String> limitTime3;
    List<String> limitTime4;
    List<String> limitTime5;
    List<String> limitTime6;
    List<String> limitTime7;
    /**
     * Each day keeps its editing mode in a one-element array so inner classes can change it. 0
     * means a single time in sTimeN, 1 means the list in limitTimeN, and the initial 2 matches
     * neither branch of isUpdate.
     */
    int[] sel1 = new int[]{2};
    int[] sel2 = new int[]{2};
    int[] sel3 = new int[]{2};
    int[] sel4 = new int[]{2};
    int[] sel5 = new int[]{2};
    int[] sel6 = new int[]{2};
    int[] sel7 = new int[]{2};
    //判断每天的设置是否有修改
    final boolean[] i1 = {false};
    final boolean[] i2 = {false};
    final boolean[] i3 = {false};
    final boolean[] i4 = {false};
    final boolean[] i5 = {false};
    final boolean[] i6 = {false};
    final boolean[] i7 = {false};
    List<SuperVision>allByName = new ArrayList<SuperVision>();
    /**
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
    boolean isUpdate = false;          //记录  设置按钮  显示状态

    /**
     * Sets the change flags i1..i7 by comparing the current edits with the saved record init. It
     * then swaps which button layout is visible. init.getAppState() must not be null, because
     * equals is called on it.
     */
    private void isUpdate(SuperVision init) {
        //通过flag值 判断是否有修改 然后切换按钮显示内容 ；

        String dayOne = init.getDayOne();
        String dayTwo = init.getDayTwo();
        String dayThree = init.getDayThree();
        String dayFour = init.getDayFour();
        String dayFive = init.getDayFive();
        String daySix = init.getDaySix();
        String daySeven = init.getDaySeven();
        // In "限时" mode, only a day whose sel value is 0 or 1 is compared with its saved value. A
        // day still at 2 keeps whatever flag it already had.
        if (init.getAppState().equals("限时")){
            //按每天的模式 与已保存的值比较
            //-- 1
            if (sel1[0] == 0){
                String s = sTime1[0];
                // A day with no saved value compares as "00:00". So an unset day with an untouched
                // time is not a change.
                if (dayOne == null)
                    dayOne = "00:00";
                if (s.equals(dayOne)){
                    i1[0] = false;
                }else {
                    // A time that differs from the saved one but is back at "00:00" does not count
                    // as a change. Clearing a day alone never shows the modified button.
                    if (s.equals("00:00"))
                        i1[0] = false;
                    else
                        i1[0] = true;
                }
            }else if (sel1[0] == 1){
                String s = litsToString(limitTime1);
                // A missing saved list compares as the empty string, the same as an empty edit.
                if (dayOne == null)
                    dayOne = "";
                if (s.equals(dayOne)){
                    i1[0] = false;
                }else {
                    // As with times, an empty list string never counts as a change, even if a
                    // value was saved before.
                    if (s.equals(""))
                        i1[0] = false;
                    else
                        i1[0] = true;
                }
            }
            //-- 2
            if (sel2[0] == 0){
                String s = sTime2[0];
                if (dayTwo == null)
                    dayTwo = "00:00";
                if (s.equals(dayTwo)){
                    i2[0] = false;
                }else {
                    if (s.equals("00:00"))
                        i2[0] = false;
                    else
                        i2[0] = true;
                }
            }else if (sel2[0] == 1){
                String s = litsToString(limitTime2);
                if (dayTwo == null)
                    dayTwo = "";
                if (s.equals(dayTwo)){
                    i2[0] = false;
                }else {
                    if (s.equals(""))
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
                    if (s.equals("00:00"))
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
                    if (s.equals(""))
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
                    if (s.equals("00:00"))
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
                    if (s.equals(""))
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
                    if (s.equals("00:00"))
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
                    if (s.equals(""))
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
                    if (s.equals("00:00"))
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
                    if (s.equals(""))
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
                    if (s.equals("00:00"))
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
                    if (s.equals(""))
                        i7[0] = false;
                    else
                        i7[0] = true;
                }
            }
        }else { //不限时：有任何设置即视为修改
            //-- 1
            if (sTime1[0].equals("00:00") && limitTime1.toString().indexOf("~")<0){
                // In the other mode there is no saved value to compare. A day counts as changed if
                // its time is not "00:00" or its list text contains "~" anywhere.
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

        // One changed day is enough to hide dul2_ll_ok and show dul2_ll_ok2. isUpdate mirrors
        // which of the two is showing.
        if (i1[0] || i2[0]|| i3[0]|| i4[0]|| i5[0]|| i6[0]|| i7[0]){
            isUpdate = true;
            dul2_ll_ok.setVisibility(View.GONE);
            dul2_ll_ok2.setVisibility(View.VISIBLE);
        }else {
            isUpdate = false;
            dul2_ll_ok.setVisibility(View.VISIBLE);
            dul2_ll_ok2.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the lookup on a background thread and returns at once. allByName is replaced only
     * later, so callers cannot read the new result right after this call.
     */
    private void selAppByName(int childId,String appName,int phoneNum) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childId);
        dbThread.setAppName(appName);
        dbThread.setPhoneNum(phoneNum);
        dbThread.selAppByNameT.start();
    }

    /**
     * Holds the views of one list row. Being static, it keeps no reference to the activity.
     */
    static class AppListViewHolder {
        ImageView af_item_ial_icon;     //图标
        TextView af_item_ial_name;      //标题
        TextView af_item_ial_detail;    //详情
        CheckBox af_item_ial_check;     //checkbox
        ImageView af_item_ial_and;
    }

    /**
     * A new DBThread is built for each call, because a Thread can be started only once. Starting
     * the same one again throws IllegalThreadStateException.
     */
    private void upDateTableById(int childID,String updateTable,int tableFlag) {
        FreeSelectActivity.DBThread dbThread = new FreeSelectActivity.DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childID);
        dbThread.setUpdateTable(updateTable);
        dbThread.setTableFlag(tableFlag);

        // All setters run before start(). Thread.start makes those values visible to run().
        dbThread.upDateTableByIdT.start();
    }

    private void updLimitByAppPack(int childId,String limitMode,String dayOne,String dayTwo,String dayThree,
                                      String dayFour,String dayFive,String daySix,String daySeven,
                                      String appState,String appPack
    ){
        // Every day value is passed through unchanged to updAppLimitByPack. null days are not
        // replaced here.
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
        dbThread.updLimitByAppPackT.start();
    }

    private void updAllInfo(int childId,String appPack,String appState){
        FreeSelectActivity.DBThread dbThread = new FreeSelectActivity.DBThread();
        dbThread.setChildId(childId);
        dbThread.setAppPack(appPack);
        dbThread.setAppState(appState);
        dbThread.setContext(this);

        dbThread.updAllInfoT.start();
    }

    /*
     * 数据库操作的线程类
     * */
    class DBThread {
        /**
         * Not a Thread itself. Each instance creates all four Thread objects when built, and the
         * helpers start exactly one of them. The fields are set by the caller and read only inside
         * run().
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


        Thread upDateTableByIdT = new Thread(new Runnable() {
            @Override
            public void run() { // 线程体
                TableUpdateService.updTableUpdateFlag(childId,updateTable,tableFlag);
                // updateTable must be non-null here, or the background thread throws. Only the
                // "supervision_1" table gets a confirmation toast. Other tables update silently.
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

        Thread updLimitByAppPackT = new Thread(new Runnable() {
            @Override
            public void run() { // 线程体
                SuperVisionService.updAppLimitByPack(childId,limitMode,dayOne,dayTwo,dayThree,dayFour,dayFive,daySix,daySeven,appState,appPack);
            }
        });
        //重新按名字查询应用信息
        Thread selAppByNameT = new Thread(new Runnable() {
            @Override
            public void run() { // 线程体
                String AppInfo = SuperVisionService.selAppInfoByName(childId,appName,phoneNum); //Not Find Error
                // "IOException" and "Not Find" are the error texts checked for here, besides null.
                // On any of them only a log line is written, and allByName keeps its previous
                // list.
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
            @Override
            public void run() { // 线程体
                SuperVisionService.updAppStateByPack(childId,appPack,appState);
            }
        });

    }




}
