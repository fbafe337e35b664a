// Stand-in for Mp3Converter (jaygoo.library.converter), written for this project: not the real library.
// The library wraps native LAME; this one hands the encoding to the pure-Java LAME port
// de.sciss:jump3r (whose LameEncoder describes formats with javax.sound.sampled, a JVM API).
package jaygoo.library.converter;

import android.util.Log;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.sound.sampled.AudioFormat;

public class Mp3Converter {
    private static final String[] MODES = {"stereo", "jointstereo", "dual", "mono"};
    private static int sInSampleRate = 44100, sChannels = 2, sMode = 1, sOutSampleRate = 44100, sBitRate = 128, sQuality = 7;

    /** mode: 0 stereo, 1 joint stereo, 2 dual channel, 3 mono (LAME's numbering); outBitRate in kbps; quality 0 (best) to 9. */
    public static void init(int inSampleRate, int channel, int mode, int outSampleRate, int outBitRate, int quality) {
        sInSampleRate = inSampleRate;
        sChannels = channel;
        sMode = mode;
        sOutSampleRate = outSampleRate;
        sBitRate = outBitRate;
        sQuality = quality;
    }

    /** Encodes a raw 16-bit little-endian PCM file into an MP3 file, returning when it is written. */
    public static void convertMp3(String inputPath, String mp3Path) {
        AudioFormat source = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, sInSampleRate, 16, sChannels, sChannels * 2, sInSampleRate, false);
        Map<String, Object> props = new HashMap<>();
        props.put(LameEncoder.P_BITRATE, sBitRate);
        props.put(LameEncoder.P_CHMODE, sMode >= 0 && sMode < MODES.length ? MODES[sMode] : "auto");
        props.put(LameEncoder.P_QUALITY, sQuality);
        props.put(LameEncoder.P_VBR, false);
        AudioFormat target = new AudioFormat(LameEncoder.MPEG1L3, sOutSampleRate, -1, sChannels, -1, -1, false, props);
        LameEncoder encoder = new LameEncoder(source, target);
        try (InputStream in = new FileInputStream(inputPath); OutputStream out = new FileOutputStream(mp3Path)) {
            byte[] pcm = new byte[encoder.getPCMBufferSize()];
            byte[] mp3 = new byte[encoder.getMP3BufferSize()];
            int n;
            while ((n = readFully(in, pcm)) > 0) {
                out.write(mp3, 0, encoder.encodeBuffer(pcm, 0, n - n % (sChannels * 2), mp3));
            }
            out.write(mp3, 0, encoder.encodeFinish(mp3));
        } catch (Exception e) {
            Log.e("Mp3Converter", "cannot convert " + inputPath + " to " + mp3Path, e);
        } finally {
            encoder.close();
        }
    }

    private static int readFully(InputStream in, byte[] buf) throws IOException {
        int total = 0;
        for (int n; total < buf.length && (n = in.read(buf, total, buf.length - total)) != -1; ) total += n;
        return total;
    }
}
