// Stand-in for the channel's login and billing service SDK (not rebuilt here): answers at once on the calling thread.
package com.flamingo.sdk.access;

public interface Callback {
	void onCallBack(IGPApi api);
}
