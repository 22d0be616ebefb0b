import com.ss.bytertc.engine.IAudioFrameProcessor;
import com.ss.bytertc.engine.NativeEngine;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.engineimpl.RTCEngineImpl;
import com.ss.bytertc.engine.engineimpl.RTCVideoImpl;
import com.ss.bytertc.engine.utils.IAudioFrame;

import java.nio.ShortBuffer;
import java.util.Arrays;

/** Registers a processor that halves the samples, then plays a frame through each callback. */
public class AudioProcessorExample implements IAudioFrameProcessor {
    public int onProcessRecordAudioFrame(IAudioFrame frame) { return halve("record", frame); }
    public int onProcessPlayBackAudioFrame(IAudioFrame frame) { return halve("playback", frame); }
    public int onProcessEarMonitorAudioFrame(IAudioFrame frame) { return halve("ear monitor", frame); }
    public int onProcessScreenAudioFrame(IAudioFrame frame) { return halve("screen", frame); }

    public int onProcessRemoteUserAudioFrame(RemoteStreamKey key, IAudioFrame frame) {
        return halve("remote " + key.getRoomId() + "/" + key.getUserId() + "/" + key.getStreamIndex(), frame);
    }

    private int halve(String kind, IAudioFrame frame) {
        System.out.println(kind + ": " + frame.getSampleRate() + ", " + frame.getChannel() + ", "
                + frame.getSamplesPerChannel() + " samples per channel");
        ShortBuffer samples = frame.getBuffer().asShortBuffer();
        for (int i = 0; i < samples.limit(); i++) {
            samples.put(i, (short) (samples.get(i) / 2));
        }
        return 0;
    }

    public static void main(String[] args) throws Exception {
        RTCVideoImpl video = new RTCVideoImpl();
        video.registerAudioProcessor(new AudioProcessorExample());
        play("onProcessRecordAudioFrame", 48000, 2);
        play("onProcessPlayBackAudioFrame", 44100, 2);
        play("onProcessRemoteUserAudioFrame", 16000, 1, "user-1", "room-1", 1);
        RTCEngineImpl engine = new RTCEngineImpl();
        engine.registerAudioProcessor(new AudioProcessorExample());
        play("onProcessEarMonitorFrame", 32000, 1);
        play("onProcessScreenAudioFrame", 8000, 2);
    }

    private static void play(String callback, int rate, int channels, Object... argsBeforeFrame) throws Exception {
        short[] samples = {1000, -2000, 3000, -4000};
        int result = NativeEngine.playAudioFrame(callback, samples, rate, channels, argsBeforeFrame);
        System.out.println(callback + " returned " + result + ": " + Arrays.toString(samples));
    }
}
