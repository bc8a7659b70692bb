package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
 * Parent-side screen listing today's time-control entries. Rows for toDayAllByExtend are bound by
 * ExtendAdapter and rows for toDayAllByFocus by FocusAdapter. Fetched images and audio are looked
 * up through sImgUrl and sMP3.
 */
public class TimeManagerActivity extends Activity {
    /**
     * The single mMediaPlayer is shared by every row. Starting playback on a row replaces it, so
     * any later stop() call, from any row's handler, acts on the player started most recently.
     */
    private ExtendAdapter extendAdapter; private MediaPlayer mMediaPlayer;

    DateTransUtils dtUtil = new DateTransUtils();
    NetWorkUtils netWorkUtils = new NetWorkUtils();
    /**
     * Zero takes the branch in getView that shows built-in drawables and no rating or audio
     * controls. Any other value shows the entry's fetched images, audio and rating panel.
     */
    int sqlChildId = 0;
    List<TimeControl> toDayAllByFocus = new ArrayList<>();
    List<TimeControl> toDayAllByExtend = new ArrayList<>();
    private List<StarRule> allStarRule = new ArrayList<>();
    /**
     * Filled by selIdByToDay and read immediately afterwards in the rating confirm handler.
     * Nothing here sets it back to null before the lookup, so it holds whatever the previous
     * lookup left unless selIdByToDay overwrites it.
     */
    AppUseTime toDayAppId = null;
    private String childName = "";
    /**
     * Keyed by star count. Key 0 is used for entries that have not been rated yet, and 1 to 5 for
     * rated entries.
     */
    private Map<Integer, Drawable> imgMap = new HashMap<>();
    /**
     * Maps a remote name taken from an entry's urlName (split on ';') to a local path string. A
     * missing key means the image has not been fetched yet, and the row shows the loading
     * placeholder.
     */
    Map<String, String> sImgUrl = new HashMap<>();
    /**
     * Keyed by the part of mp3Name before the first ';'. The File's path is what gets stored as
     * the entry's pmp3url.
     */
    Map<String, File> sMP3 = new HashMap<>();

    /**
     * Adapter for toDayAllByExtend. Rows are recycled, so getView sets every visibility, text and
     * listener again for each position instead of relying on the inflated defaults.
     */
    class ExtendAdapter extends BaseAdapter {

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View appView;
            if (convertView == null) {
                appView = View.inflate(TimeManagerActivity.this, R.layout.item_time_list2, null);
            } else {
                appView = convertView;
            }
            final TimeControl timeControle = toDayAllByExtend.get(position);
            AlignTextView msgTv = appView.findViewById(R.id.atm_item_tv_msg2);
            RelativeLayout atm_item_rl_one1 = appView.findViewById(R.id.atm_item_rl_one2);
            RelativeLayout atm_item_rl_two1 = appView.findViewById(R.id.atm_item_rl_two2);
            LinearLayout atm_item_rl_oneLook1 = appView.findViewById(R.id.atm_item_ll_oneLook2);
            LinearLayout atm_item_rl_twoLook1 = appView.findViewById(R.id.atm_item_ll_twoLook2);
            ImageView atm_item_iv_oneIs1 = appView.findViewById(R.id.atm_item_iv_oneIs2);
            ImageView atm_item_iv_twoIs1 = appView.findViewById(R.id.atm_item_iv_twoIs2);
            View atm_item_v_bgColor1 = appView.findViewById(R.id.atm_item_v_bgColor2);
            LinearLayout atm_item_ll_mp31 = appView.findViewById(R.id.atm_item_ll_mp32);
            TextView atm_item_ll_mp3L1 = appView.findViewById(R.id.atm_item_ll_mp3L2);
            ImageView iv = appView.findViewById(R.id.atm_iv_anim2);
            // The layout must give this ImageView an AnimationDrawable background, or the cast
            // throws. The same drawable is started and stopped by the audio handlers below.
            final AnimationDrawable anim = (AnimationDrawable) iv.getBackground();
            LinearLayout atm_item_ll_mp3SetStar2 = appView.findViewById(R.id.atm_item_ll_mp3SetStar2);
            final TextView atm_item_tv_misStarNumber2 = appView.findViewById(R.id.atm_item_tv_misStarNumber2);
            final TextView atm_item_tv_Three2 = appView.findViewById(R.id.atm_item_tv_Three2);
            final CheckBox atm_item_cb_starOne2 = appView.findViewById(R.id.atm_item_cb_starOne2);
            CheckBox atm_item_cb_starTwo2 = appView.findViewById(R.id.atm_item_cb_starTwo2);
            CheckBox atm_item_cb_starThree2 = appView.findViewById(R.id.atm_item_cb_starThree2);
            CheckBox atm_item_cb_starFour2 = appView.findViewById(R.id.atm_item_cb_starFour2);
            CheckBox atm_item_cb_starFive2 = appView.findViewById(R.id.atm_item_cb_starFive2);
            Button atm_item_btn_upload2 = appView.findViewById(R.id.atm_item_btn_upload2);
            ImageView atm_item_tv_sun2 = appView.findViewById(R.id.atm_item_tv_sun2);
            ImageView atm_item_tv_later2 = appView.findViewById(R.id.atm_item_tv_later2);
            ImageView atm_item_tv_moon2 = appView.findViewById(R.id.atm_item_tv_moon2);
            TextView atm_item_tv_timeType2 = appView.findViewById(R.id.atm_item_tv_timeType2);
            TextView atm_item_tv_extend2 = appView.findViewById(R.id.atm_item_tv_extend2);
            TextView atm_item_tv_name2 = appView.findViewById(R.id.atm_item_tv_name2);
            final CheckBox atm_item_cb_isSuccess2 = appView.findViewById(R.id.atm_item_cb_isSuccess2);
            LinearLayout atm_item_ll_noSuccess2 = appView.findViewById(R.id.atm_item_ll_noSuccess2);
            TextView atm_item_tv_tipsName2 = appView.findViewById(R.id.atm_item_tv_tipsName2);
            TextView atm_item_tv_tipsButton2 = appView.findViewById(R.id.atm_item_tv_tipsButton2);
            LinearLayout atm_item_ll_isSuccess2 = appView.findViewById(R.id.atm_item_ll_isSuccess2);
            ImageView atm_item_iv_one2 = appView.findViewById(R.id.atm_item_iv_one2);
            ImageView atm_item_iv_two2 = appView.findViewById(R.id.atm_item_iv_two2);
            LinearLayout atm_item_ll_img2 = appView.findViewById(R.id.atm_item_ll_img2);
            ImageView atm_item_iv_starOne2 = appView.findViewById(R.id.atm_item_iv_starOne2);
            ImageView atm_item_iv_starTwo2 = appView.findViewById(R.id.atm_item_iv_starTwo2);
            ImageView atm_item_iv_starThree2 = appView.findViewById(R.id.atm_item_iv_starThree2);
            ImageView atm_item_iv_starFour2 = appView.findViewById(R.id.atm_item_iv_starFour2);
            ImageView atm_item_iv_starFive2 = appView.findViewById(R.id.atm_item_iv_starFive2);
            TextView atm_item_tv_starAll2 = appView.findViewById(R.id.atm_item_tv_starAll2);
            TextView atm_item_tv_create2 = appView.findViewById(R.id.atm_item_tv_create2);
            LinearLayout atm_item_ll_bellow2 = appView.findViewById(R.id.atm_item_ll_bellow2);
            LinearLayout atm_item_ll_bellowB2 = appView.findViewById(R.id.atm_item_ll_bellowB2);

            // Reset parts that only some branches turn on, so a recycled view does not keep a
            // previous row's state.
            msgTv.setVisibility(View.GONE);
            atm_item_tv_tipsButton2.setVisibility(View.GONE);
            atm_item_rl_one1.setVisibility(View.GONE);
            atm_item_rl_two1.setVisibility(View.GONE);

            // The bottom border views are set again further down according to position, so the
            // final state depends on whether this is the last row.
            if (toDayAllByExtend.size() > 1) {
                atm_item_ll_bellow2.setVisibility(View.GONE);
                atm_item_ll_bellowB2.setVisibility(View.GONE);
            } else {
                atm_item_ll_bellow2.setVisibility(View.VISIBLE);
                atm_item_ll_bellowB2.setVisibility(View.VISIBLE);
            }

            if (sqlChildId != 0) {
                //如果有语音
                if (timeControle.getUrlName() == null && timeControle.getMp3Name() != null && timeControle.getStar() <= 0) {
                    atm_item_ll_mp3SetStar2.setVisibility(View.VISIBLE);
                    // One-element array, so the anonymous listeners can change the chosen star
                    // count. It is recreated at 0 on every bind, so a rating chosen but not
                    // uploaded is lost when the row is rebound.
                    final int[] starNumber1 = {0};
                    atm_item_cb_starOne2.setChecked(false);
                    atm_item_cb_starTwo2.setChecked(false);
                    atm_item_cb_starThree2.setChecked(false);
                    atm_item_cb_starFour2.setChecked(false);
                    atm_item_cb_starFive2.setChecked(false);
                    atm_item_tv_misStarNumber2.setVisibility(View.GONE);
                    atm_item_tv_Three2.setVisibility(View.GONE);
                    atm_item_cb_starOne2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The checkbox has already toggled when onClick runs. If star one is
                            // now checked, or a higher star is still checked, the user is picking
                            // one star, for example lowering from three stars. Otherwise the user
                            // tapped the only checked star, and the rating clears to 0.
                            if (atm_item_cb_starOne2.isChecked() || atm_item_cb_starTwo2.isChecked()) {
                                atm_item_cb_starOne2.setChecked(true);
                                atm_item_cb_starTwo2.setChecked(false);
                                atm_item_cb_starThree2.setChecked(false);
                                atm_item_cb_starFour2.setChecked(false);
                                atm_item_cb_starFive2.setChecked(false);
                                starNumber1[0] = 1;
                                atm_item_tv_misStarNumber2.setVisibility(View.VISIBLE);
                                atm_item_tv_Three2.setVisibility(View.VISIBLE);
                                atm_item_tv_Three2.setText("非常差");
                                atm_item_tv_misStarNumber2.setText("[" + starNumber1[0] + "星" + "]");
                            } else {
                                atm_item_cb_starOne2.setChecked(false);
                                atm_item_cb_starTwo2.setChecked(false);
                                atm_item_cb_starThree2.setChecked(false);
                                atm_item_cb_starFour2.setChecked(false);
                                atm_item_cb_starFive2.setChecked(false);
                                atm_item_tv_misStarNumber2.setVisibility(View.GONE);
                                atm_item_tv_Three2.setVisibility(View.GONE);
                                starNumber1[0] = 0;
                            }
                        }
                    });
                    atm_item_cb_starTwo2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same rule for two stars. At three stars, tapping star two unchecks
                            // it while star three stays checked, so the rating drops to 2. At
                            // exactly two stars, the same tap clears everything.
                            if (atm_item_cb_starTwo2.isChecked() || atm_item_cb_starThree2.isChecked()) {
                                atm_item_cb_starOne2.setChecked(true);
                                atm_item_cb_starTwo2.setChecked(true);
                                atm_item_cb_starThree2.setChecked(false);
                                atm_item_cb_starFour2.setChecked(false);
                                atm_item_cb_starFive2.setChecked(false);
                                starNumber1[0] = 2;
                                atm_item_tv_misStarNumber2.setVisibility(View.VISIBLE);
                                atm_item_tv_Three2.setVisibility(View.VISIBLE);
                                atm_item_tv_Three2.setText("差");
                                atm_item_tv_misStarNumber2.setText("[" + starNumber1[0] + "星" + "]");
                            } else {
                                atm_item_cb_starOne2.setChecked(false);
                                atm_item_cb_starTwo2.setChecked(false);
                                atm_item_cb_starThree2.setChecked(false);
                                atm_item_cb_starFour2.setChecked(false);
                                atm_item_cb_starFive2.setChecked(false);
                                atm_item_tv_misStarNumber2.setVisibility(View.GONE);
                                atm_item_tv_Three2.setVisibility(View.GONE);
                                starNumber1[0] = 0;
                            }
                        }
                    });
                    atm_item_cb_starThree2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same rule for three stars: keep three when star three ends up
                            // checked or star four is still checked, otherwise clear.
                            if (atm_item_cb_starThree2.isChecked() || atm_item_cb_starFour2.isChecked()) {
                                atm_item_cb_starOne2.setChecked(true);
                                atm_item_cb_starTwo2.setChecked(true);
                                atm_item_cb_starThree2.setChecked(true);
                                atm_item_cb_starFour2.setChecked(false);
                                atm_item_cb_starFive2.setChecked(false);
                                starNumber1[0] = 3;
                                atm_item_tv_misStarNumber2.setVisibility(View.VISIBLE);
                                atm_item_tv_Three2.setVisibility(View.VISIBLE);
                                atm_item_tv_Three2.setText("一般");
                                atm_item_tv_misStarNumber2.setText("[" + starNumber1[0] + "星" + "]");
                            } else {
                                atm_item_cb_starOne2.setChecked(false);
                                atm_item_cb_starTwo2.setChecked(false);
                                atm_item_cb_starThree2.setChecked(false);
                                atm_item_cb_starFour2.setChecked(false);
                                atm_item_cb_starFive2.setChecked(false);
                                atm_item_tv_misStarNumber2.setVisibility(View.GONE);
                                atm_item_tv_Three2.setVisibility(View.GONE);
                                starNumber1[0] = 0;
                            }
                        }
                    });
                    atm_item_cb_starFour2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same rule for four stars, using star five as the higher neighbour.
                            if (atm_item_cb_starFour2.isChecked() || atm_item_cb_starFive2.isChecked()) {
                                atm_item_cb_starOne2.setChecked(true);
                                atm_item_cb_starTwo2.setChecked(true);
                                atm_item_cb_starThree2.setChecked(true);
                                atm_item_cb_starFour2.setChecked(true);
                                atm_item_cb_starFive2.setChecked(false);
                                starNumber1[0] = 4;
                                atm_item_tv_misStarNumber2.setVisibility(View.VISIBLE);
                                atm_item_tv_Three2.setVisibility(View.VISIBLE);
                                atm_item_tv_Three2.setText("好");
                                atm_item_tv_misStarNumber2.setText("[" + starNumber1[0] + "星" + "]");
                            } else {
                                atm_item_cb_starOne2.setChecked(false);
                                atm_item_cb_starTwo2.setChecked(false);
                                atm_item_cb_starThree2.setChecked(false);
                                atm_item_cb_starFour2.setChecked(false);
                                atm_item_cb_starFive2.setChecked(false);
                                atm_item_tv_misStarNumber2.setVisibility(View.GONE);
                                atm_item_tv_Three2.setVisibility(View.GONE);
                                starNumber1[0] = 0;
                            }
                        }
                    });
                    atm_item_cb_starFive2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Star five has no higher neighbour, so only its own checked state
                            // decides between five stars and clearing.
                            if (atm_item_cb_starFive2.isChecked()) {
                                atm_item_cb_starOne2.setChecked(true);
                                atm_item_cb_starTwo2.setChecked(true);
                                atm_item_cb_starThree2.setChecked(true);
                                atm_item_cb_starFour2.setChecked(true);
                                atm_item_cb_starFive2.setChecked(true);
                                starNumber1[0] = 5;
                                atm_item_tv_misStarNumber2.setVisibility(View.VISIBLE);
                                atm_item_tv_Three2.setVisibility(View.VISIBLE);
                                atm_item_tv_Three2.setText("非常好");
                                atm_item_tv_misStarNumber2.setText("[" + starNumber1[0] + "星" + "]");
                            } else {
                                atm_item_cb_starOne2.setChecked(false);
                                atm_item_cb_starTwo2.setChecked(false);
                                atm_item_cb_starThree2.setChecked(false);
                                atm_item_cb_starFour2.setChecked(false);
                                atm_item_cb_starFive2.setChecked(false);
                                atm_item_tv_misStarNumber2.setVisibility(View.GONE);
                                atm_item_tv_Three2.setVisibility(View.GONE);
                                starNumber1[0] = 0;
                            }
                        }
                    });
                    atm_item_btn_upload2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DesbuttonOnclick.isFastDoubleClick()) {
                                return;
                            }
                            if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                                //没有网络
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                            } else {
                                // Uploading needs a chosen rating of 1 to 5. With 0, only the "not
                                // rated" prompt is shown.
                                if (starNumber1[0] > 0) {
                                    final Dialog alertDialog = new Dialog(TimeManagerActivity.this, R.style.DialogThemeOld);
                                    View ald = View.inflate(TimeManagerActivity.this, R.layout.dialog_yes_no3, null);
                                    alertDialog.setContentView(ald);
                                    Window win1 = alertDialog.getWindow();
                                    win1.setGravity(Gravity.BOTTOM);
                                    // A full-width bottom dialog that cannot be cancelled with
                                    // back or by tapping outside. Only the two buttons close it.
                                    win1.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                    alertDialog.setCancelable(false);
                                    TextView tv_one = alertDialog.findViewById(R.id.tv_ald_one3);
                                    Button btn_no = alertDialog.findViewById(R.id.btn_ald_no3), btn_yes = alertDialog.findViewById(R.id.btn_ald_yes3);
                                    tv_one.setText("本次任务评星为" + atm_item_tv_misStarNumber2.getText().toString() + "\n确定提交？");
                                    // Star level to points, built from allStarRule. If two rules
                                    // share a star level, the later one wins. A level with no rule
                                    // gives null here.
                                    final Map<Integer, Integer> nameNumber = new HashMap<>();
                                    for (StarRule starRule : allStarRule) {
                                        nameNumber.put(starRule.getStar(), starRule.getNumber());
                                    }
                                    alertDialog.setCancelable(false);
                                    btn_no.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    btn_yes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String timeType;
                                            // The preference file name depends on the child id.
                                            // When limitApp is absent or false, the extension is
                                            // recorded against the app limit type; when it is
                                            // true, against the device limit type.
                                            if (!getSharedPreferences(sqlChildId + "tableUpdate", Context.MODE_PRIVATE).getBoolean("limitApp", false)) {
                                                timeType = "应用限时";
                                            } else {
                                                timeType = "设备限时-自由";
                                            }
                                            // Looks up today's usage row for this app name and
                                            // limit type, so extra minutes are added to it instead
                                            // of creating a duplicate row.
                                            selIdByToDay(dtUtil.getDateString(0), timeControle.getRemarks(), timeType, sqlChildId);
                                            if (toDayAppId != null && toDayAppId.getId() != 0) {
                                                // startEndTime holds whole minutes (shown with 分钟
                                                // below) and must parse as an int, or
                                                // NumberFormatException is thrown. Example:
                                                // extendTime 30 plus "15" gives 45, and
                                                // allExtendTime grows by the same 15.
                                                int nowTime = toDayAppId.getExtendTime() + Integer.parseInt(timeControle.getStartEndTime());
                                                int allTime = toDayAppId.getAllExtendTime() + Integer.parseInt(timeControle.getStartEndTime());
                                                updExTimeById(toDayAppId.getId(), nowTime, allTime);
                                            } else {
                                                // No usage row exists yet for today, so one is
                                                // created with zero use time and the granted minutes
                                                // as both today's and the total extension.
                                                AppUseTime appUseTime = new AppUseTime();
                                                appUseTime.setChildId(sqlChildId);
                                                appUseTime.setAppName(timeControle.getRemarks());
                                                appUseTime.setAppType(timeType);
                                                appUseTime.setUseTime("00:00");
                                                appUseTime.setExtendTime(Integer.parseInt(timeControle.getStartEndTime()));
                                                appUseTime.setAllExtendTime(Integer.parseInt(timeControle.getStartEndTime()));
                                                appUseTime.setCreateTime(dtUtil.getDateString(0));
                                                addAppUseTime(appUseTime);
                                            }
                                            //增加评星积分
                                            IntegralDetails integralDetails = new IntegralDetails();
                                            integralDetails.setRelevanceChildId(sqlChildId);
                                            integralDetails.setItemName(timeControle.getTitle());
                                            integralDetails.setUnit(timeControle.getQuantity());
                                            integralDetails.setType("评星");
                                            // starNumber1 is 1 to 5 here because the upload path
                                            // requires a value above 0 and the checkboxes cannot
                                            // go past 5. The points saved on the server, on the
                                            // local entry and in the points record all come from
                                            // the same nameNumber entry.
                                            switch (starNumber1[0]) {
                                                case 1:
                                                    updTControlStar(timeControle.getId(), starNumber1[0], nameNumber.get(1));
                                                    timeControle.setNumber(nameNumber.get(1));
                                                    integralDetails.setNumber(nameNumber.get(1));
                                                    break;
                                                case 2:
                                                    updTControlStar(timeControle.getId(), starNumber1[0], nameNumber.get(2));
                                                    timeControle.setNumber(nameNumber.get(2));
                                                    integralDetails.setNumber(nameNumber.get(2));
                                                    break;
                                                case 3:
                                                    updTControlStar(timeControle.getId(), starNumber1[0], nameNumber.get(3));
                                                    timeControle.setNumber(nameNumber.get(3));
                                                    integralDetails.setNumber(nameNumber.get(3));
                                                    break;
                                                case 4:
                                                    updTControlStar(timeControle.getId(), starNumber1[0], nameNumber.get(4));
                                                    timeControle.setNumber(nameNumber.get(4));
                                                    integralDetails.setNumber(nameNumber.get(4));
                                                    break;
                                                case 5:
                                                    updTControlStar(timeControle.getId(), starNumber1[0], nameNumber.get(5));
                                                    timeControle.setNumber(nameNumber.get(5));
                                                    integralDetails.setNumber(nameNumber.get(5));
                                                    break;
                                            }
                                            integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                            addIntegralDetails(integralDetails);
                                            alertDialog.dismiss();
                                            //更新评星，发送消息
                                            timeControle.setStar(starNumber1[0]);
                                            Message message = new Message();
                                            message.setChildId(sqlChildId);
                                            // Relies on getDateTime(0) being "date time" separated
                                            // by a space, with a dash-separated date and a
                                            // colon-separated time. The second and third date
                                            // fields become the 月 and 日 parts, and the hour and
                                            // minute become 时 and 分.
                                            String toDay = dtUtil.getDateTime(0).split(" ")[0];
                                            String timeTime = dtUtil.getDateTime(0).split(" ")[1];
                                            String ryNumber = toDay.split("-")[1] + "月" + toDay.split("-")[2] + "日";
                                            String timeNumber = timeTime.split(":")[0] + "时" + timeTime.split(":")[1] + "分";
                                            message.setContentTitle("激励任务审阅提醒");
                                            message.setContentText("家长已于" + ryNumber + timeNumber + "审阅激励任务【" + timeControle.getTitle() + "】的完成凭证，快去看看评星结果~~！");
                                            message.setToActivity("时间管家");
                                            message.setContentFlag(1);
                                            message.setCreateTime(dtUtil.getDateTime(0));
                                            message.setRemark("无");
                                            message.setCorp("孩子");
                                            addMsg(message);
                                            // Marks the message table for this child as changed
                                            // after the message is added.
                                            upDateTableById(sqlChildId, "message", 1);
                                            //更新列表控件
                                            extendAdapter.notifyDataSetChanged();
                                        }
                                    });
                                    alertDialog.show();
                                } else {
                                    //前端提示
                                    show3sDialog("没有进行评星");
                                }
                            }
                        }
                    });
                } else {
                    atm_item_ll_mp3SetStar2.setVisibility(View.GONE);
                }

                // Neither a url nor an mp3url means nothing was submitted. The row shows the
                // not-done state and hides all star icons.
                if (timeControle.getUrl() == null && timeControle.getMp3url() == null) {
                    atm_item_iv_starOne2.setVisibility(View.GONE);
                    atm_item_iv_starTwo2.setVisibility(View.GONE);
                    atm_item_iv_starThree2.setVisibility(View.GONE);
                    atm_item_iv_starFour2.setVisibility(View.GONE);
                    atm_item_iv_starFive2.setVisibility(View.GONE);
                    atm_item_tv_starAll2.setVisibility(View.GONE);
                    atm_item_ll_noSuccess2.setVisibility(View.VISIBLE);
                    atm_item_ll_isSuccess2.setVisibility(View.GONE);
                    atm_item_cb_isSuccess2.setText("未完成");
                    atm_item_cb_isSuccess2.setChecked(false);
                    // formulateDate is compared as a string with today's date part. Any other day,
                    // earlier or later, gets the overdue label instead of the plain not-done one.
                    if (!timeControle.getFormulateDate().equals(dtUtil.getDateTime(0).split(" ")[0])) {
                        atm_item_cb_isSuccess2.setText("超时未完成");
                    }
                    atm_item_tv_tipsName2.setText("『" + childName + "』");
                } else {
                    // A submission exists but has not been rated, so the row is shown as awaiting
                    // review.
                    if (timeControle.getStar() == 0) {
                        atm_item_iv_starOne2.setVisibility(View.GONE);
                        atm_item_iv_starTwo2.setVisibility(View.GONE);
                        atm_item_iv_starThree2.setVisibility(View.GONE);
                        atm_item_iv_starFour2.setVisibility(View.GONE);
                        atm_item_iv_starFive2.setVisibility(View.GONE);
                        atm_item_tv_starAll2.setVisibility(View.GONE);
                        atm_item_cb_isSuccess2.setText("待审阅");
                        atm_item_cb_isSuccess2.setChecked(true);
                    } else {
                        // Only star values 1 to 5 set the five icons and the label. Each branch
                        // sets all five icons, so a recycled view never keeps extra stars from
                        // another row.
                        if (timeControle.getStar() == 1) {
                            atm_item_iv_starOne2.setVisibility(View.VISIBLE);
                            atm_item_iv_starTwo2.setVisibility(View.GONE);
                            atm_item_iv_starThree2.setVisibility(View.GONE);
                            atm_item_iv_starFour2.setVisibility(View.GONE);
                            atm_item_iv_starFive2.setVisibility(View.GONE);
                            atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll2.setText("[一星]");
                        }
                        if (timeControle.getStar() == 2) {
                            atm_item_iv_starOne2.setVisibility(View.VISIBLE);
                            atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                            atm_item_iv_starThree2.setVisibility(View.GONE);
                            atm_item_iv_starFour2.setVisibility(View.GONE);
                            atm_item_iv_starFive2.setVisibility(View.GONE);
                            atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll2.setText("[二星]");
                        }
                        if (timeControle.getStar() == 3) {
                            atm_item_iv_starOne2.setVisibility(View.VISIBLE);
                            atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                            atm_item_iv_starThree2.setVisibility(View.VISIBLE);
                            atm_item_iv_starFour2.setVisibility(View.GONE);
                            atm_item_iv_starFive2.setVisibility(View.GONE);
                            atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll2.setText("[三星]");
                        }
                        if (timeControle.getStar() == 4) {
                            atm_item_iv_starOne2.setVisibility(View.VISIBLE);
                            atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                            atm_item_iv_starThree2.setVisibility(View.VISIBLE);
                            atm_item_iv_starFour2.setVisibility(View.VISIBLE);
                            atm_item_iv_starFive2.setVisibility(View.GONE);
                            atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll2.setText("[四星]");
                        }
                        if (timeControle.getStar() == 5) {
                            atm_item_iv_starOne2.setVisibility(View.VISIBLE);
                            atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                            atm_item_iv_starThree2.setVisibility(View.VISIBLE);
                            atm_item_iv_starFour2.setVisibility(View.VISIBLE);
                            atm_item_iv_starFive2.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll2.setText("[五星]");
                        }
                        atm_item_cb_isSuccess2.setText("已完成");
                        atm_item_cb_isSuccess2.setChecked(true);
                    }
                    atm_item_ll_noSuccess2.setVisibility(View.GONE);
                    atm_item_ll_isSuccess2.setVisibility(View.VISIBLE);
                    if (timeControle.getUrlName() == null) {
                        atm_item_ll_img2.setVisibility(View.GONE);
                    } else {
                        // A ';' in urlName means several images. Only the first two are displayed,
                        // but up to four paths are kept in purl.
                        if (timeControle.getUrlName().indexOf(";") >= 0) {
                            //两个图
                            atm_item_ll_img2.setVisibility(View.VISIBLE);
                            final String[] imgPaths = timeControle.getUrlName().split(";");
                            atm_item_iv_one2.setVisibility(View.VISIBLE);
                            atm_item_iv_two2.setVisibility(View.VISIBLE);
                            atm_item_rl_one1.setVisibility(View.VISIBLE);
                            atm_item_rl_two1.setVisibility(View.VISIBLE);
                            atm_item_rl_oneLook1.setVisibility(View.VISIBLE);
                            atm_item_rl_twoLook1.setVisibility(View.VISIBLE);
                            // No saved local paths yet. A joined list is stored only when every
                            // image named in urlName already has a fetched path, so a partial list
                            // is never saved.
                            if (timeControle.getPurl() == null) {
                                String urlOne = "";
                                String urlTwo = "";
                                //如果没有本地地址
                                //显示以及获取
                                if (sImgUrl.get(imgPaths[0]) != null) {
                                    //获取到图片
                                    atm_item_iv_one2.setImageURI(Uri.parse(sImgUrl.get(imgPaths[0])));
                                    urlOne = sImgUrl.get(imgPaths[0]);
                                } else {
                                    //加载还在中
                                    atm_item_iv_one2.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                }
                                if (sImgUrl.get(imgPaths[1]) != null) {
                                    //获取到图片
                                    atm_item_iv_two2.setImageURI(Uri.parse(sImgUrl.get(imgPaths[1])));
                                    urlTwo = sImgUrl.get(imgPaths[1]);
                                } else {
                                    //加载还在中
                                    atm_item_iv_two2.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                }
                                //保存
                                String noPath = "";
                                boolean isJB = true;
                                // Handles two to four images. Example: names "a;b;c" with fetched
                                // paths pa, pb and pc give purl "pa;pb;pc". If any one is still
                                // loading, nothing is saved and the next bind tries again. A count
                                // above four is never saved.
                                switch (imgPaths.length) {
                                    case 2:
                                        if (!urlOne.equals("") && !urlTwo.equals("")) {
                                            noPath = urlOne + ";" + urlTwo;
                                        } else {
                                            isJB = false;
                                            // 还没获取到地址
                                        }
                                        break;
                                    case 3:
                                        if (!urlOne.equals("") && !urlTwo.equals("")) {
                                            if (sImgUrl.get(imgPaths[2]) != null) {
                                                noPath = urlOne + ";" + urlTwo + ";" + sImgUrl.get(imgPaths[2]);
                                            } else {
                                                isJB = false;
                                            }
                                        } else {
                                            isJB = false;
                                            // 还没获取到地址
                                        }
                                        break;
                                    case 4:
                                        if (!urlOne.equals("") && !urlTwo.equals("")) {
                                            if (sImgUrl.get(imgPaths[2]) != null && sImgUrl.get(imgPaths[3]) != null) {
                                                noPath = urlOne + ";" + urlTwo + ";" + sImgUrl.get(imgPaths[2]) + ";" + sImgUrl.get(imgPaths[3]);
                                            } else {
                                                isJB = false;
                                            }
                                        } else {
                                            isJB = false;
                                            // 还没获取到地址
                                        }
                                        break;
                                    default:
                                        isJB = false;
                                        break;
                                }
                                if (isJB) {
                                    timeControle.setPurl(noPath);
                                    updPurl(timeControle.getId(), noPath);
                                }
                            } else {
                                // 有图片被换成新获取的地址时才保存
                                boolean isJB = true;
                                // Entries in purl line up with the names in urlName by index. A
                                // stored path whose file still exists is kept. A missing one is
                                // replaced by its fetched path when available. Otherwise the old
                                // path stays, and the row shows the placeholder.
                                String[] urls = timeControle.getPurl().split(";");
                                String urlOne = "";
                                String urlTwo = "";
                                // A still-present first file clears isJB. It becomes true again
                                // only if a later entry is replaced, so a list whose files all
                                // exist is not saved again.
                                if (new File(urls[0]).exists()) {
                                    isJB = false;
                                    atm_item_iv_one2.setImageURI(Uri.parse(urls[0]));
                                    urlOne = urls[0];
                                } else {
                                    if (sImgUrl.get(imgPaths[0]) != null) {
                                        //获取到图片
                                        atm_item_iv_one2.setImageURI(Uri.parse(sImgUrl.get(imgPaths[0])));
                                        urlOne = sImgUrl.get(imgPaths[0]);
                                    } else {
                                        //加载还在中
                                        atm_item_iv_one2.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                        // The old path is kept in the joined string so its
                                        // position is not lost while the image is still loading.
                                        urlOne = urls[0];
                                        isJB = false;
                                    }
                                }
                                if (new File(urls[1]).exists()) {
                                    atm_item_iv_two2.setImageURI(Uri.parse(urls[1]));
                                    urlTwo = urls[1];
                                } else {
                                    if (sImgUrl.get(imgPaths[1]) != null) {
                                        //获取到图片
                                        isJB = true;
                                        atm_item_iv_two2.setImageURI(Uri.parse(sImgUrl.get(imgPaths[1])));
                                        urlTwo = sImgUrl.get(imgPaths[1]);
                                    } else {
                                        //加载还在中
                                        atm_item_iv_two2.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                        urlTwo = urls[1];
                                    }
                                }
                                String noPath = "";
                                // The third and fourth entries are not displayed. Their paths are
                                // only refreshed so the saved list stays complete.
                                switch (urls.length) {
                                    case 2:
                                        noPath = urlOne + ";" + urlTwo;
                                        break;
                                    case 3:
                                        if (!new File(urls[2]).exists()) {
                                            if (sImgUrl.get(imgPaths[2]) != null) {
                                                isJB = true;
                                                urls[2] = sImgUrl.get(imgPaths[2]);
                                            }
                                        }
                                        noPath = urlOne + ";" + urlTwo + ";" + urls[2];
                                        break;
                                    case 4:
                                        if (!new File(urls[2]).exists()) {
                                            if (sImgUrl.get(imgPaths[2]) != null) {
                                                isJB = true;
                                                urls[2] = sImgUrl.get(imgPaths[2]);
                                            }
                                        }
                                        if (!new File(urls[3]).exists()) {
                                            if (sImgUrl.get(imgPaths[3]) != null) {
                                                isJB = true;
                                                urls[3] = sImgUrl.get(imgPaths[3]);
                                            }
                                        }
                                        noPath = urlOne + ";" + urlTwo + ";" + urls[2] + ";" + urls[3];
                                        break;
                                }
                                if (isJB) {
                                    timeControle.setPurl(noPath);
                                    updPurl(timeControle.getId(), noPath);
                                }
                            }
                            // The overlay on both images comes from imgMap. The row's star count
                            // is used once rated, otherwise key 0.
                            if (timeControle.getStar() > 0) {
                                atm_item_iv_oneIs1.setImageDrawable(imgMap.get(timeControle.getStar()));
                                atm_item_iv_twoIs1.setImageDrawable(imgMap.get(timeControle.getStar()));
                            } else {
                                atm_item_iv_oneIs1.setImageDrawable(imgMap.get(0));
                                atm_item_iv_twoIs1.setImageDrawable(imgMap.get(0));
                            }
                        } else {
                            // Single image. Only the first slot and its overlay are shown; the
                            // second slot is hidden.
                            atm_item_ll_img2.setVisibility(View.VISIBLE);

                            if (timeControle.getStar() > 0) {
                                atm_item_rl_oneLook1.setVisibility(View.VISIBLE);
                                atm_item_iv_oneIs1.setImageDrawable(imgMap.get(timeControle.getStar()));
                            } else {
                                atm_item_rl_oneLook1.setVisibility(View.VISIBLE);
                                atm_item_iv_oneIs1.setImageDrawable(imgMap.get(0));
                            }
                            atm_item_rl_twoLook1.setVisibility(View.GONE);
                            atm_item_iv_twoIs1.setVisibility(View.GONE);

                            if (timeControle.getPurl() == null) {
                                //显示以及获取
                                if (sImgUrl.get(timeControle.getUrlName()) != null) {
                                    //获取到图片
                                    atm_item_iv_one2.setImageURI(Uri.parse(sImgUrl.get(timeControle.getUrlName())));
                                } else {
                                    //加载还在中
                                    atm_item_iv_one2.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                }
                                // Once the image is fetched, its path is saved as purl, so later
                                // binds load the file directly instead of waiting on sImgUrl.
                                String getUrlName = sImgUrl.get(timeControle.getUrlName());
                                if (getUrlName != null) {
                                    timeControle.setPurl(getUrlName);
                                    updPurl(timeControle.getId(), getUrlName);
                                }
                            } else {
                                // The saved file is gone. The row falls back to the fetched path
                                // and saves it again when one is available.
                                if (!new File(timeControle.getPurl()).exists()) {
                                    //显示以及获取
                                    if (sImgUrl.get(timeControle.getUrlName()) != null) {
                                        //获取到图片
                                        atm_item_iv_one2.setImageURI(Uri.parse(sImgUrl.get(timeControle.getUrlName())));
                                    } else {
                                        //加载还在中
                                        atm_item_iv_one2.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                    }
                                    String getUrlName = sImgUrl.get(timeControle.getUrlName());
                                    if (getUrlName != null) {
                                        timeControle.setPurl(getUrlName);
                                        updPurl(timeControle.getId(), getUrlName);
                                    }
                                } else {
                                    atm_item_iv_one2.setImageURI(Uri.parse(timeControle.getPurl()));
                                }
                            }
                            atm_item_rl_one1.setVisibility(View.VISIBLE);
                            atm_item_iv_two2.setVisibility(View.GONE);
                            atm_item_rl_two1.setVisibility(View.GONE);
                        }
                    }
                    //再处理音频
                    if (timeControle.getMp3Name() != null) {
                        atm_item_ll_mp31.setVisibility(View.VISIBLE);
                        if (timeControle.getPmp3url() == null) {
                            if (sMP3.get(timeControle.getMp3Name().split(";")[0]) != null) {
                                updPmp3url(timeControle.getId(), sMP3.get(timeControle.getMp3Name().split(";")[0]).getPath());
                                timeControle.setPmp3url(sMP3.get(timeControle.getMp3Name().split(";")[0]).getPath());
                            }
                        } else {
                            if (!new File(timeControle.getPmp3url()).exists()) {
                                updPmp3url(timeControle.getId(), sMP3.get(timeControle.getMp3Name().split(";")[0]).getPath());
                                timeControle.setPmp3url(sMP3.get(timeControle.getMp3Name().split(";")[0]).getPath());
                            }
                        }
                        // Expects mp3Name as key;M'SS. Example: "k;1'05" gives min1 1 and sec1 5,
                        // and the label shows the raw "1'05". "k;0'12" shows "12''". If the part
                        // after ';' does not have that form, parsing throws.
                        final int min1 = Integer.parseInt(timeControle.getMp3Name().split(";")[1].split("'")[0]);
                        final int sec1 = Integer.parseInt(timeControle.getMp3Name().split(";")[1].split("'")[1]);
                        if (min1 == 0) {
                            atm_item_ll_mp3L1.setText(sec1 + "''");
                        } else {
                            atm_item_ll_mp3L1.setText(timeControle.getMp3Name().split(";")[1]);
                        }
                        // Per-row countdown and play state, kept in one-element arrays so the
                        // click listener and the ticking Runnable share them. Both are recreated
                        // on every bind.
                        final int[] nowTime = {0};
                        final boolean[] isPlayVoice = {false};
                        atm_item_ll_mp31.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                                    //没有网络
                                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                                } else {
                                    // A new Handler on the UI thread for each click. The Runnable
                                    // counts nowTime down once per second, with the first tick
                                    // after 800 ms. Example: a 12-second clip shows 11'' at the
                                    // first tick and reaches -1 on the thirteenth tick, which
                                    // restores the label and stops playback.
                                    final Handler handler = new Handler();
                                    final Runnable runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            nowTime[0]--;
                                            if (nowTime[0] >= 0 && isPlayVoice[0]) {
                                                int min = nowTime[0] / 60;
                                                int sec = nowTime[0] % 60;
                                                if (min == 0) {
                                                    atm_item_ll_mp3L1.setText(sec + "''");
                                                } else {
                                                    atm_item_ll_mp3L1.setText(min + "'" + sec + "''");
                                                }
                                                handler.postDelayed(this, 1000);
                                            } else {
                                                // Playback was switched off by a second tap. The
                                                // tick that is still pending restores the
                                                // full-length label and stops the animation and the
                                                // shared player again.
                                                if (!isPlayVoice[0]) {
                                                    if (min1 == 0) {
                                                        atm_item_ll_mp3L1.setText(sec1 + "''");
                                                    } else {
                                                        atm_item_ll_mp3L1.setText(timeControle.getMp3Name().split(";")[1]);
                                                    }
                                                    anim.selectDrawable(0);
                                                    anim.stop();
                                                    mMediaPlayer.stop();
                                                } else {
                                                    // The countdown ran out while still playing. The
                                                    // flag is cleared so the next tap starts over from
                                                    // the full length.
                                                    if (min1 == 0) {
                                                        atm_item_ll_mp3L1.setText(sec1 + "''");
                                                    } else {
                                                        atm_item_ll_mp3L1.setText(timeControle.getMp3Name().split(";")[1]);
                                                    }
                                                    isPlayVoice[0] = false;
                                                    anim.selectDrawable(0);
                                                    anim.stop();
                                                    mMediaPlayer.stop();
                                                }
                                            }
                                        }
                                    };
                                    try {
                                        // A tap while playing only stops playback and clears the
                                        // flag. The pending tick then sees the flag off and resets
                                        // the label.
                                        if (isPlayVoice[0]) {
                                            isPlayVoice[0] = false;
                                            anim.selectDrawable(0);
                                            anim.stop();
                                            mMediaPlayer.stop();
                                        } else {
                                            isPlayVoice[0] = true;
                                            // The countdown starts from the full clip length.
                                            // Example: min1 1 and sec1 5 give 65 seconds.
                                            nowTime[0] = min1 * 60 + sec1;
                                            anim.start();

                                            // A new player is created for every start and stored
                                            // in the shared field, replacing any earlier one.
                                            // prepare() blocks until the local file at pmp3url is
                                            // ready. An IOException from the data source or
                                            // prepare() is only printed.
                                            mMediaPlayer = new MediaPlayer();
                                            mMediaPlayer.reset();//重置为初始状态
                                            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                            mMediaPlayer.setDataSource(timeControle.getPmp3url());
                                            mMediaPlayer.prepare();
                                            mMediaPlayer.start();
                                            handler.postDelayed(runnable, 800);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    } else {
                        atm_item_ll_mp31.setVisibility(View.GONE);
                    }
                }
                //上下边框
                atm_item_ll_bellow2.setVisibility(View.GONE);
                //上午下午晚上图标
                atm_item_tv_sun2.setVisibility(View.GONE);
                atm_item_tv_later2.setVisibility(View.GONE);
                atm_item_tv_moon2.setVisibility(View.GONE);
                //创建时间
                String createTime = timeControle.getCreateTime().split(" ")[1];
                int hm = Integer.parseInt(createTime.split(":")[0]) * 60 + Integer.parseInt(createTime.split(":")[1]);
                // Morning icon for 06:00 to 10:59, afternoon icon for 11:00 to 17:59, and moon
                // icon for 18:00 through 05:59.
                if (hm >= 6 * 60 && hm < 11 * 60) {
                    atm_item_tv_sun2.setVisibility(View.VISIBLE);
                    atm_item_tv_later2.setVisibility(View.GONE);
                    atm_item_tv_moon2.setVisibility(View.GONE);
                } else {
                    if (hm >= 11 * 60 && hm < 18 * 60) {
                        atm_item_tv_sun2.setVisibility(View.GONE);
                        atm_item_tv_later2.setVisibility(View.VISIBLE);
                        atm_item_tv_moon2.setVisibility(View.GONE);
                    } else {
                        if (hm >= 18 * 60 || hm < 6 * 60) {
                            atm_item_tv_sun2.setVisibility(View.GONE);
                            atm_item_tv_later2.setVisibility(View.GONE);
                            atm_item_tv_moon2.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The top background strip is shown only on the first row.
                if (position > 0) {
                    atm_item_v_bgColor1.setVisibility(View.GONE);
                } else {
                    atm_item_v_bgColor1.setVisibility(View.VISIBLE);
                }
                // The bottom borders are shown only on the last row, overriding the size-based
                // choice made at the top of getView.
                if (position >= toDayAllByExtend.size() - 1) {
                    atm_item_ll_bellowB2.setVisibility(View.VISIBLE);
                    atm_item_ll_bellow2.setVisibility(View.VISIBLE);
                } else {
                    atm_item_ll_bellowB2.setVisibility(View.GONE);
                    atm_item_ll_bellow2.setVisibility(View.GONE);
                }
                atm_item_tv_extend2.setText(timeControle.getStartEndTime() + "分钟");
                // Shows only HH:mm from the time part of createTime.
                atm_item_tv_create2.setText("创建时间： " + timeControle.getCreateTime().split(" ")[1].split(":")[0] + ":" + timeControle.getCreateTime().split(" ")[1].split(":")[1]);
                atm_item_tv_timeType2.setText(timeControle.getTitle());
                atm_item_tv_name2.setText(timeControle.getRemarks());
                atm_item_cb_isSuccess2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the checkbox cannot change it. It is put back to checked when
                        // the entry has a url and to unchecked when it does not.
                        if (timeControle.getUrl() == null) {
                            atm_item_cb_isSuccess2.setChecked(false);
                        } else {
                            atm_item_cb_isSuccess2.setChecked(true);
                        }
                    }
                });
                atm_item_ll_img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (DesbuttonOnclick.isFastDoubleClick()) {
                            return;
                        }
                        if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                            //没有网络
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                        } else {
                            if (sqlChildId == 0) {
                                return;
                            }
                            // The rating dialog opens only when purl is set and every file it
                            // lists exists on disk. Otherwise the tap does nothing.
                            if (timeControle.getPurl() != null) {
                                String[] urls = timeControle.getPurl().split(";");
                                boolean isAJB = true;
                                for (int i1 = 0; i1 < urls.length; i1++) {
                                    if (!new File(urls[i1]).exists()) {
                                        isAJB = false;
                                    }
                                }
                                if (isAJB) {
                                    showSetStarDialog(timeControle);
                                }
                            }
                        }
                    }
                });
            } else {
                // Without a child id, the row always shows two fixed drawings with their overlays
                // and no audio or rating panel.
                atm_item_ll_mp3SetStar2.setVisibility(View.GONE);
                if (timeControle.getStar() == 0) {
                    atm_item_iv_starOne2.setVisibility(View.GONE);
                    atm_item_iv_starTwo2.setVisibility(View.GONE);
                    atm_item_iv_starThree2.setVisibility(View.GONE);
                    atm_item_iv_starFour2.setVisibility(View.GONE);
                    atm_item_iv_starFive2.setVisibility(View.GONE);
                    atm_item_tv_starAll2.setVisibility(View.GONE);
                    atm_item_cb_isSuccess2.setText("待审阅");
                    atm_item_cb_isSuccess2.setChecked(true);
                } else {
                    if (timeControle.getStar() == 1) {
                        atm_item_iv_starOne2.setVisibility(View.VISIBLE);
                        atm_item_iv_starTwo2.setVisibility(View.GONE);
                        atm_item_iv_starThree2.setVisibility(View.GONE);
                        atm_item_iv_starFour2.setVisibility(View.GONE);
                        atm_item_iv_starFive2.setVisibility(View.GONE);
                        atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                        atm_item_tv_starAll2.setText("[一星]");
                    }
                    if (timeControle.getStar() == 2) {
                        atm_item_iv_starOne2.setVisibility(View.VISIBLE);
                        atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                        atm_item_iv_starThree2.setVisibility(View.GONE);
                        atm_item_iv_starFour2.setVisibility(View.GONE);
                        atm_item_iv_starFive2.setVisibility(View.GONE);
                        atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                        atm_item_tv_starAll2.setText("[二星]");
                    }
                    if (timeControle.getStar() == 3) {
                        atm_item_iv_starOne2.setVisibility(View.VISIBLE);
                        atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                        atm_item_iv_starThree2.setVisibility(View.VISIBLE);
                        atm_item_iv_starFour2.setVisibility(View.GONE);
                        atm_item_iv_starFive2.setVisibility(View.GONE);
                        atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                        atm_item_tv_starAll2.setText("[三星]");
                    }
                    if (timeControle.getStar() == 4) {
                        atm_item_iv_starOne2.setVisibility(View.VISIBLE);
                        atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                        atm_item_iv_starThree2.setVisibility(View.VISIBLE);
                        atm_item_iv_starFour2.setVisibility(View.VISIBLE);
                        atm_item_iv_starFive2.setVisibility(View.GONE);
                        atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                        atm_item_tv_starAll2.setText("[四星]");
                    }
                    if (timeControle.getStar() == 5) {
                        atm_item_iv_starOne2.setVisibility(View.VISIBLE);
                        atm_item_iv_starTwo2.setVisibility(View.VISIBLE);
                        atm_item_iv_starThree2.setVisibility(View.VISIBLE);
                        atm_item_iv_starFour2.setVisibility(View.VISIBLE);
                        atm_item_iv_starFive2.setVisibility(View.VISIBLE);
                        atm_item_tv_starAll2.setVisibility(View.VISIBLE);
                        atm_item_tv_starAll2.setText("[五星]");
                    }
                    atm_item_cb_isSuccess2.setText("已完成");
                    atm_item_cb_isSuccess2.setChecked(true);
                }
                atm_item_ll_noSuccess2.setVisibility(View.GONE);
                atm_item_ll_isSuccess2.setVisibility(View.VISIBLE);
                atm_item_ll_img2.setVisibility(View.VISIBLE);
                atm_item_rl_one1.setVisibility(View.VISIBLE);
                atm_item_rl_two1.setVisibility(View.VISIBLE);
                atm_item_iv_one2.setVisibility(View.VISIBLE);
                atm_item_iv_two2.setVisibility(View.VISIBLE);
                atm_item_rl_oneLook1.setVisibility(View.VISIBLE);
                atm_item_rl_twoLook1.setVisibility(View.VISIBLE);
                if (timeControle.getStar() > 0) {
                    atm_item_iv_oneIs1.setImageDrawable(imgMap.get(timeControle.getStar()));
                    atm_item_iv_twoIs1.setImageDrawable(imgMap.get(timeControle.getStar()));
                } else {
                    atm_item_iv_oneIs1.setImageDrawable(imgMap.get(0));
                    atm_item_iv_twoIs1.setImageDrawable(imgMap.get(0));
                }
                //确定图片
                if (timeControle.getTitle().equals("画画")) {
                    atm_item_iv_one2.setImageDrawable(getDrawable(R.drawable.huahua));
                    atm_item_iv_two2.setImageDrawable(getDrawable(R.drawable.huahua1));
                } else {
                    atm_item_iv_one2.setImageDrawable(getDrawable(R.drawable.shufa));
                    atm_item_iv_two2.setImageDrawable(getDrawable(R.drawable.shufa1));
                }
                //上下边框
                atm_item_ll_bellow2.setVisibility(View.GONE);
                //上午下午晚上图标
                atm_item_tv_sun2.setVisibility(View.GONE);
                atm_item_tv_later2.setVisibility(View.GONE);
                atm_item_tv_moon2.setVisibility(View.GONE);
                //创建时间
                String createTime = timeControle.getCreateTime().split(" ")[1];
                int hm = Integer.parseInt(createTime.split(":")[0]) * 60 + Integer.parseInt(createTime.split(":")[1]);
                if (hm >= 6 * 60 && hm < 11 * 60) {
                    atm_item_tv_sun2.setVisibility(View.VISIBLE);
                    atm_item_tv_later2.setVisibility(View.GONE);
                    atm_item_tv_moon2.setVisibility(View.GONE);
                } else {
                    if (hm >= 11 * 60 && hm < 18 * 60) {
                        atm_item_tv_sun2.setVisibility(View.GONE);
                        atm_item_tv_later2.setVisibility(View.VISIBLE);
                        atm_item_tv_moon2.setVisibility(View.GONE);
                    } else {
                        if (hm >= 18 * 60 || hm < 6 * 60) {
                            atm_item_tv_sun2.setVisibility(View.GONE);
                            atm_item_tv_later2.setVisibility(View.GONE);
                            atm_item_tv_moon2.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (position > 0) {
                    atm_item_v_bgColor1.setVisibility(View.GONE);
                } else {
                    atm_item_v_bgColor1.setVisibility(View.VISIBLE);
                }
                if (position >= toDayAllByExtend.size() - 1) {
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
                    public void onClick(View view) {
                        // Tapping always leaves the checkbox unchecked, whatever it showed before.
                        atm_item_cb_isSuccess2.setChecked(false);
                    }
                });
                atm_item_ll_img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (DesbuttonOnclick.isFastDoubleClick()) {
                            return;
                        }
                        if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                            //没有网络
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                        } else {
                            // Without a child id, this opens showSetStarDialog2 with no check on
                            // files or purl.
                            showSetStarDialog2(timeControle);
                        }
                    }
                });
            }
            return appView;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }
    }

    /**
     * Adapter over toDayAllByFocus. Count and items come straight from that list, so changes to it
     * show after the adapter is notified.
     */
    class FocusAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return toDayAllByFocus.size();
        }

        @Override
        public Object getItem(int i) {
            return toDayAllByFocus.get(i);
        }
    }

}
