/*
 * Delivers the list of treasure rules, or an error code and message.
 */
package com.zenratra.auth.callback;

import com.zenratra.guild.p.ActivityGuild;
import java.util.List;

public interface TreasureRuleCallback {
    void onSuccess(List<ActivityGuild.TreasureRule> rules);
    void onError(int code, String msg);
}
