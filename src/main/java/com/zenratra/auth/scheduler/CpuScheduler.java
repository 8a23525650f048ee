/*
 * A shared scheduler sized to the processor count; the instance is built when the nested Holder
 * class is first initialized, such as by getInstance.
 */
package com.zenratra.auth.scheduler;

public class CpuScheduler extends ExecutorWrapper {
    public CpuScheduler(int size) {
        super(size);
    }

    public static CpuScheduler getInstance() {
        return Holder.instance;
    }

    public static abstract class Holder {
        public static int cpuCount = Runtime.getRuntime().availableProcessors();
        public static CpuScheduler instance = new CpuScheduler(cpuCount);
    }
}
