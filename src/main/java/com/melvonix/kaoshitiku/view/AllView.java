/*
 * Screen callbacks for one JSON result, a progress dialog and an error message.
 */
package com.melvonix.kaoshitiku.view;

public interface AllView {
    void showJson(String json);

    void showProgressDialog();

    void hideProgressDialog();

    void showError(String msg);
}
