/*
 * Lists, flags and adds system messages through the server. The list call returns the reply string
 * unchanged. The flag update and the insert convert the reply to an int, with 0 standing for a
 * null reply or either failure marker.
 */
package com.example.appmessge.service;

import com.example.appmessge.entity.Message;

import java.util.HashMap;
import java.util.Map;

import static com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil.*;

public class MessageService {
    static String TAG = "提示";


    /**
     * "description": "根据父类id查询消息",
     *
     * @param parentId 父类id
     * @param flag     状态
     */
    public static String selAllMessage(int parentId, String flag) {
        //添加参数
        Map<String, Object> params = new HashMap<>();
        // The parent id is sent as childId and the flag as corp.
        params.put("childId", parentId);
        params.put("corp", flag);
        return postRequestArr2(HTTP_PAT + "/selectMessage", params);
    }


    /**
     * "description": "根据消息id修改状态",
     *
     * @param p  状态
     */
    public static int updMessageFlag(int id, int p) {
        int i = 0;
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // Both id and flag are ints here, while selAllMessage sends its flag as a String.
        params.put("flag", p);
        String res = postRequest2(HTTP_PAT + "/updMsgFlag", params);

        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            i = 0;
        } else {
            i = Integer.parseInt(res);
        }
        return i;
    }

    /**
     * "description": "新增系统消息",
     */
    public static int addMessage(Message message) {
        int i = 0;
        String res = postRequestByObject2(HTTP_PAT + "/addMsg", message);
        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            i = 0;
        } else {
            i = Integer.parseInt(res);
        }
        return i;
    }

}
