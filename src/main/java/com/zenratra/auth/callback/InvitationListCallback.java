/*
 * Receives a list of MemberInfo entries, or an error code and message.
 */
package com.zenratra.auth.callback;

import com.zenratra.auth.guildchat.MemberInfo;
import java.util.List;

public interface InvitationListCallback {
    void onSuccess(List<MemberInfo> members);
    void onError(int code, String msg);
}
