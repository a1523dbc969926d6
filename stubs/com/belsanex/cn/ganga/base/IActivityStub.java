// Stand-in for the game-SDK aggregator that loads this adapter (not rebuilt here).
package com.belsanex.cn.ganga.base;

import android.app.Activity;
import android.content.Intent;

public interface IActivityStub {
	void applicationDestroy(Activity context);

	void applicationInit(Activity context);

	void onActivityResult(Activity context, int requestCode, int resultCode, Intent data);

	void onCreate(Activity context);

	void onDestroy(Activity context);

	void onNewIntent(Intent intent);

	void onPause(Activity context);

	void onRestart(Activity context);

	void onResume(Activity context);

	void onStop(Activity context);
}
