package com.melvonix.kaoshitiku.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counters, the current bank and the exam dates, kept in the app's preferences.
 */
public class Storageutil {

    private final SharedPreferences preferences;

    public Storageutil(Context context) {
        preferences = ToolAll.readSharedPreferences(context);
    }

    public int readCount(String key) {
        return preferences.getInt(key, 0);
    }

    /**
     * Stores the number of free answer views used.
     */
    public void writeCount(int count) {
        preferences.edit().putInt("Count", count).commit();
    }

    /**
     * The name of the current question bank.
     */
    public String readKemu() {
        return preferences.getString("kemu", "");
    }

    public String readString(String key) {
        return preferences.getString(key, "");
    }

    /**
     * The exam date (yyyy-MM-dd) stored for the bank key.
     */
    public String readExamTime(String key) {
        return preferences.getString("examTime" + key, "");
    }

    public void writeExamTime(String key, String date) {
        preferences.edit().putString("examTime" + key, date).commit();
    }
}
