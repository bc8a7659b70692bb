package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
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

public class TimeExtendActivity extends Activity {

    TextView textsize_bd;
    NetWorkUtils netWorkUtils = new NetWorkUtils();

    Dialog loadding1;

    private boolean isOpee = false;

    private int childId = 0;

    private void useidNewuseAndisIsMemberDialog(final int ff) {
        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        View view = View.inflate(this, R.layout.parent_homepage_dialog2_4, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not cancelable: the user has to close it with one of the two buttons.
        dialog.setCancelable(false);

        MyAutoSplitTextView tv_height_prompt = dialog.findViewById(R.id.tv_ald_one24);
        Button btn_ald_no = dialog.findViewById(R.id.btn_ald_no24);
        Button btn_ald_yes = dialog.findViewById(R.id.btn_ald_yes24);

        // Values outside 1 to 5 keep the layout's default prompt and button text.
        if (ff == 1) {
            tv_height_prompt.setText("当前为3天免费会员特权体验期，您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        } else if (ff == 2) {
            tv_height_prompt.setText("尊敬的会员用户！您与孩子设备已解绑，完成绑定后才可享会员特权服务。");
        } else if (ff == 3) {
            tv_height_prompt.setText("您的会员已到期失效，为不影响管控孩子设备的连续性，请及时续费");
            // Only the membership prompts (3 and 4) relabel the confirm button.
            btn_ald_yes.setText("去开通");
        } else if (ff == 4) {
            tv_height_prompt.setText("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。");
            btn_ald_yes.setText("去开通");
        } else if (ff == 5) {
            tv_height_prompt.setText("尊敬的会员用户！您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        }

        btn_ald_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消按钮逻辑
                dialog.dismiss();
            }

        });
        btn_ald_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //确认按钮逻辑
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                if (!NetWorkUtils.isNetworkConnected(TimeExtendActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeExtendActivity.this, 3);
                    return;
                }
                // Dismissed only after the network check passes, so on failure the dialog stays
                // open for another try.
                dialog.dismiss();
                // Codes 3 and 4 open the member center; 1, 2, 5 and any other value open the
                // binding dialog instead.
                if ((ff > 2) && (ff != 5)) {
                    //会员相关的去开通
                    Intent intent = new Intent(TimeExtendActivity.this, MemberCenterActivity.class);
                    // The member center's result comes back tagged with request code 9966.
                    startActivityForResult(intent, 9966);
                } else {
                    //绑定相关的去绑定
                    bangDingTanChuang();
                }
            }

        });
        dialog.show();
    }

    public void bangDingTanChuang() {
        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        View view = View.inflate(this, R.layout.bangding_liucheng, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView zhidaole = dialog.findViewById(R.id.tv_zhidaole);
        ImageView bl_iv_fanhui2 = dialog.findViewById(R.id.bl_iv_fanhui2);
        LinearLayout bl_ll_fanhui = dialog.findViewById(R.id.bl_ll_fanhui);
        ImageView erweima = view.findViewById(R.id.erweima);
        //二维码内容，生成的二维码宽，高，logo图片
        String url = "http://www.qrcode-host.example/admin/children";
        // 460×460 QR code with a logo in the middle. The cast requires the mipmap to load as a
        // BitmapDrawable; any other drawable type throws ClassCastException.
        Bitmap qrCode = EncodingUtils.createQRCode(url, 460, 460, ((BitmapDrawable) getDrawable(R.mipmap.ewm_logo)).getBitmap());
        erweima.setImageBitmap(qrCode);

        bl_iv_fanhui2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }

        });
        bl_ll_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }

        });
        zhidaole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //已有孩子时先关闭弹窗，再开扫码
                if (childId != 0) {
                    dialog.dismiss();
                }

                //扫码方法
                openQr();
            }

        });

        dialog.show();
    }

    /**
     * 显示短暂的提示框,消息内容为参数msg.
     *
     * @param msg
     */
    private void show3sDialog(String msg) {
        final Dialog dialog3s = new Dialog(TimeExtendActivity.this, R.style.DialogTheme0);
        View view = View.inflate(TimeExtendActivity.this, R.layout.dialog_ok_add2, null);
        dialog3s.setContentView(view);
        Window window = dialog3s.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog3s.setCancelable(true);
        TextView tv_height_prompt = dialog3s.findViewById(R.id.tv_ald_message2);
        tv_height_prompt.setText(msg);

        // One-element array so the Runnable can change the counter from inside. The first run at 0
        // ms sets it to 1 and reschedules for 1000 ms; the second run sets it to 2 and dismisses,
        // so the dialog closes after about one second.
        final int[] time3 = {0};
        final Handler handler3s = new Handler();
        final Runnable runnable3s = new Runnable() {
            @Override
            public void run() {
                time3[0] = time3[0] + 1;
                if (time3[0] <= 1) {
                    handler3s.postDelayed(this, 1000);

                } else {
                    dialog3s.dismiss();
                }
            }
        };
        // The first run has no delay. Each later run waits 1000 ms.
        handler3s.postDelayed(runnable3s, 0);//每1000ms执行
        dialog3s.show();
    }

    /**
     * 显示加载框.
     *
     * @param msg
     */
    private void showLoadDialog(String msg) {
        // Each call replaces loadding1, so only the newest loading dialog is reachable through
        // this field.
        loadding1 = new Dialog(this, R.style.DialogTheme0);
        View view = View.inflate(this, R.layout.dialog_loadding, null);
        loadding1.setContentView(view);
        Window window = loadding1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView load_text = (TextView) loadding1.findViewById(R.id.load_text);
        ProgressBar loadding_pb = (ProgressBar) loadding1.findViewById(R.id.loadding_pb);
        loadding_pb.setIndeterminateDrawable(getDrawable(R.drawable.loadding_bar));//设置新进度条样式
        load_text.setText(msg);
        // The user cannot dismiss the loading dialog; code has to close it through loadding1.
        loadding1.setCancelable(false);
        loadding1.show();
    }


    //扫码方法
    private void openQr() {
        IntentIntegrator intentIntegrator2 = new IntentIntegrator(TimeExtendActivity.this)
                .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                .setCameraId(0)  // 摄像头编号
                .setBeepEnabled(false)  //提示音开关
                .setCaptureActivity(QrCodeActivity.class);
        intentIntegrator2.initiateScan();

        //设置允许扫码
        isOpee = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key goes to fanhui(); super is never called, and false is returned for
        // every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fanhui();
        }
        return false;
    }

    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at no more than 30 running services and needs an exact class-name match. On newer
        // Android versions this list is limited to the caller's own services.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);

        // An empty list means not running.
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    //备注输入字数监听
    private TextWatcher beizhuListener() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                //输入后更新字数
                int i = s.length();
                // The limit shown is always 4, whatever the input length.
                textsize_bd.setText(i + "/4");
            }
        };
        return watcher;
    }

    //周一到周天-今天
    private void toDayIsDay(String week, TextView tv1, TextView tv2) {

        String dateString = DateTransUtils.getDateString(0);
        // week must equal one of 周一 to 周日 exactly. Any other value sets no field, but the labels
        // below are still written.
        if (week.equals("周一")) {
            week1 = dateString;
        }
        if (week.equals("周二")) {
            week2 = dateString;
        }
        if (week.equals("周三")) {
            week3 = dateString;
        }
        if (week.equals("周四")) {
            week4 = dateString;
        }
        if (week.equals("周五")) {
            week5 = dateString;
        }
        if (week.equals("周六")) {
            week6 = dateString;
        }
        if (week.equals("周日")) {
            week7 = dateString;
        }
        tv1.setText("今");
        tv2.setText(week);
    }

    //(明天及以后)
    private void toDayDay(int testDay, String week, TextView tv1, TextView tv2) {

        // testDay is the day offset from today passed to getDateString; 0 is today.
        String dateString = DateTransUtils.getDateString(testDay);
        if (week.equals("周一")) {
            week1 = dateString;
        }
        if (week.equals("周二")) {
            week2 = dateString;
        }
        if (week.equals("周三")) {
            week3 = dateString;
        }
        if (week.equals("周四")) {
            week4 = dateString;
        }
        if (week.equals("周五")) {
            week5 = dateString;
        }
        if (week.equals("周六")) {
            week6 = dateString;
        }
        if (week.equals("周日")) {
            week7 = dateString;
        }
        // Assumes the date string has at least three '-'-separated parts and shows the third as
        // the day label. Fewer parts throw ArrayIndexOutOfBoundsException.
        tv1.setText(dateString.split("-")[2]);
        tv2.setText(week);
    }


    private void setCheckDay(LinearLayout layout, TextView tv1, TextView tv2) {

        layout.setBackgroundResource(R.drawable.shape_atm_day);
        // ARGB colors: the checked day uses opaque orange text, and the unchecked day uses dark
        // grey on white.
        tv1.setTextColor(0xfff79121);
        tv2.setTextColor(0xfff79121);

    }

    private void setNoCheckDay(LinearLayout layout, TextView tv1, TextView tv2) {

        layout.setBackgroundColor(0xffffffff);
        tv1.setTextColor(0xff2e2e2e);
        tv2.setTextColor(0xff2e2e2e);
    }

    /**
     * Date strings for each weekday, filled in by toDayIsDay and toDayDay. Each stays empty until
     * its weekday is processed.
     */
    String week1 = "";
    String week2 = "";
    String week3 = "";
    String week4 = "";
    String week5 = "";
    String week6 = "";
    String week7 = "";

}
