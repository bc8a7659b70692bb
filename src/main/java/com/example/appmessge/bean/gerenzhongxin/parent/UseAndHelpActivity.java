/*
 * Shows a help screen of nine tiles. Tiles one to eight open UseAndHelpActivity2 with an "ym" page
 * number, and tile nine asks for consent before opening a WeChat customer service chat. onCreate
 * binds the tiles and back buttons and warns when offline. It then loads three rule lists for the
 * child from FileCacheUtil cache files keyed by the "childrenId" extra, and those lists are passed
 * on only to pages six and seven. Each tile click first goes through a fast-double-click guard,
 * and every navigation is preceded by a connectivity check.
 */
package com.example.appmessge.bean.gerenzhongxin.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.appmessge.R;
import com.example.appmessge.Utils.FileCacheUtil;
import com.example.appmessge.Utils.MyActivityManager;
import com.example.appmessge.Utils.NetWorkUtils;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.example.appmessge.Utils.tishi.MyToast;
import com.example.appmessge.entity.Extend;
import com.example.appmessge.entity.StarRule;
import com.example.appmessge.entity.TimeControl;
import com.githang.statusbar.StatusBarCompat;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so one handler can serve all nine tiles, which are told apart by
 * view id.
 */
public class UseAndHelpActivity extends Activity implements  View.OnClickListener, Serializable {

    private LinearLayout fanhui;
    private ImageView fanhui2;
    private LinearLayout tu1,tu2,tu3,tu4,tu5,tu6,tu7,tu8,tu9;
    /**
     * The three rule lists start empty rather than null, so pages six and seven always receive a
     * list even when no cache file exists or it fails the separator check in onCreate.
     */
    private List<Extend> allExtendRule = new ArrayList<Extend>();
    private List<TimeControl> allTimeControlRule = new ArrayList<TimeControl>();
    private List<StarRule> allStarRule = new ArrayList<StarRule>();
    NetWorkUtils netWorkUtils = new NetWorkUtils();
    /**
     * Child id read from the intent. It defaults to 0 when the "childrenId" extra is missing and
     * becomes the prefix of every cache file name.
     */
    int sqlChildId =0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.use_and_help);

        // The activity is registered with both MyActivityManager lists so code elsewhere that
        // works on those lists can reach this screen.
        MyActivityManager.addActivity(this);
        MyActivityManager.addActivity2(this);
        StatusBarCompat.setStatusBarColor(this, -1219527,true);

        fanhui = (LinearLayout) findViewById(R.id.uah_ll_fanhui);
        fanhui2 = (ImageView) findViewById(R.id.uah_iv_fanhui2);

        // Both back controls, the layout row and its arrow image, just finish the activity, so
        // either returns to the previous screen.
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        fanhui2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each tile is routed to this activity's onClick, which branches on the tile id.
        tu1 = (LinearLayout)findViewById(R.id.tu1);
        tu1.setOnClickListener(this);
        tu2 = (LinearLayout)findViewById(R.id.tu2);
        tu2.setOnClickListener(this);
        tu3 = (LinearLayout)findViewById(R.id.tu3);
        tu3.setOnClickListener(this);
        tu4 = (LinearLayout)findViewById(R.id.tu4);
        tu4.setOnClickListener(this);
        tu5 = (LinearLayout)findViewById(R.id.tu5);
        tu5.setOnClickListener(this);
        tu6 = (LinearLayout)findViewById(R.id.tu6);
        tu6.setOnClickListener(this);
        tu7 = (LinearLayout)findViewById(R.id.tu7);
        tu7.setOnClickListener(this);
        tu8 = (LinearLayout)findViewById(R.id.tu8);
        tu8.setOnClickListener(this);
        tu9 = (LinearLayout)findViewById(R.id.tu9);
        tu9.setOnClickListener(this);
       //  获取网络状态
        if (NetWorkUtils.isNetworkConnected(UseAndHelpActivity.this) == false) {
            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", this, 3);
        }
        sqlChildId = getIntent().getIntExtra("childrenId",0);
        new FileCacheUtil();
        // The file name is the child id followed by a fixed suffix. For example, with childrenId
        // 12 this reads "12allExtendRule.txt".
        String allExtendRule2 = FileCacheUtil.getCache(this, sqlChildId + "allExtendRule" + ".txt");
        if (allExtendRule2 != null) {
            // Parsing runs only when the cached text contains a space; otherwise the empty list
            // from the field initializer is kept. Null means nothing was cached.
            if (allExtendRule2.contains(" ")) {
                allExtendRule = FileCacheUtil.getExtendLists(allExtendRule2);
            }
        }
        String allStarRule2 = FileCacheUtil.getCache(this, sqlChildId + "allStarRule" + ".txt");
        if (allStarRule2 != null) {
            if (allStarRule2.contains(" ")) {
                allStarRule = FileCacheUtil.getStarRuleLists(allStarRule2);
            }
        }
        String allTimeControlRule2 = FileCacheUtil.getCache(this, sqlChildId + "allTimeControlRule" + ".txt");
        if (allTimeControlRule2 != null) {
            // Unlike the other two caches, the time-control text is checked for a comma before it
            // is parsed.
            if (allTimeControlRule2.contains(",")) {
                allTimeControlRule = FileCacheUtil.getTimeControlLists(allTimeControlRule2);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A WeChat API handle is created and registered with the app id on every click, before the
        // switch runs.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID",true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        switch (view.getId()){
            case R.id.tu1:
                // The return leaves the whole handler, so a rapid second tap does nothing, not
                // even the offline warning.
                if (DesbuttonOnclick.isFastDoubleClick())return;
                // When offline, break skips the navigation and the screen stays as it is after the
                // warning.
                if (NetWorkUtils.isNetworkConnected(UseAndHelpActivity.this) == false) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", this, 3);
                    break;
                } else {
                    Intent in1 = new Intent(this, UseAndHelpActivity2.class);
                    // "ym" tells UseAndHelpActivity2 which help page to show. Here tile one maps
                    // to 1, and each later tile passes its own number.
                    in1.putExtra("ym", 1);
                    startActivity(in1);
                }
                break;
            case R.id.tu2:
                if (DesbuttonOnclick.isFastDoubleClick())return;
                if (NetWorkUtils.isNetworkConnected(UseAndHelpActivity.this) == false) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", this, 3);
                    break;
                } else {
                    Intent in2 = new Intent(this, UseAndHelpActivity2.class);
                    in2.putExtra("ym", 2);
                    startActivity(in2);
                }
                break;
            case R.id.tu3:
                if (DesbuttonOnclick.isFastDoubleClick())return;
                if (NetWorkUtils.isNetworkConnected(UseAndHelpActivity.this) == false) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", this, 3);
                    break;
                } else {
                    Intent in3 = new Intent(this, UseAndHelpActivity2.class);
                    in3.putExtra("ym", 3);
                    startActivity(in3);
                }
                break;
            case R.id.tu4:
                if (DesbuttonOnclick.isFastDoubleClick())return;
                if (NetWorkUtils.isNetworkConnected(UseAndHelpActivity.this) == false) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", this, 3);
                    break;
                } else {
                    Intent in4 = new Intent(this, UseAndHelpActivity2.class);
                    in4.putExtra("ym", 4);
                    startActivity(in4);
                }
                break;
            case R.id.tu5:
                if (DesbuttonOnclick.isFastDoubleClick())return;
                if (NetWorkUtils.isNetworkConnected(UseAndHelpActivity.this) == false) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", this, 3);
                    break;
                } else {
                    Intent in5 = new Intent(this, UseAndHelpActivity2.class);
                    in5.putExtra("ym", 5);
                    startActivity(in5);
                }
                break;
            case R.id.tu6:
                if (DesbuttonOnclick.isFastDoubleClick())return;
                if (NetWorkUtils.isNetworkConnected(UseAndHelpActivity.this) == false) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", this, 3);
                    break;
                } else {
                    Intent in6 = new Intent(this, UseAndHelpActivity2.class);
                    // The lists are cast to Serializable to select the putExtra overload that
                    // accepts them. The keys "extenrule", "starrule" and "timeControlRule" must
                    // match what the receiving page reads.
                    in6.putExtra("extenrule", (Serializable) allExtendRule);
                    in6.putExtra("starrule", (Serializable) allStarRule);
                    in6.putExtra("timeControlRule", (Serializable) allTimeControlRule);
                    in6.putExtra("ym", 6);
                    startActivity(in6);
                }
                break;
            case R.id.tu7:
                if (DesbuttonOnclick.isFastDoubleClick())return;
                if (NetWorkUtils.isNetworkConnected(UseAndHelpActivity.this) == false) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", this, 3);
                    break;
                } else {
                    Intent in7 = new Intent(this, UseAndHelpActivity2.class);
                    in7.putExtra("extenrule", (Serializable) allExtendRule);
                    in7.putExtra("starrule", (Serializable) allStarRule);
                    in7.putExtra("timeControlRule", (Serializable) allTimeControlRule);
                    in7.putExtra("ym", 7);
                    startActivity(in7);
                }
                break;
            case R.id.tu8:
                if (DesbuttonOnclick.isFastDoubleClick())return;
                if (NetWorkUtils.isNetworkConnected(UseAndHelpActivity.this) == false) {
                    MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", this, 3);
                    break;
                } else {
                    Intent in8 = new Intent(this, UseAndHelpActivity2.class);
                    in8.putExtra("ym", 8);
                    startActivity(in8);
                }
                break;
            case R.id.tu9:
                // Tile nine does not check the network on tap. It checks only after the user
                // agrees in the dialog.
                if(DesbuttonOnclick.isFastDoubleClick())return;
                // The consent dialog is built from scratch on every tap, so each tap that gets
                // past the double-click guard creates a new instance.
                Dialog dialog = new Dialog(this, R.style.DialogThemeOld);
                View inflate = View.inflate(this, R.layout.dialog_yes_no4_2, null);
                dialog.setContentView(inflate);
                Window dialogWindow = dialog.getWindow();
                // Bottom gravity with full width and wrapped height makes the dialog appear as a
                // sheet along the lower edge of the screen.
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Because the dialog is not cancelable, back presses and outside touches do not
                // close it. Only the two buttons do.
                dialog.setCancelable(false);
                TextView tv1 = dialog.findViewById(R.id.tv_ald_one4_2);
                TextView tv2 = dialog.findViewById(R.id.tv_ald_two4_2);
                Button btn1 = dialog.findViewById(R.id.btn_ald_no4_2);
                Button btn2 = dialog.findViewById(R.id.btn_ald_yes4_2);
                btn1.setText("不同意");
                btn2.setText("同意");
                // The layout's first text line is hidden, so only the consent question shows.
                tv1.setVisibility(View.GONE);
                tv2.setText("您当前操作需跳转到第三方的微信应用，是否同意前往？");
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining just dismisses the dialog and leaves the user on the help
                        // screen.
                        dialog.dismiss();
                    }
                });
                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The agree button has its own fast-click guard, so repeated taps cannot
                        // send the chat request twice.
                        if(DesbuttonOnclick.isFastDoubleClick())return;
                        // 获取网络状态
                        if (netWorkUtils.isNetworkConnected(UseAndHelpActivity.this) == false) {
                            // The dialog is dismissed in both branches, so the consent prompt
                            // never stays on screen after agreeing, whatever the connectivity.
                            dialog.dismiss();
                            MyToast.show3sDialog2("网络连接失败，请检查并稍后重试！", UseAndHelpActivity.this, 3);
                        } else {
                            dialog.dismiss();
                            // A fresh handle is created here without the third argument used in
                            // the outer handler, and it is then used to query the installed
                            // WeChat's supported API level.
                            IWXAPI iwxapi = WXAPIFactory.createWXAPI(UseAndHelpActivity.this,"YOUR_WECHAT_APP_ID");
                            int wxSdkVersion = iwxapi.getWXAppSupportAPI();
                            // Only open the customer service chat on WeChat versions that support it
                            if(wxSdkVersion >= 671090490) {
                                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                                // The corp id and the kfid in the URL together identify the
                                // customer service account that WeChat opens.
                                req.corpId = "YOUR_CORP_ID";
                                req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                                iwxapi.sendReq(req);
                            }
                        }
                    }
                });
                dialog.show();
                break;
        }
    }
    @Override
    protected void onResume() {
        // Only defers to the superclass, with no extra work on resume.
        super.onResume();
    }
    @Override
    protected void onPause() {
        // Only defers to the superclass, with no extra work on pause.
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MyToast.dialogDissMiss is called at teardown, matching the show3sDialog2 calls that were
        // made with this activity as their context.
        MyToast.dialogDissMiss();
    }
}
