/*
 * Parses each OkGo response body with Gson into the subclass's type argument, so a caller names
 * the answer type once in its anonymous subclass.
 */
package com.melridor.sdk.callback;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Turns the server's JSON answer into T, read from the subclass's generic superclass.
 */
public abstract class MelridorJsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertSuccess(Response response) throws Exception {
        // Works only for a direct subclass with a concrete type argument. new
        // MelridorJsonCallback<MelridorSdkGameUpdate>() {} yields MelridorSdkGameUpdate, while a
        // raw subclass fails this cast.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T data = new Gson().fromJson(response.body().string(), type);
        // Gson returns null for an empty body, so throwing here turns that into an error instead
        // of a null answer.
        if (data == null) {
            throw new IllegalStateException("empty answer");
        }
        return data;
    }
}
