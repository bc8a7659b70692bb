/*
 * Sends time-control requests to the server as POST calls and hands back the reply; these cover
 * countdown entries and their rules, the study, extend and focus switches, and picture and music
 * paths. Each method joins HttpConnectionUtil.HTTP_PAT with its own endpoint. It then either fills
 * a parameter map or sends the TimeControl object, and makes one call through HttpConnectionUtil.
 * The methods share no state, and no call order is needed between them. Query methods return the
 * reply string as it came back, while change methods turn the reply into an int and fall back to 0
 * on a failure reply.
 */
package com.example.appmessge.service;

import com.example.appmessge.entity.TimeControl;
import com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil;

import java.util.HashMap;
import java.util.Map;

public class TimeControlService {
    static String TAG = "提示";
    /**
     * Sends the whole TimeControl object as the request body through postRequestByObject2 instead
     * of a parameter map, and returns the number the server replies with.
     */
    public static int addTimeControl(TimeControl timeControl){
        Integer newId=0;
        //请求路径
        String Url = HttpConnectionUtil.HTTP_PAT+"/addTimeControl";
        //返回请求成功返回过来的数据
        String result = HttpConnectionUtil.postRequestByObject2(Url,timeControl);
        //判断是否为空类型
        if (result!=null && !result.equals("IOException") && !result.equals("Not Find")){
            newId = Integer.parseInt(result);
        }
        return newId;
    }
    //查询全部的计时器规则
    public static String selAllTimeControlRule(int childId){
        //请求路径
        String Url = HttpConnectionUtil.HTTP_PAT+"/queryAllRule";
        //需要传入的参数
        Map<String, Object> map = new HashMap<>();
        map.put("childId", childId );
        //返回请求成功返回过来的数据
        String result = HttpConnectionUtil.postRequestArr2(Url,map);
        return  result;
    }
    //查询全部的计时器
    public static String selAllTimeControl(int childId){
        //请求路径
        String Url = HttpConnectionUtil.HTTP_PAT+"/queryAllTimeCon";
        //需要传入的参数
        Map<String, Object> map = new HashMap<>();
        map.put("childId", childId );
        //返回请求成功返回过来的数据
        String result = HttpConnectionUtil.postRequestArr2(Url,map);
        return  result;
    }
    //添加时间规则表
    public static int addTimeControlRule(TimeControl timeControl){
        Integer newId=0;
        //请求路径
        String Url = HttpConnectionUtil.HTTP_PAT+"/addTimeControlRule";
        String result = HttpConnectionUtil.postRequestByObject2(Url,timeControl);
        //判断是否为空类型
        if (result!=null && !result.equals("IOException") && !result.equals("Not Find")){
            newId = Integer.parseInt(result);
        }
        return newId;
    }
    //修改时间规则表的基本信息
    public static int updTimeControlRule(int id,String ruleName,String triUrl,int limitNum){
        Integer newId=0;
        //请求路径
        String Url = HttpConnectionUtil.HTTP_PAT+"/updTimeControlRule";
        //需要传入的参数
        Map<String, Object> map = new HashMap<>();
        map.put("id", id );
        map.put("name", ruleName );
        map.put("quantity", triUrl );
        map.put("number", limitNum );
        //返回请求成功返回过来的数据
        String result = HttpConnectionUtil.postRequest2(Url,map);
        if (result!=null && !result.equals("IOException") && !result.equals("Not Find")){
            newId = Integer.parseInt(result);
        }
        return newId;
    }
    //修改学习模式的开关
    public static int updStudyRuleYesOrNo(int childId,int studyS){
        Integer newId=0;
        //请求路径
        String Url = HttpConnectionUtil.HTTP_PAT+"/updStudyCbRule";
        //需要传入的参数
        Map<String, Object> map = new HashMap<>();
        map.put("childId", childId );
        map.put("yesOrNo", studyS );
        //返回请求成功返回过来的数据
        String result = HttpConnectionUtil.postRequest2(Url,map);
        if (result!=null && !result.equals("IOException") && !result.equals("Not Find")){
            newId = Integer.parseInt(result);
        }
        return newId;
    }
    //修改宽限模式的开关
    public static int updExtendRuleYesOrNo(int childId,int studyS){
        Integer newId=0;
        //请求路径
        String Url = HttpConnectionUtil.HTTP_PAT+"/updExtendCbRule";
        //需要传入的参数
        Map<String, Object> map = new HashMap<>();
        map.put("childId", childId );
        map.put("yesOrNo", studyS );
        //返回请求成功返回过来的数据
        String result = HttpConnectionUtil.postRequest2(Url,map);
        if (result!=null && !result.equals("IOException") && !result.equals("Not Find")){
            newId = Integer.parseInt(result);
        }
        return newId;
    }
    //修改专注模式的开关
    public static int updFocusRuleYesOrNo(int childId,int studyS){
        Integer newId=0;
        //请求路径
        String Url = HttpConnectionUtil.HTTP_PAT+"/updFocusCbRule";
        //需要传入的参数
        Map<String, Object> map = new HashMap<>();
        map.put("childId", childId );
        map.put("yesOrNo", studyS );
        //返回请求成功返回过来的数据
        String result = HttpConnectionUtil.postRequest2(Url,map);
        if (result!=null && !result.equals("IOException") && !result.equals("Not Find")){
            newId = Integer.parseInt(result);
        }
        return newId;
    }
    //删除时间控件的规则
    public static int delTimeControlRule(int id){
        Integer newId=0;
        //请求路径
        String Url = HttpConnectionUtil.HTTP_PAT+"/delTimeControlRule";
        //需要传入的参数
        Map<String, Object> map = new HashMap<>();
        map.put("id", id );
        //返回请求成功返回过来的数据
        String result = HttpConnectionUtil.postRequest2(Url,map);
        if (result!=null && !result.equals("IOException") && !result.equals("Not Find")){
            newId = Integer.parseInt(result);
        }
        return newId;
    }
    //查询时间控件在某一天所有的倒计时信息
    public static String selAllTimeControlByToDay(int childId,String day){
        //请求路径
        String Url = HttpConnectionUtil.HTTP_PAT+"/queryAllToday";
        //需要传入的参数
        Map<String, Object> map = new HashMap<>();
        map.put("childId", childId );
        map.put("formulateDate", day );
        //返回请求成功返回过来的数据
        String result = HttpConnectionUtil.postRequestArr2(Url,map);
        return  result;
    }
    //修改时间倒计时的信息
    public static int updTimeControlById(int id,int Star,int number){
        Integer newId=0;
        //请求路径
        String Url = HttpConnectionUtil.HTTP_PAT+"/updTControlStar";
        //需要传入的参数
        Map<String, Object> map = new HashMap<>();
        map.put("id", id );
        map.put("star", Star );
        map.put("number", number );
        //返回请求成功返回过来的数据
        String result = HttpConnectionUtil.postRequest2(Url,map);
        if (result!=null && !result.equals("IOException") && !result.equals("Not Find")){
            newId = Integer.parseInt(result);
        }
        return newId;
    }
    //修改时间控件的标记
    public static int updTimeControlFlagById(int id,int flag){
        Integer newId=0;
        //请求路径
        String Url = HttpConnectionUtil.HTTP_PAT+"/updFlagToTime";
        //需要传入的参数
        Map<String, Object> map = new HashMap<>();
        map.put("id", id );
        map.put("flag", flag );
        //返回请求成功返回过来的数据
        String result = HttpConnectionUtil.postRequest2(Url,map);
        if (result!=null && !result.equals("IOException") && !result.equals("Not Find")){
            newId = Integer.parseInt(result);
        }
        return newId;
    }
    //查询时间控制制器的id
    public static int selIdByTimeControlInfo(String title,String formulateDate,int childId){
        Integer newId=0;
        //请求路径
        String Url = HttpConnectionUtil.HTTP_PAT+"/queryIdByTimeF";
        //需要传入的参数
        Map<String, Object> map = new HashMap<>();
        map.put("title", title );
        map.put("formulateDate", formulateDate );
        map.put("childId", childId );
        //返回请求成功返回过来的数据
        String result = HttpConnectionUtil.postRequest2(Url,map);
        if (result!=null && !result.equals("IOException") && !result.equals("Not Find")){
            newId = Integer.parseInt(result);
        }
        return newId;
    }
    //修改图片的路径
    public static int updImgUrlById(int id,String purl){
        Integer newId=0;
        //请求路径
        String Url = HttpConnectionUtil.HTTP_PAT+"/updPurl";
        //需要传入的参数
        Map<String, Object> map = new HashMap<>();
        map.put("id", id );
        map.put("purl", purl );
        //返回请求成功返回过来的数据
        String result = HttpConnectionUtil.postRequest2(Url,map);
        if (result!=null && !result.equals("IOException") && !result.equals("Not Find")){
            newId = Integer.parseInt(result);
        }
        return newId;
    }
    //修改音乐url
    public static int updMp3UrlById(int id,String pmp3url){
        Integer newId=0;
        //请求路径
        String Url = HttpConnectionUtil.HTTP_PAT+"/updPmp3url";
        //需要传入的参数
        Map<String, Object> map = new HashMap<>();
        map.put("id", id );
        map.put("pmp3url", pmp3url );
        //返回请求成功返回过来的数据
        String result = HttpConnectionUtil.postRequest2(Url,map);
        if (result!=null && !result.equals("IOException") && !result.equals("Not Find")){
            newId = Integer.parseInt(result);
        }
        return newId;
    }
    //删除那个倒计时
    public static int delTimeControlByDate(int childId,String day,String title){
        Integer newId=0;
        //请求路径
        String Url = HttpConnectionUtil.HTTP_PAT+"/delTimeControlByDate";
        //需要传入的参数
        Map<String, Object> map = new HashMap<>();
        map.put("title", title );
        map.put("formulateDate", day );
        map.put("childId", childId );
        //返回请求成功返回过来的数据
        String result = HttpConnectionUtil.postRequest2(Url,map);
        if (result!=null && !result.equals("IOException") && !result.equals("Not Find")){
            newId = Integer.parseInt(result);
        }
        return newId;
    }
}
