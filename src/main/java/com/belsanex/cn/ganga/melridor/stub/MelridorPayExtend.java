/*
 * Runs one payment: payExtend stores the request and asks createOrder for an order, with this
 * object as the DoAfter, and the order outcome arrives in afterSuccess or afterFailed. On success,
 * submitPayment builds a MelriDorPayDetails from the request, MelridorExtend's zone and role
 * fields and the order id. It attaches a fresh MelridorPayCallback and hands the details to
 * CHDGameProxy. That callback later calls notifyPayResult, which forwards the result code to the
 * PayResultExtendFactory listener only when a class named by probeClassName can be loaded.
 */
package com.belsanex.cn.ganga.melridor.stub;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.melridor.sdk.a.CHDGameProxy;
import com.melridor.sdk.bean.MelriDorPayDetails;
import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.PayExtend;
import com.belsanex.cn.ganga.base.PayExtendInfo;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFMoney;
import com.belsanex.cn.ganga.base.SFOrder;
import com.belsanex.cn.ganga.helper.SFPayResultExtendListener;

import java.math.BigDecimal;

/**
 * 触动渠道支付：创建订单后通过 CHDGameProxy 发起支付
 * @see {@link #payExtend(Context, PayInfo)}
 */
public final class MelridorPayExtend extends PayExtend
        implements DoAfter {

    // Class name probed at runtime before reporting pay results
    private static final byte[] probeClassName = {
            99,
            111,
            109,
            46,
            115,
            110,
            111,
            119,
            102,
            105,
            115,
            104,
            46,
            99,
            110,
            46,
            103,
            97,
            110,
            103,
            97,
            46,
            98,
            97,
            115,
            101,
            46,
            73,
            80,
            97,
            121,
            82,
            101,
            115,
            117,
            108,
            116,
            69,
            120,
            112,
            97,
            110,
            100
    };
    /**
     * Replaced on every payExtend call; each pay callback keeps the request it was made for.
     */
    PayExtendInfo extendInfo;
    private Context context;

    public MelridorPayExtend(Context context, PayInfo payInfo) {
        this.context = context;
        // The cast requires the PayInfo given to be a PayExtendInfo; otherwise a
        // ClassCastException is thrown here.
        this.extendInfo = (PayExtendInfo) payInfo;
    }

    /**
     * @desc 订单创建失败时回调
     */
    @Override
    public final void afterFailed(String errorMsg, Exception exception) {
        // A failed order creation reaches payCallback with the error message as is;
        // notifyPayResult is not called on this path.
        if (this.extendInfo.payCallback != null) {
            this.extendInfo.payCallback.onFailed(errorMsg);
        }
    }

    /**
     * @desc 订单创建成功后发起支付
     */
    @Override
    public final void afterSuccess(SFOrder order) {
        submitPayment(order);
    }


    private void submitPayment(SFOrder order) {

        // Total in fen: unit price times defaultCount, cut to an int by intValue; for example a
        // unit price of 600 fen and a count of 2 give 1200.
        int amount = SFMoney.createFromRMBFen(new BigDecimal(extendInfo.unitPrice))
                .multiply(new BigDecimal(extendInfo.defaultCount)).valueOfRMBFen()
                .intValue();

        MelriDorPayDetails payDetails = new MelriDorPayDetails();
        // The context last passed to payExtend or the constructor must be an Activity, or this
        // cast fails.
        payDetails.setActivity((Activity) context);
        payDetails.setGoodsId(extendInfo.itemCode);
        payDetails.setProductName(extendInfo.itemName);
        payDetails.setAmount(amount); // 总金额
        payDetails.setNum(extendInfo.defaultCount);
        payDetails.setZone(MelridorExtend.zone);
        payDetails.setZoneName(MelridorExtend.zoneName);
        payDetails.setRoleName(MelridorExtend.roleName);
        payDetails.setRoleId(MelridorExtend.roleId);
        payDetails.setCallBackInfo(order.orderId);

        payDetails.setCallBackListener(MelridorActivityStub.loginListener);
        // 支付结果回调
        payDetails.setMelridorPayCallbackListener(new MelridorPayCallback(this));

        // Results arrive through MelridorPayCallback, not through a return value.
        CHDGameProxy.instance().melridorPay(payDetails);
    }

    @Override
    public final void payExtend(Context context, PayInfo payInfo) {
        this.context = context;

        this.extendInfo.isCharge = false;
        // The earlier request gets isCharge cleared before the field is replaced; callbacks
        // already made keep that earlier request.
        this.extendInfo = (PayExtendInfo) payInfo;

        // 创建订单，结束后会走afterSuccess或afterFailed
        createOrder(context, this.extendInfo, this, null);
    }

    private static boolean isSdkPresent(Context ctx) {
        try {
            // A class that cannot be loaded ends up in the catch, which logs a warning and returns
            // false.
            Class c = ctx.getClassLoader().loadClass(new String(probeClassName));
            return c != null;
        } catch (Exception e) {
            Log.w("melridor",
                    new String(probeClassName) + " not found");
        }
        return false;
    }

    protected final void notifyPayResult(String feeCode) {
        if (isSdkPresent(this.context)) {
            SFPayResultExtendListener listener = PayResultExtendFactory.getPayResultExtendListener();
            if (listener != null) {
                // The second argument is always the string "true", whatever the result code.
                listener.onPayResponse(feeCode, "true");
            }
        }
    }
}
