package com.example.appmessge.bean.suoping.parent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.Message;
import com.example.appmessge.entity.ParentalMessage;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.TemporaryLock;
import com.example.appmessge.entity.TimingLock;
import com.example.appmessge.service.ChildTableService;
import com.example.appmessge.service.LockRecordService;
import com.example.appmessge.service.MessageService;
import com.example.appmessge.service.PatriarchService;
import com.example.appmessge.service.TableUpdateService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//锁屏管理Activity（父）
public class LockscreenManagementJZActivity2 extends Activity implements View.OnClickListener {


    //存放数据库消息对象
    private List<ParentalMessage> messageList = new ArrayList<>();
    //定时锁列表
    private List<TimingLock> allTimingLock = new ArrayList<TimingLock>();
    //状态为1或个位为3的定时锁（开始时间+类型 -> 状态）
    private Map<String, Integer> otherTimingLock = new HashMap<>();
    //存放从数据库中获取的指定周几的定时锁对象
    private List<TimingLock> oneTimingLock = new ArrayList<TimingLock>();//周一的
    private List<TimingLock> oneAllTimingLock = new ArrayList<TimingLock>();//周一的所有
    private List<TimingLock> twoTimingLock = new ArrayList<TimingLock>();//周二的
    private List<TimingLock> twoAllTimingLock = new ArrayList<TimingLock>();//周二的所有
    private List<TimingLock> threeTimingLock = new ArrayList<TimingLock>();//周三的
    private List<TimingLock> threeAllTimingLock = new ArrayList<TimingLock>();//周三的所有
    private List<TimingLock> fourTimingLock = new ArrayList<TimingLock>();//周四的
    private List<TimingLock> fourAllTimingLock = new ArrayList<TimingLock>();//周四的所有
    private List<TimingLock> fiveTimingLock = new ArrayList<TimingLock>();//周五的
    private List<TimingLock> fiveAllTimingLock = new ArrayList<TimingLock>();//周五的所有
    private List<TimingLock> sixTimingLock = new ArrayList<TimingLock>();//周六的
    private List<TimingLock> sixAllTimingLock = new ArrayList<TimingLock>();//周六的所有
    private List<TimingLock> sevenTimingLock = new ArrayList<TimingLock>();//周日的
    private List<TimingLock> sevenAllTimingLock = new ArrayList<TimingLock>();//周日的所有
    private List<TimingLock> addTimingLock = new ArrayList<TimingLock>();
    private List<TimingLock> badTimingLock = new ArrayList<TimingLock>();
    //定义临时锁对象
    private List<TemporaryLock> allTemporaryLock = new ArrayList<TemporaryLock>();
    private List<TemporaryLock> onTemporaryLock = new ArrayList<TemporaryLock>();//正在执行的临时锁
    private List<TemporaryLock> addTemporaryLock = new ArrayList<TemporaryLock>();
    //用于实例化Calendar的一个对象，Calendar获取与时间日期操作有关的方法
    private Calendar calendar = Calendar.getInstance();

    //存放家长绑定的子表信息
    List<ChildTable> childTableList2 = new ArrayList<ChildTable>();
    private int hzId=0;

    int isLoad3=0;
    int isLoad4=0;
    DateTransUtils dtUtil = new DateTransUtils();
    List<ChildTable> childTableList = new ArrayList<>();
    private int parentRole=0;
    private String hm;
    private TextView ljs2TvLimitInfo;

    @Override
    protected void onDestroy() {
        messageList.clear();
        allTimingLock.clear();
        oneTimingLock.clear();
        twoTimingLock.clear();
        threeTimingLock.clear();
        fourTimingLock.clear();
        fiveTimingLock.clear();
        sixTimingLock.clear();
        sevenTimingLock.clear();
        addTimingLock.clear();
        badTimingLock.clear();
        allTemporaryLock.clear();
        calendar = null;
        childTableList2.clear();
        // The dialog is dismissed before super.onDestroy() so it does not outlive the activity's
        // window.
        MyToast.dialogDissMiss();
        super.onDestroy();
    }




    /**
     * DBThread子线程类，此线程主要用来处理访问网络的操作
     */
    class DBThread {
        private String updateTable;
        private int tableFlag;
        private int childId;
        private String createDate;
        private String lockDate;
        private int lockLongTime;
        private int lockState;
        private String lockBeginTime;
        private String lockEndTime;
        private int lockDay;
        private String spEndtime;
        private String spStrattime;
        private int isLD;
        private Message message;
        private int lockType;
        private List<TimingLock> allTiming;
        private int id;
        private int zhoujii;
        private String nowDate;
        private int msgState;
        private String beizhu;
        private int img;
        private int jiazhangid;
        private Context context;
        private int oldjzid;
        private String nowZhouji;
        private String jyMsg;
        private String nowDateTime;
        private String childNumber;


        /**
         * Each task is a Thread built once per DBThread instance. A Java Thread can be started
         * only once, so a second start on the same instance throws IllegalThreadStateException;
         * create a new DBThread for each run.
         */
        Thread insertDindingList = new Thread(new Runnable() {
            public void run() {
                //向绑定记录表中插入记录
                PatriarchService.addBindRecord(jiazhangid, childId, nowDateTime);

            }
        });

        /**
         * 通过绑定信息获取子表的信息列表
         */
        Thread selectchildTableList = new Thread(new Runnable() {
            public void run() {
                List<ChildTable> childTableList3 = new ArrayList<ChildTable>();
                String info = ChildTableService.selChildInfoByParentId(jiazhangid);

                // On an error result childTableList2 is left as it was. On success, rows are
                // appended without clearing the list first.
                if (info == null || info.equals("IOException") || info.equals("Not Find")) {//存在异常
                    Log.d("TAG", "error: 数据异常---selChildInfoByParentId");
                } else {
                    List<ChildTable> ctList = JSON.parseArray(info, ChildTable.class);//一定要解析为List集合
                    for (ChildTable ct : ctList) {//解析child
                        //添加
                        childTableList2.add(ct);
                    }
                }
            }
        });


        /**
         * 修改绑定记录表中的绑定的结束时间。
         */
        Thread xiugaiDindingUnboundTime = new Thread(new Runnable() {
            public void run() {
                int id= PatriarchService.selBindRecordId(oldjzid,childId);
                // An id of 0 means no bind record exists for this parent and child, so no end time
                // is written.
                if(id!=0){
                    PatriarchService.updBindTimeById(nowDateTime,id);
                }
            }
        });

        /*
         * 修改父绑定的childid，并更新父的缓存信息
         */
        Thread xiugaiParentBindingId = new Thread(new Runnable() {
            public void run() {
                //修改父绑定的childid
                PatriarchService.updChildByParentId(childId, jiazhangid);
                //修改父的缓存信息
                FileCacheUtil fileCacheUtil = new FileCacheUtil();
                String info2 = fileCacheUtil.getCache(LockscreenManagementJZActivity2.this,hm+"patriarch.txt");
                // The cache is rewritten only when it exists and contains a comma. Otherwise only
                // the server record is changed.
                if(info2!=null&&info2.contains(",")){
                    Patriarch patriachs = FileCacheUtil.getPatriachs(info2);
                    patriachs.setBinDingChildId(childId);
                    String str = FileCacheUtil.setStrings(patriachs);
                    fileCacheUtil.setCache(str, LockscreenManagementJZActivity2.this,hm+"patriarch.txt",0);//父的缓存
                }

            }
        });

        /*
         * 修改子的绑定id和备注名
         */
        Thread xiugaiBindingID = new Thread(new Runnable() {
            public void run() {
                ChildTableService.updBindIdAndNickNameById(jiazhangid, beizhu, childId);
            }
        });

        /**
         * 查询家长角色
         */
        Thread chaxunParentRole = new Thread(new Runnable() {
            public void run() {
                parentRole = PatriarchService.selParentRoleById(jiazhangid);
                // The flag marks that the query has returned. parentRole holds whatever the
                // service gave back.
                isLoad4=1;
            }
        });
        /**
         * 查询此绑定码有没有存在
         */
        Thread chaxunBindingId = new Thread(new Runnable() {
            public void run() {
                ChildTable childTable = ChildTableService.selChildInfoByCode(childNumber);
                // Only a row with id > 0 counts as found.
                if (childTable != null && childTable.getId() > 0) {//找到
                    //添加
                    childTableList.add(childTable);
                }
                // The flag is set after the lookup, whether or not a child was found. Readers use
                // it to tell the query has finished, not that it succeeded.
                isLoad3=1;
            }
        });


        //定义用于修改数据表的更新标识符的子线程
        Thread upDateTableByIdT = new Thread(new Runnable() {
            public void run() {

                TableUpdateService.updTableUpdateFlag(childId, updateTable, tableFlag);
            }
        });

        //添加临时锁的任务
        Thread addTemporaryT = new Thread(new Runnable() {
            public void run() {
                //取出联系人缓存，没有联系人则不允许设置
                FileCacheUtil fileCacheUtil = new FileCacheUtil();
                int conctNum=0;

                String info = fileCacheUtil.getCache(LockscreenManagementJZActivity2.this,childId+"allContact.txt");
                if (info != null&&info.contains(",")) {
                    conctNum=FileCacheUtil.getContactLists(info).size();
                }
                // A missing cache, or cache text without a comma, counts as zero contacts. In that
                // case only the dialog is shown and no lock or message is created.
                if(conctNum < 1){//无联系人，返回
                    runOnUiThread(new Runnable() {
                        public void run() {
                            shwodialog();
                        }
                    });
                }else{//存在联系人
                    // The insert result is not checked. The list entry added below is built from
                    // the request fields, not from data returned by the server.
                    LockRecordService.addTemporaryLock(childId, lockDate, lockLongTime, lockState, lockBeginTime, lockEndTime, createDate);
                    isLightUp();
                    //往消息表中插入消息
                    Message message = new Message();
                    message.setChildId(childId);
                    message.setContentTitle("临时锁屏通知");
                    message.setContentText("您的手机设备将在1分钟内进入" + lockLongTime + "分钟的临时锁屏模式，请做好准备！");
                    message.setToActivity("应用管控");
                    message.setContentFlag(1);
                    message.setCreateTime(dtUtil.getDateTime(0));
                    message.setRemark("无");
                    message.setCorp("孩子");
                    addMsg(message);

                    //刷新页面列表更新
                    runOnUiThread(new Runnable() {
                        public void run() {
                            //更新ui
                            TemporaryLock temporaryLock = new TemporaryLock();
                            temporaryLock.setRelevanceChildId(childId);
                            temporaryLock.setLockcreendata(lockDate);
                            temporaryLock.setLockscreenduration(lockLongTime);
                            temporaryLock.setLstatu(lockState);
                            temporaryLock.setStartTime(lockBeginTime);
                            temporaryLock.setEndtime(lockEndTime);
                            temporaryLock.setCreateDate(createDate);

                            //将临时锁添加到集合中
                            allTemporaryLock.add(temporaryLock);//往原集合中添加
                            // The flag is raised only after the new lock is in the local list.
                            upDateTableById(childId,"temporaryLock",1);
                        }
                    });
                }



            }
        });

        //查询原记录的id，找到后删除
        Thread selIdByInfoT = new Thread(new Runnable() {
            public void run() {
                int id = LockRecordService.selIdByInfo(childId, lockBeginTime, lockEndTime, lockState, lockType, lockDay);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An id of 0 or less means no matching record was found, and nothing is
                        // removed.
                        if (id > 0) {
                            removeByid(hzId, id);
                        }

                    }
                });

            }
        });
        /*
         * 删除定时锁
         */
        Thread deleteByid3 = new Thread(new Runnable() {
            public void run() {
                LockRecordService.delTimingLockById(id);

                //修改更新表时间标识符,一定会更新
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        upDateTableById(childId, "timingLock", 1);
                        SharedPreferences sharedPreferences=getSharedPreferences(childId+"tableUpdate", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt(childId+"timingLock", 1);
                        editor.commit();
                    }
                });
            }
        });

        /*
         * 往子的消息表中插入消息
         */
        Thread addMsgT = new Thread(new Runnable() {
            @Override
            public void run() {

                MessageService.addMessage(message);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The message update flag is keyed by hzId, not childId.
                        upDateTableById(hzId, "message", 1);
                    }
                });
            }
        });

        //查询所有定时锁，并按周几分组
        Thread selAllTimingT = new Thread(new Runnable() {
            @Override
            public void run() {
                List<TimingLock> timingLocks2 = new ArrayList<TimingLock>();
                String info = LockRecordService.selAllTiming(childId);
                if (info == null || info.equals("IOException") || info.equals("Not Find")) {
                    Log.d("TAG", "error: 数据异常---selAllTiming");
                } else {
                    // The lists are cleared only after a successful query, so on "IOException",
                    // "Not Find" or null the previous contents stay on screen. They are changed
                    // here on a worker thread.
                    allTimingLock.clear();
                    oneTimingLock.clear();
                    oneAllTimingLock.clear();
                    twoTimingLock.clear();
                    twoAllTimingLock.clear();
                    threeTimingLock.clear();
                    threeAllTimingLock.clear();
                    fourTimingLock.clear();
                    fourAllTimingLock.clear();
                    fiveTimingLock.clear();
                    fiveAllTimingLock.clear();
                    sixTimingLock.clear();
                    sixAllTimingLock.clear();
                    sevenTimingLock.clear();
                    sevenAllTimingLock.clear();
                    List<TimingLock> timingLocks = JSON.parseArray(info, TimingLock.class);
                    if (timingLocks != null && timingLocks.size() > 0) {
                        for (TimingLock tl : timingLocks) {//定时锁到集合
                            if (tl.getLockcreenday() == 1) {//周一
                                oneAllTimingLock.add(tl);
                                // Only locks with status 0 go into allTimingLock and the per-day
                                // active list. The "All" list for each day keeps locks of every
                                // status.
                                if (tl.getLstatu() == 0) {
                                    allTimingLock.add(tl);
                                    oneTimingLock.add(tl);//添加当前周的锁定时锁
                                }
                            }
                            if (tl.getLockcreenday() == 2) {
                                twoAllTimingLock.add(tl);
                                if (tl.getLstatu() == 0) {
                                    allTimingLock.add(tl);
                                    twoTimingLock.add(tl);//添加当前周的锁定时锁
                                }
                            }
                            if (tl.getLockcreenday() == 3) {
                                threeAllTimingLock.add(tl);
                                if (tl.getLstatu() == 0) {
                                    allTimingLock.add(tl);
                                    threeTimingLock.add(tl);//添加当前周的锁定时锁
                                }
                            }
                            if (tl.getLockcreenday() == 4) {
                                fourAllTimingLock.add(tl);
                                if (tl.getLstatu() == 0) {
                                    allTimingLock.add(tl);
                                    fourTimingLock.add(tl);//添加当前周的锁定时锁
                                }
                            }
                            if (tl.getLockcreenday() == 5) {
                                fiveAllTimingLock.add(tl);
                                if (tl.getLstatu() == 0) {
                                    allTimingLock.add(tl);
                                    fiveTimingLock.add(tl);//添加当前周的锁定时锁
                                }
                            }
                            if (tl.getLockcreenday() == 6) {
                                sixAllTimingLock.add(tl);
                                if (tl.getLstatu() == 0) {
                                    allTimingLock.add(tl);
                                    sixTimingLock.add(tl);//添加当前周的锁定时锁
                                }
                            }
                            // Day 0 is Sunday and goes into the "seven" lists. A day outside 0–6
                            // lands in no per-day list, but it can still reach otherTimingLock
                            // below.
                            if (tl.getLockcreenday() == 0) {
                                sevenAllTimingLock.add(tl);
                                if (tl.getLstatu() == 0) {
                                    allTimingLock.add(tl);
                                    sevenTimingLock.add(tl);//添加当前周的锁定时锁
                                }
                            }

                            //状态为1或个位为3的定时锁存入otherTimingLock集合里
                            if (tl.getLstatu() == 1 || tl.getLstatu() % 10 == 3) {
                                // The key is the start time joined with the lock type, so a later
                                // lock with the same start time and type overwrites the earlier
                                // status. Status 1, 3, 13 or 23 all qualify, because only the last
                                // digit is checked for 3. This map is not cleared at the start of
                                // the reload, so entries from earlier runs stay.
                                otherTimingLock.put(tl.getStartTime() + tl.getLockType(), tl.getLstatu());
                            }
                        }

                    }

                }
            }
        });
        //查询所有定时锁
        Thread selAllTimingT2 = new Thread(new Runnable() {
            @Override
            public void run() {
                List<TimingLock> timingLocks2 = new ArrayList<TimingLock>();
                String info = LockRecordService.selAllTiming(childId);
                if (info == null || info.equals("IOException") || info.equals("Not Find")) {
                    Log.d("TAG", "error: 数据异常---selAllTiming");
                } else {
                    allTimingLock.clear();
                    List<TimingLock> timingLocks = JSON.parseArray(info, TimingLock.class);
                    if (timingLocks != null && timingLocks.size() > 0) {
                        // allTimingLock now points at the parsed list itself, and all statuses are
                        // kept, unlike selAllTimingT. On an empty result it stays cleared.
                        allTimingLock = timingLocks;//定时锁到集合

                    }

                }
            }
        });

        //查询当前临时锁列表
        Thread selAllTemporaryByDateT = new Thread(new Runnable() {
            @Override
            public void run() {
                List<TemporaryLock> temporaryLocks2 = new ArrayList<TemporaryLock>();
                String info = LockRecordService.selAllTemporaryByDate(childId, nowDate);
                if (info == null || info.equals("IOException") || info.equals("Not Find")) {
                    Log.d("TAG", "error: 数据异常---selAllTemporaryByDate");
                } else {//存在临时锁
                    // Only allTemporaryLock is cleared. onTemporaryLock is not, so each run
                    // appends the running locks to it again.
                    allTemporaryLock.clear();
                    List<TemporaryLock> temporaryLocks = JSON.parseArray(info, TemporaryLock.class);
                    if (temporaryLocks != null && temporaryLocks.size() > 0) {
                        for (TemporaryLock tpLock : temporaryLocks) {
                            allTemporaryLock.add(tpLock);
                            if (tpLock.getLstatu() == 1) {//执行中的
                                onTemporaryLock.add(tpLock);
                                //更新ui显示内容
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The duration is in minutes and is split with integer
                                        // division, e.g. 135 gives "2小时15分钟". If several locks are
                                        // running, the last one's text wins.
                                        ljs2TvLimitInfo.setHint(tpLock.getLockscreenduration()/60+"小时"+tpLock.getLockscreenduration()%60+"分钟");
                                        ljs2TvLimitInfo.setHintTextColor(0xffed6439);
                                    }
                                });
                            }
                        }


                    }

                }
            }
        });

        //添加多個定時鎖
        Thread addTimingLocksT = new Thread(new Runnable() {
            @Override
            public void run() {
                for (TimingLock tl : allTiming) {
                    int isOKTL = LockRecordService.addTimingLock(tl.getRelevanceChildId(), tl.getLockcreenday(), tl.getLockscreenduration(), tl.getStartTime(), tl.getEndtime(), tl.getLstatu(), tl.getLockType(), tl.getCreateDate());//返回值1为插入成功
                    // A failed insert is retried once. If the second try also fails, that lock is
                    // skipped and the loop goes on with the rest.
                    if (isOKTL != 1) {//失败，重新插入一次
                        isOKTL = LockRecordService.addTimingLock(tl.getRelevanceChildId(), tl.getLockcreenday(), tl.getLockscreenduration(), tl.getStartTime(), tl.getEndtime(), tl.getLstatu(), tl.getLockType(), tl.getCreateDate());//再次添加
                    }
                }
                // This runs whatever the insert results were. addTimingLock is emptied and the
                // update flag is set even when some inserts failed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addTimingLock.clear();

                        //修改更新表时间标识符
                        upDateTableById(childId, "timingLock", 1);
                        // The flag is kept both on the server and locally, under key
                        // childId+"timingLock" in prefs file childId+"tableUpdate". commit()
                        // writes synchronously on the UI thread.
                        SharedPreferences sharedPreferences=getSharedPreferences(childId+"tableUpdate", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt(childId+"timingLock", 1);
                        editor.commit();
                        isLightUp();
                    }
                });
            }
        });
    }


}
