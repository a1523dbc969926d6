/*
 * Loads a binary configuration resource once and exposes it as a lazily built singleton.
 * readResourceBytes pulls the whole resource into an IPW buffer. getInstance decodes that buffer
 * with IBH.decodeXorVB1 and checks a leading 32-bit magic value. It then reads the app id, app
 * key, channel id, orientation and a counted list of PayPoint records in that fixed order. Other
 * classes read orientation and payPoints from the returned instance.
 */
package com.belsanex.cn.ganga.melridor.config;

import android.util.Log;

import com.belsanex.cn.ganga.base.IBH;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.IPW;
import com.belsanex.cn.ganga.base.IR;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MelridorConfig {
	private static MelridorConfig instance;
	public String appId;
	public String appKey;
	public String channelId;
	public int orientation;
	public List<PayPoint> payPoints;

	public MelridorConfig() {
		this.payPoints = new ArrayList<PayPoint>();
	}

	/**
	 * Reads the resource in 1024-byte chunks until read returns a negative count. Any exception,
	 * including one from a resource that cannot be opened, makes it return null. If the stream was
	 * opened, it is closed whether or not the read succeeded.
	 */
	private static IPW readResourceBytes() {
		InputStream is = null;
		try {
			is = MelridorConfig.class.getResourceAsStream(String.valueOf(IR.Base()) + new String(ConfigKeys.resourcePath));
			IPW memoryBytes = new IPW();
			byte[] buffer = new byte[1024];
			int count = 0;
			while (true) {
				count = is.read(buffer, 0, buffer.length);
				if (count < 0) {
					break;
				}
				memoryBytes.write(buffer, 0, count);
			}
			return memoryBytes;
		} catch (Throwable ex) {

		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Throwable e) {
				}
			}
		}
		return null;
	}

	/**
	 * The instance is assigned before parsing starts. After any failure (null bytes, wrong magic,
	 * data too short) the catch prints a stack trace, and this call and every later call return
	 * that partly filled object without parsing again.
	 */
	public static MelridorConfig getInstance() {
		if (instance == null) {
			try {
				MelridorConfig.instance = new MelridorConfig();
				IPW configBytes = readResourceBytes();
				byte[] configData = configBytes.toByteArray();
				configData = IBH.decodeXorVB1(configData, 7);
				IPR configReader = new IPR(configData);
				int magic = configReader.readI32();
				// A mismatch here means the resource is wrong or was not decoded as expected; the
				// thrown exception sends control to the catch.
				if (magic != 0x89090901) {
					throw new Exception();
				}
				// Reads are strictly sequential, so the order of these calls must match the byte
				// layout of the resource exactly; each string read passes 2 to
				// readUTF8AsStringWithLength.
				MelridorConfig.instance.appId = configReader.readUTF8AsStringWithLength(2);
				MelridorConfig.instance.appKey = configReader.readUTF8AsStringWithLength(2);
				MelridorConfig.instance.channelId = configReader.readUTF8AsStringWithLength(2);
				MelridorConfig.instance.orientation = configReader.readI32();
				int payPointCount = configReader.readI32();
				Log.e("sfwarning", "count=" + payPointCount);
				// A count of zero or less leaves payPoints empty; each record is read as goods id,
				// item name, then amount.
				for (int i = 0; i < payPointCount; i++) {
					PayPoint payPoint = new PayPoint();
					payPoint.goodsId = configReader.readUTF8AsStringWithLength(2);
					payPoint.itemName = configReader.readUTF8AsStringWithLength(2);
					payPoint.amount = configReader.readI32();
					MelridorConfig.instance.payPoints.add(payPoint);
				}
				return MelridorConfig.instance;
			} catch (Throwable ex) {
				new Exception("don't find the necessary configuration file").printStackTrace();
			}
		}
		return MelridorConfig.instance;
	}
}
