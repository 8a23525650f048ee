/*
 * Opt-in marker: RequiresOptIn makes Kotlin callers opt in explicitly, and CLASS retention keeps
 * it in class files, not at runtime.
 */
package com.zenratra.auth.flow;

import kotlin.RequiresOptIn;
import kotlin.SinceKotlin;
import kotlin.annotation.MustBeDocumented;
import kotlin.annotation.AnnotationRetention;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@MustBeDocumented
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@Documented
@Retention(RetentionPolicy.CLASS)
@RequiresOptIn
@SinceKotlin(version = "1.3")
public @interface ExperimentalMarker {
}
