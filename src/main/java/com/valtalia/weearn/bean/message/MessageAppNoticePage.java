/*
 * Notice item for a multi-type list: it implements MultiItemEntity so a list adapter can choose a
 * layout per item from getItemType, which depends only on noticeImage; the other four text fields
 * are plain getters and setters.
 */
package com.valtalia.weearn.bean.message;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 消息
 */
public class MessageAppNoticePage implements MultiItemEntity {
    /**
     * The only two values getItemType returns; layouts registered for item types are looked up by
     * these numbers, so changing them changes which layout each notice gets.
     */
    public static final int TYPE_IMAGE    = 0;
    public static final int TYPE_NOIMAGE  = 1;

    private String noticeContent;
    private String noticeImage;
    private String publishTime;
    private String noticeLink;
    private String noticeTitle;


    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a notice with no image gives
     * TYPE_NOIMAGE (1), while any other string, even one of spaces, gives TYPE_IMAGE (0).
     */
    @Override public int getItemType() {
        return TextUtils.isEmpty(noticeImage) ? TYPE_NOIMAGE : TYPE_IMAGE;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getNoticeImage() {
        return noticeImage;
    }

    /**
     * Setting this also changes what getItemType returns for the same object.
     */
    public void setNoticeImage(String noticeImage) {
        this.noticeImage = noticeImage;
    }

    public String getNoticeLink() {
        return noticeLink;
    }

    public void setNoticeLink(String noticeLink) {
        this.noticeLink = noticeLink;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
