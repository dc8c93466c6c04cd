/*
 * Connects a ThreeView to an AllModel created in the constructor. Each public method first shows
 * the view's progress dialog. It then asks the model for an Observable of strings, built from a
 * given string and an optional map, and routes every emitted string to the view's showJson0,
 * showJson1 or showJson2. The model work is subscribed on RxJava's io scheduler and observed on
 * the Android main thread, so all view callbacks run on the UI thread. Completion hides the
 * dialog, and an error shows its message and then hides the dialog.
 */
package com.melvonix.kaoshitiku.presenter;

import com.melvonix.kaoshitiku.model.AllModel;
import com.melvonix.kaoshitiku.view.ThreeView;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ThreePresenter  {

    private ThreeView threeView;
    private AllModel allModel;

    public ThreePresenter(ThreeView threeView) {
        this.threeView = threeView;
        allModel = new AllModel();

    }

    /**
     * Single-argument form. Its strings go to showJson0, the same target as the overload below, so
     * the view cannot tell the two requests apart by their callback.
     */
    public void getAllJson0(String s){
        threeView.showProgressDialog();
        allModel.getAllJson(s).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                threeView.hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                // The message is shown before the dialog is hidden. e.getMessage() may be null for
                // an exception created without a message.
                threeView.showError(e.getMessage());
                threeView.hideProgressDialog();
            }

            @Override
            public void onNext(String s) {
                threeView.showJson0(s);
            }
        });
    }
    /**
     * Works like the form above but passes the map to the model's two-argument getAllJson.
     */
    public void getAllJson0(String s, Map<String,String> map){
        threeView.showProgressDialog();
        allModel.getAllJson(s,map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                threeView.hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                threeView.showError(e.getMessage());
                threeView.hideProgressDialog();
            }

            @Override
            public void onNext(String s) {
                threeView.showJson0(s);
            }
        });
    }
    /**
     * Sends each emitted string to showJson1. The dialog is dismissed when the stream completes; on
     * error the message is shown and then the dialog is dismissed.
     */
    public void getAllJson1(String s){
        threeView.showProgressDialog();
        allModel.getAllJson(s).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                threeView.hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                threeView.showError(e.getMessage());
                threeView.hideProgressDialog();
            }

            @Override
            public void onNext(String s) {
                threeView.showJson1(s);
            }
        });
    }
    /**
     * Map-carrying request whose results go to showJson2. This method has no single-argument
     * counterpart.
     */
    public void getAllJson2(String s, Map<String,String> map){
        threeView.showProgressDialog();
        allModel.getAllJson(s,map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                threeView.hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                threeView.showError(e.getMessage());
                threeView.hideProgressDialog();
            }

            @Override
            public void onNext(String s) {
                threeView.showJson2(s);
            }
        });
    }




}
