package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.example.appmessge.R;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.erweima.EncodingUtils;
import com.example.appmessge.Utils.erweima.QrCodeActivity;
import com.example.appmessge.Utils.myTextView.MyAutoSplitTextView;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.bean.member.MemberCenterActivity;
import com.google.zxing.integration.android.IntentIntegrator;
import java.util.List;

public class TimeStudyActivity extends Activity {

    TextView textsize_bd;
    Dialog loadding1;

    private int childId=0;

    String week1 = "", week2 = "", week3 = "", week4 = "", week5 = "", week6 = "", week7 = "";
    // 是否已打开扫码界面
    private boolean isOpee=false;

    /**
     * 跳转会员中心和开通会员
     *
     * @param vipstate:类型1,3天的会员特权体验期
     */
    private void useidNewuseAndisIsMemberDialog(final int vipstate) {
        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        dialog.setContentView(View.inflate(this, R.layout.parent_homepage_dialog2_4, null));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not cancelable, so only the two buttons close it; any vipstate outside 1 to 5 keeps the
        // layout's own text.
        dialog.setCancelable(false);
        MyAutoSplitTextView title = dialog.findViewById(R.id.tv_ald_one24);
        Button no = dialog.findViewById(R.id.btn_ald_no24);
        Button yes = dialog.findViewById(R.id.btn_ald_yes24);
        if (vipstate == 1) {
            title.setText("当前为3天免费会员特权体验期，您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        } else if (vipstate == 2) {
            title.setText("尊敬的会员用户！您与孩子设备已解绑，完成绑定后才可享会员特权服务。");
        } else if (vipstate == 3) {
            title.setText("您的会员已到期失效，为不影响管控孩子设备的连续性，请及时续费");
            yes.setText("去开通");
        } else if (vipstate == 4) {
            title.setText("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。");
            yes.setText("去开通");
        } else  if (vipstate==5){
            title.setText("尊敬的会员用户！您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        }

        no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too fast are ignored, so one tap cannot open two screens.
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                boolean isNetWorkConnected = netWorkUtils.isNetworkConnected(TimeStudyActivity.this);
                // The check comes before dismiss(), so on a network failure the dialog stays open
                // for another try.
                if (!isNetWorkConnected) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeStudyActivity.this, 3);
                    return;
                }
                dialog.dismiss();
                // 需绑定设备时弹出绑定引导，否则跳转会员中心
                if (vipstate <= 2 || vipstate == 5) {
                    bangDingTanChuang();
                } else {
                    Intent intentVip = new Intent(TimeStudyActivity.this, MemberCenterActivity.class);
                    // The result arrives in onActivityResult with request code 9966.
                    startActivityForResult(intentVip, 9966);
                }
            }
        });

        dialog.show();

    }

    NetWorkUtils netWorkUtils=new NetWorkUtils();

    public void bangDingTanChuang(){
        final Dialog dialog=new Dialog(this, R.style.diaoziweilan_dialog);
        View  inflate = View.inflate(this, R.layout.bangding_liucheng, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView dialog_bangding= (TextView) dialog.findViewById(R.id.tv_zhidaole);
        ImageView bl_iv_fanduiu2= (ImageView) dialog.findViewById(R.id.bl_iv_fanhui2);
        LinearLayout bl_ll_fanduiu= (LinearLayout) dialog.findViewById(R.id.bl_ll_fanhui);
        final ImageView qrCodeImg= (ImageView) inflate.findViewById(R.id.erweima);
        String url="http://www.app.example/admin/children";
        // This is the edge length in pixels for a square QR code.
        int size=460;
        // The cast requires this mipmap to be a bitmap drawable; any other type throws
        // ClassCastException.
        Bitmap mLogo =((BitmapDrawable) getDrawable(R.mipmap.ewm_logo)).getBitmap();
        Bitmap mBitmap= EncodingUtils.createQRCode(url,size,size,mLogo);
        qrCodeImg.setImageBitmap(mBitmap);
        bl_iv_fanduiu2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bl_ll_fanduiu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog_bangding.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With childId still 0 the binding dialog stays open under the scanner, so it is
                // shown again when scanning returns; the scan opens either way.
                if (childId!=0){
                    dialog.dismiss();
                }
                openQr();
            }
        });
        dialog.show();
    }


    private void show3sDialog(String info) {
        final Dialog dialog3s = new Dialog(this,R.style.DialogTheme0);
        dialog3s.setContentView(View.inflate(this,R.layout.dialog_ok_add2,null));
        Window dialogWindow = dialog3s.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // The runnable first runs right after posting (count 1) and again 1000 ms later (count 2),
        // when it dismisses, so the dialog closes about one second after it opens.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog3s.setCancelable(true);
        TextView textView=dialog3s.findViewById(R.id.tv_ald_message2);
        textView.setText(info);
        final int time3[]={0};
        final Handler timeLimitHandler3=new Handler();
        timeLimitHandler3.postDelayed( new Runnable() {
            @Override
            public void run() {
                time3[0]++;
                if (time3[0] <=1) {
                    timeLimitHandler3.postDelayed(this, 1000);
                }else{
                    dialog3s.dismiss();
                }
            }
        }, 0);
        dialog3s.show();
    }




    private void showLoadDialog(String info) {
        loadding1 = new Dialog(this,R.style.DialogTheme0);
        View inflate = View.inflate(this,R.layout.dialog_loadding,null);
        loadding1.setContentView(inflate);
        Window dialogWindow = loadding1.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView textView=loadding1.findViewById(R.id.load_text);
        ProgressBar mProgressBar = loadding1.findViewById(R.id.loadding_pb);
        Drawable duihua = getDrawable(R.drawable.loadding_bar);
        mProgressBar.setIndeterminateDrawable(duihua);
        textView.setText(info);
        loadding1.setCancelable(false);
        loadding1.show();
    }
    private void openQr(){
        IntentIntegrator integrator= new IntentIntegrator(this)
                .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                .setCameraId(0)//默认后摄像头
                .setBeepEnabled(false)
                .setCaptureActivity(QrCodeActivity.class);
        integrator.initiateScan();

        // This is set after the scan starts, so it records that the scanner has been opened.
        isOpee=true;
    }

    /**
     * Only the back key gets handling here. Every key returns false, and super is not called, so
     * the Activity's own key handling never runs from this method.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 按返回键触发的消息
           fanhui();
        }
        return false;
    }

    /**
     * 判断指定的Service是否已经启动
     *
     * @param context 上下文对象
     * @param className service的全路径
     * @return true-服务已启动, false-服务未启动
     */
    public static boolean isServiceRunning(Context context, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 30 running services are checked. On newer Android versions this call lists only
        // the caller's own services, so other apps' services are never found.
        List<RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
        if (serviceList.size() <= 0) {
            return false;
        }

        for (int i = 0; i < serviceList.size(); i++) {
            // The class name must match the full name exactly.
            if (serviceList.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 备注输入框键盘文字监听
     */
    private TextWatcher beizhuListener() {
        return new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                // This only shows the count against 4, such as "3/4"; it does not cut the text.
                textsize_bd.setText(number + "/4");
            }
        };
    }

    /**
     * 用来判断今天是否是当前周几，截取当前周时间放到当天本地变量中
     * @param texitem  周几字符串
     * @param textTop  几号string
     * @param textBottom 周几string
     */
    private void toDayIsDay(String texitem, TextView textTop, TextView textBottom) {

        String dateString = DateTransUtils.getDateString(0);
        if (texitem.equals("周一")) {
            week1 = dateString;
        }

        if (texitem.equals("周二")) {
            week2 = dateString;
        }
        if (texitem.equals("周三")) {
            week3 = dateString;
        }
        if (texitem.equals("周四")) {
            week4 = dateString;
        }
        if (texitem.equals("周五")) {
            week5 = dateString;
        }
        if (texitem.equals("周六")) {
            week6 = dateString;
        }
        if (texitem.equals("周日")) {
            week7 = dateString;
        }

        // Today shows "今" in place of its day number.
        textTop.setText("今");
        textBottom.setText(texitem);
    }

    /**
     * 设置今天是当前周日期 并构建当前最新时间本地变量
     */
    private void toDayDay(int day1, String texitem, TextView textTop, TextView textBottom) {
        // day1 is passed straight to getDateString as the day offset; toDayIsDay uses offset 0 for
        // today.
        String dateString = DateTransUtils.getDateString(day1);
        // A texitem that matches no weekday leaves week1 to week7 unchanged, but the labels are
        // still set.
        if (texitem.equals("周一")) {
            week1 = dateString;
        }
        if (texitem.equals("周二")) {
            week2 = dateString;
        }
        if (texitem.equals("周三")) {
            week3 = dateString;
        }
        if (texitem.equals("周四")) {
            week4 = dateString;
        }
        if (texitem.equals("周五")) {
            week5 = dateString;
        }
        if (texitem.equals("周六")) {
            week6 = dateString;
        }
        if (texitem.equals("周日")) {
            week7 = dateString;
        }
        // This needs at least three dash-separated fields and shows the third one; a shorter
        // string throws ArrayIndexOutOfBoundsException.
        textTop.setText(dateString.split("-")[2]);
        textBottom.setText(texitem);
    }

    /**
     * 当前type_ll被勾选后的样式设置
     */
    private void setCheckDay(LinearLayout type_ll, TextView textTop, TextView textBottom) {
        type_ll.setBackgroundResource(R.drawable.shape_atm_day);
        // The colors are ARGB, with full alpha in the first byte.
        textTop.setTextColor(0xfff79121);
        textBottom.setTextColor(0xfff79121);
    }

    /**
     * 当前type_ll未被选择后的样式设置
     */
    private void setNoCheckDay(LinearLayout type_ll, TextView textTop, TextView textBottom) {
        type_ll.setBackgroundColor(0xffffffff);
        textTop.setTextColor(0xff2e2e2e);
        textBottom.setTextColor(0xff2e2e2e);
    }



}
