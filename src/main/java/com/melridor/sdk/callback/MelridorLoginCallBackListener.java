/*
 * The outcomes a game hears from SDK login: success with the user, error, cancel, or exit.
 */
package com.melridor.sdk.callback;

import com.melridor.sdk.bean.MelridorUserInfo;

public interface MelridorLoginCallBackListener {
    void loginSucced(MelridorUserInfo user);

    void loginError(Exception e);

    void loginCancel();

    void exitGame();
}
