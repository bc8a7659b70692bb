/*
 * Fetches all version records from the server in one POST request and returns the reply text
 * without any check.
 */
package com.example.appmessge.service;

import com.example.appmessge.tencentCloud.common.http.HttpConnectionUtil;

import java.util.Map;

public class VersionUpdateService {
    static String TAG = "提示";
    //查询全部版本信息
    public static String selVersionUpdateInfo(){
        //请求路径
        String Url = HttpConnectionUtil.HTTP_PAT+"/queryAllVersion";
        //不需要传入参数
        Map<String, Object> map = null;
        //返回请求成功返回过来的数据
        String result = HttpConnectionUtil.postRequestArr2(Url,map);
        return  result;
    }
}
