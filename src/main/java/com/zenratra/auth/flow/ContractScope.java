package com.zenratra.auth.flow;

import kotlin.SinceKotlin;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.internal.ContractsDsl;
import kotlin.internal.InlineOnly;
import kotlin.jvm.internal.Intrinsics;

public final class ContractScope {
    /**
     * The builder is never invoked; the body only passes it to Intrinsics.checkNotNullParameter.
     */
    @SinceKotlin(version = "1.3")
    @ExperimentalMarker
    @ContractsDsl
    @InlineOnly
    private static final void contract(Function1<? super ScopeBuilder, Unit> builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
    }
}
