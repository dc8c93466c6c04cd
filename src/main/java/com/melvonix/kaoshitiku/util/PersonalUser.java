package com.melvonix.kaoshitiku.util;

import android.content.Context;

public class PersonalUser {

    /**
     * Stores the user model as the server sent it; UserUtil reads it back.
     */
    public static void writeUser(String json, Context context) {
        ToolAll.accessSharedPreferences(context).putString("user", json).commit();
    }
}
