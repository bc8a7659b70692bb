/*
 * Sends app-usage requests for a child device to the server: listing all usage, adding a record,
 * finding record ids by date, name and type, deleting a record, and updating extend time. The list
 * and id lookup methods return the raw reply of postRequestArr2 for the caller to parse, while the
 * write methods read the reply as an int and fall back to 0 on a null, "IOException" or "Not Find"
 * reply. Adding posts the whole AppUseTime object through postRequestByObject2 instead of a key
 * map.
 */
package com.example.appmessge.service;

import com.example.appmessge.entity.AppUseTime;
import com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil;

import java.util.HashMap;
import java.util.Map;

public class AppUseTimeService {
    static String TAG = "提示";

    //查询当前子机的所有软件使用情况
    public static String selAllAppUseTime(int childId) {
        Map<String, Object> map = new HashMap();
        map.put("childId", childId);
        String doJary = HttpConnectionUtil.postRequestArr2(HttpConnectionUtil.HTTP_PAT + "/selAllUseTime", map);
        // Returned as is, so a null or an error string reaches the caller unchanged.
        return doJary;
    }
    //新增使用记录
    public static int addAppUseTime(AppUseTime t) {
        int karr = 0;
        // The reply must be numeric once it passes the checks, or Integer.parseInt throws.
        String doJary = HttpConnectionUtil.postRequestByObject2(HttpConnectionUtil.HTTP_PAT + "/newAidSrocket", t);
        if (doJary != null && !doJary.equals("IOException") && !doJary.equals("Not Find")) {
            karr = Integer.parseInt(doJary);
        }
        return karr;
    }

    //根据日期，名称，类型来查询记录编号id
    public static String selIdByAppUseTimeInfo(String createTime,String appName,String appType,int childId) {
        Map<String, Object> map = new HashMap();
        map.put("createTime", createTime);
        map.put("appName", appName);
        // The app type goes under key type here but under appType in delAppUseTime, so the two
        // endpoints read different key names.
        map.put("type", appType);
        map.put("childId", childId);
        String doJary = HttpConnectionUtil.postRequestArr2(HttpConnectionUtil.HTTP_PAT + "/selIdByToday", map);
        return doJary;
    }

    //根据当前时间和app名字、类型，获取要删除的使用记录的id
    public static int delAppUseTime(int childId,String appName,String type,String createDate) {
        int karr = 0;
        Map<String, Object> map = new HashMap();
        map.put("childId", childId);
        map.put("appName", appName);
        map.put("appType", type);
        // The createDate parameter is sent under the key createTime.
        map.put("createTime", createDate);
        String doJary2 = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/delAppUseTime", map);
        if (doJary2 != null && !doJary2.equals("IOException") && !doJary2.equals("Not Find")) {
            karr = Integer.parseInt(doJary2);
        }
        return karr;
    }

    //修改当前日期各个软件的延长使用时间
    public static int updExtendTimeById(int id, int extendTime, int allExtendTime) {
        int karr = 0;
        Map<String, Object> map = new HashMap();
        // Both values are sent as given and nothing is added here, so the caller has to supply
        // allExtendTime already computed.
        map.put("id", id);
        map.put("extendTime", extendTime);
        map.put("allExtendTime", allExtendTime);
        String doJary = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/updExTimeById", map);
        if (doJary != null && !doJary.equals("IOException") && !doJary.equals("Not Find")) {
            karr = Integer.parseInt(doJary);
        }
        return karr;
    }
}
