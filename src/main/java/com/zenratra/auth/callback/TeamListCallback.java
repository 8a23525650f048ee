/*
 * Hands back the fetched team list, or an error code with its message.
 */
package com.zenratra.auth.callback;

import com.zenratra.auth.guild2.TeamInfo;
import java.util.List;

public interface TeamListCallback {
    void onSuccess(List<TeamInfo> teams);
    void onError(int code, String msg);
}
