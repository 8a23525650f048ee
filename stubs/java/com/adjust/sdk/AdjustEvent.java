// Stand-in for the Adjust SDK's AdjustEvent (com.adjust.sdk, not served by any registry).
package com.adjust.sdk;

public class AdjustEvent {
    private final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public boolean isValid() {
        return eventToken != null && !eventToken.isEmpty();
    }
}
