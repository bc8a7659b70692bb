/*
 * Wraps each parent-account operation as one blocking HTTP POST to an endpoint under
 * HttpConnectionUtil.HTTP_PAT. Each method builds a request, either a key/value map or a Patriarch
 * object, then turns the reply string into a result. Numeric lookups and updates treat a null
 * reply, or the literal reply "IOException" or "Not Find", as failure, and otherwise parse the
 * reply with Integer.parseInt. Failure gives 0 in most methods, and -1 in the id lookups
 * selIdByCodeAndMobile and selParentInfo*. The class keeps no state between calls, so the methods
 * can be called in any order.
 */
package com.example.appmessge.service;

import com.alibaba.fastjson.JSON;
import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil;

import java.util.HashMap;
import java.util.Map;

public class PatriarchService {

    static String TAG = "提示";

    /**
     * 获取协议最新内容
     * @return
     */
    public static String getCertContent() {
        // The only field sent is a fixed childId of 1. The reply comes back unchecked, unlike the
        // lookups below, so the caller must itself handle null and the "IOException" or "Not Find"
        // markers.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("childId",1);
        return HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/getCertContent", objectMap);
    }
    // -1：手机号或验证码有误； 其他：Id
    public static int selIdByCodeAndMobile(String mobile, String code) {
        // Failure maps to -1 here rather than the class's usual 0. A reply of "57" returns 57, and
        // "Not Find" returns -1. A reply that is not an integer, such as "abc", makes parseInt
        // throw NumberFormatException to the caller.
        Integer newUserId = 0;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("mobile",mobile);
        objectMap.put("code",code);
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/selectPid", objectMap);
        if (returnStr != null && !returnStr.equals("IOException") && !returnStr.equals("Not Find")) {
            newUserId = Integer.parseInt(returnStr);
        } else {
            newUserId = -1;
        }
        return newUserId;
    }

    //查询所有家长信息
    public static Patriarch selParentInfoByMobile(String mobile){
        // This starts from an empty Patriarch, so failure still returns an object rather than
        // null, with id -1. Callers should test getId() == -1 before using the other fields.
        Patriarch userParent = new Patriarch();
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("mobile",mobile);
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/selPatriarchByNumber", objectMap);
        if (returnStr != null && !returnStr.equals("IOException") && !returnStr.equals("Not Find")) {
            // Fastjson maps the JSON fields of the reply onto Patriarch's properties. Fields
            // missing from the reply stay at their defaults.
            userParent = JSON.parseObject(returnStr, Patriarch.class);
        } else {
            userParent.setId(-1);
        }
        return userParent;
    }

    /**
     * Works like selParentInfoByMobile but looks the parent up by numeric id. On failure it
     * returns an otherwise empty Patriarch with id -1.
     */
    public static Patriarch selParentInfoById(int id) {
        Patriarch userParent = new Patriarch();
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("id",id);
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/selParentInfoById", objectMap);
        if (returnStr != null && !returnStr.equals("IOException") && !returnStr.equals("Not Find")) {
            userParent = JSON.parseObject(returnStr, Patriarch.class);
        } else {
            userParent.setId(-1);
        }
        return userParent;
    }


    /**
     * The reply comes back as it arrived, with no check for failure markers.
     */
    public static String refresh(int childId, int parentId) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("childId",childId);
        objectMap.put("parentId",parentId);
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/refresh", objectMap);
        return returnStr;
    }

    /**
     * The parentId argument is sent under the key childId. The reply is returned unchecked.
     */
    public static String loadDataChange(int parentId) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("childId",parentId);
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/loadDataChange", objectMap);
        return returnStr;
    }


    /**
     * Like loadDataChange, this sends parentId under the key childId and returns the reply as is.
     */
    public static String childManageChange(int parentId) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("childId",parentId);
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/childManageChange", objectMap);
        return returnStr;

    }

    /**
     * Returns the reply text as the code on success, and null on any failure marker. An empty
     * reply string is still returned as it is.
     */
    public static String selInvitationCodeById(int userId) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("id",userId);
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/selectyyqmbyid", objectMap);
        if (returnStr != null && !returnStr.equals("IOException") && !returnStr.equals("Not Find")) {
            return returnStr;
        } else {
            return null;
        }
    }

    //查询家长对应的角色id
    public static int selParentRoleByMobile(String mobile) {
        // 0 doubles as "not found" and "request failed", so a caller cannot tell these apart. A
        // non-numeric reply throws NumberFormatException.
        Integer roleId = 0;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("mobile",mobile);
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/queryRoleByMobile", objectMap);
        if (returnStr != null && !returnStr.equals("IOException") && !returnStr.equals("Not Find")) {
            roleId = Integer.parseInt(returnStr);
        }
        return roleId;
    }

    //查询家长对应的id
    public static int selParentIdByMobile(String mobile) {
        // Same pattern as selParentRoleByMobile against a different endpoint. It returns the
        // parsed id, or 0 on failure.
        Integer roleId = 0;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("mobile",mobile);
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/queryIdByMobile", objectMap);
        if (returnStr != null && !returnStr.equals("IOException") && !returnStr.equals("Not Find")) {
            roleId = Integer.parseInt(returnStr);
        }
        return roleId;
    }

    //查询家长对应的角色id 根据id
    public static int selParentRoleById(int jzid) {
        Integer roleId = 0;
        Map<String, Object> objectMap = new HashMap<>();
        // The parent id goes under the key jzid, which the other id-based methods here use as
        // well.
        objectMap.put("jzid",jzid);
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/queryPartById", objectMap);

        if (returnStr != null && !returnStr.equals("IOException") && !returnStr.equals("Not Find")) {
            roleId = Integer.parseInt(returnStr);
        }

        return roleId;
    }


    //更新儿童信息id
    public static int updChildByParentId(int childId, int jzid) {
        // Returns the integer the server replies with, or 0 if the request failed.
        Integer roleId = 0;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("childId",childId);
        objectMap.put("jzid",jzid);
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/updateChildIDById", objectMap);
        if (returnStr != null && !returnStr.equals("IOException") && !returnStr.equals("Not Find")) {
            roleId = Integer.parseInt(returnStr);
        }
        return roleId;
    }

    //绑定儿童的时间记录
    public static int addBindRecord(int jzid, int childId, String nowDateTime) {
        Integer roleId = 0;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("jzid",jzid);
        objectMap.put("childId",childId);
        objectMap.put("nowDateTime",nowDateTime);
        // This uses postRequest, not postRequest2, and discards its result. The method therefore
        // returns 1 whenever no exception escapes, and 1 does not confirm that the server stored
        // the record.
        HttpConnectionUtil.postRequest(HttpConnectionUtil.HTTP_PAT + "/addDinding", objectMap);
        roleId = 1;
        return roleId;
    }

    //查询绑定的时间id
    public static int selBindRecordId(int oldjzid, int childId) {
        // Returns the parsed reply, or 0 on failure or a "Not Find" reply.
        Integer roleId = 0;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("oldjzid",oldjzid);
        objectMap.put("childId",childId);
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/queryNewestId", objectMap);
        if (returnStr != null && !returnStr.equals("IOException") && !returnStr.equals("Not Find")) {
            roleId = Integer.parseInt(returnStr);
        }
        return roleId;
    }

    //更新上一个儿童的取关时间
    public static int updBindTimeById(String nowDateTime, int maxid) {
        Integer roleId = 0;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("nowDateTime",nowDateTime);
        objectMap.put("maxid",maxid);
        // As in addBindRecord, the reply is ignored and 1 is returned whenever the call does not
        // throw.
        HttpConnectionUtil.postRequest(HttpConnectionUtil.HTTP_PAT + "/updateUnboundTime", objectMap);
        roleId = 1;
        return roleId;
    }

    //根据邀请码查询家长id
    public static int selIdByInvitationCode(String code) {
        Integer returnRes = 0;
        // The code string itself is posted as the request object rather than inside a map.
        String returnStr = HttpConnectionUtil.postRequestByObject2(HttpConnectionUtil.HTTP_PAT + "/invitationCodeIfOne", code);
        if (returnStr != null && !returnStr.equals("IOException") && !returnStr.equals("Not Find")) {
            // Only a reply of exactly "" or " " leaves the result at 0. Any other successful text
            // gives 1, and so does any failure. For example, "" gives 0, "12" gives 1 and null
            // gives 1.
            if (!returnStr.equals("") && !returnStr.equals(" ")) {
                returnRes = 1;
            }
        } else {
            returnRes = 1;
        }
        return returnRes;
    }

    /**
     * Returns the parsed state, or 0 when the request fails.
     */
    public static int selParentStateByMobile(String mobile) {
        Integer newUserState = 0;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("mobile",mobile);
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/selectStatu", objectMap);
        if (returnStr != null && !returnStr.equals("IOException") && !returnStr.equals("Not Find")) {
            newUserState = Integer.parseInt(returnStr);
        }
        return newUserState;
    }

    //更改家长的统计为2
    public static int updParentState2ByMobile(String mobile) {
        Integer returnState = 0;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("mobile",mobile);
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/updateStatu2ByMobile", objectMap);
        // The empty branch leaves returnState at 0 for every failure case. Only a successful reply
        // is parsed, and a non-numeric one throws NumberFormatException.
        if (returnStr == null || returnStr.equals("IOException") || returnStr.equals("Not Find")) {
        } else {
            returnState = Integer.parseInt(returnStr);
        }
        return returnState;
    }

    //更改邀请码等信息
    public static int updParentCodeByMobile(String code, String mobile, String mobileInfo) {
        // Only mobile, identificationCode and mobileInfo are set. All other Patriarch fields go
        // out at their defaults.
        Patriarch userParent = new Patriarch();

        userParent.setMobile(mobile);
        userParent.setIdentificationCode(code);
        userParent.setMobileInfo(mobileInfo);

        // The reply is discarded, so the constant 1 is returned whether or not the update
        // succeeded.
        HttpConnectionUtil.postRequestByObject(HttpConnectionUtil.HTTP_PAT + "/updateParentCodeByMobile", userParent);
        return 1;
    }

    //更改家长的统计为3
    public static int updParentState3ByMobile(String mobile) {
        Integer returnState = 0;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("mobile",mobile);
        // Same pattern as updParentState2ByMobile against the statu-3 endpoint. It returns the
        // parsed reply, or 0 on failure.
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/updateStatu3ByMobile", objectMap);
        if (returnStr == null || returnStr.equals("IOException") || returnStr.equals("Not Find")) {
        } else {
            returnState = Integer.parseInt(returnStr);
        }
        return returnState;
    }

    //更改家长的统计为4
    public static int updParentState4ByMobile(String mobile) {
        Integer returnState = 0;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("mobile",mobile);
        // Same pattern against the statu-4 endpoint.
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/updateStatu4ByMobile", objectMap);
        if (returnStr == null || returnStr.equals("IOException") || returnStr.equals("Not Find")) {
        } else {
            returnState = Integer.parseInt(returnStr);
        }
        return returnState;
    }

    //更改家长的统计
    public static int updStateByMobile(String phone) {
        Integer returnState = 0;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("mobile",phone);
        // The phone argument is sent under the key mobile.
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/updateStatuByMobile", objectMap);
        if (returnStr == null || returnStr.equals("IOException") || returnStr.equals("Not Find")) {
        } else {
            returnState = Integer.parseInt(returnStr);
        }
        return returnState;
    }

    //更改家长结束时间
    public static int updParentEndDateByMobile(String mobile, int isMember, String insertTime, String endTime) {
        Integer returnState = 0;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("mobile",mobile);
        // isMember, insertTime and endTime go under the keys memberState, startDate and endDate.
        // The dates are passed through as given, without parsing.
        objectMap.put("memberState",isMember);
        objectMap.put("startDate",insertTime);
        objectMap.put("endDate",endTime);
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/updateMemberAndDate", objectMap);

        if (returnStr == null || returnStr.equals("IOException") || returnStr.equals("Not Find")) {
        } else {
            returnState = Integer.parseInt(returnStr);
        }
        return returnState;
    }

    //根据id更改家长会员状态
    public static int updParentMemberById(int userId, int isMember, int memberType, String insertTime) {
        Integer returnState = 0;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("id",userId);
        // Four fields are keyed by numeric id rather than by mobile. It returns the parsed reply,
        // or 0 on failure.
        objectMap.put("isMember",isMember);
        objectMap.put("memberType",memberType);
        objectMap.put("insertTime",insertTime);
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/updParentState", objectMap);

        if (returnStr == null || returnStr.equals("IOException") || returnStr.equals("Not Find")) {
        } else {
            returnState = Integer.parseInt(returnStr);
        }
        return returnState;
    }

    //更改结束时间
    public static int updEndDateByMobile(String mobile, String endDate) {
        Integer returnState = 0;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("mobile",mobile);
        objectMap.put("endDate",endDate);
        // Returns the parsed reply, or 0 on failure.
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/updateUserEndDate", objectMap);

        if (returnStr == null || returnStr.equals("IOException") || returnStr.equals("Not Find")) {
        } else {
            returnState = Integer.parseInt(returnStr);
        }
        return returnState;
    }

    //查询结束时间
    public static String selEndDateByMobile(String mobile) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("mobile",mobile);
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/queryEndDate", objectMap);

        // Every failure marker becomes null, so callers get either real reply text or null.
        if (returnStr == null || returnStr.equals("IOException") || returnStr.equals("Not Find")) {
            returnStr = null;
        }
        return returnStr;
    }

    //根据手机号更改家长昵称
    public static int updNickNameByMobile(String nickName, String mobile) {
        Integer returnState = 0;
        Map<String, Object> objectMap = new HashMap<>();
        // The nickname goes under name and the mobile under number. Other setters here use mobile
        // as the key.
        objectMap.put("name",nickName);
        objectMap.put("number",mobile);
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/updateNickName", objectMap);
        if (returnStr == null || returnStr.equals("IOException") || returnStr.equals("Not Find")) {
        } else {
            returnState = Integer.parseInt(returnStr);
        }
        return returnState;
    }

    //根据手机号更改家长头像
    public static int updHeadPortraitByMobile(String headPortrait, String mobile) {
        Integer returnState = 0;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("headPortrait",headPortrait);
        // Unlike the neighbouring setters, the phone number is sent under the key mobile, not
        // number.
        objectMap.put("mobile",mobile);
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/updateHeadPortrait", objectMap);
        if (returnStr == null || returnStr.equals("IOException") || returnStr.equals("Not Find")) {
        } else {
            returnState = Integer.parseInt(returnStr);
        }
        return returnState;
    }

    //根据手机号更改家长远程路径
    public static int updNetworkPathByMobile(String path, String mobile) {
        Integer returnState = 0;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("networkPath",path);
        objectMap.put("number",mobile);
        // The path goes under networkPath and the mobile under number.
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/updatetworkPath", objectMap);
        if (returnStr == null || returnStr.equals("IOException") || returnStr.equals("Not Find")) {
        } else {
            returnState = Integer.parseInt(returnStr);
        }
        return returnState;
    }

    //根据手机号更改家长生日
    public static int updBirthdayByMobile(String nickName, String mobile) {
        Integer returnState = 0;
        Map<String, Object> objectMap = new HashMap<>();
        // The first parameter, nickName, is sent under the key birthday.
        objectMap.put("birthday",nickName);
        objectMap.put("number",mobile);
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/updateBirthday", objectMap);
        if (returnStr == null || returnStr.equals("IOException") || returnStr.equals("Not Find")) {
        } else {
            returnState = Integer.parseInt(returnStr);
        }
        return returnState;
    }
    //根据手机号更改家长住址
    public static int updLocationByMobile(String location, String mobile) {
        Integer returnState = 0;
        Map<String, Object> objectMap = new HashMap<>();
        // The location goes under location and the mobile under number.
        objectMap.put("location",location);
        objectMap.put("number",mobile);
        String returnStr = HttpConnectionUtil.postRequest2(HttpConnectionUtil.HTTP_PAT + "/updateAddr", objectMap);
        if (returnStr == null || returnStr.equals("IOException") || returnStr.equals("Not Find")) {
        } else {
            returnState = Integer.parseInt(returnStr);
        }
        return returnState;
    }

    //家长是不是会员
    public static int selIsMemberByMobile(String mobile) {
        Integer returnState = 0;
        // The mobile string is posted as the request object itself, not inside a map. The result
        // is the parsed reply, or 0 on failure.
        String returnStr = HttpConnectionUtil.postRequestByObject2(HttpConnectionUtil.HTTP_PAT + "/queryUserIsMember", mobile);

        if (returnStr == null || returnStr.equals("IOException") || returnStr.equals("Not Find")) {
        } else {
            returnState = Integer.parseInt(returnStr);
        }
        return returnState;
    }

    //注册表家长数据
    public static int addParentInfo(int userId, String userNickName, String mobile, int userAvatar, String ts, String yhm, String otherId, int state, String block, String userBirthday) {
        Integer newUserId = 0;
        DateTransUtils date = new DateTransUtils();
        Patriarch userParent = new Patriarch();
        userParent.setUserId(userId);
        userParent.setPatriarchName(userNickName);
        userParent.setMobile(mobile);
        // The userAvatar argument is stored into the part field.
        userParent.setPart(userAvatar);
        userParent.setRegtime(ts);
        userParent.setIdentificationCode(yhm);
        userParent.setInvitationCode(otherId);
        userParent.setStatu(state);
        // Every parent registered through this method gets userRole 1, whatever the arguments are.
        userParent.setUserRole(1);//1就是家长
        //查询当前日期
        String newDate = DateTransUtils.getDateTime(0);
        //查询三天后日期
        String endDate = DateTransUtils.getDateTime(3);
        // startDate and endDate come from DateTransUtils.getDateTime with offsets 0 and 3.
        userParent.setStartDate(newDate);
        userParent.setEndDate(endDate);
        //将是否是会员设置为-1

        userParent.setIsMember(-1);
        userParent.setBirthday(userBirthday);
        // The same ts value fills both regtime and insertTime, and the block argument goes into
        // mobileInfo.
        userParent.setInsertTime(ts);
        userParent.setMobileInfo(block);
        // The whole Patriarch is posted. A successful reply is parsed as the returned id, and
        // failure returns 0.
        String returnStr = HttpConnectionUtil.postRequestByObject2(HttpConnectionUtil.HTTP_PAT + "/newParentRegister", userParent);
        if (returnStr == null || returnStr.equals("IOException") || returnStr.equals("Not Find")) {
        } else {
            newUserId = Integer.parseInt(returnStr);
        }
        return newUserId;
    }

    /**
     * 更新家长基本信息
     * @param nickName   家长昵称
     * @param part         家长头像
     * @param updateTime  更新时间
     * @param yhm         家长邀请码
     * @param otherId     家长被邀请码
     * @param state       家长计数
     * @param block       家长手机block
     * @param mobile       家长手机号
     * @return
     */
    public static int updParentInfo(String nickName, int part, String updateTime, String yhm, String otherId, int state, String block, String mobile) {
        Integer newUserId = 0;
        Patriarch userParent = new Patriarch();
        userParent.setPatriarchName(nickName);
        userParent.setPart(part);
        // updateTime is written into both regtime and insertTime. Fields not set here go out at
        // their defaults.
        userParent.setRegtime(updateTime);
        userParent.setIdentificationCode(yhm);
        userParent.setInvitationCode(otherId);
        userParent.setStatu(state);
        userParent.setMobile(mobile);
        userParent.setInsertTime(updateTime);
        userParent.setMobileInfo(block);
        // Returns the parsed reply, or 0 on failure.
        String returnStr = HttpConnectionUtil.postRequestByObject2(HttpConnectionUtil.HTTP_PAT + "/updatePatriarchSimpleData", userParent);
        if (returnStr == null || returnStr.equals("IOException") || returnStr.equals("Not Find")) {
        } else {
            newUserId = Integer.parseInt(returnStr);
        }
        return newUserId;
    }

    /**
     * 取关,更新儿童ID,头像,背景图,生日,地址,會員身份,會員類型,是否第一次進去應用(1是)
     * @param id  家长手机号
     * @return
     */
    public static int updParentLikeDel(String id) {
        Integer newUserId = 0;
        DateTransUtils date = new DateTransUtils();
        Patriarch userParent = new Patriarch();
        // The bound child id is reset to 0, and both picture fields are set to the literal text
        // "无".
        userParent.setBinDingChildId(0);
        userParent.setHeadPortrait("无");
        userParent.setNetworkPicturePath("无");
        userParent.setBirthday(null);
        userParent.setLocation(null);
        userParent.setIsMember(2);
        userParent.setMemberType(1);
        userParent.setIsNewUser(1);
        // Fixed values are applied: isMember 2, memberType 1, isNewUser 1 and statu -2.
        userParent.setStatu(-2);
        //时间
        String newDate = DateTransUtils.getDateTime(-4);
        String endDate = DateTransUtils.getDateTime(0);
        userParent.setStartDate(newDate);
        userParent.setEndDate(endDate);
        // The id parameter is used as the mobile number that the update is keyed on.
        userParent.setMobile(id);
        String returnStr = HttpConnectionUtil.postRequestByObject2(HttpConnectionUtil.HTTP_PAT + "/updatePatriarchTimeData", userParent);
        if (returnStr == null || returnStr.equals("IOException") || returnStr.equals("Not Find")) {
        } else {
            newUserId = Integer.parseInt(returnStr);
        }
        return newUserId;
    }

    /**
     *查询被邀请码对应的家长id
     * @param io
     * @return
     */
    public static int selParentIdByInvitationCode(String io) {
        Integer returnState = 0;
        // The code string is posted directly as the request object. The result is the parsed
        // reply, or 0 on failure.
        String returnStr = HttpConnectionUtil.postRequestByObject2(HttpConnectionUtil.HTTP_PAT + "/userIdByCode", io);
        if (returnStr == null || returnStr.equals("IOException") || returnStr.equals("Not Find")) {
        } else {
            returnState = Integer.parseInt(returnStr);
        }
        return returnState;
    }
}
