/*
 * Runs each request that AllModel builds on the IO scheduler and delivers its events on the
 * Android main thread, so every AllView callback runs on the UI thread. Both getAllJson forms
 * share load.
 */
package com.melvonix.kaoshitiku.presenter;

import com.melvonix.kaoshitiku.model.AllModel;
import com.melvonix.kaoshitiku.view.AllView;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches JSON through AllModel and passes each result to AllView.showJson, showing the progress
 * dialog while the request runs.
 */
public class AllPresenter {

    private AllView allView;
    private AllModel allModel;

    public AllPresenter(AllView allView) {
        this.allView = allView;
        allModel = new AllModel();
    }

    public void getAllJson(String s) {
        load(allModel.getAllJson(s));
    }

    public void getAllJson(String s, Map<String, String> map) {
        load(allModel.getAllJson(s, map));
    }

    private void load(Observable<String> observable) {
        // Shown before subscribing, on the caller's thread, so the dialog is up before any result
        // can arrive.
        allView.showProgressDialog();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                allView.hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                // The view gets the error text before the dialog is hidden; onCompleted does not
                // follow an error, so hiding here is needed.
                allView.showError(e.getMessage());
                allView.hideProgressDialog();
            }

            @Override
            public void onNext(String s) {
                allView.showJson(s);
            }
        });
    }
}
