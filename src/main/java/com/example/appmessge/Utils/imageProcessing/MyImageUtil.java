/*
 * Turns a bitmap into a rounded square and draws it onto a background image taken from an app
 * resource, with size and offset chosen by a device maker string. drawPictures matches the maker
 * against fixed spellings, calls roundBitmapByShader for the size, then margeBitmap for the
 * offset. The rounded bitmap is recycled inside margeBitmap, while the caller's bitmap is not.
 */
package com.example.appmessge.Utils.imageProcessing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.example.appmessge.R;

public class MyImageUtil {

    /**
     * 画图片
     *  xiaomi:
     *      paddingTop:6  paddingLeft:6  cornerRadius:80  size:117*117
     *  huawei:
     *      paddingTop:6  paddingLeft:6  cornerRadius:80  size:129*129
     *  oppo/vivo:
     *      paddingTop:4  paddingLeft:5  cornerRadius:80  size:85*85
     *
     *
     * @param factory
     * @param bitmap
     * @param context
     * @return
     */
    public static Bitmap drawPictures(String factory, Bitmap bitmap, Context context) {

        Bitmap resultBitmap=null;

        // Matching is exact and case-sensitive, so a spelling such as "XIAOMI" falls to the else
        // branch, which uses the same 117 size and 6,6 offset; a null factory throws.
        if(factory.equals("Xiaomi")||factory.equals("xiaomi")||factory.equals("XiaoMi")){
            Bitmap roundBitmap = roundBitmapByShader(bitmap, 117, 117, 80);
            resultBitmap=margeBitmap(context,roundBitmap,6,6);
        }else if(factory.equals("Redmi")||factory.equals("redmi")){
            Bitmap roundBitmap = roundBitmapByShader(bitmap, 117, 117, 80);
            resultBitmap=margeBitmap(context,roundBitmap,6,6);
        }else if(factory.equals("HONOR")||factory.equals("HUAWEI")||factory.equals("honor")||factory.equals("huawei")){
            Bitmap roundBitmap = roundBitmapByShader(bitmap, 129, 129, 80);
            resultBitmap=margeBitmap(context,roundBitmap,6,6);
        }else if(factory.equals("OPPO")||factory.equals("oppo")){
            Bitmap roundBitmap = roundBitmapByShader(bitmap, 85, 85, 80);
            // margeBitmap takes offsetX first, so OPPO and vivo draw 5 pixels from the left and 4
            // from the top.
            resultBitmap=margeBitmap(context,roundBitmap,5,4);
        }else if(factory.equals("vivo")||factory.equals("VIVO")){
            Bitmap roundBitmap = roundBitmapByShader(bitmap, 85, 85, 80);
            resultBitmap=margeBitmap(context,roundBitmap,5,4);
        }else{
            Bitmap roundBitmap = roundBitmapByShader(bitmap, 117, 117, 80);
            resultBitmap=margeBitmap(context,roundBitmap,6,6);
        }


        return resultBitmap;
    }

    /**
     * 用Shader给bitmap加个圆角
     * @param bitmap
     * @param outWidth
     * @param outHeight
     * @param cornerRadius
     * @return
     */
    public static Bitmap roundBitmapByShader(Bitmap bitmap, int outWidth, int outHeight, int cornerRadius) {
        if(bitmap==null){
            throw new NullPointerException("Bitmap can't be null");
        }

        //计算缩放比例
        float widthScal = outWidth*1f/bitmap.getWidth();
        // The shader matrix stretches the source to exactly outWidth by outHeight, ignoring aspect
        // ratio; a 234x468 source drawn at 117x117 gets scales 0.5 and 0.25.
        float heightScale = outHeight*1f/bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.setScale(widthScal,heightScale);

        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(matrix);

        Bitmap targetBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);
        RectF rectF = new RectF(0,0,outWidth,outHeight);
        // Only pixels inside the rounded rectangle are painted, so the corners stay transparent in
        // the ARGB_8888 target.
        canvas.drawRoundRect(rectF,cornerRadius,cornerRadius,paint);

        return targetBitmap;
    }

    /**
     * 合并两张bitmap为一张
     * @param context
     * @param toolBitmap
     * @param offsetX
     * @param offsetY
     * @return
     */
    public static Bitmap margeBitmap(Context context, Bitmap toolBitmap, int offsetX, int offsetY){


        // The output takes the background's width, height and config, so the overlay is clipped
        // where its offset plus size exceeds them.
        Bitmap btCB =  BitmapFactory.decodeResource(context.getResources(), R.mipmap.dw_bj);
        Bitmap baseBitmap = Bitmap.createBitmap(btCB);
        Bitmap bitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(),baseBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Matrix m = new Matrix();
        canvas.drawBitmap(baseBitmap, m, null);


        // An unscaled copy is drawn, and toolBitmap is recycled below, so the bitmap passed in
        // cannot be used after this call.
        Bitmap toolViewBitmap=Bitmap.createBitmap(toolBitmap,0,0
                ,toolBitmap.getWidth(),toolBitmap.getHeight(),null,false);
        canvas.drawBitmap(toolViewBitmap,offsetX,offsetY,null);

        toolBitmap.recycle();
        baseBitmap.recycle();

        return bitmap;
    }
}
