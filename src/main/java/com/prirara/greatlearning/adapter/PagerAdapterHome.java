/*
 * Feeds a ViewPager its pages from a caller-supplied fragment list. getItem indexes that list
 * directly, and getCount reports its size.
 */
package com.prirara.greatlearning.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments. setUserVisibleHint is delivered to the pages, because the
 * MVP fragments load their data lazily through it.
 */
public class PagerAdapterHome extends FragmentPagerAdapter {

    public List<Fragment> list;

    public PagerAdapterHome(FragmentManager fm, List<Fragment> list) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // position must lie within the list. The list is stored as given, not copied, so later
        // changes to it change the pages.
        return list.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return list == null ? 0 : list.size();
    }
}
