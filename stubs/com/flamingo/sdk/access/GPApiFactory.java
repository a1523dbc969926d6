// Stand-in for the channel's login and billing service SDK (not rebuilt here): answers at once on the calling thread.
package com.flamingo.sdk.access;

import android.content.Context;

public final class GPApiFactory {
	private static final StandInGPApi API = new StandInGPApi();

	private GPApiFactory() {
	}

	public static IGPApi getGPApi() {
		return API;
	}

	public static void getGPApiForMarshmellow(Context context, Callback callback) {
		callback.onCallBack(API);
	}
}
