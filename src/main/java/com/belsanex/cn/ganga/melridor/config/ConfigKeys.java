/*
 * Holds byte-array constants; MelridorConfig builds its resource path from resourcePath.
 */
package com.belsanex.cn.ganga.melridor.config;

public final class ConfigKeys {
	public static final byte[] resourcePath = {};
	public static final byte[] keyB = {};
	public static final byte[] keyC = {};
	public static final byte[] keyD = {};
}
