/*
 * Turns SDK login, cancel and exit callbacks into updates of the static login state in
 * MelridorActivityStub and into calls on MelridorUserManager.userListener. The activity is kept to
 * build the SFOnlineUser on success.
 */
package com.belsanex.cn.ganga.melridor.stub;

import android.app.Activity;
import android.util.Log;

import com.melridor.sdk.bean.MelridorUserInfo;
import com.melridor.sdk.callback.MelridorLoginCallBackListener;
import com.belsanex.cn.ganga.base.ISFOnlineUserHoloder;
import com.belsanex.cn.ganga.base64.Base64;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

/**
 * 楚动登陆回调
 *
 */
final class MelridorLoginListener implements MelridorLoginCallBackListener {
	private final Activity activity;

	MelridorLoginListener(final MelridorActivityStub activityStub, final Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void loginSucced(final MelridorUserInfo user) {
		Log.e("melridor", "login success");
		MelridorActivityStub.loggedIn = true;
		MelridorActivityStub.userId = user.uid;
		String username = user.username;
		String signkey = user.signkey;
		// The sign key is encoded to bytes with the platform default charset, then to URL-safe
		// Base64, before being handed to the host.
		SFOnlineUser onlineUser = ISFOnlineUserHoloder.createUser(this.activity, MelridorActivityStub.userId, username, Base64.encodeBase64URLSafeString(signkey.getBytes()));
		// userListener is called without a null check, so setUserListener must have run before any
		// login result arrives.
		MelridorUserManager.userListener.onLoginSuccess(onlineUser, "login success");
	}

	@Override
	public final void loginError(final Exception e) {
		Log.e("melridor", "login error=" + e.toString());
		MelridorActivityStub.loggedIn = false;
		MelridorUserManager.userListener.onLoginFailed(e.toString(), "Login");
	}

	@Override
	public final void loginCancel() {
		Log.e("melridor", "login cancel");
		MelridorActivityStub.loggedIn = false;
		// A cancelled login is reported to the host as a logout.
		MelridorUserManager.userListener.onLogout("Logout");
	}

	@Override
	public final void exitGame() {
		Log.e("melridor", "exitGame");
		if (MelridorExiter.exitListener != null) {
			// Nothing happens here unless MelridorExiter.exit has stored a listener.
			MelridorExiter.exitListener.onSDKExit(true);
		}
	}
}
