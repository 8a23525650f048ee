/*
 * Element whose connect call turns a boolean into a Consumer; Receiver and Sequence extend it.
 */
package com.zenratra.auth.flow;

import kotlin.SinceKotlin;
import kotlin.internal.ContractsDsl;
import androidx.annotation.NonNull;

@ContractsDsl
@SinceKotlin(version = "1.3")
@ExperimentalMarker
public interface Connector extends Element {
    @ExperimentalMarker
    @ContractsDsl
    @NonNull
    Consumer connect(boolean value);
}
