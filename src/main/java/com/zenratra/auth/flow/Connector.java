package com.zenratra.auth.flow;

import com.zenratra.auth.core.SinceVersion;
import com.zenratra.auth.markers.DslApi;
import androidx.annotation.NonNull;

/**
 * Common supertype of Sequence and Receiver; connect yields a Consumer.
 */
@DslApi
@SinceVersion(version = "1.3")
@ExperimentalMarker
public interface Connector extends Element {
    @ExperimentalMarker
    @DslApi
    @NonNull
    Consumer connect(boolean value);
}
