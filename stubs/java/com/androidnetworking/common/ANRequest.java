// Small replacement for the Fast Android Networking library (not served): only the members this app calls.
// getAsString GETs the URL on a background thread and answers on the main thread; a failed or
// non-2xx reply goes to onError.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ANRequest {
    private final String url;

    private ANRequest(String url) {
        this.url = url;
    }

    public static class GetRequestBuilder {
        private final String url;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public ANRequest build() {
            return new ANRequest(url);
        }
    }

    public void getAsString(StringRequestListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int status = connection.getResponseCode();
                if (status < 200 || status > 299) throw new ANError("HTTP " + status);
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                }
                String text = new String(body.toByteArray(), StandardCharsets.UTF_8);
                main.post(() -> listener.onResponse(text));
            } catch (Exception e) {
                ANError error = e instanceof ANError ? (ANError) e : new ANError(e.toString());
                main.post(() -> listener.onError(error));
            }
        }).start();
    }
}
