// Stand-in for the game-SDK aggregator that loads this adapter (not rebuilt here).
package com.belsanex.cn.ganga.helper;

public interface SFOnlineLoginListener {
	void onLogout(Object logoutInfo);

	void onLoginSuccess(SFOnlineUser user, Object loginInfo);

	void onLoginFailed(String reason, Object loginInfo);
}
