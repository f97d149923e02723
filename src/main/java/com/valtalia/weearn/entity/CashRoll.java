/*
 * Pairs a long cashCoin amount with an appUserName string; ProfitUserProfit holds a list of these,
 * and each field is set and read independently.
 */
package com.valtalia.weearn.entity;

/**
 * APP提现滚动
 */
public class CashRoll {

    private long cashCoin;
    private String appUserName;

    public String getAppUserName() {
        return appUserName;
    }

    public void setAppUserName(String appUserName) {
        this.appUserName = appUserName;
    }

    public long getCashCoin() {
        return cashCoin;
    }

    public void setCashCoin(long cashCoin) {
        this.cashCoin = cashCoin;
    }
}
