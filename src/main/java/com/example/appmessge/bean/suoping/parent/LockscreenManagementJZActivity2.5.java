package com.example.appmessge.bean.suoping.parent;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.example.appmessge.R;
import com.example.appmessge.entity.TimingLock;

import java.util.ArrayList;
import java.util.List;

public class LockscreenManagementJZActivity2 extends Activity implements View.OnClickListener
{

    private int zhouji = 1;//默认点击星期一的时间段
    /**
     * One list per weekday tab. sevenTimingLock belongs to tab value 0, and the others belong to 1
     * through 6.
     */
    private List<TimingLock> oneTimingLock = new ArrayList<TimingLock>();
    private List<TimingLock> twoTimingLock = new ArrayList<TimingLock>();
    private List<TimingLock> threeTimingLock = new ArrayList<TimingLock>();
    private List<TimingLock> fourTimingLock = new ArrayList<TimingLock>();
    private List<TimingLock> fiveTimingLock = new ArrayList<TimingLock>();
    private List<TimingLock> sixTimingLock = new ArrayList<TimingLock>();
    private List<TimingLock> sevenTimingLock = new ArrayList<TimingLock>();

    private Dialog dsdialogs;
    private LinearLayout lsdLlNo;
    private TextView lsdTvWeekOne;
    private TextView lsdTvWeekTwo;
    private TextView lsdTvWeekThree;
    private TextView lsdTvWeekFour;
    private TextView lsdTvWeekFive;
    private TextView lsdTvWeekSix;
    private TextView lsdTvWeekSeven;

    private ListView lsdLvLock;
    private ImageView lsdIvAddLock;

    private LockTimeAdapter lockTimeAdapter;
    /**
     * The weekday the dialog opens on, using the same 0 to 6 numbering as zhouji.
     */
    private int zhouji2;


    // Bottom dialog listing the timed locks of one weekday, with a tab per weekday
    private void showBottomDialog2() {
        // A new dialog is built on every call, and it replaces the previous reference in
        // dsdialogs.
        dsdialogs = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.lock_shichang_dialog, null);
        dsdialogs.setContentView(view);
        Window window = dsdialogs.getWindow();
        window.setGravity( Gravity.BOTTOM);	//dialog显示在底部
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width and its
        // height fits the content.
        window.setLayout(-1, -2);
        // These lookups must run after setContentView; before it the dialog holds no views and
        // they would return null.
        lsdLlNo = dsdialogs.findViewById(R.id.lsd_ll_no);
        lsdTvWeekOne = dsdialogs.findViewById(R.id.lsd_tv_weekOne);
        lsdTvWeekTwo = dsdialogs.findViewById(R.id.lsd_tv_weekTwo);
        lsdTvWeekThree = dsdialogs.findViewById(R.id.lsd_tv_weekThree);
        lsdTvWeekFour = dsdialogs.findViewById(R.id.lsd_tv_weekFour);
        lsdTvWeekFive = dsdialogs.findViewById(R.id.lsd_tv_weekFive);
        lsdTvWeekSix = dsdialogs.findViewById(R.id.lsd_tv_weekSix);
        lsdTvWeekSeven = dsdialogs.findViewById(R.id.lsd_tv_weekSeven);
        lsdLvLock = dsdialogs.findViewById(R.id.lsd_lv_lock);
        lsdIvAddLock = dsdialogs.findViewById(R.id.lsd_iv_addLock);
        lsdLlNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dsdialogs.dismiss();
            }
        });
        // Starts as an empty list so the adapter still gets a non-null list when zhouji2 matches
        // no case. Each case points it at that weekday's field list itself, not a copy.
        List<TimingLock> listTimingLock = new ArrayList<TimingLock>();//定义局部的显示哪天星期的数据
        //判断哪天星期的被选中
        switch (zhouji2){
            case 0:
                // Only the starting tab is styled here. The other six keep the look the layout
                // gives them.
                setOnCheckState(lsdTvWeekSeven);
                listTimingLock = sevenTimingLock;
                break;
            case 1:
                setOnCheckState(lsdTvWeekOne);
                listTimingLock = oneTimingLock;
                break;
            case 2:
                setOnCheckState(lsdTvWeekTwo);
                listTimingLock = twoTimingLock;
                break;
            case 3:
                setOnCheckState(lsdTvWeekThree);
                listTimingLock = threeTimingLock;
                break;
            case 4:
                setOnCheckState(lsdTvWeekFour);
                listTimingLock = fourTimingLock;
                break;
            case 5:
                setOnCheckState(lsdTvWeekFive);
                listTimingLock = fiveTimingLock;
                break;
            case 6:
                setOnCheckState(lsdTvWeekSix);
                listTimingLock = sixTimingLock;
                break;
        }
        // Each tab resets the other six so only one stays highlighted, stores its weekday in
        // zhouji, and builds a new adapter on that day's list.
        lsdTvWeekOne.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setOnCheckState(lsdTvWeekOne);
                setNoCheckState(lsdTvWeekTwo);
                setNoCheckState(lsdTvWeekThree);
                setNoCheckState(lsdTvWeekFour);
                setNoCheckState(lsdTvWeekFive);
                setNoCheckState(lsdTvWeekSix);
                setNoCheckState(lsdTvWeekSeven);
                zhouji=1;
                lockTimeAdapter = new LockTimeAdapter(oneTimingLock);
                lsdLvLock.setAdapter(lockTimeAdapter);
                lockTimeAdapter.notifyDataSetChanged();
            }
        });
        lsdTvWeekTwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setNoCheckState(lsdTvWeekOne);
                setOnCheckState(lsdTvWeekTwo);
                setNoCheckState(lsdTvWeekThree);
                setNoCheckState(lsdTvWeekFour);
                setNoCheckState(lsdTvWeekFive);
                setNoCheckState(lsdTvWeekSix);
                setNoCheckState(lsdTvWeekSeven);
                zhouji=2;
                lockTimeAdapter = new LockTimeAdapter(twoTimingLock);
                lsdLvLock.setAdapter(lockTimeAdapter);
                lockTimeAdapter.notifyDataSetChanged();
            }
        });
        lsdTvWeekThree.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setNoCheckState(lsdTvWeekOne);
                setNoCheckState(lsdTvWeekTwo);
                setOnCheckState(lsdTvWeekThree);
                setNoCheckState(lsdTvWeekFour);
                setNoCheckState(lsdTvWeekFive);
                setNoCheckState(lsdTvWeekSix);
                setNoCheckState(lsdTvWeekSeven);
                zhouji=3;
                lockTimeAdapter = new LockTimeAdapter(threeTimingLock);
                lsdLvLock.setAdapter(lockTimeAdapter);
                lockTimeAdapter.notifyDataSetChanged();
            }
        });
        lsdTvWeekFour.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setNoCheckState(lsdTvWeekOne);
                setNoCheckState(lsdTvWeekTwo);
                setNoCheckState(lsdTvWeekThree);
                setOnCheckState(lsdTvWeekFour);
                setNoCheckState(lsdTvWeekFive);
                setNoCheckState(lsdTvWeekSix);
                setNoCheckState(lsdTvWeekSeven);
                zhouji=4;
                lockTimeAdapter = new LockTimeAdapter(fourTimingLock);
                lsdLvLock.setAdapter(lockTimeAdapter);
                lockTimeAdapter.notifyDataSetChanged();
            }
        });
        lsdTvWeekFive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setNoCheckState(lsdTvWeekOne);
                setNoCheckState(lsdTvWeekTwo);
                setNoCheckState(lsdTvWeekThree);
                setNoCheckState(lsdTvWeekFour);
                setOnCheckState(lsdTvWeekFive);
                setNoCheckState(lsdTvWeekSix);
                setNoCheckState(lsdTvWeekSeven);
                zhouji=5;
                lockTimeAdapter = new LockTimeAdapter(fiveTimingLock);
                lsdLvLock.setAdapter(lockTimeAdapter);
                lockTimeAdapter.notifyDataSetChanged();
            }
        });
        lsdTvWeekSix.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setNoCheckState(lsdTvWeekOne);
                setNoCheckState(lsdTvWeekTwo);
                setNoCheckState(lsdTvWeekThree);
                setNoCheckState(lsdTvWeekFour);
                setNoCheckState(lsdTvWeekFive);
                setOnCheckState(lsdTvWeekSix);
                setNoCheckState(lsdTvWeekSeven);
                zhouji=6;
                lockTimeAdapter = new LockTimeAdapter(sixTimingLock);
                lsdLvLock.setAdapter(lockTimeAdapter);
                lockTimeAdapter.notifyDataSetChanged();
            }
        });
        lsdTvWeekSeven.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setNoCheckState(lsdTvWeekOne);
                setNoCheckState(lsdTvWeekTwo);
                setNoCheckState(lsdTvWeekThree);
                setNoCheckState(lsdTvWeekFour);
                setNoCheckState(lsdTvWeekFive);
                setNoCheckState(lsdTvWeekSix);
                setOnCheckState(lsdTvWeekSeven);
                // The seventh tab stores 0, not 7, which matches case 0 above.
                zhouji=0;
                lockTimeAdapter = new LockTimeAdapter(sevenTimingLock);
                lsdLvLock.setAdapter(lockTimeAdapter);
                lockTimeAdapter.notifyDataSetChanged();
            }
        });
        lsdIvAddLock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The add button passes this dialog to myCalendar2 and leaves it open.
                myCalendar2(dsdialogs);
            }
        });
        // The adapter for the starting tab is set before show(), so the list is already filled
        // when the dialog appears.
        lockTimeAdapter = new LockTimeAdapter(listTimingLock);
        lsdLvLock.setAdapter(lockTimeAdapter);
        lockTimeAdapter.notifyDataSetChanged();

        dsdialogs.show();
    }
    /**
     * Selected-tab look. setNoCheckState must undo both the background and the text color set
     * here.
     */
    private void setOnCheckState(TextView lsdTvWeek) {
       lsdTvWeek.setBackgroundResource(R.drawable.shape_atm_day);
       lsdTvWeek.setTextColor(0xFFED6439);
    }
    private void setNoCheckState(TextView lsdTvWeek) {
        // A plain white background replaces the shape drawable set by setOnCheckState.
        lsdTvWeek.setBackgroundColor(0xFFFFFFFF);
        lsdTvWeek.setTextColor(0xFF2E2E2E);
    }
    /**
     * Checks the box and makes it bold in the accent color. noCheckStyle reverses all three
     * changes.
     */
    private void checkStyle(CheckBox checkBox) {
        checkBox.setChecked(true);
        checkBox.setTextColor(0xFFD94A1D);
        checkBox.getPaint().setFakeBoldText(true);
    }

    private void noCheckStyle(CheckBox checkBox) {
        checkBox.setChecked(false);
        checkBox.setTextColor(0xFF2E2E2E);
        checkBox.getPaint().setFakeBoldText(false);
    }

    private void setSelStyle(TextView textView,TextView lineSel){
        textView.setTextColor(0xFFD94A1D);
        textView.getPaint().setFakeBoldText(true);
        lineSel.setVisibility(View.VISIBLE);
    }

    private void setNoSelStyle(TextView textView,TextView lineSel){

        textView.setTextColor(0xFF2E2E2E);
        textView.getPaint().setFakeBoldText(false);
        // INVISIBLE rather than GONE keeps the underline's space, so the tab text does not shift
        // when the selection moves.
        lineSel.setVisibility(View.INVISIBLE);
    }


}
