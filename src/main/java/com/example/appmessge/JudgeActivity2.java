/*
 * Decides the first screen from the private "data" preferences, which the login screen writes.
 */
package com.example.appmessge;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.example.appmessge.bean.denglu2.UserLoginActivity2;
import com.example.appmessge.bean.homepage.parent.ParenthomepageActivity;

/**
 * 启动页：已登录（isLogin==1 且有手机号）时开启后台服务并进入家长首页，否则进入登录页。
 * 注销账号后带 zx=1 回到这里，此时 isLogin 已清除，同样进入登录页。
 */
public class JudgeActivity2 extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences spf = getSharedPreferences("data", MODE_PRIVATE);
        String dianhuahaoma = spf.getString("dianhuahaoma", null);
        // Both checks must pass. A stored flag of 1 without a phone number still leads to the
        // login screen.
        if (spf.getInt("isLogin", 0) == 1 && dianhuahaoma != null) {
            startService(new Intent(JudgeActivity2.this, UpdService.class));
            startService(new Intent(JudgeActivity2.this, MyService2.class));
            startActivity(new Intent(JudgeActivity2.this, ParenthomepageActivity.class));
        } else {
            startActivity(new Intent(JudgeActivity2.this, UserLoginActivity2.class));
        }
        // Called on both branches, so going back from the next screen skips this activity, which
        // has no layout.
        finish();
    }
}
