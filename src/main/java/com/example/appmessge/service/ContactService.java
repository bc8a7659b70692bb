/*
 * Lists, adds, edits and deletes phone contacts kept on the server for a child device. Listing
 * sends both the child id and the parent id and returns the raw reply; the three writes parse the
 * reply as an int and return 0 when it is null, "IOException" or "Not Find". Wherever they are
 * sent, the number goes under key phone and the display name under phoneName.
 */
package com.example.appmessge.service;

import com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil;

import java.util.HashMap;
import java.util.Map;

public class ContactService {
    static String TAG = "提示";

    //查询当前子机的所有联系人信息
    public static String selAllContact(int childId, int parentId) {
        Map<String, Object> map = new HashMap();
        map.put("childId", childId);
        // The parentId parameter is sent under the key patriarchId.
        map.put("patriarchId", parentId);
        String doJary = HttpConnectionUtil.postRequestArr2(HttpConnectionUtil.HTTP_PAT + "/selAllContact", map);
        return doJary;
    }

    //新添联系人
    public static int addContact(int childId, int patriarchId, String phoneName, String mobile) {
        int karr = 0;
        Map<String, Object> map = new HashMap();
        map.put("childId", childId);
        map.put("patriarchId", patriarchId);
        map.put("phoneName", phoneName);
        map.put("phone", mobile);
        String doJary = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/addContact", map);
        if (doJary != null && !doJary.equals("IOException") && !doJary.equals("Not Find")) {
            // A reply that passes the checks but is not numeric throws NumberFormatException.
            karr = Integer.parseInt(doJary);
        }
        return karr;
    }
    //更新联系人
    public static int updContactByMobile(int id, String name, String mobile) {
        int karr = 0;
        Map<String, Object> map = new HashMap();
        // The record is picked by id; mobile is a new value written to it, not the key used to
        // find it.
        map.put("id", id);
        map.put("phoneName", name);
        map.put("phone", mobile);
        String doJary = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/updOneContact", map);
        if (doJary != null && !doJary.equals("IOException") && !doJary.equals("Not Find")) {
            karr = Integer.parseInt(doJary);
        }
        return karr;
    }


    //根据id删除联系人信息
    public static int delContactById(int id) {
        int karr = 0;
        Map<String, Object> map = new HashMap();
        map.put("id", id);
        // Deletes by record id alone; no child or parent id is sent.
        String doJary = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/delOneContact", map);
        if (doJary != null && !doJary.equals("IOException") && !doJary.equals("Not Find")) {
            karr = Integer.parseInt(doJary);
        }
        return karr;
    }



}
