/*
 * Shows a screen with a QR code, built from a fixed text and a logo bitmap, and three controls
 * that each just close the screen. onCreate sets the status bar color and layout, registers the
 * activity through both MyActivityManager.addActivity and addActivity2, and wires the close
 * listeners. It then encodes the code and puts it in the erweima view.
 */
package com.example.appmessge.bean.homepage.parent;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.appmessge.R;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.erweima.EncodingUtils;
import com.githang.statusbar.StatusBarCompat;

/*绑定儿童App*/
public class Bangding_liuchengActivity extends Activity{
    private LinearLayout fanhui;
    private ImageView fanhui2;
    private ImageView erweima;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(Bangding_liuchengActivity.this, 0xFFED6439, true);
        setContentView(R.layout.bangding_liucheng);

        // Both registrations happen before any listener is set, so the activity is already known
        // to MyActivityManager by the time a tap can finish it.
        MyActivityManager.addActivity(Bangding_liuchengActivity.this);
        MyActivityManager.addActivity2(Bangding_liuchengActivity.this);

        erweima=findViewById(R.id.erweima);

        fanhui=(LinearLayout)findViewById(R.id.bl_ll_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fanhui2=(ImageView) findViewById(R.id.bl_iv_fanhui2);
        fanhui2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.tv_zhidaole).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The cast assumes the ewm_logo resource loads as a BitmapDrawable; any other drawable
        // type would throw ClassCastException here and stop onCreate.
        Bitmap mBmp = ((BitmapDrawable) getDrawable(R.mipmap.ewm_logo)).getBitmap();
        // The code is requested at 600 by 600 pixels, and the logo bitmap is handed to
        // EncodingUtils along with the text.
        Bitmap mBitmap = EncodingUtils.createQRCode("http://www.qrcode-host.example/admin/children",600, 600, mBmp);
        erweima.setImageBitmap(mBitmap);
    }

    /**
     * These lifecycle overrides only delegate to the superclass and add no behavior of their own.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
