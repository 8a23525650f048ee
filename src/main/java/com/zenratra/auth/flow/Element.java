/*
 * Empty common supertype of Connector, Consumer and Producer.
 */
package com.zenratra.auth.flow;

import kotlin.SinceKotlin;
import kotlin.internal.ContractsDsl;

@ContractsDsl
@SinceKotlin(version = "1.3")
@ExperimentalMarker
public interface Element {
}
