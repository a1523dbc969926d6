// Stand-in for the game-SDK aggregator that loads this adapter (not rebuilt here).
package com.belsanex.cn.ganga.base;

public interface DoAfter {
	void afterFailed(String orderId, Exception e);

	void afterSuccess(SFOrder order);
}
