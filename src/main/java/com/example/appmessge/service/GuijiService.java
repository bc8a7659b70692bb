/*
 * Fetches a child device's location points for a one-day window, passing the window to the server
 * as two dates in yyyy-MM-dd form under the keys today and tomorrow. The first method builds the
 * window from the current date; the second takes both dates from the caller, sends them without
 * checking their format, and both return the raw reply.
 */
package com.example.appmessge.service;

import com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

public class GuijiService {
    //获取当前日期的所有位置记录
    public static String chayitian(int childId) {
        // LocalDate.now() reads the date in the system default time zone.
        LocalDate date = LocalDate.now();
        // plusDays rolls over month and year ends, so the last day of a month gives the first day
        // of the next.
        LocalDate nextDate = date.plusDays(1);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        String nextData = formatter.format(nextDate);
        String todayData = formatter.format(date);

        Map<String, Object> map = new HashMap();
        map.put("today", todayData);
        map.put("tomorrow", nextData);
        map.put("childId", childId);
        String doJary = HttpConnectionUtil.postRequestArr2(HttpConnectionUtil.HTTP_PAT + "/selectAllLogLat", map);
        return doJary;
    }
    //传递今日和明日
    public static String chachoosDay(String today, String tomorrow, int childId) {
        Map<String, Object> map = new HashMap();
        map.put("today", today);
        map.put("tomorrow", tomorrow);
        map.put("childId", childId);
        // Both methods post to the same endpoint with the same keys; only the source of the dates
        // differs.
        String doJary = HttpConnectionUtil.postRequestArr2(HttpConnectionUtil.HTTP_PAT + "/selectAllLogLat", map);
        return doJary;
    }

}
