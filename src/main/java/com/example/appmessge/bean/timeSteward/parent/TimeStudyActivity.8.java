package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.IntegralDetails;
import com.example.appmessge.entity.Message;
import com.example.appmessge.entity.Nowele;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.TimeControl;
import com.example.appmessge.service.ChildTableService;
import com.example.appmessge.service.IntegralDetailsService;
import com.example.appmessge.service.MessageService;
import com.example.appmessge.service.NoweleService;
import com.example.appmessge.service.PatriarchService;
import com.example.appmessge.service.TableUpdateService;
import com.example.appmessge.service.TimeControlService;
import java.util.ArrayList;
import java.util.List;

public class TimeStudyActivity extends Activity {
    private TextView atsTvStrong;
    DateTransUtils dtUtil = new DateTransUtils();
    NetWorkUtils netWorkUtils = new NetWorkUtils();
    String hm = null;
    List<ChildTable> childTableList = new ArrayList<>();//根据绑定识别码,查询子女信息
    /**
     * 0 until chaxunBindingId has finished, then 1.
     */
    int isLoad3 = 0;
    List<ChildTable> childTableList2 = new ArrayList<>();//查询全部已经绑定的子女
    /**
     * 0 until chaxunParentRole has finished, then 1.
     */
    int isLoad4 = 0;
    private int parentRole = 0;
    private List<TimeControl> allTimeControl = new ArrayList<>();//本地所有时间空间的list
    private int childId = 0;//孩子主键
    List<TimeControl> toDayAllByStudy = new ArrayList<>();//今日应用管理的集合
    List<Nowele> allNowEle = new ArrayList<>();//实时管理电参数
    private boolean isStudy = false;//学习模式状态
    /**
     * Prefix for the SharedPreferences file, its keys and the allTimeControl.txt cache.
     */
    int sqlChildId = 0;//用户本地存储变量

    /**
     * 数据库线程
     */
    class DBThread {
        private Context context;//上下文
        //--开启和关闭学习时间模式--
        private int appState;
        /**
         * Shadows the activity's childId; threads here use this copy.
         */
        private int childId;
        private String nowDateTime;//当前时间年月日时分秒
        //--绑定和解绑---------
        private int oldjzid;//原绑定家长主键
        private String childNumber;//孩子识别码
        private int parentid;
        private String beizhu;
        //--修改
        private int number;//分号
        private int star;//星星
        private int id;
        //--添加信息记录-----------------------------
        private Message message;
        private int tableFlag;
        private String updateTable;
        //--添加积分明细------------
        private IntegralDetails integralDetails;
        //-添加学习时间信息,修改图片url------------
        private String purl;
        private String pmp3url;

        public void setUpdateTable(String updateTable) {
            this.updateTable = updateTable;
        }
        public void setTableFlag(int tableFlag) {
            this.tableFlag = tableFlag;
        }

        public void setAppState(int appState) {
            this.appState = appState;
        }

        public void setNowDateTime(String nowDateTime) {
            this.nowDateTime = nowDateTime;
        }

        public void setOldjzid(int oldjzid) {
            this.oldjzid = oldjzid;
        }

        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }

        public void setParentid(int parentid) {
            this.parentid = parentid;
        }

        public void setChildNumber(String childNumber) {
            this.childNumber = childNumber;
        }

        public void setIntegralDetails(IntegralDetails integralDetails) {
            this.integralDetails = integralDetails;
        }

        public void setPmp3url(String pmp3url) {
            this.pmp3url = pmp3url;
        }

        public void setPurl(String purl) {
            this.purl = purl;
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

        public void setChildId(int childId) {
            this.childId = childId;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Each Thread is built once with its DBThread, and a Java Thread can be started only once,
         * so a second start() throws IllegalThreadStateException. Fields are read when run()
         * executes, so call the matching setters before start().
         */
        Thread addMsgT = new Thread(new Runnable() {
            @Override
            public void run() {
                /**
                 * 添加信息
                 */
                MessageService.addMessage(message);
            }
        });

        Thread upDateTableByIdT = new Thread(new Runnable() {
            @Override
            public void run() {
                /**
                 * 修改表更新标识
                 */
                TableUpdateService.updTableUpdateFlag(childId,updateTable,tableFlag);
            }
        });

        Thread addIntegralDetailsT = new Thread(new Runnable() {
            @Override
            public void run() {
                IntegralDetailsService.addIntegralDetails(integralDetails);
                // The flag is set to 1 after the add call returns, whether or not it succeeded.
                // The key and file name are both prefixed with sqlChildId.
                SharedPreferences updateStudy = getSharedPreferences(sqlChildId + "tableUpdate", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor2 = updateStudy.edit();
                editor2.putInt(sqlChildId + "integralDetail", 1);
                editor2.commit();
            }
        });

        Thread selectchildTableList = new Thread(new Runnable() {
            @Override
            public void run() {
                List<ChildTable> lst = new ArrayList<>();
                String str = ChildTableService.selChildInfoByParentId(parentid);
                // "IOException" and "Not Find" are error replies from the service, not JSON, so
                // they must be caught before parsing.
                if (str != null && !str.equals("IOException") && !str.equals("Not Find")) {
                    lst = JSON.parseArray(str, ChildTable.class);
                    for (ChildTable cus : lst) {
                        // This only appends; childTableList2 is not cleared here, so a second run
                        // repeats earlier entries.
                        childTableList2.add(cus);
                    }
                } else {
                    Log.d("TAG", "error: " + "数据异常---selChildInfoByParentId");
                }
            }
        });

        Thread xiugaiParentBindingId = new Thread(new Runnable() {
            @Override
            public void run() {
                PatriarchService.updChildByParentId(childId, parentid);
                FileCacheUtil fileCacheUtil6 = new FileCacheUtil();
                String chacheByPatriachs3 = fileCacheUtil6.getCache(TimeStudyActivity.this, hm + "patriarch.txt");
                // The local patriarch file changes only if it exists and contains ","; otherwise
                // only the server is updated.
                if (chacheByPatriachs3 != null) {
                    if (chacheByPatriachs3.contains(",")) {
                        Patriarch p = fileCacheUtil6.getPatriachs(chacheByPatriachs3);
                        p.setBinDingChildId(childId);//绑定id
                        String chacheByPatriachs4 = fileCacheUtil6.setStrings(p);//家长对象转字符串
                        // The file name is prefixed with hm, so hm must be set first.
                        fileCacheUtil6.setCache(chacheByPatriachs4, TimeStudyActivity.this, hm + "patriarch.txt", 0);// 将用户信息写入本地文件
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

        Thread insertDindingList = new Thread(new Runnable() {
            @Override
            public void run() {
                PatriarchService.addBindRecord(parentid, childId, nowDateTime);
            }
        });

        Thread xiugaiDindingUnboundTime = new Thread(new Runnable() {
            @Override
            public void run() {
                int selBindRecordId = PatriarchService.selBindRecordId(oldjzid, childId);
                // 0 means no bind record was found for this parent and child, so no unbind time is
                // written.
                if (selBindRecordId != 0) {
                    PatriarchService.updBindTimeById(nowDateTime, selBindRecordId);
                }
            }
        });

        Thread chaxunBindingId = new Thread(new Runnable() {
            @Override
            public void run() {
                ChildTable child = ChildTableService.selChildInfoByCode(childNumber);
                // Only a child with a positive id is kept; a null or id 0 leaves childTableList
                // unchanged.
                if (child != null && child.getId() > 0) {
                    childTableList.add(child);
                }
                // This is set even when nothing was found, so it marks the query as finished, not
                // as successful.
                isLoad3 = 1;
            }
        });

        Thread chaxunParentRole = new Thread(new Runnable() {
            @Override
            public void run() {
                parentRole = PatriarchService.selParentRoleById(parentid);
                // Set after parentRole is assigned, so callers can read parentRole once this is 1.
                isLoad4 = 1;
            }
        });

        Thread updTControlStarT = new Thread(new Runnable() {
            @Override
            public void run() {
                int count = TimeControlService.updTimeControlById(id, star, number);
                // The database call stays on the worker. Only the list, cache and dialogs are
                // touched on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The local list and cache change only when exactly one row was updated.
                        // Any other count keeps the old star and number.
                        if (count == 1) {
                            for (TimeControl t : allTimeControl) {
                                if (t.getId() == id) {
                                    t.setStar(star);
                                    t.setNumber(number);
                                }
                            }
                            FileCacheUtil fileCacheUtil2 = new FileCacheUtil();
                            String timeControlStrings = fileCacheUtil2.setTimeControlStrings(allTimeControl);
                            // The whole allTimeControl list is serialized and rewritten, not just
                            // the edited entry.
                            fileCacheUtil2.setCache(timeControlStrings, TimeStudyActivity.this, sqlChildId + "allTimeControl.txt", 0);
                            MyToast.show3sDialog3("审阅完成！", context, 2);
                        } else {
                            MyToast.show3sDialog3("审阅失败！", context, 2);
                        }
                    }
                });
            }
        });

        Thread updNowStateT = new Thread(new Runnable() {
            @Override
            public void run() {
                int count = NoweleService.updStateById(childId, appState);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A count of 1 or more counts as success. appState 0 means closing; any
                        // other value means opening.
                        if (count >= 1) {
                            if (appState == 0) {//关闭
                                // The label names the next action, so closing shows the "open"
                                // text.
                                atsTvStrong.setText("开启学习时间模式");
                                Message message2 = new Message();
                                message2.setChildId(childId);
                                message2.setContentTitle("学习时间模式提醒");
                                message2.setContentText("家长已关闭学习时间模式");
                                message2.setToActivity("时间管家");
                                message2.setContentFlag(1);
                                message2.setCreateTime(dtUtil.getDateTime(0));
                                message2.setRemark("无");
                                message2.setCorp("孩子");
                                addMsg(message2);
                                // Both branches flag the "nowele" and "message" tables with 1.
                                upDateTableById(childId, "nowele", 1);
                                upDateTableById(childId, "message", 1);
                                MyToast.show3sDialog3("学习时间模式已关闭", TimeStudyActivity.this, 2);
                                isStudy = false;
                            } else {//开启
                                atsTvStrong.setText("关闭学习时间模式");
                                upDateTableById(childId, "nowele", 1);
                                upDateTableById(childId, "message", 1);
                                MyToast.show3sDialog3("学习时间模式已开启", TimeStudyActivity.this, 2);
                                Message message1 = new Message();
                                message1.setChildId(childId);
                                message1.setContentTitle("学习时间模式提醒");
                                message1.setContentText("家长已开启学习时间模式");
                                message1.setToActivity("时间管家");
                                message1.setContentFlag(1);
                                message1.setCreateTime(dtUtil.getDateTime(0));
                                message1.setRemark("无");
                                message1.setCorp("孩子");
                                addMsg(message1);
                                isStudy = true;
                            }
                        } else {
                            if (appState == 0) {
                                MyToast.show3sDialog3("学习时间模式关闭失败", TimeStudyActivity.this, 2);
                            } else {
                                MyToast.show3sDialog3("学习时间模式开启失败", TimeStudyActivity.this, 2);
                            }
                        }
                    }
                });
                // This runs on the worker right after the UI runnable is posted, so the cache may
                // be written before the UI branch runs. It writes allNowEle whatever count was,
                // and is skipped when the list is empty.
                if (allNowEle != null && allNowEle.size() > 0) {
                    FileCacheUtil fileCacheUtil2 = new FileCacheUtil();
                    String chacheByPatriachs2 = fileCacheUtil2.setStrings(allNowEle);//字符串
                    // The file name uses DBThread's childId, not sqlChildId.
                    fileCacheUtil2.setCache(chacheByPatriachs2, TimeStudyActivity.this, childId + "noweleList.txt", 0);
                }
            }
        });

        Thread updPurlT = new Thread(new Runnable() {
            @Override
            public void run() {
                // The return value is ignored, so the local list and cache get the new url even if
                // the server update failed.
                TimeControlService.updImgUrlById(id, purl);
                for (TimeControl t : allTimeControl) {
                    if (t.getId() == id) {
                        t.setPurl(purl);
                    }
                }
                FileCacheUtil fileCacheUtil2 = new FileCacheUtil();
                String timeControlStrings = fileCacheUtil2.setTimeControlStrings(allTimeControl);
                fileCacheUtil2.setCache(timeControlStrings, TimeStudyActivity.this, sqlChildId + "allTimeControl.txt", 0);
            }
        });

        Thread updPmp3urlT = new Thread(new Runnable() {
            @Override
            public void run() {
                // As with updPurlT, the cache is rewritten whatever the server returned.
                TimeControlService.updMp3UrlById(id, pmp3url);
                for (TimeControl t : allTimeControl) {
                    if (t.getId() == id) {
                        t.setPmp3url(pmp3url);
                    }
                }
                FileCacheUtil fileCacheUtil2 = new FileCacheUtil();
                String timeControlStrings = fileCacheUtil2.setTimeControlStrings(allTimeControl);
                fileCacheUtil2.setCache(timeControlStrings, TimeStudyActivity.this, sqlChildId + "allTimeControl.txt", 0);
            }
        });
    }
    
    class StudyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Backed directly by toDayAllByStudy, so call notifyDataSetChanged after changing it.
            return toDayAllByStudy.size();
        }
        @Override
        public Object getItem(int position) {
            // A position outside the list throws IndexOutOfBoundsException.
            return toDayAllByStudy.get(position);
        }
    }
}
