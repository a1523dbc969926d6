// Small working replacement for the HTTP library OkGo 2.x (not served by a registry), on okhttp3.
package com.lzy.okgo.cache;

/** Only NO_CACHE is used: answers are never cached. */
public enum CacheMode {
    NO_CACHE
}
