package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.Dialog;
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
 * Lists the study tasks in toDayAllByStudy and lets the parent view completion, play recordings
 * and rate with stars. A rating writes points and a notice message for the child.
 */
public class TimeStudyActivity extends Activity {
    DateTransUtils dtUtil = new DateTransUtils();
    NetWorkUtils netWorkUtils = new NetWorkUtils();

    /**
     * 0 selects the bundled-picture branch in getView. Any other value selects the per-child
     * branch and is the id written into points records and messages.
     */
    int sqlChildId = 0;
    private String childName = "";
    private StudyAdapter studyadapter;
    /**
     * Keyed by star count 0 to 5, where 0 is the stamp for unrated tasks.
     */
    private Map<Integer,Drawable> imgMap = new HashMap<>();
    /**
     * Keyed by a server image name taken from urlName split on ";". The value is a local path
     * string passed to Uri.parse, and it is null while the image is not loaded.
     */
    Map<String,String> sImgUrl = new HashMap<>();
    /**
     * Keyed by the part of mp3Name before ";".
     */
    Map<String, File> sMP3 = new HashMap<>();

    /**
     * The adapter's data; getCount and getView read it by position.
     */
    List<TimeControl> toDayAllByStudy = new ArrayList<>();
    private List<StarRule> allStarRule = new ArrayList<>();
    /**
     * A single field for all rows, so it refers to the player started most recently by any row.
     */
    private MediaPlayer mMediaPlayer;//音频播放对象

    //数据适配器
    class StudyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return toDayAllByStudy.size();
        }

        /**
         * Returns null and 0; getView reads toDayAllByStudy by position instead.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Row views are recycled. Each branch below therefore has to set the visibility, text,
            // checked state and listener of every widget it relies on. Anything left untouched
            // keeps the state of whichever row used the view before.
            if (view == null) {
                view = View.inflate(TimeStudyActivity.this, R.layout.item_time_list, null);
            }
            final TimeControl timeControls = toDayAllByStudy.get(i);

            final LinearLayout mp3SetStarLayout = view.findViewById(R.id.atm_item_ll_mp3SetStar);
            TextView atm_item_tv_misStarNumber = view.findViewById(R.id.atm_item_tv_misStarNumber);
            TextView atm_item_tv_Three = view.findViewById(R.id.atm_item_tv_Three);
            CheckBox atm_item_cb_starOne = view.findViewById(R.id.atm_item_cb_starOne);
            CheckBox atm_item_cb_starTwo = view.findViewById(R.id.atm_item_cb_starTwo);
            CheckBox atm_item_cb_starThree = view.findViewById(R.id.atm_item_cb_starThree);
            CheckBox atm_item_cb_starFour = view.findViewById(R.id.atm_item_cb_starFour);
            CheckBox atm_item_cb_starFive = view.findViewById(R.id.atm_item_cb_starFive);
            Button atm_item_btn_upload = view.findViewById(R.id.atm_item_btn_upload);

            LinearLayout atm_item_ll_mp3 = view.findViewById(R.id.atm_item_ll_mp3);
            final TextView atm_item_ll_mp3L = view.findViewById(R.id.atm_item_ll_mp3L);
            ImageView av = view.findViewById(R.id.atm_iv_anim);
            // The background of atm_iv_anim must be an AnimationDrawable, or this cast throws.
            final AnimationDrawable anim = (AnimationDrawable) av.getBackground();

            final AlignTextView atm_item_tv_msg = view.findViewById(R.id.atm_item_tv_msg);
            final RelativeLayout atm_item_rl_one = view.findViewById(R.id.atm_item_rl_one);
            final RelativeLayout atm_item_rl_two = view.findViewById(R.id.atm_item_rl_two);

            final LinearLayout atm_item_ll_oneLook = view.findViewById(R.id.atm_item_ll_oneLook);
            final LinearLayout atm_item_ll_twoLook = view.findViewById(R.id.atm_item_ll_twoLook);
            ImageView atm_item_iv_oneIs = view.findViewById(R.id.atm_item_iv_oneIs);
            ImageView atm_item_iv_twoIs = view.findViewById(R.id.atm_item_iv_twoIs);

            final LinearLayout atm_item_ll_img = view.findViewById(R.id.atm_item_ll_img);
            View atm_item_v_bgColor = view.findViewById(R.id.atm_item_v_bgColor);

            final ImageView atm_item_tv_sun = view.findViewById(R.id.atm_item_tv_sun);
            final ImageView atm_item_tv_later = view.findViewById(R.id.atm_item_tv_later);
            final ImageView atm_item_tv_moon = view.findViewById(R.id.atm_item_tv_moon);
            TextView atm_item_tv_timeName = view.findViewById(R.id.atm_item_tv_timeName);
            TextView atm_item_tv_timeTime = view.findViewById(R.id.atm_item_tv_timeTime);
            TextView atm_item_tv_timeTimeO = view.findViewById(R.id.atm_item_tv_timeTimeO);
            TextView atm_item_tv_starEnd = view.findViewById(R.id.atm_item_tv_starEnd);
            final CheckBox atm_item_cb_isSuccess = view.findViewById(R.id.atm_item_cb_isSuccess);
            final LinearLayout atm_item_ll_noSuccess = view.findViewById(R.id.atm_item_ll_noSuccess);
            TextView atm_item_tv_tipsName = view.findViewById(R.id.atm_item_tv_tipsName);
            TextView atm_item_tv_tipsButton = view.findViewById(R.id.atm_item_tv_tipsButton);

            LinearLayout atm_item_ll_isSuccess = view.findViewById(R.id.atm_item_ll_isSuccess);
            ImageView atm_item_iv_one = view.findViewById(R.id.atm_item_iv_one);
            ImageView atm_item_iv_two = view.findViewById(R.id.atm_item_iv_two);

            ImageView atm_item_iv_starOne = view.findViewById(R.id.atm_item_iv_starOne);
            ImageView atm_item_iv_starTwo = view.findViewById(R.id.atm_item_iv_starTwo);
            ImageView atm_item_iv_starThree = view.findViewById(R.id.atm_item_iv_starThree);
            ImageView atm_item_iv_starFour = view.findViewById(R.id.atm_item_iv_starFour);
            ImageView atm_item_iv_starFive = view.findViewById(R.id.atm_item_iv_starFive);
            TextView atm_item_tv_starAll = view.findViewById(R.id.atm_item_tv_starAll);

            TextView atm_item_tv_create = view.findViewById(R.id.atm_item_tv_create);
            TextView atm_item_tv_useTime = view.findViewById(R.id.atm_item_tv_useTime);

            LinearLayout atm_item_ll_bellow = view.findViewById(R.id.atm_item_ll_bellow);
            LinearLayout atm_item_ll_bellowB = view.findViewById(R.id.atm_item_ll_bellowB);

            // Reset before the branches, because a recycled view may still show these.
            atm_item_tv_msg.setVisibility(View.GONE);
            atm_item_tv_tipsButton.setVisibility(View.GONE);

            // Only a first setting; both branches set these two again from the row position
            // further down.
            if (toDayAllByStudy != null && toDayAllByStudy.size() > 1) {
                atm_item_ll_bellow.setVisibility(View.GONE);
                atm_item_ll_bellowB.setVisibility(View.GONE);
            } else {
                atm_item_ll_bellow.setVisibility(View.VISIBLE);
                atm_item_ll_bellowB.setVisibility(View.VISIBLE);
            }

            if (sqlChildId != 0) {//查看会显示孩子完成的界面
                // The inline rating area appears only for tasks that are still unrated and have a
                // recording but no photo names. Photo tasks are rated from the image-area click
                // instead.
                if (timeControls.getUrlName() == null&&timeControls.getMp3Name()!=null&&timeControls.getStar() <= 0) {  //只有录音且尚未评星时显示评星区域
                    mp3SetStarLayout.setVisibility(View.VISIBLE);

                    // A one-element array, so that the star and upload listeners created in this
                    // bind can share and change the chosen count. 0 means none and 1 to 5 are the
                    // stars. It starts at 0 on every bind, matching the boxes unchecked just
                    // below.
                    final int[] starNumber = {0};
                    atm_item_cb_starOne.setChecked(false);
                    atm_item_cb_starTwo.setChecked(false);
                    atm_item_cb_starThree.setChecked(false);
                    atm_item_cb_starFour.setChecked(false);
                    atm_item_cb_starFive.setChecked(false);
                    atm_item_tv_misStarNumber.setVisibility(View.GONE);
                    atm_item_tv_Three.setVisibility(View.GONE);

                    // Tapping star N leaves exactly N stars lit, unless N was already the top lit
                    // star, in which case the whole rating is cleared. The tap has already toggled
                    // the box before this runs, so "N checked or N+1 checked" means the rating was
                    // raised to N or lowered to N. Example: with 3 stars lit, tapping star 2 gives
                    // 2. Tapping star 3 unchecks it while star 4 is unchecked, so all boxes clear
                    // and starNumber becomes 0.
                    atm_item_cb_starOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (atm_item_cb_starOne.isChecked() || atm_item_cb_starTwo.isChecked()) {
                                atm_item_cb_starOne.setChecked(true);
                                atm_item_cb_starTwo.setChecked(false);
                                atm_item_cb_starThree.setChecked(false);
                                atm_item_cb_starFour.setChecked(false);
                                atm_item_cb_starFive.setChecked(false);

                                starNumber[0] = 1;
                                atm_item_tv_misStarNumber.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setText("非常差");

                                atm_item_tv_misStarNumber.setText("[1星]");
                            } else {
                                atm_item_cb_starOne.setChecked(false);
                                atm_item_cb_starTwo.setChecked(false);
                                atm_item_cb_starThree.setChecked(false);
                                atm_item_cb_starFour.setChecked(false);
                                atm_item_cb_starFive.setChecked(false);
                                atm_item_tv_misStarNumber.setVisibility(View.GONE);
                                atm_item_tv_Three.setVisibility(View.GONE);
                                starNumber[0] = 0;
                            }
                        }
                    });
                    // These final copies refer to the same check boxes as the originals. The
                    // listeners use either name for the same view.
                    final CheckBox finalAtm_item_cb_starTwo = atm_item_cb_starTwo;
                    atm_item_cb_starTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (atm_item_cb_starTwo.isChecked() || atm_item_cb_starThree.isChecked()) {
                                atm_item_cb_starOne.setChecked(true);
                                finalAtm_item_cb_starTwo.setChecked(true);
                                atm_item_cb_starThree.setChecked(false);
                                atm_item_cb_starFour.setChecked(false);
                                atm_item_cb_starFive.setChecked(false);

                                starNumber[0] = 2;
                                atm_item_tv_misStarNumber.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setText("差");

                                atm_item_tv_misStarNumber.setText("[2星]");
                            } else {
                                atm_item_cb_starOne.setChecked(false);
                                finalAtm_item_cb_starTwo.setChecked(false);
                                atm_item_cb_starThree.setChecked(false);
                                atm_item_cb_starFour.setChecked(false);
                                atm_item_cb_starFive.setChecked(false);
                                atm_item_tv_misStarNumber.setVisibility(View.GONE);
                                atm_item_tv_Three.setVisibility(View.GONE);
                                starNumber[0] = 0;
                            }
                        }
                    });
                    final CheckBox finalAtm_item_cb_starThree = atm_item_cb_starThree;
                    atm_item_cb_starThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (atm_item_cb_starThree.isChecked() || atm_item_cb_starFour.isChecked()) {
                                atm_item_cb_starOne.setChecked(true);
                                finalAtm_item_cb_starTwo.setChecked(true);
                                finalAtm_item_cb_starThree.setChecked(true);
                                atm_item_cb_starFour.setChecked(false);
                                atm_item_cb_starFive.setChecked(false);

                                starNumber[0] = 3;
                                atm_item_tv_misStarNumber.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setText("一般");

                                atm_item_tv_misStarNumber.setText("[3星]");
                            } else {
                                atm_item_cb_starOne.setChecked(false);
                                finalAtm_item_cb_starTwo.setChecked(false);
                                finalAtm_item_cb_starThree.setChecked(false);
                                atm_item_cb_starFour.setChecked(false);
                                atm_item_cb_starFive.setChecked(false);
                                atm_item_tv_misStarNumber.setVisibility(View.GONE);
                                atm_item_tv_Three.setVisibility(View.GONE);
                                starNumber[0] = 0;
                            }
                        }
                    });
                    final CheckBox finalAtm_item_cb_starFour = atm_item_cb_starFour;
                    atm_item_cb_starFour.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (atm_item_cb_starFour.isChecked() || atm_item_cb_starFive.isChecked()) {
                                atm_item_cb_starOne.setChecked(true);
                                finalAtm_item_cb_starTwo.setChecked(true);
                                finalAtm_item_cb_starThree.setChecked(true);
                                finalAtm_item_cb_starFour.setChecked(true);
                                atm_item_cb_starFive.setChecked(false);

                                starNumber[0] = 4;
                                atm_item_tv_misStarNumber.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setText("好");

                                atm_item_tv_misStarNumber.setText("[4星]");
                            } else {
                                atm_item_cb_starOne.setChecked(false);
                                finalAtm_item_cb_starTwo.setChecked(false);
                                finalAtm_item_cb_starThree.setChecked(false);
                                finalAtm_item_cb_starFour.setChecked(false);
                                atm_item_cb_starFive.setChecked(false);
                                atm_item_tv_misStarNumber.setVisibility(View.GONE);
                                atm_item_tv_Three.setVisibility(View.GONE);
                                starNumber[0] = 0;
                            }
                        }
                    });
                    // Star five has no higher neighbour, so only its own state decides between a
                    // full 5 and a cleared rating.
                    atm_item_cb_starFive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (atm_item_cb_starFive.isChecked()) {
                                atm_item_cb_starOne.setChecked(true);
                                finalAtm_item_cb_starTwo.setChecked(true);
                                finalAtm_item_cb_starThree.setChecked(true);
                                finalAtm_item_cb_starFour.setChecked(true);
                                atm_item_cb_starFive.setChecked(true);

                                starNumber[0] = 5;
                                atm_item_tv_misStarNumber.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setText("非常好");

                                atm_item_tv_misStarNumber.setText("[5星]");
                            } else {
                                atm_item_cb_starOne.setChecked(false);
                                finalAtm_item_cb_starTwo.setChecked(false);
                                finalAtm_item_cb_starThree.setChecked(false);
                                finalAtm_item_cb_starFour.setChecked(false);
                                atm_item_cb_starFive.setChecked(false);
                                atm_item_tv_misStarNumber.setVisibility(View.GONE);
                                atm_item_tv_Three.setVisibility(View.GONE);
                                starNumber[0] = 0;
                            }
                        }
                    });
                    // Upload only opens a confirmation. Nothing is written until the yes button in
                    // that dialog is tapped.
                    atm_item_btn_upload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A click that the helper reports as a fast repeat is dropped.
                            if (DesbuttonOnclick.isFastDoubleClick()) {
                                return;
                            }
                            if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this,3);
                                return;
                            }
                            // A count of 0 shows a notice instead of the dialog.
                            if (starNumber[0] > 0) {
                                final Dialog dialog = new Dialog(TimeStudyActivity.this, R.style.DialogThemeOld);
                                dialog.setContentView(View.inflate(TimeStudyActivity.this, R.layout.dialog_yes_no3, null));
                                Window dialogWindow = dialog.getWindow();
                                // The window is full size and anchored at the bottom. Because it
                                // is not cancelable, only the two buttons close it.
                                dialogWindow.setGravity(Gravity.BOTTOM); //加好位置
                                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                dialog.setCancelable(false);

                                TextView tv_ald_one = dialog.findViewById(R.id.tv_ald_one3);
                                Button btn_ald_no = dialog.findViewById(R.id.btn_ald_no3);
                                Button btn_ald_yes = dialog.findViewById(R.id.btn_ald_yes3);
                                // The confirmation reuses the label text, for example "[3星]",
                                // rather than the number.
                                tv_ald_one.setText("本次任务评星为" + atm_item_tv_misStarNumber.getText().toString()
                                        + "\n确定提交？");

                                // Maps star count to points from the star rules. If two rules
                                // share a star count, the one later in the list wins. A count with
                                // no rule gives null from get.
                                Map<Integer, Integer> nameNumber = new HashMap<Integer, Integer>();
                                for (StarRule starRule : allStarRule) {//将他们的星数和分数绑定起来
                                    nameNumber.put(starRule.getStar(), starRule.getNumber());
                                }
                                dialog.setCancelable(false);

                                btn_ald_no.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                btn_ald_yes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The yes button repeats the double-click and network
                                        // checks because it can be tapped well after the upload
                                        // button was.
                                        if (DesbuttonOnclick.isFastDoubleClick()) {
                                            return;
                                        }
                                        if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this,3);
                                            return;
                                        }
                                        IntegralDetails integralDetails2 = new IntegralDetails();
                                        integralDetails2.setRelevanceChildId(sqlChildId);
                                        integralDetails2.setItemName(timeControls.getTitle());
                                        integralDetails2.setUnit(timeControls.getQuantity());
                                        integralDetails2.setType("评星");
                                        // The points for the chosen count go to three places with
                                        // the same value: the server row through updTControlStar,
                                        // the in-memory task, and the points record added below.
                                        switch (starNumber[0]) {
                                            case 1:
                                                updTControlStar(timeControls.getId(), starNumber[0], nameNumber.get(1));
                                                timeControls.setNumber(nameNumber.get(1));
                                                integralDetails2.setNumber(nameNumber.get(1));
                                                break;
                                            case 2:
                                                updTControlStar(timeControls.getId(), starNumber[0], nameNumber.get(2));
                                                timeControls.setNumber(nameNumber.get(2));
                                                integralDetails2.setNumber(nameNumber.get(2));
                                                break;
                                            case 3:
                                                updTControlStar(timeControls.getId(), starNumber[0], nameNumber.get(3));
                                                timeControls.setNumber(nameNumber.get(3));
                                                integralDetails2.setNumber(nameNumber.get(3));
                                                break;
                                            case 4:
                                                updTControlStar(timeControls.getId(), starNumber[0], nameNumber.get(4));
                                                timeControls.setNumber(nameNumber.get(4));
                                                integralDetails2.setNumber(nameNumber.get(4));
                                                break;
                                            case 5:
                                                updTControlStar(timeControls.getId(), starNumber[0], nameNumber.get(5));
                                                timeControls.setNumber(nameNumber.get(5));
                                                integralDetails2.setNumber(nameNumber.get(5));
                                                break;
                                        }
                                        integralDetails2.setGenerationDate(dtUtil.getDateTime(0));//获取的是字符串
                                        addIntegralDetails(integralDetails2);//添加评价数据---------------积分数据
                                        // The star is set on the item before notifyDataSetChanged,
                                        // so the rebind sees a star above 0 and hides the inline
                                        // rating area for this task.
                                        timeControls.setStar(starNumber[0]);
                                        dialog.dismiss();
                                        studyadapter.notifyDataSetChanged();
                                        Message message = new Message();
                                        message.setChildId(sqlChildId);
                                        // Splits the current time on space, "-" and ":" into date
                                        // and clock parts. The message shows only month, day, hour
                                        // and minute; for example, a clock of 09:05 reads 09时05分.
                                        // This relies on getDateTime(0) returning date and time
                                        // separated by one space.
                                        String[] strArr = dtUtil.getDateTime(0).split(" ");
                                        String[] strArr2 = strArr[0].split("-");
                                        String[] strArr3 = strArr[1].split(":");
                                        String str1 = "";
                                        String str2 = "";
                                        str1 = strArr2[1] + "月" + strArr2[2] + "日";
                                        str2 = strArr3[0] + "时" + strArr3[1] + "分";
                                        message.setContentTitle("学习任务审阅提醒");
                                        message.setContentText("家长已于" + str1 + str2 + "审阅学习任务【" + timeControls.getTitle() + "】的完成凭证，快去看看评星结果~~！");
                                        message.setToActivity("时间管家");
                                        message.setContentFlag(1);
                                        message.setCreateTime(dtUtil.getDateTime(0));
                                        message.setRemark("无");
                                        message.setCorp("孩子");
                                        addMsg(message);//进行数据插入
                                        // Called after the star update and the message, once for
                                        // each table name passed, with the same child id.
                                        upDateTableById(sqlChildId,"timecontrol",1);
                                        upDateTableById(sqlChildId,"message",1);
                                    }
                                });
                                dialog.show();
                            } else {
                                show3sDialog("没有进行评星");
                            }
                        }
                    });

                } else {
                    mp3SetStarLayout.setVisibility(View.GONE);
                }

                // A task counts as not done while it has neither a photo url nor a recording url.
                if (timeControls.getUrl() == null && timeControls.getMp3url() == null) { //如果该任务不是已完成任务
                    atm_item_iv_starOne.setVisibility(View.GONE);
                    atm_item_iv_starTwo.setVisibility(View.GONE);
                    atm_item_iv_starThree.setVisibility(View.GONE);
                    atm_item_iv_starFour.setVisibility(View.GONE);
                    atm_item_iv_starFive.setVisibility(View.GONE);
                    atm_item_tv_starAll.setVisibility(View.GONE);
                    atm_item_ll_noSuccess.setVisibility(View.VISIBLE);
                    atm_item_ll_isSuccess.setVisibility(View.GONE);


                    atm_item_tv_timeTimeO.setVisibility(View.GONE);
                    atm_item_tv_timeTime.setVisibility(View.VISIBLE);
                    atm_item_cb_isSuccess.setText("未完成");
                    atm_item_cb_isSuccess.setChecked(false);

                    //获取创建时间的年月日
                    String[] strArr = timeControls.getCreateTime().split(" ");
                    String date1 = strArr[0];
                    //获取结束小时
                    String endTimestr = timeControls.getStartEndTime().split("-")[1];
                    //获取当前时间的年月日
                    String[] strArr2 = dtUtil.getDateTime(0).split(" ");
                    String date2 = strArr2[0];
                    //获取现在的时分
                    String startTimeStr1 = strArr2[1];
                    //将时间转换为刻度 单位为分钟
                    int time1 = Integer.parseInt(endTimestr.split(":")[0]) * 60 + Integer.parseInt(endTimestr.split(":")[1]);
                    int time2 = Integer.parseInt(startTimeStr1.split(":")[0]) * 60 + Integer.parseInt(startTimeStr1.split(":")[1]);
                    // Overdue rule: a task created on an earlier day is overdue. On the same day,
                    // it is overdue once the current minute is past the end minute. Example: end
                    // 18:30 is 1110 minutes; at 18:45 the current minute is 1125, so the label
                    // becomes 超时未完成. At exactly 18:30 it stays 未完成. Seconds are ignored.
                    // createTime and the clock string must be a date and a time separated by one
                    // space, and startEndTime must be "HH:mm-HH:mm".
                    if (!date1.equals(date2)){
                        atm_item_cb_isSuccess.setText("超时未完成");
                    }else {//如果当前时间已经超过任务截至时间，那么默认为超时未完成
                        if (time2 > time1) {
                            atm_item_cb_isSuccess.setText("超时未完成");
                        }
                    }
                    atm_item_tv_tipsName.setText("『" + childName + "』");
                } else {
                    if (timeControls.getStar() != 0) {//如果有星星了才显示这个
                        if(timeControls.getStar()==1){
                            atm_item_iv_starOne.setVisibility(View.VISIBLE);
                            atm_item_iv_starTwo.setVisibility(View.GONE);
                            atm_item_iv_starThree.setVisibility(View.GONE);
                            atm_item_iv_starFour.setVisibility(View.GONE);
                            atm_item_iv_starFive.setVisibility(View.GONE);
                            atm_item_tv_starAll.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll.setText("[一星]");
                        }
                        if(timeControls.getStar()==2){
                            atm_item_iv_starOne.setVisibility(View.VISIBLE);
                            atm_item_iv_starTwo.setVisibility(View.VISIBLE);
                            atm_item_iv_starThree.setVisibility(View.GONE);
                            atm_item_iv_starFour.setVisibility(View.GONE);
                            atm_item_iv_starFive.setVisibility(View.GONE);
                            atm_item_tv_starAll.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll.setText("[二星]");
                        }
                        if(timeControls.getStar()==3){
                            atm_item_iv_starOne.setVisibility(View.VISIBLE);
                            atm_item_iv_starTwo.setVisibility(View.VISIBLE);
                            atm_item_iv_starThree.setVisibility(View.VISIBLE);
                            atm_item_iv_starFour.setVisibility(View.GONE);
                            atm_item_iv_starFive.setVisibility(View.GONE);
                            atm_item_tv_starAll.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll.setText("[三星]");
                        }
                        if(timeControls.getStar()==4){
                            atm_item_iv_starOne.setVisibility(View.VISIBLE);
                            atm_item_iv_starTwo.setVisibility(View.VISIBLE);
                            atm_item_iv_starThree.setVisibility(View.VISIBLE);
                            atm_item_iv_starFour.setVisibility(View.VISIBLE);
                            atm_item_iv_starFive.setVisibility(View.GONE);
                            atm_item_tv_starAll.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll.setText("[四星]");
                        }
                        if(timeControls.getStar()==5){
                            atm_item_iv_starOne.setVisibility(View.VISIBLE);
                            atm_item_iv_starTwo.setVisibility(View.VISIBLE);
                            atm_item_iv_starThree.setVisibility(View.VISIBLE);
                            atm_item_iv_starFour.setVisibility(View.VISIBLE);
                            atm_item_iv_starFive.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll.setVisibility(View.VISIBLE);
                            atm_item_tv_starAll.setText("[五星]");
                        }
                        // Starts as done on time. The upload-time check below may downgrade it to
                        // 超时完成 and uncheck the box, using the same rule as the overdue check but
                        // with the upload time in place of the current time.
                        atm_item_cb_isSuccess.setText("已完成");
                        atm_item_cb_isSuccess.setChecked(true);
                        //获取创建时间的年月日
                        String[] strArr = timeControls.getCreateTime().split(" ");
                        String date1 = strArr[0];
                        //获取任务该任务的预计结束时间
                        String endTimestr = timeControls.getStartEndTime().split("-")[1];
                        //获取上传时间的年月日
                        String uploadDate = timeControls.getUploadTime().split(" ")[0];
                        //获取任务完成时间
                        String uploadTime = timeControls.getUploadTime().split(" ")[1];
                        //将时间转换为刻度 单位为分钟
                        int time1 = Integer.parseInt(endTimestr.split(":")[0]) * 60 + Integer.parseInt(endTimestr.split(":")[1]);
                        int time2 = Integer.parseInt(uploadTime.split(":")[0]) * 60 + Integer.parseInt(uploadTime.split(":")[1]);

                        if (!date1.equals(uploadDate)){//不等于任务创建的日子，说明不是当天完成的
                            atm_item_cb_isSuccess.setText("超时完成");
                            atm_item_cb_isSuccess.setChecked(false);
                        }else {//任务创建的日子一致，所以现在是比较分钟刻度
                            if (time2 > time1) {//超过了任务设置的结束时间
                                atm_item_cb_isSuccess.setText("超时完成");
                                atm_item_cb_isSuccess.setChecked(false);
                            }
                        }

                    } else {
                        atm_item_iv_starOne.setVisibility(View.GONE);
                        atm_item_iv_starTwo.setVisibility(View.GONE);
                        atm_item_iv_starThree.setVisibility(View.GONE);
                        atm_item_iv_starFour.setVisibility(View.GONE);
                        atm_item_iv_starFive.setVisibility(View.GONE);
                        atm_item_tv_starAll.setVisibility(View.GONE);
                        // Uploaded but not yet rated: shown checked with 待审阅.
                        atm_item_cb_isSuccess.setText("待审阅");
                        atm_item_cb_isSuccess.setChecked(true);
                    }
                    atm_item_ll_noSuccess.setVisibility(View.GONE);
                    atm_item_ll_isSuccess.setVisibility(View.VISIBLE);

                    if (timeControls.getUrlName() == null) { //代表当前任务没有照片
                        atm_item_ll_img.setVisibility(View.GONE);
                    } else if (timeControls.getUrlName().indexOf(";") >= 0) {//当前任务有多张图片
                        //说明当前的时间任务是已经上传图片了，那么就显示图片区域
                        atm_item_ll_img.setVisibility(View.VISIBLE);
                        //获取服务器上所有图片名称
                        String[] urlNames = timeControls.getUrlName().split(";");
                        // Only the first two images get a view. Any third and fourth names only
                        // take part in the stored path list.
                        atm_item_rl_one.setVisibility(View.VISIBLE);
                        atm_item_rl_two.setVisibility(View.VISIBLE);
                        atm_item_iv_one.setVisibility(View.VISIBLE);
                        atm_item_iv_two.setVisibility(View.VISIBLE);

                        // isOk decides whether spurl is written to the item and through updPurl.
                        // spurl holds the local paths joined by ";" in the same order as the
                        // names.
                        boolean isOk = true;//为true时更新本地图片路径
                        String spurl = "";
                        String purlImg1 = "";
                        String purlImg2 = "";
                        // Without stored local paths, the path list is built from sImgUrl. It is
                        // persisted only when there are two to four names and every one of them is
                        // cached. With any other count, or a name still loading, purl stays null
                        // and this runs again on the next bind. Example: names a;b;c with a and b
                        // cached but c not gives isOk false, and nothing is saved.
                        if (timeControls.getPurl() == null) {//如果没有本地网址
                            //获取到加载到内存中的网络地址
                            if (sImgUrl.get(urlNames[0]) != null) {//如果已经有缩略图了，就显示
                                atm_item_iv_one.setImageURI(Uri.parse(sImgUrl.get(urlNames[0])));
                                purlImg1 = sImgUrl.get(urlNames[0]);
                            } else {
                                atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                purlImg1 = "";
                            }

                            if (sImgUrl.get(urlNames[1]) != null) {
                                atm_item_iv_two.setImageURI(Uri.parse(sImgUrl.get(urlNames[1])));
                                purlImg2 = sImgUrl.get(urlNames[1]);
                            } else {
                                atm_item_iv_two.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                purlImg2 = "";
                            }
                            // purlImg1 and purlImg2 are empty when their image is not cached yet.
                            if (urlNames.length == 2) {
                                if (purlImg1.equals("") || purlImg2.equals("")) {
                                    isOk = false;
                                } else {
                                    spurl = purlImg1 + ";" + purlImg2;//构造好说明可以更新
                                }
                            } else if (urlNames.length == 3) {
                                if (purlImg1.equals("") || purlImg2.equals("") || sImgUrl.get(urlNames[2]) == null) {
                                    isOk = false;
                                } else {
                                    spurl = purlImg1 + ";" + purlImg2 + ";" + sImgUrl.get(urlNames[2]);//构造好说明可以更新
                                }
                            } else if (urlNames.length == 4) {
                                if (purlImg1.equals("") || purlImg2.equals("") || sImgUrl.get(urlNames[2]) == null || sImgUrl.get(urlNames[3]) == null) {
                                    isOk = false;
                                } else {
                                    spurl = purlImg1 + ";" + purlImg2 + ";" + sImgUrl.get(urlNames[2]) + ";" + sImgUrl.get(urlNames[3]);//构造好说明可以更新
                                }
                            } else {
                                isOk = false;
                            }
                            if (isOk) {
                                timeControls.setPurl(spurl);
                                updPurl(timeControls.getId(), spurl);
                            }
                        } else {
                            //当本地存在图片路径时的复杂缩略图加载
                            String[] purls = timeControls.getPurl().split(";");
                            if (!new File(purls[0]).exists()) {//如果该图片的预览图在本地删除了或者是第一次，为这个图片判定一个路径，同时更新它
                                if (sImgUrl.get(urlNames[0]) != null) {//如果已经有缩略图了，就显示
                                    atm_item_iv_one.setImageURI(Uri.parse(sImgUrl.get(urlNames[0])));
                                    purlImg1 = sImgUrl.get(urlNames[0]);
                                } else {
                                    atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                    purlImg1 = purls[0];
                                    isOk = false;
                                }
                            } else {
                                atm_item_iv_one.setImageURI(Uri.parse(purls[0]));
                                purlImg1 = purls[0];
                                isOk = false;
                            }

                            if (!new File(purls[1]).exists()) {
                                if (sImgUrl.get(urlNames[1]) != null) {
                                    atm_item_iv_two.setImageURI(Uri.parse(sImgUrl.get(urlNames[1])));
                                    purlImg2 = sImgUrl.get(urlNames[1]);
                                    isOk = true;
                                } else {
                                    atm_item_iv_two.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                    purlImg2 = purls[1];
                                }
                            } else {
                                atm_item_iv_two.setImageURI(Uri.parse(purls[1]));
                                purlImg2 = purls[1];
                            }
                            if (purls.length == 2) {
                                spurl = purlImg1 + ";" + purlImg2;//构造好说明可以更新
                            } else if (purls.length == 3) {
                                if (!new File(purls[2]).exists()) {
                                    if (sImgUrl.get(urlNames[2]) != null) {//说明网络图片下载加载好了
                                        purls[2] = sImgUrl.get(urlNames[2]);
                                        isOk = true;
                                    }
                                }
                                spurl = purlImg1 + ";" + purlImg2 + ";" + purls[2];//构造好说明可以更新
                            } else if (purls.length == 4) {
                                if (!new File(purls[2]).exists()) {
                                    if (sImgUrl.get(urlNames[2]) != null) {//说明网络图片下载加载好了
                                        purls[2] = sImgUrl.get(urlNames[2]);
                                        isOk = true;
                                    }
                                }
                                if (!new File(purls[3]).exists()) {
                                    if (sImgUrl.get(urlNames[3]) != null) {//说明网络图片下载加载好了
                                        purls[3] = sImgUrl.get(urlNames[3]);
                                        isOk = true;
                                    }
                                }
                                spurl = purlImg1 + ";" + purlImg2 + ";" + purls[2] + ";" + purls[3];//构造好说明可以更新
                            }
                            if (isOk) {//判定好了后再进行更新
                                timeControls.setPurl(spurl);
                                updPurl(timeControls.getId(), spurl);
                            }
                        }


                        // The stamp over the pictures comes from imgMap by star count, with key 0
                        // for unrated.
                        atm_item_ll_oneLook.setVisibility(View.VISIBLE);
                        atm_item_ll_twoLook.setVisibility(View.VISIBLE);
                        if (timeControls.getStar() > 0) {
                            atm_item_iv_oneIs.setImageDrawable(imgMap.get(timeControls.getStar()));
                            atm_item_iv_twoIs.setImageDrawable(imgMap.get(timeControls.getStar()));
                        } else {
                            atm_item_iv_oneIs.setImageDrawable(imgMap.get(0));
                            atm_item_iv_twoIs.setImageDrawable(imgMap.get(0));
                        }

                    } else {
                        //展示一个图的任务(有图片,但是是单纯图片)
                        atm_item_ll_img.setVisibility(View.VISIBLE);
                        // With a single image, the whole urlName is the key into sImgUrl.
                        if (timeControls.getStar() > 0) {
                            atm_item_ll_oneLook.setVisibility(View.VISIBLE);
                            atm_item_iv_oneIs.setImageDrawable(imgMap.get(timeControls.getStar()));
                        } else {
                            atm_item_ll_oneLook.setVisibility(View.VISIBLE);
                            atm_item_iv_oneIs.setImageDrawable(imgMap.get(0));
                        }

                        atm_item_ll_twoLook.setVisibility(View.GONE);
                        atm_item_iv_twoIs.setVisibility(View.GONE);
                        // Same rule as the multi-image case, for one path. The cached path is
                        // saved as soon as it exists, and a stored path whose file is gone is
                        // replaced once the cache has it.
                        if (timeControls.getPurl() == null) {//如果没有本地网址
                            if (sImgUrl.get(timeControls.getUrlName()) != null) {//如果已经有缩略图了，就显示
                                atm_item_iv_one.setImageURI(Uri.parse(sImgUrl.get(timeControls.getUrlName())));
                            } else {
                                atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                            }

                            if (sImgUrl.get(timeControls.getUrlName()) != null) {
                                timeControls.setPurl(sImgUrl.get(timeControls.getUrlName()));
                                updPurl(timeControls.getId(), sImgUrl.get(timeControls.getUrlName()));
                            }
                        } else {
                            if (!new File(timeControls.getPurl()).exists()) {//如果该图片的预览图在本地删除了或者是第一次，为这个图片判定一个路径，同时更新它
                                if (sImgUrl.get(timeControls.getUrlName()) != null) {//如果已经有缩略图了，就显示
                                    atm_item_iv_one.setImageURI(Uri.parse(sImgUrl.get(timeControls.getUrlName())));
                                } else {
                                    atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                }
                                if (sImgUrl.get(timeControls.getUrlName()) != null) {
                                    timeControls.setPurl(sImgUrl.get(timeControls.getUrlName()));
                                    updPurl(timeControls.getId(), sImgUrl.get(timeControls.getUrlName()));
                                }
                            } else {
                                atm_item_iv_one.setImageURI(Uri.parse(timeControls.getPurl()));
                            }
                        }

                        atm_item_rl_one.setVisibility(View.VISIBLE);
                        atm_item_iv_two.setVisibility(View.GONE);
                        atm_item_rl_two.setVisibility(View.GONE);
                    }

                    if (timeControls.getMp3Name() != null) {//说明有录音
                        atm_item_ll_mp3.setVisibility(View.VISIBLE);
                        //更新本地地址
                        if (timeControls.getPmp3url() == null) {
                            //获取到加载到内存中的录音文件
                            if (sMP3.get(timeControls.getMp3Name().split(";")[0]) != null) {//如果已经有录音文件了，就更新路径
                                // Once the file for the first part of mp3Name is loaded, its path
                                // is saved to the server and the item, so later plays use the
                                // local copy.
                                updPmp3url(timeControls.getId(), sMP3.get(timeControls.getMp3Name().split(";")[0]).getPath());
                                timeControls.setPmp3url(sMP3.get(timeControls.getMp3Name().split(";")[0]).getPath());
                            }
                        } else {
                            //获得本地后，更新本地录音路径
                            if (!new File(timeControls.getPmp3url()).exists()) {//如果本地文件删除了
                                updPmp3url(timeControls.getId(), sMP3.get(timeControls.getMp3Name().split(";")[0]).getPath());
                                timeControls.setPmp3url(sMP3.get(timeControls.getMp3Name().split(";")[0]).getPath());
                            }
                        }
                        // mp3Name is "<key>;<min>'<sec>". The key before ";" looks up the file in
                        // sMP3, and the part after it is the duration. Example: "x;1'05" gives min
                        // 1 and sec 5 and shows 1'05, while "x;0'42" shows 42''.
                        int min = Integer.parseInt(timeControls.getMp3Name().split(";")[1].split("'")[0]);
                        int sec = Integer.parseInt(timeControls.getMp3Name().split(";")[1].split("'")[1]);
                        // '前代表分钟,后代表秒钟
                        if (min == 0) {
                            atm_item_ll_mp3L.setText(sec + "''");
                        } else {
                            atm_item_ll_mp3L.setText(timeControls.getMp3Name().split(";")[1]);
                        }

                        // Per-bind state shared by the click listener and its countdown.
                        // remainingTime holds the seconds left, and isClose[0] is true while
                        // playback and the countdown run.
                        final int[] remainingTime = {0};   // 剩余时间
                        final boolean[] isClose = {false};

                        atm_item_ll_mp3.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this,3);
                                    return;
                                }
                                // Each tap makes its own Handler on the calling thread's looper
                                // and its own countdown runnable.
                                final Handler timeLimitHandler = new Handler();
                                final Runnable timeLimitRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Each tick decrements first, so the label starts one
                                        // second below the duration. Example: for 0'03 the ticks
                                        // show 2'', 1'', 0''. The fourth tick reaches -1 and stops
                                        // playback.
                                        remainingTime[0]--;
                                        if (remainingTime[0] >= 0 && isClose[0]) {
                                            int timeMin = remainingTime[0] / 60;
                                            int timeSec = remainingTime[0] % 60;
                                            // 设置显示剩余时间
                                            if(timeMin==0){
                                                atm_item_ll_mp3L.setText(timeSec + "''");
                                            }else{
                                                atm_item_ll_mp3L.setText(timeMin + "'"+timeSec+"''");
                                            }
                                            timeLimitHandler.postDelayed(this, 1000);   //再次执行handler的runnable
                                        } else if (!isClose[0]) {
                                            if (min == 0) {
                                                atm_item_ll_mp3L.setText(sec + "''");
                                            } else {
                                                atm_item_ll_mp3L.setText(timeControls.getMp3Name().split(";")[1]);
                                            }
                                            anim.selectDrawable(0);
                                            anim.stop();
                                            mMediaPlayer.stop();
                                        } else {
                                            if (min == 0) {
                                                atm_item_ll_mp3L.setText(sec + "''");
                                            } else {
                                                atm_item_ll_mp3L.setText(timeControls.getMp3Name().split(";")[1]);
                                            }
                                            isClose[0] = false;//超时或关闭播放还原(时间到了，或者录音播放停止了)
                                            anim.selectDrawable(0);
                                            anim.stop();
                                            mMediaPlayer.stop();
                                        }
                                    }
                                };
                                // A tap while playing stops at once. The tick already queued then
                                // takes the !isClose[0] branch.
                                try {
                                    if (isClose[0]) {
                                        isClose[0] = false;//超时或关闭播放还原(时间到了，或者录音播放停止了)
                                        anim.selectDrawable(0);
                                        anim.stop();
                                        mMediaPlayer.stop();
                                    } else {
                                        isClose[0] = true;
                                        remainingTime[0] = min * 60 + sec;
                                        anim.start();
                                        // A fresh player is made on each start. setDataSource uses
                                        // the local recording path, so pmp3url has to be filled by
                                        // the sMP3 step above. prepare runs synchronously on the
                                        // calling thread, and only IOException is caught here.
                                        mMediaPlayer = new MediaPlayer();
                                        mMediaPlayer.reset();
                                        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                        //设置播放的数据源
                                        mMediaPlayer.setDataSource(timeControls.getPmp3url());
                                        mMediaPlayer.prepare();
                                        mMediaPlayer.start();
                                        // The first tick comes after 800 ms, and later ones every
                                        // 1000 ms.
                                        timeLimitHandler.postDelayed(timeLimitRunnable, 800);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        atm_item_ll_mp3.setVisibility(View.GONE);
                    }
                    atm_item_tv_timeTime.setVisibility(View.GONE);
                    atm_item_tv_timeTimeO.setVisibility(View.VISIBLE);
                }
                //无论开始没开始都会显示的内容
                atm_item_tv_sun.setVisibility(View.GONE);
                atm_item_tv_later.setVisibility(View.GONE);
                atm_item_tv_moon.setVisibility(View.GONE);

                // The icon is chosen by start minute: 360 to 659 (06:00 to 10:59) shows sun, 660
                // to 1079 (11:00 to 17:59) shows later, and anything else shows moon. Example:
                // 07:30 is 450, so sun. The last condition always holds when it is reached.
                String startTime = timeControls.getStartEndTime().split("-")[0];
                int time = Integer.parseInt(startTime.split(":")[0]) * 60 + Integer.parseInt(startTime.split(":")[1]);
                if (time >= 360 && time < 660) {
                    atm_item_tv_sun.setVisibility(View.VISIBLE);
                    atm_item_tv_later.setVisibility(View.GONE);
                    atm_item_tv_moon.setVisibility(View.GONE);
                } else if (time >= 660 && time < 1080) {
                    atm_item_tv_sun.setVisibility(View.GONE);
                    atm_item_tv_later.setVisibility(View.VISIBLE);
                    atm_item_tv_moon.setVisibility(View.GONE);
                } else if (time >= 1080 || time < 360) {
                    atm_item_tv_sun.setVisibility(View.GONE);
                    atm_item_tv_later.setVisibility(View.GONE);
                    atm_item_tv_moon.setVisibility(View.VISIBLE);
                }

                // The top background shows only on the first row.
                if (i > 0) {
                    atm_item_v_bgColor.setVisibility(View.GONE);
                } else {
                    atm_item_v_bgColor.setVisibility(View.VISIBLE);
                }

                // The footer shows only on the last row. This overrides the size-based choice made
                // at the top of the method.
                if (i >= toDayAllByStudy.size() - 1) {
                    atm_item_ll_bellowB.setVisibility(View.VISIBLE);
                    atm_item_ll_bellow.setVisibility(View.VISIBLE);
                } else {
                    atm_item_ll_bellowB.setVisibility(View.GONE);
                    atm_item_ll_bellow.setVisibility(View.GONE);
                }
                //修改获取时间
                String[] strs = timeControls.getCreateTime().split(":");
                String[] strs1 = strs[0].split("-");
                // From "yyyy-MM-dd HH:mm:ss", splitting on ":" and then "-" leaves the month and
                // "dd HH", and the minute is appended. The result is "MM-dd HH:mm", with year and
                // seconds dropped.
                String str = strs1[1] + "-" + strs1[2];
                atm_item_tv_create.setText("创建时间：" + str + ":" + timeControls.getCreateTime().split(":")[1]);
                String starTime = timeControls.getStartEndTime().split("-")[0];      //hour:+minute
                String endTime = timeControls.getStartEndTime().split("-")[1];
                int startTimeH = Integer.parseInt(starTime.split(":")[0]);
                int endTimeH = Integer.parseInt(endTime.split(":")[0]);
                int startTimeM = Integer.parseInt(starTime.split(":")[1]);
                int endTimeM = Integer.parseInt(endTime.split(":")[1]);

                // Planned length in minutes from startEndTime. Example: 08:15-09:40 gives 60 + 25
                // = 85, shown as "-85分钟".
                int allTime = ((endTimeH - startTimeH) * 60 + (endTimeM - startTimeM));
                atm_item_tv_useTime.setText("-" + allTime + "分钟");

                atm_item_tv_timeName.setText(timeControls.getTitle());
                atm_item_tv_starEnd.setText(timeControls.getStartEndTime());

                //完成显示
                final CheckBox finalAtm_item_cb_isSuccess = atm_item_cb_isSuccess;
                // Tapping the box cannot change it, because the click's toggle is undone at once.
                // The box ends checked only when the task has a photo url.
                atm_item_cb_isSuccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (timeControls.getUrl() == null) {//如果不是已完成的任务,不能点动观看
                            finalAtm_item_cb_isSuccess.setChecked(false);
                        } else {//如果是已完成的任务，需要不能点动,默认勾选
                            finalAtm_item_cb_isSuccess.setChecked(true);
                        }
                    }
                });
                //点击图片区域，用于评定星级
                atm_item_ll_img.setOnClickListener(new View.OnClickListener() {
                    //显示打星的dialog
                    @Override
                    public void onClick(View v) {
                        if (DesbuttonOnclick.isFastDoubleClick()) {
                            return;
                        }
                        if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this,3);
                            return;
                        }
                        // This listener is only attached in the branch where sqlChildId is not 0.
                        if (sqlChildId == 0) return;
                        //本地预览图全部存在时才显示评星
                        if (timeControls.getPurl() != null) {
                            // Rating opens only when every stored preview file exists on disk.
                            // With no stored paths, a click does nothing.
                            String[] purls = timeControls.getPurl().split(";");
                            boolean isInto = true;
                            for (int i = 0; i < purls.length; i++) {
                                if (!new File(purls[i]).exists()) {
                                    isInto = false;
                                    break;
                                }
                            }
                            if (isInto) {
                                showSetStarDialog(timeControls);
                            }
                        }
                    }
                });
            } else {
                // With sqlChildId 0, every row is shown as done, with two pictures and both
                // stamps, whatever the upload state.
                mp3SetStarLayout.setVisibility(View.GONE);

                atm_item_ll_noSuccess.setVisibility(View.GONE);
                atm_item_ll_isSuccess.setVisibility(View.VISIBLE);
                if (timeControls.getStar() != 0) {//如果有星星了才显示这个
                    if(timeControls.getStar()==1){
                        atm_item_iv_starOne.setVisibility(View.VISIBLE);
                        atm_item_iv_starTwo.setVisibility(View.GONE);
                        atm_item_iv_starThree.setVisibility(View.GONE);
                        atm_item_iv_starFour.setVisibility(View.GONE);
                        atm_item_iv_starFive.setVisibility(View.GONE);
                        atm_item_tv_starAll.setVisibility(View.VISIBLE);
                        atm_item_tv_starAll.setText("[一星]");
                    }
                    if(timeControls.getStar()==2){
                        atm_item_iv_starOne.setVisibility(View.VISIBLE);
                        atm_item_iv_starTwo.setVisibility(View.VISIBLE);
                        atm_item_iv_starThree.setVisibility(View.GONE);
                        atm_item_iv_starFour.setVisibility(View.GONE);
                        atm_item_iv_starFive.setVisibility(View.GONE);
                        atm_item_tv_starAll.setVisibility(View.VISIBLE);
                        atm_item_tv_starAll.setText("[二星]");
                    }
                    if(timeControls.getStar()==3){
                        atm_item_iv_starOne.setVisibility(View.VISIBLE);
                        atm_item_iv_starTwo.setVisibility(View.VISIBLE);
                        atm_item_iv_starThree.setVisibility(View.VISIBLE);
                        atm_item_iv_starFour.setVisibility(View.GONE);
                        atm_item_iv_starFive.setVisibility(View.GONE);
                        atm_item_tv_starAll.setVisibility(View.VISIBLE);
                        atm_item_tv_starAll.setText("[三星]");
                    }
                    if(timeControls.getStar()==4){
                        atm_item_iv_starOne.setVisibility(View.VISIBLE);
                        atm_item_iv_starTwo.setVisibility(View.VISIBLE);
                        atm_item_iv_starThree.setVisibility(View.VISIBLE);
                        atm_item_iv_starFour.setVisibility(View.VISIBLE);
                        atm_item_iv_starFive.setVisibility(View.GONE);
                        atm_item_tv_starAll.setVisibility(View.VISIBLE);
                        atm_item_tv_starAll.setText("[四星]");
                    }
                    if(timeControls.getStar()==5){
                        atm_item_iv_starOne.setVisibility(View.VISIBLE);
                        atm_item_iv_starTwo.setVisibility(View.VISIBLE);
                        atm_item_iv_starThree.setVisibility(View.VISIBLE);
                        atm_item_iv_starFour.setVisibility(View.VISIBLE);
                        atm_item_iv_starFive.setVisibility(View.VISIBLE);
                        atm_item_tv_starAll.setVisibility(View.VISIBLE);
                        atm_item_tv_starAll.setText("[五星]");
                    }
                    atm_item_cb_isSuccess.setText("已完成");
                    atm_item_cb_isSuccess.setChecked(true);
                } else {
                    atm_item_iv_starOne.setVisibility(View.GONE);
                    atm_item_iv_starTwo.setVisibility(View.GONE);
                    atm_item_iv_starThree.setVisibility(View.GONE);
                    atm_item_iv_starFour.setVisibility(View.GONE);
                    atm_item_iv_starFive.setVisibility(View.GONE);
                    atm_item_tv_starAll.setVisibility(View.GONE);
                    atm_item_cb_isSuccess.setText("待审阅");
                    atm_item_cb_isSuccess.setChecked(true);
                }

                atm_item_ll_img.setVisibility(View.VISIBLE);
                atm_item_rl_one.setVisibility(View.VISIBLE);
                atm_item_rl_two.setVisibility(View.VISIBLE);
                atm_item_iv_one.setVisibility(View.VISIBLE);
                atm_item_iv_two.setVisibility(View.VISIBLE);

                atm_item_ll_oneLook.setVisibility(View.VISIBLE);
                atm_item_ll_twoLook.setVisibility(View.VISIBLE);
                if (timeControls.getStar() > 0) {
                    atm_item_iv_oneIs.setImageDrawable(imgMap.get(timeControls.getStar()));
                    atm_item_iv_twoIs.setImageDrawable(imgMap.get(timeControls.getStar()));
                } else {
                    atm_item_iv_oneIs.setImageDrawable(imgMap.get(0));
                    atm_item_iv_twoIs.setImageDrawable(imgMap.get(0));
                }

                // Three titles map to bundled picture pairs.
                if (timeControls.getTitle().equals("抄写古诗")) {
                    atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.gushi1));
                    atm_item_iv_two.setImageDrawable(getDrawable(R.drawable.gushi2));
                } else if (timeControls.getTitle().equals("数学作业练习")) {
                    atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.shuxue1));
                    atm_item_iv_two.setImageDrawable(getDrawable(R.drawable.shuxue2));
                } else if (timeControls.getTitle().equals("英语作业练习")) {
                    atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.eng1));
                    atm_item_iv_two.setImageDrawable(getDrawable(R.drawable.eng2));
                }
                atm_item_tv_timeTime.setVisibility(View.GONE);
                atm_item_tv_timeTimeO.setVisibility(View.VISIBLE);

                atm_item_tv_sun.setVisibility(View.GONE);
                atm_item_tv_later.setVisibility(View.GONE);
                atm_item_tv_moon.setVisibility(View.GONE);

                String startTime = timeControls.getStartEndTime().split("-")[0];
                int time = Integer.parseInt(startTime.split(":")[0]) * 60 + Integer.parseInt(startTime.split(":")[1]);
                // Same time-of-day split as the per-child branch.
                if (time >= 360 && time < 660) {
                    atm_item_tv_sun.setVisibility(View.VISIBLE);
                    atm_item_tv_later.setVisibility(View.GONE);
                    atm_item_tv_moon.setVisibility(View.GONE);
                } else if (time >= 660 && time < 1080) {
                    atm_item_tv_sun.setVisibility(View.GONE);
                    atm_item_tv_later.setVisibility(View.VISIBLE);
                    atm_item_tv_moon.setVisibility(View.GONE);
                } else if (time >= 1080 || time < 360) {
                    atm_item_tv_sun.setVisibility(View.GONE);
                    atm_item_tv_later.setVisibility(View.GONE);
                    atm_item_tv_moon.setVisibility(View.VISIBLE);
                }

                if (i > 0) {
                    atm_item_v_bgColor.setVisibility(View.GONE);
                } else {
                    atm_item_v_bgColor.setVisibility(View.VISIBLE);
                }

                if (i >= toDayAllByStudy.size() - 1) {
                    atm_item_ll_bellowB.setVisibility(View.VISIBLE);
                    atm_item_ll_bellow.setVisibility(View.VISIBLE);
                } else {
                    atm_item_ll_bellowB.setVisibility(View.GONE);
                    atm_item_ll_bellow.setVisibility(View.GONE);
                }
                //修改获取时间
                String[] strs = timeControls.getCreateTime().split(":");
                String[] strs1 = strs[0].split("-");
                String str = strs1[1] + "-" + strs1[2];
                atm_item_tv_create.setText("创建时间：" + str + ":" + timeControls.getCreateTime().split(":")[1]);
                String starTime = timeControls.getStartEndTime().split("-")[0];      //hour:+minute
                String endTime = timeControls.getStartEndTime().split("-")[1];
                int startTimeH = Integer.parseInt(starTime.split(":")[0]);
                int endTimeH = Integer.parseInt(endTime.split(":")[0]);
                int startTimeM = Integer.parseInt(starTime.split(":")[1]);
                int endTimeM = Integer.parseInt(endTime.split(":")[1]);

                int allTime = ((endTimeH - startTimeH) * 60 + (endTimeM - startTimeM));
                atm_item_tv_useTime.setText("-" + allTime + "分钟");
                atm_item_tv_timeName.setText(timeControls.getTitle());
                atm_item_tv_starEnd.setText(timeControls.getStartEndTime());
                //完成显示
                final CheckBox finalAtm_item_cb_isSuccess1 = atm_item_cb_isSuccess;
                // Always restored to checked, so the box cannot be toggled.
                atm_item_cb_isSuccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalAtm_item_cb_isSuccess1.setChecked(true);
                    }
                });
                //点击图片区域，用于评定星级
                atm_item_ll_img.setOnClickListener(new View.OnClickListener() {
                    //显示打星的dialog
                    @Override
                    public void onClick(View v) {
                        if (DesbuttonOnclick.isFastDoubleClick()) {
                            return;
                        }
                        if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this,3);
                            return;
                        }
                        // In this branch the dialog opens without any check on local preview
                        // files.
                        showSetStarDialog2(timeControls);
                    }
                });
            }
            return view;
        }
    }

}
