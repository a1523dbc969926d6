/*
 * Holds the SDK-wide channel id as a static field.
 */
package com.melridor.sdk.a;

public class MelridorApp {
    /** 渠道号, set by CHDGameProxy.init from the manifest. */
    public static String CHDCHANNEL;
}
