package com.example.appmessge.bean.applicationControl.parent;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.example.appmessge.R;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.erweima.QrCodeActivity;
import com.example.appmessge.Utils.myTextView.MyAutoSplitTextView;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.bean.member.MemberCenterActivity;
import com.example.appmessge.entity.AppLimitType;
import com.example.appmessge.entity.Message;
import com.google.zxing.integration.android.IntentIntegrator;
import java.util.List;

public class AppPhoneActivity extends Activity {


    //网络请求
    NetWorkUtils netWorkUtils=new NetWorkUtils();

    Dialog loadding1;//加载失败提示弹窗
    TextView textsize_bd;//字数


    Handler loadHandler=null;//加载失败提示弹窗 延时加载
    Runnable loadRun=null;
    Handler loadHandler2=null;//加载失败提示弹窗 延时加载2
    Runnable loadRun2=null;
    int loadSec=0;

    //加载失败弹窗
    void showDialogTips() {
        final Dialog dialogSDT = new Dialog(this, R.style.DialogThemeOld);
        // The dialog is not cancelable, so the user must pick exit or retry; back cannot leave the
        // activity without data.
        dialogSDT.setCancelable(false);
        View view = View.inflate(this, R.layout.dialog_title, null);
        dialogSDT.setContentView(view);
        Window window = dialogSDT.getWindow();
        //设置弹出位置
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        final Button btnAldNo = dialogSDT.findViewById(R.id.btn_ald_no5);
        final Button btnAldYes = dialogSDT.findViewById(R.id.btn_ald_yes5);
        TextView tvAldOne = dialogSDT.findViewById(R.id.tv_ald_one5);
        LinearLayout ll_ald_why = dialogSDT.findViewById(R.id.ll_ald_why);
        LinearLayout ll_ald_why2 = dialogSDT.findViewById(R.id.ll_ald_why2);
        // The shared dialog_title layout holds reason sections that this message does not use.
        ll_ald_why.setVisibility(View.GONE);
        ll_ald_why2.setVisibility(View.GONE);
        tvAldOne.setText("网络异常，数据加载失败！");
        btnAldNo.setText("退出");
        btnAldNo.setTextColor(0xff2e2e2e);
        btnAldYes.setText("刷新重试");
        btnAldNo.setVisibility(View.VISIBLE);
        btnAldYes.setVisibility(View.VISIBLE);
        btnAldNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSDT.dismiss();
                // loadSec is reset so a later load starts counting from zero.
                loadSec=0;
                finish();
            }
        });
        btnAldYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This drops a rapid second tap, so a retry is not posted twice.
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                dialogSDT.dismiss();
                loadding1.show();//加载中
                loadSec=0;
                // A zero delay reruns the load at once. loadding1, loadHandler and loadRun must
                // all be set before this dialog can appear.
                loadHandler.postDelayed(loadRun,0);
            }
        });
        dialogSDT.show();
    }
    //加载失败弹窗
    void showDialogTips2() {
        final Dialog dialogSDT = new Dialog(this, R.style.DialogThemeOld);
        dialogSDT.setCancelable(false);
        View view = View.inflate(this, R.layout.dialog_title, null);
        dialogSDT.setContentView(view);
        Window window = dialogSDT.getWindow();
        //设置弹出位置
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        final Button btnAldNo = dialogSDT.findViewById(R.id.btn_ald_no5);
        final Button btnAldYes = dialogSDT.findViewById(R.id.btn_ald_yes5);
        TextView tvAldOne = dialogSDT.findViewById(R.id.tv_ald_one5);
        LinearLayout ll_ald_why = dialogSDT.findViewById(R.id.ll_ald_why);
        LinearLayout ll_ald_why2 = dialogSDT.findViewById(R.id.ll_ald_why2);
        ll_ald_why.setVisibility(View.GONE);
        ll_ald_why2.setVisibility(View.GONE);
        tvAldOne.setText("网络异常，数据加载失败！");
        btnAldNo.setText("退出");
        btnAldNo.setTextColor(0xff2e2e2e);
        btnAldYes.setText("刷新重试");
        btnAldNo.setVisibility(View.VISIBLE);
        btnAldYes.setVisibility(View.VISIBLE);
        btnAldNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSDT.dismiss();
                loadSec=0;
                finish();
            }
        });
        btnAldYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                dialogSDT.dismiss();
                loadding1.show();//加载中
                loadSec=0;
                // This is the same retry as showDialogTips, but it reposts through the second
                // handler and runnable.
                loadHandler2.postDelayed(loadRun2,0);
            }
        });
        dialogSDT.show();
    }

    //会员及绑定提示弹窗
    private void useidNewuseAndisIsMemberDialog(final int type) {
        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        View view = View.inflate(this, R.layout.parent_homepage_dialog2_4, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        //设置弹出位置
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        MyAutoSplitTextView tvAldOne = dialog.findViewById(R.id.tv_ald_one24);
        final Button btnAldNo = dialog.findViewById(R.id.btn_ald_no24);
        final Button btnAldYes = dialog.findViewById(R.id.btn_ald_yes24);
        // Type 1 is the trial without binding, 2 is unbound, 3 is expired, 4 is not a member and 5
        // is a member without binding. Only 3 and 4 relabel the confirm button; the others keep
        // the layout's text.
        if (type == 1) {
            tvAldOne.setText("当前为3天免费会员特权体验期，您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        } else if (type == 2) {
            tvAldOne.setText("尊敬的会员用户！您与孩子设备已解绑，完成绑定后才可享会员特权服务。");
        } else if (type == 3) {
            tvAldOne.setText("您的会员已到期失效，为不影响管控孩子设备的连续性，请及时续费");
            btnAldYes.setText("去开通");
        } else if (type == 4) {
            tvAldOne.setText("您还未开通会员？所有操作结果不生效，新用户首开特惠有礼。");
            btnAldYes.setText("去开通");
        } else if (type == 5) {
            tvAldOne.setText("尊敬的会员用户！您还未绑定孩子设备？完成绑定后才可享会员特权服务。");
        }
        btnAldNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnAldYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                // Connectivity is checked before dismissing, so the dialog stays open when offline
                // and the user can try again.
                if (!netWorkUtils.isNetworkConnected(AppPhoneActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", AppPhoneActivity.this, 3);
                    return;
                }
                dialog.dismiss();
                // Types 3 and 4 open the member centre. Types 1, 2 and 5 fall through to binding.
                // Any other value also opens the member centre, since only 5 is excluded above 2.
                if (type > 2 && type != 5) {
                    //去开通会员
                    Intent intent = new Intent(AppPhoneActivity.this, MemberCenterActivity.class);
                    // Request code 9966 identifies the return from the member centre.
                    startActivityForResult(intent, 9966);
                } else {
                    //去绑定
                    bangDingTanChuang();
                }
            }
        });
        dialog.show();
    }

    //备注字数监听
    private TextWatcher beizhuListener() {
        return new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // The counter only shows the length against 4. Nothing here limits the input.
                textsize_bd.setText(length + "/4");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
    }

    private int jishu = 0;

    //推出此页面 返回上一个页面数据
    private void fanhui() {
        Intent data = new Intent();
        // The counter goes back as the result code, not as an extra. The returned Intent is empty.
        // With no change, jishu is 0, which equals RESULT_CANCELED.
        setResult(jishu, data);// 当点击返回键时 jishu
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//这里重写返回键
            fanhui();
        }
        // Back is fully handled by fanhui. Because super is not called, Activity's own key
        // handling never runs for any key.
        return false;
    }


    //----------------------二维码--------------------//
    private boolean isOpee = false;//是否打开了相机

    private void openQr() {
        //启动二维码
        //判断权限
        if (hasPermission()) {
            //已授权开始请求二维码
            //启动扫码器
            new IntentIntegrator(this).setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES).setCameraId(0)
                    .setBeepEnabled(false).setCaptureActivity(QrCodeActivity.class).initiateScan();
            isOpee = true;
        } else {//没有允许调用摄像头权限
            Toast.makeText(this,
                    "请打开相机权限，才能使用扫码绑定功能,如已打开，请忽略"
                    , Toast.LENGTH_LONG).show();
        }
    }

    // 判断此权限
    private boolean hasPermission() {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 8899 must match the check in onRequestPermissionsResult, or the scan
            // never starts after the user grants access.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    8899);
            // This returns false while the request is pending, so openQr shows its toast even if
            // the user grants a moment later. In that case the scan starts from
            // onRequestPermissionsResult.
            return false;
        } else {
            return true;
        }


    }

    //判断Activity中返回的权限状态
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 8899) {
            // The live permission is rechecked instead of reading grantResults, so an empty result
            // array from a cancelled request is handled too.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                new IntentIntegrator(this).setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES).setCameraId(0)
                        .setBeepEnabled(false).setCaptureActivity(QrCodeActivity.class).initiateScan();
                isOpee = true;
            }
        }
    }


    //判断服务是否 运行
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        // 取得手机上的活动管理器
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // 取得已启动的服务集合，最多取30个
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(30);
        // An empty list means the service is not running.
        if (!(serviceList.size() > 0))
            return false;
        //取得要判断的服务名
        for (int i = 0; i < serviceList.size(); i++) {
            // The full class name must match exactly. Only the first 30 running services are
            // searched, so a service further down the list reports false.
            if (serviceList.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                break;
            } else {
                isRunning = false;
            }
        }
        return isRunning;
    }

    //文本编辑框显示 隐藏
    private void onFocusChange(final boolean hasFocus, final EditText et) {
        final boolean isFocus;
        //显示或者隐藏键盘
        isFocus = hasFocus;
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state, so if the keyboard is already showing,
                // gaining focus hides it.
                if (isFocus) {
                    //显示

                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    //隐藏
                    imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
                }
            }

        }, 100);
    }

    public void setEditTextInputSpace( final EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // This runs only when the whole inserted text is a newline. It hides the keyboard
                // and drops the line break. Pasted text that contains a newline passes through.
                if (source.toString().contentEquals("\n")) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    return "";
                }

                if (source.equals(" ")) {
                    return "";
                }
                // Returning null keeps the inserted text unchanged.
                return null;
            }
        }});
    }

    //删除应用使用时间
    private void delAllAppUseTime(int childId, String appName, String appType, String createTime) {
        // Each call builds its own DBThread, so parameters from overlapping calls never share
        // fields. The work starts and this method returns without waiting.
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childId);
        dbThread.setAppName(appName);
        dbThread.setAppType(appType);
        dbThread.setCreateTime(createTime);
        // This is fire-and-forget. Nothing here waits for the delete or reports whether it failed.
        dbThread.delAppUseTimeT.start();
    }

    //根据包名修改限制
    private void updLimitByAppPack(int childId, String limitMode, String dayOne, String dayTwo, String dayThree,
            String dayFour, String dayFive, String daySix, String daySeven, String appState, String appPack) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childId);
        dbThread.setLimitMode(limitMode);
        dbThread.setDayOne(dayOne);
        dbThread.setDayTwo(dayTwo);
        dbThread.setDayThree(dayThree);
        dbThread.setDayFour(dayFour);
        dbThread.setDayFive(dayFive);
        dbThread.setDaySix(daySix);
        dbThread.setDaySeven(daySeven);
        dbThread.setAppState(appState);
        dbThread.setAppPack(appPack);
        // Each of the seven day strings is passed through as given; no format is checked here.
        dbThread.updLimitByAppPackT.start();
    }

    //根据包名修改备注
    private void updAppRemarkByPack(int childId, String appPack, String remark) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childId);
        dbThread.setAppPack(appPack);
        dbThread.setRemark(remark);
        dbThread.updRemarkByPackT.start();
    }

    private void selAllByChildId2(int childId) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childId);
        dbThread.selAllByChildIdT2.start();
    }

    private void selTableUpdateByChildId(int childId) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childId);
        dbThread.selTableUpdateByChildIdT.start();
    }

    private void chaxunParentRole(int parentid) {
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setContext(this);
        dbThread.chaxunParentRole.start();
    }

    private void chaxunBindingId(String childNumber) {
        DBThread dbThread = new DBThread();
        dbThread.setChildNumber(childNumber);
        dbThread.setContext(this);
        dbThread.chaxunBindingId.start();
    }

    //等待修改完成
    private void xiugaiBindingID(int parentid, String beizhu, int childId) {
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setBeizhu(beizhu);
        dbThread.setChildId(childId);
        dbThread.setContext(this);
        dbThread.xiugaiBindingID.start();
        // This blocks the caller until the binding update finishes, so the next steps see the new
        // value. An interrupt is only printed, and the method returns anyway.
        try {
            dbThread.xiugaiBindingID.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void selectchildTableList(int parentid) {
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setContext(this);
        dbThread.selectchildTableList.start();
    }

    private void xiugaiParentBindingId(int parentid, int childId) {
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setChildId(childId);
        dbThread.setContext(this);
        dbThread.xiugaiParentBindingId.start();
    }

    private void insertDindingList(int parentid, int childId, String nowDateTime) {
        DBThread dbThread = new DBThread();
        dbThread.setParentid(parentid);
        dbThread.setChildId(childId);
        dbThread.setNowDateTime(nowDateTime);
        dbThread.setContext(this);
        dbThread.insertDindingList.start();
    }

    //等待修改完成
    private void xiugaiDindingUnboundTime(int oldjzid, int childId, String nowDateTime) {
        DBThread dbThread = new DBThread();
        dbThread.setOldjzid(oldjzid);
        dbThread.setChildId(childId);
        dbThread.setNowDateTime(nowDateTime);
        dbThread.setContext(this);
        dbThread.xiugaiDindingUnboundTime.start();
        // This waits for the unbound time to be written before returning. An interrupt is printed
        // and then ignored.
        try {
            dbThread.xiugaiDindingUnboundTime.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    //等待添加完成
    private void addMsg(Message message) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setMessage(message);
        dbThread.addMsgT.start();
        // This waits until the message is stored, so later steps can rely on it. An interrupt is
        // printed and the method returns anyway.
        try {
            dbThread.addMsgT.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void delAppLimitType(int childId, AppLimitType appLimitType) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childId);
        dbThread.setAppLimitType(appLimitType);
        dbThread.delAppLimitTypeT.start();
    }

    private void addAppLimitType(int childId, AppLimitType appLimitType) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childId);
        dbThread.setAppLimitType(appLimitType);
        dbThread.addAppLimitTypeT.start();
    }

    /**
     * isDialog is handed to the worker with the table name and flag. Its meaning depends on how
     * the worker reads it.
     */
    private void upDateTableById(int childId, String updateTable, int tableFlag, int isDialog) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childId);
        dbThread.setUpdateTable(updateTable);
        dbThread.setTableFlag(tableFlag);
        dbThread.setIsDialog(isDialog);
        dbThread.upDateTableByIdT.start();
    }

    private void upDateTableById2(int childId, String updateTable, String tableFlag2, String flagName, boolean check) {
        DBThread dbThread = new DBThread();
        dbThread.setContext(this);
        dbThread.setChildId(childId);
        dbThread.setUpdateTable(updateTable);
        dbThread.setTableFlag2(tableFlag2);
        dbThread.setFlagName(flagName);
        dbThread.setCheck(check);
        dbThread.upDateTableById2T.start();
    }

    private void updAllInfo(int childId, String appPack, String appState) {
        DBThread dbThread = new DBThread();
        dbThread.setChildId(childId);
        dbThread.setAppPack(appPack);
        dbThread.setAppState(appState);
        dbThread.setContext(this);
        dbThread.updAllInfoT.start();
    }

    private void selAllSuperVisionFree(int childId, String state, int phoneNum) {
        DBThread dbThread = new DBThread();
        dbThread.setChildId(childId);
        dbThread.setState(state);
        dbThread.setPhoneNum(phoneNum);
        dbThread.setContext(this);
        dbThread.selAllSuperVisionFreeT.start();
    }

    private void selAllSuperVisionLimit(int childId, String state, int phoneNum) {
        DBThread dbThread = new DBThread();
        dbThread.setChildId(childId);
        dbThread.setState(state);
        dbThread.setPhoneNum(phoneNum);
        dbThread.setContext(this);
        dbThread.selAllSuperVisionLimitT.start();
    }

    private void selAllSuperVisionLimitFree(int childId, String state, int phoneNum) {
        DBThread dbThread = new DBThread();
        dbThread.setChildId(childId);
        dbThread.setState(state);
        dbThread.setPhoneNum(phoneNum);
        dbThread.setContext(this);
        dbThread.selAllSuperVisionLimitFreeT.start();
    }

    //选中样式
    private void setOnCheckState(LinearLayout linearLayout, TextView textView) {
        linearLayout.setBackgroundResource(R.drawable.shape_atm_day);
        textView.setTextColor(0xffed6439);
    }

    //未选中样式
    private void setNoCheckState(LinearLayout linearLayout, TextView textView) {
        // Clearing the background removes the highlight drawable set in setOnCheckState.
        linearLayout.setBackground(null);
        textView.setTextColor(0xff4a4a4a);
    }


    /**
     * This is a parameter holder for the database work. The caller sets the fields and then starts
     * one named member. A fresh instance is used on every call.
     */
    class DBThread{

        private AppLimitType appLimitType;
        private String appName;
        private String appPack;
        private String appState;
        private String appType;
        private String beizhu;
        private boolean check;
        private int childId;
        private String childNumber;
        private Context context;
        private String createTime;
        private int day;//天数
        private String dayFive;
        private String dayFour;
        private String dayOne;
        private String daySeven;
        private String daySix;
        private String dayThree;
        private String dayTwo;
        /**
         * This holds the name of the table column to change.
         */
        private String flagName;//表列明名
        /**
         * This is a delay-loading flag.
         */
        private int isDialog;//延时加载
        private String limit2;
        private String limitMode;
        private Message message;
        private String nowDateTime;
        private int oldjzid;
        private int parentid;



    }
}
