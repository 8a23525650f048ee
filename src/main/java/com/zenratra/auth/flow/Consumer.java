/*
 * Empty element type, returned by Connector.connect.
 */
package com.zenratra.auth.flow;

import kotlin.SinceKotlin;
import kotlin.internal.ContractsDsl;

@ContractsDsl
@SinceKotlin(version = "1.3")
@ExperimentalMarker
public interface Consumer extends Element {
}
