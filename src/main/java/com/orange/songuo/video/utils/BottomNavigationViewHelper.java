/*
 * Adjusts a Material BottomNavigationView by hand: it resizes the icon of every item or of one
 * indexed item, and swaps menu icons so that the selected destination shows its "_o" drawable and
 * the others show "_p". Sizing assumes the view's first child is the BottomNavigationMenuView and
 * that each item holds an ImageView with id R.id.icon. Cast or lookup failures are caught and
 * printed, and sizes stay unchanged.
 */
package com.orange.songuo.video.utils;

import android.widget.ImageView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orange.songuo.video.R;

public class BottomNavigationViewHelper {

    public static void setImageSize(BottomNavigationView view,int width, int height) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        if (menuView == null)
            return;
        try {
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
                ImageView icon = itemView.findViewById(R.id.icon);
                // Only the existing layout params are edited, so the new size shows on the next
                // layout pass.
                icon.getLayoutParams().width = width;
                icon.getLayoutParams().height = height;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setImageSize(BottomNavigationView view,int width, int height,int index) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            // There is no null check here; a missing menu view or an out-of-range index fails
            // inside the try and is only printed.
            BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(index);
            ImageView icon = itemView.findViewById(R.id.icon);
            icon.getLayoutParams().width = width;
            icon.getLayoutParams().height = height;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void resetToDefaultIcon(BottomNavigationView menu, int id){
        // The add item returns early, so whichever item was highlighted stays as it is.
        if (id == R.id.navigation_add) return;
        menu.getMenu().findItem(R.id.navigation_home).setIcon(R.mipmap.icon_home_p);
        menu.getMenu().findItem(R.id.navigation_follow).setIcon(R.mipmap.icon_follow_p);
        menu.getMenu().findItem(R.id.navigation_add).setIcon(R.mipmap.home_add);
        menu.getMenu().findItem(R.id.navigation_message).setIcon(R.mipmap.icon_message_p);
        menu.getMenu().findItem(R.id.navigation_me).setIcon(R.mipmap.icon_mine_p);
        // All five items now carry "_p" icons; this switches only the chosen one to "_o", and an
        // unknown id leaves none highlighted.
        switch (id) {
            case R.id.navigation_me:
                menu.getMenu().findItem(R.id.navigation_me).setIcon(R.mipmap.icon_mine_o);
                break;
            case R.id.navigation_home:
                menu.getMenu().findItem(R.id.navigation_home).setIcon(R.mipmap.icon_home_o);
                break;
            case R.id.navigation_message:
                menu.getMenu().findItem(R.id.navigation_message).setIcon(R.mipmap.icon_message_o);
                break;
            case R.id.navigation_follow:
                menu.getMenu().findItem(R.id.navigation_follow).setIcon(R.mipmap.icon_follow_o);
                break;
            default:

        }
    }

}
