/*
 * Writes error messages to the Android log under one fixed tag.
 */
package com.melvonix.kaoshitiku.util;

import android.util.Log;

public class L {
    private static final String TAG = "kaoshitiku";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
