/*
 * The user handed to loginSucced, with the same field names as the login answer's data.
 */
package com.melridor.sdk.bean;

public class MelridorUserInfo {
    public String uid;
    public String username;
    public String signkey;
}
