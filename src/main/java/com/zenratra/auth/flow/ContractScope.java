package com.zenratra.auth.flow;

import com.zenratra.auth.core.SinceVersion;
import com.zenratra.auth.core.Unit;
import com.zenratra.auth.functions.Function1;
import com.zenratra.auth.markers.DslApi;
import com.zenratra.auth.markers.Inlined;
import com.zenratra.auth.runtime.Intrinsics;

public final class ContractScope {
    /**
     * The builder is never invoked; the body only passes it to Intrinsics.checkParameterNotNull.
     */
    @SinceVersion(version = "1.3")
    @ExperimentalMarker
    @DslApi
    @Inlined
    private static final void contract(Function1<? super ScopeBuilder, Unit> builder) {
        Intrinsics.checkParameterNotNull(builder, "builder");
    }
}
