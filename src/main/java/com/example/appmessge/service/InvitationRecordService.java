/*
 * Wraps three invitation-record endpoints: a list query that returns the raw reply string, an
 * insert, and a lookup of a user id by mobile number. The insert and the lookup both reduce the
 * reply to an int. They return 0 when the reply is null or one of the failure markers, and
 * otherwise parse it. So a 0 result cannot tell a failed request from a server answer of 0.
 */
package com.example.appmessge.service;

import java.util.HashMap;
import java.util.Map;

import static com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil.*;

public class InvitationRecordService {
    static String TAG = "提示";

    /**
     * "description": "查询所有邀请记录",
     *
     * @param parentId 父类id
     */
    public static String selAllInvitationRecord(int parentId) {
        //添加参数
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", parentId);
        return postRequestArr2(HTTP_PAT + "/selectAllInvitationRecord", params);
    }


    /**
     * "description": "插入邀请记录表",
     *
     * @param parentId       父类id
     * @param invitationUser 被邀请人
     * @param type           类型
     * @return Integer  0 失败  1成功
     */
    public static int addInvitationRecord(int parentId, String invitationUser, String type, String invitation) {
        int i = 0;
        //添加参数
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", parentId);
        params.put("invitationUser", invitationUser);
        params.put("type", type);
        params.put("invitation", invitation);
        // A reply that is not null, not a failure marker and not a decimal integer makes
        // Integer.parseInt throw NumberFormatException, which this method does not catch.
        String res = postRequest2(HTTP_PAT + "/insertInvitationRecord", params);
        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            i = 0;
        } else {
            i = Integer.parseInt(res);
        }
        return i;
    }

    /**
     * "description": "根据手机号查找用户id",
     *
     * @param hm 手机号
     */
    public static int selInvitationUserIdByMobile(String hm) {
        int i = 0;
        Map<String, Object> params = new HashMap<>();
        params.put("hm", hm);
        // The mobile number is sent under the key hm, and a 0 return means no id was obtained.
        String res = postRequest2(HTTP_PAT + "/queryAllInvVersion", params);
        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            i = 0;
        } else {
            i = Integer.parseInt(res);
        }
        return i;
    }
}
