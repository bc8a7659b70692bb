/*
 * Reads a child's wish orders and updates one wish's points and review state through POST
 * requests. The list reply is returned as it came back, and the update reply is parsed to an int
 * that is 0 on a failure reply.
 */
package com.example.appmessge.service;

import com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil;

import java.util.HashMap;
import java.util.Map;

public class WishListService {
    static String TAG = "提示";
    //查询孩子的全部心愿订单
    public static String selAllMemberOrder(int childId){
        //请求路径
        String Url = HttpConnectionUtil.HTTP_PAT+"/selectWishByxsid";
        //需要传入的参数
        Map<String, Object> map = new HashMap<>();
        map.put("childId", childId);
        //返回请求成功返回过来的数据
        String result = HttpConnectionUtil.postRequestArr2(Url,map);
        return  result;
    }
    //修改单个心愿的积分和审核状态
    public static int updWishIntegralById(int yijifen,int jifenstatu,int id,int xsid){
        Integer newId=0;
        //请求路径
        String Url = HttpConnectionUtil.HTTP_PAT+"/xiugaishenhe";
        //需要传入的参数
        Map<String, Object> map = new HashMap<>();
        map.put("jifen", yijifen );
        map.put("statu", jifenstatu );
        map.put("id", id );
        map.put("xsid", xsid );
        //返回请求成功返回过来的数据
        String result = HttpConnectionUtil.postRequest2(Url,map);
        if (result!=null && !result.equals("IOException") && !result.equals("Not Find")){
            newId = Integer.parseInt(result);
        }
        return newId;
    }
}
