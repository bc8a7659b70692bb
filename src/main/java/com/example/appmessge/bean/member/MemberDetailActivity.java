/*
 * Shows one member's detail screen as five tabs, and the intent's "type" extra picks which tab is
 * selected first. Selecting a tab changes the same five groups of views every time: the header
 * text, one of five icons, the tab title styles with their underline views, and one of five
 * message panels. The switch in onCreate and each click listener write every member of every
 * group. This keeps exactly one of each group visible, whatever the previous selection was. The
 * view fields are shared by onCreate and the listeners, so they must be bound before either uses
 * them.
 */
package com.example.appmessge.bean.member;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.appmessge.R;
import com.githang.statusbar.StatusBarCompat;

/**
 * A plain Activity whose whole tab state lives in view visibility and text styling. Nothing is
 * kept in separate fields, so a recreated activity falls back to whatever tab the launching
 * intent's extra names.
 */
public class MemberDetailActivity extends Activity {

    /**
     * Row that closes the screen when tapped. The fields below come in parallel sets of five, one
     * per tab in the order app, time, ele, lock, hart, and index i of each set belongs to the same
     * tab.
     */
    private LinearLayout amd_ll_return;
    /**
     * Clickable tab containers, and each one's listener selects its own tab.
     */
    private LinearLayout amd_ll_appTit, amd_ll_timeTit, amd_ll_eleTit, amd_ll_lockTit, amd_ll_hartTit;
    private TextView amd_tv_appTit, amd_tv_timeTit, amd_tv_eleTit, amd_tv_lockTit, amd_tv_hartTit;
    /**
     * Underline views under the tab labels; only the selected tab's underline is visible.
     */
    private View amd_v_appLine, amd_v_timeLine, amd_v_eleLine, amd_v_lockLine, amd_v_hartLine;
    /**
     * Header icons, of which exactly one is visible after any selection.
     */
    private ImageView amd_iv_app, amd_iv_time, amd_iv_ele, amd_iv_lock, amd_iv_hart;
    /**
     * Content panels for each tab, of which exactly one is visible after any selection.
     */
    private LinearLayout amd_ll_appMsg, amd_ll_timeMsg, amd_ll_eleMsg, amd_ll_lockMsg, amd_ll_hartMsg;
    /**
     * Header title text, set to the selected tab's display name.
     */
    private TextView amd_iv_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call, or every lookup below returns
        // null.
        setContentView(R.layout.activity_member_detail);
        // Fully opaque colour (alpha byte FF) for the status bar, applied once at creation.
        StatusBarCompat.setStatusBarColor(this, 0xFFED6439, true);

        // Binds every view field up front because the switch and all six listeners dereference
        // them directly; a missing id in the layout would surface as a NullPointerException at
        // first use.
        amd_ll_return = (LinearLayout) findViewById(R.id.amd_ll_return);
        amd_ll_appTit = (LinearLayout) findViewById(R.id.amd_ll_appTit);
        amd_ll_timeTit = (LinearLayout) findViewById(R.id.amd_ll_timeTit);
        amd_ll_eleTit = (LinearLayout) findViewById(R.id.amd_ll_eleTit);
        amd_ll_lockTit = (LinearLayout) findViewById(R.id.amd_ll_lockTit);
        amd_ll_hartTit = (LinearLayout) findViewById(R.id.amd_ll_hartTit);

        amd_tv_appTit = (TextView) findViewById(R.id.amd_tv_appTit);
        amd_tv_timeTit = (TextView) findViewById(R.id.amd_tv_timeTit);
        amd_tv_eleTit = (TextView) findViewById(R.id.amd_tv_eleTit);
        amd_tv_lockTit = (TextView) findViewById(R.id.amd_tv_lockTit);
        amd_tv_hartTit = (TextView) findViewById(R.id.amd_tv_hartTit);


        amd_v_appLine = (View) findViewById(R.id.amd_v_appLine);
        amd_v_timeLine = (View) findViewById(R.id.amd_v_timeLine);
        amd_v_eleLine = (View) findViewById(R.id.amd_v_eleLine);
        amd_v_lockLine = (View) findViewById(R.id.amd_v_lockLine);
        amd_v_hartLine = (View) findViewById(R.id.amd_v_hartLine);

        amd_iv_app = (ImageView) findViewById(R.id.amd_iv_app);
        amd_iv_time = (ImageView) findViewById(R.id.amd_iv_time);
        amd_iv_ele = (ImageView) findViewById(R.id.amd_iv_ele);
        amd_iv_lock = (ImageView) findViewById(R.id.amd_iv_lock);
        amd_iv_hart = (ImageView) findViewById(R.id.amd_iv_hart);

        amd_ll_appMsg = (LinearLayout) findViewById(R.id.amd_ll_appMsg);
        amd_ll_timeMsg = (LinearLayout) findViewById(R.id.amd_ll_timeMsg);
        amd_ll_eleMsg = (LinearLayout) findViewById(R.id.amd_ll_eleMsg);
        amd_ll_lockMsg = (LinearLayout) findViewById(R.id.amd_ll_lockMsg);
        amd_ll_hartMsg = (LinearLayout) findViewById(R.id.amd_ll_hartMsg);

        amd_iv_name = (TextView) findViewById(R.id.amd_iv_name);

        // Chooses the initial tab from the string extra "type". The extra must be present, because
        // a switch on a null String throws NullPointerException. Matching is exact and
        // case-sensitive, so "时间" selects the time tab and anything unmatched falls to default.
        switch (getIntent().getStringExtra("type")) {
            // Time tab: only the time icon, time label styling and time panel are shown, and the
            // header reads 时间管家. Each case below follows the same pattern for its own tab.
            case "时间":
                amd_iv_app.setVisibility(View.GONE);
                amd_iv_time.setVisibility(View.VISIBLE);
                amd_iv_ele.setVisibility(View.GONE);
                amd_iv_lock.setVisibility(View.GONE);
                amd_iv_hart.setVisibility(View.GONE);
                // The header text is set per case rather than read from the tab label, so the two
                // can differ.
                amd_iv_name.setText("时间管家");
                defaultStyle(amd_tv_appTit, amd_v_appLine);
                checkStyle(amd_tv_timeTit, amd_v_timeLine);
                defaultStyle(amd_tv_eleTit, amd_v_eleLine);
                defaultStyle(amd_tv_lockTit, amd_v_lockLine);
                defaultStyle(amd_tv_hartTit, amd_v_hartLine);
                amd_ll_appMsg.setVisibility(View.GONE);
                amd_ll_timeMsg.setVisibility(View.VISIBLE);
                amd_ll_eleMsg.setVisibility(View.GONE);
                amd_ll_lockMsg.setVisibility(View.GONE);
                amd_ll_hartMsg.setVisibility(View.GONE);
                break;
            case "围栏":
                amd_iv_app.setVisibility(View.GONE);
                amd_iv_time.setVisibility(View.GONE);
                amd_iv_ele.setVisibility(View.VISIBLE);
                amd_iv_lock.setVisibility(View.GONE);
                amd_iv_hart.setVisibility(View.GONE);
                amd_iv_name.setText("电子围栏");
                defaultStyle(amd_tv_appTit, amd_v_appLine);
                defaultStyle(amd_tv_timeTit, amd_v_timeLine);
                checkStyle(amd_tv_eleTit, amd_v_eleLine);
                defaultStyle(amd_tv_lockTit, amd_v_lockLine);
                defaultStyle(amd_tv_hartTit, amd_v_hartLine);
                amd_ll_appMsg.setVisibility(View.GONE);
                amd_ll_timeMsg.setVisibility(View.GONE);
                amd_ll_eleMsg.setVisibility(View.VISIBLE);
                amd_ll_lockMsg.setVisibility(View.GONE);
                amd_ll_hartMsg.setVisibility(View.GONE);
                break;
            case "锁屏":
                amd_iv_app.setVisibility(View.GONE);
                amd_iv_time.setVisibility(View.GONE);
                amd_iv_ele.setVisibility(View.GONE);
                amd_iv_lock.setVisibility(View.VISIBLE);
                amd_iv_hart.setVisibility(View.GONE);
                amd_iv_name.setText("锁屏管理");
                defaultStyle(amd_tv_appTit, amd_v_appLine);
                defaultStyle(amd_tv_timeTit, amd_v_timeLine);
                defaultStyle(amd_tv_eleTit, amd_v_eleLine);
                checkStyle(amd_tv_lockTit, amd_v_lockLine);
                defaultStyle(amd_tv_hartTit, amd_v_hartLine);
                amd_ll_appMsg.setVisibility(View.GONE);
                amd_ll_timeMsg.setVisibility(View.GONE);
                amd_ll_eleMsg.setVisibility(View.GONE);
                amd_ll_lockMsg.setVisibility(View.VISIBLE);
                amd_ll_hartMsg.setVisibility(View.GONE);
                break;
            case "心愿":
                amd_iv_app.setVisibility(View.GONE);
                amd_iv_time.setVisibility(View.GONE);
                amd_iv_ele.setVisibility(View.GONE);
                amd_iv_lock.setVisibility(View.GONE);
                amd_iv_hart.setVisibility(View.VISIBLE);
                amd_iv_name.setText("心愿单");
                defaultStyle(amd_tv_appTit, amd_v_appLine);
                defaultStyle(amd_tv_timeTit, amd_v_timeLine);
                defaultStyle(amd_tv_eleTit, amd_v_eleLine);
                defaultStyle(amd_tv_lockTit, amd_v_lockLine);
                checkStyle(amd_tv_hartTit, amd_v_hartLine);
                amd_ll_appMsg.setVisibility(View.GONE);
                amd_ll_timeMsg.setVisibility(View.GONE);
                amd_ll_eleMsg.setVisibility(View.GONE);
                amd_ll_lockMsg.setVisibility(View.GONE);
                amd_ll_hartMsg.setVisibility(View.VISIBLE);
                break;
            // Any value not listed above, such as an empty string or an unknown word, selects the
            // app tab, so that tab is the fallback start page.
            default:
                amd_iv_app.setVisibility(View.VISIBLE);
                amd_iv_time.setVisibility(View.GONE);
                amd_iv_ele.setVisibility(View.GONE);
                amd_iv_lock.setVisibility(View.GONE);
                amd_iv_hart.setVisibility(View.GONE);
                amd_iv_name.setText("应用管控");
                checkStyle(amd_tv_appTit, amd_v_appLine);
                defaultStyle(amd_tv_timeTit, amd_v_timeLine);
                defaultStyle(amd_tv_eleTit, amd_v_eleLine);
                defaultStyle(amd_tv_lockTit, amd_v_lockLine);
                defaultStyle(amd_tv_hartTit, amd_v_hartLine);
                amd_ll_appMsg.setVisibility(View.VISIBLE);
                amd_ll_timeMsg.setVisibility(View.GONE);
                amd_ll_eleMsg.setVisibility(View.GONE);
                amd_ll_lockMsg.setVisibility(View.GONE);
                amd_ll_hartMsg.setVisibility(View.GONE);
                break;
        }

        //返回按钮点击事件
        amd_ll_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends this activity; no result is set for the caller.
                finish();
            }
        });

        //应用按钮点击事件
        amd_ll_appTit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same end state as the default branch of the initial switch.
                amd_iv_name.setText("应用管控");
                amd_iv_app.setVisibility(View.VISIBLE);
                amd_iv_time.setVisibility(View.GONE);
                amd_iv_ele.setVisibility(View.GONE);
                amd_iv_lock.setVisibility(View.GONE);
                amd_iv_hart.setVisibility(View.GONE);
                checkStyle(amd_tv_appTit, amd_v_appLine);
                defaultStyle(amd_tv_timeTit, amd_v_timeLine);
                defaultStyle(amd_tv_eleTit, amd_v_eleLine);
                defaultStyle(amd_tv_lockTit, amd_v_lockLine);
                defaultStyle(amd_tv_hartTit, amd_v_hartLine);
                amd_ll_appMsg.setVisibility(View.VISIBLE);
                amd_ll_timeMsg.setVisibility(View.GONE);
                amd_ll_eleMsg.setVisibility(View.GONE);
                amd_ll_lockMsg.setVisibility(View.GONE);
                amd_ll_hartMsg.setVisibility(View.GONE);
            }
        });

        //时间按钮点击事件
        amd_ll_timeTit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amd_iv_name.setText("时间管家");
                amd_iv_app.setVisibility(View.GONE);
                amd_iv_time.setVisibility(View.VISIBLE);
                amd_iv_ele.setVisibility(View.GONE);
                amd_iv_lock.setVisibility(View.GONE);
                amd_iv_hart.setVisibility(View.GONE);
                defaultStyle(amd_tv_appTit, amd_v_appLine);
                checkStyle(amd_tv_timeTit, amd_v_timeLine);
                defaultStyle(amd_tv_eleTit, amd_v_eleLine);
                defaultStyle(amd_tv_lockTit, amd_v_lockLine);
                defaultStyle(amd_tv_hartTit, amd_v_hartLine);
                amd_ll_appMsg.setVisibility(View.GONE);
                amd_ll_timeMsg.setVisibility(View.VISIBLE);
                amd_ll_eleMsg.setVisibility(View.GONE);
                amd_ll_lockMsg.setVisibility(View.GONE);
                amd_ll_hartMsg.setVisibility(View.GONE);
            }
        });

        //电子围栏点击事件
        amd_ll_eleTit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amd_iv_name.setText("电子围栏");
                amd_iv_app.setVisibility(View.GONE);
                amd_iv_time.setVisibility(View.GONE);
                amd_iv_ele.setVisibility(View.VISIBLE);
                amd_iv_lock.setVisibility(View.GONE);
                amd_iv_hart.setVisibility(View.GONE);
                defaultStyle(amd_tv_appTit, amd_v_appLine);
                defaultStyle(amd_tv_timeTit, amd_v_timeLine);
                checkStyle(amd_tv_eleTit, amd_v_eleLine);
                defaultStyle(amd_tv_lockTit, amd_v_lockLine);
                defaultStyle(amd_tv_hartTit, amd_v_hartLine);
                amd_ll_appMsg.setVisibility(View.GONE);
                amd_ll_timeMsg.setVisibility(View.GONE);
                amd_ll_eleMsg.setVisibility(View.VISIBLE);
                amd_ll_lockMsg.setVisibility(View.GONE);
                amd_ll_hartMsg.setVisibility(View.GONE);
            }
        });

        //锁屏点击事件
        amd_ll_lockTit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amd_iv_name.setText("锁屏管理");
                amd_iv_app.setVisibility(View.GONE);
                amd_iv_time.setVisibility(View.GONE);
                amd_iv_ele.setVisibility(View.GONE);
                amd_iv_lock.setVisibility(View.VISIBLE);
                amd_iv_hart.setVisibility(View.GONE);
                defaultStyle(amd_tv_appTit, amd_v_appLine);
                defaultStyle(amd_tv_timeTit, amd_v_timeLine);
                defaultStyle(amd_tv_eleTit, amd_v_eleLine);
                checkStyle(amd_tv_lockTit, amd_v_lockLine);
                defaultStyle(amd_tv_hartTit, amd_v_hartLine);
                amd_ll_appMsg.setVisibility(View.GONE);
                amd_ll_timeMsg.setVisibility(View.GONE);
                amd_ll_eleMsg.setVisibility(View.GONE);
                amd_ll_lockMsg.setVisibility(View.VISIBLE);
                amd_ll_hartMsg.setVisibility(View.GONE);
            }
        });
        //心愿点击事件
        amd_ll_hartTit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amd_iv_name.setText("心愿单");
                amd_iv_app.setVisibility(View.GONE);
                amd_iv_time.setVisibility(View.GONE);
                amd_iv_ele.setVisibility(View.GONE);
                amd_iv_lock.setVisibility(View.GONE);
                amd_iv_hart.setVisibility(View.VISIBLE);
                defaultStyle(amd_tv_appTit, amd_v_appLine);
                defaultStyle(amd_tv_timeTit, amd_v_timeLine);
                defaultStyle(amd_tv_eleTit, amd_v_eleLine);
                defaultStyle(amd_tv_lockTit, amd_v_lockLine);
                checkStyle(amd_tv_hartTit, amd_v_hartLine);
                amd_ll_appMsg.setVisibility(View.GONE);
                amd_ll_timeMsg.setVisibility(View.GONE);
                amd_ll_eleMsg.setVisibility(View.GONE);
                amd_ll_lockMsg.setVisibility(View.GONE);
                amd_ll_hartMsg.setVisibility(View.VISIBLE);
            }
        });
    }

    private void defaultStyle(TextView text, View view) {
        // Opaque near-black grey in ARGB form, with alpha FF.
        text.setTextColor(0xFF2E2E2E);
        // The single-float overload interprets 15 as scaled pixels (sp), so the label follows the
        // user's font-size setting.
        text.setTextSize(15);
        text.getPaint().setFakeBoldText(false);
        view.setVisibility(View.GONE);
    }

    /**
     * Selected look: accent-coloured, fake-bold text with its underline view shown. It is always
     * paired with defaultStyle on the other four labels so only one tab appears selected.
     */
    private void checkStyle(TextView text, View view) {
        // Opaque orange-red accent colour in ARGB form, with alpha FF.
        text.setTextColor(0xFFD94A1D);
        text.setTextSize(15);
        // Fake bold simulates a bold weight on the existing typeface instead of loading a bold
        // font, so the label's font family stays the same.
        text.getPaint().setFakeBoldText(true);
        // VISIBLE restores the underline that defaultStyle collapsed with GONE.
        view.setVisibility(View.VISIBLE);
    }

}
