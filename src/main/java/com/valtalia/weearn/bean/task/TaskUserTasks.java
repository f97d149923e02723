/*
 * Collects task and sign-in state as int fields, a signInfo string and a list of SignCoin rows,
 * each exposed through a plain getter and setter. Nothing derives one field from another, so every
 * status and count is just the value last set. SignCoin is a static nested holder with seven
 * separate int fields, suffixed 1 to 7, rather than an array, so code working with it must name
 * each day's accessor directly.
 */
package com.valtalia.weearn.bean.task;

import java.util.List;

/**
 * app任务列表
 */
public class TaskUserTasks {

    /**
     * These status-like fields are plain ints; no allowed values are defined here, so any int is
     * stored and an unset field reads 0, which cannot be told apart from an explicit 0.
     */
    private int noviceDisciple;
    private int noviceShare;
    private int noviceStatus;
    private int signStatus;
    private int signTimes;
    private int noviceShareCircle;

    /**
     * Two separate counters; nothing adds them together or compares them with each other.
     */
    private int sysShareCount;
    private int userShareCount;

    private int everyShowMoney;//每日活动分享
    private int everyShareCommon;//每日普通分享
    private int everyShareHigh;//每日趣分享

    /**
     * Neither everyLuckyMoney nor everyStatus is tied to the daily share fields above; each is
     * stored and read on its own.
     */
    private int everyLuckyMoney;
    private int everyStatus;

    /**
     * A free-form string with no parsing; it stays null until set.
     */
    private String signInfo;
    /**
     * Stored by reference and null until set, so callers of getSignCoin have to cope with both
     * null and an empty list.
     */
    private List<SignCoin> signCoin;


    public int getEveryLuckyMoney() {
        return everyLuckyMoney;
    }

    public void setEveryLuckyMoney(int everyLuckyMoney) {
        this.everyLuckyMoney = everyLuckyMoney;
    }

    public int getEveryShareCommon() {
        return everyShareCommon;
    }

    public void setEveryShareCommon(int everyShareCommon) {
        this.everyShareCommon = everyShareCommon;
    }

    public int getEveryShareHigh() {
        return everyShareHigh;
    }

    public void setEveryShareHigh(int everyShareHigh) {
        this.everyShareHigh = everyShareHigh;
    }

    public int getEveryShowMoney() {
        return everyShowMoney;
    }

    public void setEveryShowMoney(int everyShowMoney) {
        this.everyShowMoney = everyShowMoney;
    }

    public int getEveryStatus() {
        return everyStatus;
    }

    public void setEveryStatus(int everyStatus) {
        this.everyStatus = everyStatus;
    }

    public int getNoviceDisciple() {
        return noviceDisciple;
    }

    public void setNoviceDisciple(int noviceDisciple) {
        this.noviceDisciple = noviceDisciple;
    }

    public int getNoviceShare() {
        return noviceShare;
    }

    public void setNoviceShare(int noviceShare) {
        this.noviceShare = noviceShare;
    }

    public int getNoviceStatus() {
        return noviceStatus;
    }

    public void setNoviceStatus(int noviceStatus) {
        this.noviceStatus = noviceStatus;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public int getSignTimes() {
        return signTimes;
    }

    public void setSignTimes(int signTimes) {
        this.signTimes = signTimes;
    }

    public String getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }

    public int getNoviceShareCircle() {
        return noviceShareCircle;
    }

    public void setNoviceShareCircle(int noviceShareCircle) {
        this.noviceShareCircle = noviceShareCircle;
    }

    public int getSysShareCount() {
        return sysShareCount;
    }

    public void setSysShareCount(int sysShareCount) {
        this.sysShareCount = sysShareCount;
    }

    public int getUserShareCount() {
        return userShareCount;
    }

    public void setUserShareCount(int userShareCount) {
        this.userShareCount = userShareCount;
    }

    public List<SignCoin> getSignCoin() {
        return signCoin;
    }

    public void setSignCoin(List<SignCoin> signCoin) {
        this.signCoin = signCoin;
    }

    /**
     * Static nested class, so instances can be built without an outer TaskUserTasks. Each day's
     * value has its own field and there is no index-based accessor: code looping over days must
     * map the day number to a getter, for example day 3 to getSign_coin_day_3.
     */
    public static class SignCoin {
        /**
         * Every day field defaults to 0 when never set, the same as a value explicitly set to 0.
         */
        private int sign_coin_day_1;
        private int sign_coin_day_2;
        private int sign_coin_day_3;
        private int sign_coin_day_4;
        private int sign_coin_day_5;
        private int sign_coin_day_6;
        private int sign_coin_day_7;

        public int getSign_coin_day_1() {
            return sign_coin_day_1;
        }

        public void setSign_coin_day_1(int sign_coin_day_1) {
            this.sign_coin_day_1 = sign_coin_day_1;
        }

        public int getSign_coin_day_2() {
            return sign_coin_day_2;
        }

        public void setSign_coin_day_2(int sign_coin_day_2) {
            this.sign_coin_day_2 = sign_coin_day_2;
        }

        public int getSign_coin_day_3() {
            return sign_coin_day_3;
        }

        public void setSign_coin_day_3(int sign_coin_day_3) {
            this.sign_coin_day_3 = sign_coin_day_3;
        }

        public int getSign_coin_day_4() {
            return sign_coin_day_4;
        }

        public void setSign_coin_day_4(int sign_coin_day_4) {
            this.sign_coin_day_4 = sign_coin_day_4;
        }

        public int getSign_coin_day_5() {
            return sign_coin_day_5;
        }

        public void setSign_coin_day_5(int sign_coin_day_5) {
            this.sign_coin_day_5 = sign_coin_day_5;
        }

        public int getSign_coin_day_6() {
            return sign_coin_day_6;
        }

        public void setSign_coin_day_6(int sign_coin_day_6) {
            this.sign_coin_day_6 = sign_coin_day_6;
        }

        public int getSign_coin_day_7() {
            return sign_coin_day_7;
        }

        public void setSign_coin_day_7(int sign_coin_day_7) {
            this.sign_coin_day_7 = sign_coin_day_7;
        }
    }
}
