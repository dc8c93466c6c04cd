package com.melvonix.kaoshitiku.bean.beanlist;

import java.io.Serializable;

/**
 * One answer choice: its Option letter and Content text, shown by ExamWriteFragment as "letter.
 * content".
 */
public class OptionList implements Serializable {
    private String Option;
    private String Content;

    public String getOption() {
        return Option;
    }

    public String getContent() {
        return Content;
    }
}
