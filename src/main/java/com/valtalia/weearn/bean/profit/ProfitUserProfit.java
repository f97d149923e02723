/*
 * Groups three long coin values, a long lastCashApplyDateTime and a list of CashRoll entries, each
 * with a plain getter and setter.
 */
package com.valtalia.weearn.bean.profit;

import com.valtalia.weearn.entity.CashRoll;

import java.util.List;

/**
 * 我的收益
 */
public class ProfitUserProfit {

    /**
     * The three coin fields are independent; nothing keeps todayCoin or yesterdayCoin within coin.
     */
    private long coin;
    private long todayCoin;
    private long yesterdayCoin;
    /**
     * Kept as a raw long; no unit or epoch is fixed here, and an unset value reads 0.
     */
    private long lastCashApplyDateTime;
    /**
     * The setter stores the same list reference the getter returns, so changes made through
     * getCashRolls show up in this object; it stays null until set.
     */
    private List<CashRoll> cashRolls;

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public long getTodayCoin() {
        return todayCoin;
    }

    public void setTodayCoin(long todayCoin) {
        this.todayCoin = todayCoin;
    }

    public long getYesterdayCoin() {
        return yesterdayCoin;
    }

    public void setYesterdayCoin(long yesterdayCoin) {
        this.yesterdayCoin = yesterdayCoin;
    }

    public long getLastCashApplyDateTime() {
        return lastCashApplyDateTime;
    }

    public void setLastCashApplyDateTime(long lastCashApplyDateTime) {
        this.lastCashApplyDateTime = lastCashApplyDateTime;
    }

    public List<CashRoll> getCashRolls() {
        return cashRolls;
    }

    public void setCashRolls(List<CashRoll> cashRolls) {
        this.cashRolls = cashRolls;
    }


}
