package com.example.appmessge.bean.applicationControl.parent;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.example.appmessge.R;
import com.example.appmessge.Utils.erweima.EncodingUtils;
import com.example.appmessge.entity.Message;
import com.example.appmessge.entity.SuperVision;
import java.util.ArrayList;
import java.util.List;

public class FreeActivity extends Activity{//要显示的版本有：自由版、限制版、禁止版

    private AppListAdapter appListAdapter;
    List<String> checkData;//选中的app名列表
    List<String> checkDataPack;//选中的app包名列表
    List<SuperVision> checkDataS;//选中的app数据列表
    LinearLayout dul2_ll_ok;//第二个弹窗确定按钮
    LinearLayout dul2_ll_ok2;//第二个弹窗确定按钮
    List<String> limitTime1;
    List<String> limitTime2;
    List<String> limitTime3;
    List<String> limitTime4;
    List<String> limitTime5;
    List<String> limitTime6;
    List<String> limitTime7;
    /**
     * Chooses which list btnOperateList reads: 1 free, 2 limited, 3 banned.
     */
    int nowView2 = 1;
    Boolean isUpdate = false;//第二个弹窗中的数据是否有修改

    //时间限制版默认模式
    int[] sel1 = new int[]{2};
    int[] sel2 = new int[]{2};
    int[] sel3 = new int[]{2};
    int[] sel4 = new int[]{2};
    int[] sel5 = new int[]{2};
    int[] sel6 = new int[]{2};
    int[] sel7 = new int[]{2};
    /**
     * Per-day modified flags written by isUpdate and isUpdatePlus; the digit maps to the day, so
     * i1 goes with sel1, sTime1, limitTime1 and dayOne.
     */
    final boolean[] i1 = new boolean[]{false};//对应日期的数据是否有修改
    final boolean[] i2 = new boolean[]{false};
    final boolean[] i3 = new boolean[]{false};
    final boolean[] i4 = new boolean[]{false};
    final boolean[] i5 = new boolean[]{false};
    final boolean[] i6 = new boolean[]{false};
    final boolean[] i7 = new boolean[]{false};
    /**
     * "00:00" is the unset value that both update checks treat as no change.
     */
    String[] sTime1 = new String[]{"00:00"};
    String[] sTime2 = new String[]{"00:00"};
    String[] sTime3 = new String[]{"00:00"};
    String[] sTime4 = new String[]{"00:00"};
    String[] sTime5 = new String[]{"00:00"};
    String[] sTime6 = new String[]{"00:00"};
    String[] sTime7 = new String[]{"00:00"};
    List<SuperVision> allTypeAppFree = new ArrayList<>();
    List<SuperVision> allTypeAppLimit = new ArrayList<>();
    List<SuperVision> allTypeAppBan = new ArrayList<>();
    /**
     * While this stays 0, tapping the confirm text in the binding dialog leaves the dialog open.
     */
    private int childID = 0;
    /**
     * Shows a full-screen binding dialog with a QR code. Both back controls only dismiss it.
     */
    public void bangDingTanChuang() {
        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        View view = View.inflate(this, R.layout.bangding_liucheng, null);
        dialog.setContentView(view);
        //得到窗体
        Window window = dialog.getWindow();
        //设置窗体大小
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        TextView  tv_tishi_bangding_liucheng = dialog.findViewById(R.id.tv_zhidaole);
        ImageView fanhuiClick = dialog.findViewById(R.id.bl_iv_fanhui2);
        LinearLayout ll_bl_fanhui = dialog.findViewById(R.id.bl_ll_fanhui);
        ImageView ivErweima = view.findViewById(R.id.erweima);
        /*
        生成二维码的网址必须是合法的！
         */
        String demo = "http://www.qrcode.example/admin/children";
        // The cast requires ewm_logo to load as a BitmapDrawable; any other drawable type throws
        // ClassCastException here.
        final Bitmap bitmap = ((BitmapDrawable) getDrawable(R.mipmap.ewm_logo)).getBitmap();
        // The QR code is rendered at 460 by 460 pixels with the logo bitmap passed in.
        Bitmap bitmap1 = EncodingUtils.createQRCode(demo,460,460,bitmap);
        ivErweima.setImageBitmap(bitmap1);
        fanhuiClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ll_bl_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_tishi_bangding_liucheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes only once childID is nonzero, but openQr() runs on every tap
                // either way.
                if(childID != 0){//生成二维码后，点击知道了
                    dialog.dismiss();
                }
                openQr();
            }
        });
        dialog.show();
    }

    /**
     * Rebuilds three parallel lists in which index i refers to the same checked app. Nothing is
     * collected unless appListAdapter.appFlag is true, and nowView2 picks the source: 1 free, 2
     * limited, 3 banned. Any other value leaves all three empty. Earlier selections are dropped
     * because new lists are created on every call.
     */
    public void btnOperateList(View view) {
        checkData = new ArrayList<>();//选中的app名列表
        checkDataPack = new ArrayList<>();//选中的app包名列表
        checkDataS = new ArrayList<>();//选中的app数据列表

        if(appListAdapter.appFlag == true){
            if(nowView2 == 1){
                for (int i = 0; i < allTypeAppFree.size(); i++) {
                    if (allTypeAppFree.get(i).isCheck() == true) {
                        checkData.add(allTypeAppFree.get(i).getAppName());
                        checkDataPack.add(allTypeAppFree.get(i).getAppPack());
                        checkDataS.add(allTypeAppFree.get(i));
                    }
                }
            } else  if(nowView2 == 2){
                for (int i = 0; i < allTypeAppLimit.size(); i++) {
                    if (allTypeAppLimit.get(i).isCheck() == true) {
                        checkData.add(allTypeAppLimit.get(i).getAppName());
                        checkDataPack.add(allTypeAppLimit.get(i).getAppPack());
                        checkDataS.add(allTypeAppLimit.get(i));
                    }
                }
            } else  if(nowView2 == 3){
                for (int i = 0; i < allTypeAppBan.size(); i++) {
                    if (allTypeAppBan.get(i).isCheck() == true) {
                        checkData.add(allTypeAppBan.get(i).getAppName());
                        checkDataPack.add(allTypeAppBan.get(i).getAppPack());
                        checkDataS.add(allTypeAppBan.get(i));
                    }
                }
            }

        }
    }

    /*
    判断限时设置是否有修改，据此切换确定按钮和保存按钮
     */
    private void isUpdate(SuperVision superVision) {
        // Sets one modified flag per day and then shows either the confirm button (dul2_ll_ok) or
        // the save button (dul2_ll_ok2). Both views and all seven limitTime lists must be assigned
        // before this runs.
        String dayOne = superVision.getDayOne();//最新数据库时间
        String dayTwo = superVision.getDayTwo();
        String dayThree = superVision.getDayThree();
        String dayFour = superVision.getDayFour();
        String dayFive = superVision.getDayFive();
        String daySix = superVision.getDaySix();
        String daySeven = superVision.getDaySeven();

        // For an app stored as "限时", each day is compared with its stored value according to its
        // mode: sel 0 compares the single time in sTime, sel 1 compares the joined range list. A
        // sel of 2, the default, matches neither branch, so that day's flag keeps its previous
        // value. getAppState() must not be null here.
        if(superVision.getAppState().equals("限时")) {//现在数据库App是限时版，与数据库中的时间比较
            if(sel1[0] == 0){
                // A missing stored time counts as "00:00", so a day never set matches an untouched
                // picker.
                if(dayOne == null){
                    dayOne = "00:00";
                }
                // Picking "00:00" never counts as a change, even when the stored time differs.
                if(sTime1[0].equals(dayOne) || sTime1[0].equals("00:00")){
                    i1[0] = false;
                }else {
                    i1[0] = true;
                }
            }else  if(sel1[0] ==1){
                // An empty joined list is likewise never a change, even if ranges were stored
                // before; a null stored value is read as empty.
                String s1 = litsToString(limitTime1);
                if(dayOne == null){
                    dayOne = "";
                }
                if(s1.equals(dayOne) || s1.equals("")){
                    i1[0] = false;
                }else {
                    i1[0] = true;
                }
            }
            if(sel2[0] == 0){
                if(dayTwo == null){
                    dayTwo = "00:00";
                }
                if(sTime2[0].equals(dayTwo) || sTime2[0].equals("00:00")){
                    i2[0] = false;
                }else {
                    i2[0] = true;
                }
            }else  if(sel2[0] == 1){
                String s1 = litsToString(limitTime2);
                if(dayTwo == null){
                    dayTwo = "";
                }
                if(s1.equals(dayTwo) || s1.equals("")){
                    i2[0] = false;
                }else {
                    i2[0] = true;
                }
            }
            if(sel3[0] == 0){
                if(dayThree == null){
                    dayThree = "00:00";
                }
                if(sTime3[0].equals(dayThree) || sTime3[0].equals("00:00")){
                    i3[0] = false;
                }else {
                    i3[0] = true;
                }
            }else  if(sel3[0] == 1){
                String s1 = litsToString(limitTime3);
                if(dayThree == null){
                    dayThree = "";
                }
                if(s1.equals(dayThree) || s1.equals("")){
                    i3[0] = false;
                }else {
                    i3[0] = true;
                }
            }
            if(sel4[0] == 0){
                if(dayFour == null){
                    dayFour = "00:00";
                }
                if(sTime4[0].equals(dayFour) || sTime4[0].equals("00:00")){
                    i4[0] = false;
                }else {
                    i4[0] = true;
                }
            }else  if(sel4[0] == 1){
                String s1 = litsToString(limitTime4);
                if(dayFour == null){
                    dayFour = "";
                }
                if(s1.equals(dayFour) || s1.equals("")){
                    i4[0] = false;
                }else {
                    i4[0] = true;
                }
            }
            if(sel5[0] == 0){
                if(dayFive == null){
                    dayFive = "00:00";
                }
                if(sTime5[0].equals(dayFive) || sTime5[0].equals("00:00")){
                    i5[0] = false;
                }else {
                    i5[0] = true;
                }
            }else  if(sel5[0] == 1){
                String s1 = litsToString(limitTime5);
                if(dayFive == null){
                    dayFive = "";
                }
                if(s1.equals(dayFive) || s1.equals("")){
                    i5[0] = false;
                }else {
                    i5[0] = true;
                }
            }
            if(sel6[0] == 0){
                if(daySix == null){
                    daySix = "00:00";
                }
                if(sTime6[0].equals(daySix) || sTime6[0].equals("00:00")){
                    i6[0] = false;
                }else {
                    i6[0] = true;
                }
            }else  if(sel6[0] == 1){
                String s1 = litsToString(limitTime6);
                if(daySix == null){
                    daySix = "";
                }
                if(s1.equals(daySix) || s1.equals("")){
                    i6[0] = false;
                }else {
                    i6[0] = true;
                }
            }
            if(sel7[0] == 0){
                if(daySeven == null){
                    daySeven = "00:00";
                }
                if(sTime7[0].equals(daySeven) || sTime7[0].equals("00:00")){
                    i7[0] = false;
                }else {
                    i7[0] = true;
                }
            }else  if(sel7[0] == 1){
                String s1 = litsToString(limitTime7);
                if(daySeven == null){
                    daySeven = "";
                }
                if(s1.equals(daySeven) || s1.equals("")){
                    i7[0] = false;
                }else {
                    i7[0] = true;
                }
            }

        }else {//现在数据库App不是限时版，设置了时间就显示保存
            // For any other state there is no stored limit to compare with, so a day counts as
            // changed once it has a time other than "00:00" or any range. List.toString gives
            // "[08:00~09:00]" for one range and "[]" for none, so the "~" test is true only when
            // some element contains "~". The sel mode is not checked here.
            if(sTime1[0].equals("00:00") && limitTime1.toString().indexOf("~") < 0 ){
                i1[0] = false;
            }else {
                i1[0] = true;
            }
            if(sTime2[0].equals("00:00") && limitTime2.toString().indexOf("~") < 0  ){
                i2[0] = false;
            }else {
                i2[0] = true;
            }
            if(sTime3[0].equals("00:00") && limitTime3.toString().indexOf("~") < 0 ){
                i3[0] = false;
            }else {
                i3[0] = true;
            }
            if(sTime4[0].equals("00:00")  && limitTime4.toString().indexOf("~") < 0){
                i4[0] = false;
            }else {
                i4[0] = true;
            }
            if(sTime5[0].equals("00:00") && limitTime5.toString().indexOf("~") < 0 ){
                i5[0] = false;
            }else {
                i5[0] = true;
            }
            if(sTime6[0].equals("00:00")&& limitTime6.toString().indexOf("~") < 0 ){
                i6[0] = false;
            }else {
                i6[0] = true;
            }
            if(sTime7[0].equals("00:00") && limitTime7.toString().indexOf("~") < 0 ){
                i7[0] = false;
            }else {
                i7[0] = true;
            }
        }
        // Confirm is shown only when all seven flags are false; a single changed day sets isUpdate
        // and switches to save.
        if(!i1[0] && !i2[0] && !i3[0] && !i4[0] && !i5[0] && !i6[0] && !i7[0]){
            isUpdate = false;
            dul2_ll_ok.setVisibility(View.VISIBLE);
            dul2_ll_ok2.setVisibility(View.GONE);
        }else {
            isUpdate = true;
            dul2_ll_ok.setVisibility(View.GONE);
            dul2_ll_ok2.setVisibility(View.VISIBLE);
        }
    }

    /*
    根据已设置的时间切换确定按钮和保存按钮
     */
    private void isUpdatePlus() {
            // Same rule as the non-"限时" branch of isUpdate, applied without reading any stored
            // times: a day counts as set when its time is not "00:00" or a range containing "~"
            // exists.
            if(sTime1[0].equals("00:00") && limitTime1.toString().indexOf("~") < 0 ){
                i1[0] = false;
            }else {
                i1[0] = true;
            }
            if(sTime2[0].equals("00:00") && limitTime2.toString().indexOf("~") < 0  ){
                i2[0] = false;
            }else {
                i2[0] = true;
            }
            if(sTime3[0].equals("00:00") && limitTime3.toString().indexOf("~") < 0 ){
                i3[0] = false;
            }else {
                i3[0] = true;
            }
            if(sTime4[0].equals("00:00")  && limitTime4.toString().indexOf("~") < 0){
                i4[0] = false;
            }else {
                i4[0] = true;
            }
            if(sTime5[0].equals("00:00") && limitTime5.toString().indexOf("~") < 0 ){
                i5[0] = false;
            }else {
                i5[0] = true;
            }
            if(sTime6[0].equals("00:00")&& limitTime6.toString().indexOf("~") < 0 ){
                i6[0] = false;
            }else {
                i6[0] = true;
            }
            if(sTime7[0].equals("00:00") && limitTime7.toString().indexOf("~") < 0 ){
                i7[0] = false;
            }else {
                i7[0] = true;
            }
        if(!i1[0] && !i2[0] && !i3[0] && !i4[0] && !i5[0] && !i6[0] && !i7[0]){
            isUpdate = false;
            dul2_ll_ok.setVisibility(View.VISIBLE);
            dul2_ll_ok2.setVisibility(View.GONE);
        }else {
            isUpdate = true;
            dul2_ll_ok.setVisibility(View.GONE);
            dul2_ll_ok2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each DB helper below creates its own DBThread, so concurrent calls never share parameters.
     * Most start the worker and return at once without waiting for its result.
     */
    private void delAllAppUseTime(int childId,String appName,String appType,String createTime) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(FreeActivity.this);
        dbThread.setChildId(childId);
        dbThread.setAppName(appName);
        dbThread.setAppType(appType);
        dbThread.setCreateTime(createTime);
        dbThread.delAppUseTimeT.start();
    }

    private void updLimitByAppPack(int childId, String limitMode, String dayOne, String dayTwo, String dayThree, String dayFour, String dayFive, String daySix, String daySeven, String appState, String appPack) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(FreeActivity.this);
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

    private void selAllByChildId2(int childId){
        DBThread dbThread = new DBThread();
        dbThread.setContext(FreeActivity.this);
        dbThread.setChildId(childId);
        dbThread.selAllByChildIdT2.start();
    }
    private void chaxunParentRole(int parentid){
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setContext(FreeActivity.this);
        dbThread.chaxunParentRole.start();
    }
    private void chaxunBindingId(String childNumber){
        DBThread dbThread = new DBThread();
        dbThread.setChildNumber(childNumber);
        dbThread.setContext(FreeActivity.this);
        dbThread.chaxunBindingId.start();
    }
    /**
     * Unlike most helpers, this joins the worker, blocking the calling thread until the update
     * ends. An interrupt is only printed, and the method then returns whether or not the update
     * finished.
     */
    private void xiugaiBindingID(int parentid,String beizhu,int childId){
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setBeizhu(beizhu);
        dbThread.setChildId(childId);
        dbThread.setContext(FreeActivity.this);
        dbThread.xiugaiBindingID.start();
        //将主线程阻塞，待子线程执行完成
        try {
            dbThread.xiugaiBindingID.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    private void selectchildTableList(int parentid){
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setContext(FreeActivity.this);
        dbThread.selectchildTableList.start();
    }
    private void xiugaiParentBindingId(int parentid,int childId){
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setChildId(childId);
        dbThread.setContext(FreeActivity.this);
        dbThread.xiugaiParentBindingId.start();
    }
    private void insertDindingList(int parentid,int childId,String bindingTime){
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setChildId(childId);
        dbThread.setNowDateTime(bindingTime);
        dbThread.setContext(FreeActivity.this);
        dbThread.insertDindingList.start();
    }
    /**
     * Joins like xiugaiBindingID: the caller waits for the unbinding time to be written, and an
     * interrupt returns early after printing.
     */
    private void xiugaiDindingUnboundTime(int oldjzid,int childId,String unBindingTime){
        DBThread dbThread = new DBThread();
        dbThread.setOldjzid(oldjzid);
        dbThread.setChildId(childId);
        dbThread.setNowDateTime(unBindingTime);
        dbThread.setContext(FreeActivity.this);
        dbThread.xiugaiDindingUnboundTime.start();
        //将主线程阻塞，待子线程执行完成
        try {
            dbThread.xiugaiDindingUnboundTime.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Joins like xiugaiBindingID: the caller waits for the insert, and an interrupt returns early
     * after printing.
     */
    private void addMsg(Message message){
        DBThread dbThread = new DBThread();
        dbThread.setContext(FreeActivity.this);
        dbThread.setMessage(message);
        dbThread.addMsgT.start();
        //将主线程阻塞，待子线程执行完成
        try {
            dbThread.addMsgT.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    private void upDateTableById(int id, String tableName, int tableFlag, int isDialog) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(FreeActivity.this);
        dbThread.setChildId(id);
        dbThread.setUpdateTable(tableName);
        dbThread.setTableFlag(tableFlag);
        dbThread.setIsDialog(isDialog);
        dbThread.upDateTableByIdT.start();
    }
    private void upDateTableById2(int id, String tableName, String tableFlag,String flagName, boolean check) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(FreeActivity.this);
        dbThread.setChildId(id);
        dbThread.setUpdateTable(tableName);
        dbThread.setTableFlag2(tableFlag);
        dbThread.setFlagName(flagName);
        dbThread.setCheck(check);
        dbThread.upDateTableById2T.start();
    }


    private void updAllInfo(int childId, String appPack, String appState) {
        DBThread dbThread = new DBThread();
        dbThread.setChildId(childId);
        dbThread.setAppPack(appPack);
        dbThread.setAppState(appState);
        dbThread.setContext(FreeActivity.this);
        dbThread.updAllInfoT.start();
    }

    private void selAllSuperVisionFree(int childId, String state, int phoneNum) {
        DBThread dbThread = new DBThread();
        dbThread.setChildId(childId);
        dbThread.setState(state);
        dbThread.setPhoneNum(phoneNum);
        dbThread.setContext(FreeActivity.this);
        dbThread.selAllSuperVisionFreeT.start();
    }
    private void selAllSuperVisionBan(int childId, String state, int phoneNum) {
        DBThread dbThread = new DBThread();
        dbThread.setChildId(childId);
        dbThread.setState(state);
        dbThread.setPhoneNum(phoneNum);
        dbThread.setContext(FreeActivity.this);
        dbThread.selAllSuperVisionBanT.start();
    }
    private void selAllSuperVisionLimitFree(int childId, String state, int phoneNum) {
        DBThread dbThread = new DBThread();
        dbThread.setChildId(childId);
        dbThread.setState(state);
        dbThread.setPhoneNum(phoneNum);
        dbThread.setContext(FreeActivity.this);
        dbThread.selAllSuperVisionLimitFreeT.start();
    }
    private void selAllSuperVisionLimit(int childId, String state, int phoneNum) {
        DBThread dbThread = new DBThread();
        dbThread.setChildId(childId);
        dbThread.setState(state);
        dbThread.setPhoneNum(phoneNum);
        dbThread.setContext(FreeActivity.this);
        dbThread.selAllSuperVisionLimitT.start();
    }

    /**
     * Unselected style: grey text, no fake bold, line view hidden. txtView2 may be null; txtView1
     * and line must not be.
     */
    private void defaultStyle(TextView txtView1, TextView txtView2, View line) {
        txtView1.setTextColor(0xFF2E2E2E);
        txtView1.getPaint().setFakeBoldText(false);
        if (txtView2 != null) {
            txtView2.setTextColor(0xFF2E2E2E);
            txtView2.getPaint().setFakeBoldText(false);
        }
        line.setVisibility(View.GONE);
    }

    /**
     * Selected style: the opaque orange-red ARGB color, fake bold, line view shown. As in
     * defaultStyle, only txtView2 may be null.
     */
    private void checkStyle(TextView txtView1, TextView txtView2, View line) {
        txtView1.setTextColor(0xFFD94A1D);
        txtView1.getPaint().setFakeBoldText(true);
        if (txtView2 != null) {
            txtView2.setTextColor(0xFFD94A1D);
            txtView2.getPaint().setFakeBoldText(true);
        }
        line.setVisibility(View.VISIBLE);
    }

}
