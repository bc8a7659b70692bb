/*
 * Full-screen notice that the account was signed in on another device, stamped with the current
 * local time. Tapping the confirm text finishes the screen, stores isLogin 0 in the private "data"
 * preferences, starts JudgeActivity2, and then calls MyActivityManager.exit. onKeyDown bypasses
 * default key handling, so Back cannot dismiss the notice.
 */
package com.example.appmessge.bean.homepage.parent;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.appmessge.JudgeActivity2;
import com.example.appmessge.R;
import com.example.appmessge.Utils.MyActivityManager;
import com.githang.statusbar.StatusBarCompat;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SignOutActivity extends Activity {
    private TextView biaoti;
    private TextView wenben;
    private TextView zhidaole;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sign_out);
        StatusBarCompat.setStatusBarColor(SignOutActivity.this, 0x00FAFAF8, true);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);//布局不受屏幕边界限制
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);//布局占满整个屏幕


        biaoti=(TextView)findViewById(R.id.biaoti);
        wenben=(TextView)findViewById(R.id.wenben);
        zhidaole=(TextView)findViewById(R.id.zhidaole);

        //获取当前时间
        Date dd = new Date();
        // HH is the 24-hour field, so a login at 2:05:09 in the afternoon prints as 14:05:09 after
        // the year, month and day.
        SimpleDateFormat s1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        String csdsj=s1.format(dd);
        wenben.setText("系统检测发现您当前账号于 "+csdsj+" 在另一台设备上登录，请确保是本人操作。");

        Intent intent2=getIntent();
        String codes=intent2.getStringExtra("codes");

        zhidaole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // finish only schedules the close, so the remaining steps of this handler
                    // still run.
                    finish();

                    SharedPreferences.Editor editorzd = getSharedPreferences("data", MODE_PRIVATE).edit();
                    editorzd.putInt("isLogin", 0);//isLogin==0,表示当前没有登陆
                    editorzd.commit();

                    Intent intent = new Intent(SignOutActivity.this, JudgeActivity2.class);
                    // Here JudgeActivity2 is started before MyActivityManager.exit, the reverse of
                    // the order in ChildJtDialogAvtivity.
                    startActivity(intent);

                    MyActivityManager.exit();//销毁所有的前台Activity

            }
        });

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
