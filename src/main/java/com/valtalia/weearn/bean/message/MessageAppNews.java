/*
 * One notification row for a multi-type list adapter; getItemType maps messageAppId onto one of
 * two row types, with or without the view-more link.
 */
package com.valtalia.weearn.bean.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 通知
 */
public class MessageAppNews implements MultiItemEntity {
    /**
     * 点击能打开页面的通知（收益、提现、收徒）显示“查看更多”
     */
    public static final int TYPE_LOOKMORE = 0;
    /**
     * Any messageAppId not listed in getItemType maps to this type.
     */
    public static final int TYPE_NOMORE   = 1;

    private int messageAppId;
    private String title;
    private String content;
    private String createTime;

    @Override public int getItemType() {
        // Ids 1, 2, 3, 6, 8, 9 and 10 fall through to TYPE_LOOKMORE; every other id, including 0
        // when unset, gives TYPE_NOMORE. For example, id 4 yields 1 and id 8 yields 0.
        switch (messageAppId) {
            case 1:
            case 2:
            case 3:
            case 6:
            case 8:
            case 9:
            case 10:
                return TYPE_LOOKMORE;
            default:
                return TYPE_NOMORE;
        }
    }

    public int getMessageAppId() {
        return messageAppId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
