package com.belsanex.cn.ganga.melridor.stub;

import android.util.Log;

import com.melridor.sdk.callback.MelridorPayCallbackListener;

final class MelridorPayCallback
        implements MelridorPayCallbackListener {
    /**
     * Reads owner.extendInfo at callback time, so it sees whichever request was set last.
     */
    private MelridorPayExtend owner;

    MelridorPayCallback(MelridorPayExtend payExtend) {
        this.owner = payExtend;
    }

    @Override
    public final void paySucced() {
        // With no payCallback, nothing is reported, including notifyPayResult.
        if (this.owner.extendInfo.payCallback != null) {
            this.owner.extendInfo.payCallback.onSuccess("SUCCESS");
            this.owner.notifyPayResult("pay_success");
            Log.e("melridor", "pay success");
        }
    }


    @Override
    public final void payError(String errorMsg) {
        if (this.owner.extendInfo.payCallback != null) {
            // The caller only gets "FAIL"; errorMsg goes to the log alone.
            this.owner.extendInfo.payCallback.onFailed("FAIL");
            this.owner.notifyPayResult("pay_fail");
            Log.e("melridor", "pay fail error=" + errorMsg);
        }
    }


    @Override
    public final void payCancel() {
        if (this.owner.extendInfo.payCallback != null) {
            this.owner.extendInfo.payCallback.onFailed("CANCEL");
            this.owner.notifyPayResult("pay_cancle");
            Log.e("melridor", "pay cancel");
        }
    }
}
