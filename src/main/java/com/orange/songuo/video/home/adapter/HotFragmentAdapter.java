/*
 * Supplies a fragment pager with pages and tab titles by position from a list and an array that
 * the caller hands in. A null list gives zero pages and null items.
 */
package com.orange.songuo.video.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class HotFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private String[] tabTitles;

    public HotFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] tabTitles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.tabTitles = tabTitles;
    }

    @Override
    public Fragment getItem(int i) {
        if (fragmentList != null) {
            return fragmentList.get(i);
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabTitles needs an entry for every fragment index, or this throws
        // ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        if (fragmentList != null) {
            return fragmentList.size();
        }
        return 0;
    }
}
