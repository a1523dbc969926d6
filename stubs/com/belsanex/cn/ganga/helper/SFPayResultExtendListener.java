// Stand-in for the game-SDK aggregator that loads this adapter (not rebuilt here).
package com.belsanex.cn.ganga.helper;

public interface SFPayResultExtendListener {
	void onPayResponse(String result, String extra);
}
