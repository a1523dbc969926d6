// Stand-in for the game-SDK aggregator that loads this adapter (not rebuilt here).
package com.belsanex.cn.ganga.base;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

// Reads big-endian values from a byte array.
public class IPR {
	private final DataInputStream in;

	public IPR(byte[] data) {
		this.in = new DataInputStream(new ByteArrayInputStream(data));
	}

	public int readI32() throws IOException {
		return in.readInt();
	}

	/** A string stored as a big-endian length of lengthBytes bytes, then that many bytes of UTF-8. */
	public String readUTF8AsStringWithLength(int lengthBytes) throws IOException {
		int length = 0;
		for (int i = 0; i < lengthBytes; i++) {
			length = (length << 8) | in.readUnsignedByte();
		}
		byte[] bytes = new byte[length];
		in.readFully(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
