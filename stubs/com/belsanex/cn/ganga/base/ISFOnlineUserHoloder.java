// Stand-in for the game-SDK aggregator that loads this adapter (not rebuilt here).
package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineUser;

public final class ISFOnlineUserHoloder {
	private ISFOnlineUserHoloder() {
	}

	public static SFOnlineUser createUser(Activity activity, String id, String username, String token) {
		return new SFOnlineUser(id, username, token);
	}
}
