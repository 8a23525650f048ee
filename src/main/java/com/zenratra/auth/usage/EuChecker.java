/*
 * Decides whether the EU consent restriction applies, caching the stored "is_eu" flag in a static
 * field.
 */
package com.zenratra.auth.usage;

import com.zenratra.auth.config2.SdkConfig;
import com.zenratra.auth.config2.SdkInitializer;

public class EuChecker {
    private static final int EU_UNKNOWN = -1;
    private static final int EU_NO = 0;

    private static int cachedEuFlag = EU_UNKNOWN;

    public static boolean isEu() {
        // -1 means not read yet; the flag is re-read on every call until the cache returns
        // something other than -1.
        if (cachedEuFlag == EU_UNKNOWN) {
            cachedEuFlag = SdkInitializer.cache.getInt("is_eu");
        }

        if (cachedEuFlag == EU_NO) {
            return false;
        } else if(cachedEuFlag == 1){
            if (SdkConfig.isEu != -1) {
                return !SdkConfig.userAgreed;
            } else {
                return !SdkInitializer.cache.getBoolean("agree_policy");
            }
        }

        // Any flag value other than 0 and 1 is treated as EU with no agreement.
        return true;
    }
}
