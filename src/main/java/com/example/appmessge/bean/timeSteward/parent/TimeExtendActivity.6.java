package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.example.appmessge.R;
import com.example.appmessge.Utils.MyImageView;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.StarRule;
import com.example.appmessge.entity.TimeControl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeExtendActivity extends Activity {
    /**
     * This may be null, so every close path checks it before calling stop().
     */
    private MediaPlayer mMediaPlayer;
    //网络连接状态判断工具类
    NetWorkUtils netWorkUtils = new NetWorkUtils();
    //子账号id
    int sqlChildId=0;
    /**
     * The upload routing distinguishes the values -1, 0, 1 and 2.
     */
    private int isMembers =0;
    /**
     * The upload routing treats 1 as a new user and 0 separately.
     */
    private int isNewUser =0;
    //表示星级描述
    private List<StarRule> allStarRule = new ArrayList<>();
    /**
     * Builds and shows a full-window dialog for one time-extension item: title, shortened remarks,
     * delay minutes and formulate date, two swipeable images, and a five-box star rating that is
     * read-only once the item has been rated.
     */
    private void showSetStarDialog2(TimeControl ts) {
        Dialog setStarDialog = new Dialog(TimeExtendActivity.this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.activity_img, null);
        setStarDialog.setContentView(inflate);
        Window window = setStarDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Both dimensions are set to MATCH_PARENT, so the dialog fills the window.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        //星级
        ImageView ai_iv_anim= setStarDialog.findViewById(R.id.ai_iv_anim);
        // The background of ai_iv_anim must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) ai_iv_anim.getBackground();
        //播放mp3
        LinearLayout ai_ll_mp3=setStarDialog.findViewById(R.id.ai_ll_mp3);
        //展示mp3播放状态文字
        TextView ai_tv_mp3L=setStarDialog.findViewById(R.id.ai_tv_mp3L);
        //图片页码
        TextView ai_tv_oneFour=setStarDialog.findViewById(R.id.ai_tv_oneFour);

        //关闭弹出框
        LinearLayout cancelLayout = (LinearLayout) setStarDialog.findViewById(R.id.cancel_text);
        //等级的描述
        TextView ai_tv_Three = (TextView) setStarDialog.findViewById(R.id.ai_tv_Three);
        //表示评价星级的值
        TextView ai_tv_misStarNumber = (TextView) setStarDialog.findViewById(R.id.ai_tv_misStarNumber);
        //星级评定
        CheckBox ai_cb_starOne=setStarDialog.findViewById(R.id.ai_cb_starOne);
        CheckBox ai_cb_starTwo=setStarDialog.findViewById(R.id.ai_cb_starTwo);
        CheckBox ai_cb_starThree=setStarDialog.findViewById(R.id.ai_cb_starThree);
        CheckBox ai_cb_starFour=setStarDialog.findViewById(R.id.ai_cb_starFour);
        CheckBox ai_cb_starFive=setStarDialog.findViewById(R.id.ai_cb_starFive);
        Button alu_btn_upload = setStarDialog.findViewById( R.id.alu_btn_upload );

        //事项
        TextView ai_tv_title=setStarDialog.findViewById(R.id.ai_tv_title);
        //备注
        TextView ai_tv_start=setStarDialog.findViewById(R.id.ai_tv_start);
        //延时分钟
        TextView ai_tv_end=setStarDialog.findViewById(R.id.ai_tv_end);
        //制定日期
        TextView ai_tv_formulate=setStarDialog.findViewById(R.id.ai_tv_formulate);

        ai_tv_title.setText(ts.getTitle());

        // This maps each star to its number. If a star appears twice in allStarRule, the later
        // entry replaces the earlier one.
        Map map=new HashMap<>();
        for (StarRule sr :
                allStarRule) {
            map.put(sr.getStar(),sr.getNumber());
        }
        String strTitle = ts.getRemarks();
        // Remarks longer than 4 characters are cut to 4 plus "..", so a 6-character remark
        // "abcdef" shows as "abcd..". A null remark throws on length().
        if (strTitle.length()>4){
            strTitle = strTitle.substring(0,4) +"..";
        }
        ai_tv_start.setText(strTitle);
        ai_tv_end.setText("延时"+ts.getStartEndTime()+"分钟");
        // The formulate date must split on '-' into at least three parts, like year-MM-dd. Its
        // second and third parts become "MM月dd日" with any leading zeros kept. With fewer parts
        // this throws ArrayIndexOutOfBoundsException.
        ai_tv_formulate.setText(ts.getFormulateDate().split("-")[1]+"月"+ts.getFormulateDate().split("-")[2]+"日");

         // These are one-element arrays because the anonymous listeners can only capture
         // effectively final locals. They can still change the element. starNumber holds the
         // picked rating from 0 to 5, and judge is set false when the dialog is closed.
         final int[] starNumber = {0};
         final  boolean[] judge = {true};

        //图片浏览
        ViewPager vp_img = setStarDialog.findViewById(R.id.img_view_page);

        LayoutInflater inflater = getLayoutInflater();
        View view1 = inflater.inflate(R.layout.item_img_look, null);
        View view2 = inflater.inflate(R.layout.item_img_look2, null);
        MyImageView sr_img1 = view1.findViewById(R.id.img_test1);
        MyImageView sr_img2 = view2.findViewById(R.id.img_test2);
        // Only the title "画画" selects the first image pair. Any other title, including an empty
        // one, gets the second pair.
        if (ai_tv_title.getText().equals("画画")){
            sr_img1.setImageDrawable(getDrawable(R.drawable.huahua));
            sr_img2.setImageDrawable(getDrawable(R.drawable.huahua1));
        }else{
            sr_img1.setImageDrawable(getDrawable(R.drawable.shufa));
            sr_img2.setImageDrawable(getDrawable(R.drawable.shufa1));
        }

        // The pager always starts on its first page.
        ai_tv_oneFour.setText("1/2");
        final ArrayList<View> mViews = new ArrayList<View>();
        mViews.add(view1);
        mViews.add(view2);
        // The pager reuses the two prepared views. Each one is added in instantiateItem and
        // removed in destroyItem, since a view can have only one parent at a time.
        vp_img.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return mViews.size();}
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mViews.get(position));
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mViews.get(position));
                return mViews.get(position);
            }
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) { return arg0 == arg1;
            }
        });
        vp_img.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The sum is evaluated before the concatenation, so page index 0 shows "1/2". The
                // "/2" total is fixed and must match the size of mViews.
                ai_tv_oneFour.setText(i+1+"/2");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //半圆弹窗点击物理键消失
        setStarDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the down event of the back key closes the dialog. It stops any audio first
                // and clears judge.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mMediaPlayer!=null){
                        mMediaPlayer.stop();
                    }
                    judge[0] =false;
                    setStarDialog.dismiss();
                }
                // Returning true for every key consumes all key events, including the back key's
                // up event, so the dialog's default key handling never runs.
                return true;
            }
        });
        // The audio row is shown whether or not the item has been rated.
        ai_ll_mp3.setVisibility(View.VISIBLE);
        // A positive star value means the item is already rated: the upload button is hidden and
        // the boxes only show the saved rating. A value above 5 matches none of the branches
        // below, so the boxes keep the check state and visibility they got from the layout.
        if (ts.getStar()>0){
            alu_btn_upload.setVisibility(View.GONE);
            if (ts.getStar()==1){
                ai_cb_starOne.setChecked(true);
                ai_cb_starOne.setVisibility(View.VISIBLE);
                ai_cb_starTwo.setVisibility(View.GONE);
                ai_cb_starThree.setVisibility(View.GONE);
                ai_cb_starFour.setVisibility(View.GONE);
                ai_cb_starFive.setVisibility(View.GONE);
                ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                ai_tv_misStarNumber.setText("[1星]");
                ai_tv_Three.setVisibility(View.VISIBLE);
                ai_tv_Three.setText("非常差");
            }
            if (ts.getStar()==2){
                ai_cb_starOne.setChecked(true);
                ai_cb_starOne.setVisibility(View.VISIBLE);
                ai_cb_starTwo.setChecked(true);
                ai_cb_starTwo.setVisibility(View.VISIBLE);
                ai_cb_starThree.setVisibility(View.GONE);
                ai_cb_starFour.setVisibility(View.GONE);
                ai_cb_starFive.setVisibility(View.GONE);
                ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                ai_tv_misStarNumber.setText("[2星]");
                ai_tv_Three.setVisibility(View.VISIBLE);
                ai_tv_Three.setText("差");
            }
            if (ts.getStar()==3){
                ai_cb_starOne.setChecked(true);
                ai_cb_starOne.setVisibility(View.VISIBLE);
                ai_cb_starTwo.setChecked(true);
                ai_cb_starTwo.setVisibility(View.VISIBLE);
                ai_cb_starThree.setChecked(true);
                ai_cb_starThree.setVisibility(View.VISIBLE);
                ai_cb_starFour.setVisibility(View.GONE);
                ai_cb_starFive.setVisibility(View.GONE);
                ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                ai_tv_misStarNumber.setText("[3星]");
                ai_tv_Three.setVisibility(View.VISIBLE);
                ai_tv_Three.setText("一般");
            }
            if (ts.getStar()==4){
                ai_cb_starOne.setChecked(true);
                ai_cb_starOne.setVisibility(View.VISIBLE);
                ai_cb_starTwo.setChecked(true);
                ai_cb_starTwo.setVisibility(View.VISIBLE);
                ai_cb_starThree.setChecked(true);
                ai_cb_starThree.setVisibility(View.VISIBLE);
                ai_cb_starFour.setChecked(true);
                ai_cb_starFour.setVisibility(View.VISIBLE);
                ai_cb_starFive.setVisibility(View.GONE);
                ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                ai_tv_misStarNumber.setText("[4星]");
                ai_tv_Three.setVisibility(View.VISIBLE);
                ai_tv_Three.setText("好");
            }
            if (ts.getStar()==5){
                ai_cb_starOne.setChecked(true);
                ai_cb_starOne.setVisibility(View.VISIBLE);
                ai_cb_starTwo.setChecked(true);
                ai_cb_starTwo.setVisibility(View.VISIBLE);
                ai_cb_starThree.setChecked(true);
                ai_cb_starThree.setVisibility(View.VISIBLE);
                ai_cb_starFour.setChecked(true);
                ai_cb_starFour.setVisibility(View.VISIBLE);
                ai_cb_starFive.setChecked(true);
                ai_cb_starFive.setVisibility(View.VISIBLE);
                ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                ai_tv_misStarNumber.setText("[5星]");
                ai_tv_Three.setVisibility(View.VISIBLE);
                ai_tv_Three.setText("非常好");
            }

            ai_cb_starOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This listener turns the boxes read-only: the tap has already toggled the
                    // box, and it is put back to whether it lies within the saved rating.
                    if (ts.getStar()>=1){
                        ai_cb_starOne.setChecked(true);
                    }else {
                        ai_cb_starOne.setChecked(false);
                    }
                }
            });

            ai_cb_starTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ts.getStar()>=2){
                        ai_cb_starTwo.setChecked(true);
                    }else {
                        ai_cb_starTwo.setChecked(false);
                    }
                }
            });

            ai_cb_starThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ts.getStar()>=3){
                        ai_cb_starThree.setChecked(true);
                    }else {
                        ai_cb_starThree.setChecked(false);
                    }
                }
            });

            ai_cb_starFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ts.getStar()>=4){
                        ai_cb_starFour.setChecked(true);
                    }else {
                        ai_cb_starFour.setChecked(false);
                    }
                }
            });

            ai_cb_starFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the lower boxes, which use >=, this one stays checked only for a
                    // saved rating of exactly 5.
                    if (ts.getStar()==5){
                        ai_cb_starFive.setChecked(true);
                    }else {
                        ai_cb_starFive.setChecked(false);
                    }
                }
            });
        }else {
            alu_btn_upload.setVisibility(View.VISIBLE);
            ai_cb_starOne.setChecked(false);
            ai_cb_starTwo.setChecked(false);
            ai_cb_starThree.setChecked(false);
            ai_cb_starFour.setChecked(false);
            ai_cb_starFive.setChecked(false);
            ai_tv_Three.setVisibility(View.GONE);
            ai_tv_misStarNumber.setVisibility(View.GONE);
            starNumber[0] = 0;

            ai_cb_starOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box has already toggled when onClick runs, so tapping box n sets the
                    // rating to n unless n was already the rating, which clears it to 0. For
                    // example, with rating 3, tapping box 1 unchecks it, but box 2 is still
                    // checked, so the rating drops to 1; tapping box 1 again then clears
                    // everything to 0.
                    if (ai_cb_starOne.isChecked()|| ai_cb_starTwo.isChecked()){
                        ai_cb_starOne.setChecked(true);
                        ai_cb_starTwo.setChecked(false);
                        ai_cb_starThree.setChecked(false);
                        ai_cb_starFour.setChecked(false);
                        ai_cb_starFive.setChecked(false);
                        starNumber[0] = 1;
                        ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                        ai_tv_misStarNumber.setText("[1星]");
                        ai_tv_Three.setVisibility(View.VISIBLE);
                        ai_tv_Three.setText("非常差");
                    }else {
                        ai_cb_starOne.setChecked(false);
                        ai_cb_starTwo.setChecked(false);
                        ai_cb_starThree.setChecked(false);
                        ai_cb_starFour.setChecked(false);
                        ai_cb_starFive.setChecked(false);
                        ai_tv_Three.setVisibility(View.GONE);
                        ai_tv_misStarNumber.setVisibility(View.GONE);
                        starNumber[0] = 0;
                    }
                }
            });

            ai_cb_starTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ai_cb_starTwo.isChecked()|| ai_cb_starThree.isChecked()){
                        ai_cb_starOne.setChecked(true);
                        ai_cb_starTwo.setChecked(true);
                        ai_cb_starThree.setChecked(false);
                        ai_cb_starFour.setChecked(false);
                        ai_cb_starFive.setChecked(false);
                        starNumber[0] = 2;
                        ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                        ai_tv_misStarNumber.setText("[2星]");
                        ai_tv_Three.setVisibility(View.VISIBLE);
                        ai_tv_Three.setText("差");
                    }else {
                        ai_cb_starOne.setChecked(false);
                        ai_cb_starTwo.setChecked(false);
                        ai_cb_starThree.setChecked(false);
                        ai_cb_starFour.setChecked(false);
                        ai_cb_starFive.setChecked(false);
                        ai_tv_Three.setVisibility(View.GONE);
                        ai_tv_misStarNumber.setVisibility(View.GONE);
                        starNumber[0] = 0;
                    }
                }
            });

            ai_cb_starThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ai_cb_starThree.isChecked()||ai_cb_starFour.isChecked()){
                        ai_cb_starOne.setChecked(true);
                        ai_cb_starTwo.setChecked(true);
                        ai_cb_starThree.setChecked(true);
                        ai_cb_starFour.setChecked(false);
                        ai_cb_starFive.setChecked(false);
                        starNumber[0] = 3;
                        ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                        ai_tv_misStarNumber.setText("[3星]");
                        ai_tv_Three.setVisibility(View.VISIBLE);
                        ai_tv_Three.setText("一般");
                    }else {
                        ai_cb_starOne.setChecked(false);
                        ai_cb_starTwo.setChecked(false);
                        ai_cb_starThree.setChecked(false);
                        ai_cb_starFour.setChecked(false);
                        ai_cb_starFive.setChecked(false);
                        ai_tv_Three.setVisibility(View.GONE);
                        ai_tv_misStarNumber.setVisibility(View.GONE);
                        starNumber[0] = 0;
                    }
                }
            });

            ai_cb_starFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ai_cb_starFour.isChecked()||ai_cb_starFive.isChecked()){
                        ai_cb_starOne.setChecked(true);
                        ai_cb_starTwo.setChecked(true);
                        ai_cb_starThree.setChecked(true);
                        ai_cb_starFour.setChecked(true);
                        ai_cb_starFive.setChecked(false);
                        starNumber[0] = 4;
                        ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                        ai_tv_misStarNumber.setText("[4星]");
                        ai_tv_Three.setVisibility(View.VISIBLE);
                        ai_tv_Three.setText("好");
                    }else {
                        ai_cb_starOne.setChecked(false);
                        ai_cb_starTwo.setChecked(false);
                        ai_cb_starThree.setChecked(false);
                        ai_cb_starFour.setChecked(false);
                        ai_cb_starFive.setChecked(false);
                        ai_tv_Three.setVisibility(View.GONE);
                        ai_tv_misStarNumber.setVisibility(View.GONE);
                        starNumber[0] = 0;
                    }
                }
            });

            ai_cb_starFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fifth box has no higher neighbour to test, so only its own toggled state
                    // decides: the rating becomes 5, or it is cleared to 0 if it was already 5.
                    if (ai_cb_starFive.isChecked()){
                        ai_cb_starOne.setChecked(true);
                        ai_cb_starTwo.setChecked(true);
                        ai_cb_starThree.setChecked(true);
                        ai_cb_starFour.setChecked(true);
                        ai_cb_starFive.setChecked(true);
                        starNumber[0] = 5;
                        ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                        ai_tv_misStarNumber.setText("[5星]");
                        ai_tv_Three.setVisibility(View.VISIBLE);
                        ai_tv_Three.setText("非常好");
                    }else {
                        ai_cb_starOne.setChecked(false);
                        ai_cb_starTwo.setChecked(false);
                        ai_cb_starThree.setChecked(false);
                        ai_cb_starFour.setChecked(false);
                        ai_cb_starFive.setChecked(false);
                        ai_tv_Three.setVisibility(View.GONE);
                        ai_tv_misStarNumber.setVisibility(View.GONE);
                        starNumber[0] = 0;
                    }
                }
            });

        }

        //取消按钮处理事件
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing from the cancel row mirrors the back key: stop any audio, clear judge,
                // dismiss.
                if (mMediaPlayer!=null) {
                    mMediaPlayer.stop();
                }
                judge[0] =false;
                setStarDialog.dismiss();
            }
        });
        //上传按钮的处理事件
        alu_btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用快速双击方法
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }

                // Without a network the dialog stays open and any audio keeps playing. Only the
                // toast is shown.
                if (!NetWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                    return;
                } else {
                    //音频不为空则停止播放
                    if (mMediaPlayer!=null){
                        mMediaPlayer.stop();
                    }
                    // The upload routing passes a code to useidNewuseAndisIsMemberDialog. With
                    // sqlChildId 0 and isNewUser 0: isMembers -1 gives 1, 1 gives 5, any other
                    // value gives 3. With sqlChildId 0 and another isNewUser: -1 or 1 gives 2, 2
                    // gives 3, 0 gives 1, and any other value leaves the dialog open with nothing
                    // called. A negative sqlChildId only closes the dialog.
                    if (sqlChildId == 0){
                        if (isNewUser == 0){
                            if (isMembers == -1){
                                setStarDialog.dismiss();
                               useidNewuseAndisIsMemberDialog(1);
                            }else if(isMembers == 1) {
                                setStarDialog.dismiss();
                                useidNewuseAndisIsMemberDialog(5);
                            }else {
                               setStarDialog.dismiss();
                               useidNewuseAndisIsMemberDialog(3);
                            }
                       }else {
                            // These are separate ifs, but they test distinct values, so at most
                            // one of them fires.
                            if (isMembers == -1 || isMembers == 1){
                                setStarDialog.dismiss();
                                useidNewuseAndisIsMemberDialog(2);
                            }
                            if (isMembers == 2){
                                setStarDialog.dismiss();
                                useidNewuseAndisIsMemberDialog(3);
                            }
                            if (isMembers == 0){
                                setStarDialog.dismiss();
                                useidNewuseAndisIsMemberDialog(1);
                            }
                        }
                    }else if (sqlChildId > 0){
                        // Under a positive sqlChildId, only isNewUser 1 with isMembers 0 or 2
                        // opens another dialog, and here it is opened before this one is
                        // dismissed. Every other combination just closes with judge cleared.
                        if (isNewUser == 1 && isMembers == 0){
                            useidNewuseAndisIsMemberDialog(4);
                            setStarDialog.dismiss();
                        }else if (isNewUser == 1 && isMembers == 2){
                            useidNewuseAndisIsMemberDialog(3);
                            setStarDialog.dismiss();
                        }else{
                            judge[0] = false;
                            setStarDialog.dismiss();
                        }
                    }else{
                        judge[0] = false;
                        setStarDialog.dismiss();
                    }

                }
            }
        });
        // The dialog is shown only after all listeners are attached.
        setStarDialog.show();
    }
}
