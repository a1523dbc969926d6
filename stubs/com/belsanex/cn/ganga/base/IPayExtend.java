// Stand-in for the game-SDK aggregator that loads this adapter (not rebuilt here).
package com.belsanex.cn.ganga.base;

import android.content.Context;

public interface IPayExtend {
	void payExtend(Context context, PayInfo payInfo);
}
