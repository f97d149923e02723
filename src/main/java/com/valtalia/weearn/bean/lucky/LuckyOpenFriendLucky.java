/*
 * Result of opening a friend's red packet: a record id and a coin amount.
 */
package com.valtalia.weearn.bean.lucky;

/**
 * 拆好友红包
 */
public class LuckyOpenFriendLucky {

    private long id;
    private long coin;

    public long getId() {
        return id;
    }

    public long getCoin() {
        return coin;
    }
}
