/*
 * One case sub-question: its Wenti text and Answer, Serializable so it fits in fragment arguments.
 */
package com.melvonix.kaoshitiku.bean.beanlist;

import java.io.Serializable;

public class AnliList implements Serializable {
    private String Wenti;
    private String Answer;

    public String getWenti() {
        return Wenti;
    }

    public String getAnswer() {
        return Answer;
    }
}
