/*
 * Handles time-extension rules for a child device on the server: listing them, adding, editing and
 * deleting a rule, finding a rule id, and switching whether extension is allowed. Listing returns
 * the raw reply; every other method parses the reply as an int and returns 0 on a null,
 * "IOException" or "Not Find" reply. Editing and deleting address a rule by its numeric id, which
 * selRuleIdByInfo looks up from the child id, the rule name and the rule text, so a caller holding
 * only those looks up the id before calling updExtendRule or delExtendRuleById.
 */
package com.example.appmessge.service;

import com.example.appmessge.entity.Extend;
import com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil;

import java.util.HashMap;
import java.util.Map;

//延时规则
public class ExtendService {
    static String TAG = "提示";

    //查询当前子机下所绑定的家长，所拥有的所有延长规则
    public static String selAllExtendRule(int childId) {
        Map<String, Object> map = new HashMap();
        map.put("childId", childId);
        String doJary = HttpConnectionUtil.postRequestArr2(HttpConnectionUtil.HTTP_PAT + "/selAllExtendRule", map);
        // Returned unchecked, so a null or error string reaches the caller.
        return doJary;
    }

    //新增延时规则
    public static int addExtendRule(Extend t) {
        int karr = 0;
        // Unlike updExtendRule, which sends a key map, adding posts the whole Extend object.
        String doJary = HttpConnectionUtil.postRequestByObject2(HttpConnectionUtil.HTTP_PAT + "/addExtendRule", t);
        if (doJary != null && !doJary.equals("IOException") && !doJary.equals("Not Find")) {
            // A reply that passes the checks but is not numeric throws NumberFormatException.
            karr = Integer.parseInt(doJary);
        }
        return karr;
    }

    //根据规则编号id来更新当前规则的信息
    public static int updExtendRule(int id, String name, String extendDateTime, int time, String createTime) {
        int karr = 0;
        Map<String, Object> map = new HashMap();
        map.put("id", id);
        map.put("name", name);
        // The extendDateTime string goes under key extendMin and the int time under number.
        map.put("extendMin", extendDateTime);
        map.put("number", time);
        map.put("createTime", createTime);
        String doJary = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/updExtendRule", map);
        if (doJary != null && !doJary.equals("IOException") && !doJary.equals("Not Find")) {
            karr = Integer.parseInt(doJary);
        }
        return karr;
    }
    // updExtendCbRule
    //根据子机id来更新绑定的父母 是否可以延时(更新父母表中字段)
    public static int updExtendYesOrNo(int childId, int yesOrNo) {
        int karr = 0;
        Map<String, Object> map = new HashMap();
        map.put("childId", childId);
        // yesOrNo is forwarded as given; nothing here limits it to 0 or 1.
        map.put("yesOrNo", yesOrNo);
        String doJary = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/updExtendCbRule", map);
        if (doJary != null && !doJary.equals("IOException") && !doJary.equals("Not Find")) {
            karr = Integer.parseInt(doJary);
        }
        return karr;
    }

    //根据id删除延时规则
    public static int delExtendRuleById(int id) {
        int karr = 0;
        Map<String, Object> map = new HashMap();
        map.put("id", id);
        // The rule is removed by its id alone; the child id is not sent.
        String doJary = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/delExtendRule", map);
        if (doJary != null && !doJary.equals("IOException") && !doJary.equals("Not Find")) {
            karr = Integer.parseInt(doJary);
        }
        return karr;
    }

    //根据孩子id,规则名称，具体规则  查询唯一的规则编号id
    public static int selRuleIdByInfo(int childId, String name, String sEerrect) {
        int karr = 0;
        Map<String, Object> map = new HashMap();
        // The child id is sent under key id, the same key that updExtendRule and delExtendRuleById
        // use for a rule id.
        map.put("id", childId);
        map.put("name", name);
        map.put("extendMin", sEerrect);
        String doJary = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/selIdByRule", map);
        if (doJary != null && !doJary.equals("IOException") && !doJary.equals("Not Find")) {
            // 0 means that no rule id was obtained, whether the rule is missing or the request
            // failed.
            karr = Integer.parseInt(doJary);
        }
        return karr;
    }
}
