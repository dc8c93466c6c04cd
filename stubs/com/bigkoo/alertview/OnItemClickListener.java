/*
 * Stand-in for the alert-dialog library's item listener, which can't be had: written from its
 * callers in ExamMain and ExamMain5.
 */
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
