/*
 * Supported sample rates, each keyed by its rate in Hz.
 */
package com.ss.bytertc.engine.data;

import java.util.Arrays;

/** The id is the rate in Hz. */
public enum AudioSampleRate {
    AUTO(-1), SAMPLE_RATE_8000(8000), SAMPLE_RATE_16000(16000), SAMPLE_RATE_32000(32000),
    SAMPLE_RATE_44100(44100), SAMPLE_RATE_48000(48000);

    private final int id;

    AudioSampleRate(int id) {
        this.id = id;
    }

    public static AudioSampleRate fromId(int id) {
        // Linear search over the constants; an unlisted rate such as 22050 falls back to AUTO.
        return Arrays.stream(values()).filter(rate -> rate.id == id).findFirst().orElse(AUTO);
    }
}
