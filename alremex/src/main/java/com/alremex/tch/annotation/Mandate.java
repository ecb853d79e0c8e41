/*
 * A field marker kept at runtime, which DetailReport places on seven of its fields.
 */
package com.alremex.tch.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = ElementType.FIELD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Mandate {

}
