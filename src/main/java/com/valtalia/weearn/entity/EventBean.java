/*
 * Event object holding an int code, a message string and an untyped body; the constructors set
 * code, message and body in any leading combination.
 */
package com.valtalia.weearn.entity;

/**
 * EventBus 事件：code 区分动作，msg 说明来源，body 携带数据
 */
public class EventBean {

    /**
     * Stays 0 when built with the no-arg or String-only constructor, so a receiver cannot tell
     * such events from one built with code 0.
     */
    private int code;
    private String msg;
    /**
     * Typed as Object, so receivers must cast it, normally after checking the code; it is null
     * unless the three-argument constructor is used.
     */
    private Object body;

    public EventBean() {
    }

    public EventBean(int code) {
        this.code = code;
    }

    public EventBean(String msg) {
        this.msg = msg;
    }

    public EventBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public EventBean(int code, String msg, Object body) {
        this.code = code;
        this.msg = msg;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public Object getBody() {
        return body;
    }
}
