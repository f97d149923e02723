/*
 * One video list entry: relation id, title, duration as text, coin reward, read count and a single
 * cover image string.
 */
package com.valtalia.weearn.bean.video;

/**
 * 视频
 */
public class VideoVideoTexts {

    private long relationId;
    private String title;
    /**
     * Duration is a string, so it is shown as given and is not parsed or formatted here.
     */
    private String videoDuration;
    private long coin;
    private long readCount;
    private String image;

    public long getRelationId() {
        return relationId;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public long getCoin() {
        return coin;
    }

    public long getReadCount() {
        return readCount;
    }

    public String getImage() {
        return image;
    }
}
