/*
 * Registers the core module's services by mapping each service interface (gid, initializer, open
 * log) to a set of implementation classes. Each entry is built by a get-or-create-then-add step.
 * Because of that step, a second registration for the same interface would add to its set rather
 * than replace it.
 */
package com.taptap.sdk.services;

import androidx.annotation.NonNull;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.Pair;
import kotlin.TuplesKt;
import com.taptap.sdk.common.services.GidService;
import com.taptap.sdk.common.services.OpenLogService;
import com.taptap.sdk.gid.GidServiceImpl;
import com.taptap.sdk.initializer.api.service.InitializerService;
import com.taptap.sdk.initializer.service.InitializerServiceImpl;
import com.taptap.sdk.openlog.internal.OpenLogServiceImpl;
import com.taptap.sdk.servicemanager.ServiceManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@SourceDebugExtension({"SMAP\nSdk_tap_core_ServiceFactory.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Sdk_tap_core_ServiceFactory.kt\ncom/taptap/sdk/services/Sdk_tap_core_ServiceFactory\n+ 2 Maps.kt\nkotlin/collections/MapsKt__MapsKt\n*L\n1#1,28:1\n359#2,7:29\n359#2,7:36\n359#2,7:43\n*S KotlinDebug\n*F\n+ 1 Sdk_tap_core_ServiceFactory.kt\ncom/taptap/sdk/services/Sdk_tap_core_ServiceFactory\n*L\n19#1:29,7\n21#1:36,7\n23#1:43,7\n*E\n"})
public final class Sdk_tap_core_ServiceFactory {
  @NonNull
  public final Map<Class<? extends ServiceManager.Service>, Set<Class<? extends ServiceManager.Service>>> provide() {
    // LinkedHashMap keeps insertion order, so the entries come out as gid, initializer, then open
    // log.
    Map result = new LinkedHashMap();
    Object itemOfGidService = result.get(GidService.class);
    // The map starts empty and each key is new, so this branch runs every time here and stores an
    // empty placeholder set.
    if (itemOfGidService == null) {
      itemOfGidService = SetsKt.emptySet();
      result.put(GidService.class, itemOfGidService);
    }
    // SetsKt.plus returns a new set with GidServiceImpl added. The put below then replaces the
    // placeholder, so {} becomes {GidServiceImpl}.
    Pair it = TuplesKt.to(GidService.class, SetsKt.plus((Set)itemOfGidService, GidServiceImpl.class));
    result.put(it.getFirst(), it.getSecond());
    Object itemOfInitializerService = result.get(InitializerService.class);
    if (itemOfInitializerService == null) {
      itemOfInitializerService = SetsKt.emptySet();
      result.put(InitializerService.class, itemOfInitializerService);
    }
    Pair entryOfInitializerService = TuplesKt.to(InitializerService.class, SetsKt.plus((Set)itemOfInitializerService, InitializerServiceImpl.class));
    result.put(entryOfInitializerService.getFirst(), entryOfInitializerService.getSecond());
    Object itemOfOpenLogService = result.get(OpenLogService.class);
    if (itemOfOpenLogService == null) {
      itemOfOpenLogService = SetsKt.emptySet();
      result.put(OpenLogService.class, itemOfOpenLogService);
    }
    Pair entryOfOpenLogService = TuplesKt.to(OpenLogService.class, SetsKt.plus((Set)itemOfOpenLogService, OpenLogServiceImpl.class));
    result.put(entryOfOpenLogService.getFirst(), entryOfOpenLogService.getSecond());
    // Each of the three keys ends up with a one-element set.
    return result;
  }
}
