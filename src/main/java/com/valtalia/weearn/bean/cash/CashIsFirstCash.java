/*
 * Mutable holder for one string amount, a name string and two int values, each set and read on its
 * own with no validation.
 */
package com.valtalia.weearn.bean.cash;

/**
 * 首次提现
 */
public class CashIsFirstCash {
    private String moeny;
    /**
     * Stored as an int, not a boolean, so any number is kept as given; if never set it reads 0.
     */
    private int isNoviceCash;
    private String name;
    /**
     * Also a plain int with no allowed values defined here; unset it reads 0.
     */
    private int wechat;

    public String getMoeny() {
        return moeny;
    }

    public void setMoeny(String moeny) {
        this.moeny = moeny;
    }

    public int getIsNoviceCash() {
        return isNoviceCash;
    }

    public void setIsNoviceCash(int isNoviceCash) {
        this.isNoviceCash = isNoviceCash;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWechat() {
        return wechat;
    }

    public void setWechat(int wechat) {
        this.wechat = wechat;
    }
}
