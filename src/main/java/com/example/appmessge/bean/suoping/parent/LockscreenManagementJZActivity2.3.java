package com.example.appmessge.bean.suoping.parent;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.myTextView.MyAutoSplitTextView;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.ParentalMessage;
import com.example.appmessge.entity.TemporaryLock;
import com.example.appmessge.entity.TimingLock;
import com.example.appmessge.shijian_kongjian.PickerView;

import java.util.ArrayList;
import java.util.List;

public class LockscreenManagementJZActivity2 extends Activity implements View.OnClickListener {

    private EditText ljs2EtSetMsg;

    private TextView ljs2TvLimitInfo;
    /**
     * 家长消息
     */
    private LinearLayout ljs2LlMsgOne;
    private LinearLayout ljs2LlMsgTwo;
    private LinearLayout ljs2LlMsgThree;
    private LinearLayout ljs2LlMsgFour;
    private TextView ljs2TvMsgOne;
    private TextView ljs2TvMsgTwo;
    private TextView ljs2TvMsgThree;
    private TextView ljs2TvMsgFour;
    //点哪个家长消息按钮，传入
    private String setMsg1 = "";
    private String setMsg2 = "";
    private String setMsg3 = "";
    private String setMsg4 = "";

    private int selTypeNum = 1;//选择按钮
    private int msgSpilt = 1;//家长消息分页（1）
    private List<ParentalMessage> messageList = new ArrayList<>();

    private List<TimingLock> allTimingLock = new ArrayList<>();
    private List<TimingLock> badTimingLock = new ArrayList<>();
    private List<TemporaryLock> allTemporaryLock = new ArrayList<>();
    private List<TemporaryLock> addTemporaryLock = new ArrayList<>();

    private int zhouji2;//当天是星期几
    private int zhouji3;//星期几（临时锁屏判断定时锁屏用）
    private int sqlHour = 0;//导入数据库的时分，实现下次默认显示的时间
    private int sqlMin = 0;
    DateTransUtils dtUtil = new DateTransUtils();

    /**
     * Types 1 to 3 set the title and text. Any other type leaves the layout's own title and text.
     */
    private void dialog(final int type) {
        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        View view = View.inflate(this, R.layout.parent_homepage_dialog3, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();//得到对话框
        window.setGravity(Gravity.CENTER);//设置弹出位置
        window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        TextView biaoti = dialog.findViewById(R.id.biaoti);
        MyAutoSplitTextView wenben = dialog.findViewById(R.id.wenben);
        if (type == 1) {
            biaoti.setText("临时锁屏操作说明");
            wenben.setText("家长可自定义锁屏时长例如：对孩子设备进行30分钟的惩罚锁屏，提交后孩子设备将在1分钟内进入30分钟锁屏模式；（家长可在锁屏记录中提前解除锁屏）");
        }
        if (type == 2) {
            biaoti.setText("定时锁屏操作说明");
            wenben.setText("定时锁时间分为：不玩手机锁、在校锁、睡眠锁三类锁机管控，家长可自行设置每天锁控时段，每天最多可设置3个时段，如：7:30-17:00，18:00-21:30，22:00-6:00，系统根据设置的时段每周循环自动开启锁屏（执行定时锁屏期间家长可在锁屏记录中暂停锁屏）");
        }
        if (type == 3) {
            biaoti.setText("温馨提示");
            wenben.setText("临时锁屏属于短时锁屏模式，锁屏时长请勿超过今日23:59分");
        }
        TextView zhidaole = (TextView) dialog.findViewById(R.id.zhidaole);
        zhidaole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 分页
     */
    private void jiyuFenye() {
        // Shows four messages per page starting at index msgSpilt*4. Indices past the end wrap to
        // the start of the list: with 10 messages and msgSpilt 2, it shows 8, 9, 0 and 1.
        int messageListSize = messageList.size();
        //透明div分页(一页显示4条)
        int size11 = 0;
        if (msgSpilt * 4 >= messageListSize) {
            size11 = (msgSpilt * 4) - messageListSize;
        } else {
            size11 = msgSpilt * 4;
        }
        String messege11 = messageList.get(size11).getMessege();
        ljs2TvMsgOne.setText(messege11);
        ljs2LlMsgOne.setVisibility(View.VISIBLE);//到底可以显示
        setOnclick(ljs2TvMsgOne, size11);

        int size22 = 0;
        if ((msgSpilt * 4 + 1) >= messageListSize) {
            size22 = (msgSpilt * 4 + 1) - messageListSize;
        } else {
            size22 = msgSpilt * 4 + 1;
        }
        String messege22 = messageList.get(size22).getMessege();
        ljs2TvMsgTwo.setText(messege22);
        ljs2LlMsgTwo.setVisibility(View.VISIBLE);//到底可以显示
        setOnclick(ljs2TvMsgTwo, size22);

        int size33 = 0;
        if ((msgSpilt * 4 + 2) >= messageListSize) {
            size33 = (msgSpilt * 4 + 2) - messageListSize;
        } else {
            size33 = msgSpilt * 4 + 2;
        }
        String messege33 = messageList.get(size33).getMessege();
        ljs2TvMsgThree.setText(messege33);
        ljs2LlMsgThree.setVisibility(View.VISIBLE);//到底可以显示
        setOnclick(ljs2TvMsgThree, size33);

        int size44 = 0;
        if ((msgSpilt * 4 + 3) >= messageListSize) {
            size44 = (msgSpilt * 4 + 3) - messageListSize;
        } else {
            size44 = msgSpilt * 4 + 3;
        }
        String messege44 = messageList.get(size44).getMessege();
        ljs2TvMsgFour.setText(messege44);
        ljs2LlMsgFour.setVisibility(View.VISIBLE);//到底可以显示
        setOnclick(ljs2TvMsgFour, size44);

        // Moves to the next page, or back to page 0 after the last page. With 10 messages the
        // pages go 0, 1, 2, 0; with 8 messages they go 0, 1, 0.
        if (messageListSize % 4 != 0) {
            if (msgSpilt <= messageListSize / 4 - 1) {
                msgSpilt++;
            } else {
                msgSpilt = 0;
            }
        } else {
            if (msgSpilt <= messageListSize / 4 - 2) {
                msgSpilt++;
            } else {
                msgSpilt = 0;
            }
        }
    }

    private void setOnclick(TextView tv, int size) {
        // The index is fixed when the listener is attached, so a click uses the message that was
        // at this position when the page was drawn.
        final int index = size;
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The chosen message goes into the slot for the selected button (selTypeNum 1 to
                // 4) and is also shown in the edit box.
                if (selTypeNum == 1) {
                    setMsg1 = messageList.get(index).getMessege();
                } else if (selTypeNum == 2) {
                    setMsg2 = messageList.get(index).getMessege();
                } else if (selTypeNum == 3) {
                    setMsg3 = messageList.get(index).getMessege();
                } else if (selTypeNum == 4) {
                    setMsg4 = messageList.get(index).getMessege();
                }
                ljs2EtSetMsg.setText(messageList.get(index).getMessege());
            }
        });
    }

    /**
     * 临时锁屏
     */
    private void showBottomDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.lock_shiduan_dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        ImageView gou1 = dialog.findViewById(R.id.gou1);
        ImageView gou2 = dialog.findViewById(R.id.gou2);
        final LinearLayout ok = dialog.findViewById(R.id.ok);
        // Confirm stays disabled until a nonzero duration is picked. It is enabled at once if a
        // duration was saved earlier.
        ok.setEnabled(false);
        View no = dialog.findViewById(R.id.no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        if (sqlHour > 0 || sqlMin > 0) {
            gou1.setVisibility(View.VISIBLE);
            gou2.setVisibility(View.GONE);
            ok.setEnabled(true);
        }

        // These are single-element arrays so the picker listener can update them. They start at
        // the last saved duration.
        final int[] pvHour = {sqlHour};
        final int[] pvMin = {sqlMin};
        PickerView pv_time = (PickerView) dialog.findViewById(R.id.pv_time);
        pv_time.setNameFormat(null, null, null, "时", "分", null, null);
        int pitchedFontColor = 0xff878787;
        int floatFontColor = 0xffCC6A00;
        pv_time.setFontColor(pitchedFontColor, floatFontColor);
        pv_time.setFontSize(25, 50);
        int separateTvColor = 0xffDD8E0F;
        pv_time.setSeparateTvStyle(null, separateTvColor);
        pv_time.setHour(pvHour[0]);
        pv_time.setMinute(pvMin[0]);
        pv_time.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {
            @Override
            public void onChange(PickerView pickerView) {
                pvHour[0] = pickerView.getHour();
                pvMin[0] = pickerView.getMinute();
                if (pvHour[0] == 0 && pvMin[0] == 0) {
                    gou1.setVisibility(View.GONE);
                    gou2.setVisibility(View.VISIBLE);
                    ok.setEnabled(false);
                } else {
                    gou1.setVisibility(View.VISIBLE);
                    gou2.setVisibility(View.GONE);
                    ok.setEnabled(true);
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTemporaryLock.clear();
                String sj = dtUtil.getDateTime(0);
                // This relies on getDateTime returning "date time", with the time as
                // hours:minutes:seconds.
                String sqlDate = sj.split(" ")[0];
                String timeDate = sj.split(" ")[1];
                int hour = Integer.parseInt(timeDate.split(":")[0]);
                int min = Integer.parseInt(timeDate.split(":")[1]);
                //秒数大于0时开始时间加一分
                int bb = 0;
                // Any seconds past the minute push the start to the next whole minute. For
                // example, 10:15:30 gives a start of 616 minutes.
                if (Integer.parseInt(timeDate.split(":")[2]) > 0) {
                    bb = 1;
                }
                //设置的临时锁屏分钟
                int cc = pvHour[0] * 60;
                // The lock must end before midnight, allowing a 2-minute margin. At 23:00 a
                // 58-minute lock gives 1380+2+58 = 1440, which is rejected with the type 3 notice.
                if ((hour * 60 + min + 2) + cc + pvMin[0] >= 1440) {
                    ljs2TvLimitInfo.setText("");
                    isLightUp();
                    dialog(3);
                } else {
                    if (cc + pvMin[0] == 0) {
                        ljs2TvLimitInfo.setText("");
                        isLightUp();
                        MyToast.show3sDialog3("锁屏时长至少为5分钟", LockscreenManagementJZActivity2.this, 1);
                    } else {
                        // tiMin and sum are the start and end of the lock as minutes since
                        // midnight.
                        int tiMin = (hour * 60 + min + bb);
                        int sum = tiMin + cc + pvMin[0];
                        //比对临时锁屏表
                        boolean judgeTe = false;
                        // The timing-lock table is checked only if the temporary-lock check
                        // passes.
                        judgeTe = isAddByTemporary2(allTemporaryLock, tiMin, sum);
                        //比对定时锁屏表
                        if (judgeTe) {
                            // This is the weekday after today, wrapping from 6 back to 0.
                            int kaishZHOUJ = zhouji2 + 1;
                            if (kaishZHOUJ > 6) {
                                kaishZHOUJ = 0;
                            }
                            judgeTe = isAddByTiming2(allTimingLock, tiMin, sum, zhouji2, zhouji3, kaishZHOUJ);
                        }
                        if (!judgeTe) {
                            // If a timing lock conflicts, the first conflicting entry's id and
                            // type go to the dialog. Otherwise the generic message (type 1) is
                            // shown.
                            if (badTimingLock != null && badTimingLock.size() > 0) {
                                dialog2(3, badTimingLock.get(0).getId(), badTimingLock.get(0).getLockType());
                            } else {
                                dialog2(1, 0, 0);
                            }
                        } else {
                            if (judgeTe) {
                                // Only one pending lock is kept, because the list was cleared at
                                // the start of the click. Its duration is given in total minutes.
                                TemporaryLock temporaryLock = new TemporaryLock();
                                temporaryLock.setLockcreendata(sqlDate);
                                temporaryLock.setLockscreenduration(cc + pvMin[0]);
                                addTemporaryLock.add(temporaryLock);
                                // The accepted duration is saved so the picker opens with it next
                                // time.
                                sqlHour = pvHour[0];
                                sqlMin = pvMin[0];
                                ljs2TvLimitInfo.setText(pvHour[0] + "小时" + pvMin[0] + "分钟");
                            }
                            isLightUp();
                            dialog.dismiss();
                        }
                    }
                }
            }
        });

        dialog.show();
    }

}
