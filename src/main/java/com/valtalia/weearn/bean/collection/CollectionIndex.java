/*
 * One saved favorite as shown in a list: ids, title, time, read count, image string and duration,
 * plus a selection flag used only in edit mode.
 */
package com.valtalia.weearn.bean.collection;

/**
 * 我的收藏
 */
public class CollectionIndex {

    /**
     * id and relationId are separate longs; each getter returns its own field and neither is
     * derived from the other.
     */
    private long id;
    private long relationId;
    private String title;
    private String createTime;
    private long readCount;
    private String imageStr;
    private String videoDuration;
    /**
     * 编辑模式下是否选中，只在本地使用
     */
    private transient boolean checked;

    public long getId() {
        return id;
    }

    public long getRelationId() {
        return relationId;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getReadCount() {
        return readCount;
    }

    public String getImageStr() {
        return imageStr;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The only setter, so the selection state is the one field that can change after the object is
     * built; it starts as false.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
