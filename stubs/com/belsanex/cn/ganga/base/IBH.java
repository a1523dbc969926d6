// Stand-in for the game-SDK aggregator that loads this adapter (not rebuilt here).
package com.belsanex.cn.ganga.base;

// Decodes nothing: the data is returned as it is (the config file ships without the XOR).
public final class IBH {
	private IBH() {
	}

	public static byte[] decodeXorVB1(byte[] data, int key) {
		return data;
	}
}
