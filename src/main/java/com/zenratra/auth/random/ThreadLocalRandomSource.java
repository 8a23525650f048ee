/*
 * Backs Kotlin's Random API with ThreadLocalRandom: every call fetches ThreadLocalRandom.current()
 * on the calling thread, so each thread draws from its own generator and no instance state is
 * shared.
 */
package com.zenratra.auth.random;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends AbstractPlatformRandom {
    public ThreadLocalRandomSource() {
    }

    @Override
    @NonNull
    public Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }

    @Override
    public double nextDouble(double d) {
        return ThreadLocalRandom.current().nextDouble(d);
    }

    @Override
    public int nextInt(int i, int i2) {
        // Origin i is inclusive and bound i2 exclusive; i >= i2 throws IllegalArgumentException,
        // so nextInt(3, 3) fails.
        return ThreadLocalRandom.current().nextInt(i, i2);
    }

    @Override
    public long nextLong(long j) {
        return ThreadLocalRandom.current().nextLong(j);
    }

    @Override
    public long nextLong(long j, long j2) {
        return ThreadLocalRandom.current().nextLong(j, j2);
    }
}
