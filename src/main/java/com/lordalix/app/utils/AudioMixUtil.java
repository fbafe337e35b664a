/*
 * Mixes several raw 16-bit little-endian PCM files into one output file, block by block. mixAudios
 * opens each existing input, then repeatedly reads one 8192-byte block from each through
 * readFully, adds the samples into an int buffer, clips them and writes the block. It stops once
 * no input yields a sample. Streams are closed through close on both paths, and the listener, when
 * set, hears of success or of an IOException after the output is closed.
 */
package com.lordalix.app.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Mixes raw PCM files of one format (16-bit little-endian, same rate and channels) by adding the
 * samples and clipping to the 16-bit range. The output is as long as the longest input; a
 * shorter or missing input counts as silence. mixAudios blocks; the listener hears back on the
 * calling thread.
 */
public class AudioMixUtil {

    public interface AudioMixListener {
        void onAudioMixFinish();

        void onAudioMixError();
    }

    private static final int BUFFER = 8192;
    private final AudioMixListener listener;

    public AudioMixUtil(AudioMixListener listener) {
        this.listener = listener;
    }

    public void mixAudios(File[] inputs, String outPath) {
        InputStream[] streams = new InputStream[inputs.length];
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(outPath))) {
            for (int i = 0; i < inputs.length; i++) {
                if (inputs[i] != null && inputs[i].isFile()) {
                    streams[i] = new BufferedInputStream(new FileInputStream(inputs[i]));
                }
            }
            byte[] buf = new byte[BUFFER];
            // Ints hold the running sum so several loud inputs can add past the 16-bit range
            // before clipping.
            int[] sum = new int[BUFFER / 2];
            while (true) {
                int longest = 0;
                Arrays.fill(sum, 0);
                for (InputStream in : streams) {
                    // readFully returns a short count only at end of stream, so each input stays
                    // sample-aligned across rounds; a null slot counts as silence.
                    int n = in == null ? 0 : readFully(in, buf);
                    for (int s = 0; s < n / 2; s++) {
                        // The low byte is masked and the high byte sign-extended, so the bytes
                        // 0x00, 0x80 decode to -32768.
                        sum[s] += (short) ((buf[2 * s] & 0xff) | (buf[2 * s + 1] << 8));
                    }
                    longest = Math.max(longest, n / 2);
                }
                if (longest == 0) {
                    break;
                }
                for (int s = 0; s < longest; s++) {
                    // Clips the sum to the 16-bit range, e.g. 20000 + 20000 = 40000 becomes 32767.
                    int v = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sum[s]));
                    // buf can be reused for output because every input was already read this
                    // round.
                    buf[2 * s] = (byte) v;
                    buf[2 * s + 1] = (byte) (v >> 8);
                }
                out.write(buf, 0, longest * 2);
            }
        } catch (IOException e) {
            LogUtils.e("AudioMixUtil", "mix failed: " + e);
            close(streams);
            if (listener != null) {
                listener.onAudioMixError();
            }
            return;
        }
        close(streams);
        if (listener != null) {
            listener.onAudioMixFinish();
        }
    }

    private static int readFully(InputStream in, byte[] buf) throws IOException {
        int total = 0;
        int n;
        while (total < buf.length && (n = in.read(buf, total, buf.length - total)) != -1) {
            total += n;
        }
        return total;
    }

    private static void close(InputStream[] streams) {
        for (InputStream in : streams) {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
