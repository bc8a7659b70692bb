/*
 * Shows a fixed notice that can only be closed after a countdown. A main-thread Handler ticks a
 * shared seconds counter down. The dismiss row ignores taps until the counter reaches zero; after
 * that, a tap resets a stored dismiss flag and finishes the activity.
 */
package com.example.appmessge;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LikeDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_dialoge);
        TextView tvContent = (TextView)findViewById(R.id.ald_tv_content);
        LinearLayout llZdl2 = (LinearLayout)findViewById(R.id.ald_ll_zdl2);
        TextView tvZdl2 = (TextView)findViewById(R.id.ald_tv_zdl2);
        TextView tvZdl23s = (TextView)findViewById(R.id.ald_tv_zdl2_3s);
        tvContent.setText("孩子端已完成激活授权，执行家长首页下拉刷新操作更新数据！");
        tvZdl2.setText("知道了");tvZdl2.setTextColor(0xffc7c8ca);tvZdl23s.setText("( 3s )");
        // A one-element array lets both anonymous classes change one counter. The first run is
        // posted with no delay, takes 4 to 3 and shows "( 3s )". Later runs follow a second apart
        // until the counter reaches 0 and rescheduling stops.
        int[] sec = {4};
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (--sec[0] > 0) {
                    tvZdl2.setTextColor(0xffc7c8ca);tvZdl2.setText("知道了");
                    tvZdl23s.setText( "( "+sec[0]+"s )");
                    handler.postDelayed(this, 1000);
                } else {
                    tvZdl2.setTextColor(0xffed6439);tvZdl2.setText("知道了");
                    tvZdl23s.setText("");
                }
            }
        }, 0);

        llZdl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the countdown ends do nothing. commit writes the reset flag
                // synchronously, before finish closes the screen.
                if(sec[0] == 0) {
                    //点击知道了，去掉dismiss标记
                    SharedPreferences sp = getSharedPreferences("data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putInt("dismiss", 0);
                    edit.commit();
                    finish();
                }
            }
        });
    }
}
