/*
 * Share payload of title, description, image and link strings; ArticleShare extends it with one
 * more image.
 */
package com.valtalia.weearn.bean.video;

/**
 * 视频分享
 */
public class VideoShare {

    private String title;
    private String desc;
    private String image;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
