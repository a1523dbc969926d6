// Small working replacement for the HTTP library OkGo 2.x (not served by a registry), on okhttp3.
package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Cookies by host and name, kept for the life of the process. */
public class PersistentCookieStore {
    /**
     * OkGo's own store also writes cookies to SharedPreferences so they outlive the process; here
     * this map is the only copy.
     */
    private final Map<String, Map<String, Cookie>> cookies = new LinkedHashMap<>();

    public synchronized void saveCookie(HttpUrl url, Cookie cookie) {
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            hostCookies = new LinkedHashMap<>();
            cookies.put(url.host(), hostCookies);
        }
        hostCookies.put(cookie.name(), cookie);
    }

    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies != null) {
            for (Cookie cookie : hostCookies.values()) {
                if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }
}
