/*
 * A field annotation kept at runtime, whose optional name element can be read back through
 * reflection.
 */
package com.alremex.tch.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = ElementType.FIELD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Column {

	String name() default "";

}
