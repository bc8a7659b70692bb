package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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
 * 时间延长页面
 */
public class TimeExtendActivity extends Activity {

    private ExtendAdapter extendAdapter;
    /**
     * Shared by every sheet this activity opens. Each close path stops it when it is non-null.
     */
    private MediaPlayer mMediaPlayer;
    DateTransUtils dtUtil = new DateTransUtils();
    NetWorkUtils netWorkUtils = new NetWorkUtils();
    /**
     * Child id used for preference names, record lookups and every insert on submit.
     */
    int sqlChildId = 0;
    /**
     * Holds today's extension record for the lookup made on submit.
     */
    AppUseTime toDayAppId = null;
    /**
     * Image name to fallback URI, used when a stored local path no longer exists.
     */
    Map<String, String> sImgUrl = new HashMap<>();
    /**
     * Audio name to local file, used when the stored audio path is missing or gone.
     */
    Map<String, File> sMP3 = new HashMap<>();
    /**
     * Star rules that give the points for each star level.
     */
    private List<StarRule> allStarRule = new ArrayList<>();

    /**
     * Bottom sheet for viewing an extension task's proof (images and voice note) and giving it a
     * 1–5 star rating. If ts already has a star, the sheet only shows that rating. Otherwise it
     * lets the parent pick a rating and submit it, which books the extension minutes, records
     * points and notifies the child.
     */
    private void showSetStarDialog(TimeControl ts) {
        //点击items设置星星，获取展示数字
        Map nameNumber = new HashMap<>();
        // These values live in one-element arrays so the anonymous listeners below can change
        // them.
        int[] starNumber = new int[1];

        final Dialog setStarDialog = new Dialog(this, R.style.DialogTheme);
        setStarDialog.setContentView(View.inflate(this, R.layout.activity_img, null));
        Window windows = setStarDialog.getWindow();
        windows.setGravity(Gravity.BOTTOM);
        // -1 is MATCH_PARENT, so the sheet fills the window.
        windows.setLayout(-1, -1);
        // Back does not close the sheet by itself; the key listener below decides.
        setStarDialog.setCancelable(false);

        //声明view控件
        ImageView ai_iv_anim = setStarDialog.findViewById(R.id.ai_iv_anim);
        final AnimationDrawable setStarAnim = (AnimationDrawable) ai_iv_anim.getBackground();
        LinearLayout ai_ll_mp3 = setStarDialog.findViewById(R.id.ai_ll_mp3);
        final TextView ai_tv_mp3L = setStarDialog.findViewById(R.id.ai_tv_mp3L);
        final TextView ai_tv_oneFour = setStarDialog.findViewById(R.id.ai_tv_oneFour);
        LinearLayout cancel_text = setStarDialog.findViewById(R.id.cancel_text);
        final TextView ai_tv_Three = setStarDialog.findViewById(R.id.ai_tv_Three);
        final TextView ai_tv_misStarNumber = setStarDialog.findViewById(R.id.ai_tv_misStarNumber);
        CheckBox ai_cb_starOne = setStarDialog.findViewById(R.id.ai_cb_starOne);
        CheckBox ai_cb_starTwo = setStarDialog.findViewById(R.id.ai_cb_starTwo);
        CheckBox ai_cb_starThree = setStarDialog.findViewById(R.id.ai_cb_starThree);
        CheckBox ai_cb_starFour = setStarDialog.findViewById(R.id.ai_cb_starFour);
        CheckBox ai_cb_starFive = setStarDialog.findViewById(R.id.ai_cb_starFive);
        Button alu_btn_upload = setStarDialog.findViewById(R.id.alu_btn_upload);
        TextView ai_tv_title = setStarDialog.findViewById(R.id.ai_tv_title);
        TextView ai_tv_start = setStarDialog.findViewById(R.id.ai_tv_start);
        TextView ai_tv_end = setStarDialog.findViewById(R.id.ai_tv_end);
        TextView ai_tv_formulate = setStarDialog.findViewById(R.id.ai_tv_formulate);

        ai_tv_title.setText(ts.getTitle());

        // Maps each star level to its point value. A later rule with the same star replaces an
        // earlier one.
        for (StarRule str : allStarRule) {
            nameNumber.put(str.getStar(), str.getNumber());
        }
        String getRemarks = ts.getRemarks();
        // Long remarks are cut to four characters plus "..", so "abcdef" shows as "abcd..". The
        // full remark is still used for the record lookup on submit.
        int length = getRemarks.length();
        if (length > 4) {
            getRemarks = getRemarks.substring(0, 4) + "..";
        }
        ai_tv_start.setText(getRemarks);
        ai_tv_end.setText("延时" + ts.getStartEndTime() + "分钟");
        // FormulateDate is read as year-month-day joined by "-". Parts 1 and 2 become month and
        // day. A value with fewer than three parts throws here.
        ai_tv_formulate.setText(ts.getFormulateDate().split("-")[1] + "月" +
                ts.getFormulateDate().split("-")[2] + "日");
        //设置图片轮播(ViewPager，imageView)
        final boolean[] isShow = {true};
        ViewPager view_page = setStarDialog.findViewById(R.id.img_view_page);
        LayoutInflater inflate = getLayoutInflater();
        List<String> imgName = new ArrayList<>();
        View item_img_look = null;
        View item_img_look2 = null;
        View item_img_look3 = null;
        View item_img_look4 = null;
        String path1 = "";
        String path2 = "";
        String path3 = "";
        String path4;
        if (ts.getUrlName() != null) {
            // UrlName holds image names joined by ";". Purl holds local paths in the same order,
            // so index i of one pairs with index i of the other. At most four pages are built.
            if (ts.getUrlName().indexOf(";") >= 0) {
                String[] split = ts.getUrlName().split(";");
                for (String str : split) {
                    imgName.add(str);
                }
                if (imgName.size() >= 1) {
                    item_img_look = inflate.inflate(R.layout.item_img_look, null);
                    MyImageView img_test1 = item_img_look.findViewById(R.id.img_test1);
                    //显示图片，图片是手机的路径Uri
                    if (ts.getPurl() != null) {
                        // Use the local file when it still exists. Otherwise fall back to the URI
                        // that sImgUrl maps to this image name.
                        if (new File(ts.getPurl().split(";")[0]).exists()) {
                            img_test1.setImageURI(Uri.parse(ts.getPurl().split(";")[0]));
                            path1 = ts.getPurl().split(";")[0];
                        } else {
                            img_test1.setImageURI(Uri.parse(sImgUrl.get(imgName.get(0))));
                            path1 = sImgUrl.get(imgName.get(0));
                        }
                    } else {
                        img_test1.setImageURI(Uri.parse(sImgUrl.get(imgName.get(0))));
                        path1 = sImgUrl.get(imgName.get(0));
                    }
                    // Purl is written back only once, after the last image present has been
                    // resolved. The joined string keeps the name order, e.g. two images give
                    // "p1;p2".
                    if (imgName.size() == 1) {
                        updPurl(ts.getId(), path1);
                        ts.setPurl(path1);
                    }
                }

                if (imgName.size() >= 2) {
                    item_img_look2 = inflate.inflate(R.layout.item_img_look2, null);
                    MyImageView img_test2 = item_img_look2.findViewById(R.id.img_test2);
                    //显示图片，图片是手机的路径Uri
                    if (ts.getPurl() != null) {
                        if (new File(ts.getPurl().split(";")[1]).exists()) {
                            img_test2.setImageURI(Uri.parse(ts.getPurl().split(";")[1]));
                            path2 = ts.getPurl().split(";")[1];
                        } else {
                            img_test2.setImageURI(Uri.parse(sImgUrl.get(imgName.get(1))));
                            path2 = sImgUrl.get(imgName.get(1));
                        }
                    } else {
                        img_test2.setImageURI(Uri.parse(sImgUrl.get(imgName.get(1))));
                        path2 = sImgUrl.get(imgName.get(1));
                    }
                    if (imgName.size() == 2) {
                        String purl = path1 + ";" + path2;
                        updPurl(ts.getId(), purl);
                        ts.setPurl(purl);
                    }
                }
                if (imgName.size() >= 3) {
                    item_img_look3 = inflate.inflate(R.layout.item_img_look3, null);
                    MyImageView img_test3 = item_img_look3.findViewById(R.id.img_test3);
                    //显示图片，图片是手机的路径Uri
                    if (ts.getPurl() != null) {
                        if (new File(ts.getPurl().split(";")[2]).exists()) {
                            img_test3.setImageURI(Uri.parse(ts.getPurl().split(";")[2]));
                            path3 = ts.getPurl().split(";")[2];
                        } else {
                            img_test3.setImageURI(Uri.parse(sImgUrl.get(imgName.get(2))));
                            path3 = sImgUrl.get(imgName.get(2));
                        }
                    } else {
                        img_test3.setImageURI(Uri.parse(sImgUrl.get(imgName.get(2))));
                        path3 = sImgUrl.get(imgName.get(2));
                    }
                    if (imgName.size() == 3) {
                        String purl = path1 + ";" + path2 + ";" + path3;
                        updPurl(ts.getId(), purl);
                        ts.setPurl(purl);
                    }
                }
                if (imgName.size() >= 4) {
                    item_img_look4 = inflate.inflate(R.layout.item_img_look4, null);
                    MyImageView img_test4 = item_img_look4.findViewById(R.id.img_test4);
                    //显示图片，图片是手机的路径Uri
                    if (ts.getPurl() != null) {
                        if (new File(ts.getPurl().split(";")[3]).exists()) {
                            img_test4.setImageURI(Uri.parse(ts.getPurl().split(";")[3]));
                            path4 = ts.getPurl().split(";")[3];
                        } else {
                            img_test4.setImageURI(Uri.parse(sImgUrl.get(imgName.get(3))));
                            path4 = sImgUrl.get(imgName.get(3));
                        }
                    } else {
                        img_test4.setImageURI(Uri.parse(sImgUrl.get(imgName.get(3))));
                        path4 = sImgUrl.get(imgName.get(3));
                    }
                    // Four or more names: the first four paths are joined and saved. Names past
                    // the fourth get no page.
                    String purl = path1 + ";" + path2 + ";" + path3 + ";" + path4;
                    updPurl(ts.getId(), purl);
                    ts.setPurl(purl);
                }
            } else {
                // No ";" means a single name, so Purl is treated as one whole path and not split.
                imgName.add(ts.getUrlName());

                item_img_look = inflate.inflate(R.layout.item_img_look, null);
                MyImageView img_test1 = item_img_look.findViewById(R.id.img_test1);
                //显示图片，图片是手机的路径Uri
                if (ts.getPurl() != null) {
                    if (new File(ts.getPurl()).exists()) {
                        img_test1.setImageURI(Uri.parse(ts.getPurl()));
                    } else {
                        img_test1.setImageURI(Uri.parse(sImgUrl.get(ts.getUrlName())));
                        String tmb = sImgUrl.get(ts.getUrlName());
                        // Only a non-null mapping replaces the stored path, so a missing sImgUrl
                        // entry never overwrites Purl with null.
                        if (tmb != null) {
                            ts.setPurl(tmb);
                            updPurl(ts.getId(), tmb);
                        }
                    }
                } else {
                    img_test1.setImageURI(Uri.parse(sImgUrl.get(ts.getUrlName())));
                    String tmb = sImgUrl.get(ts.getUrlName());
                    if (tmb != null) {
                        ts.setPurl(tmb);
                        updPurl(ts.getId(), tmb);
                    }
                }

            }
        }
        // Counter text is the current page over the number of names, starting at page 1.
        ai_tv_oneFour.setText("1/" + imgName.size());

        List<View> mViews = new ArrayList<>();
        // Each inflated view is added only when its index exists, so the list matches the branches
        // above.
        if (imgName.size() >= 1) {
            mViews.add(item_img_look);
        }
        if (imgName.size() >= 2) {
            mViews.add(item_img_look2);
        }
        if (imgName.size() >= 3) {
            mViews.add(item_img_look3);
        }
        if (imgName.size() >= 4) {
            mViews.add(item_img_look4);
        }

        //设置adapter
        view_page.setAdapter(new PagerAdapter() {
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

            // Pages are pre-inflated views. The same object is both added to the container and
            // returned as the page key, which is why isViewFromObject compares by identity.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mViews.get(position));
                return mViews.get(position);
            }
        });
        view_page.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Page index is zero-based, so one is added for display.
                ai_tv_oneFour.setText((i + 1) + "/" + imgName.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        setStarDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so the matching ACTION_UP does not run the back
                // logic a second time. The dialog is not cancelable, so this listener is what
                // closes it on back.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Already rated: close at once. Rated in this session but not submitted:
                        // ask before losing it. Nothing selected: close.
                        if (ts.getStar() > 0) {
                            if (mMediaPlayer != null) {
                                mMediaPlayer.stop();
                            }
                            isShow[0] = false;
                            setStarDialog.dismiss();
                        } else {
                            if (starNumber[0] > 0) {
                                Dialog show2 = new Dialog(TimeExtendActivity.this, R.style.DialogThemeOld);
                                show2.setContentView(View.inflate(TimeExtendActivity.this, R.layout.dialog_yes_no3, null));
                                Window windows = show2.getWindow();
                                windows.setGravity(Gravity.CENTER);
                                // Full width, height wraps the content.
                                windows.setLayout(-1, -2);

                                Button btn_ald_yes = show2.findViewById(R.id.btn_ald_yes3);
                                Button btn_ald_no = show2.findViewById(R.id.btn_ald_no3);
                                TextView tv_ald_one = show2.findViewById(R.id.tv_ald_one3);

                                tv_ald_one.setText("当前评星未保存，确认退出");
                                show2.setCancelable(false);

                                btn_ald_yes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        isShow[0] = false;
                                        if (mMediaPlayer != null) {
                                            mMediaPlayer.stop();
                                        }
                                        show2.dismiss();
                                        setStarDialog.dismiss();
                                    }
                                });

                                btn_ald_no.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        show2.dismiss();
                                    }
                                });
                                show2.show();

                            } else {
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.stop();
                                }
                                isShow[0] = false;
                                setStarDialog.dismiss();
                            }
                        }
                    }
                }
                // Returns false in every case. The dialog's own cancel handling does nothing
                // because setCancelable(false) is set above.
                return false;
            }
        });
        //音频判断，有则显示，没有不显示
        if (ts.getMp3Name() != null) {
            //判断下载地址中文件是否存在
            if (ts.getPmp3url() != null) {
                if (!new File(ts.getPmp3url()).exists()) {
                    updPmp3url(ts.getId(), sMP3.get(ts.getMp3Name().split(";")[0]).getPath());
                    ts.setPmp3url(sMP3.get(ts.getMp3Name().split(";")[0]).getPath());
                }
            } else {
                updPmp3url(ts.getId(), sMP3.get(ts.getMp3Name().split(";")[0]).getPath());
                ts.setPmp3url(sMP3.get(ts.getMp3Name().split(";")[0]).getPath());
            }

            // Mp3Name is "name;M'S". The part after ";" split on "'" gives minutes and seconds;
            // for "x;1'05" that is 1 and 5. A missing part or a non-numeric part throws here.
            int minutes = Integer.parseInt(ts.getMp3Name().split(";")[1].split("'")[0]);
            int seconds = Integer.parseInt(ts.getMp3Name().split(";")[1].split("'")[1]);
            //设置备注语音时间长度显示
            if (minutes == 0) {
                ai_tv_mp3L.setText(seconds + "''");
            } else {
                ai_tv_mp3L.setText(ts.getMp3Name().split(";")[1]);
            }
            //声明倒计时
            final int[] timeRemaining = {0};
            final boolean[] musicPlay = {false};
            //音频控件监听
            ai_ll_mp3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                    } else {
                        //倒计时效果
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // 每秒减1秒，如果时间到0，不再执行。
                                timeRemaining[0]--;
                                // Each tick decrements first and then shows the result, so the
                                // first label shown is one below the total. For 1'05 the total is
                                // 65, the first label is 64 ("1'4''"), and the label keeps
                                // changing while remaining is at least 0 and playback is on.
                                if (timeRemaining[0] >= 0 && musicPlay[0]) {
                                    int m = timeRemaining[0] / 60;
                                    int s = timeRemaining[0] % 60;
                                    if (m == 0) {
                                        ai_tv_mp3L.setText(s + "''");
                                    } else {
                                        ai_tv_mp3L.setText(m + "'" + s + "''");
                                    }

                                    handler.postDelayed(this, 1000);
                                } else if (!musicPlay[0]) {
                                    if (minutes == 0) {
                                        ai_tv_mp3L.setText(seconds + "''");
                                    } else {
                                        ai_tv_mp3L.setText(ts.getMp3Name().split(";")[1]);
                                    }
                                    setStarAnim.selectDrawable(0);
                                    setStarAnim.stop();
                                    mMediaPlayer.stop();
                                } else {
                                    //这里处理时间到的情况，
                                    if (minutes == 0) {
                                        ai_tv_mp3L.setText(seconds + "''");
                                    } else {
                                        ai_tv_mp3L.setText(ts.getMp3Name().split(";")[1]);
                                    }
                                    musicPlay[0] = false;
                                    setStarAnim.selectDrawable(0);
                                    setStarAnim.stop();
                                    mMediaPlayer.stop();
                                }
                            }
                        };

                        try {
                            //点击音频确定播放或停止
                            if (musicPlay[0]) {
                                //停止
                                musicPlay[0] = false;
                                setStarAnim.selectDrawable(0);
                                setStarAnim.stop();
                                mMediaPlayer.stop();
                            } else {
                                musicPlay[0] = true;
                                // The countdown length comes from the stored "M'S" text, not from
                                // the media file. For example "2'30" gives 150 seconds.
                                timeRemaining[0] = minutes * 60 + seconds;
                                setStarAnim.start();
                                mMediaPlayer = new MediaPlayer();
                                mMediaPlayer.reset();
                                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置流媒体类型
                                // Reads pmp3url, which the block above has just checked against
                                // the file system or replaced from sMP3.
                                mMediaPlayer.setDataSource(ts.getPmp3url());
                                mMediaPlayer.prepare();
                                mMediaPlayer.start();
                                // The first tick runs after 800 ms and then every 1000 ms. A new
                                // Handler and Runnable are made on every tap, so the musicPlay
                                // flag is what stops earlier loops.
                                handler.postDelayed(runnable, 800);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        } else {
            // No voice note, so the play row is removed from the layout.
            ai_ll_mp3.setVisibility(View.GONE);
        }

        // Already rated: hide submit and show exactly as many stars as were given, with the
        // matching word.
        if (ts.getStar() > 0) {
            //已评星：隐藏提交按钮，只展示评星结果
            alu_btn_upload.setVisibility(View.GONE);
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
            ai_cb_starOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read-only mode. The tap has already toggled the box, so this puts it back to
                    // match the saved star and the display cannot be changed. The same applies to
                    // the four listeners below.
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
            // Unrated: start with no stars and the result labels hidden.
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
                    // Unrated mode. A CheckBox flips its own state before onClick runs, so
                    // isChecked() here is the state after the tap. The rating becomes 1 if this
                    // star is now checked, or if star two is still checked, meaning the rating was
                    // higher and the user tapped a lower star. Tapping the top selected star
                    // leaves it unchecked with nothing above it, which clears the rating to 0.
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
                    // Same rule for star two. With three stars set, tapping star two unchecks it,
                    // but star three is still checked, so the rating drops to 2. With exactly two
                    // set, the tap clears everything.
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
            ai_cb_starFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Star five has no star above it, so only its own post-toggle state decides
                    // between 5 and 0.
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

        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player is stopped before any branch, so the confirm "yes" below does not
                // need to stop it again.
                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                }
                if (ts.getStar() > 0) {
                    isShow[0] = false;
                    setStarDialog.dismiss();
                } else {
                    if (starNumber[0] > 0) {
                        Dialog show2 = new Dialog(TimeExtendActivity.this, R.style.DialogThemeOld);
                        show2.setContentView(View.inflate(TimeExtendActivity.this, R.layout.dialog_yes_no3, null));
                        Window windows = show2.getWindow();
                        windows.setGravity(Gravity.CENTER);
                        windows.setLayout(-1, -2);

                        Button btn_ald_yes = show2.findViewById(R.id.btn_ald_yes3);
                        Button btn_ald_no = show2.findViewById(R.id.btn_ald_no3);
                        TextView tv_ald_one = show2.findViewById(R.id.tv_ald_one3);

                        tv_ald_one.setText("当前评星未保存，确认退出");
                        show2.setCancelable(false);

                        btn_ald_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isShow[0] = false;
                                show2.dismiss();
                                setStarDialog.dismiss();
                            }
                        });

                        btn_ald_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show2.dismiss();
                            }
                        });
                        show2.show();
                    } else {
                        isShow[0] = false;
                        setStarDialog.dismiss();
                    }
                }
            }
        });
        alu_btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounces double taps so one tap opens only one confirm dialog.
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                if (!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                } else {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.stop();
                    }
                    // A rating of 0 means no star is selected, so nothing is submitted.
                    if (starNumber[0] <= 0) {
                        show3sDialog("任务评星不能为空");
                    } else {
                        final Dialog show2 = new Dialog(TimeExtendActivity.this, R.style.DialogThemeOld);
                        show2.setContentView(View.inflate(TimeExtendActivity.this, R.layout.dialog_yes_no3, null));
                        Window windows = show2.getWindow();
                        windows.setGravity(Gravity.BOTTOM);
                        windows.setLayout(-1, -1);
                        show2.setCancelable(false);

                        TextView tv_ald_one = show2.findViewById(R.id.tv_ald_one3);
                        Button btn_ald_no = show2.findViewById(R.id.btn_ald_no3);
                        Button btn_ald_yes = show2.findViewById(R.id.btn_ald_yes3);

                        // The confirm text reuses the "[N星]" label set by the star listeners.
                        tv_ald_one.setText("本条任务评星为" + ai_tv_misStarNumber.getText().toString() + "\n确定提交？");
                        show2.setCancelable(false);

                        btn_ald_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show2.dismiss();
                            }
                        });
                        btn_ald_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The check is repeated because the network can drop while the
                                // confirm dialog is open, and the tap is debounced again before
                                // anything is written.
                                if (DesbuttonOnclick.isFastDoubleClick()) {
                                    return;
                                }
                                if (!netWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {
                                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                                } else {
                                    isShow[0] = false;
                                    // Preferences file name is the child id plus "tableUpdate";
                                    // child 12 reads "12tableUpdate". The limitApp flag picks
                                    // which appType the extension is booked under.
                                    SharedPreferences sharedPreferences = getSharedPreferences((sqlChildId + "tableUpdate"), Context.MODE_PRIVATE);
                                    boolean booValue = sharedPreferences.getBoolean("limitApp", false);
                                    String appType = "";
                                    if (booValue) {
                                        appType = "设备限时-自由";
                                    } else {
                                        appType = "应用限时";
                                    }
                                    //按当日日期与备注查询延时记录
                                    selIdByToDay(dtUtil.getDateString(0), ts.getRemarks(), appType, sqlChildId);
                                    if (toDayAppId != null && toDayAppId.getId() != 0) {
                                        //有延时数据，直接进行累增
                                        int extendTime = toDayAppId.getExtendTime()
                                                + Integer.parseInt(ts.getStartEndTime());
                                        int allextendTime = toDayAppId.getAllExtendTime()
                                                + Integer.parseInt(ts.getStartEndTime());
                                        updExTimeById(toDayAppId.getId(), extendTime, allextendTime);
                                    } else {//没有延时数据，新增一条
                                        // No record exists for today under this remark and type.
                                        // Create one with zero use time and the extension as both
                                        // totals, keyed by the remark as its app name.
                                        AppUseTime appUseTime = new AppUseTime();
                                        appUseTime.setChildId(sqlChildId);
                                        appUseTime.setAppName(ts.getRemarks());//应用名设置为备注
                                        appUseTime.setAppType(appType);
                                        appUseTime.setUseTime("00:00");
                                        appUseTime.setExtendTime(Integer.parseInt(ts.getStartEndTime()));
                                        appUseTime.setAllExtendTime(Integer.parseInt(ts.getStartEndTime()));
                                        appUseTime.setCreateTime(dtUtil.getDateString(0));
                                        addAppUseTime(appUseTime);
                                    }
                                    //积分明细记录
                                    IntegralDetails integralDetails = new IntegralDetails();
                                    integralDetails.setRelevanceChildId(sqlChildId);
                                    integralDetails.setItemName(ts.getTitle());
                                    integralDetails.setUnit(ts.getQuantity());
                                    integralDetails.setType("评星");
                                    integralDetails.setGenerationDate(dtUtil.getDateTime(0));

                                    // The star is set on ts before the switch and before the
                                    // adapter refresh below, so the list shows the new rating.
                                    ts.setStar(starNumber[0]);
                                    // Reward points come from nameNumber, which was built from
                                    // allStarRule when the dialog opened. Rules loaded afterwards
                                    // are not used. Every case writes the same number to the
                                    // points record, to ts and to the stored star update.
                                    switch (starNumber[0]) {
                                        case 1:
                                            integralDetails.setNumber((Integer) nameNumber.get(1));
                                            ts.setNumber((Integer) nameNumber.get(1));
                                            updTControlStar(ts.getId(), starNumber[0], (Integer) nameNumber.get(1));
                                            addIntegralDetails(integralDetails);
                                            break;
                                        case 2:
                                            integralDetails.setNumber((Integer) nameNumber.get(2));
                                            ts.setNumber((Integer) nameNumber.get(2));
                                            updTControlStar(ts.getId(), starNumber[0], (Integer) nameNumber.get(2));
                                            addIntegralDetails(integralDetails);
                                            break;
                                        case 3:
                                            integralDetails.setNumber((Integer) nameNumber.get(3));
                                            ts.setNumber((Integer) nameNumber.get(3));
                                            updTControlStar(ts.getId(), starNumber[0], (Integer) nameNumber.get(3));
                                            addIntegralDetails(integralDetails);
                                            break;
                                        case 4:
                                            integralDetails.setNumber((Integer) nameNumber.get(4));
                                            ts.setNumber((Integer) nameNumber.get(4));
                                            updTControlStar(ts.getId(), starNumber[0], (Integer) nameNumber.get(4));
                                            addIntegralDetails(integralDetails);
                                            break;
                                        case 5:
                                            integralDetails.setNumber((Integer) nameNumber.get(5));
                                            ts.setNumber((Integer) nameNumber.get(5));
                                            updTControlStar(ts.getId(), starNumber[0], (Integer) nameNumber.get(5));
                                            addIntegralDetails(integralDetails);
                                            break;
                                        default:
                                            break;
                                    }
                                    show2.dismiss();
                                    setStarDialog.dismiss();
                                    //消息提醒添加
                                    Message ms = new Message();
                                    ms.setChildId(sqlChildId);
                                    // getDateTime(0) is split on a space into date and time parts.
                                    // The date is split on "-" to get month and day, and the time
                                    // on ":" to get hour and minute.
                                    String time = (dtUtil.getDateTime(0)).split(" ")[0];//提醒时间
                                    String times = (dtUtil.getDateTime(0)).split(" ")[1];//提醒时间
                                    String time2 = time.split("-")[1] + "月" + time.split("-")[2] + "日";
                                    String times2 = times.split(":")[0] + "时" + times.split(":")[1] + "分";
                                    ms.setContentTitle("激励任务审阅提醒");
                                    ms.setContentText("家长已于" + time2 + times2 + "审阅激励任务【" + ts.getTitle() + "】的完成凭证，快去看看评星结果~~！");//提示内容
                                    //评星更新父布局显示
                                    extendAdapter.notifyDataSetChanged();

                                    ms.setToActivity("时间管家");//跳转页面
                                    ms.setContentFlag(1);
                                    ms.setCreateTime(dtUtil.getDateTime(0));
                                    ms.setRemark("无");
                                    ms.setCorp("孩子");//哪个角色的消息界面
                                    addMsg(ms);

                                    // Runs last, after the star update and the message insert have
                                    // been issued.
                                    upDateTableById(sqlChildId, "timecontrol", 1);
                                    upDateTableById(sqlChildId, "message", 1);
                                }
                            }
                        });
                        show2.show();
                    }
                }
            }
        });
        setStarDialog.show();
    }
}
