/*
 * Scales or rotates a Bitmap into a new one; only scaleImage frees its input.
 */
package com.valtalia.weearn.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmap 工具类
 */
public class BitmapUtils {

    /**
     * 缩放到指定宽高，原图被回收
     */
    public static Bitmap scaleImage(Bitmap bitmap, int width, int height) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // createScaledBitmap can return the same object when no change is needed, and recycling it
        // then would free the result.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * 旋转 degrees 度，原图保留
     */
    public static Bitmap rotateImageWithoutRecycle(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
