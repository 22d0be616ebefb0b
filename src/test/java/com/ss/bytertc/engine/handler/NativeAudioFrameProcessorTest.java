/*
 * Checks that frames played through NativeEngine reach an app processor registered on either
 * owner, with the right format, stream key and in-place writes. The test class is itself the
 * processor: record stores which callback ran and its frame, and play feeds a silent stereo
 * four-sample frame at 48000 Hz. JUnit makes a new instance for each test, so the fields start
 * fresh every time.
 */
package com.ss.bytertc.engine.handler;

import static org.junit.Assert.*;

import com.ss.bytertc.engine.IAudioFrameProcessor;
import com.ss.bytertc.engine.NativeEngine;
import com.ss.bytertc.engine.data.*;
import com.ss.bytertc.engine.engineimpl.*;
import com.ss.bytertc.engine.utils.IAudioFrame;

import java.nio.ByteOrder;
import java.util.List;
import org.junit.Test;

public class NativeAudioFrameProcessorTest implements IAudioFrameProcessor {
    private final RTCEngineImpl engine = new RTCEngineImpl();
    private final RTCVideoImpl video = new RTCVideoImpl();
    private String call;
    private IAudioFrame frame;
    private final short[] seen = new short[4];

    private int record(String name, IAudioFrame audioFrame) {
        call = name;
        frame = audioFrame;
        // The first four samples are copied into seen before 9 is written at index 0. seen
        // therefore shows the frame as delivered, and the caller's array shows the write.
        // get(seen) needs at least four samples.
        audioFrame.buffer().asShortBuffer().get(seen).put(0, (short) 9);
        return 5;
    }

    public int onProcessRecordAudioFrame(IAudioFrame f) { return record("record", f); }
    public int onProcessPlayBackAudioFrame(IAudioFrame f) { return record("playback", f); }
    public int onProcessEarMonitorAudioFrame(IAudioFrame f) { return record("earMonitor", f); }
    public int onProcessScreenAudioFrame(IAudioFrame f) { return record("screen", f); }
    public int onProcessRemoteUserAudioFrame(RemoteStreamKey k, IAudioFrame f) {
        return record(k.roomId() + " " + k.userId() + " " + k.streamIndex(), f);
    }

    private int play(String callback, Object... argsBeforeFrame) throws Exception {
        return NativeEngine.playAudioFrame(callback, new short[4], 48000, 2, argsBeforeFrame);
    }

    @Test
    public void recordedFrameThroughEngine() throws Exception {
        engine.registerAudioProcessor(this);
        short[] samples = {1, 2, 3, 4};
        // The result 5 comes from record. Four mono samples at 16000 Hz give 4 samples per channel
        // and map to SAMPLE_RATE_16000 and MONO.
        assertEquals(5, NativeEngine.playAudioFrame("onProcessRecordAudioFrame", samples, 16000, 1));
        assertEquals(AudioSampleRate.SAMPLE_RATE_16000, frame.sampleRate());
        assertEquals(AudioChannel.MONO, frame.channel());
        assertEquals(4, frame.samplesPerChannel());
        assertEquals(ByteOrder.nativeOrder(), frame.buffer().order());
        assertArrayEquals(new short[] {1, 2, 3, 4}, seen);
        // The 9 written inside the callback is copied back into the caller's array, so the frame
        // edits the played samples in place.
        assertArrayEquals(new short[] {9, 2, 3, 4}, samples);
    }

    @Test
    public void playbackFrameThroughVideo() throws Exception {
        video.registerAudioProcessor(this);
        play("onProcessPlayBackAudioFrame");
        assertEquals("playback", call);
    }

    @Test
    public void remoteUserFrameCarriesItsKey() throws Exception {
        video.registerAudioProcessor(this);
        // The native callback takes the user id before the room id, and stream id 1 becomes the
        // screen index.
        play("onProcessRemoteUserAudioFrame", "user", "room", 1);
        assertEquals("room user STREAM_INDEX_SCREEN", call);
    }

    @Test
    public void earMonitorFrame() throws Exception {
        engine.registerAudioProcessor(this);
        // The native name lacks the word Audio but still lands on onProcessEarMonitorAudioFrame.
        play("onProcessEarMonitorFrame");
        assertEquals("earMonitor", call);
    }

    @Test
    public void screenFrame() throws Exception {
        engine.registerAudioProcessor(this);
        play("onProcessScreenAudioFrame");
        assertEquals("screen", call);
    }

    @Test
    public void ownerWithoutProcessorGivesMinusOne() throws Exception {
        // Registering null still installs a native processor for the owner, and every callback
        // then returns -1 without reaching this class.
        engine.registerAudioProcessor(null);
        assertEveryCallbackGivesMinusOne();
        video.registerAudioProcessor(null);
        assertEveryCallbackGivesMinusOne();
    }

    private void assertEveryCallbackGivesMinusOne() throws Exception {
        for (String callback : List.of("onProcessRecordAudioFrame", "onProcessPlayBackAudioFrame",
                "onProcessEarMonitorFrame", "onProcessScreenAudioFrame")) {
            assertEquals(callback, -1, play(callback));
        }
        assertEquals(-1, play("onProcessRemoteUserAudioFrame", "user", "room", 0));
    }

    @Test
    public void unknownIdsMapToDefaults() {
        assertEquals(AudioSampleRate.AUTO, AudioSampleRate.fromId(22050));
        assertEquals(AudioChannel.AUTO, AudioChannel.fromId(3));
        assertEquals(StreamIndex.STREAM_INDEX_MAIN, StreamIndex.fromId(2));
    }
}
