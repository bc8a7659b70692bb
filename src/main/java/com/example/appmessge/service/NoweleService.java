/*
 * Looks up the latest reading and updates the app state for a child device. selNoweleById fetches
 * all readings as a JSON array, parses them with fastjson and keeps the last element. A failed
 * request or an empty list yields a fresh Nowele whose id is -1, so the method never returns null
 * and -1 in the id marks "no reading".
 */
package com.example.appmessge.service;

import com.alibaba.fastjson.JSON;
import com.example.appmessge.entity.Nowele;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil.*;

public class NoweleService {
    static String TAG = "提示";


    /**
     * "description": "根据儿童端id查询最新电量",
     *
     * @param childId 儿童端id
     */
    public static Nowele selNoweleById(int childId) {
        Nowele nowele = new Nowele();
        List<Nowele> list = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        params.put("childId", childId);
        String res = postRequestArr2(HTTP_PAT + "/selectAllEle", params);
        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            nowele.setId(-1);
        } else {
            list = JSON.parseArray(res, Nowele.class);
            if (list != null && list.size() > 0) {
                // The last array element is taken as the newest, which depends on the order of the
                // server's list; for readings [a, b, c] the method returns c.
                nowele = list.get(list.size() - 1);
            } else {
                nowele.setId(-1);
            }
        }
        return nowele;
    }


    /**
     * "description": "根据儿童端id查询修改手表状态",
     *
     * @param childId  儿童端Id
     * @param appState 状态
     */
    public static int updStateById(int childId, int appState) {
        int res = 0;
        Map<String, Object> params = new HashMap<>();
        params.put("childId", childId);
        params.put("appState", appState);
        String msg = postRequest2(HTTP_PAT + "/updateState", params);
        // Unlike the reading lookup, failure here is reported as 0, not -1.
        if (msg == null || msg.equals("IOException") || msg.equals("Not Find")) {
            res = 0;
        } else {
            res = Integer.parseInt(msg);
        }
        return res;
    }
}
