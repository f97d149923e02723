/*
 * One withdrawal record: creation time, type and coin amount, all strings; unlike ProfitProfit,
 * coin is text here.
 */
package com.valtalia.weearn.bean.profit;

/**
 * 提现记录
 */
public class ProfitCashApply {

    private String createTime;
    private String type;
    private String coin;

    public String getCreateTime() {
        return createTime;
    }

    public String getType() {
        return type;
    }

    public String getCoin() {
        return coin;
    }
}
