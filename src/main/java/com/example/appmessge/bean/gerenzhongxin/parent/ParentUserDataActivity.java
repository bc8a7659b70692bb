/*
 * Shows and edits the profile of the parent stored on this device: avatar, nickname, role, masked
 * phone number, birthday and region. onCreate takes the patriarch list and local avatar path from
 * the launching intent and the parent id from a file cache, renders them in showView, and starts a
 * background parse of the province/city/area JSON that the region picker needs. Each edit updates
 * the views, element 0 of list and the refresh counter, then DBThread pushes the change to
 * PatriarchService and a per-parent preferences file. Avatar changes go through pick or capture,
 * crop, local save and multipart upload. fanhui returns list and refresh to the caller.
 */
package com.example.appmessge.bean.gerenzhongxin.parent;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.appmessge.MyService2;
import com.example.appmessge.R;
import com.example.appmessge.UpdService;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.myIntent.WeakDataHolder;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.bean.denglu2.UserLoginActivity2;
import com.example.appmessge.bean.gerenzhongxin.util.GetJsonDataUtil;
import com.example.appmessge.bean.gerenzhongxin.util.JsonBean;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.service.PatriarchService;
import com.example.appmessge.shijian_kongjian.PickerView;
import com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * 家长个人数据界面
 */
public class ParentUserDataActivity extends Activity implements View.OnClickListener {
    /**
     * 解析省市区数据使用
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    /**
     * Second and third picker levels, kept index-aligned with options1Items: options2Items.get(p)
     * lists the city names of province p, and options3Items.get(p).get(c) lists the areas of city
     * c in that province.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Handler message codes; MSG_LOAD_SUCCESS has the value 2, which is the literal the handler's
     * switch matches.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Background thread that parses the region JSON; once it is set, further MSG_LOAD_DATA
     * messages do not start another one.
     */
    private Thread thread;
    /**
     * Static, so the value is shared by every instance of this activity; showAddrSelector refuses
     * to open the picker until it is true.
     */
    private static boolean isLoaded = false;
    private LinearLayout parent_user_fanhui; // 返回, 按钮
    private ImageView parent_user_fanhui2; // 返回, 按钮
    private ImageView parent_profile_image2; // 头像
    private TextView parent_nickname2; // 名字
    private TextView parent_role; // 角色
    private TextView parent_telephonenumber; // 手机号
    private TextView parent_birthday; // 生日
    private TextView parent_location; // 所在地区
    private LinearLayout parent_editImg; // 编辑头像按钮
    private LinearLayout parent_user_exditName; // 编辑名字
    private LinearLayout parent_user_editBirthday; // 编辑生日
    private LinearLayout parent_user_editAddr;  // 编辑地址
    private LinearLayout parent_user_cancellation; // 注销账户
    private Button parent_user_log_out; // 注销登录

    /**
     * Stays 0 unless the cached patriarch text holds a comma and parses; it keys the "data"
     * preferences file written by DBThread and is passed to the cancellation screen.
     */
    private int parentID = 0;
    /**
     * Phone number read from preferences; it names the cache file and is the key every
     * PatriarchService update uses, and most edits are skipped while it is null.
     */
    private String userNumber = null;
    /**
     * Replaced by the intent's "jihe" extra in onCreate; only element 0 is read or updated, and
     * the whole list is returned in fanhui.
     */
    private List<Patriarch> list = new ArrayList<Patriarch>();
    /**
     * Incremented once per successful edit and returned as "refreshs", so a caller can tell
     * whether anything changed.
     */
    private int refresh = 0;
    /**
     * Local avatar file path; the string "无" means no avatar. saveImage overwrites it with each
     * newly saved file.
     */
    private String tupianlujing = null;
    NetWorkUtils netWorkUtils = new NetWorkUtils();

    /**
     * Wiring happens first so the buttons exist even offline; with no network only the toast
     * dialog is shown, and no cache read, intent data or region loading takes place.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_user_data_view);
        MyActivityManager.addActivity(this);
        MyActivityManager.addActivity2(this);

        StatusBarCompat.setStatusBarColor(this, 0xFFED6439, true);

        parent_profile_image2 = (ImageView) findViewById(R.id.parent_profile_image2);
        parent_user_fanhui = (LinearLayout) findViewById(R.id.parent_user_fanhui);
        parent_user_fanhui.setOnClickListener(this);

        parent_user_fanhui2 = (ImageView) findViewById(R.id.parent_user_fanhui2);
        parent_user_fanhui2.setOnClickListener(this);

        parent_nickname2 = (TextView) findViewById(R.id.parent_nickname2);
        parent_role = (TextView) findViewById(R.id.parent_role);
        parent_telephonenumber = (TextView) findViewById(R.id.parent_telephonenumber);
        parent_birthday = (TextView) findViewById(R.id.parent_birthday);
        parent_location = (TextView) findViewById(R.id.parent_location);

        parent_editImg = (LinearLayout) findViewById(R.id.parent_editImg);
        parent_editImg.setOnClickListener(this);

        parent_user_exditName = (LinearLayout) findViewById(R.id.parent_user_exditName);
        parent_user_exditName.setOnClickListener(this);

        parent_user_editBirthday = (LinearLayout) findViewById(R.id.parent_user_editBirthday);
        parent_user_editBirthday.setOnClickListener(this);

        parent_user_editAddr = (LinearLayout) findViewById(R.id.parent_user_editAddr);
        parent_user_editAddr.setOnClickListener(this);

        parent_user_cancellation = (LinearLayout) findViewById(R.id.parent_user_cancellation);
        parent_user_cancellation.setOnClickListener(this);

        parent_user_log_out = (Button) findViewById(R.id.pudv_parent_user_log_out);
        parent_user_log_out.setOnClickListener(this);

        if (!NetWorkUtils.isNetworkConnected(ParentUserDataActivity.this)) {
            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", ParentUserDataActivity.this, 3);
        } else {
            // With no stored number this is null, and the concatenation below then looks up the
            // file "nullpatriarch.txt".
            SharedPreferences pref = getSharedPreferences("data", MODE_PRIVATE);
            userNumber = pref.getString("dianhuahaoma", null);

            FileCacheUtil fileCacheUtil = new FileCacheUtil();

            //在缓存中读取该家长信息
            String patriarch = fileCacheUtil.getCache(ParentUserDataActivity.this, userNumber + "patriarch.txt");
            if (patriarch != null) {
                // The comma check is the only test of whether the cached text is in a form
                // getPatriachs can parse; otherwise parentID keeps its default of 0.
                if (patriarch.contains(",")) {
                    Patriarch patriarch2 = fileCacheUtil.getPatriachs(patriarch);
                    parentID = patriarch2.getId();
                }
            }
            Intent intent = getIntent();
            tupianlujing = intent.getStringExtra("tupianlujings");
            // May be null if the extra was not supplied; showView and the edit handlers check for
            // null or empty before reading element 0.
            list = (List<Patriarch>) getIntent().getSerializableExtra("jihe");

            // Starts the region parse through the handler so the worker thread is created by
            // handleMessage, which is also where a repeat start is prevented.
            mHandler.sendEmptyMessage(MSG_LOAD_DATA);
            showView();
        }
    }

    @SuppressLint("WrongConstant")
    private void showView() {
        // All fields, not only the avatar, are filled inside the non-null tupianlujing branch, so
        // with a null path the views keep their layout defaults.
        if (list != null && list.size() > 0) {
            String imgPath = list.get(0).getNetworkPicturePath();
            if (tupianlujing != null && tupianlujing != "") {
                if (!tupianlujing.equals("无")) {
                    File file = new File(tupianlujing);
                    // A readable local file wins over the server copy and is remembered in
                    // oldImgpath so a later crop can delete it before saving the replacement.
                    if (file.exists()) {
                        oldImgpath = tupianlujing;
                        Bitmap bitmap = BitmapFactory.decodeFile(tupianlujing);
                        parent_profile_image2.setImageBitmap(bitmap);
                    } else {
                        // Null, empty or "无" server paths mean no avatar was ever uploaded, so the
                        // default drawable is shown instead of starting a download.
                        if (imgPath == null || imgPath.equals("无") || imgPath.equals("")) {
                            parent_profile_image2.setImageResource(R.drawable.default_avatar);
                        } else {
                            // The download runs on OkHttp threads; it deletes the stale local path
                            // and saveImage sets the view and tupianlujing when the file arrives.
                            downloadFromServer(imgPath, tupianlujing, userNumber);
                        }
                    }
                } else {
                    parent_profile_image2.setImageResource(R.drawable.default_avatar);
                }
                String nichen = list.get(0).getPatriarchName();
                if (nichen != null) {
                    // nichengs is what the name editor receives as the current nickname.
                    nichengs = nichen;
                    parent_nickname2.setText(nichen);
                }
                // Values outside 1–6 set no text, so the role view keeps whatever the layout
                // shows.
                int part = list.get(0).getPart(); //1 爸爸 2妈妈 3爷爷 4奶奶 5外公 6外婆
                if (part == 1) {
                    parent_role.setText("家长-爸爸");
                }
                if (part == 2) {
                    parent_role.setText("家长-妈妈");
                }
                if (part == 3) {
                    parent_role.setText("家长-爷爷");
                }
                if (part == 4) {
                    parent_role.setText("家长-奶奶");
                }
                if (part == 5) {
                    parent_role.setText("家长-外公");
                }
                if (part == 6) {
                    parent_role.setText("家长-外婆");
                }
                String telephone = list.get(0).getMobile();
                if (telephone != null) {
                    // Keeps the first three and the digits at index 7–10, e.g. 13812345678 becomes
                    // 138****5678; the value must hold at least 11 characters for the second
                    // substring.
                    String sub = telephone.substring(0, 3);//截取前面三个字符
                    String sub1 = telephone.substring(7, 11);//截取后四个字符
                    telephone = sub + "****" + sub1;
                    parent_telephonenumber.setText(telephone);
                }
                String birthday = list.get(0).getBirthday();
                if (birthday != null) {
                    parent_birthday.setText(birthday);
                }
                String location = list.get(0).getLocation();
                if (location != null) {
                    parent_location.setText(location);
                }
            }
        }
    }

    /**
     * Runs on the worker thread started by the handler; it reads province.json from assets, then
     * fills the three picker lists province by province so their indexes stay aligned.
     */
    private void initJsonData() {
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(ParentUserDataActivity.this, "province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        // The parsed beans themselves become level one; JsonBean supplies the text the picker
        // shows for each province.
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            // For each city the name goes to level two and its area list to level three, at the
            // same index c, so options2Items.get(p).get(c) and options3Items.get(p).get(c)
            // describe one city.
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                // Copied into a fresh list so the picker data does not share the bean's own list
                // object.
                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // Sent from the worker thread; the handler runs on the main thread, so isLoaded is set
        // there. It is sent even if parseData failed part way, with whatever provinces were
        // parsed.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Parses a JSON array element by element with Gson; on any exception it sends MSG_LOAD_FAILED
     * and returns the entries parsed before the failure, possibly an empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for a non-object element, which makes toString throw
                // and ends parsing through the catch block.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Created during activity construction on the main thread, so it is bound to the main looper
     * and its messages run on the UI thread even when sent from the worker.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Resets isLoaded before the new thread starts, so the picker stays blocked
                    // until this parse reports success.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        isLoaded = false;
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                            // 子线程中解析省市区数据
                            initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                // Literal 2 matches MSG_LOAD_SUCCESS; isLoaded is written only here, so
                // showAddrSelector opens only after initJsonData has finished on this path.
                case 2:
                    // 加载数据成功后赋值
                    isLoaded = true;
                    break;
            }
        }
    };

    /**
     * Every edit action first checks the network and shows the same three-second toast dialog when
     * offline, since each one ends in a server update.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parent_user_fanhui:
                fanhui();
                break;
            case R.id.parent_user_fanhui2:
                fanhui();
                break;
            case R.id.parent_user_exditName: // 编辑名字
                if (!NetWorkUtils.isNetworkConnected(ParentUserDataActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", ParentUserDataActivity.this, 3);
                } else {
                    // Request code 8888 routes the editor's result to onActivityResult, which
                    // takes the new name only when the result code is 1.
                    if (userNumber != null) {
                        Intent intent = new Intent(ParentUserDataActivity.this, ParentEditNicknameActivity.class);
                        intent.putExtra("haoma", userNumber);
                        intent.putExtra("nicheng", nichengs);
                        intent.putExtra("parentId", parentID);
                        startActivityForResult(intent, 8888);
                    }
                }
                break;
            case R.id.parent_user_editBirthday: // 编辑生日
                if (!NetWorkUtils.isNetworkConnected(ParentUserDataActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", ParentUserDataActivity.this, 3);
                } else {
                    showDateSelector();  // 编辑生日
                }
                break;
            case R.id.parent_user_editAddr: // 编辑地址
                if (!NetWorkUtils.isNetworkConnected(ParentUserDataActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", ParentUserDataActivity.this, 3);
                } else {
                    showAddrSelector();
                }
                break;
            case R.id.parent_user_cancellation:
                if (!NetWorkUtils.isNetworkConnected(ParentUserDataActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", ParentUserDataActivity.this, 3);
                } else {
                    // 注销账户
                    Intent intent = new Intent(ParentUserDataActivity.this, ParentCancellationActivity.class);
                    intent.putExtra("parentIDs", parentID);
                    intent.putExtra("userNumbers", userNumber);
                    startActivity(intent);
                }
                break;
            case R.id.parent_editImg:
                // Rapid repeated taps on the avatar row are dropped so only one popup is built per
                // tap burst.
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                } else {
                    // 编辑头像
                    if (!NetWorkUtils.isNetworkConnected(ParentUserDataActivity.this)) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", ParentUserDataActivity.this, 3);
                    } else {
                        showPop();  // 编辑头像
                    }
                }
                break;
            case R.id.pudv_parent_user_log_out: // 注销登录
                if (!NetWorkUtils.isNetworkConnected(ParentUserDataActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", ParentUserDataActivity.this, 3);
                } else {
                    // The dialog flag keeps a second logout dialog from opening while one is
                    // already shown.
                    if (dialog == 0){
                        showLoginOut();
                    }
                }
                break;
        }
    }

    /**
     * Set to 1 in showLoginOut and back to 0 by both dialog buttons; the dialog cannot be
     * cancelled any other way, so those buttons are the only way to clear it.
     */
    int dialog = 0;  // 0 代表没有弹窗， 1 代表弹窗中
    /**
     * Builds a centred, non-cancellable confirmation dialog; confirming stops the two background
     * services if they run, marks the user logged out and opens the login screen.
     */
    void showLoginOut() {
        dialog = 1;
        // This local Dialog hides the int field of the same name, which is why the button
        // listeners write ParentUserDataActivity.this.dialog.
        Dialog dialog = new Dialog(ParentUserDataActivity.this, R.style.DialogTheme1);
        View views = View.inflate(ParentUserDataActivity.this, R.layout.dialog_login_out, null);
        dialog.setContentView(views);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        //设置窗体的宽高
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back and outside touches do not dismiss it, so the flag is always cleared by one of the
        // two listeners.
        dialog.setCancelable(false);

        TextView login_out_text = (TextView) dialog.findViewById(R.id.login_out_text); // 标题
        Button login_out_cancel = (Button) dialog.findViewById(R.id.login_out_cancel); // 取消
        Button login_out_agree = (Button) dialog.findViewById(R.id.login_out_agree); // 提交

        login_out_text.setText("确认退出登录？");

        login_out_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParentUserDataActivity.this.dialog = 0;
                dialog.dismiss();
            }
        });

        login_out_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParentUserDataActivity.this.dialog = 0;
                dialog.dismiss();
                //判断服务是否开启
                Boolean isRun = isServiceRunning(ParentUserDataActivity.this, "com.example.appmessge.MyService2");
                if (isRun) {
                    Intent intent = new Intent(ParentUserDataActivity.this, MyService2.class);
                    stopService(intent);
                }
                //判断服务是否开启
                Boolean isRun2 = isServiceRunning(ParentUserDataActivity.this, "com.example.appmessge.UpdService");
                if (isRun2) {
                    Intent intent = new Intent(ParentUserDataActivity.this, UpdService.class);
                    stopService(intent);
                }
                // Only the isLogin flag is changed; the rest of the "data" preferences, including
                // discriminationCode, remain for the login screen.
                SharedPreferences pref = getSharedPreferences("data", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("isLogin", 0);
                // Read before commit; the value is forwarded as the "codes" extra so the login
                // screen receives it.
                String discriminationCode = pref.getString("discriminationCode", null);
                editor.commit();
                // The login screen gets role id 1 and loginOut 1; this activity is not finished
                // here.
                Intent intent = new Intent(ParentUserDataActivity.this, UserLoginActivity2.class);
                intent.putExtra("codes", discriminationCode);
                intent.putExtra("roleid", 1);
                intent.putExtra("loginOut", 1);
                startActivity(intent);
            }
        });

        dialog.show();
    }

    /**
     * 判断服务是否开启
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)
                mContext.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(30);
        // An empty list returns false before the loop.
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through fanhui so the result intent is set before finishing; returning
        // false leaves every key reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fanhui();
        }
        return false;
    }

    /**
     * Hands list, refresh and the avatar path back to the caller before finishing; all three
     * reflect edits made on this screen.
     */
    private void fanhui() {
        Intent intent = new Intent();
        // Caller reads this count; 0 means no edit succeeded here.
        intent.putExtra("refreshs", refresh);
        intent.putExtra("jihe2", (Serializable) list);
        // The path goes through WeakDataHolder under "tupianlujing2" rather than as an intent
        // extra.
        WeakDataHolder.getInstance().saveData("tupianlujing2", tupianlujing);
        // Result code 4 is set the same way whether anything changed or not; refresh tells the two
        // cases apart.
        setResult(4, intent);
        finish();
    }

    /**
     * 权限设置
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission is checked again rather than reading grantResults, and the camera or
        // album opens automatically when it is now granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // PER_REQUEST_CODE and PER_REQUEST_CODE2 are the codes hasPermission and
            // hasPermission2 pass, which is how each reply reaches the matching action.
            case PER_REQUEST_CODE:
                //申请单个权限的返回值
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
                break;
            case PER_REQUEST_CODE2:
                //申请单个权限的返回值
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                }
                break;
        }
    }

    /**
     * Holds the avatar source popup while shown; closePopupWindow dismisses it and sets it to
     * null.
     */
    private PopupWindow pop;

    /**
     * 显示popupWindow
     */
    private void showPop() {
        // 加载布局
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        // 找到布局控件
        TextView openAlbum = (TextView) bottomView.findViewById(R.id.user_tv_album);
        // These three rows map to openAlbum, openCamera and closePopupWindow in the listeners set
        // at the end of showPop.
        TextView openCamera = (TextView) bottomView.findViewById(R.id.user_tv_camera);
        TextView cancel = (TextView) bottomView.findViewById(R.id.user_tv_cancel);

        //宽度铺满、高度自适应, 从底部显示布局
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Full width, content height and shown at the bottom of the decor view, so it slides up as
        // a bottom sheet.
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, height);

        //点击外部消失
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setOutsideTouchable(true);
        //设置可以点击
        pop.setFocusable(true);

        //为了避免弹窗后点击其他控件,将背景颜色变暗,要加上这句, 设置背景颜色完成后一定要关闭弹窗时再重新设置回来, 要不背景就会一直暗着
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window is dimmed while the popup is shown; the dismiss listener restores alpha 1.0,
        // so each way of closing the popup undims the screen.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);

        //关闭事件
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //关闭pop,重新设置屏幕的透明度
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });

        //设置动画
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        //显示在根布局，显示在屏幕下方
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        //点击事件
        openAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When permission is missing, the request is made and the toast shown in the same
                // tap; onRequestPermissionsResult then opens the album if the user grants it.
                if (hasPermission2()) {
                    openAlbum();
                } else {
                    Toast.makeText(ParentUserDataActivity.this, "请打开访问设备文件权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
        openCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasPermission()) {
                    openCamera();
                } else {
                    Toast.makeText(ParentUserDataActivity.this, "请打开相机权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindow();
            }
        });


    }

    /**
     * Returns true only when CAMERA is already granted; otherwise it starts a request and returns
     * false, and the outcome arrives in onRequestPermissionsResult.
     */
    private boolean hasPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PER_REQUEST_CODE);
            return false;
        }
        return true;
    }

    /**
     * Same pattern as hasPermission for WRITE_EXTERNAL_STORAGE, using PER_REQUEST_CODE2 so the
     * reply opens the album.
     */
    private boolean hasPermission2() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PER_REQUEST_CODE2);
            return false;
        }
        return true;
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // The capture target is a new file in the external storage root named by the current
        // milliseconds; tempFile must keep it until the TAKE_PHOTO result arrives.
        File appDir = new File(Environment.getExternalStorageDirectory().getPath());
        tempFile = new File(appDir, System.currentTimeMillis() + ".jpg");
        //启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            photoUri = FileProvider.getUriForFile(ParentUserDataActivity.this, "com.hansion.chosehead", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        } else {
            photoUri = Uri.fromFile(tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        }

        // The result lands in onActivityResult under TAKE_PHOTO, which rebuilds the same URI from
        // tempFile and sends it to cropping.
        startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // The gallery returns a content URI in the result data under CHOOSE_PHOTO.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    /**
     * Result codes chain: 8888 from the name editor, TAKE_PHOTO and CHOOSE_PHOTO feed cropPhoto,
     * and CROP_REQUEST_CODE finishes the avatar change. The request codes are distinct (8888, 1,
     * 2, 3).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 8888: // 编辑名字返回的
                // The name editor reports success with result code 1, not RESULT_OK.
                if (resultCode == 1) {
                    String nichengDT = data.getStringExtra("nicheng");
                    parent_nickname2.setText(nichengDT);
                    nichengs = nichengDT;

                    if (list != null && list.size() > 0) {
                        list.get(0).setPatriarchName(nichengDT);
                    }
                    refresh++;
                }
                break;
            // The popup is closed only after the crop request has been started; a cancelled
            // capture leaves it open.
            case TAKE_PHOTO: //拍照
                if (resultCode == RESULT_OK) {
                    // The URI must be built the same way openCamera built it, so the crop app can
                    // read the file under the same rules.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri photoUri2 = FileProvider.getUriForFile(this, "com.hansion.chosehead", tempFile);
                        cropPhoto(photoUri2, true);
                    } else {
                        cropPhoto(Uri.fromFile(tempFile), true);
                    }
                    //关闭弹窗
                    closePopupWindow();
                }
                break;
            case CHOOSE_PHOTO: //相册
                if (resultCode == RESULT_OK) { //选择图片
                    // false means no URI permission flags are added, since the gallery's URI is
                    // passed on as returned.
                    cropPhoto(data.getData(), false);
                    //关闭弹窗
                    closePopupWindow();
                }
                break;
            // Gets the cropped bitmap, shows it, saves it locally through saveImage and uploads
            // the saved file; sendToServer then stores the server path.
            case CROP_REQUEST_CODE: //裁剪后设置图片
                if (resultCode == RESULT_OK) {
                    Bitmap bitmap = null;
                    // With "return-data" the crop app puts the bitmap under the "data" extra;
                    // without extras the result URI's path is decoded as a file instead.
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        bitmap = extras.getParcelable("data");
                    } else {
                        Uri imageUri = data.getData();
                        if (imageUri != null) {
                            bitmap = BitmapFactory.decodeFile(imageUri.getPath());
                        }
                    }

                    if (bitmap != null) {
                        if (userNumber != null) {
                            parent_profile_image2.setImageBitmap(bitmap);

                            //传输文件到服务器
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // Compressed to PNG in memory so saveImage can copy it from a stream
                            // like a downloaded image; PNG ignores the quality value.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            InputStream is = new ByteArrayInputStream(baos.toByteArray());

                            // The previous local avatar is deleted before the new file is written,
                            // so only one local copy is kept.
                            if (oldImgpath != null) {  //删除原来的头像文件
                                File file = new File(oldImgpath);
                                if (file.exists()) {
                                    file.delete();
                                }
                            }

                            // saveImage also updates tupianlujing and the image view; a null
                            // return means the write failed and nothing is uploaded.
                            String large = saveImage(is);
                            if (large == null) {
                                Toast.makeText(ParentUserDataActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Only a parent whose stored local avatar is "无" gets the new local
                            // path written through; expects getHeadPortrait to be non-null.
                            if (list.get(0).getHeadPortrait().equals("无")) { //初始用户的本地图片地址
                                xiugaiHeadPortrait(large, userNumber);
                            }

                            // refresh grows only when the saved file is there to upload.
                            File saveFile = new File(large);
                            if (saveFile.exists()) {
                                sendToServer(saveFile);
                                refresh++;
                            }
                        } else {
                            Toast.makeText(ParentUserDataActivity.this, "上传失败，请登录", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }

    //截取图片
    private void cropPhoto(Uri uri, Boolean keyi) {
        // Launches the system crop activity for uri; keyi is true only for camera FileProvider
        // URIs, which need read and write grants for the crop app to open them.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra("noFaceDetection", false);
            if (keyi) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加读写权限
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//添加读写权限
            }
        }
        // Request fields: crop on, aspect ratio, a 200 by 200 output, and either inline return
        // data or a file target, depending on the manufacturer.
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例，这里设置的是正方形（长宽比为1:1）

        if (Build.MANUFACTURER.equals("HUAWEI") || Build.MANUFACTURER.equals("HONOR")){
            // For the two manufacturer names checked, the aspect extras get these values instead
            // of 1:1.
            intent.putExtra("aspectX", 9998);//华为特殊处理
            intent.putExtra("aspectY", 9999);
        }else{
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);

        // For this manufacturer the crop is written to a fixed file in the storage root rather
        // than returned inline; onActivityResult then reads data.getData() when no extras arrive.
        if (Build.MANUFACTURER.contains("Xiaomi")) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/tt.jpg"));
        } else {
            // Asks the crop app to return the bitmap in the result's "data" extra.
            intent.putExtra("return-data", true);
        }
        startActivityForResult(intent, CROP_REQUEST_CODE);
    }

    public static final int TAKE_PHOTO = 1;
    public static final int CHOOSE_PHOTO = 2;
    private File tempFile;
    private String nichengs = null;
    /**
     * Permission request codes that route replies in onRequestPermissionsResult.
     */
    private static final int PER_REQUEST_CODE = 7856;
    private static final int PER_REQUEST_CODE2 = 7855;
    /**
     * Value 3, distinct from TAKE_PHOTO (1), CHOOSE_PHOTO (2) and the name editor's 8888.
     */
    private static final int CROP_REQUEST_CODE = 0x003;

    /**
     * 保存图片
     */
    private Bitmap newbitmap;

    /**
     * Copies the stream into a new file under the app's external Pictures directory, makes it the
     * current avatar path and shows it, returning the path or null on an IOException; the stream
     * is closed in every case.
     */
    public String saveImage(InputStream inputStream) {
        // Timestamp in the prefix, and createTempFile inserts random characters before ".jpg", so
        // two saves in the same second still get different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );

            OutputStream ops = new FileOutputStream(image);
            try {
                // Copies in 8192-byte blocks until read returns -1, writing only len bytes of each
                // block.
                byte[] bs = new byte[8192];
                int len = 0;
                while ((len = inputStream.read(bs, 0, 8192)) != -1) {
                    ops.write(bs, 0, len);
                }
            } finally {
                ops.close();
            }
            inputStream.close();
            // From here on showView's path logic and fanhui refer to the new file.
            tupianlujing = image.getPath();

            // Decoded here on the calling thread, which may be an OkHttp thread, and stored in
            // newbitmap for the UI runnable.
            File file = new File(tupianlujing);
            if (file.exists()) {
                newbitmap = BitmapFactory.decodeFile(file.toString());
            }

            // The view is set on the UI thread because saveImage is also called from the download
            // callback; a failed decode shows the default avatar.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (newbitmap != null){
                        parent_profile_image2.setImageBitmap(newbitmap);
                    } else {
                        parent_profile_image2.setImageResource(R.drawable.default_avatar);
                    }
                }
            });
            return image.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Set only when showView finds an existing local file; the crop handler deletes that file
     * before saving.
     */
    private String oldImgpath = null;
    /**
     * Uploads file as multipart form part "test" to the upload endpoint, then takes the server
     * path from the reply text and stores it in list and through DBThread.
     */
    public void sendToServer(File file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();

                // The content type is given as multipart/form-data for the part body.
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody requestBody1 = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("test", file.getName(), requestBody)
                        .build();

                // HttpConnectionUtil.FILE_URL_PREFIX supplies the base address for both upload and
                // download.
                Request request = new Request.Builder().url(HttpConnectionUtil.FILE_URL_PREFIX + "/upload").post(requestBody1).build();
                Call call = client.newCall(request);
                // enqueue runs the callbacks on OkHttp's threads, so Toasts go through
                // runOnUiThread.
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ParentUserDataActivity.this, "上传失败,请检查你的网络!", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.body() != null){
                            String datas = response.body().string(); // 获取图片名称，用于保存在家长数据中
                            // The reply is split on the full-width colon and the second piece
                            // kept; e.g. a body "x：abc.png" gives "abc.png". Fewer than two pieces
                            // ends the callback with nothing stored.
                            String[] data1 = datas.split("："); //切割字符串，获取后台返回的图片路径
                            if (data1.length < 2) {
                                return;
                            }
                            String networkPath = data1[1];

                            // Updated from the callback thread; fanhui later returns this list
                            // with the new server path.
                            if (list != null && list.size() > 0){
                                list.get(0).setNetworkPicturePath(networkPath);
                            }
                            xiugainetworkPath(networkPath, userNumber);
                        }
                    }
                });
            }
        }).start();
    }

    //根据图片路径 , 从服务器下载图片
    public void downloadFromServer(String imgPath, String tupianlujing, String userNumber) {
        // Fetches imgPath from the download endpoint, replaces the local file at tupianlujing with
        // the response body and records the new path. The parameters hide the fields of the same
        // names.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                // The filename goes into the query string as given.
                Request request = new Request.Builder().url(HttpConnectionUtil.FILE_URL_PREFIX + "/download?filename=" + imgPath).build();
                Call call = client.newCall(request);
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ParentUserDataActivity.this, "头像下载失败！", Toast.LENGTH_SHORT).show();
                                parent_profile_image2.setImageResource(R.drawable.default_avatar);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-success status closes the response and leaves the current view,
                        // usually the layout default, unchanged.
                        if (!response.isSuccessful()) {
                            response.close();
                            return;
                        }
                        // Removes the stale path that showView found missing or outdated;
                        // saveImage writes to a new file name.
                        File file = new File(tupianlujing);
                        if (file.exists()) {
                            file.delete();
                        }

                        // The body stream is consumed and closed by saveImage.
                        final InputStream inputStream = response.body().byteStream();
                        String large = saveImage(inputStream);

                        // Uses the field userNumber explicitly, since the parameter of the same
                        // name hides it inside this method.
                        if (large != null) {
                            xiugaiHeadPortrait(large, ParentUserDataActivity.this.userNumber);
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Shows a toast and the default avatar only when the body stream
                                // is null; otherwise saveImage has already set the image.
                                if (inputStream == null) {
                                    Toast.makeText(ParentUserDataActivity.this, "图片丢失，请重新设置", Toast.LENGTH_SHORT).show();
                                    parent_profile_image2.setImageResource(R.drawable.default_avatar);
                                }
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * 关闭弹窗
     */
    public void closePopupWindow() {
        // Setting pop to null lets showPop build a fresh popup next time; dismiss also fires the
        // listener that restores window alpha.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();//关闭
            pop = null;
        }
    }

    /**
     * 修改生日
     */
    private int year = 0;
    private int mouth = 0;
    private int day = 0;

    /**
     * 选择生日
     */
    private void showDateSelector() {
        // Preloads today's values so confirming without scrolling the picker still saves a
        // complete date.
        Date date = new Date();
        // Date.getYear counts from 1900 and getMonth is zero-based, hence the two offsets.
        year = date.getYear() + 1900;
        mouth = date.getMonth() + 1;
        day = date.getDate();
        Dialog dialog = new Dialog(ParentUserDataActivity.this, R.style.DialogTheme);
        View views = View.inflate(ParentUserDataActivity.this, R.layout.lock_shiduan_dialog, null);
        dialog.setContentView(views);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置窗体的宽高
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Non-cancellable, so only the ok and no rows close the dialog.
        dialog.setCancelable(false);
        ImageView gou1 = (ImageView) dialog.findViewById(R.id.gou1);
        ImageView gou2 = (ImageView) dialog.findViewById(R.id.gou2);
        // The shared dialog layout has two check marks; only gou1 is shown here.
        gou1.setVisibility(View.VISIBLE);
        gou2.setVisibility(View.GONE);

        LinearLayout ok = (LinearLayout) dialog.findViewById(R.id.ok);
        LinearLayout no = (LinearLayout) dialog.findViewById(R.id.no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        PickerView pv_time = (PickerView) dialog.findViewById(R.id.pv_time);
        pv_time.setNameFormat("年", "月", "日", null, null, null, null);
        pv_time.setFontColor(0xff878787, 0xffcc6a00);
        pv_time.setFontSize(25, 50);
        pv_time.setSeparateTvStyle(null, 0xffdd8e0f);
        // year, mouth and day are instance fields so the ok listener reads the latest picker
        // values.
        pv_time.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {
            @Override
            public void onChange(PickerView pickerView) {
                year = pickerView.getYear();
                mouth = pickerView.getMonth();
                day = pickerView.getDay();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built without zero padding, so a one-digit month or day is stored as one digit.
                String shengri = year + "-" + mouth + "-" + day;
                // With no phone number the dialog just closes; nothing is sent, shown or counted.
                if (userNumber != null) {
                    xiugaiBirthday(shengri, userNumber); // 修改生日
                    parent_birthday.setText(shengri);

                    if (list != null && list.size() > 0) {
                        list.get(0).setBirthday(shengri);
                    }
                    refresh++;
                }
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * 地点选择
     */
    private void showAddrSelector() {
        // The picker needs all three lists filled; before the background parse reports success it
        // only shows a toast.
        if (!isLoaded) {
            Toast.makeText(ParentUserDataActivity.this, "数据加载中，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // The selection listener turns the three indexes into one text, saves it with xiugaiAddr,
        // shows it and counts the edit.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(ParentUserDataActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "";
                if (options1Items.size() > 0) {
                    tx = options1Items.get(options1).getPickerViewText();
                }
                String tx1 = "";
                // Each level is read only when its list for the chosen parent is non-empty, so a
                // city with no areas yields an empty third part.
                if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
                    tx1 = options2Items.get(options1).get(options2);
                }
                String tx2 = "";
                if (options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size()>0) {
                    tx2 = options3Items.get(options1).get(options2).get(options3);
                }

                // Parts are joined with no separator.
                String tx3 = tx + tx1 + tx2;
                // When the province and city names match, the province is dropped: province "A",
                // city "A", area "B" gives "AB", not "AAB".
                if (tx.equals(tx1)) {
                    tx3 = tx1 + tx2;
                }

                if (userNumber != null){
                    xiugaiAddr(tx3, userNumber);
                    parent_location.setText(tx3);

                    if (list != null && list.size() > 0){
                        list.get(0).setLocation(tx3);
                    }
                    refresh++;
                }
            }
        }).setTitleText("地区选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * 修改头像
     */
    private void xiugaiHeadPortrait(String networkPicturePath, String userNumber) {
        // Each update builds a new DBThread, since each Thread field is created with the holder
        // and can be started only once.
        DBThread dbThread = new DBThread();
        dbThread.setHeadPortrait(networkPicturePath);
        dbThread.setNumber(userNumber);
        dbThread.setContext(ParentUserDataActivity.this);
        // The setters must run before start, because the thread reads the holder's fields when it
        // runs.
        dbThread.xiugaiHeadPortrait.start();
    }

    private void xiugainetworkPath(String networkPath, String userNumber) {
        DBThread dbThread = new DBThread();
        dbThread.setNetworkPath(networkPath);
        dbThread.setNumber(userNumber);
        dbThread.setContext(ParentUserDataActivity.this);
        dbThread.xiugainetworkPath.start();
    }

    /**
     * 修改生日
     */
    private void xiugaiBirthday(String birthday, String userNumber) {
        DBThread dbThread = new DBThread();
        dbThread.setBirthday(birthday);
        dbThread.setNumber(userNumber);
        dbThread.setContext(ParentUserDataActivity.this);
        dbThread.xiugaiBirthday.start();
    }

    /**
     * 修改地址
     */
    private void xiugaiAddr(String location, String userNumber) {
        DBThread dbThread = new DBThread();
        dbThread.setLocation(location);
        dbThread.setNumber(userNumber);
        dbThread.setContext(ParentUserDataActivity.this);
        dbThread.xiugaiAddr.start();
    }

    /**
     * Holder for one profile update. Its four Thread fields each run one PatriarchService call
     * keyed by number and then store the same value in the preferences file named parentID +
     * "data", e.g. "12data". Only one thread per holder is started.
     */
    class DBThread {
        private Context context;
        private String number;
        private String headPortrait;
        private String birthday;
        private String location;
        private String networkPath;

        public void setNumber(String number) {
            this.number = number;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setNetworkPath(String networkPath) {
            this.networkPath = networkPath;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        /**
         * Writes the local avatar path to PatriarchService and saves it under "headPortrait".
         */
        private final Thread xiugaiHeadPortrait = new Thread(new Runnable() {
            @Override
            public void run() {
                PatriarchService.updHeadPortraitByMobile(headPortrait, number);
                //存到参数文件中
                SharedPreferences pref2 = getSharedPreferences(parentID + "data", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref2.edit();
                editor.putString("headPortrait", headPortrait);
                editor.commit();
            }
        });

        /**
         * Stores the server-side picture path returned by the upload, under "networkPicturePath".
         */
        private Thread xiugainetworkPath = new Thread(new Runnable() {
            @Override
            public void run() {
                PatriarchService.updNetworkPathByMobile(networkPath, number);
                // parentID is read when the thread runs; if the cache lookup failed it is 0 and
                // the file name becomes "0data".
                SharedPreferences pref2 = getSharedPreferences(parentID + "data", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref2.edit();
                editor.putString("networkPicturePath", networkPath);
                editor.commit();
            }
        });

        /**
         * Saves the unpadded birthday string from showDateSelector under "birthday".
         */
        private Thread xiugaiBirthday = new Thread(new Runnable() {
            @Override
            public void run() {
                PatriarchService.updBirthdayByMobile(birthday, number);
                //存到参数文件中
                SharedPreferences pref2 = getSharedPreferences(parentID + "data", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref2.edit();
                editor.putString("birthday", birthday);
                editor.commit();
            }
        });

        /**
         * Saves the combined region text from showAddrSelector under "location".
         */
        private Thread xiugaiAddr = new Thread(new Runnable() {
            @Override
            public void run() {
                PatriarchService.updLocationByMobile(location, number);
                //存到参数文件中
                SharedPreferences pref2 = getSharedPreferences(parentID + "data", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref2.edit();
                editor.putString("location", location);
                editor.commit();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears pending handler messages so none is handled after destroy; a running parse thread
        // is not stopped.
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        MyToast.dialogDissMiss();
    }
}
