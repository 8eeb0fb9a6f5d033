/*
 * Supplies a ViewPager with a fixed list of fragment pages and a parallel array of tab titles; the
 * page count comes from the list, and a null list gives zero pages.
 */
package com.orange.songuo.video.login.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class LoginPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private String[] tabTitles ;

    public LoginPageAdapter(FragmentManager fm, List<Fragment> fragments,String[] tabTitles) {
        super(fm);
        this.fragmentList = fragments;
        this.tabTitles = tabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        if(fragmentList != null){
            return fragmentList.get(position);
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabTitles needs an entry for every position below getCount(), because the index is used
        // without a bounds check.
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        if(fragmentList != null){
            return fragmentList.size();
        }
        return 0;
    }
}
