/*
 * Gson fills these public fields by name. data stays null when the answer has no data object.
 */
package com.melridor.sdk.bean;

/** The SDK server's answer to /OtherUser/GetLoginInfo. */
public class MelridorLoginResponseMelridor {
    public String status;
    public String msg;
    public Data data;

    public static class Data {
        public String uid;
        public String username;
        public String signkey;
    }
}
