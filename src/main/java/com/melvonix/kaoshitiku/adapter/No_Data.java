/*
 * Stands in as a list adapter whose single row has no data behind it and is built fresh each time
 * it is drawn.
 */
package com.melvonix.kaoshitiku.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One row saying that there is nothing to show.
 */
public class No_Data extends BaseAdapter {

    private Context context;

    public No_Data(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disabling the row keeps it from being clicked or highlighted.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every getView call makes a new TextView; with one row this
        // costs little.
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 60, 0, 60);
        textView.setText("暂无数据");
        return textView;
    }
}
