/*
 * Read-only award notice holding the rank and the money amount, both stored as strings rather than
 * numbers.
 */
package com.valtalia.weearn.bean.message;

/**
 * 活动获奖消息
 */
public class MsgActivity {

    private String rank;
    private String money;

    public String getRank() {
        return rank;
    }

    public String getMoney() {
        return money;
    }
}
