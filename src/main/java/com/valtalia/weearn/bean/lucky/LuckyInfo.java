/*
 * Read-only state of the user's red packet: coin amount, energy, lock and open flags as ints, and
 * a countdown value.
 */
package com.valtalia.weearn.bean.lucky;

/**
 * 我的红包
 */
public class LuckyInfo {

    private long coin;
    private int energy;
    private int isLock;
    private int isOpen;
    /**
     * Long countdown whose unit is not fixed here; the getter returns it as stored.
     */
    private long countDown;

    public long getCoin() {
        return coin;
    }

    public int getEnergy() {
        return energy;
    }

    public int getIsLock() {
        return isLock;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public long getCountDown() {
        return countDown;
    }
}
