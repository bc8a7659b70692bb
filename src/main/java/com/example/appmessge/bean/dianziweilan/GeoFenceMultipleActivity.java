/*
 * Shows a parent's map of the bound child's geofences. On start it reads the cached parent record,
 * sets up the map and a location client for this device, and loads the child's latest position and
 * saved fences on a background thread, then draws circles, labels and a child marker. The user
 * picks a fence center (the child's position, or an address from the picker screen) and a radius,
 * and addFence checks membership state, duplicates and the five-fence limit before inserting and
 * reloading. When no child is bound, dialogs lead to a QR scan whose lookup is awaited by polling
 * flags that DBThread workers set, ending in a bind or takeover that rewrites server records and
 * the cached parent file. Some DBThread operations are joined on the UI thread, others are polled
 * or post back with runOnUiThread, and the result reaches the caller through setResult with jishu.
 */
package com.example.appmessge.bean.dianziweilan;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.example.appmessge.MyService2;
import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.erweima.EncodingUtils;
import com.example.appmessge.Utils.erweima.QrCodeActivity;
import com.example.appmessge.Utils.myTextView.MyAutoSplitTextView;
import com.example.appmessge.Utils.myTextView.PreventInjection;
import com.example.appmessge.Utils.textDetection.SensitiveWord;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.bean.chulanjilu.FenceJlActivity;
import com.example.appmessge.bean.guiji.TrackOverlayActivity;
import com.example.appmessge.bean.member.MemberCenterActivity;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.Enclosure;
import com.example.appmessge.entity.Message;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.Realtimepositioning;
import com.example.appmessge.service.ChildTableService;
import com.example.appmessge.service.EnclosureService;
import com.example.appmessge.service.MessageService;
import com.example.appmessge.service.PatriarchService;
import com.example.appmessge.service.RealtimepositioningService;
import com.example.appmessge.service.TableUpdateService;
import com.example.appmessge.shijian_kongjian.EasyPickerView;
import com.githang.statusbar.StatusBarCompat;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so a single onClick switch serves every clickable view registered in
 * onCreate, including the three radius buttons and the back area.
 */
public class GeoFenceMultipleActivity extends CheckPermissionsActivity implements OnClickListener{


    private MapView mMapView = null;
    private BaiduMap mBdMap;
    private GeoCoder geoCoder = null;
    /**
     * Chosen fence center, in latitude and longitude order. (0,0) is the "nothing chosen yet"
     * value that the addrtext click handler rejects; selMissionVoid and the 7963 picker result
     * replace it.
     */
    private LatLng centerLatLng = new LatLng(0.0d,0.0d);
    /**
     * Latest fix of this device from MyltListener. It stays null until the first callback, and it
     * is passed, or null, to the address picker as the starting point.
     */
    private LatLng myCenterLatLng = null;//我的位置
    private LocationClient mlocationClient;//我的位置
    private Marker centerMarker;
    private RadioButton liangbai;
    private RadioButton wubai;
    private RadioButton yiqian;
    private LinearLayout btAddFence;
    private ImageView jrguiji;
    private ImageView wljilu;
    private TextView dqDingwei;
    private EditText addrZidongtishi;
    private TextView addrtext;
    private LinearLayout weilan_fanhui;
    private TextView gengxinShijian;
    private LinearLayout wenhao;
    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    private MarkerOptions markerOption = null;
    private LocationClient locationClient;
    /**
     * Fence radius in meters, set to 200, 500 or 1000 by the radio buttons. 0 means no radius was
     * chosen, and addFence stops with a prompt in that case.
     */
    private int wlbj = 0;
    /**
     * wllist and weilanNames are filled together, index for index, by the enclosure queries.
     * weilanNames drives the duplicate-name check, and wllist.size() drives the five-fence limit.
     */
    private List<Enclosure> wllist = new ArrayList<>();//查询数据库列表
    private List<String> weilanNames = new ArrayList<>();//名称列表
    /**
     * Label windows handed as one batch to showInfoWindows. tjaddrmessege and drawFenceinMap
     * append to it; removeMarkers and the 9999 result clear it.
     */
    List<InfoWindow> infoWindowList=new ArrayList<>();
    /**
     * Children returned for the previous parent during a takeover. selectchildTableList fills it,
     * and addnickname reads it right after joining that thread.
     */
    List<ChildTable> childTableList2=new ArrayList<>();
    /**
     * Holds at most one entry, the last element of the latest position query. showAddr and
     * mydrawCircle read index 0.
     */
    List<Realtimepositioning> realtimeList = new ArrayList<>();
    /**
     * showAddr writes the child's latitude into hzjingdu and its longitude into hzweidu. Both stay
     * null until a position has been shown, which blocks the child-centered fence option.
     */
    private String hzjingdu = null;
    private String hzweidu = null;
    private List<String> weizhi = new ArrayList<>();
    private String nowcity = "中国";//城市默认值中国，选择回值
    private String nowAddr = "";
    /**
     * Membership and new-user codes from the cached parent record. addFence maps their
     * combinations to dialog variants 1 to 5, and addnickname sets isNewUsers to 1 after a bind.
     */
    private int isMembers = 0;
    private int isNewUsers = 0;
    private String hm = null;
    /**
     * Bound child id from the cache. 0 means no child is bound: addFence then routes to the
     * membership/binding dialogs, and onCreate skips the initial load.
     */
    private int sqlChildId = 0;
    /**
     * Value 2 is set when the center comes from the address picker. Only then does tapping
     * addrtext reopen the picker.
     */
    private int isclick= 1;//0 为地图点击，1为其他地方点击
    private int parentID = 0;//家长ID
    Dialog loadding1;//数据加载中
    /**
     * loadHandler2 and loadRun2 keep the poll started by logicalprocessing. The retry button can
     * then repost it, and onDestroy can remove it.
     */
    Handler loadHandler2=null;
    Runnable loadRun2 = null;
    /**
     * loadSec counts one-second polls, capped at 10. The child-lookup thread sets isLoad3 to 1 and
     * the role-lookup thread sets isLoad4 to 1; logicalprocessing resets all three before each
     * scan is resolved.
     */
    int loadSec = 0;
    int isLoad3 = 0;
    int isLoad4 = 0;
    /**
     * Result code given to setResult by fanhui. It is 0 by default, 2 after a bind, or the member
     * center's result code on request 9966.
     */
    private int jishu = 0;
    List<ChildTable> childTableList = new ArrayList<>();
    /**
     * Id of the child found by the QR lookup, 0 until a scan finds one. bangDingTanChuang closes
     * its guide only when this is non-zero.
     */
    private int childID = 0;
    private DateTransUtils dtUtil = new DateTransUtils();
    /**
     * Written by the chaxunParentRole thread and turned into a role name in the takeover prompt.
     */
    private int parentRole = 0;//已绑定家长的角色
    NetWorkUtils netWorkUtils = new NetWorkUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This client only gets created here; initMap creates and starts a second one
        // (mlocationClient), and onDestroy stops both.
        locationClient = new LocationClient(getApplicationContext());
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        //注意该方法要再setContentView方法之前实现
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.dianzi_weilan);//显示页面
        StatusBarCompat.setStatusBarColor(this, 0xfafaf8, true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        MyActivityManager.addActivity(this);//原来就有用于退出程序
        MyActivityManager.addActivity2(this);//用于设备绑定
        // Picker entries: index 0 is the placeholder that selMissionVoid rejects, 1 centers the
        // fence on the child, and 2 opens the address picker. The confirm handler compares the
        // picked text with these same literals, so changing one side alone breaks the choice.
        weizhi.add("请选择围栏类型");
        weizhi.add("以当前孩子位置为围栏中心");
        weizhi.add("自行选择围栏中心位置");
        weilan_fanhui = findViewById(R.id.weilan_fanhui);
        weilan_fanhui.setOnClickListener(this);
        addrtext=findViewById(R.id.addrtext);
        addrtext.setOnClickListener(this);
        wenhao=findViewById(R.id.wenhao);
        wenhao.setOnClickListener(this);

        btAddFence = (LinearLayout) findViewById(R.id.bt_addFence);
        jrguiji = (ImageView)findViewById(R.id.jr_guiji);
        wljilu = (ImageView) findViewById(R.id.weilanjilu);
        liangbai = (RadioButton) findViewById(R.id.liangbai);
        liangbai.setOnClickListener((OnClickListener) this);
        wubai = (RadioButton) findViewById(R.id.wubai);
        wubai.setOnClickListener((OnClickListener)this);
        yiqian = (RadioButton) findViewById(R.id.yiqian);
        yiqian.setOnClickListener((OnClickListener) this);
        btAddFence.setOnClickListener(this);
        jrguiji.setOnClickListener(this);
        wljilu.setOnClickListener(this);

        dqDingwei = (TextView)findViewById(R.id.dq_dingwei);
        //加入跑马灯
        dqDingwei.setSelected(true);
        addrZidongtishi = (EditText)findViewById(R.id.addr_zidongtishi);
        addrZidongtishi.setOnClickListener(this);
        //禁止编辑上方输入框
        addrZidongtishi.setFocusable(false);
        addrZidongtishi.setFocusableInTouchMode(false);
        gengxinShijian = (TextView) findViewById(R.id.gengxin_shijian);
        mMapView = (MapView) findViewById(R.id.dw_map);

        markerOption = new MarkerOptions().draggable(true);

        // The parent record is cached per phone number in hm + "patriarch.txt". A missing result,
        // or one without a comma, leaves parentID, sqlChildId and both membership codes at 0.
        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        hm = sharedPreferences.getString("dianhuahaoma", null);
        FileCacheUtil fileCacheUtil = new FileCacheUtil();
        String result = fileCacheUtil.getCache(GeoFenceMultipleActivity.this,hm+"patriarch.txt");//判断有没有家长信息，有的话就直接赋值，没有随你它缓存文件获取失败
        if (result != null && result.contains(",")) {
            Patriarch patriarch = fileCacheUtil.getPatriachs(result);
            parentID = patriarch.getId();
            sqlChildId = patriarch.getBinDingChildId();
            isMembers = patriarch.getIsMember();
            isNewUsers = patriarch.getIsNewUser();
        }

        // The loading dialog is built once here and shown by logicalprocessing and by the retry
        // button. It cannot be cancelled, so every ending of the poll has to dismiss it.
        loadding1 = new Dialog(GeoFenceMultipleActivity.this, R.style.DialogTheme0);
        //导入布局
        View view2 = View.inflate(GeoFenceMultipleActivity.this, R.layout.dialog_loadding, null);
        //设置属性
        loadding1.setContentView(view2);
        Window window2 = loadding1.getWindow();
        //设置弹出的位置
        window2.setGravity(Gravity.CENTER);
        //利用Display get宽高
        window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ProgressBar pb_load = loadding1.findViewById(R.id.loadding_pb);
        pb_load.setIndeterminateDrawable(getDrawable(R.drawable.loadding_bar));
        TextView tv_load = loadding1.findViewById(R.id.load_text);
        tv_load.setText("数据载入中，请稍后...");
        loadding1.setCancelable(false);//点击外部不消失（只能通过按钮消失）

        //判断网络
        boolean flag0 = NetWorkUtils.isNetworkConnected(this);
        // When offline, only the toast is shown. init and initMap are skipped, so neither mBdMap
        // nor the location client is created in this instance.
        if (!flag0) {
            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", GeoFenceMultipleActivity.this, 3);
        } else {
            //开启网络开启定位
            init();
            initMap();
            // The child's position and fences are loaded only when the cache names a bound child;
            // otherwise the map keeps its default view.
            if (sqlChildId != 0) {
                selectByxsId(sqlChildId);
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Actions that need the server first check connectivity. Most also ignore fast repeated
        // taps through DesbuttonOnclick, so one tap cannot open the same screen twice.
        switch (view.getId()) {
            case R.id.addr_zidongtishi:
                //判断网络
                boolean flag = NetWorkUtils.isNetworkConnected(this);
                if (!flag) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", GeoFenceMultipleActivity.this, 3);
                } else {
                    selMissionVoid(weizhi);
                }
                break;
            case R.id.addrtext:
                if (!DesbuttonOnclick.isFastDoubleClick()) {
                    //判断网络
                    boolean flag1 = NetWorkUtils.isNetworkConnected(this);
                    if (!flag1) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", GeoFenceMultipleActivity.this, 3);
                    } else {
                        // isclick is 1 when the center came from the child's position, so tapping
                        // the address does nothing then. Empty text also returns, so the picker
                        // reopens only after the picker path has produced an address.
                        if (isclick == 1) {
                            return;
                        }
                        String nr = addrtext.getText().toString().trim();
                        if ("".equals(nr)) {
                            return;
                        }
                        Intent intent = new Intent(GeoFenceMultipleActivity.this, AddressRetrievalActivity.class);
                        intent.putExtra("addrs", nowcity);
                        double jd = centerLatLng.longitude;
                        double wd = centerLatLng.latitude;
                        // Both coordinates still at 0.0 means no center was chosen yet, because
                        // centerLatLng starts at (0,0).
                        if (jd == 0.0 && wd == 0.0) {
                            //无位置数据，请重新选择位置
                            MyToast.show3sDialog2("请重新选择围栏中心位置", GeoFenceMultipleActivity.this, 2);
                            return;
                        }
                        intent.putExtra("hzjingdus", String.valueOf(jd));
                        intent.putExtra("hzweidus", String.valueOf(wd));
                        intent.putExtra("addrinfo", addrtext.getText().toString());
                        // Request code 7963 is what onActivityResult uses to accept the picked
                        // coordinates and address.
                        startActivityForResult(intent, 7963);
                    }
                }
                break;
            case R.id.bt_addFence:
                if (!DesbuttonOnclick.isFastDoubleClick()) {
                    //判断网络
                    boolean flag2 = NetWorkUtils.isNetworkConnected(this);
                    if (!flag2) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", GeoFenceMultipleActivity.this, 3);
                    } else {
                        addFence();
                    }
                }
                break;
            case R.id.jr_guiji://今日轨迹
                if (!DesbuttonOnclick.isFastDoubleClick()) {
                    //判断网络
                    boolean flag3 = NetWorkUtils.isNetworkConnected(this);
                    if (!flag3) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", GeoFenceMultipleActivity.this, 3);
                    } else {
                        Intent guijiIntent = new Intent(GeoFenceMultipleActivity.this, TrackOverlayActivity.class);
                        startActivity(guijiIntent);
                    }
                }
                break;
            case R.id.weilanjilu:
                if (!DesbuttonOnclick.isFastDoubleClick()) {
                    //判断网络
                    boolean flag4 = NetWorkUtils.isNetworkConnected(this);
                    if (!flag4) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", GeoFenceMultipleActivity.this, 3);
                    } else {
                        Intent jluIntent = new Intent(GeoFenceMultipleActivity.this, FenceJlActivity.class);
                        // The records screen answers with result code 2 when fences changed, which
                        // makes onActivityResult reload and redraw under request 9999.
                        startActivityForResult(jluIntent, 9999);
                    }
                }
                break;
            // The radio buttons only record the radius; nothing is drawn until addFence runs.
            case R.id.liangbai:
                wlbj = 200;
                break;
            case R.id.wubai:
                wlbj = 500;
                break;
            case R.id.yiqian:
                wlbj = 1000;
                break;
            case R.id.weilan_fanhui:
                finish();
                break;
            case R.id.wenhao:
                showinfo();
                break;
            default:
                break;
        }
    }
    
    //初始化(自带，值得默认显示)
    private void init() {
        // Guarded so that a second call reuses the existing map. The GeoCoder gets listener2,
        // whose callbacks are empty, so no geocoding result is used here.
        if (mBdMap == null) {
            //不显示缩放按钮
            mMapView.showZoomControls(false);
            mBdMap = mMapView.getMap();
            //设置不显示用户所在位置
            mBdMap.setMyLocationEnabled(false);
            // 不显示地图俯视图
            mBdMap.getUiSettings().setOverlookingGesturesEnabled(false);
            geoCoder = GeoCoder.newInstance();//解析经纬度获取地址
            // 设置地图逆编码监听
            geoCoder.setOnGetGeoCodeResultListener(listener2);
        }
    }
    //定位初始化
    private void initMap() {
        //设置普通地图
        mBdMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //定位图层显示方法
        mBdMap.setMyLocationEnabled(true);//开启定位图层
        // mlocationClient is the only client given options, a listener and a start call. Fixes are
        // requested in bd09ll coordinates with address and description, and GPS simulation is
        // refused.
        mlocationClient = new LocationClient(getApplicationContext());//声明LocationClient类

        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);
        //可选，设置是否打开gps
        option.setOpenGps(true);
        option.setLocationNotify(true);
        //定位请求间隔3秒
        option.setScanSpan(3000);
        // 设置高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //返回的定位结果包含手机机头的方向
        option.setNeedDeviceDirect(true);
        //可选，设置是否收集Crash信息
        option.SetIgnoreCacheException(false);
        //可选，设置是否在stop的时候杀死定位进程
        option.setIgnoreKillProcess(false);
        //可选，是否需要位置描述信息
        option.setIsNeedLocationDescribe(true);
        //可选，是否需要周边POI信息，默认为不需要，如果开发者需要获取周边POI信息，此处必须为true
        option.setIsNeedLocationPoiList(true);
        //可选，设置是否允许模拟GPS
        option.setEnableSimulateGps(false);
        mlocationClient.setLocOption(option);

        // With a 3000 ms scan span the fixes keep arriving every few seconds. MyltListener only
        // overwrites the last known position, city and address.
        MyltListener myltListener = new MyltListener();
        //动态注册
        mlocationClient.registerLocationListener(myltListener);//注册监听函数

        mlocationClient.start();//开始定位
        mlocationClient.requestLocation();

    }
    //位置定位监听
    public class MyltListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // The fields set here are read later by selMissionVoid when it opens the address
            // picker. City and address keep their previous values when a fix lacks them.
            LatLng ps = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            myCenterLatLng = ps;
            if (bdLocation.getCity() != null) {
                nowcity = bdLocation.getCity().toString();
            }
            if (bdLocation.getAddrStr() != null) {
                nowAddr = bdLocation.getAddrStr().toString();
            }
        }
    }
    //画圆在地图上
    private void mydrawCircle() {
        // Chooses the camera. With fences and a child position, it centers on the child and zooms
        // by the first fence's radius (200 → 17.3, 500 → 16.3, 1000 → 15.3). With no fences, it
        // centers on the child at 17.3. With fences but no position, it centers on the first fence
        // using the same radius table.
        if (wllist != null && wllist.size() > 0 && realtimeList != null && realtimeList.size() > 0) {
            // getRadius returns a string, so a non-numeric radius throws NumberFormatException
            // here and in the drawing loop below.
            int fw = Integer.parseInt(wllist.get(0).getRadius());
            LatLng wldw = new LatLng(realtimeList.get(0).getAlatitude(), realtimeList.get(0).getAlongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            // For a radius other than 200, 500 or 1000, neither target nor zoom is set on the
            // builder before it is applied.
            if (fw == 200) {
                builder.target(wldw).zoom(17.3f);
            } else if (fw == 500) {
                builder.target(wldw).zoom(16.3f);
            } else if (fw == 1000) {
                builder.target(wldw).zoom(15.3f);
            }
            mBdMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        } else if (wllist == null || wllist.size() <= 0) {
            if (realtimeList != null && realtimeList.size() > 0) {
                //以孩子位置为地图中心，设置缩放级别为17.3
                LatLng wldw = new LatLng(realtimeList.get(0).getAlatitude(), realtimeList.get(0).getAlongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(wldw).zoom(17.3f);
                mBdMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        } else if (realtimeList == null || realtimeList.size() <= 0) {
            if (wllist != null && wllist.size() > 0) {
                LatLng wldw = new LatLng(wllist.get(0).getElatitude(), wllist.get(0).getElongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                int fw = Integer.parseInt(wllist.get(0).getRadius());
                if (fw == 200) {
                    builder.target(wldw).zoom(17.3f);
                } else if (fw == 500) {
                    builder.target(wldw).zoom(16.3f);
                } else if (fw == 1000) {
                    builder.target(wldw).zoom(15.3f);
                }
                mBdMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
        // Circles are drawn for every fence whichever branch moved the camera; the name and radius
        // labels follow in tjaddrmessege.
        if (wllist != null && wllist.size() > 0) {
            for (int i = 0; i < wllist.size(); i++) {
                CircleOptions circleOptions1 = new CircleOptions();
                circleOptions1.center(new LatLng(wllist.get(i).getElatitude(), wllist.get(i).getElongitude()));
                circleOptions1.radius(Integer.parseInt(wllist.get(i).getRadius()));
                // ARGB color with alpha 0x63, that is 99 of 255 or about 39 % opaque, so the map
                // stays visible under the fence.
                circleOptions1.fillColor(0x632196F3);
                mBdMap.addOverlay(circleOptions1);
                boundsBuilder.include(new LatLng(wllist.get(i).getElatitude(), wllist.get(i).getElongitude()));
            }
            tjaddrmessege();
        }

    }
    /**
     * Builds one label view per fence from wl_info_dialog, turns it into a bitmap-backed
     * InfoWindow at the fence center and appends it to infoWindowList. showInfoWindows then
     * receives the whole list, including entries appended earlier.
     */
    private void tjaddrmessege() {
        for (int i = 0; i < wllist.size(); i++) {
            LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.wl_info_dialog,null);
            TextView dpfw  = ll.findViewById(R.id.cl_fw);
            dpfw.setText("围栏名称: " + wllist.get(i).getEname());
            TextView dpsj  = ll.findViewById(R.id.cl_sj);
            dpsj.setText("半径: " + wllist.get(i).getRadius() + "米");
            LatLng ll2 = new LatLng(wllist.get(i).getElatitude(), wllist.get(i).getElongitude());
            // yOffset 0 puts the label at the fence center point, and no click listener is
            // attached.
            InfoWindow in = new InfoWindow(BitmapDescriptorFactory.fromView(ll),ll2,0,null);
            infoWindowList.add(in);
        }
        mBdMap.showInfoWindows(infoWindowList);
    }
    //删除地图上的标记点
    private void removeMarkers() {
        // The label list is cleared only when a center marker exists. The marker reference is
        // nulled after removal, so addCenterMarker builds a fresh one next time.
        if (centerMarker!=null){
            centerMarker.remove();
            centerMarker = null;
            infoWindowList.clear();//清空
        }

    }
    //添加围栏说明
    private void showinfo() {
        // Static help dialog; its only button closes it.
        final Dialog dialog = new Dialog(GeoFenceMultipleActivity.this, R.style.diaoziweilan_dialog);
        //导入布局
        View view = View.inflate(GeoFenceMultipleActivity.this, R.layout.parent_homepage_dialog3, null);
        //设置属性
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        //设置弹出的位置
        window.setGravity(Gravity.CENTER);
        //利用Display get宽高
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv1 = (TextView) dialog.findViewById(R.id.biaoti);
        tv1.setText("围栏添加说明");
        MyAutoSplitTextView tv2 = (MyAutoSplitTextView) dialog.findViewById(R.id.wenben);
        tv2.setText("家长可自行设定孩子围栏中心位置及范围,一个绑定的孩子设备最多可添加5个围栏中心,当孩子进出电子围栏时,系统会第一时间发送消息知会家长；");
        TextView zhidaole = (TextView) dialog.findViewById(R.id.zhidaole);
        zhidaole.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //展示对话框
        dialog.show();
    }
    //添加围栏
    private void addFence() {
        // Membership gate with no bound child. The dialog variant depends on isNewUsers and
        // isMembers: new-user 0 gives member -1 → 1, member 1 → 5, anything else → 3; otherwise -1
        // or 1 → 2, 2 → 3, 0 → 1, and other values show nothing. The method returns in every one
        // of these cases.
        if(sqlChildId == 0){
            if (isNewUsers==0){
                if (isMembers==-1){
                    useidNewuseAndisIsMemberDialog(1);//绑定和会员都没有(解绑或者绑定事件)
                }else if (isMembers==1){
                    useidNewuseAndisIsMemberDialog(5);//未绑定孩子显示绑定二维码(解绑或者绑定事件)不显示会员信息界面
                }else {
                    useidNewuseAndisIsMemberDialog(3);//孩子解绑，会员已过期
                }
            }else {
                if (isMembers==-1 || isMembers==1){//会员但已解绑孩子
                    useidNewuseAndisIsMemberDialog(2);
                }
                if (isMembers==2){//以前是会员现在不是
                    useidNewuseAndisIsMemberDialog(3);
                }
                if (isMembers==0){//孩子没绑定，先弹绑定提示
                    useidNewuseAndisIsMemberDialog(1);
                }
            }
            return;
        }else if (sqlChildId > 0&&isNewUsers==1&&isMembers==0){
            //新绑定（）刚绑定的情况下提示未开通会员,开通会员跳转会员界面直接跳转普通用户和刚到期的会员都是这个
            useidNewuseAndisIsMemberDialog(4);
            return;
        } else if (sqlChildId > 0&&isNewUsers==1&&isMembers==2){
            //会员孩子解绑新孩子未找回新孩子的情况
            useidNewuseAndisIsMemberDialog(3);
            return;
        }
        // Reached only with a bound child whose codes pass the gate. This includes isNewUsers 1
        // with isMembers other than 0 or 2. The checks then run in order: address text present,
        // name not yet used, center set, radius chosen, fewer than five fences.
        String nr = addrtext.getText().toString().trim();
        if ("".equals(nr)) {
            MyToast.show3sDialog2("围栏类型不能为空", GeoFenceMultipleActivity.this, 1);
            return;
        }
        // The address text doubles as the fence name. weilanNames holds the names from the last
        // query, so the same address text cannot be used for two fences.
        String ename = addrtext.getText().toString();//围栏名称
        //判断重复添加
        if (weilanNames != null && weilanNames.size() > 0) {
            for (int i = 0; i < weilanNames.size(); i++) {
                if (ename.equals(weilanNames.get(i))) {
                    MyToast.show3sDialog2("围栏方位重复", GeoFenceMultipleActivity.this, 1);
                    return;
                }
            }
        }
        if (centerLatLng == null) {
            //无位置数据，请重新选择位置
            MyToast.show3sDialog2("请重新选择围栏位置中心", GeoFenceMultipleActivity.this, 2);
            return;
        }
        if (wlbj==0){
            MyToast.show3sDialog2("请选择围栏半径", GeoFenceMultipleActivity.this, 1);
            return;
        }
        // wllist reflects the last query, so the limit counts the fences known to this screen.
        // With five loaded, a sixth is refused.
        if (wllist.size() >= 5) {
            MyToast.show3sDialog2("最多添加五个围栏", GeoFenceMultipleActivity.this, 1);
            return;
        }
        // The order matters. tianjiaWl and selectAll both join their threads, so the insert
        // finishes before the reload. The reload refreshes wllist and weilanNames before the next
        // add is checked. drawFenceinMap shows the new circle without waiting for the query.
        if (sqlChildId != 0) {
            removeMarkers();//清除点标记
            String radius = String.valueOf(wlbj);
            double latitude = centerLatLng.latitude;//纬度
            double longitude = centerLatLng.longitude;//经度
            tianjiaWl(sqlChildId, ename, radius, latitude, longitude);//添加围栏（向数据库）
            // Started without waiting; the add does not depend on its outcome.
            upDateTableById(sqlChildId, "enclosure",1);//点击按钮告知服务器定时拉数据
            drawFenceinMap(ename, radius, latitude, longitude);
            selectAll(sqlChildId);
            // showAddr adds a child marker again from realtimeList, which the fence reload leaves
            // unchanged.
            showAddr();
        } else {
            Toast.makeText(this, "请先绑定孩子", Toast.LENGTH_SHORT).show();
        }

    }
    //会员判断
    private void useidNewuseAndisIsMemberDialog(int djs) {
        // Variants 1, 2 and 5 tell the user a child must be bound first; 3 (expired) and 4 (not a
        // member) relabel the confirm button. Tapping outside does not close the dialog, so one of
        // its two buttons has to.
        final Dialog dialog = new Dialog(GeoFenceMultipleActivity.this, R.style.diaoziweilan_dialog);
        //导入布局
        View view = View.inflate(GeoFenceMultipleActivity.this, R.layout.parent_homepage_dialog2_4, null);
        //设置属性
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        //设置弹出的位置
        window.setGravity(Gravity.CENTER);
        //利用Display get宽高
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.setCancelable(false);//点击外部不消失

        MyAutoSplitTextView tvone24 = (MyAutoSplitTextView) dialog.findViewById(R.id.tv_ald_one24);
        Button btnno24 = (Button) dialog.findViewById(R.id.btn_ald_no24);
        Button btnyes24 = (Button) dialog.findViewById(R.id.btn_ald_yes24);
        if (djs==1){
            tvone24.setText("当前为3天免费会员特权体验期，您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        }else if (djs==2){
            tvone24.setText("尊敬的会员用户！您与孩子设备已解绑，完成绑定后才可享会员特权服务。");
        }else if (djs==3){
            tvone24.setText("您的会员已到期失效，为不影响管控孩子设备的连续性，请及时续费");
            btnyes24.setText("去开通");
        }else if (djs==4){
            tvone24.setText("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。");
            btnyes24.setText("去开通");
        }else if (djs==5){
            tvone24.setText("尊敬的会员用户！您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        }

        btnno24.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnyes24.setOnClickListener(new OnClickListener() {//去开通跳转会员界面，或弹出绑定流程
            @Override
            public void onClick(View view) {
                if (!DesbuttonOnclick.isFastDoubleClick()) {
                    //判断网络
                    boolean flag5 = NetWorkUtils.isNetworkConnected(GeoFenceMultipleActivity.this);
                    if (!flag5) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", GeoFenceMultipleActivity.this, 3);
                    } else {
                        dialog.dismiss();
                        // djs greater than 2 and not 5 means 3 or 4: open the member center under
                        // request 9966. Variants 1, 2 and 5 open the binding guide.
                        if (djs>2&&djs!=5){
                            Intent intent = new Intent(GeoFenceMultipleActivity.this, MemberCenterActivity.class);
                            startActivityForResult(intent,9966);
                        }else {
                            bangDingTanChuang();
                        }
                    }
                }

            }
        });
        //展示对话框
        dialog.show();
    }
    /**
     * True between openQr and the next onActivityResult call. It is cleared before the scan result
     * is read, so only that one result is treated as a scan.
     */
    private boolean isOpee = false;
    /**
     * Sets isOpee, because onActivityResult tells the scanner's result apart only by this flag. It
     * then starts the scan with the custom capture screen on camera 0, without the beep, accepting
     * every code type.
     */
    private void openQr() {
        // 1.创建IntentIntegrator对象
        // 2.设置格式
        // 3.设置打开摄像头
        // 4.设置是否完成提示音
        // 5.设置调用自定义类
        isOpee = true;
        new IntentIntegrator(this).setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES).setCameraId(0).setBeepEnabled(false).setCaptureActivity(QrCodeActivity.class).initiateScan();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isOpee) {
            isOpee = false;
            // A cancelled scan returns at once, which also skips the request-code branches below
            // for that call.
            if (resultCode == RESULT_CANCELED) {
                return;
            }
            // 1.判断请求扫描码
            // 2.获取返回信息对象
            // 3.数据逻辑处理(name = qrBdId)
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            // 判断扫描结果
            if (result != null) {
                // 显示扫描之后的内容
                if (result.getContents() == null) {
                    // 提示扫描失败
                    Toast.makeText(this, "扫描失败!", Toast.LENGTH_SHORT).show();
                } else {
                    String address = result.getContents();
                    // Scan text must look like <prefix>-<type>%<code>. The part before the first
                    // '-' must equal the fixed prefix, the part after it up to '%' is the type,
                    // and the segment after the first '%' is the child code. For example,
                    // <prefix>-1%ABC gives type 1 and code ABC.
                    String storeId = address.split("-")[0];
                    if (!storeId.equals("http://qrcode.example/")){
                        Toast.makeText(this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    int type;
                    String qrBdId;
                    try {
                        // A missing '-' or '%', or a non-numeric type, lands in the catch and is
                        // reported as a wrong code. A valid code of any type other than 1 gets its
                        // own prompt.
                        type = Integer.parseInt(address.split("-")[1].split("%")[0]);
                        qrBdId = address.split("%")[1];
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        Toast.makeText(this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (type == 1){
                        logicalprocessing(qrBdId);
                    } else {
                        Toast.makeText(this, "请扫描孩子安装码", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        // 9966 is the member center: its result code becomes this screen's result, and the screen
        // closes.
        if (requestCode == 9966) {
            jishu = resultCode;
            fanhui();
        }
        if (requestCode == 7963) {
            // Result code 1 from the picker carries longitude, latitude and address as strings; a
            // missing one ignores the result. The map is then cleared and rebuilt with the new
            // center marker, the existing fence circles and their labels. The child marker is not
            // added back on this path.
            if (resultCode == 1) {
                String jingdu = data.getStringExtra("jingdus");
                String weidu = data.getStringExtra("weidus");
                String addrsstr = data.getStringExtra("dizhis");
                if (jingdu != null && weidu != null && addrsstr != null) {
                    double jd = Double.parseDouble(jingdu);
                    double wd = Double.parseDouble(weidu);
                    LatLng latLng = new LatLng(wd, jd);
                    centerLatLng = latLng;
                    addrtext.setText(addrsstr);
                    mBdMap.clear();
                    // clear() has already removed the marker overlay, so the reference is dropped
                    // and addCenterMarker creates a new one.
                    centerMarker = null;
                    addCenterMarker(latLng);//添加标记点
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(latLng).zoom(15.0f);//缩放尺度
                    mBdMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));//动画效果

                    if (wllist != null && wllist.size() > 0) {
                        for (int i = 0; i < wllist.size(); i++) {
                            CircleOptions circleOptions1 = new CircleOptions();
                            circleOptions1.center(new LatLng(wllist.get(i).getElatitude(), wllist.get(i).getElongitude()));
                            circleOptions1.radius(Integer.parseInt(wllist.get(i).getRadius()));
                            circleOptions1.fillColor(0x632196F3);
                            mBdMap.addOverlay(circleOptions1);
                        }
                        tjaddrmessege();
                    }

                }

            }
        }
        // Result 2 from the records screen means fences changed. The fences are reloaded with a
        // blocking call, the map and labels are cleared, and circles, labels and the child marker
        // are redrawn.
        if (requestCode==9999){
            if (resultCode==2){
                if (sqlChildId != 0) {
                    selectAll(sqlChildId);//查询所有
                    removeMarkers();
                    mBdMap.clear();
                    infoWindowList.clear();
                    mydrawCircle();
                    showAddr();
                }
            }
        }

    }
    //逻辑处理
    private void logicalprocessing(String qrBdId) {
        // Resets the poll state and starts the child lookup without waiting. loadRun2 then checks
        // the flags once a second on the UI thread. The one-element array is acts as a flag that
        // the anonymous Runnable can change, so the parent-role query starts only once per scan.
        isLoad3 = 0;
        isLoad4 = 0;
        loadSec = 0;
        loadding1.show();
        final int[] is = {0};
        childTableList.clear();
        chaxunBindingId(qrBdId);
        loadHandler2 = new Handler();
        loadRun2 = new Runnable() {
            @Override
            public void run() {
                // Outcomes once the child lookup is done: no child gives a toast; a relevance id
                // of 0 gives the bind prompt; an id equal to parentID gives the already-bound
                // notice; any other parent leads to a role lookup and a takeover offer.
                if (isLoad3 == 1) {
                    if (childTableList != null && childTableList.size() > 0) {//孩子存在
                        childID = childTableList.get(0).getId();
                        int bId = childTableList.get(0).getRelevancePatriarchId();//查bindingid//解绑后重新绑定为0
                        if (bId == 0) {
                            loadding1.dismiss();//结束等待动画
                            showDailog(childID,childTableList.get(0).getMobileIdentification());//扫码成功！
                        } else {//扫码绑了某人
                            if (parentID == bId) {
                                loadding1.dismiss();//结束等待动画
                                //本设备已绑定
                                final Dialog dialog = new Dialog(GeoFenceMultipleActivity.this, R.style.diaoziweilan_dialog);
                                //导入布局
                                View view = View.inflate(GeoFenceMultipleActivity.this, R.layout.denglu_tk, null);
                                //设置属性
                                dialog.setContentView(view);
                                Window window = dialog.getWindow();
                                //设置弹出的位置
                                window.setGravity(Gravity.CENTER);
                                //利用Display get宽高
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                TextView tv = (TextView) dialog.findViewById(R.id.biaoti);
                                tv.setVisibility(View.GONE);
                                MyAutoSplitTextView dt_view = (MyAutoSplitTextView) dialog.findViewById(R.id.dt_view2);
                                dt_view.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                dt_view.setText("本孩子设备已绑定，无需重复操作!");
                                Button quxiao = (Button) dialog.findViewById(R.id.quxiao);
                                quxiao.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                Button queren = (Button) dialog.findViewById(R.id.queren);
                                queren.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                //展示对话框
                                dialog.show();
                            } else {
                                if (is[0] == 0) {
                                    is[0] = 1;
                                    chaxunParentRole(bId);//已绑定孩子查父母角色
                                    // Each wait allows up to 10 reposts one second apart. When
                                    // loadSec reaches 10, the loading dialog closes and the retry
                                    // prompt appears. With the first post, that is about 11
                                    // seconds.
                                    if (loadSec < 10) {
                                        loadSec++;
                                        loadHandler2.postDelayed(this, 1000);
                                    } else {
                                        loadding1.dismiss();
                                        showDialogTips2();
                                    }
                                } else {
                                    if (isLoad4 == 1) {
                                        // Role codes 1 to 6 map to names; any other code keeps the
                                        // default set on this line.
                                        String role = "妈妈";
                                        if (parentRole==1){
                                            role = "爸爸";
                                        }
                                        if (parentRole==2){
                                            role = "妈妈";
                                        }
                                        if (parentRole==3){
                                            role = "爷爷";
                                        }
                                        if (parentRole==4){
                                            role = "奶奶";
                                        }
                                        if (parentRole==5){
                                            role = "外公";
                                        }
                                        if (parentRole==6){
                                            role = "外婆";
                                        }
                                        final Dialog dialog = new Dialog(GeoFenceMultipleActivity.this, R.style.diaoziweilan_dialog);
                                        //导入布局
                                        View view = View.inflate(GeoFenceMultipleActivity.this, R.layout.denglu_tk, null);
                                        //设置属性
                                        dialog.setContentView(view);
                                        Window window = dialog.getWindow();
                                        //设置弹出的位置
                                        window.setGravity(Gravity.CENTER);
                                        //利用Display get宽高
                                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        //设置点击外部不消失
                                        dialog.setCancelable(false);
                                        TextView tv = (TextView) dialog.findViewById(R.id.biaoti);
                                        tv.setVisibility(View.GONE);
                                        MyAutoSplitTextView dt_view = (MyAutoSplitTextView) dialog.findViewById(R.id.dt_view2);
                                        dt_view.setText("当前孩子设备【"+childTableList.get(0).getMobileIdentification()+"】已被【"+ role+"】绑定,是否确定接管");
                                        Button quxiao = (Button) dialog.findViewById(R.id.quxiao);
                                        quxiao.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });
                                        Button queren = (Button) dialog.findViewById(R.id.queren);
                                        queren.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                                //逻辑一
                                                if (parentID != 0) {
                                                    // The takeover runs only when this parent's id is
                                                    // known. bId, the current owner, is passed on as the
                                                    // old parent.
                                                    addnickname(bId,1);
                                                }
                                            }
                                        });
                                        loadding1.dismiss();//结束等待动画
                                        //展示对话框
                                        dialog.show();
                                    } else {
                                        if (loadSec < 10) {
                                            loadSec++;
                                            loadHandler2.postDelayed(this, 1000);
                                        } else {
                                            loadding1.dismiss();
                                            showDialogTips2();
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        loadding1.dismiss();//结束等待动画
                        Toast.makeText(GeoFenceMultipleActivity.this, "未查询到孩子信息", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (loadSec < 10) {
                        loadSec++;
                        loadHandler2.postDelayed(this, 1000);
                    } else {
                        loadding1.dismiss();
                        showDialogTips2();
                    }
                }
            }
        };
        loadHandler2.postDelayed(loadRun2, 1000);
    }
    //再次刷新提示
    void showDialogTips2(){
        //消息提示框
        final Dialog dialogSDT2 = new Dialog(GeoFenceMultipleActivity.this, R.style.DialogThemeOld);
        // Retry resets loadSec and reposts loadRun2 at once without restarting any query, so
        // polling resumes on the flags the earlier threads set. Exit resets the counter and closes
        // the screen.
        dialogSDT2.setCancelable(false);//点击外部不消失
        //导入布局
        View v = View.inflate(GeoFenceMultipleActivity.this, R.layout.dialog_title, null);
        //设置属性
        dialogSDT2.setContentView(v);
        Window windowSDT2 = dialogSDT2.getWindow();
        //设置弹出的位置
        windowSDT2.setGravity(Gravity.CENTER);
        //利用Display get宽高
        windowSDT2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button btnyes5 = (Button)dialogSDT2.findViewById(R.id.btn_ald_yes5);
        Button btnno5 = (Button)dialogSDT2.findViewById(R.id.btn_ald_no5);
        TextView tv_one5 = (TextView)dialogSDT2.findViewById(R.id.tv_ald_one5);
        LinearLayout ll_why5 = (LinearLayout)dialogSDT2.findViewById(R.id.ll_ald_why);
        LinearLayout ll_why6 = (LinearLayout)dialogSDT2.findViewById(R.id.ll_ald_why2);
        ll_why5.setVisibility(View.GONE);
        ll_why6.setVisibility(View.GONE);
        tv_one5.setText("网络异常，数据加载失败！");
        btnno5.setText("退出");
        btnno5.setTextColor(0xff2e2e2e);
        btnyes5.setText("刷新重试");
        btnno5.setVisibility(View.VISIBLE);
        btnyes5.setVisibility(View.VISIBLE);
        btnno5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSDT2.dismiss();//消失
                loadSec = 0;
                finish();
            }
        });
        btnyes5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                dialogSDT2.dismiss();//消失
                loadding1.show();
                loadSec = 0;
                loadHandler2.postDelayed(loadRun2, 0);
            }
        });
        //展示对话框
        dialogSDT2.show();
    }
    //扫描绑定孩子逻辑界面弹窗
    public void bangDingTanChuang() {
        // Shows the binding guide with a 460 × 460 QR code, generated with the logo bitmap, for
        // the child device. The confirm text opens the scanner. It closes the guide only when
        // childID is already set, so on a first bind the guide stays open behind the scanner.
        final Dialog dialog = new Dialog(GeoFenceMultipleActivity.this, R.style.diaoziweilan_dialog);
        //导入布局
        View view2 = View.inflate(GeoFenceMultipleActivity.this, R.layout.bangding_liucheng, null);
        //设置属性
        dialog.setContentView(view2);
        Window window2 = dialog.getWindow();
        //设置弹出的位置
        window2.setGravity(Gravity.CENTER);
        //利用Display get宽高
        window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView bl_zhidao = (TextView) dialog.findViewById(R.id.tv_zhidaole);
        ImageView bl_fanhui = (ImageView) dialog.findViewById(R.id.bl_iv_fanhui2);
        LinearLayout bl_back = (LinearLayout) dialog.findViewById(R.id.bl_ll_fanhui);
        ImageView erweima = (ImageView) view2.findViewById(R.id.erweima);
        Bitmap mBitmap =
                EncodingUtils.createQRCode("http://www.qrcode.example/admin/children", 460, 460,
                        ((BitmapDrawable) getDrawable(R.mipmap.ewm_logo)).getBitmap());
        erweima.setImageBitmap(mBitmap);
        bl_fanhui.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        bl_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        bl_zhidao.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (childID!=0) {//已绑定家长扫码
                    dialog.dismiss();
                }
                openQr();
            }
        });
        //展示对话框
        dialog.show();
    }
    //扫描后弹出逻辑判断（绑定是否）
    private void showDailog(int id,String id01) {
        // Confirms a bind for the scanned, unbound child. Confirm does nothing when parentID or id
        // is 0, and since an outside tap does not close the dialog, cancel is then the only way
        // out.
        final Dialog dialog = new Dialog(GeoFenceMultipleActivity.this, R.style.diaoziweilan_dialog);
        //导入布局
        View view = View.inflate(GeoFenceMultipleActivity.this, R.layout.denglu_tk, null);
        //设置属性
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        //设置弹出的位置
        window.setGravity(Gravity.CENTER);
        //利用Display get宽高
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置点击外部不消失
        dialog.setCancelable(false);
        TextView tv = (TextView) dialog.findViewById(R.id.biaoti);
        tv.setVisibility(View.GONE);
        MyAutoSplitTextView dt_view = (MyAutoSplitTextView) dialog.findViewById(R.id.dt_view2);
        dt_view.setText("扫码成功！确定要绑定【"+id01+"】孩子端设备？");
        Button quxiao = (Button) dialog.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button queren = (Button) dialog.findViewById(R.id.queren);
        queren.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //逻辑一
                if (parentID != 0 && id!=0) {
                    dialog.dismiss();
                    addnickname(id,2);
                }
            }
        });
        //展示对话框
        dialog.show();
    }
    //备注对话框
    private void addnickname(int idd,int cha) {//解绑，重绑站位，cha为类型 1.解绑重新绑定，2绑定
        // A running MyService2 is stopped before the binding changes. It is found by class name
        // among the running services.
        Boolean mBeenServiceRunning = isServiceRunning(this, "com.example.appmessge.MyService2");
        Intent intentt = new Intent(this, MyService2.class);
        if ( mBeenServiceRunning) {
            //如果服务是运行的，停止服务
            this.stopService(intentt);
        }
        final Dialog dialog = new Dialog(GeoFenceMultipleActivity.this, R.style.diaoziweilan_dialog);
        //导入布局
        View view = View.inflate(GeoFenceMultipleActivity.this, R.layout.bangding_tk, null);
        //设置属性
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        //设置弹出的位置
        window.setGravity(Gravity.CENTER);
        //利用Display get宽高
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置点击外部不消失
        dialog.setCancelable(false);
        textsize_bd = (TextView) dialog.findViewById(R.id.textsize_bd);
        EditText view_bd = (EditText) dialog.findViewById(R.id.view_bd);
        view_bd.addTextChangedListener(beizhuListener());
        view_bd.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // The nickname box starts with the child's current nickname from the lookup. The counter
        // below shows the typed length over 4.
        view_bd.setText(childTableList.get(0).getNickname());
        Button quxiao_yhm = (Button) dialog.findViewById(R.id.quxiao_bd);
        quxiao_yhm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button queren_gm = (Button) dialog.findViewById(R.id.queren_bd);
        queren_gm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!DesbuttonOnclick.isFastDoubleClick()) {
                    //判断网络
                    boolean flag6 = NetWorkUtils.isNetworkConnected(GeoFenceMultipleActivity.this);
                    if (!flag6) {
                        MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", GeoFenceMultipleActivity.this, 3);
                    } else {
                        // The nickname must be non-blank and free of any word
                        // SensitiveWordDetection returns. It is also rejected when
                        // TransactSQLInjection turns it into a single space.
                        String nr = view_bd.getText().toString().trim();

                        if ("".equals(nr)) {
                            MyToast.show3sDialog3("备注名不能为空", GeoFenceMultipleActivity.this, 1);
                            return;
                        }
                        String beizhu = view_bd.getText().toString();
                        SensitiveWord sensitiveWord = new SensitiveWord();
                        List<String> rsList = sensitiveWord.SensitiveWordDetection(beizhu, GeoFenceMultipleActivity.this);
                        if (rsList != null && rsList.size() > 0) {
                            MyToast.show3sDialog3("您输入的”" + rsList.get(0) + "”为敏感词汇，请重新录入", GeoFenceMultipleActivity.this, 3);
                            return;
                        }
                        String beiZhu = PreventInjection.TransactSQLInjection(beizhu);
                        if (" ".equals(beiZhu)) {
                            MyToast.show3sDialog2("备注名不可含有标点\n及特殊符号", GeoFenceMultipleActivity.this, 3);
                            return;
                        }
                        // The text saved below is beizhu as typed; beiZhu is used only for the
                        // check above.
                        dialog.dismiss();//逻辑二
                        // cha 1 is a takeover from another parent. The child moves to this parent,
                        // and this parent's record points at it. The old parent's record then
                        // points at its first remaining child, or 0. A notice is stored for the
                        // child, the old bind record gets an unbind time, and a new bind record is
                        // inserted.
                        if (cha == 1) {
                            // The notice names this parent's role; parentRole holds the previous parent's.
                            int ownRole = FileCacheUtil.getPatriachs(FileCacheUtil.getCache(GeoFenceMultipleActivity.this, hm + "patriarch.txt")).getPart();
                            String role = null;
                            if (ownRole>0){
                                if (ownRole==1){
                                    role = "爸爸";
                                }
                                if (ownRole==2){
                                    role = "妈妈";
                                }
                                if (ownRole==3){
                                    role = "爷爷";
                                }
                                if (ownRole==4){
                                    role = "奶奶";
                                }
                                if (ownRole==5){
                                    role = "外公";
                                }
                                if (ownRole==6){
                                    role = "外婆";
                                }
                            }
                            // xiugaiBindingID is joined before selectchildTableList runs, so the
                            // lookup for the old parent no longer returns the child just taken
                            // over.
                            xiugaiBindingID(parentID,beizhu,childID);//修改孩子备注、绑定当前账号
                            xiugaiParentBindingId(parentID,childID);//修改孩子ID添加到家长表内
                            jishu = 2;//刷新逻辑按钮
                            selectchildTableList(idd);//查孩子表；拿家长id查**2
                            // Read right after the joined lookup; when the old parent has no
                            // children left, its record is set to 0.
                            if (childTableList2.size() > 0) {
                                xiugaiParentBindingId(idd,childTableList2.get(0).getId());//修改原家长孩子ID
                            }else {
                                xiugaiParentBindingId(idd,0);//修改原家长孩子ID为0
                            }
                            Message msg = new Message();
                            msg.setChildId(childID);//设置绑定孩子ID
                            msg.setContentTitle("换绑成功");
                            msg.setContentText("当前设备于" + dtUtil.getDateTime(0) + "被【"+ role + "】绑定");
                            msg.setToActivity("时间管家");
                            msg.setContentFlag(1);
                            msg.setCreateTime(dtUtil.getDateTime(0));
                            msg.setRemark("无");
                            msg.setCorp("孩子");
                            addMsg(msg);
                            // Flags the message table as updated for this child without waiting
                            // for the call.
                            upDateTableById(childID, "message",1);
                            xiugaiDindingUnboundTime(idd,childID,dtUtil.getDateTime(0));//修改解除绑定时间
                            sqlChildId = childID;
                            insertDindingList(parentID,childID,dtUtil.getDateTime(0));//（绑定记录）插入绑定记录表内
                            //保存永久性设置
                            SharedPreferences sh = GeoFenceMultipleActivity.this.getSharedPreferences(parentID + "data", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sh.edit();
                            editor.putInt("showPowerAll"+sqlChildId,1);
                            editor.commit();
                        }
                        // cha 2 is a first bind. idd and childID are the same scanned child here,
                        // because showDailog receives childID and passes it on.
                        if (cha==2){
                            xiugaiBindingID(parentID,beizhu,idd);//修改孩子备注、绑定当前账号
                            xiugaiParentBindingId(parentID,childID);//修改孩子ID添加到家长表内
                            jishu = 2;//刷新逻辑按钮
                            sqlChildId = childID;
                            insertDindingList(parentID,idd,dtUtil.getDateTime(0));//（绑定记录）插入绑定记录表内
                            //保存永久性设置
                            SharedPreferences sh = GeoFenceMultipleActivity.this.getSharedPreferences(parentID + "data", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sh.edit();
                            editor.putInt("showPowerAll"+sqlChildId,1);
                            editor.commit();
                        }
                        // After either path, the screen records a new bind, returns jishu (2) to
                        // its caller and closes.
                        isNewUsers = 1;//判断是否扫新绑孩子高级功能
                        fanhui();
                    }
                }
            }
        });
        dialog.show();
    }
    private TextWatcher beizhuListener() {
        return new TextWatcher() {
            //输入前的监听
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int i1, int count) {//cs:输入之前的文字 count总共增长的长度
            }
            //输入中的监听
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {//cs:输入之后的文字，总文字
            }
            //输入后的监听
            @Override
            public void afterTextChanged(Editable ed) {//ed指的是整个文本编辑框中的内容
                // Updates the counter after every edit. addnickname sets textsize_bd before it
                // attaches this watcher, so the field is set by the time this runs.
                int s = ed.length();
                textsize_bd.setText(s + "/4");
            }
        };
    }
    TextView textsize_bd;
    /**
     * Ends the screen with jishu as the result code, so the caller can tell a bind or a
     * member-center result from a plain exit.
     */
    private void fanhui() {//返回逻辑处理
        Intent intent = new Intent();
        setResult(jishu, intent);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through fanhui so the caller always gets jishu; false is returned for
        // every key.
        if (keyCode == event.KEYCODE_BACK) {
            fanhui();
        }
        return false;
    }
    //判断服务是否开启
    public static boolean isServiceRunning(Context context, String ServiceName) {
        // Asks for at most 30 running services and compares full class names. A service outside
        // the 30 returned is reported as not running.
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(ServiceName)) {
                return true;
            }
        }
        return false;
    }
    //画个圆圈加值加文字
    private void drawFenceinMap(String ename, String radius, double latitude, double longitude) {
        // Draws the fence just added: its circle, its label appended to infoWindowList and shown
        // with the others, then a camera move to centerLatLng at zoom 15.
        int fw = Integer.parseInt(radius);
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(new LatLng(latitude, longitude));
        circleOptions.radius(fw);
        circleOptions.fillColor(0x632196F3);
        mBdMap.addOverlay(circleOptions);
        boundsBuilder.include( new LatLng(latitude, longitude));
        LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.wl_info_dialog,null);
        TextView dpfw  = ll.findViewById(R.id.cl_fw);
        dpfw.setText("围栏名称: " + ename);
        TextView dpsj  = ll.findViewById(R.id.cl_sj);
        dpsj.setText("半径: " + fw + "米");

        LatLng ll2 = new LatLng(latitude, longitude);
        InfoWindow in = new InfoWindow(BitmapDescriptorFactory.fromView(ll),ll2,0,null);
        infoWindowList.add(in);

        mBdMap.showInfoWindows(infoWindowList);

        MapStatus.Builder builder2 = new MapStatus.Builder();
        builder2.target(centerLatLng).zoom(15.0f);//缩放尺度
        mBdMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder2.build()));//动画效果
    }
    private String wellanWeizhi = null;
    private void selMissionVoid(final List<String> wlweizhi) {
        // Reset on every opening, so confirming without scrolling the picker counts as no type
        // chosen. onScrollFinished stores the entry the wheel stops on.
        wellanWeizhi = "请选择围栏类型";
        //对话框1
        final Dialog dialog1 = new Dialog(GeoFenceMultipleActivity.this, R.style.DialogTheme);
        //导入布局
        View v = View.inflate(GeoFenceMultipleActivity.this, R.layout.weilan_select_dialog, null);
        //设置属性
        dialog1.setContentView(v);
        Window window = dialog1.getWindow();
        //设置弹出的位置
        window.setGravity(Gravity.BOTTOM);
        //利用Display get宽高
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置点击外部不消失
        dialog1.setCancelable(false);

        TextView tv_qx = (TextView)dialog1.findViewById(R.id.tv_dialogItem_title);
        tv_qx.setText("取消");
        tv_qx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
        TextView tv_qd = (TextView)dialog1.findViewById(R.id.tv_dialogItem_ok);
        EasyPickerView lv1 = (EasyPickerView)dialog1.findViewById(R.id.lv_dialogItem_mission);
        lv1.setDataList(wlweizhi);
        lv1.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollFinished(int currentPos) {
                //选择
                wellanWeizhi = wlweizhi.get(currentPos);
            }

            @Override
            public void onScrollChanged(int currentPos) {
            }
        });
        tv_qd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("请选择围栏类型".equals(wellanWeizhi)) {
                    MyToast.show3sDialog2("围栏类型不能为空", GeoFenceMultipleActivity.this, 1);
                    return;
                }
                if ("以当前孩子位置为围栏中心".equals(wellanWeizhi)) {
                    // The child option needs the coordinates set by showAddr. A fence whose stored
                    // latitude and longitude print to the same strings counts as already placed
                    // there.
                    if (hzjingdu == null || hzweidu== null) {
                        //无位置数据，请稍后重试
                        MyToast.show3sDialog2("暂未获取孩子位置信息", GeoFenceMultipleActivity.this, 1);
                        return;
                    }
                    if (hzjingdu!=null && hzweidu!=null){//防止重复添加同一位置
                        for (int i = 0;i<wllist.size();i++){
                            if (String.valueOf(wllist.get(i).getElongitude()).equals(hzweidu) && String.valueOf(wllist.get(i).getElatitude()).equals(hzjingdu)){
                                MyToast.show3sDialog2("当前位置已存在围栏数据,请勿重复选择", GeoFenceMultipleActivity.this, 2);
                                return;
                            }
                        }
                    }
                    isclick = 1;//0 为地图点击，1为其他地方点击

                    addrZidongtishi.setText("以当前孩子位置为围栏中心");
                    addrtext.setHint("");
                    // hzjingdu holds latitude and hzweidu longitude, so the LatLng below is built
                    // in latitude, longitude order.
                    double jingdu = Double.valueOf(hzjingdu);
                    double weidu = Double.valueOf(hzweidu);
                    LatLng latLng = new LatLng(jingdu,weidu);
                    dialog1.dismiss();

                    centerLatLng = latLng;

                    // The fence name becomes the child's displayed address, copied from the label
                    // that showAddr fills.
                    addrtext.setText(dqDingwei.getText().toString());
                    // Clearing drops every overlay, including the child marker. The center marker,
                    // fence circles and labels are then added back.
                    mBdMap.clear();
                    centerMarker = null;

                    addCenterMarker(latLng);//添加标记点
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(latLng).zoom(15.0f);//缩放尺度
                    mBdMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));//动画效果

                    if (wllist!=null && wllist.size() > 0) {
                        for (int i = 0; i < wllist.size(); i++) {
                            CircleOptions circleOptions1 = new CircleOptions();
                            circleOptions1.center(new LatLng(wllist.get(i).getElatitude(), wllist.get(i).getElongitude()));
                            circleOptions1.radius(Integer.parseInt(wllist.get(i).getRadius()));
                            circleOptions1.fillColor(0x632196F3);
                            mBdMap.addOverlay(circleOptions1);
                        }
                        tjaddrmessege();
                    }
                }
                if ("自行选择围栏中心位置".equals(wellanWeizhi)) {
                    dialog1.dismiss();
                    addrZidongtishi.setText("自行选择围栏中心位置");
                    addrtext.setText("");
                    addrtext.setHint("点击选择围栏中心位置");

                    Intent intent = new Intent(GeoFenceMultipleActivity.this, AddressRetrievalActivity.class);
                    intent.putExtra("addrs", nowcity);
                    // The picker gets this device's last fix and address, not the child's; the fix
                    // is null before the first location callback. isclick 2 then lets addrtext
                    // reopen the picker.
                    intent.putExtra("hzjingdus", myCenterLatLng == null ? null : String.valueOf(myCenterLatLng.longitude));//经度转为字符串
                    intent.putExtra("hzweidus", myCenterLatLng == null ? null : String.valueOf(myCenterLatLng.latitude));
                    intent.putExtra("addrinfo", nowAddr);
                    isclick = 2;//0 为地图点击，1为其他地方点击
                    startActivityForResult(intent, 7963);
                }

            }
        });
        //展示对话框
        dialog1.show();
    }

    //添加标记点
    private void addCenterMarker(LatLng latLng) {
        // Reuses the marker when one exists and only moves it. The addOverlay result is cast to
        // Marker because the options describe a marker.
        if (centerMarker == null) {
            centerMarker = (Marker) (mBdMap.addOverlay(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory
                    .fromResource(R.mipmap.weilan_dw))));
        }
        centerMarker.setPosition(latLng);
        centerMarker.setVisible(true);
    }
//地图解析结果监听。
    OnGetGeoCoderResultListener listener2 = new OnGetGeoCoderResultListener() {

                // Both callbacks are empty, so GeoCoder results are ignored.
                public void onGetGeoCodeResult(GeoCodeResult result) {
        }

        //地图逆编码 获取地址信息
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

        }
    };
    //查询孩子最新定位和围栏
    private void selectByxsId(int xsId) {
        // Not awaited. chaxunXsDw posts its results to the UI thread itself, so onCreate returns
        // while the load runs.
        DBThread dbThread = new DBThread();
        dbThread.setXsId(xsId);
        dbThread.setContext(this);
        dbThread.chaxunXsDw.start();
    }
    //添加围栏，等待添加完成
    private void tianjiaWl(int xsId, String ename, String radius, double elatitude, double elongitude) {
        DBThread dbThread = new DBThread();
        dbThread.setXsId(xsId);
        dbThread.setEname(ename);
        dbThread.setRadius(radius);
        dbThread.setElatitude(elatitude);
        dbThread.setElongitude(elongitude);
        dbThread.setContext(this);
        dbThread.addWl.start();
        // join blocks the UI thread until the insert returns, so the selectAll that follows in
        // addFence sees the new fence. An interrupt is only logged.
        try {
            dbThread.addWl.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    //更新表更新状态
    private void upDateTableById(int xsId, String updateTable, int tableFlag) {
        DBThread dbThread = new DBThread();
        dbThread.setXsId(xsId);
        dbThread.setUpdateTable(updateTable);
        dbThread.setTableFlag(tableFlag);
        dbThread.setContext(this);
        // Not awaited; nothing reads its outcome.
        dbThread.upDateTableByIdT.start();
    }
    //查询所有围栏，等待查询完成
    private void selectAll(int xsId) {
        DBThread dbThread = new DBThread();
        dbThread.setXsId(xsId);
        dbThread.setContext(this);
        dbThread.chaxun.start();
        // join lets the reload finish before the caller redraws from wllist and weilanNames.
        try {
            dbThread.chaxun.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Not awaited. logicalprocessing learns of completion through isLoad3.
     */
    private void chaxunBindingId(String childNumber) {
        DBThread dbThread = new DBThread();
        dbThread.setChildNumber(childNumber);
        dbThread.setContext(this);
        dbThread.chaxunBindingId.start();
    }
    /**
     * Not awaited. The poll learns of completion through isLoad4.
     */
    private void chaxunParentRole(int parentid) {
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setContext(this);
        dbThread.chaxunParentRole.start();
    }
    //修改孩子表绑定家长id和备注，等待修改完成
    private void xiugaiBindingID(int parentid, String beizhu, int xsId) {
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setBeizhu(beizhu);
        dbThread.setXsId(xsId);
        dbThread.setContext(this);
        // Joined, so the child row points at the new parent before the next steps in addnickname
        // run.
        dbThread.xiugaiBindingID.start();
        try {
            dbThread.xiugaiBindingID.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    //修改家长表孩子id，等待修改完成
    private void xiugaiParentBindingId(int parentid, int xsId) {
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setXsId(xsId);
        dbThread.setContext(this);
        dbThread.xiugaiParentBindingId.start();
        try {
            dbThread.xiugaiParentBindingId.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    //查询将换绑的设备信息，等待查询完成
    private void selectchildTableList(int parentid) {
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setContext(this);
        // Joined, so childTableList2 is filled before addnickname reads it.
        dbThread.selectchildTableList.start();
        try {
            dbThread.selectchildTableList.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    //消息添加
    private void addMsg(Message message) {
        DBThread dbThread = new DBThread();
        dbThread.setMessage(message);
        dbThread.setContext(this);
        // Not awaited; the takeover continues at once.
        dbThread.addMsgT.start();
    }
    //修改设备解绑时间，等待修改完成
    private void xiugaiDindingUnboundTime(int oldjzid, int xsId, String nowDateTime) {
        DBThread dbThread = new DBThread();
        dbThread.setOldjzid(oldjzid);
        dbThread.setXsId(xsId);
        dbThread.setNowDateTime(nowDateTime);
        dbThread.setContext(this);
        // Joined, so the old record's unbind time is written before the new bind record is
        // inserted.
        dbThread.xiugaiDindingUnboundTime.start();
        try {
            dbThread.xiugaiDindingUnboundTime.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    //新绑定信息添加记录
    private void insertDindingList(int parentid, int xsId, String nowDateTime) {
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setXsId(xsId);
        dbThread.setNowDateTime(nowDateTime);
        dbThread.setContext(this);
        // Not awaited; addnickname writes preferences and closes the screen right after.
        dbThread.insertDindingList.start();
    }

    //线程管理
    class DBThread {
        private Context context;
        private int parentid;
        private int xsId;//孩子ID
        private String nowDateTime;//当前时间
        private int oldjzid;//原家长ID
        String childNumber = null;
        String beizhu = null;
        String ename = null;
        String radius = null;
        double elatitude;//纬度
        double elongitude;//经度
        String updateTable = null;
        int tableFlag;
        Message message = null;
        public void setMessage(Message message) {
            this.message = message;
        }
        public void setUpdateTable(String updateTable) {
            this.updateTable = updateTable;
        }
        public void setTableFlag(int tableFlag) {
            this.tableFlag = tableFlag;
        }
        public void setEname(String ename) {
            this.ename = ename;
        }
        public void setRadius(String radius) {
            this.radius = radius;
        }
        public void setChildNumber(String childNumber) {
            this.childNumber = childNumber;
        }
        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }
        public void setElatitude(double elatitude) {
            this.elatitude = elatitude;
        }

        public void setElongitude(double elongitude) {
            this.elongitude = elongitude;
        }

        public void setXsId(int xsId) {
            this.xsId = xsId;
        }

        public void setNowDateTime(String nowDateTime) {
            this.nowDateTime = nowDateTime;
        }

        public void setOldjzid(int oldjzid) {
            this.oldjzid = oldjzid;
        }
        public void setParentid(int parentid) {
            this.parentid = parentid;
        }
        public void setContext(Context context) {
            this.context = context;
        }
        //插入绑定记录
        Thread insertDindingList = new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses the activity's parentID, not the parentid set on this instance; both
                // callers pass parentID.
                com.example.appmessge.service.PatriarchService.addBindRecord(parentID,xsId,nowDateTime);
            }
        });
        //修改绑定记录的解绑时间
        Thread xiugaiDindingUnboundTime = new Thread(new Runnable() {
            @Override
            public void run() {
                int id = com.example.appmessge.service.PatriarchService.selBindRecordId(oldjzid,xsId);
                // An id of 0 means no matching bind record was found, and nothing is updated.
                if (id!= 0){
                    com.example.appmessge.service.PatriarchService.updBindTimeById(nowDateTime,id);
                }
            }
        });
        //查所有孩子//解绑时候使用
        Thread selectchildTableList = new Thread(new Runnable() {
            @Override
            public void run() {
                List<ChildTable> list = new ArrayList<>();
                String result2 = com.example.appmessge.service.ChildTableService.selChildInfoByParentId(parentid);//约束数据//0解绑查孩子信息
                // null, "IOException" or "Not Find" counts as no data. Any children found are
                // appended to childTableList2, which is not cleared first.
                if (result2 != null && !result2.equals("IOException") && !result2.equals("Not Find")  ){
                    List<ChildTable> list1 = JSON.parseArray(result2,ChildTable.class);
                    for (ChildTable c:list1) {
                        childTableList2.add(c);
                    }
                }else {
                    Log.d("TAG", "error: 数据异常---selChildInfoByParentId");
                }

            }
        });
        //修改家长的孩子ID
         Thread xiugaiParentBindingId = new Thread(new Runnable() {
            @Override
            public void run() {
                com.example.appmessge.service.PatriarchService.updChildByParentId(xsId,parentid);//更新家长表的孩子ID
                FileCacheUtil fileCacheUtil = new FileCacheUtil();
                String result = fileCacheUtil.getCache(GeoFenceMultipleActivity.this,hm+"patriarch.txt");//判断有没有家长信息，有的话就直接赋值，没有随你它缓存文件获取失败
                // The cache file is rewritten only when the updated parent is the logged-in one,
                // so the next onCreate reads the new bound child. The old parent's update during a
                // takeover changes only the server.
                if (parentid == parentID && result != null && result.contains(",")) {
                    Patriarch patriarchss = fileCacheUtil.getPatriachs(result);
                    patriarchss.setBinDingChildId(xsId);
                    String results = fileCacheUtil.setStrings(patriarchss);
                    fileCacheUtil.setCache(results, GeoFenceMultipleActivity.this, hm+"patriarch.txt", 0);//并且刷新本地缓存
                }
            }
        });
        //修改孩子备注名，绑定当前登录的父母ID
        Thread xiugaiBindingID = new Thread(new Runnable() {
            @Override
            public void run() {
                //判断网络
                boolean flag = NetWorkUtils.isNetworkConnected(context);
                if (!flag) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", context, 3);
                        }
                    });
                } else {
                    com.example.appmessge.service.ChildTableService.updBindIdAndNickNameById(parentid,beizhu,xsId);
                }

            }
        });

        //查询父母角色
        Thread chaxunParentRole = new Thread(new Runnable() {
            @Override
            public void run() {
                parentRole = com.example.appmessge.service.PatriarchService.selParentRoleById(parentid);
                // isLoad4 is set after parentRole is written; the poll reads parentRole once it
                // sees isLoad4 == 1.
                isLoad4 = 1;
            }
        });

        //查是否绑定
        Thread chaxunBindingId = new Thread(new Runnable() {
            @Override
            public void run() {
                ChildTable childTable = com.example.appmessge.service.ChildTableService.selChildInfoByCode(childNumber);//约束数据

                // Only a child with a positive id is kept. isLoad3 is set once the lookup returns,
                // so the poll can tell "not found" from "still loading".
                if (childTable.getId() > 0){
                    childTableList.add(childTable);
                }
                isLoad3 = 1;
            }
        });
        //添加表更新标志
        Thread upDateTableByIdT = new Thread(new Runnable() {
            @Override
            public void run() {
                TableUpdateService.updTableUpdateFlag(xsId, updateTable,tableFlag);
            }
        });
        //增加Message
        Thread addMsgT = new Thread(new Runnable() {
            @Override
            public void run() {
                MessageService.addMessage(message);
            }
        });
        //添加围栏
        Thread addWl = new Thread(new Runnable() {
            @Override
            public void run() {
                EnclosureService.addEnclosure(xsId,ename,radius,elatitude,elongitude);
            }
        });
        //查询围栏
        Thread chaxun = new Thread(new Runnable() {
            @Override
            public void run() {
                // Both lists are cleared first, so after a failed query they stay empty. addFence
                // then sees no names and a count of 0.
                wllist.clear();
                weilanNames.clear();
                List<Enclosure> list = new ArrayList<>();
                String result2 = com.example.appmessge.service.EnclosureService.selAllEnclosure(xsId);//约束数据
                if (result2 != null && !result2.equals("IOException") && !result2.equals("Not Find")  ){
                    list = JSON.parseArray(result2,Enclosure.class);
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            wllist.add(list.get(i));
                            weilanNames.add(list.get(i).getEname());
                        }
                    }
                }else {
                    Log.d("TAG", "error: 数据异常---selAllEnclosure");
                }

            }
        });
        //查询孩子最新定位信息
        Thread chaxunXsDw = new Thread(new Runnable() {
            @Override
            public void run() {
                List<Realtimepositioning> list = new ArrayList<>();
                String result3 = RealtimepositioningService.selRealtimepositioningById(xsId);//约束数据
                // Both queries run here, off the UI thread. The shared lists are changed only
                // inside runOnUiThread, on the thread that draws from them.
                final boolean posOk = result3 != null && !result3.equals("IOException") && !result3.equals("Not Find");
                if (posOk){
                    list = JSON.parseArray(result3, Realtimepositioning.class);
                }else {
                    Log.d("TAG", "error: 数据异常---selRealtimepositioningById");
                }

                List<Enclosure> list2 = new ArrayList<>();
                String result2 = com.example.appmessge.service.EnclosureService.selAllEnclosure(xsId);//约束数据
                final boolean encOk = result2 != null && !result2.equals("IOException") && !result2.equals("Not Find");
                if (encOk){
                    list2 = JSON.parseArray(result2,Enclosure.class);
                }else {
                    Log.d("TAG", "error: 数据异常---selAllEnclosure");
                }
                final List<Realtimepositioning> posList = list;
                final List<Enclosure> encList = list2;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (posOk) {
                            realtimeList.clear();
                            if (posList != null && posList.size() > 0) {
                                // Only the last element of the position list is kept, so
                                // realtimeList holds a single entry.
                                realtimeList.add(posList.get(posList.size() -1));
                            }
                        }
                        // An empty or failed fence result leaves the old lists in place. Drawing
                        // happens only when the fence query itself succeeded, even if positions
                        // loaded.
                        if (encList != null && encList.size() > 0) {
                            wllist.clear();
                            weilanNames.clear();
                            for (int i = 0; i < encList.size(); i++) {
                                wllist.add(encList.get(i));
                                weilanNames.add(encList.get(i).getEname());
                            }
                        }
                        if (encOk) {
                            mydrawCircle();
                            showAddr();
                        }
                    }
                });



            }
        });
    }
    //显示当前位置
    private void showAddr() {
        if (realtimeList != null && realtimeList.size() > 0) {
            String timedata = realtimeList.get(0).getPositiondatatime();
            // Expects positiondatatime as "yyyy-MM-dd HH:mm:ss" text. substring(5) of the date
            // drops the year and the dash, leaving MM-dd, and the first five characters of the
            // time give HH:mm.
            String datedata = timedata.split(" ")[0].substring(5);
            String hmdata = timedata.split(" ")[1].substring(0, 5);
            gengxinShijian.setText("更新于: " + datedata + "  " + hmdata);

            String addr = realtimeList.get(0).getPositionAddr();
            // nowcity becomes the first three characters of the address; an address shorter than
            // three characters throws here.
            nowcity = addr.substring(0, 3);//与地图返回一致（输出市）
            dqDingwei.setText(addr);
            LatLng ll2 = new LatLng(realtimeList.get(0).getAlatitude(), realtimeList.get(0).getAlongitude());

            hzjingdu = String.valueOf(realtimeList.get(0).getAlatitude());
            hzweidu = String.valueOf(realtimeList.get(0).getAlongitude());

            Bitmap drawbmp = BitmapFactory.decodeResource(getResources(), R.drawable.bg2, null);//展示原图
            String brand = Build.BRAND;
            Bitmap drawbmp2 = null;
            Bitmap drawbmp3 = null;
            Bitmap drawbmp4 = null;
            Bitmap drawbmp5 = null;
            Bitmap drawbmp6 = null;
            // Build.BRAND selects the marker size and offset. The first value is tested on its
            // own, and the rest form one else-if chain. 117- and 129-pixel avatars get offset (6,
            // 6), 85-pixel ones get (5, 4), and any other brand uses the undecorated bitmap.
            if (brand.equals("xiaomi")) {
                drawbmp2 = roundBitmapByShader(drawbmp, 117, 117, 80);//撑圆
                drawbmp2 = margeBitmap(this, drawbmp2, 6, 6);//拼接
            }
            if (brand.equals("Redmi")) {
                drawbmp3 = roundBitmapByShader(drawbmp, 117, 117, 80);//撑圆
                drawbmp3 = margeBitmap(this, drawbmp3, 6, 6);//拼接
            } else if (brand.equals("HONOR") || brand.equals("HUAWEI")) {
                drawbmp4 = roundBitmapByShader(drawbmp, 129, 129, 80);//撑圆
                drawbmp4 = margeBitmap(this, drawbmp4, 6, 6);//拼接
            } else if (brand.equals("OPPO") || brand.equals("OnePlus")) {
                drawbmp5 = roundBitmapByShader(drawbmp, 85, 85, 80);//撑圆
                drawbmp5 = margeBitmap(this, drawbmp5, 5, 4);//拼接
            } else if (brand.equals("vivo")) {
                drawbmp6 = roundBitmapByShader(drawbmp, 85, 85, 80);//撑圆
                drawbmp6 = margeBitmap(this, drawbmp6, 5, 4);//拼接
            }
            //其他品牌使用原图
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromBitmap(drawbmp2 != null ? drawbmp2 : drawbmp3 != null ? drawbmp3 : drawbmp4 != null ? drawbmp4 : drawbmp5 != null ? drawbmp5 : drawbmp6 != null ? drawbmp6 : drawbmp);
            //构建MarkerOption，用于在地图上添加Marker
            MarkerOptions options = new MarkerOptions().position(ll2).icon(bitmap);
            //在地图上添加Marker，并显示
            mBdMap.addOverlay(options);
        } else {
            dqDingwei.setText("暂未获取孩子定位信息");
        }
    }
    /**
     * [圆角裁剪图片]
     *
     * @param bitmap 原图
     * @return 圆角图
     */
    public Bitmap roundBitmapByShader(Bitmap bitmap, int outWidth, int outHeight, int radius) {
        if (bitmap == null) {
            throw new NullPointerException("Bitmap can't be null");
        }
        // 初始缩放比例
        float widthScale = outWidth * 1f / bitmap.getWidth();
        float heightScale = outHeight * 1f / bitmap.getHeight();
        // 缩放矩阵，用于缩小bitmap
        Matrix matrix = new Matrix();
        matrix.setScale(widthScale, heightScale);
        // 创建一个BitmapShader，以便使用Paint来绘制模型
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode
                .CLAMP);
        bitmapShader.setLocalMatrix(matrix);
        // 创建指定大小的位图
        Bitmap roundBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        // 创建Paint绘制一个圆角图
        Canvas canvas = new Canvas(roundBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);
        //RectF(参数一左，参数二顶，参数三右，参数四底)   //可以选择裁剪尺寸
        RectF rectF = new RectF(0, 0, outWidth, outWidth);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return roundBitmap;
    }
    /**
     * [两张图片拼接]
     *
     * @param bitmap   面图片
     * @param margeTop 面图片左偏移
     * @param margeBot 面图片上偏移
     * @return 图片成果图
     */
    public static Bitmap margeBitmap(Context context, Bitmap bitmap, int margeTop, int margeBot) {
        // Copies the background resource into a new bitmap of its size and config, then draws the
        // overlay at (margeTop, margeBot) as left and top offsets. It recycles both the passed
        // bitmap and the decoded background, so callers must not use the passed bitmap afterwards.
        Bitmap bitmap2 = Bitmap.createBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.dw_bj));
        Bitmap bitmap3 = Bitmap.createBitmap(bitmap2.getWidth(), bitmap2.getHeight(), bitmap2.getConfig());
        Canvas canvas = new Canvas(bitmap3);
        canvas.drawBitmap(bitmap2, new Matrix(), null);  // 先绘制底层图片
        // The overlay is first copied at full size, so the recycle below does not affect what was
        // drawn.
        Bitmap bitmap4 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), null, false);
        canvas.drawBitmap(bitmap4, margeTop, margeBot, null);    //再绘制上层图片
        bitmap.recycle();
        bitmap2.recycle();
        return bitmap3;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView. onSaveInstanceState (outState)
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            //在activity执行onDestroy时执行mMapView.onDestroy()
            mMapView.onDestroy();
        }
        wllist.clear();
        if (geoCoder != null) {
            //释放地理编码检索实例
            geoCoder.destroy();
        }
        if (locationClient != null) {
            locationClient.stop();
        }
        if (mlocationClient != null) {
            mlocationClient.stop();
        }
        // Removing the pending poll keeps loadRun2 from touching the loading dialog or opening
        // dialogs after the activity is gone.
        if (loadHandler2 != null) loadHandler2.removeCallbacks(loadRun2);
        MyToast.dialogDissMiss();
    }
}
