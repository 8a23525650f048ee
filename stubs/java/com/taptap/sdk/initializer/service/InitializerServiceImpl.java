// Stand-in for the TapTap SDK's InitializerServiceImpl (com.taptap.sdk, not served by any registry).
package com.taptap.sdk.initializer.service;

import com.taptap.sdk.initializer.api.service.InitializerService;

public final class InitializerServiceImpl implements InitializerService {
}
