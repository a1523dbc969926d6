// Stand-in for the game-SDK aggregator that loads this adapter (not rebuilt here).
package com.belsanex.cn.ganga.helper;

// The game's pay result callback (PayInfo.payCallback).
public interface SFPayCallback {
	void onSuccess(String result);

	void onFailed(String result);
}
