/*
 * Bundles four string fields and one long coin value, each read and written through its own getter
 * and setter with no checks.
 */
package com.valtalia.weearn.bean.user;

/**
 * 获取个人信息
 */
public class DiscipleIndex {

    private String acatar;
    /**
     * A long, like the coin values in ProfitUserProfit and CashRoll; an unset value reads 0.
     */
    private long coin;
    private String nickname;
    private String qrCodeImageUrl;
    private String wxShareUrl;

    public String getAcatar() {
        return acatar;
    }

    public void setAcatar(String acatar) {
        this.acatar = acatar;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Both URL fields are plain strings; no format is checked, and each is null until set.
     */
    public String getQrCodeImageUrl() {
        return qrCodeImageUrl;
    }

    public void setQrCodeImageUrl(String qrCodeImageUrl) {
        this.qrCodeImageUrl = qrCodeImageUrl;
    }

    public String getWxShareUrl() {
        return wxShareUrl;
    }

    public void setWxShareUrl(String wxShareUrl) {
        this.wxShareUrl = wxShareUrl;
    }
}
