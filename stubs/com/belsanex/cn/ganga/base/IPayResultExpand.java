// Stand-in for the game-SDK aggregator that loads this adapter (not rebuilt here).
package com.belsanex.cn.ganga.base;

import android.content.Context;

import com.belsanex.cn.ganga.helper.SFPayResultExtendListener;

public interface IPayResultExpand {
	void setPayResultExtendListener(Context context, SFPayResultExtendListener listener);
}
