package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.widget.BaseAdapter;
import com.example.appmessge.entity.TimeControl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TimeManagerActivity extends Activity {

    List<TimeControl> toDayAllByStudy;
    List<TimeControl> toDayAllByFocus;
    List<TimeControl> toDayAllByExtend;
    List<TimeControl> toDayAllTimeControl;
    List<String> imgNameStudy;
    List<String> imgNameFocus;
    List<String> imgNameExtend;
    List<String> mp3NameStudy;
    List<String> mp3NameFocus;
    List<String> mp3NameExtend;
    Map<String, String> sImgUrl; // 图片名 -> 下载后的本地文件路径
    /**
     * Recording name -> downloaded local file.
     */
    Map<String,File> sMP3;

    {
        // The instance initializer runs before any constructor body, so every list and map is
        // non-null from creation.
        toDayAllByStudy = new ArrayList<TimeControl>();
        toDayAllByFocus = new ArrayList<TimeControl>();
        toDayAllByExtend = new ArrayList<TimeControl>();
        toDayAllTimeControl = new ArrayList<>();
        imgNameStudy = new ArrayList<String>();
        imgNameFocus = new ArrayList<String>();
        imgNameExtend = new ArrayList<String>();
        mp3NameStudy = new ArrayList<>();
        mp3NameFocus = new ArrayList<>();
        mp3NameExtend = new ArrayList<>();
        sImgUrl = new HashMap<>();
        sMP3 = new HashMap<>();
    }

    private void sortToDayAllByStudy (){
        List<TimeControl> listMoring = new ArrayList<>();
        List<TimeControl> listNoon = new ArrayList<>();
        List<TimeControl> listEvening = new ArrayList<>();

        // With zero or one entry there is nothing to reorder.
        if (toDayAllByStudy.size() <= 1)
            return;

        for (TimeControl el : toDayAllByStudy) {
            String[] s = el.getStartEndTime().split("-");
            // Only the start half of "HH:mm-HH:mm" counts. For example "07:30-08:15" gives 60*7+30
            // = 450, which lands in morning. A value without '-' or ':', or with non-digits,
            // throws.
            int min = 60 * Integer.parseInt(s[0].split(":")[0]) + Integer.parseInt(s[0].split(":")[1]);
            // Buckets are morning 06:00–10:59 (360–659), noon 11:00–17:59 (660–1079) and evening
            // for the rest. The three conditions cover every minute, so no entry is dropped.
            if (min >= 360 && min < 660) {
                listMoring.add(el);
            } else if (min >= 660 && min < 1080) {
                listNoon.add(el);
            } else if (min >= 1080 || min < 360) {
                listEvening.add(el);
            }
        }

        // After each outer pass, position i holds the earliest remaining start. Equal starts are
        // never swapped. Both strings are reparsed on every comparison.
        for (int i = 0; i < listMoring.size(); i++) {
            for (int j = i + 1; j <= listMoring.size() - 1; j++) {
                String s1 = listMoring.get(i).getStartEndTime().split("-")[0];
                String s2 = listMoring.get(j).getStartEndTime().split("-")[0];
                int min1 = 60 * Integer.parseInt(s1.split(":")[0]) + Integer.parseInt(s1.split(":")[1]);
                int min2 = 60 * Integer.parseInt(s2.split(":")[0]) + Integer.parseInt(s2.split(":")[1]);
                if (min1 > min2) {
                    TimeControl temp1 = listMoring.get(i);
                    listMoring.set(i,listMoring.get(j));
                    listMoring.set(j,temp1);
                }
            }
        }

        for (int i = 0; i < listNoon.size(); i++) {
            for (int j = i + 1; j <= listNoon.size() - 1; j++) {
                String s1 = listNoon.get(i).getStartEndTime().split("-")[0];
                String s2 = listNoon.get(j).getStartEndTime().split("-")[0];
                int min1 = 60 * Integer.parseInt(s1.split(":")[0]) + Integer.parseInt(s1.split(":")[1]);
                int min2 = 60 * Integer.parseInt(s2.split(":")[0]) + Integer.parseInt(s2.split(":")[1]);
                if (min1 > min2) {
                    TimeControl temp1 = listNoon.get(i);
                    listNoon.set(i,listNoon.get(j));
                    listNoon.set(j,temp1);
                }
            }
        }

        for (int i = 0; i < listEvening.size(); i++) {
            for (int j = i + 1; j <= listEvening.size() - 1; j++) {
                String s1 = listEvening.get(i).getStartEndTime().split("-")[0];
                String s2 = listEvening.get(j).getStartEndTime().split("-")[0];
                int min1 = 60 * Integer.parseInt(s1.split(":")[0]) + Integer.parseInt(s1.split(":")[1]);
                int min2 = 60 * Integer.parseInt(s2.split(":")[0]) + Integer.parseInt(s2.split(":")[1]);
                if (min1 > min2) {
                    TimeControl temp1 = listEvening.get(i);
                    listEvening.set(i,listEvening.get(j));
                    listEvening.set(j,temp1);
                }
            }
        }

        // The same list instance is refilled rather than replaced, so anything holding a reference
        // to it sees the new order.
        toDayAllByStudy.clear();

        for (TimeControl el : listMoring)
            toDayAllByStudy.add(el);

        for (TimeControl el : listNoon)
            toDayAllByStudy.add(el);

        for (TimeControl el : listEvening)
            toDayAllByStudy.add(el);
    }

    /**
     * Uses the same bucketing and ordering as sortToDayAllByStudy, but keyed on createTime instead
     * of startEndTime.
     */
    private void sortToDayAllByExtend (){
        List<TimeControl> listMoring = new ArrayList<>();
        List<TimeControl> listNoon = new ArrayList<>();
        List<TimeControl> listEvening = new ArrayList<>();

        // toDayAllByExtend只有一个或零个TimeControl实例
        if (toDayAllByExtend.size() <= 1)
            return;

        for (TimeControl el : toDayAllByExtend) {
            // Only the time of day in createTime counts, taken from the part after the first
            // space; the date and seconds are ignored. For example "... 18:05:00" gives 60*18+5 =
            // 1085 and goes to evening.
            String s = el.getCreateTime().split(" ")[1];
            int min = 60 * Integer.parseInt(s.split(":")[0]) + Integer.parseInt(s.split(":")[1]);
            if (min >= 360 && min < 660) {
                listMoring.add(el);
            } else if (min >= 660 && min < 1080) {
                listNoon.add(el);
            } else if (min >= 1080 || min < 360) {
                listEvening.add(el);
            }
        }

        for (int i = 0; i < listMoring.size(); i++) {
            for (int j = i + 1; j <= listMoring.size() - 1; j++) {
                String s1 = listMoring.get(i).getCreateTime().split(" ")[1];
                String s2 = listMoring.get(j).getCreateTime().split(" ")[1];
                int min1 = 60 * Integer.parseInt(s1.split(":")[0]) + Integer.parseInt(s1.split(":")[1]);
                int min2 = 60 * Integer.parseInt(s2.split(":")[0]) + Integer.parseInt(s2.split(":")[1]);
                if (min1 > min2) {
                    TimeControl temp1 = listMoring.get(i);
                    listMoring.set(i,listMoring.get(j));
                    listMoring.set(j,temp1);
                }
            }
        }

        for (int i = 0; i < listNoon.size(); i++) {
            for (int j = i + 1; j <= listNoon.size() - 1; j++) {
                String s1 = listNoon.get(i).getCreateTime().split(" ")[1];
                String s2 = listNoon.get(j).getCreateTime().split(" ")[1];
                int min1 = 60 * Integer.parseInt(s1.split(":")[0]) + Integer.parseInt(s1.split(":")[1]);
                int min2 = 60 * Integer.parseInt(s2.split(":")[0]) + Integer.parseInt(s2.split(":")[1]);
                if (min1 > min2) {
                    TimeControl temp1 = listNoon.get(i);
                    listNoon.set(i,listNoon.get(j));
                    listNoon.set(j,temp1);
                }
            }
        }

        for (int i = 0; i < listEvening.size(); i++) {
            for (int j = i + 1; j <= listEvening.size() - 1; j++) {
                String s1 = listEvening.get(i).getCreateTime().split(" ")[1];
                String s2 = listEvening.get(j).getCreateTime().split(" ")[1];
                int min1 = 60 * Integer.parseInt(s1.split(":")[0]) + Integer.parseInt(s1.split(":")[1]);
                int min2 = 60 * Integer.parseInt(s2.split(":")[0]) + Integer.parseInt(s2.split(":")[1]);
                if (min1 > min2) {
                    TimeControl temp1 = listEvening.get(i);
                    listEvening.set(i,listEvening.get(j));
                    listEvening.set(j,temp1);
                }
            }
        }

        toDayAllByExtend.clear();

        for (TimeControl el : listMoring)
            toDayAllByExtend.add(el);

        for (TimeControl el : listNoon)
            toDayAllByExtend.add(el);

        for (TimeControl el : listEvening)
            toDayAllByExtend.add(el);
    }

    /**
     * Uses the same bucketing and ordering as sortToDayAllByStudy, but keyed on createTime instead
     * of startEndTime.
     */
    private void sortToDayAllByFocus (){
        List<TimeControl> listMoring = new ArrayList<>();
        List<TimeControl> listNoon = new ArrayList<>();
        List<TimeControl> listEvening = new ArrayList<>();

        if (toDayAllByFocus.size() <= 1)
            return;

        for (TimeControl el : toDayAllByFocus) {
            String s = el.getCreateTime().split(" ")[1];
            int min = 60 * Integer.parseInt(s.split(":")[0]) + Integer.parseInt(s.split(":")[1]);
            if (min >= 360 && min < 660) {
                listMoring.add(el);
            } else if (min >= 660 && min < 1080) {
                listNoon.add(el);
            } else if (min >= 1080 || min < 360) {
                listEvening.add(el);
            }
        }

        for (int i = 0; i < listMoring.size(); i++) {
            for (int j = i + 1; j <= listMoring.size() - 1; j++) {
                String s1 = listMoring.get(i).getCreateTime().split(" ")[1];
                String s2 = listMoring.get(j).getCreateTime().split(" ")[1];
                int min1 = 60 * Integer.parseInt(s1.split(":")[0]) + Integer.parseInt(s1.split(":")[1]);
                int min2 = 60 * Integer.parseInt(s2.split(":")[0]) + Integer.parseInt(s2.split(":")[1]);
                if (min1 > min2) {
                    TimeControl temp1 = listMoring.get(i);
                    listMoring.set(i,listMoring.get(j));
                    listMoring.set(j,temp1);
                }
            }
        }

        for (int i = 0; i < listNoon.size(); i++) {
            for (int j = i + 1; j <= listNoon.size() - 1; j++) {
                String s1 = listNoon.get(i).getCreateTime().split(" ")[1];
                String s2 = listNoon.get(j).getCreateTime().split(" ")[1];
                int min1 = 60 * Integer.parseInt(s1.split(":")[0]) + Integer.parseInt(s1.split(":")[1]);
                int min2 = 60 * Integer.parseInt(s2.split(":")[0]) + Integer.parseInt(s2.split(":")[1]);
                if (min1 > min2) {
                    TimeControl temp1 = listNoon.get(i);
                    listNoon.set(i,listNoon.get(j));
                    listNoon.set(j,temp1);
                }
            }
        }

        for (int i = 0; i < listEvening.size(); i++) {
            for (int j = i + 1; j <= listEvening.size() - 1; j++) {
                String s1 = listEvening.get(i).getCreateTime().split(" ")[1];
                String s2 = listEvening.get(j).getCreateTime().split(" ")[1];
                int min1 = 60 * Integer.parseInt(s1.split(":")[0]) + Integer.parseInt(s1.split(":")[1]);
                int min2 = 60 * Integer.parseInt(s2.split(":")[0]) + Integer.parseInt(s2.split(":")[1]);
                if (min1 > min2) {
                    TimeControl temp1 = listEvening.get(i);
                    listEvening.set(i,listEvening.get(j));
                    listEvening.set(j,temp1);
                }
            }
        }

        toDayAllByFocus.clear();

        for (TimeControl el : listMoring)
            toDayAllByFocus.add(el);

        for (TimeControl el : listNoon)
            toDayAllByFocus.add(el);

        for (TimeControl el : listEvening)
            toDayAllByFocus.add(el);
    }

    /**
     * The download maps sImgUrl and sMP3 are kept, so names fetched earlier are skipped by later
     * downloads after a clear.
     */
    private void clearAll() {
        toDayAllByStudy.clear();
        toDayAllByFocus.clear();
        toDayAllByExtend.clear();
        toDayAllTimeControl.clear();
        imgNameStudy.clear();
        imgNameFocus.clear();
        imgNameExtend.clear();
        mp3NameStudy.clear();
        mp3NameFocus.clear();
        mp3NameExtend.clear();
    }

    /**
     * Requests every listed name from the server. "jpg" saves images and records their paths in
     * sImgUrl; any other value saves recordings into sMP3. Names already in the matching map are
     * skipped. Results arrive asynchronously, so the maps are not yet filled when this returns.
     * jpgOrMp3 must be non-null.
     */
    public void downloadFromServer(List<String> imgNameStudyOrFocus, String jpgOrMp3) {
        if (jpgOrMp3.equals("jpg")) {
            // 根据图片名字下载全部图片
            OkHttpClient okHttpClient = new OkHttpClient();
            for (int i = 0; i <imgNameStudyOrFocus.size(); i++) {
                final String imgname = imgNameStudyOrFocus.get(i);
                // A name counts as done only once its response has been written and put in the
                // map. A second call made before that requests it again.
                if (sImgUrl.get(imgname) != null)
                    continue;
                Request request = new Request.Builder().url("http://203.0.113.10/admin/download?filename="
                        +imgNameStudyOrFocus.get(i)).build();
                Call call = okHttpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // 回调运行在OkHttp线程，显示对话框前需要Looper
                        Looper.prepare();
                        show3sDialog("网络故障");
                        Looper.loop();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream is = response.body().byteStream();
                        // 创建文件
                        String JPEG_TIME_FLAG = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
                        String JPEGNANE = "JPEG_" + JPEG_TIME_FLAG + "_";
                        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                        // createTempFile adds a unique part to the name, so two downloads
                        // finishing in the same second still get separate files.
                        final File imgFile = File.createTempFile(JPEGNANE, ".jpg", storageDir);
                        OutputStream os = new FileOutputStream(imgFile);
                        byte[] buffer = new byte[8192];
                        int len;
                        // 读取输入流，写入输出流里
                        while ((len = is.read(buffer, 0, 8192)) != -1) {
                            os.write(buffer, 0, len);
                        }
                        os.close();
                        is.close();
                        // 在UI线程中提示
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (imgFile == null) {
                                    show3sDialog("图片丢失");
                                }
                            }
                        });
                        // The image path is put in the map on the OkHttp callback thread, after
                        // the file is fully written and closed.
                        sImgUrl.put(imgname, imgFile.getPath());
                    }
                });
            }
        } else {// 根据名字下载对应的录音
            OkHttpClient okHttpClient = new OkHttpClient();
            for (int i = 0; i <imgNameStudyOrFocus.size(); i++) {
                final String mp3name = imgNameStudyOrFocus.get(i);
                if (sMP3.get(mp3name) != null)
                    continue;
                Request request = new Request.Builder().url("http://203.0.113.10/admin/download?filename="
                        +imgNameStudyOrFocus.get(i)).build();
                Call call = okHttpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The dialog is shown from the OkHttp thread. loop() keeps that thread
                        // running its looper until the looper quits.
                        Looper.prepare();
                        show3sDialog("网络故障");
                        Looper.loop();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream is = response.body().byteStream();
                        // 创建文件
                        String JPEG_TIME_FLAG = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
                        String JPEGNANE = "JPEG_" + JPEG_TIME_FLAG + "_";
                        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                        // Recordings go to the same pictures directory with the JPEG_ prefix; only
                        // the .amr suffix tells them apart.
                        final File mp3File = File.createTempFile(JPEGNANE, ".amr", storageDir);
                        OutputStream os = new FileOutputStream(mp3File);
                        byte[] buffer = new byte[8192];
                        int len;
                        // 读取输入流，写入输出流里
                        while ((len = is.read(buffer, 0, 8192)) != -1) {
                            os.write(buffer, 0, len);
                        }
                        os.close();
                        is.close();
                        // 在UI线程中提示或保存
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mp3File == null) {
                                    show3sDialog("录音丢失");
                                } else {
                                    // Unlike images, a recording is put in the map on the UI
                                    // thread.
                                    sMP3.put(mp3name, mp3File);
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Reads toDayAllByExtend directly, so positions follow whatever order sortToDayAllByExtend
     * last left.
     */
    class ExtendAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return toDayAllByExtend.size();
        }

        @Override
        public Object getItem(int arg0) {
            return toDayAllByExtend.get(arg0);
        }
    }
}
