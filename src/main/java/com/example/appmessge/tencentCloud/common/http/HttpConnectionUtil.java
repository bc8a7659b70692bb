/*
 * Sends form-encoded POST requests to the app's admin server. Each static method prefixes the
 * given path with HTTP_URL_PREFIX, puts the JSON form of a map or object into one form field, runs
 * the call synchronously and reads the whole body as text. Methods without the suffix 2 return
 * null on I/O failure or on a body that looks like a rate-limit or error page; otherwise they
 * return the text or a fastjson-parsed value. Methods ending in 2 return the text only for status
 * 200, and fixed marker strings otherwise.
 */
package com.example.appmessge.tencentCloud.common.http;

import com.alibaba.fastjson.JSON;
import com.example.appmessge.Utils.DateTransUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpConnectionUtil {

    // The server and the file server are settings (system properties), their defaults the addresses given.
    public static String HTTP_URL_PREFIX=System.getProperty("appmessge.server", "http://203.0.113.1:8080/admin");
    public static String FILE_URL_PREFIX=System.getProperty("appmessge.fileServer", "http://203.0.113.10/admin");

    public static String HTTP_PAT="/androidSocket";
    public static String HTTP_CHI="/androidChild";
    public static DateTransUtils dtUtil=new DateTransUtils();
    /**
     * Built by the constructor with the timeouts and pool below; the static methods create their
     * own default clients instead.
     */
    private OkHttpClient client;

    /**
     * The three timeouts are in seconds, as applied in the constructor.
     */
    private static final int READ_TIMEOUT = 100;
    private static final int WRITE_TIMEOUT = 60;
    private static final int CONNECT_TIMEOUT = 60;


    public HttpConnectionUtil()
    {
        OkHttpClient.Builder clientBuilder= new OkHttpClient.Builder();
        clientBuilder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        // Keeps at most 32 idle connections, and each is dropped after 15 minutes idle.
        clientBuilder.connectionPool(new ConnectionPool(32,15, TimeUnit.MINUTES));
        client=clientBuilder.build();
    }

    /**
     * Same flow and result as postRequest(String, Map); see the checks there.
     */
    private static Object handleRequest(String postUrl,Map map) {
        postUrl=HTTP_URL_PREFIX+postUrl;
        String result="";
        // A fresh client with default settings, so the constructor's timeouts and pool do not
        // apply to this call.
        OkHttpClient client = new OkHttpClient();
        // The whole map travels as one form parameter named "map" whose value is its JSON text.
        RequestBody formBody=new FormBody.Builder().add("map",JSON.toJSONString(map)).build();
        Request request=new Request.Builder().url(postUrl).post(formBody).build();
        Call call=client.newCall(request);
        try {
            Response response = call.execute();
            // string() reads the entire body into memory before close() releases the connection.
            result=response.body().string();
            response.close();
        } catch (IOException e) {
           // Connection or read failure is reported as null, not thrown.
           return null;
        }
        if (result!=null&&result.contains("Too Many Requests"))
            return null;
        if (result!=null&&result.contains("error")&&(result.contains("500")||result.contains("404")||result.contains("400")))
            return null;
        return result;
    }

    /**
     * Returns the response text as is, or null when the call fails, the body contains "Too Many
     * Requests", or it contains "error" together with "500", "404" or "400".
     */
    public static Object postRequest(String postUrl,Map map) {
        postUrl=HTTP_URL_PREFIX+postUrl;
        String result="";
        OkHttpClient client = new OkHttpClient();
        RequestBody formBody=new FormBody.Builder().add("map",JSON.toJSONString(map)).build();
        Request request=new Request.Builder().url(postUrl).post(formBody).build();
        Call call=client.newCall(request);
        try {
            Response response = call.execute();
            result=response.body().string();
            response.close();
        } catch (IOException e) {
            return null;
        }
        if (result!=null&&result.contains("Too Many Requests"))
            return null;
        // The match is by substring anywhere in the body. For example, a body with "error" and a
        // status of 404 gives null; a body with "error" but none of the three numbers passes
        // through.
        if (result!=null&&result.contains("error")&&(result.contains("500")||result.contains("404")||result.contains("400")))
            return null;
        return result;
    }

    /**
     * Same request and null rules as postRequest, but a passing body is parsed by fastjson into
     * one instance of classs.
     */
    public static Object postRequest(String postUrl,Map map,Class classs) {
        postUrl=HTTP_URL_PREFIX+postUrl;
        String result="";
        OkHttpClient client = new OkHttpClient();
        RequestBody formBody=new FormBody.Builder().add("map",JSON.toJSONString(map)).build();
        Request request=new Request.Builder().url(postUrl).post(formBody).build();
        Call call=client.newCall(request);
        try {
            Response response = call.execute();
            result=response.body().string();
            response.close();
        } catch (IOException e) {
            return null;
        }
        if(result!=null&&result.contains("Too Many Requests"))
            return null;
        if (result!=null&&result.contains("error")&&(result.contains("500")||result.contains("404")||result.contains("400")))
            return null;
        else
            return JSON.parseObject(result,classs);
    }



    /**
     * Status decides the result here, with no text filtering. Code 200 returns the body, any other
     * code returns "Not Find" (for example, 201 or 404), and an IOException returns "IOException".
     * Callers must compare against these strings rather than null.
     */
    public static String postRequest2(String postUrl,Map map) {
        postUrl=HTTP_URL_PREFIX+postUrl;
        String result="";
        OkHttpClient client = new OkHttpClient();
        RequestBody formBody=new FormBody.Builder().add("map",JSON.toJSONString(map)).build();
        Request request=new Request.Builder().url(postUrl).post(formBody).build();
        Call call=client.newCall(request);
        try {
            Response response = call.execute();
            result=response.body().string();
            int code=response.code();
            response.close();
            // The body was already read before this check, so it is discarded for non-200 codes.
            if(code==200)
            return result;
            else return "Not Find";
        } catch (IOException e) {
            return "IOException";
        }
    }

    /**
     * Like the three-argument postRequest, but a passing body is parsed as a JSON array into a
     * List of classs.
     */
    public static Object postRequestArr(String postUrl,Map map,Class classs) {
        postUrl=HTTP_URL_PREFIX+postUrl;
        String result="";
        OkHttpClient client = new OkHttpClient();
        RequestBody formBody=new FormBody.Builder().add("map",JSON.toJSONString(map)).build();
        Request request=new Request.Builder().url(postUrl).post(formBody).build();
        Call call=client.newCall(request);
        try {
            Response response = call.execute();
            result=response.body().string();
            response.close();
        } catch (IOException e) {
            return null;
        }
        if(result!=null&&result.contains("Too Many Requests"))
            return null;
        if (result!=null&&result.contains("error")&&(result.contains("500")||result.contains("404")||result.contains("400")))
            return null;
        else
            return JSON.parseArray(result,classs);
    }



    /**
     * Same request and status-to-string mapping as postRequest2.
     */
    public static String postRequestArr2(String postUrl,Map map ) {
        postUrl=HTTP_URL_PREFIX+postUrl;
        String result="";
        OkHttpClient client = new OkHttpClient();
        RequestBody formBody=new FormBody.Builder().add("map",JSON.toJSONString(map)).build();
        Request request=new Request.Builder().url(postUrl).post(formBody).build();
        Call call=client.newCall(request);
        try {
            Response response = call.execute();
            result=response.body().string();
            int code=response.code();
            response.close();
            if(code==200)
                return result;
            else return "Not Find";
        } catch (IOException e) {
            return "IOException";
        }
    }


    /**
     * Sends the object's JSON in a form field named "object" rather than "map". A passing body
     * goes through JSON.parse, so the result's type follows the body, such as a JSONObject for
     * {...} or a JSONArray for [...].
     */
    public static Object postRequestByObject(String postUrl,Object obj) {
        postUrl=HTTP_URL_PREFIX+postUrl;
        String result="";
        OkHttpClient client = new OkHttpClient();
        RequestBody formBody=new FormBody.Builder().add("object", JSON.toJSONString(obj)).build();
        Request request=new Request.Builder().url(postUrl).post(formBody).build();
        Call call=client.newCall(request);
        try {
            Response response = call.execute();
            result=response.body().string();
            response.close();
        } catch (IOException e) {
            return null;
        }
        if(result!=null && result.contains("Too Many Requests"))
            return null;
        if (result!=null&&result.contains("error")&&(result.contains("500")||result.contains("404")||result.contains("400")))
            return null;
        else return JSON.parse(result);
    }


    /**
     * Uses the "object" field like postRequestByObject but reports results like postRequest2: the
     * body for 200, "Not Find" for any other code, "IOException" on failure.
     */
    public static String postRequestByObject2(String postUrl,Object obj) {
        postUrl=HTTP_URL_PREFIX+postUrl;
        String result="";
        OkHttpClient client = new OkHttpClient();
        RequestBody formBody=new FormBody.Builder().add("object", JSON.toJSONString(obj)).build();
        Request request=new Request.Builder().url(postUrl).post(formBody).build();
        Call call=client.newCall(request);
        try {
            Response response = call.execute();
            result=response.body().string();
            int code=response.code();
            response.close();
            if(code==200)
                return result;
            else return "Not Find";
        } catch (IOException e) {
            return "IOException";
        }
    }

}
