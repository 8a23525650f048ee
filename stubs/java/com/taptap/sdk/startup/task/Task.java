// Stand-in for the TapTap SDK's start-up task entry (com.taptap.sdk, not served by any registry); the constructor is the one with defaulted arguments (mask, marker) that a factory calls.
package com.taptap.sdk.startup.task;

import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Task {
    public final String name;
    public final Class<? extends InitializeTask> taskClass;
    public final Set<String> dependsOn;

    public Task(String name, Class<? extends InitializeTask> taskClass, boolean mainThread, int priority, Set<String> dependsOn,
            Object unused1, Object unused2, int defaults, DefaultConstructorMarker marker) {
        this.name = name;
        this.taskClass = taskClass;
        this.dependsOn = dependsOn;
    }
}
