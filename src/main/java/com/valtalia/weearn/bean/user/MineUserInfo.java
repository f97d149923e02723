/*
 * Read-only profile record holding avatar, nickname, sex, birth date text, profession, phone and
 * WeChat id.
 */
package com.valtalia.weearn.bean.user;

/**
 * 个人资料
 */
public class MineUserInfo {

    private String avatar;
    private String nickname;
    /**
     * sex and profession are boxed Integers, so unlike the int fields elsewhere they can be null;
     * unboxing one into an int without a check throws NullPointerException.
     */
    private Integer sex;
    private String birth;
    private Integer profession;
    private String phone;
    private String wechat;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getSex() {
        return sex;
    }

    public String getBirth() {
        return birth;
    }

    public Integer getProfession() {
        return profession;
    }

    public String getPhone() {
        return phone;
    }

    public String getWechat() {
        return wechat;
    }
}
