/*
 * Holds the user-model reply: the S field and a list of UserList records, with getters but no
 * setters.
 */
package com.melvonix.kaoshitiku.bean;

import com.melvonix.kaoshitiku.bean.beanlist.UserList;

import java.util.List;

public class User {
    private String S;
    private List<UserList> UserList;

    public String getS() {
        return S;
    }

    public List<UserList> getUserList() {
        return UserList;
    }
}
