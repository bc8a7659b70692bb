package com.example.appmessge.bean.applicationControl.parent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.AppLimitType;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.SuperVision;
import com.example.appmessge.entity.TableUpdate;
import com.example.appmessge.service.AppLimitTypeService;
import com.example.appmessge.service.ChildTableService;
import com.example.appmessge.service.PatriarchService;
import com.example.appmessge.service.SuperVisionService;
import com.example.appmessge.service.TableUpdateService;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity state shared with the worker threads below. Each worker fills fields here and then sets
 * one isLoadN flag to 1 to signal that it has finished.
 */
public class AppPhoneActivity extends Activity {

    private TextView aapTvLimitState;

    NetWorkUtils netWorkUtils = new NetWorkUtils();

    private String hm = null;

    int sqlChildId = 0;
    int sqlParentId = 0;
    private int childId = 0;
    private int parentRole = 0;

    private String TAG = "输出";
    /**
     * Each flag stays 0 until its thread's run ends. isLoad2 belongs to selAllByChildIdT2, isLoad3
     * to chaxunBindingId, isLoad4 to chaxunParentRole and isLoad5 to selTableUpdateByChildIdT.
     */
    int isLoad2 = 0;
    int isLoad3 = 0;
    int isLoad4 = 0;
    int isLoad5 = 0;

    /**
     * -1 means not counted yet. Each count resets these to 0 before tallying.
     */
    int free = -1;
    int ban = -1;
    int limit = -1;
    int study = -1;

    List<SuperVision> allApp = new ArrayList<>();
    List<ChildTable> childTableList = new ArrayList<>();
    List<ChildTable> childTableList2 = new ArrayList<>();
    List<TableUpdate> tableUpdateList = new ArrayList<>();


    /**
     * Holds the inputs for the threads below. A Java Thread can be started only once, so a fresh
     * DBThread is needed for each repeat. Inside this class, childId is this object's own field,
     * not the activity's.
     */
    class DBThread {
        private int childId;
        private Context context;
        private String nowDateTime;
        private String childNumber;
        private String beizhu;
        private int oldjzid;
        private AppLimitType appLimitType;
        private int parentid;
        private int tableFlag;
        private String tableFlag2;
        private String dayOne;
        private String dayTwo;
        private String dayThree;
        private String dayFour;
        private String dayFive;
        private String daySix;
        private String daySeven;
        private String state;
        private String updateTable;
        private String remark;
        private int phoneNum;

        /**
         * Loads the table-update records for childId. The first record's app limit type decides
         * the "limitApp" flag stored in preferences named "<childId>tableUpdate".
         */
        Thread selTableUpdateByChildIdT = new Thread(new Runnable() {
            @Override
            public void run() {
                List<TableUpdate> list = new ArrayList<>();
                String s = TableUpdateService.selAllTableUpdate(childId);
                // The services report failure as null, "IOException" or "Not Find". On failure
                // tableUpdateList is left unchanged.
                if (s == null || s.equals("IOException") || s.equals("Not Find")) {
                    Log.d(TAG, "error: 数据异常---selAllTableUpdate");
                } else {
                    list = JSON.parseArray(s, TableUpdate.class);
                    if (list != null && list.size() > 0) {
                        tableUpdateList = list;
                        SharedPreferences sp = null;
                        sp = getSharedPreferences(childId + "tableUpdate", MODE_PRIVATE);

                        ////////////////////////////////////////限制类型///////////////////////////////////////////////////////////
                        if (tableUpdateList.get(0).getAppLimitType() == 0 && sp.getBoolean("limitApp", false)) {
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putBoolean("limitApp", false);
                            editor.commit();
                        }
                        if (tableUpdateList.get(0).getAppLimitType() >= 1 && !sp.getBoolean("limitApp", false)) {
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putBoolean("limitApp", true);
                            editor.commit();
                        }
                    } else {
                        // A null or empty result clears the list rather than keeping stale
                        // records.
                        tableUpdateList.clear();
                    }
                }
                // Set on every path, including failure, so anything waiting on isLoad5 always sees
                // completion.
                isLoad5 = 1;
            }
        });

        Thread selAllByChildIdT2 = new Thread(new Runnable() {
            @Override
            public void run() {
                // Skipped while the activity's sqlChildId is 0. The query itself uses this
                // DBThread's childId.
                if (sqlChildId != 0) {
                    String s = SuperVisionService.selAllAppInfo(childId);
                    if (s == null || s.equals("IOException") || s.equals("Not Find")) {
                        Log.d("TAG", "error: 数据异常---selAllAppInfo");
                    } else {
                        allApp = JSON.parseArray(s, SuperVision.class);
                        // The counting runs on the UI thread. The background thread sets isLoad2
                        // again when it ends, which can happen before this runnable has run.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SharedPreferences sp = getSharedPreferences(sqlParentId + "data", MODE_PRIVATE);

                                // A state containing several keywords is counted once for each
                                // keyword. "限时" counts as limit only when "设备" is absent. Example:
                                // states "自由", "限时", "限时设备", "禁用" give free 1, limit 1, ban 1,
                                // study 0.
                                free = 0;
                                limit = 0;
                                ban = 0;
                                study = 0;

                                if (allApp != null) {
                                    for (SuperVision supervisionModel :
                                            allApp) {
                                        if (supervisionModel.getAppState().indexOf("自由") >= 0) {//自由访问
                                            free++;
                                        }
                                        if (supervisionModel.getAppState().contains("限时") && !supervisionModel.getAppState().contains("设备")) {//限制访问
                                            limit++;
                                        }
                                        if (supervisionModel.getAppState().indexOf("禁用") >= 0) {//禁用访问
                                            ban++;
                                        }
                                        if (supervisionModel.getAppState().indexOf("学习") >= 0) {//学习访问
                                            study++;
                                        }
                                    }

                                    // Stored in preferences named "<sqlParentId>data" under keys
                                    // prefixed with sqlChildId. For sqlChildId 12 the first key is
                                    // "12free".
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.putInt(sqlChildId + "free", free);
                                    editor.putInt(sqlChildId + "ban", ban);
                                    editor.putInt(sqlChildId + "limit", limit);
                                    editor.putInt(sqlChildId + "study", study);
                                    editor.commit();

                                }
                                isLoad2 = 1;
                            }
                        });
                    }
                }
                isLoad2 = 1;
            }
        });

        Thread chaxunBindingId = new Thread(new Runnable() {
            @Override
            public void run() {
                //按编号查询孩子信息
                ChildTable childTable = ChildTableService.selChildInfoByCode(childNumber);
                // A null result or id 0 means no child has this code. An id of -1 means the lookup
                // failed. Only a real match is added.
                if (childTable == null || childTable.getId() == 0) {

                } else if (childTable.getId() == -1) {
                    Log.d(TAG, "error: 获取数据异常---selChildInfoByCode");
                } else {
                    childTableList.add(childTable);
                }
                isLoad3 = 1;
            }
        });

        Thread xiugaiDindingUnboundTime = new Thread(new Runnable() {
            @Override
            public void run() {
                // An id of 0 means no bind record exists for this parent and child, so nothing is
                // updated.
                int id = PatriarchService.selBindRecordId(oldjzid, childId);
                if (id != 0) {
                    PatriarchService.updBindTimeById(nowDateTime, id);
                }
            }
        });

        Thread insertDindingList = new Thread(new Runnable() {
            @Override
            public void run() {
                PatriarchService.addBindRecord(parentid, childId, nowDateTime);

            }
        });

        Thread xiugaiParentBindingId = new Thread(new Runnable() {
            @Override
            public void run() {
                PatriarchService.updChildByParentId(childId, parentid);
                FileCacheUtil f = new FileCacheUtil();
                String parentCache = f.getCache(AppPhoneActivity.this, hm + "patriarch.txt");
                // The cached parent is rewritten only when the cache holds comma-separated
                // content. This keeps the local binding child id in step with the server.
                if (parentCache != null && parentCache.contains(",")) {
                    Patriarch patriarch = f.getPatriachs(parentCache);
                    patriarch.setBinDingChildId(childId);
                    parentCache = f.setStrings(patriarch);
                    f.setCache(parentCache, AppPhoneActivity.this, hm + "patriarch.txt", MODE_PRIVATE);
                }

            }
        });

        Thread selectchildTableList = new Thread(new Runnable() {
            @Override
            public void run() {

                List<ChildTable> childTables = new ArrayList<>();
                String s = ChildTableService.selChildInfoByParentId(parentid);
                if (s == null || s.equals("IOException") || s.equals("Not Find")) {
                    Log.d(TAG, "error: 数据异常---selChildInfoByParentId");
                } else {
                    childTables = JSON.parseArray(s, ChildTable.class);
                    for (ChildTable c :
                            childTables) {
                        childTableList2.add(c);
                    }
                }
            }
        });

        Thread xiugaiBindingID = new Thread(new Runnable() {
            @Override
            public void run() {
                if (!netWorkUtils.isNetworkConnected(context)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", context, 3);
                } else {
                    ChildTableService.updBindIdAndNickNameById(parentid, beizhu, childId);
                }
            }
        });

        Thread chaxunParentRole = new Thread(new Runnable() {
            @Override
            public void run() {
                parentRole = PatriarchService.selParentRoleById(parentid);
                isLoad4 = 1;
            }
        });

        /**
         * The add starts from the UI thread only after the delete has returned. This ordering
         * keeps the delete from removing the newly added row.
         */
        Thread delAppLimitTypeT = new Thread(new Runnable() {
            @Override
            public void run() {

                AppLimitTypeService.delAppLimitTypeByChildId(childId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addAppLimitType(childId, appLimitType);
                    }
                });
            }
        });

        Thread addAppLimitTypeT = new Thread(new Runnable() {
            @Override
            public void run() {
                // Saves to the server first, then mirrors the same object into the file
                // "<childId>appLimitType.txt".
                AppLimitTypeService.addAppLimitType(appLimitType);
                FileCacheUtil f = new FileCacheUtil();
                String s = f.setStrings(appLimitType);
                f.setCache(s, AppPhoneActivity.this, (appLimitType.getChildId() + "appLimitType.txt"), MODE_PRIVATE);

                final String dayOne = appLimitType.getDayOne();
                final String dayTwo = appLimitType.getDayTwo();
                final String dayThree = appLimitType.getDayThree();
                final String dayFour = appLimitType.getDayFour();
                final String dayFive = appLimitType.getDayFive();
                final String daySix = appLimitType.getDaySix();
                final String daySeven = appLimitType.getDaySeven();

                // Each day value must be "hours:minutes" with integer parts. Null or the text
                // "null" skips that day. Any other shape throws, which ends the thread before the
                // UI update. Example: "2:30" gives "周一可用2小时30分钟;", "0:45" gives "周一可用45分钟;", and
                // "0:0" adds nothing.
                String s2 = "";
                // Day one assigns the string and the later days append to it, so the days always
                // appear Monday to Sunday.
                if (dayOne != null && !dayOne.equals("null")) {
                    int xing2 = Integer.parseInt(dayOne.split(":")[0]);
                    int fen2 = Integer.parseInt(dayOne.split(":")[1]);
                    if (xing2 > 0) {
                        if (fen2 > 0) {
                            s2 = "周一可用" + xing2 + "小时" + fen2 + "分钟;";
                        } else {
                            s2 = "周一可用" + xing2 + "小时;";
                        }
                    } else {
                        if (fen2 > 0) {
                            s2 = "周一可用" + fen2 + "分钟;";
                        }
                    }
                }
                if (dayTwo != null && !dayTwo.equals("null")) {
                    int xing2 = Integer.parseInt(dayTwo.split(":")[0]);
                    int fen2 = Integer.parseInt(dayTwo.split(":")[1]);
                    if (xing2 > 0) {
                        if (fen2 > 0) {
                            s2 += "周二可用" + xing2 + "小时" + fen2 + "分钟;";
                        } else {
                            s2 += "周二可用" + xing2 + "小时;";
                        }
                    } else {
                        if (fen2 > 0) {
                            s2 += "周二可用" + fen2 + "分钟;";
                        }
                    }
                }
                if (dayThree != null && !dayThree.equals("null")) {
                    int xing2 = Integer.parseInt(dayThree.split(":")[0]);
                    int fen2 = Integer.parseInt(dayThree.split(":")[1]);
                    if (xing2 > 0) {
                        if (fen2 > 0) {
                            s2 += "周三可用" + xing2 + "小时" + fen2 + "分钟;";
                        } else {
                            s2 += "周三可用" + xing2 + "小时;";
                        }
                    } else {
                        if (fen2 > 0) {
                            s2 += "周三可用" + fen2 + "分钟;";
                        }
                    }
                }
                if (dayFour != null && !dayFour.equals("null")) {
                    int xing2 = Integer.parseInt(dayFour.split(":")[0]);
                    int fen2 = Integer.parseInt(dayFour.split(":")[1]);
                    if (xing2 > 0) {
                        if (fen2 > 0) {
                            s2 += "周四可用" + xing2 + "小时" + fen2 + "分钟;";
                        } else {
                            s2 += "周四可用" + xing2 + "小时;";
                        }
                    } else {
                        if (fen2 > 0) {
                            s2 += "周四可用" + fen2 + "分钟;";
                        }
                    }
                }
                if (dayFive != null && !dayFive.equals("null")) {
                    int xing2 = Integer.parseInt(dayFive.split(":")[0]);
                    int fen2 = Integer.parseInt(dayFive.split(":")[1]);
                    if (xing2 > 0) {
                        if (fen2 > 0) {
                            s2 += "周五可用" + xing2 + "小时" + fen2 + "分钟;";
                        } else {
                            s2 += "周五可用" + xing2 + "小时;";
                        }
                    } else {
                        if (fen2 > 0) {
                            s2 += "周五可用" + fen2 + "分钟;";
                        }
                    }
                }
                if (daySix != null && !daySix.equals("null")) {
                    int xing2 = Integer.parseInt(daySix.split(":")[0]);
                    int fen2 = Integer.parseInt(daySix.split(":")[1]);
                    if (xing2 > 0) {
                        if (fen2 > 0) {
                            s2 += "周六可用" + xing2 + "小时" + fen2 + "分钟;";
                        } else {
                            s2 += "周六可用" + xing2 + "小时;";
                        }
                    } else {
                        if (fen2 > 0) {
                            s2 += "周六可用" + fen2 + "分钟;";
                        }
                    }
                }
                if (daySeven != null && !daySeven.equals("null")) {
                    int xing2 = Integer.parseInt(daySeven.split(":")[0]);
                    int fen2 = Integer.parseInt(daySeven.split(":")[1]);
                    if (xing2 > 0) {
                        if (fen2 > 0) {
                            s2 += "周日可用" + xing2 + "小时" + fen2 + "分钟;";
                        } else {
                            s2 += "周日可用" + xing2 + "小时;";
                        }
                    } else {
                        if (fen2 > 0) {
                            s2 += "周日可用" + fen2 + "分钟;";
                        }
                    }
                }
                String finalLimitState = s2;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty summary means no day has any time set, so a prompt is shown
                        // instead.
                        if (finalLimitState.equals("")) {
                            aapTvLimitState.setText("设置孩子设备每日可用总时长");
                        } else {
                            aapTvLimitState.setText(finalLimitState);
                        }
                        // Runs after the label is set, on the UI thread, once the limit type has
                        // been saved and cached.
                        upDateTableById(childId, "appLimitType", 2, 1);
                    }
                });
            }
        });
    }
}
