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
 * Shows today's study tasks for the logged-in child. The parent can play audio proofs, open image
 * proofs and rate each task with 1 to 5 stars, using the points defined in allStarRule.
 */
public class TimeManagerActivity extends Activity{


    DateTransUtils dtUtil = new DateTransUtils();//时间格式化工具类对象
    NetWorkUtils netWorkUtils = new NetWorkUtils();//网络检查
    int sqlChildId = 0;//登陆账号ID,0是没有登陆
    private MediaPlayer mMediaPlayer;//播放音频
    private StudyAdapter studyadapter;//时间管控适配器
    List<TimeControl> toDayAllByStudy  = new ArrayList<>();//TimeControl表当天所有学习任务
    private List<StarRule> allStarRule = new ArrayList<>();//预设评星规则
    String time3 = "";//显示弹窗用
    private String childName = "";//孩子名字
    /**
     * Key 0 is used for unrated tasks, keys 1 to 5 for star counts.
     */
    private Map<Integer,Drawable> imgMap  = new HashMap<>();//<评星数,drawable>
    /**
     * Filled from the server list. getView uses it to turn image names into local paths, stored as
     * purl.
     */
    Map<String,String> sImgUrl = new HashMap<>();//图片名称服务器过来List转Map <imgName,SDImgUrl>
    /**
     * getView reads getPath() of these files as local audio paths.
     */
    Map<String,File> sMP3 = new HashMap<>();//音频名称服务器过来List转Map <mp3Name,File>
    /**
     * Adapter over toDayAllByStudy, one item_time_list row per task. What a row shows depends on
     * login (sqlChildId) and on what the child uploaded: image names, audio name, local paths and
     * star count.
     */
    class StudyAdapter extends BaseAdapter {



        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            if (convertView==null){
                view = View.inflate(TimeManagerActivity.this,R.layout.item_time_list,null);
            }else{
                view = convertView;
            }
            final TimeControl timeControls = toDayAllByStudy.get(position);
            final LinearLayout atm_item_ll_mp3SetStar = view.findViewById(R.id.atm_item_ll_mp3SetStar);
            final TextView atm_item_tv_misStarNumber = view.findViewById(R.id.atm_item_tv_misStarNumber);
            final TextView atm_item_tv_Three = view.findViewById(R.id.atm_item_tv_Three);
            final CheckBox atm_item_cb_starOne = view.findViewById(R.id.atm_item_cb_starOne);//非常差
            final CheckBox atm_item_cb_starTwo = view.findViewById(R.id.atm_item_cb_starTwo);//差
            final CheckBox atm_item_cb_starThree = view.findViewById(R.id.atm_item_cb_starThree);//一般
            final CheckBox atm_item_cb_starFour = view.findViewById(R.id.atm_item_cb_starFour);//好
            final CheckBox atm_item_cb_starFive = view.findViewById(R.id.atm_item_cb_starFive);//非常好
            final Button atm_item_btn_upload = view.findViewById(R.id.atm_item_btn_upload);
            final LinearLayout atm_item_ll_mp3 = view.findViewById(R.id.atm_item_ll_mp3);
            final TextView atm_item_ll_mp3L = view.findViewById(R.id.atm_item_ll_mp3L);
            final ImageView iv_anim = view.findViewById(R.id.atm_iv_anim);
            // The background of atm_iv_anim must be an AnimationDrawable, or this cast throws
            // ClassCastException.
            final AnimationDrawable anim = (AnimationDrawable) iv_anim.getBackground();
            final AlignTextView atm_item_tv_msg = view.findViewById(R.id.atm_item_tv_msg);
            final RelativeLayout atm_item_rl_one = view.findViewById(R.id.atm_item_rl_one);
            final RelativeLayout atm_item_rl_two = view.findViewById(R.id.atm_item_rl_two);
            final LinearLayout atm_item_ll_oneLook = view.findViewById(R.id.atm_item_ll_oneLook);
            final LinearLayout atm_item_ll_twoLook = view.findViewById(R.id.atm_item_ll_twoLook);
            final ImageView atm_item_iv_oneIs = view.findViewById(R.id.atm_item_iv_oneIs);
            final ImageView atm_item_iv_twoIs = view.findViewById(R.id.atm_item_iv_twoIs);
            final LinearLayout atm_item_ll_img = view.findViewById(R.id.atm_item_ll_img);
            final View atm_item_v_bgColor = view.findViewById(R.id.atm_item_v_bgColor);
            final ImageView atm_item_tv_sun = view.findViewById(R.id.atm_item_tv_sun);
            final ImageView atm_item_tv_later = view.findViewById(R.id.atm_item_tv_later);
            final ImageView atm_item_tv_moon = view.findViewById(R.id.atm_item_tv_moon);
            final TextView atm_item_tv_timeName = view.findViewById(R.id.atm_item_tv_timeName);
            final TextView atm_item_tv_timeTime = view.findViewById(R.id.atm_item_tv_timeTime);
            final TextView atm_item_tv_timeTimeO = view.findViewById(R.id.atm_item_tv_timeTimeO);
            final TextView atm_item_tv_starEnd = view.findViewById(R.id.atm_item_tv_starEnd);
            final CheckBox atm_item_cb_isSuccess = view.findViewById(R.id.atm_item_cb_isSuccess);
            final LinearLayout atm_item_ll_noSuccess = view.findViewById(R.id.atm_item_ll_noSuccess);
            final TextView atm_item_tv_tipsName = view.findViewById(R.id.atm_item_tv_tipsName);
            final TextView atm_item_tv_tipsButton = view.findViewById(R.id.atm_item_tv_tipsButton);
            final LinearLayout atm_item_ll_isSuccess = view.findViewById(R.id.atm_item_ll_isSuccess);
            final ImageView atm_item_iv_one = view.findViewById(R.id.atm_item_iv_one);
            final ImageView atm_item_iv_two = view.findViewById(R.id.atm_item_iv_two);
            final ImageView atm_item_iv_starOne = view.findViewById(R.id.atm_item_iv_starOne);
            final ImageView atm_item_iv_starTwo = view.findViewById(R.id.atm_item_iv_starTwo);
            final ImageView atm_item_iv_starThree = view.findViewById(R.id.atm_item_iv_starThree);
            final ImageView atm_item_iv_starFour = view.findViewById(R.id.atm_item_iv_starFour);
            final ImageView atm_item_iv_starFive = view.findViewById(R.id.atm_item_iv_starFive);
            final TextView atm_item_tv_starAll = view.findViewById(R.id.atm_item_tv_starAll);
            final TextView atm_item_tv_create = view.findViewById(R.id.atm_item_tv_create);
            final TextView atm_item_tv_useTime = view.findViewById(R.id.atm_item_tv_useTime);
            final LinearLayout atm_item_ll_bellow = view.findViewById(R.id.atm_item_ll_bellow);
            final LinearLayout atm_item_ll_bellowB = view.findViewById(R.id.atm_item_ll_bellowB);
            // Views are recycled, so every bind resets these before the branches below decide.
            atm_item_tv_msg.setVisibility(View.GONE);
            atm_item_tv_tipsButton.setVisibility(View.GONE);
            if(toDayAllByStudy!=null&&toDayAllByStudy.size()>1){
                atm_item_ll_bellow.setVisibility(View.GONE);
                atm_item_ll_bellowB.setVisibility(View.GONE);
            }else {
                atm_item_ll_bellow.setVisibility(View.VISIBLE);
                atm_item_ll_bellowB.setVisibility(View.VISIBLE);
            }
            // A sqlChildId of 0 means nobody is logged in. The else branch then shows a fixed
            // sample layout instead of the child's uploads.
            if(sqlChildId!=0){
                // The inline rating panel appears only for an unrated task that has audio and no
                // image names. Tasks with images are rated through the image dialog instead.
                if(timeControls.getUrlName()==null&&timeControls.getMp3Name()!=null&&timeControls.getStar()<=0){
                    atm_item_ll_mp3SetStar.setVisibility(View.VISIBLE);//整个评星布局
                    // A single-element array lets the anonymous listeners write the chosen rating.
                    // It is recreated on every bind and the boxes are unchecked right below, so a
                    // recycled row starts with rating 0 and no ticks.
                    final int[] starNumber = {0};
                    atm_item_cb_starOne.setChecked(false);
                    atm_item_cb_starTwo.setChecked(false);
                    atm_item_cb_starThree.setChecked(false);
                    atm_item_cb_starFour.setChecked(false);
                    atm_item_cb_starFive.setChecked(false);
                    atm_item_tv_misStarNumber.setVisibility(View.GONE);
                    atm_item_tv_Three.setVisibility(View.GONE);
                    atm_item_cb_starOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A CheckBox flips its own state before onClick runs, so this test
                            // reads the state after the tap. If this box is now checked, or the
                            // box above is still checked (the rating was higher and the tap
                            // lowered it), the rating becomes 1. If the tap just unchecked the
                            // current top star, every box clears and the rating returns to 0.
                            if(atm_item_cb_starOne.isChecked()||atm_item_cb_starTwo.isChecked()){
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
                            }else {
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
                    final CheckBox finalStarTwoCheckBox = atm_item_cb_starTwo;
                    View.OnClickListener starTwoClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same rule for two stars. If this box is checked after the tap, or
                            // star three is still checked, the rating becomes 2 and the boxes
                            // below fill. Otherwise the tap removed the top star and all boxes
                            // clear.
                            if(atm_item_cb_starTwo.isChecked()||atm_item_cb_starThree.isChecked()){
                                atm_item_cb_starOne.setChecked(true);
                                atm_item_cb_starTwo.setChecked(true);
                                atm_item_cb_starThree.setChecked(false);
                                atm_item_cb_starFour.setChecked(false);
                                atm_item_cb_starFive.setChecked(false);
                                starNumber[0] = 2;
                                atm_item_tv_misStarNumber.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setText("差");
                                atm_item_tv_misStarNumber.setText("[2星]");
                            }else {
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
                    };
                    atm_item_cb_starTwo.setOnClickListener(starTwoClick);
                    final CheckBox finalStarThreeCheckBox = atm_item_cb_starThree;
                    View.OnClickListener starThreeClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same rule for three stars, with star four as the box above.
                            if(atm_item_cb_starThree.isChecked()||atm_item_cb_starFour.isChecked()){
                                atm_item_cb_starOne.setChecked(true);
                                finalStarTwoCheckBox.setChecked(true);
                                atm_item_cb_starThree.setChecked(true);
                                atm_item_cb_starFour.setChecked(false);
                                atm_item_cb_starFive.setChecked(false);
                                starNumber[0] = 3;
                                atm_item_tv_misStarNumber.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setText("一般");
                                atm_item_tv_misStarNumber.setText("[3星]");
                            }else {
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
                    };
                    atm_item_cb_starThree.setOnClickListener(starThreeClick);
                    final CheckBox finalStarFourCheckBox = atm_item_cb_starFour;
                    View.OnClickListener starFourClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same rule for four stars, with star five as the box above.
                            if(atm_item_cb_starFour.isChecked()||atm_item_cb_starFive.isChecked()){
                                atm_item_cb_starOne.setChecked(true);
                                atm_item_cb_starTwo.setChecked(true);
                                finalStarThreeCheckBox.setChecked(true);
                                finalStarFourCheckBox.setChecked(true);
                                atm_item_cb_starFive.setChecked(false);
                                starNumber[0] = 4;
                                atm_item_tv_misStarNumber.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setText("好");
                                atm_item_tv_misStarNumber.setText("[4星]");
                            }else {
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
                    };
                    atm_item_cb_starFour.setOnClickListener(starFourClick);
                    final CheckBox finalStarFourCheckBox1 = atm_item_cb_starFour;
                    atm_item_cb_starFive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Five has no box above it, so only its own post-tap state counts:
                            // checked gives 5, unchecked clears the rating.
                            if(atm_item_cb_starFive.isChecked()){
                                atm_item_cb_starOne.setChecked(true);
                                atm_item_cb_starTwo.setChecked(true);
                                atm_item_cb_starThree.setChecked(true);
                                finalStarFourCheckBox1.setChecked(true);
                                atm_item_cb_starFive.setChecked(true);
                                starNumber[0] = 5;
                                atm_item_tv_misStarNumber.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setVisibility(View.VISIBLE);
                                atm_item_tv_Three.setText("非常好");
                                atm_item_tv_misStarNumber.setText("[5星]");
                            }else {
                                atm_item_cb_starOne.setChecked(false);
                                atm_item_cb_starTwo.setChecked(false);
                                atm_item_cb_starThree.setChecked(false);
                                finalStarFourCheckBox1.setChecked(false);
                                atm_item_cb_starFive.setChecked(false);
                                atm_item_tv_misStarNumber.setVisibility(View.GONE);
                                atm_item_tv_Three.setVisibility(View.GONE);
                                starNumber[0] = 0;
                            }
                        }
                    });
                    atm_item_btn_upload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Drops a repeated tap that arrives too soon after the last one.
                            if (DesbuttonOnclick.isFastDoubleClick()) {
                                return;
                            }
                            // Submitting needs a connection. Without one, a 3-second notice
                            // appears and nothing is sent.
                            if(!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)){
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeManagerActivity.this,3);
                                return;
                            }
                            if(starNumber[0]<=0){
                                show3sDialog("没有进行评星");
                            }else {
                                // The dialog is not cancelable, so back and outside taps do
                                // nothing; only its two buttons close it.
                                final Dialog dialog = new Dialog(TimeManagerActivity.this, R.style.DialogThemeOld);
                                View yes_no3 = View.inflate(TimeManagerActivity.this, R.layout.dialog_yes_no3, null);
                                dialog.setContentView(yes_no3);
                                Window dialogWindow = dialog.getWindow();
                                dialogWindow.setGravity(Gravity.BOTTOM);
                                dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.MATCH_PARENT);
                                dialog.setCancelable(false);
                                TextView tv_ald_one = dialog.findViewById(R.id.tv_ald_one3);
                                Button btn_ald_no = dialog.findViewById(R.id.btn_ald_no3);
                                Button btn_ald_yes = dialog.findViewById(R.id.btn_ald_yes3);
                                // The text comes from the label set by the star boxes, such as
                                // "[3星]".
                                tv_ald_one.setText("本次任务评星为"+atm_item_tv_misStarNumber.getText().toString()+"\n确定提交？");
                                // Built fresh from allStarRule on every submit. If two rules share
                                // a star count, the later one in the list wins.
                                final Map<Integer, Integer> nameNumber = new HashMap<>();//<星数,积分>
                                for(StarRule n:allStarRule){
                                    nameNumber.put(n.getStar(),n.getNumber());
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
                                        // The same double-tap and connection guards run again,
                                        // since the dialog can stay open while the connection
                                        // drops.
                                        if (DesbuttonOnclick.isFastDoubleClick()) {
                                            return;
                                        }
                                        if(!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)){
                                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeManagerActivity.this,3);
                                            return;
                                        }
                                        //提交评星：记录积分明细并给孩子发送提醒
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControls.getTitle());
                                        integralDetails.setUnit(timeControls.getQuantity());
                                        integralDetails.setType("评星");
                                        // Every case looks up the points for its own star count.
                                        // starNumber is 1 to 5 here, because the dialog only opens
                                        // when it is above 0.
                                        switch (starNumber[0]){
                                            case 1:
                                                updTControlStar(timeControls.getId(),starNumber[0],nameNumber.get(1));
                                                timeControls.setNumber(nameNumber.get(1));
                                                integralDetails.setNumber(nameNumber.get(1));
                                                break;
                                            case 2:
                                                updTControlStar(timeControls.getId(),starNumber[0],nameNumber.get(2));
                                                timeControls.setNumber(nameNumber.get(2));
                                                integralDetails.setNumber(nameNumber.get(2));
                                                break;
                                            case 3:
                                                updTControlStar(timeControls.getId(),starNumber[0],nameNumber.get(3));
                                                timeControls.setNumber(nameNumber.get(3));
                                                integralDetails.setNumber(nameNumber.get(3));
                                                break;
                                            case 4:
                                                updTControlStar(timeControls.getId(),starNumber[0],nameNumber.get(4));
                                                timeControls.setNumber(nameNumber.get(4));
                                                integralDetails.setNumber(nameNumber.get(4));
                                                break;
                                            case 5:
                                                updTControlStar(timeControls.getId(),starNumber[0],nameNumber.get(5));
                                                timeControls.setNumber(nameNumber.get(5));
                                                integralDetails.setNumber(nameNumber.get(5));
                                                break;
                                            default:
                                                break;
                                        }
                                        // The generation time is the moment of submitting, from
                                        // the same clock as the message below.
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        addIntegralDetails(integralDetails);
                                        // Setting the star locally before notifyDataSetChanged
                                        // makes the row redraw as rated, so the condition above
                                        // hides its rating panel.
                                        timeControls.setStar(starNumber[0]);
                                        dialog.dismiss();
                                        // Rebinds every row, so this row comes back through
                                        // getView with the new star.
                                        studyadapter.notifyDataSetChanged();
                                        Message message = new Message();
                                        message.setChildId(sqlChildId);
                                        // getDateTime(0) is read as date and time split by a
                                        // space, date parts by '-' and time parts by ':'. For
                                        // "yyyy-MM-dd HH:mm:ss", monthDay becomes "MM月dd日" and
                                        // hourMinutes "HH时mm分".
                                        String date = dtUtil.getDateTime(0).split(" ")[0];
                                        String time = dtUtil.getDateTime(0).split(" ")[1];
                                        String monthDay = date.split("-")[1] + "月" + date.split("-")[2] + "日";
                                        String hourMinutes = time.split(":")[0] + "时" + time.split(":")[1] + "分";
                                        message.setContentTitle("学习任务审阅提醒");
                                        message.setContentText("家长已于"+monthDay+hourMinutes+"审阅学习任务【"+timeControls.getTitle()+"】的完成凭证，快去看看评星结果~~！");
                                        message.setToActivity("时间管家");
                                        message.setContentFlag(1);//提示
                                        message.setCreateTime(dtUtil.getDateTime(0));
                                        message.setRemark("无");
                                        message.setCorp("孩子");
                                        addMsg(message);
                                        // Both tables are flagged for this child after the writes
                                        // above.
                                        upDateTableById(sqlChildId,"timecontrol",1);
                                        upDateTableById(sqlChildId,"message",1);
                                    }
                                });
                                dialog.show();
                            }
                        }
                    });
                }else{
                    atm_item_ll_mp3SetStar.setVisibility(View.GONE);//整个评星布局
                }
                if(timeControls.getUrl() == null&&timeControls.getMp3url() == null){//没看和没听
                    atm_item_iv_starOne.setVisibility(View.GONE);
                    atm_item_iv_starTwo.setVisibility(View.GONE);
                    atm_item_iv_starThree.setVisibility(View.GONE);
                    atm_item_iv_starFour.setVisibility(View.GONE);
                    atm_item_iv_starFive.setVisibility(View.GONE);
                    atm_item_tv_starAll.setVisibility(View.GONE);
                    atm_item_ll_noSuccess.setVisibility(View.VISIBLE);//没看和没听布局
                    atm_item_ll_isSuccess.setVisibility(View.GONE);//看了和听了布局
                    atm_item_tv_timeTimeO.setVisibility(View.GONE);
                    atm_item_tv_timeTime.setVisibility(View.VISIBLE);
                    atm_item_cb_isSuccess.setText("未完成");
                    atm_item_cb_isSuccess.setChecked(false);
                    // A task with neither an image url nor an audio url has not been handed in. It
                    // is overdue when it was created on another day, or when now is past the end
                    // of its time span on the same day.
                    String date = timeControls.getCreateTime().split(" ")[0];
                    // getStartEndTime is read as "HH:mm-HH:mm"; index 1 is the end time.
                    String time = timeControls.getStartEndTime().split("-")[1];
                    String curDate = dtUtil.getDateTime(0).split(" ")[0];
                    String curTime = dtUtil.getDateTime(0).split(" ")[1];
                    // Minutes since midnight. An end of "09:30" gives 9*60+30 = 570; at 09:31
                    // curTimeN is 571, so the label turns to overdue.
                    int timeN = Integer.parseInt(time.split(":")[0])*60+Integer.parseInt(time.split(":")[1]);
                    int curTimeN = Integer.parseInt(curTime.split(":")[0])*60+Integer.parseInt(curTime.split(":")[1]);
                    if(!date.equals(curDate)){
                        atm_item_cb_isSuccess.setText("超时未完成");
                    }else{
                        if(curTimeN>timeN){
                            atm_item_cb_isSuccess.setText("超时未完成");
                        }
                    }
                    atm_item_tv_tipsName.setText("『"+childName+"』");
                }else{
                    // Star 0 means unrated; 1 to 5 choose how many star icons show.
                    if(timeControls.getStar()!=0){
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
                        // A rated task counts as late when the upload day differs from the
                        // creation day, or the upload minute is past the end minute. With an end
                        // of 570 and an upload at "09:45" (585), it shows "超时完成" with the box
                        // unchecked.
                        String date = timeControls.getCreateTime().split(" ")[0];
                        String time = timeControls.getStartEndTime().split("-")[1];
                        String date2 = timeControls.getUploadTime().split(" ")[0];
                        String time2 = timeControls.getUploadTime().split(" ")[1];
                        int timeN = Integer.parseInt(time.split(":")[0])*60+Integer.parseInt(time.split(":")[1]);
                        int timeN2 = Integer.parseInt(time2.split(":")[0])*60+Integer.parseInt(time2.split(":")[1]);
                        if(!date.equals(date2)){
                            atm_item_cb_isSuccess.setText("超时完成");
                            atm_item_cb_isSuccess.setChecked(false);
                        }else{
                            if(timeN2>timeN){
                                atm_item_cb_isSuccess.setText("超时完成");
                                atm_item_cb_isSuccess.setChecked(false);
                            }
                        }
                    }else {
                        atm_item_iv_starOne.setVisibility(View.GONE);
                        atm_item_iv_starTwo.setVisibility(View.GONE);
                        atm_item_iv_starThree.setVisibility(View.GONE);
                        atm_item_iv_starFour.setVisibility(View.GONE);
                        atm_item_iv_starFive.setVisibility(View.GONE);
                        atm_item_tv_starAll.setVisibility(View.GONE);
                        // Star 0 with something uploaded means the task is waiting for the
                        // parent's review.
                        atm_item_cb_isSuccess.setText("待审阅");
                        atm_item_cb_isSuccess.setChecked(true);
                    }
                    atm_item_ll_noSuccess.setVisibility(View.GONE);//没看和没听布局
                    atm_item_ll_isSuccess.setVisibility(View.VISIBLE);//看了和听了布局
                    // A ';' in getUrlName marks several image names. Only the first two are shown;
                    // the third and fourth are only carried into purl.
                    if(timeControls.getUrlName()!=null&&timeControls.getUrlName().indexOf(";")>=0){
                        atm_item_ll_img.setVisibility(View.VISIBLE);//图片总布局
                        String[] imgName = timeControls.getUrlName().split(";");
                        atm_item_rl_one.setVisibility(View.VISIBLE);//图片1
                        atm_item_rl_two.setVisibility(View.VISIBLE);//图片2
                        atm_item_iv_one.setVisibility(View.VISIBLE);//图片
                        atm_item_iv_two.setVisibility(View.VISIBLE);//图片
                        // Decides whether the rebuilt path string is stored, both through updPurl
                        // and on the entity.
                        boolean isOk = true;//是否需要更新本地图片路径
                        // No local paths are stored yet, so they are built from sImgUrl, which
                        // maps an image name to a local path. purl is written only when every name
                        // resolves and there are 2, 3 or 4 names. Otherwise it stays null and a
                        // later bind tries again.
                        if(timeControls.getPurl()==null){
                            String imgUrl1 ="";
                            String imgUrl2 ="";
                            String lastImgUrl = "";
                            if(sImgUrl.get(imgName[0])!=null){
                                atm_item_iv_one.setImageURI(Uri.parse(sImgUrl.get(imgName[0])));
                                imgUrl1 = sImgUrl.get(imgName[0]);
                            }else {
                                atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                isOk = false;
                            }
                            if(sImgUrl.get(imgName[1])!=null){
                                atm_item_iv_two.setImageURI(Uri.parse(sImgUrl.get(imgName[1])));
                                imgUrl2 = sImgUrl.get(imgName[1]);
                            }else {
                                atm_item_iv_two.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                isOk = false;
                            }
                            switch (imgName.length){
                                case 2:
                                    if(!imgUrl1.equals("")&&!imgUrl2.equals("")){
                                        // Names "a;b" with paths "p1" and "p2" give "p1;p2".
                                        lastImgUrl =imgUrl1+";"+imgUrl2;
                                        isOk = true;
                                    }else {
                                        isOk = false;
                                    }
                                    break;
                                case 3:
                                    if(!imgUrl1.equals("")&&!imgUrl2.equals("")
                                            &&sImgUrl.get(imgName[2])!=null){
                                        lastImgUrl =imgUrl1+";"+imgUrl2
                                                +";"+sImgUrl.get(imgName[2]);
                                        isOk = true;
                                    }else {
                                        isOk = false;
                                    }
                                    break;
                                case 4:
                                    if(!imgUrl1.equals("")&&!imgUrl2.equals("")
                                            &&sImgUrl.get(imgName[2])!=null
                                            &&sImgUrl.get(imgName[3])!=null){
                                        lastImgUrl =imgUrl1+";"+imgUrl2
                                                +";"+sImgUrl.get(imgName[2])+";"+sImgUrl.get(imgName[3]);
                                        isOk = true;
                                    }else {
                                        isOk = false;
                                    }
                                    break;
                                default:
                                    isOk = false;
                                    break;
                            }
                            if(isOk){
                                timeControls.setPurl(lastImgUrl);
                                updPurl(timeControls.getId(),lastImgUrl);
                            }
                        }else{
                            // Stored paths exist. Indexes 0 and 1 assume purl holds at least two
                            // paths, as the branch above writes. Each slot keeps its stored path
                            // while the file exists, and otherwise takes the path from sImgUrl
                            // when one is known.
                            String[] imgsName = timeControls.getPurl().split(";");
                            isOk = true;
                            String imgUrl1 ="";
                            String imgUrl2 ="";
                            // Over the slots below, isOk ends true only when at least one slot
                            // took a path from sImgUrl. So purl is rewritten only after such a
                            // replacement.
                            if(!new File(imgsName[0]).exists()){
                                if(sImgUrl.get(imgName[0])!=null){
                                    atm_item_iv_one.setImageURI(Uri.parse(sImgUrl.get(imgName[0])));
                                    imgUrl1 = sImgUrl.get(imgName[0]);
                                }else {
                                    atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                    imgUrl1 = imgsName[0];
                                    isOk = false;
                                }
                            }else{
                                atm_item_iv_one.setImageURI(Uri.parse(imgsName[0]));
                                imgUrl1 = imgsName[0];
                                isOk = false;
                            }
                            if(!new File(imgsName[1]).exists()){
                                if(sImgUrl.get(imgName[1])!=null){
                                    atm_item_iv_two.setImageURI(Uri.parse(sImgUrl.get(imgName[1])));
                                    imgUrl2 = sImgUrl.get(imgName[1]);
                                    isOk = true;
                                }else {
                                    atm_item_iv_two.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                                    imgUrl2 = imgsName[1];
                                }
                            }else {
                                atm_item_iv_two.setImageURI(Uri.parse(imgsName[1]));
                                imgUrl2 = imgsName[1];
                            }
                            String lastImgUrl = "";
                            // Switches on the number of stored paths, not on the number of image
                            // names.
                            switch (imgsName.length){
                                case 2:
                                    lastImgUrl =imgUrl1+";"+imgUrl2;
                                    break;
                                case 3:
                                    if(!new File(imgsName[2]).exists()){
                                        if(sImgUrl.get(imgName[2])!=null){
                                            imgsName[2] = sImgUrl.get(imgName[2]);
                                            isOk = true;
                                        }
                                    }
                                    lastImgUrl =imgUrl1+";"+imgUrl2+";"+imgsName[2];
                                    break;
                                case 4:
                                    if(!new File(imgsName[2]).exists()){
                                        if(sImgUrl.get(imgName[2])!=null){
                                            imgsName[2] = sImgUrl.get(imgName[2]);
                                            isOk = true;
                                        }
                                    }
                                    if(!new File(imgsName[3]).exists()){
                                        if(sImgUrl.get(imgName[3])!=null){
                                            imgsName[3] = sImgUrl.get(imgName[3]);
                                            isOk = true;
                                        }
                                    }
                                    lastImgUrl =imgUrl1+";"+imgUrl2
                                            +";"+imgsName[2]+";"+imgsName[3];
                                    break;
                                default:
                                    break;
                            }
                            if(isOk){
                                timeControls.setPurl(lastImgUrl);
                                updPurl(timeControls.getId(),lastImgUrl);
                            }
                        }
                        atm_item_ll_oneLook.setVisibility(View.VISIBLE);//看图是否完成1
                        atm_item_ll_twoLook.setVisibility(View.VISIBLE);//看图是否完成2
                        // imgMap holds one drawable per star count, with key 0 used for an unrated
                        // task.
                        if(timeControls.getStar()>0){
                            atm_item_iv_oneIs.setImageDrawable(imgMap.get(timeControls.getStar()));
                            atm_item_iv_twoIs.setImageDrawable(imgMap.get(timeControls.getStar()));
                        }else{
                            atm_item_iv_oneIs.setImageDrawable(imgMap.get(0));
                            atm_item_iv_twoIs.setImageDrawable(imgMap.get(0));
                        }
                    }else if(timeControls.getUrlName()==null){
                        atm_item_ll_img.setVisibility(View.GONE);//图片总布局
                    }else {
                        // A single image name without ';' uses only the first image slot. Its
                        // local path is resolved the same way as above: it is filled in when purl
                        // is null or when its file is gone.
                        atm_item_ll_img.setVisibility(View.VISIBLE);//图片总布局
                        if(timeControls.getStar()>0){
                            atm_item_ll_oneLook.setVisibility(View.VISIBLE);//看图是否完成1
                            atm_item_iv_oneIs.setImageDrawable(imgMap.get(timeControls.getStar()));
                        }else {
                            atm_item_ll_oneLook.setVisibility(View.VISIBLE);//看图是否完成1
                            atm_item_iv_oneIs.setImageDrawable(imgMap.get(0));
                        }
                        atm_item_ll_twoLook.setVisibility(View.GONE);//看图是否完成2
                        atm_item_iv_twoIs.setVisibility(View.GONE);//看图是否完成
                        if(timeControls.getPurl()==null){
                            if(sImgUrl.get(timeControls.getUrlName())!=null) {
                                atm_item_iv_one.setImageURI(Uri.parse(sImgUrl.get(timeControls.getUrlName())));
                            }else {
                                atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                            }
                            String imgUrl = sImgUrl.get(timeControls.getUrlName());
                            if(imgUrl!=null){
                                timeControls.setPurl(imgUrl);
                                updPurl(timeControls.getId(),imgUrl);
                            }
                        }else if(!new File(timeControls.getPurl()).exists()){
                            if(sImgUrl.get(timeControls.getUrlName())!=null){
                                atm_item_iv_one.setImageURI(Uri.parse(sImgUrl.get(timeControls.getUrlName())));
                            }else {
                                atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.bg_loadding_img));
                            }
                            String imgUrl = sImgUrl.get(timeControls.getUrlName());
                            if(imgUrl!=null) {
                                timeControls.setPurl(imgUrl);
                                updPurl(timeControls.getId(), imgUrl);
                            }
                        }else{
                            atm_item_iv_one.setImageURI(Uri.parse(timeControls.getPurl()));
                        }
                        atm_item_rl_one.setVisibility(View.VISIBLE);//图片1
                        atm_item_rl_two.setVisibility(View.GONE);//图片2
                        atm_item_iv_two.setVisibility(View.GONE);//图片
                    }
                    if(timeControls.getMp3Name()!=null){
                        atm_item_ll_mp3.setVisibility(View.VISIBLE);//听音频
                        // The local audio path is filled from sMP3 when absent, and replaced from
                        // sMP3 when its file no longer exists.
                        if(timeControls.getPmp3url()==null){
                            if(sMP3.get(timeControls.getMp3Name().split(";")[0])!=null){
                                updPmp3url(timeControls.getId(),sMP3.get(timeControls.getMp3Name().split(";")[0]).getPath());
                                timeControls.setPmp3url(sMP3.get(timeControls.getMp3Name().split(";")[0]).getPath());
                            }
                        }else if(!new File(timeControls.getPmp3url()).exists()){
                            updPmp3url(timeControls.getId(),sMP3.get(timeControls.getMp3Name().split(";")[0]).getPath());
                            timeControls.setPmp3url(sMP3.get(timeControls.getMp3Name().split(";")[0]).getPath());
                        }
                        // getMp3Name is read as "name;M'S". "rec;1'05" gives fen 1 and miao 5, and
                        // both parts must parse as integers. Under a minute only the seconds show,
                        // as "5''".
                        int fen = Integer.parseInt(timeControls.getMp3Name().split(";")[1].split("'")[0]);
                        int miao = Integer.parseInt(timeControls.getMp3Name().split(";")[1].split("'")[1]);
                        if(fen==0){
                            atm_item_ll_mp3L.setText(miao+"''");
                        }else {
                            atm_item_ll_mp3L.setText(timeControls.getMp3Name().split(";")[1]);
                        }
                        // Per-row playback state held by the click listener; rebinding the row
                        // starts it over.
                        final int[] time = {0};//剩余播放秒数
                        final boolean[] isT = {false};//是否在听音中
                        atm_item_ll_mp3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)){
                                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeManagerActivity.this,3);
                                    return;
                                }
                                // Created on the click thread, so the runnable runs on the UI
                                // thread and may update the views.
                                final Handler myHandler=new Handler();
                                final Runnable myRunnable=new Runnable() {
                                    @Override
                                    public void run() {
                                        // Stops rescheduling once the count falls below 0 or
                                        // playback was stopped. Either way it resets the label,
                                        // the animation frame and the player.
                                        time[0] = time[0] -1;
                                        if(time[0] >= 0 && isT[0]){
                                            int f = time[0] /60; //计算分钟
                                            int m = time[0] % 60; //计算秒
                                            if(f==0){
                                                atm_item_ll_mp3L.setText(m+"''");
                                            }else {
                                                atm_item_ll_mp3L.setText(f+"'"+m+"''");
                                            }
                                            myHandler.postDelayed(this,1000);
                                        }else {
                                            if(!isT[0]){
                                                if(fen==0){
                                                    atm_item_ll_mp3L.setText(miao+"''");
                                                }else {
                                                    atm_item_ll_mp3L.setText(timeControls.getMp3Name().split(";")[1]);
                                                }
                                                anim.selectDrawable(0);
                                                anim.stop();
                                                mMediaPlayer.stop();
                                            }else {
                                                if(fen==0){
                                                    atm_item_ll_mp3L.setText(miao+"''");
                                                }else {
                                                    atm_item_ll_mp3L.setText(timeControls.getMp3Name().split(";")[1]);
                                                }
                                                isT[0] = false;
                                                anim.selectDrawable(0);
                                                anim.stop();
                                                mMediaPlayer.stop();
                                            }
                                        }
                                    }
                                };
                                try {
                                    // Tapping while playing stops at once. The pending countdown
                                    // then sees isT false on its next tick and restores the
                                    // full-length label.
                                    if(isT[0]){
                                        isT[0] = false;
                                        anim.selectDrawable(0);
                                        anim.stop();
                                        mMediaPlayer.stop();
                                    }else{
                                        isT[0] = true;
                                        // The countdown starts from the stated length: 1'05 gives
                                        // 65. The first tick comes after 800 ms and shows 64 as
                                        // "1'4''"; later ticks follow every second.
                                        time[0] = fen*60+miao;
                                        anim.start();
                                        // A new player is made for each start. The single field
                                        // holds only the most recent one, and every stop call in
                                        // any row goes to that one.
                                        mMediaPlayer = new MediaPlayer();
                                        mMediaPlayer.reset();
                                        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                        // Plays the local file in Pmp3url; prepare() blocks until
                                        // the file is ready.
                                        mMediaPlayer.setDataSource(timeControls.getPmp3url());
                                        mMediaPlayer.prepare();
                                        mMediaPlayer.start();
                                        myHandler.postDelayed(myRunnable,800);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }else {
                        atm_item_ll_mp3.setVisibility(View.GONE);//听音频
                    }
                    atm_item_tv_timeTime.setVisibility(View.GONE);
                    atm_item_tv_timeTimeO.setVisibility(View.VISIBLE);
                }
                atm_item_tv_sun.setVisibility(View.GONE);
                atm_item_tv_later.setVisibility(View.GONE);
                atm_item_tv_moon.setVisibility(View.GONE);
                // The icon is chosen by start time in minutes: 360-659 (06:00-10:59) shows the
                // sun, 660-1079 (11:00-17:59) shows "later", and 1080 and up or under 360 shows
                // the moon. "07:30" is 450, so it shows the sun.
                String time = timeControls.getStartEndTime().split("-")[0];
                int timeN = Integer.parseInt(time.split(":")[0])*60+Integer.parseInt(time.split(":")[1]);
                if(timeN>=360&&timeN<660){
                    atm_item_tv_sun.setVisibility(View.VISIBLE);
                    atm_item_tv_later.setVisibility(View.GONE);
                    atm_item_tv_moon.setVisibility(View.GONE);
                }else if(timeN>=660&&timeN<1080){
                    atm_item_tv_sun.setVisibility(View.GONE);
                    atm_item_tv_later.setVisibility(View.VISIBLE);
                    atm_item_tv_moon.setVisibility(View.GONE);
                }else if(timeN>=1080||timeN<360){
                    atm_item_tv_sun.setVisibility(View.GONE);
                    atm_item_tv_later.setVisibility(View.GONE);
                    atm_item_tv_moon.setVisibility(View.VISIBLE);
                }
                if(position>0){//只有第一个显示顶色
                    atm_item_v_bgColor.setVisibility(View.GONE);
                }else {
                    atm_item_v_bgColor.setVisibility(View.VISIBLE);
                }
                if(position >=toDayAllByStudy.size()-1){//如果是最后一个则都显示底色
                    atm_item_ll_bellowB.setVisibility(View.VISIBLE);
                    atm_item_ll_bellow.setVisibility(View.VISIBLE);
                }else {
                    atm_item_ll_bellowB.setVisibility(View.GONE);
                    atm_item_ll_bellow.setVisibility(View.GONE);
                }
                // getCreateTime is like "yyyy-MM-dd HH:mm:ss". The part before the first ':' is
                // "yyyy-MM-dd HH", whose '-' split gives MM and "dd HH", so the label reads "MM-dd
                // HH:mm".
                String datetime = timeControls.getCreateTime().split(":")[0];
                String datetime2 = datetime.split("-")[1]+"-"+datetime.split("-")[2];
                atm_item_tv_create.setText("创建时间："+datetime2+":"+timeControls.getCreateTime().split(":")[1]);
                String startDateTime = timeControls.getStartEndTime().split("-")[0];
                String endDateTime = timeControls.getStartEndTime().split("-")[1];
                int startTimeH = Integer.parseInt(startDateTime.split(":")[0]);
                int endTimeH = Integer.parseInt(endDateTime.split(":")[0]);
                int startTimeM = Integer.parseInt(startDateTime.split(":")[1]);
                int endTimeM = Integer.parseInt(endDateTime.split(":")[1]);
                // Planned length in minutes. "08:00-09:30" gives (9-8)*60+(30-0) = 90, shown as
                // "-90分钟".
                int topZhonL = (endTimeH - startTimeH)*60+(endTimeM - startTimeM);
                atm_item_tv_useTime.setText("-"+topZhonL+"分钟");
                atm_item_tv_timeName.setText(timeControls.getTitle());
                atm_item_tv_starEnd.setText(timeControls.getStartEndTime());
                // Any tap is undone. The box shows checked only when an image url exists, so the
                // user cannot change it.
                atm_item_cb_isSuccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if( timeControls.getUrl() == null){//没看和没听
                            atm_item_cb_isSuccess.setChecked(false);
                        }else{
                            atm_item_cb_isSuccess.setChecked(true);
                        }
                    }
                });
                // Opens the rating dialog only when a child is logged in, purl is set and every
                // path in it exists on disk; otherwise the tap does nothing.
                atm_item_ll_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DesbuttonOnclick.isFastDoubleClick()) {
                            return;
                        }
                        if(!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)){
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeManagerActivity.this,3);
                            return;
                        }
                        if(sqlChildId == 0){
                            return;
                        }
                        if(timeControls.getPurl()!=null){
                            String[] lImgUrl = timeControls.getPurl().split(";");
                            boolean isHaveImg = true;
                            for(int i=0;i<lImgUrl.length;i++){
                                if(!new File(lImgUrl[i]).exists()){
                                    isHaveImg = false;
                                }
                            }
                            if(isHaveImg){
                                showSetStarDialog(timeControls);
                            }
                        }
                    }
                });
            }else {//未登录
                // With no child logged in, the row is shown as a sample with both image slots and
                // no audio. Tasks with the three known titles get bundled pictures.
                atm_item_ll_mp3SetStar.setVisibility(View.GONE);//整个评星布局
                atm_item_ll_noSuccess.setVisibility(View.GONE);//没看和没听布局
                atm_item_ll_isSuccess.setVisibility(View.VISIBLE);//看了和听了布局
                if(timeControls.getStar()!=0){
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
                }else {
                    atm_item_iv_starOne.setVisibility(View.GONE);
                    atm_item_iv_starTwo.setVisibility(View.GONE);
                    atm_item_iv_starThree.setVisibility(View.GONE);
                    atm_item_iv_starFour.setVisibility(View.GONE);
                    atm_item_iv_starFive.setVisibility(View.GONE);
                    atm_item_tv_starAll.setVisibility(View.GONE);
                    atm_item_cb_isSuccess.setText("待审阅");
                    atm_item_cb_isSuccess.setChecked(true);
                }
                atm_item_ll_img.setVisibility(View.VISIBLE);//图片总布局
                atm_item_rl_one.setVisibility(View.VISIBLE);//图片1
                atm_item_rl_two.setVisibility(View.VISIBLE);//图片2
                atm_item_iv_one.setVisibility(View.VISIBLE);//图片
                atm_item_iv_two.setVisibility(View.VISIBLE);//图片
                atm_item_ll_oneLook.setVisibility(View.VISIBLE);//看图是否完成1
                atm_item_ll_twoLook.setVisibility(View.VISIBLE);//看图是否完成2
                if(timeControls.getStar()>0){
                    atm_item_iv_oneIs.setImageDrawable(imgMap.get(timeControls.getStar()));
                    atm_item_iv_twoIs.setImageDrawable(imgMap.get(timeControls.getStar()));
                }else{
                    atm_item_iv_oneIs.setImageDrawable(imgMap.get(0));
                    atm_item_iv_twoIs.setImageDrawable(imgMap.get(0));
                }
                if(timeControls.getTitle().equals("抄写古诗")){
                    atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.gushi1));
                    atm_item_iv_two.setImageDrawable(getDrawable(R.drawable.gushi2));
                }else if(timeControls.getTitle().equals("数学作业练习")){
                    atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.shuxue1));
                    atm_item_iv_two.setImageDrawable(getDrawable(R.drawable.shuxue2));
                }else if(timeControls.getTitle().equals("英语作业练习")){
                    atm_item_iv_one.setImageDrawable(getDrawable(R.drawable.eng1));
                    atm_item_iv_two.setImageDrawable(getDrawable(R.drawable.eng2));
                }
                atm_item_tv_timeTime.setVisibility(View.GONE);
                atm_item_tv_timeTimeO.setVisibility(View.VISIBLE);
                atm_item_tv_sun.setVisibility(View.GONE);
                atm_item_tv_later.setVisibility(View.GONE);
                atm_item_tv_moon.setVisibility(View.GONE);
                String time = timeControls.getStartEndTime().split("-")[0];
                int timeN = Integer.parseInt(time.split(":")[0])*60+Integer.parseInt(time.split(":")[1]);
                if(timeN>=360&&timeN<660){
                    atm_item_tv_sun.setVisibility(View.VISIBLE);
                    atm_item_tv_later.setVisibility(View.GONE);
                    atm_item_tv_moon.setVisibility(View.GONE);
                }else if(timeN>=660&&timeN<1080){
                    atm_item_tv_sun.setVisibility(View.GONE);
                    atm_item_tv_later.setVisibility(View.VISIBLE);
                    atm_item_tv_moon.setVisibility(View.GONE);
                }else if(timeN>=1080||timeN<360){
                    atm_item_tv_sun.setVisibility(View.GONE);
                    atm_item_tv_later.setVisibility(View.GONE);
                    atm_item_tv_moon.setVisibility(View.VISIBLE);
                }

                if(position>0){//只有第一个显示顶色
                    atm_item_v_bgColor.setVisibility(View.GONE);
                }else {
                    atm_item_v_bgColor.setVisibility(View.VISIBLE);
                }
                if(position >=toDayAllByStudy.size()-1){//如果是最后一个则都显示底色
                    atm_item_ll_bellowB.setVisibility(View.VISIBLE);
                    atm_item_ll_bellow.setVisibility(View.VISIBLE);
                }else {
                    atm_item_ll_bellowB.setVisibility(View.GONE);
                    atm_item_ll_bellow.setVisibility(View.GONE);
                }
                String datetime = timeControls.getCreateTime().split(":")[0];
                String datetime2 = datetime.split("-")[1]+"-"+datetime.split("-")[2];
                atm_item_tv_create.setText("创建时间："+datetime2+":"+timeControls.getCreateTime().split(":")[1]);
                String startDateTime = timeControls.getStartEndTime().split("-")[0];
                String endDateTime = timeControls.getStartEndTime().split("-")[1];
                int startTimeH = Integer.parseInt(startDateTime.split(":")[0]);
                int endTimeH = Integer.parseInt(endDateTime.split(":")[0]);
                int startTimeM = Integer.parseInt(startDateTime.split(":")[1]);
                int endTimeM = Integer.parseInt(endDateTime.split(":")[1]);
                int topZhonL = (endTimeH - startTimeH)*60+(endTimeM - startTimeM);
                atm_item_tv_useTime.setText("-"+topZhonL+"分钟");
                atm_item_tv_timeName.setText(timeControls.getTitle());
                atm_item_tv_starEnd.setText(timeControls.getStartEndTime());
                // Logged out, the box stays checked whatever is tapped.
                atm_item_cb_isSuccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        atm_item_cb_isSuccess.setChecked(true);
                    }
                });
                // Logged out, the second dialog opens without the purl and file checks used for a
                // logged-in child.
                atm_item_ll_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DesbuttonOnclick.isFastDoubleClick()) {
                            return;
                        }
                        if(!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)){
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeManagerActivity.this,3);
                            return;
                        }
                        showSetStarDialog2(timeControls);
                    }
                });
            }
            return view;
        }




    }
}
