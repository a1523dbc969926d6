/*
 * Creates a MelridorPayExtend on the first call, using that call's context and payInfo, and reuses
 * it afterwards, passing each call's arguments to payExtend.
 */
package com.belsanex.cn.ganga.melridor.stub;

import android.content.Context;

import com.belsanex.cn.ganga.base.IPayExtend;
import com.belsanex.cn.ganga.base.PayInfo;

public class PayExtendFactory implements IPayExtend {
	private MelridorPayExtend payExtend;

	@Override
	public void payExtend(Context context, PayInfo payInfo) {
		if (payExtend == null) {
			payExtend = new MelridorPayExtend(context, payInfo);
		}
		payExtend.payExtend(context, payInfo);
	}

}
