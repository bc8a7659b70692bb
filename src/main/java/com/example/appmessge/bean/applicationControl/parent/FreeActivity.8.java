package com.example.appmessge.bean.applicationControl.parent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.Message;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.SuperVision;
import com.example.appmessge.entity.TencentCheckInfo;
import com.example.appmessge.service.ChildTableService;
import com.example.appmessge.service.PatriarchService;
import com.example.appmessge.service.SuperVisionService;
import com.example.appmessge.service.TableUpdateService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FreeActivity extends Activity {

    private TextView af_tv_freeNumber;
    private TextView af_tv_banNumber;
    private TextView af_tv_limitNumber;
    class MyViewHoder extends RecyclerView.ViewHolder {
        ImageView dus2_iv_icon;
        TextView dus2_tv_name;
        ImageView dus2_iv_icon2;
        TextView dus2_tv_name2;
        public MyViewHoder(View itemView) {
            super(itemView);
            dus2_iv_icon = itemView.findViewById(R.id.dus2_iv_icon);
            dus2_tv_name = itemView.findViewById(R.id.dus2_tv_name);
            dus2_iv_icon2 = itemView.findViewById(R.id.dus2_iv_icon2);
            dus2_tv_name2 = itemView.findViewById(R.id.dus2_tv_name2);
        }
    }
    class MyAdapter extends RecyclerView.Adapter<MyViewHoder> {
        @Override
        public MyViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(FreeActivity.this,R.layout.item_appinfo_list,null);
            return new MyViewHoder(view);
        }
        @Override
        public void onBindViewHolder(MyViewHoder holder, int position) {
            // viewOne fills the left column and viewTwo the right. When their sizes differ, the
            // right side of a row is only set while position is within viewTwo, leaving the last
            // right cell untouched.
            if (viewOne.size() == viewTwo.size()){
                holder.dus2_iv_icon.setImageDrawable(dtUtil.byteToDrawable(viewOne.get(position).getAppIcon()));
                holder.dus2_tv_name.setText(viewOne.get(position).getAppName());
                holder.dus2_iv_icon2.setImageDrawable(dtUtil.byteToDrawable(viewTwo.get(position).getAppIcon()));
                holder.dus2_tv_name2.setText(viewTwo.get(position).getAppName());
            }else {
                holder.dus2_iv_icon.setImageDrawable(dtUtil.byteToDrawable(viewOne.get(position).getAppIcon()));
                holder.dus2_tv_name.setText(viewOne.get(position).getAppName());
                if (position < viewTwo.size()){
                    holder.dus2_iv_icon2.setImageDrawable(dtUtil.byteToDrawable(viewTwo.get(position).getAppIcon()));
                    holder.dus2_tv_name2.setText(viewTwo.get(position).getAppName());
                }
            }
        }
        @Override
        public int getItemCount() {
            // Each row shows two apps, so the row count is the app count divided by two, rounded
            // up; for example, 7 apps give 4 rows and 6 apps give 3.
            if (checkDataS.size()%2 == 0){
                return checkDataS.size() / 2;
            }else{
                return (checkDataS.size()+1) / 2;
            }
        }
    }



    List<SuperVision>checkDataS;
    /**
     * Not itself a thread: it holds the parameters that its Thread fields read, so those fields
     * must be set before calling start(). A Java Thread can be started only once, so each field
     * serves a single run.
     */
    class DBThread{
        private Context context;
        //当前时间
        private String nowDateTime;
        //孩子编号
        private int childId;
        //家长Id
        private int parentid;
        private String flagName;
        private String beizhu;
        private String tableFlag2;
        private String updateTable;
        private Message message;
        private String appName;
        private String limitMode;
        private String createTime;
        private int tableFlag;
        private int phoneNum;
        private String childNumber;
        private String appPack;
        private String appType;
        private String dayOne;
        private String dayTwo;
        private String dayThree;
        private String dayFour;
        private String dayFive;
        private String daySix;
        private String daySeven;
        private String appState;
        private String state;
        private boolean check;
        private int isDialog;
        private int oldjzid;

        /*
         *查询孩子的全部应用信息，并统计自由、限时、禁用的数量
         */
        Thread selAllByChildIdT2 = new Thread(new Runnable() {
            @Override
            public void run() {
                if (sqlChildId != 0) {
                    String s = SuperVisionService.selAllAppInfo(childId);
                    // The service reports failure as null or as the strings "IOException" or "Not
                    // Find". In that case only a log line is written: the counts and isLoad2 keep
                    // their previous values.
                    if (s == null || s.equals("IOException") || s.equals("Not Find")) {
                        Log.d("TAG", "error: 数据异常---selAllAppInfo");
                    } else {
                        allApp = JSON.parseArray(s, SuperVision.class);
                        FreeActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Counts are stored per child in the preferences file named
                                // parentID+"data". For example, parentID 12 and sqlChildId 7 write
                                // "7free", "7ban" and "7limit" in "12data".
                                SharedPreferences sharedPreferences1 = getSharedPreferences(parentID+"data", MODE_PRIVATE);

                                free = 0;
                                limit = 0;
                                ban = 0;
                                if (allApp != null){
                                    for (SuperVision appInfos:allApp) {
                                        // The checks are independent substring tests, so a state
                                        // containing more than one keyword is counted in each
                                        // matching total. Limited states that also contain "设备"
                                        // are not counted as limited.
                                        if (appInfos.getAppState().contains("自由")){
                                            free++;
                                        }
                                        if (appInfos.getAppState().contains("限时") && !appInfos.getAppState().contains("设备")){
                                            limit++;
                                        }
                                        if (appInfos.getAppState().contains("禁用")){
                                            ban++;
                                        }
                                    }
                                    af_tv_freeNumber.setText("("+free+")");
                                    af_tv_banNumber.setText("("+ban+")");
                                    af_tv_limitNumber.setText("("+limit+")");
                                    SharedPreferences.Editor editor = sharedPreferences1.edit(); //获取编辑器
                                    editor.putInt(sqlChildId+"free", free);
                                    editor.putInt(sqlChildId+"ban", ban);
                                    editor.putInt(sqlChildId+"limit", limit);
                                    editor.commit();
                                }
                                // Set even when allApp parsed to null, so a finished load does not
                                // mean the counts were refreshed.
                                isLoad2 = 1;
                            }
                        });

                    }
                }else{
                    // With no child id no query is made, and these fixed counts are shown instead.
                    free = 5;
                    limit = 4;
                    ban = 2;
                    isLoad2 = 1;
                    af_tv_freeNumber.setText("("+free+")");
                    af_tv_banNumber.setText("("+ban+")");
                    af_tv_limitNumber.setText("("+limit+")");
                }
            }
        });
        /*
         *查询绑定的孩子的信息（id、电话、昵称等）
         */
        Thread chaxunBindingId = new Thread(new Runnable() {
            @Override
            public void run() {
                ChildTable childTable = ChildTableService.selChildInfoByCode(childNumber);
                // An id of 0 is ignored and -1 is logged as an error; only other ids are added to
                // childTableList. isLoad3 is set in every case.
                if (childTable != null && childTable.getId() != 0) {
                    if (childTable.getId() == -1) {
                        Log.d(TAG, "error: 获取数据异常---selChildInfoByCode");
                    }else{
                        childTableList.add(childTable);
                    }
                }
                isLoad3 = 1;
            }
        });
        /*
         *修改绑定关系中的解除绑定时间
         */
        Thread xiugaiDindingUnboundTime = new Thread(new Runnable() {
            @Override
            public void run() {
                new HashMap<String, Object>();

                int Id = PatriarchService.selBindRecordId(oldjzid,childId);
                // selBindRecordId gives 0 when no record matches, and then nothing is updated.
                if (Id!=0){
                    PatriarchService.updBindTimeById(nowDateTime,Id);
                }
            }
        });
        /*
         *修改绑定关系中的绑定表
         */
        Thread insertDindingList = new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses the activity's parentID, not this object's parentid.
                PatriarchService.addBindRecord(parentID,childId,nowDateTime);
            }
        });
        /*
         *修改绑定家长的绑定孩子的绑定ID
         */
        Thread xiugaiParentBindingId = new Thread(new Runnable() {
            @Override
            public void run() {
                PatriarchService.updChildByParentId(childId, parentid);
                FileCacheUtil fileCacheUtil = new FileCacheUtil();
                // The cache file name is hm followed by "patriarch.txt", so it depends on hm
                // having been assigned.
                String result = FileCacheUtil.getCache(FreeActivity.this, hm + "patriarch.txt");
                // The cache file is rewritten only when it holds comma-separated content; the
                // server update above is sent either way.
                if (result != null && result.contains(",")) {
                    Patriarch patriach = FileCacheUtil.getPatriachs(result);
                    patriach.setBinDingChildId(childId);
                    FileCacheUtil.setCache(FileCacheUtil.setStrings(patriach), FreeActivity.this, hm + "patriarch.txt", MODE_PRIVATE);
                }
            }
        });
        /*
         *更新设置表
         */
        Thread upDateTableByIdT = new Thread(new Runnable() {
            @Override
            public void run() {
                int count = TableUpdateService.updTableUpdateFlag(childId,updateTable,tableFlag);
                FreeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (updateTable.equals("supervision_1")) {
                            // A toast appears only when exactly one row was updated. isDialog 1
                            // and 2 pick the message, and any other value stays silent.
                            if (count==1){
                                if (isDialog==1){
                                    MyToast.show3sDialog3("切换成功",FreeActivity.this,2);
                                }else if (isDialog == 2){
                                    MyToast.show3sDialog3("设置成功",FreeActivity.this,2);
                                }
                            }
                        }else if (updateTable.equals("appLimitType")){
                            SharedPreferences sharedPreferences = getSharedPreferences(childId+"tableUpdate", MODE_PRIVATE);
                            // A tableFlag of 1 or more turns device limiting on and stores
                            // limitApp true; 0 or below stores false.
                            if (tableFlag >=1){
                                SharedPreferences.Editor shardEditor = sharedPreferences.edit(); //获取编辑器
                                shardEditor.putBoolean("limitApp",true);
                                shardEditor.commit();
                                delAllAppUseTime(childId,"QQ", "应用限时",dtUtil.getDateStringLater(0));
                            }else{
                                SharedPreferences.Editor shardEditor = sharedPreferences.edit(); //获取编辑器
                                shardEditor.putBoolean("limitApp",false);
                                shardEditor.commit();
                                delAllAppUseTime(childId,"QQ", "设备限时-自由",dtUtil.getDateStringLater(0));
                            }
                            if (isDialog==1){
                                if (tableFlag >=1){
                                    // The counter is 0 only before the first switch-on. It is then
                                    // set to 1, so this message appears once per child, and later
                                    // saves report a modification.
                                    if (sharedPreferences.getInt("设备限时次数",0) == 0){
                                        SharedPreferences.Editor shardEditor = sharedPreferences.edit(); //获取编辑器
                                        shardEditor.putInt("设备限时次数",1);
                                        shardEditor.commit();
                                        MyToast.show3sDialog3("设备限时开启成功！",FreeActivity.this,2);
                                    }else {
                                        MyToast.show3sDialog3("设备限时修改成功！",FreeActivity.this,2);
                                    }
                                }else{
                                    MyToast.show3sDialog3("切换成功！",FreeActivity.this,2);
                                }
                            }
                        }
                    }
                });
            }
        });
        /*
         *更新设置表2
         */
        Thread upDateTableById2T = new Thread(new Runnable() {
            @Override
            public void run() {
                int count = TableUpdateService.updTableUpdateFlagS(childId,updateTable,tableFlag2);
                FreeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferences sharedPreferences = getSharedPreferences(childId+"tableUpdate", MODE_PRIVATE);
                        if (updateTable.equals("mobileqq")) {
                            if (count != 0) {
                                List<String> configs = new ArrayList<>();
                                configs.add("搜索");
                                configs.add("小程序");
                                configs.add("小世界");
                                configs.add("QQ钱包");
                                configs.add("腾讯视频");
                                configs.add("游戏中心");
                                configs.add("结伴");
                                configs.add("直播");
                                configs.add("小窝");
                                configs.add("小游戏");
                                configs.add("阅读");
                                configs.add("购物");
                                configs.add("微视");
                                configs.add("腾讯新闻");
                                // Reads exactly 14 entries, so allTencentqqInfo must hold at least
                                // 14, in the same order as the names above. A checked entry is
                                // stored as false and an unchecked one as true, under keys such as
                                // "QQ搜索".
                                for (int i =0;i<14;i++) {
                                    if (allTencentqqInfo.get(i).getCheck()){
                                        SharedPreferences.Editor shardEditor = sharedPreferences.edit(); //获取编辑器
                                        shardEditor.putBoolean("QQ"+configs.get(i),false);
                                        shardEditor.commit();
                                    }else{
                                        SharedPreferences.Editor shardEditor = sharedPreferences.edit(); //获取编辑器
                                        shardEditor.putBoolean("QQ"+configs.get(i),true);
                                        shardEditor.commit();
                                    }
                                }
                            }
                        } else {
                            List<String> configs = new ArrayList<>();
                            configs.add("小程序");
                            configs.add("搜索");
                            configs.add("公众号");
                            configs.add("订阅号");
                            configs.add("视频号");
                            configs.add("直播");
                            configs.add("扫一扫");
                            configs.add("摇一摇");
                            configs.add("看一看");
                            configs.add("搜一搜");
                            configs.add("游戏");
                            configs.add("服务");
                            configs.add("收藏");
                            configs.add("附近");
                            // Same rule for allTencentwxInfo: at least 14 entries, ordered like
                            // this list. Any updateTable other than "mobileqq" lands here and
                            // writes the "WX" keys, and it does so even when count is 0.
                            for (int i =0;i<14;i++) {
                                if (allTencentwxInfo.get(i).getCheck()){
                                    SharedPreferences.Editor shardEditor = sharedPreferences.edit(); //获取编辑器
                                    shardEditor.putBoolean("WX"+configs.get(i),false);
                                    shardEditor.commit();
                                }else{
                                    SharedPreferences.Editor shardEditor = sharedPreferences.edit(); //获取编辑器
                                    shardEditor.putBoolean("WX"+configs.get(i),true);
                                    shardEditor.commit();
                                }
                            }
                        }
                        // This toast follows only check, not the update count.
                        if (check) {
                            MyToast.show3sDialog3("“"+flagName + "”已被设为禁用", FreeActivity.this, 2);
                        } else {
                            MyToast.show3sDialog3("“"+flagName + "”禁用已关闭", FreeActivity.this, 2);
                        }
                    }
                });
            }
        });
        /*
         *查询家长绑定的孩子列表
         */
        Thread selectchildTableList = new Thread(new Runnable() {
            @Override
            public void run() {
                new ArrayList<ChildTable>();
                String s = ChildTableService.selChildInfoByParentId(parentid);
                if (s == null || s.equals("IOException") || s.equals("Not Find")) {
                    Log.d(TAG, "error: 数据异常---selChildInfoByParentId");
                }else {
                    List<ChildTable> childTables  = JSON.parseArray(s, ChildTable.class);
                    // Appends to childTableList2 without clearing it, so running this more than
                    // once adds the same children again.
                    for (ChildTable elemChild:childTables) {
                        childTableList2.add(elemChild);
                    }
                }
            }
        });
        /*
         *修改孩子的绑定家长和备注
         */
        Thread xiugaiBindingID = new Thread(new Runnable() {
            @Override
            public void run() {
                // When offline the user is told and no update is sent.
                if (!netWorkUtils.isNetworkConnected(context)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", context, 3);
                } else {
                    ChildTableService.updBindIdAndNickNameById(parentid, beizhu, childId);
                }
            }
        });
        /*
         *查询家长角色
         */
        Thread chaxunParentRole = new Thread(new Runnable() {
            @Override
            public void run() {
                parentRole = PatriarchService.selParentRoleById(parentid);
                // Set after parentRole is assigned, so a reader that waits for isLoad4 to become 1
                // sees the queried role.
                isLoad4 = 1;
            }
        });
    }

    private String hm = null;
    int sqlChildId = 0;
    int parentID = 0;

    private DateTransUtils dtUtil = new DateTransUtils();

    private String TAG = "输出";


    /**
     * -1 means not counted yet; the load thread replaces these values.
     */
    int free = -1;
    int ban = -1;
    int limit = -1;
    List<TencentCheckInfo> allTencentwxInfo = new ArrayList<>();
    List<TencentCheckInfo> allTencentqqInfo = new ArrayList<>();

    List<SuperVision>allApp = new ArrayList<>();

    List<SuperVision>viewOne = new ArrayList<>();
    List<SuperVision>viewTwo = new ArrayList<>();
    /**
     * Each flag stays 0 until its load thread finishes: isLoad2 for the app counts, isLoad3 for
     * the child lookup and isLoad4 for the parent role.
     */
    int isLoad2=0;
    int isLoad3=0;
    int isLoad4=0;

    List<ChildTable> childTableList = new ArrayList<>();
    List<ChildTable> childTableList2 = new ArrayList<>();
    private int parentRole = 0;

    NetWorkUtils netWorkUtils = new NetWorkUtils();
}
