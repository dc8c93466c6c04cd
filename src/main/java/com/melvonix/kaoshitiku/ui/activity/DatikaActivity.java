/*
 * Reads the question count, a map from position to state and a handed-in flag from the intent,
 * then draws a grid of numbered cells coloured from the map. Tapping a cell or the bottom button
 * ends the screen with a result code for the caller.
 */
package com.melvonix.kaoshitiku.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.melvonix.kaoshitiku.R;

import java.util.Map;

/**
 * The answer card: one cell a question, green when answered right (1), red when wrong (2). A cell
 * returns result 1 with its one-based page; 交卷 returns 3, or 4 to close once handed in.
 */
public class DatikaActivity extends PlainActivity {

    /**
     * Keys are zero-based positions; a missing key means unanswered and a light grey cell, and any
     * value other than 1 is drawn red.
     */
    private Map<Integer, Integer> states;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_datika;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initResource(Bundle savedInstanceState) {
        super.initResource(savedInstanceState);
        // The count, not the map size, sets how many cells there are, so unanswered questions
        // still get cells; with no extra the grid is empty.
        final int examCount = getIntent().getIntExtra("examCount", 0);
        states = (Map<Integer, Integer>) getIntent().getSerializableExtra("KEY");
        // sblb 1 means the paper is already handed in, which changes the button text and its
        // result code.
        final boolean handedIn = getIntent().getIntExtra("sblb", 0) == 1;
        GridView gridView = (GridView) findViewById(R.id.gv_datika);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return examCount;
            }

            @Override
            public Object getItem(int position) {
                return states.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused, so every property is set again below to clear what
                // the previous position left.
                TextView cell = convertView == null ? new TextView(DatikaActivity.this) : (TextView) convertView;
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, 24, 0, 24);
                cell.setText(String.valueOf(position + 1));
                Integer state = states.get(position);
                cell.setBackgroundColor(state == null ? Color.LTGRAY : state == 1 ? Color.rgb(67, 160, 71) : Color.rgb(229, 57, 53));
                return cell;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The page goes back as a one-based string, e.g. tapping position 4 returns page
                // "5".
                setResult(1, new Intent().putExtra("page", String.valueOf(position + 1)));
                finish();
            }
        });
        TextView jiaojuan = (TextView) findViewById(R.id.tv_jiaojuan);
        jiaojuan.setText(handedIn ? "关闭" : "交卷");
        jiaojuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(handedIn ? 4 : 3);
                finish();
            }
        });
    }
}
