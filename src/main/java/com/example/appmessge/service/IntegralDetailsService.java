/*
 * Reads and writes points ledger records through the server. The query passes the server's reply
 * string through unchanged. The insert turns the reply into an int, using 0 for a null reply or
 * for the failure markers "IOException" and "Not Find".
 */
package com.example.appmessge.service;

import com.example.appmessge.entity.IntegralDetails;

import java.util.HashMap;
import java.util.Map;

import static com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil.*;

public class IntegralDetailsService {
    static String TAG = "提示";


    /**
     * "description": "查询积分流水表",
     *
     * @param parentId 根据父类id查询
     */
    public static String selAllIntegralDetails(int parentId) {
        //添加参数
        Map<String, Object> params = new HashMap<>();
        // The parent id is sent under the key childId, not parentId.
        params.put("childId", parentId);
        return postRequestArr2(HTTP_PAT + "/selectAllMessage", params);
    }


    /**
     * "description": "插入积分明细表",
     */
    public static int addIntegralDetails(IntegralDetails integralDetails) {
        int i = 0;
        String res = postRequestByObject2(HTTP_PAT + "/addIntegralDetails", integralDetails);
        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            i = 0;
        } else {
            i = Integer.parseInt(res);
        }
        return i;
    }

}
