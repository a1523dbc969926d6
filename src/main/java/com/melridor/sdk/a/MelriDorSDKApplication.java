/*
 * Creates the preferences that hold the signed-in uid, then starts the SDK. cd_uid is assigned
 * first, so it is already set for anything that init reaches.
 */
package com.melridor.sdk.a;

import android.app.Application;
import android.content.SharedPreferences;

import com.melridor.sdk.model.CHDGameConfig;

/**
 * The application class that the manifest names: Android creates it first, and it starts the SDK.
 */
public class MelriDorSDKApplication extends Application {
    public static SharedPreferences cd_uid;

    @Override
    public void onCreate() {
        super.onCreate();
        cd_uid = getSharedPreferences("cd_uid", MODE_PRIVATE);
        CHDGameProxy.init(this, new CHDGameConfig());
    }
}
