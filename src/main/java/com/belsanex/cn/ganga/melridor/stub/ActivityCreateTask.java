/*
 * Runnable posted by MelridorActivityStub.onCreate. It activates the game, which also sets the
 * screen direction, before it forwards onCreate to CHDGameProxy for the same activity.
 */
package com.belsanex.cn.ganga.melridor.stub;

import android.app.Activity;

import com.melridor.sdk.a.CHDGameProxy;

final class ActivityCreateTask implements Runnable {
	private MelridorActivityStub activityStub;
	private final Activity activity;

	ActivityCreateTask(MelridorActivityStub activityStub, final Activity activity) {
		this.activityStub = activityStub;
		this.activity = activity;
	}

	@Override
	public final void run() {
		activityStub.activateGame(this.activity);
		CHDGameProxy.instance().melridorOnCreate(this.activity);
	}
}
