// Stand-in for the game-SDK aggregator that loads this adapter (not rebuilt here).
package com.belsanex.cn.ganga.base;

import java.io.ByteArrayOutputStream;

// A growing byte buffer (write, toByteArray).
public class IPW extends ByteArrayOutputStream {
}
