/*
 * One entry of GetKSTK's list, held as eleven string fields with getters only and no setters.
 * Every value, numbers included, stays a String, so callers parse what they need. Serializable, so
 * an entry can be passed in an intent or bundle.
 */
package com.melvonix.kaoshitiku.bean.beanlist;

import java.io.Serializable;

public class SJList implements Serializable {
    private String id;
    private String tid;
    private String title;
    private String hits;
    private String sjzf;
    private String type;
    private String sjtime;
    private String sq;
    private String kssj;
    private String date;
    private String sj;

    public String getId() {
        return id;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getHits() {
        return hits;
    }

    public String getSjzf() {
        return sjzf;
    }

    public String getType() {
        return type;
    }

    public String getSjtime() {
        return sjtime;
    }

    public String getSq() {
        return sq;
    }

    public String getKssj() {
        return kssj;
    }

    public String getDate() {
        return date;
    }

    public String getSj() {
        return sj;
    }
}
