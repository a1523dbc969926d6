// Stand-in for the game-SDK aggregator that loads this adapter (not rebuilt here).
package com.belsanex.cn.ganga.helper;

public class SFOnlineUser {
	public final String id;
	public final String username;
	public final String token;

	public SFOnlineUser(String id, String username, String token) {
		this.id = id;
		this.username = username;
		this.token = token;
	}
}
