/*
 * Sends web-page or image shares to WeChat through the Tencent open SDK, targeting a friend chat
 * or the Moments timeline according to an integer type. Both share methods build an IWXAPI for the
 * given app ID and stop with a dialog when WeChat is not installed. shareImg writes the bitmap to
 * external storage through saveImage and stores the path in shared preferences. It then shrinks a
 * thumbnail with compressByQuality, which binary-searches JPEG quality.
 */
package com.example.appmessge.Utils.fenXiang;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;

import com.example.appmessge.Utils.tishi.MyToast;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class WeChatShareUtils {
    /**
     * 微信分享
     * @param c
     * @param WXAPPI_ID   微信的APPID
     * @param websiteUrl  网页的url
     * @param title       网页title
     * @param description 网页内容
     * @param thumb       缩略图
     * @param type        微信被分享到的目标的类型，好友或者朋友圈
     */
    public static void shareWeb(Context c,String WXAPPI_ID,String websiteUrl,String title,String description, Bitmap thumb ,int type) {

        IWXAPI api = WXAPIFactory.createWXAPI(c, WXAPPI_ID);

        if(!api.isWXAppInstalled()){
            MyToast.show3sDialog2("您还没有安装微信", c, 1);
            return ;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = websiteUrl;//网页的url
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = title;
        msg.description = description;//网页内容
        msg.setThumbImage(thumb);//缩略图

        final SendMessageToWX.Req req = new SendMessageToWX.Req();

        req.transaction = "webpage";
        req.message = msg;//WXMediaMessage

        // Only 1 and 2 assign a scene; any other type leaves req.scene unassigned by this method.
        if (type==1){
            req.scene = SendMessageToWX.Req.WXSceneSession;//WXSceneSession是分享到好友会话，WXSceneTimeline是分享到朋友圈
        }
        if (type==2){
            req.scene =  SendMessageToWX.Req.WXSceneTimeline;
        }

        api.sendReq(req);
    }


    /**
     * 微信分享图片
     * @param c
     * @param WXAPPI_ID   微信的APPID
     * @param type        微信被分享到的目标的类型，好友或者朋友圈
     * @param thumb       缩略图
     */
    public static void shareImg(Context c,String WXAPPI_ID,int type,Bitmap thumb) {

        IWXAPI api = WXAPIFactory.createWXAPI(c, WXAPPI_ID);

        if(!api.isWXAppInstalled()){
            MyToast.show3sDialog2("您还没有安装微信", c, 1);
            return ;
        }
        // The full-size bitmap is written to disk before it is recycled below; a null bitmap or a
        // failed write ends the share here.
        String dirPath = saveImage("fenxiang" , thumb) ;
        if (dirPath == null) {
            return ;
        }
        // saveImage returns only the directory, so a file name is appended to form the path handed
        // to WeChat and stored.
        dirPath=dirPath+"/fenxiang.jpg";
        // commit() writes the path synchronously, under key fenxiangImgPath in the private "data"
        // preferences, before the request is sent.
        SharedPreferences share = c.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("fenxiangImgPath",dirPath);
        edit.commit();

        WXImageObject imgObj = new WXImageObject();

        imgObj.setImagePath(dirPath);//图片的Path路径

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail is a 120x150 copy, and the original is recycled right after, so the caller
        // must not reuse the bitmap it passed in.
        Bitmap b = Bitmap.createScaledBitmap(thumb, 120, 150, true);

        thumb.recycle();

        // The target is 32 * 1024 = 32768 bytes; if even quality 0 exceeds it, the quality-0 bytes
        // are used anyway.
        msg.thumbData =  compressByQuality(b, 32 * 1024, true) ;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Unlike shareWeb's fixed "webpage", this transaction is "img" followed by the current
        // time in milliseconds, so successive image shares get distinct IDs.
        req.transaction = buildTransction("img");
        req.message = msg;

        if (type==1){
            req.scene = SendMessageToWX.Req.WXSceneSession;//WXSceneSession是分享到好友会话
        }
        if (type==2){
            req.scene =  SendMessageToWX.Req.WXSceneTimeline;//WXSceneTimeline是分享到朋友圈
        }

        api.sendReq(req);

    }
    /**
     * Writes bmp as a quality-100 JPEG named name + ".JPG" in the external storage root. Returns
     * that directory's absolute path, or null when bmp is null or an IOException occurs.
     */
    public static  String saveImage(String name, Bitmap bmp) {
        if(bmp == null){
            return  null ;
        }

        File appDir = new File(Environment.getExternalStorageDirectory().getPath() );
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = name + ".JPG";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return appDir.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return  null ;
    }

    private static String buildTransction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /***
     * 按质量压缩图片，使其大小尽量接近但不超过maxSize
     * @param source
     * @param maxSize
     * @param needRecycle
     * @return byte[]
     */
    public static byte[] compressByQuality(Bitmap source,long maxSize, boolean needRecycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        source.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        if (baos.size() <= maxSize) {
            return baos.toByteArray();
        }
        baos.reset();
        source.compress(Bitmap.CompressFormat.JPEG, 0, baos); // 将图片压缩到最小

        // If quality 0 is not below maxSize, no quality can fit, so the smallest output is
        // returned even though it is not under the limit.
        if (baos.size() >= maxSize) { // 如果图片压缩到最小都不小于指定的最大大小，则直接返回最小质量的结果
            return baos.toByteArray();
        }

        int start = 0;
        int end = 100;
        int middle = 0;

        // A too-large probe lowers end and a fitting one raises start. An exact match breaks early
        // and keeps that probe's bytes. Example with the limit between qualities 60 and 61: 50
        // fits, start 51; 75 too big, end 74; 62 too big, end 61; 56 fits, start 57; 59 fits,
        // start 60; 60 fits, start 61, which equals end.
        while (start < end) {
            middle = (start + end) / 2;

            baos.reset();
            source.compress(Bitmap.CompressFormat.JPEG, middle, baos);

            long size = baos.size();

            if (size == maxSize) {
                break;
            } else if (size > maxSize) {
                end = middle - 1;
            } else {
                start = middle + 1;
            }
        }

        // 未测试的start先压缩一遍；结果过大或start已越过end时，用start - 1的质量重新压缩一遍，得到baos
        if (start == end) {
            baos.reset();
            source.compress(Bitmap.CompressFormat.JPEG, start, baos);
        }
        // start - 1 is the last probe seen to fit, because start only moves one past fitting
        // qualities; in the example this yields 60.
        if (start > end || baos.size() > maxSize) {
            baos.reset();
            source.compress(Bitmap.CompressFormat.JPEG, start - 1, baos);
        }

        return baos.toByteArray();
    }
}
