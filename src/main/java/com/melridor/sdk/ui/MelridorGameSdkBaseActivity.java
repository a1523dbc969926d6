/*
 * Holds the login and pay listeners as statics, so all SDK activities and the proxy share one of
 * each. Each new assignment replaces the previous one.
 */
package com.melridor.sdk.ui;

import android.app.Activity;

import com.melridor.sdk.callback.MelridorLoginCallBackListener;
import com.melridor.sdk.callback.MelridorPayCallbackListener;

public class MelridorGameSdkBaseActivity extends Activity {
    public static MelridorLoginCallBackListener mMelridorLoginCallBackListener;
    public static MelridorPayCallbackListener mMelridorPayCallbackListener;
}
