package com.melvonix.kaoshitiku.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvonix.kaoshitiku.BaseActivity;
import com.melvonix.kaoshitiku.R;

/**
 * A screen with the title bar: the title extra, else the screen's label, and a back button.
 */
public class PlainActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.toolbar_title)).setText(title != null ? title : getTitle());
        findViewById(R.id.btv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
