/*
 * Gson model for a failed call: the serialized names map the JSON keys Error (holding Code and
 * Message) and RequestId onto these fields.
 */
package com.example.appmessge.tencentCloud.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 错误的响应体，定义访问错误的响应全局模型
 */
public class JsonResponseErrModel { 

    @Expose
    @SerializedName("Error")
    public ErrorInfo error;

    @Expose
    @SerializedName("RequestId")
    public String requestId;

    class ErrorInfo {
        @Expose
        @SerializedName("Code")
        public String code;

        @Expose
        @SerializedName("Message")
        public String message;
    }
}
