package com.example.appmessge.bean.applicationControl.parent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.AppLimitType;
import com.example.appmessge.entity.Message;
import com.example.appmessge.entity.SuperVision;
import com.example.appmessge.service.AppUseTimeService;
import com.example.appmessge.service.MessageService;
import com.example.appmessge.service.SuperVisionService;
import com.example.appmessge.service.TableUpdateService;
import java.util.ArrayList;
import java.util.List;

public class AppPhoneActivity extends Activity {

    private DateTransUtils dtUtil = new DateTransUtils();

    int sqlChildId = 0;
    private int childId = 0;

    //查找文件标记
    int isLoad1 = 0;
    int isLoad11 = 0;
    int isLoad111 = 0;

    /**
     * The query threads below replace these lists from a background thread, and the UI-thread
     * callbacks read them.
     */
    List<SuperVision> allTypeAppFree = new ArrayList<>();
    List<SuperVision> allTypeAppLimit = new ArrayList<>();
    List<SuperVision> allTypeAppLimitFree = new ArrayList<>();

    /**
     * Holds the parameters for one database call and one ready-made Thread per call. Each Thread
     * is built when the holder is constructed, and a Java Thread can be started only once, so each
     * call needs a fresh DBThread. The setters must run before start(), because run() reads the
     * fields at that moment.
     */
    class DBThread {

        private int childId;

        private String appName;
        private String appPack;
        private String state;
        private String appState;
        private String beizhu;
        private String flagName;
        private String updateTable;
        private String tableFlag2;

        private String remark;

        private int day;

        private String createTime;
        private String appType;

        private String dayOne;
        private String dayTwo;
        private String dayThree;
        private String dayFour;
        private String dayFive;
        private String daySix;
        private String daySeven;
        private String limitMode;

        private int oldjzid = 0;
        private String nowDateTime;

        private String childNumber;

        private  int parentid;

        private  int phoneNum;

        private String limit2;

        private int tableFlag;

        private int isDialog = 0;

        private Context context;

        private boolean check;

        private Message message;

        private AppLimitType appLimitType;

        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setFlagName(String flagName) {
            this.flagName = flagName;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIsDialog(int isDialog) {
            this.isDialog = isDialog;
        }

        public void setTableFlag2(String tableFlag2) {
            this.tableFlag2 = tableFlag2;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setAppLimitType(AppLimitType appLimitType) {
            this.appLimitType = appLimitType;
        }

        public void setPhoneNum(int phoneNum) {
            this.phoneNum = phoneNum;
        }

        public void setMessage(Message message) {
            this.message = message;
        }

        public void setUpdateTable(String updateTable) {
            this.updateTable = updateTable;
        }

        public void setTableFlag(int tableFlag) {
            this.tableFlag = tableFlag;
        }

        public void setLimit2(String limit2) {
            this.limit2 = limit2;
        }

        public void setChildNumber(String childNumber) {
            this.childNumber = childNumber;
        }

        public void setParentid(int parentid) {
            this.parentid = parentid;
        }

        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }

        public void setOldjzid(int oldjzid) {
            this.oldjzid = oldjzid;
        }

        public void setNowDateTime(String nowDateTime) {
            this.nowDateTime = nowDateTime;
        }

        public void setDay(int day) {
            this.day = day;
        }

        /**
         * Both setLimit and setLimit2 write to limit2.
         */
        public void setLimit(String limit2) {
            this.limit2 = limit2;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setLimitMode(String limitMode) {
            this.limitMode = limitMode;
        }

        public void setChildId(int childId) {
            this.childId = childId;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setAppState(String appState) {
            this.appState = appState;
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

        public void setAppPack(String appPack) {
            this.appPack = appPack;
        }

        //更新表的更新标记，并按表名给出提示
        Thread upDateTableByIdT = new Thread(new Runnable() {
            public void run() {
                // The returned count matters only for supervision_1, where exactly one updated row
                // counts as success and shows a toast.
                int count = TableUpdateService.updTableUpdateFlag(childId, updateTable, tableFlag);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // updateTable must be set before start(). A table name that matches
                        // neither branch gets its flag updated with no UI follow-up.
                        if(updateTable.equals("supervision_1")){
                            if (count == 1) {
                                if (isDialog == 1) {  //1切换，2设置
                                    MyToast.show3sDialog3("切换成功", AppPhoneActivity.this, 2);
                                }else if(isDialog == 2){
                                    MyToast.show3sDialog3("设置成功", AppPhoneActivity.this, 2);
                                }
                            }
                        }
                        else if(updateTable.equals("appLimitType")){
                            // Preferences are kept per child, so childId 7 opens "7tableUpdate". A
                            // tableFlag of 1 or more means application limiting, and 0 or less
                            // means device limiting.
                            SharedPreferences sp = getSharedPreferences(childId+"tableUpdate",
                                    MODE_PRIVATE);
                            if(tableFlag >= 1){
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putBoolean("limitApp",true);
                                // commit() writes synchronously here on the UI thread.
                                editor.commit();
                                //如果是应用限制就清空应用限时
                                delAllAppUseTime(childId,"QQ","应用限时",dtUtil.getDateStringLater(0));
                            }else{
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putBoolean("limitApp",false);
                                editor.commit();
                                //如果是设备限制就清空设备限时
                                delAllAppUseTime(childId,"QQ","设备限时",dtUtil.getDateStringLater(0));
                            }
                            // Toasts appear only when isDialog is 1. Other values switch without a
                            // message.
                            if (isDialog == 1) {
                                if(tableFlag >= 1){
                                    //第一次开启设备限时时提示开启，之后提示修改
                                    if(sp.getInt("设备限时次数",0) == 0){
                                        // The counter is set to 1 once. Only the first enabling
                                        // shows the "opened" message, and every later one shows
                                        // "modified".
                                        SharedPreferences.Editor editor = sp.edit();
                                        editor.putInt("设备限时次数",1);
                                        editor.commit();
                                        MyToast.show3sDialog3("设备限时开启成功！", AppPhoneActivity.this, 2);
                                    }else{
                                        MyToast.show3sDialog3("设备限时修改成功！", AppPhoneActivity.this, 2);
                                    }
                                }else{
                                    MyToast.show3sDialog3("切换成功！", AppPhoneActivity.this, 2);
                                }
                            }
                        }
                    }
                });
            }
        });

        Thread upDateTableById2T = new Thread(new Runnable() {
            public void run() {
                // This takes the String flag tableFlag2 rather than the int tableFlag. The result
                // is ignored and the UI callback does nothing.
                TableUpdateService.updTableUpdateFlagS(childId, updateTable, tableFlag2);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });

        /*添加消息记录*/
        Thread addMsgT = new Thread(new Runnable() {
            public void run() {
                MessageService.addMessage(message);
            }
        });

        //更新应用的状态
        Thread updAllInfoT = new Thread(new Runnable() {
            public void run() {
                //入参：childId(int)  APP包名(String)  状态(String)
                SuperVisionService.updAppStateByPack(childId, appPack, appState);
            }
        });

        //按状态查询应用列表，写入缓存文件
        Thread selAllSuperVisionFreeT = new Thread(new Runnable() {
            public void run() {
                // sqlChildId belongs to the activity and childId to this holder. The query uses
                // childId, but the cache file names use sqlChildId.
                if(sqlChildId != 0){
                    FileCacheUtil fcu = new FileCacheUtil();
                    String updateTableT = SuperVisionService.selAppInfoByState(childId,state,phoneNum);

                    // If the query fails, nothing is cached and isLoad1 is not set to 1.
                    if (updateTableT == null || updateTableT.equals("IOException") || updateTableT.equals("Not Find")) {
                        Log.d("TAG", "error: 数据异常---selAllSuperVisionFree");
                    } else {
                        //json格式，需要转换
                        allTypeAppFree = JSON.parseArray(updateTableT,SuperVision.class);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Cache layout: each record goes to "<id>.txt", and an index file
                                // lists those names joined by "=-=". For example, ids 3 and 5 give
                                // "3.txt=-=5.txt" in "<sqlChildId>appNameFree.txt". An empty or
                                // null result writes the literal text "null" as the index.
                                if(allTypeAppFree != null && allTypeAppFree.size() > 0){
                                    String appNameList = allTypeAppFree.get(0).getId()+".txt";
                                    FileCacheUtil.setCache(allTypeAppFree.get(0).toString(),AppPhoneActivity.this,allTypeAppFree.get(0).getId()+".txt",0);
                                    for (int i = 1;i < allTypeAppFree.size();i++){
                                        FileCacheUtil.setCache(allTypeAppFree.get(i).toString(),AppPhoneActivity.this,allTypeAppFree.get(i).getId()+".txt",0);
                                        appNameList += "=-="+allTypeAppFree.get(i).getId()+".txt";
                                    }
                                    FileCacheUtil.setCache(appNameList,AppPhoneActivity.this,sqlChildId+"appNameFree.txt",0);
                                    // isLoad1 becomes 1 only after every record file and the index
                                    // have been written.
                                    isLoad1 = 1;
                                }else{
                                    FileCacheUtil.setCache("null",AppPhoneActivity.this,sqlChildId+"appNameFree.txt",0);
                                    isLoad1 = 1;
                                }
                            }
                        });
                    }
                }else{
                    // With no sqlChildId, no query runs and no cache file is touched. The list is
                    // emptied and the flag is set directly on this background thread.
                    allTypeAppFree.clear();
                    isLoad1 = 1;
                }

            }
        });
        /**
         * This follows the same flow as the free list, but writes "<sqlChildId>appNameLimit.txt"
         * and sets isLoad11.
         */
        Thread selAllSuperVisionLimitT = new Thread(new Runnable() {
            public void run() {
                if(sqlChildId != 0){
                    FileCacheUtil fcu = new FileCacheUtil();
                    String updateTableT = SuperVisionService.selAppInfoByState(childId,state,phoneNum);

                    if (updateTableT == null || updateTableT.equals("IOException") || updateTableT.equals("Not Find")) {
                        Log.d("TAG", "error: 数据异常---selAllSuperVisionLimit");
                    } else {
                        //json格式，需要转换

                        allTypeAppLimit = JSON.parseArray(updateTableT,SuperVision.class);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if(allTypeAppLimit != null && allTypeAppLimit.size() > 0){
                                    String appNameList = allTypeAppLimit.get(0).getId()+".txt";
                                    FileCacheUtil.setCache(allTypeAppLimit.get(0).toString(),AppPhoneActivity.this,allTypeAppLimit.get(0).getId()+".txt",0);
                                    for (int i = 1;i < allTypeAppLimit.size();i++){
                                        FileCacheUtil.setCache(allTypeAppLimit.get(i).toString(),AppPhoneActivity.this,allTypeAppLimit.get(i).getId()+".txt",0);
                                        appNameList += "=-="+allTypeAppLimit.get(i).getId()+".txt";
                                    }
                                    FileCacheUtil.setCache(appNameList,AppPhoneActivity.this,sqlChildId+"appNameLimit.txt",0);
                                    isLoad11 = 1;
                                }else{
                                    FileCacheUtil.setCache("null",AppPhoneActivity.this,sqlChildId+"appNameLimit.txt",0);
                                    isLoad11 = 1;
                                }
                            }
                        });
                    }
                }else{
                    allTypeAppLimit.clear();
                    isLoad11 = 1;
                }

            }
        });
        /**
         * This follows the same flow as the free list, but writes
         * "<sqlChildId>appNameLimitFree.txt" and sets isLoad111.
         */
        Thread selAllSuperVisionLimitFreeT = new Thread(new Runnable() {
            public void run() {
                if(sqlChildId != 0){
                    FileCacheUtil fcu = new FileCacheUtil();
                    String updateTableT = SuperVisionService.selAppInfoByState(childId,state,phoneNum);

                    if (updateTableT == null || updateTableT.equals("IOException") || updateTableT.equals("Not Find")) {
                        Log.d("TAG", "error: 数据异常---selAllSuperVisionBan");
                    } else {
                        //json格式，需要转换

                        allTypeAppLimitFree = JSON.parseArray(updateTableT,SuperVision.class);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if(allTypeAppLimitFree != null && allTypeAppLimitFree.size() > 0){
                                    String appNameList = allTypeAppLimitFree.get(0).getId()+".txt";
                                    FileCacheUtil.setCache(allTypeAppLimitFree.get(0).toString(),AppPhoneActivity.this,allTypeAppLimitFree.get(0).getId()+".txt",0);
                                    for (int i = 1;i < allTypeAppLimitFree.size();i++){
                                        FileCacheUtil.setCache(allTypeAppLimitFree.get(i).toString(),AppPhoneActivity.this,allTypeAppLimitFree.get(i).getId()+".txt",0);
                                        appNameList += "=-="+allTypeAppLimitFree.get(i).getId()+".txt";
                                    }
                                    FileCacheUtil.setCache(appNameList,AppPhoneActivity.this,sqlChildId+"appNameLimitFree.txt",0);
                                    isLoad111 = 1;
                                }else{
                                    FileCacheUtil.setCache("null",AppPhoneActivity.this,sqlChildId+"appNameLimitFree.txt",0);
                                    isLoad111 = 1;
                                }
                            }
                        });
                    }
                }else {
                    allTypeAppLimitFree.clear();
                    isLoad111 = 1;
                }
            }
        });

        //入参：childId（int）   limitMode（限时模型 String）  dayOne（String）  ......   daySeven（String）   appState(String)   appPack（包名 String）
        Thread updLimitByAppPackT = new Thread(new Runnable() {
            @Override
            public void run() {
                // The seven day values go in order from dayOne to daySeven. Any that were never
                // set are passed as null.
                SuperVisionService.updAppLimitByPack(childId, limitMode, dayOne, dayTwo, dayThree, dayFour,
                        dayFive, daySix, daySeven, appState, appPack);
            }
        });

        //入参：childId（int）    appPack(String 包名)       remark(备注 String)
        Thread updRemarkByPackT = new Thread(new Runnable() {
            public void run() {
                SuperVisionService.updAppRemarkByPack(childId, appPack, remark);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // remark must be set before start(). The value "无" suppresses the toast.
                        if(!remark.equals("无")){
                            MyToast.show3sDialog3("可用应用添加成功", AppPhoneActivity.this, 2);
                        }
                        // The supervision_1 flag is updated even when remark is "无".
                        upDateTableById(childId,"supervision_1",1,0);
                    }
                });
            }
        });

        //入参：childId(int  id)  APP应用名(string)  限时模型(String)     createTime（String 日期）
        Thread delAppUseTimeT = new Thread(new Runnable() {
            public void run() {
                AppUseTimeService.delAppUseTime(childId,appName,appType,createTime);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Once the rows are deleted, the appUseTime table is flagged.
                        upDateTableById(childId,"appUseTime",1,0);
                    }
                });
            }
        });
    }


    /*
        * 应用列表的ViewHolder
        */
    static class SelAppListViewHolder {
        CheckBox af_item_ial_check;
        ImageView af_item_ial_icon;
        TextView af_item_ial_name;
        ImageView af_item_ial_and;
        TextView af_item_ial_detail;
    }

    /*
    * 应用列表的adapter
    */
    class SelAppListAdapter extends BaseAdapter {

        private List<SuperVision> appTypeList;   	//数据集合
        private LayoutInflater mInflater;				//界面生成器

        /**
         * 构造函数
         * @param appTypeList   对象集合
         */
        public SelAppListAdapter(List<SuperVision> appTypeList) {
            this.appTypeList = appTypeList;
            this.mInflater = LayoutInflater.from(AppPhoneActivity.this);
        }

        public int getCount() {
            return appTypeList.size();
        }

        public Object getItem(int position) {
            return appTypeList.get(position);
        }

        public long getItemId(int position) {
            // The row position doubles as the item id, so ids shift whenever the list changes.
            return position;
        }

        /**
         * @param position		列表位置
         * @param convertView	列表项视图
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            final AppPhoneActivity.SelAppListViewHolder selAppListViewHolder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_app_list, null);
                selAppListViewHolder = new AppPhoneActivity.SelAppListViewHolder();

                selAppListViewHolder.af_item_ial_check = (CheckBox) convertView.findViewById(R.id.af_item_ial_check);
                selAppListViewHolder.af_item_ial_icon = (ImageView) convertView.findViewById(R.id.af_item_ial_icon);
                selAppListViewHolder.af_item_ial_name = (TextView) convertView.findViewById(R.id.af_item_ial_name);
                selAppListViewHolder.af_item_ial_detail = (TextView) convertView.findViewById(R.id.af_item_ial_detail);
                selAppListViewHolder.af_item_ial_and = (ImageView) convertView.findViewById(R.id.af_item_ial_and);

                convertView.setTag(selAppListViewHolder);
            } else {
                // Recycled rows reuse the holder stored in the tag. Their views are reset below
                // only when the item is not null.
                selAppListViewHolder = (AppPhoneActivity.SelAppListViewHolder) convertView.getTag();
            }

            SuperVision superVision = appTypeList.get(position);  //获得相关数据
            if (superVision != null) {
                //设置应用信息
                selAppListViewHolder.af_item_ial_icon.setImageDrawable(dtUtil.byteToDrawable(superVision.getAppIcon()));
                selAppListViewHolder.af_item_ial_name.setText(superVision.getAppName());
                selAppListViewHolder.af_item_ial_detail.setVisibility(View.GONE);
                selAppListViewHolder.af_item_ial_and.setVisibility(View.GONE);

                // The check box only displays state and cannot be clicked. getAppState() must not
                // return null.
                selAppListViewHolder.af_item_ial_check.setClickable(false);
                //设备限时可用的应用显示为选中，其余隐藏选择框
                if(superVision.getAppState().equals("设备限时可用")){
                    selAppListViewHolder.af_item_ial_check.setChecked(true);
                    selAppListViewHolder.af_item_ial_check.setVisibility(View.VISIBLE);
                }else{
                    selAppListViewHolder.af_item_ial_check.setChecked(false);
                    selAppListViewHolder.af_item_ial_check.setVisibility(View.GONE);
                }
            }

            return convertView;
        }
    }
}
