/*
 * Receives the room id and the new team id, or an error code and message.
 */
package com.zenratra.auth.callback;

public interface CreateTeamCallback {
    void onCreated(String roomId, String teamId);
    void onError(int code, String msg);
}
