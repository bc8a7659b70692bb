/*
 * Receives callbacks from the WeChat open SDK. onCreate and onNewIntent pass the current intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp on this activity. A share result closes
 * the screen; on success it first deletes the temporary share image whose path is stored in the
 * "data" preferences.
 */
package com.example.appmessge.bean.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.example.appmessge.R;
import com.example.appmessge.Utils.MyActivityManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        MyActivityManager.addActivity(this);
        MyActivityManager.addActivity2(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so getIntent returns the new intent; without it, the earlier
        // intent would be handled again.
        setIntent(intent);
        api.handleIntent(getIntent(), this);
    }
    @Override
    public void onReq(BaseReq arg0) {
    }

    @Override
    public void onResp(BaseResp baseResp) {

        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                // 第三方授权、登陆

                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                // Any non-zero errCode closes the screen and keeps the image file on disk.
                if (baseResp.errCode != 0) {
                    finish();
                } else {
                    SharedPreferences sp = getSharedPreferences("data",
                            Context.MODE_PRIVATE);
                    String fenxiangLunPath = sp.getString("fenxiangImgPath",null);
                    // With no stored path, deletion is skipped. Only the file is deleted; the
                    // preference entry stays as it was.
                    if(fenxiangLunPath!=null){
                        File fenxiangImgFile = new File(fenxiangLunPath);
                        fenxiangImgFile.delete();
                    }
                    finish();
                }
                break;

        }

    }
}
