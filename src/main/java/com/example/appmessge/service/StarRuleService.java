/*
 * Reads and writes star rules for a child over HTTP. The list query returns the raw reply, while
 * the two writes return the server's integer reply, or 0 when the request fails.
 */
package com.example.appmessge.service;

import com.example.appmessge.entity.StarRule;
import com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil;

import java.util.HashMap;
import java.util.Map;

public class StarRuleService {
    static String TAG = "提示";
    public StarRuleService() {

    }
    /**
     * 查所有星星规则
     * @param userId
     * @return
     */
    public static String selAllStarRule(int userId) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("childId",userId);
        // userId is sent under the key childId, and the reply is returned without checks.
        String returnStr = HttpConnectionUtil.postRequestArr2(HttpConnectionUtil.HTTP_PAT + "/selAllStarRule", objectMap);
        return returnStr;
    }

    public static int addStarRule(StarRule starRule) {
        Integer returnState = 0;
        // The StarRule object is posted whole. A numeric reply is parsed, and a non-numeric
        // successful reply throws NumberFormatException.
        String returnStr = HttpConnectionUtil.postRequestByObject2(HttpConnectionUtil.HTTP_PAT + "/addStarRule", starRule);

        if (returnStr == null || returnStr.equals("IOException") || returnStr.equals("Not Find")) {

        } else {
            returnState = Integer.parseInt(returnStr);
        }
        return returnState;
    }

    public static int updStarRule (int childId, int starNumber) {
        Integer returnState = 0;
        Map<String, Object> objectMap = new HashMap<>();
        // Despite its name, childId is sent under the key id, and starNumber under the key number.
        objectMap.put("id",childId);
        objectMap.put("number",starNumber);
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/updStarRule", objectMap);
        if (returnStr == null || returnStr.equals("IOException") || returnStr.equals("Not Find")) {

        } else {
            returnState = Integer.parseInt(returnStr);
        }
        return returnState;
    }

}
