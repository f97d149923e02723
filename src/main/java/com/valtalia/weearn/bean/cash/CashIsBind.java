/*
 * Read-only record of whether an Alipay account is bound, with its user name and account; isBind
 * is an int flag rather than a boolean.
 */
package com.valtalia.weearn.bean.cash;

/**
 * 是否绑定支付宝
 */
public class CashIsBind {

    private int isBind;
    private String aliUserName;
    private String aliAccount;

    public int getIsBind() {
        return isBind;
    }

    public String getAliUserName() {
        return aliUserName;
    }

    public String getAliAccount() {
        return aliAccount;
    }
}
