/*
 * Shows two scrollable documents, one per tab, and lets the user switch between them with two tab
 * labels. Each label has an underline view. The "zhi" intent extra picks the tab shown first. Both
 * back controls close the activity. A separate text opens a centred dialog that only its own close
 * control can dismiss.
 */
package com.example.appmessge.bean.gerenzhongxin.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.appmessge.R;
import com.example.appmessge.Utils.MyActivityManager;
import com.githang.statusbar.StatusBarCompat;

public class AgreementAndPrivacyActivity extends Activity {
    /**
     * yhxy is the pane for text1's tab and yhys is the pane for text2's tab; each tab listener
     * makes one VISIBLE and the other GONE.
     */
    private ScrollView yhxy,yhys;
    /**
     * xian1 and xian2 are the underline views for text1 and text2; textView is the control that
     * opens the dialog.
     */
    private TextView text1,text2,xian1,xian2,textView;
    private ImageView fanhui2;
    private LinearLayout fanhui;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreement_and_privacy);
        StatusBarCompat.setStatusBarColor(this, 0xffed6439, true);//false表示状态栏不用黑色图标
        MyActivityManager.addActivity(this);
        MyActivityManager.addActivity2(this);
        yhxy = findViewById(R.id.aap_sv_yhxy);
        yhys = findViewById(R.id.aap_sv_yhys);
        text1 = findViewById(R.id.aap_ll_text1);
        text2 = findViewById(R.id.aap_ll_text2);
        // Bold weight is set here, in the two tab listeners and in the zhi==2 branch below. The
        // other zhi branches change colours and visibility but not weight.
        TextPaint paint1 = text1.getPaint();
        paint1.setFakeBoldText(true);
        TextPaint paint2 = text2.getPaint();
        paint2.setFakeBoldText(false);
        fanhui2 = findViewById(R.id.aap_ll_fanhui2);
        fanhui = findViewById(R.id.aap_ll_fanhui);
        xian1 = findViewById(R.id.aap_ll_xian1);
        xian2 = findViewById(R.id.aap_ll_xian2);
        textView = findViewById(R.id.aap_ll_pricacy);
        // The active tab gets 0xffd94a1d on both its text and its underline, and is drawn bold.
        // The inactive tab gets 0xff494949 text, a white underline and normal weight; the text2
        // listener is the exact mirror.
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yhys.setVisibility(View.GONE);
                yhxy.setVisibility(View.VISIBLE);
                xian1.setBackgroundColor(0xffd94a1d);
                xian2.setBackgroundColor(0xffffffff);
                text1.setTextColor(0xffd94a1d);
                TextPaint paint3 = text1.getPaint();
                paint3.setFakeBoldText(true);
                text2.setTextColor(0xff494949);
                TextPaint paint4 = text2.getPaint();
                paint4.setFakeBoldText(false);
            }
        });
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yhys.setVisibility(View.VISIBLE);
                yhxy.setVisibility(View.GONE);
                xian1.setBackgroundColor(0xffffffff);
                xian2.setBackgroundColor(0xffd94a1d);
                text1.setTextColor(0xff494949);
                TextPaint paint5 = text1.getPaint();
                paint5.setFakeBoldText(false);
                text2.setTextColor(0xffd94a1d);
                TextPaint paint6 = text2.getPaint();
                paint6.setFakeBoldText(true);
            }
        });
        Intent intent = getIntent();
        // A missing extra reads as 0. For 0, only xian1 is recoloured, so pane visibility and text
        // colours stay as the layout defines them. Any value other than 0, 1 or 2 leaves the
        // layout state plus the bold setup above.
        int zhi = intent.getIntExtra("zhi", 0);
        if (zhi==0){
            xian1.setBackgroundColor(0xffd94a1d);
        }
        // Mirrors the text1 listener's visibility and colours.
        if (zhi==1){
            yhys.setVisibility(View.GONE);
            yhxy.setVisibility(View.VISIBLE);
            xian1.setBackgroundColor(0xffd94a1d);
            xian2.setBackgroundColor(0xffffffff);
            text1.setTextColor(0xffd94a1d);
            text2.setTextColor(0xff494949);
        }
        if (zhi==2){
            yhys.setVisibility(View.VISIBLE);
            yhxy.setVisibility(View.GONE);
            xian1.setBackgroundColor(0xffffffff);
            xian2.setBackgroundColor(0xffd94a1d);
            text1.setTextColor(0xff494949);
            // paint1 and paint2 are the TextPaint objects that text1 and text2 draw with, so
            // changing them here changes how the labels render.
            paint1.setFakeBoldText(false);
            text2.setTextColor(0xffd94a1d);
            paint2.setFakeBoldText(true);
        }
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
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, so the close listener always dismisses the
                // instance that is currently showing.
                final Dialog dialogM = new Dialog(AgreementAndPrivacyActivity.this,R.style.DialogTheme1);
                dialogM.setContentView(View.inflate(AgreementAndPrivacyActivity.this,R.layout.dialog_pricacy_list,null));
                Window window = dialogM.getWindow();
                window.setGravity(Gravity.CENTER);
                // The dialog fills the screen width and wraps its content height.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                //防止触摸外围关闭
                dialogM.setCancelable(false);
                //关闭图标
                LinearLayout close = dialogM.findViewById(R.id.app_ll_zdl5);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogM.dismiss();
                    }
                });
                dialogM.show();
            }
        });
    }
}
