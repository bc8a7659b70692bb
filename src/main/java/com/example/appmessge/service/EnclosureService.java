/*
 * Reads, removes and creates geofences for a child device on the server. Listing returns the raw
 * reply, deletion names a fence by its name within one child, and creation fills an Enclosure
 * object and posts it whole. The two write methods return 1 or the parsed reply on success and 0
 * when the reply is null, "IOException" or "Not Find".
 */
package com.example.appmessge.service;

import com.example.appmessge.entity.Enclosure;
import com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil;

import java.util.HashMap;
import java.util.Map;

public class EnclosureService {
    static String TAG = "提示";
    //queryEnclosureByChildID
    //根据子机id查询当前子机的所有电子围栏信息
    public static String selAllEnclosure(int childId) {
        Map<String, Object> map = new HashMap();
        map.put("childId", childId);
        String doJary = HttpConnectionUtil.postRequestArr2(HttpConnectionUtil.HTTP_PAT + "/queryEnclosureByChildID", map);
        return doJary;
    }

    public static int delEnclosureById(String oldFenceName, int childId) {
        int karr = 0;
        Map<String, Object> map = new HashMap();
        // The fence is chosen by name plus child id, not by a numeric fence id.
        map.put("name", oldFenceName);
        map.put("childId", childId);
        //传进来 子机id 和 老的名字
        String doJary = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/deleteEnclosureByName", map);
        if (doJary != null && !doJary.equals("IOException") && !doJary.equals("Not Find")) {
            // A reply that passes the checks but is not numeric throws NumberFormatException.
            karr = Integer.parseInt(doJary);
        }
        return karr;
    }

    public static int addEnclosure(int childId,String newEnclosureName,String radius,double lat,double lon) {
        int karr = 0;
        Enclosure t = new Enclosure();
        t.setPelevanceChildId(childId);
        t.setEname(newEnclosureName);
        // Radius travels as a string, while latitude and longitude are set as doubles.
        t.setRadius(radius);
        t.setElatitude(lat);
        t.setElongitude(lon);
        String doJary = HttpConnectionUtil.postRequestByObject2(HttpConnectionUtil.HTTP_PAT + "/insertEnclosure", t);
        if (doJary != null && !doJary.equals("IOException") && !doJary.equals("Not Find")) {
            // Success sets 1 without reading the reply's content; any reply other than null,
            // "IOException" or "Not Find" counts.
            karr = 1;
        }
        return karr;
    }

}
