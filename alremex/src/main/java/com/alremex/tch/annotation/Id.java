/*
 * A marker annotation for fields with no elements, kept at runtime so it can be looked up by
 * reflection.
 */
package com.alremex.tch.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = ElementType.FIELD)
@Retention(value = RetentionPolicy.RUNTIME)

public @interface Id {

}
