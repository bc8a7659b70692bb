/*
 * Shows a parent's profile center with nickname, avatar, membership status and expiry, app
 * version, and links to other screens. onCreate reads the phone number and the cached parent file,
 * then fills patriarches in one of two ways: from the "<parentID>data" preferences when they are
 * recent, or from DBThread.selectBynum, which queries PatriarchService and writes the result back
 * through write(). Either path sets isLoad1 to 1. loadRun polls that flag once a second on the
 * main thread, fills the views from patriarches.get(0), and offers a retry dialog after ten
 * unsuccessful polls. The avatar may be downloaded with OkHttp, stored by saveImage and reported
 * through xiugaiHeadPortrait. onActivityResult refreshes the views from child screens, and fanhui
 * finishes, returning jishu as the result code when it is positive.
 */
package com.example.appmessge.bean.gerenzhongxin.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.UpdateManager;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.myIntent.WeakDataHolder;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.bean.member.MemberCenterActivity;
import com.example.appmessge.bean.xiaoxi.MessageActivity2;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.service.PatriarchService;
import com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil;
import com.githang.statusbar.StatusBarCompat;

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
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

//家长个人中心
public class ParentPersonalCenterActivity extends Activity implements View.OnClickListener {

    private LinearLayout parent_geren_zl_gh,chilrd_manager,xy_tk,gy365,use_help,myquanbao,fenxiang,btn_index,btn_news,ll_ppc_checkVersion;  //可点击的入口
    private Button btn_member;  //会员中心
    private Bitmap newbitmap;  //新的头像
    private ImageView parent_avatar_img; //头像
    private TextView parent_nicheng,parent_end_date,memberTypes;  //用户昵称、会员到期时间、会员类型
    private TextView tv_ppc_versionName;
    /**
     * Filled once per load, either from preferences in onCreate or by DBThread.selectBynum on a
     * background thread; only element 0 is ever read, and the whole list is sent to
     * ParentUserDataActivity as a Serializable extra.
     */
    List<Patriarch> patriarches = new ArrayList<>();
    /**
     * Stays 0 unless the cache file is parsed; it also names the preferences file
     * "<parentID>data", so it must be set before any preferences are read or written, and a value
     * of 0 blocks the child-management entry.
     */
    private int parentID = 0;   //家长id
    private int insGL = 0;
    private String hm = null;  //手机号码
    private String tupianlujing = null;  //头像路径
    /**
     * Taken from the cache file in onCreate and replaced by the "userIsMember" extra of result
     * 9966; loadRun and onActivityResult map it to the status text.
     */
    private int userIsMember = 0;    // 0 已绑定待入会、1 会员、2 会员过期待续费、-1 体验会员
    private int memberType = 0;    // 会员类型（1体验  2 月卡  3 季卡 4 年卡，其他为VIP会员）
    private int childrenId = 0;
    private String childName = null;
    NetWorkUtils netWorkUtils = new NetWorkUtils();
    private DateTransUtils dtUtil = new DateTransUtils();
    Dialog loadding1;
    Handler loadHandler = null;
    Runnable loadRun = null;
    /**
     * Load-finished flag: 1 once the preferences were used or once DBThread.selectBynum has
     * returned, even when nothing was found; loadRun waits for it.
     */
    int isLoad1 = 0;
    /**
     * Counts one-second polls of loadRun; at 10 the loading dialog is replaced by the retry
     * dialog, and both buttons of that dialog reset it to 0.
     */
    int loadSec = 0;
    /**
     * Result code that fanhui hands to setResult; results 998865, 9955 and 9966 set it to 2, and 0
     * means finish without a result.
     */
    private int jishu = 0;

    /**
     * Builds the views and loading dialog, checks the network, then starts loading the profile and
     * schedules loadRun to show it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_personal_center);
        //设置状态栏颜色（的方法，不用换图片了，效果一样）
        StatusBarCompat.setStatusBarColor(this,  0xffed6439, true);

        // 添加Activity到堆栈
        MyActivityManager.addActivity(this);
        MyActivityManager.addActivity2(this);
        parent_avatar_img = (ImageView) findViewById(R.id.parent_avatar_img); //用户头像
        parent_nicheng = (TextView) findViewById(R.id.parent_nicheng);  //用户昵称
        parent_end_date = (TextView) findViewById(R.id.parent_end_date);  //会员到期时间
        parent_geren_zl_gh = (LinearLayout) findViewById(R.id.parent_geren_zl_gh); //个人资料更换
        parent_geren_zl_gh.setOnClickListener(this);
        chilrd_manager = (LinearLayout) findViewById(R.id.chilrd_manager);  //孩子管理
        chilrd_manager.setOnClickListener(this);
        use_help = (LinearLayout) findViewById(R.id.use_help);  //使用帮助
        use_help.setOnClickListener(this);
        xy_tk = (LinearLayout) findViewById(R.id.xy_tk);    //协议和条款
        xy_tk.setOnClickListener(this);
        gy365 = (LinearLayout) findViewById(R.id.gy365);    //关于365
        gy365.setOnClickListener(this);
        myquanbao = (LinearLayout) findViewById(R.id.myquanbao);  //全豹宝
        myquanbao.setOnClickListener(this);
        fenxiang = (LinearLayout) findViewById(R.id.fenxiang);  //分享转载
        fenxiang.setOnClickListener(this);
        btn_index = (LinearLayout) findViewById(R.id.btn_index);  //首页
        btn_index.setOnClickListener(this);
        btn_news = (LinearLayout) findViewById(R.id.btn_news);    //消息
        btn_news.setOnClickListener(this);
        btn_member = (Button) findViewById(R.id.btn_member);    //会员中心
        btn_member.setOnClickListener(this);
        ll_ppc_checkVersion = (LinearLayout) findViewById(R.id.ll_ppc_checkVersion);    //版本检测
        ll_ppc_checkVersion.setOnClickListener(this);
        memberTypes= findViewById(R.id.memberTypes);    //会员类型
        tv_ppc_versionName= findViewById(R.id.tv_ppc_versionName);    //app版本号
        //dialog
        loadding1 = new Dialog(this, R.style.DialogTheme0);
        // Full-screen, non-cancelable loading dialog; it is dismissed only by loadRun, so it stays
        // up until loading finishes or ten polls have passed.
        View view1 = View.inflate(this, R.layout.dialog_loadding, null);
        loadding1.setContentView(view1);
        // 设置对话框居中全屏
        Window window = loadding1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置进度条背景
        ProgressBar progressBar = (ProgressBar) loadding1.findViewById(R.id.loadding_pb);
        Drawable drawable = getDrawable(R.drawable.loadding_bar);
        progressBar.setIndeterminateDrawable(drawable);
        //设置文字
        TextView text = (TextView) loadding1.findViewById(R.id.load_text);
        text.setText("数据载入中，请稍后...");
        //设置点击取消对话框加载的进度条
        loadding1.setCancelable(false);

        //判断网络
        if(!netWorkUtils.isNetworkConnected(ParentPersonalCenterActivity.this)){
            // When offline, onCreate returns before reading any data or scheduling loadRun, so the
            // views keep their layout defaults and the loading dialog is never shown.
            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", ParentPersonalCenterActivity.this,3);
            return;
        }

        //接收参数
        Intent intent = this.getIntent();
        childName = intent.getStringExtra("childName");
        //取出手机号码
        SharedPreferences sp = this.getSharedPreferences("data", MODE_PRIVATE);
        hm = sp.getString("dianhuahaoma", null);

        //取出家长缓存
        FileCacheUtil fileCacheUtil = new FileCacheUtil();
        Patriarch aa=null;
        // The cache file is named after the phone number; only content containing a comma is
        // parsed, and otherwise parentID, childrenId, userIsMember and memberType stay 0 and
        // endDate stays null.
        String chacheText = fileCacheUtil.getCache(ParentPersonalCenterActivity.this,hm+"patriarch.txt");
        String endDate = null;
        if(chacheText!=null && chacheText.contains(",")){
            aa = fileCacheUtil.getPatriachs(chacheText);
            parentID = aa.getId();
            childrenId = aa.getBinDingChildId();
            userIsMember = aa.getIsMember() ;
            memberType = aa.getMemberType() ;
            endDate = aa.getEndDate();
        }

        // Must follow the cache parsing because the file name depends on parentID.
        SharedPreferences shared = this.getSharedPreferences(parentID+"data", MODE_PRIVATE);    //保存用户个人信息
        UpdateManager updateManager = new UpdateManager(this);
        String versionName = updateManager.getVersionName(this);
        tv_ppc_versionName.setText("当前版本V"+versionName);

        //根据参数去加载用户的信息
        if (hm!=null){
            //数据缓存查询
            loadding1.show();
            patriarches.clear();
            isLoad1 = 0;
            loadSec=0;

            String patriarchNames= shared.getString("patriarchName", null);
            String phons= shared.getString("mobile", null);
            int parts= shared.getInt("part", 0);
            String headPortraits= shared.getString("headPortrait", null);
            String networkPicturePaths= shared.getString("networkPicturePath", null);
            String birthdays= shared.getString("birthday", null);
            String locations= shared.getString("location", null);
            String upDateTimes2 = shared.getString("upDateTime", null);
            int upDateTimes = 0;
            if(upDateTimes2!=null){
                // Age of the last save made by write(), which stamps "upDateTime" each time a
                // service load succeeds.
                upDateTimes = DateTransUtils.getSSNumberToNow(upDateTimes2);
            }
            // The stored profile is reused only when both a nickname and a timestamp exist and the
            // age is under 21600; for example, an age of 21599 reuses it, while 21600 or a missing
            // timestamp queries the service. The expiry date comes from the cache file, not from
            // preferences.
            if(patriarchNames!=null && upDateTimes2!=null && upDateTimes<21600){
                Patriarch patriarch=new Patriarch();
                patriarch.setPatriarchName(patriarchNames);
                patriarch.setMobile(phons);
                patriarch.setPart(parts);
                patriarch.setHeadPortrait(headPortraits);
                patriarch.setNetworkPicturePath(networkPicturePaths);
                patriarch.setBirthday(birthdays);
                patriarch.setLocation(locations);
                patriarch.setEndDate(endDate);
                patriarches.add(patriarch);
                // Set synchronously, so the first run of loadRun, posted with no delay, renders at
                // once.
                isLoad1 = 1;
            }else{
                //查询出用户所有信息
                 selectBynum(hm);

            }
        }else{
            // With no phone number, isLoad1 stays 0, so loadRun still polls ten times and then
            // shows the retry dialog, even though the loading dialog was never shown.
            Toast.makeText(this,"信息加载失败,请重新登录",Toast.LENGTH_SHORT).show();
        }
        //Handler方式延时，用于控制dialog
        loadHandler = new Handler();
        // Runs on the main thread. When isLoad1 is 1 it draws element 0 and dismisses the dialog;
        // otherwise it reposts itself every 1000 ms until loadSec reaches 10. If the service found
        // nothing, the list is empty and the dialog is closed without touching the views.
        loadRun = new Runnable() {
            @Override
            public void run() {
                if(isLoad1==1){
                    if(patriarches!=null&&patriarches.size()>0){
                        String endDate = patriarches.get(0).getEndDate();
                        // Expects endDate as "yyyy-MM-dd" followed by a space and more text, and
                        // shows it as "yyyy.MM.dd到期". A null endDate is skipped; one without two
                        // dashes throws here.
                        if (endDate != null) {
                            String year = endDate.split(" ")[0].split("-")[0];
                            String month = endDate.split(" ")[0].split("-")[1];
                            String day = endDate.split(" ")[0].split("-")[2];
                            endDate = year+"."+month+"."+day+"到期";
                            parent_end_date.setText(endDate);
                        }
                        // Statuses 0 and 2 clear the expiry text that was just set; for example,
                        // userIsMember 1 with memberType 3 shows "VIP季卡会员" and keeps the date,
                        // while status 2 shows "会员过期待续费" with no date.
                        if(userIsMember==0){
                            memberTypes.setText("已绑定待入会");
                            parent_end_date.setText("");
                        }else if(userIsMember==2){
                            memberTypes.setText("会员过期待续费");
                            parent_end_date.setText("");
                        }else if(userIsMember==1){
                            if(memberType==1){
                                memberTypes.setText("体验会员");
                            }else if(memberType==2){
                                memberTypes.setText("VIP月卡会员");
                            }else if(memberType==3){
                                memberTypes.setText("VIP季卡会员");
                            }else if(memberType==4){
                                memberTypes.setText("VIP年卡会员");
                            }else{
                                memberTypes.setText("VIP会员");
                            }
                        }else if(userIsMember==-1){
                            memberTypes.setText("体验会员");
                        }
                        //1.2显示头像
                        //封装不同情况的图片
                        String headPortraits = patriarches.get(0).getHeadPortrait();
                        String networkPicturePaths = patriarches.get(0).getNetworkPicturePath();
                        // Remembered so the profile-editing screen receives the current local
                        // avatar path.
                        tupianlujing = headPortraits;
                        if (headPortraits != null && headPortraits != "") {
                            if (headPortraits.equals("无")) {
                                //1、无头像
                                parent_avatar_img.setImageResource(R.drawable.default_avatar);
                            } else if (new File(headPortraits).exists()) {
                                //2、本地有头像
                                Bitmap bitmap = BitmapFactory.decodeFile(headPortraits);
                                parent_avatar_img.setImageBitmap(bitmap);
                            } else if (networkPicturePaths != null && !networkPicturePaths.equals("无") && !networkPicturePaths.equals("")) {
                                //3、从网络下载
                                downloadFromServer(networkPicturePaths, headPortraits, hm);
                            } else {
                                parent_avatar_img.setImageResource(R.drawable.default_avatar);
                            }
                        }

                        //1.3显示昵称
                        String patriarchName = patriarches.get(0).getPatriarchName();
                        if (patriarchName!=null) {
                            parent_nicheng.setText(patriarchName);
                        }
                    }
                    loadding1.dismiss();
                }else{
                    // Ten reposts at one-second intervals, so the retry dialog appears about ten
                    // seconds after the first run.
                    if(loadSec<10){
                        loadSec++;
                        loadHandler.postDelayed(this, 1000);
                    }else{
                        loadding1.dismiss();
                        showDialogTips();
                    }
                }

            }
        };
        loadHandler.postDelayed(loadRun, 0);
    }

    /**
     * Retry dialog with the two explanation rows hidden. "退出" leaves through fanhui; "刷新重试"
     * reshows the loading dialog and restarts loadRun with loadSec at 0. Retrying only polls
     * isLoad1 again for another ten seconds and does not start a new query.
     */
    void showDialogTips(){
        Dialog dialogSDT = new Dialog(ParentPersonalCenterActivity.this, R.style.DialogThemeOld);
        dialogSDT.setCancelable(false); // 是否可以按“取消”按钮消失
        View view = View.inflate(this, R.layout.dialog_title, null);
        dialogSDT.setContentView(view);

        Window dialogWindow = dialogSDT.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button btn_ald_yes = dialogSDT.findViewById(R.id.btn_ald_yes5);
        Button btn_ald_no = dialogSDT.findViewById(R.id.btn_ald_no5);
        TextView tv_ald_one = dialogSDT.findViewById(R.id.tv_ald_one5);
        LinearLayout ll_ald_why = dialogSDT.findViewById(R.id.ll_ald_why);
        LinearLayout ll_ald_why2 = dialogSDT.findViewById(R.id.ll_ald_why2);
        ll_ald_why.setVisibility(View.GONE);
        ll_ald_why2.setVisibility(View.GONE);
        tv_ald_one.setText("网络异常，数据加载失败！");
        btn_ald_no.setText("退出");
        btn_ald_no.setTextColor(0xff2e2e2e);
        btn_ald_yes.setText("刷新重试");
        btn_ald_no.setVisibility(View.VISIBLE);
        btn_ald_yes.setVisibility(View.VISIBLE);
        btn_ald_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSDT.dismiss();
                loadSec=0;
                fanhui();
            }
        });
        btn_ald_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a second tap in quick succession, so loadRun is not posted twice.
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return ;
                }
                dialogSDT.dismiss();
                loadding1.show();
                loadSec=0;
                loadHandler.postDelayed(loadRun, 0);
            }
        });
        dialogSDT.show();
    }

    /**
     * Routes each entry to its screen. Most branches ignore rapid double taps through
     * DesbuttonOnclick. The request codes 9950, 9955, 998865 and 9966 are matched in
     * onActivityResult.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.parent_geren_zl_gh:  //个人资料更换
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return ;
                }
                Intent intent2 = new Intent(ParentPersonalCenterActivity.this, ParentUserDataActivity.class);
                intent2.putExtra("tupianlujings",tupianlujing);
                // The list goes along so the editing screen can show the current profile; its
                // changes come back as "jihe2" under result 9950.
                intent2.putExtra("jihe", (Serializable) patriarches);
                startActivityForResult(intent2, 9950);
                break;

            case R.id.chilrd_manager:   //孩子管理
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return ;
                }
                //判断网络
                if(!netWorkUtils.isNetworkConnected(ParentPersonalCenterActivity.this)){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", ParentPersonalCenterActivity.this,3);
                    return;
                }
                Intent intent3 = new Intent(ParentPersonalCenterActivity.this, ParentChildManagementActivity.class);
                // The intent is built, but nothing starts while parentID is still 0, which happens
                // when no cache file was parsed.
                if(parentID==0){
                    return;
                }
                intent3.putExtra("childName", childName);
                startActivityForResult(intent3, 9955);
                break;

            case R.id.xy_tk:   //协议和条款
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return ;
                }
                Intent intent4 = new Intent(ParentPersonalCenterActivity.this, AgreementAndPrivacyActivity.class);
                startActivity(intent4);
                break;

            case R.id.gy365:  //关于365
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return ;
                }
                Intent intent5 = new Intent(ParentPersonalCenterActivity.this, About356Activity.class);
                startActivity(intent5);
                break;

            case R.id.myquanbao: //全豹宝
                Intent intent6 = new Intent(ParentPersonalCenterActivity.this, MyInclusiveActivity.class);
                startActivityForResult(intent6, 998865);
                break;

            case R.id.use_help:   //使用帮助
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return ;
                }
                Intent intent7 = new Intent(ParentPersonalCenterActivity.this, UseAndHelpActivity.class);
                intent7.putExtra("childrenId", childrenId);
                startActivity(intent7);
                break;

            case R.id.btn_member:  //会员中心
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return ;
                }
                //判断网络
                if(!netWorkUtils.isNetworkConnected(ParentPersonalCenterActivity.this)){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", ParentPersonalCenterActivity.this,3);
                    return;
                }

                Intent intent16 = new Intent(ParentPersonalCenterActivity.this, MemberCenterActivity.class);
                startActivityForResult(intent16, 9966);
                break;

            case R.id.btn_news:  //消息
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return ;
                }
                //判断网络
                if(!netWorkUtils.isNetworkConnected(ParentPersonalCenterActivity.this)){
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", ParentPersonalCenterActivity.this,3);
                    return;
                }
                Intent intent8 = new Intent(ParentPersonalCenterActivity.this, MessageActivity2.class);
                intent8.putExtra("childName", childName);
                startActivity(intent8);
                // Messages replace this screen, and no result is set first, so jishu is not
                // returned on this path.
                finish();
                break;

            case R.id.fenxiang: //分享界面
                Intent intent9 = new Intent(ParentPersonalCenterActivity.this, ShareAvtivity.class);
                intent9.putExtra("parentIDs",parentID);
                startActivity(intent9);
                break;

            case R.id.btn_index: //首页
                // The home entry leaves the same way as the back key, so a pending jishu is still
                // returned.
                fanhui();
                break;

            default:
                break;
        }
    }

    //下载头像
    public void downloadFromServer(String imgName, String mypath, String parentHm) {
        // Fetches the avatar named imgName from the file server. On a successful response it
        // deletes the old local file at mypath, writes the body to a new file through saveImage,
        // and reports that new path to the service and preferences through xiugaiHeadPortrait. The
        // avatar view is updated on the UI thread in every outcome except a non-success HTTP
        // status.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                // The file name is appended to the query string as given.
                Request request = new Request.Builder().url(HttpConnectionUtil.FILE_URL_PREFIX + "/download?filename=" + imgName).build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ParentPersonalCenterActivity.this, "头像下载失败！", Toast.LENGTH_SHORT).show();
                                parent_avatar_img.setImageResource(R.drawable.default_avatar);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //save file
                        InputStream in = null;
                        // A non-success status only closes the response, so the avatar view keeps
                        // whatever it showed before.
                        if (!response.isSuccessful()) {
                            response.close();
                            return;
                        }
                        //删除之前文件
                        File f = new File(mypath);
                        if (f.exists()) {
                            f.delete();
                        }
                        //新增文件
                        in = response.body().byteStream();

                        // Null when writing failed; it is then not passed on as the new head
                        // portrait path.
                        final String ph = saveImage(in);
                        if (ph != null) {
                            tupianlujing = ph;
                            // Sends the new local path to PatriarchService and to the
                            // "<parentID>data" preferences on a separate thread.
                            xiugaiHeadPortrait(ph, parentHm);
                        }

                        final InputStream finalIn = in;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Falls back to the default avatar and asks the user to set it
                                // again when saving returned null.
                                if (finalIn == null || ph == null) {
                                    //取不到图片流则提示用户重新设置
                                    Toast.makeText(ParentPersonalCenterActivity.this, "图片丢失，请重新设置", Toast.LENGTH_SHORT).show();
                                    parent_avatar_img.setImageResource(R.drawable.default_avatar);
                                }
                            }

                        });
                    }
                });

            }
        }).


                start();
    }

    /**
     * Copies the stream in 8192-byte chunks into a new temp file named "JPEG_yyyyMMdd_HHmmss_"
     * plus a unique part, with a ".jpg" suffix, in the app's external Pictures directory. It then
     * decodes the file into newbitmap and posts it to the avatar view. It runs on the OkHttp
     * callback thread, so the view is only touched through runOnUiThread. It returns the file
     * path, or null if any IOException occurs, and the stream is closed in every case.
     */
    public String saveImage(InputStream in) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            File image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
            try (OutputStream outputStream = new FileOutputStream(image)) {
                byte[] buffer = new byte[8192];
                int bytesRead;
                while ((bytesRead = in.read(buffer, 0, buffer.length)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
            }
            in.close();

            String photoPath = image.getPath();
            // Also recorded here, so the editing screen receives the new file even before
            // onResponse assigns it.
            tupianlujing = photoPath;
            File file = new File(photoPath);
            if (file.exists()) {
                newbitmap = BitmapFactory.decodeFile(file.toString());
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A file that does not decode as an image leaves newbitmap null and shows the
                    // default avatar.
                    if (newbitmap != null) {
                        parent_avatar_img.setImageBitmap(newbitmap);
                    } else {
                        //解码失败则显示默认头像
                        parent_avatar_img.setImageResource(R.drawable.default_avatar);
                    }
                }

            });

            return photoPath;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //本界面只负责跳转，跳转后在该界面onActivityResult()接收返回值
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Read before the switch, but only case 9966 uses endDate. That case parses it only when
        // non-null, and expects "yyyy-MM-dd ..." form.
        SharedPreferences shared = this.getSharedPreferences(parentID+"data", MODE_PRIVATE);    //保存用户个人信息
        String endDate = shared.getString("endDate", null);

        switch (requestCode) {
            case 9950:
                //判断数据是否有变化，有变化且成功请求后再更新
                if (resultCode == 4) {
                    int refreshs = data.getIntExtra("refreshs",0);
                    if(refreshs>0){
                        List<Patriarch> jihe2 = (List<Patriarch>) data.getSerializableExtra("jihe2");
                        // The new local avatar path arrives through WeakDataHolder rather than the
                        // Intent and is drawn only if the file exists.
                        String newPath = (String)WeakDataHolder.getInstance().getData("tupianlujing2");
                        if(jihe2 != null && jihe2.size()>0){
                            if(patriarches!=null && patriarches.size()>0){
                                if(newPath!=null){
                                    tupianlujing = newPath;
                                    if(new File(newPath).exists()){
                                        Bitmap bm = BitmapFactory.decodeFile(newPath);
                                        parent_avatar_img.setImageBitmap(bm);
                                    }
                                }
                                // Only the network picture name, nickname, birthday and location
                                // are copied into element 0, and nothing is written to preferences
                                // here; the new local path lives only in tupianlujing.
                                patriarches.get(0).setNetworkPicturePath(jihe2.get(0).getNetworkPicturePath()); //个人用户头像图片名称
                                patriarches.get(0).setPatriarchName(jihe2.get(0).getPatriarchName()); //家长名称(昵称)
                                //1.3显示昵称
                                String patriarchName = patriarches.get(0).getPatriarchName();
                                if (patriarchName!=null) {
                                    parent_nicheng.setText(patriarchName);
                                }
                                patriarches.get(0).setBirthday(jihe2.get(0).getBirthday());  //出生年月
                                patriarches.get(0).setLocation(jihe2.get(0).getLocation());   //所在地
                            }
                        }

                    }
                    break;
                }
                break;

            case 998865:
                // Result 2 from this screen means leave at once, passing 2 up through fanhui.
                if (resultCode == 2) {
                    jishu=2;
                    fanhui();
                }
                break;

            case 9955:
                // Result 2 from child management is only recorded; it is returned when this screen
                // later closes through fanhui.
                if (resultCode == 2) {
                    jishu=2;
                }
                break;

            case 9966:
                // This expiry comes from the "endDate" that write() stored, so it reflects the
                // last service load.
                if (endDate != null) {
                    String year = endDate.split(" ")[0].split("-")[0];
                    String month = endDate.split(" ")[0].split("-")[1];
                    String day = endDate.split(" ")[0].split("-")[2];
                    endDate = year+"."+month+"."+day+"到期";
                    parent_end_date.setText(endDate);
                }
                SharedPreferences sp = this.getSharedPreferences("data", MODE_PRIVATE);
                int timeManagerToMember = 0;
                // resultCode不为0时直接使用，否则取本地保存的值
                if (resultCode != 0) {
                    timeManagerToMember = resultCode;
                }else{
                    timeManagerToMember = sp.getInt("timeManagerToMember", 0);
                }
                // Missing extras keep the current values, but data itself is assumed non-null.
                userIsMember = data.getIntExtra("userIsMember", userIsMember);
                memberType = data.getIntExtra("memberType", memberType);

                // Value 3 skips the redraw and leaves with result 2.
                if(timeManagerToMember==3) {
                    jishu=2;
                    fanhui();
                }else{
                    if (userIsMember == 0) {
                        memberTypes.setText("已绑定待入会");
                        parent_end_date.setText("");
                    } else if (userIsMember == 2) {
                        memberTypes.setText("会员过期待续费");
                        parent_end_date.setText("");
                    } else if (userIsMember == 1) {
                        if (memberType == 1) {
                            memberTypes.setText("体验会员");
                        } else if (memberType == 2) {
                            memberTypes.setText("VIP月卡会员");
                        } else if (memberType == 3) {
                            memberTypes.setText("VIP季卡会员");
                        } else if (memberType == 4) {
                            memberTypes.setText("VIP年卡会员");
                        } else {
                            memberTypes.setText("VIP会员");
                        }
                    } else if (userIsMember == -1) {
                        memberTypes.setText("体验会员");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The back key goes through fanhui so that a pending jishu reaches the caller. The method
     * returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            fanhui();
        }
        return false;
    }

    /**
     * A positive jishu becomes the result code, with an empty Intent. Otherwise the screen
     * finishes without setting a result, so the caller sees the Activity default, RESULT_CANCELED.
     */
    private void fanhui(){
        if(jishu>0){
            Intent intent = new Intent();
            //设置返回数据
            setResult(jishu, intent);
            finish();
        }else{
            finish();
        }
    }


    // 保存用户信息到本地
    private void write(Patriarch patriarch) {
        // Runs on the DBThread.selectBynum thread. It stores every profile field under
        // "<parentID>data" together with a fresh "upDateTime"; onCreate compares that timestamp
        // against 21600 to decide whether the stored profile can be reused. commit writes
        // synchronously, which is acceptable off the main thread.
        SharedPreferences shared = this.getSharedPreferences(parentID + "data", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString("patriarchName", patriarch.getPatriarchName());//家长昵称
        editor.putString("mobile", patriarch.getMobile());//手机号码
        editor.putInt("part", patriarch.getPart());
        editor.putString("headPortrait", patriarch.getHeadPortrait());//头像（无表示没有头像）
        editor.putString("networkPicturePath", patriarch.getNetworkPicturePath());//网络路径
        editor.putString("birthday", patriarch.getBirthday());//出生年月
        editor.putString("location", patriarch.getLocation());//所在地
        editor.putString("endDate", patriarch.getEndDate());//会员到期时间
        editor.putString("upDateTime", DateTransUtils.getDateTime(0));//更新时间
        editor.commit();// 提交信息
    }

    //查询数据
    private void selectBynum(String num2) {
        // A fresh DBThread is used for each call, and its setters must run before start because
        // the thread reads the fields only when it runs.
        DBThread dbThread = new DBThread();
        dbThread.setNumber(num2);
        dbThread.setContext(ParentPersonalCenterActivity.this);
        dbThread.selectBynum.start();
    }

    //修改头像
    private void xiugaiHeadPortrait(String path, String num2) {
        // Same pattern as selectBynum: the path and number are set first, then the update thread
        // starts.
        DBThread dbThread = new DBThread();
        dbThread.setHeadPortrait(path);
        dbThread.setNumber(num2);
        dbThread.setContext(ParentPersonalCenterActivity.this);
        dbThread.xiugaiHeadPortrait.start();
    }


    /**
     * Runnable 开启子线程返回并修改UI
     */
    class DBThread {
        /**
         * Holds two prebuilt threads; each call site starts only one of them. number and
         * headPortrait are read by those threads, so they must be set before start.
         */
        private String number;
        private String headPortrait;
        private Context context;

        Thread selectBynum = new Thread(new Runnable() {
            @Override
            public void run() {
                // The service result decides the outcome: null or id 0 means not found, id -1
                // means a query error and is only logged, and anything else is added to the list
                // and saved. isLoad1 becomes 1 in all three cases, so loadRun stops waiting even
                // when the list stayed empty.
                Patriarch patriarch = PatriarchService.selParentInfoByMobile(number);
                if (patriarch == null || patriarch.getId() == 0) {
                    //未查到数据
                } else if (patriarch.getId()==-1) {
                    Log.d("TAG", "error: 获取数据异常---selParentInfoByMobile");
                }else {
                    patriarches.add(patriarch);
                    //保存用户数据
                    write(patriarch);
                }
                isLoad1 = 1;
            }
        });

        private Thread xiugaiHeadPortrait = new Thread(new Runnable() {
            @Override
            public void run() {
                //更新头像
                PatriarchService.updHeadPortraitByMobile(headPortrait,number);
                SharedPreferences shared3 = getSharedPreferences(parentID+"data", MODE_PRIVATE);
                SharedPreferences.Editor editor = shared3.edit();
                editor.putString("headPortrait", headPortrait);//头像
                editor.commit();
                // 提交信息
            }
        });

        public void setNumber(String number) {
            this.number = number;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public void setContext(Context context) {
            this.context = context;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Closes MyToast's dialog and empties patriarches when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyToast.dialogDissMiss();
        patriarches.clear();
    }

}
