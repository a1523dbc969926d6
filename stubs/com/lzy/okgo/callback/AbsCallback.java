// Small working replacement for the HTTP library OkGo 2.x (not served by a registry), on okhttp3.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

/** What a request calls back with: the converted answer, or the failure. */
public abstract class AbsCallback<T> {
    /** Turns a successful answer into T; a throw is reported to onError. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is null when no answer came. */
    public void onError(Call call, Response response, Exception e) {
    }
}
