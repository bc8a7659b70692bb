package com.example.appmessge.bean.applicationControl.parent;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.example.appmessge.R;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.SuperVision;
import com.example.appmessge.shijian_kongjian.PickerView;
import java.util.ArrayList;
import java.util.List;

public class FreeActivity extends Activity {
    private AppListAdapter appListAdapter;
    private TimeListAdapter timeListAdapter;
    List<String> limitTime1;
    List<String> limitTime2;
    List<String> limitTime3;
    List<String> limitTime4;
    List<String> limitTime5;
    List<String> limitTime6;
    List<String> limitTime7;
    int nowView2 = 1;
    Boolean isUpdate = false;
    int[] sTimes = {0};
    int[] sel1 = {2};
    int[] sel2 = {2};
    int[] sel3 = {2};
    int[] sel4 = {2};
    int[] sel5 = {2};
    int[] sel6 = {2};
    int[] sel7 = {2};
    final boolean[] i1 = {false};
    List<SuperVision> checkDataS;
    List<SuperVision> allTypeAppFree = new ArrayList<>();
    List<SuperVision> allTypeAppLimit = new ArrayList<>();
    List<SuperVision> allTypeAppBan = new ArrayList<>();
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 30 running services are inspected, so a matching service beyond that count is
        // reported as not running.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30); //最多只返回30条在运行的服务信息
        // An empty result returns false before the loop.
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }


    //添加时间段的时候判断时间段时候有冲突 碰撞检测
    private boolean isAllOk(List<String> list) {
        boolean flag = false;
        switch (list.size()) {
            case 1:
                return true;
            case 2:
                return timeYesOrNo(list.get(0), list.get(1));
            case 3:
                boolean timeYY_YN = timeYesOrNo(list.get(0), list.get(1));
                boolean timeNY_YN = timeYesOrNo(list.get(0), list.get(2));
                boolean timeNN_YN = timeYesOrNo(list.get(1), list.get(2));
                if (timeYY_YN & timeNY_YN & timeNN_YN) {
                    return true;
                } else {
                    return false;
                }
            case 4:
                boolean timeYY_YNN = timeYesOrNo(list.get(0), list.get(1));
                boolean timeNY_YNN = timeYesOrNo(list.get(0), list.get(2));
                boolean timeNN_YNN = timeYesOrNo(list.get(0), list.get(3));
                boolean timeYYY_YNNN = timeYesOrNo(list.get(1), list.get(2));
                boolean timeNYY_YNNN = timeYesOrNo(list.get(1), list.get(3));
                boolean timeNNY_YNNN = timeYesOrNo(list.get(2), list.get(3));
                if (timeYY_YNN & timeNY_YNN & timeNN_YNN & timeYYY_YNNN & timeNYY_YNNN & timeNNY_YNNN) {
                    return true;
                } else {
                    return false;
                }
        }
        return flag;

    }

    //将时间段的元素用分号分隔
    private String litsToString(List<String> limitTime) {
        String strLimitTime = "";
        if (limitTime != null && limitTime.size() > 0) {
            for (int i = 0; i < limitTime.size(); i++) {
                if (i == limitTime.size() - 1) {
                    strLimitTime = strLimitTime + limitTime.get(i);
                } else {
                    strLimitTime = strLimitTime + limitTime.get(i) + ";";
                }
            }
        }
        return strLimitTime;
    }



    //自由时间添加
    private void addLimit2(ListView TimeList) {
        final Dialog mDialog2 = new Dialog(this, R.style.DialogThemeOld);
        View inflate2 = View.inflate(this, R.layout.dialog_getlimit_time, null);
        mDialog2.setContentView(inflate2);
        Window dialogWindow2 = mDialog2.getWindow();
        dialogWindow2.setGravity(Gravity.CENTER);
        //改变这个弹窗的大小
        dialogWindow2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog cannot be dismissed with back or an outside tap. Only the cancel button or a
        // conflict-free add closes it.
        mDialog2.setCancelable(false);
        final PickerView dgt_pv_begin_time = (PickerView) mDialog2.findViewById(R.id.dgt_pv_begin);
        final PickerView dgt_pv_end_time = (PickerView) mDialog2.findViewById(R.id.dgt_pv_end);
        Button dgt_btn_cancel = (Button) mDialog2.findViewById(R.id.dgt_btn_cancel);
        Button dgt_btn_ok = (Button) mDialog2.findViewById(R.id.dgt_btn_ok);
        dgt_pv_begin_time.setNameFormat(null, null, null, "时", "分", null, null);
        dgt_pv_begin_time.setFontColor(0xff878787, 0xffcc6a00);
        dgt_pv_begin_time.setFontSize(25, 50);
        dgt_pv_begin_time.setSeparateTvStyle(null, 0xffdd8e0f);
        dgt_pv_begin_time.setHour(0);
        dgt_pv_begin_time.setMinute(00);
        // The one-element arrays let the anonymous listeners change the value while the local
        // variable stays final. If a picker is never moved, its time stays "00:00", and the OK
        // check then rejects it.
        final String[] beginTime = {"00:00"};
        dgt_pv_begin_time.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {
            @Override
            public void onChange(PickerView pickerView) {
                int hour = pickerView.getHour();
                int min = pickerView.getMinute();
                String nowHour = "";
                String nowMin = "";
                // Pads single digits so the value always has the "HH:mm" shape that the OK handler
                // and timeYesOrNo split on ":". For example, 7 becomes "07".
                if (hour <= 9) {
                    nowHour = "0" + hour;
                } else {
                    nowHour = "" + hour;
                }
                if (min <= 9) {
                    nowMin = "0" + min;
                } else {
                    nowMin = "" + min;
                }
                beginTime[0] = nowHour + ":" + nowMin;
            }
        });
        dgt_pv_end_time.setNameFormat(null, null, null, "时", "分", null, null);
        dgt_pv_end_time.setFontColor(0xff878787, 0xffcc6a00);
        dgt_pv_end_time.setFontSize(25, 50);
        dgt_pv_end_time.setSeparateTvStyle(null, 0xffdd8e0f);
        dgt_pv_end_time.setHour(0);
        dgt_pv_end_time.setMinute(00);
        final String[] endTime = {"00:00"};
        dgt_pv_end_time.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {
            @Override
            public void onChange(PickerView pickerView) {
                int hour = pickerView.getHour();
                int min = pickerView.getMinute();
                String nowHour = "";
                String nowMin = "";
                // Same zero padding as the begin picker, so both strings split the same way.
                if (hour <= 9) {
                    nowHour = "0" + hour;
                } else {
                    nowHour = "" + hour;
                }
                if (min <= 9) {
                    nowMin = "0" + min;
                } else {
                    nowMin = "" + min;
                }
                endTime[0] = nowHour + ":" + nowMin;
            }
        });
        dgt_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog2.dismiss();
            }
        });
        dgt_btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int beginTimesTotal = Integer.parseInt(beginTime[0].split(":")[0]) * 60 + Integer.parseInt(beginTime[0].split(":")[1]);
                int endTimesTotal = Integer.parseInt(endTime[0].split(":")[0]) * 60 + Integer.parseInt(endTime[0].split(":")[1]);
                // Both times are minutes since midnight, so "07:30" is 450. A start not strictly
                // before the end is rejected. A zero product means either end is 00:00, so a slot
                // starting or ending at midnight is also rejected. The product is at most 1439 *
                // 1439, which fits in an int.
                if (beginTimesTotal >= endTimesTotal || (beginTimesTotal * endTimesTotal) == 0) {
                    MyToast.show3sDialog3("开始时间不能晚于结束时间", FreeActivity.this, 2);
                } else {
                    // The slot is appended before the check because isAllOk compares the whole
                    // list. On a conflict, the last element is removed, which leaves the day's
                    // list as it was. sTimes[0] picks the day list from 1 to 7. Any other value
                    // adds nothing.
                    if (sTimes[0] == 1) {
                        limitTime1.add(beginTime[0] + "~" + endTime[0]);
                        if (isAllOk(limitTime1)) {//添加的时间段没有冲突
                            sel1[0] = 1;
                            // isUpdate is called only when exactly one checked item exists. A null
                            // list, an empty list or several items take the isUpdatePlus path.
                            if (checkDataS == null || checkDataS.size() != 1) {
                                isUpdatePlus();
                            } else {
                                isUpdate(checkDataS.get(0));
                            }
                            timeListAdapter = new TimeListAdapter(limitTime1, 1);
                            mDialog2.dismiss();
                        } else {//添加的时间段有冲突
                            limitTime1.remove(limitTime1.size() - 1);
                            MyToast.show3sDialog3("设置的时间段有冲突", FreeActivity.this, 2);
                        }

                    }
                    if (sTimes[0] == 2) {
                        limitTime2.add(beginTime[0] + "~" + endTime[0]);
                        if (isAllOk(limitTime2)) {//添加的时间段没有冲突
                            sel2[0] = 1;
                            if (checkDataS == null || checkDataS.size() != 1) {
                                isUpdatePlus();
                            } else {
                                isUpdate(checkDataS.get(0));
                            }
                            timeListAdapter = new TimeListAdapter(limitTime2, 2);
                            mDialog2.dismiss();
                        } else {//添加的时间段有冲突
                            limitTime2.remove(limitTime2.size() - 1);
                            MyToast.show3sDialog3("设置的时间段有冲突", FreeActivity.this, 2);
                        }

                    }
                    if (sTimes[0] == 3) {
                        limitTime3.add(beginTime[0] + "~" + endTime[0]);
                        if (isAllOk(limitTime3)) {//添加的时间段没有冲突
                            sel3[0] = 1;
                            if (checkDataS == null || checkDataS.size() != 1) {
                                isUpdatePlus();
                            } else {
                                isUpdate(checkDataS.get(0));
                            }
                            timeListAdapter = new TimeListAdapter(limitTime3, 3);
                            mDialog2.dismiss();
                        } else {//添加的时间段有冲突
                            limitTime3.remove(limitTime3.size() - 1);
                            MyToast.show3sDialog3("设置的时间段有冲突", FreeActivity.this, 2);
                        }

                    }
                    if (sTimes[0] == 4) {
                        limitTime4.add(beginTime[0] + "~" + endTime[0]);
                        if (isAllOk(limitTime4)) {//添加的时间段没有冲突
                            sel4[0] = 1;
                            if (checkDataS == null || checkDataS.size() != 1) {
                                isUpdatePlus();
                            } else {
                                isUpdate(checkDataS.get(0));
                            }
                            timeListAdapter = new TimeListAdapter(limitTime4, 4);
                            mDialog2.dismiss();
                        } else {//添加的时间段有冲突
                            limitTime4.remove(limitTime4.size() - 1);
                            MyToast.show3sDialog3("设置的时间段有冲突", FreeActivity.this, 2);
                        }

                    }
                    if (sTimes[0] == 5) {
                        limitTime5.add(beginTime[0] + "~" + endTime[0]);
                        if (isAllOk(limitTime5)) {//添加的时间段没有冲突
                            sel5[0] = 1;
                            if (checkDataS == null || checkDataS.size() != 1) {
                                isUpdatePlus();
                            } else {
                                isUpdate(checkDataS.get(0));
                            }
                            timeListAdapter = new TimeListAdapter(limitTime5, 5);
                            mDialog2.dismiss();
                        } else {//添加的时间段有冲突
                            limitTime5.remove(limitTime5.size() - 1);
                            MyToast.show3sDialog3("设置的时间段有冲突", FreeActivity.this, 2);
                        }

                    }
                    if (sTimes[0] == 6) {
                        limitTime6.add(beginTime[0] + "~" + endTime[0]);
                        if (isAllOk(limitTime6)) {//添加的时间段没有冲突
                            sel6[0] = 1;
                            if (checkDataS == null || checkDataS.size() != 1) {
                                isUpdatePlus();
                            } else {
                                isUpdate(checkDataS.get(0));
                            }
                            timeListAdapter = new TimeListAdapter(limitTime6, 6);
                            mDialog2.dismiss();
                        } else {//添加的时间段有冲突
                            limitTime6.remove(limitTime6.size() - 1);
                            MyToast.show3sDialog3("设置的时间段有冲突", FreeActivity.this, 2);
                        }

                    }
                    if (sTimes[0] == 7) {
                        limitTime7.add(beginTime[0] + "~" + endTime[0]);
                        if (isAllOk(limitTime7)) {//添加的时间段没有冲突
                            sel7[0] = 1;
                            if (checkDataS == null || checkDataS.size() != 1) {
                                isUpdatePlus();
                            } else {
                                isUpdate(checkDataS.get(0));
                            }
                            timeListAdapter = new TimeListAdapter(limitTime7, 7);
                            mDialog2.dismiss();
                        } else {//添加的时间段有冲突
                            limitTime7.remove(limitTime7.size() - 1);
                            MyToast.show3sDialog3("设置的时间段有冲突", FreeActivity.this, 2);
                        }

                    }
                    // This runs after every valid-range OK, including a rejected conflict. In that
                    // case it reapplies whichever adapter was built last.
                    TimeList.setAdapter(timeListAdapter);
                }
            }
        });
        mDialog2.show();

    }

    //设置选中状态
    private void setOnCheckState(LinearLayout layout, TextView tv) {
        layout.setBackgroundResource(R.drawable.shape_atm_day);
        tv.setTextColor(0xffed6439);

    }

    //设置非选中状态
    private void setNoCheckState(LinearLayout layout, TextView tv) {
        layout.setBackground(null);
        tv.setTextColor(0xff4a4a4a);
    }

    //点击的样式
    private void setOnClickStyle(LinearLayout layout, TextView tv, LinearLayout layout_dayNow) {
        layout.setBackgroundResource(R.drawable.index_sel4_g);
        tv.setTextColor(0xffd94a1d);
        // Fake bold is set on the view's paint, so it stays until setNoClickStyle turns it off.
        TextPaint tp = tv.getPaint();
        tp.setFakeBoldText(true);
        layout_dayNow.setVisibility(View.VISIBLE);

    }

    //去除点击的状态
    private void setNoClickStyle(LinearLayout layout, TextView tv, LinearLayout layout_dayNow) {
        // Undoes setOnClickStyle, including the bold flag and the day view visibility, so the two
        // calls should stay paired.
        layout.setBackgroundResource(R.drawable.index_sel4_w);
        tv.setTextColor(0xff2e2e2e);
        TextPaint tp = tv.getPaint();
        tp.setFakeBoldText(false);
        layout_dayNow.setVisibility(View.GONE);
    }


    //判断两个时间段有无冲突 有冲突返回false 无冲突返回true
    public Boolean timeYesOrNo(String time0, String time1) {
        String beginStr0 = time0.split("~")[0];
        String endStr0 = time0.split("~")[1];
        String beginStr1 = time1.split("~")[0];
        String endStr1 = time1.split("~")[1];
        int beginTimesTotal0 = Integer.parseInt(beginStr0.split(":")[0]) * 60 + Integer.parseInt(beginStr0.split(":")[1]);
        int endTimesTotal0 = Integer.parseInt(endStr0.split(":")[0]) * 60 + Integer.parseInt(endStr0.split(":")[1]);
        int beginTimesTotal1 = Integer.parseInt(beginStr1.split(":")[0]) * 60 + Integer.parseInt(beginStr1.split(":")[1]);
        int endTimesTotal1 = Integer.parseInt(endStr1.split(":")[0]) * 60 + Integer.parseInt(endStr1.split(":")[1]);
        // Both ranges are treated as inclusive, so the test uses <= rather than <.
        if ((beginTimesTotal1 <= endTimesTotal0) && (beginTimesTotal0 <= endTimesTotal1)) {
            return false;//有冲突
        }
        return true;
    }


    /**
     * 全选
     */
    public void btnSelectAllList(View ignored) {
        // Nothing changes unless appListAdapter.appFlag is set. nowView2 picks the list: 1 is
        // free, 2 is limit, 3 is ban. Other values leave every item unchanged.
        if (appListAdapter.appFlag) {
            if (nowView2 == 1) {
                for (int i = 0; i < allTypeAppFree.size(); i++) {
                    allTypeAppFree.get(i).setCheck(true);
                }
                appListAdapter.notifyDataSetChanged();
            } else if (nowView2 == 2) {
                for (int i = 0; i < allTypeAppLimit.size(); i++) {
                    allTypeAppLimit.get(i).setCheck(true);
                }
                appListAdapter.notifyDataSetChanged();
            } else if (nowView2 == 3) {
                for (int i = 0; i < allTypeAppBan.size(); i++) {
                    allTypeAppBan.get(i).setCheck(true);
                }
                appListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 全不选
     */
    public void btnNoList() {
        // Mirrors btnSelectAllList. It uses the same appFlag guard and the same nowView2 mapping,
        // and clears the check instead of setting it.
        if (appListAdapter.appFlag) {
            if (nowView2 == 1) {
                for (int i = 0; i < allTypeAppFree.size(); i++) {
                    allTypeAppFree.get(i).setCheck(false);
                }
                appListAdapter.notifyDataSetChanged();
            } else if (nowView2 == 2) {
                for (int i = 0; i < allTypeAppLimit.size(); i++) {
                    allTypeAppLimit.get(i).setCheck(false);
                }
                appListAdapter.notifyDataSetChanged();
            } else if (nowView2 == 3) {
                for (int i = 0; i < allTypeAppBan.size(); i++) {
                    allTypeAppBan.get(i).setCheck(false);
                }
                appListAdapter.notifyDataSetChanged();
            }
        }
    }

}
