/*
 * Channel layouts keyed by channel count; fromId returns AUTO for any count that matches no
 * constant.
 */
package com.ss.bytertc.engine.data;

import java.util.Arrays;

/** The id is the channel count. */
public enum AudioChannel {
    AUTO(-1), MONO(1), STEREO(2);

    private final int id;

    AudioChannel(int id) {
        this.id = id;
    }

    public static AudioChannel fromId(int id) {
        return Arrays.stream(values()).filter(channel -> channel.id == id).findFirst().orElse(AUTO);
    }
}
