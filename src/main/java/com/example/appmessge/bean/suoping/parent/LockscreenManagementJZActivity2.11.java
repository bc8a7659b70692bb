package com.example.appmessge.bean.suoping.parent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.Message;
import com.example.appmessge.entity.Nowele;
import com.example.appmessge.entity.ParentalMessage;
import com.example.appmessge.entity.TemporaryLock;
import com.example.appmessge.entity.TimingLock;
import com.example.appmessge.service.LockRecordService;
import com.example.appmessge.service.NoweleService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LockscreenManagementJZActivity2 extends Activity implements View.OnClickListener {

    /**
     * This caches the row's child views so a recycled row skips findViewById.
     */
    static class LockTimeHolder {
        TextView aldItemTvLockTime;
        LinearLayout aldItemLlDelLockTime;
        LinearLayout aldItemLlLockTimeLine;
        LinearLayout aldItemLlIsLocked;
        LinearLayout aldItemLlChutLocked;
    }


    /**
     * The adapter holds every TimingLock, but only rows whose type equals selTypeNum are visible.
     */
    class LockTimeAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        public boolean appFlag = true;
        private List<TimingLock> timingLockList;

        /**
         * The list is held by reference, so changes to it appear after notifyDataSetChanged.
         */
        public LockTimeAdapter(List<TimingLock> list) {
            mInflater = LayoutInflater.from(LockscreenManagementJZActivity2.this);
            this.timingLockList = list;
        }

        @Override
        public int getCount() {
            //返回数据的个数
            return timingLockList.size();
        }

        @Override
        public Object getItem(int i) {
            return timingLockList.get(i);
        }

        @Override
        public long getItemId(int position) {
            //返回每个Item的ID标记
            return position;
        }


        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            LockTimeHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_lock_list, null);
                holder = new LockTimeHolder();
                holder.aldItemTvLockTime = convertView.findViewById(R.id.ald_item_tv_lockTime);
                holder.aldItemLlDelLockTime = convertView.findViewById(R.id.ald_item_ll_delLockTime);
                holder.aldItemLlLockTimeLine = convertView.findViewById(R.id.ald_item_ll_lockTimeLine);
                holder.aldItemLlIsLocked = convertView.findViewById(R.id.ald_item_ll_isLocked);
                holder.aldItemLlChutLocked = convertView.findViewById(R.id.ald_item_ll_chutLocked);
                convertView.setTag(holder);
            } else {
                holder = (LockTimeHolder) convertView.getTag();
            }
            final TimingLock lockTime = timingLockList.get(position);

            // Rows of other lock types stay in getCount but are collapsed. Recycled views
            // therefore need every visibility set again on each bind.
            if (lockTime != null && lockTime.getLockType() == selTypeNum) {
                holder.aldItemLlLockTimeLine.setVisibility(View.VISIBLE);
                holder.aldItemTvLockTime.setText(lockTime.getStartTime() + " ~ " + lockTime.getEndtime());

                int istrue = 0;

                // A pending entry matches by start, end and day value, not by identity. Any match
                // keeps this row out of the active state.
                for (TimingLock aa : addTimingLock) {
                    if (aa.getStartTime().equals(lockTime.getStartTime()) && aa.getEndtime().equals(lockTime.getEndtime()) && aa.getLockcreenday() == zhouji2) {
                        istrue = 1;
                    }
                }

                // Each "HH:mm" becomes minutes since midnight, so "08:30" becomes 8*60+30 = 510. A
                // time without a colon or with non-digits throws here and breaks the whole row.
                int beginTime = Integer.parseInt(lockTime.getStartTime().split(":")[0]) * 60 + Integer.parseInt(lockTime.getStartTime().split(":")[1]);
                int endTime = Integer.parseInt(lockTime.getEndtime().split(":")[0]) * 60 + Integer.parseInt(lockTime.getEndtime().split(":")[1]);
                String nowTime = dtUtil.getDateTime(0);
                // This reads the part after the first space of the date-time string and expects it
                // to start with "HH:mm".
                int nowTim = Integer.parseInt(nowTime.split(" ")[1].split(":")[0]) * 60 + Integer.parseInt(nowTime.split(" ")[1].split(":")[1]);


                // A window counts as active only from its start up to its end, or up to midnight
                // (1440) when it wraps. For example, 22:00 ~ 06:00 gives 1320..1440, so at 02:00
                // (minute 120) it is not active. It must also be on day zhouji2 and not be a
                // pending entry in addTimingLock. Only a non-active row offers the delete button.
                if (nowTim >= beginTime && nowTim < (beginTime <= endTime ? endTime : 1440) && lockTime.getLockcreenday() == zhouji2 && istrue == 0) {
                    holder.aldItemLlDelLockTime.setVisibility(View.GONE);

                    // The key is the start time followed by the lock type, so "08:00" with type 1
                    // gives "08:001". A missing key counts as 0, and every value except 3 shows
                    // the is-locked view.
                    Integer aa = otherTimingLock.get("" + lockTime.getStartTime() + lockTime.getLockType());
                    if (aa == null) {
                        aa = 0;
                    }

                    if (aa == 1) {
                        holder.aldItemLlIsLocked.setVisibility(View.VISIBLE);
                        holder.aldItemLlChutLocked.setVisibility(View.GONE);
                    } else if (aa == 3) {
                        holder.aldItemLlIsLocked.setVisibility(View.GONE);
                        holder.aldItemLlChutLocked.setVisibility(View
                                .VISIBLE);
                    } else {
                        holder.aldItemLlIsLocked.setVisibility(View.VISIBLE);
                        holder.aldItemLlChutLocked.setVisibility(View.GONE);
                    }
                } else {
                    holder.aldItemLlIsLocked.setVisibility(View.GONE);
                    holder.aldItemLlChutLocked.setVisibility(View.GONE);
                    holder.aldItemLlDelLockTime.setVisibility(View.VISIBLE);
                    // The listener is attached again on every bind because views are recycled. It
                    // captures this position's lockTime.
                    holder.aldItemLlDelLockTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A positive id deletes by id. Otherwise the start, end, type and day
                            // go to selIdByInfo instead.
                            if (lockTime.getId() > 0) {
                                removeByid(hzId, lockTime.getId());
                                MyToast.show3sDialog3("清除成功！", LockscreenManagementJZActivity2.this, 1);
                            } else {
                                selIdByInfo(hzId, lockTime.getStartTime(), lockTime.getEndtime(), 0, lockTime.getLockType(), lockTime.getLockcreenday());
                                MyToast.show3sDialog3("清除成功！", LockscreenManagementJZActivity2.this, 1);
                            }
                            // This removes the element equal to lockTime, then the summary line
                            // shows the first remaining entry followed by "...".
                            if (addTimingLock != null && addTimingLock.size() > 0) {
                                addTimingLock.remove(lockTime);
                            }
                            if (addTimingLock != null && addTimingLock.size() > 0) {
                                ljs2TvLimitInfo.setText(addTimingLock.get(0).getStartTime() + "~" + addTimingLock.get(0).getEndtime() + "...");
                            } else {
                                ljs2TvLimitInfo.setText("");
                                ljs2TvLimitInfo.setHint("为Ta设置锁屏时段");
                                // The color is ARGB with full alpha.
                                ljs2TvLimitInfo.setHintTextColor(0xffc7c8ca);
                            }
                            //是否亮灯显示
                            isLightUp();

                            // zhouji 1..6 map to the one..six lists and 0 maps to the seven lists.
                            // Only the lists of the currently selected day are trimmed, while
                            // allTimingLock is always trimmed.
                            if (zhouji == 1) {
                                oneTimingLock.remove(lockTime);
                                oneAllTimingLock.remove(lockTime);
                            }
                            if (zhouji == 2) {
                                twoTimingLock.remove(lockTime);
                                twoAllTimingLock.remove(lockTime);
                            }
                            if (zhouji == 3) {
                                threeTimingLock.remove(lockTime);
                                threeAllTimingLock.remove(lockTime);
                            }
                            if (zhouji == 4) {
                                fourTimingLock.remove(lockTime);
                                fourAllTimingLock.remove(lockTime);
                            }
                            if (zhouji == 5) {
                                fiveTimingLock.remove(lockTime);
                                fiveAllTimingLock.remove(lockTime);
                            }
                            if (zhouji == 6) {
                                sixTimingLock.remove(lockTime);
                                sixAllTimingLock.remove(lockTime);
                            }
                            if (zhouji == 0) {
                                sevenTimingLock.remove(lockTime);
                                sevenAllTimingLock.remove(lockTime);
                            }
                            allTimingLock.remove(lockTime);

                            //更新UI（刷新适配器）
                            lockTimeAdapter.notifyDataSetChanged();
                        }
                    });
                }
            } else {
                holder.aldItemLlLockTimeLine.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    private EditText ljs2EtSetMsg;

    private String sqlMsg1 = "";
    private String sqlMsg2 = "";
    private String sqlMsg3 = "";
    private String sqlMsg4 = "";

    private LinearLayout ljs2LlMsgOne;
    private LinearLayout ljs2LlMsgTwo;
    private LinearLayout ljs2LlMsgThree;
    private LinearLayout ljs2LlMsgFour;

    private TextView ljs2TvMsgOne;
    private TextView ljs2TvMsgTwo;
    private TextView ljs2TvMsgThree;
    private TextView ljs2TvMsgFour;
    private TextView ljs2TvLimitInfo;

    /**
     * This is the lock type the adapter shows. Rows of other types are collapsed.
     */
    private int selTypeNum = 1;
    private LockTimeAdapter lockTimeAdapter;
    /**
     * This is the selected day whose per-day lists a delete trims. Day 0 uses the seven lists.
     */
    private int zhouji = 1;
    private List<ParentalMessage> messageList = new ArrayList<>();


    private List<TimingLock> allTimingLock = new ArrayList<>();

    /**
     * Keys are start time plus lock type. The adapter reads the values 1 and 3 to choose the lock
     * indicator.
     */
    private Map<String, Integer> otherTimingLock = new HashMap<>();

    private List<TimingLock> oneTimingLock = new ArrayList<>();
    private List<TimingLock> oneAllTimingLock = new ArrayList<>();

    private List<TimingLock> twoTimingLock = new ArrayList<>();
    private List<TimingLock> twoAllTimingLock = new ArrayList<>();
    private List<TimingLock> threeTimingLock = new ArrayList<>();
    private List<TimingLock> threeAllTimingLock = new ArrayList<>();
    private List<TimingLock> fourTimingLock = new ArrayList<>();
    private List<TimingLock> fourAllTimingLock = new ArrayList<>();
    private List<TimingLock> fiveTimingLock = new ArrayList<>();
    private List<TimingLock> fiveAllTimingLock = new ArrayList<>();
    private List<TimingLock> sixTimingLock = new ArrayList<>();
    private List<TimingLock> sixAllTimingLock = new ArrayList<>();
    private List<TimingLock> sevenTimingLock = new ArrayList<>();
    private List<TimingLock> sevenAllTimingLock = new ArrayList<>();

    /**
     * Entries here are never shown as active. The first entry feeds the summary in
     * ljs2TvLimitInfo.
     */
    private List<TimingLock> addTimingLock = new ArrayList<>();
    private List<TemporaryLock> allTemporaryLock = new ArrayList<>();

    /**
     * The active-window check compares each lock's day against this value.
     */
    private int zhouji2;
    private int hzId = 0;
    private int isPowerAll = 0;

    DateTransUtils dtUtil = new DateTransUtils();

    List<Nowele> noweleList = new ArrayList<>();

    /**
     * This holds the parameters for one background job. Setters must run before the chosen Thread
     * is started, because run() reads the fields at that moment. Each Thread field can be started
     * only once, so a repeat run needs a new DBThread.
     */
    class DBThread {

        private Context context;
        private int tableFlag;
        private int childId;

        private String updateTable;
        private String nowDate;

        private String spStrattime;
        private String spEndtime;
        private String nowZhouji;
        private List<TimingLock> allTiming;
        private int jiazhangid;
        private String createDate;

        private Message message;
        private int id;
        private int msgState;
        private int lockType;

        private int zhoujii;
        private String jyMsg;
        private String lockDate;
        private int lockLongTime;
        private String lockBeginTime;
        private String lockEndTime;
        private int lockState;
        private int img;
        private String nowDateTime;
        private String beizhu;

        private int lockDay;
        private String childNumber;
        private int oldjzid;
        private int isLD;

        public void setLockDay(int lockDay) {
            this.lockDay = lockDay;
        }

        public void setAllTiming(List<TimingLock> allTiming) {
            this.allTiming = allTiming;
        }

        public void setLockType(int lockType) {
            this.lockType = lockType;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setLockDate(String lockDate) {
            this.lockDate = lockDate;
        }

        public void setMsgState(int msgState) {
            this.msgState = msgState;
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

        public void setChildId(int childId) {
            this.childId = childId;
        }

        public void setNowDate(String nowDate) {
            this.nowDate = nowDate;
        }

        public void setSpStrattime(String spStrattime) {
            this.spStrattime = spStrattime;
        }

        public void setSpEndtime(String spEndtime) {
            this.spEndtime = spEndtime;
        }

        public void setNowZhouji(String nowZhouji) {
            this.nowZhouji = nowZhouji;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setJiazhangid(int jiazhangid) {
            this.jiazhangid = jiazhangid;
        }

        public void setJyMsg(String jyMsg) {
            this.jyMsg = jyMsg;
        }

        public void setZhoujii(int zhoujii) {
            this.zhoujii = zhoujii;
        }

        public void setLockLongTime(int lockLongTime) {
            this.lockLongTime = lockLongTime;
        }

        public void setLockBeginTime(String lockBeginTime) {
            this.lockBeginTime = lockBeginTime;
        }

        public void setLockEndTime(String lockEndTime) {
            this.lockEndTime = lockEndTime;
        }

        public void setLockState(int lockState) {
            this.lockState = lockState;
        }

        public void setImg(int img) {
            this.img = img;
        }

        public void setNowDateTime(String nowDateTime) {
            this.nowDateTime = nowDateTime;
        }

        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }

        public void setChildNumber(String childNumber) {
            this.childNumber = childNumber;
        }

        public void setOldjzid(int oldjzid) {
            this.oldjzid = oldjzid;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public void setIsLD(int isLD) {
            this.isLD = isLD;
        }

        /**
         * messageList is cleared and refilled off the UI thread. The reply strings "IOException"
         * and "Not Find" count as no data.
         */
        Thread fenye = new Thread(new Runnable() {
            @Override
            public void run() {
                messageList.clear();
                List<ParentalMessage> parentalMessages = new ArrayList<>();
                String allParentalMessage = LockRecordService.selAllParentalMessage();
                if (!(allParentalMessage == null || allParentalMessage.equals("IOException") || allParentalMessage.equals("Not Find"))) {
                    parentalMessages = JSON.parseArray(allParentalMessage, ParentalMessage.class);
                } else {
                    Log.d("TAG", "error: 数据异常---selAllParentalMessage");
                }
                if (parentalMessages != null && parentalMessages.size() > 0) {
                    for (ParentalMessage parentalMessage : parentalMessages) {
                        messageList.add(parentalMessage);
                    }
                    //根据分页的数据检索器获取到的数据更新到UI主线程
                    if (messageList == null || messageList.size() == 0) {
                        return;
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Only the first four messages are shown, each row bound to its index.
                            // Rows beyond the list size keep whatever visibility they had.
                            if (messageList != null && messageList.size() >= 1) {
                                String messege = messageList.get(0).getMessege();
                                ljs2TvMsgOne.setText(messege);
                                ljs2LlMsgOne.setVisibility(View.VISIBLE);
                                setOnclick(ljs2TvMsgOne, 0);
                            }

                            if (messageList != null && messageList.size() >= 2) {
                                String messege = messageList.get(1).getMessege();
                                ljs2TvMsgTwo.setText(messege);
                                ljs2LlMsgTwo.setVisibility(View.VISIBLE);
                                setOnclick(ljs2TvMsgTwo, 1);
                            }

                            if (messageList != null && messageList.size() >= 3) {
                                String messege = messageList.get(2).getMessege();
                                ljs2TvMsgThree.setText(messege);
                                ljs2LlMsgThree.setVisibility(View.VISIBLE);
                                setOnclick(ljs2TvMsgThree, 2);
                            }

                            if (messageList != null && messageList.size() >= 4) {
                                String messege = messageList.get(3).getMessege();
                                ljs2TvMsgFour.setText(messege);
                                ljs2LlMsgFour.setVisibility(View.VISIBLE);
                                setOnclick(ljs2TvMsgFour, 3);
                            }
                        }
                    });
                }
            }
        });

        Thread insertMsg = new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends childId, jyMsg and msgState as set before start.
                LockRecordService.addParentMessage(childId, jyMsg, msgState);
            }
        });

        Thread deleteMsg = new Thread(new Runnable() {
            @Override
            public void run() {
                // Deletes by childId and msgState only.
                LockRecordService.delParentMessage(childId, msgState);
            }
        });

        /**
         * States 1 to 4 fill sqlMsg1 to sqlMsg4, and a later message with the same state
         * overwrites an earlier one. Only sqlMsg1 is put into the edit box, and that happens even
         * after a failed query.
         */
        Thread selectByid = new Thread(new Runnable() {
            @Override
            public void run() {
                List<ParentalMessage> allMsg = new ArrayList<>();
                String allMsgById = LockRecordService.selAllMsgById(childId);
                if (!(allMsgById == null || allMsgById.equals("IOException") || allMsgById.equals("Not Find"))) {
                    allTemporaryLock.clear();
                    allMsg = JSON.parseArray(allMsgById, ParentalMessage.class);
                } else {
                    Log.d("TAG", "error: 数据异常---selAllMsgById");
                }

                if (allMsg != null && allMsg.size() > 0) {
                    for (ParentalMessage idMsg : allMsg) {
                        if (idMsg.getState() == 1) {
                            sqlMsg1 = idMsg.getMessege();
                        }
                        if (idMsg.getState() == 2) {
                            sqlMsg2 = idMsg.getMessege();
                        }
                        if (idMsg.getState() == 3) {
                            sqlMsg3 = idMsg.getMessege();
                        }
                        if (idMsg.getState() == 4) {
                            sqlMsg4 = idMsg.getMessege();
                        }
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ljs2EtSetMsg.setText(sqlMsg1);
                    }
                });
            }
        });

        /**
         * Only a record with a positive id is kept and cached, under the file name childId +
         * "noweleList.txt", for example "12noweleList.txt" for child 12.
         */
        Thread selOneNoweleT = new Thread(new Runnable() {
            @Override
            public void run() {
                noweleList.clear();
                Nowele noweleT = new Nowele();

                FileCacheUtil fileCacheUtil = new FileCacheUtil();
                noweleT = NoweleService.selNoweleById(childId);

                if (noweleT != null && noweleT.getId() > 0) {
                    noweleList.add(noweleT);

                    if (noweleList.size() > 0) {
                        fileCacheUtil.setCache(fileCacheUtil.setStrings(noweleList), LockscreenManagementJZActivity2.this, childId + "noweleList.txt", 0);
                    }
                }


                if (noweleList != null && noweleList.size() > 0) {
                    Nowele nowele = noweleList.get(noweleList.size() - 1);
                    // isPowerAll becomes 2 when the value from getSSNumberToNow for the last
                    // update time is above 23, and 0 otherwise. With no record it keeps its
                    // previous value.
                    if (dtUtil.getSSNumberToNow(nowele.getUpdateTime()) > 23) {
                        isPowerAll = 2;
                    } else {
                        isPowerAll = 0;
                    }
                }
            }
        });
    }

}
