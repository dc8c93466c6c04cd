package com.melvonix.kaoshitiku.ui.activity;

/**
 * Behaves exactly as PlainActivity: its layout, title bar and back button.
 */
public class MyWalletActivity extends PlainActivity {
}
