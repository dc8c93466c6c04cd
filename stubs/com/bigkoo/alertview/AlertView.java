/*
 * Stand-in for the alert-dialog library's dialog, which can't be had: written from its callers in
 * ExamMain and ExamMain5, on android.app.AlertDialog.
 */
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * An alert with a title, a message and buttons. The buttons of others report their index to the
 * listener (the last one is the positive button); a null listener just closes.
 */
public class AlertView {

    public enum Style {
        Alert
    }

    private final AlertDialog.Builder builder;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener listener) {
        builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg);
        if (cancel != null) {
            builder.setNeutralButton(cancel, null);
        }
        for (int i = 0; others != null && i < others.length && i < 2; i++) {
            final int index = others.length - 1 - i;
            DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onItemClick(AlertView.this, index);
                    }
                }
            };
            if (i == 0) {
                builder.setPositiveButton(others[index], click);
            } else {
                builder.setNegativeButton(others[index], click);
            }
        }
    }

    public void show() {
        builder.show();
    }
}
