package com.example.appmessge.bean.suoping.parent;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.example.appmessge.R;
import com.example.appmessge.Utils.myTextView.MyAutoSplitTextView;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.TemporaryLock;
import com.example.appmessge.entity.TimingLock;

import java.util.ArrayList;
import java.util.List;

public class LockscreenManagementJZActivity2 extends Activity implements View.OnClickListener {
    private ListView lsdLvLock;
    private int zhouji2;//周几
    private LockTimeAdapter lockTimeAdapter;//锁屏时间适配器
    private TextView ljs2TvLimitInfo;//锁屏时段信息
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

    private List<TimingLock> addTimingLock = new ArrayList<>();
    private List<TimingLock> badTimingLock = new ArrayList<>();
    private int badTimingType = 0;
    private List<TemporaryLock> allTemporaryLock = new ArrayList<>();
    private int hzId = 0;


    /**
     * Builds and shows a fresh dialog on each call; dialogType selects the content. Types 1 and 3
     * show a single-button notice that only dismisses, and type 2 asks whether to remove a
     * conflicting period. Any other type shows the layout as inflated, with no listeners set.
     */
    private void dialog2(int dialogType, int id, int id2) {
        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        dialog.setContentView(View.inflate(this, R.layout.denglu_tk, null));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView tv_title = dialog.findViewById(R.id.biaoti);
        MyAutoSplitTextView dtview2 = dialog.findViewById(R.id.dt_view2);
        LinearLayout lin = dialog.findViewById(R.id.lin);
        LinearLayout lin1 = dialog.findViewById(R.id.lin1);
        if (dialogType == 1) {
            dtview2.setText("当前正在执行【临时】锁屏，请待锁屏结束或提前解锁后再修改提交！");
            lin.setVisibility(View.GONE);
            lin1.setVisibility(View.VISIBLE);
            Button queren = dialog.findViewById(R.id.queren2);
            queren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // Only id2 values 1 to 4 set a message; any other value leaves the text view with its
        // layout default.
        if (dialogType == 3) {
            if (id2 == 1) {
                dtview2.setText("当前正在执行【临时】锁屏，请待锁屏结束或提前解锁后再修改提交！");
            }
            if (id2 == 2) {
                dtview2.setText("当前正在执行【不玩手机锁】，请待锁屏结束后再修改提交！");
            }
            if (id2 == 3) {
                dtview2.setText("当前正在执行【睡眠锁】，请待锁屏结束后再修改提交！");
            }
            if (id2 == 4) {
                dtview2.setText("当前正在执行【在校锁】，请待锁屏结束后再修改提交！");
            }

            lin.setVisibility(View.GONE);
            lin1.setVisibility(View.VISIBLE);
            Button queren = dialog.findViewById(R.id.queren2);
            queren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // Type 2 reads badTimingLock.get(0) when "继续" is tapped, so badTimingLock must hold at
        // least one entry by then, or the tap throws IndexOutOfBoundsException.
        if (dialogType == 2) {
            if (id2 == 2) {
                dtview2.setText("同一时段范围内不可重复设置，点击“继续”则会删除已设置的【不玩手机锁】时段，请核实后再操作！");
            }
            if (id2 == 3) {
                dtview2.setText("同一时段范围内不可重复设置，点击“继续”则会删除已设置的【睡眠锁】时段，请核实后再操作！");
            }
            if (id2 == 4) {
                dtview2.setText("同一时段范围内不可重复设置，点击“继续”则会删除已设置的【在校锁】时段，请核实后再操作！");
            }
            lin.setVisibility(View.VISIBLE);
            lin1.setVisibility(View.GONE);
            Button quxiao = dialog.findViewById(R.id.quxiao);
            quxiao.setText("取消");
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Button queren = dialog.findViewById(R.id.queren);
            queren.setText("继续");
            queren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A positive id is handled by removeByid; otherwise selIdByInfo gets the start
                    // time, end time, lock type and day of the first conflicting entry.
                    if (id > 0) {
                        removeByid(hzId, id);
                    } else {
                        selIdByInfo(hzId, badTimingLock.get(0).getStartTime(), badTimingLock.get(0).getEndtime(), 0, badTimingLock.get(0).getLockType(), badTimingLock.get(0).getLockcreenday());
                    }
                    // List.remove(Object) drops only the first element that is equal to the
                    // conflicting entry. This must run before the summary below is rebuilt so that
                    // the removed period no longer shows.
                    if (addTimingLock != null && addTimingLock.size() > 0) {
                        addTimingLock.remove(badTimingLock.get(0));
                    }
                    // The summary shows only the first remaining period followed by "...", for
                    // example "08:00~09:00...". An empty list falls back to the grey hint text.
                    if (addTimingLock != null && addTimingLock.size() > 0) {
                        ljs2TvLimitInfo.setText(addTimingLock.get(0).getStartTime() + "~" + addTimingLock.get(0).getEndtime() + "...");
                    } else {
                        ljs2TvLimitInfo.setText("");
                        ljs2TvLimitInfo.setHint("为Ta设置锁屏时段");
                        ljs2TvLimitInfo.setHintTextColor(0xffc7c8ca);
                    }
                    // Called after addTimingLock has changed, so it sees the list without the
                    // removed entry.
                    isLightUp();
                    // Day values follow the same numbering as zhouji2, with 1 to 6 for the first
                    // six lists and 0 for the seventh. A day outside 0 to 6 matches no case, so no
                    // per-day list is changed.
                    switch (badTimingLock.get(0).getLockcreenday()) {
                        case 1:
                            oneTimingLock.remove(badTimingLock.get(0));
                            oneAllTimingLock.remove(badTimingLock.get(0));
                            allTemporaryLock.remove(badTimingLock.get(0));
                            // The list view is rebuilt only when the day being shown is the day
                            // the entry was removed from. Other days pick up the change the next
                            // time their list is bound.
                            if (zhouji2 == 1) {
                                lockTimeAdapter = new LockTimeAdapter(oneTimingLock);
                                lsdLvLock.setAdapter(lockTimeAdapter);
                                lockTimeAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 2:
                            twoTimingLock.remove(badTimingLock.get(0));
                            twoAllTimingLock.remove(badTimingLock.get(0));
                            allTemporaryLock.remove(badTimingLock.get(0));
                            if (zhouji2 == 2) {
                                lockTimeAdapter = new LockTimeAdapter(twoTimingLock);
                                lsdLvLock.setAdapter(lockTimeAdapter);
                                lockTimeAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 3:
                            threeTimingLock.remove(badTimingLock.get(0));
                            threeAllTimingLock.remove(badTimingLock.get(0));
                            allTemporaryLock.remove(badTimingLock.get(0));
                            if (zhouji2 == 3) {
                                lockTimeAdapter = new LockTimeAdapter(threeTimingLock);
                                lsdLvLock.setAdapter(lockTimeAdapter);
                                lockTimeAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 4:
                            fourTimingLock.remove(badTimingLock.get(0));
                            fourAllTimingLock.remove(badTimingLock.get(0));
                            allTemporaryLock.remove(badTimingLock.get(0));
                            if (zhouji2 == 4) {
                                lockTimeAdapter = new LockTimeAdapter(fourTimingLock);
                                lsdLvLock.setAdapter(lockTimeAdapter);
                                lockTimeAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 5:
                            fiveTimingLock.remove(badTimingLock.get(0));
                            fiveAllTimingLock.remove(badTimingLock.get(0));
                            allTemporaryLock.remove(badTimingLock.get(0));
                            if (zhouji2 == 5) {
                                lockTimeAdapter = new LockTimeAdapter(fiveTimingLock);
                                lsdLvLock.setAdapter(lockTimeAdapter);
                                lockTimeAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 6:
                            sixTimingLock.remove(badTimingLock.get(0));
                            sixAllTimingLock.remove(badTimingLock.get(0));
                            allTemporaryLock.remove(badTimingLock.get(0));
                            if (zhouji2 == 6) {
                                lockTimeAdapter = new LockTimeAdapter(sixTimingLock);
                                lsdLvLock.setAdapter(lockTimeAdapter);
                                lockTimeAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 0:
                            sevenTimingLock.remove(badTimingLock.get(0));
                            sevenAllTimingLock.remove(badTimingLock.get(0));
                            allTemporaryLock.remove(badTimingLock.get(0));
                            if (zhouji2 == 0) {
                                lockTimeAdapter = new LockTimeAdapter(sevenTimingLock);
                                lsdLvLock.setAdapter(lockTimeAdapter);
                                lockTimeAdapter.notifyDataSetChanged();
                            }
                            break;
                    }
                    // This reset must stay last. Every step above reads badTimingLock.get(0), and
                    // clearing earlier would make those reads throw.
                    badTimingType = 0;
                    badTimingLock.clear();
                    dialog.dismiss();
                    MyToast.show3sDialog3("清除成功！", LockscreenManagementJZActivity2.this, 1);
                }
            });
        }
        dialog.show();
    }

}
