package com.melvonix.kaoshitiku.util;

import android.text.Html;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SystemUtil {

    public static String htmlToString(String html) {
        return Html.fromHtml(html).toString().trim();
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getCurrentDateOnly() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Whole days from start to end, negative when end is earlier.
     */
    public static int getGapCount(Date start, Date end) {
        return (int) Math.round((end.getTime() - start.getTime()) / 86400000.0);
    }
}
