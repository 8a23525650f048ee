package com.zenratra.auth.flow;

import com.zenratra.auth.core.OptInMarker;
import com.zenratra.auth.core.SinceVersion;
import com.zenratra.auth.meta.DocumentedMarker;
import com.zenratra.auth.meta.RetentionKind;
import com.zenratra.auth.meta.RetentionLevel;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@DocumentedMarker
@RetentionLevel(RetentionKind.BINARY)
@Documented
@Retention(RetentionPolicy.CLASS)
@OptInMarker
@SinceVersion(version = "1.3")
public @interface ExperimentalMarker {
}
