/*
 * One user record of the User reply: ids, token, group, real name, end date, EDays and face image,
 * all kept as strings. Serializable, so a record can be passed in an intent or bundle.
 */
package com.melvonix.kaoshitiku.bean.beanlist;

import java.io.Serializable;

public class UserList implements Serializable {
    private String UserID;
    private String UserToken;
    private String GroupID;
    private String RealName;
    private String EndDate;
    private String EDays;
    private String UserFace;

    public String getUserID() {
        return UserID;
    }

    public String getUserToken() {
        return UserToken;
    }

    public String getGroupID() {
        return GroupID;
    }

    public String getRealName() {
        return RealName;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getEDays() {
        return EDays;
    }

    public String getUserFace() {
        return UserFace;
    }
}
