/*
 * Decodes the JSON kept under "user" in the app preferences into a User, then narrows to its user
 * list and that list's first entry. Each getter calls the one before it, so every call parses the
 * stored JSON again.
 */
package com.melvonix.kaoshitiku.util;

import android.content.Context;

import com.melvonix.kaoshitiku.bean.User;
import com.melvonix.kaoshitiku.bean.beanlist.UserList;

import java.util.List;

/**
 * Reads the user stored by PersonalUser; each getter gives null when none is stored.
 */
public class UserUtil {

    public static User getUser1(Context context) {
        String json = ToolAll.readSharedPreferences(context).getString("user", null);
        return json == null ? null : ToolAll.parseJsonAllGson(json, User.class);
    }

    public static List<UserList> getUsers(Context context) {
        User user = getUser1(context);
        // An empty list also becomes null, which lets getUser take index 0 without a size check.
        if (user == null || user.getUserList() == null || user.getUserList().isEmpty()) {
            return null;
        }
        return user.getUserList();
    }

    public static UserList getUser(Context context) {
        List<UserList> users = getUsers(context);
        return users == null ? null : users.get(0);
    }
}
