/*
 * Minimal response shape carrying only an int code and a message string, with no data payload.
 */
package com.valtalia.weearn.bean.cash;

/**
 * 旧接口的返回
 */
public class OldBaseEntity {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
