// Stand-in for the game-SDK aggregator that loads this adapter (not rebuilt here).
package com.belsanex.cn.ganga.base;

import android.content.Context;

import java.util.UUID;

// The one place where the aggregator makes an order: a fresh order id, then afterSuccess.
final class OrderMaker {
	private OrderMaker() {
	}

	static void createOrder(Context context, PayInfo payInfo, DoAfter doAfter, Object extra) {
		SFOrder order = new SFOrder();
		order.orderId = UUID.randomUUID().toString().replace("-", "");
		doAfter.afterSuccess(order);
	}
}
