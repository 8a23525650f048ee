/*
 * Builder that hands out flow elements: produce pairs a function with a delivery guarantee, while
 * getInput, getState and getSink return connectors. ProduceDefaults fills in an omitted guarantee
 * and then delegates to produce.
 */
package com.zenratra.auth.flow;

import kotlin.Function;
import kotlin.SinceKotlin;
import kotlin.internal.ContractsDsl;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@ContractsDsl
@SinceKotlin(version = "1.3")
@ExperimentalMarker
public interface ScopeBuilder {
    @ContractsDsl
    @NonNull
    <R> Producer produce(@NonNull Function<? extends R> function, @NonNull DeliveryGuarantee deliveryGuarantee);

    @ContractsDsl
    @NonNull
    Sequence getInput();

    @ContractsDsl
    @NonNull
    Receiver getState();

    @ContractsDsl
    @NonNull
    Sequence getSink(@Nullable Object obj);

    public static final class ProduceDefaults {
        // Bit 2 of the mask selects the default delivery guarantee
        public static Producer produce(ScopeBuilder scopeBuilder, Function function, DeliveryGuarantee deliveryGuarantee, int mask, Object obj) {
            // A non-null trailing argument is rejected before any default is applied.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: callsInPlace");
            }
            // For mask 2 the passed guarantee is replaced by UNKNOWN; for mask 0 it is kept.
            if ((mask & 2) != 0) {
                deliveryGuarantee = DeliveryGuarantee.UNKNOWN;
            }
            return scopeBuilder.produce(function, deliveryGuarantee);
        }
    }
}
