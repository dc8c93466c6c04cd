/*
 * Holds a reply made of the S field and a list of SJList entries, read-only.
 */
package com.melvonix.kaoshitiku.bean;

import com.melvonix.kaoshitiku.bean.beanlist.SJList;

import java.util.List;

public class GetKSTK {
    private String S;
    private List<SJList> SJList;

    public String getS() {
        return S;
    }

    public List<SJList> getSJList() {
        return SJList;
    }
}
