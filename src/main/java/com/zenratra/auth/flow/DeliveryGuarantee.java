package com.zenratra.auth.flow;

import com.zenratra.auth.core.SinceVersion;
import com.zenratra.auth.markers.DslApi;

/**
 * UNKNOWN is what ProduceDefaults substitutes when the guarantee is defaulted.
 */
@DslApi
@SinceVersion(version = "1.3")
@ExperimentalMarker
public enum DeliveryGuarantee {
    @DslApi
    AT_MOST_ONCE(),
    @DslApi
    AT_LEAST_ONCE(),
    @DslApi
    EXACTLY_ONCE(),
    @DslApi
    UNKNOWN()
}
