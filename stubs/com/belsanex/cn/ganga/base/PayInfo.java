// Stand-in for the game-SDK aggregator that loads this adapter (not rebuilt here).
package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.helper.SFPayCallback;

public class PayInfo {
	public boolean isCharge;
	public SFPayCallback payCallback;
	public int defaultCount;
	/** Price of one item in fen. */
	public int unitPrice;
	public String itemName;
}
