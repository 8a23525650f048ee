/*
 * Declares a type-level annotation with extensions and modules string arrays, both empty by
 * default; CLASS retention keeps it in class files but not readable by runtime reflection.
 */
package com.zenratra.auth.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
@interface PluginInfo {
    String[] extensions() default {};

    String[] modules() default {};
}
