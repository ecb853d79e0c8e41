/*
 * Declares a runtime-retained field annotation with an optional column name that reflective code
 * can read.
 */
package com.alremex.tch.mpos.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)

public @interface Column {
	String name() default "";

}
