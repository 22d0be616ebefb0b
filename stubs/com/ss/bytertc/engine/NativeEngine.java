/*
 * Stands in for the SDK's native engine, which can't be had here. Like native code, it reaches the
 * last registered NativeAudioFrameProcessor's callbacks by name, whatever their access.
 */
package com.ss.bytertc.engine;

import com.ss.bytertc.engine.handler.NativeAudioFrameProcessor;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public final class NativeEngine {
    private static NativeAudioFrameProcessor audioProcessor;

    public static void registerAudioProcessor(NativeAudioFrameProcessor processor) {
        audioProcessor = processor;
    }

    /** Plays 16-bit PCM samples through the callback, then copies the processed ones back. */
    public static int playAudioFrame(String callback, short[] samples, int sampleRate, int channels,
            Object... argsBeforeFrame) throws ReflectiveOperationException {
        ByteBuffer buffer = ByteBuffer.allocateDirect(samples.length * 2);
        buffer.duplicate().order(ByteOrder.nativeOrder()).asShortBuffer().put(samples);
        Method create = NativeAudioFrameProcessor.class.getDeclaredMethod(
                "createAudioFrameImpl", ByteBuffer.class, int.class, int.class, int.class);
        create.setAccessible(true);
        Object[] args = Arrays.copyOf(argsBeforeFrame, argsBeforeFrame.length + 1);
        args[argsBeforeFrame.length] = create.invoke(null, buffer, samples.length / channels, sampleRate, channels);
        for (Method method : NativeAudioFrameProcessor.class.getDeclaredMethods()) {
            if (method.getName().equals(callback)) {
                method.setAccessible(true);
                int result = (int) method.invoke(audioProcessor, args);
                buffer.duplicate().order(ByteOrder.nativeOrder()).asShortBuffer().get(samples);
                return result;
            }
        }
        throw new NoSuchMethodException(callback);
    }
}
