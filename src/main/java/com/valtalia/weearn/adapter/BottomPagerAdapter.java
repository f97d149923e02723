/*
 * Adds a list of icon drawable resource ids to the fragment and title lists of MyPagerAdapter.
 * BottomTabProvider reads it by tab position, so it needs an entry at every position that gets a
 * tab.
 */
package com.valtalia.weearn.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class BottomPagerAdapter extends MyPagerAdapter {

    List<Integer> mIconList;

    public BottomPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragmentList, List<String> titleList, List<Integer> iconList) {
        super(context, fm, fragmentList, titleList);
        mIconList = iconList;
    }

    public List<Integer> getIconList() {
        return mIconList;
    }

    public void setIconList(List<Integer> mIconList) {
        this.mIconList = mIconList;
    }
}
