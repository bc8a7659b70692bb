/*
 * Reports and reads per-table update flags for a child through HTTP POSTs to HTTP_PAT. The two
 * flag setters differ only in the flag's type and in the endpoint each one hits. Both return the
 * server's integer reply, or 0 on failure. The query returns the raw reply.
 */
package com.example.appmessge.service;

import com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil;

import java.util.HashMap;
import java.util.Map;

public class TableUpdateService {
    static String TAG = "提示";

    public TableUpdateService() {

    }

    /**
     * 更新对应表的更新状态
     *
     * @param updateTable 表名  flag:手机执行的标号
     * @return
     */
    public static int updTableUpdateFlag(int userId, String updateTable, int flag) {
        Integer returnState = 0;
        Map<String, Object> objectMap = new HashMap<>();
        // The user id goes under id and the integer flag under flag. Failure keeps 0, and a
        // non-numeric success throws NumberFormatException.
        objectMap.put("id",userId);
        objectMap.put("updateTable",updateTable);
        objectMap.put("flag",flag);
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/newUpdateTableByChildId", objectMap);

        if (returnStr == null || returnStr.equals("IOException") || returnStr.equals("Not Find")) {

        } else {
            returnState = Integer.parseInt(returnStr);
        }
        return returnState;
    }

    /**
     * 更新对应表的更新状态
     *
     * @return
     */
    public static int updTableUpdateFlagS(int userId, String updateTable, String flag) {
        Integer returnState = 0;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("id",userId);
        objectMap.put("updateTable",updateTable);
        // Same as updTableUpdateFlag, except the flag is a String and the request goes to the
        // endpoint ending in S.
        objectMap.put("flag",flag);
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/newUpdateTableByChildIdS", objectMap);

        if (returnStr == null || returnStr.equals("IOException") || returnStr.equals("Not Find")) {

        } else {
            returnState = Integer.parseInt(returnStr);
        }
        return returnState;
    }


    /**
     * 查所有表是否需要更新
     * @param childId
     * @return
     */
    public static String selAllTableUpdate(int childId) {

        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("childId",childId);

        // postRequestArr2 is used here, and its reply is returned as it is, with no failure check.
        String returnStr = HttpConnectionUtil.postRequestArr2(HttpConnectionUtil.HTTP_PAT + "/quyTableUpdateByChildId", objectMap);

        return returnStr;
    }

}
