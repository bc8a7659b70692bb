/*
 * Shows the member agreement layout with a return control that closes the screen, ignoring taps
 * that DesbuttonOnclick.isFastDoubleClick flags as rapid repeats.
 */
package com.example.appmessge.bean.member;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.example.appmessge.R;
import com.example.appmessge.Utils.butt.DesbuttonOnclick;
import com.githang.statusbar.StatusBarCompat;

//会员协议
public class MemberAgreementActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_agreement);
        StatusBarCompat.setStatusBarColor(MemberAgreementActivity.this, 0xFFED6439, true);
        LinearLayout ama_ll_return=(LinearLayout)findViewById(R.id.ama_ll_return);
        ama_ll_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps flagged as fast repeats are dropped instead of calling finish again.
                if (!DesbuttonOnclick.isFastDoubleClick()) {//快速重复点击时不处理
                    MemberAgreementActivity.this.finish();
                }
            }
        });
    }
}
