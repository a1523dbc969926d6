// Stand-in for the game-SDK aggregator that loads this adapter (not rebuilt here).
package com.belsanex.cn.ganga.base;

public final class IR {
	private IR() {
	}

	/** Class-path path of the channel config file. */
	public static String Base() {
		return "/melridor/channel_config.bin";
	}
}
