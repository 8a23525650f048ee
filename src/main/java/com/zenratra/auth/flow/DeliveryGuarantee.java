/*
 * Four delivery guarantees; ProduceDefaults substitutes UNKNOWN when bit value 2 of its mask is
 * set.
 */
package com.zenratra.auth.flow;

import kotlin.SinceKotlin;
import kotlin.internal.ContractsDsl;

@ContractsDsl
@SinceKotlin(version = "1.3")
@ExperimentalMarker
public enum DeliveryGuarantee {
    @ContractsDsl
    AT_MOST_ONCE(),
    @ContractsDsl
    AT_LEAST_ONCE(),
    @ContractsDsl
    EXACTLY_ONCE(),
    @ContractsDsl
    UNKNOWN()
}
