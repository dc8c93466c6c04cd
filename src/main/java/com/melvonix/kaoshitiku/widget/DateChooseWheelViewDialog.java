/*
 * Builds a new AlertDialog around the dialog_date layout on each showDateChooseDialog call, and
 * reads the title and the time-wheel setting at that moment. The setters therefore take effect
 * only if they run before the show call. Only the positive button reports back, through the
 * interface given to the constructor; the negative button has no listener and simply dismisses the
 * dialog.
 */
package com.melvonix.kaoshitiku.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.melvonix.kaoshitiku.R;

import java.util.Locale;

/**
 * Lets the user pick a date, and a time unless the time wheels are hidden. 确定 hands the choice
 * to DateChooseInterface as yyyy-MM-dd, or yyyy-MM-dd HH:mm with the time.
 */
public class DateChooseWheelViewDialog {

    public interface DateChooseInterface {
        /**
         * longTimeChecked is true exactly when a time part was appended to the string.
         */
        void getDateTime(String time, boolean longTimeChecked);
    }

    private Context context;
    private DateChooseInterface dateChooseInterface;
    private boolean timePickerGone;
    private String title;

    public DateChooseWheelViewDialog(Context context, DateChooseInterface dateChooseInterface) {
        this.context = context;
        this.dateChooseInterface = dateChooseInterface;
    }

    public void setTimePickerGone(boolean gone) {
        timePickerGone = gone;
    }

    public void setDateDialogTitle(String title) {
        this.title = title;
    }

    public void showDateChooseDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_date, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);
        timePicker.setVisibility(timePickerGone ? View.GONE : View.VISIBLE);
        new AlertDialog.Builder(context).setTitle(title).setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // DatePicker months are zero-based, hence the +1, so 5 March 2027 is read
                        // as month 2 and written as 2027-03-05. Locale.US keeps the digits ASCII
                        // whatever the device locale is.
                        String time = String.format(Locale.US, "%04d-%02d-%02d", datePicker.getYear(),
                                datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                        if (!timePickerGone) {
                            // Hours are on a 24-hour scale, so 2:05 pm is appended as " 14:05".
                            time += String.format(Locale.US, " %02d:%02d", timePicker.getHour(), timePicker.getMinute());
                        }
                        dateChooseInterface.getDateTime(time, !timePickerGone);
                    }
                }).show();
    }
}
