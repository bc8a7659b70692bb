/*
 * Runs an about screen with two links and two back controls. On creation it registers itself with
 * MyActivityManager and checks the network. When offline it shows a dialog and stops early, so
 * none of the click listeners are attached. Each link checks the network again and then opens
 * AgreementAndPrivacyActivity, with the integer extra "zhi" telling the target which link was
 * chosen. The dialog is dismissed when the screen is destroyed.
 */
package com.example.appmessge.bean.gerenzhongxin.parent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.appmessge.R;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.tishi.MyToast;
import com.githang.statusbar.StatusBarCompat;

public class About356Activity extends Activity {
    NetWorkUtils netWorkUtils=new NetWorkUtils();
    private LinearLayout fanhui;
    private ImageView fanhui2;
    private TextView yhxy,yszc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_356);
        StatusBarCompat.setStatusBarColor(this, 0xffed6439,true);
        MyActivityManager.addActivity(this);
        MyActivityManager.addActivity2(this);
        // Returning here skips every findViewById and listener setup below, so an offline start
        // leaves a screen whose controls do nothing.
        if (!NetWorkUtils.isNetworkConnected(this))
        {
            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", About356Activity.this,3);
            return;
        }
        yhxy=findViewById(R.id.about_yhxy);
        yszc=findViewById(R.id.about_yszc);
        fanhui=findViewById(R.id.about_fanhui);
        fanhui2=findViewById(R.id.about_fanhui2);


        yhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again at click time because it may have dropped after
                // onCreate passed its own check.
                if (!NetWorkUtils.isNetworkConnected(About356Activity.this))
                {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", About356Activity.this,1);
                    return;
                }
                Intent intent = new Intent(About356Activity.this,AgreementAndPrivacyActivity.class);
                // AgreementAndPrivacyActivity reads "zhi" to tell the two links apart: 1 is sent
                // here and 2 from the yszc link.
                intent.putExtra("zhi",1);
                startActivity(intent);
            }
        });
        yszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetWorkUtils.isNetworkConnected(About356Activity.this))
                {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", About356Activity.this,3);
                    return;
                }
                Intent intent = new Intent(About356Activity.this,AgreementAndPrivacyActivity.class);
                intent.putExtra("zhi",2);
                startActivity(intent);
            }
        });
        // Both back views do the same thing, ending this activity and returning to the previous
        // screen.
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fanhui2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps a dialog opened from this screen from outliving it.
        MyToast.dialogDissMiss();
    }
}
