// Stand-in for the channel's SDK server (sign-in and orders; not rebuilt here): a JDK HttpServer on
// 127.0.0.1. The code's URLs stay as they are; pointProxyHere() sends them to it through the JVM's
// standard http.proxyHost/http.proxyPort settings.
package com.melridor.standin;

import com.google.gson.Gson;
import com.melridor.sdk.utils.MelridorParamsUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public final class SdkServerStandIn {
    /** The order status for a request without a valid user cookie or sign. */
    private static final String ORDER_REFUSED = "4003";

    private final HttpServer server;
    private final String newestVersion;
    private final String updateStatus;
    private final String downloadUrl;
    private final Map<String, String> uidByAppUser = new HashMap<>();
    private final Map<String, String> usernameByUid = new HashMap<>();
    private final Set<String> signkeys = new HashSet<>();
    private final Map<String, List<Map<String, String>>> received = new HashMap<>();

    /**
     * @param newestVersion the newest version of the game: an older versionname gets an update answer
     * @param updateStatus  that answer's status: "1" a forced update, "2" an optional one
     * @param downloadUrl   where the newest version is downloaded
     */
    public SdkServerStandIn(String newestVersion, String updateStatus, String downloadUrl) throws IOException {
        this.newestVersion = newestVersion;
        this.updateStatus = updateStatus;
        this.downloadUrl = downloadUrl;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void pointProxyHere() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    /** The form parameters of every request received at path, such as "Order/Create", oldest first. */
    public synchronized List<Map<String, String>> received(String path) {
        List<Map<String, String>> requests = received.get(path);
        return requests == null ? new ArrayList<Map<String, String>>() : new ArrayList<>(requests);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> params = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (!received.containsKey(path)) {
            received.put(path, new ArrayList<Map<String, String>>());
        }
        received.get(path).add(params);
        boolean signed = isSigned(params);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "0");
        answer.put("msg", "ok");
        if (path.equals("Order/Create")) {
            String user = cookie(exchange, "user");
            if (signed && user != null && signkeys.contains(user)) {
                answer.put("data", map("serialNumber", UUID.randomUUID().toString().replace("-", "")));
            } else {
                answer.put("status", ORDER_REFUSED);
                answer.put("msg", "invalid user or sign");
            }
        } else if (!signed) {
            respond(exchange, 400, "{\"status\":\"400\",\"msg\":\"bad sign\"}");
            return;
        } else if (path.equals("config/check/")) {
            if (isOlder(params.get("versionname"), newestVersion)) {
                answer.put("status", updateStatus);
                answer.put("msg", "新版本 " + newestVersion);
                answer.put("data", downloadUrl);
            }
        } else if (path.equals("OtherUser/GetLoginInfo")) {
            String appUser = params.get("appuser");
            if (appUser == null || appUser.isEmpty()) {
                // Refused in the answer's status, with no data.
                respond(exchange, 200, "{\"status\":\"400\",\"msg\":\"no appuser\"}");
                return;
            }
            if (!uidByAppUser.containsKey(appUser)) {
                String uid = String.valueOf(100001 + uidByAppUser.size());
                uidByAppUser.put(appUser, uid);
                usernameByUid.put(uid, "gp_" + appUser);
            }
            String uid = uidByAppUser.get(appUser);
            String signkey = UUID.randomUUID().toString().replace("-", "");
            signkeys.add(signkey);
            answer.put("data", map("uid", uid, "username", usernameByUid.get(uid), "signkey", signkey));
        } else if (!path.equals("Game/Activation") && !path.equals("Role/Create")) {
            respond(exchange, 404, "{\"status\":\"404\",\"msg\":\"not found\"}");
            return;
        }
        respond(exchange, 200, new Gson().toJson(answer));
    }

    private static boolean isSigned(Map<String, String> params) {
        TreeMap<String, String> signed = new TreeMap<>(params);
        String sign = signed.remove("sign");
        return sign != null && sign.equals(MelridorParamsUtils.getSign(signed));
    }

    /** Whether dotted version a is older than b, comparing each part as a number. */
    private static boolean isOlder(String a, String b) {
        String[] as = a == null ? new String[0] : a.split("\\.");
        String[] bs = b.split("\\.");
        for (int i = 0; i < Math.max(as.length, bs.length); i++) {
            int x = i < as.length ? Integer.parseInt(as[i]) : 0;
            int y = i < bs.length ? Integer.parseInt(bs[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static String cookie(HttpExchange exchange, String name) {
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        if (header != null) {
            for (String pair : header.split(";\\s*")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return null;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static void respond(HttpExchange exchange, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
