package com.example.appmessge.Utils.butt;

import android.os.SystemClock;

/**
 * 防止按钮快速重复点击：距上一次放行的点击不足 500 毫秒时返回 true（不处理）。
 * isFastDoubleClick2 keeps its own time, so a click it guards does not block the next
 * isFastDoubleClick (and the other way round).
 */
public class DesbuttonOnclick {

    private static final long TIME_SPAN = 500;
    private static long lastClickTime = -TIME_SPAN;
    private static long lastClickTime2 = -TIME_SPAN;

    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        if (time - lastClickTime < TIME_SPAN) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isFastDoubleClick2() {
        long time = SystemClock.elapsedRealtime();
        if (time - lastClickTime2 < TIME_SPAN) {
            return true;
        }
        lastClickTime2 = time;
        return false;
    }
}
