/*
 * Describes one entry made of an avatar string, a luckyCoin amount and a userName, all three set
 * and read independently.
 */
package com.valtalia.weearn.bean.lucky;

/**
 * 幸运币助力好友榜
 */
public class LuckyFriends {

    private String avatar;
    /**
     * A long rather than an int, so amounts beyond the int range are kept; unset it reads 0.
     */
    private long luckyCoin;
    private String userName;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getLuckyCoin() {
        return luckyCoin;
    }

    public void setLuckyCoin(long luckyCoin) {
        this.luckyCoin = luckyCoin;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
