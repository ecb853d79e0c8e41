/*
 * A field annotation kept at runtime that carries an optional name, which can be read through
 * reflection when the field is inspected.
 */
package com.alremex.tch.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = ElementType.FIELD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Sequence {

	String name() default "";

}
