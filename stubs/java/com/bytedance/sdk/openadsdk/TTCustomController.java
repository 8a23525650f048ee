/* Stand-in for the Pangle ad SDK's privacy controller. */
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean isCanUsePhoneState() {
        return true;
    }
}
