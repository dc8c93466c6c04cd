/*
 * Screen callbacks for three separate JSON results, numbered 0 to 2, plus a progress dialog and an
 * error message.
 */
package com.melvonix.kaoshitiku.view;

public interface ThreeView {
    void showJson0(String json);

    void showJson1(String json);

    void showJson2(String json);

    void showProgressDialog();

    void hideProgressDialog();

    void showError(String msg);
}
