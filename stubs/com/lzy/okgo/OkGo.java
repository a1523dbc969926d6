// Small working replacement for the HTTP library OkGo 2.x (not served by a registry), on okhttp3.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class OkGo {
    private static OkGo instance;
    private CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore());
    private OkHttpClient client;
    private int retryCount;
    private Logger logger;
    private Level logLevel;

    /** Nothing in this replacement needs the application. */
    public static void init(Application application) {
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Logs each request and its failures under tag at level when isLogException. */
    public OkGo debug(String tag, Level level, boolean isLogException) {
        // With isLogException false this logs nothing at all, whereas OkGo 2.x still logs requests
        // through the interceptor it adds and only stops logging exceptions.
        logger = isLogException ? Logger.getLogger(tag) : null;
        logLevel = level;
        return this;
    }

    /** Answers are never cached here, which is what NO_CACHE asks. */
    public OkGo setCacheMode(CacheMode cacheMode) {
        return this;
    }

    /** How often a request that failed on the network is tried again. */
    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public synchronized OkGo setCookieStore(PersistentCookieStore cookieStore) {
        cookieJar = new CookieJarImpl(cookieStore);
        client = null;
        return this;
    }

    public CookieJarImpl getCookieJar() {
        return cookieJar;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().cookieJar(cookieJar).build();
        }
        return client;
    }

    /** Cancels the running requests that carry tag (requests here run at once, never queued). */
    public void cancelTag(Object tag) {
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** Runs call at once, trying again up to the retry count on a network failure. */
    public Response execute(Call call) throws IOException {
        log("POST " + call.request().url());
        for (int tried = 0; ; tried++) {
            try {
                return (tried == 0 ? call : call.clone()).execute();
            } catch (IOException e) {
                log(e.toString());
                if (tried >= retryCount || call.isCanceled()) {
                    throw e;
                }
            }
        }
    }

    private void log(String message) {
        if (logger != null) {
            logger.log(logLevel, message);
        }
    }
}
