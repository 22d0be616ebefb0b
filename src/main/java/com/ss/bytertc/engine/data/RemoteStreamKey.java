/*
 * Identifies a remote stream by room, user and stream index.
 */
package com.ss.bytertc.engine.data;

public record RemoteStreamKey(String roomId, String userId, StreamIndex streamIndex) {
}
