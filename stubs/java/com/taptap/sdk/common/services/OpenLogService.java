// Stand-in for the TapTap SDK's OpenLogService (com.taptap.sdk, not served by any registry).
package com.taptap.sdk.common.services;

import com.taptap.sdk.servicemanager.ServiceManager;

public interface OpenLogService extends ServiceManager.Service {
}
