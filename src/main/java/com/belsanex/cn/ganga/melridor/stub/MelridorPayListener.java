package com.belsanex.cn.ganga.melridor.stub;

import android.util.Log;

import com.melridor.sdk.callback.MelridorPayCallbackListener;

final class MelridorPayListener implements MelridorPayCallbackListener {
	private MelridorCharger charger;

	MelridorPayListener(MelridorCharger charger) {
		super();
		this.charger = charger;
	}

	@Override
	public final void paySucced() {
		if (charger.payInfo.payCallback != null) {
			charger.payInfo.payCallback.onSuccess("SUCCESS");
			charger.notifyPayResult("pay_success");
			Log.e("melridor", "pay success");
		}
	}

	@Override
	public final void payError(final String reason) {
		if (charger.payInfo.payCallback != null) {
			charger.payInfo.payCallback.onFailed("FAIL");
			charger.notifyPayResult("pay_fail");
			Log.e("melridor", "pay fail error=" + reason);
		}
	}

	@Override
	public final void payCancel() {
		if (charger.payInfo.payCallback != null) {
			charger.payInfo.payCallback.onFailed("CANCEL");
			charger.notifyPayResult("pay_cancle");
			Log.e("melridor", "pay cancel");
		}
	}
}
