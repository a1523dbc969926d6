// Stand-in for the channel's login and billing service SDK (not rebuilt here): answers at once on the calling thread.
package com.flamingo.sdk.access;

import android.app.Activity;

public class GPSDKGamePayment {
	public String mItemName;
	public float mItemPrice;
	public String mPaymentDes;
	public float mItemOrigPrice;
	public String mItemId;
	public String mSerialNumber;
	public Activity mCurrentActivity;
	public String mReserved;
}
