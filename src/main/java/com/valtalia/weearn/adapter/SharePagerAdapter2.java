/*
 * Hands its list of prepared page views to ViewPagerAdapter, which shows them one per page in the
 * pager.
 */
package com.valtalia.weearn.adapter;

import android.content.Context;
import android.view.View;

import com.valtalia.weearn.entity.UserInfo;

import java.util.List;

/**
 * 晒收入海报页：views 由调用方按 UserInfo 填好，这里只负责翻页
 */
public class SharePagerAdapter2 extends ViewPagerAdapter {

    public SharePagerAdapter2(Context context, UserInfo ui, List<View> views) {
        super(context, views);
    }
}
