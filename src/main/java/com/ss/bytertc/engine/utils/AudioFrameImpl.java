/*
 * Plain carrier of one frame's buffer and format; the buffer is the one it was built with.
 */
package com.ss.bytertc.engine.utils;

import com.ss.bytertc.engine.data.AudioChannel;
import com.ss.bytertc.engine.data.AudioSampleRate;

import java.nio.ByteBuffer;

public record AudioFrameImpl(ByteBuffer buffer, int samplesPerChannel, AudioSampleRate sampleRate, AudioChannel channel)
        implements IAudioFrame {
}
