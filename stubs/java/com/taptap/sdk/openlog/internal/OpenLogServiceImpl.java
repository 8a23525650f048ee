// Stand-in for the TapTap SDK's OpenLogServiceImpl (com.taptap.sdk, not served by any registry).
package com.taptap.sdk.openlog.internal;

import com.taptap.sdk.common.services.OpenLogService;

public final class OpenLogServiceImpl implements OpenLogService {
}
