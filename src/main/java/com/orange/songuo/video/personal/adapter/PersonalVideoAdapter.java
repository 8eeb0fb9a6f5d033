/*
 * Serves pager pages from a caller-supplied fragment list, indexed by page position. The list is
 * held by reference, so its current size decides the page count.
 */
package com.orange.songuo.video.personal.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 描述：用于我的fragment适配器
*/
public class PersonalVideoAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments ;

    public PersonalVideoAdapter(List<Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments ;
    }

    @Override
    public Fragment getItem(int i) {
        if (fragments.get(i) == null)
            return null;

        return fragments.get(i);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than an exception.
        return fragments != null ? fragments.size() : 0;
    }


}
