package com.ss.bytertc.engine.utils;

import com.ss.bytertc.engine.data.AudioChannel;
import com.ss.bytertc.engine.data.AudioSampleRate;

import java.nio.ByteBuffer;

public class AudioFrameImpl implements IAudioFrame {
    private final ByteBuffer buffer;
    private final int samplesPerChannel;
    private final AudioSampleRate sampleRate;
    private final AudioChannel channel;

    public AudioFrameImpl(ByteBuffer buffer, int samplesPerChannel, AudioSampleRate sampleRate, AudioChannel channel) {
        this.buffer = buffer;
        this.samplesPerChannel = samplesPerChannel;
        this.sampleRate = sampleRate;
        this.channel = channel;
    }

    @Override
    public ByteBuffer getBuffer() {
        return buffer;
    }

    @Override
    public int getSamplesPerChannel() {
        return samplesPerChannel;
    }

    @Override
    public AudioSampleRate getSampleRate() {
        return sampleRate;
    }

    @Override
    public AudioChannel getChannel() {
        return channel;
    }
}
