package com.melvonix.kaoshitiku.model;

import com.melvonix.kaoshitiku.util.HttpUtils;

import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Each call emits the response body once when subscribed.
 */
public class AllModel {

    public Observable<String> getAllJson(final String url) {
        return getAllJson(url, null);
    }

    /**
     * Posts map as a form; a null map makes it a GET.
     */
    public Observable<String> getAllJson(final String url, final Map<String, String> map) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return HttpUtils.request(url, map);
            }
        });
    }
}
