/*
 * A plain Fragment base whose only addition is a static helper that any caller holding a
 * VRefreshLayout can use.
 */
package com.melvonix.kaoshitiku.ui.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.widget.TextView;

import verticalre.VRefreshLayout;

public class BaseFragment extends Fragment {

    /**
     * Gives a pull-to-refresh layout its header, the text shown while pulling.
     */
    public static void Refresh(VRefreshLayout refreshLayout, Context context) {
        // The header is a centred TextView with vertical padding and fixed text, made anew on each
        // call.
        TextView header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, 30, 0, 30);
        header.setText("下拉刷新");
        refreshLayout.setHeaderView(header);
    }
}
