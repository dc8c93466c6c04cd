/*
 * A help topic's title and content, Serializable so it can travel as an intent extra.
 */
package com.melvonix.kaoshitiku.bean;

import java.io.Serializable;

public class HelpList implements Serializable {
    private String Title;
    private String Content;

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }
}
