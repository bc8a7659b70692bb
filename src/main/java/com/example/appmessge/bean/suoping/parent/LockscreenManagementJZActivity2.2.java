package com.example.appmessge.bean.suoping.parent;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.example.appmessge.R;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.entity.TemporaryLock;
import com.example.appmessge.entity.TimingLock;

import java.util.ArrayList;
import java.util.List;

/*
 * 修改锁屏数据页面
 * */
public class LockscreenManagementJZActivity2 extends Activity implements View.OnClickListener {

    /*
     * +++++++++++
     * 继续锁屏页面定义
     * */
    private TextView ljs2TvLimitInfo;//限制信息
    private TextView ljs2TvPhoneTxt;//手机限制字体
    private TextView ljs2TvPhoneLine;//手机限制下划线
    private TextView ljs2TvSleepTxt;//休眠限制字体
    private TextView ljs2TvSleepLine;//休眠限制下划线
    private TextView ljs2TvSchoolTxt;//校园限制字体
    private TextView ljs2TvSchoolLine;//校园限制下划线
    private EditText ljs2EtSetMsg;//设置原因
    private TextView ljs2TvLimitTitle;//限制信息标题
    private CheckBox ljs2CbUseLimit;//是否启用时段
    private CheckBox ljs2CbUseTime;//是否启用时长
    private LinearLayout ljs2LlLimitType;//限制类型
    //单选需要保存信息
    private String sqlMsg1 = "";//保存数据库获取数据
    private String sqlMsg2 = "";
    private String sqlMsg3 = "";
    private String sqlMsg4 = "";
    private String setMsg1 = "";//保存设置数据
    private String setMsg2 = "";
    private String setMsg3 = "";
    private String setMsg4 = "";
    /**
     * Chosen type index, which also selects the matching reason pair: 1 uses sqlMsg1/setMsg1
     * (duration), 2 uses sqlMsg2/setMsg2 (phone), 3 uses sqlMsg3/setMsg3 (sleep), 4 uses
     * sqlMsg4/setMsg4 (school).
     */
    private int selTypeNum = 1;//1是时长，2是电话，3是休眠，4是校园
    /**
     * Copied from zhouji2 just before the slot dialog opens, so that dialog starts on the weekday
     * currently shown.
     */
    private int zhouji = 1;//设置时选择的星期
    /**
     * Indexes the per-day lists as 1 to 6 for the one to six lists and 0 for the seven list. Any
     * other value finds no list and the placeholder is shown.
     */
    private int zhouji2;//当前显示的星期，0为周日
    //数据库查询锁屏数据
    private List<TimingLock> allTimingLock = new ArrayList<>();//保存全部时段
    /**
     * Each weekday has two lists. The "All" list holds every record with that lockcreenday, and
     * the other holds only those with lstatu 0. Display code reads only the lstatu 0 lists.
     */
    private List<TimingLock> oneTimingLock = new ArrayList<>();//保存状态为0的周一数据
    private List<TimingLock> oneAllTimingLock = new ArrayList<>();//保存全部周一数据
    private List<TimingLock> twoTimingLock = new ArrayList<>();//保存周二数据
    private List<TimingLock> twoAllTimingLock = new ArrayList<>();
    private List<TimingLock> threeTimingLock = new ArrayList<>();//保存周三数据
    private List<TimingLock> threeAllTimingLock = new ArrayList<>();
    private List<TimingLock> fourTimingLock = new ArrayList<>();//保存周四数据
    private List<TimingLock> fourAllTimingLock = new ArrayList<>();
    private List<TimingLock> fiveTimingLock = new ArrayList<>();//保存周五数据
    private List<TimingLock> fiveAllTimingLock = new ArrayList<>();
    private List<TimingLock> sixTimingLock = new ArrayList<>();//保存周六数据
    private List<TimingLock> sixAllTimingLock = new ArrayList<>();
    private List<TimingLock> sevenTimingLock = new ArrayList<>();//保存周日数据
    private List<TimingLock> sevenAllTimingLock = new ArrayList<>();
    //新添加的时段锁屏数据
    private List<TimingLock> addTimingLock = new ArrayList<>();
    /**
     * Only the first element is read here, for the duration shown in duration mode.
     */
    private List<TemporaryLock> onTemporaryLock = new ArrayList<>();//数据库内继续锁屏数据
    private List<TemporaryLock> addTemporaryLock = new ArrayList<>();//新添加的继续锁屏数据
    //信息存储处
    private String childName = null;//孩子名字
    /**
     * Goes from 0 to 1 on the first submit click and then stays at 1.
     */
    private int uploadNumber = 0;//是否第一次上传

    /**
     * Single click handler for the page. The duration/slot checkboxes switch modes, and the
     * phone/sleep/school tabs switch the slot type. Each switch refreshes the summary line and the
     * reason box from pending, stored or placeholder values, in that order of preference.
     */
    @Override
    public void onClick(View view) {
        int clickId = view.getId();
        switch (clickId) {
            case R.id.ljs2_tv_addLock://提交
                if (uploadNumber == 0) {
                    uploadNumber++;
                }
                tijiao();
                break;
            case R.id.ljs2_return://返回
                fanhui();
                break;
            case R.id.ljs2_ll_lockDetail://锁屏明细
                // Guards against a quick second tap opening the record page twice.
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                //打开锁屏时长记录页面
                Intent intent = new Intent(LockscreenManagementJZActivity2.this, LockscreenRecordActivity.class);
                intent.putExtra("childName", childName);
                // 9997 is the request code that the result from the record page comes back with.
                startActivityForResult(intent, 9997);
                break;
            case R.id.ljs2_cb_useTime://选择使用时长
                // Already in duration mode, so only the checkbox styles are reapplied and no data
                // is touched.
                if (selTypeNum == 1) {
                    checkStyle(ljs2CbUseTime);
                    noCheckStyle(ljs2CbUseLimit);
                } else {
                    // Leaving slot mode throws away unsubmitted slot additions. With none pending,
                    // only the view is reset. In both cases the phone, sleep and school reasons
                    // are cleared and the duration reason setMsg1 is kept.
                    if ((addTimingLock != null && addTimingLock.size() > 0)) {
                        //清空时段,并恢复界面初始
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
                        //清空设置内容
                        setMsg2 = "";
                        setMsg3 = "";
                        setMsg4 = "";
                        //移除新添加的时段
                        for (TimingLock a : addTimingLock) {
                            // This has to run before addTimingLock is cleared, or the added
                            // records can no longer be told apart inside allTimingLock.
                            // List.remove matches by equals and removes one occurrence per call.
                            allTimingLock.remove(a);
                        }
                        // The per-day lists were emptied above and are now refilled from what is
                        // left in allTimingLock. A record whose lockcreenday is outside 0 to 6
                        // stays in allTimingLock but lands in no day list.
                        addTimingLock.clear();
                        //重新赋值
                        for (TimingLock a : allTimingLock) {
                            //周一
                            if (a.getLockcreenday() == 1) {
                                oneAllTimingLock.add(a);
                                if (a.getLstatu() == 0) {
                                    oneTimingLock.add(a);
                                }
                            }
                            //周二
                            if (a.getLockcreenday() == 2) {
                                twoAllTimingLock.add(a);
                                if (a.getLstatu() == 0) {
                                    twoTimingLock.add(a);
                                }
                            }
                            //周三
                            if (a.getLockcreenday() == 3) {
                                threeAllTimingLock.add(a);
                                if (a.getLstatu() == 0) {
                                    threeTimingLock.add(a);
                                }
                            }
                            //周四
                            if (a.getLockcreenday() == 4) {
                                fourAllTimingLock.add(a);
                                if (a.getLstatu() == 0) {
                                    fourTimingLock.add(a);
                                }
                            }
                            //周五
                            if (a.getLockcreenday() == 5) {
                                fiveAllTimingLock.add(a);
                                if (a.getLstatu() == 0) {
                                    fiveTimingLock.add(a);
                                }
                            }
                            //周六
                            if (a.getLockcreenday() == 6) {
                                sixAllTimingLock.add(a);
                                if (a.getLstatu() == 0) {
                                    sixTimingLock.add(a);
                                }
                            }
                            //周日
                            if (a.getLockcreenday() == 0) {
                                // Sunday is day 0 and is stored in the seven lists.
                                sevenAllTimingLock.add(a);
                                if (a.getLstatu() == 0) {
                                    sevenTimingLock.add(a);
                                }
                            }
                        }
                        //重新赋设置原因
                        if ((sqlMsg1 != null && !sqlMsg1.equals(""))) {//数据库内有数据
                            if (setMsg1 != null && !setMsg1.equals("") && !setMsg1.equals(sqlMsg1)) {//已经编辑不一样，用编辑的数据
                                ljs2EtSetMsg.setText(setMsg1);
                            } else {//用数据库内的数据
                                ljs2EtSetMsg.setText(sqlMsg1);
                            }
                        } else {//数据库内没有数据
                            if (setMsg1 != null && !setMsg1.equals("")) {
                                ljs2EtSetMsg.setText(setMsg1);
                            } else {
                                ljs2EtSetMsg.setText("");
                            }
                        }

                        //修改页面
                        ljs2LlLimitType.setVisibility(View.GONE);//类型隐藏
                        selTypeNum = 1;//选中时长
                        checkStyle(ljs2CbUseTime);
                        noCheckStyle(ljs2CbUseLimit);
                        //设置本地数据
                        ljs2TvLimitTitle.setText("锁控时长");
                        if (onTemporaryLock != null && onTemporaryLock.size() > 0) {
                            ljs2TvLimitInfo.setText("");
                            // The stored duration is split with integer division and remainder.
                            // For example, 150 gives "2小时30分钟". The value goes into the hint, with
                            // the text cleared, so it shows as the current setting rather than as
                            // typed input.
                            ljs2TvLimitInfo.setHint(onTemporaryLock.get(0).getLockscreenduration() / 60 + "小时" + onTemporaryLock.get(0).getLockscreenduration() % 60 + "分钟");
                            // The first color marks an existing setting, and the second color
                            // marks the placeholder prompt.
                            ljs2TvLimitInfo.setHintTextColor(0xffED6439);
                        } else {
                            ljs2TvLimitInfo.setText("");
                            ljs2TvLimitInfo.setHint("为Ta设置锁屏时长");
                            ljs2TvLimitInfo.setHintTextColor(0xffC7C8CA);
                        }
                    } else {
                        //清空设置内容
                        setMsg2 = "";
                        setMsg3 = "";
                        setMsg4 = "";
                        //修改页面
                        ljs2LlLimitType.setVisibility(View.GONE);//类型隐藏
                        selTypeNum = 1;//选中时长
                        checkStyle(ljs2CbUseTime);
                        noCheckStyle(ljs2CbUseLimit);
                        //设置本地数据
                        ljs2TvLimitTitle.setText("锁控时长");
                        if (onTemporaryLock != null && onTemporaryLock.size() > 0) {
                            ljs2TvLimitInfo.setHint(onTemporaryLock.get(0).getLockscreenduration() / 60 + "小时" + onTemporaryLock.get(0).getLockscreenduration() % 60 + "分钟");
                            ljs2TvLimitInfo.setHintTextColor(0xffED6439);
                        } else {
                            ljs2TvLimitInfo.setHint("为Ta设置锁屏时长");
                            ljs2TvLimitInfo.setHintTextColor(0xffC7C8CA);
                        }
                        // Clearing the text after setting the hint gives the same result as the
                        // order used in the other branch.
                        ljs2TvLimitInfo.setText("");
                        //重新赋设置原因
                        if ((sqlMsg1 != null && !sqlMsg1.equals(""))) {//数据库内有数据
                            if (setMsg1 != null && !setMsg1.equals("") && !setMsg1.equals(sqlMsg1)) {//已经编辑不一样，用编辑的数据
                                ljs2EtSetMsg.setText(setMsg1);
                            } else {//用数据库内的数据
                                ljs2EtSetMsg.setText(sqlMsg1);
                            }
                        } else {//数据库内没有数据
                            if (setMsg1 != null && !setMsg1.equals("")) {
                                ljs2EtSetMsg.setText(setMsg1);
                            } else {
                                ljs2EtSetMsg.setText("");
                            }
                        }
                    }
                }
                break;
            case R.id.ljs2_cb_useLimit://选择使用时段
                // Already in slot mode, so only the checkbox styles are reapplied and no data is
                // touched.
                if (selTypeNum != 1) {
                    checkStyle(ljs2CbUseLimit);
                    noCheckStyle(ljs2CbUseTime);
                    break;
                }
                // Switching from duration to slot mode drops unsubmitted duration entries.
                // onTemporaryLock, the stored duration, is left as is, and only the duration
                // reason setMsg1 is cleared.
                if ((addTemporaryLock != null && addTemporaryLock.size() > 0)) {
                    //清空时长,并恢复界面初始
                    addTemporaryLock.clear();
                    //清空设置内容
                    setMsg1 = "";
                    //修改页面
                    ljs2LlLimitType.setVisibility(View.VISIBLE);//类型显示
                    checkStyle(ljs2CbUseLimit);
                    noCheckStyle(ljs2CbUseTime);
                    setNoSelStyle(ljs2TvPhoneTxt, ljs2TvPhoneLine);
                    setNoSelStyle(ljs2TvSleepTxt, ljs2TvSleepLine);
                    setSelStyle(ljs2TvSchoolTxt, ljs2TvSchoolLine);
                    // Slot mode always opens on the school tab, whichever tab was used last.
                    selTypeNum = 4;//显示校园
                    //标题修改
                    ljs2TvLimitTitle.setText("锁控时段");
                    // The chosen day list is assigned by reference and only read. Changing it here
                    // would change the field list.
                    List<TimingLock> oneSchoolTimingLock = new ArrayList<>();
                    switch (zhouji2) {
                        case 1:
                            oneSchoolTimingLock = oneTimingLock;
                            break;
                        case 2:
                            oneSchoolTimingLock = twoTimingLock;
                            break;
                        case 3:
                            oneSchoolTimingLock = threeTimingLock;
                            break;
                        case 4:
                            oneSchoolTimingLock = fourTimingLock;
                            break;
                        case 5:
                            oneSchoolTimingLock = fiveTimingLock;
                            break;
                        case 6:
                            oneSchoolTimingLock = sixTimingLock;
                            break;
                        case 0:
                            oneSchoolTimingLock = sevenTimingLock;
                            break;
                    }
                    // Set once a matching record has been shown, and the placeholder is skipped
                    // when it is true.
                    boolean isfive = false;
                    if (oneSchoolTimingLock != null && oneSchoolTimingLock.size() > 0) {
                        for (TimingLock c : oneSchoolTimingLock) {
                            // Only the first school record of the shown day is displayed. The
                            // "..." suffix is appended regardless of how many exist.
                            if (c.getLockType() == 4) {
                                ljs2TvLimitInfo.setHint(c.getStartTime() + "~" + c.getEndtime() + "...");
                                ljs2TvLimitInfo.setHintTextColor(0xffED6439);
                                isfive = true;
                                break;
                            }
                        }
                    }
                    if (!isfive) {
                        ljs2TvLimitInfo.setText("");
                        ljs2TvLimitInfo.setHint("为Ta设置锁屏时段");
                        ljs2TvLimitInfo.setHintTextColor(0xffC7C8CA);
                    }
                    //重新赋设置原因
                    if ((sqlMsg4 != null && !sqlMsg4.equals(""))) {//数据库内有数据
                        if (setMsg4 != null && !setMsg4.equals("") && !setMsg4.equals(sqlMsg4)) {//已经编辑不一样，用编辑的数据
                            ljs2EtSetMsg.setText(setMsg4);
                        } else {//用数据库内的数据
                            ljs2EtSetMsg.setText(sqlMsg4);
                        }
                    } else {//数据库内没有数据
                        if (setMsg4 != null && !setMsg4.equals("")) {
                            ljs2EtSetMsg.setText(setMsg4);
                        } else {
                            ljs2EtSetMsg.setText("");
                        }
                    }
                } else {
                    //清空设置内容
                    setMsg1 = "";
                    //修改页面
                    ljs2LlLimitType.setVisibility(View.VISIBLE);//类型显示
                    checkStyle(ljs2CbUseLimit);
                    noCheckStyle(ljs2CbUseTime);
                    setNoSelStyle(ljs2TvPhoneTxt, ljs2TvPhoneLine);
                    setNoSelStyle(ljs2TvSleepTxt, ljs2TvSleepLine);
                    setSelStyle(ljs2TvSchoolTxt, ljs2TvSchoolLine);
                    selTypeNum = 4;//显示校园
                    //标题修改
                    ljs2TvLimitTitle.setText("锁控时段");
                    List<TimingLock> oneSchoolTimingLock = new ArrayList<>();
                    switch (zhouji2) {
                        case 1:
                            oneSchoolTimingLock = oneTimingLock;
                            break;
                        case 2:
                            oneSchoolTimingLock = twoTimingLock;
                            break;
                        case 3:
                            oneSchoolTimingLock = threeTimingLock;
                            break;
                        case 4:
                            oneSchoolTimingLock = fourTimingLock;
                            break;
                        case 5:
                            oneSchoolTimingLock = fiveTimingLock;
                            break;
                        case 6:
                            oneSchoolTimingLock = sixTimingLock;
                            break;
                        case 0:
                            oneSchoolTimingLock = sevenTimingLock;
                            break;
                    }
                    boolean isfive = false;
                    if (oneSchoolTimingLock != null && oneSchoolTimingLock.size() > 0) {
                        for (TimingLock c : oneSchoolTimingLock) {
                            if (c.getLockType() == 4) {
                                ljs2TvLimitInfo.setText("");
                                ljs2TvLimitInfo.setHint(c.getStartTime() + "~" + c.getEndtime() + "...");
                                ljs2TvLimitInfo.setHintTextColor(0xffED6439);
                                isfive = true;
                                break;
                            }
                        }
                    }
                    if (!isfive) {
                        ljs2TvLimitInfo.setText("");
                        ljs2TvLimitInfo.setHint("为Ta设置锁屏时段");
                        ljs2TvLimitInfo.setHintTextColor(0xffC7C8CA);
                    }
                    //重新赋设置原因
                    if ((sqlMsg4 != null && !sqlMsg4.equals(""))) {//数据库内有数据
                        if (setMsg4 != null && !setMsg4.equals("") && !setMsg4.equals(sqlMsg4)) {//已经编辑不一样，用编辑的数据
                            ljs2EtSetMsg.setText(setMsg4);
                        } else {//用数据库内的数据
                            ljs2EtSetMsg.setText(sqlMsg4);
                        }
                    } else {//数据库内没有数据
                        if (setMsg4 != null && !setMsg4.equals("")) {
                            ljs2EtSetMsg.setText(setMsg4);
                        } else {
                            ljs2EtSetMsg.setText("");
                        }
                    }
                }
                break;
            case R.id.ljs2_ll_sleep://选择休眠
                // Tapping the tab that is already selected does nothing.
                if (selTypeNum != 3) {
                    selTypeNum = 3;
                    setNoSelStyle(ljs2TvPhoneTxt, ljs2TvPhoneLine);
                    setSelStyle(ljs2TvSleepTxt, ljs2TvSleepLine);
                    setNoSelStyle(ljs2TvSchoolTxt, ljs2TvSchoolLine);
                    List<TimingLock> oneSchoolTimingLock = new ArrayList<>();
                    switch (zhouji2) {
                        case 1:
                            oneSchoolTimingLock = oneTimingLock;
                            break;
                        case 2:
                            oneSchoolTimingLock = twoTimingLock;
                            break;
                        case 3:
                            oneSchoolTimingLock = threeTimingLock;
                            break;
                        case 4:
                            oneSchoolTimingLock = fourTimingLock;
                            break;
                        case 5:
                            oneSchoolTimingLock = fiveTimingLock;
                            break;
                        case 6:
                            oneSchoolTimingLock = sixTimingLock;
                            break;
                        case 0:
                            oneSchoolTimingLock = sevenTimingLock;
                            break;
                    }
                    boolean isfive = false;
                    // Pending additions for the shown weekday take precedence over stored records
                    // of the same type.
                    if (addTimingLock != null && addTimingLock.size() > 0) {
                        for (TimingLock b : addTimingLock) {
                            if (b.getLockType() == 3 && b.getLockcreenday() == zhouji2) {
                                ljs2TvLimitInfo.setHint(b.getStartTime() + "~" + b.getEndtime() + "...");
                                ljs2TvLimitInfo.setHintTextColor(0xffED6439);
                                // A pending record is written as text as well as hint, while a
                                // stored record below appears only as a hint. This keeps the two
                                // visibly apart.
                                ljs2TvLimitInfo.setText(b.getStartTime() + "~" + b.getEndtime() + "...");
                                isfive = true;
                                break;
                            }
                        }
                    }
                    // Fall back to the stored lstatu 0 records of the shown day when no pending
                    // sleep record matched.
                    if (!isfive && oneSchoolTimingLock != null && oneSchoolTimingLock.size() > 0) {
                        for (TimingLock c : oneSchoolTimingLock) {
                            if (c.getLockType() == 3) {
                                ljs2TvLimitInfo.setText("");
                                ljs2TvLimitInfo.setHint(c.getStartTime() + "~" + c.getEndtime() + "...");
                                ljs2TvLimitInfo.setHintTextColor(0xffED6439);
                                isfive = true;
                                break;
                            }
                        }
                    }
                    // Neither pending nor stored sleep records exist for this day, so the prompt
                    // is shown in the placeholder color.
                    if (!isfive) {
                        ljs2TvLimitInfo.setText("");
                        ljs2TvLimitInfo.setHint("为Ta设置锁屏时段");
                        ljs2TvLimitInfo.setHintTextColor(0xffC7C8CA);
                    }
                    //重新赋设置原因
                    if ((sqlMsg3 != null && !sqlMsg3.equals(""))) {//数据库内有数据
                        if (setMsg3 != null && !setMsg3.equals("") && !setMsg3.equals(sqlMsg3)) {//已经编辑不一样，用编辑的数据
                            ljs2EtSetMsg.setText(setMsg3);
                        } else {//用数据库内的数据
                            ljs2EtSetMsg.setText(sqlMsg3);
                        }
                    } else {//数据库内没有数据
                        if (setMsg3 != null && !setMsg3.equals("")) {
                            ljs2EtSetMsg.setText(setMsg3);
                        } else {
                            ljs2EtSetMsg.setText("");
                        }
                    }
                }
                break;
            case R.id.ljs2_ll_phone://选择手机
                // Tapping the tab that is already selected does nothing.
                if (selTypeNum != 2) {
                    selTypeNum = 2;
                    setSelStyle(ljs2TvPhoneTxt, ljs2TvPhoneLine);
                    setNoSelStyle(ljs2TvSleepTxt, ljs2TvSleepLine);
                    setNoSelStyle(ljs2TvSchoolTxt, ljs2TvSchoolLine);
                    List<TimingLock> onePhoneTimingLock = new ArrayList<>();
                    switch (zhouji2) {
                        case 1:
                            onePhoneTimingLock = oneTimingLock;
                            break;
                        case 2:
                            onePhoneTimingLock = twoTimingLock;
                            break;
                        case 3:
                            onePhoneTimingLock = threeTimingLock;
                            break;
                        case 4:
                            onePhoneTimingLock = fourTimingLock;
                            break;
                        case 5:
                            onePhoneTimingLock = fiveTimingLock;
                            break;
                        case 6:
                            onePhoneTimingLock = sixTimingLock;
                            break;
                        case 0:
                            onePhoneTimingLock = sevenTimingLock;
                            break;
                    }
                    boolean isfive = false;
                    //进行页面显示
                    if (addTimingLock != null && addTimingLock.size() > 0) {
                        for (TimingLock b : addTimingLock) {
                            // Any pending phone record matches here, whatever its lockcreenday,
                            // and the first one found is shown.
                            if (b.getLockType() == 2) {
                                ljs2TvLimitInfo.setHint(b.getStartTime() + "~" + b.getEndtime() + "...");
                                ljs2TvLimitInfo.setHintTextColor(0xffED6439);
                                ljs2TvLimitInfo.setText(b.getStartTime() + "~" + b.getEndtime() + "...");
                                isfive = true;
                                break;
                            }
                        }
                    }
                    // Fall back to the stored lstatu 0 phone records of the shown day.
                    if (!isfive && onePhoneTimingLock != null && onePhoneTimingLock.size() > 0) {
                        for (TimingLock c : onePhoneTimingLock) {
                            if (c.getLockType() == 2) {
                                ljs2TvLimitInfo.setText("");
                                ljs2TvLimitInfo.setHint(c.getStartTime() + "~" + c.getEndtime() + "...");
                                ljs2TvLimitInfo.setHintTextColor(0xffED6439);
                                isfive = true;
                                break;
                            }
                        }
                    }
                    if (!isfive) {
                        ljs2TvLimitInfo.setText("");
                        ljs2TvLimitInfo.setHint("为Ta设置锁屏时段");
                        ljs2TvLimitInfo.setHintTextColor(0xffC7C8CA);
                    }
                    //重新赋设置原因
                    if ((sqlMsg2 != null && !sqlMsg2.equals(""))) {//数据库内有数据
                        if (setMsg2 != null && !setMsg2.equals("") && !setMsg2.equals(sqlMsg2)) {//已经编辑不一样，用编辑的数据
                            ljs2EtSetMsg.setText(setMsg2);
                        } else {//用数据库内的数据
                            ljs2EtSetMsg.setText(sqlMsg2);
                        }
                    } else {//数据库内没有数据
                        if (setMsg2 != null && !setMsg2.equals("")) {
                            ljs2EtSetMsg.setText(setMsg2);
                        } else {
                            ljs2EtSetMsg.setText("");
                        }
                    }
                }
                break;
            case R.id.ljs2_ll_school://选择校园
                // Tapping the tab that is already selected does nothing.
                if (selTypeNum != 4) {
                    selTypeNum = 4;
                    setNoSelStyle(ljs2TvPhoneTxt, ljs2TvPhoneLine);
                    setNoSelStyle(ljs2TvSleepTxt, ljs2TvSleepLine);
                    setSelStyle(ljs2TvSchoolTxt, ljs2TvSchoolLine);
                    List<TimingLock> oneSchoolTimingLock = new ArrayList<>();
                    switch (zhouji2) {
                        case 1:
                            oneSchoolTimingLock = oneTimingLock;
                            break;
                        case 2:
                            oneSchoolTimingLock = twoTimingLock;
                            break;
                        case 3:
                            oneSchoolTimingLock = threeTimingLock;
                            break;
                        case 4:
                            oneSchoolTimingLock = fourTimingLock;
                            break;
                        case 5:
                            oneSchoolTimingLock = fiveTimingLock;
                            break;
                        case 6:
                            oneSchoolTimingLock = sixTimingLock;
                            break;
                        case 0:
                            oneSchoolTimingLock = sevenTimingLock;
                            break;
                    }
                    boolean isfive = false;
                    if (addTimingLock != null && addTimingLock.size() > 0) {
                        for (TimingLock b : addTimingLock) {
                            // Pending school records count only when their day equals the weekday
                            // being shown.
                            if (b.getLockType() == 4 && b.getLockcreenday() == zhouji2) {
                                ljs2TvLimitInfo.setHint(b.getStartTime() + "~" + b.getEndtime() + "...");
                                ljs2TvLimitInfo.setHintTextColor(0xffED6439);
                                ljs2TvLimitInfo.setText(b.getStartTime() + "~" + b.getEndtime() + "...");
                                isfive = true;
                                break;
                            }
                        }
                    }
                    // Fall back to the stored lstatu 0 school records of the shown day.
                    if (!isfive && oneSchoolTimingLock != null && oneSchoolTimingLock.size() > 0) {
                        for (TimingLock c : oneSchoolTimingLock) {
                            if (c.getLockType() == 4) {
                                ljs2TvLimitInfo.setText("");
                                ljs2TvLimitInfo.setHint(c.getStartTime() + "~" + c.getEndtime() + "...");
                                ljs2TvLimitInfo.setHintTextColor(0xffED6439);
                                isfive = true;
                                break;
                            }
                        }
                    }
                    if (!isfive) {
                        ljs2TvLimitInfo.setText("");
                        ljs2TvLimitInfo.setHint("为Ta设置锁屏时段");
                        ljs2TvLimitInfo.setHintTextColor(0xffC7C8CA);
                    }
                    //重新赋设置原因
                    if ((sqlMsg4 != null && !sqlMsg4.equals(""))) {//数据库内有数据
                        if (setMsg4 != null && !setMsg4.equals("") && !setMsg4.equals(sqlMsg4)) {//已经编辑不一样，用编辑的数据
                            ljs2EtSetMsg.setText(setMsg4);
                        } else {//用数据库内的数据
                            ljs2EtSetMsg.setText(sqlMsg4);
                        }
                    } else {//数据库内没有数据
                        if (setMsg4 != null && !setMsg4.equals("")) {
                            ljs2EtSetMsg.setText(setMsg4);
                        } else {
                            ljs2EtSetMsg.setText("");
                        }
                    }
                }
                break;
            case R.id.ljs2_tv_change:
                jiyuFenye();
                break;
            case R.id.ljs2_ll_setLimit://设置限制
                // A quick repeat tap is ignored so that only one dialog opens.
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    break;
                }
                // Duration mode and slot mode use different bottom dialogs. For slot mode, the
                // shown weekday is copied into zhouji first.
                if (selTypeNum == 1) {
                    showBottomDialog();
                } else {
                    zhouji = zhouji2;
                    showBottomDialog2();
                }
                break;
            case R.id.ljs2_ll_setLimitWhy://设置原因
                // Reason dialog kind: 1 for the duration reason and 2 for any slot type.
                if (selTypeNum == 1) {
                    dialog(1);
                } else {
                    dialog(2);
                }
                break;
        }
    }
}
