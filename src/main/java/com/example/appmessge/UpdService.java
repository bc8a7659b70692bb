/*
 * Keeps a parent account's local cache files and SharedPreferences in step with the server for as
 * long as the service runs. onCreate reads the saved phone number and starts a background lookup
 * of the parent record, which fills sqlParentId and sqlChildId. It then polls once a second until
 * that lookup sets isLoad1, runs a first round of downloads, and hands over to openHandler3, a
 * loop on the main thread that repeats every two seconds. Each tick fetches the per-child row of
 * update flags; for each flag at 2, or raised to 1 in local preferences, the tick downloads that
 * data set again and resets the flag. All network work runs in one-shot threads held by DBThread,
 * which turn the server's JSON into FileCacheUtil text files and set preference markers.
 */
package com.example.appmessge;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.entity.AppLimitType;
import com.example.appmessge.entity.AppUseTime;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.Contact;
import com.example.appmessge.entity.Enclosure;
import com.example.appmessge.entity.Extend;
import com.example.appmessge.entity.IntegralDetails;
import com.example.appmessge.entity.InvitationRecord;
import com.example.appmessge.entity.MemberCard;
import com.example.appmessge.entity.MemberOrder;
import com.example.appmessge.entity.Message;
import com.example.appmessge.entity.MyInclusive;
import com.example.appmessge.entity.Nowele;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.Realtimepositioning;
import com.example.appmessge.entity.ReturnDatePack;
import com.example.appmessge.entity.StarRule;
import com.example.appmessge.entity.TableUpdate;
import com.example.appmessge.entity.TemporaryLock;
import com.example.appmessge.entity.TimeControl;
import com.example.appmessge.entity.TimingLock;
import com.example.appmessge.entity.WishList;
import com.example.appmessge.service.AppLimitTypeService;
import com.example.appmessge.service.ChildTableService;
import com.example.appmessge.service.ContactService;
import com.example.appmessge.service.EnclosureService;
import com.example.appmessge.service.ExtendService;
import com.example.appmessge.service.IntegralDetailsService;
import com.example.appmessge.service.InvitationRecordService;
import com.example.appmessge.service.LockRecordService;
import com.example.appmessge.service.MemberCardService;
import com.example.appmessge.service.MemberOrderService;
import com.example.appmessge.service.MessageService;
import com.example.appmessge.service.MyInclusiveService;
import com.example.appmessge.service.NoweleService;
import com.example.appmessge.service.PatriarchService;
import com.example.appmessge.service.StarRuleService;
import com.example.appmessge.service.TableUpdateService;
import com.example.appmessge.service.TimeControlService;
import com.example.appmessge.service.WishListService;

import java.util.ArrayList;
import java.util.List;

/**
 * A started service with no binding. Worker threads write the fields below, and the main-thread
 * runnables read them; nothing synchronises the two sides.
 */
public class UpdService extends Service {
    /**
     * Some Log calls pass this field as the tag and others pass the literal "TAG", so the log
     * entries appear under two different tags.
     */
    String TAG = "提示";
    /**
     * Checked on each two-second tick; when there is no connection the whole tick does nothing
     * except reschedule itself.
     */
    NetWorkUtils netWorkUtils = new NetWorkUtils();
    DateTransUtils dtUtil = new DateTransUtils();
    /**
     * Replaced, never mutated, by setTableUpdateList on the main thread. The loop clears it after
     * handling each flag, so a row is acted on only once even if the next fetch has not arrived
     * yet.
     */
    List<TableUpdate> tableUpdateList = new ArrayList<>();
    List<AppUseTime> appUseTimeInfo = new ArrayList<>();
    /**
     * Cleared and refilled by selOneNoweleT on each run, so it holds at most one element.
     */
    List<Nowele> noweleList = new ArrayList<>();
    /**
     * Set to the parsed list by selAllTimeT, but only when the server returned at least one entry.
     */
    List<TimeControl> allTimeControl = new ArrayList<>();
    List<Realtimepositioning> realtimeList = new ArrayList<>();
    /**
     * Written by two paths: the parent-id download, and the unbind branch, which parses it back
     * from the cached childList file.
     */
    List<ChildTable> childList = new ArrayList<>();
    /**
     * Replaced wholesale by selectWishByid. A failed request leaves the previous list in place.
     */
    List<WishList> lists = new ArrayList<>();
    List<MemberCard> allCard = new ArrayList<>();
    List<Extend> allExtendRule = new ArrayList<>();
    /**
     * Assigned the raw parse result in selAllRuleT, so it can become null if the parser returns
     * null.
     */
    List<TimeControl> allTimeControlRule = new ArrayList<>();
    List<Contact> allContact = new ArrayList<>();
    Context context = null; //共享数据的上下文
    /**
     * Read in onCreate from the "data" preferences under key "dianhuahaoma". When the key is
     * absent it stays null, and concatenation then produces names such as "nulldata" and
     * "nullpatriarch.txt".
     */
    String phoneNumber = null;
    /**
     * 0 means no child is known yet. selPatriarchByNumberT sets it from the parent's bound-child
     * id, and every per-child cache name and preference key starts with it.
     */
    int sqlChildId = 0;
    /**
     * 0 until the parent lookup succeeds; the two-second loop does no per-child work while either
     * id is 0.
     */
    int sqlParentId = 0;
    /**
     * 0 keeps openHandler3's loop rescheduling itself; onDestroy sets it to 1 so the next tick is
     * the last.
     */
    int flag = 0;
    /**
     * Set to 1 by selPatriarchByNumberT when its lookup ends, whatever the outcome. onCreate waits
     * for it, and openHandler3 resets it to 0 to trigger a new lookup while no child is bound.
     */
    private int isLoad1 = 0;
    /**
     * Filled by selParentInfoByIdT. It is overwritten with whatever the service returns, which may
     * be null.
     */
    Patriarch onePatriarch;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context outlives this service. openHandler3 and the worker threads use
        // it for the network check and for preferences.
        context = getApplicationContext();
        SharedPreferences phoneData = getSharedPreferences("data", Context.MODE_PRIVATE);
        phoneNumber = phoneData.getString("dianhuahaoma", null);
        // Runs asynchronously, so sqlParentId and sqlChildId are still 0 when this returns; the
        // runnable below waits on isLoad1 instead of reading them straight away.
        selPatriarchByNumber(phoneNumber);
        //        获取家长信息的代码结束------------------
        Handler appTimerHandler5 = new Handler();
        // The Handler belongs to the main looper because onCreate runs on the main thread, so this
        // runnable and its one-second retries run there too. The first attempt runs as soon as the
        // queue allows (delay 0).
        appTimerHandler5.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stays false until the parent lookup thread finishes. With a working connection
                // this usually takes a few one-second retries.
                if (isLoad1 == 1) {
                    FileCacheUtil fc = new FileCacheUtil();
                    // If the parent has no bound child (id 0), every per-child download is
                    // skipped. Only the member orders, the card list and the app-limit check below
                    // still run.
                    if (sqlChildId != 0) {
                        // Receives the parent id although the guard tests the child id. The result
                        // is cached under the child id.
                        selectChildInfoByJzid(sqlParentId);
                        // Cached files are reused across service restarts. A missing file, or text
                        // without a space (for example the "null" marker written elsewhere), is
                        // treated as empty and triggers a download.
                        String allExtendRuleInfo = FileCacheUtil.getCache(UpdService.this, sqlChildId + "allExtendRule.txt");
                        if (allExtendRuleInfo == null || !allExtendRuleInfo.contains(" ")) {
                            selAllExtendRule(sqlChildId);
                        }
                        String allStarRuleInfo = FileCacheUtil.getCache(UpdService.this, sqlChildId + "allStarRule.txt");
                        if (allStarRuleInfo == null || !allStarRuleInfo.contains(" ")) {
                            selAllStarRule(sqlChildId);
                        }
                        // The time-control rule cache is downloaded again when it is missing or
                        // empty, and also when it lacks the text 激励, even if it has content.
                        String allTimeControlRuleInfo = FileCacheUtil.getCache(UpdService.this, sqlChildId + "allTimeControlRule.txt");
                        if (allTimeControlRuleInfo == null || !allTimeControlRuleInfo.contains(" ")) {
                            selAllRule(sqlChildId);
                        } else {
                            if (!allTimeControlRuleInfo.contains("激励")) {
                                selAllRule(sqlChildId);
                            }
                        }
                        // Time control, wishes and messages have no cache check here; they are
                        // downloaded on every start.
                        selAllTime(sqlChildId);
                        selectWishByid(sqlChildId);
                        selectMessage(sqlChildId, "家长");
                        //改变数据加载进度
                        SharedPreferences thePhoneDate = getSharedPreferences(phoneNumber + "data", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit1 = thePhoneDate.edit();
                        edit1.putInt("loadIndex", 1);
                        edit1.commit();
                        selectIntegralByid(sqlChildId);
                        selAllContact(sqlChildId, sqlParentId);
                    }
                    // Runs with or without a bound child, because orders are looked up by phone
                    // number with state "1".
                    selAllMemberOrder(phoneNumber, "1");
                    // For these caches the test is a comma, not a space, so a one-field or "null"
                    // text counts as empty.
                    String allCardInfo = FileCacheUtil.getCache(UpdService.this, "allCard.txt");
                    if (allCardInfo == null || !allCardInfo.contains(",")) {
                        selAllCard();
                    }
                    // Uses sqlChildId even when it is 0, so with no bound child this looks for
                    // "0appLimitType.txt" and queries child id 0.
                    String appLimitTypeInfo = FileCacheUtil.getCache(UpdService.this, sqlChildId + "appLimitType.txt");
                    if (appLimitTypeInfo == null || !appLimitTypeInfo.contains(",")) {
                        selAppLimit(sqlChildId);
                    }
                    // Called once. After this branch the one-second runnable does not repost
                    // itself, so the waiting loop ends and the two-second loop takes over.
                    openHandler3();
                } else {
                    // Keeps retrying every second until the parent lookup has finished.
                    appTimerHandler5.postDelayed(this, 1000);
                }
            }
        }, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops openHandler3's loop at its next run. Threads that are already running finish on
        // their own.
        flag = 1;
        next = 1;
    }

    /**
     * Throws for any bind request, so the service only works through startService.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    int next = 0;

    /**
     * Starts the polling loop. Each tick checks the network, waits for a parent and child, asks
     * the server for that child's update-flag row, and handles the row fetched on an earlier tick.
     * For each flag set to 2 by the server, or to 1 locally, it downloads that data set and resets
     * the flag.
     */
    public void openHandler3() {
        // The runnable captures these preferences and their editor, so the same editor is reused
        // on every tick.
        SharedPreferences thePhoneDate = getSharedPreferences(phoneNumber + "data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = thePhoneDate.edit();
        edit.putInt("loadIndex", 1);
        edit.commit();
        // Created on the calling thread. When called from onCreate's runnable that is the main
        // thread, the same thread that setTableUpdateList posts to.
        Handler appTimerHandler3 = new Handler();
        appTimerHandler3.postDelayed(new Runnable() {
            @Override
            public void run() {
                //判断是否有网络
                if (netWorkUtils.isNetworkConnected(context)) {
                    // Restores loadIndex to 1 if something else has set it to 0 since the last
                    // tick.
                    if (thePhoneDate.getInt("loadIndex", 0) == 0) {
                        edit.putInt("loadIndex", 1);
                        edit.commit();
                    }
                    // While no child is bound, lookups alternate with resets. On a tick with
                    // isLoad1 at 1 it is set to 0, the next tick starts a lookup, and that lookup
                    // sets it back to 1. This gives roughly one lookup every four seconds.
                    if (sqlChildId == 0 && isLoad1 == 0) {
                        selPatriarchByNumber(phoneNumber);
                    } else if (sqlChildId == 0 && isLoad1 == 1) {
                        isLoad1 = 0;
                    }

                    // Everything below needs both ids; each stays 0 until the parent lookup
                    // returns a valid record.
                    if (sqlChildId != 0 && sqlParentId != 0) {
                        // Preferences file named after the child id, for example "42tableUpdate"
                        // for child 42. It holds the "refresh" trigger and the locally raised
                        // flags read below.
                        SharedPreferences tUData = context.getSharedPreferences(sqlChildId + "tableUpdate", Context.MODE_PRIVATE);
                        int refresh = tUData.getInt("refresh", 0);
                        // Clears the trigger before starting the download, so one set value leads
                        // to one full refresh, not one per tick.
                        if (refresh != 0) {
                            SharedPreferences.Editor tUDataEditor = tUData.edit();
                            tUDataEditor.putInt("refresh", 0);
                            tUDataEditor.commit();
                            refresh(sqlChildId, sqlParentId);
                        }
                        // Asynchronous. Its result is posted to the main thread and cannot be
                        // applied until this runnable returns, so the list checked below always
                        // comes from an earlier tick's fetch.
                        selTableUpdateByChildId(sqlChildId);
                        if (tableUpdateList != null && tableUpdateList.size() > 0) {
                            TableUpdate tableUpdate = null;
                            // Only the last row of the list is used; earlier rows are ignored.
                            for (TableUpdate tU : tableUpdateList) {
                                tableUpdate = tU;
                            }
                            if (tableUpdate != null) {
                                // Child-scoped flags live in the child's file and the member-order
                                // flag in the parent's. Keys also carry the id prefix, for example
                                // "42studyRule" in "42tableUpdate" and "7memberOrder" in
                                // "7tableUpdate" for parent 7.
                                SharedPreferences tuDate1 = context.getSharedPreferences(sqlChildId + "tableUpdate", Context.MODE_PRIVATE);
                                SharedPreferences tuDate2 = context.getSharedPreferences(sqlParentId + "tableUpdate", Context.MODE_PRIVATE);
                                // Local flags are 1 when set and 0 otherwise. They let a reload
                                // happen without a server flag; each one is cleared after its
                                // reload starts.
                                int studyRule = tuDate1.getInt(sqlChildId + "studyRule", 0);
                                int starRule = tuDate1.getInt(sqlChildId + "starRule", 0);
                                int extendRule = tuDate1.getInt(sqlChildId + "extendRule", 0);
                                int allContact = tuDate1.getInt(sqlChildId + "allContact", 0);
                                int integralDetail = tuDate1.getInt(sqlChildId + "integralDetail", 0);
                                int timingLock = tuDate1.getInt(sqlChildId + "timingLock", 0);
                                int timeControl = tuDate1.getInt(sqlChildId + "timeControl", 0);
                                int memberOrder = tuDate2.getInt(sqlParentId + "memberOrder", 0);
                                if (tableUpdate.getAppLimitType() == 0) {
                                    boolean isLimit = tuDate1.getBoolean("limitApp", false);
                                }
                                if (tableUpdate.getAppLimitType() >= 1) {
                                    boolean isLimit = tuDate1.getBoolean("limitApp", false);
                                }
                                //判断会员状态
                                if (tableUpdate.getMemberOrder() == 1) {
                                    boolean chutManager = tuDate1.getBoolean("chutManager", true);
                                    if (chutManager) {
                                        SharedPreferences.Editor editor111 = tuDate1.edit();
                                        editor111.putBoolean("chutManager", false);
                                        editor111.commit();
                                    }
                                }
                                if (tableUpdate.getMemberOrder() == 2) {
                                    boolean chutManager = tuDate1.getBoolean("chutManager", true);
                                    if (!chutManager) {
                                        SharedPreferences.Editor editor111 = tuDate1.edit();
                                        editor111.putBoolean("chutManager", true);
                                        editor111.commit();
                                    }
                                }
                                //更新临时锁屏
                                if (tableUpdate.getTemporaryLock() == 2) {
                                    selAllTemporary(sqlChildId);
                                    upDateTableById(sqlChildId, "temporaryLock", 0);
                                    tableUpdateList.clear();
                                }
                                //更新定时锁屏
                                if (tableUpdate.getTimingLock() == 2 || timingLock == 1) {
                                    selAllTiming(sqlChildId);
                                    //修改数据库的标记
                                    if (tableUpdate.getTimingLock() == 2) {
                                        upDateTableById(sqlChildId, "timingLock", 0);
                                    }
                                    SharedPreferences.Editor editor111 = tuDate1.edit();
                                    editor111.putInt(sqlChildId + "timingLock", 0);
                                    editor111.commit();
                                    tableUpdateList.clear();
                                }
                                //更新当前流量
                                if (tableUpdate.getNowEle() == 2) {
                                    selOneNowele(sqlChildId);
                                    //修改数据库的标记
                                    upDateTableById(sqlChildId, "nowele", 0);
                                    tableUpdateList.clear();
                                }
                                //更新心愿表
                                if (tableUpdate.getWishList() == 2) {
                                    selectWishByid(sqlChildId);//重新获取心愿列表
                                    //修改数据库的标记
                                    upDateTableById(sqlChildId, "wishList", 0);
                                    tableUpdateList.clear();
                                }
                                //更新会员卡
                                if (tableUpdate.getMemberCard() == 2) {
                                    selAllCard();
                                    upDateTableById(sqlChildId, "memberCard", 0);
                                    tableUpdateList.clear();
                                }
                                //更新我的订单
                                if (memberOrder == 1) {
                                    selAllMemberOrder(phoneNumber, "1");
                                    tableUpdateList.clear();
                                    SharedPreferences.Editor editor112 = tuDate2.edit();
                                    editor112.putInt(sqlParentId + "memberOrder", 0);
                                    editor112.commit();
                                }
                                //更新积分
                                if (tableUpdate.getIntegralDetails() == 2 || integralDetail == 1) {
                                    selectIntegralByid(sqlChildId);//重新获取积分列表
                                    //修改数据库的标记
                                    upDateTableById(sqlChildId, "integralDetails", 1);
                                    tableUpdateList.clear();
                                    SharedPreferences.Editor editor111 = tuDate1.edit();
                                    editor111.putInt(sqlChildId + "integralDetail", 0);
                                    editor111.commit();
                                }
                                //更新延长时长
                                if (tableUpdate.getExtendRule() == 2 || extendRule == 1) {
                                    selAllExtendRule(sqlChildId);
                                    //修改数据库的标记
                                    if (tableUpdate.getExtendRule() == 2) {
                                        upDateTableById(sqlChildId, "extendRule", 0);
                                    }
                                    tableUpdateList.clear();
                                    SharedPreferences.Editor editor111 = tuDate1.edit();
                                    editor111.putInt(sqlChildId + "extendRule", 0);
                                    editor111.commit();
                                }
                                //更新星级规则
                                if (tableUpdate.getStarRule() == 2 || starRule == 1) {
                                    selAllStarRule(sqlChildId);
                                    //修改数据库的标记
                                    if (tableUpdate.getStarRule() == 2) {
                                        upDateTableById(sqlChildId, "starRule", 0);
                                    }
                                    tableUpdateList.clear();
                                    SharedPreferences.Editor editor111 = tuDate1.edit();
                                    editor111.putInt(sqlChildId + "starRule", 0);
                                    editor111.commit();
                                }
                                //更新激励管控规则
                                if (tableUpdate.getTimeControlRule() == 2 || studyRule == 1) {
                                    selAllRule(sqlChildId);
                                    //修改数据库的标记
                                    if (tableUpdate.getTimeControlRule() == 2) {
                                        upDateTableById(sqlChildId, "timeControlRule", 0);
                                    }
                                    tableUpdateList.clear();
                                    SharedPreferences.Editor editor111 = tuDate1.edit();
                                    editor111.putInt(sqlChildId + "studyRule", 0);
                                    editor111.commit();
                                }
                                //更新通讯录
                                if (tableUpdate.getContact() == 2 || allContact == 1) {
                                    selAllContact(sqlChildId, sqlParentId);
                                    //修改数据库的标记
                                    if (tableUpdate.getContact() == 2) {
                                        upDateTableById(sqlChildId, "contact", 0);
                                    }
                                    tableUpdateList.clear();
                                    SharedPreferences.Editor editor111 = tuDate1.edit();
                                    editor111.putInt(sqlChildId + "allContact", 0);
                                    editor111.commit();
                                }
                                //加载时间管控
                                if (tableUpdate.getTimeControl() == 2 || timeControl == 1) {
                                    selAllTime(sqlChildId);
                                    //修改数据库的标记
                                    if (tableUpdate.getTimeControl() == 2) {
                                        upDateTableById(sqlChildId, "timecontrol", 0);
                                    }
                                    tableUpdateList.clear();
                                    SharedPreferences.Editor editor111 = tuDate1.edit();
                                    editor111.putInt(sqlChildId + "timeControl", 0);
                                    editor111.commit();
                                }
                                //更新消息列表
                                if (tableUpdate.getMessage() == 2) {
                                    selectMessage(sqlChildId, "家长");
                                    //修改数据库的标记
                                    upDateTableById(sqlChildId, "message", 0);
                                    tableUpdateList.clear();
                                }
                                //更新监管controlling
                                if (tableUpdate.getSupervision() == 2) {
                                    //作废旧的监管列表
                                    FileCacheUtil fc = new FileCacheUtil();
                                    fc.setCache("null", UpdService.this, sqlChildId + "appNameFree.txt", 0);
                                    fc.setCache("null", UpdService.this, sqlChildId + "appNameLimit.txt", 0);
                                    fc.setCache("null", UpdService.this, sqlChildId + "appNameLimitFree.txt", 0);
                                    fc.setCache("null", UpdService.this, sqlChildId + "appNameStudy.txt", 0);
                                    fc.setCache("null", UpdService.this, sqlChildId + "appNameBan.txt", 0);
                                    //修改数据库的标记
                                    upDateTableById(sqlChildId, "supervision_1", 1);
                                    tableUpdateList.clear();
                                }
                                //更新孩子状态为解绑状态
                                if (tableUpdate.getIsBind() == 2) {
                                    upDateTableById(sqlChildId, "isBind", 0);
                                    SharedPreferences parentData = context.getSharedPreferences(sqlParentId + "data", Context.MODE_PRIVATE);
                                    //更改ChildList的缓存的授权状态
                                    FileCacheUtil fc = new FileCacheUtil();
                                    // The cache is rewritten only when it holds list text
                                    // (contains a comma); a "null" or missing cache is left as it
                                    // is.
                                    String childListInfo = FileCacheUtil.getCache(UpdService.this, sqlChildId + "childList.txt");
                                    if (childListInfo != null && childListInfo.contains(",")) {
                                        childList = FileCacheUtil.getChildTableLists(childListInfo);
                                        for (ChildTable cT : childList) {
                                            // Matches by id, so every entry with this child's id
                                            // is updated; the other entries are written back
                                            // unchanged.
                                            if (cT.getId() == sqlChildId) {
                                                cT.setPowerState(2);
                                            }
                                        }
                                        fc.setCache(FileCacheUtil.setStrings(childList), UpdService.this, sqlChildId + "childList.txt", 0);
                                    }
                                    //判断界面
                                    SharedPreferences data = context.getSharedPreferences("data", Context.MODE_PRIVATE);
                                    // Read from the same "data" file that holds the phone number
                                    // in onCreate.
                                    int dismiss = data.getInt("dismiss", 0);

                                    SharedPreferences.Editor editorChild = parentData.edit();
                                    editorChild.putInt("showPowerAll" + sqlChildId, 2);//授权状态
                                    editorChild.commit();
                                    // "dismiss" keeps a second tip dialog from opening while one is
                                    // shown; LikeDialogActivity clears it in "data" on "知道了".
                                    if (dismiss == 0) {
                                        data.edit().putInt("dismiss", 1).commit();
                                        showDialogTips();
                                    }
                                    // Matches on this class-name string, so it must stay equal to
                                    // MyService2's fully qualified name.
                                    Boolean isMS = isServiceRunning(UpdService.this, "com.example.appmessge.MyService2");
                                    Intent intent2 = new Intent(UpdService.this, MyService2.class);
                                    if (isMS) {
                                        stopService(intent2);
                                    }
                                    tableUpdateList.clear();
                                }
                            }
                        }
                    }
                }
                // Rescheduling continues every two seconds, online or offline, until onDestroy
                // sets flag to 1.
                if (flag == 0) {
                    appTimerHandler3.postDelayed(this, 2000);
                }
            }
        }, 0);
    }

    /**
     * A service has no activity task to start the dialog activity in, so FLAG_ACTIVITY_NEW_TASK is
     * needed to launch it from here.
     */
    void showDialogTips() {
        Intent intent = new Intent(this, LikeDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Looks through at most 30 running-service entries for an exact class-name match; a service
     * beyond the first 30 is reported as not running.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
        // An empty list returns false at once; the loop below would give the same result.
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Each request wrapper builds a new DBThread, sets only the inputs its thread reads, and
     * starts that one thread. A Java Thread can be started only once, so a DBThread is never
     * reused.
     */
    private void selAllTiming(int sqlChildId) {
        DBThread db = new DBThread();
        db.setChildId(sqlChildId);
        db.setContext(this);
        db.selAllTimingT.start();
    }

    private void selAllTemporary(int sqlChildId) {
        DBThread db = new DBThread();
        db.setChildId(sqlChildId);
        db.setContext(this);
        db.selAllTemporaryT.start();
    }

    /**
     * Caches the child's enclosure list; this class never calls it.
     */
    private void cxWLbyid(int sqlChildId) {
        DBThread db = new DBThread();
        db.setChildId(sqlChildId);
        db.setContext(this);
        db.cxWLbyidT.start();
    }

    /**
     * Loads invitation records by parent id; the result is cached under the child id, as read in
     * the thread itself.
     */
    private void selectAll(int sqlParentId) {
        DBThread db = new DBThread();
        db.setParentId(sqlParentId);
        db.setContext(this);
        db.selectAllT.start();
    }

    private void selectByjzid(int sqlParentId) {
        DBThread db = new DBThread();
        db.setParentId(sqlParentId);
        db.setContext(this);
        db.selectByjzidT.start();
    }

    private void selAllContact(int sqlChildId, int sqlParentId) {
        DBThread db = new DBThread();
        db.setChildId(sqlChildId);
        db.setParentId(sqlParentId);
        db.setContext(this);
        db.selAllContactT.start();
    }

    private void selAllRule(int sqlChildId) {
        DBThread db = new DBThread();
        db.setContext(this);
        db.setChildId(sqlChildId);
        db.selAllRuleT.start();
    }

    private void selAllStarRule(int sqlChildId) {
        DBThread db = new DBThread();
        db.setContext(this);
        db.setChildId(sqlChildId);
        db.selAllStarRuleT.start();
    }

    private void selAllExtendRule(int sqlChildId) {
        DBThread db = new DBThread();
        db.setContext(this);
        db.setChildId(sqlChildId);
        db.selAllExtendRuleT.start();
    }

    private void selectIntegralByid(int sqlChildId) {
        DBThread db = new DBThread();
        db.setChildId(sqlChildId);
        db.setContext(this);
        db.selectIntegralByid.start();
    }

    /**
     * Both arguments are passed through unchanged; the callers always pass state "1".
     */
    private void selAllMemberOrder(String phoneNumber, String s) {
        DBThread db = new DBThread();
        db.setPhone(phoneNumber);
        db.setState(s);
        db.setContext(this);
        db.selAllMemberOrderT.start();
    }

    /**
     * Needs no ids, because the card list is the same for every account.
     */
    private void selAllCard() {
        DBThread db = new DBThread();
        db.setContext(this);
        db.selAllCardT.start();
    }

    private void selectWishByid(int sqlChildId) {
        DBThread db = new DBThread();
        db.setChildId(sqlChildId);
        db.setContext(this);
        db.selectWishByid.start();
    }

    private void selParentInfoById(int sqlParentId) {
        DBThread db = new DBThread();
        db.setParentId(sqlParentId);
        db.setContext(this);
        db.selParentInfoByIdT.start();
    }

    /**
     * The second argument becomes the message group sent to MessageService.
     */
    private void selectMessage(int sqlChildId, String s) {
        DBThread db = new DBThread();
        db.setChildId(sqlChildId);
        db.setCorp(s);
        db.setContext(this);
        db.selectMessageT.start();
    }

    /**
     * Starts refreshT, which downloads several data sets in one request and then raises the six
     * refresh flags.
     */
    private void refresh(int sqlChildId, int sqlParentId) {
        DBThread db = new DBThread();
        db.setChildId(sqlChildId);
        db.setParentId(sqlParentId);
        db.setContext(this);
        db.refreshT.start();
    }

    private void selectChildInfoByJzid(int sqlParentId) {
        DBThread db = new DBThread();
        db.setParentId(sqlParentId);
        db.setContext(this);
        db.selectChildInfoByJzid.start();
    }

    private void selOneNowele(int sqlChildId) {
        DBThread db = new DBThread();
        db.setContext(this);
        db.setChildId(sqlChildId);
        db.selOneNoweleT.start();
    }

    private void selAllTime(int sqlChildId) {
        DBThread db = new DBThread();
        db.setContext(this);
        db.setChildId(sqlChildId);
        db.selAllTimeT.start();
    }

    /**
     * The lookup that drives start-up: its thread sets both ids and, whatever the outcome,
     * isLoad1.
     */
    private void selPatriarchByNumber(String phoneNumber) {
        DBThread db = new DBThread();
        db.setPhone(phoneNumber);
        db.setContext(this);
        db.selPatriarchByNumberT.start();
    }

    private void selAppLimit(int sqlChildId) {
        DBThread db = new DBThread();
        db.setContext(this);
        db.setChildId(sqlChildId);
        db.selAppLimitT.start();
    }

    /**
     * Sets the named field of the child's update-flag row to the given value on the server;
     * callers pass 0 to acknowledge most flags.
     */
    private void upDateTableById(int sqlChildId, String updateTable, int i) {
        DBThread db = new DBThread();
        db.setContext(this);
        db.setChildId(sqlChildId);
        db.setUpdateTable(updateTable);
        db.setTableFlag(i);
        db.upDateTableByIdT.start();
    }

    /**
     * Called from a worker thread. Posting to the main looper means the assignment happens on the
     * same thread as the loop that reads and clears the list, never during a tick.
     */
    private void setTableUpdateList(final List<TableUpdate> list) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                tableUpdateList = list;
            }
        });
    }

    /**
     * The result arrives through setTableUpdateList; a failed request logs and leaves the current
     * list unchanged.
     */
    private void selTableUpdateByChildId(int sqlChildId) {
        DBThread db = new DBThread();
        db.setContext(this);
        db.setChildId(sqlChildId);
        db.selTableUpdateByChildIdT.start();
    }

    /*
     * 以下为数据库连接服务
     * */
    class DBThread {
        /**
         * Inputs for whichever thread is started; they must be set before start(), because each
         * thread reads them only when it runs. Some threads also read the outer sqlChildId and
         * sqlParentId at run time instead.
         */
        private int tableFlag;
        private String updateTable;
        private int childId;
        private Context context;
        private String corp;
        private String phone;
        private int parentId;
        private String state;

        public void setState(String s) {
            this.state = s;
        }

        public void setCorp(String corp) {
            this.corp = corp;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setUpdateTable(String updateTable) {
            this.updateTable = updateTable;
        }

        public void setTableFlag(int tableFlag) {
            this.tableFlag = tableFlag;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public void setChildId(int childId) {
            this.childId = childId;
        }

        /**
         * Service calls return raw JSON text, or the strings "IOException" or "Not Find" on
         * failure. Those strings and null go to the log; a parsed non-empty list replaces the
         * cached enclosures, and an empty one leaves the old cache in place.
         */
        private Thread cxWLbyidT = new Thread(new Runnable() {
            @Override
            public void run() {
                List<Enclosure> enclosureList = new ArrayList<>();
                String inflo = EnclosureService.selAllEnclosure(childId);
                if (inflo != null && !inflo.equals("IOException") && !inflo.equals("Not Find")) {
                    List<Enclosure> list = JSON.parseArray(inflo, Enclosure.class);
                    if (list != null && list.size() > 0) {
                        enclosureList = list;
                        FileCacheUtil fc = new FileCacheUtil();
                        fc.setCache(FileCacheUtil.setStrings(enclosureList), UpdService.this, childId + "enclosures.txt", 0);
                    }
                } else {
                    Log.d("TAG", "error: 数据异常---selAllEnclosure");
                }
            }
        });
        /**
         * Queries with this object's parentId but names the cache file after the outer sqlChildId,
         * as it is at run time.
         */
        private Thread selectAllT = new Thread(new Runnable() {
            @Override
            public void run() {
                List<InvitationRecord> list2 = new ArrayList<>();//邀请记录
                String inflo1 = InvitationRecordService.selAllInvitationRecord(parentId);
                if (inflo1 != null && !inflo1.equals("IOException") && !inflo1.equals("Not Find")) {
                    List<InvitationRecord> list1 = JSON.parseArray(inflo1, InvitationRecord.class);
                    if (list1 != null && list1.size() > 0) {
                        list2 = list1;
                        FileCacheUtil fc = new FileCacheUtil();
                        fc.setCache(FileCacheUtil.setStrings(list2), UpdService.this, sqlChildId + "recordList.txt", 0);
                    }
                } else {
                    Log.d("TAG", "error: 数据异常---selAllInvitationRecord");
                }
            }
        });
        /**
         * Cached under the parent id, for example "7allMyInclusive.txt"; an empty result keeps the
         * previous file.
         */
        private Thread selectByjzidT = new Thread(new Runnable() {
            @Override
            public void run() {
                List<MyInclusive> list4 = new ArrayList();
                String inflo3 = MyInclusiveService.selAllMyInclusive(parentId);
                if (inflo3 != null && !inflo3.equals("IOException") && !inflo3.equals("Not Find")) {
                    List<MyInclusive> list3 = JSON.parseArray(inflo3, MyInclusive.class);
                    if (list3 != null && list3.size() > 0) {
                        list4 = list3;
                        FileCacheUtil fc = new FileCacheUtil();
                        fc.setCache(FileCacheUtil.setStrings(list4), UpdService.this, parentId + "allMyInclusive.txt", 0);
                    }
                } else {
                    Log.d(TAG, "error: 数据异常---selAllMyInclusive");
                }
            }
        });
        /**
         * Updates the outer allContact list only when the server returned entries, so an empty
         * result keeps both the field and the cache as they were.
         */
        private Thread selAllContactT = new Thread(new Runnable() {
            @Override
            public void run() {
                List<Contact> list6 = new ArrayList<>();//通信录
                String inflo5 = ContactService.selAllContact(childId, parentId);
                if (inflo5 != null && !inflo5.equals("IOException") && !inflo5.equals("Not Find")) {
                    FileCacheUtil fc = new FileCacheUtil();
                    List<Contact> list5 = JSON.parseArray(inflo5, Contact.class);
                    if (list5 != null && list5.size() > 0) {
                        list6 = list5;
                        allContact = list6;
                        fc.setCache(FileCacheUtil.setStrings(allContact), UpdService.this, childId + "allContact.txt", 0);
                    }
                } else {
                    Log.d("TAG", "error: 数据异常---selAllContact");
                }
            }
        });
        /**
         * Writes the same list to the outer allExtendRule field and to the child's cache file.
         */
        private Thread selAllExtendRuleT = new Thread(new Runnable() {
            @Override
            public void run() {
                List<Extend> list6 = new ArrayList();
                String inflo5 = ExtendService.selAllExtendRule(childId);
                if (inflo5 != null && !inflo5.equals("IOException") && !inflo5.equals("Not Find")) {
                    List<Extend> list5 = JSON.parseArray(inflo5, Extend.class);
                    if (list5 != null && list5.size() > 0) {
                        list6 = list5;
                        allExtendRule = list6;
                        FileCacheUtil fc = new FileCacheUtil();
                        fc.setCache(FileCacheUtil.setStrings(allExtendRule), UpdService.this, childId + "allExtendRule.txt", 0);
                    }
                } else {
                    Log.d("TAG", "error: 数据异常---selAllExtendRule");
                }
            }
        });
        /**
         * The parsed rules are only cached; no field of the service is updated.
         */
        private Thread selAllStarRuleT = new Thread(new Runnable() {
            @Override
            public void run() {
                List<StarRule> list6 = new ArrayList();//星级规则
                String inflo5 = StarRuleService.selAllStarRule(childId);
                if (inflo5 != null && !inflo5.equals("IOException") && !inflo5.equals("Not Find")) {
                    List<StarRule> list5 = JSON.parseArray(inflo5, StarRule.class);
                    if (list5 != null && list5.size() > 0) {
                        list6 = list5;
                        FileCacheUtil fc = new FileCacheUtil();
                        fc.setCache(FileCacheUtil.setStrings(list6), UpdService.this, childId + "allStarRule.txt", 0);
                    }
                } else {
                    Log.d("TAG", "error: 数据异常---selAllStarRule");
                }
            }
        });
        /**
         * Serialised with setTimeControlStrings, not setStrings, so this cache has a separate text
         * format from the generic lists.
         */
        private Thread selAllRuleT = new Thread(new Runnable() {
            @Override
            public void run() {
                //        获取列表信息
                String inflo1 = TimeControlService.selAllTimeControlRule(childId);
                if (inflo1 != null && !inflo1.equals("IOException") && !inflo1.equals("Not Find")) {
                    allTimeControlRule = JSON.parseArray(inflo1, TimeControl.class);
                    if (allTimeControlRule != null && allTimeControlRule.size() > 0) {
                        FileCacheUtil fc = new FileCacheUtil();
                        fc.setCache(FileCacheUtil.setTimeControlStrings(allTimeControlRule), UpdService.this, childId + "allTimeControlRule.txt", 0);
                    }
                } else {
                    Log.d(TAG, "error: 数据异常---selAllTimeControlRule");
                }
            }
        });

        /**
         * Refreshes the child's points history cache; an empty result leaves the old history.
         */
        private Thread selectIntegralByid = new Thread(new Runnable() {
            @Override
            public void run() {
                //        获取积分列表
                List<IntegralDetails> list11 = new ArrayList();//积分记录表
                String inflo10 = IntegralDetailsService.selAllIntegralDetails(childId);
                if (inflo10 != null && !inflo10.equals("IOException") && !inflo10.equals("Not Find")) {
                    List<IntegralDetails> list10 = JSON.parseArray(inflo10, IntegralDetails.class);
                    if (list10 != null && list10.size() > 0) {
                        list11 = list10;
                        FileCacheUtil fc = new FileCacheUtil();
                        fc.setCache(FileCacheUtil.setStrings(list11), UpdService.this, childId + "integralList.txt", 0);
                    }
                } else {
                    Log.d("TAG", "error: 数据异常---selAllIntegralDetails");
                }
            }
        });
        /**
         * Queries by phone and state but names the file after the outer sqlParentId, for example
         * "7orderList.txt".
         */
        private Thread selAllMemberOrderT = new Thread(new Runnable() {
            @Override
            public void run() {
                List<MemberOrder> orderList = new ArrayList<>();
                String memberOrderData = MemberOrderService.selAllMemberOrder(phone, state);
                if (memberOrderData != null && !memberOrderData.equals("IOException") && !memberOrderData.equals("Not Find")) {
                    List<MemberOrder> list41 = JSON.parseArray(memberOrderData, MemberOrder.class);
                    if (list41 != null && list41.size() > 0) {
                        orderList = list41;
                        FileCacheUtil fc = new FileCacheUtil();
                        fc.setCache(FileCacheUtil.setStrings(orderList), UpdService.this, sqlParentId + "orderList.txt", 0);
                    }
                } else {
                    Log.d(TAG, "error: 数据异常---selAllMemberOrder");
                }
            }
        });
        /**
         * Replaces the shared allCard field with the parsed list and writes the global
         * "allCard.txt", which has no id prefix.
         */
        private Thread selAllCardT = new Thread(new Runnable() {
            @Override
            public void run() {
                //        获取列表信息
                String inflo1 = MemberCardService.selAllMemberCard();
                if (inflo1 != null && !inflo1.equals("IOException") && !inflo1.equals("Not Find")) {
                    allCard = JSON.parseArray(inflo1, MemberCard.class);
                    if (allCard != null && allCard.size() > 0) {
                        FileCacheUtil fc = new FileCacheUtil();
                        fc.setCache(FileCacheUtil.setStrings(allCard), UpdService.this, "allCard.txt", 0);
                    }
                } else {
                    Log.d(TAG, "error: 数据异常---selAllMemberCard");
                }
            }
        });
        /**
         * The wish list comes from WishListService.selAllMemberOrder with the child id, and is
         * cached as childId plus "allWish.txt".
         */
        private Thread selectWishByid = new Thread(new Runnable() {
            @Override
            public void run() {
                //        获取列表信息
                String inflo1 = WishListService.selAllMemberOrder(childId);
                if (inflo1 != null && !inflo1.equals("IOException") && !inflo1.equals("Not Find")) {
                    lists = JSON.parseArray(inflo1, WishList.class);
                    if (lists != null && lists.size() > 0) {
                        FileCacheUtil fc = new FileCacheUtil();
                        fc.setCache(FileCacheUtil.setStrings(lists), UpdService.this, childId + "allWish.txt", 0);
                    }
                } else {
                    Log.d(TAG, "error: 数据异常---selAllMemberOrder");
                }
            }
        });
        /**
         * The returned record is cached only when its id is neither 0 nor -1, which the code
         * treats as not found and as an error.
         */
        private Thread selParentInfoByIdT = new Thread(new Runnable() {
            @Override
            public void run() {
                onePatriarch = new Patriarch();
                onePatriarch = PatriarchService.selParentInfoById(parentId);
                if (onePatriarch != null && onePatriarch.getId() != 0 && onePatriarch.getId() != -1) {
                    FileCacheUtil fc = new FileCacheUtil();
                    fc.setCache(FileCacheUtil.setStrings(onePatriarch), UpdService.this, sqlChildId + "Patriarch.txt", 0);
                }

            }
        });
        /**
         * A single request returns several lists already serialised as text. Each one is cached
         * verbatim when it contains a comma. The app-use, timing, temporary and child-list caches
         * are overwritten with "null" otherwise; location, time control and usage keep their old
         * cache.
         */
        private Thread refreshT = new Thread(new Runnable() {
            @Override
            public void run() {
                FileCacheUtil fc = new FileCacheUtil();
                //        获取刷新信息
                SharedPreferences tuDate = context.getSharedPreferences(sqlChildId + "tableUpdate", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor18 = tuDate.edit();
                String inflo2 = PatriarchService.refresh(childId, parentId);
                if (inflo2 != null && !inflo2.equals("IOException") && !inflo2.equals("Not Find")) {
                    // Assumes the response parses to an object; the null checks below apply only
                    // to its fields.
                    ReturnDatePack returnDatePack = JSON.parseObject(inflo2, ReturnDatePack.class);
                    //更新实时定位
                    if (returnDatePack.getRealTimePositioningList() != null && returnDatePack.getRealTimePositioningList().contains(",")) {
                        fc.setCache(returnDatePack.getRealTimePositioningList(), UpdService.this, childId + "realtimeList.txt", 0);
                    }
                    //更新时间管控
                    if (returnDatePack.getTimeControlList() != null && returnDatePack.getTimeControlList().contains(",")) {
                        fc.setCache(returnDatePack.getTimeControlList(), UpdService.this, childId + "allTimeControl.txt", 0);
                    }
                    //更新应用记录
                    if (returnDatePack.getNowAppUseTimeList() != null && returnDatePack.getNowAppUseTimeList().contains(",")) {
                        fc.setCache(returnDatePack.getNowAppUseTimeList(), UpdService.this, childId + "allAppUseTime.txt", 0);
                    } else {
                        fc.setCache("null", UpdService.this, childId + "allAppUseTime.txt", 0);
                    }
                    //更新定时锁屏
                    if (returnDatePack.getTimingLockList() != null && returnDatePack.getTimingLockList().contains(",")) {
                        fc.setCache(returnDatePack.getTimingLockList(), UpdService.this, childId + "allTimingLock.txt", 0);
                    } else {
                        fc.setCache("null", UpdService.this, childId + "allTimingLock.txt", 0);
                    }
                    //更新临时锁屏
                    if (returnDatePack.getTemporaryLockList() != null && returnDatePack.getTemporaryLockList().contains(",")) {
                        fc.setCache(returnDatePack.getTemporaryLockList(), UpdService.this, childId + "allTemporaryLock.txt", 0);
                    } else {
                        fc.setCache("null", UpdService.this, childId + "allTemporaryLock.txt", 0);
                    }
                    //更新孩子列表
                    if (returnDatePack.getChildTableList() != null && returnDatePack.getChildTableList().contains(",")) {
                        fc.setCache(returnDatePack.getChildTableList(), UpdService.this, sqlChildId + "childList.txt", 0);
                    } else {
                        fc.setCache("null", UpdService.this, childId + "childList.txt", 0);
                    }
                    //更新流量
                    if (returnDatePack.getNowEleList() != null && returnDatePack.getNowEleList().contains(",")) {
                        fc.setCache(returnDatePack.getNowEleList(), UpdService.this, childId + "noweleList.txt", 0);
                    }
                }
                // These six flags are set to 1 even when the request failed, because they sit
                // outside the success branch; this class never reads or clears them.
                editor18.putInt("refresh1", 1);
                editor18.putInt("refresh2", 1);
                editor18.putInt("refresh3", 1);
                editor18.putInt("refresh5", 1);
                editor18.putInt("refresh6", 1);
                editor18.putInt("refresh4", 1);
                editor18.commit();
            }
        });
        /**
         * After the fetch, "allMsgByFlag" is set to 1 whether or not it succeeded, so the flag
         * means an attempt has finished, not that new messages arrived.
         */
        private Thread selectMessageT = new Thread(new Runnable() {
            @Override
            public void run() {
                List<Message> list8 = new ArrayList<>();
                //家长
                String inflo7 = MessageService.selAllMessage(childId, corp);
                if (inflo7 != null && !inflo7.equals("IOException") && !inflo7.equals("Not Find")) {
                    List<Message> list7 = JSON.parseArray(inflo7, Message.class);
                    if (list7 != null && list7.size() > 0) {
                        list8 = list7;
                        FileCacheUtil fc = new FileCacheUtil();
                        fc.setCache(FileCacheUtil.setStrings(list8), UpdService.this, childId + "allMessage.txt", 0);
                    }
                } else {
                    Log.d(TAG, "error: 数据异常---selAllMessage");
                }
                //标记为已获取信息
                SharedPreferences tuDate = context.getSharedPreferences(sqlChildId + "tableUpdate", Context.MODE_PRIVATE);
                SharedPreferences.Editor allMsgByFlagEditor = tuDate.edit();
                allMsgByFlagEditor.putInt(sqlChildId + "allMsgByFlag", 1);
                allMsgByFlagEditor.commit();
            }
        });
        /**
         * A successful response with no rows posts an empty list, which stops the loop acting on
         * an old row; a failed request posts nothing.
         */
        private Thread selTableUpdateByChildIdT = new Thread(new Runnable() {
            @Override
            public void run() {
                List<TableUpdate> list8 = new ArrayList<>();
                String inflo7 = TableUpdateService.selAllTableUpdate(childId);
                if (inflo7 != null && !inflo7.equals("IOException") && !inflo7.equals("Not Find")) {
                    List<TableUpdate> list7 = JSON.parseArray(inflo7, TableUpdate.class);
                    if (list7 != null && list7.size() > 0) {
                        setTableUpdateList(list7);
                    } else {
                        setTableUpdateList(new ArrayList<TableUpdate>());
                    }
                } else {
                    Log.d(TAG, "error: 数据异常---selAllTableUpdate");
                }
            }
        });
        /**
         * Sends the update and ignores the reply, so a failed reset leaves the server flag at 2
         * and the next fetch handles it again.
         */
        private Thread upDateTableByIdT = new Thread(new Runnable() {
            @Override
            public void run() {
                TableUpdateService.updTableUpdateFlag(childId, updateTable, tableFlag);
            }
        });
        /**
         * An id of 0 is ignored silently, -1 is logged as an error, and any other id is cached as
         * the child's app-limit setting.
         */
        Thread selAppLimitT = new Thread(new Runnable() {
            @Override
            public void run() {
                AppLimitType appLimitType = new AppLimitType();
                appLimitType = AppLimitTypeService.selAppLimitTypeByChildId(childId);
                if (appLimitType != null && appLimitType.getId() != 0) {
                    if (appLimitType.getId() == -1) {
                        Log.d(TAG, "error: 获取数据异常---selAppLimitTypeByChildId");
                    } else {
                        FileCacheUtil fc = new FileCacheUtil();
                        fc.setCache(FileCacheUtil.setStrings(appLimitType), UpdService.this, childId + "appLimitType.txt", 0);
                    }
                }
            }
        });
        /**
         * On success this sets both ids from the record. A null record or id 0 writes "null" to
         * the phone's patriarch cache, id -1 is only logged, and isLoad1 becomes 1 on every path
         * so onCreate stops waiting.
         */
        private Thread selPatriarchByNumberT = new Thread(new Runnable() {
            @Override
            public void run() {
                Patriarch patriarch = new Patriarch();
                patriarch = PatriarchService.selParentInfoByMobile(phone);
                if (patriarch != null && patriarch.getId() != 0) {
                    if (patriarch.getId() == -1) {
                        Log.d(TAG, "error: 获取数据异常---selParentInfoByMobile");
                    } else {
                        sqlParentId = patriarch.getId();
                        sqlChildId = patriarch.getBinDingChildId();
                        FileCacheUtil fc = new FileCacheUtil();
                        fc.setCache(FileCacheUtil.setStrings(patriarch), UpdService.this, phone + "patriarch.txt", 0);
                    }
                } else {
                    FileCacheUtil fc = new FileCacheUtil();
                    fc.setCache("null", UpdService.this, phone + "patriarch.txt", 0);
                }
                //修改加载状态
                isLoad1 = 1;
            }
        });
        /**
         * The list is cleared first, so a failed or empty lookup leaves it empty but keeps the
         * cached file. "refresh5" is set either way.
         */
        private Thread selOneNoweleT = new Thread(new Runnable() {
            @Override
            public void run() {
                noweleList.clear();
                Nowele eles = new Nowele();
                eles = NoweleService.selNoweleById(childId);
                if (eles != null && eles.getId() > 0) {
                    noweleList.add(eles);
                    if (noweleList.size() > 0) {
                        FileCacheUtil fc = new FileCacheUtil();
                        fc.setCache(FileCacheUtil.setStrings(noweleList), UpdService.this, childId + "noweleList.txt", 0);
                    }
                }
                SharedPreferences tuDate = context.getSharedPreferences(sqlChildId + "tableUpdate", Context.MODE_PRIVATE);
                SharedPreferences.Editor refresh5 = tuDate.edit();
                refresh5.putInt("refresh5", 1);
                refresh5.commit();
            }
        });
        /**
         * An empty but valid response writes "null" to the cache, while a failed request keeps the
         * old file; in both cases "refresh2" is set afterwards.
         */
        private Thread selAllTimeT = new Thread(new Runnable() {
            @Override
            public void run() {
                //        获取时间控制列表信息
                List<TimeControl> timeControlList = new ArrayList<>();
                String inflo3 = TimeControlService.selAllTimeControl(childId);
                if (inflo3 != null && !inflo3.equals("IOException") && !inflo3.equals("Not Find")) {
                    List<TimeControl> list2 = JSON.parseArray(inflo3, TimeControl.class);
                    if (list2 != null && list2.size() > 0) {
                        timeControlList = list2;
                        allTimeControl = timeControlList;
                        FileCacheUtil fc = new FileCacheUtil();
                        if (allTimeControl.size() > 0) {
                            fc.setCache(FileCacheUtil.setTimeControlStrings(allTimeControl), UpdService.this, childId + "allTimeControl.txt", 0);
                        }
                    } else {
                        FileCacheUtil fc = new FileCacheUtil();
                        fc.setCache("null", UpdService.this, childId + "allTimeControl.txt", 0);
                    }
                } else {
                    Log.d(TAG, "error: 数据异常---selAllTimeControl");
                }
                SharedPreferences tuDate = context.getSharedPreferences(sqlChildId + "tableUpdate", Context.MODE_PRIVATE);
                SharedPreferences.Editor refresh2 = tuDate.edit();
                refresh2.putInt("refresh2", 1);
                refresh2.commit();
            }
        });
        /**
         * Unlike the other markers, "refresh4" is set only when the request succeeds, including
         * when it returns no children.
         */
        Thread selectChildInfoByJzid = new Thread(new Runnable() {
            @Override
            public void run() {
                List<ChildTable> list1 = new ArrayList();
                String inflo4 = ChildTableService.selChildInfoByParentId(parentId);
                if (inflo4 != null && !inflo4.equals("IOException") && !inflo4.equals("Not Find")) {
                    List<ChildTable> list = JSON.parseArray(inflo4, ChildTable.class);
                    if (list != null && list.size() > 0) {
                        list1 = list;
                        childList = list1;
                        FileCacheUtil fc = new FileCacheUtil();
                        if (childList.size() > 0) {
                            // A non-empty list is stored under sqlChildId, and an empty one is
                            // stored as "null" under sqlChildId too.
                            fc.setCache(FileCacheUtil.setStrings(childList), UpdService.this, sqlChildId + "childList.txt", 0);
                        }
                    } else {
                        FileCacheUtil fc = new FileCacheUtil();
                        fc.setCache("null", UpdService.this, sqlChildId + "childList.txt", 0);
                    }
                    SharedPreferences tuDate = context.getSharedPreferences(sqlChildId + "tableUpdate", Context.MODE_PRIVATE);
                    SharedPreferences.Editor refresh4 = tuDate.edit();
                    refresh4.putInt("refresh4", 1);
                    refresh4.commit();
                } else {
                    Log.d(TAG, "error: 数据异常---selChildInfoByParentId");
                }
            }
        });
        /**
         * A valid but empty response replaces the timing-lock cache with "null"; a failed request
         * keeps the existing file.
         */
        Thread selAllTimingT = new Thread(new Runnable() {
            @Override
            public void run() {
                List<TimingLock> list2 = new ArrayList<>();//定时锁屏
                FileCacheUtil fc = new FileCacheUtil();
                String inflo10 = LockRecordService.selAllTiming(childId);
                if (inflo10 != null && !inflo10.equals("IOException") && !inflo10.equals("Not Find")) {
                    List<TimingLock> list10 = JSON.parseArray(inflo10, TimingLock.class);
                    if (list10 != null && list10.size() > 0) {
                        list2 = list10;
                        fc.setCache(FileCacheUtil.setStrings(list2), UpdService.this, childId + "allTimingLock.txt", 0);
                    } else {
                        fc.setCache("null", UpdService.this, childId + "allTimingLock.txt", 0);
                    }
                } else {
                    Log.d("TAG", "error: 数据异常---selAllTiming");
                }
            }
        });
        /**
         * Same rules as the timing-lock thread: entries are cached, an empty response becomes
         * "null", and a failure leaves the cache untouched.
         */
        Thread selAllTemporaryT = new Thread(new Runnable() {
            @Override
            public void run() {
                List<TemporaryLock> list1 = new ArrayList<>();//临时锁屏
                FileCacheUtil fc = new FileCacheUtil();
                String inflo = LockRecordService.selAllTemporary(childId);
                if (inflo != null && !inflo.equals("IOException") && !inflo.equals("Not Find")) {
                    List<TemporaryLock> list = JSON.parseArray(inflo, TemporaryLock.class);
                    if (list != null && list.size() > 0) {
                        list1 = list;
                        fc.setCache(FileCacheUtil.setStrings(list1), UpdService.this, childId + "allTemporaryLock.txt", 0);
                    } else {
                        fc.setCache("null", UpdService.this, childId + "allTemporaryLock.txt", 0);
                    }
                } else {
                    Log.d("TAG", "error: 数据异常---selAllTemporary");
                }
            }
        });

    }
}
