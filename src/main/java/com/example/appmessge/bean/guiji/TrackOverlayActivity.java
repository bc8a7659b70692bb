/*
 * Shows a bound child's recorded positions on a Baidu map. onCreate reads the parent record from
 * the file cache to get the child id and membership flags, then loads today's track, and the date
 * dialog lets the user load one day from the last seven. Queries run through DBThread, whose two
 * Thread fields call GuijiService, parse the JSON reply with fastjson into Guiji objects and fill
 * the activity's paired lists of Guiji records and LatLng points. Drawing is posted to the UI
 * thread: two or more points get a polyline, every point gets an InfoWindow via tjaddrmessege, and
 * the map centers on the first point at zoom 15. The today load runs without waiting, while the
 * date load joins its query thread inside a worker thread before posting the drawing.
 */
package com.example.appmessge.bean.guiji;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.example.appmessge.R;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.Guiji;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.service.GuijiService;
import com.example.appmessge.shijian_kongjian.PickerView;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Handles clicks itself for the date button and both back views; the map and the loaded lists are
 * fields shared by the UI thread and the query threads.
 */
public class TrackOverlayActivity extends Activity implements View.OnClickListener {
    private MapView mMapView;
    private BaiduMap mBaiDuMap;
    private LinearLayout guiji_fanhui;
    private ImageView guiji_fanhui2;
    private ImageView ceshi;
    /**
     * Today's points, kept in the same order as guijimessegeListYi so that index i of both
     * describes one record; filled by chajingweisByyi and drawn by selecttoday.
     */
    private List<LatLng> mylatLnglistYi = new ArrayList<>();//一天的静态位置信息集合
    private List<Guiji> guijimessegeListYi = new ArrayList<>();

    /**
     * Points of the date picked in the dialog, index-aligned with guijiListBydate; cleared by the
     * OK handler before each query and filled by selectDTguiji.
     */
    private List<LatLng> latLnglistBydate = new ArrayList<>();//按照日期选择目标日期采集的静态位置对象集合
    private List<Guiji> guijiListBydate = new ArrayList<>();
    private List<String> riqi = new ArrayList<>();
    /**
     * Every InfoWindow added by tjaddrmessege; the whole list is passed to showInfoWindows each
     * time, so it has to be cleared along with the map or old windows would be shown again.
     */
    List<InfoWindow> infoWindowList = new ArrayList<>();//InfoWindow集合


    /**
     * Bound child id from the cached parent record; 0 means none was found, which skips the
     * initial load and sends the OK handler to the binding prompts.
     */
    private int sqlChildId = 0;
    /**
     * isNewUsers and isMembers also come from the cache and only steer which prompt the OK handler
     * shows; both stay 0 when the cache is missing or has no comma.
     */
    private int isNewUsers = 0;
    private int isMembers = 0;//默认非会员


    /**
     * The date currently shown in the picker, with a 1-based month; seeded with today by
     * showDatePickDialog, updated on each picker change and read by the OK handler and
     * isPickedDay.
     */
    int year1;
    int month1;
    int myday1;
    /**
     * Views of the date dialog, looked up again each time showDatePickDialog builds a new dialog.
     */
    TextView datebyselect;
    LinearLayout ok, no;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.track_overlay);
        StatusBarCompat.setStatusBarColor(this, 0xFFED6439, true);
        MyActivityManager.addActivity(this);
        MyActivityManager.addActivity2(this);
        // The saved phone number names the cache file; if the key is absent, string concatenation
        // makes the name start with "null".
        SharedPreferences share = this.getSharedPreferences("data", Context.MODE_PRIVATE);
        String fuzhanghao = share.getString("dianhuahaoma", null);

        String fucontent = new FileCacheUtil().getCache(TrackOverlayActivity.this, fuzhanghao + "patriarch.txt");//从缓存中取数据，存储成对象
        //判断有没有查询到缓存
        if (fucontent != null) {
            // Only content containing a comma is handed to FileCacheUtil.getPatriachs; otherwise
            // all three fields keep their 0 defaults.
            if (fucontent.contains(",")) {
                Patriarch patriarch = FileCacheUtil.getPatriachs(fucontent);
                sqlChildId = patriarch.getBinDingChildId();
                isMembers = patriarch.getIsMember();
                isNewUsers = patriarch.getIsNewUser();

            }
        }

        // The map and listeners are set up before the network check, so the date button still
        // works after an offline start; it runs its own check.
        mMapView = (MapView) findViewById(R.id.guiji_map);
        mBaiDuMap = mMapView.getMap();
        guiji_fanhui = (LinearLayout) findViewById(R.id.guiji_fanhui);
        guiji_fanhui.setOnClickListener(this);
        guiji_fanhui2 = (ImageView) findViewById(R.id.guiji_fanhui2);
        guiji_fanhui2.setOnClickListener(this);
        ceshi = (ImageView) findViewById(R.id.ce_shi);
        ceshi.setOnClickListener(this);

        mBaiDuMap.getUiSettings().setOverlookingGesturesEnabled(false);// 设置地图是否允许俯视手势，ture:允许、false:禁用
        // Without a network only the toast appears and today's track is not requested; data can
        // then only come from a date query.
        boolean contQD = NetWorkUtils.isNetworkConnected(this);
        if (contQD == false) {
            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", this, 3);
            return;
        }
        // selectByyitian returns at once; the drawing is posted back later by the query thread.
        if (sqlChildId != 0) {
            selectByyitian(sqlChildId);
        }


    }

    public void onClick(View view) {
        if (view.getId() == R.id.ce_shi) {
            // Returns when DesbuttonOnclick.isFastDoubleClick reports true, so a quick second tap
            // does not open a second date dialog.
            if (DesbuttonOnclick.isFastDoubleClick())
                return;
            boolean contQD = NetWorkUtils.isNetworkConnected(this);
            if (contQD == false) {
                MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", this, 3);
                return;
            }
            showDatePickDialog();
        }
        // Both back views only finish the activity; onDestroy then releases the map.
        if (view.getId() == R.id.guiji_fanhui) {
            finish();

        }
        if (view.getId() == R.id.guiji_fanhui2) {
            finish();

        }
    }

    /**
     * Used only by the OK handler's network check.
     */
    NetWorkUtils netWorkUtils = new NetWorkUtils();

    /**
     * Builds a new bottom dialog on each call; the picker writes into year1, month1 and myday1,
     * and the OK button checks them against the last seven days before querying.
     */
    private void showDatePickDialog() {
        Date myDate = new Date();
        // java.util.Date counts years from 1900 and months from 0, so both are shifted to calendar
        // values; getMonth() 0 is stored as month 1.
        final int year = myDate.getYear() + 1900;
        final int month = myDate.getMonth() + 1;
        final int day = myDate.getDate();//date指每个月的第几天，day指星期几
        String initialDate = year + "年" + month + "月" + day + "日";

        // Seeding with today means pressing OK without moving the picker queries today.
        year1 = year;
        month1 = month;
        myday1 = day;
        final Dialog dialog = new Dialog(TrackOverlayActivity.this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.guiji_date_selection, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();//获取Dialog所在的窗体
        dialogWindow.setGravity(Gravity.BOTTOM);//设置Dialog从窗体底部弹出
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Not cancelable, so the dialog closes only through the gds_no button or the OK handler's
        // dismiss calls.
        dialog.setCancelable(false);

        datebyselect = (TextView) dialog.findViewById(R.id.datebyselect);
        ok = (LinearLayout) dialog.findViewById(R.id.gds_ok);
        no = (LinearLayout) dialog.findViewById(R.id.gds_no);

        datebyselect.setText(initialDate);

        PickerView pv_day = (PickerView) dialog.findViewById(R.id.pv_time);//自定义控件
        pv_day.setNameFormat("年", "月", "日", null, null, null, null);
        pv_day.setFontColor(0xff878787, 0xffcc6a00);
        pv_day.setFontSize(25, 50);
        pv_day.setSeparateTvStyle(null, 0xffDD8E0F);

        // Each wheel change overwrites the selected date and the label; nothing is queried until
        // OK.
        pv_day.setOnPickerViewChangeListener(new PickerView.OnPickerViewListener() {
            @Override
            public void onChange(PickerView pickerView) {
                year1 = pickerView.getYear();
                month1 = pickerView.getMonth();
                myday1 = pickerView.getDay();
                datebyselect.setText(pickerView.getYear() + "年" + pickerView.getMonth() + "月" + pickerView.getDay() + "日");

            }
        });


        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });


        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean contQD = netWorkUtils.isNetworkConnected(TrackOverlayActivity.this);
                if (contQD == false) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TrackOverlayActivity.this, 3);
                    return;
                }
                // With no bound child the query never runs: isNewUsers 0 shows prompt 1; otherwise
                // isMembers -1 or 1 shows 4, 2 shows 3 and 0 shows 1, and any other isMembers
                // value returns without closing the picker.
                if (sqlChildId == 0) {
                    if (isNewUsers == 0) {
                        dialog.dismiss();
                        bindOrNot(1);
                    } else {
                        if (isMembers == -1 || isMembers == 1) {
                            dialog.dismiss();
                            bindOrNot(4);
                        }
                        if (isMembers == 2) {
                            dialog.dismiss();
                            bindOrNot(3);
                        }
                        if (isMembers == 0) {
                            dialog.dismiss();
                            bindOrNot(1);
                        }
                    }
                    return;
                }
                // With a bound child, a new non-member gets prompt 2, any other non-member prompt
                // 6, and a new user with isMembers 2 prompt 5 while the picker stays open; all
                // remaining cases reach the date check.
                if (sqlChildId > 0) {
                    if (isNewUsers == 1 && isMembers == 0) {
                        dialog.dismiss();
                        bindOrNot(2);
                        return;
                    }
                    if (isMembers == 0) {
                        dialog.dismiss();
                        bindOrNot(6);
                        return;
                    }
                    if (isNewUsers == 1 && isMembers == 2) {
                        bindOrNot(5);
                        return;
                    }
                }
                // Each earlier day is built by resetting the calendar to now and subtracting 6
                // down to 1 days; Calendar.add rolls over months and years, so one day before the
                // 1st is the last day of the previous month.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                calendar.add(calendar.DATE, -6);//往前6天
                Date eveningDate3 = calendar.getTime();
                int eveningDate3_day = eveningDate3.getDate();
                calendar.setTime(new Date());
                calendar.add(calendar.DATE, -5);//往前5天
                Date eveningDate4 = calendar.getTime();
                int eveningDate4_day = eveningDate4.getDate();
                calendar.setTime(new Date());
                calendar.add(calendar.DATE, -4);//往前4天
                Date eveningDate5 = calendar.getTime();
                int eveningDate5_day = eveningDate5.getDate();
                calendar.setTime(new Date());
                calendar.add(calendar.DATE, -3);//往前3天
                Date eveningDate6 = calendar.getTime();
                int eveningDate6_day = eveningDate6.getDate();
                calendar.setTime(new Date());
                calendar.add(calendar.DATE, -2);//往前2天
                Date eveningDate7 = calendar.getTime();
                int eveningDate7_day = eveningDate7.getDate();
                calendar.setTime(new Date());
                calendar.add(calendar.DATE, -1);//往前1天
                Date eveningDate8 = calendar.getTime();
                int eveningDate8_day = eveningDate8.getDate();
                Date eveningDate = new Date();
                // These checks accept the current or the six-days-ago year and month; the exact
                // match is done by isPickedDay below, and each failing level shows the same
                // seven-day toast.
                if (year1 == eveningDate.getYear() + 1900 || year1 == eveningDate3.getYear() + 1900) {
                    if (month1 == eveningDate.getMonth() + 1 || month1 == eveningDate3.getMonth() + 1) {
                        // The full date is compared with today and each of the previous six days.
                        // For example, if today is the 2nd, the last five days of the previous
                        // month and days 1 and 2 of the current month pass.
                        if (isPickedDay(eveningDate8) || isPickedDay(eveningDate7) || isPickedDay(eveningDate6) || isPickedDay(eveningDate5) || isPickedDay(eveningDate4) || isPickedDay(eveningDate3) || isPickedDay(eveningDate)) {
                            latLnglistBydate.clear();//每次请求地图数据都做一次地图数据清除的工作
                            guijiListBydate.clear();
                            // mBaiDuMap.clear removes the earlier polyline, and infoWindowList is
                            // cleared so showInfoWindows shows only the new points.
                            mBaiDuMap.clear();
                            infoWindowList.clear();
                            // h is the picked day and g adds 1 to the day number only, e.g. month1
                            // 3 and myday1 5 give "y-3-5" and "y-3-6"; both go to
                            // GuijiService.chachoosDay as the range.
                            final String h = year1 + "-" + month1 + "-" + myday1;
                            final String g = year1 + "-" + month1 + "-" + (myday1 + 1);
                            // The worker waits inside selectBydate until the query thread has
                            // filled the lists, so they are complete when the drawing is posted to
                            // the UI thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (sqlChildId != 0) {
                                        selectBydate(h, g, sqlChildId);
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // An empty result, including an error reply or a null
                                            // parse, which leave the lists empty, ends with the
                                            // no-records toast.
                                            if (latLnglistBydate != null) {
                                                if (latLnglistBydate.size() == 0) {
                                                    dialog.dismiss();//放掉弹框
                                                    MyToast.show3sDialog2("当前暂无出行轨迹记录", TrackOverlayActivity.this, 1);
                                                    return;
                                                }
                                            }
                                            if (latLnglistBydate != null) {
                                                // A single point gets its InfoWindow and the map
                                                // center but no polyline.
                                                if (latLnglistBydate.size() == 1) {
                                                    tjaddrmessege(latLnglistBydate, guijiListBydate);
                                                    upDataMapStatusByoneDay(latLnglistBydate);
                                                    dialog.dismiss();//放掉弹框
                                                    return;
                                                }
                                            }
                                            //对静态数据集合进行画线操作
                                            OverlayOptions ooPolyline_one = initTraceOptions(6);
                                            // initTraceOptions(6) builds the polyline over
                                            // latLnglistBydate.
                                            mBaiDuMap.addOverlay(ooPolyline_one);

                                            tjaddrmessege(latLnglistBydate, guijiListBydate);

                                            //对中心点进行控制
                                            LatLng centerpo = latLnglistBydate.get(0);
                                            // Centers on the first returned point at zoom 15, as
                                            // upDataMapStatusByoneDay does for one point.
                                            MapStatusUpdate mMapStatusUpdate_one = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                                                    .target(centerpo)
                                                    .zoom(15)
                                                    .build());
                                            //以动画方式更新地图状态
                                            mBaiDuMap.animateMapStatus(mMapStatusUpdate_one);
                                        }
                                    });
                                }
                            }).start();
                        } else {
                            MyToast.show3sDialog2("当前只可查询近七天的出行轨迹记录", TrackOverlayActivity.this, 1);
                        }
                    } else {
                        MyToast.show3sDialog2("当前只可查询近七天的出行轨迹记录", TrackOverlayActivity.this, 1);
                    }
                } else {
                    MyToast.show3sDialog2("当前只可查询近七天的出行轨迹记录", TrackOverlayActivity.this, 1);
                }
                // Reached after starting the query and after any out-of-range toast.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * True when the picked year, 1-based month and day all match d; e.g. for a d on the 30th of
     * the previous month, year1 and month1 must hold that month's values too.
     */
    private boolean isPickedDay(Date d) {
        return year1 == d.getYear() + 1900 && month1 == d.getMonth() + 1 && myday1 == d.getDate();
    }

    /**
     * Shows a centered notice whose text is chosen by id: 1 unbound during the free trial, 2 not a
     * member, 3 unbound, 4 member but unbound, 5 membership expired, 6 trial expired; any other id
     * leaves the layout's own text.
     */
    private void bindOrNot(final int id) { //id1代表：用户未绑定，id2代表非会员

        final Dialog dialog = new Dialog(TrackOverlayActivity.this, R.style.diaoziweilan_dialog);
        View inflate = View.inflate(this, R.layout.weilan_dialog, null);

        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();//获取Dialog所在的窗体
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView txt = (TextView) dialog.findViewById(R.id.txt);
        if (id == 1) {
            txt.setText("当前为3天免费会员特权体验期，您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        }

        if (id == 2) {
            txt.setText("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。");

        }
        if (id == 3) {

            txt.setText("您与孩子设备已解绑？只有绑定孩子设备后才可体验完整功能。");

        }
        if (id == 4) {

            txt.setText("尊敬的会员用户！您与孩子设备已解绑，完成绑定后才可享会员特权服务。");

        }
        if (id == 5) {

            txt.setText("您的会员已到期失效，为不影响管控孩子设备的连续性，请及时续费！");

        }
        if (id == 6) {

            txt.setText("您的3天免费会员特权体验已到期？所有操作结果不生效，新用户首开特惠有礼。");

        }
        // The confirm button is the only close action set on this notice.
        Button queren = (Button) dialog.findViewById(R.id.queren);
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //定义覆盖物的参数选项
    private OverlayOptions initTraceOptions(int id) {

        // Only ids 1 and 6 yield a polyline, over today's list and the picked date's list
        // respectively; any other id returns null.
        OverlayOptions ooPolyline = null;
        if (id == 1) {
            // Both tracks share width 9 and the same blue color.
            ooPolyline = new PolylineOptions().width(9).color(0xFF5D7AE5).points(mylatLnglistYi);
        } else {
            ooPolyline = null;
        }
        if (id == 6) {
            ooPolyline = new PolylineOptions().width(9).color(0xFF5D7AE5).points(latLnglistBydate);
        }
        return ooPolyline;
    }

    //对地图状态进行初始化设置--由一个静态位点决定
    private void upDataMapStatusByoneDay(List<LatLng> latLngList) {//对地图移动的中心点进行更新
        // Requires a non-empty list; centers on the first point at zoom 15.
        double latItude = latLngList.get(0).latitude;
        double longItude = latLngList.get(0).longitude;
        LatLng centerpo = new LatLng(latItude, longItude);
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(centerpo)
                .zoom(15)
                .build());
        //以动画方式更新地图状态
        mBaiDuMap.animateMapStatus(mMapStatusUpdate);
    }


    //处理地址信息集合地添加
    private void tjaddrmessege(List<LatLng> latLnglistaddr, List<Guiji> guijilistaddr) {
        // Index i of both lists must describe the same record; the query threads build them in the
        // same order, and a shorter Guiji list would throw IndexOutOfBoundsException here.
        for (int i = 0; i < latLnglistaddr.size(); i++) {
            LatLng latLng3 = new LatLng(latLnglistaddr.get(i).latitude, latLnglistaddr.get(i).longitude);
            String time = guijilistaddr.get(i).getPositiondata();
            // Keeps only the text before the first dot, e.g. "12:30:05.0" becomes "12:30:05";
            // split takes a regex, so the dot is escaped.
            if(time.contains(".")){
                String[] split = time.split("\\.");
                time = split[0];//.为特殊符号
            }
            LayoutInflater inflater = LayoutInflater.from(TrackOverlayActivity.this);
            // A fresh layout per point is rendered to a bitmap by
            // BitmapDescriptorFactory.fromView.
            LinearLayout view_InfoDialog = (LinearLayout) inflater.inflate(R.layout.wl_info_dialog, null);//dialog名称命得不好，目前是一个infowindow的布局
            TextView cl_fw = (TextView) view_InfoDialog.findViewById(R.id.cl_fw);
            cl_fw.setText(time);//设置--时间

            TextView cl_sj = (TextView) view_InfoDialog.findViewById(R.id.cl_sj);
            cl_sj.setText(guijilistaddr.get(i).getSpecificLocation());//设置--具体位置
            // Anchored at the point with a y offset of 16 and no click listener.
            InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view_InfoDialog), latLng3, 16, null);
            infoWindowList.add(mInfoWindow);
        }
        //显示多个InfoWindow
        mBaiDuMap.showInfoWindows(infoWindowList);
    }


    /**
     * Runs in the background without waiting. Drawing is posted to the UI thread once data arrives.
     */
    private void selectByyitian(int childId) {
        // A new DBThread on each call, since each of its Thread fields can be started only once;
        // the setters must run before start because the Runnable reads the fields when it runs.
        DBThread dbThread = new DBThread();
        dbThread.setXsid(childId);
        dbThread.setContext(this);
        dbThread.chajingweisByyi.start();
    }

    /**
     * Runs the date query and blocks the calling thread until it ends, so it belongs on a worker
     * thread; the OK handler calls it from its own.
     */
    private void selectBydate(String kaishidate, String jieshudate, int childId) {
        DBThread dbThread = new DBThread();
        dbThread.setKaishishijian(kaishidate);
        dbThread.setJieshushijian(jieshudate);
        dbThread.setXsid(childId);
        dbThread.setContext(this);
        dbThread.selectDTguiji.start();
        try {
            // If interrupted, the stack trace is printed and the method returns, possibly before
            // the lists are filled.
            dbThread.selectDTguiji.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the query parameters and two Thread objects created with each instance; selectDTguiji
     * fills the date lists and chajingweisByyi the today lists of the enclosing activity.
     */
    class DBThread {
        private String kaishishijian;
        private String jieshushijian;
        private int xsid;
        private Context context;

        public void setKaishishijian(String kaishishijian) {
            this.kaishishijian = kaishishijian;
        }

        public void setJieshushijian(String jieshushijian) {
            this.jieshushijian = jieshushijian;
        }

        public void setXsid(int xsid) {
            this.xsid = xsid;
        }

        public void setContext(Context context) {
            this.context = context;
        }


        //按时间段查询
        Thread selectDTguiji = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<Guiji> list = new ArrayList<Guiji>();
                // Asks for records between kaishishijian and jieshushijian for child xsid; null,
                // "IOException" and "Not Find" replies are only logged and leave the lists as the
                // OK handler cleared them.
                String selectJGYJ = GuijiService.chachoosDay(kaishishijian, jieshushijian, xsid);
                if (selectJGYJ == null || selectJGYJ.equals("IOException") || selectJGYJ.equals("Not Find")) {
                    Log.d("TAG", "error: 数据异常---chachoosDay");
                } else {
                    List<Guiji> guijiList = JSON.parseArray(selectJGYJ, Guiji.class);

                    // When fastjson returns null both lists are cleared, so the UI shows the
                    // no-records toast.
                    if (guijiList == null) {
                        latLnglistBydate.clear();
                        guijiListBydate.clear();

                    } else {

                        for (int i = 0; i < guijiList.size(); i++) {
                            Guiji guiji = guijiList.get(i);
                            guijiListBydate.add(guiji);
                        }

                        // Points are appended in the same order as the records above, so
                        // tjaddrmessege can pair them by index.
                        LatLng[] latLag = new LatLng[guijiList.size()];
                        for (int i = 0; i < guijiList.size(); i++) {
                            Guiji guiji = guijiList.get(i);
                            LatLng p_one = new LatLng(guiji.getAlatitude(), guiji.getAlongitude());
                            latLag[i] = p_one;
                        }
                        for (int h = 0; h < latLag.length; h++) {
                            latLnglistBydate.add(latLag[h]);
                        }
                    }
                }
            }
        });

        //查询一天的数据
        Thread chajingweisByyi = new Thread(new Runnable() {
            @Override
            public void run() {

                ArrayList<Guiji> list = new ArrayList<Guiji>();
                // Fetches today's records for xsid; an error reply only writes a log line and the
                // map stays empty.
                String selectJGYJ = GuijiService.chayitian(xsid);

                if (selectJGYJ == null || selectJGYJ.equals("IOException") || selectJGYJ.equals("Not Find")) {
                    Log.d("TAG", "error: 数据异常---chayitian");
                } else {
                    List<Guiji> guijiList = JSON.parseArray(selectJGYJ, Guiji.class);

                    // A null parse result shows the no-records toast on the UI thread and stops.
                    if (guijiList == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyToast.show3sDialog2("当前暂无出行轨迹记录", TrackOverlayActivity.this, 1);
                            }
                        });
                        return;
                    }
                    for (int i = 0; i < guijiList.size(); i++) {
                        Guiji guiji = guijiList.get(i);//取里面的每个元素--是一个对象
                        guijimessegeListYi.add(guiji);
                    }


                    // Points follow the record order of guijimessegeListYi so the two lists stay
                    // index-aligned.
                    LatLng[] latLag = new LatLng[guijiList.size()];
                    for (int i = 0; i < guijiList.size(); i++) {
                        Guiji guiji = guijiList.get(i);
                        LatLng p_one = new LatLng(guiji.getAlatitude(), guiji.getAlongitude());
                        latLag[i] = p_one;
                    }
                    for (int h = 0; h < latLag.length; h++) {
                        mylatLnglistYi.add(latLag[h]);
                    }
                    // Drawing is posted only when both lists have content; an empty array reply
                    // draws nothing and shows no toast.
                    if ((guijimessegeListYi.size() != 0) && mylatLnglistYi.size() != 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                selecttoday();
                            }
                        });
                    }
                }
            }
        });


    }

    //在地图上展示一天的轨迹数据
    private void selecttoday() {
        // Called only after chajingweisByyi found points, so get(0) below has an element.
        if (mylatLnglistYi != null) {
            // One point gets its InfoWindow and the center only, no polyline.
            if (mylatLnglistYi.size() == 1) {
                tjaddrmessege(mylatLnglistYi, guijimessegeListYi);
                upDataMapStatusByoneDay(mylatLnglistYi);
                return;
            }
        }
        //对静态数据集合进行画线操作
        OverlayOptions ooPolyline_one = initTraceOptions(1);
        // initTraceOptions(1) supplies the polyline over mylatLnglistYi.
        mBaiDuMap.addOverlay(ooPolyline_one);
        tjaddrmessege(mylatLnglistYi, guijimessegeListYi);

        //对中心点进行控制
        LatLng centerpo = mylatLnglistYi.get(0);
        MapStatusUpdate mMapStatusUpdate_one = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(centerpo)
                .zoom(15)
                .build());
        //以动画方式更新地图状态
        mBaiDuMap.animateMapStatus(mMapStatusUpdate_one);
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
    protected void onDestroy() {
        super.onDestroy();
        // Cleared before the map itself is destroyed so the list holds no windows of the finished
        // map.
        infoWindowList.clear();//activity销毁的时候清空其对象
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        mMapView.onDestroy();
        MyToast.dialogDissMiss();
    }
}
