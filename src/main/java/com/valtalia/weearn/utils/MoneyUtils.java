/*
 * Coins become money at 1000 per unit: 1500 becomes 1.5 before formatting.
 */
package com.valtalia.weearn.utils;

/**
 * 用于处理金币和现金的转换
 */
public class MoneyUtils {
    /**
     * 将金币转换为现金
     */
    public static String coin2Money(long coin) {
        return CommonUtils.formatMoney(coin / 1000D);
    }
}
