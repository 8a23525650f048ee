/*
 * A shared scheduler backed by one thread, so its tasks run one after another; the instance is
 * built when Holder is first initialized.
 */
package com.zenratra.auth.scheduler;

public class SingleThreadScheduler extends ExecutorWrapper {
    public SingleThreadScheduler(int size) {
        super(size);
    }

    public static SingleThreadScheduler getInstance() {
        return Holder.instance;
    }

    public static abstract class Holder {
        public static SingleThreadScheduler instance = new SingleThreadScheduler(1);
    }
}
