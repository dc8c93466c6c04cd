/*
 * Offers two ways to fetch: request, a blocking call for any thread, and responseData, which runs
 * request on a new thread and posts the outcome through a main-looper Handler. Both paths share
 * the same request code, so the timeouts, encoding and 200-only rule apply to both.
 */
package com.melvonix.kaoshitiku.util;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Plain HTTP on a background thread; the answers come back on the main thread.
 */
public class HttpUtils {

    public interface HttpReturn {
        void onStart();

        void onSuccese(String json);

        void onFaild(String error);
    }

    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whatever thread built
     * this object.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * GETs url off the main thread and reports the body, or the failure, on the main thread.
     */
    public void responseData(final String url, final HttpReturn httpReturn) {
        // onStart runs on the calling thread, before the worker starts.
        httpReturn.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = request(url, null);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            httpReturn.onSuccese(body);
                        }
                    });
                } catch (final IOException e) {
                    // Only IOException is caught; the detail goes to the log while the callback
                    // gets a fixed message.
                    L.e("请求失败" + url + " " + e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            httpReturn.onFaild("网络连接失败");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Blocking request: a GET when form is null, else a POST of form as
     * application/x-www-form-urlencoded. Returns the body of a 200 answer.
     */
    public static String request(String url, Map<String, String> form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Ten seconds each to connect and to read; a timeout surfaces as an IOException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (form != null) {
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, String> entry : form.entrySet()) {
                    // An ampersand goes before every pair but the first, e.g. entries a→1 and b→"x
                    // y" give a=1&b=x+y.
                    if (body.length() > 0) body.append('&');
                    // A null value is sent as an empty one, key=.
                    String value = entry.getValue() == null ? "" : entry.getValue();
                    body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
                }
                connection.setRequestMethod("POST");
                // Needed before getOutputStream, which fails when output is off.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(body.toString().getBytes("UTF-8"));
                out.close();
            }
            // Any status other than 200, even another 2xx, is thrown as an IOException carrying
            // the code.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("服务器错误 " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // The whole body is buffered in memory and decoded as UTF-8 whatever charset the
            // server names.
            return bytes.toString("UTF-8");
        } finally {
            // Runs on success and on failure alike.
            connection.disconnect();
        }
    }
}
