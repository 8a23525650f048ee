/*
 * Supplies the OpenLogService from ServiceManager each time it is invoked, as a no-argument
 * factory.
 */
package com.taptap.sdk.core.unity

import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.servicemanager.ServiceManager

internal object OpenLogServiceProvider : () -> ServiceManager.Service {
    override fun invoke(): ServiceManager.Service {
        return ServiceManager.getService(OpenLogService::class.java) as OpenLogService
    }
}
