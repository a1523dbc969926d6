// Stand-in for the channel's login and billing service SDK (not rebuilt here): answers at once on the calling thread.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.content.Context;

/**
 * The one IGPApi that GPApiFactory hands out. The account stands for what a player types into the
 * service's own sign-in screen; buy answers unpaid unless a test itself sets paid.
 */
public final class StandInGPApi implements IGPApi {
	private static final int NOT_SIGNED_IN = 1;
	private static final int UNPAID = 1;

	public String appId;
	public String appKey;
	public IGPSDKInnerEventObserver eventObserver;
	public GPSDKGamePayment lastPayment;
	private String uin;
	private String accountName;
	private boolean paid;

	StandInGPApi() {
	}

	/** The account that the next login or reLogin signs in; null signs in none. */
	public void setAccount(String uin, String accountName) {
		this.uin = uin;
		this.accountName = accountName;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	@Override
	public void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv observer) {
		this.appId = appId;
		this.appKey = appKey;
		observer.onInitFinish(new GPSDKInitResult());
	}

	@Override
	public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
		this.eventObserver = observer;
	}

	@Override
	public void login(Activity activity, IGPUserObsv observer) {
		GPUserResult result = new GPUserResult();
		result.mErrCode = uin == null ? NOT_SIGNED_IN : 0;
		observer.onFinish(result);
	}

	@Override
	public void reLogin(Context context, IGPUserObsv observer) {
		login(null, observer);
	}

	@Override
	public String getLoginUin() {
		return uin;
	}

	@Override
	public String getAccountName() {
		return accountName;
	}

	@Override
	public void buy(GPSDKGamePayment payment, IGPPayObsv observer) {
		lastPayment = payment;
		GPPayResult result = new GPPayResult();
		result.mErrCode = paid ? 0 : UNPAID;
		observer.onPayFinish(result);
	}

	@Override
	public void exit(IGPExitObsv observer) {
		observer.onExitFinish(new GPExitResult());
	}
}
