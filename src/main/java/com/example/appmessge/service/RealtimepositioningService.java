/*
 * Fetches a child's location records by posting the child id to the server. The raw reply text is
 * returned unchanged.
 */
package com.example.appmessge.service;

import com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil;

import java.util.HashMap;
import java.util.Map;

public class RealtimepositioningService {
    /**
     * 查所有定位记录
     * @param userId
     * @return
     */
    public static String selRealtimepositioningById(int userId) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("childId",userId);
        // postRequestArr2 is used here, and its result comes back without any failure check.
        String returnStr = HttpConnectionUtil.postRequestArr2(HttpConnectionUtil.HTTP_PAT + "/queryReaByChildId", objectMap);
        return returnStr;
    }

}
