/*
 * Keeps the app's audio processor and, on each registration, gives NativeEngine a new
 * NativeAudioFrameProcessor built from this engine.
 */
package com.ss.bytertc.engine.engineimpl;

import com.ss.bytertc.engine.IAudioFrameProcessor;
import com.ss.bytertc.engine.NativeEngine;
import com.ss.bytertc.engine.handler.NativeAudioFrameProcessor;

public class RTCEngineImpl {
    private IAudioFrameProcessor audioFrameProcessor;

    public IAudioFrameProcessor getAudioFrameProcessor() {
        return audioFrameProcessor;
    }

    public void registerAudioProcessor(IAudioFrameProcessor processor) {
        audioFrameProcessor = processor;
        // NativeEngine holds just one, so this displaces any earlier registration, a video one
        // included.
        NativeEngine.registerAudioProcessor(new NativeAudioFrameProcessor(this));
    }
}
