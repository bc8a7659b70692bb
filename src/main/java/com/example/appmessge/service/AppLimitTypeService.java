/*
 * Wraps three server calls for a child device's per-day app limit record: look it up, add one and
 * delete by child, each posting a map of named values to an endpoint under
 * HttpConnectionUtil.HTTP_PAT. Each method treats a null reply, or one equal to "IOException" or
 * "Not Find", as failure; the lookup then returns an object with id -1, while add and delete
 * return 0.
 */
package com.example.appmessge.service;

import com.alibaba.fastjson.JSON;
import com.example.appmessge.entity.AppLimitType;
import com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil;

import java.util.HashMap;
import java.util.Map;

public class AppLimitTypeService {

    //根据子机id查询app使用时长信息
    public static AppLimitType selAppLimitTypeByChildId(int childId) {
        // Created up front so the failure branch has an object to mark; on success it is replaced
        // by the parsed one.
        AppLimitType t = new AppLimitType();
        Map<String, Object> map = new HashMap();
        map.put("childId", childId);
        String doJary = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/selAppLimitTypeByChildId", map);
        if (doJary != null && !doJary.equals("IOException") && !doJary.equals("Not Find")) {
            // fastjson maps the reply onto AppLimitType; a reply that passes the checks but is not
            // valid JSON for that type throws instead of reaching the -1 branch.
            t = JSON.parseObject(doJary, AppLimitType.class);
        } else {
            // Id -1 marks that no record was obtained; every other field keeps its default.
            t.setId(-1);
        }
        return t;
    }

    public static int addAppLimitType(AppLimitType t) {
        int karr = 0;
        Map<String, Object> map = new HashMap();
        // Seven day values plus remark and createDate are sent under fixed key names that the
        // endpoint has to read.
        map.put("childId", t.getChildId());
        map.put("dayOne", t.getDayOne());
        map.put("dayTwo", t.getDayTwo());
        map.put("dayThree", t.getDayThree());
        map.put("dayFour", t.getDayFour());
        map.put("dayFive", t.getDayFive());
        map.put("daySix", t.getDaySix());
        map.put("daySeven", t.getDaySeven());
        map.put("remark", t.getRemark());
        map.put("createDate", t.getCreateDate());
        String doJary = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/addAppLimitType", map);
        if (doJary != null && !doJary.equals("IOException") && !doJary.equals("Not Find")) {
            // A reply that passes the checks but is not numeric throws NumberFormatException
            // rather than giving 0.
            return Integer.parseInt(doJary);
        }
        return karr;
    }


    //清空数据
    public static int delAppLimitTypeByChildId(int childId) {
        int karr = 0;
        Map<String, Object> map = new HashMap();
        map.put("childId", childId);
        String doJary = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/delAppLimitTypeByChildId", map);
        if (doJary != null && !doJary.equals("IOException") && !doJary.equals("Not Find")) {
            // Same parsing as in add; 0 is returned whenever the reply is null or an error string.
            karr = Integer.parseInt(doJary);
        }
        return karr;
    }

}
