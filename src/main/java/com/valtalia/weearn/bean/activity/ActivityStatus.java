package com.valtalia.weearn.bean.activity;

/**
 * 活动状态
 */
public class ActivityStatus {
}
