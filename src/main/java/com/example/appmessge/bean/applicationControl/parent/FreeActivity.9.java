package com.example.appmessge.bean.applicationControl.parent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.appmessge.Utils.AppIcon;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.entity.Message;
import com.example.appmessge.entity.SuperVision;
import com.example.appmessge.service.AppUseTimeService;
import com.example.appmessge.service.MessageService;
import com.example.appmessge.service.SuperVisionService;
import java.util.ArrayList;
import java.util.List;

public class FreeActivity extends Activity {
    /**
     * Load flags for each list, set to 1 once that list is ready: isLoad1 for the free list,
     * isLoad11 for the limit list, isLoad111 for the ban list. No flag tracks the limit-free list.
     */
    int isLoad1 = 0;
    int isLoad11 = 0;
    int isLoad111 = 0;
    /**
     * These lists are replaced or refilled from the loader threads. Hold the field, not an earlier
     * reference, when reading them.
     */
    List<SuperVision> allTypeAppFree = new ArrayList<>();
    List<SuperVision> allTypeAppLimit = new ArrayList<>();
    List<SuperVision> allTypeAppBan = new ArrayList<>();
    List<SuperVision> allTypeAppLimitFree = new ArrayList<>();

    /**
     * When this is 0, the free, limit and ban loaders show built-in sample lists instead of
     * querying the server, and the limit-free loader does nothing.
     */
    int sqlChildId=0;
    /**
     * Holds the parameters for background service calls. A caller sets only the fields a given
     * operation needs, then starts the matching thread.
     */
    class DBThread {
        private Context context;
        private int childId;
        private int parentid;
        private int oldjzid;
        private int phoneNum;
        private int isDialog;
        private int tableFlag;
        private String dayOne;
        private String dayTwo;
        private String dayThree;
        private String dayFour;
        private String dayFive;
        private String daySix;
        private String daySeven;
        private String appName;
        private String state;
        private String childNumber;
        private String updateTable;
        private String nowDateTime;
        private String beizhu;
        private String createTime;
        private String appType;
        private String appPack;
        private String appState;
        private String flagName;
        private String limitMode;
        private String tableFlag2;
        private boolean check;
        private Message message;
        /**
         * Each operation is one Thread built when DBThread is constructed. A Java Thread can be
         * started only once, so starting the same one twice throws IllegalThreadStateException.
         * The fields are read when run() executes, so the matching setters must be called before
         * start().
         */
        Thread addMsgT = new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends whatever message was last set. If setMessage was never called, it passes
                // null.
                MessageService.addMessage(message);
            }
        });
        Thread updAllInfoT = new Thread(new Runnable() {
            @Override
            public void run() {
                // Needs childId, appPack and appState set before start. No result is read back.
                SuperVisionService.updAppStateByPack(childId, appPack, appState);
            }
        });
        /**
         * 根据childId和state从服务器获取应用信息,并写入缓存文件
         */
        Thread selAllSuperVisionFreeT=new Thread(new Runnable() {
            @Override
            public void run() {
                // The guard and the cache file names use the outer sqlChildId, but the server
                // query uses this object's childId. Both must refer to the same child.
                if(sqlChildId!=0){
                    FileCacheUtil fileCacheUtil = new FileCacheUtil();
                    String allSuperVision = SuperVisionService.selAppInfoByState(childId, state, phoneNum);
                    // The service reports failure as null or as the literal strings "IOException"
                    // or "Not Find". On those results nothing is parsed or cached, and isLoad1
                    // keeps its previous value.
                    if (allSuperVision != null&&!allSuperVision.equals("IOException")&&!allSuperVision.equals("Not Find")) {
                        // The field is replaced with a new list, and the main-thread runnable
                        // below reads the field, not a captured copy.
                        allTypeAppFree = JSON.parseArray(allSuperVision, SuperVision.class);
                        // Parsing runs on this background thread. The cache writes and the isLoad1
                        // update are posted to the main thread afterwards.
                        FreeActivity.this.runOnUiThread(new Runnable() {//主线程
                            @Override
                            public void run() {
                                //将应用信息写入缓存,并记录缓存文件名列表
                                if (allTypeAppFree != null && allTypeAppFree.size() > 0) {
                                    // The index file lists every cached entry's file name, joined
                                    // by "=-=". For example, ids 3, 7 and 9 give
                                    // "3.txt=-=7.txt=-=9.txt". Each entry's toString() goes into
                                    // its own "<id>.txt".
                                    String file="";
                                    file+=allTypeAppFree.get(0).getId()+".txt";
                                    FileCacheUtil.setCache(allTypeAppFree.get(0).toString(), FreeActivity.this, allTypeAppFree.get(0).getId()+".txt", 0);
                                    for (int i = 1; i < allTypeAppFree.size(); i++) {
                                        FileCacheUtil.setCache(allTypeAppFree.get(i).toString(), FreeActivity.this, allTypeAppFree.get(i).getId()+".txt", 0);
                                        file+="=-="+allTypeAppFree.get(i).getId()+".txt";
                                    }
                                    FileCacheUtil.setCache(file, FreeActivity.this, sqlChildId + "appNameFree.txt", 0);
                                    isLoad1=1;
                                } else {
                                    // An empty result still writes the index file, with the text
                                    // "null" as its content.
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameFree.txt", 0);
                                    isLoad1=1;
                                }
                            }
                        });
                    } else {
                        Log.d("TAG", "error: 数据异常---selAllSuperVisionFree");
                    }
                }else{
                    // With sqlChildId at 0, no server call is made and nothing is cached. The list
                    // is filled with fixed sample entries, and isLoad1 is set directly on this
                    // background thread.
                    AppIcon appIcon = new AppIcon();
                    allTypeAppFree.clear();
                    if (allTypeAppFree != null && allTypeAppFree.size() <= 0) {
                        SuperVision superVision = new SuperVision();
                        superVision.setAppName("百度网盘");
                        superVision.setAppIcon(appIcon.getNetDisk());
                        allTypeAppFree.add(superVision);
                        SuperVision superVision2 = new SuperVision();
                        superVision2.setAppName("迅雷");
                        superVision2.setAppIcon(appIcon.getXunLei());
                        allTypeAppFree.add(superVision2);
                        SuperVision superVision3 = new SuperVision();
                        superVision3.setAppName("高德地图");
                        superVision3.setAppIcon(appIcon.getMinimap());
                        allTypeAppFree.add(superVision3);
                        SuperVision superVision4 = new SuperVision();
                        superVision4.setAppName("哔哩哔哩");
                        superVision4.setAppIcon(appIcon.getBili());
                        allTypeAppFree.add(superVision4);
                        SuperVision superVision5 = new SuperVision();
                        superVision5.setAppName("手机淘宝");
                        superVision5.setAppIcon(appIcon.getTaoBao());
                        allTypeAppFree.add(superVision5);
                    }
                    isLoad1=1;
                }
            }
        });
        /**
         * 根据childId和state从服务器获取应用信息,并写入缓存文件
         */
        Thread selAllSuperVisionBanT=new Thread(new Runnable() {
            @Override
            public void run() {
                if(sqlChildId!=0){
                    FileCacheUtil fileCacheUtil = new FileCacheUtil();
                    String allSuperVision = SuperVisionService.selAppInfoByState(childId, state, phoneNum);
                    if (allSuperVision != null&&!allSuperVision.equals("IOException")&&!allSuperVision.equals("Not Find")) {
                        // As with the free list, a failed query leaves allTypeAppBan and isLoad111
                        // unchanged.
                        allTypeAppBan = JSON.parseArray(allSuperVision, SuperVision.class);
                        FreeActivity.this.runOnUiThread(new Runnable() {//主线程
                            @Override
                            public void run() {
                                if (allTypeAppBan != null && allTypeAppBan.size() > 0) {
                                    String file="";
                                    file+=allTypeAppBan.get(0).getId()+".txt";
                                    FileCacheUtil.setCache(allTypeAppBan.get(0).toString(), FreeActivity.this, allTypeAppBan.get(0).getId()+".txt", 0);
                                    for (int i = 1; i < allTypeAppBan.size(); i++) {
                                        FileCacheUtil.setCache(allTypeAppBan.get(i).toString(), FreeActivity.this, allTypeAppBan.get(i).getId()+".txt", 0);
                                        file+="=-="+allTypeAppBan.get(i).getId()+".txt";
                                    }
                                    // The ban index goes to "<sqlChildId>appNameBan.txt", using
                                    // the same "=-=" joined format as the free list.
                                    FileCacheUtil.setCache(file, FreeActivity.this, sqlChildId + "appNameBan.txt", 0);
                                    isLoad111=1;
                                } else {
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameBan.txt", 0);
                                    isLoad111=1;
                                }
                            }
                        });
                    } else {
                        Log.d("TAG", "error: 数据异常---selAllSuperVisionBan");
                    }
                }else{
                    // The sample ban list is rebuilt from scratch each run. Clearing first keeps
                    // repeated runs from adding duplicates.
                    AppIcon appIcon = new AppIcon();
                    allTypeAppBan.clear();
                    if (allTypeAppBan != null && allTypeAppBan.size() <= 0) {
                        SuperVision superVision = new SuperVision();
                        superVision.setAppIcon(appIcon.getEmail());
                        superVision.setAppName("电子邮件");
                        allTypeAppBan.add(superVision);
                        SuperVision superVision2 = new SuperVision();
                        superVision2.setAppName("文件管理");
                        superVision2.setAppIcon(appIcon.getFileExplorer());
                        allTypeAppBan.add(superVision2);
                    }
                    isLoad111=1;
                }
            }
        });
        /**
         * 根据childId和state从服务器获取应用信息,并写入缓存文件
         */
        Thread selAllSuperVisionLimitFreeT=new Thread(new Runnable() {
            @Override
            public void run() {
                // This loader has no sample-data branch and sets no load flag, so with sqlChildId
                // at 0 the limit-free list stays as it was.
                if(sqlChildId!=0){
                    FileCacheUtil fileCacheUtil = new FileCacheUtil();
                    String allSuperVision = SuperVisionService.selAppInfoByState(childId, state, phoneNum);
                    if (allSuperVision != null&&!allSuperVision.equals("IOException")&&!allSuperVision.equals("Not Find")) {
                        allTypeAppLimitFree = JSON.parseArray(allSuperVision, SuperVision.class);
                        FreeActivity.this.runOnUiThread(new Runnable() {//主线程
                            @Override
                            public void run() {
                                if (allTypeAppLimitFree != null && allTypeAppLimitFree.size() > 0) {
                                    String file="";
                                    file+=allTypeAppLimitFree.get(0).getId()+".txt";
                                    FileCacheUtil.setCache(allTypeAppLimitFree.get(0).toString(), FreeActivity.this, allTypeAppLimitFree.get(0).getId()+".txt", 0);
                                    for (int i = 1; i < allTypeAppLimitFree.size(); i++) {
                                        FileCacheUtil.setCache(allTypeAppLimitFree.get(i).toString(), FreeActivity.this, allTypeAppLimitFree.get(i).getId()+".txt", 0);
                                        file+="=-="+allTypeAppLimitFree.get(i).getId()+".txt";
                                    }
                                    // The limit-free index is stored under
                                    // "<sqlChildId>appNameLimitFree.txt". Entry files share the
                                    // "<id>.txt" naming with the other lists, so entries with
                                    // equal ids overwrite each other.
                                    FileCacheUtil.setCache(file, FreeActivity.this, sqlChildId + "appNameLimitFree.txt", 0);
                                } else {
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameLimitFree.txt", 0);
                                }
                            }
                        });
                    } else {
                        // This log tag names the ban loader, although the failure here comes from
                        // the limit-free query.
                        Log.d("TAG", "error: 数据异常---selAllSuperVisionBan");
                    }
                }
            }
        });
        /**
         * 根据childId和state从服务器获取应用信息,并写入缓存文件
         */
        Thread selAllSuperVisionLimitT=new Thread(new Runnable() {
            @Override
            public void run() {
                if(sqlChildId!=0){
                    FileCacheUtil fileCacheUtil = new FileCacheUtil();
                    String allSuperVision = SuperVisionService.selAppInfoByState(childId, state, phoneNum);
                    if (allSuperVision != null&&!allSuperVision.equals("IOException")&&!allSuperVision.equals("Not Find")) {
                        allTypeAppLimit = JSON.parseArray(allSuperVision, SuperVision.class);
                        FreeActivity.this.runOnUiThread(new Runnable() {//主线程
                            @Override
                            public void run() {
                                if (allTypeAppLimit != null && allTypeAppLimit.size() > 0) {
                                    String file="";
                                    file+=allTypeAppLimit.get(0).getId()+".txt";
                                    FileCacheUtil.setCache(allTypeAppLimit.get(0).toString(), FreeActivity.this, allTypeAppLimit.get(0).getId()+".txt", 0);
                                    for (int i = 1; i < allTypeAppLimit.size(); i++) {
                                        FileCacheUtil.setCache(allTypeAppLimit.get(i).toString(), FreeActivity.this, allTypeAppLimit.get(i).getId()+".txt", 0);
                                        file+="=-="+allTypeAppLimit.get(i).getId()+".txt";
                                    }
                                    // The limit index goes to "<sqlChildId>appNameLimit.txt".
                                    // isLoad11 is set on both the filled and the empty path.
                                    FileCacheUtil.setCache(file, FreeActivity.this, sqlChildId + "appNameLimit.txt", 0);
                                    isLoad11=1;
                                } else {
                                    FileCacheUtil.setCache("null", FreeActivity.this, sqlChildId + "appNameLimit.txt", 0);
                                    isLoad11=1;
                                }
                            }
                        });
                    } else {
                        Log.d("TAG", "error: 数据异常---selAllSuperVisionLimit");
                    }
                }else{
                    AppIcon appIcon = new AppIcon();
                    // Clearing before adding means the sample limit list always ends with exactly
                    // these four entries.
                    allTypeAppLimit.clear();
                    if (allTypeAppLimit != null && allTypeAppLimit.size() <= 0) {
                        SuperVision superVision = new SuperVision();
                        superVision.setAppIcon(appIcon.getQqMusicIcon());
                        superVision.setAppName("QQ音乐");
                        // Sample limit entries carry a first-day limit of "00:30". The other day
                        // fields stay unset.
                        superVision.setDayOne("00:30");
                        allTypeAppLimit.add(superVision);
                        SuperVision superVision2 = new SuperVision();
                        superVision2.setAppName("支付宝");
                        superVision2.setAppIcon(appIcon.getAlipay());
                        superVision2.setDayOne("00:30");
                        allTypeAppLimit.add(superVision2);
                        SuperVision superVision3 = new SuperVision();
                        superVision3.setAppName("抖音");
                        superVision3.setAppIcon(appIcon.getAweMe());
                        superVision3.setDayOne("00:30");
                        allTypeAppLimit.add(superVision3);
                        SuperVision superVision4 = new SuperVision();
                        superVision4.setAppName("微信");
                        superVision4.setAppIcon(appIcon.getWeChat());
                        superVision4.setDayOne("00:30");
                        allTypeAppLimit.add(superVision4);
                    }
                    isLoad11=1;
                }
            }
        });Thread updLimitByAppPackT = new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends the limit mode, the seven per-day values, the state and the package in one
                // call. Any day field left unset is passed as null.
                SuperVisionService.updAppLimitByPack(childId, limitMode, dayOne,
                        dayTwo, dayThree, dayFour, dayFive, daySix, daySeven, appState, appPack);
            }
        });
        Thread delAppUseTimeT=new Thread(new Runnable() {
            @Override
            public void run() {
                AppUseTimeService.delAppUseTime(childId, appName, appType, createTime);
                // The table update is posted only after delAppUseTime returns, so it always
                // follows the delete call.
                FreeActivity.this.runOnUiThread(new Runnable() {//主线程
                    @Override
                    public void run() {
                        upDateTableById(childId,"appUseTime",1,0);
                    }
                });
            }
        });
        public void setCheck(boolean check) {
            this.check = check;
        }
        public void setFlagName(String flagName) {
            this.flagName = flagName;
        } public void setAppType(String appType) {
            this.appType = appType;
        } public void setCreateTime(String createTime) {
            this.createTime = createTime;
        } public void setIsDialog(int isDialog) {
            this.isDialog = isDialog;
        } public void setTableFlag2(String tableFlag2) {
            this.tableFlag2 = tableFlag2;
        } public void setPhoneNum(int phoneNum) {
            this.phoneNum = phoneNum;
        } public void setMessage(Message message) {
            this.message = message;
        } public void setUpdateTable(String updateTable) {
            this.updateTable = updateTable;
        } public void setTableFlag(int tableFlag) {
            this.tableFlag = tableFlag;
        } public void setChildNumber(String childNumber) {
            this.childNumber = childNumber;
        } public void setParentid(int parentid) {
            this.parentid = parentid;
        } public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        } public void setOldjzid(int oldjzid) {
            this.oldjzid = oldjzid;
        } public void setNowDateTime(String nowDateTime) {
            this.nowDateTime = nowDateTime;
        }
        public void setAppName(String appName) {
            this.appName = appName;
        } public void setLimitMode(String limitMode) {
            this.limitMode = limitMode;
        } public void setChildId(int childId) {
            this.childId = childId;
        } public void setContext(Context context) {
            this.context = context;
        } public void setState(String state) {
            this.state = state;
        }
        public void setAppState(String appState) {
            this.appState = appState;
        } public void setDayOne(String dayOne) {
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
        } }

    /**
     * 时间限制列表项的视图持有者
     */
    static class TimeListViewHolder {
        LinearLayout isl_ll_timeLimit;
        LinearLayout isl_ll_timeLimitDel; //删除限制时间段
        TextView isl_tv_timeLimit;
        }
}
