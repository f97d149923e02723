/*
 * Serves a fixed list of fragments and a parallel list of titles to a ViewPager. Both lists are
 * indexed by the same position, so they must be the same length, or getPageTitle throws for
 * positions past the end of the title list.
 */
package com.valtalia.weearn.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Fragment 页面和标题。用 FragmentStatePagerAdapter：换上新的 adapter 时旧页面被移除，
 * 不会按位置复用上一个 adapter 留在 FragmentManager 里的 Fragment
 */
public class MyPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragmentList;
    private List<String> mTitleList;

    public MyPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        mFragmentList = fragmentList;
        mTitleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }

    /**
     * Returns the list itself, so callers both see and can change the adapter's titles.
     */
    public List<String> getTitleList() {
        return mTitleList;
    }
}
