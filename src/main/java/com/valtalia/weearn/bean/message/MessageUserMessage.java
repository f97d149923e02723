/*
 * Read-only popup message with an int status, an int type code and the message text to show.
 */
package com.valtalia.weearn.bean.message;

/**
 * 用户弹窗消息
 */
public class MessageUserMessage {

    private int status;
    private int type;
    private String message;

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
