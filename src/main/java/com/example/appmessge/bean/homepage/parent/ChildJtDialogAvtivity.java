/*
 * Full-screen notice telling the parent that the device named in the "ncs" extra was forcibly
 * unbound and that control passes to the role in "finalRoleNames". Tapping the confirm text stops
 * MyService2, writes isLogin 0 into the private "data" preferences, calls MyActivityManager.exit,
 * and then opens JudgeActivity2. onKeyDown skips the default Activity key handling, so Back does
 * not close the notice and confirming is the way out.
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
import com.example.appmessge.MyService2;
import com.example.appmessge.R;
import com.example.appmessge.Utils.MyActivityManager;
import com.githang.statusbar.StatusBarCompat;

public class ChildJtDialogAvtivity extends Activity {
    private TextView biaoti;
    private TextView wenben;
    private TextView zhidaole;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_out);
        MyActivityManager.addActivity(ChildJtDialogAvtivity.this);
        StatusBarCompat.setStatusBarColor(ChildJtDialogAvtivity.this, 0x00FAFAF8, true);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);//布局不受屏幕边界限制
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);//布局占满整个屏幕


        biaoti=(TextView)findViewById(R.id.biaoti);
        wenben=(TextView)findViewById(R.id.wenben);
        zhidaole=(TextView)findViewById(R.id.zhidaole);

        Intent intent=getIntent();
        // A missing extra comes back as null, which the string concatenation below prints as the
        // text "null".
        String ncs = intent.getStringExtra("ncs");
        String finalRoleNames = intent.getStringExtra("finalRoleNames");

        wenben.setText("与您绑定的【"+ncs+"】设备被强制解绑，管控孩子设备的角色将由【"+finalRoleNames+"】接管。");

        zhidaole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChildJtDialogAvtivity.this, MyService2.class);
                // stopService on a service that is not running just returns false, so this is
                // harmless when MyService2 is already stopped.
                stopService(intent);

                SharedPreferences.Editor editorzd = getSharedPreferences("data", MODE_PRIVATE).edit();
                editorzd.putInt("isLogin", 0);//isLogin==0,表示当前没有登陆
                // commit writes synchronously, so the logged-out flag is stored before the
                // activities are torn down and JudgeActivity2 starts.
                editorzd.commit();

                MyActivityManager.exit();//销毁所有的前台Activity

                // JudgeActivity2 is started only after exit has run, so it is launched once the
                // registered screens have been asked to close.
                Intent intent2 = new Intent(ChildJtDialogAvtivity.this, JudgeActivity2.class);
                startActivity(intent2);
            }
        });

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super means Back never starts the tracking the default
        // handler needs to finish the activity.
        return false;
    }
}
