/*
 * Gson fills these public String fields by name from the server's answer.
 */
package com.melridor.sdk.bean;

/** The SDK server's plain answer: status, msg and, for an update check, the download URL in data. */
public class MelridorSdkGameUpdate {
    public String status;
    public String msg;
    public String data;
}
