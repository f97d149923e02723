/*
 * One friend's red packet entry: friend id, avatar, nickname and a countdown.
 */
package com.valtalia.weearn.bean.lucky;

/**
 * 好友红包
 */
public class LuckyMyFriendLucky {

    private long friendId;
    private String avatar;
    private String nickname;
    private long countDown;

    public long getFriendId() {
        return friendId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public long getCountDown() {
        return countDown;
    }

    /**
     * The only setter, so the countdown can be updated in place while the id, avatar and nickname
     * stay as they were.
     */
    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }
}
