/*
 * Loads an image URL into an ImageView through Glide and picks the crop by use: a circle for
 * avatars, center crop for news, video and notice images, and fit-center for QR codes.
 * Glide.with(context) ties each request to the lifecycle of that context.
 */
package com.valtalia.weearn.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载
 */
public class GlideUtils {

    // 头像裁成圆形
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        load(context, url, imageView, RequestOptions.circleCropTransform());
    }

    public static void loadNews(Context context, String url, ImageView imageView) {
        load(context, url, imageView, RequestOptions.centerCropTransform());
    }

    public static void loadVideo(Context context, String url, ImageView imageView) {
        load(context, url, imageView, RequestOptions.centerCropTransform());
    }

    public static void loadNotice(Context context, String url, ImageView imageView) {
        load(context, url, imageView, RequestOptions.centerCropTransform());
    }

    // 二维码完整显示，不裁剪
    public static void loadQRCode(Context context, String url, ImageView imageView) {
        load(context, url, imageView, RequestOptions.fitCenterTransform());
    }

    private static void load(Context context, String url, ImageView imageView, RequestOptions options) {
        // into replaces any earlier request on the same ImageView, which matters when list rows
        // are recycled.
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
