// Stand-in for the TapTap SDK's GidServiceImpl (com.taptap.sdk, not served by any registry).
package com.taptap.sdk.gid;

import com.taptap.sdk.common.services.GidService;

public final class GidServiceImpl implements GidService {
}
