package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class TimeManagerActivity extends Activity {
    NetWorkUtils netWorkUtils = new NetWorkUtils();//网络连接工具类

    /**
     * 0 means no child is stored. Upload routing treats values above 0 as a child being present.
     */
    int sqlChildId = 0;//数据库孩子id
    private int isMembers = 0;//会员状态
    private int isNewUser = 0;//是否新用户
    //规则
    private  List<StarRule> allStarRule =new ArrayList<>();

    /**
     * Builds and shows the full-screen sheet for one task. If the task already has stars, it shows
     * them read-only and hides upload. Otherwise the five boxes act as a 0–5 rating picker.
     */
    private void showSetStarDialog2(TimeControl ts){
        // This is a one-element array so the star click listeners can write the chosen rating.
        final int[] starNumber = {0};
        final Dialog setStarDialog = new Dialog(TimeManagerActivity.this, R.style.DialogTheme);
        View inflate = View.inflate(TimeManagerActivity.this, R.layout.activity_img, null);
        setStarDialog.setContentView(inflate);
        Window dialogWindow = setStarDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置弹窗全屏
        dialogWindow.setLayout(-1, -1);
        ImageView ai_iv_anim = setStarDialog.findViewById(R.id.ai_iv_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable)ai_iv_anim.getBackground();
        LinearLayout ai_ll_mp3 = setStarDialog.findViewById(R.id.ai_ll_mp3);
        ai_ll_mp3.setVisibility(View.VISIBLE);


        TextView ai_tv_mp3L = setStarDialog.findViewById(R.id.ai_tv_mp3L);
        TextView ai_tv_oneFour = setStarDialog.findViewById(R.id.ai_tv_oneFour);
        LinearLayout cancelLayout = setStarDialog.findViewById(R.id.cancel_text);

        TextView ai_tv_Three = setStarDialog.findViewById(R.id.ai_tv_Three);
        TextView ai_tv_misStarNumber = setStarDialog.findViewById(R.id.ai_tv_misStarNumber);
        CheckBox ai_cb_starOne = setStarDialog.findViewById(R.id.ai_cb_starOne);
        CheckBox ai_cb_starTwo = setStarDialog.findViewById(R.id.ai_cb_starTwo);
        CheckBox ai_cb_starThree = setStarDialog.findViewById(R.id.ai_cb_starThree);
        CheckBox ai_cb_starFour = setStarDialog.findViewById(R.id.ai_cb_starFour);
        CheckBox ai_cb_starFive = setStarDialog.findViewById(R.id.ai_cb_starFive);

        Button button = (Button) setStarDialog.findViewById(R.id.alu_btn_upload);

        TextView ai_tv_title = setStarDialog.findViewById(R.id.ai_tv_title);
        TextView ai_tv_start = setStarDialog.findViewById(R.id.ai_tv_start);
        TextView ai_tv_end = setStarDialog.findViewById(R.id.ai_tv_end);
        TextView ai_tv_formulate = setStarDialog.findViewById(R.id.ai_tv_formulate);
        ai_tv_title.setText(ts.getTitle());
        // The map is keyed by star level. If two rules share a star, the later rule's number wins.
        Map starIndexMap = new HashMap<>();
        for (StarRule sr:allStarRule){
            starIndexMap.put(sr.getStar(),sr.getNumber());
        }

        // The type is matched by substring, and the first match wins. A type containing both "目标"
        // and "习惯-每周" takes the 目标 branch. Any type matching none of these uses the last branch,
        // which expects both a start and an end time.
        if (ts.getType().indexOf("学习")>=0){
            // Here startEndTime must look like "HH:mm-HH:mm". Without a "-", index 1 throws
            // ArrayIndexOutOfBoundsException.
            ai_tv_start.setText(ts.getStartEndTime().split("-")[0]);
            ai_tv_end.setText(ts.getStartEndTime().split("-")[1]);
        }else if (ts.getType().indexOf("激励")>=0){
            String chapter = ts.getRemarks();
            // Remarks longer than four characters are cut to four plus "..". For example, "静夜思古诗"
            // (5 chars) shows as "静夜思古..".
            if (chapter.length() > 4){
                chapter = chapter.substring(0, 4) + "..";
            }
            ai_tv_start.setText(chapter);
            // For 激励 tasks, startEndTime holds a plain minute count, not a time range.
            ai_tv_end.setText("延时"+ts.getStartEndTime()+"分钟");
        }else if (ts.getType().indexOf("目标")>=0){
            String hour = ts.getStartEndTime().split("-")[0].split(":")[0];
            String Min = ts.getStartEndTime().split("-")[0].split(":")[1];
            // Only the start half is read and treated as a duration. For example, "01:30-..."
            // gives 1*60 + 30 = 90 minutes.
            int countMin = Integer.parseInt(hour) * 60 + Integer.parseInt(Min);
            if (countMin==0){
                countMin = 0;
            }
            ai_tv_start.setText("专注目标");
            ai_tv_end.setText(countMin+"分钟");
        }else if (ts.getType().indexOf("习惯-每周")>=0){

            String hour = ts.getStartEndTime().split("-")[0].split(":")[0];
            String Min = ts.getStartEndTime().split("-")[0].split(":")[1];
            int countMin = Integer.parseInt(hour) * 60 + Integer.parseInt(Min);
            if (countMin==0){
                countMin = 0;
            }
            ai_tv_start.setText("专注习惯");
            ai_tv_end.setText(countMin+"分钟");
        }else {
            String hour = ts.getStartEndTime().split("-")[0].split(":")[0];
            String Min = ts.getStartEndTime().split("-")[0].split(":")[1];
            String E_hour = ts.getStartEndTime().split("-")[1].split(":")[0];
            String E_Min = ts.getStartEndTime().split("-")[1].split(":")[1];
            // The minutes are end minus start on the same day. For example, "08:00-09:15" gives
            // 555 - 480 = 75.
            int countMin = (Integer.parseInt(E_hour) * 60 + Integer.parseInt(E_Min)) - (Integer.parseInt(hour) * 60 + Integer.parseInt(Min));
            if(Integer.parseInt(hour) * 60 + Integer.parseInt(Min) == 0 && Integer.parseInt(E_hour) * 60 + Integer.parseInt(E_Min) == 0){
                countMin = 0;
            }
            ai_tv_start.setText("每次专注");
            ai_tv_end.setText(countMin+"分钟");

        }

        // The date is expected as three "-" separated fields, and the second and third are shown
        // as text. A value ending in "-05-07" shows "05月07日", keeping leading zeros because
        // nothing is parsed.
        ai_tv_formulate.setText(ts.getFormulateDate().split("-")[1] + "月" + ts.getFormulateDate().split("-")[2] + "日");

        // This is a one-element array so the anonymous listeners can change it. Once it is false,
        // the back key no longer calls dismiss again.
        final boolean[] isCanbanmian = {true};
        ViewPager img_view_page = setStarDialog.findViewById(R.id.img_view_page);
        final List<View> mViews = new ArrayList<>();
        LayoutInflater mLi = getLayoutInflater();
        View view1 = mLi.inflate(R.layout.item_img_look, null);
        View view2 = mLi.inflate(R.layout.item_img_look2, null);
        MyImageView img_test = view1.findViewById(R.id.img_test1);
        MyImageView img_test2 = view2.findViewById(R.id.img_test2);
        // The pictures are chosen by exact title text. Any title not listed gets the shufa pair.
        if (ai_tv_title.getText().equals("抄写古诗")){

            img_test.setImageDrawable(getDrawable(R.drawable.gushi1));
            img_test2.setImageDrawable(getDrawable(R.drawable.gushi2));
        }else if (ai_tv_title.getText().equals("数学作业练习")) {

            img_test.setImageDrawable(getDrawable(R.drawable.shuxue1));
            img_test2.setImageDrawable(getDrawable(R.drawable.shuxue2));
        }else if (ai_tv_title.getText().equals("英语作业练习")) {
            img_test.setImageDrawable(getDrawable(R.drawable.eng1));
            img_test2.setImageDrawable(getDrawable(R.drawable.eng2));
        } else if (ai_tv_title.getText().equals("每天晨读文言文")) {
            img_test.setImageDrawable(getDrawable(R.drawable.chendu));
            img_test2.setImageDrawable(getDrawable(R.drawable.chendu1));
        }else if (ai_tv_title.getText().equals("英语和语文作文各一篇")) {
            img_test.setImageDrawable(getDrawable(R.drawable.engzuowen));
            img_test2.setImageDrawable(getDrawable(R.drawable.yuwenzuowen));
        }else if (ai_tv_title.getText().equals("跳绳")) {
            img_test.setImageDrawable(getDrawable(R.drawable.tiaosheng));
            img_test2.setImageDrawable(getDrawable(R.drawable.tiaosheng1));
        }else if (ai_tv_title.getText().equals("画画")) {
            img_test.setImageDrawable(getDrawable(R.drawable.huahua));
            img_test2.setImageDrawable(getDrawable(R.drawable.huahua1));
        }else {
            img_test.setImageDrawable(getDrawable(R.drawable.shufa));
            img_test2.setImageDrawable(getDrawable(R.drawable.shufa1));
        }

        // The "/2" total must match the two pages added to mViews. Adding a page means updating
        // this and onPageSelected.
        ai_tv_oneFour.setText("1/2");

        mViews.add(view1);
        mViews.add(view2);

        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The pages are the two pre-inflated views, so removing and re-adding reuses the
                // same instances.
                container.removeView(mViews.get(position));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(mViews.get(position));
                return mViews.get(position);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page object is the View itself, so identity comparison is enough.
                return view == object;
            }
        };
        img_view_page.setAdapter(pagerAdapter);


        img_view_page.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the first page reads "1/2".
                ai_tv_oneFour.setText((position+1)+"/2");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        //设置返回监听
        setStarDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // This returns true for every key, so the dialog consumes all key events, not just
                // back.
                if (i == KeyEvent.KEYCODE_BACK ) {//具体操作
                    if(isCanbanmian[0]){
                        isCanbanmian[0] = false;
                        setStarDialog.dismiss();
                    }
                }
                return true;
            }
        });
        // Only ratings 1 to 5 have a branch below. A larger value hides upload but leaves the five
        // boxes in their layout state.
        if(ts.getStar() > 0){
            button.setVisibility(View.GONE);
            if(ts.getStar() == 1){
                // Each rating branch sets the checked state and visibility of all five boxes, plus
                // both labels, so the result does not depend on the layout defaults.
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
            if(ts.getStar() == 2){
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
            if(ts.getStar() == 3){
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
            if(ts.getStar() == 4){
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
            if(ts.getStar() == 5){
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
            //一星点击
            ai_cb_starOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In the rated view the click has already flipped the box. Re-applying the
                    // stored star count undoes that, so the boxes act as read-only.
                    if (ts.getStar() >= 1){
                        ai_cb_starOne.setChecked(true);
                    }else {
                        ai_cb_starOne.setChecked(false);
                    }

                }
            });

            //二星点击
            ai_cb_starTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ts.getStar() >= 2){
                        ai_cb_starTwo.setChecked(true);
                    }else {
                        ai_cb_starTwo.setChecked(false);
                    }

                }
            });

            //三星点击
            ai_cb_starThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ts.getStar() >= 3){
                        ai_cb_starThree.setChecked(true);
                    }else {
                        ai_cb_starThree.setChecked(false);
                    }

                }
            });
            //四星点击
            ai_cb_starFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ts.getStar() >= 4){
                        ai_cb_starFour.setChecked(true);
                    }else {
                        ai_cb_starFour.setChecked(false);
                    }
                }
            });
            //五星点击
            ai_cb_starFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For ratings 1 to 5, "== 5" gives the same result as the ">=" tests on the
                    // other stars.
                    if (ts.getStar() == 5){
                        ai_cb_starFive.setChecked(true);
                    }else {
                        ai_cb_starFive.setChecked(false);
                    }
                }
            });
        }else {
            button.setVisibility(View.VISIBLE);
            ai_cb_starOne.setChecked(false);
            ai_cb_starTwo.setChecked(false);
            ai_cb_starThree.setChecked(false);
            ai_cb_starFour.setChecked(false);
            ai_cb_starFive.setChecked(false);
            ai_tv_Three.setVisibility(View.GONE);
            ai_tv_misStarNumber.setVisibility(View.GONE);
            // The unrated view starts at 0 stars, matching the five boxes cleared above.
            starNumber[0] = 0;

            //一星点击
            ai_cb_starOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A CheckBox has already toggled itself when onClick runs. The rule for every
                    // star N is this: tapping N sets the rating to N, unless N was the highest
                    // checked star, in which case it clears all stars. With rating 4, tapping star
                    // 3 unchecks it, but star 4 is still checked, so the rating becomes 3. With
                    // rating 3, tapping star 3 clears to 0.
                    if (ai_cb_starOne.isChecked() || ai_cb_starTwo.isChecked()){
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

            //二星点击
            View.OnClickListener starClicktwo = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ai_cb_starTwo.isChecked() || ai_cb_starThree.isChecked()){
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
            };
            ai_cb_starTwo.setOnClickListener(starClicktwo);

            //三星点击
            View.OnClickListener starClickthree = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ai_cb_starThree.isChecked() || ai_cb_starFour.isChecked()){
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
            };
            ai_cb_starThree.setOnClickListener(starClickthree);


            //四星点击
            View.OnClickListener starClickfour = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ai_cb_starFour.isChecked() || ai_cb_starFive.isChecked()){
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
            };
            ai_cb_starFour.setOnClickListener(starClickfour);

            //五星点击
            ai_cb_starFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Star five has no higher neighbour, so only its own state decides. Tapping it
                    // at rating 5 clears every star.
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
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCanbanmian[0] = false;
                setStarDialog.dismiss();
            }
        });
        //上传按钮
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 防止双击
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                //判断网络是否联网
                if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeManagerActivity.this,3);
                    return;
                }
                // sqlChildId 0 means no child is stored yet. The prompt type depends on isNewUser
                // and isMembers, and the dialog is always closed first in this branch.
                if (sqlChildId==0){//还未添加孩子
                    if (isNewUser==0){//不是新用户
                        // Existing user: isMembers -1 gives prompt 1, 1 gives prompt 5, and any
                        // other value gives prompt 3.
                        if (isMembers==-1){
                            setStarDialog.dismiss();
                            useidNewuseAndisIsMemberDialog(1);
                        } else if (isMembers==1) {
                            setStarDialog.dismiss();
                            useidNewuseAndisIsMemberDialog(5);
                        }
                        else {
                            setStarDialog.dismiss();
                            useidNewuseAndisIsMemberDialog(3);
                        }
                    }else {//新用户
                        // These are separate ifs, not else-if. For a new user with isMembers
                        // outside -1..2, none matches. The sheet then stays open and the method
                        // returns.
                        if (isMembers==-1||isMembers==1){
                            setStarDialog.dismiss();
                            useidNewuseAndisIsMemberDialog(2);
                        }
                        if (isMembers==2){
                            setStarDialog.dismiss();
                            useidNewuseAndisIsMemberDialog(3);
                        }
                        if (isMembers==0){
                            setStarDialog.dismiss();
                            useidNewuseAndisIsMemberDialog(1);
                        }
                    }
                    return;
                }else if (sqlChildId>0) {//孩子已经添加
                    // With a child present, only a new user with isMembers 0 or 2 gets a prompt.
                    // Every other case falls through to closing the sheet.
                    if (isNewUser==1){
                        if (isMembers==0){
                            // Here the prompt is opened before this sheet is dismissed, the
                            // reverse of the order in the no-child branch.
                            useidNewuseAndisIsMemberDialog(4);
                            setStarDialog.dismiss();
                            return;
                        } else if (isMembers==2) {
                            useidNewuseAndisIsMemberDialog(3);
                            setStarDialog.dismiss();
                            return;
                        }
                    }
                }
                // The flag is cleared before dismiss so a later back key does not dismiss again.
                isCanbanmian[0] = false;
                setStarDialog.dismiss();
            }
        });

        setStarDialog.show();

    }

}
