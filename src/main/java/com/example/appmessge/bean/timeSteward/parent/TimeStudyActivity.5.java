package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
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

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.MyImageView;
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

/**
 * Parent-side screen for study-time tasks. The dialog here shows a task's proof images and voice
 * note, and lets the parent give a rating of one to five stars. The rating is turned into points
 * using allStarRule.
 */
public class TimeStudyActivity extends Activity {
    DateTransUtils dtUtil = new DateTransUtils();
    NetWorkUtils netWorkUtils = new NetWorkUtils();
    /**
     * Child id written into every points record and message that a rating creates.
     */
    int sqlChildId = 0;

    /**
     * Maps an image name to a local URI string. It is consulted when a task's stored image path is
     * absent or its file no longer exists.
     */
    Map<String, String> sImgUrl = new HashMap<>();
    /**
     * Maps an audio name to a file. The path of the first mp3 name is stored on the task when the
     * task's own path is missing or gone.
     */
    Map<String, File> sMP3 = new HashMap<>();

    private StudyAdapter studyadapter;
    private MediaPlayer mMediaPlayer;

    private List<StarRule> allStarRule = new ArrayList<>();

    /**
     * Builds and shows the rating dialog for ts. It has up to four image pages, optional audio
     * playback with a countdown, and a star row. The star row is read-only when ts already has a
     * star and editable otherwise. Submitting writes the star and points, adds a points record,
     * and sends a message to the child.
     */
    private void showSetStarDialog(final TimeControl ts) {
        // One-element arrays serve as mutable holders because anonymous listeners can only capture
        // effectively final locals. starNumber holds the unsaved rating, and 0 means none.
        final int[] starNumber = new int[1];
        final Dialog setStarDialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.activity_img, null);
        setStarDialog.setContentView(view);
        Window window = setStarDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Back key and outside taps do not close this dialog. It closes only through the key
        // listener, the cancel area, or a confirmed submit.
        setStarDialog.setCancelable(false);
        ImageView ai_iv_anim = (ImageView) setStarDialog.findViewById(R.id.ai_iv_anim);
        LinearLayout ai_ll_mp3 = (LinearLayout) setStarDialog.findViewById(R.id.ai_ll_mp3);
        final TextView ai_tv_mp3L = (TextView) setStarDialog.findViewById(R.id.ai_tv_mp3L);
        final TextView ai_tv_oneFour = (TextView) setStarDialog.findViewById(R.id.ai_tv_oneFour);
        LinearLayout ai_ll_text = (LinearLayout) setStarDialog.findViewById(R.id.cancel_text);
        final TextView ai_tv_Three = (TextView) setStarDialog.findViewById(R.id.ai_tv_Three);
        final TextView ai_tv_misStarNumber = (TextView) setStarDialog.findViewById(R.id.ai_tv_misStarNumber);
        final CheckBox ai_cb_starOne = (CheckBox) setStarDialog.findViewById(R.id.ai_cb_starOne);
        final CheckBox ai_cb_starTwo = (CheckBox) setStarDialog.findViewById(R.id.ai_cb_starTwo);
        final CheckBox ai_cb_starThree = (CheckBox) setStarDialog.findViewById(R.id.ai_cb_starThree);
        final CheckBox ai_cb_starFour = (CheckBox) setStarDialog.findViewById(R.id.ai_cb_starFour);
        final CheckBox ai_cb_starFive = (CheckBox) setStarDialog.findViewById(R.id.ai_cb_starFive);
        Button ai_btn_upload = (Button) setStarDialog.findViewById(R.id.alu_btn_upload);
        TextView ai_tv_title = (TextView) setStarDialog.findViewById(R.id.ai_tv_title);
        TextView ai_tv_start = (TextView) setStarDialog.findViewById(R.id.ai_tv_start);
        TextView ai_tv_end = (TextView) setStarDialog.findViewById(R.id.ai_tv_end);
        TextView ai_tv_formulate = (TextView) setStarDialog.findViewById(R.id.ai_tv_formulate);
        ai_tv_title.setText(ts.getTitle());

        // star count -> points awarded
        Map<Integer, Integer> starToNumber = new HashMap<>();
        // Built once when the dialog opens. If two rules share a star count, the later one in the
        // list wins.
        for (StarRule starRule : allStarRule) {
            starToNumber.put(starRule.getStar(), starRule.getNumber());
        }
        // getStartEndTime is expected to hold start and end separated by "-". Part 0 is the start
        // and part 1 the end.
        ai_tv_start.setText(ts.getStartEndTime().split("-")[0]);
        ai_tv_end.setText(ts.getStartEndTime().split("-")[1]);
        // getFormulateDate is read as year-month-day. Only the month and day parts are shown, each
        // followed by its 月 or 日 marker.
        ai_tv_formulate.setText(ts.getFormulateDate().split("-")[1] + "月" + ts.getFormulateDate().split("-")[2] + "日");
        final boolean[] isOpen = {true};

        View view1 = null;
        View view2 = null;
        View view3 = null;
        View view4 = null;
        String purlT1="";
        String purlT2="";
        String purlT3="";
        String purlT4="";
        ViewPager img_view_page = (ViewPager) setStarDialog.findViewById(R.id.img_view_page);

        final LayoutInflater inflaterx = getLayoutInflater();

        final List<String> imgName = new ArrayList<>();
        if (ts.getUrlName() == null) {
            // no images attached
        } else if (ts.getUrlName().indexOf(";") >= 0) {
            for (String url : ts.getUrlName().split(";")) {
                imgName.add(url);
            }
            // Each image slot picks its path the same way. It uses the matching ";" entry of
            // getPurl if that file exists, and otherwise the name's entry in sImgUrl. Entry i of
            // purl must line up with name i.
            if (imgName.size() >= 1) {
                view1 = inflaterx.inflate(R.layout.item_img_look, null);
                MyImageView img_test1 = (MyImageView) view1.findViewById(R.id.img_test1);
                if (ts.getPurl() == null) {
                    img_test1.setImageURI(Uri.parse(sImgUrl.get(imgName.get(0))));
                    String purl = sImgUrl.get(imgName.get(0));
                    purlT1 = purl;
                } else if (!new File(ts.getPurl().split(";")[0]).exists()) {
                    img_test1.setImageURI(Uri.parse(sImgUrl.get(imgName.get(0))));
                    String purl = sImgUrl.get(imgName.get(0));
                    purlT1 = purl;
                } else {
                    img_test1.setImageURI(Uri.parse(ts.getPurl().split(";")[0]));
                    String purl = ts.getPurl().split(";")[0];
                    purlT1 = purl;
                }
                // The path list is persisted only by the block for the last image. The saved value
                // therefore has as many entries as images shown, up to four.
                if(imgName.size()==1){
                    String purl = purlT1;
                    updPurl(ts.getId(),purl);
                    ts.setPurl(purl);
                }
            }
            if(imgName.size()>=2) {
                view2 = inflaterx.inflate(R.layout.item_img_look2, null);
                MyImageView img_test2 = (MyImageView) view2.findViewById(R.id.img_test2);
                if (ts.getPurl() == null) {
                    img_test2.setImageURI(Uri.parse(sImgUrl.get(imgName.get(1))));
                    String purl = sImgUrl.get(imgName.get(1));
                    purlT2 = purl;
                } else if (!new File(ts.getPurl().split(";")[1]).exists()) {
                    img_test2.setImageURI(Uri.parse(sImgUrl.get(imgName.get(1))));
                    String purl = sImgUrl.get(imgName.get(1));
                    purlT2 = purl;
                } else {
                    img_test2.setImageURI(Uri.parse(ts.getPurl().split(";")[1]));
                    String purl = ts.getPurl().split(";")[1];
                    purlT2 = purl;
                }
                if(imgName.size()==2){
                    String purl = purlT1+";"+purlT2;
                    updPurl(ts.getId(),purl);
                    ts.setPurl(purl);
                }
            }
            if(imgName.size()>=3) {
                view3 = inflaterx.inflate(R.layout.item_img_look3, null);
                MyImageView img_test3 = (MyImageView) view3.findViewById(R.id.img_test3);
                if (ts.getPurl() == null) {
                    img_test3.setImageURI(Uri.parse(sImgUrl.get(imgName.get(2))));
                    String purl = sImgUrl.get(imgName.get(2));
                    purlT3 = purl;
                } else if (!new File(ts.getPurl().split(";")[2]).exists()) {
                    img_test3.setImageURI(Uri.parse(sImgUrl.get(imgName.get(2))));
                    String purl = sImgUrl.get(imgName.get(2));
                    purlT3 = purl;
                } else {
                    img_test3.setImageURI(Uri.parse(ts.getPurl().split(";")[2]));
                    String purl = ts.getPurl().split(";")[2];
                    purlT3 = purl;
                }
                if(imgName.size()==3){
                    String purl = purlT1+";"+purlT2+";"+purlT3;
                    updPurl(ts.getId(),purl);
                    ts.setPurl(purl);
                }
            }
            // Only four pages are built. Names past the fourth are still counted in
            // imgName.size().
            if(imgName.size()>=4) {
                view4 = inflaterx.inflate(R.layout.item_img_look4, null);
                MyImageView img_test4 = (MyImageView) view4.findViewById(R.id.img_test4);
                if (ts.getPurl() == null) {
                    img_test4.setImageURI(Uri.parse(sImgUrl.get(imgName.get(3))));
                    String purl = sImgUrl.get(imgName.get(3));
                    purlT4 = purl;
                } else if (!new File(ts.getPurl().split(";")[3]).exists()) {
                    img_test4.setImageURI(Uri.parse(sImgUrl.get(imgName.get(3))));
                    String purl = sImgUrl.get(imgName.get(3));
                    purlT4 = purl;
                } else {
                    img_test4.setImageURI(Uri.parse(ts.getPurl().split(";")[3]));
                    String purl = ts.getPurl().split(";")[3];
                    purlT4 = purl;
                }
                // With four or more names, the four collected paths are saved joined by ";".
                String purl = purlT1+";"+purlT2+";"+purlT3+";"+purlT4;
                updPurl(ts.getId(),purl);
                ts.setPurl(purl);
            }
        } else {
            // Single name: an existing local file is kept as is. A fallback path is saved only
            // when sImgUrl has the name.
            imgName.add(ts.getUrlName());
            view1 = inflaterx.inflate(R.layout.item_img_look, null);
            MyImageView img_test1 = (MyImageView) view1.findViewById(R.id.img_test1);
            if (ts.getPurl() == null) {
                img_test1.setImageURI(Uri.parse(sImgUrl.get(ts.getUrlName())));
                String purl = sImgUrl.get(ts.getUrlName());
                if (purl != null) {
                    ts.setPurl(purl);
                    updPurl(ts.getId(), purl);
                }
            } else if (!new File(ts.getPurl()).exists()) {
                img_test1.setImageURI(Uri.parse(sImgUrl.get(ts.getUrlName())));
                String purl = sImgUrl.get(ts.getUrlName());
                if (purl != null) {
                    ts.setPurl(purl);
                    updPurl(ts.getId(), purl);
                }
            } else {
                img_test1.setImageURI(Uri.parse(ts.getPurl()));
            }
        }
        // The page counter is 1-based over the name count, e.g. "1/3" for three names.
        ai_tv_oneFour.setText("1/"+imgName.size());
        // Pages are added in the same order as the names, so page i shows name i.
        final List<View> mViews = new ArrayList<>();
        if(imgName.size()>=1){
            mViews.add(view1);
        }
        if(imgName.size()>=2){
            mViews.add(view2);
        }
        if(imgName.size()>=3){
            mViews.add(view3);
        }
        if(imgName.size()>=4){
            mViews.add(view4);
        }

        // Views are inflated once and reused. instantiateItem returns the view itself as the page
        // key, which is why isViewFromObject compares by identity. destroyItem removes the view so
        // it can be added again later.
        img_view_page.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mViews.get(position));
                return mViews.get(position);
            }

        });
        img_view_page.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so the third of four pages shows "3/4".
                ai_tv_oneFour.setText((position+1)+"/"+imgName.size());
            }
        });

        // Reacts only on ACTION_DOWN, so one back press is handled once and not again on
        // ACTION_UP.
        setStarDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    // There are three cases. Already rated closes at once, an unsaved selection
                    // asks first, and nothing selected closes at once. Audio is stopped before
                    // each close.
                    if (ts.getStar() > 0) {
                        if (mMediaPlayer != null) mMediaPlayer.stop();
                        isOpen[0] = false;
                        setStarDialog.dismiss();
                    } else if (starNumber[0] > 0) {
                        // unsaved rating: ask before leaving
                        final Dialog delMsgDialog = new Dialog(TimeStudyActivity.this, R.style.DialogThemeOld);
                        delMsgDialog.setContentView(View.inflate(TimeStudyActivity.this, R.layout.dialog_yes_no3, null));
                        Window window = delMsgDialog.getWindow();
                        window.setGravity(Gravity.CENTER);
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        Button btn_ald_yes = (Button) delMsgDialog.findViewById(R.id.btn_ald_yes3);
                        Button btn_ald_no = (Button) delMsgDialog.findViewById(R.id.btn_ald_no3);
                        TextView tv_ald_one = (TextView) delMsgDialog.findViewById(R.id.tv_ald_one3);
                        tv_ald_one.setText("当前评星未保存，确认退出");
                        delMsgDialog.setCancelable(false);
                        btn_ald_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isOpen[0] = false;
                                if (mMediaPlayer != null) mMediaPlayer.stop();
                                delMsgDialog.dismiss();
                                setStarDialog.dismiss();
                            }
                        });
                        btn_ald_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delMsgDialog.dismiss();
                            }
                        });
                        delMsgDialog.show();
                    } else {
                        if (mMediaPlayer != null) mMediaPlayer.stop();
                        isOpen[0] = false;
                        setStarDialog.dismiss();
                    }
                }
                // Returning false passes the key on. Because the dialog is not cancelable, the
                // default handling does not close it, so the branches above decide.
                return false;
            }
        });

        // mp3Name holds the audio name and its length separated by ";". The first part keys sMP3
        // and the second is the length.
        if (ts.getMp3Name() != null) {
            // The playable path is refreshed from sMP3 and saved when it is missing or its file no
            // longer exists.
            if (ts.getPmp3url() == null) {
                updPmp3url(ts.getId(), sMP3.get(ts.getMp3Name().split(";")[0]).getPath());
                ts.setPmp3url(sMP3.get(ts.getMp3Name().split(";")[0]).getPath());
            } else if (!new File(ts.getPmp3url()).exists()) {
                updPmp3url(ts.getId(), sMP3.get(ts.getMp3Name().split(";")[0]).getPath());
                ts.setPmp3url(sMP3.get(ts.getMp3Name().split(";")[0]).getPath());
            }
            // audio length is stored as minutes'seconds after the file name
            int minutes = Integer.parseInt(ts.getMp3Name().split(";")[1].split("'")[0]);
            int second = Integer.parseInt(ts.getMp3Name().split(";")[1].split("'")[1]);
            // A length of "0'30" shows as 30''. Any length with minutes is shown as stored.
            if (minutes == 0) {
                ai_tv_mp3L.setText(second + "''");
            } else {
                ai_tv_mp3L.setText(ts.getMp3Name().split(";")[1]);
            }
            // time holds the seconds left. isplay tells the countdown whether playback is still
            // meant to run.
            final int[] time = {0};
            final boolean[] isplay = {false};
            ai_ll_mp3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Playback is refused while offline.
                    if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this, 3);
                        return;
                    }
                    // A new Handler and Runnable are made on each click. Stopping works by
                    // clearing isplay; a pending tick sees this and resets the label.
                    final Handler handler = new Handler();
                    // counts the remaining playback time down once per second
                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // The counter decrements before checking, so the label never shows the
                            // full length. For 65 s the first tick shows 1'4''. Seconds are not
                            // zero-padded.
                            time[0] = time[0] - 1;
                            if (time[0] >= 0 && isplay[0]) {
                                int i = time[0] / 60;
                                int j = time[0] % 60;
                                if (i == 0) {
                                    ai_tv_mp3L.setText(j + "''");
                                } else {
                                    ai_tv_mp3L.setText(i + "'" + j + "''");
                                }

                                handler.postDelayed(this, 1 * 1000);
                            } else if (!isplay[0]) {
                                if (minutes == 0) {
                                    ai_tv_mp3L.setText(second + "''");
                                } else {
                                    ai_tv_mp3L.setText(ts.getMp3Name().split(";")[1]);
                                }
                                ((AnimationDrawable) ai_iv_anim.getBackground()).selectDrawable(0);
                                ((AnimationDrawable) ai_iv_anim.getBackground()).stop();
                                mMediaPlayer.stop();
                            } else {
                                if (minutes == 0) {
                                    ai_tv_mp3L.setText(second + "''");
                                } else {
                                    ai_tv_mp3L.setText(ts.getMp3Name().split(";")[1]);
                                }
                                isplay[0] = false;
                                ((AnimationDrawable) ai_iv_anim.getBackground()).selectDrawable(0);
                                ((AnimationDrawable) ai_iv_anim.getBackground()).stop();
                                mMediaPlayer.stop();
                            }
                        }
                    };
                    try {
                        // The click toggles, so a second click while playing stops playback.
                        if (isplay[0]) {
                            isplay[0] = false;
                            ((AnimationDrawable) ai_iv_anim.getBackground()).selectDrawable(0);
                            ((AnimationDrawable) ai_iv_anim.getBackground()).stop();
                            mMediaPlayer.stop();
                        } else {
                            isplay[0] = true;
                            // For example, 1'05 gives 65 seconds to count down.
                            time[0] = minutes * 60 + second;
                            ((AnimationDrawable) ai_iv_anim.getBackground()).start();
                            // A new player is created on each start. The field keeps the latest
                            // one so the close and submit paths can stop it.
                            mMediaPlayer = new MediaPlayer();
                            mMediaPlayer.reset();
                            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            mMediaPlayer.setDataSource(ts.getPmp3url());
                            mMediaPlayer.prepare();
                            mMediaPlayer.start();
                            // The first tick comes after 800 ms, then one every second.
                            handler.postDelayed(runnable, 800);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ai_ll_mp3.setVisibility(View.GONE);
        }
        if (ts.getStar() > 0) {
            // already rated: show the rating read-only
            ai_btn_upload.setVisibility(View.GONE);
            // Stars 1..n are checked and shown and the rest hidden, together with the "[n星]" tag
            // and a matching word label.
            if (ts.getStar() == 1) {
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
            if (ts.getStar() == 2) {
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
            if (ts.getStar() == 3) {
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
            if (ts.getStar() == 4) {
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
            if (ts.getStar() == 5) {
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
            // A CheckBox flips its own state before onClick runs. Each listener therefore puts
            // back the state that matches the saved star.
            ai_cb_starOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ts.getStar() >= 1) {
                        ai_cb_starOne.setChecked(true);
                    } else {
                        ai_cb_starOne.setChecked(false);
                    }
                }
            });
            ai_cb_starTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ts.getStar() >= 2) {
                        ai_cb_starTwo.setChecked(true);
                    } else {
                        ai_cb_starTwo.setChecked(false);
                    }
                }
            });
            ai_cb_starThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ts.getStar() >= 3) {
                        ai_cb_starThree.setChecked(true);
                    } else {
                        ai_cb_starThree.setChecked(false);
                    }
                }
            });
            ai_cb_starFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ts.getStar() >= 4) {
                        ai_cb_starFour.setChecked(true);
                    } else {
                        ai_cb_starFour.setChecked(false);
                    }
                }
            });
            ai_cb_starFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ts.getStar() == 5) {
                        ai_cb_starFive.setChecked(true);
                    } else {
                        ai_cb_starFive.setChecked(false);
                    }
                }
            });
        } else {
            ai_btn_upload.setVisibility(View.VISIBLE);
            ai_cb_starOne.setChecked(false);
            ai_cb_starTwo.setChecked(false);
            ai_cb_starThree.setChecked(false);
            ai_cb_starFour.setChecked(false);
            ai_cb_starFive.setChecked(false);
            ai_tv_Three.setVisibility(View.GONE);
            ai_tv_misStarNumber.setVisibility(View.GONE);

            // Editable mode starts with no selection.
            starNumber[0] = 0;
            // The box has already toggled when onClick runs. For star k, the rating becomes k if
            // box k is now checked or box k+1 is still checked. Otherwise the tap was on the
            // current top star, and the rating is cleared. From 4 stars, tapping star 2 gives 2;
            // from 2 stars, tapping star 2 gives 0.
            ai_cb_starOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ai_cb_starOne.isChecked() || ai_cb_starTwo.isChecked()) {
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
                    } else {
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
                    if (ai_cb_starTwo.isChecked() || ai_cb_starThree.isChecked()) {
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
                    } else {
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
                    if (ai_cb_starThree.isChecked() || ai_cb_starFour.isChecked()) {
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
                    } else {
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
                    if (ai_cb_starFour.isChecked() || ai_cb_starFive.isChecked()) {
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
                    } else {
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
            // Star 5 has no higher box, so unchecking it always clears the rating.
            ai_cb_starFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ai_cb_starFive.isChecked()) {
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
                    } else {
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
        // Cancel area: it stops audio first in every case, then closes or asks the same way the
        // back key does.
        ai_ll_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaPlayer != null) mMediaPlayer.stop();
                if (ts.getStar() > 0) {
                    isOpen[0] = false;
                    setStarDialog.dismiss();
                } else {
                    if (starNumber[0] > 0) {
                        final Dialog delMsgDialog = new Dialog(TimeStudyActivity.this, R.style.DialogThemeOld);
                        delMsgDialog.setContentView(View.inflate(TimeStudyActivity.this, R.layout.dialog_yes_no3, null));
                        Window window = delMsgDialog.getWindow();
                        window.setGravity(Gravity.CENTER);
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        Button btn_ald_yes = (Button) delMsgDialog.findViewById(R.id.btn_ald_yes3);
                        Button btn_ald_no = (Button) delMsgDialog.findViewById(R.id.btn_ald_no3);
                        TextView tv_ald_one = (TextView) delMsgDialog.findViewById(R.id.tv_ald_one3);
                        tv_ald_one.setText("当前评星未保存，确认退出");
                        delMsgDialog.setCancelable(false);
                        btn_ald_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isOpen[0] = false;
                                delMsgDialog.dismiss();
                                setStarDialog.dismiss();

                            }
                        });
                        btn_ald_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delMsgDialog.dismiss();
                            }
                        });
                        delMsgDialog.show();
                    } else {
                        isOpen[0] = false;
                        setStarDialog.dismiss();
                    }

                }
            }
        });
        // Guards run in order: repeated tap, then network, then audio stop. An empty rating is
        // rejected before any confirmation shows.
        ai_btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this, 3);
                    return;
                }
                if (mMediaPlayer != null) mMediaPlayer.stop();
                if (starNumber[0] <= 0) {
                    show3sDialog("任务评星不能为空");
                    return;
                }
                final Dialog dialog = new Dialog(TimeStudyActivity.this, R.style.DialogThemeOld);
                dialog.setContentView(View.inflate(TimeStudyActivity.this, R.layout.dialog_yes_no3, null));
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.setCancelable(false);
                TextView mess = (TextView) dialog.findViewById(R.id.tv_ald_one3);
                Button btn_no = (Button) dialog.findViewById(R.id.btn_ald_no3);
                Button btn_yes = (Button) dialog.findViewById(R.id.btn_ald_yes3);
                // The confirmation text reuses the star tag currently shown, e.g. "[3星]".
                mess.setText("本条任务评星为" + ai_tv_misStarNumber.getText().toString() + "\n确定提交？");
                dialog.setCancelable(false);
                btn_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                btn_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked again because the confirm button can be tapped repeatedly or
                        // after the connection drops.
                        if (DesbuttonOnclick.isFastDoubleClick()) {
                            return;
                        }
                        if (!netWorkUtils.isNetworkConnected(TimeStudyActivity.this)) {
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this, 3);
                            return;
                        }
                        isOpen[0] = false;
                        final IntegralDetails integralDetails = new IntegralDetails();
                        integralDetails.setRelevanceChildId(sqlChildId);
                        integralDetails.setItemName(ts.getTitle());
                        integralDetails.setUnit(ts.getQuantity());
                        integralDetails.setType("评星");
                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                        // ts is updated in place so the list refresh below shows the new star and
                        // points.
                        ts.setStar(starNumber[0]);
                        // starNumber is only ever set to 0 through 5, and 0 was rejected before,
                        // so one case always matches. Each case takes the points for that star
                        // count from starToNumber. It stores them on the record, on ts, and
                        // through updTControlStar.
                        switch (starNumber[0]) {
                            case 1:
                                integralDetails.setNumber(starToNumber.get(1));
                                ts.setNumber(starToNumber.get(1));
                                updTControlStar(ts.getId(), starNumber[0], starToNumber.get(1));
                                addIntegralDetails(integralDetails);
                                break;
                            case 2:
                                integralDetails.setNumber(starToNumber.get(2));
                                ts.setNumber(starToNumber.get(2));
                                updTControlStar(ts.getId(), starNumber[0], starToNumber.get(2));
                                addIntegralDetails(integralDetails);
                                break;
                            case 3:
                                integralDetails.setNumber(starToNumber.get(3));
                                ts.setNumber(starToNumber.get(3));
                                updTControlStar(ts.getId(), starNumber[0], starToNumber.get(3));
                                addIntegralDetails(integralDetails);
                                break;
                            case 4:
                                integralDetails.setNumber(starToNumber.get(4));
                                ts.setNumber(starToNumber.get(4));
                                updTControlStar(ts.getId(), starNumber[0], starToNumber.get(4));
                                addIntegralDetails(integralDetails);
                                break;
                            case 5:
                                integralDetails.setNumber(starToNumber.get(5));
                                ts.setNumber(starToNumber.get(5));
                                updTControlStar(ts.getId(), starNumber[0], starToNumber.get(5));
                                addIntegralDetails(integralDetails);
                                break;
                        }
                        dialog.dismiss();
                        setStarDialog.dismiss();
                        // notify the child that the task was reviewed
                        Message message = new Message();
                        message.setChildId(sqlChildId);
                        // getDateTime(0) is read as "date time", with date parts split by "-" and
                        // time parts by ":". Month, day, hour and minute go into the message text.
                        String todayT = dtUtil.getDateTime(0).split(" ")[0];
                        String timeT = dtUtil.getDateTime(0).split(" ")[1];
                        String dateT = todayT.split("-")[1] + "月" + todayT.split("-")[2] + "日";
                        String timeX = timeT.split(":")[0] + "时" + timeT.split(":")[1] + "分";
                        message.setContentTitle("学习任务审阅提醒");
                        message.setContentText("家长已于" + dateT + timeX + "审阅学习任务【" + ts.getTitle() + "】的完成凭证，快去看看评星结果~~！");
                        // Refreshes the list after ts was changed above.
                        studyadapter.notifyDataSetChanged();
                        message.setToActivity("时间管家");
                        message.setContentFlag(1);
                        message.setCreateTime(dtUtil.getDateTime(0));
                        message.setRemark("无");
                        message.setCorp("孩子");
                        addMsg(message);
                        upDateTableById(sqlChildId, "timecontrol", 1);
                        upDateTableById(sqlChildId, "message", 1);
                    }
                });
                dialog.show();
            }
        });
        setStarDialog.show();
    }

}
