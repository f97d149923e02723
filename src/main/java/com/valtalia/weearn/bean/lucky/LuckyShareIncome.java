/*
 * Groups two long coin counts and a qrCode string, each stored and returned exactly as given.
 */
package com.valtalia.weearn.bean.lucky;

/**
 * 幸运币信息
 */
public class LuckyShareIncome {

    /**
     * Held apart from luckyCoinCount; nothing here sums or compares the two counts, and each reads
     * 0 until set.
     */
    private long friendLuckyCoinCount;
    private long luckyCoinCount;
    private String qrCode;

    public long getFriendLuckyCoinCount() {
        return friendLuckyCoinCount;
    }

    public void setFriendLuckyCoinCount(long friendLuckyCoinCount) {
        this.friendLuckyCoinCount = friendLuckyCoinCount;
    }

    public long getLuckyCoinCount() {
        return luckyCoinCount;
    }

    public void setLuckyCoinCount(long luckyCoinCount) {
        this.luckyCoinCount = luckyCoinCount;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
