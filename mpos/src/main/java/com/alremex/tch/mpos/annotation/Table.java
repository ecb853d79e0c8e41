/*
 * Declares a runtime-retained annotation for classes, interfaces and enums, with an optional name
 * element.
 */
package com.alremex.tch.mpos.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)

public @interface Table {
	String name() default "";
}
