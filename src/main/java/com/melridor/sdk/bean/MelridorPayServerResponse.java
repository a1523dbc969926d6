/*
 * Read-only once Gson has filled it. The order's serial number is at getData().getSerialNumber(),
 * and getData() returns null when the answer has no data object.
 */
package com.melridor.sdk.bean;

/** The SDK server's answer to //Order/Create. */
public class MelridorPayServerResponse {
    private String status;
    private String msg;
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String serialNumber;

        public String getSerialNumber() {
            return serialNumber;
        }
    }
}
