/*
 * Turns text into a QR code bitmap with ZXing and can stamp a logo in its centre. createQrCode
 * encodes the content into a bit matrix of the requested size, paints set modules black and the
 * rest white, and passes the result to overlayLogo when a logo is given. Null or empty content, or
 * an encoding error, returns null.
 */
package com.galbeto.auction.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtil {
    public static Bitmap createQrCode(String content, int QR_WIDTH, int QR_HEIGHT, Bitmap bt) {
        Bitmap bitmap = null;
        try {
            if (content == null || "".equals(content)) {
                return null;
            } else {
                //配置参数
                Map<EncodeHintType, Object> hints = new HashMap();
                // UTF-8 lets non-ASCII content be encoded, level H carries ZXing's highest error
                // correction, and a margin of 1 keeps the quiet zone narrow.
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                hints.put(EncodeHintType.MARGIN, 1);

                //创建比特矩阵(位矩阵)的QR码编码的字符串
                BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
                // 使用比特矩阵画并保存图像
                int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
                // Fills row by row: module (x, y) goes to index y * QR_WIDTH + x, the layout that
                // setPixels expects with a stride of QR_WIDTH.
                for (int y = 0; y < QR_HEIGHT; y++) {
                    for (int x = 0; x < QR_WIDTH; x++) {
                        if (matrix.get(x, y)) {
                            pixels[y * QR_WIDTH + x] = 0xff000000;
                        } else {
                            pixels[y * QR_WIDTH + x] = 0xffffffff;
                        }
                    }
                }
                // RGB_565 has no alpha channel, which is enough for pure black and white.
                bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.RGB_565);
                bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);

                //获取logo
                Bitmap logo = bt;

                //向二维码中添加logo图片
                if (logo!=null){
                    bitmap = overlayLogo(bitmap, logo);
                }
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    private static Bitmap overlayLogo(Bitmap bitmap, Bitmap logo) {
        Bitmap newBitmap = null;
        // 二维码图像宽度
        int w = 0;
        // 二维码图像高度
        int h = 0;

        // 二维码图像
        if (bitmap != null) {
            w = bitmap.getWidth();
            h = bitmap.getHeight();
        } else {
            return null;
        }

        // 如果没有logo图像
        if (logo == null) {
            return bitmap;
        }

        int logo_w = logo.getWidth();
        int logo_h = logo.getHeight();
        if (w == 0 || h == 0) {
            return null;
        }
        if (logo_w == 0 || logo_h == 0) {
            return bitmap;
        }

        // Scales the logo so that its width becomes a fifth of the code's width. For example, w =
        // 500 and logo_w = 200 give 0.5, drawing the logo 100 px wide. Height uses the same
        // factor, so the logo keeps its aspect ratio.
        float scaleFactor = w * 1.0f / 5 / logo_w;
        newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        try {
            Canvas canvas = new Canvas(newBitmap);

            // step1:把二维码二位图像画落到画布
            canvas.drawBitmap(bitmap, 0, 0, null);

            // step 2:把logo图片画落到画布
            // 缩放系数
            canvas.scale(scaleFactor, scaleFactor, w / 2, h / 2);
            // Scaling about (w/2, h/2) leaves that point fixed, and the logo is placed centred in
            // unscaled coordinates, so it stays centred after scaling.
            canvas.drawBitmap(logo, (w - logo_w) / 2, (h - logo_h) / 2, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            newBitmap = null;
            e.getStackTrace();
        }
        return newBitmap;
    }

}
