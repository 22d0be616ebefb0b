/*
 * Bridges audio-frame callbacks from native code to whichever IAudioFrameProcessor its owning
 * engine object currently exposes. Each instance wraps either an RTCEngineImpl or an RTCVideoImpl,
 * held weakly so the bridge never keeps its owner alive. Every callback first checks the
 * engine-side owner, then the video-side owner, forwards the frame to the first processor it
 * finds, and returns that processor's result. When the owner is gone or has no processor, it
 * returns -1. Native code builds the frames it passes in through the static factory at the end,
 * which wraps a raw buffer in an AudioFrameImpl.
 */
package com.ss.bytertc.engine.handler;

import com.ss.bytertc.engine.IAudioFrameProcessor;
import com.ss.bytertc.engine.data.AudioChannel;
import com.ss.bytertc.engine.data.AudioSampleRate;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.engineimpl.RTCEngineImpl;
import com.ss.bytertc.engine.engineimpl.RTCVideoImpl;
import com.ss.bytertc.engine.utils.AudioFrameImpl;
import com.ss.bytertc.engine.utils.IAudioFrame;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.webrtc.CalledByNative;

public class NativeAudioFrameProcessor {
    private static final String TAG = "NativeAudioFrameProcessor";
    /**
     * Each shown constructor sets only one of these two references, depending on the owner type.
     * The other stays null, so its branch is skipped in every callback.
     */
    private WeakReference<RTCEngineImpl> mRtcEngineImpl;
    private WeakReference<RTCVideoImpl> mRtcVideoImpl;

    public NativeAudioFrameProcessor(RTCEngineImpl rtcEngine) {
        mRtcEngineImpl = new WeakReference<>(rtcEngine);
    }

    public NativeAudioFrameProcessor(RTCVideoImpl rtcVideo) {
        mRtcVideoImpl = new WeakReference<>(rtcVideo);
    }

    /**
     * The processor is looked up on each call rather than cached, so a processor set or cleared on
     * the owner later takes effect from the next frame. A return of -1 means nothing handled the
     * frame.
     */
    @CalledByNative
    int onProcessRecordAudioFrame(IAudioFrame audioFrame) {
        if (mRtcEngineImpl != null) {
            RTCEngineImpl rtcEngine = mRtcEngineImpl.get();
            if (rtcEngine != null) {
                IAudioFrameProcessor audioFrameProcessor = rtcEngine.getAudioFrameProcessor();
                if (audioFrameProcessor != null) {
                    return audioFrameProcessor.onProcessRecordAudioFrame(audioFrame);
                }
            }
        }

        // Reached only when the engine path yielded no processor: that owner was never set, has
        // been collected, or returned null.
        if (mRtcVideoImpl != null) {
            RTCVideoImpl rtcVideo = mRtcVideoImpl.get();
            if (rtcVideo != null) {
                IAudioFrameProcessor audioFrameProcessor = rtcVideo.getAudioFrameProcessor();
                if (audioFrameProcessor != null) {
                    return audioFrameProcessor.onProcessRecordAudioFrame(audioFrame);
                }
            }
        }
        return -1;
    }

    @CalledByNative
    int onProcessPlayBackAudioFrame(IAudioFrame audioFrame) {
        if (mRtcEngineImpl != null) {
            RTCEngineImpl rtcEngine = mRtcEngineImpl.get();
            if (rtcEngine != null) {
                IAudioFrameProcessor audioFrameProcessor = rtcEngine.getAudioFrameProcessor();
                if (audioFrameProcessor != null) {
                    return audioFrameProcessor.onProcessPlayBackAudioFrame(audioFrame);
                }
            }
        }

        if (mRtcVideoImpl != null) {
            RTCVideoImpl rtcVideo = mRtcVideoImpl.get();
            if (rtcVideo != null) {
                IAudioFrameProcessor audioFrameProcessor = rtcVideo.getAudioFrameProcessor();
                if (audioFrameProcessor != null) {
                    return audioFrameProcessor.onProcessPlayBackAudioFrame(audioFrame);
                }
            }
        }
        return -1;
    }

    @CalledByNative
    int onProcessRemoteUserAudioFrame(String uid, String roomId, int streamId, IAudioFrame audioFrame) {
        // The key is built before any owner lookup, so it is created even when -1 ends up
        // returned. Its constructor takes roomId before uid, the reverse of this callback's
        // parameter order.
        RemoteStreamKey key = new RemoteStreamKey(roomId, uid, StreamIndex.fromId(streamId));
        if (mRtcEngineImpl != null) {
            RTCEngineImpl rtcEngine = mRtcEngineImpl.get();
            if (rtcEngine != null) {
                IAudioFrameProcessor audioFrameProcessor = rtcEngine.getAudioFrameProcessor();
                if (audioFrameProcessor != null) {
                    return audioFrameProcessor.onProcessRemoteUserAudioFrame(key, audioFrame);
                }
            }
        }

        if (mRtcVideoImpl != null) {
            RTCVideoImpl rtcVideo = mRtcVideoImpl.get();
            if (rtcVideo != null) {
                IAudioFrameProcessor audioFrameProcessor = rtcVideo.getAudioFrameProcessor();
                if (audioFrameProcessor != null) {
                    return audioFrameProcessor.onProcessRemoteUserAudioFrame(key, audioFrame);
                }
            }
        }

        return -1;
    }

    @CalledByNative
    int onProcessEarMonitorFrame(IAudioFrame audioFrame) {
        if (mRtcEngineImpl != null) {
            RTCEngineImpl rtcEngine = mRtcEngineImpl.get();
            if (rtcEngine != null) {
                IAudioFrameProcessor audioFrameProcessor = rtcEngine.getAudioFrameProcessor();
                // The native-facing name is onProcessEarMonitorFrame, but the processor method it
                // forwards to is onProcessEarMonitorAudioFrame, so a search under either name
                // alone misses the other.
                if (audioFrameProcessor != null) {
                    return audioFrameProcessor.onProcessEarMonitorAudioFrame(audioFrame);
                }
            }
        }

        if (mRtcVideoImpl != null) {
            RTCVideoImpl rtcVideo = mRtcVideoImpl.get();
            if (rtcVideo != null) {
                IAudioFrameProcessor audioFrameProcessor = rtcVideo.getAudioFrameProcessor();
                if (audioFrameProcessor != null) {
                    return audioFrameProcessor.onProcessEarMonitorAudioFrame(audioFrame);
                }
            }
        }
        return -1;
    }

    @CalledByNative
    int onProcessScreenAudioFrame(IAudioFrame audioFrame){
        if (mRtcEngineImpl != null) {
            RTCEngineImpl rtcEngine = mRtcEngineImpl.get();
            if (rtcEngine != null) {
                IAudioFrameProcessor audioFrameProcessor = rtcEngine.getAudioFrameProcessor();
                if (audioFrameProcessor != null) {
                    return audioFrameProcessor.onProcessScreenAudioFrame(audioFrame);
                }
            }
        }

        if (mRtcVideoImpl != null) {
            RTCVideoImpl rtcVideo = mRtcVideoImpl.get();
            if (rtcVideo != null) {
                IAudioFrameProcessor audioFrameProcessor = rtcVideo.getAudioFrameProcessor();
                if (audioFrameProcessor != null) {
                    return audioFrameProcessor.onProcessScreenAudioFrame(audioFrame);
                }
            }
        }
        return -1;
    }


    /**
     * Static so native code can call it without an instance. The raw integer rate and channel ids
     * are converted to enum values before the frame is built.
     */
    @CalledByNative
    private static IAudioFrame createAudioFrameImpl(
            ByteBuffer byteBuffer, int numOfSamplesChannel, int samplingRate, int numOfChannels) {
        // Sets the buffer's byte order to the device's own, so multi-byte values are read as the
        // native side wrote them. For the two bytes 01 00 read as a short, little-endian order
        // gives 1, while big-endian order would give 256.
        byteBuffer.order(ByteOrder.nativeOrder());
        return new AudioFrameImpl(byteBuffer, numOfSamplesChannel,
                AudioSampleRate.fromId(samplingRate), AudioChannel.fromId(numOfChannels));
    }
}
