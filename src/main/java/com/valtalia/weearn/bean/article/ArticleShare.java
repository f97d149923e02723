/*
 * Extends the video share record by one extra image string, so any code that accepts a VideoShare
 * also accepts this type.
 */
package com.valtalia.weearn.bean.article;

import com.valtalia.weearn.bean.video.VideoShare;

/**
 * 文章分享：与视频分享相同的标题、描述、图片、链接，另有小程序图片 mpImage
 */
public class ArticleShare extends VideoShare {

    private String mpImage;

    public String getMpImage() {
        return mpImage;
    }
}
