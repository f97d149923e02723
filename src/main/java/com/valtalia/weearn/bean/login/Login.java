/*
 * Read-only login result: a token string and an int login type code.
 */
package com.valtalia.weearn.bean.login;

/**
 * 登录
 */
public class Login {

    private String token;
    private int loginType;

    public String getToken() {
        return token;
    }

    public int getLoginType() {
        return loginType;
    }
}
