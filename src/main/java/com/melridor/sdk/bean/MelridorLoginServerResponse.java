/*
 * Gson sets the private status and msg fields by reflection, even though they have no setters. The
 * user sits two levels down, at data.user.
 */
package com.melridor.sdk.bean;

/** The SDK server's answer to /User/checkStatus. */
public class MelridorLoginServerResponse {
    private String status;
    private String msg;
    public Data data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public static class Data {
        public User user;
    }

    public static class User {
        public String uid;
        public String username;
    }
}
