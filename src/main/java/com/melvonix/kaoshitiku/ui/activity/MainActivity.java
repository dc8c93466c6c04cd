/*
 * Extends BaseActivity directly, so it has no title bar; its only work is choosing the profile
 * fragment in initResource.
 */
package com.melvonix.kaoshitiku.ui.activity;

import android.os.Bundle;

import com.melvonix.kaoshitiku.BaseActivity;
import com.melvonix.kaoshitiku.R;
import com.melvonix.kaoshitiku.ui.fragments.UserFragment;
import com.melvonix.kaoshitiku.ui.fragments.UserLoginFragment;
import com.melvonix.kaoshitiku.util.UserUtil;

/**
 * The start: the profile tab, as UserFragment when a user is stored, else UserLoginFragment.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_main;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the fragment itself, so adding only on a
        // fresh start avoids stacking a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_main, UserUtil.getUser(this) != null ? new UserFragment() : new UserLoginFragment())
                    .commit();
        }
    }
}
