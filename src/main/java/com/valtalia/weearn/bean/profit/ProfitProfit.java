/*
 * One earnings detail row: creation time and type as strings, with the coin amount as a long.
 */
package com.valtalia.weearn.bean.profit;

/**
 * 收益明细
 */
public class ProfitProfit {

    private String createTime;
    private String type;
    private long coin;

    public String getCreateTime() {
        return createTime;
    }

    public String getType() {
        return type;
    }

    public long getCoin() {
        return coin;
    }
}
