package com.melvonix.kaoshitiku.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.List;

public class ToolAll {

    /**
     * The one preferences file of the app: the stored user, the book id, the counters.
     */
    public static SharedPreferences readSharedPreferences(Context context) {
        return context.getSharedPreferences("kaoshitiku", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor accessSharedPreferences(Context context) {
        return readSharedPreferences(context).edit();
    }

    public static <T> T parseJsonAllGson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    public static <T> List<T> parseJsonArrayGson(String json, Class<T> type) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    /**
     * Values come from the server as they are: this hands its argument back unchanged.
     */
    public static <T> T parseBaseAllJson(T value) {
        return value;
    }

    public static boolean whether_to_log_in(Context context) {
        return UserUtil.getUser(context) != null;
    }

    /**
     * True while now is before date.
     */
    public static boolean isDateBefore(Date date) {
        return new Date().before(date);
    }

    /**
     * Makes the list as tall as its rows, so it shows them all inside another scrolling view.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * A preset amount was picked: the own-amount field gives up its focus and keyboard.
     */
    public static void radio_checked(EditText editText, Context context) {
        editText.clearFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * The own-amount field was tapped: it takes the focus and the keyboard.
     */
    public static void edit_onclick(EditText editText, Context context) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        showSoftInput(editText, context);
    }

    public static void showSoftInput(EditText editText, Context context) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * "2027-03-05" becomes "2027年03月05", to be followed by 日.
     */
    public static String showDate(String date) {
        return date.replaceFirst("-", "年").replaceFirst("-", "月");
    }
}
