// Stand-in for the TapTap SDK's service registry (com.taptap.sdk, not served by any registry): the first implementation registered for an interface, made once.
package com.taptap.sdk.servicemanager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ServiceManager {
    public interface Service {
    }

    private static final Map<Class<?>, Set<Class<? extends Service>>> implementations = new HashMap<>();
    private static final Map<Class<?>, Service> services = new HashMap<>();

    public static synchronized void register(Map<Class<? extends Service>, Set<Class<? extends Service>>> provided) {
        implementations.putAll(provided);
    }

    public static synchronized <T extends Service> T getService(Class<T> type) {
        Service service = services.get(type);
        Set<Class<? extends Service>> classes = implementations.get(type);
        if (service == null && classes != null && !classes.isEmpty()) {
            try {
                service = classes.iterator().next().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            services.put(type, service);
        }
        return type.cast(service);
    }
}
