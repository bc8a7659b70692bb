package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.example.appmessge.R;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.AppUseTime;
import com.example.appmessge.entity.IntegralDetails;
import com.example.appmessge.entity.Message;
import com.example.appmessge.entity.TimeControl;

public class TimeManagerActivity extends Activity {
    Dialog loadding1;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog held by MyToast when this activity is destroyed.
        MyToast.dialogDissMiss();

    }
    private void showLoadDialog(String title) {
        // Each call replaces the field, so only the latest dialog can be reached through it.
        loadding1 = new Dialog(this, R.style.DialogTheme0);
        View view = View.inflate(this, R.layout.dialog_loadding, null);
        loadding1.setContentView(view);
        Window window = loadding1.getWindow();
        window.setGravity(Gravity.CENTER);
        // Fills the whole window so the overlay covers the screen while loading.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        TextView mLoadText= (TextView)loadding1.findViewById(R.id.load_text);
        ProgressBar mProgressBar= (ProgressBar) loadding1.findViewById(R.id.loadding_pb);
        Drawable drawable=this.getDrawable(R.drawable.loadding_bar);
        mProgressBar.setIndeterminateDrawable(drawable);
        mLoadText.setText(title);
        // Not cancelable, so the back key cannot close it; it stays until dismissed in code.
        loadding1.setCancelable(false);
        loadding1.show();
    }
    /**
     * Blocks a lone space, a newline, and any single insertion longer than ten characters.
     */
    public static void setEditTextInputSpace( EditText editText){
        // setFilters replaces every filter already on the field, including any length limit set in
        // the layout.
        editText.setFilters( new InputFilter[]{

                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Returning "" drops the inserted text and null keeps it unchanged; the
                        // length check applies to each single insertion, so pasting eleven
                        // characters at once is rejected while typing them one by one is not.
                        if(source.equals(" ") || source.toString().contentEquals("\n") || source.length()>10) //禁止输入为空格,换行符 超过十个文字
                            return "";
                        return null;
                    }
                }
        });
    }
    private void updPurl(int id,String purl){
        // Each helper builds a fresh DBThread and sets every value before start(); writes made
        // before start() are visible to the new thread, later ones are not guaranteed to be.
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setId(id);
        dbThread.setPurl(purl);
        // Started without join, so this returns at once and the update may finish after later
        // calls.
        dbThread.updPurlT.start();
    }
    private void updPmp3url(int id,String pmp3url){
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setId(id);
        dbThread.setPmp3url(pmp3url);
        dbThread.updPmp3urlT.start();
    }
    private void updExTimeById(int id,int extendTime,int allExtendTime){
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setId(id);
        dbThread.setExtendTime(extendTime);
        dbThread.setAllExtendTime(allExtendTime);
        dbThread.updExTimeByIdT.start();
    }
    private void selIdByToDay(String createTime,String appName,String type,int childId) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setCreateTime(createTime);
        dbThread.setAppName(appName);
        dbThread.setType(type);
        dbThread.setChildId(childId);
        dbThread.selIdByTodayT.start();
        try {
            // join makes the caller wait until the query thread has finished; called on the UI
            // thread, this blocks it for the whole database round trip.
            dbThread.selIdByTodayT.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    private void addIntegralDetails(IntegralDetails integralDetails) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setIntegralDetails(integralDetails);
        dbThread.addIntegralDetailsT.start();
    }
    private void addAppUseTime(AppUseTime appUseTime){
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setAppUseTime(appUseTime);
        dbThread.addAppUseTimeT.start();
    }
    private void upDateTableById(int childId,String updateTable,int tableFlag) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childId);
        dbThread.setUpdateTable(updateTable);
        dbThread.setTableFlag(tableFlag);
        dbThread.upDateTableByIdT.start();
    }
    private void selIdByTimeF(String title, String formulateDate,int childId) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setTitle(title);
        dbThread.setFormulateDate(formulateDate);
        dbThread.setChildId(childId);
        dbThread.selIdByTimeFT.start();
        try {
            dbThread.selIdByTimeFT.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    private void updFlagToTime(int id,  int addFlag) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setId(id);
        dbThread.setFlag(addFlag);
        dbThread.updFlagToTimeT.start();
    }
    private void addMsg(Message message) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setMessage(message);
        dbThread.addMsgT.start();
        try {
            dbThread.addMsgT.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    private void delTimeControlByDate(String title,String createDate,int childId){
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setTitle(title);
        // createDate is passed on as the formulate date, the same field selIdByTimeF fills.
        dbThread.setFormulateDate(createDate);
        dbThread.setChildId(childId);
        dbThread.delTimeControlByDateT.start();
    }
    private void chaxunBindingId(String deviceid){

        DBThread dbThread = new DBThread();
        dbThread.setChildNumber(deviceid);
        dbThread.setContext(this);
        dbThread.chaxunBindingId.start();
    }
    private void xiugaiDindingUnboundTime(int oldjzid, int jz, String sj){

         DBThread dbThread = new DBThread();
        dbThread.setOldjzid(oldjzid);
        dbThread.setChildId(jz);
        dbThread.setNowDateTime(sj);
        dbThread.setContext(this);
        dbThread.xiugaiDindingUnboundTime.start();
        try {
            dbThread.xiugaiDindingUnboundTime.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    private void insertDindingList(int ad, int jz,String sj){

        DBThread dbThread = new DBThread();
        dbThread.setParentid(ad);
        dbThread.setChildId(jz);
        dbThread.setNowDateTime(sj);
        dbThread.setContext(this);
        dbThread.insertDindingList.start();
    }
    private void selectchildTableList(int pId){
        DBThread dbThread = new DBThread();
        dbThread.setParentid(pId);
        dbThread.setContext(this);
        dbThread.selectchildTableList.start();
        try {
            dbThread.selectchildTableList.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    private void xiugaiParentBindingId(int pId,int cId){
        DBThread dbThread = new DBThread();
        dbThread.setParentid(pId);
        dbThread.setChildId(cId);
        dbThread.setContext(this);
        dbThread.xiugaiParentBindingId.start();
        try {
            dbThread.xiugaiParentBindingId.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    private void xiugaiBindingID(int pId,String beizhu,int cId){
         DBThread dbThread = new DBThread();
        dbThread.setParentid(pId);
        dbThread.setBeizhu(beizhu);
        dbThread.setChildId(cId);
        dbThread.setContext(this);
        dbThread.xiugaiBindingID.start();
        try {
            dbThread.xiugaiBindingID.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    private void chaxunParentRole(int parentId){
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentId);
        dbThread.setContext(this);
        dbThread.chaxunParentRole.start();
    }
    /**
     * Values are passed on under other names: flag becomes the id, state the star value and star
     * the number.
     */
    private void updTControlStar(int flag,int state,int star){
        DBThread dbThread = new DBThread();
        dbThread.setId(flag);
        dbThread.setStar(state);
        dbThread.setNumber(star);
        dbThread.setContext(this);
        dbThread.updTControlStarT.start();

    }
    /**
     * flag is passed on as the child id.
     */
    private void updNowState(int flag,int state){
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(flag);
        dbThread.setAppState(state);
        dbThread.updNowStateT.start();
    }
    private void addTimeControlFocus(TimeControl timeControl) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setTimeControl(timeControl);
        dbThread.addTimeControlStudyT.start();
    }
}
