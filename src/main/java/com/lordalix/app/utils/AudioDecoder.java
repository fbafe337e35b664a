/*
 * Reads the first audio track with MediaExtractor and feeds it through a MediaCodec decoder on a
 * new thread. Each decoded buffer passes through write, which interpolates it and appends the
 * bytes to a temporary file. The resampler keeps its last frame and fractional position in fields,
 * so the curve continues across buffer boundaries. After end of stream the temp file replaces any
 * existing pcm file; any exception deletes the temp file and reports failure.
 */
package com.lordalix.app.utils;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * Decodes a compressed audio file (e.g. m4a) on its own thread into raw PCM as the recorder's
 * background track needs it: 44100 Hz, stereo, 16-bit little-endian. Mono is doubled, other rates
 * are resampled linearly. The PCM is written to "<pcm>.temp" and renamed when complete, so a
 * present pcm file is always whole. Listener calls come from the decoding thread.
 */
public class AudioDecoder {

    public interface DecodeListener {
        void decodeFinish(String decodeFilepath);

        void decodeProgress(int progress);

        void decodeFailed();
    }

    private static final int OUT_RATE = 44100;
    /**
     * Each dequeue waits at most 10 ms, so the loop keeps alternating between feeding input and
     * draining output.
     */
    private static final long TIMEOUT_US = 10000;
    private final String srcPath;
    private final String pcmPath;
    private final String name;
    private DecodeListener listener;
    // Resampler state: the last input frame and the next output position past it, in input frames.
    private int prevL, prevR;
    /**
     * False until the very first frame arrives; that frame only primes prevL and prevR and
     * produces no output.
     */
    private boolean hasPrev;
    private double pos;

    public AudioDecoder(String srcPath, String pcmPath, String name) {
        this.srcPath = srcPath;
        this.pcmPath = pcmPath;
        this.name = name;
    }

    public void setDecodeListener(DecodeListener listener) {
        this.listener = listener;
    }

    /**
     * Returns at once; results arrive only through the listener, and with no listener the output
     * file is the only result.
     */
    public void start() {
        new Thread(this::decode, "AudioDecoder-" + name).start();
    }

    private void decode() {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        File tmp = new File(pcmPath + ".temp");
        try {
            extractor.setDataSource(srcPath);
            MediaFormat format = null;
            // Selects the first track whose mime starts with audio/ and stops searching there; a
            // file with no such track ends in decodeFailed.
            for (int i = 0; i < extractor.getTrackCount() && format == null; i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                if (f.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                    extractor.selectTrack(i);
                    format = f;
                }
            }
            if (format == null) {
                throw new IOException("no audio track in " + srcPath);
            }
            // Duration in microseconds is used only for progress; when it is absent it stays 0 and
            // progress is reported as 0 throughout.
            long duration = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
            int rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            ByteBuffer[] inputs = codec.getInputBuffers();
            ByteBuffer[] outputs = codec.getOutputBuffers();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            int lastProgress = -1;
            try (OutputStream out = new BufferedOutputStream(new FileOutputStream(tmp))) {
                while (true) {
                    if (!inputDone) {
                        int in = codec.dequeueInputBuffer(TIMEOUT_US);
                        if (in >= 0) {
                            int size = extractor.readSampleData(inputs[in], 0);
                            // A negative size means the extractor has no more samples. An empty
                            // buffer flagged end of stream tells the codec to flush, and no more
                            // input is queued after it.
                            if (size < 0) {
                                codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                inputDone = true;
                            } else {
                                codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                                extractor.advance();
                            }
                        }
                    }
                    int index = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                    if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        outputs = codec.getOutputBuffers();
                    } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        MediaFormat f = codec.getOutputFormat();
                        rate = f.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                        channels = f.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    } else if (index >= 0) {
                        ByteBuffer buf = outputs[index];
                        buf.position(info.offset);
                        buf.limit(info.offset + info.size);
                        // position and limit frame the valid bytes, and slice makes them start at
                        // index 0. The explicit order is needed because a slice defaults to
                        // big-endian.
                        write(buf.slice().order(ByteOrder.LITTLE_ENDIAN).asShortBuffer(), channels, rate, out);
                        codec.releaseOutputBuffer(index, false);
                        // Example: a duration of 200,000,000 us and a buffer at 50,000,000 us give
                        // 25. Values past the end are capped at 100, and the listener hears a
                        // repeated value only once.
                        int progress = duration > 0 ? (int) Math.min(100, info.presentationTimeUs * 100 / duration) : 0;
                        if (progress != lastProgress && listener != null) {
                            listener.decodeProgress(progress);
                        }
                        lastProgress = progress;
                        // End of stream on the output side is the only way out of the loop, so it
                        // depends on the end flag having been queued on input.
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            break;
                        }
                    }
                }
            }
            // The stream is closed by now, so all buffered bytes are in the file before the
            // rename. An older pcm is deleted first because renameTo may fail onto an existing
            // file.
            File pcm = new File(pcmPath);
            if (pcm.exists()) {
                pcm.delete();
            }
            if (!tmp.renameTo(pcm)) {
                throw new IOException("cannot rename " + tmp);
            }
            if (listener != null) {
                listener.decodeFinish(pcmPath);
            }
        } catch (Exception e) {
            LogUtils.e("AudioDecoder", "decode of " + srcPath + " failed: " + e);
            // Any failed step, including the rename, drops the partial temp file before reporting.
            tmp.delete();
            if (listener != null) {
                listener.decodeFailed();
            }
        } finally {
            if (codec != null) {
                try {
                    // stop throws when the codec was created but never started; release still
                    // runs.
                    codec.stop();
                } catch (Exception ignored) {
                    // not started
                }
                codec.release();
            }
            extractor.release();
        }
    }

    /** Converts one decoded buffer to 44.1 kHz stereo and appends it. */
    private void write(ShortBuffer samples, int channels, int rate, OutputStream out) throws IOException {
        // Input frames per output frame: 22050 Hz gives 0.5, so each input interval yields two
        // outputs, and 44100 Hz gives 1.
        double step = (double) rate / OUT_RATE;
        int frames = samples.remaining() / channels;
        // Room for the expected output frames plus two spare ones, at four bytes per frame. If the
        // carried-over pos still overflows it, the loop below flushes early.
        byte[] bytes = new byte[(int) (frames / step + 2) * 4];
        int n = 0;
        for (int i = 0; i < frames; i++) {
            int l = samples.get(i * channels);
            // Mono repeats its sample on both sides; with more than two channels only the first
            // two are kept.
            int r = channels > 1 ? samples.get(i * channels + 1) : l;
            if (!hasPrev) {
                prevL = l;
                prevR = r;
                hasPrev = true;
                continue;
            }
            // Emits every output point between prev and this frame. Example at 22050 Hz: prevL 100
            // and l 200 give 100 at pos 0 and 150 at pos 0.5. pos then reaches 1 and drops to 0
            // after the subtraction, so output lags input by one frame.
            while (pos < 1) {
                if (n + 4 > bytes.length) {
                    out.write(bytes, 0, n);
                    n = 0;
                }
                // The cast truncates toward zero, and a point between two 16-bit values stays in
                // 16-bit range.
                n = put(bytes, n, (int) (prevL + (l - prevL) * pos));
                n = put(bytes, n, (int) (prevR + (r - prevR) * pos));
                pos += step;
            }
            pos -= 1;
            prevL = l;
            prevR = r;
        }
        out.write(bytes, 0, n);
    }

    private static int put(byte[] bytes, int n, int sample) {
        // Low byte first, then high byte, which gives 16-bit little-endian; bits above 16 are
        // dropped.
        bytes[n] = (byte) sample;
        bytes[n + 1] = (byte) (sample >> 8);
        return n + 2;
    }
}
