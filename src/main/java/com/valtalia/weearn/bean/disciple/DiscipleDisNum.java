/*
 * Carries two int counters, allcount and activecount, through setters and getters; nothing ties
 * them together, so activecount is never checked against allcount.
 */
package com.valtalia.weearn.bean.disciple;

/**
 * 获取徒弟数量
 */
public class DiscipleDisNum {

    private int allcount;
    private int activecount;

    public int getActivecount() {
        return activecount;
    }

    public void setActivecount(int activecount) {
        this.activecount = activecount;
    }

    public int getAllcount() {
        return allcount;
    }

    public void setAllcount(int allcount) {
        this.allcount = allcount;
    }
}
