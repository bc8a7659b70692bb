package com.example.appmessge.service;

import com.alibaba.fastjson.JSON;
import com.example.appmessge.entity.LockscreenBackground;
import com.example.appmessge.entity.ParentalMessage;
import com.example.appmessge.entity.TemporaryLock;
import com.example.appmessge.entity.TimingLock;

import java.util.HashMap;
import java.util.Map;

import static com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil.*;

/**
 * Static wrappers over HTTP calls for timed locks, temporary locks, lock backgrounds and parent
 * messages. Methods returning String pass the reply back unparsed. Methods returning int parse it
 * and map failure to a fixed default, 0 in most places and -1 in some.
 */
public class LockRecordService {
    static String TAG = "提示";


    /**
     * "description": "根据条件查询定时锁屏ID",
     *
     * @param childId       儿童端ID
     * @param daytime       时间 20:00:00
     * @param creenduration 时长 （单位 分钟）
     * @param lstatu        状态 0 启用 1 禁止
     * @param lockType      锁的类型
     * @param lockcreenday  锁的天
     * @return ID
     */
    public static int selIdByInfo(int childId, String daytime, String creenduration, int lstatu, int lockType, int lockcreenday) {
        // 0 stands in for "no ID" when the request fails, so it must not be used as a real row ID.
        int Id = 0;
        Map<String, Object> params = new HashMap<>();
        params.put("childId", childId);
        params.put("startTime", daytime);
        params.put("endTime", creenduration);
        params.put("state", lstatu);
        params.put("lockType", lockType);
        params.put("lockDay", lockcreenday);
        String res = postRequest2(HTTP_PAT + "/selIdByTimingInfo", params);
        // Any reply other than the three failure cases must parse as an integer, or
        // NumberFormatException escapes.
        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            Id = 0;
        } else {
            Id = Integer.parseInt(res);
        }
        return Id;
    }

    /**
     * "description": "根据创建时间修改状态",
     *
     * @param childId    儿童端ID
     * @param createDate 创建时间
     * @param state      状态 0 使用  1 未使用
     * @return 请求失败时为 -1
     */
    public static int updTimingStateByCreateDate(int childId, String createDate, int state) {
        // Starts at -1 rather than 0 so a failed request stays distinct from a server result of 0.
        int Id = -1;
        Map<String, Object> params = new HashMap<>();
        params.put("childId", childId);
        params.put("createDate", createDate);
        params.put("state", state);
        // This call goes to HTTP_CHI, while every other method in this class uses HTTP_PAT.
        String res = postRequest2(HTTP_CHI + "/updTimingStateByCreateDate", params);
        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            Id = -1;
        } else {
            Id = Integer.parseInt(res);
        }
        return Id;
    }


    /**
     * "description": "根据子id查询定时锁屏信息",
     *
     * @param relevanceChildId 儿童端id
     * @return null 或者 集合 JSONArray
     */
    public static String selAllTiming(int relevanceChildId) {
        //添加参数
        Map<String, Object> params = new HashMap<>();
        params.put("childId", relevanceChildId);
        // The reply is returned without the null and error-string checks the int methods make, so
        // callers must do them.
        return postRequestArr2(HTTP_PAT + "/selAllTiming", params);
    }

    /**
     * "description": "根据子id查询当前可使用的定时锁屏",
     *
     * @param relevanceChildId 儿童端id
     * @return null 或者 集合 JSONArray
     */
    public static String selAllTimingByState(int relevanceChildId, int state) {
        //添加参数
        Map<String, Object> params = new HashMap<>();
        params.put("childId", relevanceChildId);
        params.put("state", state);
        // Same unparsed reply as selAllTiming; state narrows the query.
        return postRequestArr2(HTTP_PAT + "/selAllTimingByState", params);
    }


    /**
     * "description": "查询当天的临时锁屏时间 状态以及时间",
     *
     * @param relevanceChildId 儿童端id
     * @param dqtime           当前时间
     * @return List
     */
    public static String selAllTemporaryByDate(int relevanceChildId, String dqtime) {
        //添加参数
        Map<String, Object> params = new HashMap<>();
        params.put("childId", relevanceChildId);
        params.put("nowDate", dqtime);
        // Unparsed reply; dqtime is sent as nowDate to pick the day.
        return postRequestArr2(HTTP_PAT + "/selAllTemporaryByDate", params);
    }


    /**
     * "description": "查询临时锁信息",
     *
     * @param relevanceChildId 儿童端id
     * @return List
     */
    public static String selAllTemporary(int relevanceChildId) {
        //添加参数
        Map<String, Object> params = new HashMap<>();
        params.put("childId", relevanceChildId);
        // Unparsed reply with no date filter, unlike selAllTemporaryByDate.
        return postRequestArr2(HTTP_PAT + "/selAllTemporary", params);
    }

    /**
     * "description": "查询当天的临时锁屏状态以及时间",
     *
     * @param relevanceChildId 儿童端id
     * @param dqtime           当前时间
     * @param state            状态
     * @return List
     */
    public static String selAllTodayTemporaryByState(int relevanceChildId, String dqtime, int state) {
        //添加参数
        Map<String, Object> params = new HashMap<>();
        params.put("childId", relevanceChildId);
        params.put("nowDate", dqtime);
        params.put("state", state);
        // Unparsed reply; callers check it for null and error text.
        return postRequestArr2(HTTP_PAT + "/selAllTodayTemporaryByState", params);
    }


    /**
     * "description": "查询当天的所有临时锁屏时间以及状态",
     *
     * @param relevanceChildId 儿童端id
     * @param dqtime           当前时间
     * @return List
     */
    public static String selAllLockRecordByDate(int relevanceChildId, String dqtime) {
        //添加参数
        Map<String, Object> params = new HashMap<>();
        params.put("childId", relevanceChildId);
        params.put("nowDate", dqtime);
        return postRequestArr2(HTTP_PAT + "/selectByid", params);
    }

    /**
     * "description": "根据状态查询所有临时锁屏时间以及状态",
     *
     * @param relevanceChildId 儿童端id
     * @param state            状态
     * @return List
     */
    public static String selAllLockRecord(int relevanceChildId, int state) {
        //添加参数
        Map<String, Object> params = new HashMap<>();
        params.put("childId", relevanceChildId);
        params.put("state", state);
        // Unparsed reply; no date is sent, only childId and state.
        return postRequestArr2(HTTP_PAT + "/selAllLockRecord", params);
    }




    /**
     * "description": "根据id修改临时锁状态",
     *
     * @param tfcIds 行编号
     * @return Integer 0失败  1成功
     */
    public static int updLockRecordStateById(int tfcIds) {
        // 0 covers both a failed request and a server result of 0.
        int i = 0;
        Map<String, Object> params = new HashMap<>();
        params.put("id", tfcIds);
        String res = postRequest2(HTTP_PAT + "/updateLockRecordstatuByid", params);
        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            i = 0;
        } else {
            i = Integer.parseInt(res);
        }
        return i;
    }

    /**
     * 0 使用 1 未使用
     *
     * @param childId        儿童端id
     * @param state          状态
     * @param lockscreenday  是否永久锁屏
     * @return Integer 0失败  1成功
     */
    public static int updTimingLockStateById(int childId, int state, int lockscreenday) {
        // Failure gives 0, the same as a server result of 0.
        int i = 0;
        Map<String, Object> params = new HashMap<>();
        params.put("childId", childId);
        params.put("state", state);
        params.put("lockcreenday", lockscreenday);
        String res = postRequest2(HTTP_PAT + "/updTimingLockStateByChildId", params);
        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            i = 0;
        } else {
            i = Integer.parseInt(res);
        }
        return i;
    }

    /**
     * "description": "根据状态查询锁屏记录集合",
     *
     * @param relevanceChildId 儿童端ID
     * @return List
     */
    public static String selLockRecordByState(int relevanceChildId, String nowDate, int status) {
        //添加参数
        Map<String, Object> params = new HashMap<>();
        params.put("childId", relevanceChildId);
        params.put("nowDate", nowDate);
        params.put("state", status);
        // Unparsed reply; callers check it for null and error text.
        return postRequestArr2(HTTP_PAT + "/selectLockRecordByState", params);
    }

    /**
     * "description": "查询最后一个ID",
     *
     * @param relevanceChildId 儿童端ID
     * @return ID
     */
    public static int selMaxId(int relevanceChildId, String nowDate) {
        // A failed request returns 0, which cannot be told apart from a max ID of 0.
        int i = 0;
        //添加参数
        Map<String, Object> params = new HashMap<>();
        params.put("childId", relevanceChildId);
        params.put("nowDate", nowDate);
        String res = postRequest2(HTTP_PAT + "/selectMaxId", params);
        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            i = 0;
        } else {
            i = Integer.parseInt(res);
        }
        return i;
    }

    /**
     * "description": "根据父类ID 修改家长自定义锁屏背景图片",
     *
     * @param img              图片类型 0 无 1 专注 2 篮球 3 运动 4 音乐
     * @param relevanceChildId 父类ID
     * @return Integer
     */
    public static int updLockBackGround(int img, int relevanceChildId) {
        // Failure gives 0; a successful reply must be integer text.
        int i = 0;
        Map<String, Object> params = new HashMap<>();
        params.put("img", img);
        params.put("childId", relevanceChildId);
        String res = postRequest2(HTTP_PAT + "/updateimgByid", params);
        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            i = 0;
        } else {
            i = Integer.parseInt(res);
        }
        return i;
    }


    /**
     * "description": "新增家长自定义锁屏背景图片",
     *
     * @param relevanceChildId 父类ID
     */
    public static int addLockBackGround(int relevanceChildId, int img) {
        int i = 0;
        // Only the child ID and img are set on the posted entity; its other fields keep the
        // entity's defaults.
        LockscreenBackground lockscreenBackground = new LockscreenBackground();
        lockscreenBackground.setRelevanceChildId(relevanceChildId);
        lockscreenBackground.setImg(img);
        String res = postRequestByObject2(HTTP_PAT + "/addSpImg", lockscreenBackground);
        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            i = 0;
        } else {
            i = Integer.parseInt(res);
        }
        return i;
    }

    /**
     * "description": "根据传入时间生产一条定时锁屏",
     *
     * @param relevanceChildId  儿童端id
     * @param lockcreendata     今天的日期
     * @param lockscreenduration 总时长
     * @param lstatu            0 启用 1禁用
     * @param startTime         开始时间
     * @param endtime           结束时间
     * @return Integer 大于等于0
     */
    public static int addTemporaryLock(int relevanceChildId, String lockcreendata, int lockscreenduration, int lstatu,
                                       String startTime, String endtime,String createDate) {
        // The whole TemporaryLock is posted as the body; the reply must be integer text unless it
        // is one of the failure cases.
        int i = 0;
        TemporaryLock temporaryLock = new TemporaryLock();
        temporaryLock.setRelevanceChildId(relevanceChildId);
        temporaryLock.setLockcreendata(lockcreendata);
        temporaryLock.setLockscreenduration(lockscreenduration);
        temporaryLock.setLstatu(lstatu);
        temporaryLock.setStartTime(startTime);
        temporaryLock.setEndtime(endtime);
        temporaryLock.setCreateDate(createDate);
        String res = postRequestByObject2(HTTP_PAT + "/addLsSp", temporaryLock);
        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            i = 0;
        } else {
            i = Integer.parseInt(res);
        }
        return i;
    }


    /**
     * "description": "新增定时锁屏",
     *
     * @param relevanceChildId  儿童端id
     * @param lockcreenday      天
     * @param lockscreenduration 总时长
     * @param lstatu            0 启用 1禁用
     * @param startTime         开始时间
     * @param endtime           结束时间
     * @param lockType          是否为永久失效
     * @return Integer 大于等于0
     */
    public static int addTimingLock(int relevanceChildId, int lockcreenday, int lockscreenduration, String startTime,
                                    String endtime, int lstatu, int lockType,String createDate) {
        // The argument order differs from addTemporaryLock. Here startTime and endtime come before
        // lstatu, and lockType and createDate follow it.
        int i = 0;
        TimingLock timingLock = new TimingLock();
        timingLock.setRelevanceChildId(relevanceChildId);
        timingLock.setLockcreenday(lockcreenday);
        timingLock.setLockscreenduration(lockscreenduration);
        timingLock.setStartTime(startTime);
        timingLock.setEndtime(endtime);
        timingLock.setLstatu(lstatu);
        timingLock.setLockType(lockType);
        timingLock.setCreateDate(createDate);
        // Failure gives 0; otherwise the reply is parsed as an integer.
        String res = postRequestByObject2(HTTP_PAT + "/addSptime", timingLock);
        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            i = 0;
        } else {
            i = Integer.parseInt(res);
        }
        return i;
    }


    /**
     * "description": "按照周期查询定时锁屏",
     *
     * @param childId 儿童端id
     */
    public static String selAllTimeByWeek(int childId, String zhouji, String datetime) {
        //添加参数
        Map<String, Object> params = new HashMap<>();
        params.put("childId", childId);
        // zhouji is sent as the range start and datetime as its end.
        params.put("start", zhouji);
        params.put("end", datetime);
        return postRequestArr2(HTTP_PAT + "/selectByidandzhouji", params);
    }

    /**
     * "description": "根据id删除定时锁屏",
     *
     * @param id 行编号
     * @return Integer 请求失败时为 -1
     */
    public static int delTimingLockById(int id) {
        // Starts at -1 like updTimingStateByCreateDate, so failure is distinct from a server
        // result of 0.
        int i = -1;
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        String res = postRequest2(HTTP_PAT + "/deleteTiLoByid", params);
        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            i = -1;
        } else {
            i = Integer.parseInt(res);
        }
        return i;
    }

    /**
     * "description": "根据id删除临时锁屏",
     *
     * @param id 行编号
     * @return Integer 0失败  1成功
     */
    public static int delTemporaryLockById(int id, int childId) {
        // Unlike delTimingLockById, failure here gives 0, not -1.
        int i = 0;
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("childId", childId);
        String res = postRequest2(HTTP_PAT + "/deleteTeLoById", params);
        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            i = 0;
        } else {
            i = Integer.parseInt(res);
        }
        return i;
    }

    /**
     * "description": "按照周期查询定时锁屏",
     *
     * @param childId 儿童端id
     */
    public static String selAllTimeByWeek2(int childId, int zhouji) {
        //添加参数
        Map<String, Object> params = new HashMap<>();
        // Unparsed reply; callers check it for null and error text.
        params.put("childId", childId);
        params.put("zhoujii", zhouji);
        return postRequestArr2(HTTP_PAT + "/selectByidandzhouqi", params);
    }

    /**
     * "description": "查询所有家长的家长消息",
     *
     * @return List
     */
    public static String selAllParentalMessage() {
        // No parameters are sent; the unparsed reply goes straight back.
        return postRequestArr2(HTTP_PAT + "/cahxun", null);
    }







    /**
     * "description": "新增家长给子端消息",
     *
     * @param childId 儿童端id
     * @param messege 消息
     * @param state   状态  0 启用  1禁止
     * @return Integer 大于等于0
     */
    public static int addParentMessage(int childId, String messege, int state) {
        int i = 0;
        ParentalMessage parentalMessage = new ParentalMessage();
        parentalMessage.setChildId(childId);
        parentalMessage.setMessege(messege);
        parentalMessage.setState(state);
        // The posted entity carries only childId, messege and state; failure gives 0.
        String res = postRequestByObject2(HTTP_PAT + "/insertMessage", parentalMessage);
        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            i = 0;
        } else {
            i = Integer.parseInt(res);
        }
        return i;
    }


    /**
     * "description": "根据儿童端id和行编号删除消息",
     *
     * @param childId 儿童端id
     * @param id      行编号
     * @return Integer 0失败  1成功
     */
    public static int delParentMessage(int childId, int id) {
        // Failure gives 0, the same as a server result of 0.
        int i = 0;
        Map<String, Object> params = new HashMap<>();
        params.put("childId", childId);
        params.put("state", id);
        String res = postRequest2(HTTP_PAT + "/deletePaMeById", params);
        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            i = 0;
        } else {
            i = Integer.parseInt(res);
        }
        return i;
    }

    /**
     * "description": "根据儿童端id查询背景图片",
     *
     * @param childId 儿童端id
     * @return LockscreenBackground，请求失败时 img 为 -1
     */
    public static LockscreenBackground selBackGroundById(int childId) {
        // Built up front so the failure branch has an object to mark. Failure is signalled by img
        // -1, not by null.
        LockscreenBackground lockscreenBackground = new LockscreenBackground();
        Map<String, Object> params = new HashMap<>();
        params.put("childId", childId);
        String res = postRequest2(HTTP_PAT + "/selectImgByid", params);
        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            lockscreenBackground.setImg(-1);
        } else {
            // On success the object is replaced by the parsed reply, so every field comes from the
            // server JSON.
            lockscreenBackground = JSON.parseObject(res, LockscreenBackground.class);
        }
        return lockscreenBackground;
    }


    /**
     * "description": "根据儿童端id查询家长消息",
     *
     * @param childId 儿童端id
     * @return 请求失败时为 null
     */
    public static String selMsgById(int childId) {
        Map<String, Object> params = new HashMap<>();
        params.put("childId", childId);
        String res = postRequest2(HTTP_PAT + "/selectOneByid", params);
        if (res == null || res.equals("IOException") || res.equals("Not Find")) {
            // Failure replies become null here, so callers see only null or the server's text.
            res = null;
        }
        return res;
    }


    /**
     * "description": "根据儿童端id查询家长消息",
     *
     * @param childId 儿童端id
     * @return List
     */
    public static String selAllMsgById(int childId) {
        Map<String, Object> params = new HashMap<>();
        params.put("childId", childId);
        // Unlike selMsgById, the reply is returned without failure checks.
        return postRequestArr2(HTTP_PAT + "/selAllParentalMsgById", params);
    }







}
