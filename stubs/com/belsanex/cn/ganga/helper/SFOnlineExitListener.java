// Stand-in for the game-SDK aggregator that loads this adapter (not rebuilt here).
package com.belsanex.cn.ganga.helper;

public interface SFOnlineExitListener {
	void onSDKExit(boolean exit);
}
