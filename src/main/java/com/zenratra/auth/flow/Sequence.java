/*
 * Connector subtype with no extra members, returned by getInput and getSink.
 */
package com.zenratra.auth.flow;

import kotlin.SinceKotlin;
import kotlin.internal.ContractsDsl;

@ContractsDsl
@SinceKotlin(version = "1.3")
@ExperimentalMarker
public interface Sequence extends Connector {
}
