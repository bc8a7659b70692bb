/*
 * Fetches all fence records for one child device and returns the reply text unchecked, so a null
 * or an error string reaches the caller as is.
 */
package com.example.appmessge.service;

import com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil;

import java.util.HashMap;
import java.util.Map;

public class FenceRecordService {
    static String TAG = "提示";

    public static String selAllFenceRecord(int childId) {
        Map<String, Object> map = new HashMap();
        map.put("childId", childId);
        String responseData = HttpConnectionUtil.postRequestArr2(HttpConnectionUtil.HTTP_PAT + "/selAllFenceByName", map);
        return responseData;
    }
}
