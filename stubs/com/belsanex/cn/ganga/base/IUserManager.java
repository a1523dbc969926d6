// Stand-in for the game-SDK aggregator that loads this adapter (not rebuilt here).
package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;

public interface IUserManager {
	void login(Activity context, Object data);

	void logout(Activity context, Object data);

	void setUserListener(Activity context, SFOnlineLoginListener listener);
}
