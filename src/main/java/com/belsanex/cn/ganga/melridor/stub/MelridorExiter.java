/*
 * Starts the SDK exit flow and stores the caller's listener in a static field.
 * MelridorLoginListener.exitGame later calls onSDKExit(true) on that listener, and each exit call
 * replaces the stored one.
 */
package com.belsanex.cn.ganga.melridor.stub;

import android.app.Activity;

import com.melridor.sdk.a.CHDGameProxy;
import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

public final class MelridorExiter implements IExiter {
	public static SFOnlineExitListener exitListener;

	@Override
	public final void exit(final Activity context, final SFOnlineExitListener listener) {
		MelridorExiter.exitListener = listener;
		CHDGameProxy.instance().melridorExitGame(context, MelridorActivityStub.loginListener);
	}
}
