package com.zenratra.auth.flow;

import com.zenratra.auth.core.SinceVersion;
import com.zenratra.auth.markers.DslApi;

/**
 * Common supertype of Producer, Consumer and Connector; it has no members.
 */
@DslApi
@SinceVersion(version = "1.3")
@ExperimentalMarker
public interface Element {
}
