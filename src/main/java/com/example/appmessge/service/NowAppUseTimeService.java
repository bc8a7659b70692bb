/*
 * Reads and records per-app usage time for a child device. The query returns the reply string as
 * is. The insert posts a NowAppUseTime object and returns the parsed reply, or 0 for a null reply
 * or the "IOException" or "Not Find" markers.
 */
package com.example.appmessge.service;

import com.example.appmessge.entity.NowAppUseTime;

import java.util.HashMap;
import java.util.Map;

import static com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil.*;

public class NowAppUseTimeService {

    /**
     * "description": "根据子ID查询应用程序使用的时间",
     *
     * @param childId 儿童端Id
     */
    public static String selAllNowAppUseTime(int childId) {
        //添加参数
        Map<String, Object> params = new HashMap<>();
        params.put("childId", childId);
        return postRequestArr2(HTTP_PAT + "/selAllNowAppUseTime", params);
    }


    /**
     * "description": "插入应用程序使用的时间",
     *
     * @param nowAppUseTime 应用程序使用的时间
     */
    public static int addNowAppUseTime(NowAppUseTime nowAppUseTime) {
        int i = 0;
        // The caller fills in the object, and no field is set here.
        String res = postRequestByObject2(HTTP_PAT + "/addNowAppUseTime", nowAppUseTime);
        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            i = 0;
        } else {
            i = Integer.parseInt(res);
        }
        return i;
    }
}
