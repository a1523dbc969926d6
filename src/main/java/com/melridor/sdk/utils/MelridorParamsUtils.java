/*
 * Builds the request sign that postSigned attaches to every report.
 */
package com.melridor.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class MelridorParamsUtils {

    /** Lower-case MD5 hex of k1=v1&k2=v2... in the map's order, a null value as empty. */
    public static String getSign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            // For the map {channel=melridor_cn, uid=7} the text is channel=melridor_cn&uid=7.
            // Callers pass a TreeMap so that this order is sorted and stable.
            text.append(param.getKey()).append('=').append(param.getValue() == null ? "" : param.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking makes each byte a value from 0 to 255, so every byte prints as exactly
                // two digits: -1 gives ff and 10 gives 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
