/*
 * Serves a list of fragments supplied by the caller as pages; FragmentPagerAdapter asks getItem
 * and getCount for them.
 */
package com.melvonix.kaoshitiku.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One page a fragment, in the order of the list.
 */
public class MyZhangjieFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public MyZhangjieFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        // The list is held, not copied, so later edits by the caller change what the pager sees.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
