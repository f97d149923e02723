/*
 * Read-only record of one article list entry, holding its relation id, title, coin reward, read
 * count, image list and two type codes.
 */
package com.valtalia.weearn.bean;

import java.util.List;

/**
 * 文章
 */
public class News {

    private long relationId;
    private String title;
    private long coin;
    private long readCount;
    /**
     * Null when never filled, so callers must check before reading its size or indexing into it.
     */
    private List<String> images;
    private String type;
    /**
     * Int template code kept apart from the string type; both are returned exactly as stored.
     */
    private int templateType;

    public long getRelationId() {
        return relationId;
    }

    public String getTitle() {
        return title;
    }

    public long getCoin() {
        return coin;
    }

    public long getReadCount() {
        return readCount;
    }

    public List<String> getImages() {
        return images;
    }

    public String getType() {
        return type;
    }

    public int getTemplateType() {
        return templateType;
    }
}
