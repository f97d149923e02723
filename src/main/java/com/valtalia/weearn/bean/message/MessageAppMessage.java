package com.valtalia.weearn.bean.message;

/**
 * 消息状态
 */
public class MessageAppMessage {
}
