/*
 * Connects the host activity lifecycle to CHDGameProxy and holds the shared login state. onCreate
 * installs a MelridorLoginListener in a static field and schedules ActivityCreateTask 100 ms
 * later, which activates the game. Pause, resume and destroy forward to the proxy, and pause and
 * resume also toggle the hover button based on loggedIn. loggedIn and userId are written by
 * MelridorLoginListener and read here, by MelridorExtend and by payment.
 */
package com.belsanex.cn.ganga.melridor.stub;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.melridor.sdk.a.CHDGameProxy;
import com.melridor.sdk.callback.MelridorLoginCallBackListener;
import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.melridor.config.MelridorConfig;

import java.util.Iterator;
import java.util.List;

/**
 * 楚动游戏方活动方法实现
 *
 */
public final class MelridorActivityStub implements IActivityStub {
	/**
	 * Set true on login success and false on login error or cancel; it decides whether onResume
	 * shows the hover button.
	 */
	public static boolean loggedIn = false;
	/**
	 * Uid from the last successful login; it is null until the first one.
	 */
	static String userId;
	/**
	 * Listener shared by login, pay, exit and hover-button calls. Each onCreate replaces it with a
	 * new one bound to that activity.
	 */
	public static MelridorLoginCallBackListener loginListener;

	public static String getUserId() {
		return MelridorActivityStub.userId;
	}

	// 激活游戏
	public final void activateGame(final Activity context) {
		// An orientation of 0 in the config maps to true for setScreebDirection; any other value
		// maps to false.
		final boolean dir = MelridorConfig.getInstance().orientation == 0;
		CHDGameProxy.instance().setScreebDirection(context, dir);
		CHDGameProxy.instance().activationGame(context, true);
	}

	@Override
	public final void applicationDestroy(final Activity context) {
	}

	@Override
	public final void applicationInit(final Activity context) {
	}

	@Override
	public final void onActivityResult(final Activity context, final int requestCode, final int resultCode, final Intent data) {
	}

	/**
	 * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
	 * one, normally the main thread. The posted task keeps a reference to the activity until it
	 * runs.
	 */
	@Override
	public final void onCreate(final Activity context) {
		// The listener is there at once, for a login asked for before the SDK has started.
		MelridorActivityStub.loginListener = new MelridorLoginListener(this, context);
		// 延迟100毫秒后激活游戏
		new Handler().postDelayed(new ActivityCreateTask(this, context), 100L);
	}

	@Override
	public final void onDestroy(final Activity context) {
		// 执行楚动销毁
		CHDGameProxy.instance().melridorDestroy(context);
	}

	@Override
	public final void onNewIntent(final Intent intent) {
	}

	@Override
	public final void onPause(final Activity context) {
		// 执行楚动onPause
		CHDGameProxy.instance().melridorPause(context);
		// Passing false hides the hover button while the activity is paused, whatever the login
		// state.
		CHDGameProxy.instance().showHoverButton(context, false, MelridorActivityStub.loginListener);
	}

	@Override
	public final void onRestart(final Activity context) {
	}

	@Override
	public final void onResume(final Activity context) {
		Log.e("melridor", "islogin=" + MelridorActivityStub.loggedIn);
		CHDGameProxy.instance().melridorResume(context);
		// The hover button is shown on resume only once a login has succeeded.
		CHDGameProxy.instance().showHoverButton(context, MelridorActivityStub.loggedIn, MelridorActivityStub.loginListener);
	}

	@Override
	public final void onStop(final Activity context) {
		// Looks for this package's process among the running processes. A null process list
		// returns at once, and the loop ends at the first foreground match or at the end of the
		// list.
		ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = context.getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null) {
			return;
		}
		final Iterator<ActivityManager.RunningAppProcessInfo> iterator = appProcesses.iterator();
		while (true) {
			if (!iterator.hasNext()) {
				return;
			}
			ActivityManager.RunningAppProcessInfo runningAppProcessInfo = iterator.next();
			// 找到处于前台的本应用进程时结束查找
			if (runningAppProcessInfo.processName.equals(packageName) &&
					runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return;
			}

		}
	}
}
