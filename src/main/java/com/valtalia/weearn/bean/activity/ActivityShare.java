/*
 * Holds three string values, rank, moeny and shareUrl, each with a plain getter and setter;
 * nothing is checked or converted, and an unset field reads back as null.
 */
package com.valtalia.weearn.bean.activity;

/**
 * 活动分享
 */
public class ActivityShare {

    private String rank;
    private String moeny;
    private String shareUrl;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getMoeny() {
        return moeny;
    }

    public void setMoeny(String moeny) {
        this.moeny = moeny;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
