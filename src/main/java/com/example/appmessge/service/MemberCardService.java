/*
 * Fetches the full membership card list from the server and returns the reply string as is,
 * sending no parameters.
 */
package com.example.appmessge.service;

import com.example.appmessge.entity.MemberCard;

import java.util.ArrayList;
import java.util.List;

import static com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil.*;

/*会员卡实体类操作服务
 * */
public class MemberCardService {
    /**
     * "description": "查询所有的会员列表",
     */
    public static String selAllMemberCard() {
        List<MemberCard> list = new ArrayList<>();
        return postRequestArr2(HTTP_PAT + "/allCard", null);
    }
}
