/*
 * Shuts down an executor and blocks until it terminates, but leaves the common ForkJoinPool alone.
 */
package com.zenratra.auth.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ExecutorShutdown {
  public static void shutdownGracefully(final ExecutorService executor) {
    // Calling shutdown does not stop the JVM-wide common pool, so it is skipped.
    if (executor != ForkJoinPool.commonPool()) {
      boolean terminated = executor.isTerminated();
      if (!terminated) {
        executor.shutdown();

        boolean interrupted = false;
        // Waits in one-day slices until the executor terminates; an interrupt does not end the
        // wait.
        while (!terminated) {
          try {
            terminated = executor.awaitTermination(1, TimeUnit.DAYS);
          } catch (InterruptedException e) {
            // 如果之前没有打断过线程，则调用shutdownNow
            if (!interrupted) {
              executor.shutdownNow();
              interrupted = true;
            }
          }
        }
        if (interrupted) {
          // Restores the interrupt flag that the caught exception cleared, so callers still see
          // it.
          Thread.currentThread().interrupt();
        }
      }
    }
  }
}
