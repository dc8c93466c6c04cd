/*
 * Keeps PlainActivity's title bar and back button but swaps in a layout that holds a WebView.
 */
package com.melvonix.kaoshitiku.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvonix.kaoshitiku.R;

/**
 * Loads the extra url inside the app.
 */
public class WebViewActivity extends PlainActivity {

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        super.initResource(savedInstanceState);
        WebView webView = (WebView) findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
