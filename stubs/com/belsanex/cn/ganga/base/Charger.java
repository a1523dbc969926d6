// Stand-in for the game-SDK aggregator that loads this adapter (not rebuilt here).
package com.belsanex.cn.ganga.base;

import android.content.Context;

public abstract class Charger implements ICharger {
	protected void createOrder(Context context, PayInfo payInfo, DoAfter doAfter, Object extra) {
		OrderMaker.createOrder(context, payInfo, doAfter, extra);
	}
}
