/*
 * Sends POST requests with OkHttp and hands each reply to a ResultCallback on the main thread.
 * Every public post and upload method builds a body and goes through send, which rewrites the URL
 * with url and enqueues the call. On OkHttp's worker thread, send checks either the reply's code
 * field (envelope mode) or only the HTTP status (payPost). The outcome goes through deliver, which
 * posts onResponse or onError and then onFinish to the main looper. One OkHttpClient sits behind
 * the lazily built singleton, and LoadImageUtils reuses it for downloads.
 */
package com.peltabex.stores.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peltabex.stores.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求: form POSTs with JSON replies {status, msg, data, code}; code 1 means success.
 * The system property "stores.server" (e.g. http://127.0.0.1:8090) replaces scheme, host and port
 * of every URL, keeping path and query.
 */
public class HttpClient {
    private static HttpClient instance;
    final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    /**
     * Lazily built under the class lock, so concurrent first calls still get one instance and one
     * shared connection pool.
     */
    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * The URL as sent: an http(s) URL gets the scheme, host and port of "stores.server" when it is set.
     */
    public static String url(String url) {
        String server = System.getProperty("stores.server");
        if (url == null || server == null || server.isEmpty()) {
            return url;
        }
        // The pattern matches scheme, host and port case-insensitively, so a URL that is not
        // http(s) comes back unchanged. Trailing slashes are cut from the server so it joins the
        // path's own slash without doubling it, and quoteReplacement keeps any $ or backslash in
        // the server literal.
        return url.replaceFirst("^(?i)https?://[^/?#]*", Matcher.quoteReplacement(server.replaceAll("/+$", "")));
    }

    public <T> void post(String url, ResultCallback<T> callback) {
        post(url, new HashMap<String, String>(), callback);
    }

    public <T> void post(String url, Map<String, String> params, ResultCallback<T> callback) {
        send(url, form(params), callback, true);
    }

    /**
     * The reply body is handed over as it is, whatever its code: the payment replies have their own forms.
     */
    public <T> void payPost(String url, Map<String, String> params, ResultCallback<T> callback) {
        send(url, form(params), callback, false);
    }

    /**
     * Values naming an existing file are sent as file parts, the others as form fields.
     */
    public <T> void upImage(String url, Map<String, String> params, ResultCallback<T> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            File file = new File(param.getValue());
            if (file.isFile()) {
                // The content type comes from the file extension, with application/octet-stream
                // when the name gives none.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                body.addFormDataPart(param.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
            } else {
                body.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        send(url, body.build(), callback, true);
    }

    public <T> void upImage(String url, MultipartBody.Part file, ResultCallback<T> callback) {
        send(url, new MultipartBody.Builder().setType(MultipartBody.FORM).addPart(file).build(), callback, true);
    }

    /**
     * Null values are left out, keys and values go through toString, and an empty map gives an
     * empty form body.
     */
    private RequestBody form(Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        for (Object key : params.keySet()) {
            Object value = params.get(key);
            if (value != null) {
                body.add(key.toString(), value.toString());
            }
        }
        return body.build();
    }

    private <T> void send(String url, RequestBody body, final ResultCallback<T> callback, final boolean envelope) {
        // Request.Builder.url throws for a malformed URL, so that error reaches the caller
        // directly and no callback method runs.
        final Request request = new Request.Builder().url(url(url)).post(body).build();
        LogUtil.showLog("post " + request.url());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, false, null, -1, "网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the body in try-with-resources frees the connection on every path,
                // including the catch.
                try (ResponseBody responseBody = response.body()) {
                    String text = responseBody.string();
                    LogUtil.showLog("reply " + request.url() + " " + text);
                    if (!envelope) {
                        if (response.isSuccessful()) {
                            deliver(callback, true, parse(text, callback), 1, null);
                        } else {
                            deliver(callback, false, null, response.code(), "服务器错误(" + response.code() + ")");
                        }
                        return;
                    }
                    // In envelope mode the HTTP status is not consulted; the code field alone
                    // decides, and a missing code counts as -1. On success the whole reply text,
                    // not only data, is parsed into the callback's type.
                    JsonObject reply = gson.fromJson(text, JsonObject.class);
                    int code = reply.has("code") ? reply.get("code").getAsInt() : -1;
                    JsonElement msg = reply.get("msg");
                    if (code == 1) {
                        deliver(callback, true, parse(text, callback), code, null);
                    } else {
                        deliver(callback, false, null, code, msg == null || msg.isJsonNull() ? "请求失败" : msg.getAsString());
                    }
                } catch (Exception e) {
                    deliver(callback, false, null, response.isSuccessful() ? -2 : response.code(),
                            response.isSuccessful() ? "数据解析失败" : "服务器错误(" + response.code() + ")");
                }
            }
        });
    }

    private Object parse(String text, ResultCallback<?> callback) {
        // A String callback gets the raw text; any other type argument is filled by Gson from the
        // same text.
        return callback.type == String.class ? text : gson.fromJson(text, callback.type);
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(final ResultCallback<T> callback, final boolean ok, final Object result, final int code, final String msg) {
        // Posting to the main looper lets callers touch views in their callbacks, and onFinish
        // runs after either branch, so it suits hiding a progress view.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onResponse((T) result);
                } else {
                    callback.onError(code, msg);
                }
                callback.onFinish();
            }
        });
    }
}
