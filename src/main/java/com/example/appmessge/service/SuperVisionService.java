/*
 * Queries and changes the monitored apps recorded for a child, keyed by child id and app package.
 * Every request is a blocking POST to HTTP_PAT. List lookups return the raw reply from
 * postRequestArr2. Updates return the server's integer, or 0 when the reply is null, "IOException"
 * or "Not Find". selAppNameByAppPack alone maps failure to null.
 */
package com.example.appmessge.service;

import com.example.appmessge.entity.SuperVision;
import com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil;

import java.util.HashMap;
import java.util.Map;

public class SuperVisionService {
    static String TAG = "提示";

    public SuperVisionService() {

    }

    /**
     * 查所有应用信息
     * @param userId
     * @return
     */
    public static String selAllAppInfo(int userId) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("childId",userId);
        // userId is sent as childId, and the reply is returned without checks.
        String returnStr = HttpConnectionUtil.postRequestArr2(HttpConnectionUtil.HTTP_PAT + "/selAllByChildId", objectMap);
        return returnStr;
    }

    /**
     * 根据软件名查详细记录
     *
     * @param userId
     * @param appName
     * @return
     */
    public static String selAppInfoByName(int userId, String appName, int jzType) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("childId",userId);
        objectMap.put("appName",appName);
        // The jzType argument goes under the key phoneNum.
        objectMap.put("phoneNum",jzType);
        String returnStr = HttpConnectionUtil.postRequestArr2(HttpConnectionUtil.HTTP_PAT + "/selAppByName", objectMap);
        return returnStr;
    }

    public static String selAppInfoByState(int userId, String state, int jzType) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("childId",userId);
        objectMap.put("state",state);
        // As in selAppInfoByName, jzType is sent under phoneNum and the state string under state.
        objectMap.put("phoneNum",jzType);
        String returnStr = HttpConnectionUtil.postRequestArr2(HttpConnectionUtil.HTTP_PAT + "/selAllByState", objectMap);
        return returnStr;
    }

    public static int updAppRemarkByPack (int childId, String appPack, String remark) {
        Integer returnState = 0;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("childId",childId);
        objectMap.put("appPack",appPack);
        objectMap.put("remark",remark);

        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/updAppRemarkByPack", objectMap);

        // The empty branch keeps 0 for every failure case. A successful reply is parsed as an
        // integer.
        if (returnStr == null || returnStr.equals("IOException") || returnStr.equals("Not Find")) {

        } else {
            returnState = Integer.parseInt(returnStr);
        }
        return returnState;
    }

    public static int updAppStateByPack (int childId, String appPack, String stateId) {
        Integer returnState = 0;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("childId",childId);
        objectMap.put("appPack",appPack);
        // stateId is sent under appState, and the request goes to the updAllInfo endpoint.
        objectMap.put("appState",stateId);

        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/updAllInfo", objectMap);

        if (returnStr == null || returnStr.equals("IOException") || returnStr.equals("Not Find")) {

        } else {
            returnState = Integer.parseInt(returnStr);
        }
        return returnState;
    }

    public static int updAppLimitByPack (int childId, String limiteMode,String dayOne, String dayTwo, String dayThree, String dayFour
            , String dayFive, String daySix, String daySeven,  String strUilteMode, String appPack) {
        Integer returnState = 0;
        // A SuperVision object carries the limit mode, seven per-day values and the package. The
        // strUilteMode argument is stored as appState.
        SuperVision superVision = new SuperVision();

        superVision.setChildId(childId);
        superVision.setLimitMode(limiteMode);
        superVision.setDayOne(dayOne);
        superVision.setDayTwo(dayTwo);
        superVision.setDayThree(dayThree);
        superVision.setDayFour(dayFour);
        superVision.setDayFive(dayFive);
        superVision.setDaySix(daySix);
        superVision.setDaySeven(daySeven);
        superVision.setAppState(strUilteMode);
        superVision.setAppPack(appPack);

        // Returns the parsed reply, or 0 on failure.
        String returnStr = HttpConnectionUtil.postRequestByObject2(HttpConnectionUtil.HTTP_PAT + "/updLimitByAppName", superVision);

        if (returnStr == null || returnStr.equals("IOException") || returnStr.equals("Not Find")) {

        } else {
            returnState = Integer.parseInt(returnStr);
        }
        return returnState;
    }

    public static String selAppNameByAppPack(int childId, String appPack) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("childId",childId);
        objectMap.put("appPack",appPack);
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/queryAppName", objectMap);
        // The name text comes back only on success. Every failure marker becomes null.
        if (returnStr == null || returnStr.equals("IOException") || returnStr.equals("Not Find")) {
        } else {
            return returnStr;
        }
        return null;
    }

    public static String selAppIconByAppPack(int childId, String appPack) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("childId",childId);
        objectMap.put("appPack",appPack);
        // The reply is returned raw, with no failure check.
        String returnStr = HttpConnectionUtil.postRequestArr2(HttpConnectionUtil.HTTP_PAT + "/queryIconByPack", objectMap);
        return returnStr;
    }

    public static String selIconAndNameByPack(int childId, String appPack) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("childId",childId);
        objectMap.put("appPack",appPack);
        // Like selAppIconByAppPack, but it asks a different endpoint and also returns the reply
        // raw.
        String returnStr = HttpConnectionUtil.postRequestArr2(HttpConnectionUtil.HTTP_PAT + "/queryIconAndNameByPack", objectMap);
        return returnStr;
    }

}
