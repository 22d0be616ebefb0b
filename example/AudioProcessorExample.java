/*
 * Halves every 16-bit sample of each audio frame, whichever callback delivers it, and prints the
 * frame's format. main registers the processor on a video object, then on an engine object, and
 * plays a four-sample frame through each native callback by name. NativeEngine keeps only the
 * latest registration, so the last two frames reach the processor through the engine.
 */
import com.ss.bytertc.engine.IAudioFrameProcessor;
import com.ss.bytertc.engine.NativeEngine;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.engineimpl.RTCEngineImpl;
import com.ss.bytertc.engine.engineimpl.RTCVideoImpl;
import com.ss.bytertc.engine.utils.IAudioFrame;

import java.nio.ShortBuffer;
import java.util.Arrays;

public class AudioProcessorExample implements IAudioFrameProcessor {
    public int onProcessRecordAudioFrame(IAudioFrame frame) { return halve(frame); }
    public int onProcessPlayBackAudioFrame(IAudioFrame frame) { return halve(frame); }
    public int onProcessEarMonitorAudioFrame(IAudioFrame frame) { return halve(frame); }
    public int onProcessScreenAudioFrame(IAudioFrame frame) { return halve(frame); }

    public int onProcessRemoteUserAudioFrame(RemoteStreamKey key, IAudioFrame frame) {
        System.out.print(key.roomId() + " " + key.userId() + " " + key.streamIndex() + " ");
        return halve(frame);
    }

    private int halve(IAudioFrame frame) {
        System.out.println(frame.sampleRate() + " " + frame.channel() + " " + frame.samplesPerChannel());
        // The view reads in the buffer's native byte order, and its limit counts the samples of
        // all channels together.
        ShortBuffer samples = frame.buffer().asShortBuffer();
        for (int i = 0; i < samples.limit(); i++) {
            // Division truncates toward zero, so 1000 becomes 500 and -2000 becomes -1000.
            samples.put(i, (short) (samples.get(i) / 2));
        }
        return 0;
    }

    public static void main(String[] args) throws Exception {
        RTCVideoImpl video = new RTCVideoImpl();
        video.registerAudioProcessor(new AudioProcessorExample());
        play("onProcessRecordAudioFrame", 2);
        play("onProcessPlayBackAudioFrame", 2);
        play("onProcessRemoteUserAudioFrame", 1, "user-1", "room-1", 1);
        RTCEngineImpl engine = new RTCEngineImpl();
        engine.registerAudioProcessor(new AudioProcessorExample());
        play("onProcessEarMonitorFrame", 1);
        play("onProcessScreenAudioFrame", 2);
    }

    private static void play(String callback, int channels, Object... argsBeforeFrame) throws Exception {
        short[] samples = {1000, -2000, 3000, -4000};
        // Samples per channel is four divided by channels, so 2 for stereo; the printed array
        // holds the processed samples copied back.
        int result = NativeEngine.playAudioFrame(callback, samples, 48000, channels, argsBeforeFrame);
        System.out.println(callback + " returned " + result + ": " + Arrays.toString(samples));
    }
}
