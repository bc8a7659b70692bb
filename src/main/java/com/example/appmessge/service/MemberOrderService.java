/*
 * Sends membership order queries and writes to the server. The history lookup by mobile number and
 * status returns the raw reply. The two inserts and the update by order number each map the reply
 * to an int: a null reply, "IOException" or "Not Find" gives 0, and any other reply is parsed with
 * Integer.parseInt.
 */
package com.example.appmessge.service;

import com.example.appmessge.entity.MemberOrder;

import java.util.HashMap;
import java.util.Map;

import static com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil.*;

public class MemberOrderService {
    static String TAG = "提示";

    /**
     * "description": "根据手机号码查询历史订单",
     *
     * @param userMobile 手机号码
     * @param statu      状态
     */
    public static String selAllMemberOrder(String userMobile, String statu) {
        //添加参数
        Map<String, Object> params = new HashMap<>();
        // The mobile number and the status are both passed as strings, while other services here
        // send their status values as ints.
        params.put("userMobile", userMobile);
        params.put("statu", statu);
        return postRequestArr2(HTTP_PAT + "/selAllMemberOrder", params);
    }


    /**
     * "description": "积分兑换会员订单入库",
     */
    public static int addMemberOrderByInclusive(MemberOrder memberOrder) {
        int i = 0;
        // The order object itself is handed to postRequestByObject2 instead of a parameter map.
        String res = postRequestByObject2(HTTP_PAT + "/addInclusiveOrder", memberOrder);
        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            i = 0;
        } else {
            // A non-numeric reply makes parseInt throw NumberFormatException back to the caller.
            i = Integer.parseInt(res);
        }
        return i;
    }


    /**
     * "description": "根据订单号修改订单",
     *
     * @param orderNumber 订单号
     * @param userMobile  手机号
     * @param statu       状态
     * @param startDate   开始日期
     * @param endDate     结束日期
     */
    public static int updMemberOrderByOrderNo(String orderNumber, String userMobile, String statu, String startDate, String endDate) {
        int i = 0;
        //添加参数
        Map<String, Object> params = new HashMap<>();
        // The order number is sent under the shorter key orderNo.
        params.put("orderNo", orderNumber);
        params.put("userMobile", userMobile);
        params.put("statu", statu);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        String res = postRequest2(HTTP_PAT + "/updMemberOrder", params);
        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            i = 0;
        } else {
            i = Integer.parseInt(res);
        }
        return i;
    }


    /**
     * "description": "添加会员支付订单",
     */
    public static int addMemberOrder(MemberOrder memberOrder) {
        int i = 0;
        String res = postRequestByObject2(HTTP_PAT + "/addMemberOrder", memberOrder);
        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            i = 0;
        } else {
            i = Integer.parseInt(res);
        }
        return i;
    }
}
