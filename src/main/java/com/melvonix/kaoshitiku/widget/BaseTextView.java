/*
 * A TextView subclass that adds nothing and has only the two-argument constructor that layout
 * inflation calls.
 */
package com.melvonix.kaoshitiku.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BaseTextView extends TextView {

    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
