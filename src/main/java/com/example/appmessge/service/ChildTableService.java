/*
 * Holds the child-device table requests: binding a parent to a child with or without a nickname,
 * listing a parent's children, finding a child by join code, reading the bound parent id, reading
 * and setting a permission value, updating a head portrait path and dropping a binding. Each
 * request posts a key map to an endpoint under HttpConnectionUtil.HTTP_PAT; the parent id goes
 * under key jzid and the nickname under beizhu. The int-returning methods, except
 * cancellationChild, parse the reply and give 0 on a null, "IOException" or "Not Find" reply, so 0
 * is the failure value as well as the unbound result of selIdByChildId.
 */
package com.example.appmessge.service;

import com.alibaba.fastjson.JSON;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil;

import java.util.HashMap;
import java.util.Map;

public class ChildTableService {
    static String TAG = "提示";
    //更新绑定者和昵称信息
    public static int updBindIdAndNickNameById(int patriarchId, String nickName, int childId) {
        int karr = 0;
        Map<String, Object> map = new HashMap();
        map.put("jzid", patriarchId);
        map.put("beizhu", nickName);
        map.put("childId", childId);
        String doJary = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/updateRelIdAndNickNameByID", map);
        // A reply that passes the checks but is not numeric throws NumberFormatException instead
        // of returning 0.
        if (doJary != null && !doJary.equals("IOException") && !doJary.equals("Not Find")) {
            karr = Integer.parseInt(doJary);
        }
        return karr;
    }

    //查询当前家长id关联的所有子机id及其昵称
    public static String selChildInfoByParentId(int patriarchId) {
        Map<String, Object> map = new HashMap();
        map.put("jzid", patriarchId);
        // The list reply is returned raw and is not checked for error strings, unlike the
        // int-returning methods.
        String doJary = HttpConnectionUtil.postRequestArr2(HttpConnectionUtil.HTTP_PAT + "/newQueryChildNumber", map);
        return doJary;
    }
    //根据入驻码查询子机表中是否存在当前入驻码
    public static ChildTable selChildInfoByCode(String code) {
        // Built up front so the failure branch can mark it with id -1, which callers can test to
        // tell a code that was not found from a found child.
        ChildTable t = new ChildTable();
            Map<String, Object> map = new HashMap();
            map.put("code", code);
            String doJary = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/queryChildTableByCode", map);
            if (doJary != null && !doJary.equals("IOException") && !doJary.equals("Not Find")) {
                // fastjson maps the reply onto ChildTable; a reply that is not valid JSON for it
                // throws rather than taking the -1 branch.
                t = JSON.parseObject(doJary, ChildTable.class);
            } else {
                t.setId(-1);
            }
        return t;
    }

    //根据子机id查询绑定者id 若返回0 说明还没有绑定
    public static int selIdByChildId(int id) {
        int karr = 0;
        Map<String, Object> map = new HashMap();
        // The child id goes under key id here, not under childId as most other calls in this class
        // send it.
        map.put("id", id);
        String doJary = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/chaxunByhzid", map);
        if (doJary != null && !doJary.equals("IOException") && !doJary.equals("Not Find")) {
            // 0 comes back both when no parent is bound and when the request fails, so the result
            // alone does not tell these apart.
            karr = Integer.parseInt(doJary);
        }
        return karr;
    }

    //设置权限
    public static int updPowerById(int power, int childId) {
        int karr = 0;
        Map<String, Object> map = new HashMap();
        // The power value is forwarded as given, with no range check.
        map.put("power", power);
        map.put("childId", childId);
        String doJary = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/updatePower", map);
        if (doJary != null && !doJary.equals("IOException") && !doJary.equals("Not Find")) {
            karr = Integer.parseInt(doJary);
        }
        return karr;
    }
    //查询权限
    public static int selPowerById(int id) {
        int karr = 0;
        Map<String, Object> map = new HashMap();
        map.put("id", id);
        String doJary = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/selPower", map);
        if (doJary != null && !doJary.equals("IOException") && !doJary.equals("Not Find")) {
            // As in selIdByChildId, failure gives 0, so a stored power of 0 and a failed read
            // return the same value.
            karr = Integer.parseInt(doJary);
        }
        return karr;
    }

    //更新绑定关系此时才真正绑定上  ，
    public static int updBindIdById(int patriarchId, int childId) {
        int karr = 0;
        Map<String, Object> map = new HashMap();
        // Sets only the bound parent; updBindIdAndNickNameById sets the parent and the nickname in
        // one call.
        map.put("jzid", patriarchId);
        map.put("childId", childId);
        String doJary = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/relevancePatriarchId", map);
        if (doJary != null && !doJary.equals("IOException") && !doJary.equals("Not Find")) {
            karr = Integer.parseInt(doJary);
        }
        return karr;
    }

    //根据子机id，更新关联家长头像路径
    public static int updHeadPortraitById(String headPortrait,int childrenId) {
        int karr = 0;
        Map<String, Object> map = new HashMap();
        map.put("headPortrait", headPortrait);
        // The child id goes under key childrenId here rather than childId.
        map.put("childrenId", childrenId);
        String doJary = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/updateHeadById", map);
        if (doJary != null && !doJary.equals("IOException") && !doJary.equals("Not Find")) {
            karr = Integer.parseInt(doJary);
        }
        return karr;
    }

    //根据传入的子机id，将绑定关系取消掉
    public static int cancellationChild(int childId) {
        int karr = 0;
        Map<String, Object> map = new HashMap();
        map.put("childId", childId);
        // Uses postRequest rather than postRequest2 and discards its reply; karr is never changed,
        // so the method returns 0 in every case.
        HttpConnectionUtil.postRequest(HttpConnectionUtil.HTTP_PAT + "/dropUser", map);
        return karr;
    }


}
