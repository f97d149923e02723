/*
 * Read-only record of one disciple: avatar, nickname, coin total, an activation flag and a
 * creation time kept as text.
 */
package com.valtalia.weearn.bean;

/**
 * 我的徒弟
 */
public class Disciple {

    private String avatar;
    private String nickname;
    private long coin;
    /**
     * Int flag rather than boolean; the getter returns it unchanged, so callers decide what each
     * value means.
     */
    private int isActivate;
    private String createTime;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public long getCoin() {
        return coin;
    }

    public int getIsActivate() {
        return isActivate;
    }

    public String getCreateTime() {
        return createTime;
    }
}
