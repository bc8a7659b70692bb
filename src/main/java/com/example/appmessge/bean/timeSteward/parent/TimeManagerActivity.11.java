package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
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
 * Parent screen for one child's tasks of the day. Focus task rows are bound by FocusAdapter, and a
 * sqlChildId of 0 makes them sample rows.
 */
public class TimeManagerActivity extends Activity {
    /*--公用工具-- 转化时间*/
    DateTransUtils dtUtil = new DateTransUtils();
    /*--公用工具-- 检测网络*/
    NetWorkUtils netWorkUtils = new NetWorkUtils();

    /*子女id*/
    int sqlChildId = 0;

    /*学习任务今日数据*/
    List<TimeControl> toDayAllByStudy = new ArrayList<>();

    /*专注任务今日数据*/
    List<TimeControl> toDayAllByFocus = new ArrayList<>();

    /*专注任务列表*/
    private FocusAdapter focusadapter;

    /*条目点击后创建和播放音乐*/
    private MediaPlayer mMediaPlayer;

    /*评星规则*/
    private List<StarRule> allStarRule = new ArrayList<>();

    /*把自己创建的task的id查询出来*/
    int sqlId = 0;

    /**
     * Shown in row tips as 『name』; it stays empty until it is set.
     */
    private String childName = "";

    /*星级对应的评星图片*/
    private Map<Integer,Drawable> imgMap = new HashMap<>();

    /*图片名称对应的本地地址*/
    Map<String,String> sImgUrl = new HashMap<>();

    /*音频名称对应的本地文件*/
    Map<String,File> sMP3 = new HashMap<>();

    /**
     * 专注任务列表适配器
     */
    class FocusAdapter extends BaseAdapter {
        /**
         * Every row reports id 0, so item ids do not tell rows apart.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Binds one focus task row. With a child id it handles review, rating, audio playback and
         * the end-task long press; with sqlChildId 0 it shows a sample row.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            /*1、组件实例化*/
            /*1-1、布局*/
            if(convertView == null) {
                // A recycled row keeps every visibility, text, check state and listener from the
                // row it last showed, so the branches below set all of them again.
                convertView = View.inflate(TimeManagerActivity.this,R.layout.item_time_list3,null);
            }

            // position indexes toDayAllByFocus directly, so the list and the rows on screen must
            // agree until notifyDataSetChanged runs.
            final TimeControl timeControlf = toDayAllByFocus.get(position);

            LinearLayout longClick = convertView.findViewById(R.id.atm_item_ll_longClick3);/*长按取消*/
            LinearLayout mp3SetStar = convertView.findViewById(R.id.atm_item_ll_mp3SetStar3);/*家长给音频打星*/
            final TextView misStarNumber = convertView.findViewById(R.id.atm_item_tv_misStarNumber3);/*评星数量*/
            final TextView three = convertView.findViewById(R.id.atm_item_tv_Three3);/*评星描述*/
            final CheckBox atm_item_cb_starOne = convertView.findViewById(R.id.atm_item_cb_starOne3);/*评论星数*/
            CheckBox atm_item_cb_starTwo = convertView.findViewById(R.id.atm_item_cb_starTwo3);
            CheckBox atm_item_cb_starThree = convertView.findViewById(R.id.atm_item_cb_starThree3);
            CheckBox atm_item_cb_starFour = convertView.findViewById(R.id.atm_item_cb_starFour3);
            CheckBox atm_item_cb_starFive = convertView.findViewById(R.id.atm_item_cb_starFive3);
            Button upload = convertView.findViewById(R.id.atm_item_btn_upload3);/*上传按钮*/
            final RelativeLayout one = convertView.findViewById(R.id.atm_item_rl_one3);/*照片左*/
            final RelativeLayout two = convertView.findViewById(R.id.atm_item_rl_two3);/*照片右*/
            LinearLayout oneLook = convertView.findViewById(R.id.atm_item_ll_oneLook3);
            LinearLayout twoLook = convertView.findViewById(R.id.atm_item_ll_twoLook3);
            ImageView oneIs = convertView.findViewById(R.id.atm_item_iv_oneIs3);
            ImageView twoIs = convertView.findViewById(R.id.atm_item_iv_twoIs3);
            AlignTextView msg = convertView.findViewById(R.id.atm_item_tv_msg3);/*拍摄进行评星*/
            final LinearLayout mp3 = convertView.findViewById(R.id.atm_item_ll_mp33);/*音频录制*/
            final TextView mp3LL = convertView.findViewById(R.id.atm_item_ll_mp3L3);/*音频播放进度*/

            // The cast requires the background of atm_iv_anim3 to be an AnimationDrawable. Any
            // other drawable throws ClassCastException here.
            final AnimationDrawable anim3 = (AnimationDrawable) ((ImageView) convertView.findViewById(R.id.atm_iv_anim3)).getBackground();/*mp3动画*/
            final View bgColor = convertView.findViewById(R.id.atm_item_v_bgColor3);/*底部背景颜色*/
            ImageView sun = convertView.findViewById(R.id.atm_item_tv_sun3);
            ImageView later = convertView.findViewById(R.id.atm_item_tv_later3);
            ImageView moon = convertView.findViewById(R.id.atm_item_tv_moon3);

            TextView timeTyep = convertView.findViewById(R.id.atm_item_tv_timeType3);
            TextView fcy = convertView.findViewById(R.id.atm_item_tv_fcy3);
            TextView name = convertView.findViewById(R.id.atm_item_tv_name3);

            CheckBox isSuccess = convertView.findViewById(R.id.atm_item_cb_isSuccess3);/*是否照片完成*/
            final LinearLayout noSuccuess = convertView.findViewById(R.id.atm_item_ll_noSuccess3);
            final TextView tipsName = convertView.findViewById(R.id.atm_item_tv_tipsName3);/*提示词*/
            final TextView tipsText = convertView.findViewById(R.id.atm_item_tv_tipsText3);
            TextView tipsButton = convertView.findViewById(R.id.atm_item_tv_tipsButton3);
            final LinearLayout isSuccess2 = convertView.findViewById(R.id.atm_item_ll_isSuccess3);
            LinearLayout img = convertView.findViewById(R.id.atm_item_ll_img3);
            final ImageView oneIv = convertView.findViewById(R.id.atm_item_iv_one3);
            final ImageView twoIv = convertView.findViewById(R.id.atm_item_iv_two3);
            ImageView starOne = convertView.findViewById(R.id.atm_item_iv_starOne3);/*评星显示*/
            ImageView starTwo = convertView.findViewById(R.id.atm_item_iv_starTwo3);
            ImageView starThree = convertView.findViewById(R.id.atm_item_iv_starThree3);
            ImageView starFour = convertView.findViewById(R.id.atm_item_iv_starFour3);
            ImageView starFive = convertView.findViewById(R.id.atm_item_iv_starFive3);
            TextView starAll = convertView.findViewById(R.id.atm_item_tv_starAll3);
            TextView create = convertView.findViewById(R.id.atm_item_tv_create3);/*创建时间*/
            TextView useTime = convertView.findViewById(R.id.atm_item_tv_useTime3);/*提示语*/
            LinearLayout bellow = convertView.findViewById(R.id.atm_item_ll_bellow3);
            LinearLayout bellowB = convertView.findViewById(R.id.atm_item_ll_bellowB3);
            TextView typeTop = convertView.findViewById(R.id.atm_item_tv_Type3);

            /*先隐藏拍照提示和相框*/
            msg.setVisibility(View.GONE);
            // These are the default state for every bind. The branches below show them again where
            // they apply.
            tipsButton.setVisibility(View.GONE);
            typeTop.setVisibility(View.VISIBLE);/*种类*/

            one.setVisibility(View.GONE);
            two.setVisibility(View.GONE);

            if(toDayAllByFocus != null && toDayAllByFocus.size() > 1) {
                bellow.setVisibility(View.GONE);
                bellowB.setVisibility(View.GONE);
            } else {
                bellow.setVisibility(View.VISIBLE);
                bellowB.setVisibility(View.VISIBLE);
            }

            // A child id of 0 means no child is selected. Rows then fall to the sample branch at
            // the end, which uses bundled pictures.
            if(sqlChildId != 0) {
                /*判断 没有图片但是有音频且 没有打星   ---> 家长可以打星 mp3打星*/
                if(timeControlf.getUrlName() == null && timeControlf.getMp3Name() != null && timeControlf.getStar()<= 0) {
                    /*打开音频 选择分数*/
                    mp3SetStar.setVisibility(View.VISIBLE);
                    // A one-element array lets the anonymous listeners below share and change the
                    // chosen rating, because they can only capture effectively final locals. 0
                    // means no rating is chosen, and the listeners only ever store 0 to 5.
                    final int[] starNumber = {0};

                    final CheckBox finalAtm_item_cb_starOne = atm_item_cb_starOne;
                    final CheckBox finalAtm_item_cb_starTwo = atm_item_cb_starTwo;
                    final CheckBox finalAtm_item_cb_starThree = atm_item_cb_starThree;
                    final CheckBox finalAtm_item_cb_starFour = atm_item_cb_starFour;
                    final CheckBox finalAtm_item_cb_starFive = atm_item_cb_starFive;

                    // Rows are recycled, so the checkboxes and labels may still show a rating
                    // chosen on another row. Each bind starts this row at no stars with the rating
                    // labels hidden.
                    finalAtm_item_cb_starOne.setChecked(false);
                    finalAtm_item_cb_starTwo.setChecked(false);
                    finalAtm_item_cb_starThree.setChecked(false);
                    finalAtm_item_cb_starFour.setChecked(false);
                    finalAtm_item_cb_starFive.setChecked(false);
                    final TextView finalMisStarNumber = misStarNumber;
                    misStarNumber.setVisibility(View.GONE);
                    final TextView finalThree = three;
                    three.setVisibility(View.GONE);
                    /*设置星的虚实及点击事件*/
                    atm_item_cb_starOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Android flips a CheckBox before onClick runs, so isChecked() here is
                            // the state after the tap. If star one is now checked, or star two is
                            // still checked from a higher rating, the rating becomes 1. Otherwise
                            // star one was the only checked star and the tap clears the rating to
                            // 0. For example, a rating of 3 tapped on star one drops to 1, and a
                            // rating of 1 tapped on star one goes to 0.
                            if(finalAtm_item_cb_starOne.isChecked() || finalAtm_item_cb_starTwo.isChecked()) {/*点击第一个以上*/
                                finalAtm_item_cb_starOne.setChecked(true);
                                finalAtm_item_cb_starTwo.setChecked(false);
                                finalAtm_item_cb_starThree.setChecked(false);
                                finalAtm_item_cb_starFour.setChecked(false);
                                finalAtm_item_cb_starFive.setChecked(false);
                                starNumber[0] = 1;
                                finalMisStarNumber.setVisibility(View.VISIBLE);
                                finalThree.setVisibility(View.VISIBLE);
                                finalThree.setText("非常差");
                                finalMisStarNumber.setText("[1星]");
                            } else {
                                finalAtm_item_cb_starOne.setChecked(false);
                                finalAtm_item_cb_starTwo.setChecked(false);
                                finalAtm_item_cb_starThree.setChecked(false);
                                finalAtm_item_cb_starFour.setChecked(false);
                                finalAtm_item_cb_starFive.setChecked(false);
                                finalMisStarNumber.setVisibility(View.GONE);
                                finalThree.setVisibility(View.GONE);
                                starNumber[0] = 0;
                            }
                        }
                    });/*end*/

                    final View.OnClickListener starTwoListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The same rule one step up. The rating becomes 2 when star two is now
                            // checked or star three was checked, so tapping star two on a rating
                            // of 4 lowers it to 2. Tapping star two on a rating of exactly 2
                            // clears every star.
                            if(finalAtm_item_cb_starTwo.isChecked() || finalAtm_item_cb_starThree.isChecked()) {/*点击第二个以上*/
                                finalAtm_item_cb_starOne.setChecked(true);
                                finalAtm_item_cb_starTwo.setChecked(true);
                                finalAtm_item_cb_starThree.setChecked(false);
                                finalAtm_item_cb_starFour.setChecked(false);
                                finalAtm_item_cb_starFive.setChecked(false);
                                starNumber[0] = 2;
                                finalMisStarNumber.setVisibility(View.VISIBLE);
                                finalThree.setVisibility(View.VISIBLE);
                                finalThree.setText("差");
                                finalMisStarNumber.setText("[2星]");
                            } else {
                                finalAtm_item_cb_starOne.setChecked(false);
                                finalAtm_item_cb_starTwo.setChecked(false);
                                finalAtm_item_cb_starThree.setChecked(false);
                                finalAtm_item_cb_starFour.setChecked(false);
                                finalAtm_item_cb_starFive.setChecked(false);
                                finalMisStarNumber.setVisibility(View.GONE);
                                finalThree.setVisibility(View.GONE);
                                starNumber[0] = 0;
                            }
                        }
                    };
                    atm_item_cb_starTwo.setOnClickListener(starTwoListener);/*end*/

                    final View.OnClickListener starThreeListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(finalAtm_item_cb_starThree.isChecked() || finalAtm_item_cb_starFour.isChecked()) {/*点击第三个以上*/
                                finalAtm_item_cb_starOne.setChecked(true);
                                finalAtm_item_cb_starTwo.setChecked(true);
                                finalAtm_item_cb_starThree.setChecked(true);
                                finalAtm_item_cb_starFour.setChecked(false);
                                finalAtm_item_cb_starFive.setChecked(false);
                                starNumber[0] = 3;
                                finalMisStarNumber.setVisibility(View.VISIBLE);
                                finalThree.setVisibility(View.VISIBLE);
                                finalThree.setText("一般");
                                finalMisStarNumber.setText("[3星]");
                            } else {
                                finalAtm_item_cb_starOne.setChecked(false);
                                finalAtm_item_cb_starTwo.setChecked(false);
                                finalAtm_item_cb_starThree.setChecked(false);
                                finalAtm_item_cb_starFour.setChecked(false);
                                finalAtm_item_cb_starFive.setChecked(false);
                                finalMisStarNumber.setVisibility(View.GONE);
                                finalThree.setVisibility(View.GONE);
                                starNumber[0] = 0;
                            }
                        }
                    };
                    atm_item_cb_starThree.setOnClickListener(starThreeListener);

                    final View.OnClickListener starFourListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The rating becomes 4 when star four is now checked or star five was
                            // checked. Star five still checked means a 5-star rating is being
                            // lowered to 4.
                            if(finalAtm_item_cb_starFour.isChecked() || finalAtm_item_cb_starFive.isChecked()) {/*点击第四个以上*/
                                finalAtm_item_cb_starOne.setChecked(true);
                                finalAtm_item_cb_starTwo.setChecked(true);
                                finalAtm_item_cb_starThree.setChecked(true);
                                finalAtm_item_cb_starFour.setChecked(true);
                                finalAtm_item_cb_starFive.setChecked(false);
                                starNumber[0] = 4;
                                finalMisStarNumber.setVisibility(View.VISIBLE);
                                finalThree.setVisibility(View.VISIBLE);
                                finalThree.setText("好");
                                finalMisStarNumber.setText("[4星]");
                            } else {
                                finalAtm_item_cb_starOne.setChecked(false);
                                finalAtm_item_cb_starTwo.setChecked(false);
                                finalAtm_item_cb_starThree.setChecked(false);
                                finalAtm_item_cb_starFour.setChecked(false);
                                finalAtm_item_cb_starFive.setChecked(false);
                                finalMisStarNumber.setVisibility(View.GONE);
                                finalThree.setVisibility(View.GONE);
                                starNumber[0] = 0;
                            }
                        }
                    };
                    atm_item_cb_starFour.setOnClickListener(starFourListener);

                    atm_item_cb_starFive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Star five has no higher neighbour, so only its own new state decides
                            // between 5 and 0.
                            if(finalAtm_item_cb_starFive.isChecked()) {/*点击第五个*/
                                finalAtm_item_cb_starOne.setChecked(true);
                                finalAtm_item_cb_starTwo.setChecked(true);
                                finalAtm_item_cb_starThree.setChecked(true);
                                finalAtm_item_cb_starFour.setChecked(true);
                                finalAtm_item_cb_starFive.setChecked(true);
                                starNumber[0] = 5;
                                finalMisStarNumber.setVisibility(View.VISIBLE);
                                finalThree.setVisibility(View.VISIBLE);
                                finalThree.setText("非常好");
                                finalMisStarNumber.setText("[5星]");
                            } else {
                                finalAtm_item_cb_starOne.setChecked(false);
                                finalAtm_item_cb_starTwo.setChecked(false);
                                finalAtm_item_cb_starThree.setChecked(false);
                                finalAtm_item_cb_starFour.setChecked(false);
                                finalAtm_item_cb_starFive.setChecked(false);
                                finalMisStarNumber.setVisibility(View.GONE);
                                finalThree.setVisibility(View.GONE);
                                starNumber[0] = 0;
                            }
                        }
                    });/*end*/

                    upload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The second of two taps that arrive too close together is dropped, so
                            // one tap opens one dialog.
                            if (DesbuttonOnclick.isFastDoubleClick()){/*防止用户恶意点击*/
                                return;
                            }
                            /*1、检查网络是否连接，没有就请退出*/
                            if (!NetWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {/*调用网络连接*/
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeManagerActivity.this,3);
                                return;
                            }

                            /*分数为0 点击后在面板上显示  没有进行评星    ，否则显示出来*/
                            if(starNumber[0] <= 0) {
                                // With no star chosen nothing is submitted, and only a notice is
                                // shown.
                                show3sDialog("没有进行评星");
                            } else {
                                /*评星确认框*/
                                final Dialog starDialog = new Dialog(TimeManagerActivity.this,R.style.DialogThemeOld);
                                starDialog.setContentView(View.inflate(TimeManagerActivity.this,R.layout.dialog_yes_no3,null));
                                Window starWindow = starDialog.getWindow();
                                starWindow.setGravity(Gravity.BOTTOM);
                                starWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);//设置宽高 -1代表MATCH_PARENT
                                // Back presses and outside taps do not close the dialog; only its
                                // two buttons do.
                                starDialog.setCancelable(false);

                                /*获取控件*/
                                TextView starText = starDialog.findViewById(R.id.tv_ald_one3);
                                Button starNo = starDialog.findViewById(R.id.btn_ald_no3);
                                Button starYes = starDialog.findViewById(R.id.btn_ald_yes3);

                                // The rating text comes from the label set by the star listeners,
                                // for example "[3星]".
                                starText.setText("本次任务评星为" + finalMisStarNumber.getText().toString() + "\n确定提交？");

                                /*星级对应的积分*/
                                final Map<Integer,Integer> starMap = new HashMap<>();
                                // Star levels map to points from allStarRule as it is when the
                                // dialog opens. A later rule for the same star replaces an earlier
                                // one. A star level with no rule makes starMap.get return null in
                                // the switch below.
                                for (int i = 0; i < allStarRule.size(); i++) {
                                    starMap.put(allStarRule.get(i).getStar(),allStarRule.get(i).getNumber());
                                }/*end*/

                                starDialog.setCancelable(false);
                                starNo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        starDialog.dismiss();
                                    }
                                });

                                starYes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // The fast-click check is repeated here so that one
                                        // confirmation writes the rating, the points record and
                                        // the message only once.
                                        if (DesbuttonOnclick.isFastDoubleClick()){/*防止用户恶意点击*/
                                            return;
                                        }
                                        /*1、检查网络是否连接，没有就请退出*/
                                        if (!NetWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {/*调用网络连接*/
                                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeManagerActivity.this,3);
                                            return;
                                        }

                                        /*积分增加明细记录*/
                                        IntegralDetails da = new IntegralDetails();
                                        da.setRelevanceChildId(sqlChildId);/*储存子女id*/
                                        da.setItemName(timeControlf.getTitle());/*储存条目名称*/
                                        da.setUnit(timeControlf.getQuantity());/*单位*/
                                        da.setType("评星");

                                        // starNumber[0] is positive when the dialog opens, because
                                        // the upload button shows a notice instead for 0. Each
                                        // case stores the same points on the server row, on the
                                        // local row and on the points record.
                                        switch (starNumber[0]) {
                                            case 1: {
                                                updTControlStar(timeControlf.getId(),starNumber[0],starMap.get(1));
                                                timeControlf.setNumber(starMap.get(1));
                                                da.setNumber(starMap.get(1));
                                                break;
                                            }
                                            case 2: {
                                                updTControlStar(timeControlf.getId(),starNumber[0],starMap.get(2));
                                                timeControlf.setNumber(starMap.get(2));
                                                da.setNumber(starMap.get(2));
                                                break;
                                            }
                                            case 3: {
                                                updTControlStar(timeControlf.getId(),starNumber[0],starMap.get(3));
                                                timeControlf.setNumber(starMap.get(3));
                                                da.setNumber(starMap.get(3));
                                                break;
                                            }
                                            case 4: {
                                                updTControlStar(timeControlf.getId(),starNumber[0],starMap.get(4));
                                                timeControlf.setNumber(starMap.get(4));
                                                da.setNumber(starMap.get(4));
                                                break;
                                            }
                                            case 5: {
                                                updTControlStar(timeControlf.getId(),starNumber[0],starMap.get(5));
                                                timeControlf.setNumber(starMap.get(5));
                                                da.setNumber(starMap.get(5));
                                                break;
                                            }
                                        }/*end*/

                                        // The points record is stamped with the current time
                                        // before it is saved.
                                        da.setGenerationDate(dtUtil.getDateTime(0));
                                        addIntegralDetails(da);

                                        // After dismissing, the rating is written into the row
                                        // object. The next bind then sees getStar() > 0, hides the
                                        // audio rating panel and shows the star icons instead.
                                        starDialog.dismiss();

                                        /*已经评分存储到本地了*/
                                        timeControlf.setStar(starNumber[0]);

                                        /*发送消息到子女表现页面*/
                                        Message m = new Message();
                                        m.setChildId(sqlChildId);

                                        String year = dtUtil.getDateTime(0).split(" ")[0];
                                        String hour = dtUtil.getDateTime(0).split(" ")[1];
                                        // getDateTime(0) is read as "YYYY-MM-DD HH:MM…", so the
                                        // notice time becomes "MM月DD日HH时MM分".
                                        String auditTime = year.split("-")[1] + "月" + year.split("-")[2] + "日";
                                        String auditTime2 = hour.split(":")[0] + "时" + hour.split(":")[1] + "分";

                                        // This message is addressed to the child side, and 时间管家 is
                                        // the screen named for it.
                                        m.setContentTitle("专注任务审阅提醒");
                                        m.setContentText("家长已于" + auditTime + auditTime2 + "审阅专注任务【" + timeControlf.getTitle() + "】的完成凭证，快去看看评星结果~~！");
                                        m.setToActivity("时间管家");
                                        m.setContentFlag(1);
                                        m.setCreateTime(dtUtil.getDateTime(0));
                                        m.setRemark("无");
                                        m.setCorp("孩子");
                                        addMsg(m);
                                        upDateTableById(sqlChildId,"message",1);/*子女表增加消息-未读*/

                                        // Rebinds every row so the new rating and panel visibility
                                        // appear at once.
                                        focusadapter.notifyDataSetChanged();
                                    }
                                });/*end*/

                                starDialog.show();
                            }

                        }
                    });/*end*/

                } else {
                    mp3SetStar.setVisibility(View.GONE);
                }

                // Neither a photo URL nor an audio URL means nothing was submitted for this task.
                if(timeControlf.getUrl()==null && timeControlf.getMp3url() == null) {

                    starOne.setVisibility(View.GONE);
                    starTwo.setVisibility(View.GONE);
                    starThree.setVisibility(View.GONE);
                    starFour.setVisibility(View.GONE);
                    starFive.setVisibility(View.GONE);
                    starAll.setVisibility(View.GONE);

                    /*没有提交任务的*/
                    noSuccuess.setVisibility(View.VISIBLE);/*显示无法进行任务提示*/
                    isSuccess2.setVisibility(View.GONE);
                    isSuccess.setVisibility(View.GONE);
                    useTime.setVisibility(View.VISIBLE);

                    if(timeControlf.getType().indexOf("每天") >= 0) {
                        /*判断是否已经过了任务的结束时间*/
                        String date1 = timeControlf.getFormulateDate();
                        String date2 = dtUtil.getDateTime(0).split(" ")[0];
                        // startEndTime starts with "HH:MM-HH:MM", so index 1 is the end time. Both
                        // times are converted to minutes after midnight: an end of 21:30 gives
                        // 1290, and a current time of 21:45 gives 1305.
                        String time = timeControlf.getStartEndTime().split("-")[1];
                        String time2 = dtUtil.getDateTime(0).split(" ")[1];
                        int hour1 = Integer.parseInt(time.split(":")[0]) * 60 + Integer.parseInt(time.split(":")[1]);
                        int hour2 = Integer.parseInt(time2.split(":")[0]) * 60 + Integer.parseInt(time2.split(":")[1]);

                        // The task counts as overdue when the current time is past its end time,
                        // or when it was set for a day other than today.
                        if(hour2 > hour1 || date1.equals(date2) == false) {
                            isSuccess.setText("超时未完成");
                            isSuccess.setChecked(false);
                        }
                    }


                    tipsText.setVisibility(View.VISIBLE);
                    tipsName.setText("『" + childName + "』");/*得到子女名称*/
                } else {/*已经进行提交任务的*/

                    /*判断是否已经评星  没有评星前全部隐藏*/
                    if(timeControlf.getStar() == 0) {
                        // 0 stars on a submitted task means it is waiting for review. Ratings 1 to
                        // 5 decide how many star icons show.
                        starOne.setVisibility(View.GONE);
                        starTwo.setVisibility(View.GONE);
                        starThree.setVisibility(View.GONE);
                        starFour.setVisibility(View.GONE);
                        starFive.setVisibility(View.GONE);
                        starAll.setVisibility(View.GONE);

                        useTime.setVisibility(View.GONE);
                        isSuccess.setVisibility(View.VISIBLE);/*左下角评数*/
                        isSuccess.setText("待审阅");
                        isSuccess.setChecked(true);
                    } else {
                        if(timeControlf.getStar() == 1) {
                            starOne.setVisibility(View.VISIBLE);
                            starTwo.setVisibility(View.GONE);
                            starThree.setVisibility(View.GONE);
                            starFour.setVisibility(View.GONE);
                            starFive.setVisibility(View.GONE);
                            starAll.setVisibility(View.VISIBLE);
                            starAll.setText("[一星]");
                        }
                        if(timeControlf.getStar() == 2) {
                            starOne.setVisibility(View.VISIBLE);
                            starTwo.setVisibility(View.VISIBLE);
                            starThree.setVisibility(View.GONE);
                            starFour.setVisibility(View.GONE);
                            starFive.setVisibility(View.GONE);
                            starAll.setVisibility(View.VISIBLE);
                            starAll.setText("[二星]");
                        }
                        if(timeControlf.getStar() == 3) {
                            starOne.setVisibility(View.VISIBLE);
                            starTwo.setVisibility(View.VISIBLE);
                            starThree.setVisibility(View.VISIBLE);
                            starFour.setVisibility(View.GONE);
                            starFive.setVisibility(View.GONE);
                            starAll.setVisibility(View.VISIBLE);
                            starAll.setText("[三星]");
                        }
                        if(timeControlf.getStar() == 4) {
                            starOne.setVisibility(View.VISIBLE);
                            starTwo.setVisibility(View.VISIBLE);
                            starThree.setVisibility(View.VISIBLE);
                            starFour.setVisibility(View.VISIBLE);
                            starFive.setVisibility(View.GONE);
                            starAll.setVisibility(View.VISIBLE);
                            starAll.setText("[四星]");
                        }
                        if(timeControlf.getStar() == 5) {
                            starOne.setVisibility(View.VISIBLE);
                            starTwo.setVisibility(View.VISIBLE);
                            starThree.setVisibility(View.VISIBLE);
                            starFour.setVisibility(View.VISIBLE);
                            starFive.setVisibility(View.VISIBLE);
                            starAll.setVisibility(View.VISIBLE);
                            starAll.setText("[五星]");
                        }

                        useTime.setVisibility(View.GONE);
                        isSuccess.setVisibility(View.VISIBLE);/*左下角评数*/
                        isSuccess.setText("已完成");
                        isSuccess.setChecked(true);

                        if(timeControlf.getType().indexOf("每天") >= 0) {
                            // For a submitted daily task, the upload time rather than the current
                            // time is compared with the end time, and only the time of day is
                            // compared. An upload at 20:05 against an end of 20:00 gives 1205 >
                            // 1200, so the row reads 超时完成.
                            String time1 = timeControlf.getStartEndTime().split("-")[1];
                            String date = timeControlf.getUploadTime().split(" ")[0];
                            String time2 = timeControlf.getUploadTime().split(" ")[1];
                            int hour1 = Integer.parseInt(time1.split(":")[0]) * 60 + Integer.parseInt(time1.split(":")[1]);
                            int hour2 = Integer.parseInt(time2.split(":")[0]) * 60 + Integer.parseInt(time2.split(":")[1]);

                            if(hour2 > hour1) {
                                isSuccess.setText("超时完成");
                                isSuccess.setChecked(false);
                            }
                        }
                    }

                    // Submitted rows hide the no-submission tip and show the result area.
                    noSuccuess.setVisibility(View.GONE);/*隐藏无法进行任务提示*/
                    isSuccess2.setVisibility(View.VISIBLE);

                    /*一、第一种判断是否有照片 或者图片是否完整*/
                    if (timeControlf.getUrlName() == null || timeControlf.getUrlName().indexOf(";") < 0) {
                        /*判断第二种情况有照片*/
                        if (timeControlf.getUrlName() != null) {
                            // A UrlName without ";" is a single photo, so only the left frame and
                            // its badge are used.
                            img.setVisibility(View.VISIBLE);
                            if(timeControlf.getStar()>0) {
                                oneLook.setVisibility(View.VISIBLE);
                                oneIs.setImageDrawable(imgMap.get(timeControlf.getStar()));
                            } else {
                                oneLook.setVisibility(View.VISIBLE);
                                oneIs.setImageDrawable(imgMap.get(0));
                            }
                            twoLook.setVisibility(View.GONE);
                            twoIs.setVisibility(View.GONE);

                            // Purl holds the local file path of the photo. With no path stored,
                            // sImgUrl, which maps a photo name to a local path, is tried. The path
                            // is saved only when it is known, so later binds keep retrying while
                            // it is missing.
                            if (timeControlf.getPurl() == null) {/*如果本地不存在图片  就去在本地设置是否有地址*/
                                if(sImgUrl.get(timeControlf.getUrlName()) != null) {
                                    oneIv.setImageURI(Uri.parse(sImgUrl.get(timeControlf.getUrlName())));
                                } else {
                                    oneIv.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                }
                                /*存好后存到数据库*/
                                final String url = sImgUrl.get(timeControlf.getUrlName());
                                if(url != null) {
                                    timeControlf.setPurl(url);
                                    updPurl(timeControlf.getId(),url);
                                }
                            } else {
                                // A stored path whose file was deleted is handled the same way as
                                // no path: sImgUrl is tried again, and a new path is stored if one
                                // is found.
                                File file = new File(timeControlf.getPurl());
                                if(file.exists() == false) {
                                    if(sImgUrl.get(timeControlf.getUrlName()) != null) {
                                        oneIv.setImageURI(Uri.parse(sImgUrl.get(timeControlf.getUrlName())));
                                    } else {
                                        oneIv.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                    }
                                    /*存好后存到数据库*/
                                    final String url = sImgUrl.get(timeControlf.getUrlName());
                                    if(url != null) {
                                        timeControlf.setPurl(url);
                                        updPurl(timeControlf.getId(),url);
                                    }
                                } else {/*如果本地存在图片  就直接显示*/
                                    oneIv.setImageURI(Uri.parse(timeControlf.getPurl()));
                                }

                            }

                            // With a single photo, only the left frame is shown; the right frame
                            // and its image are hidden.
                            one.setVisibility(View.VISIBLE);/*显示可以点击*/
                            twoIv.setVisibility(View.GONE);
                            two.setVisibility(View.GONE);

                        } else {/*没有照片*/
                            // With no photo name, as in an audio-only submission, the frame row is
                            // hidden and there is nothing to tap for rating.
                            img.setVisibility(View.GONE);/*像框取消*/
                        }
                    } else {/*有两张照片的*/

                        img.setVisibility(View.VISIBLE);
                        // UrlName holds photo names joined by ";", with at least one ";" in this
                        // branch. Only the first two names get image views; names from the third
                        // on only take part in the stored path list.
                        String[] url = timeControlf.getUrlName().split(";");

                        oneIv.setVisibility(View.VISIBLE);
                        twoIv.setVisibility(View.VISIBLE);
                        one.setVisibility(View.VISIBLE);/*相框*/
                        two.setVisibility(View.VISIBLE);
                        oneLook.setVisibility(View.VISIBLE);/*评星标记像框*/
                        twoLook.setVisibility(View.VISIBLE);


                        // With no local paths stored yet, the first two frames show whatever
                        // sImgUrl already holds for their names, or the loading picture if it
                        // holds nothing.
                        if (timeControlf.getPurl() == null) {/*如果本地不存在图片  就去在本地设置是否有地址*/
                            String oneUrl = "";
                            String twoUrl = "";
                            if(sImgUrl.get(url[0]) != null) {
                                oneIv.setImageURI(Uri.parse(sImgUrl.get(url[0])));/*第一张*/
                                oneUrl = sImgUrl.get(url[0]);
                            } else {
                                oneIv.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                            }
                            if(sImgUrl.get(url[1]) != null) {
                                twoIv.setImageURI(Uri.parse(sImgUrl.get(url[1])));/*第二张*/
                                twoUrl = sImgUrl.get(url[1]);
                            } else {
                                twoIv.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                            }

                            /*所有图片都有地址时才写入数据库*/
                            switch (url.length) {
                                // Paths are written only when every name has one. They are joined
                                // in the same order as UrlName, so entry i of Purl belongs to name
                                // i. Two to four names are handled; any other count writes
                                // nothing.
                                case 2: {
                                    if(!oneUrl.equals("") && !twoUrl.equals("")) {
                                        timeControlf.setPurl(oneUrl + ";" + twoUrl);
                                        updPurl(timeControlf.getId(),timeControlf.getPurl());
                                    }

                                    break;
                                }
                                case 3: {

                                    if(!oneUrl.equals("") && !twoUrl.equals("") && sImgUrl.get(url[2]) != null) {
                                        String aa = oneUrl + ";" + twoUrl + ";" + sImgUrl.get(url[2]);
                                        timeControlf.setPurl(aa);
                                        updPurl(timeControlf.getId(),timeControlf.getPurl());
                                    }
                                    break;
                                }
                                case 4: {
                                    if(!oneUrl.equals("") && !twoUrl.equals("") && (sImgUrl.get(url[2]) != null && sImgUrl.get(url[3]) != null)) {
                                        String aa = oneUrl + ";" + twoUrl + ";" + sImgUrl.get(url[2]) + ";" + sImgUrl.get(url[3]);
                                        timeControlf.setPurl(aa);
                                        updPurl(timeControlf.getId(),timeControlf.getPurl());
                                    }

                                    break;
                                }
                            }

                        } else {

                            /*先拆分利于以后接口获取图片数量改变*/
                            String purlUrl = timeControlf.getPurl();
                            // Purl is split in the same order as UrlName, so purl[i] and url[i]
                            // refer to the same photo.
                            String[] purl = purlUrl.split(";");

                            // isChange becomes true only when a path was swapped, and the database
                            // write below happens only then.
                            String pp0 = "";
                            String pp1 = "";

                            /*本地图片缺失而改用缓存地址时，需要更新数据库*/
                            boolean isChange = false;

                            // A stored path whose file is missing is swapped for the sImgUrl path
                            // of the same name when one is known. If none is known, the old path
                            // is kept so the list keeps its length and order.
                            File file = new File(purl[0]);

                            if(file.exists() == false) {
                                if(sImgUrl.get(url[0]) != null) {
                                    oneIv.setImageURI(Uri.parse(sImgUrl.get(url[0])));
                                    pp0 = sImgUrl.get(url[0]);
                                    isChange = true;
                                } else {
                                    oneIv.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                    pp0 = purl[0];
                                }
                            }else {/*如果本地存在图片  就直接显示*/
                                oneIv.setImageURI(Uri.parse(purl[0]));
                                pp0 = purl[0];
                            }

                            File file1 = new File(purl[1]);
                            if(file1.exists() == false) {
                                if(sImgUrl.get(url[1]) != null) {
                                    twoIv.setImageURI(Uri.parse(sImgUrl.get(url[1])));
                                    pp1 = sImgUrl.get(url[1]);
                                    isChange = true;
                                } else {
                                    twoIv.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                    pp1 = purl[1];
                                }
                            }else {/*如果本地存在图片  就直接显示*/
                                twoIv.setImageURI(Uri.parse(purl[1]));
                                pp1 = purl[1];
                            }

                            String newPurl;
                            switch (purl.length) {
                                case 2: {
                                    newPurl = pp0 + ";" + pp1;
                                    break;
                                }
                                case 3: {
                                    if(new File(purl[2]).exists() == false && sImgUrl.get(url[2]) != null) {
                                        purl[2] = sImgUrl.get(url[2]);
                                        isChange = true;
                                    }
                                    newPurl = pp0 + ";" + pp1 + ";" + purl[2];
                                    break;
                                }
                                case 4: {
                                    if(new File(purl[2]).exists() == false && sImgUrl.get(url[2]) != null) {
                                        purl[2] = sImgUrl.get(url[2]);
                                        isChange = true;
                                    }
                                    if(new File(purl[3]).exists() == false && sImgUrl.get(url[3]) != null) {
                                        purl[3] = sImgUrl.get(url[3]);
                                        isChange = true;
                                    }
                                    newPurl = pp0 + ";" + pp1 + ";" + purl[2] + ";" + purl[3];
                                    break;
                                }
                                default: {
                                    newPurl = "";
                                    break;
                                }
                            }

                            // Writing only on change keeps a row whose files are all present from
                            // updating the database on every bind.
                            if(isChange) {
                                timeControlf.setPurl(newPurl);
                                updPurl(timeControlf.getId(), newPurl);
                            }
                        }


                        // imgMap is keyed by star count, with 0 for the unrated badge. Both frames
                        // of a row get the same badge.
                        if(timeControlf.getStar()>0) {
                            oneIs.setImageDrawable(imgMap.get(timeControlf.getStar()));
                            twoIs.setImageDrawable(imgMap.get(timeControlf.getStar()));
                        } else {
                            oneIs.setImageDrawable(imgMap.get(0));
                            twoIs.setImageDrawable(imgMap.get(0));
                        }
                    }

                    /*有音频*/
                    if(timeControlf.getMp3Name() != null) {
                        mp3.setVisibility(View.VISIBLE);

                        /*1、存mp3地址到数据库*/
                        if (timeControlf.getPmp3url() == null) {/*如果本地没存mp3*/
                            // With no local path stored, the File registered under the first part
                            // of Mp3Name is used, and its path is saved to both the database and
                            // the row. If sMP3 has no entry for that name, nothing is stored.
                            final File mp3File = sMP3.get(timeControlf.getMp3Name().split(";")[0]);

                            if (mp3File != null) {
                                updPmp3url(timeControlf.getId(),sMP3.get(timeControlf.getMp3Name().split(";")[0]).getPath());
                                timeControlf.setPmp3url(sMP3.get(timeControlf.getMp3Name().split(";")[0]).getPath());
                            }
                        } else {
                            /*数据还存在，但是本地的mp3文件已经不存在*/
                            File file = new File(timeControlf.getPmp3url());
                            // The stored path no longer exists on disk, so it is replaced by the
                            // path of the file now registered in sMP3 under the same name.
                            if (file.exists() == false) {
                                updPmp3url(timeControlf.getId(),sMP3.get(timeControlf.getMp3Name().split(";")[0]).getPath());
                                timeControlf.setPmp3url(sMP3.get(timeControlf.getMp3Name().split(";")[0]).getPath());
                            }
                        }


                        /*音乐时间*/
                        final int min3 = Integer.parseInt(timeControlf.getMp3Name().split(";")[1].split("'")[0]);
                        // Mp3Name has the form "name;M'S". The part before ";" keys sMP3, and the
                        // part after is the length in minutes and seconds, split on the
                        // apostrophe. A field of 0'42 gives min3 0 and sec3 42; 2'15 gives 2 and
                        // 15.
                        final int sec3 = Integer.parseInt(timeControlf.getMp3Name().split(";")[1].split("'")[1]);
                        // Under a minute the label shows only seconds, as in 42''. Otherwise it
                        // shows the stored M'S text as it is.
                        if(min3 == 0) {
                            mp3LL.setText(sec3 + "''");
                        } else {
                            mp3LL.setText(timeControlf.getMp3Name().split(";")[1]);
                        }


                        /*点击按钮播放录音*/
                        final int[] timeLeft = {0};//剩余时间

                        /*标记下次点击是暂停*/
                        final boolean[] isClose = {false};
                        // timeLeft and isClose belong to this bind of the row. Every tap shares
                        // them until the row is bound again, and isClose stays true while audio
                        // plays.
                        final TextView atm_item_ll_mp3L3 = mp3LL;
                        mp3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                /*1、检查网络是否连接，没有就请退出*/
                                if (!NetWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {/*调用网络连接*/
                                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeManagerActivity.this,3);
                                    return;
                                }

                                // Each tap that starts playback creates its own Handler and
                                // Runnable. A second tap that stops playback does not remove the
                                // pending tick, which then runs once more in the isClose false
                                // branch and restores the label.
                                final Handler handler = new Handler();
                                final Runnable runnable = new Runnable(){
                                    @Override
                                    public void run() {
                                        // The tick decrements before testing, so the last counted
                                        // value shown is 0 and the following tick ends playback.
                                        timeLeft[0]--;
                                        if((timeLeft[0] >= 0) && isClose[0]){
                                            int min = timeLeft[0] / 60;
                                            int sec = timeLeft[0] % 60;
                                            if(min == 0) {
                                                atm_item_ll_mp3L3.setText(sec + "''");
                                            } else {
                                                atm_item_ll_mp3L3.setText(min + "'" + sec + "''");
                                            }
                                            handler.postDelayed(this, 1000);
                                        }else if (isClose[0] == false) {
                                            if(min3 == 0) {
                                                atm_item_ll_mp3L3.setText(sec3 + "''");
                                            } else {
                                                atm_item_ll_mp3L3.setText( timeControlf.getMp3Name().split(";")[1]);
                                            }
                                            // Stopping the animation leaves whatever frame it was
                                            // on, so frame 0 is selected first to show the idle
                                            // image.
                                            anim3.selectDrawable(0);
                                            anim3.stop();
                                            mMediaPlayer.stop();
                                        } else{//结束的时候
                                            if(min3 == 0) {
                                                atm_item_ll_mp3L3.setText(sec3 + "''");
                                            } else {
                                                atm_item_ll_mp3L3.setText( timeControlf.getMp3Name().split(";")[1]);
                                            }

                                            // On a natural end the playing flag is cleared, so the
                                            // next tap starts playback again instead of stopping
                                            // it.
                                            isClose[0] = false;
                                            anim3.selectDrawable(0);
                                            anim3.stop();
                                            mMediaPlayer.stop();
                                        }
                                    }
                                };

                                try {
                                    // isClose true means audio is playing and this tap stops it;
                                    // false means this tap starts it.
                                    if (isClose[0]) {
                                        isClose[0] = false;
                                        anim3.selectDrawable(0);
                                        anim3.stop();
                                        mMediaPlayer.stop();
                                    } else {
                                        isClose[0] = true;

                                        // The countdown starts at the full clip length in seconds.
                                        // A duration field of 2'15 gives 2*60+15 = 135.
                                        timeLeft[0] = min3*60+sec3;
                                        anim3.start();
                                        // mMediaPlayer is one field for the whole activity, so
                                        // starting audio on any row replaces the reference held
                                        // from earlier plays.
                                        mMediaPlayer = new MediaPlayer();
                                        mMediaPlayer.reset();
                                        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                        mMediaPlayer.setDataSource(timeControlf.getPmp3url());
                                        // prepare() is synchronous and returns only once the file
                                        // at getPmp3url() is ready. It throws IOException when the
                                        // path cannot be read, which the catch below handles.
                                        mMediaPlayer.prepare();
                                        mMediaPlayer.start();
                                        // The first tick comes after 800 ms, then one every 1000
                                        // ms. With a 3-second clip the label reads 2'', 1'', 0'',
                                        // and the fourth tick, at -1, takes the end branch.
                                        handler.postDelayed(runnable, 800);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        mp3.setVisibility(View.GONE);
                    }


                    /*点击相框换评星*/
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            /*根据当前条目点击赠送星星*/
                            if (DesbuttonOnclick.isFastDoubleClick()){/*防止用户恶意点击*/
                                return;
                            }
                            /*1、检查网络是否连接，没有就请退出*/
                            if (!NetWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {/*调用网络连接*/
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeManagerActivity.this,3);
                                return;
                            }

                            if(sqlChildId == 0) {
                                return;
                            } else {
                                /*从数据库中获取存在的数据*/

                                if (timeControlf.getPurl() != null) {
                                    // The rating dialog opens only when every path in Purl exists
                                    // on disk. With no stored paths, or with any file missing, the
                                    // tap does nothing.
                                    String[] purl = timeControlf.getPurl().split(";");

                                    /*判断是否存在照片*/
                                    boolean flag = true;
                                    for (int i = 0; i < purl.length; i++) {
                                        File file = new File(purl[i]);
                                        if(file.exists() == false) {
                                            flag = false;
                                        }
                                    }
                                    if(flag) {
                                        showSetStarDialog(timeControlf);
                                    }
                                }
                            }

                        }
                    });
                }

                /*长按显示取消弹出框*/
                longClick.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Rows that are already ended (flag 2) ignore the long press.
                        if(timeControlf.getFlag() != 2) {

                            /*取消   计划*/
                            final Dialog unCompleteDialog = new Dialog(TimeManagerActivity.this,R.style.DialogThemeOld);
                            unCompleteDialog.setContentView(View.inflate(TimeManagerActivity.this,R.layout.dialog_yes_no3,null));
                            Window unCompleteWindow = unCompleteDialog.getWindow();
                            unCompleteWindow.setGravity(Gravity.CENTER);
                            unCompleteWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);//设置宽高 -1代表MATCH_PARENT
                            Button unCompleteYes = unCompleteDialog.findViewById(R.id.btn_ald_yes3);
                            Button unCompleteNo = unCompleteDialog.findViewById(R.id.btn_ald_no3);
                            TextView unCompleteText = unCompleteDialog.findViewById(R.id.tv_ald_one3);
                            unCompleteText.setText("确定要结束执行本条专注任务吗");
                            unCompleteDialog.setCancelable(false);
                            unCompleteYes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (DesbuttonOnclick.isFastDoubleClick()){/*防止用户恶意点击*/
                                        return;
                                    }
                                    /*1、检查网络是否连接，没有就请退出*/
                                    if (!NetWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {/*调用网络连接*/
                                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeManagerActivity.this,3);
                                        return;
                                    }

                                    int idout = 0;
                                    // A row id of 0 means the row does not carry its database id.
                                    // selIdByTimeF must fill sqlId before it returns, because
                                    // sqlId is read right after the call.
                                    if(timeControlf.getId() == 0) {
                                        selIdByTimeF(timeControlf.getTitle(),timeControlf.getFormulateDate(),timeControlf.getChildId());
                                        idout = sqlId;
                                    } else {
                                        idout = timeControlf.getId();
                                    }
                                    // Flag 2 marks the task as ended. It is written to the server
                                    // record first and then to the local row, so the rebind shows
                                    // the ended state.
                                    updFlagToTime(idout,2);
                                    timeControlf.setFlag(2);
                                    /*删除明天同名的时间控制条*/
                                    String date = dtUtil.getDateStringLater(1);
                                    // Ending the task also deletes this child's entry with the
                                    // same title that is dated one day after today.
                                    delTimeControlByDate(timeControlf.getTitle(),date,sqlChildId);
                                    focusadapter.notifyDataSetChanged();
                                    unCompleteDialog.dismiss();
                                }
                            });
                            unCompleteNo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    unCompleteDialog.dismiss();
                                }
                            });

                            unCompleteDialog.show();
                        }
                        // Returning false in every case leaves the long press unconsumed.
                        return false;
                    }
                });

                // The filler is hidden here and set again by the position check further down.
                bellow.setVisibility(View.GONE);/*隐藏底部正常情况填充状态*/
                sun.setVisibility(View.GONE);/*先隐藏时间段图标*/
                later.setVisibility(View.GONE);
                moon.setVisibility(View.GONE);

                /*根据创建时间显示时间段图标*/
                String date = timeControlf.getCreateTime().split(" ")[1];
                // The time of day of creation, in minutes after midnight, picks the icon: 360–659
                // is the sun, 660–1079 is later, and anything else is the moon. 10:59 gives 659
                // (sun), 11:00 gives 660 (later), and 05:30 gives 330 (moon).
                int hour = Integer.parseInt(date.split(":")[0]) * 60 + Integer.parseInt(date.split(":")[1]);
                if(hour >= 360 && hour < 660) {/*太阳 6:00-11:00*/
                    sun.setVisibility(View.VISIBLE);
                    later.setVisibility(View.GONE);
                    moon.setVisibility(View.GONE);
                } else if(hour >= 660 && hour < 1080) {/*11:00-18:00*/
                    sun.setVisibility(View.GONE);
                    later.setVisibility(View.VISIBLE);
                    moon.setVisibility(View.GONE);
                } else if(hour >= 1080 || hour < 360) {/*月亮 18:00-6:00*/
                    // This branch takes every remaining value, so exactly one of the three icons
                    // is always visible.
                    sun.setVisibility(View.GONE);
                    later.setVisibility(View.GONE);
                    moon.setVisibility(View.VISIBLE);
                }
                /*end*/

                if(position > 0) {
                    // Only the first row shows the background strip.
                    bgColor.setVisibility(View.GONE);
                } else {
                    bgColor.setVisibility(View.VISIBLE);
                }

                // Only the last row, at position size-1, shows the bottom filler. This overrides
                // the earlier filler settings made in this bind.
                if(position >= (toDayAllByFocus.size() - 1)) {
                    bellowB.setVisibility(View.VISIBLE);/*显示填充状态*/
                    bellow.setVisibility(View.VISIBLE);/*显示填充状态*/
                } else {
                    bellowB.setVisibility(View.GONE);
                    bellow.setVisibility(View.GONE);
                }


                // createTime has the form "YYYY-MM-DD HH:MM:SS". The part before the first ":" is
                // "YYYY-MM-DD HH", and dropping the year leaves "MM-DD HH", so the label reads
                // "MM-DD HH:MM".
                String date1 = timeControlf.getCreateTime().split(":")[0];

                date1 = date1.split("-")[1] + "-" + date1.split("-")[2];

                create.setText("创建时间：" + date1 + ":" + timeControlf.getCreateTime().split(":")[1]);
                // Any type containing 习惯 shows 每天 or 每周 instead of a deadline.
                if(timeControlf.getType().indexOf("习惯") >= 0) {
                    if(timeControlf.getType().indexOf("每天") >= 0) {
                        useTime.setText("每天");

                    } else {
                        useTime.setText("每周");

                    }
                } else {

                    // Tasks that are not habits carry a deadline in Remarks as "YYYY-MM-DD", and
                    // the label shows "MM-DD之前".
                    date1 = timeControlf.getRemarks().split("-")[1] + "-" + timeControlf.getRemarks().split("-")[2];
                    useTime.setText(date1 + "之前");
                }

                // The segment of the type before the first "-" is the category shown at the top.
                typeTop.setText(timeControlf.getType().split("-")[0]);

                // Types are tested in this order, so a type containing 目标 takes this branch even
                // if it also contains 习惯-每周.
                if(timeControlf.getType().indexOf("目标") >= 0) {
                    // For 目标 rows, startEndTime is "H:M-count": the first part is the length of
                    // one session and the second is the number of times done. "0:25-3" shows 25
                    // minutes and 3 times.
                    date = timeControlf.getStartEndTime().split("-")[0];
                    int hour2 = Integer.parseInt(date.split(":")[0]);
                    int hour3 = Integer.parseInt(date.split(":")[1]);
                    String fncTime = "";
                    if((hour2 + hour3) == 0) {
                        fncTime = 0 + "";
                    } else {
                        fncTime = (hour2 * 60 + hour3) + "";
                    }
                    String fcyNumber = timeControlf.getStartEndTime().split("-")[1];
                    Integer.parseInt(fcyNumber);
                    Integer.parseInt(fncTime);
                    fcy.setText("已累计专注" + fcyNumber + "次");
                    name.setText("每次专注" + fncTime + "分钟");

                    // The second "-" segment of the type is the target length, so "目标-1:30" puts
                    // 90 minutes in the title.
                    String typeTime = timeControlf.getType().split("-")[1];
                    hour2 = Integer.parseInt(typeTime.split(":")[0]);
                    hour3 = Integer.parseInt(typeTime.split(":")[1]);
                    if((hour2 + hour3) == 0) {
                        fncTime = 0 + "";
                    } else {
                        fncTime = (hour2 * 60 + hour3) + "";
                    }
                    timeTyep.setText(timeControlf.getTitle() + "-" + fncTime + "分钟");

                } else if(timeControlf.getType().indexOf("习惯-每周") >= 0) {/*习惯每周*/
                    date = timeControlf.getStartEndTime().split("-")[0];
                    int hour2 = Integer.parseInt(date.split(":")[0]);
                    int hour3 = Integer.parseInt(date.split(":")[1]);
                    String fncTime = "";
                    if((hour2 + hour3) == 0) {
                        fncTime = 0 + "";
                    } else {
                        fncTime = (hour2 * 60 + hour3) + "";
                    }
                    String fcyNumber = timeControlf.getStartEndTime().split("-")[1];
                    Integer.parseInt(fcyNumber);
                    Integer.parseInt(fncTime);
                    fcy.setText("已累计专注" + fcyNumber + "次");
                    name.setText("每次专注" + fncTime + "分钟");

                    // For 习惯-每周 the target length is the third segment, so "习惯-每周-0:45" gives 45
                    // minutes.
                    String typeTime = timeControlf.getType().split("-")[2];
                    hour2 = Integer.parseInt(typeTime.split(":")[0]);
                    hour3 = Integer.parseInt(typeTime.split(":")[1]);
                    if((hour2 + hour3) == 0) {
                        fncTime = 0 + "";
                    } else {
                        fncTime = (hour2 * 60 + hour3) + "";
                    }
                    timeTyep.setText(timeControlf.getTitle() + "-" + fncTime + "分钟");

                } else {
                    // Other rows hold "HH:MM-HH:MM-count". The duration is end minus start in
                    // minutes, and the third part is the count. "19:00-19:45-2" shows 45 minutes
                    // and 2 times.
                    String date2 = timeControlf.getStartEndTime().split("-")[0];
                    String date3 = timeControlf.getStartEndTime().split("-")[1];

                    int hour1Minute = Integer.parseInt(date2.split(":")[0]);
                    int hour1Hour = Integer.parseInt(date2.split(":")[1]);
                    int hour2Minute = Integer.parseInt(date3.split(":")[0]);
                    int hour2Hour = Integer.parseInt(date3.split(":")[1]);

                    String fncTime = "";
                    if((hour1Minute + hour1Hour) == 0 && (hour2Minute + hour2Hour) == 0) {
                        fncTime = 0 + "";
                    } else {
                        fncTime = ((hour2Minute - hour1Minute) * 60 + (hour2Hour - hour1Hour)) + "";
                    }

                    String fcyNumber = timeControlf.getStartEndTime().split("-")[2];
                    Integer.parseInt(fcyNumber);
                    Integer.parseInt(fncTime);
                    fcy.setText("已累计专注" + fcyNumber + "次");
                    timeTyep.setText(timeControlf.getTitle() + "-" + fncTime + "分钟");

                    /*同样的任务开始＋结束时间*/
                    date1 = timeControlf.getStartEndTime();
                    // The second line shows the raw start and end times, for example 19:00-19:45.
                    name.setText(date1.split("-")[0] + "-" + date1.split("-")[1]);
                }

                // Flag 2 overrides the status set earlier in this bind: the row reads 已结束 and the
                // title is struck through.
                if(timeControlf.getFlag() == 2) {
                    useTime.setVisibility(View.GONE);
                    isSuccess.setVisibility(View.VISIBLE);/*左下角评数*/
                    tipsName.setText("该任务已结束还未上传凭证");
                    tipsText.setVisibility(View.GONE);
                    isSuccess.setText("已结束");
                    isSuccess.setChecked(false);
                    timeTyep.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    // Only the strike-through bit is cleared, so a view recycled from an ended row
                    // does not keep the line through the title.
                    timeTyep.setPaintFlags(timeTyep.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    tipsText.setVisibility(View.VISIBLE);
                    // This restores the child's name, which an ended row on the same view replaced
                    // with the ended-task message.
                    tipsName.setText("『" + childName + "』");/*更新*/
                }

                final CheckBox finalAtm_item_cb_isSuccess = isSuccess;
                isSuccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The CheckBox is display only. After a tap its state is forced back to
                        // checked when the row has a photo URL, and to unchecked otherwise.
                        if(timeControlf.getUrl() == null) {
                            finalAtm_item_cb_isSuccess.setChecked(false);
                        } else {
                            finalAtm_item_cb_isSuccess.setChecked(true);
                        }
                    }
                });

            } else {/*子女id为0时显示示例条目*/

                if(timeControlf.getStar() != 0) {
                    if(timeControlf.getStar() == 1) {
                        starOne.setVisibility(View.VISIBLE);
                        starTwo.setVisibility(View.GONE);
                        starThree.setVisibility(View.GONE);
                        starFour.setVisibility(View.GONE);
                        starFive.setVisibility(View.GONE);
                        starAll.setVisibility(View.VISIBLE);
                        starAll.setText("[一星]");
                    }
                    if(timeControlf.getStar() == 2) {
                        starOne.setVisibility(View.VISIBLE);
                        starTwo.setVisibility(View.VISIBLE);
                        starThree.setVisibility(View.GONE);
                        starFour.setVisibility(View.GONE);
                        starFive.setVisibility(View.GONE);
                        starAll.setVisibility(View.VISIBLE);
                        starAll.setText("[二星]");
                    }
                    if(timeControlf.getStar() == 3) {
                        starOne.setVisibility(View.VISIBLE);
                        starTwo.setVisibility(View.VISIBLE);
                        starThree.setVisibility(View.VISIBLE);
                        starFour.setVisibility(View.GONE);
                        starFive.setVisibility(View.GONE);
                        starAll.setVisibility(View.VISIBLE);
                        starAll.setText("[三星]");
                    }
                    if(timeControlf.getStar() == 4) {
                        starOne.setVisibility(View.VISIBLE);
                        starTwo.setVisibility(View.VISIBLE);
                        starThree.setVisibility(View.VISIBLE);
                        starFour.setVisibility(View.VISIBLE);
                        starFive.setVisibility(View.GONE);
                        starAll.setVisibility(View.VISIBLE);
                        starAll.setText("[四星]");
                    }
                    if(timeControlf.getStar() == 5) {
                        starOne.setVisibility(View.VISIBLE);
                        starTwo.setVisibility(View.VISIBLE);
                        starThree.setVisibility(View.VISIBLE);
                        starFour.setVisibility(View.VISIBLE);
                        starFive.setVisibility(View.VISIBLE);
                        starAll.setVisibility(View.VISIBLE);
                        starAll.setText("[五星]");
                    }

                    useTime.setVisibility(View.GONE);
                    isSuccess.setVisibility(View.VISIBLE);/*左下角评数*/
                    isSuccess.setText("已完成");
                    isSuccess.setChecked(true);
                } else {
                    starOne.setVisibility(View.GONE);
                    starTwo.setVisibility(View.GONE);
                    starThree.setVisibility(View.GONE);
                    starFour.setVisibility(View.GONE);
                    starFive.setVisibility(View.GONE);
                    starAll.setVisibility(View.GONE);

                    useTime.setVisibility(View.GONE);
                    isSuccess.setVisibility(View.VISIBLE);/*左下角评数*/
                    isSuccess.setText("待审阅");
                    isSuccess.setChecked(true);
                }

                // Sample rows never show the audio rating panel and always show both photo frames.
                mp3SetStar.setVisibility(View.GONE);
                noSuccuess.setVisibility(View.GONE);/*隐藏无法进行任务提示*/
                isSuccess2.setVisibility(View.VISIBLE);
                img.setVisibility(View.VISIBLE);
                one.setVisibility(View.VISIBLE);
                two.setVisibility(View.VISIBLE);

                oneIv.setVisibility(View.VISIBLE);
                twoIv.setVisibility(View.VISIBLE);
                oneLook.setVisibility(View.VISIBLE);
                twoLook.setVisibility(View.VISIBLE);

                if(timeControlf.getStar()>0) {
                    oneIs.setImageDrawable(imgMap.get(timeControlf.getStar()));
                    twoIs.setImageDrawable(imgMap.get(timeControlf.getStar()));
                } else {
                    oneIs.setImageDrawable(imgMap.get(0));
                    twoIs.setImageDrawable(imgMap.get(0));
                }
                // Sample rows pick bundled pictures by exact title match, and any other title gets
                // the third pair.
                if(timeControlf.getTitle().equals("每天晨读文言文")) {
                    oneIv.setImageDrawable(getDrawable(R.drawable.chendu));
                    twoIv.setImageDrawable(getDrawable(R.drawable.chendu1));
                } else if(timeControlf.getTitle().equals("英语和语文作文各一篇")) {
                    oneIv.setImageDrawable(getDrawable(R.drawable.engzuowen));
                    twoIv.setImageDrawable(getDrawable(R.drawable.yuwenzuowen));
                } else {
                    oneIv.setImageDrawable(getDrawable(R.drawable.tiaosheng));
                    twoIv.setImageDrawable(getDrawable(R.drawable.tiaosheng1));
                }

                bellow.setVisibility(View.GONE);/*隐藏底部正常情况填充状态*/
                sun.setVisibility(View.GONE);/*先隐藏时间段图标*/
                later.setVisibility(View.GONE);
                moon.setVisibility(View.GONE);

                /*根据创建时间显示时间段图标*/
                String date = timeControlf.getCreateTime().split(" ")[1];
                int hour = Integer.parseInt(date.split(":")[0]) * 60 + Integer.parseInt(date.split(":")[1]);
                if(hour >= 360 && hour < 660) {/*太阳 6:00-11:00*/
                    sun.setVisibility(View.VISIBLE);
                    later.setVisibility(View.GONE);
                    moon.setVisibility(View.GONE);
                } else if(hour >= 660 && hour < 1080) {/*11:00-18:00*/
                    sun.setVisibility(View.GONE);
                    later.setVisibility(View.VISIBLE);
                    moon.setVisibility(View.GONE);
                } else if(hour >= 1080 || hour < 360) {/*月亮 18:00-6:00*/
                    sun.setVisibility(View.GONE);
                    later.setVisibility(View.GONE);
                    moon.setVisibility(View.VISIBLE);
                }
                /*end*/

                if(position > 0) {
                    bgColor.setVisibility(View.GONE);
                } else {
                    bgColor.setVisibility(View.VISIBLE);
                }

                if(position >= (toDayAllByFocus.size() - 1)) {
                    bellowB.setVisibility(View.VISIBLE);/*显示填充状态*/
                    bellow.setVisibility(View.VISIBLE);/*显示填充状态*/
                } else {
                    bellowB.setVisibility(View.GONE);
                    bellow.setVisibility(View.GONE);
                }


                String date1 = timeControlf.getCreateTime().split(":")[0];

                date1 = date1.split("-")[1] + "-" + date1.split("-")[2];

                create.setText("创建时间：" + date1 + ":" + timeControlf.getCreateTime().split(":")[1]);
                if(timeControlf.getType().indexOf("习惯") >= 0) {
                    if(timeControlf.getType().indexOf("每天") >= 0) {
                        useTime.setText("每天");

                    } else {
                        useTime.setText("每周");

                    }
                } else {

                    date1 = timeControlf.getRemarks().split("-")[1] + "-" + timeControlf.getRemarks().split("-")[2];
                    useTime.setText(date1 + "之前");
                }

                typeTop.setText(timeControlf.getType().split("-")[0]);

                if(timeControlf.getType().indexOf("目标") >= 0) {
                    date = timeControlf.getStartEndTime().split("-")[0];
                    int hour2 = Integer.parseInt(date.split(":")[0]);
                    int hour3 = Integer.parseInt(date.split(":")[1]);
                    String fncTime = "";
                    if((hour2 + hour3) == 0) {
                        fncTime = 0 + "";
                    } else {
                        fncTime = (hour2 * 60 + hour3) + "";
                    }
                    String fcyNumber = timeControlf.getStartEndTime().split("-")[1];
                    Integer.parseInt(fcyNumber);
                    Integer.parseInt(fncTime);
                    fcy.setText("已累计专注" + fcyNumber + "次");
                    name.setText("每次专注" + fncTime + "分钟");

                    String typeTime = timeControlf.getType().split("-")[1];
                    hour2 = Integer.parseInt(typeTime.split(":")[0]);
                    hour3 = Integer.parseInt(typeTime.split(":")[1]);
                    if((hour2 + hour3) == 0) {
                        fncTime = 0 + "";
                    } else {
                        fncTime = (hour2 * 60 + hour3) + "";
                    }
                    timeTyep.setText(timeControlf.getTitle() + "-" + fncTime + "分钟");

                } else if(timeControlf.getType().indexOf("习惯-每周") >= 0) {/*习惯每周*/
                    date = timeControlf.getStartEndTime().split("-")[0];
                    int hour2 = Integer.parseInt(date.split(":")[0]);
                    int hour3 = Integer.parseInt(date.split(":")[1]);
                    String fncTime = "";
                    if((hour2 + hour3) == 0) {
                        fncTime = 0 + "";
                    } else {
                        fncTime = (hour2 * 60 + hour3) + "";
                    }
                    String fcyNumber = timeControlf.getStartEndTime().split("-")[1];
                    Integer.parseInt(fcyNumber);
                    Integer.parseInt(fncTime);
                    fcy.setText("已累计专注" + fcyNumber + "次");
                    name.setText("每次专注" + fncTime + "分钟");

                    String typeTime = timeControlf.getType().split("-")[2];
                    hour2 = Integer.parseInt(typeTime.split(":")[0]);
                    hour3 = Integer.parseInt(typeTime.split(":")[1]);
                    if((hour2 + hour3) == 0) {
                        fncTime = 0 + "";
                    } else {
                        fncTime = (hour2 * 60 + hour3) + "";
                    }
                    timeTyep.setText(timeControlf.getTitle() + "-" + fncTime + "分钟");

                } else {
                    String date2 = timeControlf.getStartEndTime().split("-")[0];
                    String date3 = timeControlf.getStartEndTime().split("-")[1];

                    int hour1Minute = Integer.parseInt(date2.split(":")[0]);
                    int hour1Hour = Integer.parseInt(date2.split(":")[1]);
                    int hour2Minute = Integer.parseInt(date3.split(":")[0]);
                    int hour2Hour = Integer.parseInt(date3.split(":")[1]);

                    String fncTime = "";
                    if((hour1Minute + hour1Hour) == 0 && (hour2Minute + hour2Hour) == 0) {
                        fncTime = 0 + "";
                    } else {
                        fncTime = ((hour2Minute - hour1Minute) * 60 + (hour2Hour - hour1Hour)) + "";
                    }

                    String fcyNumber = timeControlf.getStartEndTime().split("-")[2];
                    Integer.parseInt(fcyNumber);
                    Integer.parseInt(fncTime);
                    fcy.setText("已累计专注" + fcyNumber + "次");
                    timeTyep.setText(timeControlf.getTitle() + "-" + fncTime + "分钟");

                    /*同样的任务开始＋结束时间*/
                    date1 = timeControlf.getStartEndTime();
                    name.setText(date1.split("-")[0] + "-" + date1.split("-")[1]);
                }

                final CheckBox finalAtm_item_cb_isSuccess = isSuccess;
                isSuccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sample rows force the box back to unchecked after any tap.
                        finalAtm_item_cb_isSuccess.setChecked(false);
                    }
                });
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DesbuttonOnclick.isFastDoubleClick()){/*防止用户恶意点击*/
                            return;
                        }
                        /*1、检查网络是否连接，没有就请退出*/
                        if (!NetWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {/*调用网络连接*/
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeManagerActivity.this,3);
                            return;
                        }
                        // Sample rows open showSetStarDialog2 without checking for any stored
                        // files.
                        showSetStarDialog2(timeControlf);
                    }
                });
            }
            // The same view is returned, now fully rebound, so the list can reuse it.
            return convertView;
        }

    }

    /**
     * 学习任务列表适配器
     */
    class StudyAdapter extends BaseAdapter {
        /**
         * Count and items come straight from toDayAllByStudy, so any change to that list has to be
         * followed by notifyDataSetChanged before the list reads it again.
         */
        @Override
        public int getCount() {
            return toDayAllByStudy.size();
        }

        @Override
        public Object getItem(int position) {
            return toDayAllByStudy.get(position);
        }
    }
}
