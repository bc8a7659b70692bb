/*
 * Manages points-exchanged memberships and coupons held by a parent account on the server. Two
 * list queries return the raw reply. The use-state update, the gift insert and the coupon count
 * each return an int that is 0 whenever the reply is null, "IOException" or "Not Find". So a 0
 * from selMyInclusiveCount covers both a failed request and a real count of zero.
 */
package com.example.appmessge.service;

import com.example.appmessge.entity.MyInclusive;

import java.util.HashMap;
import java.util.Map;

import static com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil.*;

public class MyInclusiveService {
    static String TAG = "提示";


    /**
     * "description": "根据父类id查询积分兑换的会员",
     *
     * @param parentId 父类id
     */
    public static String selAllMyInclusive(int parentId) {
        //添加参数
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", parentId);
        return postRequestArr2(HTTP_PAT + "/selectByjzid", params);
    }

    /**
     * "description": "根据类型查询积分兑换的会员",
     *
     * @param parentId 父类
     * @param type     类型
     * @param isUse    是否使用
     */
    public static String selMyInclusiveByType(int parentId, int type, int isUse) {
        //添加参数
        Map<String, Object> params = new HashMap<>();
        // Type and isUse narrow the list, and all three values are sent as ints.
        params.put("parentId", parentId);
        params.put("type", type);
        params.put("isUse", isUse);
        return postRequestArr2(HTTP_PAT + "/selAllMyInclusive", params);
    }


    /**
     * "description": "根据id修改积分兑换会员的使用状态",
     */
    public static int updMyInclusiveById(int id, int isUse) {
        int i = 0;
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("isUse", isUse);
        String res = postRequest2(HTTP_PAT + "/updIsUse", params);
        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            i = 0;
        } else {
            i = Integer.parseInt(res);
        }
        return i;
    }


    /**
     * "description": "添加我的包含 赠送会员",
     *
     * @param parentId       父类id
     * @param days           赠送天数
     * @param termOfvalidity 有效期
     * @param TYPE           类型 0 试用 1 折扣
     * @param isUse          是否使用
     */
    public static int addMyInclusive(int parentId, int days, String termOfvalidity, int TYPE, int isUse) {
        int i = 0;
        // The five arguments are copied onto a new MyInclusive, which is posted whole instead of
        // as a parameter map.
        MyInclusive myInclusive = new MyInclusive();
        myInclusive.setParentId(parentId);
        myInclusive.setDays(days);
        myInclusive.setTermOfvalidity(termOfvalidity);
        // TYPE is stored as given. The Javadoc names 0 as trial and 1 as discount, but nothing
        // here limits it to those values.
        myInclusive.setTYPE(TYPE);
        myInclusive.setIsUse(isUse);
        String res = postRequestByObject2(HTTP_PAT + "/newInsertMyInclusive", myInclusive);

        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            i = 0;
        } else {
            i = Integer.parseInt(res);
        }
        return i;
    }


    /**
     * "description": "查询用户优惠券是否存在优惠券",
     *
     * @param parentId 父类id
     */
    public static int selMyInclusiveCount(int parentId) {
        int i = 0;
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", parentId);
        // The reply is read as a decimal count, and any other non-numeric text makes parseInt
        // throw.
        String res = postRequest2(HTTP_PAT + "/queryCoupons", params);
        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            i = 0;
        } else {
            i = Integer.parseInt(res);
        }
        return i;
    }


}
