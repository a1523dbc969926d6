/*
 * The three outcomes a game hears after a payment attempt.
 */
package com.melridor.sdk.callback;

public interface MelridorPayCallbackListener {
    void paySucced();

    void payError(String errorMsg);

    void payCancel();
}
