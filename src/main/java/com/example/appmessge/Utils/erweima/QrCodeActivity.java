package com.example.appmessge.Utils.erweima;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * 扫码页面（交给 IntentIntegrator.setCaptureActivity），扫码结果由调用方处理。
 */
public class QrCodeActivity extends CaptureActivity {
}
