package com.valtalia.weearn.bean.article;

/**
 * 文章分享
 */
public class ArticleShare {

    private String title;
    private String desc;
    private String image;
    private String url;
    private String mpImage;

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

    public String getMpImage() {
        return mpImage;
    }
}
