/*
 * Manages a child device's join code on the server: create it, replace it and read it, each
 * posting childId, and the code where there is one, to an endpoint under
 * HttpConnectionUtil.HTTP_CHI rather than HTTP_PAT. Create and update return the reply parsed as
 * an int, or 0 on a null, "IOException" or "Not Find" reply; the read returns the reply text or
 * null.
 */
package com.example.appmessge.service;

import com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil;

import java.util.HashMap;
import java.util.Map;

public class ChildManagerService {

    //创建入驻码
    public static int addCode(int childId,String code) {
        Map<String, Object> map = new HashMap();
        map.put("childId", childId);
        map.put("code", code);
        String doJary = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_CHI + "/addChildManagerCode", map);
        if (doJary != null && !doJary.equals("IOException") && !doJary.equals("Not Find")) {
            // A reply that passes the checks but is not a number throws NumberFormatException.
            return Integer.parseInt(doJary);
        }
        return 0;
    }

    //更新入驻码
    public static int updCode(int childId,String newCode) {
        Map<String, Object> map = new HashMap();
        map.put("childId", childId);
        // The new code uses the same key, code, that addCode sends.
        map.put("code", newCode);
        String doJary = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_CHI + "/updChildManagerCode", map);
        if (doJary != null && !doJary.equals("IOException") && !doJary.equals("Not Find")) {
            return Integer.parseInt(doJary);
        }
        return 0;
    }

    //查询入驻码
    public static String selCode(int childId) {
        Map<String, Object> map = new HashMap();
        map.put("childId", childId);
        String doJary = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_CHI + "/selChildManagerCode", map);
        // null means only that no usable reply arrived; any other reply is returned exactly as the
        // server sent it.
        if (doJary == null || doJary.equals("IOException") || doJary.equals("Not Find")) {
            return null;
        }else {
            return doJary;
        }
    }

}
