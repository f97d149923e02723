/*
 * Read-only data for the personal page: nickname, avatar, current and historical coin, level,
 * score, two int message flags, and a QR image URL and a share URL.
 */
package com.valtalia.weearn.bean.user;

/**
 * 我的
 */
public class MineIndex {

    private String nickName;
    private String avatar;
    private long coin;
    private long historyCoin;
    private int level;
    private int score;
    /**
     * isMessageApp and isMessageNotice are int flags returned as received, not booleans.
     */
    private int isMessageApp;
    private int isMessageNotice;
    /**
     * Both URL strings are returned unchanged and are null when never filled.
     */
    private String qrCodeImageUrl;
    private String wxShareUrl;

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getCoin() {
        return coin;
    }

    public long getHistoryCoin() {
        return historyCoin;
    }

    public int getLevel() {
        return level;
    }

    public int getScore() {
        return score;
    }

    public int getIsMessageApp() {
        return isMessageApp;
    }

    public int getIsMessageNotice() {
        return isMessageNotice;
    }

    public String getQrCodeImageUrl() {
        return qrCodeImageUrl;
    }

    public String getWxShareUrl() {
        return wxShareUrl;
    }
}
