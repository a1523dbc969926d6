/*
 * The four calls each channel proxy provides: register the game's activity, log in with a result
 * listener, start a payment from its details, and switch account.
 */
package com.melridor.sdk.a;

import android.app.Activity;
import android.os.Bundle;

import com.melridor.sdk.bean.MelriDorPayDetails;
import com.melridor.sdk.callback.MelridorLoginCallBackListener;

public interface CHDGameProxyBaseInf {
    void melridorOnCreate(Activity activity);

    void login(Activity activity, Bundle savedInstanceState, MelridorLoginCallBackListener listener);

    void melridorPay(MelriDorPayDetails melriDorPayDetails);

    void cdSwichAccount(Activity activity);
}
