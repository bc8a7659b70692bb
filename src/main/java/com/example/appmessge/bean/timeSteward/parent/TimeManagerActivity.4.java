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

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.MyImageView;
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

/**
 * Parent-side screen for the time steward. Tasks are listed in study, focus and extend tabs, and
 * their completion proofs are reviewed and given star ratings.
 */
public class TimeManagerActivity extends Activity {
    private CheckBox atm_cb_study, atm_cb_focus, atm_cb_extend;
    private StudyAdapter studyadapter;
    private FocusAdapter focusadapter;
    private ExtendAdapter extendAdapter;
    DateTransUtils dtUtil = new DateTransUtils();
    NetWorkUtils netWorkUtils = new NetWorkUtils();

    /**
     * The child every write in this screen targets. It also names that child's preferences file.
     */
    int sqlChildId = 0;

    private List<StarRule> allStarRule = new ArrayList<>();

    /**
     * Set by selIdByToDay and read right after it, when an extension is granted.
     */
    AppUseTime toDayAppId = null;

    /**
     * Replaced on every play started from the proof dialog.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Maps an image name to a local path or URI string. Used when a task has no cached path or its
     * file is missing.
     */
    Map<String, String> sImgUrl = new HashMap<>();
    /**
     * Maps an audio name to its local file. Used when a task has no cached audio path or its file
     * is missing.
     */
    Map<String, File> sMP3 = new HashMap<>();

    /*
    时间管家
    查看任务完成凭证并评星
     */
    private void showSetStarDialog(final TimeControl timeControl) {

        // A one-element array so the anonymous listeners can change it. 0 means no star chosen.
        final int[] starNumber = new int[1];

        // Opens the proof viewer for one task: its title and time summary, up to four images in a
        // pager, and an optional voice clip. An unrated task can be given a star rating here.
        // Submitting writes the star, the points record and a notice to the child.
        final Dialog dialog1 = new Dialog(TimeManagerActivity.this, R.style.DialogTheme);
        View inflate = View.inflate(TimeManagerActivity.this, R.layout.activity_img, null);
        dialog1.setContentView(inflate);
        Window dialogWindow = dialog1.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Bottom gravity with both sides matching the parent, so the dialog fills the screen.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        final ImageView ai_iv_anim = dialog1.findViewById(R.id.ai_iv_anim);
        // The layout must give this view an animation-list background, or the cast fails. Frame 0
        // serves as the idle frame whenever playback stops.
        final AnimationDrawable background = (AnimationDrawable) ai_iv_anim.getBackground();

        LinearLayout ai_ll_mp3 = dialog1.findViewById(R.id.ai_ll_mp3);
        final TextView ai_tv_mp3L = dialog1.findViewById(R.id.ai_tv_mp3L);
        final TextView ai_tv_oneFour = dialog1.findViewById(R.id.ai_tv_oneFour);
        LinearLayout cancel_text = dialog1.findViewById(R.id.cancel_text);
        final TextView ai_tv_Three = dialog1.findViewById(R.id.ai_tv_Three);
        final TextView ai_tv_misStarNumber = dialog1.findViewById(R.id.ai_tv_misStarNumber);
        final CheckBox ai_cb_starOne = dialog1.findViewById(R.id.ai_cb_starOne);
        final CheckBox ai_cb_starTwo = dialog1.findViewById(R.id.ai_cb_starTwo);
        final CheckBox ai_cb_starThree = dialog1.findViewById(R.id.ai_cb_starThree);
        final CheckBox ai_cb_starFour = dialog1.findViewById(R.id.ai_cb_starFour);
        final CheckBox ai_cb_starFive = dialog1.findViewById(R.id.ai_cb_starFive);
        Button alu_btn_upload = dialog1.findViewById(R.id.alu_btn_upload);

        TextView ai_tv_title = dialog1.findViewById(R.id.ai_tv_title);
        TextView ai_tv_start = dialog1.findViewById(R.id.ai_tv_start);
        TextView ai_tv_end = dialog1.findViewById(R.id.ai_tv_end);
        TextView ai_tv_formulate = dialog1.findViewById(R.id.ai_tv_formulate);
        ai_tv_title.setText(timeControl.getTitle());
        // Maps star level to points, built from allStarRule each time the dialog opens. If a star
        // appears twice, the later rule wins. Submitting looks up the chosen level, so a rule is
        // expected for each level from 1 to 5.
        Map<Integer, Integer> map = new HashMap<>();
        for (StarRule starRule : allStarRule) {
            map.put(starRule.getStar(), starRule.getNumber());
        }
        // The type is matched by substring, in this order. A type containing both "学习" and "激励"
        // takes the "学习" branch. For "学习", getStartEndTime() must hold "start-end", or index [1]
        // throws.
        if (timeControl.getType().indexOf("学习") >= 0) {
            ai_tv_start.setText(timeControl.getStartEndTime().split("-")[0]);
            ai_tv_end.setText(timeControl.getStartEndTime().split("-")[1]);
        } else if (timeControl.getType().indexOf("激励") >= 0) {
            String remarks = timeControl.getRemarks();
            if (remarks.length() > 4) {
                remarks = remarks.substring(0, 4) + "..";
            }
            ai_tv_start.setText(remarks);
            ai_tv_end.setText("延时" + timeControl.getStartEndTime() + "分钟");
        } else {
            // Only the start part counts here, as a length in hours and minutes. "01:30-..." shows
            // 90 minutes. The guard only skips the sum when both parts are 0, which gives the same
            // "0".
            if (timeControl.getType().indexOf("目标") >= 0) {
                String start = timeControl.getStartEndTime().split("-")[0];
                int startH = Integer.parseInt(start.split(":")[0]);
                int startM = Integer.parseInt(start.split(":")[1]);
                String time = "0";
                if (startH + startM != 0) {
                    time = (startH * 60 + startM) + "";
                }
                ai_tv_start.setText("专注目标");
                ai_tv_end.setText(time + "分钟");
            } else if (timeControl.getType().indexOf("习惯-每周") >= 0) {
                String start = timeControl.getStartEndTime().split("-")[0];
                int startH = Integer.parseInt(start.split(":")[0]);
                int startM = Integer.parseInt(start.split(":")[1]);
                String time = "0";
                if (startH + startM != 0) {
                    time = (startH * 60 + startM) + "";
                }
                ai_tv_start.setText("专注习惯");
                ai_tv_end.setText(time + "分钟");
            } else {
                // The minutes shown are end minus start. "08:15-09:05" gives (9-8)*60 + (5-15) =
                // 50. The result stays "0" only when both times are 00:00, since the parsed parts
                // are not negative.
                String start = timeControl.getStartEndTime().split("-")[0];
                String end = timeControl.getStartEndTime().split("-")[1];
                int startH = Integer.parseInt(start.split(":")[0]);
                int startM = Integer.parseInt(start.split(":")[1]);
                int endH = Integer.parseInt(end.split(":")[0]);
                int endM = Integer.parseInt(end.split(":")[1]);
                String time = "0";
                if (startH + startM != 0 || endH + endM != 0) {
                    time = (((endH - startH) * 60) + (endM - startM)) + "";
                }
                ai_tv_start.setText("每次专注");
                ai_tv_end.setText(time + "分钟");
            }
        }
        // The formulate date is split on '-', and its second and third fields show as month and
        // day, so a-b-c shows as b月c日.
        ai_tv_formulate.setText(timeControl.getFormulateDate().split("-")[1] + "月" + timeControl.getFormulateDate().split("-")[2] + "日");

        // Set to false on every path that closes dialog1, so the key listener does not dismiss it
        // a second time.
        final boolean[] flag = {true};

        final ViewPager element_view_page;
        View view1, view2, view3, view4;

        element_view_page = dialog1.findViewById(R.id.img_view_page);
        LayoutInflater layoutInflater = getLayoutInflater();
        final List<String> imgName = new ArrayList<>();
        // A null urlName means no images, the counter reads "1/0" and the pager stays empty. A
        // name without ';' is a single image; anything else is split on ';'.
        if (timeControl.getUrlName() == null || timeControl.getUrlName().indexOf(";") < 0) {
            if (timeControl.getUrlName() == null) {
                //没有插图
                view1 = null;
                view2 = null;
                view3 = null;
                view4 = null;
            } else {
                String url = "";
                //有插图
                imgName.add(timeControl.getUrlName());
                view1 = layoutInflater.inflate(R.layout.item_img_look, null);
                MyImageView img_test1 = view1.findViewById(R.id.img_test1);
                // getPurl() holds a cached local path. If it is null, or its file is gone, the
                // image comes from sImgUrl by name. That path is then stored on the object and
                // through updPurl, so the next opening uses it directly. Nothing is stored when
                // the name has no sImgUrl entry.
                if (timeControl.getPurl() == null) {
                    img_test1.setImageURI(Uri.parse(sImgUrl.get(timeControl.getUrlName())));
                    url = sImgUrl.get(timeControl.getUrlName());
                    if (url != null) {
                        //更新下载路径
                        timeControl.setPurl(url);
                        updPurl(timeControl.getId(), url);
                    }
                } else {

                    File file = new File(timeControl.getPurl());
                    if (!file.exists()) {
                        img_test1.setImageURI(Uri.parse(sImgUrl.get(timeControl.getUrlName())));
                        url = sImgUrl.get(timeControl.getUrlName());
                        if (url != null) {
                            //更新下载路径
                            timeControl.setPurl(url);
                            updPurl(timeControl.getId(), url);
                        }
                    } else {
                        img_test1.setImageURI(Uri.parse(timeControl.getPurl()));
                    }
                }

                view2 = null;
                view3 = null;
                view4 = null;
            }
        } else {

            view1 = null;
            view2 = null;
            view3 = null;
            view4 = null;


            // For multiple images, getPurl() is expected to use the same ';' layout as urlName,
            // with at least as many segments. Segment i is the cached local path for name i. Names
            // past the fourth get no page.
            String[] fileName = timeControl.getUrlName().split(";");
            for (String name : fileName
            ) {
                imgName.add(name);
            }

            //查看图片
            String url1 = "", url2 = "", url3 = "", url4 = "";
            if (imgName.size() >= 1) {
                view1 = layoutInflater.inflate(R.layout.item_img_look, null);
                MyImageView img_test1 = view1.findViewById(R.id.img_test1);
                if (timeControl.getPurl() == null) {
                    img_test1.setImageURI(Uri.parse(sImgUrl.get(imgName.get(0))));
                    url1 = sImgUrl.get(imgName.get(0));
                } else {
                    File file2 = new File(timeControl.getPurl().split(";")[0]);
                    if (!file2.exists()) {
                        img_test1.setImageURI(Uri.parse(sImgUrl.get(imgName.get(0))));
                        url1 = sImgUrl.get(imgName.get(0));
                    } else {
                        img_test1.setImageURI(Uri.parse(timeControl.getPurl().split(";")[0]));
                        url1 = timeControl.getPurl().split(";")[0];
                    }
                }
                // The stored path list is written only in the block whose index equals the final
                // image count. Until then every block reads the old getPurl(), so segment i of the
                // old list always lines up with name i. This branch runs for a single name only
                // when urlName has a trailing ';', for example "a;".
                if (imgName.size() == 1) {
                    //更新下载路径
                    updPurl(timeControl.getId(), url1);
                    timeControl.setPurl(url1);
                }
            }
            if (imgName.size() >= 2) {
                view2 = layoutInflater.inflate(R.layout.item_img_look2, null);
                MyImageView img_test2 = view2.findViewById(R.id.img_test2);
                if (timeControl.getPurl() == null) {
                    img_test2.setImageURI(Uri.parse(sImgUrl.get(imgName.get(1))));
                    url2 = sImgUrl.get(imgName.get(1));
                } else {
                    File file2 = new File(timeControl.getPurl().split(";")[1]);
                    if (!file2.exists()) {
                        img_test2.setImageURI(Uri.parse(sImgUrl.get(imgName.get(1))));
                        url2 = sImgUrl.get(imgName.get(1));
                    } else {
                        img_test2.setImageURI(Uri.parse(timeControl.getPurl().split(";")[1]));
                        url2 = timeControl.getPurl().split(";")[1];
                    }
                }
                if (imgName.size() == 2) {
                    //更新下载路径
                    String a = url1 + ";" + url2;
                    updPurl(timeControl.getId(), a);
                    timeControl.setPurl(a);
                }
            }
            if (imgName.size() >= 3) {

                view3 = layoutInflater.inflate(R.layout.item_img_look3, null);
                MyImageView img_test3 = view3.findViewById(R.id.img_test3);
                if (timeControl.getPurl() == null) {
                    img_test3.setImageURI(Uri.parse(sImgUrl.get(imgName.get(2))));
                    url3 = sImgUrl.get(imgName.get(2));
                } else {
                    File file2 = new File(timeControl.getPurl().split(";")[2]);
                    if (!file2.exists()) {
                        img_test3.setImageURI(Uri.parse(sImgUrl.get(imgName.get(2))));
                        url3 = sImgUrl.get(imgName.get(2));
                    } else {
                        img_test3.setImageURI(Uri.parse(timeControl.getPurl().split(";")[2]));
                        url3 = timeControl.getPurl().split(";")[2];
                    }
                }
                if (imgName.size() == 3) {
                    //更新下载路径
                    String a = url1 + ";" + url2 + ";" + url3;
                    updPurl(timeControl.getId(), a);
                    timeControl.setPurl(a);
                }
            } else {
                view3 = null;
            }
            if (imgName.size() >= 4) {
                view4 = layoutInflater.inflate(R.layout.item_img_look4, null);
                MyImageView img_test4 = view4.findViewById(R.id.img_test4);
                if (timeControl.getPurl() == null) {
                    img_test4.setImageURI(Uri.parse(sImgUrl.get(imgName.get(3))));
                    url4 = sImgUrl.get(imgName.get(3));
                } else {
                    File file2 = new File(timeControl.getPurl().split(";")[3]);
                    if (!file2.exists()) {
                        img_test4.setImageURI(Uri.parse(sImgUrl.get(imgName.get(3))));
                        url4 = sImgUrl.get(imgName.get(3));
                    } else {
                        img_test4.setImageURI(Uri.parse(timeControl.getPurl().split(";")[3]));
                        url4 = timeControl.getPurl().split(";")[3];
                    }
                }
                //更新下载路径
                String a = url1 + ";" + url2 + ";" + url3 + ";" + url4;
                updPurl(timeControl.getId(), a);
                timeControl.setPurl(a);

            } else {
                view4 = null;
            }
        }

        // The counter always uses the full name count. Its first number is 1-based, while the
        // pager position is 0-based.
        ai_tv_oneFour.setText("1/" + imgName.size());
        // Pages are added in name order, so the page index equals the index in imgName.
        final List<View> mViews = new ArrayList<>();

        if (imgName.size() >= 1) {
            mViews.add(view1);
        }
        if (imgName.size() >= 2) {
            mViews.add(view2);
        }
        if (imgName.size() >= 3) {
            mViews.add(view3);
        }
        if (imgName.size() >= 4) {
            mViews.add(view4);
        }

        // The page views are built up front and reused. instantiateItem returns the view itself,
        // so isViewFromObject can compare by identity.
        element_view_page.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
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
                return view == object;
            }
        });

        element_view_page.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager position starts at 0, so 1 is added for the counter.
                ai_tv_oneFour.setText((position + 1) + "/" + imgName.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //拦截按键，back键只关闭一次弹窗
        dialog1.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (flag[0]) {
                        flag[0] = false;
                        dialog1.dismiss();
                    }
                }
                return true;
            }
        });

        if (timeControl.getMp3Name() != null) {

            if (timeControl.getPmp3url() == null) {
                // The audio path is looked up in sMP3 by the first ';' part of getMp3Name(). It is
                // refreshed, in the object and in storage, when it is unset or its file no longer
                // exists.
                updPmp3url(timeControl.getId(), sMP3.get(timeControl.getMp3Name().split(";")[0]).getPath());
                timeControl.setPmp3url(sMP3.get(timeControl.getMp3Name().split(";")[0]).getPath());
            } else {
                File file = new File(timeControl.getPmp3url());
                if (!file.exists()) {
                    updPmp3url(timeControl.getId(), sMP3.get(timeControl.getMp3Name().split(";")[0]).getPath());
                    timeControl.setPmp3url(sMP3.get(timeControl.getMp3Name().split(";")[0]).getPath());
                }
            }

            // The second ';' part of getMp3Name() has the form M'S. For "x;1'05", payM is 1 and
            // payS is 5, and the label shows "1'05" as it stands. With M equal to 0, only the
            // seconds show, for example "5''".
            final int payM = Integer.parseInt(timeControl.getMp3Name().split(";")[1].split("'")[0]);
            final int payS = Integer.parseInt(timeControl.getMp3Name().split(";")[1].split("'")[1]);
            if (payM == 0) {
                ai_tv_mp3L.setText(payS + "''");
            } else {
                ai_tv_mp3L.setText(timeControl.getMp3Name().split(";")[1]);
            }
            final int[] times = {0};
            final boolean[] isPlaying = {false};

            ai_ll_mp3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Playback is blocked when there is no network connection, with the same
                    // three-second message used for submitting.
                    if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                        return;
                    }

                    final Handler timeHandler = new Handler();
                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // The counter is decremented before it is checked. With 3 seconds the
                            // label goes 0'2'', 0'1'', 0'0'', and the next tick (-1) stops. A stop
                            // by tap is also picked up at the next tick. Both paths reset the
                            // label to the raw M'S text and put the animation back on frame 0.
                            times[0]--;
                            if (times[0] < 0 || !isPlaying[0]) {
                                if (!isPlaying[0]) {
                                    ai_tv_mp3L.setText(timeControl.getMp3Name().split(";")[1]);
                                    background.selectDrawable(0);
                                    background.stop();
                                    mMediaPlayer.stop();
                                } else {
                                    ai_tv_mp3L.setText(timeControl.getMp3Name().split(";")[1]);
                                    isPlaying[0] = false;
                                    background.selectDrawable(0);
                                    background.stop();
                                    mMediaPlayer.stop();
                                }
                            } else {
                                // Minutes and seconds come from the remaining count without
                                // padding. 64 seconds shows "1'4''".
                                int m = times[0] / 60;
                                int s = times[0] % 60;
                                ai_tv_mp3L.setText(m + "'" + s + "''");
                                timeHandler.postDelayed(this, 1000);
                            }
                        }
                    };

                    try {
                        if (isPlaying[0]) {
                            isPlaying[0] = false;
                            background.selectDrawable(0);
                            background.stop();
                            mMediaPlayer.stop();
                        } else {
                            isPlaying[0] = true;
                            // Playback state lives in one-element arrays shared by all taps on
                            // this dialog. A second tap while playing stops the player instead of
                            // starting another one. The first countdown tick comes after 800 ms,
                            // then one tick per second.
                            times[0] = payM * 60 + payS;
                            background.start();
                            // A new MediaPlayer is created for every play and replaces the field.
                            // prepare() is the synchronous form, so it blocks until the source is
                            // ready.
                            mMediaPlayer = new MediaPlayer();
                            mMediaPlayer.reset();
                            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            mMediaPlayer.setDataSource(timeControl.getPmp3url());
                            mMediaPlayer.prepare();
                            mMediaPlayer.start();
                            timeHandler.postDelayed(runnable, 800);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ai_ll_mp3.setVisibility(View.GONE);
        }

        // A star above 0 means the task was already rated. The upload button is hidden, and the
        // boxes show the stored rating with higher stars hidden.
        if (timeControl.getStar() > 0) {
            alu_btn_upload.setVisibility(View.GONE);
            if (timeControl.getStar() == 1) {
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
            if (timeControl.getStar() == 2) {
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
            if (timeControl.getStar() == 3) {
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
            if (timeControl.getStar() == 4) {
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
            if (timeControl.getStar() == 5) {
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
                    // An already rated task is read-only. The tap has already toggled the box, so
                    // each listener sets it back to match the stored star, and the displayed
                    // rating cannot change.
                    if (timeControl.getStar() >= 1) {
                        ai_cb_starOne.setChecked(true);
                    } else {
                        ai_cb_starOne.setChecked(false);
                    }
                }
            });
            ai_cb_starTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (timeControl.getStar() >= 2) {
                        ai_cb_starTwo.setChecked(true);
                    } else {
                        ai_cb_starTwo.setChecked(false);
                    }
                }
            });
            ai_cb_starThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (timeControl.getStar() >= 3) {
                        ai_cb_starThree.setChecked(true);
                    } else {
                        ai_cb_starThree.setChecked(false);
                    }
                }
            });
            ai_cb_starFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (timeControl.getStar() >= 4) {
                        ai_cb_starFour.setChecked(true);
                    } else {
                        ai_cb_starFour.setChecked(false);
                    }
                }
            });
            ai_cb_starFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (timeControl.getStar() == 5) {
                        ai_cb_starFive.setChecked(true);
                    } else {
                        ai_cb_starFive.setChecked(false);
                    }
                }
            });
        } else {

            // An unrated task starts with no stars chosen and no labels, and starNumber[0] is
            // reset to 0, so saving is refused until a star is picked.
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
                    // A CheckBox flips its own checked state before this listener runs, so
                    // isChecked() here is the state after the tap. Star k becomes the rating if it
                    // is now checked, or if star k+1 is still checked (the user tapped a lower
                    // star of the current rating). With rating 3, tapping star 2 unchecks it, but
                    // star 3 is still checked, so the rating drops to 2. Tapping the top star of
                    // the current rating unchecks it with nothing above it, so the rating clears
                    // to 0.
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
                    // Same rule as star one, one level up. Checked stars always form a run from
                    // star one up to the rating, and starNumber[0] always equals the length of
                    // that run.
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
                        ai_tv_misStarNumber.setVisibility(View.GONE);
                        ai_tv_Three.setVisibility(View.GONE);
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
            ai_cb_starFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Star five has no higher neighbour, so tapping it while the rating is 5
                    // clears the rating to 0 rather than keeping it.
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
                        ai_tv_misStarNumber.setVisibility(View.GONE);
                        ai_tv_Three.setVisibility(View.GONE);
                        starNumber[0] = 0;
                    }
                }
            });
        }

        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes straight through when the task is already rated or nothing was
                // picked. An unsaved pick asks for confirmation first.
                if (timeControl.getStar() > 0) {
                    //结束
                    flag[0] = false;
                    dialog1.dismiss();
                } else {
                    if (starNumber[0] > 0) {
                        //弹窗
                        final Dialog dialog11 = new Dialog(TimeManagerActivity.this, R.style.DialogThemeOld);
                        View inflate1 = View.inflate(TimeManagerActivity.this, R.layout.dialog_yes_no3, null);
                        dialog11.setContentView(inflate1);
                        Window dialogWindow = dialog11.getWindow();
                        dialogWindow.setGravity(Gravity.CENTER);
                        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        Button ald_btn_yes = dialog11.findViewById(R.id.btn_ald_yes3);
                        Button ald_btn_no = dialog11.findViewById(R.id.btn_ald_no3);
                        TextView content = dialog11.findViewById(R.id.tv_ald_one3);
                        content.setText("当前评星未保存，确认退出");
                        // Not cancelable, so only its two buttons close it. "No" keeps dialog1
                        // open with the pick intact.
                        dialog11.setCancelable(false);
                        ald_btn_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                flag[0] = false;
                                dialog11.dismiss();
                                dialog1.dismiss();
                            }
                        });
                        ald_btn_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog11.dismiss();
                            }
                        });
                        dialog11.show();
                    } else {
                        //结束
                        flag[0] = false;
                        dialog1.dismiss();
                    }
                }
            }
        });

        alu_btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The double-tap guard and the network check run here and again on the confirm
                // button, because the confirm dialog can stay open while the connection changes.
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                    return;
                }

                //提交评星
                if (starNumber[0] > 0) {
                    final Dialog dialog11 = new Dialog(TimeManagerActivity.this, R.style.DialogThemeOld);
                    View inflate1 = View.inflate(TimeManagerActivity.this, R.layout.dialog_yes_no3, null);
                    dialog11.setContentView(inflate1);
                    Window dialogWindow = dialog11.getWindow();
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    dialog11.setCancelable(false);

                    TextView ald_tv_one = dialog11.findViewById(R.id.tv_ald_one3);
                    //评星确认弹出框
                    final Button btn_ald_no = dialog11.findViewById(R.id.btn_ald_no3);
                    final Button btn_ald_yes = dialog11.findViewById(R.id.btn_ald_yes3);

                    // The confirm text reuses the "[n星]" label set by the star listeners, so it
                    // matches starNumber[0].
                    ald_tv_one.setText("本条任务评星为" + ai_tv_misStarNumber.getText().toString() + "\n" + "确定提交？");
                    dialog11.setCancelable(false);

                    btn_ald_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog11.dismiss();
                        }
                    });

                    btn_ald_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (DesbuttonOnclick.isFastDoubleClick()) {
                                return;
                            }
                            if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                                return;
                            }

                            // Cleared before dialog1 is dismissed, so a back key arriving in
                            // between does nothing.
                            flag[0] = false;

                            // For a "激励" task, any rating from 1 to 5 grants the extension before
                            // points are recorded. In that case getStartEndTime() holds a plain
                            // minute count and getRemarks() holds the app name.
                            if (timeControl.getType().indexOf("激励") >= 0) {
                                //放进今日限时app
                                String appType = "";
                                // Which app-type row receives the extension depends on the
                                // per-child "limitApp" flag in the preferences file named
                                // sqlChildId + "tableUpdate". It defaults to false, which gives
                                // "应用限时".
                                if (!getSharedPreferences(sqlChildId + "tableUpdate", MODE_PRIVATE).getBoolean("limitApp", false)) {
                                    appType = "应用限时";
                                } else {
                                    appType = "设备限时-自由";
                                }
                                // selIdByToDay leaves its result in the toDayAppId field, which is
                                // read right below. A row counts as existing only when it is
                                // non-null with a non-zero id.
                                selIdByToDay(dtUtil.getDateString(0), timeControl.getRemarks(), appType, sqlChildId);
                                if (toDayAppId != null && toDayAppId.getId() != 0) {
                                    //存在数据，则增加延时和累计延时
                                    int upEx = toDayAppId.getExtendTime() + Integer.parseInt(timeControl.getStartEndTime());
                                    int upAEx = toDayAppId.getAllExtendTime() + Integer.parseInt(timeControl.getStartEndTime());
                                    updExTimeById(toDayAppId.getId(), upEx, upAEx);
                                } else {
                                    //不存在数据，则新增
                                    AppUseTime addAppUseTime = new AppUseTime();
                                    addAppUseTime.setChildId(sqlChildId);
                                    addAppUseTime.setAppName(timeControl.getRemarks());
                                    addAppUseTime.setAppType(appType);
                                    addAppUseTime.setUseTime("00:00");
                                    addAppUseTime.setExtendTime(Integer.parseInt(timeControl.getStartEndTime()));
                                    addAppUseTime.setAllExtendTime(Integer.parseInt(timeControl.getStartEndTime()));
                                    addAppUseTime.setCreateTime(dtUtil.getDateString(0));
                                    addAppUseTime(addAppUseTime);
                                }
                            }

                            // Every type branch does the same thing for a given star: the points
                            // come from map.get(star). The star and points are set on the object,
                            // persisted through updTControlStar, and then one "评星" record is added
                            // for the child.
                            switch (starNumber[0]) {
                                case 1:
                                    if (timeControl.getType().indexOf("激励") >= 0) {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(1));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(1));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(1));
                                        addIntegralDetails(integralDetails);
                                    } else if (timeControl.getType().indexOf("学习") >= 0) {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(1));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(1));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(1));
                                        addIntegralDetails(integralDetails);
                                    } else {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(1));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(1));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(1));
                                        addIntegralDetails(integralDetails);
                                    }
                                    break;
                                case 2:
                                    if (timeControl.getType().indexOf("激励") >= 0) {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(2));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(2));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(2));
                                        addIntegralDetails(integralDetails);
                                    } else if (timeControl.getType().indexOf("学习") >= 0) {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(2));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(2));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(2));
                                        addIntegralDetails(integralDetails);
                                    } else {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(2));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(2));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(2));
                                        addIntegralDetails(integralDetails);
                                    }
                                    break;
                                case 3:
                                    if (timeControl.getType().indexOf("激励") >= 0) {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(3));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(3));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(3));
                                        addIntegralDetails(integralDetails);
                                    } else if (timeControl.getType().indexOf("学习") >= 0) {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(3));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(3));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(3));
                                        addIntegralDetails(integralDetails);
                                    } else {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(3));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(3));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(3));
                                        addIntegralDetails(integralDetails);
                                    }
                                    break;
                                case 4:
                                    if (timeControl.getType().indexOf("激励") >= 0) {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(4));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(4));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(4));
                                        addIntegralDetails(integralDetails);
                                    } else if (timeControl.getType().indexOf("学习") >= 0) {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(4));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(4));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(4));
                                        addIntegralDetails(integralDetails);
                                    } else {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(4));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(4));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(4));
                                        addIntegralDetails(integralDetails);
                                    }
                                    break;
                                case 5:
                                    if (timeControl.getType().indexOf("激励") >= 0) {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(5));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(5));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(5));
                                        addIntegralDetails(integralDetails);
                                    } else if (timeControl.getType().indexOf("学习") >= 0) {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(5));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(5));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(5));
                                        addIntegralDetails(integralDetails);
                                    } else {
                                        IntegralDetails integralDetails = new IntegralDetails();
                                        integralDetails.setRelevanceChildId(sqlChildId);
                                        integralDetails.setItemName(timeControl.getTitle());
                                        integralDetails.setUnit(timeControl.getQuantity());
                                        integralDetails.setType("评星");
                                        integralDetails.setNumber(map.get(5));
                                        integralDetails.setGenerationDate(dtUtil.getDateTime(0));
                                        timeControl.setStar(starNumber[0]);
                                        timeControl.setNumber(map.get(5));
                                        updTControlStar(timeControl.getId(), starNumber[0], map.get(5));
                                        addIntegralDetails(integralDetails);
                                    }
                                    break;
                            }

                            // Both dialogs close before the notice is built. The rating has
                            // already been written at this point.
                            dialog11.dismiss();
                            dialog1.dismiss();
                            Message message = new Message();
                            message.setChildId(sqlChildId);
                            // getDateTime(0) is expected to give "date time", with '-' in the date
                            // and ':' in the time. The date and time parts come from separate
                            // calls.
                            String date = dtUtil.getDateTime(0).split(" ")[0];
                            String time = dtUtil.getDateTime(0).split(" ")[1];
                            String date1 = date.split("-")[1] + "月" + date.split("-")[2] + "日";
                            String time1 = time.split(":")[0] + "时" + time.split(":")[1] + "分";
                            // The message title follows whichever tab box is checked. If more than
                            // one is checked, the last match wins. Only that tab's adapter is
                            // refreshed so the list shows the new star.
                            if (atm_cb_study.isChecked()) {
                                message.setContentTitle("学习任务审阅提醒");
                                message.setContentText("家长已于" + date1 + time1 + "审阅学习任务【" + timeControl.getTitle() + "】的完成凭证，快去看看评星结果~~！");
                                studyadapter.notifyDataSetChanged();
                            }
                            if (atm_cb_focus.isChecked()) {
                                message.setContentTitle("专注任务审阅提醒");
                                message.setContentText("家长已于" + date1 + time1 + "审阅专注任务【" + timeControl.getTitle() + "】的完成凭证，快去看看评星结果~~！");
                                focusadapter.notifyDataSetChanged();
                            }
                            if (atm_cb_extend.isChecked()) {
                                message.setContentTitle("激励任务审阅提醒");
                                message.setContentText("家长已于" + date1 + time1 + "审阅激励任务【" + timeControl.getTitle() + "】的完成凭证，快去看看评星结果~~！");
                                extendAdapter.notifyDataSetChanged();
                            }
                            message.setToActivity("时间管家");
                            message.setContentFlag(1);
                            message.setCreateTime(dtUtil.getDateTime(0));
                            message.setRemark("无");
                            message.setCorp("孩子");
                            addMsg(message);
                            // Both tables are flagged as updated for this child, after the message
                            // has been added.
                            upDateTableById(sqlChildId, "timecontrol", 1);

                            upDateTableById(sqlChildId, "message", 1);

                        }
                    });

                    dialog11.show();

                } else {
                    // Shown when no star is selected; nothing is written.
                    show3sDialog("任务评星不能为空");
                }
            }
        });
        dialog1.show();
    }

}
