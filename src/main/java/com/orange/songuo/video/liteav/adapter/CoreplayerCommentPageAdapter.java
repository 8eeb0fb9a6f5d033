/*
 * Serves a list of fragments as FragmentPagerAdapter pages with titles from a parallel array; a
 * null list yields zero pages.
 */
package com.orange.songuo.video.liteav.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CoreplayerCommentPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private String[] tabTitles;

    public CoreplayerCommentPageAdapter(FragmentManager fm,List<Fragment> fragmentList, String[] tabTitles) {
        super(fm);
        this.fragmentList=fragmentList;
        this.tabTitles=tabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragmentList != null) {
            return fragmentList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabTitles is indexed by the same position, so it needs at least as many entries as
        // fragmentList.
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        if (fragmentList != null) {
            return fragmentList.size();
        } else {
            return 0;
        }
    }
}
