package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.AppUseTime;
import com.example.appmessge.entity.IntegralDetails;
import com.example.appmessge.entity.Message;
import com.example.appmessge.entity.StarRule;
import com.example.appmessge.entity.TimeControl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.codeboy.android.aligntextview.AlignTextView;

/**
 * Lists the items in toDayAllByExtend through ExtendAdapter. A sqlChildId of 0 switches every row
 * to the sample layout.
 */
public class TimeExtendActivity extends Activity {

    private ExtendAdapter extendAdapter;
    /**
     * This single player is shared by every row's voice button.
     */
    private MediaPlayer mMediaPlayer;
    DateTransUtils dtUtil = new DateTransUtils();
    NetWorkUtils netWorkUtils = new NetWorkUtils();
    int sqlChildId = 0;
    private String childName = "";
    AppUseTime toDayAppId = null;
    /**
     * Overlay drawables keyed by star count, with 0 for unrated.
     */
    private Map<Integer, Drawable> imgMap = new HashMap<>();
    /**
     * Maps a remote image name to a local path. A missing entry shows the loading placeholder.
     */
    Map<String, String> sImgUrl = new HashMap<>();
    /**
     * Maps a voice remote name to its local File.
     */
    Map<String, File> sMP3 = new HashMap<>();
    /**
     * The adapter's rows. The list size also decides which rows show the bottom sections.
     */
    List<TimeControl> toDayAllByExtend = new ArrayList<>();
    private List<StarRule> allStarRule = new ArrayList<>();


    class ExtendAdapter extends BaseAdapter {

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are reused through convertView, and every child view is looked up again on each
            // bind.
            if (convertView == null) {
                convertView = View.inflate(TimeExtendActivity.this, R.layout.item_time_list2, null);
            }
            final TimeControl timeControle = toDayAllByExtend.get(position);

            final AlignTextView atm_item_tv_msg2 = convertView.findViewById(R.id.atm_item_tv_msg2);
            final RelativeLayout atm_item_rl_one2 = convertView.findViewById(R.id.atm_item_rl_one2);
            final RelativeLayout atm_item_rl_two2 = convertView.findViewById(R.id.atm_item_rl_two2);
            final LinearLayout atm_item_ll_oneLook2 = convertView.findViewById(R.id.atm_item_ll_oneLook2);
            final LinearLayout atm_item_ll_twoLook2 = convertView.findViewById(R.id.atm_item_ll_twoLook2);
            final ImageView atm_item_iv_oneIs2 = convertView.findViewById(R.id.atm_item_iv_oneIs2);
            final ImageView atm_item_iv_twoIs2 = convertView.findViewById(R.id.atm_item_iv_twoIs2);
            final View atm_item_v_bgColor2 = convertView.findViewById(R.id.atm_item_v_bgColor2);

            //语音
            final LinearLayout atm_item_ll_mp32 = convertView.findViewById(R.id.atm_item_ll_mp32);
            final TextView atm_item_ll_mp3L2 = convertView.findViewById(R.id.atm_item_ll_mp3L2);
            final ImageView atm_iv_anim2 = convertView.findViewById(R.id.atm_iv_anim2);
            final LinearLayout atm_item_ll_mp3SetStar2 = convertView.findViewById(R.id.atm_item_ll_mp3SetStar2);
            final TextView atm_item_tv_misStarNumber2 = convertView.findViewById(R.id.atm_item_tv_misStarNumber2);//星星几星
            final TextView atm_item_tv_Three2 = convertView.findViewById(R.id.atm_item_tv_Three2);//星星评价等级
            // The background of the anim image must be an AnimationDrawable, or this cast throws.
            final AnimationDrawable animDrawable = (AnimationDrawable) atm_iv_anim2.getBackground();

            //评分星星
            final CheckBox atm_item_cb_starOne2 = convertView.findViewById(R.id.atm_item_cb_starOne2);//星星1
            final CheckBox atm_item_cb_starTwo2 = convertView.findViewById(R.id.atm_item_cb_starTwo2);
            final CheckBox atm_item_cb_starThree2 = convertView.findViewById(R.id.atm_item_cb_starThree2);
            final CheckBox atm_item_cb_starFour2 = convertView.findViewById(R.id.atm_item_cb_starFour2);
            final CheckBox atm_item_cb_starFive2 = convertView.findViewById(R.id.atm_item_cb_starFive2);//星星5
            final Button atm_item_btn_upload2 = convertView.findViewById(R.id.atm_item_btn_upload2); //评分提交按钮

            final ImageView atm_item_tv_sun2 = convertView.findViewById(R.id.atm_item_tv_sun2);
            final ImageView atm_item_tv_later2 = convertView.findViewById(R.id.atm_item_tv_later2);
            final ImageView atm_item_tv_moon2 = convertView.findViewById(R.id.atm_item_tv_moon2);

            final TextView atm_item_tv_timeType2 = convertView.findViewById(R.id.atm_item_tv_timeType2);
            final TextView atm_item_tv_extend2 = convertView.findViewById(R.id.atm_item_tv_extend2);
            final TextView atm_item_tv_name2 = convertView.findViewById(R.id.atm_item_tv_name2);
            final CheckBox atm_item_cb_isSuccess2 = convertView.findViewById(R.id.atm_item_cb_isSuccess2);
            final LinearLayout atm_item_ll_noSuccess2 = convertView.findViewById(R.id.atm_item_ll_noSuccess2);
            final TextView atm_item_tv_tipsName2 = convertView.findViewById(R.id.atm_item_tv_tipsName2);
            final TextView atm_item_tv_tipsButton2 = convertView.findViewById(R.id.atm_item_tv_tipsButton2);
            final LinearLayout atm_item_ll_isSuccess2 = convertView.findViewById(R.id.atm_item_ll_isSuccess2);
            final ImageView atm_item_iv_one2 = convertView.findViewById(R.id.atm_item_iv_one2);
            final ImageView atm_item_iv_two2 = convertView.findViewById(R.id.atm_item_iv_two2);
            final LinearLayout atm_item_ll_img2 = convertView.findViewById(R.id.atm_item_ll_img2);
            final ImageView atm_item_iv_starOne2 = convertView.findViewById(R.id.atm_item_iv_starOne2);
            final ImageView atm_item_iv_starTwo2 = convertView.findViewById(R.id.atm_item_iv_starTwo2);
            final ImageView atm_item_iv_starThree2 = convertView.findViewById(R.id.atm_item_iv_starThree2);
            final ImageView atm_item_iv_starFour2 = convertView.findViewById(R.id.atm_item_iv_starFour2);
            final ImageView atm_item_iv_starFive2 = convertView.findViewById(R.id.atm_item_iv_starFive2);
            final TextView atm_item_tv_starAll2 = convertView.findViewById(R.id.atm_item_tv_starAll2);
            final TextView atm_item_tv_create2 = convertView.findViewById(R.id.atm_item_tv_create2);

            final LinearLayout atm_item_ll_bellow2 = convertView.findViewById(R.id.atm_item_ll_bellow2);
            final LinearLayout atm_item_ll_bellowB2 = convertView.findViewById(R.id.atm_item_ll_bellowB2);

            // Recycled rows keep their old visibility, so these views start hidden and each branch
            // below shows only what it needs.
            atm_item_tv_msg2.setVisibility(View.GONE);
            atm_item_tv_tipsButton2.setVisibility(View.GONE);//一键
            atm_item_rl_one2.setVisibility(View.GONE);
            atm_item_rl_two2.setVisibility(View.GONE);

            // This is provisional, because the last-row check further down sets both views again
            // for every row.
            if (toDayAllByExtend.size() > 1) {
                atm_item_ll_bellow2.setVisibility(View.GONE);
                atm_item_ll_bellowB2.setVisibility(View.GONE);
            } else {
                atm_item_ll_bellow2.setVisibility(View.VISIBLE);
                atm_item_ll_bellowB2.setVisibility(View.VISIBLE);
            }
                if (sqlChildId!=0) {
                    // The rating panel appears only for a voice-only proof (no urlName, but an
                    // mp3Name) that has not been rated yet (star 0 or below).
                    if (timeControle.getUrlName() == null && timeControle.getMp3Name() != null && timeControle.getStar() <= 0) {
                        atm_item_ll_mp3SetStar2.setVisibility(View.VISIBLE);
                        // This single-slot array lets the listeners below change the value. It
                        // holds this row's pending rating, 0 to 5, and starts at 0 on every bind,
                        // so a recycled row never carries an earlier choice.
                        final int[] starNumber2 = {0};
                        atm_item_cb_starOne2.setChecked(false);
                        atm_item_cb_starTwo2.setChecked(false);
                        atm_item_cb_starThree2.setChecked(false);
                        atm_item_cb_starFour2.setChecked(false);
                        atm_item_cb_starFive2.setChecked(false);
                        atm_item_tv_misStarNumber2.setVisibility(View.GONE);//几星看不到
                        final TextView finalAtm_item_tv_Three2 = atm_item_tv_Three2;
                        finalAtm_item_tv_Three2.setVisibility(View.GONE);

                        // The CheckBox has already flipped when onClick runs. Tapping star one at
                        // rating 1 unchecks it, and with star two clear the rating resets to 0.
                        // From any other rating the tap sets exactly 1.
                        atm_item_cb_starOne2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!atm_item_cb_starOne2.isChecked() && !atm_item_cb_starTwo2.isChecked()) {
                                    atm_item_cb_starOne2.setChecked(false);
                                    atm_item_cb_starTwo2.setChecked(false);
                                    atm_item_cb_starThree2.setChecked(false);
                                    atm_item_cb_starFour2.setChecked(false);
                                    atm_item_cb_starFive2.setChecked(false);
                                    atm_item_tv_misStarNumber2.setVisibility(View.GONE);//几星看不到
                                    finalAtm_item_tv_Three2.setVisibility(View.GONE);
                                    starNumber2[0] = 0;

                                } else {
                                    atm_item_cb_starOne2.setChecked(true);
                                    atm_item_cb_starTwo2.setChecked(false);
                                    atm_item_cb_starThree2.setChecked(false);
                                    atm_item_cb_starFour2.setChecked(false);
                                    atm_item_cb_starFive2.setChecked(false);

                                    starNumber2[0] = 1;

                                    atm_item_tv_misStarNumber2.setVisibility(View.VISIBLE);
                                    finalAtm_item_tv_Three2.setVisibility(View.VISIBLE);
                                    // The rating texts run 1 非常差, 2 差, 3 一般, 4 好, 5 非常好. The
                                    // "[n星]" label set next to each one is also what the confirm
                                    // dialog quotes.
                                    finalAtm_item_tv_Three2.setText("非常差");
                                    atm_item_tv_misStarNumber2.setText("[" + starNumber2[0] + "星]");

                                }
                            }


                        });

                        // Star two follows the same toggle rule. At rating 2 the tap clears two
                        // while three stays clear, so the rating drops to 0. From 0, 1, or 3 and
                        // up it becomes exactly 2.
                        View.OnClickListener oneListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!atm_item_cb_starTwo2.isChecked() && !atm_item_cb_starThree2.isChecked()) {
                                    atm_item_cb_starOne2.setChecked(false);
                                    atm_item_cb_starTwo2.setChecked(false);
                                    atm_item_cb_starThree2.setChecked(false);
                                    atm_item_cb_starFour2.setChecked(false);
                                    atm_item_cb_starFive2.setChecked(false);
                                    atm_item_tv_misStarNumber2.setVisibility(View.GONE);//几星看不到
                                    finalAtm_item_tv_Three2.setVisibility(View.GONE);
                                    starNumber2[0] = 0;
                                } else {
                                    atm_item_cb_starOne2.setChecked(true);
                                    atm_item_cb_starTwo2.setChecked(true);
                                    atm_item_cb_starThree2.setChecked(false);
                                    atm_item_cb_starFour2.setChecked(false);
                                    atm_item_cb_starFive2.setChecked(false);

                                    starNumber2[0] = 2;

                                    atm_item_tv_misStarNumber2.setVisibility(View.VISIBLE);
                                    finalAtm_item_tv_Three2.setVisibility(View.VISIBLE);
                                    finalAtm_item_tv_Three2.setText("差");
                                    atm_item_tv_misStarNumber2.setText("[" + starNumber2[0] + "星]");

                                }
                            }
                        };
                        atm_item_cb_starTwo2.setOnClickListener(oneListener);


                        final CheckBox atm_item_cb_starTwo3 = atm_item_cb_starTwo2;
                        // Star three follows the same rule: a tap at rating 3 gives 0, and any
                        // other rating becomes 3.
                        View.OnClickListener twoListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!atm_item_cb_starThree2.isChecked() && !atm_item_cb_starFour2.isChecked()) {
                                    atm_item_cb_starOne2.setChecked(false);
                                    atm_item_cb_starTwo3.setChecked(false);
                                    atm_item_cb_starThree2.setChecked(false);
                                    atm_item_cb_starFour2.setChecked(false);
                                    atm_item_cb_starFive2.setChecked(false);
                                    atm_item_tv_misStarNumber2.setVisibility(View.GONE);//几星看不到
                                    finalAtm_item_tv_Three2.setVisibility(View.GONE);
                                    starNumber2[0] = 0;
                                } else {
                                    atm_item_cb_starOne2.setChecked(true);
                                    atm_item_cb_starTwo3.setChecked(true);
                                    atm_item_cb_starThree2.setChecked(true);
                                    atm_item_cb_starFour2.setChecked(false);
                                    atm_item_cb_starFive2.setChecked(false);

                                    starNumber2[0] = 3;

                                    atm_item_tv_misStarNumber2.setVisibility(View.VISIBLE);
                                    finalAtm_item_tv_Three2.setVisibility(View.VISIBLE);
                                    finalAtm_item_tv_Three2.setText("一般");
                                    atm_item_tv_misStarNumber2.setText("[" + starNumber2[0] + "星]");

                                }
                            }
                        };
                        atm_item_cb_starThree2.setOnClickListener(twoListener);


                        final CheckBox atm_item_cb_starOne3 = atm_item_cb_starOne2;
                        final CheckBox atm_item_cb_starTwo5 = atm_item_cb_starTwo2;
                        final CheckBox atm_item_cb_starThree6 = atm_item_cb_starThree2;
                        final CheckBox atm_item_cb_starFour3 = atm_item_cb_starFour2;
                        // Star four follows the same rule: a tap at rating 4 gives 0, and any
                        // other rating becomes 4.
                        View.OnClickListener threeListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!atm_item_cb_starFour2.isChecked() && !atm_item_cb_starFive2.isChecked()) {
                                    atm_item_cb_starOne3.setChecked(false);
                                    atm_item_cb_starTwo5.setChecked(false);
                                    atm_item_cb_starThree6.setChecked(false);
                                    atm_item_cb_starFour3.setChecked(false);
                                    atm_item_cb_starFive2.setChecked(false);
                                    atm_item_tv_misStarNumber2.setVisibility(View.GONE);//几星看不到
                                    finalAtm_item_tv_Three2.setVisibility(View.GONE);
                                    starNumber2[0] = 0;
                                } else {
                                    atm_item_cb_starOne3.setChecked(true);
                                    atm_item_cb_starTwo5.setChecked(true);
                                    atm_item_cb_starThree6.setChecked(true);
                                    atm_item_cb_starFour3.setChecked(true);
                                    atm_item_cb_starFive2.setChecked(false);

                                    starNumber2[0] = 4;

                                    atm_item_tv_misStarNumber2.setVisibility(View.VISIBLE);
                                    finalAtm_item_tv_Three2.setVisibility(View.VISIBLE);
                                    finalAtm_item_tv_Three2.setText("好");
                                    atm_item_tv_misStarNumber2.setText("[" + starNumber2[0] + "星]");

                                }
                            }
                        };
                        atm_item_cb_starFour2.setOnClickListener(threeListener);


                        final CheckBox atm_item_cb_starOne4 = atm_item_cb_starOne3;
                        final CheckBox atm_item_cb_starTwo6 = atm_item_cb_starTwo5;
                        final CheckBox atm_item_cb_starThree7 = atm_item_cb_starThree6;
                        final CheckBox atm_item_cb_starFour4 = atm_item_cb_starFour3;
                        // Star five looks only at its own new state. Checked gives 5, and
                        // unchecked, which is a tap at rating 5, gives 0.
                        atm_item_cb_starFive2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (atm_item_cb_starFive2.isChecked()) {//为选中状态
                                    atm_item_cb_starOne4.setChecked(true);
                                    atm_item_cb_starTwo6.setChecked(true);
                                    atm_item_cb_starThree7.setChecked(true);
                                    atm_item_cb_starFour4.setChecked(true);
                                    atm_item_cb_starFive2.setChecked(true);

                                    starNumber2[0] = 5;

                                    atm_item_tv_misStarNumber2.setVisibility(View.VISIBLE);
                                    finalAtm_item_tv_Three2.setVisibility(View.VISIBLE);
                                    finalAtm_item_tv_Three2.setText("非常好");
                                    atm_item_tv_misStarNumber2.setText("[" + starNumber2[0] + "星]");

                                } else {
                                    atm_item_cb_starOne4.setChecked(false);
                                    atm_item_cb_starTwo6.setChecked(false);
                                    atm_item_cb_starThree7.setChecked(false);
                                    atm_item_cb_starFour4.setChecked(false);
                                    atm_item_cb_starFive2.setChecked(false);
                                    atm_item_tv_misStarNumber2.setVisibility(View.GONE);//几星看不到
                                    finalAtm_item_tv_Three2.setVisibility(View.GONE);
                                    starNumber2[0] = 0;
                                }
                            }
                        });

                        atm_item_btn_upload2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Repeated fast taps are ignored.
                                if (DesbuttonOnclick.isFastDoubleClick()) {
                                    return;
                                }

                                if (!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {//查看是否有网络
                                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                                    return;
                                }


                                // A rating of 0 means no star was chosen, or the choice was tapped
                                // away, and nothing is submitted.
                                if (starNumber2[0] <= 0) {
                                    show3sDialog("没有进行评星");

                                } else {
                                    //弹窗开始
                                    final Dialog dialog = new Dialog(TimeExtendActivity.this, R.style.DialogThemeOld);
                                    View view = View.inflate(TimeExtendActivity.this, R.layout.dialog_yes_no3, null);
                                    dialog.setContentView(view);
                                    Window dialogWindow = dialog.getWindow();
                                    dialogWindow.setGravity(Gravity.BOTTOM);
                                    // The dialog fills the screen and is anchored to the bottom.
                                    dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

                                    dialog.setCancelable(false);

                                    final TextView tv_dialog_msg = dialog.findViewById(R.id.tv_ald_one3);
                                    final Button btn_ald_no = dialog.findViewById(R.id.btn_ald_no3);
                                    final Button btn_ald_yes = dialog.findViewById(R.id.btn_ald_yes3);

                                    // The dialog quotes the label text, so it shows the "[n星]"
                                    // left by the last star tap.
                                    tv_dialog_msg.setText("本次任务评星为" + atm_item_tv_misStarNumber2.getText().toString() + "\n确定提交？");
                                    // This maps each star level to its points. If two rules share
                                    // a level, the later one wins, and a level with no rule gives
                                    // null from get() in the switch below.
                                    final Map<Integer, Integer> nameNumber = new HashMap<>();
                                    for (StarRule starRule : allStarRule) {
                                        nameNumber.put(starRule.getStar(), starRule.getNumber());
                                    }


                                    dialog.setCancelable(false);
                                    btn_ald_no.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    btn_ald_yes.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            String appTypeT;
                                            // The preferences file is per child: child id 12 reads
                                            // "12tableUpdate". If limitApp is absent it counts as
                                            // false, which means "应用限时".
                                            SharedPreferences timeTable = getSharedPreferences(sqlChildId + "tableUpdate", MODE_PRIVATE);
                                            boolean limitApp = timeTable.getBoolean("limitApp", false);
                                            if (limitApp == false) {
                                                appTypeT = "应用限时";
                                            } else {
                                                appTypeT = "设备限时-自由";
                                            }
                                                // The existing-record check below reads toDayAppId
                                                // after this lookup, which is keyed by today's date,
                                                // the app name taken from remarks, and the type.
                                                selIdByToDay(dtUtil.getDateString(0), timeControle.getRemarks(), appTypeT, sqlChildId);

                                                if (toDayAppId != null && toDayAppId.getId() != 0) {
                                                    // startEndTime is a whole number of minutes stored
                                                    // as text, and is shown with 分钟 further down. For
                                                    // example, extendTime 30 plus "20" stores 50, and
                                                    // allExtendTime grows by the same 20. Non-numeric
                                                    // text throws NumberFormatException.
                                                    int upTime = toDayAppId.getExtendTime() + Integer.parseInt(timeControle.getStartEndTime());
                                                    int upAllTime = toDayAppId.getAllExtendTime() + Integer.parseInt(timeControle.getStartEndTime());
                                                    //更新延时
                                                    updExTimeById(toDayAppId.getId(), upTime, upAllTime);
                                                } else {//没有这个插入
                                                    // When there is no record for today, a new one
                                                    // starts with zero use time and both extension
                                                    // totals equal to this request.
                                                    AppUseTime appUseTime = new AppUseTime();
                                                    appUseTime.setChildId(sqlChildId);
                                                    appUseTime.setAppName(timeControle.getRemarks());
                                                    appUseTime.setAppType(appTypeT);
                                                    appUseTime.setUseTime("00:00");//使用时间
                                                    appUseTime.setExtendTime(Integer.parseInt(timeControle.getStartEndTime()));//延时
                                                    appUseTime.setAllExtendTime(Integer.parseInt(timeControle.getStartEndTime()));//总延时
                                                    appUseTime.setCreateTime(dtUtil.getDateString(0));//日期获取
                                                    //插入新增
                                                    addAppUseTime(appUseTime);

                                                }

                                                //插入积分明细

                                                IntegralDetails integralDetails = new IntegralDetails();
                                                integralDetails.setRelevanceChildId(sqlChildId);
                                                integralDetails.setItemName(timeControle.getTitle());//事项名
                                                integralDetails.setUnit(timeControle.getQuantity());//单位
                                                integralDetails.setType("评星");
                                                // starNumber2 is always 1 to 5 here, because 0 was
                                                // rejected before the dialog opened. The task row,
                                                // the cached item and the points entry all get the
                                                // same rule value.
                                                switch (starNumber2[0]) {
                                                    case 1:
                                                        updTControlStar(timeControle.getId(), starNumber2[0], nameNumber.get(1));
                                                        timeControle.setNumber(nameNumber.get(1));
                                                        integralDetails.setNumber(nameNumber.get(1));
                                                        break;
                                                    case 2:
                                                        updTControlStar(timeControle.getId(), starNumber2[0], nameNumber.get(2));
                                                        timeControle.setNumber(nameNumber.get(2));
                                                        integralDetails.setNumber(nameNumber.get(2));
                                                        break;
                                                    case 3:
                                                        updTControlStar(timeControle.getId(), starNumber2[0], nameNumber.get(3));
                                                        timeControle.setNumber(nameNumber.get(3));
                                                        integralDetails.setNumber(nameNumber.get(3));
                                                        break;
                                                    case 4:
                                                        updTControlStar(timeControle.getId(), starNumber2[0], nameNumber.get(4));
                                                        timeControle.setNumber(nameNumber.get(4));
                                                        integralDetails.setNumber(nameNumber.get(4));
                                                        break;
                                                    case 5:
                                                        updTControlStar(timeControle.getId(), starNumber2[0], nameNumber.get(5));
                                                        timeControle.setNumber(nameNumber.get(5));
                                                        integralDetails.setNumber(nameNumber.get(5));
                                                        break;
                                                }

                                                //插入时间
                                                integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                                addIntegralDetails(integralDetails);

                                                dialog.dismiss();
                                                // The star is set on the local item so that
                                                // notifyDataSetChanged below redraws this row as
                                                // rated. With a star above 0, the rating panel is
                                                // hidden.
                                                timeControle.setStar(starNumber2[0]);

                                                //添加消息
                                                Message message = new Message();
                                                message.setChildId(sqlChildId);
                                                // getDateTime(0) is split as "Y-M-D H:M…", so a
                                                // value "…-MM-DD HH:mm…" turns into "MM月DD日HH时mm分".
                                                String datePat = dtUtil.getDateTime(0).split(" ")[0];
                                                String clockPat = dtUtil.getDateTime(0).split(" ")[1];
                                                String zDate = datePat.split("-")[1] + "月" + datePat.split("-")[2] + "日";
                                                String TClock = clockPat.split(":")[0] + "时" + clockPat.split(":")[1] + "分";
                                                message.setContentTitle("激励任务审阅提醒");
                                                message.setContentText("家长已于" + zDate + TClock + "审阅激励任务【" + timeControle.getTitle() + "】的完成凭证，快去看看评星结果~~！");
                                                message.setToActivity("时间管家");
                                                message.setContentFlag(1);
                                                message.setCreateTime(dtUtil.getDateTime(0));

                                                message.setRemark("无");
                                                message.setCorp("孩子");
                                                addMsg(message);
                                                upDateTableById(sqlChildId, "message", 1);

                                                extendAdapter.notifyDataSetChanged();
                                        }
                                    });
                                    dialog.show();//显示提示框
                                }
                            }
                        });
                    } else
                        atm_item_ll_mp3SetStar2.setVisibility(View.GONE);

                    // This branch covers items with no proof at all, neither url nor mp3url.
                    // formulateDate must be non-null. It is compared as text with the date part of
                    // getDateTime(0), and any difference shows 超时未完成.
                    if (timeControle.getUrl() == null && timeControle.getMp3url() == null) {//没有审阅凭证的
                        atm_item_iv_starOne2.setVisibility(View.GONE);//星星隐藏
                        atm_item_iv_starTwo2.setVisibility(View.GONE);
                        atm_item_iv_starThree2.setVisibility(View.GONE);
                        atm_item_iv_starFour2.setVisibility(View.GONE);
                        atm_item_iv_starFive2.setVisibility(View.GONE);
                        atm_item_tv_starAll2.setVisibility(View.GONE);

                        atm_item_ll_noSuccess2.setVisibility(View.VISIBLE);
                        atm_item_ll_isSuccess2.setVisibility(View.GONE);

                        atm_item_cb_isSuccess2.setText("未完成");
                        atm_item_cb_isSuccess2.setChecked(false);//取消选中
                        String strF = timeControle.getFormulateDate();
                        String strT = dtUtil.getDateTime(0).split(" ")[0];
                        if (!strF.equals(strT)) {
                            atm_item_cb_isSuccess2.setText("超时未完成");
                        }

                        atm_item_tv_tipsName2.setText("『" + childName + "』");

                    } else {//有凭证的

                        // Stars 1 to 5 each show that many icons. A nonzero value outside 1 to 5
                        // changes no icons, so a recycled row keeps what it showed last, while the
                        // text still reads 已完成.
                        if (timeControle.getStar() != 0) {
                            if (timeControle.getStar() == 1) {
                                atm_item_iv_starOne2.setVisibility(View.VISIBLE);//星星显示
                                atm_item_iv_starTwo2.setVisibility(View.GONE);
                                atm_item_iv_starThree2.setVisibility(View.GONE);
                                atm_item_iv_starFour2.setVisibility(View.GONE);
                                atm_item_iv_starFive2.setVisibility(View.GONE);

                                atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                                atm_item_tv_starAll2.setText("[一星]");
                            }
                            if (timeControle.getStar() == 2) {
                                atm_item_iv_starOne2.setVisibility(View.VISIBLE);//星星显示
                                atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                                atm_item_iv_starThree2.setVisibility(View.GONE);
                                atm_item_iv_starFour2.setVisibility(View.GONE);
                                atm_item_iv_starFive2.setVisibility(View.GONE);
                                atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                                atm_item_tv_starAll2.setText("[二星]");
                            }
                            if (timeControle.getStar() == 3) {
                                atm_item_iv_starOne2.setVisibility(View.VISIBLE);//星星显示
                                atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                                atm_item_iv_starThree2.setVisibility(View.VISIBLE);
                                atm_item_iv_starFour2.setVisibility(View.GONE);
                                atm_item_iv_starFive2.setVisibility(View.GONE);
                                atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                                atm_item_tv_starAll2.setText("[三星]");
                            }
                            if (timeControle.getStar() == 4) {
                                atm_item_iv_starOne2.setVisibility(View.VISIBLE);//星星显示
                                atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                                atm_item_iv_starThree2.setVisibility(View.VISIBLE);
                                atm_item_iv_starFour2.setVisibility(View.VISIBLE);
                                atm_item_iv_starFive2.setVisibility(View.GONE);
                                atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                                atm_item_tv_starAll2.setText("[四星]");
                            }
                            if (timeControle.getStar() == 5) {
                                atm_item_iv_starOne2.setVisibility(View.VISIBLE);//星星显示
                                atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                                atm_item_iv_starThree2.setVisibility(View.VISIBLE);
                                atm_item_iv_starFour2.setVisibility(View.VISIBLE);
                                atm_item_iv_starFive2.setVisibility(View.VISIBLE);
                                atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                                atm_item_tv_starAll2.setText("[五星]");
                            }
                            atm_item_cb_isSuccess2.setText("已完成");
                            atm_item_cb_isSuccess2.setChecked(true);
                        } else {

                            atm_item_iv_starOne2.setVisibility(View.GONE);//星星隐藏
                            atm_item_iv_starTwo2.setVisibility(View.GONE);
                            atm_item_iv_starThree2.setVisibility(View.GONE);
                            atm_item_iv_starFour2.setVisibility(View.GONE);
                            atm_item_iv_starFive2.setVisibility(View.GONE);
                            atm_item_tv_starAll2.setVisibility(View.GONE);
                            atm_item_cb_isSuccess2.setText("待审阅"); //待审阅
                            atm_item_cb_isSuccess2.setChecked(true);
                        }

                        atm_item_ll_noSuccess2.setVisibility(View.GONE);
                        atm_item_ll_isSuccess2.setVisibility(View.VISIBLE);

                        // A ";" in urlName marks several images. urls[0] and urls[1] are read
                        // without a length check, so the value needs at least two parts. Java's
                        // split drops trailing empty parts, so "a;" yields only one.
                        if (timeControle.getUrlName() != null && timeControle.getUrlName().indexOf(";") >= 0) {//是图片类型的 若干张
                            atm_item_ll_img2.setVisibility(View.VISIBLE);

                            String urlP = timeControle.getUrlName();
                            String[] urls = urlP.split(";");
                            atm_item_iv_one2.setVisibility(View.VISIBLE);
                            atm_item_iv_two2.setVisibility(View.VISIBLE);

                            atm_item_rl_one2.setVisibility(View.VISIBLE);
                            atm_item_rl_two2.setVisibility(View.VISIBLE);
                            atm_item_ll_oneLook2.setVisibility(View.VISIBLE);
                            atm_item_ll_twoLook2.setVisibility(View.VISIBLE);
                            // No local paths are cached yet. sImgUrl maps each remote name to a
                            // local path. Purl is stored only when every image of a 2-, 3- or
                            // 4-image set has a path. Otherwise it stays null and the next bind
                            // tries again.
                            if (timeControle.getPurl() == null) {
                                String urlDtfo1 = "";
                                String urlDtfo2 = "";
                                if (sImgUrl.get(urls[0]) != null) {
                                    atm_item_iv_one2.setImageURI(Uri.parse(sImgUrl.get(urls[0])));
                                    urlDtfo1 = sImgUrl.get(urls[0]);
                                } else {
                                    atm_item_iv_one2.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                }
                                if (sImgUrl.get(urls[1]) != null) {
                                    atm_item_iv_two2.setImageURI(Uri.parse(sImgUrl.get(urls[1])));
                                    urlDtfo2 = sImgUrl.get(urls[1]);
                                } else {
                                    atm_item_iv_two2.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                }
                                String urlP1 = "";
                                boolean updwrong = true;
                                // Any other image count never stores Purl.
                                switch (urls.length) {
                                    case 2:
                                        if (urlDtfo1.equals("") || urlDtfo2.equals(""))
                                            updwrong = false;
                                        else
                                            urlP1 = urlDtfo1 + ";" + urlDtfo2;
                                        break;
                                    case 3:
                                        if (urlDtfo1.equals("") || urlDtfo2.equals("") || sImgUrl.get(urls[2]) == null) {
                                            updwrong = false;
                                        } else {
                                            urlP1 = urlDtfo1 + ";" + urlDtfo2 + ";" + sImgUrl.get(urls[2]);
                                        }
                                        break;
                                    case 4:
                                        if (urlDtfo1.equals("") || urlDtfo2.equals("") || sImgUrl.get(urls[2]) == null || sImgUrl.get(urls[3]) == null)
                                            updwrong = false;
                                        else
                                            urlP1 = urlDtfo1 + ";" + urlDtfo2 + ";" + sImgUrl.get(urls[2]) + ";" + sImgUrl.get(urls[3]);
                                        break;
                                    default:
                                        updwrong = false;
                                        break;
                                }

                                if (updwrong) {
                                    timeControle.setPurl(urlP1);
                                    updPurl(timeControle.getId(), urlP1);
                                }
                            } else {
                                // Purl holds the cached local paths in urlName order and needs at
                                // least two entries. If a path's file is gone, it is replaced from
                                // sImgUrl when possible, and any replacement turns solveBool false
                                // so the new list is saved. With no replacement the old path is
                                // kept and a placeholder is shown.
                                String[] purlS = timeControle.getPurl().split(";");
                                boolean solveBool = true;
                                String urlDtfo1;
                                if (!new File(purlS[0]).exists()) {
                                    if (sImgUrl.get(urls[0]) != null) {
                                        atm_item_iv_one2.setImageURI(Uri.parse(sImgUrl.get(urls[0])));
                                        urlDtfo1 = sImgUrl.get(urls[0]);
                                        solveBool = false;
                                    } else {
                                        atm_item_iv_one2.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                        urlDtfo1 = purlS[0];
                                    }
                                } else {
                                    atm_item_iv_one2.setImageURI(Uri.parse(purlS[0]));
                                    urlDtfo1 = purlS[0];
                                }
                                String urlDtfo2;
                                if (!new File(purlS[1]).exists()) {
                                    if (sImgUrl.get(urls[1]) != null) {
                                        atm_item_iv_two2.setImageURI(Uri.parse(sImgUrl.get(urls[1])));
                                        urlDtfo2 = sImgUrl.get(urls[1]);
                                        solveBool = false;
                                    } else {
                                        atm_item_iv_two2.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                        urlDtfo2 = purlS[1];
                                    }
                                } else {
                                    atm_item_iv_two2.setImageURI(Uri.parse(purlS[1]));
                                    urlDtfo2 = purlS[1];
                                }


                                String urlP1 = "";
                                switch (purlS.length) {
                                    case 2:
                                        urlP1 = urlDtfo1 + ";" + urlDtfo2;
                                        break;
                                    case 3:
                                        if (!new File(purlS[2]).exists() && sImgUrl.get(urls[2]) != null) {
                                            purlS[2] = sImgUrl.get(urls[2]);
                                            solveBool = false;
                                        }
                                        urlP1 = urlDtfo1 + ";" + urlDtfo2 + ";" + purlS[2];
                                        break;
                                    case 4:
                                        if (!new File(purlS[2]).exists() && sImgUrl.get(urls[2]) != null) {
                                            purlS[2] = sImgUrl.get(urls[2]);
                                            solveBool = false;
                                        }
                                        if (!new File(purlS[3]).exists() && sImgUrl.get(urls[3]) != null) {
                                            purlS[3] = sImgUrl.get(urls[3]);
                                            solveBool = false;
                                        }
                                        urlP1 = urlDtfo1 + ";" + urlDtfo2 + ";" + purlS[2] + ";" + purlS[3];
                                        break;
                                }

                                if (!solveBool) {
                                    timeControle.setPurl(urlP1);
                                    updPurl(timeControle.getId(), urlP1);
                                }
                            }

                            // imgMap is keyed by star count, with 0 for the unrated overlay.
                            if (timeControle.getStar() > 0) {
                                atm_item_iv_oneIs2.setImageDrawable(imgMap.get(timeControle.getStar()));
                                atm_item_iv_twoIs2.setImageDrawable(imgMap.get(timeControle.getStar()));
                            } else {
                                atm_item_iv_oneIs2.setImageDrawable(imgMap.get(0));
                                atm_item_iv_twoIs2.setImageDrawable(imgMap.get(0));
                            }

                        } else if (timeControle.getUrlName() == null) {//不是图片类型的
                            atm_item_ll_img2.setVisibility(View.GONE);
                        } else {//是图片类型的 只有一张图片

                            atm_item_ll_img2.setVisibility(View.VISIBLE);
                            if (timeControle.getStar() > 0) {
                                atm_item_ll_oneLook2.setVisibility(View.VISIBLE);
                                atm_item_iv_oneIs2.setImageDrawable(imgMap.get(timeControle.getStar()));


                            } else {
                                atm_item_ll_oneLook2.setVisibility(View.VISIBLE);
                                atm_item_iv_oneIs2.setImageDrawable(imgMap.get(0));
                            }
                            atm_item_ll_twoLook2.setVisibility(View.GONE);
                            atm_item_iv_twoIs2.setVisibility(View.GONE);

                            // A single image uses the same caching. Purl is the one local path,
                            // filled from sImgUrl on the first bind or whenever its file is gone.
                            if (timeControle.getPurl() == null) {
                                if (sImgUrl.get(timeControle.getUrlName()) != null) {
                                    atm_item_iv_one2.setImageURI(Uri.parse(sImgUrl.get(timeControle.getUrlName())));
                                } else {
                                    atm_item_iv_one2.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                }
                                String urlTem = sImgUrl.get(timeControle.getUrlName());
                                if (urlTem != null) {
                                    timeControle.setPurl(urlTem);
                                    updPurl(timeControle.getId(), urlTem);
                                }
                            } else {
                                if (!new File(timeControle.getPurl()).exists()) {
                                    if (sImgUrl.get(timeControle.getUrlName()) != null) {
                                        atm_item_iv_one2.setImageURI(Uri.parse(sImgUrl.get(timeControle.getUrlName())));
                                    } else {
                                        atm_item_iv_one2.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                    }
                                    String urlTem = sImgUrl.get(timeControle.getUrlName());
                                    if (urlTem != null) {
                                        timeControle.setPurl(urlTem);
                                        updPurl(timeControle.getId(), urlTem);
                                    }
                                } else {
                                    atm_item_iv_one2.setImageURI(Uri.parse(timeControle.getPurl()));
                                }
                            }

                            atm_item_rl_one2.setVisibility(View.VISIBLE);
                            atm_item_iv_two2.setVisibility(View.GONE);
                            atm_item_rl_two2.setVisibility(View.GONE);
                        }


                        // mp3Name has the form "name;M'S", e.g. "x;1'05" for 1 min 5 s. The first
                        // part is the key into sMP3, which maps a remote name to a local File.
                        if (timeControle.getMp3Name() != null) {
                            atm_item_ll_mp32.setVisibility(View.VISIBLE);
                            if (timeControle.getPmp3url() == null) {
                                if (sMP3.get(timeControle.getMp3Name().split(";")[0]) != null) {
                                    updPmp3url(timeControle.getId(), sMP3.get(timeControle.getMp3Name().split(";")[0]).getPath());
                                    timeControle.setPmp3url(sMP3.get(timeControle.getMp3Name().split(";")[0]).getPath());
                                }
                            } else {
                                // A cached voice file that no longer exists is looked up again in
                                // sMP3. Here the lookup must return a File, or getPath() throws.
                                if (!new File(timeControle.getPmp3url()).exists()) {
                                    updPmp3url(timeControle.getId(), sMP3.get(timeControle.getMp3Name().split(";")[0]).getPath());
                                    timeControle.setPmp3url(sMP3.get(timeControle.getMp3Name().split(";")[0]).getPath());
                                }
                            }


                            // "1'05" gives minutes 1, seconds 5 and a 65-second countdown, while
                            // "0'42" is labelled 42''.
                            final int minutes = Integer.parseInt(timeControle.getMp3Name().split(";")[1].split("'")[0]);
                            final int seconds = Integer.parseInt(timeControle.getMp3Name().split(";")[1].split("'")[1]);

                            if (minutes == 0) {
                                atm_item_ll_mp3L2.setText(seconds + "''");
                            } else {
                                atm_item_ll_mp3L2.setText(timeControle.getMp3Name().split(";")[1]);
                            }
                            final TextView atm_item_ll_mp3L = atm_item_ll_mp3L2;
                            // lengMp3 is the number of seconds left, and isClose is true while
                            // this row is playing. Both are created on each bind and shared by the
                            // click listener and its countdowns.
                            final int[] lengMp3 = {0};
                            final boolean[] isClose = {false};
                            atm_item_ll_mp32.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {//查看是否有网络
                                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                                        return;
                                    }
                                    // Each tap builds its own Handler and Runnable. A stop tap
                                    // only clears isClose, and a countdown still posted from the
                                    // earlier tap sees that on its next tick and resets the label,
                                    // animation frame and player.
                                    final Handler handler = new Handler();
                                    final Runnable runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // Ticks once a second. For example, 65 becomes 64 and
                                            // shows 1'4'', since seconds are not zero-padded. Once
                                            // the count passes zero, or after a stop tap, the
                                            // original length label, the first animation frame and
                                            // a stopped player are restored.
                                            lengMp3[0] = lengMp3[0] - 1;
                                            if (lengMp3[0] >= 0 && isClose[0] == true) {
                                                int m = lengMp3[0] / 60;
                                                int s = lengMp3[0] % 60;
                                                if (m == 0) {
                                                    atm_item_ll_mp3L.setText(s + "''");
                                                } else {
                                                    atm_item_ll_mp3L.setText(m + "'" + s + "''");
                                                }
                                                handler.postDelayed(this, 1000);
                                            } else {
                                                if (isClose[0] == false) {
                                                    if (minutes == 0) {
                                                        atm_item_ll_mp3L.setText(seconds + "''");
                                                    } else {
                                                        atm_item_ll_mp3L.setText(timeControle.getMp3Name().split(";")[1]);
                                                    }
                                                    animDrawable.selectDrawable(0);
                                                    animDrawable.stop();
                                                    mMediaPlayer.stop();
                                                } else {
                                                    if (minutes == 0) {
                                                        atm_item_ll_mp3L.setText(seconds + "''");
                                                    } else {
                                                        atm_item_ll_mp3L.setText(timeControle.getMp3Name().split(";")[1]);
                                                    }
                                                    isClose[0] = false;
                                                    animDrawable.selectDrawable(0);
                                                    animDrawable.stop();
                                                    mMediaPlayer.stop();
                                                }
                                            }
                                        }
                                    };
                                    try {
                                        if (isClose[0] == true) {
                                            isClose[0] = false;
                                            animDrawable.selectDrawable(0);
                                            animDrawable.stop();
                                            mMediaPlayer.stop();
                                        } else {
                                            isClose[0] = true;//true为点击
                                            lengMp3[0] = minutes * 60 + seconds;
                                            animDrawable.start();

                                            // mMediaPlayer is one field for the whole activity, so
                                            // every stop() in this listener acts on the player
                                            // started most recently, whichever row started it.
                                            mMediaPlayer = new MediaPlayer();
                                            mMediaPlayer.reset();
                                            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                            mMediaPlayer.setDataSource(timeControle.getPmp3url());
                                            mMediaPlayer.prepare();
                                            mMediaPlayer.start();
                                            // The first tick comes after 800 ms and later ones
                                            // every 1000 ms.
                                            handler.postDelayed(runnable, 800);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            atm_item_ll_mp32.setVisibility(View.GONE);
                        }


                    }
                    atm_item_ll_bellow2.setVisibility(View.GONE);
                    atm_item_tv_sun2.setVisibility(View.GONE);
                    atm_item_tv_later2.setVisibility(View.GONE);
                    atm_item_tv_moon2.setVisibility(View.GONE);
                    // createTime has the form "date HH:MM…", and the minutes since midnight choose
                    // the icon. 07:30 is 450, which falls in 360–659 (sun). 660–1079 gives later,
                    // and 1080 and up or below 360 gives moon. The three ranges cover the whole
                    // day.
                    String creatDate = timeControle.getCreateTime().split(" ")[1];
                    int minute = Integer.parseInt(creatDate.split(":")[0]) * 60 + Integer.parseInt(creatDate.split(":")[1]);
                    if (minute >= 6 * 60 && minute < 11 * 60) {
                        atm_item_tv_sun2.setVisibility(View.VISIBLE);
                        atm_item_tv_later2.setVisibility(View.GONE);
                        atm_item_tv_moon2.setVisibility(View.GONE);
                    } else if (minute >= 11 * 60 && minute < 18 * 60) {
                        atm_item_tv_sun2.setVisibility(View.GONE);
                        atm_item_tv_later2.setVisibility(View.VISIBLE);
                        atm_item_tv_moon2.setVisibility(View.GONE);
                    } else if (minute >= 18 * 60 || minute < 6 * 60) {
                        atm_item_tv_sun2.setVisibility(View.GONE);
                        atm_item_tv_later2.setVisibility(View.GONE);
                        atm_item_tv_moon2.setVisibility(View.VISIBLE);
                    }

                    // Only the first row shows the coloured top divider.
                    if (position > 0) {
                        //系统分割间条隐藏颜色
                        atm_item_v_bgColor2.setVisibility(View.GONE);
                    } else {
                        atm_item_v_bgColor2.setVisibility(View.VISIBLE);
                    }

                    // The last row, or the only row, shows the bottom sections. This overrides the
                    // size check at the top of getView.
                    if (position >= toDayAllByExtend.size() - 1) {//只有一个的时候也会显示这条
                        atm_item_ll_bellowB2.setVisibility(View.VISIBLE);
                        atm_item_ll_bellow2.setVisibility(View.VISIBLE);
                    } else {
                        atm_item_ll_bellowB2.setVisibility(View.GONE);
                        atm_item_ll_bellow2.setVisibility(View.GONE);
                    }

                    atm_item_tv_extend2.setText(timeControle.getStartEndTime() + "分钟");
                    // The creation label shows HH:MM taken from the time part of createTime.
                    atm_item_tv_create2.setText("创建时间： " + timeControle.getCreateTime().split(" ")[1].split(":")[0] + ":" + timeControle.getCreateTime().split(" ")[1].split(":")[1]);
                    atm_item_tv_timeType2.setText(timeControle.getTitle());
                    atm_item_tv_name2.setText(timeControle.getRemarks());

                    final CheckBox atm_item_cb_isSuccess3 = atm_item_cb_isSuccess2;

                    // Taps cannot change this box. It is put back to checked when url is set and
                    // to unchecked otherwise.
                    atm_item_cb_isSuccess2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (timeControle.getUrl() == null) {//取消
                                atm_item_cb_isSuccess3.setChecked(false);
                            } else {
                                atm_item_cb_isSuccess3.setChecked(true);
                            }
                        }
                    });

                    atm_item_ll_img2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DesbuttonOnclick.isFastDoubleClick()) {
                                return;
                            }

                            if (!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {//查看是否有网络
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                                return;
                            }
                            if (sqlChildId == 0) {
                                return;
                            }
                            boolean urlB = true;
                            // The star dialog opens only when Purl is set and every ";"-separated
                            // path still exists on disk. Otherwise the tap does nothing.
                            if (timeControle.getPurl() != null) {
                                String urlDtfo[] = timeControle.getPurl().split(";");
                                for (int k = 0; k < urlDtfo.length; k++) {
                                    if (!new File(urlDtfo[k]).exists()) {
                                        urlB = false;
                                    }
                                }

                                if (urlB) {
                                    showSetStarDialog(timeControle);
                                }
                            }
                        }
                    });
                }
            else{
                    // When sqlChildId is 0, the row is drawn from fixed sample drawables, with no
                    // rating panel, voice playback or file lookups.
                    final CheckBox atm_item_cb_isSuccess3 = atm_item_cb_isSuccess2;
                    atm_item_ll_mp3SetStar2.setVisibility(View.GONE);

                    if (timeControle.getStar() != 0) {
                        if (timeControle.getStar() == 1) {
                            atm_item_iv_starOne2.setVisibility(View.VISIBLE);//星星显示
                            atm_item_iv_starTwo2.setVisibility(View.GONE);
                            atm_item_iv_starThree2.setVisibility(View.GONE);
                            atm_item_iv_starFour2.setVisibility(View.GONE);
                            atm_item_iv_starFive2.setVisibility(View.GONE);

                            atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll2.setText("[一星]");
                        }
                        if (timeControle.getStar() == 2) {
                            atm_item_iv_starOne2.setVisibility(View.VISIBLE);//星星显示
                            atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                            atm_item_iv_starThree2.setVisibility(View.GONE);
                            atm_item_iv_starFour2.setVisibility(View.GONE);
                            atm_item_iv_starFive2.setVisibility(View.GONE);
                            atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll2.setText("[二星]");
                        }
                        if (timeControle.getStar() == 3) {
                            atm_item_iv_starOne2.setVisibility(View.VISIBLE);//星星显示
                            atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                            atm_item_iv_starThree2.setVisibility(View.VISIBLE);
                            atm_item_iv_starFour2.setVisibility(View.GONE);
                            atm_item_iv_starFive2.setVisibility(View.GONE);
                            atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll2.setText("[三星]");
                        }
                        if (timeControle.getStar() == 4) {
                            atm_item_iv_starOne2.setVisibility(View.VISIBLE);//星星显示
                            atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                            atm_item_iv_starThree2.setVisibility(View.VISIBLE);
                            atm_item_iv_starFour2.setVisibility(View.VISIBLE);
                            atm_item_iv_starFive2.setVisibility(View.GONE);
                            atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll2.setText("[四星]");
                        }
                        if (timeControle.getStar() == 5) {
                            atm_item_iv_starOne2.setVisibility(View.VISIBLE);//星星显示
                            atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                            atm_item_iv_starThree2.setVisibility(View.VISIBLE);
                            atm_item_iv_starFour2.setVisibility(View.VISIBLE);
                            atm_item_iv_starFive2.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll2.setText("[五星]");
                        }
                        atm_item_cb_isSuccess2.setText("已完成");
                        atm_item_cb_isSuccess2.setChecked(true);
                    } else {
                        atm_item_iv_starOne2.setVisibility(View.GONE);//星星隐藏
                        atm_item_iv_starTwo2.setVisibility(View.GONE);
                        atm_item_iv_starThree2.setVisibility(View.GONE);
                        atm_item_iv_starFour2.setVisibility(View.GONE);
                        atm_item_iv_starFive2.setVisibility(View.GONE);
                        atm_item_tv_starAll2.setVisibility(View.GONE);
                        atm_item_cb_isSuccess2.setText("待审阅");
                        atm_item_cb_isSuccess2.setChecked(true);
                    }

                    atm_item_ll_noSuccess2.setVisibility(View.GONE);
                    atm_item_ll_isSuccess2.setVisibility(View.VISIBLE);

                    atm_item_ll_img2.setVisibility(View.VISIBLE);
                    atm_item_rl_one2.setVisibility(View.VISIBLE);
                    atm_item_rl_two2.setVisibility(View.VISIBLE);
                    atm_item_iv_one2.setVisibility(View.VISIBLE);
                    atm_item_iv_two2.setVisibility(View.VISIBLE);

                    atm_item_ll_oneLook2.setVisibility(View.VISIBLE);
                    atm_item_ll_twoLook2.setVisibility(View.VISIBLE);

                    if (timeControle.getStar() > 0) {
                        atm_item_iv_oneIs2.setImageDrawable(imgMap.get(timeControle.getStar()));
                        atm_item_iv_twoIs2.setImageDrawable(imgMap.get(timeControle.getStar()));
                    } else {
                        atm_item_iv_oneIs2.setImageDrawable(imgMap.get(0));
                        atm_item_iv_twoIs2.setImageDrawable(imgMap.get(0));
                    }

                    // The title "画画" picks the huahua pair, and any other title picks the shufa
                    // pair.
                    if (timeControle.getTitle().equals("画画")) {
                        atm_item_iv_one2.setImageDrawable(getDrawable(R.drawable.huahua));
                        atm_item_iv_two2.setImageDrawable(getDrawable(R.drawable.huahua1));
                    } else {
                        atm_item_iv_one2.setImageDrawable(getDrawable(R.drawable.shufa));
                        atm_item_iv_two2.setImageDrawable(getDrawable(R.drawable.shufa1));
                    }
                    atm_item_ll_bellow2.setVisibility(View.GONE);
                    atm_item_tv_sun2.setVisibility(View.GONE);
                    atm_item_tv_later2.setVisibility(View.GONE);
                    atm_item_tv_moon2.setVisibility(View.GONE);
                    String creatDate = timeControle.getCreateTime().split(" ")[1];
                    int minute = Integer.parseInt(creatDate.split(":")[0]) * 60 + Integer.parseInt(creatDate.split(":")[1]);
                    if (minute >= 6 * 60 && minute < 11 * 60) {
                        atm_item_tv_sun2.setVisibility(View.VISIBLE);
                        atm_item_tv_later2.setVisibility(View.GONE);
                        atm_item_tv_moon2.setVisibility(View.GONE);
                    } else if (minute >= 11 * 60 && minute < 18 * 60) {
                        atm_item_tv_sun2.setVisibility(View.GONE);
                        atm_item_tv_later2.setVisibility(View.VISIBLE);
                        atm_item_tv_moon2.setVisibility(View.GONE);
                    } else if (minute >= 18 * 60 || minute < 6 * 60) {
                        atm_item_tv_sun2.setVisibility(View.GONE);
                        atm_item_tv_later2.setVisibility(View.GONE);
                        atm_item_tv_moon2.setVisibility(View.VISIBLE);
                    }

                    if (position > 0) {
                        //系统分割间条隐藏颜色
                        atm_item_v_bgColor2.setVisibility(View.GONE);
                    } else {
                        atm_item_v_bgColor2.setVisibility(View.VISIBLE);
                    }

                    if (position >= toDayAllByExtend.size() - 1) {//只有一个的时候也会显示这条
                        atm_item_ll_bellowB2.setVisibility(View.VISIBLE);
                        atm_item_ll_bellow2.setVisibility(View.VISIBLE);
                    } else {
                        atm_item_ll_bellowB2.setVisibility(View.GONE);
                        atm_item_ll_bellow2.setVisibility(View.GONE);
                    }

                    atm_item_tv_extend2.setText(timeControle.getStartEndTime() + "分钟");
                    atm_item_tv_create2.setText("创建时间： " + timeControle.getCreateTime().split(" ")[1].split(":")[0] + ":" + timeControle.getCreateTime().split(" ")[1].split(":")[1]);
                    atm_item_tv_timeType2.setText(timeControle.getTitle());
                    atm_item_tv_name2.setText(timeControle.getRemarks());

                    atm_item_cb_isSuccess2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every tap leaves the box unchecked, even though it is drawn checked.
                            atm_item_cb_isSuccess3.setChecked(false);
                        }
                    });

                    atm_item_ll_img2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DesbuttonOnclick.isFastDoubleClick()) {
                                return;
                            }

                            if (!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {//查看是否有网络
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                                return;
                            }

                            // This path does no Purl or file check before opening the dialog.
                            showSetStarDialog2(timeControle);
                        }
                    });
                }
            return convertView;
        }
    }

}
