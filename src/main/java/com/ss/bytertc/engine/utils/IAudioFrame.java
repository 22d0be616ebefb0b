package com.ss.bytertc.engine.utils;

import com.ss.bytertc.engine.data.AudioChannel;
import com.ss.bytertc.engine.data.AudioSampleRate;

import java.nio.ByteBuffer;

public interface IAudioFrame {
    /** The native samples themselves, so that a change to them reaches the native side. */
    ByteBuffer buffer();

    int samplesPerChannel();

    AudioSampleRate sampleRate();

    AudioChannel channel();
}
