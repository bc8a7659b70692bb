/*
 * Shows a modal message dialog that closes itself after a given number of seconds. One static
 * field holds the most recent dialog, so each show call first dismisses any dialog still showing,
 * and dialogDissMiss lets callers close it early. Each show method inflates a layout, sets the
 * message text, then starts a Handler loop that reposts itself every second and dismisses its own
 * captured dialog once the counter passes the limit.
 */
package com.example.appmessge.Utils.tishi;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.appmessge.R;

public class MyToast {


    /**
     * Shared by all three show methods; only the latest dialog is kept here, so an older dialog is
     * reached only through its own timer.
     */
    static Dialog dialog3s;


    public static void show3sDialog(String message, Context context, final int seconds) {
        // Closing the previous dialog keeps at most one of these on screen before the field is
        // overwritten.
        if (dialog3s != null) {
            if (dialog3s.isShowing()) {
                dialog3s.dismiss();
            }
        }
        dialog3s = new Dialog(context, R.style.DialogTheme0);
        View view = View.inflate(context, R.layout.dialog_ok_add2, null);
        dialog3s.setContentView(view);
        Window window = dialog3s.getWindow();
        window.setGravity(Gravity.CENTER);

        // This overlay window type lets the dialog sit above other apps' windows; show3sDialog2
        // leaves it out so its dialog stays within the calling window.
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);//设置提示框显示在最顶部

        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        dialog3s.setCancelable(false);  //在点击屏幕和物理返回键时,true为会dismiss掉弹窗,false则不会
        TextView tv = (TextView) dialog3s.findViewById(R.id.tv_ald_message2);
        tv.setText(message);
        // A one-element array lets the anonymous Runnable update a counter captured from a final
        // local.
        final int[] time3 = {0};
        // The timer dismisses this captured dialog rather than reading the field, so a later call
        // that replaces dialog3s is not closed by this timer.
        final Dialog shown = dialog3s;
        // new Handler() binds to the calling thread's Looper, so callers need a thread with a
        // Looper, typically the main thread.
        final Handler timeLimitHandler3 = new Handler();
        // With seconds = 3, the runs at 0, 1 and 2 s count 1, 2, 3 and repost; the run at 3 s
        // counts 4 and dismisses. With seconds = 0 the first run dismisses at once.
        timeLimitHandler3.postDelayed(new Runnable() {
            @Override
            public void run() {
                ++time3[0];
                if (time3[0] <= seconds) {
                    timeLimitHandler3.postDelayed(this, 1000);
                } else {
                    //dialog消失
                    if (shown.isShowing()) {
                        shown.dismiss();
                    }
                }
            }
        }, 0);
        // The first run is only queued, so it executes after this method returns and the dialog is
        // already showing.
        dialog3s.show();
    }


    public static void show3sDialog2(String message, Context context, final int seconds) {
        if (dialog3s != null) {
            if (dialog3s.isShowing()) {
                dialog3s.dismiss();
            }
        }
        dialog3s = new Dialog(context, R.style.DialogTheme0);
        View view = View.inflate(context, R.layout.dialog_ok_add2, null);
        dialog3s.setContentView(view);
        Window window = dialog3s.getWindow();
        window.setGravity(Gravity.CENTER);

        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        dialog3s.setCancelable(false);  //在点击屏幕和物理返回键时,true为会dismiss掉弹窗,false则不会
        TextView tv = (TextView) dialog3s.findViewById(R.id.tv_ald_message2);
        tv.setText(message);
        final int[] time3 = {0};
        final Dialog shown = dialog3s;
        final Handler timeLimitHandler3 = new Handler();
        timeLimitHandler3.postDelayed(new Runnable() {
            @Override
            public void run() {
                ++time3[0];
                if (time3[0] <= seconds) {
                    timeLimitHandler3.postDelayed(this, 1000);
                } else {
                    //dialog消失
                    if (shown.isShowing()) {
                        shown.dismiss();
                    }
                }
            }
        }, 0);
        dialog3s.show();
    }

    /**
     * 显示在页面的中间,wrap_content
     */
    public static void show3sDialog3(String message, Context context, final int seconds) {
        if (dialog3s != null) {
            if (dialog3s.isShowing()) {
                dialog3s.dismiss();
            }
        }
        dialog3s = new Dialog(context, R.style.DialogTheme0);
        View view = View.inflate(context, R.layout.dialog_ok_add3, null);
        dialog3s.setContentView(view);
        Window window = dialog3s.getWindow();
        window.setGravity(Gravity.CENTER);
        int width = WindowManager.LayoutParams.WRAP_CONTENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        dialog3s.setCancelable(false);  //在点击屏幕和物理返回键时,true为会dismiss掉弹窗,false则不会
        TextView tv = (TextView) dialog3s.findViewById(R.id.tv_ald_message3);
        tv.setText(message);
        final int[] time3 = {0};
        final Dialog shown = dialog3s;
        final Handler timeLimitHandler3 = new Handler();
        timeLimitHandler3.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Here the check comes before the increment: with seconds = 3 the counts go 0 to 3
                // through the runs at 0 to 3 s, and the run at 4 s dismisses, one second later
                // than the other two methods.
                if (time3[0] <= seconds) {
                    ++time3[0];
                    timeLimitHandler3.postDelayed(this, 1000);
                } else {
                    //dialog消失
                    if (shown.isShowing()) {
                        shown.dismiss();
                    }
                }
            }
        }, 0);
        dialog3s.show();
    }


    /**
     * Only the dialog currently held in the field is closed; its timer keeps reposting until the
     * limit, then finds it not showing and does nothing.
     */
    public static void dialogDissMiss() {
        if (dialog3s != null) {
            if (dialog3s.isShowing()) {
                dialog3s.dismiss();
            }
        }
    }
}
