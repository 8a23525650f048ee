// Stand-in for the TapTap SDK's InitializerService (com.taptap.sdk, not served by any registry).
package com.taptap.sdk.initializer.api.service;

import com.taptap.sdk.servicemanager.ServiceManager;

public interface InitializerService extends ServiceManager.Service {
}
