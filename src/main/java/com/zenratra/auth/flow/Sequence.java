package com.zenratra.auth.flow;

import com.zenratra.auth.core.SinceVersion;
import com.zenratra.auth.markers.DslApi;

/**
 * Connector with no members of its own; ScopeBuilder returns it.
 */
@DslApi
@SinceVersion(version = "1.3")
@ExperimentalMarker
public interface Sequence extends Connector {
}
