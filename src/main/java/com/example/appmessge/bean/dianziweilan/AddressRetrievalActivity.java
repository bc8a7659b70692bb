/*
 * Lets the user search an address and returns its coordinates. A GeoCoder is created in onCreate,
 * and the search button sends an asynchronous geocode request limited to the passed city. The
 * listener overwrites the held longitude, latitude and address, which the confirm button then
 * returns. Starting values come from the intent, so confirming without a search returns them
 * unchanged. The coder is freed in onDestroy.
 */
package com.example.appmessge.bean.dianziweilan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.example.appmessge.R;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.tishi.MyToast;
import com.githang.statusbar.StatusBarCompat;

/**
 * 围栏中心位置检索：在 addrs 城市内按输入的地址解析经纬度。起始位置为传入的 hzjingdus / hzweidus（经度、纬度）
 * 及其地址 addrinfo；确定后返回 resultCode 1 及 jingdus（经度）、weidus（纬度）、dizhis（地址）。
 */
public class AddressRetrievalActivity extends Activity implements View.OnClickListener {
    private EditText ar_et_addr;
    private TextView ar_tv_result;
    private GeoCoder geoCoder;
    private String city;
    /**
     * Longitude, latitude and address, held as text. Each stays null until the intent or a
     * successful search sets it, and confirming needs all three.
     */
    private String jingdu;
    private String weidu;
    private String dizhi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_retrieval);
        StatusBarCompat.setStatusBarColor(this, 0xFFED6439, true);
        Intent intent = getIntent();
        city = intent.getStringExtra("addrs");
        jingdu = intent.getStringExtra("hzjingdus");
        weidu = intent.getStringExtra("hzweidus");
        dizhi = intent.getStringExtra("addrinfo");
        ar_et_addr = (EditText) findViewById(R.id.ar_et_addr);
        ar_tv_result = (TextView) findViewById(R.id.ar_tv_result);
        ar_et_addr.setText(dizhi);
        ar_tv_result.setText(dizhi);
        findViewById(R.id.ar_ll_return).setOnClickListener(this);
        findViewById(R.id.ar_tv_search).setOnClickListener(this);
        findViewById(R.id.ar_tv_ok).setOnClickListener(this);
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // After a failed search the previous values remain, so confirming returns the last
                // good location.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    MyToast.show3sDialog2("未找到该位置，请重新输入", AddressRetrievalActivity.this, 2);
                    return;
                }
                jingdu = String.valueOf(result.getLocation().longitude);
                weidu = String.valueOf(result.getLocation().latitude);
                // The address shown and returned is the one from the search result, not the typed
                // text.
                dizhi = result.getAddress();
                ar_tv_result.setText(dizhi);
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (DesbuttonOnclick.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ar_ll_return:
                finish();
                break;
            case R.id.ar_tv_search:
                String addr = ar_et_addr.getText().toString().trim();
                if (addr.equals("")) {
                    MyToast.show3sDialog2("请输入围栏中心位置", this, 2);
                    return;
                }
                // The reply arrives later through the listener. When several searches are sent,
                // each reply overwrites the values in the order the replies arrive.
                geoCoder.geocode(new GeoCodeOption().city(city).address(addr));
                break;
            case R.id.ar_tv_ok:
                if (jingdu == null || weidu == null || dizhi == null) {
                    MyToast.show3sDialog2("请输入围栏中心位置", this, 2);
                    return;
                }
                Intent data = new Intent();
                data.putExtra("jingdus", jingdu);
                data.putExtra("weidus", weidu);
                data.putExtra("dizhis", dizhi);
                // The result code is 1, not RESULT_OK, so the caller must check for 1.
                setResult(1, data);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the GeoCoder made in onCreate.
        geoCoder.destroy();
        MyToast.dialogDissMiss();
    }
}
