/*
 * Logs SDK messages at error level under one fixed tag.
 */
package com.melridor.sdk.utils;

import android.util.Log;

public class ALog {
    private static final String TAG = "melridor";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
