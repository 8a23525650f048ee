/*
 * Success hands over one ActivityPullFetch object; failure a code and message.
 */
package com.zenratra.rankinglist.m;

import com.zenratra.rankinglist.d.ActivityPullFetch;

public interface FetchPullRoomCallback {
    void onSuccess(ActivityPullFetch activityPullFetch);

    void onFailed(int code, String msg);
}
