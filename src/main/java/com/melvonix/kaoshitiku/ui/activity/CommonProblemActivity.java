/*
 * Reuses PlainActivity's screen, then replaces the default title with the topic's own and fills
 * the content view.
 */
package com.melvonix.kaoshitiku.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.melvonix.kaoshitiku.R;
import com.melvonix.kaoshitiku.bean.HelpList;

/**
 * Shows one help topic, handed over as the extra help.
 */
public class CommonProblemActivity extends PlainActivity {

    @Override
    protected void initResource(Bundle savedInstanceState) {
        // Called first so the back button is wired and the default title set before it is
        // overwritten.
        super.initResource(savedInstanceState);
        HelpList help = (HelpList) getIntent().getSerializableExtra("help");
        ((TextView) findViewById(R.id.toolbar_title)).setText(help.getTitle());
        ((TextView) findViewById(R.id.tv_content)).setText(help.getContent());
    }
}
