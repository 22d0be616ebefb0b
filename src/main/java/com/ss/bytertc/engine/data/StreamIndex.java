package com.ss.bytertc.engine.data;

public enum StreamIndex {
    STREAM_INDEX_MAIN, STREAM_INDEX_SCREEN;

    /** 1 is the screen-sharing stream; any other id is the main stream. */
    public static StreamIndex fromId(int id) {
        return id == 1 ? STREAM_INDEX_SCREEN : STREAM_INDEX_MAIN;
    }
}
