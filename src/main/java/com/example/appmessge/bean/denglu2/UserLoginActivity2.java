/*
 * Validates the form on the UI thread, runs the server calls on a new thread, then returns to the
 * UI thread to branch on the result. An id of -1 is rejected. An id of 0, or a state of -2, passes
 * phone, codes, yqm and the state to the identity selection screen. Any other id saves the session
 * to the "data" preferences and starts both background services. The device code in codes is sent
 * to the server and stored locally, and MyService2 later compares the two.
 */
package com.example.appmessge.bean.denglu2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.appmessge.MyService2;
import com.example.appmessge.R;
import com.example.appmessge.UpdService;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.bean.homepage.parent.ParenthomepageActivity;
import com.example.appmessge.service.PatriarchService;
import com.githang.statusbar.StatusBarCompat;

/**
 * 家长登录：手机号 + 验证码。老用户写入登录信息后进入首页；新号码或已注销（statu == -2）的号码去选择家庭角色注册。
 * 由退出登录进入时带 codes（本机识别码）、roleid、loginOut。
 */
public class UserLoginActivity2 extends Activity {
    private EditText ul2_et_phone;
    private EditText ul2_et_code;
    private EditText ul2_et_yqm;
    private String codes = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_login2);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        // 退出登录进入时关掉旧账号留下的页面（同注销账号）
        if (getIntent().getIntExtra("loginOut", 0) == 1) {
            // Runs before this activity registers itself, so exit() does not finish the new login
            // screen.
            MyActivityManager.exit();
        }
        MyActivityManager.addActivity(this);
        ul2_et_phone = (EditText) findViewById(R.id.ul2_et_phone);
        ul2_et_code = (EditText) findViewById(R.id.ul2_et_code);
        ul2_et_yqm = (EditText) findViewById(R.id.ul2_et_yqm);
        Button ul2_btn_login = (Button) findViewById(R.id.ul2_btn_login);
        // 退出登录后回到本页时沿用本机原来的识别码，否则本次登录生成一个
        codes = getIntent().getStringExtra("codes");
        if (codes == null) {
            // Current milliseconds as text, so each fresh login screen has its own code and a
            // login on another device sends a different one.
            codes = String.valueOf(System.currentTimeMillis());
        }
        ul2_btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is static and shared with other screens that use isFastDoubleClick, so
                // a click within 500 ms of a guarded click elsewhere is ignored too.
                if (DesbuttonOnclick.isFastDoubleClick()) {
                    return;
                }
                String phone = ul2_et_phone.getText().toString().trim();
                String code = ul2_et_code.getText().toString().trim();
                if (phone.equals("")) {
                    MyToast.show3sDialog2("手机号不能为空", UserLoginActivity2.this, 3);
                } else if (!phone.matches("^[1][3-9][0-9]{9}$")) {
                    MyToast.show3sDialog2("手机号格式不正确", UserLoginActivity2.this, 3);
                } else if (code.equals("")) {
                    MyToast.show3sDialog2("验证码不能为空", UserLoginActivity2.this, 3);
                } else if (!NetWorkUtils.isNetworkConnected(UserLoginActivity2.this)) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", UserLoginActivity2.this, 3);
                } else {
                    login(phone, code, ul2_et_yqm.getText().toString().trim());
                }
            }
        });
    }

    private void login(String phone, String code, String yqm) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // All three service calls stay on this worker thread and finish before any UI
                // work.
                int id = PatriarchService.selIdByCodeAndMobile(phone, code);
                // The state is fetched only for a known account; otherwise statu stays 0.
                int statu = id > 0 ? PatriarchService.selParentStateByMobile(phone) : 0;
                if (id > 0 && statu != -2) {
                    // The server copy of the device code is updated before the preferences are
                    // written on the UI thread. The server therefore already holds this code when
                    // MyService2 starts comparing.
                    PatriarchService.updParentCodeByMobile(codes, phone, Build.BRAND + " " + Build.MODEL);
                }
                // The branch runs on the UI thread because it shows dialogs and starts activities.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (id == -1) {
                            MyToast.show3sDialog2("手机号或验证码有误", UserLoginActivity2.this, 3);
                        } else if (id == 0 || statu == -2) {
                            Intent intent = new Intent(UserLoginActivity2.this, ParentIdentitySelectActivity2.class);
                            intent.putExtra("phonenumber", phone);
                            intent.putExtra("code", codes);
                            intent.putExtra("yqm", yqm);
                            // 0 for an unknown number and -2 for a cancelled one, which lets the
                            // next screen tell the two apart.
                            intent.putExtra("userState", statu);
                            startActivity(intent);
                            finish();
                        } else {
                            SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
                            editor.putString("dianhuahaoma", phone);
                            editor.putString("discriminationCode", codes);
                            editor.putInt("isLogin", 1);
                            // commit() writes synchronously, so the services started next, and
                            // JudgeActivity2 on a later launch, read the new values.
                            editor.commit();
                            startService(new Intent(UserLoginActivity2.this, UpdService.class));
                            // MyService2 reads the phone number and code in onCreate, so it must
                            // start after the commit above.
                            startService(new Intent(UserLoginActivity2.this, MyService2.class));
                            startActivity(new Intent(UserLoginActivity2.this, ParenthomepageActivity.class));
                            finish();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any MyToast dialog still open for this activity.
        MyToast.dialogDissMiss();
    }
}
