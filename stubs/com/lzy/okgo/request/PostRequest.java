// Small working replacement for the HTTP library OkGo 2.x (not served by a registry), on okhttp3.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/** A form POST, run at once on the calling thread. */
public class PostRequest {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    /**
     * OkGo itself enqueues the call and returns before any callback runs; this stub finishes the
     * request and calls onError or onSuccess before it returns.
     */
    public <T> void execute(AbsCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        Request.Builder request = new Request.Builder().url(url).post(form.build());
        if (tag != null) {
            request.tag(tag);
        }
        Call call = OkGo.getInstance().getOkHttpClient().newCall(request.build());
        Response response = null;
        T data;
        try {
            response = OkGo.getInstance().execute(call);
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from " + url);
            }
            data = callback.convertSuccess(response);
        } catch (Exception e) {
            callback.onError(call, response, e);
            return;
        } finally {
            if (response != null) {
                response.close();
            }
        }
        callback.onSuccess(data, call, response);
    }
}
