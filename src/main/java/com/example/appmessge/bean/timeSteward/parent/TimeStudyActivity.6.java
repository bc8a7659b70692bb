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

public class TimeStudyActivity extends Activity {
    private MediaPlayer mMediaPlayer;
    NetWorkUtils netWorkUtils = new NetWorkUtils();
    /**
     * The upload handler treats 0 and positive values differently.
     */
    int sqlChildId=0;
    /**
     * The upload handler branches on the values -1, 0, 1 and 2.
     */
    private int isMembers=0;
    /**
     * The upload handler treats 0 and 1 as separate cases.
     */
    private int isNewUser=0;
    private List<StarRule> allStarRule = new ArrayList<>();


    /**
     * This shows the rating dialog for one task. A task that already has a star count is shown
     * read-only. Otherwise the user picks 1 to 5 stars and taps upload, and the upload branches on
     * sqlChildId, isNewUser and isMembers.
     */
    private void showSetStarDialog2(TimeControl ts) {
        Map<Integer, String> stringStringMap =new HashMap<>();
        // This is a one-element array because the click listeners below must change it, and
        // captured locals have to be effectively final. It holds 0 for no selection, or 1 to 5.
        final int[] misStarNumber=new int[1];
        final Dialog setStarDialog = new Dialog(this, R.style.DialogTheme);
        setStarDialog.setContentView(View.inflate(this, R.layout.activity_img, null));       //加载自定义的布局文件
        Window window = setStarDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//此处可以设置dialog显示的位置
        // MATCH_PARENT in both directions makes the dialog fill the window, so the bottom gravity
        // has no visible effect.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final ImageView ai_iv_anim = setStarDialog.findViewById(R.id.ai_iv_anim);
        // The cast requires ai_iv_anim's background in the layout to be an AnimationDrawable, or
        // it throws ClassCastException.
        final AnimationDrawable animationDrawable = (AnimationDrawable) ai_iv_anim.getBackground();
        final LinearLayout ai_ll_mp3 = setStarDialog.findViewById(R.id.ai_ll_mp3);
        final TextView ai_tv_mp3L = setStarDialog.findViewById(R.id.ai_tv_mp3L);
        final TextView ai_tv_oneFour = setStarDialog.findViewById(R.id.ai_tv_oneFour);
        final CheckBox ai_cb_starOne = setStarDialog.findViewById(R.id.ai_cb_starOne);
        final CheckBox ai_cb_starTwo = setStarDialog.findViewById(R.id.ai_cb_starTwo);
        final CheckBox ai_cb_starThree = setStarDialog.findViewById(R.id.ai_cb_starThree);
        final CheckBox ai_cb_starFour = setStarDialog.findViewById(R.id.ai_cb_starFour);
        final CheckBox ai_cb_starFive = setStarDialog.findViewById(R.id.ai_cb_starFive);
        final Button alu_btn_upload = setStarDialog.findViewById(R.id.alu_btn_upload);
        final TextView ai_tv_title = setStarDialog.findViewById(R.id.ai_tv_title);
        final TextView ai_tv_start = setStarDialog.findViewById(R.id.ai_tv_start);
        final TextView ai_tv_end = setStarDialog.findViewById(R.id.ai_tv_end);
        final TextView ai_tv_formulate = setStarDialog.findViewById(R.id.ai_tv_formulate);
        final LinearLayout cancel = setStarDialog.findViewById(R.id.cancel_text);
        final TextView ai_tv_Three = setStarDialog.findViewById(R.id.ai_tv_Three);
        final TextView ai_tv_misStarNumber = setStarDialog.findViewById(R.id.ai_tv_misStarNumber);
        ai_tv_title.setText(ts.getTitle());
        // A later rule with the same star value overwrites an earlier one.
        for (StarRule starRule : allStarRule) {
            stringStringMap.put(starRule.getStar(),starRule.getNumber());
        }
        // getStartEndTime() must contain a "-", or index 1 throws ArrayIndexOutOfBoundsException.
        // Because the split is on "-", neither time may contain one itself. For example,
        // "08:00-09:30" gives "08:00" and "09:30".
        ai_tv_start.setText(ts.getStartEndTime().split("-")[0]);
        ai_tv_end.setText(ts.getStartEndTime().split("-")[1]);
        // The date needs at least three "-"-separated fields, or index 2 throws. Fields 1 and 2
        // are shown as-is with 月 and 日 appended, so a field "05" displays as "05月", zero kept.
        ai_tv_formulate.setText(ts.getFormulateDate().split("-")[1] + "月" + ts.getFormulateDate().split("-")[2] + "日");

        // This is a one-element array so the listeners can set it. Every close path in this method
        // sets it to false before dismissing.
        final boolean[] exitWindow = {true};
        final ViewPager ai_image_viewPage = setStarDialog.findViewById(R.id.img_view_page);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view1 = layoutInflater.inflate(R.layout.item_img_look, null);
        View view2 = layoutInflater.inflate(R.layout.item_img_look2, null);
        MyImageView img_test1 = view1.findViewById(R.id.img_test1);
        MyImageView img_test2 = view2.findViewById(R.id.img_test2);
        // Titles other than these three leave both pages with whatever images the item layouts
        // define.
        if (ai_tv_title.getText().equals("抄写古诗")){
            img_test1.setImageDrawable(getDrawable(R.drawable.gushi1));
            img_test2.setImageDrawable(getDrawable(R.drawable.gushi2));
        }else if (ai_tv_title.getText().equals("数学作业练习")){
            img_test1.setImageDrawable(getDrawable(R.drawable.shuxue1));
            img_test2.setImageDrawable(getDrawable(R.drawable.shuxue2));
        }else if (ai_tv_title.getText().equals("英语作业练习")){
            img_test1.setImageDrawable(getDrawable(R.drawable.eng1));
            img_test2.setImageDrawable(getDrawable(R.drawable.eng2));
        }
        // The pager opens on page 0, and onPageSelected is not called for that initial page, so
        // the counter is set by hand.
        ai_tv_oneFour.setText("1/2");
//             设置适配器
        List<View> mViews = new ArrayList<>();
        mViews.add(view1);
        mViews.add(view2);
        ai_image_viewPage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page View itself as its key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The same two View objects are reused for the dialog's whole life. A page must be
                // removed here before instantiateItem can add it to the container again.
                container.removeView(mViews.get(position));
            }

            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(mViews.get(position));
                return mViews.get(position);
            }
        });
        ai_image_viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the second page shows "2/2". The "/2" is fixed text
                // and must match mViews.size().
                ai_tv_oneFour.setText(position + 1 + "/2");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setStarDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {//自带的返回事件
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // This returns true for every key event, so the dialog's default back handling
                // never runs. A back press closes the dialog only through this block, and only
                // once, on ACTION_DOWN.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.stop();
                    }
                    exitWindow[0] = false;
                    setStarDialog.dismiss();
                }
                return true;
            }
        });
        ai_ll_mp3.setVisibility(View.VISIBLE);
        // A star value above 0 means the task is already rated and the dialog only displays it.
        // Only the values 1 to 5 have a branch. Any other positive value leaves the boxes and
        // labels as the layout inflated them, with the upload button hidden.
        if (ts.getStar()>0){
            // 已评星：只展示已有的星级，不可修改
            alu_btn_upload.setVisibility(View.GONE);
            if (ts.getStar()==1){
                ai_cb_starOne.setChecked(true);
                ai_cb_starOne.setVisibility(View.VISIBLE);
                ai_cb_starTwo.setVisibility(View.GONE);
                ai_cb_starThree.setVisibility(View.GONE);
                ai_cb_starFour.setVisibility(View.GONE);
                ai_cb_starFive.setVisibility(View.GONE);
                ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                ai_tv_misStarNumber.setText("["+ts.getStar()+"星]");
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
                ai_tv_misStarNumber.setText("["+ts.getStar()+"星]");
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
                ai_tv_misStarNumber.setText("["+ts.getStar()+"星]");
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
                ai_tv_misStarNumber.setText("["+ts.getStar()+"星]");
                ai_tv_Three.setVisibility(View.VISIBLE);
                ai_tv_Three.setText("好");
            }
            if (ts.getStar()==5){
                ai_cb_starOne.setChecked(true);
                ai_cb_starOne.setVisibility(View.VISIBLE);
                ai_cb_starTwo.setChecked(true);
                ai_cb_starTwo.setVisibility(View.VISIBLE);
                ai_cb_starThree.setChecked(true);
                ai_cb_starFour.setChecked(true);
                ai_cb_starFive.setChecked(true);
                ai_cb_starThree.setVisibility(View.VISIBLE);
                ai_cb_starFour.setVisibility(View.VISIBLE);
                ai_cb_starFive.setVisibility(View.VISIBLE);
                ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                ai_tv_misStarNumber.setText("["+ts.getStar()+"星]");
                ai_tv_Three.setVisibility(View.VISIBLE);
                ai_tv_Three.setText("非常好");
            }

            // In display-only mode each click puts the box back to the state implied by
            // ts.getStar(). The CheckBox toggles first and this listener then reverts it, so the
            // stored rating cannot be changed from here.
            ai_cb_starOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                    if (ts.getStar()==5){
                        ai_cb_starFive.setChecked(true);
                    }else {
                        ai_cb_starFive.setChecked(false);
                    }
                }
            });

        }else {
            // Selection mode starts with no boxes checked, both labels hidden and the rating at 0,
            // whatever the layout's defaults are.
            alu_btn_upload.setVisibility(View.VISIBLE);
            ai_cb_starOne.setChecked(false);
            ai_cb_starTwo.setChecked(false);
            ai_cb_starThree.setChecked(false);
            ai_cb_starFour.setChecked(false);
            ai_cb_starFive.setChecked(false);
            ai_tv_Three.setVisibility(View.GONE);
            ai_tv_misStarNumber.setVisibility(View.GONE);
            misStarNumber[0]=0;
            // A CheckBox flips its own state before this listener runs, so isChecked() already
            // shows the tap's result. A tap lands on rating 1 if box one is now checked, or if box
            // two is still checked. Otherwise the rating clears to 0. For example, at rating 1,
            // tapping box one unchecks it, box two is unchecked, so the rating goes to 0. At
            // rating 3, tapping box one unchecks it, box two is still checked, so the rating
            // becomes 1.
            ai_cb_starOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ai_cb_starOne.isChecked()||ai_cb_starTwo.isChecked()){
                        ai_cb_starOne.setChecked(true);
                        ai_cb_starTwo.setChecked(false);
                        ai_cb_starThree.setChecked(false);
                        ai_cb_starFour.setChecked(false);
                        ai_cb_starFive.setChecked(false);
                        misStarNumber[0]=1;
                        ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                        ai_tv_misStarNumber.setText("["+misStarNumber[0]+"星]");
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
                        misStarNumber[0]=0;
                    }
                }
            });
            // This follows the same rule as box one, one step higher. At rating 3, tapping box two
            // unchecks it, but box three is still checked, so the rating drops to 2. At rating 2,
            // tapping box two clears everything to 0, because box three is unchecked.
            ai_cb_starTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ai_cb_starTwo.isChecked()||ai_cb_starThree.isChecked()){
                        ai_cb_starOne.setChecked(true);
                        ai_cb_starTwo.setChecked(true);
                        ai_cb_starThree.setChecked(false);
                        ai_cb_starFour.setChecked(false);
                        ai_cb_starFive.setChecked(false);
                        misStarNumber[0]=2;
                        ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                        ai_tv_misStarNumber.setText("["+misStarNumber[0]+"星]");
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
                        misStarNumber[0]=0;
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
                        misStarNumber[0]=3;
                        ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                        ai_tv_misStarNumber.setText("["+misStarNumber[0]+"星]");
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
                        misStarNumber[0]=0;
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
                        misStarNumber[0]=4;
                        ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                        ai_tv_misStarNumber.setText("["+misStarNumber[0]+"星]");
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
                        misStarNumber[0]=0;
                    }
                }
            });
            // Box five has no higher neighbour to test. Tapping it at rating 5 always clears the
            // rating to 0, and tapping it from any lower rating always sets 5.
            ai_cb_starFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ai_cb_starFive.isChecked()){
                        ai_cb_starOne.setChecked(true);
                        ai_cb_starTwo.setChecked(true);
                        ai_cb_starThree.setChecked(true);
                        ai_cb_starFour.setChecked(true);
                        ai_cb_starFive.setChecked(true);
                        misStarNumber[0]=5;
                        ai_tv_misStarNumber.setVisibility(View.VISIBLE);
                        ai_tv_misStarNumber.setText("["+misStarNumber[0]+"星]");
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
                        misStarNumber[0]=0;
                    }
                }
            });
        }
        // Playback is stopped before closing so audio does not outlive the dialog.
        cancel.setOnClickListener(new View.OnClickListener() {//取消按钮
            @Override
            public void onClick(View v) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                }
                exitWindow[0] = false;
                setStarDialog.dismiss();
            }
        });
        alu_btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are ignored, so a double tap cannot run the branch below
                // twice.
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                // Without a network the dialog stays open and nothing else runs, including
                // stopping playback.
                if (netWorkUtils.isNetworkConnected(TimeStudyActivity.this)==false){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！",TimeStudyActivity.this,3);
                    return;
                }
                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                }
                // With sqlChildId at 0, every path shown here closes this dialog before the
                // follow-up dialog opens, then returns before the shared close below. In the
                // new-user branch an isMembers value other than -1, 0, 1 or 2 matches nothing, so
                // the dialog stays open.
                if (sqlChildId==0){
                    if (isNewUser==0){
                        if (isMembers==-1){
                            setStarDialog.dismiss();
                            useidNewuseAndisIsMemberDialog(1);
                        }else if (isMembers==1){
                            setStarDialog.dismiss();
                            useidNewuseAndisIsMemberDialog(5);
                        }else {
                            setStarDialog.dismiss();
                            useidNewuseAndisIsMemberDialog(3);
                        }
                    }else {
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
                }
                // For a positive sqlChildId, only a new user with isMembers 0 or 2 gets a
                // follow-up dialog. Here it is opened before this dialog is dismissed. Every other
                // case, including a negative sqlChildId, falls through to the plain close.
                if (sqlChildId>0){
                    if (isNewUser==1){
                        if (isMembers==0){
                          useidNewuseAndisIsMemberDialog(4);
                            setStarDialog.dismiss();
                            return;
                        }
                        if (isMembers==2){
                            useidNewuseAndisIsMemberDialog(3);
                            setStarDialog.dismiss();
                            return;
                        }

                    }
                }
                // Every case not handled above ends here with the dialog closed.
                exitWindow[0] = false;
                setStarDialog.dismiss();
            }

        });
        setStarDialog.show();
    }

}
