/*
 * Translates the SDK pay result into the host's payment callback and the extend-listener
 * notification.
 */
package com.belsanex.cn.ganga.melridor.stub;

import android.util.Log;

import com.belsanex.cn.ganga.base.PayInfo;
import com.melridor.sdk.callback.MelridorPayCallbackListener;

final class MelridorPayListener implements MelridorPayCallbackListener {
	private MelridorCharger charger;
	/** The payment that this listener was made for, kept as it was when the payment started. */
	private final PayInfo payInfo;

	MelridorPayListener(MelridorCharger charger) {
		this.charger = charger;
		this.payInfo = charger.payInfo;
	}

	@Override
	public final void paySucced() {
		// When payCallback is null, none of the steps in this branch run, including
		// notifyPayResult and the log line.
		if (payInfo.payCallback != null) {
			payInfo.payCallback.onSuccess("SUCCESS");
			charger.notifyPayResult("pay_success");
			Log.e("melridor", "pay success");
		}
	}

	@Override
	public final void payError(final String reason) {
		if (payInfo.payCallback != null) {
			// Failure and cancel both go to onFailed and differ only by the FAIL or CANCEL text;
			// the reason is only logged.
			payInfo.payCallback.onFailed("FAIL");
			charger.notifyPayResult("pay_fail");
			Log.e("melridor", "pay fail error=" + reason);
		}
	}

	@Override
	public final void payCancel() {
		if (payInfo.payCallback != null) {
			payInfo.payCallback.onFailed("CANCEL");
			charger.notifyPayResult("pay_cancle");
			Log.e("melridor", "pay cancel");
		}
	}
}
