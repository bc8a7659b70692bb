/*
 * Gson wrapper whose "Response" key carries the success payload, typed by T.
 */
package com.example.appmessge.tencentCloud.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 定义访问正确响应的全局模型
 *
 * @param <T> 响应模型
 */
public class JsonResponseModel<T> {

    @Expose
    @SerializedName("Response")
    public T response;
}
