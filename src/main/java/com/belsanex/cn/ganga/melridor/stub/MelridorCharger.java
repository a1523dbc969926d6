/*
 * Runs a purchase in two stages. pay or charge stores the PayInfo and Context and asks the base
 * Charger to create an order, with this object as the callback. afterSuccess then finds a matching
 * PayPoint in MelridorConfig and starts the SDK payment through CHDGameProxy. The result arrives
 * at a MelridorPayListener, which reports to the PayInfo callback and calls notifyPayResult. Only
 * one PayInfo and Context are held, so a payment started before the previous order returns
 * replaces them.
 */
package com.belsanex.cn.ganga.melridor.stub;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.melridor.sdk.a.CHDGameProxy;
import com.melridor.sdk.bean.MelriDorPayDetails;
import com.belsanex.cn.ganga.base.Charger;
import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFMoney;
import com.belsanex.cn.ganga.base.SFOrder;
import com.belsanex.cn.ganga.melridor.config.MelridorConfig;
import com.belsanex.cn.ganga.melridor.config.PayPoint;
import com.belsanex.cn.ganga.helper.SFPayResultExtendListener;

import java.math.BigDecimal;
import java.util.Iterator;

public final class MelridorCharger extends Charger implements DoAfter {

	/**
	 * Name of the class whose loadability decides whether notifyPayResult reports to the extend
	 * listener.
	 */
	private static final byte[] requiredClassName = {};

	private Context context;
	/**
	 * Package-private so MelridorPayListener can capture it when a payment starts.
	 */
	PayInfo payInfo;

	@Override
	public final void pay(final Context context, final PayInfo payInfo) {
		this.context = context;
		// pay and charge differ only in the isCharge flag they set before createOrder.
		payInfo.isCharge = false;
		this.payInfo = payInfo;
		this.createOrder(context, payInfo, this, null);
	}

	@Override
	public final void charge(final Context context, final PayInfo payInfo) {
		this.context = context;
		payInfo.isCharge = true;
		this.payInfo = payInfo;
		this.createOrder(context, payInfo, this, null);
	}

	@Override
	public final void afterFailed(final String orderId, final Exception e) {
		if (this.payInfo.payCallback != null) {
			this.payInfo.payCallback.onFailed(orderId);
		}
	}

	@Override
	public final void afterSuccess(final SFOrder order) {
		this.startMelridorPay(order);
	}

	/**
	 * A pay point matches when its item name equals payInfo.itemName and either its amount equals
	 * unitPrice times defaultCount or its amount is 0, which accepts any price. The first match in
	 * config order wins. Example: with unitPrice 600 and defaultCount 2, price is 1200, so a
	 * same-named point with amount 1200 or 0 is used. With no match, only a log line is written
	 * and no callback fires.
	 */
	private void startMelridorPay(final SFOrder order) {
		// 以玩家选择的金额、道具名称来定位计费点。
		final int defaultCount = this.payInfo.defaultCount;
		// 基于默认数量来定义价格。
		final int price = this.payInfo.unitPrice * defaultCount;
		// 获取道具名称。
		final String itemName = this.payInfo.itemName;
		// 循环查找匹配的计费点。
		PayPoint payPoint = null;
		// Each PayPoint's itemName must be non-null, because equals is called on it.
		for (final Iterator<PayPoint> iterator = MelridorConfig.getInstance().payPoints.iterator(); iterator.hasNext();) {
			final PayPoint p = iterator.next();
			// 名称相同且金额相同，或名称相同且计费点金额为0
			if ((p.amount == price && p.itemName.equals(itemName)) ||
					(p.itemName.equals(itemName) && p.amount == 0)) {
				payPoint = p;
				break;
			}
		}
		if (payPoint == null) {
			Log.e("melridor", "dont find pay point");
			return;
		}

		//calculate price
		BigDecimal defaultPrice = new BigDecimal(this.payInfo.unitPrice);
		BigDecimal defaultNum = new BigDecimal(this.payInfo.defaultCount);
		// The amount sent to the SDK is built through SFMoney and BigDecimal from the same
		// unitPrice and defaultCount, then narrowed with intValue.
		final int charge = (SFMoney.createFromRMBFen(defaultPrice).multiply(defaultNum).valueOfRMBFen()).intValue();

		MelriDorPayDetails melridorPayDetail = new MelriDorPayDetails();
		// The Context stored by pay or charge must be an Activity, or this cast throws
		// ClassCastException.
		melridorPayDetail.setActivity((Activity) context);
		melridorPayDetail.setGoodsId(payPoint.goodsId);
		melridorPayDetail.setProductName(this.payInfo.itemName);
		melridorPayDetail.setAmount(charge);
		melridorPayDetail.setNum(this.payInfo.defaultCount);
		// Role and zone come from the statics set by MelridorExtend.setRoleData; they are null if
		// that was never called.
		melridorPayDetail.setZone(MelridorExtend.zone);
		melridorPayDetail.setZoneName(MelridorExtend.zoneName);
		melridorPayDetail.setRoleName(MelridorExtend.roleName);
		melridorPayDetail.setRoleId(MelridorExtend.roleId);
		// The order id is sent as callback info so the payment can be tied to the order created
		// earlier.
		melridorPayDetail.setCallBackInfo(order.orderId);
		melridorPayDetail.setCallBackListener(MelridorActivityStub.loginListener);
		// A new listener is made for each payment so it captures the PayInfo current at this
		// point.
		melridorPayDetail.setMelridorPayCallbackListener(new MelridorPayListener(this));
		CHDGameProxy.instance().melridorPay(melridorPayDetail);
	}

	/**
	 * @return 指定的类是否可以加载。
	 */
	private static boolean hasRequiredClass(Context context) {
		try {
			ClassLoader classLoader = context.getClassLoader();
			if (classLoader.loadClass(new String(requiredClassName)) != null) {
				return true;
			}
		} catch (Exception ex) {
			Log.w("melridor",
					new String(requiredClassName) + " not found");
		}
		return false;
	}

	/**
	 * Passes the result together with "true" to the extend listener only when the required class
	 * loads with the last stored context and a listener has been set through
	 * PayResultExtendFactory; otherwise it does nothing.
	 */
	protected final void notifyPayResult(String result) {
		boolean ifPayExtend = hasRequiredClass(context);

		if (ifPayExtend) {
			SFPayResultExtendListener mPayResultExtListener = PayResultExtendFactory
					.getPayResultExtendListener();
			if (mPayResultExtListener != null) {
				mPayResultExtListener.onPayResponse(result, "true");
			}
			return;
		}
	}
}
