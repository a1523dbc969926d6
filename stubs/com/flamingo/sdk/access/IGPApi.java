// Stand-in for the channel's login and billing service SDK (not rebuilt here): answers at once on the calling thread.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.content.Context;

public interface IGPApi {
	void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv observer);

	void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer);

	void login(Activity activity, IGPUserObsv observer);

	void reLogin(Context context, IGPUserObsv observer);

	String getLoginUin();

	String getAccountName();

	void buy(GPSDKGamePayment payment, IGPPayObsv observer);

	void exit(IGPExitObsv observer);
}
