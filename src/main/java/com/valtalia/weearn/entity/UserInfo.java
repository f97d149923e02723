/*
 * Mutable holder of avatar, coin, name, QR code and a WeChat URL, filled through setters; being
 * Serializable, the whole object can travel as one value.
 */
package com.valtalia.weearn.entity;

import java.io.Serializable;

/**
 * 晒收入海报所需的用户信息，经 Intent 传给 ShareMeActivity
 */
public class UserInfo implements Serializable {

    private String avatar;
    /**
     * Stays 0 until setCoin is called; it is a long, so large totals do not overflow an int.
     */
    private long coin;
    private String name;
    private String qrcode;
    private String wechatUrl;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setWechatUrl(String wechatUrl) {
        this.wechatUrl = wechatUrl;
    }
}
