/*
 * Holds the status code string, message and typed payload of a server response envelope.
 */
package com.valtalia.weearn.bean;

/**
 * 接口返回的外层，code 为 "1000" 时成功
 */
public class BaseEntity<T> {

    /**
     * The code is a String, so comparisons must use equals rather than ==.
     */
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }
}
