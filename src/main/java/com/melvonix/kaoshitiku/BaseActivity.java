package com.melvonix.kaoshitiku;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout that the subclass names, binds its views with ButterKnife, then hands over to
 * initResource.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewLayoutResources());
        ButterKnife.bind(this);
        initResource(savedInstanceState);
    }

    protected abstract int getContentViewLayoutResources();

    protected abstract void initResource(Bundle savedInstanceState);
}
