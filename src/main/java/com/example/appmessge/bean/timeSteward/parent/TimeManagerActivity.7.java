package com.example.appmessge.bean.timeSteward.parent;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.example.appmessge.MyService2;
import com.example.appmessge.R;
import com.example.appmessge.UpdService;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.erweima.QrCodeActivity;
import com.example.appmessge.Utils.myTextView.MyAutoSplitTextView;
import com.example.appmessge.Utils.myTextView.PreventInjection;
import com.example.appmessge.Utils.textDetection.SensitiveWord;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.bean.gerenzhongxin.parent.AddContactsActivity;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.Message;
import com.google.zxing.integration.android.IntentIntegrator;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for the parent's time manager, which also binds a child device. The result code handed
 * back on exit is jishu, which binding sets to 2.
 */
public class TimeManagerActivity extends Activity {

    DateTransUtils dtUtil = new DateTransUtils();
    NetWorkUtils netWorkUtils = new NetWorkUtils();
    int parentID = 0;
    int sqlChildId = 0;
    private int isNewUser = 0;
    String time3 = "";

    List<ChildTable> childTableList = new ArrayList<>();
    List<ChildTable> childTableList2 = new ArrayList<>();
    private int childID = 0;
    private int parentRole = 0;
    private boolean isOpee = false;

    /**
     * 弹出网络异常dialog
     */
    void showDialogTips2() {
        final Dialog dialog2 = new Dialog(this, R.style.DialogThemeOld);
        dialog2.setCancelable(false);
        View view2 = View.inflate(this, R.layout.dialog_title, null);
        dialog2.setContentView(view2);
        Window window = dialog2.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Button btn_ald_yes5 = (Button) dialog2.findViewById(R.id.btn_ald_yes5);
        final Button btn_ald_no5 = (Button) dialog2.findViewById(R.id.btn_ald_no5);
        TextView tv_ald_one5 = (TextView) dialog2.findViewById(R.id.tv_ald_one5);
        LinearLayout ll_ald_why5 = dialog2.findViewById(R.id.ll_ald_why);
        LinearLayout ll_ald_why6 = dialog2.findViewById(R.id.ll_ald_why2);
        ll_ald_why5.setVisibility(View.GONE);
        ll_ald_why6.setVisibility(View.GONE);
        tv_ald_one5.setText("网络异常，数据加载失败！");
        btn_ald_no5.setText("退出");
        btn_ald_no5.setTextColor( 0xFF2E2E2E);
        btn_ald_yes5.setText("刷新重试");
        btn_ald_no5.setVisibility(View.VISIBLE);
        btn_ald_yes5.setVisibility(View.VISIBLE);
        btn_ald_no5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.dismiss();
                // Resets the load counter before finishing, so a later load starts from zero.
                loadSec = 0;
                finish();
            }
        });
        btn_ald_yes5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores rapid repeat taps, so one tap queues only one reload.
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                dialog2.dismiss();
               showLoadDialog("数据载入中，请稍后...");
                loadSec = 0;
                // Runs loadRun2 at once on loadHandler2. Both fields start as null and must be
                // assigned before this button can be tapped.
                loadHandler2.postDelayed(loadRun2, 0);
            }
        });
        dialog2.show();
    }

    /**
     * Asks the user to confirm binding the child device just scanned. xsid is that device's id and
     * nickname is only used in the prompt text.
     */
    private void showDailog(final int xsid, String nickname) {
        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        View view = View.inflate(this, R.layout.denglu_tk, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        TextView title = (TextView) dialog.findViewById(R.id.biaoti);
        title.setVisibility(View.GONE);
        MyAutoSplitTextView dts = (MyAutoSplitTextView) dialog.findViewById(R.id.dt_view2);
        dts.setText("扫码成功！确定要绑定【" + nickname + "】孩子端设备？");
        Button btn1 = (Button) dialog.findViewById(R.id.quxiao);
        Button btn2 = (Button) dialog.findViewById(R.id.queren);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                    return;
                }
                // With either id still 0 the tap does nothing and the dialog stays open, so no
                // binding is written for an unknown parent or child.
                if (parentID == 0 || xsid == 0) {
                    return;
                }
                dialog.dismiss();
                // Type 2 means a fresh binding from a scan.
                addnickname(xsid,2);
            }
        });
        dialog.show();
    }

    /**
     * Asks for a remark name and then writes the binding. Type 1 rebinds and also records the
     * handover for the old side; type 2 binds a newly scanned device. Both services are stopped
     * first, if running. childTableList must hold at least one entry, because its first nickname
     * fills the field.
     */
    private void addnickname(final int idd, final int type) {
        Boolean k1 = isServiceRunning(this, "com.example.appmessge.MyService2");
        final Intent intent1 = new Intent(this, MyService2.class);
        if (k1==true) stopService(intent1);
        Boolean k2 = isServiceRunning(this, "com.example.appmessge.UpdService");
        final Intent intent2 = new Intent(this, UpdService.class);
        if (k2==true) stopService(intent2);

        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        View view = View.inflate(this, R.layout.bangding_tk, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        textsize_bd = (TextView) dialog.findViewById(R.id.textsize_bd);
        final EditText view_bd = (EditText) dialog.findViewById(R.id.view_bd);
        Button btn_bd1 = (Button) dialog.findViewById(R.id.queren_bd);
        Button btn_bd2 = (Button) dialog.findViewById(R.id.quxiao_bd);
        view_bd.addTextChangedListener(beizhuListener());
        view_bd.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        view_bd.setText(childTableList.get(0).getNickname());
        btn_bd2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_bd1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                    return;
                }
                // The emptiness check uses trimmed text, but the untrimmed text is what gets
                // checked and saved below.
                if ("".equals(view_bd.getText().toString().trim())) {
                    MyToast.show3sDialog3("备注名不能为空", TimeManagerActivity.this, 1);
                    return;
                }
                String nickname = view_bd.getText().toString();
                List<String> wordList = new SensitiveWord().SensitiveWordDetection(nickname, TimeManagerActivity.this);
                // Only the first sensitive word found is named to the user.
                if (wordList != null && wordList.size() > 0) {
                    MyToast.show3sDialog3("您输入的”" + wordList.get(0) + "”为敏感词汇，请重新录入", TimeManagerActivity.this, 3);
                    return;
                }
                String nickName = PreventInjection.TransactSQLInjection(nickname);
                // A single-space result from the filter counts as rejected input.
                if (" ".equals(nickName)) {
                    MyToast.show3sDialog2("备注名不可含有标点\n及特殊符号", TimeManagerActivity.this, 3);
                    return;
                }
                dialog.dismiss();
                String qinshu=null;
                if (type==1){
                    // Roles 1 to 6 map to a family title. Any other value leaves qinshu null, and
                    // it is then concatenated into the message text.
                    if (parentRole > 0) {
                        if (parentRole == 1)qinshu="爸爸";
                        if (parentRole == 2)qinshu="妈妈";
                        if (parentRole == 3)qinshu="爷爷";
                        if (parentRole == 4)qinshu="奶奶";
                        if (parentRole == 5)qinshu="外公";
                        if (parentRole == 6)qinshu="外婆";
                    }
                    xiugaiBindingID(parentID, nickname, childID);
                    xiugaiParentBindingId(parentID, childID);
                    jishu = 2;
                    selectchildTableList(idd);

                    // When childTableList2 is empty after the lookup, the binding id of idd is set
                    // to 0.
                    if (childTableList2 != null && childTableList2.size() > 0) {
                        xiugaiParentBindingId(idd, childTableList2.get(0).getId());
                    } else {
                        xiugaiParentBindingId(idd, 0);
                    }

                    // This notice and the update below use the previous sqlChildId. They must stay
                    // ahead of the reassignment at 231.
                    Message message = new Message();
                    message.setChildId(sqlChildId);
                    message.setContentTitle("换绑成功");
                    message.setContentText("当前设备于"+dtUtil.getDateTime(0)+"被【"+qinshu+"】绑定");
                    message.setToActivity("时间管家");
                    message.setContentFlag(1);
                    message.setCreateTime(dtUtil.getDateTime(0));
                    message.setRemark("无");
                    message.setCorp("孩子");
                    addMsg(message);

                    upDateTableById(sqlChildId,"message", 1);
                    xiugaiDindingUnboundTime(idd,childID,dtUtil.getDateTime(0));

                    sqlChildId = childID;
                    insertDindingList(parentID, childID,dtUtil.getDateTime(0));

                    // Preferences are kept per parent, in a file named parentID + "data", with a
                    // key per child. Mode 0 is MODE_PRIVATE. commit writes synchronously before
                    // the activity finishes.
                    SharedPreferences sp = getSharedPreferences(parentID+"data", 0);
                    SharedPreferences.Editor edit9 = sp.edit();
                    edit9.putInt("showPowerAll"+sqlChildId,1);
                    edit9.commit();
                }
               if (type==2){
                           xiugaiBindingID(parentID, nickname, idd);
                           xiugaiParentBindingId(parentID, childID);
                           jishu = 2;
                           sqlChildId = childID;
                           insertDindingList(parentID, idd,dtUtil.getDateTime(0));
                           SharedPreferences sp = getSharedPreferences(parentID+"data", 0);
                           SharedPreferences.Editor edit9 = sp.edit();
                           edit9.putInt("showPowerAll"+sqlChildId,1);
                           edit9.commit();
               }
                // Binding of either type ends the screen with result code 2.
                isNewUser = 1;
                fanhui();
            }
        });
        dialog.show();
    }

    TextView textsize_bd;

    private TextWatcher beizhuListener() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int len = editable.length();
                // Shows the typed length against 4, for example "3/4". The watcher only displays
                // the count and does not cut the text.
                textsize_bd.setText(len + "/4");
            }
        };
    }


    /**
     * Prompts first-time users to fill in the child's emergency contacts for sqlChildId. The
     * dialog can only be left through its one button.
     */
    private void shwodialog() {
        final Dialog dialog = new Dialog(this, R.style.diaoziweilan_dialog);
        View view = View.inflate(this, R.layout.parent_homepage_dialog3, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        TextView title = (TextView) dialog.findViewById(R.id.biaoti);
        title.setText("温馨提示");
        MyAutoSplitTextView dt_view = (MyAutoSplitTextView) dialog.findViewById(R.id.wenben);
        dt_view.setText("首次使用平台用户需完善孩子手机紧急联系人的信息");

        TextView dt_view3 = (TextView) dialog.findViewById(R.id.zhidaole);
        dt_view3.setText("去完善");
        dt_view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                if (!netWorkUtils.isNetworkConnected(TimeManagerActivity.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", TimeManagerActivity.this, 3);
                    return;
                }
                Intent intent6 = new Intent(TimeManagerActivity.this, AddContactsActivity.class);
                intent6.putExtra("childId", sqlChildId);
                startActivity(intent6);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Checks by full class name. Only the first 30 entries from getRunningServices are examined.
     * On newer Android versions that call returns only the app's own services.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        // 设置开启标志
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // 正在运行的服务，最多取30个
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(30);
        // An empty list means nothing to match, so the result is false.
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) { // 如果有服务和要查找的Service类名一样的，
            // 说明就是开启了
            ActivityManager.RunningServiceInfo service = serviceList.get(i);
            if (service.service.getClassName().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    private void fanhui() {
        Intent intent = new Intent();
        // jishu stays 0 unless a binding ran. 0 equals RESULT_CANCELED, so the caller sees a
        // cancel in that case and 2 after a binding.
        setResult(jishu, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always goes through fanhui so that a result code is set before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fanhui();
            return false;
        }
        return false;
    }

    /**
     * Starts the scan with the rear camera and no beep, using QrCodeActivity as the capture
     * screen. isOpee records that a scan was launched.
     */
    private void openQr() {
        new IntentIntegrator(this).setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                .setCameraId(0)
                .setBeepEnabled(false) // 扫描成功的声音
                .setCaptureActivity(QrCodeActivity.class)
                .initiateScan(); // 初始化扫描
        isOpee = true;
    }

    private void show3sDialog(String msg) {
        final Dialog dialog3 = new Dialog(this, R.style.DialogTheme0);
        View view3 = View.inflate(this, R.layout.dialog_ok_add2, null);
        dialog3.setContentView(view3);
        Window window3 = dialog3.getWindow();
        window3.setGravity(Gravity.CENTER);
        window3.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog3.setCancelable(true);
        TextView tv_ald_message2 = (TextView) dialog3.findViewById(R.id.tv_ald_message2);
        tv_ald_message2.setText(msg);
        // This one-element array acts as a counter the runnable can change. It hides the String
        // field of the same name.
        int[] time3 = {0};
        final Handler timeLimitHandler3 = new Handler();
        // The first run is at 0 ms: the count becomes 1 and the runnable is posted again for 1000
        // ms. The second run makes it 2 and dismisses. The dialog therefore closes after about 1
        // s, or earlier if the user cancels it.
        timeLimitHandler3.postDelayed(new Runnable() {
            @Override
            public void run() {
                time3[0] = time3[0] + 1;
                if (time3[0] <= 1) {
                    timeLimitHandler3.postDelayed(this, 1000);
                } else {
                    dialog3.dismiss();
                }
            }
        }, 0);
        dialog3.show();
    }

    /**
     * Highlights a day option with the orange background and text color. setNoCheckDay restores
     * white and dark gray.
     */
    private void setCheckDay(LinearLayout ll, TextView tv1, TextView tv2) {
        ll.setBackgroundResource(R.drawable.shape_atm_day);
        tv1.setTextColor(0xFFF79121);
        tv2.setTextColor(0xFFF79121);
    }

    private void setNoCheckDay(LinearLayout ll, TextView tv1, TextView tv2) {
        ll.setBackgroundColor(0xFFFFFFFF);
        tv1.setTextColor(0xFF2E2E2E);
        tv2.setTextColor(0xFF2E2E2E);
    }

    /**
     * loadSec is reset to 0 on each retry or exit of the network dialog.
     */
    int loadSec = 0;
    Handler loadHandler2 = null;
    Runnable loadRun2 = null;
    private int jishu = 0;
}
