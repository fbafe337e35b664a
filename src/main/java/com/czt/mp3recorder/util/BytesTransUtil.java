/*
 * Converts between little-endian byte pairs and 16-bit samples through one shared instance. Sample
 * i always sits in bytes 2i (low) and 2i+1 (high).
 */
package com.czt.mp3recorder.util;

/**
 * Converts between 16-bit little-endian PCM bytes and samples.
 */
public class BytesTransUtil {

    private static final BytesTransUtil INSTANCE = new BytesTransUtil();

    public static BytesTransUtil getInstance() {
        return INSTANCE;
    }

    public short[] Bytes2Shorts(byte[] bytes) {
        short[] shorts = new short[bytes.length / 2];
        for (int i = 0; i < shorts.length; i++) {
            // The low byte is masked to 0..255 so its sign does not spread, while the high byte
            // keeps its sign. For example, bytes 0x34, 0xFF give 0xFF34, which is -204. An odd
            // last byte is dropped by the halving above.
            shorts[i] = (short) ((bytes[2 * i] & 0xFF) | (bytes[2 * i + 1] << 8));
        }
        return shorts;
    }

    public byte[] Shorts2Bytes(short[] shorts) {
        byte[] bytes = new byte[shorts.length * 2];
        for (int i = 0; i < shorts.length; i++) {
            // The cast keeps only the low 8 bits. The shift then puts the high 8 bits into the
            // next byte.
            bytes[2 * i] = (byte) shorts[i];
            bytes[2 * i + 1] = (byte) (shorts[i] >> 8);
        }
        return bytes;
    }
}
