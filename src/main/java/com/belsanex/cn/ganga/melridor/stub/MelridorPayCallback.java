/*
 * Receives the payment SDK's result for one payment and forwards it both to the request's
 * payCallback and, as a result code, to the owning MelridorPayExtend's notifyPayResult.
 */
package com.belsanex.cn.ganga.melridor.stub;

import android.util.Log;

import com.belsanex.cn.ganga.base.PayExtendInfo;
import com.melridor.sdk.callback.MelridorPayCallbackListener;

final class MelridorPayCallback
        implements MelridorPayCallbackListener {
    private MelridorPayExtend owner;
    /**
     * The request that this payment was made for, kept as it was when the payment started.
     */
    private final PayExtendInfo extendInfo;

    MelridorPayCallback(MelridorPayExtend payExtend) {
        this.owner = payExtend;
        // Copied here because the owner's field is replaced by the next payExtend call; the owner
        // is still used to report results.
        this.extendInfo = payExtend.extendInfo;
    }

    @Override
    public final void paySucced() {
        // With no payCallback set, the result is dropped: notifyPayResult is not called and
        // nothing is logged.
        if (this.extendInfo.payCallback != null) {
            this.extendInfo.payCallback.onSuccess("SUCCESS");
            this.owner.notifyPayResult("pay_success");
            Log.e("melridor", "pay success");
        }
    }


    @Override
    public final void payError(String errorMsg) {
        if (this.extendInfo.payCallback != null) {
            this.extendInfo.payCallback.onFailed("FAIL");
            this.owner.notifyPayResult("pay_fail");
            Log.e("melridor", "pay fail error=" + errorMsg);
        }
    }


    @Override
    public final void payCancel() {
        if (this.extendInfo.payCallback != null) {
            this.extendInfo.payCallback.onFailed("CANCEL");
            this.owner.notifyPayResult("pay_cancle");
            Log.e("melridor", "pay cancel");
        }
    }
}
