// Stand-in for the Adjust SDK's AdjustAttribution (com.adjust.sdk, not served by any registry).
package com.adjust.sdk;

public class AdjustAttribution {
    public String network;
}
