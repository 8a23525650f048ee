/*
 * Builds the update module's startup task list: a single task that runs UpdateInitializeTask after
 * the gid and database initialize tasks.
 */
package com.taptap.sdk.initialize;

import androidx.annotation.NonNull;
import kotlin.collections.SetsKt;
import com.taptap.sdk.startup.task.Task;
import com.taptap.sdk.update.internal.UpdateInitializeTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Sdk_tap_update_TaskFactory {
  @NonNull
  public final List<Task> create() {
    List<Task> result = new ArrayList<>();
    Class<UpdateInitializeTask> clz = UpdateInitializeTask.class;
    // These names match the dependsOn list in UpdateInitializeTask's @Initialize annotation, so
    // both should change together.
    Set<String> dependsOn = SetsKt.setOf("com.taptap.sdk.gid.GidInitializeTask","com.taptap.sdk.db.DBInitializeTask");
    Task temp = new Task("UpdateInitializeTask", clz, false, 0, dependsOn, null, null, 96, null);
    result.add(temp);
    return result;
  }
}
