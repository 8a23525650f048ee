package com.zenratra.auth.flow;

import com.zenratra.auth.core.SinceVersion;
import com.zenratra.auth.markers.DslApi;

/**
 * Marker with no members; Connector.connect returns it.
 */
@DslApi
@SinceVersion(version = "1.3")
@ExperimentalMarker
public interface Consumer extends Element {
}
