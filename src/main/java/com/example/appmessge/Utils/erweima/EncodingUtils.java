/*
 * Builds a QR code bitmap with ZXing. QRCodeWriter makes a bit matrix at the requested size, each
 * module is copied into an ARGB pixel array as black or white, and the optional logo is then
 * painted over the centre of that same bitmap.
 */
package com.example.appmessge.Utils.erweima;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码
 */
public class EncodingUtils {

    /**
     * 创建二维码
     * @param content   二维码内容
     * @param widthPix  宽度
     * @param heightPix 高度
     * @param logo      中间的 logo，为 null 时不画
     * @return 二维码图片，生成失败时为 null
     */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logo) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // High error correction so the code still reads with the logo covering its middle.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A one-module quiet zone instead of ZXing's default of 4, so the symbol fills more of
            // the image.
            hints.put(EncodeHintType.MARGIN, 1);
            // Only WriterException is caught here. Any other exception from encode reaches the
            // caller.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // Row-major index: pixel (x, y) sits at y * widthPix + x, which matches the
                    // stride passed to setPixels.
                    pixels[y * widthPix + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            if (logo != null) {
                bitmap = addLogo(bitmap, logo);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    //logo 画在二维码中间，边长为二维码宽度的 1/5
    private static Bitmap addLogo(Bitmap src, Bitmap logo) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        // The logo size comes from the width alone. For example, a 500 by 500 code gets a
        // 100-pixel logo at left = top = (500 - 100) / 2 = 200.
        int size = srcWidth / 5;
        int left = (srcWidth - size) / 2;
        int top = (srcHeight - size) / 2;
        Canvas canvas = new Canvas(src);
        // The null source rectangle scales the whole logo into the square. Drawing happens on src
        // itself, so the returned bitmap is the one passed in.
        canvas.drawBitmap(logo, null, new Rect(left, top, left + size, top + size), null);
        return src;
    }
}
