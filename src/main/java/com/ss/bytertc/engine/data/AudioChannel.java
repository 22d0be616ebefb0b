package com.ss.bytertc.engine.data;

/** The id is the channel count. */
public enum AudioChannel {
    AUTO(-1), MONO(1), STEREO(2);

    private final int id;

    AudioChannel(int id) {
        this.id = id;
    }

    public static AudioChannel fromId(int id) {
        for (AudioChannel channel : values()) {
            if (channel.id == id) {
                return channel;
            }
        }
        return AUTO;
    }
}
