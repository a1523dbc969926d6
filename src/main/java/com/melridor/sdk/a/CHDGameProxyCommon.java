/*
 * Channel-independent SDK work that every proxy shares. It keeps the game's activities in
 * MelridorCacheActivity, starts and stops the hover-button service, and posts reports to the SDK
 * server. activationGame and creatGameRole each build a TreeMap of parameters and pass it to
 * postSigned, which adds an MD5 sign, sends the request with OkGo and only logs the answer. The
 * signed-in uid is kept in MelriDorSDKApplication.cd_uid, so that application must have created it
 * before showUserCenter or cdSwichAccount runs.
 */
package com.melridor.sdk.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.lzy.okgo.OkGo;
import com.melridor.sdk.bean.MelriDorGameRoleDetails;
import com.melridor.sdk.bean.MelridorSdkGameUpdate;
import com.melridor.sdk.callback.MelridorJsonCallback;
import com.melridor.sdk.callback.MelridorLoginCallBackListener;
import com.melridor.sdk.model.CHDGameConfig;
import com.melridor.sdk.server.MelridorFloatViewService;
import com.melridor.sdk.ui.MelridorGameSdkBaseActivity;
import com.melridor.sdk.utils.ALog;
import com.melridor.sdk.utils.MelridorCacheActivity;
import com.melridor.sdk.utils.MelridorParamsUtils;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The SDK calls that every channel's proxy shares.
 */
public class CHDGameProxyCommon {
    /**
     * Null until initCHDConfig is called; subclasses read it.
     */
    protected CHDGameConfig chdGameConfig;

    public void initCHDConfig(CHDGameConfig chdGameConfig) {
        this.chdGameConfig = chdGameConfig;
    }

    public void melridorOnCreate(Activity activity) {
        MelridorCacheActivity.addActivity(activity);
    }

    public void melridorDestroy(Activity activity) {
        MelridorCacheActivity.removeActivity(activity);
        // Also stops the hover button, so its overlay does not outlive the game's activity.
        // Stopping a service that is not running does nothing.
        activity.stopService(new Intent(activity, MelridorFloatViewService.class));
    }

    /** The SDK's own hook; the hover button is hidden through showHoverButton. */
    public void melridorPause(Activity activity) {
    }

    /** The SDK's own hook; the hover button is shown through showHoverButton. */
    public void melridorResume(Activity activity) {
    }

    public void setScreebDirection(Activity activity, boolean landscape) {
        activity.setRequestedOrientation(landscape
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Reports the game's activation to the SDK server when report is true. */
    public void activationGame(Activity activity, boolean report) {
        if (report) {
            TreeMap<String, String> cdMap = new TreeMap<String, String>();
            // Null until CHDGameProxy.init sets it, and getSign then signs it as an empty value.
            cdMap.put("channel", MelridorApp.CHDCHANNEL);
            postSigned("//Game/Activation", cdMap, 305);
        }
    }

    public void creatGameRole(MelriDorGameRoleDetails roleDetails) {
        TreeMap<String, String> cdMap = new TreeMap<String, String>();
        cdMap.put("uid", roleDetails.getUid());
        cdMap.put("roleid", roleDetails.getRoleid());
        cdMap.put("roleName", roleDetails.getRoleName());
        cdMap.put("roleLevel", roleDetails.getRoleLevel());
        cdMap.put("zoneId", roleDetails.getZoneId());
        cdMap.put("zoneName", roleDetails.getZoneName());
        // The TreeMap sorts its keys in String order, with upper case before lower case, so the
        // signed text runs roleLevel, roleName, roleid, uid, zoneId, zoneName.
        postSigned("//Role/Create", cdMap, 306);
    }

    /** Opens the signed-in user's centre page in the browser. */
    public void showUserCenter(Context context) {
        // The empty default means no one is signed in, which gives a URL ending in uid=.
        // Uri.encode escapes characters such as &, so the uid stays a single parameter.
        String uid = MelriDorSDKApplication.cd_uid.getString("userid", "");
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://sdk-server.example" + "//User/center?uid=" + Uri.encode(uid)));
        // Required because context may be the hover-button service rather than an activity, and
        // Android starts an activity from a non-activity context only in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void showHoverButton(Activity activity, boolean show, MelridorLoginCallBackListener listener) {
        // Stored in a static field that all SDK activities share. Each call replaces the previous
        // listener, even a call that hides the button.
        MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener = listener;
        Intent intent = new Intent(activity, MelridorFloatViewService.class);
        if (show) {
            activity.startService(intent);
        } else {
            activity.stopService(intent);
        }
    }

    /** The common part of a switch: forgets the signed-in user. */
    public void cdSwichAccount(Activity activity) {
        // commit writes synchronously. Afterwards showUserCenter reads the empty default.
        MelriDorSDKApplication.cd_uid.edit().remove("userid").commit();
    }

    private static void postSigned(final String path, TreeMap<String, String> cdMap, int tag) {
        // The sign is computed before the sign key is added, so it covers every other parameter in
        // sorted order. For example, activation signs the text channel=melridor_cn.
        cdMap.put("sign", MelridorParamsUtils.getSign(cdMap));
        OkGo.post("http://sdk-server.example" + path).tag(tag).params(cdMap)
                .execute(new MelridorJsonCallback<MelridorSdkGameUpdate>() {
                    @Override
                    public void onSuccess(MelridorSdkGameUpdate answer, Call call, Response response) {
                        // Both outcomes are only logged, so the caller never learns whether the
                        // report arrived.
                        ALog.e(path + " status:" + answer.status + " msg:" + answer.msg);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ALog.e(path + " " + e);
                    }
                });
    }
}
