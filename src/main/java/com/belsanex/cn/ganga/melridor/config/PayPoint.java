/*
 * One pay point from the config: goods id, item name and amount.
 */
package com.belsanex.cn.ganga.melridor.config;

public final class PayPoint {
	public int amount;
	public String goodsId;
	public String itemName;
}
