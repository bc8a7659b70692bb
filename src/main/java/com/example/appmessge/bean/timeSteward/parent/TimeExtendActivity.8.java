package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSON;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.AppUseTime;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.IntegralDetails;
import com.example.appmessge.entity.Message;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.TimeControl;
import com.example.appmessge.service.AppUseTimeService;
import com.example.appmessge.service.ChildTableService;
import com.example.appmessge.service.IntegralDetailsService;
import com.example.appmessge.service.MessageService;
import com.example.appmessge.service.PatriarchService;
import com.example.appmessge.service.TableUpdateService;
import com.example.appmessge.service.TimeControlService;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen state here is shared with the worker threads in DBThread. Those threads write the lists
 * and the isLoad flags, and other code reads them once a flag turns to 1.
 */
public class TimeExtendActivity extends Activity {

    NetWorkUtils netWorkUtils = new NetWorkUtils();

    String hm = null;
    int sqlChildId = 0;
    private int childId = 0;  //拿到当前登录用户的ID
    private int parentRole = 0;//当前用户的家庭角色
    AppUseTime toDayAppId = null; //今日当前选项记录

    private String TAG = "输出";

    /**
     * Set to 1 by chaxunBindingId once its query returns, even when no child is found. It means
     * "query finished", not "child found".
     */
    int isLoad3 = 0;  //判断绑定信息是否获得
    /**
     * Set to 1 by chaxunParentRole only after parentRole has been assigned.
     */
    int isLoad4 = 0; //判断家庭角色信息是否获得

    /**
     * This list is written whole to the "<sqlChildId>allTimeControl.txt" cache after every star,
     * image or audio update.
     */
    private List<TimeControl> allTimeControl = new ArrayList<>();
    List<TimeControl> toDayAllByExtend = new ArrayList<>();


    /**
     * Row count and items come straight from toDayAllByExtend, so any change to that list changes
     * what the adapter reports.
     */
    class ExtendAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return toDayAllByExtend.size() ;
        }

        @Override
        public Object getItem(int i) {
            return toDayAllByExtend.get(i);
        }


    }

    List<ChildTable> childTableList = new ArrayList<>();

    List<ChildTable> childTableList2 = new ArrayList<>();

    /**
     * Each Thread field reads this object's fields only when it runs, so all needed setters must
     * be called before start(). A Java Thread can be started only once, so each operation runs at
     * most once per DBThread instance; a second start() throws IllegalThreadStateException.
     */
    class DBThread {

        private int id;
        private String type;
        private int star;
        private int extendTime; //延长时间
        private int allExtendTime; //当天延长增加的时间
        private int appState;  //应用当前的状态
        private int flag;  //记录标志
        private Message message;
        private TimeControl timeControl;
        private int childId;  //孩子表ID
        private String createTime;
        private String state;
        private String nowDateTime;
        private int oldjzid;  //父母原始ID
        private int number;
        private String appName; //app的应用名
        private String formulateDate;

        private String beizhu; //要绑定的孩子的昵称

        private int tableFlag;
        private String updateTable; //更新的表名

        private AppUseTime appUseTime;

        private int parentid;

        private String childNumber;
        private String name;
        private String title;
        private Context context;
        private IntegralDetails integralDetails;
        private String purl;
        private String pmp3url;


        Thread chaxunBindingId = new Thread(new Runnable() {
            @Override
            public void run() {
                ChildTable childTable = ChildTableService.selChildInfoByCode(childNumber);
                // Only a record with a positive id counts as found. Otherwise childTableList is
                // left unchanged.
                if(childTable != null && childTable.getId()>0){
                    childTableList.add(childTable);
                }
                isLoad3 = 1;
            }
        });

        Thread xiugaiDindingUnboundTime = new Thread(new Runnable() {
            @Override
            public void run() {
                //要先查询该关系原先是否存在
                int id = PatriarchService.selBindRecordId(oldjzid, childId);
                // An id of 0 means there is no earlier binding between oldjzid and childId, so
                // nothing is updated.
                if (id != 0) {
                    //将该条绑定记录中的解绑时间修改为当前时间
                    PatriarchService.updBindTimeById(nowDateTime, id);
                }
            }
        });

        Thread insertDindingList = new Thread(new Runnable() {
            @Override
            public void run() {
                //将绑定关系写入到表中
                PatriarchService.addBindRecord(parentid,childId,nowDateTime);
            }
        });

        Thread addMsgT = new Thread(new Runnable() {
            @Override
            public void run() {
                MessageService.addMessage(message);  //将通知信息写入消息表
            }
        });

        Thread upDateTableByIdT = new Thread(new Runnable() {
            @Override
            public void run() {
                TableUpdateService.updTableUpdateFlag(childId,updateTable,tableFlag);
            }
        });

        Thread selectchildTableList = new Thread(new Runnable() {
            @Override
            public void run() {
                List<ChildTable> list = new ArrayList<>();
                String result  = ChildTableService.selChildInfoByParentId(parentid);
                // The service reports failure through the strings "IOException" and "Not Find".
                // Any other non-null text is parsed as a JSON array of ChildTable.
                if(result != null && !result.equals("IOException") && !result.equals("Not Find")){
                     list = JSON.parseArray(result,ChildTable.class);
                    // Rows are appended without clearing childTableList2, so running this twice
                    // lists each child twice.
                    for (ChildTable t : list){
                        childTableList2.add(t);
                    }
                }else{
                    Log.d("TAG", "error: 数据异常---selChildInfoByParentId");
                }
            }
        });

        Thread xiugaiParentBindingId = new Thread(new Runnable() {
            @Override
            public void run() {
                //修改家长的默认绑定孩子ID，并同步到本地缓存
                PatriarchService.updChildByParentId(childId, parentid);

                FileCacheUtil fileCacheUtil = new FileCacheUtil();
                // The cache file name is hm followed by "patriarch.txt".
                String string = fileCacheUtil.getCache(TimeExtendActivity.this, hm + "patriarch.txt");
                if (string != null) {
                    // The cache is parsed and rewritten only when it contains a comma. Otherwise
                    // the file is left as it is.
                    if (string.contains(",")) {
                        Patriarch patriarch = fileCacheUtil.getPatriachs(string);
                        patriarch.setBinDingChildId(childId);
                        String strAdd = fileCacheUtil.setStrings(patriarch);
                        fileCacheUtil.setCache(strAdd, TimeExtendActivity.this, hm + "patriarch.txt", 0);
                    }
                }
            }
        });

        Thread xiugaiBindingID = new Thread(new Runnable() {
            @Override
            public void run() {
                    // With no network, only the message is shown and the binding is not updated.
                    if (!NetWorkUtils.isNetworkConnected(context)) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",context,3);
                    } else {
                        //更新绑定用户的绑定信息
                        ChildTableService.updBindIdAndNickNameById(parentid, beizhu, childId);
                    }

            }
        });

        Thread chaxunParentRole = new Thread(new Runnable() {
            @Override
            public void run() {
                parentRole = PatriarchService.selParentRoleById(parentid); //获取当前用户的家庭角色
                isLoad4 = 1;
            }
        });

        Thread updTControlStarT = new Thread(new Runnable() {
            @Override
            public void run() {
                // A result of 1 counts as success. The local list and the cache are changed only
                // in that case, so they stay as they were when the server rejects the change.
                int id = TimeControlService.updTimeControlById(DBThread.this.id,star,number); //提交服务器修改。
                // The list update, the cache write and the message all run on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (id == 1) {
                            for (TimeControl timeControl : allTimeControl) {
                                // DBThread.this.id is needed here because the local id holds the
                                // server result, not the record id.
                                if (timeControl.getId() == DBThread.this.id) {
                                    timeControl.setStar(star);
                                    timeControl.setNumber(number);
                                }
                            }

                            //将所有的更新信息保存到缓存
                            FileCacheUtil fileCacheUtil = new FileCacheUtil();
                            String str = fileCacheUtil.setTimeControlStrings(allTimeControl);
                            // For example, sqlChildId 12 writes "12allTimeControl.txt", and mode 0
                            // is passed.
                            fileCacheUtil.setCache(str, TimeExtendActivity.this, sqlChildId + "allTimeControl.txt", 0);

                            //并提醒用户操作完成
                            MyToast.show3sDialog3("审阅完成！", context,2);

                        } else {
                            //提醒用户操作失败！
                            MyToast.show3sDialog3("审阅失败！", context,2);
                        }
                    }
                });
            }
        });

        Thread addAppUseTimeT = new Thread(new Runnable() {
            @Override
            public void run() {
                AppUseTimeService.addAppUseTime(appUseTime);
                // After the insert, flag 1 is passed for the "appUseTime" table of sqlChildId.
                upDateTableById(sqlChildId, "appUseTime", 1);
            }
        });

        Thread addIntegralDetailsT = new Thread(new Runnable() {
            @Override
            public void run() {
                IntegralDetailsService.addIntegralDetails(integralDetails);
                // For example, sqlChildId 12 writes key "12integralDetail" = 1 into prefs file
                // "12tableUpdate". commit() blocks, which is acceptable off the UI thread.
                SharedPreferences.Editor editor = getSharedPreferences(sqlChildId + "tableUpdate", MODE_PRIVATE).edit();
                editor.putInt(sqlChildId + "integralDetail", 1);
                editor.commit();
            }
        });

        Thread selIdByTodayT = new Thread(new Runnable() {
            @Override
            public void run() {
                String result  = AppUseTimeService.selIdByAppUseTimeInfo(createTime, appName, type,childId);
                if(result != null && !result.equals("IOException") && !result.equals("Not Find")){
                    List<AppUseTime> list = JSON.parseArray(result,AppUseTime.class);
                    if (list != null) {
                        // Only the first matching row is kept. If there is no match, toDayAppId
                        // keeps its previous value, which may be null.
                        if (list.size() > 0) {
                            toDayAppId = list.get(0);
                        }
                    }
                }else{
                    Log.d(TAG, "error: 数据异常---selIdByAppUseTimeInfo");
                }
            }
        });

        Thread updExTimeByIdT= new Thread(new Runnable() {
            @Override
            public void run() {
                // id, extendTime and allExtendTime must all be set before start().
                AppUseTimeService.updExtendTimeById(id, extendTime, allExtendTime);
                upDateTableById(sqlChildId, "appUseTime", 1);
            }
        });

        Thread updPurlT = new Thread(new Runnable() {
            @Override
            public void run() {
                // No result is checked. The local list and the cache take the new purl as soon as
                // the call returns.
                TimeControlService.updImgUrlById(id, purl);
                for (TimeControl t : allTimeControl) {
                    if (t.getId() == id) {
                        t.setPurl(purl);
                    }
                }

                //将所有的更新信息保存到缓存
                FileCacheUtil fileCacheUtil = new FileCacheUtil();
                String str = fileCacheUtil.setTimeControlStrings(allTimeControl);
                fileCacheUtil.setCache(str, TimeExtendActivity.this, sqlChildId + "allTimeControl.txt", 0);
            }
        });

         Thread updPmp3urlT = new Thread(new Runnable() {
            @Override
            public void run() {
                    // As with purl, pmp3url is applied locally and cached without checking the
                    // server result.
                    TimeControlService.updMp3UrlById(id, pmp3url);
                    for (TimeControl t : allTimeControl) {
                        if (t.getId() == id) {
                            t.setPmp3url(pmp3url);
                        }
                    }

                //将所有的更新信息保存到缓存
                FileCacheUtil fileCacheUtil = new FileCacheUtil();
                String str = fileCacheUtil.setTimeControlStrings(allTimeControl);
                fileCacheUtil.setCache(str, TimeExtendActivity.this, sqlChildId + "allTimeControl.txt", 0);
            }
        });

        public void setType(String type) {
            this.type = type;
        }
        public void setUpdateTable(String updateTable) {this.updateTable = updateTable;}
        public void setTableFlag(int tableFlag) {this.tableFlag = tableFlag;}
        public void setState(String state) {this.state = state;}
        public void setAppState(int appState) {
            this.appState = appState;
        }
        public void setNowDateTime(String nowDateTime) {this.nowDateTime = nowDateTime; }
        public void setOldjzid(int oldjzid) {
            this.oldjzid = oldjzid;
        }
        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }
        public void setParentid(int parentid) {this.parentid = parentid; }
        public void setChildNumber(String childNumber) {
            this.childNumber = childNumber;
        }
        public void setIntegralDetails(IntegralDetails integralDetails) {
            this.integralDetails = integralDetails;
        }
        public void setName(String name) {
            this.name = name;
        }
        public void setPmp3url(String pmp3url) {
            this.pmp3url = pmp3url;
        }
        public void setPurl(String purl) {
            this.purl = purl;
        }
        public void setExtendTime(int extendTime) {this.extendTime = extendTime; }
        public void setAllExtendTime(int allExtendTime) {this.allExtendTime = allExtendTime; }
        public void setCreateTime(String createTime) {this.createTime = createTime; }
        public void setAppUseTime(AppUseTime appUseTime) {
            this.appUseTime = appUseTime;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }
        public void setMessage(Message message) {
            this.message = message;
        }
        public void setStar(int star) {
            this.star = star;
        }
        public void setNumber(int number) {
            this.number = number;
        }
        public void setChildId(int childId) {this.childId = childId; }
        public void setAppName(String appName) { this.appName = appName; }
        public void setContext(Context context) {this.context = context; }

        public void setFormulateDate(String formulateDate) {this.formulateDate = formulateDate; }
        public void setTitle(String title) {
            this.title = title;
        }
        public void setId(int id) {
            this.id = id;
        }

        public void setTimeControl(TimeControl timeControl) { this.timeControl = timeControl; }

    }
}
